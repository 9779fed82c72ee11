/*
 * Shows a centered popup listing ShangmoBean rows for the given id, above two summary lines.
 * onCreate wires the close button and builds the RecyclerView adapter over the datas list. It then
 * calls initData, whose getShangmoList response fills the two total lines, refills datas and tells
 * the adapter to redraw. getMaxWidth and getMaxHeight cap the popup's size at a share of the
 * screen.
 */
package com.zenravik.notesinpen.dialog

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.CenterPopupView
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.adapter.BaseAdapter
import com.zenravik.notesinpen.adapter.BaseViewHolder
import com.zenravik.notesinpen.bean.ShangmoBean
import com.zenravik.notesinpen.bean.ShangmoData
import com.zenravik.notesinpen.databinding.ItemShangmoBinding
import com.zenravik.notesinpen.http.HttpUtils

class ShangmoListDialog(context: Context, private val id: String) :
    CenterPopupView(context) {
    /**
     * Views are looked up lazily, so each findViewById runs on first use, once the layout from
     * getImplLayoutId is in the popup.
     */
    val tvToal by lazy { findViewById<TextView>(R.id.tv_total) }
    val tvCurrentToal by lazy { findViewById<TextView>(R.id.tv_current_total) }
    val rv by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    val ivColse by lazy { findViewById<ImageView>(R.id.iv_close) }
    var adapter: BaseAdapter<ShangmoBean, ItemShangmoBinding>? =null
    /**
     * The adapter is built over this list; the response refills it in place and never reassigns
     * it.
     */
    val datas: MutableList<ShangmoBean> = ArrayList()

    override fun onCreate() {
        super.onCreate()
        ivColse.setOnClickListener { dismiss() }
        rv.layoutManager = LinearLayoutManager(context)
        adapter = object : BaseAdapter<ShangmoBean, ItemShangmoBinding>(context, datas) {
            override fun onBindingData(
                holder: BaseViewHolder<ItemShangmoBinding>,
                t: ShangmoBean,
                position: Int
            ) {
                var viewBinding = holder.viewBinding

                // Only the first row gets the suffix, and only the suffix is tinted, since
                // SpanUtils applies setForegroundColor to the piece appended just before it.
                if (position == 0) {
                    SpanUtils.with(viewBinding.tvInkType).append(t.ink_type).append("（最新）")
                        .setForegroundColor(Color.parseColor("#FA5151"))
                        .create()
                } else {
                    viewBinding.tvInkType.text = t.ink_type
                }
                viewBinding.tvInkColor.text = t.ink_color
                viewBinding.tvInkTotal.text = t.capacity
            }

            override fun onBindingView(viewGroup: ViewGroup): ItemShangmoBinding {
                return ItemShangmoBinding.inflate(LayoutInflater.from(viewGroup.context))
            }

        }
        rv.adapter=adapter
        // Loading starts only after the adapter is set, so the response finds one to notify.
        initData()
    }

    private fun initData() {
        HttpUtils.getShangmoList(id, object : BaseHttpCallback<BaseResponse<ShangmoData>>() {
            override fun onResponse(data: BaseResponse<ShangmoData>) {
                data.run {
                    // The color again lands only on the appended number, while the label and the
                    // ml unit keep the default color.
                    SpanUtils.with(tvToal).append("总计")
                        .append(this.data.total)
                        .setForegroundColor(Color.parseColor("#07C160"))
                        .append("ml")
                        .create()
                    SpanUtils.with(tvCurrentToal).append("本支钢笔累计")
                        .append(this.data.current_total)
                        .setForegroundColor(Color.parseColor("#07C160"))
                        .append("ml")
                        .create()
                    // Clearing before addAll replaces the rows instead of adding to them, so a
                    // repeated response leaves no duplicates.
                    datas.clear()
                    datas.addAll(this.data.list)
                }
                adapter?.notifyDataSetChanged()
            }

            override fun onError(msg: String?) {
            }

            override fun onNetworkError() {
            }

        })
    }
    /**
     * Width is capped at 80% of the screen, truncated toward zero, so a 1080 px screen gives 864.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtils.getScreenWidth() * .8).toInt()
    }
    /**
     * Height is capped at 40% of the screen, so a longer list scrolls inside it; a 2400 px screen
     * gives 960.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() * .4).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_list_shangmo
    }
}
