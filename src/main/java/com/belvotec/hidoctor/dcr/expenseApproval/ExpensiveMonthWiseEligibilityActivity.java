/*
 * Shows the month-wise expense eligibility rows of the first claim details model passed in the
 * launching intent, or a no-data text when that model has none. onCreate binds the views, reads
 * the intent, sets up the toolbar and then chooses between the list and the no-data text. Both the
 * views and the list must be in place before that last step runs.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpensiveMonthWiseEligibilityActivity extends RootActivity {

    @Bind(R.id.expense_list_toolbar)
    Toolbar expenseApprovalToolbar;
    @Bind(R.id.expense_eligibility_recyclerView)
    EmptyRecyclerView emptyRecyclerView;
    @Bind(R.id.no_data_text)
    TextView noDataTextView;
    /**
     * Replaced by the "EXPENSE_APPROVAL_OBJECT" extra. If the intent has no extras, the list stays
     * empty and the element-0 read in getExpenseSFCDetailsFromAPI throws.
     */
    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    ExpenseMonthWiseEligibilityAdapter expenseMonthWiseEligibilityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expense_month_wise_eligibility_layout);
        // Must run before setUpToolBar and the list setup, because both use the bound views.
        ButterKnife.bind(this);

        getIntentData();
        setUpToolBar();
        getExpenseSFCDetailsFromAPI();
    }

    private void setUpToolBar() {
        setSupportActionBar(expenseApprovalToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.expense_Eligibility));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            // The unchecked cast assumes the extra is a List of ExpenseApprovalClaimDetailsModel.
            // If other extras exist but this key does not, getSerializableExtra returns null and
            // the field becomes null.
            expenseApprovalClaimDetailsModelList = (List<ExpenseApprovalClaimDetailsModel>) getIntent().getSerializableExtra("EXPENSE_APPROVAL_OBJECT");

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Hides the keyboard before closing, and the call still falls through to super.
            hideSoftKeyBoard();
            finish();
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Makes no network call and decides only from the list already read from the intent. A null or
     * empty month-wise list shows the no-data text. Otherwise the recycler view gets a vertical
     * LinearLayoutManager and an adapter built from the whole model list.
     */
    private void getExpenseSFCDetailsFromAPI() {
        if (expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstExpenseMonthwise() != null &&
                expenseApprovalClaimDetailsModelList.get(0).getLstMonthwiseExpense().getLstExpenseMonthwise().size() > 0) {
            noDataTextView.setVisibility(View.GONE);
            emptyRecyclerView.setVisibility(View.VISIBLE);
            emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            expenseMonthWiseEligibilityAdapter = new ExpenseMonthWiseEligibilityAdapter(ExpensiveMonthWiseEligibilityActivity.this, expenseApprovalClaimDetailsModelList);
            emptyRecyclerView.setAdapter(expenseMonthWiseEligibilityAdapter);
        } else {
            noDataTextView.setVisibility(View.VISIBLE);
            emptyRecyclerView.setVisibility(View.GONE);
        }

    }
}
