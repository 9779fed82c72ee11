// Stand-in for XPopup: a list of texts attached to a view; tapping a row dismisses and reports it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {
    private final LinearLayout rows;
    private final OnSelectListener listener;

    public AttachListPopupView(@NonNull Context context, String[] data, OnSelectListener listener) {
        super(context);
        this.listener = listener;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(rows);
        addView(scroll);
        fill(this, rows, data, listener, Gravity.START | Gravity.CENTER_VERTICAL);
    }

    /** Replaces the rows; the icons are not shown. */
    public void setStringData(String[] data, int[] iconIds) {
        fill(this, rows, data, listener, Gravity.START | Gravity.CENTER_VERTICAL);
    }

    static void fill(BasePopupView popup, LinearLayout rows, String[] data, OnSelectListener listener, int gravity) {
        rows.removeAllViews();
        int dp = (int) popup.getResources().getDisplayMetrics().density;
        for (int i = 0; i < data.length; i++) {
            int position = i;
            String text = data[i];
            TextView row = new TextView(popup.getContext());
            row.setText(text);
            row.setTextSize(15);
            row.setTextColor(0xFF333333);
            row.setGravity(gravity);
            row.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
            row.setOnClickListener(v -> {
                popup.dismiss();
                if (listener != null) {
                    listener.onSelect(position, text);
                }
            });
            rows.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
