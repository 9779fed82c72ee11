/*
 * Callback for dragging a list item to a new position or swiping it away.
 */
package com.zenravik.notesinpen.util;

public interface ItemTouchMoveListener {

    boolean onItemMove(int fromPosition, int toPosition);

    //滑动删除item
    boolean onItemRemove(int position);
}
