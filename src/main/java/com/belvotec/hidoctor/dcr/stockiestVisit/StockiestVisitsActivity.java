/*
 * Records a stockist visit for the current DCR, either as a new entry or as an edit of a stored
 * one when the intent carries IS_FROM_STOCKIEST_MODIFY. onCreate reads privileges to choose
 * between an exact visit-time picker and an AM/PM radio pair, and fills the fields from the stored
 * record in edit mode. Submit or save validates the amounts and time, then copies the fields into
 * the shared dcrStockiest object. When hourly report and geo location are both YES, the DCR date
 * is today and the record has no DCR code, the visit is first sent to the server and stored only
 * from that success callback. Otherwise it is stored directly. While a request runs the pressed
 * button stays disabled, and it is re-enabled on failure.
 */
package com.belvotec.hidoctor.dcr.stockiestVisit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.common.POBDecimalFilter;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.GPSTracker;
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

/**
 * The activity keeps one DCRStockiest instance in a field. The time picker, setCurrentTimeAndMode
 * and the add and update paths all write into that same object before it is stored.
 */
public class StockiestVisitsActivity extends RootActivity {
    EditText POBAmount, CollectionAmount;
    /**
     * The two modify flags make the first touch on each amount field clear its text, and each
     * clears it only once per activity instance.
     */
    boolean isPOBModify = false;
    boolean isCollectionModify = false;
    /**
     * This flag selects edit mode for the whole screen: which button shows, which store callback
     * runs and which Modified_Entity value is sent to the server.
     */
    boolean isFromStockiestModify = false;
    EditText remarks;
    TextView visitTimeTV, remarksCount;
    /**
     * DCRStockiestId is assigned only in edit mode. A new visit is stored with id -1 instead.
     */
    int DCRId, DCRStockiestId;
    RadioGroup radioGroupTimeMode;
    RadioButton radioTimeButton;
    RadioButton amRadioButton, pmRadioButton;
    String hourlyReportEnabled, appGeoLocationEnabled;
    String visitTime, buttonMode;
    Button saveButton, submitButton;
    LinearLayout linearVisitMode, linearVisitTime;
    /**
     * The coordinates come from intent extras and default to 0 when they are absent. In edit mode
     * the stored coordinates replace them, but only when both are present.
     */
    double latitude, longitude;
    /**
     * This static flag is set to true on every submit tap, before validation runs, and nothing in
     * this class resets it.
     */
    public static boolean STOCKIEST_DETAILS_FLAG = false;
    final Context context = this;
    /**
     * The limit of 255 is used both by the remarks length filter and by the "n/255" counter text.
     */
    int maximum_character = 255;
    DatabaseHandler databaseHandler;
    DCRStockiestVisitRepository dcrStockiestVisitRepository;
    DCRHeaderRepository dcrHeaderRepository;
    PrivilegeUtil privilegeUtil;
    DCRStockiest dcrStockiest;
    String DCRStockiestName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.stockiest_visits);
        // The title comes from the STOCKIEST_NAME extra. In edit mode it is replaced by the stored
        // stockist name further down.
        getSupportActionBar().setTitle(getIntent().getStringExtra("STOCKIEST_NAME"));
        getSupportActionBar().setSubtitle("DCR Date:" + PreferenceUtils.getDCRDate(this));
        dcrStockiest = new DCRStockiest();
        if (getIntent() != null) {
            latitude = getIntent().getDoubleExtra("LATITUDE", 0);
            longitude = getIntent().getDoubleExtra("LONGITUDE", 0);
        }
        databaseHandler = new DatabaseHandler(context);
        dcrStockiestVisitRepository = new DCRStockiestVisitRepository(this);
        dcrHeaderRepository = new DCRHeaderRepository(this);
        privilegeUtil = new PrivilegeUtil(this);
        // visitTime is later compared with "visit_time_mandatory" and "AM_PM". The two other
        // privileges are only ever tested together against "YES".
        visitTime = privilegeUtil
                .GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_STOCKIEST_VISIT_TIME.name());
        hourlyReportEnabled = privilegeUtil
                .GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED
                        .name());
        appGeoLocationEnabled = privilegeUtil
                .GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY
                        .name());
        DCRId = PreferenceUtils.getDCRId(this);
        isFromStockiestModify = getIntent().getBooleanExtra("IS_FROM_STOCKIEST_MODIFY", false);
        remarks = (EditText) findViewById(R.id.remarks);
        visitTimeTV = (TextView) findViewById(R.id.visitTimeTV);
        radioGroupTimeMode = (RadioGroup) findViewById(R.id.radioGroup_time);
        int selectedId = radioGroupTimeMode.getCheckedRadioButtonId();
        radioTimeButton = (RadioButton) findViewById(selectedId);
        amRadioButton = (RadioButton) findViewById(R.id.radio_button_am);
        pmRadioButton = (RadioButton) findViewById(R.id.radio_button_pm);
        remarksCount = (TextView) findViewById(R.id.remarks_count);
        submitButton = (Button) findViewById(R.id.submit_button);
        saveButton = (Button) findViewById(R.id.save_button);
        buttonMode = radioTimeButton.getText().toString();
        linearVisitMode = (LinearLayout) findViewById(R.id.linearVisitMode);
        linearVisitTime = (LinearLayout) findViewById(R.id.linearVisitTime);
        POBAmount = (EditText) findViewById(R.id.pob_amount);
        // Both amount fields get a decimal keyboard and the same POBDecimalFilter. The regex
        // checks run again at submit whatever the filter lets through.
        POBAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        POBAmount.setFilters(new InputFilter[]{new POBDecimalFilter(12L, 2L)});
        submitButton.setEnabled(true);
        saveButton.setEnabled(true);
        CollectionAmount = (EditText) findViewById(R.id.collection_amount);
        CollectionAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        CollectionAmount.setFilters(new InputFilter[]{new POBDecimalFilter(12L, 2L)});
        // The exact-time row is shown when time is mandatory or when hourly report and geo
        // location are both YES. In every other case the AM/PM radio row is shown. The same
        // condition decides how the stored time is restored below.
        if (visitTime.equalsIgnoreCase("visit_time_mandatory") || (hourlyReportEnabled.equalsIgnoreCase("YES") && appGeoLocationEnabled.equalsIgnoreCase("YES"))) {
            linearVisitTime.setVisibility(View.VISIBLE);
            linearVisitMode.setVisibility(View.GONE);
        } else {
            linearVisitTime.setVisibility(View.GONE);
            linearVisitMode.setVisibility(View.VISIBLE);
        }
        if (isFromStockiestModify) {
            // KEY_STOCKIEST_ID arrives as a string extra. Integer.parseInt throws if it is absent
            // or not numeric.
            DCRStockiestId = Integer.parseInt(getIntent().getStringExtra("KEY_STOCKIEST_ID"));
            dcrStockiest = dcrStockiestVisitRepository.getDCRStockiestBasedOnDCRIdWith(PreferenceUtils.getDCRId(this), DCRStockiestId);
            if (!TextUtils.isEmpty(dcrStockiest.getLatitude()) && !TextUtils.isEmpty(dcrStockiest.getLongitude())) {
                latitude = Double.parseDouble(dcrStockiest.getLatitude());
                longitude = Double.parseDouble(dcrStockiest.getLongitude());
            }
            getSupportActionBar().setTitle(dcrStockiest.getStockiest_Name());
            getSupportActionBar().setSubtitle("DCR Date:" + PreferenceUtils.getDCRDate(this));
            // With hourly reporting on and a DCR dated today, a record that already has a DCR code
            // gets a read-only time label. A record without a code stays editable.
            if (hourlyReportEnabled.equalsIgnoreCase("YES") && appGeoLocationEnabled.equalsIgnoreCase("YES")
                    && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                if (!TextUtils.isEmpty(dcrStockiest.getDCR_Code())) {
                    visitTimeTV.setEnabled(false);
                } else {
                    visitTimeTV.setEnabled(true);
                }
            } else {
                DCRHeader dcrHeader = dcrHeaderRepository.getDcrHeaderDCRode(PreferenceUtils.getDCRId(this));
                if (dcrHeader != null) {
                    if (!TextUtils.isEmpty(dcrHeader.getDCR_Entered_Date()) && hourlyReportEnabled.equalsIgnoreCase("YES") && appGeoLocationEnabled.equalsIgnoreCase("YES")) {
                        if (dcrHeader.getDCR_Entered_Date().equalsIgnoreCase(dcrHeader.getDCR_Actual_Date())) {
                        }
                    }
                }
            }
            if (visitTime.equalsIgnoreCase("visit_time_mandatory") || (hourlyReportEnabled.equalsIgnoreCase("YES") && appGeoLocationEnabled.equalsIgnoreCase("YES"))) {
                // A stored time is shown as time plus mode, for example "09:30 am". If either part
                // is missing, the current time is used instead.
                if (!TextUtils.isEmpty(dcrStockiest.getVisit_Time()) && !TextUtils.isEmpty(dcrStockiest.getVisit_Mode())) {
                    visitTimeTV.setText(dcrStockiest.getVisit_Time() + " " + dcrStockiest.getVisit_Mode());
                } else {
                    setCurrentTimeAndMode();
                }
            } else {
                if (!TextUtils.isEmpty(dcrStockiest.getVisit_Mode())) {
                    // The comparison ignores case, and any stored mode other than "am" checks the
                    // PM button.
                    if (dcrStockiest.getVisit_Mode().equalsIgnoreCase("am")) {
                        amRadioButton.setChecked(true);
                        pmRadioButton.setChecked(false);

                    } else {
                        amRadioButton.setChecked(false);
                        pmRadioButton.setChecked(true);
                    }
                }
            }
            // An empty stored amount leaves the field blank with a "0.00" hint, so an untouched
            // field is later stored as null.
            if (!TextUtils.isEmpty(dcrStockiest.getPOB_Amount())) {
                POBAmount.setText(dcrStockiest.getPOB_Amount());
            } else {
                POBAmount.setHint("0.00");
            }
            if (!TextUtils.isEmpty(dcrStockiest.getCollection_Amount())) {
                CollectionAmount.setText(dcrStockiest.getCollection_Amount());
            } else {
                CollectionAmount.setHint("0.00");
            }
            if (!TextUtils.isEmpty(dcrStockiest.getRemarks())) {
                remarks.setText(dcrStockiest.getRemarks());
            } else {
                remarks.setHint("Enter remarks");
            }
            // In edit mode only the save button is visible. updateStockiest is its handler, and it
            // reuses DCRStockiestId instead of -1.
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            // A new visit gets a disabled time label when hourly reporting applies to today's DCR
            // and the record has no DCR code. In that case the time is filled automatically rather
            // than picked.
            if (hourlyReportEnabled.equalsIgnoreCase("YES") && appGeoLocationEnabled.equalsIgnoreCase("YES")
                    && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())
                    && TextUtils.isEmpty(dcrStockiest.getDCR_Code())) {
                visitTimeTV.setEnabled(false);
            } else {
                visitTimeTV.setEnabled(true);
            }
            // The current time is prefilled only when geo location is mandatory, so the record
            // already carries a time before any picker use.
            if (appGeoLocationEnabled.equalsIgnoreCase("YES")) {
                setCurrentTimeAndMode();
            }
        }
        final TextWatcher mTextEditorWatcher = new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The counter shows the current length against the limit, for example "12/255"
                // after twelve characters.
                remarksCount.setText(String.valueOf(s.length()) + "/" + maximum_character);

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {

            }
        };
        remarks.addTextChangedListener(mTextEditorWatcher);
        remarks.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maximum_character), new InputFilter() {
            // Only letters, digits, space and a fixed set of punctuation are accepted
            @Override
            public CharSequence filter(CharSequence cs, int start,
                                       int end, Spanned spanned, int dStart, int dEnd) {
                // Deletions reach the filter with an empty source, and returning it unchanged lets
                // them through.
                if (cs.equals("")) { // for backspace
                    return cs;
                }
                // The whole inserted chunk must match. A paste such as "ok&" is dropped entirely
                // because "&" is not in the allowed set, and returning "" discards it.
                if (cs.toString().matches("[a-zA-Z0-9-!@#$%*(){}|:;\",./?+=_ ]+")) {
                    return cs;
                }
                return "";
            }
        }

        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                StockiestVisitsActivity.STOCKIEST_DETAILS_FLAG = true;
                // The checks short-circuit in this order, POB first, so at most one error dialog
                // appears per tap.
                if (checkPOBAmountValidation() && checkCollectionAmountValidation() && checkVisitTimeValidation()) {
                    // Disabling the button guards against a double submit. Only the failure paths
                    // and enableActionButton turn it back on.
                    submitButton.setEnabled(false);
                    addStockiest();
                }
            }
        });
        visitTimeTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Calendar now = Calendar.getInstance();
                // The picker opens at the current hour with minute 0 in 12-hour mode. The listener
                // converts the 24-hour result into the "hh:mm" plus "am"/"pm" form stored on the
                // record.
                TimePickerDialog tpd = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
                        DecimalFormat format = new DecimalFormat("00");
                        format.setRoundingMode(RoundingMode.DOWN);
                        // Worked cases: hour 13 and minute 5 give "01:05 pm", hour 12 gives "12:xx
                        // pm", and hour 0 gives "12:xx am". The label shows the suffix, while the
                        // record keeps time and mode in separate fields.
                        if (hour > 12) {
                            visitTimeTV.setText(format.format(hour - 12) + ":" + format.format(minute) + " pm");
                            if (dcrStockiest != null) {
                                dcrStockiest.setVisit_Time(format.format(hour - 12) + ":" + format.format(minute));
                                dcrStockiest.setVisit_Mode("pm");
                            }
                        }
                        if (hour == 12) {
                            visitTimeTV.setText("12:" + format.format(minute) + " pm");
                            if (dcrStockiest != null) {
                                dcrStockiest.setVisit_Time("12:" + format.format(minute));
                                dcrStockiest.setVisit_Mode("pm");
                            }
                        }
                        if (hour < 12) {
                            if (hour != 0) {
                                visitTimeTV.setText(format.format(hour) + ":" + format.format(minute) + " am");
                                if (dcrStockiest != null) {
                                    dcrStockiest.setVisit_Time(format.format(hour) + ":" + format.format(minute));
                                    dcrStockiest.setVisit_Mode("am");
                                }
                            } else {
                                visitTimeTV.setText("12:" + format.format(minute) + " am");
                                if (dcrStockiest != null) {
                                    dcrStockiest.setVisit_Time("12:" + format.format(minute));
                                    dcrStockiest.setVisit_Mode("am");
                                }
                            }
                        }
                    }
                }, now.get(Calendar.HOUR_OF_DAY), 0, false);
                tpd.setThemeDark(false);
                tpd.show(getSupportFragmentManager(), "Visit Time");
            }
        });
        POBAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Clearing on first touch lets the user type over a prefilled amount without
                // deleting it by hand. Returning false leaves normal focus and cursor handling in
                // place.
                if (!isPOBModify) {
                    POBAmount.setText("");
                    isPOBModify = true;
                }
                return false;
            }
        });
        CollectionAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!isCollectionModify) {
                    CollectionAmount.setText("");
                    isCollectionModify = true;
                }
                return false;
            }
        });

    }

    /**
     * This fills the record's time and mode from the device clock in the same format the picker
     * produces.
     */
    private void setCurrentTimeAndMode() {
        Calendar cal = Calendar.getInstance();
        // Formatting with "hh:mm" gives a 12-hour time, and " a" gives the marker, which is then
        // lowercased and trimmed. At 14:07 this produces "02:07" and "pm". Locale.US keeps the
        // marker as am/pm on any device language.
        String time = new SimpleDateFormat("hh:mm", Locale.US).format(cal.getTime()).toLowerCase(Locale.US);
        String mode = new SimpleDateFormat(" a", Locale.US).format(cal.getTime()).toLowerCase(Locale.US);
        if (dcrStockiest != null) {
            //set the Current Time and mode
            dcrStockiest.setVisit_Time(time.trim());
            dcrStockiest.setVisit_Mode(mode.trim());
            visitTimeTV.setText(dcrStockiest.getVisit_Time() + " " + dcrStockiest.getVisit_Mode());
        }
    }

    /**
     * An empty field passes and is later stored as null. Otherwise the text must be digits with an
     * optional comma or dot and one or two decimals. For example "12.5" and "1,50" pass, while
     * "12.345" and ".5" fail.
     */
    private boolean checkCollectionAmountValidation() {
        boolean isValid = true;
        if (!TextUtils.isEmpty(CollectionAmount.getText().toString())) {
            if (!CollectionAmount.getText().toString().matches(("[0-9]+([,.][0-9]{1,2})?"))) {
                showErrorDialog("Entered Collection Amount is Invalid \n eg : 0.00");
                isValid = false;
            }
        }
        return isValid;
    }

    private boolean checkVisitTimeValidation() {
        boolean isValid = true;
        String entertedTime = visitTimeTV.getText().toString();
        // A time is required only under the visit_time_mandatory privilege. The label's "Select
        // Time" placeholder counts as no selection.
        if (visitTime.equalsIgnoreCase("visit_time_mandatory")) {
            if (TextUtils.isEmpty(entertedTime) || entertedTime.equalsIgnoreCase("Select Time")) {
                // The message uses the company's stockist caption privilege rather than a fixed
                // word.
                String caption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME
                        .name());
                showErrorDialog("Please select " + caption + " visit time.");
                isValid = false;
            }
        }
        return isValid;
    }


    private boolean checkPOBAmountValidation() {
        boolean isValid = true;
        if (!TextUtils.isEmpty(POBAmount.getText().toString())) {
            if (!POBAmount.getText().toString().matches(("[0-9]+([,.][0-9]{1,2})?"))) {
                showErrorDialog("Entered POB Amount is Invalid \n eg : 0.00");
                isValid = false;
            }
        }
        return isValid;
    }

    private void addStockiest() {
        // The stockist identity comes from the intent extras, not from any field on this screen.
        dcrStockiest.setStockiest_Name(getIntent().getStringExtra("STOCKIEST_NAME"));
        dcrStockiest.setStockiest_Code(getIntent().getStringExtra("STOCKIEST_CODE"));
        dcrStockiest.setRegion_Code(getIntent().getStringExtra("STOCKIEST_REGION_CODE"));
        dcrStockiest.setRemarks(remarks.getText().toString());
        // With hourly reporting, the clock time is filled only when neither time nor mode is set
        // yet, so a time picked by the user is kept.
        if (hourlyReportEnabled.equalsIgnoreCase("YES") && appGeoLocationEnabled.equalsIgnoreCase("YES")) {
            if (TextUtils.isEmpty(dcrStockiest.getVisit_Time()) && TextUtils.isEmpty(dcrStockiest.getVisit_Mode())) {
                setCurrentTimeAndMode();
            }
        } else {
            // In AM_PM mode only the radio text is stored as the mode and the time is cleared. The
            // label is not read in this mode.
            if (visitTime.equalsIgnoreCase("AM_PM")) {
                int selectedId = radioGroupTimeMode.getCheckedRadioButtonId();
                radioTimeButton = (RadioButton) findViewById(selectedId);
                buttonMode = radioTimeButton.getText().toString();
                dcrStockiest.setVisit_Mode(buttonMode);
                dcrStockiest.setVisit_Time(null);
            } else {
                if (TextUtils.isEmpty(visitTimeTV.getText().toString())) {
                    visitTimeTV.setText(null);
                }
            }
        }
        // An id of -1 marks the record as a new row for the repository.
        dcrStockiest.setDCR_Stockiest_Id(-1);
        dcrStockiest.setDCR_Id(DCRId);
        // Empty amount fields are stored as null rather than as an empty string.
        if (!TextUtils.isEmpty(POBAmount.getText().toString())) {
            dcrStockiest.setPOB_Amount(POBAmount.getText().toString());
        } else {
            dcrStockiest.setPOB_Amount(null);
        }
        if (!TextUtils.isEmpty(CollectionAmount.getText().toString())) {
            dcrStockiest.setCollection_Amount(CollectionAmount.getText().toString());
        } else {
            dcrStockiest.setCollection_Amount(null);
        }
        if (hourlyReportEnabled.equalsIgnoreCase("YES") && appGeoLocationEnabled.equalsIgnoreCase("YES")) {
            String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
            String currentDate = DateHelper.getCurrentDate();
            // Only a DCR dated today with no DCR code goes through the server report first. Past
            // DCRs and coded records are stored directly.
            if (dcrDate.equalsIgnoreCase(currentDate)) {
                if (TextUtils.isEmpty(dcrStockiest.getDCR_Code())) {
                    sendHourlyReportAndGetTime(dcrStockiest);
                } else {
                    // String.valueOf of a double is never empty, so both coordinates are copied
                    // here, as "0.0" when no location came in.
                    if (!TextUtils.isEmpty(String.valueOf(latitude)) && !TextUtils.isEmpty(String.valueOf(longitude))) {
                        dcrStockiest.setLatitude(String.valueOf(latitude));
                        dcrStockiest.setLongitude(String.valueOf(longitude));
                    }
                    saveStockiestDetails(dcrStockiest);
                }
            } else {
                if (!TextUtils.isEmpty(String.valueOf(latitude)) && !TextUtils.isEmpty(String.valueOf(longitude))) {
                    dcrStockiest.setLatitude(String.valueOf(latitude));
                    dcrStockiest.setLongitude(String.valueOf(longitude));
                }
                saveStockiestDetails(dcrStockiest);
            }
        } else {
            if (!TextUtils.isEmpty(String.valueOf(latitude)) && !TextUtils.isEmpty(String.valueOf(longitude))) {
                dcrStockiest.setLatitude(String.valueOf(latitude));
                dcrStockiest.setLongitude(String.valueOf(longitude));
            }
            saveStockiestDetails(dcrStockiest);
        }
    }

    private void saveStockiestDetails(DCRStockiest dcrStockiest) {
        // The callback is registered on the repository before the insert call, because the result
        // is delivered only through it.
        dcrStockiestVisitRepository.SetInsertOrUpdateDCRStockiestCB(new DCRStockiestVisitRepository.InsertOrUpdateDCRStockiestCB() {
            @Override
            public void getDCRInsertOrUpDateDCRStockiestSuccessCB(int DCRStockId) {
                Log.d("Inserted successfully", String.valueOf(DCRStockId));
                // A successful store marks the DCR as unapproved and then moves to FieldRCPA.
                // finish() removes this screen from the back stack.
                dcrHeaderRepository.setUnapprovedDCRStatus(DCRId);
                Intent intent = new Intent(StockiestVisitsActivity.this, FieldRCPA.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void getDCRInsertOrUpDateDCRStockiestFailureCB(String error) {
                Log.d("DCRInsertStockiest", "Error");
                // On failure the submit button becomes usable again so the user can retry.
                submitButton.setEnabled(true);
            }
        });
        dcrStockiestVisitRepository.InsertDCRStockiest(dcrStockiest);
    }

    /**
     * This follows the same validation and time rules as addStockiest, but it keeps the stored
     * DCRStockiestId. It also does not copy intent identity or coordinates onto the record.
     */
    public void updateStockiest(View view) {
        if (checkPOBAmountValidation() && checkCollectionAmountValidation() && checkVisitTimeValidation()) {
            saveButton.setEnabled(false);
            if (hourlyReportEnabled.equalsIgnoreCase("YES") && appGeoLocationEnabled.equalsIgnoreCase("YES")) {
                if (TextUtils.isEmpty(dcrStockiest.getVisit_Mode()) || TextUtils.isEmpty(dcrStockiest.getVisit_Mode())) {
                    setCurrentTimeAndMode();
                }
            } else {
                if (visitTime.equalsIgnoreCase("AM_PM")) {
                    int selectedId = radioGroupTimeMode.getCheckedRadioButtonId();
                    radioTimeButton = (RadioButton) findViewById(selectedId);
                    buttonMode = radioTimeButton.getText().toString();
                    dcrStockiest.setVisit_Mode(buttonMode);
                    dcrStockiest.setVisit_Time(null);
                }
            }
            // The remarks and both amounts are reread from the fields, so whatever the user edited
            // replaces the loaded values.
            dcrStockiest.setRemarks(remarks.getText().toString());
            dcrStockiest.setDCR_Id(DCRId);
            dcrStockiest.setDCR_Stockiest_Id(DCRStockiestId);
            if (!TextUtils.isEmpty(POBAmount.getText().toString())) {
                dcrStockiest.setPOB_Amount(POBAmount.getText().toString());
            } else {
                dcrStockiest.setPOB_Amount(null);
            }
            if (!TextUtils.isEmpty(CollectionAmount.getText().toString())) {
                dcrStockiest.setCollection_Amount(CollectionAmount.getText().toString());
            } else {
                dcrStockiest.setCollection_Amount(null);
            }
            if (hourlyReportEnabled.equalsIgnoreCase("YES") && appGeoLocationEnabled.equalsIgnoreCase("YES")) {
                String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
                String currentDate = DateHelper.getCurrentDate();
                // When the server report is needed, its success callback finishes the update,
                // because isFromStockiestModify routes it to updateStockiestDetails.
                if (dcrDate.equalsIgnoreCase(currentDate)) {
                    if (TextUtils.isEmpty(dcrStockiest.getDCR_Code())) {
                        sendHourlyReportAndGetTime(dcrStockiest);
                    } else {
                        updateStockiestDetails(dcrStockiest);
                    }
                } else {
                    updateStockiestDetails(dcrStockiest);
                }
            } else {
                updateStockiestDetails(dcrStockiest);
            }
        }
    }

    private void updateStockiestDetails(DCRStockiest dcrStockiest) {
        // This mirrors saveStockiestDetails but ends on StockiestModify and re-enables the save
        // button on failure. The record is passed with its existing id to the same
        // InsertDCRStockiest call.
        dcrStockiestVisitRepository.SetInsertOrUpdateDCRStockiestCB(new DCRStockiestVisitRepository.InsertOrUpdateDCRStockiestCB() {
            @Override
            public void getDCRInsertOrUpDateDCRStockiestSuccessCB(int DCRStockId) {
                Log.d("Updated successfully", String.valueOf(DCRStockId));
                dcrHeaderRepository.setUnapprovedDCRStatus(DCRId);
                Intent intent = new Intent(StockiestVisitsActivity.this, StockiestModify.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void getDCRInsertOrUpDateDCRStockiestFailureCB(String error) {
                Log.d("DCRUpdateStockiest", "Error");
                saveButton.setEnabled(true);
            }
        });
        dcrStockiestVisitRepository.InsertDCRStockiest(dcrStockiest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home arrow closes the screen. The event is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling, so the screen closes even if the
        // superclass does not close it.
        super.onBackPressed();
        finish();
    }

    /**
     * Reports this visit to the server as a visit tracker entry before the row is stored locally.
     * The save only happens in the success callback, so with no network nothing is stored and only
     * the button that was pressed is re-enabled.
     */
    private void sendHourlyReportAndGetTime(final DCRStockiest dcrStockiest) {
        // A new repository is created per send, and its callback keeps a reference to the final
        // record passed in.
        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository
                .SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {

                    @Override
                    public void getDCRDoctorVisitSuccessCB(
                            List<DCRDoctorVisit> dcrDoctorVisitList) {
                        hideProgressDialog();
                        // An empty or null response just re-enables the button, with no message
                        // and no save.
                        if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                            String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(StockiestVisitsActivity.this), "dd-MMM-yyyy");
                            // The first returned entry's synced date must equal the DCR date. This
                            // ties the report to the device's current day, and a mismatch shows an
                            // error instead of saving.
                            if (DateHelper.getDateFromServerFormat(dcrDoctorVisitList.get(0).getSynced_DateTime()).equalsIgnoreCase(dcrDate)) {
                                if (isFromStockiestModify) {
                                    updateStockiestDetails(dcrStockiest);
                                } else {
                                    // For a new visit, the server's visit time and mode replace
                                    // the locally chosen ones when the server returns a time.
                                    if (!TextUtils.isEmpty(dcrDoctorVisitList.get(0).getVisit_Time())) {
                                        dcrStockiest.setVisit_Time(DateHelper.getTimeFromDateString(dcrDoctorVisitList.get(0).getVisit_Time()));
                                        dcrStockiest.setVisit_Mode(dcrDoctorVisitList.get(0).getVisit_Mode().toLowerCase(Locale.US));
                                    }
                                    if (!TextUtils.isEmpty(String.valueOf(latitude)) && !TextUtils.isEmpty(String.valueOf(longitude))) {
                                        dcrStockiest.setLatitude(String.valueOf(latitude));
                                        dcrStockiest.setLongitude(String.valueOf(longitude));
                                    }
                                    saveStockiestDetails(dcrStockiest);
                                }
                            } else {
                                showErrorDialog("Dcr date is not a today date.kindly change your mobile date.");
                                enableActionButton();
                            }
                        } else {
                            enableActionButton();
                        }
                    }

                    @Override
                    public void getDCRDoctorVisitFailureCB(String error) {
                        hideProgressDialog();
                        enableActionButton();
                        Toast.makeText(getApplicationContext(),
                                "Error while sending hourly reports.", Toast.LENGTH_LONG)
                                .show();
                    }
                });
        // Without network the button is re-enabled silently, and the visit is neither reported nor
        // stored.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> dcrDoctorVisitList = new ArrayList<DCRDoctorVisit>();
            DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
            if (dcrStockiest != null) {
                dcrDoctorVisit.setDoctor_Name(dcrStockiest.getStockiest_Name());
                dcrDoctorVisit.setDoctor_Code(dcrStockiest.getStockiest_Code());
                dcrDoctorVisit.setDoctor_Region_Code(dcrStockiest.getRegion_Code());
                // The stockist is sent through the doctor-visit tracker, with the doctor fields
                // carrying the stockist's name, code and region and the entity type set to "S".
                dcrDoctorVisit.setCustomer_Entity_Type("S");
                // If either coordinate is 0, both are sent as "NOT_FOUND" instead of the numeric
                // values.
                if (latitude != 0 && longitude != 0) {
                    dcrDoctorVisit.setLattitude(String.valueOf(latitude));
                    dcrDoctorVisit.setLongitude(String.valueOf(longitude));
                } else {
                    dcrDoctorVisit.setLattitude("NOT_FOUND");
                    dcrDoctorVisit.setLongitude("NOT_FOUND");
                }

                dcrDoctorVisit.setLocation_mode(PreferenceUtils
                        .getLocationMode(this));
                if (isFromStockiestModify) {
                    // Modified_Entity is "1" for an edit and "0" for a new visit.
                    dcrDoctorVisit.setModified_Entity("1");
                } else {
                    dcrDoctorVisit.setModified_Entity("0");
                }
                dcrDoctorVisit.setSource_Of_Entry("Android");
                dcrDoctorVisit.setStatus(1);
                dcrDoctorVisitList.add(dcrDoctorVisit);
            }
            // The company, user and region codes for the request all come from stored preferences.
            dcrDoctorVisitRepository
                    .sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this), dcrDoctorVisitList);
        } else {
            enableActionButton();
        }
    }

    /**
     * This re-enables whichever button started the request, chosen by the same edit-mode flag.
     */
    private void enableActionButton() {
        if (isFromStockiestModify) {
            saveButton.setEnabled(true);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GPS is checked on every resume, so returning from the location settings checks it again.
        CheckifGPSEnabled();
    }

    public void CheckifGPSEnabled() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        GPSTracker mGPS = new GPSTracker(this);
        // The privilege is read fresh here rather than from the field, and null is treated as
        // "NO". The alert is shown only when geo location is mandatory and no location can be
        // obtained. It does not block the rest of the screen.
        String appGeoLocationEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (appGeoLocationEnabled == null) {
            appGeoLocationEnabled = "NO";
        }
        if (appGeoLocationEnabled.equalsIgnoreCase("YES") && !mGPS.canGetLocation()) {
            mGPS.showMandateGPSAlert();
        }

    }
}
