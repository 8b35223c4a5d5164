/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Base of the charts: holds the data, the description and legend, draws a "no data" text until
 * data is set, runs the draw-in animations and turns a tap into a selected entry for the
 * OnChartValueSelectedListener.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    /** getPaint(PAINT_INFO) is the paint of the "no data" text. */
    public static final int PAINT_INFO = 7;
    /** getPaint(PAINT_DESCRIPTION) is the paint of the description text. */
    public static final int PAINT_DESCRIPTION = 11;

    protected T mData;
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected boolean mTouchEnabled = true;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private final String mNoDataText = "No chart data available.";
    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    private boolean mLongPressed;
    private MotionEvent mDownEvent;
    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            mLongPressed = true;
            if (mGestureListener != null) {
                mGestureListener.onChartLongPressed(mDownEvent);
            }
        }
    };

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12f));
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        mLegendPaint.setTextAlign(Paint.Align.LEFT);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes ranges from the current data (after entries were added or removed). */
    public void notifyDataSetChanged() {
        if (mData != null) {
            calcMinMax();
        }
    }

    protected abstract void calcMinMax();

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Paint getPaint(int which) {
        switch (which) {
            case PAINT_INFO:
                return mInfoPaint;
            case PAINT_DESCRIPTION:
                return mDescPaint;
            default:
                return null;
        }
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    /** Draws the data in from left to right over the given time. */
    public void animateX(int durationMillis, final Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = Easing.getInterpolation(easing, (Float) animation.getAnimatedValue());
                invalidate();
            }
        });
        mPhaseX = 0f;
        animator.start();
    }

    /** Draws the data in along both directions over the given times. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f);
        animatorX.setDuration(durationMillisX);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f);
        animatorY.setDuration(durationMillisY);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mPhaseX = 0f;
        mPhaseY = 0f;
        animatorX.start();
        animatorY.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dp(200f);
        setMeasuredDimension(resolveSize(Math.max(getSuggestedMinimumWidth(), size), widthMeasureSpec),
                resolveSize(Math.max(getSuggestedMinimumHeight(), size), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    /** Draws the data, axes and texts of the chart. */
    protected abstract void drawChart(Canvas canvas);

    /** The labels and colours the legend lists. */
    protected abstract void collectLegend(List<String> labels, List<Integer> colors);

    /** The height kept free at the bottom for the legend. */
    protected float legendHeight() {
        return mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(8f) : 0f;
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        List<String> labels = new java.util.ArrayList<>();
        List<Integer> colors = new java.util.ArrayList<>();
        collectLegend(labels, colors);
        mLegendPaint.setTextSize(dp(mLegend.getTextSize()));
        mLegendPaint.setColor(mLegend.getTextColor());
        float formSize = dp(8f);
        float x = dp(mLegend.getXOffset());
        float y = getHeight() - dp(mLegend.getYOffset());
        Paint formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (int i = 0; i < labels.size(); i++) {
            formPaint.setColor(colors.get(i));
            canvas.drawRect(x, y - formSize, x + formSize, y, formPaint);
            x += formSize + dp(4f);
            String label = labels.get(i) == null ? "" : labels.get(i);
            canvas.drawText(label, x, y, mLegendPaint);
            x += mLegendPaint.measureText(label) + dp(10f);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mDescPaint.setTextSize(dp(mDescription.getTextSize()));
        mDescPaint.setColor(mDescription.getTextColor());
        canvas.drawText(mDescription.getText(), getWidth() - dp(mDescription.getXOffset()),
                getHeight() - dp(mDescription.getYOffset()), mDescPaint);
    }

    /** The entry under a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry a highlight stands for. */
    protected abstract Entry getEntryForHighlight(Highlight highlight);

    /** Called while a finger moves over the chart, for dragging. Returns whether it was used. */
    protected boolean onDrag(float dx, float dy) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mMoved = false;
                mLongPressed = false;
                if (mDownEvent != null) {
                    mDownEvent.recycle();
                }
                mDownEvent = MotionEvent.obtain(event);
                postDelayed(mLongPressRunnable, 500);
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (mMoved || Math.hypot(dx, dy) > dp(8f)) {
                    if (!mMoved) {
                        removeCallbacks(mLongPressRunnable);
                    }
                    mMoved = true;
                    if (onDrag(dx, dy) && mGestureListener != null) {
                        mGestureListener.onChartTranslate(event, dx, dy);
                    }
                    mDownX = event.getX();
                    mDownY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(mLongPressRunnable);
                ChartTouchListener.ChartGesture gesture = ChartTouchListener.ChartGesture.NONE;
                if (mMoved) {
                    gesture = ChartTouchListener.ChartGesture.DRAG;
                } else if (mLongPressed) {
                    gesture = ChartTouchListener.ChartGesture.LONG_PRESS;
                } else {
                    gesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                    if (mGestureListener != null) {
                        mGestureListener.onChartSingleTapped(event);
                    }
                    performClick();
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    if (mSelectionListener != null) {
                        if (h != null) {
                            mSelectionListener.onValueSelected(getEntryForHighlight(h), h);
                        } else {
                            mSelectionListener.onNothingSelected();
                        }
                    }
                }
                if (mGestureListener != null) {
                    mGestureListener.onChartGestureEnd(event, gesture);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mLongPressRunnable);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
