/*
 * Holds the views of the item_pl_msg2 layout: a user header, a rounded container, a RecyclerView,
 * four text views, a vip image and a small RoundView. inflate creates the tree and bind resolves
 * all nine children before the private constructor runs. A binding therefore never holds a null
 * view. Its fields and lookup order match ItemPlMsgBinding, and only the layout resource differs.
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

public final class ItemPlMsg2Binding implements ViewBinding {
  /**
   * Root of the item layout, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivUserHeader;

  @NonNull
  public final RoundLinearLayout main;

  /**
   * The nested list is only found here; no adapter or layout manager is set by this class.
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
   * Private so that a binding exists only after bind has found every view.
   */
  private ItemPlMsg2Binding(@NonNull RelativeLayout rootView,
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
  public static ItemPlMsg2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlMsg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When a parent is given it only supplies LayoutParams, and the
    // next lines add the view explicitly.
    View root = inflater.inflate(R.layout.item_pl_msg2, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlMsg2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On the first null lookup the block is left with id still set to that view's id. Example: if
    // rv is missing, the exception names id/rv, and views later in the order are never looked up.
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

      // All nine views were found. The root cast throws ClassCastException for a root that is not
      // a RelativeLayout.
      return new ItemPlMsg2Binding((RelativeLayout) rootView, ivUserHeader, main, rv, tvArticle,
          tvMsg, tvNick, tvTime, tvVip, viewRed);
    }
    // The resource name gives the message a readable id such as package:id/view_red instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
