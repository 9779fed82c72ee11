/*
 * Shows a ranking list loaded from the server for one category, drawing each row with a horizontal
 * bar sized against the first entry's total. getInstance stores the category in the fragment
 * arguments, and initView reads it back before building the adapter over the shared datas list.
 * initData and onRefresh both call getData, which refills datas, takes max from the first element
 * and notifies the adapter so that convert recomputes every bar width.
 */
package com.zenravik.notesinpen.ui.home.fragment.rank;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.MyUtil;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseFragment;
import com.zenravik.notesinpen.bean.rank.RankBean;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankFragment2 extends DDBaseFragment {


    private CommonAdapter<RankBean> mAdapter;
    private List<RankBean> datas = new ArrayList<>();
    /**
     * Total of the first entry, used as the full-bar reference; while it is 0 every bar is drawn
     * with zero width.
     */
    private int max;
    /**
     * Pixel width of a bar whose total equals max: screen width minus 70dp.
     */
    private int maxWidth;
    /**
     * 0 labels rows by brand and any other value by ink type; it is also sent as the request
     * parameter.
     */
    private int type;

    public static RankFragment2 getInstance(int type) {
        RankFragment2 rankFragment2 = new RankFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        rankFragment2.setArguments(bundle);
        return rankFragment2;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Requires arguments set by getInstance; a fragment built any other way has no arguments
        // to read.
        type = getArguments().getInt("type");
        mAdapter = new CommonAdapter<RankBean>(mContext, R.layout.item_rank, datas) {
            @Override
            protected void convert(ViewHolder holder, RankBean bean, int position) {

                holder.setText(R.id.tv_hot, bean.getTotal_num() + "");
                // Adapter positions start at 0, so the displayed rank is one-based.
                holder.setText(R.id.tv_number, position + 1 + "");
                if (type == 0) {
                    holder.setText(R.id.tv_name, bean.getBrand());
                } else {
                    holder.setText(R.id.tv_name, bean.getInk_type());
                }

                View view = holder.getView(R.id.ll_progress);
                // The width is computed in integer math with the multiply first, e.g. maxWidth
                // 1000, max 250, total 100 gives 1000*100/250 = 400 px.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // bar length relative to the top entry
                layoutParams.width = max == 0 ? 0 : maxWidth * bean.getTotal_num() / max;
                view.setLayoutParams(layoutParams);

                // Every branch sets both colour and badge, because recycled holders would
                // otherwise keep a previous row's style.
                if (position == 0) {
                    holder.getView(R.id.progress).setBackgroundColor(Color.parseColor("#FA5151"));
                    holder.getView(R.id.tv_number).setBackground(mContext.getResources().getDrawable(R.drawable.rank_1));
                } else if (position == 1) {
                    holder.getView(R.id.progress).setBackgroundColor(Color.parseColor("#FB8C29"));
                    holder.getView(R.id.tv_number).setBackground(mContext.getResources().getDrawable(R.drawable.rank_2));
                } else if (position == 2) {
                    holder.getView(R.id.progress).setBackgroundColor(Color.parseColor("#07C160"));
                    holder.getView(R.id.tv_number).setBackground(mContext.getResources().getDrawable(R.drawable.rank_3));
                } else {
                    holder.getView(R.id.progress).setBackgroundColor(Color.parseColor("#CCCCCC"));
                    holder.getView(R.id.tv_number).setBackground(mContext.getResources().getDrawable(R.drawable.rank_other));
                }
            }
        };


        mRecyclerView.setAdapter(mAdapter);
        // maxWidth is set before any row is bound, and the notify below rebinds with the final
        // width.
        maxWidth = screenWidth - MyUtil.dp2px(mContext, 70f);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRefresh() {
        getData(false);
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void initData() {
        getData(false);
    }

    /**
     * onLoadMore is empty, so every call passes false and each response replaces the list rather
     * than appending.
     */
    private void getData(boolean isLoadMore) {
        HttpUtils.getRankList("" + type, new BaseHttpCallback<BaseResponse<List<RankBean>>>() {
            @Override
            public void onResponse(BaseResponse<List<RankBean>> response) {
                stopRefreshOrLoadMore();
                // No paging parameter is sent, so the footer is marked as having no more data
                // after every response.
                setNoMoreData();
                if (!isLoadMore) datas.clear();
                if (response.getData() != null) {
                    datas.addAll(response.getData());
                }
                if (!datas.isEmpty()) {
                    // On an empty response max keeps its old value, which is harmless because no
                    // rows are drawn.
                    max = datas.get(0).getTotal_num();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String data) {
                // On error the current rows are kept and only the refresh indicator is stopped.
                stopRefreshOrLoadMore();
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home2;
    }
}
