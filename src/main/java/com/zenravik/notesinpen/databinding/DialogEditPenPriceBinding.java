/*
 * Binds the dialog_edit_pen_price layout, a RelativeLayout root with eight required child views,
 * to public final fields. Both inflate overloads end in bind, which looks the views up in a fixed
 * order. It either returns a complete binding or throws, naming the first id it could not find.
 * Callers read the fields once they hold a binding, and getRoot supplies the view to place in the
 * dialog.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class DialogEditPenPriceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, not EditText, so any TextView subclass carrying et_moshui_pinpai satisfies
   * the lookup and only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView etMoshuiPinpai;

  @NonNull
  public final EditText etMoshuiYanse;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only the LinearLayout container itself is bound; its children get no fields here.
   */
  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  private DialogEditPenPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView etMoshuiPinpai, @NonNull EditText etMoshuiYanse, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTime, @NonNull RoundTextView tvOk, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.etMoshuiPinpai = etMoshuiPinpai;
    this.etMoshuiYanse = etMoshuiYanse;
    this.ivClose = ivClose;
    this.llTime = llTime;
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
  public static DialogEditPenPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root stays detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditPenPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added by addView
    // afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_pen_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditPenPriceBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.et_moshui_pinpai;
      TextView etMoshuiPinpai = rootView.findViewById(id);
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

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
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

      // All eight lookups passed. The cast then requires rootView itself to be a RelativeLayout,
      // otherwise ClassCastException is thrown instead of the missing-view error.
      return new DialogEditPenPriceBinding((RelativeLayout) rootView, etMoshuiPinpai, etMoshuiYanse,
          ivClose, llTime, tvOk, tvTitle, tvTitle2, tvTitle3);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // tv_title_2 is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
