/*
 * Shows one comment with its replies and lets the user like, report, delete and answer them. The
 * "type" extra picks the source: 0 reads the parent comment from the "bean" extra, and any other
 * value reads a message bean, fetches the article's comments and shows the one whose id matches
 * its top_comment_id. initView builds the reply adapter over commentBeans and binds the header
 * views, then initData fills the header and calls getData, which replaces the list. Successful
 * likes, replies and reports rerun initData, so header and list are rebuilt from the server, while
 * deletions edit commentBeans in place.
 */
package com.zenravik.notesinpen.ui.article

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.kproduce.roundcorners.CircleImageView
import com.kproduce.roundcorners.RoundTextView
import com.lxj.xpopup.XPopup
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.StatusBarUtils
import com.mr.xie.mybaselibrary.utils.TimeUtils
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.MyApp
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.base.DDBaseActivity
import com.zenravik.notesinpen.bean.CommentListBean
import com.zenravik.notesinpen.bean.MsgBean
import com.zenravik.notesinpen.bean.PageResponse
import com.zenravik.notesinpen.dialog.AddCommentDialog
import com.zenravik.notesinpen.dialog.JubaoPinglunDialog
import com.zenravik.notesinpen.http.HttpUtils
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar

class ReplyActivity : DDBaseActivity() {

    var ivHeader: CircleImageView? = null
    var tvNick: TextView? = null
    var tvDel: TextView? = null
    var tvContent: TextView? = null
    var tvAllReply: TextView? = null
    private var tvSay: RoundTextView? = null
    private var tvVip: ImageView? = null

    /**
     * Backs the adapter, so adapter positions index into it; getData clears and refills it, and
     * deleteComment removes single entries.
     */
    var commentBeans: ArrayList<CommentListBean> = ArrayList()//跟随评论
    var mAdapter: CommonAdapter<*>? = null
    /**
     * A VIP level n shows entry n-1, so level 1 shows v1 and level 6 shows vss.
     */
    var vipRes = intArrayOf(R.mipmap.v1, R.mipmap.v2, R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.vss)

    /**
     * Set from the "pos" extra in type 0, and -1 when that extra is absent.
     */
    var pos = -1

    /**
     * The parent comment in type 0; the reply dialogs take its article id and id as the reply
     * target.
     */
    var baseCommentBean: CommentListBean? = null

    /**
     * Read once on first use. 0 selects the "bean" path in initData and the dialogs, and 1 also
     * adds the view-original button.
     */
    val type: Int by lazy {
        intent.getIntExtra("type", 0)
    }
    /**
     * Cast on first access, which only happens outside type 0.
     */
    val plBean: MsgBean.DataBean by lazy {
        intent.getSerializableExtra("plbean") as MsgBean.DataBean
    }

    /**
     * Draft text kept between dialog openings; it is dropped when the next dialog targets a
     * different nickname than lastNick.
     */
    private var commentTemp: String = ""
    private var lastNick: String = ""
    /**
     * Sent as the page number to getArticleCommentMore.
     */
    var page = 1
    /**
     * year and dateFormat serve getBeforeTime.
     */
    var year = Calendar.getInstance().get(Calendar.YEAR)
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    override fun isDark(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reply
    }

