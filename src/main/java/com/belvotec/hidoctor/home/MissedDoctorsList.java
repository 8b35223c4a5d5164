/*
 * Shows doctors reported as missed in a searchable list with a fast scroller. On creation the
 * activity picks a region code from the intent or preferences, then asks CustomerRepository for
 * the data. Results arrive through callbacks that store the list in doctorsMissedList and, on the
 * team path, rebuild the adapter. The search view in the options menu filters that stored list on
 * each keystroke. When the load fails or no network is present, a no-network view appears, and
 * tapping it starts the load again.
 */
package com.belvotec.hidoctor.home;

import android.app.ProgressDialog;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the SearchView query listener in onCreateOptionsMenu; the TextWatcher and
 * editor-action methods are present but do nothing.
 */
public class MissedDoctorsList extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener {

    /**
     * The unfiltered list that search filters against; repository callbacks replace this reference
     * rather than filling it.
     */
    private List<Customer> doctorsMissedList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    /**
     * Replaced with a new MissedDoctorsAdapter on every search change and on every team-data
     * refresh, so the RecyclerView always holds the latest instance.
     */
    private RecyclerView.Adapter mAdapter;

    ProgressDialog mProgressDialog;
    View mNoNetworkLayout;

    Menu mMenu = null;
    public SearchView Search;

    ClearableEditText mSearchBar = null;

