/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

/**
 * Told once the map has loaded and layers can be added.
 */
public interface MapLoadedListener {
    void onAvailableChecked();
}
