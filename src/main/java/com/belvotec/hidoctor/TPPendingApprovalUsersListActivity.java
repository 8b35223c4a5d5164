/*
 * Lists team members who have tour plans pending approval and opens a detail screen for a tapped
 * row. onCreate takes the company, user and region codes from preferences and the entity type from
 * the intent, then loads through DashboardDetailsRepository.getDashBoardDetailsForTeam. The
 * success callback filters rows through checkIsEmpty into mDashboardDetailsList, binds a new
 * adapter, and switches between the list and the empty view itself. A failure or no network shows
 * the no-network view, and tapping it reloads. Each row passes its user and region codes plus the
 * entity type to TPPendingApprovalUserDetailActivity.
 */
package com.belvotec.hidoctor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.db.DashboardDetailsRepository;
import com.belvotec.hidoctor.models.DashboardDetails;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class TPPendingApprovalUsersListActivity extends RootActivity {
    TPPendingApprovalUsersListAdapter mAdapter;
    EmptyRecyclerView mEmptyRecyclerView;
    View mNoNetworkLayout, mEmptyView;
    LinearLayoutManager mLayoutManager;
    ProgressDialog mProgressDialog;
    String companyCode, userCode, regionCode;
    int entityType;
    /**
     * This is the list the adapter displays: checkIsEmpty returns this instance, not a copy.
     */
    List<DashboardDetails> mDashboardDetailsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tppending_approval_users_list);
        if (null != getIntent()) {
            // Defaults to 7 when absent; the value goes both to the team request and to each
            // detail screen opened from a row.
            entityType = getIntent().getIntExtra("DASHBOARD_ENTITY_TYPE", 7);
        }
        companyCode = PreferenceUtils.getCompanyCode(this);
        // These codes come from preferences, whereas the detail screen takes the tapped member's
        // codes from its intent.
        userCode = PreferenceUtils.getUserCode(this);
        regionCode = PreferenceUtils.getRegionCode(this);
        intializeControls();
        bindEvents();
        setUpRecyclerView();
        setUpActionBar();
        loadData();
    }

    private void intializeControls() {
        mEmptyRecyclerView = findViewById(R.id.dashboard_tp_pending_approval_recyclerview);
        mEmptyView = findViewById(R.id.empty_view);
        mNoNetworkLayout = findViewById(R.id.no_network_view);
    }

    private void bindEvents() {
        mNoNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        // No empty view is attached to EmptyRecyclerView here; the success callback sets
        // visibility itself.
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void setUpActionBar() {
        getSupportActionBar().setTitle(getString(R.string.dashboard_tp_pending_approvval_title));
    }

    private void loadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Hidden before each request so a retry from the no-network view clears it.
            mNoNetworkLayout.setVisibility(View.GONE);
            showProgressDialog();
            DashboardDetailsRepository repository = new DashboardDetailsRepository(this);
            repository.setGetDashboardDetailsCB(new DashboardDetailsRepository.GetDashboardDetailsCB() {
                @Override
                public void GetDashboardDetailsSuccessCB(List<DashboardDetails> dashboardDetails) {
                    dismissProgressDialog();
                    // A response with no pending counts shows the empty view in place of the list.
                    bindDataToAdapter(dashboardDetails);
                    // The check uses the new adapter, so it counts everything accumulated in
                    // mDashboardDetailsList, not only this response.
                    if (mAdapter.getItemCount() > 0) {
                        mEmptyView.setVisibility(View.GONE);
                        mEmptyRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void GetDashboardDetailsFailureCB(String errorMsg) {
                    dismissProgressDialog();
                    // Any failure is shown with the no-network view, whatever the error message;
                    // tapping that view retries.
                    mNoNetworkLayout.setVisibility(View.VISIBLE);
                }
            });
            repository.getDashBoardDetailsForTeam(companyCode, userCode, regionCode, 0, entityType);
        } else {
            mNoNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void bindDataToAdapter(List<DashboardDetails> dashboardDetails) {
        // The cast holds because checkIsEmpty returns mDashboardDetailsList, which is an
        // ArrayList.
        mAdapter = new TPPendingApprovalUsersListAdapter((ArrayList<DashboardDetails>) checkIsEmpty(dashboardDetails));
        mEmptyRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Keeps only entries with a count above zero. They are appended to mDashboardDetailsList,
     * which is not cleared first, so repeated calls add to earlier results. If every count is 0,
     * the returned list has no rows and the empty view is shown instead.
     */
    private List<DashboardDetails> checkIsEmpty(List<DashboardDetails> dashboardDetails) {
        for (DashboardDetails details : dashboardDetails) {
            // For example, counts 3, 0 and 1 keep the first and third rows, so two rows are added.
            if (details.getCount() > 0) {
                mDashboardDetailsList.add(details);
            }
        }
        return mDashboardDetailsList;
    }

    public class TPPendingApprovalUsersListAdapter extends RecyclerView.Adapter<ViewHolder> {

        ArrayList<DashboardDetails> mList;

        public TPPendingApprovalUsersListAdapter(ArrayList<DashboardDetails> dashboardDetails) {
            this.mList = dashboardDetails;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.dashboard_regionwise_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Declared final so the click listener below can read this row's codes.
            final DashboardDetails details = mList.get(position);
            holder.mUserName.setText(details.getUserName());
            // The count is wrapped in String.valueOf because setText with a bare int would be
            // treated as a string resource id.
            holder.mTPPendingCount.setText(String.valueOf(details.getCount()));
            // A new listener is set on each bind, replacing the one from the row this recycled
            // view showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(TPPendingApprovalUsersListActivity.this, TPPendingApprovalUserDetailActivity.class);
                    intent.putExtra("DASHBOARD_ENTITY_TYPE", entityType);
                    // These keys must match the extras that
                    // TPPendingApprovalUserDetailActivity.onCreate reads.
                    intent.putExtra("USER_CODE", details.getUserCode());
                    intent.putExtra("REGION_CODE", details.getRegionCode());
                    startActivity(intent);
                }
            });
        }


        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }
    }

    /**
     * Shares the region-wise row layout with the detail screen: the user name goes into
     * region_name_text and the pending count into missed_doctor_count_text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mUserName, mTPPendingCount;

        public ViewHolder(View itemView) {
            super(itemView);
            mUserName = itemView.findViewById(R.id.region_name_text);
            mTPPendingCount = itemView.findViewById(R.id.missed_doctor_count_text);
        }
    }
}
