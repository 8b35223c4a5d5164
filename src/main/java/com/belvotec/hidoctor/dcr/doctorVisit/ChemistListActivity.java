/*
 * Lists the chemists or hospitals of one region so the user can pick one for a daily call report
 * entry. The region is an accompanist's region passed in the intent, or else the user's own region
 * from preferences. onCreate reads the mode flags and loads one of the two lists into a
 * RecyclerView, flagging entries the caller had already chosen. The options menu wires a search
 * box that rebuilds the adapter from a name filter on every keystroke. onResume attaches the tap
 * handler, which stores the picked item and any existing visit id in PreferenceUtils, opens the
 * matching entry screen and finishes; back navigation returns to the doctor visit list or the
 * field RCPA screen, depending on the mode.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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

import com.belvotec.hidoctor.Adapters.ChemistListAdapter;
import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.HospitalVisits.AddHospitalVisitsActivity;
import com.belvotec.hidoctor.HospitalVisits.HospitalDetailsRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChemistListActivity extends AppCompatActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener {

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Adapter for chemist mode, null in hospital mode. Every search keystroke replaces it with a
     * new adapter over the filtered rows, so it always holds the rows currently shown.
     */
    ChemistListAdapter mAdapter;
    HospitalListAdapter hospitalListAdapter;
    /**
     * Full, unfiltered chemist list. Searches always filter from this list, never from the
     * adapter's current rows.
     */
    private List<Customer> chemists = new ArrayList<>();

    private List<HospitalModel> hospitalModelList = new ArrayList<>();

    public SearchView Search;
    private Menu mMenu = null;
    ClearableEditText mSearchBar = null;
    private ChemistListActivity mActivity = null;
    Toolbar toolbar;
    /**
     * Set to true by the search expand callback and to false by the collapse callback.
     */
    private boolean isSearchExpanded;
    TextView noSearchResult;
    View emptyChemistList;
    boolean isFromChemistVisit;
    boolean isFromHospitalVisit;
    /**
     * Chemist visits handed in by the caller; their chemist codes decide which rows start flagged.
     */
    ArrayList<DCRChemistVisit> selectedChemist;
    PrivilegeUtil privilegeUtil;
    private boolean isFromHomeSearch;
    private boolean flagLoading;
    /**
     * Region code used to load both lists: the accompanist's region when the ACC_REGION_CODE extra
     * is present, otherwise the user's own region.
     */
    String mAccChemistRegionCode, mSelectedUserName;
    DCRDoctorAccompanist mSelectedAccompanist;
    CustomFontTextView txt_acc_details;
    TextView emptyTextView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chemist_list);
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        toolbar = findViewById(R.id.toolbar);
        txt_acc_details = findViewById(R.id.txt_acc_details);
        privilegeUtil = new PrivilegeUtil(this);
        // The region extra switches the screen to accompanist mode, and the other two extras are
        // read only then. For the user's own region mSelectedAccompanist stays null, so the
        // subtitle falls back to "Mine".
        if (getIntent().getStringExtra("ACC_REGION_CODE") != null) {
            mAccChemistRegionCode = getIntent().getStringExtra("ACC_REGION_CODE");
            mSelectedUserName = getIntent().getStringExtra("Acc_User_Name");
            mSelectedAccompanist = (DCRDoctorAccompanist) getIntent().getSerializableExtra("Acc_Details");
        } else {
            mAccChemistRegionCode = PreferenceUtils.getRegionCode(ChemistListActivity.this);
        }

        isFromChemistVisit = getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false);
        isFromHospitalVisit = getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false);
        final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);


        // Both toolbar calls read privilegeUtil, the mode flags and mSelectedAccompanist, so they
        // must stay after those assignments above.
        SetUpToolBar();
        setSubTitleToActionBar();

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        noSearchResult = (TextView) findViewById(R.id.empty_chemist_state);
        emptyChemistList = findViewById(R.id.chemist_empty_list);
        emptyTextView = findViewById(R.id.emptyTextView);
        mRecyclerView.addItemDecoration(
                new SimpleDividerItemDecoration(getApplicationContext())
        );
        mRecyclerView.setHasFixedSize(true);

        // Only field chemist-visit mode gets the layout manager that toggles the fast scroller.
        // That manager reads mAdapter, which is assigned further down only in chemist mode.
        if (isFromChemistVisit) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                    // Visibility is decided only while the list is laid out from its first row.
                    // Once the list is scrolled the scroller is left as it is, and -1 (no visible
                    // row) hides it.
                    final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition != 0) {
                        if (firstVisibleItemPosition == -1)
                            fastScroller.setVisibility(View.GONE);
                        return;
                    }
                    final int lastVisibleItemPosition = findLastVisibleItemPosition();
                    // Example: rows 0 to 9 visible gives 10 shown, so with 30 chemists the
                    // scroller appears and with 8 it stays hidden.
                    int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;
                    if (mAdapter.getItemCount() > itemsShown) {
                        fastScroller.setVisibility(View.VISIBLE);
                    } else {
                        fastScroller.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);


        // The data must be loaded before the adapter is built, because the adapter receives the
        // list object as it stands at that moment.
        if (isFromHospitalVisit) {
            initializeHospitalData();
            hospitalListAdapter = new HospitalListAdapter(hospitalModelList, ChemistListActivity.this);
            mRecyclerView.setAdapter(hospitalListAdapter);
        } else {
            initializeChemistData();
            mAdapter = new ChemistListAdapter(chemists, ChemistListActivity.this);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void initializeHospitalData() {
        // Hospitals the caller had already picked; rows whose id matches one of them are flagged.
        List<HospitalModel> tempHospitalModelList = (ArrayList<HospitalModel>) getIntent().getSerializableExtra("selectedHospital");

        // Replaces the initial empty list with the repository's hospitals for the chosen region.
        hospitalModelList = new HospitalDetailsRepository(ChemistListActivity.this).getHospitalDetailsWith(mAccChemistRegionCode);

        for (HospitalModel hospitalModel: hospitalModelList) {
            for (HospitalModel selectedHospital: tempHospitalModelList) {
                // Nested loop: each hospital is checked against every selected hospital, so the
                // work grows with the product of the two sizes.
                if(hospitalModel.getHospital_Id() == selectedHospital.getHospital_Id()) {
                    hospitalModel.setFlag(true);
                }
            }
        }

        if (hospitalModelList != null && hospitalModelList.size() > 0) {
            emptyChemistList.setVisibility(View.GONE);
        } else {
            emptyChemistList.setVisibility(View.VISIBLE);
            // The empty message uses the configured hospital caption, so its wording follows the
            // privilege setting.
            emptyTextView.setText("No listed " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " available");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // isFromHomeSearch selects the expanded menu layout. Further down it also shows the cancel
        // item and opens the search field at once.
        if (isFromHomeSearch) {
            getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);
        } else
            getMenuInflater().inflate(R.menu.menu_auth_customer, menu);
        mMenu = menu;

        mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);
        mSearchBar.setVisibility(View.GONE);
        MenuItem addItem = menu.findItem(R.id.add);

        // The add item is hidden when the rigid-entry privilege for the current mode equals YES in
        // any letter case, so from this menu the user can only pick listed entries.
        if (isFromHospitalVisit) {
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_HOSPITAL_ENTRY.name().trim()).
                    equalsIgnoreCase("YES")) {
                addItem.setVisible(false);
            } else {
                addItem.setVisible(true);
            }
        } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_ENTRY.name().trim()).
                equalsIgnoreCase("YES")) {
            addItem.setVisible(false);
        } else {
            addItem.setVisible(true);
        }
        final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
        if (cancelItem != null)
            if (isFromHomeSearch) {
                cancelItem.setVisible(true);
            } else
                cancelItem.setVisible(false);

        final MenuItem item = menu.findItem(R.id.search);
        final SearchView actionView = (SearchView) MenuItemCompat.getActionView(item);
        actionView.clearFocus();
        // Integer.MAX_VALUE lets the expanded search view take the full toolbar width.
        actionView.setMaxWidth(Integer.MAX_VALUE);
        // The listener is chosen per mode. The activity's own onQueryText methods are never
        // registered.
        if (isFromHospitalVisit) {
            actionView.setOnQueryTextListener(hospitalSearchlistener);
        } else {
            actionView.setOnQueryTextListener(listener);
        }

        if (item != null)
            MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {


                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // The menu changes are posted on a Handler to run about 10 ms after expansion,
                    // not inside the callback itself: hide add, hide the legacy search bar, show
                    // cancel.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mMenu.findItem(R.id.add).setVisible(false);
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
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // Repeats the add-item visibility rule from menu creation, so the two
                            // places must be changed together.
                            if (isFromHospitalVisit) {
                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_HOSPITAL_ENTRY.name().trim()).
                                        equalsIgnoreCase("YES")) {
                                    mMenu.findItem(R.id.add).setVisible(false);
                                } else {
                                    mMenu.findItem(R.id.add).setVisible(true);
                                }
                            } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RIGID_CHEMIST_ENTRY.name().trim()).
                                    equalsIgnoreCase("YES")) {
                                mMenu.findItem(R.id.add).setVisible(false);
                            } else {
                                mMenu.findItem(R.id.add).setVisible(true);
                            }
                            mSearchBar.setVisibility(View.GONE);
                            if (cancelItem != null) {

                                cancelItem.setVisible(false);
                            }
                            isSearchExpanded = false;

                            // In home-search mode, collapsing the search also leaves the screen
                            // through the back navigation.
                            if (isFromHomeSearch) {
                                mActivity.onBackPressed();
                            }
                        }

                    }, 10);
                    return true;
                }
            });
        if (isFromHomeSearch) {
            // Opens the search field straight away when the menu is created.
            actionView.onActionViewExpanded();
        }
        return true;

    }


    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }


    /**
     * Filters the full chemist list by case-insensitive substring match on the name, for example
     * "apo" matches "Apollo Pharmacy".
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {


        @Override

        public boolean onQueryTextChange(String s) {
            s = s.toLowerCase();
            List<Customer> filterd = new ArrayList<>();
            for (int i = 0; i < chemists.size(); i++) {
                if (chemists.get(i).getCustomer_Name().toLowerCase().contains(s)) {
                    filterd.add(chemists.get(i));
                    if (noSearchResult.getVisibility() == View.VISIBLE) {
                        noSearchResult.setVisibility(View.GONE);
                    }

                } else if (filterd.size() == 0) {
                    noSearchResult.setVisibility(View.VISIBLE);
                    noSearchResult.setText("No " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " found.clear your search and try again");
                }


            }

            // Each keystroke installs a plain LinearLayoutManager and a new adapter, so the
            // fast-scroller override from onCreate no longer applies. mAdapter now covers the
            // filtered rows, so positions used in goToNextPage index those rows.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(ChemistListActivity.this));
            mAdapter = new ChemistListAdapter(filterd, ChemistListActivity.this);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }
    };

    /**
     * Applies the same matching and no-result rules as the chemist filter, using hospital names.
     */
    SearchView.OnQueryTextListener hospitalSearchlistener = new SearchView.OnQueryTextListener() {


        @Override
        public boolean onQueryTextChange(String s) {
            s = s.toLowerCase();
            List<HospitalModel> filterd = new ArrayList<>();
            for (int i = 0; i < hospitalModelList.size(); i++) {
                if (hospitalModelList.get(i).getHospital_Name().toLowerCase().contains(s)) {
                    filterd.add(hospitalModelList.get(i));
                    if (noSearchResult.getVisibility() == View.VISIBLE) {
                        noSearchResult.setVisibility(View.GONE);
                    }

                } else if (filterd.size() == 0) {
                    noSearchResult.setVisibility(View.VISIBLE);
                    noSearchResult.setText("No " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " found.clear your search and try again");
                }


            }

            mRecyclerView.setLayoutManager(new LinearLayoutManager(ChemistListActivity.this));
            // Replacing hospitalListAdapter means getItemAt in the tap handler reads from the
            // filtered rows.
            hospitalListAdapter = new HospitalListAdapter(filterd, ChemistListActivity.this);
            mRecyclerView.setAdapter(hospitalListAdapter);
            hospitalListAdapter.notifyDataSetChanged();
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The GPS check runs on every resume, so it is repeated whenever the user returns to this
        // screen.
        CheckifGPSEnabled();
        if (!isFromHospitalVisit) {
            // The listener is attached to whichever adapter exists at the moment of resume.
            mAdapter.setOnItemClickListener(new ChemistListAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    if (isFromChemistVisit) {
                        goToNextPage(position);

                    } else {
                        // Outside field chemist-visit mode, the chemist is stored and the visit id
                        // set to -1 before AddChemistActivity opens; finish removes this list from
                        // the back stack.
                        PreferenceUtils.setSelectedChemistObj(ChemistListActivity.this, mAdapter.getItemAt(position));
                        PreferenceUtils.setDCRChemistVisitId(ChemistListActivity.this, -1);
                        Intent intent = new Intent(ChemistListActivity.this, AddChemistActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
        } else {
            hospitalListAdapter.setOnItemClickListener(new HospitalListAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    PreferenceUtils.setSelectedHospitalObj(ChemistListActivity.this, hospitalListAdapter.getItemAt(position));
                    Intent intent = new Intent(ChemistListActivity.this, AddHospitalVisitsActivity.class);
                    // Looks up the hospital visit id for the current DCR id and this hospital,
                    // then stores it for the entry screen.
                    int currentHospitalVisitId = new HospitalVisitDetailsRepository(ChemistListActivity.this).getHospitalVisitId(PreferenceUtils.getDCRId(ChemistListActivity.this),hospitalListAdapter.getItemAt(position).getHospital_Id());
                    PreferenceUtils.setDCRHospitalDayVisitId(ChemistListActivity.this,currentHospitalVisitId);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    private void goToNextPage(int position) {
        // The chemist is stored first. Its visit id is then looked up by the current DCR id and
        // customer code and stored for AddChemistVisitsActivity.
        PreferenceUtils.setSelectedChemistObj(ChemistListActivity.this, mAdapter.getItemAt(position));

        Intent intent = new Intent(ChemistListActivity.this, AddChemistVisitsActivity.class);
        int currentVisitId = new DCRChemistsVisitRepository(this).
                getChemistDayVisitId(PreferenceUtils.getDCRId(this),
                        mAdapter.getItemAt(position).getCustomer_Code());
        PreferenceUtils.setDCRChemistDayChemistVisitId(ChemistListActivity.this, currentVisitId);

        startActivity(intent);
        finish();
    }

    public void CheckifGPSEnabled() {
        /*Check if GPS is enabled or not*/

        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        GPSTracker mGPSTracker = new GPSTracker(this);

        String GEO_LOCATION_MANDATORY = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());

        // A null privilege counts as NO. Only YES, in any letter case, combined with location
        // being unavailable shows the mandatory-GPS alert.
        if (GEO_LOCATION_MANDATORY == null) {
            GEO_LOCATION_MANDATORY = "NO";
        }

        if (GEO_LOCATION_MANDATORY.equalsIgnoreCase("YES")) {
            if (!mGPSTracker.canGetLocation()) {
                mGPSTracker.showMandateGPSAlert();
            }
        }
    }

    private void SetUpToolBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        // The title is the caption plus " List ", for example caption "Stockist" gives "Stockist
        // List ".
        if (!isFromHospitalVisit) {
            actionBar.setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " List ");
        } else {
            actionBar.setTitle(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " List ");
        }
    }

    private void setSubTitleToActionBar() {
        // Accompanist details go into a separate text view as "Name(user | type | region)". The
        // "Mine" subtitle relies on the support action bar set in SetUpToolBar.
        if (mSelectedAccompanist != null) {
            txt_acc_details.setVisibility(View.VISIBLE);
            txt_acc_details.setText(mSelectedAccompanist.getEmployeeName() + "(" + mSelectedAccompanist.getAcc_User_Name() + " | " + mSelectedAccompanist.getAcc_user_Type_Name() + " | " + mSelectedAccompanist.getAccompanistRegionName() + ")");
        } else {
            getSupportActionBar().setSubtitle("Mine");
        }
    }

    private void initializeChemistData() {
        selectedChemist = (ArrayList<DCRChemistVisit>) getIntent().getSerializableExtra("selectedChemist");
        chemists = new ArrayList<>();
        CustomerRepository repo = new CustomerRepository(ChemistListActivity.this);
        // The callback fills chemists only when results are non-empty. On an empty result or a
        // failure, chemists stays the empty list created above and the empty view is shown.
        repo.setGetChemistListCB(new CustomerRepository.GetChemistListCB() {
            @Override
            public void GetChemistListSuccessCB(List<Customer> results) {
                if (results != null && results.size() > 0) {
                    chemists = results;
                    emptyChemistList.setVisibility(View.GONE);
                } else {
                    emptyChemistList.setVisibility(View.VISIBLE);
                    emptyTextView.setText("No listed " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " available");
                }
            }

            @Override
            public void GetChemistListFailureCB(String msg) {
                Log.d("Error - Chemist", msg);
                emptyChemistList.setVisibility(View.VISIBLE);
                emptyTextView.setText("No listed " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " available");
            }
        });
        repo.getChemists("", "", mAccChemistRegionCode);

        // Flags chemists whose code equals a selected visit's chemist code, ignoring case; visits
        // with a null code are skipped. It runs over chemists as they stand once getChemists
        // returns.
        if (selectedChemist != null && selectedChemist.size() > 0) {
            for (DCRChemistVisit visit : selectedChemist) {
                for (Customer chemist : chemists) {
                    if (visit.getChemist_Code() != null &&
                            visit.getChemist_Code().equalsIgnoreCase(chemist.getCustomer_Code())) {
                        chemist.setFlag(true); //set true for selected chemists
                    }
                }
            }
        }
    }






    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The Up arrow uses the same mode-dependent back navigation.
                onBackPressed();
                return true;
            case R.id.add:
                // Resets the stored chemist visit id to -1 and the hospital visit id to 0 before
                // opening FlexiChemistActivity. Both mode flags are passed on so that screen knows
                // which mode it serves.
                PreferenceUtils.setDCRChemistVisitId(this, -1);
                PreferenceUtils.setDCRHospitalDayVisitId(this, 0);
                Intent goToFlexiActivity = new Intent(this, FlexiChemistActivity.class);
                goToFlexiActivity.putExtra("Is_From_Field_Chemist_Visit", isFromChemistVisit);
                goToFlexiActivity.putExtra("Is_From_Field_Hospital_Visit", isFromHospitalVisit);
                startActivity(goToFlexiActivity);
                // Falls through to the superclass, which returns false for this item.
                break;


        }
        return super.onOptionsItemSelected(item);
    }

    public static void gotoAddDoctorVisitActivity(Context context) {
        Intent goToAddDoctorVisitDetailsListActivity = new Intent(context, AddDoctorVisitDetailsListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because callers may pass an application context, as
        // onBackPressed does. CLEAR_TOP brings an existing instance forward and clears the screens
        // above it.
        goToAddDoctorVisitDetailsListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        goToAddDoctorVisitDetailsListActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(goToAddDoctorVisitDetailsListActivity);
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

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen first; the next screen is launched after it.
        super.onBackPressed();
        // With neither field mode set, the user returns to the doctor visit list; with either mode
        // set, the user goes to FieldRCPA.
        if (!isFromChemistVisit && !isFromHospitalVisit) {
            gotoAddDoctorVisitActivity(getApplicationContext());
        } else {
            startActivity(new Intent(ChemistListActivity.this, FieldRCPA.class));
            finish();
        }
    }
}
