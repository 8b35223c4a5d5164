/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled list of entries with the colours and value text drawn for them. The list is kept by
 * reference, so entries added to it later are part of the set.
 */
public abstract class DataSet<T extends Entry> {

    protected List<T> mValues;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;
    private float mValueTextSize = 17f;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public String getLabel() {
        return mLabel;
    }

    public List<T> getValues() {
        return mValues;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /** Uses this one colour for every entry. */
    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    /** Colours the entries in turn, repeating the list. */
    public void setColors(int... colors) {
        mColors.clear();
        for (int color : colors) {
            mColors.add(color);
        }
    }

    public int getColor() {
        return mColors.get(0);
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T e : mValues) {
            min = Math.min(min, e.getY());
        }
        return mValues.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) {
            max = Math.max(max, e.getY());
        }
        return mValues.isEmpty() ? 0f : max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T e : mValues) {
            min = Math.min(min, e.getX());
        }
        return mValues.isEmpty() ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T e : mValues) {
            max = Math.max(max, e.getX());
        }
        return mValues.isEmpty() ? 0f : max;
    }
}
