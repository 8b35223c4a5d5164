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
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Enters the quantity of each picked sample and saves them as the visit's samples (DCR id and
 * visit id from PreferenceUtils). Opened for a modify without picked items, it first opens the
 * picker, AddSamplesActivity.
 */
public class AddSamplesQuantityActivity extends RootActivity {

    RecyclerView recyclerView;
    List<SampleProducts> selectedSamples;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedSamples = (List<SampleProducts>) getIntent().getSerializableExtra("SELECTED_SAMPLES");
        if (selectedSamples == null) {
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
        recyclerView.setAdapter(new SamplesQuantityListAdapter(selectedSamples, this, false));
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
        if (getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false)) {
            saveAttendanceSamples(dcrSampleProductsList, dcrId, visitId);
            return;
        }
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
        setResult(RESULT_OK);
        finish();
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
