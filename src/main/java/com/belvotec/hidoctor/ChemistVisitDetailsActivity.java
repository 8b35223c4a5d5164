/*
 * Adds a new chemist visit to the current daily report (DCR) or edits an existing one, capturing
 * visit time or AM/PM mode, POB amount, remarks, business category and a POB checkbox. onCreate
 * reads intent extras to choose a mode: add (chemist read from preferences as JSON, submit button
 * shown), modify (chemist plus the serialized visit, save button shown) or a plain fallback.
 * Privilege values decide which time controls appear and whether the device location must be
 * captured before saving. selectedChemistObj is the shared scratchpad: the time picker, radio
 * buttons and category spinner write into it, and ReadChemistValues copies it into dcrChemistVisit
 * just before the repository write. When hourly reporting and mandatory location both apply and
 * the DCR date is today, a tracker report is sent first, and its callback can supply the visit
 * time before the save.
 */
package com.belvotec.hidoctor;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.model.DoctorVisitDetailsModel;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.common.POBDecimalFilter;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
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

/**
 * <p>
 * Chemist Visits Add/Modify Class.
 */
public class ChemistVisitDetailsActivity extends RootActivity implements TimePickerDialog.OnTimeSetListener, CompoundButton.OnCheckedChangeListener {
    //global variables
    final Context context = this;
    CheckBox detailedCB, chemistCB, sampleCB, chemistRCPACB, pobCB;
    EditText pobAmount, remarks;
    Spinner spinner;
    TextView fromTime;
    /**
     * Set only by getPrevilages, and only when DCR_CHEMIST_VISIT_MODE is visit_time_mandatory.
     * While it is true, checkValidationForChemist refuses to submit as long as the time label
     * still reads "Select Time".
     */
    boolean isSelectTimeMandatory = false;
    LinearLayout visitModeLayout, visitTimeLayout, showPobAmount;
    /**
     * onRequestPermissionsResult accepts this code (9) or 1001, but every permission request made
     * in this class passes 1001.
     */
    int REQUEST_CODE_ASK_PERMISSIONS = 9;
    String chooseTimePrivilege;
    private DCRChemistDayVisitRepository dcrChemistsVisitRepository;
    /**
     * The row that is finally written. initializeViews gives it a blank instance, the intent may
     * replace it with a saved visit, and on the add path ReadChemistValues rebuilds it from
     * scratch.
     */
    DCRChemistVisit dcrChemistVisit;
    private int dcrId;
    private int dcrChemistVisitId = -1;
    private RadioGroup radioGroup;
    private RadioButton visitModeAM, visitModePM;
    Button submitButton, saveButton;
    DCRHeaderRepository dcrHeaderRepository;
    int doctorVisitId;
    /**
     * Deserialized from the JSON held in preferences. UI listeners store the chosen visit time,
     * mode and business category here, and ReadChemistValues later copies them into
     * dcrChemistVisit.
     */
    private Customer selectedChemistObj;
    /**
     * Result code passed to setResult just before finish() on every successful save path.
     */
    int CHEMIST_VISIT_DETAILS = 1;
    /**
     * True only on the add path; ReadChemistValues then builds a brand-new visit instead of
     * editing the existing one.
     */
    boolean isFromAddChemist;
    /**
     * True only on the modify path; sendHourlyReportAndGetTime sends Modified_Entity "1" when it
     * is set and "0" otherwise.
     */
    boolean isFromChemistModify;
    /**
     * Static flag that is set to true before a save without location and when the location
     * permission is granted; nothing in this class reads it back.
     */
    public static boolean DOCTOR_VISIT_FLAG = false;
    DatabaseHandler databaseHandler;
    GeoLocationModel geoLocationModel;
    double latitude;
    double longitude;
    /**
     * 12-hour marker as last chosen or restored. The inline picker stores it with a leading space
     * (" pm"), while selectedChemistObj receives the bare "pm".
     */
    String timeMode = "AM";
    PrivilegeUtil privilegeUtil;
    int is_Coverage;
    int is_Call_Average;
    DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository;
    ArrayAdapter adapter;
    int locationCaptureCount = 0;
    DoctorVisitDetailsModel doctorVisit;
    /**
     * Appgeoloadtime falls back to "5" and isShowPobAmount to "NO" when their privileges return
     * null; both defaults are applied in getPrevilages.
     */
    String Appgeoloadtime, isShowPobAmount;
    GPSTracker gps;
    /**
     * Parsed with Double.parseDouble in getPrevilages, so a privilege value that is not numeric
     * throws NumberFormatException during onCreate.
     */
    private double geoFencingPrivilegeValue = 0.0;

    ArrayAdapter<DCRActivityModel.CustomerBusinessCategory> categoryArrayAdapter;
    /**
     * Turns true on the first touch of the POB field, so the prefilled amount is cleared only once
     * and later edits are kept.
     */
    boolean isPOBModify;


    public static boolean CHEMIST_DETAILS_FLAG;

