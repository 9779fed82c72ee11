package com.zenravik.notesinpen.dialog;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.zenravik.notesinpen.R;

/**
 * Static help popup of the add-pen screen whose text comes entirely from its layout; the close
 * icon dismisses it.
 */
public class TipDialog extends CenterPopupView {
    public TipDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // iv_close must exist in dialog_tip; otherwise findViewById returns null and this line
        // throws when the popup is created.
        findViewById(R.id.iv_close).setOnClickListener(c -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_tip;
    }
}
