/*
 * Lets the user pick a person and a date range, fetches their visit records through several
 * repository callbacks, and opens DCRDoctorVisitReportPerUserActivity with the results. Submit
 * starts a fixed chain: chemist visits, then hospital visits, then attendance entries, then
 * showReport, which checks the dates. In geo mode it next loads doctor visits, merges the other
 * three sources into that list and counts rows per date; otherwise it loads hourly reports. Both
 * modes then load DCR headers and navigate, finishing this screen. Each step starts the next only
 * from its success callback and leaves its result in a field; a failure hides the progress dialog,
 * shows an error and ends the chain.
 */
package com.belvotec.hidoctor.dcr.dcrReport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.belvotec.hidoctor.API.model.ChemistVisitReportData;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.API.model.HDReports;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.UserListDivisionFilterActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.HDReportsRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * isFromGeo, read once from the launching intent, picks the mode for the whole lifetime of this
 * screen: the title, whether the status spinner is shown, and which report branch showReport and
 * goToDCRDoctorVisitPerDay take.
 */
public class DCRDoctorVisitReportActivity extends RootActivity {

    private static final LogTracer LOG_TRACER = LogTracer
            .instance(DCRDoctorVisitReportActivity.class);

    /**
     * Request code that links showAccompanistList's startActivityForResult to the check in
     * onActivityResult.
     */
    private static final int REQUEST_ACCOMPANIST_OBJ = 100;

    CustomFontTextView txtUserName, txtFromDate, txtToDate;

    View mFromDateView, mToDateView,mFavouringUserView, mDCRStatusView;

    Spinner mStatusSpinner;

    Button mSubmit;

    /**
     * Maps each DCR_Actual_Date value to how many merged rows fall on it; rebuilt by
     * getDCRDoctorVisitsByDate and sent to the next screen in geo mode.
     */
    HashMap<String, Integer> mDCRDoctorVisitList;

    /**
     * Picked dates packed as year, zero-based month and day digits; both stay 0 until a date is
     * chosen, which showReport uses to pick its error message.
     */
    int fromDate, toDate;

    private Intent intent;

    View.OnClickListener mOnClickListener;

    String mUserCode, mUserName, mCompanyCode, mRegionCode;

    Accompanist mSelectedAccompanist;

    /**
     * Both come from intent extras in onCreate and default to false when the extra is absent.
     */
    boolean isFromGeo, isFromLiveTrackerReport;

    ArrayAdapter<String> mAdapter;

    /**
     * Status code sent with every request; set only by the spinner listener, so it stays null when
     * the spinner is not loaded.
     */
    String mSelectedStatus;

    DCRParameterV59 mDCRParameterV59;

    DCRDoctorVisitRepository mDCRDoctorVisitRepository;

    HDReportsRepository mHDReportsRepository;

    /**
     * Filled only in non-geo mode from the hourly report callback; goToDCRDoctorVisitPerDay needs
     * it non-empty there.
     */
    ArrayList<HDReports> hdReportsList;

    /**
     * Geo-mode rows sent on as the doctor visit extra; depending on the showReport path it is the
     * merged list itself or a copy of some of its rows.
     */
    ArrayList<DCRDoctorVisit> dcrDoctorVisits;

    /**
     * Chemist, hospital and attendance results are each reset to a new empty list when their
     * request starts, so a result left from an earlier Submit is not reused.
     */
    ArrayList<HospitalModel> HospitalDataGeo;

    ArrayList<DCRTimeSheet> dcrTimeSheetArrayList;

    /**
     * Set by getDCRHeaders' success callback just before navigation and forwarded as the header
     * extra.
     */
    ArrayList<DCRHeader> dcrHeaders;

    /**
     * Sent as the chemistadd and hospitaladd extras; the report paths set both to false before
     * loading headers.
     */
    boolean addchemist = false;

    /**
     * Starts as ALL but Submit overwrites it with mSelectedStatus; sent as the status extra in geo
     * mode only.
     */
    String status = "ALL";

    boolean addhospital = false;
    ArrayList<ChemistVisitReportData> ChemistDataGeo;


    /**
     * Setup order matters: the mode flags must be read before setUpToolbar picks a title, and
     * views must be found before listeners are attached. Any exception during setup is logged and
     * swallowed, leaving the screen partly set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dcrreport);
        try {
            // Without the extras both flags remain false, so the screen runs in non-geo mode.
            if (getIntent() != null) {
                isFromGeo = getIntent().getBooleanExtra(
                        getString(R.string.geo_location_report), false);
                isFromLiveTrackerReport = getIntent().getBooleanExtra(
                        "LIVE_TRACKER_REPORT", false);
            }
            intializeViews();

            setUpToolbar();

            addListeners();

            loadObjects();

            // Only geo mode shows the status spinner; elsewhere it is hidden and mSelectedStatus
            // stays null.
            if (isFromGeo) {
                loadSpinner();
            } else {
                mDCRStatusView.setVisibility(View.GONE);
            }

            // loadObjects must run first, since loadData reads mUserName.
            loadData();

        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
    }

    private void intializeViews() {
        txtUserName = findViewById(R.id.txt_username);

        mFromDateView = findViewById(R.id.from_view);

        mToDateView = findViewById(R.id.to_view);

        txtFromDate = findViewById(R.id.txt_from);

        txtToDate = findViewById(R.id.txt_to);

        mStatusSpinner = findViewById(R.id.spinner_status);

        mSubmit = findViewById(R.id.btn_submit);

        mDCRStatusView = findViewById(R.id.dcr_status_view);

        mFavouringUserView = findViewById(R.id.card_view_favouring_user);
    }

    /**
     * Any non-geo launch gets the live tracker title, whether or not the live tracker extra was
     * set.
     */
    private void setUpToolbar() {
        if(isFromGeo) {
            getSupportActionBar().setTitle(getString(R.string.geo_location_report));
        } else {
            getSupportActionBar().setTitle(getString(R.string.live_tracker_report));
        }
    }

