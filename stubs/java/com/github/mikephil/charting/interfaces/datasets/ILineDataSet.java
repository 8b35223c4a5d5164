/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * What a line chart reads from one of its data sets to draw it.
 */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    LineDataSet.Mode getMode();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    boolean isDrawValuesEnabled();

    float getValueTextSize();

    float getFormLineWidth();

    DashPathEffect getFormLineDashEffect();

    float getFormSize();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();
}