    /**
     * @param savedInstanceState App bundle param
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initializeViews creates privilegeUtil and looks up every view that
        // getPrevilages, addInputFilters and setEvents use, so it has to run first.
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_chemist_visit_details);
        initializeViews();
        getPrevilages();

        addInputFilters();
        setEvents();


        // Add path: the chemist chosen on the previous screen is read from preferences, and the
        // submit button (not save) handles the new visit.
        if (getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit", false)) {
            String selectedObj = PreferenceUtils.getSelectedChemistObj(ChemistVisitDetailsActivity.this);
            if (selectedObj != null) {
                selectedChemistObj = new Gson().fromJson(selectedObj, Customer.class);
            }

            isFromAddChemist = true;

            submitButton.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
            // With both hourly reporting and mandatory location enabled, the visit-time field is
            // shown and prefilled with the current clock time.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {


                visitTimeLayout.setVisibility(View.VISIBLE);
                visitModeLayout.setVisibility(View.GONE);
                final Calendar calendar = Calendar.getInstance();
                // Hour and marker come from separate formats, and the marker keeps its leading
                // space. At 14:05 this gives visitTime "02:05" and visitMode " pm", shown as "02:05 pm", and visitMode
                // is stored with the space as the visit mode.
                String visitTime = new SimpleDateFormat("hh:mm", Constants.DATE_FORMAT_LOCALE).format(calendar.getTime()).toLowerCase(Locale.US);
                String visitMode = new SimpleDateFormat(" a", Locale.US).format(calendar.getTime()).toLowerCase(Locale.US);
                fromTime.setText(visitTime + visitMode);
                selectedChemistObj.setVisit_Time(visitTime);
                selectedChemistObj.setVisit_Mode(visitMode);
                // When the DCR date is today, the time field is disabled so the stored time stays
                // the moment the screen opened; for any other DCR date the field stays tappable.
                if (DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                    fromTime.setEnabled(false);
                } else {
                    DCRHeader dcrHeader = dcrHeaderRepository.getDcrHeaderDCRode(PreferenceUtils.getDCRId(this));
                    if (dcrHeader != null) {
                        if (!TextUtils.isEmpty(dcrHeader.getDCR_Entered_Date())) {
                            if (!dcrHeader.getDCR_Entered_Date().equalsIgnoreCase(dcrHeader.getDCR_Actual_Date())) {

                            }
                        }
                    }
                }
            } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                // Mandatory location without hourly reporting. In AM_PM mode the radio button
                // follows the current clock: at 09:30 the pattern "a" gives "AM", lowercased to
                // "am", so AM is checked; visit time is set to null so only the mode is stored.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).equalsIgnoreCase("AM_PM")) {

                    visitTimeLayout.setVisibility(View.GONE);
                    visitModeLayout.setVisibility(View.VISIBLE);


                    final Calendar calendar = Calendar.getInstance();
                    String visitMode = new SimpleDateFormat("a", Locale.US).format(calendar.getTime()).toLowerCase(Locale.US);
                    if (visitMode.equalsIgnoreCase("am")) {
                        visitModeAM.setChecked(true);

                    } else {
                        visitModePM.setChecked(true);
                    }

                    selectedChemistObj.setVisit_Time(null);
                    selectedChemistObj.setVisit_Mode(visitMode);
                } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).equalsIgnoreCase("VISIT_TIME") || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).equalsIgnoreCase("visit_time_mandatory")) {


                    // For VISIT_TIME or visit_time_mandatory the field is prefilled with the
                    // current time, for example 16:40 gives "04:40 pm", and it stays editable.
                    visitTimeLayout.setVisibility(View.VISIBLE);
                    visitModeLayout.setVisibility(View.GONE);
                    final Calendar calendar = Calendar.getInstance();
                    String visitTime = new SimpleDateFormat("hh:mm", Locale.US).format(calendar.getTime()).toLowerCase(Locale.US);
                    String visitMode = new SimpleDateFormat(" a", Locale.US).format(calendar.getTime()).toLowerCase(Locale.US);
                    fromTime.setText(visitTime + visitMode);
                    selectedChemistObj.setVisit_Time(visitTime);
                    selectedChemistObj.setVisit_Mode(visitMode);
                }
            } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).equalsIgnoreCase("visit_time_mandatory") || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).equalsIgnoreCase("VISIT_TIME")) {
                // Without mandatory location, the time modes still prefill the current time, just
                // as the branch above does.
                visitTimeLayout.setVisibility(View.VISIBLE);
                visitModeLayout.setVisibility(View.GONE);
                final Calendar calendar = Calendar.getInstance();
                String visitTime = new SimpleDateFormat("hh:mm", Locale.US).format(calendar.getTime()).toLowerCase(Locale.US);
                String visitMode = new SimpleDateFormat(" a", Locale.US).format(calendar.getTime()).toLowerCase(Locale.US);
                fromTime.setText(visitTime + visitMode);
                selectedChemistObj.setVisit_Time(visitTime);
                selectedChemistObj.setVisit_Mode(visitMode);
            } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).equalsIgnoreCase("AM_PM")) {
                // AM_PM without mandatory location always defaults to AM, whatever the clock
                // shows; checking the radio also fires the listener from setEvents, which writes
                // "am" into both objects.
                visitModeAM.setChecked(true);
                if (selectedChemistObj != null) {
                    selectedChemistObj.setVisit_Mode("am");
                }
            }

        } else if (getIntent().getBooleanExtra("Is_From_Field_Chemist_Visit_Modify", false)) {
            // Modify path: both the chemist and the saved visit are restored, and the save button
            // drives updateChemistVisit.
            String selectedObj = PreferenceUtils.getSelectedChemistObj(ChemistVisitDetailsActivity.this);
            if (selectedObj != null) {
                selectedChemistObj = new Gson().fromJson(selectedObj, Customer.class);
            }

            if (getIntent() != null && getIntent().getSerializableExtra("Chemist_Visit_Object") != null) {
                dcrChemistVisit = (DCRChemistVisit) getIntent().getSerializableExtra("Chemist_Visit_Object");
                // The saved visit's category replaces the chemist's only when its id is positive,
                // so loadBusinessCategory later preselects the category that was recorded earlier.
                if (dcrChemistVisit.getBusiness_Category_Id() > 0) {
                    selectedChemistObj.setBusiness_Category_Id(dcrChemistVisit.getBusiness_Category_Id());
                    selectedChemistObj.setBusiness_Category_Name(dcrChemistVisit.getBusiness_Category_Name());
                }
            }
            isFromChemistModify = true;
            isFromAddChemist = false;
            submitButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            // Must run after selectedChemistObj and dcrChemistVisit are both set, because the
            // binding writes time and mode into the chemist object.
            bindDoctorVisitDetails();
        } else {

            isFromAddChemist = false;
            saveButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            // Fallback path: the save button is shown and the visit is taken from the intent if
            // one was passed; selectedChemistObj is not loaded here.
            if (getIntent().getSerializableExtra("Chemist_Visit_Object") != null) {
                dcrChemistVisit = new DCRChemistVisit();
                dcrChemistVisit = (DCRChemistVisit) getIntent().getSerializableExtra("Chemist_Visit_Object");
            }
        }
        // The first touch wipes the prefilled POB text. Returning false lets the EditText still
        // handle the touch itself, so focus and the cursor behave normally.
        pobAmount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!isPOBModify) {
                    pobAmount.setText("");
                    isPOBModify = true;
                }
                return false;
            }
        });

        // These run last because they read selectedChemistObj and dcrChemistVisit, which the
        // branches above fill in.
        setupToolbar();
        loadBusinessCategory();
        setCheckBoxControls();
    }

    private void setCheckBoxControls() {
        new ConfigSettingsUtil(this);
        String controlsValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_VISITS_CAPTURE_CONTROLS.name());
        String POBCheckedVisible = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_POB_ENTER_MIN.name());

        // The checkbox appears only when the capture-controls privilege contains "POB" and the
        // minimum-POB privilege parses to an integer greater than 0. Its state is restored from
        // dcrChemistVisit, which on the add path is the blank instance from initializeViews.
        if ((controlsValue.contains("POB")) && (Integer.parseInt(POBCheckedVisible) > 0)) {
            pobCB.setVisibility(View.VISIBLE);
            if (dcrChemistVisit.getPOBChecked() == 1) {
                pobCB.setChecked(true);
                isPOBChecked = 1;
            } else {
                pobCB.setChecked(false);
                isPOBChecked = 0;
            }
        } else {
            pobCB.setVisibility(View.GONE);
        }
    }

    int isPOBChecked = 0;

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the POB checkbox registers this activity as its listener. isPOBChecked and
        // dcrChemistVisit are kept in step, and a setChecked call that changes the state also
        // lands here.
        if (compoundButton != null) {
            switch (compoundButton.getId()) {
                case R.id.pobcheckBox:
                    if (b) {
                        isPOBChecked = 1;
                        dcrChemistVisit.setPOBChecked(1);
                    } else {
                        isPOBChecked = 0;
                        dcrChemistVisit.setPOBChecked(0);
                    }
                    break;
            }
        }
    }


    private void setupToolbar() {
        // The title is replaced only when a chemist name is available; otherwise the toolbar keeps
        // its default title.
        if (selectedChemistObj != null && selectedChemistObj.getCustomer_Name() != null)
            getSupportActionBar().setTitle(selectedChemistObj.getCustomer_Name());
    }

    private void initializeViews() {
        dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrChemistsVisitRepository = new DCRChemistDayVisitRepository(this);
        // The DCR id is read once here; ReadChemistValues stamps it on new visits.
        dcrId = PreferenceUtils.getDCRId(this);
        visitModeLayout = (LinearLayout) findViewById(R.id.visit_mode_ll);
        visitTimeLayout = (LinearLayout) findViewById(R.id.visit_time_ll);
        pobAmount = (EditText) findViewById(R.id.dvdapobAmount);
        showPobAmount = (LinearLayout) findViewById(R.id.dvdashowPobAmount);
        remarks = (EditText) findViewById(R.id.dvdaremarks);
        submitButton = (Button) findViewById(R.id.dvdasubmit_button);
        saveButton = (Button) findViewById(R.id.dvdasave_button);
        fromTime = (TextView) findViewById(R.id.dvdaFromTimeCard);
        radioGroup = (RadioGroup) findViewById(R.id.dvdaradioGroup_time);
        visitModeAM = (RadioButton) findViewById(R.id.dvdaradio_button_am);
        visitModePM = (RadioButton) findViewById(R.id.dvdaradio_button_pm);

        pobCB = (CheckBox) findViewById(R.id.pobcheckBox);
        pobCB.setOnCheckedChangeListener(this);


        // A blank placeholder, so the checkbox and radio listeners and setCheckBoxControls have an
        // object to work with before any intent data replaces it.
        dcrChemistVisit = new DCRChemistVisit();
        geoLocationModel = new GeoLocationModel();

        privilegeUtil = new PrivilegeUtil(this);
        // The checkbox caption is the chemist display name from the privilege followed by the
        // fixed text " Visit Without POB.".
        pobCB.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " " + "Visit Without POB.");
        spinner = (Spinner) findViewById(R.id.Spinner);
        dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(this);
        privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        // The tracker created here is the one onResume checks for location settings; the submit
        // and update paths replace it.
        gps = new GPSTracker(this);
    }

    private void loadBusinessCategory() {
        // Covers four cases: the chemist with or without a customer code, and with or without a
        // saved category.
        if (selectedChemistObj != null) {
            if (selectedChemistObj.getBusiness_Category_Id() > 0 && !TextUtils.isEmpty(selectedChemistObj.getBusiness_Category_Name())) {
                // No customer code: the full chemist category list from the repository is offered,
                // with a "Select business category" entry at index 0, and the saved category is
                // then selected by name.
                if (TextUtils.isEmpty(selectedChemistObj.getCustomer_Code())) {
                    List<DCRActivityModel.CustomerBusinessCategory> customerCategoryList = new CustomerRepository(this).getBusinessCategory("Chemist");
                    DCRActivityModel.CustomerBusinessCategory defaultObj = new DCRActivityModel.CustomerBusinessCategory();
                    defaultObj.setBusiness_Category_Name("Select business category");
                    customerCategoryList.add(0, defaultObj);
                    loadBusinessAdapter(customerCategoryList);

                    int pos = getPositionByCategory(selectedChemistObj.getBusiness_Category_Name(), customerCategoryList);
                    spinner.setSelection(pos);
                } else {
                    // With a customer code the category is fixed, so the spinner holds only the
                    // chemist's own category.
                    List<DCRActivityModel.CustomerBusinessCategory> customerCategoryList = new ArrayList<>();
                    DCRActivityModel.CustomerBusinessCategory obj = new DCRActivityModel.CustomerBusinessCategory();
                    obj.setBusiness_Category_Id(selectedChemistObj.getBusiness_Category_Id());
                    obj.setBusiness_Category_Name(selectedChemistObj.getBusiness_Category_Name());
                    customerCategoryList.add(obj);
                    loadBusinessAdapter(customerCategoryList);
                }
            } else {
                // No saved category and no customer code: the list is offered only when the
                // repository returns entries; otherwise the category label and its card are
                // hidden.
                if (TextUtils.isEmpty(selectedChemistObj.getCustomer_Code())) {
                    List<DCRActivityModel.CustomerBusinessCategory> customerCategoryList = new CustomerRepository(this).getBusinessCategory("Chemist");
                    if (customerCategoryList != null && customerCategoryList.size() > 0) {
                        DCRActivityModel.CustomerBusinessCategory defaultObj = new DCRActivityModel.CustomerBusinessCategory();
                        defaultObj.setBusiness_Category_Name("Select business category");
                        customerCategoryList.add(0, defaultObj);
                        loadBusinessAdapter(customerCategoryList);
                    } else {
                        findViewById(R.id.category_text).setVisibility(View.GONE);
                        findViewById(R.id.cardview).setVisibility(View.GONE);
                    }
                } else {
                    // A chemist with a customer code but no category gets no category selector at
                    // all.
                    findViewById(R.id.category_text).setVisibility(View.GONE);
                    findViewById(R.id.cardview).setVisibility(View.GONE);
                }
            }
        }
    }

    int getPositionByCategory(String categoryName, List<DCRActivityModel.CustomerBusinessCategory> categoryList) {
        // Searches the list by name, ignoring case, and falls back to index 0 when nothing
        // matches. Example: for the list [Select business category, A, B] and the name "b", the
        // result is 2.
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getBusiness_Category_Name().equalsIgnoreCase(categoryName)) {
                return i;
            }
        }
        return 0;
    }

    private void loadBusinessAdapter(List<DCRActivityModel.CustomerBusinessCategory> customerCategoryList) {
        // Tints the spinner background gray, using SRC_ATOP so the drawable's shape is kept.
        spinner.getBackground().setColorFilter(getResources().getColor(R.color.colorGray), PorterDuff.Mode.SRC_ATOP);
        categoryArrayAdapter = new ArrayAdapter<>(ChemistVisitDetailsActivity.this,
                android.R.layout.simple_spinner_dropdown_item, customerCategoryList);

        spinner.setAdapter(categoryArrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // An item whose id is not positive clears the chemist's category to 0 and null;
                // any real item copies its id and name. ReadChemistValues reads these values at
                // save time.
                DCRActivityModel.CustomerBusinessCategory selectedData = (DCRActivityModel.CustomerBusinessCategory) parent.getItemAtPosition(position);
                if (selectedData.getBusiness_Category_Id() > 0) {
                    selectedChemistObj.setBusiness_Category_Id(selectedData.getBusiness_Category_Id());
                    selectedChemistObj.setBusiness_Category_Name(selectedData.getBusiness_Category_Name());
                } else {
                    selectedChemistObj.setBusiness_Category_Id(0);
                    selectedChemistObj.setBusiness_Category_Name(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * This method will bind values to the controls
     */
    private void bindDoctorVisitDetails() {
        // Does nothing when no visit was passed in the intent.
        if (dcrChemistVisit != null) {
            chooseTimePrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name());
            // With hourly reporting and mandatory location, a stored time is shown as "time mode";
            // when none is stored, the current time is prefilled, just as on the add path.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                visitTimeLayout.setVisibility(View.VISIBLE);
                visitModeLayout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Time())) {
                    fromTime.setText(dcrChemistVisit.getVisit_Time() + " " + dcrChemistVisit.getVisit_Mode());
                    selectedChemistObj.setVisit_Time(dcrChemistVisit.getVisit_Time());
                    selectedChemistObj.setVisit_Mode(dcrChemistVisit.getVisit_Mode());
                } else {
                    final Calendar calendar = Calendar.getInstance();
                    String visitTime = new SimpleDateFormat("hh:mm", Locale.US).format(calendar.getTime()).toLowerCase(Locale.US);
                    String visitMode = new SimpleDateFormat(" a", Locale.US).format(calendar.getTime()).toLowerCase(Locale.US);
                    fromTime.setText(visitTime + visitMode);
                    selectedChemistObj.setVisit_Time(visitTime);
                    selectedChemistObj.setVisit_Mode(visitMode);
                }
                // The field is locked when the DCR date is today or when the visit already has a
                // Chemist_Visit_Code.
                if (DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate()) || !TextUtils.isEmpty(dcrChemistVisit.getChemist_Visit_Code())) {
                    fromTime.setEnabled(false);
                } else {
                    DCRHeader dcrHeader = dcrHeaderRepository.getDcrHeaderDCRode(PreferenceUtils.getDCRId(this));
                    if (dcrHeader != null) {
                        if (!TextUtils.isEmpty(dcrHeader.getDCR_Entered_Date())) {
                            if (!dcrHeader.getDCR_Entered_Date().equalsIgnoreCase(dcrHeader.getDCR_Actual_Date())) {

                            }
                        }
                    }
                }
            } else if (chooseTimePrivilege.equalsIgnoreCase("visit_time_mandatory")) {
                // When a time is stored, it is restored; a missing mode is shown and kept as "
                // AM". With no stored time the label reads "Select Time", which
                // checkValidationForChemist treats as unset.
                if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Time())) {
                    selectedChemistObj.setVisit_Time(dcrChemistVisit.getVisit_Time());
                    selectedChemistObj.setVisit_Mode(dcrChemistVisit.getVisit_Mode());
                    fromTime.setText(dcrChemistVisit.getVisit_Time());
                    if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Mode())) {
                        fromTime.setText(dcrChemistVisit.getVisit_Time() + " " + dcrChemistVisit.getVisit_Mode());
                        timeMode = dcrChemistVisit.getVisit_Mode();
                    } else {
                        fromTime.setText(dcrChemistVisit.getVisit_Time() + " AM");
                        timeMode = " AM";
                    }
                } else {
                    fromTime.setText("Select Time");
                }
            } else if (chooseTimePrivilege.equalsIgnoreCase("AM_PM")) {
                // AM_PM mode keeps only the marker, so visit time is cleared on both objects.
                // Checking a radio button here also fires the setEvents listeners, which overwrite
                // the mode on both objects.
                dcrChemistVisit.setVisit_Time(null);
                selectedChemistObj.setVisit_Time(null);
                selectedChemistObj.setVisit_Mode(dcrChemistVisit.getVisit_Mode());
                if (dcrChemistVisit.getVisitMode() != null) {
                    if ("AM".equalsIgnoreCase(dcrChemistVisit.getVisitMode())) {
                        visitModeAM.setChecked(true);
                    } else {
                        visitModePM.setChecked(true);
                    }
                } else {
                    visitModeAM.setChecked(true);
                    selectedChemistObj.setVisit_Mode("am");
                }
            } else if (chooseTimePrivilege.equalsIgnoreCase("VISIT_TIME")) {
                // Same as the mandatory mode, except that a missing stored mode gets no AM default
                // and the label shows only the time.
                if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Time())) {
                    selectedChemistObj.setVisit_Time(dcrChemistVisit.getVisit_Time());
                    selectedChemistObj.setVisit_Mode(dcrChemistVisit.getVisit_Mode());
                    fromTime.setText(dcrChemistVisit.getVisit_Time());
                    if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Mode())) {
                        fromTime.setText(dcrChemistVisit.getVisit_Time() + " " + dcrChemistVisit.getVisit_Mode());
                        timeMode = dcrChemistVisit.getVisit_Mode();
                    }
                } else {
                    fromTime.setText("Select Time");
                }
            }
            // POB amount is always bound; remarks are bound only when not null.
            pobAmount.setText(dcrChemistVisit.getPOB_Amount());
            if (dcrChemistVisit.getCv_Remarks() != null) {
                remarks.setText(dcrChemistVisit.getCv_Remarks());
            }
        }

    }


    /**
     * This method will initialize the objects for previleges
     */
    private void getPrevilages() {
        // Chooses which time control is visible from DCR_CHEMIST_VISIT_MODE. Any other value
        // leaves both layouts as the XML defines them, until onCreate's branches change them.
        chooseTimePrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name());
        if ("AM_PM".equalsIgnoreCase(chooseTimePrivilege)) {
            visitTimeLayout.setVisibility(View.GONE);
            visitModeLayout.setVisibility(View.VISIBLE);
        } else if ("visit_time".equalsIgnoreCase(chooseTimePrivilege) || ("visit_time_mandatory".equalsIgnoreCase(chooseTimePrivilege))) {
            visitTimeLayout.setVisibility(View.VISIBLE);
            visitModeLayout.setVisibility(View.GONE);
        }
        if ("visit_time_mandatory".equalsIgnoreCase(chooseTimePrivilege)) {
            isSelectTimeMandatory = true;
        }
        // The location wait time is read and given a default here, but this class only logs it.
        Appgeoloadtime = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GET_LOCATION_WAIT_TIME.name());
        if (Appgeoloadtime == null) {
            Appgeoloadtime = "5";
        }

        Log.d("DoctorVisitPrivilege", "" + Appgeoloadtime);

        isShowPobAmount = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_POB_AMOUNT.name());
        if (isShowPobAmount == null) {
            isShowPobAmount = "NO";
        }
        // The POB amount section is hidden only when the privilege equals "No" in any letter case,
        // or when it is null, since null becomes "NO".
        if (isShowPobAmount.equalsIgnoreCase("No")) {
            showPobAmount.setVisibility(View.GONE);
        } else {
            showPobAmount.setVisibility(View.VISIBLE);
        }
        String geoFencingVal = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GEO_FENCING_DEVIATION_LIMIT_IN_KM.name());
        geoFencingPrivilegeValue = Double.parseDouble(geoFencingVal);

    }


    /**
     * This method will apply the filter to the textboxes
     */
    private void addInputFilters() {
        // Empty input, which comes from deletions, always passes. Otherwise the whole inserted
        // chunk must consist of the allowed characters, or the entire chunk is dropped; for
        // example, typing "é" inserts nothing.
        remarks.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals("")) {
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9-!@#$%*(){}|:;\",./?+=_ ]+")) {
                    return source;
                }
                return "";
            }
        }


        });

        // Tapping the time label opens a 12-hour picker at the current hour and minute 00. The
        // inline listener below, not the activity's onTimeSet, handles the result.
        fromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                // The "00" pattern pads hours and minutes to two digits. Traces:
                                // 14:05 gives "02:05 pm" with Visit_Time "02:05" and mode "pm";
                                // 12:30 gives "12:30 pm"; 00:15 gives "12:15 am"; 09:07 gives
                                // "09:07 am".
                                DecimalFormat decimalFormat = new DecimalFormat("00");
                                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                                if (hourOfDay > 12) {
                                    fromTime.setText("" + decimalFormat.format(hourOfDay - 12) + ":" + decimalFormat.format(minute) + " pm");
                                    timeMode = " pm";
                                    if (selectedChemistObj != null) {
                                        selectedChemistObj.setVisit_Time(decimalFormat.format(hourOfDay - 12) + ":" + decimalFormat.format(minute));
                                        selectedChemistObj.setVisit_Mode("pm");
                                    }
                                }
                                if (hourOfDay == 12) {
                                    fromTime.setText("12:" + decimalFormat.format(minute) + " pm");
                                    timeMode = " pm";
                                    if (selectedChemistObj != null) {
                                        selectedChemistObj.setVisit_Time("12:" + decimalFormat.format(minute));
                                        selectedChemistObj.setVisit_Mode("pm");
                                    }
                                }
                                if (hourOfDay < 12) {
                                    if (hourOfDay != 0) {
                                        fromTime.setText("" + decimalFormat.format(hourOfDay) + ":" + decimalFormat.format(minute) + " am");
                                        timeMode = " am";
                                        if (selectedChemistObj != null) {
                                            selectedChemistObj.setVisit_Time(decimalFormat.format(hourOfDay) + ":" + decimalFormat.format(minute));
                                            selectedChemistObj.setVisit_Mode("am");
                                        }
                                    } else {
                                        fromTime.setText("12:" + decimalFormat.format(minute) + " am");
                                        timeMode = " am";
                                        if (selectedChemistObj != null) {
                                            selectedChemistObj.setVisit_Time("12:" + decimalFormat.format(minute));
                                            selectedChemistObj.setVisit_Mode("am");
                                        }
                                    }
                                }
                            }
                        }, now.get(Calendar.HOUR_OF_DAY), 00, false);
                tpd.setThemeDark(false);
                tpd.show(getSupportFragmentManager(), "fromTime");
            }
        });
    }

    /**
     * This method will initialize the events for controls
     */
    private void setEvents() {
        // Gives the POB field a numeric keyboard that allows a decimal point; the filter receives
        // 12 and 2 as its limits.
        pobAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        pobAmount.setFilters(new InputFilter[]{new POBDecimalFilter(12L, 2L)});
        // Submit, which appears on the add path, runs validation and then routes to the right save
        // flow.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkValidationForChemist();
            }
        });
        // Both radio listeners write the mode into dcrChemistVisit and selectedChemistObj, so
        // either ReadChemistValues path sees the current choice.
        visitModeAM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dcrChemistVisit.setVisit_Mode("am");
                    selectedChemistObj.setVisit_Mode("am");
                }
            }
        });


        visitModePM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dcrChemistVisit.setVisit_Mode("pm");
                    selectedChemistObj.setVisit_Mode("pm");
                }
            }
        });
    }

    private boolean validatePobAmount() {
        // The amount is checked only when the POB amount privilege is YES and the field is not
        // empty. The pattern accepts digits with an optional ',' or '.' followed by one or two
        // digits: "150", "150.5" and "150,25" pass, while "150.", ".5" and "1.234" fail.
        String pobText = pobAmount.getText().toString();
        if (isShowPobAmount.equalsIgnoreCase("YES") && !TextUtils.isEmpty(pobText)) {
            String REGEX = "[0-9]+([,.][0-9]{1,2})?";
            if (pobText.matches(REGEX)) {
            } else {
                return false;
            }
        }
        return true;
    }

    private void checkValidationForChemist() {
        // Checks run in a fixed order: the mandatory time first, then the POB format, and only
        // then the location and save routing.
        String selectedTime = fromTime.getText().toString();
        String pobText = pobAmount.getText().toString();
        if (isSelectTimeMandatory && selectedTime.equalsIgnoreCase("Select Time")) {
            showMessagebox(ChemistVisitDetailsActivity.this, "Please select time", null, true);
        } else if (!validatePobAmount()) {
            showErrorDialog("Entered POB Amount is Invalid \n eg : 0.00");
        } else {
            gps = new GPSTracker(ChemistVisitDetailsActivity.this);
            String geoLocationMandatoryPrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
            // The hourly-report flow runs only when both privileges are YES and the DCR date is
            // today; otherwise it falls through to the plain location or no-location save.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")
                    && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
                //send report and check time and get geolocation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the permission is missing, this call only requests it; the save resumes
                    // in onRequestPermissionsResult, which uses the non-hourly location path.
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        int MY_PERMISSIONS_REQUEST = 1001;
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST);
                    } else {
                        getChemistDetailsWithGeoLocationForHR(false);
                    }
                } else {
                    getChemistDetailsWithGeoLocationForHR(false);
                }

            } else {
                // Location is mandatory but hourly reporting does not apply: location is fetched
                // first and the visit is inserted from the callback.
                if (!geoLocationMandatoryPrivilege.equalsIgnoreCase("") && geoLocationMandatoryPrivilege.equalsIgnoreCase("YES")) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            int MY_PERMISSIONS_REQUEST = 1001;
                            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST);
                        } else {
                            getChemistDetailsWithGeoLocation(false);
                        }
                    } else {
                        getChemistDetailsWithGeoLocation(false);
                    }
                } else {
                    // No location needed, so the visit is inserted right away.
                    DOCTOR_VISIT_FLAG = true;
                    InsertChemistVisitData();
                }
            }
        }
    }

    private void sendHourlyReportAndGetTime(boolean isUpdate) {
        // The callback is registered before the report is sent because the repository answers
        // asynchronously through it.
        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisits) {
                // Success uses the first returned visit. When its synced date equals the DCR date,
                // its visit time fills the chemist's time unless the current visit already has
                // one; the flow then updates or inserts. If the dates differ, a toast is shown and
                // nothing is saved.
                hideProgressDialog();
                if (dcrDoctorVisits != null && dcrDoctorVisits.size() > 0) {
                    String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(ChemistVisitDetailsActivity.this), "dd-MMM-yyyy");
                    String syncDate = DateHelper.getDateFromServerFormat(dcrDoctorVisits.get(0).getSynced_DateTime());
                    if (syncDate.equalsIgnoreCase(dcrDate)) {
                        if (!TextUtils.isEmpty(dcrDoctorVisits.get(0).getVisit_Time())) {
                            if (dcrChemistVisit != null) {
                                if (TextUtils.isEmpty(dcrChemistVisit.getVisit_Time())) {
                                    selectedChemistObj.setVisit_Time(DateHelper.getTimeFromDateString(dcrDoctorVisits.get(0).getVisit_Time().toLowerCase(Locale.US)));
                                    selectedChemistObj.setVisit_Mode(dcrDoctorVisits.get(0).getVisit_Mode().toLowerCase(Locale.US));
                                }
                            } else {
                                selectedChemistObj.setVisit_Time(DateHelper.getTimeFromDateString(dcrDoctorVisits.get(0).getVisit_Time().toLowerCase(Locale.US)));
                                selectedChemistObj.setVisit_Mode(dcrDoctorVisits.get(0).getVisit_Mode().toLowerCase(Locale.US));
                            }
                        }
                        if (isUpdate) {
                            updateChemistAfterValidation();
                        } else {
                            InsertChemistVisitData();
                        }
                    } else {
                        hideProgressDialog();
                        Toast.makeText(getApplicationContext(), "Dcr date is not a today date.", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String s) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Error while sending hourly reports.", Toast.LENGTH_LONG).show();
            }
        });
        // The report is sent only when the network is available; otherwise nothing is sent and no
        // save follows.
        if (NetworkUtils.isNetworkAvailable(ChemistVisitDetailsActivity.this)) {
            showProgressDialog("Sending hourly report...");
            List<DCRDoctorVisit> visits = new ArrayList<>();
            if (selectedChemistObj != null) {
                // Builds one tracker record from the chemist with entity type "C". Blank codes,
                // category and MDL are sent as null.
                DCRDoctorVisit obj = new DCRDoctorVisit();
                obj.setDoctor_Name(selectedChemistObj.getCustomer_Name());
                if (!TextUtils.isEmpty(selectedChemistObj.getCustomer_Code())) {
                    obj.setDoctor_Code(selectedChemistObj.getCustomer_Code());
                } else {
                    obj.setDoctor_Code(null);
                }
                if (!TextUtils.isEmpty(selectedChemistObj.getCategory_Name())) {
                    obj.setCategory_Name(selectedChemistObj.getCategory_Name());
                } else {
                    obj.setCategory_Name(null);
                }
                if (!TextUtils.isEmpty(selectedChemistObj.getCategory_Code())) {
                    obj.setCategory_Code(selectedChemistObj.getCategory_Code());
                } else {
                    obj.setCategory_Code(null);
                }
                obj.setDoctor_Region_Code(selectedChemistObj.getRegion_Code());
                if (geoLocationModel != null) {
                    // Coordinates are sent only when both are non-zero; a missing model or a 0.0
                    // value sends "NOT_FOUND" for latitude, longitude and location mode.
                    if (geoLocationModel.getLatitude() != 0.0 && geoLocationModel.getLongitude() != 0.0) {
                        obj.setLattitude(String.valueOf(geoLocationModel.getLatitude()));
                        obj.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
                        obj.setLocation_mode(PreferenceUtils.getLocationMode(this));
                    } else {
                        obj.setLattitude("NOT_FOUND");
                        obj.setLongitude("NOT_FOUND");
                        obj.setLocation_mode("NOT_FOUND");
                    }
                } else {
                    obj.setLattitude("NOT_FOUND");
                    obj.setLongitude("NOT_FOUND");
                    obj.setLocation_mode("NOT_FOUND");
                }
                obj.setLocal_Area(selectedChemistObj.getLocal_Area());
                if (!TextUtils.isEmpty(selectedChemistObj.getMDL_Number())) {
                    obj.setMDL_Number(selectedChemistObj.getMDL_Number());
                } else {
                    obj.setMDL_Number(null);
                }
                obj.setRegion_Name(selectedChemistObj.getRegion_Name());
                obj.setRegion_Code(selectedChemistObj.getRegion_Code());
                obj.setSpeciality_Code(null);
                obj.setSpeciality_Name(null);
                obj.setCustomer_Entity_Type("C");
                if (isFromChemistModify) {
                    obj.setModified_Entity("1");
                } else {
                    obj.setModified_Entity("0");
                }
                obj.setSource_Of_Entry("Android");
                obj.setStatus(1);
                visits.add(obj);
            }
            dcrDoctorVisitRepository.sendDoctorVisitTracker(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this),
                    PreferenceUtils.getRegionCode(this), visits);
        }
    }

    /**
     * Gets the device location for the chemist and then sends the hourly report.
     *
     * @param isUpdate true when an existing visit is being updated
     */
    private void getChemistDetailsWithGeoLocationForHR(final boolean isUpdate) {
        // A non-null location replaces the stored model. The report is sent even when the callback
        // delivers null, in which case the earlier model is used. A failed lookup only shows a
        // toast, so nothing is sent or saved.
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                if (geoLocationModel != null) {
                    ChemistVisitDetailsActivity.this.geoLocationModel = geoLocationModel;
                }
                sendHourlyReportAndGetTime(isUpdate);
            }

            @Override
            public void geoLocationDetailsFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Unable to get location. Please try again.", Toast.LENGTH_LONG).show();
            }
        });

        // The request carries the chemist's region, code (only when present) and name, tagged as a
        // chemist on the DCR chemist visit screen. The date is the DCR date passed through
        // DateHelper.getDBFormat.
        Customer object = new Customer();
        if (selectedChemistObj != null) {
            object.setRegion_Code(selectedChemistObj.getRegion_Code());
            if (!TextUtils.isEmpty(selectedChemistObj.getCustomer_Code())) {
                object.setCustomer_Code(selectedChemistObj.getCustomer_Code());
            }
            object.setCustomer_Name(selectedChemistObj.getCustomer_Name());
        }
        object.setCustomer_Entity_Type("CHEMIST");
        object.setScreen_Type("DCR_CHEMIST_VISIT");
        object.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(ChemistVisitDetailsActivity.this), "dd-MMM-yyyy"));
        geoLocationUtils.getDeviceLatLongDetails(this, true, true,
                true, true, object, true);
    }

    /**
     * Gets the device location for the chemist and then saves the visit.
     *
     * @param isUpdate true when an existing visit is being updated
     */
    private void getChemistDetailsWithGeoLocation(final boolean isUpdate) {
        // Same location lookup as the hourly variant, except that success goes straight to an
        // update or insert without sending a report.
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                if (geoLocationModel != null) {
                    ChemistVisitDetailsActivity.this.geoLocationModel = geoLocationModel;
                }

                if (isUpdate) {
                    updateChemistAfterValidation();
                } else {
                    InsertChemistVisitData();
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Unable to get location. Please try again.", Toast.LENGTH_LONG).show();
            }
        });

        Customer object = new Customer();
        if (selectedChemistObj != null) {
            object.setRegion_Code(selectedChemistObj.getRegion_Code());
            if (!TextUtils.isEmpty(selectedChemistObj.getCustomer_Code())) {
                object.setCustomer_Code(selectedChemistObj.getCustomer_Code());
            }
            object.setCustomer_Name(selectedChemistObj.getCustomer_Name());
        }
        object.setCustomer_Entity_Type("CHEMIST");
        object.setScreen_Type("DCR_CHEMIST_VISIT");
        object.setDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(ChemistVisitDetailsActivity.this), "dd-MMM-yyyy"));
        geoLocationUtils.getDeviceLatLongDetails(this, true, true,
                true, true, object, true);
    }

    /**
     * This method will insert the values to the dcr chemist day visits table
     */
    private void InsertChemistVisitData() {
        // The success callback stores the new visit id in preferences before saving contacts,
        // because checkAndInsertContactDetails reads it from there. A failure is only logged and
        // the activity stays open.
        dcrChemistsVisitRepository.setInsertUpdateDeleteCB(new DCRChemistDayVisitRepository.InsertUpdateDeleteDCRChemistCB() {
            @Override
            public void getInsertUpdateDeleteDCRChemistSuccessCB(int dcrChemistVisitId) {
                PreferenceUtils.setDCRChemistDayChemistVisitId(ChemistVisitDetailsActivity.this, dcrChemistVisitId);
                Log.d("SavedChemistVisitId", dcrChemistVisitId + "");
                checkAndInsertContactDetails();
            }

            @Override
            public void getInsertUpdateDeleteDCRChemistFailureCB(String message) {
                Log.d("Error", message);
            }
        });
        // Must come before the insert; it copies the UI and selectedChemistObj values into
        // dcrChemistVisit.
        ReadChemistValues();


        dcrChemistsVisitRepository.InsertDCRChemistDayVisit(dcrChemistVisit);
    }

    /**
     * this method is used to check Contact details and map it to DCR
     * and insert it into database.
     */
    private void checkAndInsertContactDetails() {
        // Contacts are looked up by the chemist's customer code. When there are none, the activity
        // finishes at once; when selectedChemistObj is null, it stays open.
        if (selectedChemistObj != null) {
            List<DCRChemistVisit.lstChemistContacts> chemistContactDetails = dcrChemistsVisitRepository.getChemistContactDetailsWith(selectedChemistObj.getCustomer_Code());
            if (chemistContactDetails != null && chemistContactDetails.size() > 0) {
                // A new callback is registered for the contact insert, so the activity finishes
                // only after the contacts are stored; a failure shows a toast and keeps the screen
                // open.
                dcrChemistsVisitRepository.setInsertUpdateDeleteCB(new DCRChemistDayVisitRepository.InsertUpdateDeleteDCRChemistCB() {
                    @Override
                    public void getInsertUpdateDeleteDCRChemistSuccessCB(int rowId) {
                        setResult(CHEMIST_VISIT_DETAILS);
                        finish();
                    }

                    @Override
                    public void getInsertUpdateDeleteDCRChemistFailureCB(String message) {
                        Toast.makeText(getApplicationContext(), "Error while saving chemist contact details.", Toast.LENGTH_LONG).show();
                    }
                });
                // Each contact is stamped with the DCR id, the visit id saved by the insert
                // callback, and the chemist code before the batch insert.
                for (DCRChemistVisit.lstChemistContacts object : chemistContactDetails) {
                    object.setDCR_Id(PreferenceUtils.getDCRId(ChemistVisitDetailsActivity.this));
                    object.setVisit_Id(PreferenceUtils.getDCRChemistDayChemistVisitId(ChemistVisitDetailsActivity.this));
                    object.setChemist_Code(selectedChemistObj.getCustomer_Code());
                }
                dcrChemistsVisitRepository.insertSingleHospitalContactDetails(chemistContactDetails);
            } else {
                setResult(CHEMIST_VISIT_DETAILS);
                finish();
            }
        }
    }


    /**
     * This method will read the values from the ui view
     */
    private void ReadChemistValues() {
        // The add path builds a fresh visit from the chemist with chemist and visit ids set to 0.
        // A missing location model stores 0.0 coordinates, and empty time and POB become null.
        if (isFromAddChemist) {
            if (selectedChemistObj != null) {
                {
                    dcrChemistVisit = new DCRChemistVisit();
                    dcrChemistVisit.setChemist_Name(selectedChemistObj.getCustomer_Name());
                    dcrChemistVisit.setChemist_Code(selectedChemistObj.getCustomer_Code());
                    dcrChemistVisit.setRegionName(selectedChemistObj.getRegion_Name());
                    dcrChemistVisit.setChemists_MDL_Number(selectedChemistObj.getMDL_Number());
                    dcrChemistVisit.setRegionCode(selectedChemistObj.getRegion_Code());
                    dcrChemistVisit.setChemist_Id(0);
                    dcrChemistVisit.setVisit_Id(0);
                    dcrChemistVisit.setBusiness_Category_Id(selectedChemistObj.getBusiness_Category_Id());
                    dcrChemistVisit.setBusiness_Category_Name(selectedChemistObj.getBusiness_Category_Name());
                    dcrChemistVisit.setDCR_Id(dcrId);
                    if (!TextUtils.isEmpty(selectedChemistObj.getVisit_Time())) {
                        dcrChemistVisit.setVisit_Time(selectedChemistObj.getVisit_Time());
                    } else {
                        dcrChemistVisit.setVisit_Time(null);
                    }

                    dcrChemistVisit.setVisitMode(selectedChemistObj.getVisit_Mode());
                    if (!TextUtils.isEmpty(pobAmount.getText().toString())) {
                        dcrChemistVisit.setPOB_Amount(pobAmount.getText().toString());
                    } else {
                        dcrChemistVisit.setPOB_Amount(null);
                    }

                    if (geoLocationModel != null) {
                        dcrChemistVisit.setLatitude(geoLocationModel.getLatitude());
                        dcrChemistVisit.setLongitude(geoLocationModel.getLongitude());
                    } else {
                        dcrChemistVisit.setLatitude(0.0);
                        dcrChemistVisit.setLongitude(0.0);
                    }

                    dcrChemistVisit.setCv_Remarks(remarks.getText().toString());
                    dcrChemistVisit.setPOBChecked(isPOBChecked);
                }
            }
        } else {
            // Edit path: the existing object is changed in place, so its id and any unedited
            // fields are kept. Coordinates are overwritten only when a location model exists.
            if (selectedChemistObj != null) {
                if (!TextUtils.isEmpty(selectedChemistObj.getVisit_Time())) {
                    dcrChemistVisit.setVisit_Time(selectedChemistObj.getVisit_Time());
                } else {
                    dcrChemistVisit.setVisit_Time(null);
                }
                dcrChemistVisit.setVisitMode(selectedChemistObj.getVisit_Mode());

                // The category is taken from the chemist only when its name is non-empty;
                // otherwise it is reset to 0 and null, which happens when the placeholder is
                // selected.
                if (!TextUtils.isEmpty(selectedChemistObj.getBusiness_Category_Name())) {
                    dcrChemistVisit.setBusiness_Category_Id(selectedChemistObj.getBusiness_Category_Id());
                    dcrChemistVisit.setBusiness_Category_Name(selectedChemistObj.getBusiness_Category_Name());
                } else {
                    dcrChemistVisit.setBusiness_Category_Id(0);
                    dcrChemistVisit.setBusiness_Category_Name(null);
                }
            }

            if (!TextUtils.isEmpty(pobAmount.getText().toString())) {
                dcrChemistVisit.setPOB_Amount(pobAmount.getText().toString());
            } else {
                dcrChemistVisit.setPOB_Amount(null);
            }

            if (geoLocationModel != null) {
                dcrChemistVisit.setLatitude(geoLocationModel.getLatitude());
                dcrChemistVisit.setLongitude(geoLocationModel.getLongitude());
            }

            dcrChemistVisit.setCv_Remarks(remarks.getText().toString());
            int visitId = dcrChemistVisit.get_Id();
            dcrChemistVisit.set_Id(visitId);
            dcrChemistVisit.setPOBChecked(isPOBChecked);
        }
    }


    /**
     * This method will update the visit details against the dcr id and visit id
     *
     * @param view the clicked save button
     */
    public void updateChemistVisit(View view) {
        // A null privilege is treated as "NO". The routing matches checkValidationForChemist, but
        // with isUpdate true and without the time and POB checks.
        String getLatLongCatVal = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        if (getLatLongCatVal == null) {
            getLatLongCatVal = "NO";
        }
        gps = new GPSTracker(ChemistVisitDetailsActivity.this);
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")
                && DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy").equalsIgnoreCase(DateHelper.getCurrentDate())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    int MY_PERMISSIONS_REQUEST = 1001;
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST);
                } else {
                    getChemistDetailsWithGeoLocationForHR(true);
                }
            } else {
                getChemistDetailsWithGeoLocationForHR(true);
            }
        } else {
            if (getLatLongCatVal.equalsIgnoreCase("YES")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        int MY_PERMISSIONS_REQUEST = 1001;
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST);
                    } else {
                        getChemistDetailsWithGeoLocation(true);
                    }
                } else {
                    getChemistDetailsWithGeoLocation(true);
                }
            } else {
                updateChemistAfterValidation();
            }
        }

    }

    /**
     * This method will send the updated values after validation to the database as well as dcr header again.
     */
    public void updateChemistAfterValidation() {
        // Success marks the DCR header as unapproved before finishing, so the edited report shows
        // as changed.
        dcrChemistsVisitRepository.setInsertUpdateDeleteCB(new DCRChemistDayVisitRepository.InsertUpdateDeleteDCRChemistCB() {
            @Override
            public void getInsertUpdateDeleteDCRChemistSuccessCB(int updatedVisitId) {
                dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(context));
                Log.d("SavedChemistVisitId", updatedVisitId + "");
                setResult(CHEMIST_VISIT_DETAILS);
                finish();
            }

            @Override
            public void getInsertUpdateDeleteDCRChemistFailureCB(String message) {
                Log.d("Error", message);
            }
        });
        // Values are read before the mode check so the time test below sees the latest selection.
        ReadChemistValues();


        PrivilegeUtil privilegeUtil = new PrivilegeUtil(ChemistVisitDetailsActivity.this);
        // The write happens only for the three known visit modes. In visit_time_mandatory a time
        // that is empty or equals "select time" (ignoring case) shows a prompt instead; any other
        // mode value writes nothing and leaves the screen open.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).equalsIgnoreCase("visit_time_mandatory")) {
            if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Time()) && !dcrChemistVisit.getVisit_Time().equalsIgnoreCase("select time")) {
                dcrChemistsVisitRepository.InsertDCRChemistDayVisit(dcrChemistVisit);
            } else {
                showMessagebox(this, "Please select time.", null, true);
            }
        } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).equalsIgnoreCase("VISIT_TIME")) {
            dcrChemistsVisitRepository.InsertDCRChemistDayVisit(dcrChemistVisit);
        } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name()).equalsIgnoreCase("AM_PM")) {
            dcrChemistsVisitRepository.InsertDCRChemistDayVisit(dcrChemistVisit);
        }
    }

    /**
     * This method is used to set the time selections.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Activity-level picker callback, used only by pickers created with this activity as
        // listener, which is the one opened below. It updates only the label and never
        // selectedChemistObj.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        String dateTag = view.getTag().toString();
        // t becomes 0 only when the case matches and the tag equals "fromTime"; any other tag
        // skips the block.
        int t = -1;
        switch (dateTag.hashCode()) {
            case -1244661353:
                if (dateTag.equals("fromTime")) {
                    t = 0;
                    break;
                }
        }
        switch (t) {
            case 0:
                // Uppercase markers here: 15:20 shows "03:20 PM", 12:00 shows "12:00 PM" and 08:05
                // shows "08:05 AM".
                if (hourOfDay > 12) {
                    fromTime.setText("" + decimalFormat.format(hourOfDay - 12) + ":" + decimalFormat.format(minute) + " PM");
                }
                if (hourOfDay == 12) {
                    fromTime.setText("12:" + decimalFormat.format(minute) + " PM");
                }
                if (hourOfDay < 12) {
                    if (hourOfDay != 0) {
                        fromTime.setText("" + decimalFormat.format(hourOfDay) + ":" + decimalFormat.format(minute) + " AM");
                    } else {
                        fromTime.setText("12:" + decimalFormat.format(minute) + " PM");
                    }
                }
                // After setting the label, it opens another picker at the current hour with this
                // activity as listener.
                final Calendar now = Calendar.getInstance();
                TimePickerDialog tpd = TimePickerDialog.newInstance(
                        this,
                        now.get(Calendar.HOUR_OF_DAY), 00, false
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
        // The toolbar home button acts like the back button; the call still goes on to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the location and saves the visit once the location permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // A granted permission resumes the save through the non-hourly location path. A visible
        // save button means an update; otherwise the visit is inserted. A denial only shows a
        // toast.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS || requestCode == 1001) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DOCTOR_VISIT_FLAG = true;
                if (saveButton.getVisibility() == View.VISIBLE) {
                    getChemistDetailsWithGeoLocation(true);
                } else {
                    getChemistDetailsWithGeoLocation(false);
                }
            } else {
                Toast.makeText(getApplicationContext(), "HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.", Toast.LENGTH_LONG).show();
            }
        }
    }



    /**
     * A no-argument overload that assigns the inherited mProgressDialog; it cannot be cancelled,
     * so it stays up until code hides it.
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
     * show GPS warm up alert.
     */
    private void showGpsWarmUpAlert() {
        if (PreferenceUtils.getGpsWarmUpFlag(this)) {
            if (gps != null && gps.isLocationServiceEnabled()) {
                gps = new GPSTracker(this);
                gps.showGPSWarmUpAlert();
            } else {
                Toast.makeText(this, "Please enable Location.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * To check whether Location is enabled or not and show the warm up alert.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Location settings are checked on each resume, but only when hourly reporting and
        // mandatory location are both YES. It relies on the gps tracker created in
        // initializeViews.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            if (gps.isLocationServiceEnabled()) {
                // HIGH_ACCURACY_MODE only warns when high accuracy is off; GPS_ONLY_MODE shows the
                // tracker's warm-up alert.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("HIGH_ACCURACY_MODE")) {
                    if (!gps.isHigAccuracyEnabled()) {
                        Toast.makeText(this, "Please enable High Accuracy Mode under Location settings", Toast.LENGTH_LONG).show();
                    }
                } else if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_LOCATION_ACCURACY_MODE.name()).equalsIgnoreCase("GPS_ONLY_MODE")) {
                    gps.showGPSWarmUpAlert();
                }
            } else {
                Toast.makeText(this, "Please enable Location.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
