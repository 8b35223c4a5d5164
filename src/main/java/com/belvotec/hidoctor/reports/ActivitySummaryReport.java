package com.belvotec.hidoctor.reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.HDReports;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.HDReportsRepository;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The signed-in user's activity summary for a month, one row per DCR date: the doctors,
 * chemists, stockists and hospitals visited, the reminders and the attendance activities. The
 * arrows move to the previous or next month.
 */
public class ActivitySummaryReport extends RootActivity {

    TextView monthTextView, emptyView;
    ProgressBar progressBar;
    RecyclerView summaryRecyclerView;
    Calendar selectedMonth;
    List<HDReports> summaryList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_summary_report);
        monthTextView = (TextView) findViewById(R.id.month_text_view);
        emptyView = (TextView) findViewById(R.id.empty_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        summaryRecyclerView = (RecyclerView) findViewById(R.id.summary_recyclerview);
        summaryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        Button previousMonth = (Button) findViewById(R.id.previous_month);
        Button nextMonth = (Button) findViewById(R.id.next_month);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Activity summary");

        selectedMonth = Calendar.getInstance();
        selectedMonth.set(Calendar.DAY_OF_MONTH, 1);
        previousMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMonth.add(Calendar.MONTH, -1);
                getSummary();
            }
        });
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMonth.add(Calendar.MONTH, 1);
                getSummary();
            }
        });
        getSummary();
    }

    private void getSummary() {
        int year = selectedMonth.get(Calendar.YEAR);
        int month = selectedMonth.get(Calendar.MONTH) + 1;
        monthTextView.setText(DateHelper.getMonth(month) + " " + year);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.GONE);
            bindSummary(null);
            showErrorDialog("No Internet Connection");
            return;
        }
        String startDate = String.format(Locale.US, "%04d-%02d-01", year, month);
        String endDate = String.format(Locale.US, "%04d-%02d-%02d", year, month, selectedMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        progressBar.setVisibility(View.VISIBLE);
        HDReportsRepository hdReportsRepository = new HDReportsRepository(this);
        hdReportsRepository.setGetHDReports(new HDReportsRepository.GetHDReports() {
            @Override
            public void GetHDReportsSuccess(List<HDReports> listhdreports) {
                if (!isSelected(year, month)) return;
                progressBar.setVisibility(View.GONE);
                bindSummary(listhdreports);
            }

            @Override
            public void GetHDReportsFailure(String Message) {
                if (!isSelected(year, month)) return;
                progressBar.setVisibility(View.GONE);
                bindSummary(null);
            }
        });
        hdReportsRepository.GetHourlyReportsSummaryFromApi(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), startDate, endDate);
    }

    /** Whether the month is still the one shown: an answer for a month the arrows have since left is not bound. */
    private boolean isSelected(int year, int month) {
        return selectedMonth.get(Calendar.MONTH) + 1 == month && selectedMonth.get(Calendar.YEAR) == year;
    }

    private void bindSummary(List<HDReports> list) {
        summaryList = list != null ? list : new ArrayList<HDReports>();
        emptyView.setVisibility(summaryList.isEmpty() ? View.VISIBLE : View.GONE);
        summaryRecyclerView.setAdapter(new SummaryAdapter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lock_release_user_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HDReports report = summaryList.get(position);
            holder.dateText.setText(DateHelper.getDisplayFormat(report.getDCR_Actual_Date(), "yyyy-MM-dd"));
            holder.countText.setText("Doctors : " + report.getDoctor_Count() + " | Chemists : " + report.getChemist_Count()
                    + " | Stockists : " + report.getStockist_Count() + " | Hospitals : " + report.getHospital_Count()
                    + " | Reminders : " + report.getReminder_Count() + " | Attendance : " + report.getAttendance_Activity());
        }

        @Override
        public int getItemCount() {
            return summaryList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView dateText, countText;

            ViewHolder(View itemView) {
                super(itemView);
                dateText = (TextView) itemView.findViewById(R.id.employee_name);
                countText = (TextView) itemView.findViewById(R.id.user_details);
            }
        }
    }
}
