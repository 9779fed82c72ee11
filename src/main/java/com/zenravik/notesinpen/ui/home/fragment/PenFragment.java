/*
 * Hosts three PenFragment2 pages in a ViewPager whose tabs are labelled from string resources and
 * bound to a TabLayout. It also wires an add button that opens AddArticleActivity and a search bar
 * that opens SearchActivity. The inner adapter serves the prebuilt pages from mFragments and takes
 * each title from titles at the same index.
 */
package com.zenravik.notesinpen.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseFragment;
import com.zenravik.notesinpen.ui.home.AddArticleActivity;
import com.zenravik.notesinpen.ui.home.fragment.pen.PenFragment2;

import java.util.ArrayList;
import java.util.List;

public class PenFragment extends DDBaseFragment {

    private ImageView mIvAdd;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Resolved once, when the fragment object is created, through StringUtils rather than the
     * fragment's own context. The order must match the pages added in initView.
     */
    private String[] titles = {StringUtils.getString(R.string.pen_cate_1), StringUtils.getString(R.string.pen_cate_2),
            StringUtils.getString(R.string.pen_cate_3)};
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_pen;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mIvAdd = view.findViewById(R.id.iv_add);
        mTabLayout = view.findViewById(R.id.tabLayout);
        mViewPager = view.findViewById(R.id.view_pager);
        // Arguments 1 to 3 line up with titles entries 0 to 2.
        mFragments.add(PenFragment2.getInstance(1));
        mFragments.add(PenFragment2.getInstance(2));
        mFragments.add(PenFragment2.getInstance(3));
        FragmentPagerAdapter adapter = new MyPagerAdapter1(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // The tabs are built from the adapter's count and getPageTitle, one tab per page.
        mTabLayout.setupWithViewPager(mViewPager);
        mIvAdd.setOnClickListener(v -> {
            startAct(AddArticleActivity.class);
        });
        view.findViewById(R.id.ll_search).setOnClickListener(v -> startAct(SearchActivity.class));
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

    /**
     * Non-static, so it reads the outer mFragments and titles. No offscreen limit is set here, so
     * ViewPager's default keeps only the pages next to the current one alive.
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
}
