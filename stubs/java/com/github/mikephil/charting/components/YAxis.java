/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.components;

/**
 * A vertical axis (left or right) of a line chart.
 */
public class YAxis extends AxisBase {

    private boolean mDrawZeroLine = false;

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }
}
