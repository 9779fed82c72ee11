/*
 * Lets the user enter a new phone number, request a verification code for it and submit both.
 * sendCode validates the number and asks the server for a code. When the request succeeds, it
 * disables the send button and starts mRunnable, which posts a message to mHandler once a second.
 * mHandler counts the shared time field down on the button and re-enables it at zero. changePhone
 * repeats the phone checks, adds a non-empty code check and submits. mRunnable is only assigned in
 * initView, so the countdown can only start after that.
 */
package com.zenravik.notesinpen.ui.setting;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import com.kproduce.roundcorners.RoundTextView;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.MyUtil;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.http.HttpUtils;

public class ChangePhoneActivity extends DDBaseActivity {
    private RoundTextView mTvSendCode;
    private RoundTextView mTvNext;
    private EditText mEtPhone;
    private EditText mEtCode;
    /**
     * Seconds left before another code may be requested. It is set back to 60 on each successful
     * send and decremented once per tick.
     */
    private int time = 60;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is the only tick mRunnable sends. Starting from 60, the first tick shows
            // 59 and the sixtieth tick reaches 0.
            if (msg.what == 0) {
                time--;
                mTvSendCode.setText(time + "s后重发");
                if (time == 0) {
                    // countdown finished: stop ticking and allow resending
                    removeCallbacks(mRunnable);
                    mTvSendCode.setClickable(true);
                    mTvSendCode.setText("重发");
                }
            }
        }
    };
    private Runnable mRunnable;

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("修改手机号");
        setupTopColor(R.color.white);

        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mTvNext = findViewById(R.id.tv_next);
        mTvSendCode.setOnClickListener(v -> sendCode());
        // Each run sends one tick and then schedules itself again a second later, so ticks
        // continue until the handler removes the callback.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                mHandler.postDelayed(this, 1000);
            }
        };
        mTvNext.setOnClickListener(v -> changePhone());
    }

    private void changePhone() {
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        // The format check runs only after the empty check, so the user gets a separate message
        // for a blank field and for a malformed number.
        if (!MyUtil.IsHandset(phone)) {
            ToastUtil.showToast("手机号码格式不正确");
            return;
        }
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        // The progress indicator is dismissed in onResponse and onError. onNetworkError leaves it
        // unchanged.
        showProgress();
        HttpUtils.changemobile(phone, code, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                dismissProgress();
                ToastUtil.showToast("更改成功");
            }

            @Override
            public void onError(String msg) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    private void sendCode() {
        String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        if (!MyUtil.IsHandset(phone)) {
            ToastUtil.showToast("手机号码格式不正确");
            return;
        }
        showProgress();
        HttpUtils.sendCode(phone, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                dismissProgress();
                // Blocking clicks here keeps a second request from being sent during the
                // countdown; the handler makes the button clickable again at zero.
                mTvSendCode.setClickable(false);
                // Resetting the counter lets a resend after an earlier countdown start again from
                // 60 instead of continuing from 0.
                time = 60;
                mHandler.post(mRunnable);
            }

            @Override
            public void onError(String msg) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }
}
