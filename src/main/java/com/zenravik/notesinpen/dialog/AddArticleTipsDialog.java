/*
 * Shows a centered tip popup built from the dialog_push_tips2 layout. It optionally replaces the
 * layout's body text with a caller-supplied string. The OK button and the close icon both just
 * dismiss it.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kproduce.roundcorners.RoundTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.zenravik.notesinpen.R;

public class AddArticleTipsDialog extends CenterPopupView {

    private String content;

    public AddArticleTipsDialog(@NonNull Context context) {
        super(context);
    }

    public AddArticleTipsDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Both the OK button and the close icon end in a plain dismiss, so the popup returns no
        // result to its caller.
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
        });
        // These view fields are assigned only here, once the popup has created its content view.
        // They stay null before that.
        tvTitle = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        line = findViewById(R.id.line);
        tvContent = findViewById(R.id.tv_content);
        tvAlert = findViewById(R.id.tv_alert);
        tvSs = findViewById(R.id.tv_ss);
        tvOk = findViewById(R.id.tv_ok);
        // Without a content string the layout's own rules stay.
        if (content != null) {
            tvContent.setText(content);
        }
    }

    private TextView tvTitle;
    private ImageView ivClose;
    private View line;
    private TextView tvContent;
    private TextView tvAlert;
    private TextView tvSs;
    private RoundTextView tvOk;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_push_tips2;
    }
}
