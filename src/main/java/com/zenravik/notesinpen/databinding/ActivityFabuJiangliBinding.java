/*
 * Binds the activity_fabu_jiangli layout, which exposes one TextView with id tv_conetnt under a
 * LinearLayout root. inflate produces the root and calls bind. bind either finds that TextView and
 * returns the binding, or throws, naming the id.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenravik.notesinpen.R;

public final class ActivityFabuJiangliBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConetnt;

  /**
   * Private, and reached only from bind after tvConetnt was found, so the field is never null.
   */
  private ActivityFabuJiangliBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConetnt) {
    this.rootView = rootView;
    this.tvConetnt = tvConetnt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFabuJiangliBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFabuJiangliBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_fabu_jiangli, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFabuJiangliBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The id is spelled tv_conetnt and must match the layout's id exactly, or the lookup returns
      // null and bind throws.
      id = R.id.tv_conetnt;
      TextView tvConetnt = rootView.findViewById(id);
      if (tvConetnt == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityFabuJiangliBinding((LinearLayout) rootView, tvConetnt);
    }
    // With only one lookup, id here is always tv_conetnt, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
