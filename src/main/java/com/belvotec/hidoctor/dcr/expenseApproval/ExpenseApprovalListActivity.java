package com.belvotec.hidoctor.dcr.expenseApproval;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.ExpenseApprovalModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.models.ExpenseApprovalParameterModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The expense claims waiting for the approver, one row per claim with the claimant, the claim
 * period, the amount and the status. A tap opens the claim in ExpenseApprovalDashboardActivity
 * ("EXPENSE_APPROVAL_LIST_OBJECT"); the list reloads on return.
 */
public class ExpenseApprovalListActivity extends RootActivity {

    RecyclerView claimRecyclerView;
    TextView emptyView;
    ProgressBar progressBar;
    List<ExpenseApprovalModel> expenseApprovalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_immediate_users_pending_for_approval_list);
        claimRecyclerView = (RecyclerView) findViewById(R.id.user_recyclerview);
        emptyView = (TextView) findViewById(R.id.empty_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        claimRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Expense approval");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getExpenseApprovals();
    }

    private void getExpenseApprovals() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("No Internet Connection");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        ExpenseApprovalParameterModel parameterModel = new ExpenseApprovalParameterModel();
        parameterModel.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        parameterModel.setUser_Code(PreferenceUtils.getUserCode(this));
        parameterModel.setUser_Type_Code(PreferenceUtils.getUserTypeCode(this));
        parameterModel.setSearch_Key("");
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrExpenseDetailsRepository.setExpenseApprovalCB(new DCRExpenseDetailsRepository.GetExpenseApprovalCB() {
            @Override
            public void getExpenseApprovalSuccessCB(List<ExpenseApprovalModel> expenseApprovalModels) {
                progressBar.setVisibility(View.GONE);
                bindClaims(expenseApprovalModels);
            }

            @Override
            public void getExpenseApprovalFailureCB(String errorMessage) {
                progressBar.setVisibility(View.GONE);
                showErrorDialog(errorMessage);
            }
        });
        dcrExpenseDetailsRepository.GetExpenseApprovalDetailsFromAPI(parameterModel);
    }

    private void bindClaims(List<ExpenseApprovalModel> list) {
        expenseApprovalList = list != null ? list : new ArrayList<ExpenseApprovalModel>();
        emptyView.setVisibility(expenseApprovalList.isEmpty() ? View.VISIBLE : View.GONE);
        claimRecyclerView.setAdapter(new ClaimAdapter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class ClaimAdapter extends RecyclerView.Adapter<ClaimAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lock_release_user_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ExpenseApprovalModel claim = expenseApprovalList.get(position);
            holder.employeeName.setText(claim.getEmployee_Name() + " (" + claim.getRegion_Name() + ")");
            holder.claimDetails.setText(claim.getClaim_Code() + " | " + DateHelper.getDisplayFormat(claim.getDate_From(), "yyyy-MM-dd")
                    + " to " + DateHelper.getDisplayFormat(claim.getDate_To(), "yyyy-MM-dd")
                    + " | " + new DecimalFormat("0.00").format(claim.getActual_Amount()) + " | " + claim.getStatus_Name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ExpenseApprovalListActivity.this, ExpenseApprovalDashboardActivity.class);
                    intent.putExtra("EXPENSE_APPROVAL_LIST_OBJECT", claim);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return expenseApprovalList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView employeeName, claimDetails;

            ViewHolder(View itemView) {
                super(itemView);
                employeeName = (TextView) itemView.findViewById(R.id.employee_name);
                claimDetails = (TextView) itemView.findViewById(R.id.user_details);
            }
        }
    }
}
