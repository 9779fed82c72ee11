/*
 * Gives typed access to the eighteen child views of the item_home layout: an ImageView, a rounded
 * image, a LinearLayout, a TriangleView, thirteen text views and a Space. Control runs from
 * inflate to bind to the private constructor. bind looks up every ID in a fixed order and breaks
 * out at the first one that is absent; otherwise it hands all references and the cast root to the
 * constructor. Every field is final and checked before construction, so code holding an instance
 * can use any field without a null check.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.view.TriangleView;

public final class ItemHomeBinding implements ViewBinding {
  /**
   * getRoot returns this exact view, and every child field was found inside it, so adding getRoot
   * to a container shows the views the fields refer to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final LinearLayout llTap;

  @NonNull
  public final TriangleView sanjiaoxing;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHuanmo;

  @NonNull
  public final TextView tvMoshui;

  @NonNull
  public final TextView tvQingxi;

  @NonNull
  public final TextView tvShangmo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final Space v1;

  /**
   * Takes nineteen views in the same order bind supplies them; reordering parameters of the same
   * type, such as the TextViews, would still compile but would swap the fields.
   */
  private ItemHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClock,
      @NonNull RoundImageView ivIcon, @NonNull LinearLayout llTap,
      @NonNull TriangleView sanjiaoxing, @NonNull TextView tvColor, @NonNull TextView tvCount,
      @NonNull TextView tvDel, @NonNull TextView tvEdit, @NonNull TextView tvHuanmo,
      @NonNull TextView tvMoshui, @NonNull TextView tvQingxi, @NonNull TextView tvShangmo,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvUse, @NonNull TextView tvUseTime, @NonNull Space v1) {
    this.rootView = rootView;
    this.ivClock = ivClock;
    this.ivIcon = ivIcon;
    this.llTap = llTap;
    this.sanjiaoxing = sanjiaoxing;
    this.tvColor = tvColor;
    this.tvCount = tvCount;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
    this.tvHuanmo = tvHuanmo;
    this.tvMoshui = tvMoshui;
    this.tvQingxi = tvQingxi;
    this.tvShangmo = tvShangmo;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
    this.tvUseTime = tvUseTime;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView afterwards so that
    // inflate returns the item root and not the parent.
    View root = inflater.inflate(R.layout.item_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block, so reaching the return below means
    // all eighteen views were found.
    missingId: {
      id = R.id.iv_clock;
      ImageView ivClock = rootView.findViewById(id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_tap;
      LinearLayout llTap = rootView.findViewById(id);
      if (llTap == null) {
        break missingId;
      }

      id = R.id.sanjiaoxing;
      // The generic findViewById result is cast to TriangleView at this assignment, so a view with
      // this ID of another class throws ClassCastException rather than reaching the missing-ID
      // path.
      TriangleView sanjiaoxing = rootView.findViewById(id);
      if (sanjiaoxing == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_huanmo;
      TextView tvHuanmo = rootView.findViewById(id);
      if (tvHuanmo == null) {
        break missingId;
      }

      id = R.id.tv_moshui;
      TextView tvMoshui = rootView.findViewById(id);
      if (tvMoshui == null) {
        break missingId;
      }

      id = R.id.tv_qingxi;
      TextView tvQingxi = rootView.findViewById(id);
      if (tvQingxi == null) {
        break missingId;
      }

      id = R.id.tv_shangmo;
      TextView tvShangmo = rootView.findViewById(id);
      if (tvShangmo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView tvUseTime = rootView.findViewById(id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.v1;
      Space v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and the root cast requires
      // a RelativeLayout at the top of item_home.
      return new ItemHomeBinding((RelativeLayout) rootView, ivClock, ivIcon, llTap, sanjiaoxing,
          tvColor, tvCount, tvDel, tvEdit, tvHuanmo, tvMoshui, tvQingxi, tvShangmo, tvStatus,
          tvTime, tvTitle, tvUse, tvUseTime, v1);
    }
    // Converts the numeric id into its resource name for the message, so a missing tv_use_time is
    // reported by that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
