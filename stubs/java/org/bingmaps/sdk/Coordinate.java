/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

/**
 * A point on the earth: latitude and longitude in degrees.
 */
public class Coordinate {

    private final double lat;
    private final double lng;

    public Coordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return lat + "," + lng;
    }
}
