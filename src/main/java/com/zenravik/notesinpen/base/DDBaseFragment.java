/*
 * Gives fragments the same list, empty-view and pull-to-refresh wiring as the activity base, with
 * views looked up inside the root view passed to initView. Pull-down and pull-up call the abstract
 * onRefresh and onLoadMore, and the helpers end or limit those gestures. Each helper does nothing
 * when the layout has no refresh view.
 */
package com.zenravik.notesinpen.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mr.xie.mybaselibrary.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zenravik.notesinpen.R;

public abstract class DDBaseFragment extends BaseFragment {

    protected RecyclerView mRecyclerView;
    protected View mEmpty;
    protected SmartRefreshLayout mRefreshLayout;
    protected boolean isCanLoadMore;

    @Override
    protected void initView(View view) {
        // A missing view leaves its field null, and the call on it throws inside the try, so only
        // that widget is skipped.
        try {
            mRecyclerView = view.findViewById(R.id.recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } catch (Exception e) {

        }

        try {
            mEmpty = view.findViewById(R.id.no_data);
        } catch (Exception e) {

        }

        try {
            mRefreshLayout = view.findViewById(R.id.refresh_layout);
            mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
            mRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        } catch (Exception e) {

        }

    }

    protected abstract void onRefresh();

    protected abstract void onLoadMore();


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

    protected void loadMoreFinish(){
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Unlike the activity version, this clears the no-more-data flag whether loading is being
     * enabled or disabled.
     */
    protected void setLoadMoreEnable(boolean b) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(b);
            mRefreshLayout.resetNoMoreData();
        }

    }

    protected void setNoMoreData() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setNoMoreData(true);
        }

    }
    /**
     * Finishes only the gesture matching the current state: Refreshing ends the refresh, Loading
     * ends the load, and anything else is left alone.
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
     * Each view is null-checked, so a layout that has only one of them still works.
     */
    protected void showEmpty(boolean isShowEmpty) {
        if (mEmpty != null) {
            mEmpty.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(isShowEmpty ? View.GONE : View.VISIBLE);
        }
    }


}