    /**
     * The header views are looked up after the adapter is set, but they are only read in click
     * handlers and network callbacks that run later.
     */
    override fun initView() {
        super.initView()
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        setTitle("评论回复")
        this.mAdapter = object : CommonAdapter<CommentListBean>(
            mContext,
            R.layout.item_article_comment,
            commentBeans
        ) {
            override fun convert(holder: ViewHolder, commentBean: CommentListBean, position: Int) {
                val user = commentBean.user
                // The delete link appears only on replies written by the signed-in user.
                if (user.id == MyApp.userInfoBean.userinfo.id) {
                    holder.getView<View>(R.id.tv_del).visibility = View.VISIBLE
                    // position is the index captured at bind time, and deleteComment removes that
                    // index from commentBeans.
                    holder.getView<View>(R.id.tv_del).setOnClickListener { v ->
                        deleteComment(
                            commentBean,
                            position
                        )
                    }
                } else {
                    holder.getView<View>(R.id.tv_del).visibility = View.GONE
                }
                holder.setText(R.id.tv_nick, user.nickname)

                //vip
                val vip = user.vip
                val imageView = holder.getView<ImageView>(R.id.tv_vip)
                if (vip == null) {
                    imageView.visibility = View.GONE
                } else {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(vipRes[vip.level - 1])
                }
                Glide.with(mContext).load(user.avatar)
                    .into(holder.getView<View>(R.id.iv_header) as ImageView)
                holder.getView<View>(R.id.iv_header).setOnClickListener { v ->
                    val intent = Intent(mContext, UserHomeActivity::class.java)
                    intent.putExtra("uid", commentBean.user_id)
                    startActivity(intent)
                }
                // A reply whose pid equals top_comment_id answers the parent directly and shows
                // plain text. Otherwise the text is prefixed with "回复 nick: ", and
                // setForegroundColor greys only that nickname segment.
                if (commentBean.pid == commentBean.top_comment_id) {
                    holder.setText(
                        R.id.tv_content,
                        if (commentBean.content == null) "" else commentBean.content
                    )
                } else {
                    SpanUtils.with(holder.getView<TextView>(R.id.tv_content))
                        .append("回复 ")
                        .append(commentBean.reply.nickname + ": ")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append(
                            if (commentBean.content == null) "" else commentBean.content
                        )
                        .create()
                }
                // A long press asks for confirmation, then opens the report dialog with this
                // reply's id; its callback reloads through initData. Returning false leaves the
                // long click unconsumed.
                holder.itemView.setOnLongClickListener {
                    XPopup.Builder(mContext)
                        .asConfirm("提示", "是否确认举报 ${commentBean.user.nickname} 的评论") {
                            XPopup.Builder(mContext)
                                .asCustom(
                                    JubaoPinglunDialog(
                                        mContext,
                                        commentBean.id.toString() + ""
                                    ) {
                                        initData()
                                    }
                                )
                                .show()
                        }
                        .show()
                    false
                }


                //点赞评论
                val likes = commentBean.likes
                // INVISIBLE keeps the space of a hidden zero count instead of removing it.
                if (likes == 0) {
                    holder.getView<View>(R.id.tv_like_number).visibility =
                        View.INVISIBLE
                } else {
                    holder.getView<View>(R.id.tv_like_number).visibility =
                        View.VISIBLE
                }
                holder.setText(R.id.tv_like_number, likes.toString() + "")
                holder.getView<View>(R.id.ll_like).setOnClickListener { v ->
                    addCommentLike(commentBean)
                }

                holder.setText(
                    R.id.tv_push_time,
                    TimeUtils.getCreateTime(commentBean.createtime) //创建时间
                )
                // The nested-reply preview and the "all replies" link are hidden for every row in
                // this list.
                holder.getView<View>(R.id.fl_reply).visibility = View.GONE
                holder.getView<View>(R.id.tv_all_reply).visibility = View.GONE
                holder.getView<View>(R.id.tv_reply).visibility = View.VISIBLE
                // Replying from a row targets that reply; see showAddCommentDialog2.
                holder.getView<View>(R.id.tv_reply).setOnClickListener {
                    showAddCommentDialog2(commentBean)
                }
                holder.getView<View>(R.id.fl_reply).visibility = View.GONE

            }
        }
        mRecyclerView.adapter = mAdapter
        ivHeader = findViewById(R.id.iv_header)
        tvNick = findViewById(R.id.tv_nick)
        tvVip = findViewById(R.id.tv_vip)
        tvDel = findViewById(R.id.tv_del)
        tvContent = findViewById(R.id.tv_content)
        tvAllReply = findViewById(R.id.tv_all_reply)
        tvSay = findViewById(R.id.tv_say)
        // Only type 1 gets the right-hand button that opens the article.
        if (type == 1) {
            mTvRight.visibility = View.VISIBLE
            mTvRight.text = "查看原文"
            mTvRight.setTextColor(Color.parseColor("#07C160"))
            mTvRight.setOnClickListener {
                // Category 4 opens ArticleQuanInfoActivity and other categories open
                // ArticleInfoActivity, both with the article id as "id".
                if (plBean.article.category_id == 4) { //圈子文章
                    // This replaces the activity's own intent property. type and plBean have
                    // already been read by their lazy delegates, so later initData runs keep the
                    // original extras.
                    intent = Intent(mContext, ArticleQuanInfoActivity::class.java)
                } else {
                    intent = Intent(mContext, ArticleInfoActivity::class.java)
                }
                intent.putExtra("id", plBean.article.id)
                startActivity(intent)
            }
        }

    }

