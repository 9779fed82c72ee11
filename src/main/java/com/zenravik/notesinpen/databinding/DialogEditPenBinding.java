/*
 * Binds the dialog_edit_pen layout: two EditText inputs, a close image, a RoundTextView and three
 * titles under a RelativeLayout root. inflate builds the tree and passes it to bind, which
 * resolves the seven children in field order, throws on the first one missing, and otherwise casts
 * the root and calls the private constructor, so instances have only non-null fields.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class DialogEditPenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both inputs are bound as EditText; a view with these ids of another class makes bind throw
   * ClassCastException at the lookup.
   */
  @NonNull
  public final EditText etMoshuiPinpai;

  @NonNull
  public final EditText etMoshuiYanse;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Maps to id tv_title_2, and tvTitle3 to tv_title_3; the field names drop the underscore before
   * the digit.
   */
  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  private DialogEditPenBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMoshuiPinpai, @NonNull EditText etMoshuiYanse,
      @NonNull ImageView ivClose, @NonNull RoundTextView tvOk, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.etMoshuiPinpai = etMoshuiPinpai;
    this.etMoshuiYanse = etMoshuiYanse;
    this.ivClose = ivClose;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only supplies layout parameters, and attaching happens below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // With iv_close and tv_ok both missing, the block exits at iv_close, the third lookup, and the
    // message names only it.
    missingId: {
      id = R.id.et_moshui_pinpai;
      EditText etMoshuiPinpai = rootView.findViewById(id);
      if (etMoshuiPinpai == null) {
        break missingId;
      }

      id = R.id.et_moshui_yanse;
      EditText etMoshuiYanse = rootView.findViewById(id);
      if (etMoshuiYanse == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RoundTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups; a root of another class throws
      // ClassCastException.
      return new DialogEditPenBinding((RelativeLayout) rootView, etMoshuiPinpai, etMoshuiYanse,
          ivClose, tvOk, tvTitle, tvTitle2, tvTitle3);
    }
    // getResourceName turns the failed id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
