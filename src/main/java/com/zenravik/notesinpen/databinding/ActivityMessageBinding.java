/*
 * Wraps the message screen layout: bind finds the content frame, three TextView fields and a
 * RadioGroup by id, then builds the object from all of them, while inflate first creates the tree
 * from R.layout.activity_message. A missing view raises NullPointerException naming the first
 * absent id.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenravik.notesinpen.R;

public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Typed as TextView, so whatever view carries rb_like must be a TextView or subclass, or the
   * lookup's cast fails.
   */
  @NonNull
  public final TextView rbLike;

  @NonNull
  public final TextView rbPl;

  @NonNull
  public final TextView rbSys;

  @NonNull
  public final RadioGroup rg;

  private ActivityMessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull TextView rbLike, @NonNull TextView rbPl, @NonNull TextView rbSys,
      @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.content = content;
    this.rbLike = rbLike;
    this.rbPl = rbPl;
    this.rbSys = rbSys;
    this.rg = rg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attachment follows by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the first lookup that returned null; for example, a layout with
    // content and rb_like but missing rb_pl reports rb_pl.
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rb_like;
      TextView rbLike = rootView.findViewById(id);
      if (rbLike == null) {
        break missingId;
      }

      id = R.id.rb_pl;
      TextView rbPl = rootView.findViewById(id);
      if (rbPl == null) {
        break missingId;
      }

      id = R.id.rb_sys;
      TextView rbSys = rootView.findViewById(id);
      if (rbSys == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // another type.
      return new ActivityMessageBinding((LinearLayout) rootView, content, rbLike, rbPl, rbSys, rg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
