package com.belvotec.hidoctor.tourplanner.activity;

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
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.WorkCategoryRepository;
import com.belvotec.hidoctor.dcr.header.WorkLocation;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Work category and work place of an attendance day of the tour plan. Unlike the field version
 * (AddTPWorkPlaceDetailsActivity) there is no campaign plan. Saving updates the current TP header
 * and opens the attendance entry screen again. "tpHeader" carries the header being modified.
 */
public class AddTPAttendanceWorkPlaceDetailsActivity extends RootActivity {
    private static final int REQUEST_WORKPLACE = 2;
    Spinner mWorkCategorySpinner;
    View mWorkPlace, mCampaignPlanner;
    Button mSubmit, mSave;
    TextView txtWorkPlace, lblCampaignPlanner, txtCampaignPlan;
    ArrayAdapter<WorkCategory> mAdapter;
    List<WorkCategory> mWorkCategoryList = new ArrayList<>();
    WorkCategory selectedWorkCategory;
    TourPlannerRepository mTourPlannerRepository;
    TPHeader mTPHeader;
    String showWorkPlace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_add_tpwork_place_details);
        mWorkCategorySpinner = (Spinner) findViewById(R.id.Spinner);
        mWorkPlace = findViewById(R.id.card_view_work_place);
        mCampaignPlanner = findViewById(R.id.card_view_campaign_plan);
        mSubmit = (Button) findViewById(R.id.submit_button);
        mSave = (Button) findViewById(R.id.save_button);
        txtWorkPlace = (TextView) findViewById(R.id.txt_work_place);
        txtCampaignPlan = (TextView) findViewById(R.id.txt_campaign_plan);
        lblCampaignPlanner = (TextView) findViewById(R.id.lbl_campaign_plan);
        mCampaignPlanner.setVisibility(View.GONE);
        lblCampaignPlanner.setVisibility(View.GONE);
        txtCampaignPlan.setVisibility(View.GONE);
        setTitle("Work place details");

        mTourPlannerRepository = new TourPlannerRepository(this);
        mTPHeader = mTourPlannerRepository.getCurrentTPObj(this);
        if (mTPHeader == null) {
            finish();
            return;
        }
        TPHeader modified = (TPHeader) getIntent().getSerializableExtra("tpHeader");
        if (modified != null && mTPHeader != null) {
            mTPHeader.setWork_Area(modified.getWork_Area());
            mTPHeader.setCategory_Code(modified.getCategory_Code());
            mTPHeader.setCategory_Name(modified.getCategory_Name());
        }
        showWorkPlace = new ConfigSettingsUtil(this).GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
        if ("NO".equalsIgnoreCase(showWorkPlace)) {
            mWorkPlace.setVisibility(View.GONE);
            txtWorkPlace.setText("");
        } else if (mTPHeader != null && !TextUtils.isEmpty(mTPHeader.getWork_Area())) {
            txtWorkPlace.setText(mTPHeader.getWork_Area());
        } else {
            txtWorkPlace.setText(R.string.select_work_place);
        }
        mSave.setVisibility(modified != null ? View.VISIBLE : View.GONE);
        mSubmit.setVisibility(modified != null ? View.GONE : View.VISIBLE);

        mAdapter = new ArrayAdapter<WorkCategory>(this, R.layout.support_simple_spinner_dropdown_item, mWorkCategoryList);
        mWorkCategorySpinner.setAdapter(mAdapter);
        loadWorkCategories();

        mWorkCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedWorkCategory = (WorkCategory) adapterView.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        mWorkPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mWorkPlaceIntent = new Intent(AddTPAttendanceWorkPlaceDetailsActivity.this, WorkLocation.class);
                mWorkPlaceIntent.putExtra("DATE", mTPHeader.getTP_Date());
                startActivityForResult(mWorkPlaceIntent, REQUEST_WORKPLACE);
            }
        });
        View.OnClickListener save = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitWorkPlaceDetails();
            }
        };
        mSubmit.setOnClickListener(save);
        mSave.setOnClickListener(save);
    }

    private void loadWorkCategories() {
        WorkCategoryRepository workCategoryRepository = new WorkCategoryRepository(this);
        workCategoryRepository.SetGetWorkCategoriesAPIListnerCB(new WorkCategoryRepository.GetWorkCategoriesAPIListnerCB() {
            @Override
            public void getWorkCategoriesAPIsuccessCB(List<WorkCategory> categoryList) {
                mWorkCategoryList.addAll(categoryList);
                mAdapter.notifyDataSetChanged();
                if (mTPHeader != null && mTPHeader.getCategory_Code() != null) {
                    for (int i = 0; i < mWorkCategoryList.size(); i++) {
                        if (mTPHeader.getCategory_Code().equalsIgnoreCase(mWorkCategoryList.get(i).getCategory_Code())) {
                            mWorkCategorySpinner.setSelection(i);
                        }
                    }
                }
            }

            @Override
            public void getWorkCategoriesAPIFailureCB(String strErrorMessage) {
                Toast.makeText(AddTPAttendanceWorkPlaceDetailsActivity.this, strErrorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        workCategoryRepository.getAllCategoryList(DateHelper.getDBFormat(mTPHeader.getTP_Date(), "yyyy-MM-dd"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_WORKPLACE && data != null) {
            txtWorkPlace.setText(data.getStringExtra("placename"));
            if (data.getStringExtra("FlexiWorkPlace") != null) {
                txtWorkPlace.setText(data.getStringExtra("FlexiWorkPlace"));
            }
        }
    }

    private void submitWorkPlaceDetails() {
        String selectedWorkPlace = txtWorkPlace.getText().toString();
        if (!"NO".equalsIgnoreCase(showWorkPlace) && (TextUtils.isEmpty(selectedWorkPlace) || selectedWorkPlace.equalsIgnoreCase(getString(R.string.select_work_place)))) {
            showMessagebox(this, getString(R.string.please_select_work_place), null, true);
        } else if (selectedWorkCategory == null || selectedWorkCategory.getCategory_Name().equalsIgnoreCase("Select work category")) {
            showMessagebox(this, getString(R.string.please_select_work_category), null, true);
        } else {
            mTPHeader.setCategory_Code(selectedWorkCategory.getCategory_Code());
            mTPHeader.setCategory_Name(selectedWorkCategory.getCategory_Name());
            mTPHeader.setWork_Area("NO".equalsIgnoreCase(showWorkPlace) ? null : selectedWorkPlace);
            mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
                @Override
                public void InsertOrUpdateTPHeaderSuccessCB(int result) {
                    mTourPlannerRepository.setCurrentTPObj(AddTPAttendanceWorkPlaceDetailsActivity.this, mTPHeader);
                    onBackPressed();
                }

                @Override
                public void InsertOrUpdateTPHeaderFailureCB(String msg) {
                    showMessagebox(AddTPAttendanceWorkPlaceDetailsActivity.this, msg, null, true);
                }
            });
            mTourPlannerRepository.insertTpHeaderDetails(mTPHeader, false, false);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, TPAttendanceEntryActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
