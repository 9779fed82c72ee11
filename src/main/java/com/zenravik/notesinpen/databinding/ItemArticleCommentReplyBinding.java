/*
 * Holds the three looked-up views of the item_article_comment_reply layout: a LinearLayout found
 * by the ID main and two TextViews. The inflate overloads create the tree and call bind. bind
 * finds each child in turn and either builds the binding or throws.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenravik.notesinpen.R;

public final class ItemArticleCommentReplyBinding implements ViewBinding {
  /**
   * Top view of the row. bind requires a RelativeLayout here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by the ID main, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNick;

  private ItemArticleCommentReplyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout main, @NonNull TextView tvContent, @NonNull TextView tvNick) {
    this.rootView = rootView;
    this.main = main;
    this.tvContent = tvContent;
    this.tvNick = tvNick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_article_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCommentReplyBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the first of the three views that is
    // missing.
    missingId: {
      id = R.id.main;
      LinearLayout main = rootView.findViewById(id);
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

      // Built only after all three views were found. The cast fails for a non-RelativeLayout root.
      return new ItemArticleCommentReplyBinding((RelativeLayout) rootView, main, tvContent, tvNick);
    }
    // The thrown message includes the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
