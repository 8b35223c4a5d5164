/*
 * Stand-in for the FlexibleCalendar library (com.p_v.flexiblecalendar, in the variant this app was
 * built with), which is not served by any reachable repository. It holds only the members this
 * app calls, each doing its plain work.
 */
package com.p_v.flexiblecalendar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.p_v.flexiblecalendar.entity.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of the month grid (or of the weekday header): the day number, a filled circle behind
 * it in the colour set with setCircleColor, a ring while the day is selected and a dot per event
 * under it.
 */
public class BaseCellView extends AppCompatTextView {

    private static final int MAX_EVENT_DOTS = 4;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCircleColor = Color.TRANSPARENT;
    private int mLockedDate;
    private boolean mDateSelected;
    private final List<Integer> mEventColors = new ArrayList<>();

    public BaseCellView(Context context) {
        super(context);
        init();
    }

    public BaseCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStyle(Paint.Style.STROKE);
        mSelectedPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        mSelectedPaint.setColor(Color.GRAY);
        mEventPaint.setStyle(Paint.Style.FILL);
    }

    /** Fills a circle behind the day number in this colour. */
    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    /** Marks this cell's day as locked (lock leave). */
    public void setLockeddate(int day) {
        mLockedDate = day;
    }

    /** Shows a dot for each event (up to four) under the day number. */
    public void setEvents(List<? extends Event> events) {
        mEventColors.clear();
        if (events != null) {
            for (Event event : events) {
                mEventColors.add(event.getColor());
            }
        }
        invalidate();
    }

    /** Draws or removes the selection ring. */
    public void setDateSelected(boolean selected) {
        mDateSelected = selected;
        invalidate();
    }

    /** Clears what one bind set, before the cell is reused for another day. */
    public void resetCell() {
        mCircleColor = Color.TRANSPARENT;
        mLockedDate = 0;
        mDateSelected = false;
        mEventColors.clear();
        setBackground(null);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.7f;
        if (mCircleColor != Color.TRANSPARENT) {
            mCirclePaint.setColor(mCircleColor);
            canvas.drawCircle(cx, cy, radius, mCirclePaint);
        }
        if (mDateSelected) {
            canvas.drawCircle(cx, cy, radius + mSelectedPaint.getStrokeWidth(), mSelectedPaint);
        }
        super.onDraw(canvas);
        int dots = Math.min(MAX_EVENT_DOTS, mEventColors.size());
        if (dots > 0) {
            float dotRadius = 2.5f * getResources().getDisplayMetrics().density;
            float gap = dotRadius * 3f;
            float startX = cx - gap * (dots - 1) / 2f;
            float y = Math.min(getHeight() - dotRadius, cy + radius - dotRadius);
            for (int i = 0; i < dots; i++) {
                mEventPaint.setColor(mEventColors.get(i));
                canvas.drawCircle(startX + i * gap, y, dotRadius, mEventPaint);
            }
        }
    }
}
