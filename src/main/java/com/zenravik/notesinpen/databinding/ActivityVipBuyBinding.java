/*
 * Binds the activity_vip_buy layout: two radio buttons, a RecyclerView, three text views and a
 * RoundTextView under a LinearLayout root. inflate builds the tree and delegates to bind, which
 * resolves the seven children in field order, throws naming the first missing id, and otherwise
 * casts the root and calls the private constructor.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class ActivityVipBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbNian;

  @NonNull
  public final RadioButton rbYue;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMoney;

  /**
   * Typed as RoundTextView, so the view with id tv_next in this layout must be that class; a plain
   * TextView there fails the cast in bind.
   */
  @NonNull
  public final RoundTextView tvNext;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvXy;

  private ActivityVipBuyBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbNian,
      @NonNull RadioButton rbYue, @NonNull RecyclerView recyclerView, @NonNull TextView tvMoney,
      @NonNull RoundTextView tvNext, @NonNull TextView tvVip, @NonNull TextView tvXy) {
    this.rootView = rootView;
    this.rbNian = rbNian;
    this.rbYue = rbYue;
    this.recyclerView = recyclerView;
    this.tvMoney = tvMoney;
    this.tvNext = tvNext;
    this.tvVip = tvVip;
    this.tvXy = tvXy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, if any, only supplies layout parameters, and addView
    // attaches it on request.
    View root = inflater.inflate(R.layout.activity_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBuyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Seven lookups in field order; with both rb_yue and tv_money missing, the block exits at
    // rb_yue and the message names that id.
    missingId: {
      id = R.id.rb_nian;
      RadioButton rbNian = rootView.findViewById(id);
      if (rbNian == null) {
        break missingId;
      }

      id = R.id.rb_yue;
      RadioButton rbYue = rootView.findViewById(id);
      if (rbYue == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // tv_next is also used by activity_vip; findViewById searches only this root and its
      // descendants, so the two layouts do not interfere.
      id = R.id.tv_next;
      RoundTextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_xy;
      TextView tvXy = rootView.findViewById(id);
      if (tvXy == null) {
        break missingId;
      }

      return new ActivityVipBuyBinding((LinearLayout) rootView, rbNian, rbYue, recyclerView,
          tvMoney, tvNext, tvVip, tvXy);
    }
    // getResourceName gives the package:id/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
