package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.MarketingCampaignListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRDoctorActivityRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the call activities saved for the current visit (DCR id and visit id from
 * PreferenceUtils), from the attendance-doctor tables when IS_FROM_ATTENDANCE_DOCTOR is set, from
 * the reminder visit's (RemainderRepository) when IS_FROM_REMAINDER is set, and from the doctor
 * visit tables otherwise. Add opens DCRActivityLisitActivity in add-more mode, which comes back
 * here when saved; Campaign opens the doctor's marketing campaigns. Done on a reminder visit
 * opens the reminder screen again, which then lists them.
 */
public class DCRActivityDetailsActivity extends RootActivity implements DCRAttendanceActivityRepository.GetBulkDetailsActivity,
        DCRDoctorActivityRepository.GetBulkDetailsActivity, RemainderRepository.GetRemainderBulkDetailsActivity {

    ListView activityList;
    TextView emptyActivity;
    boolean isFromAttendanceDoctor, isFromRemainder;
    List<DCRActivityModel> callActivityList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcr_activity_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Call Activity");
        }
        activityList = findViewById(R.id.activity_list);
        emptyActivity = findViewById(R.id.empty_activity);
        isFromAttendanceDoctor = getIntent().getBooleanExtra("IS_FROM_ATTENDANCE_DOCTOR", false);
        isFromRemainder = getIntent().getBooleanExtra("IS_FROM_REMAINDER", false);
        Button add = findViewById(R.id.btn_add_activity);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DCRActivityDetailsActivity.this, DCRActivityLisitActivity.class);
                intent.putExtra(getString(R.string.is_from_call_activity), true);
                intent.putExtra("IS_FORM_CALL_ADD_MORE", !callActivityList.isEmpty());
                intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromAttendanceDoctor);
                intent.putExtra("IS_FROM_REMAINDER", isFromRemainder);
                intent.putExtra("ACTIVITY_LIST", new ArrayList<>(callActivityList));
                startActivity(intent);
            }
        });
        Button campaign = findViewById(R.id.btn_add_campaign);
        campaign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The doctor's marketing campaigns; choosing one opens its activities, which come back here when saved.
                Intent intent = new Intent(DCRActivityDetailsActivity.this, MarketingCampaignListActivity.class);
                intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", isFromAttendanceDoctor);
                startActivity(intent);
            }
        });
        Button done = findViewById(R.id.btn_done);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromRemainder) {
                    startActivity(new Intent(DCRActivityDetailsActivity.this, AddRemainderDetailActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCallActivities();
    }

    void loadCallActivities() {
        int dcrId = PreferenceUtils.getDCRId(this);
        int visitId = PreferenceUtils.getDoctorVisitId(this);
        if (isFromAttendanceDoctor) {
            DCRAttendanceActivityRepository repository = new DCRAttendanceActivityRepository(this);
            repository.setGetBulkActivityDetailsList(this);
            repository.getDCRCallActivityBasedOnVisitId(dcrId, visitId);
        } else if (isFromRemainder) {
            RemainderRepository repository = new RemainderRepository(this);
            repository.setGetBulkActivityDetailsList(this);
            repository.getDCRCallActivityBasedOnVisitId(dcrId, visitId);
        } else {
            DCRDoctorActivityRepository repository = new DCRDoctorActivityRepository(this);
            repository.setGetBulkActivityDetailsList(this);
            repository.getDCRCallActivityBasedOnVisitId(dcrId, visitId);
        }
    }

    @Override
    public void onSuccess(List<DCRActivityModel> data) {
        bindActivities(data);
    }

    @Override
    public void onFailure(String message) {
        bindActivities(new ArrayList<DCRActivityModel>());
    }

    void bindActivities(List<DCRActivityModel> data) {
        callActivityList = data == null ? new ArrayList<DCRActivityModel>() : data;
        List<String> rows = new ArrayList<>();
        for (DCRActivityModel model : callActivityList) {
            String remarks = model.getActivity_Remarks();
            rows.add(model.getActivity_Name() + (remarks == null || remarks.isEmpty() ? "" : " - " + remarks));
        }
        activityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        emptyActivity.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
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
