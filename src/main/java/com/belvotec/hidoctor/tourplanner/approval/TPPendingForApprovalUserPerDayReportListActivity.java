/*
 * Lists one employee's tour plan days for one month that are pending approval, and lets an
 * approver approve or reject a chosen set of days in a single server call. The header passed in
 * the "tp_obj" extra supplies the user code, month and year. onResume fetches the day headers
 * through TourPlannerService, and refreshAdapter binds them to the list. Tapping a row expands it
 * and loads that day's work place, travel segments or leave details through TourPlannerRepository.
 * Selection state is shared by the menu, the row listeners and the back button: the isSelected
 * flag on each list item, plus selectedCount, totalCount and multiChoiceEnabled. Approve or reject
 * turns the selected rows into UpdateTPStatus items, posts them, and then fetches the list again,
 * which clears the selection.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.UpdateTPStatus;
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

/**
 * Holds all the screen state and the network callbacks, and defines the ViewHolder and adapter as
 * inner classes. The inner classes read and write the activity's selection fields directly.
 */
public class TPPendingForApprovalUserPerDayReportListActivity extends RootActivity {

    /**
     * Shared logger. Each try/catch in this class sends its exception text here instead of letting
     * it reach the caller.
     */
    static final LogTracer LOG_TRACER=LogTracer.instance(TPPendingForApprovalUserPerDayReportListActivity.class);
    private ActionBar mActionBar;

    /**
     * The rows currently shown. The adapter is built over this same list, so the isSelected flags
     * set here are the ones onBindViewHolder and getSelectedList read. Each successful fetch
     * replaces it.
     */
    ArrayList<TPHeader> tpHeaderList;
    MessageDialog messageDialog;

    PendingForApprovalUserPerDayReportRecyclerAdapter mPendingForApprovalUserPerDayReportRecyclerAdapter;
    /**
     * Stays null until onCreateOptionsMenu runs, so every other use first checks it for null.
     */
    MenuItem mSelectAllMenuItem;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Number of rows whose isSelected flag is true. Row toggles change it by one, selectAll sets
     * it to 0 or totalCount, and each successful fetch resets it to 0.
     */
    int selectedCount = 0;
    EmptyRecyclerView mEmptyRecyclerView;
    LinearLayoutManager mLayoutmanager;
    View mEmptyView;
    ProgressDialog mProgressDialog;
    UserRepository userRepository;
    String companyCode;

    View.OnClickListener mOnClickListener;
    View mApproveRejectLayout,mApproveLayout,mRejectLayout;
    /**
     * Size of the last fetched list. It is compared with selectedCount to decide whether the menu
     * offers select all or unselect all.
     */
    int totalCount=0;
    TextView btn_tp_summary;
    public String reason;
    /**
     * While true, a plain tap on a row or on its view more link toggles selection instead of
     * expanding or opening details. It is set whenever selectedCount moves, by selectAll, and
     * cleared before an update is sent.
     */
    boolean multiChoiceEnabled = false;
    /**
     * Set once in onCreate from the bulk approval privilege. It gates long-press selection, the
     * select all menu item and tap-to-select.
     */
    boolean isMultiChoiceAllowed = false;

