package com.belvotec.hidoctor.tourplanner.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.TPHeader;

/**
 * General remarks of the tour plan day being entered. The remarks are saved on the current TP
 * header and the screen finishes back to the day's entry screen that opened it (the attendance
 * entry, which passes "GENERAL_REMARKS", or the field entry), which reloads the day on resume.
 * "tpRemarks" carries the remarks being edited.
 */
public class AddTPGeneralRemarksActivity extends RootActivity {
    private static final int MAXIMUM_CHARACTER = 255;
    EditText generalRemarks;
    TextView preGeneralRemarks;
    Button submitButton, saveButton;
    TourPlannerRepository mTourPlannerRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_add_general_remarks);
        generalRemarks = (EditText) findViewById(R.id.edt_general_remarks);
        preGeneralRemarks = (TextView) findViewById(R.id.pre_general_remarks_value);
        submitButton = (Button) findViewById(R.id.submit_button);
        saveButton = (Button) findViewById(R.id.save_button);
        generalRemarks.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAXIMUM_CHARACTER)});
        mTourPlannerRepository = new TourPlannerRepository(this);

        String tpRemarks = getIntent().getStringExtra("tpRemarks");
        if (tpRemarks != null) {
            setTitle("Edit general remarks");
            preGeneralRemarks.setText(tpRemarks);
            generalRemarks.setText(tpRemarks);
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            setTitle("General remarks");
            saveButton.setVisibility(View.GONE);
        }
        View.OnClickListener save = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveRemarks();
            }
        };
        submitButton.setOnClickListener(save);
        saveButton.setOnClickListener(save);
    }

    private void saveRemarks() {
        final String remarks = generalRemarks.getText().toString().trim();
        if (TextUtils.isEmpty(remarks)) {
            showMessagebox(this, "Please enter remarks", null, false);
            return;
        }
        final TPHeader tpHeader = mTourPlannerRepository.getCurrentTPObj(this);
        if (tpHeader == null) {
            Toast.makeText(this, "No tour plan selected", Toast.LENGTH_SHORT).show();
            return;
        }
        tpHeader.setRemarks(remarks);
        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int syncStatus) {
                tpHeader.setTP_Status(3);
                mTourPlannerRepository.setCurrentTPObj(AddTPGeneralRemarksActivity.this, tpHeader);
                finish();
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String msg) {
                Toast.makeText(AddTPGeneralRemarksActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        mTourPlannerRepository.insertTpHeaderDetails(tpHeader, false, false);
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
