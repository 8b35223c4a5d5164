/*
 * Shows a list of users with their pending-approval counts, built from lists passed in the
 * launching intent, and opens PendingApprovalYearWiseActivity for the tapped user. onCreate reads
 * the intent extras and the company, user and region codes from preferences, then wires the views,
 * the RecyclerView, the action bar and the adapter in that order. The adapter displays userList
 * directly, and each row's click hands the user name, the "dcr_list" list and the team flag on to
 * the next screen. A second path, loadData, asks DashboardDetailsRepository for team details
 * behind a blocking progress dialog and shows a retry view when offline or on failure.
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
import com.belvotec.hidoctor.home.PendingApprovalYearWiseActivity;
import com.belvotec.hidoctor.models.DCRTPPendingDateModel;
import com.belvotec.hidoctor.models.DashboardDetails;
import com.belvotec.hidoctor.models.PendingDCRTPDoctorModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DCRPendingApprovalUsersListActivity extends RootActivity {

    View mNoNetworkLayout;
    ProgressDialog mProgressDialog;
    ArrayList<DCRTPPendingDateModel> dcrSelfPendingDateModels = new ArrayList<>();
    boolean dashboardTeamABoolean;
    int entityType;
    String companyCode;
    String userCode;
    String regionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainContentView(R.layout.activity_dcrpending_approval_users_list);
        if (getIntent() != null){
            // This replaces the empty list set by the field initializer; if the extra is absent
            // the cast gives null, and the adapter's null guard then reports zero rows so the
            // empty view is shown.
            userList = (ArrayList<PendingDCRTPDoctorModel>) getIntent().getSerializableExtra("user_list");
            entireDCRArrayList = (List<DCRTPPendingDateModel>) getIntent().getSerializableExtra("array_list");
            // This list is not shown here; it is forwarded untouched as "tp_list" whenever a row
            // is tapped.
            dcrSelfPendingDateModels = (ArrayList<DCRTPPendingDateModel>) getIntent().getSerializableExtra("dcr_list");
            dashboardTeamABoolean = getIntent().getBooleanExtra("dashboard_team",false);
        }

        companyCode = PreferenceUtils.getCompanyCode(this);
        userCode = PreferenceUtils.getUserCode(this);
        regionCode = PreferenceUtils.getRegionCode(this);

        // The order matters: setUpRecyclerView uses the views found by intializeControls, and
        // bindAdapter must run after userList has been taken from the intent so the adapter gets
        // that list.
        intializeControls();
        setUpRecyclerView();
        setUpActionBar();
        bindAdapter();


    }


    /**
     * Both branches assign the same running counter, so every pair of date entry and user bumps it
     * once; with 2 date entries and 3 users the users end with counts 3, 4 and 5, the values set
     * on the last pass.
     */
    private void userCountMapping(ArrayList<PendingDCRTPDoctorModel> usernameModel, List<DCRTPPendingDateModel> entireDCRArrayList){
        int count = 0;
        for (DCRTPPendingDateModel dcrtpPendingDateModel :entireDCRArrayList){
            for (PendingDCRTPDoctorModel username : usernameModel){
                if (dcrtpPendingDateModel.getUserName().equalsIgnoreCase(username.getUserName())){
                    username.setCount(count++);

                }else{
                    username.setCount(count++);

                }
            }
        }
    }




    /**
     * A single model object is created before the loop, so every add below appends that same
     * instance, and its count ends at the index of the last user, for example 2 for a three-user
     * list.
     */
    private void checkUserName(DCRTPPendingDateModel dcrtpPendingDateModel,ArrayList<PendingDCRTPDoctorModel> usernameCountList){
        PendingDCRTPDoctorModel pendingDCRTPDoctorModel = new PendingDCRTPDoctorModel();
        int count = 0;
        for (PendingDCRTPDoctorModel username : usernameCountList){
            if ((username.getUserName().equalsIgnoreCase(dcrtpPendingDateModel.getUserName()))){
                pendingDCRTPDoctorModel.setCount(count++);
            }
            else {
                pendingDCRTPDoctorModel.setCount(count++);
            }
            // The explicit this selects the field, because the parameter of the same name hides
            // it.
            this.usernameCountList.add(pendingDCRTPDoctorModel);
        }
    }




    List<DashboardDetails> mDashboardDetailsList = new ArrayList<>();
    private ArrayList<PendingDCRTPDoctorModel> userList = new ArrayList<>();
    private ArrayList<PendingDCRTPDoctorModel> usernameCountList = new ArrayList<>();
    List<DCRTPPendingDateModel> entireDCRArrayList = new ArrayList<>();


    EmptyRecyclerView mEmptyRecyclerView;
    View mEmptyView;
    DCRPendingApprovalUsersListAdapter mAdapter;
    LinearLayoutManager mLayoutManager;


    private void bindDataToAdapter(List<DashboardDetails> detailsList) {

    }

    private void bindAdapter() {

        // The adapter keeps a reference to the same list, not a copy, so later changes to userList
        // appear only after a notify call.
        mAdapter = new DCRPendingApprovalUsersListAdapter(userList);
        mEmptyRecyclerView.setAdapter(mAdapter);
    }





    private void intializeControls() {
        mEmptyRecyclerView = (EmptyRecyclerView) findViewById(R.id.dashboard_dcr_pending_approval_recyclerview);
        mEmptyView = findViewById(R.id.empty_view);
        mNoNetworkLayout = findViewById(R.id.no_network_view);

    }

    /**
     * Tapping the no-network layout reruns loadData, so that layout acts as the retry button after
     * an offline start or a failed request.
     */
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
        mEmptyRecyclerView.setEmptyView(mEmptyView);
    }

    private void setUpActionBar() {
        getSupportActionBar().setTitle("Pending Approvals");
    }

    private void loadData() {

        // When offline no request is made and only the no-network layout is shown; the progress
        // dialog is opened only on the online path, so each callback below must close it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            mNoNetworkLayout.setVisibility(View.GONE);
            showProgressDialog();
            DashboardDetailsRepository dashboardDetailsRepository = new DashboardDetailsRepository(this);
            dashboardDetailsRepository.setGetDashboardDetailsCB(new DashboardDetailsRepository.GetDashboardDetailsCB() {
                @Override
                public void GetDashboardDetailsSuccessCB(List<DashboardDetails> dashboardDetailsList) {
                    dismissProgressDialog();
                    bindDataToAdapter(dashboardDetailsList);
                }

                @Override
                public void GetDashboardDetailsFailureCB(String message) {
                    dismissProgressDialog();
                    // A failed request reuses the no-network layout, so a failure and a lost
                    // connection offer the same retry.
                    mNoNetworkLayout.setVisibility(View.VISIBLE);
                }
            });
            dashboardDetailsRepository.getDashBoardDetailsForTeam(
                    companyCode,
                    userCode,
                    regionCode,
                    0,entityType);
        } else {
            mNoNetworkLayout.setVisibility(View.VISIBLE);
        }
    }


    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        // The dialog cannot be dismissed with back, so it stays up until one of the repository
        // callbacks calls dismissProgressDialog.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // The null check covers a dismiss before any dialog has been created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The action bar's up arrow just closes this screen and returns to the one below it.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Entries whose count is above zero are appended to the mDashboardDetailsList field and that
     * field is returned; it is not cleared first, so repeated calls keep adding, for example
     * counts 0, 3 and 1 add two entries each time.
     */
    private List<DashboardDetails> checkIsEmpty(List<DashboardDetails> dashboardDetailsList) {
        for (DashboardDetails dashboardDetails : dashboardDetailsList) {
            if (dashboardDetails.getCount() > 0) {
                mDashboardDetailsList.add(dashboardDetails);
            }
        }
        return mDashboardDetailsList;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        final TextView mUserName;
        final TextView mDCRPendingCount;

        public ViewHolder(View itemView) {
            super(itemView);
            // The row reuses the region-wise list item layout: the region name view shows the user
            // name and the missed doctor count view shows the pending count.
            this.mUserName = (TextView) itemView.findViewById(R.id.region_name_text);
            this.mDCRPendingCount = (TextView) itemView.findViewById(R.id.missed_doctor_count_text);
        }
    }

    public class DCRPendingApprovalUsersListAdapter extends RecyclerView.Adapter<ViewHolder> {

        ArrayList<PendingDCRTPDoctorModel> mList;

        public DCRPendingApprovalUsersListAdapter(ArrayList<PendingDCRTPDoctorModel> mPendingDCRTPDoctorModels) {
            this.mList = mPendingDCRTPDoctorModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.dashboard_regionwise_list_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The model is final so the click listener below captures this row's user rather than
            // reading the position when tapped.
            final PendingDCRTPDoctorModel dashboardDetails = mList.get(position);
            holder.mUserName.setText(dashboardDetails.getUserName());
            holder.mDCRPendingCount.setText(String.valueOf(dashboardDetails.getCount()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String userName = dashboardDetails.getUserName() ;
                    Intent intent = new Intent(DCRPendingApprovalUsersListActivity.this, PendingApprovalYearWiseActivity.class);
                    intent.putExtra("user_name",userName);
                    // Every row passes the same whole list; the next screen receives the user name
                    // separately to tell users apart.
                    intent.putExtra("tp_list",dcrSelfPendingDateModels);
                    intent.putExtra("dashboard_team",dashboardTeamABoolean);

                    startActivity(intent);


                }
            });


        }

        @Override
        public int getItemCount() {
            // The null guard keeps the list empty instead of crashing when the intent had no
            // "user_list" extra.
            return (mList != null) ? mList.size() : 0;
        }
    }


}
