/*
 * Shows the doctors tied to the current DCR's SFC route as a searchable list, and turns a tap on a
 * doctor into the next visit screen. onCreateView reads privileges, loads the DCR header, then the
 * SFC doctor list, then each doctor's phone numbers, before binding the adapter. A tap passes
 * through punch-in checks, then an optional visit-type dialog and, when geo-location is mandatory,
 * a device-location fetch and a geo-fencing comparison; only after these is the detail activity
 * started and this activity finished. The chosen doctor, device coordinates and chosen address id
 * are kept in fields that these steps fill and read in turn, and the search filter swaps mAdapter,
 * so item positions always refer to the list shown.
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
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoFencingUtils;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class SFCTaggedDoctorFragment extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Working list of route doctors, replaced by the SFC repository callback and by the grouping
     * pass; searching filters from it and the map button reads it.
     */
    private List<SFCDoctors> sfcDoctorsList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * Doctors already picked on the calling screen, read from the "selectedDoctorList" intent
     * extra; matching codes get their flag set in initializeCPDoctorData.
     */
    ArrayList<DCRDoctorVisit> selectedDoctor;
    View emptyList;
    Menu mMenu;

    SFCDoctorsListAdapter mAdapter;
    public SearchView Search;
    String cpCode;
    int DCRId;
    PrivilegeUtil privilegeUtil;
    /**
     * Request code passed to startActivityForResult when the RCPA screen opens for a chemist-visit
     * pick.
     */
    int CHEMIST_RCPA_DETAILS = 4;
    DoctorsListActivity doctorsListActivity;
    boolean multipleLocationEnable = false;

    /**
     * True when the "Is_From_Field_Chemist_Visit" argument is set; a tap then opens
     * RcpaSalesProducts and skips punch, visit-type and geo-fencing steps.
     */
    boolean isFromChemistDayVisit;
    TextView noSearchResult;
    /**
     * Value of the RIGID_DOCTOR_ENTRY privilege, defaulted to "YES" when the privilege returns
     * null.
     */
    String FlexiDoctorPriValue;
    /**
     * The selectedDoctor* fields are set on a tap in onBindDoctorVisitDetails and are read later
     * by doctorLocationFetch, the map flow and the lat/long difference call, so they must be
     * filled before those run.
     */
    String selectedDoctorName = "";
    String selectedDoctorCode = "";
    String selectedDoctorRegionCode = "";

    String selectedDoctorSpecialityName = "";
    /**
     * Device coordinates from the last location fetch; when still 0 and 0, the geo-fencing step
     * copies the first non-zero doctor address into them instead.
     */
    double customerLatitude = 0.0, customerLongitude = 0.0;
    GeoFencingUtils geoFencingUtils;

    Button btn_map;
    /**
     * Address lists from the location repository, overwritten by several methods;
     * geoFencingCustomerAndDoctorLatLongDifference reads the copy that getCustomerLatLongDetails
     * stores.
     */
    List<DoctorLocationAddressModel> doctorLocationAddressModels = new ArrayList<>();
    /**
     * dataPosition holds the tapped row while the multiple-address dialog is open;
     * selectedCustomerAddressID holds the address id sent on as "selected_address_id", reset to 0
     * for virtual visits.
     */
    int dataPosition = 0, CPId, selectedCustomerAddressID = 0;
    ArrayList<LatLongModel> latLongModelList;
    /**
     * Privilege text compared case-insensitively with "YES"; it controls the map button and
     * whether a tap needs a location fetch.
     */
    private String geoLocationMandatory = "";
    /**
     * Parsed with Double.parseDouble from the deviation-limit privilege in onCreateView, which
     * throws if that privilege is not numeric text.
     */
    double geoDeviation = 0.0;
    GeoLocationModel geoLocationModel;
    /**
     * Points sent to GeoFencingActivity from the map button: the device position first, then every
     * doctor address with usable coordinates.
     */
    ArrayList<FencingModel> list_array = new ArrayList<>();
    /**
     * Read from preferences; when true the next screen is AddRemainderDetailActivity and doctors
     * already holding a DCR visit are flagged.
     */
    boolean isFromRemainder = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Asks for onCreateOptionsMenu so the search item gets installed.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

        if (doctorsListActivity != null) {
            doctorsListActivity = (DoctorsListActivity) getActivity();
        }
        // DCRId keys the header lookup, the SFC distance-fare-code lookup and the punch check, so
        // it is read before any view work.
        DCRId = PreferenceUtils.getDCRId(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // The chemist-visit argument and privileges are read before the list loads because later
        // steps branch on them.
        View root = inflater.inflate(R.layout.cp_fragment, container, false);
        emptyList = root.findViewById(R.id.cp_empty_list);
        Bundle fromExtras = getArguments();

        if (fromExtras != null) {
            isFromChemistDayVisit = fromExtras.getBoolean("Is_From_Field_Chemist_Visit");
        }
        getSFCPrivilegeValues();
        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) root.findViewById(R.id.fastscroller);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        noSearchResult = (TextView) root.findViewById(R.id.empty_state);
        btn_map = (Button) root.findViewById(R.id.btn_map);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        // Both privileges are read here before the list is loaded; geoLocationMandatory is read
        // again after getSFCPrivilegeValues set it, so the two reads give the same field.
        geoDeviation = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
        geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // use a linear layout manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false) {
            // Re-decides fast-scroller visibility after each layout pass, from which rows ended up
            // on screen.
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);


                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // Only a layout that starts at row 0 is measured; -1 means nothing is laid out, so
                // the scroller is hidden.
                if (firstVisibleItemPosition != 0) {
                    // this avoids trying to handle un-needed calls
                    if (firstVisibleItemPosition == -1)
                        //not initialized, or no items shown, so hide fast-scroller
                        fastScroller.setVisibility(View.GONE);

                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // Example: rows 0 to 9 visible gives itemsShown 10; with 10 items the scroller
                // hides, with 25 it shows.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                //if there aren't enough child views to scroll, then don't show the scrollbar
                if (mAdapter.getItemCount() <= itemsShown) {
                    fastScroller.setVisibility(View.GONE);
                } else {
                    fastScroller.setVisibility(View.VISIBLE);
                }


            }
        });

        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);


        // Read before the list loads because initializeCPDoctorData picks which repository flags
        // visited doctors from this value.
        isFromRemainder = PreferenceUtils.getRemainderCall(getActivity());

        // Header lookup fills cpCode and then the doctor list; the phone pass and the adapter
        // below use sfcDoctorsList as it stands once this call returns.
        getDCRHeaderDetails();
        gettingdrLocationbasedMobileNumberForSearch();

        // Hides the map button for an empty list, but the geo-mandatory check just below sets
        // visibility again and has the final say.
        if (sfcDoctorsList.size() == 0) {
            btn_map.setVisibility(View.GONE);
        }
        mAdapter = new SFCDoctorsListAdapter(sfcDoctorsList, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        if (geoLocationMandatory.equalsIgnoreCase("YES")) {
            btn_map.setVisibility(View.VISIBLE);
        } else {
            btn_map.setVisibility(View.GONE);
        }

        // Per-row map action: collects the doctor's addresses that have usable coordinates and
        // opens them on the geo-fencing map.
        SFCDoctorsListAdapter.bindListenerForViewMap(new MasterFragment.viewMapInterface() {
            @Override
            public void checkForLatLng(String groupHeadName, String groupHeadId, int position) {
                SFCDoctors sfcDoctors = new SFCDoctors();
                sfcDoctors = mAdapter.getItemAt(position);
                FencingModel returnedAddress;
                List<DoctorLocationAddressModel> lstCustomerAddress = new ArrayList<>();
                ArrayList<FencingModel> AddressModelList = new ArrayList<>();
                DoctorAddressLocationRepository addressLocationRepository = new DoctorAddressLocationRepository(getActivity());
                lstCustomerAddress.clear();
                // Addresses come from the first DoctorLocationAddressModel only; the loop
                // condition also guards against an empty result.
                lstCustomerAddress = addressLocationRepository.getCustomerAddressDataFromCustomerCode(sfcDoctors.getCustomer_Code(), sfcDoctors.getRegion_Code());
                boolean isLatLongPresentForDoctor = false;
                for (int i = 0; lstCustomerAddress.size() > 0 && i < lstCustomerAddress.get(0).getLstAddressdetails().size(); i++) {


                    // An address counts only when its latitude is not "0.0" or "NOT_FOUND" and its
                    // longitude is not "NOT_FOUND"; other addresses are skipped.
                    if (!lstCustomerAddress.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("0.0") && !lstCustomerAddress.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("NOT_FOUND") && !lstCustomerAddress.get(0).getLstAddressdetails().get(i).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                        // Joins the address parts and strips the text "null": Address1 "12 Main",
                        // Address2 null, City "Pune" gives "12 Main,:Pune,...".
                        String doctorAddress = (lstCustomerAddress.get(0).getLstAddressdetails().get(i).getAddress1() + "," + lstCustomerAddress.get(0).getLstAddressdetails().get(i).getAddress2() + ":" + lstCustomerAddress.get(0).getLstAddressdetails().get(i).getCity() + "," + lstCustomerAddress.get(0).getLstAddressdetails().get(i).getState() + "," + lstCustomerAddress.get(0).getLstAddressdetails().get(i).getPin_Code()).replace("null", "");

                        returnedAddress = new FencingModel(lstCustomerAddress.get(0).getLstAddressdetails().get(i).getLatitude(), lstCustomerAddress.get(0).getLstAddressdetails().get(i).getLongitude(), sfcDoctors.getCustomer_Code(), sfcDoctors.getCustomer_Name(), doctorAddress);
                        AddressModelList.add(returnedAddress);
                        isLatLongPresentForDoctor = true;
                    }

                }
                if (isLatLongPresentForDoctor) {
                    Intent geoFencingIntent = new Intent(getActivity(), GeoFencingActivity.class);
                    geoFencingIntent.putExtra("value", AddressModelList);
                    startActivity(geoFencingIntent);
                } else {
                    // Without a usable point, the message depends on whether the first address has
                    // Address1 text: with text, the location is missing; without any, the address
                    // is.
                    if(lstCustomerAddress.size() >0 && lstCustomerAddress.get(0).getLstAddressdetails().size() >0 && !TextUtils.isEmpty(lstCustomerAddress.get(0).getLstAddressdetails().get(0).getAddress1())){
                        Toast.makeText(getActivity(), "Location not found for this doctor", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getActivity(), "Address not found for this doctor", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map needs at least one doctor and a map provider of "bing" or "google",
                // compared case-insensitively; otherwise a toast explains why.
                if (sfcDoctorsList.size() != 0) {
                    if (PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("google")) {
                        showMapps();

                    } else {
                        Toast.makeText(getActivity(), "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "No Doctor Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return root;
    }

    /**
     * Creates privilegeUtil, which onCreateView and the tap handlers rely on, so this must run
     * first.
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
     * Marks group-header rows by comparing each doctor with the one just before it; the first
     * doctor always starts a group when SHOW_ORGANISATION_IN_CUSTOMER is "YES".
     */
    public List<SFCDoctors> findNameHeaderFromList(List<SFCDoctors> mEntityList) {
        List<SFCDoctors> entityList = new ArrayList<>();
        DoctorAddressLocationRepository addressLocationRepository = new DoctorAddressLocationRepository(getActivity());
        // i trails the loop by one, so mEntityList.get(i) is the previous entry.
        int i = -1;
        for (SFCDoctors mModel : mEntityList) {
            if (new PrivilegeUtil(getActivity()).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                if (i > -1) {
                    SFCDoctors mPreviousModel = mEntityList.get(i);
                    // If either hospital name is null, the header flag is left as it was.
                    if (mModel.getHospital_Name() != null && mPreviousModel.getHospital_Name() != null) {
                        // Groups by hospital account number when both rows have one, else by
                        // hospital name, both trimmed and compared case-insensitively. Example:
                        // names A, A, B give header true, false, true.
                        if (!TextUtils.isEmpty(mModel.getHospital_Account_Number()) && !TextUtils.isEmpty(mPreviousModel.getHospital_Account_Number())) {
                            if (!String.valueOf(mModel.getHospital_Account_Number().trim()).equalsIgnoreCase(String.valueOf(mPreviousModel.getHospital_Account_Number().trim()))) {
                                mModel.setCustomerNameHeader(true);
                                // The whole hospital name goes into the header text, not a single
                                // character.
                                mModel.setCustomerNameFirstChar(String.valueOf(mModel.getHospital_Name()));
                            } else {
                                mModel.setCustomerNameHeader(false);
                            }
                        } else {
                            if (!String.valueOf(mModel.getHospital_Name().trim()).equalsIgnoreCase(String.valueOf(mPreviousModel.getHospital_Name().trim()))) {
                                mModel.setCustomerNameHeader(true);
                                mModel.setCustomerNameFirstChar(String.valueOf(mModel.getHospital_Name()));
                            } else {
                                mModel.setCustomerNameHeader(false);
                            }

                        }
                    }
                } else {
                    mModel.setCustomerNameHeader(true);
                    mModel.setCustomerNameFirstChar(String.valueOf(mModel.getHospital_Name()));
                }
            } else {
                // With the privilege off, no row is a header.
                mModel.setCustomerNameHeader(false);
            }
            entityList.add(mModel);
            i++;
        }
        // With grouping on, the "Others" group is moved to the end.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            return sortedList(entityList);
        }
        return entityList;
    }

    /**
     * Splits the list into doctors whose hospital is "Others" (case-insensitive) and the rest,
     * keeping order within each. Example: [A, Others, B] becomes [A, B, Others]. The passed list
     * is cleared and refilled in place and also returned.
     */
    private List<SFCDoctors> sortedList(List<SFCDoctors> itemsList) {
        List<SFCDoctors> sortedList = new ArrayList<>();
        List<SFCDoctors> mOthersGroupList = new ArrayList<>();
        if (itemsList != null && itemsList.size() > 0) {
            for (SFCDoctors mModel : itemsList) {
                if (!TextUtils.isEmpty(mModel.getHospital_Name()) && mModel.getHospital_Name().equalsIgnoreCase("Others")) {
                    mOthersGroupList.add(mModel);
                } else {
                    sortedList.add(mModel);
                }
            }
        }
        itemsList.clear();
        itemsList.addAll(sortedList);
        itemsList.addAll(mOthersGroupList);
        return itemsList;
    }

    private void getDCRHeaderDetails() {
        DCRHeaderRepository mDCRHeaderRepository = new DCRHeaderRepository(getActivity());
        mDCRHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                // Only the first header is used; an empty result leaves cpCode unset and the
                // doctor list unloaded.
                if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
                    cpCode = dcrHeaderList.get(0).getCP_Code();
                    initializeCPDoctorData();
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                        // Replaces the list with a grouped copy when organisation grouping is on.
                        sfcDoctorsList = new ArrayList<>(findNameHeaderFromList(sfcDoctorsList));
                    }
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
                Log.d("CP Doctors", "" + message);
            }
        });
        mDCRHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(DCRId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on the adapter held at resume time; for a chemist-visit pick all checks are
        // skipped.
        mAdapter.setOnItemClickListener(new SFCDoctorsListAdapter.MyClickListener() {
            @Override
            public void onItemClick(final int position, final View v) {
                if (!isFromChemistDayVisit) {
                    // Punch rules apply only when the punch privilege is "YES" and the stored DCR
                    // date, converted from dd-MMM-yyyy, equals today's date.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES") && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                        // A true result means an open punch exists and its alert is shown, so this
                        // tap goes no further; otherwise a punch-in confirmation comes first.
                        if (!checkPunchTimingValidation()) {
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
     * Asks the user to confirm punching in for the tapped doctor with the current time; only
     * "Punch In" continues to onBindDoctorVisitDetails.
     */
    private void showPunchTimeAlert(final int position, final View v) {

        String msg = "Punch-In time for " + mAdapter.getItemAt(position).getCustomer_Name() + " is \n " + DateHelper.getCurrentDateAndTimeFor12Hrs() + ".\n" + "You cannot able to visit other " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "'s until Punch-out " + mAdapter.getItemAt(position).getCustomer_Name();
        new iOSDialogBuilder(getActivity()).setTitle("Punch In").setSubtitle(msg).setBoldPositiveLabel(false).setCancelable(true).setSingleButtonView(false).setPositiveListener("Punch In", new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
                onBindDoctorVisitDetails(position, v);
            }
        }).setNegativeListener("Cancel", new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
            }
        }).setSinglePositiveListener("", null).build().show();
    }

    /**
     * Returns true and shows the punch alert when the repository returns a visit for the current
     * DCR id; a null result means no punch blocks the tap.
     */
    private boolean checkPunchTimingValidation() {
        DCRDoctorVisit dcrDoctorVisit;
        boolean isPunchDataAvailable = false;
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(getActivity());
        dcrDoctorVisit = dcrDoctorVisitRepository.getPunchTimeValidation(PreferenceUtils.getDCRId(getActivity()));
        if (dcrDoctorVisit != null) {
            isPunchDataAvailable = true;
            showPunchValidationAlert(dcrDoctorVisit);
        }
        return isPunchDataAvailable;
    }

    /**
     * Tells the user which doctor is still punched in and when; "Go to Modify" opens
     * DoctorVisitModify.
     */
    private void showPunchValidationAlert(DCRDoctorVisit mModel) {
        // Start time is read as yyyy-MM-dd HH:mm:ss and reformatted for display.
        String msg = "Punch-In time for " + mModel.getDoctor_Name() + " is \n " + DateHelper.getTimeDisplayFormat(mModel.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + ".\n" + "You need to Punch-out " + mModel.getDoctor_Name() + " for other visits.";
        new iOSDialogBuilder(getActivity()).setTitle("Not Allowed to visit").setSubtitle(msg).setBoldPositiveLabel(false).setCancelable(true).setSingleButtonView(false).setPositiveListener("Go to Modify", new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), DoctorVisitModify.class);
                startActivity(intent);
            }
        }).setNegativeListener("Cancel", new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                dialog.dismiss();
            }
        }).setSinglePositiveListener("", null).build().show();
    }

    private void onBindDoctorVisitDetails(final int position, View v) {
        // The chemist-visit path hands a DCRDoctorVisit built from the tapped row to the RCPA
        // screen through preferences and waits for a result.
        if (isFromChemistDayVisit) {
            DCRDoctorVisit selectedDoctorObj = new DCRDoctorVisit();
            selectedDoctorObj.setDoctor_Name(mAdapter.getItemAt(position).getCustomer_Name());
            selectedDoctorObj.setMDL_Number(mAdapter.getItemAt(position).getMDL_Number());
            selectedDoctorObj.setDoctor_Code(mAdapter.getItemAt(position).getCustomer_Code());
            selectedDoctorObj.setSpeciality_Name(mAdapter.getItemAt(position).getSpeciality_Name());
            selectedDoctorObj.setCategory_Name(mAdapter.getItemAt(position).getCategory_Name());
            selectedDoctorObj.setDoctor_Region_Code(mAdapter.getItemAt(position).getRegion_Code());
            Intent intentRCPAActivity = new Intent(getActivity(), RcpaSalesProducts.class);
            PreferenceUtils.setSelectedChemistRCPADoctorObj(getActivity(), selectedDoctorObj);
            intentRCPAActivity.putExtra("Is_From_Field_Chemist_Visit", true);
            intentRCPAActivity.putExtra("base_rcpa", true);
            startActivityForResult(intentRCPAActivity, CHEMIST_RCPA_DETAILS);
        } else {
            // A true KEY_DASHBOARD extra on the host intent sends the user to the dashboard
            // instead of starting a visit.
            boolean isGoToFullview = getActivity().getIntent().getBooleanExtra("KEY_DASHBOARD", false);
            if (!isGoToFullview) {
                selectedDoctorName = mAdapter.getItemAt(position).getCustomer_Name();
                selectedDoctorCode = mAdapter.getItemAt(position).getCustomer_Code();
                // The region code is the user's own from preferences, not the tapped row's region
                // code.
                selectedDoctorRegionCode = PreferenceUtils.getRegionCode(getActivity());
                selectedDoctorSpecialityName = mAdapter.getItemAt(position).getSpeciality_Name();
                if (geoLocationMandatory.equalsIgnoreCase("YES")) {
                    // Before M the permission is granted at install, so the location fetch runs at
                    // once; from M on, a missing permission triggers a request with code 1003 and
                    // this call stops there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    1003);
                        } else {
                            doctorLocationFetch(position);
                        }
                    } else {
                        doctorLocationFetch(position);
                    }
                } else {
                    // Without mandatory geo-location, the visit-type step runs with no address
                    // list and no geo-fencing.
                    showVisitCallType(position, null, false);
                }
            } else {
                Toast.makeText(getActivity(), "Work under progress", Toast.LENGTH_LONG).show();
                Intent dashboard = new Intent(getActivity(), DashboardActivity.class);
                startActivity(dashboard);
            }
        }
    }

    /**
     * Stores the tapped doctor in preferences, puts its details in extras and opens the reminder
     * or visit-detail screen. The host activity is finished first, so this list is gone when the
     * user returns.
     */
    private void goToNextPage(final int position) {
        Intent intent;
        if (isFromRemainder) {
            intent = new Intent(getActivity(), AddRemainderDetailActivity.class);

        } else {
            intent = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);
        }
        PreferenceUtils.setSelectedSFCDoctorObj(getActivity(), mAdapter.getItemAt(position));
        Log.e("doctor----- obj", PreferenceUtils.getSelectedCPDoctorObj(getActivity()));
        intent.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
        intent.putExtra("DOCTOR_ID", mAdapter.getItemAt(position).getCustomer_Code());
        intent.putExtra("DOCTOR_MDL", mAdapter.getItemAt(position).getMDL_Number());
        intent.putExtra("DOCTOR_SPECIALIST", mAdapter.getItemAt(position).getSpeciality_Name());
        intent.putExtra("DOCTOR_CORE", mAdapter.getItemAt(position).getCategory_Name());
        intent.putExtra("DOCTOR_STREET", mAdapter.getItemAt(position).getLocal_Area());
        intent.putExtra("DOCTOR_AREA", mAdapter.getItemAt(position).getRegion_Name());
        // Punch extras are added only when the punch privilege is "YES" and the DCR date is today;
        // PunchStatus 1 goes with the current time and time zones.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES") && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
            intent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
            intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
            intent.putExtra("PunchStatus", 1);
            intent.putExtra("PunchOffSet", DateHelper.getOffSet());
            intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
        }
        intent.putExtra("selected_address_id", selectedCustomerAddressID);
        getActivity().finish();
        startActivity(intent);
    }


    /**
     * Loads the route doctors for this DCR's distance fare code, sorted by CUSTOMER_NAME, and
     * flags those already chosen or already visited.
     */
    private void initializeCPDoctorData() {
        selectedDoctor = (ArrayList) getActivity().getIntent().getSerializableExtra("selectedDoctorList");
        sfcDoctorsList = new ArrayList<>();
        SFCRepository sfcRepository = new SFCRepository(getActivity());
        sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB() {
            @Override
            public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> lstSFCDoctors) {
                if (lstSFCDoctors != null && lstSFCDoctors.size() > 0) {
                    sfcDoctorsList = new ArrayList<>();
                    // The repository's list is used as the working list directly.
                    sfcDoctorsList = lstSFCDoctors;
                    emptyList.setVisibility(View.GONE);
                } else {
                    // emptyList shows when the repository returns null or no doctors.
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetSFCDoctorDataFailureCB(String message) {
                Log.d("CPDoctors Error:", message);
            }
        });
        sfcRepository.GetSFCDoctorsListGroupByHospitalName(sfcRepository.getdistanceFareCodeFromDCRId(DCRId), "CUSTOMER_NAME");

        // Flags are set on whatever sfcDoctorsList holds once the fetch call returns; codes are
        // matched case-insensitively and null codes are skipped.
        if (selectedDoctor != null && selectedDoctor.size() > 0) {
            for (DCRDoctorVisit mModel : selectedDoctor) {
                for (SFCDoctors doctor : sfcDoctorsList) {
                    if (mModel.getDoctor_Code() != null && mModel.getDoctor_Code().equalsIgnoreCase(doctor.getCustomer_Code())) {
                        doctor.setFlag(true);
                    }
                }
            }
        }
        // A visit id greater than 0 means a record exists for this doctor and DCR; the reminder
        // flow checks DCR visits and the visit flow checks reminders.
        if (isFromRemainder) {
            DCRDoctorVisitRepository repository = new DCRDoctorVisitRepository(getActivity());


            for (SFCDoctors doctor : sfcDoctorsList) {
                int visitId = repository.getVisitIdWithDoctorCodeAndDCRId(PreferenceUtils.getDCRId(getActivity()), doctor.getCustomer_Code());

                if (visitId > 0) {
                    doctor.setFlag(true);
                }
            }
        } else {
            RemainderRepository repository = new RemainderRepository(getActivity());


            for (SFCDoctors doctor : sfcDoctorsList) {
                int visitId = repository.getVisitIdWithDoctorCodeAndDCRId(PreferenceUtils.getDCRId(getActivity()), doctor.getCustomer_Code());

                if (visitId > 0) {
                    doctor.setFlag(true);
                }
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        return false;
    }

    /**
     * Filters by a case-insensitive substring of Customer_Name only. A new adapter replaces
     * mAdapter, so row positions in later taps refer to the filtered list.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        if (!TextUtils.isEmpty(newText)) {
            String CurrentString = newText.toLowerCase();
            List<SFCDoctors> newList = new ArrayList<>();
            //iterate the original list and take the objects which match search string
            for (SFCDoctors customerModel : sfcDoctorsList) {
                if (!TextUtils.isEmpty(customerModel.getCustomer_Name()) && customerModel.getCustomer_Name().toLowerCase().contains(CurrentString)
                        ) {
                    newList.add(customerModel);
                }
            }
            mAdapter = new SFCDoctorsListAdapter(newList, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (newList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        } else {
            mAdapter = new SFCDoctorsListAdapter(sfcDoctorsList, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (sfcDoctorsList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);

            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        }
        // Returning true tells SearchView the change was handled.
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_activity, menu);
        mMenu = menu;
        doctorsListActivity = (DoctorsListActivity) getActivity();
        MenuItem item = mMenu.findItem(R.id.search);
        // The search item starts hidden and becomes visible only when the doctor list has entries.
        item.setVisible(false);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.clearFocus();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // This fragment receives query changes through onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        if (item != null) {
            if (sfcDoctorsList != null && sfcDoctorsList.size() > 0) {
                item.setVisible(true);
                SFCDoctorsListAdapter mAdapter = new SFCDoctorsListAdapter(sfcDoctorsList);

            }
            MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    SFCDoctorsListAdapter mAdapter = new
                            SFCDoctorsListAdapter(sfcDoctorsList);

                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }
            });
        }
    }

    /**
     * Fetches the device location for the chosen doctor and, on success, stores it in
     * customerLatitude/customerLongitude before reading the doctor's addresses.
     */
    private void doctorLocationFetch(final int position) {
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(getActivity());
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                if (geoLocationModel != null) {
                    SFCTaggedDoctorFragment.this.geoLocationModel = geoLocationModel;
                    customerLatitude = SFCTaggedDoctorFragment.this.geoLocationModel.getLatitude();
                    customerLongitude = SFCTaggedDoctorFragment.this.geoLocationModel.getLongitude();
                    getCustomerLatLongDetails(position);
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String message) {
                // Only the "Permission Error" message gets a toast; other failures end the flow
                // silently.
                if (message.equalsIgnoreCase("Permission Error")) {
                    Toast.makeText(getActivity(), "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                }

            }
        });
        Customer mModel = new Customer();
        mModel.setRegion_Code(selectedDoctorRegionCode);
        mModel.setCustomer_Code(selectedDoctorCode);
        mModel.setCustomer_Name(selectedDoctorName);
        mModel.setSpeciality_Name(selectedDoctorSpecialityName);
        mModel.setCustomer_Entity_Type("DOCTOR");
        mModel.setScreen_Type("DCR_DOCTOR_VISIT");
        // The DCR date is sent in database format, converted from dd-MMM-yyyy.
        mModel.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy"));
        geoLocationUtils.getDeviceLatLongDetails(getActivity(), true, true, true, true, mModel, true);
    }

    /**
     * Reads the tapped doctor's addresses with the user's region code from preferences, keeps them
     * in doctorLocationAddressModels and continues with geo-fencing turned on.
     */
    private void getCustomerLatLongDetails(int position) {
        String doctorCode = mAdapter.getItemAt(position).getCustomer_Code();
        String doctorRegionCode = PreferenceUtils.getRegionCode(getActivity());
        DoctorAddressLocationRepository repository = new DoctorAddressLocationRepository(getActivity());
        doctorLocationAddressModels = repository.getCustomerAddressDataFromCustomerCode(doctorCode, doctorRegionCode);
        showVisitCallType(position, doctorLocationAddressModels, true);
    }

    /**
     * Shows the visit-type picker only when the SHOW_CALL_TYPE privilege contains "VIRTUAL VISIT";
     * otherwise it goes straight to geo-fencing or the next page.
     */
    private void showVisitCallType(final int position, final List<DoctorLocationAddressModel> lstAddressdetails, final boolean checkGeoFencingCalculation) {
        String visitTypesPrivValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name());
        if (!TextUtils.isEmpty(visitTypesPrivValue) && visitTypesPrivValue.contains("VIRTUAL VISIT")) {
            // Clears any earlier choice so a dismissed dialog leaves visit type 0 with an empty
            // name.
            PreferenceUtils.setVisitTypeId(getActivity(), 0);
            PreferenceUtils.setVisitTypeName(getActivity(), "");
            final int[] index = new int[1];

            // build select dailog
            final String[] convertedVisitTypeList;
            List<String> visitTypesList = new ArrayList<String>();
            // Privilege text such as "VIRTUAL VISIT, ON-PREMISE VISIT" is split on commas and
            // trimmed into ["VIRTUAL VISIT", "ON-PREMISE VISIT"].
            String[] visitTypes = visitTypesPrivValue.trim().split(",");
            for (String type : visitTypes) {
                visitTypesList.add(type.trim());
            }
            convertedVisitTypeList = new String[visitTypesList.size()];
            int k = 0;

            // Splits the same text again, so it yields as many items as the array was sized for.
            for (String types : visitTypesPrivValue.trim().split(",")) {
                convertedVisitTypeList[k] = types.trim();
                k++;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Select Visit type");
            builder.setSingleChoiceItems(convertedVisitTypeList, -1,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            index[0] = item;
                            // Each known label maps to its Constants id and saved name; virtual
                            // visits also clear the location mode, and any other label leaves type
                            // 0.
                            if (convertedVisitTypeList[index[0]].equalsIgnoreCase("VIRTUAL VISIT")) {
                                PreferenceUtils.setVisitTypeId(getActivity(), Constants.VIRTUAL_VISIT);
                                PreferenceUtils.setVisitTypeName(getActivity(), "VIRTUAL VISIT");
                                PreferenceUtils.setLocationMode(getActivity(),
                                        null);
                            } else if (convertedVisitTypeList[index[0]].equalsIgnoreCase("SITE VISIT DOCTOR NOT MET")) {
                                PreferenceUtils.setVisitTypeId(getActivity(), Constants.SITE_VISIT_DOCTOR_NOT_MET);
                                PreferenceUtils.setVisitTypeName(getActivity(), "SITE VISIT DOCTOR NOT MET");

                            } else if (convertedVisitTypeList[index[0]].equalsIgnoreCase("ON-PREMISE VISIT")) {
                                PreferenceUtils.setVisitTypeId(getActivity(), Constants.ON_PROMISE_VISIT);
                                PreferenceUtils.setVisitTypeName(getActivity(), "ON-PREMISE VISIT");

                            }
                            // With geo-fencing on, a virtual visit skips the distance check and
                            // only posts a status update; other types compare coordinates.
                            if (checkGeoFencingCalculation) {
                                if (convertedVisitTypeList[index[0]].equalsIgnoreCase("VIRTUAL VISIT")) {
                                    continueWithoutGeoFencingCalculation(position);
                                } else {
                                    geoFencingCalculation(position, lstAddressdetails);
                                }
                            } else {
                                goToNextPage(position);
                            }
                            // The dialog is dismissed after navigation starts, even though
                            // goToNextPage has already finished the activity.
                            dialog.dismiss();

                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = builder.create();
            // show it
            alertDialog.show();
        } else {
            if (checkGeoFencingCalculation) {
                geoFencingCalculation(position, lstAddressdetails);
            } else {
                goToNextPage(position);
            }
        }
    }

    /**
     * Virtual-visit path: resets the address id to 0, posts the current coordinates, and on a
     * non-null reply opens the next screen the same way goToNextPage does.
     */
    private void continueWithoutGeoFencingCalculation(final int position) {
        selectedCustomerAddressID = 0;
        GeoFencingUtils geoFencingUtils = new GeoFencingUtils(getActivity());
        geoFencingUtils.setCustomerLatLongDetailsCB(new GeoFencingUtils.CustomerLatLongDetailsCB() {


            @Override
            public void customerLatLongDetailsSuccessCB(LatLongModel latLongModel) {
                if (latLongModel != null) {
                    LatLongModel latLongModels = new LatLongModel();
                    latLongModels.setRemarks(latLongModel.getRemarks());
                    latLongModels.setLatitude(latLongModel.getLatitude());
                    latLongModels.setLongitude(latLongModel.getLongitude());
                    Intent intent;
                    if (isFromRemainder) {
                        intent = new Intent(getActivity(), AddRemainderDetailActivity.class);

                    } else {
                        intent = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);
                    }
                    PreferenceUtils.setSelectedSFCDoctorObj(getActivity(), mAdapter.getItemAt(position));
                    Log.e("doctor----- obj", PreferenceUtils.getSelectedCPDoctorObj(getActivity()));
                    intent.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
                    intent.putExtra("DOCTOR_ID", mAdapter.getItemAt(position).getCustomer_Code());
                    intent.putExtra("DOCTOR_MDL", mAdapter.getItemAt(position).getMDL_Number());
                    intent.putExtra("DOCTOR_SPECIALIST", mAdapter.getItemAt(position).getSpeciality_Name());
                    intent.putExtra("DOCTOR_CORE", mAdapter.getItemAt(position).getCategory_Name());
                    intent.putExtra("DOCTOR_STREET", mAdapter.getItemAt(position).getLocal_Area());
                    intent.putExtra("DOCTOR_AREA", mAdapter.getItemAt(position).getRegion_Name());
                    // Here the punch extras depend only on the privilege, not on the DCR date
                    // matching today.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                        intent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                        intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                        intent.putExtra("PunchStatus", 1);
                        intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                        intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                    }
                    intent.putExtra("selected_address_id", selectedCustomerAddressID);
                    getActivity().finish();
                    startActivity(intent);

                }
            }

            @Override
            public void customerLatLongDetailsFailureCB(String message) {

            }
        });
        // to update current status, lat/long.
        geoFencingUtils.statusUpdate(0, "", customerLatitude, customerLongitude);
    }

    /**
     * With more than one address on the first model, the user picks one in a dialog; with one, the
     * check runs at once; with none, "Empty Data" is shown.
     */
    private void geoFencingCalculation(final int position, List<DoctorLocationAddressModel> lstAddressdetails) {
        if (lstAddressdetails != null && lstAddressdetails.size() > 0) {
            if (lstAddressdetails.get(0).getLstAddressdetails().size() > 1) {
                multipleDoctorAddressAlertDialog(selectedDoctorName, position, lstAddressdetails);
                dataPosition = position;
            } else {
                geoFencingCustomerAndDoctorLatLongDifference(position, lstAddressdetails, false);
            }
        } else {
            Toast.makeText(getActivity(), "Empty Data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gathers the doctor's address coordinates into latLongModelList and passes them with the
     * device position to GeoFencingUtils.latLongDifference; the reply opens the next screen.
     */
    public void geoFencingCustomerAndDoctorLatLongDifference(final int position, final List<DoctorLocationAddressModel> lstAddressdetails, boolean multipleLocationEnable) {
        this.multipleLocationEnable = multipleLocationEnable;
        latLongModelList = new ArrayList<>();
        // Coordinates come from the field doctorLocationAddressModels, not the passed list, which
        // only sets how many times the outer loop runs.
        for (int i = 0; i < lstAddressdetails.size(); i++) {
            for (int j = 0; j < lstAddressdetails.get(0).getLstAddressdetails().size(); j++) {
                // In selection mode only addresses marked isSelected are added, and
                // selectedCustomerAddressID takes the id of the last selected one.
                if (multipleLocationEnable) {
                    if (doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).isSelected()) {
                        double latitude = Double.parseDouble(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLatitude());
                        double longitude = Double.parseDouble(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLongitude());
                        selectedCustomerAddressID = doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getAddress_Id();
                        latLongModelList.add(new LatLongModel(latitude, longitude));
                        // Missing device coordinates fall back to the first address with non-zero
                        // latitude and longitude. Example: device 0,0 and addresses
                        // (0,0),(12.9,77.6) gives 12.9,77.6.
                        if (customerLatitude == 0 && customerLongitude == 0) {
                            if (latitude != 0 && longitude != 0) {
                                customerLatitude = latitude;
                                customerLongitude = longitude;
                            }
                        }
                    }
                } else {
                    // Outside selection mode every address is added through parseCoordinate, and
                    // selectedCustomerAddressID ends as the last address id.
                    double latitude = GeoFencingUtils.parseCoordinate(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLatitude());
                    double longitude = GeoFencingUtils.parseCoordinate(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLongitude());
                    selectedCustomerAddressID = doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getAddress_Id();
                    latLongModelList.add(new LatLongModel(latitude, longitude));
                    if (customerLatitude == 0 && customerLongitude == 0) {
                        if (latitude != 0 && longitude != 0) {
                            customerLatitude = latitude;
                            customerLongitude = longitude;
                        }
                    }
                }
            }
        }
        GeoFencingUtils geoFencingUtils = new GeoFencingUtils(getActivity());
        geoFencingUtils.setCustomerLatLongDetailsCB(new GeoFencingUtils.CustomerLatLongDetailsCB() {


            @Override
            public void customerLatLongDetailsSuccessCB(LatLongModel latLongModel) {
                if (latLongModel != null) {
                    LatLongModel latLongModels = new LatLongModel();
                    latLongModels.setRemarks(latLongModel.getRemarks());
                    latLongModels.setLatitude(latLongModel.getLatitude());
                    latLongModels.setLongitude(latLongModel.getLongitude());
                    Intent intent;
                    if (isFromRemainder) {
                        intent = new Intent(getActivity(), AddRemainderDetailActivity.class);

                    } else {
                        intent = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);
                    }
                    PreferenceUtils.setSelectedSFCDoctorObj(getActivity(), mAdapter.getItemAt(position));
                    Log.e("doctor----- obj", PreferenceUtils.getSelectedCPDoctorObj(getActivity()));
                    intent.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
                    intent.putExtra("DOCTOR_ID", mAdapter.getItemAt(position).getCustomer_Code());
                    intent.putExtra("DOCTOR_MDL", mAdapter.getItemAt(position).getMDL_Number());
                    intent.putExtra("DOCTOR_SPECIALIST", mAdapter.getItemAt(position).getSpeciality_Name());
                    intent.putExtra("DOCTOR_CORE", mAdapter.getItemAt(position).getCategory_Name());
                    intent.putExtra("DOCTOR_STREET", mAdapter.getItemAt(position).getLocal_Area());
                    intent.putExtra("DOCTOR_AREA", mAdapter.getItemAt(position).getRegion_Name());
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES") && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                        intent.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                        intent.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                        intent.putExtra("PunchStatus", 1);
                        intent.putExtra("PunchOffSet", DateHelper.getOffSet());
                        intent.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                    }
                    intent.putExtra("selected_address_id", selectedCustomerAddressID);
                    getActivity().finish();
                    startActivity(intent);

                }
            }

            @Override
            public void customerLatLongDetailsFailureCB(String message) {

            }
        });

        // Sends the module label, chosen address id, doctor identity, current coordinates and all
        // address points for the distance check.
        geoFencingUtils.latLongDifference("DCR Doctor Visit", selectedCustomerAddressID, selectedDoctorName, selectedDoctorCode, selectedDoctorRegionCode, customerLatitude, customerLongitude, latLongModelList);
    }

    /**
     * Lists a doctor's addresses in a dialog; "Done" accepts exactly one entry marked isSelected,
     * then runs the geo-fencing check in selection mode.
     */
    private void multipleDoctorAddressAlertDialog(final String doctorName, final int position, final List<DoctorLocationAddressModel> lstAddressdetails) {
        final List<String> selectedAddressIdList = new ArrayList<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View alertView = inflater.inflate(R.layout.multiple_doctor_address_activity, null);
        builder.setView(alertView);
        builder.setCancelable(true);
        final Context finalContext = alertView.getContext();
        EmptyRecyclerView mRecyclerView = (EmptyRecyclerView) alertView.findViewById(R.id.doctor_address_recycler_view);
        TextView addressContent = (TextView) alertView.findViewById(R.id.address_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(finalContext));
        final Toolbar mToolBar = (Toolbar) alertView.findViewById(R.id.complaint_toolbar);
        final Button done = (Button) alertView.findViewById(R.id.done);

        final MessageDialog mMessageDialog = new MessageDialog(finalContext);
        final DoctorAddressListAdapter mAdapter;

        // A local adapter for the address list, separate from the field mAdapter that holds
        // doctors.
        mAdapter = new DoctorAddressListAdapter(finalContext, lstAddressdetails);
        mRecyclerView.setAdapter(mAdapter);
        final AlertDialog mAlertDialog = builder.create();
        if (mAlertDialog != null) {
            if (!mAlertDialog.isShowing()) {
                mAlertDialog.show();
            }
        }
        mToolBar.setTitle(doctorName);
        addressContent.setText("We have found the below addresses for this " + doctorName + ". Please tap on the address, if you are at any of the below addresses.");


        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts entries marked selected: 0 asks for one, 2 or more asks for only one, and
                // exactly 1 continues and closes the dialog.
                int selectedAddressCount = 0;
                for (int i = 0; i < lstAddressdetails.get(0).getLstAddressdetails().size(); i++) {
                    if (lstAddressdetails.get(0).getLstAddressdetails().get(i).isSelected()) {
                        selectedAddressCount = selectedAddressCount + 1;
                    }
                }
                if (selectedAddressCount > 0) {
                    if (selectedAddressCount > 1) {
                        Toast.makeText(finalContext, "Select only one Address to update.", Toast.LENGTH_SHORT).show();
                    } else {
                        geoFencingCustomerAndDoctorLatLongDifference(position, lstAddressdetails, true);
                        if (mAlertDialog != null)
                            mAlertDialog.dismiss();
                    }
                } else {
                    Toast.makeText(finalContext, "Select Any One of the " + "Address", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Map button flow: gets the device location, puts it first in list_array, then adds every
     * doctor's usable addresses in continueToShowMap.
     */
    public void showMapps() {
        list_array.clear();
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(getActivity());
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                if (geoLocationModel != null) {
                    SFCTaggedDoctorFragment.this.geoLocationModel = new GeoLocationModel();
                    SFCTaggedDoctorFragment.this.geoLocationModel = geoLocationModel;
                    customerLatitude = SFCTaggedDoctorFragment.this.geoLocationModel.getLatitude();
                    customerLongitude = SFCTaggedDoctorFragment.this.geoLocationModel.getLongitude();
                    // The device point carries empty code, name and address, which sets it apart
                    // from doctor points.
                    list_array.add(new FencingModel(String.valueOf(customerLatitude), String.valueOf(customerLongitude), "", "", ""));
                    continueToShowMap();
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String message) {

            }
        });
        Customer mModel = new Customer();
        mModel.setRegion_Code(selectedDoctorRegionCode);
        mModel.setCustomer_Code(selectedDoctorCode);
        mModel.setCustomer_Name(selectedDoctorName);
        mModel.setSpeciality_Name(selectedDoctorSpecialityName);
        mModel.setCustomer_Entity_Type("DOCTOR");
        mModel.setScreen_Type("DCR_DOCTOR_VISIT");
        geoLocationUtils.getDeviceLatLongDetails(getActivity(), true, true, true, true, mModel, true);
    }

    /**
     * Adds each doctor's addresses that have usable coordinates to list_array, then opens the map
     * only if the device coordinates are non-zero.
     */
    public void continueToShowMap() {
        if (sfcDoctorsList != null && sfcDoctorsList.size() > 0) {
            for (int i = 0; i < sfcDoctorsList.size(); i++) {
                FencingModel returnedAddress;
                List<DoctorLocationAddressModel> lstCustomerAddress = new ArrayList<>();
                String customerCode = sfcDoctorsList.get(i).getCustomer_Code();
                String regionCode = sfcDoctorsList.get(i).getRegion_Code();
                DoctorAddressLocationRepository addressLocationRepository = new DoctorAddressLocationRepository(getActivity());
                lstCustomerAddress.clear();
                lstCustomerAddress = addressLocationRepository.getCustomerAddressDataFromCustomerCode(customerCode, regionCode);
                // doctorLocationAddressModels is overwritten for each doctor and ends holding the
                // last doctor's addresses.
                doctorLocationAddressModels = new ArrayList<>();
                doctorLocationAddressModels = lstCustomerAddress;
                for (int j = 0; j < lstCustomerAddress.get(0).getLstAddressdetails().size(); j++) {
                    // Uses the same coordinate filter and address format as the per-row map
                    // action.
                    if (!lstCustomerAddress.get(0).getLstAddressdetails().get(j).getLatitude().equalsIgnoreCase("0.0") && !lstCustomerAddress.get(0).getLstAddressdetails().get(j).getLatitude().equalsIgnoreCase("NOT_FOUND") && !lstCustomerAddress.get(0).getLstAddressdetails().get(j).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                        String doctorAddress = (lstCustomerAddress.get(0).getLstAddressdetails().get(j).getAddress1() + "," + lstCustomerAddress.get(0).getLstAddressdetails().get(j).getAddress2() + ":" + lstCustomerAddress.get(0).getLstAddressdetails().get(j).getCity() + "," + lstCustomerAddress.get(0).getLstAddressdetails().get(j).getState() + "," + lstCustomerAddress.get(0).getLstAddressdetails().get(j).getPin_Code()).replace("null", "");
                        returnedAddress = new FencingModel(lstCustomerAddress.get(0).getLstAddressdetails().get(j).getLatitude(), lstCustomerAddress.get(0).getLstAddressdetails().get(j).getLongitude(), customerCode, sfcDoctorsList.get(i).getCustomer_Name(), doctorAddress);
                        list_array.add(returnedAddress);
                    }
                }
            }
        }
        if (customerLatitude != 0 && customerLongitude != 0) {
            Intent geoFencingIntent = new Intent(getActivity(), GeoFencingActivity.class);
            geoFencingIntent.putExtra("value", list_array);
            startActivity(geoFencingIntent);
        } else {
            Toast.makeText(getActivity(), "Current location not detected ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores on each doctor the phone numbers from its first address model, joined with no
     * separator. Example: "111" and "222" become "111222"; empty numbers are skipped.
     */
    public void gettingdrLocationbasedMobileNumberForSearch() {
        for (int i = 0; i < sfcDoctorsList.size(); i++) {
            List<DoctorLocationAddressModel> lstCustomerAddress = new ArrayList<>();
            String customerCode = sfcDoctorsList.get(i).getCustomer_Code();
            String regionCode = sfcDoctorsList.get(i).getRegion_Code();
            DoctorAddressLocationRepository addressLocationRepository = new DoctorAddressLocationRepository(getActivity());
            lstCustomerAddress = addressLocationRepository.getCustomerAddressDataFromCustomerCode(customerCode, regionCode);
            doctorLocationAddressModels = new ArrayList<>();
            doctorLocationAddressModels = lstCustomerAddress;
            String phnDetails = "";
            for (int j = 0; j < lstCustomerAddress.get(0).getLstAddressdetails().size(); j++) {
                if (!TextUtils.isEmpty(lstCustomerAddress.get(0).getLstAddressdetails().get(j).getPhone_Number())) {
                    String mobileNumber = lstCustomerAddress.get(0).getLstAddressdetails().get(j).getPhone_Number();
                    phnDetails = phnDetails + mobileNumber;
                }
            }
            sfcDoctorsList.get(i).setMobileNum(phnDetails);
        }
    }
}
