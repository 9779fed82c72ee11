/*
 * Maps the item_pen2 layout onto ten final child references: a rounded image, a circular image,
 * two LinearLayouts and six text views. Either inflate overload creates the tree and routes it
 * through bind, the only place where IDs are checked. bind resolves them in the written order and
 * stops at the first that is absent. The object holds nothing beyond these references and the
 * RelativeLayout root.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundImageView;
import com.zenravik.notesinpen.R;

public final class ItemPen2Binding implements ViewBinding {
  /**
   * Returned by getRoot; all ten child fields come from searches inside this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final CircleImageView ivUserHeader;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShouqing;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  /**
   * Private, so only bind can create an instance, and only after its null checks.
   */
  private ItemPen2Binding(@NonNull RelativeLayout rootView, @NonNull RoundImageView iv,
      @NonNull CircleImageView ivUserHeader, @NonNull LinearLayout llLike,
      @NonNull LinearLayout main, @NonNull TextView tvLikeNumber, @NonNull TextView tvNick,
      @NonNull TextView tvPrice, @NonNull TextView tvShouqing, @NonNull TextView tvTitle,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivUserHeader = ivUserHeader;
    this.llLike = llLike;
    this.main = main;
    this.tvLikeNumber = tvLikeNumber;
    this.tvNick = tvNick;
    this.tvPrice = tvPrice;
    this.tvShouqing = tvShouqing;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPen2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attach false: the root gets no parent-derived layout
    // params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that inflate returns the item root rather than the
    // parent, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_pen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPen2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it holds the ID of the view that was not
    // found.
    missingId: {
      id = R.id.iv;
      RoundImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      CircleImageView ivUserHeader = rootView.findViewById(id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = rootView.findViewById(id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shouqing;
      TextView tvShouqing = rootView.findViewById(id);
      if (tvShouqing == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // The root is cast here, so item_pen2 must have a RelativeLayout at its top, and the
      // remaining arguments must match the constructor's order.
      return new ItemPen2Binding((RelativeLayout) rootView, iv, ivUserHeader, llLike, main,
          tvLikeNumber, tvNick, tvPrice, tvShouqing, tvTitle, tvVip);
    }
    // Only the first missing view is named: if tv_price and tv_vip were both absent, the message
    // would mention tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
