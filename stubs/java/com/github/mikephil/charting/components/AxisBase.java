/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * An axis: its range (fixed or taken from the data), grid lines, axis line and labels.
 */
public abstract class AxisBase extends ComponentBase {

    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private boolean mGranularityEnabled = false;
    private int mGridColor = Color.GRAY;
    private IAxisValueFormatter mValueFormatter;
    private boolean mCustomAxisMin = false;
    private boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** With granularity on, labels and grid lines are put only at whole steps. */
    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label for an axis position: from the formatter set, or the number itself. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value, this);
        }
        return new DecimalFormat("#.#").format(value);
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    /** Takes the range from the data unless a fixed minimum or maximum was set. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) {
            mAxisMinimum = dataMin;
        }
        if (!mCustomAxisMax) {
            mAxisMaximum = dataMax;
        }
        if (mAxisMaximum == mAxisMinimum) {
            mAxisMaximum = mAxisMinimum + 1f;
        }
    }
}
