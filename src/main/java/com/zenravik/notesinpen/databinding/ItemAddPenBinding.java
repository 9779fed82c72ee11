/*
 * Collects the views of the item_add_pen layout: four EditText fields, an add icon, a
 * RoundLinearLayout and two plain LinearLayouts under a RelativeLayout root. The inflate overloads
 * create the tree and pass it to bind. bind resolves the eight children in order and stops at the
 * first missing one with a NullPointerException. Every field is final and non-null once an
 * instance exists.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundLinearLayout;
import com.zenravik.notesinpen.R;

public final class ItemAddPenBinding implements ViewBinding {
  /**
   * Root of the layout, cast in bind, so the layout must have a RelativeLayout at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four EditText fields expose editable input. Their current text is read from the views
   * themselves, since this class stores no copy.
   */
  @NonNull
  public final EditText etMoshuiPinpai;

  @NonNull
  public final EditText etMoshuiYanse;

  @NonNull
  public final EditText etXinghao;

  @NonNull
  public final EditText etYanse;

  @NonNull
  public final ImageView ivAdd;

  /**
   * The view at ll_add must be a RoundLinearLayout, not just any LinearLayout, or the typed lookup
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RoundLinearLayout llAdd;

  @NonNull
  public final LinearLayout llMoshui;

  @NonNull
  public final LinearLayout llXinghao;

  /**
   * Only bind calls this, after confirming all eight references.
   */
  private ItemAddPenBinding(@NonNull RelativeLayout rootView, @NonNull EditText etMoshuiPinpai,
      @NonNull EditText etMoshuiYanse, @NonNull EditText etXinghao, @NonNull EditText etYanse,
      @NonNull ImageView ivAdd, @NonNull RoundLinearLayout llAdd, @NonNull LinearLayout llMoshui,
      @NonNull LinearLayout llXinghao) {
    this.rootView = rootView;
    this.etMoshuiPinpai = etMoshuiPinpai;
    this.etMoshuiYanse = etMoshuiYanse;
    this.etXinghao = etXinghao;
    this.etYanse = etYanse;
    this.ivAdd = ivAdd;
    this.llAdd = llAdd;
    this.llMoshui = llMoshui;
    this.llXinghao = llXinghao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPenBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, while the parent still shapes its layout
    // params. The addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_add_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPenBinding bind(@NonNull View rootView) {
    int id;
    // The ID is written before each search, so a break carries the failing ID out of the block.
    // For example, if et_xinghao is absent, id equals R.id.et_xinghao and the later IDs are not
    // searched.
    missingId: {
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

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ll_add;
      RoundLinearLayout llAdd = rootView.findViewById(id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_moshui;
      LinearLayout llMoshui = rootView.findViewById(id);
      if (llMoshui == null) {
        break missingId;
      }

      id = R.id.ll_xinghao;
      LinearLayout llXinghao = rootView.findViewById(id);
      if (llXinghao == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root other than RelativeLayout.
      return new ItemAddPenBinding((RelativeLayout) rootView, etMoshuiPinpai, etMoshuiYanse,
          etXinghao, etYanse, ivAdd, llAdd, llMoshui, llXinghao);
    }
    // Reports only the first missing ID, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
