/*
 * Shows a bottom sheet listing the comments tied to uid one page at a time, with pull-to-refresh
 * and load-more both driving initData. initData fills commentBeans, the same list the outer
 * adapter draws from, so each change to that list is followed by an adapter notify. Posting,
 * reporting or receiving an UPDATE_SHARE_COMMENT event reloads page 1, while deleting edits the
 * list in place. Each row nests its own adapter for at most four replies and hands the full reply
 * list to SharePenReplyActivity. The popup subscribes to EventBus in onCreate and unsubscribes in
 * onDestroy.
 */
package com.zenravik.notesinpen.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.mr.xie.mybaselibrary.eventbus.EventBusBean
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.TimeUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zenravik.notesinpen.MyApp
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.bean.CommentListBean
import com.zenravik.notesinpen.bean.PageResponse
import com.zenravik.notesinpen.constant.EventCode
import com.zenravik.notesinpen.http.HttpUtils
import com.zenravik.notesinpen.ui.share.SharePenReplyActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.io.Serializable
import java.util.stream.Collectors
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * context is force-unwrapped for the BottomPopupView base, so a null context throws at
 * construction; uid is sent as the target id by every load and post call below.
 */
class SharePenCommentDialog(context: Context?,   val uid: Int) : BottomPopupView(context!!) {
    /**
     * Each view is looked up on first access, so none may be read before the layout from
     * getImplLayoutId is inflated, which is why they are first touched in onCreate.
     */
    val ivClose: ImageView by lazy { findViewById(R.id.iv_close) }
    val rv: RecyclerView by lazy { findViewById(R.id.recyclerView) }
    val tv_data_empty: View by lazy { findViewById(R.id.tv_data_empty) }
    val rl: SmartRefreshLayout by lazy { findViewById(R.id.refresh_layout) }
    val etContent: TextView by lazy { findViewById(R.id.et_content) }
    val tv_title: TextView by lazy { findViewById(R.id.tv_title) }
    /**
     * 1-based number of the last requested page; initData resets or advances it.
     */
    var page = 1
    /**
     * The outer adapter is built over this exact instance, so it is changed in place (clear,
     * addAll, removeAt) and never reassigned, or the adapter would keep drawing the old list.
     */
    var commentBeans: MutableList<CommentListBean> = java.util.ArrayList()
    internal var mAdapter: CommonAdapter<CommentListBean>? = null
    /**
     * Pairs with the register call in onCreate so the bus stops holding this popup once it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBusBean: EventBusBean<*>) {
        if (eventBusBean.code == EventCode.UPDATE_SHARE_COMMENT){
            initData(false)
        }
    }


    /**
     * Badge icons indexed by vip.level - 1: level 1 picks the first entry and level 6 the last.
     */
    val vipRes = intArrayOf(
        R.mipmap.v1,
        R.mipmap.v2,
        R.mipmap.v3,
        R.mipmap.v4,
        R.mipmap.v5,
        R.mipmap.vss
    )

