/*
 * Lists the doctors of one region and lets the user tag a doctor's location, either at the
 * device's current position or at a point picked on a map. onCreate picks the region, loads the
 * doctors and binds them to a RecyclerView whose item clicks start one of two tagging flows, while
 * a separate view-map callback opens a doctor's already tagged addresses on a geofence screen.
 * Both tagging flows reach uploadLocationToServer, which gets a device location;
 * geoFencingCalculation then picks the address, and upSyncCustomerAddressDetails writes the
 * coordinates locally and sends them to the server, sometimes after a distance check against the
 * address pincode. The tapped doctor, the chosen coordinates and map_value live in fields, so the
 * callbacks that run later depend on an item click having set them first.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.API.model.PageCountModel;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.MapFencing.FencingModel;
import com.belvotec.hidoctor.MapFencing.GeoFencingActivity;
import com.belvotec.hidoctor.MapFencing.MarkActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.GeoLocationRepository;
import com.belvotec.hidoctor.db.MarkDoctorLocationRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.CustomerGPSData;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.GeoFencingUtils;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.LocationFinder;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only onQueryTextChange does real work among the listener methods, and it is reached through
 * setOnQueryTextListener(this) in onCreateOptionsMenu; the TextWatcher methods are empty, and
 * onEditorAction and onQueryTextSubmit return false.
 */
public class MarkDoctorsListActivity extends RootActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener {


    private static final   String TAG                   = MarkDoctorsListActivity.class.getSimpleName();
    /**
     * Request code handed to requestPermissions for fine location and matched again in
     * onRequestPermissionsResult; it only has to differ from the other request codes this activity
     * uses.
     */
    private static final   int MY_EXTERNAL_PERMISSION_CODE  = 101;
    public                 SearchView Search;
    DatabaseHandler databaseHandler;
    Toolbar         toolbar;
    View            doctorEmptyView;
    RecyclerViewFastScroller fastScroller;
    LinearLayout             swipeRefreshLayout;
    private RecyclerView              mRecyclerView;
    private MarkDoctorsListAdapter    mAdapter;
    TextView noSearchResult;
    TextView     noDoctorResult;
    MenuItem     searchItem;
    SimpleDividerItemDecoration simpleDividerItemDecoration;
    private Menu                mMenu               = null;
    boolean      isFromSwipeRefresh;
    AlertDialog  alertDialog;
    UserRepository                   userRepository;
    CustomerRepository               customerRepositoryObject;
    DownloadAccompanistRepository    mDownloadAccompanistRepository;
    CustomerEditRepository           customerEditRepository;
    MarkDoctorLocationRepository     markDoctorLocationRepository;
    PrivilegeUtil             privilegeUtil;
    GeoLocationRepository     geoLocationRepository;
    /**
     * Full doctor list behind the screen. Reloads replace it with a new list rather than changing
     * it, and search builds separate filtered lists from it, so clearing the query can restore the
     * whole list.
     */
    private List<Customer> doctorsList          = new ArrayList<>();
    private List<CustomerGPSData> customerGPSDataList = new ArrayList<>();
    /**
     * Region whose doctors are listed: the accompanist's region when an accompanist with a
     * non-empty region code was passed in, otherwise the user's own region from preferences.
     */
    String selectedAccRegionCode;
    private String                   markDoctorLocationUsingMap = "";
    final Context context = this;
    Accompanist mAccompanist;
    LstAccompanist lstAccompanist;
    /**
     * Comma-joined text of the user's region followed by each downloaded accompanist region,
     * always ending in a comma; for example, own region R1 and accompanist R2 give "R1,R2,".
     */
    String accompaistRegionCodeStr = "";
    List<String> accopanistRegionCode = new ArrayList<String>();
    List<LstAccompanist> selectdedAccopanistRegionCode = new ArrayList<LstAccompanist>();
    DoctorLocationAddressModel      doctorLocationAddressModel;
    /**
     * Address rows shared by several paths: getCustomerLatLongDetails, every geofencing page
     * result and the phone-number pass each overwrite it, so its content depends on which of them
     * ran last.
     */
    List<DoctorLocationAddressModel> doctorLocationAddressModels = new ArrayList<>();

    DoctorAddressLocationRepository doctorAddressLocationRepository;
    /**
     * These selection fields are copied from the tapped row in the item click handler and read
     * later by the permission, location and activity-result callbacks, which do not receive the
     * row themselves.
     */
    String selectedDoctorName   = "";
    String                   selectedCustomerCode;
    String selectedDoctorCode   = "";
    String selectedDoctorRegionCode    = "";
    String selectedRegionCode;
    String selectedDoctorSpecialityName  = "";
    GeoLocationModel    geoLocationModel;
    private GeoLocationUtils.GeoLocationDetailsCB geoLocationDetailsCB;
    Customer customer;
    int                      selectedPosition;
    /**
     * Address id chosen for tagging. upSyncCustomerAddressDetails leaves it at the last address it
     * visits, and both the pincode lookup and the local coordinate update are keyed on it.
     */
    int          selectedCustomerAddressID = 0;
    /**
     * Coordinates that get tagged: the device location, or the map pick when map_value is 0. A
     * value of exactly 0.0 on either axis is treated as no location.
     */
    double       customerLatitude          = 0.0;
    double       customerLongitude         = 0.0;
    GPSTracker gps;
    double     latitude;
    double     longitude;
    /**
     * Static, so one value is shared by every instance of this activity and kept for the life of
     * the process; it holds the tapped row index that is reused when the map screen returns its
     * result.
     */
    static int map_pos;
    int       dataPosition          = 0;
    String geoLocationMandatoryPrevilidgeValue ="";
    /**
     * Read once in onCreate; only "YES", in any letter case, lets the local coordinate write and
     * the upload run.
     */
    String whoCanEditCustomerAddressValue = "";
    /**
     * True when the tag comes from the multiple-address dialog; in that case only address details
     * marked as selected are taken.
     */
    boolean multipleLocationEnable=false;
    /**
     * Coordinates of the addresses taken in the most recent upSyncCustomerAddressDetails call,
     * rebuilt on every call; unparsable stored values appear as 0.0.
     */
    ArrayList<LatLongModel> latLongModelList;
    /**
     * Set once the accompanist download alert has been shown, so a later empty list for an
     * accompanist region does not raise the alert again.
     */
    boolean isShowAlert = false;
    /**
     * -1 means the device location is tagged; 0 means a map pick is already stored in
     * customerLatitude and customerLongitude and must be kept. onActivityResult sets it to 0, and
     * only tapping the current-location action sets it back to -1.
     */
    int map_value = -1;

