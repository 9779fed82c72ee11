/*
 * Holds typed references to the views of the dialog_push_tips layout. Either inflate overload
 * builds the view tree and passes it to bind. bind can also wrap a tree inflated elsewhere. It
 * looks up seven views by ID under a RoundConstraintLayout root and fails on the first one that is
 * absent. All fields are final and set together by the private constructor, so a returned binding
 * always holds every view.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundConstraintLayout;
import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

/**
 * Can only be created through bind, because the constructor is private; each instance wraps one
 * inflated tree.
 */
public final class DialogPushTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RoundConstraintLayout type, which lets callers use that
   * type without a cast.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvSs;

  @NonNull
  public final TextView tvTitle;

  private DialogPushTipsBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull View line, @NonNull TextView tvAlert,
      @NonNull TextView tvContent, @NonNull RoundTextView tvOk, @NonNull TextView tvSs,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line = line;
    this.tvAlert = tvAlert;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvSs = tvSs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is built without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's root, which bind needs; the parent
    // only shapes the root's layout params. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.dialog_push_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushTipsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in a fixed order, and id always names the current one. If both tv_content and
    // tv_ss were missing, the exception would report tv_content.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = rootView.findViewById(id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RoundTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_ss;
      TextView tvSs = rootView.findViewById(id);
      if (tvSs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is some other view type.
      return new DialogPushTipsBinding((RoundConstraintLayout) rootView, ivClose, line, tvAlert,
          tvContent, tvOk, tvSs, tvTitle);
    }
    // The package:type/entry name from getResourceName goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
