/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Formats values with a fixed number of decimals and thousands grouping, e.g. 0 digits shows 4
 * for 4.0.
 */
public class DefaultValueFormatter implements IValueFormatter {

    private final DecimalFormat mFormat;

    public DefaultValueFormatter(int digits) {
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        mFormat = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return mFormat.format(value);
    }
}
