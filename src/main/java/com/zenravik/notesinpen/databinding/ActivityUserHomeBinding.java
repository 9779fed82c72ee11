/*
 * Holds typed references to the views of the activity_user_home layout. Either inflate overload
 * builds the view tree and passes its root to bind, which looks up each required child by id,
 * casts the root to LinearLayoutCompat and hands everything to the private constructor. Since bind
 * is the only way to create an instance and it throws on any missing id, every public field of a
 * binding is non-null.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.kproduce.roundcorners.CircleImageView;
import com.zenravik.notesinpen.R;

public final class ActivityUserHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivSex;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayoutCompat refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvExpiredate;

  @NonNull
  public final TextView tvGexingqianming;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final ViewPager viewPager;

  private ActivityUserHomeBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivHeader, @NonNull ImageView ivSex,
      @NonNull LinearLayoutCompat refreshLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView tvComment, @NonNull TextView tvExpiredate,
      @NonNull TextView tvGexingqianming, @NonNull TextView tvNick, @NonNull TextView tvVip,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivSex = ivSex;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.tvComment = tvComment;
    this.tvExpiredate = tvExpiredate;
    this.tvGexingqianming = tvGexingqianming;
    this.tvNick = tvNick;
    this.tvVip = tvVip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot generate layout parameters for the root, so its layout_
    // attributes are ignored and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always turned off here, even when attachToParent is true, so the parent only
    // supplies layout parameters; adding the view is done explicitly below.
    View root = inflater.inflate(R.layout.activity_user_home, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the error code after it; only the
    // success path returns from inside. Lookups stop at the first miss, so if iv_sex and tv_nick
    // were both absent the exception would name only iv_sex.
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

      // No instanceof test: a root that is not a LinearLayoutCompat throws ClassCastException
      // here, before the remaining lookups run.
      LinearLayoutCompat refreshLayout = (LinearLayoutCompat) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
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

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityUserHomeBinding((LinearLayoutCompat) rootView, ivBack, ivHeader, ivSex,
          refreshLayout, tabLayout, tvComment, tvExpiredate, tvGexingqianming, tvNick, tvVip,
          viewPager);
    }
    // getResourceName returns the qualified form package:id/entry, so the message names the view
    // rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
