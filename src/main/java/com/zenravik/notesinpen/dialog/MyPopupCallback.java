/*
 * Gives empty bodies for the XPopupCallback hooks declared here, so a subclass can override only
 * the hooks it needs and pass the result to an XPopup builder.
 */
package com.zenravik.notesinpen.dialog;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class MyPopupCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void onDismiss(BasePopupView popupView) {

    }

    /**
     * Returning false does not claim the back press, so the popup's own back handling still runs.
     */
    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void beforeShow(BasePopupView popupView) {

    }

    @Override
    public void beforeDismiss(BasePopupView popupView) {

    }

    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

    }

    @Override
    public void onDrag(BasePopupView popupView, int value, float percent, boolean isOrigin) {

    }

    @Override
    public void onClickOutside(BasePopupView popupView) {

    }
}
