/*
 * Shows the DoctorVisitCount list passed in the intent as a searchable user list backed by
 * ReportsApprovedDoctorAdapter. onCreate's order matters: views must be bound before initUI
 * touches searchView, the list read before the adapter is built, and the adapter built before a
 * listener is set on it. Each search keystroke filters the original list and swaps in a brand-new
 * adapter over the matches.
 */
package com.belvotec.hidoctor.reports;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.API.model.DoctorVisitCount;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.RootActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportsListActivity extends RootActivity {

    // Views below are bound by ReportsListActivity$$ViewBinder
    EmptyRecyclerView emptyRecyclerView;
    Toolbar toolbar;
    TextView errorTextView;
    SearchView searchView;
    TextView noSearchResultText;

    TextView searchHintTextView;
    List<DoctorVisitCount> doctorVisitCountList;
    ReportsApprovedDoctorAdapter reportsApprovedDoctorAdapter;
    boolean visitedDoctors = false;
    private String currentDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports_list_layout);
        // Binding must come first because initUI immediately uses searchView.
        ButterKnife.bind(this);
        initUI();
        getIntentData();
        setUpToolBar();
        bindListAdapter();
        addListeners();
        onCLickListener();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            // The unchecked cast relies on the sender putting a serializable List under
            // ReposrtPieChartObj; when the extra is absent the list stays null.
            doctorVisitCountList= (List<DoctorVisitCount>) getIntent().getSerializableExtra("ReposrtPieChartObj");

            visitedDoctors = getIntent().getExtras().getBoolean("visited_doctors", false);
        }
    }

    private void bindListAdapter() {
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reportsApprovedDoctorAdapter = new ReportsApprovedDoctorAdapter(this, doctorVisitCountList, visitedDoctors);
        emptyRecyclerView.setAdapter(reportsApprovedDoctorAdapter);

    }

    private void setUpToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" User List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    private void initUI() {
        hideSoftKeyBoard();
        searchView.setOnQueryTextListener(listener);
        searchView.setIconifiedByDefault(false);
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    }

    /**
     * Any change to the query text rebuilds the displayed list.
     */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {

        @Override
        public boolean onQueryTextChange(String query) {
            // Matching is a case-insensitive substring test on employee name, user type, region or
            // user name, and an empty query matches every row; all four getters must return
            // non-null.
            String lowerCaseQuery = query.toLowerCase();
            List<DoctorVisitCount> filteredModelList = new ArrayList<>();
            if (doctorVisitCountList != null) {
                for (int i = 0; i < doctorVisitCountList.size(); i++) {
                    final DoctorVisitCount DoctorVisitCount = doctorVisitCountList.get(i);
                    if (DoctorVisitCount.getEmployee_Name().toLowerCase().contains(lowerCaseQuery)
                            || DoctorVisitCount.getUser_Type_Name().toLowerCase().contains(lowerCaseQuery)
                            || DoctorVisitCount.getRegion_Name().toLowerCase().contains(lowerCaseQuery)
                            || DoctorVisitCount.getUser_Name().toLowerCase().contains(lowerCaseQuery)) {
                        filteredModelList.add(doctorVisitCountList.get(i));
                        // Inside the loop the empty-state text hides on the first match; the check
                        // after the loop settles its final state either way.
                        if (noSearchResultText.getVisibility() == View.VISIBLE) {
                            noSearchResultText.setVisibility(View.GONE);
                        }
                    } else if (filteredModelList.size() == 0) {
                        noSearchResultText.setVisibility(View.VISIBLE);
                    }
                }
            }
            emptyRecyclerView.setLayoutManager(new LinearLayoutManager(ReportsListActivity.this));
            // A new adapter per keystroke collapses any expanded row and resets the adapter's
            // fixed date.
            reportsApprovedDoctorAdapter = new ReportsApprovedDoctorAdapter(ReportsListActivity.this, filteredModelList, visitedDoctors);
            emptyRecyclerView.setAdapter(reportsApprovedDoctorAdapter);
            reportsApprovedDoctorAdapter.notifyDataSetChanged();
            // Called again because the listener belongs to the previous adapter instance.
            onCLickListener();
            if (filteredModelList.size() == 0) {
                noSearchResultText.setVisibility(View.VISIBLE);
            }else
                noSearchResultText.setVisibility(View.GONE);
            // Returning true marks the change as handled.
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to SearchView's default handling, since filtering
            // already happens as the user types.
            return false;
        }
    };

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume so the keyboard stays hidden when returning to this screen.
        hideSoftKeyBoard();
    }

    private void addListeners()
    {

    }
    private void onCLickListener() {
        reportsApprovedDoctorAdapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }
     @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