    /**
     * Sends 1 when is_like is 0 and 0 otherwise, so each tap flips the like on the server. Errors
     * and network failures are ignored.
     */
    fun addCommentLike(commentBean: CommentListBean) {
        HttpUtils.likeComment(
            commentBean.id.toString() + "",
            commentBean.article_id.toString() + "",
            if (commentBean.is_like == 0) 1 else 0,
            object : BaseHttpCallback<BaseResponse<*>?>() {
                override fun onResponse(response: BaseResponse<*>?) {
                    val vip = MyApp.userInfoBean.vip
                    // The toast bonus is 1 plus the user's VIP level, so a level 3 member liking
                    // sees "点赞成功+4". A non-VIP user sees no number.
                    var add = 1 //暂且规定点赞评论贾一
                    vip?.let {
                        add += it.level
                    }
                    if (commentBean.is_like == 0) {
                        if (vip == null)
                            ToastUtil.showOK("点赞成功")
                        else
                            ToastUtil.showOK("点赞成功+${add}")
                    } else {
                        ToastUtil.showOK("取消点赞")
                    }
                    // Reloads so the changed count and like state come from the server.
                    initData()
                }

                override fun onError(msg: String) {

                }

                override fun onNetworkError() {

                }
            })
    }

    /**
     * Opens the reply dialog for the bottom input, which passes an empty nick. The target is the
     * parent comment: baseCommentBean's article id and id in type 0, and plBean's article id and
     * top_comment_id otherwise. A send posts with the dialog's pid as both top comment and parent,
     * so the reply goes directly under the parent.
     */
    private fun showAddCommentDialog(nick: String) {
        // With an empty nick, the draft survives only if the previous dialog was also opened with
        // an empty nick.
        if (lastNick != nick) {
            commentTemp = ""
        }
        val dialog = AddCommentDialog(
            mContext,
            if (type == 0) baseCommentBean!!.article_id.toString() else plBean.article.id.toString(),
            if (type == 0) baseCommentBean!!.id.toString() else plBean.content_attr.top_comment_id.toString(),
            nick,
            commentTemp
        )
        dialog.setOnClick(object : AddCommentDialog.OnChangeState {
            override fun onClick(id: String?, pid: String?, content: String?) {
                replyComment2(id, pid, pid, content)
            }

            // Non-empty text on dismiss is kept as the draft and the bottom input reads "草稿".
            // Empty text resets the label but leaves commentTemp as it was.
            override fun onDismiss(content: String) {
                if (!TextUtils.isEmpty(content)) {
                    commentTemp = content
                    tvSay?.setText("草稿")
                } else {
                    tvSay?.setText("我来说两句…")
                }
            }

        })
        XPopup.Builder(mContext)
            .isRequestFocus(true)
            .moveUpToKeyboard(true)
            .asCustom(dialog)
            .show()
        // Recorded after showing, so the next opening compares against this target.
        lastNick = nick
    }

