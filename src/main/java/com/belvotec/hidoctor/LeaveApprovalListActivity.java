/*
 * Lists one user's leave entries for a given month and year, fetched from the server, and lets the
 * user select every row and approve, reject or delete them with a reason. LeaveTypeRepository
 * fills leaveTypeModelList through a callback, and the adapter shows those rows. Select-all
 * toggles each row's isSelected flag. A confirmation dialog then passes the status and reason to
 * updateDCRStatus or updateDCRStatusForDelete, and both build their Retrofit request body from the
 * selected rows. searchStatus and statusLabel hold the current filter and are shared by the fetch,
 * the menu, the action bars and the back button. The first fetch runs from onResume, after
 * onCreate has read the intent and bound the views.
 */
package com.belvotec.hidoctor;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertCheckedListener;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.FancyAlertWithEditext;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.db.LeaveTypeRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.models.UpdateDCRStatus;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Uses setMainContentView and showMessagebox from RootActivity, both called below.
 */
public class LeaveApprovalListActivity extends RootActivity {


    /**
     * The list view. setUpRecyclerView gives it mEmptyView as its empty view, and it gets a new
     * adapter on each load.
     */
    private EmptyRecyclerView mEmptyRecyclerView;

    View mEmptyView;

    /**
     * approve_layout opens the approve dialog (code 2) and reject_layout opens the reject dialog
     * (code 0), both through mOnClickListener.
     */
    View mApproveLayout;

    View mRejectLayout;

    /**
     * Opens the delete dialog (code -1) through the shared click listener.
     */
    View reject_layout_only;

    /**
     * Action bar holding approve and reject. It is shown only on select-all while searchStatus is
     * 1.
     */
    View mApproveRejectLayout ;


    /**
     * Bar used in delete mode. Select-all shows it when searchStatus is 0 or 3.
     */
    View reject_layout_card_only ;


    Toolbar toolbar;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Shown when a non-refresh fetch fails. Tapping it retries the fetch with the current
     * searchStatus.
     */
    View mNoNetworkLayout;

    LinearLayoutManager mLayoutmanager;
    LeaveTypeRepository leaveTypeRepository;
    ActionBar mActionBar;

    TextView emptyState;

    TextView txt_reject;

    MessageDialog messageDialog;

    /**
     * Copy of the last fetched rows. Its isSelected flags decide what getSelectedList sends, and
     * an empty result resets it to an empty list.
     */
    List<LeaveTypeModel> leaveTypeModelList;
    LeaveApprovalAdapter leaveApprovalAdapter;

    View.OnClickListener mOnClickListener;

    /**
     * Supplies the user code, region, month, year, employee name and user type. setActionBarText
     * and every request use it without a null check.
     */
    DCRHeader dcrHeaderObj;
    Accompanist accompanist;
    User mUser;
    ProgressDialog mProgressDialog;

    /**
     * Sent as the dcr_status filter of each fetch, and also picks which action bar select-all and
     * back use. It is set in onCreate and by the two status menu items.
     */
    int searchStatus ;
    // 1 -> Applied, 2 -> Approved; when deleting: 0 -> UnApproved, 3 -> Draft

    int selectedCount = 0;
    /**
     * Set to the row count on each load. In this class selectedCount is only ever set to 0 or to
     * totalCount, and select-all compares the two to decide which way to toggle.
     */
    int totalCount = 0;
    /**
     * Null until onCreateOptionsMenu runs, which is why the fetch callbacks check it before use.
     */
    MenuItem mSelectAllMenuItem;
    MenuItem refresh;
    /**
     * Set by selectAll and cleared when an approve or reject request is sent.
     */
    boolean multiChoiceEnabled = false;
    /**
     * True only when the BULK_DCR_APPROVAL privilege equals "YES" in any case. It gates whether
     * select-all is shown.
     */
    boolean isMultiChoiceAllowed;


    PrivilegeUtil privilegeUtil;

