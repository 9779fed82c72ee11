/*
 * Login screen offering password and SMS-code modes as two layouts toggled in place, with both
 * login buttons gated by an agreement toggle and a one-time consent dialog. initView wires the
 * views and listeners and calls checkUse, which shows the consent popup until the "isuse"
 * preference is true. Sending a code starts a countdown in which mRunnable posts a message to
 * mHandler every second until the counter reaches zero. Either login path ends in loginSuccess,
 * which stores the login flag, user JSON and token in preferences and in MyApp, then opens
 * password setup or the main screen. onResume skips the screen entirely when the stored login flag
 * is already true.
 */
package com.zenravik.notesinpen.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.kproduce.roundcorners.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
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
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.ui.setting.ChangePwdActivity;

public class LoginActivity extends DDBaseActivity {


    private RoundTextView mTvSendCode;
    private RoundTextView mTvNext;
    private LinearLayout mLlPwdLogin;
    private LinearLayout mLlCodeLogin;
    private EditText mEtPhone1;
    private EditText mEtCode;
    private TextView mTvChengePwdLogin;
    private EditText mEtPhone2;
    private EditText mEtPwd;
    private ImageView mIvOpen;
    private TextView mTvChangeCodeLogin;
    private RoundTextView mTvPwdLogin;
    /**
     * Repeating tick that sends message 0 and reposts itself every 1000 ms; the loop ends only
     * when the handler clears its queue.
     */
    private Runnable mRunnable;
    /**
     * A TextView whose activated state serves as the agreement checkbox value.
     */
    private TextView agreementCheckBox;
    /**
     * True while the password is shown as plain text.
     */
    boolean isOpen2 = false;

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean canBack() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void initView() {
        super.initView();
        setupTopColor(R.color.white);

        Intent intent = getIntent();

        // A "time_out" extra clears the stored login flag and closes every other activity, leaving
        // this screen as the only one.
        if (intent.hasExtra("type")) {
            String type = intent.getStringExtra("type");
            if (type.equals("time_out")) {
                PreferenceUtils.putBoolean("IS_LOGIN", false);
                ActivityUtils.finishAllActivitiesExceptNewest();
            }
        }

        mLlCodeLogin = findViewById(R.id.ll_code_login);
        mEtPhone1 = findViewById(R.id.et_phone_1);
        mEtCode = findViewById(R.id.et_code);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mTvChengePwdLogin = findViewById(R.id.tv_chenge_pwd_login);
        mTvNext = findViewById(R.id.tv_next);
        mLlPwdLogin = findViewById(R.id.ll_pwd_login);
        mEtPhone2 = findViewById(R.id.et_phone_2);
        mEtPwd = findViewById(R.id.et_pwd);
        mIvOpen = findViewById(R.id.iv_open);
        mTvChangeCodeLogin = findViewById(R.id.tv_change_code_login);
        mTvPwdLogin = findViewById(R.id.tv_pwd_login);
        // The consent popup is shown asynchronously, so setup of the rest of the screen continues
        // below.
        checkUse();
        agreementCheckBox = findViewById(R.id.cb);
        // Builds the agreement line with two clickable spans, each opening its page in an external
        // viewer through ACTION_VIEW.
        SpanUtils spanUtils = SpanUtils.with(agreementCheckBox);
        spanUtils.append("已阅读并同意").append("《用户协议》").setClickSpan(Color.parseColor("#07C160"), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("用户协议");
                Uri uri = Uri.parse("https://admin.site.example/index/page/index/id/2");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }).append("与").
                append("《隐私政策》").setClickSpan(Color.parseColor("#07C160"), false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.e("隐私政策");
                Uri uri = Uri.parse("https://admin.site.example/index/page/index/id/1");


                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(intent);
            }
        }).create();

        // Each tap flips the activated state, which both login buttons check before doing
        // anything.
        agreementCheckBox.setOnClickListener(view -> {
            agreementCheckBox.setActivated(!agreementCheckBox.isActivated());

        });
        // Switches between hidden and visible password input types; setSelection puts the cursor
        // back at the end after the type change.
        mIvOpen.setOnClickListener(view -> {
            if (isOpen2) {
                mIvOpen.setImageResource(R.mipmap.ic_pwd_close);
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                mIvOpen.setImageResource(R.mipmap.ic_pwd_open);
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            mEtPwd.setSelection(mEtPwd.getText().length());
            isOpen2 = !isOpen2;
        });

        // Password mode is the starting mode; the two links below swap visibility between the
        // layouts.
        mLlPwdLogin.setVisibility(View.VISIBLE);
        mLlCodeLogin.setVisibility(View.GONE);

        mTvChangeCodeLogin.setOnClickListener(view -> {
            mLlCodeLogin.setVisibility(View.VISIBLE);
            mLlPwdLogin.setVisibility(View.GONE);
        });
        mTvChengePwdLogin.setOnClickListener(view -> {
            mLlPwdLogin.setVisibility(View.VISIBLE);
            mLlCodeLogin.setVisibility(View.GONE);
        });

        // The first run happens immediately when posted, so the countdown text appears at once.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
                mHandler.postDelayed(this, 1000);
            }
        };


        mTvSendCode.setOnClickListener(view -> sendCode());


        mTvNext.setOnClickListener(view -> {
            // Both login buttons stop here with a warning toast until the agreement toggle is
            // activated.
            if (!agreementCheckBox.isActivated()) {
                ToastUtil.showWarning("请勾选用户协议与隐私协议");
                return;
            }
            codeLogin();
        });

        mTvPwdLogin.setOnClickListener(view -> {
            if (!agreementCheckBox.isActivated()) {
                ToastUtil.showWarning("请勾选用户协议与隐私协议");
                return;
            }
            loginPwd();
        });
    }

    /**
     * Shows a confirm popup that back presses and outside taps cannot dismiss, since b is false;
     * confirming stores "isuse" as true and cancelling finishes the activity. onCreated relabels
     * the buttons and replaces the content text with clickable agreement links, so the content
     * string passed to asConfirm is overwritten before display. Because the flag is stored only on
     * confirm, the popup reappears on every launch until accepted.
     */
    private void checkUse() {
        Boolean b = false;
        if (!PreferenceUtils.getBoolean("isuse", false)) {

            new XPopup.Builder(mContext)
                    .setPopupCallback(new XPopupCallback() {
                        @Override
                        public void onCreated(BasePopupView popupView) {
                            ConfirmPopupView confirmView = (ConfirmPopupView) popupView;
                            confirmView.getConfirmTextView().setText("同意并接受");
                            confirmView.getCancelTextView().setText("暂不同意");
                            confirmView.getConfirmTextView().setTextColor(Color.parseColor("#07C160"));
                            TextView contentTextView = confirmView.getContentTextView();
                            contentTextView.setGravity(Gravity.LEFT);
                            SpanUtils spanUtils = SpanUtils.with(contentTextView);
                            spanUtils.append("    请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款。\n" +
                                    "    你可阅读").
                                    append("《用户协议》")
                                    .setClickSpan(Color.parseColor("#07C160"), false, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            LogUtils.e("用户协议");
                                            Uri uri = Uri.parse("https://admin.site.example/index/page/index/id/2");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .append("与")
                                    .append("《隐私政策》")
                                    .setClickSpan(Color.parseColor("#07C160"), false, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            LogUtils.e("隐私政策");
                                            Uri uri = Uri.parse("https://admin.site.example/index/page/index/id/1");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .append("了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。")
                                    .create();
                        }

                        @Override
                        public void beforeDismiss(BasePopupView popupView) {

                        }

                        @Override
                        public void onShow(BasePopupView popupView) {

                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {

                        }

                        @Override
                        public void beforeShow(BasePopupView popupView) {

                        }

                        @Override
                        public boolean onBackPressed(BasePopupView popupView) {
                            return false;
                        }

                        @Override
                        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                        }

                        @Override
                        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                        }

                        @Override
                        public void onClickOutside(BasePopupView popupView) {

                        }
                    })
                    .dismissOnBackPressed(b)
                    .dismissOnTouchOutside(b)
                    .asConfirm("服务协议与隐私政策", "1231231",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    PreferenceUtils.putBoolean("isuse", true);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    finish();
                                }
                            })
                    .show();
        }
    }


    /**
     * Seconds left before the code can be resent; each tick decrements it and it is reset to 60
     * when it reaches 0.
     */
    private int time = 60;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity and updates views there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                time--;
                mTvSendCode.setText(time + "s后重发");
                // Counting from 60, the first tick shows 59 and the sixtieth reaches 0, which
                // restores the button and resets the counter for the next send.
                if (time == 0) {
                    time = 60;
                    mTvSendCode.setClickable(true);
                    mTvSendCode.setText("重发");

                    // Removes the pending mRunnable along with any queued messages, which is what
                    // stops the one-second loop.
                    mHandler.removeCallbacksAndMessages(null);
                }

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // A stored login means the user goes straight to MainActivity and this screen closes.
        if (PreferenceUtils.getBoolean("IS_LOGIN", false)) {
            startAct(MainActivity.class);
            finish();
        }
    }

    /**
     * 密码登录
     */
    private void loginPwd() {
        // Checks run in order (phone present, phone format, password present), each returning
        // early with a toast so the request is sent only when all pass.
        String phone2 = mEtPhone2.getText().toString();
        if (TextUtils.isEmpty(phone2)) {
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        if (!MyUtil.IsHandset(phone2)) {
            ToastUtil.showToast("手机号码格式不正确");
            return;
        }
        String pwd = mEtPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        showProgress();
        HttpUtils.loginPwd(phone2, pwd, new BaseHttpCallback<BaseResponse<UserInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<UserInfoBean> response) {
                // The progress dialog is dismissed on both success and error before the response
                // is handled.
                dismissProgress();
                loginSuccess(response);
            }

            @Override
            public void onError(String data) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {

            }
        });

    }

    /**
     * 验证码登录
     */
    private void codeLogin() {

        // Only the code is checked for emptiness here; the phone field is sent exactly as typed.
        String phone1 = mEtPhone1.getText().toString();
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        showProgress();
        HttpUtils.loginCode(phone1, code, new BaseHttpCallback<BaseResponse<UserInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<UserInfoBean> response) {
                dismissProgress();
                loginSuccess(response);
            }

            @Override
            public void onError(String data) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {

            }
        });

    }

    /**
     * 登录成功
     */
    private void loginSuccess(BaseResponse<UserInfoBean> response) {

        // The flag, the user as JSON and the token go to preferences so later launches stay logged
        // in, while MyApp holds the token and bean for the running process.
        PreferenceUtils.putBoolean("IS_LOGIN", true);
        UserInfoBean result = response.getData();

        PreferenceUtils.putBoolean("IS_LOGIN", true);
        PreferenceUtils.putString("USER_INFO", new Gson().toJson(result));
        PreferenceUtils.putString("TOKEN", result.getToken());

        MyApp.token = result.getToken();
        MyApp.userInfoBean = result;
        //0不是新用户，1是新用户

        if (result.getIs_first() == 1) {
            Intent intent = new Intent(mContext, ChangePwdActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            startAct(MainActivity.class);
        }
        // Finishing in both branches keeps the login screen out of the back stack.
        finish();
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String phone1 = mEtPhone1.getText().toString();
        if (TextUtils.isEmpty(phone1)) {
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        if (!MyUtil.IsHandset(phone1)) {
            ToastUtil.showToast("手机号码格式不正确");
            return;
        }

        showProgress();
        HttpUtils.sendCode(phone1, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                dismissProgress();
                // The resend button is disabled and the countdown started only after the server
                // responds successfully; posting the runnable runs its first tick right away.
                mTvSendCode.setClickable(false);
                mHandler.post(mRunnable);
            }

            @Override
            public void onError(String data) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {

            }
        });


    }


    /**
     * Takes a View parameter, the signature used by a layout onClick attribute, and opens the
     * registration screen.
     */
    public void register(View view) {
        startAct(RegisterActivity.class);
    }
}
