/*
 * Shows and drives the attendance (non-field) daily call report screen for the DCR whose id and
 * date are kept in preferences. Data loads as a chain of repository callbacks: header, then work
 * place, activities, travelled places, and finally doctor visits and expenses. Each stepper
 * section is revealed once the step before it has data. Submitting runs an optional punch-out, a
 * network check, a same-route warning, local validation and a confirmation. It can then turn
 * tracked points into a travelled distance through snap-to-road and direction requests, capture
 * the end location, mark the header submitted, and run server upload validation before opening the
 * upload screen. Shared fields such as showSample, isSfcMandatory and the loaded lists decide
 * which sections and checks apply, and the travel-tracking service is bound only when the
 * launching intent asks for it.
 */
package com.belvotec.hidoctor.dcr.header.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.API.model.UploadValidationModel;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.calendar.CalendarActivity;
import com.belvotec.hidoctor.calendar.MyReceiver;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.DeleteDCR;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.TravelTrackingRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitModify;
import com.belvotec.hidoctor.dcr.expenses.AddExpensesActivity;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.PrefillExpense;
import com.belvotec.hidoctor.dcr.expenses.ExpensesModify;
import com.belvotec.hidoctor.dcr.header.AccompanistListActivity;
import com.belvotec.hidoctor.dcr.header.AddTravelDetailsActivity;
import com.belvotec.hidoctor.dcr.header.TravelModify;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.dcr.home.AddGeneralRemarksActivity;
import com.belvotec.hidoctor.home.UploadDcrActivity;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.DistanceAPIModel;
import com.belvotec.hidoctor.models.TravelTrackingModel;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.services.LocationUpdatesService;
import com.belvotec.hidoctor.tourplanner.activity.TPDoctorsTabListActivity;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.ErrorLogger;
import com.belvotec.hidoctor.utils.GeoLocationUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.DCRValidation;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits setMainContentView, showMessagebox, showProgressDialog, hideProgressDialog,
 * showErrorDialog, hideAlertDialog, hideConfirmDCRMessageDialog and TAG from RootActivity, since
 * none of them is declared in this class.
 */
public class AttendanceActivity extends RootActivity {

    /**
     * Stepper badges. travelId, activityId, expenseId, generalRemarksId and doctorId map to the
     * numbered stepper views. Setting R.drawable.circle as a background marks a step as reached,
     * and onResume renumbers the doctor, expense and remarks badges depending on whether the visit
     * section is shown.
     */
    TextView workCategory, travelId, activityId, expenseId, generalRemarksId, doctorId;
    TextView workPlace, workTime;
    TextView fromPlace, toPlace, travelDistance, activityName, activityTime, expensesName, expensesAmount, moreActivity, expenseRemarks, generalRemarks;

    CardView workPlaceDetails, travelPlaceDetails, activityDetails, expenseDetails;
    private Button place_add, submitAttendanceDCR;
    View workplaceDivider, travelDivider, activityDivider, expenseDivider;
    ImageView workPlaceExpand, travelPlaceExpand, activityExpand, expensesExpand;
    LinearLayout workPlaceHeader, travelPlaceHeader, activityHeader, expensesButtonLinear, activityDetailsL1, expensesDetailsLl, doctors_inputs_buttons, doctors_inputs_header;

    private Cursor workPlaceCursor, activityCursor, travelPlaceCursor, expensesCursor;
    /**
     * Static, so the value outlives a single instance of the screen and starts at 0 in a fresh
     * process. Layout listeners write the measured height of whichever empty section header they
     * watch, and later sections copy it onto their own divider. It therefore holds whatever header
     * was measured last, not a fixed size.
     */
    public static int DIVIDER_HEIGHT;
    /**
     * Heights captured by global layout listeners so the vertical stepper dividers can match the
     * card they run beside.
     */
    int workPlaceDetailsHeight, travelPlaceDetailsHeight;
    String workCategoryName;
    /**
     * Each flag is true while its "show more" list is expanded; the matching showMore method flips
     * it on every tap.
     */
    private boolean workplaceExpandFlag, activityExpandFlag, travelPlaceExpandFlag, expensesExpandFlag;
    /**
     * Containers built in code once in intializeViews and reused: showMoreActivities and
     * showMoreExpense fill and attach them on expand, then empty and detach them on collapse so
     * the next expand starts clean.
     */
    LinearLayout activityExpandL1, expensestexpandLl;
    /**
     * Set by the header callbacks. Most readers take element 0 without a size check, so they need
     * the header load to have delivered at least one row first.
     */
    private List<DCRHeader> dcrHeaderList;
    private DCRHeaderRepository dcrHeaderRepository;
    DatabaseHandler databaseHandler;
    private SQLiteDatabase db;
    /**
     * These three lists start empty so size checks made before their callbacks arrive see zero
     * rather than null; each callback replaces the list object with the repository's list.
     */
    private List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<DCRTravelledPlaces>();
    private List<DCRTimeSheet> dcrActivityDetailsList = new ArrayList<>();
    private List<DCRExpense> dcrExpenseList = new ArrayList<>();

    DCRTimeSheetRepository dcrTimeSheetRepository;
    /**
     * Gate read by ExpensesAdd; while it is false the add-expense screen is not opened and a toast
     * is shown instead.
     */
    boolean canAddExpense = true;

    RelativeLayout expenseHeaderMainLayout, travelAttendanceMainLayout;
    LinearLayout expenses_visit_header, activity_action_buttons;
    private Button add_doctor;
    LinearLayout mContainerView = null;
    CardView doctor_details_cv;
    View doctor_divider_line_5, divider_line_4;
    TextView doctors_inputs_txt, doctors_inputs_details_txt;
    private Button doctors_inputs_add, doctors_inputs_skip;
    Button expenses_details_skip;
    int activityDetailsHeight, expenseDetailsHeight;
    LinearLayout doctor_details_ll, doctors_input_details;
    /**
     * Replaced in getDoctorVisitDetails by a copy of the repository result. It stays the empty
     * list from intializeViews when the visit section is not shown, because only that section
     * loads visits.
     */
    List<DCRDoctorVisit> dcrDoctorVisitList;
    RelativeLayout doctorvisitMainLayout;
    DCRAttendanceDoctorVisitRepository doctorVisitRepository;
    DCRAttendanceActivityRepository attendanceActivityRepository;
    /**
     * "YES" when an activity of this DCR matches the SHOW_VISIT_SECTION_IN_NONFIELD privilege,
     * "No" otherwise, and empty until checkDCRActivityDetails' callback runs. It decides whether
     * the doctor section, its stepper number and its validation apply.
     */
    String showSample = "";

    private TourPlannerRepository tourPlannerRepository;
    final Context context = this;
    /**
     * Both start false. getPrivileges sets them from DCR_ATTENDANCE_CAPTURE_CONTROLS, existing
     * travelled places or expenses later turn them on, and validateDCR narrows travelplacevisable
     * to isSfcMandatory before validating.
     */
    boolean travelplacevisable, expenseVisible;
    String tpApprovalNeedValue = "";
    PrivilegeUtil privilegeUtil;
    ImageView returnBaseImage;
    /**
     * Loaded only when the header has Return_To_Base above zero. PrefillExpenses uses its
     * preferred kilometres to choose between the less-than and more-than work categories.
     */
    WorkCategory returnToBaseWorkCategoryObject;
    DCRExpenseDetailsRepository dcrExpenseDetailsRepository;
    ArrayList<String> alertList = new ArrayList<String>();
    /**
     * tpPrefillCheck and dcrDate come from the launching intent; onResume needs both before it
     * validates tour-plan prefilled places.
     */
    boolean tpPrefillCheck = false;
    /**
     * totoalKmHeaderText stays unset until a distance calculation finishes. uploadAlert adds it
     * under the "Ready To Upload" title only when it is non-empty.
     */
    String dcrDate = "", doctorCaptionName, dailyAllowancePrivilege, isAttendanceDoctorMandatory, totoalKmHeaderText, showAccompanistDoctor,showVisitSectionInNonField;
    AlertDialog masterDataDownloadAlert;
    List<UploadValidationModel> uploadValidationModel1 = new ArrayList<>();
    /**
     * Read from preferences in intializeViews. DCRId keys almost every repository call here, and
     * DCRDate is shown as the action bar subtitle.
     */
    int DCRId;
    String DCRDate;
    /**
     * Computed in the activity callback. When true, the travel skip button is hidden, the submit
     * button appears only once travelled places exist, and isValidDCRToUpload demands at least one
     * travelled place.
     */
    boolean isSfcMandatory;
    /**
     * Read from the TRAVEL_STARTING_STATUS extra in onCreate, which runs before onStart. That
     * order lets onStart see the extra and decide whether to bind the location service.
     */
    boolean START_TRAVEL_TRACKING;
    /**
     * This shared repository has one GoogleAPISuccess listener slot. insertSnapIntoLocal and
     * callGoogleDistanceApi each replace it before starting their request, so the snap insert and
     * the direction requests have to run one after another.
     */
    TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(this);
    List<TravelTrackingModel> travelTrackingModelList = new ArrayList<>();
    /**
     * distancepApiCall indexes the next direction request in travelTrackingModelList, and
     * totalDistanceInKM accumulates leg distances. gettingTotalTravelTrackingDetails resets both
     * before a new calculation.
     */
    int distancepApiCall = 0;
    double totalDistanceInKM = 0.0;
    /**
     * Copy of the points sent for snapping, kept so the success callback can pair each snapped
     * point with the original coordinates at the same position.
     */
    List<TravelTrackingModel> travelTrackingTempList;

