/*
 * Lets the user pick WeChat or Alipay, requests an order through HttpUtils.vipBuy, then hands the
 * returned data to the matching SDK helper. The shared field type drives the radio-style icon
 * state and also decides which payment path runs when the response arrives. Alipay results come
 * back through handler, while a sticky EventBus event with code 6 also leads to success. Both
 * routes end in paySuccess, which posts code 1 and closes screens.
 */
package com.zenravik.notesinpen.ui.vip

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import androidx.appcompat.widget.LinearLayoutCompat
import com.kproduce.roundcorners.RoundTextView
import com.mr.xie.mybaselibrary.activity.ActivityManager
import com.mr.xie.mybaselibrary.eventbus.EventBusBean
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.base.DDBaseActivity
import com.zenravik.notesinpen.http.HttpUtils
import com.zenravik.notesinpen.payutil.WXPayBean
import com.zenravik.notesinpen.payutil.WXUtils
import com.zenravik.notesinpen.payutil.alipay.AlipayUtils
import com.zenravik.notesinpen.payutil.alipay.PayResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import android.widget.ImageView

class PayActivity : DDBaseActivity() {

    private val mLlWx by lazy {
        findViewById<LinearLayoutCompat>(R.id.ll_wx)
    }
    private val mIvWx by lazy {
        findViewById<ImageView>(R.id.iv_wx)
    }

    private val mLlAlipay by lazy {
        findViewById<LinearLayoutCompat>(R.id.ll_alipay)
    }

    private val mIvAlipay by lazy {
        findViewById<ImageView>(R.id.iv_alipay)
    }
    private val mTvNext by lazy {
        findViewById<RoundTextView>(R.id.tv_next)
    }

    /**
     * Payment channel sent to vipBuy and matched in onResponse; its default agrees with the WeChat
     * icon activated in initView, so a user who taps nothing pays by WeChat.
     */
    private var type = "wechat"

    /**
     * Read lazily from the launching intent; if the extra is missing it becomes -1 and is sent to
     * vipBuy as the string "-1".
     */
    private val id: Int by lazy {
        intent.getIntExtra("id", -1)
    }
    private val isNian: Boolean by lazy {
        intent.getBooleanExtra("type", false)
    }
    override fun getLayoutId(): Int = R.layout.activity_pay
    override fun initView() {
        super.initView()
        // Registration here, paired with unregister in onDestroy, lets a sticky code-6 event
        // posted before this screen opened still be delivered when registration happens.
        EventBusUtils.register(this)
        setTitle("在线支付")
        setupTopColor(R.color.white)
        mIvWx.isActivated = true

        mLlWx.setOnClickListener {
            type = "wechat"
            mIvWx.isActivated = true
            mIvAlipay.isActivated = false
        }
        mLlAlipay.setOnClickListener {
            type = "alipay"
            mIvAlipay.isActivated = true
            mIvWx.isActivated = false
        }
        mTvNext.setOnClickListener {
            pay()


        }
    }

    private fun pay() {
        HttpUtils.vipBuy(id.toString(), type, isNian, object : BaseHttpCallback<BaseResponse<String>>() {
            override fun onError(msg: String?) {

            }

            override fun onResponse(bean: BaseResponse<String>) {
                // type is read when the response arrives, not when the request was sent, so
                // switching channel while the request is in flight changes which SDK receives
                // bean.data.
                when (type) {
                    "alipay" -> {
                        aliPay(bean.data)
                    }
                    "wechat" -> {
                        wxPay(bean.data)
                    }
                }
            }

            override fun onNetworkError() {
            }

        })
    }

    // Receives the Alipay SDK result posted with what == 7
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 7) {
                // The cast assumes the message object is a string map; PayResult then extracts
                // resultStatus from it.
                val map = msg.obj as Map<String?, String?>
                val result = PayResult(map)
                val resultStatus = result.resultStatus
                // Only the status 9000 counts as success; any other status, including null, shows
                // the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    paySuccess()
                } else {
                    ToastUtil.showWarning("支付失败")
                }
            }
        }
    }

    private fun paySuccess() {
        ToastUtil.showOK("支付成功")
        // The event is posted before any activities are closed, so subscribers elsewhere can react
        // to code 1 first.
        EventBusUtils.post(EventBusBean<Any>(1))
        ActivityManager.getInstance()
            .finish(0)
        ActivityManager.getInstance()
            .finish(0)
        ActivityManager.getInstance()
            .finish(0)
        finish()
    }

    private fun aliPay(data: String) {
        AlipayUtils.pay(mContext, handler, data, 7)
    }

    private fun wxPay(data: String) {
        // getString throws JSONException if any of the six keys is absent, which stops before
        // WXUtils.pay; the lowercase timestamp and noncestr keys fill timeStamp and nonceStr.
        val jsonObject = JSONObject(data)
        val wxPayBean = WXPayBean().also {
            it.appid = jsonObject.getString("appid")
            it.partnerid = jsonObject.getString("partnerid")
            it.prepayid = jsonObject.getString("prepayid")
            it.timeStamp = jsonObject.getString("timestamp")
            it.nonceStr = jsonObject.getString("noncestr")
            it.sign = jsonObject.getString("sign")
        }
        WXUtils.pay(mContext, wxPayBean)

    }

    override fun initData() {
    }

    override fun canBack(): Boolean {
        return true
    }

    override fun onRefresh() {

    }

    override fun onLoadMore() {
    }

    override fun isDark(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(bean: EventBusBean<*>) {
        // Only code 6 is handled; any other code is ignored.
        when (bean.code) {
            6 -> {
                paySuccess()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

}
