/*
 * Lets the user choose which pens to share and submits the ids of the ticked ones. A single
 * request in initData fills pens and totalPen, and onRefresh repeats that request. pens is handed
 * to SharePenAdapter and read again by updateCount and submit, and both count a pen as ticked
 * exactly when its share_pen is non-null. onEvent recounts on each UPDATE_SHARE event on the main
 * thread, and the EventBus registration made in initView is dropped in onDestroy.
 */
package com.zenravik.notesinpen.ui.share;

import android.widget.TextView;

import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.adapter.SharePenAdapter;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.home.HomeBean;
import com.zenravik.notesinpen.bean.home.SharePenListBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.http.HttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks which of my pens are shared. Pens with a share_pen come ticked; the adapter toggles it and
 * posts code 8, and the submit sends the ticked ids, which replace the shared set.
 */
public class SharePenActivity extends DDBaseActivity {
    private final List<HomeBean> pens = new ArrayList<>();
    private SharePenAdapter mAdapter;
    private TextView mTvCount;
    /**
     * Total pen count from the server and the denominator of the counter; it stays 0 until a load
     * succeeds.
     */
    private int totalPen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_pen;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered before any toggle can post an event, and unregistered in onDestroy.
        EventBusUtils.register(this);
        setTitle("分享钢笔");
        setupTopColor(R.color.white);
        mTvCount = findViewById(R.id.tv_count);
        mRecyclerView.setAdapter(mAdapter = new SharePenAdapter(pens, mContext));
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
        HttpUtils.getPenShareList(new BaseHttpCallback<BaseResponse<SharePenListBean>>() {
            @Override
            public void onResponse(BaseResponse<SharePenListBean> response) {
                SharePenListBean data = response.getData();
                totalPen = data.getTotal_pen();
                pens.clear();
                // A null list leaves pens empty instead of failing, and the counter then reads 0
                // out of total_pen.
                if (data.getList() != null) {
                    pens.addAll(data.getList());
                }
                mAdapter.notifyDataSetChanged();
                updateCount();
            }

            @Override
            public void onError(String s) {
                // On failure the counter is still drawn from whatever pens and totalPen hold,
                // which gives 0/0 on a first load.
                updateCount();
            }

            @Override
            public void onNetworkError() {
                updateCount();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        if (bean.getCode() == EventCode.UPDATE_SHARE) {
            updateCount();
        }
    }

    private void updateCount() {
        int shared = 0;
        for (HomeBean pen : pens) {
            if (pen.getShare_pen() != null) {
                shared++;
            }
        }
        // Example: 3 of 10 pens ticked gives 已选择 3/10 支钢笔.
        mTvCount.setText("已选择 " + shared + "/" + totalPen + " 支钢笔");
    }

    private void submit() {
        // An empty list is still submitted when nothing is ticked.
        List<Integer> ids = new ArrayList<>();
        for (HomeBean pen : pens) {
            if (pen.getShare_pen() != null) {
                ids.add(pen.getId());
            }
        }
        // Progress shows before the request and is dismissed on every outcome; only a success
        // closes the screen.
        showProgress();
        HttpUtils.addPenShare(ids, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                dismissProgress();
                ToastUtil.showOK("分享成功");
                finish();
            }

            @Override
            public void onError(String s) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {
                dismissProgress();
            }
        });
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
        // A refresh repeats the full load and replaces both pens and totalPen.
        initData();
    }

    @Override
    protected void onLoadMore() {
        // The list comes in one page and the layout has no refresh_layout.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
