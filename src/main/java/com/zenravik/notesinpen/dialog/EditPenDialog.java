/*
 * Centered popup for entering an ink brand and a colour. It works in two modes chosen by
 * isPenBrand. In the default mode the brand is required, each newly entered brand name is stored
 * with LitePal, and focusing an empty brand field pops up a list of the stored names. In pen-brand
 * mode at least one of the two fields must be filled. Confirming dismisses the popup and passes
 * both strings to the OnClick listener.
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

public class EditPenDialog extends CenterPopupView {

    private EditText mEtMoshuiPinpai;
    private EditText mEtMoshuiYanse;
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

    public EditPenDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Must be set before the popup is created: initView reads it once to choose the hint and
     * whether to attach the focus listener. The OK handler reads it again at click time.
     */
    private boolean isPenBrand = false;

    /**
     * The title setters work only after onCreate has run, because the TextViews are null until
     * initView finds them.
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
        mTvOk = findViewById(R.id.tv_ok);
        // The suggestion list is anchored under the brand field and starts empty; the focus
        // listener fills it. With isRequestFocus(false) the popup is meant to leave focus, and so
        // typing, on the field.
        moshuiDialog = new XPopup.Builder(mContext)
                .atView(mEtMoshuiPinpai)
                .hasShadowBg(false)
                .isRequestFocus(false)
                .asAttachList(new String[]{}, null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Picking a suggestion copies its text into the brand field.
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
            // Default mode needs a brand name. Pen-brand mode rejects only when both fields are
            // empty, so a colour alone passes.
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
                // Saving happens only when a listener is set. The duplicate check uses
                // List.contains, so it depends on how MoPinpaiBean defines equals.
                if (!isPenBrand) {
                    MoPinpaiBean bean = new MoPinpaiBean();
                    bean.setName(pinpai);
                    List<MoPinpaiBean> all = LitePal.findAll(MoPinpaiBean.class);
                    if (!all.contains(bean)) {
                        bean.save();
                    }
                }
                mOnClick.onClick(pinpai, yanse);
            }
        });

        // 墨水界面键盘弹出来弹窗
        if (!isPenBrand) {
            // When the brand field gains focus while empty, stored names are loaded newest id
            // first and shown as the list. With no stored names nothing appears. A field that
            // already has text never triggers the list.
            mEtMoshuiPinpai.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        if (TextUtils.isEmpty(mEtMoshuiPinpai.getText().toString())) {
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
                    }
                }
            });
        }
    }

    @Override
    protected int getMaxWidth() {
        // Caps the width at 80% of the app screen width; for example, 1080 px gives 864 px.
        return (int) (ScreenUtils.getAppScreenWidth() * 0.8);

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_edit_pen;
    }

    public interface OnClick {
        void onClick(String pinpai, String color);
    }
}
