/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

/**
 * How a polyline looks: its width in dp and its colour.
 */
public class PolylineOptions {
    public int StrokeThickness = 3;
    public int StrokeColor = 0xFF1565C0;
}
