/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.components;

/**
 * The list of data-set (or slice) labels with their colours, drawn under the chart.
 */
public class Legend extends ComponentBase {
}
