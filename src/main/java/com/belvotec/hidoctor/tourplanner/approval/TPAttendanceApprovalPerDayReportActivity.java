/*
 * Shows one employee's tour plan for a single day to an approver and lets them approve or reject
 * it. onCreate reads the TPHeader from the intent and picks the applied mode (approve and reject
 * buttons) or the already-approved mode (reject only). It then starts three loads through
 * TourPlannerRepository callbacks: work place, travel places and activities, each with its own
 * progress bar, retry view and empty state. A confirmed reason goes to updateTPStatus, which posts
 * the status over Retrofit and closes the screen when the server answers with status 1.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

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
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.UpdateTPStatus;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TPAttendanceApprovalPerDayReportActivity extends RootActivity {

    /**
     * Day under review, taken from the "tp_obj" intent extra. The loaders, the action bar and
     * updateTPStatus all read it, so it must be set before they run.
     */
    TPHeader mTPHeader;
    private ActionBar mActionBar;
    String TP_Date;
    TextView workingTime, activityEmptyList, travelPlaceEmptyList, expenseEmptyList;
    LinearLayout work_place_more_first;
    TextView placeWorked, categoryName;
    String userCode;
    MessageDialog messageDialog;
    UserRepository userRepository;
    View approve_reject_layout, reject_layout_cv, mTpReject;
    View approveView;
    View rejectView;
    View workRetryView;
    ProgressBar workProgressBar;
    View workDetailsView;
    View travelRetryView;
    ProgressBar travelProgressBar;

    View activityRetryView;
    ProgressBar activityProgressBar;


    /**
     * Headers returned for the activity section; each one becomes a row in
     * getActivityReportDetails.
     */
    List<TPHeader> tpTimeSheetList;
    List<DCRTravelledPlaces> tpTravelledPlacesList;
    List<DCRExpense> tpExpenseList;
    View.OnClickListener mOnClickListener;
    Boolean isFromTpReject;
    String TP_Status,TPDate;
    /**
     * Status passed to the repository queries: 1 when opened from the reject path, 2 otherwise.
     * onCreate sets it before any load starts.
     */
    int tpStatus;
    static final LogTracer LOG_TRACER = LogTracer.instance(TPAttendanceApprovalPerDayReportActivity.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tour_planner_attendance_approval_per_day_report);
        // Binding must come before addListeners and the three loaders, which use approveView, the
        // retry views and the progress bars. The layout must contain those ids, because the bound
        // fields are used without null checks.
        ButterKnife.bind(this);


        categoryName = (TextView) findViewById(R.id.work_category_details);
        placeWorked = (TextView) findViewById(R.id.work_place_details);
        workingTime = (TextView) findViewById(R.id.work_time_details);
        work_place_more_first = (LinearLayout) findViewById(R.id.work_place_more_first);
        travelPlaceEmptyList = (TextView) findViewById(R.id.travel_empty_list);
        activityEmptyList = (TextView) findViewById(R.id.activity_empty_list);
        expenseEmptyList = (TextView) findViewById(R.id.expense_empty_list);
        approve_reject_layout = findViewById(R.id.approve_reject_layout);
        reject_layout_cv = findViewById(R.id.reject_layout_cv);
        mTpReject = findViewById(R.id.reject_layout_ll);

        userRepository = new UserRepository(this);
        messageDialog = new MessageDialog(this);

        // The screen expects the "tp_obj" extra, since mTPHeader and isFromTpReject are only
        // assigned inside this block. A missing "tp_reject" extra defaults to false, which gives
        // the applied mode.
        if (getIntent().getSerializableExtra("tp_obj") != null) {
            mTPHeader = (TPHeader) getIntent().getSerializableExtra("tp_obj");
            TP_Date = mTPHeader.getTP_Date();
            TP_Status = AppUtil.getdcrStatusName(mTPHeader.getTP_Status());
            TPDate = DateHelper.getDisplayFormat(TP_Date, "yyyy-MM-dd");
            isFromTpReject = getIntent().getBooleanExtra("tp_reject", false);
        }

        // Opened from the reject path, the day counts as already approved: only the reject card is
        // visible and queries use status 1. Otherwise the day counts as applied, with approve and
        // reject buttons and status 2. setActionBarText picks its subtitle from the same flag.
        if (isFromTpReject) {
            tpStatus = 1;
            approve_reject_layout.setVisibility(View.GONE);
            reject_layout_cv.setVisibility(View.VISIBLE);
        } else {
            tpStatus = 2;
            approve_reject_layout.setVisibility(View.VISIBLE);
            reject_layout_cv.setVisibility(View.GONE);
        }

        // Defaults to 0 when the caller sends no NEED_ONLINE extra. The retry listeners below
        // capture it, so a retry repeats the same mode.
        int finalNeedForOnlineMode = getIntent().getIntExtra("NEED_ONLINE", 0);

        userCode = PreferenceUtils.getUserCode(this);

        // add listeners
        addListeners();

        // set actionBar text
        setActionBarText();

        // TP Work place details report
        getWorkPlacePerDayReportDetails(finalNeedForOnlineMode);

        // TP Travel place details report
        getTPSFCPerDayReportDetails(finalNeedForOnlineMode);

        // Each of the three loads updates only its own section's views, so their callbacks can
        // arrive in any order.
        getActivityPerDayReportDetails(finalNeedForOnlineMode);

        // A retry view becomes visible only after its section's load fails. Hiding it and calling
        // the loader again brings back that section's progress bar.
        workRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                workRetryView.setVisibility(View.GONE);
                getWorkPlacePerDayReportDetails(finalNeedForOnlineMode);
            }
        });
        travelRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                travelRetryView.setVisibility(View.GONE);
                getTPSFCPerDayReportDetails(finalNeedForOnlineMode);
            }
        });

        activityRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityRetryView.setVisibility(View.GONE);
                getActivityPerDayReportDetails(finalNeedForOnlineMode);
            }
        });
    }

    /**
     * One listener serves all three buttons and branches on the clicked view's id. A new button
     * therefore needs both a case here and a setOnClickListener call below.
     */
    private void addListeners() {
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // action based on resource id
                switch (v.getId()) {
                    //Approve
                    case R.id.approve_layout:
                        showAlertPopup(1);
                        break;
                    case R.id.reject_layout:
                        // Rejecting a day with a positive lock day asks for confirmation first.
                        // TP_LOCK_DAY must be null or an integer string: "3" shows the lock-day
                        // alert, while "0" or null goes straight to the rejection reason dialog.
                        if (mTPHeader.getTP_LOCK_DAY() != null && Integer.parseInt(mTPHeader.getTP_LOCK_DAY()) > 0)
                            showAlertForTPLockDayReject(0);
                        else
                            showAlertPopup(0);
                        break;
                    //Reject
                    case R.id.reject_layout_ll:
                        showAlertPopup(0);
                        break;

                }
            }
        };
        approveView.setOnClickListener(mOnClickListener);
        rejectView.setOnClickListener(mOnClickListener);
        mTpReject.setOnClickListener(mOnClickListener);
    }

    /**
     * The title reads "Employee_Name (User_Type_Name)". The subtitle joins the attendance label,
     * the display-formatted TP date, " | " and the mode, so the applied mode ends in "APPLIED" and
     * the reject mode in "Approved".
     */
    private void setActionBarText() {
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(mTPHeader.getEmployee_Name() + " (" + mTPHeader.getUser_Type_Name() + ")");
        StringBuilder actionBarSubTitle = new StringBuilder(getString(R.string.attendance_actionBar));
        actionBarSubTitle.append(DateHelper.getDisplayFormat(TP_Date, "yyyy-MM-dd"));
        actionBarSubTitle.append(" | ");

        if (isFromTpReject) {
            actionBarSubTitle.append("Approved");
        } else {
            actionBarSubTitle.append("APPLIED");
        }
        mActionBar.setSubtitle(actionBarSubTitle.toString());

    }

    /**
     * Loads the day's headers and fills the work place section. Each call makes a fresh repository
     * and registers the callback before the query, so the result has somewhere to go.
     */
    private void getWorkPlacePerDayReportDetails(int finalNeedForOnlineMode) {
        workProgressBar.setVisibility(View.VISIBLE);
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);

        tourPlannerRepository.SetTPHeaderApproveCB(new TourPlannerRepository.GetTPHeaderApproveCB() {
            @Override
            public void GetTPHeaderApproveSuccessCB(List<TPHeader> tpHeaders) {
                if (tpHeaders != null && tpHeaders.size() > 0) {
                    TPHeader tpHeader = new TPHeader();
                    // The loop keeps the last header whose activity is 2, and a newly constructed
                    // TPHeader is passed on when none matches. For example, with activities 2, 1,
                    // 2 the third header is the one kept.
                    for (TPHeader header : tpHeaders) {
                        if (header.getActivity() == 2) {
                            tpHeader = header;
                        }
                    }
                    getWorkPlaceReportDetails(tpHeader);
                } else {
                    // An empty result is not treated as a failure: the section is revealed with
                    // whatever text it already holds, and the spinner and retry view are hidden.
                    workDetailsView.setVisibility(View.VISIBLE);
                    workProgressBar.setVisibility(View.GONE);
                    workRetryView.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetTPHeaderApproveFailureCB(String errorMsg) {
                // On failure the section stays hidden and the retry view appears; tapping it runs
                // this method again.
                workProgressBar.setVisibility(View.GONE);
                workRetryView.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        tourPlannerRepository.getTPHeaderDetailsForApproval(mTPHeader, finalNeedForOnlineMode, tpStatus);
    }

    /**
     * Fills the category text, using "Not Available" when the value is null or empty. The place
     * row follows the same rule.
     */
    private void getWorkPlaceReportDetails(TPHeader tpHeader) {

        String CategoryName = tpHeader.getCategory_Name();
        String WorkedPlace = tpHeader.getWork_Area();
        if (TextUtils.isEmpty(CategoryName)) {
            categoryName.setText("Not Available");
        } else {
            categoryName.setText(CategoryName);
        }

        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
        String showWorkPlaceConfigValue = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());

        // The place row is shown only when the SHOW_WORK_PLACE_IN_DCR_TP_CP config value equals
        // "YES", ignoring case, and hidden otherwise. GetConfigValue must return a non-null
        // string, because equalsIgnoreCase is called on it.
        if (showWorkPlaceConfigValue.equalsIgnoreCase("YES")) {
            if (TextUtils.isEmpty(WorkedPlace)) {
                placeWorked.setText("Not Available");
            } else {
                placeWorked.setText(WorkedPlace);
            }
        } else {
           work_place_more_first.setVisibility(View.GONE);
        }

        // The section is revealed only after both texts are set, and the spinner and retry view
        // are hidden together.
        workDetailsView.setVisibility(View.VISIBLE);
        workProgressBar.setVisibility(View.GONE);
        workRetryView.setVisibility(View.GONE);

    }

    /**
     * Runs the same header query as the work place loader, with its own repository and callback.
     * Here every returned header is kept, one per activity row.
     */
    private void getActivityPerDayReportDetails(int finalNeedForOnlineMode) {
        activityProgressBar.setVisibility(View.VISIBLE);
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTPHeaderApproveCB(new TourPlannerRepository.GetTPHeaderApproveCB() {
            @Override
            public void GetTPHeaderApproveSuccessCB(List<TPHeader> tpHeaders) {
                if (tpHeaders != null && tpHeaders.size() > 0) {
                    tpTimeSheetList = tpHeaders;
                    getActivityReportDetails();
                } else {
                    activityEmptyList.setVisibility(View.VISIBLE);
                    activityProgressBar.setVisibility(View.GONE);
                    activityRetryView.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetTPHeaderApproveFailureCB(String errorMsg) {
                activityProgressBar.setVisibility(View.GONE);
                activityRetryView.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Activity Details", Toast.LENGTH_SHORT).show();
            }
        });
        tourPlannerRepository.getTPHeaderDetailsForApproval(mTPHeader, finalNeedForOnlineMode, tpStatus);
    }

    /**
     * Inflates one row per header into activity_details_ll and sets only the activity name. Rows
     * are appended, not replaced, so a second call would repeat them. The retry path only runs
     * after a failure, when no rows were added.
     */
    private void getActivityReportDetails() {

        LinearLayout activity_details_ll = (LinearLayout) findViewById(R.id.activity_details_ll);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (tpTimeSheetList != null) {

            for (TPHeader mTPTimesheetModel : tpTimeSheetList) {
                View view = inflater.inflate(R.layout.activity_timesheet_report, null);
                ArrayList<String> activityDetails = new ArrayList<>();
                TextView activityNameTV = (TextView) view.findViewById(R.id.activity_name);
                TextView activityDetailsTV = (TextView) view.findViewById(R.id.activity_details);

                activityNameTV.setText(mTPTimesheetModel.getActivity_Name());

                activity_details_ll.addView(view);
            }

        }
        activity_details_ll.setVisibility(View.VISIBLE);
        activityProgressBar.setVisibility(View.GONE);
        activityRetryView.setVisibility(View.GONE);

    }

    /**
     * Reason dialog opened after user authentication. With isApprove 1 it shows a skip button and
     * accepts an empty reason; with 0 it hides skip and requires a reason. Nothing is shown when
     * there is no network.
     */
    public void showPopup(int isApprove) {

        if (NetworkUtils.isNetworkAvailable(TPAttendanceApprovalPerDayReportActivity.this)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(TPAttendanceApprovalPerDayReportActivity.this);
            builder.setView(R.layout.dcr_approve_reject_popup);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.show();


            // The views are looked up after show(), once the dialog has built its content from the
            // layout set on the builder.
            TextView heading = (TextView) dialog.findViewById(R.id.heading);
            final CustomFontEditText reasonText = (CustomFontEditText) dialog.findViewById(R.id.reason_text);
            CustomFontTextView button_ok = (CustomFontTextView) dialog.findViewById(R.id.ok);
            CustomFontTextView button_skip = (CustomFontTextView) dialog.findViewById(R.id.skip);

            if (isApprove == 1) {
                button_skip.setVisibility(View.VISIBLE);
            } else {
                button_skip.setVisibility(View.GONE);
            }

            button_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the network drops while the dialog is open, OK does nothing and the
                    // dialog stays.
                    if (NetworkUtils.isNetworkAvailable(TPAttendanceApprovalPerDayReportActivity.this)) {

                        // A rejection with a blank trimmed reason keeps the dialog open, clears
                        // the field and turns the hint red. An approval sends whatever was typed,
                        // which may be an empty string.
                        if (isApprove == 0) {
                            if (TextUtils.isEmpty(reasonText.getText().toString().trim())) {
                                reasonText.setHintTextColor(getResources().getColor(R.color.dark_red));
                                reasonText.setText("");
                                reasonText.setHint("Please enter your reason");
                            } else {
                                updateTPStatus(isApprove, reasonText.getText().toString().trim());
                                dialog.dismiss();
                            }
                        } else {
                            updateTPStatus(isApprove, reasonText.getText().toString().trim());
                            dialog.dismiss();
                        }
                    }
                }
            });

            // Skip is only visible for approvals and sends an empty reason.
            button_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NetworkUtils.isNetworkAvailable(TPAttendanceApprovalPerDayReportActivity.this)) {
                        dialog.dismiss();
                        updateTPStatus(isApprove, "");
                    }
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });

        }
    }

    /**
     * Sends a single UpdateTPStatus for the day. It carries the approver name and code from
     * preferences, the reason, the TP id, isApprove as "1" or "0", and the company code. The other
     * call arguments come from mTPHeader's user code, month and year. Without a network the method
     * returns without any message.
     */
    private void updateTPStatus(int isApprove, String TrimmedText) {

        try {
            if (NetworkUtils.isNetworkAvailable(TPAttendanceApprovalPerDayReportActivity.this)) {
                mProgressDialog = new ProgressDialog(TPAttendanceApprovalPerDayReportActivity.this);
                mProgressDialog.setMessage("Processing...Please waitt");
                mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                // The progress dialog cannot be cancelled, which blocks a second update until a
                // callback dismisses it.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                TourPlannerService mServiceTpApprovalUpdate = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);

                List<UpdateTPStatus> mUpdateTPStatusList = new ArrayList<>();
                UpdateTPStatus mUpdateTPStatus = new UpdateTPStatus();
                mUpdateTPStatus.setApproved_User_Name(PreferenceUtils.getUserName(getApplicationContext()));
                mUpdateTPStatus.setApproved_User_Code(PreferenceUtils.getUserCode(getApplicationContext()));
                mUpdateTPStatus.setUnapproval_Reason(TrimmedText);
                mUpdateTPStatus.setTP_Id(mTPHeader.getTP_Id());
                mUpdateTPStatus.setStatus(Integer.toString(isApprove));
                mUpdateTPStatus.setCompany_Code(PreferenceUtils.getCompanyCode(TPAttendanceApprovalPerDayReportActivity.this));
                mUpdateTPStatusList.add(mUpdateTPStatus);

                Call<APIResponse<UpdateTPStatus>> mAPICall = mServiceTpApprovalUpdate.updateTPStatus68(PreferenceUtils.getCompanyCode(this), mTPHeader.getUser_Code(), mTPHeader.getTP_Month(), mTPHeader.getTP_Year(), mUpdateTPStatusList);

                mAPICall.enqueue(new Callback<APIResponse<UpdateTPStatus>>() {
                    @Override
                    public void onResponse(Call<APIResponse<UpdateTPStatus>> call, Response<APIResponse<UpdateTPStatus>> response) {
                        APIResponse<UpdateTPStatus> mAPIResponse = response.body();

                        // Only status 1 closes the screen, after the server message is shown. Any
                        // other status, or a missing body, keeps the screen open so the user can try
                        // again.
                        if (mAPIResponse != null && mAPIResponse.getStatus() == 1) {
                            mProgressDialog.dismiss();
                            Toast.makeText(TPAttendanceApprovalPerDayReportActivity.this, mAPIResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            mProgressDialog.dismiss();
                            Toast.makeText(TPAttendanceApprovalPerDayReportActivity.this, "Error occured please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<APIResponse<UpdateTPStatus>> call, Throwable t) {
                        // A transport failure shows the throwable's text and keeps the screen open
                        // for another attempt.
                        mProgressDialog.dismiss();
                        Toast.makeText(TPAttendanceApprovalPerDayReportActivity.this, t.toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions while building or enqueueing the request are only logged.
            Log.e("update dcr status", e.toString());
        }
    }

    /**
     * Loads the day's travel segments using the header and tpStatus; the online mode argument is
     * accepted but not passed to the query. A non-empty result is copied into a new list before
     * binding, and a null or empty one shows the empty label.
     */
    void getTPSFCPerDayReportDetails(int finalNeedForOnlineMode) {
        travelProgressBar.setVisibility(View.VISIBLE);
        TourPlannerRepository mTourPlannerRepository = new TourPlannerRepository(this);
        mTourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {

            //success
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> mTourPlannerSFCEntityList) {
                if (mTourPlannerSFCEntityList != null && mTourPlannerSFCEntityList.size() > 0) {
                    List<TPSFC> mTourPlannerSfcList = new ArrayList<>();
                    for (TPSFC mTourPlannerEntity : mTourPlannerSFCEntityList) {
                        mTourPlannerSfcList.add(mTourPlannerEntity);
                    }
                    bindTPSFCDetails(mTourPlannerSfcList);
                } else {
                    travelPlaceEmptyList.setVisibility(View.VISIBLE);
                    travelProgressBar.setVisibility(View.GONE);
                    travelRetryView.setVisibility(View.GONE);
                }

            }

            @Override
            public void GetTpSFCFailureCB(String errorMsg) {
                travelProgressBar.setVisibility(View.GONE);
                travelRetryView.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting SFC Details", Toast.LENGTH_SHORT).show();


            }
        });
        mTourPlannerRepository.getTpFieldTPSFCDetailsForApproval(mTPHeader, tpStatus);
    }

    /**
     * Adds one activity_travel_report row per segment with from place, to place and distance, so a
     * distance of 12 reads "12 KM ". Rows are appended like the activity rows. The progress and
     * retry views are hidden only inside the null check.
     */
    void bindTPSFCDetails(List<TPSFC> tpSFCList) {

        LinearLayout placeDetailsLL = (LinearLayout) findViewById(R.id.place_details_ll);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (tpSFCList != null) {

            for (TPSFC mTPSFC : tpSFCList) {

                View view = inflater.inflate(R.layout.activity_travel_report, null);
                TextView mFromPlaceTV = (TextView) view.findViewById(R.id.from_place);
                TextView mToPlaceTV = (TextView) view.findViewById(R.id.to_place);
                TextView mDistanceTV = (TextView) view.findViewById(R.id.travelDistance);

                mFromPlaceTV.setText(mTPSFC.getFrom_Place());
                mToPlaceTV.setText(mTPSFC.getTo_Place());
                mDistanceTV.setText(mTPSFC.getDistance() + " KM ");


                placeDetailsLL.addView(view);
            }

            travelProgressBar.setVisibility(View.GONE);
            travelRetryView.setVisibility(View.GONE);
            placeDetailsLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The home button closes the screen; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Checks the logged-in user through UserRepository with the company, user and region codes
     * from preferences, then opens showPopup. A non-empty user list counts as success; an empty
     * list or a failure shows an authentication message. statusApprove 1 opens the approval
     * dialog, and any other value opens the rejection dialog.
     */
    private void checkUserAuthentication(final int statusApprove) {
        try {
            {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Checking User Authentication");
                mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // The listener is registered before getUserStatusDetails runs so that its
                // callbacks reach this screen.
                userRepository.setListner(new UserRepository.UserAuthenticationAPICallBackListner() {
                    // This method will be call on success of the authentication api
                    @Override
                    public void getCheckUserAuthenticationSuccessCB(List<User> mUser) {
                        if (mUser != null && mUser.size() > 0) {
                            mProgressDialog.dismiss();
                            if (statusApprove == 1)
                                showPopup(1);
                            else
                                showPopup(0);
                            Log.d("HiDoctor", "Done ActionBar");
                        } else {
                            mProgressDialog.dismiss();
                            showMessagebox(TPAttendanceApprovalPerDayReportActivity.this, "Authentication Failed. Please check and retry.", null, true);

                        }

                        LOG_TRACER.d("parm " + "CheckUserAuthenticationSuccessCB>>>>>>>>" + (mUser == null ? "null" : mUser.size()) + " >>>>> STATUS>>>>>>" + statusApprove);
                    }

                    // This method will be call when the authentication api call fails.
                    @Override
                    public void getCheckUserAuthenticationFailureCB(String errorMsg) {
                        mProgressDialog.dismiss();
                        showMessagebox(TPAttendanceApprovalPerDayReportActivity.this, "Authentication Failed. Please check and retry.", null, true);
                    }
                });
                String companyCode = PreferenceUtils.getCompanyCode(this);
                String userCode = PreferenceUtils.getUserCode(this);
                String regionCode = PreferenceUtils.getRegionCode(this);
                userRepository.getUserStatusDetails(companyCode, userCode, regionCode);
            }
        } catch (Exception e) {
            LOG_TRACER.d("parm " + "exception " + e);
        }
    }

    /**
     * Confirmation shown before rejecting a day with a positive lock day. It cannot be dismissed
     * without a choice: Yes continues to the reason dialog with statusApprove, and No does
     * nothing.
     */
    private void showAlertForTPLockDayReject(int statusApprove) {
        new FancyAlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.new_msg))
                .setBackgroundColor(Color.parseColor("#17487A"))  // for @ColorRes int change it to hex value
                .setMessage(getResources().getString(R.string.tp_reject_alert_on_tp_lockday))
                .setNegativeBtnText("No")
                .setPositiveBtnBackground(Color.parseColor("#17487A"))  // for @ColorRes int change it to hex value
                .setPositiveBtnText("Yes")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  // for @ColorRes int change it to hex value
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String s) {
                        showAlertPopup(statusApprove);
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String s) {

                    }
                })
                .build();
    }

    /**
     * Opens the MessageDialog reason prompt: 1 for approval, where the reason may be empty, and 0
     * for rejection, where a reason is required. Any other value shows nothing.
     */
    private void showAlertPopup(final int statusApprove) {
        try {

            if (messageDialog != null) {

                if (statusApprove == 1) {

                    messageDialog.showAlertDialogWithReason(this, statusApprove, getResources().getString(R.string.reason_for_approval),
                            getResources().getString(R.string.close), getResources().getString(R.string.approval), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dialogDismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With no network the confirm button does nothing and the
                                    // dialog stays open.
                                    if (NetworkUtils.isNetworkAvailable(TPAttendanceApprovalPerDayReportActivity.this)) {
                                        String reason = messageDialog.getReason();
                                        updateTPStatus(statusApprove, reason);
                                        messageDialog.dialogDismiss();
                                    }
                                }
                            }, false);

                } else if (statusApprove == 0) {

                    messageDialog.showAlertDialogWithReason(this, statusApprove, getResources().getString(R.string.reason_for_rejection),
                            getResources().getString(R.string.close), getResources().getString(R.string.rejection), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    messageDialog.dialogDismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (NetworkUtils.isNetworkAvailable(TPAttendanceApprovalPerDayReportActivity.this)) {
                                        String reason = messageDialog.getReason();
                                        // An empty reason calls showInValidReasonText and keeps
                                        // the dialog open. The check uses getReason's value as
                                        // returned, without the trim that showPopup applies.
                                        if (TextUtils.isEmpty(reason)) {
                                            messageDialog.showInValidReasonText();
                                        } else {
                                            updateTPStatus(statusApprove, reason);
                                            messageDialog.dialogDismiss();
                                        }
                                    }
                                }
                            }, false);
                }
            }
        } catch (Exception e) {
            // Errors while building the dialog are only logged.
            LOG_TRACER.d("parm " + "Exception in showAlertPopup" + e);
        }
    }
}
