/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.highlight;

/**
 * The entry a user selected: its x (for a pie, the slice index), its y value and its data set.
 */
public class Highlight {

    private final float mX;
    private final float mY;
    private final int mDataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
        mY = y;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    @Override
    public String toString() {
        return "Highlight, x: " + mX + ", y: " + mY + ", dataSetIndex: " + mDataSetIndex;
    }
}
