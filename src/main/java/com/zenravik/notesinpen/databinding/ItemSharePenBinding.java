/*
 * Holds typed references to the views of the item_share_pen layout. inflate creates the tree from
 * R.layout.item_share_pen and passes its root to bind. bind looks up six children by id, from
 * iv_icon to tv_title, throws for the first one absent, and otherwise builds the binding with the
 * root cast to RelativeLayout.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.zenravik.notesinpen.R;

public final class ItemSharePenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RoundImageView from the roundcorners library; the layout must use that class at
   * iv_icon, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivIcon;

  /**
   * Declared as a plain ImageView, so bind checks only that a view with rb_check exists and is an
   * ImageView.
   */
  @NonNull
  public final ImageView rbCheck;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvMoshui;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemSharePenBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView ivIcon,
      @NonNull ImageView rbCheck, @NonNull TextView tvColor, @NonNull TextView tvMoshui,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rbCheck = rbCheck;
    this.tvColor = tvColor;
    this.tvMoshui = tvMoshui;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharePenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root itself when asked, so attachToParent true
   * requires a non-null parent.
   */
  @NonNull
  public static ItemSharePenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_pen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharePenBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Example: if tv_moshui is missing, iv_icon, rb_check and tv_color are found first, id stops
    // at R.id.tv_moshui, and tv_status and tv_title are skipped.
    missingId: {
      id = R.id.iv_icon;
      RoundImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rb_check;
      ImageView rbCheck = rootView.findViewById(id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_moshui;
      TextView tvMoshui = rootView.findViewById(id);
      if (tvMoshui == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSharePenBinding((RelativeLayout) rootView, ivIcon, rbCheck, tvColor, tvMoshui,
          tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
