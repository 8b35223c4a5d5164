package com.belvotec.hidoctor.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets rows be dragged up and down and hands each move to the ItemTouchHelperAdapter. A long
 * press starts a drag only when the list is draggable; drag handles start it through
 * ItemTouchHelper.startDrag. Rows cannot be swiped.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;
    private final boolean mIsDragable;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean isDragable) {
        mAdapter = adapter;
        mIsDragable = isDragable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return mIsDragable;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Called when the user lets go of a row: the adapter saves the new order.
        mAdapter.onDragCompleted();
    }
}
