/*
 * Shows a grouped list of pens fetched from the server for one of three list kinds, and lets the
 * user change or delete each pen through popups. initView turns the "type" argument into a query
 * string and wires the adapter callbacks, and onRefresh calls getData. getData hands the raw
 * response to dealData, which rebuilds the shared datas list of header rows and pen rows that the
 * adapter holds. Each edit action calls an HttpUtils method and, on success, calls getData(false)
 * again, as does an UPDATE_PEN_LIST event. dealData also posts pen counts and a sticky list of the
 * unhidden pens for which TimeUtils.isAfter6M is true.
 */
package com.zenravik.notesinpen.ui.home.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.TimeUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.adapter.HomeAdapter;
import com.zenravik.notesinpen.base.DDBaseFragment;
import com.zenravik.notesinpen.bean.HomeHeaderBean;
import com.zenravik.notesinpen.bean.home.HomeBean;
import com.zenravik.notesinpen.bean.home.HomeListBean;
import com.zenravik.notesinpen.bean.home.HomeTagBean;
import com.zenravik.notesinpen.bean.home.helper.HomeDataHelper;
import com.zenravik.notesinpen.bean.sql.MoPinpaiBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.dialog.EditPenDialog;
import com.zenravik.notesinpen.dialog.EditPenHuanmoDialog;
import com.zenravik.notesinpen.dialog.EditPenShangmoDialog;
import com.zenravik.notesinpen.dialog.MyPopupCallback;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.home.AddPenActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class HomeFragment2 extends DDBaseFragment {


    /**
     * Built once in initView over datas. search swaps its data for a filtered list through
     * setData, while dealData relies on notifyDataSetChanged.
     */
    private HomeAdapter mHomeAdapter;
    /**
     * The same list instance the adapter is built with. Rows with type 0 carry a HomeTagBean
     * header, and rows with type 1 carry a HomeBean pen.
     */
    private List<HomeDataHelper.HomeTypeData> datas = new ArrayList<>();
    /**
     * The query value passed to getPenList. It stays null if the "type" argument is not 1, 2 or 3.
     */
    private String type;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The type is stored as "type" and read back in initView; it should be 1, 2 or 3.
     */
    public static HomeFragment2 getInstance(int type) {
        HomeFragment2 homeFragment = new HomeFragment2();
        Bundle bundle = new Bundle();
        // The framework keeps fragment arguments across recreation, so the type survives where a
        // constructor field would not.
        bundle.putInt("type", type);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * Delivered on the main thread, so getData and the adapter updates it leads to run there. It
     * arrives only between register in initView and unregister in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean eventBean) {
        if (eventBean.getCode() == EventCode.UPDATE_PEN_LIST) {
            getData(false);
        }
    }

    /**
     * Keeps only pen rows whose type or brand contains s, and drops every header row. For s =
     * "ab", a pen with brand "Xab" stays and one with brand "Xa" goes. An empty s matches every
     * pen. datas itself is left unchanged.
     */
    public void search(String s) {
        List<HomeDataHelper.HomeTypeData> temp = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            HomeDataHelper.HomeTypeData homeTypeData = datas.get(i);
            if (homeTypeData.getData() instanceof HomeBean) {
                HomeBean data = (HomeBean) homeTypeData.getData();
                if (data.getType().contains(s) || data.getBrand().contains(s))
                    temp.add(homeTypeData);
            }
        }
        mHomeAdapter.setData(temp);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Registration comes before the adapter and callbacks are set up, and is undone in
        // onDestroy.
        EventBusUtils.register(this);
        // The adapter gets datas itself, so dealData's in-place clear and refill show up on
        // notifyDataSetChanged.
        mRecyclerView.setAdapter(mHomeAdapter = new HomeAdapter(datas, mContext));
        // getInstance always sets this argument, so a fragment created through it has a non-null
        // Bundle here.
        int mType = getArguments().getInt("type");
        if (mType == 1) {
            type = "time";
        } else if (mType == 2) {
            type = "brand";
        } else if (mType == 3) {
            type = "ink";
        }

        mHomeAdapter.setOnClickListener(new HomeAdapter.OnClickListener() {
            @Override
            public void onShangMoClick(HomeBean data, int position) {
                EditPenShangmoDialog editPenDialog = new EditPenShangmoDialog(mContext);
                // The pen id goes out as a String built by concatenation, for example 42 becomes
                // "42".
                editPenDialog.setOnClick(str -> shangmo(data.getId() + "", str));
                new XPopup.Builder(mContext)
                        .autoFocusEditText(false)
                        .asCustom(editPenDialog).show();
            }

            @Override
            public void onQingxiClick(HomeBean data, int position) {
                qingxi(data);
            }

            @Override
            public void onHuanmoClick(HomeBean data, int position) {
                EditPenHuanmoDialog mEditPenDialog = new EditPenHuanmoDialog(mContext);
                // The ink name is stored locally as a MoPinpaiBean only if the saved list does not
                // already contain it, which relies on MoPinpaiBean.equals. The pen is then updated
                // with ink as brand, color as type and total as reload_num.
                mEditPenDialog.setOnClick((ink, color, total) -> {
                    MoPinpaiBean moPinpaiBean = new MoPinpaiBean();
                    moPinpaiBean.setName(ink);
                    List<MoPinpaiBean> all = LitePal.order("id desc").find(MoPinpaiBean.class);
                    if (!all.contains(moPinpaiBean))
                        moPinpaiBean.save();
                    huanmo(data.getId() + "", ink, color, total);
                });
                new XPopup.Builder(mContext)
                        .asCustom(mEditPenDialog)
                        .show();
            }

            @Override
            public void onRiyongClick(HomeBean data, int position) {
//                网络请求
                riyong(data);
            }

            @Override
            public void onShanchuClick(HomeBean data, int position) {
                del(data);
            }

            @Override
            public void onEdit(HomeBean data, int position) {
                EditPenDialog mEditPenDialog = new EditPenDialog(mContext);
                // The lambda's type parameter shadows the field type, so only the dialog's pen
                // type reaches edit.
                mEditPenDialog.setOnClick((type, color) -> edit(data.getId() + "", type, color));
                mEditPenDialog.setIsPenBrand(true);
                new XPopup.Builder(mContext)
                        .setPopupCallback(new MyPopupCallback() {
                            @Override
                            public void beforeShow(BasePopupView popupView) {
                                super.beforeShow(popupView);
                                mEditPenDialog.setTitle("编辑");
                                mEditPenDialog.setTitle2("钢笔型号");
                                mEditPenDialog.setTitle3("笔尖及外观色");

                            }
                        })
                        .asCustom(mEditPenDialog)
                        .show();
            }
        });

        mRootView.findViewById(R.id.tv_add).setOnClickListener((v) -> {
            startAct(AddPenActivity.class);
        });
    }

    private void del(HomeBean data) {
        // The pen is deleted only after the user confirms. On success the list reloads, while
        // onError and onNetworkError leave the list as it is and show no message.
        new XPopup.Builder(mContext)
                .asConfirm("提示", "是否删除此钢笔",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                HttpUtils.deletePen(data.getId() + "", new BaseHttpCallback<BaseResponse>() {
                                    @Override
                                    public void onResponse(BaseResponse response) {
                                        getData(false);
                                    }

                                    @Override
                                    public void onError(String msg) {

                                    }

                                    @Override
                                    public void onNetworkError() {

                                    }
                                });
                            }
                        }).show();
    }

    private void shangmo(String penId, String cap) {
        // cap is the value returned by the shangmo dialog. A toast and a reload follow only a
        // successful response.
        HttpUtils.editPenCapacity(penId, cap, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponseData(String data) {
                super.onResponseData(data);
            }

            @Override
            public void onResponse(BaseResponse response) {
                ToastUtil.showOK("已上墨");
                getData(false);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    private void qingxi(HomeBean data) {
        // Sends "hidden" as the fourth editPen argument and empty strings for the others. dealData
        // leaves pens whose status is "hidden" out of the isAfter6M count.
        HttpUtils.editPen(data.getId() + "", "", "", "hidden", "", new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponseData(String data) {
                super.onResponseData(data);
            }

            @Override
            public void onResponse(BaseResponse response) {
                getData(false);
                ToastUtil.showOK("已清洗");
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    private void riyong(HomeBean data) {
        // Toggles the daily flag. A daily_switch of 0 sends "1", and any other value, such as 1 or
        // 2, sends "0".
        HttpUtils.editPen(data.getId() + "", "", "", "", (data.getDaily_switch() == 0 ? "1" : "0"), new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponseData(String data) {
                super.onResponseData(data);
            }

            @Override
            public void onResponse(BaseResponse response) {
                getData(false);
                // data here is the captured HomeBean, not the onResponseData parameter, so it
                // still holds the old switch value. The toast therefore matches the request that
                // was sent. getData builds new HomeBean objects and does not change this one.
                ToastUtil.showOK(data.getDaily_switch() == 0 ? "设为日用" : "取消日用");
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    private void edit(String penId, String type, String color) {
        HttpUtils.editPenTypeColor(penId, type, color, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponseData(String data) {
                super.onResponseData(data);
            }

            @Override
            public void onResponse(BaseResponse response) {
                getData(false);
                ToastUtil.showOK("已修改");
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    private void huanmo(String penId, String brand, String type, String reload_num) {
        // brand, type and reload_num come from the huanmo dialog's ink, color and total.
        HttpUtils.editPenHuanMoCapacity(penId, brand, type, reload_num, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponseData(String data) {
                super.onResponseData(data);
            }

            @Override
            public void onResponse(BaseResponse response) {
                getData(false);
                ToastUtil.showOK("已换墨");
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home2;
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {
        getData(false);
    }

    @Override
    protected void initData() {
        // The list is first loaded through the refresh layout and not by a direct getData call.
        mRefreshLayout.autoRefresh();
    }


    private void getData(boolean isShowLoading) {
        // The list is parsed from the raw string in onResponseData, so the typed onResponse is
        // left empty.
        HttpUtils.getPenList(type, new BaseHttpCallback<BaseResponse<HomeListBean>>() {

            @Override
            public void onResponseData(String data) {
                super.onResponseData(data);
                // Refresh is stopped and no-more-data is set on success and on error, because the
                // list is loaded in a single page.
                stopRefreshOrLoadMore();
                setNoMoreData();
                dealData(data);
            }

            @Override
            public void onResponse(BaseResponse<HomeListBean> response) {

            }

            @Override
            public void onError(String msg) {
                stopRefreshOrLoadMore();
                setNoMoreData();
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    /**
     * Rebuilds the list from a raw response. datas is cleared first and is the same list the
     * adapter was built with, so notifyDataSetChanged below shows the rebuilt rows without handing
     * the adapter a new list. If the JSON is malformed, the catch shows the emptied list and the
     * empty view.
     */
    private void dealData(String data) {
        datas.clear();
        List<HomeBean> otherData;

        Gson gson = new Gson();
        try {
            JSONObject root = new JSONObject(data);
            // The expected shape is {"data":{"nums":{"total","can"},"list":{key:[pen,...],...}}}.
            // A missing object or int makes get* throw a JSONException, which leads to the catch.
            JSONObject dataJson = root.getJSONObject("data");

            JSONObject nums = dataJson.getJSONObject("nums");
            int total = nums.getInt("total");
            int can = nums.getInt("can");

            JSONObject list = dataJson.getJSONObject("list");
            // Each key of list becomes one header row followed by its pens, in the order
            // JSONObject's key iterator gives.
            Iterator<String> it = list.keys();
            List<HomeBean> sixMonthTimeData = new ArrayList<>();
            int i = 0;
            while (it.hasNext()) {
                // 获得key
                String key = it.next();
                otherData = gson.fromJson(list.getString(key), new TypeToken<List<HomeBean>>() {
                }.getType());
                // A null or empty group is skipped, so no header row appears without pens under
                // it.
                if (otherData == null || otherData.size() == 0)
                    continue;
                HomeDataHelper.HomeTypeData temp = new HomeDataHelper.HomeTypeData();
                temp.setType(0);
                temp.setData(new HomeTagBean(key));
                datas.add(temp);

                for (int j = 0; j < otherData.size(); j++) {
                    temp = new HomeDataHelper.HomeTypeData();
                    temp.setType(1);
                    HomeBean p = otherData.get(j);
                    // updatetime is scaled from seconds to milliseconds, for example 1700000000
                    // becomes 1700000000000. The long literal keeps the product from overflowing
                    // int.
                    boolean after6M = TimeUtils.isAfter6M(p.getUpdatetime() * 1000L);
                    if (after6M) {
                        // Only unhidden pens are counted. i is raised together with each add, so
                        // it always equals sixMonthTimeData.size().
                        if (!p.getStatus().equals("hidden")) {
                            //未隐藏的6m
                            i++;
                            sixMonthTimeData.add(p);
                        }
                    }
                    // The flag and the duration text are set on every pen, whether hidden or not.
                    p.setAfter6M(after6M);
                    p.setUpdatetime_text(TimeUtils.getDuration(p.getUpdatetime() * 1000L));
                    temp.setData(p);
                    datas.add(temp);
                }
            }

            // The empty view is decided after parsing, so a response whose groups are all empty
            // shows it too.
            if (datas.isEmpty())
                showEmpty(true);
            else
                showEmpty(false);
            mHomeAdapter.notifyDataSetChanged();
            // The header counts (total, can and the isAfter6M count i) travel to subscribers as a
            // HomeHeaderBean.
            EventBusBean eventBusBean = new EventBusBean(EventCode.UPDATE_PEN_NUMBER);
            HomeHeaderBean homeHeaderBean = new HomeHeaderBean();
            homeHeaderBean.setCan(can);
            homeHeaderBean.setTotal(total);
            homeHeaderBean.setAfter(i);
            eventBusBean.setData(homeHeaderBean);
            EventBusUtils.post(eventBusBean);
            // Posted sticky, so a subscriber that registers later still receives the latest list
            // of unhidden pens for which isAfter6M is true.
            EventBusBean eventBusBean2 = new EventBusBean(EventCode.TIMEOUT_PEN);
            eventBusBean2.setData(sixMonthTimeData);
            EventBusUtils.postSticky(eventBusBean2);

        } catch (JSONException e) {
            // datas was already cleared, so the adapter shows an empty list along with the empty
            // view.
            e.printStackTrace();
            showEmpty(true);
            mHomeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching this fragment once it
        // is destroyed.
        EventBusUtils.unregister(this);
    }
}
