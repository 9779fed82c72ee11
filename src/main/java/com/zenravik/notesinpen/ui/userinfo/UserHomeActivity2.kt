/*
 * Shows one user's profile page, with a header of profile details above a paged list of that
 * user's articles, all in a single RecyclerView. initView reads the uid extra and builds the
 * adapter, wrapping it so the header sits at row zero. initData then starts two separate requests:
 * one fills the header views, the other loads page 1 of articles. The base activity's refresh and
 * load-more hooks call getData again, which keeps page and the shared datas list in step and turns
 * load-more on or off from the size of each page.
 */
package com.zenravik.notesinpen.ui.userinfo

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.kproduce.roundcorners.CircleImageView
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.TimeUtils
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.base.DDBaseActivity
import com.zenravik.notesinpen.bean.UserInfoBean
import com.zenravik.notesinpen.bean.pen.ArticleListBean
import com.zenravik.notesinpen.http.HttpUtils
import com.zenravik.notesinpen.ui.article.ArticleInfoActivity
import com.zenravik.notesinpen.ui.article.ArticleQuanInfoActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper

/**
 * 个人主页
 */
class UserHomeActivity2 : DDBaseActivity() {
    /**
     * Inflated with no parent so it can be handed to the wrapper as a header row; the lazy view
     * fields below all look inside this one instance.
     */
    private val headerView by lazy {
        LayoutInflater.from(mContext).inflate(R.layout.header_user_home, null)
    }
    private val ivHeader: CircleImageView by lazy {
        headerView.findViewById(R.id.iv_header)
    }
    private val tvNick: TextView by lazy {
        headerView.findViewById(R.id.tv_nick)
    }
    private val ivSex: ImageView by lazy {
        headerView.findViewById(R.id.iv_sex)
    }
    private val tvVip: TextView by lazy {
        headerView.findViewById(R.id.tv_vip)
    }
    private val tvExpiredate: TextView by lazy {
        headerView.findViewById(R.id.tv_expiredate)
    }
    private val tvGexingqianming: TextView by lazy {
        headerView.findViewById(R.id.tv_gexingqianming)
    }
    private val tvNumber: TextView by lazy {
        headerView.findViewById(R.id.tv_number)
    }

    /**
     * The adapter holds this same list, and getData changes it in place before notifying the
     * wrapper, so it must not be reassigned.
     */
    private var datas: MutableList<ArticleListBean.DataBean> = ArrayList()
    /**
     * Both adapter fields are set only in initRV, and getData's callback uses mWrapper, so initRV
     * must run before any article response is handled.
     */
    private lateinit var mAdapter: CommonAdapter<*>
    private lateinit var mWrapper: HeaderAndFooterWrapper<*>
    /**
     * Page last requested, counted from 1.
     */
    private var page = 1
    /**
     * -1 marks a missing extra and is checked in initView.
     */
    private var uid = -1

