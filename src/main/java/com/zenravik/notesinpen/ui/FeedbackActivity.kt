/*
 * Shows a screen where the user types a feedback message and sends it through HttpUtils.feedback,
 * plus a contact email line whose address can be copied to the clipboard. initView wires both
 * buttons and builds the email text. send() checks the input, shows a progress indicator, and
 * hides it when the request answers or reports an error.
 */
package com.zenravik.notesinpen.ui

import android.graphics.Color
import android.widget.EditText
import android.widget.TextView

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.kproduce.roundcorners.RoundTextView
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.base.DDBaseActivity
import com.zenravik.notesinpen.http.HttpUtils

class FeedbackActivity : DDBaseActivity() {


    private val etContent: EditText by lazy { findViewById(R.id.et_content) }
    private val tvSend: RoundTextView by lazy { findViewById(R.id.tv_send) }
    private val tv_email: TextView by lazy { findViewById(R.id.tv_email) }


    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun isDark(): Boolean {
        return true
    }

    override fun canBack(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setTitle("建议与反馈")
        setupTopColor(R.color.white)


        tvSend.setOnClickListener { send() }

        // Builds the email line from two appended spans; setForegroundColor applies only to the
        // span appended just before it, so only the address is tinted red.
        SpanUtils.with(tv_email)
            .append("请发邮件至").append("feedback@notes.example").setForegroundColor(
                Color.parseColor(
                    "#FA5151"
                )
            ).create()

        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            // Copies the same literal address that tv_email displays, so the two strings must be
            // kept in step.
            ClipboardUtils.copyText("feedback@notes.example")
            ToastUtil.showOK("复制成功")
        }


    }

    private fun send() {
        val content = etContent.text.toString()
        // Only an empty string is rejected; text made only of spaces passes this check and is
        // sent.
        if (content.isEmpty()) {

            ToastUtil.showWarning("请输入内容")
            return
        }
        showProgress()
        HttpUtils.feedback(content, object : BaseHttpCallback<BaseResponse<out Any?>>() {
            override fun onResponse(response: BaseResponse<out Any?>?) {
                // Progress is hidden before the success toast, so the indicator is closed whatever
                // the response body holds.
                dismissProgress()

                ToastUtil.showOK("发送成功")
            }

            override fun onError(msg: String?) {
                dismissProgress()
            }

            override fun onNetworkError() {
            }

        })
    }

    override fun initData() {

    }

    override fun onRefresh() {
    }

    override fun onLoadMore() {

    }
}
