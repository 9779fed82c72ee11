/*
 * Keeps typed references to the views of the item_pen layout, so a caller can fill one row without
 * searching the view tree again. Both inflate overloads build the layout and pass its root to
 * bind, and bind can also be called on a view that is already inflated. bind finds all fifteen
 * child views by id and only then calls the private constructor, so every public field of a
 * returned binding is non-null. getRoot returns the same RelativeLayout that the lookups ran on.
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
import com.zenravik.notesinpen.R;

public final class ItemPenBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final ImageView ivJubao;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final CircleImageView ivUserHeader;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  /**
   * A LinearLayout child found under the id main; it is a separate view from rootView, not the
   * binding's root.
   */
  @NonNull
  public final LinearLayout main;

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

  /**
   * Private, so instances come only from bind, which supplies a non-null view for every argument.
   * The constructor stores references and does no lookups.
   */
  private ItemPenBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView iv,
      @NonNull ImageView ivJubao, @NonNull ImageView ivLike,
      @NonNull CircleImageView ivUserHeader, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike, @NonNull LinearLayout main,
      @NonNull TextView tvCommentNumber, @NonNull TextView tvLikeNumber,
      @NonNull TextView tvNick, @NonNull TextView tvPrice, @NonNull TextView tvShouqing,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull ImageView tvVip) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivJubao = ivJubao;
    this.ivLike = ivLike;
    this.ivUserHeader = ivUserHeader;
    this.llComment = llComment;
    this.llLike = llLike;
    this.main = main;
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
  public static ItemPenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build LayoutParams for the root,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so that LayoutParams matching it are made for the
    // root. Attaching is always false here and is done by the next step instead, so bind sees the
    // same tree either way.
    View root = inflater.inflate(R.layout.item_pen, parent, false);
    // Setting attachToParent to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every lookup on the new root; a layout missing any expected id throws from there.
    return bind(root);
  }

  @NonNull
  public static ItemPenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block is the single failure exit. A lookup that returns null breaks out with id
    // still naming that view, so only the first missing view in this order is reported. Example:
    // if iv is found but iv_jubao is not, id holds R.id.iv_jubao when the block is left.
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

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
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

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // given root is not a RelativeLayout, even when every child id was found.
      return new ItemPenBinding((RelativeLayout) rootView, iv, ivJubao, ivLike, ivUserHeader,
          llComment, llLike, main, tvCommentNumber, tvLikeNumber, tvNick, tvPrice, tvShouqing,
          tvTime, tvTitle, tvVip);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // example above would produce a message ending in id/iv_jubao.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