    /**
     * Opens the reply dialog aimed at one reply. The top comment id still comes from
     * baseCommentBean or plBean, but a send passes bean.id as the parent.
     */
    fun showAddCommentDialog2(bean: CommentListBean) {
        if (lastNick != bean.user.nickname) {
            commentTemp = ""
        }
        val dialog = AddCommentDialog(
            mContext,
            if (type == 0) baseCommentBean!!.article_id.toString() else plBean.article.id.toString(),
            if (type == 0) baseCommentBean!!.id.toString() else plBean.content_attr.top_comment_id.toString(),
            bean.user.nickname,
            commentTemp
        )
        dialog.setOnClick(object : AddCommentDialog.OnChangeState {
            override fun onClick(id: String?, pid: String?, content: String?) {
                replyComment2(id, pid, bean.id.toString(), content)
            }

            // Unlike showAddCommentDialog, the label is always reset to "我来说两句…", and non-empty
            // text replaces the draft without the "草稿" marker.
            override fun onDismiss(content: String) {

                if (!TextUtils.isEmpty(content)) {
                    commentTemp = content
                }
                tvSay?.setText("我来说两句…")
            }

        })
        XPopup.Builder(mContext)
            .isRequestFocus(true)
            .moveUpToKeyboard(true)
            .asCustom(dialog)
            .show()
        lastNick = bean.user.nickname
    }

    /**
     * Posts a reply through replyArticle and reloads on success. On error only the progress
     * indicator is dismissed.
     */
    private fun replyComment(id: String, pid: String, content: String) {
        HttpUtils.replyArticle(id, pid, content, object : BaseHttpCallback<BaseResponse<*>?>() {
            public override fun onResponse(response: BaseResponse<*>?) {
                initData()
            }

            public override fun onError(msg: String) {
                dismissProgress()
            }

            public override fun onNetworkError() {
            }
        })
    }

    /**
     * The call passes pid before top_comment_id, which is the reverse of this method's parameter
     * order.
     */
    private fun replyComment2(id: String?, top_comment_id: String?, pid: String?, content: String?) {
        HttpUtils.replyArticleSub(
            id,
            pid,
            top_comment_id,
            content,
            object : BaseHttpCallback<BaseResponse<*>?>() {
                // A successful post reloads both header and list through initData.
                public override fun onResponse(response: BaseResponse<*>?) {
                    initData()
                }

                public override fun onError(msg: String) {
                    dismissProgress()
                }

                public override fun onNetworkError() {
                }
            })
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
    }

    /**
     * In type 0 the header comes straight from the "bean" extra, and the delete link shows only on
     * the user's own comment. Deleting it passes position -1, so success closes the screen.
     * Otherwise the header waits for getComments. Each run sets the click listeners again,
     * replacing the previous ones.
     */
    override fun initData() {
        if (type == 0) {
            pos = intent.getIntExtra("pos", -1)
            baseCommentBean = intent.getSerializableExtra("bean") as CommentListBean?
            Glide.with(mContext).load(baseCommentBean!!.user!!.avatar).into(ivHeader!!)
            tvContent!!.setText(baseCommentBean!!.content)
            tvNick!!.setText(baseCommentBean!!.user!!.nickname)
            tvDel!!.visibility =
                if (baseCommentBean!!.user!!.id == MyApp.userInfoBean.userinfo.id) View.VISIBLE else View.GONE
            tvDel!!.setOnClickListener { deleteComment(baseCommentBean!!, -1) }
            if (baseCommentBean != null) {
                getData(baseCommentBean!!.article_id, baseCommentBean!!.id.toString())
            }
            ivHeader?.setOnClickListener { v ->
                val intent = Intent(mContext, UserHomeActivity::class.java)
                intent.putExtra("uid", baseCommentBean!!.user_id)
                startActivity(intent)
            }
        } else {
            getComments(plBean.article_id,plBean.content_attr.top_comment_id)
        }

        // The bottom input always opens the dialog with an empty nickname, which means a reply to
        // the parent.
        tvSay!!.setOnClickListener { showAddCommentDialog("") }
    }

    /**
     * Fetches the article's comments and looks for the one whose id string equals pid. Only a
     * match fills the header and starts getData, so without a match nothing is shown or loaded.
     * The delete link is always hidden on this path, and errors are ignored.
     */
    private fun getComments(aid: Int, pid: String) {
        HttpUtils.getArticleComment(aid.toString(), object :
            BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>>() {
            public override fun onResponse(response: BaseResponse<PageResponse<CommentListBean>>) {
                response.data.data?.forEach {
                    if (it.id.toString() == pid) {
                        Glide.with(mContext).load(it.user.avatar).into(ivHeader!!)
                        tvContent!!.setText(it.content)
                        tvNick!!.setText(it.user.nickname)
                        tvDel!!.visibility = View.GONE
                        getData(aid, pid)

                        ivHeader?.setOnClickListener { v ->
                            val intent = Intent(mContext, UserHomeActivity::class.java)
                            intent.putExtra("uid", it.user_id)
                            startActivity(intent)
                        }
                    }
                }
            }

            public override fun onError(msg: String?) {
            }

            public override fun onNetworkError() {
            }
        })
    }


