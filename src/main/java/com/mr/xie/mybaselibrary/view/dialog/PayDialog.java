/*
 * Offers the wx and alipay payment choices in a full-width popup, with an optional title, a cancel
 * row and a balance checkbox whose tail is drawn in red. Picking either choice dismisses the popup
 * and then calls the matching listener method. The caller can read isCheckBalance in that callback
 * to learn whether the box was ticked. The popup is displayed through PopupWindow's inherited show
 * methods, and the dismiss listener only resets the host window's alpha to 1.
 */
package com.mr.xie.mybaselibrary.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mr.xie.mybaselibrary.R;
import com.mr.xie.mybaselibrary.view.IconTextView;

/**
 * <pre>
 *     desc : 支付选择
 * </pre>
 */
public class PayDialog extends PopupWindow {

    private Context mContext;

    private View mRootView;

    private TextView mTvTitle;
    private TextView mTvCancel;

    private IconTextView mItvWx;
    private IconTextView mItvAlipay;
    private CheckBox mCbBalance;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PayDialog(Context context) {
        super(context);

        mContext = context;

        init();
        // init must run first: initView looks up views inside the root that init inflates.
        initView();
    }

    private void init() {

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay, null);
        setContentView(mRootView);

        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.ANIM);

        // Acts only when the context is an AppCompatActivity, and sets alpha to 1 whether or not
        // the window was dimmed.
        setOnDismissListener(() -> {
            if (mContext instanceof AppCompatActivity) {
                Window window = ((AppCompatActivity) mContext).getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
            }
        });
    }

    private void initView(){

        mTvTitle = mRootView.findViewById(R.id.tv_title);
        mItvWx = mRootView.findViewById(R.id.itv_wx);
        mItvAlipay = mRootView.findViewById(R.id.itv_alipay);
        mCbBalance = mRootView.findViewById(R.id.cb_balance);

        mTvCancel = mRootView.findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener((v) -> {dismiss();});

        mItvWx.setOnClickListener((v) -> {

            // dismiss runs before the callback, so a tap closes the popup even when no listener is
            // set.
            dismiss();
            if (onItemClickListener!=null){
                onItemClickListener.onWxClick();
            }
        });

        mItvAlipay.setOnClickListener((v)->{

            dismiss();
            if (onItemClickListener != null) {
                onItemClickListener.onAlipayClick();
            }
        });
    }

    /**
     * Reads the checkbox at call time; the view keeps its state after dismissal, so the click
     * callbacks can still read it.
     */
    public boolean isCheckBalance(){
        return mCbBalance.isChecked();
    }

    public void setBalance(double balance){

        // The balance uses Java's default double formatting, so a balance of 10 prints as "10.0".
        String text = "优先使用余额支付，当前余额："+balance;

        // Colours the text from character index 13 to its end, a range that includes the appended
        // balance digits.
        mCbBalance.setText(getSpannabelString(text,13,text.length(), Color.parseColor("#ff0000")));
    }

    private SpannableString getSpannabelString(String str, int start, int end, int color){
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Text later inserted at either edge does not take the colour; start and end must lie
        // within str, or setSpan throws.
        spannableString.setSpan(span,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public void hasWX(boolean hasWx){
        // GONE drops the wx row from the layout, leaving alipay as the only choice.
        mItvWx.setVisibility(hasWx?View.VISIBLE:View.GONE);
    }

    public void setTitle(String title){
        mTvTitle.setText(title);
    }

    public void isHasCancel(boolean can){
        mTvCancel.setVisibility(can?View.VISIBLE:View.GONE);
    }

    public void isHasTitle(boolean has){
        mTvTitle.setVisibility(has?View.VISIBLE:View.GONE);
    }

    public interface OnItemClickListener{
        void onWxClick();
        void onAlipayClick();
    }
}
