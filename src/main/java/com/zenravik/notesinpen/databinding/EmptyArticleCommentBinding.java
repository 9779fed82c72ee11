/*
 * Wraps the empty_article_comment layout, whose only referenced view is its RelativeLayout root.
 * bind looks up no children, so it only checks for null and casts. inflate just builds the tree
 * and hands its root over.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenravik.notesinpen.R;

public final class EmptyArticleCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private EmptyArticleCommentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyArticleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyArticleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_article_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyArticleCommentBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check, bind would return a
    // binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyArticleCommentBinding((RelativeLayout) rootView);
  }
}
