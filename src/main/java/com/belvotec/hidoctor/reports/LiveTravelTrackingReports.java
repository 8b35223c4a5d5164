/*
 * Shows one user's day of tracked positions and customer visits on a map, fetched from a server
 * through LiveTravelTrackingRepository. onCreate reads the selected date, user and flag from the
 * launching intent and sends the request. The success callback copies each visit category into
 * fields, flattens them into liveTravelTrackingList and stores that list in the repository under
 * the flag. It then hands off to the Bing or the Google drawing path, depending on the configured
 * map provider. Both paths read the stored points back by flag for the route line and read the
 * category fields directly for numbered visit markers, while a bottom sheet lists the same visits
 * as one merged list.
 */
package com.belvotec.hidoctor.reports;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belvotec.hidoctor.LiveTravelTracking.LiveTraveTrackingRepotsAdapter;
import com.belvotec.hidoctor.LiveTravelTracking.LiveTravelTrackingListModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.LiveTravelTrackingRepository;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.bingmaps.sdk.BingMapsView;
import org.bingmaps.sdk.Coordinate;
import org.bingmaps.sdk.EntityLayer;
import org.bingmaps.sdk.MapLoadedListener;
import org.bingmaps.sdk.Polyline;
import org.bingmaps.sdk.PolylineOptions;
import org.bingmaps.sdk.Pushpin;
import org.bingmaps.sdk.PushpinOptions;

/**
 * Implements OnMapReadyCallback so the Google path can pass onMapReady to getMapAsync; the Bing
 * path uses its own MapLoadedListener instead.
 */
public class LiveTravelTrackingReports extends RootActivity implements OnMapReadyCallback{

    /**
     * Kept as a final field so the anonymous listeners and the repository constructor can use the
     * activity as their Context.
     */
    final Context mContext = this;
    private BingMapsView bingMapsView;
    /**
     * Created and registered empty once the Bing map reports it is available; the route and pins
     * go into the separate "search" layer built in updateMarker.
     */
    private EntityLayer _gpsLayer;
    /**
     * Flattened points from every category, in the fixed order built by the success callback; it
     * is only initialised in initializeViews and appended to, and its last element becomes the end
     * marker on both map paths.
     */
    List<LiveTravelTrackingListModel> liveTravelTrackingList;
    /**
     * False unless the intent says otherwise; only when true are the date, company, user and flag
     * fields filled.
     */
    boolean isFromShowReport;
    Toolbar toolbar;
    private ProgressDialog _loadingScreen;
    /**
     * flag is passed to the repository when fetching, storing and reading back points, and the
     * value "A" hides the bottom sheet; all four strings stay null when isFromShowReport is false.
     */
    String dcrActualDate, companyCode, userCode,flag ;
    /**
     * These category lists are copies of the first response element's lists and stay null until a
     * successful response arrives.
     */
    List<LiveTravelTrackingListModel.LstTravelTracking> lstTravelTracking;
    List<LiveTravelTrackingListModel.LstDoctorVisitTracking> lstDoctorVisitTracking;
    List<LiveTravelTrackingListModel.LstChemistVisitTracking> lstChemistVisitTracking;
    List<LiveTravelTrackingListModel.LstStockistVisitTracking> lstStockiestVisitTracking;
    List<LiveTravelTrackingListModel.LstHospitalVisitTracking> lstHospitalVisitTracking;
    List<LiveTravelTrackingListModel.LstRemainderVisitTracking> lstRemainderVisitTracking;
    /**
     * Unlike the other categories, this one is copied only when the response holds it, so it can
     * still be null while drawing and is null-checked everywhere it is read.
     */
    List<LiveTravelTrackingListModel.lstAttendanceDoctorVisitTracking> lstAttendanceDoctorVisitTrackings;
    LiveTravelTrackingRepository liveTravelTrackingRepository;
    RelativeLayout lay_bingmap, lay_gmap;
    RelativeLayout bottomSheetLayoutView;
    TextView bottonSheetButton;
    LiveTraveTrackingRepotsAdapter mAdapter;
    /**
     * Replaced with a new list on every getCustomerList call, so it always reflects the category
     * fields at the time of that call.
     */
    List<LiveTravelTrackingListModel> dcrVisitListArrayWithLatLng;
    /**
     * Shared by updateMarker and gMarker: the first travel point drawn gets the start icon and the
     * flag is then cleared for the rest of the activity's life, so a later redraw gives every
     * travel point the regular icon.
     */
    boolean startFlag = true;
    SupportMapFragment supportMapFragment;
    GoogleMap gMap;

