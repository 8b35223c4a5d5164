/*
 * Shows the doctors of the DCR's CP as a searchable list and starts a visit entry when a row is
 * tapped. On view creation it reads privileges, loads the DCR header to get the CP code, loads and
 * flags the CP doctors, optionally groups them under hospital headers and attaches phone numbers,
 * all before the adapter is built. A tap passes an optional punch-in check and then either opens
 * RCPA product entry in chemist mode, or fetches the device location, asks for a visit type and
 * address, and runs a geo-fencing distance check before opening the visit detail screen. Fields
 * such as the selected doctor, the device coordinates and doctorLocationAddressModels carry state
 * between these callbacks, so each step relies on the earlier one having filled them. A map button
 * and per-row map icons plot stored doctor addresses, and for the button also the device position,
 * on GeoFencingActivity.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.MapFencing.FencingModel;
import com.belvotec.hidoctor.MapFencing.GeoFencingActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoFencingUtils;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment showing list of CP doctors
 */

public class CPFragment extends Fragment implements SearchView.OnQueryTextListener {

    public SearchView Search;
    /**
     * Options menu kept from onCreateOptionsMenu so the search item can be looked up on it.
     */
    Menu mMenu;
    private RecyclerView mRecyclerView;
    /**
     * Adapter currently attached to the list; it is replaced on every search change, so a click
     * position always refers to the list that adapter holds, filtered or full.
     */
    CPDoctorsListAdapter mAdapter;
    /**
     * Full list of CP doctors for the DCR; it is replaced wholesale by the repository callback and
     * by the hospital-grouping step, and the search filter always starts from it.
     */
    private List<CPDoctors> cpDoctorsList = new ArrayList<CPDoctors>();
    View emptyList;
    /**
     * DCR id read from preferences in onCreate; the header lookup that yields the CP code is keyed
     * by it.
     */
    int DCRId;
    /**
     * Host activity, assigned from getActivity() when the options menu is created.
     */
    DoctorsListActivity doctorsListActivity;
    /**
     * CHEMIST_RCPA_DETAILS is the request code used when the chemist path starts RCPA product
     * entry for a result.
     */
    int CPId, CHEMIST_RCPA_DETAILS = 4;
    /**
     * CP code from the first DCR header row; it selects which doctors the campaign planner
     * repository returns.
     */
    String cpCode;
    /**
     * Set from the "Is_From_Field_Chemist_Visit" argument; when true a tap opens RCPA product
     * entry instead of the doctor visit flow, and the punch-in check is skipped.
     */
    boolean isFromChemistDayVisit;
    /**
     * Doctors already chosen for the visit, passed in the host intent; matching CP doctors get
     * their flag set.
     */
    ArrayList<DCRDoctorVisit> selectedDoctor;
    TextView noSearchResult;
    Button btn_map;
    /**
     * Set on each geofence computation; true means only the address marked selected in the
     * multiple-address dialog is used as a candidate.
     */
    boolean multipleLocationEnable = false;
    /**
     * FlexiDoctorPriValue holds the RIGID_DOCTOR_ENTRY privilege, defaulting to "YES". The
     * selectedDoctor fields are filled when a row is tapped and feed the location request and the
     * geofence check.
     */
    String FlexiDoctorPriValue,selectedDoctorName="",selectedDoctorCode ="",selectedDoctorRegionCode="",selectedDoctorSpecialityName="";
    //geolocation variables
    GeoLocationModel geoLocationModel;
    /**
     * Device position from the last location callback; 0.0 for both means no fix, and the geofence
     * step may then copy in the first non-zero address coordinates.
     */
    double customerLatitude = 0.0, customerLongitude = 0.0;
    /**
     * Address data of the doctor last looked up; several methods overwrite it, and the geofence
     * computation reads it directly, so it must hold the tapped doctor's data when that runs.
     */
    List<DoctorLocationAddressModel> doctorLocationAddressModels = new ArrayList<>();
    /**
     * Candidate doctor coordinates handed to the distance check, rebuilt on each computation.
     */
    ArrayList<LatLongModel> latLongModelList;
    PrivilegeUtil privilegeUtil;
    /**
     * selectedCustomerAddressID is passed on as "selected_address_id"; the virtual-visit path
     * resets it to 0, the geofence path sets it from the address used. dataPosition records the
     * tapped row when the multiple-address dialog opens.
     */
    int dataPosition = 0, selectedCustomerAddressID = 0;
    /**
     * APP_GEO_LOCATION_MANDATORY privilege; "YES" (any case) shows the map button and routes taps
     * through the location and geofence steps.
     */
    private String geoLocationMandatory = "";
    /**
     * Deviation limit in km, parsed from the GEO_FENCING_DEVIATION_LIMIT_IN_KM privilege.
     */
    double geoDeviation = 0.0;
    /**
     * Map markers for the map button; cleared on each press, with the device position added first
     * and doctor addresses after it.
     */
    ArrayList<FencingModel> list_array = new ArrayList<>();
    /**
     * Read from preferences; true sends the selection to the reminder detail screen and flags
     * doctors that already have a DCR doctor visit instead of those with a reminder.
     */
    boolean isFromRemainder = false;
    GeoFencingUtils geoFencingUtils;

    public CPFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this the fragment gets no options-menu callbacks, so the search item would never
        // be set up.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        if (doctorsListActivity != null)
            doctorsListActivity = (DoctorsListActivity) getActivity();
        // Cached here because the header lookup in onCreateView is keyed by it.
        DCRId = PreferenceUtils.getDCRId(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cp_fragment, container, false);
        ///Binding views
        emptyList = rootView.findViewById(R.id.cp_empty_list);

        // Arguments are optional; without them the fragment stays in doctor-visit mode.
        if (getArguments() != null)
            isFromChemistDayVisit = getArguments().getBoolean(
                    "Is_From_Field_Chemist_Visit");

        // Must run before any privilege read below, because it creates privilegeUtil.
        getSFCPrivilegeValues();

        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) rootView.findViewById(R.id.fastscroller);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        noSearchResult = (TextView) rootView.findViewById(R.id.empty_state);
        btn_map = (Button) rootView.findViewById(R.id.btn_map);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        // The privilege must hold numeric text; Double.parseDouble throws on null or non-numeric
        // input, which would abort view creation.
        geoDeviation = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
        geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());

        // After each layout pass the fast scroller is shown only when the list is at its top and
        // has more rows than fit on screen.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // When scrolled away from the top the visibility is left as it was; a first
                // position of -1 means no rows are laid out, so the scroller is hidden.
                if (firstVisibleItemPosition != 0) {
                    if (firstVisibleItemPosition == -1)
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // For example rows 0 to 9 visible gives 10 shown; with 30 items the scroller
                // appears, with 5 items all on screen 5 is not greater than 5, so it is hidden.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
            }
        });

        // The scroller needs the RecyclerView and its bubble and handle layouts before it can
        // track scrolling.
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller,
                R.id.fastscroller_bubble,
                R.id.fastscroller_handle);

        // Read before the doctor data is loaded, because the flagging step chooses its repository
        // by this value.
        isFromRemainder = PreferenceUtils.getRemainderCall(getActivity());
        // Getting the CP code from the DCR header
        getDCRHeaderDetails();

