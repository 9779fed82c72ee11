/*
 * Holds typed references to the six views of the dialog_share_pen_comment layout under a
 * RelativeLayout root, including a RecyclerView inside a SmartRefreshLayout. inflate builds the
 * tree and hands it to bind. bind can also wrap a tree inflated elsewhere. It looks the views up
 * in a fixed order and throws on the first one that is absent. All fields are final and set once,
 * so callers can use any of them without null checks.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravik.notesinpen.R;

public final class DialogSharePenCommentBinding implements ViewBinding {
  /**
   * Returned by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass in the layout under et_content satisfies the
   * lookup.
   */
  @NonNull
  public final TextView etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the SmartRefreshLayout class, so the layout must use that class under refresh_layout
   * or the lookup throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDataEmpty;

  @NonNull
  public final TextView tvTitle;

  private DialogSharePenCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView etContent, @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvDataEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDataEmpty = tvDataEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePenCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePenCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root, so the inflater returns the root itself
    // for bind. When attachToParent is true, parent has to be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_share_pen_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePenCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each of the six lookups, so the exception names the first missing view. For
    // example, if refresh_layout and tv_title are both absent, refresh_layout is reported.
    missingId: {
      id = R.id.et_content;
      TextView etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_data_empty;
      TextView tvDataEmpty = rootView.findViewById(id);
      if (tvDataEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogSharePenCommentBinding((RelativeLayout) rootView, etContent, ivClose,
          recyclerView, refreshLayout, tvDataEmpty, tvTitle);
    }
    // The package:type/entry name of the failing ID is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
