/*
 * Holds typed references to the views of the item_share_new layout. inflate builds the tree from
 * R.layout.item_share_new and gives its root to bind, which looks up five children by id in field
 * order and throws at the first that is absent. When all are found, the private constructor stores
 * them along with the root, cast to RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.zenravik.notesinpen.R;

public final class ItemShareNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivUserHeader;

  /**
   * Typed as LinearLayoutCompat while the root is a RelativeLayout. A main element whose class is
   * not a LinearLayoutCompat makes bind fail with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNumber;

  private ItemShareNewBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivUserHeader, @NonNull LinearLayoutCompat main,
      @NonNull TextView tvContent, @NonNull TextView tvNick, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivUserHeader = ivUserHeader;
    this.main = main;
    this.tvContent = tvContent;
    this.tvNick = tvNick;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lets the inflater build layout params; the addView below needs a non-null parent
   * when attachToParent is true.
   */
  @NonNull
  public static ItemShareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed bind leaves the root attached.
    return bind(root);
  }

  @NonNull
  public static ItemShareNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Example: with iv_user_header missing, the first lookup breaks, so the message names
    // iv_user_header even if tv_number is missing too.
    missingId: {
      id = R.id.iv_user_header;
      CircleImageView ivUserHeader = rootView.findViewById(id);
      if (ivUserHeader == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayoutCompat main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemShareNewBinding((RelativeLayout) rootView, ivUserHeader, main, tvContent,
          tvNick, tvNumber);
    }
    // id still holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
