/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

/**
 * Told when the user taps a pin: the name of its layer and its id in that layer.
 */
public interface EntityClickedListener {
    void onAvailableChecked(String layerName, double entityId);
}
