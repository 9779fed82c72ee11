/*
 * Centered popup that collects a purchase date and a price. Tapping the date row opens a date
 * picker limited to dates from 1900-01-01 up to now, and writes the chosen date into a text view.
 * The OK button requires both values and then dismisses before passing them as strings to the
 * OnClick listener.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.kproduce.roundcorners.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 编辑价格弹窗
 */
public class EditPenPriceDialog extends CenterPopupView {

    /**
     * Despite its name, this view shows the purchase date picked from the picker, not an ink
     * brand.
     */
    TextView mEtMoshuiPinpai;
    /**
     * Holds the price text typed by the user.
     */
    private EditText mEtMoshuiYanse;
    private ImageView mIvClose;
    private RoundTextView mTvOk;
    private LinearLayout llTime;
    private OnClick mOnClick;

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }

    private Context mContext;

    public EditPenPriceDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    protected int getMaxHeight() {
        // The maximum height is derived from the screen width, 80% of it; for example, 1080 px
        // gives 864 px.
        return (int) (ScreenUtils.getAppScreenWidth() * 0.8);
    }

    private void initView() {

        mIvClose = findViewById(R.id.iv_close);
        llTime = findViewById(R.id.ll_time);
        mEtMoshuiPinpai = findViewById(R.id.et_moshui_pinpai);
        mEtMoshuiYanse = findViewById(R.id.et_moshui_yanse);
        mTvOk = findViewById(R.id.tv_ok);


        mIvClose.setOnClickListener(view -> {
            dismiss();
        });
        llTime.setOnClickListener(view -> {
            // The picker opens on the current moment, which is also the upper bound, so future
            // dates cannot be chosen. In Calendar.set, month 0 is January, so the lower bound is 1
            // January 1900.
            Calendar selectedDate = Calendar.getInstance();
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1);
            TimePickerPopup popup = new TimePickerPopup(mContext)
                    .setDefaultDate(selectedDate)
                    .setDateRange(startDate, selectedDate)
                    .setTimePickerListener(new TimePickerListener() {
                        @Override
                        public void onTimeConfirm(Date date, View view) {
                            // Writes the date as year/month/day with zero-padded month and day.
                            // Cancelling or scrolling the picker leaves the field unchanged.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                            mEtMoshuiPinpai.setText(format.format(date));
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onTimeChanged(Date date) {

                        }
                    });
            new XPopup.Builder(mContext)
                    .asCustom(popup)
                    .show();
        });

        mTvOk.setOnClickListener(view -> {
            String time = mEtMoshuiPinpai.getText().toString();
            String price = mEtMoshuiYanse.getText().toString();
            // The date is checked before the price, so only one warning shows at a time. The price
            // is passed on as raw text and never parsed here.
            if (TextUtils.isEmpty(time)) {
                ToastUtil.showWarning("请选择购买日期");
                return;
            }
            if (TextUtils.isEmpty(price)) {
                ToastUtil.showWarning("请输入价格");
                return;
            }

            // The popup closes even when no listener is set, and the values are then dropped.
            dismiss();
            if (mOnClick != null) {
                mOnClick.onClick(time, price);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit_pen_price;
    }

    public interface OnClick {
        void onClick(String time, String price);
    }
}
