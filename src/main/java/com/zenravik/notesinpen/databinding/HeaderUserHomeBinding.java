/*
 * Wraps one inflated header_user_home layout and keeps direct references to its eight child views,
 * so callers use fields instead of searching the view tree again. Both inflate overloads end in
 * bind. bind looks up every child by ID once and passes them to the private constructor. The
 * object holds no other state, and its fields are final, so the references never change after
 * construction.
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
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.zenravik.notesinpen.R;

public final class HeaderUserHomeBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final TextView tvExpiredate;

  @NonNull
  public final TextView tvGexingqianming;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvVip;

  /**
   * Reached only from bind, after every lookup has returned a view, which is why each argument can
   * be marked non-null.
   */
  private HeaderUserHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivHeader, @NonNull ImageView ivSex,
      @NonNull TextView tvExpiredate, @NonNull TextView tvGexingqianming,
      @NonNull TextView tvNick, @NonNull TextView tvNumber, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivSex = ivSex;
    this.tvExpiredate = tvExpiredate;
    this.tvGexingqianming = tvGexingqianming;
    this.tvNick = tvNick;
    this.tvNumber = tvNumber;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is returned
   * detached.
   */
  @NonNull
  public static HeaderUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the
    // parent's type without adding it. The add is done below only when asked for. When
    // attachToParent is true, parent is dereferenced, so it must then be non-null.
    View root = inflater.inflate(R.layout.header_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderUserHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id at the first view not
    // found. For example, if iv_back is present but iv_header is not, id equals R.id.iv_header at
    // the throw, and later IDs are never checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.tv_expiredate;
      TextView tvExpiredate = rootView.findViewById(id);
      if (tvExpiredate == null) {
        break missingId;
      }

      id = R.id.tv_gexingqianming;
      TextView tvGexingqianming = rootView.findViewById(id);
      if (tvGexingqianming == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new HeaderUserHomeBinding((RelativeLayout) rootView, ivBack, ivHeader, ivSex,
          tvExpiredate, tvGexingqianming, tvNick, tvNumber, tvVip);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view. The failure surfaces as a NullPointerException here rather than as a null
    // field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
