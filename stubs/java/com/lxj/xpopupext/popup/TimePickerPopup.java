// Stand-in for XPopupExt: a bottom date picker with the buttons "取消" and "确定".
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Only a date can be picked in this stub, and the time of day comes from the clock when the date
 * is read. XPopupExt's TimePickerPopup can also show hour, minute and second wheels.
 */
public class TimePickerPopup extends BottomPopupView {
    private final DatePicker datePicker;
    private TimePickerListener timePickerListener;

    public TimePickerPopup(@NonNull Context context) {
        super(context);
        int dp = (int) getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, "取消", Color.GRAY, dp);
        TextView confirm = button(context, "确定", Color.parseColor("#2196F3"), dp);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        box.addView(buttons);
        datePicker = new DatePicker(context);
        Calendar today = Calendar.getInstance();
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    if (timePickerListener != null) {
                        timePickerListener.onTimeChanged(getDate());
                    }
                });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        box.addView(datePicker, params);
        addView(box);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (timePickerListener != null) {
                timePickerListener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            dismiss();
            if (timePickerListener != null) {
                timePickerListener.onTimeConfirm(getDate(), v);
            }
        });
    }

    private static TextView button(Context context, String text, int color, int dp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 14 * dp, 0, 14 * dp);
        return view;
    }

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }

    public TimePickerPopup setDefaultDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return this;
    }

    public TimePickerPopup setDateRange(Calendar startDate, Calendar endDate) {
        datePicker.setMinDate(startDate.getTimeInMillis());
        datePicker.setMaxDate(endDate.getTimeInMillis());
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        timePickerListener = listener;
        return this;
    }
}
