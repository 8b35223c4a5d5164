/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The entries of one line with how the line, its dots and the area under it are drawn.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /** Straight segments between points, or a smooth cubic curve through them. */
    public enum Mode {
        LINEAR, CUBIC_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 2.5f;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mCircleRadius = 4f;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled = false;
    private float mFormLineWidth = 3f;
    private DashPathEffect mFormLineDashEffect;
    private float mFormSize = 8f;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    /** Width of the line drawn for this set in the legend. */
    public void setFormLineWidth(float width) {
        mFormLineWidth = width;
    }

    @Override
    public float getFormLineWidth() {
        return mFormLineWidth;
    }

    /** Dash pattern of the line drawn for this set in the legend. */
    public void setFormLineDashEffect(DashPathEffect effect) {
        mFormLineDashEffect = effect;
    }

    @Override
    public DashPathEffect getFormLineDashEffect() {
        return mFormLineDashEffect;
    }

    /** Size of this set's mark in the legend. */
    public void setFormSize(float size) {
        mFormSize = size;
    }

    @Override
    public float getFormSize() {
        return mFormSize;
    }
}
