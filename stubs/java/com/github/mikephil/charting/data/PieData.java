/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.data;

/**
 * The data of a pie chart: one set of slices.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return mDataSets.get(0);
    }
}
