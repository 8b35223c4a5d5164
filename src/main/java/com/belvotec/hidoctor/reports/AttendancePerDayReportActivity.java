/*
 * Builds a read-only screen of one user's attendance entry for one day: work header, travelled
 * places, doctor visits, activities and expenses with attachments. onCreate reads the date, status
 * and user from the intent, falling back to the logged-in user from preferences, and then starts
 * one loader per section. Each loader registers a callback on a repository and then asks it for
 * data by user code and date, passing needForOnlineMode and, for most sections, a flag of 2. The
 * callbacks store results in fields and inflate rows into the matching LinearLayout. Doctor visits
 * go through the server-side repository call when online mode is 1 and otherwise through a direct
 * local query. Activity rows also feed the map screens and a web report opened through an
 * encrypted-URL request.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.common.ServerSetting;
import com.belvotec.hidoctor.API.service.UserService;
import com.belvotec.hidoctor.Adapters.DynamicMenuWebView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.dcr.approval.ViewDoctorVisitsOnMapsActivity;
import com.belvotec.hidoctor.dcr.dcrReport.ViewDoctorVisitsOnBingMapsActivity;
import com.belvotec.hidoctor.fileoperations.FileDownloadManager;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.MDMPostData;
import com.belvotec.hidoctor.models.MDM_URL;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity showing the attendance report of a user for one day
 */
public class AttendancePerDayReportActivity extends RootActivity {

    /**
     * Held so anonymous listeners and PrivilegeUtil can use the activity as a Context without
     * qualifying this.
     */
    final Context context = this;
    ConfigSettingsUtil configSettingsUtil;
    TextView categoryName, placeWorked, workingTime, travelPlaceEmptyList, doctorCount, activityEmptyList, expenseEmptyList, unapproveReason, remarks;
    CardView cardViewActivityVisitsOnMaps;
    /**
     * Raw date string from the KEY_ACTUAL_DATE extra. Every repository query and every
     * detail-screen intent uses this value, while DCRDate holds the display form used in the
     * title.
     */
    String DCR_Date;
    /**
     * userCode is read from preferences in onCreate, but the queries use mUser's code, which is
     * another user's when a user_obj extra is passed.
     */
    String userCode, DCR_Status, mUserCode, mUserTypeName, mRegionCode, mEmployeeName;
    /**
     * Filled only on the offline path by getDoctorVisitDetails; the online path binds its callback
     * list directly without storing it.
     */
    List<DCRDoctorVisit> dcrDoctorVisitList;
    List<DCRTravelledPlaces> dcrTravelledPlacesList;
    List<DCRTimeSheet> dcrTimeSheetList;

    /**
     * Activities converted to DCRDoctorVisit points for the map screens. It stays null until
     * activity details arrive, and whatever it holds at that moment is what loadBingMaps and
     * loadGoogleMaps send.
     */
    ArrayList<DCRDoctorVisit> activityVisitList;
    /**
     * Stays null when no attachments are returned, in which case getExpensesReportDetails draws no
     * attachment rows.
     */
    List<DCRExpenseAttachment> dcrExpenseAttachmentsList;
    List<DCRExpense> dcrExpenseList;
    LinearLayout work_place_more_first;
    User mUser;
    ImageView returnBaseImage;
    String DCRDate;
    /**
     * Used only by the offline doctor lookup; the online path builds its own repository instance.
     */
    DCRAttendanceDoctorVisitRepository doctorVisitRepository;

