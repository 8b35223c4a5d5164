package com.belvotec.hidoctor.dcr.expenseApproval;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsMonthlyModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The day-wise expenses of a claim. With "key" "viewClaimDetails" it lists the daily expenses
 * read from the server for the claim ("claim_code", "claim_flag", "claim_date"); with
 * "modifyAdditionalExpense" it lists the claim's additional expenses ("EXPENSE_APPROVAL_OBJECT").
 * A tap opens ExpenseApprovalCurrentDeductionActivity, whose deduction is kept in the row; going
 * back returns the claim models and the daily rows ("EXPENSE_APPROVAL_MONTHLY_OBJECT", which the
 * dashboard hands back in so that the daily deductions entered before stay) to the dashboard.
 */
public class ExpenseMonthlyAllowanceActivity extends RootActivity {

    private static final int DEDUCTION_REQUEST = 301;

    RecyclerView allowanceRecyclerView;
    TextView emptyView;
    ProgressBar progressBar;
    String claimCode, claimFlag, claimDate, fromScreen;
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    List<ExpenseApprovalClaimDetailsMonthlyModel> expenseApprovalClaimDetailsMonthlyModelList = new ArrayList<>();
    List<ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense> dcrSfcExpenseList = new ArrayList<>();
    RecyclerView.Adapter allowanceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_immediate_users_pending_for_approval_list);
        allowanceRecyclerView = (RecyclerView) findViewById(R.id.user_recyclerview);
        emptyView = (TextView) findViewById(R.id.empty_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        allowanceRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        claimCode = getIntent().getStringExtra("claim_code");
        claimFlag = getIntent().getStringExtra("claim_flag");
        claimDate = getIntent().getStringExtra("claim_date");
        fromScreen = getIntent().getStringExtra("key");
        if (getIntent().getSerializableExtra("EXPENSE_APPROVAL_OBJECT") != null) {
            expenseApprovalClaimDetailsModelList = (List<ExpenseApprovalClaimDetailsModel>) getIntent().getSerializableExtra("EXPENSE_APPROVAL_OBJECT");
        }
        if (getIntent().getSerializableExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT") != null) {
            dcrSfcExpenseList = (List<ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense>) getIntent().getSerializableExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT");
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("viewClaimDetails".equalsIgnoreCase(fromScreen) ? "Daily expenses" : "Additional expenses");

        if ("viewClaimDetails".equalsIgnoreCase(fromScreen)) {
            getDailyExpenses();
        } else {
            bindAdditionalExpenses();
        }
    }

    private void getDailyExpenses() {
        progressBar.setVisibility(View.VISIBLE);
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrExpenseDetailsRepository.setExpenseApprovalMonthlyDetailsCB(new DCRExpenseDetailsRepository.GetExpenseApprovalMonthlyDetailsCB() {
            @Override
            public void getExpenseApprovalDetailsMonthlySuccessCB(List<ExpenseApprovalClaimDetailsMonthlyModel> expenseClaimDetailsModels) {
                progressBar.setVisibility(View.GONE);
                expenseApprovalClaimDetailsMonthlyModelList = expenseClaimDetailsModels != null ? expenseClaimDetailsModels : new ArrayList<ExpenseApprovalClaimDetailsMonthlyModel>();
                if (dcrSfcExpenseList.isEmpty() && !expenseApprovalClaimDetailsMonthlyModelList.isEmpty() && expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstDcrSfcExpense() != null) {
                    dcrSfcExpenseList = expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstDcrSfcExpense();
                }
                ExpenseMonthlyAllowanceAdapter adapter = new ExpenseMonthlyAllowanceAdapter(ExpenseMonthlyAllowanceActivity.this, dcrSfcExpenseList,
                        expenseApprovalClaimDetailsModelList, fromScreen);
                adapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense dcrSfcExpense = dcrSfcExpenseList.get(position);
                        Intent intent = deductionIntent(position);
                        intent.putExtra("claim_date", dcrSfcExpense.getDCRActualDate());
                        intent.putExtra("claim_flag", dcrSfcExpense.getDCRActivityFlag());
                        intent.putExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT", dcrSfcExpense);
                        intent.putExtra("isDeductionAmountEditedValue", dcrSfcExpense.isDeductionAmountUpdated());
                        startActivityForResult(intent, DEDUCTION_REQUEST);
                    }
                });
                showList(adapter, dcrSfcExpenseList.size());
            }

            @Override
            public void getExpenseApprovalDetailsMonthlyFailureCB(String errorMessage) {
                progressBar.setVisibility(View.GONE);
                showList(null, 0);
                emptyView.setText(errorMessage);
            }
        });
        dcrExpenseDetailsRepository.GetExpenseApprovalClaimDetailsMonthlyFromAPI(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getExpenseFavouringUserCode(this), claimCode, claimFlag, claimDate);
    }

    private void bindAdditionalExpenses() {
        final List<ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail> additionalClaimDetails =
                !expenseApprovalClaimDetailsModelList.isEmpty() && expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails() != null
                        ? expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails()
                        : new ArrayList<ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail>();
        AdditionalExpenseMonthlyAdapter adapter = new AdditionalExpenseMonthlyAdapter(this, expenseApprovalClaimDetailsMonthlyModelList, additionalClaimDetails, fromScreen);
        adapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail additionalClaimDetail = additionalClaimDetails.get(position);
                Intent intent = deductionIntent(position);
                intent.putExtra("claim_date", additionalClaimDetail.getDcrActualDate());
                intent.putExtra("claim_flag", additionalClaimDetail.getDcrActivityFlag());
                intent.putExtra("selected_additional_data", additionalClaimDetail);
                intent.putExtra("isDeductionAmountEditedValue", additionalClaimDetail.isDeductionAmountUpdated());
                startActivityForResult(intent, DEDUCTION_REQUEST);
            }
        });
        showList(adapter, additionalClaimDetails.size());
    }

    private Intent deductionIntent(int position) {
        Intent intent = new Intent(this, ExpenseApprovalCurrentDeductionActivity.class);
        intent.putExtra("claim_code", claimCode);
        intent.putExtra("key", fromScreen);
        intent.putExtra("position", position);
        intent.putExtra("EXPENSE_APPROVAL_OBJECT", (Serializable) expenseApprovalClaimDetailsModelList);
        return intent;
    }

    private void showList(RecyclerView.Adapter adapter, int count) {
        allowanceAdapter = adapter;
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        allowanceRecyclerView.setAdapter(adapter);
    }

    /**
     * Keeps the deduction returned by the deduction screen in the row it was entered for.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != DEDUCTION_REQUEST || resultCode != RESULT_OK || data == null) {
            return;
        }
        int position = data.getIntExtra("position", 0);
        double deductionAmount = data.getDoubleExtra("deduction_amount", 0);
        double approveAmount = data.getDoubleExtra("approve_amount", 0);
        String remarks = data.getStringExtra("deduction_remarks");
        if ("viewClaimDetails".equalsIgnoreCase(data.getStringExtra("key"))) {
            ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense dcrSfcExpense = dcrSfcExpenseList.get(position);
            dcrSfcExpense.setCurrentDeductionAmount(deductionAmount);
            dcrSfcExpense.setApprovedAmount(approveAmount);
            dcrSfcExpense.setManagersApprovalRemark(remarks);
            dcrSfcExpense.setDeductionAmountUpdated(true);
        } else {
            ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail additionalClaimDetail =
                    expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails().get(position);
            additionalClaimDetail.setCurrentDeductionAmount(deductionAmount);
            additionalClaimDetail.setApprovedAmount(approveAmount);
            additionalClaimDetail.setManagersApprovalRemark(remarks);
            additionalClaimDetail.setDeductionAmountUpdated(true);
        }
        if (allowanceAdapter != null) {
            allowanceAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("EXPENSE_APPROVAL_OBJECT", (Serializable) expenseApprovalClaimDetailsModelList);
        data.putExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT", (Serializable) dcrSfcExpenseList);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
