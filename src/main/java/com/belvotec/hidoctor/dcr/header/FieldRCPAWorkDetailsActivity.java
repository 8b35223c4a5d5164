package com.belvotec.hidoctor.dcr.header;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.WorkCategoryRepository;
import com.belvotec.hidoctor.models.CampaignPlanner;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Work details of the current field DCR (PreferenceUtils DCR id): work category, work place and,
 * with the CAMPAIGN_PLANNER privilege YES or OPTIONAL, the campaign plan (Beat/Patch). Opened with
 * "Is_From_Add_Work_Place" for a first entry or with "dcrHeader" to modify. Saving updates the DCR
 * header; a changed CP reloads the travelled places from the CP, a changed category clears them
 * (DCRHeaderRepository.InsertDCRHeader). The DCR screen reads the header again on resume.
 */
public class FieldRCPAWorkDetailsActivity extends RootActivity {

    protected static final int REQUEST_CAMPAIGN = 1;
    protected static final int REQUEST_WORKPLACE = 2;

    protected Spinner mWorkCategorySpinner;
    protected View mWorkPlaceView, mCampaignPlanView;
    protected TextView txtWorkPlace, txtCampaignPlan, lblCampaignPlan, lblWorkPlace;
    protected Button mSave;
    protected ArrayAdapter<WorkCategory> mAdapter;
    protected List<WorkCategory> mWorkCategoryList = new ArrayList<>();
    protected WorkCategory selectedWorkCategory;
    protected CampaignPlanner selectedCampaignPlanner;
    protected DCRHeaderRepository dcrHeaderRepository;
    protected DCRHeader mDCRHeader;
    protected PrivilegeUtil privilegeUtil;
    protected String showWorkPlace, campaignPlannerPrivilegeValue, dcrDate;
    protected String lbl_Beat_Patch = "", lbl_select_beat_patch = "";
    protected int dcrId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dcr_work_place_details);
        mWorkCategorySpinner = (Spinner) findViewById(R.id.work_category_spinner);
        mWorkPlaceView = findViewById(R.id.work_place_view);
        mCampaignPlanView = findViewById(R.id.campaign_plan_view);
        txtWorkPlace = (TextView) findViewById(R.id.txt_work_place);
        txtCampaignPlan = (TextView) findViewById(R.id.txt_campaign_plan);
        lblCampaignPlan = (TextView) findViewById(R.id.lbl_campaign_plan);
        lblWorkPlace = (TextView) findViewById(R.id.lbl_work_place);
        mSave = (Button) findViewById(R.id.save_button);

        privilegeUtil = new PrivilegeUtil(this);
        dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrId = PreferenceUtils.getDCRId(this);
        dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
        lbl_Beat_Patch = new LabelRepository(this).getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
        if (TextUtils.isEmpty(lbl_Beat_Patch)) {
            lbl_Beat_Patch = "Beat/Patch";
        }
        lbl_select_beat_patch = "Select " + lbl_Beat_Patch;
        lblCampaignPlan.setText(lbl_Beat_Patch);
        txtCampaignPlan.setText(lbl_select_beat_patch);
        txtWorkPlace.setText(getString(R.string.select_work_place));

        showWorkPlace = new ConfigSettingsUtil(this).GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
        if ("NO".equalsIgnoreCase(showWorkPlace)) {
            mWorkPlaceView.setVisibility(View.GONE);
            lblWorkPlace.setVisibility(View.GONE);
        }
        campaignPlannerPrivilegeValue = isCampaignAllowed()
                ? privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAMPAIGN_PLANNER.name()) : "NO";
        if (campaignPlannerPrivilegeValue == null) {
            campaignPlannerPrivilegeValue = "NO";
        }
        boolean showCP = "YES".equalsIgnoreCase(campaignPlannerPrivilegeValue) || "OPTIONAL".equalsIgnoreCase(campaignPlannerPrivilegeValue);
        mCampaignPlanView.setVisibility(showCP ? View.VISIBLE : View.GONE);
        lblCampaignPlan.setVisibility(showCP ? View.VISIBLE : View.GONE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getIntent().getBooleanExtra("Is_From_Add_Work_Place", false)
                    ? getString(R.string.add_work_place) : getString(R.string.edit_work_place_details));
        }

        mAdapter = new ArrayAdapter<WorkCategory>(this, R.layout.support_simple_spinner_dropdown_item, mWorkCategoryList);
        mWorkCategorySpinner.setAdapter(mAdapter);
        mWorkCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedWorkCategory = (WorkCategory) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mWorkPlaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FieldRCPAWorkDetailsActivity.this, WorkLocation.class);
                intent.putExtra("DATE", dcrDate);
                startActivityForResult(intent, REQUEST_WORKPLACE);
            }
        });
        mCampaignPlanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickCampaignPlanner();
            }
        });
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveWorkDetails();
            }
        });

        loadHeader();
        loadWorkCategories();
    }

    /** Attendance has no campaign plan. */
    protected boolean isCampaignAllowed() {
        return true;
    }

    protected void loadHeader() {
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                mDCRHeader = dcrHeaders != null && dcrHeaders.size() > 0 ? dcrHeaders.get(0) : new DCRHeader();
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
                mDCRHeader = new DCRHeader();
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(dcrId);
        // The header read leaves out the dates, which the update writes back.
        DCRHeader dates = dcrHeaderRepository.getDcrHeaderDCRode(dcrId);
        mDCRHeader.setDCR_Actual_Date(TextUtils.isEmpty(dates.getDCR_Actual_Date()) ? dcrDate : dates.getDCR_Actual_Date());
        mDCRHeader.setDCR_Entered_Date(dates.getDCR_Entered_Date());
        mDCRHeader.setDCR_Id(dcrId);

        if (!TextUtils.isEmpty(mDCRHeader.getPlace_Worked())) {
            txtWorkPlace.setText(mDCRHeader.getPlace_Worked());
        }
        if (!TextUtils.isEmpty(mDCRHeader.getCP_Code())) {
            selectedCampaignPlanner = new CampaignPlanner();
            selectedCampaignPlanner.setCP_Id(mDCRHeader.getCP_Id());
            selectedCampaignPlanner.setCP_Code(mDCRHeader.getCP_Code());
            selectedCampaignPlanner.setCP_Name(mDCRHeader.getCP_Name());
            if (!TextUtils.isEmpty(mDCRHeader.getCP_Name())) {
                txtCampaignPlan.setText(mDCRHeader.getCP_Name());
            }
        }
    }

    protected void loadWorkCategories() {
        WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> categoryList) {
                mWorkCategoryList.clear();
                mWorkCategoryList.addAll(categoryList);
                mAdapter.notifyDataSetChanged();
                String category = mDCRHeader != null && !TextUtils.isEmpty(mDCRHeader.getCategory_Name())
                        ? mDCRHeader.getCategory_Name() : "HQ";
                selectCategory(category);
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String strErrorMessage) {
                Toast.makeText(FieldRCPAWorkDetailsActivity.this, strErrorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        workCategoryRepository.getAllCategoryList(dcrDate);
    }

    protected void selectCategory(String categoryName) {
        for (int i = 0; i < mWorkCategoryList.size(); i++) {
            if (mWorkCategoryList.get(i).getCategory_Name() != null
                    && mWorkCategoryList.get(i).getCategory_Name().equalsIgnoreCase(categoryName)) {
                mWorkCategorySpinner.setSelection(i);
                selectedWorkCategory = mWorkCategoryList.get(i);
                return;
            }
        }
    }

    /**
     * With accompanists on the DCR whose SHOW_ACCOMPANISTS_DATA privilege holds CP, the accompanist
     * list opens first so the plan can come from an accompanist's region; otherwise the user's own
     * plans open.
     */
    protected void pickCampaignPlanner() {
        String showAccompanistData = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
        boolean accompanistCP = false;
        if (!TextUtils.isEmpty(showAccompanistData)) {
            for (String value : showAccompanistData.split(",")) {
                if (value.equalsIgnoreCase("CP")) {
                    accompanistCP = true;
                }
            }
        }
        Intent intent;
        if (accompanistCP && dcrHeaderRepository.getAccompanistCount(dcrId) > 0) {
            intent = new Intent(this, AccompanistListActivity.class);
            intent.putExtra("KEY_CAMPAIGN_ACCOMPANIST", true);
        } else {
            intent = new Intent(this, com.belvotec.hidoctor.dcr.header.CampaignPlanner.class);
        }
        startActivityForResult(intent, REQUEST_CAMPAIGN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_WORKPLACE) {
            if (data.getStringExtra("placename") != null) {
                txtWorkPlace.setText(data.getStringExtra("placename"));
            }
            if (data.getStringExtra("FlexiWorkPlace") != null) {
                txtWorkPlace.setText(data.getStringExtra("FlexiWorkPlace"));
            }
        } else if (requestCode == REQUEST_CAMPAIGN && data.getSerializableExtra("campaignPlanner") != null) {
            selectedCampaignPlanner = (CampaignPlanner) data.getSerializableExtra("campaignPlanner");
            txtCampaignPlan.setText(selectedCampaignPlanner.getCP_Name());
            // The plan's own category and work area fill the form.
            CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(this);
            campaignPlannerRepository.SetGetCampaignPlannerHeaderAPICB(new CampaignPlannerRepository.GetCampaignPlannerHeaderAPICB() {
                @Override
                public void GetCampaignPlannerHeaderSuccessCB(List<CampaignPlanner> campaignPlannerHeaderList) {
                    if (campaignPlannerHeaderList != null && campaignPlannerHeaderList.size() > 0) {
                        selectCategory(campaignPlannerHeaderList.get(0).getCategory_Name());
                        if (!TextUtils.isEmpty(campaignPlannerHeaderList.get(0).getWork_Area())) {
                            txtWorkPlace.setText(campaignPlannerHeaderList.get(0).getWork_Area());
                        }
                    }
                }

                @Override
                public void GetCampaingPlannerHeaderFailureCB(String strErrorMessage) {
                }
            });
            campaignPlannerRepository.GetCampaignHeaderDetailsBasedonCPId(selectedCampaignPlanner.getCP_Id());
        }
    }

    protected void saveWorkDetails() {
        String workPlace = txtWorkPlace.getText().toString();
        if (!"NO".equalsIgnoreCase(showWorkPlace) && (TextUtils.isEmpty(workPlace) || workPlace.equalsIgnoreCase(getString(R.string.select_work_place)))) {
            showMessagebox(this, getString(R.string.please_select_work_place), null, true);
            return;
        }
        if (selectedWorkCategory == null) {
            showMessagebox(this, getString(R.string.please_select_work_category), null, true);
            return;
        }
        if ("YES".equalsIgnoreCase(campaignPlannerPrivilegeValue) && selectedCampaignPlanner == null) {
            showMessagebox(this, "Please select " + lbl_Beat_Patch + " name", null, true);
            return;
        }

        if (!TextUtils.isEmpty(mDCRHeader.getCategory_Name())
                && !mDCRHeader.getCategory_Name().equalsIgnoreCase(selectedWorkCategory.getCategory_Name())) {
            mDCRHeader.setIsWorkCategoryModified(1);
        }
        String newCPCode = selectedCampaignPlanner != null ? selectedCampaignPlanner.getCP_Code() : null;
        if (!TextUtils.isEmpty(newCPCode) && !newCPCode.equals(mDCRHeader.getCP_Code())) {
            mDCRHeader.setIsCPModified(1);
        }
        mDCRHeader.setCategory_Id(selectedWorkCategory.getCategory_Id());
        mDCRHeader.setCategoryName(selectedWorkCategory.getCategory_Name());
        mDCRHeader.setPlace_Worked("NO".equalsIgnoreCase(showWorkPlace) ? null : workPlace);
        mDCRHeader.setFlag(getDCRFlag());
        if (selectedCampaignPlanner != null && isCampaignAllowed() && !"NO".equalsIgnoreCase(campaignPlannerPrivilegeValue)) {
            mDCRHeader.setCP_Id(selectedCampaignPlanner.getCP_Id());
            mDCRHeader.setCP_Code(selectedCampaignPlanner.getCP_Code());
            mDCRHeader.setCP_Name(selectedCampaignPlanner.getCP_Name());
        } else {
            mDCRHeader.setCP_Id(0);
            mDCRHeader.setCP_Code(null);
            mDCRHeader.setCP_Name(null);
        }
        mSave.setEnabled(false);
        dcrHeaderRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
            @Override
            public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int result) {
                onSaved();
            }

            @Override
            public void getDCRInsertOrUpDateDCRHeaderFailureCB(String exception) {
                mSave.setEnabled(true);
                showMessagebox(FieldRCPAWorkDetailsActivity.this, exception, null, true);
            }
        });
        dcrHeaderRepository.InsertDCRHeader(mDCRHeader, false, false);
    }

    protected int getDCRFlag() {
        return 1;
    }

    protected void onSaved() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
