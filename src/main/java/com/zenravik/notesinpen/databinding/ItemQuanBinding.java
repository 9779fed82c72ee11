/*
 * Holds typed references to the views of the item_quan layout. Both inflate overloads build the
 * tree from R.layout.item_quan and pass its root to bind. bind finds each of seventeen child views
 * by id, throws at the first one that is absent, and otherwise hands them all to the private
 * constructor. bind casts the root to RelativeLayout, so the layout's root element must be one.
 * All fields are final, so a binding keeps pointing at the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.zenravik.notesinpen.R;

public final class ItemQuanBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; every public view field below was found by
   * findViewById on this view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivJubao;

  @NonNull
  public final ImageView ivLike;

  /**
   * The assignment from findViewById carries a cast, so the layout must put a CircleImageView at
   * iv_user_header, or bind fails with a ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final CircleImageView ivUserHeader;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCollectNumber;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView tvVip;

  /**
   * Only stores references; it is reached solely from bind, after each view has been checked for
   * null.
   */
  private ItemQuanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCollect,
      @NonNull ImageView ivJubao, @NonNull ImageView ivLike, @NonNull CircleImageView ivUserHeader,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike, @NonNull LinearLayout main, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCollectNumber, @NonNull TextView tvCommentNumber,
      @NonNull TextView tvContent, @NonNull TextView tvLikeNumber, @NonNull TextView tvNick,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull ImageView tvVip) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivJubao = ivJubao;
    this.ivLike = ivLike;
    this.ivUserHeader = ivUserHeader;
    this.llCollection = llCollection;
    this.llComment = llComment;
    this.llLike = llLike;
    this.main = main;
    this.recyclerView = recyclerView;
    this.tvCollectNumber = tvCollectNumber;
    this.tvCommentNumber = tvCommentNumber;
    this.tvContent = tvContent;
    this.tvLikeNumber = tvLikeNumber;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root element's layout_ attributes and the root stays
   * detached.
   */
  @NonNull
  public static ItemQuanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only so the inflater can build the root's layout params. Attaching, if asked
   * for, happens afterwards through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemQuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_quan, parent, false);
    // Attaching here keeps root as the inflated item; had the inflater attached it, inflate would
    // have returned parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws while the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemQuanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Example: if iv_like is absent, iv_collect and iv_jubao are found, id is left as
    // R.id.iv_like, and no later lookup runs. Only the first missing view is reported.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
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

      id = R.id.ll_collection;
      LinearLayout llCollection = rootView.findViewById(id);
      if (llCollection == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_collect_number;
      TextView tvCollectNumber = rootView.findViewById(id);
      if (tvCollectNumber == null) {
        break missingId;
      }

      id = R.id.tv_comment_number;
      TextView tvCommentNumber = rootView.findViewById(id);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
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

      // The cast comes after every lookup succeeds. A root that is not a RelativeLayout but holds
      // all the views fails here with a ClassCastException.
      return new ItemQuanBinding((RelativeLayout) rootView, ivCollect, ivJubao, ivLike, ivUserHeader,
          llCollection, llComment, llLike, main, recyclerView, tvCollectNumber, tvCommentNumber,
          tvContent, tvLikeNumber, tvNick, tvTime, tvTitle, tvVip);
    }
    // Reached only through a break, so id holds the view that was not found; getResourceName gives
    // a name such as package:id/iv_like.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
