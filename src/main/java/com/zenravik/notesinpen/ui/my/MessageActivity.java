/*
 * Shows the user's messages in three tabs, mRbLike, mRbPl and mRbSys, each backed by a fragment
 * hosted in R.id.content. The mRbLike fragment is created and added in initView, and the other two
 * are created on their first tab tap. swapFrag hides the current fragment and shows or adds the
 * target, so fragments keep their state while hidden. currentView and currentFragment together
 * record the selected tab, whose label is red while the others are grey. Each onResume fetches
 * unread counts and refreshes three badges, and onDestroy sends a read-messages request whose
 * result is ignored.
 */
package com.zenravik.notesinpen.ui.my;

import android.graphics.Color;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.MsgBean2;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.view.BadgeHelper;

public class MessageActivity extends DDBaseActivity{
    private TextView mRbLike;
    private TextView mRbPl;
    private TextView mRbSys;
    private RadioGroup mRg;
    private Fragment currentFragment;
    private SysMsgFragment mSysMsgFragment;
    private PlMsgFragment mPlMsgFragment;
    private PlMsgFragment mPlMsgFragment2;
    private TextView currentView;
    /**
     * One badge per tab: badgeHelper1 shows the comment count on mRbPl, badgeHelper2 the system
     * count on mRbSys, and badgeHelper3 the like_collect count on mRbLike.
     */
    BadgeHelper badgeHelper1;
    BadgeHelper badgeHelper2;
    BadgeHelper badgeHelper3;


    @Override
    protected void initView() {
        super.initView();
        setupTopColor(R.color.white);
        setTitle("我的消息");

        mRbLike = findViewById(R.id.rb_like);
        mRbPl = findViewById(R.id.rb_pl);
        mRbSys = findViewById(R.id.rb_sys);

        badgeHelper1 = new BadgeHelper(mContext)
                .setBadgeType(1)
                .setBadgeSize(9, 9)
                .setBadgeTextSize(8)
                .setBadgeOverlap(true);

        badgeHelper2 = new BadgeHelper(mContext)
                .setBadgeType(1)
                .setBadgeSize(9, 9)
                .setBadgeTextSize(8)
                .setBadgeOverlap(true);
        badgeHelper3 = new BadgeHelper(mContext)
                .setBadgeType(1)
                .setBadgeSize(9, 9)
                .setBadgeTextSize(8)
                .setBadgeOverlap(true);

        // Tapping the already selected tab returns early, so no transaction runs. mPlMsgFragment2
        // needs no null check because initView creates it before any tap can happen.
        mRbLike.setOnClickListener(v -> {
            if (currentFragment==mPlMsgFragment2){
                return;
            }
            mRbLike.setTextColor(Color.parseColor("#FA5151"));
            currentView.setTextColor(Color.parseColor("#333333"));
            currentView=mRbLike;
            swapFrag(mPlMsgFragment2);
        });
        mRbPl.setOnClickListener(v -> {
            if (currentFragment==mPlMsgFragment){
                return;
            }
            // Created lazily on first selection with argument 0, while the fragment shown at start
            // uses argument 1.
            if (mPlMsgFragment == null) {
                mPlMsgFragment=PlMsgFragment.getInstance(0);
            }
            mRbPl.setTextColor(Color.parseColor("#FA5151"));
            currentView.setTextColor(Color.parseColor("#333333"));
            currentView=mRbPl;
            swapFrag(mPlMsgFragment);
        });
        mRbSys.setOnClickListener(v -> {
            if (currentFragment==mSysMsgFragment){
                return;
            }
            if (mSysMsgFragment == null) {
                mSysMsgFragment = new SysMsgFragment();
            }
            mRbSys.setTextColor(Color.parseColor("#FA5151"));
            currentView.setTextColor(Color.parseColor("#333333"));
            currentView=mRbSys;
            swapFrag(mSysMsgFragment);
        });

        // The first fragment is added directly rather than through swapFrag, because there is no
        // current fragment to hide yet; fragmentManager must be set here before any tab listener
        // calls swapFrag.
        mPlMsgFragment2 = PlMsgFragment.getInstance(1);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().add(R.id.content,mPlMsgFragment2).commit();
        currentFragment=mPlMsgFragment2;
        currentView=mRbLike;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the badge counts current after returning from another
        // screen.
        getData();
    }

    private void readMsg(){
        HttpUtils.readMsg(new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse o) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onNetworkError() {

            }
        });
    }
    private void getData(){
        // Only the total counts in the response are used; each successful call binds all three
        // badges to their tabs again with the same margins.
        HttpUtils.getMsgList2("1", "system", new BaseHttpCallback<BaseResponse<MsgBean2>>() {
            @Override
            public void onResponse(BaseResponse<MsgBean2> o) {
                MsgBean2.TotalBean total = o.getData().getTotal();
                Integer comment = total.getComment();
                Integer system = total.getSystem();
                Integer like_collect = total.getLike_collect();
                badgeHelper1.setBadgeNumber(comment);
                badgeHelper2.setBadgeNumber(system);
                badgeHelper3.setBadgeNumber(like_collect);
                badgeHelper1.setBadgeMargins(0, 25, 30, 0);
                badgeHelper2.setBadgeMargins(0, 25, 30, 0);
                badgeHelper3.setBadgeMargins(0, 25, 30, 0);
                badgeHelper1.bindToTargetView(mRbPl);
                badgeHelper2.bindToTargetView(mRbSys);
                badgeHelper3.bindToTargetView(mRbLike);
            }

            @Override
            public void onError(String msg) {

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
    protected int getLayoutId() {
        return R.layout.activity_message;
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

    FragmentManager fragmentManager;

    /**
     * Marks messages as read when the screen is destroyed; readMsg ignores every outcome of the
     * request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        readMsg();
    }

    private void swapFrag(Fragment targetFragment) {
        // A fragment that is already added is only shown, keeping its state; a new one is added
        // while the current one is hidden in the same transaction. currentFragment is updated
        // afterwards so the next swap hides the right fragment.
        if (targetFragment.isAdded()) {
            fragmentManager.beginTransaction().hide(currentFragment).show(targetFragment).commit();
        } else {
            fragmentManager.beginTransaction().add(R.id.content, targetFragment).hide(currentFragment).commit();
        }
        currentFragment = targetFragment;
    }
}
