/*
 * Places visits from a serialized list on a map view as numbered pins, and lists the same visits
 * in a bottom-sheet dialog. onCreate runs three steps in order: initializeViews creates the split
 * lists and the views; getIntentData fills those lists and sets the button caption; addListeners
 * starts the map load. Pins are placed only from the map-loaded callback, through loadBingMaps.
 * The bottom sheet builds a DoctorVisitAdapter over the same coordinate-bearing list, so its row
 * numbers line up with the pin labels.
 */
package com.belvotec.hidoctor.dcr.dcrReport;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.bingmaps.sdk.BingMapsView;
import org.bingmaps.sdk.Coordinate;
import org.bingmaps.sdk.EntityLayer;
import org.bingmaps.sdk.MapLoadedListener;
import org.bingmaps.sdk.Pushpin;
import org.bingmaps.sdk.PushpinOptions;

public class ViewDoctorVisitsOnBingMapsActivity extends AppCompatActivity {

    private BingMapsView mBingMapsView;
    private EntityLayer _gpsLayer;
    List<DCRDoctorVisit> dcrVisitListArray = new ArrayList<>();
    /**
     * Filled by getIntentData, which splits on latitude. Only the with-coordinates list feeds the
     * pins and the bottom sheet.
     */
    List<DCRDoctorVisit> dcrVisitListArrayWithLatLng, dcrVisitListArrayWithoutLatLng;
    RelativeLayout bottomSheetLayoutView, icon_info;
    TextView buttontext;
    DoctorVisitAdapter mAdapter;
    public String doctorText;
    /**
     * Set from intent extras in getIntentData. isFromAttendance is also read by DoctorVisitAdapter
     * through its activity reference.
     */
    boolean isFromChemist, isFromHospital, isFromStockist, isFromAttendance;
    boolean chemist = false;
    boolean isfromGeo = false;
    PrivilegeUtil privilegeutil = new PrivilegeUtil(this);
    PrivilegeUtil privilegeUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bing_maps_activity);
        if (CommonUtil.isTablet(ViewDoctorVisitsOnBingMapsActivity.this))
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Must run before getIntentData, which adds to the two split lists and sets buttontext,
        // both created here.
        initializeViews();
        getIntentData();
        addListeners();
    }

    private void initializeViews() {
        dcrVisitListArrayWithLatLng = new ArrayList<>();
        dcrVisitListArrayWithoutLatLng = new ArrayList<>();

        mBingMapsView = (BingMapsView) findViewById(R.id.mapView);
        bottomSheetLayoutView = (RelativeLayout) findViewById(R.id.bottom_sheet_view);
        icon_info = (RelativeLayout) findViewById(R.id.icon_info);
        buttontext = (TextView) findViewById(R.id.buttontext);
        privilegeUtil = new PrivilegeUtil(ViewDoctorVisitsOnBingMapsActivity.this);
    }

    private void getIntentData() {
        dcrVisitListArray = new ArrayList<>();
        // An unchecked cast of the serialized extra. If the extra is absent this is null, the
        // split loop is skipped, and the map gets no pins.
        dcrVisitListArray = (List<DCRDoctorVisit>) getIntent().getSerializableExtra(getString(R.string.doctor_visit_details));
        isFromChemist = getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        isFromHospital = getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false);
        isFromStockist = getIntent().getBooleanExtra("IS_FROM_STOCKIEST_MODIFY", false);
        isFromAttendance = getIntent().getBooleanExtra("Is_From_Field_Activity_Visit", false);
        if (dcrVisitListArray != null) {
            for (DCRDoctorVisit dcrDoctorVisit : dcrVisitListArray) {
                // Only latitude is tested. It counts as missing when empty, "0.0" or "NOT_FOUND",
                // ignoring case. The test compares text, so "0" or "0.00" land in the
                // with-coordinates list.
                if (TextUtils.isEmpty(dcrDoctorVisit.getLattitude()) || dcrDoctorVisit.getLattitude().equalsIgnoreCase("0.0") || dcrDoctorVisit.getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                    dcrVisitListArrayWithoutLatLng.add(dcrDoctorVisit);
                } else {
                    dcrVisitListArrayWithLatLng.add(dcrDoctorVisit);
                }
            }
        }


        doctorText = getIntent().getStringExtra("doctorVisit");
        isfromGeo = getIntent().getBooleanExtra("geo", false);

        // Outside geo mode, chemist becomes true when doctorText matches the chemist caption. It
        // is reset to false when doctorText matches the doctor caption, so the doctor caption wins
        // if both captions are equal. Any other text leaves chemist at its false default.
        if (doctorText != null) {
            if (!isfromGeo) {
                if (doctorText.
                        equalsIgnoreCase
                                (privilegeutil.GetPrivilegeValue(String.
                                        valueOf(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME)))) {
                    chemist = true;
                }
                if (doctorText.
                        equalsIgnoreCase
                                (privilegeutil.GetPrivilegeValue(String.
                                        valueOf(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME)))) {
                    chemist = false;
                }
            } else if (isfromGeo) {
                if (doctorText.
                        equalsIgnoreCase
                                (privilegeutil.GetPrivilegeValue(String.
                                        valueOf(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME)))) {
                    chemist = false;
                } else {
                    chemist = true;
                }

            }
        } else {
            // With no text passed in, the doctor caption is used and chemist stays false.
            doctorText = (privilegeutil.GetPrivilegeValue(String.valueOf(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME)));
            chemist = false;

        }
        // Flags are checked in order: stockist, chemist, hospital, attendance, then doctor. If
        // both the chemist and hospital flags are set, the chemist caption is shown.
        if (isFromStockist) {
            buttontext.setText("TAP TO VIEW " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " VISITS");
        } else if (isFromChemist) {
            buttontext.setText("TAP TO VIEW " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " VISITS");
        } else if (isFromHospital) {
            buttontext.setText("TAP TO VIEW " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " VISITS");
        } else if (isFromAttendance) {
            buttontext.setText("TAP TO VIEW ACTIVITY VISITS");

        } else {
            buttontext.setText("TAP TO VIEW " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " VISITS");
        }

    }

    private void showKnowYourMapDialog() {
        final Dialog dialog = new Dialog(ViewDoctorVisitsOnBingMapsActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.know_qn_calender_dialog);
        dialog.show();
    }

    private void addListeners() {
        mBingMapsView.setMapLoadedListener(new MapLoadedListener() {
            @Override
            public void onAvailableChecked() {
                // The "gps" layer is registered and pins are loaded only once the map reports it
                // is available. That happens after loadMap at the end of this method.
                _gpsLayer = new EntityLayer("gps");
                mBingMapsView.getLayerManager().addLayer(_gpsLayer);
                loadBingMaps();
            }
        });

        bottomSheetLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomSheet();
            }
        });

        icon_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKnowYourMapDialog();
            }
        });

        // Sets the first center and zoom 15. loadBingMaps then re-centers on its pins, if there
        // are any.
        mBingMapsView.loadMap(Constants.BingMapsKey, new Coordinate(13.0, 80.0), 15);
        bottomSheetLayoutView.setVisibility(View.VISIBLE);
    }

    /**
     * Each tap inflates a new dialog and a new adapter. The dialog is full width, wraps its
     * content and sits at the bottom of the screen.
     */
    private void openBottomSheet() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_doctor_visits_on_maps, null);
        Dialog mBottomSheetDialog = new Dialog(ViewDoctorVisitsOnBingMapsActivity.this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_doctor_visits);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses only the visits that have coordinates, matching the pins on the map.
        mAdapter = new DoctorVisitAdapter(dcrVisitListArrayWithLatLng, this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * All visits with a lat-lng are displayed on Bing Maps
     */

    private void loadBingMaps() {
        // Reuses the "search" layer if it is already registered, or creates it. clear() drops
        // earlier pins, so calling this again does not duplicate them.
        EntityLayer _searchLayer = (EntityLayer) mBingMapsView.getLayerManager().getLayerByName("search");
        if (_searchLayer == null) {
            _searchLayer = new EntityLayer("search");
        }
        _searchLayer.clear();

        // Counts only non-null visits. It gives each pin its label, "1", "2", and so on.
        int doctor_count = 0;
        for (DCRDoctorVisit dcrDoctorVisit : dcrVisitListArrayWithLatLng) {
            if (dcrDoctorVisit != null) {
                doctor_count++;
                PushpinOptions pushpinOptions = new PushpinOptions();
                // In this path the entity-type chain sets the icon in every branch: C, S, H, A and
                // SA each get their own icon, and any other or null type gets the blue pin.
                if (!isfromGeo) {
                    if (dcrDoctorVisit.getSpeciality_Name() == null) {
                        //Customer Pointer
                        pushpinOptions.Icon = "file:///android_asset/bing_map_pointer_green.png";
                    } else {
                        //Doctor Pointer
                        pushpinOptions.Icon = "file:///android_asset/bing_map_pointer_blue.png";
                    }
                    if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("C")) {
                        //Chemist Pointer
                        pushpinOptions.Icon = "file:///android_asset/bing_map_pointer_green.png";
                    } else if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("S")) {
                        //Stockist Pointer
                        pushpinOptions.Icon = "file:///android_asset/bing_map_stockiest_pointer.png";
                    } else if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("H")) {
                        //Hospital Pointer
                        pushpinOptions.Icon = "file:///android_asset/bing_map_hospital_pointer.png";
                    } else if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("A")) {
                        //Activity Pointer
                        pushpinOptions.Icon = "file:///android_asset/bing_map_activity_pointer.png";
                    } else if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("SA")) {
                        //sub Activity Pointer
                        pushpinOptions.Icon = "file:///android_asset/bing_map_Attendance_subactivity_pointer.png";
                    } else {
                        //Doctor Pointer
                        pushpinOptions.Icon = "file:///android_asset/bing_map_pointer_blue.png";
                    }
                } else {
                    // In geo mode the entity type is checked only when the type is non-null and
                    // the speciality is null. A visit of type "C" that has a speciality gets the
                    // blue pin.
                    if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getSpeciality_Name() == null) {
                        if (dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("C")) {
                            //Chemist Pointer
                            pushpinOptions.Icon = "file:///android_asset/bing_map_pointer_green.png";
                        } else if (dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("S")) {
                            //Stockist Pointer
                            pushpinOptions.Icon = "file:///android_asset/bing_map_stockiest_pointer.png";
                        } else if (dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("H")) {
                            //Hospital Pointer
                            pushpinOptions.Icon = "file:///android_asset/bing_map_hospital_pointer.png";
                        } else if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("A")) {
                            //Activity
                            pushpinOptions.Icon = "file:///android_asset/bing_map_activity_pointer.png";
                        } else if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("SA")) {
                            //sub Activity Pointer
                            pushpinOptions.Icon = "file:///android_asset/bing_map_Attendance_subactivity_pointer.png";
                        } else {
                            //Doctor Pointer
                            pushpinOptions.Icon = "file:///android_asset/bing_map_pointer_blue.png";
                        }
                    } else {
                        //Doctor Pointer
                        pushpinOptions.Icon = "file:///android_asset/bing_map_pointer_blue.png";
                    }
                }
                //set pin width & height
                pushpinOptions.Width = 20;
                pushpinOptions.Height = 35;
                // The pin text is the running count, so the third non-null visit reads "3".
                pushpinOptions.Text = doctor_count + "";

                double lat = 0;
                double lng = 0;


                // This repeats the split test from getIntentData, so it holds for each visit in
                // this list. Longitude is parsed without its own check, and non-numeric text makes
                // parseDouble throw NumberFormatException.
                if (!TextUtils.isEmpty(dcrDoctorVisit.getLattitude()) && !dcrDoctorVisit.getLattitude().equalsIgnoreCase("0.0") && !dcrDoctorVisit.getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                    lat = Double.parseDouble(dcrDoctorVisit.getLattitude());
                    lng = Double.parseDouble(dcrDoctorVisit.getLongitude());
                }

                Coordinate currentCoordinate = new Coordinate(lat, lng);
                Pushpin currentPushPin = new Pushpin(currentCoordinate, pushpinOptions);
                // The center moves to each pin in turn, so with three visits the map ends centered
                // on the third at zoom 15.
                mBingMapsView.setCenterAndZoom(new Coordinate(lat, lng), 15);
                _searchLayer.add(currentPushPin);

            }
        }
        // The pins are added to the layer first; updateLayer then draws them once the layer is
        // registered.
        mBingMapsView.getLayerManager().addLayer(_searchLayer);
        _searchLayer.updateLayer();
    }
}
