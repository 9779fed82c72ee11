/*
 * Binds the frag_mine layout, whose root is a ScrollView, to twenty child views found by ID:
 * ImageViews, a CircleImageView, LinearLayouts, TextViews and a RoundTextView. inflate builds the
 * tree and routes its root through bind. bind looks up every child in field order and returns a
 * binding only when all twenty exist; otherwise it throws, naming the first ID not found. All
 * fields are final and set once in the constructor, so a binding refers to one view tree for its
 * whole life.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class FragMineBinding implements ViewBinding {
  /**
   * A ScrollView hosts a single direct child, so all twenty views below sit inside that child and
   * are reached by findViewById's recursive search.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llEditInfo;

  @NonNull
  public final LinearLayout llFabu;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llMyMsg;

  @NonNull
  public final LinearLayout llMyPush;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTuijian;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvExpiredate;

  @NonNull
  public final TextView tvGexingqianming;

  @NonNull
  public final RoundTextView tvLogout;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVip;

  /**
   * Takes the views in the same order bind finds them. Only bind calls this, so every argument has
   * already been checked for null.
   */
  private FragMineBinding(@NonNull ScrollView rootView, @NonNull CircleImageView ivHeader,
      @NonNull ImageView ivMsg, @NonNull ImageView ivSex, @NonNull LinearLayout llCollection,
      @NonNull LinearLayout llEditInfo, @NonNull LinearLayout llFabu, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llMyMsg, @NonNull LinearLayout llMyPush, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llTuijian, @NonNull LinearLayout llVersion, @NonNull LinearLayout llVip,
      @NonNull TextView tvBuy, @NonNull TextView tvExpiredate, @NonNull TextView tvGexingqianming,
      @NonNull RoundTextView tvLogout, @NonNull TextView tvNick, @NonNull TextView tvVersion,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.ivMsg = ivMsg;
    this.ivSex = ivSex;
    this.llCollection = llCollection;
    this.llEditInfo = llEditInfo;
    this.llFabu = llFabu;
    this.llFeedback = llFeedback;
    this.llMyMsg = llMyMsg;
    this.llMyPush = llMyPush;
    this.llSetting = llSetting;
    this.llTuijian = llTuijian;
    this.llVersion = llVersion;
    this.llVip = llVip;
    this.tvBuy = tvBuy;
    this.tvExpiredate = tvExpiredate;
    this.tvGexingqianming = tvGexingqianming;
    this.tvLogout = tvLogout;
    this.tvNick = tvNick;
    this.tvVersion = tvVersion;
    this.tvVip = tvVip;
  }

  /**
   * Returns the ScrollView given to bind, the view a host places on screen.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root. A non-null parent still
    // gives it matching layout params, and addView below attaches it only on request.
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup; after a failed lookup it still holds that ID, which is how the
    // error message knows which view was missing.
    int id;
    // Each of the twenty checks breaks out on null, and only when all pass does control reach the
    // return. For example, a tree lacking both ll_vip and tv_logout reports ll_vip, since ll_vip
    // is checked first.
    missingId: {
      id = R.id.iv_header;
      // findViewById searches the whole subtree, so the view may sit at any depth under the
      // ScrollView.
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      ImageView ivMsg = rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = rootView.findViewById(id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = rootView.findViewById(id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_edit_info;
      LinearLayout llEditInfo = rootView.findViewById(id);
      if (llEditInfo == null) {
        break missingId;
      }

      id = R.id.ll_fabu;
      LinearLayout llFabu = rootView.findViewById(id);
      if (llFabu == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = rootView.findViewById(id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_my_msg;
      LinearLayout llMyMsg = rootView.findViewById(id);
      if (llMyMsg == null) {
        break missingId;
      }

      id = R.id.ll_my_push;
      LinearLayout llMyPush = rootView.findViewById(id);
      if (llMyPush == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_tuijian;
      LinearLayout llTuijian = rootView.findViewById(id);
      if (llTuijian == null) {
        break missingId;
      }

      id = R.id.ll_version;
      LinearLayout llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_expiredate;
      TextView tvExpiredate = rootView.findViewById(id);
      if (tvExpiredate == null) {
        break missingId;
      }

      id = R.id.tv_gexingqianming;
      TextView tvGexingqianming = rootView.findViewById(id);
      if (tvGexingqianming == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      RoundTextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ScrollView, for
      // instance a view from another layout.
      return new FragMineBinding((ScrollView) rootView, ivHeader, ivMsg, ivSex, llCollection,
          llEditInfo, llFabu, llFeedback, llMyMsg, llMyPush, llSetting, llTuijian, llVersion, llVip,
          tvBuy, tvExpiredate, tvGexingqianming, tvLogout, tvNick, tvVersion, tvVip);
    }
    // Converts the numeric ID to its package:id/name resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
