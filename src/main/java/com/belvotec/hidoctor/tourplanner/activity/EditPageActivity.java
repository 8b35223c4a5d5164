/*
 * Shows a doctor's saved location on a Google Map and lets the user move it and save the new
 * point. onCreate reads the "isfrom" intent extra to pick one of four sources: a Customer for TP
 * or DCR, a DCRDoctorVisit for GEO, or an HDReports for HourlyReport. It copies name, MDL number,
 * speciality, category and coordinates into fields, and for the two report sources builds
 * customerObj through getCustomerDetails. The map starts locked; tapping a marker opens a bottom
 * dialog whose edit button unlocks scroll and zoom, after which each camera move re-centres a
 * single marker and stores the rounded centre in cameraChangeLat and cameraChangeLng. Save copies
 * that point into customerObj and sends it with moduleName through CustomerEditRepository, while
 * cancel restores the original point and goes back.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belvotec.hidoctor.API.model.HDReports;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.db.SpecialityRepository;
import com.belvotec.hidoctor.db.WorkCategoryRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EditPageActivity extends RootActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Zoom used by every camera animation that also sets zoom, so the stored point and the device
     * fix open at the same scale.
     */
    private static final float ZOOM_LEVEL = 17;
    private static final LogTracer LOG_TRACER = LogTracer.instance(EditPageActivity.class);

    Context mContext;
    String mCategoryName;
    String mSpecialityName;
    String mMDLNumber;
    String doctorName;
    String moduleName;
    int position;

    GoogleApiClient googleApiClient;
    Marker mCurrentLocMarker;
    CameraPosition cameraPosition, mCameraPosition;
    LocationManager mLocationManager;
    Location mLocation = null;

    Button cancelbtn, savebtn, editLocation;
    ImageView targetImg;
    CardView cardViewSample, cardViewOnMap;
    /**
     * Point sent on save: set from the tapped marker when edit is pressed, then overwritten by
     * each camera move while scrolling is on, rounded to six decimals.
     */
    public double cameraChangeLat = 0.0, cameraChangeLng = 0.0;

    TextView textDoctorName, textDoctorDetails;
    View mView;
    /**
     * Coordinates taken from the intent; a latitude of 0.0 or 32 makes onConnected and onMapLoaded
     * use the device fix instead, and cancel writes these values back into customerObj.
     */
    double latitude = 0.0, longitude = 0.0;

    /**
     * Last known device position from the fused provider; stays 0.0 when no fix was available.
     */
    public double mCurLatitude = 0.0, mCurLongitude = 0.0;

    /**
     * Collects markers as they are added by the map callbacks; onResume removes mCurrentLocMarker
     * from it.
     */
    List<Marker> markers;
    Dialog dialog;
    /**
     * Record sent to the server on save. It starts as an empty Customer, is replaced by the
     * intent's object for TP and DCR, and is filled by getCustomerDetails for GEO and
     * HourlyReport.
     */
    Customer customerObj;
    DCRDoctorVisit mdcrDoctor;
    HDReports mhdReport;
    GoogleMap gMap;
    CustomerEditRepository customerEditInformation;
    WorkCategoryRepository workCategoryRepository;
    SpecialityRepository specialityRepository;

    SupportMapFragment supportMapFragment;
    RelativeLayout mRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_page);
        mContext = this;
        // Created first so the GEO and HourlyReport branches have an object for getCustomerDetails
        // to fill; TP and DCR replace it with the intent's object.
        customerObj = new Customer();
        workCategoryRepository = new WorkCategoryRepository(mContext);
        specialityRepository = new SpecialityRepository(mContext);
        // Any exception here, such as a NumberFormatException from a report's coordinate text or a
        // null "isfrom" extra, is caught and logged rather than closing the activity.
        try {
            if (getIntent() != null) {

                // The four checks are separate ifs, but since "isfrom" holds one value at most one
                // branch runs.
                if (getIntent().getStringExtra("isfrom").equalsIgnoreCase("TP")) {
                    customerObj = (Customer) getIntent().getSerializableExtra("tpDoctors");
                    latitude = customerObj.getLat();
                    longitude = customerObj.getLng();
                    doctorName = customerObj.getCustomer_Name();
                    mMDLNumber = customerObj.getMDL_Number();
                    mSpecialityName = customerObj.getSpeciality_Name();
                    mCategoryName = customerObj.getCategory_Name();
                    moduleName = "TourPlanner";
                }
                if (getIntent().getStringExtra("isfrom").equalsIgnoreCase("DCR")) {
                    customerObj = (Customer) getIntent().getSerializableExtra("DCRDoctors");
                    latitude = customerObj.getLat();
                    longitude = customerObj.getLng();
                    doctorName = customerObj.getCustomer_Name();
                    mMDLNumber = customerObj.getMDL_Number();
                    mSpecialityName = customerObj.getSpeciality_Name();
                    mCategoryName = customerObj.getCategory_Name();
                    moduleName = "DCR";
                }
                if (getIntent().getStringExtra("isfrom").equalsIgnoreCase("GEO")) {
                    mdcrDoctor = (DCRDoctorVisit) getIntent().getSerializableExtra("geoobj");
                    // Latitude text that is empty, "0.0" or "NOT_FOUND" counts as no saved point,
                    // so both coordinates become 0.0 and the device fix is used later. Otherwise
                    // both strings are parsed, e.g. "12.9716" and "77.5946" become 12.9716 and
                    // 77.5946, so longitude must be numeric whenever latitude is.
                    if(!TextUtils.isEmpty(mdcrDoctor.getLattitude())&&!mdcrDoctor.getLattitude().equalsIgnoreCase("0.0")&&
                            !mdcrDoctor.getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                        latitude = Double.parseDouble(mdcrDoctor.getLattitude());
                        longitude = Double.parseDouble(mdcrDoctor.getLongitude());
                    }
                    else {
                        latitude=0.0;
                        longitude=0.0;
                    }
                    doctorName = mdcrDoctor.getDoctor_Name();
                    mMDLNumber = mdcrDoctor.getMDL_Number();
                    mSpecialityName = mdcrDoctor.getSpeciality_Name();
                    mCategoryName = mdcrDoctor.getCategory_Name();
                    moduleName = "GEOReport";
                    // Passes null for the HDReports argument so getCustomerDetails takes its visit
                    // branch.
                    getCustomerDetails(mdcrDoctor, null, latitude, longitude);
                }

                if (getIntent().getStringExtra("isfrom").equalsIgnoreCase("HourlyReport")) {
                    mhdReport = (HDReports) getIntent().getSerializableExtra("HRobject");
                    // Unlike the GEO path, these coordinates are parsed without checks, so empty
                    // or non-numeric text throws into the catch block below.
                    latitude = Double.parseDouble(mhdReport.getLatitude());
                    longitude = Double.parseDouble(mhdReport.getLongitude());
                    doctorName = mhdReport.getDoctor_Name();
                    mMDLNumber = mhdReport.getMDL_Number();
                    mSpecialityName = mhdReport.getSpecilaity_Name();
                    mCategoryName = mhdReport.getDoctor_Category();
                    moduleName = "HourlyReport";
                    getCustomerDetails(null, mhdReport, latitude, longitude);

                }

            }
            if (customerObj != null || mdcrDoctor != null || mhdReport != null) {
                setupMapIfNeeded();
            }
        }
        catch (Exception e){
            LOG_TRACER.e("EditPageActivity", "onCreate", "", "", "Error : " + Log.getStackTraceString(e).toString(), mContext);
        }
    }

    /**
     * Copies a report's doctor fields into customerObj so the save call gets the same Customer
     * shape as the TP and DCR paths. When both arguments are given the visit wins; when both are
     * null nothing changes. A null category code becomes an empty string, and a null speciality
     * code is looked up from the speciality name in SpecialityRepository.
     */
    public void getCustomerDetails(DCRDoctorVisit reportObj, HDReports mhdReports, double mLat, double mLng) {
        if (reportObj != null) {
            // mLat and mLng arrive already parsed or defaulted by onCreate, e.g. 0.0 and 0.0 for a
            // GEO visit whose latitude was "NOT_FOUND".
            customerObj.setLat(mLat);
            customerObj.setLng(mLng);
            customerObj.setCategory_Name(reportObj.getCategory_Name());
            customerObj.setSpeciality_Name(reportObj.getSpeciality_Name());
            if (reportObj.getCategory_Code() != null) {
                customerObj.setCategory_Code(reportObj.getCategory_Code());
            } else {
                customerObj.setCategory_Code("");
            }
            if (reportObj.getSpeciality_Code() != null) {
                customerObj.setSpeciality_Code(reportObj.getSpeciality_Code());
            } else {
                customerObj.setSpeciality_Code(specialityRepository.getSpecialitycodefromname(reportObj.getSpeciality_Name()));
            }
            customerObj.setRegion_Code(reportObj.getDoctor_Region_Code());
            customerObj.setRegion_Name(reportObj.getRegion_Name());
            customerObj.setCustomer_Name(reportObj.getDoctor_Name());
            customerObj.setCustomer_Code(reportObj.getDoctor_Code());
            customerObj.setMDL_Number(reportObj.getMDL_Number());

        } else if (mhdReports != null) {

            customerObj.setLat(mLat);
            customerObj.setLng(mLng);
            // HDReports names its fields differently (Doctor_Category, Specilaity_Name,
            // Doctor_Region_Name), so this branch maps them onto the same Customer setters.
            customerObj.setCategory_Name(mhdReports.getDoctor_Category());
            customerObj.setSpeciality_Name(mhdReports.getSpecilaity_Name());
            if (mhdReports.getCategory_Code() != null) {
                customerObj.setCategory_Code(mhdReports.getCategory_Code());
            } else {
                customerObj.setCategory_Code("");
            }
            if (mhdReports.getSpeciality_Code() != null) {
                customerObj.setSpeciality_Code(mhdReports.getSpeciality_Code());
            } else {
                customerObj.setSpeciality_Code(specialityRepository.getSpecialitycodefromname(mhdReports.getSpecilaity_Name()));
            }
            customerObj.setRegion_Code(mhdReports.getDoctor_Region_Code());
            customerObj.setRegion_Name(mhdReports.getDoctor_Region_Name());
            customerObj.setCustomer_Name(mhdReports.getDoctor_Name());
            customerObj.setCustomer_Code(mhdReports.getDoctor_Code());
            customerObj.setMDL_Number(mhdReports.getMDL_Number());
        }
    }

    // Setup Google Map
    private void setupMapIfNeeded() {
        // enableAutoManage ties the client to this activity's lifecycle, so it connects and
        // disconnects with the activity and reports unresolved failures to onConnectionFailed; the
        // location work happens in onConnected.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .enableAutoManage(this, this)
                .addApi(LocationServices.API).build();

        savebtn = findViewById(R.id.savebtn);
        cancelbtn = findViewById(R.id.cancelbtn);
        cardViewSample = findViewById(R.id.cardView);
        targetImg = findViewById(R.id.imageTarget);
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Created before getMapAsync because both onMapReady and onConnected append to it.
        markers = new ArrayList<>();

        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.edit_map_fragment);
        // onMapReady runs once the fragment has its GoogleMap; gMap stays null until then, which
        // is why onConnected checks it.
        supportMapFragment.getMapAsync(this);
    }

    /**
     * Runs when the client connects. The map or the permission may not be ready yet, so when there
     * is no saved point the device-fix marker may instead be drawn by onMapLoaded from
     * mCurLatitude and mCurLongitude.
     */
    @Override
    public void onConnected(Bundle bundle) {

        googleApiClient.connect();
        // Check Permissions Now
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // Asks for both location permissions with request code 1 when neither is granted; the
            // location layer is switched on only in the else branch.
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else if (gMap != null) {
            // gMap is set only in onMapReady; a client that connects before the map is ready
            // leaves the location layer off until it connects again.
            gMap.setMyLocationEnabled(true);
        }
        // Last cached fix from the fused provider; it can be null when no fix is known, which
        // leaves mCurLatitude and mCurLongitude at 0.0.
        mLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

        // A stored latitude of 0.0 or exactly 32 is treated as having no saved point, so the
        // device fix is shown instead; onMapLoaded applies the same test.
        if (latitude == 0.0 || latitude == 32) {
            if (mLocation != null) {
                mCurLatitude = mLocation.getLatitude();
                mCurLongitude = mLocation.getLongitude();
                // Before the map is ready, onMapLoaded places the marker at this fix instead.
                if (gMap != null) {
                    mCurrentLocMarker = gMap.addMarker(new MarkerOptions().position(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())).title("Click to Edit"));
                    markers.add(mCurrentLocMarker);
                    gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), ZOOM_LEVEL));
                    cameraPosition = gMap.getCameraPosition();
                    if (!mCurrentLocMarker.isInfoWindowShown()) {
                        mCurrentLocMarker.showInfoWindow();
                    }
                }
                Toast.makeText(mContext, "Map scroll disabled, to edit click the marker", Toast.LENGTH_LONG).show();
            } else
                Log.d("EditPageActivity", "Cannot get/update Current Location");
            Log.d("CurrentLat>>", String.valueOf(mCurLatitude));
            Log.d("CurrentLng>>", String.valueOf(mCurLongitude));

        } else {
            // With a saved point the map is requested again, which reruns onMapReady, adding
            // another violet marker and setting the listeners afresh.
            supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.edit_map_fragment);
            supportMapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

        // Asks for a reconnect after the connection drops, since the fused location call in
        // onConnected needs a connected client.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // Retries connecting after a failed attempt.
        googleApiClient.connect();
    }

    /**
     * Sets up all map behaviour: a first violet marker at the stored point, a locked view once
     * tiles load, the marker dialog, and the camera listeners that move the marker and wire save
     * and cancel.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.gMap = googleMap;
        MarkerOptions markerOptions = new MarkerOptions();
        // With no saved point this is 0,0; onMapLoaded then adds the device-fix marker on top.
        LatLng mLatlng = new LatLng(latitude, longitude);
        Marker marker = gMap.addMarker(markerOptions.position(mLatlng).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)));
        cameraPosition = gMap.getCameraPosition();
        markers.add(marker);
        gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatlng, ZOOM_LEVEL));
        // Runs after the map has rendered, so the gesture settings and the titled marker are
        // applied after the first marker and animation.
        gMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                gMap.getUiSettings().setMyLocationButtonEnabled(false);
                gMap.getUiSettings().setMapToolbarEnabled(false);
                gMap.getUiSettings().setRotateGesturesEnabled(true);
                gMap.getUiSettings().setTiltGesturesEnabled(false);
                // Scroll and zoom stay off until the dialog's edit button turns them on;
                // onCameraMove only moves the marker while scrolling is enabled.
                gMap.getUiSettings().setZoomGesturesEnabled(false);
                gMap.getUiSettings().setScrollGesturesEnabled(false);
                // Hidden here and shown again by the dialog's edit button.
                cardViewSample.setVisibility(View.GONE);
                double lat, lng;
                // Example: a stored latitude of 0.0 with a device fix of 12.97, 77.59 puts this
                // marker at 12.97, 77.59, while a stored 18.52, 73.85 is used as is.
                if (latitude == 0.0 || latitude == 32) {
                    lat = mCurLatitude;
                    lng = mCurLongitude;
                } else {
                    lat = latitude;
                    lng = longitude;
                }
                MarkerOptions markerOptions = new MarkerOptions();
                LatLng mLatlng = new LatLng(lat, lng);
                Marker marker = gMap.addMarker(markerOptions.position(mLatlng).title("Click to Edit").icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)));
                cameraPosition = gMap.getCameraPosition();
                markers.add(marker);
                gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatlng, ZOOM_LEVEL));
                if (!marker.isInfoWindowShown()) {
                    marker.showInfoWindow();
                }
            }
        });

        // Returning true below consumes the tap, so the map does not centre on the marker or open
        // its info window itself; the bottom dialog is shown instead.
        gMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Inflates a new popup view on every tap, so mView has no parent afterwards and
                // the first branch below builds a new Dialog.
                initializeViews();
                // A marker at latitude 0.0 means neither a stored point nor a device fix, so
                // editing is disabled for it.
                if (marker.getPosition().latitude == 0.0) {
                    textDoctorName.setText("N.A.");
                    textDoctorDetails.setText("N.A.\nN.A.\nN.A.");
                    editLocation.setEnabled(false);
                    if (!editLocation.isEnabled())
                        Toast.makeText(mContext, "Turn on GPS to Edit Location", Toast.LENGTH_LONG).show();
                }
                if (mView.getParent() == null) {
                    dialog = new Dialog(EditPageActivity.this, R.style.DialogAnimation);
                    SetParamsForDialogPopup();

                    // Shows N.A. when customerObj has no name; otherwise shows doctorName as set
                    // in onCreate.
                    if (customerObj.getCustomer_Name() == null) {
                        textDoctorName.setText("Doctor Name : N.A.");
                    }
                    else {
                        textDoctorName.setText("Doctor Name : " + doctorName);
                    }

                    // Three lines: MDL number, speciality, category; a null field prints as the
                    // text "null" through string concatenation.
                    textDoctorDetails.setText(mMDLNumber + "\n" + mSpecialityName + "\n" + mCategoryName);

                    dialog.show();
                } else {
                    ((ViewGroup) mView.getParent()).removeView(mView);
                    SetParamsForDialogPopup();
                    dialog.show();
                }
                if (dialog.isShowing()) {
                    // Edit unlocks scroll and zoom and seeds cameraChangeLat and cameraChangeLng
                    // with this marker's point, so saving without dragging keeps the marker's
                    // position.
                    editLocation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gMap.getUiSettings().setScrollGesturesEnabled(true);
                            gMap.getUiSettings().setZoomGesturesEnabled(true);
                            gMap.getUiSettings().setZoomControlsEnabled(true);
                            gMap.getUiSettings().setMyLocationButtonEnabled(false);
                            Toast.makeText(EditPageActivity.this, "Map scroll Enabled", Toast.LENGTH_SHORT).show();
                            cameraChangeLat = marker.getPosition().latitude;
                            cameraChangeLng = marker.getPosition().longitude;
                            cardViewSample.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        }
                    });
                    // Detaches mView from the dialog's content on dismiss so the view has no
                    // parent if it is set on a dialog again.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dialogInterface.dismiss();
                            ((ViewGroup) mView.getParent()).removeView(mView);
                        }
                    });
                }
                return true;
            }
        });

        // Records the camera when a move starts from an app animation, such as the animateCamera
        // calls here; moves made by user gestures are tracked in onCameraMove instead.
        gMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int i) {

                // Triggered when the camera moved due to an app animation.
                if (i == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
                    cameraPosition = gMap.getCameraPosition();
                }
            }
        });

        // Fires repeatedly while the camera moves, including during the initial animations, so the
        // save and cancel listeners below are attached after the first movement and replaced on
        // every later one.
        gMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {

                // Only after edit has enabled scrolling does a move relocate the marker; before
                // that, moves only refresh the button listeners.
                if (gMap.getUiSettings().isScrollGesturesEnabled()) {
                    cameraPosition = gMap.getCameraPosition();
                    Log.d("lat>><<", String.valueOf(cameraPosition.target.latitude));
                    Log.d("lng>><<", String.valueOf(cameraPosition.target.longitude));
                    cameraChangeLat = cameraPosition.target.latitude;
                    cameraChangeLng = cameraPosition.target.longitude;
                    Log.d("camerachangeLat>><<", String.valueOf(cameraChangeLat));
                    Log.d("cameraChangeLng>><<", String.valueOf(cameraChangeLng));
                    // Rounds to at most six decimals, half up: 12.97159876 formats as "12.971599"
                    // and parses back to 12.971599, and the # pattern drops trailing zeros.
                    DecimalFormat df = new DecimalFormat("#.######");
                    df.setRoundingMode(RoundingMode.HALF_UP);
                    cameraChangeLat = Double.parseDouble(df.format(cameraChangeLat));
                    cameraChangeLng = Double.parseDouble(df.format(cameraChangeLng));
                    if (gMap != null) {
                        // clear() removes every marker from the map, so only the new "You are
                        // here" marker remains.
                        gMap.clear();
                    }
                    mCurrentLocMarker = gMap.addMarker(new MarkerOptions().position(cameraPosition.target).title("You are here"));
                    markers.add(mCurrentLocMarker);
                    mCurrentLocMarker.setDraggable(false);
                    mCurrentLocMarker.setZIndex(1.0f);
                    // Animating to the marker's position, which is the camera target, keeps the
                    // marker centred while the user drags.
                    gMap.animateCamera(CameraUpdateFactory.newLatLng(mCurrentLocMarker.getPosition()));
                    mCurrentLocMarker.showInfoWindow();
                }

                // Save uses whatever cameraChangeLat and cameraChangeLng hold at the moment of the
                // tap; if edit was never pressed they are still 0.0.
                savebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final ProgressDialog mProgressDialog = new ProgressDialog(EditPageActivity.this);
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.setMessage("Loading...");
                        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        mProgressDialog.setCancelable(true);
                        mProgressDialog.setCanceledOnTouchOutside(true);
                        mProgressDialog.show();
                        // cameraChangeLat and cameraChangeLng hold the edited marker's point,
                        // or the camera centre after a drag.
                        customerObj.setLat(cameraChangeLat);
                        customerObj.setLng(cameraChangeLng);
                        if(!mProgressDialog.isShowing())
                            Toast.makeText(mContext, "Saved", Toast.LENGTH_SHORT).show();
                        // Locks scrolling again so further camera moves stop changing the saved
                        // point while the request runs.
                        gMap.getUiSettings().setScrollGesturesEnabled(false);

                        //API Call
                        customerEditInformation = new CustomerEditRepository(mContext);
                        customerEditInformation.setCustomerEditAPIListenerCB(new CustomerEditRepository.GetCustomerEditAPIListenerCB() {
                            @Override
                            public void getDataSuccessCB(String result) {
                                // Only a result equal to "success", ignoring case, closes the
                                // screen; any other result just hides the spinner and leaves the
                                // map open.
                                if (result.equalsIgnoreCase("success")) {
                                    mProgressDialog.hide();
                                    onBackPressed();
                                }
                                else
                                    mProgressDialog.hide();
                            }

                            @Override
                            public void getDataFailureCB(String result) {
                                mProgressDialog.hide();
                                Toast.makeText(mContext, "Location not updated.Please try later...", Toast.LENGTH_LONG).show();
                            }
                        });
                        customerEditInformation.fromEditCustomer(moduleName, customerObj);
                    }
                });
                // Cancel puts the intent's original coordinates back into customerObj. Scroll is
                // switched on just before the check below, so the check always passes and the
                // screen closes.
                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gMap.getUiSettings().setScrollGesturesEnabled(true);
                        gMap.getUiSettings().setZoomControlsEnabled(false);
                        Toast.makeText(EditPageActivity.this, "Cancelled", Toast.LENGTH_SHORT).show();
                        customerObj.setLat(latitude);
                        customerObj.setLng(longitude);
                        if (gMap.getUiSettings().isScrollGesturesEnabled()) {
                            onBackPressed();
                        }
                    }
                });
            }
        });
    }

    // initialize Views
    @SuppressLint("InflateParams")
    private void initializeViews() {
        // Inflates with a null root, so the view has no parent and can be handed to
        // Dialog.setContentView; the marker listener reads its edit button and text views.
        mView = getLayoutInflater().inflate(R.layout.custom_info_window_2, null, false);
        cardViewOnMap = mView.findViewById(R.id.linearLayout2InsideMap);
        textDoctorName = mView.findViewById(R.id.DoctorName);
        textDoctorDetails = mView.findViewById(R.id.dialog_data_text_view);
        editLocation = mView.findViewById(R.id.edit_location);
    }

    // set params for Popup
    private void SetParamsForDialogPopup() {
        // Bottom gravity docks the popup at the screen's lower edge; touching outside or pressing
        // back dismisses it, which fires the dismiss listener set in the marker listener.
        dialog.setContentView(mView);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopAutoManage disconnects the client and ends its automatic lifecycle handling, so when
        // the activity returns, the explicit connect in onResume is what reconnects it.
        if (googleApiClient != null)
            googleApiClient.stopAutoManage(EditPageActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // When map setup never ran the client is null, and the resulting exception is caught
            // and logged below.
            googleApiClient.connect();
            // Removes only the list entry; the marker itself stays on the map. On the first resume
            // mCurrentLocMarker is null, so nothing is removed.
            markers.remove(mCurrentLocMarker);
        }
        catch (Exception e){
            LOG_TRACER.e("EditPageActivity", "onResume", "", "", "Error : " + Log.getStackTraceString(e).toString(), mContext);
        }
    }

    @Override
    public void onBackPressed() {
        // Called by a successful save and by cancel to close the screen.
        super.onBackPressed();
    }
}
