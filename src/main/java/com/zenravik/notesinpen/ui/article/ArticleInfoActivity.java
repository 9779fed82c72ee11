/*
 * Shows one article with an author bar, two list headers and a paged comment list, and lets the
 * reader like, collect, comment, reply, delete own comments, report and block. onResume and
 * onRefresh both start getdata and getComment(false): getdata draws the headers through
 * updateArticle, and getComment fills commentBeans, which render as rows below the two headers in
 * mWrapper. Most actions call the server and then either patch articleInfoBean in place and redraw
 * one part (likes, collect, sold-out) or reload the first comment page. The callbacks use
 * mWrapper, mHeader, mHeader2 and emptyView, which initView creates, so initView must have run
 * before any response arrives.
 */
package com.zenravik.notesinpen.ui.article;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.mr.xie.mybaselibrary.ImageActivity;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.StatusBarUtils;
import com.mr.xie.mybaselibrary.utils.TimeUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.ACTBean;
import com.zenravik.notesinpen.bean.ArticleInfoBean;
import com.zenravik.notesinpen.bean.CommentListBean;
import com.zenravik.notesinpen.bean.PageResponse;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.databinding.ActivityArticelInfoBinding;
import com.zenravik.notesinpen.databinding.HeaderArticleInfo2Binding;
import com.zenravik.notesinpen.databinding.HeaderArticleInfoBinding;
import com.zenravik.notesinpen.dialog.AddCommentDialog;
import com.zenravik.notesinpen.dialog.JubaoDialog;
import com.zenravik.notesinpen.dialog.JubaoPinglunDialog;
import com.zenravik.notesinpen.dialog.LinkDialog;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail of a "寻笔" article (categories 1-3), started with the int extra "id" and the optional
 * boolean "scroll". Like ArticleQuanInfoActivity, plus price, link and the sold-out mark, which
 * the author toggles.
 */
public class ArticleInfoActivity extends DDBaseActivity {
    private ActivityArticelInfoBinding mBinding;
    private HeaderArticleInfoBinding mHeader;
    private HeaderArticleInfo2Binding mHeader2;
    /**
     * Row adapter for the whole page: mHeader and mHeader2 come first, then one row per entry of
     * commentBeans, then the empty footer once it has been added.
     */
    private HeaderAndFooterWrapper mWrapper;
    private View emptyView;
    /**
     * The "id" extra as a string; with no extra it is "-1", and that value is still sent with
     * every request.
     */
    String articleId;
    private boolean isScroll = false;
    private ArticleInfoBean articleInfoBean;
    /**
     * Only cleared and appended, never reassigned, because the row adapter was built on this list.
     */
    ArrayList<CommentListBean> commentBeans = new ArrayList<>();
    // Full reply lists fetched with "查看全部", by top comment id; a refresh forgets them.
    private final Map<Integer, List<CommentListBean>> allReplies = new HashMap<>();
    /**
     * Indexed by VIP level minus 1: level 1 picks v1 and level 6 picks vss, so valid levels are 1
     * to 6.
     */
    int vipRes[] = {R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.vss,};
    /**
     * 1-based; every non-load-more request resets it to 1, and load-more advances it before
     * sending.
     */
    private int page = 1;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        articleId = intent.getIntExtra("id", -1) + "";
        isScroll = intent.getBooleanExtra("scroll", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, so both the article and the first comment page
        // are reloaded; the two requests are independent and may finish in either order.
        getdata();
        getComment(false);
    }

    final void getComment(boolean isLoadMore) {
        // Example: after pages 1 and 2 are loaded, a load-more asks for page 3, and a refresh asks
        // for page 1 again.
        page = isLoadMore ? (page + 1) : 1;
        HttpUtils.getArticleComment(page, articleId, new BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageResponse<CommentListBean>> response) {
                stopRefreshOrLoadMore();
                // A first-page load replaces the rows and forgets fetched full threads, so rows go
                // back to the previews in each comment's own childlist.
                if (!isLoadMore) {
                    commentBeans.clear();
                    allReplies.clear();
                }
                commentBeans.addAll(response.getData().getData());
                // The empty footer is added only once; a later non-empty result hides it and gives
                // it zero height, because it stays in the wrapper.
                if (!isLoadMore && commentBeans.isEmpty()) {
                    if (mWrapper.getFootersCount() == 0) {
                        mWrapper.addFootView(emptyView);
                    }
                } else if (mWrapper.getFootersCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                    emptyView.getLayoutParams().height = 0;
                }
                // Load-more ends when the current page equals the last page, for example
                // current_page 3 with last_page 3.
                setNoMoreData(response.getData().getLast_page() == response.getData().getCurrent_page());
                mWrapper.notifyDataSetChanged();
                // Position 1 is the comment-count header, right above the first comment.
                if (isScroll) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                }
                // Cleared even when it was already false, so one request to scroll gives exactly
                // one scroll.
                isScroll = false;
            }

