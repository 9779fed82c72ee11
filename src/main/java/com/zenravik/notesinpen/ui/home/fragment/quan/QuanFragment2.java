/*
 * Shows a paged, pull-to-refresh list of community posts whose sort order comes from the "type"
 * argument, and lets the user open, like, collect and report posts, visit authors and view post
 * images. initView registers for events, picks the order, builds the adapter over the shared datas
 * list and requests page 1. getData then replaces or extends that list and refreshes the adapter.
 * Like and collect requests change the row's bean in place and notify the row with a "like" or
 * "collect" payload, which the adapter's payload override applies to the view. Event registration
 * in initView is paired with unregistering in onDestroy.
 */
package com.zenravik.notesinpen.ui.home.fragment.quan;

import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kproduce.roundcorners.RoundImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mr.xie.mybaselibrary.ImageActivity;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.MyLogUtil;
import com.mr.xie.mybaselibrary.utils.MyUtil;
import com.mr.xie.mybaselibrary.utils.TimeUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.mr.xie.mybaselibrary.view.itemdecoration.Divider;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseFragment;
import com.zenravik.notesinpen.bean.ACTBean;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.bean.pen.ArticleListBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.dialog.JubaoDialog;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.article.ArticleQuanInfoActivity;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuanFragment2 extends DDBaseFragment {

    /**
     * Read back from the arguments in initView: 0 selects the "hot" order, 2 selects "click", and
     * any other value selects "new".
     */
    private int type;
    /**
     * Set in initView to the screen width minus 70dp.
     */
    private int maxWidth;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home2;
    }

    /**
     * The type goes into the arguments bundle rather than a field, so it survives fragment
     * recreation. initView reads it with getArguments(), so an instance built without this factory
     * has no arguments there.
     */
    public static QuanFragment2 getInstance(int type) {
        QuanFragment2 quanFragment = new QuanFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        quanFragment.setArguments(bundle);
        return quanFragment;
    }

    /**
     * Delivered on the main thread. Any UPDATE_ARTICLE_LIST event reloads from page 1 and replaces
     * the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBusBean) {
        if (eventBusBean.getCode() == EventCode.UPDATE_ARTICLE_LIST) {
            getData(false);
        }
    }

    /**
     * The adapter holds this exact list, so getData mutates it in place with clear and addAll.
     * Reassigning the field would leave the adapter showing the old list.
     */
    List<ArticleListBean.DataBean> datas = new ArrayList<>();

    private CommonAdapter mAdapter;
    private int max;

    @Override
    protected void initView(View view) {
        super.initView(view);
        EventBusUtils.register(this);
        type = getArguments().getInt("type");
        if (type == 0) {
            order = "hot";
        } else if (type == 2) {
            order = "click";
        } else {
            order = "new";
        }
        // Adds a 10dp light-grey gap between posts.
        mRecyclerView.addItemDecoration(Divider.builder().color(Color.parseColor("#F6F6F6")).height(MyUtil.dp2px(mContext, 10)).build());
        // Badge per VIP level, read as vips[level - 1]: level 1 shows v1 and level 6 shows vss, so
        // the level must be between 1 and 6.
        int[] vips = {R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.vss};
        mRecyclerView.setAdapter(mAdapter = new CommonAdapter<ArticleListBean.DataBean>(mContext, R.layout.item_quan, datas) {
            @Override
            protected void convert(ViewHolder holder, ArticleListBean.DataBean bean, int position) {
                // Listeners are set again on every bind because holders are recycled. Each lambda
                // captures this bind's bean and position.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ArticleQuanInfoActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                });
                holder.getView(R.id.ll_comment).setOnClickListener(v -> {
                    // Same target as the row click, plus the "scroll" extra set to true.
                    Intent intent = new Intent(mContext, ArticleQuanInfoActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("scroll", true);
                    startActivity(intent);
                });
                // Reporting takes two steps: a confirm popup first, and only on confirm a
                // JubaoDialog carrying the post id as a string.
                holder.getView(R.id.iv_jubao).setOnClickListener(v ->
                        new XPopup.Builder(mContext)
                                .asConfirm("", "举报", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        new XPopup.Builder(mContext)
                                                .asCustom(new JubaoDialog(mContext, bean.getId() + ""))
                                                .show();
                                    }
                                })
                                .show()
                );
                holder.getView(R.id.ll_like).setOnClickListener(v -> {
                    // The bind-time position is passed on so the response can refresh just this
                    // row.
                    addLike(bean, position);
                });
                holder.getView(R.id.ll_collection).setOnClickListener(v -> {
                    addCollect(bean, position);
                });
                holder.getView(R.id.iv_user_header).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, UserHomeActivity.class);
                    intent.putExtra("uid", bean.getUser_id());
                    startActivity(intent);
                });
                ArticleListBean.DataBean.UserBean user = bean.getUser();
                // Expects getUser() to be non-null, as do the nickname and VIP lines below.
                Glide.with(mContext).load(user.getAvatar()).into((ImageView) holder.getView(R.id.iv_user_header));

                // The time label is built from the last comment time, which is why it reads as a
                // reply time.
                String updated_time = TimeUtils.getCreateTime(bean.getLastcommenttime() );

                holder.setText(R.id.tv_time, "回复于" + updated_time);

                String title = bean.getTitle();
                // The title view collapses when the title is null or empty.
                holder.getView(R.id.tv_title).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_title, title);
                holder.setText(R.id.tv_content, bean.getContent());
                // A count of zero shows the action label instead of the number, and the comment
                // count below follows the same rule.
                holder.setText(R.id.tv_like_number, bean.getLikes() == 0 ? "点赞" : "" + bean.getLikes());
                holder.setText(R.id.tv_comment_number, bean.getComments() == 0 ? "评论" : "" + bean.getComments());
                holder.setText(R.id.tv_nick, user.getNickname());
                ImageView iv_like = holder.getView(R.id.iv_like);
                // The activated state lets the icon's drawable pick its liked or collected look.
                iv_like.setActivated(bean.getIs_like() == 1);
                ImageView iv_collect = holder.getView(R.id.iv_collect);
                iv_collect.setActivated(bean.getIs_collect() == 1);
                UserInfoBean.VipBean vipBean = user.getVip();
                ImageView tv_vip = holder.getView(R.id.tv_vip);
                {
                    // Posts by non-VIP users hide the badge. Because holders are reused, this must
                    // be set both ways.
                    if (vipBean == null) {
                        tv_vip.setVisibility(View.GONE);
                    } else {
                        tv_vip.setVisibility(View.VISIBLE);
                        tv_vip.setImageResource(vips[vipBean.getLevel() - 1]);
                    }
                }
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                // With a null or empty images string, the image strip is hidden and its adapter is
                // left untouched.
                if (TextUtils.isEmpty(bean.getImages())) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    updateImgs(bean, recyclerView);
                    // Forward touches on the image strip to the item view so item clicks still work
                    recyclerView.setOnTouchListener(new View.OnTouchListener(){

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            holder.itemView.onTouchEvent(event);
                            // Returning false means the strip still handles the touch itself, so
                            // it keeps scrolling horizontally.
                            return false;
                        }
                    });
                }
            }

            // Splits the comma-separated images string, keeps at most the first three, sizes
            // square thumbnails and installs a fresh nested adapter. For example, "a,b,c,d" shows
            // a, b and c, but tapping one opens the viewer over all four.
            private void updateImgs(ArticleListBean.DataBean bean, RecyclerView recyclerView) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                String images = bean.getImages();
                recyclerView.setVisibility(View.VISIBLE);
                // Splitting a non-empty string yields at least one element. Trailing empty pieces
                // are dropped, so "a," gives one image.
                List<String> allImgs = Arrays.asList(images.split(","));
                List<String> imgs = new ArrayList<>();
                if (allImgs.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        imgs.add(allImgs.get(i));
                    }
                } else {
                    for (int i = 0; i < allImgs.size(); i++) {
                        imgs.add(allImgs.get(i));
                    }
                }
                int size = imgs.size();
                MyLogUtil.e("" + size);
                // The list is never empty for the non-empty input this method receives, so the
                // checks for size 0 here and below do not trigger.
                if (size == 0) {
                    return;
                }
                // Example: with a 1080px screen and 48dp = 144px, each of three thumbnails is
                // (1080 - 144) / 3 = 312px, while a single image gets (1080 - 144) / 2 = 468px.
                int width = (screenWidth - MyUtil.dp2px(mContext, 48)) / 3;
                if (size == 0) {
                    recyclerView.setVisibility(View.GONE);
                } else if (size == 1) {
                    recyclerView.setVisibility(View.VISIBLE);
                    width = (screenWidth - MyUtil.dp2px(mContext, 48)) / 2;
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    width = (screenWidth - MyUtil.dp2px(mContext, 48)) / 3;
                }
                // The width is copied to an effectively final local so the anonymous adapter can
                // capture it.
                int finalWidth = width;
                recyclerView.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_imgs, imgs) {
                    @Override
                    protected void convert(ViewHolder holder, String data, int position2) {
                        RoundImageView itemView = holder.getView(R.id.iv);
                        // The cast expects the thumbnail's parent in item_imgs to be a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
                        params.width = finalWidth;
                        params.height = finalWidth;

                        // Only the outer corners of the strip are rounded. Two images have a 4dp
                        // gap on the second; three have 2dp on each inner side, giving 4dp between
                        // neighbours.
                        if (size == 1) {
                            itemView.setRadius(5);
                        } else if (size == 2) {
                            if (position2 == 0) {
                                params.setMargins(0, 0, 0, 0);
                                itemView.setRadiusLeft(5);
                                itemView.setRadiusRight(0);
                            } else {
                                params.setMargins(MyUtil.dp2px(mContext, 4), 0, 0, 0);
                                itemView.setRadiusLeft(0);
                                itemView.setRadiusRight(5);
                            }
                        } else if (size == 3) {
                            if (position2 == 0) {
                                params.setMargins(0, 0, MyUtil.dp2px(mContext, 2), 0);
                                itemView.setRadiusLeft(5);
                                itemView.setRadiusRight(0);
                            } else if (position2 == 1) {
                                params.setMargins(MyUtil.dp2px(mContext, 2), 0, MyUtil.dp2px(mContext, 2), 0);
                                itemView.setRadiusLeft(0);
                                itemView.setRadiusRight(0);
                            } else {
                                params.setMargins(MyUtil.dp2px(mContext, 2), 0, 0, 0);
                                itemView.setRadiusLeft(0);
                                itemView.setRadiusRight(5);
                            }
                        }

                        // The same placeholder image is shown while loading and when loading
                        // fails.
                        Glide.with(mContext).load(data).placeholder(R.mipmap.placeholer_9).error(R.mipmap.placeholer_9).into(itemView);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override

                            public void onClick(View v) {
                                // Passes the untrimmed list. Since the first three entries keep
                                // their order, position2 still points at the tapped image.
                                ImageActivity.start(mContext, allImgs, position2);
                            }
                        });
                    }
                });
            }


            // Handles the partial updates sent by addLike and addCollect. After the super call,
            // each "like" or "collect" payload re-reads the row's bean from datas and rewrites
            // only the like count or the collect icon.
            @Override
            public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                if (payloads != null && payloads.size() > 0) {
                    payloads.forEach(o -> {
                        if (o.toString().equals("like")) {
                            ArticleListBean.DataBean dataBean = datas.get(position);
                            holder.setText(R.id.tv_like_number, dataBean.getLikes() == 0 ? "点赞" : "" + dataBean.getLikes());
                        } else if (o.toString().equals("collect")) {
                            ArticleListBean.DataBean dataBean = datas.get(position);
                            ImageView iv_collect = holder.getView(R.id.iv_collect);
                            iv_collect.setActivated(dataBean.getIs_collect() == 1);
                        }
                    });
                }
            }
        });
        // Screen width minus 70dp, stored in maxWidth.
        maxWidth = screenWidth - MyUtil.dp2px(mContext, 70);
        mAdapter.notifyDataSetChanged();
        // Loads the first page. initData and onRefresh start the same page-1 request.
        getData(false);
    }

    /**
     * The server toggles the collect state and reports the result in act: "add" marks the post
     * collected, and any other value marks it not collected. A network error leaves everything
     * unchanged.
     */
    final void addCollect(ArticleListBean.DataBean bean, int position) {
        HttpUtils.collectArticle(bean.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(String msg) {
                dismissProgress();
            }

            @Override
            public void onResponse(BaseResponse<ACTBean> response) {
                dismissProgress();
                if (response.getData().getAct().equals("add")) {
                    bean.setIs_collect(1);
                } else {
                    bean.setIs_collect(0);
                }
                // The "collect" payload routes this refresh to the collect-icon branch of
                // onBindViewHolder.
                mAdapter.notifyItemChanged(position, "collect");
            }
        });
    }

    /**
     * The server toggles the like state. A like adds a weight based on the current user's VIP
     * level, and an unlike subtracts the weight computed at that moment.
     */
    final void addLike(ArticleListBean.DataBean bean, int position) {
        HttpUtils.likeArticle(bean.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(String msg) {
                dismissProgress();
            }

            @Override
            public void onResponse(BaseResponse<ACTBean> response) {
                dismissProgress();
                ACTBean data = response.getData();
                // MyApp.userInfoBean must already be set when this response arrives.
                UserInfoBean.VipBean vipBean = MyApp.userInfoBean.getVip();
                // Weight is 1 without VIP and level + 1 with VIP. For example, a level-2 VIP adds
                // 3 likes and the toast reads "+3".
                int vipLevel = 1;
                if (vipBean != null) {
                    vipLevel = vipBean.getLevel() + 1;
                }
                if (data.getAct().equals("add")) {
                    bean.setIs_like(1);
                    bean.setLikes(bean.getLikes() + vipLevel);
                    if (vipBean == null) {
                        ToastUtil.showOK("点赞成功");
                    } else {
                        ToastUtil.showOK("点赞成功+" + vipLevel);
                    }
                } else {
                    bean.setIs_like(0);
                    bean.setLikes(bean.getLikes() - vipLevel);
                    ToastUtil.showOK("取消点赞");
                }
                // The "like" payload refreshes only the count text. The heart's activated state is
                // updated on the full bind done by super in onBindViewHolder.
                mAdapter.notifyItemChanged(position, "like");
            }
        });
    }

    /**
     * Pages are 1-based. getData resets this to 1 on refresh and increments it before each
     * load-more request.
     */
    private int page = 1;
    private String order = "new";

    @Override
    protected void onRefresh() {
        getData(false);
    }

    @Override
    protected void onLoadMore() {
        getData(true);
    }

    @Override
    protected void initData() {
        getData(false);
    }

    /**
     * Shared by the first load, refresh, load more and the update event. The isLoadMore flag
     * decides whether the page number restarts and whether results replace or extend datas.
     */
    private void getData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        } else {
            page += 1;
        }
        // Asks for 4 posts per page in the chosen order. The reply's per_page, not this literal,
        // decides when paging ends.
        HttpUtils.getArticleList("" + page, "4", order, new BaseHttpCallback<BaseResponse<ArticleListBean>>() {
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(String msg) {
                // On a server error the spinner stops and further loading is turned off. A network
                // error does neither.
                stopRefreshOrLoadMore();
                setNoMoreData();
            }

            @Override
            public void onResponse(BaseResponse<ArticleListBean> response) {
                stopRefreshOrLoadMore();
                ArticleListBean data = response.getData();
                List<ArticleListBean.DataBean> datas = data.getData();
                if (datas == null || datas.size() == 0) {
                    setNoMoreData();
                } else {
                    // Example: with per_page 4, a reply of 3 posts is the last page, while a reply
                    // of 4 keeps load-more enabled.
                    if (datas.size() < data.getPer_page()) {
                        setNoMoreData();
                    } else {
                        setLoadMoreEnable(true);
                    }
                }
                // A refresh replaces the list; load more appends to it. The local datas shadows
                // the field, hence the qualified name.
                if (!isLoadMore) {
                    QuanFragment2.this.datas.clear();
                }
                if (datas != null) {
                    QuanFragment2.this.datas.addAll(datas);
                }

                // The empty view depends on the whole accumulated list, not just this page.
                if (QuanFragment2.this.datas.size() > 0) {
                    showEmpty(false);
                } else {
                    showEmpty(true);
                }

                mAdapter.notifyDataSetChanged();
                if (!isLoadMore) {
                    // Posted so the scroll runs after the adapter change is laid out, returning
                    // the user to the top after a reload.
                    mRecyclerView.post(() -> mRecyclerView.smoothScrollToPosition(0));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed fragment stops receiving events.
        EventBusUtils.unregister(this);
    }
}
