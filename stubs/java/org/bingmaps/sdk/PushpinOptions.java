/*
 * Stand-in for the Bing Maps Android SDK (org.bingmaps.sdk), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package org.bingmaps.sdk;

/**
 * How a pushpin looks: its icon (an asset URL such as file:///android_asset/pin.png), its size
 * in dp, the text drawn on it, and the name and address shown when it is tapped.
 */
public class PushpinOptions {
    public String Icon;
    public String Text;
    public String Name;
    public String Address;
    public int Width = 25;
    public int Height = 39;
}
