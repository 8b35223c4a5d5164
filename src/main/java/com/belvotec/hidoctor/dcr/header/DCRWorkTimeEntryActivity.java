package com.belvotec.hidoctor.dcr.header;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Work start and end time of the current DCR, kept on its header as "hh:mm a" (the format FieldRCPA
 * compares and shows). Add and modify open the same screen; the stored times are shown first.
 */
public class DCRWorkTimeEntryActivity extends RootActivity {

    private static final String TIME_FORMAT = "hh:mm a";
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

        txtStartTime.setOnClickListener(timeClick(txtStartTime));
        txtEndTime.setOnClickListener(timeClick(txtEndTime));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveWorkTime();
            }
        });
    }

    View.OnClickListener timeClick(final TextView target) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                Date shown = parse(target.getText().toString());
                if (shown != null) {
                    calendar.setTime(shown);
                }
                new TimePickerDialog(DCRWorkTimeEntryActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        target.setText(new SimpleDateFormat(TIME_FORMAT, Locale.US).format(picked.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }
        };
    }

    static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    void saveWorkTime() {
        Date start = parse(txtStartTime.getText().toString());
        Date end = parse(txtEndTime.getText().toString());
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
