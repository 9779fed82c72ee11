/*
 * Shows the push-tips layout as a centered popup with the text it has in XML. The confirm button
 * and the close icon both dismiss it.
 */
package com.zenravik.notesinpen.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenravik.notesinpen.R;

public class PushTipsDialog extends CenterPopupView {
    public PushTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_ok).setOnClickListener(c -> dismiss());
        findViewById(R.id.iv_close).setOnClickListener(c -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_push_tips;
    }
}
