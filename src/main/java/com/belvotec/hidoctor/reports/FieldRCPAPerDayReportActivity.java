/*
 * Builds a read-only report of one user's field work for a single date, covering accompanists,
 * work place and timing, travelled places, doctor, reminder, stockist, chemist and hospital
 * visits, expenses and expense attachments. onCreate takes the date and the user either from the
 * launching intent or from stored preferences, then starts one repository query per section. Each
 * query registers a callback that stores the returned list in a field and calls a matching bind
 * method, which inflates one row per item into a fixed container. The needForOnlineMode value from
 * the intent is passed to every query, and it also decides how chemist visits are merged and which
 * chemist rows can be tapped. Tapping a doctor, reminder, chemist or hospital row opens
 * ViewUserPerDayDoctorDetailsActivity with the visit and the user in the extras, and tapping an
 * uploaded expense attachment checks storage permissions before downloading it.
 */
package com.belvotec.hidoctor.reports;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.LabelData;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends RootActivity, whose setMainContentView installs the layout and whose showMessagebox
 * shows the permission messages used further down.
 */
public class FieldRCPAPerDayReportActivity extends RootActivity {
    /**
     * Request code given to requestPermissions in checkstoragepermission and matched again in
     * onRequestPermissionsResult; results carrying any other request code are passed to super and
     * otherwise ignored.
     */
    private static final int MY_STORAGE_PERMISSION_FOR_DA_CODE = 1012;

    /**
     * Headings, count labels and empty-list labels for each section. A count label becomes visible
     * only when its section received rows. An empty-list label becomes visible only when its
     * repository returned nothing for that section.
     */
    TextView cpName, hospitalEmptyList, chemistVisitsCount, hospitalVisitsCount, expenseEmptyList, doctorVisitsCount, stockiestVisitsCount, chemistEmptyList, stockiestEmptyList, stockiestDetailsTextView, chemistDetailsText, remainderVisitCount, categoryName, placeWorked, workingTime, remarks, unapproveReason, accompanistEmptyList, remainderVisitEmptyList, travelPlaceEmptyList, doctorVisitEmptyList;
    /**
     * Each section list is assigned inside a repository success callback and read by the matching
     * bind method, so it stays null until that callback delivers a non-empty list.
     */
    List<DCRTravelledPlaces> dcrTravelledPlacesList;
    List<DCRDoctorVisit> reminderVisitList;
    List<DCRStockiest> dcrStockiestList;
    List<DCRAccompanist> dcrAccompanistList;
    /**
     * Rebuilt as a new list on every chemist callback. checkChemistAlreadyAddedOrNot searches it
     * while it is being filled, and afterwards it replaces dcrChemistVisitList as the list that
     * gets shown.
     */
    List<DCRChemistVisit> uniqueChemistVisitList;
    List<DCRExpense> dcrExpenseList;
    List<HospitalModel> dcrHospitalVisitList;
    List<DCRExpenseAttachment> dcrExpenseAttachmentsList;
    /**
     * DCR_Date holds the raw KEY_ACTUAL_DATE extra and is the value sent to every repository query
     * and every detail screen; the display form DCRDate is used only for the action bar title.
     */
    String DCR_Date, DCR_Status, mUserTypeName, mEmployeeName, mRegionCode;
    PrivilegeUtil privilegeUtil;
    /**
     * allLables starts as the empty string and becomes the Gson JSON of the label list once a
     * label callback succeeds; detail intents copy whatever value it holds at the moment a row is
     * tapped.
     */
    String DCRDate, allLables = "", mUserCode, mDoctorCaptionDisplayNamePrivilege, mStockiestCaptionDisplayNamePrivilege;
    LinearLayout remainder_call_parent;
    private List<DCRChemistVisit> dcrChemistVisitList;

    LinearLayout work_place_more_first;

    /**
     * The user whose day is reported. Every query reads its user code, and DownloadLabels reads
     * its region, so it must be set before those calls in onCreate.
     */
    User mUser;
    final Context context = this;
    TextView doctorVisitTextView,lbl_campaign_details;
    List<DCRDoctorVisit> dcrDoctorVisitList;
    String userCode;

    LabelRepository labelRepository;
    /**
     * Copied from the NEED_ONLINE extra, defaulting to 0. The value 1 selects the online chemist
     * query, the code-only duplicate rule and the online chemist row layout; any other value uses
     * the local path.
     */
    int needForOnlineMode = 0;
    ImageView returnBaseImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setMainContentView must run before the findViewById calls below, because they look up
        // views in the activity_user_per_day_report layout it installs.
        setMainContentView(R.layout.activity_user_per_day_report);
        privilegeUtil = new PrivilegeUtil(this);
        labelRepository = new LabelRepository(context);

        cpName = (TextView) findViewById(R.id.campaign_details);
        lbl_campaign_details = (TextView) findViewById(R.id.lbl_campaign_details);
        chemistDetailsText = (TextView) findViewById(R.id.chemistDetailsText);
        returnBaseImage=(ImageView) findViewById(R.id.returnBaseImage);
        categoryName = (TextView) findViewById(R.id.work_category_details);
        placeWorked = (TextView) findViewById(R.id.work_place_details);
        workingTime = (TextView) findViewById(R.id.work_time_details);
        work_place_more_first = (LinearLayout) findViewById(R.id.work_place_more_first);
        unapproveReason = (TextView) findViewById(R.id.unapprove_reason_details);
        remarks = (TextView) findViewById(R.id.remarks_details);
        doctorVisitTextView = (TextView) findViewById(R.id.doctorVisitDetailsText);
        stockiestDetailsTextView = (TextView) findViewById(R.id.stockiestDetailsText);
        accompanistEmptyList = (TextView) findViewById(R.id.accompanist_empty_list);
        travelPlaceEmptyList = (TextView) findViewById(R.id.travel_empty_list);
        doctorVisitEmptyList = (TextView) findViewById(R.id.doctor_empty_list);
        remainderVisitEmptyList = (TextView) findViewById(R.id.doctor_empty_list1);
        stockiestEmptyList = (TextView) findViewById(R.id.stockiest_empty_list);
        expenseEmptyList = (TextView) findViewById(R.id.expense_empty_list);
        chemistEmptyList = (TextView) findViewById(R.id.chemist_empty_list);
        hospitalEmptyList = (TextView) findViewById(R.id.hospital_empty_list);
        doctorVisitsCount = (TextView) findViewById(R.id.doctor_visits_count);
        remainderVisitCount = (TextView) findViewById(R.id.doctor_visits_count1);
        chemistVisitsCount = (TextView) findViewById(R.id.chemist_visits_count);
        hospitalVisitsCount = (TextView) findViewById(R.id.hospital_visits_count);
        stockiestVisitsCount = (TextView) findViewById(R.id.stockiest_visits_count);
        remainder_call_parent = (LinearLayout) findViewById(R.id.remainder_call_parent);


        // The date and status extras are read only when KEY_ACTUAL_DATE is present. The chosen
        // date is also saved through PreferenceUtils.setDCRDate so that other screens can read it.
        if (getIntent().getStringExtra("KEY_ACTUAL_DATE") != null) {
            DCR_Date = getIntent().getStringExtra("KEY_ACTUAL_DATE");
            PreferenceUtils.setDCRDate(FieldRCPAPerDayReportActivity.this, DCR_Date);
            DCR_Status = getIntent().getStringExtra("KEY_DCR_STATUS");
            // DateHelper.getDisplayFormat is given the yyyy-MM-dd pattern, so the extra is
            // expected in that form; the result feeds only the action bar title.
            DCRDate = DateHelper.getDisplayFormat(getIntent().getStringExtra("KEY_ACTUAL_DATE"), "yyyy-MM-dd");
        }
        // A serialized User in the extras means the report is for that user. Labels for that
        // user's region are downloaded only when a network is available; without one, allLables
        // keeps its initial empty value.
        if (getIntent().getSerializableExtra("user_obj") != null) {
            mUser = (User) getIntent().getSerializableExtra("user_obj");
            if (NetworkUtils.isNetworkAvailable(this)) {
                DownloadLabels();
            }

        } else {
            // Without a passed user, the report is for the signed-in user. That user is rebuilt
            // from four stored preference values, and labels come from getAllLabelData instead of
            // the region-based download.
            allLables = "";
            mUserCode = PreferenceUtils.getUserCode(context);
            mRegionCode = PreferenceUtils.getRegionCode(context);
            mEmployeeName = PreferenceUtils.getEmployeeName(context);
            mUserTypeName = PreferenceUtils.getUserTypeName(context);
            mUser = new User();
            mUser.setUserCode(mUserCode);
            mUser.setRegion_Code(mRegionCode);
            mUser.setEmployeeName(mEmployeeName);
            mUser.setUserTypeName(mUserTypeName);

            labelRepository.SetConfigSettingsCB(new LabelRepository.GetLabelDataCB() {
                @Override
                public void GetLabelDataSuccessCB(List<LabelData> labelData) {
                    // A null or empty label list leaves allLables as the empty string set just
                    // above.
                    if (labelData != null && labelData.size() > 0) {
                        allLables = new Gson().toJson(labelData);
                    }
                }

                @Override
                public void GetLabelDataFailureCB(String error) {

                }
            });
            labelRepository.getAllLabelData();
        }
        // The chemist heading and empty text use the privilege value directly. Unlike the doctor
        // and stockist captions filled later by getPrivilegeValues, there is no fallback when it
        // returns null.
        chemistDetailsText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Visits");
        chemistEmptyList.setText("No " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Visits");
        // This must be assigned before the queries below, because the chemist callback,
        // checkChemistAlreadyAddedOrNot and bindDCRChemistVisitDetails read this field rather than
        // the method parameter.
        needForOnlineMode = getIntent().getIntExtra("NEED_ONLINE", 0);
        userCode = PreferenceUtils.getUserCode(this);
        // The title shows the display date and the subtitle shows the status extra; both stay null
        // when KEY_ACTUAL_DATE was missing.
        getSupportActionBar().setTitle("Field - " + DCRDate);
        getSupportActionBar().setSubtitle(DCR_Status);
        // Each call below only registers a callback and starts a query. A section fills in when
        // its callback runs, so the order of these lines does not fix the order in which sections
        // become filled.
        getAccompanistPerDayReportDetails(needForOnlineMode);
        getWorkPlacePerDayReportDetails(needForOnlineMode);
        getPlacePerDayReportDetails(needForOnlineMode);
        getDoctorPerDayReportDetails(needForOnlineMode);
        getStockiestPerDayReportDetails(needForOnlineMode);
        getExpensesPerDayReportDetails(needForOnlineMode);
        getChemistPerDayReportDetails(needForOnlineMode);
        getHospitalPerDayReportDetails(needForOnlineMode);
        getRemainderDoctorPerDayReportDetails(needForOnlineMode);
        // These run after the queries and only set the text of the doctor and stockist headings
        // and empty-list labels. The callbacks only change the visibility of those views, so the
        // two do not overwrite each other.
        getPrivilegeValues();
        setPrivilegeValueToTextView();
    }

