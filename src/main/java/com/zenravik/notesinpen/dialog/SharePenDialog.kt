/*
 * Shows a full-width centered popup with one row per ShareListBean: an avatar, a two-color
 * nickname line, the shared pens and their count. Tapping a row opens that user's home screen. A
 * second after onCreate, if the popup is still shown, a Timer starts that every three seconds
 * posts a step to the main thread, which advances index and smooth-scrolls the list to it. index
 * and timer are shared between this scroll loop and onDismiss, which cancels and clears the timer.
 */
package com.zenravik.notesinpen.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.bean.ShareListBean
import com.zenravik.notesinpen.ui.userinfo.UserHomeActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.Timer
import java.util.TimerTask

class SharePenDialog(context: Context, val data: List<ShareListBean>) : CenterPopupView(context) {
    val ivClose: ImageView by lazy { findViewById(R.id.iv_close) }
    val rv: RecyclerView by lazy { findViewById(R.id.recyclerView) }

    override fun onCreate() {
        super.onCreate()
        ivClose.setOnClickListener { dismiss() }
        rv.layoutManager = LinearLayoutManager(context)
        val mAdapter = object : CommonAdapter<ShareListBean>(
            context, R.layout.item_share_new,
            data
        ) {
            override fun convert(holder: ViewHolder, t: ShareListBean, position: Int) {
                Glide.with(mContext).load(t.user.avatar)
                    .into(holder.getView<ImageView>(R.id.iv_user_header))
                // Each pen is written as brand then type plus a separator, and the last separator
                // is cut off below: pens A/1 and B/2 build "A1、B2、" and show "A1、B2".
                val builder = StringBuilder()
                for (bean in t.share) {
                    builder.append(bean.pen.brand).append(bean.pen.type).append("、")
                }
                // The nickname takes the first color and the phrase after it the second, since
                // each setForegroundColor applies to the piece appended just before it.
                SpanUtils.with(holder.getView<TextView>(R.id.tv_nick)).append(t.user.nickname)
                    .setForegroundColor(Color.parseColor("#999999"))
                    .append(" 分享了 ").setForegroundColor(Color.parseColor("#333333"))
                    .create()
                if (builder.length > 0) {
                    holder.setText(
                        R.id.tv_content,
                        builder.substring(0, builder.length - 1)
                    )
                }
                holder.setText(R.id.tv_number, " " + t.share.size + "支钢笔")
                // A tap opens UserHomeActivity for this row's user with index extra 1, then closes
                // the popup, which also stops the scroll timer.
                holder.itemView.setOnClickListener {
                    val intent =
                        Intent(mContext, UserHomeActivity::class.java)
                    intent.putExtra("uid", t.user.id)
                    intent.putExtra("index", 1)
                    context.startActivity(intent)
                    dismiss()
                }
            }
        }
        rv.adapter = mAdapter
        rv.postDelayed(Runnable {
            // A dialog closed within this second gets no timer, since its onDismiss has run.
            if (!isShow()) return@Runnable
            // SNAP_TO_START lines the target row up with the top of the list instead of scrolling
            // only until it is visible.
            val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }

                // Milliseconds per pixel fall as density grows: density 3 gives 1 ms, and missing
                // metrics fall back to 3 ms.
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                    return 3f / (displayMetrics?.density ?: 1f)
                }
            }
            timer = Timer()
            // The first run and the period are both 3000 ms, so the first scroll comes about four
            // seconds after onCreate.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // The timer only paces the scroll; the list is moved on the main thread.
                    rv.post {
                        // With four rows, index goes 1, 2, 3, 0, 1, so the list loops back to the
                        // top after the last row.
                        if (index == data.size - 1) {
                            index = 0
                        } else {
                            index++
                        }
                        smoothScroller.targetPosition = index
                        (rv.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
                        LogUtils.e("滚动$index")
                    }
                }
            }, 3000, 3000)
           
        }, 1000)

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share_pen
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth() * 1
    }
    override fun getMinimumWidth(): Int {
        return ScreenUtils.getScreenWidth() * 1
    }
    /**
     * Starts at 0, the row shown first, so the first tick scrolls to row 1.
     */
    var index = 0
    override fun onDismiss() {
        super.onDismiss()
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }
    /**
     * Non-null only from the delayed start until onDismiss cancels and clears it.
     */
    var timer: Timer?=null
}
