/*
 * Gives typed access to the views of the activity_articel_info layout, so callers do not need
 * repeated id lookups. A caller gets an instance in one of two ways: from inflate, which inflates
 * the layout and passes its root to bind, or from bind directly with a view that is already
 * inflated. bind resolves seventeen views by id under that root and passes them, with the root, to
 * the private constructor. The instance keeps only these references, and getRoot returns the root.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravik.notesinpen.R;

public final class ActivityArticelInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout because bind
   * casts the inflated root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDianzan;

  /**
   * Typed CircleImageView, so the view with id iv_header must be a CircleImageView or a subclass
   * of it; otherwise the assignment in bind fails with a ClassCastException rather than being
   * reported as missing.
   */
  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPl;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShoucang;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlCollect;

  /**
   * tvCollectNumber, tvLikeNumber and tvPlNumber are typed RoundTextView, so each matching view in
   * the layout must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final RoundTextView tvCollectNumber;

  @NonNull
  public final RoundTextView tvLikeNumber;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final RoundTextView tvPlNumber;

  @NonNull
  public final TextView tvPushTime;

  @NonNull
  public final TextView tvSay;

  /**
   * Typed ImageView despite its prefix, so the view with id tv_vip must be an ImageView or a
   * subclass of it.
   */
  @NonNull
  public final ImageView tvVip;

  /**
   * Private, so instances come only from bind, and bind calls it only after every lookup returned
   * non-null; every public field is therefore non-null.
   */
  private ActivityArticelInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDianzan, @NonNull CircleImageView ivHeader, @NonNull ImageView ivMore,
      @NonNull ImageView ivPl, @NonNull ImageView ivShare, @NonNull ImageView ivShoucang,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlCollect, @NonNull RoundTextView tvCollectNumber,
      @NonNull RoundTextView tvLikeNumber, @NonNull TextView tvNick,
      @NonNull RoundTextView tvPlNumber, @NonNull TextView tvPushTime, @NonNull TextView tvSay,
      @NonNull ImageView tvVip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDianzan = ivDianzan;
    this.ivHeader = ivHeader;
    this.ivMore = ivMore;
    this.ivPl = ivPl;
    this.ivShare = ivShare;
    this.ivShoucang = ivShoucang;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlCollect = rlCollect;
    this.tvCollectNumber = tvCollectNumber;
    this.tvLikeNumber = tvLikeNumber;
    this.tvNick = tvNick;
    this.tvPlNumber = tvPlNumber;
    this.tvPushTime = tvPushTime;
    this.tvSay = tvSay;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticelInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root element produce no
    // LayoutParams, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams for the root.
    // Attaching is done separately below so that the returned view is the layout's root; with
    // attachToRoot true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.activity_articel_info, parent, false);
    if (attachToParent) {
      // Precondition: if attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticelInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before its null check. When a break fires, id therefore
    // holds the view that was not found. If several views are missing, the one reported is the
    // earliest in this order.
    missingId: {
      id = R.id.iv_back;
      // findViewById searches rootView itself and all its descendants. The result is cast to the
      // local variable's type, so a view with the right id but the wrong class throws a
      // ClassCastException here.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_dianzan;
      ImageView ivDianzan = rootView.findViewById(id);
      if (ivDianzan == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pl;
      ImageView ivPl = rootView.findViewById(id);
      if (ivPl == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_shoucang;
      ImageView ivShoucang = rootView.findViewById(id);
      if (ivShoucang == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_collect;
      RelativeLayout rlCollect = rootView.findViewById(id);
      if (rlCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect_number;
      RoundTextView tvCollectNumber = rootView.findViewById(id);
      if (tvCollectNumber == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      RoundTextView tvLikeNumber = rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_pl_number;
      RoundTextView tvPlNumber = rootView.findViewById(id);
      if (tvPlNumber == null) {
        break missingId;
      }

      id = R.id.tv_push_time;
      TextView tvPushTime = rootView.findViewById(id);
      if (tvPushTime == null) {
        break missingId;
      }

      id = R.id.tv_say;
      TextView tvSay = rootView.findViewById(id);
      if (tvSay == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ImageView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast throws a ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityArticelInfoBinding((LinearLayout) rootView, ivBack, ivDianzan, ivHeader,
          ivMore, ivPl, ivShare, ivShoucang, recyclerView, refreshLayout, rlCollect, tvCollectNumber,
          tvLikeNumber, tvNick, tvPlNumber, tvPushTime, tvSay, tvVip);
    }
    // Converts the numeric id to its full resource name, of the form package:id/entry. For
    // example, if iv_back is absent, the message ends in ":id/iv_back", naming the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning a partly filled binding, keeps the guarantee that no
    // public field is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
