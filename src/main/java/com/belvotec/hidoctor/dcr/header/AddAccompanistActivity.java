package com.belvotec.hidoctor.dcr.header;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.Date;
import java.util.List;

/**
 * Adds an accompanist to the current DCR, or edits one (IS_FROM_MODIFY with the KEY_ACCOMPANIST_*
 * extras of AccompanistModify). The accompanist is picked in AccompanistUserList, which returns
 * name, UserCode, RegionCode, UserTypeName, UserName and doctor_Count (the independent-call count
 * of the region). Times are kept as "hh:mm a", as the rest of the DCR does. Saving writes the row
 * through DCRHeaderRepository.InsertDCRAccompanist (id -1 inserts) and closes the screen; a changed
 * accompanist's call is carried to the DCR's doctor and chemist visits he is on.
 */
public class AddAccompanistActivity extends RootActivity {

    private static final int REQUEST_ACCOMPANIST = 1;

    TextView txtAccompanist, txtStartTime, txtEndTime;
    CheckBox chkIndependentCall;
    Button btnSave;
    DCRHeaderRepository dcrHeaderRepository;

    int accompanistId = -1;
    String employeeName, userCode, regionCode, userTypeName, userName;
    boolean isFromModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_add_accompanist);
        dcrHeaderRepository = new DCRHeaderRepository(this);
        txtAccompanist = (TextView) findViewById(R.id.txt_accompanist_name);
        txtStartTime = (TextView) findViewById(R.id.txt_accompanist_start_time);
        txtEndTime = (TextView) findViewById(R.id.txt_accompanist_end_time);
        chkIndependentCall = (CheckBox) findViewById(R.id.chk_independent_call);
        btnSave = (Button) findViewById(R.id.btn_save_accompanist);

        Intent intent = getIntent();
        isFromModify = intent.getBooleanExtra("IS_FROM_MODIFY", false);
        if (isFromModify) {
            accompanistId = intent.getIntExtra("KEY_ACCOMPANIST_ID", -1);
            employeeName = intent.getStringExtra("KEY_ACCOMPANIST_NAME");
            userName = intent.getStringExtra("KEY_ACCOMPANIST_USER_NAME");
            userCode = intent.getStringExtra("KEY_ACCOMPANIST_USER_CODE");
            regionCode = intent.getStringExtra("KEY_ACCOMPANIST_REGION_CODE");
            userTypeName = intent.getStringExtra("KEY_ACCOMPANIST_USER_TYPE_NAME");
            chkIndependentCall.setChecked(intent.getIntExtra("KEY_ACCOMPANIST_CALL", 0) == 1);
            txtAccompanist.setText(employeeName);
            txtStartTime.setText(intent.getStringExtra("KEY_FROM_TIME"));
            txtEndTime.setText(intent.getStringExtra("KEY_TO_TIME"));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(isFromModify ? "Edit Accompanist" : "Add Accompanist");
        }

        txtAccompanist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accompanist of an existing row stays; only its call and times change.
                if (!isFromModify) {
                    startActivityForResult(new Intent(AddAccompanistActivity.this, AccompanistUserList.class), REQUEST_ACCOMPANIST);
                }
            }
        });
        txtStartTime.setOnClickListener(DCRTimeEntry.timeClick(this, txtStartTime));
        txtEndTime.setOnClickListener(DCRTimeEntry.timeClick(this, txtEndTime));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAccompanist();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ACCOMPANIST && resultCode == RESULT_OK && data != null) {
            employeeName = data.getStringExtra("name");
            userCode = data.getStringExtra("UserCode");
            regionCode = data.getStringExtra("RegionCode");
            userTypeName = data.getStringExtra("UserTypeName");
            userName = data.getStringExtra("UserName");
            txtAccompanist.setText(TextUtils.isEmpty(employeeName) ? userTypeName : employeeName);
            // An independent call is possible only where the region has doctors for it.
            boolean canCallAlone = data.getIntExtra("doctor_Count", 0) > 0;
            chkIndependentCall.setVisibility(canCallAlone ? View.VISIBLE : View.GONE);
            if (!canCallAlone) {
                chkIndependentCall.setChecked(false);
            }
        }
    }

    void saveAccompanist() {
        int dcrId = PreferenceUtils.getDCRId(this);
        if (TextUtils.isEmpty(regionCode)) {
            showMessagebox(this, "Please select an accompanist.", null, true);
            return;
        }
        if (!isFromModify) {
            List<DCRAccompanist> added = dcrHeaderRepository.validDCRAccompanist(dcrId);
            if (added != null) {
                for (DCRAccompanist accompanist : added) {
                    if (regionCode.equalsIgnoreCase(accompanist.getAcc_Region_Code())
                            && TextUtils.equals(userCode, accompanist.getAcc_User_Code())) {
                        showMessagebox(this, "This accompanist is already added.", null, true);
                        return;
                    }
                }
                if (added.size() >= 4) {
                    showMessagebox(this, "You can add only 4 accompanist.", null, true);
                    return;
                }
            }
        }
        String startTime = txtStartTime.getText().toString();
        String endTime = txtEndTime.getText().toString();
        Date start = DCRTimeEntry.parse(startTime), end = DCRTimeEntry.parse(endTime);
        if (start != null && end != null && !end.after(start)) {
            showMessagebox(this, "End time must be after start time.", null, true);
            return;
        }

        DCRAccompanist dcrAccompanist = new DCRAccompanist();
        dcrAccompanist.setDCR_Accompanist_Id(accompanistId);
        dcrAccompanist.setDCR_Id(dcrId);
        dcrAccompanist.setAcc_Employee_Name(employeeName);
        dcrAccompanist.setAcc_User_Code(userCode);
        dcrAccompanist.setAcc_User_Name(userName);
        dcrAccompanist.setAcc_Region_Code(regionCode);
        dcrAccompanist.setAcc_User_Type_Name(userTypeName);
        dcrAccompanist.setIs_Only_For_Doctor(chkIndependentCall.isChecked() ? 1 : 0);
        dcrAccompanist.setAcc_Start_Time(start != null ? startTime : null);
        dcrAccompanist.setAcc_End_Time(end != null ? endTime : null);

        btnSave.setEnabled(false);
        dcrHeaderRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
            @Override
            public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int dcrId) {
                if (isFromModify) {
                    // The visits' copies of the accompanist take the changed call, which the
                    // submit check reads; their accompanied-call choice stays.
                    new DCRDoctorAccompanistRepository(AddAccompanistActivity.this).updateAccompanistInDCRDoctorAccompanist(dcrAccompanist, 0, false);
                    DCRDoctorAccompanist chemistDayAccompanist = new DCRDoctorAccompanist();
                    chemistDayAccompanist.setDCR_Id(dcrAccompanist.getDCR_Id());
                    chemistDayAccompanist.setAcc_Region_Code(regionCode);
                    chemistDayAccompanist.setAcc_User_Code(userCode);
                    chemistDayAccompanist.setIs_Only_For_Chemist(dcrAccompanist.getIs_Only_For_Doctor());
                    new DCRChemistDayAccompanistRepository(AddAccompanistActivity.this).updateAccompanistInDCRChemistDayAccompanist(chemistDayAccompanist, false);
                }
                Toast.makeText(AddAccompanistActivity.this, "Accompanist saved successfully.", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void getDCRInsertOrUpDateDCRHeaderFailureCB(String exception) {
                btnSave.setEnabled(true);
                showMessagebox(AddAccompanistActivity.this, exception, null, true);
            }
        });
        dcrHeaderRepository.InsertDCRAccompanist(dcrAccompanist);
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
