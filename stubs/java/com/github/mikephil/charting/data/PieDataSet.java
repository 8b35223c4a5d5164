/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie.
 */
public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** The sum of all slice values, the whole of the pie. */
    public float getYValueSum() {
        float sum = 0f;
        for (PieEntry e : mValues) {
            sum += e.getValue();
        }
        return sum;
    }
}
