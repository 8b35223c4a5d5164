package com.belvotec.hidoctor.services;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.belvotec.hidoctor.calendar.MyReceiver;

/**
 * One travel tracking step for the repeating Alarm: takes the device's last known location (GPS
 * first, then network) and records it the same way as a LocationUpdatesService fix, through
 * calendar.MyReceiver.
 */
public class TravelTrackingUpdate {

    @SuppressLint("MissingPermission")
    public void updateTravelTrackLatAndLong(final Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // No fix yet: nothing is recorded at this step.
            if (location != null) {
                Intent intent = new Intent(LocationUpdatesService.ACTION_BROADCAST);
                intent.putExtra(LocationUpdatesService.EXTRA_LOCATION, location);
                new MyReceiver().onReceive(context, intent);
            }
        } catch (SecurityException e) {
            Log.e("TravelTrackingUpdate", "No location permission. " + e);
        }
    }
}
