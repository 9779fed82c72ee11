/*
 * Shows one category of articles as a paged card list that is sorted by "new" or "hot", and lets
 * the user like, report and open each article. The fields type, order and page are the query that
 * getData sends through HttpUtils.getArticleList. Each response either replaces or extends the
 * shared datas list, which the CommonAdapter renders. A like goes through addLike, which changes
 * the bean in place and refreshes only that row with a "like" payload. An EventBus event, the
 * refresh gesture and a change of sort order each reload the list from page 1, and load-more
 * fetches the next page.
 */
package com.zenravik.notesinpen.ui.home.fragment.pen;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mr.xie.mybaselibrary.ImageActivity;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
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
import com.zenravik.notesinpen.ui.article.ArticleInfoActivity;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PenFragment2 extends DDBaseFragment {

    /**
     * Category sent as the type query parameter. It is read from the arguments in initView, so
     * instances must be built with getInstance.
     */
    private int type;

    /**
     * Factory that stores the category in the arguments Bundle, so the value survives the fragment
     * being recreated.
     */
    public static PenFragment2 getInstance(int type) {
        PenFragment2 sf = new PenFragment2();
        Bundle b = new Bundle();
        b.putInt("type", type);
        sf.setArguments(b);
        return sf;
    }

    private RadioGroup mRg;
    private RadioButton mRbNew;
    private RadioButton mRbHot;

    private CommonAdapter<ArticleListBean.DataBean> mAdapter;
    /**
     * Backing list passed to the adapter by reference, so getData and the like handler change rows
     * by changing this list and then notifying mAdapter.
     */
    List<ArticleListBean.DataBean> datas = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Registration is paired with the unregister in onDestroy, and it lets onEvent reload the
        // list on UPDATE_ARTICLE_LIST.
        EventBusUtils.register(this);

        type = getArguments().getInt("type");

        mRg = view.findViewById(R.id.rg);
        mRbNew = view.findViewById(R.id.rb_new);
        mRbHot = view.findViewById(R.id.rb_hot);

        // Switching tabs changes the sort key and reloads from page 1, replacing the current rows.
        mRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_new: {
                    order = "new";
                }
                break;
                case R.id.rb_hot: {
                    order = "hot";
                }
                break;
            }
            getData(false);
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        int color = Color.parseColor("#F6F6F6");
        int dp2px = MyUtil.dp2px(mContext, 10);
        // Separates cards with a light gray gap 10dp high.
        mRecyclerView.addItemDecoration(Divider.builder()
                .color(color)
                .height(dp2px)
                .build());

        // Badge images indexed by VIP level minus one, so level 1 maps to v1 and level 6 maps to
        // vss.
        final int[] VIP = new int[]{
                R.mipmap.v1,
                R.mipmap.v2,
                R.mipmap.v3,
                R.mipmap.v4,
                R.mipmap.v5,
                R.mipmap.vss};
        mRecyclerView.setAdapter(mAdapter = new CommonAdapter<ArticleListBean.DataBean>(mContext,
                R.layout.item_pen, datas) {
            @Override
            protected void convert(ViewHolder holder, ArticleListBean.DataBean bean, int position) {
                ImageView iv = holder.getView(R.id.iv);
                ViewGroup.LayoutParams pam = iv.getLayoutParams();
                // Card images are sized to 60% of the screen width, which is supplied by the base
                // fragment.
                pam.width = (int) (screenWidth * 0.6);
                iv.setLayoutParams(pam);
                // Images is a comma-separated string and only its first entry is the thumbnail, so
                // "a.jpg,b.jpg" loads a.jpg. When sellout_switch is not 0, the thumbnail is drawn
                // in grayscale.
                if (bean.getSellout_switch() == 0) {
                    Glide.with(mContext)
                            .load(bean.getImages().split(",")[0])
                            .placeholder(R.mipmap.placeholer_9)
                            .error(R.mipmap.placeholer_9)
                            .into((ImageView) holder.getView(R.id.iv));
                } else {
                    Glide.with(mContext)
                            .load(bean.getImages().split(",")[0])
                            .transform(new GrayscaleTransformation())
                            .placeholder(R.mipmap.placeholer_9)
                            .error(R.mipmap.placeholer_9)
                            .into((ImageView) holder.getView(R.id.iv));
                }
                holder.getView(R.id.iv).setOnClickListener(v -> {
                    // Tapping the thumbnail opens the viewer with every image in the string,
                    // starting at the first one.
                    ImageActivity.start(mContext, Arrays.asList(bean.getImages().split(",")), 0);
                });
                holder.getView(R.id.iv_jubao).setOnClickListener(v -> {
                    // A confirmation popup comes first, and the report dialog opens only on
                    // confirm, with the article id passed as a string.
                    new XPopup.Builder(mContext)
                            .asConfirm("", "举报", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    new XPopup.Builder(mContext)
                                            .asCustom(new JubaoDialog(mContext, bean.getId() + "")).show();
                                }
                            })
                            .show();
                });
                ArticleListBean.DataBean.UserBean user = bean.getUser();
                Glide.with(mContext).load(user.getAvatar()).into((ImageView) holder.getView(R.id.iv_user_header));
                // The sold-out label shows only when sellout_switch is exactly 1.
                holder.getView(R.id.tv_shouqing).setVisibility(bean.getSellout_switch() == 1 ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_price, bean.getPrice() + "");
                holder.setText(R.id.tv_title, bean.getTitle());
                // A count of zero shows the label text instead of the number, and the comment
                // count below does the same.
                holder.setText(R.id.tv_like_number, bean.getLikes() == 0 ? "点赞" : bean.getLikes() + "");
                holder.setText(R.id.tv_comment_number, bean.getComments() == 0 ? "评论" : bean.getComments() + "");
                holder.setText(R.id.tv_nick, user.getNickname());
                holder.setText(R.id.tv_time, "回复于" + TimeUtils.getCreateTime(bean.getLastcommenttime()));
                holder.<ImageView>getView(R.id.iv_like).setActivated(bean.getIs_like() == 1 ? true : false);
                UserInfoBean.VipBean vip = user.getVip();
                holder.<ImageView>getView(R.id.tv_vip).setVisibility(vip == null ? View.GONE : View.VISIBLE);
                if (vip != null) {
                    // Turns the level into an index, for example level 3 reads VIP[2], which is
                    // v3.
                    holder.<ImageView>getView(R.id.tv_vip).setImageResource(VIP[vip.getLevel() - 1]);
                }
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ArticleInfoActivity.class);
                    intent.putExtra("id", bean.getId());
                    startActivity(intent);
                });
                // Same target as tapping the card, plus a scroll flag that is passed to
                // ArticleInfoActivity.
                holder.getView(R.id.ll_comment).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, ArticleInfoActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("scroll", true);
                    startActivity(intent);
                });
                holder.getView(R.id.ll_like).setOnClickListener(v -> {
                    // The position is captured at bind time, and addLike later uses it to refresh
                    // this row.
                    addLike(bean, position);
                });
                holder.getView(R.id.iv_user_header).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, UserHomeActivity.class);
                    intent.putExtra("uid", bean.getUser_id());
                    startActivity(intent);
                });
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
                // For the "like" payload the like count is set again from the bean currently held
                // at this position in datas, which addLike has already updated.
                super.onBindViewHolder(holder, position, payloads);
                // partial refresh: only the like count changes for the "like" payload
                if (payloads != null && payloads.size() > 0) {
                    payloads.forEach(o -> {
                        if (o.toString().equals("like")) {
                            ArticleListBean.DataBean dataBean = datas.get(position);
                            holder.setText(R.id.tv_like_number, dataBean.getLikes() == 0 ? "点赞" : dataBean.getLikes() + "");
                        }
                    });
                }
            }
        });
        getData(false);
    }

    /**
     * Applies one StyleSpan over the whole string, for example Typeface.BOLD on every character.
     */
    private SpannableString getTypefaceStr(String s, int style) {

        SpannableString ss = new SpannableString(s);
        ss.setSpan(new StyleSpan(style), 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * Sort key sent with each list request. It stays "hot" until the radio group changes it.
     */
    private String order = "hot";

    /**
     * Toggles the like on the server. The returned act value says whether the like was added or
     * removed, and the bean is then updated locally without a reload.
     */
    final void addLike(ArticleListBean.DataBean bean, int position) {
        HttpUtils.likeArticle(bean.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {
            @Override
            public void onResponse(BaseResponse<ACTBean> res) {
                dismissProgress();
                ACTBean data = res.getData();
                // The like weight comes from the logged-in user's VIP level and needs
                // MyApp.userInfoBean to be set.
                UserInfoBean.VipBean vip = MyApp.userInfoBean.getVip();
                // A user with no VIP counts 1, and a VIP counts level + 1. For example, a level 2
                // user adds 3 likes when liking and removes 3 when unliking.
                int level = 1;
                if (vip != null) {
                    level = vip.getLevel() + 1;
                }
                if (data.getAct().equals("add")) {
                    bean.setIs_like(1);
                    bean.setLikes(bean.getLikes() + level);
                    if (vip == null) {
                        ToastUtil.showOK("点赞成功");
                    } else {
                        ToastUtil.showOK("点赞成功+" + level);
                    }
                } else {
                    bean.setIs_like(0);
                    bean.setLikes(bean.getLikes() - level);
                    ToastUtil.showOK("取消点赞");
                }
                // The payload limits the rebind to the like count through the onBindViewHolder
                // override.
                mAdapter.notifyItemChanged(position, "like");
            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(String msg) {
                dismissProgress();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bus) {
        // Any code that posts UPDATE_ARTICLE_LIST causes this list to reload from page 1.
        if (bus.getCode() == EventCode.UPDATE_ARTICLE_LIST) {
            getData(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_pen2;
    }

    /**
     * Page number of the last request. It starts at 1 and goes back to 1 on every fresh load.
     */
    private int page = 1;

    /**
     * A fresh load (false) resets to page 1, and load-more (true) moves to the next page before
     * the request.
     */
    private void getData(boolean loadMore) {
        if (!loadMore) {
            page = 1;
        } else {
            page++;
        }
        HttpUtils.getArticleList(page + "", type + "", order, new BaseHttpCallback<BaseResponse<ArticleListBean>>() {
            @Override
            public void onResponse(BaseResponse<ArticleListBean> res) {
                stopRefreshOrLoadMore();
                ArticleListBean data = res.getData();
                List<ArticleListBean.DataBean> list = data.getData();
                // An empty page, or a page shorter than per_page, ends paging. For example, with
                // per_page 10, a page of 7 calls setNoMoreData, while a page of 10 keeps load-more
                // enabled.
                if (list == null || list.size() == 0) {
                    setNoMoreData();
                } else {
                    if (list.size() < data.getPer_page()) {
                        setNoMoreData();
                    } else {
                        setLoadMoreEnable(true);
                    }

                }
                // A fresh load clears the old rows before adding the new ones, and load-more
                // appends to them.
                if (loadMore == false) {
                    datas.clear();
                }
                if (list != null) {
                    datas.addAll(list);
                }
                // The empty view depends on the total row count, not on this page alone.
                if (datas.size() > 0) {
                    showEmpty(false);
                } else {
                    showEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
                if (loadMore == false) {
                    // The scroll to the top is posted so that it runs after the RecyclerView has
                    // laid out the new data.
                    mRecyclerView.post(() -> {
                        mRecyclerView.smoothScrollToPosition(0);
                    });
                }
            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(String msg) {
                // On a server error the refresh or load-more indicator stops and paging is turned
                // off until the next fresh load.
                stopRefreshOrLoadMore();
                setNoMoreData();
            }
        });

    }

    @Override
    protected void onRefresh() {
        getData(false);
    }

    @Override
    protected void onLoadMore() {
        getData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so that no further events reach this fragment.
        EventBusUtils.unregister(this);
    }
}
