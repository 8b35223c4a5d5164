/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * A line chart: each data set is drawn as a line (straight or smooth) through its entries, with
 * dots and optionally the area under it filled, over the x axis and the left/right y axes. With
 * scaling on, pinching widens the x axis; with dragging on, the widened chart can be dragged.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDrawGridBackground = true;
    private float mXMin;
    private float mXMax;
    /** Horizontal zoom (1 = whole range visible) and the pan offset in pixels (0 or negative). */
    private float mScaleX = 1f;
    private float mTransX = 0f;
    private final RectF mContent = new RectF();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();
    private ScaleGestureDetector mScaleDetector;
    private MotionEvent mCurrentEvent;

    public LineChart(Context context) {
        super(context);
        init(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setStyle(Paint.Style.FILL);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                mScaleX = Math.max(1f, mScaleX * factor);
                clampTranslation();
                if (mGestureListener != null) {
                    mGestureListener.onChartScale(mCurrentEvent, factor, mPinchZoom ? factor : 1f);
                }
                invalidate();
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** With pinch zoom on, both axes scale together; off, they scale on their own. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    @Override
    protected void calcMinMax() {
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        boolean any = false;
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            any = true;
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
        }
        if (!any) {
            yMin = 0f;
            yMax = 1f;
            mXMin = 0f;
            mXMax = 1f;
        }
        if (mXMax == mXMin) {
            mXMax = mXMin + 1f;
        }
        mAxisLeft.calculate(yMin, yMax);
        mAxisRight.calculate(yMin, yMax);
        mXAxis.calculate(mXMin, mXMax);
    }

    private void computeContentRect() {
        float labelSpace = dp(mXAxis.getTextSize()) + dp(mXAxis.getYOffset()) + dp(4f);
        float top = dp(12f);
        float bottom = getHeight() - legendHeight() - dp(8f);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= labelSpace;
            } else {
                top += labelSpace;
            }
        }
        float left = dp(12f);
        float right = getWidth() - dp(12f);
        mAxisLabelPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += mAxisLabelPaint.measureText(mAxisLeft.getFormattedLabel(mAxisLeft.mAxisMaximum)) + dp(mAxisLeft.getXOffset());
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right -= mAxisLabelPaint.measureText(mAxisRight.getFormattedLabel(mAxisRight.mAxisMaximum)) + dp(mAxisRight.getXOffset());
        }
        mContent.set(left, top, right, Math.max(top + 1f, bottom));
    }

    private float xToPixel(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width() * mScaleX + mTransX;
    }

    private float yToPixel(float y) {
        YAxis axis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        return mContent.bottom - (y - axis.mAxisMinimum) / range * mContent.height() * mPhaseY;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeContentRect();
        if (mDrawGridBackground) {
            canvas.drawRect(mContent, mGridBackgroundPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(mContent.left - dp(6f), mContent.top - dp(6f), mContent.right + dp(6f), mContent.bottom + dp(6f));
        List<ILineDataSet> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(canvas, sets.get(i), i);
        }
        canvas.restore();
    }

    private float yStep(YAxis axis) {
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        float step = range / 5f;
        if (axis.isGranularityEnabled()) {
            step = Math.max(1f, (float) Math.ceil(step));
        }
        return step;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float step = yStep(axis);
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(dp(1f));
        mAxisLabelPaint.setColor(axis.getTextColor());
        mAxisLabelPaint.setTextSize(dp(axis.getTextSize()));
        mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float v = axis.mAxisMinimum; v <= axis.mAxisMaximum + step / 1000f; v += step) {
            float y = mContent.bottom - (v - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * mContent.height();
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? mContent.left - dp(axis.getXOffset()) : mContent.right + dp(axis.getXOffset());
                canvas.drawText(axis.getFormattedLabel(v), x, y + dp(axis.getYOffset()) / 2f, mAxisLabelPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && axis.mAxisMinimum < 0 && axis.mAxisMaximum > 0) {
            float y = yToPixel(0f);
            mGridPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(Color.GRAY);
            float x = left ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        // Labels stand at whole x positions inside the data's range.
        float range = mXMax - mXMin;
        float step = range <= 20f ? 1f : (float) Math.ceil(range / 10f);
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(dp(mXAxis.getTextSize()));
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mGridPaint.setColor(mXAxis.getGridColor());
        mGridPaint.setStrokeWidth(dp(1f));
        for (float v = (float) Math.ceil(mXMin); v <= mXMax; v += step) {
            float x = xToPixel(v);
            if (x < mContent.left - 1f || x > mContent.right + 1f) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                float y = bottom ? mContent.bottom + dp(mXAxis.getYOffset()) + dp(mXAxis.getTextSize())
                        : mContent.top - dp(mXAxis.getYOffset());
                canvas.drawText(mXAxis.getFormattedLabel(v), x, y, mAxisLabelPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(Color.GRAY);
            float y = bottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set, int dataSetIndex) {
        // The x animation draws the first part of the entries only.
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        Entry first = set.getEntryForIndex(0);
        line.moveTo(xToPixel(first.getX()), yToPixel(first.getY()));
        for (int i = 1; i < count; i++) {
            Entry prev = set.getEntryForIndex(i - 1);
            Entry cur = set.getEntryForIndex(i);
            float px = xToPixel(prev.getX()), py = yToPixel(prev.getY());
            float cx = xToPixel(cur.getX()), cy = yToPixel(cur.getY());
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                Entry before = set.getEntryForIndex(Math.max(0, i - 2));
                Entry after = set.getEntryForIndex(Math.min(set.getEntryCount() - 1, i + 1));
                float intensity = 0.2f;
                float c1x = px + (cx - xToPixel(before.getX())) * intensity;
                float c1y = py + (cy - yToPixel(before.getY())) * intensity;
                float c2x = cx - (xToPixel(after.getX()) - px) * intensity;
                float c2y = cy - (yToPixel(after.getY()) - py) * intensity;
                line.cubicTo(c1x, c1y, c2x, c2y, cx, cy);
            } else {
                line.lineTo(cx, cy);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            Entry last = set.getEntryForIndex(count - 1);
            fill.lineTo(xToPixel(last.getX()), mContent.bottom);
            fill.lineTo(xToPixel(first.getX()), mContent.bottom);
            fill.close();
            mFillPaint.setColor(set.getColor());
            mFillPaint.setAlpha(85);
            canvas.drawPath(fill, mFillPaint);
        }
        mLinePaint.setColor(set.getColor());
        mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, mLinePaint);

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = dp(set.getCircleRadius());
        mValuePaint.setColor(set.getColor());
        Float dataTextSize = mData.getValueTextSize();
        mValuePaint.setTextSize(dp(dataTextSize != null ? dataTextSize : set.getValueTextSize()));
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xToPixel(e.getX()), y = yToPixel(e.getY());
            circlePaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, circlePaint);
            if (set.isDrawCircleHoleEnabled()) {
                circlePaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2f, circlePaint);
            }
            if (set.isDrawValuesEnabled()) {
                String text = mData.getValueFormatter().getFormattedValue(e.getY(), e, dataSetIndex);
                canvas.drawText(text, x, y - radius - dp(4f), mValuePaint);
            }
        }
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        for (ILineDataSet set : mData.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // The nearest entry along x, among all lines; ties go to the line nearest in y.
        Highlight best = null;
        float bestDx = dp(40f), bestDy = Float.MAX_VALUE;
        List<ILineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(xToPixel(e.getX()) - x);
                float dy = Math.abs(yToPixel(e.getY()) - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        ILineDataSet set = mData.getDataSetByIndex(highlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == highlight.getX() && e.getY() == highlight.getY()) {
                return e;
            }
        }
        return null;
    }

    @Override
    protected boolean onDrag(float dx, float dy) {
        if (!mDragEnabled || mScaleX <= 1f) {
            return false;
        }
        mTransX += dx;
        clampTranslation();
        invalidate();
        return true;
    }

    private void clampTranslation() {
        float minTrans = mContent.width() * (1f - mScaleX);
        mTransX = Math.max(minTrans, Math.min(0f, mTransX));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchEnabled && mScaleEnabled && mData != null) {
            mCurrentEvent = event;
            mScaleDetector.onTouchEvent(event);
            if (mScaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
