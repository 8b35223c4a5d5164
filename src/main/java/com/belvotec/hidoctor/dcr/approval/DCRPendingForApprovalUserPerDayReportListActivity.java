/*
 * Shows one employee's DCR rows for a single month and sends approve, reject or delete actions for
 * the rows the user has selected. When opened with isFromDeleteDcr the rows are the ones offered
 * for deletion; otherwise they are the ones waiting for approval. The header passed in the intent
 * supplies the user, region, month and year. onResume fetches the month's rows through
 * DCRHeaderRepository into dcrHeaderList, and refreshAdapter binds a new adapter over that same
 * list. Each row's isSelected and Is_Checked flags are changed by the adapter's tap handlers and
 * later read by getSelectedList to build the Retrofit update payload, while selectedCount and
 * totalCount drive the title, the Select all item and the approve/reject or delete bar. Tapping a
 * row expands inline details loaded for its flag, and View more opens a per-day report activity;
 * every update response with a body triggers a fresh fetch.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertCheckedListener;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.FancyAlertWithEditext;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.UpdateDCRStatus;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The adapter and view holder are non-static inner classes, so they read and write this activity's
 * counts, flags and layouts directly instead of receiving them as arguments.
 */
public class DCRPendingForApprovalUserPerDayReportListActivity extends RootActivity {

    static final LogTracer LOG_TRACER = LogTracer.instance(DCRPendingForApprovalUserPerDayReportListActivity.class);
    /**
     * Null until onCreateOptionsMenu runs; the fetch callback and the row binder change its
     * visibility and title afterwards.
     */
    MenuItem mSelectAllMenuItem;
    /**
     * Replaced by a fresh copy on each successful fetch; the adapter built right after holds this
     * same list object, so the isSelected and Is_Checked values set on rows are exactly what
     * getSelectedList reads.
     */
    ArrayList<DCRHeader> dcrHeaderList = new ArrayList<>();
    PendingForApprovalUserPerDayReportRecyclerAdapter mPendingForApprovalUserPerDayReportRecyclerAdapter;
    EmptyRecyclerView mEmptyRecyclerView;
    View mApproveRejectLayout, mApproveLayout, mRejectLayout, mEmptyView, mDeleteDcrLayout, mNoNetworkLayout, reject_layout_ll;
    LinearLayoutManager mLayoutmanager;
    /**
     * selectedCount is the number of rows whose isSelected is true and totalCount is the size of
     * the last fetched list; both are reset on every successful fetch, and equality of the two
     * switches Select all to its unselect title.
     */
    int selectedCount = 0, totalCount = 0;
    /**
     * Decides whether row taps toggle selection instead of expanding details; in this class it is
     * switched on only by selectAll(true), switched off when the last selected row is cleared, and
     * cleared before each update request.
     */
    boolean multiChoiceEnabled = false;
    View.OnClickListener mOnClickListener;
    ProgressDialog mProgressDialog;
    User mUser;
    DCRHeader dcrHeaderObj;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set from the BULK_DCR_APPROVAL privilege in onCreate; while false, the Select all item stays
     * hidden and row taps never toggle selection.
     */
    boolean isMultiChoiceAllowed = false;
    private ActionBar mActionBar;
    boolean isUnLockEnable = false;

