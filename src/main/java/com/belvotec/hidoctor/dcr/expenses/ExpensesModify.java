package com.belvotec.hidoctor.dcr.expenses;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the expenses of the current DCR. A tapped expense can be modified (AddExpensesActivity with
 * KEY_OBJECT) or removed; Add opens a new expense. WORK_CATEGORY and KEY_ATTENDANCE_EXPENSE are
 * passed on to the expense screen.
 */
public class ExpensesModify extends RootActivity {

    DCRExpenseDetailsRepository dcrExpenseDetailsRepository;
    List<DCRExpense> dcrExpenseList = new ArrayList<>();
    ListView listView;
    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_expenses_modify);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Expenses");
        }
        dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        listView = (ListView) findViewById(R.id.modify_list);
        emptyView = (TextView) findViewById(R.id.modify_empty);
        Button add = (Button) findViewById(R.id.modify_add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(expenseIntent());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final DCRExpense dcrExpense = dcrExpenseList.get(position);
                new AlertDialog.Builder(ExpensesModify.this)
                        .setTitle(dcrExpense.getExpense_Type_Name())
                        .setPositiveButton("Modify", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = expenseIntent();
                                intent.putExtra("KEY_OBJECT", dcrExpense);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("Remove", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                removeExpense(dcrExpense);
                            }
                        })
                        .show();
            }
        });
    }

    Intent expenseIntent() {
        Intent intent = new Intent(this, AddExpensesActivity.class);
        intent.putExtra("WORK_CATEGORY", getIntent().getStringExtra("WORK_CATEGORY"));
        intent.putExtra("KEY_ATTENDANCE_EXPENSE", getIntent().getBooleanExtra("KEY_ATTENDANCE_EXPENSE", false));
        return intent;
    }

    void removeExpense(DCRExpense dcrExpense) {
        dcrExpenseDetailsRepository.SetInsertOrUpdateDCRExpenseCB(new DCRExpenseDetailsRepository.InsertOrUpdateDCRExpenseCB() {
            @Override
            public void getDCRInsertOrUpDateDCRExpenseSuccessCB(int result) {
                new DCRHeaderRepository(ExpensesModify.this).setUnapprovedDCRStatus(PreferenceUtils.getDCRId(ExpensesModify.this));
                loadExpenses();
            }

            @Override
            public void getDCRInsertOrUpDateDCRExpenseFailureCB(String message) {
                showErrorDialog(message);
            }
        });
        dcrExpenseDetailsRepository.DeleteDCRExpenseDetails(dcrExpense.getDCR_Expense_Type_Id());
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadExpenses();
    }

    void loadExpenses() {
        dcrExpenseList = new ArrayList<>();
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenses) {
                if (dcrExpenses != null) {
                    dcrExpenseList = dcrExpenses;
                }
            }

            @Override
            public void getDCRExpenseFailureCB(String errorMessage) {
                showErrorDialog(errorMessage);
            }
        });
        dcrExpenseDetailsRepository.getDCRExpenseDetailsBasedOnDCRId(PreferenceUtils.getDCRId(this));
        List<String> rows = new ArrayList<>();
        for (DCRExpense dcrExpense : dcrExpenseList) {
            rows.add(dcrExpense.getExpense_Type_Name() + "  " + dcrExpense.getExpense_Amount());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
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
