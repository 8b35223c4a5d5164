/*
 * Collects a follow-up task and due date and saves it as a chemist-day, hospital-day or
 * doctor-visit follow-up, chosen by intent flags. onCreate wires the views and sets the due date
 * to the DCR date. getIntents may then prefill the form from an existing record in the intent and
 * mark it as a modify. On submit, the chosen record takes the trimmed remarks, the due date and
 * DCR ids from preferences, and the matching repository inserts or updates it. Each repository
 * reports back through a callback registered just before the call; success sets a result code or
 * opens the doctor visit list, then finishes.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.HospitalVisits.HospitalFollowupsRepository;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.common.CommonUtil;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DCRFollowUpsRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FollowUpsActivity extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener, View.OnClickListener {

    private static final LogTracer LOG_TRACER = LogTracer
            .instance(FollowUpsActivity.class);
    /**
     * Result code handed back after a chemist follow-up is saved. The hospital flow uses the
     * literal 6 instead, so callers can tell the two apart.
     */
    int CHEMIST_FOLLOWUPS_DETAILS = 7;
    Button submitButton;
    EditText remarksEditText;
    CustomFontTextView dueDate, remarksTextCounter;
    DCRFollowUp dcrFollowUpObject;
    DCRChemistDayFollowUp dcrChemistDayFollowUpObject;
    CardView dueDateCardView;
    DCRFollowUpsRepository dcrFollowUpsRepository;
    DCRChemistDayFollowUpRepository dcrChemistDayFollowUpRepository;
    HospitalFollowupsRepository hospitalFollowupsRepository;
    String displayDateFormat;
    boolean dateIsSelected;
    Customer chemistObject;
    /**
     * Set only from the Is_From_Chemist_FollowUp extra. In both dispatches in onClick it is
     * checked before isFromHospitalDayVisit, so it wins if both are true.
     */
    boolean isFromChemistFollowUp;
    /**
     * Set in getIntents whenever the Is_From_Field_Hospital_Visit extra is true, even if no record
     * was passed.
     */
    boolean isFromHospitalDayVisit;
    /**
     * True when the form edits an existing record, which makes submit call the update path instead
     * of insert.
     */
    boolean isFormModify;
    Context context = this;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_ups);
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        try {
            // Read before the other setup steps so it is known before any record is loaded. Any
            // exception in these steps is only logged, which can leave the screen partly set up.
            isFromChemistFollowUp = getIntent().getBooleanExtra("Is_From_Chemist_FollowUp", false);
            initializeViews();
            setupToolBar();
            // onBindViews sets the due date to the DCR date first. getIntents runs after it, so a
            // prefilled record's due date replaces that default.
            onBindViews();
            getIntents();
        } catch (Exception e) {
            LOG_TRACER.e("FollowUpsActivity", "ON_CREATE",
                    "", "", "Error : "
                            + Log.getStackTraceString(e).toString(), this);
        }
    }

    private void getIntents() {
        // The branches are tried in order. A doctor follow-up record wins if present. A
        // chemist-day record counts here only outside the hospital flow. Stored due dates are
        // yyyy-MM-dd and are turned into the display form for the field.
        if (getIntent() != null && getIntent().getSerializableExtra("DCR_FOLLOWUPS_OBJECT") != null) {
            dcrFollowUpObject = (DCRFollowUp) getIntent().getSerializableExtra("DCR_FOLLOWUPS_OBJECT");
            remarksEditText.setText(dcrFollowUpObject.getTasks());
            dueDate.setText(DateHelper.getDisplayFormat(dcrFollowUpObject.getDue_Date(), "yyyy-MM-dd"));
            setIsFormModify(true);
        } else if (getIntent() != null && getIntent().getSerializableExtra("DCR_CHEMISTDAY_FOLLOWUPS_OBJECT") != null && !(getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false))) {
            dcrChemistDayFollowUpObject = (DCRChemistDayFollowUp) getIntent().getSerializableExtra("DCR_CHEMISTDAY_FOLLOWUPS_OBJECT");
            remarksEditText.setText(dcrChemistDayFollowUpObject.getTasks());
            dueDate.setText(DateHelper.getDisplayFormat(dcrChemistDayFollowUpObject.getDue_Date(), "yyyy-MM-dd"));
            setIsFormModify(true);

        } else if (getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false)) {
            isFromHospitalDayVisit = true;
            if (getIntent().getSerializableExtra("DCR_CHEMISTDAY_FOLLOWUPS_OBJECT") != null) {
                dcrChemistDayFollowUpObject = (DCRChemistDayFollowUp) getIntent().getSerializableExtra("DCR_CHEMISTDAY_FOLLOWUPS_OBJECT");
                setIsFormModify(getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit_Modify", false));
                dcrChemistDayFollowUpObject = (DCRChemistDayFollowUp) getIntent().getSerializableExtra("DCR_CHEMISTDAY_FOLLOWUPS_OBJECT");
                remarksEditText.setText(dcrChemistDayFollowUpObject.getTasks());
                dueDate.setText(DateHelper.getDisplayFormat(dcrChemistDayFollowUpObject.getDue_Date(), "yyyy-MM-dd"));
            }


        }
    }

    private void onBindViews() {

        TextWatcher contentWatcher = new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 250. For example, 12 typed characters show
                // "12/250". The watcher only counts and does not cut the text.
                remarksTextCounter.setText(String.valueOf(s.length()) + "/250");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        remarksEditText.addTextChangedListener(contentWatcher);

        SimpleDateFormat sfd = new SimpleDateFormat("dd-MMM-yyyy",Constants.DATE_FORMAT_LOCALE);
        String date = sfd.format(new Date());
        // The default due date is the DCR date from preferences, in dd-MMM-yyyy. Submit parses the
        // field in that same pattern.
        dueDate.setText(PreferenceUtils.getDCRDate(this));


    }

    private void initializeViews() {
        remarksEditText = (EditText) findViewById(R.id.remarksEditText);
        dueDateCardView = (CardView) findViewById(R.id.select_date_cv);
        submitButton = (Button) findViewById(R.id.submitButton);
        remarksTextCounter = (CustomFontTextView) findViewById(R.id.textCounter);
        dueDate = (CustomFontTextView) findViewById(R.id.from_date_tv);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        dueDateCardView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Empty records so a fresh entry can be filled on submit. getIntents swaps in a passed
        // record when editing.
        dcrFollowUpObject = new DCRFollowUp();
        dcrChemistDayFollowUpObject = new DCRChemistDayFollowUp();
    }

    private void setupToolBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The Up arrow is routed to onBackPressed in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void showCalenderPopUpWindow() {
        String dcrDate = PreferenceUtils.getDCRDate(this);

        // Days before the DCR date cannot be picked. The picker opens on today's date.
        Calendar minDate = Calendar.getInstance();
        minDate.setTime(DateHelper.convertStringToDate(dcrDate, "dd-MMM-yyyy"));

        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setMinDate(minDate);
        dpd.setThemeDark(false);
        dpd.vibrate(false);
        // The tag "Date" is the key onDateSet switches on.
        dpd.show(getSupportFragmentManager(), "Date");
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        // Only the dialog tagged "Date" by showCalenderPopUpWindow is handled. Any other tag
        // leaves the field unchanged.
        String tag = view.getTag().toString();
        switch (tag) {
            case "Date":

                Calendar from_date_selected = Calendar.getInstance();
                // monthOfYear comes back zero-based, like Calendar.MONTH that opened the picker,
                // so it goes straight into Calendar.set.
                from_date_selected.set(year, monthOfYear, dayOfMonth);

                /*
                 * View Format
                 */
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Constants.DATE_FORMAT_LOCALE);

                /*
                 * DB Format
                 */
                SimpleDateFormat dateFormatForDB = new SimpleDateFormat("yyyy-MM-dd",Constants.DATE_FORMAT_LOCALE);
                displayDateFormat = dateFormat.format(from_date_selected
                        .getTime());
                dateIsSelected = true;

                // The field holds dd-MMM-yyyy text. Submit later turns this text into the database
                // form with getDBFormat.
                dueDate.setText(dateFormat.format(from_date_selected.getTime()));
                break;
        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.select_date_cv:
                showCalenderPopUpWindow();
                break;

            case R.id.submitButton:
                // Remarks that are empty or whitespace only give a toast and save nothing.
                if (remarksEditText.getText().toString().trim().length() > 0) {

                    // Chemist flow: the visit id comes from the chemist-day visit preference. The
                    // user and region codes come from the selected chemist stored as JSON.
                    if (isFromChemistFollowUp) {
                        dcrChemistDayFollowUpObject.setTasks(remarksEditText.getText().toString().trim());
                        dcrChemistDayFollowUpObject.setDCR_Actual_Date(PreferenceUtils.getDCRDate(this));
                        dcrChemistDayFollowUpObject.setDCR_Id(PreferenceUtils.getDCRId(this));
                        dcrChemistDayFollowUpObject.setCV_Visit_Id(PreferenceUtils.getDCRChemistDayChemistVisitId(this));
                        dcrChemistDayFollowUpObject.setDue_Date(DateHelper.getDBFormat(dueDate.getText().toString(), "dd-MMM-yyyy"));
                        String chemistObj = PreferenceUtils.getSelectedChemistObj(this);
                        // If the preference is null, chemistObject keeps any value from an earlier
                        // submit. If it is still null, the codes are left unset.
                        if (chemistObj != null) {
                            chemistObject = new Gson().fromJson(chemistObj, Customer.class);
                        }

                        if (chemistObject != null) {
                            dcrChemistDayFollowUpObject.setCV_User_Code(chemistObject.getCustomer_Code());
                            dcrChemistDayFollowUpObject.setCV_Region_Code(chemistObject.getRegion_Code());
                        }

                    } else if (isFromHospitalDayVisit) {
                        dcrChemistDayFollowUpObject.setTasks(remarksEditText.getText().toString().trim());
                        dcrChemistDayFollowUpObject.setDCR_Actual_Date(PreferenceUtils.getDCRDate(this));
                        dcrChemistDayFollowUpObject.setDCR_Id(PreferenceUtils.getDCRId(this));
                        dcrChemistDayFollowUpObject.setVisit_Id(PreferenceUtils.getDCRHospitalDayVisitId(this));
                        dcrChemistDayFollowUpObject.setDue_Date(DateHelper.getDBFormat(dueDate.getText().toString(), "dd-MMM-yyyy"));


                    } else {
                        dcrFollowUpObject.setTasks(remarksEditText.getText().toString()
                                .trim());
                        dcrFollowUpObject.setDCR_Actual_Date(PreferenceUtils.getDCRDate(this));
                        dcrFollowUpObject.setDCR_Id(PreferenceUtils.getDCRId(this));
                        dcrFollowUpObject.setVisit_Id(PreferenceUtils.getDoctorVisitId(this));
                        dcrFollowUpObject.setDue_Date(DateHelper.getDBFormat(dueDate.getText().toString(), "dd-MMM-yyyy"));
                    }
                    // Uses the same flag order as above, so the record just filled is the one
                    // saved. Modify picks update, otherwise insert.
                    if (isFromChemistFollowUp) {
                        if (getIsFormModify()) {
                            upDateIntoLocalDataBaseForChemistVisit();
                        } else {
                            InsertIntoLocalDataBaseForChemistVisit();
                        }
                    } else if (isFromHospitalDayVisit) {
                        if (isFormModify) {
                            upDateIntoLocalDataBaseForHospitalVisit();
                        } else {
                            InsertIntoLocalDataBaseForHospitalVisit();
                        }
                    } else {
                        if (getIsFormModify()) {
                            upDateIntoLocalDataBase();
                        } else {
                            insertIntoLocalDataBase();
                        }
                    }


                } else {
                    Toast.makeText(getApplicationContext(), "please enter remarks", Toast.LENGTH_LONG).show();
                }
                break;


        }

    }

    /**
     * Returns true when the due date field, read as dd-MMM-yyyy, is today or later. Today is
     * formatted and then parsed again so both sides are midnight dates. For example, a due date
     * equal to today compares to 0 and passes. A parse failure is printed and gives false.
     */
    boolean mDateValidation() {

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Constants.DATE_FORMAT_LOCALE);
            String todaysDate = dateFormat.format(new Date());
            String selectedDate = DateHelper.getDisplayFormat(dueDate.getText().toString(), "yyyy-MM-dd");
            Date selecteDate1 = dateFormat.parse(dueDate.getText().toString());
            Date todyDate1 = dateFormat.parse(todaysDate);
            if (selecteDate1.compareTo(todyDate1) >= 0) {
                return true;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * The callback is registered before the update runs. On success it opens the doctor visit
     * list, shows "Updated" and finishes. On failure it only logs, so the screen stays open.
     */
    private void upDateIntoLocalDataBase() {
        dcrFollowUpsRepository = new DCRFollowUpsRepository(this);
        dcrFollowUpsRepository.setInsertDCRFollowUps(new DCRFollowUpsRepository.InsertDCRFollowUps() {

            @Override
            public void InsertDCRFollowUpsSuccess(int count) {
                Intent dcrActivityIntent = new Intent(FollowUpsActivity.this,
                        AddDoctorVisitDetailsListActivity.class);
                startActivity(dcrActivityIntent);
                Toast.makeText(getApplicationContext(), "Updated",
                        Toast.LENGTH_SHORT).show();
                Log.d("parm update follow Succ", String.valueOf(count));
                finish();

            }

            @Override
            public void InsertDCRFollowUpsFailure(String exception) {
                Log.d("parm follow failure", exception);
            }
        });
        dcrFollowUpsRepository.updateDCRDoctorVisitFollowUpBasedOnFollowUpId(dcrFollowUpObject);
    }

    /**
     * On success it returns result code 6 and finishes. On failure it only logs and the screen
     * stays open.
     */
    private void InsertIntoLocalDataBaseForHospitalVisit() {
        hospitalFollowupsRepository = new HospitalFollowupsRepository(this);
        hospitalFollowupsRepository
                .setInsertDCRChemistDayFollowUps(new HospitalFollowupsRepository.InsertDCRChemistDayFollowUps() {

                    @Override
                    public void InsertDCRChemistDayFollowUpsSuccess(int count) {
                        setResult(6);
                        Log.d("parm update follow Succ", String.valueOf(count));


                        finish();
                    }

                    @Override
                    public void InsertDCRChemistDayFollowUpsFailure(
                            String exception) {
                        Log.d("parm follow failure", exception);
                    }
                });


        hospitalFollowupsRepository.insertChemistFollowUpList(dcrChemistDayFollowUpObject);

    }


    /**
     * On success it returns CHEMIST_FOLLOWUPS_DETAILS and finishes. On failure it only logs.
     */
    private void InsertIntoLocalDataBaseForChemistVisit() {
        dcrChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(this);
        dcrChemistDayFollowUpRepository
                .setInsertDCRChemistDayFollowUps(new DCRChemistDayFollowUpRepository.InsertDCRChemistDayFollowUps() {

                    @Override
                    public void InsertDCRChemistDayFollowUpsSuccess(int count) {
                        setResult(CHEMIST_FOLLOWUPS_DETAILS);
                        Log.d("parm update follow Succ", String.valueOf(count));


                        finish();
                    }

                    @Override
                    public void InsertDCRChemistDayFollowUpsFailure(
                            String exception) {
                        Log.d("parm follow failure", exception);
                    }
                });


        dcrChemistDayFollowUpRepository.insertChemistFollowUpList(dcrChemistDayFollowUpObject);

    }


    /**
     * Same callback shape as the hospital insert, but it also shows "Updated" and calls the
     * repository's update method.
     */
    private void upDateIntoLocalDataBaseForHospitalVisit() {
        hospitalFollowupsRepository = new HospitalFollowupsRepository(this);
        hospitalFollowupsRepository.setInsertDCRChemistDayFollowUps(new HospitalFollowupsRepository.InsertDCRChemistDayFollowUps() {

            @Override
            public void InsertDCRChemistDayFollowUpsSuccess(int count) {
                setResult(6);
                Toast.makeText(getApplicationContext(), "Updated",
                        Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void InsertDCRChemistDayFollowUpsFailure(
                    String exception) {
                Log.d("parm follow failure", exception);
            }
        });
        hospitalFollowupsRepository.updateChemistFollowUpList(dcrChemistDayFollowUpObject);

    }


    /**
     * Chemist update: on success it returns CHEMIST_FOLLOWUPS_DETAILS, shows "Updated" and
     * finishes. On failure it only logs.
     */
    private void upDateIntoLocalDataBaseForChemistVisit() {
        dcrChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(this);
        dcrChemistDayFollowUpRepository
                .setInsertDCRChemistDayFollowUps(new DCRChemistDayFollowUpRepository.InsertDCRChemistDayFollowUps() {

                    @Override
                    public void InsertDCRChemistDayFollowUpsSuccess(int count) {
                        setResult(CHEMIST_FOLLOWUPS_DETAILS);
                        Toast.makeText(getApplicationContext(), "Updated",
                                Toast.LENGTH_SHORT).show();
                        Log.d("parm update follow Succ", String.valueOf(count));


                        finish();

                    }

                    @Override
                    public void InsertDCRChemistDayFollowUpsFailure(
                            String exception) {
                        Log.d("parm follow failure", exception);
                    }
                });
        dcrChemistDayFollowUpRepository.updateChemistFollowUpList(dcrChemistDayFollowUpObject);

    }


    /**
     * Doctor insert: on success it opens the doctor visit list without a toast and finishes. On
     * failure it only logs.
     */
    private void insertIntoLocalDataBase() {
        dcrFollowUpsRepository = new DCRFollowUpsRepository(this);
        dcrFollowUpsRepository.setInsertDCRFollowUps(new DCRFollowUpsRepository.InsertDCRFollowUps() {

            @Override
            public void InsertDCRFollowUpsSuccess(int count) {
                Intent dcrActivityIntent = new Intent(FollowUpsActivity.this,
                        AddDoctorVisitDetailsListActivity.class);
                startActivity(dcrActivityIntent);

                Log.d("parm follow Succ", String.valueOf(count));


                finish();

            }

            @Override
            public void InsertDCRFollowUpsFailure(String exception) {
                Log.d("parm follow failure", exception);
            }
        });
        dcrFollowUpsRepository.insertDCRFollowUp(dcrFollowUpObject);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar Up arrow behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {

        // In the hospital flow, leaving without saving still returns result code 6, the same code
        // a save returns.
        if (isFromHospitalDayVisit) {
            setResult(6);
            finish();
        } else {
            finish();
        }

        super.onBackPressed();
    }

    public boolean getIsFormModify() {
        return isFormModify;
    }

    public void setIsFormModify(boolean isFormModify) {
        this.isFormModify = isFormModify;
    }

    /**
     * A missing APP_GEO_LOCATION_MANDATORY privilege counts as "NO". Only "YES", in any letter
     * case, leads to the GPS alert, and only when no location can be had.
     */
    public void CheckifGPSEnabled() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        GPSTracker gps = new GPSTracker(this);
        String geo_loc = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (geo_loc == null) {
            geo_loc = "NO";
        }
        if (geo_loc.equalsIgnoreCase("YES")) {
            // check if GPS enabled
            if (gps.canGetLocation()) {

            } else {
                // Can't get location.
                // GPS or network is not enabled.
                // Ask user to enable GPS/network in settings.
                gps.showMandateGPSAlert();

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the GPS alert comes back each time the user returns with
        // location still off.
        CheckifGPSEnabled();
    }
}
