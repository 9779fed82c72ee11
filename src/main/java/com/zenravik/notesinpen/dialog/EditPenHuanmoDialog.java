/*
 * Centered popup for an ink change. It takes an ink brand, a colour and a total, and confirms
 * through an OnClick listener that receives all three strings. Like EditPenDialog, its default
 * mode requires a brand, stores new brand names with LitePal and suggests stored names when the
 * empty brand field gains focus. Pen-brand mode instead accepts either field. Here the suggestion
 * check runs 100 ms after focus arrives, and the total field is passed through without any checks.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.kproduce.roundcorners.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.bean.sql.MoPinpaiBean;

import java.util.List;

import org.litepal.LitePal;

public class EditPenHuanmoDialog extends CenterPopupView {

    private EditText mEtMoshuiPinpai;
    private EditText mEtMoshuiYanse;
    private EditText mEtMoshuiTotal;
    private ImageView mIvClose;
    private RoundTextView mTvOk;
    private TextView mTvTitle;
    private TextView mTvTitle2;
    private TextView mTvTitle3;
    private OnClick mOnClick;

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }

    private Context mContext;

    public EditPenHuanmoDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Read once in initView for the hint and the focus listener, so it must be set before the
     * popup is created. The OK handler rereads it at click time.
     */
    private boolean isPenBrand = false;

    /**
     * These setters need onCreate to have run first; until then the title views are null.
     */
    public void setTitle(String str) {
        mTvTitle.setText(str);
    }

    public void setTitle2(String str) {
        mTvTitle2.setText(str);
    }

    public void setTitle3(String str) {
        mTvTitle3.setText(str);
    }

    public void setIsPenBrand(boolean isPenBrand) {
        this.isPenBrand = isPenBrand;
    }



    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    AttachListPopupView moshuiDialog;

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitle2 = findViewById(R.id.tv_title_2);
        mTvTitle3 = findViewById(R.id.tv_title_3);
        mIvClose = findViewById(R.id.iv_close);
        mEtMoshuiPinpai = findViewById(R.id.et_moshui_pinpai);
        mEtMoshuiYanse = findViewById(R.id.et_moshui_yanse);
        mEtMoshuiTotal = findViewById(R.id.et_moshui_total);
        mTvOk = findViewById(R.id.tv_ok);
        // The suggestion list is anchored to the brand field with no shadow and without taking
        // focus, and starts with no entries.
        moshuiDialog = new XPopup.Builder(mContext)
                .atView(mEtMoshuiPinpai)
                .hasShadowBg(false)
                .isRequestFocus(false)
                .asAttachList(new String[]{}, null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Choosing an entry overwrites the brand field with that name.
                                mEtMoshuiPinpai.setText(text);
                            }
                        });

        mIvClose.setOnClickListener(view -> {
            dismiss();
        });
        if (!isPenBrand) {
            mEtMoshuiPinpai.setHint("必填");
        } else {
            mEtMoshuiPinpai.setHint("选填");
        }
        mTvOk.setOnClickListener(view -> {
            String pinpai = mEtMoshuiPinpai.getText().toString();
            String yanse = mEtMoshuiYanse.getText().toString();
            // The total is not validated, so an empty string can reach the listener.
            String total = mEtMoshuiTotal.getText().toString();
            // Default mode rejects an empty brand. Pen-brand mode rejects only when brand and
            // colour are both empty.
            if (!isPenBrand) {
                if (TextUtils.isEmpty(pinpai)) {
                    ToastUtil.showWarning("请输入墨水品牌型号");
                    return;
                }
            } else {
                if (TextUtils.isEmpty(pinpai) && TextUtils.isEmpty(yanse)) {
                    ToastUtil.showWarning("必须填入一项");
                    return;
                }
            }

            dismiss();
            if (mOnClick != null) {
                // New brand names are stored only in default mode and only when a listener is set.
                // Duplicates are detected through List.contains and therefore through
                // MoPinpaiBean's equals.
                if (!isPenBrand) {
                    MoPinpaiBean bean = new MoPinpaiBean();
                    bean.setName(pinpai);
                    List<MoPinpaiBean> all = LitePal.findAll(MoPinpaiBean.class);
                    if (!all.contains(bean)) {
                        bean.save();
                    }
                }

                mOnClick.onClick(pinpai, yanse, total);
            }
        });

        // 墨水界面键盘弹出来弹窗
        if (!isPenBrand) {
            mEtMoshuiPinpai.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        // The emptiness test runs on the field's message queue 100 ms after focus
                        // arrives, so it sees the text as it is then. If the field has text by
                        // that moment, no list appears.
                        mEtMoshuiPinpai.postDelayed(()->{
                            if (TextUtils.isEmpty(mEtMoshuiPinpai.getText().toString())) {
                                // Loads stored names with the highest id first and returns early
                                // when there are none.
                                List<MoPinpaiBean> all = LitePal.order("id desc").find(MoPinpaiBean.class);
                                if (all.size() == 0) {
                                    return;
                                }
                                String[] arr = new String[all.size()];
                                for (int i = 0; i < all.size(); i++) {
                                    arr[i] = all.get(i).getName();
                                }
                                moshuiDialog.setStringData(arr, null);
                                moshuiDialog.show();
                            }
                        },100);
                    }
                }
            });
        }
    }

    @Override
    protected int getMaxWidth() {
        // Limits the width to 80% of the app screen width; for example, 1080 px yields 864 px.
        return (int) (ScreenUtils.getAppScreenWidth() * 0.8);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit_pen_huanmo;
    }

    public interface OnClick {
        void onClick(String pinpai, String color,String total);
    }
}