    override fun initView() {
        super.initView()
        setupTopColor(R.color.white)
        uid = intent.getIntExtra("uid", -1)
        // Returning here skips initRV, so the lateinit adapter fields stay unset.
        if (uid == -1) {
            ToastUtil.showWarning("用户ID不存在")
            finish()
            return
        }
        initRV()
        // The back button is part of the header layout, so its listener is set on the inflated
        // header.
        headerView.findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    private fun initRV() {
        mAdapter = object : CommonAdapter<ArticleListBean.DataBean>(mContext, R.layout.item_collect, datas) {
            override fun convert(holder: ViewHolder, collectionBean: ArticleListBean.DataBean, position: Int) {
                val imgs = collectionBean.images
                // images is a comma-separated string, and only the first entry is loaded; for
                // example, "a.jpg,b.jpg" shows a.jpg.
                if (!TextUtils.isEmpty(imgs)) {
                    Glide.with(mContext).load(imgs.split(",").toTypedArray()[0])
                        .placeholder(R.mipmap.placeholer_9)
                        .error(R.mipmap.placeholer_9)
                        .into(holder.getView<View>(R.id.iv) as ImageView)
                }
                // An empty title falls back to the article's content text.
                val title = if (TextUtils.isEmpty(collectionBean.title)) collectionBean.content else collectionBean.title
                holder.getView<View>(R.id.iv_more).visibility = View.GONE
                holder.setText(R.id.tv_title, title)
                holder.setText(R.id.tv_time, TimeUtils.getCreateTime(collectionBean.lastcommenttime))
                // Concatenating with an empty string turns the counts into text for setText.
                holder.setText(R.id.tv_comment_number, "" + collectionBean.comments)
                holder.setText(R.id.tv_like_number, "" + collectionBean.likes)
                holder.setText(R.id.tv_nick, "回复于" + collectionBean.user.nickname)
                Glide.with(mContext).load(collectionBean.user.avatar)
                    .into(holder.getView<View>(R.id.iv_user_header) as ImageView)
                holder.itemView.setOnClickListener {
                    // Category 4 opens the circle-post detail screen, and every other category
                    // opens the plain article screen; both receive the article id as "id".
                    if (collectionBean.category_id == 4) { //大家圈详情
                        val intent = Intent(mContext, ArticleQuanInfoActivity::class.java)
                        intent.putExtra("id", collectionBean.id)
                        startActivity(intent)
                    } else {
                        val intent = Intent(mContext, ArticleInfoActivity::class.java)
                        intent.putExtra("id", collectionBean.id)
                        startActivity(intent)
                    }
                }
            }
        }
        // The wrapper puts headerView at position 0 before the adapter's rows, so the list is
        // given the wrapper, and changes must be notified through mWrapper.
        mWrapper = HeaderAndFooterWrapper<Any>(mAdapter)
        mWrapper.addHeaderView(headerView)
        mRecyclerView.setAdapter(mWrapper)
    }

    /**
     * The two requests are independent and may finish in either order; each one updates only its
     * own part of the screen.
     */
    override fun initData() {
        getUserInfo()
        getData(false)
    }

    private fun getUserInfo() {
        HttpUtils.getUserInfo(uid, object : BaseHttpCallback<BaseResponse<UserInfoBean?>?>() {
            override fun onResponse(response: BaseResponse<UserInfoBean?>?) {
                updateUserInfo(response?.data)
            }

            // On failure the header keeps the layout's default contents.
            override fun onError(msg: String) {
            }

            override fun onNetworkError() {}
        })
    }

    private fun updateUserInfo(data: UserInfoBean?) {
        if (data != null) {
            val userInfo = data.userinfo
            tvNick.text = userInfo.nickname
            Glide.with(mContext).load(userInfo.avatar)
                .into(ivHeader)
            // Only gender 1 sets the sex icon's activated state; any other value clears it.
            ivSex.isActivated = userInfo.gender == 1
            val signature = userInfo.bio
            tvGexingqianming.text = if (TextUtils.isEmpty(signature)) "该用户还没有个性签名" else signature
            val vip = data.vip
            // The expiry date is hidden in both VIP branches.
            tvExpiredate.visibility = View.INVISIBLE
            // A null vip shows the plain-user label on the green background; otherwise the VIP
            // name is shown on the VIP background.
            if (vip == null) {
                tvVip.text = "普通用户"
                tvVip.setBackgroundResource(R.drawable.btn_bg_green)
            } else {
                tvVip.text = vip.name
                tvVip.setBackgroundResource(R.drawable.vip_bg)
            }
        }
    }

    private fun getData(isLoadMore: Boolean) {
        // page is set before the request; a failed load-more turns load-more off until a refresh
        // starts again at page 1, so no page is skipped.
        page = if (isLoadMore) page + 1 else 1
        HttpUtils.getOtherUserArticleList("" + page, uid, object : BaseHttpCallback<BaseResponse<ArticleListBean?>?>() {
            override fun onResponse(response: BaseResponse<ArticleListBean?>?) {
                stopRefreshOrLoadMore()
                // A response with null data leaves the list as it was.
                if (response?.data != null) {
                    val bean = response.data as ArticleListBean
                    tvNumber.setText("TA的发布 （" + bean.total + "）")
                    val data = bean.data
                    // Load-more stays on only when a full page comes back. For example, with
                    // per_page 10, getting 10 items enables it, while getting 7 or 0 marks that
                    // there is no more data.
                    if (data == null || data.size == 0) setNoMoreData() else if (data.size < bean.per_page) setNoMoreData() else setLoadMoreEnable(true)
                    // A refresh clears the list only once a response with data arrives, so the old
                    // rows stay visible until then; a load-more appends to the list instead.
                    if (!isLoadMore) datas.clear()
                    if (data != null) datas.addAll(data)
                    mWrapper.notifyDataSetChanged()
                }
            }

            // A failed load ends the spinner and turns load-more off until the next refresh, which
            // starts again at page 1.
            override fun onError(msg: String) {
                stopRefreshOrLoadMore()
                setNoMoreData()
            }

            override fun onNetworkError() {}
        })
    }

    /**
     * A pull-to-refresh always starts again from page 1.
     */
    override fun onRefresh() {
        getData(false)
    }

    /**
     * Asks for the page after the last one requested.
     */
    override fun onLoadMore() {
        getData(true)
    }

    override fun canBack(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_home2
    }

    override fun isDark(): Boolean {
        return true
    }
}
