/*
 * Shows two RankFragment2 pages, with arguments 0 and 1, in a ViewPager bound to a TabLayout. The
 * inner adapter serves those prebuilt pages and their titles by index, so titles and mFragments
 * must stay the same length. It shares the frag_rank layout with QuanFragment and uses only its
 * tabLayout and view_pager views.
 */
package com.zenravik.notesinpen.ui.home.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseFragment;
import com.zenravik.notesinpen.ui.home.fragment.rank.RankFragment2;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends DDBaseFragment {

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Two titles for two pages. Adding a page needs a title here as well, or getPageTitle reads
     * past the array.
     */
    private String[] titles = {"热门", "最新"};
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
        mFragments.add(RankFragment2.getInstance(0));
        mFragments.add(RankFragment2.getInstance(1));
        // The child fragment manager keeps these pages scoped to this fragment rather than to the
        // hosting activity.
        FragmentPagerAdapter adapter = new MyPagerAdapter1(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * Non-static, so it can read the outer list and titles; getItem returns the page already built
     * in initView.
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
