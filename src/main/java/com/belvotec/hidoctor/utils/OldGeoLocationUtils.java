/*
 * Builds one location record: device and network details plus a latitude and longitude. It can
 * store the record through GeoLocationRepository and hands the filled GeoLocationModel to a
 * registered GeoLocationDetailsCB. getDeviceLatLongDetails first checks that the GPS provider is
 * on and that coarse-location permission is granted, and, when a privilege asks for it, that the
 * last GPS fix is not mocked. allowToProceed then fills the device fields and picks the GPS path
 * or the network path from privilege values. The GPS path can fall back to the network path, and
 * the paths end by removing this listener's location updates and calling the callback. They share
 * the model, the coordinate fields, the progress dialog and two Handler/Runnable pairs that cancel
 * each other, so a caller must set the callback before starting a fetch.
 */
package com.belvotec.hidoctor.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.HiDoctorApplication;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.GeoLocationRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Implements LocationListener so the instance itself can be passed to requestLocationUpdates. Many
 * steps register it for GPS or network updates, and each finishing path calls removeUpdates(this),
 * which drops every request made with this listener at once. Its own onLocationChanged only copies
 * coordinates into the latitude and longitude fields.
 */
public class OldGeoLocationUtils implements LocationListener {

    /**
     * Lazily created shared instance. It is built with the no-argument constructor, so its context
     * field stays null; the methods that read context need an object made with the public
     * constructor.
     */
    private static OldGeoLocationUtils instance;
    /**
     * Receives every outcome. The paths call it without a null check, so setGeoLocationDetailsCB
     * must run before any fetch starts.
     */
    private GeoLocationDetailsCB geoLocationDetailsCB;
    /**
     * One model object per instance, filled in place on each call. A field that a later call does
     * not set, such as the customer fields when customerDetails is null, keeps the value from the
     * earlier call.
     */
    private GeoLocationModel geoLocationModel = new GeoLocationModel();
    private List<GeoLocationModel> geoLocationModelList;
    GeoLocationRepository geoLocationRepository;
    PrivilegeUtil privilegeUtil;
    TelephonyManager telephonyManager;
    private String deviceModel = "";
    private String deviceName = "";
    private int deviceOSVersion = 0;
    private String deviceReleaseVersion = "";
    private String deviceSimProvider = "";
    private String deviceDateTime = "";
    private int deviceInternetAvailability = 0;
    private int deviceWIFIAvailability = 0;
    private int deviceLocationEnable = 0;
    private String deviceNetworkSpeed = "";
    private String deviceWIFISpeed = "";

    /**
     * Coordinates that get reported. The capture paths write them just before copying them into
     * the model, and onLocationChanged also overwrites them whenever an update arrives while this
     * listener is registered.
     */
    private double latitude = 0;
    private double longitude = 0;

    /**
     * The first and second readings of a fix, compared by compare_LatitudeLongitude to decide
     * whether a third reading is taken.
     */
    private double pastLatitude = 0, currentLatitude = 0;
    private double pastLongitude = 0, currentLongitude = 0;
    private LocationManager locationManager;
    private Location location;
    /**
     * Holds the last result of compare_LatitudeLongitude: true means the two readings differed.
     */
    private boolean flag = true;

    private ProgressDialog progressDialog;
    private Handler handler = new Handler();
    private Timer timer = new Timer();

    private Context context;
    private Calendar calander;
    private SimpleDateFormat simpledateformat;
    private String dateString = "";
    /**
     * Passed by allowToProceed as the location_alert and location_process_dialog arguments of the
     * capture paths. The shown code only reads them, so they keep their initial false.
     */
    private boolean loaderAlertDisplay = false;
    private boolean locationAlertDisplay = false;
    private boolean internetAlertDisplay = false;
    /**
     * Progress messages: the first is shown while the GPS or network wait runs with alerts off,
     * the second while the network wait runs with alerts on.
     */
    String AlertMessage = "Please Wait.";
    String networkAlert = "Getting location from network.";
    /**
     * Request code handed to ActivityCompat.requestPermissions. The grant result comes back to the
     * Activity's onRequestPermissionsResult with this code, not to this class.
     */
    private final int REQUEST_LOCATION = 200;
    /**
     * Retry bookkeeping for the network path. getDeviceLatLongDetails resets all three at the
     * start of each fetch.
     */
    private int internetMaxTry = 3;
    private int internetLatLongFetchCount = 0;
    private int offlineLatLongFetchCount = 0;
    /**
     * Two delayed jobs that race in the GPS and network dialog paths. One is a single fallback
     * after a long wait, the other a repeating poll. Whichever finds a fix first cancels the other
     * through these fields.
     */
    Handler progressLoaderHandle;
    Runnable progressRunnable;
    Handler checkLocationHandler;
    Runnable locationHandlerRunnable;

    /**
     * Delays in milliseconds. The 8000 ms value is the GPS fallback wait (and the alert-off
     * network dialog wait), 5000 ms is the network wait and poll interval, and 1000 ms is the GPS
     * poll interval.
     */
    int waitingMSForGPS = 8000;
    int waitingMSForSim = 5000;
    int minDuration = 1000;

    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;

    LocationRequest mLocationRequest;
    /**
     * Request code passed to the Play services error dialog in checkGooglePlayServices; any result
     * is delivered to the hosting Activity.
     */
    int REQUEST_CODE_RECOVER_PLAY_SERVICES = 121;

    private OldGeoLocationUtils() {

    }

    /**
     * The only constructor that sets the context field. allowToProceed, the dialogs, the
     * permission checks and the provider reads all use that field, not the context argument of
     * getDeviceLatLongDetails.
     */
    public OldGeoLocationUtils(Context context) {
        this.context = context;
    }

    /**
     * Creates the shared instance once; later calls leave it unchanged.
     */
    public static void initInstance() {
        if (instance == null) instance = new OldGeoLocationUtils();
    }

    /**
     * Returns the shared instance, creating it on first use with the no-argument constructor, so
     * its context is null.
     */
    public static OldGeoLocationUtils getInstance() {
        if (instance == null) instance = new OldGeoLocationUtils();
        return instance;
    }

    public Context getContext(){
        return context;
    }





    /**
     * Starts a fetch. It runs three gates in order: the GPS provider must be enabled,
     * coarse-location permission must be granted, and, when the MOCK_LOCATION_RESTRICTION
     * privilege is YES, the last GPS fix must not come from a mock provider. Failing a gate shows
     * a dialog and calls the failure callback. Passing hands off to allowToProceed with
     * customerDetails, insertflag (store the record) and section_mandatory (whether the
     * APP_GEO_LOCATION_MANDATORY privilege is consulted). The result may arrive later from a
     * posted Runnable, after this method has returned.
     */
    public void getDeviceLatLongDetails(Context context, boolean showAlert, boolean showProgress, boolean offlineShowAlert1,
                                        boolean insertflag, Customer customerDetails, boolean section_mandatory) {

        // Resets the retry counters so one fetch's counts do not carry into the next.
        internetMaxTry=3;
        internetLatLongFetchCount=0;
        offlineLatLongFetchCount=0;

        // The repository, privilege helper and telephony manager are rebuilt from the context
        // argument on every call. The later steps read these fields, so this must run before
        // allowToProceed.
        geoLocationModelList = new ArrayList<GeoLocationModel>();
        geoLocationRepository = new GeoLocationRepository(context);
        privilegeUtil = new PrivilegeUtil(context);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // A fresh non-cancelable dialog per call. Only some paths show it, but each success,
        // fallback and failure path calls dismiss on it, which is harmless when it is not showing.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        internetAlertDisplay = false;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // A disabled GPS provider stops the fetch even when the capture mode would use the network
        // provider. The try keeps an error while showing the dialog from skipping the failure
        // callback below.
        if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // notify location info
            try {
                locationAlert();
            } catch (Exception ex) {

            }
            geoLocationDetailsCB.geoLocationDetailsFailureCB("HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.");
        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // notify location permission
            try {
                // Only coarse permission is checked here; getLatLongWithInternet later checks fine
                // or coarse again and may request them.
                showAlertPermission("HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.");
            } catch (Exception ex) {

            }
            geoLocationDetailsCB.geoLocationDetailsFailureCB("HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.");

        }
        else {


            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);


