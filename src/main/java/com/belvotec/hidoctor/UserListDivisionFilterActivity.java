/*
 * Lists accompanist users, filtered by a division spinner and a search box, and hands the tapped
 * user back to the caller. getIntentData may first add the current user as a "Mine" entry.
 * bindSpinnerAdapter then fills the spinner from the comma-separated division preference and
 * starts loading child users from the repository. The division filter builds
 * filteredAccompanistList from the master list, and the search listener narrows that subset by
 * name, user type, region or user name. A tap returns the chosen user under a result key that
 * depends on which launch flag was set.
 */
package com.belvotec.hidoctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.isapanah.awesomespinner.AwesomeSpinner;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.home.RejectionListActivity;
import com.belvotec.hidoctor.home.RejectionListAdapter;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserListDivisionFilterActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener, RejectionListAdapter.MyClickListener {
    ActionBar ab;
    Toolbar toolbar;
    TextView noSearchResult;
    public SearchView search;
    boolean isSearchExpanded;
    RejectionListAdapter mAdapter;
    public View userEmptyList;
    /**
     * Every user loaded for this screen: the optional own entry followed by repository results. It
     * is only appended to, never reassigned.
     */
    private List<Accompanist> masterAccompanistList = new ArrayList<>();
    /**
     * Division-filtered subset currently in effect. The search listener reads from it, so a search
     * only narrows what the spinner has already chosen.
     */
    private List<Accompanist> filteredAccompanistList = new ArrayList<>();
    final Context context = this;
    private RecyclerView mRecyclerView;
    private Menu mMenu = null;
    ClearableEditText mSearchBar = null;
    private RejectionListActivity mActivity = null;
    private boolean isFromHomeSearch;
    AwesomeSpinner divisionSpinner;
    /**
     * Result code returned to the travel-tracking caller in place of RESULT_OK.
     */
    private static final int REQUEST_TRACKING_ACCOMPANIST = 205;
    String selectedValue;
    ArrayAdapter<String> divisionAdapter;
    boolean regionDivisionFilter, isFromTravelTracking;
    ArrayList<String> divisionList=new ArrayList<>();
    /**
     * The "Mine" entry, compared by identity so the "All" filter keeps it whatever its division
     * name.
     */
    private Accompanist ownAccompanist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list_division_filter);
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(6);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
        mRecyclerView = findViewById(R.id.recyclerview);
        noSearchResult = findViewById(R.id.empty_state);
        userEmptyList = findViewById(R.id.user_empty_list);
        divisionSpinner = findViewById(R.id.divisionspinner);
        // The order matters. getIntentData sets regionDivisionFilter and ownAccompanist before
        // bindSpinnerAdapter reads them, and the layout manager is in place before the data
        // request starts.
        SetUpToolBar();
        getIntentData();
        mRecyclerViewDatas();
        bindSpinnerAdapter();


    }

    /**
     * Installs a new adapter for the given list instead of updating the old one. mAdapter then
     * always refers to what is on screen, which onItemClick relies on.
     */
    private void onBindAdapter(List<Accompanist> accompanistList) {

        mAdapter = new RejectionListAdapter(accompanistList, this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);


    }

    private void mRecyclerViewDatas() {
        final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);

        // After each layout, shows the fast scroller only when the list is at its top and has more
        // items than fit. For example, 30 items with positions 0 to 11 visible gives 12 shown, so
        // the scroller appears. When nothing is visible it hides, and when scrolled past the top
        // its visibility is left unchanged.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);

                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == 0) {
                    final int lastVisibleItemPosition = findLastVisibleItemPosition();
                    final int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                    fastScroller.setVisibility(mAdapter.getItemCount() > itemsShown ? View.VISIBLE : View.GONE);
                } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
    }

    private void getIntentData() {
        // Only the DCR doctor visit report and travel tracking flows add the own entry and read
        // the region filter flag. Other launches leave regionDivisionFilter and
        // isFromTravelTracking false.
        if (getIntent().getBooleanExtra(getString(R.string.is_from_dcr_doctor_visit_report), false)
                ||
                getIntent().getBooleanExtra("isFromTravelTrackingReprot", false)) {

            Accompanist obj = new Accompanist();
            obj.setEmployee_Name("Mine");
            obj.setUser_Name(PreferenceUtils.getUserName(this));
            obj.setUser_Type_Name(PreferenceUtils.getUserTypeName(this));
            obj.setRegion_Name(PreferenceUtils.getRegionName(this));
            obj.setUser_Code(PreferenceUtils.getUserCode(this));
            regionDivisionFilter = getIntent().getBooleanExtra("REGION_BASED_FILTER", false);
            isFromTravelTracking = getIntent().getBooleanExtra("isFromTravelTrackingReprot", false);
            ownAccompanist = obj;
            masterAccompanistList.add(obj);

        }
    }

    /**
     * Both branches do the same work. When the division preference is non-empty, the spinner lists
     * "All" followed by each trimmed comma-separated name, e.g. "North, South" gives All, North,
     * South. With an empty preference divisionList stays empty and no adapter is set. The data
     * request starts last, after the listener is attached.
     */
    private void bindSpinnerAdapter() {

        if (regionDivisionFilter) {

            if (!TextUtils.isEmpty(PreferenceUtils.getRegionDivisionName(UserListDivisionFilterActivity.this))) {
                String strData = PreferenceUtils.getRegionDivisionName(UserListDivisionFilterActivity.this);
                divisionList.add("All");
                for (String value : strData.split(",")) {
                    divisionList.add(value.trim());
                }

                // Creating adapter for spinner
                divisionAdapter = new ArrayAdapter<String>(UserListDivisionFilterActivity.this, R.layout.support_simple_spinner_dropdown_item, divisionList);
                divisionSpinner.setAdapter(divisionAdapter);
            }
        } else {
            if (!TextUtils.isEmpty(PreferenceUtils.getRegionDivisionName(UserListDivisionFilterActivity.this))) {
                String strData = PreferenceUtils.getRegionDivisionName(UserListDivisionFilterActivity.this);
                divisionList.add("All");
                for (String value : strData.split(",")) {
                    divisionList.add(value.trim());
                }

                // Creating adapter for spinner
                divisionAdapter = new ArrayAdapter<String>(UserListDivisionFilterActivity.this, R.layout.support_simple_spinner_dropdown_item, divisionList);
                divisionSpinner.setAdapter(divisionAdapter);
            }

        }
        divisionSpinner.setOnSpinnerItemClickListener(new AwesomeSpinner.onSpinnerItemClickListener<String>() {
            @Override
            public void onItemSelected(int position, String itemAtPosition) {
                // Picking a division is ignored until data has loaded. Once it has, the list is
                // rebuilt from the master list, which also replaces filteredAccompanistList and so
                // drops any earlier search narrowing.
                selectedValue = divisionAdapter.getItem(position);
                if (masterAccompanistList != null && masterAccompanistList.size() > 0)
                    onBindAdapter(getDivisionBasedList(selectedValue));
            }
        });

        accompanistData();
    }


    /**
     * "All", in any case, keeps users with a non-empty division name plus the own entry. Any other
     * value keeps users whose comma-separated division names include it, compared
     * case-insensitively but untrimmed. For example "North,South" matches "south", while "North,
     * South" does not match "South" because of the space. A user whose names list the value twice
     * is added twice. The result is also copied into filteredAccompanistList.
     */
    List<Accompanist> getDivisionBasedList(String value) {
        List<Accompanist> accompanistList = new ArrayList<>();
        if (masterAccompanistList != null && masterAccompanistList.size() > 0) {
            for (Accompanist obj : masterAccompanistList) {
                if (value.equalsIgnoreCase("All")) {
                    if (!TextUtils.isEmpty(obj.getDivision_Name()) || obj == ownAccompanist) {
                        accompanistList.add(obj);
                    }
                } else {
                    if (!TextUtils.isEmpty(obj.getDivision_Name())) {
                        String divisionName = obj.getDivision_Name();
                        String[] values = divisionName.split(",");
                        for (String s : values) {
                            if (s.equalsIgnoreCase(value))
                                accompanistList.add(obj);

                        }
                    }
                }
            }
        }
        filteredAccompanistList = new ArrayList<>(accompanistList);
        return accompanistList;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity, menu);
        mMenu = menu;
        mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);

        // The cancel item starts visible only in home-search mode. Expanding the search action
        // shows it and collapsing hides it.
        final MenuItem item = menu.findItem(R.id.action_cancel);
        if (item != null) {
            if (isFromHomeSearch)
                item.setVisible(true);
            else
                item.setVisible(false);
        }

        MenuItem myActionMenuItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        searchView.clearFocus();
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // Query changes go to the listener field, not to this activity's own onQueryTextChange,
        // which returns false.
        searchView.setOnQueryTextListener(listener);


        if (myActionMenuItem != null) {
            MenuItemCompat.setOnActionExpandListener(myActionMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(final MenuItem menuItem) {

                    // The view changes are posted 10 ms later on this thread's looper, so they run
                    // after the expand callback has returned.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if (item != null) {
                                item.setVisible(true);
                            }
                            isSearchExpanded = true;
                        }
                    }, 10);
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(final MenuItem menuItem) {

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if (item != null) {
                                item.setVisible(false);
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


    /**
     * Keeps users from filteredAccompanistList whose lowercased employee name, user type, region
     * or user name contains the lowercased query, then installs a fresh adapter. The empty-state
     * view is shown while no match has been found yet and hidden at the first match. With no
     * matches it stays visible, and when the filtered list is empty it is left as it was.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextChange(String newText) {


            newText = newText.toLowerCase();
            List<Accompanist> accompanistList = new ArrayList<>();
            for (int i = 0; i < filteredAccompanistList.size(); i++) {
                Accompanist obj = filteredAccompanistList.get(i);
                String employeeName = obj.getEmployee_Name().toLowerCase();
                String userType = obj.getUser_Type_Name().toLowerCase();
                String region = obj.getRegion_Name().toLowerCase();
                String userName = obj.getUser_Name().toLowerCase();

                if (employeeName.contains(newText) || userType.contains(newText) || region.contains(newText) || userName.contains(newText)) {
                    accompanistList.add(filteredAccompanistList.get(i));
                    if (noSearchResult.getVisibility() == View.VISIBLE)
                        noSearchResult.setVisibility(View.GONE);
                } else if (accompanistList.size() == 0) {
                    noSearchResult.setVisibility(View.VISIBLE);
                }
            }
            mAdapter = new RejectionListAdapter(accompanistList, UserListDivisionFilterActivity.this);
            mAdapter.setOnItemClickListener(UserListDivisionFilterActivity.this);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
    };


    private void accompanistData() {
        AccompanistRepository ar = new AccompanistRepository(this);
        ar.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
            @Override
            public void getAccompanistDataSuccessCB(List<Accompanist> list) {
                // An empty result leaves the empty-user view showing and installs no adapter.
                if (list.size() > 0) {
                    // Repository users join the master list only for a report object, the DCR
                    // visit flag or travel tracking. Otherwise the master list holds only what
                    // getIntentData added.
                    if (getIntent().getStringExtra("report_obj") != null ||
                            getIntent().getBooleanExtra(getString(R.string.is_from_dcr_doctor_visit_report), false) || isFromTravelTracking) {
                        masterAccompanistList.addAll(list);
                        filteredAccompanistList = new ArrayList<>(masterAccompanistList);
                    }
                    // When divisionList is non-empty its first item is always "All". The first
                    // binding therefore shows every user with a division plus the own entry.
                    if (divisionList != null && divisionList.size() > 0)
                        onBindAdapter(getDivisionBasedList(divisionList.get(0)));
                    else
                        onBindAdapter(masterAccompanistList);
                    userEmptyList.setVisibility(View.GONE);
                }
            }

            @Override
            public void getAccompanistDataFailureCB(String str) {

            }


        });
        // Requests the active child users for the saved company, user and region codes. The
        // results arrive in the success callback above.
        ar.getAccompanistActiveChildUserData(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    /**
     * The TextWatcher, editor-action and activity-level query callbacks do nothing. Search is
     * handled by the listener field.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Requires the layout's toolbar. The up arrow it enables is handled in onOptionsItemSelected,
     * which finishes the activity.
     */
    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * getItemAt reads from the adapter currently installed, so the position refers to the
     * division- or search-filtered list. The DCR flag is checked first, so it wins if both flags
     * are set. With neither flag set, a tap does nothing.
     */
    @Override
    public void onItemClick(int position, View v) {
        if (getIntent().getBooleanExtra(getString(R.string.is_from_dcr_doctor_visit_report), false)) {
            Intent intent = new Intent();
            intent.putExtra("accompanist_obj", mAdapter.getItemAt(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        else if (isFromTravelTracking) {
            Intent intent = new Intent();
            intent.putExtra("trackingAccompanist", mAdapter.getItemAt(position));
            setResult(REQUEST_TRACKING_ACCOMPANIST, intent);
            finish();
        }
    }

}