    /**
     * mBound is true from onServiceConnected until onStop unbinds or the service disconnects. It
     * stops onRequestPermissionsResult from binding twice and lets onResume register the receiver
     * only when the service is live.
     */
    private boolean mBound = false;
    private LocationUpdatesService mService = null;
    private MyReceiver myReceiver;
    /**
     * The same code is passed to requestPermissions and checked in onRequestPermissionsResult, so
     * changing one without the other stops the post-grant bind.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    @Override
    protected void onStart() {
        // Binds straight away when fine location is already granted. Otherwise it asks for the
        // permission, and onRequestPermissionsResult binds once the grant comes back.
        super.onStart();
        // Check that the user hasn't revoked permissions by going to Settings.
        if (START_TRAVEL_TRACKING) {
            // A fresh receiver is created on every start. The instance that onServiceConnected or
            // onResume registers is therefore the one onPause later unregisters.
            myReceiver = new MyReceiver();
            if (!checkPermissions()) {
                requestPermissions();
            } else {
                bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection,
                        Context.BIND_AUTO_CREATE);
            }
        }
    }

    @Override
    protected void onPause() {
        if (START_TRAVEL_TRACKING) {
            if (myReceiver != null) {
                // Unregisters the receiver that onServiceConnected or onResume registered; this
                // applies only while tracking is on.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
            }
        }
        super.onPause();
    }

    /**
     * True only when ACCESS_FINE_LOCATION is granted; coarse location alone does not count.
     */
    private boolean checkPermissions() {
        return PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            // In the rationale path the system prompt appears only after the user taps the message
            // box, so the explanation is always seen first.
            showMessagebox(this, getString(R.string.permission_rationale),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(AttendanceActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    REQUEST_PERMISSIONS_REQUEST_CODE);
                        }
                    }, false);
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Binds only for this request code, when tracking was asked for, no binding exists yet,
        // and the first result is a grant. A denial leaves the service unbound, so no location
        // updates are requested during this start.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE && START_TRAVEL_TRACKING && !mBound
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            bindService(new Intent(this, LocationUpdatesService.class), mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onStop() {
        if (START_TRAVEL_TRACKING) {
            // Clears mBound by hand because Android does not call onServiceDisconnected after a
            // deliberate unbindService.
            if (mServiceConnection != null && mBound) {
                unbindService(mServiceConnection);
                mBound = false;
            }
        }
        super.onStop();
    }

    /**
     * On connect it stores the service, marks the binding, asks the service to start location
     * updates, and registers myReceiver. Only local broadcasts carrying exactly the action string
     * given here reach the receiver.
     */
    final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            mService.requestLocationUpdates();
            Toast.makeText(AttendanceActivity.this, "Travel Tracking Started.", Toast.LENGTH_SHORT).show();
            LocalBroadcastManager.getInstance(AttendanceActivity.this).registerReceiver(myReceiver, new IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));
        }

        // Called when the service's process dies rather than on unbind. Clearing mService and
        // mBound stops onResume from registering against a dead service and lets a later
        // permission result bind again.
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
            mBound = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: intializeViews sets DCRId, privilegeUtil, the views and the intent extras
        // that getPrivileges, the punch-in check and GetDCRHeaderDetails all read.
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_attendance);
        try {
            intializeViews();
            getPrivileges();
            // The punch-in prompt appears only when both the geo-location-mandatory and punch-time
            // privileges are YES, the stored DCR date equals today's date as formatted by
            // DateHelper.getDisplayFormat, and no start time has been punched for this DCR yet.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).
                    equalsIgnoreCase("YES") && privilegeUtil
                    .GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).
                            equalsIgnoreCase("YES")) {
                if (PreferenceUtils.getDCRDate(context).equalsIgnoreCase(DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd"))) {
                    if (!dcrHeaderRepository.isAlreadyPunchedStartTime(DCRId)) {
                        showPunchStartTimeAlert();
                    }
                }
            }
            // Starts the load chain. Every section below the header is bound from inside its
            // callbacks, not from onCreate.
            GetDCRHeaderDetails();
        } catch (Exception ex) {
            // Any exception during setup is only logged, so the screen stays with whatever
            // sections were bound before the failure.
            ErrorLogger.HDLog(context, "Attendance", ex);
        }
    }

    /**
     * Hides all add and edit controls when only submitting is allowed for an unapproved DCR
     * whose previous day is not released and whose date is before today.
     */
    private void checkAllowToEditDcr() {
        // Runs on every onResume and reads dcrHeaderList element 0 when ALLOW_ONLY_TO_SUBMIT_DCR
        // is YES, so it needs the header already loaded. Only a header with DCR_Status 3 and an
        // empty DCR_Code is considered.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ONLY_TO_SUBMIT_DCR.name()).equalsIgnoreCase("YES")) {
            if (dcrHeaderList.get(0).getDCR_Status() == 3 && TextUtils.isEmpty(dcrHeaderList.get(0).getDCR_Code())) {
                DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
                // The preference date is converted with the dd-MMM-yyyy pattern before being used
                // both for the previous-day release lookup and for the date difference against
                // today.
                String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy");
                int dcrStatus = dcrCalendarRepository.checkPreviousDayReleaseStatus(dcrDate);
                int isUserLock = DateHelper.checkDateDifference(dcrDate, DateHelper.getCurrentDate(), "yyyy-MM-dd");
                if (dcrStatus == 0 && isUserLock < 0) {
                    // Hides every add-button row and edit layout but leaves the submit button
                    // alone, so a locked DCR can still be submitted.
                    findViewById(R.id.AddLayout_WorkPlace).setVisibility(View.GONE);
                    findViewById(R.id.activity_action_buttons).setVisibility(View.GONE);
                    findViewById(R.id.place_buttons).setVisibility(View.GONE);
                    findViewById(R.id.doctors_inputs_buttons).setVisibility(View.GONE);
                    findViewById(R.id.expenses_action_buttons).setVisibility(View.GONE);
                    findViewById(R.id.remarks_action_buttons).setVisibility(View.GONE);
                    findViewById(R.id.editLayout_WorkPlace).setVisibility(View.GONE);
                    findViewById(R.id.editLayout_activityDetails).setVisibility(View.GONE);
                    findViewById(R.id.editLayout_Travel_place).setVisibility(View.GONE);
                    findViewById(R.id.editLayout_doctor).setVisibility(View.GONE);
                    findViewById(R.id.editLayout_expense).setVisibility(View.GONE);
                    findViewById(R.id.editLayout_general_remarks).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Besides looking up views, it creates the repositories and PrivilegeUtil that everything
     * later depends on, so it has to run before getPrivileges or any load.
     */
    private void intializeViews() {
        DCRId = PreferenceUtils.getDCRId(AttendanceActivity.this);
        DCRDate = PreferenceUtils.getDCRDate(AttendanceActivity.this);
        privilegeUtil = new PrivilegeUtil(this);
        getSupportActionBar().setTitle("Attendance");
        getSupportActionBar().setSubtitle(DCRDate);
        doctors_inputs_txt = (TextView) findViewById(R.id.doctors_inputs_txt);
        doctors_inputs_details_txt = (TextView) findViewById(R.id.doctors_inputs_details_txt);
        returnBaseImage = (ImageView) findViewById(R.id.returnBaseImage);
        doctor_details_cv = (CardView) findViewById(R.id.doctor_details_cv);
        doctor_divider_line_5 = findViewById(R.id.doctor_divider_line_5);
        doctors_inputs_header = (LinearLayout) findViewById(R.id.doctors_inputs_header);
        doctors_inputs_buttons = (LinearLayout) findViewById(R.id.doctors_inputs_buttons);
        doctors_input_details = (LinearLayout) findViewById(R.id.doctors_input_details);
        doctor_details_ll = (LinearLayout) findViewById(R.id.doctor_details_ll);
        doctors_inputs_add = (Button) findViewById(R.id.doctors_inputs_add);
        add_doctor = (Button) findViewById(R.id.add_doctor);
        doctors_inputs_skip = (Button) findViewById(R.id.doctors_inputs_skip);
        doctorvisitMainLayout = (RelativeLayout) findViewById(R.id.doctorvisitMainLayout);
        doctorVisitRepository = new DCRAttendanceDoctorVisitRepository(this);
        attendanceActivityRepository = new DCRAttendanceActivityRepository(this);
        // Points at the same view as doctor_details_ll; bindAttendanceDoctorView inflates doctor
        // rows into it.
        mContainerView = (LinearLayout) findViewById(R.id.doctor_details_ll);
        submitAttendanceDCR = (Button) findViewById(R.id.submitAttendanceDCR);
        dcrDoctorVisitList = new ArrayList<>();
        workCategory = (TextView) findViewById(R.id.work_category);
        travelId = (TextView) findViewById(R.id.stepper_txt_2);
        activityId = (TextView) findViewById(R.id.stepper_txt_3);
        expenseId = (TextView) findViewById(R.id.stepper_txt_4);
        generalRemarksId = (TextView) findViewById(R.id.stepper_tv_5);
        doctorId = (TextView) findViewById(R.id.doctor_stepper_tv_5);
        divider_line_4 = findViewById(R.id.divider_line_4);
        expenses_details_skip = (Button) findViewById(R.id.expenses_details_skip);

        workPlace = (TextView) findViewById(R.id.work_place);
        workTime = (TextView) findViewById(R.id.work_time);
        fromPlace = (TextView) findViewById(R.id.from_place);
        toPlace = (TextView) findViewById(R.id.to_place);
        travelDistance = (TextView) findViewById(R.id.travelDistance);
        activityName = (TextView) findViewById(R.id.activity_details);
        activityTime = (TextView) findViewById(R.id.activity_details_time);
        expensesName = (TextView) findViewById(R.id.expenses_name);
        expensesAmount = (TextView) findViewById(R.id.expenses_amount);
        expenseRemarks = (TextView) findViewById(R.id.expense_remarks);
        moreActivity = (TextView) findViewById(R.id.more_activity);
        generalRemarks = (TextView) findViewById(R.id.general_remarks);
        workPlaceDetails = (CardView) findViewById(R.id.workplace_details_cardview);
        travelPlaceDetails = (CardView) findViewById(R.id.place_details_cardview);
        activityDetails = (CardView) findViewById(R.id.activity_details_cv);
        expenseDetails = (CardView) findViewById(R.id.expenses_details_cardview);
        place_add = (Button) findViewById(R.id.places_cv_add);
        workplaceDivider = findViewById(R.id.divider_line_1);
        travelDivider = findViewById(R.id.divider_line_2);
        activityDivider = findViewById(R.id.divider_line_3);
        expenseDivider = findViewById(R.id.divider_line_4);
        workPlaceExpand = (ImageView) findViewById(R.id.expand_workplace);
        travelPlaceExpand = (ImageView) findViewById(R.id.places_expand);
        activityExpand = (ImageView) findViewById(R.id.expand_activity);
        expensesExpand = (ImageView) findViewById(R.id.expenses_expand);
        workPlaceHeader = (LinearLayout) findViewById(R.id.workPlace_header);
        travelPlaceHeader = (LinearLayout) findViewById(R.id.place_header);
        expenses_visit_header = (LinearLayout) findViewById(R.id.expenses_visit_header);
        activityHeader = (LinearLayout) findViewById(R.id.activity_header);
        expensesButtonLinear = (LinearLayout) findViewById(R.id.expenses_action_buttons);
        activityDetailsL1 = (LinearLayout) findViewById(R.id.activity_details_linear);
        expensesDetailsLl = (LinearLayout) findViewById(R.id.expenses_details_linear);

        // Created in code rather than from the layout; the showMore methods attach and detach
        // them.
        activityExpandL1 = new LinearLayout(this);
        expensestexpandLl = new LinearLayout(this);
        activity_action_buttons = (LinearLayout) findViewById(R.id.activity_action_buttons);
        dcrHeaderRepository = new DCRHeaderRepository(this);
        dcrTimeSheetRepository = new DCRTimeSheetRepository(this);
        dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(this);
        tourPlannerRepository = new TourPlannerRepository(this);
        expenseHeaderMainLayout = (RelativeLayout) findViewById(R.id.expenseHeaderMainLayout);
        travelAttendanceMainLayout = (RelativeLayout) findViewById(R.id.travelAttendanceMainLayout);
        // Without an extras bundle, tpPrefillCheck stays false, dcrDate stays empty and tracking
        // stays off, which skips the tour-plan prefill check and the service binding.
        if (getIntent().getExtras() != null) {
            tpPrefillCheck = getIntent().getBooleanExtra("Tp_Prefill_Check", false);
            dcrDate = getIntent().getStringExtra("dcr_date");
            START_TRAVEL_TRACKING = getIntent().getBooleanExtra("TRAVEL_STARTING_STATUS", false);
        }
    }

    /********************************************************************************
     * This Method is to show the punch in alert
     *
     **********************************************************************************/
    public void showPunchStartTimeAlert() {

        // Single button and not cancellable, so the user has to punch in to dismiss it. The time
        // in the message is taken when the dialog is built, and the stored time is read again on
        // tap, so the two can differ by however long the dialog stayed open.
        new FancyAlertDialog.Builder((Activity) context)
                .setTitle("DCR Punch In Time")
                .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                .setMessage("Your DCR Punch Start Time is " + DateHelper.getCurrentDateAndTimeFor12Hrs() + ".Kindly click on 'Punch In' to process further.")
                .setPositiveBtnBackground(Color.parseColor("#ffffff"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Punch In")
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setSingleButton(true)
                .setIcon(R.drawable.ic_access_alarm_white_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String value) {
                        dcrHeaderRepository.upDatePunchStartTime(DCRId, DateHelper.getCurrentDateAndTimeFor12Hrs(), 2);
                    }
                })
                .OnNegativeClicked(null)
                .build();
    }

    /********************************************************************************
     * This Method is to show the punch out alert
     *
     **********************************************************************************/
    public void showPunchEndTimeAlert() {

        // Punch Out stores the current time and continues with checkSubmitConditionToUpload.
        // Cancel only closes the dialog, which ends this submission attempt.
        new FancyAlertDialog.Builder((Activity) context)
                .setTitle("DCR Punch Out Time")
                .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                .setMessage("Your DCR Punch Out Time is " + DateHelper.getCurrentDateAndTimeFor12Hrs() + ".Kindly click on 'Punch Out' to process further.")
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Punch Out")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_access_alarm_white_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String value) {
                        dcrHeaderRepository.upDatePunchEndTime(DCRId, DateHelper.getCurrentDateAndTimeFor12Hrs());
                        checkSubmitConditionToUpload(context);
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String value) {
                    }
                })
                .build();
    }

    /**
     * Uses a local PrivilegeUtil that shadows the field. It also starts checkDCRActivityDetails,
     * whose result decides showSample, before the doctor section's visibility is set below.
     */
    private void getPrivileges() {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        dailyAllowancePrivilege = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DAILY_ALLOWANCE_TO_HIDE_FOR_ACTIVITIES.name());
        isAttendanceDoctorMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ATTENDANCE_DOCTOR_REMARKS_MANDATORY.name());
        doctorCaptionName = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        tpApprovalNeedValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_TP_APPROVAL_NEEDED.name());
        showVisitSectionInNonField = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_VISIT_SECTION_IN_NONFIELD.name());

        add_doctor.setText("Add " + doctorCaptionName);
        // Only this privilege is normalised from null to an empty string; the other values are
        // used as PrivilegeUtil returns them.
        if (dailyAllowancePrivilege == null) {
            dailyAllowancePrivilege = "";
        }
        checkDCRActivityDetails();
        // Reads showSample straight after checkDCRActivityDetails. The section is shown here only
        // if the repository delivered that callback before returning; otherwise showSample is
        // still empty and the section is hidden.
        if ((showSample.equalsIgnoreCase("YES"))) {
            doctorvisitMainLayout.setVisibility(View.VISIBLE);
        } else {
            doctorvisitMainLayout.setVisibility(View.GONE);
        }

        String privillageCapture_controls = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ATTENDANCE_CAPTURE_CONTROLS.name());
        // When the privilege is empty, neither the show nor the hide method runs. The expense and
        // travel layouts then keep their layout-file visibility and both flags stay false.
        if (!(TextUtils.isEmpty(privillageCapture_controls))) {
            String[] capture_controls_arrays = privillageCapture_controls.split(",");
            // Tokens are compared case-insensitively but untrimmed. For example,
            // "EXPENSE_DETAILS,travel_details" turns both sections on, while "EXPENSE_DETAILS,
            // TRAVEL_DETAILS" leaves travel off because of the leading space.
            for (String DCR_COntrol : capture_controls_arrays) {
                if (DCR_COntrol.equalsIgnoreCase("EXPENSE_DETAILS")) {
                    expenseVisible = true;
                }
                if (DCR_COntrol.equalsIgnoreCase("TRAVEL_DETAILS")) {
                    travelplacevisable = true;
                }
            }
            if (expenseVisible) {
                showExpenseLayoutAndFunctions();
            } else {
                hideExpenseMainLayout();
            }
            if (travelplacevisable) {
                showTravelplceLayoutAndFunctions();
            } else {
                hideTravelplaceMainLayout();
            }
        }
    }

    /**
     * Hide travel place main layout as capture controls does not contain TRAVEL_DETAILS
     */
    private void hideTravelplaceMainLayout() {
        travelplacevisable = false;
        travelAttendanceMainLayout.setVisibility(View.GONE);
    }

    /**
     * Show travel place main layout as capture controls contain TRAVEL_DETAILS
     */
    private void showTravelplceLayoutAndFunctions() {
        travelplacevisable = true;
        travelAttendanceMainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hide expense main layout as capture controls does not contain EXPENSE_DETAILS
     */
    private void hideExpenseMainLayout() {
        expenseHeaderMainLayout.setVisibility(View.GONE);
    }

    /**
     * Show expense main layout as capture controls contain EXPENSE_DETAILS
     */
    private void showExpenseLayoutAndFunctions() {
        expenseHeaderMainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the date settings screen, so the
        // non-cancellable alert comes back until automatic time is enabled.
        if (!DateHelper.isTimeAutomaticEnabled(context)) {
            showAutomaticTimeEnableAlert();
        }
        if (!TextUtils.isEmpty(dcrDate)) {
            // The intent date is converted with the dd-MM-yyyy pattern. The prefilled places are
            // validated only when the tour-plan lookup returns 1 for this date and the intent
            // asked for the check, and this repeats on every resume while both hold.
            String DCRDate = DateHelper.getDBFormat(dcrDate, "dd-MM-yyyy");
            int tp = tourPlannerRepository.isThisDateHaveApprovedTPCheck(DCRDate, "2");
            if (tp == 1 && tpPrefillCheck) {
                checkTPPreFillDatas();
            }
        }

        // With the visit section, doctors are step 4, expenses 5 and remarks 6; without it,
        // expenses are 4 and remarks 5. On the first resume showSample may still be empty, which
        // selects the second numbering.
        if (showSample.equalsIgnoreCase("YES")) {
            doctorId.setText(String.valueOf("4"));
            expenseId.setText(String.valueOf("5"));
            generalRemarksId.setText(String.valueOf("6"));
        } else {
            expenseId.setText(String.valueOf("4"));
            generalRemarksId.setText(String.valueOf("5"));
        }
        // Rechecked on each resume so the lock also applies after returning from an editing
        // screen.
        checkAllowToEditDcr();
        // Covers returns where the service is still bound and onPause unregistered the receiver.
        // On a fresh start mBound is still false here, and onServiceConnected registers it
        // instead.
        if (START_TRAVEL_TRACKING && mBound && myReceiver != null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, new IntentFilter("com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast"));
        }
        super.onResume();
    }

    /**
     * To get details of DCR Header for Validation
     */
    public void GetDCRHeaderDetailsForValidation() {
        // Installs a header callback that only refreshes dcrHeaderList, replacing the one from
        // GetDCRHeaderDetails, so a reload here does not rebind the sections.
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                Log.d("DCRHeader Size", "" + dcrHeaderList.size());
                AttendanceActivity.this.dcrHeaderList = dcrHeaderList;
            }

            @Override
            public void getDCRHeaderFailureCB(String error) {
                Log.d("DCR Header Error", error);
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(DCRId);
    }

    /**
     * To get details of DCR Header
     */
    public void GetDCRHeaderDetails() {
        // On success it stores the rows and continues with getWorkPlaceDetails. On failure it only
        // logs, so no later section is bound.
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                Log.d("DCRHeader Size", "" + dcrHeaderList.size());
                AttendanceActivity.this.dcrHeaderList = dcrHeaderList;
                getWorkPlaceDetails();
            }

            @Override
            public void getDCRHeaderFailureCB(String error) {
                Log.d("DCR Header Error", error);
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(DCRId);
    }

    private void getWorkPlaceDetails() {

        // The chain continues only when the first header row has a non-empty category name.
        // Otherwise the work place header stays visible, and its measured height becomes
        // DIVIDER_HEIGHT and the first divider's height.
        if (dcrHeaderList != null && dcrHeaderList.size() > 0 && dcrHeaderList.get(0).getCategory_Name() != null &&
                dcrHeaderList.get(0).getCategory_Name().length() > 0) {

            findViewById(R.id.workPlace_header).setVisibility(View.GONE);
            workPlaceDetails.setVisibility(View.VISIBLE);
            workCategoryName = dcrHeaderList.get(0).getCategory_Name();
            if (dcrHeaderList.get(0).getReturn_To_Base() > 0) {
                // The category definer is looked up by category name and DCR date, and only for
                // return-to-base headers; PrefillExpenses uses it later to pick the expense
                // category.
                returnToBaseWorkCategoryObject = dcrHeaderRepository.getMstWorkCategoryDefiner(
                        dcrHeaderList.get(0).getCategory_Name(), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(AttendanceActivity.this), "dd-MMM-yyyy"));

            }
            showWorkPlace();
            findViewById(R.id.activity_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_txt_3).setBackgroundResource(R.drawable.circle);
            // The listener is never removed, so it keeps the work place divider the same height as
            // the card on every layout pass.
            workPlaceDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    workPlaceDetailsHeight = workPlaceDetails.getHeight();
                    AppUtil.setHeightIfChanged(workplaceDivider, workPlaceDetailsHeight);
                }
            });
            // Takes DIVIDER_HEIGHT as it stands now, which is the last header height any listener
            // measured, or 0 if none has fired in this process.
            travelDivider.getLayoutParams().height = DIVIDER_HEIGHT;
            travelDivider.requestLayout();
            GetDCRActivityDetails();
        } else {
            workPlaceDetails.setVisibility(View.GONE);
            workPlaceHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    DIVIDER_HEIGHT = workPlaceHeader.getHeight();
                    AppUtil.setHeightIfChanged(workplaceDivider, DIVIDER_HEIGHT);
                }
            });
        }

    }


    /**
     * To get details of DCR Time Sheet
     */
    public void GetDCRActivityDetails() {
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {
            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> dcrActivityDetailsList) {
                // The size logged is that of the previous list, because the field is only replaced
                // on the next line.
                Log.d("DCRActivity Size", "" + AttendanceActivity.this.dcrActivityDetailsList.size());
                AttendanceActivity.this.dcrActivityDetailsList = dcrActivityDetailsList;
                isSfcMandatory = false;
                for (DCRTimeSheet timeSheet : dcrActivityDetailsList) {
                    // A row makes SFC mandatory when its setting name is null or empty, or when it
                    // is "SFC" (any case) with setting value 1 and status 1. For example, an SFC
                    // row with value 0 does not count, and the loop stops at the first match.
                    if (TextUtils.isEmpty(timeSheet.getSetting_Name()) || (timeSheet.getSetting_Name().equalsIgnoreCase("SFC") && timeSheet.getSetting_Value() == 1 && timeSheet.getStatus() == 1)) {
                        findViewById(R.id.place_skip).setVisibility(View.GONE);
                        isSfcMandatory = true;
                        break;
                    }
                }
                if (isSfcMandatory) {
                    // At this point the travelled places are normally still the empty initial
                    // list, because they are loaded later in checkActivityDetails;
                    // checkPlaceDetails enables the submit button once places arrive.
                    if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
                        findViewById(R.id.submit_dcr_attendance).setVisibility(View.VISIBLE);
                        submitAttendanceDCR.setEnabled(true);
                    }
                }
                checkActivityDetails();
                checkVisitSection();
            }

            @Override
            public void getDCRActivityDetailsFailureCB(String error) {
                Log.d("DCR Activity Error", error);
            }
        });
        dcrTimeSheetRepository.GetDCRActivityDetailsBasedOnDCRId(DCRId);
    }

    /**
     * Decides showSample from the activity names and the SHOW_VISIT_SECTION_IN_NONFIELD privilege,
     * which may hold one name or a comma-separated list. For example, the privilege
     * "Training,Meeting" with an activity named "meeting" gives YES.
     */
    public void checkDCRActivityDetails() {
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {
            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> dcrActivityDetailsList) {
                // Starts at "No", so an empty activity list or an empty privilege also ends in
                // "No" and triggers the deletions below.
                showSample = "No";
                if (dcrActivityDetailsList != null && dcrActivityDetailsList.size() > 0) {
                    if (!TextUtils.isEmpty(showVisitSectionInNonField)) {
                        if (!showVisitSectionInNonField.contains(",")) {
                            for (DCRTimeSheet timeSheet : dcrActivityDetailsList) {
                                if (showVisitSectionInNonField.equalsIgnoreCase(timeSheet.getActivity_Name())) {
                                    showSample = "YES";
                                    break;
                                }
                            }
                        } else {
                            String visitSection[] = showVisitSectionInNonField.split(",");
                            for (String visitactName : visitSection) {
                                for (DCRTimeSheet timeSheet : dcrActivityDetailsList) {
                                    if (visitactName.equalsIgnoreCase(timeSheet.getActivity_Name())) {
                                        showSample = "YES";
                                        // This break only leaves the inner loop; the outer loop
                                        // goes on, but showSample can no longer change back from
                                        // YES.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Without a qualifying activity, all attendance doctor visits, their samples, and
                // their call and MC activities for this DCR are deleted. Removing the matching
                // activity therefore discards doctor data entered earlier.
                if (showSample.contains("No")) {
                    DeleteDCR deleteDCR = new DeleteDCR(AttendanceActivity.this);
                    deleteDCR.DeleteDCRAttendanceDoctorBasedOnDCRId(DCRId);
                    deleteDCR.DeleteDCRAttendanceDoctorSampleBasedOnDCRId(DCRId);
                    deleteDCR.DeleteDCRAttendanceCallActivityOnDcrId(DCRId);
                    deleteDCR.DeleteDCRAttendanceMCActivityOnDcrId(DCRId);
                }
            }


            @Override
            public void getDCRActivityDetailsFailureCB(String error) {
                Log.d("DCR Activity Error", error);
            }
        });
        dcrTimeSheetRepository.GetDCRActivityDetailsBasedOnDCRId(DCRId);
    }


    /**
     * With activities, the submit button is shown here unless SFC is mandatory, in which case
     * checkPlaceDetails shows it once places exist. The activity card then shows the first
     * activity.
     */
    private void checkActivityDetails() {
        if (dcrActivityDetailsList != null && dcrActivityDetailsList.size() > 0) {
            if (!isSfcMandatory) {
                findViewById(R.id.submit_dcr_attendance).setVisibility(View.VISIBLE);
                submitAttendanceDCR.setEnabled(true);
            }
            findViewById(R.id.activity_header).setVisibility(View.GONE);
            activityId.setBackgroundResource(R.drawable.circle);
            activityDetails.setVisibility(View.VISIBLE);
            findViewById(R.id.place_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_txt_2).setBackgroundResource(R.drawable.circle);
            showActivities();
            // A single activity has nothing more to expand, so the "more" label and the expand
            // arrow are hidden.
            if (dcrActivityDetailsList.size() == 1) {
                findViewById(R.id.more_activity).setVisibility(View.GONE);
                activityExpand.setVisibility(View.GONE);
            }

            // With four or more activities, the add button is hidden, which stops further
            // additions from this screen.
            if (dcrActivityDetailsList.size() >= 4) {
                findViewById(R.id.activity_details_add).setVisibility(View.GONE);
            }

            activityDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    activityDetailsHeight = activityDetails.getHeight();
                    AppUtil.setHeightIfChanged(activityDivider, activityDetailsHeight);
                }
            });

            // When activities exist, expenses are prefilled and loaded here and again from
            // checkDoctorSampleEnabled or getDoctorVisitDetails later in the same chain, so this
            // runs more than once per load.
            onBindExpenseDetails();

        } else {
            activityDetails.setVisibility(View.GONE);
            activityHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    DIVIDER_HEIGHT = activityHeader.getHeight();
                    AppUtil.setHeightIfChanged(activityDivider, DIVIDER_HEIGHT);
                }
            });
        }
        // Travelled places are requested whether or not activities exist, so the travel section is
        // bound in both cases.
        GetDCRTravelledPlacesDetails();

    }

    /**
     * To get details of DCR Travelled Place
     */
    public void GetDCRTravelledPlacesDetails() {
        // Stores the places and continues with checkPlaceDetails; the logged size is that of the
        // previous list.
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                Log.d("DCRHeader Size", "" + AttendanceActivity.this.dcrTravelledPlacesList.size());
                AttendanceActivity.this.dcrTravelledPlacesList = dcrTravelledPlacesList;
                checkPlaceDetails();
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String error) {
                Log.d("DCR Header Error", error);
            }
        });
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCRId);
    }

    /**
     * Click handler for skipping the doctor section
     * @param view
     */
    public void skipDoctor(View view) {
        // Lets the user move past the doctor step without adding any doctor.
        onBindActivityHeader();
    }

    /**
     * Shows the activity action buttons and marks the step
     */
    private void onBindActivityHeader() {
        activity_action_buttons.setVisibility(View.VISIBLE);
        findViewById(R.id.stepper_txt_4).setBackgroundResource(R.drawable.circle);
        // A focus-change listener, not a layout listener. The divider is resized at the first
        // focus change anywhere in the window, and the listener then removes itself.
        activity_action_buttons.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {

                activityDivider.getLayoutParams().height = activity_action_buttons.getHeight();
                activityDivider.requestLayout();
                activity_action_buttons.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
            }
        });
    }
    /** Navigates to the page for modifying the attendance doctors
     * @param view
     */
    public void modifyAttendanceDoctor(View view) {
        Intent intent = new Intent(AttendanceActivity.this, DoctorVisitModify.class);
        intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", true);
        startActivity(intent);
    }
    /** On the Click of Add Button in Doctor Visit Header, Navigate to Doctor List Page
     * @param view
     */
    public void addDoctor(View view) {
        // The stored visit id is reset to -1 before any picker opens. Users with role 1 go to the
        // accompanist list when SHOW_ACCOMPANISTS_DATA includes DOCTOR; everyone else goes
        // straight to the doctor tab list, and every route passes IS_FROM_ATTENDANCE_DOCTOR.
        PreferenceUtils.setDoctorVisitId(context,-1);
        if (PreferenceUtils.getRole(AttendanceActivity.this) == 1) {
            showAccompanistDoctor = new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ACCOMPANISTS_DATA.name());
            boolean ishaveAccompanist = showAccDoctorValidation();
            if (ishaveAccompanist) {
                Intent intent = new Intent(AttendanceActivity.this, AccompanistListActivity.class);
                intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(AttendanceActivity.this, TPDoctorsTabListActivity.class);
                intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", true);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(AttendanceActivity.this, TPDoctorsTabListActivity.class);
            intent.putExtra("IS_FROM_ATTENDANCE_DOCTOR", true);
            startActivity(intent);
        }
    }

    /**
     * Returns true if the accompanist data privilege contains DOCTOR
     */

    public boolean showAccDoctorValidation() {
        // Tokens are matched case-insensitively and untrimmed; for example, "CHEMIST,doctor"
        // returns true. An empty or null privilege returns false.
        if (!TextUtils.isEmpty(showAccompanistDoctor)) {
            String array[] = showAccompanistDoctor.split(",");
            for (String type : array) {
                if (type.equalsIgnoreCase("DOCTOR")) {
                    return true;
                }
            }
        } else if (TextUtils.isEmpty(showAccompanistDoctor)) {

        }
        return false;
    }

    /**
     * Get All the details of DCR Expense Details
     */
    private void GetDCRExpenseDetails() {
        // Runs only when activities exist, and reads the category from the first header row.
        // Success stores the list and binds it through checkExpensesDetails, while failure only
        // logs.
        if (dcrActivityDetailsList != null && dcrActivityDetailsList.size() > 0) {
            dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
                @Override
                public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenseList) {
                    AttendanceActivity.this.dcrExpenseList = dcrExpenseList;
                    checkExpensesDetails();
                }

                @Override
                public void getDCRExpenseFailureCB(String error) {
                    Log.d("DCR Activity Error", error);
                }
            });
            dcrExpenseDetailsRepository.GetDCRExpenseDetailsBasedOnDCRId(DCRId, dcrHeaderList.get(0).getCategory_Name(), 2);
        }
    }

    /**
     * Prefills the expense details
     */
    private void PrefillExpenses() {
        if (dcrActivityDetailsList != null && dcrActivityDetailsList.size() > 0) {
            // Fetches the places synchronously rather than through the callback used elsewhere, so
            // the totals reflect what is stored at this moment.
            List<DCRTravelledPlaces> dcrTravelledPlaceses = dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRIdWithOutInterface(DCRId);
            if (returnToBaseWorkCategoryObject != null && dcrTravelledPlaceses != null && dcrTravelledPlaceses.size() > 0) {
                int totalKM = 0;
                for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlaceses) {
                    // Each distance is truncated before adding. For example, 12.7 and 8.6 km give
                    // 20, and with a preferred KM of "25" the less-than category is chosen; a
                    // preferred KM that is not an integer string makes parseInt throw.
                    totalKM += (int) dcrTravelledPlaces.getDistance();
                }
                if (totalKM < Integer.parseInt(returnToBaseWorkCategoryObject.getPreferred_KM())) {
                    workCategoryName = returnToBaseWorkCategoryObject.getLess_Than_Work_Category_Name();
                } else {
                    workCategoryName = returnToBaseWorkCategoryObject.getMore_Than_Work_Category_Name();
                }
            }
            // Without a return-to-base choice, the header category set in getWorkPlaceDetails is
            // kept, and it is refilled from the header only if it is empty.
            if (TextUtils.isEmpty(workCategoryName)) {
                workCategoryName = dcrHeaderList.get(0).getCategory_Name();
            }
            if (!workCategoryName.equalsIgnoreCase(dcrHeaderList.get(0).getCategory_Name())) {
                String mappedWorkPlace_Name = dcrHeaderList.get(0).getCategory_Name();
            }

            // The helper is built with the header's own category but asked to prefill for
            // workCategoryName. A return-to-base day can therefore prefill under the category
            // chosen from the travelled kilometres, and expenseVisible is passed along.
            PrefillExpense prefill_expense = new PrefillExpense(context, dcrHeaderList.get(0).getCategory_Name(), true);
            prefill_expense.PrefillExpenses(2, expenseVisible, workCategoryName,false);
        }
    }

    /**
     * Hides the add travel button for the HQ category or when intermediate places are not applicable
     */
    private void hideAddTravelButton() {
        // The validator is built with an empty place list only to ask whether intermediate places
        // apply. An HQ category (any case) or a negative answer hides the add-travel button.
        SFCValidtion SFCValidtion = new SFCValidtion(new ArrayList<DCRTravelledPlaces>(),
                context, PreferenceUtils.getDCRId(context));
        if ("HQ".equalsIgnoreCase(dcrHeaderList.get(0).getCategory_Name())) {
            place_add.setVisibility(View.GONE);
        } else if (!SFCValidtion.intermediateValidationApplicable()) {
            place_add.setVisibility(View.GONE);
        }
    }

    /**
     * Method using for bind the Work Details
     */
    private void showWorkPlace() {
        // Only the first header row is shown. The return-to-base icon is set INVISIBLE rather than
        // GONE, so it keeps its space in the row.
        if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
            String work_place_name = dcrHeaderList.get(0).getPlace_Worked();
            if (dcrHeaderList.get(0).getReturn_To_Base() > 0) {
                returnBaseImage.setVisibility(View.VISIBLE);
            } else {
                returnBaseImage.setVisibility(View.INVISIBLE);
            }
            String category_name = dcrHeaderList.get(0).getCategory_Name();
            String work_time_start = dcrHeaderList.get(0).getStart_Time();
            String work_time_end = dcrHeaderList.get(0).getEnd_Time();
            workCategory.setText(category_name);
            workPlace.setText(work_place_name);
            // With both punch privileges on, a start time alone is enough: "09:30 AM" with no end
            // shows "Start time : 09:30 AM". Without them, both times are needed or the text reads
            // "Not Available".
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES") &&
                    privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                if (work_time_start != null && !work_time_start.isEmpty() && work_time_end != null && !work_time_end.isEmpty()) {
                    workTime.setText(work_time_start + " - " + work_time_end);
                } else if (work_time_start != null && !work_time_start.isEmpty()) {
                    workTime.setText("Start time : " + work_time_start);
                } else {
                    workTime.setText("Not Available");
                }
            } else {
                if (work_time_start != null && work_time_end != null && !work_time_start.isEmpty() && !work_time_end.isEmpty()) {
                    workTime.setText(work_time_start + " - " + work_time_end);
                } else {
                    workTime.setText("Not Available");
                }
            }
        } else {
            workCategory.setText("");
            workPlace.setText("");

            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES") &&
                    privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                workTime.setText("Not Available");
            } else {
                workTime.setText("Not Available");
            }
        }
    }

    /**
     * Method using to show more data from work place section
     * @param view
     */
    public void showMoreWorkPlace(View view) {
        // Each tap toggles the extra work place rows. When SHOW_WORK_PLACE_IN_DCR_TP_CP is NO, the
        // first extra row stays hidden even when expanded.
        if (!workplaceExpandFlag) {
            findViewById(R.id.more_workplace).setVisibility(View.GONE);
            findViewById(R.id.work_place_more_first).setVisibility(View.VISIBLE);
            if (new ConfigSettingsUtil(this).GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name()).equalsIgnoreCase("NO")) {
                findViewById(R.id.work_place_more_first).setVisibility(View.GONE);
            }
            findViewById(R.id.work_place_more_second).setVisibility(View.VISIBLE);
            workPlaceExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
            workplaceExpandFlag = true;
        } else {
            findViewById(R.id.more_workplace).setVisibility(View.VISIBLE);
            findViewById(R.id.work_place_more_first).setVisibility(View.GONE);
            findViewById(R.id.work_place_more_second).setVisibility(View.GONE);
            workPlaceExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
            workplaceExpandFlag = false;
        }
    }

    /**
     * To add work place section value
     * @param view
     */
    public void workplaceAdd(View view) {
        // The Is_From_Add_Work_Place extra opens the details screen in add mode. WorkPlaceModify
        // instead passes the loaded header row for editing.
        Intent intent = new Intent(AttendanceActivity.this, AttendanceWorkPlaceDetailsActivity.class);
        intent.putExtra("Is_From_Add_Work_Place", true);
        startActivity(intent);
    }

    /**
     * To modify work place section value
     * @param view
     */
    public void WorkPlaceModify(View view) {
        if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
            if (dcrHeaderList.get(0) != null) {
                Intent intent = new Intent(AttendanceActivity.this, AttendanceWorkPlaceDetailsActivity.class);
                intent.putExtra("dcrHeader", dcrHeaderList.get(0));
                startActivity(intent);
            }
        }
    }

    /**
     * To call on click of skip button on travel place section
     * @param view
     */
    public void placeSkip(View view) {
        // Skipping travel moves straight to the doctor or expense step without saving any place.
        onBindDoctorsInputsOrExpenses();
    }

    /**
     * To bind doctors or expense data, check if sample is available, show the doctor header,
     * else check if activity details list is available then show expense header
     */
    void onBindDoctorsInputsOrExpenses() {
        // With the visit section, the doctor buttons and badge are shown. Without it, the expense
        // buttons appear, but only when activities exist.
        if ((showSample.equalsIgnoreCase("YES"))) {
            findViewById(R.id.doctors_inputs_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.doctor_stepper_tv_5).setBackgroundResource(R.drawable.circle);
            doctors_inputs_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Only while the header is the doctor part shown (not the doctor card).
                    if (doctors_inputs_header.getVisibility() == View.VISIBLE)
                        AppUtil.setHeightIfChanged(doctor_divider_line_5, doctors_inputs_header.getHeight());
                }
            });
        } else {
            if (dcrActivityDetailsList != null && dcrActivityDetailsList.size() > 0) {
                findViewById(R.id.expenses_action_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_txt_4).setBackgroundResource(R.drawable.circle);
                expenseHeaderMainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        expenseDetailsHeight = expenseHeaderMainLayout.getHeight();
                        AppUtil.setHeightIfChanged(expenseDivider, expenseDetailsHeight);
                    }
                });
            }
        }
    }

    /**
     * To Add Travell Place Details
     * @param view
     */
    public void placeAdd(View view) {
        // Opens the same screen with the same extra as placeDetailsAdd; both are click handlers
        // from different buttons.
        Intent intent = new Intent(AttendanceActivity.this, AddTravelDetailsActivity.class);
        intent.putExtra("KEY_ATTENDANCE_TRAVEL", true);
        startActivity(intent);
    }

    /**
     * To Check the Place Details of DCR
     */
    private void checkPlaceDetails() {
        // hideAddTravelButton reads the first header row, which the load chain has delivered by
        // the time places are checked.
        hideAddTravelButton();
        if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
            if (isSfcMandatory) {
                findViewById(R.id.submit_dcr_attendance).setVisibility(View.VISIBLE);
                submitAttendanceDCR.setEnabled(true);
            }
            // Existing places show the travel section and set travelplacevisable even when the
            // capture-control privilege left travel out, which later makes validateDCR pass
            // isSfcMandatory to the validator.
            showTravelplceLayoutAndFunctions();
            findViewById(R.id.place_header).setVisibility(View.GONE);
            findViewById(R.id.stepper_txt_2).setBackgroundResource(R.drawable.circle);
            // Advances the stepper to the doctor or expense step as soon as travel has data.
            onBindDoctorsInputsOrExpenses();
            showTravelledPlaces();
            // A single place has nothing more to expand, so the more-route link and the arrow are
            // hidden.
            if (dcrTravelledPlacesList.size() == 1) {
                findViewById(R.id.more_route).setVisibility(View.GONE);
                travelPlaceExpand.setVisibility(View.GONE);
            }
            travelPlaceDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    travelPlaceDetailsHeight = travelPlaceDetails.getHeight();
                    AppUtil.setHeightIfChanged(travelDivider, travelPlaceDetailsHeight);
                    // The divider after travel, the doctor one with the visit section and the
                    // activity one otherwise, gets DIVIDER_HEIGHT, each only until a part of its
                    // step (the doctor header or card, or the activity card) shows and sizes it
                    // (two sizes for one divider would relayout endlessly).
                    if (showSample.equalsIgnoreCase("YES")) {
                        if (doctor_details_cv.getVisibility() != View.VISIBLE && doctors_inputs_header.getVisibility() != View.VISIBLE)
                            AppUtil.setHeightIfChanged(doctor_divider_line_5, DIVIDER_HEIGHT);
                    } else if (activityDetails.getVisibility() != View.VISIBLE) {
                        AppUtil.setHeightIfChanged(activityDivider, DIVIDER_HEIGHT);
                    }
                }
            });
            findViewById(R.id.place_header).setVisibility(View.GONE);
            travelPlaceDetails.setVisibility(View.VISIBLE);
            // Continues into the doctor section or, without it, straight to expenses.
            checkDoctorSampleEnabled();
        } else {
            if (dcrActivityDetailsList != null && dcrActivityDetailsList.size() > 0) {
                // Without places but with activities, the chain still continues to doctors and
                // expenses, while the travel card stays hidden and its header keeps defining
                // DIVIDER_HEIGHT.
                checkDoctorSampleEnabled();
                if (isSfcMandatory) {
                    if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
                        findViewById(R.id.submit_dcr_attendance).setVisibility(View.VISIBLE);
                        submitAttendanceDCR.setEnabled(true);
                    }
                }
            }
            travelPlaceDetails.setVisibility(View.GONE);
            travelPlaceHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    DIVIDER_HEIGHT = travelPlaceHeader.getHeight();
                    AppUtil.setHeightIfChanged(travelDivider, DIVIDER_HEIGHT);
                }
            });
        }
    }

    private void checkDoctorSampleEnabled() {
        if ((showSample.equalsIgnoreCase("YES"))) {
            doctorvisitMainLayout.setVisibility(View.VISIBLE);
            // Captions use the configured doctor caption. For example, "Doctor" gives "Doctor &
            // Inputs" and "Update Doctor & Input details here".
            doctors_inputs_txt.setText(doctorCaptionName + " & Inputs");
            doctors_inputs_details_txt.setText("Update " + doctorCaptionName + " & Input details here");
            getDoctorVisitDetails();
        } else {
            doctorvisitMainLayout.setVisibility(View.GONE);
            findViewById(R.id.expenses_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_txt_4).setBackgroundResource(R.drawable.circle);
            onBindExpenseDetails();
        }
    }

    /**
     * Prefills and loads the expense details
     */
    void onBindExpenseDetails() {
        // Prefill is requested first, then the expense list is loaded and bound by
        // checkExpensesDetails.
        PrefillExpenses();
        GetDCRExpenseDetails();
    }

    /**
     * Method to get the details of Attendance Doctor and its related information
     */
    private void getDoctorVisitDetails() {
        // The ArrayList copy constructor throws NullPointerException on a null collection, so the
        // repository must return a list, empty when there are no visits.
        dcrDoctorVisitList = new ArrayList<>(doctorVisitRepository.getDCRAttendanceDoctorwithHospitalName(PreferenceUtils.getDCRId(this)));
        if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
            doctorId.setBackgroundResource(R.drawable.circle);
            bindAttendanceDoctorView();
            if (dcrActivityDetailsList != null && dcrActivityDetailsList.size() > 0) {
                findViewById(R.id.expenses_action_buttons).setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_txt_4).setBackgroundResource(R.drawable.circle);
                // The expense divider follows the expense header's height only until the expense
                // card is visible and takes over.
                expenses_visit_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Only until the expense card shows and sizes the divider (two sizes for
                        // one divider would relayout endlessly).
                        if (expenseDetails.getVisibility() != View.VISIBLE) {
                            DIVIDER_HEIGHT = expenses_visit_header.getHeight();
                            AppUtil.setHeightIfChanged(expenseDivider, DIVIDER_HEIGHT);
                        }
                    }
                });
            }
        } else {
            // With no visits, rows left over from an earlier bind are removed and the doctor
            // header replaces the card.
            if (mContainerView != null)
                mContainerView.removeAllViews();
            doctor_details_cv.setVisibility(View.GONE);
            doctors_inputs_header.setVisibility(View.VISIBLE);

            doctors_inputs_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    AppUtil.setHeightIfChanged(doctor_divider_line_5, doctors_inputs_header.getHeight());
                }
            });
        }
        // Expenses are bound whether or not doctors exist, so the expense step follows the doctor
        // step in both cases.
        onBindExpenseDetails();
    }

    /**
     * Method to bind the details of Attendance Doctor
     */
    private void bindAttendanceDoctorView() {
        // Any exception thrown while binding is caught and dropped, which leaves the rows added so
        // far on screen with no message.
        try {
            if (dcrDoctorVisitList != null && dcrDoctorVisitList.size() > 0) {
                View doctorLayout;
                TextView doctorName, doctorDetails, areaPrimaryDetails, areaSecondaryDetails, organisationDetails;
                Button add_doctor = (Button) findViewById(R.id.add_doctor);
                doctors_inputs_header.setVisibility(View.GONE);
                doctor_details_cv.setVisibility(View.VISIBLE);
                mContainerView.removeAllViews();
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisitList) {
                    // Inflating with a null parent means the row's root layout attributes from XML
                    // are not applied; the container's default layout params are used on addView.
                    doctorLayout = layoutInflater.inflate(R.layout.tp_doctor_details_layout, null);
                    ImageView navigationArrowImage = (ImageView) doctorLayout.findViewById(R.id.navigationArrow);
                    navigationArrowImage.setVisibility(View.INVISIBLE);
                    View borderDetailsLayout = doctorLayout.findViewById(R.id.detailsLayoutBorder);
                    doctorName = (TextView) doctorLayout.findViewById(R.id.doctor_name);
                    doctorDetails = (TextView) doctorLayout.findViewById(R.id.doctor_details);
                    areaPrimaryDetails = (TextView) doctorLayout.findViewById(R.id.area_primary_details);
                    areaSecondaryDetails = (TextView) doctorLayout.findViewById(R.id.area_secondary_details);
                    organisationDetails = (TextView) doctorLayout.findViewById(R.id.doctor_organisation_details);
                    String mdlNumber = "MDL N0: ";
                    String slash = "| ";
                    String organisation = "Organisation: ";
                    // The "NA" defaults are written into the visit objects themselves, which are
                    // the same objects later read by isValidDCRToUpload.
                    if (TextUtils.isEmpty(dcrDoctorVisit.getMDL_Number())) {
                        dcrDoctorVisit.setMDL_Number("NA");
                    }
                    if (TextUtils.isEmpty(dcrDoctorVisit.getRegion_Name())) {
                        dcrDoctorVisit.setRegion_Name("NA");
                    }
                    if (TextUtils.isEmpty(dcrDoctorVisit.getCategory_Name())) {
                        dcrDoctorVisit.setCategory_Name("NA");
                    }
                    PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
                    // When SHOW_ORGANISATION_IN_CUSTOMER is YES, the organisation line shows "NA "
                    // for an empty hospital, "Others " for Others in any case, and the hospital
                    // name otherwise; without the privilege the line is hidden.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
                        if (TextUtils.isEmpty(dcrDoctorVisit.getHospital_Name())) {
                            organisationDetails.setText(organisation + "NA ");
                        } else {
                            if (dcrDoctorVisit.getHospital_Name().equalsIgnoreCase("Others")) {
                                organisationDetails.setText(organisation + "Others ");
                            } else {
                                organisationDetails.setText((organisation + dcrDoctorVisit.getHospital_Name()));
                            }
                        }
                    } else {
                        organisationDetails.setVisibility(View.GONE);
                    }
                    doctorName.setText("" + dcrDoctorVisit.getDoctor_Name());
                    // For example, an empty MDL number with speciality "Cardiology" shows "MDL N0:
                    // NA | Cardiology", and empty category and region show "NA | NA".
                    doctorDetails.setText(mdlNumber + dcrDoctorVisit.getMDL_Number() + " " + slash + dcrDoctorVisit.getSpeciality_Name());
                    areaPrimaryDetails.setText(dcrDoctorVisit.getCategory_Name() + " " + slash + dcrDoctorVisit.getRegion_Name());
                    mContainerView.addView(doctorLayout);
                }
                // Each bind adds another listener, and every one keeps the doctor divider at the
                // card's height.
                doctor_details_cv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        AppUtil.setHeightIfChanged(doctor_divider_line_5, doctor_details_cv.getHeight());
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * Method to display the Travelled Places information
     */
    private void showTravelledPlaces() {
        // Shows only the first place, such as "12.5 KM" for a distance of 12.5. It needs a
        // non-empty list, which checkPlaceDetails guarantees before calling it.
        String modeOfTravel = dcrTravelledPlacesList.get(0).getTravel_Mode();
        fromPlace.setText(dcrTravelledPlacesList.get(0).getFrom_Place());
        toPlace.setText(dcrTravelledPlacesList.get(0).getTo_Place());
        travelDistance.setText(dcrTravelledPlacesList.get(0).getDistance() + " KM");
    }

    /**
     * Method to display the additional Travelled Places information
     * @param view
     */
    public void showMoreTravelPlaces(View view) {
        // Expanding inflates one row per place, the first included, and hides the collapsed first
        // row. Collapsing removes the rows so the next expand rebuilds them from the current list.
        if (dcrTravelledPlacesList.size() == 1)
            return;
        LinearLayout moreRouteLinear = (LinearLayout) findViewById(R.id.more_place_details);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (!travelPlaceExpandFlag) {
            TextView from, to;
            TextView distance;
            View moreRouteView;
            for (DCRTravelledPlaces places : dcrTravelledPlacesList) {
                moreRouteView = layoutInflater.inflate(R.layout.places_details_layout, null);
                from = (TextView) moreRouteView.findViewById(R.id.from_place);
                to = (TextView) moreRouteView.findViewById(R.id.to_place);
                distance = (TextView) moreRouteView.findViewById(R.id.distance);
                from.setText(places.getFrom_Place());
                to.setText(places.getTo_Place());
                distance.setText(places.getDistance() + " KM ");
                moreRouteLinear.addView(moreRouteView);
            }
            findViewById(R.id.places_linear).setVisibility(View.GONE);
            findViewById(R.id.more_route).setVisibility(View.GONE);
            travelPlaceExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
            travelPlaceExpandFlag = true;

        } else {
            findViewById(R.id.places_linear).setVisibility(View.VISIBLE);
            findViewById(R.id.more_route).setVisibility(View.VISIBLE);
            travelPlaceExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
            moreRouteLinear.removeAllViews();
            travelPlaceExpandFlag = false;
        }
    }

    /**
     * To add travel place details
     * @param view
     */
    public void placeDetailsAdd(View view) {
        Intent intent = new Intent(AttendanceActivity.this, AddTravelDetailsActivity.class);
        intent.putExtra("KEY_ATTENDANCE_TRAVEL", true);
        startActivity(intent);
    }

    public void placesModify(View view) {
        Intent intent = new Intent(AttendanceActivity.this, TravelModify.class);
        intent.putExtra("KEY_ATTENDANCE_TRAVEL", true);
        startActivity(intent);
    }

    /**
     * To add activity details
     * @param view
     */
    public void ActivityDetailsAdd(View view) {
        // ActivityDetailsAdd and ActivityAdd open the same screen; they serve different buttons in
        // the layout.
        Intent activityModifyIntent = new Intent(AttendanceActivity.this, AttendanceActivityDetails.class);
        startActivity(activityModifyIntent);
    }

    /**
     * To add activity details
     * @param view
     */
    public void ActivityAdd(View view) {
        startActivity(new Intent(AttendanceActivity.this, AttendanceActivityDetails.class));
    }

    /**
     * To modify activity details
     * @param view
     */
    public void ActivityModify(View view) {
        // Opens the activity modify screen, which is an ActivityModify class in this package.
        Intent activityModifyIntent = new Intent(AttendanceActivity.this, ActivityModify.class);
        startActivity(activityModifyIntent);
    }

    /**
     * To add remarks details
     * @param view
     */
    public void remarksDetailsAdd(View view) {
        Intent generalRemarksIntent = new Intent(AttendanceActivity.this, AddGeneralRemarksActivity.class);
        generalRemarksIntent.putExtra("GENERAL_REMARKS", true);
        startActivity(generalRemarksIntent);
    }

    /**
     * Method to display the Activity Details
     */
    private void showActivities() {
        // The card shows the first activity and a count of the rest; for example, three activities
        // give "2 more... ".
        activityName.setText(dcrActivityDetailsList.get(0).getActivity_Name());
        activityTime.setText(dcrActivityDetailsList.get(0).getStart_Time() + " - " + dcrActivityDetailsList.get(0).getEnd_Time());
        moreActivity.setText((dcrActivityDetailsList.size() - 1) + " more... ");
    }

    /**
     * Expands or collapses the list of all activities
     * @param view
     */
    public void showMoreActivities(View view) {
        // Expanding adds a title (14sp) and a time slot (12sp) per activity, with padding given in
        // pixels. Collapsing restores the first-activity view and the count label, then detaches
        // the container.
        if (dcrActivityDetailsList.size() == 1)
            return;
        if (!activityExpandFlag) {
            TextView[] activityLists;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            activityExpandL1.setLayoutParams(layoutParams);
            activityExpandL1.setOrientation(LinearLayout.VERTICAL);
            int index = 0;
            activityLists = new TextView[dcrActivityDetailsList.size()];
            for (DCRTimeSheet timeSheet : dcrActivityDetailsList) {
                TextView activityTitle = new TextView(this);
                activityTitle.setText(timeSheet.getActivity_Name());
                activityTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                activityTitle.setPadding(0, 12, 0, 0);
                activityExpandL1.addView(activityTitle);
                activityLists[index] = activityTitle;
                TextView timeSlot = new TextView(this);
                timeSlot.setText(timeSheet.getStart_Time() + " - " + timeSheet.getEnd_Time());
                timeSlot.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                timeSlot.setPadding(0, 10, 0, 0);
                activityExpandL1.addView(timeSlot);
                activityLists[index] = timeSlot;
                index++;
            }
            findViewById(R.id.activity_linear).setVisibility(View.GONE);
            activityDetailsL1.addView(activityExpandL1);
            findViewById(R.id.more_activity).setVisibility(View.GONE);
            activityExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
            activityExpandFlag = true;
        } else {
            findViewById(R.id.activity_linear).setVisibility(View.VISIBLE);
            moreActivity.setText((dcrActivityDetailsList.size() - 1) + " more... ");
            moreActivity.setVisibility(View.VISIBLE);
            activityExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
            activityExpandL1.removeAllViews();
            activityDetailsL1.removeView(activityExpandL1);
            activityExpandFlag = false;
        }
    }

    /**
     * Method using to check the Expense Details
     */
    private void checkExpensesDetails() {
        // Any loaded expense makes the expense section visible and sets expenseVisible, even when
        // the capture-control privilege left expenses out.
        if (dcrExpenseList != null && dcrExpenseList.size() > 0) {
            expenseVisible = true;
            showExpenseLayoutAndFunctions();
            // The card and the remarks step are updated only when the first expense has a type
            // name. Otherwise neither changes and checkGeneralRemarks is not reached from here.
            if (!TextUtils.isEmpty(dcrExpenseList.get(0).getExpense_Type_Name()) && !TextUtils.isEmpty(String.valueOf(dcrExpenseList.get(0).getExpense_Amount()))) {
                findViewById(R.id.expenses_visit_header).setVisibility(View.GONE);
                expensesName.setText(dcrExpenseList.get(0).getExpense_Type_Name());
                expensesAmount.setText("Rs. " + (dcrExpenseList.get(0).getExpense_Amount()));
                if ((dcrExpenseList.get(0).getRemarks() != null) && !(TextUtils.isEmpty(dcrExpenseList.get(0).getRemarks()))) {
                    expenseRemarks.setText("Remarks : " + (dcrExpenseList.get(0).getRemarks()));
                } else {
                    expenseRemarks.setText("Remarks : " + ("NA"));
                }
                if (dcrExpenseList.size() == 1) {
                    findViewById(R.id.more_expenses).setVisibility(View.GONE);
                    expensesExpand.setVisibility(View.GONE);
                }
                // The expense divider keeps the card's height on every layout pass.
                expenseDetails.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        expenseDetailsHeight = expenseDetails.getHeight();
                        AppUtil.setHeightIfChanged(expenseDivider, expenseDetailsHeight);
                    }
                });
                expenseId.setBackgroundResource(R.drawable.circle);
                findViewById(R.id.expenses_visit_header).setVisibility(View.GONE);
                expenseDetails.setVisibility(View.VISIBLE);
                findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
                generalRemarksId.setBackgroundResource(R.drawable.circle);
                checkGeneralRemarks();
            }
        } else {
            // With no expenses, the expense add buttons are shown and the expense header sets
            // DIVIDER_HEIGHT. The remarks step is still checked, so remarks can be entered without
            // expenses.
            expenseDetails.setVisibility(View.GONE);
            findViewById(R.id.expenses_action_buttons).setVisibility(View.VISIBLE);
            expenses_visit_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    DIVIDER_HEIGHT = expenses_visit_header.getHeight();
                    AppUtil.setHeightIfChanged(expenseDivider, DIVIDER_HEIGHT);
                }
            });
            checkGeneralRemarks();
        }
    }

    /**
     * Expanding adds three text rows per expense: type, "Rs. " with the amount, and remarks, with
     * "NA" for missing remarks. Collapsing clears and detaches the container.
     */
    public void showMoreExpense(View view) {
        if (dcrExpenseList.size() == 1)
            return;
        if (!expensesExpandFlag) {
            TextView[] expensesList;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            expensestexpandLl.setLayoutParams(layoutParams);
            expensestexpandLl.setOrientation(LinearLayout.VERTICAL);
            int index = 0;
            expensesList = new TextView[dcrExpenseList.size()];
            for (DCRExpense expense : dcrExpenseList) {
                TextView expenseTitle = new TextView(this);
                expenseTitle.setText(expense.getExpense_Type_Name());
                expenseTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                expenseTitle.setPadding(0, 12, 0, 0);
                expensestexpandLl.addView(expenseTitle);
                expensesList[index] = expenseTitle;

                TextView amount = new TextView(this);
                amount.setText("Rs. " + (expense.getExpense_Amount()));
                amount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                amount.setPadding(0, 10, 0, 0);
                expensestexpandLl.addView(amount);
                expensesList[index] = amount;

                TextView remarks = new TextView(this);
                String activitRremarks = expense.getRemarks();
                if ((activitRremarks != null) && !(TextUtils.isEmpty(activitRremarks))) {
                    remarks.setText("Remarks : " + (expense.getRemarks()));
                } else {
                    remarks.setText("Remarks : " + ("NA"));
                }
                remarks.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                remarks.setPadding(0, 10, 0, 0);
                expensestexpandLl.addView(remarks);
                expensesList[index] = remarks;

                index++;
            }
            expensesDetailsLl.addView(expensestexpandLl);
            findViewById(R.id.expenses_first_linear).setVisibility(View.GONE);
            findViewById(R.id.more_expenses).setVisibility(View.GONE);
            expensesExpand.setImageResource(R.mipmap.ic_expand_less_black_24dp);
            expensesExpandFlag = true;
        } else {
            findViewById(R.id.expenses_first_linear).setVisibility(View.VISIBLE);
            findViewById(R.id.more_expenses).setVisibility(View.VISIBLE);
            expensesExpand.setImageResource(R.mipmap.ic_expand_more_black_24dp);
            expensestexpandLl.removeAllViews();
            expensesDetailsLl.removeView(expensestexpandLl);
            expensesExpandFlag = false;
        }
    }

    /**
     * With stored remarks, the remarks card replaces the header. Otherwise the remarks add buttons
     * are shown, and the step badge is marked in both cases.
     */
    public void checkGeneralRemarks() {
        if (dcrHeaderList != null && dcrHeaderList.size() > 0 && dcrHeaderList.get(0).getDCR_General_Remarks() != null &&
                dcrHeaderList.get(0).getDCR_General_Remarks().length() > 0) {
            generalRemarksId.setBackgroundResource(R.drawable.circle);
            findViewById(R.id.remarks_details_cv).setVisibility(View.VISIBLE);
            findViewById(R.id.general_remarks_header).setVisibility(View.GONE);
            // Strips every tilde and caret. The caret is escaped because replaceAll takes a regex
            // and an unescaped "^" only matches the start of the text; for example, "Met team~^"
            // becomes "Met team".
            String remarks = dcrHeaderList.get(0).getDCR_General_Remarks().replaceAll("~", "");
            generalRemarks.setText(remarks.replaceAll("\\^", ""));
        } else {
            findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
            generalRemarksId.setBackgroundResource(R.drawable.circle);
        }
    }

    public void ExpensesAdd(View view) {
        if (canAddExpense) {
            Intent intent = new Intent(AttendanceActivity.this, AddExpensesActivity.class);
            intent.putExtra("KEY_ATTENDANCE_EXPENSE", true);
            startActivity(intent);
        } else {
            Toast.makeText(context, "Cannot add Expense. Invalid activity", Toast.LENGTH_SHORT).show();
        }
    }

    public void expensesDetailsAdd(View view) {
        Intent intent = new Intent(AttendanceActivity.this, AddExpensesActivity.class);
        intent.putExtra("KEY_ATTENDANCE_EXPENSE", true);
        startActivity(intent);
    }

    public void expensesModify(View view) {
        Intent expenses = new Intent(AttendanceActivity.this, ExpensesModify.class);
        // Passes the header's work category so the modify screen knows which category the expenses
        // belong to.
        expenses.putExtra("WORK_CATEGORY", dcrHeaderList.get(0).getCategory_Name());
        expenses.putExtra("KEY_ATTENDANCE_EXPENSE", true);
        startActivity(expenses);
    }

    public void remarksDetailsModify(View view) {
        Intent generalRemarksIntent = new Intent(AttendanceActivity.this, AddGeneralRemarksActivity.class);
        // Passes the first header row so the remarks screen opens with the stored remarks.
        generalRemarksIntent.putExtra("dcrGeneralRemarks", dcrHeaderList.get(0));
        generalRemarksIntent.putExtra("GENERAL_REMARKS", true);
        startActivity(generalRemarksIntent);
    }

    /**
     * Reloads the header through the validation-only callback, then validates at once. The
     * reloaded rows are used only if the repository delivers them before returning.
     */
    public boolean validateDCR() {
        GetDCRHeaderDetailsForValidation();
        DCRValidation validation = new DCRValidation(context, true);
        // For example, a shown travel section with SFC not mandatory sets the flag to false, so
        // the validator is not asked to require travel. Once false, it stays false until
        // checkPlaceDetails sets it again.
        if (travelplacevisable) {
            travelplacevisable = isSfcMandatory;
        }
        return validation.validateDCRHeaderList(dcrHeaderList, travelplacevisable);
    }

    /**
     * Returns true when a problem was found and shown in a message box, and false when every check
     * passes. readyToSubmit therefore continues only on false, and several message boxes can
     * appear when more than one check fails.
     */
    boolean isValidDCRToUpload() {
        String businessStatus = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_BUSINESS_STATUS_MANDATORY_FOR.name());
        String callObjective = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CALL_OBJECTIVE_MANDATORY_FOR.name());
        boolean isInvalidDCRDoctor = false;
        ActivityRepository activityRepository = new ActivityRepository(this);
        // With the visit section, each doctor needs samples or a call or MC activity before the
        // business status, call objective and remarks checks run. Without the visit section, only
        // those three checks run, and the list stays empty because visits load only when
        // showSample is YES.
        if ((showSample.equalsIgnoreCase("YES"))) {
            if (dcrDoctorVisitList != null & dcrDoctorVisitList.size() > 0) {
                for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisitList) {
                    if ((!doctorVisitRepository.checkDCRAttendanceDoctorSampleBasedOn(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id())) && (!attendanceActivityRepository.getCallActivityAndMCActivityCountBasedOnVisitId(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id()))) {
                        showMessagebox(this, "You need to enter samples or activity details for the " + dcrDoctorVisit.getDoctor_Name(),
                                null, true);
                        isInvalidDCRDoctor = true;
                        break;
                    } else {
                        // Business status is required only when the master list returned for 1 is
                        // non-empty, DCR_BUSINESS_STATUS_MANDATORY_FOR contains ATTENDANCE, and
                        // the visit's status id is 0. Call objective follows the same pattern with
                        // its own privilege.
                        if ((activityRepository.getBusinessStatusName(1).size() > 0) && !TextUtils.isEmpty(businessStatus) && businessStatus.contains("ATTENDANCE") && (dcrDoctorVisit.getBusiness_Status_Id() == 0)) {
                            showMessagebox(this, "Please select business status for the " + dcrDoctorVisit.getDoctor_Name(),
                                    null, true);
                            isInvalidDCRDoctor = true;
                            break;
                        } else if ((activityRepository.getCallObjectiveName(1).size() > 0) && !TextUtils.isEmpty(callObjective) && callObjective.contains("ATTENDANCE") && (dcrDoctorVisit.getCall_Objective_ID()) == 0) {
                            showMessagebox(this, "Please select call objective for the " + dcrDoctorVisit.getDoctor_Name(),
                                    null, true);
                            isInvalidDCRDoctor = true;
                            break;
                        } else if (isAttendanceDoctorMandatory.equalsIgnoreCase("YES")) {
                            if (TextUtils.isEmpty(dcrDoctorVisit.getRemarks())) {
                                showMessagebox(this, "Please enter remarks for the " + dcrDoctorVisit.getDoctor_Name(),
                                        null, true);
                                isInvalidDCRDoctor = true;
                                break;
                            }
                        }

                    }

                }
            } else {
                isInvalidDCRDoctor = false;
            }
        } else {
            if (dcrDoctorVisitList != null & dcrDoctorVisitList.size() > 0) {
                for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisitList) {
                    if ((activityRepository.getBusinessStatusName(1).size() > 0) && !TextUtils.isEmpty(businessStatus) && businessStatus.contains("ATTENDANCE") && (dcrDoctorVisit.getBusiness_Status_Id() == 0)) {
                        showMessagebox(this, "Please select business status for the " + dcrDoctorVisit.getDoctor_Name(),
                                null, true);
                        isInvalidDCRDoctor = true;
                        break;
                    } else if ((activityRepository.getCallObjectiveName(1).size() > 0) && !TextUtils.isEmpty(callObjective) && callObjective.contains("ATTENDANCE") && (dcrDoctorVisit.getCall_Objective_ID()) == 0) {
                        showMessagebox(this, "Please select call objective for the " + dcrDoctorVisit.getDoctor_Name(),
                                null, true);
                        isInvalidDCRDoctor = true;
                        break;
                    } else if (isAttendanceDoctorMandatory.equalsIgnoreCase("YES")) {
                        if (TextUtils.isEmpty(dcrDoctorVisit.getRemarks())) {
                            showMessagebox(this, "Please enter remarks for the " + dcrDoctorVisit.getDoctor_Name(),
                                    null, true);
                            isInvalidDCRDoctor = true;
                            break;
                        }
                    }

                }
            }else {
                isInvalidDCRDoctor = false;
            }

        }
        // When SFC is mandatory and no travelled place exists, the DCR is flagged even if every
        // doctor passed.
        if (isSfcMandatory) {
            if (dcrTravelledPlacesList == null || dcrTravelledPlacesList.size() == 0) {
                showMessagebox(this, "Travel Place detail is not entered.", null,
                        true);
                isInvalidDCRDoctor = true;
            }
        }

        boolean isInvalidDCRRemarks = false;
        if (dcrActivityDetailsList != null && dcrActivityDetailsList.size() > 0) {
            for (DCRTimeSheet timeSheet : dcrActivityDetailsList) {
                // Remarks longer than 500 characters fail; for example, 501 characters show the
                // message. The loop stops at the first offending activity.
                if (!TextUtils.isEmpty(timeSheet.getRemarks()) && timeSheet.getRemarks().length() > 500) {
                    isInvalidDCRRemarks = true;
                    showMessagebox(this, "You have entered more than 500 characters in Activity remarks control.", null,
                            true);
                    break;
                }
            }
            for (DCRTimeSheet timeSheet : dcrActivityDetailsList) {
                // An activity without a start time fails, and the message names that activity.
                if (TextUtils.isEmpty(timeSheet.getStart_Time())) {
                    isInvalidDCRRemarks = true;
                    showMessagebox(this, "Please select time for " + timeSheet.getActivity_Name(), null,
                            true);
                    break;
                }
            }
        }
        if (showSample.contains("YES")) {
            if (dcrDoctorVisitList == null || dcrDoctorVisitList.size() == 0) {
                showMessagebox(this, "Please enter atleast one" + doctorCaptionName + " to proceed",
                        null,
                        true);
                // With the visit section and no doctor, it returns at once, after any messages
                // already shown above.
                return true;
            }
        }
        return (isInvalidDCRRemarks) || (isInvalidDCRDoctor);
    }

    /**
     * To Submit Attendance Details
     * @param view
     */
    public void submitAttendance(View view) {
        // With both punch privileges on and the DCR dated today, a missing punch-out time opens
        // the punch-out dialog, whose Punch Out button continues the submission. Every other case
        // goes straight on.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).
                equalsIgnoreCase("YES") && privilegeUtil
                .GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).
                        equalsIgnoreCase("YES")) {
            if (PreferenceUtils.getDCRDate(context).equalsIgnoreCase(DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd"))) {
                if (!dcrHeaderRepository.isAlreadyPunchedEndTime(DCRId)) {
                    showPunchEndTimeAlert();
                } else {
                    checkSubmitConditionToUpload(context);
                }
            } else {
                checkSubmitConditionToUpload(context);
            }
        } else {
            checkSubmitConditionToUpload(context);
        }
    }

    private void AllowToProceedSubmission(){
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name())
                .equalsIgnoreCase("YES") && privilegeUtil
                .GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name())
                .equalsIgnoreCase("YES")) {
            if (PreferenceUtils.getDCRDate(context).equalsIgnoreCase(DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd"))) {
                if (!dcrHeaderRepository.isAlreadyPunchedEndTime(DCRId)) {
                    showPunchEndTimeAlert();
                } else {
                    checkSubmitConditionToUpload(context);
                }
            } else {
                checkSubmitConditionToUpload(context);
            }
        } else {
            checkSubmitConditionToUpload(context);
        }
    }

    /**
     * When CHECK_INTERNET_FOR_UPLOADING_DCR is YES and there is no network, the alert's OK also
     * calls onBackPressed, which leaves for the calendar.
     */
    private void checkSubmitConditionToUpload(Context context) {
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).
                equalsIgnoreCase("YES")) {
            if (NetworkUtils.checkIfNetworkAvailable(context)) {
                checkSameRouteAllowedForSameActivity();
            } else {
                iOSDialogBuilder builder = new iOSDialogBuilder(context);
                builder.setTitle("Alert").
                        setSubtitle("Network connection is mandatory to submit the DCR. Please enable your network connection.").
                        setBoldPositiveLabel(false).
                        setCancelable(false).
                        setSingleButtonView(true).
                        setPositiveListener("", null).
                        setNegativeListener("", null).
                        setSinglePositiveListener("OK", new iOSDialogClickListener() {
                            @Override
                            public void onClick(iOSDialog dialog) {
                                dialog.dismiss();
                                onBackPressed();
                            }
                        });
                iOSDialog dialog = builder.build();
                dialog.show();
            }
        } else {
            checkSameRouteAllowedForSameActivity();
        }
    }

    /**
     * The submit button is disabled first so repeated taps cannot start a second submission.
     * Branches that stop on this screen, such as Cancel, failed validation or a missing API key,
     * enable it again.
     */
    private void readyToSubmit() {
        String descriptionValue = "";
        submitAttendanceDCR.setEnabled(false);
        String offlineRequired = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name());
        if (offlineRequired.equalsIgnoreCase("YES")) {
            descriptionValue = getResources().getString(R.string.submit_confirm_msg_without_offline);
        } else {
            descriptionValue = getResources().getString(R.string.submit_confirm_msg);
        }
        // Continues only when isValidDCRToUpload returns false, meaning no problem was found.
        if (!isValidDCRToUpload()) {
            new FancyAlertDialog.Builder((Activity) context)
                    .setTitle("Confirmation")
                    .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                    .setMessage(descriptionValue)
                    .setNegativeBtnText("Cancel")
                    .setPositiveBtnBackground(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                    .setPositiveBtnText("Proceed")
                    .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                    .setAnimation(Animation.POP)
                    .isCancellable(false)
                    .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                    .OnPositiveClicked(new FancyAlertDialogListener() {
                        @Override
                        public void OnClick(String value) {
                            if (validateDCR()) {
                                // The distance path needs both travel tracking and the distance
                                // API privileges set to YES, plus a non-empty key. Without points
                                // for the DCR date it falls back to the end location or to
                                // uploadAlert.
                                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name())
                                        .equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GOOGLE_DISTANCE_API_ENABLED.name()).equalsIgnoreCase("YES")) {
                                    if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GOOGLE_DISTANCE_API_KEY.name()))) {
                                        String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy");
                                        List<TravelTrackingModel> trackingModelList = travelTrackingRepository.getDistinctLatAndLong(dcrDate, "A");
                                        if (trackingModelList != null && trackingModelList.size() > 0) {
                                            // With tracked points and a network connection, it
                                            // clears the tracking preference, shows progress and
                                            // starts snapping. Without a network it only
                                            // re-enables the button, with no message.
                                            if (NetworkUtils.isNetworkAvailable(context)) {
                                                stopTravelTracking();
                                                showProgressDialog("Finding Snap to Roads location...");
                                                gettingSnapToRoad(trackingModelList);
                                            } else {
                                                submitAttendanceDCR.setEnabled(true);
                                            }
                                        } else {
                                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).
                                                    equalsIgnoreCase("YES")) {
                                                getEndLatAndLong();
                                            } else {
                                                uploadAlert();
                                            }

                                        }
                                    } else {
                                        submitAttendanceDCR.setEnabled(true);
                                        Toast.makeText(AttendanceActivity.this, "Google Distance Key is should not null.Please contact support team.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).
                                            equalsIgnoreCase("YES")) {
                                        getEndLatAndLong();
                                    } else {
                                        uploadAlert();
                                    }
                                }
                            } else {
                                submitAttendanceDCR.setEnabled(true);
                            }
                        }
                    })
                    .OnNegativeClicked(new FancyAlertDialogListener() {
                        @Override
                        public void OnClick(String value) {
                            submitAttendanceDCR.setEnabled(true);
                        }
                    })
                    .build();
        } else {
            submitAttendanceDCR.setEnabled(true);
        }
    }

    private void checkSameRouteAllowedForSameActivity() {
        // When ALLOW_SAME_ROUTE_WITH_EXPENSE is No (any case), the user is warned first. Change
        // only closes the warning, and Proceed continues with readyToSubmit.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_SAME_ROUTE_WITH_EXPENSE.name()).equalsIgnoreCase("No")) {
            iOSDialogBuilder builder = new iOSDialogBuilder(context);
            builder.setTitle("Alert").
                    setSubtitle("If the same SFC  used in the Field DCR for the same date, the Travel Allowance will not be calculated in the Attendance DCR").
                    setBoldPositiveLabel(false).
                    setCancelable(false).
                    setSingleButtonView(false).
                    setPositiveListener("Change", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            dialog.dismiss();
                        }
                    }).
                    setNegativeListener("Proceed", new iOSDialogClickListener() {
                        @Override
                        public void onClick(iOSDialog dialog) {
                            dialog.dismiss();
                            readyToSubmit();
                        }
                    });
            iOSDialog dialog = builder.build();
            dialog.show();
        } else {
            readyToSubmit();
        }
    }

    /**
     * Builds a pipe-separated path such as "lat1,lng1|lat2,lng2" and takes the DCR date from the
     * first point. Lists with more than 98 points make no request, so no callback follows.
     */
    private void gettingSnapToRoad(List<TravelTrackingModel> trackingModelList) {

        int roadId = 1;
        String latandLong = "";
        String dcrActualDate = "";
        if (trackingModelList != null) {
            if (trackingModelList.size() <= 98) {
                for (TravelTrackingModel travelTrackingModel : trackingModelList) {
                    if (TextUtils.isEmpty(latandLong)) {
                        latandLong = travelTrackingModel.getLatitude() + "," + travelTrackingModel.getLongitude();
                        dcrActualDate = travelTrackingModel.getDCR_Actual_Date();
                        travelTrackingModel.setId(roadId);
                    } else {
                        latandLong = latandLong + "|" + travelTrackingModel.getLatitude() + "," + travelTrackingModel.getLongitude();
                        travelTrackingModel.setId(roadId);
                        roadId++;
                    }
                }
                // The copy is taken after the ids are set, so the success callback pairs snapped
                // points with these same objects by position.
                travelTrackingTempList = new ArrayList<TravelTrackingModel>(trackingModelList);
                callSnapToRoadApi(trackingModelList, latandLong, dcrActualDate);
            }
        }
    }

    /**
     * Uses a separate repository for the snap request, so the shared repository's listener stays
     * free for the insert and distance steps.
     */
    private void callSnapToRoadApi(final List<TravelTrackingModel> trackingModelList, String latandLong, final String dcrActualDate) {
        TravelTrackingRepository travelTrackingRepository = new TravelTrackingRepository(this);
        travelTrackingRepository.setGetGoogleAPISuccessReports(new TravelTrackingRepository.GoogleAPISuccess() {
            @Override
            public void getGoogleAPISuccess(DistanceAPIModel distanceAPIModel) {
                List<DistanceAPIModel.SnappedPoints> snappedPoints = distanceAPIModel.getSnappedPoints();
                String userCode = PreferenceUtils.getUserCode(AttendanceActivity.this);
                String userName = PreferenceUtils.getUserName(AttendanceActivity.this);
                String regionCode = PreferenceUtils.getRegionCode(AttendanceActivity.this);
                String regionName = PreferenceUtils.getRegionName(AttendanceActivity.this);
                int count = 0;
                // The n-th snapped point gets the n-th original coordinates, the user and region
                // details, the computed snapped position and activity flag A. Snapped points
                // beyond the number of originals are passed on with none of these set.
                for (DistanceAPIModel.SnappedPoints points : snappedPoints) {
                    TravelTrackingModel travelTrackingModel = getTravelTrackinglatanalong(count);
                    if (travelTrackingModel != null) {
                        // Double.parseDouble throws on a stored latitude or longitude that is not
                        // numeric.
                        points.getLocation().setActual_latitude(Double.parseDouble(travelTrackingModel.getLatitude()));
                        points.getLocation().setActual_longitude(Double.parseDouble(travelTrackingModel.getLongitude()));
                        points.setLattitude(travelTrackingModel.getLatitude());
                        points.setLongitude(travelTrackingModel.getLongitude());
                        points.setUser_Code(userCode);
                        points.setUser_Name(userName);
                        points.setRegion_Code(regionCode);
                        points.setRegion_Name(regionName);
                        points.setComputed_Lattitude(String.valueOf(points.getLocation().getLatitude()));
                        points.setComputed_Longitude(String.valueOf(points.getLocation().getLongitude()));
                        points.setSource_Of_Entry("ANDROID");
                        points.setDCR_Actual_Date(dcrActualDate);
                        points.setActivity_Flag("A");
                        count++;
                    }
                }
                insertSnapIntoLocal(snappedPoints, true, dcrActualDate);
            }

            @Override
            public void getGoogleAPIFailure(String error) {
                hideProgressDialog();
                showErrorDialog("Error occurred while finding snap to road location.");
                submitAttendanceDCR.setEnabled(true);
            }
        });
        travelTrackingRepository.getSnapRoadApi(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GOOGLE_DISTANCE_API_KEY.name()), latandLong);

    }

    /**
     * Returns the original point at this position, or null when the position is past the end of
     * the list.
     */
    private TravelTrackingModel getTravelTrackinglatanalong(int count) {
        if (travelTrackingTempList != null && travelTrackingTempList.size() > count) {
            if (travelTrackingTempList.get(count) != null) {
                return travelTrackingTempList.get(count);
            }
        }
        return null;
    }

    /**
     * The local insert reports through the shared GoogleAPISuccess slot, so this listener is set
     * before insertSnapToRoad runs; callGoogleDistanceApi replaces it later.
     */
    private void insertSnapIntoLocal(final List<DistanceAPIModel.SnappedPoints> snappedPoints, boolean isSavedServer, String dcrActualDate) {
        travelTrackingRepository.setGetGoogleAPISuccessReports(new TravelTrackingRepository.GoogleAPISuccess() {
            @Override
            public void getGoogleAPISuccess(DistanceAPIModel distanceAPIModel) {
                insertSnapToRoadDetailsToServer(snappedPoints);
            }

            @Override
            public void getGoogleAPIFailure(String error) {
                hideProgressDialog();
                showErrorDialog("Error occurred while saving snap to road location.");
                submitAttendanceDCR.setEnabled(true);
            }
        });
        travelTrackingRepository.insertSnapToRoad(snappedPoints, isSavedServer, dcrActualDate);
    }

    private void insertSnapToRoadDetailsToServer(List<DistanceAPIModel.SnappedPoints> snappedPoints) {
        travelTrackingRepository.setGetTravelTrackingReports(new TravelTrackingRepository.InsertTravelTracking() {
            @Override
            public void getTravelTrackingSuccess(List<TravelTrackingModel> trackingModels) {
                hideProgressDialog();
                // After the server insert, all snap-to-road rows for the DCR date are read back and
                // turned into direction requests.
                List<TravelTrackingModel> totalTravelTrackingDetails = travelTrackingRepository.getAllSnapToRoadDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(AttendanceActivity.this), "dd-MMM-yyyy"));
                // Builds the direction requests from everything stored for the date, not only from
                // the points snapped in this run.
                gettingTotalTravelTrackingDetails(totalTravelTrackingDetails);
            }

            @Override
            public void getTravelTrackingFailure(String error) {
                hideProgressDialog();
                showErrorDialog("Error occurred while inserting snapToRoad details");
            }
        });
        travelTrackingRepository.insertSnapToRoadDetails(snappedPoints);
    }

    /**
     * Above 25 rows the points are split into batches. One row uses the same point as origin,
     * destination and waypoint. For 2 to 25 rows, for example A, B and C, the origin is A, the
     * destination C and the waypoints "optimize:true|B|C". An empty or null list makes no request.
     */
    private void gettingTotalTravelTrackingDetails(List<TravelTrackingModel> totalTravelTrackingDetails) {
        travelTrackingModelList.clear();
        distancepApiCall = 0;
        totalDistanceInKM = 0.0;
        if (totalTravelTrackingDetails != null && totalTravelTrackingDetails.size() > 25) {
            getTravelDataWithLimits();
        } else {
            if (totalTravelTrackingDetails != null && totalTravelTrackingDetails.size() > 0) {
                if (totalTravelTrackingDetails.size() == 1) {
                    TravelTrackingModel trackingModel = new TravelTrackingModel();
                    trackingModel.setOrigin(totalTravelTrackingDetails.get(0).getLatitude() + "," + totalTravelTrackingDetails.get(0).getLongitude());
                    trackingModel.setDestination(totalTravelTrackingDetails.get(0).getLatitude() + "," + totalTravelTrackingDetails.get(0).getLongitude());
                    trackingModel.setWayPoints("optimize:true" + "|" + totalTravelTrackingDetails.get(0).getLatitude() + "," + totalTravelTrackingDetails.get(0).getLongitude());
                    travelTrackingModelList.add(trackingModel);
                    callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall));
                } else {
                    TravelTrackingModel trackingModel = new TravelTrackingModel();
                    trackingModel.setOrigin(totalTravelTrackingDetails.get(0).getLatitude() + "," + totalTravelTrackingDetails.get(0).getLongitude());
                    trackingModel.setDestination(totalTravelTrackingDetails.get(totalTravelTrackingDetails.size() - 1).getLatitude() + "," + totalTravelTrackingDetails.get(totalTravelTrackingDetails.size() - 1).getLongitude());
                    String wayPoints = "optimize:true";
                    for (int position = 0; position < totalTravelTrackingDetails.size(); position++) {
                        if (position > 0 && position <= totalTravelTrackingDetails.size() - 1) {
                            wayPoints = wayPoints + "|" + totalTravelTrackingDetails.get(position).getLatitude() + "," + totalTravelTrackingDetails.get(position).getLongitude();
                        }
                    }
                    trackingModel.setWayPoints(wayPoints);
                    travelTrackingModelList.add(trackingModel);
                    callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall));
                }
            }
        }
    }

    /**
     * Builds one request per batch returned by getAllSnapToRoadDetailsWithLimits, marks that
     * batch's rows with updateIsCalculated, then calls itself again. It stops only when a call
     * returns no rows, so the marking has to remove rows from the next batch.
     */
    private void getTravelDataWithLimits() {
        TravelTrackingModel trackingModel = new TravelTrackingModel();
        String dcrActualdate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy");
        List<TravelTrackingModel> totalTravelTrackingDetails = travelTrackingRepository.getAllSnapToRoadDetailsWithLimits(dcrActualdate);
        if (totalTravelTrackingDetails != null && totalTravelTrackingDetails.size() > 0) {
            trackingModel.setOrigin(totalTravelTrackingDetails.get(0).getLatitude() + "," + totalTravelTrackingDetails.get(0).getLongitude());
            trackingModel.setDestination(totalTravelTrackingDetails.get(totalTravelTrackingDetails.size() - 1).getLatitude() + "," + totalTravelTrackingDetails.get(totalTravelTrackingDetails.size() - 1).getLongitude());
            String wayPoints = "optimize:true";
            if (totalTravelTrackingDetails != null) {
                if (totalTravelTrackingDetails.size() > 1) {
                    for (int position = 0; position < totalTravelTrackingDetails.size(); position++) {
                        if (position > 0 && position <= totalTravelTrackingDetails.size() - 1) {
                            wayPoints = wayPoints + "|" + totalTravelTrackingDetails.get(position).getLatitude() + "," + totalTravelTrackingDetails.get(position).getLongitude();
                        }
                    }
                } else {
                    if (totalTravelTrackingDetails.size() == 1) {
                        wayPoints = "optimize:true" + "|" + totalTravelTrackingDetails.get(0).getLatitude() + "," + totalTravelTrackingDetails.get(0).getLongitude();
                    }
                }
            }
            trackingModel.setWayPoints(wayPoints);
            travelTrackingModelList.add(trackingModel);
            for (TravelTrackingModel travelTrackingModel : totalTravelTrackingDetails) {
                travelTrackingRepository.updateIsCalculated(travelTrackingModel.getId(), null);
            }
            getTravelDataWithLimits();
        } else {
            // After the last batch, it sends the first request and the rest follow from each
            // success. With no batch at all, it just re-enables the submit button.
            if (travelTrackingModelList != null && travelTrackingModelList.size() > 0) {
                callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall));
            } else {
                submitAttendanceDCR.setEnabled(true);
            }
        }
    }

    private void callGoogleDistanceApi(TravelTrackingModel travelTrackingModel) {
        travelTrackingRepository.setGetGoogleAPISuccessReports(new TravelTrackingRepository.GoogleAPISuccess() {
            @Override
            public void getGoogleAPISuccess(DistanceAPIModel distanceAPIModel) {
                // Adds the first route's legs, converting metres to kilometres; for example, legs
                // of 1500 and 2300 metres add 3.8. The next request is sent only from this
                // success, so the requests run one at a time.
                if (distanceAPIModel.getRoutes() != null && distanceAPIModel.getRoutes().size() > 0) {
                    for (DistanceAPIModel.Routes.legs leg : distanceAPIModel.getRoutes().get(0).getLegs()) {
                        double distanceRes = leg.getDistance().getValue();
                        totalDistanceInKM = totalDistanceInKM + (distanceRes / 1000);
                    }
                    distancepApiCall++;
                    if (distancepApiCall < travelTrackingModelList.size()) {
                        callGoogleDistanceApi(travelTrackingModelList.get(distancepApiCall));
                    } else {
                        hideProgressDialog();
                        UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(AttendanceActivity.this);
                        // Rounds to two decimals: 12.3456 becomes Math.round(1234.56) / 100, which
                        // is 12.35.
                        double totalDistanceTravelled = Math.round(totalDistanceInKM * 100.0) / 100.0;
                        uploadDCRRepository.updateTotalDistance(String.valueOf(totalDistanceTravelled), PreferenceUtils.getDCRId(context));
                        // Once the total is stored, tracking is stopped, disabled in preferences
                        // and its status rows for the date are removed, so tracking does not
                        // resume for this attendance day.
                        stopTravelTracking();
                        PreferenceUtils.setTravelTrackingDisabled(AttendanceActivity.this, true);
                        travelTrackingRepository.deleteTravelTrackingStatusDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(AttendanceActivity.this), "dd-MMM-yyyy"), 2);//2 -> Attendance
                        totoalKmHeaderText = "Total distance travel in the day (km)  " + totalDistanceTravelled;
                        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).
                                equalsIgnoreCase("YES")) {
                            getEndLatAndLong();
                        } else {
                            uploadAlert();
                        }
                    }
                } else {
                    // A route-less reply resets the date's rows with updateIsCalculated(0, date)
                    // so a later submission can recalculate. Only the branch without an error
                    // message also deletes the tracking status rows.
                    if (!TextUtils.isEmpty(distanceAPIModel.getError_message())) {
                        submitAttendanceDCR.setEnabled(true);
                        hideProgressDialog();
                        String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(AttendanceActivity.this), "dd-MMM-yyyy");
                        travelTrackingRepository.updateIsCalculated(0, dcrDate);
                        Toast.makeText(getApplicationContext(), distanceAPIModel.getError_message(), Toast.LENGTH_SHORT).show();
                    } else {
                        submitAttendanceDCR.setEnabled(true);
                        hideProgressDialog();
                        String dcrDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(AttendanceActivity.this), "dd-MMM-yyyy");
                        travelTrackingRepository.deleteTravelTrackingStatusDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(AttendanceActivity.this), "dd-MMM-yyyy"), 2);//2 -> Attendance
                        travelTrackingRepository.updateIsCalculated(0, dcrDate);
                        Toast.makeText(getApplicationContext(), "Something went wrong,while calculating travelled distance.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void getGoogleAPIFailure(String error) {
                hideProgressDialog();
                showErrorDialog("Error occurred while, calculating travelled distance.");
                submitAttendanceDCR.setEnabled(true);
            }
        });
        // Without a network connection no request is sent and no callback follows.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog("Calculating total distance travelled...");
            travelTrackingRepository.getGoogleDirectionDetails(travelTrackingModel.getOrigin(), travelTrackingModel.getDestination(), privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.GOOGLE_DISTANCE_API_KEY.name()), travelTrackingModel.getWayPoints(), "metric");
        }
    }

    private void uploadAlert() {
        final String traveldistancetemp = !TextUtils.isEmpty(totoalKmHeaderText)
                ? "Ready To Upload" + " \n" + totoalKmHeaderText : "Ready To Upload";

        // The header is marked submitted first, and every upload prompt is shown only from that
        // success callback. A failure shows a toast and logs the error.
        dcrHeaderRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
            @Override
            public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int noOfRowsEffected) {
                // When AUTO_SYNC_ENABLED_FOR includes DCR, no confirmation is shown. The distance
                // summary appears first if a total was computed, then upload validation runs.
                if (checkAutoSyncEnabled()) {
                    if (!TextUtils.isEmpty(totoalKmHeaderText)) {
                        showTotalTraveledDistanceDialog(totoalKmHeaderText);
                    } else {
                        Uploaderrormsgcheck();
                    }
                } else {
                    String descriptionValue = "";
                    String negativeButtontext = null;
                    Boolean singleButton = false;
                    String POstiveButtonColor = "#17487A";
                    String offlineRequired = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name());
                    // When CHECK_INTERNET_FOR_UPLOADING_DCR is YES, the dialog has only the Upload
                    // Now button with a white background. Otherwise Cancel is added, which opens
                    // the calendar without finishing this screen.
                    if (offlineRequired.equalsIgnoreCase("YES")) {
                        singleButton = true;
                        POstiveButtonColor = "#ffffff";
                        descriptionValue = getResources().getString(R.string.submit_dcr_msg_without_offline);
                    } else {
                        negativeButtontext = "Cancel";
                        descriptionValue = getResources().getString(R.string.submit_dcr_msg);
                    }
                    new FancyAlertDialog.Builder((Activity) context)
                            .setTitle(traveldistancetemp)
                            .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                            .setMessage(descriptionValue)
                            .setNegativeBtnText(negativeButtontext)
                            .setSingleButton(singleButton)
                            .setPositiveBtnBackground(Color.parseColor(POstiveButtonColor))  //Don't pass R.color.colorvalue
                            .setPositiveBtnText("Upload Now")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                            .setAnimation(Animation.POP)
                            .isCancellable(false)
                            .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String value) {
                                    Uploaderrormsgcheck();
                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String value) {
                                    Intent intent = new Intent(AttendanceActivity.this, CalendarActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .build();
                }
            }

            @Override
            public void getDCRInsertOrUpDateDCRHeaderFailureCB(String error) {
                Toast.makeText(AttendanceActivity.this, "There is a problem submit DCR", Toast.LENGTH_SHORT).show();
                Log.d("SubmitDCR", error);
            }
        });
        String DCR_Date = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy");
        Log.d("AttendanceDCRDate", "" + DCR_Date);
        dcrHeaderRepository.SubmitDCR(DCRId, DCR_Date);
    }

    /**
     * Method using to show the custom alert
     * @param totoalKmHeaderText
     */
    private void showTotalTraveledDistanceDialog(String totoalKmHeaderText) {

        // Not cancellable; OK is the only way on and continues with upload validation.
        iOSDialogBuilder builder = new iOSDialogBuilder(this);
        builder.setTitle("Total Travelled Distance").
                setSubtitle(totoalKmHeaderText).
                setBoldPositiveLabel(false).
                setCancelable(false).
                setSingleButtonView(true).
                setPositiveListener("", null).
                setNegativeListener("", null).
                setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Uploaderrormsgcheck();

                    }
                });
        iOSDialog dialog = builder.build();
        dialog.show();
    }

    private void getEndLatAndLong() {
        GeoLocationUtils geoLocationUtils = new GeoLocationUtils(AttendanceActivity.this);
        geoLocationUtils.setGeoLocationDetailsCB(new GeoLocationUtils.GeoLocationDetailsCB() {
            @Override
            public void geoLocationDetailsSuccessCB(GeoLocationModel geoLocationModel) {
                // A null location ends the flow here. Otherwise the entry end time is recorded
                // only if none is stored, and the coordinates are saved before uploadAlert.
                if (geoLocationModel != null) {
                    if (!dcrHeaderRepository.isAlreadyDcrEntryEndTimeEntered(DCRId)) {
                        dcrHeaderRepository.updateDcrEntryEndTime(DCRId);
                    }
                    updateEndLatAndLong(Double.toString(geoLocationModel.getLatitude()), Double.toString(geoLocationModel.getLongitude()));
                }
            }

            @Override
            public void geoLocationDetailsFailureCB(String errorReason) {
                // A location failure re-enables submit so the user can try again.
                submitAttendanceDCR.setEnabled(true);
            }
        });
        geoLocationUtils.getDeviceLatLongDetails(AttendanceActivity.this, true, true, true, false, null, true);
    }

    private void updateEndLatAndLong(String lattitude, String longitude) {
        dcrHeaderRepository.updateEndLatAndLong(lattitude, longitude, DCRId, 2);
        uploadAlert();
    }

    /**
     * To Check Upload UploadValidation
     */
    public void Uploaderrormsgcheck() {
        // UploadValidation is started before SetUploadError installs the listener, so the result
        // has to arrive after this method returns to reach it. Without a network only the submit
        // button is re-enabled.
        if (NetworkUtils.isNetworkAvailable(this)) {
            dcrHeaderRepository.UploadValidation();
            showProgressDialog("DCR Upload Validating.Please Wait...");
            dcrHeaderRepository.SetUploadError(new DCRHeaderRepository.GetUploadError() {

                @Override
                public void onSuccess(List<UploadValidationModel> uploadValidationModel) {
                    hideProgressDialog();
                    // Any validation message blocks the upload. The messages are listed in a
                    // dialog whose OK closes the related dialogs and opens the calendar.
                    if (uploadValidationModel != null && uploadValidationModel.size() > 0) {
                        submitAttendanceDCR.setEnabled(true);
                        uploadValidationModel1 = uploadValidationModel;
                        AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceActivity.this);
                        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View dialogLayout = inflater.inflate(R.layout.master_data_download_alert, null);
                        builder.setView(dialogLayout);
                        builder.setCancelable(false);
                        TextView textView = (TextView) dialogLayout.findViewById(R.id.released_by_text_dcr_unlock);
                        textView.setText("Your Upload cannot Proceed Due to the Following reason");
                        CustomFontTextView okTextView = (CustomFontTextView) dialogLayout.findViewById(R.id.button_two);
                        okTextView.setText("OK");
                        ListView dcrentrylauyout = (ListView) dialogLayout.findViewById(R.id.master_data_download);
                        ArrayList<String> stringList = new ArrayList<String>();
                        for (int i = 0; i < uploadValidationModel1.size(); i++) {
                            stringList.add(uploadValidationModel1.get(i).getMessage());
                        }
                        MySimpleArrayAdapter1 adapter = new MySimpleArrayAdapter1(AttendanceActivity.this, stringList);
                        dcrentrylauyout.setAdapter(adapter);
                        masterDataDownloadAlert = builder.create();
                        // A fully transparent window background lets the inflated layout draw its
                        // own shape.
                        if (masterDataDownloadAlert.getWindow() != null)
                            masterDataDownloadAlert.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        masterDataDownloadAlert.show();
                        okTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                masterDataDownloadAlert.dismiss();
                                hideAlertDialog();
                                hideConfirmDCRMessageDialog();
                                Intent intent = new Intent(AttendanceActivity.this, CalendarActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // With no validation messages, tracking preferences are cleared and the
                        // upload screen replaces this one.
                        stopTravelTracking();
                        startActivity(new Intent(AttendanceActivity.this,UploadDcrActivity.class));
                        finish();
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    hideProgressDialog();
                    submitAttendanceDCR.setEnabled(true);
                    Toast.makeText(AttendanceActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            submitAttendanceDCR.setEnabled(true);
        }
    }

    /**
     * Only touches preferences. It clears the tracking flag and tracker date when the flag is A
     * and the tracker date matches the DCR date, or when no tracker date is stored; a flag for
     * another day or of another type is left as it is.
     */
    private void stopTravelTracking() {
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES")) {
            if (!TextUtils.isEmpty(PreferenceUtils.getTravelTrackerDate(this)) &&
                    PreferenceUtils.getTravelTrackerDate(this).equalsIgnoreCase(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"))) {
                if (!TextUtils.isEmpty(PreferenceUtils.getTravelTrackingActivityFlag(this))) {
                    if (PreferenceUtils.getTravelTrackingActivityFlag(this).equalsIgnoreCase("A")) {
                        PreferenceUtils.setTravelTrackingActivityFlag(this, "");
                        PreferenceUtils.setTravelTrackerDate(this, "");
                    }
                }
            } else {
                if (TextUtils.isEmpty(PreferenceUtils.getTravelTrackerDate(this))) {
                    if (!TextUtils.isEmpty(PreferenceUtils.getTravelTrackingActivityFlag(this))) {
                        if (PreferenceUtils.getTravelTrackingActivityFlag(this).equalsIgnoreCase("A")) {
                            PreferenceUtils.setTravelTrackingActivityFlag(this, "");
                            PreferenceUtils.setTravelTrackerDate(this, "");
                        }
                    }
                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes to the calendar instead of the parent declared for the
                // activity.
                gotoCalendarActivity(getApplicationContext());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because callers pass the application context, which is not
     * an activity. CLEAR_TOP brings back an existing calendar with the activities above it
     * removed.
     */
    public static void gotoCalendarActivity(Context context) {
        Intent myIntent = new Intent(context, CalendarActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(myIntent);
    }

    @Override
    public void onBackPressed() {
        // Finishes through super first, then opens the calendar, so Back never just reveals
        // whatever screen was underneath.
        super.onBackPressed();
        gotoCalendarActivity(getApplicationContext());
    }

    /**
     * True when a comma-separated token equals DCR in any case and is untrimmed; for example,
     * "TP,dcr" gives true. An empty privilege gives false.
     */
    public boolean checkAutoSyncEnabled() {
        String showAutoSync = new PrivilegeUtil(AttendanceActivity.this).GetPrivilegeValue(PrivilegeUtil.Previlage.AUTO_SYNC_ENABLED_FOR.name());
        if (!TextUtils.isEmpty(showAutoSync)) {
            String array[] = showAutoSync.split(",");
            for (String type : array) {
                if (type.equalsIgnoreCase("DCR")) {
                    return true;
                }
            }
        } else if (TextUtils.isEmpty(showAutoSync)) {

        }
        return false;
    }

    // Validates the travelled places prefilled from the TP and shows the problems found
    private void checkTPPreFillDatas() {
        alertList = new ArrayList<>();
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                if (dcrTravelledPlacesList != null) {
                    AttendanceActivity.this.dcrTravelledPlacesList = dcrTravelledPlacesList;
                }
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String error) {

            }
        });
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(PreferenceUtils.getDCRId(this));

        SFCValidtion SFCValidtion = new SFCValidtion(dcrTravelledPlacesList,
                context, PreferenceUtils.getDCRId(context));

        // Each of the six checks adds its own message when it fails, and one dialog then lists all
        // of them.
        boolean islast = SFCValidtion.SFCDuplicateValidation();
        if (!islast) {
            alertList.add("Your selected work category is HQ. Hence you entered only one travelled places.");
        }
        islast = SFCValidtion.CheckHQCategory();
        if (!islast) {
            alertList.add("Your entered route is not available in your SFC master. ");
        }
        islast = SFCValidtion.ValidateSFCValid();
        if (!islast) {
            alertList.add("Your entered From Place and pre to place not matched. Please correct and proceed. ");
        }
        islast = SFCValidtion.IntermediateValidation();
        if (!islast) {
            alertList.add("Please complete your travelled places.");
        }
        islast = SFCValidtion.IntermediateAndCircleRoute();
        if (!islast) {
            alertList.add("You have entered more than one same travelled Places. Please remove one. ");
        }
        islast = SFCValidtion.checkSelectedSFCExpiredOrNot();
        if (!islast) {
            alertList.add("Your selected SFC has been expired.");
        }
        if (alertList.size() > 0) {
            displayAlertDialog(alertList);
        }
    }

    /**
     * To show Alert Dialog for multiple Alerts in Validation Lists
     *
     */
    private void displayAlertDialog(ArrayList<String> alertList) {

        // Cancellable, so a tap outside or Back closes it as well as OK.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.alert_dialog, null);
        builder.setView(dialogLayout);
        builder.setCancelable(true);

        // Defined Array values to show in ListView
        Context mContext = dialogLayout.getContext();
        final AlertDialog mAlertDialog;
        final ListView alertListview = (ListView) dialogLayout.findViewById(R.id.alert_list_view);
        TextView okTextView = (TextView) dialogLayout.findViewById(R.id.ok);

        MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(mContext, alertList);
        alertListview.setAdapter(adapter);
        mAlertDialog = builder.create();
        if (mAlertDialog != null && !mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
        // OnClickListener action on OK button to dismiss the Dialog Box
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAlertDialog != null) {
                    mAlertDialog.dismiss();
                }
            }
        });
    }

    /**
     * The -1 resource is never used because getView inflates each row itself. convertView is
     * ignored, so every call inflates a new row.
     */
    public class MySimpleArrayAdapter extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;

        public MySimpleArrayAdapter(Context context, ArrayList<String> values) {
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item_master_data, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.firstLine);
            textView.setText(values.get(position));
            return rowView;
        }
    }

    public void showAutomaticTimeEnableAlert() {

        iOSDialogBuilder builder = new iOSDialogBuilder(context);
        builder.setTitle("Alert").
                setSubtitle("Kindly enable the Automatic Date and Time Option under Date and Time settings to proceed.").
                setBoldPositiveLabel(false).
                setCancelable(false).
                setSingleButtonView(true).
                setPositiveListener("", null).
                setNegativeListener("", null).
                setSinglePositiveListener("Settings", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                        dialog.dismiss();
                        context.startActivity(intent);
                    }
                });
        iOSDialog dialog = builder.build();
        dialog.show();
    }

    /**
     * Same row binding as MySimpleArrayAdapter, used for the server upload validation messages.
     */
    public class MySimpleArrayAdapter1 extends ArrayAdapter<String> {
        private final Context context;
        private final ArrayList<String> values;

        public MySimpleArrayAdapter1(Context context, ArrayList<String> values) {
            super(context, -1, values);
            this.context = context;
            this.values = values;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.list_item_master_data, parent, false);
            TextView textView = (TextView) rowView.findViewById(R.id.firstLine);
            textView.setText(values.get(position));
            return rowView;
        }
    }

    public void expensesSkip(View view) {
        // The skip button is disabled after one use, so the remarks step is opened only once from
        // here.
        findViewById(R.id.expenses_details_skip).setEnabled(false);
        findViewById(R.id.remarks_action_buttons).setVisibility(View.VISIBLE);
        findViewById(R.id.stepper_tv_remarks).setBackgroundResource(R.drawable.circle);
        // divider_line_4 is the same view as expenseDivider, so this overrides whatever height a
        // listener last gave that divider.
        divider_line_4.getLayoutParams().height = DIVIDER_HEIGHT;
        divider_line_4.requestLayout();
    }

    private void checkVisitSection() {
    }

}
