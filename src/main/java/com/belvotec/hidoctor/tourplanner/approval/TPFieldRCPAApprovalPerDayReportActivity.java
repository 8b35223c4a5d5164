/*
 * Shows one day of a field tour plan to an approver and sends back an approve or reject decision.
 * onCreate reads the TPHeader and a reject flag from the intent and derives tpStatus from that
 * flag. It then starts six independent loads: accompanists, work place, travel places, doctors,
 * chemists and products. Each load shows its own progress bar and registers success and failure
 * callbacks on a TourPlannerRepository of its own. On success it inflates rows into its section or
 * shows an empty message; on failure it shows a retry view that reruns that load. The approve and
 * reject buttons open a reason dialog through MessageDialog, and confirming it calls
 * updateTPStatus, which posts the status with Retrofit and closes the screen when the server
 * replies with status 1.
 */
package com.belvotec.hidoctor.tourplanner.approval;

import android.app.ProgressDialog;
import android.content.Context;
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
import androidx.cardview.widget.CardView;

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
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPProduct;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.UpdateTPStatus;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TPFieldRCPAApprovalPerDayReportActivity  extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(TPFieldRCPAApprovalPerDayReportActivity.class);


    /**
     * This is the raw TP date from the header. It is passed to DateHelper.getDisplayFormat with
     * the pattern "yyyy-MM-dd" to build the action bar subtitle.
     */
    String TP_Date;
    String TP_Status;
    /**
     * The header arrives as the "tp_obj" extra. Every load and the status update read their keys
     * from it, so it must be set before any of them runs.
     */
    TPHeader mTPHeader;
    TextView cpName, categoryName, placeWorked, workingTime;
    TextView lbl_campaign_details;
    TextView accompanistEmptyList;
    TextView travelPlaceEmptyList;
    TextView doctorVisitEmptyList, chemistVisitEmptyList;
    TextView stockiestEmptyList;
    TextView expenseEmptyList;
    /**
     * Read from the "tp_reject" extra, and only when a header was passed. It decides tpStatus,
     * which button card is shown and the last word of the subtitle.
     */
    Boolean isFromTpReject;
    TextView mDoctorVisitCount,mChemistVisitCount;
    View mDoctorVisitList,mChemistVisitList;

    LinearLayout work_place_more_first;
    /**
     * mApproveRejectLayout holds the approve and reject buttons for a normal request.
     * mTpRejectLayout, with mTpReject inside it, offers only rejection when the screen is opened
     * with the reject flag.
     */
    View mApproveRejectLayout, mApproveLayout, mRejectLayout,mTpReject,mTpRejectLayout;
    View.OnClickListener mOnClickListener;
    List<TPAccompanist> tpAccompanistList;
    List<TPProduct> tpProductList;
    /**
     * As doctor rows are added, the expandable extra-details layout of each one is collected here.
     */
    List<View> mDoctorViewList =  new ArrayList<>();
    /**
     * These progress bars, retry views and detail containers are filled by the view binder, not by
     * intializeViews. Each section pairs a progress bar with a retry view that the load callbacks
     * toggle.
     */
    ProgressBar accompanistProgressBar;
    ProgressBar workPlaceProgressBar;
    View workPlaceRetryView;
    ProgressBar travelDetailsProgressBar;
    View travelDetailsRetryLayout;
    ProgressBar doctorDetailsProgressBar;
    View doctorDetailsRetryView;
    CardView doctorDetailView;
    LinearLayout workPlaceDetailsView;
    ProgressBar chemistDetailsProgressBar;
    View chemistDetailsRetryView;
    CardView chemistDetailView;
    ProgressBar productDetailsProgressBar;
    View prodcutDetailsRetryView;
    /**
     * Set in onCreate to 1 when the screen is opened with the reject flag and to 2 otherwise. It
     * is passed unchanged to every repository load.
     */
    int tpStatus;
    String TPDate;
    List<DCRExpense> dcrExpenseList;
    List<TPDoctors> mTPDoctorsList;
    List<TPDoctors> mTPChemistList;
    private ActionBar mActionBar;
    View accompanistRetryLayout;
    /**
     * As chemist rows are added, the extra-details layout of each one is collected here, the same
     * way as for doctors.
     */
    List<View> mChemistViewList = new ArrayList<>();
    List<DCRTravelledPlaces> dcrTravelledPlacesList;
    String companyCode;
    String userCode;
    UserRepository userRepository;
    /**
     * Holds the trimmed reason last taken from the showPopup dialog before it is sent.
     */
    public String reason;
    /**
     * Provides the approval and rejection reason dialogs. It is created once in intializeViews and
     * reused by showAlertPopup.
     */
    MessageDialog messageDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind and intializeViews, because both
        // look up views in the inflated layout.
        setMainContentView(R.layout.activity_tour_planner_field_rcpa_approval_per_day_report);
        ButterKnife.bind(this);
        // Everything after binding sits inside one try. An exception, for example from a missing
        // header, is only logged, and the loads and listeners after the failing step are not set
        // up.
        try {
            intializeViews();

            // The header, the dates and the reject flag are assigned only when the "tp_obj" extra
            // is present.
            if(getIntent().getSerializableExtra("tp_obj")!=null){
                mTPHeader = (TPHeader)getIntent().getSerializableExtra("tp_obj");
                TP_Date = mTPHeader.getTP_Date();
                TP_Status = AppUtil.getdcrStatusName(mTPHeader.getTP_Status());
                TPDate = DateHelper.getDisplayFormat(TP_Date, "yyyy-MM-dd");
                isFromTpReject = getIntent().getBooleanExtra("tp_reject",false);
            }
            // Example: opened with tp_reject true, the screen gets tpStatus 1 and shows only the
            // reject card. Otherwise it gets tpStatus 2 and shows both the approve and reject
            // buttons.
            if(isFromTpReject){
                tpStatus = 1;
                mApproveRejectLayout.setVisibility(View.GONE);
                mTpRejectLayout.setVisibility(View.VISIBLE);
            }else {
                tpStatus = 2;
                mApproveRejectLayout.setVisibility(View.VISIBLE);
                mTpRejectLayout.setVisibility(View.GONE);
            }
            companyCode = PreferenceUtils.getCompanyCode(TPFieldRCPAApprovalPerDayReportActivity.this);
            // "NEED_ONLINE" defaults to 0 when absent. The value is captured as a final local so
            // the retry listeners below can pass the same mode again.
            final int finalNeedForOnlineMode =getIntent().getIntExtra("NEED_ONLINE", 0);
            userCode = PreferenceUtils.getUserCode(TPFieldRCPAApprovalPerDayReportActivity.this);

            addListeners();
            setActionBarText();
            // The six loads run independently and each updates only its own section, so their
            // callbacks may arrive in any order.
            getAccompanistPerDayReportDetails(finalNeedForOnlineMode);
            getWorkPlacePerDayReportDetails(finalNeedForOnlineMode);
            getTPSFCPerDayReportDetails(finalNeedForOnlineMode);
            getDoctorDetails();
            ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
            getChemistDetails();
            getTPProducts();
            accompanistRetryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each retry view hides itself before rerunning its load, so the load's
                    // progress bar takes its place. A new failure shows it again.
                    accompanistRetryLayout.setVisibility(View.GONE);
                    getAccompanistPerDayReportDetails(finalNeedForOnlineMode);
                }
            });

            workPlaceRetryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    workPlaceRetryView.setVisibility(View.GONE);
                    getWorkPlacePerDayReportDetails(finalNeedForOnlineMode);
                }
            });

            travelDetailsRetryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    travelDetailsRetryLayout.setVisibility(View.GONE);
                    getTPSFCPerDayReportDetails(finalNeedForOnlineMode);
                }
            });
            doctorDetailsRetryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doctorDetailsRetryView.setVisibility(View.GONE);
                    getDoctorDetails();
                }
            });

            chemistDetailsRetryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chemistDetailsRetryView.setVisibility(View.GONE);
                    getChemistDetails();
                }
            });

            prodcutDetailsRetryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prodcutDetailsRetryView.setVisibility(View.GONE);
                    getTPProducts();
                }
            });

        } catch (Exception ex) {
            LOG_TRACER.e(ex.toString());
        }


    }


    private void setActionBarText() {
        mActionBar = getSupportActionBar();
        // Example: an employee named N with user type T gives the title "N (T)".
        mActionBar.setTitle(mTPHeader.getEmployee_Name()+" ("+mTPHeader.getUser_Type_Name()+")");
        // The subtitle is the field_rcpa_actionBar string, then the display date, " | ", and a
        // word chosen by the reject flag: "Approved" when the flag is set and "APPLIED" otherwise.
        StringBuilder subTitle = new StringBuilder(getString(R.string.field_rcpa_actionBar));
        subTitle.append(DateHelper.getDisplayFormat(TP_Date, "yyyy-MM-dd"));
        subTitle.append(" | ");
        if(isFromTpReject){
            subTitle.append("Approved");
        }else {
            subTitle.append("APPLIED");
        }
        mActionBar.setSubtitle(subTitle.toString());
    }

    private void intializeViews() {
        // Views that the binder does not set are looked up here by id. doctor_visit_list_view and
        // chemist_visit_list_view are looked up again, so mDoctorVisitList and mChemistVisitList
        // refer to the same views as doctorDetailView and chemistDetailView.
        cpName = (TextView) findViewById(R.id.campaign_details);
        lbl_campaign_details = (TextView) findViewById(R.id.lbl_campaign_details);
        categoryName = (TextView) findViewById(R.id.work_category_details);
        placeWorked = (TextView) findViewById(R.id.work_place_details);
        workingTime = (TextView) findViewById(R.id.work_time_details);
        work_place_more_first=(LinearLayout)findViewById(R.id.work_place_more_first);
        accompanistEmptyList = (TextView) findViewById(R.id.accompanist_empty_list);
        travelPlaceEmptyList = (TextView) findViewById(R.id.travel_empty_list);
        doctorVisitEmptyList = (TextView) findViewById(R.id.doctor_empty_list);
        chemistVisitEmptyList = (TextView) findViewById(R.id.chemist_empty_list);
        stockiestEmptyList = (TextView) findViewById(R.id.product_empty_list);
        expenseEmptyList = (TextView) findViewById(R.id.expense_empty_list);
        mApproveRejectLayout = findViewById(R.id.approve_reject_layout);
        mApproveLayout = findViewById(R.id.approve_layout);
        mRejectLayout = findViewById(R.id.reject_layout);
        mTpReject = findViewById(R.id.reject_layout_ll);
        mTpRejectLayout = findViewById(R.id.reject_layout_cv);
        mDoctorVisitList = findViewById(R.id.doctor_visit_list_view);
        mChemistVisitList = findViewById(R.id.chemist_visit_list_view);
        mDoctorVisitCount = (TextView) findViewById(R.id.doctor_visit_count);
        mChemistVisitCount = (TextView) findViewById(R.id.chemist_visit_count);
        // The user repository and the message dialog are created once here and reused for the life
        // of the screen.
        userRepository = new UserRepository(TPFieldRCPAApprovalPerDayReportActivity.this);
        messageDialog = new MessageDialog(TPFieldRCPAApprovalPerDayReportActivity.this);


    }



    public void addListeners() {

        // One listener serves all three buttons and dispatches on the clicked view's id. In every
        // dialog that follows, status 1 means approve and 0 means reject.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.approve_layout:
                        showAlertPopup(1);
                        break;
                    case R.id.reject_layout:
                        // A lock-day value greater than zero adds a confirmation alert before the
                        // rejection dialog. A null or non-positive value goes straight to the
                        // dialog. Example: "3" shows the lock-day alert first, while "0" opens the
                        // reason dialog at once.
                        if(mTPHeader.getTP_LOCK_DAY() != null){
                            if (Integer.parseInt(mTPHeader.getTP_LOCK_DAY()) > 0) {
                                showAlertForTPLockDayReject(0);
                            } else { showAlertPopup(0); }
                        }else {
                            showAlertPopup(0);
                        }
                        break;
                    // The reject-only card opens the rejection dialog directly, without the
                    // lock-day check.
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

    /****
     * Loads the accompanists of the TP day for approval.
     *
     * @param neededForOnlineMode
     */
    private void getAccompanistPerDayReportDetails(int neededForOnlineMode) {

        // The progress bar stays visible until one of the callbacks below hides it, either
        // directly or through getAccompanistReportDetails.
        accompanistProgressBar.setVisibility(View.VISIBLE);
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(TPFieldRCPAApprovalPerDayReportActivity.this);
        // The callback is registered before getAccompanistBasedOnDateForApproval is called, so the
        // result of that request has a listener to reach.
        tourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> tpAccompanistList) {
                if (tpAccompanistList != null && tpAccompanistList.size() > 0) {
                    // Only a non-empty list is stored in the field. A null or empty result leaves
                    // the field as it was and shows the empty message instead.
                    TPFieldRCPAApprovalPerDayReportActivity.this.tpAccompanistList = tpAccompanistList;
                    getAccompanistReportDetails();
                } else {
                    accompanistProgressBar.setVisibility(View.GONE);
                    accompanistEmptyList.setVisibility(View.VISIBLE);
                    accompanistRetryLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetTPAccompanistApproveFailureCB(String error) {
                // On failure the repository's error text is shown as a toast and the retry layout
                // is revealed.
                accompanistProgressBar.setVisibility(View.GONE);
                accompanistRetryLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
        tourPlannerRepository.getAccompanistBasedOnDateForApproval(mTPHeader, neededForOnlineMode, tpStatus);
    }

    /****
     * Shows the loaded accompanists on the UI.
     */
    private void getAccompanistReportDetails() {
        // Rows are appended to whatever the container already holds, one inflated row per
        // accompanist.
        LinearLayout accompanistReportll = (LinearLayout) findViewById(R.id.accompanist_details_ll);
        LayoutInflater containerInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (tpAccompanistList != null && tpAccompanistList.size() > 0) {
            for (TPAccompanist tpaccompanist : tpAccompanistList) {
                View childView = containerInflator.inflate(R.layout.activity_accompanist_report, null);
                TextView name = (TextView) childView.findViewById(R.id.accompanist_name);
                TextView timeDetails = (TextView) childView.findViewById(R.id.accompanist_details_time);
                TextView accompanistManagerName = (TextView) childView.findViewById(R.id.accompanist_details);
                name.setText(tpaccompanist.getEmployee_Name());
                // Example: user name U, user type T and region R give the detail line "U | T | R".
                // The employee name goes into the separate name view.
                StringBuffer accompanistReportDetails = new StringBuffer();
                accompanistReportDetails.append(tpaccompanist.getAcc_User_Name());
                accompanistReportDetails.append(" | ");
                StringBuffer accompanistSubDetails = new StringBuffer();
                accompanistSubDetails.append(tpaccompanist.getAcc_User_Type_Name());
                accompanistSubDetails.append(" | ");
                accompanistSubDetails.append(tpaccompanist.getAcc_Region_Name());
                accompanistReportDetails.append(accompanistSubDetails);
                accompanistManagerName.setText(accompanistReportDetails);
                accompanistReportll.addView(childView);
            }
        }
        // Progress and retry are hidden after the loop, so the section ends in its shown state
        // even if the list was empty.
        accompanistProgressBar.setVisibility(View.GONE);
        accompanistRetryLayout.setVisibility(View.GONE);
        accompanistReportll.setVisibility(View.VISIBLE);
    }


    /*
     * hides all the expanded doctor detail layouts
     *
     * */
    private void clearExpandedViews() {
        for (View view : mDoctorViewList) {
            view.setVisibility(View.GONE);
        }
    }

    /****
     * Loads the TP header for approval and shows the work place details
     * of the field activity.
     *
     * @param neededForOnlineMode
     */
    private void getWorkPlacePerDayReportDetails(int neededForOnlineMode) {
        workPlaceProgressBar.setVisibility(View.VISIBLE);
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(TPFieldRCPAApprovalPerDayReportActivity.this);
        tourPlannerRepository.SetTPHeaderApproveCB(new TourPlannerRepository.GetTPHeaderApproveCB() {
            @Override
            public void GetTPHeaderApproveSuccessCB(List<TPHeader> TPHeaderList) {
                // The entry whose activity is 1 is the one shown. If several match, the last one
                // wins; if none matches, a newly constructed TPHeader is passed on.
                if (TPHeaderList != null && TPHeaderList.size() > 0) {
                    TPHeader tpHeader = new TPHeader();
                    for (TPHeader data : TPHeaderList) {
                        if (data.getActivity() == 1) {
                            tpHeader = data;
                        }
                    }
                    getWorkPlaceReportDetails(tpHeader);
                } else {
                    // An empty result only hides the progress and retry views. The details
                    // container is not revealed and no empty message is shown.
                    workPlaceProgressBar.setVisibility(View.GONE);
                    workPlaceRetryView.setVisibility(View.GONE);

                }
            }

            @Override
            public void GetTPHeaderApproveFailureCB(String error) {
                workPlaceProgressBar.setVisibility(View.GONE);
                workPlaceRetryView.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
        // Uses the same header, online mode and tpStatus as the accompanist load.
        tourPlannerRepository.getTPHeaderDetailsForApproval(mTPHeader, neededForOnlineMode, tpStatus);
    }

    /**
     * Fills the campaign, category and work place texts from the chosen header, writes "Not
     * Available" for null or empty values, and then reveals the section.
     */
    private void getWorkPlaceReportDetails(TPHeader tpHeader) {

        String campaignName = tpHeader.getCP_Name();
        String categoryNameString = tpHeader.getCategory_Name();
        String placeWorkedg = tpHeader.getWork_Area();

        LabelRepository objLabelRepo = new LabelRepository(TPFieldRCPAApprovalPerDayReportActivity.this);
        // The campaign heading is replaced by the label that LabelRepository returns for these
        // three keys.
        String labelmsg = objLabelRepo.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
        lbl_campaign_details.setText(labelmsg);
        if (TextUtils.isEmpty(campaignName)) {
            cpName.setText("Not Available");
        } else {
            cpName.setText(campaignName);
        }
        if (TextUtils.isEmpty(categoryNameString)) {
            categoryName.setText("Not Available");
        } else {
            categoryName.setText(categoryNameString);
        }
        // the work place is shown only when the config setting allows it
        ConfigSettingsUtil settingsUtil = new ConfigSettingsUtil(TPFieldRCPAApprovalPerDayReportActivity.this);
        // Any value other than "YES", in any letter case, hides the whole work place row instead
        // of filling it.
        if (settingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name()).equalsIgnoreCase("YES")) {
            if (TextUtils.isEmpty(placeWorkedg)) {
                placeWorked.setText("Not Available");
            } else {
                placeWorked.setText(placeWorkedg);
            }
        }else{
            work_place_more_first.setVisibility(View.GONE);
        }

        // Progress and retry are hidden and the details container is made visible only after all
        // texts are set.
        workPlaceProgressBar.setVisibility(View.GONE);
        workPlaceRetryView.setVisibility(View.GONE);
        workPlaceDetailsView.setVisibility(View.VISIBLE);
    }


    /**
     * Builds one row per doctor in mTPDoctorsList inside doctor_details_l1 and then shows the
     * doctor card. It is reached only from the doctor load's success path, after the count text
     * has been set.
     */
    private void getDoctorVisitReportDetails() {

        LinearLayout doctorVisitll = (LinearLayout) findViewById(R.id.doctor_details_l1);
        LayoutInflater containerInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(TPFieldRCPAApprovalPerDayReportActivity.this);


        if (mTPDoctorsList != null) {
            for (final TPDoctors tpDoctors : mTPDoctorsList) {
                View childView = containerInflator.inflate(R.layout.activity_doctor_approval_report, null);
                TextView doctorName = (TextView) childView.findViewById(R.id.doctor_name);
                TextView visitTime = (TextView) childView.findViewById(R.id.time);
                TextView mdlDetails = (TextView) childView.findViewById(R.id.doctor_details);
                TextView areaDetails = (TextView) childView.findViewById(R.id.area_primary_details);
                TextView remarks = (TextView) childView.findViewById(R.id.area_secondary_details);
                View divider = childView.findViewById(R.id.divider);
                TextView accompanistName = (TextView) childView.findViewById(R.id.doctor_accompanist_name);
                final View extraDetailsLayout = childView.findViewById(R.id.doctor_extra_details_layout);
                // Every row's extra-details layout is added to mDoctorViewList, so the list grows
                // by one per row added.
                mDoctorViewList.add(extraDetailsLayout);
                doctorName.setText("Doctor Name : " + tpDoctors.getDoctor_Name());
                // Example: MDL 12 and speciality S give "MDL N0: 12 | S". The area line joins the
                // category and region the same way.
                mdlDetails.setText("MDL N0: " + tpDoctors.getMDL() + " | " + tpDoctors.getSpeciality_Name());
                areaDetails.setText(tpDoctors.Category_Name + " | " + tpDoctors.getRegion_Name());
                accompanistName.setText(tpDoctors.getDoctor_Name());
                doctorVisitll.addView(childView);
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Hides the divider of the final row only. With three doctors, only the row at
                // index 2 has no divider.
                if (mTPDoctorsList.indexOf(tpDoctors) == mTPDoctorsList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
            }
            // The card is shown and progress and retry are hidden only when the list is non-null.
            // The caller reaches this method only with a non-empty list.
            doctorDetailView.setVisibility(View.VISIBLE);
            doctorDetailsProgressBar.setVisibility(View.GONE);
            doctorDetailsRetryView.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the doctor row layout for chemists. It hides the remarks, geo-fencing, campaign and
     * MDL views and fills only the name, region and accompanist texts.
     */
    private void getChemistVisitReportDetails() {

        LinearLayout doctorVisitll = (LinearLayout) findViewById(R.id.chemist_details_l1);
        LinearLayout childParentView = (LinearLayout) findViewById(R.id.chemist_details_parent_view);
        // The parent section is made visible before the list is checked, so it shows even when
        // mTPChemistList is null.
        childParentView.setVisibility(View.VISIBLE);
        LayoutInflater containerInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mTPChemistList != null) {
            for (final TPDoctors tpDoctors : mTPChemistList) {
                View childView = containerInflator.inflate(R.layout.activity_doctor_approval_report, null);
                TextView doctorName = (TextView) childView.findViewById(R.id.doctor_name);
                TextView visitTime = (TextView) childView.findViewById(R.id.time);
                TextView mdlDetails = (TextView) childView.findViewById(R.id.doctor_details);
                TextView areaDetails = (TextView) childView.findViewById(R.id.area_primary_details);
                TextView remarks = (TextView) childView.findViewById(R.id.area_secondary_details);
                TextView geoFencingDetails = (TextView) childView.findViewById(R.id.geoFencingTV);
                TextView geoFencingRemarks = (TextView) childView.findViewById(R.id.geofencingremarks);
                TextView campaignName = (TextView) childView.findViewById(R.id.doctor_organisation_details);
                View divider = childView.findViewById(R.id.divider);
                TextView accompanistName = (TextView) childView.findViewById(R.id.doctor_accompanist_name);
                final View extraDetailsLayout = childView.findViewById(R.id.doctor_extra_details_layout);
                remarks.setVisibility(View.GONE);
                geoFencingDetails.setVisibility(View.GONE);
                geoFencingRemarks.setVisibility(View.GONE);
                campaignName.setVisibility(View.GONE);
                mdlDetails.setVisibility(View.GONE);
                mChemistViewList.add(extraDetailsLayout);
                // The name comes from getChemist_Name, while the accompanist view of the same row
                // is filled from getDoctor_Name of the same entry.
                doctorName.setText("Chemist Name : " + tpDoctors.getChemist_Name());
                areaDetails.setText(tpDoctors.getRegion_Name());
                accompanistName.setText(tpDoctors.getDoctor_Name());
                doctorVisitll.addView(childView);
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // As with doctors, only the final row loses its divider.
                if (mTPChemistList.indexOf(tpDoctors) == mTPChemistList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
            }
            // The chemist card appears and progress and retry are hidden after all rows are added.
            chemistDetailView.setVisibility(View.VISIBLE);
            chemistDetailsProgressBar.setVisibility(View.GONE);
            chemistDetailsRetryView.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button in the action bar closes the screen. Other menu items go to the base
            // class.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends one UpdateTPStatus for the current TP to the server and closes the screen on success.
     * The request is made only when NetworkUtils reports a network; otherwise the method returns
     * without any message.
     */
    private void updateTPStatus(int status, String reason) {
        try {
            if (NetworkUtils.isNetworkAvailable(TPFieldRCPAApprovalPerDayReportActivity.this)) {
                // The progress dialog cannot be cancelled, so it blocks further taps until one of
                // the callbacks hides it.
                mProgressDialog = new ProgressDialog(TPFieldRCPAApprovalPerDayReportActivity.this);
                mProgressDialog.setMessage("Processing...Please wait");
                mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                TourPlannerService tourPlannerService = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
                // The service takes a list, but exactly one entry is built here. It carries the
                // approver's user name and code from preferences, the reason, the TP id, the
                // status and the company code.
                List<UpdateTPStatus> updateTPStatusList = new ArrayList<UpdateTPStatus>();
                UpdateTPStatus updateTPStatus = new UpdateTPStatus();



                updateTPStatus.setApproved_User_Name(PreferenceUtils.getUserName(getApplicationContext()));
                updateTPStatus.setApproved_User_Code(PreferenceUtils.getUserCode(getApplicationContext()));
                updateTPStatus.setUnapproval_Reason(reason);
                updateTPStatus.setTP_Id(mTPHeader.getTP_Id());
                // The status travels as a string: approve 1 becomes "1" and reject 0 becomes "0".
                updateTPStatus.setStatus(Integer.toString(status));
                updateTPStatus.setCompany_Code(PreferenceUtils.getCompanyCode(TPFieldRCPAApprovalPerDayReportActivity.this));
                updateTPStatusList.add(updateTPStatus);

                // Besides the list, the call receives the company code and the header's user code,
                // TP month and TP year.
                Call<APIResponse<UpdateTPStatus>> call = tourPlannerService.updateTPStatus68(PreferenceUtils.getCompanyCode(TPFieldRCPAApprovalPerDayReportActivity.this), mTPHeader.getUser_Code(), mTPHeader.getTP_Month(), mTPHeader.getTP_Year(), updateTPStatusList);
                // enqueue runs the request asynchronously. Retrofit on Android delivers these
                // callbacks on the main thread, so they can update views and call finish.
                call.enqueue(new Callback<APIResponse<UpdateTPStatus>>() {
                    @Override
                    public void onResponse(Call<APIResponse<UpdateTPStatus>> call, Response<APIResponse<UpdateTPStatus>> response) {

                        APIResponse<UpdateTPStatus> updateTPStatus = response.body();
                        // Only a body with status 1 closes the screen. Any other body, or a null
                        // body, which Retrofit returns for non-2xx responses, keeps the screen open
                        // with an error toast.
                        if (updateTPStatus!= null && updateTPStatus.getStatus() == 1) {
                            // The progress dialog is hidden and the server message shown before
                            // the screen closes.
                            hideProgressDialog();
                            Toast.makeText(TPFieldRCPAApprovalPerDayReportActivity.this,updateTPStatus.getMessage() , Toast.LENGTH_SHORT).show();

                            finish();
                        } else {
                            hideProgressDialog();
                            // When the status is not 1, a fixed message is shown instead of the
                            // server's, and the screen stays open so the user can act again.
                            Toast.makeText(TPFieldRCPAApprovalPerDayReportActivity.this, "Error occured please try again", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<APIResponse<UpdateTPStatus>> call, Throwable t) {
                        // Network and conversion failures end here. The dialog is hidden and the
                        // screen stays open.
                        hideProgressDialog();
                        Toast.makeText(TPFieldRCPAApprovalPerDayReportActivity.this,
                                "Something went wrong, Please try again later.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception ex) {
            // Exceptions thrown while building or sending the request are only logged, under the
            // tag "update dcr status".
            Log.e("update dcr status", ex.toString());
        }
    }

    /**
     * Shows the approve/reject popup layout in an AlertDialog and sends the status from its
     * buttons. Nothing opens when there is no network.
     */
    public void showPopup(final int status) {
        if (NetworkUtils.isNetworkAvailable(TPFieldRCPAApprovalPerDayReportActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(TPFieldRCPAApprovalPerDayReportActivity.this);
            builder.setView(R.layout.dcr_approve_reject_popup);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            // The dialog is shown before its views are looked up, because AlertDialog.findViewById
            // finds the content views only once the dialog has been shown.
            dialog.show();

            TextView heading = (TextView) dialog.findViewById(R.id.heading);
            final CustomFontEditText reasonText = (CustomFontEditText) dialog.findViewById(R.id.reason_text);

            CustomFontTextView yes = (CustomFontTextView) dialog.findViewById(R.id.ok);
            CustomFontTextView no = (CustomFontTextView) dialog.findViewById(R.id.skip);

            // The skip button is offered only for approval (status 1), and it sends the status
            // with an empty reason.
            if (status == 1) {
                no.setVisibility(View.VISIBLE);
            } else {
                no.setVisibility(View.GONE);
            }

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button checks the network again at click time and does nothing when it
                    // is gone, leaving the dialog open.
                    if (NetworkUtils.isNetworkAvailable(TPFieldRCPAApprovalPerDayReportActivity.this)) {
                        if (status == 0) {
                            // For rejection, a blank reason is not sent. The field is cleared, its
                            // hint turns dark red and asks for a reason, and the dialog stays
                            // open.
                            if (TextUtils.isEmpty(reasonText.getText().toString().trim())) {
                                reasonText.setHintTextColor(getResources().getColor(R.color.dark_red));
                                reasonText.setText("");
                                reasonText.setHint("Please enter your reason");
                            } else {
                                reason = reasonText.getText().toString().trim();
                                updateTPStatus(status, reason);
                                dialog.dismiss();
                            }
                        } else {
                            // For approval the reason may be empty. It is trimmed, kept in the
                            // reason field and sent.
                            reason = reasonText.getText().toString().trim();
                            updateTPStatus(status, reason);
                            dialog.dismiss();
                        }
                    }
                }
            });


            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(TPFieldRCPAApprovalPerDayReportActivity.this)) {
                        dialog.dismiss();
                        updateTPStatus(status, "");
                    }
                }
            });


            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();

                }
            });

        }
    }


    /***
     * Loads the doctors planned for the TP day.
     */
    private void getDoctorDetails() {
        doctorDetailsProgressBar.setVisibility(View.VISIBLE);
        // Each load creates its own repository. The doctor and chemist loads both register through
        // setTpDoctorDetails, and separate instances keep their callbacks apart.
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(TPFieldRCPAApprovalPerDayReportActivity.this);
        tourPlannerRepository.setTpDoctorDetails(new TourPlannerRepository.GetTpDoctorDetails() {
            @Override
            public void GetTpDoctorSuccess(List<TPDoctors> tpDoctorsList) {

                // The result is stored before the check, so a null or empty result also replaces
                // any earlier doctor list.
                TPFieldRCPAApprovalPerDayReportActivity.this.mTPDoctorsList = tpDoctorsList;
                if (mTPDoctorsList != null && mTPDoctorsList.size() > 0) {
                    mDoctorVisitList.setVisibility(View.VISIBLE);
                    mDoctorVisitCount.setVisibility(View.VISIBLE);
                    doctorVisitEmptyList.setVisibility(View.GONE);
                    // Example: with 4 doctors, the count text is doctor_visit_text formatted with
                    // "4".
                    mDoctorVisitCount.setText(String.format(getResources().getString(R.string.doctor_visit_text), String.valueOf(mTPDoctorsList.size())));
                    getDoctorVisitReportDetails();
                } else {
                    doctorVisitEmptyList.setVisibility(View.VISIBLE);
                    mDoctorVisitList.setVisibility(View.GONE);
                    mDoctorVisitCount.setVisibility(View.GONE);
                    doctorDetailsProgressBar.setVisibility(View.GONE);
                    doctorDetailsRetryView.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetTpDoctorFailure(String error) {
                // The retry view is shown and the error is toasted. Rows added by an earlier
                // success stay in place.
                doctorDetailsRetryView.setVisibility(View.VISIBLE);
                doctorDetailsProgressBar.setVisibility(View.GONE);
                Toast.makeText(TPFieldRCPAApprovalPerDayReportActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
        // Doctors are requested with the company code read from preferences in onCreate, together
        // with the header and tpStatus.
        tourPlannerRepository.getTpDoctorDetailsForApproval(companyCode, mTPHeader, tpStatus);
    }
    /**
     * Loads the chemists planned for the day the same way getDoctorDetails loads doctors, but
     * through getTpChemistDetailsForApproval. It fills the chemist rows, the count and the empty
     * message.
     */
    private void getChemistDetails() {
        chemistDetailsProgressBar.setVisibility(View.VISIBLE);
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(TPFieldRCPAApprovalPerDayReportActivity.this);
        tourPlannerRepository.setTpDoctorDetails(new TourPlannerRepository.GetTpDoctorDetails() {
            @Override
            public void GetTpDoctorSuccess(List<TPDoctors> tpChemistList) {

                // As with doctors, the result is stored before the check, so an empty result also
                // replaces the earlier list.
                TPFieldRCPAApprovalPerDayReportActivity.this.mTPChemistList = tpChemistList;
                if (mTPChemistList != null && mTPChemistList.size() > 0) {
                    mChemistVisitList.setVisibility(View.VISIBLE);
                    mChemistVisitCount.setVisibility(View.VISIBLE);
                    chemistVisitEmptyList.setVisibility(View.GONE);
                    // Example: with 2 chemists, the count text is chemist_visit_text formatted
                    // with "2".
                    mChemistVisitCount.setText(String.format(getResources().getString(R.string.chemist_visit_text), String.valueOf(mTPChemistList.size())));
                    getChemistVisitReportDetails();
                } else {
                    chemistVisitEmptyList.setVisibility(View.VISIBLE);
                    mChemistVisitList.setVisibility(View.GONE);
                    mChemistVisitCount.setVisibility(View.GONE);
                    chemistDetailsProgressBar.setVisibility(View.GONE);
                    chemistDetailsRetryView.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetTpDoctorFailure(String error) {
                // On failure the chemist retry view reruns getChemistDetails when tapped.
                chemistDetailsRetryView.setVisibility(View.VISIBLE);
                chemistDetailsProgressBar.setVisibility(View.GONE);
                Toast.makeText(TPFieldRCPAApprovalPerDayReportActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
        tourPlannerRepository.getTpChemistDetailsForApproval(companyCode, mTPHeader, tpStatus);
    }
    /****
     * Loads the SFC travel details of the TP day.
     *
     * @param needOnlineMode
     */

    void getTPSFCPerDayReportDetails(int needOnlineMode) {
        travelDetailsProgressBar.setVisibility(View.VISIBLE);
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(TPFieldRCPAApprovalPerDayReportActivity.this);
        tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> tpsfcList) {
                if (tpsfcList != null && tpsfcList.size() > 0) {
                    // The result is copied into a new list before binding, so bindTPSFCDetails
                    // works on its own list rather than the one the repository passed.
                    List<TPSFC> tpsfcList1 = new ArrayList<TPSFC>();
                    for (TPSFC data : tpsfcList) {
                        tpsfcList1.add(data);
                    }
                    bindTPSFCDetails(tpsfcList1);
                } else {
                    // An empty result shows the travel empty message and keeps the retry view
                    // hidden.
                    travelDetailsProgressBar.setVisibility(View.GONE);
                    travelPlaceEmptyList.setVisibility(View.VISIBLE);
                    travelDetailsRetryLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetTpSFCFailureCB(String error) {
                travelDetailsProgressBar.setVisibility(View.GONE);
                travelDetailsRetryLayout.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
        tourPlannerRepository.getTpFieldTPSFCDetailsForApproval(mTPHeader, tpStatus);
    }

    /****
     * Shows the travel places on the UI.
     *
     * @param tpsfcList
     */
    void bindTPSFCDetails(List<TPSFC> tpsfcList) {
        LinearLayout travelReportLL = (LinearLayout) findViewById(R.id.place_details_ll);
        LayoutInflater containerInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (tpsfcList != null) {
            // One travel row is inflated per SFC entry and appended to place_details_ll, in list
            // order.
            for (TPSFC tpsfc : tpsfcList) {
                View childView = containerInflator.inflate(R.layout.activity_travel_report, null);
                TextView fromplaceTextView = (TextView) childView.findViewById(R.id.from_place);
                TextView toPlaceTextView = (TextView) childView.findViewById(R.id.to_place);
                TextView travelDistance = (TextView) childView.findViewById(R.id.travelDistance);
                fromplaceTextView.setText(tpsfc.getFrom_Place());
                toPlaceTextView.setText(tpsfc.getTo_Place());
                // Example: a distance of 12 is shown as "12 KM ", with the trailing space kept.
                travelDistance.setText(tpsfc.getDistance() + " KM ");
                travelReportLL.addView(childView);
            }
            // Progress and retry are hidden only when the list is non-null. The caller always
            // passes a non-empty copy.
            travelDetailsProgressBar.setVisibility(View.GONE);
            travelDetailsRetryLayout.setVisibility(View.GONE);
            travelReportLL.setVisibility(View.VISIBLE);
        }

    }

    /****
     * Loads the products of the TP day and lists them with
     * their provided quantity and current stock.
     */
    void getTPProducts() {
        productDetailsProgressBar.setVisibility(View.VISIBLE);
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(TPFieldRCPAApprovalPerDayReportActivity.this);
        tourPlannerRepository.SetTPProduct(new TourPlannerRepository.GetTPProduct() {
            @Override
            public void GetTpProductSuccess(List<TPProduct> tpProductList) {
                if (tpProductList != null && tpProductList.size() > 0) {
                    // A non-empty list is stored and rendered directly inside the callback, with
                    // one row per product appended to product_details_ll.
                    TPFieldRCPAApprovalPerDayReportActivity.this.tpProductList = tpProductList;
                    LinearLayout tpProductll = (LinearLayout) findViewById(R.id.product_details_ll);
                    LayoutInflater containerInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    if (tpProductList != null) {
                        for (TPProduct tpProduct : tpProductList) {
                            View childView = containerInflator.inflate(R.layout.activity_doctor_sample_products_report, null);
                            TextView productName = (TextView) childView.findViewById(R.id.samples_name);
                            TextView productQuantity = (TextView) childView.findViewById(R.id.samples_quantity);
                            productName.setText(tpProduct.getProduct_Name());
                            StringBuffer availprod;
                            availprod=new StringBuffer();
                            // Example: a provided quantity of 5 and a current stock of 20 give
                            // "Quantity Provided : 5 | Current Stock : 20".
                            availprod.append("Quantity Provided : ");
                            availprod.append(tpProduct.getQuantity_Provided());
                            availprod.append(" | Current Stock : ");
                            availprod.append(tpProduct.getCurrent_Stock());
                            productQuantity.setText(availprod);
                            tpProductll.addView(childView);
                        }
                        tpProductll.setVisibility(View.VISIBLE);
                        productDetailsProgressBar.setVisibility(View.GONE);
                        prodcutDetailsRetryView.setVisibility(View.GONE);
                    }
                    // stockiestEmptyList holds product_empty_list, so it acts as the empty message
                    // of the product section and is hidden whenever products were found.
                    stockiestEmptyList.setVisibility(View.GONE);
                } else {
                    productDetailsProgressBar.setVisibility(View.GONE);
                    stockiestEmptyList.setVisibility(View.VISIBLE);
                    prodcutDetailsRetryView.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetTpProductFailure(String error) {
                // Failure shows the retry view, which reruns getTPProducts when tapped.
                prodcutDetailsRetryView.setVisibility(View.VISIBLE);
                productDetailsProgressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        });

        // Products are requested with the company code, the header and tpStatus, like the doctor
        // and chemist loads.
        tourPlannerRepository.GetTPProductsForApproval(companyCode, mTPHeader, tpStatus);
    }


    private void checkUserAuthentication(final int statusApprove) {
        try {
            mProgressDialog = new ProgressDialog(TPFieldRCPAApprovalPerDayReportActivity.this);
            mProgressDialog.setMessage("Checking User Authentication");
            mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            userRepository.setListner(new UserRepository.UserAuthenticationAPICallBackListner() {
                @Override
                public void getCheckUserAuthenticationSuccessCB(List<User> userList) {

                    if (userList != null && userList.size() > 0) {

                        mProgressDialog.dismiss();
                        if (statusApprove == 1) {

                            showAlertPopup(1);
                        } else {
                            showAlertPopup(0);
                        }

                        Log.d("HiDoctor", "Done ActionBar");
                    } else {
                        mProgressDialog.dismiss();
                        showMessagebox(TPFieldRCPAApprovalPerDayReportActivity.this, "Authentication Failed. Please check and retry.", null, true);
                    }

                    LOG_TRACER.d("parm CheckUserAuthenticationSuccessCB>>>>>>>>" + (userList != null ? userList.size() : 0) + " >>>>> STATUS>>>>>>" + statusApprove);
                }

                @Override
                public void getCheckUserAuthenticationFailureCB(String error) {
                    mProgressDialog.dismiss();
                    showMessagebox(TPFieldRCPAApprovalPerDayReportActivity.this, "Authentication Failed. Please check and retry.", null, true);
                }
            });

            String companyCode = PreferenceUtils.getCompanyCode(TPFieldRCPAApprovalPerDayReportActivity.this);
            String userCode = PreferenceUtils.getUserCode(TPFieldRCPAApprovalPerDayReportActivity.this);
            String regionCode = PreferenceUtils.getRegionCode(TPFieldRCPAApprovalPerDayReportActivity.this);
            userRepository.getUserStatusDetails(companyCode, userCode, regionCode);
        } catch (Exception ex) {
            LOG_TRACER.d("parm exception " + ex);
        }
    }

    /** Confirmation alert before rejecting a TP that has a lock day */
    private void showAlertForTPLockDayReject(final int status) {
        // The alert cannot be cancelled from outside, so the user must choose Yes or No. Yes
        // forwards the same status to showAlertPopup; No takes no further action.
        new FancyAlertDialog.Builder(TPFieldRCPAApprovalPerDayReportActivity.this)
                .setTitle(getResources().getString(R.string.new_msg))
                .setBackgroundColor(Color.parseColor("#17487A"))
                .setMessage(getResources().getString(R.string.tp_reject_alert_on_tp_lockday))
                .setNegativeBtnText("No")
                .setPositiveBtnBackground(Color.parseColor("#17487A"))
                .setPositiveBtnText("Yes")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String status1) {
                        // The status captured from the outer call is used, and the string passed
                        // to OnClick is ignored.
                        showAlertPopup(status);
                    }
                }).OnNegativeClicked(new FancyAlertDialogListener() {
            @Override
            public void OnClick(String status) {
            }
        }).build();
    }


    /**
     * Opens MessageDialog's reason dialog for approval (1) or rejection (0); any other status
     * shows nothing. The first listener belongs to the close button and only dismisses; the second
     * confirms and calls updateTPStatus.
     */
    private void showAlertPopup(final int statusApprove) {
         try {
        if (messageDialog != null) {
            if (statusApprove == 1) {
                messageDialog.showAlertDialogWithReason(TPFieldRCPAApprovalPerDayReportActivity.this, statusApprove,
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
                                // Confirming with no network does nothing and leaves the dialog
                                // open.
                                if (NetworkUtils.isNetworkAvailable(TPFieldRCPAApprovalPerDayReportActivity.this)) {
                                    String reason = messageDialog.getReason();
                                    // An approval is sent with whatever reason MessageDialog
                                    // returns, including an empty one.
                                    updateTPStatus(statusApprove, reason);
                                    messageDialog.dialogDismiss();
                                }
                            }
                        }, false);
            } else if (statusApprove == 0) {
                messageDialog.showAlertDialogWithReason(TPFieldRCPAApprovalPerDayReportActivity.this, statusApprove,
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
                                if (NetworkUtils.isNetworkAvailable(TPFieldRCPAApprovalPerDayReportActivity.this)) {
                                    String reason = messageDialog.getReason();
                                    // A rejection needs a non-empty reason. Otherwise
                                    // showInValidReasonText is called, nothing is sent, and the
                                    // dialog stays open.
                                    if (!TextUtils.isEmpty(reason)) {
                                        updateTPStatus(statusApprove, reason);
                                        messageDialog.dialogDismiss();
                                    } else {
                                        messageDialog.showInValidReasonText();
                                    }
                                }
                            }
                        }, false);
            }
        }
        } catch (Exception e) {
            // Exceptions raised while building either dialog are only logged.
            LOG_TRACER.d("parm Exception in showAlertPopup" +e);
        }
    }
}
