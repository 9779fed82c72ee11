/*
 * Lists pens whose last update is more than six months old and lets the user refill, re-ink, edit,
 * delete or hide each one. getData fetches the pen list with the "time" key, and dealData parses
 * the raw JSON itself, filters it and wraps each kept pen as a row in the datas list that
 * HomeAdapter displays. Every successful action started from the adapter callbacks reloads the
 * list with getData and posts UPDATE_PEN_LIST for other subscribers. The activity registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.zenravik.notesinpen.ui.home

import android.view.View

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.mr.xie.mybaselibrary.eventbus.EventBusBean
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.TimeUtils
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.adapter.HomeAdapter
import com.zenravik.notesinpen.base.DDBaseActivity
import com.zenravik.notesinpen.bean.home.HomeBean
import com.zenravik.notesinpen.bean.home.HomeListBean
import com.zenravik.notesinpen.bean.home.helper.HomeDataHelper
import com.zenravik.notesinpen.bean.sql.MoPinpaiBean
import com.zenravik.notesinpen.constant.EventCode
import com.zenravik.notesinpen.dialog.EditPenDialog
import com.zenravik.notesinpen.dialog.EditPenHuanmoDialog
import com.zenravik.notesinpen.dialog.EditPenShangmoDialog
import com.zenravik.notesinpen.dialog.MyPopupCallback
import com.zenravik.notesinpen.http.HttpUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.litepal.LitePal

class TimeOutPenActivity : DDBaseActivity() {

    /**
     * Assigned in initView before the first getData call, because dealData calls
     * notifyDataSetChanged on it.
     */
    private lateinit var mHomeAdapter: HomeAdapter


    override fun getLayoutId(): Int {
        return R.layout.activity_time_out_pen
    }

    override fun isDark(): Boolean {
        return true
    }

    override fun canBack(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()


        setupTopColor(R.color.white)

        setTitle("超时钢笔")
        mIvRight.visibility = View.GONE

        EventBusUtils.register(this)

        // The adapter receives the same datas instance, so dealData changes that list in place and
        // only needs notifyDataSetChanged afterwards.
        val homeAdapter = HomeAdapter(datas, mContext)

        mHomeAdapter = homeAdapter
        mHomeAdapter.setCanChange(false)
        mHomeAdapter.setOnClickListener(object : HomeAdapter.OnClickListener {
            override fun onHuanmoClick(bean: HomeBean?, pos: Int) {
                EditPenHuanmoDialog(mContext).apply {
                    setOnClick { ink_type, color, total ->
                        val mopinpaiBean = MoPinpaiBean()
                        mopinpaiBean.name = ink_type
                        // Stores the chosen ink name as a local brand record only when the stored
                        // records do not already contain it, which relies on MoPinpaiBean's
                        // equality. The server update below runs in both cases.
                        if (!LitePal.order("id desc").find(MoPinpaiBean::class.java).contains(mopinpaiBean)) {
                            mopinpaiBean.save()
                        }
                        huanmo("${bean!!.id}", ink_type, color, total)
                    }
                    XPopup.Builder(mContext).asCustom(this).show()
                }
            }

            override fun onShanchuClick(bean: HomeBean, pos: Int) {
                del(bean)
            }

            override fun onEdit(bean: HomeBean?, pos: Int) {
                EditPenDialog(mContext).apply {
                    setIsPenBrand(true)
                    setOnClick { ink_type, color ->
                        edit("${bean!!.id}", ink_type, color)
                    }
                    // The dialog's three titles are replaced with pen-editing labels in
                    // beforeShow, just before the popup appears.
                    XPopup.Builder(mContext).setPopupCallback(object : MyPopupCallback() {
                        override fun beforeShow(popupView: BasePopupView) {
                            super.beforeShow(popupView)
                            setTitle("编辑")
                            setTitle2("钢笔型号")
                            setTitle3("笔尖及外观色")
                        }
                    }).asCustom(this).show()
                }
            }

            override fun onRiyongClick(bean: HomeBean?, pos: Int) {
            }

            override fun onShangMoClick(bean: HomeBean, pos: Int) {
                EditPenShangmoDialog(mContext).apply {
                    // total is force-unwrapped, so the dialog must deliver a non-null amount.
                    setOnClick { total ->
                        shangmo("" + bean.id, total!!)
                    }
                    XPopup.Builder(mContext).autoFocusEditText(false).asCustom(this).show()
                }
            }

            override fun onQingxiClick(bean: HomeBean, pos: Int) {
                qingxi(bean)
            }

        })
        mRecyclerView.adapter = homeAdapter


        getData(false)

    }


    /**
     * Reloads the whole list each time. The parsing happens in onResponseData with the raw body,
     * which is why onResponse is left empty.
     */
    fun getData(isLoadMore: Boolean) {
        HttpUtils.getPenList("time", object : BaseHttpCallback<BaseResponse<HomeListBean>>() {
            override fun onResponse(response: BaseResponse<HomeListBean>?) {
            }

            // On failure the indicators stop and no-more-data is set, but datas is not cleared, so
            // the previous rows stay on screen.
            override fun onError(msg: String) {
                stopRefreshOrLoadMore()
                setNoMoreData()
            }

            override fun onNetworkError() {
            }

            override fun onResponseData(data: String) {
                super.onResponseData(data)
                stopRefreshOrLoadMore()
                setNoMoreData()
                dealData(data)
            }
        })
    }

    // Keeps only pens idle for over six months that are not hidden
    private fun dealData(data: String) {
        // Clearing first means that if parsing fails below, the list is already empty when the
        // catch block shows the empty state.
        datas.clear()
        val gson = Gson()
        try {
            val obj = JSONObject(data)
            val dataJson = obj.getJSONObject("data")
            // The value is not kept, but if "nums" is missing this throws JSONException, and the
            // whole response then falls to the empty state.
            dataJson.getJSONObject("nums")
            val list = dataJson.getJSONObject("list")
            val lists: ArrayList<HomeBean> = ArrayList();
            // Every key of "list" maps to a JSON array of pens. For example,
            // {"a":[p1],"b":[p2,p3]} gives three candidates, merged into one flat list in key
            // iteration order.
            list.keys().forEach {
                val listString = list.getString(it)
                val beans: List<HomeBean>? =
                    gson.fromJson(listString, object : TypeToken<List<HomeBean>>() {}.type)
                // A group that Gson parses to null is skipped.
                beans?.let {
                    beans.forEach {
                        // updatetime is scaled by 1000 before it goes to the time helpers, so it
                        // is read as seconds. The flag and duration text are stored on the bean
                        // for the adapter to show.
                        it.after6M = TimeUtils.isAfter6M(it.updatetime * 1000)
                        it.updatetime_text = TimeUtils.getDuration(it.updatetime * 1000)
                        // A pen hidden by qingxi gets status "hidden" and drops out here on the
                        // next reload, even when it has been idle long enough.
                        if (it.after6M && it.status != "hidden") {
                            lists.add(it)
                        }
                    }
                }
            }
            datas.clear()
            lists.forEach {
                val homeTypeData = HomeDataHelper.HomeTypeData()
                homeTypeData.data = it
                // Every row built on this screen gets type 1.
                homeTypeData.type = 1
                datas.add(homeTypeData)
            }
            // The empty view is shown for zero rows, whether the server sent no pens or every pen
            // was filtered out.
            if (datas.size == 0) {
                showEmpty(true)
            } else {
                showEmpty(false)
            }
            mHomeAdapter.notifyDataSetChanged()

        } catch (e: JSONException) {
            e.printStackTrace()
            showEmpty(true)
            mHomeAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Initialised when the instance is constructed, so it exists before initView hands it to the
     * adapter.
     */
    var datas = mutableListOf<HomeDataHelper.HomeTypeData>()


    override fun initData() {
    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {
    }

    private fun del(bean: HomeBean) {
        // Deletion starts only after the user confirms. A successful response reloads this screen
        // and notifies other subscribers, while errors are silently ignored.
        XPopup.Builder(mContext).asConfirm("提示", "是否删除此钢笔") {
            HttpUtils.deletePen("${bean.id}", object : BaseHttpCallback<BaseResponse<*>>() {
                override fun onResponse(response: BaseResponse<*>?) {
                    getData(false)
                    EventBusUtils.post(EventBusBean(EventCode.UPDATE_PEN_LIST))
                }

                override fun onError(msg: String) {

                }

                override fun onNetworkError() {
                }

            })
        }.show()
    }

    /**
     * Sends the new ink type, colour and amount for one pen, then reloads and notifies on success
     * in the same way as the other actions.
     */
    private fun huanmo(id: String, ink_type: String, color: String, total: String) {

        HttpUtils.editPenHuanMoCapacity(
            id,
            ink_type,
            color,
            total,
            object : BaseHttpCallback<BaseResponse<*>>() {

                override fun onResponseData(data: String) {
                    super.onResponseData(data)
                }

                override fun onResponse(response: BaseResponse<*>?) {
                    getData(false)
                    ToastUtil.showOK("已换墨")
                    EventBusUtils.post(EventBusBean(EventCode.UPDATE_PEN_LIST))
                }

                override fun onError(msg: String) {
                }

                override fun onNetworkError() {
                }

            })
    }

    /**
     * Sends the model and colour text collected by EditPenDialog. Success reloads the list and
     * posts UPDATE_PEN_LIST like the other actions.
     */
    private fun edit(id: String, ink_type: String, color: String) {

        HttpUtils.editPenTypeColor(
            id,
            ink_type,
            color, object : BaseHttpCallback<BaseResponse<*>>() {

                override fun onResponseData(data: String) {
                    super.onResponseData(data)
                }

                override fun onResponse(response: BaseResponse<*>?) {
                    getData(false)
                    ToastUtil.showOK("已换墨")
                    EventBusUtils.post(EventBusBean(EventCode.UPDATE_PEN_LIST))
                }

                override fun onError(msg: String) {
                }

                override fun onNetworkError() {
                }

            })
    }

    /**
     * Sends only the new ink amount. The toast is shown before the reload is started.
     */
    private fun shangmo(id: String, total: String) {

        HttpUtils.editPenCapacity(
            id,
            total, object : BaseHttpCallback<BaseResponse<*>>() {

                override fun onResponseData(data: String) {
                    super.onResponseData(data)
                }

                override fun onResponse(response: BaseResponse<*>?) {
                    ToastUtil.showOK("已上墨")
                    getData(false)
                    EventBusUtils.post(EventBusBean(EventCode.UPDATE_PEN_LIST))
                }

                override fun onError(msg: String) {
                }

                override fun onNetworkError() {
                }

            })
    }


    /**
     * Hides the pen by sending status "hidden" with the other string arguments empty. On the next
     * reload, dealData filters the pen out.
     */
    private fun qingxi(bean: HomeBean) {
        HttpUtils.editPen(
            "${bean.id}",
            "",
            "",
            "hidden",
            "",
            object : BaseHttpCallback<BaseResponse<*>>() {

                override fun onResponseData(data: String) {
                    super.onResponseData(data)
                }

                override fun onResponse(response: BaseResponse<*>?) {
                    ToastUtil.showOK("已清洗")
                    getData(false)
                    EventBusUtils.post(EventBusBean(EventCode.UPDATE_PEN_LIST))
                }

                override fun onError(msg: String) {
                }

                override fun onNetworkError() {
                }

            })
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(bean: EventBusBean<*>) {
        LogUtils.e("onEvent")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so that the destroyed activity no longer
        // receives events.
        EventBusUtils.unregister(this)
    }
}
