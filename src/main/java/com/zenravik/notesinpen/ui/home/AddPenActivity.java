/*
 * Collects the details of one or more pens and posts them to the server through HttpUtils.addPen.
 * Each pen is serialized with Gson into a PenBean JSON object. In single mode the five EditTexts
 * feed add(). In batch mode one shared brand field is combined with the rows of addPenBeans, which
 * back a RecyclerView, and these feed addOne() or addMore(), depending on whether
 * MyApp.userInfoBean.getVip() is null. After a successful post, an UPDATE_PEN_LIST event is
 * broadcast, and the pen brand and ink brand names are stored with LitePal. Those stored names
 * later fill the suggestion popups that open when an empty brand field gains focus. initDialog
 * runs at the end of initView, so the popups that the shared text watcher reads exist before the
 * user can type.
 */
package com.zenravik.notesinpen.ui.home;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.PenBean;
import com.zenravik.notesinpen.bean.sql.MoPinpaiBean;
import com.zenravik.notesinpen.bean.sql.PenPinpaiBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.dialog.TipDialog;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.util.ItemTouchMoveListener;
import com.zenravik.notesinpen.util.MyItemTouchHelperCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class AddPenActivity extends DDBaseActivity {

    private EditText mEtPinpai;
    private EditText mEtXinghao;
    private EditText mEtYanse;
    private EditText mEtMoshuiPinpai;
    private EditText mEtMoshuiYanse;
    private TextView mTvAdd;
    private RadioGroup rg;
    /**
     * Backing list of the batch adapter, with one AddPenBean per row. When the user has a vip
     * value, the last entry is a marker row whose xinghao holds the marker text. addMore loops to
     * size - 1 so that this row is never posted.
     */
    ArrayList<AddPenBean> addPenBeans = new ArrayList<>();
    /**
     * Suggestion popups anchored to the brand and ink brand fields. They are created in initDialog
     * and refilled from LitePal each time their field gains focus while empty.
     */
    AttachListPopupView pinpaiDialog;
    AttachListPopupView moshuiDialog;
    private CommonAdapter<AddPenBean> mAdapter;
    private TextView tvAddNumber;
    private TipDialog mTipDialog;
    private LinearLayout llXinghao;
    private LinearLayout llMoshui;
    private RecyclerView recyclerView;


    /**
     * Shared by all five single-mode fields. Any edit closes the open suggestion popups, and in
     * single mode it re-evaluates whether the add button may be pressed.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (pinpaiDialog.isShow()) {
                pinpaiDialog.dismiss();
            }
            if (moshuiDialog.isShow()) {
                moshuiDialog.dismiss();
            }
            // Only single mode gates the button on field contents. In batch mode the radio
            // listener keeps it enabled and validation happens on click.
            if (rg.getCheckedRadioButtonId() == R.id.rb_one) {
                checkFinish();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_pen;
    }

    /**
     * Finds the views, builds the list and mode switch, wires listeners and finally creates the
     * dialogs. The popups must exist before any text change reaches mTextWatcher.
     */
    @Override
    protected void initView() {
        super.initView();
        //设置不能滑动返回
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        setupTopColor(R.color.white);
        setTitle("添加钢笔");
        mEtPinpai = findViewById(R.id.et_pinpai);
        mEtXinghao = findViewById(R.id.et_xinghao);
        mEtYanse = findViewById(R.id.et_yanse);
        mEtMoshuiPinpai = findViewById(R.id.et_moshui_pinpai);
        mEtMoshuiYanse = findViewById(R.id.et_moshui_yanse);
        mTvAdd = findViewById(R.id.tv_add);
        rg = findViewById(R.id.rg);
        tvAddNumber = findViewById(R.id.tv_add_number);
        llXinghao = findViewById(R.id.ll_xinghao);
        llMoshui = findViewById(R.id.ll_moshui);
        recyclerView = findViewById(R.id.recycler_view);
        initRecyclerView();

        // Switching mode swaps the single-pen fields for the row list. The brand field stays
        // visible in both modes because batch rows share it.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_one:
                    llMoshui.setVisibility(View.VISIBLE);
                    llXinghao.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    checkFinish();
                    break;
                case R.id.rb_more:
                    llMoshui.setVisibility(View.GONE);
                    llXinghao.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Batch mode enables the button unconditionally. Missing fields are reported
                    // per row by addOne/addMore with a warning toast.
                    mTvAdd.setTextColor(getResources().getColor(R.color.white));
                    mTvAdd.setBackgroundResource(R.drawable.btn_bg_green);
                    mTvAdd.setClickable(true);
                    break;
            }
        });


        mEtPinpai.addTextChangedListener(mTextWatcher);
        mEtXinghao.addTextChangedListener(mTextWatcher);
        mEtYanse.addTextChangedListener(mTextWatcher);
        mEtMoshuiPinpai.addTextChangedListener(mTextWatcher);
        mEtMoshuiYanse.addTextChangedListener(mTextWatcher);
        // Acts only when the field gains focus and is empty. It loads saved brand names newest
        // first (id desc) and shows them, and an empty table means no popup.
        mEtPinpai.setOnFocusChangeListener((view, b) -> {
            if (!b) return;
            if (TextUtils.isEmpty(mEtPinpai.getText().toString())) {
                List<PenPinpaiBean> list = LitePal.order("id desc").find(PenPinpaiBean.class);
                if (list.size() == 0) {
                    return;
                }
                String[] arr = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    arr[i] = list.get(i).getName();
                }
                pinpaiDialog.setStringData(arr, null);
                pinpaiDialog.show();
            }
        });
        // Same suggestion flow as the brand field, but reads the saved ink brand names into
        // moshuiDialog.
        mEtMoshuiPinpai.setOnFocusChangeListener((view, b) -> {
            if (!b) return;
            if (TextUtils.isEmpty(mEtMoshuiPinpai.getText().toString())) {
                List<MoPinpaiBean> list = LitePal.order("id desc").find(MoPinpaiBean.class);
                if (list.size() == 0) {
                    return;
                }
                String[] arr = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    arr[i] = list.get(i).getName();
                }
                moshuiDialog.setStringData(arr, null);
                moshuiDialog.show();
            }
        });
        // Routes the click by mode: single mode calls add(), and batch mode calls addOne() when
        // vip is null and addMore() otherwise.
        mTvAdd.setOnClickListener(view -> {
            closeKeyboard(view);

            if (rg.getCheckedRadioButtonId() == R.id.rb_one) {
                add();
            } else {
                //更多
                if (MyApp.userInfoBean.getVip() == null) {
                    //单次添加
                    addOne();
                } else {
                    addMore();
                }
            }
        });
        // Starts disabled. checkFinish or switching to batch mode is what turns it on.
        mTvAdd.setClickable(false);

        // The click runs after initDialog has assigned mTipDialog, so the lambda sees the created
        // dialog.
        setIvRightClick(view -> new XPopup.Builder(mContext).asCustom(mTipDialog).show());

        // The back icon goes through the same unsaved-input check as the system back key.
        mIvBack.setOnClickListener(view -> {
            checkEdit();
        });
        initDialog();
    }

    /**
     * Batch submit used when the user has no vip value. It requires the shared brand, then builds
     * a JSONArray from the list. It stops at the first missing model, nib/appearance colour or ink
     * brand, in that order, and ink colour is copied without a check.
     */
    private void addOne() {
        String pinpai = mEtPinpai.getText().toString();
        if (TextUtils.isEmpty(pinpai)) {
            ToastUtil.showWarning("请输入品牌");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        // -1 means no row failed. Otherwise it holds the loop position that failed, which is used
        // to scroll the list there.
        int index = -1;
        for (int i = 0; i < addPenBeans.size(); i++) {
            AddPenBean addPenBean = addPenBeans.get(0);
            PenBean bean = new PenBean();
            bean.setBrand(pinpai);
            String xinghao = addPenBean.xinghao;
            if (TextUtils.isEmpty(xinghao)) {
                ToastUtil.showWarning("请输入型号");
                index = i;
                break;
            } else {
                bean.setType(xinghao);
            }
            String yanse = addPenBean.bijian;
            if (TextUtils.isEmpty(yanse)) {
                ToastUtil.showWarning("请输入笔尖及外观色");
                index = i;
                break;
            } else {
                bean.setColor(yanse);
            }

            bean.setInk_color(addPenBean.moYanse);
            String moshui = addPenBean.moshui;
            if (TextUtils.isEmpty(moshui)) {
                ToastUtil.showWarning("请输入墨水品牌");
                index = i;
                break;
            } else {
                bean.setInk_type(moshui);
            }

            // Gson output is reparsed into a JSONObject so it can go into the org.json array. A
            // parse failure is only logged and that pen is left out of the array.
            try {
                JSONObject jObj = new JSONObject(new Gson().toJson(bean));
                jsonArray.put(jObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Any validation failure aborts before the network call, so nothing is posted for the
        // batch.
        if (index >= 0) {
            mRecyclerView.smoothScrollToPosition(index);
            return;
        }

        HttpUtils.addPen(jsonArray, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                ToastUtil.showImageToast("添加完成", R.mipmap.ic_ok_white);
                EventBusUtils.post(new EventBusBean(EventCode.UPDATE_PEN_LIST));

                PenPinpaiBean penPinpaiBean = new PenPinpaiBean();
                penPinpaiBean.setName(pinpai);

                //tvAddNumber update
                int addNumber = Integer.parseInt(tvAddNumber.getText().toString());
                addNumber = addNumber + addPenBeans.size();
                tvAddNumber.setText("" + addNumber);

                // Saves the brand only when the freshly loaded table does not already contain an
                // equal bean. This table is what the brand suggestion popup reads.
                if (!LitePal.order("id desc").find(PenPinpaiBean.class).contains(penPinpaiBean)) {
                    penPinpaiBean.save();
                }
                // The table is re-read on each pass, so an ink brand saved earlier in the loop is
                // seen by the contains check of later rows.
                for (int i = 0; i < addPenBeans.size(); i++) {
                    AddPenBean addPenBean = addPenBeans.get(i);
                    MoPinpaiBean moPinpaiBean = new MoPinpaiBean();
                    moPinpaiBean.setName(addPenBean.getMoshui());
                    if (!LitePal.order("id desc").find(MoPinpaiBean.class).contains(moPinpaiBean)) {
                        moPinpaiBean.save();
                    }
                }

                // Resets the form for the next batch: the brand is cleared, the list is rebuilt
                // with one empty row, and the marker row is re-added when vip is set.
                mEtPinpai.setText("");
                addPenBeans.clear();
                addPenBeans.add(new AddPenBean());
                if (MyApp.userInfoBean.getVip()!=null) {
                    AddPenBean add10Num = new AddPenBean();
                    add10Num.setXinghao("添加钢笔10按照看到的");
                    addPenBeans.add(add10Num);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {
                // On failure the entered rows are kept. When vip is set, a marker row is appended.
                if (MyApp.userInfoBean.getVip()!=null){
                    AddPenBean add10Num = new AddPenBean();
                    add10Num.setXinghao("添加钢笔10按照看到的");
                    addPenBeans.add(add10Num);
                }
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    /**
     * Routes through checkEdit instead of closing, so that typed but unsent input triggers a
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        checkEdit();
    }

    /**
     * In single mode it finishes only when all five fields are empty. In batch mode a filled brand
     * always prompts, and otherwise the rows are scanned, skipping the marker row.
     */
    private void checkEdit() {
        if (rg.getCheckedRadioButtonId() == R.id.rb_one) {
            //正常
            if (TextUtils.isEmpty(mEtPinpai.getText().toString()) && TextUtils.isEmpty(mEtXinghao.getText().toString()) && TextUtils.isEmpty(mEtYanse.getText().toString()) && TextUtils.isEmpty(mEtMoshuiPinpai.getText().toString()) && TextUtils.isEmpty(mEtMoshuiYanse.getText().toString())) {
                finish();
            } else {
                showTipsDialog();
            }
        } else {
            //更多，考察品牌/型号是否填了。 直接比较适当
            boolean needTips = false;
            if (TextUtils.isEmpty(mEtPinpai.getText().toString())) {
                for (int i = 0; i < addPenBeans.size(); i++) {
                    AddPenBean addPenBean = addPenBeans.get(i);
                    // xinghao starts as an empty string, so equals is called on a string. Rows
                    // carrying the marker text count as untouched.
                    if (addPenBean.xinghao.equals("添加钢笔10按照看到的")) {
                        //未有改动
                    } else {
                        // Any filled field triggers the prompt. For example, a row with only ink
                        // colour typed sets needTips and stops the scan.
                        if (!TextUtils.isEmpty(addPenBean.bijian) || !TextUtils.isEmpty(addPenBean.xinghao) || !TextUtils.isEmpty(addPenBean.moshui) || !TextUtils.isEmpty(addPenBean.moYanse)) {
                            needTips = true;
                            break;
                        }
                    }
                }
                if (needTips) {
                    showTipsDialog();
                } else {
                    finish();
                }
            } else {
                showTipsDialog();
            }
        }
    }

    /**
     * Confirming finishes the activity. Cancelling leaves everything as typed.
     */
    private void showTipsDialog() {
        new XPopup.Builder(mContext).asConfirm("提示", "退出后未提交的数据将不会被保存，是否退出？", new OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Text of one batch row, kept in sync by the row's watchers so that values survive rebinding.
     * The brand of a batch comes from mEtPinpai, not from this class. xinghao defaults to "" while
     * the other fields start null, which TextUtils.isEmpty treats as empty.
     */
    class AddPenBean {
        private String pinpai;
        private String xinghao = "";
        private String bijian;
        private String moshui;
        private String moYanse;

        public String getPinpai() {
            return pinpai;
        }

        public void setPinpai(String pinpai) {
            this.pinpai = pinpai;
        }

        public String getXinghao() {
            return xinghao;
        }

        public void setXinghao(String xinghao) {
            this.xinghao = xinghao;
        }

        public String getBijian() {
            return bijian;
        }

        public void setBijian(String bijian) {
            this.bijian = bijian;
        }

        public String getMoshui() {
            return moshui;
        }

        public void setMoshui(String moshui) {
            this.moshui = moshui;
        }

        public String getMoYanse() {
            return moYanse;
        }

        public void setMoYanse(String moYanse) {
            this.moYanse = moYanse;
        }
    }


    /**
     * Seeds the list with one empty row, plus the marker row when vip is set. It then attaches the
     * adapter and swipe-to-remove.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        addPenBeans.add(new AddPenBean());
        if (MyApp.userInfoBean.getVip()!=null) {
            AddPenBean add10Num = new AddPenBean();
            add10Num.setXinghao("添加钢笔10按照看到的");
            addPenBeans.add(add10Num);
        }

        mAdapter = new CommonAdapter<AddPenBean>(mContext, R.layout.item_add_pen, addPenBeans) {
            @Override
            protected void convert(ViewHolder viewHolder, AddPenBean addPenBean, int position) {
                // Each bind adds fresh TextWatchers that write into this row's bean. Keeping the
                // holder out of recycling stops a reused view from carrying watchers that write
                // into a different row's bean.
                viewHolder.setIsRecyclable(false);
                EditText etXinghao = viewHolder.getConvertView().findViewById(R.id.et_xinghao);
                EditText etYanse = viewHolder.getConvertView().findViewById(R.id.et_yanse);
                EditText etMoshuiPinpai = viewHolder.getConvertView().findViewById(R.id.et_moshui_pinpai);
                EditText etMoYanse = viewHolder.getConvertView().findViewById(R.id.et_moshui_yanse);
                // The marker row shows only the add icon and hides the input fields.
                if ("添加钢笔10按照看到的".equals(addPenBean.xinghao)) {
                    viewHolder.getView(R.id.iv_add).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.ll_add).setVisibility(View.GONE);
                    viewHolder.getView(R.id.iv_add).setOnClickListener(view -> {
                        // Inserts the new empty row just before the marker row. For example, [row,
                        // marker] with size 2 gets the insert at index 1, giving [row, new,
                        // marker].
                        addPenBeans.add(addPenBeans.size() - 1, new AddPenBean());
                        notifyDataSetChanged();
                        mRecyclerView.smoothScrollToPosition(addPenBeans.size());
                    });
                } else {
                    // Each real row gets its own popup anchored to its ink brand field, so a
                    // selection fills that row only.
                    AttachListPopupView attachListPopupView = new XPopup.Builder(mContext).atView(etMoshuiPinpai).hasShadowBg(false).isRequestFocus(false).asAttachList(new String[]{}, null, new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            etMoshuiPinpai.setText(text);
                        }
                    });
                    viewHolder.getView(R.id.iv_add).setVisibility(View.GONE);
                    viewHolder.getView(R.id.ll_add).setVisibility(View.VISIBLE);

                    // Each watcher copies the field's text into the bean after every change.
                    // Submit and checkEdit read the bean, not the views.
                    etXinghao.addTextChangedListener(new MyWatch() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            addPenBean.xinghao = editable.toString();
                        }
                    });
                    etYanse.addTextChangedListener(new MyWatch() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            addPenBean.bijian = editable.toString();
                        }
                    });
                    etMoshuiPinpai.addTextChangedListener(new MyWatch() {
                        @Override
                        public void afterTextChanged(Editable s) {
                            if (attachListPopupView.isShow()) {
                                attachListPopupView.dismiss();
                            }
                            addPenBean.moshui = s.toString();
                        }
                    });
                    // Same empty-field focus rule as the top ink brand field, filling this row's
                    // popup from the saved ink brands.
                    etMoshuiPinpai.setOnFocusChangeListener((view, b) -> {
                        if (!b) return;
                        if (TextUtils.isEmpty(etMoshuiPinpai.getText().toString())) {
                            List<MoPinpaiBean> list = LitePal.order("id desc").find(MoPinpaiBean.class);
                            if (list.size() == 0) {
                                return;
                            }
                            String[] arr = new String[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                arr[i] = list.get(i).getName();
                            }
                            attachListPopupView.setStringData(arr, null);
                            attachListPopupView.show();
                        }
                    });
                    etMoYanse.addTextChangedListener(new MyWatch() {
                        @Override
                        public void afterTextChanged(Editable editable) {
                            addPenBean.moYanse = editable.toString();
                        }
                    });
                    // Text is restored after the watchers are attached. Each setText fires its
                    // watcher, which writes the same value back into the bean, with null turning
                    // into an empty string.
                    etMoshuiPinpai.setText(addPenBean.moshui);
                    etXinghao.setText(addPenBean.xinghao);
                    etYanse.setText(addPenBean.bijian);
                    etMoYanse.setText(addPenBean.moYanse);

                }
            }


        };
        recyclerView.setAdapter(mAdapter);
        // Swipe removal: the last position (the marker row, or the only row) is not removed. A
        // full refresh redraws the swiped view instead. For example, with size 3, swiping position
        // 2 restores it, while swiping position 0 removes that row.
        MyItemTouchHelperCallback callback = new MyItemTouchHelperCallback(new ItemTouchMoveListener() {

            @Override
            public boolean onItemRemove(int position) {
                LogUtils.e("删除");
                if (addPenBeans.size() - 1 == position) {//最后一个，不能移除
                    mAdapter.notifyDataSetChanged();
                } else {
                    addPenBeans.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
                return false;
            }

            // Drag does not reorder the list here, and the positions in addPenBeans stay
            // unchanged.
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                return false;
            }
        });

        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
    }

    /**
     * The popups do not request focus, so the anchored EditText keeps focus and typing continues
     * while suggestions show. A selection writes the chosen name into the field, which fires the
     * text watcher.
     */
    private void initDialog() {
        mTipDialog = new TipDialog(mContext);
        pinpaiDialog = new XPopup.Builder(mContext).atView(mEtPinpai).isLightStatusBar(true).hasShadowBg(false).isRequestFocus(false).asAttachList(new String[]{}, null, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                mEtPinpai.setText(text);
            }
        });
        moshuiDialog = new XPopup.Builder(mContext).atView(mEtMoshuiPinpai).isLightStatusBar(true).hasShadowBg(false).isRequestFocus(false).asAttachList(new String[]{}, null, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                mEtMoshuiPinpai.setText(text);
            }
        });
    }

    /**
     * Batch submit used when the user has a vip value. It runs the same validation as addOne over
     * the real rows only, stopping at the first missing field. For example, with 3 rows plus the
     * marker row (size 4), i runs 0 to 2.
     */
    private void addMore() {
        String pinpai = mEtPinpai.getText().toString();
        if (TextUtils.isEmpty(pinpai)) {
            ToastUtil.showWarning("请输入品牌");
            return;
        }
        JSONArray jsonArray = new JSONArray();
        int index = -1;
        for (int i = 0; i < addPenBeans.size() - 1; i++) {
            AddPenBean addPenBean = addPenBeans.get(i);
            PenBean bean = new PenBean();
            bean.setBrand(pinpai);
            String xinghao = addPenBean.xinghao;
            if (TextUtils.isEmpty(xinghao)) {
                ToastUtil.showWarning("请输入型号");
                index = i;
                break;
            } else {
                bean.setType(xinghao);
            }
            String yanse = addPenBean.bijian;
            if (TextUtils.isEmpty(yanse)) {
                ToastUtil.showWarning("请输入笔尖及外观色");
                index = i;
                break;
            } else {
                bean.setColor(yanse);
            }

            bean.setInk_color(addPenBean.moYanse);
            String moshui = addPenBean.moshui;
            if (TextUtils.isEmpty(moshui)) {
                ToastUtil.showWarning("请输入墨水品牌");
                index = i;
                break;
            } else {
                bean.setInk_type(moshui);
            }

            try {
                JSONObject jObj = new JSONObject(new Gson().toJson(bean));
                jsonArray.put(jObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (index >= 0) {
            mRecyclerView.smoothScrollToPosition(index);
            return;
        }
        // The marker row is removed before posting. With size 4 it is removed at index 3, the size
        // drops to 3, and notifyItemRemoved(3) addresses the removed row.
        addPenBeans.remove(addPenBeans.size() - 1);
        mAdapter.notifyItemRemoved(addPenBeans.size());
        HttpUtils.addPen(jsonArray, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                ToastUtil.showImageToast("添加完成", R.mipmap.ic_ok_white);
                EventBusUtils.post(new EventBusBean(EventCode.UPDATE_PEN_LIST));

                PenPinpaiBean penPinpaiBean = new PenPinpaiBean();
                penPinpaiBean.setName(pinpai);

                //tvAddNumber update
                int addNumber = Integer.parseInt(tvAddNumber.getText().toString());
                // With the marker row already removed, size equals the number of pens posted. For
                // example, a counter of 5 plus 3 rows gives 8.
                addNumber = addNumber + addPenBeans.size();
                tvAddNumber.setText("" + addNumber);

                if (!LitePal.order("id desc").find(PenPinpaiBean.class).contains(penPinpaiBean)) {
                    penPinpaiBean.save();
                }
                // Stores each row's ink brand, re-reading the table each time so that repeated
                // names within the batch are saved once.
                for (int i = 0; i < addPenBeans.size(); i++) {
                    AddPenBean addPenBean = addPenBeans.get(i);
                    MoPinpaiBean moPinpaiBean = new MoPinpaiBean();
                    moPinpaiBean.setName(addPenBean.getMoshui());
                    if (!LitePal.order("id desc").find(MoPinpaiBean.class).contains(moPinpaiBean)) {
                        moPinpaiBean.save();
                    }
                }

                mEtPinpai.setText("");
                addPenBeans.clear();
                addPenBeans.add(new AddPenBean());
                if (MyApp.userInfoBean.getVip()!=null) {
                    AddPenBean add10Num = new AddPenBean();
                    add10Num.setXinghao("添加钢笔10按照看到的");
                    addPenBeans.add(add10Num);
                }
                mAdapter.notifyDataSetChanged();
            }

            // Puts the marker row back at the end and notifies its insertion, restoring the list
            // to its shape before submit.
            @Override
            public void onError(String msg) {
                if (MyApp.userInfoBean.getVip()!=null) {
                    AddPenBean add10Num = new AddPenBean();
                    add10Num.setXinghao("添加钢笔10按照看到的");
                    addPenBeans.add(add10Num);
                    mAdapter.notifyItemInserted(addPenBeans.size() - 1);
                }
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Single-mode submit. It does no checks of its own because the button is clickable only after
     * checkFinish sees brand, model, colour and ink brand filled. Ink colour may be empty. On
     * success it stores both names and closes the screen.
     */
    private void add() {
        JSONArray jsonArray = new JSONArray();
        PenBean bean = new PenBean();
        bean.setBrand(mEtPinpai.getText().toString());
        bean.setColor(mEtYanse.getText().toString());
        bean.setInk_color(mEtMoshuiYanse.getText().toString());
        bean.setInk_type(mEtMoshuiPinpai.getText().toString());
        bean.setType(mEtXinghao.getText().toString());
        try {
            JSONObject jObj = new JSONObject(new Gson().toJson(bean));
            jsonArray.put(jObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.addPen(jsonArray, new BaseHttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                ToastUtil.showImageToast("添加完成", R.mipmap.ic_ok_white);
                EventBusUtils.post(new EventBusBean(EventCode.UPDATE_PEN_LIST));

                PenPinpaiBean penPinpaiBean = new PenPinpaiBean();
                penPinpaiBean.setName(bean.getBrand());
                if (!LitePal.order("id desc").find(PenPinpaiBean.class).contains(penPinpaiBean)) {
                    penPinpaiBean.save();
                }
                MoPinpaiBean moPinpaiBean = new MoPinpaiBean();
                moPinpaiBean.setName(bean.getInk_type());
                if (!LitePal.order("id desc").find(MoPinpaiBean.class).contains(moPinpaiBean)) {
                    moPinpaiBean.save();
                }
                finish();
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onNetworkError() {

            }
        });

    }

    /**
     * No-op TextWatcher so that the row binders override only afterTextChanged.
     */
    class MyWatch implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Brand, model, nib/appearance colour and ink brand are required, and ink colour is not. For
     * example, with everything except ink colour filled, the button turns green and clickable.
     */
    private void checkFinish() {
        if (TextUtils.isEmpty(mEtPinpai.getText().toString()) || TextUtils.isEmpty(mEtXinghao.getText().toString()) || TextUtils.isEmpty(mEtYanse.getText().toString()) || TextUtils.isEmpty(mEtMoshuiPinpai.getText().toString())) {
            //完成按钮不能点击
            mTvAdd.setTextColor(Color.parseColor("#999999"));
            mTvAdd.setBackgroundResource(R.drawable.btn_bg_gray);
            mTvAdd.setClickable(false);
        } else {
            mTvAdd.setTextColor(getResources().getColor(R.color.white));
            mTvAdd.setBackgroundResource(R.drawable.btn_bg_green);
            mTvAdd.setClickable(true);
        }
    }
}
