/*
 * Shows one top-level comment on a shared item together with its flat list of replies, and lets
 * the user like, reply to, report and delete them. The `type` extra picks the source of the top
 * comment: for 0 it comes whole from the "bean" extra, otherwise a message bean from "plbean"
 * supplies ids and the header is fetched by getTopComment. initData fills the header and calls
 * getData, which replaces the shared commentBeans list behind mAdapter. Each like, reply and
 * report calls initData again once the request succeeds, so the whole screen reloads instead of
 * patching rows. initData dereferences the views looked up in initView with !!, so initView has to
 * run first.
 */
package com.zenravik.notesinpen.ui.share

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.kproduce.roundcorners.CircleImageView
import com.kproduce.roundcorners.RoundTextView
import com.lxj.xpopup.XPopup
import com.mr.xie.mybaselibrary.eventbus.EventBusBean
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils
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
import com.zenravik.notesinpen.constant.EventCode
import com.zenravik.notesinpen.dialog.AddCommentDialog
import com.zenravik.notesinpen.dialog.JubaoSharePinglunDialog
import com.zenravik.notesinpen.http.HttpUtils
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class SharePenReplyActivity : DDBaseActivity() {

    /**
     * Header views for the top comment. They are found in initView and filled by initData for type
     * 0, or by getTopComment for other types.
     */
    private var ivHeader: CircleImageView? = null
    private var tvNick: TextView? = null
    private var tvVip: ImageView? = null
    private var tvDel: TextView? = null
    private var tvContent: TextView? = null
    /**
     * The top comment in type 0 mode, read from the "bean" extra each time initData runs.
     */
    var baseCommentBean: CommentListBean? = null
    var mAdapter: CommonAdapter<*>? = null
    var tvAllReply: TextView? = null
    var tvSay: RoundTextView? = null
    /**
     * Backing list shared with mAdapter. getData replaces its whole contents, and deleteComment
     * removes single entries by adapter position.
     */
    var commentBeans = ArrayList<CommentListBean>()
    /**
     * Indexed by VIP level minus one, so level 1 maps to the first drawable and level 6 to the
     * last.
     */
    var vipRes = intArrayOf(
        R.mipmap.v1, R.mipmap.v2,
        R.mipmap.v3, R.mipmap.v4, R.mipmap.v5, R.mipmap.vss
    )

    /**
     * Read from the "pos" extra in type 0 mode, and -1 when the extra is absent.
     */
    var pos = -1

    /**
     * 0 means the top comment arrives as a CommentListBean; any other value means it arrives as a
     * MsgBean.DataBean.
     */
    val type by lazy {
        intent.getIntExtra("type",0)
    }
    /**
     * Lazily cast from the "plbean" extra. Every use sits behind a type check, so it is only
     * evaluated when type is not 0.
     */
    val plBean by lazy {
        intent.getSerializableExtra("plbean") as MsgBean.DataBean
    }

    /**
     * Draft text kept between openings of the comment dialog. It is cleared when the dialog
     * targets a different nickname than lastNick.
     */
    var commentTemp = ""

    override fun initView() {
        super.initView()
        StatusBarUtils.setStatusBarColor(this, R.color.white)


        setTitle("评论回复")


        // Binds each reply row. The click lambdas capture the bound position, which deleteComment
        // relies on.
        mAdapter = object :
            CommonAdapter<CommentListBean>(
                mContext,
                R.layout.item_article_comment,
                commentBeans
            ) {
            override fun convert(
                holder: ViewHolder,
                commentBean: CommentListBean,
                position: Int
            ) {
                val user = commentBean.user
                // The delete button appears only on the current user's own replies, and its
                // position tells deleteComment which row to remove.
                if (user.id == MyApp.userInfoBean.userinfo.id) {
                    holder.getView<View>(R.id.tv_del).visibility = View.VISIBLE
                    holder.getView<View>(R.id.tv_del).setOnClickListener {
                        deleteComment(
                            commentBean,
                            position
                        )
                    }
                } else {
                    holder.getView<View>(R.id.tv_del).visibility = View.GONE
                }
                holder.setText(R.id.tv_nick, user.nickname)

                val vip = user.vip
                val ivVip = holder.getView<ImageView>(R.id.tv_vip)
                if (vip == null) {
                    ivVip.visibility = View.GONE
                } else {
                    ivVip.visibility = View.VISIBLE
                    ivVip.setImageResource(vipRes[vip.level - 1])
                }
                Glide.with(mContext).load(user.avatar).into(holder.getView<View>(R.id.iv_header) as ImageView)

                holder.getView<View>(R.id.iv_header).setOnClickListener {
                    val intent = Intent(mContext, UserHomeActivity::class.java)
                    intent.putExtra("uid", commentBean.user_id)
                    startActivity(intent)
                }


                // When pid equals top_comment_id the reply answers the top comment directly and
                // its text is shown plain. Otherwise the text gets a "回复 nickname:" prefix in gray
                // naming the replied-to user. For example, pid 42 with top_comment_id 42 shows
                // plain text, while pid 57 shows the prefix.
                if(commentBean.pid==commentBean.top_comment_id){
                    holder.setText(R.id.tv_content, if(commentBean.content==null) "" else commentBean.content)
                }else{
                    SpanUtils.with(holder.getView(R.id.tv_content))
                        .append("回复 ")
                        .append(commentBean.reply.nickname+": ")
                        .setForegroundColor(Color.parseColor("#999999"))
                        .append(if(commentBean.content==null) "" else commentBean.content)
                        .create()
                }

                // A long press asks for confirmation, then opens the report dialog, whose callback
                // reloads through initData. Returning false leaves the long click unconsumed.
                holder.itemView.setOnLongClickListener {
                    XPopup.Builder(mContext).asConfirm(
                        "提示",
                        "是否确认举报 " + commentBean.user.nickname + " 的评论"
                    ) {
                        val basePopupView =
                            JubaoSharePinglunDialog(mContext, "" + commentBean.id) {
                                initData()
                            }

                        XPopup.Builder(mContext).asCustom(basePopupView)
                            .show()
                    }.show()
                    false
                }

                //点赞
                var likes = commentBean.likes
                // INVISIBLE rather than GONE keeps the count's space in the row when it is zero.
                if (likes == 0) {
                    holder.getView<View>(R.id.tv_like_number).visibility = View.INVISIBLE
                } else {
                    holder.getView<View>(R.id.tv_like_number).visibility = View.VISIBLE
                }
                holder.setText(R.id.tv_like_number, "" + likes)
                // Tapping toggles the like through addCommentLike, which reads this row's is_like.
                holder.getView<View>(R.id.ll_like).setOnClickListener {
                    addCommentLike(
                        commentBean
                    )
                }

                holder.setText(
                    R.id.tv_push_time, TimeUtils.getCreateTime(
                        commentBean.createtime
                    )
                )

                //全部回复
                holder.getView<View>(R.id.fl_reply).visibility = View.GONE
                // The nested-reply block and the "all replies" link are hidden because this screen
                // lists the replies flat.
                holder.getView<View>(R.id.tv_all_reply).visibility = View.GONE

                holder.getView<View>(R.id.tv_reply).visibility = View.VISIBLE
                // Opens the reply dialog aimed at this particular reply rather than at the top
                // comment.
                holder.getView<View>(R.id.tv_reply).setOnClickListener {
                    showAddCommentDialog2(commentBean)
                }
                holder.getView<View>(R.id.fl_reply).visibility = View.GONE
            }
        }
        mRecyclerView.adapter = mAdapter



        ivHeader = findViewById<CircleImageView>(R.id.iv_header)
        tvNick = findViewById<TextView>(R.id.tv_nick)
        tvVip = findViewById<ImageView>(R.id.tv_vip)
        tvDel = findViewById<TextView>(R.id.tv_del)
        tvContent = findViewById<TextView>(R.id.tv_content)
        tvAllReply = findViewById<TextView>(R.id.tv_all_reply)
        tvSay = findViewById<RoundTextView>(R.id.tv_say)
    }

    /**
     * Sends the opposite of the current is_like, 1 when it is 0 and 0 otherwise, so each tap
     * toggles. On success a VIP user sees "+add" with add = level + 1; for example, level 2 shows
     * "点赞成功+3". Finally initData refetches, so the counts shown come from the server and not from
     * a local change.
     */
    fun addCommentLike(commentBean: CommentListBean) {
        HttpUtils.likeComment(
            "" + commentBean.getId(), "" + commentBean.getPen_share_id(),
            if (commentBean.getIs_like() == 0) 1 else 0,
            object : BaseHttpCallback<BaseResponse<Any>>() {
                override fun onError(msg: String?) {
                }

                override fun onNetworkError() {}

                override fun onResponse(response: BaseResponse<Any>) {
                    val vip = MyApp.userInfoBean.getVip()
                    var add = 1
                    if (vip != null) {
                        add = vip.level + 1
                    }
                    if (commentBean.getIs_like() == 0) {
                        if (vip == null) {
                            ToastUtil.showOK("点赞成功")
                        } else {
                            ToastUtil.showOK("点赞成功+$add")
                        }
                    } else {
                        ToastUtil.showOK("取消点赞")
                    }
                    initData()
                }
            })
    }


    /**
     * Opened from tvSay with an empty nick to answer the top comment itself. Its second argument
     * is the top comment's id: baseCommentBean.id for type 0, otherwise the message's
     * top_comment_id.
     */
    private fun showAddCommentDialog(nick: String) {
        if (lastNick != nick) commentTemp = ""
        val addCommentDialog = AddCommentDialog(
            mContext,
            if (type == 0) baseCommentBean!!.pen_share_id.toString() else plBean!!.pen_share_id.toString(),
            if (type == 0) baseCommentBean!!.id.toString() else plBean!!.content_attr.top_comment_id.toString(),
            nick,
            commentTemp
        )
        addCommentDialog.setOnClick(object : AddCommentDialog.OnChangeState {
            // Passing pid as both top_comment_id and pid makes the new reply hang directly under
            // the top comment, so convert shows it without the "回复" prefix.
            override fun onClick(id: String, pid: String, content: String) {
                //pen_share_id
                replyComment2(id,pid,pid,content)
            }

            // A non-empty draft is kept and the tvSay label switches to "草稿" to show that a draft
            // is waiting. Otherwise the placeholder comes back.
            override fun onDismiss(content: String) {
                if (!TextUtils.isEmpty(content)) {
                    commentTemp = content
                    tvSay?.text = "草稿"
                } else {
                    tvSay?.text = "我来说两句…"
                }
            }
        })
        XPopup.Builder(mContext)
            .isRequestFocus(true)
            .moveUpToKeyboard(true)
            .asCustom(addCommentDialog)
            .show()
        // Recorded after showing, so the next opening can tell whether it targets the same person
        // and keep the draft.
        lastNick = nick
    }

    private var lastNick = ""

    /**
     * 回复
     */
    fun showAddCommentDialog2(
        bean: CommentListBean
    ) {
        if (lastNick != bean.user.nickname) commentTemp = ""
        val addCommentDialog = AddCommentDialog(
            mContext,
            if (type == 0) bean.pen_share_id.toString() else plBean!!.pen_share_id.toString(),
            if (type == 0) bean.top_comment_id.toString() else plBean!!.content_attr.top_comment_id.toString(),
            bean.user.nickname,
            commentTemp
        )
        addCommentDialog.setOnClick(object : AddCommentDialog.OnChangeState {
            override fun onClick(id: String, pid: String, content: String) {
                // pid: 参数代表评论的id 三级传二级的id 二级传顶级的id
                //pen_share_id: 参数是分享的id
                LogUtils.e(bean)
                // Uses the tapped bean's own values: its share id, its top_comment_id, and its id
                // as pid. Because that pid differs from top_comment_id, the new reply later
                // renders with the "回复 nickname:" prefix.
                replyComment2(
                    bean.pen_share_id.toString(),
                    bean.top_comment_id.toString(),
                    bean.id.toString(),
                    content
                )
            }

            override fun onDismiss(content: String) {
                if (!TextUtils.isEmpty(content)) {
                    commentTemp = content
                }
                // Unlike showAddCommentDialog, the label always returns to the placeholder here,
                // even when a draft was kept.
                tvSay?.text = "我来说两句…"
            }
        })
        XPopup.Builder(mContext)
            .isRequestFocus(true)
            .moveUpToKeyboard(true)
            .asCustom(addCommentDialog)
            .show()
        lastNick = bean.user.nickname
    }

    /**
     * 回复二级评论
     */
    fun replyComment2(id: String, top_comment_id: String, pid: String, content: String) {
        HttpUtils.addUserSharePenComment2(
            content, id, pid, top_comment_id,
            object : BaseHttpCallback<BaseResponse<Any>?>() {
                override fun onError(msg: String?) {
                    // Only the error path dismisses the progress indicator.
                    dismissProgress()
                }

                override fun onNetworkError() {}
                override fun onResponse(response: BaseResponse<Any>?) {
                    initData()
                    EventBusUtils.post(EventBusBean(EventCode.UPDATE_SHARE_COMMENT))
                }
            })
    }

    /**
     * Also serves as the refresh path after each like, reply or report. Type 0 fills the header at
     * once from the extra and loads the replies under its id. Other types fetch the header
     * asynchronously and load the replies under the message's top_comment_id.
     */
    override fun initData() {
        if (type == 0) {
            pos = intent.getIntExtra("pos", -1)
            baseCommentBean = intent.getSerializableExtra("bean") as CommentListBean?

            Glide.with(mContext).load(baseCommentBean!!.user.avatar).into(ivHeader!!)
            tvContent!!.text = baseCommentBean!!.content
            tvNick!!.text = baseCommentBean!!.user.nickname
            // Deleting is offered only to the comment's author. The -1 position tells
            // deleteComment that the header comment is meant, so the activity finishes on success.
            tvDel!!.visibility = if ((baseCommentBean!!.user.id == MyApp.userInfoBean.userinfo.id)) View.VISIBLE else View.GONE
            tvDel!!.setOnClickListener {
                deleteComment(baseCommentBean!!, -1)
            }
            if (baseCommentBean != null) {
                getData(baseCommentBean!!.pen_share_id, baseCommentBean!!.id.toString())
            }

            ivHeader?.setOnClickListener {
                val intent = Intent(mContext, UserHomeActivity::class.java)
                intent.putExtra("uid", baseCommentBean!!.user_id)
                startActivity(intent)
            }
        } else {
            getTopComment()
            getData(plBean!!.pen_share_id,plBean!!.content_attr.top_comment_id)
        }

        tvSay!!.setOnClickListener {
            showAddCommentDialog("")
        }
    }

    /**
     * Loads the share's comment list and fills the header from the entry whose id equals the
     * parsed top_comment_id. If no returned entry matches, the header keeps whatever it showed
     * before.
     */
    private fun getTopComment() {
        HttpUtils.getUserSharePenCommentAll(
            plBean!!.pen_share_id.toString(),
            object: BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>>(){
                override fun onResponse(response: BaseResponse<PageResponse<CommentListBean>>) {
                    val data = response.data.data

                    data?.let {
                        for (bean in data) {
                            if(bean.id==Integer.parseInt(plBean!!.content_attr.top_comment_id)){

                                Glide.with(mContext).load(bean.user.avatar).into(ivHeader!!)
                                tvContent!!.text = bean.content
                                tvNick!!.text = bean.user.nickname
                                // Delete is hidden in this mode whoever wrote the comment.
                                tvDel!!.visibility = View.GONE
                                ivHeader?.setOnClickListener {
                                    val intent = Intent(mContext, UserHomeActivity::class.java)
                                    intent.putExtra("uid", bean.user.id)
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                }

                override fun onError(msg: String) {

                }

                override fun onNetworkError() {

                }


            }
        )
    }

    override fun onRefresh() {

    }

    override fun onLoadMore() {

    }

    /**
     * getData sends this value as the page number. It starts at 1, and in this class it is only
     * set here.
     */
    var page = 1

    var year = Calendar.getInstance()[Calendar.YEAR]
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    private fun getBeforeTime(updatetime: Long): String? {
        val currentTimeMillis = System.currentTimeMillis()
        var cha = currentTimeMillis / 1000 - updatetime
        val day = cha / 60 / 60 / 24
        if (day > 30) {
            dateFormat.format(updatetime * 1000).run {
                return if (this.split("-")[0] == "" + year) {
                    this.substring(5)
                } else {
                    this
                }
            }
        } else if (cha > 24 * 60 * 60) {
            return "" + day + "天前"
        } else if (cha > 60 * 60) {
            return "" + cha / 60 / 60 + "小时前"
        } else {
            var min = cha / 60
            return if (min == 0L) "刚刚" else "" + min + "分钟前"
        }
    }

    /**
     * aid is the share id and pid is the top comment whose replies are fetched. The list is
     * replaced rather than appended to, and the label shows the new size; for example, 3 replies
     * give "全部3条回复".
     */
    private fun getData(aid: Int, pid: String) {
        HttpUtils.getUserSharePenSubComment(page.toString(),aid.toString(),pid,
            object : BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>>() {
                override fun onResponse(response: BaseResponse<PageResponse<CommentListBean>>) {
                    commentBeans.clear()
                    val data: List<CommentListBean>? = response?.data?.data
                    commentBeans.addAll(data!!)
                    mAdapter!!.notifyDataSetChanged()

                    tvAllReply!!.text = "全部" + commentBeans.size + "条回复"

                }

                override fun onError(msg: String?) {

                }

                override fun onNetworkError() {

                }

                override fun onResponseData(data: String?) {
                    super.onResponseData(data)
                }


            }
        )
    }

    /**
     * Always asks for confirmation first. An entry with id 0 is removed only locally, with no
     * request. Otherwise the server deletes it, and then either the activity finishes for the
     * header (-1) or the row is removed.
     */
    fun deleteComment(commentBean: CommentListBean, position:Int) {
        XPopup.Builder(mContext).asConfirm("提示", "是否删除？") {
            if (commentBean.id == 0) {
                commentBeans.removeAt(position)
                mAdapter!!.notifyItemRemoved(position)
                // Rebinding from position to the end refreshes the positions captured by later
                // rows' click lambdas. For example, deleting index 1 of 5 leaves 4 items and
                // rebinds the range (1, 3).
                mAdapter!!.notifyItemRangeChanged(
                    position,
                    commentBeans.size - position
                )
                tvAllReply!!.text = "全部" + commentBeans.size + "条回复"
                return@asConfirm
            }
            HttpUtils.delPenShareComment(
                "" + commentBean.id,

                object : BaseHttpCallback<BaseResponse<Any?>?>() {
                    override fun onResponse(response: BaseResponse<Any?>?) {
                        if(position==-1){
                            finish()
                        }else {
                            commentBeans.removeAt(position)
                            mAdapter!!.notifyItemRemoved(position)
                            mAdapter!!.notifyItemRangeChanged(
                                position,
                                commentBeans.size - position
                            )
                            tvAllReply!!.text = "全部" + commentBeans.size + "条回复"
                        }
                        // Other screens listening for UPDATE_SHARE_COMMENT learn about the
                        // deletion even when this activity is finishing.
                        EventBusUtils.post(EventBusBean(EventCode.UPDATE_SHARE_COMMENT))
                    }

                    override fun onError(msg: String?) {
                    }

                    override fun onNetworkError() {}
                }
            )
        }
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reply
    }

    override fun canBack(): Boolean {
        return true
    }

    override fun isDark(): Boolean {
        return true
    }


}