            @Override
            public void onError(String s) {
                stopRefreshOrLoadMore();
                // An error also ends load-more, not only the spinner.
                setNoMoreData();
            }

            @Override
            public void onNetworkError() {
                stopRefreshOrLoadMore();
            }
        });
    }

    private void getdata() {
        HttpUtils.getArticleInfo(articleId, new BaseHttpCallback<BaseResponse<ArticleInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<ArticleInfoBean> response) {
                updateArticle(response.getData());
            }

            @Override
            public void onError(String s) {
                // A failed detail load only stops the spinner; the headers keep what the last
                // successful load drew.
                stopRefreshOrLoadMore();
            }

            @Override
            public void onNetworkError() {
                stopRefreshOrLoadMore();
            }
        });
    }

    final void lahei() {
        // Needs articleInfoBean from a finished getdata; on success it tells the article list to
        // reload and closes this screen.
        HttpUtils.lahei(articleInfoBean.getUser_id() + "", new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                EventBusUtils.post(new EventBusBean<>(EventCode.UPDATE_ARTICLE_LIST));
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

    /**
     * Draws the bar, both headers and the bottom buttons from data and keeps data as
     * articleInfoBean; the click listeners set here capture this same object, so later toggles
     * change it in place until the next getdata replaces it.
     */
    private void updateArticle(ArticleInfoBean data) {
        articleInfoBean = data;
        ArticleInfoBean.UserBean userBean = data.getUser();
        Glide.with(mContext).load(userBean.getAvatar()).into(mBinding.ivHeader);
        mBinding.tvNick.setText(userBean.getNickname());
        mBinding.ivHeader.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, UserHomeActivity.class);
            intent.putExtra("uid", userBean.getId());
            startActivity(intent);
        });
        UserInfoBean.VipBean vip = userBean.getVip();
        mBinding.tvVip.setVisibility(vip == null ? View.GONE : View.VISIBLE);
        if (vip != null) {
            mBinding.tvVip.setImageResource(vipRes[vip.getLevel() - 1]);
        }

        mHeader.tvTitle.setText(data.getTitle());
        mHeader.tvContent.setText(data.getContent());
        // Any non-empty price is shown, so "25" reads ¥ 25; the text is set even when the view is
        // hidden.
        mHeader.tvPrice.setVisibility(TextUtils.isEmpty(data.getPrice()) ? View.GONE : View.VISIBLE);
        mHeader.tvPrice.setText("¥ " + data.getPrice());
        mHeader.tvPushTime.setText(TimeUtils.getCreateTime(data.getCreatetime()));
        mBinding.tvPushTime.setText(TimeUtils.getCreateTime(data.getCreatetime()));

        // The first image is shown; a tap opens all of them in the viewer.
        String images = data.getImages();
        mHeader.llImg.setVisibility(TextUtils.isEmpty(images) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(images)) {
            // images is comma separated: "a.jpg,b.jpg" shows a.jpg, and a tap opens the viewer on
            // both images, starting at index 0.
            List<String> urls = Arrays.asList(images.split(","));
            Glide.with(mContext).load(urls.get(0)).placeholder(R.mipmap.placeholer_9).into(mHeader.iv);
            mHeader.iv.setOnClickListener(v -> ImageActivity.start(mContext, urls, 0));
        }

        String link = data.getLink();
        mHeader.tvLink.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
        // The listener is set even when there is no link; the view is then GONE, so it cannot
        // fire.
        mHeader.tvLink.setOnClickListener(v -> new XPopup.Builder(mContext)
                .asCustom(new LinkDialog(mContext, link))
                .show());

        // Everyone sees the sold-out mark; only the author gets the button that toggles it.
        boolean mine = data.getUser_id() == MyApp.userInfoBean.getUserinfo().getUser_id();
        mHeader.llSellouts.setVisibility(mine ? View.VISIBLE : View.GONE);
        updateSellout(data);
        // Each tap sends the article id to the server; the label and the mark change only after
        // the reply arrives.
        mHeader.tvSellouts.setOnClickListener(v -> sellout(data));

        // Uses the article's comment total from the detail response, not the number of rows loaded
        // so far.
        mHeader2.tvHeaderPlNumber.setText("评论  " + data.getComments());
        // INVISIBLE keeps the badge's space, so the bottom bar does not shift when there are zero
        // comments.
        mBinding.tvPlNumber.setVisibility(data.getComments() == 0 ? View.INVISIBLE : View.VISIBLE);
        mBinding.tvPlNumber.setText(data.getComments() + "");

        updateLikeNumber(data);
        mBinding.ivShoucang.setActivated(data.getIs_collect() == 1);
        mBinding.ivDianzan.setOnClickListener(v -> addLike(data));
        mBinding.ivShoucang.setOnClickListener(v -> collect(data));
    }

    private void updateSellout(ArticleInfoBean data) {
        // Only 1 counts as sold out; any other value shows the 标记售罄 label.
        boolean sellout = data.getSellout_switch() == 1;
        mHeader.tvIsSellout.setVisibility(sellout ? View.VISIBLE : View.GONE);
        mHeader.tvSellouts.setText(sellout ? "取消售罄" : "标记售罄");
    }

    private void sellout(ArticleInfoBean data) {
        HttpUtils.selloutArticle(data.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {
            @Override
            public void onResponse(BaseResponse<ACTBean> response) {
                // The server's act decides the new state: "del" means the mark was removed and
                // anything else means it was set, so the local switch follows the server instead
                // of simply flipping.
                boolean add = !response.getData().getAct().equals("del");
                data.setSellout_switch(add ? 1 : 0);
                ToastUtil.showOK(add ? "已标记售罄" : "已取消售罄");
                updateSellout(data);
                // Posts UPDATE_ARTICLE_LIST so subscribers can reload their article lists.
                EventBusUtils.post(new EventBusBean<>(EventCode.UPDATE_ARTICLE_LIST));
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

    private void collect(ArticleInfoBean data) {
        HttpUtils.collectArticle(data.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {
            @Override
            public void onResponse(BaseResponse<ACTBean> response) {
                // The icon follows the server's act, not its own previous state, so it matches the
                // server after each tap.
                if (response.getData().getAct().equals("del")) {
                    mBinding.ivShoucang.setActivated(false);
                    ToastUtil.showOK("取消收藏");
                } else {
                    mBinding.ivShoucang.setActivated(true);
                    ToastUtil.showOK("收藏成功");
                }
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

    private void addLike(ArticleInfoBean data) {
        HttpUtils.likeArticle(data.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {
            @Override
            public void onResponse(BaseResponse<ACTBean> response) {
                dismissProgress();
                // A like weighs the VIP level + 1, or 1 without VIP.
                UserInfoBean.VipBean vip = MyApp.userInfoBean.getVip();
                int add = vip == null ? 1 : (vip.getLevel() + 1);
                // cancel is read from the local is_like before the toggle, not from the server's
                // act. Example: VIP level 2 gives add 3, so liking takes 10 likes to 13 and
                // cancelling takes them back to 10.
                boolean cancel = data.getIs_like() == 1;
                data.setLikes(cancel ? data.getLikes() - add : data.getLikes() + add);
                data.setIs_like(cancel ? 0 : 1);
                if (cancel) {
                    ToastUtil.showOK("取消点赞");
                } else {
                    // Only VIP users see the weight in the toast, for example 点赞成功+3 at level 2.
                    ToastUtil.showOK(vip == null ? "点赞成功" : "点赞成功+" + add);
                }
                updateLikeNumber(data);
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

    private void updateLikeNumber(ArticleInfoBean data) {
        int likes = data.getLikes();
        // Zero likes hides the number but keeps its space; the icon state is set in both cases.
        if (likes == 0) {
            mBinding.tvLikeNumber.setVisibility(View.INVISIBLE);
        } else {
            mBinding.tvLikeNumber.setVisibility(View.VISIBLE);
            mBinding.tvLikeNumber.setText(likes + "");
        }
        mBinding.ivDianzan.setActivated(data.getIs_like() == 1);
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(ArticleInfoActivity.this, R.color.white);
        // Binds the content view that is already on screen instead of inflating a new one, so
        // mBinding points at the views being shown.
        mBinding = ActivityArticelInfoBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // Wraps the comment adapter so the two headers added below come first and the empty footer
        // can follow the rows.
        mWrapper = new HeaderAndFooterWrapper<>(new CommonAdapter<CommentListBean>(mContext, R.layout.item_article_comment, commentBeans) {
            @Override
            protected void convert(ViewHolder holder, CommentListBean bean, int position) {
                CommentListBean.UserBean userBean = bean.getUser();
                // Only my own comments can be deleted.
                if (userBean.getId() == MyApp.userInfoBean.getUserinfo().getId()) {
                    holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_del).setOnClickListener(v -> deleteComment(bean));
                } else {
                    holder.getView(R.id.tv_del).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_nick, userBean.getNickname());
                UserInfoBean.VipBean vip = userBean.getVip();
                ImageView ivVip = holder.getView(R.id.tv_vip);
                ivVip.setVisibility(vip == null ? View.GONE : View.VISIBLE);
                if (vip != null) {
                    ivVip.setImageResource(vipRes[vip.getLevel() - 1]);
                }
                // A long press asks for confirmation and then opens the report dialog for this
                // comment, and page 1 reloads when that dialog's callback runs. Returning false
                // leaves the press unconsumed.
                holder.itemView.setOnLongClickListener(v -> {
                    new XPopup.Builder(mContext).asConfirm("提示", "是否确认举报 " + userBean.getNickname() + " 的评论", () ->
                            new XPopup.Builder(mContext)
                                    .asCustom(new JubaoPinglunDialog(mContext, bean.getId() + "", () -> {
                                        getComment(false);
                                        return null;
                                    }))
                                    .show()).show();
                    return false;
                });

                Glide.with(mContext).load(userBean.getAvatar()).into((ImageView) holder.getView(R.id.iv_header));
                holder.setText(R.id.tv_content, bean.getContent() == null ? "" : bean.getContent());
                holder.setText(R.id.tv_push_time, TimeUtils.getCreateTime(bean.getCreatetime()));
                holder.getView(R.id.iv_header).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, UserHomeActivity.class);
                    intent.putExtra("uid", bean.getUser_id());
                    startActivity(intent);
                });
                // The like count hides at zero but keeps its space, as in updateLikeNumber.
                int likes = bean.getLikes();
                holder.getView(R.id.tv_like_number).setVisibility(likes == 0 ? View.INVISIBLE : View.VISIBLE);
                holder.setText(R.id.tv_like_number, likes + "");
                holder.<ImageView>getView(R.id.iv_like).setActivated(bean.getIs_like() == 1);
                // Comment likes are not changed locally; addCommentLike reloads page 1 to show the
                // new state.
                holder.getView(R.id.ll_like).setOnClickListener(v -> addCommentLike(bean));

                RecyclerView recyclerView = holder.getView(R.id.rv);
                // A new layout manager and nested adapter are set on every bind, because a
                // recycled row would otherwise keep the previous comment's replies.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Once getAllReplies has stored a full thread under this comment's id, that thread
                // replaces the comment's own preview list.
                boolean all = allReplies.containsKey(bean.getId());
                List<CommentListBean> childlist = all ? allReplies.get(bean.getId()) : bean.getChildlist();
                // The handler captures the list chosen above, so after a full fetch the reply
                // screen receives the whole thread.
                holder.getView(R.id.tv_reply).setOnClickListener(v -> {
                    // With no replies the input opens for this comment, otherwise the reply screen.
                    if (childlist == null || childlist.isEmpty()) {
                        showAddCommentDialog(bean.getId() + "", userBean.getNickname());
                    } else {
                        openReplies(childlist, bean, position);
                    }
                });
                boolean hasReplies = childlist != null && !childlist.isEmpty();
                holder.getView(R.id.fl_reply).setVisibility(hasReplies ? View.VISIBLE : View.GONE);
                // Up to 4 replies are previewed; "查看全部" fetches the whole thread into this row.
                boolean more = hasReplies && !all && childlist.size() > 4;
                // Example: a preview of 7 replies shows 4 rows and 查看全部7条回复 >; after the full
                // fetch all rows show and the link hides.
                holder.getView(R.id.tv_all_reply).setVisibility(more ? View.VISIBLE : View.GONE);
                // Copied into a new list, so the nested adapter never holds a subList view of
                // childlist.
                List<CommentListBean> shown = new ArrayList<>();
                if (hasReplies) {
                    shown.addAll(more ? childlist.subList(0, 4) : childlist);
                    holder.setText(R.id.tv_all_reply, "查看全部" + childlist.size() + "条回复 >");
                }
                // Set on every row, but the link can only be tapped while more is true.
                holder.getView(R.id.tv_all_reply).setOnClickListener(v -> getAllReplies(bean));
                recyclerView.setAdapter(new CommonAdapter<CommentListBean>(mContext, R.layout.item_article_comment_reply, shown) {
                    @Override
                    protected void convert(ViewHolder holder, CommentListBean replyBean, int replyPosition) {
                        String content = replyBean.getContent() != null ? replyBean.getContent() : "";
                        // A reply to the top comment shows its author; a reply to a reply shows
                        // "author 回复 target:" in grey.
                        if (replyBean.getPid() == replyBean.getTop_comment_id()) {
                            holder.setVisible(R.id.tv_nick, true);
                            holder.setText(R.id.tv_nick, replyBean.getUser().getNickname() + "：");
                            holder.setText(R.id.tv_content, content);
                        } else {
                            holder.setVisible(R.id.tv_nick, false);
                            SpanUtils.with(holder.getView(R.id.tv_content))
                                    .append(replyBean.getUser().getNickname() + " ").setForegroundColor(Color.parseColor("#999999"))
                                    .append("回复 ").append(replyBean.getReply().getNickname() + ": ").setForegroundColor(Color.parseColor("#999999"))
                                    .append(content)
                                    .create();
                        }
                        // Tapping any reply opens the thread, as tv_reply does when the comment
                        // has replies.
                        holder.itemView.setOnClickListener(v -> openReplies(childlist, bean, position));
                    }
                });
            }
        });

        mHeader = HeaderArticleInfoBinding.inflate(LayoutInflater.from(mContext));
        mHeader2 = HeaderArticleInfo2Binding.inflate(LayoutInflater.from(mContext));
        // Inflated without a parent, so it has no layout params until it is attached.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_article_comment, null);
        // The order sets the positions: mHeader is row 0 and mHeader2, the comment count, is row
        // 1, the row that getComment scrolls to.
        mWrapper.addHeaderView(mHeader.getRoot());
        mWrapper.addHeaderView(mHeader2.getRoot());
        mRecyclerView.setAdapter(mWrapper);

        // An empty id and nick target the article itself and use the article draft.
        mBinding.tvSay.setOnClickListener(v -> showAddCommentDialog("", ""));
        mBinding.ivMore.setOnClickListener(v -> new XPopup.Builder(mContext)
                .asBottomList("", new String[]{"拉黑", "举报"}, (position, text) -> {
                    // Position 0 is 拉黑, which blocks the author after confirmation; position 1 is
                    // 举报, which reports the article.
                    if (position == 0) {
                        new XPopup.Builder(mContext)
                                .asConfirm("将\"" + mBinding.tvNick.getText().toString() + "\"拉黑", "对方将无法查看你的寻笔和钢笔圈，也无法与你互动。对方不会收到被拉黑的通知？", this::lahei)
                                .show();
                    } else {
                        new XPopup.Builder(mContext)
                                .asConfirm("", "举报", () -> new XPopup.Builder(mContext)
                                        .asCustom(new JubaoDialog(mContext, articleId))
                                        .show())
                                .show();
                    }
                })
                .show());
    }

    /**
     * Sends the shown reply list, the top comment and its row position to ReplyActivity; the list
     * must be a Serializable implementation, or the cast fails.
     */
    private void openReplies(List<CommentListBean> childlist, CommentListBean bean, int position) {
        Intent intent = new Intent(mContext, ReplyActivity.class);
        intent.putExtra("data", (Serializable) childlist);
        intent.putExtra("bean", bean);
        intent.putExtra("pos", position);
        startActivity(intent);
    }

    private void getAllReplies(CommentListBean bean) {
        // The full thread is kept under the comment id until the next first-page load clears
        // allReplies; rebinding all rows lets that comment's row pick it up.
        HttpUtils.getArticleCommentMore2(articleId, bean.getId() + "", new BaseHttpCallback<BaseResponse<List<CommentListBean>>>() {
            @Override
            public void onResponse(BaseResponse<List<CommentListBean>> response) {
                allReplies.put(bean.getId(), response.getData());
                mWrapper.notifyDataSetChanged();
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

    final void addCommentLike(CommentListBean commentBean) {
        // The third argument is the wanted state: 1 when the comment is not yet liked, 0 when it
        // is already liked.
        HttpUtils.likeComment(commentBean.getId() + "", commentBean.getArticle_id() + "", commentBean.getIs_like() == 0 ? 1 : 0, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                UserInfoBean.VipBean vip = MyApp.userInfoBean.getVip();
                // is_like still holds the old state here because it is not updated locally; the
                // toast follows it, and the reload brings the new state and count.
                if (commentBean.getIs_like() == 0) {
                    ToastUtil.showOK(vip == null ? "点赞成功" : "点赞成功+" + (vip.getLevel() + 1));
                } else {
                    ToastUtil.showOK("取消点赞");
                }
                getComment(false);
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

    /**
     * commentTemp is the unsent draft and lastNick the target it was typed for; both outlive the
     * dialog.
     */
    private String commentTemp = "";
    private String lastNick = "";

    final void showAddCommentDialog(String id, String nick) {
        // The draft belongs to the last reply target; "" stands for the article itself.
        if (!nick.equals(lastNick)) {
            commentTemp = "";
        }
        AddCommentDialog addCommentDialog = new AddCommentDialog(mContext, articleId, id, nick, commentTemp);
        addCommentDialog.setOnClick(new AddCommentDialog.OnChangeState() {
            @Override
            public void onClick(String id, String pid, String content) {
                addComment(id, pid, content);
            }

            @Override
            public void onDismiss(String temp) {
                if (!TextUtils.isEmpty(temp)) {
                    commentTemp = temp;
                    // Only an article draft marks the say bar; a reply draft is kept without a
                    // mark.
                    if (TextUtils.isEmpty(nick)) {
                        mBinding.tvSay.setText("草稿");
                    }
                } else {
                    // Closing with no text clears the bar, which removes any 草稿 mark.
                    mBinding.tvSay.setText("");
                }
            }
        });
        new XPopup.Builder(mContext)
                .isRequestFocus(true)
                .moveUpToKeyboard(true)
                .asCustom(addCommentDialog)
                .show();
        // Stored after the check, so a draft typed for nick A is kept when A's dialog opens again
        // and is dropped when another nick or the article is chosen.
        lastNick = nick;
    }

    /**
     * A comment on the article goes through replyArticle2; a reply to a comment names that
     * comment as both parent and thread root.
     */
    private void addComment(String id, String pid, String content) {
        BaseHttpCallback<BaseResponse> callback = new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // Asks the reload to scroll to the comment header once it succeeds.
                isScroll = true;
                getComment(false);
            }

            @Override
            public void onError(String s) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {
                dismissProgress();
            }
        };
        if (TextUtils.isEmpty(pid)) {
            HttpUtils.replyArticle2(id, pid, content, callback);
        } else {
            HttpUtils.replyArticleSub(id, pid, pid, content, callback);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_articel_info;
    }

    @Override
    protected void onRefresh() {
        // Same reloads as onResume; the comment reload also drops fetched full threads.
        getdata();
        getComment(false);
    }

    @Override
    protected void onLoadMore() {
        getComment(true);
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    final void deleteComment(CommentListBean commentBean) {
        // Asks for confirmation first; a success reloads page 1, which drops any later pages
        // already loaded.
        new XPopup.Builder(mContext).asConfirm("提示", "是否删除？", () ->
                HttpUtils.delComment(commentBean.getId() + "", new BaseHttpCallback<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        getComment(false);
                    }

                    @Override
                    public void onError(String s) {
                        dismissProgress();
                    }

                    @Override
                    public void onNetworkError() {
                        dismissProgress();
                    }
                })).show();
    }
}
