package com.zenravik.notesinpen.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Passes list gestures to a listener: dragging a row up or down asks onItemMove, swiping it left
 * or right asks onItemRemove. The listener changes the data and notifies the adapter itself.
 */
public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchMoveListener mListener;

    public MyItemTouchHelperCallback(ItemTouchMoveListener listener) {
        mListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Rows drag only up and down. A swipe either way means removal.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // The result tells ItemTouchHelper whether the move took place. Either position can be
        // RecyclerView.NO_POSITION (-1) while the adapter updates, and the listener gets it
        // unchanged.
        return mListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The listener must take the row out of the adapter, or the swiped row stays as a gap.
        mListener.onItemRemove(viewHolder.getAdapterPosition());
    }
}