    Toolbar toolbar;
    private MissedDoctorsList mActivity = null;
    boolean isFromHomeSearch;
    boolean isSearchExpanded;
    /**
     * Chooses which repository call and which callback pair initializeMissedDoctorsData uses.
     */
    boolean isFromDashBoardTeam = false;
    /**
     * Region passed to the team-path request; falls back to the saved preference when the intent
     * lacks "ACC_REGION_CODE".
     */
    String mRegionCode = null;
    TextView noSearchResult;
    View missedDoctorEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_missed_doctors);

        //This is used to full screen
        if(CommonUtil.isTablet(this)){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        missedDoctorEmptyView = findViewById(R.id.missed_doctor_empty_list);
        mNoNetworkLayout = findViewById(R.id.no_network_view);

        // Any non-null intent sets the team flag, whether or not it carries a region extra.
        if(getIntent() != null){
            mRegionCode = getIntent().getStringExtra("ACC_REGION_CODE");
            isFromDashBoardTeam = true;
        }
        if(mRegionCode == null) {
            mRegionCode = PreferenceUtils.getRegionCode(this);
        }

        SetUpToolBar();

        // The data load starts here, before the RecyclerView and adapter below are set up.
        initializeMissedDoctorsData();

        addListeners();

        //Fastscroll for recyclerview
        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastScroller);

        mRecyclerView = (RecyclerView) findViewById(R.id.Missed_Doctors_RecyclerView);

        noSearchResult = (TextView) findViewById(R.id.empty_state);

        //This is used to draw divider between two rows.
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));

        mRecyclerView.setHasFixedSize(true);
        // Overrides layout so the fast scroller is shown only when the list is at its top and not
        // every item fits on screen.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int firstVisible = findFirstVisibleItemPosition();
                // Position -1 means no child is laid out, so the scroller is hidden; any other
                // nonzero position keeps its current visibility.
                if (firstVisible != 0) {
                    // Hide the scroller only when nothing is shown; otherwise keep its current state
                    if (firstVisible == -1) {
                        fastScroller.setVisibility(View.GONE);
                    }
                    return;
                }
                // Visible count is last minus first plus one; e.g. 20 items with rows 0 to 7 shown
                // gives 8 < 20, so VISIBLE, while 5 items all shown gives 5 < 5, false, so GONE.
                fastScroller.
                        setVisibility(
                                findLastVisibleItemPosition() - firstVisible + 1 < mAdapter.getItemCount() ?
                                        View.VISIBLE : View.GONE);
            }
        });

        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // Built with the list reference held at this moment.
        mAdapter = new MissedDoctorsAdapter(doctorsMissedList,this);

        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Builds a fresh repository and callback on each call, so a retry from the no-network view
     * repeats the whole request.
     */
    private void initializeMissedDoctorsData(){
        CustomerRepository repoObject = new CustomerRepository(MissedDoctorsList.this);

        String companyCode = PreferenceUtils.getCompanyCode(this);
        String userCode = PreferenceUtils.getUserCode(MissedDoctorsList.this);
        String regionCode = PreferenceUtils.getRegionCode(this);
        // Hidden first so a retry clears the earlier error before the new result decides it.
        mNoNetworkLayout.setVisibility(View.GONE);

        if(isFromDashBoardTeam){
            repoObject.setGetCustomerDataCBListner(new CustomerRepository.GetCustomerDataCBListner() {

                @Override
                public void GetCustomerDataSuccessCB(List<Customer> missedCustomerList) {
                    dismissProgressDialog();
                    // A null or empty result shows the empty-state view and leaves the previous
                    // list and adapter untouched.
                    if (missedCustomerList != null && missedCustomerList.size() > 0) {

                        // Stored so later search filtering works on this result.
                        doctorsMissedList = missedCustomerList;
                        missedDoctorEmptyView.setVisibility(View.GONE);
                        refreshAdapter(missedCustomerList);
                    } else {
                        missedDoctorEmptyView.setVisibility(View.VISIBLE);
                    }
                }


                @Override
                public void GetCustomerDataFailureCB(String errorMessage) {
                    // Any failure, not only loss of connectivity, shows the no-network view that
                    // invites a retry tap.
                    dismissProgressDialog();
                    mNoNetworkLayout.setVisibility(View.VISIBLE);
                    Log.d("Customer Error:",errorMessage+"");

                }
            });

            // The request and progress dialog are only started when a network is available;
            // otherwise the retry view shows at once.
            if (NetworkUtils.isNetworkAvailable(MissedDoctorsList.this)) {
                mNoNetworkLayout.setVisibility(View.GONE);
                showProgressDialog();
                repoObject.GetMissedDoctorDetails(companyCode, userCode, mRegionCode);
            } else {
                dismissProgressDialog();
                mNoNetworkLayout.setVisibility(View.VISIBLE);
            }

        }else {

            // Non-team path: uses the preference region code, not mRegionCode, and shows no
            // progress dialog.
            repoObject.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
                @Override
                public void GetDoctorListSuccessCB(List<Customer> customerList) {

                    // On success only the stored list and empty view change; no adapter call is
                    // made here.
                    if (customerList != null && customerList.size() > 0) {
                        Log.d("Customer Size", customerList.size() + "");
                        doctorsMissedList = customerList;
                        missedDoctorEmptyView.setVisibility(View.GONE);
                    } else {
                        missedDoctorEmptyView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void GetDoctorListFailureCB(String errorMessage) {
                    Log.d("Customer Error:", errorMessage);
                    missedDoctorEmptyView.setVisibility(View.VISIBLE);
                }
            });
            repoObject.getMissedDoctors(regionCode);
        }
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filters case-insensitively by substring over name, MDL number, speciality and region; e.g.
     * "card" keeps a doctor whose speciality is "Cardiology".
     */
    @Override
    public boolean onQueryTextChange(String s) {
        // An empty query takes the else branch, which shows the full stored list again.
        if (!TextUtils.isEmpty(s)) {
            s = s.toLowerCase();
            List<Customer> mMissedDoctorsSearchList = new ArrayList<>();
            // Each getter result has toLowerCase called on it, so every one must be non-null for
            // each doctor.
            for (Customer doctors : doctorsMissedList) {
                if (doctors.getCustomer_Name().toLowerCase().contains(s) ||
                        doctors.getMDL_Number().toLowerCase().contains(s) ||
                        doctors.getSpeciality_Name().toLowerCase().contains(s) ||
                        doctors.getRegion_Name().toLowerCase().contains(s)) {
                    mMissedDoctorsSearchList.add(doctors);
                }
            }

            // A new adapter is set on every keystroke instead of updating the existing one.
            mAdapter = new MissedDoctorsAdapter(mMissedDoctorsSearchList,this);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            // The no-result text follows the filtered size: zero matches shows it, one or more
            // hides it.
            if (mMissedDoctorsSearchList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }

        } else {
            mAdapter = new MissedDoctorsAdapter(doctorsMissedList,this);
            mRecyclerView.setAdapter(mAdapter);

            mAdapter.notifyDataSetChanged();

            if (doctorsMissedList.size() == 0) {
                noSearchResult.setVisibility(View.VISIBLE);
            } else {
                noSearchResult.setVisibility(View.GONE);
            }
        }
        // True tells the SearchView the change was handled here.
        return true;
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
     * Returning false leaves editor actions to the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * The menu resource depends on isFromHomeSearch; both must contain R.id.search with a
     * SearchView action view, since sv is used without a null check.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (isFromHomeSearch) {
            getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_doctor_customer, menu);
        }
        mMenu = menu;

        // The separate search box is looked up here and kept hidden, so only the toolbar
        // SearchView is used.
        mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);
        mSearchBar.setVisibility(View.GONE);

        MenuItem mCancelMenuItem = menu.findItem(R.id.action_cancel);

        if (mCancelMenuItem != null) {
            if (isFromHomeSearch) {
                mCancelMenuItem.setVisible(true);
            } else {
                mCancelMenuItem.setVisible(false);
            }
        }

        // Captured as final so the delayed runnables below can toggle it.
        final MenuItem cancelItem =menu.findItem(R.id.action_cancel);
        final MenuItem searchMenuItem = menu.findItem(R.id.search);
        SearchView sv = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        sv.clearFocus();
        sv.setOnQueryTextListener(this);


        if (searchMenuItem != null) {

            // Returning true from both callbacks lets the item expand and collapse.
            MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {

                    // The view changes run about 10 ms later through the main looper, not inside
                    // the expand callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if(cancelItem!=null){
                                cancelItem.setVisible(true);
                            }
                            isSearchExpanded = true;

                        }
                    }, 10);


                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {

                    // Collapse hides the cancel item and clears the expanded flag after the same
                    // short delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if(cancelItem!=null){
                                cancelItem.setVisible(false);
                            }
                            isSearchExpanded = false;
                            // On the home-search path, closing the search also goes back via
                            // mActivity.
                            if(isFromHomeSearch){
                                mActivity.onBackPressed();
                            }
                        }
                    }, 10);

                    return true;
                }
            });

        }
        // Opens the search field immediately when the screen came from home search.
        if (isFromHomeSearch) {
            sv.onActionViewExpanded(); // Expand the search menu item
        }

        return true;
    }

    /**
     * Method used to setup toolbar and it icons
     */
    private void SetUpToolBar() {
        // Must run before getSupportActionBar, which returns the bar set here.
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    /**
     * The toolbar up arrow closes this screen; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the three-argument adapter constructor, passing true; only the team-data callback calls
     * this.
     */
    public void refreshAdapter(List<Customer> shownCustomers){
        mAdapter = new MissedDoctorsAdapter(shownCustomers,true, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Creates a new non-cancelable dialog on each call, replacing the field's earlier reference.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    /**
     * Dismisses only the dialog currently referenced; the null check covers paths where none was
     * ever shown.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Tapping the no-network view reruns the full load with the same flags and region.
     */
    private void addListeners(){
        mNoNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeMissedDoctorsData();
            }
        });

    }
}
