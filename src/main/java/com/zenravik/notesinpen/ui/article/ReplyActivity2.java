/*
 * Shows a flat list of comment replies passed in the "data" intent extra and lets the signed-in
 * user delete their own. initView builds the adapter over commentBeans, initData fills that list,
 * and deleteComment removes a row from the same list once the server confirms. Row binding reads
 * MyApp.userInfoBean, so a user must already be loaded there, and getBeforeTime turns a creation
 * time in seconds into a relative Chinese label.
 */
package com.zenravik.notesinpen.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kproduce.roundcorners.CircleImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.StatusBarUtils;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.CommentListBean;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class ReplyActivity2 extends DDBaseActivity {
    private CircleImageView ivHeader;
    private TextView tvNick;
    private ImageView tvVip;
    private TextView tvDel;
    private TextView tvContent;
    private TextView tvAllReply;
    private RoundTextView tvSay;

    private CommonAdapter mAdapter;
    /**
     * Backing list shared by the adapter, initData and deleteComment; each change is followed by
     * an adapter notify call so the rows match.
     */
    ArrayList<CommentListBean> commentBeans = new ArrayList<>();

    /**
     * Indexed by VIP level minus one: levels 1 to 5 give v1 to v5 and level 6 gives vss, so only
     * levels 1 to 6 fit.
     */
    int[] vipRes = {R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.vss};

    @Override

    protected boolean isDark() {
        return true;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }


    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply2;
    }


    @Override
    protected void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        setTitle("评论回复");

        ivHeader = findViewById(R.id.iv_header);
        tvNick = findViewById(R.id.tv_nick);
        tvVip = findViewById(R.id.tv_vip);
        tvDel = findViewById(R.id.tv_del);
        tvContent = findViewById(R.id.tv_content);
        tvAllReply = findViewById(R.id.tv_all_reply);
        tvSay = findViewById(R.id.tv_say);
        mAdapter = new CommonAdapter<CommentListBean>(mContext, R.layout.item_article_comment, commentBeans) {
            @Override
            protected void convert(ViewHolder holder, CommentListBean bean, int position) {
                CommentListBean.UserBean user = bean.getUser();
                // The delete button is shown only when the comment author's id equals the
                // signed-in user's id in MyApp.userInfoBean.
                if (user.getId() == MyApp.userInfoBean.getUserinfo().getId()){
                    holder.getView(R.id.tv_del).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_del).setOnClickListener(v -> {
                       deleteComment(bean, position);
                    });
                }else {
                    holder.getView(R.id.tv_del).setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_nick, user.getNickname());
                UserInfoBean.VipBean vip = user.getVip();
                ImageView view = holder.getView(R.id.tv_vip);
                if (vip == null) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    // For example, level 3 selects index 2, the v3 badge.
                    view.setImageResource(vipRes[vip.getLevel() - 1]);
                }
                Glide.with(mContext).load(user.getAvatar()).into((ImageView) holder.getView(R.id.iv_header));
                holder.setText(R.id.tv_content, bean.getContent() == null ? "" : bean.getContent());
                // createtime is read as seconds since the epoch, matching getBeforeTime.
                holder.setText(R.id.tv_push_time, getBeforeTime(bean.getCreatetime()));
                // The nested reply container is hidden, since this screen lists replies as flat
                // rows.
                holder.getView(R.id.fl_reply).setVisibility(View.GONE);
                // An empty EventBusBean is posted each time a row is bound, including when rows
                // are re-bound while scrolling.
                EventBusUtils.post(new EventBusBean<>());
            }
        };

        mRecyclerView.setAdapter(mAdapter);


    }

    private void deleteComment(CommentListBean bean, int position) {
        // The comment id is sent as its decimal string, for example id 57 becomes "57".
        HttpUtils.delComment(bean.getId()+"", new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {

                // The row is looked up again here: the position captured when it was bound is stale
                // once a row above it has been removed.
                int index = commentBeans.indexOf(bean);
                commentBeans.remove(index);
                mAdapter.notifyItemRemoved(index);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    @Override
    protected void initData() {
        // Requires the "data" extra; without it data is null and addAll throws.
        ArrayList<CommentListBean> data = (ArrayList<CommentListBean>) getIntent().getSerializableExtra("data");
        commentBeans.addAll(data);
        // initView has already created mAdapter by this point, so notifying it redraws the newly
        // filled list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Example: a gap of 90000 s exceeds 86400 and gives "1天前"; 7200 s gives "2小时前"; 300 s gives
     * "5分钟前".
     */
    private String getBeforeTime(long goTime) {
        String before = "";
        long currentTime = System.currentTimeMillis() / 1000;
        long cha = currentTime - goTime;
        // The comparisons are strict, so exactly 86400 s falls through to hours ("24小时前") and
        // exactly 3600 s to minutes ("60分钟前").
        if (cha > 24 * 60 * 60) {
            //一天
            long day = cha / (24 * 60 * 60);
            before = (day + "天前");
        } else if (cha > 60 * 60) {
            long hour = cha / (60 * 60);
            before = (hour + "小时前");
        } else {
            // Gaps under a minute, and negative gaps from a creation time later than the device
            // clock, both give "0分钟前" through integer division.
            long fen = cha / 60;
            before = (fen + "分钟前");
        }
        return before;
    }


}
