/*
 * Binds the dialog_image_show layout, whose RelativeLayout root holds twelve required views: three
 * ImageViews, five TextViews, two LinearLayoutCompat containers, a RoundLinearLayout and a
 * RelativeLayout with id main. Both inflate overloads pass the new tree to bind. bind checks the
 * ids in a fixed order and returns a binding only when every one of them is found. Once built, the
 * fields are final and non-null, and getRoot hands the root to the dialog that shows it.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.zenravik.notesinpen.R;

public final class DialogImageShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayoutCompat llDesc;

  @NonNull
  public final LinearLayoutCompat llEdit;

  @NonNull
  public final RoundLinearLayout llZaiyong;

  /**
   * Found by findViewById, which also tests rootView itself, so main may be the root or one of its
   * descendants. Either way it is a separate field from rootView, and getRoot returns rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView tvDesc;

  /**
   * A plain TextView here, unlike the RoundTextView tv_ok fields of the other dialog bindings, so
   * the view under tv_ok in this layout only needs to be a TextView.
   */
  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvZaiyong;

  private DialogImageShowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconEdit,
      @NonNull ImageView iv, @NonNull ImageView ivBack, @NonNull LinearLayoutCompat llDesc,
      @NonNull LinearLayoutCompat llEdit, @NonNull RoundLinearLayout llZaiyong,
      @NonNull RelativeLayout main, @NonNull TextView tvDesc, @NonNull TextView tvOk,
      @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvZaiyong) {
    this.rootView = rootView;
    this.iconEdit = iconEdit;
    this.iv = iv;
    this.ivBack = ivBack;
    this.llDesc = llDesc;
    this.llEdit = llEdit;
    this.llZaiyong = llZaiyong;
    this.main = main;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvZaiyong = tvZaiyong;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout params for that parent while keeping it
    // unattached. Attaching, when asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageShowBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.icon_edit;
      ImageView iconEdit = rootView.findViewById(id);
      if (iconEdit == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayoutCompat llDesc = rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayoutCompat llEdit = rootView.findViewById(id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_zaiyong;
      RoundLinearLayout llZaiyong = rootView.findViewById(id);
      if (llZaiyong == null) {
        break missingId;
      }

      // This is the seventh of twelve lookups. A failure here leaves id as R.id.main, so the error
      // names main even if later views are also absent.
      id = R.id.main;
      RelativeLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zaiyong;
      TextView tvZaiyong = rootView.findViewById(id);
      if (tvZaiyong == null) {
        break missingId;
      }

      // Every lookup has succeeded, and the RelativeLayout cast on rootView is the last
      // requirement before the binding is built.
      return new DialogImageShowBinding((RelativeLayout) rootView, iconEdit, iv, ivBack, llDesc,
          llEdit, llZaiyong, main, tvDesc, tvOk, tvPrice, tvTime, tvZaiyong);
    }
    // getResourceName converts the failing int id into its full resource name for the message,
    // e.g. the name of icon_edit when that first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
