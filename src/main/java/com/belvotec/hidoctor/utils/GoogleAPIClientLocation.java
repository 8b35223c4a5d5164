/*
 * Fetches one latitude/longitude fix through a Google Play services GoogleApiClient and reports it
 * through GeoLocationDetailsCB while a non-cancelable "Please Wait." progress dialog is shown.
 * getLocationFromGoogleAPIClient builds the client, which shows the dialog, and then connects.
 * onConnected reads the fused provider's last known location, and if none is cached,
 * loopingToLocation polls for it every second against an eight-second deadline. mLastLocation, the
 * two Handler/Runnable pairs and the dialog are shared by these paths, and the finishing paths
 * dismiss the dialog and disconnect the client. The callback must be set before connecting, since
 * no result path checks it for null.
 */
package com.belvotec.hidoctor.utils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.preference.PreferenceUtils;

public class GoogleAPIClientLocation implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private GoogleApiClient mGoogleApiClient;
    /**
     * Holds the most recent fix from the fused provider. getLocationOnConnected writes it, and
     * onConnected and both timer runnables read it, so a non-null value is what ends a request as
     * a success.
     */
    private Location mLastLocation;

    GeoLocationModel geoLocationModel;
    LocationRequest mLocationRequest;

    /**
     * Deadline in milliseconds for the timeout runnable in loopingToLocation; once it passes
     * without a fix, the request is reported as 0.0/0.0 followed by a failure.
     */
    int waitingMSForGPS = 8000;
    /**
     * Polling interval in milliseconds; against the 8000 ms deadline, the poll runs about seven or
     * eight times before the timeout fires.
     */
    int minDuration = 1000;
    String AlertMessage = "Please Wait.";

    /**
     * progressLoaderHandle and progressRunnable hold the timeout, and checkLocationHandler and
     * locationHandlerRunnable hold the poll. All stay null until loopingToLocation runs, which is
     * why callers null-check them before removeCallbacks.
     */
    Handler progressLoaderHandle;
    Runnable progressRunnable;
    Handler checkLocationHandler;
    Runnable locationHandlerRunnable;

    Context context;
    private ProgressDialog progressDialog;
    private GeoLocationDetailsCB geoLocationDetailsCB;

    public GoogleAPIClientLocation(Context context) {
        this.context = context;
        // The dialog is only created here; buildGoogleApiClient is what configures and shows it.
        progressDialog = new ProgressDialog(context);
    }

    public void getLocationFromGoogleAPIClient() {

        // Only the first call builds the client and so shows the dialog; later calls reconnect the
        // existing client without showing it again.
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
        }
        mGoogleApiClient.connect();

    }


    /**
     * Shows the wait dialog before building, and registers this object for both connection success
     * and failure, so onConnected or onConnectionFailed drives everything after connect().
     */
    protected synchronized void buildGoogleApiClient() {

        progressDialog.setCancelable(false);
        progressDialog.setMessage(AlertMessage);

        progressDialog.show();

        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

    }

    /**
     * Builds a high-accuracy request with a 20000 ms interval and a 5000 ms fastest interval,
     * stored in mLocationRequest for startLocationUpdates.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(20000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    protected void startLocationUpdates() {
        // Either fine or coarse permission is enough; with neither, it returns without requesting
        // updates.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, (LocationListener) this);

    }

    @Override
    public void onConnected(Bundle bundle) {
        // A cached fix finishes the request at once. A null while still connected starts the polling and timeout timers.
        mLastLocation = getLocationOnConnected();

        // When neither permission is held, getLocationOnConnected has already reported failure and
        // disconnected, so isConnected() is false and no timers start.
        if (mLastLocation != null) {
            geoLocationModel = new GeoLocationModel();
            geoLocationModel.setLatitude(mLastLocation.getLatitude());
            geoLocationModel.setLongitude(mLastLocation.getLongitude());
            if (mGoogleApiClient != null) {
                mGoogleApiClient.disconnect();
            }

            // Only loopingToLocation creates this handler, so it is null unless an earlier polling
            // run happened; in that case, removing the callback keeps that run's timeout from
            // firing later.
            if (progressLoaderHandle != null)
                progressLoaderHandle.removeCallbacks(progressRunnable);

            progressDialog.dismiss();
            geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

        } else if (mGoogleApiClient.isConnected()) {
            loopingToLocation();
        }

    }

    /**
     * Starts two timers on the calling thread's Looper: the timeout runnable fires once after
     * waitingMSForGPS, while the poll runnable re-reads the last location every minDuration ms and
     * reposts itself until a fix appears.
     */
    private void loopingToLocation() {
        progressLoaderHandle = new Handler();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // A fix can arrive between the last poll and this deadline, so the timeout still
                // reports it as a success.
                if (mLastLocation != null) {
                    geoLocationModel = new GeoLocationModel();
                    geoLocationModel.setLatitude(mLastLocation.getLatitude());
                    geoLocationModel.setLongitude(mLastLocation.getLongitude());
                    if (mGoogleApiClient != null) {
                        mGoogleApiClient.disconnect();
                    }

                    if (progressLoaderHandle != null) {
                        progressLoaderHandle.removeCallbacks(progressRunnable);
                    }

                    progressDialog.dismiss();
                    geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

                } else {

                    // Stops the poll before giving up, so it cannot report a late result after the
                    // fallback.
                    if (checkLocationHandler != null && locationHandlerRunnable != null) {
                        checkLocationHandler.removeCallbacks(locationHandlerRunnable);
                    }
                    if (mGoogleApiClient != null) {
                        mGoogleApiClient.disconnect();
                    }
                    progressDialog.dismiss();
                    // Example: with no fix within 8000 ms, the callback receives a success with
                    // latitude 0.0 and longitude 0.0, then a failure with an empty message; a
                    // toast is shown and the location mode preference is set to null.
                    geoLocationModel = new GeoLocationModel();
                    geoLocationModel.setLatitude(0.0);
                    geoLocationModel.setLongitude(0.0);

                    Log.d("Pram success ", "8");
                    geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                    geoLocationDetailsCB.geoLocationDetailsFailureCB("");
                    Toast.makeText(context, "Unable to get your location", Toast.LENGTH_SHORT).show();

                    PreferenceUtils.setLocationMode(context, null);
                }
            }
        };
        progressLoaderHandle.postDelayed(progressRunnable, waitingMSForGPS);

        checkLocationHandler = new Handler();
        locationHandlerRunnable = new Runnable() {
            @Override
            public void run() {
                // The return value is ignored because getLocationOnConnected stores what it reads
                // in mLastLocation itself.
                if (mGoogleApiClient != null && mLastLocation == null) {
                    Log.d("parmmGoogleApiClient", "mGoogleApiClient");
                    getLocationOnConnected();
                }

                // On a fix, the timeout is removed before reporting, so the 0.0 fallback does not
                // run afterwards.
                if (mLastLocation != null) {
                    progressDialog.dismiss();
                    if (progressLoaderHandle != null && progressRunnable != null) {
                        progressLoaderHandle.removeCallbacks(progressRunnable);
                    }
                    geoLocationModel = new GeoLocationModel();
                    geoLocationModel.setLatitude(mLastLocation.getLatitude());
                    geoLocationModel.setLongitude(mLastLocation.getLongitude());
                    if (mGoogleApiClient != null) {
                        mGoogleApiClient.disconnect();
                    }

                    geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                } else {
                    // With no fix yet, the poll reschedules itself one second later and keeps
                    // going until a fix appears or another path removes this runnable.
                    checkLocationHandler.postDelayed(locationHandlerRunnable, minDuration);
                }

            }
        };
        checkLocationHandler.postDelayed(locationHandlerRunnable, minDuration);

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Dismisses the wait dialog and reports a fixed failure message.
        progressDialog.dismiss();
        geoLocationDetailsCB.geoLocationDetailsFailureCB("Unable to get your location");
    }

    /**
     * Without fine or coarse permission this stops both timers, dismisses the progress dialog,
     * shows the permission dialog, reports failure, disconnects the client and returns null without
     * reading.
     */
    Location getLocationOnConnected() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            if (checkLocationHandler != null && locationHandlerRunnable != null) {
                checkLocationHandler.removeCallbacks(locationHandlerRunnable);
            }

            if (progressLoaderHandle != null && progressRunnable != null) {
                progressLoaderHandle.removeCallbacks(progressRunnable);
            }

            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showGPSAccessPermission();
            geoLocationDetailsCB.geoLocationDetailsFailureCB("HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.");
            mGoogleApiClient.disconnect();
            return null;
        }
        Log.d("parm 2", "location");
        // getLastLocation returns null when the provider has no cached fix, which is the case that
        // sends onConnected into polling.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        return mLastLocation;
    }

    /**
     * Must be called before getLocationFromGoogleAPIClient, because every result path calls the
     * callback without a null check.
     */
    public void setGeoLocationDetailsCB(GeoLocationDetailsCB geoLocationDetailsCB) {
        this.geoLocationDetailsCB = geoLocationDetailsCB;
    }

    /**
     * On the timeout path both methods are called for one request: success with 0.0/0.0 first,
     * then failure with an empty message.
     */
    public interface GeoLocationDetailsCB {
        void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel);

        void geoLocationDetailsFailureCB(String error);
    }

    /**
     * Builds a non-cancelable, single-button dialog whose Settings button sets the GPS warm-up
     * flag to true and opens the system location source settings screen.
     */
    public void showGPSAlert(String message) {
        iOSDialog googleApiSettingsDialog;
        googleApiSettingsDialog = new iOSDialogBuilder(context)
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
                        PreferenceUtils.setGpsWarmUpFlag(context, true);
                        Intent viewIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        dialog.dismiss();
                        context.startActivity(viewIntent);
                    }
                })
                .build();
        googleApiSettingsDialog.show();
    }

    public void showGPSAccessPermission() {
        iOSDialog googleApiSettingsDialog;
        googleApiSettingsDialog = new iOSDialogBuilder(context)
                .setTitle("GPS settings")
                .setSubtitle("HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("Settings", new iOSDialogClickListener() {
                    // This Settings button only dismisses the dialog; it starts no activity.
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })


                .build();
        googleApiSettingsDialog.show();
    }

}
