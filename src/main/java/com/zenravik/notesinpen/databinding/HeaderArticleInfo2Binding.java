/*
 * Binds R.layout.header_article_info2, a RelativeLayout root with one TextView, to a typed field.
 * inflate creates the tree and calls bind; bind needs the tv_header_pl_number id somewhere under
 * the root and otherwise throws NullPointerException naming that id.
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

import com.zenravik.notesinpen.R;

public final class HeaderArticleInfo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHeaderPlNumber;

  private HeaderArticleInfo2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvHeaderPlNumber) {
    this.rootView = rootView;
    this.tvHeaderPlNumber = tvHeaderPlNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderArticleInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderArticleInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params; the addView below is the only place where the root
    // is attached.
    View root = inflater.inflate(R.layout.header_article_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderArticleInfo2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_header_pl_number;
      // This is the only lookup, so a failure here always reports tv_header_pl_number.
      TextView tvHeaderPlNumber = rootView.findViewById(id);
      if (tvHeaderPlNumber == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new HeaderArticleInfo2Binding((RelativeLayout) rootView, tvHeaderPlNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
