/*
 * Wraps the login screen layout so callers reach its thirteen child views through typed final
 * fields instead of repeated lookups. A caller either uses inflate, which builds the tree from
 * R.layout.activity_login and hands it to bind, or calls bind on a tree that already exists. bind
 * looks each view up by id in a fixed order and runs the private constructor only when all are
 * found, so every public field is non-null once an instance exists. A missing view ends the lookup
 * at the first absent id and raises an exception naming that id.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

/**
 * Instances come only from bind, since the constructor is private; the class holds view references
 * and no other state.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which is how the ViewBinding interface exposes the
   * top-level view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cb;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone1;

  @NonNull
  public final EditText etPhone2;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LinearLayout llCodeLogin;

  @NonNull
  public final LinearLayout llPwdLogin;

  @NonNull
  public final TextView tvChangeCodeLogin;

  @NonNull
  public final TextView tvChengePwdLogin;

  @NonNull
  public final RoundTextView tvNext;

  @NonNull
  public final RoundTextView tvPwdLogin;

  @NonNull
  public final RoundTextView tvSendCode;

  /**
   * Stores the views it is handed without checking them, because bind has already rejected null
   * for each one.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView cb,
      @NonNull EditText etCode, @NonNull EditText etPhone1, @NonNull EditText etPhone2,
      @NonNull EditText etPwd, @NonNull ImageView ivOpen, @NonNull LinearLayout llCodeLogin,
      @NonNull LinearLayout llPwdLogin, @NonNull TextView tvChangeCodeLogin,
      @NonNull TextView tvChengePwdLogin, @NonNull RoundTextView tvNext,
      @NonNull RoundTextView tvPwdLogin, @NonNull RoundTextView tvSendCode) {
    this.rootView = rootView;
    this.cb = cb;
    this.etCode = etCode;
    this.etPhone1 = etPhone1;
    this.etPhone2 = etPhone2;
    this.etPwd = etPwd;
    this.ivOpen = ivOpen;
    this.llCodeLogin = llCodeLogin;
    this.llPwdLogin = llPwdLogin;
    this.tvChangeCodeLogin = tvChangeCodeLogin;
    this.tvChengePwdLogin = tvChengePwdLogin;
    this.tvNext = tvNext;
    this.tvPwdLogin = tvPwdLogin;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and is
    // not attached; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with false so that the call returns the layout's own root
    // rather than the parent; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // Attachment is done by hand here, so a true flag with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each break leaves the block with id set to the first missing view in this order; for
    // example, if et_phone_2 is absent, cb, et_code and et_phone_1 pass, id equals
    // R.id.et_phone_2, and the message ends with that resource name.
    missingId: {
      id = R.id.cb;
      TextView cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone_1;
      EditText etPhone1 = rootView.findViewById(id);
      if (etPhone1 == null) {
        break missingId;
      }

      id = R.id.et_phone_2;
      EditText etPhone2 = rootView.findViewById(id);
      if (etPhone2 == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.ll_code_login;
      LinearLayout llCodeLogin = rootView.findViewById(id);
      if (llCodeLogin == null) {
        break missingId;
      }

      id = R.id.ll_pwd_login;
      LinearLayout llPwdLogin = rootView.findViewById(id);
      if (llPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_change_code_login;
      TextView tvChangeCodeLogin = rootView.findViewById(id);
      if (tvChangeCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_chenge_pwd_login;
      TextView tvChengePwdLogin = rootView.findViewById(id);
      if (tvChengePwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RoundTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      RoundTextView tvPwdLogin = rootView.findViewById(id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      RoundTextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, cb, etCode, etPhone1, etPhone2,
          etPwd, ivOpen, llCodeLogin, llPwdLogin, tvChangeCodeLogin, tvChengePwdLogin, tvNext,
          tvPwdLogin, tvSendCode);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
