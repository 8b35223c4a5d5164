/*
 * Shows a region's customers in a scrolling list, lets the user search, group, sort and reverse
 * it, and opens a visit screen for a tapped customer once location rules are met. onCreate picks
 * the region from the intent extras. It either reads that region's rows from CustomerRepository
 * or, for an accompanist region with no local rows, fetches them from the web service and stores
 * them first. Every load or sort replaces doctorsList and goes through setAdapter, where
 * findNameHeaderFromList marks group headers for the key held in selectedRadioButton. Search and
 * the reverse toggle share filteredList and tempFilteredValue, and swipe refresh refetches through
 * getCustomerFormWebService.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Of the implemented listeners, only the SearchView query listener and the swipe refresh listener
 * do work; the TextWatcher and editor-action methods have empty bodies.
 */
public class DoctorsORCustomersListActivity extends RootActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {


    private static final LogTracer LOG_TRACER = LogTracer.instance(DoctorsORCustomersListActivity.class);
    public SearchView Search;
    /**
     * Menu item for search, set in onCreateOptionsMenu; it is null until the menu exists, which is
     * why the web callback checks it before showing it.
     */
    MenuItem searchItem;
    private RecyclerView mRecyclerView;
    DoctorsOrCustomerAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * List shown when no query is active. Loads and sorts replace the reference rather than
     * editing it, but the header pass sets flags on the same Customer objects.
     */
    private List<Customer> doctorsList = new ArrayList<>();
    private Menu mMenu = null;
    ClearableEditText mSearchBar = null;
    Toolbar toolbar;
    TextView headerDoctorValueView;
    View doctorEmptyView;
    CustomerRepository customerRepositoryObject;
    Accompanist accompanistObject;
    boolean isFromAccompanistChildUserList;
    private DoctorsORCustomersListActivity mActivity = null;
    private boolean isFromHomeSearch;

    ImageView indicatorImage;
    TextView toolbarHeadertext;
    /**
     * False while the arrow shows ascending; the toggle flips it on each reverse, and every new
     * sort choice sets it back to false.
     */
    boolean sorted = false;
    CustomFontTextView headerFilteredTextValue;
    /**
     * Sort and grouping key: 1 name, 2 MDL number, 3 speciality, 4 category, 5 work place. It
     * stays 0 until a non-empty local load or an accompanist web fetch sets 1, and
     * findNameHeaderFromList groups 0 by local area, as it does 5.
     */
    int selectedRadioButton;
    ActionBar ab;
    private boolean isSearch, isSearchExpanded;
    RelativeLayout filterIndicatorParentView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Region whose customers are read, deleted on refresh and refetched.
     */
    String intentRegionCode;
    /**
     * Set by onRefresh. While true, the web fetch skips the loading dialog, deletes the region's
     * stored rows before inserting, and re-runs the current sort instead of initializeDoctorData.
     */
    boolean isFromSwipeRefresh;
    TextView noSearchResult;
    RecyclerViewFastScroller fastScroller;

    /**
     * Retry wait in seconds, held as text from a privilege; captionPrivilege defaults it to "5".
     */
    String Appgeoloadtime;
    GPSTracker gps;
    private boolean flagLoading;


    /**
     * Static, so the last tapped position carries over to later instances of this screen in the
     * same process; setAdapter scrolls back to it when it is not 0.
     */
    private static int selectedPosition = 0;
    /**
     * Customer chosen by the last tap; location is written into it before it is passed to the
     * visit screen.
     */
    Customer selectedCustomer;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_customer_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        headerDoctorValueView = (TextView) findViewById(R.id.headerTextValueView);
        toolbarHeadertext=(TextView)findViewById(R.id.toolbarHeadertext);
        doctorEmptyView = findViewById(R.id.doctor_empty_list);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noSearchResult = (TextView) findViewById(R.id.empty_state);
        fastScroller = (RecyclerViewFastScroller)findViewById(R.id.fastscroller);
        fastScroller.setRecyclerView(mRecyclerView);
        customerRepositoryObject = new CustomerRepository(DoctorsORCustomersListActivity.this);
        headerFilteredTextValue = (CustomFontTextView) findViewById(R.id.headerFilteredTextValue);
        indicatorImage = (ImageView) findViewById(R.id.indicatorsortbyicon);
        filterIndicatorParentView = (RelativeLayout) findViewById(R.id.filterIndicatorParentView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
       swipeRefreshLayout.setOnRefreshListener(this);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // May be null when the privilege is absent; the item click treats null as "NO".
        isLocationMandatory=new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());

        // SetUpToolBar needs the toolbar found above, and captionPrivilege fills the header and
        // the retry wait before any load can use them.
        SetUpToolBar();
        captionPrivilege();
        selectedCustomer=new Customer();

