/*
 * Records one hospital visit in the day's call report, either as a new visit or as an edit of an
 * existing one. onCreate reads intent extras and picks one of three paths: add (hospital read as
 * JSON from preferences, submit button), modify (hospital from preferences plus the visit passed
 * in the intent, save button), or a default path that only loads the passed visit. Privilege
 * values decide whether a time label or AM/PM radios show, and what they are prefilled with. The
 * time picker and radios write time and mode into selectedHospitalObj, and ReadChemistValues
 * copies them into dcrHospitalVisit just before the repository saves it. Submit and save may first
 * ask for location permission, fetch a device location and send an hourly report before saving;
 * each successful save ends with setResult(HOSPITAL_VISIT_DETAILS) and finish().
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.model.DoctorVisitDetailsModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HospitalVisitDetailsActivity extends RootActivity implements TimePickerDialog.OnTimeSetListener {

    final Context context = this;
    /**
     * Public and static, so the value is shared by every instance and visible to other classes.
     */
    public static boolean CHEMIST_DETAILS_FLAG = false;
    /**
     * Static flag set to true before a save that needs no location and after location permission
     * is granted.
     */
    public static boolean DOCTOR_VISIT_FLAG = false;
    /**
     * Saves the visit; its insert call serves both new and existing visits, and the callback
     * registered on it decides what happens next.
     */
    private HospitalVisitDetailsRepository dcrHospitalVisitRepository;
    /**
     * The record that is saved. It starts as an empty model from initializeViews, may be replaced
     * by the intent's visit, and on the add path is rebuilt in ReadChemistValues.
     */
    HospitalModel dcrHospitalVisit;
    /**
     * Set only in getPrevilages when the visit-mode privilege is visit_time_mandatory; submit then
     * refuses a label still reading "Select Time".
     */
    boolean isSelectTimeMandatory = false;
    /**
     * Handled in onRequestPermissionsResult together with the literal code 1001 used by every
     * location request here.
     */
    int REQUEST_CODE_ASK_PERMISSIONS = 9;
    DatabaseHandler databaseHandler;
    /**
     * Created in initializeViews and again before each submit or update; onResume uses it to check
     * location services.
     */
    GPSTracker gps;
    private int dcrChemistVisitId = -1;
    private RadioButton visitModeAM;
    private RadioButton visitModePM;
    /**
     * Result code sent with setResult on every successful finish.
     */
    int HOSPITAL_VISIT_DETAILS = 1;
    /**
     * Read once from preferences when the views are set up, and stamped on new visit records.
     */
    private int dcrId;
    DCRHeaderRepository dcrHeaderRepository;
    /**
     * The hospital being visited, parsed from preference JSON on the add and modify paths and null
     * on the default path. It also carries the chosen time and mode until ReadChemistValues reads
     * them.
     */
    private HospitalModel selectedHospitalObj;
    EditText remarks;
    TextView fromTime;
    DoctorVisitDetailsModel doctorVisit;
    int doctorVisitId;
    ArrayAdapter adapter;
    String chooseTimePrivilege;
    LinearLayout visitModeLayout, visitTimeLayout;
    String Appgeoloadtime;
    Button submitButton, saveButton;
    private RadioGroup radioGroup;
    String timeMode = "AM";
    /**
     * Starts as an empty model and is only replaced by non-null location results, so the save and
     * the report always have an object to read.
     */
    GeoLocationModel geoLocationModel;
    PrivilegeUtil privilegeUtil;
    /**
     * True only on the add path; it makes ReadChemistValues build a fresh record with Visit_Id 0.
     */
    boolean isFromAddHospital;
    /**
     * True only on the modify path; the hourly report then sends Modified_Entity "1" instead of
     * "0".
     */
    boolean isFromHospitalModify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_hospital_visit_details);
        // The order matters: initializeViews creates the views, privilegeUtil and repositories
        // that the next three calls and the branches below use.
        initializeViews();
        getPrevilages();
        addInputFilters();
        setEvents();
        // Add path. The hospital comes from preferences rather than the intent.
        if (getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit", false)) {
            String object = PreferenceUtils.getSelectedHospitalObj(HospitalVisitDetailsActivity.this);
            if (object != null) {
                Gson gson = new Gson();
                selectedHospitalObj = gson.fromJson(object, HospitalModel.class);
            }
            // Only the submit button shows here, so onRequestPermissionsResult re-runs the submit
            // flow for this path.
            isFromAddHospital = true;
            submitButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
            // With both the hourly report and mandatory geolocation on, the time label is shown
            // and filled with the current time, whatever the visit-mode privilege says.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                    && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                visitTimeLayout.setVisibility(View.VISIBLE);
                visitModeLayout.setVisibility(View.GONE);
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", Locale.US);
                // Example: at 14:05, "hh:mm" gives "02:05" and " a" gives " pm" after lowercasing.
                // The label reads "02:05 pm", and the stored time is "02:05" with mode " pm",
                // leading space included.
                String currentDateTimeString = timeFormat.format(calendar.getTime()).toLowerCase(Locale.US);
                SimpleDateFormat dateFormat = new SimpleDateFormat(" a", Locale.US);
                String modeValue = dateFormat.format(calendar.getTime()).toLowerCase(Locale.US);
                fromTime.setText(currentDateTimeString + modeValue);
                selectedHospitalObj.setVisit_Time(currentDateTimeString);
                selectedHospitalObj.setVisit_Mode(modeValue);
                // When the DCR date in DB format matches today's date, the label is locked so the
                // current time stays.
                if (DateHelper.getDBFormat(PreferenceUtils.getDCRDate(HospitalVisitDetailsActivity.this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                    fromTime.setEnabled(false);
                } else {
                //past date creation
                    DCRHeader dcrHeader = dcrHeaderRepository.getDcrHeaderDCRode(PreferenceUtils.getDCRId(HospitalVisitDetailsActivity.this));
                    if (dcrHeader != null && !TextUtils.isEmpty(dcrHeader.getDCR_Entered_Date())) {
                        dcrHeader.getDCR_Entered_Date().equalsIgnoreCase(dcrHeader.getDCR_Actual_Date());
                    }
                }
            } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name()).equalsIgnoreCase("AM_PM")) {
                    visitTimeLayout.setVisibility(View.GONE);
                    visitModeLayout.setVisibility(View.VISIBLE);
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat(" a", Locale.US);
                    String modeValue = dateFormat.format(calendar.getTime()).toLowerCase(Locale.US);
                    // The mode string starts with a space from the " a" pattern, so it is trimmed
                    // before the comparison.
                    if (modeValue.trim().equalsIgnoreCase("am")) {
                        visitModeAM.setChecked(true);
                    } else {
                        visitModePM.setChecked(true);
                    }
                    // AM/PM mode keeps no time of day, only the half of the day.
                    selectedHospitalObj.setVisit_Time(null);
                    selectedHospitalObj.setVisit_Mode(modeValue);
                } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name()).equalsIgnoreCase("VISIT_TIME") || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name()).equalsIgnoreCase("visit_time_mandatory")) {
                    visitTimeLayout.setVisibility(View.VISIBLE);
                    visitModeLayout.setVisibility(View.GONE);
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", Locale.US);
                    String currentDateTimeString = timeFormat.format(calendar.getTime()).toLowerCase(Locale.US);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(" a", Locale.US);
                    String modeValue = dateFormat.format(calendar.getTime()).toLowerCase(Locale.US);
                    fromTime.setText(currentDateTimeString + modeValue);
                    selectedHospitalObj.setVisit_Time(currentDateTimeString);
                    selectedHospitalObj.setVisit_Mode(modeValue);
                }
            } else {
                // Without mandatory geolocation, only AM_PM presets a value. The two time options
                // leave the label for the user to set.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name()).equalsIgnoreCase("visit_time_mandatory")) {
                } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name()).equalsIgnoreCase("VISIT_TIME")) {
                } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name()).equalsIgnoreCase("AM_PM")) {
                    // setEvents has already run, so checking AM fires its listener, which writes
                    // "am" into dcrHospitalVisit and, when loaded, selectedHospitalObj.
                    visitModeAM.setChecked(true);
                    if (selectedHospitalObj != null) {
                        selectedHospitalObj.setVisit_Mode("am");
                    }
                }
            }
        } else if (getIntent().getBooleanExtra("Is_From_Field_Hospital_Visit_Modify", false)) {
            String object = PreferenceUtils.getSelectedHospitalObj(HospitalVisitDetailsActivity.this);
            if (object != null) {
                Gson gson = new Gson();
                selectedHospitalObj = gson.fromJson(object, HospitalModel.class);
            }
            if (getIntent() != null) {
                if (getIntent().getSerializableExtra("Chemist_Visit_Object") != null) {
                    dcrHospitalVisit = (HospitalModel) getIntent().getSerializableExtra("Chemist_Visit_Object");
                }
            }
            isFromHospitalModify = true;
            isFromAddHospital = false;
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            // Runs after the visit is loaded, because it reads dcrHospitalVisit and mirrors its
            // values into selectedHospitalObj.
            bindDoctorVisitDetails();
        } else {
            isFromAddHospital = false;
            saveButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            if (getIntent().getSerializableExtra("Chemist_Visit_Object") != null) {
                dcrHospitalVisit = new HospitalModel();
                dcrHospitalVisit = (HospitalModel) getIntent().getSerializableExtra("Chemist_Visit_Object");
            }
        }
        // Called last so the title can use the hospital parsed above; with no hospital or no name
        // the title is left unchanged.
        setupToolbar();
    }

    private void setupToolbar() {
        if (selectedHospitalObj != null) {
            if (selectedHospitalObj.getHospital_Name() != null) {
                getSupportActionBar().setTitle(selectedHospitalObj.getHospital_Name());
            }
        }
    }

    /**
     * Must run first in onCreate, because every later step uses the fields assigned here.
     */
    private void initializeViews() {
        dcrHeaderRepository = new DCRHeaderRepository(HospitalVisitDetailsActivity.this);
        dcrHospitalVisitRepository = new HospitalVisitDetailsRepository(HospitalVisitDetailsActivity.this);
        dcrId = PreferenceUtils.getDCRId(HospitalVisitDetailsActivity.this);
        visitModeLayout = (LinearLayout) findViewById(R.id.visit_mode_ll);
        visitTimeLayout = (LinearLayout) findViewById(R.id.visit_time_ll);
        remarks = (EditText) findViewById(R.id.dvdaremarks);
        submitButton = (Button) findViewById(R.id.dvdasubmit_button);
        saveButton = (Button) findViewById(R.id.dvdasave_button);
        fromTime = (TextView) findViewById(R.id.dvdaFromTimeCard);
        radioGroup = (RadioGroup) findViewById(R.id.dvdaradioGroup_time);
        visitModeAM = (RadioButton) findViewById(R.id.dvdaradio_button_am);
        visitModePM = (RadioButton) findViewById(R.id.dvdaradio_button_pm);
        // An empty placeholder, so the radio listeners can write a mode before any visit is
        // loaded.
        dcrHospitalVisit = new HospitalModel();
        geoLocationModel = new GeoLocationModel();
        privilegeUtil = new PrivilegeUtil(HospitalVisitDetailsActivity.this);
        privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        gps = new GPSTracker(HospitalVisitDetailsActivity.this);
    }

    /**
     * Fills the controls from the loaded visit and copies its time and mode into
     * selectedHospitalObj, because ReadChemistValues takes them from there at save time.
     */
    private void bindDoctorVisitDetails() {
        if (dcrHospitalVisit != null) {
            chooseTimePrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name());
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                    && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                visitTimeLayout.setVisibility(View.VISIBLE);
                visitModeLayout.setVisibility(View.GONE);
                // A stored time is shown with its stored mode. A visit with no time gets the
                // current time, in the same format as the add path.
                if (!TextUtils.isEmpty(dcrHospitalVisit.getVisit_Time())) {
                    fromTime.setText(dcrHospitalVisit.getVisit_Time() + " " + dcrHospitalVisit.getVisit_Mode());
                    selectedHospitalObj.setVisit_Time(dcrHospitalVisit.getVisit_Time());
                    selectedHospitalObj.setVisit_Mode(dcrHospitalVisit.getVisit_Mode());
                } else {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", Locale.US);
                    String currentDateTimeString = timeFormat.format(calendar.getTime()).toLowerCase(Locale.US);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(" a", Locale.US);
                    String modeValue = dateFormat.format(calendar.getTime()).toLowerCase(Locale.US);
                    fromTime.setText(currentDateTimeString + modeValue);
                    selectedHospitalObj.setVisit_Time(currentDateTimeString);
                    selectedHospitalObj.setVisit_Mode(modeValue);
                }
                // The label is locked for a DCR dated today.
                if (DateHelper.getDBFormat(PreferenceUtils.getDCRDate(HospitalVisitDetailsActivity.this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())
                        || !TextUtils.isEmpty(String.valueOf(dcrHospitalVisit.getVisit_Id()))) {
                    fromTime.setEnabled(false);
                } else {
                    //past date creation
                    DCRHeader dcrHeader = dcrHeaderRepository.getDcrHeaderDCRode(PreferenceUtils.getDCRId(HospitalVisitDetailsActivity.this));
                    if (dcrHeader != null && !TextUtils.isEmpty(dcrHeader.getDCR_Entered_Date())) {
                        dcrHeader.getDCR_Entered_Date().equalsIgnoreCase(dcrHeader.getDCR_Actual_Date());
                    }
                }
            } else if (chooseTimePrivilege.equalsIgnoreCase("visit_time_mandatory")) {
                if (!TextUtils.isEmpty(dcrHospitalVisit.getVisit_Time())) {
                    selectedHospitalObj.setVisit_Time(dcrHospitalVisit.getVisit_Time());
                    selectedHospitalObj.setVisit_Mode(dcrHospitalVisit.getVisit_Mode());
                    // With no stored mode the label falls back to "AM". selectedHospitalObj still
                    // gets the empty mode copied just above.
                    fromTime.setText(dcrHospitalVisit.getVisit_Time());
                    if (!TextUtils.isEmpty(dcrHospitalVisit.getVisit_Mode())) {
                        fromTime.setText(dcrHospitalVisit.getVisit_Time() + " " + dcrHospitalVisit.getVisit_Mode());
                        timeMode = dcrHospitalVisit.getVisit_Mode();
                    } else {
                        fromTime.setText(dcrHospitalVisit.getVisit_Time() + " " + "AM");
                        timeMode = " AM";
                    }
                } else {
                    // This placeholder text is what checkValidationForChemist compares against to
                    // detect an unset time.
                    fromTime.setText("Select Time");
                }
            } else if (chooseTimePrivilege.equalsIgnoreCase("AM_PM")) {
                dcrHospitalVisit.setVisit_Time(null);
                selectedHospitalObj.setVisit_Time(null);
                selectedHospitalObj.setVisit_Mode(dcrHospitalVisit.getVisit_Mode());
                if (dcrHospitalVisit.getVisit_Mode() != null) {
                    // Stored modes may carry a leading space or differ in case, for example " pm",
                    // hence trim and equalsIgnoreCase; any value other than AM checks PM.
                    if ("AM".equalsIgnoreCase(dcrHospitalVisit.getVisit_Mode().trim())) {
                        visitModeAM.setChecked(true);
                    } else {
                        visitModePM.setChecked(true);
                    }
                } else {
                    // A visit with no mode defaults to AM in both the radios and
                    // selectedHospitalObj.
                    visitModeAM.setChecked(true);
                    selectedHospitalObj.setVisit_Mode("am");
                }
            } else if (chooseTimePrivilege.equalsIgnoreCase("VISIT_TIME")) {
                if (!TextUtils.isEmpty(dcrHospitalVisit.getVisit_Time())) {
                    selectedHospitalObj.setVisit_Time(dcrHospitalVisit.getVisit_Time());
                    selectedHospitalObj.setVisit_Mode(dcrHospitalVisit.getVisit_Mode());
                    fromTime.setText(dcrHospitalVisit.getVisit_Time());
                    if (!TextUtils.isEmpty(dcrHospitalVisit.getVisit_Mode())) {
                        fromTime.setText(dcrHospitalVisit.getVisit_Time() + " " + dcrHospitalVisit.getVisit_Mode());
                        timeMode = dcrHospitalVisit.getVisit_Mode();
                    }
                } else {
                    fromTime.setText("Select Time");
                }
            }
            // Remarks are only filled when present, so the field's layout default stays otherwise.
            if (dcrHospitalVisit.getRemarks() != null) {
                remarks.setText(dcrHospitalVisit.getRemarks());
            }
        }
    }

    /**
     * Sets the default layout visibility from the visit-mode privilege; the add and modify
     * branches in onCreate may override it afterwards.
     */
    private void getPrevilages() {
        chooseTimePrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name());
        // The constant is the receiver, so a null privilege value falls through instead of
        // throwing.
        if ("AM_PM".equalsIgnoreCase(chooseTimePrivilege)) {
            visitTimeLayout.setVisibility(View.GONE);
            visitModeLayout.setVisibility(View.VISIBLE);
        } else if ("visit_time".equalsIgnoreCase(chooseTimePrivilege) || "visit_time_mandatory".equalsIgnoreCase(chooseTimePrivilege)) {
            visitTimeLayout.setVisibility(View.VISIBLE);
            visitModeLayout.setVisibility(View.GONE);
        }
        if ("visit_time_mandatory".equalsIgnoreCase(chooseTimePrivilege)) {
            isSelectTimeMandatory = true;
        }

        // The location wait time defaults to "5" when the privilege has no value.
        Appgeoloadtime = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GET_LOCATION_WAIT_TIME.name());
        if (Appgeoloadtime == null) {
            Appgeoloadtime = "5";
        }
    }

    /**
     * Attaches the remarks character filter and the click handler that opens the time picker.
     */
    private void addInputFilters() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Deletions call the filter with an empty source, and the pattern below needs at
                // least one character, so empty input has to pass here first.
                if (source.equals("")) { // for backspace
                    return source;
                }
                // Each inserted chunk is checked as a whole. Pasting "ok&go" inserts nothing,
                // because '&' is not in the allowed set, and an apostrophe is rejected the same
                // way.
                if (source.toString().matches("[a-zA-Z0-9-!@#$%*(){}|:;\",./?+=_ ]+")) {
                    return source;
                }
                return "";
            }
        };

        this.remarks.setFilters(new InputFilter[]{filter});


        fromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar now = Calendar.getInstance();
                // Opens the picker at the current hour and minute 0, with the last argument false
                // for a 12-hour dial.
                com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog
                        .newInstance(new TimePickerDialog.OnTimeSetListener() {
                                         @Override
                                         public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                             // The "00" pattern pads to two digits, for example
                                             // minute 7 becomes "07".
                                             DecimalFormat mFormat = new DecimalFormat("00");
                                             mFormat.setRoundingMode(RoundingMode.DOWN);

                                             // The four checks cover hours 0 to 23 with no
                                             // overlap. Example: 15:07 gives label "03:07 pm",
                                             // time "03:07" and mode "pm", with no leading space,
                                             // unlike the mode written in onCreate.
                                             if (hourOfDay > 12) {
                                                 fromTime.setText(mFormat.format((hourOfDay - 12)) + ":" + mFormat.format(minute) + " " + "pm");
                                                 timeMode = " " + "pm";
                                                 if (selectedHospitalObj != null) {
                                                     selectedHospitalObj.setVisit_Time((mFormat.format(hourOfDay - 12)) + ":" + mFormat.format(minute));
                                                     selectedHospitalObj.setVisit_Mode("pm");
                                                 }
                                             }
                                             // Noon shows as 12 pm rather than 0.
                                             if (hourOfDay == 12) {
                                                 fromTime.setText("12" + ":" + mFormat.format(minute) + " " + "pm");
                                                 timeMode = " " + "pm";
                                                 if (selectedHospitalObj != null) {
                                                     selectedHospitalObj.setVisit_Time("12" + ":" + mFormat.format(minute));
                                                     selectedHospitalObj.setVisit_Mode("pm");
                                                 }
                                             }
                                             if (hourOfDay < 12 && hourOfDay != 0) {
                                                 fromTime.setText(mFormat.format(hourOfDay) + ":" + mFormat.format(minute) + " " + "am");
                                                 timeMode = " " + "am";
                                                 if (selectedHospitalObj != null) {
                                                     selectedHospitalObj.setVisit_Time((mFormat.format(hourOfDay)) + ":" + mFormat.format(minute));
                                                     selectedHospitalObj.setVisit_Mode("am");
                                                 }
                                             }
                                             // Midnight (hour 0) shows as 12 am.
                                             if (hourOfDay == 0) {
                                                 fromTime.setText("12" + ":" + mFormat.format(minute) + " " + "am");
                                                 timeMode = " " + "am";
                                                 if (selectedHospitalObj != null) {
                                                     selectedHospitalObj.setVisit_Time("12" + ":" + mFormat.format(minute));
                                                     selectedHospitalObj.setVisit_Mode("am");
                                                 }
                                             }
                                         }
                                     }, now.get(Calendar.HOUR_OF_DAY),
                                0, false
                        );
                tpd.setThemeDark(false);
                tpd.show(getSupportFragmentManager(), "fromTime");
            }
        });
    }

    /**
     * Wires the submit button and the AM/PM radios; onCreate calls it before any radio is checked,
     * so programmatic checks there reach these listeners.
     */
    private void setEvents() {
        // Submit is only visible on the add path, so this always runs the insert flow.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidationForChemist();
            }
        });

        // selectedHospitalObj is only updated by these listeners when it has been loaded.
        visitModeAM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the other radio also fires with isChecked false, so only the checked
                // one writes a mode.
                if (isChecked) {
                    dcrHospitalVisit.setVisit_Mode("am");
                    if (selectedHospitalObj != null) {
                        selectedHospitalObj.setVisit_Mode("am");
                    }
                }
            }
        });

        visitModePM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dcrHospitalVisit.setVisit_Mode("pm");
                    if (selectedHospitalObj != null) {
                        selectedHospitalObj.setVisit_Mode("pm");
                    }
                }
            }
        });
    }

    /**
     * Submit flow. The mandatory-time check comes first, then the hourly report (only when the DCR
     * date is today), then geolocation, and otherwise a direct save.
     */
    private void checkValidationForChemist() {
        String time = fromTime.getText().toString();
        // Compares the label text, not the model, so a label prefilled with a time passes.
        if (isSelectTimeMandatory && time.equalsIgnoreCase("Select Time")) {
            showMessagebox(HospitalVisitDetailsActivity.this, "Please select time", null, true);
        } else {
            // A fresh tracker is created on each submit.
            gps = new GPSTracker(HospitalVisitDetailsActivity.this);
            String appGeoPrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                    && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")
                    && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(HospitalVisitDetailsActivity.this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                // Runtime location permission only exists from API 23. Below that the location
                // fetch starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        getHospitalDetailsWithGeoLocationForHR(false);
                    } else {
                        // The result comes back to onRequestPermissionsResult with code 1001,
                        // which re-runs this method once permission is granted.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1001);
                    }
                } else {
                    getHospitalDetailsWithGeoLocationForHR(false);
                }
            } else {

                // Used when there is no hourly report or the DCR is for another day: location is
                // fetched, then the visit is saved.
                if (appGeoPrivilege.equalsIgnoreCase("YES")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            getChemistDetailsWithGeoLocation(false);
                        } else {
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    1001);
                        }
                    } else {
                        getChemistDetailsWithGeoLocation(false);
                    }
                } else {
                    // No location is needed, so the visit is saved at once.
                    DOCTOR_VISIT_FLAG = true;
                    InsertOrUpdateChemistVisitData();
                }
            }
        }
    }

    /**
     * Sends the hourly report for this hospital, then saves. isUpdate picks
     * updateChemistAfterValidation over InsertOrUpdateChemistVisitData.
     */
    private void sendHourlyReportAndGetTime(final boolean isUpdate) {
        final DCRDoctorVisitRepository repository = new DCRDoctorVisitRepository(HospitalVisitDetailsActivity.this);
        // The callback is registered before the request is sent, since the response arrives
        // through it.
        repository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> result) {
                hideProgressDialog();
                // A null or empty result hides the dialog and saves nothing.
                if (result != null && result.size() > 0) {
                    String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(HospitalVisitDetailsActivity.this), "dd-MMM-yyyy");
                    // Only the first returned row is used. Its sync date must equal the DCR date
                    // for the save to go on.
                    String resSyncDateTime = DateHelper.getDateFromServerFormat(result.get(0).getSynced_DateTime());
                    if (resSyncDateTime.equalsIgnoreCase(dcrDate)) {
                        if (!TextUtils.isEmpty(result.get(0).getVisit_Time())) {
                            if (dcrHospitalVisit != null) {
                                // The server's visit time is used only when the visit has no time
                                // of its own. A time the user picked is kept.
                                if (TextUtils.isEmpty(dcrHospitalVisit.getVisit_Time())) {
                                    // The value is lowercased to match the "am" and "pm" strings
                                    // written elsewhere, then reduced to a time by DateHelper.
                                    selectedHospitalObj.setVisit_Time(DateHelper.getTimeFromDateString(result.get(0).getVisit_Time().toLowerCase(Locale.US)));
                                    selectedHospitalObj.setVisit_Mode(result.get(0).getVisit_Mode().toLowerCase(Locale.US));
                                }
                            } else {
                                selectedHospitalObj.setVisit_Time(DateHelper.getTimeFromDateString(result.get(0).getVisit_Time().toLowerCase(Locale.US)));
                                selectedHospitalObj.setVisit_Mode(result.get(0).getVisit_Mode().toLowerCase(Locale.US));
                            }
                        }
                        if (isUpdate) {
                            updateChemistAfterValidation();
                        } else {
                            InsertOrUpdateChemistVisitData();
                        }
                    } else {
                        hideProgressDialog();
                        // A sync date that does not match the DCR date stops the save with a
                        // message.
                        Toast.makeText(getApplicationContext(), "Dcr date is not a today date.", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String error) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Error while sending hourly reports.", Toast.LENGTH_LONG).show();
            }
        });

        // With no network no report is sent, no dialog shows and no save is started from here.
        if (NetworkUtils.isNetworkAvailable(HospitalVisitDetailsActivity.this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisits = new ArrayList<>();
            // One report row describes the hospital as customer type "H", with speciality fields
            // cleared.
            if (selectedHospitalObj != null) {
                DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
                dcrDoctorVisit.setDoctor_Name(selectedHospitalObj.getHospital_Name());
                if (!TextUtils.isEmpty(String.valueOf(selectedHospitalObj.getHospital_Id()))) {
                    dcrDoctorVisit.setDoctor_Code(String.valueOf(selectedHospitalObj.getHospital_Id()));
                } else {
                    dcrDoctorVisit.setDoctor_Code(null);
                }
                dcrDoctorVisit.setDoctor_Region_Code(selectedHospitalObj.getRegion_Code());
                if (geoLocationModel != null) {
                    // A zero latitude or longitude counts as no fix, and the row is sent with
                    // "NOT_FOUND" for location and mode.
                    if (geoLocationModel.getLatitude() != 0.0 && geoLocationModel.getLongitude() != 0.0) {
                        dcrDoctorVisit.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
                        dcrDoctorVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
                        dcrDoctorVisit.setLocation_mode(PreferenceUtils.getLocationMode(HospitalVisitDetailsActivity.this));
                    } else {
                        dcrDoctorVisit.setLattitude("NOT_FOUND");
                        dcrDoctorVisit.setLongitude("NOT_FOUND");
                        dcrDoctorVisit.setLocation_mode("NOT_FOUND");
                    }
                }
                dcrDoctorVisit.setLocal_Area(selectedHospitalObj.getLocal_Area());
                if (!TextUtils.isEmpty(selectedHospitalObj.getHospital_Account_Number())) {
                    dcrDoctorVisit.setMDL_Number(selectedHospitalObj.getHospital_Account_Number());
                } else {
                    dcrDoctorVisit.setMDL_Number(null);
                }
                dcrDoctorVisit.setRegion_Name(selectedHospitalObj.getRegion_Name());
                dcrDoctorVisit.setRegion_Code(selectedHospitalObj.getRegion_Code());
                dcrDoctorVisit.setSpeciality_Code(null);
                dcrDoctorVisit.setSpeciality_Name(null);
                dcrDoctorVisit.setCustomer_Entity_Type("H");
                // The report marks whether this came from the modify path.
                if (isFromHospitalModify) {
                    dcrDoctorVisit.setModified_Entity("1");
                } else {
                    dcrDoctorVisit.setModified_Entity("0");
                }
                dcrDoctorVisit.setSource_Of_Entry("Android");
                dcrDoctorVisit.setStatus(1);
                dcrDoctorVisits.add(dcrDoctorVisit);
            }
            // Company, user and region codes come from preferences and identify the sender.
            repository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(HospitalVisitDetailsActivity.this),
                    PreferenceUtils.getUserCode(HospitalVisitDetailsActivity.this), PreferenceUtils.getRegionCode(HospitalVisitDetailsActivity.this), dcrDoctorVisits);
        }
    }

    /**
     * Hourly-report path: fetches the device location, then sends the report, which saves
     * afterwards.
     */
    private void getHospitalDetailsWithGeoLocationForHR(final boolean isUpdate) {
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(HospitalVisitDetailsActivity.this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocModelObject) {
                // A null location keeps the previous model, so the report reads its existing
                // coordinates.
                if (geoLocModelObject != null) {
                    geoLocationModel = geoLocModelObject;
                }
                sendHourlyReportAndGetTime(isUpdate);
            }

            @Override
            public void geoLocationDetailsFailureCB(String errorMsg) {
            }
        });
        // Describes the visited hospital, entity and screen type and DCR date for the location
        // lookup; the fields stay unset when no hospital is loaded.
        Customer customer = new Customer();
        if (selectedHospitalObj != null) {
            customer.setRegion_Code(selectedHospitalObj.getRegion_Code());
            if (!TextUtils.isEmpty(String.valueOf(selectedHospitalObj.getHospital_Id()))) {
                customer.setCustomer_Code(String.valueOf(selectedHospitalObj.getHospital_Id()));
            }
            customer.setCustomer_Name(selectedHospitalObj.getHospital_Name());
        }
        customer.setCustomer_Entity_Type("HOSPITAL");
        customer.setScreen_Type("DCR_HOSPITAL_VISIT");
        customer.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(HospitalVisitDetailsActivity.this), "dd-MMM-yyyy"));
        geoLocationUtils.getDeviceLatLongDetails(HospitalVisitDetailsActivity.this, true, true, true, true, customer, true);
    }

    /**
     * Same location lookup as the hourly-report path, but on success it saves directly with no
     * report.
     */
    private void getChemistDetailsWithGeoLocation(final boolean isUpdate) {
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(HospitalVisitDetailsActivity.this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocModelObject) {
                if (geoLocModelObject != null) {
                    geoLocationModel = geoLocModelObject;
                }
                // isUpdate comes from the caller: true from updateHospitalVisit, false from the
                // submit flow.
                if (isUpdate) {
                    updateChemistAfterValidation();
                } else {
                    InsertOrUpdateChemistVisitData();
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String errorMsg) {
            }
        });
        Customer customer = new Customer();
        if (selectedHospitalObj != null) {
            customer.setRegion_Code(selectedHospitalObj.getRegion_Code());
            if (!TextUtils.isEmpty(String.valueOf(selectedHospitalObj.getHospital_Id()))) {
                customer.setCustomer_Code(String.valueOf(selectedHospitalObj.getHospital_Id()));
            }
            customer.setCustomer_Name(selectedHospitalObj.getHospital_Name());
        }
        customer.setCustomer_Entity_Type("HOSPITAL");
        customer.setScreen_Type("DCR_HOSPITAL_VISIT");
        customer.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(HospitalVisitDetailsActivity.this), "dd-MMM-yyyy"));
        geoLocationUtils.getDeviceLatLongDetails(HospitalVisitDetailsActivity.this, true, true, true, true, customer, true);
    }

    /**
     * Saves the visit through the repository; a new visit then also gets its contact rows.
     */
    private void InsertOrUpdateChemistVisitData() {
        dcrHospitalVisitRepository.setInsertUpdateDeleteCB(new HospitalVisitDetailsRepository.InsertUpdateDeleteDCRChemistCB() {
            @Override
            public void getInsertUpdateDeleteDCRChemistSuccessCB(int value) {
                // The returned id is stored as the day's hospital visit id, and
                // insertContactDetails reads it back to link the contacts, so this must happen
                // first.
                PreferenceUtils.setDCRHospitalDayVisitId(HospitalVisitDetailsActivity.this, value);
                // A positive id means an existing visit from the modify or default path. The add
                // path sets 0, so it goes on to the contacts.
                if (dcrHospitalVisit.getVisit_Id() > 0) {
                    setResult(HOSPITAL_VISIT_DETAILS);
                    finish();
                } else {
                    insertContactDetails();
                }
            }

            @Override
            public void getInsertUpdateDeleteDCRChemistFailureCB(String error) {
                // A failed save only logs the error, and the screen stays open.
                Log.d("Error", error);
            }
        });
        // The callback must be set and the record built before the insert call.
        ReadChemistValues();
        dcrHospitalVisitRepository.insertSingleHospitalDetails(dcrHospitalVisit);
    }


    /**
     * Copies the hospital's stored contacts into DCR contact rows stamped with the current DCR id
     * and the new visit id. With no contacts the screen closes at once. With a null
     * selectedHospitalObj it stays open; a failed insert shows a message and closes.
     */
    private void insertContactDetails() {
        HospitalDetailsRepository contactRepository = new HospitalDetailsRepository(HospitalVisitDetailsActivity.this);
        if (selectedHospitalObj != null) {
            List<HospitalModel> contactList = contactRepository.getHospitalContactDetailsWith(selectedHospitalObj.getHospital_Id());
            if (contactList != null && contactList.size() > 0) {
                HospitalContactDetailsRepository dcrHospitalContactDetailsRepository = new HospitalContactDetailsRepository(HospitalVisitDetailsActivity.this);
                dcrHospitalContactDetailsRepository.setInsertUpdateDeleteCB(new HospitalContactDetailsRepository.InsertUpdateDeleteDCRChemistCB() {
                    @Override
                    public void getInsertUpdateDeleteDCRChemistSuccessCB(int value) {
                        setResult(HOSPITAL_VISIT_DETAILS);
                        finish();
                    }

                    @Override
                    public void getInsertUpdateDeleteDCRChemistFailureCB(String error) {
                        Toast.makeText(getApplicationContext(), "Visit saved, but hospital contacts could not be saved.", Toast.LENGTH_LONG).show();
                        setResult(HOSPITAL_VISIT_DETAILS);
                        finish();
                    }

                });
                for (HospitalModel model : contactList) {
                    // Each contact row gets the current DCR id and the visit id stored by the save
                    // callback.
                    model.setDCR_Id(PreferenceUtils.getDCRId(HospitalVisitDetailsActivity.this));
                    model.setVisit_Id(PreferenceUtils.getDCRHospitalDayVisitId(HospitalVisitDetailsActivity.this));
                }
                // All rows are written in one call, and the callback set above closes the screen
                // either way.
                dcrHospitalContactDetailsRepository.insertSingleHospitalContactDetails(contactList);
            } else {
                setResult(HOSPITAL_VISIT_DETAILS);
                finish();
            }
        }
    }

    /**
     * Builds the record to save. On the add path it is a fresh model taken from
     * selectedHospitalObj with Visit_Id 0. On other paths the loaded visit is updated in place and
     * keeps its id. Time and mode come from selectedHospitalObj when it is loaded, which is why the
     * bind step and the pickers write there. Otherwise the else branch keeps the visit's own values.
     */
    private void ReadChemistValues() {
        // The add path builds a new record, because dcrHospitalVisit is still the empty
        // placeholder there.
        if (isFromAddHospital) {
            if (selectedHospitalObj != null) {
                dcrHospitalVisit = new HospitalModel();
                dcrHospitalVisit.setHospital_Name(selectedHospitalObj.getHospital_Name());
                dcrHospitalVisit.setHospital_Id(selectedHospitalObj.getHospital_Id());
                dcrHospitalVisit.setRegion_Name(selectedHospitalObj.getRegion_Name());
                dcrHospitalVisit.setHospital_Account_Number(selectedHospitalObj.getHospital_Account_Number());
                dcrHospitalVisit.setRegion_Code(selectedHospitalObj.getRegion_Code());
                // Visit_Id 0 makes the save callback treat this as a new visit and insert
                // contacts.
                dcrHospitalVisit.setVisit_Id(0);
                dcrHospitalVisit.setDCR_Id(dcrId);
                if (!TextUtils.isEmpty(selectedHospitalObj.getVisit_Time())) {
                    dcrHospitalVisit.setVisit_Time(selectedHospitalObj.getVisit_Time());
                } else {
                    dcrHospitalVisit.setVisit_Time(null);
                }
                dcrHospitalVisit.setVisit_Mode(selectedHospitalObj.getVisit_Mode());
                // Coordinates are stored as text from the latest location model.
                if (geoLocationModel != null) {
                    dcrHospitalVisit.setLatitude(String.valueOf(geoLocationModel.getLatitude()));
                    dcrHospitalVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
                } else {
                    dcrHospitalVisit.setLatitude("0.0");
                    dcrHospitalVisit.setLongitude("0.0");
                }
                // Remarks are read at save time, so the current field text is stored.
                dcrHospitalVisit.setRemarks(remarks.getText().toString());
            }
        } else {
            if (selectedHospitalObj != null) {
                if (!TextUtils.isEmpty(selectedHospitalObj.getVisit_Time())) {
                    dcrHospitalVisit.setVisit_Time(selectedHospitalObj.getVisit_Time());
                } else {
                    dcrHospitalVisit.setVisit_Time(null);
                }
                dcrHospitalVisit.setVisit_Mode(selectedHospitalObj.getVisit_Mode());
            }
            // Existing visits keep their stored coordinates only if no location model exists;
            // otherwise the latest one replaces them.
            if (geoLocationModel != null) {
                dcrHospitalVisit.setLatitude(String.valueOf(geoLocationModel.getLatitude()));
                dcrHospitalVisit.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
            }
            dcrHospitalVisit.setRemarks(remarks.getText().toString());
        }

    }


    /**
     * Its View parameter matches the onClick signature; onRequestPermissionsResult calls it with
     * saveButton. It runs the same privilege branches as submit, with isUpdate true.
     */
    public void updateHospitalVisit(View view) {
        String appGeoPrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // A missing privilege counts as "NO", so the check below falls through to a direct update.
        if (appGeoPrivilege == null) {
            appGeoPrivilege = "NO";
        }
        gps = new GPSTracker(HospitalVisitDetailsActivity.this);
        // The hourly report only runs for a DCR dated today; other dates go to the geolocation
        // check.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")
                && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(HospitalVisitDetailsActivity.this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    getHospitalDetailsWithGeoLocationForHR(true);
                } else {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1001);
                }
            } else {
                getHospitalDetailsWithGeoLocationForHR(true);
            }
        } else {
            if (appGeoPrivilege.equalsIgnoreCase("YES")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        getChemistDetailsWithGeoLocation(true);
                    } else {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1001);
                    }
                } else {
                    getChemistDetailsWithGeoLocation(true);
                }
            } else {
                // With no location needed, the update goes straight to the save.
                updateChemistAfterValidation();
            }
        }

    }

    /**
     * Saves an existing or default-path visit. Unlike submit, the mandatory-time check happens
     * here, after ReadChemistValues has copied the time.
     */
    public void updateChemistAfterValidation() {
        dcrHospitalVisitRepository.setInsertUpdateDeleteCB(new HospitalVisitDetailsRepository.InsertUpdateDeleteDCRChemistCB() {
            @Override
            public void getInsertUpdateDeleteDCRChemistSuccessCB(int value) {
                // A successful save marks the DCR header unapproved via setUnapprovedDCRStatus
                // before the screen closes.
                dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(context));
                final int SavedChemistVisitId = value;
                Log.d("SavedChemistVisitId", "" + SavedChemistVisitId);
                setResult(HOSPITAL_VISIT_DETAILS);
                finish();
            }

            @Override
            public void getInsertUpdateDeleteDCRChemistFailureCB(String error) {
                // A failed save only logs, and the screen stays open for another try.
                Log.d("Error", error);
            }
        });

        // The record is built before the privilege check, because the check reads its time.
        ReadChemistValues();
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(HospitalVisitDetailsActivity.this);
        // Only the three known visit-mode values lead to a save. Any other value saves nothing and
        // the screen stays open.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name()).equalsIgnoreCase("visit_time_mandatory")) {
            // The time must be non-empty and not the "select time" placeholder, in any case.
            if ((!TextUtils.isEmpty(dcrHospitalVisit.getVisit_Time())) && !(dcrHospitalVisit.getVisit_Time().equalsIgnoreCase("select time"))) {
                dcrHospitalVisitRepository.insertSingleHospitalDetails(dcrHospitalVisit);
            } else {
                showMessagebox(HospitalVisitDetailsActivity.this, "Please select time.", null, true);
            }
        } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name()).equalsIgnoreCase("VISIT_TIME")) {
            dcrHospitalVisitRepository.insertSingleHospitalDetails(dcrHospitalVisit);
        } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name()).equalsIgnoreCase("AM_PM")) {
            dcrHospitalVisitRepository.insertSingleHospitalDetails(dcrHospitalVisit);
        }

    }


    /**
     * Receives results from pickers that use the activity as their listener, such as the one
     * created below; the label's own click handler uses its separate listener instead.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        DecimalFormat mFormat = new DecimalFormat("00");
        mFormat.setRoundingMode(RoundingMode.DOWN);
        // Dispatches on the fragment tag given at show time. Only "fromTime" is handled.
        String tag = view.getTag().toString();

        switch (tag) {
            case "fromTime":
                // Only the label changes here, with uppercase suffixes. Example: 18:30 gives
                // "06:30 PM". selectedHospitalObj is not updated.
                if (hourOfDay > 12) {
                    fromTime.setText(mFormat.format((hourOfDay - 12)) + ":" + mFormat.format(minute) + " " + "PM");
                }
                if (hourOfDay == 12) {
                    fromTime.setText("12" + ":" + mFormat.format(minute) + " " + "PM");
                }
                if (hourOfDay < 12 && hourOfDay != 0) {
                    fromTime.setText(mFormat.format(hourOfDay) + ":" + mFormat.format(minute) + " " + "AM");
                }
                if (hourOfDay == 0) {
                    fromTime.setText("12" + ":" + mFormat.format(minute) + " " + "PM");
                }
                Calendar now = Calendar.getInstance();
                // After updating the label, this shows another picker tagged "fromTime", whose
                // result comes back to this method.
                com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog
                        .newInstance(this, now.get(Calendar.HOUR_OF_DAY),
                                0, false
                        );
                tpd.setThemeDark(false);
                tpd.show(getSupportFragmentManager(), "fromTime");
                break;


        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button. With no break or return, the call to
        // super still runs afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only REQUEST_CODE_ASK_PERMISSIONS and the location request code 1001 are handled. The visible button decides update versus
     * insert, since onCreate shows save for the modify and default paths and submit for the add
     * path; the button's own flow then runs again, hourly report included.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS || requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Set before either flow re-runs, just as on the direct-save path.
                DOCTOR_VISIT_FLAG = true;
                // Visible buttons are set in onCreate, so this check tells the add path from the
                // others.
                if (saveButton.getVisibility() == View.VISIBLE) {
                    updateHospitalVisit(saveButton);
                } else {
                    checkValidationForChemist();
                }
            } else {
                // On denial only a message shows, and nothing is saved.
                Toast.makeText(getApplicationContext(), "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * A no-argument dialog that fills the inherited mProgressDialog with a spinner. It cannot be
     * cancelled, so it stays until hideProgressDialog is called.
     */
    public void showProgressDialog() {

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

    }

    /**
     * Runs after onCreate and on every return to the foreground, so the location warnings reappear
     * after the user visits settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            // Only checked when the hourly report and mandatory geolocation are both on; gps is
            // already set by initializeViews.
            if (gps.isLocationServiceEnabled()) {
                // High-accuracy mode warns until it is enabled, then shows the warm-up alert.
                // GPS-only mode shows the alert directly.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("HIGH_ACCURACY_MODE")) {
                    if (!gps.isHigAccuracyEnabled()) {
                        Toast.makeText(HospitalVisitDetailsActivity.this, "Please enable High Accuracy Mode under Location settings", Toast.LENGTH_LONG).show();
                    } else {
                        gps.showGPSWarmUpAlert();
                    }
                } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("GPS_ONLY_MODE")) {
                    gps.showGPSWarmUpAlert();
                }
            } else {
                Toast.makeText(HospitalVisitDetailsActivity.this, "Please enable Location.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
