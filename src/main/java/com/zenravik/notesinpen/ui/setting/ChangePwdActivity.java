/*
 * Lets the user enter a new password twice and send it to the server. Each field has an eye icon
 * that switches it between masked and visible text. changePwd() checks the two entries before
 * changePwd(String) makes the request. On success, the screen shows the server's message and
 * finishes, first opening MainActivity when it was launched with a "type" extra of 1.
 */
package com.zenravik.notesinpen.ui.setting;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.kproduce.roundcorners.RoundTextView;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.MainActivity;

public class ChangePwdActivity extends DDBaseActivity {
    private EditText mEtPwd1;
    private EditText mEtPwd2;
    private ImageView mIvOpen1;
    private ImageView mIvOpen2;
    private RoundTextView mTvNext;
    /**
     * Whether each field currently shows its text in the clear. Both start false, matching masked
     * password fields.
     */
    boolean isOpen1, isOpen2;

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("修改密码");
        setupTopColor(R.color.white);

        mEtPwd1 = findViewById(R.id.et_pwd1);
        mIvOpen1 = findViewById(R.id.iv_open1);
        mEtPwd2 = findViewById(R.id.et_pwd2);
        mIvOpen2 = findViewById(R.id.iv_open2);
        mTvNext = findViewById(R.id.tv_next);
        mIvOpen1.setOnClickListener(v -> {
            // When the field is shown, tapping masks it again and sets the closed icon; when it is
            // masked, tapping reveals it and sets the open icon.
            if (isOpen1) {
                mIvOpen1.setImageResource(R.mipmap.ic_pwd_close);
                mEtPwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                mIvOpen1.setImageResource(R.mipmap.ic_pwd_open);
                mEtPwd1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // typed text.
            mEtPwd1.setSelection(mEtPwd1.getText().length());
            isOpen1 = !isOpen1;
        });
        mIvOpen2.setOnClickListener(v -> {
            if (isOpen2) {
                mIvOpen2.setImageResource(R.mipmap.ic_pwd_close);
                mEtPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                mIvOpen2.setImageResource(R.mipmap.ic_pwd_open);
                mEtPwd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            mEtPwd2.setSelection(mEtPwd2.getText().length());
            isOpen2 = !isOpen2;
        });
        mTvNext.setOnClickListener(v -> {
            // The keyboard is hidden before validation, so warning toasts are not covered by it.
            closeKeyboard(v);
            changePwd();
        });
    }

    private void changePwd() {
        String pwd1 = mEtPwd1.getText().toString();
        String pwd2 = mEtPwd2.getText().toString();
        // The checks run in order: empty, mismatch, then length. For example, "abc12" typed twice
        // passes the match check but fails the length check, since 5 is less than 6.
        if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            ToastUtil.showWarning("请输入密码");
        } else if (!pwd1.equals(pwd2)) {
            ToastUtil.showWarning("两次密码不正确");
        } else if (pwd1.length() < 6) {
            ToastUtil.showWarning("密码至少6位");
        } else {
            // Only the first entry is sent; at this point it equals the second.
            changePwd(pwd1);
        }
    }

    private void changePwd(String pwd) {
        showProgress();
        HttpUtils.changePwd(pwd, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                dismissProgress();
                ToastUtil.showOK(response.getMsg());
                // A "type" extra of 1 sends the user on to the main screen after the change; with
                // no extra the default 0 applies, and the screen just closes.
                if (getIntent().getIntExtra("type", 0) == 1) {
                    startAct(MainActivity.class);
                }
                finish();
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
