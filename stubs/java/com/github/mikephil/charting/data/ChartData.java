/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data sets a chart shows, with the formatter and size of the value texts drawn on them.
 */
public abstract class ChartData<T> {

    protected final List<T> mDataSets;
    private IValueFormatter mValueFormatter = new DefaultValueFormatter(1);
    private Float mValueTextSize;

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** Sets the value text size of all sets; null until set, then each set's own size is used. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public Float getValueTextSize() {
        return mValueTextSize;
    }
}
