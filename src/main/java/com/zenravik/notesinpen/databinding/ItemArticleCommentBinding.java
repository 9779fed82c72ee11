/*
 * Binds one item_article_comment row: a RelativeLayout root with fourteen children, covering
 * header image, like controls, text fields, a reply container and a nested RecyclerView. Both
 * inflate overloads build the tree and pass it to bind. bind checks each child in a fixed order
 * and throws on the first missing one, so a returned binding always has all fourteen references.
 * The fields are final, so one binding stays tied to one view tree for its lifetime.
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
import com.kproduce.roundcorners.RoundRelativeLayout;
import com.zenravik.notesinpen.R;

public final class ItemArticleCommentBinding implements ViewBinding {
  /**
   * The top view, returned by getRoot. bind casts to RelativeLayout, so the layout's root must be
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RoundRelativeLayout, so the view with ID fl_reply must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final RoundRelativeLayout flReply;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llLike;

  /**
   * A LinearLayout looked up by the ID main. This is distinct from the root, which is reached
   * through getRoot.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * A list nested inside the row. Like any RecyclerView, it shows nothing until an adapter and a
   * layout manager are set on it; this class sets neither.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAllReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPushTime;

  @NonNull
  public final TextView tvReply;

  /**
   * Holds an ImageView, not a TextView, so only image methods apply through this field.
   */
  @NonNull
  public final ImageView tvVip;

  /**
   * Private, so the only way to obtain an instance is through bind, after all fourteen views were
   * found.
   */
  private ItemArticleCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundRelativeLayout flReply, @NonNull CircleImageView ivHeader,
      @NonNull ImageView ivLike, @NonNull LinearLayout llLike, @NonNull LinearLayout main,
      @NonNull RecyclerView rv, @NonNull TextView tvAllReply, @NonNull TextView tvContent,
      @NonNull TextView tvDel, @NonNull TextView tvLikeNumber, @NonNull TextView tvNick,
      @NonNull TextView tvPushTime, @NonNull TextView tvReply, @NonNull ImageView tvVip) {
    this.rootView = rootView;
    this.flReply = flReply;
    this.ivHeader = ivHeader;
    this.ivLike = ivLike;
    this.llLike = llLike;
    this.main = main;
    this.rv = rv;
    this.tvAllReply = tvAllReply;
    this.tvContent = tvContent;
    this.tvDel = tvDel;
    this.tvLikeNumber = tvLikeNumber;
    this.tvNick = tvNick;
    this.tvPushTime = tvPushTime;
    this.tvReply = tvReply;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. When attachToParent is true,
    // parent is dereferenced for addView and must be non-null.
    View root = inflater.inflate(R.layout.item_article_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCommentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID before the lookup, so a break leaves id at the first child that
    // returned null. For example, if every view up to ll_like exists but main does not, id holds
    // R.id.main, and the nine later IDs are never searched.
    missingId: {
      id = R.id.fl_reply;
      RoundRelativeLayout flReply = rootView.findViewById(id);
      if (flReply == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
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

      id = R.id.rv;
      // findViewById here is typed to RecyclerView. If rv is some other class in the layout, the
      // assignment throws ClassCastException rather than breaking out of the block.
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_all_reply;
      TextView tvAllReply = rootView.findViewById(id);
      if (tvAllReply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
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

      id = R.id.tv_push_time;
      TextView tvPushTime = rootView.findViewById(id);
      if (tvPushTime == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ImageView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. A root that is not a RelativeLayout
      // fails this cast.
      return new ItemArticleCommentBinding((RelativeLayout) rootView, flReply, ivHeader, ivLike,
          llLike, main, rv, tvAllReply, tvContent, tvDel, tvLikeNumber, tvNick, tvPushTime, tvReply,
          tvVip);
    }
    // The numeric ID is resolved to its resource name for the message, and only that first missing
    // view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
