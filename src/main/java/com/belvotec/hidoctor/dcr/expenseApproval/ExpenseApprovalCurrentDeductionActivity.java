/*
 * Shows one expense claim row so a manager can set a deduction on it, then returns that deduction
 * to the calling screen as an activity result. onCreate binds the views, reads the claim keys and
 * the selected row from the launching intent, and requests the monthly claim details from
 * DCRExpenseDetailsRepository. The success callback runs bindDataToUI, which fills the form from
 * the intent's row and uses the fetched list only to show or hide the two SFC links. Pressing
 * Update validates the input in saveValidations, then sets RESULT_OK and finishes.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsMonthlyModel;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, so the two SFC links and Update all go through onClick,
 * while the radio buttons get separate anonymous listeners.
 */
public class ExpenseApprovalCurrentDeductionActivity extends RootActivity implements View.OnClickListener {
    @Bind(R.id.expense_list_toolbar)
    Toolbar expenseApprovalToolbar;
    @Bind(R.id.dcr_date_textView)
    CustomFontTextView dcrDateTextView;
    @Bind(R.id.work_category_textView)
    CustomFontTextView workCategoryTextView;
    @Bind(R.id.activity_name_textView)
    CustomFontTextView activityNameTextView;
    @Bind(R.id.doctor_visited_count_textView)
    CustomFontTextView doctorVisitedCountTextView;
    @Bind(R.id.tp_sfc_details_textView)
    CustomFontTextView tpSfcDetailsTextView;
    @Bind(R.id.dcr_sfc_details_textView)
    CustomFontTextView dcrSfcDetailsTextView;
    @Bind(R.id.dcr_status_textView)
    CustomFontTextView dcrStatusTextView;
    @Bind(R.id.expense_type_textView)
    CustomFontTextView expenseTypeTextView;
    @Bind(R.id.claim_amount_textView)
    CustomFontTextView claimAmountTextView;
    @Bind(R.id.dcr_remarks_textView)
    CustomFontTextView dcrRemarksTextView;
    @Bind(R.id.previous_deduction_textView)
    CustomFontTextView previousDeductionTextView;
    @Bind(R.id.update)
    CustomFontTextView updateTextView;
    @Bind(R.id.deduction_amount_editText)
    EditText deductionAmountEditText;
    @Bind(R.id.administrator_remarks_editText)
    EditText administratorEditText;
    @Bind(R.id.approved_amount_textView)
    CustomFontTextView approved_amount_textView;
    @Bind(R.id.radioAdd)
    RadioButton radioAdd;
    @Bind(R.id.radioSub)
    RadioButton radioSub;
    @Bind(R.id.refdetails_textView)
    TextView refdetails_textView;
    @Bind(R.id.managerdeductionremarks)
    TextView managerdeductionremarks;

    /**
     * Claim keys taken from the launching intent. Together with two preference values they form
     * the request in getExpenseApprovalForSelectedDateFromAPI, and they stay empty when the intent
     * carries no extras.
     */
    private String claimCode = "";
    private String claimDate = "";
    private String claimFlag = "";
    /**
     * Holds the intent extra "key". The values viewClaimDetails and modifyAdditionalExpense select
     * which row object bindDataToUI and saveValidations read, and the value is returned unchanged
     * in the result.
     */
    private String fromScreen = "";
    /**
     * Index of the row in the caller's list, passed back unchanged so the caller can tell which
     * row the result belongs to.
     */
    private int position = 0;

    private boolean isDeductionAmountEditedBoolean = false;

    ExpenseApprovalCurrentDeductionAdapter expenseApprovalCurrentDeductionAdapter;

