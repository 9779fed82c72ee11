/*
 * Wraps the reply screen layout, whose root is a LinearLayoutCompat, exposing its child views as
 * final fields and the included title block as a nested TitleWhiteBinding. inflate builds
 * R.layout.activity_reply2 and passes the tree to bind, which looks each id up in order and
 * constructs the object only when all are present. The title differs from the rest: its view is
 * found by id, passed to TitleWhiteBinding.bind, and the resulting binding is what this class
 * stores. A missing view throws an exception naming the first absent id.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.zenravik.notesinpen.R;

public final class ActivityReply2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout flReply;

  @NonNull
  public final CircleImageView ivHeader;

  /**
   * A child LinearLayout with id main, separate from the LinearLayoutCompat root that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds a binding object rather than a view, so the title's children are reached through it.
   */
  @NonNull
  public final TitleWhiteBinding title;

  @NonNull
  public final TextView tvAllReply;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final RoundTextView tvSay;

  @NonNull
  public final ImageView tvVip;

  private ActivityReply2Binding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout flReply,
      @NonNull CircleImageView ivHeader, @NonNull LinearLayout main,
      @NonNull RecyclerView recyclerView, @NonNull TitleWhiteBinding title,
      @NonNull TextView tvAllReply, @NonNull TextView tvContent, @NonNull TextView tvDel,
      @NonNull TextView tvNick, @NonNull RoundTextView tvSay, @NonNull ImageView tvVip) {
    this.rootView = rootView;
    this.flReply = flReply;
    this.ivHeader = ivHeader;
    this.main = main;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvAllReply = tvAllReply;
    this.tvContent = tvContent;
    this.tvDel = tvDel;
    this.tvNick = tvNick;
    this.tvSay = tvSay;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReply2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent layout params and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReply2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; attaching happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_reply2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReply2Binding bind(@NonNull View rootView) {
    // Holds the id under lookup, so a break leaves it set to the missing view's id.
    int id;
    missingId: {
      id = R.id.fl_reply;
      FrameLayout flReply = rootView.findViewById(id);
      if (flReply == null) {
        break missingId;
      }

      id = R.id.iv_header;
      CircleImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      // Looked up as a plain View because the only use of it is to pass it to
      // TitleWhiteBinding.bind.
      View title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The nested bind runs before the lookups from tv_all_reply onward, so the title is resolved
      // ahead of them.
      TitleWhiteBinding binding_title = TitleWhiteBinding.bind(title);

      id = R.id.tv_all_reply;
      TextView tvAllReply = rootView.findViewById(id);
      if (tvAllReply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_say;
      RoundTextView tvSay = rootView.findViewById(id);
      if (tvSay == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ImageView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // Passes binding_title, not the raw title view; the cast needs the layout root to be a
      // LinearLayoutCompat.
      return new ActivityReply2Binding((LinearLayoutCompat) rootView, flReply, ivHeader, main,
          recyclerView, binding_title, tvAllReply, tvContent, tvDel, tvNick, tvSay, tvVip);
    }
    // For example, with fl_reply through recycler_view present but title absent, id equals
    // R.id.title here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
