/*
 * Holds typed references to the fourteen views of the dialog_select_pen layout. The views include
 * image views, LinearLayoutCompat containers, text views and a RoundTextView, all under a
 * RelativeLayout root. inflate builds the tree and hands it to bind. bind can also be called
 * directly on a tree inflated elsewhere. It looks the views up one by one in a fixed order and
 * throws on the first one that is absent, so no binding is ever created with only part of its
 * views. Every field is final and assigned once in the private constructor.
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

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

/**
 * Instances come only from bind, because the constructor is private; each wraps one inflated tree.
 */
public final class DialogSelectPenBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its RelativeLayout type, which lets callers skip a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as RoundImageView and not ImageView, so the view in the layout must be of that class
   * or the lookup fails with ClassCastException.
   */
  @NonNull
  public final RoundImageView ivPen;

  /**
   * ll_brand, ll_pen and ll_select_pen are each looked up as LinearLayoutCompat, so the layout
   * must use that class for all three.
   */
  @NonNull
  public final LinearLayoutCompat llBrand;

  @NonNull
  public final LinearLayoutCompat llPen;

  @NonNull
  public final LinearLayoutCompat llSelectPen;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvPen;

  @NonNull
  public final TextView tvPenInk;

  @NonNull
  public final TextView tvPenName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Takes every view already resolved by bind; the parameter order matches the order in which bind
   * looks the views up.
   */
  private DialogSelectPenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundImageView ivPen, @NonNull LinearLayoutCompat llBrand,
      @NonNull LinearLayoutCompat llPen, @NonNull LinearLayoutCompat llSelectPen,
      @NonNull TextView tvBrand, @NonNull TextView tvColor, @NonNull RoundTextView tvOk,
      @NonNull TextView tvPen, @NonNull TextView tvPenInk, @NonNull TextView tvPenName,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPen = ivPen;
    this.llBrand = llBrand;
    this.llPen = llPen;
    this.llSelectPen = llSelectPen;
    this.tvBrand = tvBrand;
    this.tvColor = tvColor;
    this.tvOk = tvOk;
    this.tvPen = tvPen;
    this.tvPenInk = tvPenInk;
    this.tvPenName = tvPenName;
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
  public static DialogSelectPenBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, which bind needs, while the
    // parent only provides the root's layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_select_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id follows each lookup, so a break reports the first absent view in this order. For example,
    // if ll_pen and tv_color were both missing, ll_pen would be named and tv_color would never be
    // checked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pen;
      RoundImageView ivPen = rootView.findViewById(id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.ll_brand;
      LinearLayoutCompat llBrand = rootView.findViewById(id);
      if (llBrand == null) {
        break missingId;
      }

      id = R.id.ll_pen;
      LinearLayoutCompat llPen = rootView.findViewById(id);
      if (llPen == null) {
        break missingId;
      }

      id = R.id.ll_select_pen;
      LinearLayoutCompat llSelectPen = rootView.findViewById(id);
      if (llSelectPen == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      // tv_ok must be a RoundTextView in the layout; a plain TextView there would make this
      // assignment throw ClassCastException.
      RoundTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_pen;
      TextView tvPen = rootView.findViewById(id);
      if (tvPen == null) {
        break missingId;
      }

      id = R.id.tv_pen_ink;
      TextView tvPenInk = rootView.findViewById(id);
      if (tvPenInk == null) {
        break missingId;
      }

      id = R.id.tv_pen_name;
      TextView tvPenName = rootView.findViewById(id);
      if (tvPenName == null) {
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

      // The RelativeLayout cast throws ClassCastException if the tree's root is another type.
      return new DialogSelectPenBinding((RelativeLayout) rootView, ivClose, ivPen, llBrand, llPen,
          llSelectPen, tvBrand, tvColor, tvOk, tvPen, tvPenInk, tvPenName, tvTitle, tvTitle2,
          tvTitle3);
    }
    // getResourceName gives the package:type/entry form of the failing ID, which is put into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