    /**
     * One listener serves all four views and dispatches on the view id.
     */
    private void addListeners() {
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from_view opens the picker for the start date and to_view for the end date; the
                // boolean says which text view and integer key to fill.
                switch (v.getId()) {
                    case R.id.from_view:
                        showTimePicker(false);
                        break;

                    case R.id.to_view:
                        showTimePicker(true);
                        break;

                    case R.id.btn_submit:
                        // The chosen status is captured when Submit is pressed; the requests below
                        // read mSelectedStatus directly.
                        status = mSelectedStatus;
                        chemistdata();
                        break;
                    case R.id.card_view_favouring_user:
                        showAccompanistList();
                        break;
                }
            }
        };
        mFavouringUserView.setOnClickListener(mOnClickListener);
        mFromDateView.setOnClickListener(mOnClickListener);

        mToDateView.setOnClickListener(mOnClickListener);

        mSubmit.setOnClickListener(mOnClickListener);
    }


    /**
     * First step of the Submit chain, started before any date check, so invalid dates are reported
     * only after the chemist, hospital and attendance requests have all succeeded. Without a
     * network it does nothing and shows no message.
     */
    public void chemistdata() {
        ChemistDataGeo = new ArrayList<>();
        // The callback is registered before the request is sent so the response has a listener to
        // reach.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog(getString(R.string.loading));
            mHDReportsRepository.setGetChemistDataReports(new HDReportsRepository.GetChemistDataReports() {

                @Override
                public void GetChemistDataReportSuccess(List<ChemistVisitReportData> chemistVisitReportDataList) {
                    // An empty result keeps the new empty list set above; the cast does not copy,
                    // so the field holds the repository's own list.
                    if (chemistVisitReportDataList.size() > 0) {
                        ChemistDataGeo = (ArrayList<ChemistVisitReportData>) chemistVisitReportDataList;
                    }
                    // Chemist, hospital and attendance data are loaded in turn before the report is shown
                    getHospitalPerDayReportDetailsFromAPI();

                }

                @Override
                public void GetChemistDataReportFailure(String errorMessage) {
                    hideProgressDialog();
                    showErrorDialog(errorMessage);
                }
            });

            // Region comes from preferences rather than from the selected person, unlike
            // getDCRParameter. Display dates in dd_mmm_yyyy form are converted to the database
            // format before sending.
            mHDReportsRepository.GetChemistGeoReport(PreferenceUtils.getCompanyCode(this), mSelectedAccompanist.getUser_Code(), PreferenceUtils.getRegionCode(this),
                    DateHelper.getDBFormat(txtFromDate.getText().toString(), getString(R.string.dd_mmm_yyyy)),
                    DateHelper.getDBFormat(txtToDate.getText().toString(), getString(R.string.dd_mmm_yyyy)), mSelectedStatus, "F");
        }
    }


    /**
     * Second step of the chain; it builds its own repository each time and a parameter object with
     * the selected user's code, the converted dates and the status.
     */
    private void getHospitalPerDayReportDetailsFromAPI() {
        HospitalDataGeo = new ArrayList<>();

        HospitalVisitDetailsRepository hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(DCRDoctorVisitReportActivity.this);

        hospitalVisitDetailsRepository.setGetHospitalDetails(new HospitalVisitDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> hospitalModelList) {
                // This hides the dialog opened for the chemist request before attendance data is
                // fetched; showReport opens a new one once the dates pass validation.
                hideProgressDialog();
                if (hospitalModelList != null && hospitalModelList.size() > 0) {
                    HospitalDataGeo = (ArrayList<HospitalModel>) hospitalModelList;
                }
                // A null or empty hospital result does not stop the chain; the field stays empty
                // and the next step still runs.
                getAttendanceActivityDetails();
            }

            @Override
            public void GetHospitalFailure(String error) {
                hideProgressDialog();
                showErrorDialog(error);
            }
        });

        // Both text views hold dd_mmm_yyyy display text, so each request converts them back to
        // database format.
        String date1 = DateHelper.getDBFormat(txtFromDate.getText().toString(), getString(R.string.dd_mmm_yyyy));
        String date2 = DateHelper.getDBFormat(txtToDate.getText().toString(), getString(R.string.dd_mmm_yyyy));

        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(DCRDoctorVisitReportActivity.this));
        dcrParameterV59.setUserCode(mSelectedAccompanist.getUser_Code());
        dcrParameterV59.setStartDate(date1);
        dcrParameterV59.setEndDate(date2);
        dcrParameterV59.setDCRStatus(mSelectedStatus);
        dcrParameterV59.setFlag("F");

        hospitalVisitDetailsRepository.GetDCRHospitalVisitFromAPIV59(dcrParameterV59);
    }

    /**
     * Third step of the chain; its success callback calls showReport, which validates the dates
     * and loads the main report.
     */
    private void getAttendanceActivityDetails() {
        dcrTimeSheetArrayList = new ArrayList<>();

        DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(DCRDoctorVisitReportActivity.this);
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {
            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> dcrTimeSheetsList) {
                // On an empty or null result the field keeps the empty list set at the start of
                // this step, like the chemist and hospital lists.
                if (dcrTimeSheetsList != null && dcrTimeSheetsList.size() > 0) {
                    dcrTimeSheetArrayList = (ArrayList<DCRTimeSheet>) dcrTimeSheetsList;
                }
                showReport();
            }

            @Override
            public void getDCRActivityDetailsFailureCB(String error) {
                hideProgressDialog();
                showErrorDialog(error);
            }
        });

        // Same fields as the hospital request except the flag, which is A here instead of F.
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();

        String date1 = DateHelper.getDBFormat(txtFromDate.getText().toString(), getString(R.string.dd_mmm_yyyy));
        String date2 = DateHelper.getDBFormat(txtToDate.getText().toString(), getString(R.string.dd_mmm_yyyy));

        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(DCRDoctorVisitReportActivity.this));
        dcrParameterV59.setUserCode(mSelectedAccompanist.getUser_Code());
        dcrParameterV59.setStartDate(date1);
        dcrParameterV59.setEndDate(date2);
        dcrParameterV59.setDCRStatus(mSelectedStatus);
        dcrParameterV59.setFlag("A");

        dcrTimeSheetRepository.GetTimeSheetEntryV59(dcrParameterV59);
    }

    /**
     * The picker opens on today's date; the tag passed to show depends on which end is being set.
     */
    private void showTimePicker(final boolean isToDate) {
        DatePickerDialog datePicker;

        Calendar now = Calendar.getInstance();

        datePicker = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker gives a zero-based month, so one is added for the text form;
                        // month index 2 and day 5 become "-3-5" after the year, unpadded, and are
                        // parsed with the yyyy_mm_dd pattern for display.
                        String date = year
                                + "-"
                                + (monthOfYear + 1)
                                + "-"
                                + dayOfMonth;
                        CustomFontTextView selectedTextView = isToDate ? txtToDate
                                : txtFromDate;
                        selectedTextView.setText(DateHelper.getDisplayFormat(
                                date, getString(R.string.yyyy_mm_dd)));
                        // The integer keeps the zero-based month but pads month and day to two
                        // digits: month index 2 and day 5 append 0205 to the year digits. Both
                        // ends use the same rule, so comparing the two integers still orders the
                        // dates.
                        if (isToDate) {
                            toDate = Integer.parseInt(String.valueOf(year)
                                    + (monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear))
                                    + (dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth)));

                        } else {
                            fromDate = Integer.parseInt(String.valueOf(year) + (monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear))
                                    + (dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth)));
                        }
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        datePicker.setThemeDark(false);
        datePicker.show(getSupportFragmentManager(), isToDate ? getString(R.string.to) : getString(R.string.from));
    }

    /**
     * Starts with the logged-in user as the selected person, so a report can run without opening
     * the user list; onActivityResult may replace it.
     */
    private void loadObjects() {
        mUserName = PreferenceUtils.getUserName(this);
        mUserCode = PreferenceUtils.getUserCode(this);
        mCompanyCode = PreferenceUtils.getCompanyCode(this);
        mRegionCode = PreferenceUtils.getRegionCode(this);
        mDCRDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        // Employee name is set to the mine label for this default entry, while the other fields
        // come from preferences.
        mSelectedAccompanist = new Accompanist();
        mSelectedAccompanist.setEmployee_Name(getString(R.string.mine));
        mSelectedAccompanist.setUser_Name(PreferenceUtils.getUserName(this));
        mSelectedAccompanist.setUser_Code(PreferenceUtils.getUserCode(this));
        mSelectedAccompanist.setRegion_Code(PreferenceUtils.getRegionCode(this));
        mSelectedAccompanist.setRegion_Name(PreferenceUtils.getRegionName(this));
        mSelectedAccompanist.setUser_Type_Name(PreferenceUtils.getUserTypeName(this));
        // This repository is shared by the chemist and hourly report requests; each use installs
        // its own callback first.
        mHDReportsRepository= new HDReportsRepository(this);

    }

    /**
     * Fills the spinner from the dcr_status_array resource and maps each position to the status
     * code sent to the server.
     */
    private void loadSpinner() {
        mAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.dcr_status_array));
        mStatusSpinner.setAdapter(mAdapter);
        mStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Codes are sent exactly as written, trailing comma included. Android also reports
                // the first selection when the spinner is laid out, so position 0's code is
                // normally set before Submit.
                switch (position) {
                    case 0:
                        mSelectedStatus = "2,";
                        break;
                    case 1:
                        mSelectedStatus = "1,";
                        break;
                    case 2:
                        mSelectedStatus = "0,";
                        break;
                    case 3:
                        mSelectedStatus = "3,";
                        break;
                    case 4:
                        // The last position uses the all string resource instead of a numeric
                        // code; any other position leaves mSelectedStatus unchanged.
                        mSelectedStatus = getString(R.string.all);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The label shows the stored user name followed by the me suffix; onActivityResult later
     * replaces it with the chosen user's name alone.
     */
    private void loadData() {
        txtUserName.setText(mUserName + getString(R.string.me));
    }

    /**
     * The toolbar's home arrow acts like the back button; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when both dates were picked, the end is not before the start, and the span
     * is at most 31 days by DateHelper's count.
     */
    private boolean validateData() {

        // A text view still holding its placeholder string, compared without case, means that date
        // was never picked.
        if (getString(R.string.from_date).equalsIgnoreCase(txtFromDate.getText().toString()) ||
                getString(R.string.to_date).equalsIgnoreCase(txtToDate.getText().toString()) ||
                toDate < fromDate) {
            return false;
        }
        // Both display dates are converted to database format before the day count.
        int daysBetweenDates = DateHelper.getDaysDifferenceBetweenDates(DateHelper.getDBFormat(txtFromDate.getText().toString(), getString(R.string.dd_mmm_yyyy)),
                DateHelper.getDBFormat(txtToDate.getText().toString(), getString(R.string.dd_mmm_yyyy)));

        // A result of -1 is rejected outright; any other value up to 31 passes.
        if (daysBetweenDates == -1) {
            return false;
        } else if (daysBetweenDates <= 31) {
            return true;
        }
        return false;
    }

    /**
     * Runs at the end of the Submit chain, after chemist, hospital and attendance data are in
     * their fields. Valid dates lead to the main request for the current mode; otherwise an error
     * is chosen from the integer date keys.
     */
    private void showReport() {
        if (validateData()) {
            // With no network in either mode nothing further happens and no dialog is shown.
            if (isFromGeo) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showProgressDialog(getString(R.string.loading));


                    // The callback merges the earlier three results into the doctor visit list;
                    // every path that finds rows ends in getDCRDoctorVisitsByDate and then
                    // getDCRHeaders.
                    mDCRDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
                        @Override
                        public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> doctorVisitList) {
                            // With doctor visits present, all three other sources are appended;
                            // otherwise the else branch picks a single path.
                            if (doctorVisitList != null && doctorVisitList.size() > 0) {

                                // A cast does not copy, so dcrDoctorVisits and doctorVisitList are
                                // the same list and every later addAll below also shows up in
                                // dcrDoctorVisits.
                                dcrDoctorVisits = (ArrayList<DCRDoctorVisit>) doctorVisitList;

                                // Each chemist row becomes a visit row so the next screen can
                                // treat all sources alike.
                                if (ChemistDataGeo != null && ChemistDataGeo.size() > 0) {
                                    List<DCRDoctorVisit> doctorVisitArrayList = new ArrayList<>();
                                    for (int chemist = 0; chemist < ChemistDataGeo.size(); chemist++) {
                                        DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
                                        doctorVisit.setDCR_Code(ChemistDataGeo.get(chemist).getDCR_Code());
                                        doctorVisit.setDCR_Actual_Date(ChemistDataGeo.get(chemist).getDCR_Actual_Date());
                                        // Both coordinates must be non-empty and not NOT_FOUND,
                                        // compared without case; otherwise both are set to
                                        // NOT_FOUND, so a row never carries only one real
                                        // coordinate.
                                        if (!TextUtils.isEmpty(ChemistDataGeo.get(chemist).getChemists_Visit_latitude()) &&
                                                !ChemistDataGeo.get(chemist).getChemists_Visit_latitude().equalsIgnoreCase("NOT_FOUND") &&
                                                !TextUtils.isEmpty(ChemistDataGeo.get(chemist).getChemists_Visit_Longitude()) &&
                                                !ChemistDataGeo.get(chemist).getChemists_Visit_Longitude().equalsIgnoreCase("NOT_FOUND")
                                        ) {
                                            doctorVisit.setLattitude(ChemistDataGeo.get(chemist).getChemists_Visit_latitude());
                                            doctorVisit.setLongitude(ChemistDataGeo.get(chemist).getChemists_Visit_Longitude());
                                        } else {
                                            doctorVisit.setLongitude("NOT_FOUND");
                                            doctorVisit.setLattitude("NOT_FOUND");
                                        }
                                        doctorVisit.setDoctor_Name(ChemistDataGeo.get(chemist).getChemist_Name());
                                        // Chemist visit ids arrive as strings and are parsed; a
                                        // non-numeric id throws NumberFormatException inside this
                                        // callback, which onCreate's try block does not cover.
                                        doctorVisit.setVisit_Id(Integer.parseInt(ChemistDataGeo.get(chemist).getVisit_Id()));
                                        doctorVisit.setRegion_Name(ChemistDataGeo.get(chemist).getRegion_Name());
                                        doctorVisit.setRemarks(ChemistDataGeo.get(chemist).getRemarks());
                                        doctorVisit.setIs_Acc_Doctor(ChemistDataGeo.get(chemist).getIs_Acc_Chemist());
                                        doctorVisit.setVisit_Time(ChemistDataGeo.get(chemist).getVisit_Time());
                                        doctorVisit.setVisit_Mode(ChemistDataGeo.get(chemist).getVisit_Mode());
                                        doctorVisit.setMDL_Number(ChemistDataGeo.get(chemist).getChemists_MDL_Number());
                                        doctorVisit.setDoctor_Code(ChemistDataGeo.get(chemist).getChemist_Code());
                                        // Each row is tagged by source: C for chemist, H for
                                        // hospital, A for attendance.
                                        doctorVisit.setCustomer_Entity_Type("C");
                                        doctorVisitArrayList.add(doctorVisit);
                                    }
                                    // New rows go after the doctor visits, so the merged order is
                                    // doctors, chemists, hospitals, then attendance.
                                    doctorVisitList.addAll(doctorVisitArrayList);
                                }

                                // Hospital rows use the account number as MDL_Number and the
                                // numeric hospital id, turned into text, as Doctor_Code.
                                if (HospitalDataGeo != null && HospitalDataGeo.size() > 0) {
                                    List<DCRDoctorVisit> doctorVisitArrayList = new ArrayList<>();

                                    for (int hospital = 0; hospital < HospitalDataGeo.size(); hospital++) {
                                        DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
                                        doctorVisit.setDCR_Code(HospitalDataGeo.get(hospital).getDCR_Code());
                                        doctorVisit.setDCR_Actual_Date(HospitalDataGeo.get(hospital).getDCR_Actual_Date());
                                        if (!TextUtils.isEmpty(HospitalDataGeo.get(hospital).getLatitude()) &&
                                                !HospitalDataGeo.get(hospital).getLatitude().equalsIgnoreCase("NOT_FOUND") &&
                                                !TextUtils.isEmpty(HospitalDataGeo.get(hospital).getLongitude()) &&
                                                !HospitalDataGeo.get(hospital).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                                            doctorVisit.setLattitude(HospitalDataGeo.get(hospital).getLatitude());
                                            doctorVisit.setLongitude(HospitalDataGeo.get(hospital).getLongitude());
                                        } else {
                                            doctorVisit.setLongitude("NOT_FOUND");
                                            doctorVisit.setLattitude("NOT_FOUND");
                                        }
                                        doctorVisit.setDoctor_Name(HospitalDataGeo.get(hospital).getHospital_Name());
                                        doctorVisit.setVisit_Id(HospitalDataGeo.get(hospital).getVisit_Id());
                                        doctorVisit.setRegion_Name(HospitalDataGeo.get(hospital).getRegion_Name());
                                        doctorVisit.setRemarks(HospitalDataGeo.get(hospital).getRemarks());
                                        doctorVisit.setVisit_Time(HospitalDataGeo.get(hospital).getVisit_Time());
                                        doctorVisit.setVisit_Mode(HospitalDataGeo.get(hospital).getVisit_Mode());
                                        doctorVisit.setMDL_Number(HospitalDataGeo.get(hospital).getHospital_Account_Number());
                                        doctorVisit.setDoctor_Code(String.valueOf(HospitalDataGeo.get(hospital).getHospital_Id()));
                                        doctorVisit.setCustomer_Entity_Type("H");
                                        doctorVisitArrayList.add(doctorVisit);
                                    }
                                    doctorVisitList.addAll(doctorVisitArrayList);
                                }
                                // Attendance rows have no visit id, region, remarks, time or mode,
                                // so fixed placeholders fill those fields.
                                if (dcrTimeSheetArrayList != null && dcrTimeSheetArrayList.size() > 0) {
                                    List<DCRDoctorVisit> doctorVisitArrayList = new ArrayList<>();

                                    for (int i=0;i<dcrTimeSheetArrayList.size();i++) {
                                        DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
                                        doctorVisit.setDCR_Code(dcrTimeSheetArrayList.get(i).getDCR_Code());
                                        doctorVisit.setDCR_Actual_Date(dcrTimeSheetArrayList.get(i).getDCR_Actual_Date());
                                        // A null latitude leaves both coordinates unset; a
                                        // latitude of 0.0 or NOT_FOUND, compared without case,
                                        // sets both to NOT_FOUND.
                                        if(dcrTimeSheetArrayList.get(i).getLatitude() != null){
                                            if (!TextUtils.isEmpty(dcrTimeSheetArrayList.get(i).getLatitude()) &&
                                                    !dcrTimeSheetArrayList.get(i).getLatitude().equalsIgnoreCase("0.0") &&
                                                    !dcrTimeSheetArrayList.get(i).getLatitude().equalsIgnoreCase("NOT_FOUND")){
                                                // Only the latitude is checked before parsing; both
                                                // strings go through a double and back, so 12.50
                                                // becomes 12.5.
                                                double latitude = Double.parseDouble(dcrTimeSheetArrayList.get(i).getLatitude());
                                                double longitude = Double.parseDouble(dcrTimeSheetArrayList.get(i).getLongitude());

                                                doctorVisit.setLattitude(String.valueOf(latitude));
                                                doctorVisit.setLongitude(String.valueOf(longitude));
                                            } else {
                                                doctorVisit.setLongitude("NOT_FOUND");
                                                doctorVisit.setLattitude("NOT_FOUND");
                                            }
                                        }
                                        doctorVisit.setDoctor_Name(dcrTimeSheetArrayList.get(i).getActivity_Name());
                                        doctorVisit.setVisit_Id(0);
                                        doctorVisit.setRegion_Name("NA");
                                        doctorVisit.setRemarks("");
                                        doctorVisit.setVisit_Time("");
                                        doctorVisit.setVisit_Mode("");
                                        doctorVisit.setMDL_Number("Attendance Activity");
                                        doctorVisit.setDoctor_Code(String.valueOf(dcrTimeSheetArrayList.get(i).getActivity_Code()));
                                        doctorVisit.setCustomer_Entity_Type("A");
                                        // Rows are kept only when both raw coordinate strings are
                                        // non-empty: a row with latitude 0.0 and longitude 0.0 is
                                        // kept with NOT_FOUND coordinates, while a row with an
                                        // empty latitude is dropped.
                                        if(!TextUtils.isEmpty(dcrTimeSheetArrayList.get(i).getLatitude())
                                                && !TextUtils.isEmpty(dcrTimeSheetArrayList.get(i).getLongitude())) {
                                            doctorVisitArrayList.add(doctorVisit);
                                        }
                                    }
                                    doctorVisitList.addAll(doctorVisitArrayList);
                                }

                                // Counts every merged row per date, attendance rows included; the
                                // geo navigation needs at least one date in this map.
                                getDCRDoctorVisitsByDate(doctorVisitList);
                                // Reset before headers are loaded and forwarded as extras.
                                addchemist = false;
                                addhospital = false;
                                // Headers are the last request; navigation happens from their
                                // success callback.
                                getDCRHeaders();
                            } else {
                                // Reached when no doctor visits came back. Sources are tried in
                                // order, chemist, hospital, attendance, and the first non-empty
                                // one decides the path: the chemist path also adds hospital rows
                                // but no attendance, the hospital path adds only hospitals, and
                                // attendance rows appear only when both other lists are empty.
                                if (doctorVisitList.size() < 1 && (ChemistDataGeo != null && ChemistDataGeo.size() > 0)) {
                                    List<DCRDoctorVisit> doctorVisitArrayList = new ArrayList<>();
                                    for (int chemist = 0; chemist < ChemistDataGeo.size(); chemist++) {
                                        DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
                                        doctorVisit.setDCR_Code(ChemistDataGeo.get(chemist).getDCR_Code());
                                        doctorVisit.setDCR_Actual_Date(ChemistDataGeo.get(chemist).getDCR_Actual_Date());
                                        if (!TextUtils.isEmpty(ChemistDataGeo.get(chemist).getChemists_Visit_latitude()) &&
                                                !ChemistDataGeo.get(chemist).getChemists_Visit_latitude().equalsIgnoreCase("NOT_FOUND") &&
                                                !TextUtils.isEmpty(ChemistDataGeo.get(chemist).getChemists_Visit_Longitude()) &&
                                                !ChemistDataGeo.get(chemist).getChemists_Visit_Longitude().equalsIgnoreCase("NOT_FOUND")
                                        ) {
                                            doctorVisit.setLattitude(ChemistDataGeo.get(chemist).getChemists_Visit_latitude());
                                            doctorVisit.setLongitude(ChemistDataGeo.get(chemist).getChemists_Visit_Longitude());
                                        } else {
                                            doctorVisit.setLongitude("NOT_FOUND");
                                            doctorVisit.setLattitude("NOT_FOUND");
                                        }
                                        doctorVisit.setDoctor_Name(ChemistDataGeo.get(chemist).getChemist_Name());
                                        doctorVisit.setVisit_Id(Integer.parseInt(ChemistDataGeo.get(chemist).getVisit_Id()));
                                        doctorVisit.setRegion_Name(ChemistDataGeo.get(chemist).getRegion_Name());
                                        doctorVisit.setRemarks(ChemistDataGeo.get(chemist).getRemarks());
                                        doctorVisit.setIs_Acc_Doctor(ChemistDataGeo.get(chemist).getIs_Acc_Chemist());
                                        doctorVisit.setVisit_Time(ChemistDataGeo.get(chemist).getVisit_Time());
                                        doctorVisit.setVisit_Mode(ChemistDataGeo.get(chemist).getVisit_Mode());
                                        doctorVisit.setMDL_Number(ChemistDataGeo.get(chemist).getChemists_MDL_Number());
                                        doctorVisit.setDoctor_Code(ChemistDataGeo.get(chemist).getChemist_Code());
                                        doctorVisit.setCustomer_Entity_Type("C");
                                        doctorVisitArrayList.add(doctorVisit);
                                    }
                                    // The doctor list was empty, so after this it holds only
                                    // chemist rows.
                                    doctorVisitList.addAll(doctorVisitArrayList);

                                    // Hospitals are appended after chemists within the chemist
                                    // path.
                                    if (HospitalDataGeo != null && HospitalDataGeo.size() > 0) {
                                        List<DCRDoctorVisit> doctorVisitArrayList1 = new ArrayList<>();

                                        for (int hospital = 0; hospital < HospitalDataGeo.size(); hospital++) {
                                            DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
                                            doctorVisit.setDCR_Code(HospitalDataGeo.get(hospital).getDCR_Code());
                                            doctorVisit.setDCR_Actual_Date(HospitalDataGeo.get(hospital).getDCR_Actual_Date());
                                            if (!TextUtils.isEmpty(HospitalDataGeo.get(hospital).getLatitude()) &&
                                                    !HospitalDataGeo.get(hospital).getLatitude().equalsIgnoreCase("NOT_FOUND") &&
                                                    !TextUtils.isEmpty(HospitalDataGeo.get(hospital).getLongitude()) &&
                                                    !HospitalDataGeo.get(hospital).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                                                doctorVisit.setLattitude(HospitalDataGeo.get(hospital).getLatitude());
                                                doctorVisit.setLongitude(HospitalDataGeo.get(hospital).getLongitude());
                                            } else {
                                                doctorVisit.setLongitude("NOT_FOUND");
                                                doctorVisit.setLattitude("NOT_FOUND");
                                            }
                                            doctorVisit.setDoctor_Name(HospitalDataGeo.get(hospital).getHospital_Name());
                                            doctorVisit.setVisit_Id(HospitalDataGeo.get(hospital).getVisit_Id());
                                            doctorVisit.setRegion_Name(HospitalDataGeo.get(hospital).getRegion_Name());
                                            doctorVisit.setRemarks(HospitalDataGeo.get(hospital).getRemarks());
                                            doctorVisit.setVisit_Time(HospitalDataGeo.get(hospital).getVisit_Time());
                                            doctorVisit.setVisit_Mode(HospitalDataGeo.get(hospital).getVisit_Mode());
                                            doctorVisit.setMDL_Number(HospitalDataGeo.get(hospital).getHospital_Account_Number());
                                            doctorVisit.setDoctor_Code(String.valueOf(HospitalDataGeo.get(hospital).getHospital_Id()));
                                            doctorVisit.setCustomer_Entity_Type("H");
                                            doctorVisitArrayList1.add(doctorVisit);
                                        }
                                        doctorVisitList.addAll(doctorVisitArrayList1);
                                    }

                                    // Here dcrDoctorVisits is a separate copy of the whole merged
                                    // list, unlike the first path where both names share one list.
                                    dcrDoctorVisits = new ArrayList<>();
                                    dcrDoctorVisits.addAll(doctorVisitList);
                                    getDCRDoctorVisitsByDate(doctorVisitList);
                                    addchemist = false;
                                    addhospital = false;
                                    getDCRHeaders();
                                } else if (doctorVisitList.size() < 1 && (HospitalDataGeo != null && HospitalDataGeo.size() > 0)) {
                                    List<DCRDoctorVisit> doctorVisitArrayList = new ArrayList<>();

                                    for (int hospital = 0; hospital < HospitalDataGeo.size(); hospital++) {
                                        DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
                                        doctorVisit.setDCR_Code(HospitalDataGeo.get(hospital).getDCR_Code());
                                        doctorVisit.setDCR_Actual_Date(HospitalDataGeo.get(hospital).getDCR_Actual_Date());
                                        if (!TextUtils.isEmpty(HospitalDataGeo.get(hospital).getLatitude()) &&
                                                !HospitalDataGeo.get(hospital).getLatitude().equalsIgnoreCase("NOT_FOUND") &&
                                                !TextUtils.isEmpty(HospitalDataGeo.get(hospital).getLongitude()) &&
                                                !HospitalDataGeo.get(hospital).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                                            doctorVisit.setLattitude(HospitalDataGeo.get(hospital).getLatitude());
                                            doctorVisit.setLongitude(HospitalDataGeo.get(hospital).getLongitude());
                                        } else {
                                            doctorVisit.setLongitude("NOT_FOUND");
                                            doctorVisit.setLattitude("NOT_FOUND");
                                        }
                                        doctorVisit.setDoctor_Name(HospitalDataGeo.get(hospital).getHospital_Name());
                                        doctorVisit.setVisit_Id(HospitalDataGeo.get(hospital).getVisit_Id());
                                        doctorVisit.setRegion_Name(HospitalDataGeo.get(hospital).getRegion_Name());
                                        doctorVisit.setRemarks(HospitalDataGeo.get(hospital).getRemarks());
                                        doctorVisit.setVisit_Time(HospitalDataGeo.get(hospital).getVisit_Time());
                                        doctorVisit.setVisit_Mode(HospitalDataGeo.get(hospital).getVisit_Mode());
                                        doctorVisit.setMDL_Number(HospitalDataGeo.get(hospital).getHospital_Account_Number());
                                        doctorVisit.setDoctor_Code(String.valueOf(HospitalDataGeo.get(hospital).getHospital_Id()));
                                        doctorVisit.setCustomer_Entity_Type("H");
                                        doctorVisitArrayList.add(doctorVisit);
                                    }
                                    doctorVisitList.addAll(doctorVisitArrayList);

                                    // The copy takes only the new rows, which equals the whole
                                    // list since doctorVisitList was empty.
                                    dcrDoctorVisits = new ArrayList<>();
                                    dcrDoctorVisits.addAll(doctorVisitArrayList);
                                    getDCRDoctorVisitsByDate(doctorVisitList);
                                    addchemist = false;
                                    addhospital = false;
                                    getDCRHeaders();
                                }else if (dcrTimeSheetArrayList != null && dcrTimeSheetArrayList.size() > 0) {
                                    List<DCRDoctorVisit> doctorVisitArrayList = new ArrayList<>();

                                    for (int i=0;i<dcrTimeSheetArrayList.size();i++) {
                                        DCRDoctorVisit doctorVisit = new DCRDoctorVisit();
                                        doctorVisit.setDCR_Code(dcrTimeSheetArrayList.get(i).getDCR_Code());
                                        doctorVisit.setDCR_Actual_Date(dcrTimeSheetArrayList.get(i).getDCR_Actual_Date());
                                        // This check differs from the one in the doctor path: a
                                        // latitude of 0.0 is kept as a real coordinate, the
                                        // longitude is also checked for NOT_FOUND, and the strings
                                        // are stored without parsing.
                                        if (!TextUtils.isEmpty(dcrTimeSheetArrayList.get(i).getLatitude()) &&
                                                !dcrTimeSheetArrayList.get(i).getLatitude().equalsIgnoreCase("NOT_FOUND") &&
                                                !TextUtils.isEmpty(dcrTimeSheetArrayList.get(i).getLongitude()) &&
                                                !dcrTimeSheetArrayList.get(i).getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                                            doctorVisit.setLattitude(dcrTimeSheetArrayList.get(i).getLatitude());
                                            doctorVisit.setLongitude(dcrTimeSheetArrayList.get(i).getLongitude());
                                        } else {
                                            doctorVisit.setLongitude("NOT_FOUND");
                                            doctorVisit.setLattitude("NOT_FOUND");
                                        }
                                        doctorVisit.setDoctor_Name(dcrTimeSheetArrayList.get(i).getActivity_Name());
                                        doctorVisit.setVisit_Id(0);
                                        doctorVisit.setRegion_Name("NA");
                                        doctorVisit.setRemarks("");
                                        doctorVisit.setVisit_Time("");
                                        doctorVisit.setVisit_Mode("");
                                        doctorVisit.setMDL_Number("Attendance Activity");
                                        doctorVisit.setDoctor_Code(String.valueOf(dcrTimeSheetArrayList.get(i).getActivity_Code()));
                                        doctorVisit.setCustomer_Entity_Type("A");
                                        // Same filter as before: rows with an empty coordinate
                                        // string are dropped, so the list can end up empty and
                                        // navigation then shows the no-visits message.
                                        if(!TextUtils.isEmpty(dcrTimeSheetArrayList.get(i).getLatitude())
                                                && !TextUtils.isEmpty(dcrTimeSheetArrayList.get(i).getLongitude())) {
                                            doctorVisitArrayList.add(doctorVisit);
                                        }
                                    }
                                    doctorVisitList.addAll(doctorVisitArrayList);

                                    // dcrDoctorVisits copies only the kept attendance rows.
                                    dcrDoctorVisits = new ArrayList<>();
                                    dcrDoctorVisits.addAll(doctorVisitArrayList);
                                    getDCRDoctorVisitsByDate(doctorVisitList);
                                    addchemist = false;
                                    addhospital = false;
                                    getDCRHeaders();
                                }else {
                                    hideProgressDialog();
                                    showErrorDialog(getString(R.string.no_doctor_visits_available));
                                }
                            }
                        }

                        @Override
                        public void getDCRDoctorVisitFailureCB(String error) {
                            hideProgressDialog();
                            showErrorDialog(getString(R.string.error_in_loading_reports));
                        }
                    });
                    // getDCRParameter supplies the selected person's region and user code, the
                    // status and the converted dates.
                    mDCRDoctorVisitRepository.GetDCRDoctorVisitFromAPIV59(getDCRParameter());
                }
            } else {
                // Non-geo mode skips the merged lists entirely and loads the hourly report summary
                // instead.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    showProgressDialog(getString(R.string.loading));
                    mHDReportsRepository.setGetHDReports(new HDReportsRepository.GetHDReports() {
                        @Override
                        public void GetHDReportsSuccess(List<HDReports> hdReportsList) {
                            // An empty or null summary ends the chain with the no-visits message;
                            // otherwise headers are loaded next.
                            if (hdReportsList != null && hdReportsList.size() > 0) {
                                DCRDoctorVisitReportActivity.this.hdReportsList = (ArrayList<HDReports>) hdReportsList;
                                getDCRHeaders();
                            } else {
                                hideProgressDialog();
                                showErrorDialog(getString(R.string.no_doctor_visits_available));
                            }
                        }

                        @Override
                        public void GetHDReportsFailure(String error) {
                            // The dialog is hidden and an error message is shown.
                            hideProgressDialog();
                            showErrorDialog(getString(R.string.error_in_loading_reports));
                        }
                    });
                    // This request takes only company, user and dates; no status or region is
                    // sent.
                    mHDReportsRepository.GetHourlyReportsSummaryFromApi(PreferenceUtils.getCompanyCode(this), mSelectedAccompanist.getUser_Code(),
                            DateHelper.getDBFormat(txtFromDate.getText().toString(), getString(R.string.dd_mmm_yyyy)),
                            DateHelper.getDBFormat(txtToDate.getText().toString(), getString(R.string.dd_mmm_yyyy)));
                }
            }

        } else {
            // The message is chosen from the integer keys, not from the text views; any other
            // failure, such as a -1 day count, falls through to the 31-day message.
            if (fromDate == 0 && toDate == 0) {
                showErrorDialog(getString(R.string.please_select_date));
            } else if (fromDate == 0) {
                showErrorDialog(getString(R.string.please_select_from_date));
            } else if (toDate == 0) {
                showErrorDialog(getString(R.string.please_select_to_date));
            } else if (toDate < fromDate) {
                showErrorDialog(getString(R.string.from_date_is_greater_than_to_date));
            } else {
                showErrorDialog(getString(R.string.date_period_should_not_exceed_31_days));
            }
        }
    }

    /**
     * Builds the request used for doctor visits and headers on one reused instance; every call
     * sets all its fields again from the current selection and date text.
     */
    private DCRParameterV59 getDCRParameter() {

        if (mDCRParameterV59 == null) {
            mDCRParameterV59 = new DCRParameterV59();
        }
        mDCRParameterV59.setCompanyCode(mCompanyCode);
        // Region is taken from the selected person, so choosing another user changes it.
        mDCRParameterV59.setRegionCode(mSelectedAccompanist.getRegion_Code());
        mDCRParameterV59.setUserCode(mSelectedAccompanist.getUser_Code());
        mDCRParameterV59.setDCRStatus(mSelectedStatus);
        mDCRParameterV59.setStartDate(DateHelper.getDBFormat(txtFromDate.getText().toString(), getString(R.string.dd_mmm_yyyy)));
        mDCRParameterV59.setEndDate(DateHelper.getDBFormat(txtToDate.getText().toString(), getString(R.string.dd_mmm_yyyy)));
        // Non-geo mode overrides the status just set with ALL, since mSelectedStatus is null
        // there.
        if (!isFromGeo) {
            mDCRParameterV59.setDCRStatus("ALL");
        }
        // The flag comes from the f string resource here, while the chemist and hospital requests
        // use a literal.
        mDCRParameterV59.setFlag(getString(R.string.f));
        return mDCRParameterV59;
    }

    /**
     * Both branches open the same user list; only the region filter extra depends on the live
     * tracker flag.
     */
    private void showAccompanistList() {
        if (isFromLiveTrackerReport) {
            intent = new Intent(this, UserListDivisionFilterActivity.class);
        } else {
            intent = new Intent(this, UserListDivisionFilterActivity.class);
        }
        // Tells the list screen it was opened from this report.
        intent.putExtra(getString(R.string.is_from_dcr_doctor_visit_report), true);
        if (isFromLiveTrackerReport) {
            intent.putExtra("REGION_BASED_FILTER", true);
        } else {
            intent.putExtra("REGION_BASED_FILTER", false);
        }
        startActivityForResult(intent, REQUEST_ACCOMPANIST_OBJ);
    }

    /**
     * Replaces the selected person with the one returned by the user list; later requests use its
     * user and region codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent with this request code replaces the
        // selection.
        if (requestCode == REQUEST_ACCOMPANIST_OBJ && data != null) {
            // The extra key must match the one the list screen writes and the one this screen
            // forwards as accompanist_obj.
            mSelectedAccompanist = (Accompanist) data
                    .getSerializableExtra("accompanist_obj");
            txtUserName.setText(mSelectedAccompanist.getUser_Name());
            LOG_TRACER.e(data.toString());
        }
    }


    /**
     * Counts rows per DCR_Actual_Date: dates d1, d1, d2 give {d1: 2, d2: 1}. The parameter shadows
     * the field of the same name, so the field is not read here.
     */
    private void getDCRDoctorVisitsByDate(List<DCRDoctorVisit> dcrDoctorVisits) {
        mDCRDoctorVisitList = new HashMap<>();
        for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisits) {
            // Removing and putting back under the same key amounts to replacing the count with one
            // more.
            if (mDCRDoctorVisitList.containsKey(dcrDoctorVisit.getDCR_Actual_Date())) {
                int dcrVisitsCount = mDCRDoctorVisitList.get(dcrDoctorVisit.getDCR_Actual_Date());
                mDCRDoctorVisitList.remove(dcrDoctorVisit.getDCR_Actual_Date());
                mDCRDoctorVisitList.put(dcrDoctorVisit.getDCR_Actual_Date(), dcrVisitsCount + 1);
            } else {
                mDCRDoctorVisitList.put(dcrDoctorVisit.getDCR_Actual_Date(), 1);
            }
        }
    }

    /**
     * Final step after headers load; opens the per-user screen with all collected data and
     * finishes this one.
     */
    private void goToDCRDoctorVisitPerDay() {
        if (isFromGeo) {
            // In geo mode at least one counted date is needed, so a run where every attendance row
            // was filtered out ends with the no-visits message.
            if (mDCRDoctorVisitList.size() > 0) {
                Intent geoLocationReportIntent = new Intent(this, DCRDoctorVisitReportPerUserActivity.class);
                geoLocationReportIntent.putExtra(getString(R.string.dcr_doctor_visit_obj), mDCRDoctorVisitList);
                geoLocationReportIntent.putExtra("dcr_header_obj", dcrHeaders);
                geoLocationReportIntent.putExtra("accompanist_obj", mSelectedAccompanist);
                geoLocationReportIntent.putExtra(getString(R.string.doctor_visit), dcrDoctorVisits);
                geoLocationReportIntent.putExtra(getString(R.string.hourly_report), hdReportsList);
                geoLocationReportIntent.putExtra(getString(R.string.geo_location_report), isFromGeo);
                geoLocationReportIntent.putExtra("chemistadd", addchemist);
                geoLocationReportIntent.putExtra("hospitaladd", addhospital);
                // Carries the status captured at Submit, not the live spinner value.
                geoLocationReportIntent.putExtra("status", status);
                geoLocationReportIntent.putExtra("geo_startdate", DateHelper.getDBFormat(txtFromDate.getText().toString(), getString(R.string.dd_mmm_yyyy)));
                geoLocationReportIntent.putExtra("geo_endDate", DateHelper.getDBFormat(txtToDate.getText().toString(), getString(R.string.dd_mmm_yyyy)));
                startActivity(geoLocationReportIntent);
                // Finishing means going back from the next screen skips this one.
                finish();
            } else {
                showErrorDialog(getString(R.string.no_doctor_visits_available));
            }
        } else {
            // In non-geo mode mDCRDoctorVisitList and dcrDoctorVisits are never filled by this
            // screen, so those extras stay null; the status and add flags are not sent in this
            // mode.
            if (hdReportsList.size() > 0) {

                Intent intent = new Intent(this, DCRDoctorVisitReportPerUserActivity.class);
                intent.putExtra(getString(R.string.dcr_doctor_visit_obj), mDCRDoctorVisitList);
                intent.putExtra("dcr_header_obj", dcrHeaders);
                intent.putExtra("accompanist_obj", mSelectedAccompanist);
                intent.putExtra(getString(R.string.doctor_visit), dcrDoctorVisits);
                intent.putExtra(getString(R.string.hourly_report), hdReportsList);
                intent.putExtra(getString(R.string.geo_location_report), isFromGeo);
                intent.putExtra("geo_startdate", DateHelper.getDBFormat(txtFromDate.getText().toString(), getString(R.string.dd_mmm_yyyy)));
                intent.putExtra("geo_endDate", DateHelper.getDBFormat(txtToDate.getText().toString(), getString(R.string.dd_mmm_yyyy)));
                startActivity(intent);
                finish();
            } else {
                showErrorDialog(getString(R.string.no_doctor_visits_available));
            }
        }

    }

    /**
     * Shared last request of both modes. Without a network it only hides the dialog, so the user
     * sees no message and stays here.
     */
    private void getDCRHeaders() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
            dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
                @Override
                public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                    // The dialog opened in showReport is hidden here on success, just before
                    // navigation.
                    hideProgressDialog();
                    DCRDoctorVisitReportActivity.this.dcrHeaders = (ArrayList<DCRHeader>) dcrHeaders;
                    goToDCRDoctorVisitPerDay();
                }

                @Override
                public void getDCRHeaderFailureCB(String error) {
                    // On failure the dialog is hidden and an error is shown, so the screen stays
                    // open without navigating.
                    hideProgressDialog();
                    showErrorDialog(getString(R.string.error_in_loading_reports));
                }
            });
            // Uses the same parameter object as the doctor visit request, rebuilt from the current
            // selection.
            dcrHeaderRepository.GetDCRHeaderDetailsFromAPIV59(getDCRParameter());
        } else {
            hideProgressDialog();
        }
    }
}
