/*
 * Binds the empty_pen layout, whose root LinearLayout doubles as noData, plus one RoundTextView
 * child, tvAdd. inflate builds the tree and passes its root to bind. bind casts the root, finds
 * tv_add by ID, and throws naming tv_add if it is absent.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class EmptyPenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RoundTextView tvAdd;

  private EmptyPenBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noData,
      @NonNull RoundTextView tvAdd) {
    this.rootView = rootView;
    this.noData = noData;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyPenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyPenBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before the missing-view check. noData and getRoot() are the same object.
    LinearLayout noData = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_add;
      RoundTextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      return new EmptyPenBinding((LinearLayout) rootView, noData, tvAdd);
    }
    // Only reachable when tv_add was not found, so the message always names tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
