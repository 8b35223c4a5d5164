package com.belvotec.hidoctor.helper;

/**
 * An adapter whose rows can be reordered by dragging (through SimpleItemTouchHelperCallback).
 */
public interface ItemTouchHelperAdapter {

    /**
     * A dragged row passed another: move it from fromPosition to toPosition. Returns whether the
     * move was made.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /** A row was swiped away. */
    void onItemDismiss(int position);

    /** The user let go of a dragged row. */
    void onDragCompleted();
}
