// Stand-in for XPopup: a centered dialog with a title, a text and the buttons "取消" and "确定".
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final TextView contentTextView;
    private final TextView cancelTextView;
    private final TextView confirmTextView;

    public ConfirmPopupView(@NonNull Context context, String title, String content,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        super(context);
        int dp = (int) getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.75f));
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(20 * dp, 20 * dp, 20 * dp, 8 * dp);
        TextView titleTextView = text(context, title, 18, Color.BLACK);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setGravity(Gravity.CENTER);
        box.addView(titleTextView);
        contentTextView = text(context, content, 15, Color.DKGRAY);
        contentTextView.setPadding(0, 12 * dp, 0, 0);
        box.addView(contentTextView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, 12 * dp, 0, 0);
        cancelTextView = text(context, "取消", 16, Color.GRAY);
        confirmTextView = text(context, "确定", 16, Color.parseColor("#2196F3"));
        for (TextView button : new TextView[]{cancelTextView, confirmTextView}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 12 * dp, 0, 12 * dp);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        box.addView(buttons);
        addView(box);
        cancelTextView.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        confirmTextView.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return view;
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public TextView getCancelTextView() {
        return cancelTextView;
    }

    public TextView getConfirmTextView() {
        return confirmTextView;
    }
}
