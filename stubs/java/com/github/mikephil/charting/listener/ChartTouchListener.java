/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.listener;

/**
 * Names the touch gestures a chart reports to its OnChartGestureListener.
 */
public class ChartTouchListener {

    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, LONG_PRESS
    }
}