        // Launch with a region code: that region is read from the local store at once.
        // ISFROMACCOMPANISTCHILDUSERLIST defaults to true, so home and back then close this
        // screen.
        if (getIntent().getStringExtra("ACC_REGION_CODE") != null) {
            intentRegionCode = getIntent().getStringExtra("ACC_REGION_CODE");
            isFromAccompanistChildUserList = getIntent().getBooleanExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
            isFromMine = true;
            initializeDoctorData();
        } else if (getIntent().getSerializableExtra("accompanist_obj") != null) {
            accompanistObject = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
            isFromAccompanistChildUserList = getIntent().getBooleanExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
            isFromMine = false;
        } else {
            // Plain launch: the logged-in user's own region, with isFromAccompanistChildUserList
            // left false so home and back open the dashboard.
            intentRegionCode = PreferenceUtils.getRegionCode(DoctorsORCustomersListActivity.this);
            initializeDoctorData();
        }
        // Only the accompanist launch sets accompanistObject, so only it reaches this block. A
        // positive local row count for its region loads the stored rows; otherwise the rows are
        // fetched, with name grouping chosen up front. That launch sets isFromMine to false, so
        // the inner else-if always holds there.
        if (accompanistObject != null && isFromAccompanistChildUserList && accompanistObject.getRegion_Code() != null) {
            if (customerRepositoryObject.checkSelectedAccompanistCustomer(accompanistObject.getRegion_Code()) > 0) {
                intentRegionCode = accompanistObject.getRegion_Code();
                initializeDoctorData();
            } else if(!isFromMine) {
                intentRegionCode = accompanistObject.getRegion_Code();
                selectedRadioButton =1;
                getCustomerFormWebService();
            }
        }
        // Reverses the shown order and swaps the arrow. For names Anna, Ben, Bob the reversed list
        // is Bob, Ben, Anna, and the header pass then marks Bob under B and Anna under A, so
        // headers follow the new order.
        filterIndicatorParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty tempFilteredValue means a query is active, so only the matching rows
                // are reversed; doctorsList keeps its order for when the query is cleared.
                if (!TextUtils.isEmpty(tempFilteredValue)) {
                    if (filteredList != null && filteredList.size() > 0) {
                        Collections.reverse(filteredList);
                        filteredList = new ArrayList<>(findNameHeaderFromList(filteredList));
                        mAdapter = new DoctorsOrCustomerAdapter(filteredList, DoctorsORCustomersListActivity.this, false);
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
                        Collections.reverse(doctorsList);
                        // setAdapter rebuilds headers and the adapter for the reversed full list.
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
    }


    /**
     * Number of "RETRY" dialogs already shown for the current tap; each item click resets it to 0.
     */
    int locationCaptureCount = 0;
    /**
     * Request code passed with the fine-location permission request.
     */
    int REQUEST_CODE_ASK_PERMISSIONS = 9;
    String isLocationMandatory;
    /**
     * Reads display privileges: the caption for both the list header and the toolbar, and the
     * location wait time, which defaults to 5 seconds when unset.
     */
    private void captionPrivilege() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(DoctorsORCustomersListActivity.this);
        String doctorCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        headerDoctorValueView.setText(doctorCaption);
        toolbarHeadertext.setText(doctorCaption);
        Appgeoloadtime = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GET_LOCATION_WAIT_TIME.name());
        if(Appgeoloadtime==null){
            Appgeoloadtime="5";
        }
        Log.d("DoctorVisitPrivilege",""+Appgeoloadtime);
    }

    /**
     * Binds doctorsList to a fresh adapter after its header pass and wires taps to the location
     * check. Each load, sort and full-list toggle ends here, so their progress dialog is closed
     * here too.
     */
    private void setAdapter() {
        hideProgressDialog();
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false hides the keyboard on any touch but still lets the list scroll.
                hideSoftKeyBoard();
                return false;
            }
        });
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                getApplicationContext()
        ));
        mRecyclerView.setHasFixedSize(true);
        // Shows the fast scroller only when the list is longer than the screen. With 30 rows and
        // rows 0 to 9 visible, itemsShown is 10 and the scroller shows; with 5 rows all visible it
        // hides.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false){
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // When scrolled away from the top the visibility is left as it is; -1 means no
                // rows are laid out, so the scroller hides.
                if (firstVisibleItemPosition != 0) {
                    if (firstVisibleItemPosition == -1)
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                int lastVisibleItemPosition = findLastVisibleItemPosition();
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                if (mAdapter.getItemCount() > itemsShown) {
                    fastScroller.setVisibility(View.VISIBLE);
                } else {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        });
        // Group headers are marked for the current sort key before the list reaches the adapter.
        doctorsList = new ArrayList<>(findNameHeaderFromList(doctorsList));
        mAdapter = new DoctorsOrCustomerAdapter(doctorsList, this, false);
        mRecyclerView.setAdapter(mAdapter);
        try {
            // A tap records the customer and its position, then decides how location is captured
            // before the visit screen opens.
            mAdapter.setOnItemClickListener(new DoctorsOrCustomerAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    if (mAdapter != null) {
                        selectedCustomer = mAdapter.getItemAt(position);
                        selectedPosition=position;
                        gps=new GPSTracker(DoctorsORCustomersListActivity.this);
                        locationCaptureCount=0;
                        // A missing privilege is stored as "NO", so location is not required.
                        if(isLocationMandatory==null){
                            isLocationMandatory="NO";
                        }
                        // With location required, both a location provider and a network must be
                        // present. With both, the fine-location permission is checked on API 23
                        // and later before capture; with one or both missing, the matching
                        // settings alert is shown and nothing opens.
                        if(isLocationMandatory.equalsIgnoreCase("YES")){
                            if (gps.canGetLocation() && NetworkUtils.checkIfNetworkAvailable(DoctorsORCustomersListActivity.this)) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        checkLatANDLongForSubmit();
                                    } else {
                                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ASK_PERMISSIONS);
                                    }
                                } else {
                                    checkLatANDLongForSubmit();
                                }
                            }else if(NetworkUtils.checkIfNetworkAvailable(DoctorsORCustomersListActivity.this) && !gps.canGetLocation()){
                                gps.showSettingsAlert();
                            }else if (!NetworkUtils.checkIfNetworkAvailable(DoctorsORCustomersListActivity.this)&& gps.canGetLocation()){
                                gps.showNetworkSettingsAlert();
                            }else if(!gps.canGetLocation() && !NetworkUtils.checkIfNetworkAvailable(DoctorsORCustomersListActivity.this)){
                                gps.showSettingsAlert();
                            }
                        }else {
                            // Without the requirement the screen opens at once with whatever
                            // coordinates the new tracker reports.
                            GotonextActivity();
                        }
                    }
                }
            });
            // Brings back the last tapped row after the list is rebuilt.
            if (selectedPosition != 0)
                mRecyclerView.scrollToPosition(selectedPosition);
        } catch (Exception e) {
            // Any failure while wiring the click listener is only logged.
            LOG_TRACER.d("parm exception >>>>>>>" + e);
        }
    }

    /**
     * Reads a fresh fix, where a positive latitude or longitude counts as a fix; a reading with
     * both values zero or negative counts as none.
     */
    public void checkLatANDLongForSubmit() {
        // Closes the dialog that the "RETRY" handler shows before it calls back here.
        hideProgressDialog();
        gps = new GPSTracker(DoctorsORCustomersListActivity.this);
        if(gps.getLatitude() > 0  || gps.getLongitude()>0) {
            // GotonextActivity writes the same coordinates again from gps.
            selectedCustomer.setLat(gps.getLatitude());
            selectedCustomer.setLng(gps.getLongitude());
            GotonextActivity();
        }else {
            // Dialogs are shown while the count is 0, 1 or 2. Trace: 0 shows one and becomes 1,
            // then 2, then 3; on the fourth reading without a fix, 3 is past 2 and the screen
            // opens with the coordinates as read.
            if (locationCaptureCount <= 2) {
                locationCaptureCount++;
                showalertDialog();
            } else {
                selectedCustomer.setLat(gps.getLatitude());
                selectedCustomer.setLng(gps.getLongitude());
                GotonextActivity();
            }
        }
    }
    /**
     * Non-cancelable, so the only way out is "RETRY". It shows a progress dialog and calls
     * checkLatANDLongForSubmit after Appgeoloadtime seconds, so "5" gives 5000 ms; the value must
     * parse as an int.
     */
    public void showalertDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(DoctorsORCustomersListActivity.this)
                .setMessage("Unable to capture location")
                .setCancelable(false)
                .setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showProgressDialog("Please wait...");
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkLatANDLongForSubmit();
                            }
                        }, Integer.parseInt(Appgeoloadtime) * 1000);

                    }
                })
                .create();
        alertDialog.show();
    }
    /**
     * Needs gps set by the tap or retry path. It copies the tracker's coordinates into the
     * customer and opens ViewDoctorActivityForPCP only when category name, customer code and
     * region code are all non-null; otherwise the tap does nothing. isFromMine goes along as
     * IS_FROM_MINE.
     */
    public void GotonextActivity(){
        if (selectedCustomer != null) {
            selectedCustomer.setLat(gps.getLatitude());
            selectedCustomer.setLng(gps.getLongitude());
            if (selectedCustomer.getCategory_Name() != null && selectedCustomer.getCustomer_Code() != null
                    && selectedCustomer.getRegion_Code() != null) {

                Intent intent = new Intent(getApplicationContext(), ViewDoctorActivityForPCP.class);
                intent.putExtra("CUSTOMER_OBJECT", selectedCustomer);
                intent.putExtra("DOCTOR_NAME", selectedCustomer.getCustomer_Name());
                intent.putExtra("CUSTOMER_CODE", selectedCustomer.getCustomer_Code());
                intent.putExtra("REGION_CODE", selectedCustomer.getRegion_Code());
                intent.putExtra("IS_FROM_MINE", isFromMine);
                LOG_TRACER.d("parm selected user details >>>>>>>>>> " + "DOCTOR NAME >>>>>>>" + selectedCustomer.getCustomer_Name() +
                        "CUSTOMER CODE >>>>> " + selectedCustomer.getCustomer_Code() + "REGION CODE >>>>> " + selectedCustomer.getRegion_Code());
                startActivity(intent);
            }
        }
    }

    /**
     * Marks which rows start a new group for selectedRadioButton by comparing each row's key with
     * the previous row's, and stores the group label in the row. It returns a new list of the same
     * Customer objects, so the flags also change in the list passed in. When either key is null,
     * the row's flag is left as an earlier pass set it.
     */
    public List<Customer> findNameHeaderFromList(List<Customer> customerList) {
        List<Customer> customersListTemp = new ArrayList<Customer>();
        // Trails the loop by one, so customerList.get(i) is the previous row; the list must be
        // indexable in its iteration order.
        int i = -1;
        for (Customer customer : customerList) {
            if (i > -1) {
                Customer previousCustomer = customerList.get(i);
                // Name mode compares only first letters, ignoring case and surrounding spaces:
                // "amit", "Anil", "Bala" put headers on "amit" with label "a" and on "Bala" with
                // label "B".
                if (selectedRadioButton == 1) {
                    if (customer.getCustomer_Name() != null && previousCustomer.getCustomer_Name() != null) {
                        if (!(String.valueOf(customer.getCustomer_Name().trim().charAt(0)).equalsIgnoreCase
                                (String.valueOf(previousCustomer.getCustomer_Name().trim().charAt(0))))) {
                            customer.setCustomerNameHeader(true);
                            customer.setCustomerNameFirstChar(String.valueOf(customer.getCustomer_Name().trim().charAt(0)));
                        } else
                            customer.setCustomerNameHeader(false);
                    }
                } else if (selectedRadioButton == 2) {
                    if (customer.getCustomer_Name() != null && previousCustomer.getCustomer_Name() != null) {
                        if (!(String.valueOf(customer.getCustomer_Name().trim().charAt(0)).equalsIgnoreCase
                                (String.valueOf(previousCustomer.getCustomer_Name().trim().charAt(0))))) {

                            // MDL-number mode never shows a header, though the name's first letter
                            // is still stored as the label.
                            customer.setCustomerNameHeader(false);

                            customer.setCustomerNameFirstChar(String.valueOf(customer.getCustomer_Name().trim().charAt(0)));
                        } else
                            customer.setCustomerNameHeader(false);
                    }
                } else if (selectedRadioButton == 3) {
                    // Speciality mode compares the whole trimmed name, so "Cardiology" and
                    // "Cardiac Surgery" form separate groups.
                    if (customer.getSpeciality_Name() != null && previousCustomer.getSpeciality_Name() != null) {
                        if (!(String.valueOf(customer.getSpeciality_Name().trim()).equalsIgnoreCase
                                (String.valueOf(previousCustomer.getSpeciality_Name().trim())))) {
                            customer.setCustomerNameHeader(true);
                            customer.setCustomerNameFirstChar(String.valueOf(customer.getSpeciality_Name().trim()));
                        } else
                            customer.setCustomerNameHeader(false);
                    }
                } else if (selectedRadioButton == 4) {
                    // Category mode compares the whole value, trimmed on the current row only, and
                    // stores it untrimmed as the label.
                    if (customer.getCategory_Name() != null && previousCustomer.getCategory_Name() != null) {
                        if (!(String.valueOf(customer.getCategory_Name().trim()).equalsIgnoreCase
                                (String.valueOf(previousCustomer.getCategory_Name())))) {
                            customer.setCustomerNameHeader(true);
                            customer.setCustomerNameFirstChar(String.valueOf(customer.getCategory_Name()));
                        } else
                            customer.setCustomerNameHeader(false);
                    }
                } else {
                    // Every other key, including 0 and 5, groups by local area in the same way as
                    // category.
                    if (customer.getLocal_Area() != null && previousCustomer.getLocal_Area() != null) {
                        if (!(String.valueOf(customer.getLocal_Area().trim()).equalsIgnoreCase
                                (String.valueOf(previousCustomer.getLocal_Area())))) {
                            customer.setCustomerNameHeader(true);
                            customer.setCustomerNameFirstChar(String.valueOf(customer.getLocal_Area()));
                        } else
                            customer.setCustomerNameHeader(false);
                    }
                }

            } else {
                // The first item starts a group, except under sort 2 or when its key is missing.
                if (selectedRadioButton == 1) {
                    // A blank or missing name leaves the first row unmarked in name mode.
                    if (customer.getCustomer_Name() != null && !customer.getCustomer_Name().trim().isEmpty()) {
                        customer.setCustomerNameHeader(true);
                        customer.setCustomerNameFirstChar(String.valueOf(customer.getCustomer_Name().trim().charAt(0)));
                    }
                } else if (selectedRadioButton == 2) {
                    customer.setCustomerNameHeader(false);
                } else if (selectedRadioButton == 3) {
                    // In speciality mode, a null speciality leaves the first row unmarked.
                    if (customer.getSpeciality_Name() != null) {
                        customer.setCustomerNameHeader(true);
                        customer.setCustomerNameFirstChar(String.valueOf(customer.getSpeciality_Name().trim()));
                    }
                } else if (selectedRadioButton == 4) {
                    // Category and local-area modes mark the first row even when its key is null;
                    // String.valueOf then stores the label "null".
                    customer.setCustomerNameHeader(true);
                    customer.setCustomerNameFirstChar(String.valueOf(customer.getCategory_Name()));
                } else {
                    customer.setCustomerNameHeader(true);
                    customer.setCustomerNameFirstChar(String.valueOf(customer.getLocal_Area()));
                }
            }
            customersListTemp.add(customer);
            i++;
        }
        /**
         * Customer sort based on OTHER hospital
         */
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(DoctorsORCustomersListActivity.this);
        // Headers are computed before this reorder, so rows moved to the end keep the flags set
        // against their old neighbours.
        String isOtherFieldEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
        if ("YES".equalsIgnoreCase(isOtherFieldEnabled)) {
            return sortedList(customersListTemp);
        } else {
            return customersListTemp;
        }
    }

    /**
     * Moves customers whose hospital name is "Others", in any letter case, after all the rest,
     * keeping the order within each part: A(Others), B(City), C(no hospital) becomes B, C, A. It
     * refills and returns the list it was given.
     */
    private List<Customer> sortedList(List<Customer> customerList) {

        List<Customer> regularCust = new ArrayList<>();
        List<Customer> othersList = new ArrayList<>();
        if (customerList != null && customerList.size() > 0) {
            for (Customer customer : customerList) {
                if (!TextUtils.isEmpty(customer.getHospital_Name())) {
                    if (customer.getHospital_Name().equalsIgnoreCase("Others")) {
                        othersList.add(customer);
                    } else {
                        regularCust.add(customer);
                    }
                }else {
                    regularCust.add(customer);
                }
            }
        }
        customerList.clear();
        customerList.addAll(regularCust);
        customerList.addAll(othersList);

        return customerList;
    }

    /**
     * Fetches the accompanist's customers from the web service by company, user and region code,
     * stores them and shows them. It reads accompanistObject, which onCreate or onRefresh sets
     * before every call here.
     */
    private void getCustomerFormWebService() {
        if(!isFromSwipeRefresh) {
            showProgressDialog("Loading..");
        }
        final CustomerRepository customerRepository = new CustomerRepository(DoctorsORCustomersListActivity.this);
        customerRepository.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {
            @Override
            public void GetCustomerDataSuccessCB(List<Customer> customerList) {

                // An empty or null response shows the empty view and keeps the earlier
                // doctorsList.
                if (customerList != null && customerList.size() > 0) {
                    Log.d("Customer Size", "" + customerList.size());


                    doctorsList.clear();
                    doctorsList = new ArrayList<Customer>(customerList);

                    doctorEmptyView.setVisibility(View.GONE);

                } else {

                    hideProgressDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    doctorEmptyView.setVisibility(View.VISIBLE);
                }
                // Stores and shows whatever doctorsList now holds; the search item appears once
                // there is data.
                if (doctorsList != null && doctorsList.size() > 0) {
                    if (searchItem != null) {
                        searchItem.setVisible(true);
                    }
                    if(isFromSwipeRefresh) {
                        // On refresh the region's stored rows are deleted first, so the insert
                        // replaces them rather than adding to them.
                        customerRepository.deleteCustomerWithRegion(intentRegionCode);
                    }

                    // initializeDoctorData and the sort methods read back the stored rows, so the
                    // insert must come before them.
                    customerRepository.CustomersDataBulkInsert(doctorsList, true);
                    if(!isFromSwipeRefresh) {
                        initializeDoctorData();
                    }else {
                        // A refresh keeps the user's chosen key; 0 falls through to work place
                        // here.
                        if(selectedRadioButton==1) {
                            sortByName();
                        }else if(selectedRadioButton==2){
                            sortByMDLNumber();
                        }else if(selectedRadioButton==3){
                            sortBySpeciality();
                        }else if(selectedRadioButton==4){
                            sortByCategory();
                        }else {
                            sortByWorkPlace();
                        }
                    }

                } else {

                    hideProgressDialog();
                    swipeRefreshLayout.setRefreshing(false);
                    doctorEmptyView.setVisibility(View.VISIBLE);
                }

                // The dialog and spinner are closed on every success path.
                hideProgressDialog();
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void GetCustomerDataFailureCB(String errorMsg) {

                swipeRefreshLayout.setRefreshing(false);

                hideProgressDialog();

            }
        });

        // Starts the request; results arrive through the listener set above.
        customerRepository.getCustomerDataWithPersonalInfoFromAPI(PreferenceUtils.getCompanyCode(this), accompanistObject.getUser_Code(), accompanistObject.getRegion_Code());
    }
    /**
     * Runs on each resume when the warm-up preference is on. High-accuracy location gets the
     * tracker's warm-up alert, other location modes get a toast, and disabled location gets a
     * toast asking to enable it.
     */
    private void showGpsWarmUpAlert(){
        if(PreferenceUtils.getGpsWarmUpFlag(this)){
            GPSTracker gps = new GPSTracker(this);
            if(gps.isLocationServiceEnabled()){
                if(!gps.isHigAccuracyEnabled()){
                    Toast.makeText(DoctorsORCustomersListActivity.this,"Please enable High Accuraccy Mode under Location settings",Toast.LENGTH_LONG).show();
                }else {
                    gps.showGPSWarmUpAlert();
                }
            }else {
                Toast.makeText(DoctorsORCustomersListActivity.this,"Please enable Location.",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showGpsWarmUpAlert();
    }

    /**
     * Builds the toolbar menu. Sort opens the sort dialog, search filters through
     * onQueryTextChange, and the cancel item shows for a home-search launch and while search is
     * expanded.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);

        mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);
        final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
        if (cancelItem != null) {
            if (isFromHomeSearch) {
                cancelItem.setVisible(true);
            } else {
                cancelItem.setVisible(false);
            }
        }

        searchItem = menu.findItem(R.id.search);

       MenuItem shortByItem=menu.findItem(R.id.shortBy);

        menu.findItem(R.id.refresh);

        shortByItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showAlertOptionsForFilters();
                // Returning false lets normal menu item handling continue after the dialog opens.
                return false;
            }
        });
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);

        searchView.clearFocus();

        // Lets the expanded search view take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        // Clearing the text fires onQueryTextChange with an empty query, which drops
        // tempFilteredValue and shows the full list again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempFilteredValue=null;
                EditText ed = (EditText) findViewById(R.id.search_src_text);
                ed.setText("");
                searchView.setQuery("", false);
                Log.d("parm>>>>>","working");
            }
        });


        // Search stays hidden while there is nothing to search; the web callback shows it once
        // data arrives.
        if (doctorsList != null && doctorsList.size() == 0) {
            searchItem.setVisible(false);
        } else {
            searchItem.setVisible(true);
        }
        if (searchItem != null) {
            MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // The view changes run 10 ms after the expand, on the main thread's queue.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if (cancelItem != null) {
                                cancelItem.setVisible(true);
                            }

                            isSearchExpanded = true;
                        }
                    }, 10);
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if (cancelItem != null) {
                                cancelItem.setVisible(false);
                            }
                            isSearchExpanded = false;

                            // For a home-search launch, closing the search also leaves the screen.
                            if (isFromHomeSearch) {
                                onBackPressed();
                            }
                        }
                    }, 10);

                    return true;  // Return true to collapse action view
                }
            });
        }


        if (isFromHomeSearch) {

            // A home-search launch opens straight into the expanded search view.
            searchView.onActionViewExpanded();

        }

        return true;
    }

    /**
     * Opens the sort dialog with the current key checked, or name when none is set. Each choice
     * stores its key, sets the header label, resets the arrow to ascending with sorted false,
     * reloads the list in that order and closes the dialog.
     */
    private void showAlertOptionsForFilters() {

        final Dialog dialogAR = new Dialog(this);
        dialogAR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAR.setContentView(R.layout.doctor_customer_filtered_alert_dialog);

        RadioButton nameRadioButton=(RadioButton)dialogAR.findViewById(R.id.nameradioButton);
        RadioButton mdlRadioButton=(RadioButton)dialogAR.findViewById(R.id.mdlnumberradioButton);
        RadioButton specialityRadioButton=(RadioButton)dialogAR.findViewById(R.id.specialityradioButton);
        RadioButton categoryRadioButton=(RadioButton)dialogAR.findViewById(R.id.categoryradioButton);
        RadioButton workplaceRadioButton=(RadioButton)dialogAR.findViewById(R.id.workplaceradioButton);

        switch (selectedRadioButton){
            case 1:
                nameRadioButton.setChecked(true);
                break;

            case 2:
                mdlRadioButton.setChecked(true);
                break;
            case 3:
                specialityRadioButton.setChecked(true);
                break;

            case 4:
                categoryRadioButton.setChecked(true);
                break;

            case 5:
                workplaceRadioButton.setChecked(true);
                break;

            default : nameRadioButton.setChecked(true);
                break;


        }
        dialogAR.show();
        new CustomerRepository(DoctorsORCustomersListActivity.this);
        nameRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedRadioButton = 1;
                indicatorImage.setImageResource(R.mipmap.sort_ascending);
                headerFilteredTextValue.setText("Name");
                sorted = false;
                sortByName();
                dialogAR.dismiss();
            }
        });

        mdlRadioButton.setOnClickListener(new View.OnClickListener() {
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

        specialityRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedRadioButton = 3;
                headerFilteredTextValue.setText("Speciality");
                indicatorImage.setImageResource(R.mipmap.sort_ascending);
                sorted=false;
                sortBySpeciality();
                dialogAR.dismiss();
            }
        });

        categoryRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedRadioButton = 4;
                headerFilteredTextValue.setText("Category");
                indicatorImage.setImageResource(R.mipmap.sort_ascending);
                sorted=false;
                sortByCategory();

                dialogAR.dismiss();
            }
        });

        workplaceRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectedRadioButton = 5;
                headerFilteredTextValue.setText("Work Place");
                indicatorImage.setImageResource(R.mipmap.sort_ascending);
                sorted=false;
                sortByWorkPlace();

                dialogAR.dismiss();
            }
        });


    }
    /**
     * Name order comes through the shared repository's doctor-list callback, which this call
     * replaces. Unlike the other sorts, an empty result still calls setAdapter, which rebinds the
     * current doctorsList.
     */
    void sortByName(){
        customerRepositoryObject.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> doctorList) {

                if (doctorList != null && doctorList.size() > 0) {
                    Log.d("Customer Size", "" + doctorList.size());
                    doctorsList = new ArrayList<Customer>(doctorList);

                    doctorEmptyView.setVisibility(View.GONE);
                } else {
                    doctorEmptyView.setVisibility(View.VISIBLE);
                }
                setAdapter();
            }

            @Override
            public void GetDoctorListFailureCB(String error) {
                Log.d("Customer Error:", error);
            }
        });
        customerRepositoryObject.getDoctorFullInfo(intentRegionCode, "CUSTOMER_NAME");
    }

    /**
     * Reads rows ordered by MDL number straight from the repository. With no rows only the empty
     * view is shown, and the adapter is not rebuilt.
     */
    void sortByMDLNumber(){
        doctorsList = new ArrayList<Customer>(customerRepositoryObject.getCustomerWithFiltered(intentRegionCode, "MDL_NUMBER"));

        if (doctorsList.size() > 0) {
            doctorEmptyView.setVisibility(View.GONE);
            setAdapter();
        } else {
            doctorEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as sortByMDLNumber, keyed on speciality name.
     */
    void sortBySpeciality(){
        doctorsList = new ArrayList<Customer>(customerRepositoryObject.getCustomerWithFiltered(intentRegionCode, "SPECIALITY_NAME"));

        if (doctorsList.size() > 0) {
            doctorEmptyView.setVisibility(View.GONE);
            setAdapter();
        } else {
            doctorEmptyView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same pattern, keyed on category name.
     */
    void sortByCategory(){
        doctorsList = new ArrayList<Customer>(customerRepositoryObject.getCustomerWithFiltered(intentRegionCode, "CATEGORY_NAME"));

        if (doctorsList.size() > 0) {
            doctorEmptyView.setVisibility(View.GONE);
            setAdapter();
        } else {
            doctorEmptyView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same pattern, but through the local-area query.
     */
    void sortByWorkPlace(){
        doctorsList = new ArrayList<Customer>(customerRepositoryObject.getCustomerWithFilteredForLocalArea(intentRegionCode, "LOCAL_AREA"));

        if (doctorsList.size() > 0) {
            doctorEmptyView.setVisibility(View.GONE);
            setAdapter();
        } else {
            doctorEmptyView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * First load for a region, in name order, through a new repository's callback. Only a
     * non-empty result sets name mode and the "Name" header; setAdapter runs either way.
     */
    private void initializeDoctorData() {
        final CustomerRepository customerRepository = new CustomerRepository(DoctorsORCustomersListActivity.this);
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> list) {

                if (list != null && list.size() > 0) {
                    Log.d("Customer Size", "" + list.size());
                    doctorsList = new ArrayList<Customer>(list);
                    doctorEmptyView.setVisibility(View.GONE);
                    selectedRadioButton = 1;
                    headerFilteredTextValue.setText("Name");
                } else {
                    doctorEmptyView.setVisibility(View.VISIBLE);
                }
                setAdapter();
            }

            @Override
            public void GetDoctorListFailureCB(String error) {
                Log.d("Customer Error:", error);
            }
        });

        PreferenceUtils.getCompanyCode(DoctorsORCustomersListActivity.this);
        PreferenceUtils.getUserCode(DoctorsORCustomersListActivity.this);

        customerRepository.getDoctorFullInfo(intentRegionCode, "CUSTOMER_NAME");
    }


    /**
     * Returning false leaves the editor action to default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {

    }
    /**
     * Last non-empty search query, or null when none is active; the reverse toggle uses it to
     * choose between filteredList and doctorsList.
     */
    String tempFilteredValue;
    /**
     * Rows matching the last query, with headers marked; null until the first search.
     */
    List<Customer>filteredList;
    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Filters doctorsList case-insensitively on name, MDL number, speciality, hospital, category,
     * local area, hospital account number and region name. For example, "card" matches speciality
     * "Cardiology". Null or empty fields simply do not match. The result is kept in filteredList
     * so the sort toggle can reverse it.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        // Setting tempFilteredValue here makes the toggle reverse the matches rather than the full
        // list.
        if (!TextUtils.isEmpty(query)) {

            tempFilteredValue=query;
            // Lowered once; containsQuery lowers each field, so matching ignores case on both
            // sides.
            String queryString = query.toLowerCase();

            filteredList = new ArrayList<>();
            for(Customer customer:doctorsList){
                // Category and local area fall back to "", so a missing value never matches a
                // non-empty query.
                String categoryName="";
                String localArea="";
                if(!TextUtils.isEmpty(customer.getCategory_Name())){
                    categoryName=customer.getCategory_Name();
                }
                if(!TextUtils.isEmpty(customer.getLocal_Area())){
                    localArea=customer.getLocal_Area();
                }

                if(containsQuery(customer.getCustomer_Name(), queryString) || containsQuery(customer.getMDL_Number(), queryString) ||
                        containsQuery(customer.getSpeciality_Name(), queryString)
                        || containsQuery(customer.getHospital_Name(), queryString)||categoryName.toLowerCase().contains(queryString )
                        || localArea.toLowerCase().contains(queryString )||
                        containsQuery(customer.getHospital_Account_Number(), queryString)|| containsQuery(customer.getRegion_Name(), queryString)){
                    filteredList.add(customer);
                }
            }
            // Headers are recomputed over the matches alone, so each group shows on its first
            // matching row.
            filteredList = new ArrayList<>(findNameHeaderFromList(filteredList));
            mAdapter = new DoctorsOrCustomerAdapter(filteredList, DoctorsORCustomersListActivity.this, false);

            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            // The no-result view shows only when nothing matches.
            if (filteredList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        } else {
            tempFilteredValue=null;
            // An empty query clears the filter and re-marks headers on the full list in its
            // current order.
            doctorsList = new ArrayList<>(findNameHeaderFromList(doctorsList));
            mAdapter = new DoctorsOrCustomerAdapter(doctorsList, DoctorsORCustomersListActivity.this, false);

            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            if (doctorsList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        }
        // Returning true marks the change as handled.
        return true;
    }

    /**
     * A null field never matches; otherwise it is a case-insensitive substring test against a
     * query that is already lower-cased.
     */
    private static boolean containsQuery(String value, String queryString) {
        return value != null && value.toLowerCase().contains(queryString);
    }

    /**
     * Returning false leaves submission to SearchView's default handling; filtering has already
     * run on each text change.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
    /**
     * Installs the toolbar as the action bar, with a white back arrow as the home button.
     */
    private void SetUpToolBar() {

        setSupportActionBar(toolbar);

        ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    /**
     * Home closes the screen when isFromAccompanistChildUserList is set; otherwise it opens the
     * dashboard and leaves this screen in place.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                if (isFromAccompanistChildUserList) {
                    finish();

                } else {
                    startActivity(new Intent(DoctorsORCustomersListActivity.this, DashboardActivity.class));
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * super.onBackPressed already finishes this screen; for a plain launch the dashboard is then
     * opened in its place.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromAccompanistChildUserList) {
            finish();
        } else {
            startActivity(new Intent(DoctorsORCustomersListActivity.this, DashboardActivity.class));
        }
    }
    /**
     * True for a region-code launch and false otherwise; it picks the refresh path and is passed
     * on as IS_FROM_MINE.
     */
    boolean isFromMine;
    /**
     * Refresh runs only with a network; otherwise the spinner is stopped at once. An accompanist
     * list refreshes its region; a region list refetches with the accompanist built on its first
     * refresh.
     */
    @Override
    public void onRefresh() {
        if(NetworkUtils.isNetworkAvailable(DoctorsORCustomersListActivity.this)) {
            if (accompanistObject != null) {
                if (!isFromMine) {
                    intentRegionCode=accompanistObject.getRegion_Code();
                    isFromSwipeRefresh=true;
                    getCustomerFormWebService();
                } else {
                    isFromSwipeRefresh=true;
                    getCustomerFormWebService();
                }
            }else {
                // The user's own list has no accompanist, so one is built from the logged-in user
                // code and the shown region code. getCustomerFormWebService reads both from it.
                accompanistObject=new Accompanist();
                accompanistObject.setUser_Code(PreferenceUtils.getUserCode(this));
                accompanistObject.setRegion_Code(intentRegionCode);
                isFromSwipeRefresh=true;
                getCustomerFormWebService();
            }
        }else {
            if(swipeRefreshLayout!=null){
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
