/*
 * Lets the user pick a doctor status and a region scope from two spinners, then opens
 * DoctorImmediateUserApprovalActivity with the chosen positions as extras. onCreate looks up the
 * views, sets the toolbar, fills the spinners and attaches listeners in that order. The spinner
 * listeners only record positions into fields, and the Show button checks the visible selections
 * before launching. Both the toolbar's up arrow and the back key finish this screen and then start
 * ApprovalActivity with clear-top and new-task flags.
 */
package com.belvotec.hidoctor.dcr.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

public class DoctorApprovalMainActivity extends RootActivity {
    List<String> usersList;
    List<String> statusList;
    Spinner statusSpinner;
    Spinner usersSpinner;
    Button showButton;
    ArrayAdapter<String> statusAdapter;
    ArrayAdapter<String> userAdapter;
    PrivilegeUtil privilegeUtil;
    /**
     * Caption read from privileges in initializeView and placed in the toolbar title.
     */
    String doctorDisplayText;
    /**
     * Sent as the SearchValue extra; holds 1 until the region spinner reports a selection, after
     * which it is the spinner position minus one.
     */
    int selectedUser = 1;
    /**
     * Sent as the ALL extra; matches statusList order (0 placeholder, 1 Approved, 2 Applied) and
     * starts at 1 before any selection is reported.
     */
    int status = 1;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_approval_main);
        // initializeView must run first: the later steps use the toolbar, spinners and button it
        // looks up, and SetUpToolBar needs the caption it reads.
        initializeView();
        SetUpToolBar();
        setSpinnerAdapter();
        clickListener();
    }

    private void clickListener() {
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is stored unchanged, so the placeholder at index 0 gives 0.
                status = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        usersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The offset turns the placeholder into -1, so position 1 (All Reporting Regions)
                // gives 0 and position 2 (My Direct Reporting Regions) gives 1.
                selectedUser = position - 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validationCheck();
            }
        });

    }

    /**
     * Checks the spinners' displayed text against the placeholder labels, not the stored
     * positions. Both placeholders give one combined message; otherwise the status check comes
     * before the region check. The next screen opens only when no message was set.
     */
    private void validationCheck() {

        String msg = "";
        Intent i;
        if (statusSpinner.getSelectedItem().toString().trim().equalsIgnoreCase("Select Doctor Status") &&
                usersSpinner.getSelectedItem().toString().trim().equalsIgnoreCase("Select Region")) {
            msg = "Select both Doctor status and Region.";
        } else if (statusSpinner.getSelectedItem().toString().trim().equalsIgnoreCase("Select Doctor Status")) {
            msg = "Select any one the doctor Status.";
        } else if (usersSpinner.getSelectedItem().toString().trim().equalsIgnoreCase("Select Region")) {
            msg = "Select any one of the Region.";
        }
        if (msg != "") {
            showMessagebox(DoctorApprovalMainActivity.this, msg, null, false);
        } else {
            i = new Intent(DoctorApprovalMainActivity.this, DoctorImmediateUserApprovalActivity.class);
            // The extras carry the recorded values, e.g. Approved with My Direct Reporting Regions
            // sends ALL=1 and SearchValue=1.
            i.putExtra("ALL", status);
            i.putExtra("SearchValue", selectedUser);
            startActivity(i);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it gets the same ApprovalActivity relaunch
        // as the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Entry 0 of each list is the placeholder that validationCheck matches by text, so these
     * labels and their order must stay in step with that method and with the position mapping in
     * the listeners.
     */
    private void setSpinnerAdapter() {
        //Spinner option for Doctor status.
        statusList = new ArrayList<>();
        statusList.add("Select Doctor Status");
        statusList.add("Approved");
        statusList.add("Applied");

        statusAdapter =
                new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, statusList);

        statusSpinner.setAdapter(statusAdapter);


        //Spinner option for User.
        usersList = new ArrayList<>();
        usersList.add("Select Region");
        usersList.add("All Reporting Regions");
        usersList.add("My Direct Reporting Regions");
        userAdapter =
                new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, usersList);

        usersSpinner.setAdapter(userAdapter);
    }

    private void initializeView() {
        toolbar = findViewById(R.id.pending_for_approval_toolbar);
        privilegeUtil = new PrivilegeUtil(this);
        statusSpinner = findViewById(R.id.statusSpinner);
        usersSpinner = findViewById(R.id.usersSpinner);
        doctorDisplayText = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        showButton = findViewById(R.id.show_button);
    }

    private void SetUpToolBar() {


        // E.g. a caption of Doctor gives the title Doctor(s) for approval.
        toolbar.setTitle(doctorDisplayText + "(s) for approval");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar just installed, so setSupportActionBar must come
        // before it.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen. ApprovalActivity is then started with NEW_TASK and
        // CLEAR_TOP, so an existing instance is brought forward with the activities above it
        // removed, and NO_ANIMATION suppresses the transition.
        super.onBackPressed();
        Intent upIntent = new Intent(this, ApprovalActivity.class);
        upIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        upIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(upIntent);
    }
}
