package com.belvotec.hidoctor.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told by a row's drag handle that the user wants to start dragging that row.
 */
public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