    /**
     * Text form of searchStatus, used in the subtitle and in the empty-list message.
     */
    String statusLabel ;
    /**
     * Read from the "isFromDeleteDcr" extra, false by default. It switches titles, menu labels,
     * status codes and the action bar to delete mode.
     */
    boolean isFromDeleteDcr ;
    int isChecked = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_leave_approval_list);
        // Must run first, because isFromDeleteDcr chooses the starting status just below.
        getIntentData();

        // Delete mode starts on UnApproved (0), and normal mode starts on Applied (1).
        if(isFromDeleteDcr){
            searchStatus = 0 ;
            statusLabel = "UnApproved";
        }else{
            searchStatus = 1;
            statusLabel = "Applied";
        }
        // Views must be bound before setActionBarText writes txt_reject and before addListeners
        // attaches to them.
        initializeViews();
        setActionBarText();
        setUpRecyclerView();


        // No fetch happens here. onResume makes the first request right after creation.
        addListeners();

    }


    /**
     * Wires one click listener that dispatches on view id, plus the swipe handler. The swipe
     * passes isFromRefresh true, so the swipe indicator is the only spinner and no dialog opens.
     */
    public  void addListeners(){

        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){

                    case R.id.approve_layout:
                        // These codes only pick the dialog variant. 2 and 0 are later sent as the
                        // DCR status, and delete sends 0.
                        showAlertPopup(2);
                        break;
                    case R.id.reject_layout:
                        showAlertPopup(0);
                        break;

                    case R.id.reject_layout_only:
                        showAlertPopup(-1);
                        break;

                    case R.id.no_network_view:
                        getAppliedLeavesFromAPI(false,searchStatus);
                        break;


                }
            }
        };

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAppliedLeavesFromAPI(true,searchStatus);
            }
        });

        mApproveLayout.setOnClickListener(mOnClickListener);
        mRejectLayout.setOnClickListener(mOnClickListener);
        mNoNetworkLayout.setOnClickListener(mOnClickListener);
        reject_layout_only.setOnClickListener(mOnClickListener);

        // An empty listener makes the empty view clickable, so taps on it are absorbed instead of
        // passing through to the views behind it.
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Builds one of three FancyAlertWithEditext dialogs from the code: 2 approves, 0 rejects, -1
     * deletes. Any other code, or a null messageDialog, shows nothing. initializeViews always sets
     * messageDialog. Exceptions are swallowed, so a failed build shows nothing.
     */
    private void showAlertPopup(final int statusApprove) {
        try {
            if (messageDialog != null) {
                if (statusApprove == 2) {
                    new FancyAlertWithEditext.Builder(LeaveApprovalListActivity.this)
                            .setTitle(getResources().getString(R.string.reason_for_approval))
                            .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                            .setMessage("Are you sure, You want to approve the selected date Dcr's")
                            .setNegativeBtnText("close")
                            .setPositiveBtnBackground(Color.parseColor("#17487A")) //Don't pass R.color.colorvalue
                            .setPositiveBtnText("Approve")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP)
                            .isCancellable(false).setFromApproval(true)
                            .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String unApproveReasons) {
                                    // The entered reason is forwarded unchanged, even if it is
                                    // empty.
                                    updateDCRStatus(statusApprove, unApproveReasons);

                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String unApproveReason) {
                                }
                            }).OnCheckedClicked(null).build();

                } else if (statusApprove == 0) {
                    // Reject marks remarks as not required, so the reason may arrive empty and is
                    // replaced below.
                    new FancyAlertWithEditext.Builder(LeaveApprovalListActivity.this)
                            .setTitle(getResources().getString(R.string.reason_for_rejection))
                            .setBackgroundColor(Color.parseColor("#DC334A"))  //Don't pass R.color.colorvalue
                            .setMessage("Are you sure, You want to reject  the selected date Dcr's")
                            .setNegativeBtnText("close")
                            .setPositiveBtnBackground(Color.parseColor("#DC334A")) //Don't pass R.color.colorvalue
                            .setPositiveBtnText("Reject")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP)
                            .isCancellable(false).setFromApproval(true)
                            .isRemarksNotRequired(true)
                            .setIcon(R.drawable.ic_error_outline_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String unApproveReason) {
                                    // For example, if the user leaves the reason blank and taps
                                    // Reject, "Nil" is sent as Unapproval_Reason with status 0.
                                    if (!TextUtils.isEmpty(unApproveReason)) {
                                        updateDCRStatus(statusApprove, unApproveReason);
                                    } else {
                                        updateDCRStatus(statusApprove, "Nil");
                                    }
                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String unapprovereason) {
                                }
                            }).OnCheckedClicked(new FancyAlertCheckedListener() {
                        @Override
                        public void Onclick(boolean isCheck) {
                            if (isCheck) {
                                isChecked = 0;
                            } else {
                                isChecked = 1;
                            }

                        }

                        @Override
                        public void onEditText(String remarks) {

                        }
                    }).build();

                }else if(statusApprove == -1){

                    // Delete variant. Its positive button goes to the delete endpoint, not
                    // updateLeaveStatus.
                    new FancyAlertWithEditext.Builder(LeaveApprovalListActivity.this)
                            .setTitle(getResources().getString(R.string.reason_for_delete))
                            .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                            .setMessage("Are you sure, You want to delete the selected date Dcr's")
                            .setNegativeBtnText("close")
                            .setPositiveBtnBackground(Color.parseColor("#17487A")) //Don't pass R.color.colorvalue
                            .setPositiveBtnText("Delete")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP)
                            .isCancellable(false).setFromApproval(true)
                            .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String unApproveReasons) {
                                    // Delete always sends status 0, whatever code opened the
                                    // dialog.
                                    updateDCRStatusForDelete(0, unApproveReasons);

                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String unApproveReason) {
                                }
                            }).OnCheckedClicked(null).build();

                }
            }


        } catch (Exception e) {

        }
    }


    /**
     * Without a network this returns silently, with no message. Otherwise it posts the selected
     * rows to updateLeaveStatus with the company, user and region codes. Any non-null reply
     * triggers a reload, so the list reflects the new status. A null body or a transport failure
     * only shows a toast.
     */
    private void updateDCRStatus(int dcr_status, String dcr_unapproved_reason) {
        try {
            if(NetworkUtils.isNetworkAvailable(LeaveApprovalListActivity.this)) {
                showProgressDialog();
                Retrofit retrofit = RetrofitAPIBuilder.getInstance();
                // Cleared before the request is built, so the selection mode ends whatever the
                // reply is.
                multiChoiceEnabled = false;
                DCRHeaderService dcrHeaderService = retrofit.create(DCRHeaderService.class);

                // Every selected row receives the same status and reason.
                List<UpdateDCRStatus> updateDCRStatusList = getSelectedList(dcr_status,dcr_unapproved_reason);

                Call<APIResponse<UpdateDCRStatus>> call = dcrHeaderService.updateLeaveStatus(PreferenceUtils.getCompanyCode(LeaveApprovalListActivity.this), dcrHeaderObj.getUser_Code(),dcrHeaderObj.getRegion_Code(), updateDCRStatusList);
                call.enqueue(new Callback<APIResponse<UpdateDCRStatus>>() {
                    @Override
                    public void onResponse(Call<APIResponse<UpdateDCRStatus>> call, Response<APIResponse<UpdateDCRStatus>> response) {
                        APIResponse<UpdateDCRStatus> result = response.body();
                        // The dialog is dismissed before the body is inspected, so it closes on
                        // every outcome of onResponse.
                        dismissProgressDialog();
                        if (result != null) {
                            // Status 1 gives a toast, and 2 or 3 give a message box. Any other
                            // value shows nothing but still reloads below.
                            if (result.getStatus() == 1) {
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                Toast.makeText(LeaveApprovalListActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();

                            } else if (result.getStatus() == 2) {
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                showMessagebox(LeaveApprovalListActivity.this, result.getMessage(), null, false);
                            } else if (result.getStatus() == 3) {
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                showMessagebox(LeaveApprovalListActivity.this, result.getMessage(), null, false);
                            }

                            // Checks the list as it stood before the reload. With exactly one row,
                            // the empty view is shown, the title is reset and select-all is
                            // hidden. The fetch below then sets the empty view and select-all
                            // again from the server's answer.
                            if(leaveTypeModelList != null && leaveTypeModelList.size() == 1){
                                mEmptyView.setVisibility(View.VISIBLE);
                                if(isFromDeleteDcr){
                                    mActionBar.setTitle("Delete Leave DCR");
                                }else{
                                    mActionBar.setTitle("Pending Approvals");
                                }
                                mSelectAllMenuItem.setVisible(false);
                            }else{
                                mSelectAllMenuItem.setVisible(true);
                                mEmptyView.setVisibility(View.GONE);
                            }

                            // Reloads with isFromRefresh false, so a progress dialog opens during
                            // the fetch.
                            getAppliedLeavesFromAPI(false,searchStatus);
                        } else {
                            Toast.makeText(LeaveApprovalListActivity.this, "Error occurred please try again", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<APIResponse<UpdateDCRStatus>> call, Throwable t) {
                        // Shows the throwable's text to the user.
                        Toast.makeText(LeaveApprovalListActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }
                });
            }
        } catch (Exception e) {
        }
    }



    /**
     * Posts the selected rows to DeleteLeaveDCR with the company and user codes (no region).
     * Status 1, or any status other than 2 and 3, closes the screen. 2 and 3 show a message box
     * and stay. This path never reloads the list. Exceptions are only logged.
     */
    private void updateDCRStatusForDelete(int dcr_status,String dcr_unapproved_reason) {
        try {
            if(NetworkUtils.isNetworkAvailable(LeaveApprovalListActivity.this)){
                // Replaces the shared mProgressDialog field, so dismissProgressDialog would also
                // close this dialog.
                mProgressDialog = new ProgressDialog(LeaveApprovalListActivity.this);
                mProgressDialog.setMessage("Processing...Please wait");
                mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Retrofit retrofit = RetrofitAPIBuilder.getInstance();
                DCRHeaderService dcrHeaderService = retrofit.create(DCRHeaderService.class);
                List<UpdateDCRStatus> updateDCRStatusList = getSelectedList(dcr_status,dcr_unapproved_reason);

                Call<APIResponse<UpdateDCRStatus>> call = dcrHeaderService.DeleteLeaveDCR(PreferenceUtils.getCompanyCode(LeaveApprovalListActivity.this), dcrHeaderObj.getUser_Code(),updateDCRStatusList);
                call.enqueue(new Callback<APIResponse<UpdateDCRStatus>>() {
                    @Override
                    public void onResponse(Call<APIResponse<UpdateDCRStatus>> call, Response<APIResponse<UpdateDCRStatus>> response) {
                        APIResponse<UpdateDCRStatus> result = response.body();
                        if (result != null ) {
                            if(result.getStatus() == 1){
                                mProgressDialog.dismiss();
                                Toast.makeText(LeaveApprovalListActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                                // A successful delete leaves the screen, with no reload.
                                finish();
                            }
                            else if (result.getStatus() == 2){
                                mProgressDialog.dismiss();
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                showMessagebox(LeaveApprovalListActivity.this,result.getMessage(),null,false);

                            }else if (result.getStatus() == 3){
                                mProgressDialog.dismiss();
                                if (messageDialog != null) {
                                    messageDialog.reasonClear();
                                }
                                showMessagebox(LeaveApprovalListActivity.this,result.getMessage(),null,false);
                            }else{
                                finish();
                                mProgressDialog.dismiss();
                            }
                        } else {
                            mProgressDialog.dismiss();
                            Toast.makeText(LeaveApprovalListActivity.this, "Error occurred please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<APIResponse<UpdateDCRStatus>> call, Throwable t) {
                        mProgressDialog.dismiss();
                        Toast.makeText(LeaveApprovalListActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            Log.e("update dcr status", e.toString());
        }
    }

    /**
     * Builds one UpdateDCRStatus per row with isSelected set, copying the dates, tran id and
     * Is_Checked and adding the given status and reason. Client_Flag is the fixed value 3. For
     * example, with three rows of which two are selected and a blank reject, it returns two
     * entries, each with status 0 and reason "Nil". It returns an empty list when nothing is
     * selected or the list is null, and the request is still sent.
     */
    private List<UpdateDCRStatus> getSelectedList(int unapproveStatus,String Reason) {
        List<UpdateDCRStatus> selectedList = new ArrayList<>();
        if (leaveTypeModelList != null) {
            for (LeaveTypeModel leaveTypeModel : leaveTypeModelList) {
                if (leaveTypeModel.isSelected) {
                    UpdateDCRStatus model = new UpdateDCRStatus();
                    model.setUser_Name(PreferenceUtils.getUserName(getApplicationContext()));
                    model.setClient_Flag(3);
                    model.setFrom_Date(leaveTypeModel.getFrom_Date());
                    model.setTo_Date(leaveTypeModel.getTo_Date());
                    model.setUnapproval_Reason(Reason);
                    model.setDCR_Status(unapproveStatus);
                    // selectAll resets this flag to 0 on every row, so after select-all it is 0
                    // unless the adapter changes it.
                    model.setIs_Checked(leaveTypeModel.getIs_Checked());
                    model.setMonthly_Yearly_Tran_Id(leaveTypeModel.getMonthly_Yearly_Tran_Id());
                    selectedList.add(model);
                }
            }

        }
        return selectedList;
    }

    /**
     * The three objects are read only when "user_obj" is present, otherwise they stay null. The
     * delete flag is read in every case.
     */
    private void getIntentData() {
        if(getIntent().getSerializableExtra("user_obj") != null){
            accompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
            dcrHeaderObj = (DCRHeader) getIntent().getSerializableExtra("dcr_header_obj");
            mUser =(User) getIntent().getSerializableExtra("user_obj");
        }
        isFromDeleteDcr = getIntent().getBooleanExtra("isFromDeleteDcr",false);
    }

    /**
     * Called again after each status switch so the subtitle shows the new statusLabel. For
     * example, employee name E, user type T and label Applied give the subtitle "E (T)-Applied".
     */
    private void setActionBarText() {
        mActionBar = getSupportActionBar();
        if(isFromDeleteDcr){
            mActionBar.setTitle("Delete Leave");
            // In delete mode the reject button text is changed to "delete DCR".
            txt_reject.setText("delete DCR");
        }else{
            mActionBar.setTitle("Leave Approvals");
        }
        mActionBar.setSubtitle(dcrHeaderObj.getEmployee_Name() + " (" + dcrHeaderObj.getUser_Type_Name() + ")"+"-"+statusLabel);
    }

    /**
     * Only the layout manager and empty view are set here. Each load attaches its own adapter.
     */
    private void setUpRecyclerView() {
        mLayoutmanager = new LinearLayoutManager(LeaveApprovalListActivity.this);
        mEmptyRecyclerView.setLayoutManager(mLayoutmanager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }

    /**
     * Registers the result callback on the repository before starting the request. The request
     * uses the company, user, month and year plus dcr_status. The callbacks read searchStatus, not
     * dcr_status, to choose which bar to hide. When offline, this only stops the active spinner
     * and leaves the list as it is.
     */
    private void getAppliedLeavesFromAPI(final boolean isFromRefresh, int dcr_status) {
        if (NetworkUtils.isNetworkAvailable(LeaveApprovalListActivity.this)) {
            mNoNetworkLayout.setVisibility(View.GONE);

            // A refresh already shows the swipe indicator. Each branch below stops whichever one
            // was started.
            if (!isFromRefresh) showProgressDialog();

            leaveTypeRepository.SetLeaveTypeCB(new LeaveTypeRepository.GetLeaveTypeCB() {
                @Override
                public void getLeaveTypeSuccessCB(List<LeaveTypeModel> arrLeaveTypeModal) {
                    if(arrLeaveTypeModal != null && arrLeaveTypeModal.size() > 0){
                        // ArrayList's copy constructor copies references. This list and the one
                        // given to the adapter hold the same model objects, so flags set by
                        // selectAll appear in the adapter's rows.
                        leaveTypeModelList = new ArrayList<>(arrLeaveTypeModal);
                        mEmptyView.setVisibility(View.GONE);

                        if(arrLeaveTypeModal != null){
                            // A fresh load starts with nothing selected, so the bar for the
                            // current status is hidden.
                            if(searchStatus == 1){
                                mApproveRejectLayout.setVisibility(View.GONE);
                            }else{
                                reject_layout_card_only.setVisibility(View.GONE);
                            }
                            // Resets the selection count, and shows select-all only if there are
                            // rows and bulk approval is allowed.
                            selectedCount = 0;

                            totalCount = arrLeaveTypeModal.size();
                            if (totalCount > 0 && isMultiChoiceAllowed) {
                                if (mSelectAllMenuItem != null) {
                                    mSelectAllMenuItem.setVisible(true);
                                }

                            }
                        }
                        onBindLeaveAdapter(arrLeaveTypeModal, isFromRefresh);
                    }else{

                        // An empty or null result binds an empty adapter so the old rows
                        // disappear. The list is reset so getSelectedList finds nothing.
                        if (isFromRefresh) mSwipeRefreshLayout.setRefreshing(false);
                        else dismissProgressDialog();
                        leaveTypeModelList = new ArrayList<>();
                        leaveApprovalAdapter = new LeaveApprovalAdapter(LeaveApprovalListActivity.this, leaveTypeModelList);
                        mEmptyRecyclerView.setAdapter(leaveApprovalAdapter);
                        selectedCount = 0;
                        totalCount = 0;
                        if (mSelectAllMenuItem != null) {
                            mSelectAllMenuItem.setVisible(false);
                        }
                        if(searchStatus == 1){
                            mApproveRejectLayout.setVisibility(View.GONE);
                        }else{
                            reject_layout_card_only.setVisibility(View.GONE);
                        }

                        mEmptyView.setVisibility(View.VISIBLE);
                        // For example, statusLabel "Approved" gives "No Approved leaves are
                        // available."
                        emptyState.setText("No " + statusLabel + " leaves are available.");
                    }
                }

                @Override
                public void getLeaveTypeFailureCB(String err) {
                    // A failed refresh only stops the swipe indicator. A failed normal load also
                    // shows the no-network view as a retry target. Both show the toast.
                    if (isFromRefresh) mSwipeRefreshLayout.setRefreshing(false);
                    else {
                        mNoNetworkLayout.setVisibility(View.VISIBLE);
                        dismissProgressDialog();

                    }
                    Toast.makeText(LeaveApprovalListActivity.this, "Error occured", Toast.LENGTH_SHORT).show();

                }
            });
            leaveTypeRepository.getAppliedLeaveDetails(PreferenceUtils.getCompanyCode(LeaveApprovalListActivity.this), dcrHeaderObj.getUser_Code(), dcrHeaderObj.getDCR_Month(), dcrHeaderObj.getDCR_Year(), dcr_status);
        } else {
            if (isFromRefresh) mSwipeRefreshLayout.setRefreshing(false);
            else dismissProgressDialog();

        }
    }


    /**
     * Stops the active spinner and binds a new adapter over the server's list, instead of updating
     * the old adapter.
     */
    private void onBindLeaveAdapter(List<LeaveTypeModel> arrLeaveTypeModal, boolean isFromRefresh) {

        if (isFromRefresh) mSwipeRefreshLayout.setRefreshing(false);
        else dismissProgressDialog();
        leaveApprovalAdapter = new LeaveApprovalAdapter(this, arrLeaveTypeModal);
        mEmptyRecyclerView.setAdapter(leaveApprovalAdapter);
    }

    /**
     * Binds the views and creates the repository, dialog helper and privilege helper. Multi-choice
     * is enabled only when the privilege value equals "YES" in any case. A null value makes
     * equalsIgnoreCase return false, so the flag stays false.
     */
    private void initializeViews() {
        messageDialog = new MessageDialog(LeaveApprovalListActivity.this);
        mEmptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.pending_approval_user_report_recyler_view);
        mEmptyView = findViewById(R.id.empty_view);
        mApproveRejectLayout = findViewById(R.id.approve_reject_layout);
        reject_layout_card_only = findViewById(R.id.reject_layout_card_only);
        reject_layout_only = findViewById(R.id.reject_layout_only);
        mApproveLayout = findViewById(R.id.approve_layout);
        mRejectLayout = findViewById(R.id.reject_layout);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        mNoNetworkLayout = findViewById(R.id.no_network_view);
        emptyState = (TextView) findViewById(R.id.emptyState);
        txt_reject = (TextView) findViewById(R.id.txt_reject);
        leaveTypeRepository = new LeaveTypeRepository(LeaveApprovalListActivity.this);
        privilegeUtil = new PrivilegeUtil(LeaveApprovalListActivity.this);
        String bulkDcrApproval = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.BULK_DCR_APPROVAL.name());
        if ("YES".equalsIgnoreCase(bulkDcrApproval)) {
            isMultiChoiceAllowed = true;
        }

    }

    private void setupToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));


    }

    /**
     * Inflates the menu and keeps the refresh item hidden. Select-all shows only when rows exist
     * and bulk approval is allowed. The two status items show only when the unapprove privilege
     * value contains "DCR". In delete mode the items are relabelled Draft and UnApproved.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pending_approval_list_menu, menu);
        mSelectAllMenuItem = menu.findItem(R.id.select_all);
        refresh = menu.findItem(R.id.refresh);
        refresh.setVisible(false);
        mSelectAllMenuItem.setVisible(false);
        MenuItem approvedMenu = menu.findItem(R.id.approved);
        MenuItem appliedMenu = menu.findItem(R.id.applied);

        if(isFromDeleteDcr){
            appliedMenu.setTitle("Draft");
            approvedMenu.setTitle("UnApproved");
        }

        if (totalCount > 0 && isMultiChoiceAllowed) {
            mSelectAllMenuItem.setVisible(true);
        }else{
            mSelectAllMenuItem.setVisible(false);
        }
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAN_UNAPPROVE_AN_APPROVED_ENTRY_OF.name()).contains("DCR")) {
            approvedMenu.setVisible(true);
            appliedMenu.setVisible(true);
        }else{
           approvedMenu.setVisible(false);
           appliedMenu.setVisible(false);
        }

        // Maps to status 1 in normal mode and to 3 (Draft) in delete mode.
        appliedMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if(isFromDeleteDcr){
                    searchStatus =3;
                    statusLabel = "Draft";
                }else{
                    searchStatus = 1;
                    statusLabel = "Applied";
                }

                // The status is set first so the subtitle shows the new label. Any open action bar
                // is hidden, and the list reloads for the new filter.
                setActionBarText();
                hidebuttons();
                getAppliedLeavesFromAPI(false,searchStatus);

                // Returning false lets the click continue to onOptionsItemSelected, where these
                // ids fall to the default branch.
                return false;
            }
        });


        // Maps to status 2 in normal mode and to 0 (UnApproved) in delete mode.
        approvedMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if(isFromDeleteDcr){
                    searchStatus = 0;
                    statusLabel = "UnApproved";
                }else{
                    searchStatus = 2;
                    statusLabel = "Approved";
                }
                setActionBarText();
                hidebuttons();
                getAppliedLeavesFromAPI(false,searchStatus);
                return false;
            }
        });
        return true;
    }

    /**
     * Hides both action bars whatever the mode.
     */
    private void hidebuttons(){
        mApproveRejectLayout.setVisibility(View.GONE);

        reject_layout_card_only.setVisibility(View.GONE);
    }


    /**
     * Reloads on every resume, including the first one right after onCreate and on returning from
     * another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAppliedLeavesFromAPI(false,searchStatus);
    }

    /**
     * Select-all toggles. If every row is already selected (or both counts are 0), it clears the
     * selection, restores the title and hides the bar. Otherwise it selects all and shows the bar
     * for the mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.select_all:
                if (selectedCount == totalCount) {
                    item.setTitle(getString(R.string.select_all));
                    if(searchStatus == 1){
                        mApproveRejectLayout.setVisibility(View.GONE);
                    }else{
                        reject_layout_card_only.setVisibility(View.GONE);
                    }
                    selectAll(false);
                } else {
                    item.setTitle(getString(R.string.unselect_all));
                    // Normal mode with status 1 shows approve/reject. Delete mode with status 0 or
                    // 3 shows the delete bar. Any other case, such as normal mode with status 2,
                    // selects the rows but shows no bar.
                    if(searchStatus == 1){
                        mApproveRejectLayout.setVisibility(View.VISIBLE);
                    }else if(isFromDeleteDcr && (searchStatus ==0)){
                        reject_layout_card_only.setVisibility(View.VISIBLE);
                    }else if(isFromDeleteDcr && (searchStatus ==3)){
                        reject_layout_card_only.setVisibility(View.VISIBLE);
                    }else{
                        reject_layout_card_only.setVisibility(View.GONE);
                    }

                    selectAll(true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Sets every row's isSelected flag and resets Is_Checked to 0. It sets selectedCount to all or
     * none, then redraws the rows. When the list is null, only multiChoiceEnabled changes.
     */
    private void selectAll(boolean status) {
        multiChoiceEnabled = status;
        if (leaveTypeModelList != null) {
            for (LeaveTypeModel model : leaveTypeModelList) {
                model.isSelected = status;
                model.setIs_Checked(0);
            }
            if (status) selectedCount = totalCount;
            else selectedCount = 0;

            leaveApprovalAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates a new non-cancelable dialog on each call and stores it in the shared field. That
     * blocks interaction until a response dismisses it.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(LeaveApprovalListActivity.this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    /**
     * Dismisses whichever dialog the field last held, and does nothing if none was ever created.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    /**
     * While the bar for the current status is visible, back clears the selection instead of
     * leaving. Otherwise it closes the screen. Status 1 checks the approve/reject bar, and every
     * other status checks the delete bar.
     */
    @Override
    public void onBackPressed() {
        if(searchStatus == 1){
            if (mApproveRejectLayout.getVisibility() != View.GONE) {
                selectAll(false);
            } else {
                finish();
            }
        }else{
            if (reject_layout_card_only.getVisibility() != View.GONE) {
                selectAll(false);
            } else {
                finish();
            }
        }

    }
}