    /**
     * Replaced by the repository's result. bindDataToUI reads its first element, and both SFC
     * links forward the whole list.
     */
    List<ExpenseApprovalClaimDetailsMonthlyModel> expenseApprovalClaimDetailsMonthlyModelList = new ArrayList<>();
    /**
     * Taken from the intent and forwarded unchanged to ExpenseSFCShowActivity.
     */
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    /**
     * The row that is shown and validated when fromScreen is viewClaimDetails.
     */
    ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense expenseApprovalClaimDetailsMonthlyModel;
    /**
     * The row that is shown and validated when fromScreen is modifyAdditionalExpense.
     */
    ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail lstAdditionalClaimDetail;
    /**
     * Claim-deduction privilege value read in setUpToolBar. onClick compares it with YES again
     * before saving.
     */
    String expenesDetailsDeduction;
    PrivilegeUtil privilegeUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_details_current_deduction);
        // Views are bound before setUpToolBar and the listeners below touch them. The intent is
        // read before the request because the request uses the claim code, flag and date.
        ButterKnife.bind(this);
        setUpToolBar();
        getIntentData();
        hideSoftKeyBoard();
        getExpenseApprovalForSelectedDateFromAPI();
        tpSfcDetailsTextView.setOnClickListener(this);
        dcrSfcDetailsTextView.setOnClickListener(this);
        updateTextView.setOnClickListener(this);
        // Each radio button unchecks the other when clicked, so at most one of add or subtract
        // stays checked. saveValidations treats any state other than add checked as a plain
        // deduction.
        radioAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioSub.setChecked(false);
            }
        });
        radioSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioAdd.setChecked(false);
            }
        });

    }

    /**
     * Besides setting up the toolbar, this reads the claim-deduction privilege. Only a
     * case-insensitive YES leaves the deduction field editable.
     */
    private void setUpToolBar() {
        setSupportActionBar(expenseApprovalToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.expense_deduction));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        privilegeUtil = new PrivilegeUtil(this);
        expenesDetailsDeduction = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CLAIM_DEDUCTION_DETAILS.name());
        if (expenesDetailsDeduction.equalsIgnoreCase("YES")) {
            deductionAmountEditText.setEnabled(true);
        } else
            deductionAmountEditText.setEnabled(false);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow closes the screen without setting a result. There is no break or
            // return, so control still reaches the superclass call.
            case android.R.id.home:
                hideSoftKeyBoard();
                finish();

        }
        return super.onOptionsItemSelected(item);
    }

    private void getIntentData() {
        // Extras are read only when the intent has them. Otherwise the keys stay empty and
        // fromScreen matches neither branch in bindDataToUI.
        if (getIntent().getExtras() != null) {
            claimCode = getIntent().getStringExtra("claim_code");
            claimDate = getIntent().getStringExtra("claim_date");
            claimFlag = getIntent().getStringExtra("claim_flag");
            fromScreen = getIntent().getStringExtra("key");
            isDeductionAmountEditedBoolean = getIntent().getBooleanExtra("isDeductionAmountEditedValue", false);
            // The selected row objects arrive as Serializable extras. Only the one that matches
            // fromScreen is read later.
            lstAdditionalClaimDetail = (ExpenseApprovalClaimDetailsModel.LstAdditionalClaimDetail) getIntent().getSerializableExtra("selected_additional_data");
            expenseApprovalClaimDetailsModelList = (List<ExpenseApprovalClaimDetailsModel>) getIntent().getSerializableExtra("EXPENSE_APPROVAL_OBJECT");
            expenseApprovalClaimDetailsMonthlyModel = (ExpenseApprovalClaimDetailsMonthlyModel.LstDcrSfcExpense) getIntent().getSerializableExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT");
            position = getIntent().getIntExtra("position", 0);
        }


    }

    private void getExpenseApprovalForSelectedDateFromAPI() {
        // The dialog is hidden in both callbacks, so it stays up until the repository answers.
        showProgressDialog("Loading...");
        expenseApprovalClaimDetailsMonthlyModelList = new ArrayList<>();
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrExpenseDetailsRepository.setExpenseApprovalMonthlyDetailsCB(new DCRExpenseDetailsRepository.GetExpenseApprovalMonthlyDetailsCB() {
            @Override
            public void getExpenseApprovalDetailsMonthlySuccessCB(List<ExpenseApprovalClaimDetailsMonthlyModel> expenseApprovalClaimDetailsMonthlyModels) {
                // Any result hides the progress dialog; a null or empty result binds nothing.
                hideProgressDialog();
                if (expenseApprovalClaimDetailsMonthlyModels != null && expenseApprovalClaimDetailsMonthlyModels.size() > 0) {
                    expenseApprovalClaimDetailsMonthlyModelList = new ArrayList<>();
                    expenseApprovalClaimDetailsMonthlyModelList = expenseApprovalClaimDetailsMonthlyModels;
                    bindDataToUI();
                }
            }

            @Override
            public void getExpenseApprovalDetailsMonthlyFailureCB(String errorMsg) {
                hideProgressDialog();
            }
        });
        // The request combines the company code and the favouring-user code from preferences with
        // the claim code, flag and date from the intent.
        dcrExpenseDetailsRepository.GetExpenseApprovalClaimDetailsMonthlyFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getExpenseFavouringUserCode(this), claimCode, claimFlag, claimDate);
    }

    /**
     * This is called only from the success callback after a non-empty list has been stored, which
     * the get(0) calls at the end depend on. Both branches fill the same views from different row
     * types. Any other fromScreen value only sets the visibility of the SFC links.
     */
    private void bindDataToUI() {
        if (fromScreen.equalsIgnoreCase("viewClaimDetails")) {
            dcrDateTextView.setText(DateHelper.getUserFormat(expenseApprovalClaimDetailsMonthlyModel.getDCRActualDate(), "yyyy-MM-dd"));
            // Shows the approved amount when it is positive, and otherwise the claimed amount. For
            // example, an approved amount of 0 with an expense of 250 displays 250.00.
            if (expenseApprovalClaimDetailsMonthlyModel.getApprovedAmount() > 0)
                approved_amount_textView.setText(new DecimalFormat("0.00").format(expenseApprovalClaimDetailsMonthlyModel.getApprovedAmount()));
            else
                approved_amount_textView.setText(new DecimalFormat("0.00").format(expenseApprovalClaimDetailsMonthlyModel.getExpenseAmount()));
            workCategoryTextView.setText(expenseApprovalClaimDetailsMonthlyModel.getCategory());
            // Flags are tested by substring, with F checked before A. A flag that holds neither
            // leaves the activity text as the layout set it.
            if (expenseApprovalClaimDetailsMonthlyModel.getDCRActivityFlag().contains("F")) {
                activityNameTextView.setText("Field");
            } else if (expenseApprovalClaimDetailsMonthlyModel.getDCRActivityFlag().contains("A")) {
                activityNameTextView.setText("Attendance");
            }
            doctorVisitedCountTextView.setText(String.valueOf(expenseApprovalClaimDetailsMonthlyModel.getDoctorVisitCount()));
            // Status codes are tested by substring in the order 0, 1, 2, so the first match wins
            // and any other value leaves the text unchanged.
            if (expenseApprovalClaimDetailsMonthlyModel.getDCRStatus().contains("0"))
                dcrStatusTextView.setText("UnApproved");
            else if (expenseApprovalClaimDetailsMonthlyModel.getDCRStatus().contains("1"))
                dcrStatusTextView.setText("Applied");
            else if (expenseApprovalClaimDetailsMonthlyModel.getDCRStatus().contains("2"))
                dcrStatusTextView.setText("Approved");
            expenseTypeTextView.setText(expenseApprovalClaimDetailsMonthlyModel.getExpenseTypeName());
            if (!TextUtils.isEmpty(expenseApprovalClaimDetailsMonthlyModel.getBillNumber()))
                refdetails_textView.setText(expenseApprovalClaimDetailsMonthlyModel.getBillNumber());
            claimAmountTextView.setText(new DecimalFormat("0.00").format(expenseApprovalClaimDetailsMonthlyModel.getExpenseAmount()));
            dcrRemarksTextView.setText(expenseApprovalClaimDetailsMonthlyModel.getRemarksByUser());
            if (!TextUtils.isEmpty(expenseApprovalClaimDetailsMonthlyModel.getRemarksByUser())) {
                managerdeductionremarks.setText(expenseApprovalClaimDetailsMonthlyModel.getRemarksByUser());
            }
            if (expenseApprovalClaimDetailsMonthlyModel.isDeductionAmountUpdated()) {
                // A negative stored deduction means an added amount: show it unsigned with "add" selected
                if (String.valueOf(expenseApprovalClaimDetailsMonthlyModel.getCurrentDeductionAmount()).contains("-")) {
                    // For example, a stored -50.0 prints as "-50.0" and loses its sign to become
                    // 50.0. That value is written back into the row object itself, and the field
                    // then shows 50.00.
                    String amountallowance = String.valueOf(expenseApprovalClaimDetailsMonthlyModel.getCurrentDeductionAmount()).replace("-", "");
                    expenseApprovalClaimDetailsMonthlyModel.setCurrentDeductionAmount(Double.valueOf(amountallowance));
                    radioAdd.setChecked(true);
                    radioSub.setChecked(false);
                }
                deductionAmountEditText.setText(new DecimalFormat("0.00").format(expenseApprovalClaimDetailsMonthlyModel.getCurrentDeductionAmount()));
                if (expenseApprovalClaimDetailsMonthlyModel.getManagersApprovalRemark() != "")
                    administratorEditText.setText(expenseApprovalClaimDetailsMonthlyModel.getManagersApprovalRemark());
            } else {
                // When no deduction has been edited yet, the row's existing deduction is saved in
                // preferences as a two-decimal string.
                PreferenceUtils.setPreviousDeductionAmount(this, new DecimalFormat("0.00").format(expenseApprovalClaimDetailsMonthlyModel.getDeductionAmount()));
            }
            // The previous deduction is shown in both cases. saveValidations subtracts the same
            // value from the claim to get the largest allowed deduction.
            previousDeductionTextView.setText(new DecimalFormat("0.00").format(expenseApprovalClaimDetailsMonthlyModel.getDeductionAmount()));
        } else if (fromScreen.equalsIgnoreCase("modifyAdditionalExpense")) {
            if (!TextUtils.isEmpty(lstAdditionalClaimDetail.getRemarksByUser()))
                managerdeductionremarks.setText(lstAdditionalClaimDetail.getRemarksByUser());
            dcrDateTextView.setText(DateHelper.getUserFormat(lstAdditionalClaimDetail.getDcrActualDate(), "yyyy-MM-dd"));
            workCategoryTextView.setText(lstAdditionalClaimDetail.getCategory());
            if (lstAdditionalClaimDetail.getDcrActivityFlag().contains("F")) {
                activityNameTextView.setText("Field");
            } else if (lstAdditionalClaimDetail.getDcrActivityFlag().contains("A")) {
                activityNameTextView.setText("Attendance");
            }
            if (lstAdditionalClaimDetail.getApprovedAmount() > 0)
                approved_amount_textView.setText(new DecimalFormat("0.00").format(lstAdditionalClaimDetail.getApprovedAmount()));
            else
                approved_amount_textView.setText(new DecimalFormat("0.00").format(lstAdditionalClaimDetail.getExpenseAmount()));
            if (lstAdditionalClaimDetail.isDeductionAmountUpdated()) {
                // Same sign handling as in the viewClaimDetails branch, applied here to the
                // additional claim row.
                if (String.valueOf(lstAdditionalClaimDetail.getCurrentDeductionAmount()).contains("-")) {
                    String amountallowance = String.valueOf(lstAdditionalClaimDetail.getCurrentDeductionAmount()).replace("-", "");
                    lstAdditionalClaimDetail.setCurrentDeductionAmount(Double.valueOf(amountallowance));
                    radioAdd.setChecked(true);
                    radioSub.setChecked(false);
                }
                deductionAmountEditText.setText(new DecimalFormat("0.00").format(lstAdditionalClaimDetail.getCurrentDeductionAmount()));
                if (lstAdditionalClaimDetail.getManagersApprovalRemark() != "")
                    administratorEditText.setText(lstAdditionalClaimDetail.getManagersApprovalRemark());
            } else {
                PreferenceUtils.setPreviousDeductionAmount(this, new DecimalFormat("0.00").format(lstAdditionalClaimDetail.getDeductionAmount()));
            }
            previousDeductionTextView.setText(new DecimalFormat("0.00").format(lstAdditionalClaimDetail.getDeductionAmount()));
            expenseTypeTextView.setText(lstAdditionalClaimDetail.getExpenseTypeName());
            claimAmountTextView.setText(new DecimalFormat("0.00").format(lstAdditionalClaimDetail.getExpenseAmount()));
            dcrRemarksTextView.setText(lstAdditionalClaimDetail.getRemarksByUser());
        }
        // Each SFC link appears only when the first fetched row has entries in the matching list.
        // An empty list hides the link.
        if (expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstDcrSfcDetails().size() == 0)
            dcrSfcDetailsTextView.setVisibility(View.GONE);
        else
            dcrSfcDetailsTextView.setVisibility(View.VISIBLE);
        if (expenseApprovalClaimDetailsMonthlyModelList.get(0).getLstTPSfcDetails().size() == 0)
            tpSfcDetailsTextView.setVisibility(View.GONE);
        else
            tpSfcDetailsTextView.setVisibility(View.VISIBLE);
    }

    private void onCLickListener() {
        expenseApprovalCurrentDeductionAdapter.setOnItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                long id = v.getId();
                if (id == R.id.tp_sfc_details_textView) {
                    Intent expenseSFCShowIntent = new Intent(ExpenseApprovalCurrentDeductionActivity.this, ExpenseSFCShowActivity.class);
                    expenseSFCShowIntent.putExtra("EXPENSE_APPROVAL_OBJECT", (Serializable) expenseApprovalClaimDetailsModelList);
                    expenseSFCShowIntent.putExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT", (Serializable) expenseApprovalClaimDetailsMonthlyModelList);
                    expenseSFCShowIntent.putExtra("screen_name", "tp_sfc_details");
                    startActivity(expenseSFCShowIntent);
                } else if (id == R.id.dcr_sfc_details_textView) {
                    Intent expenseSFCShowIntent = new Intent(ExpenseApprovalCurrentDeductionActivity.this, ExpenseSFCShowActivity.class);
                    expenseSFCShowIntent.putExtra("EXPENSE_APPROVAL_OBJECT", (Serializable) expenseApprovalClaimDetailsModelList);
                    expenseSFCShowIntent.putExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT", (Serializable) expenseApprovalClaimDetailsMonthlyModelList);
                    expenseSFCShowIntent.putExtra("screen_name", "dcr_sfc_details");
                    startActivity(expenseSFCShowIntent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tp_sfc_details_textView:
                    Intent expenseSFCShowIntent = new Intent(this, ExpenseSFCShowActivity.class);
                    expenseSFCShowIntent.putExtra("EXPENSE_APPROVAL_OBJECT", (Serializable) expenseApprovalClaimDetailsModelList);
                    expenseSFCShowIntent.putExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT", (Serializable) expenseApprovalClaimDetailsMonthlyModelList);
                    expenseSFCShowIntent.putExtra("screen_name", "tp_sfc_details");
                    startActivity(expenseSFCShowIntent);
                    break;


                case R.id.dcr_sfc_details_textView:
                    Intent expenseSFCShow = new Intent(this, ExpenseSFCShowActivity.class);
                    expenseSFCShow.putExtra("EXPENSE_APPROVAL_OBJECT", (Serializable) expenseApprovalClaimDetailsModelList);
                    expenseSFCShow.putExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT", (Serializable) expenseApprovalClaimDetailsMonthlyModelList);
                    expenseSFCShow.putExtra("screen_name", "dcr_sfc_details");
                    startActivity(expenseSFCShow);
                    break;
                case R.id.update:
                    // Saving is allowed only with the YES privilege. It is checked again here even
                    // though the deduction field was already disabled without it.
                    if (expenesDetailsDeduction.equalsIgnoreCase("YES")) {
                        saveValidations();
                    } else {
                        showErrorDialog("Your are not allow to modify the expenses details.");
                    }
                    break;


            }
        } catch (NumberFormatException e) {
            showMessagebox(ExpenseApprovalCurrentDeductionActivity.this, "Please enter the valid Deduction Amount", null, false);
        } catch (Exception e) {
            // Any other failure is only printed, and the screen stays as it was.
            e.printStackTrace();
        }

    }


    /**
     * Checks run in order, and the first one that fails shows a message and stops. Only a present
     * amount without a doubled minus, together with non-empty remarks, reaches parsing and the
     * result.
     */
    private void saveValidations() {
        if (TextUtils.isEmpty(deductionAmountEditText.getText().toString())) {
            showMessagebox(ExpenseApprovalCurrentDeductionActivity.this, "Please enter the Deduction Amount", null, false);
        } else if (deductionAmountEditText.getText().toString().contains("--")) {
            showMessagebox(ExpenseApprovalCurrentDeductionActivity.this, "Please enter the valid Deduction Amount", null, false);
        } else if (TextUtils.isEmpty(administratorEditText.getText().toString())) {
            showMessagebox(ExpenseApprovalCurrentDeductionActivity.this, "Please enter the remarks", null, false);
        } else {
            String DeductionAmount = deductionAmountEditText.getText().toString().replace(',', '.');
            // An added amount is passed on as a negative deduction
            if(radioAdd.isChecked())
            DeductionAmount = "-" + DeductionAmount;

            // Both branches apply the same limit and build the same result. They differ only in
            // which row supplies the previous deduction.
            if (fromScreen.equalsIgnoreCase("viewClaimDetails")) {
                // The claim amount is read back from the text that bindDataToUI set, reading a
                // comma decimal separator as a point so that Double.parseDouble accepts it.
                double claimamount = Double.parseDouble(claimAmountTextView.getText().toString().replace(',', '.'));
                // Parsing throws NumberFormatException for input such as "-5" typed with add
                // selected, which becomes "--5". onClick catches the exception and shows a
                // message, so the screen stays open.
                double deduction =Double.parseDouble(DeductionAmount);
                double prvDedAmt = expenseApprovalClaimDetailsMonthlyModel.getDeductionAmount();
                // The deduction may be at most the claim minus the previous deduction. With a
                // claim of 1000.00 and a previous deduction of 100, subtracting 950 fails and 900
                // passes. An added 200 becomes -200 and passes the check.
                if(deduction >(claimamount - prvDedAmt)) {
                    showMessagebox(ExpenseApprovalCurrentDeductionActivity.this, "Deduction Amount is greater than the Expense Amount", null, false);
                }
                else {
                    // The approved amount is the claim minus the signed deduction, without taking
                    // off the previous deduction. For example, 1000.00 less 200 gives 800, and
                    // adding 200 gives 1200.
                    double getApproveAmount = Double.parseDouble(claimAmountTextView.getText().toString().replace(',', '.')) - Double.parseDouble(DeductionAmount);
                    Intent intent = new Intent();
                    // The result carries the signed deduction, the remarks, the approved amount
                    // and an edited flag. It also returns the unchanged position and key so the
                    // caller can update the right row.
                    intent.putExtra("deduction_amount", Double.valueOf(DeductionAmount));
                    intent.putExtra("deduction_remarks", administratorEditText.getText().toString());
                    intent.putExtra("approve_amount", getApproveAmount);
                    intent.putExtra("isDeductionAmountEditedValue", true);
                    intent.putExtra("position", position);
                    intent.putExtra("key", fromScreen);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
            else {
                double claimamount = Double.parseDouble(claimAmountTextView.getText().toString().replace(',', '.'));
                double deduction =Double.parseDouble(DeductionAmount);
                // Same limit as in the branch above, with the previous deduction taken from the
                // additional claim row.
                double prvDedAmt = lstAdditionalClaimDetail.getDeductionAmount();
                if(deduction >(claimamount - prvDedAmt)) {
                    showMessagebox(ExpenseApprovalCurrentDeductionActivity.this, "Deduction Amount is greater than the Expense Amount", null, false);
                }
                else {

                    double getApproveAmount = Double.parseDouble(claimAmountTextView.getText().toString().replace(',', '.')) - Double.parseDouble(DeductionAmount);
                    Intent intent = new Intent();
                    intent.putExtra("deduction_amount", Double.valueOf(DeductionAmount));
                    intent.putExtra("deduction_remarks", administratorEditText.getText().toString());
                    intent.putExtra("approve_amount", getApproveAmount);
                    intent.putExtra("isDeductionAmountEditedValue", true);
                    intent.putExtra("position", position);
                    intent.putExtra("key", fromScreen);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

}
