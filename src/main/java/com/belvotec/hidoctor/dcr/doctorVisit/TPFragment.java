/*
 * Shows the tour-plan doctors for a DCR date or for today in a RecyclerView, and sends a tapped
 * doctor on to the next step of a visit. onResume loads the list through TourPlannerRepository
 * callbacks and marks visited, already-chosen and group-selected doctors. It then adds hospital
 * headers, rebuilds the adapter and wires the map, save and item-click handlers. A tap passes
 * through punch-in checks, onBindCustomerDetails, an optional device-location fetch, a visit-type
 * dialog and a geofence distance check. gotoNextScreen then opens a visit, e-detailing or tablet
 * detail screen. The selectedDoctor* fields, intentScenerios and
 * customerLatitude/customerLongitude carry one tap's choices across these asynchronous callbacks,
 * so they must be set before the location and geofence steps run.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.DoctorCustomerListDetailFragment;
import com.belvotec.hidoctor.DoctorCustomerListFragment;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.MapFencing.FencingModel;
import com.belvotec.hidoctor.MapFencing.GeoFencingActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.TPAndAllCustomerListFragment;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoFencingUtils;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the search view's query listener in onCreateOptionsMenu, so typing in the
 * toolbar search replaces the adapter with one built from a name-filtered list.
 */
public class TPFragment extends Fragment implements SearchView.OnQueryTextListener {
    /**
     * Backing list for the adapter. Each loader callback replaces the reference, and onResume,
     * search and the save handlers read whatever list it holds at that moment.
     */
    private List<TPDoctors> tpDoctorsList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    TPDoctorsListAdapter mAdapter;
    public SearchView Search;
    DateHelper dateHelper;
    TextView today_tp_doctors;
    ConfigSettingsUtil configSettingsUtil;
    PrivilegeUtil privilegeUtil;
    String FlexiDoctorPriValue;
    TextView noSearchResult, empty_tp_doctors_txt;
    Menu mMenu;
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    LinearLayout emptyList;
    GeoLocationModel geoLocationModel;
    Button btn_map,btn_save;
    /**
     * Geofence deviation limit read from a privilege in onCreateView. Under a mandatory
     * geo-location rule, onResume auto-opens the first doctor only when this is exactly 0.0.
     */
    double geoDeviation = 0.0;
    /**
     * Request code used when the RCPA screen is started from the chemist-day-visit route.
     */
    int CHEMIST_RCPA_DETAILS = 4;
    boolean isFromTPAndAllCustomerActivity;
    boolean isFromMine;
    boolean isFromTpFragment_ForTab;
    boolean isFromDoctorCustomerList;
    /**
     * Set by geoFencingCustomerAndDoctorLatLongDifference from its argument. True means only the
     * address the user ticked in the multiple-address dialog is used for the distance check.
     */
    boolean multipleLocationEnable = false;
    ArrayList<LatLongModel> latLongModelList;
    /**
     * onActivityResult compares this against the returned result code, not the request code. A
     * result of 2 that carries address data restarts the distance check.
     */
    int REQUEST_CODE = 2;
    boolean isFromChemistDayVisit;
    List<DoctorLocationAddressModel> doctorLocationAddressModels = new ArrayList<>();
    Customer customerObject;
    /**
     * Static, so the last bound callback is shared by every instance. Both save paths call
     * saveButtonClick on it when it is non-null.
     */
    public static TPAndAllCustomerListFragment.GroupDetailing groupDetailing;
    ArrayList<DCRDoctorVisit> selectedDoctor;
    /**
     * Name, code, region and speciality of the tapped doctor, copied by onBindCustomerDetails.
     * doctorLocationFetch, showMapps and the distance check read them later; none of those receive
     * them as arguments.
     */
    String selectedDoctorName = "", selectedDoctorCode = "", selectedDoctorRegionCode = "", selectedDoctorSpecialityName = "";
    /**
     * Hold the device position from the latest location callback. When both are 0, the distance
     * check substitutes the first non-zero doctor address coordinate.
     */
    double customerLatitude = 0, customerLongitude = 0;
    /**
     * Address id sent with the distance check and the visit intent. Each pass over the addresses
     * overwrites it, so it ends as the id of the last address read.
     */
    int selectedCustomerAddressID = 0;
    /**
     * Tap position kept for onActivityResult, which resumes the distance check after the
     * multiple-address screen returns.
     */
    int dataPosition = 0;
    boolean fromActivityResult = false;
    /**
     * Route chosen by onBindCustomerDetails: "!isFromTPAndAllCustomerActivity",
     * "IsForTabEDetaling" or "IsForEDetaling". showVisitCallType and gotoNextScreen branch on it,
     * and any other value makes gotoNextScreen do nothing.
     */
    String intentScenerios = "";
    private String geoLocationMandatory = "";
    boolean isFromCustomerMaster;
    boolean isFromAddCustomerMaster;
    /**
     * Markers handed to GeoFencingActivity by the map button. showMapps clears it and puts the
     * device position first, then continueToShowMap appends the doctor addresses.
     */
    ArrayList<FencingModel> list_array = new ArrayList<>();
    DoctorsListActivity doctorsListActivity;
    /**
     * Distance returned by the geofence callbacks and sent to the visit screen as
     * doctor_details_km. An empty distance text is stored as 0.0.
     */
    double distances = 0.0;
    boolean isFromRemainder = false;
    /**
     * Static flag raised by disableAddedDoctor whenever the fragment runs in add-customer mode.
     * This class never resets it.
     */
    public static boolean isFromAddDoctor;
    Accompanist accompanistObject = new Accompanist();

