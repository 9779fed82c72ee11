/*
 * Shows a centered XPopup dialog with two text fields for the item named by id, checks that both
 * fields are non-empty, and sends them with HttpUtils.jubao. On a successful response it shows a
 * toast, posts UPDATE_ARTICLE_LIST on the event bus, dismisses itself, and finishes the host
 * screen when that screen is one of the two article activities. The view fields are lazy and are
 * first read in onCreate, after XPopup has inflated the layout returned by getImplLayoutId.
 */
package com.zenravik.notesinpen.dialog

import android.app.Activity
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
import com.zenravik.notesinpen.ui.article.ArticleInfoActivity
import com.zenravik.notesinpen.ui.article.ArticleQuanInfoActivity

class JubaoDialog(context: Context, val id: String) : CenterPopupView(context) {
    /**
     * Each view is looked up on first access, so the lookup happens once and against the inflated
     * dialog_jubao layout.
     */
    val tvok by lazy { findViewById<TextView>(R.id.tv_confirm) }
    val etTitle by lazy { findViewById<EditText>(R.id.et_title) }
    val etContent by lazy { findViewById<EditText>(R.id.et_content) }
    val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }

    override fun onCreate() {
        super.onCreate()
        tvok.setOnClickListener {
            val title = etTitle.text.toString()
            val content = etContent.text.toString()
            // Checks run in order, so an empty title gets its warning first; with both fields
            // empty, only the title warning shows. isEmpty lets whitespace-only text through.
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
        // id comes from the constructor unchanged, and title and content are the values already
        // checked in onCreate.
        HttpUtils.jubao(id, title, content, object : BaseHttpCallback<BaseResponse<*>>() {
            override fun onResponse(`object`: BaseResponse<*>) {
                ToastUtil.showOK("举报成功")
                // Subscribers to UPDATE_ARTICLE_LIST are notified before the dialog closes.
                EventBusUtils.post(EventBusBean(EventCode.UPDATE_ARTICLE_LIST))
                dismiss()
                // A reported article is closed after the report succeeds
                if (context is ArticleInfoActivity || context is ArticleQuanInfoActivity) {
                    (context as Activity).finish()
                }
            }

            override fun onError(msg: String) {}
            override fun onNetworkError() {}
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_jubao
    }
}
