/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis of a line chart.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
