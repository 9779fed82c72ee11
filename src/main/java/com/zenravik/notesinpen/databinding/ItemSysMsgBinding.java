/*
 * Holds typed references to the views of the item_sys_msg layout. inflate builds the tree from
 * R.layout.item_sys_msg and hands the root to bind. bind finds main, tv_article, tv_content and
 * tv_time in that order, throws at the first missing one, and otherwise stores them with the root
 * cast to RelativeLayout.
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

import com.kproduce.roundcorners.RoundLinearLayout;
import com.zenravik.notesinpen.R;

public final class ItemSysMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RoundLinearLayout from the roundcorners library, so the main element must be that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout main;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  private ItemSysMsgBinding(@NonNull RelativeLayout rootView, @NonNull RoundLinearLayout main,
      @NonNull TextView tvArticle, @NonNull TextView tvContent, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.main = main;
    this.tvArticle = tvArticle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSysMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater only borrows parent for layout params. addView attaches the root afterwards, so a
   * true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ItemSysMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sys_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSysMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Example: if main is missing, id stays R.id.main and the three text views are never looked
    // up.
    missingId: {
      id = R.id.main;
      RoundLinearLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.tv_article;
      TextView tvArticle = rootView.findViewById(id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view.
      return new ItemSysMsgBinding((RelativeLayout) rootView, main, tvArticle, tvContent, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
