/*
 * Shows a paged list of articles that is either the user's collected items or their own published
 * ones, chosen by the "type" intent extra. initView reads type, builds the row adapter over the
 * shared datas list and attaches it. initData, pull-to-refresh, load-more and UPDATE_ARTICLE_LIST
 * events all go through getData, which sets page and picks the matching request. Both request
 * callbacks replace or append to datas and switch load-more and the empty view on or off. Row
 * menus remove an item locally after the server accepts a delete or collect call, and the activity
 * is registered on the event bus from initView until onDestroy.
 */
package com.zenravik.notesinpen.ui.collection;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.TimeUtils;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.ACTBean;
import com.zenravik.notesinpen.bean.pen.ArticleListBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.article.ArticleInfoActivity;
import com.zenravik.notesinpen.ui.article.ArticleQuanInfoActivity;
import com.zenravik.notesinpen.ui.home.AddArticleActivity;
import com.zenravik.notesinpen.ui.home.AddArticleQuanActivity;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionActivity extends DDBaseActivity {

    /**
     * Built in initView over datas; every list and removal callback notifies it after changing
     * datas.
     */
    private CommonAdapter mAdapter;
    /**
     * The one backing list shared by the adapter and all callbacks; it is changed in place and
     * never reassigned, so the adapter always sees the same instance.
     */
    private List< ArticleListBean.DataBean> datas = new ArrayList<>();
    /**
     * One-based page number, sent to the server as a string; reset to 1 on refresh and incremented
     * before each load-more request.
     */
    private int page = 1;

    @Override
    protected void initData() {
        getData(false);
    }

    /**
     * Runs on the main thread so it can touch the adapter, and only fires while registered between
     * initView and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        if (bean.getCode() == EventCode.UPDATE_ARTICLE_LIST) {
            getData(false);
        }
    }

    /**
     * For example, a refresh requests page 1, and two load-mores after it request pages 2 and then
     * 3.
     */
    private void getData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        } else {
            page++;
        }
        if (type == 0) {
            //是获取收藏的
            getColloct(isLoadMore);
        } else {
            //是获取发表的
            getPushList(isLoadMore);
        }
    }

    /**
     * Published-list request; its callback handles the response exactly as getColloct does, only
     * the endpoint differs.
     */
    private void getPushList(boolean isLoadMore) {
        HttpUtils.getMyArticleList("" + page, new BaseHttpCallback<BaseResponse<ArticleListBean>>() {
            @Override
            public void onResponse(BaseResponse<ArticleListBean> response) {
                stopRefreshOrLoadMore();
                ArticleListBean listBean = response.getData();
                List<ArticleListBean.DataBean> dataBeans = listBean.getData();
                if (dataBeans == null || dataBeans.size() == 0) {
                    setNoMoreData();
                } else {
                    // A short page ends paging: with per_page 10, a page of 10 keeps load-more on,
                    // while a page of 7 or an empty page calls setNoMoreData.
                    if (dataBeans.size() < listBean.getPer_page()) {
                        setNoMoreData();
                    } else {
                        setLoadMoreEnable(true);
                    }
                }
                // Clearing here rather than before the request keeps the old rows on screen until
                // the new first page arrives.
                if (!isLoadMore) {
                    datas.clear();
                }
                if (dataBeans != null) {
                    datas.addAll(dataBeans);
                }
                // The empty view follows the whole accumulated list, so an empty later page does
                // not hide rows already shown.
                if (datas.size() > 0) {
                    showEmpty(false);
                } else {
                    showEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // A failed request also turns off further load-more.
                stopRefreshOrLoadMore();
                setNoMoreData();
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    /**
     * Collected-list request; the callback mirrors getPushList step for step.
     */
    private void getColloct(boolean isLoadMore) {
        HttpUtils.getMyCollectArticleList("" + page, new BaseHttpCallback<BaseResponse<ArticleListBean>>() {
            @Override
            public void onResponse(BaseResponse<ArticleListBean> response) {
                stopRefreshOrLoadMore();
                ArticleListBean listBean = response.getData();
                List<ArticleListBean.DataBean> dataBeans = listBean.getData();
                if (dataBeans == null || dataBeans.size() == 0) {
                    setNoMoreData();
                } else {
                    if (dataBeans.size() < listBean.getPer_page()) {
                        setNoMoreData();
                    } else {
                        setLoadMoreEnable(true);
                    }
                }
                if (!isLoadMore) {
                    datas.clear();
                }
                if (dataBeans != null) {
                    datas.addAll(dataBeans);
                }
                if (datas.size() > 0) {
                    showEmpty(false);
                } else {
                    showEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                stopRefreshOrLoadMore();
                setNoMoreData();
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    /**
     * Read from the "type" extra in initView: 0 selects the collected list, any other value
     * including the -1 default selects the published list, and 1 also adds an edit choice to the
     * row menu.
     */
    int type;

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBusUtils.register(this);
        setupTopColor(R.color.white);
        type = getIntent().getIntExtra("type", -1);
        if (type == 0) {
            setTitle("我的收藏");
        } else {
            setTitle("我的发布");
        }
        mAdapter = new CommonAdapter<ArticleListBean.DataBean>(mContext, R.layout.item_collect, datas) {
            @Override
            protected void convert(ViewHolder holder, ArticleListBean.DataBean dataBean, int position) {

                String images = dataBean.getImages();
                // Only the first comma-separated entry of images is used as the thumbnail.
                if (!TextUtils.isEmpty(images)) {
                    Glide.with(mContext)
                            .load(images.split(",")[0])
                            .placeholder(R.mipmap.placeholer_9)
                            .error(R.mipmap.placeholer_9)
                            .into((ImageView) holder.getView(R.id.iv));
                } else {
                    // An empty path still starts a Glide request into this view, so the
                    // placeholder settings apply and a recycled row does not keep the previous
                    // item's image.
                    Glide.with(mContext)
                            .load("")
                            .placeholder(R.mipmap.placeholer_9)
                            .error(R.mipmap.placeholer_9)
                            .into((ImageView) holder.getView(R.id.iv));
                }
                String title = dataBean.getTitle();
                // Items without a title show their content text instead.
                holder.setText(R.id.tv_title, TextUtils.isEmpty(title) ? dataBean.getContent() : title);

                holder.setText(R.id.tv_time, TimeUtils.getCreateTime(dataBean.getLastcommenttime()));
                holder.setText(R.id.tv_comment_number, "" + dataBean.getComments());
                holder.setText(R.id.tv_like_number, "" + dataBean.getLikes());
                holder.setText(R.id.tv_nick, dataBean.getUser().getNickname());

                Glide.with(mContext).load(dataBean.getUser().getAvatar())
                        .into((ImageView) holder.getView(R.id.iv_user_header));

                // Listeners are set again on every bind, so each one refers to the item currently
                // bound to the row.
                holder.getView(R.id.iv_user_header).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, UserHomeActivity.class);
                    intent.putExtra("uid", dataBean.getUser_id());
                    startActivity(intent);
                });

                holder.itemView.setOnClickListener(v -> {
                    Intent intent;
                    // Category id 4 opens ArticleQuanInfoActivity; every other category opens
                    // ArticleInfoActivity, both given the article id.
                    if (dataBean.getCategory_id()==4) {
                        intent = new Intent(mContext, ArticleQuanInfoActivity.class);
                    }else {
                        intent = new Intent(mContext, ArticleInfoActivity.class);
                    }
                    intent.putExtra("id", dataBean.getId());
                    startActivity(intent);
                });

                holder.setOnClickListener(R.id.iv_more, v -> {
                    String[] items;
                    // The edit choice is offered only when type is 1.
                    if (type == 1) {
                        items = new String[]{"修改", "删除"};
                    } else {
                        items = new String[]{"删除"};
                    }
                    new XPopup.Builder(mContext).asBottomList("操作", items,
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int index, String s) {
                                    // The choice is matched by its label text, so these strings
                                    // must match the items arrays above.
                                    if (s.equals("删除")) {
                                        //如果是收藏就取消收藏，如果是发布的就删除
                                        if (type == 1) {
                                            // position is the value captured at bind time; the
                                            // range notifications after a removal rebind later
                                            // rows so their captured positions move with the list.
                                            delArticle( dataBean.getId(), position);
                                        } else {
                                            collectArt(dataBean.getId(), position);
                                        }
                                    } else if (s.equals("修改")) {
                                        Intent intent ;
                                        // Category id 4 picks the same Quan-style editor split as
                                        // the detail screens above.
                                        if (dataBean.getCategory_id()==4) {
                                            intent = new Intent(mContext, AddArticleQuanActivity.class);
                                        }else {
                                            intent = new Intent(mContext, AddArticleActivity.class);
                                        }
                                        intent.putExtra("id", dataBean.getId());
                                        // The editor receives the article id together with a type
                                        // extra of 1.
                                        intent.putExtra("type", 1);
                                        startActivity(intent);
                                    }
                                }
                            })
                            .show();
                });

            }
        };

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Shows progress, sends the collect request for the id, and on success drops the row at
     * position locally instead of fetching the page again.
     */
    final void collectArt(int id, int position) {
        showProgress();
        HttpUtils.collectArticle("" + id, new BaseHttpCallback<BaseResponse<ACTBean>>() {
            @Override
            public void onResponse(BaseResponse<ACTBean> response) {
                dismissProgress();
                // Removing from datas before notifying keeps the adapter's count consistent with
                // the removal it is told about.
                datas.remove(position);

                mAdapter.notifyItemRemoved(position);
                // Rebinds the rows from position to the end: removing index 2 from 7 rows leaves
                // 5, so rows 2 to 4 (count 3) rebind and pick up their shifted positions.
                mAdapter.notifyItemRangeChanged(position, datas.size() - position);
            }

            @Override
            public void onError(String msg) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    /**
     * After the server accepts the delete, removes the row locally the same way collectArt does.
     */
    final void delArticle(int id, int position) {
        HttpUtils.delArticle("" + id, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                dismissProgress();
                datas.remove(position);

                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyItemRangeChanged(position, datas.size() - position);
            }

            @Override
            public void onError(String msg) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    /**
     * Pull-to-refresh starts again at page 1 and replaces the list.
     */
    @Override
    protected void onRefresh() {
        getData(false);
    }

    @Override
    protected void onLoadMore() {
        // Requests the next page and appends it to datas.
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so no events reach this activity after it is
        // destroyed.
        EventBusUtils.unregister(this);
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }


}
