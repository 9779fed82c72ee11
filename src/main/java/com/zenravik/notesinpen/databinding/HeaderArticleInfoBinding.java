/*
 * Binds R.layout.header_article_info to an object holding its RelativeLayout root and eleven child
 * views: a RoundImageView, two LinearLayoutCompat containers, three RoundTextViews and five
 * TextViews. Both inflate methods inflate the layout and then call bind; bind can also wrap a tree
 * that already exists. bind looks up the ids in the order the fields are declared, throws at the
 * first one that is absent, and otherwise passes all eleven to the private constructor, so no
 * field is ever null.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class HeaderArticleInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final LinearLayoutCompat llImg;

  @NonNull
  public final LinearLayoutCompat llSellouts;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundTextView tvIsSellout;

  @NonNull
  public final RoundTextView tvLink;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPushTime;

  @NonNull
  public final RoundTextView tvSellouts;

  @NonNull
  public final TextView tvSelloutsNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the references found by bind; nothing here checks them again, because bind has already
   * rejected any null.
   */
  private HeaderArticleInfoBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView iv,
      @NonNull LinearLayoutCompat llImg, @NonNull LinearLayoutCompat llSellouts,
      @NonNull TextView tvContent, @NonNull RoundTextView tvIsSellout,
      @NonNull RoundTextView tvLink, @NonNull TextView tvPrice, @NonNull TextView tvPushTime,
      @NonNull RoundTextView tvSellouts, @NonNull TextView tvSelloutsNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.llImg = llImg;
    this.llSellouts = llSellouts;
    this.tvContent = tvContent;
    this.tvIsSellout = tvIsSellout;
    this.tvLink = tvLink;
    this.tvPrice = tvPrice;
    this.tvPushTime = tvPushTime;
    this.tvSellouts = tvSellouts;
    this.tvSelloutsNumber = tvSelloutsNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root instance that bind received, not a new view.
    return rootView;
  }

  @NonNull
  public static HeaderArticleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; if attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.header_article_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderArticleInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv;
      RoundImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_img;
      // Each lookup is typed by the variable it is assigned to, so an id that matches a view of
      // another class throws ClassCastException, not NullPointerException.
      LinearLayoutCompat llImg = rootView.findViewById(id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.ll_sellouts;
      LinearLayoutCompat llSellouts = rootView.findViewById(id);
      if (llSellouts == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_is_sellout;
      // tv_is_sellout, tv_link and tv_sellouts must be RoundTextViews, while the other text ids
      // only need to be TextViews.
      RoundTextView tvIsSellout = rootView.findViewById(id);
      if (tvIsSellout == null) {
        break missingId;
      }

      id = R.id.tv_link;
      RoundTextView tvLink = rootView.findViewById(id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_push_time;
      TextView tvPushTime = rootView.findViewById(id);
      if (tvPushTime == null) {
        break missingId;
      }

      id = R.id.tv_sellouts;
      RoundTextView tvSellouts = rootView.findViewById(id);
      if (tvSellouts == null) {
        break missingId;
      }

      id = R.id.tv_sellouts_number;
      // tv_sellouts_number is checked after tv_sellouts; if both are missing, only tv_sellouts is
      // named.
      TextView tvSelloutsNumber = rootView.findViewById(id);
      if (tvSelloutsNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eleven lookups have passed.
      return new HeaderArticleInfoBinding((RelativeLayout) rootView, iv, llImg, llSellouts,
          tvContent, tvIsSellout, tvLink, tvPrice, tvPushTime, tvSellouts, tvSelloutsNumber,
          tvTitle);
    }
    // The message appends the resource name of the id that failed, so a layout change that drops
    // tv_title surfaces at bind time rather than later when the field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
