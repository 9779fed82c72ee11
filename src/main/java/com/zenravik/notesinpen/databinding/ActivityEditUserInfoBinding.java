/*
 * Binds the activity_edit_user_info layout to ten views: three EditText fields, a CircleImageView,
 * two LinearLayout fields, two RadioButton fields, a TextView and a RoundTextView, all under a
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind resolves the
 * ten ids in declaration order and either builds the binding with all of them or throws, naming
 * the first id it could not find. The instance stores only these references.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class ActivityEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGexingqianming;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final EditText etYqm;

  /**
   * Must be a CircleImageView or a subclass; a plain ImageView with id iv_header would make bind
   * throw a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHeader;

  /**
   * llSex and llYqm are bound as LinearLayout, so those ids must belong to LinearLayout views (or
   * subclasses), not to other ViewGroup types.
   */
  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llYqm;

  /**
   * rbNan and rbNv are bound as two independent RadioButton references.
   */
  @NonNull
  public final RadioButton rbNan;

  @NonNull
  public final RadioButton rbNv;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final RoundTextView tvChangeHeader;

  /**
   * Only bind calls this, after all ten lookups succeed, so every field is non-null.
   */
  private ActivityEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etGexingqianming, @NonNull EditText etNick, @NonNull EditText etYqm,
      @NonNull CircleImageView ivHeader, @NonNull LinearLayout llSex, @NonNull LinearLayout llYqm,
      @NonNull RadioButton rbNan, @NonNull RadioButton rbNv, @NonNull TextView tvAdd,
      @NonNull RoundTextView tvChangeHeader) {
    this.rootView = rootView;
    this.etGexingqianming = etGexingqianming;
    this.etNick = etNick;
    this.etYqm = etYqm;
    this.ivHeader = ivHeader;
    this.llSex = llSex;
    this.llYqm = llYqm;
    this.rbNan = rbNan;
    this.rbNv = rbNv;
    this.tvAdd = tvAdd;
    this.tvChangeHeader = tvChangeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the return value is always the layout root; parent, when
    // given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookup order is et_gexingqianming, et_nick, et_yqm, iv_header, ll_sex, ll_yqm, rb_nan,
    // rb_nv, tv_add, tv_change_header. If, for example, et_yqm and tv_add are both absent, only
    // et_yqm is reported.
    missingId: {
      id = R.id.et_gexingqianming;
      EditText etGexingqianming = rootView.findViewById(id);
      if (etGexingqianming == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = rootView.findViewById(id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.et_yqm;
      EditText etYqm = rootView.findViewById(id);
      if (etYqm == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      // Each lookup assigns to a typed local, so a view with this id but a different class causes
      // a ClassCastException, not a missing-view report.
      id = R.id.ll_sex;
      LinearLayout llSex = rootView.findViewById(id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_yqm;
      LinearLayout llYqm = rootView.findViewById(id);
      if (llYqm == null) {
        break missingId;
      }

      id = R.id.rb_nan;
      RadioButton rbNan = rootView.findViewById(id);
      if (rbNan == null) {
        break missingId;
      }

      id = R.id.rb_nv;
      RadioButton rbNv = rootView.findViewById(id);
      if (rbNv == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_change_header;
      RoundTextView tvChangeHeader = rootView.findViewById(id);
      if (tvChangeHeader == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityEditUserInfoBinding((LinearLayout) rootView, etGexingqianming, etNick,
          etYqm, ivHeader, llSex, llYqm, rbNan, rbNv, tvAdd, tvChangeHeader);
    }
    // The message carries the resource name, for instance package:id/et_gexingqianming, rather
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
