/*
 * Builds the home tab: it looks up the header views, wires click handlers that open other
 * activities or a TodayPenDialog, and hosts three HomeFragment2 pages in a ViewPager linked to a
 * TabLayout. The header counts come over EventBus rather than from a request made here. initView
 * registers the fragment, onEvent fills the title and the badge whenever an UPDATE_PEN_NUMBER
 * event is posted, and onDestroy unregisters it. The inner pager adapter reads the fragment list
 * and the title array held by the outer class, so the two must stay in step.
 */
package com.zenravik.notesinpen.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseFragment;
import com.zenravik.notesinpen.bean.HomeHeaderBean;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.dialog.TodayPenDialog;
import com.zenravik.notesinpen.ui.home.AddPenActivity;
import com.zenravik.notesinpen.ui.home.TimeOutPenActivity;
import com.zenravik.notesinpen.ui.home.UserPenSearchActivity;
import com.zenravik.notesinpen.ui.home.fragment.home.HomeFragment2;
import com.zenravik.notesinpen.ui.share.SharePenActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends DDBaseFragment {

    private TextView mTvTitle;
    private TextView mTvTitle2;
    private ImageView mIvAdd;
    private ImageView mIvToday;
    private ImageView mIvMsg;
    private View rl_msg;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Page titles by pager position: index i labels mFragments entry i, so both need the same
     * length and order or getPageTitle will index past the array.
     */
    private String[] titles = {"时间", "品牌", "墨水"};
    private List<Fragment> mFragments = new ArrayList<>();
    private TextView tv_after_number;

    /**
     * ThreadMode.MAIN delivers this on the main thread, which is what lets it touch views
     * directly. Only UPDATE_PEN_NUMBER is handled, and that event's payload is assumed to be a
     * HomeHeaderBean because of the cast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        if (bean.getCode() == EventCode.UPDATE_PEN_NUMBER) {
            HomeHeaderBean data = (HomeHeaderBean) bean.getData();
            // Shows total and can as a fraction, e.g. total 12 and can 5 give "12/5".
            mTvTitle2.setText(data.getTotal() + "/" + data.getCan());
            Integer after = data.getAfter();
            // A positive after count, e.g. 3, is shown as the text "3". Zero or less hides the
            // badge with INVISIBLE, so it keeps its layout space.
            if (after > 0) {
                tv_after_number.setVisibility(View.VISIBLE);
                tv_after_number.setText(after + "");
            } else {
                tv_after_number.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Paired with the unregister call in onDestroy, so header updates arrive only while the
        // fragment exists.
        EventBusUtils.register(this);
        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mTvTitle2 = mRootView.findViewById(R.id.tv_title_2);
        tv_after_number = mRootView.findViewById(R.id.tv_after_number);
        mIvAdd = mRootView.findViewById(R.id.iv_add);
        mIvMsg = mRootView.findViewById(R.id.iv_msg);
        rl_msg = mRootView.findViewById(R.id.rl_msg);
        mIvToday = mRootView.findViewById(R.id.iv_today);
        mTabLayout = mRootView.findViewById(R.id.tabLayout);
        mViewPager = mRootView.findViewById(R.id.view_pager);
        // Reads the user cached in MyApp.userInfoBean, which must already be set when this view is
        // built. A null vip hides the rl_msg entry.
        UserInfoBean.VipBean vip = MyApp.userInfoBean.getVip();
        if (vip != null) {
            rl_msg.setVisibility(View.VISIBLE);
            rl_msg.setOnClickListener(v -> startAct(TimeOutPenActivity.class));
        } else {
            rl_msg.setVisibility(View.INVISIBLE);
        }
        rl_msg.setOnClickListener(v -> startAct(TimeOutPenActivity.class));
        ((TextView) mRootView.findViewById(R.id.et_key)).setOnClickListener(v -> startAct(UserPenSearchActivity.class));
        // Arguments 1 to 3 line up with titles entries 0 to 2 in order.
        mFragments.add(HomeFragment2.getInstance(1));
        mFragments.add(HomeFragment2.getInstance(2));
        mFragments.add(HomeFragment2.getInstance(3));
        FragmentPagerAdapter adapter = new MyPagerAdapter1(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // With three pages, a limit of 3 keeps every page alive while swiping, so none is torn
        // down and rebuilt.
        mViewPager.setOffscreenPageLimit(3);
        mIvAdd.setOnClickListener(v -> {
            startAct(AddPenActivity.class);
        });
        mRootView.findViewById(R.id.tv_share).setOnClickListener(v -> startAct(SharePenActivity.class));
        // Each tap builds a fresh TodayPenDialog through XPopup and shows it.
        mIvToday.setOnClickListener(v -> {
            new XPopup.Builder(mContext)
                    .asCustom(new TodayPenDialog(mContext))
                    .show();
        });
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
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Non-static, so it can read the enclosing mFragments and titles. It hands out the prebuilt
     * pages rather than creating new ones.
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
