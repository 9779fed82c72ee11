/*
 * Uses the same validate-then-submit dialog as the article version, but sends the two fields
 * through HttpUtils.jubaoPinglun. Instead of finishing an activity, it hands control back through
 * block. On success it shows a toast, posts UPDATE_ARTICLE_LIST, dismisses itself and then invokes
 * block, so the caller decides what happens next.
 */
package com.zenravik.notesinpen.dialog

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.mr.xie.mybaselibrary.eventbus.EventBusBean
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.constant.EventCode
import com.zenravik.notesinpen.http.HttpUtils

/**
 * block runs once for each successful response, after dismiss. It is not called when the close
 * icon is tapped or when the error callbacks fire.
 */
class JubaoPinglunDialog(context: Context, val id: String,val block:()->Unit) : CenterPopupView(context) {
    val tvok by lazy { findViewById<TextView>(R.id.tv_confirm) }
    val etTitle by lazy { findViewById<EditText>(R.id.et_title) }
    val etContent by lazy { findViewById<EditText>(R.id.et_content) }
    val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }

    override fun onCreate() {
        super.onCreate()
        tvok.setOnClickListener {
            val title = etTitle.text.toString()
            val content = etContent.text.toString()
            // Title is checked before content, so each tap shows at most one warning.
            if (title.isEmpty()) {
                ToastUtil.showWarning("请输入举报原因")
            } else if (content.isEmpty()) {
                ToastUtil.showWarning("请输入举报详情")
            } else {
                jubao(title, content)
            }
        }
        ivClose.setOnClickListener { dismiss() }
    }

    private fun jubao(title: String, content: String) {
        HttpUtils.jubaoPinglun(id, title, content, object : BaseHttpCallback<BaseResponse<*>>() {
            override fun onResponse(`object`: BaseResponse<*>) {
                ToastUtil.showOK("举报成功")
                EventBusUtils.post(EventBusBean(EventCode.UPDATE_ARTICLE_LIST))
                dismiss()
                block.invoke()
            }

            override fun onError(msg: String) {}
            override fun onNetworkError() {}
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_jubao
    }
}
