/*
 * Binds the activity_add_pen layout, exposing its fifteen required child views as typed final
 * fields. Both inflate overloads build the tree and delegate to bind. bind checks each id in a
 * fixed order and constructs the binding only when every view is found. A missing view ends the
 * process with an exception that names it, so no half-filled binding is produced.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenravik.notesinpen.R;

public final class ActivityAddPenBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMoshuiPinpai;

  @NonNull
  public final EditText etMoshuiYanse;

  @NonNull
  public final EditText etPinpai;

  @NonNull
  public final EditText etXinghao;

  @NonNull
  public final EditText etYanse;

  @NonNull
  public final LinearLayout llMoshui;

  @NonNull
  public final LinearLayoutCompat llPenNumber;

  @NonNull
  public final LinearLayout llXinghao;

  @NonNull
  public final RadioButton rbMore;

  @NonNull
  public final RadioButton rbOne;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddNumber;

  @NonNull
  public final TextView tvPenName;

  /**
   * Only bind calls this, passing views it has already found, so every field is non-null once
   * construction finishes.
   */
  private ActivityAddPenBinding(@NonNull LinearLayout rootView, @NonNull EditText etMoshuiPinpai,
      @NonNull EditText etMoshuiYanse, @NonNull EditText etPinpai, @NonNull EditText etXinghao,
      @NonNull EditText etYanse, @NonNull LinearLayout llMoshui,
      @NonNull LinearLayoutCompat llPenNumber, @NonNull LinearLayout llXinghao,
      @NonNull RadioButton rbMore, @NonNull RadioButton rbOne,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rg, @NonNull TextView tvAdd,
      @NonNull TextView tvAddNumber, @NonNull TextView tvPenName) {
    this.rootView = rootView;
    this.etMoshuiPinpai = etMoshuiPinpai;
    this.etMoshuiYanse = etMoshuiYanse;
    this.etPinpai = etPinpai;
    this.etXinghao = etXinghao;
    this.etYanse = etYanse;
    this.llMoshui = llMoshui;
    this.llPenNumber = llPenNumber;
    this.llXinghao = llXinghao;
    this.rbMore = rbMore;
    this.rbOne = rbOne;
    this.recyclerView = recyclerView;
    this.rg = rg;
    this.tvAdd = tvAdd;
    this.tvAddNumber = tvAddNumber;
    this.tvPenName = tvPenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityAddPenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so the value returned here is always
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_add_pen, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the fifteen ids from et_moshui_pinpai to tv_pen_name in order and throws on the first
   * one that findViewById cannot find under rootView.
   */
  @NonNull
  public static ActivityAddPenBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the current view; for example, if
      // rb_one is absent, the nine lookups before it succeed, id is left as R.id.rb_one, and the
      // message names it.
      id = R.id.et_moshui_pinpai;
      EditText etMoshuiPinpai = rootView.findViewById(id);
      if (etMoshuiPinpai == null) {
        break missingId;
      }

      id = R.id.et_moshui_yanse;
      EditText etMoshuiYanse = rootView.findViewById(id);
      if (etMoshuiYanse == null) {
        break missingId;
      }

      id = R.id.et_pinpai;
      EditText etPinpai = rootView.findViewById(id);
      if (etPinpai == null) {
        break missingId;
      }

      id = R.id.et_xinghao;
      EditText etXinghao = rootView.findViewById(id);
      if (etXinghao == null) {
        break missingId;
      }

      id = R.id.et_yanse;
      EditText etYanse = rootView.findViewById(id);
      if (etYanse == null) {
        break missingId;
      }

      id = R.id.ll_moshui;
      LinearLayout llMoshui = rootView.findViewById(id);
      if (llMoshui == null) {
        break missingId;
      }

      id = R.id.ll_pen_number;
      LinearLayoutCompat llPenNumber = rootView.findViewById(id);
      if (llPenNumber == null) {
        break missingId;
      }

      id = R.id.ll_xinghao;
      LinearLayout llXinghao = rootView.findViewById(id);
      if (llXinghao == null) {
        break missingId;
      }

      id = R.id.rb_more;
      RadioButton rbMore = rootView.findViewById(id);
      if (rbMore == null) {
        break missingId;
      }

      id = R.id.rb_one;
      RadioButton rbOne = rootView.findViewById(id);
      if (rbOne == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_add_number;
      TextView tvAddNumber = rootView.findViewById(id);
      if (tvAddNumber == null) {
        break missingId;
      }

      id = R.id.tv_pen_name;
      TextView tvPenName = rootView.findViewById(id);
      if (tvPenName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast still fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityAddPenBinding((LinearLayout) rootView, etMoshuiPinpai, etMoshuiYanse,
          etPinpai, etXinghao, etYanse, llMoshui, llPenNumber, llXinghao, rbMore, rbOne,
          recyclerView, rg, tvAdd, tvAddNumber, tvPenName);
    }
    // getResourceName gives the id's full package:type/entry name, which is more useful in the
    // message than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
