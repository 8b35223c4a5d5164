/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Turns an entry's value into the text drawn on the chart.
 */
public interface IValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