    /**
     * Pincode deviation limit in kilometres, parsed from the privilege in
     * upSyncCustomerAddressDetails; a value of 0.0 or less turns the pincode check off.
     */
    double pinCodeGeoFencingPivlegeValue = 0.0;
    /**
     * Pincode tracking privilege; the pincode check runs only when this is "YES" and the limit
     * above is positive.
     */
    private String locationCheckWithPinCode = "";
    private Location location;
    GeoFencingUtils geoFencingUtils;
    FusedLocationProviderClient mFusedLocationClient;
    LocationFinder.LocationEventsListener mLocationEventsListener;
    LocationRequest mLocationRequest;
    int running;
    Runnable runnable = null;
    int timeout = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_doctor_customer_list);

        markDoctorLocationRepository=new MarkDoctorLocationRepository(context);
        doctorAddressLocationRepository = new DoctorAddressLocationRepository(this);
        customerRepositoryObject =new CustomerRepository(this);
        customerEditRepository = new CustomerEditRepository(this);
        userRepository = new UserRepository(context);
        privilegeUtil = new PrivilegeUtil(context);
        databaseHandler = new DatabaseHandler(context);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        doctorEmptyView = findViewById(R.id.doctor_empty_list);

        // These two privileges are read once at creation, so a change to them takes effect only
        // when the activity is created again; the other privileges are read each time they are
        // used.
        geoLocationMandatoryPrevilidgeValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        whoCanEditCustomerAddressValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_EDIT_CUSTOMER_LOCATION.name());



        // The accompanist extra is optional; when it is missing or has an empty region code, the
        // user's own region is used below.
        if (getIntent() != null) {
            mAccompanist = (Accompanist) getIntent().getSerializableExtra("accompanist");

        }
        if (mAccompanist != null && !TextUtils.isEmpty(mAccompanist.getRegion_Code())) {
            selectedAccRegionCode = mAccompanist.getRegion_Code();
        } else {
            selectedAccRegionCode = PreferenceUtils.getRegionCode(this);
        }
        // The toolbar and views are set up before the first load, because the load's callback
        // touches the RecyclerView and the empty-state views.
        SetUpToolBar();
        initUI();

        //binding interface for view click listener
        MarkDoctorsListAdapter.bindListenerForViewMap(new MasterFragment.viewMapInterface() {
            @Override
            public void checkForLatLng(String CustomerCode, String CustomerRegionCode, int indexPosition) {
                // Runs when a row's view-map action is used. Only the first address model for the
                // customer is read. An address counts as tagged when its latitude is non-empty and
                // neither "0.0" nor "NOT_FOUND" and its longitude is not "NOT_FOUND". The doctor
                // name comes from a linear scan of doctorsList by customer code and stays empty
                // when no row matches.
                ArrayList<FencingModel> FencingModelArray = new ArrayList<>();
                List<FencingModel> fencingModelList = new ArrayList<>();
                List<DoctorLocationAddressModel> doctorLocationAddressModels = doctorAddressLocationRepository.getCustomerAddressDataForMarkLocation(CustomerCode, CustomerRegionCode);
                String doctorName = "";
                for (Customer doctor : doctorsList) {
                    if (TextUtils.equals(doctor.getCustomer_Code(), CustomerCode)) {
                        doctorName = doctor.getCustomer_Name();
                        break;
                    }
                }
                boolean latLongStatus = false;
                if (doctorLocationAddressModels != null && doctorLocationAddressModels.size() > 0 && doctorLocationAddressModels.get(0).getLstAddressdetails().size() > 0) {

                    for (int i = 0; i < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); i++) {
                        if (!TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude()) && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("0.0") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("NOT_FOUND") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                            latLongStatus = true;
                            // Builds "address1,address2:city,state,pin" and then removes every
                            // literal "null"; for example, a missing address2 turns "12 Main
                            // St,null:Town,State,411001" into "12 Main St,:Town,State,411001".
                            String customerAddressData = (doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getAddress1() + "," +
                                    doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getAddress2() + ":" +
                                    doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getCity() + "," +
                                    doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getState() + "," +
                                    doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getPin_Code()).replace("null", "");

                            fencingModelList.add(new FencingModel(doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude(),
                                    doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLongitude(), CustomerCode,
                                    doctorName, customerAddressData));
                        }
                    }
                }

                // If any address is tagged, the geofence map opens with all tagged ones. Otherwise
                // the message depends on whether the first address has a first line, which
                // separates an untagged address from no address at all.
                if (latLongStatus) {
                    Intent i = new Intent(MarkDoctorsListActivity.this, GeoFencingActivity.class);
                    i.putExtra("value", (Serializable) fencingModelList);
                    startActivity(i);
                } else if (doctorLocationAddressModels.size() > 0 && doctorLocationAddressModels.get(0).getLstAddressdetails().size() > 0 && !TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(0).getAddress1())) {
                    Toast.makeText(MarkDoctorsListActivity.this, "Location not found for this doctor", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MarkDoctorsListActivity.this, "Address not found for this doctor", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Starts the first load of the doctor list for selectedAccRegionCode once the views and
        // the view-map callback are in place.
        getDoctorDetailsBasedOnCustomerAddress();
    }

    /**
     * Only looks up views; the RecyclerView gets its layout manager and adapter later, in
     * bindDoctorList.
     */
    private void initUI() {
        fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noSearchResult = (TextView) findViewById(R.id.empty_state);
        noDoctorResult = (TextView) findViewById(R.id.doctor_empty_state);
        swipeRefreshLayout = (LinearLayout) findViewById(R.id.swipe_refresh_layout);
    }

    /**
     * Fetches customers with personal info for the company, user and selected region, then reloads
     * through getDoctorDetailsBasedOnCustomerAddress instead of binding the fetched list directly.
     * A successful but empty response changes nothing, and the progress dialog stays as it was.
     */
    private void getCustomerDataFromAPI(){
        CustomerRepository customerRepository = new CustomerRepository(this);

        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> customerList) {
                if (customerList != null && customerList.size() > 0) {
                    hideProgressDialog();
                    doctorEmptyView.setVisibility(View.GONE);
                    doctorsList.clear();
                    doctorsList = new ArrayList<Customer>(customerList);
                    getDoctorDetailsBasedOnCustomerAddress();
                }
            }
            @Override
            public void GetCustomerDataFailureCB(String error) {
                hideProgressDialog();
                // On failure the empty view is shown, but doctorsList and the adapter keep their
                // earlier content.
                doctorEmptyView.setVisibility(View.VISIBLE);
                Toast.makeText(MarkDoctorsListActivity.this, "Error Occurred, Please Try Agin..", Toast.LENGTH_SHORT).show();
            }
        });
        customerRepository.getCustomerDataWithPersonalInfoFromAPI(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getUserCode(this),selectedAccRegionCode);
    }
    /**
     * Registers the result callback before making the request, then asks for the region's doctors
     * with the literal "CUSTOMER_NAME" argument. A non-empty result replaces doctorsList and binds
     * it. An empty result shows the empty state and, for an accompanist region, prompts once to
     * download accompanist data. The failure callback only logs and hides nothing.
     */
    private void getDoctorDetailsBasedOnCustomerAddress(){

        customerRepositoryObject
                .setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                    @Override
                    public void GetDoctorListSuccessCB(List<Customer> customerList) {
                        if (customerList != null && customerList.size() > 0) {
                            Log.d("Customer Size",""+customerList.size());
                            doctorsList = new ArrayList<Customer>(customerList);
                            doctorEmptyView.setVisibility(View.GONE);
                            bindDoctorList();
                        }else{
                                hideProgressDialog();
                            noSearchResult.setVisibility(View.VISIBLE);
                            if(mAccompanist != null && !TextUtils.isEmpty(mAccompanist.getRegion_Code()) && !isShowAlert){
                                showAccompanistDownloadAlert();
                            }
                        }
                    }

                    @Override
                    public void GetDoctorListFailureCB(String error) {
                        Log.d("Customer Error:",error);
                    }
                });
        customerRepositoryObject.getDoctorDetailsWithCustomerAddress(selectedAccRegionCode,"CUSTOMER_NAME");
    }

    /**
     * Removing the previous divider before adding a new one stops repeated binds from stacking
     * dividers on the same RecyclerView.
     */
    private void bindDoctorList() {
        if (simpleDividerItemDecoration != null) {
            mRecyclerView.removeItemDecoration(simpleDividerItemDecoration);
        }
        simpleDividerItemDecoration = new SimpleDividerItemDecoration(getApplicationContext());
        mRecyclerView.addItemDecoration(simpleDividerItemDecoration);
        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size, which lets it skip a full layout pass on such changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // When the organisation privilege is "YES", rows get hospital header flags and "Others"
        // hospitals move to the end before the adapter sees them. An empty list hides the
        // RecyclerView and shows the empty state, and mAdapter keeps whatever adapter it held
        // before.
        if (doctorsList != null && doctorsList.size() > 0) {
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                doctorsList = new ArrayList<>(findNameHeaderFromList(doctorsList));
            }
            mAdapter = new MarkDoctorsListAdapter(doctorsList, this);
            mRecyclerView.setAdapter(mAdapter);
        }else{
            noSearchResult.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        hideProgressDialog();
        // The click listener goes on whichever adapter mAdapter holds, which is the earlier one
        // when this bind found an empty list.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new MarkDoctorsListAdapter.MyClickListener() {
                @Override
                public void onItemClick(final List<Customer> doctorsList, int position, View view, final int actionKey) {
                    selectedDoctorRegionCode = doctorsList.get(position).getRegion_Code();
                    selectedDoctorName = doctorsList.get(position).getCustomer_Name();
                    selectedDoctorCode = doctorsList.get(position).getCustomer_Code();
                    selectedDoctorRegionCode = doctorsList.get(position).getRegion_Code();
                    selectedDoctorSpecialityName = doctorsList.get(position).getSpeciality_Name();
                    selectedCustomerCode = doctorsList.get(position).getCustomer_Code();
                    selectedRegionCode = doctorsList.get(position).getRegion_Code();
                    selectedPosition = position;
                    map_pos = position;
                    // Resetting map_value here makes the following upload use a new device
                    // location instead of an earlier map pick.
                    if (actionKey == 0) {
                        map_value = -1;
                        String AlertmessageText = "Please confirm you are at " + selectedDoctorName + "'s location.\n\nTap on YES button to update the current location as the " + selectedDoctorName + " 's location.\n\nTap on NO button to cancel this action.";
                        locationUpdateAlertConfirmation(position,AlertmessageText);
                    } else {
                        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(MarkDoctorsListActivity.this);
                        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                            @Override
                            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {

                                if (geoLocationModel != null) {
                                    MarkDoctorsListActivity.this.geoLocationModel = geoLocationModel;
                                    customerLatitude = MarkDoctorsListActivity.this.geoLocationModel.getLatitude();
                                    customerLongitude = MarkDoctorsListActivity.this.geoLocationModel.getLongitude();
                                    // The device location only sets the map picker's starting
                                    // point; request code 2 is matched again in onActivityResult.
                                    // A zero on either axis counts as no location.
                                    if (customerLatitude != 0.0 && customerLongitude != 0.0) {
                                        Intent intent = new Intent(MarkDoctorsListActivity.this, MarkActivity.class);
                                        intent.putExtra("lat", customerLatitude);
                                        intent.putExtra("lng", customerLongitude);
                                        startActivityForResult(intent, 2);
                                    } else {
                                        Toast.makeText(MarkDoctorsListActivity.this, "Unable to capture Location,Please try again later", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void geoLocationDetailsFailureCB(String error) {
                                Toast.makeText(MarkDoctorsListActivity.this, "Unable to capture Location,Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Unlike the Customer built in uploadLocationToServer, this one carries no
                        // DCR date.
                        Customer customer = new Customer();
                        customer.setRegion_Code(selectedDoctorRegionCode);
                        customer.setCustomer_Code(selectedDoctorCode);
                        customer.setCustomer_Name(selectedDoctorName);
                        customer.setSpeciality_Name(selectedDoctorSpecialityName);
                        customer.setCustomer_Entity_Type("DOCTOR");
                        customer.setScreen_Type("DCR_DOCTOR_VISIT");
                      geoLocationUtils.getDeviceLatLongDetails(MarkDoctorsListActivity.this, true, true, true, true, customer,false);
                    }

                }
            });
        }
    }

    /**
     * Marks which rows start a new hospital group by comparing each row with the one before it,
     * since nodeValue trails the loop by one index. Account numbers are compared when both are
     * non-empty, otherwise hospital names, both trimmed and ignoring case. When either hospital
     * name is null the row's flag is left as it was. For hospitals H1, H1, H2 the flags are true,
     * false, true.
     */
    public List<Customer> findNameHeaderFromList(List<Customer> doctorsList){
        int nodeValue = -1;
        final List<Customer> doctorsHeaderList = new ArrayList<>();
        for (Customer doctorsModel : doctorsList) {
            // The privilege is read again for every row through a new PrivilegeUtil; with any
            // value other than "YES", every row loses its header flag.
            if (new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                if (nodeValue > -1) {
                    Customer nodeModel = doctorsList.get(nodeValue);
                    if (doctorsModel.getHospital_Name() != null && nodeModel.getHospital_Name() != null) {

                        if(!TextUtils.isEmpty(doctorsModel.getHospital_Account_Number()) && !TextUtils.isEmpty(nodeModel.getHospital_Account_Number())){
                            if (!String.valueOf(doctorsModel.getHospital_Account_Number().trim()).equalsIgnoreCase(String.valueOf(nodeModel.getHospital_Account_Number().trim()))) {
                                doctorsModel.setCustomerNameHeader(true);
                                doctorsModel.setShowAccNo(true);
                                doctorsModel.setCustomerNameFirstChar(String.valueOf(doctorsModel.getHospital_Name()));
                            } else {
                                doctorsModel.setCustomerNameHeader(false);
                            }
                        }else if (!String.valueOf(doctorsModel.getHospital_Name().trim()).equalsIgnoreCase(String.valueOf(nodeModel.getHospital_Name().trim()))) {
                            doctorsModel.setCustomerNameHeader(true);
                            doctorsModel.setCustomerNameFirstChar(String.valueOf(doctorsModel.getHospital_Name()));
                        } else {
                            doctorsModel.setCustomerNameHeader(false);
                        }
                    }
                } else {
                    // The first row always opens a group.
                    doctorsModel.setCustomerNameHeader(true);
                    doctorsModel.setCustomerNameFirstChar(String.valueOf(doctorsModel.getHospital_Name()));
                }
            } else {
                doctorsModel.setCustomerNameHeader(false);
            }
            doctorsHeaderList.add(doctorsModel);
            nodeValue++;
        }
        // With the privilege on, rows are reordered so "Others" hospitals come last. The header
        // flags keep the values worked out from the rows' original neighbours.
        return (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) ? sortedList(doctorsHeaderList) : doctorsHeaderList;
    }

    /**
     * A two-way split that keeps order: rows whose hospital name equals "Others", ignoring case,
     * go to the end, and every other row keeps its relative order. The input list is cleared,
     * refilled in place and returned; for example, [A(Others), B(X), C(Y)] becomes [B, C, A].
     */
    private List<Customer> sortedList(List<Customer> doctorsHeaderList) {

        List<Customer> doctorsListName = new ArrayList<>();
        List<Customer> doctorsListOthers = new ArrayList<>();
        if (doctorsHeaderList != null && doctorsHeaderList.size() > 0) {
            for (Customer doctorsModel : doctorsHeaderList) {
                if (!TextUtils.isEmpty(doctorsModel.getHospital_Name()) && doctorsModel.getHospital_Name().equalsIgnoreCase("Others")) {
                    doctorsListOthers.add(doctorsModel);
                } else {
                    doctorsListName.add(doctorsModel);
                }
            }
        }
        doctorsHeaderList.clear();
        doctorsHeaderList.addAll(doctorsListName);
        doctorsHeaderList.addAll(doctorsListOthers);
        return doctorsHeaderList;
    }


    /**
     * Shows a YES/NO dialog with the given text. On API 23 and above, YES checks fine location
     * permission at runtime and either starts the upload or requests the permission, whose answer
     * arrives in onRequestPermissionsResult. Older versions grant the permission at install, so
     * the upload starts directly. NO only closes the dialog.
     */
    private void locationUpdateAlertConfirmation(final int position, String messageText) {
        showAlertDialog(context, messageText, "Hi Doctor", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideMessageDialog();
                        String geoLocationValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            int permissionCheck = MarkDoctorsListActivity.this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);

                            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

                                uploadLocationToServer(position);
                            } else {
                                // The position is not carried through the permission request;
                                // onRequestPermissionsResult uses selectedPosition, which the item
                                // click set to the same value.
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_EXTERNAL_PERMISSION_CODE);
                            }
                        } else {
                            uploadLocationToServer(position);
                        }

                    }
                },
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMessageDialog();
            }
        }, context.getResources().getString(R.string.yes), context.getResources().getString(R.string.no));
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_upload_doctor_location, menu);
        mMenu = menu;
        searchItem = menu.findItem(R.id.search);
        // setMaxWidth with Integer.MAX_VALUE lets the expanded search view take the whole toolbar
        // width.
        final SearchView Search = (SearchView) MenuItemCompat.getActionView(searchItem);
        Search.clearFocus();
        Search.setMaxWidth(Integer.MAX_VALUE);
        Search.setOnQueryTextListener(this);
        return true;
    }

    /**
     * Filters on every keystroke by case-insensitive substring of the customer name and builds a
     * new adapter each time; rows with an empty name never match. For example, the query "AB"
     * matches a name "Zabc" because both are lowercased first. An empty query binds the full
     * doctorsList again.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        if (!TextUtils.isEmpty(newText)) {
            newText = newText.toLowerCase();
            List<Customer> customerList = new ArrayList<>();
            for (Customer searchDoctor : doctorsList) {
                if (!TextUtils.isEmpty(searchDoctor.getCustomer_Name())) {
                    String mDoctorName = searchDoctor.getCustomer_Name().toLowerCase();
                    if (mDoctorName.contains(newText)) {
                        customerList.add(searchDoctor);
                    }
                }
            }

            mAdapter = new MarkDoctorsListAdapter(customerList, this);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (customerList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
                noSearchResult.setText("No Records found");
            } else
                noSearchResult.setVisibility(View.GONE);

        } else {
            mAdapter = new MarkDoctorsListAdapter(doctorsList, this);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // Only visibility is restored here; the "No Records found" text left by a search with
            // no matches stays on the view.
            if (doctorsList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);

            } else
                noSearchResult.setVisibility(View.GONE);

        }

        return true;
    }

    /**
     * getSupportActionBar returns the toolbar's bar because setSupportActionBar was called just
     * before. The up arrow comes back through onOptionsItemSelected as android.R.id.home.
     */
    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        gotoDashboardActivity(getApplicationContext());

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because onBackPressed passes the application context,
     * which is not an activity. CLEAR_TOP removes any activities above an existing dashboard. The
     * dashboard starts after super.onBackPressed has already begun finishing this activity.
     */
    private void gotoDashboardActivity(Context context) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Clears both the view-map listener bound in onCreate through the adapter's static method and
     * the item click listener, so that after destruction the adapter side no longer calls back
     * into this activity.
     */
    @Override
    protected void onDestroy() {
        MarkDoctorsListAdapter.bindListenerForViewMap(null);
        if (mAdapter != null)
            mAdapter.setOnItemClickListener(null);
        super.onDestroy();
    }

    /**
     * Returning false leaves submit to the SearchView's default handling; filtering has already
     * happened in onQueryTextChange.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Reads the selected doctor's address rows into the shared doctorLocationAddressModels field,
     * replacing whatever it held, and passes them on.
     */
    private void getCustomerLatLongDetails(int position) {
        doctorLocationAddressModels = doctorAddressLocationRepository.getCustomerAddressDataForMarkLocation(selectedCustomerCode,selectedDoctorRegionCode);
        geoFencingCalculation(position, doctorLocationAddressModels);
    }
    /**
     * Decides which address to tag. If the first model has more than one address detail, the
     * selection dialog opens; a single detail is checked for an existing tag. When the
     * location-lock privilege is "YES", an address that is already tagged (by the same latitude
     * and longitude tests as the view-map callback) is refused with an error. Otherwise it goes to
     * upSyncCustomerAddressDetails with multipleLocationEnable false. A null or empty model list
     * only shows a toast.
     */
    private void geoFencingCalculation(int position,List<DoctorLocationAddressModel> doctorLocationAddressModels){
        if (doctorLocationAddressModels != null && doctorLocationAddressModels.size() > 0) {
            if(doctorLocationAddressModels.get(0).getLstAddressdetails().size() >1){
                multipleDoctorAddressAlertDialog(selectedDoctorName, position, doctorLocationAddressModels);
                dataPosition = position;

            }else{

                boolean latLongStatus = false;

                if (!doctorLocationAddressModels.get(0).getLstAddressdetails().get(0).getLatitude().equalsIgnoreCase("0.0") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(0).getLatitude().equalsIgnoreCase("NOT_FOUND") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(0).getLongitude().equalsIgnoreCase("NOT_FOUND") && !TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(0).getLatitude())) {
                    latLongStatus = true;
                }else{
                    latLongStatus = false;
                }
                if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CUSTOMER_LOCATION_LOCK_REQUIRED.name()).equalsIgnoreCase("YES")){
                    if(latLongStatus){
                        showErrorDialog("Alert","This "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) +"'s location is already Tagged. To change, a) add new address in CCM or b) do Geo untagging and tag to new location");
                    }else{
                        upSyncCustomerAddressDetails(position, doctorLocationAddressModels, false);
                    }

                }else{
                    upSyncCustomerAddressDetails(position, doctorLocationAddressModels, false);
                }

            }
        } else {
            Toast.makeText(this, "No Address Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the first model's details are walked, once for each entry in the outer list, and with
     * multipleLocationEnable true only details marked as selected are taken.
     * selectedCustomerAddressID ends at the last detail taken: with ids 11 and 12 and only 12
     * selected it is 12, and on the single-address path it is that address's id.
     */
    private void upSyncCustomerAddressDetails(int position, List<DoctorLocationAddressModel> doctorLocationAddressModels,boolean multipleLocationEnable) {

        this.multipleLocationEnable=multipleLocationEnable;

        latLongModelList = new ArrayList<>();
        for (int i = 0; i < doctorLocationAddressModels.size(); i++) {
            for (int j = 0; j < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); j++) {
                if(this.multipleLocationEnable){
                    if(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).isSelected()){
                        double mCustomerLatitude = parseCoordinate(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLatitude());
                        double mCustomerLongitude = parseCoordinate(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLongitude());
                        selectedCustomerAddressID = doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getAddress_Id();
                        latLongModelList.add(new LatLongModel(mCustomerLatitude,mCustomerLongitude));
                    }
                }else{
                    double mCustomerLatitude = parseCoordinate(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLatitude());
                    double mCustomerLongitude = parseCoordinate(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getLongitude());
                    selectedCustomerAddressID = doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getAddress_Id();
                    latLongModelList.add(new LatLongModel(mCustomerLatitude,mCustomerLongitude));
                }
            }
        }

        //customer tagging checking online

        if(NetworkUtils.checkIfNetworkAvailable(this)){
            // Runs only when the network is available; when offline, nothing is written and no
            // message is shown.
            DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(this);
            // Pincode of the chosen address, looked up by doctor code, region and the address id
            // set by the loop above.
            String pincode = doctorAddressLocationRepository.getPinCodeForGeoFencing(selectedDoctorCode,selectedDoctorRegionCode,selectedCustomerAddressID);

            locationCheckWithPinCode = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRACKING_FOR_LOCATION_TAGGING.name());
            // The deviation privilege must hold numeric text, because Double.parseDouble throws
            // NumberFormatException for anything else.
            pinCodeGeoFencingPivlegeValue = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.PINCODE_GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
            // With a positive limit and tracking set to "YES", tagging waits for the pincode
            // distance check. Otherwise the coordinates are written at once, provided the edit
            // privilege allows it.
            if(pinCodeGeoFencingPivlegeValue > 0.0 && locationCheckWithPinCode.equalsIgnoreCase("YES")){
                getLocationFromPinCode(pincode,selectedCustomerAddressID);
            }else {
                if (whoCanEditCustomerAddressValue.equalsIgnoreCase("YES")) {
                    List<DoctorLocationAddressListDetailModel> doctorLocationAddressListDetailModelList = new ArrayList<>();
                    // Writes customerLatitude and customerLongitude, the device location or the
                    // map pick, onto the chosen address with flag 1. This write comes before the
                    // read below, which supplies the upload payload.
                    doctorAddressLocationRepository.updateCustomerLatLongValues(selectedCustomerAddressID, customerLatitude, customerLongitude, 1);
                    doctorLocationAddressListDetailModelList = doctorAddressLocationRepository.getCustomerAddressDataFromMarkDoctorLocation("0", 1);


                    // The callback is registered before upSyncCustomerAddressDetails is called so
                    // it is in place when the result arrives. Both LOCKED and Success update the
                    // sync code. Any other status hides the dialog and shows a toast.
                    doctorAddressLocationRepository.setCustomerDetailsUpSyncCB(new DoctorAddressLocationRepository.CustomerDetailsUpSyncCB() {

                        @Override
                        public void customerDetailsUpSyncSuccessCB(String status) {
                            if (status.equalsIgnoreCase("LOCKED")) {
                                doctorAddressLocationRepository.updateCustomerAddressSyncCode();
                                hideProgressDialog();
                                showLocationLockedAlert();
                            } else if (status.equalsIgnoreCase("Success")) {
                                doctorAddressLocationRepository.updateCustomerAddressSyncCode();
                                hideProgressDialog();
                                Toast.makeText(context, "Location has been updated successfully.", Toast.LENGTH_LONG).show();
                            } else {
                                hideProgressDialog();
                                Toast.makeText(MarkDoctorsListActivity.this, "Something went wrong. Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void customerDetailsUpSyncFailureCB(String error) {
                            hideProgressDialog();
                            Toast.makeText(context, "Error in Data Sync", Toast.LENGTH_SHORT).show();
                        }
                    });
                    String divisionCode = PreferenceUtils.getCompanyCode(this);
                    String user_code = PreferenceUtils.getUserCode(this);
                    // The progress dialog shown here is hidden in every branch of both up-sync
                    // callbacks.
                    showProgressDialog("Please wait");
                    doctorAddressLocationRepository.upSyncCustomerAddressDetails(divisionCode, user_code, doctorLocationAddressListDetailModelList);
                } else {
                    Toast.makeText(this, "Access denied to tag doctor", Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    /**
     * Returns 0.0 for null or non-numeric text such as "NOT_FOUND", which matches the zero that
     * other checks treat as no location; "12.97" parses to 12.97.
     */
    private double parseCoordinate(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0.0;
        }
    }

    /**
     * Shown after the server answers LOCKED. The subject word in the text comes from the doctor
     * caption privilege, and OK only dismisses the dialog.
     */
    private void showLocationLockedAlert() {
        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" Location has been locked. you can not change the location. ")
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
                .build()
                .show();
    }

    /**
     * Same dialog shape as the locked alert. isShowAlert is set after showing, so
     * getDoctorDetailsBasedOnCustomerAddress prompts at most once per activity instance;
     * getDownloadAccompanistRegionCode calls this without checking the flag.
     */
    private void showAccompanistDownloadAlert() {
        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle("Please download accompanist data from Manage Accompanist Screen.")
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
                .build()
                .show();
        isShowAlert = true;
    }

    /**
     * Builds the address-picker dialog from a custom layout and shows it at once. Done reads the
     * selection flags from the same model list that was handed to the adapter, and
     * upSyncCustomerAddressDetails reads those flags again.
     */
    private void multipleDoctorAddressAlertDialog(String selectedDoctorName, final int position, final List<DoctorLocationAddressModel> doctorLocationAddressModels) {
        final List<DoctorLocationAddressModel> doctorLocationAddressModelsAvailableLocation = new ArrayList();
        AlertDialog mAlertDialog = null;
        MessageDialog messageDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.multiple_doctor_address_activity, null);
        builder.setView(view);
        builder.setCancelable(true);
        Context finalContext = view.getContext();
        EmptyRecyclerView doctorRecyclerView = (EmptyRecyclerView) view.findViewById(R.id.doctor_address_recycler_view);
        TextView doctorNameTv = (TextView) view.findViewById(R.id.address_content);
        doctorRecyclerView.setLayoutManager(new LinearLayoutManager(finalContext));
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.complaint_toolbar);
        Button doneButton = (Button) view.findViewById(R.id.done);
        messageDialog = new MessageDialog(finalContext);
        final DoctorAddressListAdapter doctorAddressListAdapter = new DoctorAddressListAdapter(finalContext, doctorLocationAddressModels);
        doctorRecyclerView.setAdapter(doctorAddressListAdapter);
        mAlertDialog = builder.create();
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
        toolbar.setTitle(selectedDoctorName);
        doctorNameTv.setText("We have found the below addresses for this " + selectedDoctorName + ". Please tap on the address, if you are at any of the below addresses.");

        final AlertDialog finalMAlertDialog = mAlertDialog;
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one selection is allowed; none or several keep the dialog open with a
                // toast. With the lock privilege "YES", an address that already has coordinates is
                // refused and the dialog also stays open. Otherwise the selected address is
                // uploaded with multipleLocationEnable true and the dialog closes.
                int selectCount = 0;
                // Tag status of the last selected address
                boolean latLongStatus = false;
                for (int i = 0; i < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); i++) {
                    if (doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).isSelected()) {
                        // Worked out again for each selected detail, so only the last selected one
                        // counts; since only one selection is accepted, that is the chosen
                        // address.
                        latLongStatus = !doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("0.0") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("NOT_FOUND") && !doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLongitude().equalsIgnoreCase("NOT_FOUND") && !TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(i).getLatitude());
                        selectCount++;
                        DoctorLocationAddressModel addressItem = doctorAddressListAdapter.getValueAt(i);
                        doctorLocationAddressModelsAvailableLocation.add(addressItem);
                    }
                }
                if (selectCount > 0) {
                    if(selectCount>1){
                        Toast.makeText(finalContext, "Select only one Address to update.", Toast.LENGTH_SHORT).show();
                    }else{
                        if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CUSTOMER_LOCATION_LOCK_REQUIRED.name()).equalsIgnoreCase("YES")){
                            if(latLongStatus){
                                showErrorDialog("Alert","This "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) +"'s location is already Tagged. To change, a) add new address in CCM or b) do Geo untagging and tag to new location");
                            }else{
                                upSyncCustomerAddressDetails(position, doctorLocationAddressModels, true);
                                if(finalMAlertDialog != null){
                                    finalMAlertDialog.dismiss();
                                }

                            }
                        }else{
                            upSyncCustomerAddressDetails(position, doctorLocationAddressModels, true);
                            if(finalMAlertDialog != null){
                                finalMAlertDialog.dismiss();
                            }

                        }
                    }

                } else {
                    Toast.makeText(finalContext, "Select Any One of the Address", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Gets a device fix before tagging. When map_value is 0, a location picked on the map has
     * already been stored in customerLatitude and customerLongitude, and the device fix does not
     * overwrite it. The fix only starts the flow. A zero on either axis is treated as no location.
     * The failure callback shows the same message as a missing fix.
     */
    private void uploadLocationToServer(final int position) {
        // A new GeoLocationUtils is made for each call, and its callback is set before the
        // location request starts.
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {

                if (geoLocationModel != null) {

                    MarkDoctorsListActivity.this.geoLocationModel = geoLocationModel;
                    if(map_value != 0){
                        customerLatitude = MarkDoctorsListActivity.this.geoLocationModel.getLatitude();
                        customerLongitude = MarkDoctorsListActivity.this.geoLocationModel.getLongitude();
                    }
                    if (customerLatitude != 0.0 && customerLongitude != 0.0) {
                      getCustomerLatLongDetails(position);

                    } else {
                        Toast.makeText(MarkDoctorsListActivity.this, "Unable to capture Location,Please try again later", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String error) {
                Toast.makeText(MarkDoctorsListActivity.this, "Unable to capture Location,Please try again later", Toast.LENGTH_SHORT).show();
            }
        });

        // The Customer describes the selected doctor to getDeviceLatLongDetails, including the DCR
        // date from preferences, passed to DateHelper.getDBFormat with the pattern dd-MMM-yyyy.
        Customer customer = new Customer();
        customer.setRegion_Code(selectedDoctorRegionCode);
        customer.setCustomer_Code(selectedDoctorCode);
        customer.setCustomer_Name(selectedDoctorName);
        customer.setSpeciality_Name(selectedDoctorSpecialityName);
        customer.setCustomer_Entity_Type("DOCTOR");
        customer.setScreen_Type("DCR_DOCTOR_VISIT");
        customer.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this),"dd-MMM-yyyy"));

        geoLocationUtils.getDeviceLatLongDetails(this, true, true, true, true, customer,false);
    }

    /**
     * Asks for the number of geofencing pages for the company and the selected region, then
     * requests every page; for example, items with 3 and 1 pages give four
     * insertGeoFencingDoctorDetails calls. An empty answer shows the no-doctor message and hides
     * the search action. When offline, only the progress dialog is hidden.
     */
    private void DownloadCustomerGeoFencingPageCount() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(this);
            doctorAddressLocationRepository.setCustomerDetailsPageCountCB(new DoctorAddressLocationRepository.CustomerDetailsPageCountCB() {
                @Override
                public void customerDetailsPageCountSuccessCB(List<PageCountModel> pageCountModelList) {
                    if (pageCountModelList != null && pageCountModelList.size() > 0) {
                        for (PageCountModel item : pageCountModelList) {
                            for (int pageIndex = 1; pageIndex <= item.getNo_Of_Pages(); pageIndex++) {
                                insertGeoFencingDoctorDetails(pageIndex);
                            }
                        }
                        // The empty-state text is hidden as soon as the page requests go out,
                        // before any page has arrived.
                        noSearchResult.setVisibility(View.GONE);
                    } else {
                        hideProgressDialog();
                        noSearchResult.setVisibility(View.VISIBLE);
                        noSearchResult.setText("There is no doctor list found for this region.");
                        searchItem.setVisible(false);
                    }
                }

                @Override
                public void customerDetailsPageCountFailureCB(String error) {
                    Toast.makeText(MarkDoctorsListActivity.this, "Count error", Toast.LENGTH_SHORT).show();
                }
            });
            doctorAddressLocationRepository.getGeoFencingCustomerDetailsPageCount(PreferenceUtils.getCompanyCode(this), selectedAccRegionCode);

        } else {
            hideProgressDialog();
        }
    }

    /**
     * Each page uses its own repository and callback. A page's result replaces
     * doctorLocationAddressModels and triggers a full getCustomerDataFromAPI fetch, so N pages
     * cause N customer fetches and the field holds whichever page answered last. A failed page
     * only hides the progress dialog.
     */
    private void insertGeoFencingDoctorDetails(int pageIndex) {

        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(this);
        doctorAddressLocationRepository.setCustomerLatLongDetailsCB(new DoctorAddressLocationRepository.CustomerLatLongDetailsCB() {
            @Override
            public void customerLatLongDetailsSuccessCB(List<DoctorLocationAddressModel> doctorLocationAddressModels) {
                MarkDoctorsListActivity.this.doctorLocationAddressModels = doctorLocationAddressModels;
                getCustomerDataFromAPI();
            }

            @Override
            public void customerLatLongDetailsFailureCB(String error) {
                hideProgressDialog();
            }
        });

        doctorAddressLocationRepository.getLatLongLocationData(PreferenceUtils.getCompanyCode(this), selectedAccRegionCode, pageIndex);
    }
    /**
     * Reads the downloaded accompanist list, builds the region text and the code list, and checks
     * the selected region against the text. The check is a substring test on the joined text, so
     * "R1" is also found inside "R12,". When the region is not found the download alert is shown;
     * otherwise lstAccompanist gets the collected codes, which leave out the user's own region.
     */
    private void getDownloadAccompanistRegionCode(){
        mDownloadAccompanistRepository = new DownloadAccompanistRepository(getApplicationContext());
        selectdedAccopanistRegionCode = mDownloadAccompanistRepository.MasterDataDownload();
        Log.d("RegionCode Master",selectdedAccopanistRegionCode.toString());
        accompaistRegionCodeStr = PreferenceUtils.getRegionCode(getApplicationContext()) + ",";
        if(selectdedAccopanistRegionCode != null && selectdedAccopanistRegionCode.size() > 0){
            for(LstAccompanist accRegCode : selectdedAccopanistRegionCode){
                accompaistRegionCodeStr = accompaistRegionCodeStr + accRegCode.getRegion_Code() + ",";
                accopanistRegionCode.add(accRegCode.getRegion_Code());
            }
        }
        if(!accompaistRegionCodeStr.contains(selectedAccRegionCode)){
            showAccompanistDownloadAlert();
        }else{
            lstAccompanist = new LstAccompanist();
            lstAccompanist.setLstAccompanist(accopanistRegionCode);
        }

    }

    /**
     * Only the location request code is handled. A denial shows a toast explaining how to enable
     * the permission. A grant resumes the upload for selectedPosition, the row whose confirmation
     * asked for the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_EXTERNAL_PERMISSION_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(context, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                } else {
                    uploadLocationToServer(selectedPosition);
                }
                break;
        }
    }

    /**
     * Handles the map picker started with request code 2, taking only a result code of 2 with
     * extras. The picked coordinates replace customerLatitude and customerLongitude, and map_value
     * 0 stops uploadLocationToServer from overwriting them with the device location. The same
     * confirmation then runs for map_pos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == 2 && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            customerLatitude =bundle.getDouble("lat");
            customerLongitude = bundle.getDouble("lng");
            map_value =0;
            String messageText = "Please confirm Tagged location.\n\nTap on YES button to tag the location as the " + selectedDoctorName + " 's location.\n\nTap on NO button to cancel this action.";
            locationUpdateAlertConfirmation(map_pos,messageText);
        }
    }

    /**
     * Looks up the pincode with Geocoder and uses only the first match. getFromLocationName is a
     * blocking call and runs on whatever thread calls this method. If the device is within the
     * limit, the same update and up-sync path as the direct case follows. An empty pincode and a
     * lookup with no match both show "Invalid Pincode". Any exception, such as the IOException
     * Geocoder throws when its service cannot be reached, is printed and shown as a message.
     */
    private void getLocationFromPinCode(String pinCode,int addressId) {
        // The first Geocoder match supplies the pincode's coordinates, which are compared with the
        // coordinates being tagged.
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(this);
        Geocoder geocoder = new Geocoder(context);
        try {
            if (!TextUtils.isEmpty(pinCode)) {
                List<Address> addresses = geocoder.getFromLocationName(pinCode, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    LatLongModel splitPincodeLatLng = new LatLongModel();
                    splitPincodeLatLng.setLatitude(address.getLatitude());
                    splitPincodeLatLng.setLongitude(address.getLongitude());
                    boolean compareLatLongStatus = compareLatLongDistanceFromPinCode(splitPincodeLatLng);
                    if(compareLatLongStatus){
                        // On a pass, the same edit-privilege check, local write, payload read and
                        // up-sync callback as in upSyncCustomerAddressDetails follow; only the
                        // progress text differs.
                        if (whoCanEditCustomerAddressValue.equalsIgnoreCase("YES")) {
                            List<DoctorLocationAddressListDetailModel> doctorLocationAddressListDetailModelList = new ArrayList<>();
                            doctorAddressLocationRepository.updateCustomerLatLongValues(selectedCustomerAddressID, customerLatitude, customerLongitude, 1);
                            doctorLocationAddressListDetailModelList = doctorAddressLocationRepository.getCustomerAddressDataFromMarkDoctorLocation("0", 1);


                            doctorAddressLocationRepository.setCustomerDetailsUpSyncCB(new DoctorAddressLocationRepository.CustomerDetailsUpSyncCB() {

                                @Override
                                public void customerDetailsUpSyncSuccessCB(String status) {
                                    if (status.equalsIgnoreCase("LOCKED")) {
                                        doctorAddressLocationRepository.updateCustomerAddressSyncCode();
                                        hideProgressDialog();
                                        showLocationLockedAlert();
                                    } else if (status.equalsIgnoreCase("Success")) {
                                        doctorAddressLocationRepository.updateCustomerAddressSyncCode();
                                        hideProgressDialog();
                                        Toast.makeText(context, "Location has been updated successfully.", Toast.LENGTH_LONG).show();
                                    } else {
                                        hideProgressDialog();
                                        Toast.makeText(MarkDoctorsListActivity.this, "Something went wrong. Please try again later", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void customerDetailsUpSyncFailureCB(String error) {
                                    hideProgressDialog();
                                    Toast.makeText(context, "Error in Data Sync", Toast.LENGTH_SHORT).show();
                                }
                            });
                            String divisionCode = PreferenceUtils.getCompanyCode(this);
                            String user_code = PreferenceUtils.getUserCode(this);
                            showProgressDialog("Please wait....");
                            doctorAddressLocationRepository.upSyncCustomerAddressDetails(divisionCode, user_code, doctorLocationAddressListDetailModelList);
                        } else {
                            Toast.makeText(this, "Access denied to tag doctor", Toast.LENGTH_SHORT).show();
                        }

                    }else{
                        // Outside the limit, nothing is written and no up-sync request is sent.
                        Toast.makeText(this, "Away From Doctor pincode location", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "Invalid Pincode", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Invalid Pincode", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to verify Pincode, Please try again later", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds two Location objects with an empty provider name only to use distanceTo, which
     * returns metres as a float; dividing by 1000 gives kilometres. The bound is inclusive: 2500 m
     * gives 2.5 km, which passes a limit of 5 and fails a limit of 2.
     */
    private boolean compareLatLongDistanceFromPinCode(LatLongModel splitPincodeLatLng) {
        boolean distance_status;
        Location location=new Location("");
        location.setLatitude(customerLatitude);
        location.setLongitude(customerLongitude);

        Location location2 = new Location("");
        location2.setLatitude(splitPincodeLatLng.getLatitude());
        location2.setLongitude(splitPincodeLatLng.getLongitude());

        // Distance in kilometres
        double measuredDistance = location.distanceTo(location2)/1000.0   ;
        Log.e("LatLong_diff",""+measuredDistance);

       if(measuredDistance<= pinCodeGeoFencingPivlegeValue){
           distance_status=true;
       }else{
           distance_status=false;
       }
        return distance_status;
    }

    /**
     * For each doctor, reads the address rows by customer and region code and stores all non-empty
     * phone numbers from the first model's details, joined with no separator, as that doctor's
     * phone; "111" and "222" give "111222". The shared doctorLocationAddressModels field is
     * overwritten on each pass and ends with the last doctor's rows.
     */
    public void gettingdrLocationbasedMobileNumberForSearch() {
        for (int i = 0; i < doctorsList.size(); i++) {
            String selectedDoctorCustomerCode = doctorsList.get(i).getCustomer_Code();
            String selectedDoctorCustomerRegionCode = doctorsList.get(i).getRegion_Code();
            doctorLocationAddressModels = new DoctorAddressLocationRepository(this).getCustomerAddressDataFromCustomerCode(selectedDoctorCustomerCode, selectedDoctorCustomerRegionCode);
            String doctorPhoneNumberVal = "";
            for (int j = 0; j < doctorLocationAddressModels.get(0).getLstAddressdetails().size(); j++) {
                if (!TextUtils.isEmpty(doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getPhone_Number())) {
                    doctorPhoneNumberVal = doctorPhoneNumberVal + doctorLocationAddressModels.get(0).getLstAddressdetails().get(j).getPhone_Number();
                }
            }
            doctorsList.get(i).setPhone_No(doctorPhoneNumberVal);
        }
    }
}
