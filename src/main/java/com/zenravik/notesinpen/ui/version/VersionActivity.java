/*
 * Shows the app's version screen: a white top bar with a title, the installed version name, two
 * rows that each open a web page in whatever app handles an ACTION_VIEW intent, and a row that
 * shows or hides an image. The base class calls getLayoutId and initView, and the data, refresh
 * and load-more hooks are left empty.
 */
package com.zenravik.notesinpen.ui.version;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mr.xie.mybaselibrary.utils.PackageUtils;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;

public class VersionActivity extends DDBaseActivity {
    private TextView mTvVersion;
    private LinearLayout mLlXieyi;
    private LinearLayout mLlYinsi;
    private LinearLayout mLlRuanzhu;
    private View iv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    protected void initView() {
        super.initView();
        setupTopColor(R.color.white);
        setTitle("版本信息");
        mTvVersion = findViewById(R.id.tv_version);
        mLlXieyi=findViewById(R.id.ll_xieyi);
        mLlYinsi=findViewById(R.id.ll_yinsi);
        mLlRuanzhu=findViewById(R.id.ll_ruanzhu);
        iv=findViewById(R.id.iv_ruanzhu);
        // The version name comes from PackageUtils for this activity's context and gets a "V"
        // prefix, so a version name "1.2" displays as "V1.2".
        mTvVersion.setText("V"+ PackageUtils.getVersionName(mContext));

        // Each of the two link rows builds its own intent on every tap; the two pages differ only
        // in the final id segment of the address.
        mLlXieyi.setOnClickListener(v->{
            Uri uri = Uri.parse("https://admin.sketchpad.example/index/page/index/id/2");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        mLlYinsi.setOnClickListener(v->{
            Uri uri = Uri.parse("https://admin.sketchpad.example/index/page/index/id/1");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        // This row flips the image between GONE and VISIBLE, while tapping the image itself can
        // only hide it again.
        mLlRuanzhu.setOnClickListener(v->{
            iv.setVisibility(iv.getVisibility() == View.GONE ? View.VISIBLE :View.GONE);
        });
        iv.setOnClickListener(v->{
            iv.setVisibility(View.GONE);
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
