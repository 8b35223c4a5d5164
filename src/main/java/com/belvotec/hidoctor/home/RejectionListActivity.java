package com.belvotec.hidoctor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.complaint.TrackComplaintActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.dcr.approval.DCRMonthWiseApprovalCountActivity;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.TPReportActivity;
import com.belvotec.hidoctor.tourplanner.approval.TPMonthWiseApprovalCountActivity;
import com.belvotec.hidoctor.utils.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * A manager picks one of the users under them, then lands on the screen the caller asked for:
 * the DCR or ("tp_reject_intent") tour plan month-wise list to reject entries ("reject_intent"),
 * the tour planner report ("report_obj" with "isFromTPReport"), the user per-day report
 * ("report_obj"), or the complaints raised by that user ("TRACKCOMPLAINTSCREEN"). Except for
 * rejection, the manager's own row "Mine" heads the list.
 */
public class RejectionListActivity extends RootActivity implements RejectionListAdapter.MyClickListener {

    RecyclerView mRecyclerView;
    View userEmptyList;
    RejectionListAdapter mAdapter;
    List<Accompanist> accompanistList = new ArrayList<>();
    boolean isFromReject, isFromTPReject, isFromReport, isFromTPReport, isFromTrackComplaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_rejection_list);
        isFromReject = getIntent().getBooleanExtra("reject_intent", false);
        isFromTPReject = getIntent().getBooleanExtra("tp_reject_intent", false);
        isFromReport = getIntent().getStringExtra("report_obj") != null;
        isFromTPReport = getIntent().getBooleanExtra("isFromTPReport", false);
        isFromTrackComplaint = getIntent().getBooleanExtra("TRACKCOMPLAINTSCREEN", false);
        setActionBarTitle(isFromReject ? (isFromTPReject ? "TP Rejection" : "DCR Rejection") : "Select User");

        mRecyclerView = (RecyclerView) findViewById(R.id.rejection_recyclerview);
        userEmptyList = findViewById(R.id.user_empty_list);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getApplicationContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (!isFromReject) {
            Accompanist mine = new Accompanist();
            mine.setEmployee_Name("Mine");
            mine.setUser_Name(PreferenceUtils.getUserName(this));
            mine.setUser_Type_Name(PreferenceUtils.getUserTypeName(this));
            mine.setRegion_Name(PreferenceUtils.getRegionName(this));
            mine.setRegion_Code(PreferenceUtils.getRegionCode(this));
            mine.setUser_Code(PreferenceUtils.getUserCode(this));
            accompanistList.add(mine);
        }
        loadChildUsers();
    }

    private void loadChildUsers() {
        AccompanistRepository accompanistRepository = new AccompanistRepository(this);
        accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
            @Override
            public void getAccompanistDataSuccessCB(List<Accompanist> list) {
                if (list != null) {
                    accompanistList.addAll(list);
                }
                bindUsers();
            }

            @Override
            public void getAccompanistDataFailureCB(String message) {
                bindUsers();
            }
        });
        accompanistRepository.getAccompanistActiveChildUserData(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    private void bindUsers() {
        userEmptyList.setVisibility(accompanistList.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter = new RejectionListAdapter(accompanistList, this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The month-wise screens take the chosen user as a User; the report screens take the row
     * itself.
     */
    @Override
    public void onItemClick(int position, View view) {
        Accompanist accompanist = mAdapter.getItemAt(position);
        User user = new User();
        user.setUserCode(accompanist.getUser_Code());
        user.setUserName(accompanist.getUser_Name());
        user.setRegion_Code(accompanist.getRegion_Code());
        user.setEmployeeName(accompanist.getEmployee_Name());
        user.setUserTypeName(accompanist.getUser_Type_Name());
        Intent intent;
        if (isFromReject) {
            intent = new Intent(this, isFromTPReject ? TPMonthWiseApprovalCountActivity.class : DCRMonthWiseApprovalCountActivity.class);
            intent.putExtra("user_obj", user);
        } else if (isFromReport && isFromTPReport) {
            intent = new Intent(this, TPReportActivity.class);
            intent.putExtra("user_obj", user);
            intent.putExtra("accompanist_obj", accompanist);
        } else if (isFromReport) {
            intent = new Intent(this, UserPerDayReportForSelectedAccompanist.class);
            intent.putExtra("accompanist", accompanist);
        } else if (isFromTrackComplaint) {
            intent = new Intent(this, TrackComplaintActivity.class);
            intent.putExtra("accompanist_obj", accompanist);
        } else {
            return;
        }
        startActivity(intent);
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
