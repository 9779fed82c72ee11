/*
 * Lists the pens shared by the user whose uid comes from getInstance's arguments, paged from
 * HttpUtils.getUserSharePen as PageResponse<SharePenBean>. initView reads uid and binds the
 * adapter over datas. initData, onRefresh and onLoadMore all go through getData, which sets page,
 * fetches it, and replaces or appends rows before notifying the adapter. Each row shows the pen's
 * image, brand and type, color, ink and a status badge, and tapping the image opens an
 * ImageShowDialog through XPopup.
 */
package com.zenravik.notesinpen.ui.userinfo

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.base.DDBaseFragment
import com.zenravik.notesinpen.bean.PageResponse
import com.zenravik.notesinpen.bean.home.SharePenBean
import com.zenravik.notesinpen.http.HttpUtils
import com.zenravik.notesinpen.dialog.ImageShowDialog
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class SharePenFragment : DDBaseFragment(){
    private var mAdapter : CommonAdapter<SharePenBean>? = null
    private var datas = ArrayList<SharePenBean>()
    private var page: Int = 1
    /**
     * Kept as an Int but sent to the server in its string form; it is -1 when the arguments have
     * no "uid".
     */
    private var uid: Int = -1
    companion object{
        /**
         * The uid is stored in the arguments bundle so that it survives when Android recreates the
         * fragment.
         */
        fun getInstance(uid:Int): SharePenFragment{
            val fragment = SharePenFragment()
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
        // arguments!! throws if the fragment was created without getInstance or otherwise has no
        // arguments.
        uid = arguments!!.getInt("uid",-1)
        mAdapter = object : CommonAdapter<SharePenBean>(mContext,R.layout.item_share_pen,datas){
            override fun convert(
                holder: ViewHolder,
                collectionBean: SharePenBean,
                position: Int
            ) {
                // The rb_check view in item_share_pen is hidden, so rows here show no check
                // control.
                holder.getView<ImageView>(R.id.rb_check).visibility = View.GONE
                val pen = collectionBean.pen
                Glide.with(mContext)
                    .load(pen.img)
                    .placeholder(R.mipmap.ic_pen_placeholder)
                    .into(holder.getView<ImageView>(R.id.iv_icon))
                // brand and type are joined with nothing between them.
                holder.setText(R.id.tv_title,pen.brand+pen.type)
                holder.setText(R.id.tv_color,pen.color)
                // Ink type and ink color are separated by one space.
                holder.setText(R.id.tv_moshui,pen.ink_type + " "+pen.ink_color)
                holder.getView<ImageView>(R.id.iv_icon).setOnClickListener {
                    // A new dialog is built on every tap, and it is given this row's pen, false
                    // and a lambda that does nothing.
                    XPopup.Builder(mContext).asCustom(ImageShowDialog(mContext,pen,false) {}
                    ).show()
                }

                val statusTv = holder.getView<TextView>(R.id.tv_status)
                val status = pen.status
                // "normal" gets white text on use_bg_green, "hidden" gets #07C160 text on
                // qingxi_bg_green, and any other status, null included, falls through to white
                // text on use_bg_red.
                if (status == "normal"){
                    statusTv.setTextColor(Color.parseColor("#ffffff"))
                    statusTv.setBackgroundResource(R.drawable.use_bg_green)
                    statusTv.text = "使用中"
                }else if (status == "hidden"){
                    statusTv.setTextColor(Color.parseColor("#07C160"))
                    statusTv.setBackgroundResource(R.drawable.qingxi_bg_green)
                    statusTv.text = "已清洗"
                }else{
                    statusTv.setTextColor(Color.parseColor("#ffffff"))
                    statusTv.setBackgroundResource(R.drawable.use_bg_red)
                    statusTv.text = "未使用"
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
     * moved if the request fails.
     */
    private fun getData(isLoadMore: Boolean){
        page = if (isLoadMore) {
            page+1
        }else{
            1
        }
        // Both the page and the uid are passed as strings.
        HttpUtils.getUserSharePen(""+page,uid.toString(),object : BaseHttpCallback<BaseResponse<PageResponse<SharePenBean>>>() {

            override fun onResponse(response: BaseResponse<PageResponse<SharePenBean>>?) {
                stopRefreshOrLoadMore()
                // A null response only stops the spinner and leaves the list and paging state
                // untouched.
                if (response!=null){
                    val data = response.data.data
                    // A null, empty or short page ends paging, e.g. 3 pens with per_page 10; only
                    // a full page turns load-more back on.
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
                    // orEmpty makes a null page add nothing.
                    datas.addAll(data.orEmpty())
                    // The empty view follows the whole accumulated list, not only the latest page.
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
