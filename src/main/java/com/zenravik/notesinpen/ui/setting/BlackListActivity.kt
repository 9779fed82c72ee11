/*
 * Shows a paged list of users fetched by HttpUtils.laheiList, each row with a nickname, an avatar
 * and a remove button that calls HttpUtils.quxiaolahei. initData, onRefresh and onLoadMore all go
 * through getData, which sets page, fetches that page and then either replaces or extends datas,
 * the list the adapter reads directly. A successful removal reloads from page 1. getData's
 * response handler uses mAdapter with !!, so a response that arrived before initView built the
 * adapter would throw.
 */
package com.zenravik.notesinpen.ui.setting

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.base.DDBaseActivity
import com.zenravik.notesinpen.bean.BlackListBean
import com.zenravik.notesinpen.http.HttpUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class BlackListActivity : DDBaseActivity(){
    private var mAdapter : CommonAdapter<BlackListBean.DataBean>? = null
    /**
     * The adapter holds this same list instance, so getData changes it in place and then calls
     * notifyDataSetChanged to bring the rows in line.
     */
    private val datas  = ArrayList<BlackListBean.DataBean>()
    /**
     * The 1-based page of the latest request: refresh sets it to 1, load-more adds one, and a
     * failed load-more takes that step back.
     */
    private var page: Int = 1
    private var type :Int = 0


    override fun canBack(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collection
    }

    override fun isDark(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        setupTopColor(R.color.white)
        setTitle("黑名单")
        // Each bind sets a new listener that captures that row's bean, so a click always sends the
        // id of the entry the row currently shows.
        mAdapter = object : CommonAdapter<BlackListBean.DataBean>(mContext,R.layout.item_black_list,datas){
            override fun convert(holder: ViewHolder, t: BlackListBean.DataBean, position: Int) {
                holder.getView<TextView>(R.id.tv_nick).text = t.user.nickname
                Glide.with(mContext)
                    .load(t.user.avatar)
                    .into(holder.getView<ImageView>(R.id.iv_icon))

                holder.getView<TextView>(R.id.tv_remove).setOnClickListener {
                    removeBlack(t.id)
                }
            }
        }
        mRecyclerView.adapter = mAdapter
    }

    /**
     * On success the whole list is reloaded from page 1 instead of only this row being dropped, so
     * any extra pages already loaded are discarded.
     */
    private fun removeBlack(id:Int){
        HttpUtils.quxiaolahei(id.toString(),object : BaseHttpCallback<BaseResponse<Any>>(){
            override fun onResponse(response: BaseResponse<Any>?) {
                getData(false)
            }

            override fun onNetworkError() {

            }

            override fun onError(msg: String?) {

            }

        })
    }

    override fun initData() {
        getData(false)
    }

    /**
     * Example: after two load-mores page is 3, and a refresh sets it back to 1, so its response
     * clears datas before adding.
     */
    private fun getData(isLoadMore: Boolean){
        if (!isLoadMore){
            page = 1
        }else{
            page += 1
        }
        HttpUtils.laheiList(page.toString(),object : BaseHttpCallback<BaseResponse<BlackListBean>>(){

            override fun onResponse(response: BaseResponse<BlackListBean>) {
                stopRefreshOrLoadMore()
                val bean = response.data
                val data = bean.data
                // A null or empty page ends paging, and so does a short one, such as 7 items with
                // per_page 10; only a full page turns load-more back on.
                if (data.isNullOrEmpty() || data.size == 0){
                    setNoMoreData()
                }else{
                    if (data.size < bean.per_page){
                        setNoMoreData()
                    }else{
                        setLoadMoreEnable(true)
                    }
                }
                if (!isLoadMore){
                    datas.clear()
                }
                data?.let { datas.addAll(it) }
                // The empty view follows the accumulated list, not this one page, so an empty
                // later page still leaves the earlier rows on screen.
                if (datas.isNotEmpty()){
                    showEmpty(false)
                }else{
                    showEmpty(true)
                }
                mAdapter!!.notifyDataSetChanged()
            }

            override fun onNetworkError() {
            }

            override fun onError(msg: String?) {
                stopRefreshOrLoadMore()
                // the failed page is asked for again on the next load-more
                if (isLoadMore) page -= 1
            }

        })
    }

    override fun onRefresh() {
        getData(false)
    }

    override fun onLoadMore() {
        getData(true)
    }
}
