/*
 * Account settings screen. It shows the app's cache size and opens the password, phone and
 * blacklist screens. It also offers confirm dialogs to clear the cache, cancel the account or log
 * out. Cancelling the account (after the server confirms) and logging out both end the same way:
 * they clear the stored IS_LOGIN flag, open LoginActivity and finish every open activity. Any
 * failure to read the cache size is rethrown unchecked.
 */
package com.zenravik.notesinpen.ui.setting;

import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.XPopup;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.CleanDataUtils;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.login.LoginActivity;

public class SettingActivity extends DDBaseActivity {

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("账号设置");
        setupTopColor(R.color.white);
        TextView view = findViewById(R.id.tv_cache);
        try {
            // A failure to compute the size is wrapped in a RuntimeException, so it is not
            // swallowed.
            view.setText(CleanDataUtils.getTotalCacheSize(mContext));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        findViewById(R.id.ll_pwd).setOnClickListener(v -> startAct(ChangePwdActivity.class));
        findViewById(R.id.ll_phone).setOnClickListener(v -> startAct(ChangePhoneActivity.class));
        findViewById(R.id.ll_black).setOnClickListener(v -> startAct(BlackListActivity.class));
        findViewById(R.id.ll_clear).setOnClickListener(v -> new XPopup.Builder(mContext).asConfirm("提示", "是否清除缓存？", () -> {
            // After clearing, the size is read again so the label shows what remains.
            CleanDataUtils.clearAllCache(mContext);
            try {
                view.setText(CleanDataUtils.getTotalCacheSize(mContext));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).show());

        findViewById(R.id.ll_cancel_account).setOnClickListener(v -> new XPopup.Builder(mContext).asConfirm("提示", "是否注销账号？", () -> {
            showProgress();
            HttpUtils.cancelaccount(new BaseHttpCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    dismissProgress();
                    // Only a response code of 1 counts as a successful cancellation; any other
                    // code leaves the user logged in and shows the server's message.
                    if(response.getCode() == 1) {
                        PreferenceUtils.putBoolean("IS_LOGIN", false);
                        // The login screen is started before all activities are finished.
                        startAct(LoginActivity.class);
                        ActivityUtils.finishAllActivities();
                    }else {
                        ToastUtil.showToast(response.getMsg());
                    }
                }

                @Override
                public void onError(String msg) {
                    dismissProgress();
                }

                @Override
                public void onNetworkError() {

                }
            });
        }).show());

        findViewById(R.id.tv_logout).setOnClickListener(v -> new XPopup.Builder(mContext).asConfirm("提示", "是否退出登录？", () -> {
            // Logging out needs no server call; it clears the same local login flag that a
            // successful account cancellation clears.
            PreferenceUtils.putBoolean("IS_LOGIN", false);
            startAct(LoginActivity.class);
            ActivityUtils.finishAllActivities();
        }).show());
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
