/*
 * Shows one article with its author, optional pen details and image grid, plus a paged comment
 * list with nested replies, and lets the user like, collect, comment, report or block. initData
 * reads the article id and scroll flag, and initView builds the comment adapter inside a
 * header/footer wrapper whose header holds the article views. Every onResume reloads both the
 * article (getdata, then updateArticle) and page 1 of the comments (getComment). Pull-to-refresh
 * and load-more from the base class also go to getComment, and most actions that change comments
 * reload page 1 instead of patching the list. The article-level like is applied to the held
 * ArticleInfoBean in place, with no reload.
 */
package com.zenravik.notesinpen.ui.article;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.mr.xie.mybaselibrary.ImageActivity;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.MyUtil;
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
import com.zenravik.notesinpen.bean.home.HomeBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.dialog.AddCommentDialog;
import com.zenravik.notesinpen.dialog.JubaoDialog;
import com.zenravik.notesinpen.dialog.JubaoPinglunDialog;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Activity for one article. initView must run before any network callback arrives, because
 * getComment dereferences mWrapper and emptyView and updateArticle writes to the header views that
 * initHeaderView binds.
 */
public class ArticleQuanInfoActivity extends DDBaseActivity {
    private ImageView mIvBack;
    private CircleImageView mIvHeader;
    private ImageView mTvVip;
    TextView mTvNick;
    private TextView mTvSay;
    private RoundTextView mTvPlNumber;
    private RoundTextView mTvLikeNumber;
    private RoundTextView mTvCollectNumber;
    private ImageView mIvPl;
    private ImageView mIvDianzan;
    private ImageView mIvShoucang;
    private ImageView mIvShare;
    private TextView mTvContent;
    private TextView mTvPushTime;
    private TextView mTvHeaderPlNumber;
    private CommonAdapter mAdapter;
    private HeaderAndFooterWrapper mWrapper;
    private TextView mTvPrice;
    private RoundImageView mIv;
    private TextView mTvTitle;
    private View emptyView;
    private RecyclerView mImgRecyclerView;
    /**
     * Sent to every article, comment, report and block request as a string. A launch without an
     * "id" extra gives "-1", because the int default is turned into text.
     */
    String articleId;
    /**
     * One-shot flag: when true, the next successful comment load scrolls so the first comment sits
     * at the top. Set from the launch intent or after posting a comment, and cleared by
     * getComment.
     */
    private boolean isScroll = false;
    private TextView tv_pen_name;
    private TextView tv_color;
    private RoundImageView iv_pen;
    private View ll_pen;
    private TextView tv_pen_ink;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getIntExtra returns an int, so appending "" turns it into the string form used by
        // HttpUtils; for example id 42 becomes "42".
        articleId = intent.getIntExtra("id", -1) + "";
        if (intent.hasExtra("scroll")) {
            // Read only when the extra is present, so a launch without it keeps the field's false
            // default.
            isScroll = intent.getBooleanExtra("scroll", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both loads run on every resume, not only on the first start, so returning from
        // ReplyActivity or a dialog shows fresh counts and comments.
        getdata();
        getComment(false);
    }

    /**
     * Backing list handed to the comment adapter in initView. It is cleared and refilled in place,
     * so the adapter keeps the same reference and only needs notifyDataSetChanged.
     */
    ArrayList<CommentListBean> commentBeans = new ArrayList<>();
    /**
     * Six VIP badge icons indexed by level minus one. A level must lie in 1..6 to pick an icon;
     * for example level 3 shows v3 and level 6 shows vss.
     */
    int vipRes[] = {R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.vss,};
    /**
     * Last comment page requested. It is 1 after a refresh and goes up by one for each load-more.
     */
    private int page = 1;

    final void getComment(boolean isLoadMore) {
        // The page counter moves before the request is sent, so a load-more after page 2 asks for
        // page 3, and a refresh always goes back to 1.
        page = isLoadMore ? (page + 1) : 1;
        HttpUtils.getArticleComment(page, articleId, new BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>>() {
            @Override
            public void onResponse(BaseResponse<PageResponse<CommentListBean>> response) {
                // Called first so the pull or load indicator stops whatever the result holds.
                stopRefreshOrLoadMore();
                if (!isLoadMore) {
                    // Only a refresh drops the old rows; a load-more appends to them.
                    commentBeans.clear();
                }
                // A null page body adds nothing, so a refresh that returns null leaves the list
                // empty and shows the empty footer below.
                if (response.getData().getData() != null) {
                    commentBeans.addAll(response.getData().getData());
                }
                // The empty footer is shown only when a refresh returns nothing. The footer-count
                // check stops the same view from being added twice across refreshes; a footer
                // already added is shown again at its full height.
                if (!isLoadMore && commentBeans.isEmpty()) {
                    if (mWrapper.getFootersCount() == 0) {
                        mWrapper.addFootView(emptyView);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                } else {
                    if (mWrapper.getFootersCount() > 0) {
                        emptyView.setVisibility(View.GONE);
                        emptyView.getLayoutParams().height = 0;
                    }
                }
                // Paging ends when the server reports the current page as the last one; for
                // example current_page 3 with last_page 3 turns load-more off.
                setNoMoreData(response.getData().getLast_page() == response.getData().getCurrent_page());

                mWrapper.notifyDataSetChanged();

                // Adapter position 0 is the article header added in initView, so position 1 is the
                // first comment, placed flush with the top.
                if (isScroll) {
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                }
                // Cleared after every successful load so the jump happens only once per request.
                isScroll = false;
            }

            @Override
            public void onError(String s) {
                stopRefreshOrLoadMore();
                // On a failed request, load-more is turned off through the base class's
                // no-argument overload. The page counter is left where getComment moved it.
                setNoMoreData();
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    private void getdata() {
        HttpUtils.getArticleInfo(articleId, new BaseHttpCallback<BaseResponse<ArticleInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<ArticleInfoBean> response) {
                // The whole article view is rebuilt from this response on every resume.
                ArticleInfoBean data = response.getData();
                updateArticle(data);
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    final void lahei() {
        // The blocked user comes from the loaded article, so nothing is done until getdata has
        // succeeded. On success an event with code 4 is posted and the screen closes.
        if (articleInfoBean == null) {
            return;
        }
        HttpUtils.lahei(articleInfoBean.getUser_id() + "", new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                EventBusUtils.post(new EventBusBean<>(EventCode.UPDATE_ARTICLE_LIST));
                finish();
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    /**
     * Last loaded article. It stays null until the first getdata succeeds and is read by lahei for
     * the author's user id.
     */
    private ArticleInfoBean articleInfoBean;

    private void updateArticle(ArticleInfoBean data) {
        articleInfoBean = data;
        // The author fields below assume the response always carries a user object.
        ArticleInfoBean.UserBean userBean = data.getUser();
        Glide.with(mContext).load(userBean.getAvatar()).into(mIvHeader);
        mTvNick.setText(userBean.getNickname());

        HomeBean pen = data.getPen();
        // The pen block is shown only when a pen exists and has a brand; a pen with an empty brand
        // counts as no pen.
        if (pen == null || TextUtils.isEmpty(pen.getBrand())) {
            ll_pen.setVisibility(View.GONE);
        } else {
            ll_pen.setVisibility(View.VISIBLE);

            // Brand and type are joined with no separator. Ink type and ink color, on the next
            // lines, are joined by one space.
            tv_pen_name.setText(pen.getBrand() + pen.getType());
            tv_color.setText(pen.getColor());
            tv_pen_ink.setText(pen.getInk_type() + " " + pen.getInk_color());
            Glide.with(mContext).load(pen.getImg()).placeholder(R.mipmap.ic_pen_placeholder).into(iv_pen);

            iv_pen.setOnClickListener(v -> {
                // Opens the image viewer with a one-item list holding this pen's image, starting
                // at index 0.
                ImageActivity.start(mContext, Arrays.asList(pen.getImg()), 0);
            });
        }

        mIvHeader.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, UserHomeActivity.class);
            intent.putExtra("uid", userBean.getId());
            startActivity(intent);
        });

        UserInfoBean.VipBean vip = userBean.getVip();
        if (vip == null) {
            mTvVip.setVisibility(View.GONE);
        } else {
            mTvVip.setVisibility(View.VISIBLE);
            // A VIP level indexes vipRes with an offset of one, so level 1 shows the first icon.
            mTvVip.setImageResource(vipRes[vip.getLevel() - 1]);
        }

        Glide.with(mContext).load(data.getImages()).into(mIv);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvContent.getLayoutParams();
        String title = data.getTitle();
        // With no title, the title view is hidden and the content's top margin drops to 0 so no
        // gap is left; with a title the margin is 20dp.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
            layoutParams.topMargin = MyUtil.dp2px(mContext, 0);
        } else {
            layoutParams.topMargin = MyUtil.dp2px(mContext, 20);
        }
        mTvTitle.setText(title);
        mTvContent.setText(data.getContent());
        // The price row is always hidden here, even though its text is still filled in.
        mTvPrice.setVisibility(View.GONE);
        mTvPrice.setText("¥ " + data.getPrice());

        mTvPushTime.setText(TimeUtils.getCreateTime(data.getCreatetime()));

        mTvHeaderPlNumber.setText("评论  " + data.getComments());
        if (data.getComments() == 0) {
            // INVISIBLE rather than GONE keeps the badge's space, so the icon row does not shift
            // when the count is zero.
            mTvPlNumber.setVisibility(View.INVISIBLE);
        } else {
            mTvPlNumber.setVisibility(View.VISIBLE);
        }
        mTvPlNumber.setText(data.getComments() + "");
        mTvHeaderPlNumber.setText("评论  " + data.getComments());

        // Like and collect state are set before the click handlers are bound, so the icons match
        // the data the handlers will change.
        updateLikeNumber(data);

        mIvShoucang.setActivated(data.getIs_collect() == 1);

        updateImgs(data, mImgRecyclerView);

        // Handlers are rebound on every load and capture this load's data object. addLike changes
        // that same object, so repeated taps toggle from its current is_like value.
        mIvDianzan.setOnClickListener(v -> {
            addLike(data);
        });
        mIvShoucang.setOnClickListener(v -> {
            collect(data);
        });
    }

    /**
     * Both values are fixed when the activity is created. The year is used only to drop the year
     * from dates in the current year.
     */
    int year = Calendar.getInstance().get(Calendar.YEAR);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取数据更新时间
     */
    private String getBeforeTime(long updateTime) {
        // Works in seconds: updateTime is taken as Unix seconds, and the format call below
        // multiplies it by 1000 to get milliseconds.
        long nowTime = System.currentTimeMillis() / 1000;
        long between = nowTime - updateTime;
        long day = between / (24 * 3600);

        String resultTime;

        // Past 30 days, an absolute date is shown. For example 40 days ago gives "yyyy-MM-dd", and
        // substring(5) cuts it to "MM-dd" when the year matches the current one.
        if (day > 30) {

            resultTime = simpleDateFormat.format(updateTime * 1000);
            if (resultTime.split("-")[0].equals(year + "")) {
                resultTime = resultTime.substring(5);
            }

        } else if (between > 24 * 3600) {

            // Reached only when between is over 86400 seconds; for example 90000 seconds gives day
            // 1, shown as "1天前" (1 day ago).
            resultTime = day + "天前";

        } else if (between > 60 * 60) {

            // Over one hour up to one full day; for example 7200 seconds gives "2小时前" (2 hours
            // ago). Exactly 86400 seconds fails the day test and lands here as "24小时前".
            resultTime = between / 3600 + "小时前";

        } else {

            // Whole minutes, rounded down. Anything under 60 seconds gives 0 and "刚刚" (just now),
            // and exactly 3600 seconds gives "60分钟前" (60 minutes ago).
            long min = between / 60;
            if (min <= 0) {
                resultTime = "刚刚";
            } else {
                resultTime = min + "分钟前";
            }
        }
        return resultTime;
    }

    private void updateImgs(ArticleInfoBean data, RecyclerView imgRecyclerView) {
        String images = data.getImages();
        if (TextUtils.isEmpty(images)) {
            imgRecyclerView.setVisibility(View.GONE);
            return;
        }
        imgRecyclerView.setVisibility(View.VISIBLE);
        // The images field is a comma-separated list of URLs. An empty or null field hides the
        // grid through the early return above.
        List strings = Arrays.asList(images.split(","));
        // Several images use a 3-column grid, and a single image uses 2 columns so it is drawn
        // larger.
        imgRecyclerView.setLayoutManager(new GridLayoutManager(mContext, strings.size() > 1 ? 3 : 2));
        // Square cell size: screen width minus 48dp of padding, divided by the column count. For
        // example, with a 1080px screen at density 3, (1080 - 144) / 3 = 312px.
        int finalWidth = (screenWidth - MyUtil.dp2px(mContext, 48)) / (strings.size() > 1 ? 3 : 2);
        imgRecyclerView.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_imgs, strings) {

            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                RoundImageView imageView = holder.getView(R.id.iv);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = finalWidth;
                layoutParams.height = finalWidth;
                imageView.setRadius(5f);
                // Margins follow the position in a row of three: the left cell has no left margin,
                // the right cell no right margin, the middle cell has 2dp on both sides, and every
                // cell has 4dp below.
                if (position % 3 == 0) {
                    layoutParams.setMargins(0, 0, MyUtil.dp2px(mContext, 2), MyUtil.dp2px(mContext, 4));
                } else if (position % 3 == 1) {
                    layoutParams.setMargins(MyUtil.dp2px(mContext, 2), 0, MyUtil.dp2px(mContext, 2), MyUtil.dp2px(mContext, 4));
                } else {
                    layoutParams.setMargins(MyUtil.dp2px(mContext, 2), 0, 0, MyUtil.dp2px(mContext, 4));
                }
                Glide.with(mContext).load(s).into(imageView);
                imageView.setOnClickListener(v -> {
                    // Opens the viewer with the whole URL list at the tapped index, so the user
                    // can swipe through every image.
                    ImageActivity.start(mContext, strings, position);
                });
            }
        });
    }

    private void collect(ArticleInfoBean data) {
        HttpUtils.collectArticle(data.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {
            @Override
            public void onResponse(BaseResponse<ACTBean> response) {
                // The icon follows the server's answer rather than a local flag: "del" means the
                // collection was removed, and any other act means it was added.
                if (response.getData().getAct().equals("del")) {
                    mIvShoucang.setActivated(false);
                    ToastUtil.showOK("取消收藏");
                } else {
                    mIvShoucang.setActivated(true);
                    ToastUtil.showOK("收藏成功");
                }
            }

            @Override
            public void onError(String s) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    private void addLike(ArticleInfoBean data) {
        HttpUtils.likeArticle(data.getId() + "", new BaseHttpCallback<BaseResponse<ACTBean>>() {
            @Override
            public void onResponse(BaseResponse<ACTBean> response) {
                dismissProgress();
                UserInfoBean.VipBean vip = MyApp.userInfoBean.getVip();
                // Like weight: 1 without VIP, otherwise the level plus one. For example, a level 2
                // user changes the count by 3.
                int add = vip == null ? 1 : (vip.getLevel() + 1);
                int likes = data.getLikes();
                // Whether this tap is an unlike is read from the local data before it is changed,
                // and the same weight is added or taken away.
                boolean cancel = data.getIs_like() == 1;
                // The count and flag are updated in place with no reload. The next onResume
                // replaces them with server values.
                data.setLikes(cancel ? likes - add : likes + add);
                data.setIs_like(cancel ? 0 : 1);
                if (cancel) {
                    ToastUtil.showOK("取消点赞");
                } else {
                    if (vip == null) {
                        ToastUtil.showOK("点赞成功");
                    } else {
                        ToastUtil.showOK("点赞成功+" + add);
                    }
                }
                updateLikeNumber(data);
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    private void updateLikeNumber(ArticleInfoBean data) {
        int likes = data.getLikes();
        // A zero count hides the badge and leaves the old text in place, which cannot be seen.
        if (likes == 0) {
            mTvLikeNumber.setVisibility(View.INVISIBLE);
        } else {
            mTvLikeNumber.setVisibility(View.VISIBLE);
            mTvLikeNumber.setText(likes + "");
        }
        // The like icon's activated state shows whether the current user has liked the article.
        mIvDianzan.setActivated(data.getIs_like() == 1);
    }


    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(ArticleQuanInfoActivity.this, R.color.white);
        // The wrapper puts the article header before the comment rows and the empty view after
        // them, so adapter positions are shifted by one header.
        mWrapper = new HeaderAndFooterWrapper<>(mAdapter = new CommonAdapter<CommentListBean>(mContext, R.layout.item_article_comment, commentBeans) {
            @Override
            protected void convert(ViewHolder holder, CommentListBean bean, int position) {
                CommentListBean.UserBean userBean = bean.getUser();
                // The delete button is shown only on the current user's own comments, found by
                // comparing the comment author's id with the logged-in user's id.
                if (userBean.getId() == MyApp.userInfoBean.getUserinfo().getId()) {

                    holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);

                    holder.getView(R.id.tv_del).setOnClickListener(v -> {
                        deleteComment(bean, position);
                    });
                } else {
                    holder.getView(R.id.tv_del).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_nick, userBean.getNickname());

                UserInfoBean.VipBean vip = userBean.getVip();
                ImageView ivVip = holder.getView(R.id.tv_vip);
                if (vip == null) {
                    ivVip.setVisibility(View.GONE);
                } else {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVip.setImageResource(vipRes[vip.getLevel() - 1]);
                }
                // A long press asks to report the comment, then opens the report dialog. That
                // dialog's callback reloads page 1 of the comments.
                holder.itemView.setOnLongClickListener(v -> {
                    new XPopup.Builder(mContext).asConfirm("提示", "是否确认举报 " + bean.getUser().getNickname() + " 的评论", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            new XPopup.Builder(mContext)
                                    .asCustom(new JubaoPinglunDialog(mContext, bean.getId() + "", () -> {
                                        getComment(false);
                                        return null;
                                    }))
                                    .show();
                        }
                    }).show();
                    // Returning false reports the long press as not consumed.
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
                int likes = bean.getLikes();
                if (likes == 0) {
                    holder.getView(R.id.tv_like_number).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.tv_like_number).setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_like_number, likes + "");
                holder.<ImageView>getView(R.id.iv_like).setActivated(bean.getIs_like() == 1);
                holder.getView(R.id.ll_like).setOnClickListener(v -> {
                    addCommentLike(bean);
                });

                // Each bind builds a new reply adapter over a new preview list, so the preview
                // always matches the comment being bound.
                RecyclerView recyclerView = holder.getView(R.id.rv);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                List<CommentListBean> childlist = bean.getChildlist();
                List<CommentListBean> childlistTemp = new ArrayList<>();
                // With no replies, the reply button opens the comment dialog aimed at this
                // comment; otherwise it opens ReplyActivity with the full reply list, the comment
                // and its position.
                holder.getView(R.id.tv_reply).setOnClickListener(v -> {
                    if (childlist == null || childlist.isEmpty()) {
                        showAddCommentDialog(bean.getId() + "", userBean.getNickname());
                    } else {
                        Intent intent = new Intent(mContext, ReplyActivity.class);
                        intent.putExtra("data", (Serializable) childlist);
                        intent.putExtra("bean", bean);
                        intent.putExtra("pos", position);
                        startActivity(intent);
                    }
                });
                // The reply block is hidden when there are no replies. Up to four replies are
                // shown inline; more adds a "view all N replies" link.
                if (childlist == null || childlist.size() <= 0) {
                    holder.getView(R.id.fl_reply).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.fl_reply).setVisibility(View.VISIBLE);
                    if (childlist.size() > 4) {
                        holder.getView(R.id.tv_all_reply).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tv_all_reply, "查看全部" + childlist.size() + "条回复 >");
                        // For example, 7 replies show the first 4 and the link reads "查看全部7条回复 >"
                        // (view all 7 replies).
                        childlistTemp.addAll(childlist.stream().limit(4).collect(Collectors.toList()));

                        holder.getView(R.id.tv_all_reply).setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, ReplyActivity.class);
                            intent.putExtra("data", (Serializable) childlist);
                            intent.putExtra("bean", bean);
                            intent.putExtra("pos", position);
                            startActivity(intent);
                        });
                    } else {
                        holder.getView(R.id.tv_all_reply).setVisibility(View.GONE);
                        childlistTemp.addAll(childlist);
                    }
                }
                recyclerView.setAdapter(new CommonAdapter<CommentListBean>(mContext, R.layout.item_article_comment_reply, childlistTemp) {
                    @Override
                    protected void convert(ViewHolder holder, CommentListBean replyBean, int position) {
                        CommentListBean.UserBean userBean = replyBean.getUser();
                        int pid = replyBean.getPid();
                        int top_comment_id = replyBean.getTop_comment_id();
                        // A reply whose pid equals its top_comment_id answers the top comment
                        // directly and is shown as "nick：content". A deeper reply is shown as
                        // "nick 回复 target: content" (nick replies to target).
                        if (pid == top_comment_id) {
                            holder.setVisible(R.id.tv_nick, true);
                            holder.setText(R.id.tv_nick, userBean.getNickname() + "：");
                            holder.setText(R.id.tv_content, replyBean.getContent() != null ? replyBean.getContent() : "");
                        } else {
                            holder.setVisible(R.id.tv_nick, false);
                            // SpanUtils applies each color to the piece appended just before it,
                            // so both nicknames are grey and "回复" and the content keep the default
                            // color.
                            SpanUtils.with(holder.getView(R.id.tv_content))
                                    .append(userBean.getNickname() + " ").setForegroundColor(Color.parseColor("#999999"))
                                    .append("回复 ").append(replyBean.getReply().getNickname() + ": ").setForegroundColor(Color.parseColor("#999999"))
                                    .append(replyBean.getContent() != null ? replyBean.getContent() : "")
                                    .create();
                        }

                        // Tapping any preview reply opens ReplyActivity with the parent comment's
                        // full list and position, not the reply's own index.
                        holder.itemView.setOnClickListener(v -> {
                            Intent intent = new Intent(mContext, ReplyActivity.class);
                            intent.putExtra("data", (Serializable) childlist);
                            intent.putExtra("bean", bean);
                            intent.putExtra("pos", position);
                            startActivity(intent);
                        });
                    }
                });
            }
        });

        mIvBack = findViewById(R.id.iv_back);
        mIvHeader = findViewById(R.id.iv_header);
        mTvVip = findViewById(R.id.tv_vip);
        mTvNick = findViewById(R.id.tv_nick);
        mTvSay = findViewById(R.id.tv_say);
        mTvPlNumber = findViewById(R.id.tv_pl_number);
        mTvLikeNumber = findViewById(R.id.tv_like_number);
        mTvCollectNumber = findViewById(R.id.tv_collect_number);
        mIvPl = findViewById(R.id.iv_pl);
        mIvDianzan = findViewById(R.id.iv_dianzan);
        mIvShoucang = findViewById(R.id.iv_shoucang);
        mIvShare = findViewById(R.id.iv_share);
        // Both views are inflated with no parent. emptyView becomes a footer only when a refresh
        // returns no comments.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_article_quan_info, null);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_article_comment, null);
        initHeaderView(headerView);

        // The header views must be bound first, through initHeaderView, because updateArticle
        // writes to them.
        mWrapper.addHeaderView(headerView);


        // The wrapper, not the inner adapter, is attached, so the header and footer appear in the
        // list.
        mRecyclerView.setAdapter(mWrapper);

        mTvSay.setOnClickListener(v -> {
            showAddCommentDialog("", "");
        });

        findViewById(R.id.iv_more).setOnClickListener(v -> {
            new XPopup.Builder(mContext)
                    .asBottomList("", new String[]{"拉黑", "举报"},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // Item 0 is block ("拉黑"): after confirmation it calls lahei.
                                    // Item 1 is report ("举报"): after confirmation it opens the
                                    // report dialog for this article.
                                    if (position == 0) {
                                        new XPopup.Builder(mContext)
                                                .asConfirm("将\"" + mTvNick.getText().toString() + "\"拉黑", "对方将无法查看你的寻笔和钢笔圈，也无法与你互动。对方不会收到被拉黑的通知？", new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        lahei();
                                                    }
                                                }).show();
                                    } else {
                                        new XPopup.Builder(mContext)
                                                .asConfirm("", "举报", new OnConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {
                                                        new XPopup.Builder(mContext)
                                                                .asCustom(new JubaoDialog(mContext, articleId))
                                                                .show();
                                                    }
                                                }).show();

                                    }
                                }
                            })
                    .show();
        });
    }

    final void addCommentLike(CommentListBean commentBean) {
        // The state sent is the target: 1 to like when is_like is 0, otherwise 0 to unlike.
        HttpUtils.likeComment(commentBean.getId() + "", commentBean.getArticle_id() + "", commentBean.getIs_like() == 0 ? 1 : 0, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                UserInfoBean.VipBean vip = MyApp.userInfoBean.getVip();
                int add = vip == null ? 1 : (vip.getLevel() + 1);
                // The toast reads the comment's is_like from before the request, because the bean
                // itself is not updated. The weight uses the same VIP rule as addLike.
                if (commentBean.getIs_like() == 0) {
                    if (vip == null) {
                        ToastUtil.showOK("点赞成功");
                    } else {
                        ToastUtil.showOK("点赞成功+" + add);
                    }
                } else {
                    ToastUtil.showOK("取消点赞");
                }
                // The new like state and count come from reloading page 1, which also resets
                // paging.
                getComment(false);
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    /**
     * Unsent comment text and the nickname it was typed for. A draft is kept only while the user
     * keeps replying to the same target.
     */
    private String commentTemp = "";
    private String lastNick = "";

    final void showAddCommentDialog(String id, String nick) {
        // Switching to another target (another nickname, or "" for a top-level comment) drops the
        // old draft before the dialog is built.
        if (!nick.equals(lastNick)) {
            commentTemp = "";
        }

        AddCommentDialog addCommentDialog = new AddCommentDialog(mContext, articleId, id, nick, commentTemp);

        addCommentDialog.setOnClick(new AddCommentDialog.OnChangeState() {
            @Override
            public void onClick(String id, String content, String from) {
                addComment(id, content, from);
            }

            @Override
            public void onDismiss(String temp) {
                // A non-empty leftover text on dismissal is stored as the draft; an empty one
                // clears the input hint's text.
                if (!TextUtils.isEmpty(temp)) {
                    commentTemp = temp;
                    // The "草稿" (draft) label is shown only for top-level drafts, which are the
                    // ones started from this input bar.
                    if (TextUtils.isEmpty(nick)) {
                        mTvSay.setText("草稿");
                    }
                } else {
                    mTvSay.setText("");
                }
            }
        });
        new XPopup.Builder(mContext)
                .isRequestFocus(true)
                .moveUpToKeyboard(true)
                .asCustom(addCommentDialog)
                .show();

        // Recorded after the dialog is shown so the next call can tell whether the target changed.
        lastNick = nick;
    }

    private void addComment(String id, String from, String content) {
        HttpUtils.replyArticleSub(id, from, from, content, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // Set before the reload so the successful load scrolls to the first comment.
                isScroll = true;
                getComment(false);
            }

            @Override
            public void onError(String s) {
                dismissProgress();
            }

            @Override
            public void onNetworkError() {
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_articel_info;
    }

    @Override
    protected void onRefresh() {
        // Both base-class hooks go through getComment: refresh asks for page 1 again, and
        // load-more asks for the next page.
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


    final void deleteComment(CommentListBean commentBean, int position) {
        // The delete request is sent only after the user confirms "是否删除？" (delete?), and success
        // reloads page 1.
        new XPopup.Builder(mContext).asConfirm("提示", "是否删除？", () -> {
            HttpUtils.delComment(commentBean.getId() + "", new BaseHttpCallback<BaseResponse>() {
                @Override
                public void onResponse(BaseResponse response) {
                    getComment(false);
                }

                @Override
                public void onError(String s) {
                }

                @Override
                public void onNetworkError() {
                }
            });
        }).show();
    }

    /**
     * Binds the article views that live inside the list header. These fields are null until this
     * runs from initView.
     */
    private void initHeaderView(View headerView) {
        ll_pen = headerView.findViewById(R.id.ll_pen);
        iv_pen = headerView.findViewById(R.id.iv_pen);
        tv_pen_name = headerView.findViewById(R.id.tv_pen_name);
        tv_color = headerView.findViewById(R.id.tv_color);
        tv_pen_ink = headerView.findViewById(R.id.tv_pen_ink);
        mTvTitle = headerView.findViewById(R.id.tv_title);
        mTvPrice = headerView.findViewById(R.id.tv_price);
        mIv = headerView.findViewById(R.id.iv);
        mTvContent = headerView.findViewById(R.id.tv_content);
        mTvPushTime = findViewById(R.id.tv_push_time);
        mTvHeaderPlNumber = headerView.findViewById(R.id.tv_header_pl_number);
        mImgRecyclerView = headerView.findViewById(R.id.recycler_view);
    }
}
