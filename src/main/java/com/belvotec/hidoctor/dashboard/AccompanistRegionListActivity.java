/*
 * Shows a searchable list of accompanists and opens a follow-up screen for the one tapped, with
 * the screen chosen by boolean intent extras. onCreate reads those flags and puts a "Mine" row for
 * the signed-in user at the top, except for leave approval. It then appends rows from
 * AccompanistRepository and marks rows already in the current DCR using DCRHeaderRepository.
 * Typing in the toolbar search view swaps in a new adapter over a filtered copy, so onItemClick
 * always reads from whichever adapter is current. The meeting and digital-asset flows hand the
 * child screen's result back to this screen's caller. A process-lifecycle observer sends the app
 * to the dashboard when it goes to the background while Constants.IS_EDETAILING_MINIMIZED is set.
 */
package com.belvotec.hidoctor.dashboard;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.AddTaskActivity;
import com.belvotec.hidoctor.ClearableEditText;
import com.belvotec.hidoctor.IceFeedBackHistoryListActivity;
import com.belvotec.hidoctor.IceViewJointWorkDatesDetailsActivity;
import com.belvotec.hidoctor.DoctorCustomerMainContainerActivity;
import com.belvotec.hidoctor.LeaveApprovalListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity;
import com.belvotec.hidoctor.TaskReviewedHistoryListActivity;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MarkDoctorsListActivity;
import com.belvotec.hidoctor.eDetailing.DigitalAssetListActivity;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.RejectionListActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.secondarysales.SecondarySaleMainActivity;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccompanistRegionListActivity extends RootActivity implements TextWatcher, TextView.OnEditorActionListener, SearchView.OnQueryTextListener, AccompanistChildListAdapter.MyListClickListener, LifecycleObserver {

    /**
     * Full, unfiltered list that backs the first adapter; search builds new lists from it and
     * never changes it, and the repository callbacks append to it after the optional "Mine" row.
     */
    private List<Accompanist> accompanistList = new ArrayList<Accompanist>();
    /**
     * Rows already recorded in the current DCR; the success callback in GetDCRAccompanist replaces
     * this reference, and setSelectedAccompanist reads it.
     */
    private List<DCRAccompanist> dcrAccompanistList = new ArrayList<DCRAccompanist>();
    TextView noSearchResult;
    private RecyclerView mRecyclerView;
    DCRHeaderRepository dcrHeaderRepository;
    AccompanistChildListAdapter mAdapter;
    /**
     * Kept so the anonymous repository callbacks can reach the activity for Toasts and preference
     * lookups.
     */
    final Context context = this;
    public View userEmptyList;
    private Menu mMenu = null;
    ClearableEditText mSearchBar = null;
    Toolbar toolbar;
    private RejectionListActivity mActivity = null;
    boolean isFromCustomerMaster, isFromLeaveApproval, isFromAddCustomerMaster, isFromSecondarySale, isFromMarkDoctor, isFromMeeting, isFromDigitalAssetShare, isFromIce;
    /**
     * Request code for the meeting flow; onActivityResult checks it to pass the chosen meeting
     * list back to the caller.
     */
    int ACTIVITY_RESULT_DOCTOR = 1003;
    ActionBar ab;
    public SearchView search;
    private boolean flagLoading;
    private boolean isSearchExpanded;
    private boolean isSearch;
    private boolean isFromHomeSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accompanist_child_users_list);


        dcrHeaderRepository = new DCRHeaderRepository(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        noSearchResult = (TextView) findViewById(R.id.empty_state);
        userEmptyList = findViewById(R.id.user_empty_list);

        // Observing the process lifecycle rather than this activity means onAppBackgrounded fires
        // only when the whole app stops; onDestroy removes the observer again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                AccompanistRegionListActivity.this);

        // Arms the background redirect; the home button clears it and onResume sets it again.
        Constants.IS_EDETAILING_MINIMIZED = true;

        // Any flag whose extra is missing keeps its default of false, so with no extras the
        // generic customer-list path in onItemClick is used.
        if (getIntent().getExtras() != null) {
            isFromCustomerMaster = getIntent().getBooleanExtra("IS_FROM_CUSTOMER_MASETR", false);
            isFromAddCustomerMaster = getIntent().getBooleanExtra("IS_FROM_ADD_CUSTOMER_MASETR", false);
            isFromLeaveApproval = getIntent().getBooleanExtra("LEAVE_APPROVAL", false);
            isFromSecondarySale = getIntent().getBooleanExtra("IS_FROM_SECONDARY_SALE", false);
            isFromMarkDoctor = getIntent().getBooleanExtra("isFromMarkDoctor", false);
            isFromMeeting = getIntent().getBooleanExtra("IS_FROM_MEETING", false);
            isFromDigitalAssetShare = getIntent().getBooleanExtra("IS_FROM_DIGITAL_ASSET_SHARE", false);
            isFromIce = getIntent().getBooleanExtra("IS_FROM_ICE", false);
        }

        // The user's own row is built from stored preferences and added first, so repository rows
        // follow it; onItemClick recognises it by the name "Mine".
        if (!isFromLeaveApproval) {
            Accompanist accompanist = new Accompanist();
            accompanist.setEmployee_Name("Mine");
            accompanist.setUser_Name(PreferenceUtils.getUserName(this));
            accompanist.setUser_Type_Name(PreferenceUtils.getUserTypeName(this));
            accompanist.setRegion_Name(PreferenceUtils.getRegionName(this));
            accompanist.setRegion_Code(PreferenceUtils.getRegionCode(this));
            accompanist.setUser_Code(PreferenceUtils.getUserCode(this));
            accompanistList.add(accompanist);
        }
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        // The overridden layout pass shows the fast scroller only when there are more items than
        // fit on screen; for example, with 20 items and positions 0 to 7 visible, itemsShown is 8
        // and 20 > 8, so it is shown. An empty list gives NO_POSITION and hides it. Once a search
        // installs a plain LinearLayoutManager, this check no longer runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                // Visibility is only re-evaluated while the list is scrolled to the top
                if (firstVisibleItemPosition == 0) {
                    final int lastVisibleItemPosition = findLastVisibleItemPosition();
                    final int itemsShown = lastVisibleItemPosition - firstVisibleItemPosition + 1;

                    // mAdapter is read here during layout, which happens only after the adapter is
                    // attached further down.
                    if (mAdapter.getItemCount() > itemsShown) {
                        fastScroller.setVisibility(View.VISIBLE);
                    } else {
                        fastScroller.setVisibility(View.GONE);
                    }
                } else if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        });
        fastScroller.setRecyclerView(mRecyclerView);
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);

        // Leave approval loads active accompanists without the DCR marking. With secondary sale
        // and meeting both set, the DCR lookup is skipped, so no row is marked as already added.
        if (!isFromLeaveApproval) {
            accompanistData();
             if(isFromSecondarySale && isFromMeeting){

             }else {
                 GetDCRAccompanist();
                 setSelectedAccompanist();
             }
        } else {
            accompanistListFilteredVacantAndNotAssigned();
        }


        // The adapter is built over accompanistList itself, and this activity handles the clicks
        // through onItemClick.
        mAdapter = new AccompanistChildListAdapter(accompanistList, this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);



        // Hides the keyboard on any touch of the list; returning false lets the RecyclerView still
        // scroll and deliver the click.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyBoard();
                return false;
            }
        });

        SetUpToolBar();
    }

    /**
     * Runs when the whole app goes to the background. If the flag is still armed, the app is reset
     * to the dashboard and this screen is closed. In either case the flag ends up false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {

        if (Constants.IS_EDETAILING_MINIMIZED) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
            Constants.IS_EDETAILING_MINIMIZED = false;
            Logger.d("Region List APP BACKGROUNDED");
        } else {
            Constants.IS_EDETAILING_MINIMIZED = false;
        }
    }

    /**
     * Inflates the toolbar menu, gives the search view the filtering listener field rather than
     * this activity, and ties the cancel item and the search box to the search view's expand and
     * collapse.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        if (isFromHomeSearch)
            getMenuInflater().inflate(R.menu.menu_auth_customer_expand, menu);
        else
            getMenuInflater().inflate(R.menu.menu_activity, menu);


        mMenu = menu;

        // Search bar for region list
        mSearchBar = (ClearableEditText) findViewById(R.id.searchBox);

        // The cancel item is shown only while the search is expanded, or from the start when
        // opened from home search.
        final MenuItem cancelItem = menu.findItem(R.id.action_cancel);
        if (cancelItem != null) {
            if (isFromHomeSearch)
                cancelItem.setVisible(true);
            else
                cancelItem.setVisible(false);
        }

        final MenuItem myActionMenuItem = menu.findItem(R.id.search);
        SearchView myActionSearchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);
        myActionSearchView.clearFocus();
        // Integer.MAX_VALUE lets the expanded search view fill the whole toolbar width.
        myActionSearchView.setMaxWidth(Integer.MAX_VALUE);
        myActionSearchView.setOnQueryTextListener(listener);

        if (myActionMenuItem != null) {
            // Each expand and collapse handler does its view changes in a Runnable posted 10 ms
            // later, and returns true so the menu item really expands or collapses.
            MenuItemCompat.setOnActionExpandListener(myActionMenuItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSearchBar.setVisibility(View.GONE);
                            if (cancelItem != null)
                                cancelItem.setVisible(true);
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
                            // Remove the search bar if search option is closed
                            mSearchBar.setVisibility(View.GONE);

                            if (cancelItem != null)
                                cancelItem.setVisible(false);
                            isSearchExpanded = false;
                            // For home search, closing the search also leaves the screen through
                            // mActivity.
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
            myActionSearchView.onActionViewExpanded();
        }
        return true;
    }

    /**
     * Filtering listener attached to the toolbar search view; submitting does nothing special, and
     * each text change rebuilds the list.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Matching ignores case: the query and each of the four fields are lowercased and
            // compared as substrings, so "nor" matches a region named "North". An empty query
            // matches every row, because contains("") is true.
            newText = newText.toLowerCase();

            List<Accompanist> newList = new ArrayList<>();
            for (int i = 0; i < accompanistList.size(); i++) {
                Accompanist name = accompanistList.get(i);
                if (name.getEmployee_Name().toLowerCase().contains(newText) ||
                        name.getUser_Type_Name().toLowerCase().contains(newText) ||
                        name.getRegion_Name().toLowerCase().contains(newText) ||
                        name.getUser_Name().toLowerCase().contains(newText)) {
                    newList.add(accompanistList.get(i));

                    // The no-result view is shown whenever a row fails while nothing has matched
                    // yet, and is hidden by the next match. With rows [no, yes] it is shown, then
                    // hidden; with rows [yes, no] it stays hidden; if no row matches it stays
                    // shown. An empty list leaves it as it was.
                    if (noSearchResult.getVisibility() == View.VISIBLE)
                        noSearchResult.setVisibility(View.GONE);

                } else {
                    if (newList.size() == 0)
                        noSearchResult.setVisibility(View.VISIBLE);
                }
            }

            // A fresh adapter over the filtered list replaces the old one, and the click listener
            // is attached again. From now on, positions passed to onItemClick refer to newList.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(AccompanistRegionListActivity.this));
            mAdapter = new AccompanistChildListAdapter(newList, AccompanistRegionListActivity.this);
            mAdapter.setOnItemClickListener(AccompanistRegionListActivity.this);
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

            return true;
        }
    };

    /**
     * Asks the repository for active child users of the stored company, user and region codes. On
     * success the rows are appended after "Mine" and the empty-state view is toggled. An empty
     * result shows that view even though the "Mine" row is present. A failure only shows a Toast.
     */
    private void accompanistData() {
        AccompanistRepository accompanistRepository = new AccompanistRepository(this);
        accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
            @Override
            public void getAccompanistDataSuccessCB(List<Accompanist> list) {
                // Only rows are appended here; the adapter is not notified from this callback.
                if (list.size() > 0) {
                    accompanistList.addAll(list);
                    userEmptyList.setVisibility(View.GONE);
                } else {
                    userEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getAccompanistDataFailureCB(String message) {
                Toast.makeText(context, "Problem in getting Accompanist.", Toast.LENGTH_SHORT).show();
            }
        });
        // The listener has to be registered before this request, because results come back only
        // through that callback.
        accompanistRepository.getAccompanistRegionActiveChildUserData(PreferenceUtils.getCompanyCode(context),
                PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    /**
     * Leave-approval source: same callback handling as accompanistData, but it calls
     * getActiveAccompanist with no codes, and there is no "Mine" row in front.
     */
    private void accompanistListFilteredVacantAndNotAssigned() {
        AccompanistRepository accompanistRepository = new AccompanistRepository(this);
        accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
            @Override
            public void getAccompanistDataSuccessCB(List<Accompanist> list) {

                if (list.size() > 0) {
                    accompanistList.addAll(list);
                    userEmptyList.setVisibility(View.GONE);
                } else {
                    userEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getAccompanistDataFailureCB(String message) {
                Toast.makeText(context, "Problem in getting Accompanist.", Toast.LENGTH_SHORT).show();
            }
        });
        accompanistRepository.getActiveAccompanist();
    }

    /**
     * Loads the accompanists already saved under the DCR header id kept in preferences, and
     * replaces dcrAccompanistList with them. The name logging is for debugging only. On failure a
     * Toast is shown, the message is logged, and the list keeps its previous contents.
     */
    public void GetDCRAccompanist() {
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanists) {
                dcrAccompanistList = dcrAccompanists;
                Log.d("DCRAccompanistSize", "" + dcrAccompanistList.size());
                for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                    Log.d("AccompanistName", "" + dcrAccompanist.getAcc_Employee_Name());
                }
            }

            @Override
            public void getDCRAccompanistFailureCB(String message) {
                Toast.makeText(context, "Problem in getting Accompanist.", Toast.LENGTH_SHORT).show();
                Log.d("Accompanist Error", message);
            }
        });
        int header_Id = PreferenceUtils.getDCRId(this);

        dcrHeaderRepository.GetDCRAccompanistBasedOnDCRId(header_Id);
    }

    /**
     * Compares every accompanist with every DCR row and flags a match when both the region code
     * and the user name are equal, ignoring case; for example "R01"/"u1" matches "r01"/"U1". Rows
     * with an empty user name or region code are never flagged, and flags are only ever set, never
     * cleared. It uses whatever both lists hold when it is called, so it depends on the two
     * repository calls above having delivered their data first.
     */
    private void setSelectedAccompanist() {
        for (Accompanist accompanist : accompanistList) {
            for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                if (!TextUtils.isEmpty(accompanist.getUser_Name()) && !TextUtils.isEmpty(accompanist.getRegion_Code())
                        && accompanist.getRegion_Code().equalsIgnoreCase(dcrAccompanist.getAcc_Region_Code())
                        && accompanist.getUser_Name().equalsIgnoreCase(dcrAccompanist.getAcc_User_Name())) {
                    accompanist.setIsAlreadyAdded(true);
                }
            }
        }
    }

    /**
     * The toolbar must already be found by onCreate before this runs. The up arrow it enables
     * arrives as android.R.id.home in onOptionsItemSelected.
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

        switch (item.getItemId()) {
            case android.R.id.home:
                // Clearing the flag before finishing keeps the still-registered process observer
                // from redirecting to the dashboard if the app is backgrounded next.
                Constants.IS_EDETAILING_MINIMIZED = false;
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The branches are checked in a fixed order. ICE comes first and overrides every other flag.
     * Next, unless in meeting mode, come secondary sale, then mark doctor, then asset share, and
     * finally leave approval. Anything else opens a customer screen: the container screen on
     * tablets, otherwise the tab list, which is started for a result in meeting mode.
     */
    @Override
    public void onItemClick(int position, View v) {
        // ICE: the picked accompanist's task, reviewed tasks, feedback and joint working screens.
        if (isFromIce) {
            final Accompanist picked = mAdapter.getItemAt(position);
            // The dialog's index `which` selects from this array, so the labels below must stay in
            // the same order as these screens.
            final Class<?>[] screens = {AddTaskActivity.class, TaskReviewedHistoryListActivity.class,
                    IceFeedBackHistoryListActivity.class, IceViewJointWorkDatesDetailsActivity.class};
            new AlertDialog.Builder(this).setTitle(picked.getEmployee_Name()).setItems(new String[]{"Add Task",
                    "Reviewed Tasks", "Feedback History", "Joint Working Dates"}, (dialog, which) ->
                    startActivity(new Intent(this, screens[which]).putExtra("accompanist_obj", picked))).show();
            return;
        }

        if ((isFromLeaveApproval || isFromSecondarySale || isFromDigitalAssetShare || isFromMarkDoctor) && !isFromMeeting) {

            if (isFromSecondarySale) {
                // The secondary-sale screen receives a Customer whose customer code holds the
                // accompanist's user code, along with the accompanist's region code.
                Customer customer = new Customer();
                customer.setCustomer_Code(mAdapter.getItemAt(position).getUser_Code());
                customer.setRegion_Code(mAdapter.getItemAt(position).getRegion_Code());
                Intent intent = new Intent(this, SecondarySaleMainActivity.class);
                intent.putExtra("CUSTOMER_OBJECT", customer);
                startActivity(intent);
            } else if (isFromMarkDoctor) {
                Intent intent = new Intent(getApplicationContext(), MarkDoctorsListActivity.class);
                intent.putExtra("accompanist", mAdapter.getItemAt(position));
                startActivity(intent);
            } else if (isFromDigitalAssetShare) {
                Intent intent = new Intent(this, TPAndAllDoctorCustomerTabListActivity.class);
                intent.putExtra("ACC_REGION_CODE_ASSET_SHARE", mAdapter.getItemAt(position).getRegion_Code());
                intent.putExtra("IS_FROM_DIGITAL_ASSET_SHARE", isFromDigitalAssetShare);
                // Request code 101 is matched in onActivityResult, where the chosen customer is
                // passed on to this screen's caller.
                startActivityForResult(intent, 101);
            } else {
                Intent intent = new Intent(this, LeaveApprovalListActivity.class);
                intent.putExtra("accompanist_obj", mAdapter.getItemAt(position));
                startActivity(intent);
            }

        } else {
            if (CommonUtil.isTablet(this)&& !isFromMeeting) {
                Intent intent = new Intent(getApplicationContext(), DoctorCustomerMainContainerActivity.class);
                // The user's own "Mine" row sends only its region code; any other row sends the
                // whole Accompanist object. Both kinds also send the user name and the Acc_Details
                // object.
                if ("Mine".equalsIgnoreCase(mAdapter.getItemAt(position).getEmployee_Name())) {
                    intent.putExtra("ACC_REGION_CODE", mAdapter.getItemAt(position).getRegion_Code());
                } else {
                    intent.putExtra("accompanist_obj", mAdapter.getItemAt(position));
                }
                intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getUser_Name());
                intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                intent.putExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
                intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                intent.putExtra("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getApplicationContext(), TPAndAllDoctorCustomerTabListActivity.class);

                if ("Mine".equalsIgnoreCase(mAdapter.getItemAt(position).getEmployee_Name())) {
                    intent.putExtra("ACC_REGION_CODE", mAdapter.getItemAt(position).getRegion_Code());
                } else {
                    intent.putExtra("accompanist_obj", mAdapter.getItemAt(position));
                }
                intent.putExtra("Acc_User_Name", mAdapter.getItemAt(position).getUser_Name());
                intent.putExtra("Acc_Details", mAdapter.getItemAt(position));
                intent.putExtra("IS_FROM_CUSTOMER_MASETR", isFromCustomerMaster);
                intent.putExtra("IS_FROM_ADD_CUSTOMER_MASETR", isFromAddCustomerMaster);
                intent.putExtra("ISFROMACCOMPANISTCHILDUSERLIST", true);
                intent.putExtra("IS_FROM_MEETING", isFromMeeting);
                // Only the meeting flow waits for a result, so that onActivityResult can pass the
                // chosen meeting list back to the caller.
                if(isFromMeeting)
                {
                    startActivityForResult(intent,ACTIVITY_RESULT_DOCTOR);
                }
                else {
                    startActivity(intent);
                }

            }
        }
    }

    /**
     * Passes child results up to this screen's own caller and then closes it. For the meeting
     * code, any result with non-null data forwards VIRTUAL_MEETING_OBJ with RESULT_OK. With null
     * data this screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == ACTIVITY_RESULT_DOCTOR) {
            if (intent != null) {
                List virtualMeetingList = (List) intent.getSerializableExtra("VIRTUAL_MEETING_OBJ");

                Intent in = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("VIRTUAL_MEETING_OBJ", (Serializable) virtualMeetingList);
                in.putExtras(bundle);
                setResult(RESULT_OK, in);
                finish();

            }
        }else if (requestCode == 101 && resultCode != RESULT_CANCELED) {
            Customer customer = new Customer();
            if (intent != null) {
                customer = (Customer) intent.getSerializableExtra("CUSTOMER_OBJECT");
            }
            // The class set on this intent plays no part in setResult; the intent only carries the
            // customer extra back.
            Intent in = new Intent(this, DigitalAssetListActivity.class);
            in.putExtra("CUSTOMER_OBJECT", customer);
            setResult(101, in);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the background redirect each time the screen comes back to the front, since the
        // home button and onAppBackgrounded clear the flag.
        Constants.IS_EDETAILING_MINIMIZED = true;
    }

    @Override
    protected void onDestroy() {
        // Removing the observer stops the process lifecycle from keeping and calling into this
        // activity after it is destroyed.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        super.onDestroy();
    }

    /**
     * The TextWatcher and editor-action callbacks do nothing, and onEditorAction returns false so
     * the default key handling still runs.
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
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * This activity's own query callbacks return false and filter nothing; filtering happens in
     * the listener field that onCreateOptionsMenu attaches to the search view.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

}
