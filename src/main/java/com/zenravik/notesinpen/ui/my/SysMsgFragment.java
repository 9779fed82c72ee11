/*
 * Lists system notices for the signed-in user a page at a time. It reuses the comment list's page
 * layout but has its own row. getData sends the page number with the "system" category and fills
 * datas, which the adapter reads; refresh restarts at page 1 and load-more asks for the next page.
 * Each row shows the date, the notice text and, when present, the related article's title.
 */
package com.zenravik.notesinpen.ui.my;

import android.view.View;

import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseFragment;
import com.zenravik.notesinpen.bean.MsgBean2;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SysMsgFragment extends DDBaseFragment {

    private CommonAdapter mAdapter;
    private List<MsgBean2.DataBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_pl_msg;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mEmpty.setVisibility(View.GONE);
        // One date formatter is shared by every row. Times arrive in seconds and are multiplied by
        // 1000 to build the Date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        mRecyclerView.setAdapter(mAdapter = new CommonAdapter<MsgBean2.DataBean>(mContext, R.layout.item_sys_msg, datas) {
            @Override
            protected void convert(ViewHolder holder, MsgBean2.DataBean dataBean, int position) {
                holder.setText(R.id.tv_time, simpleDateFormat.format(new Date(dataBean.getCreatetime() * 1000L)));
                // The regex matches a literal backslash followed by n in the text and replaces it
                // with a CRLF line break, so escaped newlines show as real ones.
                holder.setText(R.id.tv_content, dataBean.getContent().replaceAll("\\\\n", "\r\n"));

                MsgBean2.DataBean.ArticleBean articleBean = dataBean.getArticle();
                // Without an article the text is cleared, so a recycled row keeps no other item's
                // title.
                if (articleBean != null) {
                    holder.setText(R.id.tv_article, "我的文章：" + articleBean.getTitle());
                } else {
                    holder.setText(R.id.tv_article, "");
                }
            }
        });
    }


    @Override
    protected void initData() {
        getData(false);
    }

    private int page = 1;

    /**
     * Like the comment list, a refresh resets to page 1 and load-more steps the page up before the
     * request is sent.
     */
    private void getData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        } else {
            page++;
        }
        HttpUtils.getMsgList2(page + "", "system", new BaseHttpCallback<BaseResponse<MsgBean2>>() {
            @Override
            public void onResponse(BaseResponse<MsgBean2> response) {
                stopRefreshOrLoadMore();
                MsgBean2 msgBean = response.getData();
                List<MsgBean2.DataBean> data = msgBean.getData();
                // A page shorter than per_page ends paging; a null data list adds nothing.
                if (data == null || data.size() == 0) {
                    setNoMoreData();
                } else if (data.size() < msgBean.getPer_page()) {
                    setNoMoreData();
                } else {
                    setLoadMoreEnable(true);
                }
                // A refresh replaces the list; load-more appends to it.
                if (!isLoadMore) {
                    datas.clear();
                }
                if (data != null) {
                    datas.addAll(data);
                }
                // The empty view follows the whole list, not just this page.
                if (datas.size() > 0) {
                    showEmpty(false);
                } else {
                    showEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message) {
                stopRefreshOrLoadMore();
                setNoMoreData();
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    /**
     * Refresh reloads page 1; load-more requests the next page.
     */
    @Override
    protected void onRefresh() {
        getData(false);
    }

    @Override
    protected void onLoadMore() {
        getData(true);
    }
}
