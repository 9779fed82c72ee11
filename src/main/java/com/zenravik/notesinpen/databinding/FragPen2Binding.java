/*
 * Binds the layout R.layout.frag_pen2 to an object that holds the LinearLayout root and direct
 * references to its radio buttons, radio group, RecyclerView and SmartRefreshLayout. Both inflate
 * methods end in bind, and bind can also be called on a view that was inflated elsewhere. bind
 * looks up every required id once and throws if any is absent, so every public field is non-null
 * once an instance exists.
 */
package com.zenravik.notesinpen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenravik.notesinpen.R;

public final class FragPen2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbHot;

  @NonNull
  public final RadioButton rbNew;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rg;

  private FragPen2Binding(@NonNull LinearLayout rootView, @NonNull RadioButton rbHot,
      @NonNull RadioButton rbNew, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioGroup rg) {
    this.rootView = rootView;
    this.rbHot = rbHot;
    this.rbNew = rbNew;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rg = rg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPen2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPen2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching is done by the next
    // step, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_pen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPen2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rb_hot;
      // findViewById searches only the subtree under rootView, so the same id used in other
      // layouts does not clash with this lookup.
      RadioButton rbHot = rootView.findViewById(id);
      if (rbHot == null) {
        break missingId;
      }

      id = R.id.rb_new;
      RadioButton rbNew = rootView.findViewById(id);
      if (rbNew == null) {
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

      id = R.id.rg;
      RadioGroup rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      // All five lookups passed at this point; the cast needs the root to be a LinearLayout, or a
      // ClassCastException is thrown here.
      return new FragPen2Binding((LinearLayout) rootView, rbHot, rbNew, recyclerView, refreshLayout,
          rg);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message; if
    // both rb_new and rg are absent, only rb_new is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
