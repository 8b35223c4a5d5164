package com.belvotec.hidoctor.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.preference.PreferenceUtils;

/**
 * Reads the device location from the GPS and network providers when it is made, and offers the
 * location-settings checks and alerts the screens show before a visit is captured.
 */
public class GPSTracker implements LocationListener {

    /** Updates are asked for no more often than every 10 metres and every minute. */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60;

    private final Context mContext;
    private LocationManager locationManager;
    private Location location;
    private boolean isGPSEnabled = false;
    private boolean isNetworkEnabled = false;
    private boolean canGetLocation = false;
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    /**
     * Takes the last known fix, network first and GPS over it, and asks both enabled providers
     * for updates. Without a location permission no fix is read.
     */
    private Location getLocation() {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                return null;
            }
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!isGPSEnabled && !isNetworkEnabled) {
                return null;
            }
            canGetLocation = true;
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            if (isNetworkEnabled) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (last != null) {
                    setLocation(last);
                }
            }
            if (isGPSEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this, Looper.getMainLooper());
                Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (last != null) {
                    setLocation(last);
                }
            }
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        }
        return location;
    }

    private void setLocation(Location newLocation) {
        location = newLocation;
        latitude = newLocation.getLatitude();
        longitude = newLocation.getLongitude();
    }

    /** Stops the location updates this tracker asked for. */
    public void stopUsingGPS() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** True when the GPS or the network provider was on when the tracker was made. */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    /** True when the device's location setting is on (any provider enabled). */
    public boolean isLocationServiceEnabled() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** True when the device location mode is high accuracy (GPS and network). */
    public boolean isHigAccuracyEnabled() {
        return getLocationMode() == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY;
    }

    /** True when the device location mode is GPS only (device only). */
    public boolean isGPS_Only_Mode() {
        return getLocationMode() == Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
    }

    private int getLocationMode() {
        try {
            return Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            return Settings.Secure.LOCATION_MODE_OFF;
        }
    }

    /**
     * Tells the user the message and opens the location settings; the warm-up flag is set so the
     * screen shows the warm-up alert when the user comes back.
     */
    public void showGPSAlert(String message) {
        new iOSDialogBuilder(mContext)
                .setTitle("GPS settings")
                .setSubtitle(message)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("Settings", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        PreferenceUtils.setGpsWarmUpFlag(mContext, true);
                        openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    }
                })
                .build().show();
    }

    /**
     * After the location was switched on, the GPS needs a moment for its first fix: the tracker
     * asks for updates and tells the user to wait; OK clears the warm-up flag.
     */
    public void showGPSWarmUpAlert() {
        getLocation();
        new iOSDialogBuilder(mContext)
                .setTitle("GPS warm up")
                .setSubtitle("Your location was just enabled. Please wait a few seconds in an open area while the GPS gets your location.")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        PreferenceUtils.setGpsWarmUpFlag(mContext, false);
                    }
                })
                .build().show();
    }

    /**
     * The location is mandatory for this entry: the user is sent to the location settings.
     */
    public void showMandateGPSAlert() {
        new iOSDialogBuilder(mContext)
                .setTitle("Location mandatory")
                .setSubtitle("HiDoctor needs your location for this entry. Kindly enable the Location (GPS) in your device settings.")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("Settings", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        PreferenceUtils.setGpsWarmUpFlag(mContext, true);
                        openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    }
                })
                .build().show();
    }

    /** GPS is off: asks whether to open the location settings. */
    public void showSettingsAlert() {
        new iOSDialogBuilder(mContext)
                .setTitle("GPS settings")
                .setSubtitle("GPS is not enabled. Do you want to go to settings menu?")
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setPositiveListener("Settings", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        openSettings(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /** No network: asks whether to open the wireless settings. */
    public void showNetworkSettingsAlert() {
        new iOSDialogBuilder(mContext)
                .setTitle("Network settings")
                .setSubtitle("Network is not enabled. Do you want to go to settings menu?")
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setPositiveListener("Settings", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        openSettings(Settings.ACTION_WIRELESS_SETTINGS);
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    private void openSettings(String action) {
        Intent intent = new Intent(action);
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        setLocation(newLocation);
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
}