    override fun onCreate() {
        super.onCreate()
        EventBusUtils.register(this)
        ivClose.setOnClickListener { dismiss()  }
        // The input field only opens a separate AddCommentDialog with empty ids; the typed text
        // comes back through onClick and on to addComment.
        etContent.setOnClickListener {
            val dialog = AddCommentDialog(context, "",
                "","", "")
            dialog.setOnClick(object :
                AddCommentDialog.OnChangeState {
                override fun onClick(article_id: String, commentId: String, content: String) {
                    addComment(article_id, commentId, content)
                }

                override fun onDismiss(content: String) {
                }
            })
            XPopup.Builder(context)
                .isRequestFocus(true).moveUpToKeyboard(true)
                .asCustom(dialog)
                .show()
        }
        rl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                initData(true)
            }
        })
        rv.layoutManager = LinearLayoutManager(context)
        // Each row binds one top-level comment: delete option, avatar, nickname, optional badge,
        // time, and up to four replies in a nested list.
        mAdapter = object :
            CommonAdapter<CommentListBean>(context, R.layout.item_article_comment, commentBeans) {
            override fun convert(
                holder: ViewHolder?,
                commentBean: CommentListBean,
                position: Int
            ) {
                val user = commentBean.user
                // Only comments whose author id matches the signed-in user get a visible delete
                // option; the else branch hides it again because a recycled row may still show it
                // from an earlier binding.
                if (user.id == MyApp.userInfoBean.userinfo.id) {
                    holder!!.getView<View>(R.id.tv_del).visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_del).setOnClickListener {
                        deleteComment(
                            commentBean,
                            position
                        )
                    }
                } else {
                    holder!!.getView<View>(R.id.tv_del).visibility = View.GONE
                }
                Glide.with(mContext).load(user.avatar)
                    .into((holder.getView<View>(R.id.iv_header) as ImageView))
                holder.setText(R.id.tv_content, commentBean.content ?: "")
                // Like count and like icon are always hidden in this dialog.
                holder.getView<View>(R.id.tv_like_number).visibility = View.GONE
                holder.getView<View>(R.id.iv_like).visibility = View.GONE
                holder.setText(R.id.tv_nick, user.nickname)
                val vip = user.vip
                if (vip == null) {
                    (holder.getView<View>(R.id.tv_vip) as ImageView).visibility = View.GONE
                } else {
                    (holder.getView<View>(R.id.tv_vip) as ImageView).visibility = View.VISIBLE
                    (holder.getView<View>(R.id.tv_vip) as ImageView).setImageResource(
                        vipRes[vip.level - 1]
                    )
                }
                holder.setText(
                    R.id.tv_push_time,
                    TimeUtils.getCreateTime(commentBean.createtime)
                )
                // Long press asks for confirmation, then opens JubaoSharePinglunDialog with this
                // comment's id, whose callback reloads page 1. Returning false leaves the long
                // press unconsumed.
                holder.itemView.setOnLongClickListener {
                    XPopup.Builder(mContext).asConfirm(
                        "提示", "是否确认举报 " + commentBean.user.nickname + " 的评论"
                    ) {
                        XPopup.Builder(
                            mContext
                        )
                            .asCustom(
                                JubaoSharePinglunDialog(
                                    mContext,
                                    "" + commentBean.id
                                ) {
                                    initData(false)
                                }
                            ).show()
                    }
                        .show()
                    false
                }
                holder.getView<View>(R.id.tv_reply).setOnClickListener {
                    showAddCommentDialog(
                        position,
                        "" + commentBean.id,
                        user.nickname
                    )
                }
                // showReply is a new list on every binding, so a recycled row never keeps replies
                // that belong to another comment.
                val rv = holder.getView<RecyclerView>(R.id.rv)
                rv.layoutManager = LinearLayoutManager(mContext)
                val childlist = commentBean.childlist
                val showReply: MutableList<CommentListBean> =
                    java.util.ArrayList()
                // This second listener replaces the one set just above: with no replies it opens
                // the reply input, otherwise it opens SharePenReplyActivity with every reply, the
                // comment and its row position.
                holder.getView<View>(R.id.tv_reply).setOnClickListener {
                    if (childlist == null || childlist.isEmpty()) {
                        showAddCommentDialog(
                            position,
                            "" + commentBean.id,
                            user.nickname
                        )
                        return@setOnClickListener
                    }
                    val intent =
                        Intent(mContext, SharePenReplyActivity::class.java)
                    intent.putExtra("data", childlist as Serializable)
                    intent.putExtra("bean", commentBean)
                    intent.putExtra("pos", position)
                    context.startActivity(intent)
                }
                //默认显示4个回复
                if (childlist != null && childlist.size > 0) {
                    holder.getView<View>(R.id.fl_reply).visibility = View.VISIBLE
                    // With more than four replies, only the first four are shown plus a link
                    // carrying the total; for example 7 replies give 4 rows and a link naming 7
                    // that opens the full list.
                    if (childlist.size > 4) {
                        holder.getView<View>(R.id.tv_all_reply).visibility = View.VISIBLE
                        holder.setText(R.id.tv_all_reply, "查看全部" + childlist.size + "条回复 >")
                        showReply.addAll(childlist.stream().limit(4).collect(Collectors.toList()))
                        holder.getView<View>(R.id.tv_all_reply).setOnClickListener {
                            val intent =
                                Intent(mContext, SharePenReplyActivity::class.java)
                            intent.putExtra("data", childlist as Serializable)
                            intent.putExtra("bean", commentBean)
                            intent.putExtra("pos", position)
                            context.startActivity(intent)
                        }
                    } else {
                        // Four or fewer replies are all shown, and the link is hidden in case a
                        // recycled row had it visible.
                        holder.getView<View>(R.id.tv_all_reply).visibility = View.GONE
                        showReply.addAll(childlist)
                    }
                } else {
                    holder.getView<View>(R.id.fl_reply).visibility = View.GONE
                }
                rv.adapter =
                    object : CommonAdapter<CommentListBean>(
                        mContext,
                        R.layout.item_article_comment_reply,
                        showReply
                    ) {
                        override fun convert(
                            holder: ViewHolder,
                            replyBean: CommentListBean,
                            position: Int
                        ) {
                            val user = replyBean.user
                            // A reply whose pid equals top_comment_id answers the top comment
                            // directly and reads as nick plus content; a reply to another reply
                            // hides the nick view and builds one span of author, the reply word,
                            // target and content, with both names grey because each
                            // setForegroundColor styles the text appended just before it.
                            if (replyBean.pid == replyBean.top_comment_id) {
                                holder.setVisible(R.id.tv_nick, true)
                                holder.setText(R.id.tv_nick, user.nickname + "：")
                                holder.setText(R.id.tv_content, replyBean.content ?: "")
                            } else {
                                holder.setVisible(R.id.tv_nick, false)
                                SpanUtils.with(holder.getView(R.id.tv_content))
                                    .append(user.nickname + " ")
                                    .setForegroundColor(Color.parseColor("#999999"))
                                    .append("回复 ")
                                    .append(replyBean.reply?.nickname + ": ")
                                    .setForegroundColor(Color.parseColor("#999999"))
                                    .append(
                                        replyBean.content ?: ""
                                    ).create()
                            }
                            // Tapping any reply row opens the full reply list for the parent
                            // comment.
                            holder.itemView.setOnClickListener {
                                val intent =
                                    Intent(
                                        mContext,
                                        SharePenReplyActivity::class.java
                                    )
                                intent.putExtra("data", childlist as Serializable)
                                intent.putExtra("bean", commentBean)
                                intent.putExtra("pos", position)
                                context.startActivity(intent)
                            }
                        }
                    }
            }
        }
        rv.adapter = mAdapter;
        initData(false)
    }

    /**
     * uid goes in as the article id and pid as the parent comment id, with nickname passed along
     * for the input dialog.
     */
    internal fun showAddCommentDialog(position: Int, pid: String, nickname: String) {
        val dialog = AddCommentDialog(context, uid.toString(),
            pid, nickname, "")
        dialog.setOnClick(object :
            AddCommentDialog.OnChangeState {
            override fun onClick(article_id: String, commentId: String, content: String) {
                addComment(article_id, commentId, content)
            }

            override fun onDismiss(content: String) {}
        })
        XPopup.Builder(context)
            .isRequestFocus(true).moveUpToKeyboard(true)
            .asCustom(dialog)
            .show()
    }

    /**
     * article_id is not sent: the request always uses uid plus the given commentId as the parent.
     * Success reloads page 1 so the new entry appears; errors are ignored.
     */
    internal fun addComment(article_id: String, commentId: String, content: String) {
        HttpUtils.addUserSharePenComment(content, uid.toString(), commentId, object :
            BaseHttpCallback<BaseResponse<*>>() {
            override fun onResponse(response: BaseResponse<*>) {
                initData(false)
            }

            override fun onError(msg: String) {

            }

            override fun onNetworkError() {

            }
        })
    }

    /**
     * position is the adapter position captured when the row was bound.
     */
    internal fun deleteComment(
        commentBean: CommentListBean,
        position: Int
    ) {
        XPopup.Builder(context).asConfirm("提示", "是否删除？") {
            HttpUtils.delPenShareComment(
                "" + commentBean.id,

                object :
                    BaseHttpCallback<BaseResponse<*>>() {
                    override fun onResponse(response: BaseResponse<*>) {
                        // -1 is RecyclerView.NO_POSITION, for which there is no row to remove.
                        if (position != -1) {
                            // Removing locally keeps the scroll position; notifyItemRangeChanged
                            // rebinds every later row so their click handlers capture shifted
                            // positions, e.g. deleting row 2 of 6 leaves 5 and rebinds rows 2 to
                            // 4.
                            commentBeans.removeAt(position)
                            mAdapter!!.notifyItemRemoved(position)
                            mAdapter!!.notifyItemRangeChanged(position, commentBeans.size - position)
                            // This count is the size of the loaded list, which is below the server
                            // total shown by initData while more pages remain.
                            tv_title.text = "共" + commentBeans.size + "条评论"
                        }
                    }

                    override fun onError(msg: String) {
                    }

                    override fun onNetworkError() {}
                })
        }.show()
    }






    /**
     * Posts etContent's text as a top-level comment, with "0" as the parent id, then reloads page
     * 1.
     */
    private fun send() {
        HttpUtils.addUserSharePenComment(etContent.text.toString(), uid.toString(), "0", object :
            BaseHttpCallback<BaseResponse<*>>() {
            override fun onResponse(response: BaseResponse<*>) {
                initData(false)
            }

            override fun onError(msg: String) {}
            override fun onNetworkError() {}
        })
    }


    internal fun initData(isLoadMore: Boolean) {
        // A refresh resets to page 1, and load-more advances one page. The counter is bumped
        // before the request returns, so a failed load-more steps it back for the next try.
        page = if (isLoadMore) page + 1 else 1
        HttpUtils.getUserSharePenComment(
            page.toString(),
            uid.toString(),
            object : BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>>() {
                override fun onResponse(response: BaseResponse<PageResponse<CommentListBean>>) {
                    // Both are finished because either a refresh or a load-more may have started
                    // this request.
                    rl.finishRefresh()
                    rl.finishLoadMore()
                    val pushResBeans = response.data
                    // The title shows the server-side total, not how many comments are loaded.
                    tv_title.text = "共" + pushResBeans.total + "条评论"
                    val list = pushResBeans.data
                    // A null list leaves the current rows, empty view and no-more flag as they
                    // were.
                    if (list != null) {
                        // Only a refresh toggles the empty view and clears, so load-more appends,
                        // and an empty later page keeps the earlier rows.
                        if (!isLoadMore) {
                            if (list.size == 0) {
                                tv_data_empty.visibility = View.VISIBLE
                            } else {
                                tv_data_empty.visibility = View.GONE
                            }
                            commentBeans.clear()
                        }
                        commentBeans.addAll(list)
                        // A short page marks the end: with per_page 10, a page of 7 stops further
                        // load-more, while exactly 10 allows one more request.
                        rl.setNoMoreData(list.size < pushResBeans.per_page)
                        mAdapter?.notifyDataSetChanged()
                    }
                }

                override fun onError(msg: String) {
                    if (isLoadMore) page--
                    rl.finishRefresh()
                    rl.finishLoadMore()
                }

                override fun onNetworkError() {}
            })
    }

    /**
     * Minimum and maximum are both 70% of the screen height, so the sheet has a fixed height; on a
     * 2000 px screen that is 1400 px.
     */
    override fun getMinimumHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    /**
     * This layout must contain every id the lazy view fields look up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share_pen_comment
    }
}
