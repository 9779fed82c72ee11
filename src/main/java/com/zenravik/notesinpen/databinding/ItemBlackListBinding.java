/*
 * Binds an item_black_list row: a RelativeLayout root with a CircleImageView, a nick TextView and
 * a RoundTextView. The inflate overloads create the tree and pass it to bind. bind resolves the
 * three children in order and fails on the first absent one, so every returned binding has all
 * three.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class ItemBlackListBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind's cast requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final TextView tvNick;

  /**
   * Must be a RoundTextView in the layout, since the typed assignment in bind throws
   * ClassCastException for any other class.
   */
  @NonNull
  public final RoundTextView tvRemove;

  private ItemBlackListBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView ivIcon,
      @NonNull TextView tvNick, @NonNull RoundTextView tvRemove) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvNick = tvNick;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. addView below runs only when requested and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlackListBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is saved before its search, so after a break, id names the first missing view. For
    // example, a missing tv_nick stops the block with id at R.id.tv_nick, and tv_remove is never
    // checked.
    missingId: {
      id = R.id.iv_icon;
      CircleImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      RoundTextView tvRemove = rootView.findViewById(id);
      if (tvRemove == null) {
        break missingId;
      }

      return new ItemBlackListBinding((RelativeLayout) rootView, ivIcon, tvNick, tvRemove);
    }
    // Converts the failing ID to its resource name and throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
