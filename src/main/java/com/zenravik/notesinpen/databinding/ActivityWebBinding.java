/*
 * Binds the activity_web layout: one required child, webroot, under a ConstraintLayout root; bind
 * checks it, casts the root and builds the binding.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenravik.notesinpen.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only this container is bound; any views inside it have no fields here.
   */
  @NonNull
  public final LinearLayoutCompat webroot;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat webroot) {
    this.rootView = rootView;
    this.webroot = webroot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // A single lookup throws directly on null, naming webroot through getResourceName.
    int id = R.id.webroot;
    LinearLayoutCompat webroot = rootView.findViewById(id);
    if (webroot == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new ActivityWebBinding((ConstraintLayout) rootView, webroot);
  }
}