    /**
     * Reads the doctor and stockist caption privileges, falling back to Doctor and Stockist only
     * when a privilege returns null; an empty string is kept as it is.
     */
    private void getPrivilegeValues() {
        mDoctorCaptionDisplayNamePrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        if (mDoctorCaptionDisplayNamePrivilege == null) {
            mDoctorCaptionDisplayNamePrivilege = "Doctor";
        }

        mStockiestCaptionDisplayNamePrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name());
        if (mStockiestCaptionDisplayNamePrivilege == null) {
            mStockiestCaptionDisplayNamePrivilege = "Stockist";
        }

    }

    /**
     * Builds the section headings from the captions. For example, a doctor caption of Vet gives
     * Vet Visit Details and No Vet Visit Available.
     */
    private void setPrivilegeValueToTextView() {
        doctorVisitTextView.setText(mDoctorCaptionDisplayNamePrivilege + " Visit Details");
        stockiestDetailsTextView.setText(mStockiestCaptionDisplayNamePrivilege + " Details");
        doctorVisitEmptyList.setText("No " + mDoctorCaptionDisplayNamePrivilege + " Visit Available");
        stockiestEmptyList.setText("No " + mStockiestCaptionDisplayNamePrivilege + " Available");
    }


    /**
     * Clears allLables and registers a callback that stores the label list as JSON on success and
     * only logs on failure. It then requests labels for the stored company code and mUser's
     * region, so mUser must already be set.
     */
    public void DownloadLabels() {
        allLables = "";
        labelRepository.SetConfigSettingsCB(new LabelRepository.GetLabelDataCB() {
            @Override
            public void GetLabelDataSuccessCB(List<LabelData> labelData) {
                if (labelData != null && labelData.size() > 0) {
                    allLables = new Gson().toJson(labelData);
                    Log.v("printing_all", allLables);
                }
            }

            @Override
            public void GetLabelDataFailureCB(String error) {
                Log.d("Error_in", error + "");
            }
        });
        // This request follows the callback registration above so that the result has a receiver.
        labelRepository.GetLabelData(PreferenceUtils.getCompanyCode(context), mUser.getRegionCode());
    }

    /**
     * Queries accompanists for mUser on DCR_Date. A non-empty result is stored and bound, an empty
     * or null result shows the empty label, and a failure only shows a toast, leaving the section
     * blank.
     */
    private void getAccompanistPerDayReportDetails(int needForOnlineMode) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanistList) {
                if (dcrAccompanistList != null && dcrAccompanistList.size() > 0) {
                    FieldRCPAPerDayReportActivity.this.dcrAccompanistList = dcrAccompanistList;
                    getAccompanistReportDetails();
                } else {
                    accompanistEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRAccompanistFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Accompanist Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.getAccompanistDetailsBasedOnDate(mUser.getUserCode(), DCR_Date, needForOnlineMode);
    }

    /**
     * Appends one inflated row per accompanist to accompanist_details_ll on top of whatever it
     * already holds; only the attachment container is cleared before binding.
     */
    private void getAccompanistReportDetails() {
        LinearLayout accompanistLayout = (LinearLayout) findViewById(R.id.accompanist_details_ll);
        LayoutInflater inflaterAccompanist = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (dcrAccompanistList != null && dcrAccompanistList.size() > 0) {
            for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                View accompanistView = inflaterAccompanist.inflate(R.layout.activity_accompanist_report, null);
                TextView accompanistNameTextView = accompanistView.findViewById(R.id.accompanist_name);
                TextView accompanistTimeTextView = accompanistView.findViewById(R.id.accompanist_details_time);
                TextView accompanistCodeTextView = accompanistView.findViewById(R.id.accompanist_details);

                // An empty or null employee name is shown as the vacant text instead of a name.
                if (!TextUtils.isEmpty(dcrAccompanist.getEmployee_Name())) {
                    accompanistNameTextView.setText(dcrAccompanist.getEmployee_Name());
                } else {
                    accompanistNameTextView.setText("Vacant (or) Not Assigned");
                }

                // The second line joins user name, user type and region with pipes, for example u1
                // | Manager | North.
                accompanistCodeTextView.setText(dcrAccompanist.getAcc_User_Name() + " | " + dcrAccompanist.getAcc_User_Type_Name() + " | " + dcrAccompanist.getAcc_RegionName());

                // A time range is shown only when both start and end are non-null and non-empty;
                // otherwise both halves read N.A.
                if (dcrAccompanist.getAcc_Start_Time() != null && dcrAccompanist.getAcc_End_Time() != null && !dcrAccompanist.getAcc_Start_Time().isEmpty() && !dcrAccompanist.getAcc_End_Time().isEmpty()) {
                    accompanistTimeTextView.setText(dcrAccompanist.getAcc_Start_Time() + " - " + dcrAccompanist.getAcc_End_Time());
                } else {
                    accompanistTimeTextView.setText("N.A" + " - " + "N.A");
                }
                accompanistLayout.addView(accompanistView);
            }
        }
    }

    /**
     * Asks for header rows, passing a trailing argument of 1, and keeps the last row whose flag is
     * 1. When no row has that flag, a new unfilled DCRHeader is bound instead. An empty or null
     * result binds nothing.
     */
    private void getWorkPlacePerDayReportDetails(int needForOnlineMode) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
                    DCRHeader dcrHeader = new DCRHeader();
                    for (DCRHeader dcrHeaderCheck : dcrHeaderList) {
                        if (dcrHeaderCheck.getFlag() == 1) {
                            dcrHeader = dcrHeaderCheck;
                        }
                    }
                    getWorkPlaceReportDetails(dcrHeader);
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.getWorkPlaceDetailsBasedOnDate(mUser.getUserCode(), DCR_Date, needForOnlineMode, 1);
    }

    /**
     * Fills the header card from one DCRHeader. Each empty text falls back to Not Available or
     * N.A, and the work place row is hidden unless the SHOW_WORK_PLACE_IN_DCR_TP_CP config value
     * equals YES, ignoring case.
     */
    private void getWorkPlaceReportDetails(DCRHeader dcrHeader) {

        String campaignName = dcrHeader.getCP_Name();
        String categoryName = dcrHeader.getCategory_Name();
        String workedPlace = dcrHeader.getPlace_Worked();
        // The caption for the campaign field comes from the label table through getLabelBasedOnKey
        // with three string arguments, not from allLables.
        String label = new LabelRepository(this).getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
        lbl_campaign_details.setText(label);
        if (TextUtils.isEmpty(campaignName)) {
            cpName.setText("Not Available");
        } else {
            cpName.setText(campaignName);
        }
        if (TextUtils.isEmpty(categoryName)) {
            this.categoryName.setText("Not Available");
        } else {
            this.categoryName.setText(categoryName);
            // The return-to-base icon is set only when a category name exists; with an empty
            // category it keeps its layout visibility. A positive Return_To_Base shows it, and
            // zero or less makes it INVISIBLE, which still keeps its space in the layout.
            if (dcrHeader.getReturn_To_Base()>0)
            {
                returnBaseImage.setVisibility(View.VISIBLE);
            }
            else
            {
                returnBaseImage.setVisibility(View.INVISIBLE);
            }
        }
        ConfigSettingsUtil settingsUtil = new ConfigSettingsUtil(FieldRCPAPerDayReportActivity.this);
        String showWorkPlace = settingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
        if (showWorkPlace.equalsIgnoreCase("YES")) {
            if (TextUtils.isEmpty(workedPlace)) {
                placeWorked.setText("Not Available");
            } else {
                placeWorked.setText(workedPlace);
            }
        } else {
            work_place_more_first.setVisibility(View.GONE);
        }

        // Same time rule as for accompanists: both ends must be non-null and non-empty, otherwise
        // N.A - N.A is shown.
        if (dcrHeader.getStart_Time() != null && dcrHeader.getEnd_Time() != null && !dcrHeader.getStart_Time().isEmpty() && !dcrHeader.getEnd_Time().isEmpty()) {
            workingTime.setText(dcrHeader.getStart_Time() + " - " + dcrHeader.getEnd_Time());
        } else {
            workingTime.setText("N.A" + " - " + "N.A");
        }

        // Remarks text is set only when remarks exist; otherwise the view keeps its layout text.
        // Tildes and carets are both removed, so Met~ doctor^ becomes Met doctor.
        if (!TextUtils.isEmpty(dcrHeader.getDCR_General_Remarks())) {
            String remarksFirst = dcrHeader.getDCR_General_Remarks().replace("~", "");

            String remarks = TextUtils.isEmpty(dcrHeader.getDCR_General_Remarks()) ? getString(R.string.n_a) : remarksFirst.replaceAll("\\^", "");

            this.remarks.setText(remarks);
        }
        // Tildes become dashes and each caret becomes a blank line, so Late~entry^Redo shows
        // Late-entry, a blank line, then Redo. An empty reason shows the n_a string.
        String unapprove = TextUtils.isEmpty(dcrHeader.getUnapprove_Reason()) ? getString(R.string.n_a) : dcrHeader.getUnapprove_Reason().replaceAll("\\~", "-").replaceAll("\\^", "\n\n");
        unapproveReason.setText(unapprove);
    }

    /**
     * Keeps only places whose flag is 1, in the returned order. The empty label depends on the raw
     * result, so when every place has another flag, the section shows neither rows nor the empty
     * label.
     */
    private void getPlacePerDayReportDetails(int needForOnlineMode) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
                    FieldRCPAPerDayReportActivity.this.dcrTravelledPlacesList = new ArrayList<>();
                    for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                        if (dcrTravelledPlaces.getFlag() == 1) {
                            FieldRCPAPerDayReportActivity.this.dcrTravelledPlacesList.add(dcrTravelledPlaces);
                        }
                    }
                    getTravelPlaceReportDetails();
                } else {
                    travelPlaceEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Travel Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrHeaderRepository.getFieldTravelDetailsBasedOnDate(mUser.getUserCode(), DCR_Date, needForOnlineMode, 1);
    }

    /**
     * Each row shows the from place, the to place and the distance followed by KM, so 12.5 gives
     * 12.5 KM. The zone line appears only when Zone_Status is non-empty.
     */
    private void getTravelPlaceReportDetails() {
        LinearLayout placeLayout = (LinearLayout) findViewById(R.id.place_details_ll);
        LayoutInflater inflaterPlace = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrTravelledPlacesList != null) {
            for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                View placeView = inflaterPlace.inflate(R.layout.activity_travel_report, null);
                TextView fromPlace = placeView.findViewById(R.id.from_place);
                TextView toPlace = placeView.findViewById(R.id.to_place);
                TextView travelDistance = placeView.findViewById(R.id.travelDistance);
                TextView covidTextView = placeView.findViewById(R.id.covidText);
                fromPlace.setText(dcrTravelledPlaces.getFrom_Place());
                toPlace.setText(dcrTravelledPlaces.getTo_Place());
                travelDistance.setText(dcrTravelledPlaces.getDistance() + " KM " + "");
                if (!TextUtils.isEmpty(dcrTravelledPlaces.getZone_Status())) {
                    covidTextView.setVisibility(View.VISIBLE);
                    covidTextView.setText("Covid Zone :" + dcrTravelledPlaces.getZone_Status());

                    // Green and Orange are matched ignoring case; any other non-empty status is
                    // coloured with company_nxt_btn.
                    if (dcrTravelledPlaces.getZone_Status().equalsIgnoreCase("Green")) {
                        covidTextView.setTextColor(getResources().getColor(R.color.dark_green));
                    } else if (dcrTravelledPlaces.getZone_Status().equalsIgnoreCase("Orange")) {
                        covidTextView.setTextColor(getResources().getColor(R.color.dark_orange));
                    } else {
                        covidTextView.setTextColor(getResources().getColor(R.color.company_nxt_btn));
                    }
                }
                placeLayout.addView(placeView);

            }
        }
    }


    /**
     * A non-empty list is stored, and the count label is built before the rows are bound. For
     * example, with caption Doctor and four visits it reads Total Doctor Visits : 4.
     */
    private void getDoctorPerDayReportDetails(int needForOnlineMode) {
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitList) {
                if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                    FieldRCPAPerDayReportActivity.this.dcrDoctorVisitList = dcrDoctorVisitList;
                    doctorVisitsCount.setVisibility(View.VISIBLE);
                    doctorVisitsCount.setText("Total " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Visits : " + String.valueOf(FieldRCPAPerDayReportActivity.this.dcrDoctorVisitList.size()));
                    getDoctorVisitReportDetails();
                } else {
                    doctorVisitsCount.setVisibility(View.GONE);
                    doctorVisitEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrDoctorVisitRepository.getDCRDoctorVisitDataBasedOnDate(mUser.getUserCode(), DCR_Date, needForOnlineMode);
    }

    /**
     * Inflates one card per doctor visit into doctor_details_l1 and attaches a click handler to
     * it. The fallback texts below are written back into the visit objects, so the objects passed
     * to the detail screen carry them as well.
     */
    private void getDoctorVisitReportDetails() {
        LinearLayout doctorLayout = (LinearLayout) findViewById(R.id.doctor_details_l1);
        LayoutInflater inflaterDoctor = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        if (dcrDoctorVisitList != null) {
            for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisitList) {
                View doctorView = inflaterDoctor.inflate(R.layout.activity_doctor_report, null);
                TextView doctorNameText1 = doctorView.findViewById(R.id.doctorNameText);
                TextView doctorNameText = doctorView.findViewById(R.id.doctor_name);
                TextView visitText = doctorView.findViewById(R.id.visitModeTimeText);
                TextView visitMode = doctorView.findViewById(R.id.visit_mode_time);
                TextView doctorDetails = doctorView.findViewById(R.id.doctor_details);
                TextView areaPrimaryDetails = doctorView.findViewById(R.id.area_primary_details);
                TextView areaSecondaryDetails = doctorView.findViewById(R.id.area_secondary_details);
                TextView viewMoreDoctorDetails = doctorView.findViewById(R.id.view_more_doctor_details);
                View divider = doctorView.findViewById(R.id.divider);
                LinearLayout organisationview = doctorView.findViewById(R.id.organisation_view);
                TextView organisationName = doctorView.findViewById(R.id.doctor_organisation_details);
                String dcrCode = dcrDoctorVisit.getDCR_Code();
                String dcrVisitCode = dcrDoctorVisit.getDCR_Visit_Code();
                int dcrId = dcrDoctorVisit.getDCR_Id();
                int visitId = dcrDoctorVisit.getVisit_Id();
                doctorNameText1.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " name");
                doctorNameText.setText(dcrDoctorVisit.getDoctor_Name());

                // Removes AM, PM, am and pm anywhere in Visit_Time and stores the result back in
                // the visit. For example, 10:30 AM becomes 10:30 followed by a space, so the visit
                // line can show two spaces before the mode.
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                    dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("AM", ""));
                    dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("PM", ""));
                    dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("am", ""));
                    dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("pm", ""));
                }
                // Punch times are shown only when a met start time exists. Both times are parsed
                // with yyyy-MM-dd HH:mm:ss, and a missing end reads Punch Out: NA. Without a start
                // time, the secondary line keeps its layout text.
                if (!TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_StartTime())) {

                    if (!TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_EndTime())) {
                        areaSecondaryDetails.setText("Punch In: " + DateHelper.getTimeDisplayFormat(dcrDoctorVisit.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + " |  Punch Out: " + DateHelper.getTimeDisplayFormat(dcrDoctorVisit.getCustomer_Met_EndTime(), "yyyy-MM-dd HH:mm:ss"));
                    } else {
                        areaSecondaryDetails.setText("Punch In: " + DateHelper.getTimeDisplayFormat(dcrDoctorVisit.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss") + " |  Punch Out: NA");
                    }
                }
                // The visit line is time plus mode when both exist, the time alone when the mode
                // is empty, and the mode alone when the time is empty.
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                    if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode())) {
                        visitMode.setText(dcrDoctorVisit.getVisit_Time() + " " + dcrDoctorVisit.getVisit_Mode());
                    } else {
                        visitMode.setText(dcrDoctorVisit.getVisit_Time());
                    }
                } else {
                    visitMode.setText(dcrDoctorVisit.getVisit_Mode());
                }

                // An empty MDL number, speciality, category or region is replaced with
                // not_available_text in the model before the two detail lines are built from those
                // fields.
                if (TextUtils.isEmpty(dcrDoctorVisit.getMDL_Number()))
                    dcrDoctorVisit.setMDL_Number(getResources().getString(R.string.not_available_text));
                if (TextUtils.isEmpty(dcrDoctorVisit.getSpeciality_Name()))
                    dcrDoctorVisit.setSpeciality_Name(getResources().getString(R.string.not_available_text));
                if (TextUtils.isEmpty(dcrDoctorVisit.getCategory_Name()))
                    dcrDoctorVisit.setCategory_Name(getResources().getString(R.string.not_available_text));
                if (TextUtils.isEmpty(dcrDoctorVisit.getRegion_Name()))
                    dcrDoctorVisit.setRegion_Name(getResources().getString(R.string.not_available_text));


                doctorDetails.setText("MDL No: " + dcrDoctorVisit.getMDL_Number() + " | " + dcrDoctorVisit.getSpeciality_Name());
                areaPrimaryDetails.setText(dcrDoctorVisit.getCategory_Name() + " | " + dcrDoctorVisit.getRegion_Name());
                viewMoreDoctorDetails.setText("View more details");
                PrivilegeUtil privilegeUtil1 = new PrivilegeUtil(context);
                // When SHOW_ORGANISATION_IN_CUSTOMER equals YES, ignoring case, the card shows the
                // hospital name, NA when the name is empty, or Others. Any other value hides the
                // organisation block.
                String showOrg = privilegeUtil1.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());


                if (showOrg.equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(dcrDoctorVisit.getHospital_Name()))
                        organisationName.setText("NA");
                    else if (dcrDoctorVisit.getHospital_Name().equalsIgnoreCase("Others")) {
                        organisationName.setText("Others");
                    } else
                        organisationName.setText(dcrDoctorVisit.getHospital_Name());
                } else {
                    organisationview.setVisibility(View.GONE);
                }
                doctorLayout.addView(doctorView);
                // indexOf returns the first element equal to this visit, so the divider is hidden
                // under the card whose first equal match is the last position.
                if (dcrDoctorVisitList.indexOf(dcrDoctorVisit) == dcrDoctorVisitList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                // The listener captures this visit object. On tap it sends the visit's codes and
                // ids, the raw DCR_Date, mUser and allLables as they stand at that moment.
                doctorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String dcrcodes = dcrDoctorVisit.getDCR_Code();
                        String dcrVisitCodes = dcrDoctorVisit.getDCR_Visit_Code();
                        int dcrIds = dcrDoctorVisit.getDCR_Id();
                        int visitIds = dcrDoctorVisit.getVisit_Id();
                        Intent intent = new Intent(FieldRCPAPerDayReportActivity.this, ViewUserPerDayDoctorDetailsActivity.class);
                        intent.putExtra("DCR_Code", dcrcodes);
                        intent.putExtra("DCR_Visit_Code", dcrVisitCodes);
                        intent.putExtra("DCRId", dcrIds);
                        intent.putExtra("VisitId", visitIds);
                        intent.putExtra("SELECTED_DCR_DATE", DCR_Date);
                        intent.putExtra("user_obj", mUser);
                        intent.putExtra("userCode", mUser.getUserCode());
                        intent.putExtra("RegionCode", mUser.getRegionCode());
                        intent.putExtra(getString(R.string.doctor_visit), dcrDoctorVisit);
                        intent.putExtra("label", allLables);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Builds reminder cards in doctor_details_l11 in the same way as doctor cards, with these
     * differences: the name and region come from the Entity fields, the detail line shows only the
     * speciality without an MDL number, and there is no punch-time line.
     */
    private void getRemainderDoctorVisitReportDetails() {
        LinearLayout doctorLayout = (LinearLayout) findViewById(R.id.doctor_details_l11);
        LayoutInflater inflaterDoctor = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        if (reminderVisitList != null) {
            for (DCRDoctorVisit dcrDoctorVisit : reminderVisitList) {
                View doctorView = inflaterDoctor.inflate(R.layout.activity_doctor_report, null);
                TextView doctorNameText1 = doctorView.findViewById(R.id.doctorNameText);
                TextView doctorNameText = doctorView.findViewById(R.id.doctor_name);
                TextView visitText = doctorView.findViewById(R.id.visitModeTimeText);
                TextView visitMode = doctorView.findViewById(R.id.visit_mode_time);
                TextView doctorDetails = doctorView.findViewById(R.id.doctor_details);
                TextView areaPrimaryDetails = doctorView.findViewById(R.id.area_primary_details);
                TextView areaSecondaryDetails = doctorView.findViewById(R.id.area_secondary_details);
                TextView viewMoreDoctorDetails = doctorView.findViewById(R.id.view_more_doctor_details);
                View divider = doctorView.findViewById(R.id.divider);
                LinearLayout organisationview = doctorView.findViewById(R.id.organisation_view);
                TextView organisationName = doctorView.findViewById(R.id.doctor_organisation_details);
                String dcrCode = dcrDoctorVisit.getDCR_Code();
                String dcrVisitCode = dcrDoctorVisit.getDCR_Visit_Code();
                int dcrId = dcrDoctorVisit.getDCR_Id();
                int visitId = dcrDoctorVisit.getVisit_Id();
                doctorNameText1.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " name");
                // Reminder visits carry their display name in Entity_Name rather than Doctor_Name.
                doctorNameText.setText(dcrDoctorVisit.getEntity_Name());
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                    dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("AM", ""));
                    dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("PM", ""));
                    dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("am", ""));
                    dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("pm", ""));
                }
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                    if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode())) {
                        visitMode.setText(dcrDoctorVisit.getVisit_Time() + " " + dcrDoctorVisit.getVisit_Mode());
                    } else {
                        visitMode.setText(dcrDoctorVisit.getVisit_Time());
                    }
                } else {
                    visitMode.setText(dcrDoctorVisit.getVisit_Mode());
                }
                if (TextUtils.isEmpty(dcrDoctorVisit.getSpeciality_Name()))
                    dcrDoctorVisit.setSpeciality_Name(getResources().getString(R.string.not_available_text));
                if (TextUtils.isEmpty(dcrDoctorVisit.getCategory_Name()))
                    dcrDoctorVisit.setCategory_Name(getResources().getString(R.string.not_available_text));
                if (TextUtils.isEmpty(dcrDoctorVisit.getEntity_Region_Name()))
                    dcrDoctorVisit.setEntity_Region_Name(getResources().getString(R.string.not_available_text));


                doctorDetails.setText(dcrDoctorVisit.getSpeciality_Name());
                areaPrimaryDetails.setText(dcrDoctorVisit.getCategory_Name() + " | " + dcrDoctorVisit.getEntity_Region_Name());
                viewMoreDoctorDetails.setText("View more details");
                PrivilegeUtil privilegeUtil1 = new PrivilegeUtil(context);
                String showOrg = privilegeUtil1.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());

                if (showOrg.equalsIgnoreCase("YES")) {
                    if (TextUtils.isEmpty(dcrDoctorVisit.getHospital_Name()))
                        organisationName.setText("NA");
                    else if (dcrDoctorVisit.getHospital_Name().equalsIgnoreCase("Others")) {
                        organisationName.setText("Others");
                    } else
                        organisationName.setText(dcrDoctorVisit.getHospital_Name());
                } else {
                    organisationview.setVisibility(View.GONE);
                }
                doctorLayout.addView(doctorView);
                if (reminderVisitList.indexOf(dcrDoctorVisit) == reminderVisitList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }

                // The reminder id is sent as a string in the DCR_Visit_Code extra, and
                // IS_FROM_REMAINDER is set to true. Unlike doctor cards, no label extra is sent.
                doctorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String dcrcode = dcrDoctorVisit.getDCR_Code();
                        String dcrVisitcode = String.valueOf(dcrDoctorVisit.getReminder_Id());
                        int dcrids = dcrDoctorVisit.getDCR_Id();
                        int visitid = dcrDoctorVisit.getVisit_Id();
                        Intent intent = new Intent(FieldRCPAPerDayReportActivity.this, ViewUserPerDayDoctorDetailsActivity.class);
                        intent.putExtra("DCR_Code", dcrcode);
                        intent.putExtra("IS_FROM_REMAINDER", true);
                        intent.putExtra("DCR_Visit_Code", dcrVisitcode);
                        intent.putExtra("DCRId", dcrids);
                        intent.putExtra("VisitId", visitid);
                        intent.putExtra("SELECTED_DCR_DATE", DCR_Date);
                        intent.putExtra("user_obj", mUser);
                        intent.putExtra("userCode", mUser.getUserCode());
                        intent.putExtra("RegionCode", mUser.getRegionCode());
                        intent.putExtra(getString(R.string.doctor_visit), dcrDoctorVisit);
                        startActivity(intent);
                    }
                });

            }
        }
    }

    private View.OnClickListener handleDoctorDetailsClick(final DCRDoctorVisit dcrDoctorVisit) {

        View.OnClickListener ret = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String dcrCode = dcrDoctorVisit.getDCR_Code();
                String dcrVisitCode = dcrDoctorVisit.getDCR_Visit_Code();
                int DCRId = dcrDoctorVisit.getDCR_Id();
                int VisitId = dcrDoctorVisit.getVisit_Id();
                Intent intent = new Intent(FieldRCPAPerDayReportActivity.this, ViewUserPerDayDoctorDetailsActivity.class);
                intent.putExtra("DCR_Code", dcrCode);
                intent.putExtra("DCR_Visit_Code", dcrVisitCode);
                intent.putExtra("DCRId", DCRId);
                intent.putExtra("VisitId", VisitId);
                intent.putExtra("user_obj", mUser);
                intent.putExtra("userCode", mUser.getUserCode());
                intent.putExtra(getString(R.string.doctor_visit), dcrDoctorVisit);
                startActivity(intent);
            }
        };

        return ret;
    }

    /**
     * Same pattern as doctor visits. The count label reads Total, then the stockist caption
     * privilege, Visits and the list size, for example Total Stockist Visits : 2.
     */
    private void getStockiestPerDayReportDetails(int needForOnlineMode) {
        DCRStockiestVisitRepository dcrStockiestVisitRepository = new DCRStockiestVisitRepository(this);
        dcrStockiestVisitRepository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> dcrStockiestList) {
                if (dcrStockiestList != null && dcrStockiestList.size() > 0) {
                    FieldRCPAPerDayReportActivity.this.dcrStockiestList = dcrStockiestList;
                    stockiestVisitsCount.setVisibility(View.VISIBLE);
                    stockiestVisitsCount.setText("Total " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " Visits : " + String.valueOf(FieldRCPAPerDayReportActivity.this.dcrStockiestList.size()));
                    getStockiestReportDetails();
                } else {
                    stockiestVisitsCount.setVisibility(View.GONE);
                    stockiestEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Accompanist Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrStockiestVisitRepository.GetDCRStockiestBasedOnDate(mUser.getUserCode(), DCR_Date, needForOnlineMode);
    }

    /**
     * Inflates one row per stockist into stockiest_details_ll. The visit line shows time and mode
     * only when both are non-empty; otherwise it shows the mode alone, which may itself be empty.
     */
    private void getStockiestReportDetails() {
        LinearLayout stockiestLayout = (LinearLayout) findViewById(R.id.stockiest_details_ll);
        LayoutInflater inflaterStockiest = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrStockiestList != null) {
            for (DCRStockiest dcrStockiest : dcrStockiestList) {
                View stockiestReport = inflaterStockiest.inflate(R.layout.activity_stockiest_report, null);
                TextView stockiestName = stockiestReport.findViewById(R.id.stockiest_name);
                TextView stockiestVisitValue = stockiestReport.findViewById(R.id.stockiest_visit_value);
                TextView stockiestPOBValue = stockiestReport.findViewById(R.id.stockiest_pob_value);
                TextView collectionPOBValue = stockiestReport.findViewById(R.id.collection_pob_value);
                View stockiestdivider = stockiestReport.findViewById(R.id.divider);

                if (!TextUtils.isEmpty(dcrStockiest.getVisit_Time()) && !TextUtils.isEmpty(dcrStockiest.getVisit_Mode())) {
                    stockiestVisitValue.setText(dcrStockiest.getVisit_Time() + " " + dcrStockiest.getVisit_Mode());
                } else {
                    stockiestVisitValue.setText(dcrStockiest.getVisit_Mode());
                }

                stockiestName.setText(dcrStockiest.getStockiest_Name());
                try {
                    // Empty POB or collection amounts show NA, and the other amounts are shown as
                    // stored strings without parsing. Any exception in this block is swallowed,
                    // and the row is still added after it.
                    String pobAmount = TextUtils.isEmpty(dcrStockiest.getPOB_Amount()) ? "NA" : dcrStockiest.getPOB_Amount();
                    String collectionPOBAmount = TextUtils.isEmpty(dcrStockiest.getCollection_Amount()) ? "NA" : dcrStockiest.getCollection_Amount();
                    stockiestPOBValue.setText(pobAmount);
                    collectionPOBValue.setText(collectionPOBAmount);
                    if (dcrStockiestList.indexOf(dcrStockiest) == dcrStockiestList.size() - 1) {
                        stockiestdivider.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {

                }

                stockiestLayout.addView(stockiestReport);
            }
        }
    }

    /**
     * Expenses and attachments are fetched in a chain. A non-empty expense list triggers the
     * attachment query, and only that query's callback binds both. An empty expense list shows the
     * empty label without asking for attachments. A failure of either query leaves the expense
     * rows unbound.
     */
    private void getExpensesPerDayReportDetails(final int needForOnlineMode) {
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenseList) {
                if (dcrExpenseList != null && dcrExpenseList.size() > 0) {
                    FieldRCPAPerDayReportActivity.this.dcrExpenseList = dcrExpenseList;
                    getExpensesAttachmentPerDayReportDetails(needForOnlineMode);
                } else {
                    expenseEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRExpenseFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Expense Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrExpenseDetailsRepository.GetFieldExpenseDetailsBasedOnDate(mUser.getUserCode(), DCR_Date, needForOnlineMode, 1);
    }

    /**
     * A null or empty attachment result leaves dcrExpenseAttachmentsList unchanged, which is null
     * on first use, but the expense rows are still bound.
     */
    private void getExpensesAttachmentPerDayReportDetails(int needForOnlineMode) {
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrExpenseDetailsRepository.SetDCRExpenseAttachmentCB(new DCRExpenseDetailsRepository.GetDCRExpenseAttachmentCB() {
            @Override
            public void getDCRExpenseAttachmentSuccessCB(List<DCRExpenseAttachment> dcrExpenseAttachmentsList) {
                if (dcrExpenseAttachmentsList != null && dcrExpenseAttachmentsList.size() > 0) {
                    FieldRCPAPerDayReportActivity.this.dcrExpenseAttachmentsList = dcrExpenseAttachmentsList;
                }
                getExpensesReportDetails();
            }

            @Override
            public void getDCRExpenseAttachmentFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Expense attachment Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrExpenseDetailsRepository.GetFieldExpenseAttachmentDetailsBasedOnDate(mUser.getUserCode(), DCR_Date, needForOnlineMode, 1);
    }

    /**
     * Collapses chemist visits that share a Chemist_Code into one row whose POB amount is the
     * group's total, then appends each visit without a code as its own row. The merged list
     * replaces dcrChemistVisitList before the count and the rows are built.
     */
    private void getChemistPerDayReportDetails(final int needForOnlineMode) {
        final DCRChemistsVisitRepository chemistsVisitRepository = new DCRChemistsVisitRepository(this);
        chemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisitList) {
                if (dcrChemistVisitList != null && dcrChemistVisitList.size() > 0) {
                    FieldRCPAPerDayReportActivity.this.dcrChemistVisitList = dcrChemistVisitList;
                    uniqueChemistVisitList = new ArrayList<>();
                    // In online mode, two visits count as the same chemist when their codes match
                    // ignoring case, whatever their doctor-visit flag.
                    if (needForOnlineMode == 1) {
                        for (DCRChemistVisit dcrchemistVisit : FieldRCPAPerDayReportActivity.this.dcrChemistVisitList) {
                            // newVisit starts empty. For every visit with the same code, the
                            // fields are copied onto it, so the last match wins for names, codes
                            // and ids.
                            DCRChemistVisit newVisit = new DCRChemistVisit();
                            if (!checkChemistAlreadyAddedOrNot(dcrchemistVisit)) {
                                for (DCRChemistVisit dcrdchemistVisitLoop : FieldRCPAPerDayReportActivity.this.dcrChemistVisitList) {
                                    if (!TextUtils.isEmpty(dcrchemistVisit.getChemist_Code())) {
                                        if (dcrchemistVisit.getChemist_Code().equalsIgnoreCase(dcrdchemistVisitLoop.getChemist_Code())) {
                                            newVisit.setChemist_Name(dcrdchemistVisitLoop.getChemist_Name());
                                            newVisit.setChemist_Code(dcrdchemistVisitLoop.getChemist_Code());
                                            newVisit.setDCR_Chemists_Code(dcrdchemistVisitLoop.getDCR_Chemists_Code());
                                            newVisit.setDCR_Code(dcrdchemistVisitLoop.getDCR_Code());
                                            newVisit.setDCR_Visit_Code(dcrdchemistVisitLoop.getDCR_Visit_Code());
                                            newVisit.setDoctor_Name(dcrdchemistVisitLoop.getDoctor_Name());
                                            newVisit.setDoctor_Region_Code(dcrdchemistVisitLoop.getDoctor_Region_Code());
                                            newVisit.setRegion_Name(dcrdchemistVisitLoop.getRegion_Name());
                                            newVisit.setRegionCode(dcrdchemistVisitLoop.getRegionCode());
                                            newVisit.setSpeciality_Name(dcrdchemistVisitLoop.getSpeciality_Name());
                                            newVisit.setDCR_Id(dcrdchemistVisitLoop.getDCR_Id());
                                            newVisit.set_Id(dcrdchemistVisitLoop.get_Id());
                                            newVisit.setVisit_Id(dcrdchemistVisitLoop.getVisit_Id());
                                            newVisit.setFromDoctorVisitChemist(dcrdchemistVisitLoop.isFromDoctorVisitChemist());
                                            try {
                                                // The first match finds newVisit's amount empty and
                                                // copies its own amount; later matches add to the
                                                // running total. For amounts 100 and 50 the result
                                                // is 150.0, because String.valueOf of a Double keeps
                                                // the decimal. A match with an empty amount replaces
                                                // the total with that empty value.
                                                if (!TextUtils.isEmpty(newVisit.getPOBAmount()) && !TextUtils.isEmpty(dcrdchemistVisitLoop.getPOBAmount())) {
                                                    Double totalPOB = Double.parseDouble(newVisit.getPOBAmount()) + Double.parseDouble(dcrdchemistVisitLoop.getPOBAmount());
                                                    newVisit.setPOBAmount(String.valueOf(totalPOB));
                                                } else {
                                                    newVisit.setPOBAmount(dcrdchemistVisitLoop.getPOBAmount());
                                                }
                                            } catch (Exception ex) {
                                                Log.d("parm ex", ex.getMessage());
                                            }
                                        }
                                    }
                                }
                                // Only groups that picked up a code are added; visits without a
                                // code are handled by the next loop.
                                if (!TextUtils.isEmpty(newVisit.getChemist_Code())) {
                                    uniqueChemistVisitList.add(newVisit);
                                }
                            }
                        }
                        // Each visit without a code becomes its own row with its own amount,
                        // appended after all the grouped rows.
                        for (DCRChemistVisit dcrchemistVisit : FieldRCPAPerDayReportActivity.this.dcrChemistVisitList) {
                            if (TextUtils.isEmpty(dcrchemistVisit.getChemist_Code())) {
                                DCRChemistVisit newVisit = new DCRChemistVisit();
                                newVisit.setChemist_Name(dcrchemistVisit.getChemist_Name());
                                newVisit.setDCR_Chemists_Code(dcrchemistVisit.getDCR_Chemists_Code());
                                newVisit.setDCR_Code(dcrchemistVisit.getDCR_Code());
                                newVisit.setDCR_Visit_Code(dcrchemistVisit.getDCR_Visit_Code());
                                newVisit.setDoctor_Name(dcrchemistVisit.getDoctor_Name());
                                newVisit.setDoctor_Region_Code(dcrchemistVisit.getDoctor_Region_Code());
                                newVisit.setRegion_Name(dcrchemistVisit.getRegion_Name());
                                newVisit.setSpeciality_Name(dcrchemistVisit.getSpeciality_Name());
                                newVisit.setDCR_Id(dcrchemistVisit.getDCR_Id());
                                newVisit.set_Id(dcrchemistVisit.get_Id());
                                newVisit.setVisit_Id(dcrchemistVisit.getVisit_Id());
                                newVisit.setFromDoctorVisitChemist(dcrchemistVisit.isFromDoctorVisitChemist());
                                newVisit.setPOBAmount(dcrchemistVisit.getPOBAmount());
                                uniqueChemistVisitList.add(newVisit);
                            }
                        }
                        FieldRCPAPerDayReportActivity.this.dcrChemistVisitList = uniqueChemistVisitList;
                    } else {
                        // In local mode the duplicate check also requires the same
                        // isFromDoctorVisitChemist value. The inner scan still matches on code
                        // alone, so a group collects fields and amounts from both kinds and takes
                        // its flag from the last match.
                        for (DCRChemistVisit dcrchemistVisit : FieldRCPAPerDayReportActivity.this.dcrChemistVisitList) {
                            DCRChemistVisit newVisit = new DCRChemistVisit();
                            if (!checkChemistAlreadyAddedOrNot(dcrchemistVisit)) {
                                for (DCRChemistVisit dcrdchemistVisitLoop : FieldRCPAPerDayReportActivity.this.dcrChemistVisitList) {
                                    if (!TextUtils.isEmpty(dcrchemistVisit.getChemist_Code())) {
                                        if (dcrchemistVisit.getChemist_Code().equalsIgnoreCase(dcrdchemistVisitLoop.getChemist_Code())) {
                                            newVisit.setChemist_Name(dcrdchemistVisitLoop.getChemist_Name());
                                            newVisit.setChemist_Code(dcrdchemistVisitLoop.getChemist_Code());
                                            newVisit.setDCR_Chemists_Code(dcrdchemistVisitLoop.getDCR_Chemists_Code());
                                            newVisit.setDCR_Code(dcrdchemistVisitLoop.getDCR_Code());
                                            newVisit.setDCR_Visit_Code(dcrdchemistVisitLoop.getDCR_Visit_Code());
                                            newVisit.setDoctor_Name(dcrdchemistVisitLoop.getDoctor_Name());
                                            newVisit.setDoctor_Region_Code(dcrdchemistVisitLoop.getDoctor_Region_Code());
                                            newVisit.setRegion_Name(dcrdchemistVisitLoop.getRegion_Name());
                                            newVisit.setRegionCode(dcrdchemistVisitLoop.getRegionCode());
                                            newVisit.setSpeciality_Name(dcrdchemistVisitLoop.getSpeciality_Name());
                                            newVisit.setDCR_Id(dcrdchemistVisitLoop.getDCR_Id());
                                            newVisit.set_Id(dcrdchemistVisitLoop.get_Id());
                                            // Chemists from a doctor visit keep their Visit_Id.
                                            // Other chemists use their own _Id as Visit_Id, which
                                            // the detail screen later receives as VisitId.
                                            if (dcrdchemistVisitLoop.isFromDoctorVisitChemist()) {
                                                newVisit.setVisit_Id(dcrdchemistVisitLoop.getVisit_Id());
                                            } else {
                                                newVisit.setVisit_Id(dcrdchemistVisitLoop.get_Id());
                                            }
                                            newVisit.setFromDoctorVisitChemist(dcrdchemistVisitLoop.isFromDoctorVisitChemist());
                                            // An amount that Double.parseDouble rejects is
                                            // logged, as in the online branch.
                                            try {
                                                if (!TextUtils.isEmpty(newVisit.getPOBAmount()) && !TextUtils.isEmpty(dcrdchemistVisitLoop.getPOBAmount())) {
                                                    Double totalPOB = Double.parseDouble(newVisit.getPOBAmount()) + Double.parseDouble(dcrdchemistVisitLoop.getPOBAmount());
                                                    newVisit.setPOBAmount(String.valueOf(totalPOB));
                                                } else {
                                                    newVisit.setPOBAmount(dcrdchemistVisitLoop.getPOBAmount());
                                                }
                                            } catch (Exception ex) {
                                                Log.d("parm ex", ex.getMessage() + "");
                                            }
                                        }
                                    }
                                }
                                if (!TextUtils.isEmpty(newVisit.getChemist_Code())) {
                                    uniqueChemistVisitList.add(newVisit);
                                }
                            }
                        }
                        // Same handling of visits without a code as in the online branch,
                        // including the rule that replaces Visit_Id with _Id for chemists not
                        // coming from a doctor visit.
                        for (DCRChemistVisit dcrchemistVisit : FieldRCPAPerDayReportActivity.this.dcrChemistVisitList) {
                            if (TextUtils.isEmpty(dcrchemistVisit.getChemist_Code())) {
                                DCRChemistVisit newVisit = new DCRChemistVisit();
                                newVisit.setChemist_Name(dcrchemistVisit.getChemist_Name());
                                newVisit.setDCR_Chemists_Code(dcrchemistVisit.getDCR_Chemists_Code());
                                newVisit.setDCR_Code(dcrchemistVisit.getDCR_Code());
                                newVisit.setDCR_Visit_Code(dcrchemistVisit.getDCR_Visit_Code());
                                newVisit.setDoctor_Name(dcrchemistVisit.getDoctor_Name());
                                newVisit.setDoctor_Region_Code(dcrchemistVisit.getDoctor_Region_Code());
                                newVisit.setRegion_Name(dcrchemistVisit.getRegion_Name());
                                newVisit.setSpeciality_Name(dcrchemistVisit.getSpeciality_Name());
                                newVisit.setDCR_Id(dcrchemistVisit.getDCR_Id());
                                newVisit.set_Id(dcrchemistVisit.get_Id());
                                newVisit.setVisit_Id(dcrchemistVisit.getVisit_Id());
                                if (dcrchemistVisit.isFromDoctorVisitChemist()) {
                                    newVisit.setVisit_Id(dcrchemistVisit.getVisit_Id());
                                } else {
                                    newVisit.setVisit_Id(dcrchemistVisit.get_Id());
                                }
                                newVisit.setFromDoctorVisitChemist(dcrchemistVisit.isFromDoctorVisitChemist());
                                newVisit.setPOBAmount(dcrchemistVisit.getPOBAmount());
                                uniqueChemistVisitList.add(newVisit);
                            }
                        }
                        FieldRCPAPerDayReportActivity.this.dcrChemistVisitList = uniqueChemistVisitList;
                    }
                    // The count is taken after merging. For example, three visits, two sharing one
                    // code and one without a code, give a count of 2.
                    chemistVisitsCount.setVisibility(View.VISIBLE);
                    chemistVisitsCount.setText("Total " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Visits : " + String.valueOf(FieldRCPAPerDayReportActivity.this.dcrChemistVisitList.size()));
                    bindDCRChemistVisitDetails();
                } else {
                    chemistVisitsCount.setVisibility(View.GONE);
                    chemistEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Error occurred.", Toast.LENGTH_SHORT).show();
            }
        });
        // Online mode queries a DCRParameterV59 for the stored company code and mUser, with start
        // and end both set to DCR_Date, status ALL and flag F. Local mode looks up doctor-visit
        // and chemist-day chemists for the date.
        if (needForOnlineMode == 1) {
            DCRParameterV59 parameters = new DCRParameterV59();
            parameters.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            parameters.setUserCode(mUser.getUserCode());
            parameters.setStartDate(DCR_Date);
            parameters.setEndDate(DCR_Date);
            parameters.setDCRStatus("ALL");
            parameters.setFlag("F");
            chemistsVisitRepository.getDCRChemistVisitForDate(parameters);
        } else {
            chemistsVisitRepository.getDoctorVisitChemistAndChemistDayChemistWithDCRId(DCR_Date);
        }
    }

    /**
     * Returns true when uniqueChemistVisitList already holds a row with the same non-empty code,
     * ignoring case; in local mode the doctor-visit flag must match as well. A visit with an empty
     * code always returns false, and the mode is read from the needForOnlineMode field.
     */
    private boolean checkChemistAlreadyAddedOrNot(DCRChemistVisit dcrchemistVisit) {
        boolean ret = false;
        if (needForOnlineMode == 1) {
            if (!TextUtils.isEmpty(dcrchemistVisit.getChemist_Code())) {
                for (DCRChemistVisit uniqueVisit : uniqueChemistVisitList) {
                    if (!TextUtils.isEmpty(uniqueVisit.getChemist_Code())) {
                        if (uniqueVisit.getChemist_Code().equalsIgnoreCase(dcrchemistVisit.getChemist_Code())) {
                            ret = true;
                        }
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(dcrchemistVisit.getChemist_Code())) {
                for (DCRChemistVisit uniqueVisit : uniqueChemistVisitList) {
                    if (!TextUtils.isEmpty(uniqueVisit.getChemist_Code())) {

                        if (uniqueVisit.getChemist_Code().equalsIgnoreCase(dcrchemistVisit.getChemist_Code())
                                && uniqueVisit.isFromDoctorVisitChemist() == dcrchemistVisit.isFromDoctorVisitChemist()) {
                            ret = true;
                        }
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Inflates one row per merged chemist visit. Online, rows that have a DCR_Visit_Code show
     * their POB amount and do nothing on tap, while rows without one show View more details and
     * open the detail screen. Locally, the isFromDoctorVisitChemist flag plays the same role.
     */
    private void bindDCRChemistVisitDetails() {
        LinearLayout chemistLayout = (LinearLayout) findViewById(R.id.chemist_details_ll);
        LayoutInflater inflaterChemist = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrChemistVisitList != null) {
            for (final DCRChemistVisit dcrChemistVisit : dcrChemistVisitList) {
                View chemistReport = inflaterChemist.inflate(R.layout.activity_doctor_chemist_visit_report, null);
                LinearLayout parentLayout = chemistReport.findViewById(R.id.parentLayout);
                TextView chemistNameText = chemistReport.findViewById(R.id.chemist_name);
                TextView pobAmount = chemistReport.findViewById(R.id.pobAmount);
                TextView viewMore = chemistReport.findViewById(R.id.view_more_chemist_details);
                View divider = chemistReport.findViewById(R.id.divider);

                // The codes and ids are copied into final locals so that the click listener sends
                // the values of this row.
                final String dcrVisitCode = dcrChemistVisit.getDCR_Visit_Code();
                final String dcrCode = dcrChemistVisit.getDCR_Code();
                final int DCRId = dcrChemistVisit.getDCR_Id();
                final int ChemistVisitId = dcrChemistVisit.get_Id();
                final int VisitId = dcrChemistVisit.getVisit_Id();
                if (needForOnlineMode == 1) {
                    if (!TextUtils.isEmpty(dcrChemistVisit.getDCR_Visit_Code())) {
                        chemistNameText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Name : " + dcrChemistVisit.getChemist_Name());
                        // An empty POB amount is shown as NA rather than hiding the line.
                        if (!TextUtils.isEmpty(dcrChemistVisit.getPOBAmount())) {
                            pobAmount.setText("Pob Amount : " + dcrChemistVisit.getPOBAmount());
                        } else {
                            pobAmount.setText("Pob Amount : " + "NA");
                        }
                        pobAmount.setVisibility(View.VISIBLE);
                        viewMore.setVisibility(View.GONE);
                    } else {
                        chemistNameText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Name : " + dcrChemistVisit.getChemist_Name());
                        pobAmount.setVisibility(View.GONE);
                        viewMore.setText("View more details");
                        viewMore.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (dcrChemistVisit.isFromDoctorVisitChemist()) {
                        chemistNameText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Name : " + dcrChemistVisit.getChemist_Name());
                        if (!TextUtils.isEmpty(dcrChemistVisit.getPOBAmount())) {
                            pobAmount.setText("Pob Amount : " + dcrChemistVisit.getPOBAmount());
                        } else {
                            pobAmount.setText("Pob Amount : " + "NA");
                        }
                        pobAmount.setVisibility(View.VISIBLE);
                        viewMore.setVisibility(View.GONE);
                    } else {
                        chemistNameText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Name : " + dcrChemistVisit.getChemist_Name());
                        pobAmount.setVisibility(View.GONE);
                        viewMore.setText("View more details");
                        viewMore.setVisibility(View.VISIBLE);
                    }
                }
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap rule matches the layout choice above, so only rows showing View
                        // more details open the detail screen.
                        if (needForOnlineMode == 1) {
                            if (TextUtils.isEmpty(dcrVisitCode)) {
                                // The detail screen is told it comes from the chemist list. It
                                // receives both codes, the DCR id, the visit id, this row's _Id as
                                // ChemistVisitId, the user, the visit object, the raw date and the
                                // labels.
                                Intent intent = new Intent(FieldRCPAPerDayReportActivity.this, ViewUserPerDayDoctorDetailsActivity.class);
                                intent.putExtra("Is_From_User_Per_Day_Chemist_Visit", true);
                                intent.putExtra("DCR_Code", dcrCode);
                                intent.putExtra("DCR_Visit_Code", dcrVisitCode);
                                intent.putExtra("DCRId", DCRId);
                                intent.putExtra("VisitId", VisitId);
                                intent.putExtra("ChemistVisitId", ChemistVisitId);
                                intent.putExtra("user_obj", mUser);
                                intent.putExtra("userCode", mUser.getUserCode());
                                intent.putExtra(getString(R.string.chemist_visits), dcrChemistVisit);
                                intent.putExtra("DCR_Date",DCR_Date);
                                intent.putExtra("label", allLables);
                                startActivity(intent);
                            }
                        } else {
                            if (!dcrChemistVisit.isFromDoctorVisitChemist()) {
                                // Chemist Day
                                Intent intent = new Intent(FieldRCPAPerDayReportActivity.this, ViewUserPerDayDoctorDetailsActivity.class);
                                intent.putExtra("Is_From_User_Per_Day_Chemist_Visit", true);
                                intent.putExtra("DCR_Code", dcrCode);
                                intent.putExtra("DCR_Visit_Code", dcrVisitCode);
                                intent.putExtra("DCRId", DCRId);
                                intent.putExtra("VisitId", VisitId);
                                intent.putExtra("ChemistVisitId", ChemistVisitId);
                                intent.putExtra("user_obj", mUser);
                                intent.putExtra("userCode", mUser.getUserCode());
                                intent.putExtra(getString(R.string.chemist_visits), dcrChemistVisit);
                                intent.putExtra("DCR_Date",DCR_Date);
                                intent.putExtra("label", allLables);
                                startActivity(intent);
                            } else {
                                // Doctor Day - No View More Conditions
                                //   User Selected Doctor Day - No Other Interactions
                            }
                        }
                    }
                });
                chemistLayout.addView(chemistReport);
                // Same last-row divider rule as the doctor cards, applied to the merged list.
                if (dcrChemistVisitList.indexOf(dcrChemistVisit) == dcrChemistVisitList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
            }
        }
    }

    private View.OnClickListener handleChemistDetailsClick(final String dcrCode, final String dcrVisitCode, final int DCRId, final int VisitId, final int ChemistVisitId, final DCRChemistVisit dcrChemistVisit, final String dcrDate) {
        View.OnClickListener ret = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(dcrVisitCode)) {
                    Intent intent = new Intent(FieldRCPAPerDayReportActivity.this, ViewUserPerDayDoctorDetailsActivity.class);
                    intent.putExtra("Is_From_User_Per_Day_Chemist_Visit", true);
                    intent.putExtra("DCR_Code", dcrCode);
                    intent.putExtra("DCR_Visit_Code", dcrVisitCode);
                    intent.putExtra("DCRId", DCRId);
                    intent.putExtra("VisitId", VisitId);
                    intent.putExtra("ChemistVisitId", ChemistVisitId);
                    intent.putExtra("user_obj", mUser);
                    intent.putExtra("userCode", mUser.getUserCode());
                    intent.putExtra(getString(R.string.chemist_visits), dcrChemistVisit);
                    intent.putExtra("DCR_Date",dcrDate);
                    intent.putExtra("label", allLables);
                    startActivity(intent);
                }
            }
        };

        return ret;
    }

    /**
     * Adds a row only for expenses whose flag is 1, showing the type name and the stored amount
     * after Rs., for example Rs. 250. Attachments are then bound into attachmentLayout.
     */
    private void getExpensesReportDetails() {

        LinearLayout expenseLayout = (LinearLayout) findViewById(R.id.expenses_details_ll);
        LayoutInflater inflaterExpense = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrExpenseList != null) {
            for (DCRExpense dcrExpense : dcrExpenseList) {
                if (dcrExpense.getFlag() == 1) {
                    View expenseView = inflaterExpense.inflate(R.layout.activity_expense_report, null);
                    new ArrayList<>();
                    TextView expenseName = expenseView.findViewById(R.id.expenses_name);
                    TextView expenseAmount = expenseView.findViewById(R.id.expenses_amount);

                    expenseName.setText(dcrExpense.getExpense_Type_Name());
                    expenseAmount.setText("Rs. " + dcrExpense.getExpense_Amount());
                    expenseLayout.addView(expenseView);
                }

            }
        }

        LinearLayout layout = (LinearLayout) findViewById(R.id.attachmentLayout);
        // The attachment container is emptied first, so running this again rebuilds the list
        // instead of appending to it.
        layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrExpenseAttachmentsList != null && dcrExpenseAttachmentsList.size() > 0) {


            for (final DCRExpenseAttachment attachment : dcrExpenseAttachmentsList) {
                View view = inflater.inflate(R.layout.dcr_attachment_list_item, null);
                TextView attachedFile = (TextView) view.findViewById(R.id.attachment_detail);
                // The display name is the part after the last slash, so docs/bill.pdf gives
                // bill.pdf. A name with no slash gives lastIndexOf of -1, so the substring starts
                // at 0 and the whole name is kept.
                String fileName = TextUtils.isEmpty(attachment.getUploaded_File_Name()) ? "" : attachment.getUploaded_File_Name().substring((attachment.getUploaded_File_Name().lastIndexOf("/")) + 1);
                // Only attachments with a blob URL become underlined blue links. When the uploaded
                // name is empty, the URL itself is shown as the link text.
                if (!TextUtils.isEmpty(attachment.getBlob_Url())) {
                    attachedFile.setText(TextUtils.isEmpty(attachment.getUploaded_File_Name()) ? attachment.getBlob_Url() : fileName);
                    attachedFile.setTextColor(getResources().getColor(R.color.blue));
                    attachedFile.setPaintFlags(attachedFile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    attachedFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap without a network does nothing. With a network, the permission
                            // check decides whether the file downloads right away.
                            if (NetworkUtils.isNetworkAvailable(FieldRCPAPerDayReportActivity.this)) {
                                checkstoragepermission(attachment);

                            }
                        }
                    });
                } else {
                    // Without a blob URL, the name is followed by the bold yet_to_be_uploaded
                    // string, rendered through Html.fromHtml. An empty uploaded name gives an
                    // empty line.
                    attachedFile.setText(Html.fromHtml(TextUtils.isEmpty(attachment.getUploaded_File_Name()) ? "" : fileName + " - \n <b>" + getString(R.string.yet_to_be_uploaded) + "</b>"));
                }
                layout.addView(view);
            }
        }
    }

    /**
     * API levels 31 and 32 need READ_EXTERNAL_STORAGE, level 33 and above need all three media
     * permissions, and levels 23 to 30 need READ_EXTERNAL_STORAGE. When these are granted the file
     * downloads at once. Otherwise the permissions are requested under
     * MY_STORAGE_PERMISSION_FOR_DA_CODE, and the attachment is not kept for later.
     */
    private void checkstoragepermission(DCRExpenseAttachment attachment) {

        if (Build.VERSION.SDK_INT >= 23 && (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32)) {
            int readVideoPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readVideoPermission == PackageManager.PERMISSION_GRANTED) {
                downLoadFile(attachment);
                Log.d("Permissiongrant", "Permissiongrant");
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_STORAGE_PERMISSION_FOR_DA_CODE);
            }
        } else if (Build.VERSION.SDK_INT >= 33) {
            int readVideoPermission = checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO);
            int readImagePermission = checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES);
            int readAudioPermission = checkSelfPermission(Manifest.permission.READ_MEDIA_AUDIO);

            if (readVideoPermission == PackageManager.PERMISSION_GRANTED && readImagePermission == PackageManager.PERMISSION_GRANTED && readAudioPermission == PackageManager.PERMISSION_GRANTED) {
                downLoadFile(attachment);
                Log.d("Permissiongrant", "Permissiongrant");
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO}, MY_STORAGE_PERMISSION_FOR_DA_CODE);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            int readStoragePermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readStoragePermission == PackageManager.PERMISSION_GRANTED) {
                downLoadFile(attachment);
                Log.d("Permissiongrant", "Permissiongrant");
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_STORAGE_PERMISSION_FOR_DA_CODE);
            }
        }
    }

    /**
     * Handles only this screen's request code with a non-empty result array. On a denial it shows
     * a message naming the first denied permission. On a grant it does nothing more, so the user
     * taps the attachment again to download it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_STORAGE_PERMISSION_FOR_DA_CODE && grantResults.length > 0) {
            if (Build.VERSION.SDK_INT >= 23 && (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32)) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showMessagebox(this, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, true);
                }
            } else if (Build.VERSION.SDK_INT >= 33) {
                // The indices follow the order of the request array: 0 is video, 1 is images and 2
                // is audio. Only the first denial found is reported.
                if ((grantResults[0] == PackageManager.PERMISSION_DENIED)) {
                    showMessagebox(this, "HiDoctor needs to access your Video. Kindly enable the Video access permission under HiDoctor App Info settings.", null, true);
                } else if ((grantResults[1] == PackageManager.PERMISSION_DENIED)) {
                    showMessagebox(this, "HiDoctor needs to access your Image. Kindly enable the Image access permission under HiDoctor App Info settings.", null, true);
                } else if ((grantResults[2] == PackageManager.PERMISSION_DENIED)) {
                    showMessagebox(this, "HiDoctor needs to access your Audio. Kindly enable the Audio access permission under HiDoctor App Info settings.", null, true);
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                showMessagebox(this, "HiDoctor needs to access your Storage. Kindly enable the Storage access permission under HiDoctor App Info settings.", null, true);
            }
        }
    }


    /**
     * Passes the blob URL to FileDownloadManager, with the uploaded file name as both title and
     * description; a null attachment is ignored.
     */
    private void downLoadFile(DCRExpenseAttachment attachment) {
        if (attachment != null) {
            FileDownloadManager fileDownloadManager = new FileDownloadManager(this);
            fileDownloadManager.setDownloadUrl(attachment.getBlob_Url());
            fileDownloadManager.setFileTitle(attachment.getUploaded_File_Name());
            fileDownloadManager.setFileDescription(attachment.getUploaded_File_Name());
            fileDownloadManager.downloadTheFile();
        }
    }

    /**
     * Unlike the other sections, a failure here also hides the count and shows the empty label
     * before the toast.
     */
    private void getHospitalPerDayReportDetails(int needForOnlineMode) {
        HospitalVisitDetailsRepository hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(this);
        hospitalVisitDetailsRepository.setGetHospitalDetails(new HospitalVisitDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel objDCRConsigneeModel, List<HospitalModel> dcrConsigneeList) {
                if (dcrConsigneeList != null && dcrConsigneeList.size() > 0) {
                    dcrHospitalVisitList = dcrConsigneeList;
                    hospitalVisitsCount.setVisibility(View.VISIBLE);
                    // The count label uses the hospital caption privilege, for example Total
                    // Hospital Visits : 3 for three visits.
                    hospitalVisitsCount.setText("Total " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " Visits : " + String.valueOf(FieldRCPAPerDayReportActivity.this.dcrHospitalVisitList.size()));
                    bindDCRHospitalVisitDetails();
                } else {
                    hospitalVisitsCount.setVisibility(View.GONE);
                    hospitalEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetHospitalFailure(String error) {
                hospitalVisitsCount.setVisibility(View.GONE);
                hospitalEmptyList.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Problem in Getting Hospital Details", Toast.LENGTH_SHORT).show();
            }
        });
        hospitalVisitDetailsRepository.getDCRHospitalVisitDataBasedOnDate(mUser.getUserCode(), DCR_Date, needForOnlineMode);
    }

    /**
     * Reuses the chemist row layout for hospitals. Both modes set the same name text, hide the POB
     * line and show View more details, so every hospital row can be tapped.
     */
    private void bindDCRHospitalVisitDetails() {
        LinearLayout hospitalLayout = (LinearLayout) findViewById(R.id.hospital_details_ll);
        LayoutInflater inflaterHospital = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrHospitalVisitList != null) {
            for (final HospitalModel dcrhospitalVisit : dcrHospitalVisitList) {
                View chemistReport = inflaterHospital.inflate(R.layout.activity_doctor_chemist_visit_report, null);
                LinearLayout parentLayout = chemistReport.findViewById(R.id.parentLayout);
                TextView chemistNameText = chemistReport.findViewById(R.id.chemist_name);
                TextView pobAmount = chemistReport.findViewById(R.id.pobAmount);
                TextView viewMore = chemistReport.findViewById(R.id.view_more_chemist_details);
                View divider = chemistReport.findViewById(R.id.divider);


                // The visit code is turned into a string with String.valueOf and sent as
                // DCR_Visit_Code, while hospitalVisitId goes in its own extra. No label extra is
                // sent for hospitals.
                final String VisitCode = String.valueOf(dcrhospitalVisit.getHospital_Visit_Code());
                final String dcrCode = dcrhospitalVisit.getDCR_Code();
                final int DCRId = dcrhospitalVisit.getDCR_Id();
                final int hospitalVisitId = dcrhospitalVisit.getHospital_Visit_Id();
                final int VisitId = dcrhospitalVisit.getVisit_Id();
                if (needForOnlineMode == 1) {
                    chemistNameText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " Name : " + dcrhospitalVisit.getHospital_Name());
                    pobAmount.setVisibility(View.GONE);
                    viewMore.setText("View more details");
                    viewMore.setVisibility(View.VISIBLE);

                } else {
                    chemistNameText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name()) + " Name : " + dcrhospitalVisit.getHospital_Name());
                    pobAmount.setVisibility(View.GONE);
                    viewMore.setText("View more details");
                    viewMore.setVisibility(View.VISIBLE);
                }
                parentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(FieldRCPAPerDayReportActivity.this, ViewUserPerDayDoctorDetailsActivity.class);
                        intent.putExtra("Is_From_User_Per_Day_Hospital_Visit", true);
                        intent.putExtra("DCR_Code", dcrCode);
                        intent.putExtra("DCR_Visit_Code", VisitCode);
                        intent.putExtra("DCRId", DCRId);
                        intent.putExtra("VisitId", VisitId);
                        intent.putExtra("hospitalVisitId", hospitalVisitId);
                        intent.putExtra("user_obj", mUser);
                        intent.putExtra("userCode", mUser.getUserCode());
                        intent.putExtra(getString(R.string.hospital_visits), dcrhospitalVisit);
                        intent.putExtra("DCR_Date",DCR_Date);
                        startActivity(intent);
                    }
                });

                hospitalLayout.addView(chemistReport);
                if (dcrHospitalVisitList.indexOf(dcrhospitalVisit) == dcrHospitalVisitList.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A null or empty list hides the whole reminder block, remainder_call_parent, not just its
     * rows. A failure toast appends the error text straight after the message.
     */
    private void getRemainderDoctorPerDayReportDetails(int needForOnlineMode) {
        RemainderRepository remainderRepository = new RemainderRepository(this);
        remainderRepository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {

            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> remindervisitlist) {
                if (remindervisitlist != null && remindervisitlist.size() > 0) {
                    reminderVisitList = remindervisitlist;
                    remainderVisitCount.setVisibility(View.VISIBLE);
                    // Unlike the other counts, this label uses the fixed word Reminder rather than
                    // a privilege caption.
                    remainderVisitCount.setText("Total Reminder Visits : " + String.valueOf(reminderVisitList.size()));
                    getRemainderDoctorVisitReportDetails();
                } else {
                    remainder_call_parent.setVisibility(View.GONE);
                    remainderVisitCount.setVisibility(View.GONE);
                    remainderVisitEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRRemainderVisitFailureCB(String error) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Remainder Header Details" + error, Toast.LENGTH_SHORT).show();
            }
        });
        remainderRepository.getDCRDoctorVisitDataBasedOnDate(mUser.getUserCode(), DCR_Date, needForOnlineMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow is handled like the back button; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
