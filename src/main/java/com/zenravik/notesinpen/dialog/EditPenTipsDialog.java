/*
 * Shows a centered notice popup that reuses the push-tips layout. onCreate hides two of that
 * layout's text views, puts the constructor's text in the body, and sets a fixed title and confirm
 * label. The confirm button and the close icon both dismiss it.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kproduce.roundcorners.RoundTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenravik.notesinpen.R;

public class EditPenTipsDialog extends CenterPopupView {
    private ImageView ivClose;
    private View line;
    private TextView tvAlert, tvSs, tvTitle, tvContent;
    private RoundTextView tvOk;
    private String content;

    /**
     * With this constructor, content is never assigned, so onCreate passes null to the body view.
     */
    public EditPenTipsDialog(Context context) {
        super(context);
    }

    public EditPenTipsDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_ok).setOnClickListener(c -> dismiss());
        findViewById(R.id.iv_close).setOnClickListener(c -> dismiss());
        tvTitle = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        line = findViewById(R.id.line);
        tvContent = findViewById(R.id.tv_content);
        tvAlert = findViewById(R.id.tv_alert);
        tvSs = findViewById(R.id.tv_ss);
        tvOk = findViewById(R.id.tv_ok);
        // These two views belong to the shared layout and are hidden so that only the title, body
        // and button show.
        tvAlert.setVisibility(View.GONE);
        tvSs.setVisibility(View.GONE);
        tvContent.setText(content);
        tvTitle.setText("提示");
        tvOk.setText("确定");
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_push_tips;
    }
}
