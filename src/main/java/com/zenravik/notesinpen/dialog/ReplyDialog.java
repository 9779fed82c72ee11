/*
 * Gives a comment input bar anchored to the bottom of the activity. show clears the text box, dims
 * the activity window to half alpha, and then focuses the box and raises the soft keyboard after a
 * short delay. Send rejects empty text with a toast. Otherwise it dismisses and passes the stored
 * id and pid, plus the text, to OnClick. Dismissal restores full alpha. id, pid and the callback
 * are read only when send is tapped, so they must be set before then.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;

/**
 * @Description: 评论回复dialog
 */
public class ReplyDialog extends PopupWindow {
    private Context mContext;
    private View mRootView;
    private TextView mTvSend;
    private EditText mEtReply;
    private OnClick mOnClick;
    /**
     * These are passed back unchanged to OnClick and stay null if never set.
     */
    String id, pid;

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setOnClick(OnClick onClick) {
        mOnClick = onClick;
    }

    public ReplyDialog(Context context) {
        super(context);
        mContext = context;
        init();
        initView();
    }


    private void init() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_reply, null);
        setContentView(mRootView);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setFocusable(true);
        // MATCH_PARENT width lets the input bar span the whole window.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnDismissListener(() -> {
            if (mContext instanceof AppCompatActivity) {
                Window window = ((AppCompatActivity) mContext).getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.alpha = 1.0f;
                window.setAttributes(lp);
            }
        });
        getContentView().setOnKeyListener(new View.OnKeyListener() { //监听返回键
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The key action is not checked, so both the down and the up event of the back key
                // lead here. Returning true consumes the event.
                if (KeyEvent.KEYCODE_BACK == i) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

    }

    private void initView() {
        mTvSend = mRootView.findViewById(R.id.tv_send);
        mEtReply = mRootView.findViewById(R.id.et_reply);
        mTvSend.setOnClickListener(v -> {
            String content = mEtReply.getText().toString();
            // TextUtils.isEmpty is false for whitespace-only text, so such text is still sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("请输入内容");
                return;
            }
            // The popup is dismissed before the callback runs, so it is already closing when
            // OnClick receives the content.
            dismiss();
            if (null != mOnClick) {
                mOnClick.onClick(id, pid, content);
            }
        });
    }


    public void show() {
        // Clears any earlier draft so each show starts empty. The hint set by show(String) is left
        // as it is.
        mEtReply.setText("");
        Window window = ((AppCompatActivity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
        showAtLocation(((AppCompatActivity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        showSoft(mEtReply);//显示输入法
    }

    /**
     * A null or empty name clears the hint. Otherwise the hint is the reply prefix plus the name
     * and a colon, so name "A" gives "回复A:".
     */
    public void show(String name) {
        if (TextUtils.isEmpty(name)) {
            mEtReply.setHint("");
        } else {
            mEtReply.setHint("回复" + name + ":");
        }
        show();
    }

    //延时后聚焦输入框并显示输入法
    private void showSoft(final EditText text) {
        // new Handler() binds to the calling thread's Looper, so show must run on a thread that
        // has one. The runnable runs 100 ms later, after showAtLocation has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                text.setFocusable(true);
                text.setFocusableInTouchMode(true);
                text.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Flags 0 asks the input method to show with no extra options.
                inputManager.showSoftInput(text, 0);
            }

        }, 100);
    }

    public interface OnClick {
        void onClick(String id, String pid, String content);
    }
}
