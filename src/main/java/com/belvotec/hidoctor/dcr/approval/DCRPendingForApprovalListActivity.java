/*
 * Collects a search type and search text for a pending-approval list, then finishes and hands them
 * back to the screen that opened it as an activity result. onCreate binds the widgets, reads the
 * sales flag and the doctor caption privilege, sets the title, fills the spinner, adds the text
 * filter and listeners, and finally restores any previous search passed in the intent. The spinner
 * listener and the apply button share selectedSortByOption and the text field. The apply button
 * validates them and returns them with RESULT_OK, and the chosen result extras depend on which
 * flag the caller set.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.tourplanner.approval.TPPendingForApprovalListActivity;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class DCRPendingForApprovalListActivity extends RootActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRPendingForApprovalListActivity.class);
    Toolbar toolbar;
    ActionBar mActionBar;
    EditText editTextSearch;
    Spinner mSpinner;
    ArrayAdapter<String> mAdapter;
    List<String> sortByPendingDCRs;
    Button applyButton;

    View filterParentView;
    Switch filterSwitch;
    TextView filterTextView;

    /**
     * Search type: 0 means the prompt entry, 1 search by user, 2 search by region. Secondary sales
     * mode always forces it to 2.
     */
    int selectedSortByOption;
    /**
     * Search type and text sent by the caller, used to pre-fill the form with the previous search.
     */
    String activityResultSelectedSortByOption;
    String activityResultSelectedOptionText;
    boolean isFromSSApproval;
    boolean isCheckedStatus;
    /**
     * Doctor approval filter: 1 shows applied entries and 2 shows approved ones. 0 is the default
     * when the caller sends nothing, and it is shown like 1.
     */
    int filterStatus;
    boolean isFormDoctorApproval;
    String doctorDisplayText;
    PrivilegeUtil privilegeUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_pending_approval_list);
        try {
            // Binding must come before any widget is touched. The spinner, filters and listeners
            // below all dereference the bound fields.
            ButterKnife.bind(this);
            isFromSSApproval = getIntent().getBooleanExtra("SALES", false);
            privilegeUtil = new PrivilegeUtil(DCRPendingForApprovalListActivity.this);

            doctorDisplayText = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
            SetUpToolBar();
            // The tour planner flag is checked first, so an intent with both that flag and SALES
            // gets the "Tour planner" title.
            if (getIntent().getBooleanExtra(getString(R.string.is_from_tp_pending_approval), false)) {
                mActionBar.setTitle("Tour planner");
            } else if (isFromSSApproval) {
                mActionBar.setTitle("Secondary Sales Approval");
            } else {
                mActionBar.setTitle("Daily call report");
            }
            // The spinner must have its adapter before getIntentData calls setSelection on it.
            loadSpinner();
            setInputFilters();
            addListeners();
            getIntentData();
        } catch (Exception ex) {
            LOG_TRACER.d(ex);
        }

    }

    private void addListeners() {


        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // In normal mode the position maps straight to the option: 0 is the prompt, 1 is
                // user and 2 is region.
                selectedSortByOption = parent.getSelectedItemPosition();
                // Secondary sales approval only offers search by region
                if (isFromSSApproval) {
                    // The sales list holds only "Search by Region" at position 0, so position 0
                    // has to be turned into option 2.
                    selectedSortByOption = 2;
                }


                if (selectedSortByOption == 1) {
                    editTextSearch.setHint("Search by User");
                } else if (selectedSortByOption == 2) {
                    editTextSearch.setHint("Search by Region");

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                mSpinner.setPrompt(getString(R.string.select_a_month));
            }
        });


        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editTextSearchText = editTextSearch.getText().toString().trim();
                // Option 0 means the prompt entry is still selected, so nothing is returned.
                if (selectedSortByOption == 0) {

                    showMessagebox(DCRPendingForApprovalListActivity.this, "please select search option", null, false);
                } else if (TextUtils.isEmpty(editTextSearchText)) {
                    if (selectedSortByOption == 1) {
                        showMessagebox(DCRPendingForApprovalListActivity.this, "Please enter employee or user name", null, false);

                    } else if (selectedSortByOption == 2) {
                        showMessagebox(DCRPendingForApprovalListActivity.this, "Please enter region name", null, false);
                    }

                } else {


                    // Each branch returns the same two search extras, and the order of the checks
                    // decides the branch. Tour planner or sales comes first, then doctor approval,
                    // then leave, then the default.
                    if (getIntent().getBooleanExtra(getString(R.string.is_from_tp_pending_approval), false) || isFromSSApproval) {

                        // The activity class named here is never started. The intent only carries
                        // the extras back to the caller through setResult.
                        Intent intent = new Intent(DCRPendingForApprovalListActivity.this, TPPendingForApprovalListActivity.class);
                        intent.putExtra(getString(R.string.searchByOption), selectedSortByOption);
                        intent.putExtra(getString(R.string.searchByOptionText), editTextSearch.getText().toString().trim());
                        DCRPendingForApprovalListActivity.this.setResult(RESULT_OK, intent);
                        DCRPendingForApprovalListActivity.this.finish();

                    } else if (getIntent().getBooleanExtra("IS_FROM_DOCTOR_APPROVAL", false)) {

                        Intent intent = new Intent(DCRPendingForApprovalListActivity.this,
                                DCRImmediateUsersPendingForApprovalListActivity.class);
                        // Only this branch sends the option as a String. getIntentData reads the
                        // option with getStringExtra, so it is this form that can later restore
                        // the spinner.
                        intent.putExtra(getString(R.string.searchByOption), String.valueOf(selectedSortByOption));
                        intent.putExtra(getString(R.string.searchByOptionText), editTextSearch.getText().toString().trim());
                        // The switch state is returned only to doctor approval callers.
                        intent.putExtra("FilterStatus", filterStatus);
                        DCRPendingForApprovalListActivity.this.setResult(RESULT_OK, intent);
                        DCRPendingForApprovalListActivity.this.finish();

                    } else if (getIntent().getBooleanExtra(getString(R.string.is_from_dcr_leave_pending_approval), false)) {

                        Intent intent = new Intent(DCRPendingForApprovalListActivity.this,
                                DCRLeaveImmediateUsersPendingForApprovalListActivity.class);
                        intent.putExtra(getString(R.string.searchByOption), selectedSortByOption);
                        intent.putExtra(getString(R.string.searchByOptionText), editTextSearch.getText().toString().trim());
                        DCRPendingForApprovalListActivity.this.setResult(RESULT_OK, intent);
                        DCRPendingForApprovalListActivity.this.finish();

                    } else {

                        Intent intent = new Intent(DCRPendingForApprovalListActivity.this,
                                DCRImmediateUsersPendingForApprovalListActivity.class);
                        intent.putExtra(getString(R.string.searchByOption), selectedSortByOption);
                        intent.putExtra(getString(R.string.searchByOptionText), editTextSearch.getText().toString().trim());
                        DCRPendingForApprovalListActivity.this.setResult(RESULT_OK, intent);
                        DCRPendingForApprovalListActivity.this.finish();
                    }
                }


            }
        });
    }

    /**
     * In normal mode there are three entries, so index equals option number. In sales mode there
     * is a single region entry at index 0, and the option is preset to 2.
     */
    private void loadSpinner() {
        sortByPendingDCRs = new ArrayList<>();
        if (!isFromSSApproval) {
            sortByPendingDCRs.add("Select search type");
            sortByPendingDCRs.add("Search by User");
        } else {
            selectedSortByOption = 2;
        }

        sortByPendingDCRs.add("Search by Region");
        mAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, sortByPendingDCRs);
        mSpinner.setAdapter(mAdapter);
    }

    /**
     * Restores the previous search and shows the doctor filter row when the caller asks for it. It
     * must run after loadSpinner and setInputFilters.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (getString(R.string.searchByOption) != null) {
                isFromSSApproval = getIntent().getBooleanExtra("SALES", false);
                activityResultSelectedSortByOption = intent.getStringExtra(getString(R.string.searchByOption));
                activityResultSelectedOptionText = intent.getStringExtra(getString(R.string.searchByOptionText));


                if (activityResultSelectedSortByOption != null) {
                    // The stored option is used directly as a spinner index, for example "2"
                    // selects "Search by Region". That fires onItemSelected, which updates the
                    // hint.
                    mSpinner.setSelection(Integer.parseInt(activityResultSelectedSortByOption));
                }
                // The text goes through the input filter set up earlier, so restored text with any
                // disallowed character is dropped.
                if (!TextUtils.isEmpty(activityResultSelectedOptionText)) {
                    editTextSearch.setText(activityResultSelectedOptionText);
                }

                isFormDoctorApproval = intent.getBooleanExtra("IS_FROM_DOCTOR_APPROVAL", false);

                if (isFormDoctorApproval) {

                    filterParentView.setVisibility(View.VISIBLE);
                    filterStatus = intent.getIntExtra("FilterStatus", 0);

                    // Worked cases: 2 leaves the switch off with the "approved" label, while 0 or
                    // 1 turns it on with the "applied" label.
                    if (filterStatus == 2) {
                        filterSwitch.setChecked(false);
                        filterTextView.setText("Show approved " + doctorDisplayText + "(s)");
                    } else {
                        filterSwitch.setChecked(true);
                        filterTextView.setText("Show applied " + doctorDisplayText + "(s)");

                    }
                } else {
                    filterParentView.setVisibility(View.GONE);
                }


            }
        }

        // The listener is added after the initial setChecked, so restoring the state does not also
        // rewrite filterStatus.
        filterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    filterTextView.setText("Show applied " + doctorDisplayText);
                    filterStatus = 1;
                } else {
                    filterTextView.setText("Show approved " + doctorDisplayText);
                    filterStatus = 2;

                }
            }
        });


    }


    /**
     * Rejects a whole inserted chunk when any character in it is disallowed. For example, pasting
     * "Ram-1" inserts nothing, while "Ram 1" goes in unchanged.
     */
    private void setInputFilters() {
        // Allow only letters, digits and spaces in the search text
        InputFilter inputFilters[] = new InputFilter[1];
        inputFilters[0] = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions arrive as empty source text and are passed through, so the user can
                // still erase text.
                if (source.equals("")) {
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9 ]+")) {
                    return source;
                }
                return "";
            }
        };
        editTextSearch.setFilters(inputFilters);
    }

    /**
     * mActionBar is used without a null check, so an action bar must already be installed before
     * this runs.
     */
    private void SetUpToolBar() {
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp);
        mActionBar.setHomeAsUpIndicator(upArrow);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaving this way sets no result, so the caller receives RESULT_CANCELED and keeps its
     * current search.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
