/*
 * Runs a keyword search over articles and lists the matches in a paged RecyclerView. Tapping
 * search stores the typed keyword and loads page one, and refresh and load-more reuse that stored
 * keyword to reload or fetch the next page. Each response is merged into a list that is shared
 * with the adapter, and the adapter renders it in place. Each row can open the article, its
 * comments or the author's page, or start a report. Its like button sends a like toggle, updates
 * the local count and redraws only the like text through a "like" payload.
 */
package com.zenravik.notesinpen.ui.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.KeyboardUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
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
import com.zenravik.notesinpen.ui.article.ArticleInfoActivity;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class SearchActivity extends DDBaseActivity {

    private EditText etKey;
    /**
     * Set only in search(), so refresh and load-more query the last submitted keyword rather than
     * whatever is currently typed.
     */
    private String key;
    private CommonAdapter<ArticleListBean.DataBean> mAdapter;
    /**
     * The same list instance is passed to the adapter and mutated in place by getData, so a notify
     * call is all the adapter needs to show new results.
     */
    List<ArticleListBean.DataBean> datas = new ArrayList<>();
    /**
     * A VIP level n is shown with vipRes[n - 1], so level 1 uses v1 and level 6 uses vss.
     */
    int[] vipRes = new int[]{R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.vss};
    /**
     * The page number of the last request; getData resets it to 1 for a fresh search and
     * increments it for load-more.
     */
    private int page = 1;

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        etKey = findViewById(R.id.et_key);
        // Focus and the soft keyboard are requested 200 ms after setup rather than at once, so the
        // input field is already in the window when they are requested.
        etKey.postDelayed(() -> {
            etKey.requestFocus();
            KeyboardUtils.showSoftInput(etKey);
        }, 200);
        // Puts a 10 dp light grey gap between result cards.
        mRecyclerView.addItemDecoration(Divider.builder()
                .color(Color.parseColor("#F6F6F6"))
                .height(MyUtil.dp2px(mContext, 10))
                .build());
        mRecyclerView.setAdapter(
                mAdapter = new CommonAdapter<ArticleListBean.DataBean>(mContext, R.layout.item_pen_search, datas) {
                    @Override
                    protected void convert(ViewHolder holder, ArticleListBean.DataBean bean, int position) {
                        ImageView iv = holder.getView(R.id.iv);
                        ViewGroup.LayoutParams iv_p = iv.getLayoutParams();
                        // The cover image is 60% of the screen width, e.g. 648 px on a 1080 px
                        // screen.
                        iv_p.width = (int) (screenWidth * 0.6);
                        iv.setLayoutParams(iv_p);
                        // Only the first entry of the comma-separated images string is loaded,
                        // e.g. "a.jpg,b.jpg" gives "a.jpg". A sellout switch of 0 shows it in
                        // colour, and any other value shows it greyscale.
                        if (bean.getSellout_switch() == 0) {
                            Glide.with(mContext).load(bean.getImages().split(",")[0]).into((ImageView) holder.getView(R.id.iv));
                        } else {
                            Glide.with(mContext).load(bean.getImages().split(",")[0])
                                    .transform(new GrayscaleTransformation()).into((ImageView) holder.getView(R.id.iv));
                        }
                        ArticleListBean.DataBean.UserBean user = bean.getUser();
                        Glide.with(mContext).load(user.getAvatar()).into((ImageView) holder.getView(R.id.iv_user_header));
                        holder.getView(R.id.iv_user_header).setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, UserHomeActivity.class);
                            intent.putExtra("uid", bean.getUser_id());
                            startActivity(intent);
                        });
                        // The sold-out label appears only when the switch is exactly 1.
                        holder.getView(R.id.tv_shouqing).setVisibility(bean.getSellout_switch() == 1 ? View.VISIBLE : View.GONE);
                        holder.getView(R.id.iv_jubao).setOnClickListener(view -> {
                            // Reporting takes two steps: a confirm popup first, and only on
                            // confirm a JubaoDialog built with the article id as a string.
                            new XPopup.Builder(mContext)
                                    .asConfirm("", "举报", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            new XPopup.Builder(mContext)
                                                    .asCustom(new JubaoDialog(mContext, bean.getId() + ""))
                                                    .show();
                                        }
                                    }).show();
                        });
                        holder.setText(R.id.tv_price, bean.getPrice() + "");
                        holder.setText(R.id.tv_title, bean.getTitle());
                        // A zero count shows a text label instead of the number, and a non-zero
                        // count shows the number itself; the comment count below follows the same
                        // rule.
                        holder.setText(R.id.tv_like_number, bean.getLikes() == 0 ? "点赞" : bean.getLikes() + "");
                        holder.setText(R.id.tv_comment_number, bean.getComments() == 0 ? "评论" : bean.getComments() + "");
                        holder.setText(R.id.tv_nick, user.getNickname());
                        holder.setText(R.id.tv_time, TimeUtils.getCreateTime(bean.getCreatetime()));

                        int cate = bean.getCategory_id();
                        // Category 1 and 2 have their own labels, and any other id, including 0 or
                        // unknown values, falls back to the third label.
                        if (cate == 1) {
                            holder.setText(R.id.tv_cate, StringUtils.getString(R.string.pen_cate_1));
                        } else if (cate == 2) {
                            holder.setText(R.id.tv_cate, StringUtils.getString(R.string.pen_cate_2));
                        } else {
                            holder.setText(R.id.tv_cate, StringUtils.getString(R.string.pen_cate_3));
                        }
                        UserInfoBean.VipBean vip = user.getVip();
                        ImageView tv_vip = holder.getView(R.id.tv_vip);
                        // Users without a VIP object get no badge.
                        if (vip == null) {
                            tv_vip.setVisibility(View.GONE);
                        } else {
                            tv_vip.setVisibility(View.VISIBLE);
                            tv_vip.setImageResource(vipRes[vip.getLevel() - 1]);
                        }
                        holder.itemView.setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, ArticleInfoActivity.class);
                            intent.putExtra("id", bean.getId());
                            startActivity(intent);
                        });
                        holder.getView(R.id.ll_comment).setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, ArticleInfoActivity.class);
                            intent.putExtra("id", bean.getId());
                            // Opens the same detail screen as a row tap, adding a "scroll" flag
                            // set to true.
                            intent.putExtra("scroll", true);
                            startActivity(intent);
                        });
                        holder.getView(R.id.ll_like).setOnClickListener(view -> {
                            // The position captured at bind time is what addLike later uses to
                            // refresh this row.
                            addLike(bean, position);
                        });
                    }

                    @Override
                    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
                        super.onBindViewHolder(holder, position, payloads);
                        // A "like" payload, sent by addLike through notifyItemChanged, resets only
                        // the like text from the current list entry, so the rest of the card is
                        // not rebuilt for a like change.
                        if (payloads != null && payloads.size() > 0) {
                            payloads.forEach(str -> {
                                if (str.toString().equals("like")) {
                                    ArticleListBean.DataBean bean = datas.get(position);
                                    holder.setText(R.id.tv_like_number, bean.getLikes() == 0 ? "点赞" : bean.getLikes() + "");
                                }
                            });
                        }
                    }
                }
        );
        findViewById(R.id.tv_search).setOnClickListener(view -> {
            search();
        });
    }

    /**
     * Blank input shows a warning and sends no request, and the keyboard is hidden only when a
     * search actually starts.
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

    /**
     * For example, a fresh search sets page to 1, and the next two load-more calls request pages 2
     * and then 3.
     */
    private void getData(boolean isMore) {
        if (!isMore) {
            page = 1;
        } else {
            page++;
        }
        HttpUtils.searchArticle(page + "", key, new BaseHttpCallback<BaseResponse<ArticleListBean>>() {
            @Override
            public void onResponse(BaseResponse<ArticleListBean> response) {
                stopRefreshOrLoadMore();
                ArticleListBean articleListBean = response.getData();
                List<ArticleListBean.DataBean> list = articleListBean.getData();
                // A page shorter than per_page is treated as the last one. With per_page 10, 7
                // results disable further loading, and 10 results keep it enabled.
                if (list == null || list.size() == 0) {
                    setNoMoreData();
                } else {
                    if (list.size() < articleListBean.getPer_page()) {
                        setNoMoreData();
                    } else {
                        setLoadMoreEnable(true);
                    }
                }
                // A fresh search or a refresh replaces the old results, and load-more appends to
                // them.
                if (!isMore) {
                    datas.clear();
                }
                if (list != null) {
                    datas.addAll(list);
                }
                // The empty view depends on the whole accumulated list, so an empty later page
                // keeps earlier results visible.
                if (datas.size() > 0) {
                    showEmpty(false);
                } else {
                    showEmpty(true);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // On a server error the refresh or load indicator is stopped and further loading
                // is switched off.
                stopRefreshOrLoadMore();
                setNoMoreData();
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    /**
     * The progress indicator is shown before the request and dismissed in both the response and
     * the error callback.
     */
    final void addLike(ArticleListBean.DataBean bean, int position) {
        showProgress();
        HttpUtils.likeArticle(bean.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {
            @Override
            public void onResponse(BaseResponse<ACTBean> response) {
                dismissProgress();
                ACTBean actBean = response.getData();
                // a like counts once plus the current user's VIP level
                int vipColum = 1;
                // Without VIP each toggle moves the count by 1, while VIP level 2 moves it by 3.
                if (MyApp.userInfoBean.getVip() != null) {
                    vipColum += MyApp.userInfoBean.getVip().getLevel();
                }
                // The server's act value decides the direction: "add" raises the count, and any
                // other value lowers it. For example, 5 likes at VIP level 2 become 8, and
                // cancelling brings them back to 5.
                if (actBean.getAct().equals("add")) {
                    bean.setLikes(bean.getLikes() + vipColum);
                    ToastUtil.showOK("点赞成功");
                } else {
                    bean.setLikes(bean.getLikes() - vipColum);
                    ToastUtil.showOK("取消点赞");
                }
                mAdapter.notifyItemChanged(position, "like");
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    /**
     * Pull-to-refresh reruns the stored keyword from page 1.
     */
    @Override
    protected void onRefresh() {
        getData(false);
    }

    @Override
    protected void onLoadMore() {
        // Load-more fetches the next page for the stored keyword and appends it.
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any soft keyboard still open for this window as the screen is destroyed.
        KeyboardUtils.hideSoftInput(getWindow());
    }
}
