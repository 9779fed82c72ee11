/*
 * Registers a new account from a phone number, a password and an SMS code, then signs straight in
 * with the same credentials. initView wires the agreement text, the password visibility toggle and
 * the two buttons. sendCode requests a code and, on success, starts a Handler-driven countdown
 * that keeps the send button unclickable until it reaches zero. register validates the inputs and
 * calls the server; its success callback calls login, and loginSuccess stores the token and user
 * info before opening EditUserInfoActivity and closing this screen. Failures only dismiss the
 * progress dialog, and the network error callbacks do nothing.
 */
package com.zenravik.notesinpen.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.kproduce.roundcorners.RoundTextView;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.MyUtil;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.userinfo.EditUserInfoActivity;

public class RegisterActivity extends DDBaseActivity{
    private TextView agreementView;
    private LinearLayout mLlCodeLogin;
    private EditText mEtPhone1;
    private EditText mEtPwd;
    private ImageView mIvOpen;
    private EditText mEtCode;
    private RoundTextView mTvSendCode;
    private RoundTextView mTvNext;
    private ImageView mIvBack;
    /**
     * Whether the password is shown in plain text; it starts false, matching a hidden password,
     * and flips after each tap on mIvOpen.
     */
    boolean isOpen2 = false;

    @Override
    protected void initView() {
        super.initView();
        setupTopColor(R.color.white);

        agreementView=findViewById(R.id.cb);
        // Builds the agreement line from plain text and two green clickable spans; each span opens
        // its page in whatever app handles ACTION_VIEW for that URI.
        SpanUtils.with(agreementView)
                .append("已阅读并同意").append("《用户协议》").setClickSpan(Color.parseColor("#07C160"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        LogUtils.e("用户协议");
                        Uri uri = Uri.parse("https://admin.agreement.example/index/page/index/id/2");
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }
                })
                .append("与").append("《隐私政策》").setClickSpan(Color.parseColor("#07C160"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View widget) {
                        LogUtils.e("隐私政策");
                        Uri uri = Uri.parse("https://admin.agreement.example/index/page/index/id/1");
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }
                })
                .create();
        // The text view itself acts as the consent checkbox: each tap flips its activated state,
        // and register() refuses to go on until it is activated.
        agreementView.setOnClickListener(view -> {
            agreementView.setActivated(!agreementView.isActivated());
        });


        mIvBack = findViewById(R.id.iv_back);
        mLlCodeLogin = findViewById(R.id.ll_code_login);
        mEtPhone1 = findViewById(R.id.et_phone_1);
        mEtPwd = findViewById(R.id.et_pwd);
        mIvOpen = findViewById(R.id.iv_open);
        mEtCode = findViewById(R.id.et_code);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mTvNext = findViewById(R.id.tv_next);

        mIvOpen.setOnClickListener((v)->{
            if (isOpen2) {
                mIvOpen.setImageResource(R.mipmap.ic_pwd_close);
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                mIvOpen.setImageResource(R.mipmap.ic_pwd_open);
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // current text before the flag flips.
            mEtPwd.setSelection(mEtPwd.getText().length());
            isOpen2=!isOpen2;


        });



        // Each run sends one tick message and reschedules itself one second later; the loop ends
        // only when the handler clears its queue at zero.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                mHandler.postDelayed(this,1000);
            }
        };


        mTvSendCode.setOnClickListener((v)->{
            sendCode();
        });

        mTvNext.setOnClickListener((v)->{
            register();
        });
    }

    /**
     * Seconds left in the resend countdown; set back to 60 on each successful send.
     */
    private int time=60;
    private Runnable mRunnable;
    /**
     * Handles the tick messages. Because mRunnable is posted with no delay, the first tick comes
     * at once: 60 becomes 59 and the button shows "59s后重发"; after 59 more ticks, one per second,
     * time reaches 0.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what==0){
                time--;
                mTvSendCode.setText(time+"s后重发");
                // At zero the button becomes clickable again, and removing all callbacks and
                // messages also drops the rescheduled mRunnable, which ends the loop.
                if (time==0){
                    mTvSendCode.setClickable(true);
                    mTvSendCode.setText("重发");
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    /**
     * Asks the server to send a registration code only when the phone field is non-empty and
     * passes MyUtil.IsHandset; invalid input just shows a toast.
     */
    private void sendCode(){
        String phone = mEtPhone1.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        if (!MyUtil.IsHandset(phone)){
            ToastUtil.showToast("手机号码格式不正确");
            return;
        }
        showProgress();
        HttpUtils.sendCodeRegister(phone, new BaseHttpCallback<BaseResponse>() {

            @Override
            public void onResponse(BaseResponse o) {
                dismissProgress();
                // The button is disabled only after the server accepts the request, so a failed
                // request leaves it clickable for another try.
                mTvSendCode.setClickable(false);
                // restart the countdown for every send
                time=60;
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

    /**
     * Checks run in a fixed order and stop at the first failure with a warning toast: empty phone,
     * bad phone format, empty password, empty code, unticked agreement, then a password under 6
     * characters. So "12345" with every other field filled in fails only at the last check.
     */
    private void register() {
        String phone = mEtPhone1.getText().toString();
        if (TextUtils.isEmpty(phone)){
            ToastUtil.showWarning("请输入手机号码");
            return;
        }

        if (!MyUtil.IsHandset(phone)){
            ToastUtil.showWarning("手机号码格式不正确");
            return;
        }

        String pwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)){
            ToastUtil.showWarning("请输入密码");
            return;
        }
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)){
            ToastUtil.showWarning("请输入验证码");
            return;
        }
        if (!agreementView.isActivated()) {
            ToastUtil.showWarning("请勾选用户协议与隐私协议");
            return;
        }

        if (pwd.length()<6){
            ToastUtil.showWarning("密码至少6位");
            return;
        }
        showProgress();
        HttpUtils.register(phone, pwd, code, new BaseHttpCallback<BaseResponse<UserInfoBean>>() {

            @Override
            public void onResponse(BaseResponse<UserInfoBean> o) {
                dismissProgress();
                ToastUtil.showOK(o.getMsg());
                // The session comes from a separate password login that reuses the phone and
                // password just registered.
                login(phone,pwd);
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

    private void login(String phone, String pwd) {
        HttpUtils.loginPwd(phone, pwd, new BaseHttpCallback<BaseResponse<UserInfoBean>>() {


            @Override
            public void onResponse(BaseResponse<UserInfoBean> o) {
                dismissProgress();
                loginSuccess(o);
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

    /**
     * Persists the login flag, the user info as Gson JSON and the token, and mirrors the token and
     * user info in MyApp's static fields for the running process.
     */
    private void loginSuccess(BaseResponse<UserInfoBean> o) {
        PreferenceUtils.putBoolean("IS_LOGIN",true);
        UserInfoBean data = o.getData();
        PreferenceUtils.putBoolean("IS_LOGIN",true);
        PreferenceUtils.putString("USER_INFO",new Gson().toJson(data));
        PreferenceUtils.putString("TOKEN",data.getToken());
        MyApp.token=data.getToken();
        MyApp.userInfoBean=data;
        // Opens EditUserInfoActivity with type 1, and finish() removes this screen so Back does
        // not return to registration.
        Intent intent = new Intent(mContext, EditUserInfoActivity.class);
        intent.putExtra("type",1);
        startActivity(intent);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean isDark() {
        return true;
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
