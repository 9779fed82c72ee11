/*
 * Bottom sheet for writing a reply. It opens with the keyboard up and an optional "reply to" hint,
 * and can be prefilled with earlier text. Sending non-empty text passes id, pid and the text to
 * the OnChangeState listener, clears the field and dismisses. Every dismissal then reports the
 * field's current text through onDismiss.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.R;

public class AddCommentDialog extends BottomPopupView {

    private EditText mEtReply;
    private TextView mTvSend;
    /**
     * id and pid are not read here; they are handed back unchanged in onClick so the caller knows
     * which item the reply targets.
     */
    String nick,comment,id,pid;

    private OnChangeState mOnClick;

    public void setOnClick(OnChangeState onClick) {
        mOnClick = onClick;
    }

    public AddCommentDialog(@NonNull Context context,
                            String id, String pid, String nick, String comment) {
        super(context);
        this.id=id;
        this.pid=pid;
        this.nick=nick;
        this.comment=comment;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_reply;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mTvSend = findViewById(R.id.tv_send);
        mEtReply = findViewById(R.id.et_reply);
        showSoftInput(mEtReply);
        if (TextUtils.isEmpty(nick)) {
            mEtReply.setHint("");
        } else {
            // For example, nick "Tom" gives the hint "回复Tom:".
            mEtReply.setHint("回复" + nick + ":");
        }
        // Prefills the field, which lets a caller restore text that an earlier onDismiss handed
        // back.
        mEtReply.setText(comment);

        mTvSend.setOnClickListener(v -> {
            String text = mEtReply.getText().toString();
            // Empty text only shows a toast; the popup stays open and no callback fires.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showToast("请输入内容");
                return;
            }
            KeyboardUtils.hideSoftInput(mEtReply);
            if (mOnClick != null) {
                mOnClick.onClick(id, pid, text);
            }
            // Clearing before dismiss means that onDismiss receives an empty string after a
            // successful send. Closing the sheet any other way hands back the unsent text instead.
            mEtReply.setText("");
            dismiss();
        });
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        if (mOnClick != null) {
            mOnClick.onDismiss(mEtReply.getText().toString());
        }
        // Hides the keyboard on every close path, not only after sending.
        KeyboardUtils.hideSoftInput(getRootView());
    }

    public interface OnChangeState {
        void onClick(String id, String pid, String content);
        void onDismiss(String content);
    }
}
