/*
 * Holds typed references to the three text views of the item_shangmo layout. inflate turns
 * R.layout.item_shangmo into a view tree and hands its root to bind. bind finds tv_ink_color,
 * tv_ink_total and tv_ink_type in that order, throws for the first missing one, and wraps the
 * found views with the root cast to RelativeLayout.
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

import com.zenravik.notesinpen.R;

public final class ItemShangmoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvInkColor;

  @NonNull
  public final TextView tvInkTotal;

  @NonNull
  public final TextView tvInkType;

  private ItemShangmoBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvInkColor,
      @NonNull TextView tvInkTotal, @NonNull TextView tvInkType) {
    this.rootView = rootView;
    this.tvInkColor = tvInkColor;
    this.tvInkTotal = tvInkTotal;
    this.tvInkType = tvInkType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShangmoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView does that afterwards when attachToParent is true, and then
   * parent must not be null.
   */
  @NonNull
  public static ItemShangmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shangmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShangmoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    // Example: with tv_ink_color present and tv_ink_total missing, id ends as R.id.tv_ink_total
    // and tv_ink_type is never looked up.
    missingId: {
      id = R.id.tv_ink_color;
      TextView tvInkColor = rootView.findViewById(id);
      if (tvInkColor == null) {
        break missingId;
      }

      id = R.id.tv_ink_total;
      TextView tvInkTotal = rootView.findViewById(id);
      if (tvInkTotal == null) {
        break missingId;
      }

      id = R.id.tv_ink_type;
      TextView tvInkType = rootView.findViewById(id);
      if (tvInkType == null) {
        break missingId;
      }

      return new ItemShangmoBinding((RelativeLayout) rootView, tvInkColor, tvInkTotal, tvInkType);
    }
    // id names the view that was not found, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
