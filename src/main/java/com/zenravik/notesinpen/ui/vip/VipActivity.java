/*
 * Shows an upgrade screen whose only button opens VipBuyActivity through the base class's startAct
 * with no extras, so VipBuyActivity reads its "type" as -1 and uses the non-renewal title and
 * button text.
 */
package com.zenravik.notesinpen.ui.vip;

import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;

public class VipActivity extends DDBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        super.initView();
        setupTopColor(R.color.white);
        setTitle("升级VIP");
        findViewById(R.id.tv_next).setOnClickListener(v->{
            startAct(VipBuyActivity.class);
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected boolean isDark() {
        return true;
    }
}
