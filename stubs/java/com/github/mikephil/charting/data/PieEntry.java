/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.data;

/**
 * One slice of a pie: its value and its label.
 */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
