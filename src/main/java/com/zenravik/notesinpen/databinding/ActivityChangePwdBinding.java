/*
 * Binds the activity_change_pwd layout: two EditText fields, two ImageView fields and a
 * RoundTextView, under a LinearLayout root. Callers obtain it through inflate, which inflates the
 * layout and forwards the root to bind, or by calling bind on an existing view. bind looks the
 * five views up in order and throws on the first one that is absent, so a returned instance has
 * every field set.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class ActivityChangePwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPwd1;

  @NonNull
  public final EditText etPwd2;

  /**
   * ivOpen1 and ivOpen2 are separate views with their own ids; bind requires both, and they must
   * be ImageView or a subclass.
   */
  @NonNull
  public final ImageView ivOpen1;

  @NonNull
  public final ImageView ivOpen2;

  @NonNull
  public final RoundTextView tvNext;

  /**
   * Reached only from bind after every lookup succeeded, so all five references are non-null.
   */
  private ActivityChangePwdBinding(@NonNull LinearLayout rootView, @NonNull EditText etPwd1,
      @NonNull EditText etPwd2, @NonNull ImageView ivOpen1, @NonNull ImageView ivOpen2,
      @NonNull RoundTextView tvNext) {
    this.rootView = rootView;
    this.etPwd1 = etPwd1;
    this.etPwd2 = etPwd2;
    this.ivOpen1 = ivOpen1;
    this.ivOpen2 = ivOpen2;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams during inflation; attaching happens afterwards, so the
    // method returns the layout root either way.
    View root = inflater.inflate(R.layout.activity_change_pwd, parent, false);
    if (attachToParent) {
      // Precondition: a null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run et_pwd1, et_pwd2, iv_open1, iv_open2, tv_next. For example, if both iv_open2 and
    // tv_next are absent, only iv_open2 is reported.
    missingId: {
      id = R.id.et_pwd1;
      // findViewById searches the whole subtree under rootView, so the view may sit at any depth.
      EditText etPwd1 = rootView.findViewById(id);
      if (etPwd1 == null) {
        break missingId;
      }

      id = R.id.et_pwd2;
      EditText etPwd2 = rootView.findViewById(id);
      if (etPwd2 == null) {
        break missingId;
      }

      id = R.id.iv_open1;
      ImageView ivOpen1 = rootView.findViewById(id);
      if (ivOpen1 == null) {
        break missingId;
      }

      id = R.id.iv_open2;
      ImageView ivOpen2 = rootView.findViewById(id);
      if (ivOpen2 == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RoundTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityChangePwdBinding((LinearLayout) rootView, etPwd1, etPwd2, ivOpen1, ivOpen2,
          tvNext);
    }
    // Builds the message from the resource name, not the number, so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
