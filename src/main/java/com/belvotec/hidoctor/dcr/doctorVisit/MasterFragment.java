/*
 * Shows the doctors of one region in a searchable list and turns a tap on a row into a doctor
 * visit or reminder entry. On the first opening of a day with network, it first downloads
 * customers, then product mappings in pages, then doctor-product mappings, and then doctor address
 * coordinates in pages, storing each in the local database before the list is loaded. A tap can
 * pass through several steps before the details screen opens: a punch-in check, a call-type
 * dialog, a device-location fetch and a geofencing comparison against the doctor's stored
 * addresses. The map button and the per-row map action collect stored doctor coordinates into
 * FencingModel points for GeoFencingActivity.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.API.model.PageCountModel;
import com.belvotec.hidoctor.Adapters.DummyDoctorsListAdapter;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.MapFencing.FencingModel;
import com.belvotec.hidoctor.MapFencing.GeoFencingActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.network.NetworkUtils;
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
 * Acts as its own SearchView query listener; onCreateOptionsMenu registers it on the search action
 * view, and onQueryTextChange filters the doctors field.
 */
public class MasterFragment extends RootFragment implements SearchView.OnQueryTextListener {

    DoctorsListActivity doctorsListActivity;
    /**
     * Static, so every instance of this fragment shares it. getCustomerFormWebService replaces it
     * with a copy of each non-empty download before bulk-inserting that copy, and clears it when
     * the download comes back empty.
     */
    public static List<Customer> doctorsList = new ArrayList<Customer>();
    private RecyclerView mRecyclerView;

    /**
     * The full list behind the adapter. initializeDoctorData replaces it, and onQueryTextChange
     * builds filtered lists from it without changing it.
     */
    private List<Customer> doctors = new ArrayList<>();
    /**
     * Holds RIGID_DOCTOR_ENTRY and defaults to "YES" when the privilege is null. "YES" hides the
     * add_doctor menu item.
     */
    String FlexiDoctorPriValue;
    String doctorCaptionNamePriValue;
    Menu mMenu;

    DummyDoctorsListAdapter mAdapter;
    ArrayList<DCRDoctorVisit> selectedDoctor;
    TextView noSearchResult, doctorsEmptyText;
    public SearchView Search;
    DCRDoctorVisit dcrDoctorVisit;
    View emptyList;
    /**
     * Request code used with startActivityForResult when the chemist-visit path opens
     * RcpaSalesProducts.
     */
    int CHEMIST_RCPA_DETAILS = 4;

    boolean isFromChemistDayVisit;
    /**
     * Compared with the resultCode, not the requestCode, in onActivityResult.
     */
    int REQUEST_CODE = 1;
    private PrivilegeUtil privilegeUtil;
    /**
     * "YES" shows the map button and makes a row tap fetch the device location before geofencing.
     * onClickItem reads it again on every tap.
     */
    private String geoLocationMandatory = "";
    Button btn_map;

    protected ProgressDialog mProgressDialog;
    Dialog dialog;
    GeoLocationModel geoLocationModel;
    List<DoctorLocationAddressModel> doctorLocationAddressModels = new ArrayList<>();
    /**
     * Copied from the tapped row in onClickItem. They describe the doctor in the location requests
     * and in the latLongDifference call.
     */
    String selectedDoctorName = "", selectedDoctorCode = "", selectedDoctorRegionCode = "", selectedDoctorSpecialityName = "";
    /**
     * Address id sent to the next screen. The virtual-visit path resets it to 0; otherwise it is
     * the id of the last address row handled in geoFencingCustomerAndDoctorLatLongDifference.
     */
    int selectedCustomerAddressID = 0;
    /**
     * Filled with the device position by the location callbacks. Both at 0 means no fix, and
     * geofencing may then replace them with a doctor's own coordinates.
     */
    double customerLatitude = 0, customerLongitude = 0, geoDeviation;

    ArrayList<LatLongModel> latLongModelList;
    String mSFCRegionCode;
    /**
     * Row position saved when the multiple-address dialog opens. It is reused by onActivityResult
     * and by the from_activity_result path in onCreateView; on a new fragment it is 0.
     */
    int dataPosition = 0;
    DatabaseHandler databaseHandler;
    boolean fromActivityResult = false, multipleLocationEnable = false, isFromRemainder = false, isFromMine = false;

    GeoFencingUtils geoFencingUtils;

    /**
     * Map points built by showMapps and continueToShowMap. It is cleared at the start of each
     * showMapps call, so points never pile up across map openings.
     */
    ArrayList<FencingModel> list_array = new ArrayList<>();
    /**
     * The user code and region code sent with the download requests, also passed to the next
     * screen as "accompanist_obj".
     */
    Accompanist accompanistObject = new Accompanist();
    /**
     * Current page numbers for the paged downloads. They are fields because the nested success
     * callbacks raise them across separate asynchronous requests.
     */
    int pageCount = 0, pageNo = 0, customerDetailsPageCount = 0;

    List<DoctorLocationAddressModel> doctorLocationAddressModelList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without this flag the fragment would not receive onCreateOptionsMenu, and the search and
        // add items would never be set up.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        // The host must be a DoctorsListActivity, or this cast throws ClassCastException.
        // getSFCPrivilegeValues and initializeDoctorData read through this reference.
        doctorsListActivity = (DoctorsListActivity) getActivity();
        databaseHandler = new DatabaseHandler(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.master_fragment, container, false);

        // Must run before setPrivilegeValueToTextView and onCreateOptionsMenu, which read the
        // caption and RIGID_DOCTOR_ENTRY values it stores.
        getSFCPrivilegeValues();
        Bundle bundle = getArguments();
        // getString is called on the arguments here, so the Bundle must not be null. A non-null
        // ACC_REGION_CODE lists that region and sets isFromMine; otherwise the user's own region
        // from preferences is used. The user code is always the logged-in user.
        if (bundle.getString("ACC_REGION_CODE") != null) {
            mSFCRegionCode = bundle.getString("ACC_REGION_CODE");
            isFromMine = true;
            accompanistObject.setRegion_Code(mSFCRegionCode);
            accompanistObject.setUser_Code(PreferenceUtils.getUserCode(getActivity()));
        } else {
            mSFCRegionCode = PreferenceUtils.getRegionCode(getActivity());
            accompanistObject.setUser_Code(PreferenceUtils.getUserCode(getActivity()));
            accompanistObject.setRegion_Code(mSFCRegionCode);
            isFromMine = false;
        }

