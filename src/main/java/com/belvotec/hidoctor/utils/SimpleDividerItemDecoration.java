/*
 * Draws a horizontal divider drawable under each visible child of a RecyclerView, spanning the
 * list's width inside its horizontal padding.
 */
package com.belvotec.hidoctor.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context)
    {
        // Loaded once and reused for every row; its intrinsic height sets each divider's
        // thickness.
        mDivider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            // The divider starts below the child's bottom margin, so a child with bottom 100 and
            // bottomMargin 8 gets a divider from 108 down to 108 plus the drawable's height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
