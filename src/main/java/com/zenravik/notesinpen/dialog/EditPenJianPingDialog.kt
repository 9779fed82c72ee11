/*
 * Shows a centered popup for editing one text value, passes non-empty input to the confirm
 * callback, then closes itself.
 */
package com.zenravik.notesinpen.dialog

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.CenterPopupView
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.R

class EditPenJianPingDialog(
    context: Context,
    val content: String?,
    val confirm: (content: String) -> Unit,
) :
    CenterPopupView(context) {

    /**
     * Limits width to 80% of the screen; 1080 px gives 864.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth() * 0.8).toInt()
    }

    /**
     * Lazy lookups run on first use in onCreate, after the layout is inflated.
     */
    val ivColse by lazy { findViewById<ImageView>(R.id.iv_close) }

    val tvOk by lazy { findViewById<TextView>(R.id.tv_ok) }
    val et_content by lazy { findViewById<EditText>(R.id.et_content) }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_edit_pen_jian_ping
    }

    override fun onCreate() {
        super.onCreate()
        ivColse.setOnClickListener { dismiss() }
        // Null or empty content leaves the field blank.
        if (!content.isNullOrEmpty()) {
            et_content.setText(content)
        }
        tvOk.setOnClickListener {
            val contentText = et_content.text.toString()
            // Empty text shows a warning and keeps the popup open; whitespace-only text still
            // passes.
            if (contentText.isEmpty()) {
                ToastUtil.showWarning("请输入内容")
            } else {
                confirm(contentText)
                dismiss()
            }
        }
    }
}
