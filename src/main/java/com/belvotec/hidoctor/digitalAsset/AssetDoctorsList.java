/*
 * Shows the doctors for the user's company, user and region in a scrolling list with a fast
 * scroller, filters it from the action-bar search, and opens a doctor's 360 screen when a row is
 * tapped. onCreate loads the doctors through CustomerRepository, builds the adapter over that list
 * and sets up the toolbar. onResume attaches the row click handler and restores the scroll
 * position. Each search change builds a fresh adapter over a filtered copy, while doctorsList
 * stays the unfiltered source. The static selectedPosition carries the last opened row's full-list
 * index across instances, because this screen finishes itself when a row is opened.
 */
package com.belvotec.hidoctor.digitalAsset;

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
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsOrCustomerAdapter;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AssetDoctorsList extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener {

    DoctorsOrCustomerAdapter mAdapter;
    ActionBar ab;
    Toolbar toolbar;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    View doctorEmptyView;
    /**
     * The full, unfiltered doctor list. Every search filters from it, and an empty query rebuilds
     * the adapter over it.
     */
    private List<Customer> doctorsList = new ArrayList<>();
    /**
     * Static so that it outlives this activity instance. It is set to the tapped doctor's index in
     * the full list just before the screen finishes, and the next instance's onResume scrolls back
     * to it. Zero also means there is nothing to restore.
     */
    private static int selectedPosition = 0;
    private boolean isFromHomeSearch, isSearch;
    public SearchView Search;
    private boolean flagLoading, isSearchExpanded;
    private Menu mMenu = null;
    TextView noSearchResult;
    ClearableEditText mSearchBar = null;
    private AssetDoctorsList mActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_doctors_list);

        // On tablets the navigation and status bars are hidden so the screen is shown full screen.
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        toolbar = findViewById(R.id.toolbar);
        doctorEmptyView = findViewById(R.id.doctor_empty_list);
        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noSearchResult = (TextView) findViewById(R.id.empty_state);
        // Runs before the adapter is created further down, so the adapter wraps whatever list
        // doctorsList refers to once this call returns.
        initializeDoctorData();
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);

        // Shows or hides the fast scroller after each layout pass. The check runs only while the
        // list is at the top or empty, so it decides once per load whether the rows overflow the
        // screen.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                int firstVisibleItemPosition = findFirstVisibleItemPosition();
                switch (firstVisibleItemPosition) {
                    case 0:
                        // For example, 30 doctors with rows 0 to 9 on screen give 10 visible rows;
                        // since 30 > 10 the scroller is shown. With 8 doctors that all fit, it is
                        // hidden.
                        int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                        fastScroller.setVisibility(mAdapter.getItemCount() > visibleItemCount ? View.VISIBLE : View.GONE);
                        break;
                    // NO_POSITION is returned when no rows are laid out, such as for an empty
                    // list, so no scroller is needed.
                    case RecyclerView.NO_POSITION:
                        fastScroller.setVisibility(View.GONE);
                        break;
                    // When the list is scrolled away from the top, the visibility chosen at the
                    // top is kept.
                    default:
                        break;
                }
            }
        });

        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        mAdapter = new DoctorsOrCustomerAdapter(doctorsList, this, false);
        mRecyclerView.setAdapter(mAdapter);
        SetUpToolBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the name and code that DoctorDetails360Activity reads from its intent, then
        // finishes this screen. That screen's back handling starts a new list.
        mAdapter.setOnItemClickListener(new DoctorsOrCustomerAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent(getApplicationContext(), DoctorDetails360Activity.class);
                intent.putExtra("DOCTOR_NAME", mAdapter.getItemAt(position).getCustomer_Name());
                intent.putExtra("CUSTOMER_CODE", mAdapter.getItemAt(position).getCustomer_Code());
                // getItemAt gives the row in the adapter currently shown, which may hold filtered
                // results; indexOf maps it back to the full list. For example, if the first search
                // hit is the thirteenth doctor, 12 is stored.
                selectedPosition = doctorsList.indexOf(mAdapter.getItemAt(position));
                startActivity(intent);
                finish();
            }
        });

        // Position 0 is skipped because the list already starts at the top.
        if (selectedPosition != 0)
            mRecyclerView.scrollToPosition(selectedPosition);
    }

    /**
     * Inflates one of two menus depending on isFromHomeSearch and routes search text to this
     * activity's onQueryTextChange. As the search view expands or collapses, it toggles the cancel
     * item and hides the separate search box. In home-search mode the search view opens already
     * expanded.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (isFromHomeSearch)
            getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);
        else
            getMenuInflater().inflate(R.menu.menu_doctor_customer, menu);
        mMenu = menu;
        // The separate search box is looked up here because the expand and collapse handlers below
        // hide it.
        mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);
        final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
        if (cancelItem != null) {
            if (isFromHomeSearch) {
                cancelItem.setVisible(true);
            } else {
                cancelItem.setVisible(false);
            }
        }
        MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.clearFocus();
        // Lifts the search view's default width cap so it can span the whole toolbar when
        // expanded.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        if (searchItem != null) {
            MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // The UI changes are posted to run 10 ms later through a new Handler rather
                    // than immediately. The expand is still reported as handled by returning true.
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
                    // Reverses the expand changes: the cancel item is hidden and isSearchExpanded
                    // is cleared.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if (cancelItem != null) {
                                cancelItem.setVisible(false);
                            }
                            isSearchExpanded = false;
                            if (isFromHomeSearch)
                                mActivity.onBackPressed();
                        }
                    }, 10);
                    return true;
                }
            });
        }
        if (isFromHomeSearch)
            searchView.onActionViewExpanded();
        return true;
    }

    /**
     * Requests doctors by the company, user and region codes from preferences. A non-empty result
     * replaces doctorsList and hides the empty view; a null or empty result shows the empty view.
     * A failure is only logged, leaving doctorsList as the empty list created here.
     */
    private void initializeDoctorData() {
        doctorsList = new ArrayList<>();
        doctorsList = new ArrayList<>();
        CustomerRepository repository = new CustomerRepository(this);
        repository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListSuccessCB(List<Customer> customers) {
                if (customers != null && customers.size() > 0) {
                    Log.d("Customer Size", "" + customers.size());
                    doctorsList = new ArrayList<>();
                    // From here on, doctorsList is the repository's own list object, and it is
                    // what search filters and indexOf read.
                    doctorsList = customers;
                    doctorEmptyView.setVisibility(View.GONE);
                } else {
                    doctorEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDoctorListFailureCB(String error) {
                Log.d("Customer Error:", error);
            }
        });
        repository.getDoctors(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));

    }

    /**
     * Matches the query as a case-insensitive substring of the name, MDL number, speciality or
     * region; one matching field is enough. For example, "card" matches a doctor whose speciality
     * is "Cardiology". Each call sets a new adapter on the view, and the no-result label follows
     * the size of the list now shown. An empty query goes back to the full list.
     */
    @Override
    public boolean onQueryTextChange(String newText) {

        if (!TextUtils.isEmpty(newText)) {
            String newTextLower = newText.toLowerCase();
            List<Customer> newDoctorList = new ArrayList<>();
            for (Customer doctor : doctorsList) {
                if (doctor.getCustomer_Name().toLowerCase().contains(newTextLower)
                        || doctor.getMDL_Number().toLowerCase().contains(newTextLower)
                        || doctor.getSpeciality_Name().toLowerCase().contains(newTextLower)
                        || doctor.getRegion_Name().toLowerCase().contains(newTextLower))
                    newDoctorList.add(doctor);
            }
            // The filtered adapter replaces mAdapter, so the fast-scroller check and getItemAt
            // refer to the filtered rows from now on.
            mAdapter = new DoctorsOrCustomerAdapter(newDoctorList, this, false);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (newDoctorList.size() == 0)
                noSearchResult.setVisibility(View.VISIBLE);
            else
                noSearchResult.setVisibility(View.GONE);
        } else {
            mAdapter = new DoctorsOrCustomerAdapter(doctorsList, this, false);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            if (doctorsList.size() == 0)
                noSearchResult.setVisibility(View.VISIBLE);
            else
                noSearchResult.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Returning false leaves editor actions to the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    /**
     * Filtering already runs on every change, so submit is not consumed; returning false lets the
     * search view apply its own default action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Installs the toolbar as the action bar with a white back arrow as the up indicator. It needs
     * toolbar to be looked up first, which onCreate does before calling it.
     */
    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up starts the dashboard rather than finishing this screen.
        if (id == android.R.id.home) {
            Intent backIntent = new Intent(this, DashboardActivity.class);
            startActivity(backIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
