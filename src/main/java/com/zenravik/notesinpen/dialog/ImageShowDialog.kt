/*
 * Shows one pen record full screen with its image, purchase date, price, review and a count
 * fetched from the server, and, when isCanChange is true, lets the user replace the image, edit
 * date and price, or edit the review. A new picture goes from PhotoUtil to takeSuccess, is
 * compressed by launchLuban, uploaded with HttpUtils.upload, and the returned URL is saved by
 * edit; failures go to uploadFailed, which restores the stored image. One shared loading popup
 * covers both the count request and the image upload. Each successful change posts UPDATE_PEN_LIST
 * and updates the shown views.
 */
package com.zenravik.notesinpen.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.FullScreenPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.mr.xie.mybaselibrary.eventbus.EventBusBean
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.MyLogUtil
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.bean.UploadBean
import com.zenravik.notesinpen.bean.home.HomeBean
import com.zenravik.notesinpen.constant.EventCode
import com.zenravik.notesinpen.http.HttpUtils
import com.zenravik.notesinpen.util.PhotoUtil
import com.zenravik.notesinpen.util.launchLuban
import java.text.SimpleDateFormat

/**
 * The confirm callback runs on every tap of the change-image button, right after the picker list
 * is shown, not after a picture has been chosen.
 */
class ImageShowDialog(
    context: Context,
    val bean: HomeBean,
    val isCanChange: Boolean,
    val confirm: () -> Unit,
    ) : FullScreenPopupView(context) {

    /**
     * The views are found lazily because findViewById only succeeds once the layout from
     * getImplLayoutId is inflated, so they must first be read in onCreate or later.
     */
    val mIv: ImageView by lazy { findViewById(R.id.iv) }
    val mTvBtn: TextView by lazy { findViewById(R.id.tv_ok) }
    val tvTime: TextView by lazy { findViewById(R.id.tv_time) }
    val tvPrice: TextView by lazy { findViewById(R.id.tv_price) }
    val llEdit: LinearLayoutCompat by lazy { findViewById(R.id.ll_edit) }
    val ll_desc: LinearLayoutCompat by lazy { findViewById(R.id.ll_desc) }
    val icon_edit: ImageView by lazy { findViewById(R.id.icon_edit) }
    val tv_desc: TextView by lazy { findViewById(R.id.tv_desc) }
    val tv_zaiyong: TextView by lazy { findViewById(R.id.tv_zaiyong) }

    /**
     * The loading popup is built once and reused, so the show and dismiss calls in the different
     * callbacks all act on the same popup.
     */
    val loadingPopupView: LoadingPopupView by lazy {
        XPopup.Builder(context).asLoading()
    }

    override fun onCreate() {
        super.onCreate()

        // The stored image is loaded first; takeSuccess later swaps in the local picture, and
        // uploadFailed reloads this one from bean.img.
        Glide.with(context).load(bean.img).into(mIv)

        findViewById<View>(R.id.main).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.iv_back).setOnClickListener {
            dismiss()
        }

        tv_desc.text = bean.brief_review

        // In edit mode an empty review keeps its block visible with a hint inviting a tap; in view
        // mode an empty review hides the block with INVISIBLE, so it still keeps its space in the
        // layout.
        if (isCanChange) {
            if (bean.brief_review.isNullOrEmpty()) {
                tv_desc.hint = "你觉得这支钢笔怎么样？（点击编辑）"
                ll_desc.visibility = View.VISIBLE
            }
        } else {
            if (bean.brief_review.isNullOrEmpty()) {
                ll_desc.visibility = View.INVISIBLE
            }
        }
        bean.buytime?.let {
            // buytime is taken as seconds and multiplied by 1000 to give the milliseconds
            // SimpleDateFormat expects, so "1700000000" is formatted from 1700000000000 ms; a
            // non-numeric string makes toLong throw NumberFormatException.
            tvTime.text = SimpleDateFormat("yyyy/MM/dd").format(it.toLong() * 1000)
        }
        bean.price?.let {
            tvPrice.text = "¥ ${it}"
        }

        mTvBtn.setOnClickListener {
            XPopup.Builder(context)
                .asBottomList("", arrayOf("相册", "拍照")) { position, text ->
                    when (position) {
                        0 -> takeAlum()
                        1 -> takeCamera()
                    }
                }.show()
            confirm()
        }

        // On success the new date and price are written to the views exactly as EditPenPriceDialog
        // returned them, with no reformatting.
        llEdit.setOnClickListener {
            val dialog1 = EditPenPriceDialog(context)
            dialog1.setOnClick { time, price ->
                HttpUtils.addPenPrice(
                    bean.id,
                    time,
                    price,
                    object : BaseHttpCallback<BaseResponse<Any>>() {
                        override fun onResponse(response: BaseResponse<Any>?) {
                            ToastUtil.showOK("更换成功")
                            // UPDATE_PEN_LIST is posted after every successful edit so other
                            // screens can refresh their pen data.
                            EventBusUtils.post(EventBusBean(EventCode.UPDATE_PEN_LIST))
                            tvTime.text = time
                            tvPrice.text = "¥ ${price}"
                        }

                        override fun onNetworkError() {
                        }

                        override fun onError(msg: String?) {
                            ToastUtil.showWarning(msg)
                        }
                    })
            }
            XPopup.Builder(context).asCustom(dialog1).show()
        }
        // In view mode llEdit stays visible but is disabled, so its click listener never fires,
        // while the button and edit icon are hidden.
        llEdit.isEnabled = isCanChange
        mTvBtn.visibility = if (isCanChange) View.VISIBLE else View.INVISIBLE
        icon_edit.visibility = if (isCanChange) View.VISIBLE else View.INVISIBLE

        // The count is requested each time the popup is created, in both modes.
        getziayong()

        if (isCanChange) {
            tv_desc.setOnClickListener {
                val dialog =
                    EditPenJianPingDialog(context, bean.brief_review) { content ->
                        editJainping(content)
                    }
                XPopup.Builder(context).asCustom(dialog).show()
            }
        }
    }

    /**
     * On success tv_zaiyong shows the returned number, then the fixed suffix, then " - " with
     * brand and type joined without a space; each colour call tints only the text appended just
     * before it, so the number keeps the default colour.
     */
    private fun getziayong() {
        loadingPopupView.show()
        HttpUtils.getZaiYongShuliang(
            bean.brand,
            bean.type,
            object : BaseHttpCallback<BaseResponse<String>>() {
                override fun onResponse(response: BaseResponse<String>) {
                    loadingPopupView.dismiss()
                    SpanUtils
                        .with(tv_zaiyong)
                        .append(response.data)
                        .append("支在使用")
                        .setForegroundColor(Color.parseColor("#B3FFFFFF"))
                        .append(" - " + bean.brand + bean.type)
                        .setForegroundColor(Color.parseColor("#B3FFFFFF"))
                        .create()
                }

                override fun onNetworkError() {
                }

                override fun onError(msg: String) {
                    loadingPopupView.dismiss()
                }
            })
    }

    /**
     * The review is sent with bean.id as a string, and on success tv_desc shows the new content.
     */
    fun editJainping(content: String) {
        HttpUtils.editPenJianping(
            bean.id.toString(), content,
            object : BaseHttpCallback<BaseResponse<*>>() {
                override fun onResponse(response: BaseResponse<*>) {
                    loadingPopupView.dismiss()
                    ToastUtil.showOK("更换成功")
                    EventBusUtils.post(EventBusBean(EventCode.UPDATE_PEN_LIST))
                    tv_desc.text = content
                }

                override fun onNetworkError() {
                }

                override fun onError(msg: String) {
                    ToastUtil.showWarning(msg)
                }
            })
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_image_show
    }

    /**
     * Only the first path is used, and the preview shows the local picture at once, before any
     * upload, which is why every failure path must reload bean.img.
     */
    private fun takeSuccess(paths: ArrayList<String>) {
        MyLogUtil.e(paths.toString())
        Glide.with(context).load(paths[0]).into(mIv)
        loadingPopupView.show()
        // The compressed file is uploaded under a name built from the current time in milliseconds
        // plus ".png"; a null outputFile makes the !! throw.
        launchLuban(context, paths[0]) { outputFile ->
            HttpUtils.upload(
                outputFile!!.absolutePath,
                "${System.currentTimeMillis()}.png",
                object : BaseHttpCallback<BaseResponse<UploadBean?>>() {
                    // A response without data or URL reaches edit as null, which ends in
                    // uploadFailed.
                    override fun onResponse(response: BaseResponse<UploadBean?>?) {
                        response?.let {
                            edit(it.data?.url)
                        }

                    }

                    override fun onNetworkError() {
                    }

                    override fun onError(msg: String) {
                        uploadFailed(msg)
                    }

                })
        }
    }

    private fun edit(url: String?) {
        // Without a URL there is nothing to save to the pen record, so the request is skipped and
        // the change fails.
        if (url == null) return uploadFailed("上传失败")
        HttpUtils.editPen(
            bean.id.toString(),
            url,
            object : BaseHttpCallback<BaseResponse<*>>() {
                override fun onResponse(response: BaseResponse<*>) {
                    loadingPopupView.dismiss()
                    ToastUtil.showOK("更换成功")
                    EventBusUtils.post(EventBusBean(EventCode.UPDATE_PEN_LIST))
                    // bean.img changes only after the server accepts the URL, so a later
                    // uploadFailed still restores the last saved image.
                    bean.img = url
                }

                override fun onNetworkError() {
                }

                override fun onError(msg: String) {
                    uploadFailed(msg)
                }
            })

    }

    /** The picture was not stored: the preview goes back to the pen's own image. */
    private fun uploadFailed(msg: String) {
        loadingPopupView.dismiss()
        ToastUtil.showWarning(msg)
        Glide.with(context).load(bean.img).into(mIv)
    }

    /**
     * The cast needs the popup to have been created with a FragmentActivity context; any other
     * context throws ClassCastException here and in takeCamera.
     */
    private fun takeAlum() {
        PhotoUtil.takeAlbumCrop(context as FragmentActivity) { takeSuccess(it) }
    }

    private fun takeCamera() {
        PhotoUtil.takeCameraCrop(context as FragmentActivity) { takeSuccess(it) }
    }
}
