/*
 * Shows the string given at construction in a centered popup built from the link layout. The close
 * icon is the only control wired here, and it dismisses the popup.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenravik.notesinpen.R;

public class LinkDialog extends CenterPopupView {
    private String content;
    private TextView tvContent;

    public LinkDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(c -> dismiss());
        tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_link;
    }
}
