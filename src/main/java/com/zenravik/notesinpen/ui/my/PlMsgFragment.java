/*
 * Shows a paged list of message notices for the signed-in user, and the type argument set at
 * creation picks which list. Type 0 asks the server for "comment" notices and uses the item_pl_msg
 * row; any other value asks for "like_collect" notices and uses item_pl_msg2. getData fetches a
 * page into the shared datas list, which the adapter reads. Refresh starts again at page 1 and
 * load-more asks for the next page. Each row shows the sender, a relative time, an unread dot and
 * a label for the item the notice is about; tapping the text first calls readMsg and then opens a
 * screen picked from the notice's ids.
 */
package com.zenravik.notesinpen.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseFragment;
import com.zenravik.notesinpen.bean.MsgBean;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.article.ArticleInfoActivity;
import com.zenravik.notesinpen.ui.article.ArticleQuanInfoActivity;
import com.zenravik.notesinpen.ui.article.ReplyActivity;
import com.zenravik.notesinpen.ui.share.SharePenReplyActivity;
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlMsgFragment extends DDBaseFragment {

    private CommonAdapter mAdapter;
    private List<MsgBean.DataBean> datas = new ArrayList<>();
    /**
     * Badge images for VIP levels 1 to 6, read at index level minus 1, so level 1 shows v1 and
     * level 6 shows vss.
     */
    int[] vipRes = new int[]{R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.vss};
    /**
     * Taken once when the fragment is built; getBeforeTime compares each formatted year against it
     * to decide whether to drop the year.
     */
    int year = Calendar.getInstance().get(Calendar.YEAR);
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Builds the fragment with its list type stored in the arguments; initView reads the arguments
     * back, so it expects them to be present.
     */
    public static PlMsgFragment getInstance(int type) {
        PlMsgFragment sampleFragment = new PlMsgFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        sampleFragment.setArguments(args);
        return sampleFragment;
    }

    /**
     * 0 selects the comment list; any other value selects likes and collects. It is set from the
     * arguments in initView.
     */
    private int type = 0;

    /**
     * Turns a time in seconds since the epoch into a short label, testing the widest range first.
     * For example, 7200 seconds ago gives day 0 and falls to the hour branch as 2 hours, while
     * 90000 seconds ago gives 1 day. Exactly 86400 seconds is not above a day, so it shows 24
     * hours. Less than a minute, or a time in the future, gives the "just now" text.
     */
    private String getBeforeTime(long time) {
        String createTime;
        long between = System.currentTimeMillis() / 1000 - time;
        long day = between / (24 * 3600);
        long minute = between / 60;
        // Beyond 30 whole days a calendar date is shown instead of a count.
        if (day > 30) {
            createTime = simpleDateFormat.format(new Date(time * 1000L));
            String[] split = createTime.split("-");
            // Drop the year when it is the current one
            if (split[0].equals(year + "")) {
                createTime = createTime.substring(5);
            }
        } else if (between > 24 * 3600) {
            createTime = day + "天前";
        } else if (between > 3600) {
            createTime = (between / 3600) + "小时前";
        } else if (minute > 0) {
            createTime = minute + "分钟前";
        } else {
            createTime = "刚刚";
        }
        return createTime;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_pl_msg;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must be read before the adapter is built, since it picks the row layout.
        type = getArguments().getInt("type");
        mEmpty.setVisibility(View.GONE);
        mRecyclerView.setAdapter(mAdapter = new CommonAdapter<MsgBean.DataBean>(mContext, type == 0 ? R.layout.item_pl_msg : R.layout.item_pl_msg2, datas) {
            @Override
            protected void convert(ViewHolder holder, MsgBean.DataBean plMsgBean, int position) {
                // The sender's avatar, name and id all come from content_attr's userinfo, so every
                // notice needs both objects.
                MsgBean.DataBean.ContentAttrBean.UserinfoBean userinfo = plMsgBean.getContent_attr().getUserinfo();
                Glide.with(mContext).load(userinfo.getAvatar()).into((ImageView) holder.getView(R.id.iv_user_header));
                holder.setText(R.id.tv_nick, userinfo.getNickname());
                holder.setText(R.id.tv_time, getBeforeTime(plMsgBean.getCreatetime()));
                // The red dot marks a notice that has no read time yet.
                holder.setVisible(R.id.view_red, plMsgBean.getReadtime() == null);
                MsgBean.DataBean.ContentAttrBean.VipBean vip = plMsgBean.getContent_attr().getVip();
                ImageView tv_vip = holder.getView(R.id.tv_vip);
                // A missing vip object or level 0 hides the badge; the else branch matters because
                // rows are recycled and would otherwise keep an earlier badge.
                if (vip != null && vip.getLevel() != 0) {
                    tv_vip.setVisibility(View.VISIBLE);
                    tv_vip.setImageResource(vipRes[vip.getLevel() - 1]);
                } else {
                    tv_vip.setVisibility(View.GONE);
                }

                holder.getView(R.id.iv_user_header).setOnClickListener(view -> {
                    Intent intent = new Intent(mContext, UserHomeActivity.class);
                    intent.putExtra("uid", plMsgBean.getContent_attr().getUser_id());
                    startActivity(intent);
                });
                // Without another user's name the comment is shown as it is. Otherwise the text is
                // the reply prefix, then the name and ": " in grey #999999, then the comment in
                // the default color; setForegroundColor applies only to the segment appended just
                // before it.
                if (TextUtils.isEmpty(plMsgBean.getContent_attr().getOther_name())) {
                    holder.setText(R.id.tv_msg, plMsgBean.getContent_attr().getComment_content());
                } else {
                    SpanUtils spanUtils = SpanUtils
                            .with((TextView) holder.getView(R.id.tv_msg))
                            .append("回复 ")
                            .append(plMsgBean.getContent_attr().getOther_name() + ": ")
                            .setForegroundColor(Color.parseColor("#999999"))
                            .append(plMsgBean.getContent_attr().getComment_content());
                    // create() writes the built spans into the TextView given to with().
                    spanUtils.create();
                }

                holder.getView(R.id.tv_msg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the notice read before leaving; the call does not wait, and its
                        // result has no effect on which screen opens.
                        readMsg(plMsgBean.getId());
                        Intent intent;
                        // With no article id the notice belongs to a pen share. A top-level one
                        // (top_comment_id empty or "0") opens the current user's own home page; a
                        // reply opens the share reply screen with the whole notice passed as
                        // plbean.
                        if (plMsgBean.getArticle_id() == null) {
                            if (StringUtils.isEmpty(plMsgBean.getContent_attr().getTop_comment_id()) || StringUtils.equals(plMsgBean.getContent_attr().getTop_comment_id(), "0")) {
                                intent = new Intent(mContext, UserHomeActivity.class);
                                intent.putExtra("uid", MyApp.userInfoBean.getUserinfo().getUser_id());
                            } else {
                                intent = new Intent(mContext, SharePenReplyActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("plbean", plMsgBean);
                            }
                        } else {
                            // For an article, a notice with neither an article comment nor another
                            // user's name opens the article itself, and category 4 uses the other
                            // detail screen. Anything else opens the reply screen with the notice.
                            if (plMsgBean.getArticle_comment() == null && (TextUtils.isEmpty(plMsgBean.getContent_attr().getOther_name()))) {
                                if (plMsgBean.getArticle().getCategory_id() == 4) {
                                    intent = new Intent(mContext, ArticleQuanInfoActivity.class);
                                } else {
                                    intent = new Intent(mContext, ArticleInfoActivity.class);
                                }
                                intent.putExtra("id", plMsgBean.getArticle().getId());
                            } else {
                                intent = new Intent(mContext, ReplyActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("plbean", plMsgBean);
                            }
                        }
                        startActivity(intent);
                    }
                });

                // Every row needs an article object here, whether or not article_id is set.
                String title = plMsgBean.getArticle().getTitle();
                // The default label stays for a pen-share notice that is not of type "reply" and
                // has pen_share_comment_id 0.
                String text = "我的钢笔分享";
                if (plMsgBean.getArticle_id() == null) {
                    if (plMsgBean.getContent_attr().getType().equals("reply")) {
                        text = "我的回复：" + plMsgBean.getContent();
                    } else if (plMsgBean.getPen_share_comment_id() != 0) {
                        text = "我的评论：" + plMsgBean.getContent();
                    }
                } else {
                    if (plMsgBean.getArticle_id() != null) {
                        // An article notice with no comment is labeled by the article title, or by
                        // its content when the title is empty. With a comment, top_comment_id 0
                        // means a top-level comment and any other value means a reply.
                        if (plMsgBean.getArticle_comment() == null) {
                            text = "我的文章: " + (StringUtils.isEmpty(title) ? plMsgBean.getArticle().getContent() : title);
                        } else {
                            int top_comment_id = plMsgBean.getArticle_comment().getTop_comment_id();
                            String s = top_comment_id == 0 ? "我的评论: " : "我的回复: ";
                            text = s + plMsgBean.getContent();
                        }
                    }
                }

                holder.setText(R.id.tv_article, text);

                // Routes like the message text, but article notices are decided by top_comment_id
                // rather than by article_comment and other_name. A missing or top-level top
                // comment opens the article screen for its category; otherwise the reply screen
                // opens.
                holder.getView(R.id.tv_article).setOnClickListener(view -> {
                    readMsg(plMsgBean.getId());
                    Intent intent;
                    if (plMsgBean.getArticle_id() == null) {
                        if (StringUtils.isEmpty(plMsgBean.getContent_attr().getTop_comment_id()) || StringUtils.equals(plMsgBean.getContent_attr().getTop_comment_id(), "0")) {
                            intent = new Intent(mContext, UserHomeActivity.class);
                            intent.putExtra("uid", MyApp.userInfoBean.getUserinfo().getUser_id());
                        } else {
                            intent = new Intent(mContext, SharePenReplyActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("plbean", plMsgBean);
                        }
                    } else if (plMsgBean.getArticle().getCategory_id() == 4) {
                        if (StringUtils.isEmpty(plMsgBean.getContent_attr().getTop_comment_id()) || StringUtils.equals(plMsgBean.getContent_attr().getTop_comment_id(), "0")) {
                            intent = new Intent(mContext, ArticleQuanInfoActivity.class);
                            intent.putExtra("uid", MyApp.userInfoBean.getUserinfo().getUser_id());
                        } else {
                            intent = new Intent(mContext, ReplyActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("plbean", plMsgBean);
                        }
                    } else {
                        if (StringUtils.isEmpty(plMsgBean.getContent_attr().getTop_comment_id()) || StringUtils.equals(plMsgBean.getContent_attr().getTop_comment_id(), "0")) {
                            intent = new Intent(mContext, ArticleInfoActivity.class);
                            intent.putExtra("uid", MyApp.userInfoBean.getUserinfo().getUser_id());
                        } else {
                            intent = new Intent(mContext, ReplyActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("plbean", plMsgBean);
                        }
                    }
                    // Every branch also receives the article id as "id", pen-share ones included.
                    intent.putExtra("id", plMsgBean.getArticle().getId());
                    startActivity(intent);
                });
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Tells the server that a notice was read. The response and both failure callbacks are
     * ignored, so nothing in this list changes as a result.
     */
    private void readMsg(Integer id) {
        HttpUtils.readMsg(id, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {

            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    @Override
    protected void initData() {
        getData(false);
    }

    private int page = 1;

    /**
     * A refresh resets to page 1 and load-more steps to the next page; the page number changes
     * before the request is sent.
     */
    private void getData(boolean isLoadMore) {
        if (!isLoadMore) {
            page = 1;
        } else {
            page++;
        }
        // The page number is sent as a string, and the category follows type.
        HttpUtils.getMsgList(page + "", type == 0 ? "comment" : "like_collect", new BaseHttpCallback<BaseResponse<MsgBean>>() {

            @Override
            public void onResponseData(String s) {
                super.onResponseData(s);
                // An empty "vip" comes as an array; turn it into an object so Gson can parse it
                String s1 = s.replaceAll("\"vip\":\\[]", "\"vip\":{}");
                // Without an array VolleyController parses the reply itself and calls onResponse
                if (s1.equals(s)) return;
                // The patched text is parsed into the same response type. It goes on to onResponse
                // only when code is 1; any other code shows the server's message as a warning.
                BaseResponse<MsgBean> fromJson = new Gson().fromJson(s1, new TypeToken<BaseResponse<MsgBean>>() {
                }.getType());
                if (fromJson.getCode() == 1) {
                    onResponse(fromJson);
                } else {
                    ToastUtil.showWarning(fromJson.getMsg());
                }
            }

            @Override
            public void onResponse(BaseResponse<MsgBean> response) {
                // Paging follows the page size. An empty page, or one with fewer items than
                // per_page (for example 7 items with per_page 10), ends load-more; a full page
                // keeps it on.
                stopRefreshOrLoadMore();
                MsgBean msgBean = response.getData();
                List<MsgBean.DataBean> data = msgBean.getData();
                if (data == null || data.size() == 0) {
                    setNoMoreData();
                } else if (data.size() < msgBean.getPer_page()) {
                    setNoMoreData();
                } else {
                    setLoadMoreEnable(true);
                }
                // A first-page load replaces the list, while load-more appends to it.
                if (!isLoadMore) {
                    datas.clear();
                }
                // A null data list adds nothing; setNoMoreData has already run for it.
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
            }

            @Override
            public void onNetworkError() {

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
}
