package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.google.gson.Gson;

import java.util.List;

/**
 * A chemist visited as part of the current doctor visit: its POB amount, and RCPA through
 * ChemistRCPAModify. The chemist is the stored chemist visit passed in KEY_CHEMIST_OBJECT for a
 * modify; the row of the stored chemist visit id (PreferenceUtils) when ChemistRCPAModify or
 * RcpaSalesProducts comes back here; or, with that id -1 (set by the chemist lists), a new chemist,
 * the one ChemistListActivity stored with setSelectedChemistObj.
 * Save stores the chemist under the DCR id and doctor visit id from PreferenceUtils and goes back
 * to the chemist list of the visit.
 */
public class AddChemistActivity extends RootActivity {

    DCRChemistVisit dcrChemistVisit;
    EditText pobAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chemist);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Chemist");
        }
        TextView chemistName = findViewById(R.id.chemist_name);
        pobAmount = findViewById(R.id.pob_amount);

        dcrChemistVisit = (DCRChemistVisit) getIntent().getSerializableExtra("KEY_CHEMIST_OBJECT");
        if (dcrChemistVisit == null && PreferenceUtils.getDCRChemistVisitId(this) > 0) {
            // Back from the chemist's RCPA: its stored row, with its POB.
            DCRChemistsVisitRepository repository = new DCRChemistsVisitRepository(this);
            repository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
                @Override
                public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> chemistVisits) {
                    if (chemistVisits != null && chemistVisits.size() > 0) {
                        dcrChemistVisit = chemistVisits.get(0);
                    }
                }

                @Override
                public void getDCRChemistsVisitFailureCB(String errorMsg) {
                }
            });
            repository.GetChemistVisitBasedOnChemistVisitId(PreferenceUtils.getDCRId(this), PreferenceUtils.getDoctorVisitId(this),
                    PreferenceUtils.getDCRChemistVisitId(this));
        }
        if (dcrChemistVisit == null) {
            dcrChemistVisit = new DCRChemistVisit();
            // A new chemist: -1 makes the first save insert it.
            dcrChemistVisit.setDCR_Chemists_Id(-1);
            String chemistJson = PreferenceUtils.getSelectedChemistObj(this);
            Customer chemist = TextUtils.isEmpty(chemistJson) ? null : new Gson().fromJson(chemistJson, Customer.class);
            if (chemist != null) {
                dcrChemistVisit.setChemist_Code(chemist.getCustomer_Code());
                dcrChemistVisit.setChemist_Name(chemist.getCustomer_Name());
                dcrChemistVisit.setChemists_Region_Code(chemist.getRegion_Code());
                dcrChemistVisit.setChemists_MDL_Number(chemist.getMDL_Number());
            }
        } else {
            pobAmount.setText(dcrChemistVisit.getPOB_Amount());
        }
        chemistName.setText(dcrChemistVisit.getChemist_Name());

        Button rcpa = findViewById(R.id.btn_rcpa);
        rcpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveChemist()) {
                    startActivity(new Intent(AddChemistActivity.this, ChemistRCPAModify.class));
                }
            }
        });
        Button save = findViewById(R.id.btn_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveChemist()) {
                    Toast.makeText(AddChemistActivity.this, "Chemist saved", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(AddChemistActivity.this, ChemistModify.class));
                    finish();
                }
            }
        });
    }

    boolean saveChemist() {
        if (TextUtils.isEmpty(dcrChemistVisit.getChemist_Name())) {
            Toast.makeText(this, "Select a chemist", Toast.LENGTH_SHORT).show();
            return false;
        }
        dcrChemistVisit.setDCR_Id(PreferenceUtils.getDCRId(this));
        dcrChemistVisit.setVisit_Id(PreferenceUtils.getDoctorVisitId(this));
        dcrChemistVisit.setPOB_Amount(pobAmount.getText().toString().trim());
        DCRChemistsVisitRepository repository = new DCRChemistsVisitRepository(this);
        repository.setInsertUpdateDeleteCB(new DCRChemistsVisitRepository.InsertUpdateDeleteDCRChemistCB() {
            @Override
            public void getInsertUpdateDeleteDCRChemistSuccessCB(int chemistVisitId) {
                // The RCPA of this chemist (ChemistRCPAModify, RcpaEntry) is kept under this id.
                dcrChemistVisit.setDCR_Chemists_Id(chemistVisitId);
                PreferenceUtils.setDCRChemistVisitId(AddChemistActivity.this, chemistVisitId);
                // ChemistRCPAModify's subtitle names the chemist.
                PreferenceUtils.setChemistDetails(AddChemistActivity.this, dcrChemistVisit.getChemist_Name(), chemistVisitId);
            }

            @Override
            public void getInsertUpdateDeleteDCRChemistFailureCB(String message) {
                Toast.makeText(AddChemistActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        repository.InsertDCRChemistVisit(dcrChemistVisit);
        return true;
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
