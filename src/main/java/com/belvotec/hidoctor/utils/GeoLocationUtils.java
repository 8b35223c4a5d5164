package com.belvotec.hidoctor.utils;

import android.content.Context;

/**
 * The device-location helper the screens use: it is the location fetch of OldGeoLocationUtils
 * (getDeviceLatLongDetails, setGeoLocationDetailsCB and its GeoLocationDetailsCB callback).
 */
public class GeoLocationUtils extends OldGeoLocationUtils {

    public GeoLocationUtils(Context context) {
        super(context);
    }
}
