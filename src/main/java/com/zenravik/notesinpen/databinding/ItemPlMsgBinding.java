/*
 * Binds the item_pl_msg layout to nine typed child views plus its RelativeLayout root. inflate
 * creates the tree, optionally attaches it to a parent, and then calls bind. bind may also wrap an
 * existing view. bind looks up each child in a fixed order and constructs the binding only when
 * all of them are present, so every public field is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.kproduce.roundcorners.RoundView;
import com.zenravik.notesinpen.R;

public final class ItemPlMsgBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivUserHeader;

  @NonNull
  public final RoundLinearLayout main;

  /**
   * Only located here; configuring the list is left to the caller.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView tvVip;

  @NonNull
  public final RoundView viewRed;

  /**
   * Reachable only through bind, which guarantees that every argument was found.
   */
  private ItemPlMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivUserHeader, @NonNull RoundLinearLayout main,
      @NonNull RecyclerView rv, @NonNull TextView tvArticle, @NonNull TextView tvMsg,
      @NonNull TextView tvNick, @NonNull TextView tvTime, @NonNull ImageView tvVip,
      @NonNull RoundView viewRed) {
    this.rootView = rootView;
    this.ivUserHeader = ivUserHeader;
    this.main = main;
    this.rv = rv;
    this.tvArticle = tvArticle;
    this.tvMsg = tvMsg;
    this.tvNick = tvNick;
    this.tvTime = tvTime;
    this.tvVip = tvVip;
    this.viewRed = viewRed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no container, so the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root; attaching is done separately
    // just below.
    View root = inflater.inflate(R.layout.item_pl_msg, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id always holds the id of the most recent lookup, so breaking out on a null reports the
    // first missing view. Example: with tv_msg absent, the message names id/tv_msg.
    missingId: {
      id = R.id.iv_user_header;
      CircleImageView ivUserHeader = rootView.findViewById(id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.main;
      RoundLinearLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_article;
      TextView tvArticle = rootView.findViewById(id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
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

      id = R.id.tv_vip;
      ImageView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.view_red;
      RoundView viewRed = rootView.findViewById(id);
      if (viewRed == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast fails if the view given to bind is not a RelativeLayout.
      return new ItemPlMsgBinding((RelativeLayout) rootView, ivUserHeader, main, rv, tvArticle,
          tvMsg, tvNick, tvTime, tvVip, viewRed);
    }
    // Resolves the integer id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
