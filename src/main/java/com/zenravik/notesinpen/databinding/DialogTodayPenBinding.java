/*
 * Binds the dialog_today_pen layout to typed view references. The inflate overloads build the view
 * tree from that layout and pass its root to bind. bind finds thirteen child views by ID and
 * stores them in final fields next to the RelativeLayout root. Callers can inflate fresh, or call
 * bind on a tree already inflated from the same layout. The binding is all or nothing: if any
 * child is absent, bind throws and no instance is made.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class DialogTodayPenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final LinearLayoutCompat main;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbUse;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RoundTextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvZanzhu;

  private DialogTodayPenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundImageView ivIcon, @NonNull LinearLayoutCompat main, @NonNull RadioButton rbAll,
      @NonNull RadioButton rbUse, @NonNull RadioGroup rg, @NonNull TextView tips,
      @NonNull TextView tvBrand, @NonNull TextView tvDesc, @NonNull RoundTextView tvOk,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvZanzhu) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.main = main;
    this.rbAll = rbAll;
    this.rbUse = rbUse;
    this.rg = rg;
    this.tips = tips;
    this.tvBrand = tvBrand;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvZanzhu = tvZanzhu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTodayPenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTodayPenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, which is what bind needs. A non-null parent still supplies the
    // root's layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.dialog_today_pen, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTodayPenBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup; when a lookup fails, the block exits with it still set, so the
    // error names exactly that view.
    int id;
    // Each failed lookup breaks out to the throw below, and reaching the return means all thirteen
    // were found. Lookups run in field order, so if both iv_close and tv_ok are absent, the
    // message names iv_close.
    missingId: {
      id = R.id.iv_close;
      // findViewById searches rootView and all its descendants, so a match at any depth passes the
      // check.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayoutCompat main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_use;
      RadioButton rbUse = rootView.findViewById(id);
      if (rbUse == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = rootView.findViewById(id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      RoundTextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_zanzhu;
      TextView tvZanzhu = rootView.findViewById(id);
      if (tvZanzhu == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, as when bind gets
      // a view from another layout.
      return new DialogTodayPenBinding((RelativeLayout) rootView, ivClose, ivIcon, main, rbAll,
          rbUse, rg, tips, tvBrand, tvDesc, tvOk, tvTitle, tvType, tvZanzhu);
    }
    // Turns the numeric ID into its package:id/name resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