        if (bundle != null) {
            // CUSTOMER_OBJECT supplies the address list that the from_activity_result path sends
            // into geofencing further down.
            isFromChemistDayVisit = getArguments().getBoolean("Is_From_Field_Chemist_Visit");
            fromActivityResult = getArguments().getBoolean("from_activity_result");
            doctorLocationAddressModels = (List<DoctorLocationAddressModel>) getArguments().getSerializable("CUSTOMER_OBJECT");
        }
        // In reminder mode, taps open AddRemainderDetailActivity and visit flags come from the DCR
        // visit table; see initializeDoctorData.
        isFromRemainder = PreferenceUtils.getRemainderCall(getActivity());

        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) view.findViewById(R.id.fastscroller);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        noSearchResult = (TextView) view.findViewById(R.id.empty_state);
        doctorsEmptyText = view.findViewById(R.id.doctors_empty_text);
        emptyList = view.findViewById(R.id.empty_list);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        mRecyclerView.setHasFixedSize(true);
        btn_map = view.findViewById(R.id.btn_map);

        privilegeUtil = new PrivilegeUtil(getActivity());
        geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // The deviation privilege must be a numeric string. Double.parseDouble throws
        // NumberFormatException on other text and NullPointerException on null.
        geoDeviation = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));

        // This overridden layout pass decides whether the fast scroller is shown, after every
        // layout, from how many rows fit on the screen.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // Once the list is scrolled, the first visible row is not 0 and the visibility
                // stays as it was. The only exception is -1, meaning nothing is laid out, which
                // hides the scroller.
                if (firstVisibleItemPosition != 0) {
                    // this avoids trying to handle un-needed calls
                    if (firstVisibleItemPosition == -1)
                        //not initialized, or no items shown, so hide fast-scroller
                        fastScroller.setVisibility(View.GONE);

                    return;
                }
                int lastVisibleItemPosition = findLastVisibleItemPosition();
                // Example: rows 0 to 7 visible gives itemsShown 8. With 20 items the scroller
                // shows; with 8 items it hides.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                //if items are filling screen, then show fast-scroller
                fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
            }
        });
        // Connect the recycler to the scroller (to let the scroller scroll the list)
        fastScroller.setRecyclerView(mRecyclerView);
        // Connect the scroller to the recycler (to let the recycler scroll the scroller's handle)
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // Runs after the views are found, because initializeDoctorData may run right away and
        // touch btn_map, emptyList and mRecyclerView. setAdapter then wraps whatever doctors
        // holds; on the download path that list stays empty until initializeDoctorData later
        // replaces the adapter.
        checkCustomerDataDownload();
        setAdapter();
        setPrivilegeValueToTextView();

        // When set, geofencing runs at once for dataPosition with the CUSTOMER_OBJECT list, with
        // no row tap.
        if(fromActivityResult){
            geoFencingCustomerAndDoctorLatLongDifference(dataPosition, doctorLocationAddressModels,false);
        }


        // The map button is offered only when location is mandatory. initializeDoctorData hides it
        // again if the list turns out empty.
        if (geoLocationMandatory.equalsIgnoreCase("YES")) {
            btn_map.setVisibility(View.VISIBLE);
        } else {
            btn_map.setVisibility(View.GONE);
        }
        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only if doctors holds rows and the stored provider name matches
                // one of the two accepted names, ignoring case. Any other provider gives the "not
                // configured" toast.
                if (doctors.size() != 0) {
                    if (PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(getActivity()).equalsIgnoreCase("google")) {
                        showMapps();
                    } else {
                        Toast.makeText(getActivity(), "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                        return;
                    }

                } else {
                    Toast.makeText(getActivity(), "No Doctor Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Registered statically on the adapter class, so the latest fragment's listener serves row
        // map actions. It opens the map for one doctor's stored coordinates.
        DummyDoctorsListAdapter.bindListenerForViewMap(new viewMapInterface() {
            @Override
            public void checkForLatLng(String customerCode, String regions, int position) {
                // A local list, kept apart from the list_array field that showMapps fills.
                ArrayList<FencingModel> list_array = new ArrayList<>();
                boolean isLatLngExist = false;

                Customer customer = new Customer();
                // The customer is taken from the adapter at position. The customerCode and regions
                // arguments are not read.
                customer = mAdapter.getItemAt(position);
                List<DoctorLocationAddressModel> customerAddressDataFromSyncCode = new DoctorAddressLocationRepository(getActivity()).getCustomerAddressDataFromCustomerCode(customer.getCustomer_Code(), customer.getRegion_Code());
                if (customerAddressDataFromSyncCode != null && customerAddressDataFromSyncCode.size() > 0) {
                    for (int eachRow = 0; eachRow < customerAddressDataFromSyncCode.get(0).getLstAddressdetails().size(); eachRow++) {
                        // Only rows from the first returned address model count. The latitude must
                        // be non-empty, not "0.0" and not "NOT_FOUND"; the longitude only must not
                        // be "NOT_FOUND".
                        if (!TextUtils.isEmpty(customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getLatitude()) && !customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getLatitude().equalsIgnoreCase("0.0")
                                && !customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getLatitude().equalsIgnoreCase("NOT_FOUND")
                                && !customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                            // Builds "address1,address2:city,state,pin" and strips the text
                            // "null". Example: Address2 null gives "12 Main St,:Pune,MH,411001".
                            String address = customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getAddress1() + "," +
                                    customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getAddress2() + ":" +
                                    customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getCity() + "," +
                                    customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getState() + "," +
                                    customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getPin_Code();
                            address = address.replace("null", "");
                            list_array.add(new FencingModel(customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getLatitude(),
                                    customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(eachRow).getLongitude(),
                                    customer.getCustomer_Code(), customer.getCustomer_Name(), address));
                            isLatLngExist = true;
                        }
                    }
                }
                // With at least one usable coordinate the map opens with all of them. Otherwise a
                // toast tells which part is missing.
                if (isLatLngExist) {
                    Intent intent = new Intent(getActivity(), GeoFencingActivity.class);
                    intent.putExtra("value", list_array);
                    startActivity(intent);
                } else {
                    // If the first address row has an Address1, the address exists but has no
                    // coordinates ("Location not found"); otherwise "Address not found".
                    if (customerAddressDataFromSyncCode.size() > 0 && customerAddressDataFromSyncCode.get(0).getLstAddressdetails().size() > 0 && !TextUtils.isEmpty(customerAddressDataFromSyncCode.get(0).getLstAddressdetails().get(0).getAddress1())) {
                        Toast.makeText(getActivity(), "Location not found for this doctor", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "Address not found for this doctor", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        return view;
    }

    private void setAdapter() {
        // Wraps the doctors list itself, not a copy, so a later reassignment of doctors needs a
        // new adapter, as initializeDoctorData and onQueryTextChange create.
        mAdapter = new DummyDoctorsListAdapter(doctors, getActivity());
        mRecyclerView.setAdapter(mAdapter);


    }

    /**
     * Marks which customers start a new organisation group for section headers, comparing each
     * customer only with the one just before it in input order. When SHOW_ORGANISATION_IN_CUSTOMER
     * is "YES", the result is then reordered by sortedList.
     */
    public List<Customer> findNameHeaderFromList(List<Customer> doctors) {
        List<Customer> newDoctorsList = new ArrayList<>();
        int itemPosition = -1;
        DoctorAddressLocationRepository repository = new DoctorAddressLocationRepository(getActivity());
        for (Customer customer : doctors) {

            // The privilege is read again for each customer. When it is not "YES", every customer
            // gets no header.
            if (new PrivilegeUtil(getActivity()).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                if (itemPosition > -1) {
                    // itemPosition trails the loop by one, so this is the input entry just before
                    // the current customer.
                    Customer previousCustomer = doctors.get(itemPosition);
                    if (customer.getHospital_Name() != null && previousCustomer.getHospital_Name() != null) {
                        // When both account numbers are present, they decide the group, compared
                        // trimmed and ignoring case. Example: "A12" then "a12 " gives no header;
                        // "A12" then "B07" gives a header with the account number shown.
                        if (!TextUtils.isEmpty(customer.getHospital_Account_Number()) && !TextUtils.isEmpty(previousCustomer.getHospital_Account_Number())) {
                            if (!String.valueOf(customer.getHospital_Account_Number().trim()).equalsIgnoreCase(String.valueOf(previousCustomer.getHospital_Account_Number().trim()))) {
                                customer.setCustomerNameHeader(true);
                                customer.setShowAccNo(true);
                                customer.setCustomerNameFirstChar(String.valueOf(customer.getHospital_Name()));
                            } else {
                                customer.setCustomerNameHeader(false);
                            }
                        } else {
                            // Without both account numbers, the trimmed hospital names decide,
                            // ignoring case. If either name is null, the customer's header flags
                            // are left unchanged.
                            if (!String.valueOf(customer.getHospital_Name().trim()).equalsIgnoreCase(String.valueOf(previousCustomer.getHospital_Name().trim()))) {
                                customer.setCustomerNameHeader(true);
                                customer.setCustomerNameFirstChar(String.valueOf(customer.getHospital_Name()));
                            } else {
                                customer.setCustomerNameHeader(false);
                            }
                        }
                    }
                } else {
                    // The first customer always opens a group, with its hospital name as the
                    // header text.
                    customer.setCustomerNameHeader(true);
                    customer.setCustomerNameFirstChar(String.valueOf(customer.getHospital_Name()));
                }
            } else {
                customer.setCustomerNameHeader(false);
            }
            newDoctorsList.add(customer);
            itemPosition++;
        }

        // Headers are set before sorting, so they reflect neighbours in the order the repository
        // returned.
        boolean sortByName = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES");
        if (sortByName)
            newDoctorsList = sortedList(newDoctorsList);

        return newDoctorsList;
    }


    /**
     * Moves customers whose hospital name equals "Others" (ignoring case) to the end and keeps
     * everything else in its original order. Example: [A, Others, B, empty] becomes [A, B, empty,
     * Others].
     */
    private List<Customer> sortedList(List<Customer> customerListTobeSorted) {
        List<Customer> sortedCustomerList = new ArrayList<>();
        List<Customer> othersHospitalList = new ArrayList<>();
        if (customerListTobeSorted != null && customerListTobeSorted.size() > 0) {
            for (Customer customer : customerListTobeSorted) {
                if (!TextUtils.isEmpty(customer.getHospital_Name())) {
                    if (customer.getHospital_Name().equalsIgnoreCase("Others"))
                        othersHospitalList.add(customer);
                    else
                        sortedCustomerList.add(customer);
                } else {
                    sortedCustomerList.add(customer);
                }
            }
        }
        // The input list is rewritten in place and returned, so the caller's reference sees the
        // new order. An empty list comes back empty.
        customerListTobeSorted.clear();
        customerListTobeSorted.addAll(sortedCustomerList);
        customerListTobeSorted.addAll(othersHospitalList);
        return customerListTobeSorted;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume on the current adapter. Adapters created later by search or reload
        // are not given this listener here.
        mAdapter.setOnItemClickListener(new DummyDoctorsListAdapter.MyClickListener() {

            @Override
            public void onItemClick(int position, View v) {

                if (!isFromChemistDayVisit) {
                    // Punch rules apply only when punch in/out is enabled and the DCR date,
                    // formatted as dd-MMM-yyyy, equals today. Other dates and chemist visits go
                    // straight to onClickItem.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")
                            && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                        // A true result means an open punch-in exists and its alert is already
                        // showing, so nothing more happens. Otherwise the user confirms a new
                        // punch-in first.
                        if (!checkPunchTimingValidation()) {
                            showPunchTimeAlert(position, v);
                        }
                    } else {
                        onClickItem(position, v);
                    }
                } else {
                    onClickItem(position, v);
                }
            }


        });

    }

    /**
     * Looks up a visit for the current DCR that getPunchTimeValidation returns. When one exists,
     * it shows the blocking alert and returns true.
     */
    private boolean checkPunchTimingValidation() {
        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisitRepository(getActivity()).getPunchTimeValidation(PreferenceUtils.getDCRId(getActivity()));
        if (dcrDoctorVisit != null) {
            showPunchValidationAlert(dcrDoctorVisit);
            return true;
        }
        return false;
    }

    private void showPunchValidationAlert(DCRDoctorVisit dcrDoctorVisit) {

        // The start time is read as "yyyy-MM-dd HH:mm:ss" and shown in display format, naming the
        // doctor who must be punched out first.
        String msg = "Punch-In time for " + dcrDoctorVisit.getDoctor_Name() + " is \n " +
                DateHelper.getTimeDisplayFormat(dcrDoctorVisit.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + "." +
                "\nYou need to Punch-out " + dcrDoctorVisit.getDoctor_Name() + " for other visits.";

        new iOSDialogBuilder(getActivity())
                .setTitle("Not Allowed to visit")
                .setSubtitle(msg)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Go to Modify", new iOSDialogClickListener() {

                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        // Opens DoctorVisitModify so the open visit can be punched out there.
                        Intent intent = new Intent(getActivity(), DoctorVisitModify.class);
                        startActivity(intent);

                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();

                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();
    }

    private void showPunchTimeAlert(final int position, View v) {
        // The punch-in time shown is the current device time. The caption privilege names the
        // customer type in the text.
        String msg = "Punch-In time for " + mAdapter.getItemAt(position).getCustomer_Name() + " is \n " +
                DateHelper.getCurrentDateAndTimeFor12Hrs() + "." + "\nYou cannot able to visit other " + doctorCaptionNamePriValue + "'s until Punch-out " +
                mAdapter.getItemAt(position).getCustomer_Name();

        new iOSDialogBuilder(getActivity())
                .setTitle("Punch In")
                .setSubtitle(msg)
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("Punch In", new iOSDialogClickListener() {

                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        // Only confirming the dialog continues to onClickItem; Cancel leaves
                        // everything unchanged.
                        onClickItem(position, v);
                    }
                })
                .setNegativeListener("Cancel", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();

                    }
                })
                .setSinglePositiveListener("", null)
                .build().show();
    }

    private void onClickItem(int position, View v) {
        // In a chemist visit the tapped doctor is saved in preferences as the RCPA doctor, and
        // RcpaSalesProducts opens for result with request code 4.
        if (isFromChemistDayVisit) {
            dcrDoctorVisit = new DCRDoctorVisit();
            dcrDoctorVisit.setDoctor_Name(mAdapter.getItemAt(position).getCustomer_Name());
            dcrDoctorVisit.setMDL_Number(mAdapter.getItemAt(position).getMDL_Number());
            dcrDoctorVisit.setDoctor_Code(mAdapter.getItemAt(position).getCustomer_Code());
            dcrDoctorVisit.setSpeciality_Name(mAdapter.getItemAt(position).getSpeciality_Name());
            dcrDoctorVisit.setCategory_Name(mAdapter.getItemAt(position).getCategory_Name());
            dcrDoctorVisit.setDoctor_Region_Code(mAdapter.getItemAt(position).getRegion_Code());
            Intent intent = new Intent(getActivity(), RcpaSalesProducts.class);
            PreferenceUtils.setSelectedChemistRCPADoctorObj(getActivity(), dcrDoctorVisit);
            intent.putExtra("Is_From_Field_Chemist_Visit", true);
            intent.putExtra("base_rcpa", true);
            startActivityForResult(intent, CHEMIST_RCPA_DETAILS);
        } else {
            // Clears any stored location mode before a new doctor visit.
            PreferenceUtils.setLocationMode(getActivity(), null);
            // When the host was opened with KEY_DASHBOARD true, no visit starts; the user is sent
            // to the dashboard.
            if (!getActivity().getIntent().getBooleanExtra("KEY_DASHBOARD", false)) {
                selectedDoctorName = mAdapter.getItemAt(position).getCustomer_Name();
                selectedDoctorCode = mAdapter.getItemAt(position).getCustomer_Code();
                selectedDoctorRegionCode = mAdapter.getItemAt(position).getRegion_Code();
                selectedDoctorSpecialityName = mAdapter.getItemAt(position).getSpeciality_Name();
                // Read again here, so a privilege change takes effect on the next tap.
                geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
                if (geoLocationMandatory.equalsIgnoreCase("YES")) {
                    // Runtime permission checks exist only from API 23. Below that, location is
                    // fetched directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // check whether  permission
                        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                            doctorLocationFetch(position);

                        } else {
                            String[] permissionRequested = {android.Manifest.permission.ACCESS_FINE_LOCATION};
                            // When permission is missing, the request uses code 1001 and this tap
                            // goes no further.
                            requestPermissions(permissionRequested, 1001);
                        }
                    } else {
                        doctorLocationFetch(position);
                    }
                } else {
                    // Location not mandatory: no geofencing. The flow goes to the call-type dialog
                    // or straight to goToNextPage.
                    showVisitCallType(position, null, false);
                }
            } else {
                Toast.makeText(getActivity(), "Work under progress", Toast.LENGTH_LONG).show();
                startActivity(new Intent(getActivity(), DashboardActivity.class));

            }
        }
    }

    private void goToNextPage(int position) {
        // Opens the visit details screen, or the reminder screen in reminder mode, with the tapped
        // doctor stored in preferences and passed as extras.
        Intent i = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);

        if (isFromRemainder) {
            i = new Intent(getActivity(), AddRemainderDetailActivity.class);
        }
        PreferenceUtils.setSelectedDoctorObj(getActivity(), mAdapter.getItemAt(position));
        i.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
        i.putExtra("DOCTOR_ID", mAdapter.getItemAt(position).getCustomer_Code());
        i.putExtra("DOCTOR_MDL", mAdapter.getItemAt(position).getMDL_Number());
        i.putExtra("DOCTOR_SPECIALIST", mAdapter.getItemAt(position).getSpeciality_Name());
        i.putExtra("DOCTOR_CORE", mAdapter.getItemAt(position).getCategory_Name());
        i.putExtra("DOCTOR_STREET", mAdapter.getItemAt(position).getLocal_Area());
        i.putExtra("DOCTOR_AREA", mAdapter.getItemAt(position).getRegion_Name());
        // Punch extras depend only on the privilege here, with no DCR-date check, and the punch
        // status is 1.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
            i.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
            i.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
            i.putExtra("PunchStatus", 1);
            i.putExtra("PunchOffSet", DateHelper.getOffSet());
            i.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
        }
        i.putExtra("selected_address_id", selectedCustomerAddressID);
        i.putExtra("accompanist_obj", accompanistObject);
        startActivity(i);
        // Closes the host list screen, so Back from the details screen does not return to this
        // list.
        getActivity().finish();
    }

    private void getSFCPrivilegeValues() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(doctorsListActivity);
        FlexiDoctorPriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_DOCTOR_ENTRY.name());
        // A missing privilege counts as rigid entry, which hides the add_doctor item.
        if (FlexiDoctorPriValue == null) {
            FlexiDoctorPriValue = "YES";
        }
        doctorCaptionNamePriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
    }

    private void setPrivilegeValueToTextView() {
        // Example: caption "Doctor" gives "No Doctor found". A null caption gives "No null found".
        doctorsEmptyText.setText("No " + doctorCaptionNamePriValue + " found");
    }

    private void initializeDoctorData() {
        // Stamps today as the last customer-data date, so checkCustomerDataDownload uses this
        // local path for the rest of the day.
        PreferenceUtils.setCustomerDataLastDate(getActivity(), DateHelper.getCurrentDate());
        // Visits chosen earlier, passed through the host activity's intent, whose doctors are
        // flagged in the list.
        selectedDoctor = (ArrayList<DCRDoctorVisit>) doctorsListActivity.getIntent().getSerializableExtra("selectedDoctorList");
        doctors = new ArrayList<>();

        CustomerRepository customerRepository = new CustomerRepository(getActivity());
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> customers) {
                if (customers != null && customers.size() > 0) {
                    Log.d("Customer Size", "" + customers.size());
                    doctors = new ArrayList<>();
                    doctors = customers;
                    emptyList.setVisibility(View.GONE);
                }
                else {
                    emptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDoctorListFailureCB(String error) {
                Log.d("Customer Error:",error);
            }
        });
        // The marking, sorting and adapter steps below work on whatever doctors holds once this
        // call returns. The empty-list view is shown or hidden inside the callback.
        customerRepository.getDoctorsGroupBYHospitalName(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()), mSFCRegionCode, "CUSTOMER_NAME");


        // Each customer whose code matches a selected visit's Doctor_Code, ignoring case, is
        // flagged. Visits with a null code are skipped.
        if (selectedDoctor != null && selectedDoctor.size() > 0) {
            for (DCRDoctorVisit visit : selectedDoctor) {
                for (Customer customer : doctors) {

                    if (visit.getDoctor_Code() != null) {
                        if (visit.getDoctor_Code().equalsIgnoreCase(customer.getCustomer_Code()))
                            customer.setFlag(true);
                    }
                }
            }
        }

        // In reminder mode, doctors already holding a visit id in the DCR visit table for this DCR
        // are flagged. In a normal doctor visit the reminder table is checked instead. Chemist
        // visits get neither.
        if (isFromRemainder) {
            DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(getActivity());
            if (dcrDoctorVisitRepository.getVisitedDoctorCountBasedOnDcrId(PreferenceUtils.getDCRId(getActivity())) > 0) {
                for (Customer customer : doctors) {
                    int visit_id = dcrDoctorVisitRepository.getVisitIdWithDoctorCodeAndDCRId(PreferenceUtils.getDCRId(getActivity()), customer.getCustomer_Code());
                    if (visit_id > 0) {
                        customer.setFlag(true);
                    }

                }
            }
        } else if (!isFromChemistDayVisit) {
            RemainderRepository remainderRepository = new RemainderRepository(getActivity());
            if (remainderRepository.getVisitedDoctorCountBasedOnDcrId(PreferenceUtils.getDCRId(getActivity())) > 0) {
                for (Customer customer : doctors) {
                    int visit_id = remainderRepository.getVisitIdWithDoctorCodeAndDCRId(PreferenceUtils.getDCRId(getActivity()), customer.getCustomer_Code());
                    if (visit_id > 0) {
                        customer.setFlag(true);
                    }

                }
            }
        }

        // Headers and sorting apply only when organisation display is on. The result is copied
        // into a new list.
        boolean sortByName = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES");
        if (sortByName)
            doctors = new ArrayList<>(findNameHeaderFromList(doctors));

        // With no doctors the map button is hidden, whatever the location privilege.
        if (doctors.size() == 0) {
            btn_map.setVisibility(View.GONE);
        }

        // Ends the refresh dialog when this runs at the end of the download chain, and rebuilds
        // the adapter over the new doctors list.
        hideProgressDialog();
        mAdapter = new DummyDoctorsListAdapter(doctors, getActivity());
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Downloads again only when the stored date is empty or not today and the network is up;
     * otherwise the list loads from the database. Example: stored "01-Jan" with today "02-Jan" and
     * network up means download; without network, local load.
     */
    private void checkCustomerDataDownload() {
        if (!TextUtils.isEmpty(PreferenceUtils.getCustomerDataLastDate(getActivity()))) {
            if (!PreferenceUtils.getCustomerDataLastDate(getActivity()).equalsIgnoreCase(DateHelper.getCurrentDate())) {
                if (NetworkUtils.checkIfNetworkAvailable(getActivity())) {
                    showProgressDialog("Please wait,Refreshing your Customer data...");
                    getCustomerFormWebService();
                } else {
                    initializeDoctorData();
                }

            } else {
                initializeDoctorData();
            }
        } else {
            if (NetworkUtils.checkIfNetworkAvailable(getActivity())) {
                showProgressDialog("Please wait,Refreshing your Customer data...");
                getCustomerFormWebService();
            } else {
                initializeDoctorData();
            }
        }
    }


    @Override
    protected void showProgressDialog(String message) {
        // Reuses one Dialog created by initDialog with the custom progress layout. It is not
        // cancelable, so it stays up until hideProgressDialog dismisses it.
        initDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_progress_view);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.textmessage);
        textView.setText(message);
        dialog.show();

    }

    /**
     * Both dialogs are created lazily, once per fragment. Only dialog is shown and dismissed by
     * this class.
     */
    private void initDialog() {
        /** This portion is added for show and hide progress dialog*/
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(getActivity());
        if (dialog == null)
            dialog = new Dialog(getActivity());

    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only the custom dialog; mProgressDialog is never dismissed here.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void getCustomerFormWebService() {
        // The date is stamped before the request. Even if this download fails, later openings
        // today take the local path.
        PreferenceUtils.setCustomerDataLastDate(getActivity(), DateHelper.getCurrentDate());
        CustomerRepository customerRepository = new CustomerRepository(getActivity());
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> customers) {

                if (customers != null && customers.size() > 0) {
                    Log.d("Customer Size", "" + customers.size());
                    // The static list takes a copy of the download. The region's stored customers
                    // are deleted before the bulk insert, so the table holds only the new rows for
                    // mSFCRegionCode.
                    doctorsList.clear();

                    doctorsList = new ArrayList<>(customers);
                    customerRepository.deleteCustomerWithRegion(mSFCRegionCode);
                    customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                        @Override
                        public void GetDoctorListSuccessCB(List<Customer> customers) {
                            // Fires after the bulk insert reports success and starts the
                            // product-mapping stage of the chain.
                            DownloadMCProductMappingCount();
                        }

                        @Override
                        public void GetDoctorListFailureCB(String error) {

                        }
                    });
                    customerRepository.CustomersDataBulkInsertAsync(doctorsList, true);
                } else {
                    // An empty download clears the static list and loads from the database with no
                    // further stages.
                    hideProgressDialog();
                    doctorsList.clear();
                    initializeDoctorData();
                }
            }

            @Override
            public void GetCustomerDataFailureCB(String error) {
                hideProgressDialog();
                initializeDoctorData();
            }
        });
        // Requests customers for the user and region in accompanistObject, set in onCreateView.
        customerRepository.getCustomerDataWithPersonalInfoFromAPI(PreferenceUtils.getCompanyCode(getActivity()), accompanistObject.getUser_Code(), accompanistObject.getRegion_Code());
    }

    /**
     * Second stage: gets the page count for product mappings of the region, then fetches and
     * stores pages one at a time before moving to the doctor-product mapping stage.
     */
    private void DownloadMCProductMappingCount() {
        String companyCode = PreferenceUtils.getCompanyCode(getActivity());

        CustomerRepository customerRepository = new CustomerRepository(getActivity());
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(final List<MCProductModel> mcProductModels) {
                // Stored mappings for the region are deleted before any page arrives, so the pages
                // rebuild them from scratch.
                customerRepository.deleteMcProductMappingProducts(accompanistObject.getRegion_Code());
                // Pages start at 1. The total comes from the first count model, and a missing or
                // zero count skips straight to the next stage.
                if (mcProductModels != null && mcProductModels.size() > 0 && mcProductModels.get(0).getNo_Of_Pages() > 0) {
                    pageCount = 1;
                    if (pageCount <= mcProductModels.get(0).getNo_Of_Pages()) {
                        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
                            @Override
                            public void getDataSuccessCB(final List<MCProductModel> mcProductPage) {
                                customerRepository.SetInsertOrUpdateCustomerPersonalCB(new CustomerRepository.InsertOrUpdateCustomerPersonalCB() {
                                    @Override
                                    public void getInsertOrUpDateCustomerPersonalSuccessCB(int id) {
                                        // The next page is requested only after the previous one
                                        // is stored. Example: with 3 pages, pages 1, 2 and 3 are
                                        // fetched in turn, and after page 3 is stored pageCount
                                        // equals 3 and the next stage runs.
                                        if (pageCount == mcProductModels.get(0).getNo_Of_Pages()) {
                                            DownloadDoctorProductMapping();
                                        } else {
                                            // The region code goes out with a trailing comma, as
                                            // in the count request.
                                            customerRepository.getMCProductDetailsAPI(accompanistObject.getRegion_Code() + ",", companyCode, accompanistObject.getUser_Code(), ++pageCount);
                                            Log.d("Parm loop >>> ", String.valueOf(pageCount));
                                            Log.d("Parm >>> totalpage", String.valueOf(mcProductModels.get(0).getNo_Of_Pages()));
                                        }

                                    }

                                    @Override
                                    public void getInsertOrUpDateCustomerPersonalFailureCB(String error) {

                                    }
                                });
                                customerRepository.bulkInsertMCProductMappingSync(mcProductPage);
                            }

                            @Override
                            public void getDataFailureCB(String error) {
                                // A failed page closes both progress dialogs. The chain stops here
                                // and initializeDoctorData is not called from this path.
                                CommonUtil.dismissProgressDialog();
                                hideProgressDialog();

                            }
                        });
                        customerRepository.getMCProductDetailsAPI(accompanistObject.getRegion_Code() + ",", companyCode, accompanistObject.getUser_Code(), pageCount);
                        Log.d("Parm 1 ", String.valueOf(pageCount));
                        Log.d("Parm 1 totalpage", String.valueOf(mcProductModels.get(0).getNo_Of_Pages()));
                    }
                } else {
                    // With no pages to fetch, the chain moves on to doctor-product mappings
                    // directly.
                    DownloadDoctorProductMapping();
                }
            }

            @Override
            public void getDataFailureCB(String error) {
                hideProgressDialog();
                CommonUtil.dismissProgressDialog();
            }
        });
        customerRepository.getMCProductCountAPI(accompanistObject.getRegion_Code() + ",", companyCode, accompanistObject.getUser_Code());

    }

    /**
     * Third stage: downloads doctor-product mappings for the user's region and the accompanists'
     * regions and replaces the stored data. It then uploads pending address rows if needed and
     * continues to the address download.
     */
    private void DownloadDoctorProductMapping() {
        DPMRepository dpmRepository = new DPMRepository(getActivity());
        dpmRepository.SetGetDPMDetailsDataListener(new DPMRepository.GETDPMDetailsAPIListenerCB() {
            @Override
            public void getDPMDetailSuccessCB(List<DPMDoctorDetailsModel> dpmDoctorDetailsModels) {
                if (dpmDoctorDetailsModels != null && dpmDoctorDetailsModels.size() > 0) {
                    // Stored data is cleared before inserting. An empty response also clears it,
                    // so old mappings never remain.
                    dpmRepository.deleteDPMData();
                    DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(getActivity());
                    for (DPMDoctorDetailsModel each : dpmDoctorDetailsModels) {
                        digitalAssetRepository.insertCustomerProductMappingDetailsNew(each.getLstDPMDoctorandProducts());
                    }
                } else {
                    dpmRepository.deleteDPMData();
                }
                // When checkIfRecordExist("0") is true, rows fetched by sync code "0" are uploaded
                // before the address download, which deletes the region's stored addresses.
                if (databaseHandler.checkIfRecordExist("0")) {
                    upSyncCustomerAddressDetails();
                } else {
                    DownloadCustomerGeoFencingPageCount();
                }
            }

            @Override
            public void getDPMDetailsFailureCB(String error) {
                hideProgressDialog();
                CommonUtil.dismissProgressDialog();
            }
        });
        AccompanistRepository accompanistRepository = new AccompanistRepository(getActivity());
        // Region codes are joined with trailing commas. Example: own "R1" with accompanists "R2"
        // and "R3" gives "R1,R2,R3,"; with none, "R1,,".
        String regionCodes = PreferenceUtils.getRegionCode(getActivity()) + ",";
        // region codes of accompanist[self and accompanied] from accompanist table
        List<Accompanist> accompanist_list = accompanistRepository.getDownloadAccompanistRegionCodeList();
        if (accompanist_list != null && accompanist_list.size() > 0) {
            // logic to prepare region codes of accompanied user
            for (Accompanist accompanistModel : accompanist_list) {
                regionCodes = regionCodes + accompanistModel.getRegion_Code() + ",";
            }
        } else {
            regionCodes = regionCodes + ",";
        }
        DPMDetailsUploadModel dpmDetailsUploadModel = new DPMDetailsUploadModel();
        dpmDetailsUploadModel.setCompanyCode(PreferenceUtils.getCompanyCode(getActivity()));
        dpmDetailsUploadModel.setCustomer_Code("");
        dpmDetailsUploadModel.setCampaign_Code("");
        dpmDetailsUploadModel.setSelected_Region_Code(regionCodes);
        dpmDetailsUploadModel.setCurrent_Region_Code(regionCodes);
        dpmDetailsUploadModel.setMapped_Region_Code(regionCodes);
        // Customer and campaign codes are left empty, and the same region string fills all three
        // region fields.
        dpmDetailsUploadModel.setMapping_Type("GEN_MAP");
        dpmDetailsUploadModel.setMode("DOCTOR_PRODUCT");
        dpmRepository.getDPMDetailsFromAPI(dpmDetailsUploadModel);
    }

    /**
     * Sends the address rows with sync code "0" for this company and user. Only success continues
     * the chain; failure closes the dialogs and stops.
     */
    private void upSyncCustomerAddressDetails() {
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(getActivity());
        List<DoctorLocationAddressListDetailModel> customerSyncList = new ArrayList<>();
        customerSyncList = doctorAddressLocationRepository.getCustomerAddressDataFromSyncCode("0");
        doctorAddressLocationRepository.setCustomerDetailsUpSyncCB(new DoctorAddressLocationRepository.CustomerDetailsUpSyncCB() {
            @Override
            public void customerDetailsUpSyncSuccessCB(String s) {
                DownloadCustomerGeoFencingPageCount();
            }

            @Override
            public void customerDetailsUpSyncFailureCB(String error) {
                hideProgressDialog();
                CommonUtil.dismissProgressDialog();
            }
        });
        doctorAddressLocationRepository.upSyncCustomerAddressDetails(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()), customerSyncList);

    }

    /**
     * Final stage: gets the page count of doctor address coordinates, clears the region's stored
     * addresses, stores each page in turn and then loads the list.
     */
    private void DownloadCustomerGeoFencingPageCount() {
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(getActivity());
        doctorAddressLocationRepository.setCustomerDetailsPageCountCB(new DoctorAddressLocationRepository.CustomerDetailsPageCountCB() {
            @Override
            public void customerDetailsPageCountSuccessCB(final List<PageCountModel> pageCountModels) {
                List<String> regionCodeList = new ArrayList<>();
                regionCodeList.add(mSFCRegionCode);
                // Only addresses of mSFCRegionCode are deleted, before any new page is stored.
                doctorAddressLocationRepository.deleteCustomerAddress(regionCodeList);
                if (pageCountModels != null && pageCountModels.size() > 0 && pageCountModels.get(0).getNo_Of_Pages() > 0) { //Download Doctor Address Location page by page
                    customerDetailsPageCount = 1;
                    if (customerDetailsPageCount <= pageCountModels.get(0).getNo_Of_Pages()) {
                        final DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(getActivity());
                        doctorAddressLocationRepository.setCustomerLatLongDetailsCB(new DoctorAddressLocationRepository.CustomerLatLongDetailsCB() {
                            @Override
                            public void customerLatLongDetailsSuccessCB(final List<DoctorLocationAddressModel> doctorLocationAddressModels) {
                                doctorAddressLocationRepository.setCustomerDetailInsertionInterface(new DoctorAddressLocationRepository.CustomerDetailInsertionInterface() {
                                    @Override
                                    public void customerDetailInsertionInterfaceSuccess(int id) {
                                        // After the last page is stored, initializeDoctorData
                                        // builds the list and closes the dialog. Example: with 2
                                        // pages, page 1 is stored, page 2 is requested and stored,
                                        // and then the list loads.
                                        if (customerDetailsPageCount == pageCountModels.get(0).getNo_Of_Pages()) {
                                            initializeDoctorData();
                                        } else {
                                            String reionCode = PreferenceUtils.getRegionCode(getActivity());
                                            // The accompanist or selected region wins when set;
                                            // the user's own region is the fallback.
                                            reionCode = !TextUtils.isEmpty(mSFCRegionCode) ? mSFCRegionCode : reionCode;
                                            String companyCode = PreferenceUtils.getCompanyCode(getActivity());
                                            customerDetailsPageCount++;
                                            doctorAddressLocationRepository.getLatLongLocationData(companyCode, reionCode, customerDetailsPageCount);
                                        }
                                    }

                                    @Override
                                    public void customerDetailInsertionInterfaceFailure(String error) {
                                        hideProgressDialog();
                                        CommonUtil.dismissProgressDialog();
                                    }
                                });
                                doctorAddressLocationRepository.addCustomerAddressDetailsWithCallback(doctorLocationAddressModels);
                            }

                            @Override
                            public void customerLatLongDetailsFailureCB(String error) {
                                hideProgressDialog();
                                CommonUtil.dismissProgressDialog();
                            }
                        });

                        String reionCode = PreferenceUtils.getRegionCode(getActivity());
                        reionCode = !TextUtils.isEmpty(mSFCRegionCode) ? mSFCRegionCode : reionCode;
                        String companyCode = PreferenceUtils.getCompanyCode(getActivity());
                        doctorAddressLocationRepository.getLatLongLocationData(companyCode, reionCode, customerDetailsPageCount);
                    }
                } else {
                    initializeDoctorData();
                }


            }

            @Override
            public void customerDetailsPageCountFailureCB(String error) {
                hideProgressDialog();
                CommonUtil.dismissProgressDialog();
            }
        });
        String reionCode = PreferenceUtils.getRegionCode(getActivity());
        reionCode = !TextUtils.isEmpty(mSFCRegionCode) ? mSFCRegionCode : reionCode;
        doctorAddressLocationRepository.getGeoFencingCustomerDetailsPageCount(PreferenceUtils.getCompanyCode(getActivity()), reionCode);

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Keeps customers whose name contains the text, ignoring case. Example: "RaM" matches
        // "Ramesh" and "Vikram". Names that are null or empty never match.
        if (!TextUtils.isEmpty(newText)) {
            newText = newText.toLowerCase();
            List<Customer> newList = new ArrayList<Customer>();
            for (Customer d : doctors) {
                if (!TextUtils.isEmpty(d.getCustomer_Name())) {
                    if (d.getCustomer_Name().toLowerCase().contains(newText)) {
                        newList.add(d);
                    }
                }
            }
            // A new adapter is created per keystroke, so the filtered positions match the rows
            // that getItemAt returns on a tap.
            mAdapter = new DummyDoctorsListAdapter(newList, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (newList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
            return true;
        } else {
            // Empty text restores the full doctors list, and the no-result view follows its size.
            mAdapter = new DummyDoctorsListAdapter(doctors, getActivity());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (doctors.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
            return true;
        }
    }


    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; filtering already happens on
        // each change.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The search item starts hidden and is shown only when doctors already holds rows at the
        // moment the menu is built.
        inflater.inflate(R.menu.menu_refresh, menu);

        mMenu = menu;
        MenuItem item = menu.findItem(R.id.search);

        item.setVisible(false);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.clearFocus();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        if (item != null) {
            if (doctors != null && doctors.size() > 0) {
                item.setVisible(true);
                new DummyDoctorsListAdapter(doctors);
            }

            // While search is expanded, add_doctor is hidden. Collapsing shows it again only when
            // FlexiDoctorPriValue is not "YES".
            MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {

                    menu.findItem(R.id.add_doctor).setVisible(false);

                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    new DummyDoctorsListAdapter(doctors);
                    if ("YES".equalsIgnoreCase(FlexiDoctorPriValue)) {
                        menu.findItem(R.id.add_doctor).setVisible(false);
                    } else {
                        menu.findItem(R.id.add_doctor).setVisible(true);

                    }
                    return true;
                }
            });

        }


        // Rigid doctor entry ("YES") hides add_doctor; any other value shows it.
        if ("YES".equalsIgnoreCase(FlexiDoctorPriValue)) {
            if (mMenu != null && mMenu.findItem(R.id.add_doctor) != null) {
                mMenu.findItem(R.id.add_doctor).setVisible(false);
            }
        } else {
            if (mMenu != null && mMenu.findItem(R.id.add_doctor) != null) {
                mMenu.findItem(R.id.add_doctor).setVisible(true);
            }

        }

        // In a chemist visit, RIGID_CHEMIST_DAY_RCPA_ENTRY decides add_doctor instead and
        // overrides the setting above.
        if (isFromChemistDayVisit) {
            boolean rigidPrivValue = new PrivilegeUtil(getActivity()).GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_DAY_RCPA_ENTRY.name()).equalsIgnoreCase("YES");
            if (rigidPrivValue) {
                if (mMenu != null && mMenu.findItem(R.id.add_doctor) != null) {
                    mMenu.findItem(R.id.add_doctor).setVisible(false);
                }
            } else {
                if (mMenu != null && mMenu.findItem(R.id.add_doctor) != null) {
                    mMenu.findItem(R.id.add_doctor).setVisible(true);
                }

            }
        }
    }

    /**
     * Asks GeoLocationUtils for the device position for the tapped doctor. On success it stores
     * the position and continues to the stored-address lookup and geofencing for that row.
     */
    private void doctorLocationFetch(final int position) {
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(getActivity());
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModels) {
                if (geoLocationModels != null) {
                    geoLocationModel = geoLocationModels;
                    customerLatitude = geoLocationModel.getLatitude();
                    customerLongitude = geoLocationModel.getLongitude();
                    // Proceeds only while the adapter has rows; a null location result ends the
                    // tap silently.
                    if (mAdapter.getItemCount() > 0) {
                        getCustomerLatLongDetails(position);
                    }
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String error) {
                // Only a "Permission Error" failure gives feedback; other failures end the tap
                // with no message.
                if (error.equalsIgnoreCase("Permission Error"))
                    Toast.makeText(getActivity(), "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
            }
        });

        Customer customer = new Customer();
        customer.setRegion_Code(selectedDoctorRegionCode);
        customer.setCustomer_Code(selectedDoctorCode);
        customer.setCustomer_Name(selectedDoctorName);
        customer.setSpeciality_Name(selectedDoctorSpecialityName);
        customer.setCustomer_Entity_Type("DOCTOR");
        customer.setScreen_Type("DCR_DOCTOR_VISIT");
        // The request carries the DCR date in database format, converted from dd-MMM-yyyy.
        customer.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy"));
        boolean isInternetAvailable = true;
        boolean isGPSAvalible = true, getDiviceLocation = true, get_Address = true, isFailedCall = true;
        geoLocationUtils.getDeviceLatLongDetails(getActivity(), isInternetAvailable, getDiviceLocation, get_Address, isGPSAvalible, customer, isFailedCall);
    }

    /**
     * Reads the tapped doctor's stored addresses into the doctorLocationAddressModels field.
     * geoFencingCustomerAndDoctorLatLongDifference reads rows from that field, so this assignment
     * must come first.
     */
    private void getCustomerLatLongDetails(int position) {
        String customer_Code = mAdapter.getItemAt(position).getCustomer_Code();
        String region_Code = mAdapter.getItemAt(position).getRegion_Code();

        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(getActivity());
        doctorLocationAddressModels = doctorAddressLocationRepository.getCustomerAddressDataFromCustomerCode(customer_Code, region_Code);
        boolean checkDoctorDistance = true;
        showVisitCallType(position, doctorLocationAddressModels, checkDoctorDistance);
    }

    /**
     * Chooses how the visit continues. When SHOW_CALL_TYPE lists "VIRTUAL VISIT", the user picks a
     * call type first; otherwise the flow goes straight to geofencing or the next page.
     */
    private void showVisitCallType(final int position, final List<DoctorLocationAddressModel> doctorLocationAddressModelList, final boolean checkGeoFencingCalculation) {
        String callTypes = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name());
        // A call-type list without "VIRTUAL VISIT" shows no dialog at all.
        if (!TextUtils.isEmpty(callTypes) && callTypes.contains("VIRTUAL VISIT")) {
            // Visit type is reset to 0 and empty before the choice, so a dismissed dialog or an
            // unknown label leaves no old type behind.
            PreferenceUtils.setVisitTypeId(getActivity(), 0);
            PreferenceUtils.setVisitTypeName(getActivity(), "");
            List<String> callTypesList = new ArrayList<>();
            // The privilege is split on commas and trimmed. Example: "ON-PREMISE VISIT, VIRTUAL
            // VISIT" gives two choices.
            for (String s : callTypes.trim().split(",")) {
                callTypesList.add(s.trim());
            }
            String convertedVisitTypeList[] = new String[callTypesList.size()];
            int position_value = 0;
            for (String s : callTypes.trim().split(",")) {
                convertedVisitTypeList[position_value] = s.trim();
                position_value++;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Select Visit type");
            builder.setSingleChoiceItems(convertedVisitTypeList, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {


                    // Only these three labels, ignoring case, set a visit type id and name. Any
                    // other label keeps 0 and an empty name.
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
                    // With location mandatory, a virtual visit skips the address comparison, while
                    // any other type runs geofencing. Without it the details screen opens
                    // directly.
                    if (checkGeoFencingCalculation) {
                        if (convertedVisitTypeList[which].equalsIgnoreCase("VIRTUAL VISIT")) {
                            continueWithoutGeoFencingCalculation(position);
                        } else {
                            geoFencingCalculation(position, doctorLocationAddressModelList);
                        }
                    } else {
                        goToNextPage(position);
                    }
                    dialog.dismiss();
                }
            });

            AlertDialog actions = builder.create();
            actions.show();
        } else {
            if (checkGeoFencingCalculation) {
                geoFencingCalculation(position, doctorLocationAddressModelList);
            } else {
                goToNextPage(position);
            }
        }
    }

    /**
     * For a virtual visit, records a status with address id 0 and the device position, then opens
     * the details screen with the remarks and distance that GeoFencingUtils returns.
     */
    private void continueWithoutGeoFencingCalculation(final int position) {
        selectedCustomerAddressID = 0;
        GeoFencingUtils gFObj = new GeoFencingUtils(getActivity());
        gFObj.setCustomerLatLongDetailsCB(new GeoFencingUtils.CustomerLatLongDetailsCB() {
            @Override
            public void customerLatLongDetailsSuccessCB(LatLongModel locationModel) {

                if (locationModel != null) {
                    LatLongModel latLongModel = new LatLongModel();
                    latLongModel.setRemarks(locationModel.getRemarks());
                    latLongModel.setLatitude(locationModel.getLatitude());
                    latLongModel.setLongitude(locationModel.getLongitude());

                    Intent i = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);

                    if (isFromRemainder) {
                        i = new Intent(getActivity(), AddRemainderDetailActivity.class);
                    }
                    PreferenceUtils.setSelectedDoctorObj(getActivity(), mAdapter.getItemAt(position));
                    i.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
                    i.putExtra("DOCTOR_ID", mAdapter.getItemAt(position).getCustomer_Code());
                    i.putExtra("DOCTOR_MDL", mAdapter.getItemAt(position).getMDL_Number());
                    i.putExtra("DOCTOR_SPECIALIST", mAdapter.getItemAt(position).getSpeciality_Name());
                    i.putExtra("DOCTOR_CORE", mAdapter.getItemAt(position).getCategory_Name());
                    i.putExtra("DOCTOR_STREET", mAdapter.getItemAt(position).getLocal_Area());
                    i.putExtra("DOCTOR_AREA", mAdapter.getItemAt(position).getRegion_Name());
                    i.putExtra("doctor_details_remarks", locationModel.getRemarks());
                    // The distance arrives as text. An empty value is sent as 0.0 km; any other
                    // value must parse as a double.
                    if (!TextUtils.isEmpty(locationModel.getDistance()))
                        i.putExtra("doctor_details_km", Double.parseDouble(locationModel.getDistance()));
                    else
                        i.putExtra("doctor_details_km", 0.0);
                    i.putExtra("customer_latitude", customerLatitude);
                    i.putExtra("customer_longitude", customerLongitude);
                    // As in goToNextPage, the punch extras here depend only on the privilege, not
                    // on the DCR date.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")) {
                        i.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                        i.putExtra("PunchStatus", 1);
                        i.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                        i.putExtra("PunchOffSet", DateHelper.getOffSet());
                        i.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                    }
                    i.putExtra("selected_address_id", selectedCustomerAddressID);
                    i.putExtra("accompanist_obj", accompanistObject);
                    startActivity(i);
                    getActivity().finish();
                }
            }

            @Override
            public void customerLatLongDetailsFailureCB(String error) {

            }
        });
        // Address id 0 and an empty label are passed with the device coordinates.
        gFObj.statusUpdate(0, "", customerLatitude, customerLongitude);
    }

    /**
     * More than one stored address opens the selection dialog and saves the row position. A single
     * address goes straight to the comparison, and no stored data gives a toast.
     */
    private void geoFencingCalculation(int position, final List<DoctorLocationAddressModel> doctorLocationAddressModelList) {
        if (doctorLocationAddressModelList != null && doctorLocationAddressModelList.size() > 0) {

            if (doctorLocationAddressModelList.get(0).getLstAddressdetails().size() > 1) {
                multipleDoctorAddressAlertDialog(selectedDoctorName, position, doctorLocationAddressModelList);
                dataPosition = position;
            } else {
                geoFencingCustomerAndDoctorLatLongDifference(position, doctorLocationAddressModelList, false);
            }
        } else {
            Toast.makeText(doctorsListActivity, "No data found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Collects the doctor's address coordinates and checks them against the current location.
     */
    public void geoFencingCustomerAndDoctorLatLongDifference(int position, final List<DoctorLocationAddressModel> doctorLocationAddressModelList, boolean isMultipleLocationEnable) {

        // In multiple-location mode only address rows marked selected are compared; otherwise
        // every row is.
        multipleLocationEnable = isMultipleLocationEnable;
        latLongModelList = new ArrayList<>();
        // The row count comes from the parameter's first model, but rows are read from the
        // doctorLocationAddressModels field, so both must describe the same doctor. The outer loop
        // repeats once per model in the parameter list.
        for (int eachDoctor = 0; eachDoctor < doctorLocationAddressModelList.size(); eachDoctor++) {
            for (int eachCustomerDetails = 0; eachCustomerDetails < doctorLocationAddressModelList.get(0).getLstAddressdetails().size(); eachCustomerDetails++) {
                if (multipleLocationEnable) {
                    if (doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachCustomerDetails).isSelected()) {
                        double doctorLatitude = GeoFencingUtils.parseCoordinate(doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachCustomerDetails).getLatitude());
                        double doctorLongitude = GeoFencingUtils.parseCoordinate(doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachCustomerDetails).getLongitude());
                        selectedCustomerAddressID = doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachCustomerDetails).getAddress_Id();
                        latLongModelList.add(new LatLongModel(doctorLatitude, doctorLongitude));
                        // Device coordinates of exactly 0,0 are replaced by the first doctor
                        // coordinate that is not 0 in both parts.
                        if (customerLatitude == 0.0 && customerLongitude == 0.0) {
                            if (doctorLatitude != 0.0 && doctorLongitude != 0.0) {
                                customerLatitude = doctorLatitude;
                                customerLongitude = doctorLongitude;
                            }
                        }
                    }
                } else {
                    double doctorLatitude = GeoFencingUtils.parseCoordinate(doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachCustomerDetails).getLatitude());
                    double doctorLongitude = GeoFencingUtils.parseCoordinate(doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachCustomerDetails).getLongitude());
                    // Overwritten for each row, so the last row handled sets the address id sent
                    // on. Example: rows with ids 11 and 12 send 12.
                    selectedCustomerAddressID = doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachCustomerDetails).getAddress_Id();
                    latLongModelList.add(new LatLongModel(doctorLatitude, doctorLongitude));
                    if (customerLatitude == 0.0 && customerLongitude == 0.0) {
                        if (doctorLatitude != 0.0 && doctorLongitude != 0.0) {
                            customerLatitude = doctorLatitude;
                            customerLongitude = doctorLongitude;
                        }
                    }
                }

            }
        }
        GeoFencingUtils gFObj = new GeoFencingUtils(getActivity());
        gFObj.setCustomerLatLongDetailsCB(new GeoFencingUtils.CustomerLatLongDetailsCB() {
            @Override
            public void customerLatLongDetailsSuccessCB(LatLongModel locationModel) {

                if (locationModel != null) {
                    LatLongModel latLongModel = new LatLongModel();
                    latLongModel.setRemarks(locationModel.getRemarks());
                    latLongModel.setLatitude(locationModel.getLatitude());
                    latLongModel.setLongitude(locationModel.getLongitude());

                    Intent i = new Intent(getActivity(), AddDoctorVisitDetailsListActivity.class);

                    if (isFromRemainder) {
                        i = new Intent(getActivity(), AddRemainderDetailActivity.class);
                    }
                    PreferenceUtils.setSelectedDoctorObj(getActivity(), mAdapter.getItemAt(position));
                    i.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
                    i.putExtra("DOCTOR_ID", mAdapter.getItemAt(position).getCustomer_Code());
                    i.putExtra("DOCTOR_MDL", mAdapter.getItemAt(position).getMDL_Number());
                    i.putExtra("DOCTOR_SPECIALIST", mAdapter.getItemAt(position).getSpeciality_Name());
                    i.putExtra("DOCTOR_CORE", mAdapter.getItemAt(position).getCategory_Name());
                    i.putExtra("DOCTOR_STREET", mAdapter.getItemAt(position).getLocal_Area());
                    i.putExtra("DOCTOR_AREA", mAdapter.getItemAt(position).getRegion_Name());
                    i.putExtra("doctor_details_remarks", locationModel.getRemarks());
                    if (!TextUtils.isEmpty(locationModel.getDistance()))
                        i.putExtra("doctor_details_km", Double.parseDouble(locationModel.getDistance()));
                    else
                        i.putExtra("doctor_details_km", 0.0);
                    i.putExtra("customer_latitude", customerLatitude);
                    i.putExtra("customer_longitude", customerLongitude);
                    // Unlike the virtual-visit path, punch extras here also require the DCR date
                    // to be today.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.IS_DCR_PUNCH_IN_OUT_ENABLED.name()).equalsIgnoreCase("YES")
                            && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getActivity()), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                        i.putExtra("PunchStartTime", DateHelper.getCurrentDateAndTime24Hrs());
                        i.putExtra("PunchStatus", 1);
                        i.putExtra("PunchTimeZone", DateHelper.getTimeZone("GMT"));
                        i.putExtra("PunchOffSet", DateHelper.getOffSet());
                        i.putExtra("PunchUTCZone", DateHelper.getTimeZone("UTC"));
                    }
                    i.putExtra("selected_address_id", selectedCustomerAddressID);
                    i.putExtra("accompanist_obj", accompanistObject);
                    startActivity(i);
                    getActivity().finish();

                }
            }

            @Override
            public void customerLatLongDetailsFailureCB(String error) {

            }
        });

        // Compares the device position with the collected doctor points. The details screen opens
        // only from the success callback with a non-null result.
        gFObj.latLongDifference("DCR Doctor Visit", selectedCustomerAddressID, selectedDoctorName, selectedDoctorCode, selectedDoctorRegionCode, customerLatitude, customerLongitude, latLongModelList);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts on any result whose resultCode equals REQUEST_CODE (1) and carries data;
        // requestCode is not checked. The returned address list replaces the field and is compared
        // for dataPosition.
        if (resultCode == REQUEST_CODE) {
            if (resultCode == REQUEST_CODE && data != null) {
                try {
                    Toast.makeText(doctorsListActivity, "Master Fragment", Toast.LENGTH_SHORT).show();
                    doctorLocationAddressModels = new ArrayList<>();
                    doctorLocationAddressModels = (List<DoctorLocationAddressModel>) data.getSerializableExtra("CUSTOMER_OBJECT");
                    geoFencingCustomerAndDoctorLatLongDifference(dataPosition,doctorLocationAddressModels,false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Lists the doctor's addresses so the user can mark the one they are at. The adapter works on
     * the same model objects, so the selection flags it sets are read back in the Done handler.
     */
    private void multipleDoctorAddressAlertDialog(final String doctorName, final int position, final List<DoctorLocationAddressModel> lstAddressdetails) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.multiple_doctor_address_activity, null);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(true);
        Context context = dialogView.getContext();
        EmptyRecyclerView rv = (EmptyRecyclerView) dialogView.findViewById(R.id.doctor_address_recycler_view);
        TextView select_address_txt = (TextView) dialogView.findViewById(R.id.address_content);
        rv.setLayoutManager(new LinearLayoutManager(context));
        Toolbar toolbar = dialogView.findViewById(R.id.complaint_toolbar);
        Button done = dialogView.findViewById(R.id.done);
        new MessageDialog(context);
        DoctorAddressListAdapter doctorAddressListAdapter = new DoctorAddressListAdapter(context, lstAddressdetails);
        rv.setAdapter(doctorAddressListAdapter);
        final AlertDialog mAlertDialog = alertDialogBuilder.create();
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
        toolbar.setTitle(doctorName);
        select_address_txt.setText("We have found the below addresses for this " + doctorName + ". Please tap on the address, if you are at any of the below addresses.");

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the selected rows. Exactly one continues in multiple-location mode and
                // closes the dialog; zero or more than one shows a toast and keeps the dialog
                // open.
                int count = 0;
                for (int eachRow = 0; eachRow < lstAddressdetails.get(0).getLstAddressdetails().size(); eachRow++) {
                    if (lstAddressdetails.get(0).getLstAddressdetails().get(eachRow).isSelected()) {
                        count++;
                    }
                }
                if (count > 0) {
                    if (count > 1) {
                        Toast.makeText(context, "Select only one Address to update.", Toast.LENGTH_SHORT).show();
                    } else {
                        geoFencingCustomerAndDoctorLatLongDifference(position, lstAddressdetails, true);
                        if (mAlertDialog != null) {
                            mAlertDialog.dismiss();
                        }
                    }
                } else {
                    Toast.makeText(context, "Select the address to proceed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Gets the device position for the map of all listed doctors. The position becomes the first
     * map point, with empty code, name and address, followed by each doctor's coordinates.
     */
    public void showMapps() {
        list_array.clear();
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(getActivity());
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModels) {
                if (geoLocationModels != null) {
                    geoLocationModel = new GeoLocationModel();
                    geoLocationModel = geoLocationModels;
                    customerLatitude = geoLocationModel.getLatitude();
                    customerLongitude = geoLocationModel.getLongitude();
                    // Added before the doctors' points, so the device position is always the first
                    // entry in list_array.
                    list_array.add(new FencingModel(String.valueOf(customerLatitude), String.valueOf(customerLongitude), "", "", ""));
                    continueToShowMap();
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String error) {

            }
        });

        Customer customer = new Customer();
        customer.setRegion_Code(selectedDoctorRegionCode);
        customer.setCustomer_Code(selectedDoctorCode);
        customer.setCustomer_Name(selectedDoctorName);
        customer.setSpeciality_Name(selectedDoctorSpecialityName);
        customer.setCustomer_Entity_Type("DOCTOR");
        customer.setScreen_Type("DCR_DOCTOR_VISIT");
        boolean isInternetAvailable = true;
        boolean isGPSAvalible = true, getDiviceLocation = true, get_Address = true, isFailedCall = true;
        geoLocationUtils.getDeviceLatLongDetails(getActivity(), isInternetAvailable, getDiviceLocation, get_Address, isGPSAvalible, customer, isFailedCall);
    }

    /**
     * Walks the adapter's current rows, which means the search-filtered rows when a filter is
     * active, and adds every stored coordinate that is not "0.0" or "NOT_FOUND".
     */
    public void continueToShowMap() {
        if (mAdapter.getItemCount() > 0) {
            for (Customer customer : mAdapter.getListItemAt()) {
                String customer_Code = customer.getCustomer_Code();
                String region_Code = customer.getRegion_Code();
                doctorLocationAddressModels = new DoctorAddressLocationRepository(getActivity()).getCustomerAddressDataFromCustomerCode(customer_Code, region_Code);
                for (int eachRow = 0; eachRow < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); eachRow++) {
                    if (!doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachRow).getLatitude().equalsIgnoreCase("0.0") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachRow).getLatitude().equalsIgnoreCase("NOT_FOUND") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachRow).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                        String address = doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachRow).getAddress1() + "," +
                                doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachRow).getAddress2() + ":" +
                                doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachRow).getCity() + "," +
                                doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachRow).getState() + "," +
                                doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachRow).getPin_Code();
                        address = address.replace("null", "");
                        list_array.add(new FencingModel(doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachRow).getLatitude(), doctorLocationAddressModels.get(0).getLstAddressdetails().get(eachRow).getLongitude(), customer_Code, customer.getCustomer_Name(), address));
                    }
                }
            }
            // The map opens only when the device position is not 0 in both parts; a position at
            // exactly 0,0 counts as not detected.
            if (customerLatitude != 0 && customerLongitude != 0) {
                Intent intent = new Intent(getActivity(), GeoFencingActivity.class);
                intent.putExtra("value", list_array);
                startActivity(intent);

            } else {
                Toast.makeText(getActivity(), "Current location not detected ", Toast.LENGTH_SHORT).show();
            }

        } else
            Toast.makeText(getActivity(), "No Doctor Available", Toast.LENGTH_SHORT).show();

    }

    public void gettingdrLocationbasedMobileNumberForSearch() {

        new DoctorAddressLocationRepository(getActivity());
        for (Customer customer : doctors) {
        }
    }


    /**
     * Callback the list adapter uses for a row's map action, carrying the row's customer code,
     * region and position.
     */
    public interface viewMapInterface {

        public void checkForLatLng(String customerCode, String regions, int position);

    }

}
