/*
 * Binds the dialog_vip_xufei layout. inflate builds the tree and hands its root to bind, which
 * finds two RoundLinearLayout children and two TextViews by ID. It keeps them in final fields with
 * the RelativeLayout root. bind either returns a complete binding or throws, naming the first ID
 * not found in the order ll_cancel, ll_ok, tv_pen_total, tv_vip.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.zenravik.notesinpen.R;

public final class DialogVipXufeiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundLinearLayout llCancel;

  @NonNull
  public final RoundLinearLayout llOk;

  @NonNull
  public final TextView tvPenTotal;

  @NonNull
  public final TextView tvVip;

  private DialogVipXufeiBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundLinearLayout llCancel, @NonNull RoundLinearLayout llOk,
      @NonNull TextView tvPenTotal, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.llCancel = llCancel;
    this.llOk = llOk;
    this.tvPenTotal = tvPenTotal;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipXufeiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipXufeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root. A non-null parent only
    // supplies layout params here; attaching happens through addView below, which needs that
    // parent.
    View root = inflater.inflate(R.layout.dialog_vip_xufei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipXufeiBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id still set to the missing view, so the message
    // below can name it.
    missingId: {
      id = R.id.ll_cancel;
      RoundLinearLayout llCancel = rootView.findViewById(id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_ok;
      RoundLinearLayout llOk = rootView.findViewById(id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.tv_pen_total;
      TextView tvPenTotal = rootView.findViewById(id);
      if (tvPenTotal == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new DialogVipXufeiBinding((RelativeLayout) rootView, llCancel, llOk, tvPenTotal,
          tvVip);
    }
    // Resolves id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
