/*
 * Shows one user's tour-plan entries that are waiting for approval. onCreate takes the company
 * code from preferences, and the user and region codes from the extras that the team list puts on
 * the intent. It then wires the retry tap, sets up the list and title, and loads. loadData calls
 * TourPlannerService.GetAppliedTPlistforPerUser through Retrofit and binds a fresh adapter when
 * the response has status 1 and a result. Any other response, a failure, or no network shows the
 * no-network view, and tapping it reloads.
 */
package com.belvotec.hidoctor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
            // Defaults to 7 when the extra is absent.
            entityType = getIntent().getIntExtra("DASHBOARD_ENTITY_TYPE", 7);
        }
        companyCode = PreferenceUtils.getCompanyCode(this);
        // The user whose row was tapped on the team's pending list.
        userCode = getIntent().getStringExtra("USER_CODE");
        // Both codes come from the tapped DashboardDetails row; if an extra is missing,
        // getStringExtra gives null, which is passed unchanged into the request.
        regionCode = getIntent().getStringExtra("REGION_CODE");
        intializeControls();
        bindEvents();
        setUpRecyclerView();
        setUpActionBar();
        loadData();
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
                loadData();
            }
        });
    }

    private void setUpRecyclerView() {
        mLayoutManager = new LinearLayoutManager(this);
        mEmptyRecyclerView.setLayoutManager(mLayoutManager);
        // The empty view is handed to EmptyRecyclerView rather than toggled by this class, unlike
        // the team list screen.
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }

    private void setUpActionBar() {
        getSupportActionBar().setTitle(getString(R.string.dashboard_tp_pending_approvval_title));
    }

    private void loadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Hidden before each request so a retry clears it; each failure path below shows it
            // again.
            mNoNetworkLayout.setVisibility(View.GONE);
            // Each load creates a new dialog and keeps it in mProgressDialog so the callbacks can
            // dismiss it.
            showProgressDialog();
            RetrofitAPIBuilder.getInstance().create(TourPlannerService.class)
                    .GetAppliedTPlistforPerUser(companyCode, userCode, regionCode)
                    .enqueue(new Callback<APIResponse<TPHeader>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                            // Both callbacks dismiss the dialog first, because it cannot be
                            // cancelled by the user.
                            dismissProgressDialog();
                            APIResponse<TPHeader> body = response.body();
                            // Status 1 with a non-null result is the only success case; an empty
                            // result still binds and leaves the list blank, while any other status
                            // reuses the no-network view.
                            if (body != null && body.getStatus() == 1 && body.getResult() != null) {
                                // The result is copied into an ArrayList because the adapter
                                // constructor casts its argument to ArrayList.
                                bindDataToAdapter(new ArrayList<>(body.getResult()));
                            } else {
                                mNoNetworkLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                            dismissProgressDialog();
                            mNoNetworkLayout.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            mNoNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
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

    private void bindDataToAdapter(List<TPHeader> tpHeaderList) {
        // A new adapter on each load replaces the previous rows entirely.
        mAdapter = new TPPendingApprovalUserDetailAdapter(tpHeaderList);
        mEmptyRecyclerView.setAdapter(mAdapter);
    }

    public class TPPendingApprovalUserDetailAdapter extends RecyclerView.Adapter<ViewHolder> {

        ArrayList<TPHeader> mList;

        TPPendingApprovalUserDetailAdapter(List<TPHeader> dashboardDetails) {
            // The cast requires an ArrayList, which bindDataToAdapter provides by copying the
            // result.
            this.mList = (ArrayList<TPHeader>) dashboardDetails;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.dashboard_regionwise_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TPHeader tpHeader = mList.get(position);
            // The name field shows the TP date and activity name joined by " - ", and the count
            // field shows the category name.
            holder.mUserName.setText(tpHeader.getTP_Date() + " - " + tpHeader.getActivity_Name());
            holder.mTPPendingCount.setText(tpHeader.getCategory_Name());
        }

        @Override
        public int getItemCount() {
            return mList != null ? mList.size() : 0;
        }
    }

    /**
     * Reuses the region-wise row layout: region_name_text holds the TP day and its activity,
     * missed_doctor_count_text its category.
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
