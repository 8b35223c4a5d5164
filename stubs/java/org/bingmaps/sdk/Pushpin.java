/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

/**
 * A pin at one place on the map.
 */
public class Pushpin extends BaseEntity {

    public Coordinate Location;
    public PushpinOptions Options;

    public Pushpin(Coordinate location, PushpinOptions options) {
        Location = location;
        Options = options == null ? new PushpinOptions() : options;
    }
}
