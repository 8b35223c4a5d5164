package com.belvotec.hidoctor.dcr.expenseApproval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.ExpenseApprovalAttachmentModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsMonthlyModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalModel;
import com.belvotec.hidoctor.API.model.ExpenseSingleApprovalUploadModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * One expense claim waiting for approval ("EXPENSE_APPROVAL_LIST_OBJECT"): its amounts per
 * expense type, the additional expenses, the attachments, the status history and the remarks,
 * with links to the daily and additional expense details (where deductions are entered), the
 * month-wise eligibility and the calendar. Approve or Unapprove sends the claim's new status with
 * the remarks and the edited deductions.
 */
public class ExpenseApprovalDashboardActivity extends RootActivity implements View.OnClickListener {

    private static final int EXPENSE_DETAILS_REQUEST = 201;
    private static final int CLAIM_APPROVED = 2;
    private static final int CLAIM_UNAPPROVED = 0;

    ExpenseApprovalModel expenseApprovalModel;
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    List<ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense> dcrSfcExpenseList = new ArrayList<>();
    List<ExpenseApprovalAttachmentModel> attachmentModelList = new ArrayList<>();
    DCRExpenseDetailsRepository dcrExpenseDetailsRepository;

    TextView claimDetailsTextView;
    ProgressBar progressBar;
    RecyclerView expenseTypeRecyclerView, additionalExpenseRecyclerView, attachmentRecyclerView, statusHistoryRecyclerView, remarksRecyclerView;
    EditText approvalRemarksEditText;
    Button approveButton, unapproveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_expense_approval_dashboard);
        expenseApprovalModel = (ExpenseApprovalModel) getIntent().getSerializableExtra("EXPENSE_APPROVAL_LIST_OBJECT");
        // The deduction screen reads the claimant from this preference.
        PreferenceUtils.setExpenseFavouringUserCode(this, expenseApprovalModel.getUser_Code());
        dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);

        claimDetailsTextView = (TextView) findViewById(R.id.claim_details);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        expenseTypeRecyclerView = recycler(R.id.expense_type_recyclerview);
        additionalExpenseRecyclerView = recycler(R.id.additional_expense_recyclerview);
        attachmentRecyclerView = recycler(R.id.attachment_recyclerview);
        statusHistoryRecyclerView = recycler(R.id.status_history_recyclerview);
        remarksRecyclerView = recycler(R.id.remarks_recyclerview);
        approvalRemarksEditText = (EditText) findViewById(R.id.approval_remarks);
        approveButton = (Button) findViewById(R.id.approve_button);
        unapproveButton = (Button) findViewById(R.id.unapprove_button);
        for (int id : new int[]{R.id.daily_allowance_details, R.id.additional_expense_details, R.id.month_wise_eligibility,
                R.id.calendar_details, R.id.view_all_attachments, R.id.approve_button, R.id.unapprove_button}) {
            findViewById(id).setOnClickListener(this);
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle(expenseApprovalModel.getEmployee_Name());
        actionBar.setSubtitle(expenseApprovalModel.getRegion_Name());
        claimDetailsTextView.setText(expenseApprovalModel.getClaim_Code() + " | "
                + DateHelper.getDisplayFormat(expenseApprovalModel.getDate_From(), "yyyy-MM-dd") + " to "
                + DateHelper.getDisplayFormat(expenseApprovalModel.getDate_To(), "yyyy-MM-dd") + "\nClaimed : "
                + new DecimalFormat("0.00").format(expenseApprovalModel.getActual_Amount()) + " | " + expenseApprovalModel.getStatus_Name());

        getClaimDetails();
        getAttachments();
    }

    private RecyclerView recycler(int id) {
        RecyclerView recyclerView = (RecyclerView) findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    private void getClaimDetails() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("No Internet Connection");
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        dcrExpenseDetailsRepository.setExpenseApprovalDetailsCB(new DCRExpenseDetailsRepository.GetExpenseApprovalDetailsCB() {
            @Override
            public void getExpenseApprovalDetailsSuccessCB(List<ExpenseApprovalClaimDetailsModel> expenseClaimDetailsModels) {
                progressBar.setVisibility(View.GONE);
                if (expenseClaimDetailsModels != null && expenseClaimDetailsModels.size() > 0) {
                    expenseApprovalClaimDetailsModelList = expenseClaimDetailsModels;
                    bindClaimDetails();
                }
            }

            @Override
            public void getExpenseApprovalDetailsFailureCB(String errorMessage) {
                progressBar.setVisibility(View.GONE);
                showErrorDialog(errorMessage);
            }
        });
        // The service's path takes, in order: claimant, claim code, period, cycle, move order and
        // the signed-in user.
        dcrExpenseDetailsRepository.GetExpenseApprovalClaimDetailsFromAPI(PreferenceUtils.getCompanyCode(this), expenseApprovalModel.getUser_Code(),
                expenseApprovalModel.getClaim_Code(), expenseApprovalModel.getDate_From(), expenseApprovalModel.getDate_To(),
                expenseApprovalModel.getCycle_Code(), expenseApprovalModel.getMove_Order(), PreferenceUtils.getUserCode(this));
    }

    private void bindClaimDetails() {
        ExpenseApprovalClaimDetailsModel claimDetails = expenseApprovalClaimDetailsModelList.get(0);
        if (claimDetails.getLstExpenseTypeWiseAmount() != null) {
            expenseTypeRecyclerView.setAdapter(new ExpenseTypeAdapter(this, claimDetails.getLstExpenseTypeWiseAmount()));
        }
        if (claimDetails.getLstAdditionalClaimSummary() != null) {
            additionalExpenseRecyclerView.setAdapter(new AdditionalExpenseAdapter(this, expenseApprovalClaimDetailsModelList));
        }
        if (claimDetails.getLstStatushistory() != null) {
            statusHistoryRecyclerView.setAdapter(new ExpenseStatusHistoryAdapter(this, expenseApprovalClaimDetailsModelList));
        }
        if (claimDetails.getLstRemarks() != null) {
            remarksRecyclerView.setAdapter(new RemarksHistoryAdapter(this, expenseApprovalClaimDetailsModelList));
        }
    }

    private void getAttachments() {
        dcrExpenseDetailsRepository.setExpenseApprovalAttachmentsCB(new DCRExpenseDetailsRepository.GetExpenseApprovalAttachmentCB() {
            @Override
            public void getExpenseApprovalAttachmentSuccessCB(List<ExpenseApprovalAttachmentModel> approvalAttachmentModels) {
                attachmentModelList = approvalAttachmentModels != null ? approvalAttachmentModels : new ArrayList<ExpenseApprovalAttachmentModel>();
                attachmentRecyclerView.setAdapter(new AttachmentListAdapter(ExpenseApprovalDashboardActivity.this, attachmentModelList));
            }

            @Override
            public void getExpenseApprovalAttachmentFailureCB(String errorMessage) {
                showErrorDialog(errorMessage);
            }
        });
        dcrExpenseDetailsRepository.GetExpenseApprovalAttachmentFromAPI(PreferenceUtils.getCompanyCode(this), expenseApprovalModel.getClaim_Code());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.approve_button) {
            updateClaimStatus(CLAIM_APPROVED);
        } else if (id == R.id.unapprove_button) {
            if (TextUtils.isEmpty(approvalRemarksEditText.getText().toString().trim())) {
                showMessagebox(this, "Please enter the remarks", null, false);
            } else {
                updateClaimStatus(CLAIM_UNAPPROVED);
            }
        } else if (id == R.id.view_all_attachments) {
            Intent intent = new Intent(this, AttachmentListDetailActivity.class);
            intent.putExtra("EXPENSE_ATTACHMENT_LIST", (Serializable) attachmentModelList);
            startActivity(intent);
        } else if (expenseApprovalClaimDetailsModelList.isEmpty()) {
            showMessagebox(this, "The claim details are not loaded yet.", null, false);
        } else if (id == R.id.month_wise_eligibility) {
            Intent intent = new Intent(this, ExpensiveMonthWiseEligibilityActivity.class);
            intent.putExtra("EXPENSE_APPROVAL_OBJECT", (Serializable) expenseApprovalClaimDetailsModelList);
            startActivity(intent);
        } else if (id == R.id.calendar_details) {
            Intent intent = new Intent(this, ExpensiveCalendarListActivity.class);
            intent.putExtra("EXPENSE_APPROVAL_OBJECT", (Serializable) expenseApprovalClaimDetailsModelList);
            startActivity(intent);
        } else if (id == R.id.daily_allowance_details || id == R.id.additional_expense_details) {
            Intent intent = new Intent(this, ExpenseMonthlyAllowanceActivity.class);
            intent.putExtra("EXPENSE_APPROVAL_OBJECT", (Serializable) expenseApprovalClaimDetailsModelList);
            intent.putExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT", (Serializable) dcrSfcExpenseList);
            intent.putExtra("claim_code", expenseApprovalModel.getClaim_Code());
            intent.putExtra("claim_date", expenseApprovalModel.getDate_From());
            intent.putExtra("claim_flag", "ALL");
            intent.putExtra("key", id == R.id.daily_allowance_details ? "viewClaimDetails" : "modifyAdditionalExpense");
            startActivityForResult(intent, EXPENSE_DETAILS_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The details screen returns the claim models and the daily rows with the deductions entered there.
        if (requestCode == EXPENSE_DETAILS_REQUEST && resultCode == RESULT_OK && data != null
                && data.getSerializableExtra("EXPENSE_APPROVAL_OBJECT") != null) {
            expenseApprovalClaimDetailsModelList = (List<ExpenseApprovalClaimDetailsModel>) data.getSerializableExtra("EXPENSE_APPROVAL_OBJECT");
            dcrSfcExpenseList = (List<ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense>) data.getSerializableExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT");
            bindClaimDetails();
        }
    }

    /**
     * The approved amount is the claimed amount less every deduction entered on the daily and the
     * additional expenses; both kinds are sent with it.
     */
    private void updateClaimStatus(int status) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showErrorDialog("No Internet Connection");
            return;
        }
        double approvedAmount = expenseApprovalModel.getActual_Amount();
        List<ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail> additionalClaimDetails = new ArrayList<>();
        if (!expenseApprovalClaimDetailsModelList.isEmpty() && expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails() != null) {
            for (ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail detail : expenseApprovalClaimDetailsModelList.get(0).getLstAdditionalClaimDetails()) {
                if (detail.isDeductionAmountUpdated()) {
                    approvedAmount -= detail.getCurrentDeductionAmount();
                    additionalClaimDetails.add(detail);
                }
            }
        }
        List<ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense> dailyDeductions = new ArrayList<>();
        for (ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense daily : dcrSfcExpenseList) {
            if (daily.isDeductionAmountUpdated()) {
                approvedAmount -= daily.getCurrentDeductionAmount();
                dailyDeductions.add(daily);
            }
        }
        ExpenseSingleApprovalUploadModel uploadModel = new ExpenseSingleApprovalUploadModel();
        uploadModel.setCompany_Code(PreferenceUtils.getCompanyCode(this));
        uploadModel.setClaim_Code(expenseApprovalModel.getClaim_Code());
        uploadModel.setFavouring_User_Code(expenseApprovalModel.getUser_Code());
        uploadModel.setUpdated_By(PreferenceUtils.getUserCode(this));
        uploadModel.setCycle_Code(expenseApprovalModel.getCycle_Code());
        uploadModel.setMove_Order(expenseApprovalModel.getMove_Order());
        uploadModel.setStatus(status);
        uploadModel.setApproved_Amount(status == CLAIM_APPROVED ? approvedAmount : 0);
        uploadModel.setRemarks(approvalRemarksEditText.getText().toString().trim());
        uploadModel.setLstAdditionalClaimDetails(additionalClaimDetails);
        uploadModel.setLstDcrSfcExpense(dailyDeductions);

        showProgressDialog("Processing...Please wait");
        dcrExpenseDetailsRepository.setExpenseApprovalSingleUploadCB(new DCRExpenseDetailsRepository.GetExpenseApprovalSingleUploadCB() {
            @Override
            public void getExpenseSingleUploadSuccessCB(String message) {
                hideProgressDialog();
                Toast.makeText(ExpenseApprovalDashboardActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void getExpenseSingleUploadFailureCB(String errorMessage) {
                hideProgressDialog();
                showErrorDialog(errorMessage);
            }
        });
        dcrExpenseDetailsRepository.GetExpenseUploadSingleApprovalToAPI(uploadModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
