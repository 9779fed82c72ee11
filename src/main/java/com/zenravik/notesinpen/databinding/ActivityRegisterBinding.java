/*
 * Wraps the registration screen layout, exposing nine child views (three EditText fields, two
 * image views, a LinearLayout, two RoundTextView fields and a TextView) as final fields. Callers
 * obtain it from inflate, which builds R.layout.activity_register and forwards the tree to bind,
 * or from bind on an existing tree. bind checks each id in a fixed order and creates the object
 * only when none is missing, so every field is non-null afterwards; otherwise it throws naming the
 * first id not found.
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cb;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone1;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final LinearLayout llCodeLogin;

  @NonNull
  public final RoundTextView tvNext;

  @NonNull
  public final RoundTextView tvSendCode;

  /**
   * Stores the references as given, because bind has already checked each one for null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView cb,
      @NonNull EditText etCode, @NonNull EditText etPhone1, @NonNull EditText etPwd,
      @NonNull ImageView ivBack, @NonNull ImageView ivOpen, @NonNull LinearLayout llCodeLogin,
      @NonNull RoundTextView tvNext, @NonNull RoundTextView tvSendCode) {
    this.rootView = rootView;
    this.cb = cb;
    this.etCode = etCode;
    this.etPhone1 = etPhone1;
    this.etPwd = etPwd;
    this.ivBack = ivBack;
    this.ivOpen = ivOpen;
    this.llCodeLogin = llCodeLogin;
    this.tvNext = tvNext;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree unattached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind, while the optional parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, so a break carries the missing id out of the
    // block; for a layout with cb, et_code and et_phone_1 but lacking et_pwd, the exception names
    // et_pwd.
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

      id = R.id.et_pwd;
      EditText etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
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

      id = R.id.tv_next;
      RoundTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      RoundTextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, cb, etCode, etPhone1, etPwd,
          ivBack, ivOpen, llCodeLogin, tvNext, tvSendCode);
    }
    // getResourceName gives the id's package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
