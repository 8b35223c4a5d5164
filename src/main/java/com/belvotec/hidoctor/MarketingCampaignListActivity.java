/*
 * Shows a list of marketing campaigns (Campaign/CME) for a doctor visit in a RecyclerView, loaded
 * from a source chosen by the launch extras. onCreate finds the views, sets up the toolbar and
 * reads the extras once. onResume reloads the list on every return to the foreground. In modify
 * mode the list comes from the activities already saved for the current DCR and visit, in a doctor
 * or attendance variant. Otherwise it is built for the doctor stored in preferences, either from
 * the master campaign list or from the activity repository. Each loader replaces mcList and calls
 * onBindAdapter, and back navigation either just closes or returns to DCRActivityDetailsActivity.
 */
package com.belvotec.hidoctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRDoctorActivityRepository;
import com.belvotec.hidoctor.db.DPMRepository;
import com.belvotec.hidoctor.db.SpecialityRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityDetailsActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class MarketingCampaignListActivity extends AppCompatActivity {
    /**
     * Exceptions thrown in onCreate and onResume are caught and sent here with their full stack
     * trace, so a failed load leaves the screen open instead of crashing it.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(MarketingCampaignListActivity.class);

    private RecyclerView mRecyclerView;
    TextView noSearchResult;
    Toolbar toolbar;
    MarketingCampaginAdapter marketingCampaginAdapter;
    /**
     * Rows on screen; each loader replaces it with a fresh ArrayList copy of its repository result
     * before marking rows and binding.
     */
    List<DCRActivityModel> mcList;
    Context mContext;
    /**
     * These flags are filled from launch extras in getIntentData and default to false when an
     * extra is absent; isFromMCModify and isFromDoctorVisitMC pick the loader in onResume, and
     * isFromDoctorVisitMC also picks the back behaviour.
     */
    boolean isFromMCAddMore;
    boolean isFromMCModify;
    boolean isFromDCRAttendance;
    boolean isFromDoctorVisitMC;
    boolean isFromDoctorVisitMC_CME;

    String categoryCode;
    String specialityCode;
    /**
     * Read from the BUSINESS_STATUS_ID extra; the row whose Campaign_Code matches it, ignoring
     * case, is preselected.
     */
    String campaignCode;
    String campaignName = "";
    Customer selectedDoctor;
    SpecialityRepository specialityRepository;
    /**
     * Set only in add-more mode, from the ACTIVITY_LIST extra; it holds the campaigns already
     * chosen, which the list then flags.
     */
    List<DCRActivityModel> previousList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_campaign_list);
        if(CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(6);
        }
        // Order matters: the views must exist before the toolbar is set up, and the extras must be
        // read before onResume picks a loader; if a step throws, the later steps are skipped and
        // the flags keep their defaults.
        try {
            intializeViews();
            setUpToolBar();
            getIntentData();
        } catch (Exception e) {
            LOG_TRACER.e("MarketingCampaignListActivity", "ON_CREATE", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }
    }

    /**
     * Runs once from onCreate, so every later onResume reuses these values instead of reading the
     * intent again.
     */
    private void getIntentData() {
        categoryCode = getIntent().getStringExtra("CATEGORY_CODE");
        specialityCode = getIntent().getStringExtra("SPECIALITY_CODE");
        isFromMCAddMore = getIntent().getBooleanExtra("IS_FORM_MC_ADD_MORE", false);
        isFromMCModify = getIntent().getBooleanExtra("IS_FORM_MODIFY_MC_ACTIVITY", false);
        isFromDoctorVisitMC = getIntent().getBooleanExtra("IS_FROM_DOCTOR_MC_ACTIVITY", false);
        isFromDoctorVisitMC_CME = getIntent().getBooleanExtra("IS_FROM_DOCTOR_MC_CME_ACTIVITY", false);
        campaignCode = getIntent().getStringExtra("BUSINESS_STATUS_ID");
        campaignName = getIntent().getStringExtra("BUSINESS_STATUS_NAME");
        if (isFromMCAddMore) {
            previousList = new ArrayList<>();
            // Replaces the empty list created just above with the serialized list from the extra,
            // cast without a type check.
            previousList = (List<DCRActivityModel>) getIntent().getSerializableExtra("ACTIVITY_LIST");
        }
        isFromDCRAttendance = getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen, so changes made on screens
        // opened from here show up when the list is rebuilt.
        try {
            if (isFromMCModify) {
                if (!isFromDCRAttendance)
                    getDCRDoctorCampaign();
                else
                    getDCRAttendanceDoctorCampaign();
            } else  {
                // The selected doctor is stored in preferences as JSON; when none is stored,
                // selectedDoctor stays a new empty Customer rather than null, so the loaders below
                // still run with that object's codes.
                String selectedDoctorString = PreferenceUtils.getSelectedDoctorObj(this);
                selectedDoctor = new Customer();
                if (selectedDoctorString != null) {
                    Gson gson = new Gson();
                    selectedDoctor = gson.fromJson(selectedDoctorString, Customer.class);
                    // The parsed doctor carries a speciality name, and the code is filled by
                    // looking that name up in SpecialityRepository.
                    selectedDoctor.setSpeciality_Code(specialityRepository.getSpecialitycodefromname(selectedDoctor.getSpeciality_Name()));
                }
                if (isFromDoctorVisitMC) {
                    getAllMarketingCampaignFromMst();
                } else {
                    getMarketingCampaignListFromDB();
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e("MarketingCampaignListActivity", "ON_RESUME", "", "", "Error : " + Log.getStackTraceString(e).toString(), this);
        }
    }

    /**
     * Loads synchronously from DPMRepository for the doctor's customer and region codes, the DCR
     * date and the CME flag, then preselects the row that matches campaignCode.
     */
    private void getAllMarketingCampaignFromMst() {

        if (selectedDoctor != null) {
            DPMRepository dpmRepository = new DPMRepository(this);
            String selectedDate = PreferenceUtils.getDCRDate(this);
            // The DCR date stored in preferences is converted from the dd-MMM-yyyy pattern to the
            // form the database queries expect.
            selectedDate = DateHelper.getDBFormat(selectedDate, "dd-MMM-yyyy");
            mcList = new ArrayList<>(dpmRepository.getAllMarketingCampaignList(selectedDoctor.getCustomer_Code(), selectedDoctor.getRegion_Code(), selectedDate, isFromDoctorVisitMC_CME));
            // With no campaign code passed, the loop is skipped and no row is preselected.
            if (!TextUtils.isEmpty(campaignCode)) {
                for (DCRActivityModel detail : mcList) {
                    if (detail.getCampaign_Code().equalsIgnoreCase(campaignCode)) {
                        detail.setSelected(true);
                    }
                }
            }
            onBindAdapter();
        }
    }

    /**
     * The result arrives through the listener, so the listener must be registered before the query
     * call at the end of this method; on failure nothing happens and the previous list stays on
     * screen.
     */
    private void getDCRAttendanceDoctorCampaign() {
        DCRAttendanceActivityRepository dcrAttendanceActivityRepository = new DCRAttendanceActivityRepository(this);
        dcrAttendanceActivityRepository.setGetBulkActivityDetailsList(new DCRAttendanceActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> list) {
                mcList = new ArrayList<>(list);
                for (DCRActivityModel dcr : mcList) {
                    // When the BUSINESS_STATUS_ID extra was absent, campaignCode is null, and
                    // equalsIgnoreCase(null) returns false, so no row is selected.
                    if (dcr.getCampaign_Code().equalsIgnoreCase(campaignCode)) {
                        dcr.setSelected(true);
                    }
                }
                onBindAdapter();
            }

            @Override
            public void onFailure(String message) {

            }
        });
        dcrAttendanceActivityRepository.getDCRMCActivityBasedOnVisitIdGroupBy(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this));
    }

    /**
     * The doctor variant binds rows as they come back and does not preselect any, so each row
     * keeps the selection state it was loaded with.
     */
    private void getDCRDoctorCampaign() {
        DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(this);
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> modelList) {
                mcList = new ArrayList<>(modelList);
                onBindAdapter();
            }

            @Override
            public void onFailure(String message) {

            }
        });
        dcrDoctorActivityRepository.getDCRMCActivityBasedOnVisitIdGroupBy(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this));
    }

    /**
     * Registers the callback first and then queries for the DCR date, doctor, region and CME flag;
     * when selectedDoctor is null no query is made and the list stays as it was.
     */
    private void getMarketingCampaignListFromDB() {

        final ActivityRepository activityRepository = new ActivityRepository(this);
        activityRepository.setGettingCallActivity(new ActivityRepository.GetCallActivity() {


            @Override
            public void getCallActivityListOnSuccess(List<DCRActivityModel> activityModelList) {

                mcList = new ArrayList(activityModelList);
                // In add-more mode every campaign already in previousList is flagged
                // alreadySelected and unselected; for example, with previous codes A and B and
                // loaded rows a and C, row a is flagged because matching ignores case, and C is
                // left as loaded.
                if (isFromMCAddMore) {
                    for (DCRActivityModel dcr : mcList) {
                        for (DCRActivityModel dcr2 : previousList) {
                            if (dcr.getCampaign_Code().equalsIgnoreCase(dcr2.getCampaign_Code())) {
                                dcr.setAlreadySelected(true);
                                dcr.setSelected(false);
                            }
                        }
                    }
                } else {
                    for (DCRActivityModel dcr : mcList) {
                        if (dcr.getCampaign_Code().equalsIgnoreCase(campaignCode)) {
                            dcr.setSelected(true);
                        }
                    }
                }
                onBindAdapter();
            }

            @Override
            public void getCallActivityListOnFailure(String msg) {
            }
        });

        String selectedDate = PreferenceUtils.getDCRDate(this);
        selectedDate = DateHelper.getDBFormat(selectedDate, "dd-MMM-yyyy");
        if (selectedDoctor != null)
            activityRepository.getMarketingCampaignWith(selectedDate, selectedDoctor.getCustomer_Code(), selectedDoctor.getRegion_Code(), isFromDoctorVisitMC_CME);
    }

    /**
     * Builds a new adapter and layout manager on every call instead of updating the old one; a
     * null or empty list hides the RecyclerView and shows the empty-state view instead.
     */
    private void onBindAdapter() {
        if (mcList != null && mcList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            noSearchResult.setVisibility(View.GONE);
            marketingCampaginAdapter = new MarketingCampaginAdapter(mcList, this, isFromDCRAttendance);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(marketingCampaginAdapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            noSearchResult.setVisibility(View.VISIBLE);
        }
    }

    private void intializeViews() {
        toolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.recyclerview);
        noSearchResult = findViewById(R.id.empty_accompanist_state);
        specialityRepository = new SpecialityRepository(this);
        // Starts empty so mcList is never null before the first loader finishes.
        mcList = new ArrayList<>();
        mContext = this;
    }

    private void setUpToolBar() {
        toolbar.setTitle("Campaign/CME List");
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // From a doctor visit, Up just closes this screen; otherwise it goes through
                // onBackPressed, which reopens the details screen.
                if(isFromDoctorVisitMC){
                    finish();
                }else{
                    onBackPressed();
            }
            return true;
        }
        default:
            return super.onOptionsItemSelected(item);
        }
}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(isFromDoctorVisitMC){
            finish();
        }else{
            // Other entry paths reopen DCRActivityDetailsActivity with CLEAR_TOP, so an existing
            // instance in the task is reused and the screens above it are removed; the attendance
            // flag is passed so it shows the same mode.
            Intent intent = null;
            intent = new Intent(this, DCRActivityDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromDCRAttendance);
            startActivity(intent);
            finish();
        }

    }
}
