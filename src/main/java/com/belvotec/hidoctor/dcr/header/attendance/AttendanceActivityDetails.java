package com.belvotec.hidoctor.dcr.header.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.dcr.header.DCRTimeEntry;
import com.belvotec.hidoctor.db.ProjectActivityRepository;
import com.belvotec.hidoctor.models.ProjectActivityModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adds an attendance activity (from the mst_Project_Activity master) with its start and end time
 * and remarks to the current attendance DCR, or edits the one passed as "dcrTimeSheet" by
 * ActivityModify. Times are kept as "hh:mm a"; the attendance screen asks for a missing time at
 * submit and allows remarks up to 500 characters. Saving returns to the attendance screen, which
 * loads the DCR again.
 */
public class AttendanceActivityDetails extends RootActivity {

    private static final int MAX_REMARKS = 500;

    Spinner activitySpinner;
    TextView txtStartTime, txtEndTime;
    EditText editRemarks;
    Button btnSave;
    List<ProjectActivityModel> activities = new ArrayList<>();
    List<String> activityNames = new ArrayList<>();
    DCRTimeSheet editTimeSheet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_attendance_activity_details);
        activitySpinner = (Spinner) findViewById(R.id.activity_spinner);
        txtStartTime = (TextView) findViewById(R.id.txt_activity_start_time);
        txtEndTime = (TextView) findViewById(R.id.txt_activity_end_time);
        editRemarks = (EditText) findViewById(R.id.edit_activity_remarks);
        btnSave = (Button) findViewById(R.id.btn_save_activity);
        editRemarks.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_REMARKS)});

        editTimeSheet = (DCRTimeSheet) getIntent().getSerializableExtra("dcrTimeSheet");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(editTimeSheet != null ? "Edit Activity" : "Add Activity");
        }
        loadActivities();
        if (editTimeSheet != null) {
            txtStartTime.setText(editTimeSheet.getStart_Time());
            txtEndTime.setText(editTimeSheet.getEnd_Time());
            editRemarks.setText(editTimeSheet.getRemarks());
        }

        txtStartTime.setOnClickListener(DCRTimeEntry.timeClick(this, txtStartTime));
        txtEndTime.setOnClickListener(DCRTimeEntry.timeClick(this, txtEndTime));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveActivity();
            }
        });
    }

    void loadActivities() {
        activityNames.add("Select activity");
        ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(this);
        projectActivityRepository.SetProjectActivityCB(new ProjectActivityRepository.GetProjectActivityCB() {
            @Override
            public void getProjectActivitySuccessCB(List<ProjectActivityModel> projectActivityList) {
                activities = projectActivityList;
                for (ProjectActivityModel activity : projectActivityList) {
                    activityNames.add(activity.getActivity_Name());
                }
            }

            @Override
            public void getProjectActivityFailureCB(String message) {
                Toast.makeText(AttendanceActivityDetails.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        projectActivityRepository.getAllActivities(PreferenceUtils.getUserCode(this), PreferenceUtils.getDCRDate(this));
        activitySpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, activityNames));
        if (editTimeSheet != null) {
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i).getActivity_Code() != null && activities.get(i).getActivity_Code().equals(editTimeSheet.getActivity_Code())) {
                    activitySpinner.setSelection(i + 1);
                }
            }
        }
    }

    void saveActivity() {
        int position = activitySpinner.getSelectedItemPosition();
        if (position <= 0 || position > activities.size()) {
            showMessagebox(this, "Please select an activity.", null, true);
            return;
        }
        Date start = DCRTimeEntry.parse(txtStartTime.getText().toString());
        Date end = DCRTimeEntry.parse(txtEndTime.getText().toString());
        if (start != null && end != null && !end.after(start)) {
            showMessagebox(this, "End time must be after start time.", null, true);
            return;
        }
        ProjectActivityModel activity = activities.get(position - 1);
        DCRTimeSheet timeSheet = new DCRTimeSheet();
        timeSheet.setDCR_Attendance_Id(editTimeSheet != null ? editTimeSheet.getDCR_Attendance_Id() : -1);
        timeSheet.setDCR_Id(PreferenceUtils.getDCRId(this));
        timeSheet.setActivity_Code(activity.getActivity_Code());
        timeSheet.setActivity_Name(activity.getActivity_Name());
        timeSheet.setProject_Code(activity.getProject_Code());
        timeSheet.setProject_Name(activity.getProject_Name());
        timeSheet.setDCR_Date(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"));
        timeSheet.setStart_Time(start != null ? txtStartTime.getText().toString() : null);
        timeSheet.setEnd_Time(end != null ? txtEndTime.getText().toString() : null);
        timeSheet.setRemarks(editRemarks.getText().toString().trim());

        btnSave.setEnabled(false);
        DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(this);
        dcrTimeSheetRepository.SetInsertOrUpdateDCRActivityCB(new DCRTimeSheetRepository.InsertOrUpdateDCRActivityCB() {
            @Override
            public void getDCRInsertOrUpDateDCRActivitySuccessCB(int row_id) {
                gotoAttendance();
            }

            @Override
            public void getDCRInsertOrUpDateDCRActivityFailureCB(String errorMessage) {
                btnSave.setEnabled(true);
                showMessagebox(AttendanceActivityDetails.this, errorMessage, null, true);
            }
        });
        dcrTimeSheetRepository.InsertDCRActivityDetails(timeSheet);
    }

    /** The attendance screen loads the DCR only when created, so it is started afresh. */
    void gotoAttendance() {
        Intent intent = new Intent(this, AttendanceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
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
