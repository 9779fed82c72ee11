/*
 * Binds the dialog_edit_pen_shangmo layout: a RelativeLayout root with one EditText, an ImageView,
 * a RoundTextView and a TextView. inflate builds the view tree and hands it to bind. bind checks
 * all four ids in order before calling the private constructor, so a binding exists only when
 * every field can be filled.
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

public final class DialogEditPenShangmoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMoshuiTotal;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogEditPenShangmoBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etMoshuiTotal, @NonNull ImageView ivClose, @NonNull RoundTextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etMoshuiTotal = etMoshuiTotal;
    this.ivClose = ivClose;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditPenShangmoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPenShangmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added afterward
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_pen_shangmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPenShangmoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.et_moshui_total;
      EditText etMoshuiTotal = rootView.findViewById(id);
      if (etMoshuiTotal == null) {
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

      // Only reached after all four lookups returned non-null. The cast needs the layout root to
      // be a RelativeLayout.
      return new DialogEditPenShangmoBinding((RelativeLayout) rootView, etMoshuiTotal, ivClose,
          tvOk, tvTitle);
    }
    // id holds whichever lookup broke out of the block, e.g. R.id.tv_ok if et_moshui_total and
    // iv_close exist but tv_ok does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
