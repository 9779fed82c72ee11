/*
 * Binds the dialog_edit_pen_huanmo layout, which uses the same ids as the layout of
 * DialogEditPenBinding plus et_moshui_total and tv_title_4, under a RelativeLayout root. inflate
 * builds the tree and passes it to bind; bind resolves the nine children in field order, throws on
 * the first missing id, and otherwise casts the root and calls the private constructor, so every
 * field of an instance is non-null.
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

public final class DialogEditPenHuanmoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMoshuiPinpai;

  /**
   * Bound as a plain EditText; nothing in this class limits or parses what is typed into it.
   */
  @NonNull
  public final EditText etMoshuiTotal;

  @NonNull
  public final EditText etMoshuiYanse;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  /**
   * Three EditText and then four TextView parameters sit side by side, so arguments swapped within
   * either run would still compile; bind must pass them in exactly this order.
   */
  private DialogEditPenHuanmoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMoshuiPinpai, @NonNull EditText etMoshuiTotal,
      @NonNull EditText etMoshuiYanse, @NonNull ImageView ivClose, @NonNull RoundTextView tvOk,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3,
      @NonNull TextView tvTitle4) {
    this.rootView = rootView;
    this.etMoshuiPinpai = etMoshuiPinpai;
    this.etMoshuiTotal = etMoshuiTotal;
    this.etMoshuiYanse = etMoshuiYanse;
    this.ivClose = ivClose;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPenHuanmoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPenHuanmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent supplies layout parameters, and addView attaches only
    // when asked.
    View root = inflater.inflate(R.layout.dialog_edit_pen_huanmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPenHuanmoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Nine lookups run in field order; if only tv_title_4 were missing, all eight earlier lookups
    // would succeed before the block exits at the last one.
    missingId: {
      id = R.id.et_moshui_pinpai;
      EditText etMoshuiPinpai = rootView.findViewById(id);
      if (etMoshuiPinpai == null) {
        break missingId;
      }

      id = R.id.et_moshui_total;
      EditText etMoshuiTotal = rootView.findViewById(id);
      if (etMoshuiTotal == null) {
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

      id = R.id.tv_title_4;
      TextView tvTitle4 = rootView.findViewById(id);
      if (tvTitle4 == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once all nine views are found; a root of another class
      // throws ClassCastException.
      return new DialogEditPenHuanmoBinding((RelativeLayout) rootView, etMoshuiPinpai,
          etMoshuiTotal, etMoshuiYanse, ivClose, tvOk, tvTitle, tvTitle2, tvTitle3, tvTitle4);
    }
    // id holds the failed lookup's id; getResourceName turns it into a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
