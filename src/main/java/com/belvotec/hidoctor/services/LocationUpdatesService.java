package com.belvotec.hidoctor.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvotec.hidoctor.utils.PrivilegeUtil;

/**
 * Travel tracking: while updates are requested, every location fix of the device's location
 * providers (GPS and network, as utils.GPSTracker reads them) is broadcast locally under
 * ACTION_BROADCAST with the fix in EXTRA_LOCATION, where calendar.MyReceiver stores and uploads
 * it. Screens bind to it (LocalBinder) to start and stop the updates; once started it keeps
 * running after they unbind, until removeLocationUpdates.
 */
public class LocationUpdatesService extends Service {

    private static final String PACKAGE_NAME = "com.google.android.gms.location.sample.locationupdatesforegroundservice";
    public static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";
    public static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";
    private static final String TAG = LocationUpdatesService.class.getSimpleName();

    private final IBinder mBinder = new LocalBinder();
    private LocationManager mLocationManager;
    private LocationListener mLocationListener;

    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                onNewLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /**
     * The interval is the TRAVEL_TRACKING_DURATION privilege in minutes; a missing or zero value
     * falls back to one minute.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates() {
        long intervalMinutes = 1;
        String duration = new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_DURATION.name());
        if (!TextUtils.isEmpty(duration) && TextUtils.isDigitsOnly(duration) && Long.parseLong(duration) > 0) {
            intervalMinutes = Long.parseLong(duration);
        }
        // Started as well as bound, so the updates go on after the screen unbinds.
        startService(new Intent(getApplicationContext(), LocationUpdatesService.class));
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (mLocationManager.isProviderEnabled(provider)) {
                    mLocationManager.requestLocationUpdates(provider, intervalMinutes * 60 * 1000, 0, mLocationListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + e);
        }
    }

    public void removeLocationUpdates() {
        try {
            mLocationManager.removeUpdates(mLocationListener);
        } catch (SecurityException e) {
            Log.e(TAG, "Lost location permission. Could not remove updates. " + e);
        }
        stopSelf();
    }

    private void onNewLocation(Location location) {
        if (location == null) {
            return;
        }
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, location);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
