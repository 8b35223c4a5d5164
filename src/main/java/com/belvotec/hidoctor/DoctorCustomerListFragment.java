package com.belvotec.hidoctor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.belvotec.hidoctor.API.model.DPMDetailsUploadModel;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.API.model.PageCountModel;
import com.belvotec.hidoctor.MapFencing.FencingModel;
import com.belvotec.hidoctor.MapFencing.GeoFencingActivity;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.GeoLocationRepository;
import com.belvotec.hidoctor.db.SpecialityRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorAddressListAdapter;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsOrCustomerAdapter;
import com.belvotec.hidoctor.dcr.doctorVisit.LatLongModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MCProductModel;
import com.belvotec.hidoctor.dcr.doctorVisit.MasterFragment;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GeoFencingUtils;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.LocationFinder;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;
import com.belvotec.hidoctor.validation.MessageDialog;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Receives pull-to-refresh through onRefresh and search text through onQueryTextChange;
 * initializeView registers the first and onCreateOptionsMenu the second, so neither fires before
 * those have run.
 */
public class DoctorCustomerListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, androidx.appcompat.widget.SearchView.OnQueryTextListener {

    /**
     * Name of the SharedPreferences file opened in onCreateView; only its "TP_DATA" entry is read
     * from it here.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Log tag used for the lost-permission message in getNewFusedLocation.
     */
    public static final String TAG = "Location Finder";
    /**
     * Static, so the list outlives the fragment and is the one read by every instance, by
     * getItemAt and by the group-save button. Most paths replace it with a new list, but the
     * download callback clears it and the sort-direction toggle reverses it in place.
     */
    public static List<Customer> doctorsList = new ArrayList<>();
    /**
     * Written by disableAddedDoctor on every rebind to match isFromAddCustomerMaster, so it
     * follows the mode of the most recent list bound by any instance.
     */
    public static boolean isFromAddDoctor = false;
    private static int selectedPosition = 0;
    /**
     * Set through bindUpdateGroupDetailing; the save button calls updateCount on it after the
     * stored group string changes and skips the call when nothing is bound.
     */
    static TPAndAllCustomerListFragment.UpdateGroupDetailingCount updateGroupDetailingCount;
    /**
     * Set through bindGroupDetail; being static, the last binding replaces the previous one for
     * every instance.
     */
    static TPAndAllCustomerListFragment.GroupDetailing groupDetailing;
    /**
     * Host activity captured in onCreateView before initializeView runs, because every utility and
     * repository created there takes it as its Context.
     */
    Activity activityObj;
    RecyclerViewFastScroller fastScroller;
    /**
     * Created in onResume and set to null once updates are removed, either after the first
     * delivered position or after the timeout.
     */
    FusedLocationProviderClient mFusedLocationClient;
    private boolean isSearchExpanded;
    private boolean isSearch;
    private boolean flagLoading;
    private RecyclerView.LayoutManager mLayoutManager;
    public SearchView Search;
    View view;
    String intentRegionCode, assetShareRegionCode;
    SwipeRefreshLayout swipeRefreshLayout;
    DoctorsOrCustomerAdapter mAdapter;
    TextView noSearchResult, emptytextview;
    DatabaseHandler databaseHandler;
    CustomerRepository customerRepositoryObject;
    ClearableEditText mSearchBar = null;
    ImageView indicatorImage;
    CustomerEditRepository customerEditRepository;
    boolean sorted = false;
    PrivilegeUtil privilegeUtil;
    ConfigSettingsUtil configSettingsUtil;
    Accompanist accompanistObject;
    boolean multipleLocationEnable = false;
    Button btn_save;
    int ACTIVITY_RESULT_DOCTOR = 1003;
    /**
     * Shared by several paths: getCustomerLatLongDetails, continueToShowMap and the phone-number
     * pass overwrite it for each doctor, and the address page loop leaves the most recently
     * fetched page in it.
     */
    List<DoctorLocationAddressModel> doctorLocationAddressModelList = new ArrayList<>();
    /**
     * Current search text; null or empty means no filter, and the sort-direction toggle then
     * reverses doctorsList instead of filteredList.
     */
    String tempFilteredValue;
    TextView headerDoctorValueView;
    Dialog dialog;
    View doctorEmptyView;
    /**
     * Sort mode 1 to 6 as listed on findNameHeaderFromList. It stays 0 until a load or the sort
     * dialog sets it; in mode 0 findNameHeaderFromList sets no header flags and
     * onBindDownloadedDetails falls back to initializeDoctorData.
     */
    int selectedRadioButton;
    /**
     * Search result built by onQueryTextChange from the same Customer objects as doctorsList, so a
     * selection made on a filtered row is also seen on the full list.
     */
    List<Customer> filteredList;
    /**
     * Set true on refresh paths. It makes getCustomerFormWebService skip CommonUtil's progress
     * dialog, makes the edit-table path delete the region's rows before inserting, and makes
     * onBindDownloadedDetails re-run the query for the current sort mode instead of
     * initializeDoctorData.
     */
    boolean isFromSwipeRefresh;
    CustomFontTextView headerFilteredTextValue;
    RelativeLayout filterIndicatorParentView;
    /**
     * Rebuilt on each geofence check from the chosen or listed addresses and handed to
     * GeoFencingUtils.latLongDifference.
     */
    ArrayList<LatLongModel> latLongModelList;
    /**
     * Points for the all-doctors map: showMapps clears it and adds the device position first, and
     * continueToShowMap then appends each plotted address.
     */
    ArrayList<FencingModel> list_array = new ArrayList<>();
    /**
     * Holds the position returned by GeoLocationUtils for the last tap or map request; when both
     * values are 0.0 the geofence step copies in a doctor address's coordinates instead.
     */
    double customerLatitude = 0.0;
    double customerLongitude = 0.0;
    /**
     * Address id sent with the geofence result; the virtual-visit path sets it to 0, and the
     * address loop leaves the id of the last address it processed.
     */
    int selectedCustomerAddressID = 0;
    /**
     * These four selected-doctor fields are filled in onBindCustomerDetails before the
     * asynchronous location request, because doctorLocationFetch, showMapps and the geofence call
     * read these fields and not the adapter row.
     */
    String selectedDoctorName = "";
    String selectedDoctorCode = "";
    String selectedDoctorRegionCode = "";
    String selectedDoctorSpecialityName = "";
    /**
     * Remembered when the multiple-address dialog is opened for a row.
     */
    int dataPosition = 0;
    private Menu mMenu = null;
    private GeoLocationUtils.GeoLocationDetailsCB geoLocationDetailsCB;
    GeoLocationRepository geoLocationRepository;
    /**
     * Replaced by each GeoLocationUtils result; GetCurrentLocation writes coordinates into it, so
     * it must be non-null before that method runs.
     */
    GeoLocationModel geoLocationModel;
    SharedPreferences prefs;
    /**
     * Read once from preferences in onCreateView; the value "no_data" lets setAdapter open the
     * first doctor automatically.
     */
    String tp_fragment_data;
    /**
     * When true, the cancel menu item shows and the search view opens already expanded.
     */
    private boolean isFromHomeSearch;
    MenuItem searchItem;
    ActionBar ab;
    Toolbar toolbar;
    /**
     * Privilege text compared case-insensitively with "YES" and "No". Any other value, empty
     * included, takes the same tap route as "No" but never opens the first doctor automatically in
     * setAdapter.
     */
    private String geoLocationMandatory = "";
    /**
     * Parsed in initializeView from GEO_FENCING_DEVIATION_LIMIT_IN_KM; when geo location is
     * mandatory, the first doctor opens automatically only if this is 0.
     */
    double geoDeviation = 0.0;
    /**
     * pageCount is the 1-based number of the MC product page being fetched; it equals the server's
     * page total once the last page has been stored.
     */
    int pageCount = 0, pageNo = 0;
    /**
     * Same role as pageCount for the address pages fetched in DownloadCustomerGeoFencingPageCount.
     */
    int customerDetailsPageCount = 0;
    /**
     * Seconds counted by the ticker in getNewFusedLocation; both the ticker and mLocationCallback
     * compare it with timeout.
     */
    int running;
    protected ProgressDialog mProgressDialog;
    private RecyclerView mRecyclerView;
    /**
     * Mirrors the radio button that is checked when the sort dialog opens.
     */
    int selectedRadioButtonId;
    /**
     * Set when a download starts and cleared only by the download failure callback; while it is
     * true, setAdapter leaves the progress views up for five more seconds before dismissing them.
     */
    boolean isLoading;
    /**
     * Reset at the top of getArgumentData and set by getCustomerFormWebService, so the region
     * check in getArgumentData does not start a second download in the same pass.
     */
    boolean customerDownloadStarted;

    DownloadAccompanistRepository mDownloadAccompanistRepository;
    boolean isFromTPAndAllCustomerActivity;
    boolean isFromAccompanistChildUserList;

    /**
     * Read from the arguments on every resume; together they pick the data source and what a tap
     * does.
     */
    public boolean isFromCustomerMaster, isFromAddCustomerMaster, isFromDigitalAssetShare;

    boolean isFromMeeting;
    /**
     * Map button: hidden at start, shown by setAdapter when geo location is mandatory, and hidden
     * again for meetings and add-customer-master.
     */
    Button btn_map;

    List<LstAccompanist> selectdedAccopanistRegionCode;
    private Location location;

