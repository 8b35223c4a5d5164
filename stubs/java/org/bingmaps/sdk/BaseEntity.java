/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

/**
 * Something drawn on a map layer (a pushpin or a polyline). Its id is its place in the layer.
 */
public abstract class BaseEntity {

    double EntityId;
}
