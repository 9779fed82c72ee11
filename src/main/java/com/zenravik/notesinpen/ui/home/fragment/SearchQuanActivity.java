/*
 * Runs a keyword search over posts and shows the results as a paged list, with per-row actions for
 * opening the post, its comments, the author's page, a report dialog, likes and collections.
 * Tapping the search button calls search(), which reads the key and calls getData(false) to fetch
 * page 1. The refresh and load-more hooks call getData with false or true. Each response updates
 * the shared datas list and the base activity's no-more, empty and loading states, then redraws
 * the list. Like and collect calls toggle state on the server, patch the bean in place and redraw
 * just that row with a "like" or "collect" payload.
 */
package com.zenravik.notesinpen.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kproduce.roundcorners.RoundImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.KeyboardUtils;
import com.mr.xie.mybaselibrary.ImageActivity;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.MyLogUtil;
import com.mr.xie.mybaselibrary.utils.MyUtil;
import com.mr.xie.mybaselibrary.utils.StatusBarUtils;
import com.mr.xie.mybaselibrary.utils.TimeUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.mr.xie.mybaselibrary.view.itemdecoration.Divider;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.ACTBean;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.bean.pen.ArticleListBean;
import com.zenravik.notesinpen.dialog.JubaoDialog;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.article.ArticleQuanInfoActivity;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchQuanActivity extends DDBaseActivity {
    private EditText etKey;
    private String key;
    private CommonAdapter mAdapter;
    /**
     * Backing list for the adapter, changed in place so the adapter always sees the current
     * results; the payload binding reads it by adapter position.
     */
    List<ArticleListBean.DataBean> datas = new ArrayList<>();

    /**
     * Indexed by VIP level minus one, so level 1 shows v1 and level 6 shows vss.
     */
    int[] vipRes = {R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.vss};

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etKey = findViewById(R.id.et_key);
        // Posting with a 200 ms delay runs the focus and keyboard request after initView returns,
        // rather than during view setup.
        etKey.postDelayed(() -> {
            etKey.requestFocus();
            KeyboardUtils.showSoftInput(etKey);
        }, 200);

        // Draws a 10 dp light-grey gap between result rows.
        mRecyclerView.addItemDecoration(
                Divider.builder()
                        .color(Color.parseColor("#F6F6F6"))
                        .height(MyUtil.dp2px(mContext, 10))
                        .build()
        );

        // The adapter wraps datas directly, so clearing or adding to that list followed by a
        // notify call is all a reload needs.
        mRecyclerView.setAdapter(mAdapter = new CommonAdapter<ArticleListBean.DataBean>(
                mContext,
                R.layout.item_quan, datas) {


            @Override
            protected void convert(ViewHolder holder, ArticleListBean.DataBean bean, int i) {
                // Tapping anywhere on the row opens the post detail, keyed by the post id.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ArticleQuanInfoActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                });

                // Same detail screen as a row tap, plus scroll=true, which the comment area uses
                // to ask the detail screen to scroll.
                holder.getView(R.id.ll_comment).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ArticleQuanInfoActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("scroll", true);
                    startActivity(intent);
                });

                // Reporting takes two steps: a confirm popup showing the report label, then, on
                // confirm, the report dialog for this post id as a string.
                holder.getView(R.id.iv_jubao).setOnClickListener(v -> {
                    new XPopup.Builder(mContext).asConfirm("", "举报", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            new XPopup.Builder(mContext)
                                    .asCustom(new JubaoDialog(mContext,bean.getId()+""))
                                    .show()
                            ;
                        }
                    }).show();

                });

                // The bind-time position i is passed along so the network response can refresh
                // exactly this row with a payload.
                holder.getView(R.id.ll_like).setOnClickListener(v -> {
                    addLike(bean, i);
                });
                holder.getView(R.id.ll_collection).setOnClickListener(v -> {
                    addCollect(bean, i);
                });
                holder.getView(R.id.iv_user_header).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, UserHomeActivity.class);
                    intent.putExtra("uid", bean.getUser_id());
                    startActivity(intent);
                });
                // Every bean is expected to carry a user object here, since its avatar, nickname
                // and VIP data fill the row header.
                ArticleListBean.DataBean.UserBean user = bean.getUser();
                Glide.with(mContext)
                        .load(user.getAvatar())
                        .into(((ImageView) holder.getView(R.id.iv_user_header)));

                // The shown time is the post's last comment time, prefixed with the reply label.
                holder.setText(R.id.tv_time, "回复于" + TimeUtils.getCreateTime(bean.getLastcommenttime()));
                String title = bean.getTitle();
                // A null or empty title collapses the title view, so the content moves up.
                holder.getView(R.id.tv_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_title, title);
                holder.setText(R.id.tv_content, bean.getContent());
                // A zero count shows the action label instead of "0"; for example 0 likes shows
                // the label and 12 likes shows "12".
                holder.setText(R.id.tv_like_number, bean.getLikes() == 0 ? "点赞" : bean.getLikes() + "");
                holder.setText(R.id.tv_comment_number, bean.getComments() == 0 ? "评论" : bean.getComments() + "");
                holder.setText(R.id.tv_nick, user.getNickname());
                ((ImageView) holder.getView(R.id.iv_like)).setActivated(bean.getIs_like() == 1);
                ((ImageView) holder.getView(R.id.iv_collect)).setActivated(bean.getIs_collect() == 1);
                UserInfoBean.VipBean vip = user.getVip();

                ImageView view = holder.getView(R.id.tv_vip);

                // Both branches set visibility because rows are recycled; for a VIP user, level 3
                // picks vipRes[2], the v3 badge.
                if (vip == null) {
                    view.setVisibility(View.GONE);
                } else {
                    // recycled rows may have hidden the badge before
                    view.setVisibility(View.VISIBLE);
                    int level = vip.getLevel();
                    view.setImageResource(vipRes[level - 1]);
                }
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);

                // Posts with no image string hide the thumbnail strip entirely.
                if (TextUtils.isEmpty(bean.getImages())) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    updateImgs(bean, recyclerView);
                    // Touches on the image strip are also fed to the row's itemView. Returning
                    // false leaves the event for the strip itself, so both scrolling and row
                    // touches keep working.
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            holder.itemView.onTouchEvent(event);
                            return false;
                        }
                    });
                }
            }

            // Builds the horizontal thumbnail strip from the comma-separated image string, sizing
            // and rounding each thumbnail by how many are shown.
            private void updateImgs(ArticleListBean.DataBean bean, RecyclerView recyclerView) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                String images = bean.getImages();
                recyclerView.setVisibility(View.VISIBLE);
                // For example "a,b,c,d" splits to four entries, and only a, b and c are copied
                // into finalList.
                List<String> asList = Arrays.asList(images.split(","));
                // at most three thumbnails are shown
                List<String> finalList = new ArrayList<>();
                if (asList.size() > 3) {
                    for (int j = 0; j < 3; j++) {
                        finalList.add(asList.get(j));
                    }
                } else {
                    for (int j = 0; j < asList.size(); j++) {
                        finalList.add(asList.get(j));
                    }
                }
                int size = finalList.size();
                MyLogUtil.e(size + "");
                // A string made only of commas splits to no entries; the method then returns
                // before any width or adapter is set.
                if (size == 0) {
                    return;
                }
                // Thumbnail width is the screen width minus 48 dp, split three ways. For example,
                // with a 1080 px screen at density 3, 48 dp is 144 px, so the width is
                // (1080-144)/3 = 312 px.
                int width = (screenWidth - MyUtil.dp2px(mContext, 48)) / 3;
                if (size == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else if (size == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // A single image gets half the usable width instead, 468 px in the example
                    // above.
                    width = (screenWidth - MyUtil.dp2px(mContext, 48)) / 2;
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    width = (screenWidth - MyUtil.dp2px(mContext, 48)) / 3;
                }
                // Copied into a final local because the anonymous adapter below captures it.
                final int finalWidth = width;
                recyclerView.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_imgs, finalList) {
                    @Override
                    protected void convert(ViewHolder holder2, String s, int j) {
                        RoundImageView view = holder2.getView(R.id.iv);
                        // The cast requires the image view's parent in item_imgs to be a
                        // RelativeLayout; each image is made square at finalWidth.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.width = finalWidth;
                        layoutParams.height = finalWidth;

                        // Every branch sets margins and radii explicitly because recycled holders
                        // keep earlier values. One image rounds all corners. With two images, the
                        // outer corners are rounded and there is a 4 dp gap. With three, the outer
                        // corners are rounded and 2 dp margins sit between them.
                        if (size == 1) {
                            view.setRadius(5);
                        } else if (size == 2) {
                            if (j == 0) {
                                layoutParams.setMargins(0, 0, 0, 0);
                                view.setRadiusLeft(5);
                                view.setRadiusRight(0);
                            } else {
                                layoutParams.setMargins(MyUtil.dp2px(mContext, 4), 0, 0, 0);
                                view.setRadiusLeft(0);
                                view.setRadiusRight(5);
                            }
                        } else if (size == 3) {
                            if (j == 0) {
                                layoutParams.setMargins(0, 0, MyUtil.dp2px(mContext, 2), 0);
                                view.setRadiusLeft(5);
                                view.setRadiusRight(0);
                            } else if (j == 1) {
                                layoutParams.setMargins(MyUtil.dp2px(mContext, 2), 0, MyUtil.dp2px(mContext, 2), 0);
                                view.setRadiusLeft(0);
                                view.setRadiusRight(0);
                            } else {
                                layoutParams.setMargins(MyUtil.dp2px(mContext, 2), 0, 0, 0);
                                view.setRadiusLeft(0);
                                view.setRadiusRight(5);
                            }
                        }

                        // The same placeholder image shows while loading and when loading fails.
                        Glide.with(mContext)
                                .load(s)
                                .placeholder(R.mipmap.placeholer_9)//占位图的设置
                                .error(R.mipmap.placeholer_9)//失败时的占位图
                                .into(view);
                        // The viewer gets the full image list, not just the three shown, and opens
                        // at j; indexes match because finalList holds the first entries of asList.
                        view.setOnClickListener(v -> {
                            ImageActivity.start(mContext, asList, j);
                        });
                    }
                });

            }

            // Partial rebinds: a "like" payload rewrites the like count from datas, "collect"
            // resets the collect icon's state, and any other payload is ignored here.
            @Override
            public void onBindViewHolder(ViewHolder holder, int i, List<Object> payloads) {
                super.onBindViewHolder(holder, i, payloads);
                if (payloads != null && payloads.size() > 0) {
                    payloads.forEach(payload -> {
                        if (payload.toString().equals("like")) {
                            ArticleListBean.DataBean bean = datas.get(i);
                            holder.setText(R.id.tv_like_number, bean.getLikes() == 0 ? "点赞" : bean.getLikes() + "");
                        } else if (payload.toString().equals("collect")) {
                            ArticleListBean.DataBean bean = datas.get(i);
                            ((ImageView) holder.getView(R.id.iv_collect)).setActivated(bean.getIs_collect() == 1);
                        }
                    });

                }
            }
        });
        mAdapter.notifyDataSetChanged();
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            search();
        });
    }

    /**
     * One-based page of the current search; it is reset to 1 for a new query and incremented
     * before each load-more request.
     */
    private int page = 1;


    /**
     * An empty key only shows a warning, so no request is made and the previous results stay on
     * screen.
     */
    private void search() {
        key = etKey.getText().toString();
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showWarning("请输入搜索关键字");
            return;
        }
        KeyboardUtils.hideSoftInput(etKey);
        getData(false);
    }

    private void getData(boolean loadMore) {
        // A fresh load restarts at page 1; load-more moves to the next page before the request is
        // sent.
        if (!loadMore) {
            page = 1;
        } else {
            page++;
        }
        HttpUtils.searchQuanArticle(page + "", key, new BaseHttpCallback<BaseResponse<ArticleListBean>>() {

            @Override
            public void onResponse(BaseResponse<ArticleListBean> data) {
                // Loading indicators are stopped first, whatever the response contains.
                stopRefreshOrLoadMore();
                ArticleListBean articleListBean = data.getData();
                List<ArticleListBean.DataBean> list = articleListBean.getData();
                // An empty or null page means nothing more to load.
                if (list == null || list.size() == 0) {
                    setNoMoreData();
                } else {
                    // A page shorter than per_page is treated as the last one. For example, with
                    // per_page 10, 7 items turn load-more off, while 10 items keep it on.
                    if (list.size() < articleListBean.getPer_page()) {
                        setNoMoreData();
                    } else {
                        setLoadMoreEnable(true);
                    }
                }
                // The old results are cleared only on a fresh load and only once the response
                // arrives, so they stay visible while the request is in flight.
                if (!loadMore) {
                    datas.clear();
                }
                if (list != null) {
                    datas.addAll(list);
                }
                // The empty view is driven by the total list size, not by this page alone.
                if (datas.size() > 0) {
                    showEmpty(false);
                } else {
                    showEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // A failed request stops the indicators and turns off further load-more.
                stopRefreshOrLoadMore();
                setNoMoreData();

            }

            @Override
            public void onNetworkError() {

            }
        });

    }

    /**
     * Toggles the collected state on the server. An act of "add" means the post is now collected,
     * and any other act means it was removed. The row is redrawn with the "collect" payload.
     */
    final void addCollect(ArticleListBean.DataBean bean, int i) {
        HttpUtils.collectArticle(bean.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {

            @Override
            public void onResponse(BaseResponse<ACTBean> data) {
                dismissProgress();
                if (data.getData().getAct().equals("add")) {
                    bean.setIs_collect(1);
                } else {
                    bean.setIs_collect(0);
                }
                mAdapter.notifyItemChanged(i, "collect");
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
     * Toggles a like on the server and changes the displayed count by the current user's like
     * weight. That weight is 1 without VIP and the VIP level plus one otherwise, so a level-2 user
     * adds or removes 3.
     */
    final void addLike(ArticleListBean.DataBean bean, int i) {
        HttpUtils.likeArticle(bean.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {

            @Override
            public void onResponse(BaseResponse<ACTBean> data) {
                dismissProgress();
                ACTBean actBean = data.getData();
                UserInfoBean.VipBean vip = MyApp.userInfoBean.getVip();
                // a like counts for the user's vip level plus one
                int plus = 1;
                if (vip != null) {
                    plus = vip.getLevel() + 1;
                }
                // "add" means the like was set. Any other act is treated as an unlike, which
                // subtracts the same weight computed from the user's level at this moment.
                if (actBean.getAct().equals("add")) {
                    bean.setIs_like(1);
                    bean.setLikes(bean.getLikes() + plus);
                    if (vip == null) {
                        ToastUtil.showOK("点赞成功");
                    } else {
                        ToastUtil.showOK("点赞成功+" + plus);
                    }
                } else {
                    bean.setIs_like(0);
                    bean.setLikes(bean.getLikes() - plus);
                    ToastUtil.showOK("取消点赞");

                }
                // Only the "like" payload is sent, which makes the payload binding rewrite this
                // row's like count.
                mAdapter.notifyItemChanged(i, "like");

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

    @Override
    protected boolean isDark() {
        return true;
    }

    /**
     * A refresh re-runs the current key from page 1.
     */
    @Override
    protected void onRefresh() {
        getData(false);
    }

    @Override
    protected void onLoadMore() {
        // Load-more fetches the next page for the current key and appends it to datas.
        getData(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard by window when the screen is destroyed.
        KeyboardUtils.hideSoftInput(getWindow());
    }
}