    /**
     * True when the arguments carry ACC_REGION_CODE; on a refresh it makes the accompanist be
     * rebuilt from the user's own region and user code.
     */
    boolean isFromMine;
    /**
     * Neither parameter is stored, so the arguments bundle is empty and getArgumentData reads
     * false or null for every key, which sends it into the own-region branch.
     */
    public static DoctorCustomerListFragment newInstance(String param1, String param2) {
        DoctorCustomerListFragment fragment = new DoctorCustomerListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static setter: the groupDetailing passed in last replaces the earlier one for every
     * instance.
     */
    static void bindGroupDetail(TPAndAllCustomerListFragment.GroupDetailing groupDetailing) {
        DoctorCustomerListFragment.groupDetailing = groupDetailing;
    }

    /**
     * Indexes the static full list, not filteredList, and throws IndexOutOfBoundsException for a
     * position outside it.
     */
    public static Customer getItemAt(int position) {
        return doctorsList.get(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for options-menu callbacks so onCreateOptionsMenu and onOptionsItemSelected
        // are called; initializeView makes the same request again.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters below: activityObj is set before initializeView, which creates
        // privilegeUtil, and captionPrivilege then reads that privilegeUtil.
        view = inflater.inflate(R.layout.fragment_doctor_customer_list, container, false);
        prefs = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        activityObj = getActivity();
        tp_fragment_data = prefs.getString("TP_DATA", "");

        initializeView();
        captionPrivilege();
        // Clears the stored flexi unique id each time the view is built.
        PreferenceUtils.setFlexiUniqueId(activityObj, null);

        // Static hook, so the most recent fragment's callback serves every adapter. The Code and
        // REgionCode arguments are not read; the customer is looked up again through mAdapter at
        // the given position.
        DoctorsOrCustomerAdapter.bindListenerForViewMap(new MasterFragment.viewMapInterface() {
            @Override
            public void checkForLatLng(String Code, String REgionCode, int getITemAt) {

                Customer customer = new Customer();
                customer = mAdapter.getItemAt(getITemAt);

            /*For get lat long based on the Customer Code and Region Code*/
                ArrayList<FencingModel> list_array = new ArrayList<>();
                DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(activityObj);
                List<DoctorLocationAddressModel> doctorLocationAddressModelList = new ArrayList<>();
                // Only the first address model returned is scanned, and each of its address
                // details is checked for usable coordinates.
                doctorLocationAddressModelList = doctorAddressLocationRepository.getCustomerAddressDataFromCustomerCode(customer.getCustomer_Code(), customer.getRegion_Code());
                boolean checkLatLongforDoctorLocation = false;
                if (doctorLocationAddressModelList != null && doctorLocationAddressModelList.size() > 0) {
                    for (int i = 0; i < doctorLocationAddressModelList.get(0).getLstAddressdetails().size(); i++) {
                        // An address counts when its latitude is non-empty, not "0.0" and not
                        // NOT_FOUND, and its longitude is not NOT_FOUND; for example 12.97/77.59
                        // is plotted, while a latitude of 0.0 or a longitude of NOT_FOUND is
                        // skipped.
                        if (!TextUtils.isEmpty(doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).getLatitude())
                                && !doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("0.0") &&
                                !doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).getLatitude().equalsIgnoreCase("NOT_FOUND")
                                && !doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).getLongitude().equalsIgnoreCase("NOT_FOUND")) {

                            checkLatLongforDoctorLocation = true;
                            // Builds "Address1,Address2:City,State,Pin" and then deletes every
                            // "null" substring, so a missing Address2 turns "12 Main
                            // Rd,null:Town,State,400001" into "12 Main Rd,:Town,State,400001".
                            String address = (doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).getAddress1() + "," + doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i)
                                    .getAddress2() + ":" + doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).getCity()
                                    + "," + doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).getState()
                                    + "," + doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).getPin_Code()).replace("null", "");
                            list_array.add(new FencingModel(doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).getLatitude(), doctorLocationAddressModelList.get(0).getLstAddressdetails().get(i).getLongitude(),
                                    customer.getCustomer_Code(), customer.getCustomer_Name(), address));
                        }
                    }
                }

                // One usable coordinate is enough to open GeoFencingActivity with every collected
                // point under "value". Otherwise the toast tells apart an address without
                // coordinates, judged by the first address having Address1, from no address at
                // all.
                if (checkLatLongforDoctorLocation) {
                    Intent intent = new Intent(activityObj, GeoFencingActivity.class);
                    intent.putExtra("value", list_array);
                    startActivity(intent);
                } else {
                    if (doctorLocationAddressModelList != null && doctorLocationAddressModelList.size() > 0
                            && doctorLocationAddressModelList.get(0).getLstAddressdetails().size() > 0
                            && !TextUtils.isEmpty(doctorLocationAddressModelList.get(0).getLstAddressdetails().get(0).getAddress1())) {
                        Toast.makeText(activityObj, "Location not found for this doctor", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activityObj, "Address not found for this doctor", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        return view;
    }

    /**
     * Chooses between a fresh download and the stored list. A stored last-load date equal to
     * today, or no network, loads the stored list through initializeDoctorData; a different date
     * or no date at all downloads when online. initializeDoctorData stamps today's date whenever
     * it runs.
     */
    private void checkCustomerDataDownload() {

        // The stored date is compared as text with DateHelper.getCurrentDate, so both must use the
        // same format for the same day to match.
        if (!TextUtils.isEmpty(PreferenceUtils.getCustomerDataLastDate(activityObj))) {

            if (!PreferenceUtils.getCustomerDataLastDate(activityObj).equalsIgnoreCase(DateHelper.getCurrentDate())) {

                if (NetworkUtils.checkIfNetworkAvailable(activityObj)) {
                    if (accompanistObject != null) {
                        // Accompanist taken from CUSTOMER_OBJECT: its region becomes
                        // intentRegionCode before the download starts.
                        if(!isFromMine) {
                            intentRegionCode = accompanistObject.getRegion_Code();
                            // Every download branch sets isFromSwipeRefresh, so
                            // onBindDownloadedDetails re-reads the result with the query for the
                            // current sort mode instead of calling initializeDoctorData.
                            isFromSwipeRefresh = true;
                            showProgressDialog("Please wait,Refreshing your Customer data...");
                            getCustomerFormWebService();
                        }else{
                            // In the isFromMine case the accompanist is replaced by the user's own
                            // user and region codes, while intentRegionCode keeps the
                            // ACC_REGION_CODE value set in getArgumentData.
                            accompanistObject = new Accompanist();
                            accompanistObject.setUser_Code(PreferenceUtils.getUserCode(activityObj));
                            accompanistObject.setRegion_Code(PreferenceUtils.getRegionCode(activityObj));
                            isFromSwipeRefresh = true;
                            showProgressDialog("Please wait,Refreshing your Customer data...");
                            getCustomerFormWebService();
                        }

                    } else {
                        // No accompanist yet: one is built from the user's own codes, and
                        // intentRegionCode is left as it already was.
                        accompanistObject = new Accompanist();
                        accompanistObject.setUser_Code(PreferenceUtils.getUserCode(activityObj));
                        accompanistObject.setRegion_Code(PreferenceUtils.getRegionCode(activityObj));
                        isFromSwipeRefresh = true;
                        showProgressDialog("Please wait,Refreshing your Customer data...");
                        getCustomerFormWebService();
                    }
                } else {
                    // An old date while offline still shows the stored list.
                    initializeDoctorData();
                }

            } else {
                initializeDoctorData();
            }

        } else {
            // No date stored yet: download when online, otherwise fall back to the stored list.
            if (NetworkUtils.checkIfNetworkAvailable(activityObj)) {
                if (accompanistObject != null) {
                    if(!isFromMine) {
                    intentRegionCode = accompanistObject.getRegion_Code();
                    isFromSwipeRefresh = true;
                    showProgressDialog("Please wait,Refreshing your Customer data...");
                    getCustomerFormWebService();
                }else{
                        accompanistObject = new Accompanist();
                        accompanistObject.setUser_Code(PreferenceUtils.getUserCode(activityObj));
                        accompanistObject.setRegion_Code(PreferenceUtils.getRegionCode(activityObj));
                        isFromSwipeRefresh = true;
                        showProgressDialog("Please wait,Refreshing your Customer data...");
                        getCustomerFormWebService();
                    }
                } else {
                    accompanistObject = new Accompanist();
                    accompanistObject.setUser_Code(PreferenceUtils.getUserCode(activityObj));
                    accompanistObject.setRegion_Code(PreferenceUtils.getRegionCode(activityObj));
                    isFromSwipeRefresh = true;
                    showProgressDialog("Please wait,Refreshing your Customer data...");
                    getCustomerFormWebService();
                }
            } else {
                initializeDoctorData();
            }
        }
    }

    /**
     * Reuses the single Dialog created by initDialog; the transparent background and the custom
     * layout are set again on each call, and because the dialog cannot be cancelled, only
     * hideProgressDialog removes it.
     */
    protected void showProgressDialog(String progressDialogMsg) {
        initDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.custom_progress_view);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.textmessage);
        textView.setText(progressDialogMsg);
        dialog.show();
    }

    /**
     * Both dialogs are created once per fragment and then reused by every later call.
     */
    private void initDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activityObj);
        }
        if (dialog == null) {
            dialog = new Dialog(activityObj);
        }
    }

    /**
     * Does nothing when the dialog was never created; dismissing a dialog that is not showing has
     * no visible effect.
     */
    public void hideProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs on every onResume, so coming back to the screen resolves the data source again and may
     * reload or download the list; the click listeners below are set anew each time.
     */
    private void getArgumentData() {
        // Cleared first so that the check further down can tell whether a download began during
        // this pass.
        customerDownloadStarted = false;
        isFromTPAndAllCustomerActivity = getArguments().getBoolean("IS_FROM_TP_ALL_CUSTOMER");
        isFromCustomerMaster = getArguments().getBoolean("IS_FROM_CUSTOMER_MASETR");
        isFromAddCustomerMaster = getArguments().getBoolean("IS_FROM_ADD_CUSTOMER_MASETR");
        isFromDigitalAssetShare = getArguments().getBoolean("IS_FROM_DIGITAL_ASSET_SHARE");
        isFromMeeting = getArguments().getBoolean("IS_FROM_MEETING");
        assetShareRegionCode = getArguments().getString("ACC_REGION_CODE_ASSET_SHARE");
        // ACC_REGION_CODE is checked before CUSTOMER_OBJECT; the accompanist then gets that region
        // together with the user's own user code.
        if (getArguments().getString("ACC_REGION_CODE") != null) {
            intentRegionCode = getArguments().getString("ACC_REGION_CODE");
            isFromMine = true;
            accompanistObject = new Accompanist();
            accompanistObject.setRegion_Code(intentRegionCode);
            accompanistObject.setUser_Code(PreferenceUtils.getUserCode(activityObj));
        } else if (getArguments().getSerializable("CUSTOMER_OBJECT") != null) {
            // Accompanist passed whole by the caller; intentRegionCode is taken from it further
            // down or in checkCustomerDataDownload.
            accompanistObject = (Accompanist) getArguments().getSerializable("CUSTOMER_OBJECT");
            isFromMine = false;
        } else {
            // No accompanist in the arguments: customer master and digital asset share always
            // download, and every other mode goes through the date check in
            // checkCustomerDataDownload.
            intentRegionCode = PreferenceUtils.getRegionCode(activityObj);
            if (isFromCustomerMaster || isFromDigitalAssetShare) {
                accompanistObject = new Accompanist();
                accompanistObject.setUser_Code(PreferenceUtils.getUserCode(activityObj));
                accompanistObject.setRegion_Code(PreferenceUtils.getRegionCode(activityObj));
                isFromSwipeRefresh = true;
                getCustomerFormWebService();
            } else {
                checkCustomerDataDownload();
            }

        }

        // Reached only when no download started in this pass. A region with customers already
        // stored goes through the date check, and a region without any is downloaded at once after
        // the default sort mode is picked.
        if (accompanistObject != null && !customerDownloadStarted) {
            if (accompanistObject.getRegion_Code() != null) {
                if (isFromCustomerMaster) {
                    if (customerEditRepository.checkDoctorFullInfo(accompanistObject.getRegion_Code()) != null &&
                            customerEditRepository.checkDoctorFullInfo(accompanistObject.getRegion_Code()).size() > 0) {
                        intentRegionCode = accompanistObject.getRegion_Code();
                        checkCustomerDataDownload();
                    } else {
                        intentRegionCode = accompanistObject.getRegion_Code();
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                                .equalsIgnoreCase("YES")) {
                            // Default sort mode is 6 (organisation) when
                            // SHOW_ORGANISATION_IN_CUSTOMER is "YES", otherwise 1 (name);
                            // onBindDownloadedDetails later uses it to choose the query that
                            // re-reads the list.
                            selectedRadioButton = 6;
                        } else {
                            selectedRadioButton = 1;
                        }
                        getCustomerFormWebService();
                    }
                } else {
                    // A count above zero means customers for this region are already stored.
                    if (customerRepositoryObject.checkSelectedAccompanistCustomer(accompanistObject.getRegion_Code()) > 0) {
                        intentRegionCode = accompanistObject.getRegion_Code();
                        checkCustomerDataDownload();
                    } else {
                        intentRegionCode = accompanistObject.getRegion_Code();
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                                .equalsIgnoreCase("YES")) {
                            selectedRadioButton = 6;
                        } else {
                            selectedRadioButton = 1;
                        }
                        getCustomerFormWebService();
                    }
                }
            }
        }


        // Toggles the sort direction by reversing the shown list in place and recomputing the
        // headers, which depend on each row's neighbour. sorted and the icon flip together, so a
        // second tap restores the first order with the ascending icon.
        filterIndicatorParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(tempFilteredValue)) {
                    if (filteredList != null && filteredList.size() > 0) {
                        // With a search active only filteredList is reversed and a new adapter is
                        // built over it; doctorsList keeps its order.
                        Collections.reverse(filteredList);

                        filteredList = new ArrayList<>(findNameHeaderFromList(filteredList));

                        mAdapter = new DoctorsOrCustomerAdapter((ArrayList<Customer>) filteredList, activityObj, isFromCustomerMaster);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        if (!sorted) {
                            sorted = true;
                            indicatorImage.setImageResource(R.mipmap.sort_descending);
                        } else {
                            sorted = false;
                            indicatorImage.setImageResource(R.mipmap.sort_ascending);
                        }
                    }
                } else {
                    if (doctorsList != null && doctorsList.size() > 0) {
                        // Without a search the full list is reversed, and setAdapter reapplies the
                        // flags and headers to it.
                        Collections.reverse(doctorsList);
                        setAdapter();

                        if (!sorted) {
                            sorted = true;
                            indicatorImage.setImageResource(R.mipmap.sort_descending);
                        } else {
                            sorted = false;
                            indicatorImage.setImageResource(R.mipmap.sort_ascending);
                        }
                    }
                }
            }
        });


        // At this point doctorsList may still hold the previous load, since the load started above
        // finishes in a callback.
        if (doctorsList.size() == 0) {
            btn_map.setVisibility(View.GONE);

        }
        // Meetings and add-customer-master never show the map button; add-customer-master shows
        // the save button instead.
        if (isFromMeeting) {
            btn_map.setVisibility(View.GONE);

        }

        if (isFromAddCustomerMaster) {
            btn_save.setVisibility(View.VISIBLE);
            btn_map.setVisibility(View.GONE);

        } else {
            btn_save.setVisibility(View.GONE);
        }

        // The map opens only for a non-empty list and when the stored map provider matches one of
        // the two names checked, ignoring case.
        btn_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (doctorsList.size() != 0) {

                    if (PreferenceUtils.getMapProviderName(activityObj).equalsIgnoreCase("bing") ||
                            PreferenceUtils.getMapProviderName(activityObj).equalsIgnoreCase("google")) {
                        showMapps();
                    } else {
                        Toast.makeText(activityObj, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(activityObj, "No Doctor Available", Toast.LENGTH_SHORT).show();

                }
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stored group codes form one comma-separated string in which each code is
                // followed by a comma, such as "D1,D2,".
                String selectedGroupDocList = PreferenceUtils.getGroupDoctor(activityObj);

                if (doctorsList.size() != 0)
                {
                    String selected_code = "";
                    for (int i = 0; i < doctorsList.size(); i++)
                    {
                        if (doctorsList.get(i).isSelected())
                        {
                            // Wrapping both sides in commas matches whole codes only: with
                            // "D1,D2," stored, ",D1,D2," contains ",D2," so D2 is skipped, and D3
                            // is appended to give "D1,D2,D3,".
                            if (!("," + selectedGroupDocList).contains("," + doctorsList.get(i).getCustomer_Code() + ","))
                            {
                                selected_code = selected_code + doctorsList.get(i).getCustomer_Code() + ",";
                            }

                        }
                    }
                    // Writes the old string plus the new codes, so codes of doctors that were
                    // unticked stay in it.
                    PreferenceUtils.setGroupDoctor(activityObj, selectedGroupDocList + selected_code);
                    if (updateGroupDetailingCount != null)
                    {
                        updateGroupDetailingCount.updateCount();
                    }

                } else {
                    Toast.makeText(activityObj, "No Doctor Available", Toast.LENGTH_SHORT).show();
                }
                // The phone-side selection string is cleared after every save, even when the list
                // was empty.
                PreferenceUtils.setGroupDoctorMob(activityObj, "");
            }
        });

    }
    /**
     * Static setter shared by all instances; the callback bound last is the one that receives
     * updateCount.
     */
    public static void bindUpdateGroupDetailing(TPAndAllCustomerListFragment.UpdateGroupDetailingCount updateGroupDetailingCount) {
        DoctorCustomerListFragment.updateGroupDetailingCount = updateGroupDetailingCount;
    }

    /**
     * Creates the DatabaseHandler that DownloadDoctorProductMapping later queries; it must run
     * after initializeView because it reads privilegeUtil and headerDoctorValueView.
     */
    private void captionPrivilege() {
        databaseHandler = new DatabaseHandler(activityObj);
        String doctor_caption_name = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        headerDoctorValueView.setText(doctor_caption_name);
    }

    /**
     * Loads the stored list for the current mode through a repository callback and binds it. A
     * non-empty result always resets selectedRadioButton to 6 or 1 and sets the matching header
     * label, whatever mode was chosen before.
     */
    private void initializeDoctorData() {

        // Stamped before the load, so the date check treats today as loaded even if the stored
        // list turns out empty.
        PreferenceUtils.setCustomerDataLastDate(activityObj, DateHelper.getCurrentDate());

            // Customer master reads from the edit repository for intentRegionCode, ordered by
            // CUSTOMER_NAME.
            if (isFromCustomerMaster) {
                CustomerEditRepository customerEditRepository = new CustomerEditRepository(activityObj);
                customerEditRepository.setGetDoctorListCB(new CustomerEditRepository.GetDoctorListCB() {
                    @Override
                    public void GetDoctorListSuccessCB(List<Customer> doctorList) {

                        // Empty result: hides the list, shows the pull-to-refresh hint and stops
                        // every progress indicator here, since setAdapter, which normally
                        // dismisses them, is not reached.
                        if (doctorList != null && doctorList.size() > 0) {
                            Log.d("Customer Size", "" + doctorList.size());
                            doctorsList = new ArrayList<>(doctorList);
                            doctorEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                                    .equalsIgnoreCase("YES")) {
                                selectedRadioButton = 6;
                                headerFilteredTextValue.setText("organisation");
                            } else {
                                selectedRadioButton = 1;
                                headerFilteredTextValue.setText("Name");
                            }
                            setAdapter();
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            doctorEmptyView.setVisibility(View.VISIBLE);
                            emptytextview.setText("Data Not Available or Pull to refresh");
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            CommonUtil.dismissProgressDialog();
                            hideProgressDialog();
                        }
                    }

                    // A failed read leaves the view and any progress dialog as they are.
                    @Override
                    public void GetDoctorListFailureCB(String Message) {
                    }
                });

                customerEditRepository.getDoctorFullInfoForHospital(intentRegionCode, "CUSTOMER_NAME");
            } else if (isFromDigitalAssetShare) {
                CustomerRepository doctorRepository = new CustomerRepository(activityObj);
                doctorRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                    @Override
                    public void GetDoctorListSuccessCB(List<Customer> doctorList) {
                    if (doctorList != null && doctorList.size() > 0) {
                        Log.d("Customer Size", "" + doctorList.size());
                        doctorsList = new ArrayList<>(doctorList);
                        doctorEmptyView.setVisibility(View.GONE);
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                                .equalsIgnoreCase("YES")) {
                            selectedRadioButton = 6;
                            headerFilteredTextValue.setText("organisation");
                        } else {
                            selectedRadioButton = 1;
                            headerFilteredTextValue.setText("Name");
                        }
                        doctorEmptyView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        setAdapter();
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                        doctorEmptyView.setVisibility(View.VISIBLE);
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        CommonUtil.dismissProgressDialog();
                        hideProgressDialog();
                    }
                }

                @Override
                public void GetDoctorListFailureCB(String Message) {
                    Log.d("Customer Error:", Message);
                }
                 });

            String companyCode =   PreferenceUtils.getCompanyCode(activityObj);
            String userCode  =  PreferenceUtils.getUserCode(activityObj);
            doctorRepository.getInActiveDoctorFullInfo(!TextUtils.isEmpty(assetShareRegionCode) ? assetShareRegionCode : PreferenceUtils.getRegionCode(activityObj), "CUSTOMER_NAME");
        } else {
                // Default path: the regular customer store for intentRegionCode.
                CustomerRepository doctorRepository = new CustomerRepository(activityObj);
                doctorRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                    @Override
                    public void GetDoctorListSuccessCB(List<Customer> doctorList) {
                        if (doctorList != null && doctorList.size() > 0) {

                            // Doctors chosen for the meeting earlier are matched by region and
                            // code, ignoring case, and marked both selected and alreadySelected,
                            // so the tap handler cannot untick them.
                            if (isFromMeeting) {
                            List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> preSlectedDoctorList =    PreferenceUtils.getMeetingSelectedDoctorsList(activityObj);
                            if (preSlectedDoctorList != null && preSlectedDoctorList.size() > 0) {

                                for (VirtualMeetingModels.lstZoomMeetingDoctorDetails selectedDoctors : preSlectedDoctorList){
                                    for (Customer doctor : doctorList) {
                                        if (selectedDoctors.getDoctor_Region_Code().equalsIgnoreCase(doctor.getRegion_Code()) && selectedDoctors.getDoctor_Code().equalsIgnoreCase(doctor.getCustomer_Code())){
                                            doctor.setAlreadySelected(true);
                                            doctor.setSelected(true);
                                        }
                                    }
                                }
                            }
                            }
                            Log.d("Customer Size", "" + doctorList.size());
                            doctorsList = new ArrayList<>(doctorList);
                            doctorEmptyView.setVisibility(View.GONE);
                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                                    .equalsIgnoreCase("YES")) {
                                selectedRadioButton = 6;
                                headerFilteredTextValue.setText("organisation");
                            } else {
                                selectedRadioButton = 1;
                                headerFilteredTextValue.setText("Name");
                            }
                            doctorEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            setAdapter();
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            doctorEmptyView.setVisibility(View.VISIBLE);
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            CommonUtil.dismissProgressDialog();
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void GetDoctorListFailureCB(String Message) {
                        Log.d("Customer Error:", Message);
                    }
                });

                String companyCode = PreferenceUtils.getCompanyCode(activityObj);
                String userCode = PreferenceUtils.getUserCode(activityObj);
                doctorRepository.getDoctorFullInfoForHospital(intentRegionCode,"CUSTOMER_NAME");
            }

    }

    /**
     * Re-marks as selected, on phones in add-customer-master only, the doctors whose codes are in
     * the phone-side selection string that bindSelectedDoctor keeps, so ticks come back after a
     * rebind; the list is changed in place and returned.
     */
    public List<Customer> enableSelectedDoctor(List<Customer> doctorList) {

        Log.v("customer_disable", isFromAddCustomerMaster + " st " + getArguments().getBoolean("IS_FROM_ADD_CUSTOMER_MASETR"));
        // requireNonNull throws if the fragment has no activity yet.
        if (!CommonUtil.isTablet(Objects.requireNonNull(activityObj))) {

            if (isFromAddCustomerMaster) {

                String customer =PreferenceUtils.getGroupDoctorMob(activityObj);
                if (!TextUtils.isEmpty(customer)) {
                    // String.split drops trailing empty strings, so "D3,D7," gives ["D3","D7"]; an
                    // empty piece from ",," is skipped by the isEmpty check.
                    String disabledCodes[] = customer.split(",");
                    for (int j = 0; j < disabledCodes.length; j++) {
                        for (int i = 0; i < doctorList.size(); i++) {
                            if (!TextUtils.isEmpty(disabledCodes[j]) && doctorList.get(i).getCustomer_Code().equalsIgnoreCase(disabledCodes[j])) {
                                doctorList.get(i).setSelected(true);
                                // Setting i past the end stops the inner loop at the first row
                                // with that code, so a later row with the same code is left as it
                                // was.
                                i = doctorList.size() + 1;
                            }
                        }
                    }
                }
            }
        }

        return doctorList;
    }
    /**
     * In add-customer-master mode, marks doctors already saved in the group list with
     * setFlag(true). The static isFromAddDoctor follows this screen's mode, so that a later list
     * (the meeting's doctor pick) does not toggle its rows twice. Unlike enableSelectedDoctor this
     * runs on tablets too.
     */
    public List<Customer> disableAddedDoctor(List<Customer> doctorList) {

        Log.v("customer_disable", isFromAddCustomerMaster + " st " + getArguments().getBoolean("IS_FROM_ADD_CUSTOMER_MASETR"));
        isFromAddDoctor = isFromAddCustomerMaster;
        if (isFromAddCustomerMaster) {
            // Requires a non-null stored group string; with "D1,D2," each code sets setFlag(true)
            // on its first matching row, and the inner loop is cut short the same way as in
            // enableSelectedDoctor.
            String disabledCodes[] = PreferenceUtils.getGroupDoctor(activityObj).split(",");

            for (int j = 0; j < disabledCodes.length; j++) {
                for (int i = 0; i < doctorList.size(); i++) {
                    if (!TextUtils.isEmpty(disabledCodes[j]) && doctorList.get(i).getCustomer_Code().equalsIgnoreCase(disabledCodes[j])) {
                        doctorList.get(i).setFlag(true);
                        i = doctorList.size() + 1;
                    }
                }
            }
        }
        return doctorList;
    }


    /**
     * Binds doctorsList to a new adapter and is the common end of every load, sort and refresh; it
     * also decides whether the first doctor opens automatically and when the progress views go
     * away.
     */
    private void setAdapter() {
        Log.v("setadapter_dr_", "called");

        // disableAddedDoctor runs before enableSelectedDoctor; both write flags onto the same
        // Customer objects and return the list they were given.
        doctorsList = disableAddedDoctor(doctorsList);
        doctorsList = enableSelectedDoctor(doctorsList);

        // Returning false leaves every touch to the RecyclerView's own scrolling and item clicks.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // When geo location is mandatory the map button shows, except for digital asset share; the
        // add-customer-master check right after hides it again, so the order of these two blocks
        // decides the outcome.
        if (geoLocationMandatory.equalsIgnoreCase("YES")) {
            if (!isFromDigitalAssetShare) {
                btn_map.setVisibility(View.VISIBLE);
            }
        }

        if (isFromAddCustomerMaster) {
            btn_save.setVisibility(View.VISIBLE);
            btn_map.setVisibility(View.GONE);

        }
        // Adding the divider only when none exists keeps repeated rebinds from stacking one
        // divider on another.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(activityObj));
        }
        mRecyclerView.setHasFixedSize(true);
        // A new layout manager is set on each rebind. After every layout pass it shows the fast
        // scroller only when the list is longer than the rows on screen, e.g. 40 rows with rows 0
        // to 11 visible gives 12 visible and the scroller shows; it hides the scroller when
        // nothing is laid out.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityObj, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

                super.onLayoutChildren(recycler, state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                    // mAdapter is read when the layout runs, by which time the adapter created
                    // below has been set.
                    fastScroller.setVisibility(mAdapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);

                } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        });
        // Headers are computed on the full list; in organisation mode with the privilege on, the
        // list also comes back with "Others" hospitals moved to the end.
        doctorsList = new ArrayList<Customer>(findNameHeaderFromList(doctorsList));
        // The cast needs an ArrayList, which the copy made on the line above guarantees.
        mAdapter = new DoctorsOrCustomerAdapter((ArrayList<Customer>) doctorsList, activityObj, isFromCustomerMaster);
        mRecyclerView.setAdapter(mAdapter);

        // Dismissed right after binding; the isLoading block at the end dismisses again, either at
        // once or after five seconds.
        hideProgressDialog();
        // Automatic open of the first row: never from the TP/all-customer activity; in customer
        // master whenever no refresh is running; otherwise only when tp_fragment_data is "no_data"
        // and geo location is either "No" or "YES" with a deviation of 0, so "YES" with 2.5 km
        // opens nothing.
        if(doctorsList != null && doctorsList.size() > 0)
        {
            if(!isFromTPAndAllCustomerActivity){

                if(isFromCustomerMaster)
                {
                    if(swipeRefreshLayout != null)
                    {
                        if(!swipeRefreshLayout.isRefreshing())
                        {
                            onBindCustomerDetails(0);
                        }else{
                            Toast.makeText(activityObj,"Please wait...",Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        onBindCustomerDetails(0);
                    }
                }else {
                    if(tp_fragment_data.equalsIgnoreCase("no_data"))
                    {
                        if(swipeRefreshLayout != null)
                        {
                            if(!swipeRefreshLayout.isRefreshing())
                            {
                                if(geoLocationMandatory.equalsIgnoreCase("No")) {

                                    onBindCustomerDetails(0);
                                }else if(geoLocationMandatory.equalsIgnoreCase("YES") && geoDeviation == 0){
                                    onBindCustomerDetails(0);
                                }
                            }else{
                                Toast.makeText(activityObj,"Please wait...",Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            if(geoLocationMandatory.equalsIgnoreCase("No")) {

                                onBindCustomerDetails(0);
                            }else if(geoLocationMandatory.equalsIgnoreCase("YES") && geoDeviation == 0){
                                onBindCustomerDetails(0);
                            }
                        }
                    }
                }
            }
        }


            // The try covers only registering the listener; exceptions inside onItemClick happen
            // later, at tap time, outside this block.
            try {

                mAdapter.setOnItemClickListener(new DoctorsOrCustomerAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {

                        // Clears the stored location mode before each tap so the location step
                        // records a new one.
                        PreferenceUtils.setLocationMode(activityObj,null);
                        if(mAdapter != null){

                            // Digital asset share returns the tapped customer to the caller under
                            // CUSTOMER_OBJECT with result code 101 and closes the activity; no
                            // detail screen opens.
                            if(isFromDigitalAssetShare){
                                Intent intent = new Intent(activityObj, AccompanistRegionListActivity.class);
                                intent.putExtra("CUSTOMER_OBJECT", (Serializable) mAdapter.getItemAt(position));
                                activityObj.setResult(101, intent);
                                activityObj.finish();
                            }else {
                                // While a refresh runs, a tap opens nothing and shows a wait
                                // message.
                                if (swipeRefreshLayout != null) {
                                    if (!swipeRefreshLayout.isRefreshing()) {
                                        // In a meeting, a tap toggles the row's selection unless
                                        // it was preselected from an earlier meeting, and redraws
                                        // only that row.
                                        if (isFromMeeting) {

                                            if (!mAdapter.getItemAt(position).isAlreadySelected()) {
                                                if (mAdapter.getItemAt(position).isSelected()) {
                                                    mAdapter.getItemAt(position).setSelected(false);
                                                } else {
                                                    mAdapter.getItemAt(position).setSelected(true);

                                                }

                                                mAdapter.notifyItemChanged(position);
                                            }


                                        } else {
                                            onBindCustomerDetails(position);

                                        }
                                    } else {
                                        Toast.makeText(activityObj, "Please wait...", Toast.LENGTH_SHORT).show();
                                    }

                                } else {

                                    onBindCustomerDetails(position);

                                }

                                // Runs after every non-asset tap and after any toggle above, so
                                // the phone-side selection string picks up the new state.
                                bindSelectedDoctor();
                            }
                        }
                    }
                });
            }catch (Exception e){

            }


        // After a download, the refresh spinner and both dialogs stay up for five more seconds;
        // otherwise they are dismissed right away.
        if (isLoading) {
            Log.d("PARM handler", "started");
            // The no-argument Handler posts to the looper of the thread running setAdapter.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    CommonUtil.dismissProgressDialog();
                    hideProgressDialog();
                    Log.d("PARM handler", "completed");
                }
            };
            // Start the initial runnable task by posting through the handler
            handler.postDelayed(runnable, 5000);
        } else {
            CommonUtil.dismissProgressDialog();
            hideProgressDialog();
        }
    }


    /**
     * Stable partition: customers whose hospital is "Others", ignoring case, move to the end and
     * both groups keep their order, e.g. [A City, B Others, C Mercy] becomes [A, C, B]. The
     * argument is cleared and refilled, so the returned list is the same object, and a null
     * argument throws at clear().
     */
    public List<Customer> sortedList(List<Customer> doctorsList) {
        Customer doctor;
        List<Customer> sortedList = new ArrayList<>();
        List<Customer> temporaryList = new ArrayList<>();
        if (doctorsList != null && doctorsList.size() > 0) {

            for (int i = 0; i < doctorsList.size(); i++) {
                doctor = doctorsList.get(i);

                if (!TextUtils.isEmpty(doctor.getHospital_Name()) && doctor.getHospital_Name().equalsIgnoreCase("Others")) {
                    temporaryList.add(doctor);
                } else {
                    sortedList.add(doctor);
                }

            }

        }
        doctorsList.clear();
        doctorsList.addAll(sortedList);
        doctorsList.addAll(temporaryList);
        return doctorsList;
    }

    /**
     * Routes a chosen row. When geo location is "YES" outside customer master it remembers the
     * doctor and fetches the device position first; otherwise add-customer-master opens the detail
     * pane and every other mode goes to the visit-type step without a geofence check. From the
     * TP/all-customer activity the same routing applies, but only for rows that have both a code
     * and a region and only when no refresh is running.
     */
    private void onBindCustomerDetails(int position) {

        Log.v("printing_custo_list", isFromTPAndAllCustomerActivity + "");
        if(!isFromTPAndAllCustomerActivity) {
            if (geoLocationMandatory.equalsIgnoreCase("YES") && !isFromCustomerMaster) {

                // Kept in fields because the location result arrives later in a callback, and
                // doctorLocationFetch reads these fields rather than the row.
                selectedDoctorName = mAdapter.getItemAt(position).getCustomer_Name();
                selectedDoctorCode = mAdapter.getItemAt(position).getCustomer_Code();
                selectedDoctorRegionCode = mAdapter.getItemAt(position).getRegion_Code();
                selectedDoctorSpecialityName = mAdapter.getItemAt(position).getSpeciality_Name();
                doctorLocationFetch(position);

            } else {
                if (isFromAddCustomerMaster) {
                    if (!isFromTPAndAllCustomerActivity) {
                        onBindDoctorDetailsWithPosition(position);
                    } else {
                        goToNextPage(position);

                    }
                } else {
                    // A null address list with false turns off the geofence step in
                    // showVisitCallType.
                    showVisitCallType(position, null, false);
                }
            }
        }else{

            Log.v("printing_custo_list", isFromTPAndAllCustomerActivity + "");

            if (swipeRefreshLayout != null) {

                if (!swipeRefreshLayout.isRefreshing()) {

                    Log.v("printing_custo_ref", !swipeRefreshLayout.isRefreshing() + "");
                    // Rows that lack a code or a region are ignored without any message.
                    if (mAdapter.getItemAt(position).getCustomer_Code() != null && mAdapter.getItemAt(position).getRegion_Code() != null) {

                        selectedDoctorName = mAdapter.getItemAt(position).getCustomer_Name();
                        selectedDoctorCode = mAdapter.getItemAt(position).getCustomer_Code();
                        selectedDoctorRegionCode = mAdapter.getItemAt(position).getRegion_Code();
                        selectedDoctorSpecialityName = mAdapter.getItemAt(position).getSpeciality_Name();
                        if (geoLocationMandatory.equalsIgnoreCase("YES") && !isFromCustomerMaster) {

                            Log.v("printing_custo_loc", (geoLocationMandatory.equalsIgnoreCase("YES") + " gg " + (!isFromCustomerMaster)));
                            doctorLocationFetch(position);

                        } else {
                            Log.v("printing_custo_loc1",( geoLocationMandatory.equalsIgnoreCase("YES") + " gg " + (!isFromCustomerMaster)));
                            if (isFromAddCustomerMaster) {
                                if (!isFromTPAndAllCustomerActivity) {
                                    onBindDoctorDetailsWithPosition(position);
                                } else {
                                    goToNextPage(position);

                                }
                            } else {
                                showVisitCallType(position, null, false);
                            }
                        }

                    }
                } else {
                    Toast.makeText(activityObj, "Please wait...", Toast.LENGTH_SHORT).show();
                }
            }else{

                Log.v("printing_custo_ree", "not");
                if (mAdapter.getItemAt(position).getCustomer_Code() != null && mAdapter.getItemAt(position).getRegion_Code() != null) {

                    selectedDoctorName = mAdapter.getItemAt(position).getCustomer_Name();
                    selectedDoctorCode = mAdapter.getItemAt(position).getCustomer_Code();
                    selectedDoctorRegionCode = mAdapter.getItemAt(position).getRegion_Code();
                    selectedDoctorSpecialityName = mAdapter.getItemAt(position).getSpeciality_Name();
                    if (geoLocationMandatory.equalsIgnoreCase("YES") && !isFromCustomerMaster) {

                        Log.v("printing_custo_loc", (geoLocationMandatory.equalsIgnoreCase("YES") + " gg " + (!isFromCustomerMaster)));
                        doctorLocationFetch(position);

                    } else {
                        Log.v("printing_custo_loc", (geoLocationMandatory.equalsIgnoreCase("YES") + " gg " + (!isFromCustomerMaster)));
                        if (isFromAddCustomerMaster) {
                            if (!isFromTPAndAllCustomerActivity) {
                                onBindDoctorDetailsWithPosition(position);
                            } else {
                                goToNextPage(position);

                            }
                        } else {
                            showVisitCallType(position, null, false);
                        }
                    }

                }

            }

        }
    }

    /**
     * Puts a new DoctorCustomerListDetailFragment for the position into details_fragment_data,
     * with the customer, the accompanist and the mode flags as arguments. Both branches build and
     * commit the same replacement, so the pane is rebuilt even when it already shows this
     * position.
     */
    private void onBindDoctorDetailsWithPosition(int position) {
        DoctorCustomerListDetailFragment customerListDetailFragment = (DoctorCustomerListDetailFragment) getFragmentManager().findFragmentById(R.id.details_fragment_data);


        if (customerListDetailFragment != null && customerListDetailFragment.getShownIndex() == position) {

            if (customerListDetailFragment != null) {
                customerListDetailFragment = DoctorCustomerListDetailFragment.newInstance(position);
                Customer customer = mAdapter.getItemAt(position);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromMine",isFromMine);
                bundle.putSerializable("accompanist_obj", accompanistObject);
                bundle.putSerializable("CUSTOMER_OBJECT", customer);
                bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                customerListDetailFragment.setArguments(bundle);
                ft.replace(R.id.details_fragment_data, customerListDetailFragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();
            }


        } else {

            customerListDetailFragment = DoctorCustomerListDetailFragment.newInstance(position);
            Customer customer = mAdapter.getItemAt(position);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();

            bundle.putSerializable("CUSTOMER_OBJECT", customer);
            bundle.putSerializable("accompanist_obj", accompanistObject);
            bundle.putBoolean("isFromMine",isFromMine);
            bundle.putBoolean("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
            bundle.putBoolean("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
            customerListDetailFragment.setArguments(bundle);
            ft.replace(R.id.details_fragment_data, customerListDetailFragment);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.commit();
        }
    }

    /**
     * Installs the toolbar as the support action bar with a back arrow and uses the doctor caption
     * privilege as its title; onOptionsItemSelected handles the back arrow.
     */
    private void setUpToolBar() {
        ((AppCompatActivity) activityObj).setSupportActionBar(toolbar);
        ab = ((AppCompatActivity) activityObj).getSupportActionBar();

        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(activityObj);
        String caption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        ab.setTitle(caption);
    }

    /**
     * Builds the section headers shown in the list for the current sort mode (selectedRadioButton:
     * 1 name, 2 MDL number, 3 speciality, 4 category, 5 work place/local area, 6 organisation). A
     * row gets a header when its key differs from the row just before it. The flags are written
     * onto the Customer objects themselves, so the same objects in doctorsList change too. The
     * order of doctors is kept as is; only mode 6 with the organisation privilege reorders the
     * result.
     */
    public List<Customer> findNameHeaderFromList(List<Customer> doctors) {
        List<Customer> tempList = new ArrayList<>();
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(activityObj);
        int i = -1;
        Customer previousNameObj = null;
        for (Customer doctor : doctors) {

            // i trails the loop by one, so doctors.get(i) is always the previous row. The first
            // row (i == -1) takes the else branch and gets a header, except in mode 2 or without
            // a name (mode 1) or speciality (mode 3).
            // Example, mode 1: "Anil", "Arun", "Bala" gives headers on Anil ("A") and Bala ("B"),
            // none on Arun.
            if (i > -1) {
                previousNameObj = doctors.get(i);
                // A null name on either row leaves this row's header flag as an earlier call left
                // it, since the flags live on the Customer objects.
                if (selectedRadioButton == 1) {
                    if (doctor.getCustomer_Name() != null && previousNameObj.getCustomer_Name() != null) {
                        // First letters are compared ignoring case, so "anil" after "Arun" gets no
                        // header.
                        if (!String.valueOf(doctor.getCustomer_Name().trim().charAt(0)).equalsIgnoreCase(String.valueOf(previousNameObj.getCustomer_Name().trim().charAt(0)))) {
                            doctor.setCustomerNameHeader(true);
                            doctor.setCustomerNameFirstChar(String.valueOf(doctor.getCustomer_Name().trim().charAt(0)));
                        } else {
                            doctor.setCustomerNameHeader(false);
                        }
                    }
                } else if (selectedRadioButton == 2) {

                    // MDL mode never shows a header here; only the first letter is stored on the
                    // row.
                    if (doctor.getCustomer_Name() != null && previousNameObj.getCustomer_Name() != null) {
                        if (!String.valueOf(doctor.getCustomer_Name().trim().charAt(0)).equalsIgnoreCase(String.valueOf(previousNameObj.getCustomer_Name().trim().charAt(0)))) {
                            doctor.setCustomerNameHeader(false);
                            doctor.setCustomerNameFirstChar(String.valueOf(doctor.getCustomer_Name().trim().charAt(0)));
                        } else {
                            doctor.setCustomerNameHeader(false);
                        }
                    }
                } else if (selectedRadioButton == 3) {
                    // Speciality names are compared after trimming, and a new speciality starts a
                    // header labelled with the whole name.
                    if (doctor.getSpeciality_Name() != null && previousNameObj.getSpeciality_Name() != null) {
                        if (!String.valueOf(doctor.getSpeciality_Name().trim()).equalsIgnoreCase(String.valueOf(previousNameObj.getSpeciality_Name().trim()))) {
                            doctor.setCustomerNameHeader(true);
                            doctor.setCustomerNameFirstChar(String.valueOf(doctor.getSpeciality_Name().trim()));
                        } else {
                            doctor.setCustomerNameHeader(false);
                        }
                    }
                } else if (selectedRadioButton == 4) {
                    // A change of category name, ignoring case, starts a header labelled with the
                    // category.
                    if (doctor.getCategory_Name() != null && previousNameObj.getCategory_Name() != null) {
                        if (!String.valueOf(doctor.getCategory_Name().trim()).equalsIgnoreCase(String.valueOf(previousNameObj.getCategory_Name()))) {
                            doctor.setCustomerNameHeader(true);
                            doctor.setCustomerNameFirstChar(String.valueOf(doctor.getCategory_Name()));
                        } else {
                            doctor.setCustomerNameHeader(false);
                        }
                    }
                } else if (selectedRadioButton == 5) {
                    // Local area follows the same rule as category.
                    if (doctor.getLocal_Area() != null && previousNameObj.getLocal_Area() != null) {
                        if (!String.valueOf(doctor.getLocal_Area().trim()).equalsIgnoreCase(String.valueOf(previousNameObj.getLocal_Area()))) {
                            doctor.setCustomerNameHeader(true);
                            doctor.setCustomerNameFirstChar(String.valueOf(doctor.getLocal_Area()));
                        } else {
                            doctor.setCustomerNameHeader(false);
                        }
                    }

                } else if (selectedRadioButton == 6) {
                    // Organisation mode groups by account number when both rows have one and by
                    // hospital name otherwise, so two rows named "City Care" with accounts A1 and
                    // A2 form two groups. Header rows also get setShowAccNo(true).
                    if (doctor.getHospital_Name() != null && previousNameObj.getHospital_Name() != null) {

                        if (!TextUtils.isEmpty(doctor.getHospital_Account_Number()) && !TextUtils.isEmpty(previousNameObj.getHospital_Account_Number())) {

                            if (!String.valueOf(doctor.getHospital_Account_Number().trim()).equalsIgnoreCase(String.valueOf(previousNameObj.getHospital_Account_Number().trim()))) {
                                doctor.setCustomerNameHeader(true);
                                doctor.setShowAccNo(true);
                                doctor.setCustomerNameFirstChar(String.valueOf(doctor.getHospital_Name()));
                            } else {
                                doctor.setCustomerNameHeader(false);
                            }

                        } else {
                            if (!String.valueOf(doctor.getHospital_Name().trim()).equalsIgnoreCase(String.valueOf(previousNameObj.getHospital_Name().trim()))) {
                                doctor.setCustomerNameHeader(true);
                                doctor.setShowAccNo(true);
                                doctor.setCustomerNameFirstChar(String.valueOf(doctor.getHospital_Name()));
                            } else {
                                doctor.setCustomerNameHeader(false);
                            }

                        }

                    }
                }
            } else {
                // First row: a header in every mode except MDL, and in name mode only when the
                // name is not blank.
                if (selectedRadioButton == 1) {
                    if (doctor.getCustomer_Name() != null && !doctor.getCustomer_Name().trim().isEmpty()) {
                        doctor.setCustomerNameHeader(true);
                        doctor.setCustomerNameFirstChar(String.valueOf(doctor.getCustomer_Name().trim().charAt(0)));
                    }
                } else if (selectedRadioButton == 2) {
                    doctor.setCustomerNameHeader(false);
                } else if (selectedRadioButton == 3) {
                    if (doctor.getSpeciality_Name() != null) {
                        doctor.setCustomerNameHeader(true);
                        doctor.setCustomerNameFirstChar(String.valueOf(doctor.getSpeciality_Name().trim()));
                    }
                } else if (selectedRadioButton == 4) {
                    // Category, area and hospital headers on the first row are set without a null
                    // check, and String.valueOf turns a null into the text "null".
                    doctor.setCustomerNameHeader(true);
                    doctor.setCustomerNameFirstChar(String.valueOf(doctor.getCategory_Name()));

                } else if (selectedRadioButton == 5) {
                    doctor.setCustomerNameHeader(true);
                    doctor.setCustomerNameFirstChar(String.valueOf(doctor.getLocal_Area()));
                } else if (selectedRadioButton == 6) {
                    doctor.setCustomerNameHeader(true);
                    doctor.setShowAccNo(true);
                    doctor.setCustomerNameFirstChar(String.valueOf(doctor.getHospital_Name()));
                }

            }
            tempList.add(doctor);

            i++;

        }

        // The reordering happens only in mode 6 and only with the organisation privilege on.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                .equalsIgnoreCase("YES") && selectedRadioButton == 6) {


            return sortedList(tempList);
        } else {
            return tempList;
        }


    }

    /**
     * Binds the views and creates the utilities and repositories; it must run before
     * captionPrivilege and before getArgumentData in onResume, both of which use what it creates.
     */
    private void initializeView() {

        headerDoctorValueView = (TextView) view.findViewById(R.id.headerTextValueView);
        privilegeUtil = new PrivilegeUtil(activityObj);
        configSettingsUtil = new ConfigSettingsUtil(activityObj);
        doctorEmptyView = view.findViewById(R.id.doctor_empty_list);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        noSearchResult = (TextView) view.findViewById(R.id.empty_state);

        fastScroller = (RecyclerViewFastScroller) view.findViewById(R.id.fastscroller);
        // Connects the fast scroller to the list it drags.
        fastScroller.setRecyclerView(mRecyclerView);

        customerRepositoryObject = new CustomerRepository(activityObj);

        headerFilteredTextValue = (CustomFontTextView) view.findViewById(R.id.headerFilteredTextValue);
        indicatorImage = (ImageView) view.findViewById(R.id.indicatorsortbyicon);
        filterIndicatorParentView = (RelativeLayout) view.findViewById(R.id.filterIndicatorParentView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // Pull-to-refresh calls onRefresh on this fragment.
        swipeRefreshLayout.setOnRefreshListener(this);

        customerEditRepository = new CustomerEditRepository(activityObj);
        emptytextview = (TextView) view.findViewById(R.id.emptytextview);
        btn_map = (Button) view.findViewById(R.id.btn_map);
        btn_save = view.findViewById(R.id.btn_save);
        mDownloadAccompanistRepository = new DownloadAccompanistRepository(activityObj);
        selectdedAccopanistRegionCode = new ArrayList<>();
        setHasOptionsMenu(true);
        geoLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // Double.parseDouble throws NumberFormatException unless the deviation privilege holds
        // numeric text.
        geoDeviation = Double.parseDouble(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name()));
        // Both branches hide the map button; setAdapter decides later whether to show it.
        if (geoLocationMandatory.equalsIgnoreCase("YES")) {
                btn_map.setVisibility(View.GONE);
        } else {
            btn_map.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the search, sort and refresh items; in a meeting the refresh item becomes the confirm
     * action, always shown in the bar, and sorting is hidden.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        activityObj.getMenuInflater();
        activityObj.getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);
        mSearchBar = (ClearableEditText) menu.findItem(R.id.searchBox).getActionView();
        MenuItem menuItemcancel = menu.findItem(R.id.action_cancel);
        if (menuItemcancel != null) {
            if (isFromHomeSearch) {
                menuItemcancel.setVisible(true);
            } else {
                menuItemcancel.setVisible(false);
            }
        }
        searchItem = menu.findItem(R.id.search);

        MenuItem shortBy = menu.findItem(R.id.shortBy);
        MenuItem refreshVirtualMeeting = menu.findItem(R.id.refresh);

        if (isFromMeeting) {

            refreshVirtualMeeting.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shortBy.setVisible(false);
            refreshVirtualMeeting.setVisible(true);
        } else {
            refreshVirtualMeeting.setVisible(false);
            shortBy.setVisible(true);

        }

        // Collects every selected doctor of the full list, including rows ticked while a search
        // was active, into meeting detail objects with meeting status and status 1, then returns
        // them with RESULT_OK under VIRTUAL_MEETING_OBJ. With nothing selected the tap does
        // nothing.
        refreshVirtualMeeting.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> preSlectedDoctorList = new ArrayList<>();
                VirtualMeetingModels.lstZoomMeetingDoctorDetails lstZoomMeetingDoctorDetailsObj = new VirtualMeetingModels.lstZoomMeetingDoctorDetails();
                for (Customer doctor : doctorsList) {
                    if (doctor.isSelected()) {
                        lstZoomMeetingDoctorDetailsObj = new VirtualMeetingModels.lstZoomMeetingDoctorDetails();
                        lstZoomMeetingDoctorDetailsObj.setDoctor_Code(doctor.getCustomer_Code());
                        lstZoomMeetingDoctorDetailsObj.setDoctor_Name(doctor.getCustomer_Name());
                        lstZoomMeetingDoctorDetailsObj.setDoctor_Region_Code(doctor.getRegion_Code());
                        lstZoomMeetingDoctorDetailsObj.setDoctor_Specialty(doctor.getSpeciality_Name());
                        lstZoomMeetingDoctorDetailsObj.setDoctor_Local_Area(doctor.getLocal_Area());
                        lstZoomMeetingDoctorDetailsObj.setDoctor_Mobile(doctor.getMobile());
                        lstZoomMeetingDoctorDetailsObj.setDoctor_Email_Address(doctor.getEmail_Id());
                        lstZoomMeetingDoctorDetailsObj.setDoctor_Meeting_Status(1);
                        lstZoomMeetingDoctorDetailsObj.setStatus(1);
                        preSlectedDoctorList.add(lstZoomMeetingDoctorDetailsObj);
                    }
                }

                if (preSlectedDoctorList.size() > 0) {
                    bundle.putSerializable("VIRTUAL_MEETING_OBJ", (Serializable) preSlectedDoctorList);
                    intent.putExtras(bundle);

                    activityObj.setResult(Activity.RESULT_OK, intent);
                    activityObj.finish();
                }

                return false;
            }
        });
        // The sort dialog opens only when there are doctors to sort.
        shortBy.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (doctorsList != null && doctorsList.size() > 0) {
                    showAlertOptionsForFilters();
                } else {
                    Toast.makeText(activityObj, "Data Not Available", Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        });

        final SearchView doctorSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Clearing the search resets tempFilteredValue and empties the query; setQuery("") goes
        // through onQueryTextChange, which rebinds the full list.
        ImageView closeButton = (ImageView) doctorSearchView.findViewById(R.id.search_close_btn);

        // Set on click listener
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempFilteredValue = null;
                // Looked up in the fragment's own view; findViewById returns null when the field
                // is not there, hence the check.
                EditText searchEditText = (EditText) view.findViewById(R.id.search_src_text);
                if (searchEditText != null) {
                    searchEditText.setText("");
                }
                doctorSearchView.setQuery("", false);
                Log.d("parm>>>>>", "working");
            }
        });

        doctorSearchView.clearFocus();
        // Lets the expanded search field take the full width of the toolbar.
        doctorSearchView.setMaxWidth(Integer.MAX_VALUE);

        doctorSearchView.setOnQueryTextListener(this);

        // Hidden for an empty list when the menu is built; onBindDownloadedDetails makes it
        // visible again after a download.
        if (doctorsList != null && doctorsList.size() == 0) {
            searchItem.setVisible(false);
        } else {
            searchItem.setVisible(true);
        }

        if (isFromHomeSearch) {
            doctorSearchView.onActionViewExpanded();
        }

    }


    /**
     * Sort-mode picker: the organisation option shows only with the privilege, the current mode is
     * pre-checked, and picking a mode resets the direction to ascending and reloads the list from
     * the local store in that order.
     */
    private void showAlertOptionsForFilters() {
        final Dialog dialogAR = new Dialog(activityObj);
        dialogAR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAR.setContentView(R.layout.doctor_customer_filtered_alert_dialog);
        RadioButton nameradioButton = (RadioButton) dialogAR.findViewById(R.id.nameradioButton);
        RadioButton mdlnumberradioButton = (RadioButton) dialogAR.findViewById(R.id.mdlnumberradioButton);
        RadioButton specialityradioButton = (RadioButton) dialogAR.findViewById(R.id.specialityradioButton);
        RadioButton categoryradioButton = (RadioButton) dialogAR.findViewById(R.id.categoryradioButton);
        RadioButton workplaceradioButton = (RadioButton) dialogAR.findViewById(R.id.workplaceradioButton);
        RadioButton hospitallradioButton = (RadioButton) dialogAR.findViewById(R.id.hospitalradioButton);

        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                .equalsIgnoreCase("YES")) {
            hospitallradioButton.setVisibility(View.VISIBLE);
        } else {
            hospitallradioButton.setVisibility(View.GONE);
        }

        switch (selectedRadioButton) {
            case 1: {
                nameradioButton.setChecked(true);
                selectedRadioButtonId = 1;
                break;
            }
            case 2: {
                mdlnumberradioButton.setChecked(true);
                selectedRadioButtonId = 2;
                break;
            }
            case 3: {
                specialityradioButton.setChecked(true);
                selectedRadioButtonId = 3;
                break;
            }
            case 4: {
                categoryradioButton.setChecked(true);
                selectedRadioButtonId = 4;
                break;
            }
            case 5: {
                workplaceradioButton.setChecked(true);
                selectedRadioButtonId = 5;
                break;
            }
            case 6: {
                hospitallradioButton.setChecked(true);
                selectedRadioButtonId = 6;
                break;
            }
            // Mode 0, before any load, pre-checks organisation or name by the same privilege that
            // picks the default elsewhere.
            default: {
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                        .equalsIgnoreCase("YES")) {
                    hospitallradioButton.setChecked(true);
                    selectedRadioButtonId = 6;
                } else {
                    nameradioButton.setChecked(true);
                    selectedRadioButtonId = 1;
                }
            }

        }


        dialogAR.show();
        final CustomerRepository doctorRepositoryObject = new CustomerRepository(activityObj);

        nameradioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option sets the mode before its sort method runs, because setAdapter builds
                // headers from selectedRadioButton.
                selectedRadioButton = 1;
                indicatorImage.setImageResource(R.mipmap.sort_ascending);
                headerFilteredTextValue.setText("Name");
                sorted = false;
                sortByName();
                dialogAR.dismiss();
            }
        });
        mdlnumberradioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRadioButton = 2;
                headerFilteredTextValue.setText("MDL Number");
                indicatorImage.setImageResource(R.mipmap.sort_ascending);
                sorted = false;
                sortByMDLNumber();
                dialogAR.dismiss();
            }
        });
        specialityradioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedRadioButton = 3;
                headerFilteredTextValue.setText("Speciality");
                indicatorImage.setImageResource(R.mipmap.sort_ascending);
                sorted = false;
                sortBySpeciality();
                dialogAR.dismiss();
            }
        });
        categoryradioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRadioButton = 4;
                headerFilteredTextValue.setText("Category");
                indicatorImage.setImageResource(R.mipmap.sort_ascending);
                sorted = false;
                sortByCategory();
                dialogAR.dismiss();
            }
        });
        workplaceradioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRadioButton = 5;
                headerFilteredTextValue.setText("Work Place");
                indicatorImage.setImageResource(R.mipmap.sort_ascending);
                sorted = false;
                sortByWorkPlace();
                dialogAR.dismiss();
            }
        });

        hospitallradioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRadioButton = 6;
                headerFilteredTextValue.setText("organisation");
                indicatorImage.setImageResource(R.mipmap.sort_ascending);
                sorted = false;
                sortByHospital();
                dialogAR.dismiss();
            }
        });
    }

    /**
     * Re-reads the region's list from the local store ordered by customer name and rebinds it;
     * customer master uses the edit store, other modes the regular one. The search text is not
     * applied to the new list, and the five methods below follow the same pattern with another
     * order column.
     */
    void sortByName() {
        if (isFromCustomerMaster) {
            doctorsList = new ArrayList<>(customerEditRepository.getCustomerWithFiltered(intentRegionCode, "CUSTOMER_NAME"));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                // An empty result shows the empty view, and setAdapter is not called.
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            doctorsList = new ArrayList<>(customerRepositoryObject.getCustomerWithFiltered(intentRegionCode, "CUSTOMER_NAME"));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Same as sortByName, ordered by MDL_NUMBER.
     */
    void sortByMDLNumber() {
        if (isFromCustomerMaster) {
            doctorsList = new ArrayList<>(customerEditRepository.getCustomerWithFiltered(intentRegionCode, "MDL_NUMBER"));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            doctorsList = new ArrayList<>(customerRepositoryObject.getCustomerWithFiltered(intentRegionCode, "MDL_NUMBER"));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as sortByName, ordered by SPECIALITY_NAME.
     */
    void sortBySpeciality() {
        if (isFromCustomerMaster) {
            doctorsList = new ArrayList<>(customerEditRepository.getCustomerWithFiltered(intentRegionCode, "SPECIALITY_NAME"));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            doctorsList = new ArrayList<>(customerRepositoryObject.getCustomerWithFiltered(intentRegionCode, "SPECIALITY_NAME"));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as sortByName, ordered by CATEGORY_NAME.
     */
    void sortByCategory() {
        if (isFromCustomerMaster) {
            doctorsList = new ArrayList<>(customerEditRepository.getCustomerWithFiltered(intentRegionCode, "CATEGORY_NAME"));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            doctorsList = new ArrayList<>(customerRepositoryObject.getCustomerWithFiltered(intentRegionCode, "CATEGORY_NAME"));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as sortByName, ordered by LOCAL_AREA.
     */
    void sortByWorkPlace() {

        if (isFromCustomerMaster) {
            doctorsList = new ArrayList<>(customerEditRepository.getCustomerWithFiltered(intentRegionCode, "LOCAL_AREA"));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            doctorsList = new ArrayList<>(customerRepositoryObject.getCustomerWithFiltered(intentRegionCode, "LOCAL_AREA"));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Uses each store's hospital-name query; with the privilege on, setAdapter then moves "Others"
     * hospitals to the end through sortedList.
     */
    void sortByHospital() {

        if (isFromCustomerMaster) {
            doctorsList = new ArrayList<>(customerEditRepository.getCustomerWithFilteredForHospitalName(intentRegionCode, "Hospital_Name "));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            doctorsList = new ArrayList<>(customerRepositoryObject.getCustomerWithFilteredForHospitalName(intentRegionCode, "HOSPITAL_NAME "));
            if (doctorsList.size() > 0) {
                doctorEmptyView.setVisibility(View.GONE);
                setAdapter();
            } else {
                doctorEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Refresh runs only when online and only for role 1; the session is first checked with the
     * server, and the download starts from the success callback. Any other role, or no network,
     * just stops the spinner.
     */
    @Override
    public void onRefresh() {

        if (NetworkUtils.isNetworkAvailable(activityObj)) {
            if (PreferenceUtils.getRole(activityObj) == 1) {
                final UserRepository userAuthenticationRepository = new UserRepository(activityObj);
                userAuthenticationRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
                    @Override
                    public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList) {
                        // A non-empty user list counts as a valid session; the spinner is swapped
                        // for CommonUtil's progress dialog before the download starts.
                        if (userList != null && userList.size() > 0) {

                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            if (activityObj != null) {
                                CommonUtil.showProgressDialog(activityObj);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                            // Same accompanist rules as checkCustomerDataDownload;
                            // isFromSwipeRefresh makes the region's old rows be replaced and keeps
                            // the current sort order after the download.
                            if (accompanistObject != null) {
                                if(!isFromMine) {
                                intentRegionCode = accompanistObject.getRegion_Code();
                                isFromSwipeRefresh = true;
                                getCustomerFormWebService();
                                }else{
                                    accompanistObject = new Accompanist();
                                    accompanistObject.setUser_Code(PreferenceUtils.getUserCode(activityObj));
                                    accompanistObject.setRegion_Code(PreferenceUtils.getRegionCode(activityObj));
                                    isFromSwipeRefresh = true;
                                    getCustomerFormWebService();
                                }


                            } else {
                                accompanistObject = new Accompanist();
                                accompanistObject.setUser_Code(PreferenceUtils.getUserCode(activityObj));
                                accompanistObject.setRegion_Code(PreferenceUtils.getRegionCode(activityObj));
                                isFromSwipeRefresh = true;
                                getCustomerFormWebService();
                            }
                        } else {
                            // An empty user list is treated as failed authentication.
                            AppUtil.userAuthenticationDialog(activityObj, "Authentication Failed. Please check and retry.");
                        }
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String Message) {
                        AppUtil.userAuthenticationDialog(activityObj, Message);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String Message) {
                        AppUtil.userAuthenticationPasswordDialog(activityObj, Message);
                    }

                    @Override
                    public void getCheckUserAuthenticationWithSessionIdFailureCB(String Message) {
                        Toast.makeText(activityObj, "" + Message, Toast.LENGTH_SHORT).show();
                    }
                });
                // The request is sent only after the listener above is in place.
                if (NetworkUtils.isNetworkAvailable(activityObj)) {
                    userAuthenticationRepository.checkUserExistsWithSessionID();
                }
            } else {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        } else {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }


    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to the SearchView itself; filtering happens as the text
        // changes.
        return false;
    }

    /**
     * Filters by customer name as a case-insensitive substring, so "an" keeps "Anil" and "Ranjan".
     * Each change builds a new adapter over the matches, and an empty query restores the full
     * list.
     */
    @Override
    public boolean onQueryTextChange(String s) {

        if (!TextUtils.isEmpty(s)) {
            tempFilteredValue = s;
            new PrivilegeUtil(activityObj);
            s = s.toLowerCase();
            filteredList = new ArrayList<>();
            for (Customer customer : doctorsList) {
                if (!TextUtils.isEmpty(customer.getCustomer_Name()) && customer.getCustomer_Name().toLowerCase().contains(s)) {
                    filteredList.add(customer);
                }
            }
            // Headers are recomputed for the filtered rows; since the flags live on the shared
            // Customer objects, the full list's flags change too until an empty query recomputes
            // them.
            filteredList = new ArrayList<>(findNameHeaderFromList(filteredList));
            mAdapter = new DoctorsOrCustomerAdapter((ArrayList<Customer>) filteredList, activityObj, isFromCustomerMaster);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (filteredList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        } else {

            // Empty query: the filter is cleared and headers are rebuilt on the full list.
            tempFilteredValue = null;
            doctorsList = new ArrayList<Customer>(findNameHeaderFromList(doctorsList));
            mAdapter = new DoctorsOrCustomerAdapter((ArrayList<Customer>) doctorsList, activityObj, isFromCustomerMaster);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (doctorsList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The back arrow in the action bar closes the host activity.
        if (id == android.R.id.home) {
            activityObj.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts the server download for the current mode; the success callback replaces doctorsList
     * and then stores and rebinds it in the way that mode needs. Callers must set
     * accompanistObject first for customer master and the default mode, which read its user and
     * region codes.
     */
    private void getCustomerFormWebService() {
        // Both flags are set before any request: isLoading delays dismissal in setAdapter, and
        // customerDownloadStarted stops getArgumentData from starting another download.
        isLoading = true;
        customerDownloadStarted = true;
        // Refresh paths show their own progress instead of this dialog.
        if (!isFromSwipeRefresh) {

            CommonUtil.showProgressDialog(activityObj);
        }
        CustomerRepository customerRepository = new CustomerRepository(activityObj);
        // Local edit repository used by the customer-master branch of the callback; it is separate
        // from the field of the same name.
        CustomerEditRepository customerEditRepository = new CustomerEditRepository(activityObj);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> doctorList) {
                if (doctorList != null && doctorList.size() > 0) {
                    Log.d("Customer Size", "" + doctorList.size());

                    doctorsList.clear();
                    doctorsList = new ArrayList<>(doctorList);
                    indicatorImage.setImageResource(R.mipmap.sort_ascending);
                    doctorEmptyView.setVisibility(View.GONE);

                    // Customer master: on refresh the region's rows are deleted first, then the
                    // edit table is filled and onBindDownloadedDetails rebinds.
                    if (isFromCustomerMaster) {
                        if (isFromSwipeRefresh) {
                            customerEditRepository.deleteCustomerWithRegion(intentRegionCode);
                        }
                        customerEditRepository.CustomersDataBulkInsertForEdit(doctorsList, false);
                        onBindDownloadedDetails();
                    } else if (isFromDigitalAssetShare) {

                        // Digital asset share binds the downloaded list directly without storing
                        // it.
                        if (doctorList != null && doctorList.size() > 0) {
                            Log.d("Customer Size", "" + doctorList.size());
                            doctorsList = new ArrayList<>(doctorList);
                            doctorEmptyView.setVisibility(View.GONE);
                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name())
                                    .equalsIgnoreCase("YES")) {
                                selectedRadioButton = 6;
                                headerFilteredTextValue.setText("organisation");
                            } else {
                                selectedRadioButton = 1;
                                headerFilteredTextValue.setText("Name");
                            }
                            doctorEmptyView.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            setAdapter();
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            doctorEmptyView.setVisibility(View.VISIBLE);
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            CommonUtil.dismissProgressDialog();
                            hideProgressDialog();
                        }

                    } else {
                        // The default mode always deletes the region's stored customers before the
                        // asynchronous insert; the insert's success callback starts the
                        // product-mapping chain, which ends in onBindDownloadedDetails.
                        customerRepositoryObject.deleteCustomerWithRegion(intentRegionCode);
                        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                            @Override
                            public void GetDoctorListSuccessCB(List<Customer> doctorList) {
                                DownloadMCProductMappingCount();
                            }

                            @Override
                            public void GetDoctorListFailureCB(String Message) {
                            }
                        });
                        customerRepository.CustomersDataBulkInsertAsync(doctorsList, true);
                    }

                } else {
                    // An empty response clears the list, stops the progress views and lets
                    // onBindDownloadedDetails store the empty set.
                    doctorsList.clear();
                    CommonUtil.dismissProgressDialog();
                    hideProgressDialog();
                    mRecyclerView.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                    doctorEmptyView.setVisibility(View.VISIBLE);

                    onBindDownloadedDetails();
                }
            }

            // Failure stops every progress view and clears isLoading so later rebinds dismiss
            // dialogs at once; asset share also shows the empty view.
            @Override
            public void GetCustomerDataFailureCB(String Message) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                CommonUtil.dismissProgressDialog();
                hideProgressDialog();
                isLoading = false;
                if(isFromDigitalAssetShare){
                    mRecyclerView.setVisibility(View.GONE);
                    doctorEmptyView.setVisibility(View.VISIBLE);
                }


            }
        });

        // Customer master also refreshes the speciality and category lists, kept in preferences,
        // alongside the customer request.
        if (isFromCustomerMaster)
        {
            if (NetworkUtils.checkIfNetworkAvailable(activityObj)) {
                downloadSpeciality();
                downloadCategory();
            }
        }

        if(isFromCustomerMaster){
            // The mode text "1,2," is passed to the repository as is.
            customerRepository.getCustomerEditDataWithPersonalInfoFromAPI(PreferenceUtils.getCompanyCode(activityObj), accompanistObject.getUser_Code(), accompanistObject.getRegion_Code(),"1,2,");
        }else if(isFromDigitalAssetShare){
            String companyCode =   PreferenceUtils.getCompanyCode(activityObj);
            String userCode  =  PreferenceUtils.getUserCode(activityObj);
            String regionCode  =  "";
            if(!TextUtils.isEmpty(assetShareRegionCode)){
                regionCode = assetShareRegionCode;
            }else {
                 regionCode = PreferenceUtils.getRegionCode(activityObj);
            }
            LstAccompanist accompanistList = new LstAccompanist();
            // Cleared only after the progress-dialog choice at the top has been made.
            isFromSwipeRefresh = false;
            customerRepository.getInActiveCustomerDataFromAPI_V61(companyCode,userCode,regionCode,accompanistList);

        }else{
            // The default mode asks for the accompanist's user and region.
            customerRepository.getCustomerDataWithPersonalInfoFromAPI(PreferenceUtils.getCompanyCode(activityObj), accompanistObject.getUser_Code(), accompanistObject.getRegion_Code());
        }
    }

    /**
     * Final step of every download: shows the search item, stores an empty list when the download
     * returned nothing, then rebinds. A first load goes through initializeDoctorData with its
     * default sort; a refresh re-runs the query for the current mode so the user's chosen order
     * stays, and mode 0 falls back to initializeDoctorData.
     */
    private void onBindDownloadedDetails() {
        if (doctorsList != null) {
            if (searchItem != null) {
                searchItem.setVisible(true);
            }
            // Only an empty list is stored here; non-empty downloads were already stored earlier
            // in the chain.
            if (doctorsList != null && doctorsList.size() == 0) {

                if (isFromCustomerMaster) {
                    if (isFromSwipeRefresh) {
                        customerEditRepository.deleteCustomerWithRegion(intentRegionCode);
                    }
                    customerEditRepository.CustomersDataBulkInsertForEdit(doctorsList, false);
                } else {

                    if (isFromSwipeRefresh) {
                        customerRepositoryObject.deleteCustomerWithRegion(intentRegionCode);
                    }
                    customerRepositoryObject.CustomersDataBulkInsert(doctorsList, true);
                }
            }
            if (!isFromSwipeRefresh) {
                initializeDoctorData();
            } else {
                if (selectedRadioButton == 1) {
                    sortByName();
                } else if (selectedRadioButton == 2) {
                    sortByMDLNumber();
                } else if (selectedRadioButton == 3) {
                    sortBySpeciality();
                } else if (selectedRadioButton == 4) {
                    sortByCategory();
                } else if (selectedRadioButton == 5) {
                    sortByWorkPlace();
                } else if (selectedRadioButton == 6) {
                    sortByHospital();
                } else {
                    initializeDoctorData();
                }
            }
        }

    }


    /**
     * Fetches speciality types for the company and keeps them in preferences when any arrive; a
     * failure is ignored, and the customer download does not wait for this call.
     */
    private void downloadSpeciality() {

        SpecialityRepository specialityRepository = new SpecialityRepository(activityObj);
        specialityRepository.SetSpecailityCB(new SpecialityRepository.GETDCRSpecialityCB() {
            @Override
            public void getDCRSpecialitySuccessCB(List<Speciality> specialityList) {
                if (specialityList != null && specialityList.size() > 0) {
                    PreferenceUtils.setSpecialityTypes(activityObj, specialityList);
                }
            }

            @Override
            public void getDCRSpecialityFailureCB(String Message) {
            }
        });
        specialityRepository.GetCustomerSpecialityDetailsFromAPI(PreferenceUtils.getCompanyCode(activityObj));
    }

    /**
     * Fetches work categories for the accompanist's region the same way and keeps them in
     * preferences.
     */
    private void downloadCategory() {
        CustomerEditRepository customerEditRepository = new CustomerEditRepository(activityObj);
        customerEditRepository.setCustomerEditAPIListenerCB(new CustomerEditRepository.GetCustomerCategoryAPIListenerCB() {
            @Override
            public void getDataSuccessCB(List<WorkCategory> workCategoryList) {
                if (workCategoryList != null && workCategoryList.size() > 0) {
                    PreferenceUtils.setCategoryTypes(activityObj, workCategoryList);
                }
            }

            @Override
            public void getDataFailureCB(String Message) {
            }
        });
        customerEditRepository.getCategoryDetails(PreferenceUtils.getCompanyCode(activityObj), accompanistObject.getRegion_Code());
    }

    /**
     * First asks for the number of MC product pages for the accompanist's region. On success it
     * deletes that region's stored mappings and, when there are pages, fetches them one by one,
     * storing each before asking for the next; with 3 pages it requests 1, 2 and 3 and, after
     * storing page 3, calls DownloadDoctorProductMapping. With no pages it goes straight there.
     */
    private void DownloadMCProductMappingCount() {

        String companyCode = PreferenceUtils.getCompanyCode(activityObj);
        CustomerRepository customerRepository = new CustomerRepository(activityObj);
        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
            @Override
            public void getDataSuccessCB(List<MCProductModel> mcProductModelsBase) {
                customerRepository.deleteMcProductMappingProducts(accompanistObject.getRegion_Code()); // Delete the Product based on the Region Code

                if (mcProductModelsBase != null && mcProductModelsBase.size() > 0 && mcProductModelsBase.get(0).getNo_Of_Pages() > 0) {
                    pageCount = 1;

                    // Always true here, since pageCount was just set to 1 and the total is above
                    // 0.
                    if (pageCount <= mcProductModelsBase.get(0).getNo_Of_Pages()) {
                        // Replaces the count listener on the same repository, so every later page
                        // response reaches this listener; mcProductModelsBase keeps the page
                        // total.
                        customerRepository.setMCProductList(new CustomerRepository.getMCProductListAPI() {
                            @Override
                            public void getDataSuccessCB(List<MCProductModel> mcProductModels) {

                                // The insert callback is registered before each page's synchronous
                                // bulk insert and decides whether to fetch the next page.
                                customerRepository.SetInsertOrUpdateCustomerPersonalCB(new CustomerRepository.InsertOrUpdateCustomerPersonalCB() {
                                    @Override
                                    public void getInsertOrUpDateCustomerPersonalSuccessCB(int InsertOrUpdateCount) {

                                        if (pageCount == mcProductModelsBase.get(0).getNo_Of_Pages()) {
                                            DownloadDoctorProductMapping(); // for the last page, call is Download Doctor Product
                                        } else {
                                            // Pre-increment so the request and the counter refer
                                            // to the same next page.
                                            customerRepository.getMCProductDetailsAPI(accompanistObject.getRegion_Code() + ",", companyCode, accompanistObject.getUser_Code(), ++pageCount);
                                            Log.d("Parm loop >>> ", String.valueOf(pageCount));
                                            Log.d("Parm >>> totalpage", String.valueOf(mcProductModelsBase.get(0).getNo_Of_Pages()));
                                        }
                                    }

                                    @Override
                                    public void getInsertOrUpDateCustomerPersonalFailureCB(String Message) {
                                    }
                                });
                                customerRepository.bulkInsertMCProductMappingSync(mcProductModels);
                            }

                            // A failed page ends the chain: the progress views stop, a toast
                            // shows, and no further page is requested.
                            @Override
                            public void getDataFailureCB(String Message) {
                                CommonUtil.dismissProgressDialog();
                                hideProgressDialog();
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                Toast.makeText(activityObj, "Error Occurred in MC Product, Please Try Again.", Toast.LENGTH_SHORT).show();
                            }
                        });
                        customerRepository.getMCProductDetailsAPI(accompanistObject.getRegion_Code() + ",", companyCode, accompanistObject.getUser_Code(), pageCount);
                        Log.d("Parm 1 ", String.valueOf(pageCount));
                        Log.d("Parm 1 totalpage", String.valueOf(mcProductModelsBase.get(0).getNo_Of_Pages()));
                    }
                } else {
                    DownloadDoctorProductMapping();
                }
            }

            @Override
            public void getDataFailureCB(String Message) {
                hideProgressDialog();
                CommonUtil.dismissProgressDialog();
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(activityObj, "Error Occurred in MC Product, Please Try Again.", Toast.LENGTH_SHORT).show();
            }
        });
        // The region code is sent with a trailing comma.
        customerRepository.getMCProductCountAPI(accompanistObject.getRegion_Code() + ",", companyCode, accompanistObject.getUser_Code());
    }

    /**
     * Fetches doctor-product mappings for the user's own region plus every download-accompanist
     * region. On success it clears the local mapping data and stores each doctor's product list,
     * then up-syncs pending addresses when any exist or goes straight to the address page
     * download.
     */
    private void DownloadDoctorProductMapping() {
        DPMRepository dpmRepository = new DPMRepository(activityObj);
        dpmRepository.SetGetDPMDetailsDataListener(new DPMRepository.GETDPMDetailsAPIListenerCB() {
            @Override
            public void getDPMDetailSuccessCB(List<DPMDoctorDetailsModel> dpmDoctorDetailsModels) {

                if (dpmDoctorDetailsModels != null && dpmDoctorDetailsModels.size() > 0) {
                    // Cleared in both branches, so a response with no mappings leaves none stored.
                    dpmRepository.deleteDPMData();
                    DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(activityObj);

                    for (DPMDoctorDetailsModel dpmDoctorDetailsModel : dpmDoctorDetailsModels) {
                        digitalAssetRepository.insertCustomerProductMappingDetailsNew(dpmDoctorDetailsModel.getLstDPMDoctorandProducts());
                    }
                } else {
                    dpmRepository.deleteDPMData();
                }

                // "0" is the same sync code that upSyncCustomerAddressDetails uses to select rows.
                if (databaseHandler.checkIfRecordExist("0")) {
                    upSyncCustomerAddressDetails();
                } else {

                    DownloadCustomerGeoFencingPageCount();
                }
            }

            @Override
            public void getDPMDetailsFailureCB(String Message) {
                hideProgressDialog();
                CommonUtil.dismissProgressDialog();

                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(activityObj, "Error Occurred in Doctor Product, Please Try Again.", Toast.LENGTH_SHORT).show();
            }


        });
        AccompanistRepository accompanistRepository = new AccompanistRepository(activityObj);
        // Region list with a comma after each code: own "R1" with accompanists R2 and R3 gives
        // "R1,R2,R3,", and with no accompanists it gives "R1,,".
        String finalRegionCode = PreferenceUtils.getRegionCode(activityObj) + ',';
        List<Accompanist> downloadAccompanistModelList = accompanistRepository.getDownloadAccompanistRegionCodeList();
        if (downloadAccompanistModelList != null && downloadAccompanistModelList.size() > 0) {
            for (Accompanist models : downloadAccompanistModelList) {
                finalRegionCode = finalRegionCode + models.getRegion_Code() + ',';
            }
        } else {
            finalRegionCode = finalRegionCode + ',';
        }

        DPMDetailsUploadModel dpmDetailsUploadModel = new DPMDetailsUploadModel();
        dpmDetailsUploadModel.setCompanyCode(PreferenceUtils.getCompanyCode(activityObj));
        dpmDetailsUploadModel.setCustomer_Code("");
        dpmDetailsUploadModel.setCampaign_Code("");
        // The same list is sent as the selected, the current and the mapped region.
        dpmDetailsUploadModel.setSelected_Region_Code(finalRegionCode);
        dpmDetailsUploadModel.setCurrent_Region_Code(finalRegionCode);
        dpmDetailsUploadModel.setMapped_Region_Code(finalRegionCode);
        dpmDetailsUploadModel.setMapping_Type("GEN_MAP");
        dpmDetailsUploadModel.setMode("DOCTOR_PRODUCT");
        dpmRepository.getDPMDetailsFromAPI(dpmDetailsUploadModel);
    }

    /**
     * Uploads the address rows stored with sync code "0" for the company and user. Success moves
     * on to the address page download, which calls deleteCustomerAddress for the region, so
     * pending rows are sent before that step; failure stops the chain.
     */
    private void upSyncCustomerAddressDetails() {
        List<DoctorLocationAddressListDetailModel> doctorLocationAddressListDetailModels;
        List<DoctorLocationAddressModel> doctorLocationAddressModels = new ArrayList<>();
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(activityObj);
        doctorLocationAddressListDetailModels = doctorAddressLocationRepository.getCustomerAddressDataFromSyncCode("0");

        doctorAddressLocationRepository.setCustomerDetailsUpSyncCB(new DoctorAddressLocationRepository.CustomerDetailsUpSyncCB() {
            @Override
            public void customerDetailsUpSyncSuccessCB(String successMsg) {

                DownloadCustomerGeoFencingPageCount(); // for calling next level  of the download page count

            }

            @Override
            public void customerDetailsUpSyncFailureCB(String Message) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                hideProgressDialog();
                CommonUtil.dismissProgressDialog();
                Toast.makeText(activityObj, "Error Occurred,Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
        doctorAddressLocationRepository.upSyncCustomerAddressDetails(PreferenceUtils.getCompanyCode(activityObj), PreferenceUtils.getUserCode(activityObj), doctorLocationAddressListDetailModels);

    }

    /**
     * Asks for the number of address pages for the region, deletes that region's stored addresses,
     * then fetches and stores the pages one at a time as the MC product loop does, calling
     * onBindDownloadedDetails after the last page, or at once when there are none.
     */
    private void DownloadCustomerGeoFencingPageCount() {
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(activityObj);
        doctorAddressLocationRepository.setCustomerDetailsPageCountCB(new DoctorAddressLocationRepository.CustomerDetailsPageCountCB() {
            @Override
            public void customerDetailsPageCountSuccessCB(List<PageCountModel> pageCountModel) {
                List<String> regionCode = new ArrayList<>();
                regionCode.add(intentRegionCode);
                doctorAddressLocationRepository.deleteCustomerAddress(regionCode);
                if (pageCountModel != null && pageCountModel.size() > 0 && pageCountModel.get(0).getNo_Of_Pages() > 0) {
                    customerDetailsPageCount = 1;
                    if (customerDetailsPageCount <= pageCountModel.get(0).getNo_Of_Pages()) {
                        // A new repository whose callbacks serve the page loop; it shadows the
                        // outer one.
                        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(activityObj);
                        doctorAddressLocationRepository.setCustomerLatLongDetailsCB(new DoctorAddressLocationRepository.CustomerLatLongDetailsCB() {
                            @Override
                            public void customerLatLongDetailsSuccessCB(List<DoctorLocationAddressModel> doctorLocationAddressModels) {

                                doctorAddressLocationRepository.setCustomerDetailInsertionInterface(new DoctorAddressLocationRepository.CustomerDetailInsertionInterface() {
                                    @Override
                                    public void customerDetailInsertionInterfaceSuccess(int count) {
                                        // Checked after each insert: the last page ends the chain,
                                        // otherwise the next page is requested.
                                        if (customerDetailsPageCount == pageCountModel.get(0).getNo_Of_Pages()) {
                                            onBindDownloadedDetails();
                                        } else {
                                            String selRegionCode = PreferenceUtils.getRegionCode(activityObj);
                                            String companyCode = PreferenceUtils.getCompanyCode(activityObj);
                                            if (!TextUtils.isEmpty(intentRegionCode)) {
                                                selRegionCode = intentRegionCode;
                                            }
                                            // Incremented before the request so the counter
                                            // matches the page being fetched.
                                            customerDetailsPageCount++;
                                            doctorAddressLocationRepository.getLatLongLocationData(companyCode, selRegionCode, customerDetailsPageCount);
                                        }
                                    }

                                    @Override
                                    public void customerDetailInsertionInterfaceFailure(String Message) {
                                        hideProgressDialog();
                                        CommonUtil.dismissProgressDialog();
                                        Toast.makeText(activityObj, "Error Occurred, Please try again.", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                doctorAddressLocationRepository.addCustomerAddressDetailsWithCallback(doctorLocationAddressModels);
                                // Afterwards the field holds only the most recently fetched page.
                                doctorLocationAddressModelList = doctorLocationAddressModels;
                            }

                            @Override
                            public void customerLatLongDetailsFailureCB(String Message) {
                                hideProgressDialog();
                                CommonUtil.dismissProgressDialog();
                                Toast.makeText(activityObj, "Error Occurred, Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        });

                        String selRegionCode = PreferenceUtils.getRegionCode(activityObj);
                        String companyCode = PreferenceUtils.getCompanyCode(activityObj);
                        if (!TextUtils.isEmpty(intentRegionCode)) {
                            selRegionCode = intentRegionCode;
                        }

                        doctorAddressLocationRepository.getLatLongLocationData(companyCode, selRegionCode, customerDetailsPageCount);
                    }
                } else {
                    onBindDownloadedDetails();
                }

            }

            @Override
            public void customerDetailsPageCountFailureCB(String Message) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                hideProgressDialog();
                CommonUtil.dismissProgressDialog();
                Toast.makeText(activityObj, "Error Occurred,Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

        // intentRegionCode overrides the user's own region when it is set.
        String selRegionCode = PreferenceUtils.getRegionCode(activityObj);
        String companyCode = PreferenceUtils.getCompanyCode(activityObj);
        if (!TextUtils.isEmpty(intentRegionCode)) {
            selRegionCode = intentRegionCode;
        }
        doctorAddressLocationRepository.getGeoFencingCustomerDetailsPageCount(companyCode, selRegionCode); // for Getting the page count for the CustomerDetails
    }


    /**
     * Asks GeoLocationUtils for the device position on behalf of the selected doctor; on success
     * the coordinates go into customerLatitude and customerLongitude and getCustomerLatLongDetails
     * continues for the same position. A failure leaves the tap without any further step.
     */
    private void doctorLocationFetch(int position) {

        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(activityObj);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModelObj) {
                if (geoLocationModelObj != null) {
                    geoLocationModel = new GeoLocationModel();
                    geoLocationModel = geoLocationModelObj;
                    customerLatitude = geoLocationModel.getLatitude();
                    customerLongitude = geoLocationModel.getLongitude();

                    getCustomerLatLongDetails(position);


                }

            }

            @Override
            public void geoLocationDetailsFailureCB(String Message) {

            }
        });

        // Describes the visit for GeoLocationUtils: entity DOCTOR, screen DCR_DOCTOR_VISIT, and
        // the stored DCR date converted by DateHelper.getDBFormat with the pattern dd-MMM-yyyy.
        Customer customer = new Customer();
        customer.setRegion_Code(selectedDoctorRegionCode);
        customer.setCustomer_Code(selectedDoctorCode);
        customer.setCustomer_Name(selectedDoctorName);
        customer.setSpeciality_Name(selectedDoctorSpecialityName);
        customer.setCustomer_Entity_Type("DOCTOR");
        customer.setScreen_Type("DCR_DOCTOR_VISIT");
        customer.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(activityObj), "dd-MMM-yyyy"));

        // The boolean options are passed to GeoLocationUtils as they stand.
        geoLocationUtils.getDeviceLatLongDetails(activityObj, true, true, true, true, customer, true);
    }

    /**
     * Loads the tapped doctor's stored addresses and keeps them in the field. In
     * add-customer-master it opens the detail step directly, with no geofence check; otherwise it
     * hands the addresses to showVisitCallType with the geofence check on.
     */
    private void getCustomerLatLongDetails(int position) {

        Log.v("printing_custo_loc44","in customerlatlng");
        List<DoctorLocationAddressModel> doctorLocationAddressModelList = new ArrayList<>();
        String Code = mAdapter.getItemAt(position).getCustomer_Code();
        String REgionCode = mAdapter.getItemAt(position).getRegion_Code();
        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(activityObj);
        doctorLocationAddressModelList = doctorAddressLocationRepository.getCustomerAddressDataFromCustomerCode(Code, REgionCode);
        this.doctorLocationAddressModelList = doctorLocationAddressModelList;
        if(isFromAddCustomerMaster){
            if (!isFromTPAndAllCustomerActivity) {
                onBindDoctorDetailsWithPosition(position);
            } else {
                goToNextPage(position);

            }
        }else {
            showVisitCallType(position, doctorLocationAddressModelList, true);
        }
    }

    /**
     * Decides whether a geofence check runs and, when SHOW_CALL_TYPE lists "VIRTUAL VISIT" outside
     * customer master, asks for the visit type first. A config value of "No" for
     * IS_EDetailing_Enabled turns the check off; any other value, null included, keeps the
     * caller's flag.
     */
    private void showVisitCallType(int position, List<DoctorLocationAddressModel> doctorLocationAddressModelList, boolean isGeoFencingCalaulate) {

        String visitName = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name());

        Log.v("printing_custo",visitName + " mater " + (!isFromCustomerMaster));
        final boolean finalCheckGeoFencingCalculation;
        String IS_E_detailing = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.IS_EDetailing_Enabled.name());
        if (IS_E_detailing != null && IS_E_detailing.equalsIgnoreCase("No")) {
            finalCheckGeoFencingCalculation = false;
        } else {
            finalCheckGeoFencingCalculation = isGeoFencingCalaulate;
        }

        if (!TextUtils.isEmpty(visitName) && visitName.contains("VIRTUAL VISIT")   &&  (!isFromCustomerMaster)) {

            // The stored visit type is reset so that a dismissed dialog leaves no earlier choice
            // behind.
            PreferenceUtils.setVisitTypeId(activityObj,0);
            PreferenceUtils.setVisitTypeName(activityObj,"");
            final List<String> visitTypeNameList = new ArrayList<>();
            // Each comma-separated entry becomes an option after trimming, so "ON-PREMISE VISIT,
            // VIRTUAL VISIT" gives two options.
            String s[] = visitName.trim().split(",");
            for (String value : s)
                visitTypeNameList.add(value.trim());

            // Sized from the first split; the second split of the same text yields the same count
            // and order.
            final String[] visitTypeName = new String[visitTypeNameList.size()];
            int counter = 0;
            String s1[] = visitName.trim().split(",");
            int len = s1.length;
            for (int i = 0; i < len; i++) {
                visitTypeName[counter] = s1[i].trim();
                counter++;

            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activityObj);
            builder.setTitle("Select Visit type");
            // Nothing is pre-checked, and tapping an option acts at once.
            builder.setSingleChoiceItems(visitTypeName, -1, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    // Only the three known names store an id and a name; any other option keeps
                    // the reset values 0 and "".
                    if(visitTypeName[item].equalsIgnoreCase("VIRTUAL VISIT")){
                        PreferenceUtils.setVisitTypeId(activityObj,Constants.VIRTUAL_VISIT);
                        PreferenceUtils.setVisitTypeName(activityObj, "VIRTUAL VISIT");
                    }else if(visitTypeName[item].equalsIgnoreCase("SITE VISIT DOCTOR NOT MET")){
                        PreferenceUtils.setVisitTypeId(activityObj,Constants.SITE_VISIT_DOCTOR_NOT_MET);
                        PreferenceUtils.setVisitTypeName(activityObj, "SITE VISIT DOCTOR NOT MET");
                    }else if(visitTypeName[item].equalsIgnoreCase("ON-PREMISE VISIT")){
                        PreferenceUtils.setVisitTypeId(activityObj,Constants.ON_PROMISE_VISIT);
                        PreferenceUtils.setVisitTypeName(activityObj, "ON-PREMISE VISIT");
                    }

                    Log.v("printing_custo_cal",finalCheckGeoFencingCalculation + " ");
                    if (finalCheckGeoFencingCalculation) {

                        // A virtual visit skips the distance check and reports the visit with
                        // address id 0; the other types compare the device position with the
                        // doctor's addresses.
                        if (visitTypeName[item].equalsIgnoreCase("VIRTUAL VISIT")) {

                            Log.v("printing_custo_cal12",visitTypeName[item] + " ");
                            continueWithoutGeoFencingCalculation(position);

                        } else {
                            Log.v("printing_custo_cal34",visitTypeName[item] + " ");
                            geoFencingCalculation(position, doctorLocationAddressModelList);
                        }

                    } else {
                        if (!isFromTPAndAllCustomerActivity) {
                            onBindDoctorDetailsWithPosition(position);
                        } else {
                            goToNextPage(position);

                        }
                    }
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        } else {

            // Without the visit-type dialog the geofence flag alone decides the route.
            if (finalCheckGeoFencingCalculation) {
                geoFencingCalculation(position, doctorLocationAddressModelList);
            } else {
                if (!isFromTPAndAllCustomerActivity) {
                    onBindDoctorDetailsWithPosition(position);
                } else {
                    goToNextPage(position);

                }
            }
        }
    }

        /**
         * Stores the customer in preferences and opens ViewDoctorActivityForPCP with it, the
         * accompanist and the mode flags.
         */
        private void goToNextPage ( int position){
            PreferenceUtils.setSelectedDoctorObj(activityObj, (mAdapter.getItemAt(position)));
            Intent intent = new Intent(activityObj, ViewDoctorActivityForPCP.class);
            intent.putExtra("CUSTOMER_OBJECT", mAdapter.getItemAt(position));
            intent.putExtra("accompanist_obj", accompanistObject);
            intent.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
            intent.putExtra("CUSTOMER_CODE", mAdapter.getItemAt(position).getCustomer_Code());
            intent.putExtra("REGION_CODE", mAdapter.getItemAt(position).getRegion_Code());
            intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
            intent.putExtra("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
            intent.putExtra("IS_FROM_MINE", isFromMine);
            startActivity(intent);
        }

        /**
         * Virtual-visit path: reports status 0 with the device coordinates through GeoFencingUtils
         * and, on success, opens the detail pane or the PCP activity with the returned remarks,
         * location mode and distance, using "0.0" when no distance comes back.
         */
        private void continueWithoutGeoFencingCalculation ( int position){
            selectedCustomerAddressID = 0;
            GeoFencingUtils geoFencingUtils = new GeoFencingUtils(activityObj);
            geoFencingUtils.setCustomerLatLongDetailsCB(new GeoFencingUtils.CustomerLatLongDetailsCB() {
                @Override
                public void customerLatLongDetailsSuccessCB(LatLongModel latLongModelObj) {
                    if (latLongModelObj != null) {
                        LatLongModel latLongModels = new LatLongModel();
                        latLongModels.setRemarks(latLongModelObj.getRemarks());
                        latLongModels.setLatitude(latLongModelObj.getLatitude());
                        latLongModels.setLongitude(latLongModelObj.getLongitude());

                        if (!isFromTPAndAllCustomerActivity) {
                            onBindDoctorDetailsWithPosition(position);
                        } else {


                            PreferenceUtils.setSelectedDoctorObj(activityObj, (mAdapter.getItemAt(position)));
                            Intent intent = new Intent(activityObj, ViewDoctorActivityForPCP.class);
                            intent.putExtra("CUSTOMER_OBJECT", mAdapter.getItemAt(position));
                            intent.putExtra("accompanist_obj", accompanistObject);
                            intent.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
                            intent.putExtra("CUSTOMER_CODE", mAdapter.getItemAt(position).getCustomer_Code());
                            intent.putExtra("REGION_CODE", mAdapter.getItemAt(position).getRegion_Code());
                            intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                            intent.putExtra("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                            intent.putExtra("IS_FROM_MINE", isFromMine);
                            intent.putExtra("doctor_details_remarks", latLongModelObj.getRemarks());
                            intent.putExtra("loc_mode", latLongModelObj.getLocation_mode());
                            if (!TextUtils.isEmpty(latLongModelObj.getDistance())) {
                                intent.putExtra("km_distance", latLongModelObj.getDistance());
                            } else {
                                intent.putExtra("km_distance", "0.0");
                            }

                            intent.putExtra("customer_latitude", customerLatitude);
                            intent.putExtra("customer_longitude", customerLongitude);
                            intent.putExtra("customer_address_id", selectedCustomerAddressID);
                            startActivity(intent);
                        }
                    }
                }

                @Override
                public void customerLatLongDetailsFailureCB(String Message) {
                }
            });
            geoFencingUtils.statusUpdate(0, "", customerLatitude, customerLongitude);
        }

        /**
         * One address or none goes straight to the distance check; more than one asks the user to
         * pick in a dialog; no address model shows a toast and stops.
         */
        private void geoFencingCalculation ( int position, List < DoctorLocationAddressModel > doctorLocationAddressModelList){

            if (doctorLocationAddressModelList != null && doctorLocationAddressModelList.size() > 0) {
                if (doctorLocationAddressModelList.get(0).getLstAddressdetails().size() > 1) {
                    multipleDoctorAddressAlertDialog(selectedDoctorName, position, doctorLocationAddressModelList);
                    dataPosition = position;
                } else {
                    geoFencingCustomerAndDoctorLatLongDifference(position, doctorLocationAddressModelList, false);
                }
            } else {
                Toast.makeText(activityObj, "No Address Found", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Collects the coordinates to compare and calls GeoFencingUtils.latLongDifference; on
         * success the doctor opens in the detail pane or in ViewDoctorActivityForPCP with the
         * remarks, location mode, distance and coordinates. With isFromMultipleAddressList only
         * the address picked in the dialog is used, otherwise every address of the first model.
         */
        public void geoFencingCustomerAndDoctorLatLongDifference
        (final int position, List < DoctorLocationAddressModel > doctorLocationAddressModelList,
                boolean isFromMultipleAddressList){
            multipleLocationEnable = isFromMultipleAddressList;
            latLongModelList = new ArrayList<>();

            for (int i = 0; i < doctorLocationAddressModelList.size(); i++) {

                // Addresses are always read from the first address model.
                for (int k = 0; k < doctorLocationAddressModelList.get(0).getLstAddressdetails().size(); k++) {

                    if (multipleLocationEnable) {
                        if (doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).isSelected()) {
                            double doctorLatitude = Double.parseDouble(doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getLatitude());
                            double doctorLongitude = Double.parseDouble(doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getLongitude());

                            selectedCustomerAddressID = doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getAddress_Id();

                            latLongModelList.add(new LatLongModel(doctorLatitude, doctorLongitude));

                            // With no device position (both 0.0), the first non-zero address
                            // becomes the reference point; device 0.0/0.0 and address 12.97/77.59
                            // set customerLatitude to 12.97 and customerLongitude to 77.59.
                            if (customerLatitude == 0.0 && customerLongitude == 0.0 && doctorLatitude != 0.0 && doctorLongitude != 0.0) {
                                customerLatitude = doctorLatitude;
                                customerLongitude = doctorLongitude;
                            }
                        }
                    } else {
                        // Coordinates stored as empty or NOT_FOUND count as 0.0, as for an untagged
                        // address, so the pin code check or the tag-or-skip prompt follows.
                        String latitudeText = doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getLatitude();
                        String longitudeText = doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getLongitude();
                        double doctorLatitude = TextUtils.isEmpty(latitudeText) || latitudeText.equalsIgnoreCase("NOT_FOUND") ? 0.0 : Double.parseDouble(latitudeText);
                        double doctorLongitude = TextUtils.isEmpty(longitudeText) || longitudeText.equalsIgnoreCase("NOT_FOUND") ? 0.0 : Double.parseDouble(longitudeText);

                        selectedCustomerAddressID = doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getAddress_Id();

                        latLongModelList.add(new LatLongModel(doctorLatitude, doctorLongitude));

                        if (customerLatitude == 0.0 && customerLongitude == 0.0 && doctorLatitude != 0.0 && doctorLongitude != 0.0) {
                            customerLatitude = doctorLatitude;
                            customerLongitude = doctorLongitude;
                        }
                    }
                }
            }

            GeoFencingUtils geoFencingUtils = new GeoFencingUtils(activityObj);
            geoFencingUtils.setCustomerLatLongDetailsCB(new GeoFencingUtils.CustomerLatLongDetailsCB() {
                @Override
                public void customerLatLongDetailsSuccessCB(LatLongModel latLongModelObj) {

                    if (latLongModelObj != null) {
                        LatLongModel latLongModels = new LatLongModel();
                        latLongModels.setRemarks(latLongModelObj.getRemarks());
                        latLongModels.setLatitude(latLongModelObj.getLatitude());
                        latLongModels.setLongitude(latLongModelObj.getLongitude());

                        if (!isFromTPAndAllCustomerActivity) {
                            onBindDoctorDetailsWithPosition(position);
                        } else {


                            PreferenceUtils.setSelectedDoctorObj(activityObj, (mAdapter.getItemAt(position)));
                            Intent intent = new Intent(activityObj, ViewDoctorActivityForPCP.class);
                            intent.putExtra("CUSTOMER_OBJECT", mAdapter.getItemAt(position));
                            intent.putExtra("accompanist_obj", accompanistObject);
                            intent.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
                            intent.putExtra("CUSTOMER_CODE", mAdapter.getItemAt(position).getCustomer_Code());
                            intent.putExtra("REGION_CODE", mAdapter.getItemAt(position).getRegion_Code());
                            intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                            intent.putExtra("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                            intent.putExtra("IS_FROM_MINE", isFromMine);
                            intent.putExtra("doctor_details_remarks", latLongModelObj.getRemarks());
                            intent.putExtra("loc_mode", latLongModelObj.getLocation_mode());
                            if (!TextUtils.isEmpty(latLongModelObj.getDistance())) {
                                intent.putExtra("km_distance", latLongModelObj.getDistance());
                            } else {
                                intent.putExtra("km_distance", "0.0");
                            }

                            intent.putExtra("customer_latitude", customerLatitude);
                            intent.putExtra("customer_longitude", customerLongitude);
                            intent.putExtra("customer_address_id", selectedCustomerAddressID);
                            startActivity(intent);
                        }
                    }

                }

                @Override
                public void customerLatLongDetailsFailureCB(String Message) {
                }
            });

            // Address id, doctor and both coordinates are passed under the label "DCR Doctor
            // Visit".
            geoFencingUtils.latLongDifference("DCR Doctor Visit", selectedCustomerAddressID, selectedDoctorName, selectedDoctorCode, selectedDoctorRegionCode, customerLatitude, customerLongitude, latLongModelList);
        }


        /**
         * Passed to requestLocationUpdates in getNewFusedLocation.
         */
        LocationRequest mLocationRequest;
        /**
         * Takes the newest entry of each batch, reports it if the timeout has not passed, then
         * stops the updates and the ticker, so at most one position is delivered per request.
         */
        LocationCallback mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                List<Location> locationList = locationResult.getLocations();
                if (locationList.size() > 0) {
                    try {
                        // Location lists from the fused provider run from oldest to newest, so the
                        // last entry is the latest one.
                        Location mLocation = locationList.get(locationList.size() - 1);
                        // A result arriving before the null report is reported, and it stops the
                        // updates. Example: with timeout 30 the null report comes on the 31st tick,
                        // about 31 seconds in.
                        if (running <= timeout) {

                            mLocationEventsListener.OnLocationReceived(mLocation);
                        }

                        Log.i("Location_Finder", "Location: " + mLocation.getLatitude() + " " + mLocation.getLongitude());

                        // The client is set to null here; onResume creates a new one before the
                        // next request.
                        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                        mFusedLocationClient = null;
                        handler.removeCallbacks(runnable);

                    } catch (Exception e) {
                        // Any exception here, such as a missing listener, is printed and the
                        // callback returns.
                        e.printStackTrace();
                    }
                }

            }
        };
        /**
         * Ticker state for getNewFusedLocation; timeout counts one-second ticks.
         */
        Runnable runnable = null;
        Handler handler = null;
        int timeout = 30;

        /**
         * Starts fused updates and a one-second ticker on the main looper; after timeout ticks
         * without a result it reports null and stops the updates and the ticker. It returns the
         * location field, which it clears first, so positions reach callers through
         * mLocationEventsListener. running is not reset here, so a second call keeps counting from
         * where the first one stopped.
         */
        public Location getNewFusedLocation() {
            this.location = null;

            try {
                // Updates are delivered on the calling thread's looper, so the caller needs one.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                handler = new Handler(Looper.getMainLooper());
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        running++;
                        if (running > timeout) {
                            mLocationEventsListener.OnLocationReceived(null);
                            if (mFusedLocationClient != null) {
                                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                                mFusedLocationClient = null;
                            }
                            handler.removeCallbacks(runnable);
                        } else {
                            handler.postDelayed(this, 1000);
                        }
                    }
                };

                handler.postDelayed(runnable, 1000);
            } catch (SecurityException e) {
                // Without location permission the request throws SecurityException, which is
                // logged; no ticker starts in that case.
                Log.e(TAG, "Lost Location Permission." + e);
            }
            return this.location;
        }

        /**
         * Receives the position from mLocationCallback, or null from the ticker after the timeout.
         */
        LocationFinder.LocationEventsListener mLocationEventsListener;

        /**
         * Uses the fused result when there is one: records whether it came from a mock provider,
         * copies it into geoLocationModel, optionally stores it and reports it through
         * geoLocationDetailsCB. It also starts a LocationFinder whose result takes the same path.
         * geoLocationModel, geoLocationRepository (set in onResume) and geoLocationDetailsCB must
         * be non-null before it runs.
         */
        public void GetCurrentLocation
        (final Context context, final boolean insertion){
            Location gpsLoc = this.getNewFusedLocation();
            this.location = gpsLoc;
            if (gpsLoc != null) {
                // The stored location mode is "mock_location" for a mock provider, otherwise the
                // provider's name.
                if (gpsLoc.isFromMockProvider()) {
                    PreferenceUtils.setLocationMode(context, "mock_location");
                } else {
                    PreferenceUtils.setLocationMode(context, gpsLoc.getProvider());
                }
                geoLocationModel.setLatitude(gpsLoc.getLatitude());
                geoLocationModel.setLongitude(gpsLoc.getLongitude());

                if (insertion) {
                    geoLocationRepository.addLocationDataInsert(geoLocationModel); // Store the CurrentGPSLat, CurrentGPSLong in the LocationData Table
                }
                Log.d("CurrentGpsLocation lat ", String.valueOf(gpsLoc.getLatitude()));
                Log.d("CurrentGpsLocatio long ", String.valueOf(gpsLoc.getLongitude()));
                geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
            }

            // The LocationFinder listener expects a non-null Location.
            new LocationFinder(activityObj, new LocationFinder.LocationEventsListener() {
                @Override
                public void OnLocationReceived(Location location) {
                    if (location.isFromMockProvider()) {
                        PreferenceUtils.setLocationMode(context, "mock_location");
                    } else {
                        PreferenceUtils.setLocationMode(context, location.getProvider());
                    }
                    geoLocationModel.setLatitude(location.getLatitude());
                    geoLocationModel.setLongitude(location.getLongitude());

                    if (insertion) {
                        geoLocationRepository.addLocationDataInsert(geoLocationModel); // Store the CurrentGPSLat, CurrentGPSLong in the LocationData Table
                    }
                    Log.d("CurrentGpsLocation lat ", String.valueOf(location.getLatitude()));
                    Log.d("CurrentGpsLocatio long ", String.valueOf(location.getLongitude()));
                    geoLocationDetailsCB.geoLocationDetailsSuccessCB(geoLocationModel);
                }
            });
        }


        /**
         * Lists the doctor's addresses for selection; Done accepts exactly one selected address
         * and runs the distance check with it, while none, or two or more, show a toast and keep
         * the dialog open. Back dismisses the dialog with no further step.
         */
        private void multipleDoctorAddressAlertDialog (final String doctorName, final int position,
        final List < DoctorLocationAddressModel > doctorLocationAddressModelList){

            List<DoctorLocationAddressModel> multipleAddressAlertDoctorLocationAddress = new ArrayList<>();
            AlertDialog.Builder b = new AlertDialog.Builder(getContext());

            final LayoutInflater layoutInflater = (LayoutInflater) activityObj.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View dialogView = layoutInflater.inflate(R.layout.multiple_doctor_address_activity, null);
            b.setView(dialogView);
            b.setCancelable(true);
            final Context dialogContext = dialogView.getContext();
            final EmptyRecyclerView addressRecyclerView = (EmptyRecyclerView) dialogView.findViewById(R.id.doctor_address_recycler_view);
            final TextView addressContentTextView = (TextView) dialogView.findViewById(R.id.address_content);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(dialogContext);
            addressRecyclerView.setLayoutManager(mLayoutManager);

            final Toolbar mToolbar = (Toolbar) dialogView.findViewById(R.id.complaint_toolbar);
            final Button done = (Button) dialogView.findViewById(R.id.done);
            final MessageDialog messageDialog = new MessageDialog(dialogContext);

            final DoctorAddressListAdapter doctorAddressListAdapter = new DoctorAddressListAdapter(dialogContext, doctorLocationAddressModelList);
            addressRecyclerView.setAdapter(doctorAddressListAdapter);

            final AlertDialog addressListAlertDialog = b.create();
            if (addressListAlertDialog != null) {
                if (!addressListAlertDialog.isShowing()) {
                    addressListAlertDialog.show();
                }
            }

            mToolbar.setTitle(doctorName);
            addressContentTextView.setText("We have found the below addresses for this " + doctorName + ". Please tap on the address, if you have at any of the below addresses.");

            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int selectedItem = 0;
                    // Counts the isSelected flags on the first model's addresses.
                    for (int k = 0; k < doctorLocationAddressModelList.get(0).getLstAddressdetails().size(); k++) {
                        if (doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).isSelected()) {
                            selectedItem++;
                        }
                    }
                    if (selectedItem > 0) {

                        if (selectedItem > 1) {
                            Toast.makeText(dialogContext, "Select only one Address to update.", Toast.LENGTH_SHORT).show();
                        } else {

                            geoFencingCustomerAndDoctorLatLongDifference(position, doctorLocationAddressModelList, true);
                            if (addressListAlertDialog != null) {
                                addressListAlertDialog.dismiss();
                            }
                        }
                    } else {
                        Toast.makeText(dialogContext, "Select Any One of the Address", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }

        /*For show Map*/

        public void showMapps () {
            // Starts the all-doctors map: clears the points and fetches the device position; on
            // success that position becomes the first point, with empty code, name and address,
            // before continueToShowMap appends the doctors.
            list_array.clear();
            GeoLocationUtils geoLocationUtils = new GeoLocationUtils(activityObj);
            geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
                @Override
                public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModelObj) {
                    if (geoLocationModelObj != null) {
                        geoLocationModel = new GeoLocationModel();
                        geoLocationModel = geoLocationModelObj;
                        customerLatitude = geoLocationModel.getLatitude();
                        customerLongitude = geoLocationModel.getLongitude();
                        list_array.add(new FencingModel(String.valueOf(customerLatitude), String.valueOf(customerLongitude), "", "", ""));
                        continueToShowMap();
                    }
                }

                @Override
                public void geoLocationDetailsFailureCB(String Message) {

                }
            });
            // Carries whichever doctor was selected last, or empty strings before any tap.
            Customer customer = new Customer();
            customer.setRegion_Code(selectedDoctorRegionCode);
            customer.setCustomer_Code(selectedDoctorCode);
            customer.setCustomer_Name(selectedDoctorName);
            customer.setSpeciality_Name(selectedDoctorSpecialityName);
            customer.setCustomer_Entity_Type("DOCTOR");
            customer.setScreen_Type("DCR_DOCTOR_VISIT");
            customer.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(activityObj), "dd-MMM-yyyy"));

            geoLocationUtils.getDeviceLatLongDetails(activityObj, true, true, true, true, customer, true);
        }

        /**
         * Plots every listed doctor's addresses that have usable coordinates. Customers with no
         * address model are skipped. The map opens only when the device position is
         * non-zero.
         */
        public void continueToShowMap () {

            if (mAdapter.getItemCount() > 0) {
                for (Customer doctor : mAdapter.getListItemAt()) {
                    {
                        String Code = doctor.getCustomer_Code();
                        String REgionCode = doctor.getRegion_Code();
                        DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(activityObj);

                        // The field is overwritten for each doctor in turn.
                        doctorLocationAddressModelList = doctorAddressLocationRepository.getCustomerAddressDataFromCustomerCode(Code, REgionCode);
                        if (doctorLocationAddressModelList == null || doctorLocationAddressModelList.isEmpty()) {
                            continue;
                        }
                        for (int k = 0; k < doctorLocationAddressModelList.get(0).getLstAddressdetails().size(); k++) {
                            if (!doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getLatitude().equalsIgnoreCase("0.0")
                                    && !doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getLatitude().equalsIgnoreCase("NOT_FOUND")
                                    && !doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getLongitude().equalsIgnoreCase("NOT_FOUND")) {

                                String address = (doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getAddress1() + "," + doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k)
                                        .getAddress2() + ":" + doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getCity()
                                        + "," + doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getState()
                                        + "," + doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getPin_Code()).replace("null", "");
                                list_array.add(new FencingModel(doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getLatitude(), doctorLocationAddressModelList.get(0).getLstAddressdetails().get(k).getLongitude(),
                                        Code, doctor.getCustomer_Name(), address));

                            }
                        }
                    }

                }
                // The map opens only with a non-zero value in both coordinates; otherwise a toast
                // says the position was not detected.
                if (customerLatitude != 0.0 && customerLongitude != 0.0) {
                    Intent intent = new Intent(activityObj, GeoFencingActivity.class);
                    intent.putExtra("value", list_array);
                    startActivity(intent);
                } else {
                    Toast.makeText(activityObj, "Current location not detected ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activityObj, "No Data Available", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * For each doctor, joins the phone numbers of the first address model's addresses with no
         * separator and stores them as Phone_No, so "98400" and "04422" give "9840004422". Every
         * doctor must have at least one stored address model, since get(0) is called without a
         * check.
         */
        public void gettingdrLocationbasedMobileNumberForSearch () {
            for (int i = 0; i < doctorsList.size(); i++) {
                String Code = doctorsList.get(i).getCustomer_Code();
                String REgionCode = doctorsList.get(i).getRegion_Code();
                DoctorAddressLocationRepository doctorAddressLocationRepository = new DoctorAddressLocationRepository(activityObj);
                doctorLocationAddressModelList = doctorAddressLocationRepository.getCustomerAddressDataFromCustomerCode(Code, REgionCode);
                String phoneNumber = "";
                for (int j = 0; j < doctorLocationAddressModelList.get(0).getLstAddressdetails().size(); j++) {
                    if (!TextUtils.isEmpty(doctorLocationAddressModelList.get(0).getLstAddressdetails().get(j).getPhone_Number())) {
                        phoneNumber = phoneNumber + doctorLocationAddressModelList.get(0).getLstAddressdetails().get(j).getPhone_Number();
                    }
                }
                doctorsList.get(i).setPhone_No(phoneNumber);
            }
        }

        /**
         * On phones in add-customer-master, appends the code and a comma for each selected doctor
         * whose code is not already a substring of the stored phone-side string, then saves it;
         * codes of unticked doctors stay.
         */
        public void bindSelectedDoctor () {

            if (!CommonUtil.isTablet(activityObj)) {

                if((isFromAddCustomerMaster)) {

                    if(doctorsList.size() != 0) {
                        String selected_code = PreferenceUtils.getGroupDoctorMob(activityObj);

                        for (int i = 0; i < doctorsList.size(); i++) {
                            if (doctorsList.get(i).isSelected()) {
                                if (!selected_code.contains(doctorsList.get(i).getCustomer_Code())) {
                                    selected_code = selected_code + doctorsList.get(i).getCustomer_Code() + ",";
                                }

                            }
                        }
                        PreferenceUtils.setGroupDoctorMob(activityObj, selected_code);
                    }
                }

            }


        }


        /**
         * Reloads on every resume through getArgumentData, then creates the fused location client
         * and the geo repository used by the location code.
         */
        @Override
        public void onResume () {
            super.onResume();
            Log.v("onresume","drfragment");
            getArgumentData();

            // Created after the load has started; the location methods need both of these before
            // they run.
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activityObj);
            geoLocationRepository = new GeoLocationRepository(activityObj);


        }

        public void getSelectedDoctor() {
        }


    }
