/*
 * Binds the item_add_article_img layout: a RelativeLayout root with four children, namely an
 * image, a plain LinearLayout, a RoundRelativeLayout and a TextView. Callers inflate it through
 * one of the inflate methods, or hand an existing tree to bind. bind checks the children in a
 * fixed order and either returns a complete binding or throws.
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
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundRelativeLayout;
import com.zenravik.notesinpen.R;

public final class ItemAddArticleImgBinding implements ViewBinding {
  /**
   * The root view. bind casts to RelativeLayout, so the layout must keep that root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final RoundRelativeLayout rlImage;

  @NonNull
  public final TextView tvImgNumber;

  /**
   * Private so that instances are built only through bind, where every view has already been
   * checked for null.
   */
  private ItemAddArticleImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llImage, @NonNull RoundRelativeLayout rlImage,
      @NonNull TextView tvImgNumber) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llImage = llImage;
    this.rlImage = rlImage;
    this.tvImgNumber = tvImgNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddArticleImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddArticleImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done manually below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_add_article_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddArticleImgBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the ID that returned null. For
    // example, a missing rl_image leaves id at R.id.rl_image, and tv_img_number is never searched.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = rootView.findViewById(id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RoundRelativeLayout rlImage = rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tv_img_number;
      TextView tvImgNumber = rootView.findViewById(id);
      if (tvImgNumber == null) {
        break missingId;
      }

      // Runs only after all four views were found.
      return new ItemAddArticleImgBinding((RelativeLayout) rootView, ivImage, llImage, rlImage,
          tvImgNumber);
    }
    // The thrown message carries the full resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
