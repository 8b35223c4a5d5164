/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

/**
 * Told when the user has moved the map; getCenter() then gives the new centre.
 */
public interface MapMovedListener {
    void onAvailableChecked();
}