    public TPFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requests the options menu so that onCreateOptionsMenu runs and the search item is added
        // to the toolbar.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tp_fragment, container, false);
        // Private preference file that onResume writes the TP_DATA key into on the
        // doctor-customer-list screen.
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
        // Each launch flag comes from the fragment arguments. Without arguments the fields keep
        // their default false, and a missing key also reads as false.
        if (getArguments() != null) {
            isFromTPAndAllCustomerActivity = getArguments().getBoolean("IS_FROM_TP_ALL_CUSTOMER");
            isFromMine = getArguments().getBoolean("IS_FROM_MINE");
            isFromTpFragment_ForTab = getArguments().getBoolean("IS_FROM_TP_FRAGMENT_FOR_TAB");
            isFromDoctorCustomerList = getArguments().getBoolean("IS_FROM_DOCTOR_CUSTOMERLIST");
            isFromChemistDayVisit = getArguments().getBoolean("Is_From_Field_Chemist_Visit");
            isFromCustomerMaster = getArguments().getBoolean("IS_FROM_CUSTOMER_MASETR");
            isFromAddCustomerMaster = getArguments().getBoolean("IS_FROM_ADD_CUSTOMER_MASETR");
        }
        // The rigid-doctor-entry privilege is read only for the plain DCR list, not when the
        // fragment is launched from the TP-and-all-customer screen.
        if (!isFromTPAndAllCustomerActivity)
            getSFCPrivilegeValues();
        final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) view.findViewById(R.id.fastscroller);

        privilegeUtil = new PrivilegeUtil(getContext());
        configSettingsUtil = new ConfigSettingsUtil(getContext());
        dateHelper = new DateHelper();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        btn_map = (Button) view.findViewById(R.id.btn_map);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        noSearchResult = (TextView) view.findViewById(R.id.empty_state);
        emptyList = (LinearLayout) view.findViewById(R.id.tp_empty_list);
        empty_tp_doctors_txt = (TextView) view.findViewById(R.id.empty_state_for_tp);
        today_tp_doctors = (TextView) view.findViewById(R.id.tp_doctors_text);
        // The deviation privilege must parse as a decimal such as "0.5". Double.parseDouble throws
        // NumberFormatException on any other text, which stops this view from being built.
        geoDeviation = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Read once here so onResume and the search handler can decide the map button's
        // visibility. onBindCustomerDetails reads it again on each tap.
        geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // Anonymous layout manager that checks after every layout pass whether the list is longer
        // than the screen, and shows the fast scroller only then.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                //TODO if the items are filtered, considered hiding the fast scroller here
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // Visibility is recalculated only while the first row is on screen. A position of
                // -1 means no rows are laid out yet, so the scroller is hidden.
                if (firstVisibleItemPosition != 0) {
                    // this avoids trying to handle un-needed calls
                    if (firstVisibleItemPosition == -1)
                        //not initialized
                        fastScroller.setVisibility(View.GONE);
                    return;
                } else {
                    // Rows on screen are counted from the first and last visible positions.
                    // Example: first 0 and last 5 give 6 shown; with 10 items the scroller becomes
                    // visible, with 6 items it is hidden.
                    final int itemsShown = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                    //if items are filtered, considered setting fast scroller != null
                    fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
                }
            }
        });

        // Connect the recycler to the scroller (to let the scroller scroll the list)
        fastScroller.setRecyclerView(mRecyclerView);

        // Connect the scroller to the recycler (to let the recycler scroll the scroller's handle)
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // Remainder mode decides two things: which repository marks visited doctors, and which
        // screen a DCR tap opens.
        isFromRemainder = PreferenceUtils.getRemainderCall(getActivity());
        // Static hook on the adapter. A row's view-map action calls back here with the row
        // position, and the marker list is built for that one doctor from its stored addresses.
        TPDoctorsListAdapter.bindListenerForViewMap(new MasterFragment.viewMapInterface() {
            @Override
            public void checkForLatLng(String Lat, String Lng, int position) {
                TPDoctors tpDoctors = new TPDoctors();
                // The position refers to the adapter currently set, which after a search is the
                // filtered adapter.
                tpDoctors = mAdapter.getItemAt(position);
                ArrayList<FencingModel> FencingModels = new ArrayList<>();
                // Only the first address model is read. The code expects the repository to return
                // at least one model for the doctor's customer and region code.
                List<DoctorLocationAddressModel> doctorLocationAddressModels = new DoctorAddressLocationRepository(getActivity()).getCustomerAddressDataFromCustomerCode(tpDoctors.getCustomer_Code(), tpDoctors.getRegion_Code());
                boolean value_item = false;
                for (int j = 0; j < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); j++) {
                    // An address is mapped only if its latitude is neither "0.0" nor "NOT_FOUND"
                    // and its longitude is not "NOT_FOUND".
                    if (!doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLatitude().equalsIgnoreCase("0.0") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLatitude().equalsIgnoreCase("NOT_FOUND") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                        value_item = true;
                        // Marker text has the form address1,address2:city,state,pin, and every
                        // "null" substring is then removed. An absent address2 therefore leaves
                        // "A1,:City,State,Pin".
                        String address = doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getAddress1() + "," + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getAddress2() + ":" + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getCity() + "," + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getState() + "," + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getPin_Code();
                        FencingModels.add(new FencingModel(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLatitude(), doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLongitude(), tpDoctors.getCustomer_Code(), tpDoctors.getCustomer_Name(), address.replace("null", "")));
                    }
                }
                if (value_item) {
                    Intent intent = new Intent(getActivity(), GeoFencingActivity.class);
                    intent.putExtra("value", FencingModels);
                    startActivity(intent);
                } else {
                    // Without a usable coordinate, the message depends on the first address. If it
                    // has address1 text, the address is known but not located; otherwise no
                    // address is on record.
                    if (doctorLocationAddressModels.size() > 0 && doctorLocationAddressModels.get(0).getLstAddressdetails().size() > 0 && !TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(0).getAddress1())) {
                        Toast.makeText(getActivity(), "Location not found for this doctor", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Address not found for this doctor", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Marks doctors already in the saved group-detailing list so the adapter can show them as
     * added. Outside add-customer mode the list is returned unchanged. The log call reads
     * getArguments() directly, so arguments must be set.
     */
    public List<TPDoctors> disableAddedDoctor(List<TPDoctors> tpDoctors) {
        Log.v("customer_disable", "" + isFromAddCustomerMaster + " st " + getArguments().getBoolean("IS_FROM_ADD_CUSTOMER_MASETR"));
        if (isFromAddCustomerMaster) {
            isFromAddDoctor = true;
            // Saved codes are comma-separated with a trailing comma, and split drops the trailing
            // empty piece. An empty preference yields one empty piece, which the isEmpty check
            // skips. Example: "A1,B2," gives A1 and B2.
            String[] myGroupDoctor = PreferenceUtils.getGroupDoctor(getActivity()).split(",");
            for (int i = 0; i < myGroupDoctor.length; i++) {
                for (int j = 0; j < tpDoctors.size(); j++) {
                    if (!TextUtils.isEmpty(myGroupDoctor[i]) && tpDoctors.get(j).getCustomer_Code()
                            .equalsIgnoreCase(myGroupDoctor[i])) {
                        tpDoctors.get(j).setFlag(true);
                        // Setting j past the end stops the inner scan after the first matching
                        // doctor. A code therefore flags at most one entry, even if that code
                        // repeats in the list.
                        j = tpDoctors.size() + 1;
                    }
                }
            }
        }
        return tpDoctors;
    }

    /**
     * Shown before a visit starts when punch timing applies. Confirming continues through
     * onBindCustomerDetails with the same position; cancelling only dismisses the dialog.
     */
    private void showPunchTimeAlert(final int position, View view) {
        String punchDrName = mAdapter.getItemAt(position).getCustomer_Name();
        // The punch-in time shown is the moment the dialog opens. gotoNextScreen stamps its own
        // time when it starts the visit screen.
        String punchTime = DateHelper.getCurrentDateAndTimeFor12Hrs();
        String message = "Punch-In time for " + punchDrName + " is \n " + punchTime + ".\nYou cannot able to visit other "
                + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())
                + "'s until Punch-out " + punchDrName;
        new iOSDialogBuilder(getActivity())
                .setTitle("Punch In")
                .setSubtitle(message)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Punch In", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        onBindCustomerDetails(position);
                    }
                }).setNegativeListener("Cancel", new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
            }
        })
                .setSinglePositiveListener("", null)
                .build()
                .show();
    }

    /**
     * Keeps the callback in the static field, shared by all instances until another call replaces
     * it.
     */
    public static void bindGroupDetail(TPAndAllCustomerListFragment.GroupDetailing groupDetailing1) {
        groupDetailing = groupDetailing1;
    }

    /**
     * Phone-only counterpart of disableAddedDoctor. In add-customer mode it sets the select flag
     * on doctors whose codes are in the mobile group preference, which bindSelectedDoctor fills on
     * each tap. Tablets get the list unchanged.
     */
    public List<TPDoctors> enableSelectedDoctor(List<TPDoctors> tpDoctors) {
        Log.v("customer_disable", "" + isFromAddCustomerMaster + " st " + getArguments().getBoolean("IS_FROM_ADD_CUSTOMER_MASETR"));
        if (!CommonUtil.isTablet(getActivity())) {
            if (isFromAddCustomerMaster) {
                String[] myGroupDoctor = PreferenceUtils.getGroupDoctorMob(getActivity()).split(",");
                for (int i = 0; i < myGroupDoctor.length; i++) {
                    for (int j = 0; j < tpDoctors.size(); j++) {
                        if (!TextUtils.isEmpty(myGroupDoctor[i]) && tpDoctors.get(j).getCustomer_Code().equalsIgnoreCase(myGroupDoctor[i])) {
                            tpDoctors.get(j).setSelect(true);
                            j = tpDoctors.size() + 1;
                        }
                    }
                }
            }
        }
        return tpDoctors;
    }

    /**
     * Returns true when the repository returns a punch record for the current DCR id, after
     * showing the alert built from that record. False lets the caller show the punch-in prompt
     * instead.
     */
    private boolean checkPunchTimingValidation() {
        boolean isDRPunchTimingEnabled = false;
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(getActivity());
        DCRDoctorVisit inCompletedPunchData = dcrDoctorVisitRepository.getPunchTimeValidation(PreferenceUtils.getDCRId(getActivity()));
        if (inCompletedPunchData != null) {
            isDRPunchTimingEnabled = true;
            showPunchValidationAlert(inCompletedPunchData);
        }
        return isDRPunchTimingEnabled;
    }

    /**
     * Tells the user which doctor is still punched in and since when. Go to Modify starts
     * DoctorVisitModify with no extras; Cancel leaves the list as it is.
     */
    private void showPunchValidationAlert(DCRDoctorVisit inCompletedPunchData) {
        String punchInTime = inCompletedPunchData.getCustomer_Met_StartTime();
        String drName = inCompletedPunchData.getDoctor_Name();
        // The stored start time is passed to DateHelper together with its storage pattern
        // yyyy-MM-dd HH:mm:ss to produce the display text.
        punchInTime = DateHelper.getTimeDisplayFormat(punchInTime, "yyyy-MM-dd HH:mm:ss");
        String message = "Punch-In time for " + drName + " is \n " + punchInTime + ".\nYou need to Punch-out " + drName + " for other visits.";
        new iOSDialogBuilder(getActivity())
                .setTitle("Not Allowed to visit")
                .setSubtitle(message)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Go to Modify", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Intent doctorVisitModify = new Intent(getActivity(), DoctorVisitModify.class);
                        startActivity(doctorVisitModify);
                    }
                }).setNegativeListener("Cancel", new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
            }
        })
                .setSinglePositiveListener("", null)
                .build()
                .show();
    }

    /**
     * First step after a tap. It picks the route from the launch flags and records the tapped
     * doctor in the selected* fields and intentScenerios. It then goes either to the
     * device-location fetch or straight to the visit-type step.
     */
    private void onBindCustomerDetails(final int position) {
        // The chemist-day-visit route skips location and geofence. The tapped doctor is saved to
        // preferences as the RCPA doctor, and RcpaSalesProducts is opened for a result with code
        // 4.
        if (isFromChemistDayVisit) {
            DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
            dcrDoctorVisit.setDoctor_Name(mAdapter.getItemAt(position).getCustomer_Name());
            dcrDoctorVisit.setMDL_Number(mAdapter.getItemAt(position).getMDL_Number());
            dcrDoctorVisit.setDoctor_Code(mAdapter.getItemAt(position).getCustomer_Code());
            dcrDoctorVisit.setSpeciality_Name(mAdapter.getItemAt(position).getSpeciality_Name());
            dcrDoctorVisit.setCategory_Name(mAdapter.getItemAt(position).getCategory_Name());
            dcrDoctorVisit.setDoctor_Region_Code(mAdapter.getItemAt(position).getRegion_Code());
            Intent rcpaIntent = new Intent(getActivity(), RcpaSalesProducts.class);
            PreferenceUtils.setSelectedChemistRCPADoctorObj(getActivity(), dcrDoctorVisit);
            rcpaIntent.putExtra("Is_From_Field_Chemist_Visit", true);
            rcpaIntent.putExtra("base_rcpa", true);
            startActivityForResult(rcpaIntent, CHEMIST_RCPA_DETAILS);
            return;
        }
        // Clears any location mode left from an earlier tap before a new visit begins.
        PreferenceUtils.setLocationMode(getActivity(), null);
        if (!isFromTPAndAllCustomerActivity) {
            // A DCR list opened with KEY_DASHBOARD only shows a message and returns to the
            // dashboard instead of starting a visit.
            if (!getActivity().getIntent().getBooleanExtra("KEY_DASHBOARD", false)) {
                intentScenerios = "!isFromTPAndAllCustomerActivity";
                selectedDoctorName = mAdapter.getItemAt(position).getCustomer_Name();
                selectedDoctorCode = mAdapter.getItemAt(position).getCustomer_Code();
                selectedDoctorRegionCode = mAdapter.getItemAt(position).getRegion_Code();
                selectedDoctorSpecialityName = mAdapter.getItemAt(position).getSpeciality_Name();
                geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
                // With geo-location mandatory the device position is required. On API 23 and
                // above, the fine-location permission is checked first.
                if (geoLocationMandatory.equalsIgnoreCase("YES")) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            //  code here to get the location
                            doctorLocationFetch(position);
                        } else {
                            // When the permission is missing, only the request with code 1002 is
                            // made; this method does not go on with the visit.
                            requestPermissions(
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    1002);
                        }
                    } else {
                        doctorLocationFetch(position);
                    }
                }else {
                    showVisitCallType(position, null, false);
                }
            } else {
                Toast.makeText(getActivity(), "Work under progress", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                startActivity(intent);
            }
        } else {
            // This tab branch also records the tapped doctor in the selectedDoctor* fields, which
            // doctorLocationFetch reads to build its Customer.
            if (isFromTpFragment_ForTab && isFromTPAndAllCustomerActivity) {
                intentScenerios = "IsForTabEDetaling";
                selectedDoctorName = mAdapter.getItemAt(position).getCustomer_Name();
                selectedDoctorCode = mAdapter.getItemAt(position).getCustomer_Code();
                selectedDoctorRegionCode = mAdapter.getItemAt(position).getRegion_Code();
                selectedDoctorSpecialityName = mAdapter.getItemAt(position).getSpeciality_Name();
                geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
                if (geoLocationMandatory.equalsIgnoreCase("YES")) {
                    doctorLocationFetch(position);
                }else {
                    showVisitCallType(position, null, false);
                }
            } else {
                // In the e-detailing route, a doctor lacking category, customer code or region
                // code is ignored and nothing opens. convertTPDoctorObject builds customerObject,
                // which gotoNextScreen passes on as CUSTOMER_OBJECT.
                if (mAdapter.getItemAt(position).getCategory_Name() != null && mAdapter.getItemAt(position).getCustomer_Code() != null && mAdapter.getItemAt(position).getRegion_Code() != null) {
                    convertTPDoctorObject(position);
                    selectedDoctorName = mAdapter.getItemAt(position).getCustomer_Name();
                    selectedDoctorCode = mAdapter.getItemAt(position).getCustomer_Code();
                    selectedDoctorRegionCode = mAdapter.getItemAt(position).getRegion_Code();
                    selectedDoctorSpecialityName = mAdapter.getItemAt(position).getSpeciality_Name();
                    intentScenerios = "IsForEDetaling";
                    geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
                    if (geoLocationMandatory.equalsIgnoreCase("YES")) {
                        doctorLocationFetch(position);
                    } else {
                        showVisitCallType(position, null, false);
                    }
                }
            }
        }
    }

    /**
     * Map button path. It fetches the device position first, and only on success adds it as an
     * unnamed first marker and calls continueToShowMap. The failure callback does nothing, so no
     * map and no message appear.
     */
    public void showMapps() {
        list_array.clear();
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(getActivity());
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationDetails) {
                if (geoLocationDetails != null) {

                    geoLocationModel = new GeoLocationModel();
                    geoLocationModel = geoLocationDetails;
                    customerLatitude = geoLocationModel.getLatitude();
                    customerLongitude = geoLocationModel.getLongitude();
                    list_array.add(new FencingModel(String.valueOf(customerLatitude), String.valueOf(customerLongitude), "", "", ""));
                    continueToShowMap();
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String errorMsg) {

            }
        });

        // The location request carries the selected* fields, which hold the last tapped doctor, or
        // empty strings if no doctor has been tapped yet.
        Customer customer = new Customer();
        customer.setRegion_Code(selectedDoctorRegionCode);
        customer.setCustomer_Code(selectedDoctorCode);
        customer.setCustomer_Name(selectedDoctorName);
        customer.setSpeciality_Name(selectedDoctorSpecialityName);
        customer.setCustomer_Entity_Type("DOCTOR");
        customer.setScreen_Type("DCR_DOCTOR_VISIT");

        boolean isCallFromMain = true;

        geoLocationUtils.getDeviceLatLongDetails(getActivity(), true, true, true, true, customer, isCallFromMain);
    }


    /**
     * Appends a marker for each located address of every doctor in the current adapter, then opens
     * GeoFencingActivity with the device marker first. After a search, the adapter holds only the
     * filtered doctors.
     */
    public void continueToShowMap() {

        if (mAdapter.getItemCount() > 0) {

            for (TPDoctors tpDoctors : mAdapter.getListItemAt()) {

                String customerCode = tpDoctors.getCustomer_Code();
                String regionCode = tpDoctors.getRegion_Code();
                doctorLocationAddressModels = new ArrayList<>();
                doctorLocationAddressModels = new DoctorAddressLocationRepository(getActivity()).getCustomerAddressDataFromCustomerCode(customerCode, regionCode);

                // Uses the same coordinate filter and marker text as the view-map hook, so entries
                // with "0.0" or "NOT_FOUND" are left off the map.
                for (int j = 0; j < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); j++) {
                    if (!doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLatitude().equalsIgnoreCase("0.0") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLatitude().equalsIgnoreCase("NOT_FOUND") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                        String address = doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getAddress1() + "," + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getAddress2() + ":" + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getCity() + "," + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getState() + "," + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getPin_Code();
                        list_array.add(new FencingModel(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLatitude(), doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLongitude(), customerCode, tpDoctors.getCustomer_Name(), address.replace("null", "")));
                    }
                }
            }
            // The map opens only when both device coordinates are non-zero. A value of exactly 0
            // in either axis is treated as not detected.
            if (customerLatitude != 0.0 && customerLongitude != 0.0) {
                Intent intent = new Intent(getActivity(), GeoFencingActivity.class);
                intent.putExtra("value", list_array);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "Current location not detected ", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "No Doctor Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores each doctor's phone numbers in its mobileno field, joined with no separator. Example:
     * numbers "P1" and "P2" become "P1P2", and a doctor with no numbers gets an empty string.
     */
    public void gettingdrLocationbasedMobileNumberForSearch() {
        for (int i = 0; i < tpDoctorsList.size(); i++) {
            String customerCode = tpDoctorsList.get(i).getCustomer_Code();
            String regionCode = tpDoctorsList.get(i).getRegion_Code();
            doctorLocationAddressModels = new ArrayList<>();
            doctorLocationAddressModels = new DoctorAddressLocationRepository(getActivity()).getCustomerAddressDataFromCustomerCode(customerCode, regionCode);
            String phoneNumbers = "";
            for (int j = 0; j < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); j++) {
                if (!TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getPhone_Number()))
                    phoneNumbers = phoneNumbers + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getPhone_Number();
            }
            tpDoctorsList.get(i).setMobileno(phoneNumbers);
        }

    }

    /**
     * Builds customerObject from the adapter row. Its region fields come from the doctor region
     * code and name, not from the row's Region_Code that the other routes use.
     */
    private void convertTPDoctorObject(int position) {
        customerObject = new Customer();
        TPDoctors tpDoctors = new TPDoctors();
        tpDoctors = mAdapter.getItemAt(position);
        customerObject.setCustomer_Name(tpDoctors.getCustomer_Name());
        customerObject.setCustomer_Code(tpDoctors.getCustomer_Code());
        customerObject.setCategory_Code(tpDoctors.getCategory_Code());
        customerObject.setCategory_Name(tpDoctors.getCategory_Name());
        customerObject.setRegion_Code(tpDoctors.getDoctor_Region_Code());
        customerObject.setRegion_Name(tpDoctors.getDoctor_Region_Name());
        customerObject.setLocalArea(tpDoctors.getLocal_Area());
        customerObject.setMDL_Number(tpDoctors.getMDL_Number());
        customerObject.setSpeciality_Code(tpDoctors.getSpeciality_Code());
        customerObject.setSpeciality_Name(tpDoctors.getSpeciality_Name());
    }

    /**
     * Rebuilds list, adapter and every listener on each resume, so changes made on screens opened
     * from here show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The plain DCR list loads doctors for the stored DCR date; the TP-and-all-customer screen
        // loads today's tour plan.
        if (!isFromTPAndAllCustomerActivity) {
            initializeTPDoctorData();
        } else {

            getTourPlannerDoctorDetails();
        }

        // With organisation display on, doctors are grouped under hospital headers, and those
        // whose hospital is Others are moved to the end.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            tpDoctorsList = new ArrayList<>(findNameHeaderFromList(tpDoctorsList));
        }

        // The visibility set here is set again further down from the geo-location privilege.
        if (tpDoctorsList.size() == 0) {
            btn_map.setVisibility(View.GONE);
        }

        // Flags are applied before the adapter is created, so the first bind already shows added
        // and selected doctors. A new adapter is built on every resume.
        tpDoctorsList = disableAddedDoctor(tpDoctorsList);
        tpDoctorsList = enableSelectedDoctor(tpDoctorsList);
        mAdapter = new TPDoctorsListAdapter(tpDoctorsList, getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // Only the doctor-customer-list screen shows the today header and records TP_DATA,
        // contains_data or no_data, in the MyPrefs file.
        if (isFromDoctorCustomerList) {
            if (tpDoctorsList != null && tpDoctorsList.size() > 0) {
                today_tp_doctors.setVisibility(View.VISIBLE);
                // Today's date is formatted as yyyy-MM-dd, parsed back and formatted as a weekday
                // name. The header then reads Today (date - weekday) TP followed by the doctor
                // caption privilege and (s).
                String currentdate = DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                try {
                    date = simpleDateFormat.parse(currentdate);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
                String day = new SimpleDateFormat("EEEE").format(date); // Thursday
                today_tp_doctors.setText("Today (" + currentdate + " - " + day + ") TP " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "(s)");

                // In the tab layout, the first doctor opens on its own in two cases: geo-location
                // is not mandatory, or it is mandatory with a deviation limit of 0.0. Otherwise
                // the user must tap.
                if(isFromTpFragment_ForTab) {
                    if (geoLocationMandatory.equalsIgnoreCase("No")) {
                        onBindCustomerDetails(0);
                    } else {
                        if (geoLocationMandatory.equalsIgnoreCase("YES") && geoDeviation == 0.0) {
                            onBindCustomerDetails(0);
                        }
                    }
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("TP_DATA", "contains_data");
                    editor.commit();
                }
            } else {
                today_tp_doctors.setVisibility(View.GONE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("TP_DATA", "no_data");
                editor.commit();
            }
        }
        if (geoLocationMandatory.equalsIgnoreCase("YES")) {
            btn_map.setVisibility(View.VISIBLE);
        } else {
            btn_map.setVisibility(View.GONE);
        }
        // Add-customer mode replaces the map button with the save button.
        if(!isFromAddCustomerMaster){
        } else {
            btn_map.setVisibility(View.GONE);
            btn_save.setVisibility(View.VISIBLE);

        }
        // Merges newly selected codes into the group preference. First come selected TP doctors,
        // then selected doctors from DoctorCustomerListFragment's static list, skipping codes
        // already saved or already added. Example: saved "A1," with A1 and B2 selected stores
        // "A1,B2,".
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String myGroupDoctor = PreferenceUtils.getGroupDoctor(getActivity());
                if (tpDoctorsList.size() != 0) {
                    String SelectedCodeList = "";
                    for (int i = 0; i < tpDoctorsList.size(); i++) {
                        // Wrapping both sides in commas makes the lookup exact: ",A1,B22,"
                        // contains ",B22," but not ",B2,", so a shorter code never matches a
                        // longer one.
                        if (tpDoctorsList.get(i).isSelect() && !("," + myGroupDoctor).contains("," + tpDoctorsList.get(i).getCustomer_Code() + ",")) {
                            SelectedCodeList = SelectedCodeList + tpDoctorsList.get(i).getCustomer_Code() + ",";
                        }
                    }
                    if (DoctorCustomerListFragment.doctorsList.size() != 0) {
                        for (int i = 0; i < DoctorCustomerListFragment.doctorsList.size(); i++) {
                            if (DoctorCustomerListFragment.doctorsList.get(i).isSelected() && !("," + myGroupDoctor).contains("," + DoctorCustomerListFragment.doctorsList.get(i).getCustomer_Code() + ",") && !("," + SelectedCodeList).contains("," + DoctorCustomerListFragment.doctorsList.get(i).getCustomer_Code() + ",")) {
                                SelectedCodeList = SelectedCodeList + DoctorCustomerListFragment.doctorsList.get(i).getCustomer_Code() + ",";
                            }
                        }
                    }
                    // New codes are appended to the old string, keeping the trailing-comma form
                    // that later contains checks and splits rely on.
                    PreferenceUtils.setGroupDoctor(getActivity(), myGroupDoctor + SelectedCodeList);
                    if (groupDetailing != null) groupDetailing.saveButtonClick();
                } else {
                    Toast.makeText(getActivity(), "No Doctor Available", Toast.LENGTH_SHORT).show();
                }
                // The mobile selection buffer is emptied after every save, even when no doctor was
                // available.
                PreferenceUtils.setGroupDoctorMob(getActivity(), "");
            }

        });
        // Registers saveSelectedDr as the update hook, so DoctorCustomerListFragment can save this
        // list's selections.
        DoctorCustomerListFragment.bindUpdateGroupDetailing(new TPAndAllCustomerListFragment.UpdateGroupDetailingCount() {
            @Override
            public void updateCount() {
                saveSelectedDr();
            }

        });
        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tpDoctorsList.size() != 0) {
                    // Maps open only when the configured provider name is bing or google, compared
                    // without case.
                    if (PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("google"))
                        showMapps();
                    else
                        Toast.makeText(getActivity(), "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "No Doctor Available", Toast.LENGTH_SHORT).show();
                }

            }
        });
        if (mAdapter != null) {
            // The click listener is set on the adapter built above, and the positions it reports
            // index that adapter's list.
            mAdapter.setOnItemClickListener(new TPDoctorsListAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // Punch rules apply only to the DCR visit list. When punch-in/out is enabled
                    // and the stored DCR date is today, an open punch blocks the visit; otherwise
                    // the punch-in prompt appears. Example: a DCR date of yesterday skips both and
                    // goes straight on.
                    if (!isFromChemistDayVisit && !isFromDoctorCustomerList) {
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).
                                equalsIgnoreCase("YES") &&
                                DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy")
                                        .equalsIgnoreCase(DateHelper.getCurrentDate())) {
                            boolean isPunchInStatus = checkPunchTimingValidation();
                            if (!isPunchInStatus) {
                                showPunchTimeAlert(position, v);
                            }
                        } else {
                            onBindCustomerDetails(position);
                        }
                    } else {
                        onBindCustomerDetails(position);
                    }
                    // Runs after every tap, whatever route was taken, so phone add-customer
                    // selections are recorded right away.
                    bindSelectedDoctor();
                }
            });
        }
    }

    /**
     * Hook path for saving group selections. It does the same merge as the save button but over
     * this list only, and it does not clear the mobile buffer. The callback fires even when the
     * list is empty.
     */
    public void saveSelectedDr() {
        String myGroupDoctor = PreferenceUtils.getGroupDoctor(getActivity());
        if (tpDoctorsList.size() != 0) {
            String SelectedCodeList = "";
            for (int i = 0; i < tpDoctorsList.size(); i++) {
                if (tpDoctorsList.get(i).isSelect() && !("," + myGroupDoctor).contains("," + tpDoctorsList.get(i).getCustomer_Code() + ",")) {
                    SelectedCodeList = SelectedCodeList + tpDoctorsList.get(i).getCustomer_Code() + ",";
                }
            }
            PreferenceUtils.setGroupDoctor(getActivity(), myGroupDoctor + SelectedCodeList);
        }
        if (groupDetailing != null) groupDetailing.saveButtonClick();
    }

    /**
     * Uses a fresh PrivilegeUtil because this runs before onCreateView creates the field. A
     * missing value defaults to YES.
     */
    private void getSFCPrivilegeValues() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());
        FlexiDoctorPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_DOCTOR_ENTRY.name());
        if (FlexiDoctorPriValue == null) {
            FlexiDoctorPriValue = "YES";
        }

    }

    /**
     * Loads today's TP doctors only when the tour planner reports a status count above 0 for
     * today. Otherwise the empty state is shown and no query is made.
     */
    private void getTourPlannerDoctorDetails() {
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(getActivity());
        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> tpDoctors) {
                // A success callback with a null or empty list shows the empty state without
                // replacing tpDoctorsList, so the previous list stays in place.
                if (tpDoctors != null && tpDoctors.size() > 0) {
                    Log.d("TPDoctorsList Size", "" + tpDoctorsList.size());
                    tpDoctorsList = tpDoctors;

                    emptyList.setVisibility(View.GONE);
                    empty_tp_doctors_txt.setVisibility(View.GONE);

                } else {
                    emptyList.setVisibility(View.VISIBLE);
                    empty_tp_doctors_txt.setVisibility(View.VISIBLE);
                    String currentdate = dateHelper.getDisplayFormat(dateHelper.getCurrentDate(), "yyyy-MM-dd");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    try {
                        date = simpleDateFormat.parse(currentdate);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    String day = new SimpleDateFormat("EEEE").format(date); // Thursday
                    empty_tp_doctors_txt.setText("No TP " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "(s) available");
                }
            }

            @Override
            public void GetTpDoctorsFailureCB(String errorMsg) {

                Log.d("DCR Header Error", errorMsg);

            }
        });

        // The status count gates the query, and a count of 0 leaves tpDoctorsList as it was.
        if (tourPlannerRepository.getTPStatusForDate(DateHelper.getCurrentDate()) > 0)
            tourPlannerRepository.GetTPDoctorsBasedOnDateAndTPStatusByHospitalName(DateHelper.getCurrentDate(), "Doctor_Name");
        else {
            emptyList.setVisibility(View.VISIBLE);
            empty_tp_doctors_txt.setVisibility(View.VISIBLE);
            empty_tp_doctors_txt.setText("No TP " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "(s) available");
        }
    }

    /**
     * Loads the TP doctors for the stored DCR date, converted from dd-MMM-yyyy to the repository
     * format. It then flags doctors already picked in the calling screen and doctors already
     * visited.
     */
    private void initializeTPDoctorData() {
        // Doctors already chosen in the calling activity arrive as the selectedDoctorList extra;
        // null means none were chosen.
        selectedDoctor = (ArrayList<DCRDoctorVisit>) getActivity().getIntent().getSerializableExtra("selectedDoctorList");
        // Reset before the query, so a failed or empty load leaves an empty list rather than the
        // previous one.
        tpDoctorsList = new ArrayList<>();
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(getActivity());

        tourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> tpDoctors) {
                if (tpDoctors != null && tpDoctors.size() > 0) {
                    Log.d("TPDoctorsList Size", "" + tpDoctorsList.size());
                    tpDoctorsList = tpDoctors;
                    empty_tp_doctors_txt.setVisibility(View.GONE);
                    emptyList.setVisibility(View.GONE);
                } else {
                    emptyList.setVisibility(View.VISIBLE);
                    empty_tp_doctors_txt.setVisibility(View.VISIBLE);
                    String currentdate = dateHelper.getDisplayFormat(dateHelper.getCurrentDate(), "yyyy-MM-dd");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date();
                    try {
                        date = simpleDateFormat.parse(currentdate);
                    } catch (ParseException ex) {
                        ex.printStackTrace();
                    }
                    String day = new SimpleDateFormat("EEEE").format(date); // Thursday
                    empty_tp_doctors_txt.setText("No TP " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "(s) available");
                }
            }

            @Override
            public void GetTpDoctorsFailureCB(String errorMsg) {
                Log.d("TPDoctors Error:", "" + errorMsg);
            }
        });

        // The loops below read tpDoctorsList, so they see the loaded doctors only if the
        // repository calls back before this call returns.
        tourPlannerRepository.GetTPDoctorsBasedOnDateAndTPStatusByHospitalName(DateHelper.getDBFormat
                (PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy"), "Doctor_Name");


        // Doctor codes are matched without case, and every matching TP entry is flagged, not only
        // the first.
        if (selectedDoctor != null && selectedDoctor.size() > 0) {
            for (DCRDoctorVisit drVisit : selectedDoctor) {
                for (TPDoctors tpDoctors1 : tpDoctorsList) {
                    if (drVisit.getDoctor_Code() != null &&
                            drVisit.getDoctor_Code().equalsIgnoreCase(tpDoctors1.getCustomer_Code())) {
                        tpDoctors1.setFlag(true);
                    }
                }
            }
        }
        // In remainder mode the visited flags come from DCRDoctorVisitRepository, otherwise from
        // RemainderRepository. Both are looked up by current DCR id and doctor code, and any visit
        // id above 0 flags the doctor.
        if (isFromRemainder) {
            DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(getActivity());
            for (TPDoctors doctors : tpDoctorsList) {
                int visitId = dcrDoctorVisitRepository.getVisitIdWithDoctorCodeAndDCRId(PreferenceUtils.getDCRId
                        (getActivity()), doctors.getCustomer_Code());
                if (visitId > 0)
                    doctors.setFlag(true);
            }
        } else {
            RemainderRepository remainderRepository = new RemainderRepository(getActivity());
            for (TPDoctors doctors : tpDoctorsList) {
                int visitId = remainderRepository.getVisitIdWithDoctorCodeAndDCRId(PreferenceUtils.getDCRId
                        (getActivity()), doctors.getCustomer_Code());
                if (visitId > 0)
                    doctors.setFlag(true);
            }
        }
    }

    /**
     * Marks where each hospital group starts. The first doctor is always a header; later ones are
     * headers only when their hospital differs from the previous entry. Account numbers are
     * compared when both are present, hospital names otherwise, and a null hospital name leaves
     * the flag untouched. Example: A, A, B gives true, false, true.
     */
    public List<TPDoctors> findNameHeaderFromList(List<TPDoctors> tpDoctors) {
        List<TPDoctors> divideList = new ArrayList<>();
        int listIndex = -1;
        DoctorAddressLocationRepository addressLocationRepository = new DoctorAddressLocationRepository(getActivity());
        for (TPDoctors customerMaster : tpDoctors) {
            // The privilege is read again for each entry with a new PrivilegeUtil. With it off,
            // every header flag is cleared.
            if (new PrivilegeUtil(getActivity()).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                if (listIndex > -1) {

                    // listIndex trails the loop by one, so this is the previous element of the
                    // input list.
                    TPDoctors previousMaster = tpDoctors.get(listIndex);

                    if (customerMaster.getHospital_Name() != null && previousMaster.getHospital_Name() != null) {
                        if (!TextUtils.isEmpty(customerMaster.getHospital_Account_Number()) && !TextUtils.isEmpty(previousMaster.getHospital_Account_Number())) {
                            String strCurrent = String.valueOf(customerMaster.getHospital_Account_Number().trim());
                            String strPrevious = String.valueOf(previousMaster.getHospital_Account_Number().trim());
                            if (!strCurrent.equalsIgnoreCase(strPrevious)) {
                                customerMaster.setCustomerNameHeader(true);
                                customerMaster.setCustomerNameFirstChar(String.valueOf(customerMaster.getHospital_Name()));
                            } else {
                                customerMaster.setCustomerNameHeader(false);
                            }
                        } else {
                            String strCurrent = String.valueOf(customerMaster.getHospital_Name().trim());
                            String strPrevious = String.valueOf(previousMaster.getHospital_Name().trim());
                            if (!strCurrent.equalsIgnoreCase(strPrevious)) {
                                customerMaster.setCustomerNameHeader(true);
                                customerMaster.setCustomerNameFirstChar(String.valueOf(customerMaster.getHospital_Name()));
                            } else {
                                customerMaster.setCustomerNameHeader(false);
                            }
                        }
                    }
                } else {
                    customerMaster.setCustomerNameHeader(true);
                    // String.valueOf yields the text "null" when the first doctor has no hospital
                    // name.
                    customerMaster.setCustomerNameFirstChar(String.valueOf(customerMaster.getHospital_Name()));
                }
            } else {
                customerMaster.setCustomerNameHeader(false);
            }

            divideList.add(customerMaster);
            listIndex += 1;
        }

        boolean isFlag = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).
                equalsIgnoreCase("YES");

        return isFlag ? sortedList(divideList) : divideList;
    }

    /**
     * Stable partition that keeps order within each group and moves hospital Others, compared
     * without case, to the end. Example: X, Others, Y becomes X, Y, Others. The same list object
     * is cleared, refilled and returned.
     */
    private List<TPDoctors> sortedList(List<TPDoctors> customerList) {

        List<TPDoctors> customerData = new ArrayList<>();
        List<TPDoctors> customerOthersData = new ArrayList<>();

        if (customerList != null && customerList.size() > 0) {
            for (TPDoctors customerMaster : customerList) {
                boolean isFlag = !TextUtils.isEmpty(customerMaster.getHospital_Name()) && customerMaster.getHospital_Name().equalsIgnoreCase("Others");
                if (isFlag) {
                    customerOthersData.add(customerMaster);
                } else {
                    customerData.add(customerMaster);
                }
            }
        }

        customerList.clear();
        customerList.addAll(customerData);
        customerList.addAll(customerOthersData);
        return customerList;
    }

    /**
     * Submitting adds nothing, because filtering already happens as the text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filters by a case-insensitive substring of the doctor name; for example, "ram" matches
     * "Ramesh" and "Sriram". Empty names never match. A new adapter is set on every change, and
     * empty text restores the full list.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        if (!TextUtils.isEmpty(s)) {
            String listItem;
            s = s.toLowerCase();
            final List<TPDoctors> filteredModelList = new ArrayList<>();

            for (TPDoctors model : tpDoctorsList) {
                if (!TextUtils.isEmpty(model.getCustomer_Name())) {
                    listItem = model.getCustomer_Name().toLowerCase();
                    if (listItem.contains(s)) {

                        filteredModelList.add(model);
                    }
                }
            }

            // mAdapter now holds the filtered list, so later getItemAt calls use positions within
            // that list.
            mAdapter = new TPDoctorsListAdapter(filteredModelList, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (filteredModelList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
                String currentdate = DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                try {
                    date = simpleDateFormat.parse(currentdate);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
                String day = new SimpleDateFormat("EEEE").format(date); // Thursday
                noSearchResult.setText("No TP " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "(s) founded. Clear your search and try again.");
                today_tp_doctors.setVisibility(View.GONE);
            } else {
                noSearchResult.setVisibility(View.GONE);
                if (isFromDoctorCustomerList) {
                    today_tp_doctors.setVisibility(View.VISIBLE);
                }
                // A match shows the map button again under a mandatory geo-location rule, except
                // in add-customer mode, where the save button replaces it.
                if (geoLocationMandatory.equalsIgnoreCase("YES") && !isFromAddCustomerMaster) btn_map.setVisibility(View.VISIBLE);
            }

            return true;
        } else {
            mAdapter = new TPDoctorsListAdapter(tpDoctorsList, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (tpDoctorsList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
                String currentdate = DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date();
                try {
                    date = simpleDateFormat.parse(currentdate);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
                String day = new SimpleDateFormat("EEEE").format(date); // Thursday
                noSearchResult.setText("No TP " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "(s) founded. Clear your search and try again.");
                today_tp_doctors.setVisibility(View.GONE);
            } else {
                noSearchResult.setVisibility(View.GONE);
                if (isFromDoctorCustomerList) {
                    today_tp_doctors.setVisibility(View.VISIBLE);
                }
            }
            return true;
        }
    }

    /**
     * Inflates the shared search menu. The search item shows only if the doctor list was non-empty
     * when the menu was created.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_activity, menu);
        mMenu = menu;
        MenuItem searchMenuItem = mMenu.findItem(R.id.search);
        searchMenuItem.setVisible(false);
        SearchView searchView =
                (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.clearFocus();
        // Integer.MAX_VALUE lets the expanded search view take the toolbar's full width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        if (searchMenuItem != null) {
            if (tpDoctorsList != null && tpDoctorsList.size() > 0) {
                searchMenuItem.setVisible(true);
                new TPDoctorsListAdapter(tpDoctorsList);
            }
            // Expanding and collapsing both return true, so the menu item is allowed to change
            // state.
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                    new TPDoctorsListAdapter(tpDoctorsList);
                    return true;
                }
            });
        }

    }

    /**
     * Requests the device position for the selected doctor on the DCR date. Success stores it in
     * customerLatitude and customerLongitude and moves on to getCustomerLatLongDetails. A failure
     * shows a message only for the text Permission Error.
     */
    private void doctorLocationFetch(final int position) {
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(getActivity());

        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationDetails) {
                if (geoLocationDetails != null) {
                    geoLocationModel = geoLocationDetails;
                    customerLatitude = geoLocationModel.getLatitude();
                    customerLongitude = geoLocationModel.getLongitude();
                    getCustomerLatLongDetails(position);
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String errorMsg) {
                if (errorMsg.equalsIgnoreCase("Permission Error")) {
                    Toast.makeText(getActivity(), "HiDoctor needs to access your Location. " +
                            "Kindly enable the Location access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                }
            }
        });

        Customer customer = new Customer();
        customer.setRegion_Code(selectedDoctorRegionCode);
        customer.setCustomer_Code(selectedDoctorCode);
        customer.setCustomer_Name(selectedDoctorName);
        customer.setSpeciality_Name(selectedDoctorSpecialityName);
        customer.setCustomer_Entity_Type("DOCTOR");
        customer.setScreen_Type("DCR_DOCTOR_VISIT");
        // The date is the stored DCR date converted from dd-MMM-yyyy; showMapps sets no date.
        customer.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy"));

        boolean isCallFromMain = true;

        geoLocationUtils.getDeviceLatLongDetails(getActivity(), true, true, true, true, customer, isCallFromMain);
    }

    /**
     * Loads the doctor's addresses using the user's own region code from preferences, not the
     * row's region. Add-customer mode skips visit type and geofence and goes straight on.
     */
    private void getCustomerLatLongDetails(int position) {
        String customerCode = mAdapter.getItemAt(position).getCustomer_Code();
        String regionCode = PreferenceUtils.getRegionCode(getActivity());
        // The result is also stored in the field, which
        // geoFencingCustomerAndDoctorLatLongDifference reads.
        doctorLocationAddressModels = new DoctorAddressLocationRepository(getActivity()).getCustomerAddressDataFromCustomerCode(customerCode, regionCode);

        if (isFromAddCustomerMaster) {
            gotoNextScreen(position, "");
        } else {
            showVisitCallType(position, doctorLocationAddressModels, true);
        }
    }

    /**
     * Decides whether a visit-type choice and the geofence check come before gotoNextScreen. If
     * SHOW_CALL_TYPE contains VIRTUAL VISIT, a single-choice dialog appears; otherwise the
     * geofence flag alone decides.
     */
    private void showVisitCallType(int position, List<DoctorLocationAddressModel> doctorLocationAddressModels, boolean isGeoFencingRequired) {
        String showCallType = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name());
        String EDetails = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
        // For the two e-detailing routes, a config value of No turns the geofence check off.
        if (intentScenerios.equalsIgnoreCase("IsForTabEDetaling") || intentScenerios.equalsIgnoreCase("IsForEDetaling")) {
            if (EDetails != null && EDetails.equalsIgnoreCase("No")) {
                isGeoFencingRequired = false;
            }
        }
        // Any privilege text containing VIRTUAL VISIT triggers the dialog. For example,
        // "ON-PREMISE VISIT, VIRTUAL VISIT" lists those two entries, trimmed.
        if (!TextUtils.isEmpty(showCallType) && showCallType.contains("VIRTUAL VISIT")) {
            // The stored visit type is reset first, so closing the dialog without a choice leaves
            // id 0 and an empty name.
            PreferenceUtils.setVisitTypeId(getActivity(), 0);
            PreferenceUtils.setVisitTypeName(getActivity(), "");
            List<String> visitTypeList = new ArrayList<>();
            for (String visitTypeItem : showCallType.trim().split(",")) {
                visitTypeList.add(visitTypeItem.trim());
            }
            // Sized from the first split, so the second split over the same trimmed text fills it
            // exactly.
            String[] convertedVisitTypeList = new String[visitTypeList.size()];
            int visitTitleIndex = 0;

            for (String visitTitle : showCallType.trim().split(",")) {
                convertedVisitTypeList[visitTitleIndex] = visitTitle.trim();
                visitTitleIndex += 1;
            }

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog.setTitle("Select Visit type");
            final boolean finalCheckGeoFencingCalculation = isGeoFencingRequired;
            alertDialog.setSingleChoiceItems(convertedVisitTypeList, -1, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the three known titles set a visit type. Any other entry keeps the
                    // reset values but still continues below.
                    if (convertedVisitTypeList[which].equalsIgnoreCase("VIRTUAL VISIT")) {
                        PreferenceUtils.setVisitTypeId(getActivity(), Constants.VIRTUAL_VISIT);
                        PreferenceUtils.setVisitTypeName(getActivity(), "VIRTUAL VISIT");
                    } else if (convertedVisitTypeList[which].equalsIgnoreCase("SITE VISIT DOCTOR NOT MET")) {
                        PreferenceUtils.setVisitTypeId(getActivity(), Constants.SITE_VISIT_DOCTOR_NOT_MET);
                        PreferenceUtils.setVisitTypeName(getActivity(), "SITE VISIT DOCTOR NOT MET");
                    } else if (convertedVisitTypeList[which].equalsIgnoreCase("ON-PREMISE VISIT")) {
                        PreferenceUtils.setVisitTypeId(getActivity(), Constants.ON_PROMISE_VISIT);
                        PreferenceUtils.setVisitTypeName(getActivity(), "ON-PREMISE VISIT");
                    }
                    // A virtual visit skips the distance comparison. Other types run it against
                    // the doctor's addresses when the geofence flag was on.
                    if (finalCheckGeoFencingCalculation) {
                        if (convertedVisitTypeList[which].equalsIgnoreCase("VIRTUAL VISIT")) {
                            continueWithoutGeoFencingCalculation(position);
                        } else {
                            geoFencingCalculation(position, doctorLocationAddressModels);
                        }
                    } else {
                        gotoNextScreen(position, "");
                    }
                    dialog.dismiss();

                }

            });

            androidx.appcompat.app.AlertDialog alert = alertDialog.create();
            alert.show();
        } else {
            if (isGeoFencingRequired) {
                geoFencingCalculation(position, doctorLocationAddressModels);
            } else {
                gotoNextScreen(position, "");
            }
        }
    }

    /**
     * Virtual-visit path. It reports the device position with status 0 and empty text, and on
     * success passes the returned distance and remarks to gotoNextScreen. The failure callback
     * does nothing.
     */
    private void continueWithoutGeoFencingCalculation(final int position) {
        GeoFencingUtils geoFencingUtils = new GeoFencingUtils(getActivity());
        geoFencingUtils.setCustomerLatLongDetailsCB(new GeoFencingUtils.CustomerLatLongDetailsCB() {
            @Override
            public void customerLatLongDetailsSuccessCB(LatLongModel latLongModel) {
                if (latLongModel != null) {
                    LatLongModel geoModel = new LatLongModel();
                    geoModel.setRemarks(latLongModel.getRemarks());
                    geoModel.setLatitude(latLongModel.getLatitude());
                    geoModel.setLongitude(latLongModel.getLongitude());
                    if (TextUtils.isEmpty(latLongModel.getDistance())) {
                        distances = 0.0;
                    } else {
                        // An empty distance becomes 0.0; otherwise the text must parse as a
                        // double, so "1.25" gives 1.25.
                        distances = Double.parseDouble(latLongModel.getDistance());
                    }
                    gotoNextScreen(position, latLongModel.getRemarks());
                }
            }

            @Override
            public void customerLatLongDetailsFailureCB(String errorMsg) {

            }
        });

        geoFencingUtils.statusUpdate(0, "", customerLatitude, customerLongitude);
    }


    /**
     * More than one address opens the address picker and keeps the position for a later resume. A
     * single address goes straight to the distance check, and no address data shows Empty Data.
     */
    private void geoFencingCalculation(int position, List<DoctorLocationAddressModel> doctorLocationAddressModels) {
        if (doctorLocationAddressModels != null && doctorLocationAddressModels.size() > 0) {
            if (doctorLocationAddressModels.get(0).getLstAddressdetails().size() > 1) {
                multipleDoctorAddressAlertDialog(selectedDoctorName, position, doctorLocationAddressModels);
                dataPosition = position;
            } else {
                geoFencingCustomerAndDoctorLatLongDifference(position, doctorLocationAddressModels, false);
            }
        } else {
            Toast.makeText(getActivity(), "Empty Data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Collects coordinates of the doctor's addresses, either all of them or only the ticked one
     * when multipleLocationEnable is true. It then asks GeoFencingUtils to compare them with the
     * device position. Entries are read from the doctorLocationAddressModels field, and the
     * callers here set that field to the same list before passing it.
     */
    public void geoFencingCustomerAndDoctorLatLongDifference(final int position, final List<DoctorLocationAddressModel> doctorLocationAddressModels, boolean multipleLocationEnable) {
        this.multipleLocationEnable = multipleLocationEnable;
        latLongModelList = new ArrayList<>();

        // The inner pass runs once for each model in the list, and each time it goes over the
        // first model's addresses.
        for (DoctorLocationAddressModel doctorLocationAddressModel1 : doctorLocationAddressModels) {
            for (int i = 0; i < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); i++) {
                if (this.multipleLocationEnable) {
                    if (this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).isSelected()) {
                        // Latitude and longitude strings must parse as doubles here. Unlike the
                        // map path, this branch does not skip entries stored as "NOT_FOUND".
                        double dclatitude = Double.parseDouble(this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude());
                        double dclongitude = Double.parseDouble(this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLongitude());
                        selectedCustomerAddressID = this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getAddress_Id();
                        latLongModelList.add(new LatLongModel(dclatitude, dclongitude));

                        // When the device position is 0, 0, the first non-zero doctor coordinate
                        // stands in for it, so the comparison is made against the doctor's own
                        // address.
                        if (customerLatitude == 0 && customerLongitude == 0) {
                            if (dclatitude != 0 && dclongitude != 0) {
                                customerLatitude = dclatitude;
                                customerLongitude = dclongitude;
                            }
                        }
                    }
                } else {
                    double dclatitude = GeoFencingUtils.parseCoordinate(this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude());
                    double dclongitude = GeoFencingUtils.parseCoordinate(this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLongitude());
                    selectedCustomerAddressID = this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getAddress_Id();
                    latLongModelList.add(new LatLongModel(dclatitude, dclongitude));

                    if (customerLatitude == 0 && customerLongitude == 0) {
                        if (dclatitude != 0 && dclongitude != 0) {
                            customerLatitude = dclatitude;
                            customerLongitude = dclongitude;
                        }
                    }
                }
            }
        }

        // The success callback passes the returned remarks and distance on to gotoNextScreen. A
        // failure leaves the user on the list with no message.
        GeoFencingUtils geoFencingUtils = new GeoFencingUtils(getActivity());
        geoFencingUtils.setCustomerLatLongDetailsCB(new GeoFencingUtils.CustomerLatLongDetailsCB() {
            @Override
            public void customerLatLongDetailsSuccessCB(LatLongModel latLongModel) {
                if (latLongModel != null) {
                    LatLongModel geoModel = new LatLongModel();
                    geoModel.setRemarks(latLongModel.getRemarks());
                    geoModel.setLatitude(latLongModel.getLatitude());
                    geoModel.setLongitude(latLongModel.getLongitude());
                    if (TextUtils.isEmpty(latLongModel.getDistance())) {
                        distances = 0.0;
                    } else {
                        distances = Double.parseDouble(latLongModel.getDistance());
                    }
                    gotoNextScreen(position, latLongModel.getRemarks());
                }
            }

            @Override
            public void customerLatLongDetailsFailureCB(String errorMsg) {

            }
        });

        // The last address id read and the selected* fields identify the visit to the geofence
        // check.
        geoFencingUtils.latLongDifference("DCR Doctor Visit", selectedCustomerAddressID, selectedDoctorName, selectedDoctorCode,
                selectedDoctorRegionCode, customerLatitude, customerLongitude, latLongModelList);
    }

    /**
     * Opens the screen for the route saved in intentScenerios: the DCR visit or remainder detail
     * screen, the e-detailing activity, or the tablet detail fragment.
     */
    private void gotoNextScreen(int position, String remarks) {

        if (intentScenerios.equalsIgnoreCase("!isFromTPAndAllCustomerActivity")) {
            Intent dcrDetailIntent;
            // Remainder mode opens AddRemainderDetailActivity; the normal DCR list opens
            // AddDoctorVisitDetailsListActivity. Both get the same extras.
            if (isFromRemainder) {
                dcrDetailIntent = new Intent(getActivity(), AddRemainderDetailActivity.class);
            } else {
                dcrDetailIntent = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);
            }
            // Besides the separate extras, the full row is saved in preferences for the next
            // screen.
            PreferenceUtils.setSelectedTPDoctorObj(getActivity(), mAdapter.getItemAt(position));
            dcrDetailIntent.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
            dcrDetailIntent.putExtra("DOCTOR_ID", mAdapter.getItemAt(position).getCustomer_Code());
            dcrDetailIntent.putExtra("DOCTOR_MDL", mAdapter.getItemAt(position).getMDL_Number());
            dcrDetailIntent.putExtra("DOCTOR_SPECIALIST", mAdapter.getItemAt(position).getSpeciality_Name());
            dcrDetailIntent.putExtra("DOCTOR_CORE", mAdapter.getItemAt(position).getCategory_Name());
            dcrDetailIntent.putExtra("DOCTOR_STREET", mAdapter.getItemAt(position).getLocal_Area());
            dcrDetailIntent.putExtra("DOCTOR_AREA", mAdapter.getItemAt(position).getRegion_Name());
            dcrDetailIntent.putExtra("doctor_details_remarks", remarks);
            dcrDetailIntent.putExtra("doctor_details_km", distances);
            dcrDetailIntent.putExtra("customer_latitude", customerLatitude);
            dcrDetailIntent.putExtra("customer_longitude", customerLongitude);

            // With punch-in/out enabled on today's DCR, the visit start is stamped now, together
            // with the GMT and UTC zones and the offset, and punch status 1 is passed on.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).
                    equalsIgnoreCase("YES") &&
                    DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy")
                            .equalsIgnoreCase(DateHelper.getCurrentDate())) {
                dcrDetailIntent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                dcrDetailIntent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                dcrDetailIntent.putExtra("PunchStatus", 1);
                dcrDetailIntent.putExtra("PunchOffSet", DateHelper.getOffSet());
                dcrDetailIntent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
            }
            dcrDetailIntent.putExtra("selected_address_id", selectedCustomerAddressID);
            // The list activity is finished before the detail screen starts, so going back does
            // not return to this list.
            getActivity().finish();
            startActivity(dcrDetailIntent);
        } else if (intentScenerios.equalsIgnoreCase("IsForEDetaling")) {
            Intent detailIntent = new Intent(getActivity(), ViewDoctorActivityForPCP.class);
            detailIntent.putExtra("CUSTOMER_OBJECT", customerObject);
            detailIntent.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
            detailIntent.putExtra("CUSTOMER_CODE", mAdapter.getItemAt(position).getCustomer_Code());
            detailIntent.putExtra("REGION_CODE", mAdapter.getItemAt(position).getRegion_Code());
            detailIntent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
            detailIntent.putExtra("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
            detailIntent.putExtra("IS_FROM_MINE", isFromMine);
            startActivity(detailIntent);
        } else if (intentScenerios.equalsIgnoreCase("IsForTabEDetaling")) {
            // Both branches replace the detail pane with a new fragment for this position.
            // customerObject is rebuilt first, so the bundle holds the tapped doctor.
            DoctorCustomerListDetailFragment detailfragment = (DoctorCustomerListDetailFragment)
                    getFragmentManager().findFragmentById(R.id.details_fragment_data);

            if (detailfragment == null || detailfragment.getShownIndex() != position) {
                /**
                 * Make new fragment to show this selection.
                 */
                DoctorCustomerListDetailFragment f = DoctorCustomerListDetailFragment.newInstance(position);

                /**
                 * Get the FragmentManager and start a transaction.
                 */
                convertTPDoctorObject(position);
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromMine", isFromMine);

                bundle.putSerializable("CUSTOMER_OBJECT", customerObject);
                bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                f.setArguments(bundle);

                fragmentTransaction.replace(R.id.details_fragment_data, f);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commit();
            } else {
                /**
                 * Make new fragment to show this selection.
                 */
                DoctorCustomerListDetailFragment f = DoctorCustomerListDetailFragment.newInstance(position);
                convertTPDoctorObject(position);

                /**
                 * Get the FragmentManager and start a transaction.
                 */
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putSerializable("CUSTOMER_OBJECT", customerObject);
                bundle.putBoolean("isFromMine", isFromMine);
                bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                f.setArguments(bundle);
                fragmentTransaction.replace(R.id.details_fragment_data, f);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                fragmentTransaction.commit();
            }
        }
    }

    /**
     * Resumes the distance check after the address screen. The returned address models replace the
     * field, and the check runs for the saved position over all addresses. Errors are printed and
     * otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUEST_CODE) {
            try {
                if (resultCode == REQUEST_CODE && data != null) {
                    Toast.makeText(getActivity(), "TP Fragment", Toast.LENGTH_SHORT).show();
                    doctorLocationAddressModels = new ArrayList<>();
                    doctorLocationAddressModels = (List<DoctorLocationAddressModel>) data.getSerializableExtra("CUSTOMER_OBJECT");
                    geoFencingCustomerAndDoctorLatLongDifference(dataPosition, doctorLocationAddressModels, false);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Lets the user tick one of several addresses, and Done requires exactly one tick. Two ticks
     * show Select only one, none shows Select Any One, and one runs the distance check in
     * single-address mode and closes the dialog.
     */
    private void multipleDoctorAddressAlertDialog(String doctorName, final int position, final List<DoctorLocationAddressModel> lstAddressdetails) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.multiple_doctor_address_activity, null);
        dialog.setView(view);
        dialog.setCancelable(true);
        final Context finalContext = view.getContext();
        EmptyRecyclerView addressRecyclerView = (EmptyRecyclerView) view.findViewById(R.id.doctor_address_recycler_view);
        TextView addressContent = (TextView) view.findViewById(R.id.address_content);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(finalContext));
        final Toolbar toolbar = (Toolbar) view.findViewById(R.id.complaint_toolbar);
        Button okButton = (Button) view.findViewById(R.id.done);
        final MessageDialog proDialog = new MessageDialog(finalContext);
        DoctorAddressListAdapter doctorAddressListAdapter = new DoctorAddressListAdapter(finalContext, lstAddressdetails);
        addressRecyclerView.setAdapter(doctorAddressListAdapter);
        final AlertDialog mAlertDialog = dialog.create();
        // Shown before the title and text are set, so those views are updated while the dialog is
        // already open.
        if (null != mAlertDialog && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
        toolbar.setTitle(doctorName);
        addressContent.setText("We have found the below addresses for this " + doctorName + ". " +
                "Please tap on the address, if you are at any of the below addresses.");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedCount = 0;
                for (int i = 0; i < lstAddressdetails.get(0).getLstAddressdetails().size(); i++) {
                    if (lstAddressdetails.get(0).getLstAddressdetails().get(i).isSelected()) {
                        selectedCount += 1;
                    }
                }

                if (selectedCount > 0) {
                    if (selectedCount > 1) {
                        Toast.makeText(finalContext, "Select only one Address to update.", Toast.LENGTH_SHORT).show();
                    } else {
                        geoFencingCustomerAndDoctorLatLongDifference(position, lstAddressdetails, true);
                        if (null != mAlertDialog) {
                            mAlertDialog.dismiss();
                        }
                    }
                } else
                    Toast.makeText(finalContext, "Select Any One of the Address", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Phone add-customer mode only. It appends the codes of newly selected doctors to the mobile
     * buffer, keeping its trailing-comma form, so "A1," plus selected B2 becomes "A1,B2,".
     * enableSelectedDoctor reads the buffer back on the next resume.
     */
    public void bindSelectedDoctor() {
        if (!CommonUtil.isTablet(getActivity())) {
            if (isFromAddCustomerMaster) {
                if (tpDoctorsList.size() != 0) {
                    String myGroupDoctor = PreferenceUtils.getGroupDoctorMob(getActivity());
                    for (int i = 0; i < tpDoctorsList.size(); i++) {
                        if (tpDoctorsList.get(i).isSelect() && !("," + myGroupDoctor).contains("," + tpDoctorsList.get(i).getCustomer_Code() + ",")) {
                            myGroupDoctor = myGroupDoctor + tpDoctorsList.get(i).getCustomer_Code() + ",";
                        }
                    }
                    PreferenceUtils.setGroupDoctorMob(getActivity(), myGroupDoctor);
                }
            }
        }
    }

}
