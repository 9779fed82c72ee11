/*
 * Wraps the empty layout, whose root LinearLayout is also exposed as noData. bind does no child
 * lookups, only a null check and casts. inflate builds the tree and passes its root to bind.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenravik.notesinpen.R;

public final class EmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noData;

  private EmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noData) {
    this.rootView = rootView;
    this.noData = noData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // noData is the root itself, not a child, so getRoot() and noData return the same object. The
    // cast throws ClassCastException if the root is not a LinearLayout.
    LinearLayout noData = (LinearLayout) rootView;

    return new EmptyBinding((LinearLayout) rootView, noData);
  }
}