            // With the restriction on, GPS updates are registered first so the last-known read
            // below can reflect a recent fix. The privilege value is compared case-insensitively,
            // so "yes" also enables it.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.MOCK_LOCATION_RESTRICTION.name()).equalsIgnoreCase("YES")
                    && locationManager != null) {

                // notify mock location info
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        3000,
                        2, this);
                // The last GPS fix decides the mock check. isFromMockProvider exists from API 18,
                // so on older devices, or when no fix is cached yet, the fetch proceeds without
                // the check.
                Location lastGpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (Build.VERSION.SDK_INT >= 18 && lastGpsLocation != null) {
                    if (lastGpsLocation == null || !lastGpsLocation.isFromMockProvider()) {
                        allowToProceed(customerDetails, insertflag, section_mandatory);
                    } else {
                        // A mocked fix shows the developer-options alert, removes the updates just
                        // registered and reports failure.
                        showAlertPermission("HiDoctor needs to access your device Location.To proceed with Reporting,Kindly disable the Developer Option.\n Steps to disable : Go to Setting > Developer Option > Turn off.");

                        locationManager.removeUpdates(this);
                        geoLocationDetailsCB.geoLocationDetailsFailureCB("HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.");

                    }
                } else {
                    allowToProceed(customerDetails, insertflag, section_mandatory);
                }
            } else {
                allowToProceed(customerDetails, insertflag, section_mandatory);
            }


        }
        // Logged after every branch, including when the result is still pending in a posted
        // Runnable.
        Log.v("geo_loc_get", "are called");
    }


    /**
     * Fills the device fields of the shared model, then picks the capture path. When
     * section_mandatory is true and APP_GEO_LOCATION_MANDATORY is YES, or when section_mandatory
     * is false, APP_LOCATION_CAPTURE_MODE decides: GPS_PROVIDER leads to internetBasedFunction and
     * any other value to offlineLatLongOptions. When section_mandatory is true and the privilege
     * is not YES, it reports 0,0 at once without reading a provider.
     */
    private void allowToProceed(Customer customerDetails, boolean insertflag, boolean section_mandatory) {
        deviceModel = Build.MODEL;
        deviceName = Build.MANUFACTURER;
        deviceOSVersion = Build.VERSION.SDK_INT;
        deviceReleaseVersion = Build.VERSION.RELEASE;

        // An empty operator name is recorded as NO-SIM. If telephonyManager is null the previous
        // value of the field is kept.
        if (telephonyManager != null) {
            if (!"".equals(telephonyManager.getNetworkOperatorName())) {
                deviceSimProvider = telephonyManager.getNetworkOperatorName();
            } else {
                deviceSimProvider = "NO-SIM";
            }
        }

        calander = Calendar.getInstance();
        // Formats the current local time as four-digit year, month and day followed by 24-hour
        // time with seconds. The US locale keeps the digits ASCII whatever the device language.
        simpledateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateString = simpledateformat.format(calander.getTime());
        deviceDateTime = dateString;

        // Each flag is 1 or 0. The speed is a label such as WIFI, 4G or NOT CONNECTED from
        // getNetworkClass.
        deviceInternetAvailability = haveNetworkConnection(context);
        deviceWIFIAvailability = haveWIFIConnection(context);
        deviceNetworkSpeed = getNetworkClass(context);

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        if (wifiManager != null) {
            wifiInfo = wifiManager.getConnectionInfo();
        }
        if (wifiInfo != null) {
            // The link speed is stored with a unit suffix, so a 72 Mbps link is stored as 72Mbps.
            // Without a WifiInfo the previous value is kept.
            deviceWIFISpeed = wifiInfo.getLinkSpeed() + "Mbps";
        }


        // Set to 1 only when GPS is on. This method never sets it back to 0, so it keeps 1 on
        // later calls.
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            deviceLocationEnable = 1;
        }

        // User and region codes come from saved preferences, so they describe the signed-in user
        // rather than the customer.
        geoLocationModel.setCompany_code(PreferenceUtils.getCompanyCode(context));
        geoLocationModel.setUserCode(PreferenceUtils.getUserCode(context));
        geoLocationModel.setRegionCode(PreferenceUtils.getRegionCode(context));

        if (customerDetails != null) {
            geoLocationModel.setCustomerName(customerDetails.getCustomer_Name());
            geoLocationModel.setCustomerRegionCode(customerDetails.getRegion_Code());
            geoLocationModel.setDcrActualDate(customerDetails.getDate());
            geoLocationModel.setScreenType(customerDetails.getScreen_Type());
            geoLocationModel.setCustomerEntityType(customerDetails.getCustomer_Entity_Type());
            geoLocationModel.setCustomerCode(customerDetails.getCustomer_Code());
            geoLocationModel.setCustomerSpeciality(customerDetails.getSpeciality_Name());
        }

        geoLocationModel.setDeviceModel(deviceModel);
        geoLocationModel.setDeviceName(deviceName);
        geoLocationModel.setDeviceOSVersion(deviceOSVersion);
        geoLocationModel.setDeviceReleaseVersion(deviceReleaseVersion);
        geoLocationModel.setDeviceSimProvider(deviceSimProvider);
        geoLocationModel.setDeviceDateTime(deviceDateTime);
        geoLocationModel.setDeviceInternetAvailability(deviceInternetAvailability);
        geoLocationModel.setDeviceWIFIAvailability(deviceWIFIAvailability);
        geoLocationModel.setDeviceLocationEnable(deviceLocationEnable);
        geoLocationModel.setDeviceNetworkSpeed(deviceNetworkSpeed);
        geoLocationModel.setDeviceWIFISpeed(deviceWIFISpeed);
        Context locationContext = context;
        // Read before the branch even though only one branch uses it. Example: section_mandatory
        // true and privilege NO gives the zero branch; section_mandatory false ignores the
        // privilege and goes straight to the capture mode.
        String locationSetting = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (section_mandatory) {


            if (locationSetting.equalsIgnoreCase("YES")) {
                String locationCheck = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_CAPTURE_MODE.name());
                if (locationCheck.equalsIgnoreCase("GPS_PROVIDER")) {
                    //intenet based function
                    internetBasedFunction(locationContext, locationAlertDisplay, loaderAlertDisplay, insertflag);
                } else {
                    offlineLatLongOptions(locationContext, locationAlertDisplay, loaderAlertDisplay, insertflag);
                }
            } else {
                // No provider is read here. The zero coordinates are stored when insertflag is set
                // and still go to the success callback, so 0,0 means that no location was
                // required.
                latitude = 0;
                longitude = 0;
                geoLocationModel.setLatitude(latitude);
                geoLocationModel.setLongitude(longitude);
                if (insertflag) {
                    geoLocationRepository.addLocationDataInsert(geoLocationModel);
                }
                Log.d("Pram success ", "1");
                locationManager.removeUpdates(this);
                geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

            }
        } else {
            String locationCheck = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_CAPTURE_MODE.name());

            if (locationCheck.equalsIgnoreCase("GPS_PROVIDER")) {
                //intenet based function
                internetBasedFunction(locationContext, locationAlertDisplay, loaderAlertDisplay, insertflag);
            } else {
                offlineLatLongOptions(locationContext, locationAlertDisplay, loaderAlertDisplay, insertflag);
            }
        }


    }


    /**
     * Modal single-button dialog with no callback: tapping OK only closes it, and it cannot be
     * dismissed any other way. Callers report failure separately.
     */
    private void showAlertPermission(String message) {

        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle(message)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })

                .build().show();




    }


    /**
     * Returns true only when Play services report SUCCESS. Otherwise it shows the resolution
     * dialog tied to REQUEST_CODE_RECOVER_PLAY_SERVICES and returns false. The cast means context
     * must be an Activity.
     */
    private boolean checkGooglePlayServices() {


        int checkGooglePlayServices = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (checkGooglePlayServices != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.getErrorDialog(checkGooglePlayServices,
                    (Activity) context, REQUEST_CODE_RECOVER_PLAY_SERVICES).show();
            return false;
        }
        return true;
    }


    /**
     * GPS capture entry. With GPS on, APP_LOCATION_ACCURACY_MODE may demand a device location
     * mode: HIGH_ACCURACY_MODE and GPS_ONLY_MODE each fail with an alert when the device is not in
     * that mode, and any other value skips the check. With GPS off, the dialog is closed and the
     * disabled-GPS alert is shown instead.
     */
    private void internetBasedFunction(Context locationContext, boolean locationAlertDisplay, boolean loaderAlertDisplay, boolean insertflag)
    {
        locationManager = (LocationManager) locationContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            GPSTracker gpsTracker = new GPSTracker(locationContext);
            // Only the mode checks below use the tracker, not the updates it asks for.
            gpsTracker.stopUsingGPS();
            // The mode strings are matched case-insensitively. A matching mode that is not active
            // ends the fetch with updates removed and the failure callback.
            String locationMode = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name());
            if (locationMode.equalsIgnoreCase("HIGH_ACCURACY_MODE")) {
                //HIGH ACCURACY
                if (!gpsTracker.isHigAccuracyEnabled()) {
                    gpsTracker.showGPSAlert("HiDoctor needs to access high accuracy for get location. Kindly enable the high accuracy mode under Location Info settings.");
                    locationManager.removeUpdates(this);
                    geoLocationDetailsCB.geoLocationDetailsFailureCB("HiDoctor needs to access high accuracy for get location. Kindly enable the high accuracy mode under Location Info settings.");
                } else {
                    getLatLongWithInternet(locationContext, locationAlertDisplay, loaderAlertDisplay, insertflag);
                }

            } else if (locationMode.equalsIgnoreCase("GPS_ONLY_MODE")) {
                //GPS ONLY MODE
                if (!gpsTracker.isGPS_Only_Mode()) {
                    gpsTracker.showGPSAlert("HiDoctor needs to access GPS ONLY mode for get location. Kindly enable the GPS ONLY mode under Location Info settings.");
                    locationManager.removeUpdates(this);
                    geoLocationDetailsCB.geoLocationDetailsFailureCB("HiDoctor needs to access GPS ONLY mode for get location. Kindly enable the GPS ONLY mode under Location Info settings.");
                } else {
                    getLatLongWithInternet(locationContext, locationAlertDisplay, loaderAlertDisplay, insertflag);
                }
            } else {
                getLatLongWithInternet(locationContext, locationAlertDisplay, loaderAlertDisplay, insertflag);
            }
        }
        else {
            // This branch hands the alert flag on; showGPSDisabledAlertToUser does nothing and
            // calls no callback when that flag is false.
            progressDialog.dismiss();
            showGPSDisabledAlertToUser(locationContext, locationAlertDisplay, loaderAlertDisplay);
        }
    }


    /**
     * Public check of the device location mode. A missing setting leaves locationMode at 0, which
     * equals LOCATION_MODE_OFF, so the result is false. Only LOCATION_MODE_HIGH_ACCURACY gives
     * true; battery-saving and device-only modes give false.
     */
    public Boolean isHigAccuracyEnabled() {
        boolean isHighAccuracyEnabled = false;
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
            if (locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY) {
                isHighAccuracyEnabled = true;

            }
        }
        return isHighAccuracyEnabled;
    }


    /**
     * Reads a GPS fix and reports it. Without fine and coarse permission it asks for both (context
     * must be an Activity) and reports failure at once, without waiting for the user's answer.
     * With alerts off it tries an immediate fix and otherwise falls back to the network path. With
     * alerts on it either waits with the dialog or reports the immediate fix or 0,0. Any exception
     * in the try ends in the failure callback.
     */
    private void getLatLongWithInternet(Context context, boolean location_alert, boolean location_process_dialog, boolean insertflag) {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_LOCATION);
            geoLocationDetailsCB.geoLocationDetailsFailureCB("Permission Error");
        }
        else {
            try {


                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // This registers GPS updates every 3000 ms or 2 m so the last known fix read
                // afterwards can be fresh. They are removed again when the result is reported.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        3000,
                        2, this);
                // This last-known read is replaced straight away by getLocationFromGpsProvider,
                // which also marks a mocked fix in the saved location mode.
                if (locationManager != null) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    PreferenceUtils.setLocationMode(context, "Gps_Provider");

                }

                location = getLocationFromGpsProvider();
                PreferenceUtils.setLocationMode(context, "Gps_Provider");

                //Checking User Given Gps Enable or Disable
                if (location_alert) {
                    // GPS is checked again because the user can turn it off between the gate in
                    // getDeviceLatLongDetails and this point.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {


                        //checking whether display loading dialog

                        if (location_process_dialog) {
                            // Dialog mode runs two timers against each other: this fallback fires
                            // once after 8000 ms, and the poll below checks every 1000 ms.
                            // Example: a fix first appears at 2.5 s; the polls at 1 s and 2 s find
                            // nothing, the poll at 3 s reports it and cancels this fallback. With
                            // no fix by 8 s, this fallback moves to the network path.
                            progressDialog.setMessage(AlertMessage);
                            progressDialog.show();
                            progressLoaderHandle = new Handler();
                            progressRunnable = new Runnable() {
                                public void run() {
                                    location = getLocationFromGpsProvider();

                                    if (location != null) {
                                        // The provider is read twice in a row. Fields past* take
                                        // the first reading and current* the second, so
                                        // compare_LatitudeLongitude can tell whether the fix moved
                                        // between reads.
                                        Location location1 = getLocationFromGpsProvider();
                                        pastLatitude = location.getLatitude();
                                        pastLongitude = location.getLongitude();
                                        Log.d("parm lat1", String.valueOf(pastLatitude));
                                        Log.d("parm long1", String.valueOf(pastLongitude));
                                        currentLatitude = location1.getLatitude();
                                        currentLongitude = location1.getLongitude();
                                        flag = compare_LatitudeLongitude();
                                        // Equal readings are taken as settled and the second one
                                        // is used. When they differ, a third reading is taken and
                                        // used; that third read is not compared again.
                                        if (flag == false) {
                                            latitude = currentLatitude;
                                            longitude = currentLongitude;
                                            Log.d("parm lat2", String.valueOf(currentLatitude));
                                            Log.d("parm long2", String.valueOf(currentLongitude));
                                        } else {

                                            Location location2 = getLocationFromGpsProvider();
                                            currentLatitude = location2.getLatitude();
                                            currentLongitude = location2.getLongitude();
                                            latitude = currentLatitude;
                                            longitude = currentLongitude;

                                            Log.d("parm lat3", String.valueOf(currentLatitude));
                                            Log.d("parm long3", String.valueOf(currentLongitude));
                                        }


                                        progressDialog.dismiss();
                                        geoLocationModel.setLatitude(latitude);
                                        geoLocationModel.setLongitude(longitude);
                                        if (insertflag) {
                                            geoLocationRepository.addLocationDataInsert(geoLocationModel);
                                        }
                                        Log.d("Pram success ", "2");
                                        // Cancels the pending poll so the result is not reported a
                                        // second time.
                                        if (checkLocationHandler != null && locationHandlerRunnable != null) {
                                            checkLocationHandler.removeCallbacks(locationHandlerRunnable);
                                            Log.d("parm ", "checkLocation Handler removed");
                                        }

                                        Log.d("Parm lat", String.valueOf(latitude));
                                        Log.d("Parm log", String.valueOf(longitude));

                                        locationManager.removeUpdates(OldGeoLocationUtils.this);
                                        geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

                                    } else {
                                        // Marks the GPS attempt as used up, stops the poll and
                                        // runs the network path with the same flags. The dialog
                                        // stays open with the new message until that path
                                        // dismisses it.
                                        progressDialog.setMessage("getting location from network");
                                        internetLatLongFetchCount = 3;
                                        checkLocationHandler.removeCallbacks(locationHandlerRunnable);
                                        simBasedLatLongOptions(context, location_alert, location_process_dialog, insertflag);
                                    }
                                }
                            };
                            // The GPS fallback fires once, waitingMSForGPS later.
                            progressLoaderHandle.postDelayed(progressRunnable, waitingMSForGPS);
                            //locationcheck
                            checkLocationHandler = new Handler();
                            // Polls every minDuration milliseconds until a fix is found,
                            // re-posting itself from its own else branch. On success it cancels
                            // the fallback job so only one report is made.
                            locationHandlerRunnable = new Runnable() {
                                public void run() {
                                    location = getLocationFromGpsProvider();

                                    if (location != null) {
                                        Location location1 = getLocationFromGpsProvider();
                                        pastLatitude = location.getLatitude();
                                        pastLongitude = location.getLongitude();
                                        Log.d("parm lat1", String.valueOf(pastLatitude));
                                        Log.d("parm long1", String.valueOf(pastLongitude));
                                        currentLatitude = location1.getLatitude();
                                        currentLongitude = location1.getLongitude();
                                        flag = compare_LatitudeLongitude();
                                        if (flag == false) {
                                            latitude = currentLatitude;
                                            longitude = currentLongitude;
                                            Log.d("parm lat2", String.valueOf(currentLatitude));
                                            Log.d("parm long2", String.valueOf(currentLongitude));
                                        } else {

                                            Location location2 = getLocationFromGpsProvider();
                                            currentLatitude = location2.getLatitude();
                                            currentLongitude = location2.getLongitude();
                                            latitude = currentLatitude;
                                            longitude = currentLongitude;

                                            Log.d("parm lat3", String.valueOf(currentLatitude));
                                            Log.d("parm long3", String.valueOf(currentLongitude));
                                        }
                                        progressDialog.dismiss();
                                        geoLocationModel.setLatitude(latitude);
                                        geoLocationModel.setLongitude(longitude);
                                        if (insertflag) {
                                            geoLocationRepository.addLocationDataInsert(geoLocationModel);
                                        }
                                        Log.d("Pram success ", "2");
                                        if (progressLoaderHandle != null && progressRunnable != null) {
                                            progressLoaderHandle.removeCallbacks(progressRunnable);
                                            Log.d("parm ", "progressLoader Handle removed");
                                        }

                                        Log.d("Parm lat", String.valueOf(latitude));
                                        Log.d("Parm log", String.valueOf(longitude));

                                        locationManager.removeUpdates(OldGeoLocationUtils.this);
                                        geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

                                    } else {
                                        checkLocationHandler.postDelayed(locationHandlerRunnable, minDuration);
                                    }

                                }
                            };
                            checkLocationHandler.postDelayed(locationHandlerRunnable, minDuration);

                            //end location check

                        } else {   //checking for validation without displying loader with gps

                            // Without the dialog there is no waiting: one read decides. A fix is
                            // reported as success; otherwise 0,0 is reported as success, so
                            // callers see 0,0 as the no-fix result.
                            if ((location = getLocationFromGpsProvider()) != null) {
                                Location location1 = getLocationFromGpsProvider();
                                pastLatitude = location.getLatitude();
                                pastLongitude = location.getLongitude();
                                Log.d("parm lat1", String.valueOf(pastLatitude));
                                Log.d("parm long1", String.valueOf(pastLongitude));
                                currentLatitude = location1.getLatitude();
                                currentLongitude = location1.getLongitude();
                                flag = compare_LatitudeLongitude();
                                if (flag == false) {
                                    latitude = currentLatitude;
                                    longitude = currentLongitude;
                                    Log.d("parm lat2", String.valueOf(currentLatitude));
                                    Log.d("parm long2", String.valueOf(currentLongitude));
                                } else {

                                    Location location2 = getLocationFromGpsProvider();
                                    currentLatitude = location2.getLatitude();
                                    currentLongitude = location2.getLongitude();
                                    latitude = currentLatitude;
                                    longitude = currentLongitude;

                                    Log.d("parm lat3", String.valueOf(currentLatitude));
                                    Log.d("parm long3", String.valueOf(currentLongitude));
                                }
                                progressDialog.dismiss();
                                geoLocationModel.setLatitude(latitude);
                                geoLocationModel.setLongitude(longitude);
                                if (insertflag) {
                                    geoLocationRepository.addLocationDataInsert(geoLocationModel);
                                }
                                Log.d("Pram success ", "3");
                                locationManager.removeUpdates(this);
                                geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                            }
                            else {

                                // No fix on this branch gives zero coordinates through the success
                                // callback, not the failure one.
                                progressDialog.dismiss();

                                latitude = 0;
                                longitude = 0;

                                geoLocationModel.setLatitude(latitude);
                                geoLocationModel.setLongitude(longitude);
                                if (insertflag) {
                                    geoLocationRepository.addLocationDataInsert(geoLocationModel);
                                }
                                Log.d("Pram success ", "4");
                                locationManager.removeUpdates(this);
                                geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        showGPSDisabledAlertToUser(context, location_alert, location_process_dialog);
                    }

                } else {
                    // With alerts off, a missing GPS fix does not give 0,0 here; it moves on to
                    // the network path, which then decides the result.
                    if ((location = getLocationFromGpsProvider()) != null) {
                        Location location1 = getLocationFromGpsProvider();
                        pastLatitude = location.getLatitude();
                        pastLongitude = location.getLongitude();
                        Log.d("parm lat1", String.valueOf(pastLatitude));
                        Log.d("parm long1", String.valueOf(pastLongitude));
                        currentLatitude = location1.getLatitude();
                        currentLongitude = location1.getLongitude();
                        flag = compare_LatitudeLongitude();
                        if (flag == false) {
                            latitude = currentLatitude;
                            longitude = currentLongitude;
                            Log.d("parm lat2", String.valueOf(currentLatitude));
                            Log.d("parm long2", String.valueOf(currentLongitude));
                        } else {

                            Location location2 = getLocationFromGpsProvider();
                            currentLatitude = location2.getLatitude();
                            currentLongitude = location2.getLongitude();
                            latitude = currentLatitude;
                            longitude = currentLongitude;

                            Log.d("parm lat3", String.valueOf(currentLatitude));
                            Log.d("parm long3", String.valueOf(currentLongitude));
                        }
                        progressDialog.dismiss();
                        geoLocationModel.setLatitude(latitude);
                        geoLocationModel.setLongitude(longitude);
                        if (insertflag) {
                            geoLocationRepository.addLocationDataInsert(geoLocationModel);
                        }
                        Log.d("Pram success ", "5");
                        locationManager.removeUpdates(this);
                        geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                    } else {
                        simBasedLatLongOptions(context, location_alert, location_process_dialog, insertflag);
                    }
                }

            } catch (Exception ex) {
                // Any exception in the steps above, such as a SecurityException from the provider
                // calls, ends here with updates removed and a failure message.
                Log.v("e_massege", ex.getMessage());
                locationManager.removeUpdates(this);
                geoLocationDetailsCB.geoLocationDetailsFailureCB("Network error, try again.");

            }

        }
    }

    /**
     * Network fallback used after GPS finds nothing. It first reads the last network fix, then
     * follows the same alert and dialog structure as the GPS path but without a repeating poll:
     * dialog modes wait once for waitingMSForSim and report either the network fix or 0,0. Every
     * outcome except the disabled-GPS alert goes through the success callback.
     */
    private void simBasedLatLongOptions(Context context, boolean location_alert, boolean location_process_dialog, boolean insertflag) {

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            geoLocationDetailsCB.geoLocationDetailsFailureCB("Permission Error");
        } else {
            try {
                if (locationManager != null) {
                    // The log and preference writes use the fix directly. When no fix is cached
                    // the exception is caught by the empty catch and the flow continues below.
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    Log.d("new", location.getLatitude() + "," + location.getLongitude());
                    PreferenceUtils.setLocationMode(context, "Network");

                    Log.d("accuracy1", String.valueOf(location.getAccuracy()));
                }
            } catch (Exception ex) {

            }
        }

        if (location_alert) {
            // Even on this network path the GPS provider must be enabled when alerts are on;
            // otherwise the disabled-GPS alert ends the fetch.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (location_process_dialog) {
                    progressDialog.setMessage(networkAlert);
                    progressDialog.show();
                    // Waits 5000 ms once to give the network provider time to produce a fix, then
                    // reads it with the same two- or three-reading rule used on the GPS path.
                    new Handler().postDelayed(new Runnable() {
                        @Override

                        public void run() {
                            //locationcheck
                            location = getLocationFromNetworkProvider();
                            if (location != null) {
                                Location location1 = getLocationFromNetworkProvider();
                                pastLatitude = location.getLatitude();
                                pastLongitude = location.getLongitude();
                                Log.d("lat1", String.valueOf(pastLatitude));
                                Log.d("long1", String.valueOf(pastLongitude));
                                currentLatitude = location1.getLatitude();
                                currentLongitude = location1.getLongitude();
                                flag = compare_LatitudeLongitude();
                                if (flag == false) {
                                    latitude = currentLatitude;
                                    longitude = currentLongitude;

                                    Log.d("lat2", String.valueOf(currentLatitude));
                                    Log.d("long2", String.valueOf(currentLongitude));
                                } else {

                                    Location location2 = getLocationFromNetworkProvider();
                                    currentLatitude = location2.getLatitude();
                                    currentLongitude = location2.getLongitude();
                                    latitude = currentLatitude;
                                    longitude = currentLongitude;

                                    Log.d("lat3", String.valueOf(currentLatitude));
                                    Log.d("long3", String.valueOf(currentLongitude));
                                }


                                progressDialog.dismiss();
                                geoLocationModel.setLatitude(latitude);
                                geoLocationModel.setLongitude(longitude);
                                if (insertflag) {
                                    geoLocationRepository.addLocationDataInsert(geoLocationModel);
                                }
                                Log.d("Pram success ", "7");
                                locationManager.removeUpdates(OldGeoLocationUtils.this);
                                geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

                            } else {
                                progressDialog.dismiss();

                                latitude = 0;
                                longitude = 0;

                                geoLocationModel.setLatitude(latitude);
                                geoLocationModel.setLongitude(longitude);
                                if (insertflag) {
                                    geoLocationRepository.addLocationDataInsert(geoLocationModel);
                                }
                                Log.d("Pram success ", "8");
                                locationManager.removeUpdates(OldGeoLocationUtils.this);
                                geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);


                                // The toast and the cleared location mode show the user and later
                                // code that this 0,0 did not come from a provider.
                                Toast.makeText(context, "Unable to get your location", Toast.LENGTH_SHORT).show();
                                PreferenceUtils.setLocationMode(context, null);

                            }

                            Log.d("Parm lat", String.valueOf(latitude));
                            Log.d("Parm log", String.valueOf(longitude));
                        }
                    }, waitingMSForSim);
                } else {

                    if ((location = getLocationFromNetworkProvider()) != null) {
                        Location location1 = getLocationFromNetworkProvider();
                        pastLatitude = location.getLatitude();
                        pastLongitude = location.getLongitude();
                        Log.d("lat1", String.valueOf(pastLatitude));
                        Log.d("long1", String.valueOf(pastLongitude));
                        currentLatitude = location1.getLatitude();
                        currentLongitude = location1.getLongitude();
                        flag = compare_LatitudeLongitude();
                        if (flag == false) {
                            latitude = currentLatitude;
                            longitude = currentLongitude;
                            Log.d("lat2", String.valueOf(currentLatitude));
                            Log.d("long2", String.valueOf(currentLongitude));
                        } else {

                            Location location2 = getLocationFromNetworkProvider();
                            currentLatitude = location2.getLatitude();
                            currentLongitude = location2.getLongitude();
                            latitude = currentLatitude;
                            longitude = currentLongitude;

                            Log.d("lat3", String.valueOf(currentLatitude));
                            Log.d("long3", String.valueOf(currentLongitude));
                        }
                        progressDialog.dismiss();

                        geoLocationModel.setLatitude(latitude);
                        geoLocationModel.setLongitude(longitude);
                        if (insertflag) {
                            geoLocationRepository.addLocationDataInsert(geoLocationModel);
                        }
                        Log.d("Pram success ", "9");
                        locationManager.removeUpdates(this);
                        geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

                        Log.e("Location_lat_long", latitude + "" + longitude);

                    } else {
                        progressDialog.dismiss();

                        latitude = 0;
                        longitude = 0;

                        geoLocationModel.setLatitude(latitude);
                        geoLocationModel.setLongitude(longitude);
                        if (insertflag) {
                            geoLocationRepository.addLocationDataInsert(geoLocationModel);
                        }
                        Log.d("Pram success ", "10");
                        locationManager.removeUpdates(this);
                        geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                    }
                }


            } else {

                progressDialog.dismiss();
                showGPSDisabledAlertToUser(context, location_alert, location_process_dialog);

            }
        } else {


            // With alerts off the GPS provider is not checked here; the dialog wait and the read
            // go ahead either way.
            if (location_process_dialog) {
                progressDialog.setMessage(AlertMessage);
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override

                    public void run() {

                        location = getLocationFromNetworkProvider();
                        if (location != null) {
                            Location location1 = getLocationFromNetworkProvider();
                            pastLatitude = location.getLatitude();
                            pastLongitude = location.getLongitude();
                            Log.d("lat1", String.valueOf(pastLatitude));
                            Log.d("long1", String.valueOf(pastLongitude));
                            currentLatitude = location1.getLatitude();
                            currentLongitude = location1.getLongitude();
                            flag = compare_LatitudeLongitude();
                            if (flag == false) {
                                latitude = currentLatitude;
                                longitude = currentLongitude;

                                Log.d("lat2", String.valueOf(currentLatitude));
                                Log.d("long2", String.valueOf(currentLongitude));
                            } else {

                                Location location2 = getLocationFromNetworkProvider();
                                currentLatitude = location2.getLatitude();
                                currentLongitude = location2.getLongitude();
                                latitude = currentLatitude;
                                longitude = currentLongitude;

                                Log.d("lat3", String.valueOf(currentLatitude));
                                Log.d("long3", String.valueOf(currentLongitude));
                            }


                            progressDialog.dismiss();
                            geoLocationModel.setLatitude(latitude);
                            geoLocationModel.setLongitude(longitude);
                            if (insertflag) {
                                geoLocationRepository.addLocationDataInsert(geoLocationModel);
                            }
                            Log.d("Pram success ", "11");
                            locationManager.removeUpdates(OldGeoLocationUtils.this);
                            geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);


                        } else {

                            progressDialog.dismiss();

                            latitude = 0;
                            longitude = 0;

                            geoLocationModel.setLatitude(latitude);
                            geoLocationModel.setLongitude(longitude);
                            Toast.makeText(context, "Unable to get your location", Toast.LENGTH_SHORT).show();
                            PreferenceUtils.setLocationMode(context, null);
                            if (insertflag) {
                                geoLocationRepository.addLocationDataInsert(geoLocationModel);
                            }
                            Log.d("Pram success ", "12");
                            locationManager.removeUpdates(OldGeoLocationUtils.this);
                            geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                        }

                        Log.d("Parm lat", String.valueOf(latitude));
                        Log.d("Parm log", String.valueOf(longitude));
                    }
                }, waitingMSForSim);

            } else {
                // The immediate read without a dialog is the last attempt on this path: no fix
                // gives 0,0.
                if ((location = getLocationFromNetworkProvider()) != null) {
                    Location location1 = getLocationFromNetworkProvider();
                    pastLatitude = location.getLatitude();
                    pastLongitude = location.getLongitude();
                    Log.d("lat1", String.valueOf(pastLatitude));
                    Log.d("long1", String.valueOf(pastLongitude));
                    currentLatitude = location1.getLatitude();
                    currentLongitude = location1.getLongitude();
                    flag = compare_LatitudeLongitude();
                    if (flag == false) {
                        latitude = currentLatitude;
                        longitude = currentLongitude;
                        Log.d("lat2", String.valueOf(currentLatitude));
                        Log.d("long2", String.valueOf(currentLongitude));
                    } else {

                        Location location2 = getLocationFromNetworkProvider();
                        currentLatitude = location2.getLatitude();
                        currentLongitude = location2.getLongitude();
                        latitude = currentLatitude;
                        longitude = currentLongitude;

                        Log.d("lat3", String.valueOf(currentLatitude));
                        Log.d("long3", String.valueOf(currentLongitude));
                    }
                    progressDialog.dismiss();
                    // Re-assigns the same values chosen just above, so the reported pair is the
                    // second or third reading.
                    latitude = currentLatitude;
                    longitude = currentLongitude;

                    geoLocationModel.setLatitude(latitude);
                    geoLocationModel.setLongitude(longitude);
                    if (insertflag) {
                        geoLocationRepository.addLocationDataInsert(geoLocationModel);
                    }
                    Log.d("Pram success ", "13");
                    locationManager.removeUpdates(this);
                    geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

                    Log.e("Location_lat_long", latitude + "" + longitude);

                } else {
                    progressDialog.dismiss();

                    latitude = 0;
                    longitude = 0;

                    geoLocationModel.setLatitude(latitude);
                    geoLocationModel.setLongitude(longitude);
                    if (insertflag) {
                        geoLocationRepository.addLocationDataInsert(geoLocationModel);
                    }
                    Log.d("Pram success ", "14");
                    locationManager.removeUpdates(this);
                    geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                }
            }
        }

    }


    /**
     * Network capture entry used when the capture mode is not GPS_PROVIDER. It registers network
     * updates every 5000 ms or 10 m, reads the last network fix, then branches on the alert and
     * dialog flags. With alerts on and the dialog shown it runs the fallback-plus-poll race at
     * 5000 ms intervals; with alerts off and the dialog shown it waits 8000 ms once and falls back
     * to simBasedLatLongOptions when no fix appears.
     */
    private void offlineLatLongOptions(Context context, boolean location_alert, boolean location_process_dialog, boolean insertflag) {

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            geoLocationDetailsCB.geoLocationDetailsFailureCB("Permission Error");
        } else {
            try {

                // This registration lets the provider refresh its last known fix while the timers
                // wait; each finishing path removes it.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        5000,
                        10, this);


                if (locationManager != null) {

                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    PreferenceUtils.setLocationMode(context, "Network");

                    // Reads the accuracy straight from the fix; with no cached fix the empty catch
                    // swallows the exception and the flow goes on.
                    Log.d("accuracy2", String.valueOf(location.getAccuracy()));
                }
            } catch (Exception ex) {

            }
        }
        if (location_alert) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                // Counts network attempts made with alerts on.
                offlineLatLongFetchCount = offlineLatLongFetchCount + 1;
                if (location_process_dialog) {
                    progressDialog.setMessage(networkAlert);
                    progressDialog.show();

                    // Fallback job for the alert-on dialog mode, fired once after waitingMSForSim.
                    // On a fix it reports success and cancels the poll.
                    progressLoaderHandle = new Handler();
                    progressRunnable = new Runnable() {
                        public void run() {
                            location = getLocationFromNetworkProvider();

                            if (location != null) {

                                Location location1 = getLocationFromNetworkProvider();
                                pastLatitude = location.getLatitude();
                                pastLongitude = location.getLongitude();
                                Log.d("lat1", String.valueOf(pastLatitude));
                                Log.d("long1", String.valueOf(pastLongitude));
                                currentLatitude = location1.getLatitude();
                                currentLongitude = location1.getLongitude();
                                flag = compare_LatitudeLongitude();
                                if (flag == false) {
                                    latitude = currentLatitude;
                                    longitude = currentLongitude;

                                    Log.d("lat2", String.valueOf(currentLatitude));
                                    Log.d("long2", String.valueOf(currentLongitude));
                                } else {

                                    Location location2 = getLocationFromNetworkProvider();
                                    currentLatitude = location2.getLatitude();
                                    currentLongitude = location2.getLongitude();
                                    latitude = currentLatitude;
                                    longitude = currentLongitude;

                                    Log.d("lat3", String.valueOf(currentLatitude));
                                    Log.d("long3", String.valueOf(currentLongitude));
                                }


                                progressDialog.dismiss();
                                geoLocationModel.setLatitude(latitude);
                                geoLocationModel.setLongitude(longitude);
                                if (insertflag) {
                                    geoLocationRepository.addLocationDataInsert(geoLocationModel);
                                }
                                Log.d("Pram success ", "17");

                                if (checkLocationHandler != null && locationHandlerRunnable != null) {
                                    checkLocationHandler.removeCallbacks(locationHandlerRunnable);
                                }
                                Log.d("Parm lat", String.valueOf(latitude));
                                Log.d("Parm log", String.valueOf(longitude));


                                locationManager.removeUpdates(OldGeoLocationUtils.this);
                                geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                            } else {

                                offlineLatLongFetchCount = 3;

                                if (offlineLatLongFetchCount < internetMaxTry) {
                                    progressDialog.dismiss();
                                    offlineSimRetryAlert(context, location_alert, location_process_dialog, insertflag);

                                } else {
                                    if (checkLocationHandler != null && locationHandlerRunnable != null) {
                                        checkLocationHandler.removeCallbacks(locationHandlerRunnable);
                                    }
                                    progressDialog.dismiss();

                                    latitude = 0;
                                    longitude = 0;

                                    geoLocationModel.setLatitude(latitude);
                                    geoLocationModel.setLongitude(longitude);


                                    Toast.makeText(context, "Unable to get your location", Toast.LENGTH_SHORT).show();
                                    PreferenceUtils.setLocationMode(context, null);
                                    if (insertflag) {
                                        geoLocationRepository.addLocationDataInsert(geoLocationModel);
                                    }
                                    Log.d("Pram success ", "18");
                                    locationManager.removeUpdates(OldGeoLocationUtils.this);
                                    geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                                }

                            }
                            Log.d("Parm lat", String.valueOf(latitude));
                            Log.d("Parm log", String.valueOf(longitude));
                        }
                    };
                    progressLoaderHandle.postDelayed(progressRunnable, waitingMSForSim);

                    checkLocationHandler = new Handler();
                    // Poll for the same mode. Unlike the GPS poll it re-checks every 5000 ms, and
                    // it first fires at the same moment as the fallback above. On success it
                    // cancels the fallback job.
                    locationHandlerRunnable = new Runnable() {
                        public void run() {
                            location = getLocationFromNetworkProvider();

                            if (location != null) {
                                Location location1 = getLocationFromNetworkProvider();
                                pastLatitude = location.getLatitude();
                                pastLongitude = location.getLongitude();
                                Log.d("lat1", String.valueOf(pastLatitude));
                                Log.d("long1", String.valueOf(pastLongitude));
                                currentLatitude = location1.getLatitude();
                                currentLongitude = location1.getLongitude();
                                flag = compare_LatitudeLongitude();
                                if (flag == false) {
                                    latitude = currentLatitude;
                                    longitude = currentLongitude;

                                    Log.d("lat2", String.valueOf(currentLatitude));
                                    Log.d("long2", String.valueOf(currentLongitude));
                                } else {

                                    Location location2 = getLocationFromNetworkProvider();
                                    currentLatitude = location2.getLatitude();
                                    currentLongitude = location2.getLongitude();
                                    latitude = currentLatitude;
                                    longitude = currentLongitude;

                                    Log.d("lat3", String.valueOf(currentLatitude));
                                    Log.d("long3", String.valueOf(currentLongitude));
                                }


                                geoLocationModel.setLatitude(latitude);
                                geoLocationModel.setLongitude(longitude);
                                if (insertflag) {
                                    geoLocationRepository.addLocationDataInsert(geoLocationModel);
                                }
                                Log.d("Pram success ", "17");

                                if (progressLoaderHandle != null && progressRunnable != null) {
                                    progressLoaderHandle.removeCallbacks(progressRunnable);
                                }
                                Log.d("Parm lat", String.valueOf(latitude));
                                Log.d("Parm log", String.valueOf(longitude));


                                locationManager.removeUpdates(OldGeoLocationUtils.this);
                                geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                            } else {
                                checkLocationHandler.postDelayed(locationHandlerRunnable, waitingMSForSim);
                            }

                        }
                    };
                    checkLocationHandler.postDelayed(locationHandlerRunnable, waitingMSForSim);
                } else {

                    // Without the dialog one network read decides: the fix on success, 0,0
                    // otherwise, both through the success callback.
                    if ((location = getLocationFromNetworkProvider()) != null) {
                        Location location1 = getLocationFromNetworkProvider();
                        pastLatitude = location.getLatitude();
                        pastLongitude = location.getLongitude();
                        Log.d("lat1", String.valueOf(pastLatitude));
                        Log.d("long1", String.valueOf(pastLongitude));
                        currentLatitude = location1.getLatitude();
                        currentLongitude = location1.getLongitude();
                        flag = compare_LatitudeLongitude();
                        if (flag == false) {
                            latitude = currentLatitude;
                            longitude = currentLongitude;
                            Log.d("lat2", String.valueOf(currentLatitude));
                            Log.d("long2", String.valueOf(currentLongitude));
                        } else {

                            Location location2 = getLocationFromNetworkProvider();
                            currentLatitude = location2.getLatitude();
                            currentLongitude = location2.getLongitude();
                            latitude = currentLatitude;
                            longitude = currentLongitude;

                            Log.d("lat3", String.valueOf(currentLatitude));
                            Log.d("long3", String.valueOf(currentLongitude));
                        }
                        progressDialog.dismiss();

                        geoLocationModel.setLatitude(latitude);
                        geoLocationModel.setLongitude(longitude);
                        if (insertflag) {
                            geoLocationRepository.addLocationDataInsert(geoLocationModel);
                        }
                        Log.d("Pram success ", "19");
                        locationManager.removeUpdates(this);
                        geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

                        Log.e("Location_lat_long", latitude + "" + longitude);

                    } else {
                        progressDialog.dismiss();

                        latitude = 0;
                        longitude = 0;

                        geoLocationModel.setLatitude(latitude);
                        geoLocationModel.setLongitude(longitude);
                        if (insertflag) {
                            geoLocationRepository.addLocationDataInsert(geoLocationModel);
                        }
                        Log.d("Pram success ", "20");
                        locationManager.removeUpdates(this);
                        geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                    }
                }
            } else {
                progressDialog.dismiss();
                showGPSDisabledAlertToUser(context, location_alert, location_process_dialog);
            }
        } else {
            if (location_process_dialog) {
                progressDialog.setMessage(AlertMessage);
                progressDialog.show();
                // This wait uses waitingMSForGPS (8000 ms), not the network wait. A miss moves on
                // to simBasedLatLongOptions, which reads the network provider again and can still
                // end in 0,0.
                new Handler().postDelayed(new Runnable() {
                    @Override

                    public void run() {
                        location = getLocationFromNetworkProvider();
                        if (location != null) {
                            Location location1 = getLocationFromNetworkProvider();
                            pastLatitude = location.getLatitude();
                            pastLongitude = location.getLongitude();
                            Log.d("lat1", String.valueOf(pastLatitude));
                            Log.d("long1", String.valueOf(pastLongitude));
                            currentLatitude = location1.getLatitude();
                            currentLongitude = location1.getLongitude();
                            flag = compare_LatitudeLongitude();
                            if (flag == false) {
                                latitude = currentLatitude;
                                longitude = currentLongitude;

                                Log.d("lat2", String.valueOf(currentLatitude));
                                Log.d("long2", String.valueOf(currentLongitude));
                            } else {

                                Location location2 = getLocationFromNetworkProvider();
                                currentLatitude = location2.getLatitude();
                                currentLongitude = location2.getLongitude();
                                latitude = currentLatitude;
                                longitude = currentLongitude;

                                Log.d("lat3", String.valueOf(currentLatitude));
                                Log.d("long3", String.valueOf(currentLongitude));
                            }

                            progressDialog.dismiss();
                            geoLocationModel.setLatitude(latitude);
                            geoLocationModel.setLongitude(longitude);
                            if (insertflag) {
                                geoLocationRepository.addLocationDataInsert(geoLocationModel);
                            }
                            Log.d("Pram success ", "21");
                            locationManager.removeUpdates(OldGeoLocationUtils.this);
                            geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

                        } else {
                            progressDialog.dismiss();
                            simBasedLatLongOptions(context, location_alert, location_process_dialog, insertflag);
                        }

                        Log.d("Parm lat", String.valueOf(latitude));
                        Log.d("Parm log", String.valueOf(longitude));
                    }
                }, waitingMSForGPS);

            } else {
                if ((location = getLocationFromNetworkProvider()) != null) {
                    Location location1 = getLocationFromNetworkProvider();
                    pastLatitude = location.getLatitude();
                    pastLongitude = location.getLongitude();
                    Log.d("lat1", String.valueOf(pastLatitude));
                    Log.d("long1", String.valueOf(pastLongitude));
                    currentLatitude = location1.getLatitude();
                    currentLongitude = location1.getLongitude();
                    flag = compare_LatitudeLongitude();
                    if (flag == false) {
                        latitude = currentLatitude;
                        longitude = currentLongitude;
                        Log.d("lat2", String.valueOf(currentLatitude));
                        Log.d("long2", String.valueOf(currentLongitude));
                    } else {

                        Location location2 = getLocationFromNetworkProvider();
                        currentLatitude = location2.getLatitude();
                        currentLongitude = location2.getLongitude();
                        latitude = currentLatitude;
                        longitude = currentLongitude;

                        Log.d("lat3", String.valueOf(currentLatitude));
                        Log.d("long3", String.valueOf(currentLongitude));
                    }
                    progressDialog.dismiss();

                    geoLocationModel.setLatitude(latitude);
                    geoLocationModel.setLongitude(longitude);
                    if (insertflag) {
                        geoLocationRepository.addLocationDataInsert(geoLocationModel);
                    }
                    Log.d("Pram success ", "22");
                    locationManager.removeUpdates(this);
                    geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);

                    Log.e("Location_lat_long", latitude + "" + longitude);

                } else {
                    progressDialog.dismiss();

                    latitude = 0;
                    longitude = 0;

                    geoLocationModel.setLatitude(latitude);
                    geoLocationModel.setLongitude(longitude);
                    if (insertflag) {
                        geoLocationRepository.addLocationDataInsert(geoLocationModel);
                    }
                    Log.d("Pram success ", "23");
                    locationManager.removeUpdates(this);
                    geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                }
            }
        }


    }


    /**
     * Modal retry prompt with only a Try Again button. Tapping it reruns offlineLatLongOptions
     * with the same flags, which registers updates and restarts the timers from scratch.
     */
    private void offlineSimRetryAlert(Context context, boolean location_alert, boolean location_process_dialog, boolean insertflag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Unable to fetch the Lat and Long, Please try again...")
                .setCancelable(false)
                .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        offlineLatLongOptions(context, location_alert, location_process_dialog, insertflag);

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();

    }


    //GPS Disabled Alert
    private void showGPSDisabledAlertToUser(final Context context, final boolean location_alert, final boolean location_process_dialog) {
        // Shows the alert and ends the fetch only when location_alert is true; with false it
        // returns without any dialog or callback. The failure is reported right after the dialog
        // is shown, not when the user taps it, so reaching settings does not resume this fetch.
        if (location_alert) {


            new iOSDialogBuilder(context)
                    .setTitle("Alert")
                    .setSubtitle("GPS is disabled in your device. Would you like to enable it?")
                    .setBoldPositiveLabel(false)
                    .setCancelable(true)
                    .setSingleButtonView(true)
                    .setPositiveListener("", null)
                    .setNegativeListener("", null)
                    .setSinglePositiveListener("Goto Settings Page To Enable GPS", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            dialog.dismiss();
                            // Saves a warm-up flag before opening the system location settings, so
                            // code that reads the flag later can tell GPS was just turned on.
                            PreferenceUtils.setGpsWarmUpFlag(context, true);
                            Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(callGPSSettingIntent);


                        }
                    })

                    .build().show();
            locationManager.removeUpdates(this);
            geoLocationDetailsCB.geoLocationDetailsFailureCB("Network error, try again.");

        }

    }


    /**
     * Same prompt as the disabled-GPS alert but without the warm-up flag and without touching
     * updates or the callback; getDeviceLatLongDetails reports the failure itself.
     */
    void locationAlert() {
        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle("GPS is disabled in your device. Would you like to enable it?")
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("Goto Settings Page To Enable GPS", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(callGPSSettingIntent);


                    }
                })

                .build().show();
    }


    //Check Internet Status
    private int haveNetworkConnection(Context context) {

        // Returns 1 when any network whose type name is MOBILE is connected, else 0. With no
        // connectivity service the empty array gives 0. Example: Wi-Fi connected and mobile data
        // idle gives 0.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = new NetworkInfo[0];
        if (connectivityManager != null) {
            netInfo = connectivityManager.getAllNetworkInfo();
        }
        int internet_connection_flag = 0;

        for (NetworkInfo ni : netInfo) {
            if ((ni.getTypeName().equalsIgnoreCase("MOBILE")))
                if (ni.isConnected()) {
                    internet_connection_flag = 1;
                }
        }
        return internet_connection_flag;
    }


    /**
     * Static check that uses the application object's context, so it needs no instance. It is true
     * only when an active network exists and reports connected.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) HiDoctorApplication.getThis().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Same scan as haveNetworkConnection but for networks whose type name is WIFI: 1 when one is
     * connected, else 0.
     */
    private int haveWIFIConnection(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = new NetworkInfo[0];
        if (connectivityManager != null) {
            netInfo = connectivityManager.getAllNetworkInfo();
        }
        int wifi_connection_flag = 0;
        for (NetworkInfo ni : netInfo) {
            if ((ni.getTypeName().equalsIgnoreCase("WIFI")))
                if (ni.isConnected()) {
                    wifi_connection_flag = 1;
                }
        }
        return wifi_connection_flag;
    }


    /**
     * Labels the active connection. Wi-Fi gives WIFI. Mobile subtypes map to 2G, 3G or 4G, and
     * anything not listed gives Other. No connected active network gives NOT CONNECTED. Example:
     * an LTE subtype returns 4G, while an unlisted 5G subtype falls to the default and returns
     * Other.
     */
    private static String getNetworkClass(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return "3G";
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    default:
                        return "Other";
                }
            } else {
                return "Other";
            }
        }
        return "NOT CONNECTED";
    }


    /*************************** Lat/Long functionalities code ******************************/





    @Override
    public void onLocationChanged(Location location) {


        // The reported coordinates are not taken from here; the capture paths overwrite these
        // fields from last-known reads before reporting.
        latitude = location.getLatitude();
        longitude = location.getLongitude();


    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }


    /**
     * Cancels both pending jobs and the dialog and reports failure when neither location
     * permission is granted, but still goes on to read the fused provider's last location through
     * mGoogleApiClient and returns it.
     */
    private Location getLocationOnConnected() {

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (checkLocationHandler != null && locationHandlerRunnable != null) {
                checkLocationHandler.removeCallbacks(locationHandlerRunnable);
            }
            if (progressLoaderHandle != null && progressRunnable != null) {
                progressLoaderHandle.removeCallbacks(progressRunnable);
            }
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
            geoLocationDetailsCB.geoLocationDetailsFailureCB("HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.");
        }
        Log.d("parm 2", "location");
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

         return mLastLocation;

    }


    /**
     * Re-registers GPS updates on each call, which replaces the earlier request for this listener,
     * then returns the cached GPS fix or null. It records Gps_Provider or mock_location in
     * preferences according to the fix. If locationManager is null it fetches one and returns null
     * this time. An exception closes the dialog and reports failure, then returns whatever was
     * read before it.
     */
    private Location getLocationFromGpsProvider() {

        Location location = null;
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            geoLocationDetailsCB.geoLocationDetailsFailureCB("Permission Error");

        } else {
            try {

                if (locationManager != null) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            3000,
                            2, this);
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);


                    if (location != null) {


                        // The null check inside is already settled by the outer check, so only
                        // isFromMockProvider picks the saved mode.
                        if (location == null || !location.isFromMockProvider()) {
                            PreferenceUtils.setLocationMode(context, "Gps_Provider");
                        } else {
                            PreferenceUtils.setLocationMode(context, "mock_location");
                        }

                    }
                } else {
                    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                }
            } catch (Exception ex) {
                progressDialog.dismiss();
                geoLocationDetailsCB.geoLocationDetailsFailureCB("Permission Error");

            }
        }
        return location;
    }

    /**
     * Network version of the GPS reader. It always re-fetches the manager first, needs only coarse
     * permission, and re-registers network updates every 5000 ms or 2 m. It returns the cached
     * network fix or null and saves Network or mock_location.
     */
    private Location getLocationFromNetworkProvider() {

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            geoLocationDetailsCB.geoLocationDetailsFailureCB("Permission Error");

        } else {
            try {

                if (locationManager != null) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            5000,
                            2, this);
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);


                    if (location != null) {


                        if (location == null || !location.isFromMockProvider()) {
                            PreferenceUtils.setLocationMode(context, "Network");
                            Log.d("accuracy3", String.valueOf(location.getAccuracy()));

                        } else {
                            PreferenceUtils.setLocationMode(context, "mock_location");
                        }

                    }
                } else {
                    locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                }
            } catch (Exception ex) {
                progressDialog.dismiss();
                geoLocationDetailsCB.geoLocationDetailsFailureCB("Permission Error");

            }
        }
        return location;
    }

    /**
     * Must be called before any fetch; the instance keeps this callback for all later fetches
     * until it is replaced.
     */
    public void setGeoLocationDetailsCB(GeoLocationDetailsCB geoLocationDetailsCB) {
        this.geoLocationDetailsCB = geoLocationDetailsCB;
    }

    /**
     * Every outcome goes through one of these two methods. Success also covers the 0,0 no-fix
     * results, and failure carries a user-facing message.
     */
    public interface GeoLocationDetailsCB {
        void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel);

        void geoLocationDetailsFailureCB(String message);
    }


    /**
     * True when either coordinate changed between the past and current readings. Example:
     * 12.90,77.60 then 12.90,77.61 gives true and the callers take a third reading; identical
     * readings give false and the second is used.
     */
    private boolean compare_LatitudeLongitude() {

        if (pastLatitude != currentLatitude || pastLongitude != currentLongitude) {

            return true;
        }
        return false;
    }


    /**
     * Returns 0 when there is no manager, no permission, no cached GPS fix or an SDK below 18; 1
     * when the cached GPS fix is mocked; and 2 when it is not. Updates are registered only long
     * enough for the read and removed right after.
     */
    public int IsMockLocationIsEnabledOrNot() {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return 0;

            } else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        3000,
                        2, this);
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                locationManager.removeUpdates(this);
                if (location != null) {

                    if (Build.VERSION.SDK_INT >= 18 && location != null) {

                        if (location != null && location.isFromMockProvider()) {
                            return 1;
                        }
                        else
                        {
                            return 2;
                        }
                    }
                }


            }
        }

        return 0;
    }

    /**
     * Scans every installed package and counts those, other than this app, that request the
     * mock-location permission. The result is true when the count is above zero. A package that
     * disappears during the scan is logged and skipped.
     */
    public static boolean areThereMockPermissionApps(Context context) {
        int count = 0;

        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages =
                pm.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo applicationInfo : packages) {
            try {
                PackageInfo packageInfo = pm.getPackageInfo(applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS);
                // Get Permissions
                String[] requestedPermissions = packageInfo.requestedPermissions;

                if (requestedPermissions != null) {
                    for (int i = 0; i < requestedPermissions.length; i++) {
                        if (requestedPermissions[i]
                                .equals("android.permission.ACCESS_MOCK_LOCATION")
                                && !applicationInfo.packageName.equals(context.getPackageName())) {
                            count++;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Got exception ", e.getMessage());
            }
        }

        if (count > 0) return true;
        return false;
    }

    /**
     * True unless the system mock-location setting reads exactly 0, so any other stored value
     * counts as on.
     */
    public static boolean isMockSettingsON(Context context) {
        return !(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION).equals("0"));
    }

}
