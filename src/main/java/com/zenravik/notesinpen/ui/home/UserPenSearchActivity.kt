/*
 * Searches the user's pens on the server by a typed keyword and lists the hits, with per-row
 * actions from HomeAdapter callbacks. Submitting the search field stores the text in key and calls
 * search, and dealData turns the raw JSON reply into rows in datas, the same list the adapter
 * holds. Each row action may open a dialog or confirmation, then sends an HttpUtils request, and
 * on success calls search(key) again so the list is rebuilt from the server. Pull-to-refresh
 * repeats the last submitted key, and load-more does nothing because all results arrive in one
 * response.
 */
package com.zenravik.notesinpen.ui.home

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.util.KeyboardUtils
import com.mr.xie.mybaselibrary.eventbus.EventBusBean
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback
import com.mr.xie.mybaselibrary.http.response.BaseResponse
import com.mr.xie.mybaselibrary.utils.TimeUtils
import com.mr.xie.mybaselibrary.utils.ToastUtil
import com.zenravik.notesinpen.R
import com.zenravik.notesinpen.adapter.HomeAdapter
import com.zenravik.notesinpen.base.DDBaseActivity
import com.zenravik.notesinpen.bean.home.HomeBean
import com.zenravik.notesinpen.bean.home.HomeListBean
import com.zenravik.notesinpen.bean.home.helper.HomeDataHelper
import com.zenravik.notesinpen.bean.sql.MoPinpaiBean
import com.zenravik.notesinpen.constant.EventCode
import com.zenravik.notesinpen.dialog.EditPenDialog
import com.zenravik.notesinpen.dialog.EditPenHuanmoDialog
import com.zenravik.notesinpen.dialog.EditPenShangmoDialog
import com.zenravik.notesinpen.dialog.MyPopupCallback
import com.zenravik.notesinpen.http.HttpUtils
import org.json.JSONException
import org.json.JSONObject
import org.litepal.LitePal

