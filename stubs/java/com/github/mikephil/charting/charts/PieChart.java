/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * A pie chart: one slice per entry, sized by its share of the total and drawn clockwise from the
 * top, with the values (and optionally the labels) on the slices, a hole with a centre text and a
 * half-transparent ring around the hole. Tapping a slice selects its entry.
 */
public class PieChart extends Chart<PieData> {

    private static final float ROTATION_ANGLE = 270f;

    private boolean mDrawHole = true;
    private boolean mDrawSliceText = true;
    /** Radii of the hole and of the transparent ring, in percent of the pie's radius. */
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private CharSequence mCenterText = "";
    private final RectF mCircleBox = new RectF();
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mSlicePaint.setStyle(Paint.Style.FILL);
        mHolePaint.setColor(Color.WHITE);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(dp(12f));
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    /** Whether the entry labels are drawn on the slices. */
    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    @Override
    protected void calcMinMax() {
        // A pie has no axes; each draw takes the slices' total afresh.
    }

    private float radius() {
        return mCircleBox.width() / 2f;
    }

    private void computeCircleBox() {
        float height = getHeight() - legendHeight();
        float diameter = Math.min(getWidth(), height) - dp(16f);
        float cx = getWidth() / 2f;
        float cy = height / 2f;
        mCircleBox.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        computeCircleBox();
        PieDataSet set = mData.getDataSet();
        float total = set.getYValueSum();
        float cx = mCircleBox.centerX(), cy = mCircleBox.centerY(), r = radius();
        if (total > 0f) {
            float angle = ROTATION_ANGLE * mPhaseX;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = set.getEntryForIndex(i).getValue() / total * 360f * mPhaseY;
                mSlicePaint.setColor(set.getColor(i));
                canvas.drawArc(mCircleBox, angle, sweep, true, mSlicePaint);
                angle += sweep;
            }
        }
        if (mDrawHole) {
            mHolePaint.setColor(Color.WHITE);
            mHolePaint.setAlpha(100);
            canvas.drawCircle(cx, cy, r * mTransparentCircleRadiusPercent / 100f, mHolePaint);
            mHolePaint.setAlpha(255);
            canvas.drawCircle(cx, cy, r * mHoleRadiusPercent / 100f, mHolePaint);
            if (mCenterText.length() > 0) {
                float textY = cy - (mCenterTextPaint.descent() + mCenterTextPaint.ascent()) / 2f;
                canvas.drawText(mCenterText.toString(), cx, textY, mCenterTextPaint);
            }
        }
        if (total > 0f) {
            drawValues(canvas, set, total);
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total) {
        float cx = mCircleBox.centerX(), cy = mCircleBox.centerY(), r = radius();
        float inner = mDrawHole ? r * mHoleRadiusPercent / 100f : 0f;
        float textRadius = (r + inner) / 2f;
        Float dataTextSize = mData.getValueTextSize();
        mValuePaint.setTextSize(dp(dataTextSize != null ? dataTextSize : set.getValueTextSize()));
        mValuePaint.setColor(Color.WHITE);
        float angle = ROTATION_ANGLE * mPhaseX;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e.getValue() / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textRadius * Math.cos(mid));
            float y = cy + (float) (textRadius * Math.sin(mid));
            if (set.isDrawValuesEnabled() && e.getValue() > 0f) {
                canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getValue(), e, 0), x, y, mValuePaint);
            }
            if (mDrawSliceText && e.getLabel() != null && e.getValue() > 0f) {
                canvas.drawText(e.getLabel(), x, y + mValuePaint.getTextSize(), mValuePaint);
            }
            angle += sweep;
        }
    }

    @Override
    protected void collectLegend(List<String> labels, List<Integer> colors) {
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        computeCircleBox();
        float dx = x - mCircleBox.centerX(), dy = y - mCircleBox.centerY();
        if (Math.hypot(dx, dy) > radius()) {
            return null;
        }
        PieDataSet set = mData.getDataSet();
        float total = set.getYValueSum();
        int count = set.getEntryCount();
        if (count == 0) {
            return null;
        }
        if (total <= 0f) {
            // Only zero slices: the whole pie stands for the first.
            return new Highlight(0, set.getEntryForIndex(0).getValue(), 0);
        }
        // The touch angle measured clockwise from the first slice's start.
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromStart = ((touchAngle - ROTATION_ANGLE) % 360f + 360f) % 360f;
        float angle = 0f;
        for (int i = 0; i < count; i++) {
            angle += set.getEntryForIndex(i).getValue() / total * 360f;
            if (fromStart <= angle) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
        }
        return new Highlight(count - 1, set.getEntryForIndex(count - 1).getValue(), 0);
    }

    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        return mData.getDataSet().getEntryForIndex((int) highlight.getX());
    }
}
