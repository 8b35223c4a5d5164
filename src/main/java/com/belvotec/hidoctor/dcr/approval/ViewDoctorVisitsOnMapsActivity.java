/*
 * Shows visits passed in the launching intent as coloured markers on a Google map, and opens a
 * bottom dialog with a visit's details when its marker is tapped. onCreate reads the intent first
 * and splits the visits by whether their latitude is usable. It then builds the location client
 * and requests the map. onMapReady places one marker per usable visit, nudging repeats of a point
 * through coordinateForMarker and recording each marker's visit in markerMap. A tap fills a fresh
 * info view from that visit, and its card can open the detail screen with request code 1;
 * onActivityResult then adds markers at the tapped visit and reshows the same view in a new
 * dialog.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.reports.ViewUserPerDayDoctorDetailsActivity;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewDoctorVisitsOnMapsActivity extends FragmentActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final int requestCode = 1;

    /**
     * Set in getIntentData from the caption passed as doctorVisit: true for a chemist caption,
     * false for the doctor caption or when no caption is passed.
     */
    boolean chemist = false;

    CardView cardViewOnMap;

    GoogleMap gMap;

    GoogleApiClient googleApiClient;

    boolean isFromAttendance;

    boolean isFromChemist;

    boolean isFromHospital;

    boolean isFromStockist;

    /**
     * Coordinates of the visit being placed in onMapReady, overwritten on each pass and handed to
     * coordinateForMarker.
     */
    double latitude;

    double longitude;

    Dialog mAlertDialog;

    SupportMapFragment supportMapFragment;

    /**
     * Visit of the most recently tapped marker, read later by the card click handler and by
     * onActivityResult; a tap on a marker with no entry in markerMap sets it to null.
     */
    DCRDoctorVisit tempdcrDoctorVisit;

    TextView txtDialogData;

    TextView txtDoctorName;

    private static final int DIALOG_STILL_OPEN = 1;

    public String doctorText;
    /**
     * Replaced by the Allowclick extra in getIntentData, so it is null when the extra is missing,
     * and a null value blocks navigation from the dialog card.
     */
    String Allowclick = "";

    List<DCRDoctorVisit> dcrVisitListArray = new ArrayList();
    /**
     * Visits whose latitude passed the test in getIntentData; only these get markers in
     * onMapReady.
     */
    List<DCRDoctorVisit> dcrVisitListArraywithlatlong;
    /**
     * Visits whose latitude is empty, 0.0 or NOT_FOUND; onMapReady places no marker for them.
     */
    List<DCRDoctorVisit> dcrVisitListArraywithoutlatlong;
    View mView = null;
    boolean isfromGeo;
    /**
     * Ties each marker placed in onMapReady to its visit, so a tap finds the right visit even when
     * its position was shifted; markers added in onActivityResult are never entered.
     */
    Map<Marker, DCRDoctorVisit> markerMap = new HashMap<Marker, DCRDoctorVisit>();
    /**
     * Offset in degrees per marker index, about 2 metres of latitude per step.
     */
    static final double COORDINATE_OFFSET = 0.00002;
    int index = 0;
    PrivilegeUtil privilegeutil = new PrivilegeUtil(this);
    /**
     * Unshifted positions of every marker placed so far, repeats included, used by
     * coordinateForMarker to spot points that already have a marker.
     */
    ArrayList<LatLng> arrayMarker = new ArrayList<LatLng>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dcr_map_fragment);
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(6);
        }
        // Both lists must exist before getIntentData runs, because it adds every incoming visit to
        // one of them; setUpMapIfNeeded runs after it, so onMapReady sees the filled lists.
        dcrVisitListArraywithlatlong = new ArrayList<>();
        dcrVisitListArraywithoutlatlong = new ArrayList<>();
        getIntentData();
        setUpMapIfNeeded();

    }


    HashMap<String, String> markerLocation = new HashMap<String, String>();


    /**
     * Looks up by value, not by key, so the check scans every entry and needs an exact string
     * match.
     */
    private boolean mapAlreadyHasMarkerForLocation(String location) {
        return this.markerLocation.containsValue(location);
    }

    private void setUpMapIfNeeded() {
        // enableAutoManage hands connecting and disconnecting to the activity lifecycle and sends
        // failures to onConnectionFailed; LocationServices is the only API added.
        this.googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).enableAutoManage(this, this).addApi(LocationServices.API).build();
        // Requires the layout to hold a SupportMapFragment with id mapfragment; getMapAsync calls
        // onMapReady later, once the map is ready, so no markers are placed here.
        this.supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapfragment);
        this.supportMapFragment.getMapAsync(this);
    }

    private void getIntentData() {
        // The visit list extra is required: if it is missing the list is null and the for-each
        // loop below throws.
        this.dcrVisitListArray = (List) getIntent().getSerializableExtra(getString(R.string.doctor_visit_details));
        this.Allowclick = getIntent().getStringExtra("Allowclick");
        this.isfromGeo = getIntent().getBooleanExtra("geo", false);
        this.isFromChemist = getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        this.isFromHospital = getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false);
        this.isFromStockist = getIntent().getBooleanExtra("IS_FROM_STOCKIEST_MODIFY", false);
        this.isFromAttendance = getIntent().getBooleanExtra("Is_From_Field_Activity_Visit", false);

        for (DCRDoctorVisit visit : dcrVisitListArray) {
            // Only the latitude is tested, case-insensitively: empty, "0.0" or "NOT_FOUND" sends
            // the visit to the list without coordinates, and its longitude is never looked at
            // here.
            if (!(TextUtils.isEmpty(visit.getLattitude()) || visit.getLattitude().equalsIgnoreCase("0.0") || visit.getLattitude().equalsIgnoreCase("NOT_FOUND"))) {
                dcrVisitListArraywithlatlong.add(visit);
            } else {
                dcrVisitListArraywithoutlatlong.add(visit);
            }
        }

        this.doctorText = getIntent().getStringExtra("doctorVisit");
        if (doctorText != null) {
            if (!isfromGeo) {
                // The doctor caption is checked second, so if both privilege captions hold the
                // same text the result is doctor, with chemist false.
                if (doctorText.equalsIgnoreCase(privilegeutil.GetPrivilegeValue(String.valueOf(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME)))) {
                    chemist = true;
                }
                if (doctorText.equalsIgnoreCase(privilegeutil.GetPrivilegeValue(String.valueOf(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME)))) {
                    chemist = false;
                }
            } else if (isfromGeo) {
                // In geo mode any caption other than the doctor one, such as a stockist caption,
                // sets chemist to true.
                if (doctorText.equalsIgnoreCase(privilegeutil.GetPrivilegeValue(String.valueOf(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME)))) {
                    chemist = false;
                } else {
                    chemist = true;
                }

            }
        } else {
            // With no caption passed, the doctor caption becomes the screen's caption;
            // onActivityResult later compares it against the other captions.
            doctorText = privilegeutil.GetPrivilegeValue(String.valueOf(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME));
            chemist = false;
        }
    }


    public void onConnected(Bundle arg0) {
        this.googleApiClient.connect();
    }

    public void onConnectionSuspended(int arg0) {
        // The suspension cause is ignored and a reconnect is requested for every cause.
        this.googleApiClient.reconnect();
    }


    // Shifts each marker by its index so visits at the same place stay apart
    private LatLng coordinateForMarker(double lat, double longi, int totalNumMarkers) {
        LatLng position = new LatLng(lat, longi);
        // LatLng equality compares exact double values, so 12.0000001 and 12.0 count as different
        // points and neither is shifted.
        boolean alreadyMarked = arrayMarker.contains(position);
        // The unshifted position is stored even for repeats, so every later visit at that same
        // stored point is also found as already marked.
        arrayMarker.add(position);

        // Only a point that already has a marker is shifted;
        // index 0 gets an offset of zero and stays on its stored point.
        if (alreadyMarked) {
            // The offset grows with the overall marker index, not with how many markers share the
            // point: if the markers at index 1 and 4 both repeat 12.0,77.0, they land 0.00002 and
            // 0.00008 degrees up and east of it.
            double offset = totalNumMarkers * COORDINATE_OFFSET;
            return new LatLng(lat + offset, longi + offset);
        } else {
            return new LatLng(lat, longi);
        }
    }

    public void onConnectionFailed(ConnectionResult arg0) {
        // The failure result is not inspected and no resolution is offered to the user; a
        // reconnect is simply requested.
        this.googleApiClient.reconnect();
    }


    public void onMapReady(GoogleMap googleMapll) {
        this.gMap = googleMapll;
        try {
            MarkerOptions markerOptions;
            // Hues in degrees that match the BitmapDescriptorFactory HUE constants: index 0 red, 1
            // orange, 2 yellow, 3 green, 4 cyan, 5 azure, 6 blue, 7 violet, 8 magenta, 9 rose.
            List<Float> colors = new ArrayList<>();
            colors.add(0, Float.valueOf(0.0f));
            colors.add(1, Float.valueOf(30.0f));
            colors.add(2, Float.valueOf(60.0f));
            colors.add(3, Float.valueOf(120.0f));
            colors.add(4, Float.valueOf(180.0f));
            colors.add(5, Float.valueOf(210.0f));
            colors.add(6, Float.valueOf(240.0f));
            colors.add(7, Float.valueOf(270.0f));
            colors.add(8, Float.valueOf(300.0f));
            colors.add(9, Float.valueOf(330.0f));
            this.gMap.getUiSettings().setMyLocationButtonEnabled(true);
            this.gMap.getUiSettings().setMapToolbarEnabled(true);
            this.gMap.getUiSettings().setIndoorLevelPickerEnabled(true);
            this.gMap.setTrafficEnabled(false);
            // Starts at -1 and is raised just before each placement, so the first placed marker
            // gets index 0; null visits and unparsable coordinates leave it unchanged.
            int markerIndex=-1;
            for (final DCRDoctorVisit dcrDoctorVisit : dcrVisitListArraywithlatlong) {
                if (dcrDoctorVisit != null) {
                    if (!TextUtils.isEmpty(dcrDoctorVisit.getLattitude()) && !dcrDoctorVisit.getLattitude().equalsIgnoreCase("0.0") && !dcrDoctorVisit.getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                        // Entries here already passed the same test in getIntentData, so the
                        // fields are always refreshed; a coordinate that fails to parse skips
                        // this visit only, and the loop goes on with the next one.
                        try {
                            this.latitude = Double.parseDouble(dcrDoctorVisit.getLattitude());
                            this.longitude = Double.parseDouble(dcrDoctorVisit.getLongitude());
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    markerOptions = new MarkerOptions();
                    // Outside geo mode the speciality test sets only a provisional icon, because
                    // every branch of the entity-type chain below replaces it: C green, S orange,
                    // H rose, A violet, SA red, and any other type, including null, blue.
                    if (!isfromGeo) {
                        if (dcrDoctorVisit.getSpeciality_Name() == null) {
                            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(3).floatValue()));
                        } else {
                            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(6).floatValue()));
                        }
                        if (dcrDoctorVisit.getCustomer_Entity_Type() == null || !dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("C")) {
                            if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("S")) {
                                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(1).floatValue()));
                            } else if (dcrDoctorVisit.getCustomer_Entity_Type() == null || !dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("H")) {
                                if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("A")) {
                                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(7).floatValue()));
                                } else if (dcrDoctorVisit.getCustomer_Entity_Type() != null && dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("SA")) {
                                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(0).floatValue()));
                                } else {
                                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(6).floatValue()));
                                }
                            } else {
                                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(9).floatValue()));
                            }
                        } else {
                            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(3).floatValue()));
                        }
                    } else if (dcrDoctorVisit.getCustomer_Entity_Type() == null || dcrDoctorVisit.getSpeciality_Name() != null) {
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(6).floatValue()));
                    } else if (dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("C")) {
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(3).floatValue()));
                    } else if (dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("S")) {
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(1).floatValue()));
                    } else if (dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("H")) {
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(9).floatValue()));
                    } else if (dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("A")) {
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(7).floatValue()));
                    } else if (dcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("SA")) {
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(0).floatValue()));
                    } else {
                        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(colors.get(6).floatValue()));
                    }++markerIndex;
                    // The fields hold unshifted values; coordinateForMarker decides whether this
                    // point is nudged and records it for later visits.
                    Marker marker = this.gMap.addMarker(markerOptions.position(coordinateForMarker(this.latitude,this.longitude,markerIndex)));
                    LatLng lat = marker.getPosition();
                    // Each placed marker moves the camera to zoom 12.5; a later animation takes
                    // over from an earlier one, so the view settles on the last placed marker.
                    this.gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lat, 12.5f));
                    final MarkerOptions finalMarkerOptions = markerOptions;
                    // Keyed by the Marker that addMarker returned; the tap handler finds the visit
                    // only through this lookup, never through the marker's position.
                    this.markerMap.put(marker, dcrDoctorVisit);
                    // Set inside the loop, so each pass replaces the previous listener; the one
                    // left still serves every marker because it looks up the tapped marker in
                    // markerMap rather than using this loop's variable.
                    this.gMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                        public boolean onMarkerClick(final Marker marker) {
                            // A new view is inflated with no parent on every tap, so the first
                            // branch below is the one that runs afterwards.
                            ViewDoctorVisitsOnMapsActivity.this.initializeViews();
                            if (ViewDoctorVisitsOnMapsActivity.this.mView.getParent() == null) {
                                ViewDoctorVisitsOnMapsActivity viewDoctorVisitsOnMapsActivity = ViewDoctorVisitsOnMapsActivity.this;
                                ViewDoctorVisitsOnMapsActivity viewDoctorVisitsOnMapsActivity2 = ViewDoctorVisitsOnMapsActivity.this;
                                // A new dialog is built for every tap, and SetParamsForDialogPopup
                                // puts the fresh view into it.
                                viewDoctorVisitsOnMapsActivity.mAlertDialog = new Dialog(ViewDoctorVisitsOnMapsActivity.this, R.style.DialogAnimation);
                                ViewDoctorVisitsOnMapsActivity.this.SetParamsForDialogPopup();
                                // A marker added by onActivityResult has no entry here, so the
                                // lookup gives null: both text views keep their layout text and
                                // the card click is then blocked.
                                ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit = ViewDoctorVisitsOnMapsActivity.this.markerMap.get(marker);
                                if (ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit != null) {
                                    // A and SA entries show only their name, labelled as an
                                    // activity; the data line is left unfilled for them.
                                    if (ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getCustomer_Entity_Type() != null && (ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("A") || ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getCustomer_Entity_Type().equalsIgnoreCase("SA"))) {
                                        ViewDoctorVisitsOnMapsActivity.this.txtDoctorName.setText("Activity :" + ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getDoctor_Name());
                                    } else {
                                        ViewDoctorVisitsOnMapsActivity.this.txtDoctorName.setText("Customer Name : " + ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getDoctor_Name());
                                        // Seven fields joined by " | ": MDL number, speciality,
                                        // category, entry time, latitude, longitude and region.
                                        // The empty text fields among them show N.A., while the
                                        // time and coordinates are printed as they come.
                                        ViewDoctorVisitsOnMapsActivity.this.txtDialogData.setText((TextUtils.isEmpty(ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getMDL_Number()) ? "N.A." : ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getMDL_Number()) + " | " + (TextUtils.isEmpty(ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getSpeciality_Name()) ? "N.A." : ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getSpeciality_Name()) + " | " + (TextUtils.isEmpty(ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getCategory_Name()) ? "N.A." : ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getCategory_Name()) + " | " + DateHelper.getDateAndTimeFormat(ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getEntered_DateTime(), "yyyy-MM-dd HH:mm:ss") + " | " + ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getLattitude() + " | " + ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getLongitude() + " | " + (!TextUtils.isEmpty(ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getRegion_Name()) ? ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getRegion_Name() : "N.A."));
                                        ViewDoctorVisitsOnMapsActivity.this.txtDialogData.setPadding(38, 0, 8, 0);
                                    }
                                }
                                ViewDoctorVisitsOnMapsActivity.this.mAlertDialog.show();
                                ViewDoctorVisitsOnMapsActivity.this.mAlertDialog.invalidateOptionsMenu();
                            } else {
                                ((ViewGroup) ViewDoctorVisitsOnMapsActivity.this.mView.getParent()).removeView(ViewDoctorVisitsOnMapsActivity.this.mView);
                                ViewDoctorVisitsOnMapsActivity.this.SetParamsForDialogPopup();
                                ViewDoctorVisitsOnMapsActivity.this.mAlertDialog.show();
                                ViewDoctorVisitsOnMapsActivity.this.mAlertDialog.invalidateOptionsMenu();
                            }
                            Window window = ViewDoctorVisitsOnMapsActivity.this.getWindow();
                            Rect size = new Rect();
                            window.getDecorView().getWindowVisibleDisplayFrame(size);
                            // Width is 80% of the activity's visible frame, for example 864 px for
                            // a 1080 px frame; -2 is WRAP_CONTENT for the height.
                            ViewDoctorVisitsOnMapsActivity.this.mAlertDialog.getWindow().setLayout((int) (size.width() * 0.8f), -2);
                            if (ViewDoctorVisitsOnMapsActivity.this.mAlertDialog.isShowing()) {
                                new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(30.0f)).position(marker.getPosition());
                                ViewDoctorVisitsOnMapsActivity.this.cardViewOnMap.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // Navigation needs the Allowclick extra to be present and
                                        // not "No" in any case, and a visit to be found for the
                                        // tapped marker.
                                        if (ViewDoctorVisitsOnMapsActivity.this.Allowclick != null && !ViewDoctorVisitsOnMapsActivity.this.Allowclick.equalsIgnoreCase("No") && ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit != null) {
                                            // Missing coordinates are read as 0,0.
                                            double latitude=0,longitude;
                                            if (!TextUtils.isEmpty(ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getLattitude()) && !ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getLattitude().equalsIgnoreCase("0.0") && !ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                                                 latitude = Double.parseDouble(ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getLattitude());
                                                 longitude = Double.parseDouble(ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getLongitude());
                                            }else{
                                                 longitude=0.0;
                                            }
                                            // Details open only when the tapped marker belongs to
                                            // the visit shown in the dialog, whatever offset
                                            // coordinateForMarker added to its position.
                                            if (ViewDoctorVisitsOnMapsActivity.this.markerMap.get(marker) == ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit){
                                                String DCR_Code = ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getDCR_Code();
                                                String DCR_Visit_Code = ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getDCR_Visit_Code();
                                                int Entity_Id = ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getDCR_Id();
                                                int order_Id = ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit.getVisit_Id();
                                                Intent intent = new Intent(ViewDoctorVisitsOnMapsActivity.this, ViewUserPerDayDoctorDetailsActivity.class);
                                                intent.putExtra("DCR_Code", DCR_Code);
                                                intent.putExtra("DCR_Visit_Code", DCR_Visit_Code);
                                                intent.putExtra("DCRId", Entity_Id);
                                                intent.putExtra("VisitId", order_Id);
                                                intent.putExtra(ViewDoctorVisitsOnMapsActivity.this.getString(R.string.doctor_visit), ViewDoctorVisitsOnMapsActivity.this.tempdcrDoctorVisit);
                                                // Request code 1 is the one onActivityResult tests
                                                // for; that method acts only while mView still has a
                                                // parent after this dismissal.
                                                ViewDoctorVisitsOnMapsActivity.this.startActivityForResult(intent, 1);
                                                ViewDoctorVisitsOnMapsActivity.this.mAlertDialog.dismiss();
                                            }
                                        }
                                    }
                                });
                            }
                            // A dialog built on a tap dismisses with no side effect; only the
                            // dialog built in onActivityResult adds a marker when it is dismissed.
                            ViewDoctorVisitsOnMapsActivity.this.mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                public void onDismiss(DialogInterface dialog) {
                                }
                            });
                            // Returning true consumes the tap, so the map skips its own default of
                            // centring on the marker and opening an info window.
                            return true;
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception stops marker placement at that visit; markers already added stay on
            // the map and are still clickable.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        final double latitude;
        final double longitude;
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only for request code 1, with a tapped visit and an info view that still sits in a
        // dialog; any other result is just passed to the superclass.
        if (requestCode == 1 && this.mView != null && this.tempdcrDoctorVisit != null && this.mView.getParent() != null) {
            // Uses the same latitude-only test as getIntentData; a visit that fails it is placed
            // at 0,0.
            if (TextUtils.isEmpty(this.tempdcrDoctorVisit.getLattitude()) || this.tempdcrDoctorVisit.getLattitude().equalsIgnoreCase("0.0") || this.tempdcrDoctorVisit.getLattitude().equalsIgnoreCase("NOT_FOUND")) {
                longitude = 0.0d;
                latitude = 0.0d;
            } else {
                latitude = Double.parseDouble(this.tempdcrDoctorVisit.getLattitude());
                longitude = Double.parseDouble(this.tempdcrDoctorVisit.getLongitude());
            }
            ((ViewGroup) this.mView.getParent()).removeView(this.mView);
            // The hue follows the screen's caption, not the visit's type: chemist green, stockist
            // orange, anything else blue. This marker sits on the unshifted point and has no
            // markerMap entry.
            if (doctorText.equalsIgnoreCase(privilegeutil.GetPrivilegeValue(String.valueOf(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME)))) {
                MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(120.0f)).position(new LatLng(latitude, longitude));
                this.gMap.addMarker(markerOptions);

            }else if (doctorText.equalsIgnoreCase(privilegeutil.GetPrivilegeValue(String.valueOf(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME)))) {
                MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(30.0f)).position(new LatLng(latitude, longitude));
                this.gMap.addMarker(markerOptions);

            }else {
                MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(240.0f)).position(new LatLng(latitude, longitude));
                this.gMap.addMarker(markerOptions);
            }
            // This dialog's dismiss listener adds one more azure marker at the same point on every
            // dismissal and pans there without changing the zoom.
            this.mAlertDialog = new Dialog(this, R.style.DialogAnimation);
            this.mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    MarkerOptions new_marker = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0f)).position(new LatLng(latitude, longitude));
                    Marker marker = ViewDoctorVisitsOnMapsActivity.this.gMap.addMarker(new_marker);
                    ViewDoctorVisitsOnMapsActivity.this.gMap.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
            });
            // mAlertDialog must already be the new dialog, because SetParamsForDialogPopup sets
            // the content and window of whatever the field holds.
            SetParamsForDialogPopup();
            this.mAlertDialog.show();
            Window window = getWindow();
            Rect size = new Rect();
            window.getDecorView().getWindowVisibleDisplayFrame(size);
            this.mAlertDialog.getWindow().setLayout((int) (size.width() * 0.8f), -2);
        }
    }

    private void initializeViews() {
        // Inflated with no parent, so the root's layout params are not applied and the view can be
        // handed to a dialog.
        this.mView = getLayoutInflater().inflate(R.layout.custom_info_window, null, false);
        // The three lookups expect these ids in custom_info_window; cardViewOnMap gets its click
        // listener only after the dialog is showing.
        this.cardViewOnMap = (CardView) this.mView.findViewById(R.id.linearLayout2InsideMap);

        this.txtDoctorName = (TextView) this.mView.findViewById(R.id.DoctorName);

        this.txtDialogData = (TextView) this.mView.findViewById(R.id.dialog_data_text_view);

    }

    private void SetParamsForDialogPopup() {
        // Needs mView and mAlertDialog already set, and mView must have no parent at this point.
        this.mAlertDialog.setContentView(this.mView);
        Window window = this.mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 80 is the value of Gravity.BOTTOM, so the dialog window sits at the bottom of the
        // screen.
        lp.gravity = 80;
        window.setAttributes(lp);
        // A back press or a tap outside dismisses it, and in the dialog from onActivityResult that
        // fires its marker-adding listener.
        this.mAlertDialog.setCancelable(true);
        this.mAlertDialog.setCanceledOnTouchOutside(true);
    }

}
