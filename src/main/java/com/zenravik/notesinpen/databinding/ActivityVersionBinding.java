/*
 * Binds the activity_version layout, whose top element must be a RelativeLayout. bind resolves an
 * image view, three LinearLayout rows and a text view by id, throwing on the first one absent, and
 * only then casts the root and builds the binding through the private constructor; inflate
 * produces the tree and calls bind.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenravik.notesinpen.R;

public final class ActivityVersionBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns it without a further cast by callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRuanzhu;

  @NonNull
  public final LinearLayout llRuanzhu;

  @NonNull
  public final LinearLayout llXieyi;

  @NonNull
  public final LinearLayout llYinsi;

  @NonNull
  public final TextView tvVersion;

  private ActivityVersionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRuanzhu,
      @NonNull LinearLayout llRuanzhu, @NonNull LinearLayout llXieyi, @NonNull LinearLayout llYinsi,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivRuanzhu = ivRuanzhu;
    this.llRuanzhu = llRuanzhu;
    this.llXieyi = llXieyi;
    this.llYinsi = llYinsi;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached whatever the flag, so the parent only supplies layout parameters;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order; if ll_xieyi and ll_yinsi were both absent, the exception would
    // name only ll_xieyi, the first one reached.
    missingId: {
      id = R.id.iv_ruanzhu;
      ImageView ivRuanzhu = rootView.findViewById(id);
      if (ivRuanzhu == null) {
        break missingId;
      }

      id = R.id.ll_ruanzhu;
      LinearLayout llRuanzhu = rootView.findViewById(id);
      if (llRuanzhu == null) {
        break missingId;
      }

      id = R.id.ll_xieyi;
      LinearLayout llXieyi = rootView.findViewById(id);
      if (llXieyi == null) {
        break missingId;
      }

      id = R.id.ll_yinsi;
      LinearLayout llYinsi = rootView.findViewById(id);
      if (llYinsi == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityVersionBinding((RelativeLayout) rootView, ivRuanzhu, llRuanzhu, llXieyi,
          llYinsi, tvVersion);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
