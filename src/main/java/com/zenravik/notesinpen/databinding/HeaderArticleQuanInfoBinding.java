/*
 * Binds R.layout.header_article_quan_info to an object holding its RelativeLayout root and
 * thirteen child views, among them two RoundImageViews, a RoundLinearLayout, a LinearLayoutCompat,
 * a RecyclerView and eight TextViews. Each inflate method inflates the layout, optionally adds it
 * to a parent, and then passes it to bind. bind resolves all thirteen ids in a fixed order and
 * throws at the first one that is absent, so the constructor only ever receives non-null views.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.zenravik.notesinpen.R;

public final class HeaderArticleQuanInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final RoundImageView ivPen;

  @NonNull
  public final RoundLinearLayout llPen;

  @NonNull
  public final LinearLayoutCompat llSelectPen;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeaderPlNumber;

  @NonNull
  public final TextView tvPenInk;

  @NonNull
  public final TextView tvPenName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPushTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Argument order matches both the lookup order in bind and the field order.
   */
  private HeaderArticleQuanInfoBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView iv,
      @NonNull RoundImageView ivPen, @NonNull RoundLinearLayout llPen,
      @NonNull LinearLayoutCompat llSelectPen, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvColor, @NonNull TextView tvContent, @NonNull TextView tvHeaderPlNumber,
      @NonNull TextView tvPenInk, @NonNull TextView tvPenName, @NonNull TextView tvPrice,
      @NonNull TextView tvPushTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivPen = ivPen;
    this.llPen = llPen;
    this.llSelectPen = llSelectPen;
    this.recyclerView = recyclerView;
    this.tvColor = tvColor;
    this.tvContent = tvContent;
    this.tvHeaderPlNumber = tvHeaderPlNumber;
    this.tvPenInk = tvPenInk;
    this.tvPenName = tvPenName;
    this.tvPrice = tvPrice;
    this.tvPushTime = tvPushTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Callers attach or display this view; the child fields are references into the same tree.
    return rootView;
  }

  @NonNull
  public static HeaderArticleQuanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderArticleQuanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done just below,
    // and only when it is requested.
    View root = inflater.inflate(R.layout.header_article_quan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderArticleQuanInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      RoundImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_pen;
      RoundImageView ivPen = rootView.findViewById(id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.ll_pen;
      // ll_pen must be a RoundLinearLayout and ll_select_pen a LinearLayoutCompat; a view of
      // another class under either id throws ClassCastException.
      RoundLinearLayout llPen = rootView.findViewById(id);
      if (llPen == null) {
        break missingId;
      }

      id = R.id.ll_select_pen;
      LinearLayoutCompat llSelectPen = rootView.findViewById(id);
      if (llSelectPen == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is only found and stored here; its adapter and layout manager are not set
      // in this class.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_header_pl_number;
      // findViewById returns the first match under rootView, so if tv_header_pl_number appears
      // twice in the tree, only one of them is bound.
      TextView tvHeaderPlNumber = rootView.findViewById(id);
      if (tvHeaderPlNumber == null) {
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

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_push_time;
      TextView tvPushTime = rootView.findViewById(id);
      if (tvPushTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All thirteen lookups have passed; the cast needs the root to be a RelativeLayout.
      return new HeaderArticleQuanInfoBinding((RelativeLayout) rootView, iv, ivPen, llPen,
          llSelectPen, recyclerView, tvColor, tvContent, tvHeaderPlNumber, tvPenInk, tvPenName,
          tvPrice, tvPushTime, tvTitle);
    }
    // For example, if tv_color and tv_title are both missing, the message names tv_color, since it
    // is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
