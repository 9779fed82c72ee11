/*
 * Binds the item_pen_search layout to typed fields so one search result row can be filled
 * directly. It has the same shape as ItemPenBinding, but it requires a RoundTextView tvCate and
 * has no ivLike. inflate creates the tree and bind resolves all fifteen children. The private
 * constructor runs only after every lookup has succeeded, so no public field is ever null on a
 * returned instance.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class ItemPenSearchBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final ImageView ivJubao;

  @NonNull
  public final CircleImageView ivUserHeader;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout main;

  /**
   * The only view here that ItemPenBinding lacks; bind requires it just like the others.
   */
  @NonNull
  public final RoundTextView tvCate;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShouqing;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvVip;

  private ItemPenSearchBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView iv,
      @NonNull ImageView ivJubao, @NonNull CircleImageView ivUserHeader,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike, @NonNull LinearLayout main,
      @NonNull RoundTextView tvCate, @NonNull TextView tvCommentNumber,
      @NonNull TextView tvLikeNumber, @NonNull TextView tvNick, @NonNull TextView tvPrice,
      @NonNull TextView tvShouqing, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ImageView tvVip) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivJubao = ivJubao;
    this.ivUserHeader = ivUserHeader;
    this.llComment = llComment;
    this.llLike = llLike;
    this.main = main;
    this.tvCate = tvCate;
    this.tvCommentNumber = tvCommentNumber;
    this.tvLikeNumber = tvLikeNumber;
    this.tvNick = tvNick;
    this.tvPrice = tvPrice;
    this.tvShouqing = tvShouqing;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPenSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without LayoutParams from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPenSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, which then uses parent only to build matching
    // LayoutParams. Attaching happens in the next step, so the root handed to bind is this
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.item_pen_search, parent, false);
    // A null parent combined with true fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child id surfaces as the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static ItemPenSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and id is overwritten before each one. A break therefore
    // leaves id pointing at the first view that could not be found. Example: if the first six are
    // found but tv_cate is not, id equals R.id.tv_cate.
    missingId: {
      id = R.id.iv;
      RoundImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_jubao;
      ImageView ivJubao = rootView.findViewById(id);
      if (ivJubao == null) {
        break missingId;
      }

      id = R.id.iv_user_header;
      CircleImageView ivUserHeader = rootView.findViewById(id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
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

      id = R.id.tv_cate;
      RoundTextView tvCate = rootView.findViewById(id);
      if (tvCate == null) {
        break missingId;
      }

      id = R.id.tv_comment_number;
      TextView tvCommentNumber = rootView.findViewById(id);
      if (tvCommentNumber == null) {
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

      id = R.id.tv_vip;
      ImageView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // All fifteen lookups returned views. Casting the root fails with ClassCastException if a
      // non-RelativeLayout view was passed to bind.
      return new ItemPenSearchBinding((RelativeLayout) rootView, iv, ivJubao, ivUserHeader,
          llComment, llLike, main, tvCate, tvCommentNumber, tvLikeNumber, tvNick, tvPrice,
          tvShouqing, tvTime, tvTitle, tvVip);
    }
    // Converts the failing id into its resource name, such as package:id/tv_cate, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
