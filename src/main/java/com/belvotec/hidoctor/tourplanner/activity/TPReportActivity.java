package com.belvotec.hidoctor.tourplanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The tour plan report of one month: the signed-in user's plan, or the plan of the user passed as
 * "user_obj" (with "accompanist_obj") from the rejection list. One row per planned day with its
 * activity and status; a tap opens the day in TPDetailActivity.
 */
public class TPReportActivity extends RootActivity {

    TextView monthTextView, emptyView;
    ProgressBar progressBar;
    RecyclerView tpRecyclerView;
    Calendar selectedMonth;
    int requests;
    User mUser;
    Accompanist mAccompanist;
    String userCode, regionCode;
    List<TPHeader> tpHeaderList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_summary_report);
        monthTextView = (TextView) findViewById(R.id.month_text_view);
        emptyView = (TextView) findViewById(R.id.empty_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        tpRecyclerView = (RecyclerView) findViewById(R.id.summary_recyclerview);
        tpRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mUser = (User) getIntent().getSerializableExtra("user_obj");
        mAccompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Tour planner report");
        if (mUser != null) {
            userCode = mUser.getUserCode();
            regionCode = mUser.getRegionCode();
            actionBar.setSubtitle(mUser.getEmployeeName() + " (" + mUser.getUserTypeName() + ")");
        } else {
            userCode = PreferenceUtils.getUserCode(this);
            regionCode = PreferenceUtils.getRegionCode(this);
        }

        selectedMonth = Calendar.getInstance();
        selectedMonth.set(Calendar.DAY_OF_MONTH, 1);
        ((Button) findViewById(R.id.previous_month)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMonth.add(Calendar.MONTH, -1);
                getTPHeaders();
            }
        });
        ((Button) findViewById(R.id.next_month)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMonth.add(Calendar.MONTH, 1);
                getTPHeaders();
            }
        });
        getTPHeaders();
    }

    private void getTPHeaders() {
        int year = selectedMonth.get(Calendar.YEAR);
        int month = selectedMonth.get(Calendar.MONTH) + 1;
        monthTextView.setText(DateHelper.getMonth(month) + " " + year);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("No Internet Connection");
            return;
        }
        TPParameterV61 tpParameter = new TPParameterV61();
        tpParameter.CompanyCode = PreferenceUtils.getCompanyCode(this);
        tpParameter.UserCode = userCode;
        tpParameter.RegionCode = regionCode;
        tpParameter.TPStatus = "ALL";
        tpParameter.StartDate = String.format(Locale.US, "%04d-%02d-01", year, month);
        tpParameter.EndDate = String.format(Locale.US, "%04d-%02d-%02d", year, month, selectedMonth.getActualMaximum(Calendar.DAY_OF_MONTH));

        progressBar.setVisibility(View.VISIBLE);
        // Only the month last asked for is shown; an earlier month's late answer is dropped.
        final int asked = ++requests;
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(this);
        tourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> list) {
                if (asked != requests) return;
                progressBar.setVisibility(View.GONE);
                bindTPHeaders(list);
            }

            @Override
            public void GetTPHeaderFailureCB(String msg) {
                if (asked != requests) return;
                progressBar.setVisibility(View.GONE);
                bindTPHeaders(null);
                showErrorDialog(msg);
            }
        });
        tourPlannerRepository.GetTPHeaderDetailsFromAPI(tpParameter);
    }

    private void bindTPHeaders(List<TPHeader> list) {
        tpHeaderList = list != null ? list : new ArrayList<TPHeader>();
        emptyView.setVisibility(tpHeaderList.isEmpty() ? View.VISIBLE : View.GONE);
        tpRecyclerView.setAdapter(new TPReportAdapter());
    }

    static String statusName(int tpStatus) {
        switch (tpStatus) {
            case 0:
                return "Unapproved";
            case 1:
                return "Approved";
            case 2:
                return "Applied";
            default:
                return "Drafted";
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

    class TPReportAdapter extends RecyclerView.Adapter<TPReportAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lock_release_user_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final TPHeader tpHeader = tpHeaderList.get(position);
            holder.dateText.setText(DateHelper.getDisplayFormat(tpHeader.getTP_Date(), "yyyy-MM-dd") + " - " + statusName(tpHeader.getTP_Status()));
            String details = !TextUtils.isEmpty(tpHeader.getActivity_Name()) ? tpHeader.getActivity_Name() : "";
            if (!TextUtils.isEmpty(tpHeader.getCategory_Name())) {
                details = details + " | " + tpHeader.getCategory_Name();
            }
            if (!TextUtils.isEmpty(tpHeader.getCP_Name())) {
                details = details + " | " + tpHeader.getCP_Name();
            }
            holder.detailsText.setText(details);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the day's header line reads the date's parts, as the TP calendar sets them
                    String date = DateHelper.getDisplayFormat(tpHeader.getTP_Date(), "yyyy-MM-dd");
                    tpHeader.setDay(Integer.parseInt(date.substring(0, 2)));
                    tpHeader.setMonthString(date.substring(3, 6));
                    tpHeader.setYearString(date.substring(7));
                    tpHeader.setTP_Full_Day(NewTPActivity.getFullDay(tpHeader.getTP_Date()));
                    Intent intent = new Intent(TPReportActivity.this, TPDetailActivity.class);
                    intent.putExtra("tp_obj", tpHeader);
                    intent.putExtra("accompanist_obj", mAccompanist);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return tpHeaderList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView dateText, detailsText;

            ViewHolder(View itemView) {
                super(itemView);
                dateText = (TextView) itemView.findViewById(R.id.employee_name);
                detailsText = (TextView) itemView.findViewById(R.id.user_details);
            }
        }
    }
}
