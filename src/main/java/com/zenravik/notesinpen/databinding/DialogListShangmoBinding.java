/*
 * Binds the dialog_list_shangmo layout: a RelativeLayout root with an ImageView, a RecyclerView
 * and three TextViews. Both inflate overloads end in bind, which resolves the five ids in a fixed
 * order. It builds the binding only when all five are found. Nothing here sets an adapter or
 * layout manager on the RecyclerView; that has to go through the recyclerView field.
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

import com.zenravik.notesinpen.R;

public final class DialogListShangmoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCurrentTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private DialogListShangmoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCurrentTotal,
      @NonNull TextView tvTitle, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvCurrentTotal = tvCurrentTotal;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListShangmoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListShangmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. addView below attaches only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_list_shangmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListShangmoBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The id is spelled recyclerView, in camel case unlike the other ids. Renaming it in the
      // layout means changing R.id.recyclerView here as well.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_current_total;
      TextView tvCurrentTotal = rootView.findViewById(id);
      if (tvCurrentTotal == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, matching the return type of getRoot.
      return new DialogListShangmoBinding((RelativeLayout) rootView, ivClose, recyclerView,
          tvCurrentTotal, tvTitle, tvTotal);
    }
    // Reached only when a lookup fails. For example, if iv_close and recyclerView exist but
    // tv_current_total does not, id is R.id.tv_current_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
