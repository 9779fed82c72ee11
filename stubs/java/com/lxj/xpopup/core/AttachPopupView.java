// Stand-in for XPopup: a popup placed under (or, without room, above) the view given to atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getHostLayoutParams() {
        View anchor = popupInfo.atView;
        int width = anchor != null && anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected int getMaxHeight() {
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return 0;
        }
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        int below = getResources().getDisplayMetrics().heightPixels - at[1] - anchor.getHeight();
        return Math.max(Math.max(at[1], below), 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        View parent = (View) getParent();
        if (anchor == null || parent == null) {
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        anchor.getLocationOnScreen(at);
        parent.getLocationOnScreen(origin);
        int x = Math.max(0, Math.min(at[0] - origin[0], parent.getWidth() - getWidth()));
        int y = at[1] - origin[1] + anchor.getHeight();
        if (y + getHeight() > parent.getHeight() && at[1] - origin[1] >= getHeight()) {
            y = at[1] - origin[1] - getHeight();
        }
        setX(x);
        setY(y);
    }
}
