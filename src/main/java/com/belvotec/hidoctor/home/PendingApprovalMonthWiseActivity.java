package com.belvotec.hidoctor.home;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.models.DCRTPPendingDateModel;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Second level of the pending-approval drill down: for the year picked on the year-wise screen,
 * one row per month with the number of pending entries applied in that month. In team mode only
 * the entries of the chosen user are counted.
 */
public class PendingApprovalMonthWiseActivity extends RootActivity {

    Toolbar toolbar;
    private EmptyRecyclerView emptyRecyclerView;
    List<DCRTPPendingDateModel> pendingDateModels = new ArrayList<>();
    String selectedYear = "";
    String selectedUserName = "";
    boolean dashboardTeamABoolean;
    /**
     * Month number ("01".."12") to count, in the order months first appear.
     */
    final Map<String, Integer> monthCounts = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pending_approval_year_activity);
        getIntentData();
        toolbar = (Toolbar) findViewById(R.id.complaint_toolbar);
        emptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.empty_recycler_view);
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pending Approval for " + selectedYear);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        mapMonthWiseData();
        emptyRecyclerView.setAdapter(new MonthWiseAdapter(new ArrayList<>(monthCounts.keySet())));
    }

    @SuppressWarnings("unchecked")
    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            List<DCRTPPendingDateModel> list = (List<DCRTPPendingDateModel>) getIntent().getSerializableExtra("dcr_list");
            if (list != null) {
                pendingDateModels = list;
            }
            if (getIntent().getStringExtra("selected_year") != null) {
                selectedYear = getIntent().getStringExtra("selected_year");
            }
            if (getIntent().getStringExtra("user_name") != null) {
                selectedUserName = getIntent().getStringExtra("user_name");
            }
            dashboardTeamABoolean = getIntent().getBooleanExtra("dashboard_team", false);
        }
    }

    /**
     * Applied dates are YYYY-MM-DD; entries of other years, or in team mode of other users, are
     * skipped.
     */
    private void mapMonthWiseData() {
        for (DCRTPPendingDateModel model : pendingDateModels) {
            if (dashboardTeamABoolean && !selectedUserName.equalsIgnoreCase(model.getUserName())) {
                continue;
            }
            String[] parts = model.getApplied_Date().split("-");
            if (parts.length < 2 || !parts[0].equalsIgnoreCase(selectedYear)) {
                continue;
            }
            Integer count = monthCounts.get(parts[1]);
            monthCounts.put(parts[1], count == null ? 1 : count + 1);
        }
    }

    static String monthName(String month) {
        try {
            return new DateFormatSymbols().getMonths()[Integer.parseInt(month) - 1];
        } catch (Exception e) {
            return month;
        }
    }

    public class MonthWiseAdapter extends RecyclerView.Adapter<ViewHolder> {
        final List<String> months;

        MonthWiseAdapter(List<String> months) {
            this.months = months;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.dashboard_regionwise_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String month = months.get(position);
            holder.mMonthName.setText(monthName(month));
            holder.mPendingCount.setText(String.valueOf(monthCounts.get(month)));
        }

        @Override
        public int getItemCount() {
            return months.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mMonthName, mPendingCount;

        public ViewHolder(View view) {
            super(view);
            mMonthName = (TextView) view.findViewById(R.id.region_name_text);
            mPendingCount = (TextView) view.findViewById(R.id.missed_doctor_count_text);
        }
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