    //获取全部回复
    fun getData(aid: Int, pid: String) {
        HttpUtils.getArticleCommentMore(page, aid.toString(), pid,
            object : BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>>() {
                override fun onResponseData(data: String) {
                    super.onResponseData(data)
                }

                override fun onResponse(response: BaseResponse<PageResponse<CommentListBean>>) {
                    commentBeans.clear()
                    commentBeans.addAll(response.data.data!!)
                    mAdapter!!.notifyDataSetChanged()
                    tvAllReply!!.text = "全部" + commentBeans.size + "条回复"
                }

                override fun onError(msg: String) {
                }

                override fun onNetworkError() {
                }
            })
    }


    /**
     * After confirmation, a reply with id 0 is removed locally without a request. Otherwise the
     * server delete runs first, and the row is removed only on success. Position -1 marks the
     * parent comment, and deleting it closes the screen.
     */
    fun deleteComment(commentBean: CommentListBean, position: Int) {
        XPopup.Builder(mContext)
            .asConfirm("提示", "是否删除？") {
                if (commentBean.id == 0) {
                    commentBeans.removeAt(position)
                    mAdapter!!.notifyItemRemoved(position)
                    // Rebinding the rows after the removed one refreshes the positions their
                    // listeners captured. With 5 rows and position 2, the list drops to 4 and rows
                    // 2 and 3 are rebound.
                    mAdapter!!.notifyItemRangeChanged(position, commentBeans.size - position)
                    tvAllReply!!.text = "全部" + commentBeans.size + "条回复"
                } else {
                    HttpUtils.delComment(
                        commentBean.id.toString() + "",
                        object : BaseHttpCallback<BaseResponse<*>?>() {
                            override fun onResponse(response: BaseResponse<*>?) {
                                if (position == -1) {
                                    finish()
                                } else {
                                    commentBeans.removeAt(position)
                                    mAdapter!!.notifyItemRemoved(position)
                                    mAdapter!!.notifyItemRangeChanged(
                                        position,
                                        commentBeans.size - position
                                    )
                                    tvAllReply!!.text = "全部" + commentBeans.size + "条回复"
                                }
                            }

                            override fun onError(msg: String) {

                            }

                            override fun onNetworkError() {
                            }
                        })
                }

            }
            .show()
    }

    override fun canBack(): Boolean {
        return true
    }

    /**
     * Turns a Unix time in seconds into relative text, with cut as the seconds elapsed. Over 30
     * whole days gives the date. Over one day gives "N天前" and over one hour gives "N小时前". Anything
     * shorter gives minutes, and under a minute gives "刚刚". For example, a cut of 7300 gives
     * "2小时前", and a cut of 90000 gives "1天前".
     */
    private fun getBeforeTime(updatetime: Long): String {
        val cut: Long = System.currentTimeMillis() / 1000 - updatetime
        val day: Long = cut / (60 * 60 * 24)
        if (day > 30) {
            val format = dateFormat.format(updatetime * 1000)
            // The year is compared with the year captured when the activity was created. A date in
            // that year drops its "yyyy-" part and keeps "MM-dd".
            if (format.split("-".toRegex())[0] == "$year") {
                return format.substring(5)
            }
            return format
        } else if (cut > 60 * 60 * 24) {
            return day.toString() + "天前"
        }
        if (cut > 60 * 60) {
            val hour: Long = cut / (60 * 60)
            return hour.toString() + "小时前"
        }
        val minute: Long = cut / (60)
        if (minute == 0L) {
            return "刚刚"
        }
        return minute.toString() + "分钟前"
    }

}
