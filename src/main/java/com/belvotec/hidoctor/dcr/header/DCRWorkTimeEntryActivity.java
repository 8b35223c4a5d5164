package com.belvotec.hidoctor.dcr.header;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.Date;
import java.util.List;

/**
 * Work start and end time of the current DCR, kept on its header as "hh:mm a" (the format FieldRCPA
 * compares and shows). Add and modify open the same screen; the stored times are shown first.
 */
public class DCRWorkTimeEntryActivity extends RootActivity {

    TextView txtStartTime, txtEndTime;
    Button btnSave;
    DCRHeaderRepository dcrHeaderRepository;
    int dcrId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dcr_work_time_entry);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Work Time");
        }
        txtStartTime = (TextView) findViewById(R.id.txt_work_start_time);
        txtEndTime = (TextView) findViewById(R.id.txt_work_end_time);
        btnSave = (Button) findViewById(R.id.btn_save_work_time);
        dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrId = PreferenceUtils.getDCRId(this);

        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                if (dcrHeaders != null && dcrHeaders.size() > 0) {
                    txtStartTime.setText(dcrHeaders.get(0).getStart_Time());
                    txtEndTime.setText(dcrHeaders.get(0).getEnd_Time());
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(dcrId);

        txtStartTime.setOnClickListener(DCRTimeEntry.timeClick(this, txtStartTime));
        txtEndTime.setOnClickListener(DCRTimeEntry.timeClick(this, txtEndTime));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWorkTime();
            }
        });
    }

    void saveWorkTime() {
        Date start = DCRTimeEntry.parse(txtStartTime.getText().toString());
        Date end = DCRTimeEntry.parse(txtEndTime.getText().toString());
        if (start == null) {
            showMessagebox(this, "Please select the work start time.", null, true);
        } else if (end == null) {
            showMessagebox(this, "Please select the work end time.", null, true);
        } else if (!end.after(start)) {
            showMessagebox(this, "End time must be after start time.", null, true);
        } else {
            dcrHeaderRepository.updateDCRStartTime(txtStartTime.getText().toString(), dcrId);
            dcrHeaderRepository.updateDCREndTime(txtEndTime.getText().toString(), dcrId);
            finish();
        }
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
