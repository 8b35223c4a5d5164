/*
 * Screen that lists SFC expense details taken from the launching intent. onCreate sets the layout,
 * binds views with ButterKnife, reads two serialized claim lists and a screen name from the intent
 * extras, sets up the toolbar, and then attaches an ExpenseSFCShowAdapter built from those values.
 * The toolbar's home button hides the keyboard and closes the screen.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsModel;
import com.belvotec.hidoctor.API.model.ExpenseApprovalClaimDetailsMonthlyModel;
import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpenseSFCShowActivity extends RootActivity {

    EmptyRecyclerView emptyRecyclerView;
    ExpenseSFCShowAdapter expenseSFCShowAdapter;

    Toolbar expenseApprovalToolbar;

    TextView noDataTextView;

    List<ExpenseApprovalClaimDetailsModel> expenseApprovalClaimDetailsModelList = new ArrayList<>();
    List<ExpenseApprovalClaimDetailsMonthlyModel> expenseApprovalClaimDetailsMonthlyModelList = new ArrayList<>();
    private String screenName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding finds the toolbar, list
        // and no-data text inside it.
        setContentView(R.layout.activity_expense_sfc_show_layout);

        ButterKnife.bind(this);

        // The intent is read before the adapter is built, because the adapter receives these lists
        // and the screen name.
        getIntentData();
        setUpToolBar();
        getExpenseSFCDetailsFromAPI();

    }

    private void setUpToolBar() {
        setSupportActionBar(expenseApprovalToolbar);
        // getSupportActionBar is usable here only because setSupportActionBar has just installed
        // the bound toolbar.
        getSupportActionBar().setTitle(getResources().getString(R.string.expense_sfc_details));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    private void getIntentData() {
        // With no extras, the fields keep their empty lists and empty name. If extras exist but a
        // key is missing, getSerializableExtra returns null and that list becomes null.
        if (getIntent().getExtras() != null) {
            expenseApprovalClaimDetailsModelList = (List<ExpenseApprovalClaimDetailsModel>) getIntent().getSerializableExtra("EXPENSE_APPROVAL_OBJECT");
            expenseApprovalClaimDetailsMonthlyModelList = (List<ExpenseApprovalClaimDetailsMonthlyModel>) getIntent().getSerializableExtra("EXPENSE_APPROVAL_MONTHLY_OBJECT");
            screenName = getIntent().getStringExtra("screen_name");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the home button, the keyboard is hidden and the activity is finished, and the event
        // still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            hideSoftKeyBoard();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getExpenseSFCDetailsFromAPI() {

        // Nothing is fetched here. The list is shown and the no-data text hidden, then an adapter
        // is attached using the lists already read from the intent.
        noDataTextView.setVisibility(View.GONE);
        emptyRecyclerView.setVisibility(View.VISIBLE);
        emptyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        expenseSFCShowAdapter = new ExpenseSFCShowAdapter(this, expenseApprovalClaimDetailsModelList, expenseApprovalClaimDetailsMonthlyModelList, screenName);
        emptyRecyclerView.setAdapter(expenseSFCShowAdapter);


    }

}
