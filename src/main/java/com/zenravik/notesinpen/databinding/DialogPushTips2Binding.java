/*
 * Holds typed references to the views of the dialog_push_tips2 layout, so callers can reach them
 * without looking each one up. Either inflate overload builds the view tree and passes it to bind.
 * bind can also wrap a tree that was inflated elsewhere. It looks up nine views by ID under a
 * RoundConstraintLayout root and throws as soon as one is absent. Each field is set once by the
 * private constructor, so a binding that bind returns never holds a null view.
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
 * Instances come only from bind, because the constructor is private; one instance belongs to one
 * inflated tree and keeps its views for its lifetime.
 */
public final class DialogPushTips2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete
   * RoundConstraintLayout type instead of a plain View.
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
  public final TextView tvOContent;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvSs;

  @NonNull
  public final TextView tvTitle;

  private DialogPushTips2Binding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull View line, @NonNull TextView tvAlert, @NonNull TextView tvContent,
      @NonNull TextView tvOContent, @NonNull RoundTextView tvOk, @NonNull TextView tvOtherTitle,
      @NonNull TextView tvSs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.line = line;
    this.tvAlert = tvAlert;
    this.tvContent = tvContent;
    this.tvOContent = tvOContent;
    this.tvOk = tvOk;
    this.tvOtherTitle = tvOtherTitle;
    this.tvSs = tvSs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPushTips2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPushTips2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies the layout params for the root. Attaching is done
    // separately, so the inflater returns the layout's own root and not the parent, which is what
    // bind needs. If attachToParent is true, parent must not be null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.dialog_push_tips2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPushTips2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, if iv_close is found but line is not, the exception names line.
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

      id = R.id.tv_o_content;
      TextView tvOContent = rootView.findViewById(id);
      if (tvOContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RoundTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_other_title;
      TextView tvOtherTitle = rootView.findViewById(id);
      if (tvOtherTitle == null) {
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

      // The cast throws ClassCastException if the tree's root is not a RoundConstraintLayout.
      return new DialogPushTips2Binding((RoundConstraintLayout) rootView, ivClose, line, tvAlert,
          tvContent, tvOContent, tvOk, tvOtherTitle, tvSs, tvTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message states exactly
    // which ID in the layout could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
