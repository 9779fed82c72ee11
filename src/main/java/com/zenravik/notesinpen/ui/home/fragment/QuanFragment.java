/*
 * Hosts three QuanFragment2 pages in a ViewPager tied to a TabLayout, along with add and search
 * buttons that open activities and a share entry that fetches the newest pen shares before showing
 * them. getSharePenList calls HttpUtils.getNewPenShareList, and only on success builds a
 * SharePenDialog from the list inside the paged response. The fragment reuses the frag_rank
 * layout, so that layout must hold every id looked up here: tabLayout, view_pager, iv_add,
 * tv_share and iv_search.
 */
package com.zenravik.notesinpen.ui.home.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseFragment;
import com.zenravik.notesinpen.bean.PageResponse;
import com.zenravik.notesinpen.bean.ShareListBean;
import com.zenravik.notesinpen.dialog.SharePenDialog;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.home.AddArticleQuanActivity;
import com.zenravik.notesinpen.ui.home.fragment.quan.QuanFragment2;

import java.util.ArrayList;
import java.util.List;

public class QuanFragment extends DDBaseFragment {

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Labels pages 0 to 2 in order and must be as long as mFragments.
     */
    private String[] titles = {"热门", "最新", "发现"};
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rank;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.view_pager);
        // Unlike the home and pen pages, these arguments start at 0 and match the title index
        // directly.
        mFragments.add(QuanFragment2.getInstance(0));
        mFragments.add(QuanFragment2.getInstance(1));
        mFragments.add(QuanFragment2.getInstance(2));
        FragmentPagerAdapter adapter = new MyPagerAdapter1(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        view.findViewById(R.id.iv_add).setOnClickListener(v -> startAct(AddArticleQuanActivity.class));
        // All three callbacks are empty, so tab changes are handled only by the pager link made in
        // setupWithViewPager.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mRootView.findViewById(R.id.tv_share).setOnClickListener(v -> {
            // The dialog opens only when the request succeeds; a failure shows a warning.
            getSharePenList();
        });
        view.findViewById(R.id.iv_search).setOnClickListener(v -> startAct(SearchQuanActivity.class));
    }

    private void getSharePenList() {
        HttpUtils.getNewPenShareList(new BaseHttpCallback<BaseResponse<PageResponse<ShareListBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageResponse<ShareListBean>> response) {
                // The outer getData is the response body and the inner getData is its list of
                // ShareListBean, which the dialog receives as is.
                new XPopup.Builder(mContext)
                        .asCustom(new SharePenDialog(mContext, response.getData().getData()))
                        .show();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showWarning(msg);
            }

            // A network failure shows nothing and opens no dialog.
            @Override
            public void onNetworkError() {

            }
        });
    }

    /**
     * Wraps the whole text in one StyleSpan, e.g. "abc" with Typeface.BOLD gets a single span over
     * indexes 0 to 3. With INCLUSIVE_EXCLUSIVE, text inserted at the start takes the style but
     * text inserted at the end does not.
     */
    private SpannableString getTypefaceStr(String text, int style) {
        SpannableString spannableString = new SpannableString(text);
        StyleSpan span = new StyleSpan(style);
        spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * Non-static, so it serves the outer mFragments and titles by position.
     */
    class MyPagerAdapter1 extends FragmentPagerAdapter {
        public MyPagerAdapter1(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void onRefresh() {

    }
}
