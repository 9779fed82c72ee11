/*
 * Gives every screen activity a shared base that hooks swipe-back and an activity registry into
 * the lifecycle. It also finds the optional title bar, list, empty view and pull-to-refresh layout
 * by fixed ids, and can tint the status bar. Subclasses choose the back arrow and status-bar
 * style, and answer pull-down and pull-up gestures through abstract methods. They then end those
 * gestures with the helper methods below.
 */
package com.zenravik.notesinpen.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.mr.xie.mybaselibrary.BaseActivity;
import com.mr.xie.mybaselibrary.activity.ActivityManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zenravik.notesinpen.R;

public abstract class DDBaseActivity extends BaseActivity {

    protected TextView mTvTitle, mTvRight;
    protected ImageView mIvBack, mIvRight;
    protected RecyclerView mRecyclerView;
    protected View mEmpty;
    SmartRefreshLayout mRefreshLayout;
    protected boolean isCanLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // SwipeBackHelper.onCreate runs before super.onCreate, and it is paired with the
        // onPostCreate and onDestroy calls below.
        SwipeBackHelper.onCreate(this);
        super.onCreate(savedInstanceState);
        // The activity is added to ActivityManager here and removed in onDestroy, so the two calls
        // stay balanced.
        ActivityManager.getInstance().add(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void initView() {
        setStatusBar();
        // Each lookup has its own try, so a layout without that view skips only that widget. A
        // missing view makes findViewById return null, and the next call on it throws.
        try {
            mTvTitle = findViewById(R.id.tv_title);
        } catch (Exception e) {

        }
        try {
            mTvRight = findViewById(R.id.tv_right);
        } catch (Exception e) {

        }
        try {
            mIvRight = findViewById(R.id.iv_right);
            // The right icon starts hidden; setIvRightClick is what makes it visible.
            mIvRight.setVisibility(View.GONE);
        } catch (Exception e) {

        }
        try {
            mIvBack = findViewById(R.id.iv_back);
            // canBack only sets visibility; the click listener that finishes the activity is
            // attached either way.
            if (canBack()) {
                mIvBack.setVisibility(View.VISIBLE);
            } else {
                mIvBack.setVisibility(View.GONE);
            }
            mIvBack.setOnClickListener(v -> finish());
        } catch (Exception e) {

        }

        try {
            mRecyclerView = findViewById(R.id.recycler_view);
            // LinearLayoutManager's default orientation gives a vertical list.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } catch (Exception e) {

        }

        try {
            mEmpty = findViewById(R.id.no_data);
        } catch (Exception e) {

        }

        try {
            mRefreshLayout = findViewById(R.id.refresh_layout);
            // Pull-down calls onRefresh and pull-up calls onLoadMore; each gesture stays in
            // progress until a stop or finish helper below ends it.
            mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        } catch (Exception e) {

        }
    }

    protected abstract boolean canBack();

    protected abstract boolean isDark();

    protected abstract void onRefresh();

    protected abstract void onLoadMore();


    protected void setIvRightClick(View.OnClickListener click) {
        if (mIvRight != null) {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setOnClickListener(click);
        }

    }

    protected void autoRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }

    }

    protected void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

    }

    protected void stopLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
        }

    }

    /**
     * The state is read once, and only the gesture in progress is finished. For example, while
     * Loading, finishLoadMore runs and finishRefresh is skipped; any other state does nothing.
     */
    protected void stopRefreshOrLoadMore() {
        if (mRefreshLayout != null) {
            RefreshState state = mRefreshLayout.getState();
            if (state == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            if (state == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore();
            }
        }

    }

    /**
     * Enabling clears the no-more-data flag, so a footer earlier marked finished can load again;
     * disabling leaves that flag unchanged.
     */
    protected void setLoadMoreEnable(boolean b) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(b);
            if (b) {
                mRefreshLayout.resetNoMoreData();
            }
        }

    }

    protected void setNoMoreData() {
        setNoMoreData(true);
    }

    protected void setNoMoreData(boolean b) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(b);
        }

    }

    protected void setRefreshEnalbe(boolean b) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableRefresh(b);
        }
    }

    /**
     * Ends the current load and marks that no more data remains, in one call.
     */
    protected void loadMoreFinish(){
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Toggles the two views in opposite ways: true shows mEmpty and hides the list, false does the
     * reverse.
     */
    protected void showEmpty(boolean isShowEmpty) {
        mEmpty.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isShowEmpty ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
        ActivityManager.getInstance().remove(this);
    }

    /**
     * Applies only on API 23 and up when isDark is true. It requests dark status-bar icons and
     * lets the layout extend under the bar. It then sets fitsSystemWindows on the content's first
     * child, so that child gets inset padding instead of being covered.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isDark()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                ViewGroup content = findViewById(android.R.id.content);
                View childView = content.getChildAt(0);
                if (childView != null) {
                    childView.setFitsSystemWindows(true);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Overrides Activity.setTitle(int), so titles go to mTvTitle rather than the window title.
     */
    @Override
    public void setTitle(int titleId) {
        mTvTitle.setText(titleId);
    }
}
