/*
 * Binds the item_home2 layout, a RelativeLayout root with one rounded image and three text views,
 * to final fields. Control follows one path: inflate creates the tree, bind checks all four IDs in
 * turn, and only a complete set reaches the constructor.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.zenravik.notesinpen.R;

public final class ItemHome2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvMoshui;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, so no instance can hold a reference that failed to resolve.
   */
  private ItemHome2Binding(@NonNull RelativeLayout rootView, @NonNull RoundImageView ivIcon,
      @NonNull TextView tvColor, @NonNull TextView tvMoshui, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvColor = tvColor;
    this.tvMoshui = tvMoshui;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree, so the caller must place getRoot() into a container, and the
    // root has no layout params from a parent until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHome2Binding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_icon;
      RoundImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Succeeds only if the outermost element of item_home2 is a RelativeLayout; otherwise the
      // cast throws ClassCastException instead of the missing-view error.
      return new ItemHome2Binding((RelativeLayout) rootView, ivIcon, tvColor, tvMoshui, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
