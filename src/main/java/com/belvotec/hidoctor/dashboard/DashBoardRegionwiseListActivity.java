/*
 * Lists dashboard counts for the team by region; each row shows a region name and its count and
 * opens MissedDoctorsList for that region when tapped. The entity type comes from the
 * DASHBOARD_ENTITY_TYPE extra, while the company, user and region codes come from preferences.
 * loadData checks connectivity, shows a blocking progress dialog and calls
 * DashboardDetailsRepository. Success rebuilds the adapter from the returned list, and failure
 * shows the no-network view, which also acts as the retry button. The action bar home item closes
 * the screen.
 */
package com.belvotec.hidoctor.dashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DashboardDetailsRepository;
import com.belvotec.hidoctor.home.MissedDoctorsList;
import com.belvotec.hidoctor.models.DashboardDetails;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashBoardRegionwiseListActivity extends RootActivity {
    EmptyRecyclerView mEmptyRecyclerView;
    View mEmptyView;
    LinearLayoutManager mLayoutManager;
    DashBoardRegionwiseListAdapter mAdapter;

    String regionCode;
    String userCode;
    String companyCode;
    int entityType;

    View mNoNetworkLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dash_board_regionwise_list);
        if (getIntent() != null) {
            // Falls back to 1 when the extra is missing; the value is passed unchanged as the last
            // argument of the team request.
            entityType = getIntent().getIntExtra("DASHBOARD_ENTITY_TYPE", 1);
        }
        companyCode = PreferenceUtils.getCompanyCode(this);
        userCode = PreferenceUtils.getUserCode(this);
        regionCode = PreferenceUtils.getRegionCode(this);
        // intializeControls must run first, because bindEvents, setUpRecyclerView and loadData all
        // use the views it looks up.
        intializeControls();
        bindEvents();
        setUpRecyclerView();
        setUpActionBar();
        loadData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes this activity and returns to the screen that started it; every
        // other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void intializeControls() {
        mEmptyRecyclerView = findViewById(R.id.dashboard_region_recyclerview);
        mEmptyView = findViewById(R.id.empty_view);
        mNoNetworkLayout = findViewById(R.id.no_network_view);

    }

    private void bindEvents() {
        // Tapping the no-network view repeats loadData; the view is shown only after the
        // connectivity check fails or the request reports an error.
        mNoNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
        mEmptyRecyclerView.setEmptyView(mEmptyView);

    }

    private void setUpActionBar() {
        getSupportActionBar().setTitle(getString(R.string.dashboard_regionwise_title));
    }

    private void loadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Hidden before the request, so a retry after an earlier failure clears the error
            // view.
            mNoNetworkLayout.setVisibility(View.GONE);
            showProgressDialog();
            DashboardDetailsRepository repo = new DashboardDetailsRepository(this);
            repo.setGetDashboardDetailsCB(new DashboardDetailsRepository.GetDashboardDetailsCB() {
                @Override
                public void GetDashboardDetailsSuccessCB(List<DashboardDetails> aDashboardDetails) {
                    dismissProgressDialog();
                    bindDataToAdapter(aDashboardDetails);
                }

                @Override
                public void GetDashboardDetailsFailureCB(String error) {
                    dismissProgressDialog();
                    mNoNetworkLayout.setVisibility(View.VISIBLE);
                }
            });

            // The fourth argument is always 0 here, and the region code is the user's own from
            // preferences, not one chosen on an earlier screen.
            repo.getDashBoardDetailsForTeam(companyCode, userCode, regionCode, 0, entityType);
        } else {
            mNoNetworkLayout.setVisibility(View.VISIBLE);
        }


    }


    // Keeps one entry per region code.
    private void sortByRegion(List<DashboardDetails> list) {
        Map<String, DashboardDetails> map = new HashMap<>();
        for (DashboardDetails details : list) {
            // A later entry with the same region code overwrites the earlier one, and the map's
            // values come out in no defined order.
            map.put(details.getRegionCode(), details);
        }
        list = Arrays.asList((DashboardDetails[]) map.values().toArray());
        bindDataToAdapter(list);
    }

    private void bindDataToAdapter(List<DashboardDetails> list) {
        // The cast requires the repository to supply an ArrayList; a new adapter replaces the old
        // one on each successful load.
        mAdapter = new DashBoardRegionwiseListAdapter((ArrayList<DashboardDetails>) list);
        mEmptyRecyclerView.setAdapter(mAdapter);
    }

    private void showProgressDialog() {
        // Creates a new non-cancelable dialog on each call and keeps it in mProgressDialog, so
        // dismissProgressDialog can close it from either callback.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    public class DashBoardRegionwiseListAdapter extends RecyclerView.Adapter<ViewHolder> {
        public ArrayList<DashboardDetails> mList;

        DashBoardRegionwiseListAdapter(ArrayList<DashboardDetails> mList) {
            this.mList = mList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.dashboard_regionwise_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final DashboardDetails dashboardDetails = mList.get(position);
            holder.mRegionName.setText(dashboardDetails.getRegionName());
            // Converting to a String matters, because setText with an int argument treats the
            // number as a string resource id.
            holder.mMissedDoctorCount.setText(String.valueOf(dashboardDetails.getCount()));
            // The listener captures this row's DashboardDetails, so a tap opens the list for the
            // region shown; ACC_REGION_CODE is the same extra key that
            // DashBoardRegionDetailActivity reads.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i;
                    i = new Intent(DashBoardRegionwiseListActivity.this, MissedDoctorsList.class);
                    i.putExtra("ACC_REGION_CODE", dashboardDetails.getRegionCode());
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }
    }

    public  class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mRegionName;
        final TextView mMissedDoctorCount;

        public ViewHolder(View itemView) {
            super(itemView);
            mRegionName = (TextView) itemView.findViewById(R.id.region_name_text);
            mMissedDoctorCount = (TextView) itemView.findViewById(R.id.missed_doctor_count_text);
        }
    }

}
