package com.belvotec.hidoctor.dcr.approval;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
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
import com.belvotec.hidoctor.API.service.CustomerService;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The users (regions) whose doctors wait for the approver, for the status picked on
 * DoctorApprovalMainActivity ("ALL": 1 approved, 2 applied) and the region scope ("SearchValue":
 * 0 all reporting regions, 1 the direct ones). A tap asks to approve or unapprove the region's
 * doctors and uploads the choice; when the server refuses some doctors, their list opens in
 * DoctorApprovalResponseErrorListActivity. The search menu opens DCRPendingForApprovalListActivity
 * in its doctor-approval mode, whose search type (1 user, 2 region), text and status
 * ("FilterStatus") narrow the list through the server's search.
 */
public class DoctorImmediateUserApprovalActivity extends RootActivity {

    private static final int SEARCH_REQUEST = 101;

    RecyclerView userRecyclerView;
    View searchLayout;
    TextView emptyView, searchText;
    ProgressBar progressBar;
    CustomerRepository customerRepository;
    PrivilegeUtil privilegeUtil;
    List<DoctorListApprovalModel> approvalUserList = new ArrayList<>();
    int customerStatus;
    int isImmediate;
    String doctorDisplayText;
    int searchByOption;
    String searchByOptionText;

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
        searchLayout = findViewById(R.id.search_layout);
        searchText = (TextView) findViewById(R.id.search_text);
        findViewById(R.id.clear_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchByOptionText = null;
                getPendingUsers();
            }
        });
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
        CustomerRepository.GetCustomerApprovalDataCBListner listener = new CustomerRepository.GetCustomerApprovalDataCBListner() {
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
        };
        boolean searching = !TextUtils.isEmpty(searchByOptionText);
        searchLayout.setVisibility(searching ? View.VISIBLE : View.GONE);
        if (searching) {
            searchText.setText((searchByOption == 2 ? "Region : " : "User : ") + searchByOptionText);
            searchPendingUsers(listener);
            return;
        }
        customerRepository.setGetCustomerApprovalDataCBListner(listener);
        customerRepository.getPendingDoctorCount(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this),
                PreferenceUtils.getRegionCode(this), customerStatus, isImmediate);
    }

    /** The users whose doctors in the status match the search, answered to the listener as the plain list is. */
    private void searchPendingUsers(final CustomerRepository.GetCustomerApprovalDataCBListner listener) {
        RetrofitAPIBuilder.getInstance().create(CustomerService.class).getSearchPendingDoctorApproval(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this), searchByOption, searchByOptionText, customerStatus)
                .enqueue(new Callback<APIResponse<DoctorListApprovalModel>>() {
                    @Override
                    public void onResponse(Call<APIResponse<DoctorListApprovalModel>> call, Response<APIResponse<DoctorListApprovalModel>> response) {
                        APIResponse<DoctorListApprovalModel> answer = response.body();
                        listener.GetCustomerApprovalDataSuccessCB(answer != null && answer.getStatus() == 1 ? answer.getResult() : null, "");
                    }

                    @Override
                    public void onFailure(Call<APIResponse<DoctorListApprovalModel>> call, Throwable t) {
                        listener.GetCustomerApprovalDataFailureCB("Network error, try again.");
                    }
                });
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.immediate_users_pending_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == R.id.search) {
            Intent intent = new Intent(this, DCRPendingForApprovalListActivity.class);
            intent.putExtra("IS_FROM_DOCTOR_APPROVAL", true);
            // the search screen's status is 1 applied, 2 approved; this list's is 2 applied, 1 approved
            intent.putExtra("FilterStatus", customerStatus == 2 ? 1 : 2);
            if (searchByOptionText != null) {
                intent.putExtra(getString(R.string.searchByOption), String.valueOf(searchByOption));
                intent.putExtra(getString(R.string.searchByOptionText), searchByOptionText);
            }
            startActivityForResult(intent, SEARCH_REQUEST);
            return true;
        }
        if (item.getItemId() == R.id.refresh) {
            getPendingUsers();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The search screen answers the search type (as text), the search text and its status (1 applied); onResume lists them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_REQUEST && resultCode == RESULT_OK && data != null) {
            searchByOption = Integer.parseInt(data.getStringExtra(getString(R.string.searchByOption)));
            searchByOptionText = data.getStringExtra(getString(R.string.searchByOptionText));
            customerStatus = data.getIntExtra("FilterStatus", 0) == 1 ? 2 : 1;
            getSupportActionBar().setSubtitle(customerStatus == 1 ? "Approved" : "Applied");
        }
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
