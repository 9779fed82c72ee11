/*
 * A centered popup that shows the membership text passed in as vip and offers either a purchase
 * screen or a decline. On creation it requests the pen list and parses the raw JSON. That tells
 * the user how many pens will be kept and decides whether declining should offer to remove the
 * surplus. Declining stores a per-account flag. When there are more pens than allowed, it then
 * asks for confirmation before calling the delete endpoint.
 */
package com.zenravik.notesinpen.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.mr.xie.mybaselibrary.eventbus.EventBusBean
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.PreferenceUtils
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.MyApp
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.bean.home.HomeListBean
import com.zenravik.notesinpen.http.HttpUtils
import com.zenravik.notesinpen.ui.vip.VipBuyActivity
import org.json.JSONException
import org.json.JSONObject

class VipXufeiDialog(context: Context, private val vip: String) : CenterPopupView(context) {
    /**
     * Stays false until the pen-list response is parsed. A decline before that, or after a parse
     * failure, skips the delete prompt.
     */
    var isShowMore = false;
    override fun onCreate() {
        super.onCreate()
        // Starts before the views are filled; dealData updates tv_pen_total whenever the response
        // arrives.
        getPen()
        findViewById<TextView>(R.id.tv_vip).setText(vip)
        findViewById<View>(R.id.ll_ok).setOnClickListener {
            // Going to purchase does not write the decline flag.
            context.startActivity(Intent(context,VipBuyActivity::class.java))
            dismiss()
        }
        findViewById<View>(R.id.ll_cancel).setOnClickListener {
            // Keyed by user_id as MainActivity reads it, so declining is remembered for each
            // account separately.
            PreferenceUtils.putBoolean("NO_BUY_VIP"+MyApp.userInfoBean.userinfo.user_id,true)
            dismiss()
            if (isShowMore) {
                XPopup.Builder(context)
                    .asConfirm("提示", "是否删除多余的钢笔?") {
                        delPen()
                    }.show()
            }
        }
    }

    private fun getPen() {
        HttpUtils.getPenList("time", object : BaseHttpCallback<BaseResponse<HomeListBean>>() {
            override fun onResponse(data: BaseResponse<HomeListBean>?) {

            }

            override fun onError(msg: String) {

            }

            // The typed onResponse is empty, so the counts are read from the raw body string here
            // instead.
            override fun onResponseData(data: String) {
                super.onResponseData(data)
                dealData(data)
            }

            override fun onNetworkError() {

            }

        })
    }

    private fun dealData(data: String) {
        try {
            // Expects a body shaped like {"data":{"nums":{"total":…,"actual_total":…,"can":…}}}.
            // Any missing key throws JSONException, which is caught below and leaves the text and
            // flag unchanged.
            val jsonObject = JSONObject(data).getJSONObject("data").getJSONObject("nums")
            jsonObject.getInt("total")
            val actual_total = jsonObject.getInt("actual_total")
            val can = jsonObject.getInt("can")
            findViewById<TextView>(R.id.tv_pen_total).text = "您的数据将保留最近 ${can} 支钢笔"
            // For example, actual_total 12 and can 10 gives true; 10 and 10 gives false.
            isShowMore = actual_total > can
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun delPen() {
        HttpUtils.delMorePen(object : BaseHttpCallback<BaseResponse<*>>() {
            override fun onResponse(data: BaseResponse<*>?) {
                // Posts event code 3 to EventBus subscribers before showing the success toast.
                EventBusUtils.post(EventBusBean(3))
                ToastUtil.showOK("删除成功")
            }

            override fun onError(msg: String?) {

            }

            override fun onNetworkError() {

            }

        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_xufei
    }

}