class UserPenSearchActivity : DDBaseActivity() {
    /**
     * Owned by the activity but also handed to HomeAdapter, so dealData mutates it in place and
     * then notifies the adapter instead of creating a new list.
     */
    private val datas: MutableList<HomeDataHelper.HomeTypeData> = ArrayList()
    private var mHomeAdapter: HomeAdapter? = null
    /**
     * The last submitted search text, reused by onRefresh and by every success callback. It is
     * only written when the user presses the search or done key.
     */
    var key: String = ""
    override fun initView() {
        super.initView()
        setupTopColor(R.color.black)
        findViewById<View>(R.id.tv_cancel).setOnClickListener { v: View? -> finish() }
        val et_key: EditText = findViewById(R.id.et_key)
        // Focus and the soft keyboard are requested 200 ms later on the view's message queue
        // rather than directly in initView.
        et_key.postDelayed({
            et_key.requestFocus()
            KeyboardUtils.showSoftInput(et_key)
        }, 200)
        // Both the search and done IME actions start a search, and returning true consumes them.
        // Any other action returns false and keeps its default handling.
        et_key.setOnEditorActionListener(TextView.OnEditorActionListener listener@{ v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                // 在这儿做根据关键字去搜索的逻辑*
                KeyboardUtils.hideSoftInput(v)
                key = et_key.text.toString()
                // key is assigned before this check, so after an empty submit the list stays as it
                // was, but a later refresh searches with the empty string.
                if (key.isEmpty()) {
                    ToastUtil.showWarning("请输入搜索关键字")
                } else {
                    KeyboardUtils.hideSoftInput(et_key)
                    search(key)
                    //搜索key
                }
                return@listener true
            }
            false
        })
        // The adapter is created and stored in mHomeAdapter in one expression, so the !! uses in
        // dealData rely on initView having run first.
        mRecyclerView.setAdapter(HomeAdapter(datas, mContext)
            .also { mHomeAdapter = it })
        mHomeAdapter?.setOnClickListener(object : HomeAdapter.OnClickListener {
            override fun onShangMoClick(bean: HomeBean, pos: Int) {
                val dialog = EditPenShangmoDialog(
                    mContext
                )
                // The id is turned into a String by concatenation. total!! throws if the dialog
                // ever reports null.
                dialog.setOnClick { total: String? -> shangmo(bean.id.toString() + "", total!!) }
                XPopup.Builder(mContext)
                    .autoFocusEditText(false)
                    .asCustom(dialog).show()
            }

            override fun onQingxiClick(bean: HomeBean, pos: Int) {
                qingxi(bean)
            }

            override fun onHuanmoClick(bean: HomeBean, pos: Int) {
                val dialog = EditPenHuanmoDialog(
                    mContext
                )
                // The ink name is recorded in the local LitePal MoPinpaiBean table before the
                // server call. List.contains compares with MoPinpaiBean.equals, so whether an
                // existing name counts as present depends on that class. The descending id order
                // has no effect on the check.
                dialog.setOnClick { ink: String?, color: String?, total: String? ->
                    //更换墨水厂牌的核心实现
                    val moPinpaiBean = MoPinpaiBean()
                    moPinpaiBean.name = ink
                    val all: List<MoPinpaiBean> =
                        LitePal.order("id desc").find(MoPinpaiBean::class.java)
                    val contain = all.contains(moPinpaiBean)
                    if (!contain) {
                        moPinpaiBean.save()
                    }
                    // ink and color are asserted non-null and total is passed on as nullable. The
                    // request is sent whether or not the local save ran.
                    huanmo(bean.id.toString() + "", ink!!, color!!, total)
                }
                XPopup.Builder(mContext)
                    .asCustom(dialog).show()
            }

            override fun onRiyongClick(bean: HomeBean, pos: Int) {
                ToastUtil.showWarning("此功能暂不能使用")
            }

            override fun onShanchuClick(bean: HomeBean, pos: Int) {
                del(bean)
            }

            override fun onEdit(bean: HomeBean?, pos: Int) {
                val dialog = EditPenDialog(
                    mContext
                )
                dialog.setIsPenBrand(true)
                dialog.setOnClick { inkType: String, color: String ->
                    edit(
                        bean!!.id.toString() + "",
                        inkType,
                        color
                    )
                }
                // The three titles are set in beforeShow, once the popup view exists and before it
                // appears.
                XPopup
                    .Builder(mContext)
                    .setPopupCallback(object : MyPopupCallback() {
                        override fun beforeShow(popupView: BasePopupView) {
                            super.beforeShow(popupView)
                            dialog.setTitle("编辑")
                            dialog.setTitle2("钢笔型号")
                            dialog.setTitle3("笔尖及外观色")
                        }
                    })
                    .asCustom(dialog).show()
            }
        })
    }

    private fun edit(id: String?, inkType: String?, color: String?) {
        // Sends the new type and colour for one pen. The failure callbacks do nothing, so on an
        // error the list is left unchanged.
        HttpUtils.editPenTypeColor(
            id,
            inkType,
            color,
            object : BaseHttpCallback<BaseResponse<*>>() {
                override fun onError(msg: String) {
                }

                // After a success the list is re-fetched, and EventCode.UPDATE_PEN_LIST is posted
                // on the event bus. This is the only action here that posts an event.
                override fun onResponse(response: BaseResponse<*>?) {
                    search(key)
                    ToastUtil.showOK("已换墨")
                    EventBusUtils.post(EventBusBean(EventCode.UPDATE_PEN_LIST))
                }

                override fun onNetworkError() {
                }

                override fun onResponseData(data: String) {
                    super.onResponseData(data)
                }
            })
    }

    private fun del(bean: HomeBean) {
        // The delete request is sent only after the user confirms the popup. Cancelling sends
        // nothing.
        XPopup.Builder(mContext)
            .asConfirm("提示", "是否删除此钢笔") {
                HttpUtils.deletePen(
                    bean.id.toString() + "",
                    object : BaseHttpCallback<BaseResponse<*>>() {
                        override fun onResponse(t: BaseResponse<*>) {
                            search(key)
                        }

                        override fun onError(msg: String) {
                        }

                        override fun onNetworkError() {
                        }
                    })
            }
            .show()
    }

    private fun shangmo(id: String?, total: String?) {
        // Sends the capacity value typed into the shangmo dialog for one pen id, then shows a
        // toast and re-runs the current search.
        HttpUtils.editPenCapacity(id, total, object : BaseHttpCallback<BaseResponse<*>>() {
            override fun onError(msg: String) {
            }

            override fun onResponse(response: BaseResponse<*>) {
                ToastUtil.showOK("已上墨")
                search(key)
            }

            override fun onNetworkError() {
            }

            override fun onResponseData(data: String) {
                super.onResponseData(data)
            }
        })
    }

    private fun qingxi(bean: HomeBean) {
        // The fourth argument is "hidden" and the other text fields are empty strings. On success
        // the current search is re-run.
        HttpUtils.editPen(
            bean.id.toString() + "",
            "",
            "",
            "hidden",
            "",
            object : BaseHttpCallback<BaseResponse<*>>() {
                override fun onError(msg: String) {
                }

                override fun onResponse(response: BaseResponse<*>) {
                    search(key)
                    ToastUtil.showOK("已清洗")
                }

                override fun onNetworkError() {
                }

                override fun onResponseData(data: String) {
                    super.onResponseData(data)
                }
            })
    }

    private fun riyong(bean: HomeBean) {
        HttpUtils.editPen(
            bean.id.toString() + "",
            "",
            "",
            "",
            if (bean.daily_switch == 0) "1" else "0",
            object : BaseHttpCallback<BaseResponse<*>>() {
                override fun onError(msg: String) {
                }

                override fun onResponse(response: BaseResponse<*>) {
                    search(key)
                    ToastUtil.showOK(if (bean.daily_switch == 0) "设为日用" else "取消日用")
                }

                override fun onNetworkError() {
                }

                override fun onResponseData(data: String) {
                    super.onResponseData(data)
                }
            })
    }

    private fun huanmo(id: String?, inkType: String?, color: String?, total: String?) {
        // Sends ink type, colour and capacity in one request, then refreshes the list with the
        // current key.
        HttpUtils.editPenHuanMoCapacity(
            id,
            inkType,
            color,
            total,
            object : BaseHttpCallback<BaseResponse<*>>() {
                override fun onError(msg: String) {
                }

                override fun onResponse(response: BaseResponse<*>) {
                    search(key)
                    ToastUtil.showOK("已换墨")
                }

                override fun onNetworkError() {
                }

                override fun onResponseData(data: String) {
                    super.onResponseData(data)
                }
            })
    }

    /**
     * Pull-to-refresh repeats the last submitted key rather than reading the text field, so
     * unsubmitted edits in the field are ignored.
     */
    override fun onRefresh() {
        search(key)
    }

    override fun onLoadMore() {
    }

    override fun canBack(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_pen_search
    }

    override fun initData() {
    }

    override fun isDark(): Boolean {
        return false
    }

    fun search(key: String?) {
        // The parameter shadows the key field, so callers decide which text is searched.
        HttpUtils.searchPenList(key, object : BaseHttpCallback<BaseResponse<HomeListBean>>() {
            override fun onError(msg: String?) {
                // Stops the refresh spinner on a server error, and the previous rows stay on
                // screen.
                stopRefreshOrLoadMore()
            }

            override fun onNetworkError() {
            }

            // The result is handled from the raw JSON string here, not from the typed onResponse,
            // which is left empty. The refresh indicator is stopped and no-more-data is set
            // because the whole result comes in one response.
            override fun onResponseData(json: String) {
                super.onResponseData(json)
                stopRefreshOrLoadMore()
                setNoMoreData()
                dealData(json)
            }

            override fun onResponse(response: BaseResponse<HomeListBean>) {
            }
        })
    }

    /**
     * Rebuilds the list from scratch on every search, so a refresh or a re-run after an edit
     * replaces the old rows rather than appending. The clear happens before parsing, so a response
     * that fails to parse leaves the list empty, shown with the empty view.
     */
    private fun dealData(data: String?) {
        datas.clear()
        val gson = Gson()
        try {
            val obj = JSONObject(data)
            // Expects data.nums.total, data.nums.can and data.list. Any missing key throws
            // JSONException, which is caught below.
            val dataJson = obj.getJSONObject("data")
            val nums = dataJson.getJSONObject("nums")
            val total: Int = nums.getInt("total")
            val can: Int = nums.getInt("can")
            val list: List<HomeBean>
            val listJson = dataJson.getJSONArray("list")
            // Gson parses the list array into HomeBean objects using the TypeToken for the generic
            // list type.
            list = gson.fromJson<List<HomeBean>>(
                listJson.toString() + "",
                object : TypeToken<List<HomeBean?>?>() {}.type
            )
            for (i in list.indices) {
                val typeData = HomeDataHelper.HomeTypeData()
                typeData.type = 1
                typeData.data = list[i]
                // updatetime is multiplied by 1000L, converting seconds to milliseconds in Long
                // arithmetic. For example, 1,000 becomes 1,000,000 ms before TimeUtils derives the
                // six-month flag and the duration text.
                list[i].isAfter6M = TimeUtils.isAfter6M(
                    list[i].updatetime * 1000L
                )
                list[i].updatetime_text = TimeUtils.getDuration(
                    list[i].updatetime * 1000L
                )
                datas.add(typeData)
            }
            // Chooses between the empty view and the list. A reply with an empty list array shows
            // the empty view just as a parse failure does.
            if (datas.isEmpty()) {
                showEmpty(true)
            } else {
                showEmpty(false)
            }
            mHomeAdapter!!.notifyDataSetChanged()
        } catch (e: JSONException) {
            e.printStackTrace()
            showEmpty(true)
            mHomeAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides any soft keyboard still open from the search field when the activity is destroyed.
        KeyboardUtils.hideSoftInput(window)
    }
}
