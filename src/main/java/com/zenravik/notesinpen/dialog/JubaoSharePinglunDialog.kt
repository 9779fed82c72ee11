/*
 * Validates the same two fields and submits them with HttpUtils.jubaoSharePinglun, reusing the
 * dialog_jubao layout. A successful response shows a toast, posts UPDATE_SHARE_COMMENT instead of
 * the article-list event, dismisses the popup and then calls block. The close icon dismisses the
 * popup without sending a request or calling block.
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
 * id is passed unchanged to the request. block is the caller's hook, run only after a successful
 * response.
 */
class JubaoSharePinglunDialog(context: Context, val id: String,val block:()->Unit) : CenterPopupView(context) {
    val tvok by lazy { findViewById<TextView>(R.id.tv_confirm) }
    val etTitle by lazy { findViewById<EditText>(R.id.et_title) }
    val etContent by lazy { findViewById<EditText>(R.id.et_content) }
    val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }

    override fun onCreate() {
        super.onCreate()
        tvok.setOnClickListener {
            val title = etTitle.text.toString()
            val content = etContent.text.toString()
            // An empty title is reported before an empty content, so with both fields empty only
            // the title warning shows.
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
        HttpUtils.jubaoSharePinglun(id, title, content, object : BaseHttpCallback<BaseResponse<*>>() {
            override fun onResponse(`object`: BaseResponse<*>) {
                ToastUtil.showOK("举报成功")
                // Only subscribers to UPDATE_SHARE_COMMENT are notified here, unlike the other two
                // dialogs, which post UPDATE_ARTICLE_LIST.
                EventBusUtils.post(EventBusBean(EventCode.UPDATE_SHARE_COMMENT))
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