    public String reason;
    int isChecked = 0;
    /**
     * unapprovedActivityUnlockPrivilege is re-read on each successful fetch and decides in the
     * binder whether the per-row checkbox can be changed.
     */
    String unapprovedActivityPrivilege, unapprovedActivityUnlockPrivilege;
    UserRepository userRepository;
    DCRHeaderRepository dcrHeaderRepository;
    /**
     * Shared by both travel-detail loaders; each successful load replaces it with the filtered
     * places of the row being expanded.
     */
    List<DCRTravelledPlaces> dcrTravelledPlacesList;
    MessageDialog messageDialog;
    /**
     * Mode switch read from the intent: true selects the delete bar, the delete status filter and
     * the delete titles, false the approve/reject versions.
     */
    Boolean isFromDeleteDcr;
    PrivilegeUtil privilegeUtil;
    /**
     * Cached once in onCreate and sent by updateDCRStatus; the fetch and the delete request read
     * the company code from preferences again.
     */
    String companyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_pending_for_approval_user_per_day_report);
        // An exception in any setup step is only logged, and the steps after the failing one,
        // including the privilege check, are skipped.
        try {
            if (getIntent() != null) {
                // The header passed in carries the employee name, user type, user code, region,
                // month and year used for the subtitle, the fetch and the update calls; mUser is
                // only forwarded to the field report activity.
                dcrHeaderObj = (DCRHeader) getIntent().getSerializableExtra("dcr_header_obj");
                mUser = (User) getIntent().getSerializableExtra("user_obj");
                isFromDeleteDcr = getIntent().getBooleanExtra("isFromDeleteDcr", false);
            }
            companyCode = PreferenceUtils.getCompanyCode(DCRPendingForApprovalUserPerDayReportListActivity.this);
            // Views and repositories have to exist before addListeners and setActionBarText run,
            // because both use them.
            intializeViews();
            setUpRecyclerView();
            addListeners();
            setActionBarText();
            // Runs last in onCreate; data is first fetched in onResume, so this flag is already
            // set when the first fetch decides whether to show Select all.
            if ("YES".equalsIgnoreCase(new PrivilegeUtil(this).GetPrivilegeValue(PrivilegeUtil.Previlage.BULK_DCR_APPROVAL.name()))) {
                isMultiChoiceAllowed = true;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e.toString());
        }

    }

    /**
     * Looks up the screen's views and creates the repositories and helpers once for the activity's
     * lifetime; the detail loaders further down build their own DCRHeaderRepository instances
     * instead of reusing dcrHeaderRepository.
     */
    private void intializeViews() {
        mEmptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.pending_approval_user_report_recyler_view);
        mEmptyView = findViewById(R.id.empty_view);
        mApproveRejectLayout = findViewById(R.id.approve_reject_layout);
        mApproveLayout = findViewById(R.id.approve_layout);
        mRejectLayout = findViewById(R.id.reject_layout);
        // mDeleteDcrLayout is the container whose visibility is the delete bar's state;
        // reject_layout_ll inside it is the view that opens the delete dialog.
        mDeleteDcrLayout = findViewById(R.id.reject_layout_cv);
        reject_layout_ll = findViewById(R.id.reject_layout_ll);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mNoNetworkLayout = findViewById(R.id.no_network_view);
        userRepository = new UserRepository(DCRPendingForApprovalUserPerDayReportListActivity.this);
        messageDialog = new MessageDialog(DCRPendingForApprovalUserPerDayReportListActivity.this);
        dcrHeaderRepository = new DCRHeaderRepository(DCRPendingForApprovalUserPerDayReportListActivity.this);
        privilegeUtil = new PrivilegeUtil(DCRPendingForApprovalUserPerDayReportListActivity.this);

    }

    /**
     * The title follows the mode and the subtitle reads the employee name followed by the user
     * type in brackets, for example "Name (Type)"; dcrHeaderObj must already be read from the
     * intent.
     */
    private void setActionBarText() {
        mActionBar = getSupportActionBar();
        if (isFromDeleteDcr) {
            mActionBar.setTitle("Delete DCR");
        } else {
            mActionBar.setTitle("Pending Approvals");
        }
        mActionBar.setSubtitle(dcrHeaderObj.getEmployee_Name() + " (" + dcrHeaderObj.getUser_Type_Name() + ")");
    }

    /**
     * The empty view is attached so the EmptyRecyclerView can switch to it; the fetch callbacks
     * also set mEmptyView's visibility directly.
     */
    private void setUpRecyclerView() {
        mLayoutmanager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutmanager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }

    /**
     * One click listener serves the approve, reject, retry and delete views and dispatches on the
     * view id; the swipe refresh passes true so the fetch stops the swipe spinner instead of
     * showing the progress dialog.
     */
    public void addListeners() {
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.approve_layout:

                        // Each action first refuses a selection containing a leave row whose
                        // Leave_Policy is YES, showing the leave policy message instead of the
                        // confirm dialog.
                        if (checkSelectedItemHavingLeave()) {
                            showErrorDialog(getResources().getString(R.string.leave_policy));
                        } else {
                            // Code 2 opens the approval dialog; the request is only sent from that
                            // dialog's positive button.
                            showAlertPopup(2);
                        }

                        break;
                    case R.id.reject_layout:
                        if (checkSelectedItemHavingLeave()) {
                            showErrorDialog(getResources().getString(R.string.leave_policy));
                        } else {
                            showAlertPopup(0);
                        }

                        break;
                    case R.id.no_network_view:
                        // The no-network view is shown after a failed non-refresh fetch, so
                        // tapping it retries with the progress dialog.
                        getSelectedUserDetails(false);
                        break;

                    case R.id.reject_layout_ll:
                        if (checkSelectedItemHavingLeave()) {
                            // Delete has its own leave policy message, then opens the delete
                            // dialog with code -1.
                            showErrorDialog(getResources().getString(R.string.leave_policy_delete));
                        } else {
                            showAlertPopup(-1);
                        }
                        break;
                }
            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSelectedUserDetails(true);
            }
        });
        mApproveLayout.setOnClickListener(mOnClickListener);
        mRejectLayout.setOnClickListener(mOnClickListener);
        mNoNetworkLayout.setOnClickListener(mOnClickListener);
        // Taps on this container match no case in the switch; the delete dialog opens from
        // reject_layout_ll.
        mDeleteDcrLayout.setOnClickListener(mOnClickListener);
        reject_layout_ll.setOnClickListener(mOnClickListener);

        // An empty listener still makes the empty view clickable, so taps on it are consumed by
        // the view itself.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // If a fetch has already filled the list, totalCount decides visibility here; otherwise
        // the fetch callback shows the item once the menu exists.
        getMenuInflater().inflate(R.menu.pending_approval_list_menu, menu);
        mSelectAllMenuItem = menu.findItem(R.id.select_all);
        if (totalCount > 0 && isMultiChoiceAllowed) {
            mSelectAllMenuItem.setVisible(true);
        } else {
            mSelectAllMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.refresh:
                getSelectedUserDetails(false);
                break;
            case R.id.select_all:
                // Works as a toggle: with 5 rows and 2 selected the counts differ, so all 5 become
                // selected; a second tap finds 5 equal to 5 and clears them all.
                if (selectedCount == totalCount) {
                    item.setTitle(getString(R.string.select_all));

                    if (isFromDeleteDcr) {
                        mDeleteDcrLayout.setVisibility(View.GONE);
                    } else {
                        mApproveRejectLayout.setVisibility(View.GONE);
                    }
                    // selectAll rebinds every row, and the binder then recomputes the title and
                    // bar visibility from the new counts.
                    selectAll(false);
                } else {
                    item.setTitle(getString(R.string.unselect_all));

                    if (isFromDeleteDcr) {
                        mDeleteDcrLayout.setVisibility(View.VISIBLE);
                    } else {
                        mApproveRejectLayout.setVisibility(View.VISIBLE);
                    }
                    selectAll(true);
                }
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Both branches write Is_Checked 0 to every row, so a bulk select or clear resets each row's
     * checkbox value to 0, which the binder shows as checked.
     */
    private void selectAll(boolean enabled) {
        multiChoiceEnabled = enabled;
        if (dcrHeaderList != null) {
            for (DCRHeader dcrHeader : dcrHeaderList) {
                dcrHeader.isSelected = enabled;
                dcrHeader.setIs_Checked(0);
            }
            // Example: with 7 rows, enabling sets selectedCount to 7 and clearing sets it to 0,
            // matching the flags just written to the rows.
            if (enabled) {
                selectedCount = totalCount;
            } else {
                selectedCount = 0;
            }
            mPendingForApprovalUserPerDayReportRecyclerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Fetches the month's rows for the header's user and rebuilds the list; isFromRefresh chooses
     * between the swipe spinner and the blocking progress dialog for feedback, and only the
     * non-refresh path shows the retry view on failure.
     */
    private synchronized void getSelectedUserDetails(final boolean isFromRefresh) {
        try {
            // The retry view is hidden up front; when offline nothing else changes except stopping
            // a swipe spinner.
            mNoNetworkLayout.setVisibility(View.GONE);

            if (NetworkUtils.isNetworkAvailable(DCRPendingForApprovalUserPerDayReportListActivity.this)) {
                if (!isFromRefresh)
                    showProgressDialog();

                // The callback is registered before the request at the end of this block, which
                // reports its outcome through it.
                dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
                    @Override
                    public void getDCRHeaderSuccessCB(List<DCRHeader> lstDCRHeader) {
                        // Feedback is closed first on both outcomes so neither the dialog nor the
                        // spinner keeps running.
                        if (isFromRefresh) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            dismissProgressDialog();
                        }

                        if (lstDCRHeader != null && lstDCRHeader.size() > 0) {


                            mEmptyView.setVisibility(View.GONE);
                            // A new list object is made so selection changes stay in the
                            // activity's own list; refreshAdapter below hands this same list to a
                            // new adapter.
                            dcrHeaderList = new ArrayList<>(lstDCRHeader);

                            // The lock value is taken from the first row only, and the value from
                            // an earlier fetch is kept when that row's value is empty.
                            if (!TextUtils.isEmpty(dcrHeaderList.get(0).getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK())) {
                                unapprovedActivityPrivilege = dcrHeaderList.get(0).getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK();
                            }
                            // Re-read on every fetch, before refreshAdapter binds rows whose
                            // checkbox depends on it.
                            unapprovedActivityUnlockPrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK_UNCHECK.name());

                            if (dcrHeaderList != null) {
                                // A new list starts with nothing counted as selected, so the bar
                                // for the current mode is hidden and the counts are reset to 0 of
                                // the new size.
                                if (isFromDeleteDcr) {
                                    mDeleteDcrLayout.setVisibility(View.GONE);
                                } else {
                                    mApproveRejectLayout.setVisibility(View.GONE);
                                }
                                selectedCount = 0;
                                totalCount = dcrHeaderList.size();
                                // The menu may not exist yet; onCreateOptionsMenu applies the same
                                // rule when it runs later.
                                if (totalCount > 0 && isMultiChoiceAllowed && mSelectAllMenuItem != null) {
                                    mSelectAllMenuItem.setVisible(true);
                                }
                            }
                            refreshAdapter();
                        } else {
                            // No rows returned: Select all and the bar are hidden and the empty
                            // view is shown.
                            mSelectAllMenuItem.setVisible(false);
                            if (isFromDeleteDcr) {
                                mDeleteDcrLayout.setVisibility(View.GONE);
                            } else {
                                mApproveRejectLayout.setVisibility(View.GONE);
                            }
                            mEmptyView.setVisibility(View.VISIBLE);
                        }

                    }


                    @Override
                    public void getDCRHeaderFailureCB(String errormsg) {
                        if (isFromRefresh) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            // Only a non-refresh failure shows the retry view; a failed swipe
                            // refresh just stops the spinner and leaves the current list on
                            // screen.
                            mNoNetworkLayout.setVisibility(View.VISIBLE);
                            dismissProgressDialog();
                        }

                        Toast.makeText(DCRPendingForApprovalUserPerDayReportListActivity.this, "Error occured", Toast.LENGTH_SHORT).show();


                    }
                });


                // The range covers the header's whole month, for example month 4 of year Y gives
                // "Y-4-1" to "Y-4-30".
                String StartDate = getSelectedMonthStartDate(dcrHeaderObj.getDCR_Month(), dcrHeaderObj.getDCR_Year());
                String EndDate = getSelectedMonthEndDate(dcrHeaderObj.getDCR_Month(), dcrHeaderObj.getDCR_Year());

                DCRParameterV59 parameters = new DCRParameterV59();
                parameters.setCompanyCode(PreferenceUtils.getCompanyCode(DCRPendingForApprovalUserPerDayReportListActivity.this));
                parameters.setRegionCode("");
                // Delete mode asks for the status list "0,3," and approval mode for "1,"; the
                // value is sent as this text.
                if (isFromDeleteDcr) {
                    parameters.setDCRStatus("0,3,");
                } else {
                    parameters.setDCRStatus("1,");
                }

                // The user and date range come from the intent header, while the company code
                // comes from preferences.
                parameters.setUserCode(dcrHeaderObj.getUser_Code());
                parameters.setStartDate(StartDate);
                parameters.setEndDate(EndDate);
                dcrHeaderRepository.GetDCRHeaderDetailsFromAPIV60(parameters);
            } else {
                // Offline without a swipe there is no feedback at all; offline with a swipe, the
                // spinner is stopped so it does not keep turning.
                if (isFromRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e(e.toString());
        }

    }

    /**
     * A new adapter is created over dcrHeaderList after each successful fetch instead of notifying
     * the old one, so every row is bound again from scratch.
     */
    private void refreshAdapter() {
        mPendingForApprovalUserPerDayReportRecyclerAdapter = new PendingForApprovalUserPerDayReportRecyclerAdapter(DCRPendingForApprovalUserPerDayReportListActivity.this, dcrHeaderList);
        mEmptyRecyclerView.setAdapter(mPendingForApprovalUserPerDayReportRecyclerAdapter);
    }

    /**
     * Sends the chosen status and reason for every selected row in one request, then reloads the
     * list once the server answers with a body; offline, the method returns without showing
     * anything.
     */
    private void updateDCRStatus(final int dcrStatus, String reason) {
        try {
            //checking network availability
            if (NetworkUtils.isNetworkAvailable(DCRPendingForApprovalUserPerDayReportListActivity.this)) {
                showProgressDialog();
                Retrofit mRetrofit = RetrofitAPIBuilder.getInstance();
                // Multi-choice is switched off before the request; the reload that follows resets
                // the counts and rows.
                multiChoiceEnabled = false;
                DCRHeaderService service = mRetrofit.create(DCRHeaderService.class);
                // Built from the selection at the moment of sending; with no row selected the list
                // is empty and is still sent.
                List<UpdateDCRStatus> updateDcrStatusList = getSelectedList(dcrStatus, reason);

                // Path values come from the intent header and the cached company code, and the
                // body is the per-row list.
                Call<APIResponse<UpdateDCRStatus>> mCall = service.updateDCRStatusV66(companyCode, dcrHeaderObj.getUser_Code(), dcrHeaderObj.getRegion_Code(), dcrHeaderObj.getDCR_Month(), dcrHeaderObj.getDCR_Year(), updateDcrStatusList);
                mCall.enqueue(new Callback<APIResponse<UpdateDCRStatus>>() {
                    @Override
                    public void onResponse(Call<APIResponse<UpdateDCRStatus>> call, Response<APIResponse<UpdateDCRStatus>> response) {
                        // Retrofit gives a null body for an unsuccessful HTTP response, which ends
                        // in the error toast below without a reload.
                        APIResponse<UpdateDCRStatus> apiResponse = response.body();
                        dismissProgressDialog();
                        if (apiResponse != null) {
                            // Status 1 shows the server message as a toast, while 2 and 3 show it
                            // in a message box; each clears the reason held by messageDialog. Any
                            // other status shows nothing but still reloads.
                            if (apiResponse.getStatus() == 1) {
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                Toast.makeText(DCRPendingForApprovalUserPerDayReportListActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();

                            } else if (apiResponse.getStatus() == 2) {
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                showMessagebox(DCRPendingForApprovalUserPerDayReportListActivity.this, apiResponse.getMessage(), null, false);
                            } else if (apiResponse.getStatus() == 3) {
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                showMessagebox(DCRPendingForApprovalUserPerDayReportListActivity.this, apiResponse.getMessage(), null, false);

                            }

                            // The count checked is the one from before this action: a single-row
                            // list is shown as empty right away and Select all is hidden,
                            // otherwise Select all is shown; the reload below then sets the final
                            // state from the server's rows.
                            if (dcrHeaderList != null && dcrHeaderList.size() == 1) {
                                mEmptyView.setVisibility(View.VISIBLE);
                                if (isFromDeleteDcr) {
                                    mActionBar.setTitle("Delete DCR");
                                } else {
                                    mActionBar.setTitle("Pending Approvals");
                                }

                                mSelectAllMenuItem.setVisible(false);
                            } else {
                                mSelectAllMenuItem.setVisible(true);
                                mEmptyView.setVisibility(View.GONE);
                            }

                            // Reloads with the progress dialog, which also resets the selection
                            // and the counts.
                            getSelectedUserDetails(false);
                        } else {
                            Toast.makeText(DCRPendingForApprovalUserPerDayReportListActivity.this, "Error occurred please try again", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<APIResponse<UpdateDCRStatus>> call, Throwable t) {
                        // A network or conversion failure shows the throwable's text and leaves
                        // the list and row flags as they were, with multi-choice already off.
                        Toast.makeText(DCRPendingForApprovalUserPerDayReportListActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }
                });
            }
        } catch (Exception e) {
            LOG_TRACER.e(e.toString());
        }
    }

    /**
     * Follows the same flow as updateDCRStatus against the delete endpoint, which also receives
     * the logged-in user's code from preferences; the delete dialog always passes 0 as the status.
     */
    private void updateDCRStatusForDelete(final int dcrStatus, String reason) {
        try {
            //checking network availability
            if (NetworkUtils.isNetworkAvailable(DCRPendingForApprovalUserPerDayReportListActivity.this)) {

                showProgressDialog();
                Retrofit mRetrofit = RetrofitAPIBuilder.getInstance();
                multiChoiceEnabled = false;
                DCRHeaderService service = mRetrofit.create(DCRHeaderService.class);
                List<UpdateDCRStatus> updateDcrStatusList = getSelectedList(dcrStatus, reason);

                // Unlike updateDCRStatus, the company code is read from preferences here rather
                // than from the cached field.
                Call<APIResponse<UpdateDCRStatus>> mCall = service.updateDCRStatusForDelete(PreferenceUtils.getCompanyCode(DCRPendingForApprovalUserPerDayReportListActivity.this), dcrHeaderObj.getUser_Code(), dcrHeaderObj.getRegion_Code(), dcrHeaderObj.getDCR_Month(), dcrHeaderObj.getDCR_Year(), PreferenceUtils.getUserCode(DCRPendingForApprovalUserPerDayReportListActivity.this), updateDcrStatusList);
                mCall.enqueue(new Callback<APIResponse<UpdateDCRStatus>>() {
                    @Override
                    public void onResponse(Call<APIResponse<UpdateDCRStatus>> call, Response<APIResponse<UpdateDCRStatus>> response) {
                        APIResponse<UpdateDCRStatus> apiResponse = response.body();
                        dismissProgressDialog();
                        if (apiResponse != null) {
                            if (apiResponse.getStatus() == 1) {
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                Toast.makeText(DCRPendingForApprovalUserPerDayReportListActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();

                            } else if (apiResponse.getStatus() == 2) {
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                showMessagebox(DCRPendingForApprovalUserPerDayReportListActivity.this, apiResponse.getMessage(), null, false);
                            } else if (apiResponse.getStatus() == 3) {
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                showMessagebox(DCRPendingForApprovalUserPerDayReportListActivity.this, apiResponse.getMessage(), null, false);

                            }

                            // Same provisional empty-state handling as the update path, replaced
                            // by the reload below.
                            if (dcrHeaderList != null && dcrHeaderList.size() == 1) {
                                mEmptyView.setVisibility(View.VISIBLE);
                                if (isFromDeleteDcr) {
                                    mActionBar.setTitle("Delete DCR");
                                } else {
                                    mActionBar.setTitle("Pending Approvals");
                                }

                                mSelectAllMenuItem.setVisible(false);
                            } else {
                                mSelectAllMenuItem.setVisible(true);
                                mEmptyView.setVisibility(View.GONE);
                            }

                            getSelectedUserDetails(false);
                        } else {
                            Toast.makeText(DCRPendingForApprovalUserPerDayReportListActivity.this, "Error occurred please try again", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<APIResponse<UpdateDCRStatus>> call, Throwable t) {
                        Toast.makeText(DCRPendingForApprovalUserPerDayReportListActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }
                });
            }
        } catch (Exception e) {
            LOG_TRACER.e(e.toString());
        }

    }

    /**
     * Maps each selected row to one UpdateDCRStatus. Every entry shares the status and reason and
     * copies the row's date, DCR code, flag as Client_Flag, transaction id and Is_Checked.
     * Unselected rows are skipped, so an empty list results when nothing is selected.
     */
    private List<UpdateDCRStatus> getSelectedList(int dcrStatus, String reason) {
        List<UpdateDCRStatus> updateDcrStatusList = new ArrayList<>();
        if (dcrHeaderList != null) {
            for (DCRHeader dcrHeader : dcrHeaderList) {
                if (dcrHeader.isSelected) {
                    UpdateDCRStatus updateDcrStatus = new UpdateDCRStatus();
                    // The user name is the logged-in user's from preferences, the same for every
                    // entry.
                    updateDcrStatus.setUser_Name(PreferenceUtils.getUserName(getApplicationContext()));
                    updateDcrStatus.setClient_Flag(dcrHeader.getFlag());
                    updateDcrStatus.setDCR_Actual_Date(dcrHeader.getDCR_Actual_Date());
                    updateDcrStatus.setUnapproval_Reason(reason);
                    updateDcrStatus.setDCR_Code(dcrHeader.getDCR_Code());
                    updateDcrStatus.setDCR_Status(dcrStatus);
                    updateDcrStatus.setMonthly_Yearly_Tran_Id(dcrHeader.getMonthly_Yearly_Tran_Id());
                    updateDcrStatus.setIs_Checked(dcrHeader.getIs_Checked());
                    updateDcrStatusList.add(updateDcrStatus);
                }
            }
        }
        return updateDcrStatusList;
    }

    /**
     * Returns true as soon as one selected row has flag 3 and a Leave_Policy of YES in any letter
     * case. For example, rows (flag 3, YES, unselected) and (flag 1, selected) give false.
     */
    private boolean checkSelectedItemHavingLeave() {
        if (dcrHeaderList != null) {
            for (DCRHeader dcrHeader : dcrHeaderList) {
                if (dcrHeader.getFlag() == 3) {
                    if (dcrHeader.isSelected) {
                        if (!TextUtils.isEmpty(dcrHeader.getLeave_Policy()) && dcrHeader.getLeave_Policy().equalsIgnoreCase("YES")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The list is fetched here rather than in onCreate, so it loads on first show and reloads
     * whenever a report activity started from this screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSelectedUserDetails(false);
    }

    @Override
    public void onBackPressed() {
        // While the approve/reject or delete bar is visible, back clears the selection. Once the
        // bar is gone, back finishes the activity.
        if ((isFromDeleteDcr ? mDeleteDcrLayout : mApproveRejectLayout).getVisibility() != View.GONE) {
            // selectAll(false) rebinds every row; with selectedCount now 0 the binder hides the
            // bar, so the next back press finishes the activity.
            selectAll(false);
        } else {
            finish();
        }
    }


    /**
     * A new dialog is created on each call and mProgressDialog keeps only the latest one, which is
     * the only one dismissProgressDialog closes.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(DCRPendingForApprovalUserPerDayReportListActivity.this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    // statusApprove: 2 approve, 0 reject, -1 delete
    private void showAlertPopup(final int statusApprove) {

        // A dialog is built only when messageDialog exists, which intializeViews provides; any
        // code other than 2, 0 or -1 shows nothing.
        try {
            if (messageDialog != null) {

                if (statusApprove == 2) {
                    new FancyAlertWithEditext.Builder(this)
                            .setTitle(getResources().getString(R.string.reason_for_approval))
                            .setBackgroundColor(Color.parseColor("#17487A"))
                            .setMessage("Are you sure, You want to approve the selected date Dcr's")
                            .setNegativeBtnText("close")
                            .setPositiveBtnBackground(Color.parseColor("#17487A"))
                            .setPositiveBtnText("Approve")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP).isCancellable(false)
                            .setFromApproval(true)
                            .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String msg) {
                                    // The approval reason is passed as typed and may be empty.
                                    updateDCRStatus(statusApprove, msg);
                                }

                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String editext) {
                                }
                            }).OnCheckedClicked(null).build();
                } else if (statusApprove == 0) {

                    new FancyAlertWithEditext.Builder(this)
                            .setTitle(getResources().getString(R.string.reason_for_rejection))
                            .setBackgroundColor(Color.parseColor("#DC334A"))
                            .setMessage("Are you sure, You want to reject  the selected date Dcr's")
                            .setNegativeBtnText("close")
                            .setPositiveBtnBackground(Color.parseColor("#DC334A"))
                            .setPositiveBtnText("Reject")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP).isCancellable(false)
                            .setFromApproval(true)
                            .setIcon(R.drawable.ic_error_outline_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String msg) {
                                    // Rejection needs a non-empty reason; otherwise a message box
                                    // asks for one and no request is sent.
                                    if (!TextUtils.isEmpty(msg)) {
                                        updateDCRStatus(statusApprove, msg);
                                    } else {
                                        showMessagebox(DCRPendingForApprovalUserPerDayReportListActivity.this,
                                                "Enter your reason's", null, true);
                                    }
                                }

                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String editext) {
                                }
                            }).OnCheckedClicked(new FancyAlertCheckedListener() {
                        @Override
                        public void Onclick(boolean isChecked) {
                            if (isChecked)
                                DCRPendingForApprovalUserPerDayReportListActivity.this.isChecked = 0;
                            else
                                DCRPendingForApprovalUserPerDayReportListActivity.this.isChecked = 1;
                        }

                        @Override
                        public void onEditText(String editext) {

                        }

                    }).build();

                } else if (statusApprove == -1) {

                    new FancyAlertWithEditext.Builder(this)
                            .setTitle(getResources().getString(R.string.reason_for_delete))
                            .setBackgroundColor(Color.parseColor("#17487A"))
                            .setMessage("Are you sure, You want to delete the selected date Dcr's")
                            .setNegativeBtnText("close")
                            .setPositiveBtnBackground(Color.parseColor("#17487A"))
                            .setPositiveBtnText("Delete")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP).isCancellable(false)
                            .setFromApproval(true)
                            .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String msg) {
                                    // Delete sends status 0 through the delete endpoint and does
                                    // not check whether the reason is empty.
                                    updateDCRStatusForDelete(0, msg);
                                }

                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String editext) {
                                }
                            }).OnCheckedClicked(null).build();

                }
            }

        } catch (Exception ex) {
            // A failure while building a dialog is only logged.
            LOG_TRACER.d("parm Exception in showAlertPopup" + ex);
        }

    }

    /**
     * Builds the month's first day as year-month-day without zero padding; Calendar months are
     * zero-based, hence get_Month - 1. For month 4 of year Y the result is "Y-4-1".
     */
    public String getSelectedMonthStartDate(int get_Month, int selectedYear) {

        GregorianCalendar myCalendar = new GregorianCalendar(selectedYear, get_Month - 1, 1);
        Date date = new Date(myCalendar.getTime().getTime());

        date.getDate();
        String StartDate = selectedYear + "-" + get_Month + "-" + date.getDate();
        Log.d("parm start", StartDate);
        return StartDate;
    }

    /**
     * Uses the same unpadded format and relies on the calendar's lenient handling of day 0. With
     * get_Month 2 the calendar points at index 2, the third month, and rolls back to the second
     * month's last day, giving 28 or 29 depending on leap year.
     */
    public String getSelectedMonthEndDate(int get_Month, int selectedYear) {
        // day 0 of the next month is the last day of this month
        GregorianCalendar myCalendar1 = new GregorianCalendar(selectedYear, get_Month, 0);
        Date date1 = new Date(myCalendar1.getTime().getTime());

        String EndDate = selectedYear + "-" + get_Month + "-" + date1.getDate();

        Log.d("parm end", EndDate);
        return EndDate;
    }

    /**
     * Binds one row per DCRHeader and handles row taps; it works on the activity's own list and
     * fields, so selection flags, counts and bar visibility are shared with the activity.
     */
    public class PendingForApprovalUserPerDayReportRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {
        ArrayList<DCRHeader> mDCRHeaderList;
        DCRPendingForApprovalUserPerDayReportListActivity mActivity;

        /**
         * The context must be this activity because it is cast; the list is kept by reference, so
         * flag changes made here appear in dcrHeaderList.
         */
        public PendingForApprovalUserPerDayReportRecyclerAdapter(Context context, ArrayList<DCRHeader> dcrHeaders) {
            this.mActivity = (DCRPendingForApprovalUserPerDayReportListActivity) context;
            this.mDCRHeaderList = dcrHeaders;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(mActivity).inflate(R.layout.pending_approval_user_approval_list_item, parent, false);
            return new ViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final DCRHeader mDCRHeader = mDCRHeaderList.get(position);
            // The recycled holder's listener is removed before the setChecked calls below, so
            // setting this row's state cannot fire the previous row's listener and change the
            // wrong header.
            holder.mImageFieldUpload.setOnCheckedChangeListener(null);
            // Flag 3 rows show the leave section and hide the field/attendance section; rows with
            // any other flag get the reverse.
            holder.field_Attendance_Layout.setVisibility(mDCRHeader.getFlag() == 3 ? View.GONE : View.VISIBLE);
            holder.leaveLayout.setVisibility(mDCRHeader.getFlag() == 3 ? View.VISIBLE : View.GONE);

            // The checkbox appears only when the row's lock value is Enabled in any letter case,
            // and it can be changed only with the unlock privilege; it shows checked when
            // Is_Checked is 0 and unchecked otherwise.
            if (!TextUtils.isEmpty(mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK())) {
                if (mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK().equalsIgnoreCase("Enabled")) {
                    if (!TextUtils.isEmpty(unapprovedActivityUnlockPrivilege) && unapprovedActivityUnlockPrivilege.equalsIgnoreCase("YES")) {
                        holder.mImageFieldUpload.setEnabled(true);
                        if (mDCRHeader.getIs_Checked() == 0) {
                            holder.mImageFieldUpload.setChecked(true);
                        } else {
                            holder.mImageFieldUpload.setChecked(false);
                        }
                    } else {
                        holder.mImageFieldUpload.setEnabled(false);
                    }

                    holder.mImageFieldUpload.setVisibility(View.VISIBLE);
                } else {
                    holder.mImageFieldUpload.setVisibility(View.INVISIBLE);
                }

                // A change writes Is_Checked 0 for checked and 1 for unchecked, the same mapping
                // the binder reads above; without the privilege it disables the box and writes
                // nothing.
                holder.mImageFieldUpload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (!TextUtils.isEmpty(unapprovedActivityUnlockPrivilege) && unapprovedActivityUnlockPrivilege.equalsIgnoreCase("YES")) {
                            holder.mImageFieldUpload.setEnabled(true);
                            if (isChecked) {
                                mDCRHeader.setIs_Checked(0);
                            } else {
                                mDCRHeader.setIs_Checked(1);
                            }

                        } else {
                            holder.mImageFieldUpload.setEnabled(false);
                        }
                    }
                });
            }

            // A row tap collapses an open detail section; otherwise it toggles selection in
            // multi-choice mode or expands the inline details for the row's flag.
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (holder.ExtendedLayout.getVisibility() != View.VISIBLE) {

                        // Toggling only happens after Select all has switched multi-choice on. For
                        // example, selectedCount 3 drops to 2 when a selected row is tapped, and
                        // reaching 0 turns multi-choice off so the next tap expands instead.
                        if (multiChoiceEnabled && isMultiChoiceAllowed) {
                            if (mDCRHeader.isSelected) {
                                mDCRHeader.isSelected = false;
                                // Deselecting writes Is_Checked 1 and selecting writes 0, keeping
                                // the checkbox value in step with the selection.
                                mDCRHeader.setIs_Checked(1);
                                selectedCount--;
                            } else {
                                mDCRHeader.setIs_Checked(0);
                                if (isFromDeleteDcr) {
                                    mDeleteDcrLayout.setVisibility(View.VISIBLE);
                                } else {
                                    mApproveRejectLayout.setVisibility(View.VISIBLE);
                                }

                                mDCRHeader.isSelected = true;
                                selectedCount++;
                            }
                            multiChoiceEnabled = selectedCount > 0;
                            // Rebinding this row refreshes its icon and also recomputes the title
                            // and bar visibility from the new count.
                            notifyItemChanged(position);
                        } else {
                            if (mDCRHeader.getFlag() == 1) {
                                Intent mIntent = new Intent(DCRPendingForApprovalUserPerDayReportListActivity.this, DCRFieldRCPAApprovalPerDayReportActivity.class);
                                // The intent header's employee, user, month and year are copied
                                // onto the row's object before details load, since the loaders
                                // read the user code from it.
                                mDCRHeader.setEmployee_Name(dcrHeaderObj.getEmployee_Name());
                                mDCRHeader.setUser_Type_Name(dcrHeaderObj.getUser_Type_Name());
                                mDCRHeader.setUser_Code(dcrHeaderObj.getUser_Code());
                                mDCRHeader.setDCR_Month(dcrHeaderObj.getDCR_Month());
                                mDCRHeader.setDCR_Year(dcrHeaderObj.getDCR_Year());
                                mDCRHeader.setDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK(mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK());
                                mDCRHeader.setIs_Checked(mDCRHeader.getIs_Checked());

                                // With ALLOW_TO_APPROVE_WITHOUT_APPLIED_DCR set to YES the details
                                // load at once; otherwise checkApproveDCRWithoutAppiliedDCR asks
                                // the server first and expands the row only on success.
                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_TO_APPROVE_WITHOUT_APPLIED_DCR.name()).equalsIgnoreCase("YES")) {
                                    holder.ExtendedLayout.setVisibility(View.VISIBLE);
                                    getWorkPlaceDetailsForDcrField(mDCRHeader, holder, 1);
                                    getSFCDetailsForDcrField(holder, mDCRHeader, 1);
                                } else {
                                    checkApproveDCRWithoutAppiliedDCR(holder, mDCRHeader, 1, 1);
                                }
                            } else if (mDCRHeader.getFlag() == 2) {
                                Intent mIntent = new Intent(DCRPendingForApprovalUserPerDayReportListActivity.this, DCRAttendanceApprovalPerDayReportActivity.class);
                                mDCRHeader.setEmployee_Name(dcrHeaderObj.getEmployee_Name());
                                mDCRHeader.setUser_Type_Name(dcrHeaderObj.getUser_Type_Name());
                                mDCRHeader.setUser_Code(dcrHeaderObj.getUser_Code());
                                mDCRHeader.setDCR_Month(dcrHeaderObj.getDCR_Month());
                                mDCRHeader.setDCR_Year(dcrHeaderObj.getDCR_Year());
                                mDCRHeader.setDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK(mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK());
                                mDCRHeader.setIs_Checked(mDCRHeader.getIs_Checked());
                                mIntent.putExtra("dcr_header_obj", (mDCRHeader));

                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_TO_APPROVE_WITHOUT_APPLIED_DCR.name()).equalsIgnoreCase("YES")) {
                                    holder.ExtendedLayout.setVisibility(View.VISIBLE);
                                    getWorkPlaceDetailsForDcrAttendence(mDCRHeader, holder, 1);
                                    getSFCDetailsForDcrAttendence(holder, mDCRHeader, 1);
                                } else {
                                    checkApproveDCRWithoutAppiliedDCR(holder, mDCRHeader, 1, 2);
                                }
                            } else if (mDCRHeader.getFlag() == 3) {
                                holder.field_Attendance_Layout.setVisibility(View.GONE);
                                holder.leaveLayout.setVisibility(View.VISIBLE);
                                Intent mIntent = new Intent(DCRPendingForApprovalUserPerDayReportListActivity.this, DCRLeaveApprovalPerDayReportActivity.class);
                                mDCRHeader.setEmployee_Name(dcrHeaderObj.getEmployee_Name());
                                mDCRHeader.setUser_Type_Name(dcrHeaderObj.getUser_Type_Name());
                                mDCRHeader.setUser_Code(dcrHeaderObj.getUser_Code());
                                mDCRHeader.setDCR_Month(dcrHeaderObj.getDCR_Month());
                                mDCRHeader.setDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK(mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK());
                                mDCRHeader.setLeave_Policy(mDCRHeader.getLeave_Policy());
                                mDCRHeader.setDCR_Year(dcrHeaderObj.getDCR_Year());

                                // Leave rows load only the leave details, with no work place or
                                // travel section.
                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_TO_APPROVE_WITHOUT_APPLIED_DCR.name()).equalsIgnoreCase("YES")) {
                                    holder.ExtendedLayout.setVisibility(View.VISIBLE);
                                    getLeavePerDayReportDetails(holder, mDCRHeader, 1);
                                } else {
                                    checkApproveDCRWithoutAppiliedDCR(holder, mDCRHeader, 1, 3);
                                }
                            }
                        }
                    } else {
                        holder.ExtendedLayout.setVisibility(View.GONE);
                    }

                }
            });
            // The View more link shares the selection logic with the row tap; outside multi-choice
            // it opens the per-day report activity for the row's flag instead of expanding inline.
            holder.txt_viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (multiChoiceEnabled && isMultiChoiceAllowed) {
                        if (mDCRHeader.isSelected) {
                            mDCRHeader.isSelected = false;
                            mDCRHeader.setIs_Checked(1);
                            selectedCount--;
                        } else {
                            mDCRHeader.setIs_Checked(0);
                            if (isFromDeleteDcr) {
                                mDeleteDcrLayout.setVisibility(View.VISIBLE);
                            } else {
                                mApproveRejectLayout.setVisibility(View.VISIBLE);
                            }
                            mDCRHeader.isSelected = true;
                            selectedCount++;
                        }
                        multiChoiceEnabled = selectedCount > 0;
                        notifyItemChanged(position);
                    } else {
                        if (mDCRHeader.getFlag() == 1) {
                            Intent mIntent = new Intent(DCRPendingForApprovalUserPerDayReportListActivity.this, DCRFieldRCPAApprovalPerDayReportActivity.class);
                            mDCRHeader.setEmployee_Name(dcrHeaderObj.getEmployee_Name());
                            mDCRHeader.setUser_Type_Name(dcrHeaderObj.getUser_Type_Name());
                            mDCRHeader.setUser_Code(dcrHeaderObj.getUser_Code());
                            mDCRHeader.setDCR_Month(dcrHeaderObj.getDCR_Month());
                            mDCRHeader.setDCR_Year(dcrHeaderObj.getDCR_Year());
                            mDCRHeader.setDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK(mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK());
                            mDCRHeader.setIs_Checked(mDCRHeader.getIs_Checked());
                            // Only the field report receives user_obj; each report gets the row
                            // header and the mode.
                            mIntent.putExtra("user_obj", (mUser));
                            mIntent.putExtra("dcr_header_obj", (mDCRHeader));
                            mIntent.putExtra("isFromDeleteDcr", isFromDeleteDcr);
                            // NEED_ONLINE is added only when the row has a non-empty DCR code.
                            if (mDCRHeader.getDCR_Code() != null && !mDCRHeader.getDCR_Code().isEmpty())
                                mIntent.putExtra("NEED_ONLINE", 1);

                            startActivity(mIntent);
                        } else if (mDCRHeader.getFlag() == 2) {
                            Intent mIntent = new Intent(DCRPendingForApprovalUserPerDayReportListActivity.this, DCRAttendanceApprovalPerDayReportActivity.class);
                            mDCRHeader.setEmployee_Name(dcrHeaderObj.getEmployee_Name());
                            mDCRHeader.setUser_Type_Name(dcrHeaderObj.getUser_Type_Name());
                            mDCRHeader.setUser_Code(dcrHeaderObj.getUser_Code());
                            mDCRHeader.setDCR_Month(dcrHeaderObj.getDCR_Month());
                            mDCRHeader.setDCR_Year(dcrHeaderObj.getDCR_Year());
                            mDCRHeader.setDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK(mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK());
                            mDCRHeader.setIs_Checked(mDCRHeader.getIs_Checked());
                            mIntent.putExtra("dcr_header_obj", (mDCRHeader));
                            mIntent.putExtra("isFromDeleteDcr", isFromDeleteDcr);
                            if (mDCRHeader.getDCR_Code() != null && !mDCRHeader.getDCR_Code().isEmpty())
                                mIntent.putExtra("NEED_ONLINE", 1);

                            startActivity(mIntent);
                        } else if (mDCRHeader.getFlag() == 3) {
                            Intent mIntent = new Intent(DCRPendingForApprovalUserPerDayReportListActivity.this, DCRLeaveApprovalPerDayReportActivity.class);
                            mDCRHeader.setEmployee_Name(dcrHeaderObj.getEmployee_Name());
                            mDCRHeader.setUser_Type_Name(dcrHeaderObj.getUser_Type_Name());
                            mDCRHeader.setUser_Code(dcrHeaderObj.getUser_Code());
                            mDCRHeader.setDCR_Month(dcrHeaderObj.getDCR_Month());
                            mDCRHeader.setDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK(mDCRHeader.getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK());
                            mDCRHeader.setLeave_Policy(mDCRHeader.getLeave_Policy());
                            mDCRHeader.setMonthly_Yearly_Tran_Id(mDCRHeader.getMonthly_Yearly_Tran_Id());
                            mDCRHeader.setDCR_Year(dcrHeaderObj.getDCR_Year());
                            mIntent.putExtra("isFromDeleteDcr", isFromDeleteDcr);
                            mIntent.putExtra("dcr_header_obj", (mDCRHeader));
                            if (mDCRHeader.getDCR_Code() != null && !mDCRHeader.getDCR_Code().isEmpty())
                                mIntent.putExtra("NEED_ONLINE", 1);

                            startActivity(mIntent);
                        }
                    }

                }
            });

            // Every bind writes the activity title from selectedCount, for example "3 Selected",
            // or the mode title when nothing is selected.
            if (selectedCount >= 1) {
                mActivity.setTitle(selectedCount + " Selected");
            } else {
                if (isFromDeleteDcr) {
                    mActivity.setTitle("Delete DCR");
                } else {
                    mActivity.setTitle("Pending Approvals");
                }
            }

            // Label text follows the flag: 1 is Field, 2 is Attendance and anything else is Leave.
            // A selected row shows the done icon instead of its type icon, and setSelected drives
            // the row's selected drawable state.
            if (mDCRHeader.getFlag() == 1) {
                holder.mTextFieldRcpaReport.setText(DateHelper.getDisplayFormat(mDCRHeader.getDCR_Actual_Date(), "yyyy-MM-dd") + " - Field");
                holder.mView.setSelected(mDCRHeader.isSelected);
                if (mDCRHeader.isSelected) {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_done_black_18dp);
                } else {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_work_black_24dp);
                }

            } else if (mDCRHeader.getFlag() == 2) {
                holder.mTextFieldRcpaReport.setText(DateHelper.getDisplayFormat(mDCRHeader.getDCR_Actual_Date(), "yyyy-MM-dd") + " - Attendance");
                holder.mView.setSelected(mDCRHeader.isSelected);
                if (mDCRHeader.isSelected) {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_done_black_18dp);
                } else {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_event_black_24dp);
                }
            } else {
                holder.mTextFieldRcpaReport.setText(DateHelper.getDisplayFormat(mDCRHeader.getDCR_Actual_Date(), "yyyy-MM-dd") + " - Leave");
                holder.mView.setSelected(mDCRHeader.isSelected);
                if (mDCRHeader.isSelected) {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_done_black_18dp);
                } else {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_event_black_24dp);
                }
            }
            // Bar visibility is recomputed on each bind. It is shown when every row is selected,
            // shown when some are, and hidden when selectedCount is 0; the else branch shows it
            // first and hides it again for the zero case.
            if (selectedCount == totalCount) {
                mSelectAllMenuItem.setTitle(getResources().getString(R.string.unselect_all));
                if (isFromDeleteDcr) {
                    mDeleteDcrLayout.setVisibility(View.VISIBLE);
                } else {
                    mApproveRejectLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // The rows may be bound before the menu is created, which then reads "Select all" itself.
                if (mSelectAllMenuItem != null)
                    mSelectAllMenuItem.setTitle(mActivity.getResources().getString(R.string.select_all));
                if (isFromDeleteDcr) {
                    mDeleteDcrLayout.setVisibility(View.VISIBLE);
                } else {
                    mApproveRejectLayout.setVisibility(View.VISIBLE);
                }

                if (selectedCount == 0) {
                    if (isFromDeleteDcr) {
                        mDeleteDcrLayout.setVisibility(View.GONE);
                    } else {
                        mApproveRejectLayout.setVisibility(View.GONE);
                    }

                }

            }


        }

        /**
         * Any exception while reading the size, such as a missing list, counts as zero rows.
         */
        @Override
        public int getItemCount() {
            int size = 0;
            try {
                size = mDCRHeaderList.size();
            } catch (Exception ex) {

            }
            return size;
        }
    }

    /**
     * Caches the item's views; the detail loaders write into the holder they were given when their
     * request started.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageWorkPlace;
        CheckBox mImageFieldUpload;
        final TextView mTextFieldRcpaReport;
        final View mView;
        final LinearLayout ExtendedLayout;
        final TextView txt_viewMore;
        LinearLayout field_Attendance_Layout;
        ProgressBar workPlaceProgressBar;
        View workPlaceRetryView;
        LinearLayout workPlaceDetailsView;
        LinearLayout mContainerView;
        ProgressBar travelDetailsProgressBar;
        View travelDetailsRetryLayout;
        LinearLayout leaveLayout;
        TextView leaveEntryDate, leaveEntryType, cpName, categoryName, placeWorked,
                travelPlaceEmptyList, lbl_campaign_details;

        LinearLayout work_place_more_first;

        public ViewHolder(View view) {
            super(view);
            mImageWorkPlace = (ImageView) view.findViewById(R.id.img_view_work_place);
            mImageFieldUpload = (CheckBox) view.findViewById(R.id.img_field_upload);
            mTextFieldRcpaReport = (TextView) view.findViewById(R.id.txt_field_rcpa_report);
            mView = view.findViewById(R.id.pending_layout);
            ExtendedLayout = (LinearLayout) view.findViewById(R.id.ExtendedLayout);
            txt_viewMore = (TextView) view.findViewById(R.id.txt_viewMore);
            field_Attendance_Layout = (LinearLayout) view.findViewById(R.id.field_Attendance_Layout);

            workPlaceProgressBar = (ProgressBar) view.findViewById(R.id.work_place_detailsprogressBar);
            workPlaceRetryView = view.findViewById(R.id.work_place_details_retry_layout);
            workPlaceDetailsView = (LinearLayout) view.findViewById(R.id.work_place_details_ll);
            mContainerView = (LinearLayout) view.findViewById(R.id.place_details_ll);
            travelDetailsProgressBar = (ProgressBar) view.findViewById(R.id.travel_detials_detailsprogressBar);
            travelDetailsRetryLayout = view.findViewById(R.id.travel_details_retry_layout);
            leaveLayout = (LinearLayout) view.findViewById(R.id.leave_Layout);

            leaveEntryDate = (TextView) view.findViewById(R.id.leave_entry_date);
            leaveEntryType = (TextView) view.findViewById(R.id.leave_entry_type);
            cpName = (TextView) view.findViewById(R.id.campaign_details);
            categoryName = (TextView) view.findViewById(R.id.work_category_details);
            placeWorked = (TextView) view.findViewById(R.id.work_place_details);
            work_place_more_first = (LinearLayout) view.findViewById(R.id.work_place_more_first);
            travelPlaceEmptyList = (TextView) view.findViewById(R.id.travel_empty_list);
            lbl_campaign_details = (TextView) view.findViewById(R.id.lbl_campaign_details);
        }
    }

    /**
     * Loads the work place of a field row for its user and date and binds it into the holder. The
     * last returned header with flag 1 is used, and an empty DCRHeader is bound instead if none
     * matches.
     */
    private synchronized void getWorkPlaceDetailsForDcrField(final DCRHeader dcrHeaderObjs, final ViewHolder holder, int is_ForLoadMore) {

        holder.workPlaceProgressBar.setVisibility(View.VISIBLE);
        // A repository of its own keeps this callback off the activity's dcrHeaderRepository,
        // whose callback serves the list fetch.
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(DCRPendingForApprovalUserPerDayReportListActivity.this);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {

            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> DCRHeaderes) {

                if (DCRHeaderes != null && DCRHeaderes.size() > 0) {
                    DCRHeader dcrHeaderObjs = new DCRHeader();
                    for (DCRHeader mdcrHeader : DCRHeaderes) {
                        if (mdcrHeader.getFlag() == 1) {
                            dcrHeaderObjs = mdcrHeader;
                        }
                    }

                    bindWorkPlaceDetailsForDcrField(holder, dcrHeaderObjs);
                } else {
                    // An empty answer hides the spinner and retry view and leaves the details
                    // hidden.
                    holder.workPlaceProgressBar.setVisibility(View.GONE);
                    holder.workPlaceRetryView.setVisibility(View.GONE);

                }
            }

            @Override
            public void getDCRHeaderFailureCB(String error) {
                holder.workPlaceProgressBar.setVisibility(View.GONE);
                // A failure shows the retry view and a toast.
                holder.workPlaceRetryView.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        // The trailing 1 is the flag passed to the repository, matching the flag the success
        // callback filters on.
        dcrHeaderRepository.getWorkPlaceDetailsBasedOnDate(dcrHeaderObjs.getUser_Code(), dcrHeaderObjs.getDCR_Actual_Date(), is_ForLoadMore, 1);
    }

    /**
     * Shared by field and attendance rows. Campaign and category show "Not Available" for empty
     * values, and the place worked is shown only when the SHOW_WORK_PLACE_IN_DCR_TP_CP config is
     * YES; otherwise that line is hidden.
     */
    private void bindWorkPlaceDetailsForDcrField(ViewHolder holder, DCRHeader dcrHeaderObjs) {
        String CPName = dcrHeaderObjs.getCP_Name();
        String CategoryName = dcrHeaderObjs.getCategory_Name();
        String placeWorked = dcrHeaderObjs.getPlace_Worked();
        LabelRepository labelRepository = new LabelRepository(this);

        // The campaign label text comes from the label repository lookup with these three keys.
        String beat = labelRepository.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
        holder.lbl_campaign_details.setText(beat);

        if (TextUtils.isEmpty(CPName)) {
            holder.cpName.setText("Not Available");
        } else {
            holder.cpName.setText(CPName);
        }

        if (TextUtils.isEmpty(CategoryName)) {
            holder.categoryName.setText("Not Available");
        } else {
            holder.categoryName.setText(CategoryName);
        }

        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
        String showWorkPlaceInTPCP = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
        if (showWorkPlaceInTPCP.equalsIgnoreCase("YES")) {
            if (TextUtils.isEmpty(placeWorked)) {
                holder.placeWorked.setText("Not Available");
            } else {
                holder.placeWorked.setText(placeWorked);
            }

        } else {
            holder.work_place_more_first.setVisibility(View.GONE);
        }


        // The spinner and retry view are hidden and the details shown only after every field is
        // set.
        holder.workPlaceProgressBar.setVisibility(View.GONE);
        holder.workPlaceRetryView.setVisibility(View.GONE);
        holder.workPlaceDetailsView.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the server whether this row may be expanded, sending the logged-in user's code, the
     * row's date, company and region. Success expands the row and starts the loaders for its flag;
     * failure shows the server's error in a dialog and leaves the row collapsed. The returned list
     * is not inspected.
     */
    private synchronized void checkApproveDCRWithoutAppiliedDCR(final ViewHolder holder, final DCRHeader mdcrHeader, int is_ForLoadMore, final int type) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);


        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> DCRHeaderes) {

                holder.ExtendedLayout.setVisibility(View.VISIBLE);
                if (mdcrHeader.getFlag() == 1) {
                    getWorkPlaceDetailsForDcrField(mdcrHeader, holder, 1);
                    getSFCDetailsForDcrField(holder, mdcrHeader, 1);
                } else if (mdcrHeader.getFlag() == 2) {
                    getWorkPlaceDetailsForDcrAttendence(mdcrHeader, holder, 1);
                    getSFCDetailsForDcrAttendence(holder, mdcrHeader, 1);
                } else if (mdcrHeader.getFlag() == 3) {
                    getLeavePerDayReportDetails(holder, mdcrHeader, 1);
                }


            }

            @Override
            public void getDCRHeaderFailureCB(String error) {
                showErrorDialog(error);
            }
        });

        dcrHeaderRepository.checkApproveWithoutAppiliedDCR(PreferenceUtils.getUserCode(this), mdcrHeader.getDCR_Actual_Date(), PreferenceUtils.getCompanyCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Loads travel places for a field row. The result counts as present only when the first entry
     * has both a from and a to place, and only entries with flag 1 are kept and bound.
     */
    private synchronized void getSFCDetailsForDcrField(final ViewHolder holder, final DCRHeader dcrHeaderObjs, int is_ForLoadMore) {
        holder.travelDetailsProgressBar.setVisibility(View.VISIBLE);
        holder.travelDetailsRetryLayout.setVisibility(View.GONE);
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(DCRPendingForApprovalUserPerDayReportListActivity.this);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlaces) {
                holder.travelDetailsProgressBar.setVisibility(View.GONE);
                // For example, two entries with flags 1 and 2, where the first has both places,
                // bind one travel row; a first entry missing its to place shows the empty text
                // even if later entries are complete.
                if (dcrTravelledPlaces != null && dcrTravelledPlaces.size() > 0 && !TextUtils.isEmpty(dcrTravelledPlaces.get(0).getFrom_Place()) && !TextUtils.isEmpty(dcrTravelledPlaces.get(0).getTo_Place())) {
                    dcrTravelledPlacesList = new ArrayList<>();
                    for (DCRTravelledPlaces dcrTravelledPlaces1 : dcrTravelledPlaces) {
                        if (dcrTravelledPlaces1.getFlag() == 1) {
                            dcrTravelledPlacesList.add(dcrTravelledPlaces1);
                        }
                    }
                    bindSFCDetailsForDcrField(holder, dcrTravelledPlacesList);
                } else {
                    holder.travelDetailsProgressBar.setVisibility(View.GONE);
                    holder.travelPlaceEmptyList.setVisibility(View.VISIBLE);
                    holder.travelDetailsRetryLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String error) {
                holder.travelDetailsProgressBar.setVisibility(View.GONE);
                holder.travelDetailsRetryLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Travel Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.getFieldTravelDetailsBasedOnDate(dcrHeaderObjs.getUser_Code(), dcrHeaderObjs.getDCR_Actual_Date(), is_ForLoadMore, 1);
    }

    /**
     * Clears the holder's container and inflates one travel row per place with its from place, to
     * place and distance; for example, a distance of 12 shows "12 KM ".
     */
    private void bindSFCDetailsForDcrField(ViewHolder holder, List<DCRTravelledPlaces> dcrTravelledPlaces) {
        LinearLayout mContainerView = (LinearLayout) findViewById(R.id.place_details_ll);
        LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView mFromPlaceTextView, mToPlaceTextView, mTravelDistance;
        View inflatedView = null;
        holder.mContainerView.removeAllViews();
        if (dcrTravelledPlaces != null) {
            for (DCRTravelledPlaces dcrTravelledPlace : dcrTravelledPlaces) {
                inflatedView = vi.inflate(R.layout.activity_travel_report, null);
                mFromPlaceTextView = (TextView) inflatedView.findViewById(R.id.from_place);
                mToPlaceTextView = (TextView) inflatedView.findViewById(R.id.to_place);
                mTravelDistance = (TextView) inflatedView.findViewById(R.id.travelDistance);
                TextView mCovidText = (TextView) inflatedView.findViewById(R.id.covidText);
                mFromPlaceTextView.setText(dcrTravelledPlace.getFrom_Place());
                mToPlaceTextView.setText(dcrTravelledPlace.getTo_Place());
                mTravelDistance.setText(dcrTravelledPlace.getDistance() + " KM ");

                // The zone line is shown only when a zone status is present; Green and Orange get
                // their own colours, and any other value gets the company_nxt_btn colour.
                if (!TextUtils.isEmpty(dcrTravelledPlace.getZone_Status())) {
                    mCovidText.setVisibility(View.VISIBLE);
                    mCovidText.setText("Covid Zone :" + dcrTravelledPlace.getZone_Status());

                    if (dcrTravelledPlace.getZone_Status().equalsIgnoreCase("Green")) {
                        mCovidText.setTextColor(getResources().getColor(R.color.dark_green));
                    } else if (dcrTravelledPlace.getZone_Status().equalsIgnoreCase("Orange")) {
                        mCovidText.setTextColor(getResources().getColor(R.color.dark_orange));
                    }
                    else
                    {
                        mCovidText.setTextColor(getResources().getColor(R.color.company_nxt_btn));
                    }
                }

                holder.mContainerView.addView(inflatedView);
            }
            holder.travelDetailsProgressBar.setVisibility(View.GONE);
            holder.travelDetailsRetryLayout.setVisibility(View.GONE);
            holder.mContainerView.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Attendance version of the field loader, matching flag 2 and binding through the shared work
     * place binder; it hides the retry view before loading and hides the spinner as soon as a
     * success arrives.
     */
    private void getWorkPlaceDetailsForDcrAttendence(final DCRHeader dcrHeaderObjs, final ViewHolder holder, int is_ForLoadMore) {

        holder.workPlaceProgressBar.setVisibility(View.VISIBLE);
        holder.workPlaceRetryView.setVisibility(View.GONE);
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(DCRPendingForApprovalUserPerDayReportListActivity.this);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {

            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> DCRHeaderes) {
                holder.workPlaceProgressBar.setVisibility(View.GONE);
                if (DCRHeaderes != null && DCRHeaderes.size() > 0) {
                    DCRHeader dcrHeaderObjs = new DCRHeader();
                    for (DCRHeader mdcrHeader : DCRHeaderes) {
                        if (mdcrHeader.getFlag() == 2) {
                            dcrHeaderObjs = mdcrHeader;
                        }
                    }
                    bindWorkPlaceDetailsForDcrField(holder, dcrHeaderObjs);
                } else {
                    holder.workPlaceProgressBar.setVisibility(View.GONE);
                    holder.workPlaceRetryView.setVisibility(View.GONE);
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String error) {
                holder.workPlaceProgressBar.setVisibility(View.GONE);
                holder.workPlaceRetryView.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.getWorkPlaceDetailsBasedOnDate(dcrHeaderObjs.getUser_Code(), dcrHeaderObjs.getDCR_Actual_Date(), is_ForLoadMore, 2);
    }

    /**
     * Attendance counterpart of getSFCDetailsForDcrField, keeping only entries with flag 2.
     */
    private synchronized void getSFCDetailsForDcrAttendence(final ViewHolder holder, final DCRHeader dcrHeaderObjs, int is_ForLoadMore) {
        holder.travelDetailsProgressBar.setVisibility(View.VISIBLE);
        holder.travelDetailsRetryLayout.setVisibility(View.GONE);
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(DCRPendingForApprovalUserPerDayReportListActivity.this);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlaces) {
                holder.travelDetailsProgressBar.setVisibility(View.GONE);
                if (dcrTravelledPlaces != null && dcrTravelledPlaces.size() > 0 && !TextUtils.isEmpty(dcrTravelledPlaces.get(0).getFrom_Place()) && !TextUtils.isEmpty(dcrTravelledPlaces.get(0).getTo_Place())) {
                    dcrTravelledPlacesList = new ArrayList<>();
                    for (DCRTravelledPlaces dcrTravelledPlaces1 : dcrTravelledPlaces) {
                        if (dcrTravelledPlaces1.getFlag() == 2) {
                            dcrTravelledPlacesList.add(dcrTravelledPlaces1);
                        }
                    }
                    bindSFCDetailsForDcrField(holder, dcrTravelledPlacesList);
                } else {
                    holder.travelDetailsProgressBar.setVisibility(View.GONE);
                    holder.travelPlaceEmptyList.setVisibility(View.VISIBLE);
                    holder.travelDetailsRetryLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String error) {
                holder.travelDetailsProgressBar.setVisibility(View.GONE);
                holder.travelDetailsRetryLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Travel Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.getFieldTravelDetailsBasedOnDate(dcrHeaderObjs.getUser_Code(), dcrHeaderObjs.getDCR_Actual_Date(), is_ForLoadMore, 2);
    }

    /**
     * Loads leave details for the row's user and date and binds the first header returned. An
     * empty result leaves the leave fields unchanged, and a failure does the same with a toast.
     */
    private void getLeavePerDayReportDetails(final ViewHolder holder, final DCRHeader dcrHeaderObjs, int is_ForLoadMore) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(DCRPendingForApprovalUserPerDayReportListActivity.this);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {

            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> DCRHeaderes) {
                if (DCRHeaderes != null && DCRHeaderes.size() > 0) {
                    bindLeaveDetails(holder, DCRHeaderes.get(0));
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.getLeaveDetailsBasedOnDate(dcrHeaderObjs.getUser_Code(), dcrHeaderObjs.getDCR_Actual_Date(), is_ForLoadMore);
    }

    /**
     * Shows the date reformatted by DateHelper from its yyyy-MM-dd form, together with the leave
     * type name.
     */
    private void bindLeaveDetails(ViewHolder holder, DCRHeader dcrHeaderObjs) {
        holder.leaveEntryDate.setText(DateHelper.getDisplayFormat(dcrHeaderObjs.getDCR_Actual_Date(), "yyyy-MM-dd"));
        holder.leaveEntryType.setText(dcrHeaderObjs.getLeaveTypeName());
    }


}
