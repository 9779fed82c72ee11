/*
 * Holds the views of the home_title layout, a FrameLayout with eight looked-up children, including
 * a nested RelativeLayout and a RoundTextView. Both inflate overloads build the tree and delegate
 * to bind. bind resolves each child in a fixed order and fails on the first one it cannot find.
 * After that, callers reach the children only through the final public fields.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class HomeTitleBinding implements ViewBinding {
  /**
   * Top view returned by getRoot. bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so only TextView methods are reachable through this field, whatever
   * TextView subclass the layout places at et_key.
   */
  @NonNull
  public final TextView etKey;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final RelativeLayout rlMsg;

  /**
   * Typed as the round-corner RoundTextView, so the view at tv_after_number must be that class or
   * a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvAfterNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private HomeTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView etKey,
      @NonNull ImageView ivAdd, @NonNull ImageView ivMsg, @NonNull ImageView ivToday,
      @NonNull RelativeLayout rlMsg, @NonNull RoundTextView tvAfterNumber,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.etKey = etKey;
    this.ivAdd = ivAdd;
    this.ivMsg = ivMsg;
    this.ivToday = ivToday;
    this.rlMsg = rlMsg;
    this.tvAfterNumber = tvAfterNumber;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to size the root, with attach set to false. The
    // actual add uses addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTitleBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block replaces eight nested ifs. Any failed lookup jumps past the constructor
    // call, with id still naming the view that was missing.
    missingId: {
      id = R.id.et_key;
      TextView etKey = rootView.findViewById(id);
      if (etKey == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_today;
      ImageView ivToday = rootView.findViewById(id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.rl_msg;
      RelativeLayout rlMsg = rootView.findViewById(id);
      if (rlMsg == null) {
        break missingId;
      }

      id = R.id.tv_after_number;
      RoundTextView tvAfterNumber = rootView.findViewById(id);
      if (tvAfterNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast fails with ClassCastException if
      // the root is not a FrameLayout.
      return new HomeTitleBinding((FrameLayout) rootView, etKey, ivAdd, ivMsg, ivToday, rlMsg,
          tvAfterNumber, tvTitle, tvTitle2);
    }
    // Resolves the ID to its resource name for the message. Only the first missing view is
    // reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
