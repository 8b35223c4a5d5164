package com.belvotec.hidoctor.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.API.AlertCounts;
import com.belvotec.hidoctor.CustomerBirthAndAnniversaryDateListActivity;
import com.belvotec.hidoctor.MailMessage.MessagingActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TaskTabListActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.InwardAcknowledgmentRepository;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentActivity;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardPendingCountModel;
import com.belvotec.hidoctor.db.NoticeBoardRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.noticeboard.NoticeBoardActivity;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

/**
 * The user's alerts with their counts: unread notices, unread messages, open tasks, pending inward
 * acknowledgements, and the doctors' birthdays and anniversaries this month (where the birthday
 * reminder leads), each opening its screen. The counts are the ones the modules store; the notice
 * and inward counts are refreshed from the server when online. A stored -1 (never fetched) shows as 0.
 */
public class AlertCountActivity extends RootActivity {

    LinearLayout alertListLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_alert_count);
        alertListLayout = (LinearLayout) findViewById(R.id.alert_list_layout);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Alerts");
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindAlerts();
        if (NetworkUtils.isNetworkAvailable(this)) {
            NoticeBoardRepository noticeBoardRepository = new NoticeBoardRepository(this);
            noticeBoardRepository.setgetUnReadCount(new NoticeBoardRepository.GetUnReadCount() {
                @Override
                public void GetUnReadCountSuccess(List<AlertCounts> listcount) {
                    PreferenceUtils.setNoticeBoardAlertCount(AlertCountActivity.this,
                            listcount != null && listcount.size() > 0 ? listcount.get(0).getTotal_Unread_Notice_Count() : 0);
                    bindAlerts();
                }

                @Override
                public void GetUnReadCountFailure(String offlinemessage) {
                }
            });
            noticeBoardRepository.getUnReadNoticeCount();
            InwardAcknowledgmentRepository inwardRepository = new InwardAcknowledgmentRepository(this);
            inwardRepository.setGetInwardPendingCountDataCBListener(new InwardAcknowledgmentRepository.GetInwardPendingCountCBListener() {
                @Override
                public void GetInwardPendingCountDataSuccessCB(List<InwardPendingCountModel> pending) {
                    PreferenceUtils.setInwardAlertCount(AlertCountActivity.this, pending != null ? pending.size() : 0);
                    bindAlerts();
                }

                @Override
                public void GetInwardPendingDataFailureCB(String errorMsg) {
                }
            });
            inwardRepository.getInwardPendingCount(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
        }
    }

    private void bindAlerts() {
        alertListLayout.removeAllViews();
        Intent noticeBoard = new Intent(this, NoticeBoardActivity.class);
        noticeBoard.putExtra("IS_FROM_DASHBOARD", true);
        addAlert("Notice Board", PreferenceUtils.getNoticeBoardAlertCount(this), noticeBoard);
        addAlert("Messages", PreferenceUtils.getMessageAlertCount(this), new Intent(this, MessagingActivity.class));
        addAlert("Tasks", PreferenceUtils.getTaskAlertCount(this), new Intent(this, TaskTabListActivity.class));
        addAlert("Inward Acknowledgement", PreferenceUtils.getInwardAlertCount(this), new Intent(this, InwardAcknowledgmentActivity.class));
        addDateAlert("Birthdays", "DOB");
        addDateAlert("Anniversaries", "ANNIVERSARY_DATE");
    }

    /**
     * The doctors whose date (DOB or ANNIVERSARY_DATE) falls in the rest of this month, opening
     * their list.
     */
    private void addDateAlert(final String name, final String isFrom) {
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetDoctorListCB(new CustomerRepository.GetDoctorListCB() {
            @Override
            public void GetDoctorListFailureCB(String errorMesg) {
            }

            @Override
            public void GetDoctorListSuccessCB(List<Customer> customers) {
                Intent dateList = new Intent(AlertCountActivity.this, CustomerBirthAndAnniversaryDateListActivity.class);
                dateList.putExtra("IS_FROM", isFrom);
                addAlert(name, customers.size(), dateList);
            }
        });
        customerRepository.getDOBAndAnniversaryDate(PreferenceUtils.getRegionCode(this), "", isFrom);
    }

    private void addAlert(String name, int count, final Intent intent) {
        View row = LayoutInflater.from(this).inflate(R.layout.lock_release_user_list_item, alertListLayout, false);
        ((TextView) row.findViewById(R.id.employee_name)).setText(name);
        ((TextView) row.findViewById(R.id.user_details)).setText(String.valueOf(Math.max(count, 0)));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        alertListLayout.addView(row);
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
