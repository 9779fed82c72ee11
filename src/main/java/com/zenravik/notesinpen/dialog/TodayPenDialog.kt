/*
 * A centered popup that fetches one pen from the server and reveals it with a scale effect.
 * Tapping the OK text sends the request, choosing the "using" or "all" scope from the rbUse radio
 * button. The response hides the tips text, fills the image and text views, and animates the main
 * layout. Views are looked up lazily on first read, which happens in click handlers and callbacks
 * after onCreate.
 */
package com.zenravik.notesinpen.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.bean.home.HomeBean
import com.zenravik.notesinpen.http.HttpUtils

class TodayPenDialog(context: Context) : CenterPopupView(context) {
    val ivColse: ImageView by lazy { findViewById(R.id.iv_close) }
    val tvOk: TextView by lazy { findViewById(R.id.tv_ok) }
    val rbUse: RadioButton by lazy { findViewById(R.id.rb_use) }
    val rbAll: RadioButton by lazy { findViewById(R.id.rb_all) }
    val main: LinearLayoutCompat by lazy { findViewById(R.id.main) }
    val tips: TextView by lazy { findViewById(R.id.tips) }

    val ivIcon: ImageView by lazy { findViewById(R.id.iv_icon) }
    val tv_brand: TextView by lazy { findViewById(R.id.tv_brand) }
    val tv_type: TextView by lazy { findViewById(R.id.tv_type) }
    val tv_zanzhu: TextView by lazy { findViewById(R.id.tv_zanzhu) }
    val tv_desc: TextView by lazy { findViewById(R.id.tv_desc) }
    /**
     * Set only while the scale effect runs: created in onResponse and cleared back to null 1000 ms
     * later.
     */
    var scanimation: Animation? = null
    override fun onCreate() {
        super.onCreate()

        ivColse.setOnClickListener {
            dismiss()
        }
        // Each tap sends its own request, and each response replays the reveal below.
        tvOk.setOnClickListener {
            initData()
        }
    }

    /**
     * Caps the popup at 80% of screen width. For example, a 1080 px screen gives
     * (1080*0.8).toInt() = 864 px.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth() * 0.8).toInt()
    }

    /**
     * Caps the height at 42% of screen height. For example, a 2400 px screen gives 1008 px.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * 0.42).toInt()
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_today_pen
    }

    private fun initData() {
        // Only rbUse is read: when it is unchecked the scope is "all", whatever rbAll holds.
        HttpUtils.getTodayPen(if (rbUse.isChecked) "using" else "all", object :
            BaseHttpCallback<BaseResponse<HomeBean>>() {
            override fun onResponse(data: BaseResponse<HomeBean>) {
                tips.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the layout's space, so the popup keeps its size
                // while the content is hidden for 100 ms.
                main.visibility = View.INVISIBLE
                main.postDelayed({
                    main.visibility = View.VISIBLE

                    Glide.with(context).load(data.data.img).into(ivIcon)
                    // Brand with type, and ink type with ink color, are joined with no separator.
                    data.data.apply {
                        tv_brand.text = brand + type
                        tv_type.text = color
                        tv_zanzhu.text = ink_type + ink_color
                        tv_desc.text = brief_review
                    }

                    // Scales from 50% to 110% on both axes around the view's center (pivot 0.5
                    // relative to self), over the 500 ms set below.
                    scanimation = ScaleAnimation(
                        0.5f, 1.1f, 0.5f, 1.1f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    scanimation?.apply {
                        duration = 500
                    }
                    main.animation = scanimation
                    // 开始执行动画
                    main.postDelayed({
                        main.animation = null
                        scanimation = null
                    }, 1000)
                }, 100)
            }

            // On failure the dialog stays as it was: tips remain visible and no pen data is shown.
            override fun onError(msg: String?) {

            }

            override fun onNetworkError() {

            }

        })
    }
}
