/*
 * Wraps the activity_add_article layout so callers reach its nineteen child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind resolves every required id under that root and fails at the first one
 * that is absent. The resulting object only holds references and never reassigns them after
 * construction, so one instance stays tied to one inflated tree.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundRelativeLayout;
import com.zenravik.notesinpen.R;

public final class ActivityAddArticleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etBiaoti;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etJiage;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivHeader;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final RadioButton rbXinbi;

  @NonNull
  public final RadioButton rbYouche;

  @NonNull
  public final RadioButton rbZhongcao;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final RoundRelativeLayout rlImage;

  @NonNull
  public final RecyclerView rvImgs;

  @NonNull
  public final TextView tvContentNumber;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPush;

  /**
   * Despite the tv prefix, the lookup for tv_vip is assigned to an ImageView, so the layout's view
   * with that id must be one.
   */
  @NonNull
  public final ImageView tvVip;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityAddArticleBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull EditText etBiaoti, @NonNull EditText etContent, @NonNull EditText etJiage,
      @NonNull EditText etLink, @NonNull ImageView ivBack, @NonNull CircleImageView ivHeader,
      @NonNull ImageView ivImage, @NonNull LinearLayout llImage, @NonNull RadioButton rbXinbi,
      @NonNull RadioButton rbYouche, @NonNull RadioButton rbZhongcao, @NonNull RadioGroup rg,
      @NonNull RoundRelativeLayout rlImage, @NonNull RecyclerView rvImgs,
      @NonNull TextView tvContentNumber, @NonNull TextView tvNick, @NonNull TextView tvPush,
      @NonNull ImageView tvVip) {
    this.rootView = rootView;
    this.cb = cb;
    this.etBiaoti = etBiaoti;
    this.etContent = etContent;
    this.etJiage = etJiage;
    this.etLink = etLink;
    this.ivBack = ivBack;
    this.ivHeader = ivHeader;
    this.ivImage = ivImage;
    this.llImage = llImage;
    this.rbXinbi = rbXinbi;
    this.rbYouche = rbYouche;
    this.rbZhongcao = rbZhongcao;
    this.rg = rg;
    this.rlImage = rlImage;
    this.rvImgs = rvImgs;
    this.tvContentNumber = tvContentNumber;
    this.tvNick = tvNick;
    this.tvPush = tvPush;
    this.tvVip = tvVip;
  }

  /**
   * Returns the same root on every call: the view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and the tree is left detached.
   */
  @NonNull
  public static ActivityAddArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds; if a view is missing, bind throws after the tree
   * has already been added to parent.
   */
  @NonNull
  public static ActivityAddArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching on its own, so it returns the inflated root
    // rather than parent, which is what bind needs; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_add_article, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in a fixed order and builds the binding only when all
   * nineteen are found; otherwise it throws.
   */
  @NonNull
  public static ActivityAddArticleBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error code below.
    missingId: {
      // id is set before each lookup, so at a break it names the view that failed; for example, if
      // et_link is absent, the checks for cb through et_content pass and the message reports
      // et_link.
      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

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

      id = R.id.et_jiage;
      EditText etJiage = rootView.findViewById(id);
      if (etJiage == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = rootView.findViewById(id);
      if (etLink == null) {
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

      id = R.id.rb_xinbi;
      RadioButton rbXinbi = rootView.findViewById(id);
      if (rbXinbi == null) {
        break missingId;
      }

      id = R.id.rb_youche;
      RadioButton rbYouche = rootView.findViewById(id);
      if (rbYouche == null) {
        break missingId;
      }

      id = R.id.rb_zhongcao;
      RadioButton rbZhongcao = rootView.findViewById(id);
      if (rbZhongcao == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RoundRelativeLayout rlImage = rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rv_imgs;
      RecyclerView rvImgs = rootView.findViewById(id);
      if (rvImgs == null) {
        break missingId;
      }

      id = R.id.tv_content_number;
      TextView tvContentNumber = rootView.findViewById(id);
      if (tvContentNumber == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_push;
      TextView tvPush = rootView.findViewById(id);
      if (tvPush == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ImageView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type fails here
      // with ClassCastException, even when all children were found.
      return new ActivityAddArticleBinding((LinearLayout) rootView, cb, etBiaoti, etContent,
          etJiage, etLink, ivBack, ivHeader, ivImage, llImage, rbXinbi, rbYouche, rbZhongcao, rg,
          rlImage, rvImgs, tvContentNumber, tvNick, tvPush, tvVip);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
