/*
 * Centered popup with a single total field. Confirming dismisses it and passes the field's text to
 * the OnClick listener, and the close icon dismisses it without a callback.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.kproduce.roundcorners.RoundTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenravik.notesinpen.R;

public class EditPenShangmoDialog extends CenterPopupView {

    private EditText mEtMoshuiTotal;
    private ImageView mIvClose;
    private RoundTextView mTvOk;
    private OnClick mOnClick;

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }

    private Context mContext;

    public EditPenShangmoDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {

        mIvClose = findViewById(R.id.iv_close);
        mEtMoshuiTotal = findViewById(R.id.et_moshui_total);
        mTvOk = findViewById(R.id.tv_ok);


        mIvClose.setOnClickListener(view -> {
            dismiss();
        });

        mTvOk.setOnClickListener(view -> {
            // There is no validation, so an empty or non-numeric total is passed on as typed.
            String total = mEtMoshuiTotal.getText().toString();

            dismiss();
            // Without a listener, confirming just closes the popup.
            if (mOnClick != null) {

                mOnClick.onClick(total);
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 80% of the app screen width, such as 864 px on a 1080 px screen.
        return (int) (ScreenUtils.getAppScreenWidth() * 0.8);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit_pen_shangmo;
    }

    public interface OnClick {
        void onClick(String total);
    }
}
