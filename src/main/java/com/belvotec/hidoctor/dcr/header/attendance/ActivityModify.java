package com.belvotec.hidoctor.dcr.header.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the activities of the current attendance DCR, each with edit (AttendanceActivityDetails
 * with "dcrTimeSheet") and remove. Add opens AttendanceActivityDetails empty. Back returns to the
 * attendance screen, which loads the DCR again.
 */
public class ActivityModify extends RootActivity {

    LinearLayout activityContainer;
    TextView emptyText;
    DCRTimeSheetRepository dcrTimeSheetRepository;
    List<DCRTimeSheet> activityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_attendance_activity_modify);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Activity Details");
        }
        activityContainer = (LinearLayout) findViewById(R.id.activity_container);
        emptyText = (TextView) findViewById(R.id.activity_empty);
        dcrTimeSheetRepository = new DCRTimeSheetRepository(this);
        findViewById(R.id.btn_add_activity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityModify.this, AttendanceActivityDetails.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadActivities();
    }

    void loadActivities() {
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {
            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> list) {
                activityList = list;
                showActivities();
            }

            @Override
            public void getDCRActivityDetailsFailureCB(String errorMessage) {
                Toast.makeText(ActivityModify.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        dcrTimeSheetRepository.GetDCRActivityDetailsBasedOnDCRId(PreferenceUtils.getDCRId(this));
    }

    void showActivities() {
        activityContainer.removeAllViews();
        emptyText.setVisibility(activityList.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final DCRTimeSheet timeSheet : activityList) {
            View row = inflater.inflate(R.layout.attendance_activity_modify_item, activityContainer, false);
            ((TextView) row.findViewById(R.id.activity_name)).setText(timeSheet.getActivity_Name());
            String time = (TextUtils.isEmpty(timeSheet.getStart_Time()) ? "N/A" : timeSheet.getStart_Time())
                    + " - " + (TextUtils.isEmpty(timeSheet.getEnd_Time()) ? "N/A" : timeSheet.getEnd_Time());
            ((TextView) row.findViewById(R.id.activity_time)).setText(time);
            ((TextView) row.findViewById(R.id.activity_remarks)).setText(timeSheet.getRemarks());
            ((Button) row.findViewById(R.id.activity_edit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivityModify.this, AttendanceActivityDetails.class);
                    intent.putExtra("dcrTimeSheet", timeSheet);
                    startActivity(intent);
                }
            });
            ((Button) row.findViewById(R.id.activity_remove)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeActivity(timeSheet);
                }
            });
            activityContainer.addView(row);
        }
    }

    void removeActivity(DCRTimeSheet timeSheet) {
        dcrTimeSheetRepository.SetInsertOrUpdateDCRActivityCB(new DCRTimeSheetRepository.InsertOrUpdateDCRActivityCB() {
            @Override
            public void getDCRInsertOrUpDateDCRActivitySuccessCB(int row_id) {
                Toast.makeText(ActivityModify.this, "Activity removed successfully.", Toast.LENGTH_SHORT).show();
                loadActivities();
            }

            @Override
            public void getDCRInsertOrUpDateDCRActivityFailureCB(String errorMessage) {
                showMessagebox(ActivityModify.this, errorMessage, null, true);
            }
        });
        dcrTimeSheetRepository.DeleteDCRActivity(timeSheet.getDCR_Attendance_Id());
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, AttendanceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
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
