package com.belvotec.hidoctor.dcr.approval;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DoctorListApprovalModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The users (regions) whose doctors wait for the approver, for the status picked on
 * DoctorApprovalMainActivity ("ALL": 1 approved, 2 applied) and the region scope ("SearchValue":
 * 0 all reporting regions, 1 the direct ones). A tap asks to approve or unapprove the region's
 * doctors and uploads the choice; when the server refuses some doctors, their list opens in
 * DoctorApprovalResponseErrorListActivity.
 */
public class DoctorImmediateUserApprovalActivity extends RootActivity {

    RecyclerView userRecyclerView;
    TextView emptyView;
    ProgressBar progressBar;
    CustomerRepository customerRepository;
    PrivilegeUtil privilegeUtil;
    List<DoctorListApprovalModel> approvalUserList = new ArrayList<>();
    int customerStatus;
    int isImmediate;
    String doctorDisplayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_immediate_users_pending_for_approval_list);
        customerStatus = getIntent().getIntExtra("ALL", 2);
        isImmediate = getIntent().getIntExtra("SearchValue", 0);
        privilegeUtil = new PrivilegeUtil(this);
        doctorDisplayText = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        customerRepository = new CustomerRepository(this);
        userRecyclerView = (RecyclerView) findViewById(R.id.user_recyclerview);
        emptyView = (TextView) findViewById(R.id.empty_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle(doctorDisplayText + "(s) for approval");
        actionBar.setSubtitle(customerStatus == 1 ? "Approved" : "Applied");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPendingUsers();
    }

    private void getPendingUsers() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("No Internet Connection");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        customerRepository.setGetCustomerApprovalDataCBListner(new CustomerRepository.GetCustomerApprovalDataCBListner() {
            @Override
            public void GetCustomerApprovalDataFailureCB(String errorMesg) {
                progressBar.setVisibility(View.GONE);
                bindUsers(null);
                showErrorDialog(errorMesg);
            }

            @Override
            public void GetCustomerApprovalDataSuccessCB(List<DoctorListApprovalModel> customers, String productCheckDate) {
                progressBar.setVisibility(View.GONE);
                bindUsers(customers);
            }
        });
        customerRepository.getPendingDoctorCount(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this),
                PreferenceUtils.getRegionCode(this), customerStatus, isImmediate);
    }

    private void bindUsers(List<DoctorListApprovalModel> list) {
        approvalUserList = list != null ? list : new ArrayList<DoctorListApprovalModel>();
        emptyView.setVisibility(approvalUserList.isEmpty() ? View.VISIBLE : View.GONE);
        userRecyclerView.setAdapter(new ApprovalUsersAdapter());
    }

    /**
     * Applied doctors can be approved (status 1) or unapproved (0); approved ones only unapproved.
     */
    private void askApproval(final DoctorListApprovalModel approvalModel) {
        final String[] options = customerStatus == 2 ? new String[]{"Approve", "Unapprove"} : new String[]{"Unapprove"};
        new AlertDialog.Builder(this)
                .setTitle(approvalModel.getEmployee_Name())
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uploadApproval(approvalModel, options[which].equals("Approve") ? 1 : 0);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void uploadApproval(final DoctorListApprovalModel approvalModel, int status) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("No Internet Connection");
            return;
        }
        showProgressDialog(getString(R.string.loading));
        customerRepository.setGetCustomerApprovalDataCBListner(new CustomerRepository.GetCustomerApprovalDataCBListner() {
            @Override
            public void GetCustomerApprovalDataFailureCB(String errorMesg) {
                hideProgressDialog();
                Toast.makeText(DoctorImmediateUserApprovalActivity.this, "" + errorMesg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void GetCustomerApprovalDataSuccessCB(List<DoctorListApprovalModel> customers, String strApprovalStatus) {
                hideProgressDialog();
                if (customers != null && !customers.isEmpty() && customers.get(0).getLstMCError() != null
                        && !customers.get(0).getLstMCError().isEmpty()) {
                    Intent intent = new Intent(DoctorImmediateUserApprovalActivity.this, DoctorApprovalResponseErrorListActivity.class);
                    intent.putExtra("IS_FROM_DOCTOR_APPROVAL", (Serializable) customers);
                    intent.putExtra("DoctorApprovalObj", approvalModel);
                    intent.putExtra("DoctorApprovalList", approvalModel);
                    intent.putExtra("Alert", strApprovalStatus);
                    startActivity(intent);
                } else {
                    Toast.makeText(DoctorImmediateUserApprovalActivity.this, "" + strApprovalStatus, Toast.LENGTH_SHORT).show();
                    getPendingUsers();
                }
            }
        });
        if (approvalModel.getLstCustomerCode() == null) {
            approvalModel.setLstCustomerCode(new ArrayList<DoctorListApprovalModel.lstCustomerCode>());
        }
        customerRepository.uploadApprovedDoctors(PreferenceUtils.getCompanyCode(this), approvalModel.getRegion_Code(), status,
                approvalModel.getUser_Name(), approvalModel.getUser_Code(), 0, approvalModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class ApprovalUsersAdapter extends RecyclerView.Adapter<ApprovalUsersAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lock_release_user_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final DoctorListApprovalModel approvalModel = approvalUserList.get(position);
            holder.employeeName.setText(approvalModel.getEmployee_Name());
            holder.userDetails.setText("User Name: " + approvalModel.getUser_Name() + " | Designation : "
                    + approvalModel.getUser_Type_Name() + " | " + approvalModel.getRegion_Name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askApproval(approvalModel);
                }
            });
        }

        @Override
        public int getItemCount() {
            return approvalUserList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView employeeName, userDetails;

            ViewHolder(View itemView) {
                super(itemView);
                employeeName = (TextView) itemView.findViewById(R.id.employee_name);
                userDetails = (TextView) itemView.findViewById(R.id.user_details);
            }
        }
    }
}