    /**
     * A value of 1 selects the server-backed doctor visit call. Any other value, including the
     * default 0 when the NEED_ONLINE extra is absent, uses the local lookup. The value is also
     * forwarded to every loader and to the doctor detail screen.
     */
    int needForOnlineMode = 0;
    /**
     * Number of activities with a usable latitude, which decides whether the map card is shown. It
     * is a field that is never reset, so a second activity callback would add to the earlier
     * total.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.attendance_user_per_day_report);
        configSettingsUtil = new ConfigSettingsUtil(this);
        categoryName = (TextView) findViewById(R.id.work_category_details);
        placeWorked = (TextView) findViewById(R.id.work_place_details);
        workingTime = (TextView) findViewById(R.id.work_time_details);
        work_place_more_first = findViewById(R.id.work_place_more_first);
        travelPlaceEmptyList = (TextView) findViewById(R.id.travel_empty_list);
        activityEmptyList = (TextView) findViewById(R.id.activity_empty_list);
        expenseEmptyList = (TextView) findViewById(R.id.expense_empty_list);
        cardViewActivityVisitsOnMaps = (CardView) findViewById(R.id.view_activity_visits_on_maps);
        doctorCount = (TextView) findViewById(R.id.total_doctor_visit_count);
        unapproveReason = findViewById(R.id.unapprove_reason_details);
        remarks = findViewById(R.id.remarks_details);
        returnBaseImage = findViewById(R.id.returnBaseImage);

        doctorVisitRepository = new DCRAttendanceDoctorVisitRepository(this);
        // Both date fields are set only when KEY_ACTUAL_DATE is present, and DCR_Status is read
        // from KEY_DCR_STATUS in the same branch. DCRDate is the display form that DateHelper
        // produces from the yyyy-MM-dd input.
        if (getIntent().getStringExtra("KEY_ACTUAL_DATE") != null) {
            DCR_Date = getIntent().getStringExtra("KEY_ACTUAL_DATE");
            DCR_Status = getIntent().getStringExtra("KEY_DCR_STATUS");
            DCRDate = DateHelper.getDisplayFormat(getIntent().getStringExtra("KEY_ACTUAL_DATE"), "yyyy-MM-dd");
        }

        // A passed user_obj means the report is for that user. Otherwise a User is assembled from
        // the logged-in user's code, region, name and type, so later code can read mUser the same
        // way in both cases.
        if (getIntent().getSerializableExtra("user_obj") != null) {
            mUser = (User) getIntent().getSerializableExtra("user_obj");
        } else {
            mUserCode = PreferenceUtils.getUserCode(context);
            mRegionCode = PreferenceUtils.getRegionCode(context);
            mEmployeeName = PreferenceUtils.getEmployeeName(context);
            mUserTypeName = PreferenceUtils.getUserTypeName(context);
            mUser = new User();
            mUser.setUserCode(mUserCode);
            mUser.setRegion_Code(mRegionCode);
            mUser.setEmployeeName(mEmployeeName);
            mUser.setUserTypeName(mUserTypeName);
        }
        // getIntExtra returns 0 when NEED_ONLINE is missing, so the reset on the line above and
        // the default agree.
        needForOnlineMode = 0;
        needForOnlineMode = getIntent().getIntExtra("NEED_ONLINE", 0);
        userCode = PreferenceUtils.getUserCode(this);
        getSupportActionBar().setTitle("Attendance - " + DCRDate);
        getSupportActionBar().setSubtitle(DCR_Status);
        // The loaders are started one after another and none reads another's results. The only
        // chaining is expenses to attachments, which happens inside their own callbacks.
        getWorkPlacePerDayReportDetails(needForOnlineMode);
        getPlacePerDayReportDetails(needForOnlineMode);
        // Doctor visits are the only section whose source is chosen here. Mode 1 goes through
        // getAttendanceDoctorFromServer, and any other value reads the visits from the local store
        // by DCR id.
        if (needForOnlineMode == 1) {
            getAttendanceDoctorDetails(needForOnlineMode);
        } else
            getDoctorVisitDetails();
        getActivityPerDayReportDetails(needForOnlineMode);
        getExpensesPerDayReportDetails(needForOnlineMode);
    }

    /*
     * Shows the activity visits on Bing or Google maps, as configured
     * */
    public void viewDoctorVisitsOnMaps(View view) {
        // The provider name is compared ignoring case, so "Bing" and "BING" both open the Bing
        // screen. Any other string only shows the toast.
        if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("bing")) {
            loadBingMaps();
        } else if (PreferenceUtils.getMapProviderName(this).equalsIgnoreCase("google")) {
            loadGoogleMaps();
        } else
            Toast.makeText(this, "Maps are not configured. Please contact your administrator.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Sends activityVisitList under the doctor_visit_details key, not doctor visits. It adds the
     * doctor caption privilege under doctorVisit and sets Is_From_Field_Activity_Visit to true.
     */
    private void loadBingMaps() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        Intent intent = new Intent(this, ViewDoctorVisitsOnBingMapsActivity.class);
        intent.putExtra(getString(R.string.doctor_visit_details), activityVisitList);
        intent.putExtra("doctorVisit", privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        intent.putExtra("Is_From_Field_Activity_Visit", true);
        startActivity(intent);
    }

    /**
     * Uses the same extras as loadBingMaps; only the target activity differs, so any change to the
     * extras belongs in both methods.
     */
    private void loadGoogleMaps() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        Intent intent = new Intent(this, ViewDoctorVisitsOnMapsActivity.class);
        intent.putExtra(getString(R.string.doctor_visit_details), activityVisitList);
        intent.putExtra("doctorVisit", privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        intent.putExtra("Is_From_Field_Activity_Visit", true);
        startActivity(intent);
    }

    /**
     * Looks up the local DCR id for DCR_Date with flag 2 and loads that entry's doctor visits with
     * hospital names. A null or empty result leaves the count label and the list untouched, so the
     * layout defaults remain.
     */
    private void getDoctorVisitDetails() {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        int id = dcrHeaderRepository.GetDCRIdBasedonDateandFlag(DCR_Date, 2);
        dcrDoctorVisitList = doctorVisitRepository.getDCRAttendanceDoctorwithHospitalName(id);

        if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
            // Example: three visits give "Total Doctor Count:3".
            doctorCount.setText("Total Doctor Count:" + dcrDoctorVisitList.size());
            bindAttendanceDoctorViewOffLine();
        }
    }

