/*
 * Lets the user add one expense to the current DCR, or edit one passed in, with the DCR chosen by
 * the id stored in preferences. onCreate reads config and privilege values, then asks repositories
 * for the header, the already saved expenses and the expense types, each answering through a
 * callback that fills a field. The spinner lists a placeholder at index 0, followed by the types
 * that pass the activity-mapping filter. On submit or update the form is validated and turned into
 * a DCRExpense for DCRInsertExpenses. A successful save marks the DCR unapproved and opens
 * AttendanceActivity or FieldRCPA, depending on the KEY_ATTENDANCE_EXPENSE extra.
 */
package com.belvotec.hidoctor.dcr.expenses;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.DecimalDigitsInputFilter;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.ExpenseGroupRepository;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.ExpenseGroup;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class AddExpensesActivity extends RootActivity {

    EditText Amount, remarks;
    Button submitButton, saveButton;
    TextView remarksCount;
    Spinner spinner;
    DatabaseHandler databaseHandler;
    DCRHeaderRepository dcrHeaderRepository;
    DCRExpense dcrExpense;
    DCRExpenseDetailsRepository dcrExpenseDetailsRepository;
    ArrayAdapter<ExpenseGroup> adapter;
    /**
     * Backs the spinner adapter. Index 0 always holds the placeholder added in onCreate, and the
     * loaded types are appended after it.
     */
    List<ExpenseGroup> expenseGroupList = new ArrayList<>();
    /**
     * Last spinner choice, but only updated while dcrSelectedExpenseList has entries.
     * validateDuplicate compares against it.
     */
    ExpenseGroup expenseGroup;
    final Context context = this;
    ExpenseGroup selectedExpenseType;
    int DCRId;
    /**
     * noPrefillExpense falls back to "YES" when the config has no value. dcrHeaderWorkCategory
     * comes from the first header row and stays null if the header query fails or returns nothing.
     */
    String noPrefillExpense, dcrHeaderWorkCategory;
    /**
     * 2 when the KEY_ATTENDANCE_EXPENSE extra is true, otherwise 1. Both GetDCRExpenseDetails and
     * loadExpensesCategoryDetails set it, and the expense-type callback reads it.
     */
    int flag;
    public static boolean EXPENSES_FLAG;
    String selectedExpenseTypeCode;
    /**
     * Taken from the edited expense's DCR_Expense_Type_Id and sent back unchanged by
     * updateExpenses, whereas new entries send -1.
     */
    int DCRExpenseId;
    PrivilegeUtil privilegeUtil;
    /**
     * True only when an expense arrived in the intent. onCreateOptionsMenu reads it.
     */
    boolean expensesFlag;
    /**
     * Replaced wholesale by the list the expense repository callback returns.
     */
    private List<DCRExpense> dcrSelectedExpenseList = new ArrayList<>();
    /**
     * Set in edit mode so that choosing a type never overwrites the amount being edited.
     */
    boolean isEdit = false;
    /**
     * Shared by the remarks length filter and the "n/255" counter so the two always agree.
     */
    int maximum_character = 255;
    private List<DCRTimeSheet> dcrTimeSheetList = new ArrayList<>();

    /*For Show/Hide Monthly expense*/
    boolean isShowMonthly = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the spinner listener is attached, because that listener reads
        // noPrefillExpense.
        getConfigSettings();
        setMainContentView(R.layout.add_expenses);
        remarks = findViewById(R.id.remarks_edit);
        remarksCount = findViewById(R.id.remarks_count);
        Amount = (EditText) findViewById(R.id.amount_edit);
        submitButton = (Button) findViewById(R.id.submit_button);
        saveButton = (Button) findViewById(R.id.save_button);
        spinner = (Spinner) findViewById(R.id.Spinner);

        privilegeUtil = new PrivilegeUtil(this);
        databaseHandler = new DatabaseHandler(context);
        dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrHeaderRepository = new DCRHeaderRepository(this);

        DCRId = PreferenceUtils.getDCRId(this);

        String allow_expense;
        // Only "No", in any letter case, hides monthly expenses. Every other value keeps them. The
        // result is passed to getAllExpensesCategory.
        allow_expense = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_MONTHLY_EXPENSE_IN_DCR.name());

        if (allow_expense.equalsIgnoreCase("No")) {
            isShowMonthly = false;
        } else {
            isShowMonthly = true;
        }

        // Header first: the expense and expense-type queries both pass dcrHeaderWorkCategory,
        // which they only see if the header callback has already run by then.
        getDCRHeaderDetails();
        GetDCRExpenseDetails();

        spinner.getBackground().setColorFilter(getResources().getColor(R.color.colorGray), PorterDuff.Mode.SRC_ATOP);
        // The placeholder name doubles as a sentinel. The prefill check, submit and updateExpenses
        // all compare against the same text to detect that no real type is chosen.
        ExpenseGroup placeholderGroup = new ExpenseGroup();
        placeholderGroup.setExpenseTypeName("Select Expense Type");
        expenseGroupList.add(placeholderGroup);
        // The adapter must exist before loadExpensesCategoryDetails, because its callback calls
        // adapter.notifyDataSetChanged. ArrayAdapter shows expenseGroupList itself, so the
        // appended types appear after that notify.
        adapter = new ArrayAdapter<ExpenseGroup>(this, android.R.layout.simple_spinner_dropdown_item, expenseGroupList);
        loadExpensesCategoryDetails();
        spinner.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent != null) {
            dcrExpense = (DCRExpense) intent.getSerializableExtra("KEY_OBJECT");
        }

        // Edit mode fills the form from the passed expense, keeps its type code and id, swaps
        // Submit for Save, and sets isEdit.
        if (dcrExpense != null) {
            expensesFlag = true;
            getSupportActionBar().setTitle("Edit");
            Amount.setText(String.valueOf(dcrExpense.getExpense_Amount()));
            remarks.setText(dcrExpense.getRemarks());
            // Matching is by name against the types loaded so far. An unmatched name selects the
            // placeholder at index 0. selectedExpenseType is read directly here because the
            // listener is not attached yet.
            spinner.setSelection(getPositionByCategory(dcrExpense.getExpense_Type_Name()));
            selectedExpenseType = (ExpenseGroup) spinner.getSelectedItem();
            selectedExpenseTypeCode = dcrExpense.getDCR_Expense_Type_Code();
            DCRExpenseId = dcrExpense.getDCR_Expense_Type_Id();
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            isEdit=true;
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedExpenseType = (ExpenseGroup) parent.getItemAtPosition(position);
                // expenseGroup is only refreshed when saved expenses exist. With an empty list,
                // validateDuplicate never reads it.
                if (dcrSelectedExpenseList != null && dcrSelectedExpenseList.size() > 0) {
                    expenseGroup = (ExpenseGroup) parent.getItemAtPosition(position);
                }
                // Prefill runs only for a new entry and only when the config value is "YES".
                // The type must have SFC type "E" and Is_Prefill "N", and the placeholder is
                // excluded.
                if (!isEdit && "YES".equalsIgnoreCase(noPrefillExpense)
                        && selectedExpenseType != null
                        && selectedExpenseType.getSFCType() != null
                        && selectedExpenseType.getIs_Prefill() != null
                        && !"Select Expense Type".equalsIgnoreCase(selectedExpenseType.getExpense_Type_Name())
                        && "E".equalsIgnoreCase(selectedExpenseType.getSFCType())
                        && "N".equalsIgnoreCase(selectedExpenseType.getIs_Prefill())) {
                    // Puts the type's eligibility into the amount. For example, an eligibility of
                    // 150.0 shows as "150.0".
                    Amount.setText(String.valueOf(selectedExpenseType.getEligibility_Amount()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Decimal keypad plus DecimalDigitsInputFilter. The filter still applies to pasted text,
        // which the keypad alone would not restrict.
        Amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        Amount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the full text after each change. For example, 12 characters display as
                // "12/255".
                remarksCount.setText(String.valueOf(s.length()).concat("/").concat(String.valueOf(maximum_character)));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        remarks.addTextChangedListener(textWatcher);
        // Length limit first, then a character whitelist. The whitelist returns "" to drop the
        // whole incoming chunk if any character falls outside the set. Pasting "Taxi café"
        // therefore inserts nothing, while typing it inserts every letter except the accented one.
        // An empty source, as sent by deletions, always passes.
        remarks.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maximum_character), new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9-!@#$%*(){}|:;\",./?+=_  ]+")) {
                    return source;
                }
                return "";
            }
        }});

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A duplicate shows two messages: validateDuplicate's own, which also resets the
                // spinner to the placeholder, and then "previously added" from the else branch.
                if (validateDuplicate()) {
                    String amount = Amount.getText().toString();
                    // Checks run in order: type chosen, then amount present, then remarks when the
                    // type's IsMandatory is 1. The first failing check stops the submit with its
                    // message.
                    if (selectedExpenseType == null || "Select Expense Type".equalsIgnoreCase(selectedExpenseType.getExpense_Type_Name())) {
                        showMessagebox(AddExpensesActivity.this, "Please select expense type", null, true);
                    } else {
                        if (amount.length() == 0) {
                            showMessagebox(AddExpensesActivity.this, "Please enter amount", null, true);
                        } else {
                            if (selectedExpenseType.getIsMandatory() == 1 && remarks.getText().toString().trim().length() == 0) {
                                showMessagebox(AddExpensesActivity.this, "Expense Remarks is mandatory for " +
                                        selectedExpenseType.getExpense_Type_Name(), null, true);
                            } else {
                                // Insert the DCR Expense Details into HiDoctor Db tables//
                                EXPENSES_FLAG = false;
                                // Amount and type are read again inside setExpensesObject, so what
                                // gets saved is the form state at this moment.
                                setExpensesObject();
                            }
                        }
                    }
                } else {
                    showMessagebox(AddExpensesActivity.this, "Selected expense has been previously added", null, true);
                }
            }
        });

    }

    /**
     * Returns true when no saved expense shares, ignoring case, the name of the last type picked
     * while saved expenses existed. It also returns true when dcrSelectedExpenseList is empty. On
     * a match it shows a message, resets the spinner to index 0 and stops scanning.
     */
    private boolean validateDuplicate() {
        boolean valid = true;
        for (DCRExpense dcrExpense : dcrSelectedExpenseList) {
            if (dcrExpense.getExpense_Type_Name().equalsIgnoreCase(expenseGroup.getExpense_Type_Name())) {
                valid = false;
                showMessagebox(AddExpensesActivity.this, "Expense item has been previously selected", null, true);
                spinner.setSelection(0);
                break;
            }
        }
        return valid;
    }

    /**
     * Stores the no-prefill config value, using "YES" when the config returns null.
     */
    private void getConfigSettings() {
        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(context);
        noPrefillExpense = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_NO_PREFIL_EXPENSE_VALUE.name());
        if (noPrefillExpense == null) {
            noPrefillExpense = "YES";
        }
    }

    /**
     * Registers the callback before issuing the query so the result is not missed. On failure it
     * only logs, leaving dcrHeaderWorkCategory null.
     */
    private void getDCRHeaderDetails() {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
                    dcrHeaderWorkCategory = dcrHeaderList.get(0).getCategory_Name();
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String err) {
                Log.d("CP Doctors", "" + err);
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(DCRId);
    }

    /**
     * Loads the expenses already saved for this DCR, in the same mode as the flag, so
     * validateDuplicate can reject a type that was added before.
     */
    private void GetDCRExpenseDetails() {

        /* Event handler for the dcr expense details */
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenseList) {
                // Logs the size of the previous list, before it is replaced on the next line.
                Log.d("DCR Expense Size", "" + dcrSelectedExpenseList.size());
                dcrSelectedExpenseList = dcrExpenseList;
            }

            @Override
            public void getDCRExpenseFailureCB(String err) {
                Log.d("DCR Activity Error", err);
            }
        });
        if (getIntent().getBooleanExtra("KEY_ATTENDANCE_EXPENSE", false)) {
            flag = 2;
        } else {
            flag = 1;
        }
        dcrExpenseDetailsRepository.GetDCRExpenseDetailsBasedOnDCRId(DCRId, dcrHeaderWorkCategory, flag);

    }

    private void loadExpensesCategoryDetails() {
        // Converts the stored DCR date to the dd-MMM-yyyy form that every mapping check and the
        // type query receive.
        String DCRDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
        if (getIntent().getBooleanExtra("KEY_ATTENDANCE_EXPENSE", false)) {
            // In attendance mode the time sheet is read synchronously, so dcrTimeSheetList is
            // filled before the type callback loops over it.
            dcrTimeSheetList = (new DCRTimeSheetRepository(this)).GetDCRActivityDetailsBasedOnDCRIdWithOutInterface(DCRId);
            flag = 2;
        } else {
            flag = 1;
        }

        final ExpenseGroupRepository expenseGroupRepository = new ExpenseGroupRepository(this);
        expenseGroupRepository.setGetExpenseGroupCB(new ExpenseGroupRepository.GetExpenseGroupCB() {
            @Override
            public void GetExpenseGroupSuccessCB(List<ExpenseGroup> expenseGroups) {
                List<ExpenseGroup> expenseGroupFiltered = new ArrayList<>();
                // Keeps a type when any time-sheet activity accepts it. An activity for which
                // checkExpenseActivityHavingExpOrNot returns false accepts every type at once.
                // Otherwise that activity accepts the type only if checkExpenseActivityMapping in
                // mode 2 returns true. For example, with activities A and B: if A has mappings
                // that exclude T, and B maps T, then T is kept on B. With an empty time sheet, no
                // type is kept.
                for (ExpenseGroup expenseGroup : expenseGroups) {
                    boolean mapped = false;
                    if (flag == 2) {
                        for (DCRTimeSheet dcrTimeSheet : dcrTimeSheetList) {
                            // check expense category mapped for expense activity based on category name
                            if (!expenseGroupRepository.checkExpenseActivityHavingExpOrNot(dcrTimeSheet.getActivity_Name(), dcrTimeSheet.getActivity_Code(), DCRDate)) {
                                // check mapping not exist, default enable the category
                                mapped = true;
                                break;
                            }
                            mapped = expenseGroupRepository.checkExpenseActivityMapping(2, dcrTimeSheet.getActivity_Name(), dcrTimeSheet.getActivity_Code(), expenseGroup.getExpense_Type_Name(), expenseGroup.getExpense_Type_Code(), DCRDate);
                            if (mapped) {
                                break;
                            }
                        }

                    } else {
                        // Outside attendance mode, a single mode-1 mapping check with no activity
                        // decides each type.
                        mapped = expenseGroupRepository.checkExpenseActivityMapping(1, null, null, expenseGroup.getExpense_Type_Name(), expenseGroup.getExpense_Type_Code(), DCRDate);
                    }
                    if (mapped) {
                        expenseGroupFiltered.add(expenseGroup);
                    }
                }
                // Appended after the placeholder so index 0 stays the placeholder and
                // getPositionByCategory indexes line up with the spinner.
                expenseGroupList.addAll(expenseGroupFiltered);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void GetExpenseGroupFailureCB(String err) {
                Log.d("HiDoctor", "Error");
            }
        });

        expenseGroupRepository.getAllExpensesCategory(DCRDate, dcrHeaderWorkCategory, isShowMonthly);
    }

    /**
     * Returns the index of the first type whose name matches, ignoring case, or 0, which is the
     * placeholder, when none does. This includes the case where types have not loaded yet.
     */
    int getPositionByCategory(String categoryName) {
        int postion = 0;
        for (int i = 0; i < expenseGroupList.size(); i++) {//Look for Catname in array categories
            if (expenseGroupList.get(i).getExpense_Type_Name().equalsIgnoreCase(categoryName)) {
                return i;
            }
        }
        return postion;
    }

    private void setExpensesObject() {

        // A fresh object replaces dcrExpense, so the success callback reads this entry's flag
        // rather than the one from the intent.
        dcrExpense = new DCRExpense();
        dcrExpense.setDCR_Id(DCRId);
        // New entries send -1 as the expense type id. updateExpenses sends the stored DCRExpenseId
        // through the same DCRInsertExpenses call.
        dcrExpense.setDCR_Expense_Type_Id(-1);
        dcrExpense.setRemarks(remarks.getText().toString());
        if (selectedExpenseType != null) {
            dcrExpense.setExpense_Type_Name(selectedExpenseType.getExpense_Type_Name());
            dcrExpense.setDCR_Expense_Type_Code(selectedExpenseType.getExpense_Type_Code());
            dcrExpense.setExpense_Group_Id(selectedExpenseType.getExpense_Group_Id());
        }
        if (getIntent().getBooleanExtra("KEY_ATTENDANCE_EXPENSE", false)) {
            dcrExpense.setFlag(2);
        } else {
            dcrExpense.setFlag(1);
        }

        // A lone "." saves 0.0, and any other text is parsed. For example, "12.5" becomes 12.5.
        // Empty text leaves the amount unset, but submit already rejects that case.
        if (Amount.getText().toString().length() > 0) {
            if (!Amount.getText().toString().trim().equalsIgnoreCase(".")) {
                dcrExpense.setExpense_Amount(Double.parseDouble(Amount.getText().toString()));
            } else {
                dcrExpense.setExpense_Amount(0.0);
            }

        }

        // The callback is registered before DCRInsertExpenses so the result has a listener.
        // Success marks the DCR unapproved, then returns to the screen matching the flag. Failure
        // only shows a retry message and keeps the form.
        dcrExpenseDetailsRepository.SetInsertOrUpdateDCRExpenseCB(new DCRExpenseDetailsRepository.InsertOrUpdateDCRExpenseCB() {
            @Override
            public void getDCRInsertOrUpDateDCRExpenseSuccessCB(int eid) {
                dcrHeaderRepository.setUnapprovedDCRStatus(DCRId);
                if (dcrExpense.getFlag() == 2) {
                    Log.d("Inserted successfully", String.valueOf(eid));
                    Intent intent = new Intent(AddExpensesActivity.this, AttendanceActivity.class);
                    startActivity(intent);
                } else {
                    Log.d("Inserted successfully", String.valueOf(eid));
                    Intent intent = new Intent(AddExpensesActivity.this, FieldRCPA.class);
                    startActivity(intent);
                }
            }

            @Override
            public void getDCRInsertOrUpDateDCRExpenseFailureCB(String err) {
                Log.d("DCRInsertExpenses", "Error");
                showMessagebox(AddExpensesActivity.this, "Unable to save expense. Please try again.", null, true);
            }
        });
        dcrExpenseDetailsRepository.DCRInsertExpenses(dcrExpense);


    }

    /**
     * Builds the expense before validating, unlike submit, and skips the duplicate check so the
     * edited type can keep its own name. A null group id is sent as 0.
     */
    public void updateExpenses(View v) {

        dcrExpense = new DCRExpense();
        dcrExpense.setDCR_Id(DCRId);
        dcrExpense.setRemarks(remarks.getText().toString());
        if (selectedExpenseType != null) {
            dcrExpense.setExpense_Type_Name(selectedExpenseType.getExpense_Type_Name());
            dcrExpense.setDCR_Expense_Type_Code(selectedExpenseType.getExpense_Type_Code());
            if (selectedExpenseType.getExpense_Group_Id() == null) {
                dcrExpense.setExpense_Group_Id(0);
            } else {
                dcrExpense.setExpense_Group_Id(selectedExpenseType.getExpense_Group_Id());
            }

        }
        dcrExpense.setDCR_Expense_Type_Id(DCRExpenseId);
        if (getIntent().getBooleanExtra("KEY_ATTENDANCE_EXPENSE", false)) {
            dcrExpense.setFlag(2);
        } else {
            dcrExpense.setFlag(1);
        }

        if (Amount.getText().toString().length() > 0) {
            if (!Amount.getText().toString().trim().equalsIgnoreCase(".")) {
                dcrExpense.setExpense_Amount(Double.parseDouble(Amount.getText().toString()));
            } else {
                dcrExpense.setExpense_Amount(0.0);
            }

        }

        // Same checks and order as submit. The only difference is the amount message, which says
        // "select" instead of "enter".
        if (selectedExpenseType == null || "Select Expense Type".equalsIgnoreCase(selectedExpenseType.getExpense_Type_Name())) {
            showMessagebox(AddExpensesActivity.this, "Please select expense type", null, true);
        } else {
            if (Amount.getText().toString().length() == 0) {
                showMessagebox(AddExpensesActivity.this, "Please select amount", null, true);
            } else {
                if (selectedExpenseType.getIsMandatory() == 1 && remarks.getText().toString().trim().length() == 0) {
                    showMessagebox(AddExpensesActivity.this, "Expense Remarks is mandatory for " +
                            selectedExpenseType.getExpense_Type_Name(), null, true);
                } else {
                    dcrExpenseDetailsRepository.SetInsertOrUpdateDCRExpenseCB(new DCRExpenseDetailsRepository.InsertOrUpdateDCRExpenseCB() {
                        @Override
                        public void getDCRInsertOrUpDateDCRExpenseSuccessCB(int eid) {
                            dcrHeaderRepository.setUnapprovedDCRStatus(DCRId);
                            if (dcrExpense.getFlag() == 2) {
                                Log.d("Inserted successfully", String.valueOf(eid));
                                Intent intent = new Intent(AddExpensesActivity.this, AttendanceActivity.class);
                                startActivity(intent);
                            } else {
                                Log.d("Inserted successfully", String.valueOf(eid));
                                Intent intent = new Intent(AddExpensesActivity.this, FieldRCPA.class);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void getDCRInsertOrUpDateDCRExpenseFailureCB(String err) {
                            Log.d("DCRInsertExpenses", "Error");
                            showMessagebox(AddExpensesActivity.this, "Unable to save expense. Please try again.", null, true);
                        }
                    });
                    // Uses the same insert call as new entries. Only the stored
                    // DCR_Expense_Type_Id and the group-id default distinguish an edit.
                    dcrExpenseDetailsRepository.DCRInsertExpenses(dcrExpense);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        MenuItem menuItem = menu.findItem(R.id.delete);
        // The delete item is hidden in both branches. Edit mode only adds the "Edit" title and the
        // always-show setting.
        if (!expensesFlag) {
            menuItem.setVisible(false);
        } else {
            menuItem.setVisible(false);
            setTitle("Edit");
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Back returns to the screen this activity was opened from, using the same extra that
            // picks the save destination.
            case android.R.id.home:
                if (getIntent().getBooleanExtra("KEY_ATTENDANCE_EXPENSE", false)) {
                    gotoAttendanceActivity(getApplicationContext());
                } else {
                    gotoFieldRCPAActivity(getApplicationContext());
                }
                return true;
            case R.id.delete:
                // deleteAccompanist only shows a toast naming KEY_EXPENSES_NAME and opens
                // ExpensesModify. No repository call is made here.
                deleteAccompanist();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because callers pass the application context, which
     * cannot start an activity without it. CLEAR_TOP reuses an existing AttendanceActivity and
     * closes the screens above it.
     */
    public static void gotoAttendanceActivity(Context context) {
        Intent intent = new Intent(context, AttendanceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Same flags and reasons as gotoAttendanceActivity, with FieldRCPA as the target.
     */
    public static void gotoFieldRCPAActivity(Context context) {
        Intent intent = new Intent(context, FieldRCPA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    private void deleteAccompanist() {
        Toast.makeText(getApplicationContext(), "Deleted " + getIntent().getStringExtra("KEY_EXPENSES_NAME") + " successfully", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(AddExpensesActivity.this, ExpensesModify.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so turning location off while away from the screen is caught on
        // return.
        CheckifGPSEnabled();
    }

    /**
     * A null privilege counts as "NO". Only "YES", in any letter case, shows the GPS alert, and
     * only when the tracker reports that location is unavailable.
     */
    public void CheckifGPSEnabled() {
        GPSTracker gpsTracker = new GPSTracker(this);
        String mandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (mandatory == null)
            mandatory = "NO";

        if (mandatory.equalsIgnoreCase("YES")) {
            if (!gpsTracker.canGetLocation()) {
                gpsTracker.showMandateGPSAlert();

            }
        }

    }

}