    /**
     * Must run after initializeViews has looked up the toolbar; the home-as-up arrow set here is
     * handled by the android.R.id.home case in onOptionsItemSelected.
     */
    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Live Travel Tracking Reports");
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    /**
     * The order of calls matters: initializeViews assigns the toolbar, privilegeUtil and bottom
     * sheet views that setUpToolBar, addListeners and the request callback all read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_travel_tracking_reports);
        initializeViews();
        setUpToolBar();
        // getBooleanExtra falls back to false, so an intent without this extra leaves date,
        // company, user and flag null.
        if (getIntent() != null)
            isFromShowReport = getIntent().getBooleanExtra("isFromShowReport", false);
        if (isFromShowReport) {

            dcrActualDate = getIntent().getStringExtra("SelectedDcrActualDate");
            companyCode = PreferenceUtils.getCompanyCode(mContext);
            userCode = getIntent().getStringExtra("SelectedUserCode");
            flag = getIntent().getStringExtra("SelectedFlag");
        }
        // Without a network no request is sent and no progress dialog appears, so the map is never
        // loaded and only the bottom sheet listener is attached.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            showProgressDialog("Loading...");
            getLiveTrackingReport();
        }
        addListeners();
    }

    /**
     * Builds the bottom sheet label from the two caption privileges in upper case; for example,
     * captions "Doctor" and "Chemist" give "TAP TO VIEW DOCTOR AND CHEMIST VISITS ".
     */
    private void addListeners() {
        bottonSheetButton.setText("TAP TO VIEW " +
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()).toUpperCase() +
                " AND " +
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()).toUpperCase() +
                " VISITS ");
        bottomSheetLayoutView.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // The merged list is rebuilt here only to test whether it is empty; it counts all
                // six categories, not just the two captions named in the alert, and
                // openBottomSheet rebuilds it again for the adapter.
                if (getCustomerList().size() == 0)
                    new iOSDialogBuilder(LiveTravelTrackingReports.this)
                            .setTitle(" Alert!")
                            .setSubtitle("No " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) +
                                    " and " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) +
                                    "found.")
                            .setBoldPositiveLabel(false)
                            .setCancelable(false)
                            .setSingleButtonView(false)
                            .setPositiveListener("OK", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setSinglePositiveListener("", null)
                            .build().show();
                else
                    openBottomSheet();
            }
        });
    }

    /**
     * Shows the merged visit list in a full-width dialog pinned to the bottom of the screen,
     * cancelable by tapping outside or pressing back.
     */
    private void openBottomSheet() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_doctor_visits_on_maps, null);
        final Dialog mBottomSheetDialog = new Dialog(this, R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view); // your custom view.
        mBottomSheetDialog.setCancelable(true);
        // The window layout and gravity are set on the dialog's window so the sheet spans the
        // screen width, wraps its content height and sits at the bottom.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

        mBottomSheetDialog.show();

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_doctor_visits);


        // A new divider decoration and adapter are attached each time, which is fine because the
        // dialog and its RecyclerView are inflated fresh on every open.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));

        recyclerView.setHasFixedSize(true);
        // use a linear layout manager

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter receives a freshly merged list, so it shows whatever the category fields
        // hold when the sheet opens.
        mAdapter = new LiveTraveTrackingRepotsAdapter(getCustomerList(), LiveTravelTrackingReports.this);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Merges the category fields into one list in a fixed order: doctor, chemist, stockist,
     * hospital, remainder, then attendance. A category that is null or empty is skipped; for
     * example, 2 doctor visits and 1 chemist visit give 3 entries with the doctors first.
     */
    private List<LiveTravelTrackingListModel> getCustomerList() {
        dcrVisitListArrayWithLatLng = new ArrayList<>();
        LiveTravelTrackingListModel dcrVisites;
        if (lstDoctorVisitTracking != null && lstDoctorVisitTracking.size() > 0) {
            for (LiveTravelTrackingListModel.LstDoctorVisitTracking temp : lstDoctorVisitTracking) {
                dcrVisites = new LiveTravelTrackingListModel();
                dcrVisites.setCustomerName(temp.getDoctor_Name());
                dcrVisites.setMDL_Number(temp.getMDL_Number());
                dcrVisites.setCategory_Name(temp.getCategory_Name());
                // Only doctor entries carry a speciality; the other categories leave it unset.
                dcrVisites.setSpeciality_Name(temp.getSpeciality_Name());
                dcrVisites.setEntered_DateTime(temp.getEntered_DateTime());
                dcrVisites.setRegion_Name(temp.getRegion_Name());
                dcrVisites.setLatitude(temp.getLatitude());
                dcrVisites.setLongitude(temp.getLongitude());
                dcrVisitListArrayWithLatLng.add(dcrVisites);
            }
        }
        if (lstChemistVisitTracking != null && lstChemistVisitTracking.size() > 0) {
            for (LiveTravelTrackingListModel.LstChemistVisitTracking temp : lstChemistVisitTracking) {
                dcrVisites = new LiveTravelTrackingListModel();
                dcrVisites.setCustomerName(temp.getChemist_Name());
                dcrVisites.setMDL_Number(temp.getMDL_Number());
                dcrVisites.setCategory_Name(temp.getCategory_Name());
                dcrVisites.setEntered_DateTime(temp.getEntered_DateTime());
                dcrVisites.setRegion_Name(temp.getRegion_Name());
                dcrVisites.setLatitude(temp.getLatitude());
                dcrVisites.setLongitude(temp.getLongitude());
                dcrVisitListArrayWithLatLng.add(dcrVisites);
            }
        }
        if (lstStockiestVisitTracking != null && lstStockiestVisitTracking.size() > 0) {
            for (LiveTravelTrackingListModel.LstStockistVisitTracking temp : lstStockiestVisitTracking) {
                dcrVisites = new LiveTravelTrackingListModel();
                dcrVisites.setCustomerName(temp.getStockist_Name());
                dcrVisites.setMDL_Number(temp.getMDL_Number());
                dcrVisites.setCategory_Name(temp.getCategory_Name());
                dcrVisites.setEntered_DateTime(temp.getEntered_DateTime());
                dcrVisites.setRegion_Name(temp.getRegion_Name());
                dcrVisites.setLatitude(temp.getLatitude());
                dcrVisites.setLongitude(temp.getLongitude());
                dcrVisitListArrayWithLatLng.add(dcrVisites);
            }
        }
        if (lstHospitalVisitTracking != null && lstHospitalVisitTracking.size() > 0) {
            for (LiveTravelTrackingListModel.LstHospitalVisitTracking temp : lstHospitalVisitTracking) {
                dcrVisites = new LiveTravelTrackingListModel();
                dcrVisites.setCustomerName(temp.getHospital_Name());
                dcrVisites.setMDL_Number(temp.getMDL_Number());
                dcrVisites.setCategory_Name(temp.getCategory_Name());
                dcrVisites.setEntered_DateTime(temp.getEntered_DateTime());
                dcrVisites.setRegion_Name(temp.getRegion_Name());
                dcrVisites.setLatitude(temp.getLatitude());
                dcrVisites.setLongitude(temp.getLongitude());
                dcrVisitListArrayWithLatLng.add(dcrVisites);
            }
        }
        if (lstRemainderVisitTracking != null && lstRemainderVisitTracking.size() > 0) {
            for (LiveTravelTrackingListModel.LstRemainderVisitTracking temp : lstRemainderVisitTracking) {
                dcrVisites = new LiveTravelTrackingListModel();
                dcrVisites.setCustomerName(temp.getEntity_Name());
                dcrVisites.setMDL_Number(temp.getMDL_Number());
                dcrVisites.setCategory_Name(temp.getCategory_Name());
                dcrVisites.setEntered_DateTime(temp.getEntered_DateTime());
                // Remainder entries take their region from getEntity_Region_Name and their name
                // from getEntity_Name, unlike the other categories.
                dcrVisites.setRegion_Name(temp.getEntity_Region_Name());
                dcrVisites.setLatitude(temp.getLatitude());
                dcrVisites.setLongitude(temp.getLongitude());
                dcrVisitListArrayWithLatLng.add(dcrVisites);
            }
        }
        if (lstAttendanceDoctorVisitTrackings != null && lstAttendanceDoctorVisitTrackings.size() > 0) {
            // Attendance entries carry only the activity name, time and position; MDL number,
            // category and region stay unset.
            for (LiveTravelTrackingListModel.lstAttendanceDoctorVisitTracking temp : lstAttendanceDoctorVisitTrackings) {
                dcrVisites = new LiveTravelTrackingListModel();
                dcrVisites.setCustomerName(temp.getActivity_Name());
                dcrVisites.setEntered_DateTime(temp.getEntered_DateTime());
                dcrVisites.setLatitude(temp.getLatitude());
                dcrVisites.setLongitude(temp.getLongitude());
                dcrVisitListArrayWithLatLng.add(dcrVisites);
            }
        }
        return dcrVisitListArrayWithLatLng;
    }

    /**
     * Besides looking up views, this creates the repository, the shared point list and
     * privilegeUtil, which addListeners and onPrepareOptionsMenu need before they run.
     */
    private void initializeViews() {
        toolbar = findViewById(R.id.toolbar);
        bingMapsView = (BingMapsView) findViewById(R.id.travelTrakingMapView);
        lay_bingmap = (RelativeLayout) findViewById(R.id.lay_bingmap);
        lay_gmap = (RelativeLayout) findViewById(R.id.lay_gmap);
        liveTravelTrackingRepository = new LiveTravelTrackingRepository(mContext);
        bottomSheetLayoutView = (RelativeLayout) findViewById(R.id.bottom_sheet_view);
        liveTravelTrackingList = new ArrayList<>();
        bottonSheetButton = (TextView) findViewById(R.id.buttontext);
        supportMapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
        privilegeUtil = new PrivilegeUtil(this);
        // parseDouble throws when the privilege value is null or not a number, and that exception
        // would escape onCreate.
        geoFencingPrivilegeValue = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));



        // Provider names are compared case-insensitively and only the matching container is made
        // visible; with any other value both stay as the layout sets them and a toast is shown,
        // and the success callback repeats this check to choose the drawing path.
        if(PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
            lay_bingmap.setVisibility(View.VISIBLE);
        } else if(PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("google")) {
            lay_gmap.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Registers the repository callback first and sends the request at the end; every outcome
     * hides the progress dialog opened in onCreate.
     */
    private void getLiveTrackingReport() {

        liveTravelTrackingRepository.setgetGetLiveTravelTrackingReport(new LiveTravelTrackingRepository.GetLiveTravelTrackingReport() {
            @Override
            public void GetLiveTravelTrackingReportOnSuccess(List<LiveTravelTrackingListModel> list) {

                // Only the first element of the response is used; a null or empty response just
                // hides the dialog, with no alert and no map.
                if (list != null && list.size() > 0) {
                    // Each category is copied into a new ArrayList, so later changes to the
                    // response objects do not affect these fields.
                    lstTravelTracking = new ArrayList<>(list.get(0).getLstTravelTracking());
                    lstDoctorVisitTracking = new ArrayList<>(list.get(0).getLstDoctorVisitTracking());
                    lstChemistVisitTracking = new ArrayList<>(list.get(0).getLstChemistVisitTracking());
                    lstStockiestVisitTracking = new ArrayList<>(list.get(0).getLstStockistVisitTracking());
                    lstHospitalVisitTracking = new ArrayList<>(list.get(0).getLstHospitalVisitTracking());
                    lstRemainderVisitTracking = new ArrayList<>(list.get(0).getLstRemainderVisitTracking());

                    // Only the attendance list is tested for null before copying; when it is
                    // absent the field keeps its earlier value.
                    if (list.get(0).getLstAttendanceDoctorVisitTracking() != null) {
                        lstAttendanceDoctorVisitTrackings = new ArrayList<>(list.get(0).getLstAttendanceDoctorVisitTracking());
                    }

                    // Only the travel, chemist and doctor lists count here; the alert is shown,
                    // but processing goes on and the map is still set up, and the alert's OK
                    // button closes the activity.
                    if (lstTravelTracking.size() == 0 && lstChemistVisitTracking.size() == 0 && lstDoctorVisitTracking.size() == 0) {
                        hideProgressDialog();
                        showNoReportsAlert("No Reports Found.");
                    }

                    // Flattens all categories into liveTravelTrackingList in a fixed order with
                    // position, mode and time on each entry; for example, 3 travel points and 2
                    // doctor visits give 5 entries, and the last one is the second doctor visit.
                    if (lstTravelTracking != null && lstTravelTracking.size() != 0) {
                        for (LiveTravelTrackingListModel.LstTravelTracking dbModel : lstTravelTracking) {
                            LiveTravelTrackingListModel liveTravelTrackingListModel = new LiveTravelTrackingListModel();
                            liveTravelTrackingListModel.setLatitude(dbModel.getLatitude());
                            liveTravelTrackingListModel.setLongitude(dbModel.getLongitude());
                            liveTravelTrackingListModel.setLocation_Mode(dbModel.getLocation_Mode());
                            liveTravelTrackingListModel.setEntered_DateTime(dbModel.getEntered_DateTime());
                            liveTravelTrackingList.add(liveTravelTrackingListModel);
                        }
                    }

                    if (lstDoctorVisitTracking != null && lstDoctorVisitTracking.size() != 0) {
                        for (LiveTravelTrackingListModel.LstDoctorVisitTracking dbModel : lstDoctorVisitTracking) {
                            LiveTravelTrackingListModel liveTravelTrackingListModel = new LiveTravelTrackingListModel();
                            liveTravelTrackingListModel.setLatitude(dbModel.getLatitude());
                            liveTravelTrackingListModel.setLongitude(dbModel.getLongitude());
                            liveTravelTrackingListModel.setLocation_Mode(dbModel.getLocation_Mode());
                            liveTravelTrackingListModel.setEntered_DateTime(dbModel.getEntered_DateTime());
                            // Each visit category puts its name into a different field: doctor,
                            // chemist, stockist or hospital name, customer name for remainders,
                            // and the doctor name field for attendance activities.
                            liveTravelTrackingListModel.setDoctor_Name(dbModel.getDoctor_Name());
                            liveTravelTrackingList.add(liveTravelTrackingListModel);
                        }
                    }

                    if (lstChemistVisitTracking != null && lstChemistVisitTracking.size() != 0) {
                        for (LiveTravelTrackingListModel.LstChemistVisitTracking dbModel : lstChemistVisitTracking) {
                            LiveTravelTrackingListModel liveTravelTrackingListModel = new LiveTravelTrackingListModel();
                            liveTravelTrackingListModel.setLatitude(dbModel.getLatitude());
                            liveTravelTrackingListModel.setLongitude(dbModel.getLongitude());
                            liveTravelTrackingListModel.setLocation_Mode(dbModel.getLocation_Mode());
                            liveTravelTrackingListModel.setEntered_DateTime(dbModel.getEntered_DateTime());
                            liveTravelTrackingListModel.setChemist_Name(dbModel.getChemist_Name());
                            liveTravelTrackingList.add(liveTravelTrackingListModel);
                        }
                    }

                    if (lstStockiestVisitTracking != null && lstStockiestVisitTracking.size() != 0) {
                        for (LiveTravelTrackingListModel.LstStockistVisitTracking dbModel : lstStockiestVisitTracking) {
                            LiveTravelTrackingListModel liveTravelTrackingListModel = new LiveTravelTrackingListModel();
                            liveTravelTrackingListModel.setLatitude(dbModel.getLatitude());
                            liveTravelTrackingListModel.setLongitude(dbModel.getLongitude());
                            liveTravelTrackingListModel.setLocation_Mode(dbModel.getLocation_Mode());
                            liveTravelTrackingListModel.setEntered_DateTime(dbModel.getEntered_DateTime());
                            liveTravelTrackingListModel.setStockist_Name(dbModel.getStockist_Name());
                            liveTravelTrackingList.add(liveTravelTrackingListModel);
                        }
                    }


                    if (lstHospitalVisitTracking != null && lstHospitalVisitTracking.size() != 0) {
                        for (LiveTravelTrackingListModel.LstHospitalVisitTracking dbModel : lstHospitalVisitTracking) {
                            LiveTravelTrackingListModel liveTravelTrackingListModel = new LiveTravelTrackingListModel();
                            liveTravelTrackingListModel.setLatitude(dbModel.getLatitude());
                            liveTravelTrackingListModel.setLongitude(dbModel.getLongitude());
                            liveTravelTrackingListModel.setLocation_Mode(dbModel.getLocation_Mode());
                            liveTravelTrackingListModel.setEntered_DateTime(dbModel.getEntered_DateTime());
                            liveTravelTrackingListModel.setHospital_Name(dbModel.getHospital_Name());
                            liveTravelTrackingList.add(liveTravelTrackingListModel);
                        }
                    }

                    if (lstRemainderVisitTracking != null && lstRemainderVisitTracking.size() != 0) {
                        for (LiveTravelTrackingListModel.LstRemainderVisitTracking dbModel : lstRemainderVisitTracking) {
                            LiveTravelTrackingListModel liveTravelTrackingListModel = new LiveTravelTrackingListModel();
                            liveTravelTrackingListModel.setLatitude(dbModel.getLatitude());
                            liveTravelTrackingListModel.setLongitude(dbModel.getLongitude());
                            liveTravelTrackingListModel.setLocation_Mode(dbModel.getLocation_Mode());
                            liveTravelTrackingListModel.setEntered_DateTime(dbModel.getEntered_DateTime());
                            liveTravelTrackingListModel.setCustomerName(dbModel.getEntity_Name());
                            liveTravelTrackingList.add(liveTravelTrackingListModel);
                        }
                    }

                    if (lstAttendanceDoctorVisitTrackings != null && lstAttendanceDoctorVisitTrackings.size() != 0) {
                        for (LiveTravelTrackingListModel.lstAttendanceDoctorVisitTracking dbModel : lstAttendanceDoctorVisitTrackings) {
                            LiveTravelTrackingListModel liveTravelTrackingListModel = new LiveTravelTrackingListModel();
                            liveTravelTrackingListModel.setLatitude(dbModel.getLatitude());
                            liveTravelTrackingListModel.setLongitude(dbModel.getLongitude());

                            // TextUtils.isEmpty is true for both null and "", so an attendance
                            // entry without a location mode is stored as "NA"; the other
                            // categories pass their mode through unchanged.
                            if (TextUtils.isEmpty(dbModel.getLocation_Mode())) {
                                liveTravelTrackingListModel.setLocation_Mode("NA");
                            } else {
                                liveTravelTrackingListModel.setLocation_Mode(dbModel.getLocation_Mode());
                            }

                            liveTravelTrackingListModel.setEntered_DateTime(dbModel.getEntered_DateTime());
                            liveTravelTrackingListModel.setDoctor_Name(dbModel.getActivity_Name());
                            liveTravelTrackingList.add(liveTravelTrackingListModel);
                        }
                    }

                    // Must happen before drawing, because InitializeMap, updateMarker, onMapReady
                    // and gMarker all read the route points back with getTrackingList(flag) rather
                    // than from this list.
                    liveTravelTrackingRepository.insertTravelTracking(liveTravelTrackingList, true, flag);
                    hideProgressDialog();
                    if(PreferenceUtils.getMapProviderName(LiveTravelTrackingReports.this).equalsIgnoreCase("bing")) {
                        InitializeMap();
                    } else if(PreferenceUtils.getMapProviderName(LiveTravelTrackingReports.this).equalsIgnoreCase("google")) {
                        // getMapAsync calls onMapReady on the main thread once the Google map is
                        // ready, and that call starts the Google drawing path.
                        supportMapFragment.getMapAsync(LiveTravelTrackingReports.this::onMapReady);
                    } else {
                        Toast.makeText(LiveTravelTrackingReports.this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    hideProgressDialog();
                }
            }

            @Override
            public void GetLiveTravelTrackingReportOnFailure(String errorMessage) {
                hideProgressDialog();
                Toast.makeText(LiveTravelTrackingReports.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });


        // Reads the same intent extras as onCreate again, so the request uses the values of the
        // launching intent.
        if (isFromShowReport) {

            dcrActualDate = getIntent().getStringExtra("SelectedDcrActualDate");
            companyCode = PreferenceUtils.getCompanyCode(mContext);
            userCode = getIntent().getStringExtra("SelectedUserCode");
            flag = getIntent().getStringExtra("SelectedFlag");
        }
        // Sends the request; any value left null because isFromShowReport was false is passed
        // through unchanged.
        liveTravelTrackingRepository.getLiveTravelTracking(companyCode, userCode, dcrActualDate, flag);
    }

    /**
     * Bing path: the load listener is registered before loadMap so that, once the map reports it
     * is available, the empty gps layer is added and updateMarker draws everything.
     */
    private void InitializeMap() {
        Handler dPauseHandler = new Handler() {
            public void handleMessage(Message msg) {
                ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper);
                flipper.setDisplayedChild(1);
            }
        };
        bingMapsView.setMapLoadedListener(new MapLoadedListener() {
            public void onAvailableChecked() {

                _gpsLayer = new EntityLayer("gps");
                bingMapsView.getLayerManager().addLayer(_gpsLayer);
                updateMarker();
            }
        });

        List<LiveTravelTrackingListModel> liveTrackingList = new ArrayList<>();
        // The map opens at zoom 12, centred on the first stored point, whose latitude and
        // longitude are stored as strings and parsed here.
        liveTrackingList = liveTravelTrackingRepository.getTrackingList(flag);
        if (liveTrackingList != null && liveTrackingList.size() != 0) {
            double source_lat = Double.parseDouble(liveTrackingList.get(0).getLatitude());
            double source_lng = Double.parseDouble(liveTrackingList.get(0).getLongitude());
            bingMapsView.loadMap(Constants.BingMapsKey, new Coordinate(source_lat, source_lng), 12);
        } else {
            // Fixed fallback centre used when the repository returns nothing for this flag.
            double lat = 13.039147, lng = 80.207181;

            bingMapsView.loadMap(Constants.BingMapsKey, new Coordinate(lat, lng), 12);
        }
        // A flag of "A", in any case, hides the bottom sheet; any other value shows it, and
        // onMapReady applies the same rule.
        if (flag.equalsIgnoreCase("A"))
            bottomSheetLayoutView.setVisibility(View.GONE);
        else
            bottomSheetLayoutView.setVisibility(View.VISIBLE);
    }

    PrivilegeUtil privilegeUtil;
    double geoFencingPrivilegeValue;

    double lat[], lng[], dlat[], dlng[], clat[], clng[];

    /**
     * Draws the Bing overlay in one layer: a route polyline through the stored points, pins for
     * each category, then an end pin. The "search" layer is reused and cleared first, so a redraw
     * replaces the previous pins instead of stacking them.
     */
    public void updateMarker() {

        List<Coordinate> travelTracking = new ArrayList<>();

        List<LiveTravelTrackingListModel> liveTrackingList = new ArrayList<>();
        liveTrackingList = liveTravelTrackingRepository.getTrackingList(flag);

        for (LiveTravelTrackingListModel dbModel : liveTrackingList) {
            double source_lat = Double.parseDouble(dbModel.getLatitude());
            double source_lng = Double.parseDouble(dbModel.getLongitude());
            // A point is dropped from the route when its latitude or its longitude is exactly
            // zero; for example, (13.0, 0.0) is skipped, while the category pins below have no
            // such filter.
            if ((source_lat != 0.000000) && (source_lng != 0.000000))
                travelTracking.add(new Coordinate(source_lat, source_lng));
        }

        // getLayerByName returns the existing layer on a redraw; on the first draw there is none,
        // so a new one is created.
        EntityLayer layer = (EntityLayer) bingMapsView.getLayerManager().getLayerByName("search");
        if (layer == null)
            layer = new EntityLayer("search");
        layer.clear();


        Polyline poly = new Polyline(travelTracking);
        PolylineOptions polylineOptions = new PolylineOptions();
        // Only the stroke thickness is set; colour and the other polyline options keep the Bing
        // SDK defaults.
        polylineOptions.StrokeThickness = 5;
        poly.Options = polylineOptions;
        layer.add(poly);


        // Travel pins are drawn 10 by 10, and only the first one drawn while startFlag is still
        // true gets the start icon.
        for (LiveTravelTrackingListModel.LstTravelTracking temp : lstTravelTracking) {
            PushpinOptions option = new PushpinOptions();
            option.Height = 10;
            option.Width = 10;
            if (startFlag) {
                option.Icon = "file:///android_asset/bing_map_start_icon.png";
                startFlag = false;
            } else {
                option.Icon = "file:///android_asset/bing_map_green_small.png";
            }
            double source_lat = Double.parseDouble(temp.getLatitude());
            double source_lng = Double.parseDouble(temp.getLongitude());
            Pushpin stop_pin = new Pushpin(new Coordinate(source_lat, source_lng), option);
            layer.add(stop_pin);
        }
        // Each category numbers its pins from 1 with its own counter; for example, 3 doctor visits
        // are labelled 1, 2 and 3, and the first chemist pin starts again at 1.
        int count = 0;
        if (lstDoctorVisitTracking.size() != 0) {
            for (LiveTravelTrackingListModel.LstDoctorVisitTracking temp : lstDoctorVisitTracking) {
                count++;
                PushpinOptions option = new PushpinOptions();
                option.Icon = "file:///android_asset/bing_map_doctor_pointer.png";
                // String.valueOf on "" + count just yields the counter as text, such as "2".
                option.Text = String.valueOf("" + count);
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                Pushpin stop_pin = new Pushpin(new Coordinate(source_lat, source_lng), option);
                layer.add(stop_pin);

            }
        } else
            Log.d("lstDoctorVisitTracking:", "no doctor found");

        int cnt = 0;
        if (lstChemistVisitTracking.size() != 0) {
            for (LiveTravelTrackingListModel.LstChemistVisitTracking temp : lstChemistVisitTracking) {
                cnt++;
                PushpinOptions option = new PushpinOptions();
                option.Icon = "file:///android_asset/bing_map_chemist_pointer.png";
                option.Text = String.valueOf("" + cnt);
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                Pushpin stop_pin = new Pushpin(new Coordinate(source_lat, source_lng), option);
                layer.add(stop_pin);

            }
        } else
            Log.d("lstChemistTracking:", "no chemist found");

        int count_stockiest = 0;
        if (lstStockiestVisitTracking.size() != 0) {
            for (LiveTravelTrackingListModel.LstStockistVisitTracking temp : lstStockiestVisitTracking) {
                count_stockiest++;
                PushpinOptions option = new PushpinOptions();
                option.Icon = "file:///android_asset/bing_map_stockiest_pointer.png";
                option.Text = String.valueOf("" + count_stockiest);
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                Pushpin stop_pin = new Pushpin(new Coordinate(source_lat, source_lng), option);
                layer.add(stop_pin);

            }
        } else
            Log.d("lstChemistTracking:", "no chemist found");

        int cnt_hospital = 0;
        if (lstHospitalVisitTracking.size() != 0) {
            for (LiveTravelTrackingListModel.LstHospitalVisitTracking temp : lstHospitalVisitTracking) {
                cnt_hospital++;
                PushpinOptions option = new PushpinOptions();
                option.Icon = "file:///android_asset/bing_map_hospital_pointer.png";
                option.Text = String.valueOf("" + cnt_hospital);
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                Pushpin stop_pin = new Pushpin(new Coordinate(source_lat, source_lng), option);
                layer.add(stop_pin);

            }
        } else
            Log.d("lstHospitalVisit:", "no hospital found");

        int cnt_remainder = 0;
        if (lstRemainderVisitTracking.size() != 0) {
            for (LiveTravelTrackingListModel.LstRemainderVisitTracking temp : lstRemainderVisitTracking) {
                cnt_remainder++;
                PushpinOptions option = new PushpinOptions();
                option.Icon = "file:///android_asset/bing_map_remainder_call_pointer.png";
                option.Text = String.valueOf("" + cnt_remainder);
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                Pushpin stop_pin = new Pushpin(new Coordinate(source_lat, source_lng), option);
                layer.add(stop_pin);

            }
        } else
            Log.d("lstHospitalVisit:", "no hospital found");

        int cnt_attenddr = 0;
        // Attendance is the only category null-checked here, because the success callback leaves
        // it unassigned when the response lacks it.
        if (lstAttendanceDoctorVisitTrackings != null && lstAttendanceDoctorVisitTrackings.size() != 0) {
            for (LiveTravelTrackingListModel.lstAttendanceDoctorVisitTracking temp : lstAttendanceDoctorVisitTrackings) {
                cnt_attenddr++;
                PushpinOptions option = new PushpinOptions();
                option.Icon = "file:///android_asset/bing_map_activity_pointer.png";
                option.Text = String.valueOf("" + cnt_attenddr);
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                Pushpin stop_pin = new Pushpin(new Coordinate(source_lat, source_lng), option);
                layer.add(stop_pin);

            }
        } else
            Log.d("lstHospitalVisit:", "no hospital found");

        // The end pin sits on the last entry of the flattened in-memory list, not the last stored
        // route point; with attendance entries present, it marks the last attendance activity.
        PushpinOptions option = new PushpinOptions();
        option.Icon = "file:///android_asset/bing_map_stop_icon.png";
        double source_lat = Double.parseDouble(liveTravelTrackingList.get(liveTravelTrackingList.size() - 1).getLatitude());
        double source_lng = Double.parseDouble(liveTravelTrackingList.get(liveTravelTrackingList.size() - 1).getLongitude());
        Pushpin stop_pin = new Pushpin(new Coordinate(source_lat, source_lng), option);
        layer.add(stop_pin);

        // The layer is added to the manager and then refreshed so the cleared and re-added shapes
        // are rendered.
        bingMapsView.getLayerManager().addLayer(layer);
        layer.updateLayer();
    }


    /**
     * Fills the six coordinate arrays with fixed values: eight route points in lat/lng, plus two
     * pairs each in dlat/dlng and clat/clng. Every dlat/dlng and clat/clng pair equals one of the
     * lat/lng points; for example, (13.027774, 80.178355) is the sixth route point.
     */
    private void setLatLng() {
        lat = new double[]{13.093325, 13.079949, 13.064899, 13.049515, 13.039147, 13.027774, 12.982615,
                12.945477};

        lng = new double[]{80.241823, 80.217133, 80.240469, 80.240469, 80.207181, 80.178355, 80.216790,
                80.149185};

        dlat = new double[]{13.064899, 13.027774};

        dlng = new double[]{80.240469, 80.178355};

        clat = new double[]{12.982615, 13.064899};

        clng = new double[]{80.216790, 80.240469};

    }

    /**
     * MenuBuilder's setOptionalIconsVisible makes item icons appear in the overflow menu; it is a
     * restricted support-library call, hence the inspection suppression.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bing_map_reference, menu);

        if (menu instanceof MenuBuilder) {
            MenuBuilder m = (MenuBuilder) menu;
            //noinspection RestrictedApi
            m.setOptionalIconsVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow is handled here; every other item, including the visit-type
        // entries, falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * finish runs after the superclass handling, so the activity closes on back even when the
     * superclass does not finish it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The alert is not cancelable, so OK is the only way out, and pressing it closes the activity
     * through onBackPressed before dismissing the dialog.
     */
    private void showNoReportsAlert(String msg) {

        new iOSDialogBuilder(LiveTravelTrackingReports.this)
                .setTitle(" Alert!")
                .setSubtitle(msg)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(false)
                .setPositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        LiveTravelTrackingReports.this.onBackPressed();
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();

    }

    MenuItem menu_doctor, menu_chemist, menu_hospital, menuItem;
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Runs before each display of the menu, so the titles follow the current caption
        // privileges; for example, caption "Doctor" gives the title "Doctor met".
        menu_doctor = menu.findItem(R.id.menu_doctorVist);
        menu_chemist = menu.findItem(R.id.menu_chemistVisit);
        menu_hospital = menu.findItem(R.id.menu_hospitalVisit);

        menu_doctor.setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) +" met");
        menu_chemist.setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) +" met");
        menu_hospital.setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) +" met");
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Google path: keeps the map, adds a default marker at the first stored point or at the fixed
     * fallback coordinate, zooms to 15, then draws everything with gMarker.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        gMap = googleMap;

        double source_lat = 0.0d, source_lng = 0.0d;
        List<LiveTravelTrackingListModel> liveTrackingList = new ArrayList<>();
        liveTrackingList = liveTravelTrackingRepository.getTrackingList(flag);
        if (liveTrackingList != null && liveTrackingList.size() != 0) {
            source_lat = Double.parseDouble(liveTrackingList.get(0).getLatitude());
            source_lng = Double.parseDouble(liveTrackingList.get(0).getLongitude());
            LatLng latLng = new LatLng(source_lat, source_lng);
            gMap.addMarker(new MarkerOptions()
                    .position(latLng));
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        } else {
            double lat = 13.039147, lng = 80.207181;
            LatLng latLng = new LatLng(lat, lng);
            gMap.addMarker(new MarkerOptions()
                    .position(latLng));
            gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
        }
        // Same bottom sheet rule as the Bing path: flag "A", in any case, hides it.
        if (flag.equalsIgnoreCase("A"))
            bottomSheetLayoutView.setVisibility(View.GONE);
        else
            bottomSheetLayoutView.setVisibility(View.VISIBLE);


        // Any exception from gMarker is caught and discarded, so markers added before it stay on
        // the map and the activity stays open.
        try {
            gMarker();
        }catch (Exception e){}

    }

    /**
     * Adds the route and markers straight onto the Google map without clearing anything first, so
     * calling it again would stack a second set of overlays.
     */
    public void gMarker() {

        List<LatLng> travelTracking = new ArrayList<>();
        List<LiveTravelTrackingListModel> liveTrackingList = new ArrayList<>();
        liveTrackingList = liveTravelTrackingRepository.getTrackingList(flag);

        for (LiveTravelTrackingListModel dbModel : liveTrackingList) {
            double source_lat = Double.parseDouble(dbModel.getLatitude());
            double source_lng = Double.parseDouble(dbModel.getLongitude());
            // Same zero filter as the Bing route: a point is left out when either coordinate
            // equals 0.
            if ((source_lat != 0.000000) && (source_lng != 0.000000))
                travelTracking.add(new LatLng(source_lat, source_lng));
        }

        // The polyline is blue, 5 pixels wide and geodesic, so each segment follows the Earth's
        // curvature between stored points.
        com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions()
                .width(5)
                .color(Color.BLUE)
                .geodesic(true);
        // Points are added in the order the repository returned them, so the line follows that
        // order rather than any sorting.
        for (int z = 0; z < travelTracking.size(); z++) {
            LatLng point = travelTracking.get(z);
            polylineOptions.add(point);
        }
        gMap.addPolyline(polylineOptions);


        // The first travel point gets an orange marker while startFlag is still true, and every
        // later travel point gets a blue one.
        for (LiveTravelTrackingListModel.LstTravelTracking temp : lstTravelTracking) {
            double source_lat = Double.parseDouble(temp.getLatitude());
            double source_lng = Double.parseDouble(temp.getLongitude());
            if (startFlag) {
                LatLng point = new LatLng(source_lat, source_lng);
                this.getAssets();
                gMap.addMarker(new MarkerOptions()
                        .position(point)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
                startFlag = false;
            } else {
                LatLng point = new LatLng(source_lat, source_lng);
                gMap.addMarker(new MarkerOptions()
                        .position(point)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
            }
        }

        // Marker hues by category: doctor magenta, chemist violet, stockist red, hospital and
        // remainder both yellow, attendance cyan. Each marker's title is its per-category counter
        // and appears in the info window when the marker is tapped.
        int count = 0;
        if (lstDoctorVisitTracking.size() != 0) {
            for (LiveTravelTrackingListModel.LstDoctorVisitTracking temp : lstDoctorVisitTracking) {
                count++;
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                LatLng point = new LatLng(source_lat, source_lng);
                gMap.addMarker(new MarkerOptions()
                        .position(point)
                        .title(String.valueOf(count))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA)));
            }
        } else
            Log.d("lstDoctorVisitTracking:", "no doctor found");

        int cnt = 0;
        if (lstChemistVisitTracking.size() != 0) {
            for (LiveTravelTrackingListModel.LstChemistVisitTracking temp : lstChemistVisitTracking) {
                cnt++;
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                LatLng point = new LatLng(source_lat, source_lng);
                gMap.addMarker(new MarkerOptions()
                        .position(point)
                        .title(String.valueOf(cnt))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)));

            }
        } else
            Log.d("lstChemistTracking:", "no chemist found");

        int count_stockiest = 0;
        if (lstStockiestVisitTracking.size() != 0) {
            for (LiveTravelTrackingListModel.LstStockistVisitTracking temp : lstStockiestVisitTracking) {
                count_stockiest++;
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                LatLng point = new LatLng(source_lat, source_lng);
                gMap.addMarker(new MarkerOptions()
                        .position(point)
                        .title(String.valueOf(count_stockiest))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            }
        } else
            Log.d("lstChemistTracking:", "no chemist found");

        int cnt_hospital = 0;
        if (lstHospitalVisitTracking.size() != 0) {
            for (LiveTravelTrackingListModel.LstHospitalVisitTracking temp : lstHospitalVisitTracking) {
                cnt_hospital++;
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                LatLng point = new LatLng(source_lat, source_lng);
                gMap.addMarker(new MarkerOptions()
                        .position(point)
                        .title(String.valueOf(cnt_hospital))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));

            }
        } else
            Log.d("lstHospitalVisit:", "no hospital found");

        int cnt_remainder = 0;
        if (lstRemainderVisitTracking.size() != 0) {
            for (LiveTravelTrackingListModel.LstRemainderVisitTracking temp : lstRemainderVisitTracking) {
                cnt_remainder++;
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                LatLng point = new LatLng(source_lat, source_lng);
                gMap.addMarker(new MarkerOptions()
                        .position(point)
                        .title(String.valueOf(cnt_remainder))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));

            }
        } else
            Log.d("lstHospitalVisit:", "no hospital found");

        int cnt_activity = 0;
        if (lstAttendanceDoctorVisitTrackings != null && lstAttendanceDoctorVisitTrackings.size() != 0) {
            for (LiveTravelTrackingListModel.lstAttendanceDoctorVisitTracking temp : lstAttendanceDoctorVisitTrackings) {
                cnt_activity++;
                double source_lat = Double.parseDouble(temp.getLatitude());
                double source_lng = Double.parseDouble(temp.getLongitude());
                LatLng point = new LatLng(source_lat, source_lng);
                gMap.addMarker(new MarkerOptions()
                        .position(point)
                        .title(String.valueOf(cnt_activity))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_CYAN)));

            }
        } else
            Log.d("lstHospitalVisit:", "no hospital found");



        // The end marker uses the last entry of the flattened in-memory list and the same orange
        // hue as the start marker, so the two ends look alike.
        double source_lat = Double.parseDouble(liveTravelTrackingList.get(liveTravelTrackingList.size() - 1).getLatitude());
        double source_lng = Double.parseDouble(liveTravelTrackingList.get(liveTravelTrackingList.size() - 1).getLongitude());
        LatLng point = new LatLng(source_lat, source_lng);
        gMap.addMarker(new MarkerOptions()
                .position(point)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));


    }
}
