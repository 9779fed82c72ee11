/*
 * Gives typed access to the seventeen required child views of the activity_add_article_quan
 * layout. Callers either inflate the layout through one of the inflate overloads or pass an
 * existing root to bind. Both paths end in bind, which resolves every id under the root before it
 * constructs anything. The fields are final, so a binding keeps pointing at the same views for its
 * whole life.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundLinearLayout;
import com.zenravik.notesinpen.R;

public final class ActivityAddArticleQuanBinding implements ViewBinding {
  /**
   * The LinearLayout handed to bind, returned by getRoot and not exposed otherwise.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBiaoti;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final RoundImageView ivPen;

  @NonNull
  public final LinearLayoutCompat llHint;

  @NonNull
  public final RoundLinearLayout llPen;

  @NonNull
  public final LinearLayoutCompat llSelectPen;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvImgNumber;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPenInk;

  @NonNull
  public final TextView tvPenName;

  @NonNull
  public final TextView tvPush;

  /**
   * tvTips is bound as a LinearLayoutCompat, not a TextView, so code using it must treat it as a
   * container.
   */
  @NonNull
  public final LinearLayoutCompat tvTips;

  /**
   * tv_vip is looked up into an ImageView field, so the layout's view with that id has to be an
   * ImageView.
   */
  @NonNull
  public final ImageView tvVip;

  /**
   * Reachable only from bind, after each of the seventeen lookups has returned a non-null view.
   */
  private ActivityAddArticleQuanBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBiaoti, @NonNull EditText etContent, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivHeader, @NonNull RoundImageView ivPen,
      @NonNull LinearLayoutCompat llHint, @NonNull RoundLinearLayout llPen,
      @NonNull LinearLayoutCompat llSelectPen, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvColor, @NonNull TextView tvImgNumber, @NonNull TextView tvNick,
      @NonNull TextView tvPenInk, @NonNull TextView tvPenName, @NonNull TextView tvPush,
      @NonNull LinearLayoutCompat tvTips, @NonNull ImageView tvVip) {
    this.rootView = rootView;
    this.etBiaoti = etBiaoti;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivPen = ivPen;
    this.llHint = llHint;
    this.llPen = llPen;
    this.llSelectPen = llSelectPen;
    this.recyclerView = recyclerView;
    this.tvColor = tvColor;
    this.tvImgNumber = tvImgNumber;
    this.tvNick = tvNick;
    this.tvPenInk = tvPenInk;
    this.tvPenName = tvPenName;
    this.tvPush = tvPush;
    this.tvTips = tvTips;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddArticleQuanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, leaving the caller to place
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddArticleQuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the layout's own root; with true it would
    // return parent, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_add_article_quan, parent, false);
    // parent must be non-null on this branch because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seventeen ids in order and stops at the first miss, so only one missing view is
   * reported even if several are absent.
   */
  @NonNull
  public static ActivityAddArticleQuanBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break carries it out; for example, if
      // ll_hint is missing, et_biaoti through iv_pen pass and the error names ll_hint.
      id = R.id.et_biaoti;
      EditText etBiaoti = rootView.findViewById(id);
      if (etBiaoti == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_pen;
      RoundImageView ivPen = rootView.findViewById(id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayoutCompat llHint = rootView.findViewById(id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.ll_pen;
      RoundLinearLayout llPen = rootView.findViewById(id);
      if (llPen == null) {
        break missingId;
      }

      id = R.id.ll_select_pen;
      LinearLayoutCompat llSelectPen = rootView.findViewById(id);
      if (llSelectPen == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_img_number;
      TextView tvImgNumber = rootView.findViewById(id);
      if (tvImgNumber == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_pen_ink;
      TextView tvPenInk = rootView.findViewById(id);
      if (tvPenInk == null) {
        break missingId;
      }

      id = R.id.tv_pen_name;
      TextView tvPenName = rootView.findViewById(id);
      if (tvPenName == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = rootView.findViewById(id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      LinearLayoutCompat tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ImageView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after all lookups
      // have passed.
      return new ActivityAddArticleQuanBinding((LinearLayout) rootView, etBiaoti, etContent, ivBack,
          ivHeader, ivPen, llHint, llPen, llSelectPen, recyclerView, tvColor, tvImgNumber, tvNick,
          tvPenInk, tvPenName, tvPush, tvTips, tvVip);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose message ends with the resource name
    // found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
