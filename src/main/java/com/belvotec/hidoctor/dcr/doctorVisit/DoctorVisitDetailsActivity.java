package com.belvotec.hidoctor.dcr.doctorVisit;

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

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.google.gson.Gson;

/**
 * Enters the visit itself: time, AM/PM mode and remarks. A visit passed in "DCRDoctorVisitObj" is
 * edited; otherwise a new visit of the selected doctor is stored under the current DCR, with the
 * punch, campaign and geo-fencing values the caller put in the intent. The stored visit id becomes
 * the current doctor visit id in PreferenceUtils.
 */
public class DoctorVisitDetailsActivity extends RootActivity {

    private static final String[] VISIT_MODES = {"AM", "PM"};

    EditText visitTime, remarks;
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
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVisit();
            }
        });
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
        return visit;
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
                PreferenceUtils.setDoctorVisitId(DoctorVisitDetailsActivity.this, visitId);
                PreferenceUtils.setDoctorCode(DoctorVisitDetailsActivity.this, dcrDoctorVisit.getDoctor_Code());
                setResult(RESULT_OK);
                finish();
            }
        });
        dcrDoctorVisitRepository.InsertDCRDoctorVisitData(dcrDoctorVisit, false);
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
