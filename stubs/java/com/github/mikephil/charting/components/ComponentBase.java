/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * A part of a chart drawn beside the data (axis, legend, description): whether it is drawn, its
 * text colour and size and its offsets in pixels.
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mXOffset = 5f;
    protected float mYOffset = 5f;
    /** In dp. */
    protected float mTextSize = 10f;
    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public float getYOffset() {
        return mYOffset;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
