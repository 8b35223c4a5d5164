package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.MarketingCampaignListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.google.gson.Gson;

/**
 * Enters the visit itself: time, AM/PM mode, remarks, and the business status, call objective and
 * campaign picked on DCRActivityLisitActivity and MarketingCampaignListActivity. A visit passed in
 * "DCRDoctorVisitObj", or else the stored visit of the current doctor visit id, is edited; otherwise a new visit of the selected doctor is stored under the
 * current DCR, with the punch, campaign, geo-fencing and flexi doctor values the caller put in the
 * intent. The stored visit id becomes
 * the current doctor visit id in PreferenceUtils. With IS_FROM_ATTENDANCE_DOCTOR (a doctor of an
 * attendance day) the visit goes to the attendance doctor table, whose row id is that visit id.
 */
public class DoctorVisitDetailsActivity extends RootActivity {

    private static final String[] VISIT_MODES = {"AM", "PM"};
    /** The pickers' result codes: DCRActivityLisitActivity's business status and call objective, MarketingCampaginAdapter's campaign. */
    static final int RESULT_BUSINESS_STATUS = 11, RESULT_CALL_OBJECTIVE = 12, RESULT_CAMPAIGN = 13;
    static final int REQUEST_PICK = 1;

    EditText visitTime, remarks;
    Button businessStatus, callObjective, campaign;
    Spinner visitMode;
    DCRDoctorVisit dcrDoctorVisit;
    DCRDoctorVisitRepository dcrDoctorVisitRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_visit_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Visit Details");
        }
        TextView doctorName = findViewById(R.id.doctor_name);
        visitTime = findViewById(R.id.visit_time);
        visitMode = findViewById(R.id.visit_mode);
        remarks = findViewById(R.id.remarks);
        Button save = findViewById(R.id.btn_save);
        visitMode.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, VISIT_MODES));
        dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);

        dcrDoctorVisit = (DCRDoctorVisit) getIntent().getSerializableExtra("DCRDoctorVisitObj");
        if (dcrDoctorVisit == null) {
            dcrDoctorVisit = storedVisit();
        }
        if (dcrDoctorVisit == null) {
            dcrDoctorVisit = newVisitOfSelectedDoctor();
        } else if (getIntent().getBooleanExtra("is_From_ADD_Doctor", false)) {
            // The reminder screen hands over its doctor for a new visit: it joins the current DCR.
            int existingVisitId = PreferenceUtils.getDoctorVisitId(this);
            dcrDoctorVisit.setVisit_Id(existingVisitId > 0 ? existingVisitId : -1);
            dcrDoctorVisit.setDCR_Id(PreferenceUtils.getDCRId(this));
            dcrDoctorVisit.setDCR_Actual_Date(PreferenceUtils.getDCRDate(this));
        } else {
            visitTime.setText(dcrDoctorVisit.getVisit_Time());
            remarks.setText(dcrDoctorVisit.getRemarks());
            visitMode.setSelection("PM".equalsIgnoreCase(dcrDoctorVisit.getVisit_Mode()) ? 1 : 0);
        }
        doctorName.setText(dcrDoctorVisit.getDoctor_Name());
        businessStatus = findViewById(R.id.business_status);
        callObjective = findViewById(R.id.call_objective);
        campaign = findViewById(R.id.campaign);
        View.OnClickListener picker = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPicker(v.getId());
            }
        };
        businessStatus.setOnClickListener(picker);
        callObjective.setOnClickListener(picker);
        campaign.setOnClickListener(picker);
        showPicks();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVisit();
            }
        });
    }

    /**
     * The visit of the current doctor visit id (DoctorVisitModify and the visit list reopen a visit
     * by it) as stored, or null for a new visit.
     */
    private DCRDoctorVisit storedVisit() {
        int visitId = PreferenceUtils.getDoctorVisitId(this), dcrId = PreferenceUtils.getDCRId(this);
        if (visitId <= 0) {
            return null;
        }
        DCRDoctorVisit visit;
        if (getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false)) {
            visit = new DCRAttendanceDoctorVisitRepository(this).getDCRAttendanceDoctorBasedOn(dcrId, visitId);
            // Its reader and writer name the visit code differently.
            visit.setDCR_Doctor_Visit_Code(visit.getDCR_Visit_Code());
        } else {
            visit = dcrDoctorVisitRepository.getDoctorVisitBasedOnVisitId(dcrId, visitId);
        }
        if (visit == null || visit.getVisit_Id() != visitId) {
            return null;
        }
        if (!TextUtils.isEmpty(visit.getCampaign_Code())) {
            visit.setCampaign_Name(new ActivityRepository(this).getCampaignName(visit.getCampaign_Code()));
        }
        return visit;
    }

    private DCRDoctorVisit newVisitOfSelectedDoctor() {
        DCRDoctorVisit visit = new DCRDoctorVisit();
        String doctorJson = PreferenceUtils.getSelectedDoctorObj(this);
        Customer customer = TextUtils.isEmpty(doctorJson) ? null : new Gson().fromJson(doctorJson, Customer.class);
        if (customer != null) {
            visit.setDoctor_Code(customer.getCustomer_Code());
            visit.setDoctor_Name(customer.getCustomer_Name());
            visit.setDoctor_Region_Code(customer.getRegion_Code());
            visit.setDoctor_Region_name(customer.getRegion_Name());
            visit.setRegion_Name(customer.getRegion_Name());
            visit.setMDL_Number(customer.getMDL_Number());
            visit.setSpeciality_Name(customer.getSpeciality_Name());
            visit.setCategory_Name(customer.getCategory_Name());
            visit.setLocal_Area(customer.getLocal_Area());
        }
        int existingVisitId = PreferenceUtils.getDoctorVisitId(this);
        visit.setVisit_Id(existingVisitId > 0 ? existingVisitId : -1);
        visit.setDCR_Id(PreferenceUtils.getDCRId(this));
        visit.setDCR_Actual_Date(PreferenceUtils.getDCRDate(this));
        visit.setCampaign_Code(getIntent().getStringExtra("CAMPAIGN_CODE"));
        visit.setCampaign_Name(getIntent().getStringExtra("CAMPAIGN_NAME"));
        if (getIntent().hasExtra("PunchStartTime")) {
            visit.setCustomer_Met_StartTime(getIntent().getStringExtra("PunchStartTime"));
            visit.setPunch_TimeZone(getIntent().getStringExtra("PunchTimeZone"));
            visit.setPunch_OffSet(getIntent().getStringExtra("PunchOffSet"));
            visit.setUTC_DateTime(getIntent().getStringExtra("PunchUTCZone"));
            visit.setPunch_Status(getIntent().getIntExtra("PunchStatus", 0));
        }
        visit.setGeoFencingRemarks(getIntent().getStringExtra("doctor_details_remarks"));
        visit.setKm_In_Deviation(getIntent().getDoubleExtra("doctor_details_km", 0d));
        visit.setFlexiUniqueId(getIntent().getStringExtra("uniqueid"));
        return visit;
    }

    private void showPicks() {
        showPick(businessStatus, R.string.visit_business_status, dcrDoctorVisit.getStatus_Name());
        showPick(callObjective, R.string.visit_call_objective, dcrDoctorVisit.getCall_Objective_Name());
        showPick(campaign, R.string.visit_campaign, dcrDoctorVisit.getCampaign_Name());
    }

    private void showPick(Button button, int label, String picked) {
        button.setText(TextUtils.isEmpty(picked) ? getString(label) : getString(R.string.visit_pick, getString(label), picked));
    }

    /** Opens the picker of the button, which marks the visit's current choice. */
    void openPicker(int buttonId) {
        Intent intent;
        if (buttonId == R.id.campaign) {
            intent = new Intent(this, MarketingCampaignListActivity.class);
            intent.putExtra("IS_FROM_DOCTOR_MC_ACTIVITY", true);
            intent.putExtra("BUSINESS_STATUS_ID", dcrDoctorVisit.getCampaign_Code());
        } else {
            boolean status = buttonId == R.id.business_status;
            intent = new Intent(this, DCRActivityLisitActivity.class);
            intent.putExtra(status ? "IS_FROM_DOCTOR_BUSINESS" : "IS_FROM_DOCTOR_CALL_OBJ", true);
            intent.putExtra("BUSINESS_STATUS_ID", status ? dcrDoctorVisit.getBusiness_Status_Id() : dcrDoctorVisit.getCall_Objective_ID());
            intent.putExtra("BUSINESS_STATUS_NAME", status ? dcrDoctorVisit.getStatus_Name() : dcrDoctorVisit.getCall_Objective_Name());
            intent.putExtra("CUSTOMER_CODE", dcrDoctorVisit.getDoctor_Code());
            intent.putExtra("Select Region", dcrDoctorVisit.getDoctor_Region_Code());
        }
        intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false));
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_BUSINESS_STATUS) {
            dcrDoctorVisit.setBusiness_Status_Id(data.getIntExtra("BUSINESS_STATUS_ID", 0));
            dcrDoctorVisit.setStatus_Name(data.getStringExtra("BUSINESS_STATUS_NAME"));
        } else if (resultCode == RESULT_CALL_OBJECTIVE) {
            dcrDoctorVisit.setCall_Objective_ID(data.getIntExtra("BUSINESS_STATUS_ID", 0));
            dcrDoctorVisit.setCall_Objective_Name(data.getStringExtra("BUSINESS_STATUS_NAME"));
        } else if (resultCode == RESULT_CAMPAIGN) {
            dcrDoctorVisit.setCampaign_Code(data.getStringExtra("CAMPAIGN_CODE"));
            dcrDoctorVisit.setCampaign_Name(data.getStringExtra("CAMPAIGN_NAME"));
            dcrDoctorVisit.setSurvey_Id(data.getIntExtra("SURVEY_ID", 0));
        }
        showPicks();
    }

    void saveVisit() {
        String time = visitTime.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            visitTime.setError("Enter the visit time");
            return;
        }
        dcrDoctorVisit.setVisit_Time(time);
        dcrDoctorVisit.setVisit_Mode(VISIT_MODES[visitMode.getSelectedItemPosition()]);
        dcrDoctorVisit.setRemarks(remarks.getText().toString().trim());
        dcrDoctorVisit.setEntered_DateTime(DateHelper.getCurrentDateAndTime24Hrs());
        if (getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false)) {
            saveAttendanceVisit();
            return;
        }
        if (PreferenceUtils.getRemainderCall(this)) {
            saveRemainderVisit();
            return;
        }
        dcrDoctorVisitRepository.SetInsertUpdateDeleteDCRDoctorVisitCB(new DCRDoctorVisitRepository.InsertUpdateDeleteDCRDoctorVisitCB() {
            @Override
            public void getInsertUpdateDeleteDCRDoctorVisitFailureCB(String errorMsg) {
                Toast.makeText(DoctorVisitDetailsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getInsertUpdateDeleteDCRDoctorVisitSuccessCB(int visitId) {
                if (visitId <= 0) {
                    visitId = dcrDoctorVisitRepository.getVisitIdWithDoctorCodeAndDCRId(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getDoctor_Code());
                }
                visitSaved(visitId);
            }
        });
        // The overload that keeps the flexi doctor's Unique_id. A doctor picked through geo-fencing
        // (its remarks passed) keeps its remarks and km, which GeoFencingUtils put in the preferences.
        dcrDoctorVisitRepository.InsertDCRDoctorVisitData(dcrDoctorVisit,
                !TextUtils.isEmpty(getIntent().getStringExtra("doctor_details_remarks")), "DoctorVisitDetailsActivity");
    }

    private void visitSaved(int visitId) {
        PreferenceUtils.setDoctorVisitId(this, visitId);
        PreferenceUtils.setDoctorCode(this, dcrDoctorVisit.getDoctor_Code());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * An attendance day's doctor (AttendanceActivity reads them from tran_DCR_Attendance_Doctor_visit):
     * a new row answers its id, an update (the visit's own id) answers 0.
     */
    private void saveAttendanceVisit() {
        DCRAttendanceDoctorVisitRepository attendanceRepository = new DCRAttendanceDoctorVisitRepository(this);
        attendanceRepository.setGetInsertDoctorCount(new DCRAttendanceDoctorVisitRepository.InsertDoctorVisits() {
            @Override
            public void getInsertDoctorCountSuccess(int rowId) {
                visitSaved(rowId > 0 ? rowId : dcrDoctorVisit.getVisit_Id());
            }

            @Override
            public void getInsertDoctorCountFailure(String message) {
                Toast.makeText(DoctorVisitDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        attendanceRepository.insertDCRAttendanceDoctorList(dcrDoctorVisit, dcrDoctorVisit.getDCR_Id());
    }

    /**
     * A reminder call (AddRemainderDetailActivity) keeps its visit in the reminder table; that
     * screen rebinds on a positive result code.
     */
    private void saveRemainderVisit() {
        RemainderRepository remainderRepository = new RemainderRepository(this);
        remainderRepository.bindListenerRemainderVisitActivity(new RemainderRepository.RemainderVisitActivityInterface() {
            @Override
            public void RemainderSuccess(int id) {
                PreferenceUtils.setDoctorVisitId(DoctorVisitDetailsActivity.this, id);
                PreferenceUtils.setDoctorCode(DoctorVisitDetailsActivity.this, dcrDoctorVisit.getDoctor_Code());
                setResult(RESULT_FIRST_USER);
                finish();
            }

            @Override
            public void RemainderFailure(String message) {
                Toast.makeText(DoctorVisitDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        remainderRepository.insertRemainderActivity(dcrDoctorVisit);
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
