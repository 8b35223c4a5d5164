package com.belvotec.hidoctor.reports;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;

/**
 * The leave DCR of one day of a user ("KEY_ACTUAL_DATE", "KEY_DCR_STATUS", "user_obj"): leave
 * type, reason and, when unapproved, the unapproval reason. "NEED_ONLINE" 1 reads it from the
 * server, otherwise from the device.
 */
public class LeavePerDayReportActivity extends RootActivity {

    String DCR_Date, DCR_Status, DCRDate;
    User mUser;
    int needForOnlineMode;
    View leaveLayout;
    ProgressBar leaveProgress;
    Button leaveRetry;
    TextView leaveDate, leaveStatus, leaveType, leaveReason, unapproveReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.leave_user_per_day_report);
        DCR_Date = getIntent().getStringExtra("KEY_ACTUAL_DATE");
        DCR_Status = getIntent().getStringExtra("KEY_DCR_STATUS");
        DCRDate = DateHelper.getDisplayFormat(DCR_Date, "yyyy-MM-dd");
        mUser = (User) getIntent().getSerializableExtra("user_obj");
        needForOnlineMode = getIntent().getIntExtra("NEED_ONLINE", 0);

        leaveLayout = findViewById(R.id.leave_layout);
        leaveProgress = (ProgressBar) findViewById(R.id.leave_progress);
        leaveRetry = (Button) findViewById(R.id.leave_retry);
        leaveDate = (TextView) findViewById(R.id.leave_date);
        leaveStatus = (TextView) findViewById(R.id.leave_status);
        leaveType = (TextView) findViewById(R.id.leave_type);
        leaveReason = (TextView) findViewById(R.id.leave_reason);
        unapproveReason = (TextView) findViewById(R.id.unapprove_reason);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle(DCRDate + " - Leave");
        if (mUser != null) {
            actionBar.setSubtitle(mUser.getEmployeeName());
        }
        leaveRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLeaveDetails();
            }
        });
        getLeaveDetails();
    }

    private void getLeaveDetails() {
        leaveLayout.setVisibility(View.GONE);
        leaveRetry.setVisibility(View.GONE);
        leaveProgress.setVisibility(View.VISIBLE);
        DCRHeaderRepository headerRepository = new DCRHeaderRepository(this);
        headerRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                leaveProgress.setVisibility(View.GONE);
                leaveLayout.setVisibility(View.VISIBLE);
                if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
                    bindLeave(dcrHeaderList.get(0));
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String exception) {
                leaveProgress.setVisibility(View.GONE);
                leaveRetry.setVisibility(View.VISIBLE);
            }
        });
        headerRepository.getLeaveDetailsBasedOnDate(mUser != null ? mUser.getUserCode() : null, DCR_Date, needForOnlineMode);
    }

    private void bindLeave(DCRHeader dcrHeader) {
        leaveDate.setText(DateHelper.getDisplayFormat(dcrHeader.getDCR_Actual_Date(), "yyyy-MM-dd"));
        leaveStatus.setText("Status : " + DCR_Status);
        leaveType.setText("Leave type : " + dcrHeader.getLeaveTypeName());
        leaveReason.setText("Reason : " + (TextUtils.isEmpty(dcrHeader.get_Reason()) ? getString(R.string.n_a) : dcrHeader.get_Reason()));
        if (!TextUtils.isEmpty(dcrHeader.getUnapprove_Reason())) {
            unapproveReason.setVisibility(View.VISIBLE);
            unapproveReason.setText("Unapproval reason : " + dcrHeader.getUnapprove_Reason().replaceAll("\\~", "-").replaceAll("\\^", "\n\n"));
        } else {
            unapproveReason.setVisibility(View.GONE);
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
