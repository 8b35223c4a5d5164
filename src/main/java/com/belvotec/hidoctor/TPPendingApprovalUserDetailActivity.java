package com.belvotec.hidoctor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pending tour plan headers for one user in a list that falls back to an empty view.
 */
public class TPPendingApprovalUserDetailActivity extends RootActivity {
    TPPendingApprovalUserDetailAdapter mAdapter;
    EmptyRecyclerView mEmptyRecyclerView;
    View mNoNetworkLayout, mEmptyView;
    LinearLayoutManager mLayoutManager;
    ProgressDialog mProgressDialog;
    String companyCode, userCode, regionCode;
    int entityType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tppending_approval_user_detail);
        if (null != getIntent()) {
            // Without the extra, the entity type defaults to 7.
            entityType = getIntent().getIntExtra("DASHBOARD_ENTITY_TYPE", 7);
        }
        companyCode = PreferenceUtils.getCompanyCode(this);
        userCode = PreferenceUtils.getUserCode(this);
        regionCode = PreferenceUtils.getRegionCode(this);
        intializeControls();
        bindEvents();
        // The list and its empty view are set up here. Data is requested only when the no-network
        // view is tapped.
        setUpRecyclerView();
        setUpActionBar();
    }

    private void intializeControls() {
        mEmptyRecyclerView = findViewById(R.id.dashboard_tp_pending_approval_user_detail_recyclerview);
        mEmptyView = findViewById(R.id.empty_view);
        mNoNetworkLayout = findViewById(R.id.no_network_view);
    }

    private void bindEvents() {
        mNoNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the no-network view checks the connection again.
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
        getSupportActionBar().setTitle(getString(R.string.dashboard_tp_pending_approvval_title));
    }

    /**
     * When offline, the no-network view is shown as a tap-to-retry target.
     */
    private void loadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            mNoNetworkLayout.setVisibility(View.GONE);
            showProgressDialog();
        } else {
            mNoNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancellable: the dialog stays until dismissProgressDialog is called.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // The null check covers calls made before any dialog was shown.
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

    private void bindDataToAdapter(List<TPHeader> tpHeaderList) {
        mAdapter = new TPPendingApprovalUserDetailAdapter(tpHeaderList);
        mEmptyRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The constructor casts its argument to ArrayList. A caller passing another List type gets a
     * ClassCastException.
     */
    public class TPPendingApprovalUserDetailAdapter extends RecyclerView.Adapter<ViewHolder> {

        ArrayList<TPHeader> mList;

        TPPendingApprovalUserDetailAdapter(List<TPHeader> dashboardDetails) {
            this.mList = (ArrayList<TPHeader>) dashboardDetails;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.dashboard_regionwise_list_item, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // A null list is shown as zero rows.
            return mList != null ? mList.size() : 0;
        }
    }

    /**
     * Reuses the region-wise row layout: region_name_text holds the user name and
     * missed_doctor_count_text holds the pending count.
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
