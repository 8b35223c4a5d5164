/*
 * Shows the user's stockists in a searchable, fast-scrollable list and opens
 * StockiestVisitsActivity for the tapped one. onCreate loads the list through CustomerRepository,
 * flags any stockist whose name matches an entry in the "stockiestList" intent extra, and hands
 * the list to StockiestListAdapter. The options menu's SearchView filters that list by building a
 * new adapter on every query change. onResume runs the GPS privilege checks and alerts, then
 * registers the tap handler. That handler either starts the visit screen directly or, when
 * geo-location is mandatory, first fetches the device location through GeoLocationUtils and passes
 * latitude and longitude along.
 */
package com.belvotec.hidoctor.dcr.stockiestVisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.Adapters.StockiestListAdapter;
import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class StockiestListActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener {

    /**
     * Privilege value read once in onCreate. The tap handler compares it to "YES" to decide
     * whether a location fetch must come before opening the visit screen.
     */
    String appGeoLocationEnabled;
    String hourlyReportEnabled;
    View emptyStockiestList;
    TextView emptyTextView;
    TextView  toolbarTitle;
    TextView noSearchResult;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * The full, unfiltered stockist list. GetStockiestList replaces it with the repository's
     * result, and searches filter from it and restore it.
     */
    private List<Customer> stockiest = new ArrayList<>();
    private Menu mMenu = null;

    ClearableEditText mSearchBar = null;
    Toolbar toolbar;
    ActionBar ab;

    private boolean isSearch;
    /**
     * Set to true or false from the delayed expand and collapse callbacks of the search menu item.
     */
    private boolean isSearchExpanded;
    private boolean isFromHomeSearch;
    private boolean flagLoading;
    private StockiestListActivity mActivity = null;

    StockiestListActivity stockiestListActivity;
    StockiestListAdapter mAdapter;
    PrivilegeUtil privilegeUtil;

    /**
     * Stockists passed in through the "stockiestList" extra, used only to flag matching customers.
     */
    ArrayList<DCRStockiest> selectedStockiest;
    public  SearchView Search ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stockiest_list);

        if (CommonUtil.isTablet(StockiestListActivity.this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        toolbar = findViewById(R.id.toolbar);

        noSearchResult = findViewById(R.id.empty_stockiest_state);

        //set the Toolbar Title
        toolbarTitle = findViewById(R.id.toolbar_title);
        //To check the HourlyReport enabled
        privilegeUtil = new PrivilegeUtil(StockiestListActivity.this);
        // Both privilege lookups happen before SetUpToolBar, which reads privilegeUtil and writes
        // into toolbarTitle and noSearchResult. Those fields must therefore be assigned first.
        hourlyReportEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name());
        appGeoLocationEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        emptyStockiestList = findViewById(R.id.stockiest_empty_list);
        SetUpToolBar();

        // Loads stockists before the adapter is created at the end of onCreate. The adapter is
        // built from whatever list the stockiest field refers to at that moment.
        GetStockiestList();
        final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        // Anonymous layout manager that decides, after each layout pass, whether the fast scroller
        // is worth showing.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // Only layouts that start at the top are measured. Any other first position
                // returns early, and -1, meaning nothing is laid out, also hides the scroller.
                if (firstVisibleItemPosition != 0) {
                    // this avoids trying to handle un-needed calls
                    if (firstVisibleItemPosition == -1)
                        //not initialized, or no items shown, so hide fast-scroller
                        fastScroller.setVisibility(View.GONE);
                    return;
                }
                final int lastVisibleItemPosition = findLastVisibleItemPosition();
                // If positions 0 to 7 are visible, itemsShown is 8. With 20 stockists the scroller
                // is shown; with 5, all of them fit on screen and it is hidden.
                int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                //if there aren't enough items to scroll, hide the fast-scroller
                fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
            }
        });
        fastScroller.setRecyclerView(mRecyclerView);

        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // The RecyclerView has no adapter until this line. Layout, and with it the mAdapter read
        // in onLayoutChildren, only happens after setAdapter.
        mAdapter = new StockiestListAdapter(stockiest, this);
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        // The home-search variant uses a different menu resource and starts with the search view
        // already expanded, as done at the end of this method.
        if (isFromHomeSearch) {
            getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_activity, menu);
        }

        mMenu = menu;
        mSearchBar = findViewById(R.id.searchBox);
        // The older ClearableEditText search box stays hidden; filtering is done by the SearchView
        // in the menu.
        mSearchBar.setVisibility(View.GONE);

        final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
        if (cancelItem != null) {
            if (isFromHomeSearch) {
                cancelItem.setVisible(true);
            } else {
                cancelItem.setVisible(false);
            }
        }

        final MenuItem item = menu.findItem(R.id.search);
        androidx.appcompat.widget.SearchView searchView = (androidx.appcompat.widget.SearchView) MenuItemCompat.getActionView(item);
        searchView.clearFocus();
        // Integer.MAX_VALUE lets the expanded SearchView take the whole toolbar width instead of
        // its default maximum.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Query changes go to the listener field below, not to the activity's own
        // onQueryTextChange, which always returns false.
        searchView.setOnQueryTextListener(listener);

        if (item != null) {
            MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {

                    // The UI changes are posted with a 10 ms delay rather than made inside the
                    // callback. Returning true lets the item expand.
                    new Handler().postDelayed(new Runnable() {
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

                    // On collapse, the cancel item is hidden again. In the home-search variant,
                    // collapsing the search also leaves the screen through onBackPressed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if (cancelItem != null) {
                                cancelItem.setVisible(false);
                            }
                            isSearchExpanded = false;

                            if (isFromHomeSearch) {
                                mActivity.onBackPressed();
                            }
                        }
                    }, 10);

                    return true;
                }
            });
        }

        if (isFromHomeSearch) {
            searchView.onActionViewExpanded();
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both GPS checks run on every resume, so alerts can appear again after the user returns
        // from system settings.
        CheckifGPSEnabled();
        //To display the GPS warm up alert message
        showGpsWarmUpAlert();
        // Registered on the adapter that exists at resume time. The search listener replaces
        // mAdapter with new instances, and those get no listener from this code.
        mAdapter.setOnItemClickListener(new StockiestListAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // "YES" is matched ignoring case. Any other value opens the visit screen at once
                // with name, code and region code as extras.
                if (appGeoLocationEnabled.equalsIgnoreCase("YES")) {
                    getLocationFromUtils(mAdapter.getItemAt(position));
                } else {
                    Intent intent = new Intent(StockiestListActivity.this, StockiestVisitsActivity.class);
                    intent.putExtra("STOCKIEST_NAME", mAdapter.getItemAt(position).getCustomer_Name());
                    intent.putExtra("STOCKIEST_CODE", mAdapter.getItemAt(position).getCustomer_Code());
                    intent.putExtra("STOCKIEST_REGION_CODE", mAdapter.getItemAt(position).getRegion_Code());
                    startActivity(intent);

                }
            }
        });


    }


    /**
     * Filters the full stockiest list on every keystroke, ignoring case, across name, code and
     * entity type. Typing "apo" keeps "Apollo Pharma" and any stockist whose code or type contains
     * "apo".
     */
    androidx.appcompat.widget.SearchView.OnQueryTextListener listener = new androidx.appcompat.widget.SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String searchString) {
            if (!TextUtils.isEmpty(searchString)) {
                String searchText = searchString.toLowerCase();

                List<Customer> temp = new ArrayList<Customer>();
                for (Customer d : stockiest) {

                    if (d.getCustomer_Name().toLowerCase().contains(searchText) ||
                            d.getCustomer_Code().toLowerCase().contains(searchText) ||
                            d.getCustomer_Entity_Type().toLowerCase().contains(searchText)) {
                        temp.add(d);
                    }
                }
                // A new adapter is created and attached for each query rather than updating the
                // existing one. noSearchResult is shown when the filtered list is empty.
                mAdapter = new StockiestListAdapter(temp, StockiestListActivity.this);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                if (temp.size() == 0) {
                    noSearchResult.setVisibility(View.VISIBLE);
                } else {
                    noSearchResult.setVisibility(View.GONE);
                }
            } else {
                // An empty query restores the full list. The no-result text is then shown only if
                // there are no stockists at all.
                mAdapter = new StockiestListAdapter(stockiest, StockiestListActivity.this);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                if (stockiest.size() == 0) {
                    noSearchResult.setVisibility(View.VISIBLE);
                } else {
                    noSearchResult.setVisibility(View.GONE);
                }
            }
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
    };

    /**
     * A missing privilege value is treated as "NO". The mandatory-GPS alert appears only when
     * location is mandatory and the tracker reports it cannot get a location.
     */
    public void CheckifGPSEnabled() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(StockiestListActivity.this);
        GPSTracker gpsTracker = new GPSTracker(StockiestListActivity.this);
        String appLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (appLocationMandatory == null) {
            appLocationMandatory = "NO";
        }
        if (appLocationMandatory.equalsIgnoreCase("YES") && gpsTracker.canGetLocation() == false) {
            gpsTracker.showMandateGPSAlert();
        }
    }

    /**
     * Runs only when location is mandatory and the stored warm-up flag is set. The configured
     * accuracy mode, HIGH_ACCURACY_MODE or GPS_ONLY_MODE, is compared with the device's mode. A
     * match shows the warm-up alert, a mismatch asks the user to change the mode, and nothing is
     * shown when location services are off or the mode has any other value.
     */
    private void showGpsWarmUpAlert() {
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            GPSTracker gpsTracker = new GPSTracker(StockiestListActivity.this);
            if (PreferenceUtils.getGpsWarmUpFlag(StockiestListActivity.this)) {
                String appLocationMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
                if (appLocationMandatory.equalsIgnoreCase("YES")) {
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("HIGH_ACCURACY_MODE")) {
                        if (gpsTracker.isLocationServiceEnabled()) {
                            if (gpsTracker.isHigAccuracyEnabled()) {
                                gpsTracker.showGPSWarmUpAlert();
                            } else {
                                gpsTracker.showGPSAlert("HiDoctor needs to access high accuracy for get location. Kindly enable the high accuracy mode under Location Info settings.");
                            }
                        }
                    } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("GPS_ONLY_MODE")) {
                        if (gpsTracker.isLocationServiceEnabled()) {
                            if (gpsTracker.isGPS_Only_Mode()) {
                                gpsTracker.showGPSWarmUpAlert();
                            } else {
                                gpsTracker.showGPSAlert("HiDoctor needs to access GPS ONLY mode for get location. Kindly enable the GPS ONLY mode under Location Info settings.");
                            }
                        }
                    }
                }
            }
        }
    }

    /*
     * Getting the locationDetails from Utils
     * */
    private void getLocationFromUtils(Customer customerObj) {
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(StockiestListActivity.this);
        // The visit screen opens only from the success callback with a non-null location. On
        // failure, only "Permission Error" produces a message; any other error leaves the user on
        // this list.
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                if (geoLocationModel != null) {
                    Intent intent = new Intent(StockiestListActivity.this, StockiestVisitsActivity.class);
                    intent.putExtra("STOCKIEST_NAME", customerObj.getCustomer_Name());
                    intent.putExtra("STOCKIEST_CODE", customerObj.getCustomer_Code());
                    intent.putExtra("STOCKIEST_REGION_CODE", customerObj.getRegion_Code());
                    if (geoLocationModel != null) {
                        intent.putExtra("LATITUDE", geoLocationModel.getLatitude());
                        intent.putExtra("LONGITUDE", geoLocationModel.getLongitude());
                    } else {
                        intent.putExtra("LATITUDE", "0.0");
                        intent.putExtra("LONGITUDE", "0.0");
                    }

                    startActivity(intent);

                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String error) {
                if (error.equalsIgnoreCase("Permission Error")) {
                    Toast.makeText(StockiestListActivity.this, "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
                    return;
                }
            }
        });

        // A fresh Customer carries just the fields GeoLocationUtils needs. Empty name, code or
        // region values are skipped, so those fields keep the Customer defaults.
        Customer customer = new Customer();
        if (!TextUtils.isEmpty(customerObj.getRegion_Code())) {
            customer.setRegion_Code(customerObj.getRegion_Code());
        }
        if (!TextUtils.isEmpty(customerObj.getCustomer_Code())) {
            customer.setCustomer_Code(customerObj.getCustomer_Code());
        }
        if (!TextUtils.isEmpty(customerObj.getCustomer_Name())) {
            customer.setCustomer_Name(customerObj.getCustomer_Name());
        }

        //To set the Entity Type
        customer.setCustomer_Entity_Type(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()));

        customer.setScreen_Type("DCR_STOCKIST_VISIT");
        // Converts the stored DCR date, read in dd-MMM-yyyy form, into the database date format.
        customer.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"));

        geoLocationUtils.getDeviceLatLongDetails(StockiestListActivity.this, true, true, true, true, customer, true);

    }

    /**
     * The field is reset to an empty list first. If the repository returns nothing or fails, the
     * screen then works from an empty list; the empty-state view is shown for an empty result,
     * while a failure is only logged.
     */
    private void GetStockiestList() {
        stockiest = new ArrayList<Customer>();
        CustomerRepository customerRepository = new CustomerRepository(StockiestListActivity.this);
        customerRepository.setGetStockiestListCB(new CustomerRepository.GetStockiestListCB() {
            @Override
            public void GetStockiestListSuccessCB(List<Customer> customers) {
                if (customers != null && customers.size() > 0) {
                    Log.d("Stockiest List Size", customers.size() + "");

                    stockiest = new ArrayList<Customer>();
                    // The field now refers to the repository's own list. The flags set on it next
                    // are therefore the ones the adapter and the search filter see.
                    stockiest = customers;
                    disableSelectedStockiest(stockiest);
                    emptyStockiestList.setVisibility(View.GONE);
                } else {
                    emptyStockiestList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetStockiestListFailureCB(String errorMsg) {
                Log.d("Customer Error:", errorMsg);
            }
        });
        customerRepository.getStockiest(PreferenceUtils.getCompanyCode(StockiestListActivity.this), PreferenceUtils.getUserCode(StockiestListActivity.this), PreferenceUtils.getRegionCode(StockiestListActivity.this));

    }

    /**
     * Flags every customer whose name equals, ignoring case, the name of a stockist passed in the
     * "stockiestList" extra. Duplicate names are all flagged, and entries with a null name are
     * skipped.
     */
    private void disableSelectedStockiest(List<Customer> customerList) {
        selectedStockiest = (ArrayList<DCRStockiest>) getIntent().getSerializableExtra("stockiestList");
        if (selectedStockiest != null && selectedStockiest.size() > 0) {
            for (DCRStockiest dcrStockiest : selectedStockiest) {
                for (Customer customer : customerList) {
                    if (dcrStockiest.getStockiest_Name() != null && dcrStockiest.getStockiest_Name().equalsIgnoreCase(customer.getCustomer_Name())) {
                        customer.setFlag(true);
                    }
                }
            }
        }

    }

    /*
     * Setting up toolbar
     * */
    private void SetUpToolBar() {
        // Registering the toolbar first is what makes getSupportActionBar return the bar
        // configured below.
        setSupportActionBar(toolbar);

        ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        // Title and empty-search text both use the configurable stockist caption, giving for
        // example "<caption> List".
        toolbarTitle.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name())+" List");
        noSearchResult.setText("No "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name())+" founded");


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The Up button goes to FieldRCPA instead of simply finishing this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                gotoFieldRCPAActivity(getApplicationContext());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the caller passes the application context, which is
     * not an activity. CLEAR_TOP reuses an existing FieldRCPA in the task, and NO_ANIMATION
     * suppresses the transition.
     */
    public static void gotoFieldRCPAActivity(Context context) {
        Intent intent = new Intent(context, FieldRCPA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * The activity's own SearchView callbacks are not attached to the menu's SearchView, which
     * uses the listener field instead.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
