/*
 * Stand-in for the MPAndroidChart library (com.github.mikephil.charting), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.github.mikephil.charting.components;

/**
 * A text drawn in the chart's bottom-right corner.
 */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
