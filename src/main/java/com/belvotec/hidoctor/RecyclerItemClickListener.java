package com.belvotec.hidoctor;

import android.view.View;

/**
 * Holds the callback that the list adapters call when a row (or a view in it) is tapped.
 */
public class RecyclerItemClickListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
