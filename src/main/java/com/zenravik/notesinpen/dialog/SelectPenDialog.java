/*
 * Lets the user pick a pen in two steps inside a centered popup. Tapping the brand row fetches
 * brand names and attaches a list to it, and the picked brand is written into the brand text view.
 * Tapping the pen row needs that text, fetches the brand's pens and attaches a PenlistDialog. The
 * picked pen fills the detail area and is kept in selectBean. OK needs a selected pen, then
 * dismisses and hands the bean to OnClick. The brand text view serves as the stored brand, and
 * selectBean is the state the pickers share with OK.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.kproduce.roundcorners.RoundImageView;
import com.kproduce.roundcorners.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseListResponse;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.bean.home.HomeBean;
import com.zenravik.notesinpen.http.HttpUtils;

import java.util.List;

/**
 * @Description: 选择钢笔
 */
public class SelectPenDialog extends CenterPopupView {
    private Context mContext;
    private ImageView mIvClose;
    private RoundTextView mTvOk;
    private LinearLayoutCompat mLlBrand;
    private TextView mTvBrand;
    private LinearLayoutCompat mLlPen;
    private TextView mTvPen;
    private RoundImageView mIvPen;
    private LinearLayoutCompat mLlSelectPen;
    private TextView mTvPenName;
    private TextView mTvColor;
    private TextView mTvPenInk;
    /**
     * Null until a pen is picked, and set back to null when a different brand is chosen. OK stops
     * with a warning while it is null.
     */
    private HomeBean selectBean;
    private OnClick mOnClick;

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }

    public SelectPenDialog(Context context) {
        super(context);
        // Kept for Glide and for the nested XPopup builders, which need a Context after the
        // requests return.
        mContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }


    private void initView() {
        mIvClose = findViewById(R.id.iv_close);
        mTvOk = findViewById(R.id.tv_ok);
        mLlBrand = findViewById(R.id.ll_brand);
        mTvBrand = findViewById(R.id.tv_brand);
        mLlPen = findViewById(R.id.ll_pen);
        mTvPen = findViewById(R.id.tv_pen);
        mIvPen = findViewById(R.id.iv_pen);
        mLlSelectPen = findViewById(R.id.ll_select_pen);
        mTvPenName = findViewById(R.id.tv_pen_name);
        mTvColor = findViewById(R.id.tv_color);
        mTvPenInk = findViewById(R.id.tv_pen_ink);

        mLlBrand.setOnClickListener(v -> getBrand());
        mLlPen.setOnClickListener(v -> {
            // The brand is read back from its text view. Empty text means no brand has been chosen
            // yet, so no request is sent.
            String brand = mTvBrand.getText().toString();
            if (TextUtils.isEmpty(brand)) {
                ToastUtil.showWarning("请选择钢笔品牌");
                return;
            }
            getPenList(brand);
        });
        mIvClose.setOnClickListener(v -> dismiss());
        mTvOk.setOnClickListener(v -> {
            if (selectBean == null) {
                ToastUtil.showWarning("请选择钢笔");
                return;
            }
            // The popup is dismissed before selectBean is handed to the callback.
            dismiss();
            if (null != mOnClick) {
                mOnClick.onClick(selectBean);
            }
        });
    }

    /**
     * 按品牌获取钢笔列表
     */
    private void getPenList(String brand) {
        // The request is asynchronous. Each tap on the pen row sends a new request and, when it
        // succeeds, opens a new list.
        HttpUtils.getPenListByBrand(brand, new BaseHttpCallback<BaseResponse<List<HomeBean>>>() {
            @Override
            public void onResponse(BaseResponse<List<HomeBean>> response) {
                LogUtils.e(response);
                // PenlistDialog copies response.getData(), so null data would throw there.
                PenlistDialog dialog = new PenlistDialog(mContext, response.getData());
                // On a pick, the prompt text is swapped for the detail area and image, which are
                // then filled from the bean.
                dialog.setOnSelectListener((position, homeBean) -> {
                    mTvPen.setVisibility(View.GONE);
                    mLlSelectPen.setVisibility(View.VISIBLE);
                    mIvPen.setVisibility(View.VISIBLE);
                    // Brand and type are joined with no separator, so brand "A" and type "B" show
                    // as "AB".
                    mTvPenName.setText(homeBean.getBrand() + homeBean.getType());
                    mTvColor.setText(homeBean.getColor());
                    mTvPenInk.setText(homeBean.getInk_type() + " " + homeBean.getInk_color());
                    Glide.with(mContext).load(homeBean.getImg()).placeholder(R.mipmap.ic_pen_placeholder).into(mIvPen);
                    selectBean = homeBean;
                });
                // atView attaches the pen list to the pen row.
                new XPopup.Builder(mContext)
                        .atView(mLlPen)
                        .asCustom(dialog)
                        .show();
            }

            @Override
            public void onError(String e) {
                ToastUtil.showWarning(e);
            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    /**
     * 品牌列表
     */
    private void getBrand() {
        HttpUtils.getPenBrand(new BaseHttpCallback<BaseListResponse<String>>() {
            @Override
            public void onResponse(BaseListResponse<String> response) {
                // The list becomes an array for asAttachList. The null second argument means the
                // entries have no icons.
                List<String> data = response.getData();
                new XPopup.Builder(mContext)
                        .atView(mLlBrand)
                        .asAttachList(data.toArray(new String[]{}), null,
                                new com.lxj.xpopup.interfaces.OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // Choosing a different brand hides the old pen display
                                        // and drops the previous pen, so OK asks for a new one.
                                        if (!TextUtils.equals(text, mTvBrand.getText().toString())) {
                                            mTvPen.setVisibility(View.VISIBLE);
                                            mLlSelectPen.setVisibility(View.GONE);
                                            mIvPen.setVisibility(View.GONE);
                                            selectBean = null;
                                        }
                                        // The text is set even when it has not changed. Picking
                                        // the same brand again therefore keeps the current pen and
                                        // its details.
                                        mTvBrand.setText(text);
                                    }
                                })
                        .show();
            }

            @Override
            public void onError(String e) {

            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // The height is capped at 80% of the app screen width, truncated to int. A width of 1080
        // px gives 864 px.
        return (int) (ScreenUtils.getAppScreenWidth() * 0.8);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_pen;
    }

    public interface OnClick {
        void onClick(HomeBean homeBean);
    }
}
