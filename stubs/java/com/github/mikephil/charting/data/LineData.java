/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * The lines of a line chart.
 */
public class LineData extends ChartData<ILineDataSet> {

    public LineData(ILineDataSet... dataSets) {
        super(dataSets);
    }
}
