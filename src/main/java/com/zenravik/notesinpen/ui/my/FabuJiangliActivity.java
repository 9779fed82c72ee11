/*
 * Shows a fixed reward-rules text through Html.fromHtml, which renders the br line breaks and the
 * red font colour on the reward durations.
 */
package com.zenravik.notesinpen.ui.my;

import android.text.Html;
import android.widget.TextView;

import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;

public class FabuJiangliActivity extends DDBaseActivity{
    private TextView mTvConetnt;



    @Override
    protected void initView() {
        super.initView();
        setTitle("发布奖励");
        setupTopColor(R.color.white);

        mTvConetnt = findViewById(R.id.tv_conetnt);
        // Built as HTML so the two numbered rules are separated by blank lines and the durations
        // stand out in #FA5151.
        String conetnt="1、本文章点赞数超过100，奖励用户当前VIP时间增加<font color=#FA5151>1天</font>，无VIP用户无法获得奖励；<br><br><br>";
        conetnt+="2、本文章点赞数超过1000，奖励用户当前VIP时间增加<font color=#FA5151>1个月</font>，普通用户也同样可以获得VIP1时间<font color=#FA5151>1个月</font>。";
        mTvConetnt.setText(Html.fromHtml(conetnt));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabu_jiangli;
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
