package com.belvotec.hidoctor.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;

/**
 * Travel tracking: while updates are requested, every location fix is broadcast locally under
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
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;

    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                onNewLocation(locationResult.getLastLocation());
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
            LocationRequest locationRequest = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, intervalMinutes * 60 * 1000).build();
            mFusedLocationClient.requestLocationUpdates(locationRequest, mLocationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + e);
        }
    }

    public void removeLocationUpdates() {
        try {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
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
