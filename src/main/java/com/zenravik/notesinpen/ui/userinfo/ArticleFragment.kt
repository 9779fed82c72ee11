/*
 * Lists the articles of the user whose uid is passed in through getInstance's arguments, paged
 * from HttpUtils.getOtherUserArticleList. initView reads uid back, with -1 as the fallback, and
 * builds the adapter over datas. initData, onRefresh and onLoadMore then call getData, which picks
 * the page, fetches it, and replaces or appends rows before notifying the adapter. Tapping a row
 * opens ArticleQuanInfoActivity when category_id is 4 and ArticleInfoActivity otherwise, and both
 * get the article id under "id".
 */
package com.zenravik.notesinpen.ui.userinfo

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.TimeUtils
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.base.DDBaseFragment
import com.zenravik.notesinpen.bean.pen.ArticleListBean
import com.zenravik.notesinpen.http.HttpUtils
import com.zenravik.notesinpen.ui.article.ArticleInfoActivity
import com.zenravik.notesinpen.ui.article.ArticleQuanInfoActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class ArticleFragment : DDBaseFragment(){
    private var mAdapter : CommonAdapter<ArticleListBean.DataBean>? = null
    private var datas = ArrayList<ArticleListBean.DataBean>()
    private var page: Int = 1
    /**
     * Stays -1 until initView reads the arguments, and is also -1 when the bundle has no "uid"
     * entry.
     */
    private var uid: Int = -1
    companion object{
        /**
         * The uid goes into the arguments bundle rather than a field, because Android keeps
         * fragment arguments when it recreates the fragment, so initView can always read it back.
         */
        fun getInstance(uid:Int): ArticleFragment{
            val fragment = ArticleFragment()
            val bundle = Bundle()
            bundle.putInt("uid",uid)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.layout_refresh_rv
    }

    override fun initView(view: View) {
        super.initView(view)
        // arguments!! throws if the fragment was created without arguments, for example by calling
        // the constructor directly instead of getInstance.
        uid = arguments!!.getInt("uid",-1)
        mAdapter = object : CommonAdapter<ArticleListBean.DataBean>(mContext,R.layout.item_collect,datas){
            override fun convert(
                holder: ViewHolder,
                collectionBean: ArticleListBean.DataBean,
                position: Int
            ) {
                // Only a non-empty images string reaches Glide; a string with a single url and no
                // comma splits into one element, which is used as is.
                val imgUrl = collectionBean.images
                if (!TextUtils.isEmpty(imgUrl)){
                    // first of the comma-separated image urls
                    Glide.with(mContext).load(imgUrl.split(",").toTypedArray()[0]).placeholder(R.mipmap.placeholer_9).error(R.mipmap.placeholer_9)
                        .into(holder.getView<ImageView>(R.id.iv))
                }

                // When title is null or empty the row shows the body text instead, e.g. a post
                // that has only content.
                var title = collectionBean.title
                if (TextUtils.isEmpty(title)){
                    title = collectionBean.content
                }
                holder.getView<View>(R.id.iv_more).visibility = View.GONE


                holder.setText(R.id.tv_title,title)
                // The time shown is lastcommenttime formatted by TimeUtils.getCreateTime.
                holder.setText(R.id.tv_time,TimeUtils.getCreateTime(collectionBean.lastcommenttime))
                // Prefixing the counts with "" turns them into strings for setText.
                holder.setText(R.id.tv_comment_number,""+collectionBean.comments)
                holder.setText(R.id.tv_like_number,""+collectionBean.likes)

                // The nickname of the bean's user is shown after a fixed prefix.
                holder.setText(R.id.tv_nick,"回复于"+collectionBean.user.nickname)

                Glide.with(mContext)
                    .load(collectionBean.user.avatar)
                    .into(holder.getView<ImageView>(R.id.iv_user_header))

                // Each bind replaces the listener, so the tap uses the bean that belongs to the
                // row's current position.
                holder.itemView.setOnClickListener {
                    if (collectionBean.category_id==4){
                        val intent = Intent(mContext, ArticleQuanInfoActivity::class.java)
                        intent.putExtra("id",collectionBean.id)
                        startActivity(intent)
                    }
                    else{
                        val intent = Intent(mContext, ArticleInfoActivity::class.java)
                        intent.putExtra("id",collectionBean.id)
                        startActivity(intent)
                    }
                }
            }
        }
        mRecyclerView.adapter = mAdapter
    }

    override fun onRefresh() {
        getData(false)
    }

    override fun onLoadMore() {
        getData(true)
    }

    override fun initData() {
        getData(false)
    }


    /**
     * page moves before the request is sent, e.g. from 1 to 2 on the first load-more, and it stays
     * moved after a failed request.
     */
    private fun getData(isLoadMore: Boolean){
        page = if (isLoadMore) {
            page+1
        }else{
            1
        }
        // The page goes as a string built with ""+page, while uid goes as the Int read from the
        // arguments.
        HttpUtils.getOtherUserArticleList(""+page,uid,object : BaseHttpCallback<BaseResponse<ArticleListBean>>() {

            override fun onResponse(response: BaseResponse<ArticleListBean>?) {
                stopRefreshOrLoadMore()
                // A null response only stops the spinner, so both the list and the paging state
                // stay as they were.
                if (response!=null){
                    val data = response.data.data
                    // A page shorter than per_page is treated as the last, e.g. 4 items with
                    // per_page 10; only a full page keeps load-more on.
                    if (data.isNullOrEmpty() || data.size == 0){
                        setNoMoreData()
                    }else{
                        if (data.size < response.data.per_page){
                            setNoMoreData()
                        }else{
                            setLoadMoreEnable(true)
                        }
                    }
                    // Refresh replaces the rows, while load-more appends to them.
                    if (!isLoadMore){
                        datas.clear()
                    }
                    // orEmpty makes a null page add nothing, rather than passing null to addAll.
                    datas.addAll(data.orEmpty())
                    // The empty view depends on all loaded rows, so an empty later page keeps the
                    // earlier rows visible.
                    if (datas.size>0){
                        showEmpty(false)
                    }else{
                        showEmpty(true)
                    }
                    mAdapter!!.notifyDataSetChanged()
                }
            }

            override fun onNetworkError() {
            }

            // A failed load ends the spinner and turns load-more off until the next refresh, which
            // starts again at page 1.
            override fun onError(msg: String) {
                stopRefreshOrLoadMore()
                setNoMoreData()
            }

        })
    }
}
