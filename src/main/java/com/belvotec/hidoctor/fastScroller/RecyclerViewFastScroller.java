package com.belvotec.hidoctor.fastScroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical scroll handle beside a RecyclerView. Dragging the handle scrolls the list to the same
 * proportion of its rows and shows a bubble with the text the adapter gives for that row (when the
 * adapter is a BubbleTextGetter). Scrolling the list moves the handle along.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /** Handle positions this close (in pixels) to the bottom jump to the last row. */
    private static final int TRACK_SNAP_RANGE = 5;

    /** Implemented by adapters that label the fast-scroll bubble, e.g. with a name's first letter. */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    private int height;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (handle == null || handle.isSelected()) {
                return;
            }
            int offset = rv.computeVerticalScrollOffset();
            int extent = rv.computeVerticalScrollExtent();
            int range = rv.computeVerticalScrollRange();
            float proportion = range - extent <= 0 ? 0f : offset / (float) (range - extent);
            setBubbleAndHandlePosition(height * proportion);
        }
    };

    public RecyclerViewFastScroller(Context context) {
        super(context);
        init();
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // The bubble and handle sit at the end edge, beside the list's scroll bar.
        setGravity(Gravity.END);
        setClipChildren(false);
    }

    /**
     * Inflates the scroller's own layout into this view and picks its bubble (a TextView) and
     * handle by id.
     */
    public void setViewsToUse(@LayoutRes int layoutResId, @IdRes int bubbleResId, @IdRes int handleResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
        bubble = findViewById(bubbleResId);
        if (bubble != null) {
            bubble.setVisibility(INVISIBLE);
        }
        handle = findViewById(handleResId);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeOnScrollListener(onScrollListener);
            }
            this.recyclerView = recyclerView;
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(onScrollListener);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (handle == null || recyclerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the handle's column start a drag.
                if (event.getX() < handle.getX() - handle.getPaddingLeft()) {
                    return false;
                }
                handle.setSelected(true);
                // falls through: the first touch already moves the list
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                setBubbleAndHandlePosition(y);
                setRecyclerViewPosition(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                if (bubble != null) {
                    bubble.setVisibility(INVISIBLE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setRecyclerViewPosition(float y) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount == 0) {
            return;
        }
        float proportion;
        if (handle.getY() == 0) {
            proportion = 0f;
        } else if (handle.getY() + handle.getHeight() >= height - TRACK_SNAP_RANGE) {
            proportion = 1f;
        } else {
            proportion = y / (float) height;
        }
        int targetPos = clamp(0, itemCount - 1, (int) (proportion * (float) itemCount));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(targetPos, 0);
        } else {
            recyclerView.scrollToPosition(targetPos);
        }
        if (bubble != null && adapter instanceof BubbleTextGetter) {
            bubble.setText(((BubbleTextGetter) adapter).getTextToShowInBubble(targetPos));
            bubble.setVisibility(VISIBLE);
        }
    }

    private void setBubbleAndHandlePosition(float y) {
        int handleHeight = handle.getHeight();
        handle.setY(clamp(0, Math.max(0, height - handleHeight), (int) (y - handleHeight / 2f)));
        if (bubble != null) {
            int bubbleHeight = bubble.getHeight();
            bubble.setY(clamp(0, Math.max(0, height - bubbleHeight - handleHeight / 2), (int) (y - bubbleHeight)));
        }
    }

    private static int clamp(int min, int max, int value) {
        return Math.min(Math.max(min, value), max);
    }
}
