// Stand-in for XPopup: row listener of asBottomList / asAttachList.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
