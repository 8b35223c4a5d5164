package com.belvotec.hidoctor.tourplanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.ProjectActivityRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.ProjectActivityModel;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the attendance activity (from the mst_Project_Activity master) of the current attendance
 * tour plan entry and stores it in the entry's header. Saving, or going back, returns to
 * TPAttendanceEntryActivity.
 */
public class TPAttendanceActivityDetails extends RootActivity {

    Spinner activitySpinner;
    Button btnSave;
    TourPlannerRepository mTourPlannerRepository;
    TPHeader mTPHeader;
    List<ProjectActivityModel> activities = new ArrayList<>();
    List<String> activityNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tp_attendance_activity_details);
        activitySpinner = (Spinner) findViewById(R.id.activity_spinner);
        btnSave = (Button) findViewById(R.id.btn_save_activity);
        mTourPlannerRepository = new TourPlannerRepository(this);
        mTPHeader = mTourPlannerRepository.getCurrentTPObj(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Activity details");

        loadActivities();
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveActivity();
            }
        });
    }

    private void loadActivities() {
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
                Toast.makeText(TPAttendanceActivityDetails.this, message, Toast.LENGTH_SHORT).show();
            }
        });
        projectActivityRepository.getAllActivities(PreferenceUtils.getUserCode(this), mTPHeader.getTP_Date());
        activitySpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, activityNames));
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i).getActivity_Code() != null && activities.get(i).getActivity_Code().equals(mTPHeader.getActivity_Code())) {
                activitySpinner.setSelection(i + 1);
            }
        }
    }

    private void saveActivity() {
        int position = activitySpinner.getSelectedItemPosition();
        if (position <= 0 || position > activities.size()) {
            showMessagebox(this, "Please select an activity.", null, true);
            return;
        }
        ProjectActivityModel activity = activities.get(position - 1);
        mTPHeader.setActivity_Code(activity.getActivity_Code());
        mTPHeader.setActivity_Name(activity.getActivity_Name());
        mTPHeader.setProject_Code(activity.getProject_Code());
        btnSave.setEnabled(false);
        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int syncStatus) {
                mTourPlannerRepository.setCurrentTPObj(TPAttendanceActivityDetails.this, mTPHeader);
                gotoAttendanceEntry();
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String msg) {
                btnSave.setEnabled(true);
                showMessagebox(TPAttendanceActivityDetails.this, msg, null, true);
            }
        });
        mTourPlannerRepository.insertTpHeaderDetails(mTPHeader, false, false);
    }

    private void gotoAttendanceEntry() {
        startActivity(new Intent(this, TPAttendanceEntryActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            gotoAttendanceEntry();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        gotoAttendanceEntry();
    }
}
