/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A line through a list of places, e.g. a travelled route.
 */
public class Polyline extends BaseEntity {

    public List<Coordinate> Locations;
    public PolylineOptions Options = new PolylineOptions();

    public Polyline(List<Coordinate> locations) {
        Locations = locations == null ? new ArrayList<Coordinate>() : locations;
    }
}
