/*
 * Binds the activity_feedback layout to an EditText, a TextView and two RoundTextView fields under
 * a LinearLayoutCompat root. inflate inflates the layout and forwards the root to bind. bind
 * resolves et_content, tv_email, tv_next and tv_send in that order and throws on the first absent
 * one, so any returned binding has every field set.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat, and getRoot returns that type, so the layout's root element must be
   * a LinearLayoutCompat or a subclass.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final RoundTextView tvNext;

  @NonNull
  public final RoundTextView tvSend;

  /**
   * Only bind calls this, after all four lookups succeed.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText etContent, @NonNull TextView tvEmail, @NonNull RoundTextView tvNext,
      @NonNull RoundTextView tvSend) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.tvEmail = tvEmail;
    this.tvNext = tvNext;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the attach step below keeps the return value the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If several ids are absent, the one reported is the earliest in lookup order. tv_next is a
    // shared id constant, but it is searched only under this root.
    missingId: {
      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RoundTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_send;
      RoundTextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayoutCompat, even when all four
      // child views were found.
      return new ActivityFeedbackBinding((LinearLayoutCompat) rootView, etContent, tvEmail, tvNext,
          tvSend);
    }
    // Resolves the id to its full name, such as package:id/tv_send, so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
