/*
 * Requests high-accuracy fused location updates as soon as it is constructed, and hands the first
 * fix to a listener, or null after about 31 seconds. The constructor stores the listener, builds
 * the request and calls getLocation. getLocation registers mLocationCallback and starts a
 * once-a-second watchdog on the main looper that counts ticks in running. Whichever side finishes
 * first removes the updates and clears mFusedLocationClient, and the callback also stops the
 * watchdog.
 */
package com.belvotec.hidoctor.utils;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.List;

public class LocationFinder {
    public Location location = null;

    public interface LocationEventsListener {
        void OnLocationReceived(Location location);
    }
    public LocationRequest mLocationRequest;
    Runnable runnable = null;
    Handler handler = null;
    Activity mContext;
    FusedLocationProviderClient mFusedLocationClient;
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 1000;

    /**
     * The interval is 1000 ms, so the fastest interval is 500 ms.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    public static final String TAG = "Location Finder";
    /**
     * Counts one-second watchdog ticks; because the timeout fires when running exceeds timeout, it
     * fires on the 31st tick, roughly 31 s after start.
     */
    int running;
    int timeout = 30;

    public LocationFinder(Activity context, LocationEventsListener listener) {

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        mLocationEventsListener = listener;
        mContext = context;
        running = 0;
        createLocationRequest();
        getLocation();
    }

    /**
     * This field is static, so all instances share one listener, and results from every instance
     * go to the most recently constructed finder's listener.
     */
    private static LocationEventsListener mLocationEventsListener;
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    }
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {

            List<Location> locations = locationResult.getLocations(); // Get a list of the updated locations.
            if (locations.size() > 0) { // The list may be empty.
                try {
                    // Takes the newest location in the batch, which is the last element.
                    Location newLocation = locations.get(locations.size() - 1);

                    // A fix that arrives after the watchdog has already reported null is not
                    // passed on, so the listener gets a single result.
                    if (running <= timeout) {
                        mLocationEventsListener.OnLocationReceived(newLocation);
                    }
                    String strLocation = "Location: " + newLocation.getLatitude() + " " + newLocation.getLongitude();
                    Log.i("Location_Finder", strLocation);

                    // One fix is enough: removing the updates, clearing the client and cancelling
                    // the watchdog stops both sides.
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                    mFusedLocationClient = null;
                    handler.removeCallbacks(runnable);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    public Location getLocation() {
        location = null;
        try {
            // Callbacks run on the calling thread's Looper, while the watchdog below uses the main
            // Looper.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
            handler = new Handler(Looper.getMainLooper());

            runnable = new Runnable() {

                @Override
                public void run() {
                    running++;
                    if (running > timeout) {
                        mLocationEventsListener.OnLocationReceived(null);

                        if (mFusedLocationClient != null) {
                            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                            mFusedLocationClient = null;
                        }
                        handler.removeCallbacks(runnable);
                        return;
                    }

                    handler.postDelayed(this, 1000);
                }
            };
            handler.postDelayed(runnable, 1000);

        } catch (SecurityException e) {
            Log.e(TAG, "Lost Location Permission." + e);
        }
        return location;
    }
}