    /**
     * The month-level header received through the intent. Its user code, month and year drive
     * every request, and its name fields are copied into each row before details are loaded.
     */
    TPHeader tpHeaderObject;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in order. Views and tpHeaderObject must exist before the subtitle and
        // listeners use them. Any exception is logged, and the remaining steps, including the
        // privilege check, are then skipped.
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tour_planner_pending_for_approval_user_per_day);
        try {

            intializeViews();
            setActionBarText();
            setUpRecyclerView();
            addListeners();
            PrivilegeUtil privilegeUtil=new PrivilegeUtil(this);
            // Multi-select is enabled only when the privilege value equals YES, ignoring case. Any
            // other value, including null, leaves it disabled.
            String privilege=privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.BULK_DCR_APPROVAL.name());
            if("YES".equalsIgnoreCase(privilege))
            {
                isMultiChoiceAllowed = true;
            }
        }
        catch (Exception ex)
        {

            LOG_TRACER.e(ex.toString());
        }
    }


    /**
     * Finds the views and creates the helpers and the empty row list. It also reads the "tp_obj"
     * extra, which the later setup steps assume is present.
     */
    private void intializeViews() {

        mEmptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.pending_approval_user_report_recyler_view);
        mEmptyView = findViewById(R.id.empty_view);
        mApproveRejectLayout=findViewById(R.id.approve_reject_layout);
        mApproveLayout=findViewById(R.id.approve_layout);
        mRejectLayout=findViewById(R.id.reject_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        userRepository =new UserRepository(this);
        messageDialog = new MessageDialog(this);
        tpHeaderList = new ArrayList<>();
        btn_tp_summary = (TextView) findViewById(R.id.btn_tp_summary);
        companyCode= PreferenceUtils.getCompanyCode(this);

        if(getIntent()!=null)
        {
            this.tpHeaderObject = (TPHeader) getIntent().getSerializableExtra("tp_obj");
        }

    }

    private void setActionBarText() {

        mActionBar = getSupportActionBar();
        // Builds a subtitle of the form "Name (Type)" from the passed header.
        mActionBar.setSubtitle(tpHeaderObject.getEmployee_Name()+" ("+tpHeaderObject.getUser_Type_Name()+")");
    }

    private void setUpRecyclerView() {

        // Uses a vertical linear layout and registers mEmptyView with the EmptyRecyclerView for
        // the case where the list has no rows.
        mLayoutmanager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutmanager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }


    /**
     * Wires the approve and reject bar, pull-to-refresh and the summary button. Approve sends 1 to
     * showAlertPopup and reject sends 0, and that value becomes the status posted for every
     * selected row.
     */
    public void addListeners() {

        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.approve_layout) {

                    showAlertPopup(1);

                } else if (id == R.id.reject_layout) {
                    showAlertPopup(0);
                }
            }
        };
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes true, so the swipe spinner shows progress and no progress
                // dialog is opened.
                getSelectedUserDetails(true);

            }
        });

        btn_tp_summary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent summary = new Intent(TPPendingForApprovalUserPerDayReportListActivity.this,ViewTpSummary.class);
                // The summary screen gets a fresh header carrying only the name, user type, user
                // code, year and month, not the full header that was passed in.
                TPHeader tPHeader = new TPHeader();
                tPHeader.setEmployee_Name(tpHeaderObject.getEmployee_Name());
                tPHeader.setUser_Type_Name(tpHeaderObject.getUser_Type_Name());
                tPHeader.setUser_Code(tpHeaderObject.getUser_Code());
                tPHeader.setTP_Year(tpHeaderObject.getTP_Year());
                tPHeader.setTP_Month(tpHeaderObject.getTP_Month());

                summary.putExtra("tp_obj", tPHeader);
                startActivity(summary);
            }
        });

  mApproveLayout.setOnClickListener(mOnClickListener);
        mRejectLayout.setOnClickListener(mOnClickListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu may be built before or after the first fetch returns. Here the item is shown
        // only if rows were already loaded and multi-select is allowed; otherwise the fetch
        // callback shows it later.
        getMenuInflater().inflate(R.menu.pending_approval_list_menu, menu);
        mSelectAllMenuItem = menu.findItem(R.id.select_all);
        if(totalCount > 0 && isMultiChoiceAllowed) {
            mSelectAllMenuItem.setVisible(true);
        } else {
            mSelectAllMenuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.select_all) {
            if(selectedCount==totalCount) {
                item.setTitle(getString(R.string.select_all));
                mApproveRejectLayout.setVisibility(View.GONE);
                selectAll(false);
            }else {
                item.setTitle(getString(R.string.unselect_all));
                mApproveRejectLayout.setVisibility(View.VISIBLE);
                selectAll(true);
            }
        } else if (itemId == R.id.refresh) {
            getSelectedUserDetails(false);
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return true;


    }

    /**
     * Sets the flag on every row and sets selectedCount to match. It also turns multi-choice mode
     * on or off, so that after select all, plain taps toggle rows. The adapter then rebinds every
     * row, which updates the icons, the title and the bar.
     */
    private void selectAll(boolean enabled) {
        multiChoiceEnabled = enabled;
        if(tpHeaderList != null) {
            for(TPHeader item : tpHeaderList) {
                item.isSelected = enabled;
            }
            if(enabled) {
                selectedCount = totalCount;
            } else {
                selectedCount = 0;
            }
            mPendingForApprovalUserPerDayReportRecyclerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Fetches this user's day headers for the whole month of tpHeaderObject. isPullToRefresh
     * chooses between the swipe spinner and a progress dialog, and the callback stops whichever
     * one was used. When offline, only the swipe spinner is stopped and no message is shown.
     */
    private synchronized void getSelectedUserDetails(final boolean isPullToRefresh) {
        try {
        if (NetworkUtils.isNetworkAvailable(this)) {

            if(!isPullToRefresh) {
                showProgressDialog();
            }
            // Both bounds are built from the 1-based month in the header, so the request covers
            // the first through the last day of that month.
            String start_date=getSelectedMonthStartDate(tpHeaderObject.getTP_Month(), tpHeaderObject.getTP_Year());
            final String  end_date=getSelectedMonthEndDate(tpHeaderObject.getTP_Month(),tpHeaderObject.getTP_Year());
            TourPlannerService tourPlannerService = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
            TPParameterV61 parameter = new TPParameterV61();
            parameter.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            parameter.setRegionCode("");
            // The region is sent empty and the status filter is sent as this fixed literal.
            parameter.setTPStatus("2,");
            parameter.setUserCode(tpHeaderObject.getUser_Code());
            parameter.setStartDate(start_date);
            parameter.setEndDate(end_date);

            Call<APIResponse<TPHeader>> tpHeaderResultCall = tourPlannerService.getTPHeaderDetailsV61(parameter);
            // Retrofit on Android delivers these callbacks on the main thread, so the views can be
            // updated directly.
            tpHeaderResultCall.enqueue(new Callback<APIResponse<TPHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                    if (isPullToRefresh) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        dismissProgressDialog();
                    }
                    APIResponse<TPHeader> result = response.body();
                    // A null body or a status of 0 leaves the previous list and adapter untouched.
                    // Only a nonzero status replaces the rows.
                    if(result != null && result.getStatus()!=0) {

                        tpHeaderList=(ArrayList<TPHeader>) result.getResult();
                        if (tpHeaderList != null) {
                            // A new list starts with nothing selected, so the bar is hidden and
                            // the counts are reset before rebinding.
                            mApproveRejectLayout.setVisibility(View.GONE);
                            selectedCount = 0;
                            totalCount = tpHeaderList.size();
                            if(totalCount > 0 && isMultiChoiceAllowed) {
                                if(mSelectAllMenuItem != null) {
                                    mSelectAllMenuItem.setVisible(true);
                                }
                            }
                        }
                        // Runs even when the result list is null. The adapter then reports 0
                        // items, because getItemCount catches the failure.
                        refreshAdapter();
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {

                    if (isPullToRefresh) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        dismissProgressDialog();
                    }
                    Toast.makeText(TPPendingForApprovalUserPerDayReportListActivity.this, "Error occured", Toast.LENGTH_SHORT).show();
                }
            });

        } else {

            if (isPullToRefresh) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        }
        catch (Exception ex)
        {

            LOG_TRACER.e(ex.toString());
        }
    }

    /**
     * The summary button is shown only when there is at least one row. A new adapter is built over
     * the current list each time, which drops any expanded row state.
     */
    private void refreshAdapter() {

        if(tpHeaderList!=null && tpHeaderList.size()>0)
        {
            btn_tp_summary.setVisibility(View.VISIBLE);
        }
        else
        {
            btn_tp_summary.setVisibility(View.GONE);
        }
        mPendingForApprovalUserPerDayReportRecyclerAdapter = new PendingForApprovalUserPerDayReportRecyclerAdapter(this,tpHeaderList);

        mEmptyRecyclerView.setAdapter(mPendingForApprovalUserPerDayReportRecyclerAdapter);

    }


    /**
     * Posts one status change for every selected row, together with the user code, month and year
     * of the header. Multi-choice is switched off before the request. Any non-null response
     * triggers a full refetch, which clears the selection and the bar. The reason is cleared and
     * the server message shown only when the status is 1. When offline, nothing is sent.
     */
    private void updateTPStatus(final int status,String reason) {
        try {

            if (NetworkUtils.isNetworkAvailable(this)) {
                showProgressDialog();
                TourPlannerService tourPlannerService = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
                multiChoiceEnabled = false;
                List<UpdateTPStatus> items = getSelectedList(status,reason);
                Call<APIResponse<UpdateTPStatus>> apiResponseCall = tourPlannerService.updateTPStatus68(companyCode, tpHeaderObject.getUser_Code(), tpHeaderObject.getTP_Month(), tpHeaderObject.getTP_Year(), items);
                apiResponseCall.enqueue(new Callback<APIResponse<UpdateTPStatus>>() {
                    @Override
                    public void onResponse(Call<APIResponse<UpdateTPStatus>> call, Response<APIResponse<UpdateTPStatus>> response) {

                        APIResponse<UpdateTPStatus> apiResponse = response.body();
                        dismissProgressDialog();
                        if (apiResponse != null) {
                            if (apiResponse.getStatus() == 1) {
                                messageDialog.reasonClear();
                                Toast.makeText(TPPendingForApprovalUserPerDayReportListActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                            getSelectedUserDetails(false);
                        } else {
                            Toast.makeText(TPPendingForApprovalUserPerDayReportListActivity.this, "Error occured please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<UpdateTPStatus>> call, Throwable t) {
                        // A transport failure shows the throwable's text. The selection flags stay
                        // set, so the user can retry.
                        Toast.makeText(TPPendingForApprovalUserPerDayReportListActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }
                });
            }
        }
        catch (Exception ex)
        {

            LOG_TRACER.e(ex.toString());
        }

    }


    /**
     * Turns each selected row into one update entry carrying the approver's name and code, the
     * row's TP_Id, the shared reason and the status as a string, such as "1" for approve. Rows
     * that are not selected are skipped, and with none selected the list is empty.
     */
    private List<UpdateTPStatus> getSelectedList(int status,String reason) {

        List<UpdateTPStatus> selectedItems = new ArrayList<>();
        if(tpHeaderList != null) {
            for (TPHeader item : tpHeaderList) {
                if (item.isSelected) {
                    UpdateTPStatus updateTPStatus = new UpdateTPStatus();
                    updateTPStatus.setApproved_User_Name(PreferenceUtils.getUserName(getApplicationContext()));
                    updateTPStatus.setTP_Id(item.getTP_Id());
                    updateTPStatus.setUnapproval_Reason(reason);
                    updateTPStatus.setApproved_User_Code(PreferenceUtils.getUserCode(getApplicationContext()));
                    updateTPStatus.setStatus(String.valueOf(status));
                    updateTPStatus.setCompany_Code(companyCode);
                    selectedItems.add(updateTPStatus);
                }
            }
        }
        return selectedItems;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, including the first start after
        // onCreate, so edits made on a detail screen show up.
        getSelectedUserDetails(false);
    }

    @Override
    public void onBackPressed() {
        // While the approve/reject bar is visible, back clears the selection instead of leaving.
        // Only a second press with the bar hidden finishes the activity.
        if (mApproveRejectLayout.getVisibility() != View.GONE) {
            selectAll(false);
        } else {
            finish();
        }
    }


    /**
     * Creates a new non-cancellable dialog on each call and stores it in mProgressDialog, so
     * dismissProgressDialog closes only the most recently created one.
     */
    private void showProgressDialog() {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));

        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {

        // The isShowing check lets both callbacks call this without caring whether the dialog was
        // ever shown.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Shows a blocking dialog while the repository checks the logged-in user's status with the
     * company, user and region codes from preferences. The listener is registered before the
     * request so the callback can find it. A non-empty user list only closes the dialog. An empty
     * or null list, or a failure, also shows an authentication message.
     */
    private void checkUserAuthentication(final int statusApprove) {

        try{
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Checking User Authentication");
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        userRepository.setListner(new  UserRepository.UserAuthenticationAPICallBackListner() {

            @Override
            public void getCheckUserAuthenticationSuccessCB(List<User> userList) {
                if (userList != null && userList.size() > 0) {
                    mProgressDialog.dismiss();
                } else {
                    mProgressDialog.dismiss();
                    showMessagebox(TPPendingForApprovalUserPerDayReportListActivity.this, "Authentication Failed. Please check and retry.",
                            null, true);
                }
                LOG_TRACER.d("parm CheckUserAuthenticationSuccessCB>>>>>>>>" + (userList == null ? "null" : userList.size()) + " >>>>> STATUS>>>>>>" + statusApprove);
            }

            @Override
            public void getCheckUserAuthenticationFailureCB(String errorMessage) {
                mProgressDialog.dismiss();
                showMessagebox(TPPendingForApprovalUserPerDayReportListActivity.this, "Authentication Failed. Please check and retry.",
                        null, true);
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(this);
        String userCode = PreferenceUtils.getUserCode(this);
        String regionCode = PreferenceUtils.getRegionCode(this);

        userRepository.getUserStatusDetails(companyCode, userCode, regionCode);}
        catch(Exception ex){
            LOG_TRACER.d("parm exception "+ex);
        }
    }


    /**
     * Opens the reason dialog for approve (1) or reject (0), using labels that match the action.
     * When the positive button is pressed offline, nothing happens and the dialog stays open. Any
     * other status value shows nothing.
     */
    private void showAlertPopup(final int statusApprove){

        try{
        if(messageDialog !=null)
        {
            if(statusApprove == 1){

                messageDialog.showAlertDialogWithReason(TPPendingForApprovalUserPerDayReportListActivity.this,statusApprove,getResources().getString(R.string.reason_for_approval),
                        getResources().getString(R.string.close),getResources().getString(R.string.approval),new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dialogDismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils.isNetworkAvailable(TPPendingForApprovalUserPerDayReportListActivity.this)) {
                                    // For approval, the reason may be empty; it is passed through
                                    // as typed.
                                    String reason =  messageDialog.getReason();
                                    updateTPStatus(statusApprove, reason);
                                    messageDialog.dialogDismiss();
                                }
                            }
                        },false);

            }
            else if(statusApprove == 0){


             messageDialog.showAlertDialogWithReason(TPPendingForApprovalUserPerDayReportListActivity.this,statusApprove,getResources().getString(R.string.reason_for_rejection),
                        getResources().getString(R.string.close), getResources().getString(R.string.rejection),new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dialogDismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkUtils.isNetworkAvailable(TPPendingForApprovalUserPerDayReportListActivity.this)) {
                                    String reason =  messageDialog.getReason();
                                    // a rejection needs a reason
                                    if (TextUtils.isEmpty(reason)) {
                                        // The dialog stays open so the user can enter a reason and
                                        // press again.
                                        messageDialog.showInValidReasonText();
                                    } else {
                                        updateTPStatus(statusApprove, reason);
                                        messageDialog.dialogDismiss();
                                    }
                                }
                            }
                        },false);

            }
        }
        }
        catch(Exception ex){
            LOG_TRACER.d("parm Exception in showAlertPopup"+ex);

        }
    }

    /**
     * Builds the first day of a 1-based month as year-month-day, without zero padding. For
     * example, month 3 of year Y gives "Y-3-1". GregorianCalendar takes a 0-based month, hence
     * month_number-1, while the string uses the 1-based value.
     */
    public String getSelectedMonthStartDate(int month_number,int year)
    {
        GregorianCalendar gc = new GregorianCalendar(year, month_number-1, 1);

        Date date = new Date(gc.getTime().getTime());
        date.getDate();
        int month=month_number;
        String start = year+"-"+month+"-"+date.getDate();
        Log.d("parm start",start);
        return start;
    }

    /**
     * Passing the 1-based month as GregorianCalendar's 0-based month points at the following
     * month. The lenient calendar then rolls day 0 back one day. For example, month 4 of year Y
     * becomes day 0 of May, which is April 30, giving "Y-4-30". For month 12, it becomes day 0 of
     * the thirteenth month, which is the last day of December, giving "Y-12-31".
     */
    public String getSelectedMonthEndDate(int month_number,int year)
    {
        // day 0 of the following month is the last day of this month
        GregorianCalendar gc = new GregorianCalendar(year, month_number, 0);

        Date date = new Date(gc.getTime().getTime());
        int month=month_number;
        String start = year+"-"+month+"-"+date.getDate();
        Log.d("parm end",start);
        return start;
    }

    /**
     * Loads the header details for one expanded Field row and binds them into that row's holder.
     * The activity argument is forwarded to the repository request.
     */
    private void getWorkPlaceDetailsForField(final ViewHolder Holder, final int Position, final TPHeader header, int activity){

        Holder.workPlaceProgressBar.setVisibility(View.VISIBLE);
        TourPlannerRepository repository = new TourPlannerRepository(this);
        repository.SetTPHeaderApproveCB(new TourPlannerRepository.GetTPHeaderApproveCB() {
            @Override
            public void GetTPHeaderApproveSuccessCB(List<TPHeader> list) {

                // When several entries have activity 1, the last one wins. When none has activity
                // 1, the blank header made just above is bound.
                if(list !=null  && list.size()>0){

                    TPHeader modifiedtpHeader = new TPHeader();
                    for(TPHeader tempHeader : list){
                        if(tempHeader.getActivity() == 1)
                        {
                            modifiedtpHeader= tempHeader;
                        }
                    }
                    bindWorkPlaceDetails(Holder,Position,modifiedtpHeader);

                }else{

                    Holder.workPlaceProgressBar.setVisibility(View.GONE);
                    Holder.workPlaceRetryView.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetTPHeaderApproveFailureCB(String errorMessage) {
                Holder.workPlaceProgressBar.setVisibility(View.GONE);
                Holder.workPlaceRetryView.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(),errorMessage, Toast.LENGTH_SHORT).show();

            }
        });
        repository.getTPHeaderDetailsBasedOnDateForApproval(header, activity);


    }

    /**
     * Fills the campaign, category and work place texts, using "Not Available" for empty values.
     * The campaign label text comes from the label repository by key, with "Beat/Patch" passed as
     * the fallback argument. The spinner and retry view are always hidden and the details shown at
     * the end, whichever branch ran.
     */
    private void bindWorkPlaceDetails(final ViewHolder Holder, final int Position, final TPHeader modifiedtpHeader){

        String strCP_Name =modifiedtpHeader.getCP_Name();
        String strCategory_Name = modifiedtpHeader.getCategory_Name();
        String strWork_Area = modifiedtpHeader.getWork_Area();

        LabelRepository labelRepository = new LabelRepository(this);
        String campaign_label = labelRepository.getLabelBasedOnKey("Create Beat Plan","Beat/Patch Plan","Beat/Patch");


        Holder.lbl_campaign_details.setText(campaign_label);

        if(TextUtils.isEmpty(strCP_Name)) {

            Holder.cpName.setText("Not Available");

        }else{

            Holder.cpName.setText(strCP_Name);
        }

        if(TextUtils.isEmpty(strCategory_Name)) {

            Holder.categoryName.setText("Not Available");

        }else{

            Holder.categoryName.setText(strCategory_Name);
        }

        ConfigSettingsUtil configUtil = new ConfigSettingsUtil(this);
        String config_work_area = configUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
        // The work place text is filled only when the config value is YES, ignoring case.
        // Otherwise its whole row is hidden.
        if((config_work_area.equalsIgnoreCase("YES")))
        {

            if(TextUtils.isEmpty(strWork_Area)){

                Holder.placeWorked.setText("Not Available");

            }else{
                Holder.placeWorked.setText(strWork_Area);
            }
        }
        else
            {

            Holder.work_place_more_first.setVisibility(View.GONE);

        }
        Holder.workPlaceProgressBar.setVisibility(View.GONE);
        Holder.workPlaceRetryView.setVisibility(View.GONE);
        Holder.workPlaceDetailsView.setVisibility(View.VISIBLE);
    }

  /**
   * Loads the travel segments for one expanded row and binds them. An empty result shows the
   * empty-list text, and a failure shows the retry layout with the error message.
   */
  void getTPSFCDetailsForField(final ViewHolder Holder, final int Position,TPHeader header) {

        Holder.travelDetailsProgressBar.setVisibility(View.VISIBLE);

        TourPlannerRepository repository = new TourPlannerRepository(this);
        repository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {

            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> list) {

                if (list != null && list.size() > 0) {
                    // The list is copied into a new list before binding, so the holder never keeps
                    // the repository's list.
                    List<TPSFC> tpSFCList = new ArrayList<>();
                    for (TPSFC sfc : list) {
                        tpSFCList.add(sfc);
                    }
                    bindTPSFCDetails(Holder, tpSFCList);

                } else {
                    Holder.travelDetailsProgressBar.setVisibility(View.GONE);
                    Holder.travelPlaceEmptyList.setVisibility(View.VISIBLE);
                    Holder.travelDetailsRetryLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetTpSFCFailureCB(String errorMessage) {
                Holder.travelDetailsProgressBar.setVisibility(View.GONE);
                Holder.travelDetailsRetryLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        repository.getFieldTPSFCDetailsForApproval(header);

    }

    /**
     * Rebuilds the travel section from scratch. Clearing the container first keeps segments from
     * piling up when a row is expanded again. Each segment shows from place, to place and the
     * distance followed by " KM ". With a null list, the container is left empty and the spinners
     * are not changed.
     */
    void  bindTPSFCDetails(final ViewHolder Holder, List<TPSFC> list){

        LayoutInflater lii = (LayoutInflater) TPPendingForApprovalUserPerDayReportListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Holder.mContainerView.removeAllViews();
        if(list!=null){

            for(final TPSFC sfc: list){

                // Inflating with a null parent means the layout's root parameters are not applied;
                // addView then gives the view default LinearLayout parameters.
                View view = lii.inflate(R.layout.activity_travel_report, null);
                TextView FromPlaceName= (TextView) view.findViewById(R.id.from_place);
                TextView toplacename = (TextView) view.findViewById(R.id.to_place);
                TextView distance = (TextView) view.findViewById(R.id.travelDistance);
                FromPlaceName.setText(sfc.getFrom_Place());
                toplacename.setText(sfc.getTo_Place());
                distance.setText(sfc.getDistance()+" KM ");
                Holder.mContainerView.addView(view);
            }
            Holder.travelDetailsProgressBar.setVisibility(View.GONE);
            Holder.travelDetailsRetryLayout.setVisibility(View.GONE);
            Holder.mContainerView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Used for Attendance rows. It has the same flow as getWorkPlaceDetailsForField, but picks the
     * entry whose activity is 2 and shows a fixed failure message instead of the server text.
     */
    private void getWorkPlaceDetailsForAttendence(final ViewHolder Holder, final int Position, final TPHeader header, int activity){

            Holder.workPlaceProgressBar.setVisibility(View.VISIBLE);
            TourPlannerRepository repository = new TourPlannerRepository(this);

            repository.SetTPHeaderApproveCB(new TourPlannerRepository.GetTPHeaderApproveCB() {
                @Override
                public void GetTPHeaderApproveSuccessCB(List<TPHeader> list) {

                    if(list !=null && list.size()>0){

                        TPHeader modifiedtpHeader = new TPHeader();
                        // The last entry with activity 2 is bound. If there is none, the blank
                        // header is bound.
                        for(TPHeader tempHeader : list){
                            if(tempHeader.getActivity() == 2)
                            {
                                modifiedtpHeader= tempHeader;
                            }
                        }
                        bindWorkPlaceDetails(Holder,Position,modifiedtpHeader);

                    }else{

                        Holder.workPlaceProgressBar.setVisibility(View.GONE);
                        Holder.workPlaceRetryView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void GetTPHeaderApproveFailureCB(String errorMessage) {
                    Holder.workPlaceProgressBar.setVisibility(View.GONE);
                    Holder.workPlaceRetryView.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(),"Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
                }
            });
            repository.getTPHeaderDetailsBasedOnDateForApproval(header, activity);
        }

    /**
     * Used for Attendance rows, with the same request and binding as the Field version. A failure
     * shows a fixed message instead of the server text.
     */
    void getTPSFCDetailsForAttendence(final ViewHolder Holder, final int Position, TPHeader header) {

        Holder.travelDetailsProgressBar.setVisibility(View.VISIBLE);

        TourPlannerRepository repository = new TourPlannerRepository(this);
        repository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {

            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> list) {

                if (list != null && list.size() > 0) {
                    List<TPSFC> tpSFCList = new ArrayList<>();
                    for (TPSFC sfc : list) {
                        tpSFCList.add(sfc);
                    }
                    bindTPSFCDetails(Holder, tpSFCList);
                } else {
                    Holder.travelDetailsProgressBar.setVisibility(View.GONE);
                    Holder.travelPlaceEmptyList.setVisibility(View.VISIBLE);
                    Holder.travelDetailsRetryLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void GetTpSFCFailureCB(String errorMessage) {
                Holder.travelDetailsProgressBar.setVisibility(View.GONE);
                Holder.travelDetailsRetryLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting SFC Details", Toast.LENGTH_SHORT).show();
            }
        });
        repository.getFieldTPSFCDetailsForApproval(header);
    }

    /**
     * Loads leave details for a Leave row. Only the first returned header is bound. An empty
     * result and a failure leave the leave texts as they were, and no spinner is shown for this
     * request.
     */
    private void getLeaveDetails(final ViewHolder Holder, final TPHeader header, int activity){

        TourPlannerRepository repository = new TourPlannerRepository(this);
        repository.SetTPHeaderApproveCB(new TourPlannerRepository.GetTPHeaderApproveCB() {
            @Override
            public void GetTPHeaderApproveSuccessCB(List<TPHeader> list) {

                if(list !=null && list.size()>0)
                {
                    bindLeaveDetails(Holder, list.get(0));
                }
            }

            @Override
            public void GetTPHeaderApproveFailureCB(String errorMessage) {
                Toast.makeText(getApplicationContext(),"Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        repository.getTPHeaderDetailsBasedOnDateForApproval(header, activity);

    }

    private void bindLeaveDetails(ViewHolder Holder, TPHeader header){

        // Shows the day through DateHelper.getDisplayFormat with the pattern yyyy-MM-dd, followed
        // by the activity name from the returned header.
        Holder.leaveEntryDate.setText(DateHelper.getDisplayFormat(header.getTP_Date(), "yyyy-MM-dd"));
        Holder.leaveEntryType.setText(header.getActivity_Name());

    }

    /**
     * Caches the views of one row. The collapsed part holds the icon, the date and type title, and
     * the view more link. The expandable part holds the work place block, the travel segment
     * container and the leave block, each with its own spinner and retry view where one applies.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final android.widget.ImageView mImageWorkPlace;

        CheckBox mImageFieldUpload;

        final TextView mTextFieldRcpaReport;
        final View mView;
        final android.widget.LinearLayout ExtendedLayout;
        final TextView txt_viewMore;
        LinearLayout field_Attendance_Layout;



        ProgressBar workPlaceProgressBar;
        View workPlaceRetryView;
        LinearLayout workPlaceDetailsView;

        LinearLayout mContainerView;

        ProgressBar travelDetailsProgressBar;
        View travelDetailsRetryLayout;

        LinearLayout leaveLayout;
        TextView leaveEntryDate;
        TextView leaveEntryType;

        TextView cpName;
        TextView categoryName;
        TextView placeWorked;
        LinearLayout work_place_more_first;
        TextView travelPlaceEmptyList;

        TextView lbl_campaign_details;

        public ViewHolder(View view) {
            super(view);


            mImageWorkPlace = (android.widget.ImageView) view.findViewById(R.id.img_view_work_place);
            mImageFieldUpload = (CheckBox) view.findViewById(R.id.img_field_upload);
            mTextFieldRcpaReport = (TextView) view.findViewById(R.id.txt_field_rcpa_report);
            mView = view.findViewById(R.id.pending_layout);
            ExtendedLayout = (android.widget.LinearLayout) view.findViewById(R.id.ExtendedLayout);
            txt_viewMore = (TextView) view.findViewById(R.id.txt_viewMore);
            this.field_Attendance_Layout = (LinearLayout)view.findViewById(R.id.field_Attendance_Layout);



            this.workPlaceProgressBar = (ProgressBar) view.findViewById(R.id.work_place_detailsprogressBar);
            this.workPlaceRetryView = view.findViewById(R.id.work_place_details_retry_layout);
            this.workPlaceDetailsView = (LinearLayout) view.findViewById(R.id.work_place_details_ll);

            this.mContainerView = (LinearLayout) view.findViewById(R.id.place_details_ll);
            this.travelDetailsProgressBar = (ProgressBar) view.findViewById(R.id.travel_detials_detailsprogressBar);
            this.travelDetailsRetryLayout = view.findViewById(R.id.travel_details_retry_layout);

            this.leaveLayout = (LinearLayout) view.findViewById(R.id.leave_Layout);
            leaveEntryDate = (TextView) view.findViewById(R.id.leave_entry_date);
            leaveEntryType = (TextView) view.findViewById(R.id.leave_entry_type);

            this.cpName = (TextView) view.findViewById(R.id.campaign_details);
            this.categoryName = (TextView) view.findViewById(R.id.work_category_details);
            this.placeWorked = (TextView) view.findViewById(R.id.work_place_details);
            this.work_place_more_first = (LinearLayout) view.findViewById(R.id.work_place_more_first);
            this.travelPlaceEmptyList = (TextView) view.findViewById(R.id.travel_empty_list);

            this.lbl_campaign_details = (TextView) view.findViewById(R.id.lbl_campaign_details);

        }
    }

    /**
     * Binds the day rows and carries the tap, view more and long-press handlers. These handlers
     * change the activity's selection fields and start the per-row detail requests.
     */
    public class PendingForApprovalUserPerDayReportRecyclerAdapter
            extends RecyclerView.Adapter<ViewHolder> {

        ArrayList<TPHeader> mTPHeaderList;
        TPPendingForApprovalUserPerDayReportListActivity mActivity;


        public PendingForApprovalUserPerDayReportRecyclerAdapter(Context context, ArrayList<TPHeader> userDetailsList) {

            // The context must be this activity, because the cast fails for any other context.
            mActivity = (TPPendingForApprovalUserPerDayReportListActivity) context;
            mTPHeaderList = userDetailsList;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view =
                    LayoutInflater.from(mActivity).inflate(R.layout.pending_approval_user_approval_list_item, parent, false);

            return new ViewHolder(view);
        }

        /**
         * Every bind collapses the row, then rewires the listeners against this position and
         * header. It also refreshes the activity title, the row icon and the approve/reject bar
         * from the shared counts. A notifyItemChanged after a toggle therefore also collapses that
         * row.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            final TPHeader mTPHeader = mTPHeaderList.get(position);
            holder.ExtendedLayout.setVisibility(View.GONE);

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Offline taps do nothing. An expanded row collapses. A collapsed row toggles
                    // selection in multi-choice mode, and otherwise expands and loads that day's
                    // details.
                    if (NetworkUtils.isNetworkAvailable(TPPendingForApprovalUserPerDayReportListActivity.this)) {

                        if (holder.ExtendedLayout.getVisibility() != View.VISIBLE) {

                            if (multiChoiceEnabled && isMultiChoiceAllowed) {

                                if (mTPHeader.isSelected) {
                                    mTPHeader.isSelected = false;
                                    // Example: with 1 row selected, deselecting it drops the count
                                    // to 0, which turns multi-choice mode off, so the next tap
                                    // expands a row instead of selecting it.
                                    selectedCount--;
                                } else {
                                    mApproveRejectLayout.setVisibility(View.VISIBLE);
                                    mTPHeader.isSelected = true;
                                    selectedCount++;
                                }

                                multiChoiceEnabled = selectedCount > 0;
                                PendingForApprovalUserPerDayReportRecyclerAdapter.this.notifyItemChanged(position);

                            } else {

                                // The row header gets the parent header's name, type, user, year
                                // and month before any request, because the repository calls take
                                // this header. Field and Attendance show the work place and travel
                                // section, and Leave shows the leave block. Any other activity
                                // value expands without changing either block.
                                holder.ExtendedLayout.setVisibility(View.VISIBLE);
                                if (mTPHeader.getActivity() == 1) {
                                    holder.field_Attendance_Layout.setVisibility(View.VISIBLE);
                                    holder.leaveLayout.setVisibility(View.GONE);
                                    mTPHeader.setEmployee_Name(tpHeaderObject.getEmployee_Name());
                                    mTPHeader.setUser_Type_Name(tpHeaderObject.getUser_Type_Name());
                                    mTPHeader.setUser_Code(tpHeaderObject.getUser_Code());
                                    mTPHeader.setTP_Year(tpHeaderObject.getTP_Year());
                                    mTPHeader.setTP_Month(tpHeaderObject.getTP_Month());
                                    getWorkPlaceDetailsForField(holder, position, mTPHeader, 1);
                                    getTPSFCDetailsForField(holder, position, mTPHeader);
                                } else if (mTPHeader.getActivity() == 2) {
                                    holder.field_Attendance_Layout.setVisibility(View.VISIBLE);
                                    holder.leaveLayout.setVisibility(View.GONE);
                                    mTPHeader.setEmployee_Name(tpHeaderObject.getEmployee_Name());
                                    mTPHeader.setUser_Type_Name(tpHeaderObject.getUser_Type_Name());
                                    mTPHeader.setUser_Code(tpHeaderObject.getUser_Code());
                                    mTPHeader.setTP_Year(tpHeaderObject.getTP_Year());
                                    mTPHeader.setTP_Month(tpHeaderObject.getTP_Month());
                                    getWorkPlaceDetailsForAttendence(holder, position, mTPHeader, 1);
                                    getTPSFCDetailsForAttendence(holder, position, mTPHeader);
                                } else if (mTPHeader.getActivity() == 3) {
                                    holder.field_Attendance_Layout.setVisibility(View.GONE);
                                    holder.leaveLayout.setVisibility(View.VISIBLE);
                                    mTPHeader.setEmployee_Name(tpHeaderObject.getEmployee_Name());
                                    mTPHeader.setUser_Type_Name(tpHeaderObject.getUser_Type_Name());
                                    mTPHeader.setUser_Code(tpHeaderObject.getUser_Code());
                                    mTPHeader.setTP_Year(tpHeaderObject.getTP_Year());
                                    mTPHeader.setTP_Month(tpHeaderObject.getTP_Month());
                                    getLeaveDetails(holder, mTPHeader, 1);
                                }

                            }
                        } else {

                            holder.ExtendedLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });



            holder.txt_viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // In multi-choice mode, view more toggles selection like a row tap. Otherwise
                    // it opens the detail screen for the row type, with the completed header under
                    // "tp_obj" and NEED_ONLINE set to 1. Nothing happens offline or for an
                    // activity outside 1 to 3.
                    if (NetworkUtils.isNetworkAvailable(TPPendingForApprovalUserPerDayReportListActivity.this)) {
                        if (multiChoiceEnabled && isMultiChoiceAllowed) {

                            if (mTPHeader.isSelected) {
                                mTPHeader.isSelected = false;
                                selectedCount--;
                            } else {
                                mApproveRejectLayout.setVisibility(View.VISIBLE);
                                mTPHeader.isSelected = true;
                                selectedCount++;
                            }

                            multiChoiceEnabled = selectedCount > 0;
                            PendingForApprovalUserPerDayReportRecyclerAdapter.this.notifyItemChanged(position);

                        } else {
                            if (mTPHeader.getActivity()== 1) {

                                Intent intent = new Intent(TPPendingForApprovalUserPerDayReportListActivity.this, TPFieldRCPAApprovalPerDayReportActivity.class);
                                mTPHeader.setEmployee_Name(tpHeaderObject.getEmployee_Name());
                                mTPHeader.setUser_Type_Name(tpHeaderObject.getUser_Type_Name());
                                mTPHeader.setUser_Code(tpHeaderObject.getUser_Code());
                                mTPHeader.setTP_Year(tpHeaderObject.getTP_Year());
                                mTPHeader.setTP_Month(tpHeaderObject.getTP_Month());
                                intent.putExtra("tp_obj", mTPHeader);
                                intent.putExtra("NEED_ONLINE", 1);
                                startActivity(intent);

                            } else if (mTPHeader.getActivity() == 2) {

                                Intent intent = new Intent(TPPendingForApprovalUserPerDayReportListActivity.this, TPAttendanceApprovalPerDayReportActivity.class);
                                mTPHeader.setEmployee_Name(tpHeaderObject.getEmployee_Name());
                                mTPHeader.setUser_Type_Name(tpHeaderObject.getUser_Type_Name());
                                mTPHeader.setUser_Code(tpHeaderObject.getUser_Code());
                                mTPHeader.setTP_Year(tpHeaderObject.getTP_Year());
                                mTPHeader.setTP_Month(tpHeaderObject.getTP_Month());
                                intent.putExtra("tp_obj", mTPHeader);
                                intent.putExtra("NEED_ONLINE", 1);
                                startActivity(intent);

                            } else if (mTPHeader.getActivity() == 3) {

                                Intent intent = new Intent(TPPendingForApprovalUserPerDayReportListActivity.this, TPLeaveApprovalPerDayReportActivity.class);
                                mTPHeader.setEmployee_Name(tpHeaderObject.getEmployee_Name());
                                mTPHeader.setUser_Type_Name(tpHeaderObject.getUser_Type_Name());
                                mTPHeader.setUser_Code(tpHeaderObject.getUser_Code());
                                mTPHeader.setTP_Year(tpHeaderObject.getTP_Year());
                                mTPHeader.setTP_Month(tpHeaderObject.getTP_Month());
                                intent.putExtra("tp_obj", mTPHeader);
                                intent.putExtra("NEED_ONLINE", 1);
                                startActivity(intent);

                            }

                        }
                    }

                }
            });
            holder.mView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press can start selection even when multi-choice mode is off, if the
                    // privilege allows it. Returning true while online consumes the press, so no
                    // click follows. Offline it returns false and the press passes on.
                    if (NetworkUtils.isNetworkAvailable(TPPendingForApprovalUserPerDayReportListActivity.this)) {

                        if (isMultiChoiceAllowed) {

                            if (mTPHeader.isSelected) {
                                mTPHeader.isSelected = false;
                                selectedCount--;
                            } else {
                                mApproveRejectLayout.setVisibility(View.VISIBLE);
                                mTPHeader.isSelected = true;
                                selectedCount++;
                            }

                            multiChoiceEnabled = selectedCount > 0;
                            PendingForApprovalUserPerDayReportRecyclerAdapter.this.notifyItemChanged(position);

                        }
                        return true;
                    }
                    return false;
                }


            });

            // The title changes on every bind, for example "3 Selected" while three rows are
            // selected, and falls back to "Pending Approvals" at zero.
            if (selectedCount >= 1) {
                mActivity.setTitle(selectedCount + " Selected");
            } else {
                mActivity.setTitle("Pending Approvals");
            }

            // Activity 1 is labelled Field with the work icon and activity 2 Attendance with the
            // event icon. Any other value is labelled Leave. A selected row of any type shows the
            // done icon and is marked selected.
            if (mTPHeader.getActivity() == 1) {
                String strFriendlyDate = DateHelper.getDisplayFormat(mTPHeader.getTP_Date(), "yyyy-MM-dd");
                holder.mTextFieldRcpaReport.setText(strFriendlyDate+" - Field");
                holder.mView.setSelected(mTPHeader.isSelected);
                if (mTPHeader.isSelected) {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_done_black_18dp);
                } else {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_work_black_24dp);
                }


            } else if (mTPHeader.getActivity() == 2) {
                String strFriendlyDate = DateHelper.getDisplayFormat(mTPHeader.getTP_Date(), "yyyy-MM-dd");
                holder.mTextFieldRcpaReport.setText(strFriendlyDate+" - Attendance");
                holder.mView.setSelected(mTPHeader.isSelected);
                if (mTPHeader.isSelected) {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_done_black_18dp);
                } else {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_event_black_24dp);
                }

            } else {
                String strFriendlyDate = DateHelper.getDisplayFormat(mTPHeader.getTP_Date(), "yyyy-MM-dd");
                holder.mTextFieldRcpaReport.setText(strFriendlyDate+" - Leave");
                holder.mView.setSelected(mTPHeader.isSelected);
                if (mTPHeader.isSelected) {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_done_black_18dp);
                } else {
                    holder.mImageWorkPlace.setImageResource(R.mipmap.ic_event_black_24dp);
                }
            }
            // This runs on every bind, which can come before the menu is made. With every row
            // selected the menu offers unselect all. Otherwise it offers select all, and the
            // approve/reject bar stays visible only while at least one row is selected.
            if (selectedCount == totalCount) {
                if (mSelectAllMenuItem != null) mSelectAllMenuItem.setTitle(getString(R.string.unselect_all));
                mApproveRejectLayout.setVisibility(View.VISIBLE);
            } else {
                if (mSelectAllMenuItem != null) mSelectAllMenuItem.setTitle(getString(R.string.select_all));
                mApproveRejectLayout.setVisibility(View.VISIBLE);
                if (selectedCount == 0) {
                    mApproveRejectLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Returns 0 when the list is null, because the exception from size() is caught.
         */
        @Override
        public int getItemCount() {
            try {
                return mTPHeaderList.size();

            } catch (Exception ex) {
            }
            return 0;
        }

    }
}
