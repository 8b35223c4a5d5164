package com.belvotec.hidoctor;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.db.LeaveTypeRepository;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's leave balances as of today, read from the server: one row per leave type
 * with the carried forward, entitled, total, taken and balance leaves.
 */
public class LeaveBalanceDetailsActivity extends RootActivity {

    RecyclerView leaveBalanceRecyclerView;
    TextView emptyView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_leave_balance_details);
        leaveBalanceRecyclerView = (RecyclerView) findViewById(R.id.leave_balance_recyclerview);
        emptyView = (TextView) findViewById(R.id.empty_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        leaveBalanceRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Leave balance");
        getLeaveBalance();
    }

    private void getLeaveBalance() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("No Internet Connection");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        LeaveTypeRepository leaveTypeRepository = new LeaveTypeRepository(this);
        leaveTypeRepository.SetLeaveTypeCB(new LeaveTypeRepository.GetLeaveTypeCB() {
            @Override
            public void getLeaveTypeFailureCB(String msg) {
                progressBar.setVisibility(View.GONE);
                bindLeaveBalance(null);
                showErrorDialog(msg);
            }

            @Override
            public void getLeaveTypeSuccessCB(List<LeaveTypeModel> listLeaveType) {
                progressBar.setVisibility(View.GONE);
                bindLeaveBalance(listLeaveType);
            }
        });
        // The service takes company, user, user type and the date, in this order.
        leaveTypeRepository.getUserLeaveBalanceDetails(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this),
                PreferenceUtils.getUserTypeCode(this), DateHelper.getCurrentDate());
    }

    private void bindLeaveBalance(List<LeaveTypeModel> list) {
        List<LeaveTypeModel> leaveTypeModels = list != null ? list : new ArrayList<LeaveTypeModel>();
        emptyView.setVisibility(leaveTypeModels.isEmpty() ? View.VISIBLE : View.GONE);
        leaveBalanceRecyclerView.setAdapter(new LeaveBalanceAdapter(leaveTypeModels, this));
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