//to fetch the mobile number based on the doctor code and region code
        gettingdrLocationbasedMobileNumberForSearch();

        // The visibility is set again just below from the geo-location privilege, which therefore
        // decides the final state.
        if (cpDoctorsList.size() == 0)
            btn_map.setVisibility(View.GONE);

        // Built after the header and doctor lookups so it receives the list their callbacks
        // stored, already grouped and carrying phone numbers.
        mAdapter = new CPDoctorsListAdapter(cpDoctorsList, getActivity());
        mRecyclerView.setAdapter(mAdapter);


        // The map button is shown only when geo-location is mandatory.
        if (geoLocationMandatory.equalsIgnoreCase("YES")) {
            btn_map.setVisibility(View.VISIBLE);
        } else {
            btn_map.setVisibility(View.GONE);
        }

        // Handles the map icon on a row: the doctor is taken from the adapter at the given
        // position, and only that doctor's stored addresses are plotted, without the device
        // position.
        CPDoctorsListAdapter.bindListenerForViewMap(new MasterFragment.viewMapInterface() {
            @Override
            public void checkForLatLng(String customerCode, final String regionCode, final int position) {
                List<DoctorLocationAddressModel> addressModels = new ArrayList<>();
                CPDoctors selectedCPDoctorModel = new CPDoctors();
                // Reading through mAdapter makes the position match the filtered list when a
                // search is active.
                selectedCPDoctorModel = mAdapter.getItemAt(position);

                ArrayList<FencingModel> list_array = new ArrayList<>();

                List<DoctorLocationAddressModel> csData = new DoctorAddressLocationRepository(getActivity()).getCustomerAddressDataFromCustomerCode(selectedCPDoctorModel.getCustomer_Code(), selectedCPDoctorModel.getRegion_Code());
                boolean statusCheck = false;
                // The size check on csData lets an empty lookup skip the loop; only the first
                // address model's entries are examined.
                for (int i = 0; csData.size() > 0 && i < csData.get(0).getLstAddressdetails().size(); i++) {
                    // An address counts as located when its latitude is neither "0.0" nor
                    // "NOT_FOUND" and its longitude is not "NOT_FOUND".
                    if (!csData.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("0.0") && !csData.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("NOT_FOUND") && !csData.get(0).getLstAddressdetails().get(i).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                        // Marker label has the form address1,address2:city,state,pin.
                        String address_content = csData.get(0).getLstAddressdetails().get(i).getAddress1() + "," + csData.get(0).getLstAddressdetails().get(i).getAddress2() + ":" + csData.get(0).getLstAddressdetails().get(i).getCity() + "," + csData.get(0).getLstAddressdetails().get(i).getState() + "," + csData.get(0).getLstAddressdetails().get(i).getPin_Code();

                        // Removes text left by null fields, e.g. address2 null gives "12
                        // Main,null:City,..." which becomes "12 Main,:City,..."; any real "null"
                        // substring is removed too.
                        address_content = address_content.replace("null", "");

                        list_array.add(new FencingModel(csData.get(0).getLstAddressdetails().get(i).getLatitude(), csData.get(0).getLstAddressdetails().get(i).getLongitude(), selectedCPDoctorModel.getCustomer_Code(), selectedCPDoctorModel.getCustomer_Name(), address_content));
                        statusCheck = true;

                    }
                }
                // At least one located address opens the map with all located addresses for this
                // doctor.
                if (statusCheck) {
                    Intent goToMap = new Intent(getActivity(), GeoFencingActivity.class);
                    goToMap.putExtra("value", list_array);
                    startActivity(goToMap);
                } else if (csData.size() > 0 && csData.get(0).getLstAddressdetails().size() > 0 && !TextUtils.isEmpty(csData.get(0).getLstAddressdetails().get(0).getAddress1())) {
                    Toast.makeText(getActivity(), "Location not found for this doctor", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getActivity(), "Address not found for this doctor", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty full list stops here, before any location request.
                if (cpDoctorsList.size() == 0
                ) {
                    Toast.makeText(getActivity(), "No Doctor Available", Toast.LENGTH_SHORT).show();
                } else if (PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("google")) {
                    showMapps();

                } else {
                    Toast.makeText(getActivity(), "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                }


            }
        });

        return rootView;
    }

    /**
     * Creates the shared privilegeUtil and reads the doctor-entry and geo-location privileges; a
     * missing doctor-entry value is treated as "YES".
     */
    private void getSFCPrivilegeValues() {
        privilegeUtil = new PrivilegeUtil(getActivity());


        FlexiDoctorPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_DOCTOR_ENTRY.name());
        geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (FlexiDoctorPriValue == null) {
            FlexiDoctorPriValue = "YES";
        }

    }

    /**
     * Marks which doctors start a new hospital group and then moves the "Others" hospital to the
     * end, both only when SHOW_ORGANISATION_IN_CUSTOMER is "YES". The CPDoctors objects passed in
     * are modified in place and returned in a new list. For hospital names A, A, B the header
     * flags become true, false, true.
     */
    public List<CPDoctors> findNameHeaderFromList(List<CPDoctors> cpDoctors) {
        List<CPDoctors> localData = new ArrayList<>();
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(getActivity());
        // Index of the previous doctor in the input list; it trails the loop by one, so -1 marks
        // the first doctor.
        int i = -1;

        for (CPDoctors cpDoctor : cpDoctors) {

            // With the privilege off every doctor gets no header.
            if (new PrivilegeUtil(getActivity()).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {

                if (i > -1) {
                    CPDoctors previousItem = cpDoctors.get(i);
                    // When either hospital name is null the header flag is left unchanged from
                    // whatever the object already held.
                    if ((cpDoctor.getHospital_Name() != null) && (previousItem
                            .getHospital_Name() != null)) {

                        // When both doctors carry an account number, the account number alone
                        // decides the grouping, so two rows with the same hospital name but
                        // different accounts become separate groups. Otherwise the hospital name
                        // decides, compared case-insensitively.
                        if ((!TextUtils.isEmpty(cpDoctor.getHospital_Account_Number())) && (!TextUtils.isEmpty(previousItem
                                .getHospital_Account_Number()))) {

                            if (!String.valueOf(cpDoctor.getHospital_Account_Number().trim())
                                    .equalsIgnoreCase(String
                                            .valueOf(previousItem.getHospital_Account_Number().trim()))) {
                                cpDoctor.setCustomerNameHeader(true);
                                cpDoctor.setCustomerNameFirstChar(String.valueOf(cpDoctor.getHospital_Name()));

                            } else {
                                cpDoctor.setCustomerNameHeader(false);
                            }

                        } else {

                            if (!String.valueOf(cpDoctor.getHospital_Name().trim())
                                    .equalsIgnoreCase(String
                                            .valueOf(previousItem.getHospital_Name().trim()))) {
                                cpDoctor.setCustomerNameHeader(true);
                                cpDoctor.setCustomerNameFirstChar(String.valueOf(cpDoctor.getHospital_Name()));

                            } else {
                                cpDoctor.setCustomerNameHeader(false);
                            }
                        }
                    }

                } else {
                    // The first doctor always opens a group; the whole hospital name is stored as
                    // the header text.
                    cpDoctor.setCustomerNameHeader(true);
                    cpDoctor.setCustomerNameFirstChar(String.valueOf(cpDoctor.getHospital_Name()));

                }

            } else {
                cpDoctor.setCustomerNameHeader(false);

            }

            localData.add(cpDoctor);
            i++;
        }
        // Headers are decided on the original order before this move, so "Others" rows moved to
        // the end keep the flags computed from their old neighbours.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            localData = sortedList(localData);
        }
        return localData;
    }

    /**
     * Stable partition that puts doctors whose hospital name equals "Others" (any case, not
     * trimmed) after all the rest, each part keeping its order. For Others-1, A, Others-2, B the
     * result is A, B, Others-1, Others-2. The list passed in is cleared and refilled and is itself
     * returned.
     */
    private List<CPDoctors> sortedList(List<CPDoctors> allDocs) {

        List<CPDoctors> localData = new ArrayList<>();
        List<CPDoctors> others = new ArrayList<>();
        if (allDocs != null && allDocs.size() > 0) {
            for (CPDoctors cpDoctor : allDocs) {
                // Empty or null hospital names stay with the non-"Others" doctors.
                if (!TextUtils.isEmpty(cpDoctor.getHospital_Name()) && cpDoctor.getHospital_Name().equalsIgnoreCase("Others")) {
                    others.add(cpDoctor);
                } else {
                    localData.add(cpDoctor);
                }
            }
        }

        // Reusing the input list means the caller's reference sees the sorted order as well.
        allDocs.clear();
        allDocs.addAll(localData);

        allDocs.addAll(others);

        return allDocs;
    }

    /**
     * Loads the DCR header for DCRId; the success callback drives the doctor loading and grouping,
     * and a failure only logs, leaving the list empty.
     */
    private void getDCRHeaderDetails() {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(getActivity());
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                if (dcrHeaders != null && dcrHeaders.size() > 0) {
                    // Only the first header row is used for the CP code.
                    cpCode = dcrHeaders.get(0).getCP_Code();

                    // Must follow the assignment above, since the doctor query is keyed by cpCode.
                    initializeCPDoctorData();

                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                        // Copied into a new list so cpDoctorsList holds the grouped and reordered
                        // result.
                        cpDoctorsList = new ArrayList<>(findNameHeaderFromList(cpDoctorsList));
                    }
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String error) {
                Log.d("CP Doctors", "" + error);
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(DCRId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached to whichever adapter mAdapter holds when the fragment resumes.
        mAdapter.setOnItemClickListener(new CPDoctorsListAdapter.MyClickListener() {
            @Override
            public void onItemClick(final int position, final View v) {
                if (!isFromChemistDayVisit) {
                    // Punch-in rules apply only when the privilege is "YES" and the DCR date,
                    // after getDBFormat, equals the current date; chemist visits and other dates
                    // go straight to the visit flow.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")
                            && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                        // An existing open punch shows its own blocking dialog inside the check;
                        // only when none exists is the punch-in confirmation offered.
                        if (!checkPunchTimingValidation()) {
                            //dialog showing punch in time
                            showPunchTimeAlert(position, v);
                        }
                    } else {
                        onBindDoctorVisitDetails(position, v);
                    }
                } else {
                    onBindDoctorVisitDetails(position, v);
                }

            }
        });
    }

    /**
     * Confirmation dialog built with the current time; only the "Punch In" button continues into
     * the visit flow, Cancel just closes it.
     */
    private void showPunchTimeAlert(final int position, final View v) {
        String punchTime = DateHelper.getCurrentDateAndTimeFor12Hrs();
        // The word used for a doctor in the message comes from the DOCTOR_CAPTION_DISPLAY_NAME
        // privilege.
        String message = "Punch-In time for " + mAdapter.getItemAt(position).getCustomer_Name() + " is \n " + punchTime + ".\nYou cannot able to visit other " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s until Punch-out " + mAdapter.getItemAt(position).getCustomer_Name();
        new iOSDialogBuilder(getActivity())
                .setTitle("Punch In").setSubtitle(message).setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Punch In", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        onBindDoctorVisitDetails(position, v);

                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null).build().show();
    }

    /**
     * Returns true, after showing the blocking dialog, when the repository reports a visit for the
     * current DCR that is still open; returns false otherwise.
     */
    private boolean checkPunchTimingValidation() {
        DCRDoctorVisit punchTimeValidation = new DCRDoctorVisitRepository(getActivity()).getPunchTimeValidation(PreferenceUtils.getDCRId(getActivity()));
        if (punchTimeValidation != null) {
            showPunchValidationAlert(punchTimeValidation);
            return true;
        }
        return false;
    }

    /**
     * Tells the user which doctor is still punched in and offers to open DoctorVisitModify to
     * punch out.
     */
    private void showPunchValidationAlert(DCRDoctorVisit punchTimeValidation) {
        // The stored start time is read in the "yyyy-MM-dd HH:mm:ss" pattern before being turned
        // into display form.
        String punchTime = DateHelper.getTimeDisplayFormat(punchTimeValidation.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss");
        String message = "Punch-In time for " + punchTimeValidation.getDoctor_Name() + " is \n " + punchTime + ".\nYou need to Punch-out " + punchTimeValidation.getDoctor_Name() + " for other visits.";
        new iOSDialogBuilder(getActivity())
                .setTitle("Not Allowed to visit").setSubtitle(message).setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Go to Modify", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Intent doctorVisitModifyIntent = new Intent(getActivity(), DoctorVisitModify.class);
                        startActivity(doctorVisitModifyIntent);

                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setSinglePositiveListener("", null).build().show();
    }

    /**
     * Entry point for a confirmed tap; it either opens RCPA entry for the chemist flow or records
     * the selected doctor and starts the location, visit-type and geofence chain.
     */
    private void onBindDoctorVisitDetails(int position, View view) {
        // Chemist mode copies the row into a DCRDoctorVisit and hands it over through preferences
        // rather than through intent extras.
        if (isFromChemistDayVisit) {
            DCRDoctorVisit doctorVisitObj = new DCRDoctorVisit();
            doctorVisitObj.setDoctor_Name(mAdapter.getItemAt(position).getCustomer_Name());
            doctorVisitObj.setMDL_Number(mAdapter.getItemAt(position).getMDL_Number());
            doctorVisitObj.setDoctor_Code(mAdapter.getItemAt(position).getCustomer_Code());
            doctorVisitObj.setSpeciality_Name(mAdapter.getItemAt(position).getSpeciality_Name());
            doctorVisitObj.setCategory_Name(mAdapter.getItemAt(position).getCategory_Name());
            doctorVisitObj.setDoctor_Region_Code(mAdapter.getItemAt(position).getRegion_Code());

            Intent rcpaProductEntryIntent = new Intent(getActivity(),
                    RcpaSalesProducts.class);
            PreferenceUtils.setSelectedChemistRCPADoctorObj(getActivity(), doctorVisitObj);
            rcpaProductEntryIntent.putExtra("Is_From_Field_Chemist_Visit", true);
            rcpaProductEntryIntent.putExtra("base_rcpa", true);
            // Started for a result with CHEMIST_RCPA_DETAILS as the request code.
            startActivityForResult(rcpaProductEntryIntent, CHEMIST_RCPA_DETAILS);

        } else {
            // Clears any location mode left from an earlier visit before a new one starts.
            PreferenceUtils.setLocationMode(getActivity(), null);
            // When the host was opened with KEY_DASHBOARD true, no visit starts; the user is sent
            // to the dashboard.
            if (!getActivity().getIntent().getBooleanExtra("KEY_DASHBOARD", false)) {

                selectedDoctorName = mAdapter.getItemAt(position).getCustomer_Name();
                selectedDoctorCode = mAdapter.getItemAt(position).getCustomer_Code();

                // The region code comes from preferences, not from the row, whereas the row map
                // icon uses the row's region code.
                selectedDoctorRegionCode = PreferenceUtils.getRegionCode(getActivity());

                selectedDoctorSpecialityName = mAdapter.getItemAt(position).getSpeciality_Name();
                if (geoLocationMandatory.equalsIgnoreCase("YES")) {

                    // Runtime permission checks exist from API 23 on; older versions fetch the
                    // location directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        //check permission
                        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            //fetch address details
                            doctorLocationFetch(position);
                        } else {

                            // Asks for fine location with request code 1003; the visit does not
                            // continue from this tap.
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1003);

                        }
                    } else {
                        doctorLocationFetch(position);
                    }


                } else {
                    // Without mandatory geo-location the visit type is still asked for, but no
                    // geofence check runs.
                    showVisitCallType(position, null, false);
                }
            } else {
                // Dashboard-launched hosts do not support starting a visit from here.
                Toast.makeText(getActivity(), "Work under progress", Toast.LENGTH_LONG).show();
                Intent startMainActivity = new Intent(getActivity(), DashboardActivity.class);
                startActivity(startMainActivity);
            }
        }
    }

    /**
     * Opens the visit detail screen for the doctor at the given position, with no geofence check.
     */
    private void goToNextPage(int position) {
        Intent goToAddDoctorVisitDetailsListActivity;
        // Reminder mode opens the reminder detail screen; both targets receive the same extras.
        if (isFromRemainder) {
            goToAddDoctorVisitDetailsListActivity = new Intent(getActivity(), AddRemainderDetailActivity.class);
        } else {
            goToAddDoctorVisitDetailsListActivity = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);
        }
        // The selected doctor is also kept in preferences so the next screen can read the full
        // object.
        PreferenceUtils.setSelectedCPDoctorObj(getActivity(), mAdapter.getItemAt(position));
        Log.e("doctor----- obj", PreferenceUtils.getSelectedCPDoctorObj(getActivity()));
        goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
        goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_ID", mAdapter.getItemAt(position).getCustomer_Code());
        goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_MDL", mAdapter.getItemAt(position).getMDL_Number());
        goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_SPECIALIST", mAdapter.getItemAt(position).getSpeciality_Name());
        goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_CORE", mAdapter.getItemAt(position).getCategory_Name());
        goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_STREET", mAdapter.getItemAt(position).getLocal_Area());
        goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_AREA", mAdapter.getItemAt(position).getRegion_Name());
        // Punch extras (start time, zones, offset and status 1) are added only under the same
        // privilege and today's-date rule used on tap.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")
                && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {

            goToAddDoctorVisitDetailsListActivity.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
            goToAddDoctorVisitDetailsListActivity.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
            goToAddDoctorVisitDetailsListActivity.putExtra("PunchStatus", 1);
            goToAddDoctorVisitDetailsListActivity.putExtra("PunchOffSet", DateHelper.getOffSet());
            goToAddDoctorVisitDetailsListActivity.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));

        }
        // Carries whatever address id is currently stored, 0 unless a geofence step has set one.
        goToAddDoctorVisitDetailsListActivity.putExtra("selected_address_id", selectedCustomerAddressID);
        // The host activity is finished before the next screen starts, so going back does not
        // return to this list.
        getActivity().finish();
        startActivity(goToAddDoctorVisitDetailsListActivity);
    }

    /**
     * Loads the CP doctors for cpCode and sets flags on doctors already chosen and on doctors
     * already recorded for the DCR. The loops after the query work on whatever the callback
     * stored, so they rely on it having run by the time the query call returns.
     */
    private void initializeCPDoctorData() {
        // Null when the host intent carries no "selectedDoctorList" extra, in which case the first
        // flagging loop is skipped.
        selectedDoctor = (ArrayList<DCRDoctorVisit>) getActivity().getIntent().getSerializableExtra("selectedDoctorList");
        cpDoctorsList = new ArrayList<>();
        CampaignPlannerRepository cpRepository = new CampaignPlannerRepository(getActivity());
        cpRepository.SetGetCPDoctorsCB(new CampaignPlannerRepository.GetCPDoctorsCB() {
            @Override
            public void GetCPDoctorsSuccessCB(List<CPDoctors> cpDoctors) {
                // An empty or null result shows the empty view and leaves cpDoctorsList as the
                // fresh empty list.
                if (cpDoctors != null && cpDoctors.size() > 0) {

                    Log.d("CPDoctorsList Size", "" + cpDoctors.size());
                    cpDoctorsList = new ArrayList<>();
                    cpDoctorsList = cpDoctors;
                    emptyList.setVisibility(View.GONE);
                } else
                    emptyList.setVisibility(View.VISIBLE);
            }

            @Override
            public void GetCPDoctorsFailureCB(String error) {
                Log.d("CPDoctors Error:", error);
            }
        });
        // The second argument is passed straight through to the repository query.
        cpRepository.GetCPDoctorsListGroupByHospitalName(cpCode, "CUSTOMER_NAME");
        // Matching is by doctor code, ignoring case; selected entries without a code are skipped.
        if (selectedDoctor != null && selectedDoctor.size() > 0) {
            for (DCRDoctorVisit selectedDoc : selectedDoctor) {
                for (CPDoctors cpDoc : cpDoctorsList) {
                    if (selectedDoc.getDoctor_Code() != null && selectedDoc.getDoctor_Code().equalsIgnoreCase(cpDoc.getCustomer_Code())) {
                        cpDoc.setFlag(true);
                    }
                }
            }
        }
        // Reminder mode flags doctors that already have a DCR doctor visit, normal mode flags
        // doctors that already have a reminder; either way a returned id above 0 counts as
        // present.
        if (isFromRemainder) {
            DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(getActivity());
            for (CPDoctors cpDoctors : cpDoctorsList) {
                if (dcrDoctorVisitRepository.getVisitIdWithDoctorCodeAndDCRId(PreferenceUtils.getDCRId(getActivity()), cpDoctors.getCustomer_Code()) > 0)
                    cpDoctors.setFlag(true);
            }
        } else {
            RemainderRepository remainderRepository = new RemainderRepository(getActivity());
            for (CPDoctors cpDoctors : cpDoctorsList) {
                if (remainderRepository.getVisitIdWithDoctorCodeAndDCRId(PreferenceUtils.getDCRId(getActivity()), cpDoctors.getCustomer_Code()) > 0)
                    cpDoctors.setFlag(true);
            }
        }

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters the CP doctors by name as the search text changes
        if (!TextUtils.isEmpty(newText)) {
            // Lower-casing both sides makes the match case-insensitive and by substring, e.g.
            // typing "AN" keeps every doctor whose name contains "an" anywhere; doctors with an
            // empty name never match.
            String text = newText.toLowerCase();
            List<CPDoctors> filteredList = new ArrayList<CPDoctors>();
            for (CPDoctors data : cpDoctorsList) {
                if (!TextUtils.isEmpty(data.getCustomer_Name()) && data.getCustomer_Name().toLowerCase().contains(text))
                    filteredList.add(data);
            }
            // A new adapter is created per keystroke rather than updating the current one.
            mAdapter = new CPDoctorsListAdapter(filteredList, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            // The empty-state text shows only when the filter leaves no rows.
            if (filteredList.size() == 0)
                noSearchResult.setVisibility(View.VISIBLE);
            else
                noSearchResult.setVisibility(View.GONE);
        } else {
            // Cleared text restores the full list.
            mAdapter = new CPDoctorsListAdapter(cpDoctorsList, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // After clearing, the map button follows only whether the list is empty, not the
            // geo-location privilege.
            if (cpDoctorsList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
                btn_map.setVisibility(View.GONE);
            } else {
                noSearchResult.setVisibility(View.GONE);
                btn_map.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_activity, menu);
        mMenu = menu;
        doctorsListActivity = (DoctorsListActivity) getActivity();
        MenuItem search = mMenu.findItem(R.id.search);

        // Hidden first so an empty list never offers search.
        search.setVisible(false);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);

        searchView.clearFocus();
        // Integer.MAX_VALUE lets the expanded search field take the whole toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);

        if (search != null) {

            if (cpDoctorsList != null && cpDoctorsList.size() > 0) {

                search.setVisible(true);
                new CPDoctorsListAdapter(cpDoctorsList);

            }
            MenuItemCompat.setOnActionExpandListener(search,
                    new MenuItemCompat.OnActionExpandListener() {
                        @Override
                        public boolean onMenuItemActionCollapse(MenuItem item) {
                            new CPDoctorsListAdapter(cpDoctorsList);
                            return true; // Return true to collapse action view
                        }

                        @Override
                        public boolean onMenuItemActionExpand(MenuItem item) {
                            return true; // Return true to expand action view
                        }
                    });
        }
    }

    /**
     * Requests the device location for the selected doctor; on success it stores the coordinates
     * and continues to the doctor's address lookup, so the visit continues only from the callback.
     */
    private void doctorLocationFetch(final int position) {
        GeoLocationUtils geo = new GeoLocationUtils(getActivity());
        geo.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocation) {
                // A null location stops the chain silently.
                if (geoLocation != null) {
                    geoLocationModel = geoLocation;
                    customerLatitude = geoLocationModel.getLatitude();
                    customerLongitude = geoLocationModel.getLongitude();
                    getCustomerLatLongDetails(position);
                }

            }

            @Override
            public void geoLocationDetailsFailureCB(String error) {
                // Only the "Permission Error" failure tells the user; other failures end the tap
                // with no message.
                if (error.equalsIgnoreCase("Permission Error")) {
                    Toast.makeText(getActivity(), "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The request is described with the selected doctor fields filled on tap, marked as a
        // doctor for the DCR doctor visit screen.
        Customer customerDetailObj = new Customer();

        customerDetailObj.setRegion_Code(selectedDoctorRegionCode);
        customerDetailObj.setCustomer_Code(selectedDoctorCode);
        customerDetailObj.setCustomer_Name(selectedDoctorName);
        customerDetailObj.setSpeciality_Name(selectedDoctorSpecialityName);
        customerDetailObj.setCustomer_Entity_Type("DOCTOR");
        customerDetailObj.setScreen_Type("DCR_DOCTOR_VISIT");
        // Uses the DCR date from preferences after the same getDBFormat conversion as the punch
        // checks.
        customerDetailObj.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy"));
        geo.getDeviceLatLongDetails(getActivity(), true, true, true, true, customerDetailObj, true);
    }

    /**
     * Loads the tapped doctor's stored addresses into doctorLocationAddressModels, which the
     * geofence computation later reads, then asks for the visit type with the geofence check on.
     */
    private void getCustomerLatLongDetails(final int position) {

        String customerCode = mAdapter.getItemAt(position).getCustomer_Code();

        // Region again comes from preferences, matching the code used when the selection was
        // recorded.
        String region_Code = PreferenceUtils.getRegionCode(getActivity());
        doctorLocationAddressModels = new DoctorAddressLocationRepository(getActivity()).getCustomerAddressDataFromCustomerCode(customerCode, region_Code);
        showVisitCallType(position, doctorLocationAddressModels, true);

    }


    /**
     * When SHOW_CALL_TYPE contains "VIRTUAL VISIT", asks the user for a visit type, stores its id
     * and name in preferences, and routes a virtual visit past the geofence; otherwise it goes
     * straight on to the geofence check or the next page.
     */
    private void showVisitCallType(final int position, final List<DoctorLocationAddressModel> doctorLocationAddressModels, final boolean checkGeoFencingCalculation) {

        String SHOWCALLTYPE = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name());

        // The contains test is case-sensitive, so only the exact upper-case text enables the
        // dialog; without it the stored visit type is left as it was.
        if (!TextUtils.isEmpty(SHOWCALLTYPE) && SHOWCALLTYPE.contains("VIRTUAL VISIT")) {
            // Reset first, so a label outside the three known ones leaves id 0 and an empty name.
            PreferenceUtils.setVisitTypeId(getActivity(), 0);
            PreferenceUtils.setVisitTypeName(getActivity(), "");
            List<String> list = new ArrayList<>();
            // E.g. "VIRTUAL VISIT, ON-PREMISE VISIT" gives the two trimmed labels shown as
            // choices.
            String[] arrOfStr = SHOWCALLTYPE.trim().split(",");
            for (String visitType : arrOfStr)
                list.add(visitType.trim());
            final String[] convertedVisitTypeList = new String[list.size()];


            arrOfStr = SHOWCALLTYPE.trim().split(",");
            int f = 0;
            for (String visitType : arrOfStr) {
                convertedVisitTypeList[f] = visitType.trim();
                f++;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Select Visit type");

            // No item is preselected (-1); the choice acts as soon as it is tapped, with no
            // confirm button.
            builder.setSingleChoiceItems(convertedVisitTypeList, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Labels are compared ignoring case against the three known visit types.
                    if (convertedVisitTypeList[item].equalsIgnoreCase("VIRTUAL VISIT")) {
                        PreferenceUtils.setVisitTypeId(getActivity(), Constants.VIRTUAL_VISIT);
                        PreferenceUtils.setVisitTypeName(getActivity(), "VIRTUAL VISIT");
                    } else if (convertedVisitTypeList[item].equalsIgnoreCase("SITE VISIT DOCTOR NOT MET")) {
                        PreferenceUtils.setVisitTypeId(getActivity(), Constants.SITE_VISIT_DOCTOR_NOT_MET);
                        PreferenceUtils.setVisitTypeName(getActivity(), "SITE VISIT DOCTOR NOT MET");
                    } else if (convertedVisitTypeList[item].equalsIgnoreCase("ON-PREMISE VISIT")) {
                        PreferenceUtils.setVisitTypeId(getActivity(), Constants.ON_PROMISE_VISIT);
                        PreferenceUtils.setVisitTypeName(getActivity(), "ON-PREMISE VISIT");
                    }
                    // A virtual visit still reports the device position but skips the address
                    // distance check.
                    if (checkGeoFencingCalculation) {
                        if (convertedVisitTypeList[item].equalsIgnoreCase("VIRTUAL VISIT")) {
                            continueWithoutGeoFencingCalculation(position);
                        } else {
                            geoFencingCalculation(position, doctorLocationAddressModels);

                        }
                    } else {
                        goToNextPage(position);
                    }
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Without the visit-type dialog the geofence flag alone decides.
            if (checkGeoFencingCalculation) {
                geoFencingCalculation(position, doctorLocationAddressModels);
            } else {
                goToNextPage(position);
            }
        }
    }

    /**
     * Reports the device position with no address for a virtual visit and, on success, opens the
     * visit detail screen with the same extras as goToNextPage.
     */
    private void continueWithoutGeoFencingCalculation(final int position) {
        // No doctor address is used, so the id passed on is 0.
        selectedCustomerAddressID = 0;
        GeoFencingUtils geoFencingUtils = new GeoFencingUtils(getActivity());
        geoFencingUtils.setCustomerLatLongDetailsCB(new GeoFencingUtils.CustomerLatLongDetailsCB() {
            @Override
            public void customerLatLongDetailsSuccessCB(LatLongModel latLongModel) {
                if (latLongModel != null) {
                    LatLongModel geoFencingModel = new LatLongModel();
                    geoFencingModel.setRemarks(latLongModel.getRemarks());
                    geoFencingModel.setLatitude(latLongModel.getLatitude());
                    geoFencingModel.setLongitude(latLongModel.getLongitude());
                    Intent goToAddDoctorVisitDetailsListActivity;
                    if (isFromRemainder) {
                        goToAddDoctorVisitDetailsListActivity = new Intent(getActivity(), AddRemainderDetailActivity.class);
                    } else {
                        goToAddDoctorVisitDetailsListActivity = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);
                    }
                    PreferenceUtils.setSelectedCPDoctorObj(getActivity(), mAdapter.getItemAt(position));
                    Log.e("doctor----- obj", PreferenceUtils.getSelectedCPDoctorObj(getActivity()));
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_ID", mAdapter.getItemAt(position).getCustomer_Code());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_MDL", mAdapter.getItemAt(position).getMDL_Number());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_SPECIALIST", mAdapter.getItemAt(position).getSpeciality_Name());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_CORE", mAdapter.getItemAt(position).getCategory_Name());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_STREET", mAdapter.getItemAt(position).getLocal_Area());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_AREA", mAdapter.getItemAt(position).getRegion_Name());
                    // Unlike the tap check, these punch extras depend only on the privilege, not
                    // on the DCR date being today.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                        goToAddDoctorVisitDetailsListActivity.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                        goToAddDoctorVisitDetailsListActivity.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                        goToAddDoctorVisitDetailsListActivity.putExtra("PunchStatus", 1);
                        goToAddDoctorVisitDetailsListActivity.putExtra("PunchOffSet", DateHelper.getOffSet());
                        goToAddDoctorVisitDetailsListActivity.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));

                    }
                    goToAddDoctorVisitDetailsListActivity.putExtra("selected_address_id", selectedCustomerAddressID);
                    getActivity().finish();
                    startActivity(goToAddDoctorVisitDetailsListActivity);

                }
            }

            @Override
            public void customerLatLongDetailsFailureCB(String error) {

            }
        });
        // Navigation happens only in the success callback; a failure leaves the user on the list.
        geoFencingUtils.statusUpdate(0, "", customerLatitude, customerLongitude);
    }

    /**
     * With one address the distance check runs at once; with several the user first picks one in a
     * dialog; with no data an "Empty Data" message is shown.
     */
    private void geoFencingCalculation(int position, List<DoctorLocationAddressModel> doctorLocationAddressModels) {
        if (doctorLocationAddressModels != null && doctorLocationAddressModels.size() > 0) {

            // Only the first address model's entries are counted.
            if (doctorLocationAddressModels.get(0).getLstAddressdetails().size() > 1) {

                multipleDoctorAddressAlertDialog(selectedDoctorName, position, doctorLocationAddressModels);
                dataPosition = position;

            } else {
                //set customer lat long model and calculate distance between customer and doctor lat long
                geoFencingCustomerAndDoctorLatLongDifference(position, doctorLocationAddressModels, false);
            }

        } else {
            // Reached when the address lookup returned null or nothing.
            Toast.makeText(getActivity(), "Empty Data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Collects candidate doctor coordinates and asks GeoFencingUtils to compare them with the
     * device position; on success it opens the visit detail screen.
     */
    public void geoFencingCustomerAndDoctorLatLongDifference(final int position, List<DoctorLocationAddressModel> doctorLocationAddressModels, boolean multipleLocationEnable) {
        this.multipleLocationEnable = multipleLocationEnable;
        // Rebuilt every call, so candidates from an earlier tap never carry over.
        latLongModelList = new ArrayList<>();
        // The parameter only sets how often the outer loop runs; the coordinates come from the
        // field doctorLocationAddressModels, first model only.
        for (int j = 0; j < doctorLocationAddressModels.size(); j++) {
            for (int i = 0; i < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); i++) {
                if (this.multipleLocationEnable) {

                    // In multiple-address mode only the entry whose isSelected is set is used; the
                    // dialog's Done handler checks exactly one is selected before calling here.
                    if (this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).isSelected()) {
                        double latitude = Double.parseDouble(this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude());
                        double longitude = Double.parseDouble(this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLongitude());
                        selectedCustomerAddressID = this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getAddress_Id();
                        latLongModelList.add(new LatLongModel(latitude, longitude));
                        // When no device fix was obtained, the first candidate with both
                        // coordinates non-zero becomes the position passed as the device position.
                        if (customerLatitude == 0.0 && customerLongitude == 0.0 && (latitude != 0.0 && longitude != 0.0)) {
                            customerLatitude = latitude;
                            customerLongitude = longitude;
                        }

                    }

                } else {
                    // In single-address mode every entry is used; the id passed on ends up as that
                    // of the last entry processed.
                    double latitude = GeoFencingUtils.parseCoordinate(this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude());
                    double longitude = GeoFencingUtils.parseCoordinate(this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLongitude());
                    selectedCustomerAddressID = this.doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getAddress_Id();
                    latLongModelList.add(new LatLongModel(latitude, longitude));
                    if (customerLatitude == 0.0 && customerLongitude == 0.0 && (latitude != 0.0 && longitude != 0.0)) {
                        customerLatitude = latitude;
                        customerLongitude = longitude;
                    }
                }

            }
        }
        // A new GeoFencingUtils per call, so the callback set here is the only one it reports to.
        GeoFencingUtils geoFencingUtils = new GeoFencingUtils(getActivity());
        geoFencingUtils.setCustomerLatLongDetailsCB(new GeoFencingUtils.CustomerLatLongDetailsCB() {
            @Override
            public void customerLatLongDetailsSuccessCB(LatLongModel latLongModel) {
                if (latLongModel != null) {
                    LatLongModel geoFencingModel = new LatLongModel();
                    geoFencingModel.setRemarks(latLongModel.getRemarks());
                    geoFencingModel.setLatitude(latLongModel.getLatitude());
                    geoFencingModel.setLongitude(latLongModel.getLongitude());
                    Intent goToAddDoctorVisitDetailsListActivity;
                    if (isFromRemainder) {
                        goToAddDoctorVisitDetailsListActivity = new Intent(getActivity(), AddRemainderDetailActivity.class);
                    } else {
                        goToAddDoctorVisitDetailsListActivity = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);
                    }
                    PreferenceUtils.setSelectedCPDoctorObj(getActivity(), mAdapter.getItemAt(position));
                    Log.e("doctor----- obj", PreferenceUtils.getSelectedCPDoctorObj(getActivity()));
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_ID", mAdapter.getItemAt(position).getCustomer_Code());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_MDL", mAdapter.getItemAt(position).getMDL_Number());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_SPECIALIST", mAdapter.getItemAt(position).getSpeciality_Name());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_CORE", mAdapter.getItemAt(position).getCategory_Name());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_STREET", mAdapter.getItemAt(position).getLocal_Area());
                    goToAddDoctorVisitDetailsListActivity.putExtra("DOCTOR_AREA", mAdapter.getItemAt(position).getRegion_Name());

                    // Here punch extras follow the same privilege and today's-date rule as
                    // goToNextPage.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")
                            && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                        goToAddDoctorVisitDetailsListActivity.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                        goToAddDoctorVisitDetailsListActivity.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                        goToAddDoctorVisitDetailsListActivity.putExtra("PunchStatus", 1);
                        goToAddDoctorVisitDetailsListActivity.putExtra("PunchOffSet", DateHelper.getOffSet());
                        goToAddDoctorVisitDetailsListActivity.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));

                    }
                    goToAddDoctorVisitDetailsListActivity.putExtra("selected_address_id", selectedCustomerAddressID);
                    getActivity().finish();
                    startActivity(goToAddDoctorVisitDetailsListActivity);

                }
            }

            @Override
            public void customerLatLongDetailsFailureCB(String error) {

            }
        });
        // The label, chosen address id, selected doctor fields, device position and candidates all
        // go into the distance check.
        geoFencingUtils.latLongDifference("DCR Doctor Visit", selectedCustomerAddressID, selectedDoctorName, selectedDoctorCode, selectedDoctorRegionCode, customerLatitude, customerLongitude, latLongModelList);
    }

    /**
     * Lets the user choose one of several stored addresses; Done accepts exactly one selection and
     * then runs the distance check in multiple-address mode.
     */
    private void multipleDoctorAddressAlertDialog(String doctorName, final int position, final List<DoctorLocationAddressModel> lstAddressdetails) {
        List<String> addressItems = new ArrayList<>();

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.multiple_doctor_address_activity, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);
        final Context finalContext = dialogView.getContext();
        EmptyRecyclerView addressRecyclerView = (EmptyRecyclerView) dialogView.findViewById(R.id.doctor_address_recycler_view);
        TextView address_content = (TextView) dialogView.findViewById(R.id.address_content);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(finalContext));
        Toolbar toolbar = (Toolbar) dialogView.findViewById(R.id.complaint_toolbar);
        Button buttonSubmit = (Button) dialogView.findViewById(R.id.done);
        final MessageDialog messageDialog = new MessageDialog(finalContext);
        // The adapter gets the same address models later passed on, so selections made in the list
        // are read from those objects.
        final DoctorAddressListAdapter doctorAddressListAdapter = new DoctorAddressListAdapter(finalContext, lstAddressdetails);

        addressRecyclerView.setAdapter(doctorAddressListAdapter);
        // Shown before its title and text are filled; the views are already inflated, so they
        // update on screen.
        final AlertDialog mAlertDialog = dialogBuilder.create();
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
        toolbar.setTitle(doctorName);
        String actualText = "We have found the below addresses for this " + doctorName + ". Please tap on the address, if you are at any of the below addresses.";
        address_content.setText(actualText);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts marked entries in the first address model; zero and more than one are
                // rejected with a message and keep the dialog open.
                int selectedCount = 0;
                for (int i = 0; i < lstAddressdetails.get(0).getLstAddressdetails().size(); i++) {
                    if (lstAddressdetails.get(0).getLstAddressdetails().get(i).isSelected()) {
                        selectedCount++;
                    }
                }
                if (selectedCount > 0) {
                    if (selectedCount > 1) {
                        Toast.makeText(finalContext, "Select only one Address to update.", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is dismissed only after the computation has been started.
                        geoFencingCustomerAndDoctorLatLongDifference(position, lstAddressdetails, true);
                        if (mAlertDialog != null) {
                            mAlertDialog.dismiss();

                        }
                    }

                } else {
                    Toast.makeText(finalContext, "Select Any One of the Address", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Requests the device location and, on success, builds map markers with the device first and
     * then the listed doctors' addresses. A failed request ends silently.
     */
    public void showMapps() {
        // Clearing first keeps markers from an earlier press out of the new map.
        list_array.clear();
        GeoLocationUtils geo = new GeoLocationUtils(getActivity());
        geo.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocation) {
                if (geoLocation != null) {
                    geoLocationModel = new GeoLocationModel();
                    geoLocationModel = geoLocation;
                    customerLatitude = geoLocationModel.getLatitude();
                    customerLongitude = geoLocationModel.getLongitude();
                    // The device marker has empty code, name and address fields.
                    list_array.add(new FencingModel(String.valueOf(customerLatitude), String.valueOf(customerLongitude), "", "", ""));
                    continueToShowMap();

                }

            }

            @Override
            public void geoLocationDetailsFailureCB(String error) {

            }
        });

        // Uses the selected doctor fields, which stay empty strings until a row has been tapped.
        Customer customerDetailObj = new Customer();

        customerDetailObj.setRegion_Code(selectedDoctorRegionCode);
        customerDetailObj.setCustomer_Code(selectedDoctorCode);
        customerDetailObj.setCustomer_Name(selectedDoctorName);
        customerDetailObj.setSpeciality_Name(selectedDoctorSpecialityName);
        customerDetailObj.setCustomer_Entity_Type("DOCTOR");
        customerDetailObj.setScreen_Type("DCR_DOCTOR_VISIT");
        geo.getDeviceLatLongDetails(getActivity(), true, true, true, true, customerDetailObj, true);
    }

    /**
     * Adds a marker for each located address of each doctor in the adapter, which is the filtered
     * list when a search is active, then opens the map only when a device position is known.
     */
    public void continueToShowMap() {

        if ((mAdapter.getItemCount()) > 0) {


            // Each doctor's lookup overwrites the field doctorLocationAddressModels.
            for (CPDoctors listNearby : mAdapter.getListItemAt()) {


                // These locals shadow the fields of the same name, so the tapped-doctor fields
                // stay unchanged.
                String selectedDoctorCode = listNearby.getCustomer_Code();
                String selectedDoctorRegionCode = listNearby.getRegion_Code();

                doctorLocationAddressModels = new DoctorAddressLocationRepository(getActivity()).getCustomerAddressDataFromCustomerCode(selectedDoctorCode, selectedDoctorRegionCode);


                // Indexes the first model without a size check, so the repository must return at
                // least one model per doctor; the located-address test is the same as for the row
                // map icon.
                for (int i = 0; i < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); i++) {
                    if (!doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("0.0") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("NOT_FOUND") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                        String address_content = doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getAddress1() + "," + doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getAddress2() + ":" + doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getCity() + "," + doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getState() + "," + doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getPin_Code();

                        address_content = address_content.replace("null", "");
                        list_array.add(new FencingModel(doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude(), doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLongitude(), selectedDoctorCode, listNearby.getCustomer_Name(), address_content));
                    }
                }

            }
            // A zero latitude or longitude counts as no fix, and then no map is opened.
            if ((customerLatitude != 0.0) && (customerLongitude != 0.0)) {

                Intent goToMap = new Intent(getActivity(), GeoFencingActivity.class);
                goToMap.putExtra("value", list_array);
                startActivity(goToMap);
            } else {

                Toast.makeText(getActivity(), "Current location not detected ", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Attaches to each doctor the phone numbers of its stored addresses; called in onCreateView
     * after the list is loaded and before the adapter is built. Each lookup overwrites
     * doctorLocationAddressModels.
     */
    public void gettingdrLocationbasedMobileNumberForSearch() {


        for (int i = 0; i < cpDoctorsList.size(); i++) {
            String customerCode = cpDoctorsList.get(i).getCustomer_Code();
            String region_Code = cpDoctorsList.get(i).getRegion_Code();
            doctorLocationAddressModels = new DoctorAddressLocationRepository(getActivity()).getCustomerAddressDataFromCustomerCode(customerCode, region_Code);
            String phoneNumber = "";
            // Only the first address model is read, and it must exist for every doctor.
            for (int j = 0; j < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); j++) {

                if (!TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getPhone_Number())) {

                    // Numbers are joined with no separator, e.g. "111" and "222" give "111222";
                    // empty numbers are skipped.
                    phoneNumber = phoneNumber + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getPhone_Number();

                }
            }
            // A doctor with no numbers gets an empty string.
            cpDoctorsList.get(i).setMobileNum(phoneNumber);

        }
    }

}
