/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis position into the label drawn there.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
