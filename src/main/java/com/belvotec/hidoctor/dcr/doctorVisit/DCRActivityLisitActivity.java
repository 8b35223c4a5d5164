/*
 * Shows one selectable list in a RecyclerView and saves the rows the user picks. The list can hold
 * call activities, marketing-campaign activities, CME products, business statuses, practice modes,
 * call objectives, disease names or related products, and boolean intent extras decide which one.
 * onCreate finds the views, sets up the toolbar and reads the intent into fields, and onResume
 * then picks one loader from those flags. Each loader fills activityModelList, often through a
 * repository callback, and ends in onBindAdapter, which marks section headers and attaches a new
 * adapter. The done menu item sends the rows flagged selected and not already selected to the
 * doctor, attendance or reminder repository, and that repository's success callback either goes
 * back or reopens DCRActivityDetailsActivity.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRDoctorActivityRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class DCRActivityLisitActivity extends AppCompatActivity {

    /**
     * Used only by the catch blocks in onCreate and onResume, which log the method tag and the
     * full stack trace string instead of letting the exception escape the lifecycle call.
     */
    private static final LogTracer LOG_TRACER = LogTracer
            .instance(DCRActivityLisitActivity.class);
    /**
     * Assigned to this activity at the end of intializeViews, so the loaders started from onResume
     * can build repositories and layout managers from it; anything that reads it before onCreate
     * finishes gets null.
     */
    Context mContext;
    Toolbar toolbar;
    TextView noSearchResult;
    private RecyclerView mRecyclerView;
    /**
     * These three repositories are created once in intializeViews and used by the save methods,
     * CheckCMEProductAddedForActivity and onBackPressed. The loaders build their own repository
     * instances, so the callbacks registered here for inserts do not interfere with the callbacks
     * used for loading.
     */
    DCRDoctorActivityRepository dcrDoctorActivityRepository;
    DCRAttendanceActivityRepository attendanceActivityRepository;
    RemainderRepository remainderRepository;
    ActivityListAdapter activityListAdapter;
    /**
     * Result code that bindSelectedBusinessName passes to setResult together with the chosen
     * status name, ID and the echoed list position.
     */
    public static final int RESULT_CODE_BUSINESS_NAME = 10;
    public static final int RESULT_CODE_PRACTICE_MODE = 11;
    /**
     * Row position handed in by the caller in detailed-product mode; it is not used for selection
     * here, only returned unchanged in the result intent so the caller knows which of its own rows
     * to update.
     */
    int selectedPosition;
    /**
     * The previously chosen status or mode and its display name. The business-status,
     * practice-mode and call-objective loaders use the ID to preselect a row, and they use ID plus
     * name to prepend a row when the stored choice is missing from the repository list.
     */
    int businessStatusID, practiceModeID;
    String businessName, practiceModeName;
    /**
     * activityModelList is the single list that is shown, read back at save time and rebuilt on
     * every bind. cmeProductList holds CME products between the two asynchronous stages of the CME
     * product load until they are appended to activityModelList.
     */
    List<DCRActivityModel> activityModelList, cmeProductList;
    /**
     * Set by onResume just before the business-status, practice-mode or call-objective loader
     * runs, and passed straight to the repository query; it keeps its last value otherwise,
     * starting at 0.
     */
    int EntityType = 0;
    String customerCode = "";
    String regionCode = "";
    String diseaseId;
    String diseaseName;
    String relatedProductName;
    /**
     * When true, the status and objective loaders skip the repository and show only the caller's
     * current choice as a single preselected row.
     */
    boolean showOnlySelectedStatus;
    int DOCTOR_VISIT_BUSINESS_NAME_REQUEST_CODE = 11;
    int CALL_OBJ_NAME_REQUEST_CODE = 12;
    String productName, campaignName, campaignCode;
    String activity_name;
    /**
     * Each of these flags mirrors one boolean intent extra. onResume tests them in a fixed order
     * and runs only the first branch that matches, while the done handler and onCreateOptionsMenu
     * test other combinations. For example, an intent with both IS_FORM_MC_ADD and
     * IS_FROM_DOCTOR_CME_ACTIVITY_PRODUCT loads CME products, and the done handler then saves
     * through insertDCRAttendanceCMEProduct, but only if IS_FROM_ATTENDANCE_DOCTOR is also set.
     */
    boolean isFromRemainder, isFromCallAddMore, isFromCMEActivityProduct, isFromMCActivity;
    boolean isFromDCRDetailedProduct;
    boolean isFromPracticeMode;
    boolean isFromCallActivity, isFromDCRAttendance;
    boolean isFromCallActivityModify, isFromMCModify;
    boolean isFromMCAdd, isFromDoctorVisitBusiness, isFromDoctorVisitCallObj;
    boolean isForDiseaseName;
    boolean isForRelatedProduct;
    boolean isForPromotionStatus;
    boolean isForType;
    String relatedProductId;
    /**
     * Filled from the ACTIVITY_LIST extra only in the add-more flow. getCallActivityFromDB marks
     * rows whose IDs appear here as already selected so they are shown but not inserted again.
     * insertRemainderallActivity also checks its size before deleting.
     */
    List<DCRActivityModel> previousCallActivityList;
    /**
     * CME activity the product list belongs to, read from CME_ACTIVITY_ID with a default of 0. It
     * scopes the CME product query, the CME product delete and the CME activity cleanup in
     * onBackPressed.
     */
    int activity_id;

    /**
     * Starts as an empty Customer and is replaced only when the preference holds a stored doctor
     * JSON. Only its customer code is read here, as a parameter of the CME product query.
     */
    Customer selectedDoctor;
    /**
     * Header labels that the attendance merges put on matched rows. findNameHeaderFromList starts
     * a new section wherever this label changes between neighbouring rows.
     */
    String ProductHeader = "Product";
    String ActivityHeader = "Activity";

    int RESULT_CODE_DISEASE_NAME = 1;
    int RESULT_CODE_RELATED_PRODUCT = 2;
    int RESULT_CODE_PROMOTION_STATUS = 3;
    int RESULT_CODE_TYPE = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcrlisit);
        // On tablets the navigation and status bars are hidden for this screen before any content
        // is set up.
        if (CommonUtil.isTablet(DCRActivityLisitActivity.this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        // The order matters: intializeViews must run before setUpToolBar because the toolbar field
        // is assigned there, and getIntentData sets the flags that onResume reads. An exception
        // here is logged and the remaining steps are skipped. If getIntentData never runs, every
        // flag stays false and onResume loads nothing.
        try {
            intializeViews();
            setUpToolBar();
            getIntentData();
        } catch (Exception ex) {
            LOG_TRACER.e("DCRActivityLisitActivity", "ON_CREATE", "", "", "Error : " + Log.getStackTraceString(ex).toString(), DCRActivityLisitActivity.this);
        }
    }

    private void getIntentData() {
        if (getIntent() != null) {
            // These extras are read for every mode, so a missing extra leaves false, 0 or null.
            // The mode-specific extras below are read only inside the first matching branch.
            isFromDCRAttendance = getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false);
            isFromRemainder = getIntent().getBooleanExtra("IS_FROM_REMAINDER", false);
            isFromCallActivity = getIntent().getBooleanExtra(getResources().getString(R.string.is_from_call_activity), false);
            isFromMCActivity = getIntent().getBooleanExtra(getResources().getString(R.string.is_from_mc_activity), false);
            isFromCMEActivityProduct = getIntent().getBooleanExtra("IS_FROM_DOCTOR_CME_ACTIVITY_PRODUCT", false);
            activity_id = getIntent().getIntExtra("CME_ACTIVITY_ID", 0);
            activity_name = getIntent().getStringExtra("CME_ACTIVITY_NAME");
            isFromCallAddMore = getIntent().getBooleanExtra("IS_FORM_CALL_ADD_MORE", false);
            isFromCallActivityModify = getIntent().getBooleanExtra("IS_FORM_MODIFY_CALL_ACTIVITY", false);
            isFromMCAdd = getIntent().getBooleanExtra("IS_FORM_MC_ADD", false);
            isFromMCModify = getIntent().getBooleanExtra("IS_FORM_MODIFY_MC_ACTIVITY", false);
            isFromDCRDetailedProduct = getIntent().getBooleanExtra("IS_FROM_DOCTOR_DETAILED_PRODUCT", false);
            isFromDoctorVisitCallObj = getIntent().getBooleanExtra("IS_FROM_DOCTOR_CALL_OBJ", false);
            isFromDoctorVisitBusiness = getIntent().getBooleanExtra("IS_FROM_DOCTOR_BUSINESS", false);
            isForDiseaseName = getIntent().getBooleanExtra("IS_FOR_DISEASE_NAME", false);
            isForRelatedProduct = getIntent().getBooleanExtra("IS_FOR_RELATED_PRODUCT", false);
            isForPromotionStatus = getIntent().getBooleanExtra("IS_FOR_PROMOTION_STATUS", false);
            isForType = getIntent().getBooleanExtra("IS_FOR_TYPE", false);
            diseaseId = getIntent().getStringExtra("DISEASE_ID");
            diseaseName = getIntent().getStringExtra("DISEASE_NAME");
            relatedProductName = getIntent().getStringExtra("RELATED_PRODUCT_NAME");
            relatedProductId = getIntent().getStringExtra("RELATED_PRODUCT_ID");

            // The selected doctor comes from preferences as JSON rather than from the intent. When
            // nothing is stored, the empty Customer created on the next line is kept, so
            // selectedDoctor is never null after this method.
            String tempDoc = PreferenceUtils.getSelectedDoctorObj(DCRActivityLisitActivity.this);
            selectedDoctor = new Customer();
            if (tempDoc != null)
                selectedDoctor = new Gson().fromJson(tempDoc, Customer.class);

            // Only one branch of this chain runs, in the order add, add-more, modify, detailed
            // product, call objective and business. Fields that belong to the other modes keep
            // their defaults, for example campaignCode stays null outside the two
            // marketing-campaign branches.
            if (isFromMCAdd) {
                campaignName = getIntent().getStringExtra("CAMPAIGN_NAME");
                campaignCode = getIntent().getStringExtra("CAMPAIGN_CODE");
            } else if (isFromCallAddMore) {
                // The cast is unchecked; an absent ACTIVITY_LIST extra gives null here.
                previousCallActivityList = (List<DCRActivityModel>) getIntent().getSerializableExtra("ACTIVITY_LIST");
            } else if (isFromMCModify) {
                campaignName = getIntent().getStringExtra("CAMPAIGN_NAME");
                campaignCode = getIntent().getStringExtra("CAMPAIGN_CODE");
            } else if (isFromDCRDetailedProduct) {
                productName = getIntent().getStringExtra("KEY_COMPETITOR_PRODUCT");
                selectedPosition = getIntent().getIntExtra("SELECTED_POSITION_ITEM", 0);
                businessStatusID = getIntent().getIntExtra("BUSINESS_STATUS_ID", 0);
                businessName = getIntent().getStringExtra("BUSINESS_STATUS_NAME");
                practiceModeName = getIntent().getStringExtra("PRACTICE_MODE_NAME");
                practiceModeID = getIntent().getIntExtra("PRACTICE_MODE_ID", 0);
                diseaseId = getIntent().getStringExtra("DISEASE_ID");
                diseaseName = getIntent().getStringExtra("DISEASE_NAME");
                relatedProductName = getIntent().getStringExtra("RELATED_PRODUCT_NAME");
                relatedProductId = getIntent().getStringExtra("RELATED_PRODUCT_ID");
                showOnlySelectedStatus = getIntent().getBooleanExtra("SHOW_ONLY_SELECTED_STATUS", false);
                isFromPracticeMode = getIntent().getBooleanExtra("isFromPracticeMode", false);
                // TextUtils.isEmpty treats null and "" alike, so productName ends up as "" for
                // either one. The toolbar subtitle in onResume then receives an empty string
                // instead of null.
                if (TextUtils.isEmpty(productName))
                    productName = "";
            } else if (isFromDoctorVisitCallObj) {
                isFromDoctorVisitCallObj = getIntent().getBooleanExtra("IS_FROM_DOCTOR_CALL_OBJ", false);
                businessStatusID = getIntent().getIntExtra("BUSINESS_STATUS_ID", 0);
                productName = getIntent().getStringExtra("");
                // customerCode and regionCode are read only in call-objective mode, where
                // getCallObjectiveFromDB passes them to the speciality lookup.
                customerCode = getIntent().getStringExtra("CUSTOMER_CODE");
                regionCode = getIntent().getStringExtra("Select Region");
                showOnlySelectedStatus = getIntent().getBooleanExtra("SHOW_ONLY_SELECTED_STATUS", false);
                businessName = getIntent().getStringExtra("BUSINESS_STATUS_NAME");
            } else if (isFromDoctorVisitBusiness) {
                isFromDoctorVisitBusiness = getIntent().getBooleanExtra("IS_FROM_DOCTOR_BUSINESS", false);
                businessStatusID = getIntent().getIntExtra("BUSINESS_STATUS_ID", 0);
                businessName = getIntent().getStringExtra("BUSINESS_STATUS_NAME");
                productName = getIntent().getStringExtra("");
                showOnlySelectedStatus = getIntent().getBooleanExtra("SHOW_ONLY_SELECTED_STATUS", false);
            }
        }
    }

    /**
     * Builds the business-status list and marks the caller's current choice. Example: the
     * repository returns IDs 3 and 5, and businessStatusID is 7 with name "X". No row matches, so
     * a row 7 "X" is put first, and the second pass marks it selected, giving [7 selected, 3, 5].
     * With businessStatusID 0 and no row whose ID is 0, nothing is added and nothing is selected.
     */
    private void getBusinessStatusName() {
        activityModelList = new ArrayList<>();
        if (showOnlySelectedStatus) {
            DCRActivityModel activity = new DCRActivityModel();
            activity.setActivity_Name(businessName);
            activity.setCustomer_Activity_ID(businessStatusID);
            activity.setSelected(true);
            activityModelList.add(activity);
        } else {
            // This replaces the empty list made above with the repository result, filtered by the
            // EntityType that onResume has just set.
            activityModelList = new ActivityRepository(this).getBusinessStatusName(EntityType);
            boolean activityStatusFound = false;
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.getCustomer_Activity_ID() == businessStatusID)
                    activityStatusFound = true;
            }
            if (activityStatusFound == false) {
                // Only a positive ID is treated as a real prior choice worth putting back at the
                // top of the list; 0 is the default used when the extra is missing.
                if (businessStatusID > 0) {
                    DCRActivityModel activity = new DCRActivityModel();
                    activity.setActivity_Name(businessName);
                    activity.setCustomer_Activity_ID(businessStatusID);
                    activityModelList.add(0, activity);
                }
            }
            // The selection pass runs after the injection so that the prepended row is also
            // marked. Every row with a matching ID is selected, so duplicate IDs in the repository
            // result are all marked.
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.getCustomer_Activity_ID() == businessStatusID)
                    dcrActivityModel.setSelected(true);
            }
        }
        // Unlike the call-activity and campaign loaders, this path queries synchronously and binds
        // straight away.
        onBindAdapter();
    }

    /**
     * Same flow as getBusinessStatusName, but driven by practiceModeID and practiceModeName. In
     * the Type mode these two fields are never read from the intent, so the ID stays 0: nothing is
     * prepended, and only a repository row whose ID is 0 would be preselected.
     */
    private void getPracticeModeName() {
        activityModelList = new ArrayList<>();
        if (showOnlySelectedStatus) {
            DCRActivityModel activity = new DCRActivityModel();
            activity.setActivity_Name(practiceModeName);
            activity.setCustomer_Activity_ID(practiceModeID);
            activity.setSelected(true);
            activityModelList.add(activity);
        } else {
            activityModelList = new ActivityRepository(this).getPracticeModeName(EntityType);
            boolean activityStatusFound = false;
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.getCustomer_Activity_ID() == practiceModeID)
                    activityStatusFound = true;
            }
            if (activityStatusFound == false) {
                if (practiceModeID > 0) {
                    DCRActivityModel activity = new DCRActivityModel();
                    activity.setActivity_Name(practiceModeName);
                    activity.setCustomer_Activity_ID(practiceModeID);
                    activityModelList.add(0, activity);
                }
            }
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.getCustomer_Activity_ID() == practiceModeID)
                    dcrActivityModel.setSelected(true);
            }
        }
        onBindAdapter();
    }

    /**
     * Shows the mandatory-GPS alert only when the APP_GEO_LOCATION_MANDATORY privilege equals YES,
     * compared case-insensitively, and the tracker reports that location cannot be obtained. A
     * missing privilege is treated as NO. Because onResume calls this, the check repeats each time
     * the user returns, for example from the location settings.
     */
    public void CheckifGPSEnabled() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        GPSTracker gpstracker = new GPSTracker(this);
        String userInfoUserCode = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        String strEnableGeoLocation = userInfoUserCode == null ? "NO" : userInfoUserCode;
        if (strEnableGeoLocation.equalsIgnoreCase("YES") && gpstracker.canGetLocation() == false) {
            gpstracker.showMandateGPSAlert();
        }
    }

    /**
     * The list is loaded again on every resume, and each load rebinds a fresh adapter from the
     * repository or from the intent. The order of the branches decides which mode wins when
     * several flags are true.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            CheckifGPSEnabled();
            // Plain call-activity mode and add-more mode share one loader, and the callback inside
            // it uses isFromCallAddMore to mark the rows that were already saved.
            if (isFromCallActivity) {
                getCallActivityFromDB();
            } else if (isFromCallAddMore) {
                getCallActivityFromDB();
            } else if (isFromCallActivityModify) {
                // Modify mode does no query; it shows the ACTIVITY_LIST extra exactly as the
                // caller sent it.
                activityModelList = (List<DCRActivityModel>) getIntent().getSerializableExtra("ACTIVITY_LIST");
                onBindAdapter();
            } else if (isFromMCAdd || (isFromMCModify && !TextUtils.isEmpty(campaignCode) && !TextUtils.isEmpty(campaignName))) {
                // Inside a marketing campaign, the CME product flag switches from the campaign's
                // activity list to the product list of one CME activity, and the subtitle combines
                // the campaign and activity names.
                if (isFromCMEActivityProduct) {
                    toolbar.setTitle("Product List");
                    toolbar.setSubtitle(campaignName + " | " + activity_name);
                    getCMEProductListBasedOnCampaignCode();
                } else {
                    toolbar.setTitle("Activity List");
                    toolbar.setSubtitle(campaignName);
                    getMCActivityListBasedOnCampaignCode();
                }
            } else if (isFromDCRDetailedProduct && !isFromPracticeMode) {
                toolbar.setTitle("Business Status");
                toolbar.setSubtitle(productName);
                EntityType = 2;
                getBusinessStatusName();
            } else if (isFromDCRDetailedProduct && isFromPracticeMode) {
                toolbar.setTitle("Practice Mode");
                toolbar.setSubtitle(productName);
                EntityType = 1;
                getPracticeModeName();
            } else if (isFromDoctorVisitBusiness) {
                toolbar.setTitle("Business Status");
                toolbar.setSubtitle(productName);
                EntityType = 1;
                getBusinessStatusName();
            } else if (isFromDoctorVisitCallObj) {
                toolbar.setTitle("Call Objective");
                toolbar.setSubtitle(productName);
                EntityType = 1;
                getCallObjectiveFromDB();
            } else if (isForDiseaseName) {
                toolbar.setTitle("Disease Name");
                getDiseaseNameFromDB();
            } else if (isForRelatedProduct) {
                toolbar.setTitle("Related Products");
                toolbar.setSubtitle(diseaseName);
                getProductForDiseaseNameFromDB();
            } else if (isForPromotionStatus) {
                toolbar.setTitle("Promotion Status");
                EntityType = 2;
                getBusinessStatusName();
            } else if (isForType) {
                toolbar.setTitle("Type");
                EntityType = 1;
                getPracticeModeName();
            }
        } catch (Exception ex) {
            LOG_TRACER.e("DCRActivityLisitActivity", "ON_RESUME", "", "", "Error : " + Log.getStackTraceString(ex).toString(), DCRActivityLisitActivity.this);
        }
    }

    /**
     * Both disease lookups are synchronous. The related-product query passes diseaseId as it came
     * from the intent, which is null when the extra is absent.
     */
    private void getDiseaseNameFromDB() {
        activityModelList = new ActivityRepository(this).getDiseaseName();
        onBindAdapter();
    }

    private void getProductForDiseaseNameFromDB() {
        activityModelList = new ActivityRepository(this).getProductForDiseaseName(diseaseId);
        onBindAdapter();
    }

    /**
     * Builds the call-objective list the same way getBusinessStatusName builds the status list,
     * reusing businessStatusID and businessName as the current choice. The set of objectives comes
     * from either a speciality-filtered query or the full query, depending on a config value.
     */
    private void getCallObjectiveFromDB() {
        activityModelList = new ArrayList<>();

        if (showOnlySelectedStatus) {
            DCRActivityModel activity = new DCRActivityModel();
            activity.setActivity_Name(businessName);
            activity.setCustomer_Activity_ID(businessStatusID);
            activity.setSelected(true);
            // In the single-row case the row is also flagged already selected. The insert methods
            // skip such rows, so this preselected entry can never be saved a second time.
            activity.setAlreadySelected(true);
            activityModelList.add(activity);
        } else {
            ActivityRepository activityRepository = new ActivityRepository(this);
            String showCallObjectiveBasedOnSpeciality = new ConfigSettingsUtil(DCRActivityLisitActivity.this).GetConfigValue(ConfigSettingsUtil.Config.SHOW_CALL_OBJECTIVE_BASED_ON_SPECIALITY.name());
            // When SHOW_CALL_OBJECTIVE_BASED_ON_SPECIALITY is YES, the customer's speciality is
            // first looked up by customerCode and regionCode from the intent, and only the
            // objectives for that speciality are listed.
            if (showCallObjectiveBasedOnSpeciality.equalsIgnoreCase("YES")) {
                String speciality = activityRepository.getSpecialityForCustomer(customerCode, regionCode);
                activityModelList = activityRepository.getCallObjectiveNameBasedOnSpeciality(EntityType, speciality);
            } else {
                activityModelList = activityRepository.getCallObjectiveName(EntityType);
            }

            boolean activityStatusFound = false;
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.getCustomer_Activity_ID() == businessStatusID)
                    activityStatusFound = true;
            }
            if (activityStatusFound == false) {
                if (businessStatusID > 0) {
                    DCRActivityModel activity = new DCRActivityModel();
                    activity.setActivity_Name(businessName);
                    activity.setCustomer_Activity_ID(businessStatusID);
                    activityModelList.add(0, activity);
                }
            }
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.getCustomer_Activity_ID() == businessStatusID)
                    dcrActivityModel.setSelected(true);
            }
        }
        onBindAdapter();
    }

    /**
     * Second stage of the campaign load for doctor visits: it overlays the activities already
     * saved for this DCR, visit and campaign onto the master list from the first stage. An empty
     * or null result leaves the master list unchanged before binding. A failure binds nothing, so
     * the screen keeps whatever it showed before.
     */
    private void getMCActivityBasedOnDoctorVisit() {
        DCRDoctorActivityRepository doctorActivityRepository = new DCRDoctorActivityRepository(mContext);
        doctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> activityList) {
                if (activityList != null && activityList.size() > 0) {
                    // In add mode, each master row whose ID matches a saved row becomes selected,
                    // shows its remarks field and takes the saved remarks. For example, master IDs
                    // 1, 2 and 3 with saved ID 2 gives only row 2 checked with its remarks. In
                    // modify mode the saved rows replace the master list completely.
                    if (!isFromMCModify) {
                        for (DCRActivityModel interActivity : activityModelList) {
                            for (DCRActivityModel fromActivity : activityList) {
                                if (fromActivity.getCustomer_Activity_ID() == interActivity.getCustomer_Activity_ID()) {
                                    interActivity.setRemarksVisible(true);
                                    interActivity.setSelected(true);
                                    interActivity.setActivity_Remarks(fromActivity.getActivity_Remarks());
                                }
                            }
                        }
                    } else {
                        for (DCRActivityModel dcrActivityModel : activityList) {
                            dcrActivityModel.setRemarksVisible(true);
                            dcrActivityModel.setSelected(true);
                            dcrActivityModel.setActivity_Remarks(dcrActivityModel.getActivity_Remarks());
                        }
                        activityModelList = new ArrayList<>(activityList);
                    }
                }
                onBindAdapter();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
        // The callback is registered before the query because the result arrives only through it.
        // The DCR and visit IDs come from preferences rather than from the intent.
        doctorActivityRepository.getDCRMCActivityBasedOnVisitIdAndCampaignCode(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this), campaignCode);
    }

    /**
     * First stage of the campaign load: it fetches the campaign's activities into
     * activityModelList and then chains to the doctor or the attendance overlay. Nothing is bound
     * until that second stage answers.
     */
    private void getMCActivityListBasedOnCampaignCode() {
        ActivityRepository activityRepository = new ActivityRepository(mContext);
        activityRepository.setGettingCallActivity(new ActivityRepository.GetCallActivity() {
            @Override
            public void getCallActivityListOnSuccess(List<DCRActivityModel> activity_list) {
                activityModelList = new ArrayList<>(activity_list);
                if (!isFromDCRAttendance) {
                    getMCActivityBasedOnDoctorVisit();
                } else {
                    getAttendanceMCActivityBasedOnDoctorVisit();
                }
                Log.d("parm 1", campaignCode);
            }

            @Override
            public void getCallActivityListOnFailure(String failureMsg) {

            }
        });
        activityRepository.getMCCallActivityBasedOnCampaignCode(campaignCode);
    }

    /**
     * The shown list is cleared first, and the products wait in cmeProductList. The next stage,
     * which merges the saved products and binds, is started only for attendance visits.
     */
    private void getCMEProductListBasedOnCampaignCode() {
        activityModelList = new ArrayList<>();

        ActivityRepository activityRepository = new ActivityRepository(mContext);
        activityRepository.setGettingCallActivity(new ActivityRepository.GetCallActivity() {
            @Override
            public void getCallActivityListOnSuccess(List<DCRActivityModel> activity_list) {
                cmeProductList = new ArrayList<>(activity_list);
                if (isFromDCRAttendance) {
                    getAttendanceCMEProductBasedOnDoctorVisit();
                }
                Log.d("parm 1", campaignCode);
            }

            @Override
            public void getCallActivityListOnFailure(String failureMsg) {

            }
        });
        // When no doctor is stored in preferences, this is the customer code of the empty Customer
        // created in getIntentData.
        String doctorCode = selectedDoctor.getCustomer_Code();
        activityRepository.getCMEProductBasedOnCampaignCode(campaignCode, activity_id, doctorCode);
    }

    /**
     * Attendance version of the campaign overlay. Besides selection and remarks it copies the
     * current and expected month sale and the number of months, and it tags matched rows with the
     * Activity header label. In modify mode it applies the same tag to every saved row. Unmatched
     * master rows keep their own header value.
     */
    private void getAttendanceMCActivityBasedOnDoctorVisit() {
        DCRAttendanceActivityRepository attendanceActivityRepository = new DCRAttendanceActivityRepository(mContext);
        attendanceActivityRepository.setGetBulkActivityDetailsList(new DCRAttendanceActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> activityList) {
                if (activityList != null && activityList.size() > 0) {
                    if (!isFromMCModify) {
                        for (DCRActivityModel interActivity : activityModelList) {
                            for (DCRActivityModel fromActivity : activityList) {
                                if (fromActivity.getCustomer_Activity_ID() == interActivity.getCustomer_Activity_ID()) {
                                    interActivity.setRemarksVisible(true);
                                    interActivity.setSelected(true);
                                    interActivity.setActivity_Remarks(fromActivity.getActivity_Remarks());
                                    interActivity.setCurrent_Month_Sale(fromActivity.getCurrent_Month_Sale());
                                    interActivity.setExpected_Month_Sale(fromActivity.getExpected_Month_Sale());
                                    interActivity.setNo_Of_Months(fromActivity.getNo_Of_Months());
                                    interActivity.setShowHeaderName(ActivityHeader);
                                }
                            }
                        }
                    } else {
                        for (DCRActivityModel dcrActivityModel : activityList) {
                            dcrActivityModel.setRemarksVisible(true);
                            dcrActivityModel.setSelected(true);
                            dcrActivityModel.setActivity_Remarks(dcrActivityModel.getActivity_Remarks());
                            dcrActivityModel.setCurrent_Month_Sale(dcrActivityModel.getCurrent_Month_Sale());
                            dcrActivityModel.setExpected_Month_Sale(dcrActivityModel.getExpected_Month_Sale());
                            dcrActivityModel.setNo_Of_Months(dcrActivityModel.getNo_Of_Months());
                            dcrActivityModel.setShowHeaderName(ActivityHeader);
                        }
                        activityModelList = new ArrayList<>(activityList);
                    }
                }
                onBindAdapter();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
        attendanceActivityRepository.getDCRMCActivityBasedOnVisitIdAndCampaignCode(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this), campaignCode);

    }

    /**
     * Overlays the CME products already saved for this DCR, visit, campaign and activity_id onto
     * cmeProductList. Rows are matched by product name, case-insensitively, not by ID, and matched
     * rows get the Product header label.
     */
    private void getAttendanceCMEProductBasedOnDoctorVisit() {
        DCRAttendanceActivityRepository attendanceActivityRepository = new DCRAttendanceActivityRepository(mContext);
        attendanceActivityRepository.setGetBulkActivityDetailsList(new DCRAttendanceActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> activityList) {
                if (activityList != null && activityList.size() > 0) {
                    if (!isFromMCModify) {
                        for (DCRActivityModel interActivity : cmeProductList) {
                            for (DCRActivityModel fromActivity : activityList) {
                                if (fromActivity.getCME_Product_Name().equalsIgnoreCase(interActivity.getCME_Product_Name())) {
                                    interActivity.setRemarksVisible(true);
                                    interActivity.setSelected(true);
                                    interActivity.setActivity_Remarks(fromActivity.getActivity_Remarks());
                                    interActivity.setCurrent_Month_Sale(fromActivity.getCurrent_Month_Sale());
                                    interActivity.setExpected_Month_Sale(fromActivity.getExpected_Month_Sale());
                                    interActivity.setNo_Of_Months(fromActivity.getNo_Of_Months());
                                    interActivity.setShowHeaderName(ProductHeader);
                                }
                            }
                        }
                    } else {
                        for (DCRActivityModel dcrActivityModel : activityList) {
                            dcrActivityModel.setRemarksVisible(true);
                            dcrActivityModel.setSelected(true);
                            dcrActivityModel.setActivity_Remarks(dcrActivityModel.getActivity_Remarks());
                            dcrActivityModel.setCurrent_Month_Sale(dcrActivityModel.getCurrent_Month_Sale());
                            dcrActivityModel.setExpected_Month_Sale(dcrActivityModel.getExpected_Month_Sale());
                            dcrActivityModel.setNo_Of_Months(dcrActivityModel.getNo_Of_Months());
                            dcrActivityModel.setShowHeaderName(ProductHeader);
                        }
                        cmeProductList = new ArrayList<>(activityList);
                    }
                }
                // The products are appended after whatever activityModelList holds at this point,
                // which getCMEProductListBasedOnCampaignCode cleared before the load started. This
                // is why the CME save can tell products apart from activities by their empty
                // activity name.
                activityModelList.addAll(cmeProductList);
                onBindAdapter();

            }

            @Override
            public void onFailure(String msg) {

            }
        });
        attendanceActivityRepository.getDCRCMEProductBasedOnVisitIdAndCampaignCode(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this), campaignCode, activity_id);
    }

    /**
     * Loads every call activity and binds asynchronously. In add-more mode rows already saved for
     * the visit stay visible but are locked out of the next insert. Example: the repository
     * returns IDs 1, 2 and 3, and the previous list holds 2. Row 2 becomes already selected and
     * unselected, so if the user then picks 1, only row 1 is inserted.
     */
    private void getCallActivityFromDB() {
        ActivityRepository activityRepository = new ActivityRepository(mContext);
        activityRepository.setGettingCallActivity(new ActivityRepository.GetCallActivity() {
            @Override
            public void getCallActivityListOnSuccess(List<DCRActivityModel> activity_list) {

                activityModelList = new ArrayList<>(activity_list);

                if (isFromCallAddMore) {
                    if (activityModelList.size() > 0) {
                        for (DCRActivityModel dcrActivityModel : activityModelList) {
                            for (DCRActivityModel previousActivity : previousCallActivityList) {
                                if (dcrActivityModel.getCustomer_Activity_ID() == previousActivity.getCustomer_Activity_ID()) {
                                    dcrActivityModel.setAlreadySelected(true);
                                    dcrActivityModel.setSelected(false);
                                }
                            }
                        }
                    }
                }

                onBindAdapter();
            }

            @Override
            public void getCallActivityListOnFailure(String failureMsg) {

            }
        });
        activityRepository.getAllCallActivity();
    }

    /**
     * Every bind recomputes the header flags, copies the list and creates a new adapter and layout
     * manager, so the scroll position starts from the top again. An empty list hides the
     * RecyclerView and shows the empty-state text instead.
     */
    private void onBindAdapter() {
        List<DCRActivityModel> newActivityList = findNameHeaderFromList(activityModelList);
        activityModelList = new ArrayList<>(newActivityList);
        if (activityModelList == null || activityModelList.size() <= 0) {
            mRecyclerView.setVisibility(View.GONE);
            noSearchResult.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            noSearchResult.setVisibility(View.GONE);
            activityListAdapter = new ActivityListAdapter(activityModelList, DCRActivityLisitActivity.this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(activityListAdapter);
        }
    }

    /**
     * Looks up the toolbar, list and empty-state views and creates the shared repositories.
     * mContext is set last, so it is already assigned by the time onResume starts a loader.
     */
    private void intializeViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        noSearchResult = (TextView) findViewById(R.id.empty_accompanist_state);
        activityModelList = new ArrayList<>();
        dcrDoctorActivityRepository = new DCRDoctorActivityRepository(DCRActivityLisitActivity.this);
        remainderRepository = new RemainderRepository(DCRActivityLisitActivity.this);
        attendanceActivityRepository = new DCRAttendanceActivityRepository(DCRActivityLisitActivity.this);
        mContext = this;
    }

    /**
     * Sets a generic title that onResume overwrites for most modes, and installs a white back
     * arrow as the home indicator.
     */
    private void setUpToolBar() {
        toolbar.setTitle("Activity/Product List");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    /**
     * The toolbar back arrow goes through onBackPressed, so it gets the same CME cleanup and
     * navigation to the details screen as the system back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Search and refresh are always hidden. The done item is hidden in the single-choice picker
     * modes, whose flags are read from fields that getIntentData set during onCreate.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        MenuItem search = menu.findItem(R.id.search);
        MenuItem refresh = menu.findItem(R.id.refresh);
        search.setVisible(false);
        refresh.setVisible(false);
        MenuItem doneMenuItem = menu.findItem(R.id.done_icon);
        doneMenuItem.setVisible(true);
        if (isFromDCRDetailedProduct || isFromDoctorVisitBusiness || isFromDoctorVisitCallObj || isForDiseaseName || isForType || isForPromotionStatus || isForRelatedProduct)
            doneMenuItem.setVisible(false);
        else
            doneMenuItem.setVisible(true);
        doneMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // In campaign mode the save target depends on the visit type: doctor visits save
                // activities, attendance visits save CME products when on the product screen, and
                // otherwise save activities. For attendance activities, every selected CME_MAP
                // activity must already have a product; if one does not, an alert is shown and
                // nothing is saved.
                if (isFromMCAdd || isFromMCModify) {
                    if (!isFromDCRAttendance)
                        insertDCRMarketingCampaignActivity();
                    else if (isFromCMEActivityProduct)
                        insertDCRAttendanceCMEProduct();
                    else if (CheckCMEProductAddedForActivity())
                        insertDCRAttendanceMarketingCampaignActivity();
                } else {
                    // The reminder flag is tested before the attendance flag, so a reminder flow
                    // always saves through the reminder repository whatever the visit type is.
                    if (isFromRemainder) {
                        insertRemainderallActivity();
                    } else if (!isFromDCRAttendance)
                        insertDCRCallActivity();
                    else {
                        Log.v("attendence_inser", "called");
                        insertDCRAttendanceCallActivity();
                    }
                }
                return true;
            }
        });
        return true;
    }

    /**
     * Collects the rows that are selected and not already selected, and stamps each with the DCR
     * and visit IDs from preferences, entity type 1, description DOCTOR and flag A. The objects in
     * activityModelList are changed in place. The success callback is registered before any
     * insert, and it navigates back once the bulk insert reports success.
     */
    private void insertDCRAttendanceCallActivity() {
        List<DCRActivityModel> activityList = new ArrayList<>();
        if (activityModelList != null && activityModelList.size() > 0) {
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.isSelected() && !dcrActivityModel.isAlreadySelected()) {
                    dcrActivityModel.setDCR_Id(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setVisit_Id(PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setCustomer_Entity_Type(1);
                    dcrActivityModel.setCustomer_Entity_Type_Description("DOCTOR");
                    dcrActivityModel.setFlag("A");
                    activityList.add(dcrActivityModel);
                }
            }
            attendanceActivityRepository.setActivityBulkInsert(new DCRAttendanceActivityRepository.InsertDCRActivity() {
                @Override
                public void GetDCRActivitySuccess(int activity_Id) {
                    onBackPressed();
                }

                @Override
                public void GetDCRActivityFailure(String failureMessage) {

                }
            });
            // In add-more mode the visit's call activities are deleted only when there are no new
            // rows, and then the screen goes back without inserting. In other modes the delete
            // always runs before the insert, so the saved set is replaced by the current
            // selection.
            if (isFromCallAddMore) {
                if (activityList.size() == 0) {
                    attendanceActivityRepository.deleteCallActivityBasedOnId(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                }
                if (activityList.size() > 0)
                    attendanceActivityRepository.insertBulkDCRCallActivity(activityList, false);
                else
                    onBackPressed();
            } else {
                attendanceActivityRepository.deleteCallActivityBasedOnId(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                if (activityList.size() > 0)
                    attendanceActivityRepository.insertBulkDCRCallActivity(activityList, false);
                else
                    onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Shows a one-button alert naming the activity that still needs a product. The CME product
     * save passes an empty name when no product row is selected.
     */
    public void showAddProductAlert(String activityName) {
        iOSDialogBuilder iOSDialogBuilder = new iOSDialogBuilder(DCRActivityLisitActivity.this);
        iOSDialog iOSDialog = iOSDialogBuilder.setTitle("Alert").setSubtitle("Please add product for " + activityName + " activity. ").setBoldPositiveLabel(false)
                .setCancelable(false).setSingleButtonView(true).setPositiveListener("", null)
                .setNegativeListener("", null).setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                }).build();
        iOSDialog.show();
    }

    /**
     * Starts from true, so an empty list or no selected CME_MAP activity passes. It stops at the
     * first selected CME_MAP activity with no product saved for this campaign, shows the alert for
     * it and returns false. Example: selected A has a product and selected B has none, so the
     * result is false and the alert names B.
     */
    public boolean CheckCMEProductAddedForActivity() {
        boolean isCMEProductAddedFor = true;
        if (activityModelList != null && activityModelList.size() > 0) {
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.isSelected() && dcrActivityModel.getRef_Type() != null &&
                        dcrActivityModel.getRef_Type().equalsIgnoreCase("CME_MAP")) {
                    isCMEProductAddedFor = attendanceActivityRepository.isCMEProductAddedForActivity(campaignCode, dcrActivityModel.getCustomer_Activity_ID());
                    if (!isCMEProductAddedFor) {
                        showAddProductAlert(dcrActivityModel.getActivity_Name());
                        break;
                    }
                }
            }
        }
        return isCMEProductAddedFor;
    }

    /**
     * Saves only real activity rows: selected, not already selected, with a non-empty activity
     * name and a non-zero MC activity ID. CME product rows have empty activity names and are
     * therefore excluded. Customer_Activity_ID is copied into Activity_Id before the insert.
     */
    public void insertDCRAttendanceMarketingCampaignActivity() {
        List<DCRActivityModel> activityList = new ArrayList<>();
        if (activityModelList != null && activityModelList.size() > 0) {
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.isSelected() && !dcrActivityModel.isAlreadySelected() && !TextUtils.isEmpty(dcrActivityModel.getActivity_Name()) && dcrActivityModel.getMC_Activity_Id() != 0) {
                    dcrActivityModel.setDCR_Id(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setVisit_Id(PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setCustomer_Entity_Type(1);
                    dcrActivityModel.setCustomer_Entity_Type_Description("DOCTOR");
                    dcrActivityModel.setFlag("A");
                    dcrActivityModel.setActivity_Id(dcrActivityModel.getCustomer_Activity_ID());
                    dcrActivityModel.setNo_Of_Months(dcrActivityModel.getNo_Of_Months());
                    dcrActivityModel.setExpected_Month_Sale(dcrActivityModel.getExpected_Month_Sale());
                    dcrActivityModel.setCurrent_Month_Sale(dcrActivityModel.getCurrent_Month_Sale());
                    activityList.add(dcrActivityModel);
                }
            }
            attendanceActivityRepository.setActivityBulkInsert(new DCRAttendanceActivityRepository.InsertDCRActivity() {
                @Override
                public void GetDCRActivitySuccess(int activity_Id) {
                    // After a successful insert, the details screen is reopened for an attendance
                    // visit with FLAG_ACTIVITY_CLEAR_TOP and this screen is closed. On the CME
                    // product screen this callback does nothing.
                    if (!isFromCMEActivityProduct) {
                        Intent in = new Intent(DCRActivityLisitActivity.this, DCRActivityDetailsActivity.class);
                        in.putExtra("IS_FROM_ATTENDANCE_DOCTOR", true);
                        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(in);
                        finish();
                    }
                }

                @Override
                public void GetDCRActivityFailure(String failureMessage) {

                }
            });
            // From the done handler, the add or modify flag is always set here, so the campaign's
            // saved activities for this visit are deleted before the new set is inserted.
            if (isFromMCAdd || isFromMCModify) {
                attendanceActivityRepository.deleteDCRMCActivityBasedOnIdAndCampaignCode(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this), campaignCode);
                attendanceActivityRepository.insertBulkDCRMCActivity(activityList, false);
            } else {
                attendanceActivityRepository.insertBulkDCRMCActivity(activityList, false);
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Saves CME product rows, recognised by their empty activity name, with the same stamping as
     * campaign activities. If no such row is selected, it shows the add-product alert and neither
     * deletes nor inserts.
     */
    private void insertDCRAttendanceCMEProduct() {
        List<DCRActivityModel> activityList = new ArrayList<>();
        if (activityModelList != null && activityModelList.size() > 0) {
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.isSelected() && !dcrActivityModel.isAlreadySelected() && TextUtils.isEmpty(dcrActivityModel.getActivity_Name())) {
                    dcrActivityModel.setDCR_Id(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setVisit_Id(PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setCustomer_Entity_Type(1);
                    dcrActivityModel.setCustomer_Entity_Type_Description("DOCTOR");
                    dcrActivityModel.setFlag("A");
                    dcrActivityModel.setActivity_Id(dcrActivityModel.getCustomer_Activity_ID());
                    dcrActivityModel.setNo_Of_Months(dcrActivityModel.getNo_Of_Months());
                    dcrActivityModel.setExpected_Month_Sale(dcrActivityModel.getExpected_Month_Sale());
                    dcrActivityModel.setCurrent_Month_Sale(dcrActivityModel.getCurrent_Month_Sale());

                    activityList.add(dcrActivityModel);
                }
            }
            attendanceActivityRepository.setActivityBulkInsert(new DCRAttendanceActivityRepository.InsertDCRActivity() {
                @Override
                public void GetDCRActivitySuccess(int activity_Id) {
                    Intent in = new Intent(DCRActivityLisitActivity.this, DCRActivityDetailsActivity.class);
                    in.putExtra("IS_FROM_ATTENDANCE_DOCTOR", true);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    finish();
                }

                @Override
                public void GetDCRActivityFailure(String failureMessage) {

                }
            });
            if (activityList.size() == 0)
                showAddProductAlert("");
            else if (isFromMCAdd || isFromMCModify) {
                // Before inserting, the products already saved for this campaign and activity_id
                // are deleted, so the insert replaces them.
                attendanceActivityRepository.deleteDCRCMEProductBasedOnIdAndCampaignCode(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this), campaignCode, activity_id);
                attendanceActivityRepository.insertBulkDCRCMEProduct(activityList, false);
            } else {
                attendanceActivityRepository.insertBulkDCRCMEProduct(activityList, false);
            }
        } else {
            onBackPressed();
        }
    }

    private void bindSelectedBusinessName() {
        DCRActivityModel dcrActivityModel = new DCRActivityModel();
        for (DCRActivityModel activityModel : activityModelList) {
            if (dcrActivityModel.isSelected()) {
                dcrActivityModel.setActivity_Name(dcrActivityModel.getActivity_Name());
                dcrActivityModel.setCustomer_Activity_ID(dcrActivityModel.getCustomer_Activity_ID());
                break;
            }
        }
        // The result carries BUSINESS_STATUS_NAME, BUSINESS_STATUS_ID and SELECTED_POSITION_ITEM
        // back to the caller under RESULT_CODE_BUSINESS_NAME, with the position echoed unchanged
        // from the intent.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("BUSINESS_STATUS_NAME", dcrActivityModel.getActivity_Name());
        resultIntent.putExtra("BUSINESS_STATUS_ID", dcrActivityModel.getCustomer_Activity_ID());
        resultIntent.putExtra("SELECTED_POSITION_ITEM", selectedPosition);
        setResult(RESULT_CODE_BUSINESS_NAME, resultIntent);
        finish();
    }

    /**
     * Doctor-visit version of the campaign save: the same selection filter as the call save and
     * flag F. It deletes the campaign's activities for the visit and then inserts, and the success
     * callback reopens the details screen without the attendance extra.
     */
    private void insertDCRMarketingCampaignActivity() {
        List<DCRActivityModel> activityList = new ArrayList<>();
        if (activityModelList != null && activityModelList.size() > 0) {
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.isSelected() && !dcrActivityModel.isAlreadySelected()) {
                    dcrActivityModel.setDCR_Id(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setVisit_Id(PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setCustomer_Entity_Type(1);
                    dcrActivityModel.setCustomer_Entity_Type_Description("DOCTOR");
                    dcrActivityModel.setFlag("F");
                    activityList.add(dcrActivityModel);
                }
            }
            dcrDoctorActivityRepository.setActivityBulkInsert(new DCRDoctorActivityRepository.InsertDCRActivity() {
                @Override
                public void GetDCRActivitySuccess(int activity_Id) {
                    Intent in = new Intent(DCRActivityLisitActivity.this, DCRActivityDetailsActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(in);
                    finish();
                }

                @Override
                public void GetDCRActivityFailure(String failureMessage) {

                }
            });
            if (isFromMCAdd || isFromMCModify) {
                dcrDoctorActivityRepository.deleteDCRMCActivityBasedOnIdAndCampaignCode(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this), campaignCode);
                dcrDoctorActivityRepository.insertBulkDCRMCActivity(activityList, false);
            } else {
                dcrDoctorActivityRepository.insertBulkDCRMCActivity(activityList, false);
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Doctor-visit version of insertDCRAttendanceCallActivity. It writes through the doctor
     * repository with flag F, but the delete-then-insert rules and the go-back-on-success
     * behaviour are the same.
     */
    private void insertDCRCallActivity() {
        List<DCRActivityModel> activityList = new ArrayList<>();
        if (activityModelList != null && activityModelList.size() > 0) {
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.isSelected() && !dcrActivityModel.isAlreadySelected()) {
                    dcrActivityModel.setDCR_Id(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setVisit_Id(PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setCustomer_Entity_Type(1);
                    dcrActivityModel.setCustomer_Entity_Type_Description("DOCTOR");
                    dcrActivityModel.setFlag("F");
                    activityList.add(dcrActivityModel);
                }
            }
            dcrDoctorActivityRepository.setActivityBulkInsert(new DCRDoctorActivityRepository.InsertDCRActivity() {
                @Override
                public void GetDCRActivitySuccess(int activity_Id) {
                    onBackPressed();
                }

                @Override
                public void GetDCRActivityFailure(String failureMessage) {

                }
            });
            if (isFromCallAddMore) {
                if (activityList.size() == 0) {
                    dcrDoctorActivityRepository.deleteCallActivityBasedOnId(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                }
                if (activityList.size() > 0)
                    dcrDoctorActivityRepository.insertBulkDCRCallActivity(activityList, false);
                else
                    onBackPressed();
            } else {
                dcrDoctorActivityRepository.deleteCallActivityBasedOnId(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                if (activityList.size() > 0)
                    dcrDoctorActivityRepository.insertBulkDCRCallActivity(activityList, false);
                else
                    onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Reminder version of the call save, with flag F. In add-more mode it calls the delete only
     * when there are no new rows and the previous list is also empty. Example: two previous rows
     * and no new picks means nothing is deleted or inserted and the screen goes back.
     */
    private void insertRemainderallActivity() {
        List<DCRActivityModel> activityList = new ArrayList<>();
        if (activityModelList != null && activityModelList.size() > 0) {
            for (DCRActivityModel dcrActivityModel : activityModelList) {
                if (dcrActivityModel.isSelected() && !dcrActivityModel.isAlreadySelected()) {
                    dcrActivityModel.setDCR_Id(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setVisit_Id(PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                    dcrActivityModel.setCustomer_Entity_Type(1);
                    dcrActivityModel.setCustomer_Entity_Type_Description("DOCTOR");
                    dcrActivityModel.setFlag("F");
                    activityList.add(dcrActivityModel);
                }
            }
            remainderRepository.setActivityBulkInsert(new RemainderRepository.InsertRemainderActivityinterface() {
                @Override
                public void GetRemainderActivitySuccess(int activity_Id) {
                    onBackPressed();
                }

                @Override
                public void GetRemainderActivityFailure(String failureMessage) {

                }
            });
            if (isFromCallAddMore) {
                if (activityList.size() == 0 && previousCallActivityList.size() == 0) {
                    remainderRepository.deleteCallActivityBasedOnId(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                }
                if (activityList.size() > 0)
                    remainderRepository.insertBulkRemainderCallActivity(activityList, false);
                else
                    onBackPressed();
            } else {
                remainderRepository.deleteCallActivityBasedOnId(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this));
                if (activityList.size() > 0)
                    remainderRepository.insertBulkRemainderCallActivity(activityList, false);
                else
                    onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    public interface HideAddProduct {
        void hideAddProductViewInAdapter(boolean flag);
    }

    /**
     * The system back handling runs first. On the CME product screen, if no product has been saved
     * for this campaign and activity_id, the CME activity delete is then called for this DCR and
     * visit. Call-activity flows reopen the details screen and pass on the attendance and reminder
     * flags.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromCMEActivityProduct && !attendanceActivityRepository.isCMEProductAddedForActivity(campaignCode, activity_id))
            attendanceActivityRepository.deleteDCRCMEActivityBasedOnIdAndCampaignCode(PreferenceUtils.getDCRId(DCRActivityLisitActivity.this), PreferenceUtils.getDoctorVisitId(DCRActivityLisitActivity.this), campaignCode, activity_id, false);
        if (isFromCallActivity || isFromCallAddMore || isFromCallActivityModify) {
            Intent in = new Intent(DCRActivityLisitActivity.this, DCRActivityDetailsActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromDCRAttendance);
            in.putExtra("IS_FROM_REMAINDER", isFromRemainder);
            startActivity(in);
            finish();
        }
        finish();
    }


    /**
     * Sets the show-header flag on each row and returns a new list with the same objects in the
     * same order. The first row is always a header. A later row becomes a header when its trimmed
     * header name differs, ignoring case, from the previous row's name and it has an activity or
     * CME product name. If either header name is null, the row's flag is left unchanged. Example:
     * Activity, Activity, Product gives true, false, true.
     */
    public List<DCRActivityModel> findNameHeaderFromList(List<DCRActivityModel> activityList) {
        DCRActivityModel previousModel;
        // index trails the loop by one position: it is -1 while the first row is handled and then
        // points at the row just before the current one.
        int index = -1;
        List<DCRActivityModel> newActivityList = new ArrayList<>();
        for (DCRActivityModel model : activityList) {
            if (index > -1) {
                // compare with the previous item's header name
                previousModel = activityList.get(index);
                if (model.getShowHeaderName() != null && previousModel.getShowHeaderName() != null) {
                    if (!String.valueOf(model.getShowHeaderName().trim()).equalsIgnoreCase(String.valueOf(previousModel.getShowHeaderName().trim()))) {
                        if (!TextUtils.isEmpty(model.getActivity_Name()))
                            model.setShowHeader(true);
                        else if (!TextUtils.isEmpty(model.getCME_Product_Name()))
                            model.setShowHeader(true);
                        else
                            model.setShowHeader(false);
                    } else
                        model.setShowHeader(false);
                }
            } else {
                model.setShowHeader(true);
            }
            newActivityList.add(model);
            index++;
        }
        return newActivityList;
    }
}
