/*
 * Shows the signed-in user's invite code. When the button is tapped, it copies a ready-made invite
 * sentence containing that code to the clipboard and confirms with a popup.
 */
package com.zenravik.notesinpen.ui.my;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.lxj.xpopup.XPopup;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;

public class TuijianActivity extends DDBaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuijian;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("推荐有礼");
        setupTopColor(R.color.white);
        ((TextView) findViewById(R.id.tv_yaqingma)).setText(MyApp.userInfoBean.getUserinfo().getInviter_code());
        findViewById(R.id.tv_next).setOnClickListener(view -> {
            ClipboardUtils.copyText("钢笔墨APP新注册用户第一次登录时，可输入邀请码：" + MyApp.userInfoBean.getUserinfo().getInviter_code() + "  祝您使用愉快！");
            // The popup's confirm action does nothing; it only acknowledges the copy.
            new XPopup.Builder(mContext).asConfirm("复制成功", "", () -> {

            }).show();
        });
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
