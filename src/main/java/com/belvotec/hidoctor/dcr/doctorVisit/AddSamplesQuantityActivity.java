package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.Adapters.SamplesQuantityListAdapter;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Enters the quantity of each picked sample and saves them as the samples of the visit the caller
 * names by its flag: a chemist visit (Is_From_Field_Chemist_Visit), a hospital visit
 * (Is_From_Field_Hospital_Visit), a reminder visit (IS_FROM_REMAINDER, after which the reminder
 * screen opens again with them), a TP doctor (IS_FROM_TP_DOCTORS_SAMPLE_ONCLICK, TP_DOCTOR_OBJECT),
 * or else the doctor visit (DCR id and visit ids from PreferenceUtils). Opened for a modify
 * without picked items, it shows the selection the caller handed over, or with none first opens
 * the picker, AddSamplesActivity.
 */
public class AddSamplesQuantityActivity extends RootActivity implements DCRChemistDaySamplePromotionRepository.InsertDCRChemistDaySamplePromotion,
        DCRHospitalSampleRepository.InsertDCRChemistDaySamplePromotion, DCRSampleProductsRepository.InsertORUpdateRemainderSampleCB {

    RecyclerView recyclerView;
    List<SampleProducts> selectedSamples;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedSamples = (List<SampleProducts>) getIntent().getSerializableExtra("SELECTED_SAMPLES");
        if (selectedSamples == null) {
            selectedSamples = AddSamplesActivity.handedOver(this);
        }
        if (selectedSamples == null || selectedSamples.isEmpty()) {
            Intent intent = new Intent(this, AddSamplesActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_add_samples_quantity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Quantity");
        }
        recyclerView = findViewById(R.id.samples_quantity_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SamplesQuantityListAdapter(selectedSamples, this,
                getIntent().getBooleanExtra("IS_FROM_TP_DOCTORS_SAMPLE_ONCLICK", false)));
        Button save = findViewById(R.id.btn_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSamples();
            }
        });
    }

    void saveSamples() {
        int dcrId = PreferenceUtils.getDCRId(this);
        int visitId = PreferenceUtils.getDoctorVisitId(this);
        List<DCRSampleProducts> dcrSampleProductsList = new ArrayList<>();
        for (SampleProducts sampleProducts : selectedSamples) {
            if (sampleProducts.getQuantity_Provided() <= 0) {
                continue;
            }
            DCRSampleProducts dcrSampleProducts = new DCRSampleProducts();
            dcrSampleProducts.setDCR_Id(dcrId);
            dcrSampleProducts.setVisit_Id(visitId);
            dcrSampleProducts.setProduct_Code(sampleProducts.getProduct_Code());
            dcrSampleProducts.setProduct_Name(sampleProducts.getProduct_Name());
            dcrSampleProducts.setQuantity_Provided(sampleProducts.getQuantity_Provided());
            dcrSampleProducts.setCurrent_Stock(sampleProducts.getCurrent_Stock());
            dcrSampleProductsList.add(dcrSampleProducts);
        }
        if (dcrSampleProductsList.isEmpty()) {
            Toast.makeText(this, "Enter a quantity", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent caller = getIntent();
        if (caller.getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false)) {
            saveAttendanceSamples(dcrSampleProductsList, dcrId, visitId);
            return;
        } else if (caller.getBooleanExtra("IS_FROM_TP_DOCTORS_SAMPLE_ONCLICK", false)) {
            TPDoctors doctor = (TPDoctors) caller.getSerializableExtra("TP_DOCTOR_OBJECT");
            List<SampleProducts> planned = new ArrayList<>();
            for (SampleProducts sample : selectedSamples) {
                if (sample.getQuantity_Provided() > 0) {
                    sample.setTPDoctor(doctor.getTP_Id(), doctor.getTP_Doctor_Id(), doctor.getTP_Entry_Id(), doctor.getDoctor_Code(), doctor.getDoctor_Region_Code());
                    planned.add(sample);
                }
            }
            new TourPlannerRepository(this).tpDoctorsSampleBulkInsert(planned, doctor.getTP_Doctor_Id(), doctor.getTP_Entry_Id());
        } else if (caller.getBooleanExtra("Is_From_Field_Chemist_Visit", false)) {
            DCRChemistDaySamplePromotionRepository chemistSamples = new DCRChemistDaySamplePromotionRepository(this);
            chemistSamples.setInsertDCRChemistDaySamplePromotion(this);
            chemistSamples.insertChemistSampleList(dcrSampleProductsList, dcrId, PreferenceUtils.getDCRChemistDayChemistVisitId(this), null);
        } else if (caller.getBooleanExtra("Is_From_Field_Hospital_Visit", false)) {
            DCRHospitalSampleRepository hospitalSamples = new DCRHospitalSampleRepository(this);
            hospitalSamples.setInsertDCRChemistDaySamplePromotion(this);
            hospitalSamples.insertChemistSampleList(dcrSampleProductsList, dcrId, PreferenceUtils.getDCRHospitalDayVisitId(this), null);
        } else if (caller.getBooleanExtra("IS_FROM_REMAINDER", false)) {
            DCRSampleProductsRepository reminderSamples = new DCRSampleProductsRepository(this);
            reminderSamples.SetInsertOrUpdateRemainderSampleCB(this);
            reminderSamples.InsertDCRRemainderSampleProducts(dcrSampleProductsList, dcrId, visitId, null);
            startActivity(new Intent(this, AddRemainderDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            saveDoctorVisitSamples(dcrSampleProductsList, dcrId, visitId);
        }
        setResult(RESULT_OK);
        finish();
    }

    void saveDoctorVisitSamples(List<DCRSampleProducts> dcrSampleProductsList, int dcrId, int visitId) {
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(this);
        dcrSampleProductsRepository.SetInsertOrUpdateSampleCB(new DCRSampleProductsRepository.InsertORUpdateSampleCB() {
            @Override
            public void insertSampleProductSuccessCB(int importCount) {
            }

            @Override
            public void insertSampleProductFailureCB(String errorMsg) {
                Toast.makeText(AddSamplesQuantityActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        dcrSampleProductsRepository.InsertDCRSampleProducts(dcrSampleProductsList, dcrId, visitId, null);
    }

    @Override
    public void InsertDCRChemistDaySamplePromotionSuccess(int rowCount) {
    }

    @Override
    public void InsertDCRChemistSamplePromotionFailure(String failureRsn) {
        Toast.makeText(this, failureRsn, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void insertRemainderSampleProductSuccessCB(int importCount) {
    }

    @Override
    public void insertRemainderSampleProductFailureCB(String errorMsg) {
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    /** An attendance day's doctor keeps his samples in tran_DCR_Attendance_Doctor_Sample. */
    private void saveAttendanceSamples(List<DCRSampleProducts> samples, int dcrId, int visitId) {
        DCRAttendanceDoctorVisitRepository attendanceRepository = new DCRAttendanceDoctorVisitRepository(this);
        attendanceRepository.setGetInsertDoctorCount(new DCRAttendanceDoctorVisitRepository.InsertDoctorVisits() {
            @Override
            public void getInsertDoctorCountSuccess(int count) {
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void getInsertDoctorCountFailure(String message) {
                Toast.makeText(AddSamplesQuantityActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        attendanceRepository.insertOrUpdateDoctorSample(samples, dcrId, visitId, null);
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
