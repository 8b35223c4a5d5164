/*
 * Shows one day's leave entry from a tour plan and lets the viewer approve or reject it. The
 * TPHeader comes from the "tp_reject" intent extra's companion "tp_obj", and the "tp_reject" flag
 * picks the mode: approved plans with only a reject control, or applied plans with approve and
 * reject. onCreate finds the views, sets the mode, wires the click listener, titles the action
 * bar, then asks TourPlannerRepository for the header details and fills the date and activity
 * name. The approve and reject controls open a MessageDialog asking for a reason; confirming sends
 * a single UpdateTPStatus through Retrofit and closes the screen on success. Every step after
 * reading the intent dereferences mTPHeader, so the intent must carry it.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.CustomFontEditText;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.UpdateTPStatus;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TPLeaveApprovalPerDayReportActivity extends RootActivity  {

    private ActionBar mActionBar;
    private static final LogTracer LOG_TRACER = LogTracer.instance(TPLeaveApprovalPerDayReportActivity.class);

    /**
     * Raw plan date in "yyyy-MM-dd" form; DateHelper turns it into display text.
     */
    String TP_Date;
    String TP_Status;
   TextView leaveEntryDate,leaveEntryType,leaveEntryReason;
    TPHeader mTPHeader;
    String userCode;
    /**
     * Last trimmed reason entered in the showPopup dialog.
     */
    public String reason;
    UserRepository userRepository;
    MessageDialog messageDialog;

    View mTpReject;
    View mTpRejectLayout;

    View mApproveLayout;
    View mRejectLayout;
    /**
     * One listener shared by all three buttons; it branches on the clicked view's id.
     */
    View.OnClickListener mOnClickListener;
    View mApproveRejectLayout;
    /**
     * Plan status sent to the repository when loading details; set only in onCreate.
     */
    int tpStatus;
    String TPDate;
    /**
     * Read from the "tp_reject" extra, which defaults to false when absent.
     */
    Boolean isFromTpReject;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tour_planner_leave_approval_per_day_report);

        leaveEntryDate = (TextView) findViewById(R.id.leave_entry_date);
        leaveEntryType = (TextView) findViewById(R.id.leave_entry_type);
        leaveEntryReason = (TextView) findViewById(R.id.leave_entry_reason);
        mApproveRejectLayout = findViewById(R.id.approve_reject_layout);
        mApproveLayout = findViewById(R.id.approve_layout);
        mRejectLayout = findViewById(R.id.reject_layout);
        mTpReject = findViewById(R.id.reject_layout_ll);
        mTpRejectLayout = findViewById(R.id.reject_layout_cv);
        userRepository = new UserRepository(this);
        messageDialog = new MessageDialog(this);


        // When "tp_obj" is missing, mTPHeader and isFromTpReject stay null, and the steps below
        // that read them cannot run.
        if (getIntent().getSerializableExtra("tp_obj") != null) {
            mTPHeader = (TPHeader) getIntent().getSerializableExtra("tp_obj");

            TP_Date = mTPHeader.getTP_Date();
            TP_Status = AppUtil.getdcrStatusName(mTPHeader.getTP_Status());
            TPDate = DateHelper.getDisplayFormat(TP_Date, "yyyy-MM-dd");
            isFromTpReject = getIntent().getBooleanExtra("tp_reject", false);

        }
        // Defaults to 0 and is passed on unchanged to the repository.
        int needOnlineValue = getIntent().getIntExtra("NEED_ONLINE", 0);
        userCode = PreferenceUtils.getUserCode(this);

        // Status of the plans to load: 1 approved, 2 applied
        if (isFromTpReject) {
            tpStatus = 1;
            mApproveRejectLayout.setVisibility(View.GONE);
            mTpRejectLayout.setVisibility(View.VISIBLE);
        } else {
            tpStatus = 2;
            mApproveRejectLayout.setVisibility(View.VISIBLE);
            mTpRejectLayout.setVisibility(View.GONE);
        }
        // Listeners and title are set first, then the details load, whose result arrives through a
        // callback.
        addListeners();
        setActionBarText();
        getLeavePerDayReportDetails(needOnlineValue);
    }


    private void getLeavePerDayReportDetails(int needonline) {
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        // The callback is registered before the request is made, so the repository has somewhere
        // to deliver the result.
        tourPlannerRepository.SetTPHeaderApproveCB(new TourPlannerRepository.GetTPHeaderApproveCB() {


            @Override
            public void GetTPHeaderApproveSuccessCB(List<TPHeader> tp) {
                // Only the first header is shown; a null or empty result leaves the date and type
                // fields as the layout left them.
                if (tp != null && tp.size() > 0) {
                    getLeaveReportDetails(tp.get(0));

                }
            }

            @Override
            public void GetTPHeaderApproveFailureCB(String msg) {
                // The repository's message is not shown; a fixed toast is used instead.
                Toast.makeText(getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        tourPlannerRepository.getTPHeaderDetailsForApproval(mTPHeader, needonline, tpStatus);
    }

    public void addListeners() {

        // 1 approves, 0 rejects
        mOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.approve_layout:
                        showAlertPopup(1);
                        break;
                    case R.id.reject_layout:

                        // TP_LOCK_DAY is a string parsed as an int. A positive value inserts a
                        // yes/no warning before the reason dialog, while null or a value of 0 or
                        // less goes straight to the reason dialog.
                        if (mTPHeader.getTP_LOCK_DAY() != null && Integer.parseInt(mTPHeader.getTP_LOCK_DAY()) > 0)
                            showAlertForTPLockDayReject(0);
                        else
                            showAlertPopup(0);
                        break;
                    // The reject-only control of the approved-plan mode skips the lock-day check.
                    case R.id.reject_layout_ll:
                        showAlertPopup(0);
                        break;

                }

            }
        };
        mApproveLayout.setOnClickListener(mOnClickListener);
        mRejectLayout.setOnClickListener(mOnClickListener);
        mTpReject.setOnClickListener(mOnClickListener);

    }

    private void setActionBarText(){
        mActionBar = getSupportActionBar();
        // For example "Name (Type)", built from the header's employee and user-type names.
        mActionBar.setTitle(mTPHeader.getEmployee_Name() + " (" + mTPHeader.getUser_Type_Name() + ")");
        StringBuilder sb = new StringBuilder(getString(R.string.leave_actionBar));
        sb.append(DateHelper.getDisplayFormat(TP_Date, "yyyy-MM-dd"));
        sb.append(" | ");
        // Subtitle is the leave_actionBar text, the formatted date, " | ", then the mode, e.g.
        // "...<date> | APPLIED".
        if (isFromTpReject)
            sb.append("Approved");
        else
            sb.append("APPLIED");
        mActionBar.setSubtitle(sb.toString());
    }



    private void getLeaveReportDetails(TPHeader tpheader) {

         leaveEntryDate.setText(DateHelper.getDisplayFormat(tpheader.getTP_Date(), "yyyy-MM-dd"));
         leaveEntryType.setText(tpheader.getActivity_Name());



        }



    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {


        // The up arrow in the action bar closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(menuItem);
    }


    private void updateTPStatus(int status, String reason) {
        try {
            // When offline nothing is sent and no message is shown.
            if (NetworkUtils.isNetworkAvailable(this)) {
                // Uses the progress-dialog field that checkUserAuthentication also uses; each call
                // replaces it with a new dialog.
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Processing...Please wait");
                mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                TourPlannerService tourPlannerService = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
                // The endpoint takes a list, but here it always holds exactly one entry for this
                // plan.
                List<UpdateTPStatus> updateTPStatusList = new ArrayList<>();
                UpdateTPStatus updateTPStatus = new UpdateTPStatus();
                updateTPStatus.setApproved_User_Name(PreferenceUtils.getUserName(getApplicationContext()));
                updateTPStatus.setApproved_User_Code(PreferenceUtils.getUserCode(getApplicationContext()));
                updateTPStatus.setUnapproval_Reason(reason);

                updateTPStatus.setTP_Id(mTPHeader.getTP_Id());
                // Status is sent as text, e.g. 1 becomes "1" and 0 becomes "0".
                updateTPStatus.setStatus(Integer.toString(status));
                updateTPStatus.setCompany_Code(PreferenceUtils.getCompanyCode(this));
                updateTPStatusList.add(updateTPStatus);
                // The path values identify the plan's owner and period: company code, the plan
                // owner's user code, month and year.
                tourPlannerService.updateTPStatus68(PreferenceUtils.getCompanyCode(this), mTPHeader.getUser_Code(), mTPHeader.getTP_Month(),
                        mTPHeader.getTP_Year(), updateTPStatusList).enqueue(new Callback<APIResponse<UpdateTPStatus>>() {
                    @Override
                    public void onResponse(Call<APIResponse<UpdateTPStatus>> call, Response<APIResponse<UpdateTPStatus>> response) {
                        APIResponse<UpdateTPStatus> apiResponse = response.body();
                        // Only status 1 dismisses the progress dialog, shows the server message and
                        // finishes the activity.
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            mProgressDialog.dismiss();
                            Toast.makeText(TPLeaveApprovalPerDayReportActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();

                        } else {
                            // Any other status, or a missing body, keeps the screen open so the
                            // user can retry.
                            mProgressDialog.dismiss();
                            Toast.makeText(TPLeaveApprovalPerDayReportActivity.this, "Error occured please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<UpdateTPStatus>> call, Throwable t) {
                        // A network failure dismisses the dialog, shows the error text and keeps
                        // the screen open.
                        mProgressDialog.dismiss();
                        Toast.makeText(TPLeaveApprovalPerDayReportActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });

            }
        } catch (Exception ex) {
            // Exceptions thrown while building the request are only logged.
            Log.e("update dcr status",ex.toString());

        }
    }

    /**
     * A second reason dialog, built from the dcr_approve_reject_popup layout. The skip button
     * appears only when approving, and sends the status with an empty reason. Rejecting needs a
     * non-empty trimmed reason; without one the dialog stays open with a red hint.
     */
    public void showPopup(final int status) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setView(R.layout.dcr_approve_reject_popup);

            final AlertDialog dialog = alert.create();
            dialog.setCancelable(true);
            // The dialog is shown first, because its layout's views exist only once it is shown
            // and findViewById would return null before that.
            dialog.show();
            TextView heading = (TextView) dialog.findViewById(R.id.heading);
            final CustomFontEditText reasonText = (CustomFontEditText)
                    dialog.findViewById(R.id.reason_text);
            CustomFontTextView okButton = (CustomFontTextView) dialog.
                    findViewById(R.id.ok);
            CustomFontTextView cancelButton = (CustomFontTextView)
                    dialog.findViewById(R.id.skip);
            if (status == 1) {
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.GONE);
            }

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Network is checked again at tap time; when offline the tap does nothing and
                    // the dialog stays open.
                    if (NetworkUtils.isNetworkAvailable(TPLeaveApprovalPerDayReportActivity.this)) {
                        if (status == 0) {
                            if (TextUtils.isEmpty(reasonText.getText().toString().trim())) {
                                reasonText.setHintTextColor(getResources().getColor(R.color.dark_red));
                                reasonText.setText("");
                                reasonText.setHint("Please enter your reason");

                            } else {
                                // Stored in the field before the request is sent, so the last
                                // reason stays available to the activity.
                                reason = reasonText.getText().toString().trim();

                                updateTPStatus(status, reason);
                                dialog.dismiss();
                            }
                        } else {
                            reason = reasonText.getText().toString().trim();

                            updateTPStatus(status, reason);
                            dialog.dismiss();
                        }
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(TPLeaveApprovalPerDayReportActivity.this)) {
                        dialog.dismiss();

                        updateTPStatus(status, "");
                    }
                }
            });
            // Back or an outside touch only dismisses the dialog; no status is sent.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Verifies the current user through UserRepository, using the company, user and region codes
     * from preferences. A non-empty result opens the reason popup for the requested status; an
     * empty result or a failure shows an authentication error instead.
     */
    private void checkUserAuthentication(final int statusApprove) {

        try {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("Checking User Authentication");
            mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // The listener is set before getUserStatusDetails so the result has a receiver.
            userRepository.setListner(new UserRepository.UserAuthenticationAPICallBackListner() {
                @Override
                public void getCheckUserAuthenticationSuccessCB(List<User> userDetails) {
                    if (userDetails != null && userDetails.size() > 0) {
                        mProgressDialog.dismiss();

                        // Any status other than 1 is treated as a rejection.
                        if (statusApprove == 1) {
                            showAlertPopup(1);
                        } else {
                            showAlertPopup(0);
                        }
                        Log.d("HiDoctor", "Done ActionBar");
                    } else {
                        mProgressDialog.dismiss();
                        showMessagebox(TPLeaveApprovalPerDayReportActivity.this, "Authentication Failed. Please check and retry.", null, true);

                    }
                    LOG_TRACER.d("parm CheckUserAuthenticationSuccessCB>>>>>>>>" + (userDetails == null ? "null" : userDetails.size()) + " >>>>> STATUS>>>>>>" + statusApprove);

                }

                @Override
                public void getCheckUserAuthenticationFailureCB(String msg) {
                    mProgressDialog.dismiss();
                    showMessagebox(TPLeaveApprovalPerDayReportActivity.this, "Authentication Failed. Please check and retry.", null, true);

                }
            });

            String companyCode = PreferenceUtils.getCompanyCode(this);
            // This local shadows the userCode field; both are read from the same preference.
            String userCode = PreferenceUtils.getUserCode(this);
            String regionCode = PreferenceUtils.getRegionCode(this);
            userRepository.getUserStatusDetails(companyCode, userCode, regionCode);

        } catch (Exception e) {
            LOG_TRACER.d("parm exception " + e);
        }
    }
    /**
     * Warns before rejecting on a plan with a lock day. Yes continues to the reason popup with the
     * same status, and No does nothing; the dialog cannot be cancelled, so one of the two must be
     * chosen.
     */
    private void showAlertForTPLockDayReject(final int statusReject){

       new FancyAlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.new_msg))
                .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                .setMessage(getResources().getString(R.string.tp_reject_alert_on_tp_lockday))
                .setNegativeBtnText("No")
                .setPositiveBtnBackground(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Yes")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String string) {
                        showAlertPopup(statusReject);
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String string) {
                    }
                })

                .build();


    }
    /**
     * Reason popup for status 1 (approve) or 0 (reject); any other value shows nothing. Approval
     * sends whatever reason was typed, even an empty one. Rejection calls showInValidReasonText on
     * an empty reason and keeps the dialog open.
     */
    private void showAlertPopup(int statusApprove) {

        try {
            if (messageDialog != null) {
                if (statusApprove == 1) {
                    messageDialog.showAlertDialogWithReason(TPLeaveApprovalPerDayReportActivity.this,
                            statusApprove,
                            getResources().getString(R.string.reason_for_approval),
                            getResources().getString(R.string.close),
                            getResources().getString(R.string.approval),

                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dialogDismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When offline the confirm tap is ignored and the dialog stays
                                    // open.
                                    if (NetworkUtils.isNetworkAvailable(TPLeaveApprovalPerDayReportActivity.this)) {
                                        String Reason = messageDialog.getReason();

                                        updateTPStatus(statusApprove, Reason);
                                        messageDialog.dialogDismiss();

                                    }
                                }
                            }, false
                    );
                } else if (statusApprove == 0) {
                    messageDialog.showAlertDialogWithReason(TPLeaveApprovalPerDayReportActivity.this,
                            statusApprove,
                            getResources().getString(R.string.reason_for_rejection),
                            getResources().getString(R.string.close),
                            getResources().getString(R.string.rejection),

                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dialogDismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (NetworkUtils.isNetworkAvailable(TPLeaveApprovalPerDayReportActivity.this)) {
                                        String Reason = messageDialog.getReason();
                                        // An empty reason blocks rejection; only a non-empty one
                                        // reaches updateTPStatus.
                                        if (TextUtils.isEmpty(Reason)) {
                                            messageDialog.showInValidReasonText();
                                        } else {
                                            updateTPStatus(statusApprove, Reason);
                                            messageDialog.dialogDismiss();
                                        }

                                    }
                                }
                            }, false
                    );
                }
            }

        } catch (Exception e) {
            // Exceptions from building the dialog are only logged.
            LOG_TRACER.d("parm Exception in showAlertPopup" + e);

        }
    }




}