    /**
     * Clears the container first so a repeated call does not duplicate rows, then inflates one row
     * per visit. Any exception is logged and stops the remaining rows and the stepper update that
     * follows them.
     */
    private void bindAttendanceDoctorViewOffLine() {
        try {
            LinearLayout ll = findViewById(R.id.doctor_details_ll);
            ll.removeAllViews();
            if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                LayoutInflater layoutinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                for (final DCRDoctorVisit tpDoctors : dcrDoctorVisitList) {
                    final View v = layoutinflater.inflate(R.layout.tp_doctor_details_layout, null);
                    ImageView navigate = v.findViewById(R.id.navigationArrow);
                    View border = v.findViewById(R.id.detailsLayoutBorder);
                    TextView doctorName = v.findViewById(R.id.doctor_name);
                    TextView doctorDetail = v.findViewById(R.id.doctor_details);
                    TextView areaPrimary = v.findViewById(R.id.area_primary_details);
                    TextView areaSecondary = v.findViewById(R.id.area_secondary_details);
                    TextView hospitalName = v.findViewById(R.id.view_more_doctor_details);
                    TextView organisationName = v.findViewById(R.id.doctor_organisation_details);
                    doctorName.setText("" + tpDoctors.getDoctor_Name());
                    // A new PrivilegeUtil is created for every row. The organisation line is shown
                    // only when SHOW_ORGANISATION_IN_CUSTOMER equals YES ignoring case. In that
                    // case an empty hospital name shows NA, "Others" in any case shows Others, and
                    // any other name is shown as given.
                    PrivilegeUtil privilegeutil = new PrivilegeUtil(context);
                    String OrganisationPrivilegevalue = privilegeutil
                            .GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER
                                    .name());
                    if (OrganisationPrivilegevalue.equalsIgnoreCase("YES")) {
                        if (TextUtils.isEmpty(tpDoctors.getHospital_Name())) {
                            organisationName.setText("Organisation: NA ");
                        } else {
                            if (tpDoctors.getHospital_Name().equalsIgnoreCase("Others"))
                                organisationName.setText("Organisation: Others ");
                            else
                                organisationName.setText("Organisation: " + tpDoctors.getHospital_Name());
                        }
                    } else
                        organisationName.setVisibility(View.GONE);
                    // Unlike the online binder, a missing MDL number, speciality, category or
                    // region is printed as it comes, so a null field appears as the text null.
                    doctorDetail.setText("MDL NO: " + tpDoctors.getMDL_Number() + " | " + tpDoctors.getSpeciality_Name());
                    areaPrimary.setText(tpDoctors.getCategory_Name() + " | " + tpDoctors.getRegion_Name());
                    hospitalName.setText("View more details");
                    hospitalName.setVisibility(View.VISIBLE);
                    // Each row opens the per-day doctor detail screen with the visit's codes and
                    // ids, the online flag, the date, the user and the visit itself. The final
                    // loop variable lets each listener capture its own visit.
                    v.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String DCR_Code = tpDoctors.getDCR_Code();
                            String DCR_Doctor_Visit_Code = tpDoctors.getDCR_Doctor_Visit_Code();
                            int DCRId = tpDoctors.getDCR_Id();
                            int VisitId = tpDoctors.getVisit_Id();

                            Intent intent = new Intent(AttendancePerDayReportActivity.this, ViewUserPerDayDoctorDetailsActivity.class);
                            intent.putExtra("isFromAttendanceReports", true);
                            intent.putExtra("DCR_Code", DCR_Code);
                            intent.putExtra("DCR_Visit_Code", DCR_Doctor_Visit_Code);
                            intent.putExtra("DCRId", DCRId);
                            intent.putExtra("VisitId", VisitId);
                            intent.putExtra("needForOnline", needForOnlineMode);
                            intent.putExtra("SELECTED_DCR_DATE", DCR_Date);
                            intent.putExtra("user_obj", mUser);
                            intent.putExtra("userCode", mUser.getUserCode());
                            intent.putExtra(getString(R.string.doctor_visit), tpDoctors);
                            startActivity(intent);
                        }
                    });
                    ll.addView(v);
                }
                // These steps run only on the offline path and only when at least one visit was
                // bound: the remarks buttons become visible and the sixth stepper marker gets the
                // circle background.
                View remarksButton = findViewById(R.id.remarks_action_buttons);
                remarksButton.setVisibility(View.VISIBLE);
                View six = findViewById(R.id.stepper_tv_6);
                six.setBackgroundResource(R.drawable.circle);
            }
        } catch (Exception e) {
            Log.e("AttendancePerDayReport", "Failed to bind doctor visits", e);
        }
    }

    /**
     * The callback is registered before the request so it is in place whenever results come back.
     * A failure is ignored, and an empty success list leaves the section unchanged.
     */
    private void getAttendanceDoctorDetails(final int need_online_data) {
        DCRAttendanceDoctorVisitRepository dcrAttendanceDoctorVisitRepository = new DCRAttendanceDoctorVisitRepository(this);
        dcrAttendanceDoctorVisitRepository.setGetDoctorDetails(new DCRAttendanceDoctorVisitRepository.GetDoctorVisits() {
            @Override
            public void getDoctorVisitSuccess(List<DCRDoctorVisit> dcrDoctorVisits) {
                if (dcrDoctorVisits.size() > 0) {
                    doctorCount.setText("Total Doctor Count:" + dcrDoctorVisits.size());
                    bindAttendanceDoctorView(dcrDoctorVisits);
                }
            }

            @Override
            public void getDoctorVisitFailure(String errorMessageFromServer) {
            }
        });

        // The request covers a single day, with start and end both DCR_Date, for all statuses and
        // flag "A". It uses the company code from preferences and the report user's code.
        DCRParameterV59 dcrParameter = new DCRParameterV59();
        dcrParameter.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        dcrParameter.setUserCode(mUser.getUserCode());
        dcrParameter.setStartDate(DCR_Date);
        dcrParameter.setEndDate(DCR_Date);
        dcrParameter.setDCRStatus("ALL");
        dcrParameter.setFlag("A");
        dcrAttendanceDoctorVisitRepository.getAttendanceDoctorFromServer(dcrParameter);
    }

    /**
     * Online counterpart of the offline binder, and it also clears the container first. It differs
     * in the NA defaults, the hidden navigation arrow, the visible border and the extra RegionCode
     * passed to the detail screen.
     */
    private void bindAttendanceDoctorView(List<DCRDoctorVisit> doctorlist) {

        try {

            LinearLayout ll = findViewById(R.id.doctor_details_ll);
            ll.removeAllViews();
            if (doctorlist != null && doctorlist.size() > 0) {
                LayoutInflater layoutinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                for (final DCRDoctorVisit tpDoctors : doctorlist) {
                    final View v = layoutinflater.inflate(R.layout.tp_doctor_details_layout, null);

                    ImageView navigate = v.findViewById(R.id.navigationArrow);
                    View border = v.findViewById(R.id.detailsLayoutBorder);
                    v.findViewById(R.id.detailsLayoutBorder);
                    TextView doctorName = v.findViewById(R.id.doctor_name);
                    TextView doctorDetail = v.findViewById(R.id.doctor_details);
                    TextView areaPrimary = v.findViewById(R.id.area_primary_details);
                    TextView areaSecondary = v.findViewById(R.id.area_secondary_details);
                    TextView hospitalName = v.findViewById(R.id.view_more_doctor_details);
                    TextView organisationName = v.findViewById(R.id.doctor_organisation_details);
                    doctorName.setText("" + tpDoctors.getDoctor_Name());
                    PrivilegeUtil privilegeutil = new PrivilegeUtil(context);
                    String OrganisationPrivilegevalue = privilegeutil
                            .GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER
                                    .name());
                    if (OrganisationPrivilegevalue.equalsIgnoreCase("YES")) {
                        if (TextUtils.isEmpty(tpDoctors.getHospital_Name())) {
                            organisationName.setText("Organisation: NA ");
                        } else {
                            if (tpDoctors.getHospital_Name().equalsIgnoreCase("Others"))
                                organisationName.setText("Organisation: Others ");
                            else
                                organisationName.setText("Organisation: " + tpDoctors.getHospital_Name());
                        }
                    } else
                        organisationName.setVisibility(View.GONE);
                    // A missing MDL number, region or category is replaced with NA on the model
                    // itself, so the visit passed to the detail screen carries NA as well.
                    // Example: a visit with no region shows its category followed by " | NA".
                    if(TextUtils.isEmpty(tpDoctors.getMDL_Number())){
                        tpDoctors.setMDL_Number("NA");
                    }if(TextUtils.isEmpty(tpDoctors.getRegion_Name())){
                        tpDoctors.setRegion_Name("NA");
                    }if(TextUtils.isEmpty(tpDoctors.getCategory_Name())){
                        tpDoctors.setCategory_Name("NA");
                    }
                    doctorDetail.setText("MDL N0: " + tpDoctors.getMDL_Number() + " | " + tpDoctors.getSpeciality_Name());
                    areaPrimary.setText(tpDoctors.getCategory_Name() + " | " + tpDoctors.getRegion_Name());
                    hospitalName.setText("View more details");
                    // Online rows hide the arrow and show the border; the offline binder leaves
                    // both as the layout defines them.
                    navigate.setVisibility(View.GONE);
                    border.setVisibility(View.VISIBLE);
                    hospitalName.setVisibility(View.VISIBLE);
                    // Adding the row before attaching its listener makes no difference; the
                    // listener still applies to the added view.
                    ll.addView(v);
                    v.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String DCR_Code = tpDoctors.getDCR_Code();
                            String DCR_Doctor_Visit_Code = tpDoctors.getDCR_Doctor_Visit_Code();
                            int DCRId = tpDoctors.getDCR_Id();
                            int VisitId = tpDoctors.getVisit_Id();

                            Intent intent = new Intent(AttendancePerDayReportActivity.this, ViewUserPerDayDoctorDetailsActivity.class);
                            intent.putExtra("isFromAttendanceReports", true);
                            intent.putExtra("DCR_Code", DCR_Code);
                            intent.putExtra("DCR_Visit_Code", DCR_Doctor_Visit_Code);
                            intent.putExtra("DCRId", DCRId);
                            intent.putExtra("VisitId", VisitId);
                            intent.putExtra("needForOnline", needForOnlineMode);
                            intent.putExtra("SELECTED_DCR_DATE", DCR_Date);
                            intent.putExtra("user_obj", mUser);
                            intent.putExtra("userCode", mUser.getUserCode());
                            intent.putExtra("RegionCode", mUser.getRegionCode());
                            intent.putExtra(getString(R.string.doctor_visit), tpDoctors);
                            startActivity(intent);
                        }
                    });
                }


            }
        } catch (Exception e) {
            Log.e("AttendancePerDayReport", "Failed to bind doctor visits", e);
        }
    }

    /**
     * Registers the header callback, then requests header rows for the report user and date with
     * the online mode and flag 2. A null or empty list shows nothing, and a failure shows a toast.
     */
    private void getWorkPlacePerDayReportDetails(final int needOnlineMode) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                if (dcrHeaders != null && dcrHeaders.size() > 0) {
                    // Scans every header and keeps the last one whose flag is 2; with flags [1, 2,
                    // 2] the third header wins. If none has flag 2, the blank DCRHeader created
                    // here is rendered as it is.
                    DCRHeader header = new DCRHeader();
                    for (DCRHeader dcrHeader : dcrHeaders) {
                        if (dcrHeader.getFlag() == 2) {
                            header = dcrHeader;
                        }
                    }
                    getWorkPlaceReportDetails(header);
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Header Details", Toast.LENGTH_SHORT).show();
            }

        });
        dcrHeaderRepository.getWorkPlaceDetailsBasedOnDate(mUser.getUserCode(), DCR_Date, needOnlineMode, 2);
    }

    private void getWorkPlaceReportDetails(DCRHeader dcrHeader) {
        categoryName.setText(dcrHeader.getCategory_Name());

        // A positive Return_To_Base shows the icon. Otherwise the icon is made INVISIBLE rather
        // than GONE, so its space in the layout is kept.
        if (dcrHeader.getReturn_To_Base() > 0) {
            returnBaseImage.setVisibility(View.VISIBLE);
        } else
            returnBaseImage.setVisibility(View.INVISIBLE);


        // When SHOW_WORK_PLACE_IN_DCR_TP_CP is not YES, the whole work place block is hidden
        // instead of filling placeWorked.
        String workPlaceStatus = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
        if (workPlaceStatus.equalsIgnoreCase("YES")) {
            placeWorked.setText(dcrHeader.getPlace_Worked());
        } else {
            work_place_more_first.setVisibility(View.GONE);
        }
        // Both times must be non-null and non-empty. If either is missing, the label shows "N.A -
        // N.A" rather than half a range.
        if (dcrHeader.getStart_Time() != null && dcrHeader.getEnd_Time() != null && !dcrHeader.getStart_Time().isEmpty() && !dcrHeader.getEnd_Time().isEmpty())
            workingTime.setText(dcrHeader.getStart_Time() + " - " + dcrHeader.getEnd_Time());
        else
            workingTime.setText("N.A - N.A");
        // Remarks are written only when present; otherwise the view keeps its layout text. Tildes
        // and carets are removed, so "Met~team^today" becomes "Metteamtoday".
        if (!TextUtils.isEmpty(dcrHeader.getDCR_General_Remarks())) {
            String generalRemarks = dcrHeader.getDCR_General_Remarks().replace("~", "");
            remarks.setText(TextUtils.isEmpty(dcrHeader.getDCR_General_Remarks()) ? getString(R.string.n_a) :
                    generalRemarks.replaceAll("\\^", ""));
        }

        // Unlike remarks, the unapprove reason turns ~ into a dash and ^ into a blank line.
        // "Late~entry^Resubmit" becomes "Late-entry", then a blank line, then "Resubmit". An empty
        // reason shows the n_a string.
        unapproveReason.setText(TextUtils.isEmpty(dcrHeader.getUnapprove_Reason()) ? getString(R.string.n_a) :
                dcrHeader.getUnapprove_Reason()
                        .replaceAll("\\~", "-")
                        .replaceAll("\\^", "\n\n"));
    }

    /**
     * Only the first place's from and to values are checked before the list is accepted, and the
     * flag 2 filter then runs over every entry. If no entry has flag 2, the filtered list is
     * empty, so neither rows nor the empty-state label appear.
     */
    private void getPlacePerDayReportDetails(final int needOnlineMode) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlaces) {
                if (dcrTravelledPlaces != null && dcrTravelledPlaces.size() > 0 && !TextUtils.isEmpty(dcrTravelledPlaces.get(0).getFrom_Place()) && !TextUtils.isEmpty(dcrTravelledPlaces.get(0).getTo_Place())) {
                    dcrTravelledPlacesList = new ArrayList<>();
                    for (DCRTravelledPlaces dcrTravelledPlace : dcrTravelledPlaces) {
                        if (dcrTravelledPlace.getFlag() == 2)
                            dcrTravelledPlacesList.add(dcrTravelledPlace);
                    }
                    getTravelPlaceReportDetails();
                } else {
                    // The empty-state label is shown for a null or empty list, or when the first
                    // place lacks a from or to value.
                    travelPlaceEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Travel Details", Toast.LENGTH_SHORT).show();
            }

        });
        dcrHeaderRepository.getFieldTravelDetailsBasedOnDate(mUser.getUserCode(), DCR_Date, needOnlineMode, 2);
    }

    /**
     * Appends rows without clearing place_details_ll, so it expects to run once per screen. The
     * distance is shown as the raw value followed by " KM ".
     */
    private void getTravelPlaceReportDetails() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.place_details_ll);
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (dcrTravelledPlacesList != null) {
            TextView fromPlace, toPlace, distance, covidText;
            for (DCRTravelledPlaces travelPlaces : dcrTravelledPlacesList) {
                View v = layoutinflater.inflate(R.layout.activity_travel_report, null);
                fromPlace = (TextView) v.findViewById(R.id.from_place);
                toPlace = (TextView) v.findViewById(R.id.to_place);
                distance = (TextView) v.findViewById(R.id.travelDistance);
                covidText = v.findViewById(R.id.covidText);
                fromPlace.setText(travelPlaces.getFrom_Place());
                toPlace.setText(travelPlaces.getTo_Place());
                distance.setText(travelPlaces.getDistance() + " KM ");
                // The zone line appears only when a zone status exists. Green and Orange, in any
                // case, get their own colours; any other status uses company_nxt_btn.
                if (!TextUtils.isEmpty(travelPlaces.getZone_Status())) {
                    covidText.setVisibility(View.VISIBLE);
                    covidText.setText("Covid Zone :" + travelPlaces.getZone_Status());
                    if (travelPlaces.getZone_Status().equalsIgnoreCase("Green")) {
                        covidText.setTextColor(getResources().getColor(R.color.dark_green));
                    } else if (travelPlaces.getZone_Status().equalsIgnoreCase("Orange")) {
                        covidText.setTextColor(getResources().getColor(R.color.dark_orange));
                    } else
                        covidText.setTextColor(getResources().getColor(R.color.company_nxt_btn));
                }
                ll.addView(v);
            }
        }
    }

    /**
     * Registers the time-sheet callback, then requests activities for the report user and date.
     * Unlike the other loaders, no flag argument is passed.
     */
    private void getActivityPerDayReportDetails(final int needOnlineMode) {
        DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(this);
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {
            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> dcrTimeSheets) {
                if (dcrTimeSheets != null && dcrTimeSheets.size() > 0) {
                    // Rows are drawn from dcrTimeSheetList before the map points are built.
                    // activityVisitList is replaced with a new list on each successful callback.
                    dcrTimeSheetList = dcrTimeSheets;
                    activityVisitList = new ArrayList<>();
                    getActivityReportDetails();
                    for (DCRTimeSheet dcrTimeSheet : dcrTimeSheets) {
                        // Each time-sheet entry becomes a DCRDoctorVisit for the map screens.
                        // Coordinates are copied only when non-empty and not NOT_FOUND; otherwise
                        // they are left unset on the point.
                        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
                        dcrDoctorVisit.setDoctor_Name(dcrTimeSheet.getActivity_Name());
                        if (!TextUtils.isEmpty(dcrTimeSheet.getLatitude()) && !dcrTimeSheet.getLatitude().equalsIgnoreCase("NOT_FOUND")) {
                            dcrDoctorVisit.setLattitude(dcrTimeSheet.getLatitude());
                        }
                        if (!TextUtils.isEmpty(dcrTimeSheet.getLongitude()) && !dcrTimeSheet.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                            dcrDoctorVisit.setLongitude(dcrTimeSheet.getLongitude());
                        }
                        // Entries with a positive Header_Id become type SA and are named "Region :
                        // Activity". All others are type A with the plain activity name.
                        if (dcrTimeSheet.getHeader_Id() > 0) {
                            dcrDoctorVisit.setCustomer_Entity_Type("SA");
                            dcrDoctorVisit.setDoctor_Name(dcrTimeSheet.getRegion_Name() + " : " + dcrTimeSheet.getActivity_Name());
                        } else
                            dcrDoctorVisit.setCustomer_Entity_Type("A");
                        activityVisitList.add(dcrDoctorVisit);
                        // The count test is stricter than the copy above, because a latitude of 0
                        // or 0.0 is copied to the point but not counted. Example: latitudes
                        // "12.9", "0" and "NOT_FOUND", each with a usable longitude, give count 1,
                        // so the map card is shown.
                        if (!TextUtils.isEmpty(dcrTimeSheet.getLatitude()) && !dcrTimeSheet.getLatitude().equalsIgnoreCase("0.0") && !dcrTimeSheet.getLatitude().equalsIgnoreCase("0") && !dcrTimeSheet.getLatitude().equalsIgnoreCase("NOT_FOUND") && !dcrTimeSheet.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                            count = count + 1;
                        }
                    }
                    // With no countable coordinates the map card is removed from the layout;
                    // otherwise it is made visible.
                    if (count == 0)
                        cardViewActivityVisitsOnMaps.setVisibility(View.GONE);
                    else {
                        new PrivilegeUtil(AttendancePerDayReportActivity.this);
                        cardViewActivityVisitsOnMaps.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Shown for a null or empty time-sheet list, in which case the map card is
                    // left as the layout defines it.
                    activityEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRActivityDetailsFailureCB(String message) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Activity Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrTimeSheetRepository.GetDCRActivityDetailsBasedOnDate(mUser.getUserCode(), DCR_Date, needOnlineMode);
    }

    /**
     * Appends one row per time-sheet entry to activity_details_ll without clearing it first.
     */
    private void getActivityReportDetails() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.activity_details_ll);
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (dcrTimeSheetList != null) {
            TextView activityName, timeDura, viewt2pDetails;
            for (final DCRTimeSheet dcrTimeSheet : dcrTimeSheetList) {
                View v = layoutinflater.inflate(R.layout.activity_timesheet_report, null);
                List<HashMap<String, String>> activity_list = new ArrayList<>();
                activityName = (TextView) v.findViewById(R.id.activity_name);
                timeDura = (TextView) v.findViewById(R.id.activity_details);
                viewt2pDetails = (TextView) v.findViewById(R.id.view_camp_details);

                activityName.setText(dcrTimeSheet.getActivity_Name());
                activityName.setText(dcrTimeSheet.getActivity_Name());
                String locationDetails = "";
                // Location text is added only when both coordinates are present, the latitude is
                // not 0, 0.0 or NOT_FOUND, and the longitude is not NOT_FOUND.
                if (!TextUtils.isEmpty(dcrTimeSheet.getLongitude()) && !TextUtils.isEmpty(dcrTimeSheet.getLatitude()) && !dcrTimeSheet.getLatitude().equalsIgnoreCase("0.0") && !dcrTimeSheet.getLatitude().equalsIgnoreCase("0") && !dcrTimeSheet.getLatitude().equalsIgnoreCase("NOT_FOUND") && !dcrTimeSheet.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
                    locationDetails = "Lat " + dcrTimeSheet.getLatitude() + "- Long " + dcrTimeSheet.getLongitude();
                }
                // The row text is "start - end", then the region on its own line if present, then
                // "Remarks : " with NA for empty remarks, then the location line. Example: "09:00
                // - 10:30", "North", "Remarks : NA", "Lat 1.5- Long 2.5" on four lines.
                timeDura.setText(dcrTimeSheet.getStart_Time() + " - " + dcrTimeSheet.getEnd_Time()
                        + (TextUtils.isEmpty(dcrTimeSheet.getRegion_Name()) ? "" : "\n" + dcrTimeSheet.getRegion_Name())
                        + "\nRemarks : " + (TextUtils.isEmpty(dcrTimeSheet.getRemarks()) ? "NA" : dcrTimeSheet.getRemarks()) + "\n"
                        + locationDetails);
                // The details link is made visible only for entries with a positive Header_Id. The
                // listener is attached to every row, and a tap opens the report only when the
                // network is available; otherwise it does nothing.
                if (dcrTimeSheet.getHeader_Id() > 0)
                    viewt2pDetails.setVisibility(View.VISIBLE);


                viewt2pDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            urlencoder(dcrTimeSheet);
                        }
                    }
                });
                ll.addView(v);
            }
        }
    }

    /*
     * Requests an encrypted report URL for the activity and opens it in the web view
     * */
    private void urlencoder(final DCRTimeSheet dcrTimeSheet) {
        // DAILY_AND_DIETICIAN_REPORTING equal to DIETICIAN, in any case, selects the dietician
        // view, and any other value selects the daily view. Both URLs end with an open SSID
        // parameter and are handed to the web view, not sent with the request.
        String baseUrl;
        if (configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DAILY_AND_DIETICIAN_REPORTING.name()).equalsIgnoreCase("DIETICIAN")) {
            String url = ServerSetting.companyBaseUrl(PreferenceUtils.getCompanyUrl(this)) + "HiDoctor_Activity/DieticianReporting/DieticianAPPReportingView/?SSID=";
            baseUrl = url;
        } else {
            String url = ServerSetting.companyBaseUrl(PreferenceUtils.getCompanyUrl(this)) + "HiDoctor_Activity/DailyReporting/DailyAPPReportingView/?SSID=";
            baseUrl = url;
        }

        // Identity fields come from the logged-in user's preferences, not from mUser. The date,
        // activity codes, selected region and header id come from the tapped entry.
        MDMPostData mdmPostData = new MDMPostData();
        mdmPostData.setCompany_Code(PreferenceUtils.getCompanyCode(this));
        mdmPostData.setRegion_Code(PreferenceUtils.getRegionCode(this));
        mdmPostData.setRegion_Name(PreferenceUtils.getRegionName(this));
        mdmPostData.setUser_Code(PreferenceUtils.getUserCode(this));
        mdmPostData.setUser_Name(PreferenceUtils.getUserName(this));
        mdmPostData.setDcr_Date(dcrTimeSheet.getDCR_Actual_Date());
        mdmPostData.setSub_Activity_Code(dcrTimeSheet.getSub_Activity_Code());
        mdmPostData.setActivity_Code(dcrTimeSheet.getActivity_Code());
        mdmPostData.setActivity_Code(dcrTimeSheet.getActivity_Code());
        mdmPostData.setSelected_Region_Code(dcrTimeSheet.getSelected_Region_Code());
        mdmPostData.setHeader_Id(dcrTimeSheet.getHeader_Id());
        // Comma-separated names of the fields carried in mdmPostData, sent together with them in
        // the request.
        String queryString = "User_Code,Region_Code,Region_Name,User_Name,Company_Code,Latitude,Longitude,Sub_Activity_Code,Activity_Code,Header_Id,Dcr_Date,Selected_Region_Code";
        mdmPostData.setQuery_String_Parameters(queryString);
        // Coordinates are sent only when both strings are non-empty and not "NOT_FOUND". Otherwise
        // mdmPostData keeps its default latitude and longitude.
        if (!TextUtils.isEmpty(dcrTimeSheet.getLatitude()) && !TextUtils.isEmpty(dcrTimeSheet.getLongitude())
                && !dcrTimeSheet.getLatitude().equalsIgnoreCase("NOT_FOUND") && !dcrTimeSheet.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
            mdmPostData.setLatitude(Double.valueOf(dcrTimeSheet.getLatitude()));
            mdmPostData.setLongitude(Double.valueOf(dcrTimeSheet.getLongitude()));
        }
        // The network is checked again here, so a connection lost after the tap skips the request
        // without any message.
        if (NetworkUtils.isNetworkAvailable(this)) {
            Call<MDM_URL> call = RetrofitAPIBuilder.getInstance().create(UserService.class).getMDM_url(mdmPostData);
            String finalBaseUrl = baseUrl;
            call.enqueue(new Callback<MDM_URL>() {
                @Override
                public void onResponse(Call<MDM_URL> call, Response<MDM_URL> response) {
                    MDM_URL mdmUrl = response.body();

                    // Only a non-null body with status 1 and a non-null encrypted URL opens the
                    // web view. A null encrypted URL shows a retry toast, while a null body or any
                    // other status shows nothing.
                    if (mdmUrl != null) {
                        int code = mdmUrl.getStatus();
                        if (code == 1) {
                            String encryptedUrl = mdmUrl.getList().getEncryptedUrl();
                            if (encryptedUrl != null) {
                                Intent dynamicMenuIntent = new Intent(AttendancePerDayReportActivity.this, DynamicMenuWebView.class);
                                dynamicMenuIntent.putExtra("encrypted_url", encryptedUrl);
                                dynamicMenuIntent.putExtra("base_url", finalBaseUrl);
                                dynamicMenuIntent.putExtra("toolbar_title", "Report");
                                startActivity(dynamicMenuIntent);
                            } else {
                                Toast.makeText(AttendancePerDayReportActivity.this, "Please try again later", Toast.LENGTH_LONG).show();
                            }
                        }
                    }


                }

                @Override
                public void onFailure(Call<MDM_URL> call, Throwable t) {
                    // Transport failures show a short retry toast.
                    Toast.makeText(AttendancePerDayReportActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Registers the expense callback and requests expenses with flag 2. A non-empty result is
     * stored and triggers the attachment request; an empty one shows the empty-state label.
     */
    private void getExpensesPerDayReportDetails(final int needOnlineMode) {
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenses) {
                if (dcrExpenses != null && dcrExpenses.size() > 0) {
                    dcrExpenseList = dcrExpenses;
                    // Expense rows are drawn only after the attachment call succeeds. If that call
                    // fails, the section shows the failure toast and no expense rows.
                    getExpensesAttachmentPerDayReportDetails(needOnlineMode);
                } else {
                    expenseEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getDCRExpenseFailureCB(String message) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Expense Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrExpenseDetailsRepository.GetFieldExpenseDetailsBasedOnDate(mUser.getUserCode(), DCR_Date, needOnlineMode, 2);
    }

    /**
     * Fetches attachments for the same user and date with flag 2, and is reached only from the
     * expense success callback.
     */
    private void getExpensesAttachmentPerDayReportDetails(final int needOnlineMode) {
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        dcrExpenseDetailsRepository.SetDCRExpenseAttachmentCB(new DCRExpenseDetailsRepository.GetDCRExpenseAttachmentCB() {
            @Override
            public void getDCRExpenseAttachmentSuccessCB(List<DCRExpenseAttachment> dcrExpenseAttachments) {
                // An empty attachment list keeps dcrExpenseAttachmentsList as it was, which is
                // null on the first load. Rendering goes ahead in either case.
                if (dcrExpenseAttachments != null && dcrExpenseAttachments.size() > 0) {
                    dcrExpenseAttachmentsList = dcrExpenseAttachments;
                }
                getExpensesReportDetails();
            }

            @Override
            public void getDCRExpenseAttachmentFailureCB(String message) {
                Toast.makeText(getApplicationContext(), "Problem in Getting Expense attachment Details", Toast.LENGTH_SHORT).show();
            }
        });
        dcrExpenseDetailsRepository.GetFieldExpenseAttachmentDetailsBasedOnDate(mUser.getUserCode(), DCR_Date, needOnlineMode, 2);
    }

    /**
     * Appends rows only for expenses with flag 2, each showing the type name and "Rs. " plus the
     * amount; an amount of 250 shows "Rs. 250". Expenses with other flags are skipped, so the list
     * can render nothing without the empty label appearing.
     */
    private void getExpensesReportDetails() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.expenses_details_ll);
        LayoutInflater layoutinflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (dcrExpenseList != null) {
            TextView expenseName, expenseAmount;
            for (DCRExpense expense : dcrExpenseList) {
                if (expense.getFlag() == 2) {
                    View v = layoutinflater.inflate(R.layout.activity_expense_report, null);
                    List<HashMap<String, String>> activity_list = new ArrayList<HashMap<String, String>>();
                    expenseName = (TextView) v.findViewById(R.id.expenses_name);
                    expenseAmount = (TextView) v.findViewById(R.id.expenses_amount);

                    expenseName.setText(expense.getExpense_Type_Name());
                    expenseAmount.setText("Rs. " + expense.getExpense_Amount());

                    ll.addView(v);
                }
            }
        }
        LinearLayout attachmentLayout = (LinearLayout) findViewById(R.id.attachmentLayout);
        // Unlike the expense rows, attachments are cleared before they are bound again.
        attachmentLayout.removeAllViews();
        LayoutInflater attachment_inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (dcrExpenseAttachmentsList != null && dcrExpenseAttachmentsList.size() > 0) {
            for (final DCRExpenseAttachment dcrExpenseAttachment : dcrExpenseAttachmentsList) {
                View v = attachment_inflater.inflate(R.layout.dcr_attachment_list_item, null);
                TextView attachmentDetail = (TextView) v.findViewById(R.id.attachment_detail);
                String uploadedFileName = dcrExpenseAttachment.getUploaded_File_Name();
                // Shows only the part after the last slash, so "bills/taxi.pdf" gives "taxi.pdf".
                // A name with no slash is kept whole, because lastIndexOf returns -1 and the
                // substring starts at 0.
                String file_name = TextUtils.isEmpty(uploadedFileName) ? "" : uploadedFileName.substring(uploadedFileName.lastIndexOf("/") + 1);

                // With a blob URL the name becomes a blue underlined link. When no file name was
                // recorded, the URL itself is shown instead.
                if (!TextUtils.isEmpty(dcrExpenseAttachment.getBlob_Url())) {
                    if (TextUtils.isEmpty(dcrExpenseAttachment.getUploaded_File_Name()))
                        file_name = dcrExpenseAttachment.getBlob_Url();
                    attachmentDetail.setText(file_name);
                    attachmentDetail.setTextColor(getResources().getColor(R.color.blue));
                    attachmentDetail.setPaintFlags(attachmentDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    attachmentDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isNetworkAvailable(AttendancePerDayReportActivity.this)) {
                                // From API 23, READ_EXTERNAL_STORAGE must be granted at run time.
                                // Without it, this tap requests the permission with code 994 and
                                // does not download. On older versions the download starts
                                // directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        downLoadFile(dcrExpenseAttachment);
                                    } else {
                                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 994);
                                    }
                                } else {
                                    downLoadFile(dcrExpenseAttachment);
                                }
                            }
                        }
                    });
                } else {
                    // Without a blob URL the entry is plain text: the file name followed by the
                    // bold yet_to_be_uploaded string. With no file name either, the row is blank.
                    attachmentDetail.setText(Html.fromHtml(TextUtils.isEmpty(dcrExpenseAttachment.getUploaded_File_Name()) ? "" : file_name + " - \n <b>" + getString(R.string.yet_to_be_uploaded) + "</b>"));
                }
                attachmentLayout.addView(v);
            }

        }
    }

    /**
     * Hands the blob URL to FileDownloadManager, with the uploaded file name as both title and
     * description. A null attachment is ignored.
     */
    private void downLoadFile(DCRExpenseAttachment dcrExpenseAttachment) {
        if (dcrExpenseAttachment != null) {
            FileDownloadManager fileDownloadManager = new FileDownloadManager(this);
            fileDownloadManager.setDownloadUrl(dcrExpenseAttachment.getBlob_Url());
            fileDownloadManager.setFileTitle(dcrExpenseAttachment.getUploaded_File_Name());
            fileDownloadManager.setFileDescription(dcrExpenseAttachment.getUploaded_File_Name());
            fileDownloadManager.downloadTheFile();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled, by closing this screen; every other item goes to the
        // superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
