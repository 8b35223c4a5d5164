/*
 * Drives the calendar screen for daily entries. Each resume loads calendar rows through
 * DCRCalendarRepository, binds them to the FlexibleCalendarView through a new CustomCalendarView,
 * and fills up to two session cards for the last-entered or tapped date from the headers returned
 * by getEventDetails. Floating buttons and the cards' submit buttons all go through
 * startHDActivity, continueAction, calendarValidtion and a DCR id callback, then an optional TP
 * download chain, a location permission and a server date check, before the entry activity starts
 * and the host finishes. Shared fields such as selectedDate, currentDate, activityMode, leaveMode
 * and lst feed most visibility rules, so setTitle must run before setEvents. Overflow menu items
 * authenticate the session and then run chained downloads that rewrite local lock, release, TP and
 * hourly report tables before the calendar reloads.
 */
package com.belvotec.hidoctor.calendar;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.entity.Event;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.ProjectActivityRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.TravelTrackingRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import com.p_v.flexiblecalendar.FlexibleCalendarHelper;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.text.DateFormat;
import java.text.ParseException;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.header.leave.LeaveActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.TravelTrackingModel;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.utils.Logger;
import java.util.Calendar;
import java.util.TimeZone;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DCRPlans;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.app.Activity;
import android.graphics.Color;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.tourplanner.TPRefreshRepository;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Month view of the DCR calendar, built on FlexibleCalendarView. It reacts to month changes, date taps
 * and action-bar navigation, switches each session's entry rows between the field and attendance
 * layouts, and drives the menu downloads that refresh local DCR and TP data. Every resume reloads
 * the calendar data and reapplies the floating-button rules.
 */
public class MonthViewFragment extends RootFragment implements FlexibleCalendarView.OnMonthChangeListener,
        FlexibleCalendarView.OnDateClickListener, ActionBar.OnNavigationListener {

    /**
     * Request codes for permission prompts. Of these three, only the value 101 is matched in
     * onRequestPermissionsResult, where it resumes the saved launch through
     * openWithPermissionCode.
     */
    private static final int MY_EXTERNAL_PERMISSION_CODE = 101;
    private static final int MY_EXTERNAL_PERMISSION_CODE_2 = 102;
    private static final int MY_EXTERNAL_PERMISSION_CODE_3 = 103;
    /**
     * Code used by requestPermissions for the location prompt. onRequestPermissionsResult matches
     * it and continues the saved launch through openWithPermissionCode2 when the permission is
     * granted.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    private static final LogTracer LOG_TRACER =
            LogTracer.instance(MonthViewFragment.class);
    private static final String TAG = MonthViewFragment.class.getSimpleName();
    /**
     * Written by onMonthChange: true when the shown page is matched by one of its year-wrap or
     * later-month rules, false when the shown month number is not greater than currentMonth.
     */
    boolean isNextMonthSwiped;
    AlertDialog alertDialog;
    RadioButton downloadForMonth, downloadForDay;
    TPParameterV61 mTPParameterV61;
    /**
     * convertedDateString holds the selected date in display form for TP download messages, and
     * substring(3) of it is shown as the month part. concatenatedDate is the shown day as
     * yyyy-MM-dd, built in setEvents and used for lock and count lookups.
     */
    String convertedDateString, concatenatedDate;
    /**
     * isfullMontRequired picks the TP download range in getTpParameterObject: true for the whole
     * month of the date, false for that single day. mainCalenderFunctions resets it to true, and
     * each download button in the TP popup sets it before the chain starts.
     */
    boolean isfullMontRequired, isOnclickEnabled;
    TextView chemistEntry, expenseEntry, stockiestEntry;
    /**
     * One-based month (1 to 12) of the last DCR date, set by getMonthsList. onMonthChange compares
     * the calendar's zero-based month plus one against it to pick the spinner item.
     */
    int currentMonth;
    Handler handler;
    DCRHeaderRepository dcrHeaderRepository;
    TourPlannerRepository tourPlannerRepository;
    /**
     * Accompanists gathered while copying hourly report data. insertHourlyReportsAccompanist
     * appends the regions not yet linked, and insertHourlyReportCustomers later replaces the list
     * with the header's valid accompanists before linking them to visits.
     */
    List<DCRAccompanist> accompanistListTemp;
    /**
     * Set by getPrivilege from DCR_FIELD_CAPTURE_CONTROLS. When a flag is false and the first card
     * has no stockist or expense rows, the matching entry row is hidden.
     */
    boolean stockistVisible, expenseVisible;
    /**
     * Last DCR date from preferences in dd-MM-yyyy, set on every resume. It stands in for
     * selectedDate wherever no date has been tapped yet.
     */
    String currentDate;
    Timer timer;
    private CalendarActivity mActivity;
    /**
     * Upper-cased DCR_ENTRY_OPTIONS list, defaulting to all three entry types when the privilege
     * is null; setEvents checks it for ATTENDANCE when attendance is otherwise disallowed.
     */
    private String entryOptions;

    private CustomCalendarView mCustomCalendarView;
    private FlexibleCalendarView mFlexibleCalendarView;
    private TextView mTvCurrentMonthAndYear;
    /**
     * Index of the current month in the four-item month spinner (two months back, previous,
     * current, next), so both the spinner and the calendar open on the current month.
     */
    private int mSelectedFragmentIndex = 2;
    /**
     * Event layout
     */
    boolean firstEventFlag = true;
    /**
     * firstEventFlag and secondEventFlag track each card's expand toggle: true means collapsed, so
     * the next tap opens the details and sets the flag false, and the tap after that closes them
     * again.
     */
    boolean secondEventFlag = true;
    /**
     * Calendar rows for the user. getCalenderDates replaces it with an empty list, not null, when
     * the repository returns none; onMenuExpanded and setEvents walk it to find holiday, lock and
     * allow rows for a date.
     */
    List<DCRCalendar> dcrCalendarList;
    /**
     * Dcr List
     */
    List<DCRHeader> dcrHeaderList;
    /**
     * Repository created in initializeControls for synchronous lookups such as weekend, disallow,
     * lock and release checks; the methods that register callbacks create their own instances
     * instead.
     */
    DCRCalendarRepository dcrCalendarRepository;
    /**
     * Calendar events CustomCalendarView reports for the shown day. An empty list makes setEvents
     * show the no-events layout without asking the repository for headers.
     */
    List<Event> events = new ArrayList<>();
    /**
     * Which card the user last tapped, 1 or 2. downloadTPUnFreezedDates reuses it to re-run
     * hideSubmitButton for that card after the release download finishes.
     */
    int isFromEvent;
    /**
     * activityMode holds SINGLE_ACTIVITY_PER_DAY (single, SINGLE_UNAPPROVED_CHECK, multiple or
     * restricted, compared case-insensitively) and leaveMode holds LEAVE_ENTRY_MODE; getPrivilege
     * defaults them to MULTIPLE and FULL_DAY when the privileges are null.
     */
    private String activityMode = "";
    private String leaveMode = "";
    LinearLayout noEventsLayout;
    /**
     * Floating Action button components
     */
    View monthlyViewParent;
    LinearLayout firstReasonsLayout, secondReasonsLayout, events_second_leave_details, events_first_leave_details;
    TextView firstDocotorCount, secondDocotorCount, reasontiltle1, reasontiltle2, secondDoctorPendingCount, firstDoctorPendingCount, reason1_view_more, reason2_view_more;
    TextView firstCp, secondCp, firstWp, secondWp;
    public  String Attendanceflag,fieldRCPAflag ;
    public String Leaveflag;
    FloatingActionsMenu actionMenu;
    FloatingActionButton actionA, actionB, actionC;
    LinearLayout reason1, reason2;
    TextView firstTotalDoctorsVisits, firstPlannedDoctorsPendingVisits;
    TextView secondTotalDoctorsVisits, secondPlannedDoctorsPendingVisits;
    View view;
    LinearLayout eventsFirstParent, eventsSecondParent,  eventsFirstDetails, eventsSecondDetails;
    View eventFirstCard, eventSecondCard;
    boolean notDataFounded;
    /**
     * Tokens of entryOptions. Each checkFloatingPrivilege call appends them again, so values can
     * repeat; the floatingMenu loops only test whether a token is present, so repeats do not
     * change their result.
     */
    public List<String> lst = new ArrayList<>();
    PrivilegeUtil privilegeUtil;
    ScrollView sv;
    /**
     * Whether tapping a card may expand its details. setEvents sets it true for unapproved (0) or
     * draft (3) entries and for entries whose DCR code is null or empty, false for coded entries
     * in other states.
     */
    boolean isShowFirstEventDetails = false;
    boolean isShowSecondEventDetails = false;
    /**
     * Last shown day as year, zero-based month and day, written by displayCurrentDate and
     * onDateClick. uploadDCRRefresh renders this same day again after a successful download.
     */
    int selectedMonth;
    int selectedYear;
    TextView eventFirstStatus;
    TextView eventSecondStatus;
    PopupWindow popupWindow;
    int selecteddate;
    TextView first_reason_view_more,second_reason_View_more;
    TextView first_unapprove_reason, second_unapprove_reason;
    String companyCode, regionCode, userCode;
    View holidayEvent;
    TextView holidayName, first_leave_type, second_leave_type, first_submit, second_submit;
    /**
     * Weekday name of the tapped date, taken from a UTC calendar in onDateClick and also shown in
     * the title.
     */
    String selectedDay;
    /**
     * Number of headers shown for the day. A value of 2 makes disableActionMenu hide the floating
     * menu on the next card tap, so a day with two entries gets no way to add a third.
     */
    int activityCount = 0;

    TextView lbl_first_cp, lbl_second_cp;
    TextView eventFirstFlag, eventSecondFlag;
    TextView secondSubmitButton, firstSubmitButton;
    /**
     * Flag and DCR id saved by gotoActivity so the permission result handler can resume the same
     * launch after the system dialog closes.
     */
    int selectedDcrFlag, selectedDCRId;
    ConfigSettingsUtil configSettingsUtil;
    /**
     * SHOW_WORK_PLACE_IN_DCR_TP_CP config value; NO hides the work-place row of both cards in
     * settingControls.
     */
    String showWorkPlace;
    TravelTrackingRepository travelTrackingRepository;
    /**
     * Tapped date in dd-MM-yyyy, written only by setTitle. It stays null until the first tap, and
     * every reader then falls back to currentDate.
     */
    String selectedDate;
    DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    /**
     * Date picked for hourly reports, yyyy-MM-dd, used as both start and end of the customer and
     * digital asset downloads.
     */
    private String selectedHourlyReportDate;
    private boolean mIsEventServiceBound = false;

    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    private Location mCurrentLocation;

    /**
     * Sent to the entry screen as Tp_Prefill_Check: true when entry starts from a floating button,
     * false when it starts from a card's submit button.
     */
    boolean tpPreFillValue = false;
    String option = "";
    /**
     * Set whenever a TP download popup is shown: true when that popup offers Skip (weekends,
     * holidays or lock-day rules), false otherwise.
     */
    boolean skipValue = false;
    CampaignPlannerRepository campaignPlannerRepository;
    /**
     * Intent saved by gotoActivity so the permission result path can open the same screen later.
     */
    Intent selectedActivityIntent;

    /**
     * Offline DCR limit. onMenuExpanded overwrites this static value from
     * NUMBER_OF_OFFLINE_DCR_ALLOWED every time the menu opens, so the initial 10 is only used
     * until then.
     */
    private static int MAX_DCR_APPLIED_COUNT = 10;

    LinearLayout first_atten_activity_entry_layout, sec_atten_activity_entry_layout,
            sec_rcpa_entry_layout,
            sec_stockiest_entry_layout,
            sec_chemist_entry_layout,
            sec_expenses_entry_layout,
            first_total_doctor_visits_layout, sec_total_doctor_visits_layout,
            first_total_pending_doctor_visits_layout, sec_total_pending_doctor_visits_layout,
            first_wp_layout, sec_wp_layout,
    first_cp_layout, sec_cp_layout, first_rcpa_entry_layout, first_chemist_entry_layout, first_stockiest_entry_layout, first_expense_entry_layout;

    ImageView firstRcpaEntry, secondRcpaEntry,
            firstStockiestEntry, secondStockiestEntry,
            firstChemistEntry, secondChemistEntry,
            firstExpensesEntry, secondExpensesEntry;

    ImageView first_atten_activity_entry, sec_atten_activity_entry;

    /**
     * Last date passed to checkForTPDetails on the non-draft path.
     */
    String dateFormatCheck = "";

    /**
     * Caches the host as CalendarActivity; hosting the fragment in any other activity fails at
     * this cast.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (CalendarActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        try {
            Log.d(TAG, "onCreateView - Inflating layout.");
            // Inflated with no parent, so layout parameters from the container are not applied to
            // the root view.
            view = inflater.inflate(R.layout.fragment_calendar_monthview, null);
            // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this
            // fragment.
            setHasOptionsMenu(true);

            // List navigation turns the action bar title into the month spinner configured below.
            mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            mActionBar.setElevation(0);

            mFlexibleCalendarView = (FlexibleCalendarView) view.findViewById(R.id.monthview_CalendarView);
            mTvCurrentMonthAndYear = (TextView) view.findViewById(R.id.monthview_TvMonthYear);

            // Clears any sample selection left in preferences from an earlier entry.
            PreferenceUtils.setSelectedSamplesList(getActivity(), null);

            // getPrivilege fills activityMode, leaveMode and the capture flags before any view
            // rule reads them. initializeControls binds every view, so it must run before the
            // listeners below touch those fields.
            getPrivilege();
            initializeControls();

            /**
             * Privilege util
             */
           privilegeUtil = new PrivilegeUtil(getContext());
            dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(getContext());

            /**
             * Action bar spinner adapter
             */
            List<String> spinnerDataList = new ArrayList<>();
            // getMonthsList also sets currentMonth, which onMonthChange needs to map swipes back
            // to spinner items.
            ArrayList<String> monthsList = getMonthsList();
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mActivity,
                    R.layout.events_title,
                    R.id.events_tv_title,
                    monthsList);
            /**
             * Month drop down list
             */
            mActionBar.setListNavigationCallbacks(spinnerAdapter, this);
            mActionBar.setSelectedNavigationItem(mSelectedFragmentIndex);
            mFlexibleCalendarView.moveToSelectedPosition(mSelectedFragmentIndex);

            dcrHeaderRepository = new DCRHeaderRepository(mActivity);
            tourPlannerRepository = new TourPlannerRepository(mActivity);

            accompanistListTemp = new ArrayList<>();

            /**
             * Config settings
             */
            configSettingsUtil = new ConfigSettingsUtil(getActivity());
            /**
             * Floating action buttons
             */
            actionA.setSize(FloatingActionButton.SIZE_NORMAL);
            // All three buttons share size and hide the stroke. A opens field entry, B attendance
            // and C leave, matching flags 1, 2 and 3 passed to startHDActivity.
            actionA.setIcon(R.mipmap.ic_work_white_24dp);
            actionA.setStrokeVisible(false);

            actionB.setSize(FloatingActionButton.SIZE_NORMAL);
            actionB.setIcon(R.mipmap.ic_event_white_24dp);
            actionB.setStrokeVisible(false);

            actionC.setSize(FloatingActionButton.SIZE_NORMAL);
            actionC.setIcon(R.mipmap.ic_event_white_24dp);
            actionC.setStrokeVisible(false);

            /**
             * Check if gps enabled or not
             */
            mActivity.CheckifGPSEnabled();


            // Read once here; settingControls compares it each time a card is rendered.
            showWorkPlace = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
            /**
             * Check if Automatic time is Enabled or not
             */

            if (!DateHelper.isTimeAutomaticEnabled(mActivity)) {
                // The same automatic-time check guards every launch in startHDActivity.
                showAutomaticTimeEnableAlert();
            }
            /**
             * Event title click action listener
             */
            eventsFirstParent.setOnClickListener(new View.OnClickListener() {
                // Tapping the first card toggles its details, but only when
                // isShowFirstEventDetails allows it. Leave entries open the leave panel, all
                // others the general details panel; closing hides both panels.
                @Override
                public void onClick(View v) {
                    disableActionMenu();
                    isFromEvent = 1;
                    // Hides the first card's submit when the day's lock forbids it; see
                    // hideSubmitButton for the flag letters checked.
                    hideSubmitButton(isFromEvent);
                    if (isShowFirstEventDetails) {
                        if (firstEventFlag) {
                            // The scroll is posted 100 ms later so it runs after the details made
                            // visible below have been laid out; 300 px brings the first card's
                            // details into view.
                            sv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv.smoothScrollTo(0, 300);
                                }
                            }, 100);
                            firstEventFlag = false;
                            if ("LEAVE".equalsIgnoreCase(eventFirstFlag.getText().toString())) {

                                events_first_leave_details.setVisibility(View.VISIBLE);

                            } else {

                                eventsFirstDetails.setVisibility(View.VISIBLE);

                            }

                        } else {
                            firstEventFlag = true;
                            eventsFirstDetails.setVisibility(View.GONE);
                            events_first_leave_details.setVisibility(View.GONE);

                        }
                    }

                }
            });
            // Same toggle for the second card, guarded by isShowSecondEventDetails.
            eventsSecondParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableActionMenu();
                    isFromEvent = 2;
                    hideSubmitButton(isFromEvent);
                    if (isShowSecondEventDetails) {
                        if (secondEventFlag) {
                            sv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // With the first card collapsed 300 px is enough; with its
                                    // details open the second card sits lower, so the scroll goes
                                    // to 1000 px.
                                    if (firstEventFlag) {
                                        sv.smoothScrollTo(0, 300);
                                    } else {
                                        sv.smoothScrollTo(0, 1000);
                                    }
                                }
                            }, 100);
                            secondEventFlag = false;


                            if ("LEAVE".equalsIgnoreCase(eventSecondFlag.getText().toString())) {

                                events_second_leave_details.setVisibility(View.VISIBLE);

                            } else {

                                eventsSecondDetails.setVisibility(View.VISIBLE);

                            }
                        } else {
                            secondEventFlag = true;
                            eventsSecondDetails.setVisibility(View.GONE);
                            events_second_leave_details.setVisibility(View.GONE);
                        }
                    }

                }
            });

            /**
             * Floating button menu events
             **/
            actionMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
                // Opening the menu re-runs the entry guards in order: the offline DCR limit, then
                // pending sub-activity reports, then the dimming overlay. Any exception is logged
                // and leaves the menu as it is.
                @Override
                public void onMenuExpanded() {
                    try {


                        // Re-enables the buttons that the click handlers disable to stop double
                        // taps.
                        actionA.setEnabled(true);
                        actionB.setEnabled(true);
                        actionC.setEnabled(true);


                        // Count of pending DCRs from the first date of last month onward, compared
                        // with the privilege limit below.
                        int pendingDcrCount = dcrHeaderRepository.getPendingDCRDateCountForSingleDay(DateHelper.getLastMonthFirstDate());

                        PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());
                        // A non-numeric privilege value throws here and lands in the catch at the
                        // end of this handler.
                        MAX_DCR_APPLIED_COUNT = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.NUMBER_OF_OFFLINE_DCR_ALLOWED.name()));
                        // Example: with the privilege at 10 and 10 pending entries, the menu
                        // closes and the user is told to upload first; with 9 pending it proceeds
                        // to the next check.
                        if (pendingDcrCount >= MAX_DCR_APPLIED_COUNT) {

                            monthlyViewParent.setVisibility(View.GONE);
                            actionMenu.collapseImmediately();
                            Toast.makeText(getActivity(), " Kindly upload your previous day(s) DCR through “Upload my DCR’s” option and continue your reporting", Toast.LENGTH_LONG).show();
                        } else {
                            boolean isSubActivity = false;
                            // When ALLOW_CHECK_ATTENDANCE_SUBACTIVITY is YES, a non-empty string
                            // of pending sub-activity dates closes the menu and lists those dates
                            // in an alert.
                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_CHECK_ATTENDANCE_SUBACTIVITY.name()).equalsIgnoreCase("YES")) {
                                ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(getActivity());
                                String pendingSubActivityCount = projectActivityRepository.getAllPendingSubActivities();
                                Log.v("pending_attendance", pendingSubActivityCount + "are_insied");
                                if (!TextUtils.isEmpty(pendingSubActivityCount)) {
                                    isSubActivity = false;
                                    monthlyViewParent.setVisibility(View.GONE);
                                    actionMenu.collapseImmediately();
                                    showAlertCustomDialog("Dietician Report have not entered for those dates " + pendingSubActivityCount + ". If you are already entered kindly do dcr refresh");
                                } else {
                                    isSubActivity = true;
                                }
                            } else {
                                isSubActivity = true;
                            }

                            if (isSubActivity) {
                                // Without a tapped date the last DCR date stands in.
                                if (selectedDate == null || selectedDate.isEmpty()) {
                                    selectedDate = currentDate;
                                }

                                // selectedDate is dd-MM-yyyy while Activity_Date is yyyy-MM-dd, so
                                // the local named currentYear holds the day and currentDate holds
                                // the year. The comparison below pairs them with ActDate and
                                // ActYear, matching day with day and year with year.
                                String[] spiltted = selectedDate.split("-");

                                int currentYear = Integer.parseInt(spiltted[0]);
                                int currentMonth = Integer.parseInt(spiltted[1]);
                                int currentDate = Integer.parseInt(spiltted[2]);

                                for (DCRCalendar cal : dcrCalendarList) {

                                    String activityDate = cal.getActivity_Date();
                                    cal.getIs_LockLeave();

                                    int isHoliday = cal.getIs_Holiday();

                                    String[] splitdteactdate = activityDate.split("-");

                                    int ActYear = Integer.parseInt(splitdteactdate[0]);
                                    int ActMonth = Integer.parseInt(splitdteactdate[1]);
                                    int ActDate = Integer.parseInt(splitdteactdate[2]);


                                    if (currentYear == ActDate && isHoliday == 1 &&
                                            currentMonth == ActMonth &&
                                            currentDate == ActYear) {
                                        // Both branches show the overlay; a match on a holiday row
                                        // only ends the loop early.
                                        if (actionA.getVisibility() == View.VISIBLE || actionB.getVisibility() == View.VISIBLE) {
                                            monthlyViewParent.setVisibility(View.VISIBLE);


                                        } else {
                                            monthlyViewParent.setVisibility(View.VISIBLE);


                                        }
                                        break;
                                    } else {
                                        monthlyViewParent.setVisibility(View.VISIBLE);
                                    }


                                }


                                // With calendar rows present the loop has already shown the
                                // overlay and the handler returns; only an empty list reaches the
                                // line below.
                                if (dcrCalendarList != null && dcrCalendarList != null
                                        & dcrCalendarList.size() > 0) {
                                    return;
                                }
                                monthlyViewParent.setVisibility(View.VISIBLE);

                            }
                        }


                    } catch (Exception ex) {
                        LOG_TRACER.e("MonthViewFragment",
                                "onMenuExpanded",
                                "",
                                "",
                                "Error : " + Log.getStackTraceString(ex).toString(),
                                mActivity);
                    }

                }

                @Override
                public void onMenuCollapsed() {
                    // Collapsing hides the overlay so it no longer covers the calendar.
                    monthlyViewParent.setVisibility(View.GONE);
                }
            });

            // Tapping the dimmed area closes the menu.
            monthlyViewParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionMenu.toggle();
                }
            });
            actionA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * Startup activity with required screens
                     */
                    Log.d("DCR Date", "" + selectedDate);
                    //to prevent double click lock the button
                    actionA.setEnabled(false);
                    // Fresh entries from the floating buttons pass true as Tp_Prefill_Check.
                    tpPreFillValue = true;
                    // Flag 1 opens field entry; isDraft false sends it through the TP checks in
                    // continueAction.
                    startHDActivity(1,false);
                }
            });

            actionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    //to prevent double click lock the button
                    actionB.setEnabled(false);
                    tpPreFillValue = true;
                    // Flag 2 opens attendance entry, with the same TP checks.
                    startHDActivity(2,false);
                }
            });
            /**
             * Add leave event
             */
            actionC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With SHOW_LEAVE_BALANCE YES, leave needs a network; offline the tap does
                    // nothing and the button stays enabled.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_LEAVE_BALANCE.name()).equalsIgnoreCase("YES")) {
                        boolean isInternetPresent = NetworkUtils.isNetworkAvailable(getActivity());
                        if (isInternetPresent) {

                            //to prevent double click lock the button
                            actionC.setEnabled(false);
                            startHDActivity(3,false);
                        }
                    } else {
                        //to prevent double click lock the button
                        actionC.setEnabled(false);
                        startHDActivity(3,false);
                    }

                }
            });
            /**
             * Submit button click
             */
            firstSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag comes from the card's label text, so the label must match
                    // getFlagNumber exactly. isDraft true skips the TP checks and the TP copy in
                    // gotoActivity.
                    int isFromEventFlag = getFlagNumber(eventFirstFlag.getText().toString());
                    tpPreFillValue = false;
                    startHDActivity(isFromEventFlag,true);

                }
            });
            /**
             * Submit button click
             */
            secondSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    int isFromEventFlag = getFlagNumber(eventSecondFlag.getText().toString());
                    tpPreFillValue = false;
                    startHDActivity(isFromEventFlag,true);
                }
            });


            /**
             * Submit button click
             */
            first_submit.setOnClickListener(new View.OnClickListener() {
                // Submit on the leave panel. The flag again comes from the card label, and
                // tpPreFillValue keeps whatever value it last had.
                @Override
                public void onClick(View v) {

                    String eventFlag = eventFirstFlag.getText().toString();
                    //For Checking the activity for the specific event and to get flag Number to show the layout
                    int isFromEventFlag = getFlagNumber(eventFlag);
                    startHDActivity(isFromEventFlag,true);


                }
            });

            /**
             * Submit button click
             */
            second_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String eventFlag = eventSecondFlag.getText().toString();
                    //For Checking the activity for the specific event and to get flag Number to show the layout
                    int isFromEventFlag = getFlagNumber(eventFlag);
                    startHDActivity(isFromEventFlag,true);


                }

            });


        } catch (Exception ex) {
            // Any setup failure is logged and the partly initialised view is still returned.
            LOG_TRACER.e("Monthview fragment",
                    "ON_CREATE",
                    "",
                    "",
                    "Error : " + Log.getStackTraceString(ex).toString(),
                    getActivity());
        }
        return view;
    }


	/**
	 * Runs the full reload each time the fragment returns, so changes made in entry screens show
	 * up on the calendar.
	 */
	@Override
	public void onResume() {
		super.onResume();
		mainCalenderFunctions();
	}

	/**
	 * Order matters: statuses are normalised before the calendar loads, lst is filled by
	 * checkFloatingPrivilege before enableFloatingButtons reads it, and displayCurrentDate calls
	 * setEvents, which reads mCustomCalendarView assigned by the calendar callback. Any exception
	 * is logged.
	 */
	private void mainCalenderFunctions()
	{
		try {

			checkDcrStatusChangeBasedOnPrivilege();

			getCalenderDates();

			// Converts the server's last DCR date from yyyy-MM-dd to the dd-MM-yyyy form that
			// selectedDate and the other date fields use.
			Date dat = FlexibleCalendarHelper.convertStringToDate(PreferenceUtils.getLastDcrEnteredDateServer(mActivity), "yyyy-MM-dd");
			SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
			currentDate = newFormat.format(dat);

			checkFloatingPrivilege();
			enableFloatingButtons();
			displayCurrentDate();
			checkIsPayRollIntegerated();
			disableActionMenu();
			setPrivilegeValueToTextView();
			// Restores the whole-month TP download default.
			isfullMontRequired=true;
			mActivity.showGpsWarmUpAlert();
		} catch (Exception ex) {
			LOG_TRACER.e("Month_view_fragment", "On_resume", "", "", "Error : "+Log.getStackTraceString(ex).toString(), getActivity());
		}
	}

	/**
	 * Loads calendar rows and rebinds the view when they arrive. A failure callback does nothing,
	 * so dcrCalendarList and the bound view keep their earlier state.
	 */
	private void getCalenderDates() {
		DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(mActivity);
		dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
			@Override
			public void getDCRCalendarAPISuccessCB(List<DCRCalendar> mdcrCalendarList) {
				if(mdcrCalendarList.size()>0){
					dcrCalendarList=mdcrCalendarList;
				}
				else {
					dcrCalendarList=new ArrayList<>();
				}
				onBindCalenderDates();
			}
			@Override
			public void getDCRCalendarAPIFailureCB(String errorStr) {
			}
		});

		// Company, region and user codes are kept in fields as well as passed to the request.
		companyCode = PreferenceUtils.getCompanyCode(mActivity);
		regionCode = PreferenceUtils.getRegionCode(mActivity);
		userCode = PreferenceUtils.getUserCode(mActivity);
		dcrCalendarRepository.getCalendarDetails(companyCode,regionCode,userCode);
	}

	/**
	 * A new CustomCalendarView is built from the current list on every load; it draws the month
	 * and also supplies the per-day events that setEvents reads.
	 */
	private void onBindCalenderDates() {
		mCustomCalendarView = new CustomCalendarView(mActivity,MonthViewFragment.this,mFlexibleCalendarView,dcrCalendarList);
		mFlexibleCalendarView.setCalendarView(mCustomCalendarView);
		mFlexibleCalendarView.setShowDatesOutsideMonth(false);
		mFlexibleCalendarView.setOnMonthChangeListener(MonthViewFragment.this);
		mFlexibleCalendarView.setOnDateClickListener(MonthViewFragment.this);
		mFlexibleCalendarView.setEventDataProvider(mCustomCalendarView);
		mFlexibleCalendarView.refresh();
	}

	/**
	 * Captions come from privileges; a caption value X gives labels such as "Total X Visits : "
	 * and "X Entry".
	 */
	private void setPrivilegeValueToTextView() {

		firstTotalDoctorsVisits.setText("Total " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Visits : ");
		firstPlannedDoctorsPendingVisits.setText("Planned " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Pending Visits : ");

		secondTotalDoctorsVisits.setText("Total " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Visits : ");
		secondPlannedDoctorsPendingVisits.setText("Planned " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " Pending Visits : ");

		chemistEntry.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Entry");
		stockiestEntry.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " Entry");
	}

	/**
	 * Hides the floating menu when the selected day already has two entries; other counts leave
	 * its visibility as it is.
	 */
	private void disableActionMenu() {
		if(activityCount==2)
		{
			actionMenu.setVisibility(View.GONE);
		}
	}

	/**
	 * Payroll integration hides the leave button; setEvents calls this again after its own
	 * visibility changes so leave stays hidden.
	 */
	private void checkIsPayRollIntegerated() {

		if (com.belvotec.hidoctor.preference.PreferenceUtils.getIsPayrollIntegerated(getContext()) == 1) {
			actionC.setVisibility(View.GONE);
		}
	}

	/**
	 * Collapses all four detail panels; setEvents calls it after each date change so details from
	 * the previous day do not stay open.
	 */
	private void disableDragEvent(){

		eventsFirstDetails.setVisibility(View.GONE);
		events_first_leave_details.setVisibility(View.GONE);

		eventsSecondDetails.setVisibility(View.GONE);
		events_second_leave_details.setVisibility(View.GONE);
	}

	/**
	 * Binds every view the fragment uses; view must already be inflated, and the floating buttons
	 * are only usable after this runs.
	 */
	private void initializeControls() {
		eventFirstFlag = (TextView) view
				.findViewById(R.id.event_first_flag);
		eventFirstStatus = (TextView) view
				.findViewById(R.id.event_first_status);
		eventSecondFlag = (TextView) view
				.findViewById(R.id.event_second_flag);
		eventSecondStatus = (TextView) view
				.findViewById(R.id.events_second_status);
		firstDocotorCount = (TextView) view
				.findViewById(R.id.first_doctor_count);
		firstDoctorPendingCount = (TextView) view
				.findViewById(R.id.first_doctor_pending_count);
		firstWp = (TextView) view.findViewById(R.id.first_wp);
		firstCp = (TextView) view.findViewById(R.id.first_cp);
		lbl_first_cp = (TextView) view.findViewById(R.id.lbl_first_cp);
		firstSubmitButton = (TextView) view
				.findViewById(R.id.first_submit_button);

		secondDocotorCount = (TextView) view
				.findViewById(R.id.second_doctor_count);
		secondDoctorPendingCount = (TextView) view
				.findViewById(R.id.second_doctor_pending_count);
		secondWp = (TextView) view.findViewById(R.id.second_wp);
		secondCp = (TextView) view.findViewById(R.id.second_cp);
		lbl_second_cp = (TextView) view.findViewById(R.id.lbl_second_cp);
		secondSubmitButton = (TextView) view
				.findViewById(R.id.second_submit_button);

		firstTotalDoctorsVisits = (TextView) view.findViewById(R.id.total_doctor_visits_txt);
		firstPlannedDoctorsPendingVisits = (TextView) view.findViewById(R.id.planned_doctor_pending_visits_txt);
		secondTotalDoctorsVisits = (TextView) view.findViewById(R.id.second_total_doctor_visits_txt);
		secondPlannedDoctorsPendingVisits = (TextView) view.findViewById(R.id.second_planned_doctor_visits_txt);

		chemistEntry = (TextView) view.findViewById(R.id.chemist_entry_txt);
		stockiestEntry = (TextView) view.findViewById(R.id.stockiest_entry_txt);

		monthlyViewParent = view.findViewById(R.id.monthView_Parent);

		eventsFirstParent = (LinearLayout) view
				.findViewById(R.id.events_first);
		eventFirstCard = view
				.findViewById(R.id.first_event_card_view);
		eventsFirstDetails = (LinearLayout) view
				.findViewById(R.id.events_first_details);

		eventsSecondParent = (LinearLayout) view
				.findViewById(R.id.events_second);
		eventSecondCard = view
				.findViewById(R.id.second_event_card_view);
		eventsSecondDetails = (LinearLayout) view
				.findViewById(R.id.events_second_details);
		noEventsLayout = (LinearLayout) view
				.findViewById(R.id.no_events_layout);

		firstReasonsLayout = (LinearLayout) view.findViewById(R.id.first_reasons_layout);
		secondReasonsLayout = (LinearLayout) view.findViewById(R.id.second_reasons_layout);

		expenseEntry = (TextView) view.findViewById(R.id.expenseEntry);

		reason1 = (LinearLayout) view.findViewById(R.id.reason1);
		reason2 = (LinearLayout) view.findViewById(R.id.reason2);

		first_unapprove_reason = (TextView) view.findViewById(R.id.first_reason);
		second_unapprove_reason = (TextView) view.findViewById(R.id.second_reason);
		reasontiltle1 = (TextView) view.findViewById(R.id.reasontiltle1);
		reasontiltle2 = (TextView) view.findViewById(R.id.reasontiltle2);

		reason1_view_more = (TextView) view.findViewById(R.id.reason1_view_more);
		first_reason_view_more = (TextView) view.findViewById(R.id.first_reason_view_more);

		reason2_view_more = (TextView) view.findViewById(R.id.reason2_view_more);
		second_reason_View_more = (TextView) view.findViewById(R.id.second_reason_View_more);

		holidayEvent = view.findViewById(R.id.holiday_event);
		holidayName = (TextView) view.findViewById(R.id.holiday_name);

		events_first_leave_details =(LinearLayout) view.findViewById(R.id.events_first_leave_details);
		events_second_leave_details =(LinearLayout) view.findViewById(R.id.events_second_leave_details);
		first_leave_type = (TextView) view.findViewById(R.id.first_leave_type);
		second_leave_type = (TextView) view.findViewById(R.id.second_leave_type);

		first_submit = (TextView) view
				.findViewById(R.id.first_submit);
		second_submit = (TextView) view
				.findViewById(R.id.second_submit);


		first_total_doctor_visits_layout = (LinearLayout) view.findViewById(R.id.first_total_doctor_visits_layout);
		first_total_pending_doctor_visits_layout = (LinearLayout) view.findViewById(R.id.first_total_pending_doctor_visits_layout);
		first_wp_layout = (LinearLayout) view.findViewById(R.id.first_wp_layout);
		first_cp_layout = (LinearLayout) view.findViewById(R.id.first_cp_layout);
		first_atten_activity_entry_layout = (LinearLayout) view.findViewById(R.id.first_atten_activity_entry_layout);

		sec_total_doctor_visits_layout = (LinearLayout) view.findViewById(R.id.sec_total_doctor_visits_layout);
		sec_total_pending_doctor_visits_layout = (LinearLayout) view.findViewById(R.id.sec_total_pending_doctor_visits_layout);
		sec_wp_layout = (LinearLayout) view.findViewById(R.id.sec_wp_layout);
		sec_cp_layout = (LinearLayout) view.findViewById(R.id.sec_cp_layout);
		sec_atten_activity_entry_layout = (LinearLayout) view.findViewById(R.id.sec_atten_activity_entry_layout);

		first_chemist_entry_layout = (LinearLayout) view.findViewById(R.id.first_chemist_entry_layout);
		first_rcpa_entry_layout = (LinearLayout) view.findViewById(R.id.first_rcpa_entry_layout);
		first_stockiest_entry_layout = (LinearLayout) view.findViewById(R.id.first_stockiest_entry_layout);
		first_expense_entry_layout = (LinearLayout) view.findViewById(R.id.first_expense_entry_layout);

		firstChemistEntry = (ImageView) view.findViewById(R.id.first_chemist_entry);
		firstRcpaEntry = (ImageView) view.findViewById(R.id.first_rcpa_entry);
		firstStockiestEntry = (ImageView) view.findViewById(R.id.first_stockiest_entry);
		firstExpensesEntry = (ImageView) view.findViewById(R.id.first_expenses_entry);

		sec_chemist_entry_layout = (LinearLayout) view.findViewById(R.id.sec_chemist_entry_layout);
		sec_rcpa_entry_layout = (LinearLayout) view.findViewById(R.id.sec_rcpa_entry_layout);
		sec_stockiest_entry_layout = (LinearLayout) view.findViewById(R.id.sec_stockiest_entry_layout);
		sec_expenses_entry_layout = (LinearLayout) view.findViewById(R.id.sec_expenses_entry_layout);

		secondChemistEntry = (ImageView) view.findViewById(R.id.second_chemist_entry);
		secondRcpaEntry = (ImageView) view.findViewById(R.id.second_rcpa_entry);
		secondStockiestEntry = (ImageView) view.findViewById(R.id.second_stockiest_entry);
		secondExpensesEntry = (ImageView) view.findViewById(R.id.second_expenses_entry);

		first_atten_activity_entry = (ImageView) view.findViewById(R.id.first_atten_activity_entry);
		sec_atten_activity_entry = (ImageView) view.findViewById(R.id.sec_atten_activity_entry);

		sv = (ScrollView) view.findViewById(R.id.scroll_view);

		// Overlay and details start hidden until a tap opens them.
		monthlyViewParent.setVisibility(View.GONE);
		eventsFirstDetails.setVisibility(View.GONE);
		eventsSecondDetails.setVisibility(View.GONE);

		// Multiple Floating Button
		actionMenu = (FloatingActionsMenu) view.findViewById(R.id.multiple_actions);
		actionA = (FloatingActionButton) view.findViewById(R.id.action_a);
		actionB = (FloatingActionButton) view.findViewById(R.id.action_b);
		actionC = (FloatingActionButton) view.findViewById(R.id.action_c);

		// Repository kept for the synchronous lookups made throughout the fragment.
		dcrCalendarRepository = new DCRCalendarRepository(mActivity);
	}


    /**
     * Checks whether a DCR may be entered for the selected date, based on the sequential
     * entry privilege, the user's start date and any missed or pending entries.
     */
    private boolean calendarValidtion() {
        // The window start depends on SEQUENTIAL_DCR_ENTRY: YES uses the first day of the selected
        // month, MONTH_CHECK the first day two months back, and anything else the selected date
        // alone. The window always ends at the selected date.
        PrivilegeUtil util = new PrivilegeUtil(mActivity);
        String dcrDate = selectedDate;
        if (dcrDate == null || dcrDate.isEmpty()) {
            dcrDate = currentDate;
        }
        // A null privilege counts as YES; DRAFTED_DCR becomes "DRAFTED_DCR,YES", so both the DRAFT
        // and the YES checks below run for it.
        String prevSeqValue = util.GetPrivilegeValue(PrivilegeUtil.Previlage.SEQUENTIAL_DCR_ENTRY.name());
        if (prevSeqValue == null) {
            prevSeqValue = "YES";
        } else if (prevSeqValue.equals("DRAFTED_DCR")) {
            prevSeqValue = prevSeqValue + ",YES";

        }
        LOG_TRACER.d("parm previlage SEQUENTIAL_DCR_ENTRY >>>>>>>" + prevSeqValue);
        Log.d("Seq Priv Value", prevSeqValue);
        // A missing joining date defaults to 1900-01-01, which never blocks entry.
        String userStartDate = PreferenceUtils.getUserStartDate(mActivity);
        if (userStartDate == null) {
            userStartDate = "1900-01-01";
        }
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String endDte = "";
        String startDate;
        if (prevSeqValue.contains("YES")) {
            // endDte is the selected date in DB form; splitting it on "-" gives year and month for
            // building the month's first day.
            endDte = DateHelper.getDBFormat(dcrDate, "dd-MM-yyyy");
            String[] temp = endDte.split("-");
            startDate = temp[0] + "-" + temp[1] + "-" + "01";
        } else if (prevSeqValue.contains("MONTH_CHECK")) {
            endDte = DateHelper.getDBFormat(dcrDate, "dd-MM-yyyy");
            String[] temp = endDte.split("-");
            // Start two months back from the selected month
            String month = "01";
            String year;
            // Worked months: 03 gives 01 of the same year; 02 gives 0, padded to 00, which becomes
            // 12 of the previous year; 01 is handled here directly as 11 of the previous year.
            if (temp[1].equalsIgnoreCase("01") || temp[1].equalsIgnoreCase("1")) {
                year = String.valueOf(Integer.parseInt(temp[0]) - 1);
                month = "11";
            } else {
                year = temp[0];
                String prevMonth = String.valueOf(Integer.parseInt(temp[1]) - 2);

                if (prevMonth.length() == 1) {
                    prevMonth = "0" + prevMonth;
                }
                if (prevMonth.equalsIgnoreCase("00")) {
                    year = String.valueOf(Integer.parseInt(temp[0]) - 1);
                    month = "12";

                } else {
                    month = prevMonth;
                }
            }
            startDate = year + "-" + month + "-" + "01";

        } else {
            // Other values check only the selected date itself.
            endDte = DateHelper.getDBFormat(dcrDate, "dd-MM-yyyy");
            startDate = DateHelper.getDBFormat(dcrDate, "dd-MM-yyyy");
        }

        try {
            String userStartDbDate = DateHelper.getDBFormat(userStartDate, "yyyy-MM-dd");
            Date userStrtDt = format.parse(userStartDbDate);

            // A window that starts before the joining date is moved to start at it.
            if (userStrtDt.after(format.parse(startDate))) {
                startDate = userStartDate;
            }
            // A selected date before joining stops entry and re-enables the buttons so the user
            // can pick another date.
            if (format.parse(endDte).before(format.parse(userStartDbDate))) {
                Toast.makeText(mActivity, "Not allowed to enter DCR before your joining Date", Toast.LENGTH_SHORT).show();
                actionA.setEnabled(true);
                actionB.setEnabled(true);
                actionC.setEnabled(true);
                return false;
            }

        } catch (ParseException e) {
            Log.d("Error", "Date parse error in applying DCR " + e.getMessage());
        }

        if (startDate != "" && endDte != "") {
            Log.d("StratDate", "" + startDate);
            Log.d("EndDte", "" + endDte);
            DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(mActivity);
            // lastActivityDate is the repository's date for the window; empty means none found.
            // The branches below treat an empty value, or one for which
            // checkDateDifference(startDate, lastActivityDate) is positive, as passing the
            // missed-entry test.
            String lastActivityDate = dcrCalendarRepository.GetSeqDCREntryDate(startDate, endDte);
            // Month start used by the MONTH_CHECK variants in place of startDate.
            String startMonthDateForApi = DateHelper.getDCRMonthStartDateForAPIChangedForLastOneMonth();
            if (prevSeqValue.contains("DRAFT")) {
                if (TextUtils.isEmpty(lastActivityDate) || DateHelper.checkDateDifference(startDate, lastActivityDate, "yyyy-MM-dd") > 0) {
                    ConfigSettingsUtil settingsUtil = new ConfigSettingsUtil(mActivity);
                    String includeUnapprovedInSeq = settingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                    if (includeUnapprovedInSeq == null) {
                        includeUnapprovedInSeq = "NO";
                    }
                    // DCR_UNAPPROVED_INCLUDE_IN_SEQ decides whether drafted or unapproved entries
                    // also block; a null config counts as NO.
                    boolean includeDraftInSequentialEntry = includeUnapprovedInSeq.equalsIgnoreCase("Yes");
                    String strDraftDate = dcrCalendarRepository.GetSeqDCREntryDraftValid(startDate, endDte, includeDraftInSequentialEntry);
                    String desDraftDate = DateHelper.getDisplayFormat(strDraftDate, "yyyy-MM-dd");

                    // The lock check covers startDate up to lastActivityDate when one exists,
                    // otherwise the whole window.
                    String strPrevDateLockCheck = "";
                    if (!TextUtils.isEmpty(lastActivityDate)) {
                        strPrevDateLockCheck = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, lastActivityDate);
                    } else {
                        strPrevDateLockCheck = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, endDte);
                    }
                    // A lock day blocks entry only when unapproved entries are included in the
                    // sequence.
                    if (!TextUtils.isEmpty(strPrevDateLockCheck) && includeDraftInSequentialEntry) {
                        strPrevDateLockCheck = DateHelper.getDisplayFormat(strPrevDateLockCheck, "yyyy-MM-dd");
                        Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + strPrevDateLockCheck + ". Please submit the DCR for " + strPrevDateLockCheck, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    // Any drafted date found in the window blocks entry and names that date in the
                    // message.
                    if (strDraftDate.length() > 0) {
                        Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + desDraftDate + ". Please submit the DCR for " + desDraftDate, Toast.LENGTH_SHORT).show();
                        actionA.setEnabled(true);
                        actionB.setEnabled(true);
                        actionC.setEnabled(true);
                        return false;
                    }
                } else {
                    // Missed-entry case: an unapproved lock day is reported if present, otherwise
                    // the missed date itself; either way entry is refused.
                    String unapprLockDay = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, lastActivityDate);
                    if (!TextUtils.isEmpty(unapprLockDay)) {
                        String desUnapprDate = DateHelper.getDisplayFormat(unapprLockDay, "yyyy-MM-dd");
                        Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + desUnapprDate + ". Please submit the DCR for " + desUnapprDate, Toast.LENGTH_SHORT).show();
                    } else {
                        String desLastDate = DateHelper.getDisplayFormat(lastActivityDate, "yyyy-MM-dd");
                        Toast.makeText(mActivity, "You have missed dcr entry for the date " + desLastDate + ". Please fill and proceed.", Toast.LENGTH_SHORT).show();
                    }
                    actionA.setEnabled(true);
                    actionB.setEnabled(true);
                    actionC.setEnabled(true);
                    return false;
                }
            } else if (prevSeqValue.contains("YES")) {
                // The YES rule runs the draft checks only when the config includes unapproved
                // entries; otherwise passing the missed-entry test is enough.
                if (TextUtils.isEmpty(lastActivityDate) || DateHelper.checkDateDifference(startDate, lastActivityDate, "yyyy-MM-dd") > 0) {

                    ConfigSettingsUtil settingsUtil = new ConfigSettingsUtil(mActivity);
                    String includeUnapprovedInSeq = settingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                    if (includeUnapprovedInSeq == null) {
                        includeUnapprovedInSeq = "NO";
                    }
                    boolean includeDraftInSequentialEntry = includeUnapprovedInSeq.equalsIgnoreCase("Yes");
                    if (includeDraftInSequentialEntry) {

                        String strDraftDate = dcrCalendarRepository.GetSeqDCREntryDraftValid(startDate, endDte, includeDraftInSequentialEntry);
                        String desDraftDate = DateHelper.getDisplayFormat(strDraftDate, "yyyy-MM-dd");

                        String strPrevDateLockCheck = "";
                        if (!TextUtils.isEmpty(lastActivityDate)) {
                            strPrevDateLockCheck = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, lastActivityDate);
                        } else {
                            strPrevDateLockCheck = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, endDte);
                        }
                        if (!TextUtils.isEmpty(strPrevDateLockCheck) && includeDraftInSequentialEntry) {
                            strPrevDateLockCheck = DateHelper.getDisplayFormat(strPrevDateLockCheck, "yyyy-MM-dd");
                            Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + strPrevDateLockCheck + ". Please submit the DCR for " + strPrevDateLockCheck, Toast.LENGTH_SHORT).show();
                            return false;
                        }


                        if (strDraftDate.length() > 0) {
                            Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + desDraftDate + ". Please submit the DCR for " + desDraftDate, Toast.LENGTH_SHORT).show();
                            actionA.setEnabled(true);
                            actionB.setEnabled(true);
                            actionC.setEnabled(true);
                            return false;
                        }
                    }
                } else {
                    String displayDate = DateHelper.getDisplayFormat(lastActivityDate, "yyyy-MM-dd");
                    Toast.makeText(mActivity, "You have missed dcr entry for the date " + displayDate + ". Please fill and proceed.", Toast.LENGTH_SHORT).show();
                    actionA.setEnabled(true);
                    actionB.setEnabled(true);
                    actionC.setEnabled(true);
                    return false;
                }
            }
            // With both MONTH_CHECK and DRAFT the same checks run, but the missed-entry test and
            // the draft search start at the API month start date.
            if (prevSeqValue.contains("MONTH_CHECK") && prevSeqValue.contains("DRAFT")) {
                if (TextUtils.isEmpty(lastActivityDate) || DateHelper.checkDateDifference(startMonthDateForApi, lastActivityDate, "yyyy-MM-dd") > 0) {
                    ConfigSettingsUtil settingsUtil = new ConfigSettingsUtil(mActivity);
                    String includeUnapprovedInSeq = settingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                    if (includeUnapprovedInSeq == null) {
                        includeUnapprovedInSeq = "NO";
                    }
                    boolean includeDraftInSequentialEntry = includeUnapprovedInSeq.equalsIgnoreCase("Yes");
                    String strDraftDate = dcrCalendarRepository.GetSeqDCREntryDraftValid(DateHelper.getDCRMonthStartDateForAPIChangedForLastOneMonth(), endDte, includeDraftInSequentialEntry);
                    String desDraftDate = DateHelper.getDisplayFormat(strDraftDate, "yyyy-MM-dd");

                    String strPrevDateLockCheck = "";
                    if (!TextUtils.isEmpty(lastActivityDate)) {
                        strPrevDateLockCheck = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, lastActivityDate);
                    } else {
                        strPrevDateLockCheck = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, endDte);
                    }
                    if (!TextUtils.isEmpty(strPrevDateLockCheck) && includeDraftInSequentialEntry) {
                        strPrevDateLockCheck = DateHelper.getDisplayFormat(strPrevDateLockCheck, "yyyy-MM-dd");
                        Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + strPrevDateLockCheck + ". Please submit the DCR for " + strPrevDateLockCheck, Toast.LENGTH_SHORT).show();
                        return false;
                    }


                    if (strDraftDate.length() > 0) {
                        Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + desDraftDate + ". Please submit the DCR for " + desDraftDate, Toast.LENGTH_SHORT).show();
                        actionA.setEnabled(true);
                        actionB.setEnabled(true);
                        actionC.setEnabled(true);
                        return false;
                    }
                } else {
                    String unapprLockDay = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, lastActivityDate);
                    if (!TextUtils.isEmpty(unapprLockDay)) {
                        String desUnapprDate = DateHelper.getDisplayFormat(unapprLockDay, "yyyy-MM-dd");
                        Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + desUnapprDate + ". Please submit the DCR for " + desUnapprDate, Toast.LENGTH_SHORT).show();
                    } else {
                        String desLastDate = DateHelper.getDisplayFormat(lastActivityDate, "yyyy-MM-dd");
                        Toast.makeText(mActivity, "You have missed dcr entry for the date " + desLastDate + ". Please fill and proceed.", Toast.LENGTH_SHORT).show();
                    }
                    actionA.setEnabled(true);
                    actionB.setEnabled(true);
                    actionC.setEnabled(true);
                    return false;
                }
            } else if (prevSeqValue.contains("MONTH_CHECK")) {
                // MONTH_CHECK alone mirrors the YES rule, using the API month start for the
                // missed-entry test and the draft search.
                if (TextUtils.isEmpty(lastActivityDate) || DateHelper.checkDateDifference(startMonthDateForApi, lastActivityDate, "yyyy-MM-dd") > 0) {

                    ConfigSettingsUtil settingsUtil = new ConfigSettingsUtil(mActivity);
                    String includeUnapprovedInSeq = settingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                    if (includeUnapprovedInSeq == null) {
                        includeUnapprovedInSeq = "NO";
                    }
                    boolean includeDraftInSequentialEntry = includeUnapprovedInSeq.equalsIgnoreCase("Yes");
                    if (includeDraftInSequentialEntry) {

                        String strDraftDate = dcrCalendarRepository.GetSeqDCREntryDraftValid(DateHelper.getDCRMonthStartDateForAPIChangedForLastOneMonth(), endDte, includeDraftInSequentialEntry);
                        String desDraftDate = DateHelper.getDisplayFormat(strDraftDate, "yyyy-MM-dd");

                        String strPrevDateLockCheck = "";
                        if (!TextUtils.isEmpty(lastActivityDate)) {
                            strPrevDateLockCheck = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, lastActivityDate);
                        } else {
                            strPrevDateLockCheck = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, endDte);
                        }
                        if (!TextUtils.isEmpty(strPrevDateLockCheck) && includeDraftInSequentialEntry) {
                            strPrevDateLockCheck = DateHelper.getDisplayFormat(strPrevDateLockCheck, "yyyy-MM-dd");
                            Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + strPrevDateLockCheck + ". Please submit the DCR for " + strPrevDateLockCheck, Toast.LENGTH_SHORT).show();
                            return false;
                        }


                        if (strDraftDate.length() > 0) {
                            Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + desDraftDate + ". Please submit the DCR for " + desDraftDate, Toast.LENGTH_SHORT).show();
                            actionA.setEnabled(true);
                            actionB.setEnabled(true);
                            actionC.setEnabled(true);
                            return false;
                        }
                    }
                } else {
                    String desLastDate = DateHelper.getDisplayFormat(lastActivityDate, "yyyy-MM-dd");
                    Toast.makeText(mActivity, "You have missed dcr entry for the date " + desLastDate + ". Please fill and proceed.", Toast.LENGTH_SHORT).show();
                    actionA.setEnabled(true);
                    actionB.setEnabled(true);
                    actionC.setEnabled(true);
                    return false;
                }
            }
        }

        // Reached only when no rule refused entry.
        return true;

    }

    /**
     * Every launch first requires automatic device time; only then is the approved TP deviation
     * preference reset to 0 and the launch continued.
     */
    private void startHDActivity(final int dcrFlag, final boolean isDraft) {

        if (!(DateHelper.isTimeAutomaticEnabled(mActivity))) {

            showAutomaticTimeEnableAlert();
        } else {

            PreferenceUtils.setApprovedTpDeviation(getActivity(), 0);
            continueAction(dcrFlag, isDraft);
        }

    }

    // dcrFlag: 1 = field, 2 = attendance, 3 = leave
    public void continueAction(final int dcrFlag, final boolean isDraft) {

        // Field, attendance and any other non-leave flag pass calendarValidtion and fetch a DCR id
        // first; leave skips both and passes id 0 onward.
        if (dcrFlag != 3) {

            if (calendarValidtion()) {

                DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mActivity);
                dcrHeaderRepository.SetDCRIdCB(new DCRHeaderRepository.GetDCRIdCB() {

                    @Override
                    public void getDCRIdSuccessCB(int dcrId) {

                        // The id is stored for the entry screens and for the hourly report copies,
                        // which read it back from preferences.
                        PreferenceUtils.setDCRId(mActivity, dcrId);
                        Intent intent = null;
                        if (dcrFlag == 1) {

                            // Field entry clears the accompanist download and TP accompanist flags
                            // before the screen opens.
                            PreferenceUtils.setAccDataDownload(mActivity, 0);
                            PreferenceUtils.setTPAccompanist(mActivity, 0);
                            PreferenceUtils.setDCRFlag(mActivity, 1);
                            intent = new Intent(mActivity, FieldRCPA.class);
                            intent.putExtra("Tp_Prefill_Check",tpPreFillValue);
                            intent.putExtra("dcr_date",selectedDate);

                        } else if (dcrFlag == 2) {
                            PreferenceUtils.setDCRFlag(mActivity, 2);
                            intent = new Intent(mActivity, AttendanceActivity.class);
                            intent.putExtra("Tp_Prefill_Check",tpPreFillValue);
                            intent.putExtra("dcr_date",selectedDate);
                        } else {

                            // Any other flag, such as the 0 that getFlagNumber returns for an
                            // unknown label, opens LeaveActivity after the joining-date check.
                            String dateValue;
                            if (selectedDate == null || selectedDate.isEmpty()) {
                                dateValue = DateHelper.getDisplayFormat(currentDate, "dd-MM-yyyy");
                            } else {
                                dateValue = DateHelper.getDisplayFormat(selectedDate, "dd-MM-yyyy");
                            }

                            String User_Join_Date = PreferenceUtils
                                    .getUserStartDate(mActivity);
                            if (User_Join_Date == null)
                                User_Join_Date = "1900-01-01";
                            SimpleDateFormat dateFormat = new SimpleDateFormat(
                                    "yyyy-MM-dd", Locale.US);
                            Date JoingDateFormatted;
                            try {
                                JoingDateFormatted = dateFormat
                                        .parse(User_Join_Date);

                                // The display date is turned back into the yyyy-MM-dd form that
                                // dateFormat parses, so it can be compared with the joining date.
                                String DCR_Leave_Date_Value = DateHelper.getDBFormat(dateValue, "dd-MMM-yyyy");
                                Date DCR_Leave_Date = dateFormat.parse(DCR_Leave_Date_Value);
                                // Leave before joining only shows a message, and intent remains
                                // null.
                                if (DCR_Leave_Date.before(JoingDateFormatted)) {
                                    Toast.makeText(mActivity,
                                            "Not allowed to enter Leave before your joining Date",
                                            Toast.LENGTH_SHORT).show();
                                } else {

                                    PreferenceUtils.setDCRDate(mActivity, dateValue);
                                    intent = new Intent(mActivity, LeaveActivity.class);

                                }

                            } catch (ParseException e1) {
                                Log.d("Error", "Date parse error in applying Leave" + e1.getMessage());
                            }
                        }
                        // The DCR date preference is always set from the tapped date or
                        // currentDate, after any value set above.
                        if (selectedDate != null && !selectedDate.isEmpty()) {
                            String dateValue = DateHelper.getDisplayFormat(selectedDate, "dd-MM-yyyy");
                            PreferenceUtils.setDCRDate(mActivity, dateValue);
                        } else {
                            String dateValue = DateHelper.getDisplayFormat(currentDate, "dd-MM-yyyy");
                            PreferenceUtils.setDCRDate(mActivity, dateValue);
                        }

                        // New entries go through the TP checks; drafts go straight to
                        // gotoActivity.
                        if (!isDraft) {
                            checkForTPDetails(DateHelper.getDBFormat(selectedDate, "dd-MM-yyyy"), dcrFlag,
                                    isDraft, dcrId, intent);
                        } else {
                            gotoActivity(dcrFlag, dcrId, isDraft, intent);
                        }

                    }

                    @Override
                    public void getDCRIdFailureCB(String message) {
                        Log.d("Error", message);
                    }
                });
                // The callback above must be registered before this call, which looks up the id by
                // DB-form date and flag.
                if (selectedDate != null && !selectedDate.isEmpty()) {
                    dcrHeaderRepository.GetDCRId(DateHelper.getDBFormat(selectedDate, "dd-MM-yyyy"), dcrFlag);
                } else {
                    dcrHeaderRepository.GetDCRId(DateHelper.getDBFormat(currentDate, "dd-MM-yyyy"), dcrFlag);
                }
            }
        } else {

            // Leave path: a joining-date check, then the TP rules choose between the download
            // popup and opening LeaveActivity.
            String dateValue;
            if (selectedDate == null || selectedDate.isEmpty()) {
                dateValue = DateHelper.getDisplayFormat(currentDate, "dd-MM-yyyy");
            } else {
                dateValue = DateHelper.getDisplayFormat(selectedDate, "dd-MM-yyyy");
            }

            String User_Join_Date = PreferenceUtils
                    .getUserStartDate(mActivity);
            if (User_Join_Date == null)
                User_Join_Date = "1900-01-01";
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.US);
            Date JoingDateFormatted;
            try {
                JoingDateFormatted = dateFormat
                        .parse(User_Join_Date);

                String DCR_Leave_Date_Value = DateHelper.getDBFormat(dateValue, "dd-MMM-yyyy");
                Date DCR_Leave_Date = dateFormat.parse(DCR_Leave_Date_Value);
                if (DCR_Leave_Date.before(JoingDateFormatted)) {
                    Toast.makeText(mActivity,
                            "Not allowed to enter Leave before your joining Date",
                            Toast.LENGTH_SHORT).show();
                } else {

                    // TP lookups use the DB-form date; TPApprovedStatusCount comes from the
                    // approved lookup and TPStatusCount from the lookup without status.
                    final String approval = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_TP_APPROVAL_NEEDED.name());
                    String lockDay = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_LOCK_DAY.name());
                    int TPApprovedStatusCount = tourPlannerRepository.isThisDateHaveApprovedTP(DCR_Leave_Date_Value);
                    int TPStatusCount = tourPlannerRepository.isThisDateHaveApprovedTPWithoutStatus(DCR_Leave_Date_Value);
                    HolidayRepository holidayRepository = new HolidayRepository(mActivity);
                    String holidayNameDisplay = holidayRepository.getHolidayName(DCR_Leave_Date_Value);
                    PreferenceUtils.setDCRFlag(mActivity, 3);
                    PreferenceUtils.setDCRDate(mActivity, dateValue);
                    final Intent intent = new Intent(mActivity, LeaveActivity.class);
                    // With TP approval needed, a missing approved TP always shows the popup; on
                    // weekends or holidays it offers Skip. Example: a weekend with no approved TP
                    // gives the popup with Skip, while a working day with an approved TP opens
                    // leave directly.
                    if (approval.equalsIgnoreCase("YES")) {
                        if (dcrCalendarRepository.checkIsWeekEndOrNot(DCR_Leave_Date_Value) > 0 || !TextUtils.isEmpty(holidayNameDisplay)) {
                            if (TPApprovedStatusCount == 0) {
                                skipValue = true;
                                showPopupforTPDownload(DCR_Leave_Date_Value, dcrFlag, isDraft, 0, intent, true);
                            } else {
                                gotoActivity(dcrFlag, 0, isDraft, intent);
                            }
                        } else {
                            if (TPApprovedStatusCount == 0) {
                                skipValue = false;
                                showPopupforTPDownload(DCR_Leave_Date_Value, dcrFlag, isDraft, 0, intent, false);
                            } else {
                                gotoActivity(dcrFlag, 0, isDraft, intent);
                            }
                        }

                    } else {
                        // Without approval, TP_LOCK_DAY "0" needs no TP; any other value shows the
                        // popup with Skip when the status-free lookup finds no TP for the date.
                        if (!lockDay.equalsIgnoreCase("0")) {
                            if (TPStatusCount == 0) {
                                skipValue = true;
                                showPopupforTPDownload(DCR_Leave_Date_Value, dcrFlag, isDraft, 0, intent, true);
                            } else {
                                gotoActivity(dcrFlag, 0, isDraft, intent);
                            }
                        } else {
                            gotoActivity(dcrFlag, 0, isDraft, intent);
                        }
                    }
                }

            } catch (ParseException e1) {
                Log.d("Error", "Date parse error in applying Leave" + e1.getMessage());
            }

        }

    }

    /**
     * The flag, id and intent are stored first so onRequestPermissionsResult can resume this
     * launch.
     */
    public void gotoActivity(int selectedDcrFlag, int selectedDCRId, boolean isDraft, Intent intent) {

        selectedActivityIntent = intent;
        this.selectedDcrFlag = selectedDcrFlag;
        this.selectedDCRId = selectedDCRId;

        if (!isDraft) {
            // Travel tracking applies only to non-leave entries, and only when both
            // TRAVEL_TRACKING_ENABLED and APP_GEO_LOCATION_MANDATORY are YES.
            if (selectedDcrFlag != 3 && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES") &&
                    privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                DCRHeader dcrHeader = dcrHeaderRepository.getDCRHeaderDetails(selectedDCRId);
                // Only an entry that has a header but no DCR code goes through the tracking
                // checks.
                if (dcrHeader != null && TextUtils.isEmpty(dcrHeader.getDCR_Code())) {
                    travelTrackingRepository = new TravelTrackingRepository(mActivity);
                    // Tracking needs a network; offline the buttons are re-enabled and nothing
                    // opens.
                    if (NetworkUtils.isNetworkAvailable(mActivity)) {

                        // Without fine location the request goes out and the result handler
                        // continues later; with it, TP details are copied and the server date
                        // check runs.
                        if (!checkPermissions()) {
                            actionB.setEnabled(true);
                            actionA.setEnabled(true);
                            requestPermissions();
                        } else {
                            insertTPDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"), selectedDcrFlag, this.selectedDCRId);
                            openWithPermissionCode2(selectedDcrFlag, intent);
                        }
                    } else {
                        actionB.setEnabled(true);
                        actionA.setEnabled(true);
                    }
                } else {
                    // Headers that are missing or already carry a code open at once, after the TP
                    // copy and the hourly report copies.
                    insertTPDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"), selectedDcrFlag, selectedDCRId);
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                            privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {

                        if (selectedDcrFlag == 1) {
                            insertHourlyReportsAccompanist();
                        } else if (selectedDcrFlag == 2) {
                            insertHourlyReportAttendaceActivity();
                        }

                    }
                    // The host finishes once the entry screen starts.
                    startActivity(intent);
                    getActivity().finish();
                }
            } else {
                // Without tracking, the TP copy and hourly copies still run, then the tracker date
                // is cleared and tracking marked disabled before opening.
                insertTPDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"), selectedDcrFlag, selectedDCRId);
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                        privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {

                    if (selectedDcrFlag == 1) {
                        insertHourlyReportsAccompanist();
                    } else if (selectedDcrFlag == 2) {
                        insertHourlyReportAttendaceActivity();
                    }

                }
                PreferenceUtils.setTravelTrackerDate(mActivity, "");
                PreferenceUtils.setTravelTrackingDisabled(mActivity, true);

                startActivity(intent);
                getActivity().finish();
            }
        } else {
            // Drafts take the same tracking checks but skip the TP copy and the hourly report
            // copies.
            if (selectedDcrFlag != 3 && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TRAVEL_TRACKING_ENABLED.name()).equalsIgnoreCase("YES") &&
                    privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {

                DCRHeader dcrHeader = dcrHeaderRepository.getDCRHeaderDetails(selectedDCRId);
                if (dcrHeader != null && TextUtils.isEmpty(dcrHeader.getDCR_Code())) {
                    travelTrackingRepository = new TravelTrackingRepository(mActivity);
                    if (NetworkUtils.isNetworkAvailable(mActivity)) {


                        if (!checkPermissions()) {
                            actionB.setEnabled(true);
                            actionA.setEnabled(true);
                            requestPermissions();
                        } else {
                            openWithPermissionCode2(selectedDcrFlag, intent);
                        }
                    } else {
                        actionB.setEnabled(true);
                        actionA.setEnabled(true);
                    }
                } else {
                    startActivity(intent);
                    getActivity().finish();
                }
            } else {
                PreferenceUtils.setTravelTrackerDate(mActivity, "");
                PreferenceUtils.setTravelTrackingDisabled(mActivity, true);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    private boolean checkPermissions() {
        // Only fine location is checked, though below Android 11 background location is also
        // requested.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Full-screen popup over the window. Turn On dismisses it and requests location; No Thanks
     * only dismisses. popupWindow is kept so the permission result can close it too.
     */
    public void popupLocationAlert() {

        LayoutInflater layoutInflater =
                getLayoutInflater();
        View popupView = layoutInflater.inflate(R.layout.popup_location_alert, null, false);

        final Button btnTurnOn = (Button) popupView.findViewById(R.id.btn_turnon);
        final Button btnNoThanks = (Button) popupView.findViewById(R.id.btn_nothanks);

        popupWindow = new PopupWindow(
                popupView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                false);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
        btnTurnOn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                requestPermissions();
            }
        });

        btnNoThanks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Both branches send the same request with code 34, for fine location, and below Android 11
     * also for background location. onRequestPermissionsResult handles code 34.
     */
    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        // From Android 11 background location cannot be requested together with fine location, so
        // only fine location is asked there.
        String[] locationPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}
                : new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION};

        if (shouldProvideRationale) {
            ActivityCompat.requestPermissions(getActivity(),
                        locationPermissions, REQUEST_PERMISSIONS_REQUEST_CODE);

        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request
            // previously and ticked the 'Don't ask again' checkbox.
            ActivityCompat.requestPermissions(getActivity(),
                    locationPermissions, REQUEST_PERMISSIONS_REQUEST_CODE);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results are also forwarded to the host activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() != null) {
            getActivity().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Code 101 resumes through openWithPermissionCode, which copies TP details first; denial
        // or an empty result re-enables actionA and explains where to grant access.
        if (requestCode == 101) {
            // an interrupted request delivers empty results; treat it as denied
            if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_DENIED) {

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                actionA.setEnabled(true);
                showAlertCustomDialog("HiDoctor needs to access your Location. Kindly enable the Location access permission under HiDoctor App Info settings.");
            } else {
                openWithPermissionCode(selectedDcrFlag, selectedDCRId, selectedActivityIntent);
            }
        } else if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // Code 34 comes from requestPermissions; a grant continues to the server date check,
            // while a denial or empty result only re-enables actionA.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openWithPermissionCode2(selectedDcrFlag, selectedActivityIntent);
            } else {
                actionA.setEnabled(true);
            }

        }
    }

    /**
     * Copies hourly report accompanists only for field entries, then checks the date with the
     * server. travelTrackingRepository was created by gotoActivity before either path reaches
     * here.
     */
    private void openWithPermissionCode2(int selectedDcrFlag, Intent intent) {
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {

            if (selectedDcrFlag == 1) {
                insertHourlyReportsAccompanist();
            }

        }
        checkDCRDateWithServer(intent, selectedDcrFlag);

    }

    /**
     * Permission path that also copies TP details and both kinds of hourly report data before the
     * server check.
     */
    private void openWithPermissionCode(int selectedDcrFlag, int selectedDCRId, Intent intent) {
        insertTPDetails(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"), selectedDcrFlag, selectedDCRId);
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") &&
                privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")) {

            if (selectedDcrFlag == 1) {
                insertHourlyReportsAccompanist();
            } else if (selectedDcrFlag == 2) {
                insertHourlyReportAttendaceActivity();
            }

        }
        checkDCRDateWithServer(intent, selectedDcrFlag);

    }

    /**
     * Blocking dialog whose only button opens the system date settings.
     */
    public void showAutomaticTimeEnableAlert() {
        iOSDialogBuilder iOSBuilder = new iOSDialogBuilder(mActivity)
                .setTitle("Alert")
                .setSubtitle("Kindly enable the Automatic Date and Time Option under Date and Time settings to proceed.")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("Settings", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                        dialog.dismiss();
                        mActivity.startActivity(intent);
                    }

                });
        iOSBuilder.build().show();
    }

    /**
     * One-button, non-cancelable alert used for blocking messages.
     */
    private void showAlertCustomDialog(String message) {
        iOSDialogBuilder iOSBuilder = new iOSDialogBuilder(mActivity)
                .setTitle("Alert")
                .setSubtitle(message)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }

                });
        iOSBuilder.build().show();
    }

/**
 * Sends one model flagged with Call_For_Check_Date 1. If the server's date equals the DCR date,
 * tracking is enabled for that date, an alarm is set, and the stored activity flag must match the
 * requested entry type.
 */
private void checkDCRDateWithServer(final Intent intent, final int actionBFlag){
        travelTrackingRepository.setGetTravelTrackingReports(new TravelTrackingRepository.InsertTravelTracking() {
            @Override
            public void getTravelTrackingSuccess(List<TravelTrackingModel> travelTrackingModel) {
                if(travelTrackingModel!=null&&travelTrackingModel.size()>0) {
                    if (!TextUtils.isEmpty(travelTrackingModel.get(0).getServer_Time())) {
                        // Server time is reduced to its date and compared with the DCR date in DB
                        // form.
                        if(DateHelper.getDateAndTimeFormatForDate(travelTrackingModel.get(0).getServer_Time()).equalsIgnoreCase(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"))) {
                            PreferenceUtils.setTravelTrackerDate(mActivity, DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"));
                            PreferenceUtils.setTravelTrackingDisabled(mActivity, false);
                            setAlarm();
                            // A status row already exists for the date, so its stored flag decides
                            // whether this entry type may start.
                            if(travelTrackingRepository.checkTravelTrackingStatusWithDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"))){
                                String dateFlag=travelTrackingRepository.checkTravelTrackingFlagWithDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"));
                                if(!TextUtils.isEmpty(dateFlag)){
                                    // Stored flag "F" maps to 1, "A" to 2
                                    int flag=0;
                                    if(dateFlag.equalsIgnoreCase("F")){
                                        flag=1;
                                    }else if(dateFlag.equalsIgnoreCase("A")){
                                        flag=2;
                                    }

                                    // Example: a stored "F" gives flag 1; a field launch (1)
                                    // proceeds with TRAVEL_STARTING_STATUS, while an attendance
                                    // launch (2) is refused with the message below.
                                    if(actionBFlag==flag){
                                        if(actionBFlag==1){
                                            PreferenceUtils.setTravelTrackingActivityFlag(mActivity, "F");
                                        }else if(actionBFlag==2){
                                            PreferenceUtils.setTravelTrackingActivityFlag(mActivity, "A");
                                        }
                                        intent.putExtra("TRAVEL_STARTING_STATUS", true);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }else{
                                        hideProgressDialog();
                                        actionA.setEnabled(true);
                                        actionB.setEnabled(true);

                                        String errorMessage="";
                                        if(actionBFlag==2){
                                            errorMessage="Travel Tracking under processing for Field Activity,You can't enter or submit your Attendance until submit your Field Activity";
                                        }else if(actionBFlag==1){
                                            errorMessage="Travel Tracking under processing for Attendance Activity,You can't enter or submit your Field until submit your Attendance Activity";
                                        }
                                        showErrorDialog(errorMessage);
                                    }
                                }else{
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }else{
                                // First launch for the date: records status 1 with the entry's
                                // flag letter, then opens with TRAVEL_STARTING_STATUS.
                                if(actionBFlag==1){
                                    PreferenceUtils.setTravelTrackingActivityFlag(mActivity, "F");
                                }else if(actionBFlag==2){
                                    PreferenceUtils.setTravelTrackingActivityFlag(mActivity, "A");
                                }
                                travelTrackingRepository.insertTravelTrackingStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"), 1, PreferenceUtils.getTravelTrackingActivityFlag(mActivity));
                                intent.putExtra("TRAVEL_STARTING_STATUS", true);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }else{
                            // A DCR date that differs from the server date opens the entry without
                            // enabling tracking, with the buttons disabled.
                            hideProgressDialog();
                            actionA.setEnabled(false);
                            actionB.setEnabled(false);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }else{
                    // An empty response only hides the progress dialog.
                    hideProgressDialog();
                }
            }
            @Override
            public void getTravelTrackingFailure(String errorMessage) {
                hideProgressDialog();
            }
        });
        // Progress is shown after the callback is registered and before the request goes out.
        showProgressDialog("Checking DCR Date Validation...");
        List<TravelTrackingModel> travelTrackingReportsList=new ArrayList<>();
        TravelTrackingModel travelTrackingModel=new TravelTrackingModel();
        travelTrackingModel.setCall_For_Check_Date(1);
        travelTrackingReportsList.add(travelTrackingModel);
        travelTrackingRepository.sendTrackerDetailsToServer(travelTrackingReportsList);
    }

    /**
     * Builds a tracking row with zero coordinates and the given mode, stores it, and sends it when
     * a network is available; offline it posts a notification instead.
     */
    private void insertTravelTrackingStatus(String mode) {

        TravelTrackingModel travelTrackingModel = new TravelTrackingModel();
        travelTrackingModel.setLocation_Mode(mode);
        travelTrackingModel.setDCR_Actual_Date(PreferenceUtils.getTravelTrackerDate(mActivity));
        travelTrackingModel.setLatitude("0.0");
        travelTrackingModel.setLongitude("0.0");
        travelTrackingModel.setSynced_DateTime(DateHelper.getCurrentDateAndTime());
        travelTrackingModel.setUser_Name(PreferenceUtils.getUserName(mActivity));
        travelTrackingModel.setUser_Code(PreferenceUtils.getUserCode(mActivity));
        travelTrackingModel.setRegion_Code(PreferenceUtils.getRegionCode(mActivity));
        travelTrackingModel.setRegion_Name(PreferenceUtils.getRegionName(mActivity));
        travelTrackingModel.setSource_Of_Entry("ANDROID");
        travelTrackingModel.setIsCalculated(0);
        int rowId = travelTrackingRepository.insertTravelTracking(travelTrackingModel);
        if (NetworkUtils.checkIfNetworkAvailable(mActivity)) {
            List<TravelTrackingModel> travelTrackingReportsList = new ArrayList<>();
            travelTrackingModel.setId(rowId);
            travelTrackingReportsList.add(travelTrackingModel);
            MonthViewFragment.this.sendTrackedReports(travelTrackingReportsList);
        } else {
            showNotification("NetWork Disable.", "Network is disable in your device.Kindly enable for your DCR reporting.");
        }
    }

    /**
     * On Android 8 and later the channel must exist before notifying. Every call uses id 0, so a
     * new notification replaces the previous one.
     */
    private void showNotification(String title, String message) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            CharSequence channelName = "Dev";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = null;

            mChannel = new NotificationChannel(channelId, channelName, importance);

        Notification notification = new Notification.Builder(mActivity)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId(channelId)
                .build();
            NotificationManager channelNotificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (channelNotificationManager != null) {
                channelNotificationManager.createNotificationChannel(mChannel);
                channelNotificationManager.notify(0, notification);
            }
        } else {
            NotificationCompat.Builder builder1;

            builder1 = new NotificationCompat.Builder(mActivity, "0");

            // Set Required Fields
            builder1.setSmallIcon(R.mipmap.ic_launcher);
            builder1.setContentTitle(title);
            builder1.setContentText(message);

            builder1.build();
            // Create Notification
            int notificationId = 0;
            // Build Notification with Notification Manager
            NotificationManager notificationManager;
            notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, builder1.build());
        }
    }

    /**
     * Same as the status row but with real coordinates; location mode is GPS if that provider is
     * enabled, else network, else left unset.
     */
    private void insertLocationIntoLocal(GeoLocationModel geoLocationModel) {

        TravelTrackingModel travelTrackingModel = new TravelTrackingModel();
        LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            travelTrackingModel.setLocation_Mode("GPS_PROVIDER");
        } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            travelTrackingModel.setLocation_Mode("NETWORK_PROVIDER");
        }
        travelTrackingModel.setDCR_Actual_Date(PreferenceUtils.getTravelTrackerDate(mActivity));
        travelTrackingModel.setLatitude(String.valueOf(geoLocationModel.getLatitude()));
        travelTrackingModel.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
        travelTrackingModel.setSynced_DateTime(DateHelper.getCurrentDateAndTime());
        travelTrackingModel.setUser_Name(PreferenceUtils.getUserName(mActivity));
        travelTrackingModel.setUser_Code(PreferenceUtils.getUserCode(mActivity));
        travelTrackingModel.setRegion_Code(PreferenceUtils.getRegionCode(mActivity));
        travelTrackingModel.setRegion_Name(PreferenceUtils.getRegionName(mActivity));
        travelTrackingModel.setSource_Of_Entry("ANDROID");
        travelTrackingModel.setIsCalculated(0);
        int rowId = travelTrackingRepository.insertTravelTracking(travelTrackingModel);
        if (NetworkUtils.checkIfNetworkAvailable(mActivity)) {
            List<TravelTrackingModel> travelTrackingReportsList = new ArrayList<>();
            travelTrackingModel.setId(rowId);
            travelTrackingReportsList.add(travelTrackingModel);
            MonthViewFragment.this.sendTrackedReports(travelTrackingReportsList);
        } else {
            showNotification("NetWork Disable.", "Network is disable in your device.Kindly enable for your DCR reporting.");
        }
    }


    /**
     * On a non-empty reply the sent row is deleted locally by the id of the first model.
     */
    private void sendTrackedReports(final List<TravelTrackingModel> travelTrackingModel) {
        travelTrackingRepository.setGetTravelTrackingReports(new TravelTrackingRepository.InsertTravelTracking() {
            @Override
            public void getTravelTrackingSuccess(List<TravelTrackingModel> travelTrackingModelObject) {
                if(travelTrackingModelObject!=null&&travelTrackingModelObject.size()>0){
                    if(travelTrackingModel!=null&&travelTrackingModel.size()>0) {
                        travelTrackingRepository.deleteTrackedDetails(travelTrackingModel.get(0).getId());
                    }
                }
            }

            @Override
            public void getTravelTrackingFailure(String errorMessage) {

            }
        });
        travelTrackingRepository.sendTrackerDetailsToServer(travelTrackingModel);
    }

    /**
     * Collects accompanist regions of the day's hourly report customers that are not yet
     * accompanists of this DCR, inserts them, then copies the customers. With no regions it copies
     * the customers directly.
     */
    private void insertHourlyReportsAccompanist() {
        DCRDoctorVisitRepository customerVisitRepository = new DCRDoctorVisitRepository(getActivity());
        List<DCRAccompanist> hourlyReportsAccompanist = customerVisitRepository.getUniqueHourlyCustomerRegionCodes(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"));
        if (hourlyReportsAccompanist != null && hourlyReportsAccompanist.size() > 0) {
            for (DCRAccompanist accompanist : hourlyReportsAccompanist) {
                if (!customerVisitRepository.checkDCRAccompanistWith(PreferenceUtils.getDCRId(getActivity()), accompanist.getAcc_Region_Code())) {
                    accompanistListTemp.add(accompanist);
                }
            }
            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(getActivity());
            dcrHeaderRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
                @Override
                public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int headerId) {
                    MonthViewFragment.this.insertHourlyReportCustomers();
                }

                @Override
                public void getDCRInsertOrUpDateDCRHeaderFailureCB(String message) {

                }
            });
            dcrHeaderRepository.dcrAccompanistBulkInsertForHR(accompanistListTemp);
        } else {
            insertHourlyReportCustomers();
        }


    }

/**
 * Replaces the DCR's timesheet with one row per hourly report activity of type "A", with empty
 * start and end times. Existing rows are deleted first, even when no new rows arrive.
 */
private void insertHourlyReportAttendaceActivity() {
    DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(getActivity());
    DCRDoctorVisitRepository customerVisitRepository = new DCRDoctorVisitRepository(getActivity());
    List<DCRDoctorVisit> doctorVisitList = customerVisitRepository.getHourlyReportsCustomer(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "A");
    dcrTimeSheetRepository.deleteActivityWith(PreferenceUtils.getDCRId(getActivity()));
    if (doctorVisitList != null && doctorVisitList.size() > 0) {
        List<DCRTimeSheet> dcrTimeSheetList = new ArrayList<>();
        for (DCRDoctorVisit customerObject : doctorVisitList) {
            DCRTimeSheet timeSheet = new DCRTimeSheet();
            timeSheet.setActivity_Name(customerObject.getDoctor_Name());
            timeSheet.setActivity_Code(customerObject.getDoctor_Code());
            timeSheet.setLongitude(String.valueOf(customerObject.getLongitude()));
            timeSheet.setLatitude(String.valueOf(customerObject.getLattitude()));
            timeSheet.setDCR_Id(customerObject.getDCR_Id());
            timeSheet.setStart_Time("");
            timeSheet.setEnd_Time("");
            dcrTimeSheetList.add(timeSheet);
        }
        dcrTimeSheetRepository.SetInsertOrUpdateDCRActivityCB(new DCRTimeSheetRepository.InsertOrUpdateDCRActivityCB() {
            @Override
            public void getDCRInsertOrUpDateDCRActivitySuccessCB(int rowId) {
                // A successful insert triggers the header's unapproved-status update.
                dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
            }

            @Override
            public void getDCRInsertOrUpDateDCRActivityFailureCB(String errorMessage) {

            }
        });
        dcrTimeSheetRepository.bulkInsert(dcrTimeSheetList);
    }
}

    /**
     * For each type code ("D", "R", "C", "H", "S") that has hourly report rows, the DCR's existing
     * rows of that kind are deleted before the copy, so repeating it does not duplicate them, and
     * the header status is updated.
     */
    private void insertHourlyReportCustomers() {
        DCRDoctorVisitRepository customerVisitRepository = new DCRDoctorVisitRepository(getActivity());
        List<DCRDoctorVisit> doctorVisitList = customerVisitRepository.getHourlyReportsCustomer(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "D");
        if (doctorVisitList != null && doctorVisitList.size() > 0) {
            customerVisitRepository.deleteCustomerWith(PreferenceUtils.getDCRId(getActivity()));
            customerVisitRepository.doctorVisitBulkInsertFromDigitalAsset(doctorVisitList);
            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
        }

        List<DCRDoctorVisit> remainderVisitList = customerVisitRepository.getHourlyReportsCustomer(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "R");
        if (remainderVisitList != null && remainderVisitList.size() > 0) {
            RemainderRepository remainderRepository = new RemainderRepository(getActivity());
            remainderRepository.deleteCustomerWith(PreferenceUtils.getDCRId(getActivity()));
            remainderRepository.bulkInsertRemainderDetails(remainderVisitList);
            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
        }

        DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(getActivity());
        List<DCRChemistVisit> doctorChemistList = dcrChemistsVisitRepository.getHourlyReportsCustomer(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "C");
        if (doctorChemistList != null && doctorChemistList.size() > 0) {
            dcrChemistsVisitRepository.deleteCustomerWith(PreferenceUtils.getDCRId(getActivity()));
            dcrChemistsVisitRepository.chemistsBulkInsertForHR(doctorChemistList);
            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
        }

        HospitalVisitDetailsRepository hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(getActivity());
        List<HospitalModel> hospitalModelList = hospitalVisitDetailsRepository.getHourlyReportsHospital(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "H");
        if (hospitalModelList != null && hospitalModelList.size() > 0) {
            hospitalVisitDetailsRepository.deleteCustomerWith(PreferenceUtils.getDCRId(getActivity()));
            hospitalVisitDetailsRepository.bulkInsertHospitalDetails(hospitalModelList);
            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
        }

        DCRStockiestVisitRepository dcrStockiestVisitRepository = new DCRStockiestVisitRepository(getActivity());
        List<DCRStockiest> stockiestModelList = dcrStockiestVisitRepository.getHourlyReportsStockist(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "S");
        if (stockiestModelList != null && stockiestModelList.size() > 0) {
            dcrStockiestVisitRepository.deleteCustomerWith(PreferenceUtils.getDCRId(getActivity()));
            dcrStockiestVisitRepository.stockistBulkInsertForHR(stockiestModelList);
            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
        }

        // Attach each valid accompanist to the day's visits
        accompanistListTemp=dcrHeaderRepository.validDCRAccompanist(PreferenceUtils.getDCRId(getActivity()));
        // Each of the header's valid accompanists then goes through the visit linking chain:
        // doctors, chemists, hospitals.
        if(accompanistListTemp!=null&&accompanistListTemp.size()>0) {
            for (DCRAccompanist accompanist : accompanistListTemp) {
                getDoctorVisitIdForUpDatingAccompanist(accompanist);
            }
        }


    }

    /**
     * Looks up doctor visits for the DCR; with visits each gets this accompanist before chemists
     * follow, and without visits it goes straight to chemists.
     */
    private void getDoctorVisitIdForUpDatingAccompanist(final DCRAccompanist selectedAccompanistObject){
        dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> doctorAccompanistList) {
                if(doctorAccompanistList!=null && doctorAccompanistList.size()>0){
                    updateAccompanistWithVisitIdAndDCRId(selectedAccompanistObject,doctorAccompanistList);
                }else{
                    insertChemistAccompanist(selectedAccompanistObject);
                }
            }
            public void getDoctorAccompanistFailureCB(String errorMessage) {

            }
        });
        dcrDoctorAccompanistRepository.fetchDoctorVisitIdByDCRId(PreferenceUtils.getDCRId(getContext()));
    }

    /**
     * Inserts one doctor accompanist row per visit id with Accompanied_Call set to 1, then
     * continues to chemists.
     */
    private void updateAccompanistWithVisitIdAndDCRId(DCRAccompanist accompanistObject, List<DCRDoctorAccompanist> doctorAccompainedList){
        if(accompanistObject!=null&&doctorAccompainedList!=null&&doctorAccompainedList.size()>0) {
            for (DCRDoctorAccompanist doctorVisitObject : doctorAccompainedList) {
                    accompanistObject.setAccompanied_Call(1);
                dcrDoctorAccompanistRepository.insertDCRDoctorAccompanistObject(accompanistObject, doctorVisitObject.getVisit_ID());
            }
        }
        insertChemistAccompanist(accompanistObject);
    }

    /**
     * Links the accompanist to each chemist day visit of the DCR, then to hospitals; a failed
     * chemist lookup ends the chain with a log entry.
     */
    public void insertChemistAccompanist(final DCRAccompanist dcrAccompanistObject){

        dcrHeaderRepository=new DCRHeaderRepository(getContext());

        DCRChemistDayVisitRepository dcrChemistDayVisitRepository=new DCRChemistDayVisitRepository(getContext());
        dcrChemistDayVisitRepository.setGetDCRChemistVisitCB(new DCRChemistDayVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> chemistList) {

                if(chemistList!=null&&chemistList.size()>0){

                    for(DCRChemistVisit visit : chemistList){
                        onBindChemistAccompanistObject(dcrAccompanistObject,visit);
                    }
                    insertHospitalAccompanist(dcrAccompanistObject);
                }else{
                    insertHospitalAccompanist(dcrAccompanistObject);
                }
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String errorMessage) {
                Log.d("Chemist Error",errorMessage);
            }
        });
        dcrChemistDayVisitRepository.getDCRChemistDayChemist(PreferenceUtils.getDCRId(getContext()));
    }

    /**
     * Inserts one hospital accompanist row per hospital visit of the DCR.
     */
    private void insertHospitalAccompanist(DCRAccompanist dcrAccompanistObject){

        HospitalVisitDetailsRepository hospitalVisitDetailsRepository=new HospitalVisitDetailsRepository(getContext());
        DCRHospitalDayAccompanistRepository dcrHospitalDayAccompanistRepository=new DCRHospitalDayAccompanistRepository(getContext());
        List<HospitalModel> hospitalModelList=hospitalVisitDetailsRepository.getHospitalDetailsWith(PreferenceUtils.getDCRId(getContext()));
        for(HospitalModel model : hospitalModelList){
            dcrAccompanistObject.setAccompainedCall(1);
            dcrHospitalDayAccompanistRepository.singleInsertHospitalAccompanist(dcrAccompanistObject,PreferenceUtils.getDCRId(getContext()),model.getVisit_Id());
        }


    }

    /**
     * Writes the chemist's codes into the shared accompanist object before inserting, so later
     * inserts using that object carry the last chemist's values until overwritten.
     */
    void onBindChemistAccompanistObject(DCRAccompanist dcrAccompanist, DCRChemistVisit mDCRChemistVisit) {
        int mDCRId = PreferenceUtils.getDCRId(getContext());
        int mChemistDCRVisitDetailsId = mDCRChemistVisit.getCV_Visit_Id();
        dcrAccompanist.setChemist_User_Code(mDCRChemistVisit.getChemist_Code());
        dcrAccompanist.setChemist_Region_Code(mDCRChemistVisit.getRegionCode());
        dcrAccompanist.setAccompainedCall(1);
        DCRChemistDayAccompanistRepository mDCRAccompanistRepo = new DCRChemistDayAccompanistRepository(getContext());
        mDCRAccompanistRepo.insertChemistAccompanist(dcrAccompanist, mDCRId, mChemistDCRVisitDetailsId);
    }

    // Decides from the TP privileges whether a TP download is needed before the call screen opens.
    public void checkForTPDetails(String selectedDate, int selectedPosition,boolean isDraft,int inflightDcrId,Intent selectedIntent){

        if (!isDraft) {
            dateFormatCheck=selectedDate;
            String tpApprovalRequired = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_TP_APPROVAL_NEEDED.name());
            String tpLockDayValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_LOCK_DAY.name());
            int checkTpStatus = tourPlannerRepository.isThisDateHaveApprovedTP(selectedDate);
            int checkTpStatusWithoutApproval = tourPlannerRepository.isThisDateHaveApprovedTPWithoutStatus(selectedDate);
            String holidayName = new HolidayRepository(mActivity).getHolidayName(selectedDate);

            // With approval needed, a missing approved TP shows the popup with Skip on weekends
            // and holidays, and without Skip on working days. A holiday also enters the first
            // branch; example: a holiday with an approved TP opens directly.
            if(tpApprovalRequired.equalsIgnoreCase("YES")){

                int weekCount = dcrCalendarRepository.checkIsWeekEndOrNot(selectedDate);
                if(( checkTpStatus == 0 && weekCount > 0) || !TextUtils.isEmpty(holidayName)) {

                    if (checkTpStatus == 0) {
                        skipValue=true;
                        showPopupforTPDownload(selectedDate, selectedPosition, isDraft, inflightDcrId,
                                selectedIntent, true);
                    }else {
                        gotoActivity(selectedPosition, inflightDcrId, isDraft, selectedIntent);
                    }

                }else{
                    if(checkTpStatus == 0){
                        skipValue=false;
                        showPopupforTPDownload(selectedDate, selectedPosition, isDraft, inflightDcrId, selectedIntent, false);
                    }else{
                        gotoActivity(selectedPosition, inflightDcrId, isDraft, selectedIntent);
                    }
                }

            }else{
                // Without approval, TP_LOCK_DAY "0" needs no TP; otherwise any TP for the date is
                // enough, and none shows the popup with Skip.
                if(tpLockDayValue.equalsIgnoreCase("0")){
                    gotoActivity(selectedPosition,inflightDcrId,isDraft,selectedIntent);
                }else {
                    if (checkTpStatusWithoutApproval == 0) {
                        skipValue=true;
                        showPopupforTPDownload(selectedDate, selectedPosition, isDraft, inflightDcrId, selectedIntent, true);
                    } else {
                        gotoActivity(selectedPosition, inflightDcrId, isDraft, selectedIntent);
                    }
                }
            }
        }else {
            gotoActivity(selectedPosition,inflightDcrId,isDraft,selectedIntent);
        }
    }

    /**
     * Callers pass the DCR date in DB form, the entry flag and the DCR id, in that order; only
     * failures are logged.
     */
    private void insertTPDetails(String selectedYear,int selectedDayInt,int selectedMonth){
        DCRHeaderRepository mDCRHeaderRepository = new DCRHeaderRepository(mActivity);
        mDCRHeaderRepository.setInsertTPHeaderToDCRHeaderListener(new DCRHeaderRepository.InsertTPHeaderToDCRHeaderListener() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onFailure(String error) {
                Logger.e("Error" + error);
            }
        });
        mDCRHeaderRepository.InsertTPDetails(selectedYear, selectedDayInt,
                selectedMonth);
    }

    /**
     * Shows the last DCR date as the title, prefixed "Today " when it equals the device date, then
     * records it as the shown day and loads its entries. Errors are only logged.
     */
    private void displayCurrentDate() {
        try {
            Date lastDcredDate_Server = FlexibleCalendarHelper.convertStringToDate(FlexibleCalendarHelper.getLastDcrEnteredDateServer(mActivity), "yyyy-MM-dd");
            DateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.US);
            String localLastDcredData = dateFormat.format(lastDcredDate_Server);
            String prefix = "";
            if (localLastDcredData.equals(dateFormat.format(new Date()))) {
                prefix = "Today ";
            }
            Calendar mLastDCREnteredDate = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getActivity());
            // The weekday is in the default locale while the date text uses US month names.
            String weekDay = mLastDCREnteredDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            mTvCurrentMonthAndYear.setText(prefix+localLastDcredData+" - "+weekDay);
            int yearOnTitleBar = mLastDCREnteredDate.get(Calendar.YEAR);
            int monthOnTitleBar = mLastDCREnteredDate.get(Calendar.MONTH);
            int dateOnTitleBar = mLastDCREnteredDate.get(Calendar.DATE);
            this.selectedYear = yearOnTitleBar;
            this.selectedMonth = monthOnTitleBar;
            this.selecteddate = dateOnTitleBar;
            setEvents(yearOnTitleBar, monthOnTitleBar, dateOnTitleBar);
        } catch (Exception e) {
        Logger.e("Error" + e.getMessage());
        }
    }

    /**
     * month is zero-based and currentMonth one-based. Spinner items are 0 two months back, 1
     * previous, 2 current, 3 next; the first rules catch year wraps.
     */
    @Override
    public void onMonthChange(int year, final int month, int numDaysInMonth) {
        int lastDcrYearCheck = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(mActivity).get(Calendar.YEAR);

        // Keep the action bar navigation item in step with the swiped month.
        if (month == 0 && currentMonth == 12) {
            // January while the current month is December is the next month, item 3.
            mActionBar.setSelectedNavigationItem(3);
            isNextMonthSwiped = true;
            return;
        } else if (month == 11 && currentMonth == 1) {
            // December while the current month is January is the previous month, item 1.
            mActionBar.setSelectedNavigationItem(1);
            isNextMonthSwiped = true;
            return;
        } else if (year < lastDcrYearCheck && month + 1 > currentMonth) {
            // An earlier year with a higher month number, e.g. November when the current month is
            // February, is two months back, item 0.
            mActionBar.setSelectedNavigationItem(0);
            isNextMonthSwiped = true;
            return;
        } else if (month + 1 > currentMonth) {
            // A later month in the same year is item 3.
            mActionBar.setSelectedNavigationItem(3);
            isNextMonthSwiped = true;
        } else {
            isNextMonthSwiped = false;
        }
        if (month + 1 < currentMonth) {
            // Example with currentMonth 6: month index 4 maps to item 1, index 3 or lower to item
            // 0, and index 5 to item 2 below.
            if (month == currentMonth - 2) {
                mActionBar.setSelectedNavigationItem(1);
            } else {
                mActionBar.setSelectedNavigationItem(0);
            }
        }
        if(month + 1 == currentMonth)
            mActionBar.setSelectedNavigationItem(2);
    }

    /**
     * Stores the tapped day, titles it, then loads its entries; setTitle must come first because
     * setEvents and the card renderers read selectedDate.
     */
    @Override
    public void onDateClick(int year, int month, int day) {
        Log.d(TAG, "onDateClick - year: " + year + " month: " + month
                + " day: " + day);
        selectedYear = year;
        selectedMonth = month;
        selecteddate = day;
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCalendar.set(year, month, day);
        String[] daysOfWeek = {"Sunday", "Monday", "Tuesday", "Wednesday",
                "Thursday", "Friday", "Saturday"};
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the minus one into the names array.
        String selectedDayOfWeek = daysOfWeek[mCalendar.get(Calendar.DAY_OF_WEEK) - 1];
        selectedDay = selectedDayOfWeek;
        setTitle(year, month, day, selectedDayOfWeek);
        setEvents(year, month, day);
    }

      private void hideEventDetails(){
        eventsFirstDetails.setVisibility(View.GONE);
        eventsSecondDetails.setVisibility(View.GONE);
        events_first_leave_details.setVisibility(View.GONE);
        events_second_leave_details.setVisibility(View.GONE);
    }

    /**
     * mode is the existing entry's flag; hiding that flag's button keeps the same type from being
     * added twice.
     */
    private void showControlsBasedOnPrivileges(int dcrStatus, int mode) {
        Log.v("printing_activity" , activityMode);
        if (!activityMode.isEmpty() && "single".equalsIgnoreCase(activityMode)) {
            // if SIngle
            if((events != null && events.size() == 1 && dcrStatus != 0)){
                // Single mode: one entry whose status is anything but 0 closes the day.
                disableFloatingButtons();
            }else {
                actionMenu.setVisibility(View.VISIBLE);
                if (mode == 3) {
                    actionC.setVisibility(View.GONE);
                } else if (mode == 2) {
                    actionB.setVisibility(View.GONE);
                } else if (mode == 1) {
                    actionA.setVisibility(View.GONE);
                }
            }
        } else if (!activityMode.isEmpty() && "SINGLE_UNAPPROVED_CHECK".equalsIgnoreCase(activityMode)) {
            // if SIngle
            if((events != null && events.size() == 1)){
                // SINGLE_UNAPPROVED_CHECK closes the day after any one entry, whatever its status.
                disableFloatingButtons();
            }else {
                actionMenu.setVisibility(View.VISIBLE);
                if (mode == 3) {
                    actionC.setVisibility(View.GONE);
                } else if (mode == 2) {
                    actionB.setVisibility(View.GONE);
                } else if (mode == 1) {
                    actionA.setVisibility(View.GONE);
                }
            }
        } else if (!activityMode.isEmpty() && "multiple".equalsIgnoreCase(activityMode)) {
            // Multiple mode: an unapproved full-day entry reopens the menu minus its own type.
            // Otherwise an existing leave hides everything under full-day leave or just the leave
            // button under other leave modes, and one full-day non-leave entry hides leave.
            if (!leaveMode.isEmpty() && "full_day".equalsIgnoreCase(leaveMode) && dcrStatus == 0) {
                actionMenu.setVisibility(View.VISIBLE);
                if (mode == 3) {
                    actionC.setVisibility(View.GONE);
                } else if (mode == 2) {
                    actionB.setVisibility(View.GONE);
                } else if (mode == 1) {
                    actionA.setVisibility(View.GONE);
                }
            } else {
                if (mode == 3) {
                    if(!leaveMode.isEmpty() && "full_day".equalsIgnoreCase(leaveMode)){
                        disableFloatingButtons();
                    }else {
                        actionC.setVisibility(View.GONE);
                    }
                }else {
                    if (!leaveMode.isEmpty() && "full_day".equalsIgnoreCase(leaveMode) && events.size() == 1) {
                        actionC.setVisibility(View.GONE);
                    }
                }
            }
        }else if (!activityMode.isEmpty() && "restricted".equalsIgnoreCase(activityMode)) {

            // Restricted mode adds one rule before the multiple-mode ones: a single approved entry
            // closes the day.
            if((events != null && events.size() == 1 && dcrStatus == 2)){
                disableFloatingButtons();
            }else if (!leaveMode.isEmpty() && "full_day".equalsIgnoreCase(leaveMode) && dcrStatus == 0) {
                actionMenu.setVisibility(View.VISIBLE);
                if (mode == 3) {
                    actionC.setVisibility(View.GONE);
                } else if (mode == 2) {
                    actionB.setVisibility(View.GONE);
                } else if (mode == 1) {
                    actionA.setVisibility(View.GONE);
                }
            } else {
                if (mode == 3) {
                    if(!leaveMode.isEmpty() && "full_day".equalsIgnoreCase(leaveMode)){
                        disableFloatingButtons();
                    }else {
                        actionC.setVisibility(View.GONE);
                    }
                }else {
                    if (!leaveMode.isEmpty() && "full_day".equalsIgnoreCase(leaveMode) && events.size() == 1) {
                        actionC.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void setTitle(int selectedYear1, int selectedMonth, int selectedDay, String selectedDay1) {
        final String monthTwoDigit;
        final String dayTwoDigit;
        String month;
        String day;
        // The month label comes from the calendar's displayed month, not from the month argument.
        month = getMonthShortName(mFlexibleCalendarView
                .getDisplayMonth(), getActivity());
        // Zero-pads month and day: month index 2 and day 5 give "05-03-" followed by the year.
        monthTwoDigit = !(String.valueOf(selectedMonth + 1).length() == 1) ? String.valueOf(selectedMonth + 1) : "0" + String.valueOf(selectedMonth + 1);
        dayTwoDigit = !(String.valueOf(selectedDay).length() == 1) ? String.valueOf(selectedDay) : "0" + String.valueOf(selectedDay);
        selectedDate = dayTwoDigit + "-" + monthTwoDigit + "-" + selectedYear1;
        day = selectedDay + " - ";
        day = day + month + " - " + selectedYear1 + " - " + selectedDay1;
        mTvCurrentMonthAndYear.setText(day);
    }

    // Reads the activity entry, leave entry and field capture control privileges.
    private void getPrivilege() {
        PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(getContext());
        // Null privileges default to MULTIPLE and FULL_DAY.
        activityMode = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SINGLE_ACTIVITY_PER_DAY.name());
        activityMode = activityMode == null ? "MULTIPLE" : activityMode;
        leaveMode = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.LEAVE_ENTRY_MODE.name());
        leaveMode = leaveMode == null ? "FULL_DAY" : leaveMode;
        String fieldCaptureCOntrol = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_FIELD_CAPTURE_CONTROLS.name());

        if (!TextUtils.isEmpty(fieldCaptureCOntrol)) {
            // Only the EXPENSE_DETAILS and FIELD_STOCKIST_VISITS tokens matter here; the flags are
            // only ever set true.
            String[] fieldCaptureControl = fieldCaptureCOntrol.split(",");
            for (String captureControl : fieldCaptureControl
            ) {
                if (captureControl.equalsIgnoreCase("EXPENSE_DETAILS"))
                    expenseVisible = true;
                if (captureControl.equalsIgnoreCase("FIELD_STOCKIST_VISITS"))
                    stockistVisible = true;
            }
        }
    }

    private void checkDcrStatusChangeBasedOnPrivilege() {
        // With CHECK_INTERNET_FOR_UPLOADING_DCR YES, every header without a DCR code whose status
        // is not 3 is moved to status 3 in both header and calendar tables; the two branches make
        // the same update.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")) {
            List<DCRHeader> list = dcrCalendarRepository.getEventDetailsForDate();
            if (list != null && list.size() > 0) {
                for (DCRHeader dcrHeader : list) {
                    if ((TextUtils.isEmpty(dcrHeader.getDCR_Code())) && dcrHeader.getDCR_Status() == 1) {
                        dcrHeaderRepository.updateDCRStatus(dcrHeader.getDCR_Id(), 3);
                        dcrHeaderRepository.updateDCRCalendarStatus(3, dcrHeader.getDCR_Actual_Date());
                    } else if (TextUtils.isEmpty(dcrHeader.getDCR_Code()) && dcrHeader.getDCR_Status() != 3) {
                        dcrHeaderRepository.updateDCRStatus(dcrHeader.getDCR_Id(), 3);
                        dcrHeaderRepository.updateDCRCalendarStatus(3, dcrHeader.getDCR_Actual_Date());
                    }
                }
            }
        }
    }

    private void setEvents(final int year, final int month, final int day) {

        // Starts from all permitted buttons visible; the rules below then hide or reshow them.
        dcrHeaderList = new ArrayList<>();
        enableFloatingButtons();
        int monthNum = month + 1;
        String monthNumStr = String.valueOf(monthNum);
        if (monthNumStr.length() == 1) {
            monthNumStr = "0" + monthNumStr;
        }
        String dayStr = String.valueOf(day);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        // yyyy-MM-dd key; e.g. month index 0 and day 7 give a key ending in "-01-07".
        concatenatedDate = String.valueOf(year + "-" + monthNumStr + "-" + dayStr);
        final DCRCalendarRepository eventsRepository = new DCRCalendarRepository(mActivity);
        events = (List<Event>) mCustomCalendarView.getEventsForTheDay(year, month, day);

        // Header callback: two headers fill both cards, one fills the first card and applies the
        // single-entry rules, and any other count changes nothing.
        eventsRepository.setDCREventsAPICB(new DCRCalendarRepository.DCREventsAPICB() {
            @Override
            public void getDCREventsAPISuccessCB(List<DCRHeader> dcrHeaders) {
                dcrHeaderList = dcrHeaders;
                if (dcrHeaders.size() == 2) {
                    eventsFirstParent.setVisibility(View.VISIBLE);
                    eventFirstCard.setVisibility(View.VISIBLE);
                    eventsSecondParent.setVisibility(View.VISIBLE);
                    eventSecondCard.setVisibility(View.VISIBLE);
                    // Details are shown for drafts (0), auto pop-ups (3) and activities without a DCR code
                    if (dcrHeaders.get(0).getDCR_Code() != null) {
                        if (dcrHeaders.get(0).getDCR_Status() == 0 || dcrHeaders.get(0).getDCR_Status() == 3
                                || dcrHeaders.get(0).getDCR_Code().length() == 0) {
                            isShowFirstEventDetails = true;
                        } else {
                            isShowFirstEventDetails = false;
                        }
                    } else {
                        isShowFirstEventDetails = true;
                    }
                    if (dcrHeaders.get(1).getDCR_Code() != null) {
                        if (dcrHeaders.get(1).getDCR_Status() == 0 || dcrHeaders.get(1).getDCR_Status() == 3
                                || dcrHeaders.get(1).getDCR_Code().length() == 0) {
                            isShowSecondEventDetails = true;
                        } else {
                            isShowSecondEventDetails = false;
                        }
                    } else {
                        isShowSecondEventDetails = true;
                    }
                    noEventsLayout.setVisibility(View.GONE);
                    displayFirstEvent(dcrHeaders.get(0), dcrHeaders);
                    displaySecondEvent(dcrHeaders.get(1), dcrHeaders);
                    // activityCount 2 makes disableActionMenu hide the menu on the next card tap.
                    activityCount = dcrHeaders.size();
                } else if (dcrHeaders.size() == 1) {
                    eventsFirstParent.setVisibility(View.VISIBLE);
                    eventFirstCard.setVisibility(View.VISIBLE);
                    if (dcrHeaders.get(0).getDCR_Code() != null) {
                        if (dcrHeaders.get(0).getDCR_Status() == 0 || dcrHeaders.get(0).getDCR_Status() == 3
                                || dcrHeaders.get(0).getDCR_Code().length() == 0) {
                            isShowFirstEventDetails = true;
                        } else {
                            isShowFirstEventDetails = false;
                        }
                    } else {
                        isShowFirstEventDetails = true;
                    }
                    eventsSecondParent.setVisibility(View.GONE);
                    eventSecondCard.setVisibility(View.GONE);
                    eventsSecondDetails.setVisibility(View.GONE);
                    noEventsLayout.setVisibility(View.GONE);
                    displayFirstEvent(dcrHeaders.get(0), dcrHeaders);
                    showControlsBasedOnPrivileges(dcrHeaders.get(0).getDCR_Status(), dcrHeaders.get(0).getFlag());
                    activityCount = dcrHeaders.size();
                }
            }

            @Override
            public void getDCREventsAPIFailureCB(String failureMsg) {

            }
        });
        // Headers are fetched only when the calendar shows events for the day; otherwise the empty
        // state replaces both cards.
        if (events.size() > 0) {
            eventsRepository.getEventDetails(concatenatedDate);
        } else {
            noEventsLayout.setVisibility(View.VISIBLE);
            eventsFirstDetails.setVisibility(View.GONE);
            eventsFirstParent.setVisibility(View.GONE);
            eventFirstCard.setVisibility(View.GONE);
            eventsSecondParent.setVisibility(View.GONE);
            eventSecondCard.setVisibility(View.GONE);
            eventsSecondDetails.setVisibility(View.GONE);

        }

        // Both calendars start from the last DCR date, so their time fields match and compareTo
        // compares the dates alone; todayCal is the last DCR date, not the device date.
        Calendar selDate = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getActivity());
        selDate.set(Calendar.YEAR, year);
        selDate.set(Calendar.MONTH, month);
        selDate.set(Calendar.DAY_OF_MONTH, day);

        Calendar todayCal = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getActivity());

        // DISALLOW_DCR_ATTENDANCE hides attendance unless the date is listed and ATTENDANCE is an
        // entry option; the two disallow lookups hide field (true) and leave (false).
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DISALLOW_DCR_ATTENDANCE.name()).equalsIgnoreCase("YES")) {
            actionB.setVisibility(View.GONE);
            String strSelDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selDate.getTime());
            if (dcrCalendarRepository.checkDCRDisAllowAttendance(strSelDate) > 0 && entryOptions.contains("ATTENDANCE")) {
                actionB.setVisibility(View.VISIBLE);
            }
            if (dcrCalendarRepository.checkDCRDisAllowActivity(strSelDate, true) > 0) {
                actionA.setVisibility(View.GONE);
            }
            if (dcrCalendarRepository.checkDCRDisAllowActivity(strSelDate, false) > 0) {
                actionC.setVisibility(View.GONE);
            }
        }

        // Days after the last DCR date allow leave only; with no leave option the whole menu
        // hides.
        if (todayCal.compareTo(selDate) < 0) {
            actionA.setVisibility(View.GONE);
            actionB.setVisibility(View.GONE);
            floatingMenuLeavefuture();
            checkIsPayRollIntegerated();
        }
        // When the day difference between the selected date and currentDate is negative,
        // FUTURE_LEAVE_ALLOW_IN_DCR NO makes the menu invisible while keeping its space.
        if (!TextUtils.isEmpty(selectedDate) && DateHelper.getDaysDifferenceBetweenDates(DateHelper.getDBFormat(selectedDate, "dd-MM-yyyy"), DateHelper.getDBFormat(currentDate, "dd-MM-yyyy")) < 0) {
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.FUTURE_LEAVE_ALLOW_IN_DCR.name()).equalsIgnoreCase("NO")) {
                actionMenu.setVisibility(View.INVISIBLE);
            } else {
                actionMenu.setVisibility(View.VISIBLE);
            }
        }
        // ALLOW_ONLY_TO_SUBMIT_DCR: for days before the last DCR date whose previous-day release
        // status is 0, field and attendance are hidden.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ONLY_TO_SUBMIT_DCR.name()).equalsIgnoreCase("YES")) {
            String strSelDateLastDayStatus = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selDate.getTime());
            if (dcrCalendarRepository.checkPreviousDayReleaseStatus(strSelDateLastDayStatus) == 0 && todayCal.compareTo(selDate) > 0) {
                actionA.setVisibility(View.GONE);
                actionB.setVisibility(View.GONE);
            }
        }

        // Activity_Date is yyyy-MM-dd with a one-based month, hence the month == dcrMonth - 1
        // comparisons.
        if (dcrCalendarList != null && dcrCalendarList.size() > 0) {
            for (DCRCalendar dcrCalendar : dcrCalendarList) {
                String strDate = "";
                strDate = dcrCalendar.getActivity_Date();
                int isLocked = dcrCalendar.getIs_LockLeave();
                int isHoliday = dcrCalendar.getIs_Holiday();
                int isWeekEnd = dcrCalendar.getIs_WeekEnd();
                String[] arrDate = strDate.split("-");
                int dcrYear = Integer.parseInt(arrDate[0]);
                int dcrMonth = Integer.parseInt(arrDate[1]);
                int dcrDay = Integer.parseInt(arrDate[2]);
                // A lock-leave row for the day closes it under the single modes, or when its
                // activity flag contains X.
                if (day == dcrDay && isLocked == 1 && (((month == dcrMonth - 1) && (year == dcrYear)) && isLocked == 1) && (activityMode.equalsIgnoreCase("single") || activityMode.equalsIgnoreCase("SINGLE_UNAPPROVED_CHECK") || (dcrCalendar.getActivity_Flag() != null && dcrCalendar.getActivity_Flag().contains("X")))) {
                    disableFloatingButtons();
                }
                if (day == dcrDay && (month == dcrMonth - 1) && (year == dcrYear)) {
                    // Allow_Activity containing L hides field, attendance and all four submit
                    // buttons.
                    if (dcrCalendar.getAllow_Activity() != null && dcrCalendar.getAllow_Activity().contains("L")) {
                        actionA.setVisibility(View.GONE);
                        actionB.setVisibility(View.GONE);
                        first_submit.setVisibility(View.GONE);
                        firstSubmitButton.setVisibility(View.GONE);
                        second_submit.setVisibility(View.GONE);
                        secondSubmitButton.setVisibility(View.GONE);
                    }
                }
                // Non-matching rows hide the holiday banner, so it stays only when the loop breaks
                // on the day's holiday row; a weekend row also ends the loop.
                if (day == dcrDay && isHoliday == 1 && (month == dcrMonth - 1) && (year == dcrYear)) {
                    holidayEvent.setVisibility(View.VISIBLE);
                    HolidayRepository holidayRepository = new HolidayRepository(mActivity);
                    holidayName.setText(" - " + holidayRepository.getHolidayName(strDate));
                    break;
                } else {
                    holidayEvent.setVisibility(View.GONE);
                    holidayName.setText("");
                }
                if (day == dcrDay && isWeekEnd == 1 && (month == dcrMonth - 1) && (year == dcrYear)) {
                    Log.d("Testing", day + "");
                    break;
                }
            }
        }
        disableDragEvent();
        disableLeaveIfApplied(dcrHeaderList);
        checkIsPayRollIntegerated();
        // getVisibility() 0 is View.VISIBLE; with no button left visible the menu hides.
        if (actionA.getVisibility() == 0 || actionB.getVisibility() == 0 || actionC.getVisibility() == 0) {
        } else {
            actionMenu.setVisibility(View.GONE);
        }
    }

    /**
     * On lock-leave days, hides a card's submit when the lock's activity flag contains X or the
     * letter of that card's entry, F for flag 1 and A for flag 2.
     */
    private void hideSubmitButton(int activityPos) {
        DCRCalendar dcrCalendar = dcrHeaderRepository.getDateCountData(concatenatedDate);
        if (dcrCalendar != null) {
            if (dcrCalendar.getIs_LockLeave() == 1) {
                if (activityPos == 1) {
                    if (dcrHeaderList != null) {
                        if (dcrHeaderList.get(0).getFlag() == 1) {
                            if (dcrCalendar.getActivity_Flag() != null && (dcrCalendar.getActivity_Flag().contains("F") || dcrCalendar.getActivity_Flag().contains("X"))) {
                                if (activityPos == 1) {
                                    first_submit.setVisibility(View.GONE);
                                    firstSubmitButton.setVisibility(View.GONE);
                                } else {
                                    second_submit.setVisibility(View.GONE);
                                    secondSubmitButton.setVisibility(View.GONE);
                                }
                            }
                        } else if (dcrHeaderList.get(0).getFlag() == 2) {
                            if (dcrCalendar.getActivity_Flag() != null && (dcrCalendar.getActivity_Flag().contains("A") || dcrCalendar.getActivity_Flag().contains("X"))) {
                                if (activityPos == 1) {
                                    first_submit.setVisibility(View.GONE);
                                    firstSubmitButton.setVisibility(View.GONE);
                                } else {
                                    second_submit.setVisibility(View.GONE);
                                    secondSubmitButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else {
                    if (dcrHeaderList != null && dcrHeaderList.size() == 2) {
                        if (dcrHeaderList.get(1).getFlag() == 1) {
                            if ((dcrCalendar.getActivity_Flag() != null && dcrCalendar.getActivity_Flag().contains("F")) || (dcrCalendar.getActivity_Flag() != null && dcrCalendar.getActivity_Flag().contains("X"))) {
                                if (activityPos == 1) {
                                    first_submit.setVisibility(View.GONE);
                                    firstSubmitButton.setVisibility(View.GONE);
                                } else {
                                    second_submit.setVisibility(View.GONE);
                                    secondSubmitButton.setVisibility(View.GONE);
                                }
                            }
                        } else if (dcrHeaderList.get(1).getFlag() == 2) {
                            if ((dcrCalendar.getActivity_Flag() != null && dcrCalendar.getActivity_Flag().contains("A")) || (dcrCalendar.getActivity_Flag() != null && dcrCalendar.getActivity_Flag().contains("X"))) {
                                if (activityPos == 1) {
                                    first_submit.setVisibility(View.GONE);
                                    firstSubmitButton.setVisibility(View.GONE);
                                } else {
                                    second_submit.setVisibility(View.GONE);
                                    secondSubmitButton.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reapplies the single-entry rules when the day's only entry is a leave.
     */
    private void disableLeaveIfApplied(List<DCRHeader> events) {
        if (events != null && events.size() > 0) {
            if (events.size() != 0) {
                if (events.size() == 1) {
                    if (events.get(0).getFlag() == 3) {
                        showControlsBasedOnPrivileges(events.get(0).getDCR_Status(), events.get(0).getFlag());
                    }
                }
            }
        }
    }

    /**
     * Only shows buttons whose option is in lst; buttons for absent options keep their current
     * visibility.
     */
    private void enableFloatingButtons() {
        actionMenu.setVisibility(View.VISIBLE);
        floatingMenuFieldRCPA();
        floatinMenuAttendance();
        floatingMenuLeave();
    }

    /**
     * Defaults to all three options when the privilege is null, and upper-cases before splitting
     * on commas.
     */
    public void checkFloatingPrivilege() {
        entryOptions = privilegeUtil
                .GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_OPTIONS.name());
        if (entryOptions == null) {
            entryOptions = "FIELD_RCPA,ATTENDANCE,LEAVE";
        }
        entryOptions = entryOptions.toUpperCase();
        Log.d("Entry", entryOptions);
        String DCRentry[] = entryOptions.split(",");
        for (String str : DCRentry) {
            Log.d("", str);

            lst.add(str);
        }
    }

    private void floatingMenuFieldRCPA() {

        for (int i = 0; i < lst.size(); i++) {
            if (lst.get(i).equalsIgnoreCase("Field_RCPA")) {
                actionA.setVisibility(View.VISIBLE);
            }
        }
    }

    private void floatinMenuAttendance() {
        for (int i = 0; i < lst.size(); i++) {
            if (lst.get(i).equalsIgnoreCase("Attendance")) {
                actionB.setVisibility(View.VISIBLE);
            }
        }
    }

    private void floatingMenuLeave() {
        for (int i = 0; i < lst.size(); i++) {
            if (lst.get(i).equalsIgnoreCase("Leave")) {
                actionC.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Future days: shows leave if permitted, otherwise hides everything.
     */
    private void floatingMenuLeavefuture() {
        boolean isLeavePrivilege = false;
        for (int i = 0; i < lst.size(); i++) {
            if (lst.get(i).equalsIgnoreCase("Leave")) {
                isLeavePrivilege = true;
                actionC.setVisibility(View.VISIBLE);
            }
        }

        if (!isLeavePrivilege) {
            disableFloatingButtons();
        }
    }

    private void disableFloatingButtons() {
        actionMenu.setVisibility(View.GONE);
        actionA.setVisibility(View.GONE);
        actionB.setVisibility(View.GONE);
        actionC.setVisibility(View.GONE);
    }

	/**
	 * Fills the first card. The DCR flag preference is written here and again by
	 * displaySecondEvent, so with two entries the second one's flag remains.
	 */
	public void displayFirstEvent(final DCRHeader dcrFirstEvent,List<DCRHeader> list) {
              PreferenceUtils.setDCRFlag(getContext(),dcrFirstEvent.getFlag());
		eventFirstFlag.setText(getFlagName(dcrFirstEvent.getFlag()));
		settingControls(dcrFirstEvent.getFlag(),dcrFirstEvent.getDCR_Status(),1,list);

		// Entries without a DCR code that are not drafts show "Yet to upload" under
		// CHECK_INTERNET_FOR_UPLOADING_DCR YES, else the status name plus "(offline)"; both
		// conditions lead to the same text.
		if (TextUtils.isEmpty(dcrFirstEvent.getDCR_Code()) && dcrFirstEvent.getDCR_Status() == 1) {
			if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")) {
				eventFirstStatus.setText("Yet to upload");
			} else {
				eventFirstStatus.setText(getdcrStatusName(dcrFirstEvent.getDCR_Status()) + "(offline)");
			}
		} else if (TextUtils.isEmpty(dcrFirstEvent.getDCR_Code()) && dcrFirstEvent.getDCR_Status() != 3) {
			if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")) {
				eventFirstStatus.setText("Yet to upload");
			} else {
				eventFirstStatus.setText(getdcrStatusName(dcrFirstEvent.getDCR_Status()) + "(offline)");
			}
		} else {
			eventFirstStatus.setText(getdcrStatusName(dcrFirstEvent.getDCR_Status()));
		}


		// Leave cards show the leave type; submit is offered for draft or unapproved leave unless
		// the date is locked.
		if (3 == dcrFirstEvent.getFlag()) {
			eventsFirstDetails.setVisibility(View.GONE);
			first_leave_type.setText("Leave Type : " + dcrFirstEvent.getLeaveTypeName());

			if (dcrFirstEvent.getDCR_Status() == 3 ||dcrFirstEvent.getDCR_Status() == 0) {
				if(dcrHeaderRepository.checkIsLocked(concatenatedDate)==1){
					first_submit.setVisibility(View.GONE);
				}else
				first_submit.setVisibility(View.VISIBLE);


			}
			else {
				first_submit.setVisibility(View.GONE);
			}

			// Unapproved leave shows its reason: "~" becomes a line break with "Reason : " and "^"
			// is dropped, so "A~B^" reads "A \nReason : B".
			if (dcrFirstEvent.getDCR_Status() == 0) {
				reason1.setVisibility(View.VISIBLE);
				
				if(dcrFirstEvent.getUnapprove_Reason()!=null) {


					reasontiltle1.setText(dcrFirstEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ").replace("^", ""));
				}
				
				reason1_view_more.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
                      showMessagebox(mActivity,dcrFirstEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ")
                              .replace("^", ""),null,true);

					}
				});

				if (PreferenceUtils.getIsPayrollIntegerated(getContext()) == 1) {
					first_submit.setVisibility(View.GONE);
				}

				// Single mode with two entries: walking in list order, a submitted entry (status 1
				// or 2) hides this submit when it shares this entry's flag or follows a
				// not-submitted entry.
				if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("single") && list.size() == 2) {
					int isOtherPending = 0;
					for (DCRHeader dcrHeaderList : list) {
						if (dcrHeaderList.getDCR_Status() == 1 || dcrHeaderList.getDCR_Status() == 2) {
							if (isOtherPending == 1) {
								first_submit.setVisibility(View.GONE);
								break;
							}
							if (dcrHeaderList.getFlag() == dcrFirstEvent.getFlag()){
								first_submit.setVisibility(View.GONE);
								break;
							}
						} else {
							isOtherPending = 1;
						}
					}
				} else if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("SINGLE_UNAPPROVED_CHECK") && list.size() == 2) {
					int isOtherPending = 0;
					for (DCRHeader dcrHeaderList : list) {
						if (dcrHeaderList.getDCR_Status() == 1 || dcrHeaderList.getDCR_Status() == 2) {
							if (isOtherPending == 1) {
								first_submit.setVisibility(View.GONE);
								break;
							}

							if (dcrHeaderList.getFlag() == dcrFirstEvent.getFlag()){
								first_submit.setVisibility(View.GONE);
								break;
							}
							disableFloatingButtons();
						} else {
							isOtherPending = 1;
						}
					}
				}
			}else{
				reason1.setVisibility(View.GONE);
			}
		} else {
			firstDocotorCount.setText("" + dcrFirstEvent.getDoctors_Count());

			String firstDcrDate = DateHelper.getDisplayFormat(selectedDate, "dd-MM-yyyy");

			// Field entries show the pending planned count from whichever plan exists, TP or CP; a
			// zero count hides that row.
			if (1 == dcrFirstEvent.getFlag()) {
				int isPlanExistInDCR = new DCRPlans(mActivity,firstDcrDate, 1).getWhichPlanExistInDCR();

				if (isPlanExistInDCR == Constants.EXIST_PLAN_IS_TP) {

					tourPlannerRepository = new TourPlannerRepository(mActivity);

					String planDate = DateHelper.getDBFormat(firstDcrDate,"dd-MMM-yyyy");
					int doctorCount = tourPlannerRepository.getPlannedDoctorsCount(planDate, dcrFirstEvent.getDCR_Id());
					if (doctorCount > 0) {
						String doctorVisitCount = "" + doctorCount;
						firstDoctorPendingCount.setText(doctorVisitCount);
					} else {
						first_total_pending_doctor_visits_layout.setVisibility(View.GONE);
					}
				} else if (isPlanExistInDCR == Constants.EXIST_PLAN_IS_CP) {
					campaignPlannerRepository = new CampaignPlannerRepository(mActivity);
					int doctorCount = campaignPlannerRepository.getCampaignPlannedDoctors(dcrFirstEvent.getDCR_Id(), dcrFirstEvent.getCP_Code());
					if (doctorCount > 0) {
						String doctorVisitCount = "" + doctorCount;
						firstDoctorPendingCount.setText(doctorVisitCount);
					} else {
						first_total_pending_doctor_visits_layout.setVisibility(View.GONE);
					}
				}
			}

			LabelRepository lblRepo = new LabelRepository(getActivity());
			// Beat plan caption from the label table.
			String cpLbl =lblRepo.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
			lbl_first_cp.setText(""+cpLbl);
			firstWp.setText(dcrFirstEvent.getPlace_Worked());
			firstCp.setText(!TextUtils.isEmpty(dcrFirstEvent.getCP_Name()) ? dcrFirstEvent.getCP_Name():"Not Available");

			// The reason text is set only for unapproved entries; the view-more handler reads the
			// reason whenever tapped.
			if (dcrFirstEvent.getDCR_Status() == 0) {
				first_unapprove_reason.setText(dcrFirstEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ").replace("^", ""));
			}

			first_reason_view_more.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
                    showMessagebox(mActivity,dcrFirstEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ")
                            .replace("^", ""),null,true);
				}
			});

			// Markers appear only for non-zero counts; stockist and expense rows hide when their
			// count is 0 and the capture control is off.
			if (dcrFirstEvent.getChemist_Count() != 0) {
				firstChemistEntry.setVisibility(View.VISIBLE);
			}

			if (dcrFirstEvent.getRCPA_Count() != 0) {
				firstRcpaEntry.setVisibility(View.VISIBLE);
			}

			if (dcrFirstEvent.getStockiest_Count() != 0) {
				firstStockiestEntry.setVisibility(View.VISIBLE);
			} else {
				if (!stockistVisible) {
					stockiestEntry.setVisibility(View.GONE);
				}
			}

			if (dcrFirstEvent.getExpenses_Count() != 0) {

				firstExpensesEntry.setVisibility(View.VISIBLE);
			} else {
				if (!expenseVisible) {
					expenseEntry.setVisibility(View.GONE);
				}
			}

			if (dcrFirstEvent.getAttendance_Activity_Count() != 0) {
				first_atten_activity_entry.setVisibility(View.VISIBLE);
			}
		}

		// Background by DCR status: 3 draft, 1 applied, 2 approved, 0 unapproved
		switch (dcrFirstEvent.getDCR_Status()) {
		case 3:
			eventsFirstParent.setBackgroundResource(R.drawable.draft);
			break;
		case 1:

			// Applied or approved entries without a code use the offline background.
			if (TextUtils.isEmpty(dcrFirstEvent.getDCR_Code())) {
				eventsFirstParent.setBackgroundResource(R.drawable.applied_offline);
			} else{
				eventsFirstParent.setBackgroundResource(R.drawable.applied);
			}
			break;
		case 2:
			if (TextUtils.isEmpty(dcrFirstEvent.getDCR_Code())) {
				eventsFirstParent.setBackgroundResource(R.drawable.applied_offline);
			} else
			eventsFirstParent.setBackgroundResource(R.drawable.approved);
			break;
		case 0:
			eventsFirstParent.setBackgroundResource(R.drawable.unapproved);
			break;

		default:
			break;
		}

		// Rechecks in the single modes with two entries: an entry of the same flag that is
		// submitted, or a locked date, hides this submit.
		if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("single") && list.size() == 2) {
			for (DCRHeader dcrHeaderList : list) {
				int isDcrLocked = dcrHeaderRepository.checkIsLocked(concatenatedDate);
				if (dcrHeaderList.getDCR_Status() == 1 || dcrHeaderList.getDCR_Status() == 2 || isDcrLocked == 1) {
					if (dcrHeaderList.getFlag() == dcrFirstEvent.getFlag()){
						first_submit.setVisibility(View.GONE);
						break;
					}
				}
			}
		} else if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("SINGLE_UNAPPROVED_CHECK") && list.size() == 2) {
			for (DCRHeader dcrHeaderList : list) {
				int isDcrLocked = dcrHeaderRepository.checkIsLocked(concatenatedDate);
				if (dcrHeaderList.getDCR_Status() == 1 || dcrHeaderList.getDCR_Status() == 2 || isDcrLocked == 1) {
					if (dcrHeaderList.getFlag() == dcrFirstEvent.getFlag()){
						first_submit.setVisibility(View.GONE);
						break;
					}
					if (dcrHeaderList.getDCR_Status() == 1 || dcrHeaderList.getDCR_Status() == 2) {
						disableFloatingButtons();
					}
				}
			}
		}
	}

	/**
	 * Fills the second card like the first, except that settingControls runs before the label is
	 * set, the leave type has no prefix, leave submit skips the lock check, the status text is set
	 * only for non-leave entries, and pending counts show even when zero.
	 */
	public void displaySecondEvent(final DCRHeader dcrSecondEvent,List<DCRHeader> list) {
		PreferenceUtils.setDCRFlag(getContext(),dcrSecondEvent.getFlag());
		settingControls(dcrSecondEvent.getFlag(),dcrSecondEvent.getDCR_Status(),2,list);

		eventSecondFlag.setText(getFlagName(dcrSecondEvent.getFlag()));

		if (3 == dcrSecondEvent.getFlag()) {
			eventsSecondDetails.setVisibility(View.GONE);
			second_leave_type.setText(dcrSecondEvent.getLeaveTypeName());
			if (dcrSecondEvent.getDCR_Status() == 3 ||dcrSecondEvent.getDCR_Status() == 0){
				second_submit.setVisibility(View.VISIBLE);
			} else {
				second_submit.setVisibility(View.GONE);
			}

			if (dcrSecondEvent.getDCR_Status() == 0) {
				reason2.setVisibility(View.VISIBLE);
				reasontiltle2.setText(dcrSecondEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ").replace("^", ""));

				if (PreferenceUtils.getIsPayrollIntegerated(getContext()) == 1) {
					second_submit.setVisibility(View.GONE);
				}

				reason2_view_more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
                        showMessagebox(mActivity,dcrSecondEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ")
                                .replace("^", ""),null,true);

					}
				});

			}
			else{
				reason2.setVisibility(View.GONE);
			}
		} else {

			if (TextUtils.isEmpty(dcrSecondEvent.getDCR_Code()) && dcrSecondEvent.getDCR_Status() == 1) {
				if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")) {
					eventSecondStatus.setText("Yet to upload");
				} else {
					eventSecondStatus.setText(getdcrStatusName(dcrSecondEvent.getDCR_Status()) + "(offline)");
				}
			} else if (TextUtils.isEmpty(dcrSecondEvent.getDCR_Code()) && dcrSecondEvent.getDCR_Status() != 3) {

				if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")) {
					eventSecondStatus.setText("Yet to upload");
				} else {
					eventSecondStatus.setText(getdcrStatusName(dcrSecondEvent.getDCR_Status()) + "(offline)");
				}
			} else {
				eventSecondStatus.setText(getdcrStatusName(dcrSecondEvent.getDCR_Status()));
			}


			secondDocotorCount.setText("" + dcrSecondEvent.getDoctors_Count());

			if (1 == dcrSecondEvent.getFlag()) {
				String secondDcrDate = DateHelper.getDisplayFormat(selectedDate,"dd-MM-yyyy");
				int isPlanExistInDCR = new DCRPlans(mActivity,secondDcrDate, 1).getWhichPlanExistInDCR();

				if (isPlanExistInDCR == Constants.EXIST_PLAN_IS_TP) {
					String planDate = DateHelper.getDBFormat(secondDcrDate,"dd-MMM-yyyy");
					// Uses the TourPlannerRepository field created in onCreateView.
					int doctorCount = tourPlannerRepository.getPlannedDoctorsCount(planDate, dcrSecondEvent.getDCR_Id());

					String doctorVisitCount = ""+ doctorCount;
					secondDoctorPendingCount.setText(doctorVisitCount);

				} else if (isPlanExistInDCR == Constants.EXIST_PLAN_IS_CP) {

					campaignPlannerRepository = new CampaignPlannerRepository(mActivity);
					int doctorCount = campaignPlannerRepository.getCampaignPlannedDoctors(dcrSecondEvent.getDCR_Id(),
							dcrSecondEvent.getCP_Code());
					String doctorVisitCount = ""+ doctorCount;
					secondDoctorPendingCount.setText(doctorVisitCount);
				}
			}

			LabelRepository lblRepo = new LabelRepository(getActivity());
			String cpLbl =lblRepo.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
			lbl_second_cp.setText(""+cpLbl);

			secondWp.setText(dcrSecondEvent.getPlace_Worked());
			secondCp.setText(!TextUtils.isEmpty(dcrSecondEvent.getCP_Name()) ? dcrSecondEvent.getCP_Name():"Not Available");

			if (dcrSecondEvent.getDCR_Status() == 0) {
				second_unapprove_reason.setText(dcrSecondEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ").replace("^", ""));
			}

			second_reason_View_more.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
                    showMessagebox(mActivity,dcrSecondEvent.getUnapprove_Reason().toString().replace("~", " \nReason : ")
                            .replace("^", ""),null,true);

				}
			});

			if (dcrSecondEvent.getChemist_Count() != 0) {
				secondChemistEntry.setVisibility(View.VISIBLE);
			}

			if (dcrSecondEvent.getRCPA_Count() != 0) {
				secondRcpaEntry.setVisibility(View.VISIBLE);
			}

			if (dcrSecondEvent.getStockiest_Count() != 0) {

				secondStockiestEntry.setVisibility(View.VISIBLE);
			}

			if (dcrSecondEvent.getExpenses_Count() != 0) {

				secondExpensesEntry.setVisibility(View.VISIBLE);
			}
			if (dcrSecondEvent.getAttendance_Activity_Count() != 0) {
				sec_atten_activity_entry.setVisibility(View.VISIBLE);
			}
		}

		// Background by DCR status: 3 draft, 1 applied, 2 approved, 0 unapproved
		switch (dcrSecondEvent.getDCR_Status()) {
		case 3:
			eventsSecondParent.setBackgroundResource(R.drawable.draft);

			break;
		case 1:
			if (TextUtils.isEmpty(dcrSecondEvent.getDCR_Code())) {
				eventsSecondParent.setBackgroundResource(R.drawable.applied_offline);

			} else {
				eventsSecondParent.setBackgroundResource(R.drawable.applied);
			}
			break;
		case 2:
			if (TextUtils.isEmpty(dcrSecondEvent.getDCR_Code())) {
				eventsSecondParent.setBackgroundResource(R.drawable.applied_offline);

			} else

			eventsSecondParent.setBackgroundResource(R.drawable.approved);
			break;
		case 0:
			eventsSecondParent.setBackgroundResource(R.drawable.unapproved);
			break;

		default:
			break;
		}

	}

    // flag: 1 = field, 2 = attendance (see getFlagNumber); selectsession: 1 = first session, 2 = second session
    private void settingControls(int flag, int Status, int selectsession, List<DCRHeader> daySessionInfo) {

        // Attendance entries (flag 2) hide the doctor, beat plan, chemist, RCPA, stockist and
        // expense rows and show the attendance activity row; field entries (flag 1) do the
        // reverse. Leave (3) changes nothing here.
        if (flag == 2) {
            if (selectsession == 1) {
                actionMenu.setVisibility(View.VISIBLE);
                // First-session attendance hides the attendance button so a second one cannot be
                // added.
                actionB.setVisibility(View.GONE);
                first_total_doctor_visits_layout.setVisibility(View.GONE);
                first_total_pending_doctor_visits_layout.setVisibility(View.GONE);
                first_cp_layout.setVisibility(View.GONE);
                first_chemist_entry_layout.setVisibility(View.GONE);
                first_rcpa_entry_layout.setVisibility(View.GONE);
                first_stockiest_entry_layout.setVisibility(View.GONE);
                first_expense_entry_layout.setVisibility(View.GONE);
                first_wp_layout.setVisibility(View.VISIBLE);

                if (showWorkPlace.equalsIgnoreCase("NO")) {
                    first_wp_layout.setVisibility(View.GONE);
                }
                first_atten_activity_entry_layout.setVisibility(View.VISIBLE);

                if (Status == 0) {
                    firstReasonsLayout.setVisibility(View.VISIBLE);
                } else {
                    firstReasonsLayout.setVisibility(View.GONE);
                }

                // With one entry, submit shows only for draft (3) or unapproved (0). With two,
                // single modes hide it once any entry is submitted (1 or 2), while multiple and
                // restricted look only at this entry's status.
                if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("single")) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        firstSubmitButton.setVisibility(View.VISIBLE);
                    } else {
                        firstSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        for (DCRHeader dcrHeader : daySessionInfo) {
                            if (dcrHeader.getDCR_Status() == 1 || dcrHeader.getDCR_Status() == 2) {
                                firstSubmitButton.setVisibility(View.GONE);
                                break;
                            } else {
                                firstSubmitButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("SINGLE_UNAPPROVED_CHECK")) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        firstSubmitButton.setVisibility(View.VISIBLE);
                        disableFloatingButtons();
                    } else {
                        firstSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        for (DCRHeader dcrHeader : daySessionInfo) {
                            if (dcrHeader.getDCR_Status() == 1 || dcrHeader.getDCR_Status() == 2) {
                                firstSubmitButton.setVisibility(View.GONE);
                                // The returns in these loops end the method, which has nothing
                                // left to run in this branch.
                                return;
                            } else {
                                firstSubmitButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!activityMode.isEmpty() && (activityMode.equalsIgnoreCase("multiple") || activityMode.equalsIgnoreCase("restricted"))) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        firstSubmitButton.setVisibility(View.VISIBLE);
                    } else {
                        firstSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        // Example: multiple mode, first entry draft and second approved: the first
                        // card shows submit and the second hides it.
                        if (Status == 3 || Status == 0) {
                            firstSubmitButton.setVisibility(View.VISIBLE);
                        } else {
                            firstSubmitButton.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (selectsession == 2) {
                // The second session sets the menu INVISIBLE, keeping its space.
                actionMenu.setVisibility(View.INVISIBLE);
                sec_total_doctor_visits_layout.setVisibility(View.GONE);
                sec_total_pending_doctor_visits_layout.setVisibility(View.GONE);
                sec_cp_layout.setVisibility(View.GONE);
                sec_chemist_entry_layout.setVisibility(View.GONE);
                sec_rcpa_entry_layout.setVisibility(View.GONE);
                sec_stockiest_entry_layout.setVisibility(View.GONE);
                sec_expenses_entry_layout.setVisibility(View.GONE);
                sec_wp_layout.setVisibility(View.VISIBLE);

                if (showWorkPlace.equalsIgnoreCase("NO")) {
                    sec_wp_layout.setVisibility(View.GONE);
                }
                sec_atten_activity_entry_layout.setVisibility(View.VISIBLE);

                if (Status == 0) {
                    secondReasonsLayout.setVisibility(View.VISIBLE);
                } else {
                    secondReasonsLayout.setVisibility(View.GONE);
                }

                if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("single")) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        secondSubmitButton.setVisibility(View.VISIBLE);
                    } else {
                        secondSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        for (DCRHeader dcrHeader : daySessionInfo) {
                            if (dcrHeader.getDCR_Status() == 1 || dcrHeader.getDCR_Status() == 2) {
                                secondSubmitButton.setVisibility(View.GONE);
                                return;
                            } else {
                                secondSubmitButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("SINGLE_UNAPPROVED_CHECK")) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        secondSubmitButton.setVisibility(View.VISIBLE);
                        disableFloatingButtons();
                    } else {
                        secondSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        for (DCRHeader dcrHeader : daySessionInfo) {
                            if (dcrHeader.getDCR_Status() == 1 || dcrHeader.getDCR_Status() == 2) {
                                secondSubmitButton.setVisibility(View.GONE);
                                return;
                            } else {
                                secondSubmitButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!activityMode.isEmpty() && (activityMode.equalsIgnoreCase("multiple") || activityMode.equalsIgnoreCase("restricted"))) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        secondSubmitButton.setVisibility(View.VISIBLE);
                    } else {
                        secondSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        if (Status == 3 || Status == 0) {
                            secondSubmitButton.setVisibility(View.VISIBLE);
                        } else {
                            secondSubmitButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else if (flag == 1) {
            if (selectsession == 1) {
                actionMenu.setVisibility(View.VISIBLE);
                // First-session field entry hides the field button.
                actionA.setVisibility(View.GONE);
                first_total_doctor_visits_layout.setVisibility(View.VISIBLE);
                first_total_pending_doctor_visits_layout.setVisibility(View.VISIBLE);
                first_wp_layout.setVisibility(View.VISIBLE);

                if (showWorkPlace.equalsIgnoreCase("NO")) {
                    first_wp_layout.setVisibility(View.GONE);
                }
                first_cp_layout.setVisibility(View.VISIBLE);
                first_chemist_entry_layout.setVisibility(View.VISIBLE);
                first_rcpa_entry_layout.setVisibility(View.VISIBLE);
                first_stockiest_entry_layout.setVisibility(View.VISIBLE);
                first_expense_entry_layout.setVisibility(View.VISIBLE);
                first_atten_activity_entry_layout.setVisibility(View.GONE);

                if (Status == 0) {
                    firstReasonsLayout.setVisibility(View.VISIBLE);
                } else {
                    firstReasonsLayout.setVisibility(View.GONE);
                }

                if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("single")) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        firstSubmitButton.setVisibility(View.VISIBLE);
                    } else {
                        firstSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        for (DCRHeader dcrHeader : daySessionInfo) {
                            if (dcrHeader.getDCR_Status() == 1 || dcrHeader.getDCR_Status() == 2) {
                                firstSubmitButton.setVisibility(View.GONE);
                                return;
                            } else {
                                firstSubmitButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("SINGLE_UNAPPROVED_CHECK")) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        firstSubmitButton.setVisibility(View.VISIBLE);
                        disableFloatingButtons();
                    } else {
                        firstSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        for (DCRHeader dcrHeader : daySessionInfo) {
                            if (dcrHeader.getDCR_Status() == 1 || dcrHeader.getDCR_Status() == 2) {
                                firstSubmitButton.setVisibility(View.GONE);
                                return;
                            } else {
                                firstSubmitButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!activityMode.isEmpty() && (activityMode.equalsIgnoreCase("multiple") || activityMode.equalsIgnoreCase("restricted"))) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        firstSubmitButton.setVisibility(View.VISIBLE);
                    } else {
                        firstSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        if (Status == 3 || Status == 0) {
                            firstSubmitButton.setVisibility(View.VISIBLE);
                        } else {
                            firstSubmitButton.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (selectsession == 2) {
                actionMenu.setVisibility(View.INVISIBLE);
                sec_total_doctor_visits_layout.setVisibility(View.VISIBLE);
                sec_total_pending_doctor_visits_layout.setVisibility(View.VISIBLE);
                sec_wp_layout.setVisibility(View.VISIBLE);

                if (showWorkPlace.equalsIgnoreCase("NO")) {
                    sec_wp_layout.setVisibility(View.GONE);
                }
                sec_cp_layout.setVisibility(View.VISIBLE);
                sec_chemist_entry_layout.setVisibility(View.VISIBLE);
                sec_rcpa_entry_layout.setVisibility(View.VISIBLE);
                sec_stockiest_entry_layout.setVisibility(View.VISIBLE);
                sec_expenses_entry_layout.setVisibility(View.VISIBLE);
                sec_atten_activity_entry_layout.setVisibility(View.GONE);

                if (Status == 0) {
                    secondReasonsLayout.setVisibility(View.VISIBLE);
                } else {
                    secondReasonsLayout.setVisibility(View.GONE);
                }
                Log.d("Second Status", "" + Status);

                if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("single")) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        secondSubmitButton.setVisibility(View.VISIBLE);
                    } else {
                        secondSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        for (DCRHeader dcrHeader : daySessionInfo) {
                            if (dcrHeader.getDCR_Status() == 1 || dcrHeader.getDCR_Status() == 2) {
                                secondSubmitButton.setVisibility(View.GONE);
                                return;
                            } else {
                                secondSubmitButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("SINGLE_UNAPPROVED_CHECK")) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        secondSubmitButton.setVisibility(View.VISIBLE);
                        disableFloatingButtons();
                    } else {
                        secondSubmitButton.setVisibility(View.GONE);
                        // SINGLE_UNAPPROVED_CHECK on a second field session hides the floating
                        // buttons whatever the status.
                        disableFloatingButtons();
                    }

                    if (daySessionInfo.size() == 2) {
                        for (DCRHeader dcrHeader : daySessionInfo) {
                            if (dcrHeader.getDCR_Status() == 1 || dcrHeader.getDCR_Status() == 2) {
                                secondSubmitButton.setVisibility(View.GONE);
                                return;
                            } else {
                                secondSubmitButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if (!activityMode.isEmpty() && (activityMode.equalsIgnoreCase("multiple") || activityMode.equalsIgnoreCase("restricted"))) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        secondSubmitButton.setVisibility(View.VISIBLE);
                    } else {
                        secondSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        if (Status == 3 || Status == 0) {
                            secondSubmitButton.setVisibility(View.VISIBLE);
                        } else {
                            secondSubmitButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    /**
     * Inverse of getFlagName; matching is exact and case-sensitive, and any other label gives 0.
     */
    public int getFlagNumber(String flagName) {
        switch (flagName) {

            case "Field":
                return 1;
            case "Attendance":
                return 2;
            case "Leave":
                return 3;

            default:
                return 0;
        }
    }

    public static String getMonthShortName(int month, Context context) {
        String monthName = "";
        // Out-of-range indexes give an empty string.
        if (month < 0 || month > 11) {
            return monthName;
        }
        try {
            Calendar cal = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(context);
            // Day 1 is set before the month so a day such as 31 cannot roll the date into the
            // following month.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, month);
            SimpleDateFormat monthDate = new SimpleDateFormat("MMM", Locale.US);
            monthName = monthDate.format(cal.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthName;
    }

    private void setTitle() {
        mTvCurrentMonthAndYear.setText("");
    }


    /**
     * Parses with the default locale; unparseable text throws.
     */
    public static Date convertStringToDate(String dateString, String dateFormat) throws ParseException {
        return new SimpleDateFormat(dateFormat).parse(dateString);
    }

    /**
     * Builds four labels: two months back, previous, current, next. The calendar steps -1, +2, -2,
     * ending on the previous month.
     */
    private ArrayList<String> getMonthsList() {
        ArrayList<String> monthsList = new ArrayList<>();
        Calendar calendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getActivity());

        int year = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        String currentMonthAndYearText = getMonthShortName(currentMonth - 1, getActivity()) + " - " + year;
        calendar.add(Calendar.MONTH, -1);
        year = calendar.get(Calendar.YEAR);
        String preveous = getMonthShortName(calendar.get(Calendar.MONTH) + 1 - 1, getActivity()) + " - " + year;
        calendar.add(Calendar.MONTH, 2);
        year = calendar.get(Calendar.YEAR);
        String next = getMonthShortName(calendar.get(Calendar.MONTH) + 1 - 1, getActivity()) + " - " + year;
        calendar.add(Calendar.MONTH, -2);
        String first;
        // If the previous month is January, two months back is December of the year before; year
        // here holds the next month's year, which equals the current year in that case.
        if (calendar.get(Calendar.MONTH) == 0) {
            year = year - 1;
            first = getMonthShortName(Calendar.DECEMBER, getActivity()) + " - " + year;
        } else {
            year = calendar.get(Calendar.YEAR);
            // Otherwise two months back is the previous month's index minus one; e.g. a previous
            // index of 11 gives November of that year.
            first = getMonthShortName(calendar.get(Calendar.MONTH) - 1, getActivity()) + " - " + year;
        }
        monthsList.add(first);
        monthsList.add(preveous);
        monthsList.add(currentMonthAndYearText);
        monthsList.add(next);

        return monthsList;
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem(R.id.send_hourly_report);
        MenuItem getHourlyReportItem = menu.findItem(R.id.getHourlyReports);
        MenuItem dcrRefresh = menu.findItem(R.id.dcr_refresh);
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());

        // DCR refresh shows only when ALLOWING_DCR_REFRESH is YES; send_hourly_report is hidden in
        // every branch below.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOWING_DCR_REFRESH.name()).equalsIgnoreCase("YES")) {
            dcrRefresh.setVisible(true);
        } else {
            dcrRefresh.setVisible(false);
        }

        String hourlyReportEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name());
        if (hourlyReportEnabled == null)
            hourlyReportEnabled = "No";
        if (hourlyReportEnabled != null && hourlyReportEnabled.equalsIgnoreCase("YES")) {
            item.setVisible(false);
        } else {
            item.setVisible(false);
        }

        // Get Hourly Reports needs both HOURLY_REPORT_ENABLED and APP_GEO_LOCATION_MANDATORY.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            getHourlyReportItem.setVisible(true);
            getHourlyReportItem.setTitle("Get Hourly Report Customers");
        } else {
            item.setVisible(false);
        }
    }

/**
 * Download confirms and then authenticates with code 3; offline it only hides the message dialog.
 */
private void showPopUpTOGetHourlyREport(String date)
{
    new FancyAlertDialog.Builder(getActivity())
            .setTitle("Hourly Report " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()))
            .setBackgroundColor(Color.parseColor("#17487A"))
            .setMessage("Do you want to download hourly report " +  privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "' s  for " + date + "?")
            .setNegativeBtnText("Cancel")
            .setPositiveBtnBackground(Color.parseColor("#17487A"))
            .setPositiveBtnText("Download")
            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
            .setAnimation(Animation.SLIDE)
            .isCancellable(false)
            .setIcon(R.drawable.ic_person_black_24dp, Icon.Visible)
            .OnPositiveClicked(new FancyAlertDialogListener() {
                @Override
                public void OnClick(String name) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        checkUserAuthentication(3);
                    } else {
                        hideMessageDialog();
                    }
                }
            })
            .OnNegativeClicked(new FancyAlertDialogListener() {
                @Override
                public void OnClick(String name) {
                }
            }).build();
}

    /**
     * Fetches hourly report customers for the picked date, stores them, then fetches digital asset
     * details; the progress dialog closes at the end of that second step.
     */
    private void getHourlyReportCustomer() {
        showProgressDialog("Getting Hourly Reports Customers");

        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(mActivity);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisits) {
                dcrDoctorVisitRepository.hourlyReportCustomerBulkInsert(dcrDoctorVisits);
                downLoadDigitalAnalyticsDetails();
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String message) {
                hideProgressDialog();
            }
        });
        dcrDoctorVisitRepository.getHourlyReportsCustomers(selectedHourlyReportDate);

    }

    private void downLoadDigitalAnalyticsDetails() {
        final DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(getActivity());
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetCustomerWises) {
                hideProgressDialog();
                if (null != digitalAssetCustomerWises && digitalAssetCustomerWises.size() > 0) {
                    // Rows for every distinct date in the reply are deleted before inserting, so a
                    // repeated download replaces rather than duplicates.
                    List<DigitalAssets> distinctDates = digitalAssetRepository.Create_Temp_Table_For_Distinct_Date(digitalAssetCustomerWises);
                    if (distinctDates != null && distinctDates.size() > 0) {
                        for (DigitalAssets digitalAssets : distinctDates
                                ) {
                            if (digitalAssets.getDetailed_DateTime() != null) {
                                digitalAssetRepository.deleteDigitalAssetWithDate(digitalAssets.getDetailed_DateTime());
                            }
                        }
                    }
                    for (DigitalAssets digitalAssetCustomerWise : digitalAssetCustomerWises) {
                        // Keeps only the date part before "T" of the detailed timestamp and marks
                        // rows as synced.
                        digitalAssetCustomerWise.setDetailed_DateTime(digitalAssetCustomerWise.getDetailed_DateTime().split("T")[0]);
                        digitalAssetCustomerWise.setIsSynced(1);
                        digitalAssetRepository.insertOrUpdateBulkDAAnalyticsDetails(digitalAssetCustomerWise, false);
                    }
                }
                Log.v("dcr_refresh_issue", "31");
                showMessagebox(mActivity, "Hourly Reports Data Downloaded.", null, true);
            }

            @Override
            public void getDigitalAssetDataFailureCB(String message) {
                hideProgressDialog();
            }
        });
        DCRParameterV59 dcrParameter = new DCRParameterV59();
        dcrParameter.setCompanyCode(PreferenceUtils.getCompanyCode(getActivity()));
        dcrParameter.setUserCode(PreferenceUtils.getUserCode(getActivity()));
        dcrParameter.setStartDate(selectedHourlyReportDate);
        dcrParameter.setEndDate(selectedHourlyReportDate);
        digitalAssetRepository.getCustomerWiseAnalyticsDetailsV2(dcrParameter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Download items confirm and then authenticate with a code: 1 lock and freeze release, 2
        // unapproved DCR refresh, 3 hourly reports, 4 previous-day release.
        switch (id) {

            case R.id.action_today:
                mFlexibleCalendarView.goToCurrentDay();
                break;
            case R.id.getHourlyReports:
                showDatePickerToGetHourlyReport();
                break;

            case R.id.send_hourly_report:
                mActivity.sendHourlyReport();
                break;
            case R.id.action_calendar_help:
                Intent intent = new Intent(getActivity(), CalendarHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.dcr_refresh:
                mActivity.gotoDCRRefresh();
                break;
            // Delete DCR finishes the host activity after starting its screen.
            case R.id.dcr_delete:
                Intent intent1 = new Intent(getActivity(), DeleteDCRActivity.class);
                startActivity(intent1);
                mActivity.finish();
                break;
            case R.id.dcr_unapproved:
                new FancyAlertDialog.Builder(getActivity())
                        .setTitle("UnApproved DCR Refresh")
                        .setBackgroundColor(Color.parseColor("#17487A"))
                        .setMessage("Do you want to download UnApproved DCR &  DCR Refresh ?")
                        .setNegativeBtnText("Cancel")
                        .setPositiveBtnBackground(Color.parseColor("#17487A"))
                        .setPositiveBtnText("Download")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                        .setAnimation(Animation.SLIDE)
                        .isCancellable(false)
                        .setIcon(R.drawable.ic_done_white_24dp, Icon.Visible)
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    checkUserAuthentication(2);
                                } else {
                                    hideMessageDialog();
                                }
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                            }
                        }).build();
                break;
            case R.id.dcr_tpfreezeandlockrelease:
                new FancyAlertDialog.Builder(getActivity())
                        .setTitle("Release")
                        .setBackgroundColor(Color.parseColor("#17487A"))
                        .setMessage("Do you want to download TP Freeze Release & Dcr Lock Release ?")
                        .setNegativeBtnText("Cancel")
                        .setPositiveBtnBackground(Color.parseColor("#17487A"))
                        .setPositiveBtnText("Download")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                        .setAnimation(Animation.SLIDE)
                        .isCancellable(false)
                        .setIcon(R.mipmap.ic_cal_lock, Icon.Visible)
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    checkUserAuthentication(1);
                                } else {
                                    hideMessageDialog();
                                }
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                            }
                        }).build();
                break;
            case R.id.previousDayrelease:
                new FancyAlertDialog.Builder(getActivity())
                        .setTitle("Release")
                        .setBackgroundColor(Color.parseColor("#17487A"))
                        .setMessage("Do you want to download Previous day DCR Lock Release ?")
                        .setNegativeBtnText("Cancel")
                        .setPositiveBtnBackground(Color.parseColor("#17487A"))
                        .setPositiveBtnText("Download")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                        .setAnimation(Animation.SLIDE)
                        .isCancellable(false)
                        .setIcon(R.mipmap.ic_cal_lock, Icon.Visible)
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                                    checkUserAuthentication(4);
                                } else {
                                    hideMessageDialog();
                                }
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String name) {
                            }
                        }).build();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Verifies the session before any download; a non-empty user list dispatches on isFrom, and an
     * empty one reports an inactive user. Offline, the request is not sent.
     */
    private void checkUserAuthentication(final int isFrom) {
        hideMessageDialog();
        showProgressDialog("Checking User Authentication.");
        final UserRepository userRepository = new UserRepository(mActivity);
        userRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {
            @Override
            public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> user) {
                if (null != user && user.size() > 0) {
                    hideProgressDialog();
                    if (isFrom == 1) {
                        downloadUnlockedDcr();
                    } else if (isFrom == 2) {
                        downloadUnApprovedDCR();
                    } else if (isFrom == 3) {
                        getHourlyReportCustomer();
                    }else if (isFrom == 4) {
                        downloadPreviousDayDCRRelease();
                    }

                } else {
                    hideProgressDialog();
                    showMessagebox(mActivity, "You have not active. Please check and retry.", null, true);
                }
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String message) {
                hideProgressDialog();
                AppUtil.userAuthenticationDialog(mActivity, message);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String message) {
                hideProgressDialog();
                AppUtil.userAuthenticationPasswordDialog(mActivity, message);
            }

            @Override
            public void getCheckUserAuthenticationWithSessionIdFailureCB(String message) {
                hideProgressDialog();
                Toast.makeText(mActivity, "" + message, Toast.LENGTH_SHORT).show();
            }
        });

        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            userRepository.checkUserExistsWithSessionID();
        }
    }

    private void downloadUnApprovedDCR() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // Empty month and year are passed to the download.
            uploadDCRRefresh("", "");
        }

    }

    /**
     * Call for get DCR Details
     */

        private void uploadDCRRefresh(String monthNumber, String year) {
            // On success the calendar reloads and the last shown day is rendered again.
            showProgressDialog("Getting DCR's details");
            UploadDCRRepository uploadDCRRepository = new UploadDCRRepository(getActivity());
            uploadDCRRepository.setDowloadCalenderData(new UploadDCRRepository.DownloadCalenderCB() {
                @Override
                public void downloadCalenderSuccessCB() {
                    hideProgressDialog();
                    getCalenderDates();
                    showMessagebox(mActivity, "DCR details Downloaded Successfully.", null, true);
                    setEvents(selectedYear,selectedMonth, selecteddate);
                }

                @Override
                public void downloadCalenderFailureCB() {
                    showMessagebox(mActivity, "Error Occurred while downloading dcr details.", null, true);
                    hideProgressDialog();
                }
            });
            uploadDCRRepository.downloadCalenderData(getActivity(), monthNumber, year);
        }

    /**
     * First step of the release chain: lock leaves, then allowed activities, then TP unfreeze
     * dates, then reload. Local lock rows are cleared before the request and refilled only from a
     * successful reply.
     */
    private void downloadUnlockedDcr() {
        showProgressDialog("Getting DCR Lock Release & TP Freeze Release");
        dcrCalendarRepository.deleteAllLockLeaves();
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(getActivity());
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {

            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendars) {
                if (null != dcrCalendars && dcrCalendars.size() > 0) {
                    dcrCalendarRepository.insertLockLeaves(dcrCalendars);
                }
                downloadAllowActivityDcr();

            }

            @Override
            public void getDCRCalendarAPIFailureCB(String message) {
                hideProgressDialog();
            }
        });
        dcrCalendarRepository.getLockLeavesFromAPI(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()), PreferenceUtils.getRegionCode(getActivity()));

    }

    /*Download Preious-day*/
    private void downloadPreviousDayDCRRelease() {
        // Clears previous-day lock rows, then stores the new release list; this chain ends here.
        showProgressDialog("Getting Previous Day DCR Release...");
        dcrCalendarRepository.deleteAllPreviousDayLocks();
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(getActivity());
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {

            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendars) {
                if (null != dcrCalendars && dcrCalendars.size() > 0) {
                    dcrCalendarRepository.insertPreviousDayLockRelease(dcrCalendars);
                }
                hideProgressDialog();
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String message) {
                hideProgressDialog();
            }
        });
        dcrCalendarRepository.getPreviosDayDCRReleaseFromAPI(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()));
    }

    /**
     * Second step: replaces allowed-activity rows, then continues to TP unfreeze dates.
     */
    private void downloadAllowActivityDcr() {
        showProgressDialog("Getting DCR Lock Release & TP Freeze Release");
        dcrCalendarRepository.deleteAllAllowActivityForDcr();
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(getActivity());
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {

            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendars) {
                if (null != dcrCalendars && dcrCalendars.size() > 0) {
                    dcrCalendarRepository.insertAllowActivityForDCR(dcrCalendars);
                }
                downloadTPUnFreezedDates();
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String message) {
                hideProgressDialog();
            }
        });
        dcrCalendarRepository.getAllowActivityFromAPI(PreferenceUtils.getCompanyCode(getActivity()), PreferenceUtils.getUserCode(getActivity()), PreferenceUtils.getRegionCode(getActivity()));

    }

    /**
     * Last step: stores the unfreeze dates, reloads the calendar and reapplies the submit rule for
     * the last tapped card.
     */
    private void downloadTPUnFreezedDates() {

        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(getActivity());
        tourPlannerRepository.SetTPDatesCB(new TourPlannerRepository.GetTPDatesCB() {
            @Override
            public void getTPDatesSuccessCB(List<TPUnfreezeDates> tpUnfreezeDates) {
                if (null != tpUnfreezeDates) {
                    tourPlannerRepository.TPUnfreezeDatesBulkInsert(tpUnfreezeDates);
                }
                hideProgressDialog();
                getCalenderDates();
                hideSubmitButton(isFromEvent);
                showMessagebox(mActivity, "DCR Lock Release & TP Freeze Release is Downloaded Successfully.", null, true);
            }

            @Override
            public void getTPDateFailureCB(String message) {
                hideProgressDialog();
            }
        });

        tourPlannerRepository.getTPUnfreezeDatesFromAPI(getTPParameter61());


    }

    /**
     * Unlike getTpParameterObject, this asks for TPStatus ALL with no date range.
     */
    private TPParameterV61 getTPParameter61() {
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.CompanyCode = PreferenceUtils.getCompanyCode(getActivity());
        tpParameterV61.UserCode = PreferenceUtils.getUserCode(getActivity());
        tpParameterV61.RegionCode = PreferenceUtils.getRegionCode(getActivity());
        tpParameterV61.TPStatus = "ALL";
        return tpParameterV61;
    }

    /**
     * The spinner position maps directly to a calendar page.
     */
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        mFlexibleCalendarView.moveToSelectedPosition(itemPosition);
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }


    /**
     * Offers a whole-month or single-day TP download; Skip appears only when isWeekoff is set and
     * opens the entry without a TP.
     */
    public void showPopupforTPDownload(final String checkTPForSelectedDate, final int flag,
                                       final boolean isDcrDraft, final int dcrActualId,
                                       final Intent intent, final boolean isWeekoff) {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(mActivity);
        View inflatedView = mActivity.getLayoutInflater().inflate(R.layout.alert_tp_download_option, null);
        alertbox.setView(inflatedView);
        alertbox.setCancelable(false);
        final TextView textViewDescription = (TextView) inflatedView.findViewById(R.id.text_dialog);
        final CustomFontTextView fullMonthOptionButton = (CustomFontTextView) inflatedView.findViewById(R.id.download_full_month_button);
        final CustomFontTextView todayOptionButton = (CustomFontTextView) inflatedView.findViewById(R.id.download_today_button);

        // The message text uses selectedDate; substring(3) drops the first three characters, the
        // day and its separator.
        convertedDateString = DateHelper.getDisplayFormat(selectedDate, "dd-MM-yyyy");

        fullMonthOptionButton.setText("Download Full Month Data " +
                " (" + convertedDateString.substring(3) + ")");
        todayOptionButton.setText("Download For ( " + convertedDateString + ")");
        textViewDescription.setText("You don"+'\u2019' +"t have TP details for selected date in your device. Would you like to download the TP details.?");
        final CustomFontTextView skipButton = (CustomFontTextView) inflatedView.findViewById(R.id.skip_button);
        if (isWeekoff) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
        fullMonthOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each download option needs a network; offline the tap does nothing and the
                // dialog stays open.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    isfullMontRequired = true;
                    showProgressDialog("TP downloading..");
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    checkedTPDownload(fullMonthOptionButton.getText().toString(), checkTPForSelectedDate, flag, isDcrDraft, dcrActualId, intent);

                }
            }
        });
        todayOptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    isfullMontRequired = false;
                    showProgressDialog("TP downloading..");
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    checkedTPDownload(todayOptionButton.getText().toString(), checkTPForSelectedDate, flag, isDcrDraft, dcrActualId, intent);

                }
            }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                gotoActivity(flag, dcrActualId, isDcrDraft, intent);
            }
        });

        alertDialog = alertbox.create();

        alertDialog.show();

    }

    /**
     * Starts refreshTPHeaders, whose success reports the result and decides whether to open the
     * entry. The header callback registered first continues to accompanists, SFC, chemists and
     * doctors when header data arrives.
     */
    public void checkedTPDownload(final String buttonText, final String ShowTpTOCheckAndGO, final int flag, final boolean isDcrDraft, final int dcrActualId, final Intent intent) {
        tourPlannerRepository.SetTPHeaderApproveCB(new TourPlannerRepository.GetTPHeaderApproveCB() {
            @Override
            public void GetTPHeaderApproveSuccessCB(List<TPHeader> tpheaderApproveerDetails) {
                if (tpheaderApproveerDetails != null && tpheaderApproveerDetails.size() > 0) {
                    tourPlannerRepository.TPHeaderInsertFromDCR(tpheaderApproveerDetails);
                    getTPAccompanists(buttonText, ShowTpTOCheckAndGO, flag, isDcrDraft, dcrActualId, intent);
                } else {
                    actionA.setEnabled(true);
                    actionB.setEnabled(true);
                    actionC.setEnabled(true);
                    hideProgressDialog();
                    // No header data: buttons are re-enabled, a day or month message is shown, and
                    // this callback opens nothing.
                    if (!isfullMontRequired) {
                        Toast.makeText(mActivity, "No TP Available for "+convertedDateString, Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(mActivity, "No TP available for the month of "
                                + convertedDateString.substring(3), Toast.LENGTH_LONG).show();
                    }
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }


                }
            }
            @Override
            public void GetTPHeaderApproveFailureCB(String errorMessage) {
                Log.d("TP Header Error", "" + errorMessage);
            }
        });

        TPRefreshRepository tpRefreshRepository = new TPRefreshRepository(mActivity);
        mActivity.showProgressDialog(R.string.loading);
        tpRefreshRepository.setGetTPRefresh(new TPRefreshRepository.GetTPRefresh() {
            @Override
            public void GetTPRefreshSuccess() {
                mActivity.hideProgressDialog();
                if (!isfullMontRequired) {
                    int count = tourPlannerRepository.isThisDateHaveApprovedTP(ShowTpTOCheckAndGO);
                    if (count > 0)
                        Toast.makeText(mActivity, "TP data successfully downloaded for "+convertedDateString,
                                Toast.LENGTH_LONG).show();
                    else
                        Toast.makeText(mActivity, "No approved TP found for " + convertedDateString, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, "TP data successfully downloaded for the month of " + convertedDateString.substring(3),
                            Toast.LENGTH_LONG).show();
                }

                if (alertDialog != null) {
                    alertDialog.dismiss();
                }

                hideProgressDialog();
                actionMenu.collapseImmediately();
                String mVisitTPStatus = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_TP_APPROVAL_NEEDED.name());

                String holidayname = new HolidayRepository(mActivity).getHolidayName(ShowTpTOCheckAndGO);

                // With approval needed, a weekend that is not a holiday opens directly; otherwise
                // the entry opens only if an approved TP now exists. Without approval it always
                // opens.
                if (mVisitTPStatus.equalsIgnoreCase("YES")) {
                    if (dcrCalendarRepository.checkIsWeekEndOrNot(ShowTpTOCheckAndGO) > 0 && TextUtils.isEmpty(holidayname)) {
                        gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                    } else {
                        int count = tourPlannerRepository.isThisDateHaveApprovedTP(ShowTpTOCheckAndGO);
                        if (count > 0) {
                            gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                        }
                    }
                } else {
                    gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                }
            }
            @Override
            public void GetTPRefreshFailure(String errorMessage) {
                // A refresh failure shows the message and still opens the entry.
                mActivity.hideProgressDialog();
                Toast.makeText(mActivity, errorMessage+convertedDateString, Toast.LENGTH_LONG).show();
                gotoActivity(flag, dcrActualId, isDcrDraft, intent);
            }
        });

        tpRefreshRepository.refreshTPHeaders(getTpParameterObject(ShowTpTOCheckAndGO));
    }

    private void getTPAccompanists(final String buttonText, final String ShowTpTOCheckAndGO, final int flag,
                                   final boolean isDcrDraft, final int dcrActualId, final Intent intent) {
        tourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> tpAccompanistDetails) {
                if (tpAccompanistDetails != null && tpAccompanistDetails.size() > 0) {
                    tourPlannerRepository.TPAccompanistInsertFromDCR(tpAccompanistDetails);
                }
                getTPSFCDetails(buttonText, ShowTpTOCheckAndGO, flag, isDcrDraft, dcrActualId, intent);
            }
            @Override
            public void GetTPAccompanistApproveFailureCB(String errorMessage) {
                hideProgressDialog();
                mActivity.showErrorDialog(errorMessage);
            }
        });
        // Both branches make the same call; the day or month range is chosen inside
        // getTpParameterObject.
        if (isfullMontRequired) {
            tourPlannerRepository.GetTPAccompanistDetails(getTpParameterObject(ShowTpTOCheckAndGO));
        } else {
            tourPlannerRepository.GetTPAccompanistDetails(getTpParameterObject(ShowTpTOCheckAndGO));
        }
    }

    private void getTPSFCDetails(final String buttonText, final String ShowTpTOCheckAndGO, final int flag,
                                 final boolean isDcrDraft, final int dcrActualId, final Intent intent) {
        tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> stpSFCDetails) {
                if (stpSFCDetails != null && stpSFCDetails.size() > 0) {
                    tourPlannerRepository.TPSFCBulkInsertFromDCR(stpSFCDetails);
                    notDataFounded = false;
                } else {
                    notDataFounded = true;
                }
                // CHEMIST_DAY YES fetches chemists before doctors.
                String mVisitWorkWithChemist = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name());
                if (mVisitWorkWithChemist.equalsIgnoreCase("YES"))
                    getTPChemist(buttonText, ShowTpTOCheckAndGO, flag, isDcrDraft, dcrActualId, intent);
                else
                    getTPDoctors(buttonText, ShowTpTOCheckAndGO, flag, isDcrDraft, dcrActualId, intent);
            }

            @Override
            public void GetTpSFCFailureCB(String errorMessage) {
                mActivity.showErrorDialog(errorMessage);
                hideProgressDialog();
            }
        });

        if (isfullMontRequired) {
            tourPlannerRepository
                    .getTPSFCDetailsUserPerDayReportFromAPIV61(getTpParameterObject(ShowTpTOCheckAndGO));
        } else {
            tourPlannerRepository
                    .getTPSFCDetailsUserPerDayReportFromAPIV61(getTpParameterObject(ShowTpTOCheckAndGO));
        }
    }

    private void getTPDoctors(final String buttonText, final String ShowTpTOCheckAndGO, final int flag,
                              final boolean isDcrDraft, final int dcrActualId, final Intent intent) {

            tourPlannerRepository.setTpDoctorDetails(new TourPlannerRepository.GetTpDoctorDetails() {
                @Override
                public void GetTpDoctorSuccess(List<TPDoctors> getTpDoctorDetails) {
                    if (getTpDoctorDetails != null && getTpDoctorDetails.size() > 0) {
                        tourPlannerRepository.TPDoctorsBulkInsertFromDCR(getTpDoctorDetails);
                    }
                    // notDataFounded reflects the last step that set it: SFC, or chemists when
                    // they ran.
                    if (notDataFounded) {
                        if (!isfullMontRequired) {
                            Toast.makeText(mActivity, "No approved TP found for " +  convertedDateString, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mActivity, "No approved TP found for the month of "
                                    + convertedDateString.substring(3), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        if (!isfullMontRequired) {
                            Toast.makeText(mActivity, "TP data successfully downloaded for "+ convertedDateString,
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(mActivity, "TP data successfully downloaded for the month of " +
                                    convertedDateString.substring(3), Toast.LENGTH_LONG).show();
                        }
                    }

                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }

                    actionMenu.collapseImmediately();
                    hideProgressDialog();

                    String holidayname = new HolidayRepository(mActivity).getHolidayName(ShowTpTOCheckAndGO);
                    String mVisitTPStatus = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_TP_APPROVAL_NEEDED.name());
                    if (mVisitTPStatus.equalsIgnoreCase("YES")) {
                        if (dcrCalendarRepository.checkIsWeekEndOrNot(ShowTpTOCheckAndGO) > 0 && TextUtils.isEmpty(holidayname)) {
                            gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                        } else {
                            int tpcount = tourPlannerRepository.isThisDateHaveApprovedTP(ShowTpTOCheckAndGO);
                            if (tpcount > 0) {
                                gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                            }
                        }
                    }
                    else {
                        gotoActivity(flag, dcrActualId, isDcrDraft, intent);
                    }
                }
                @Override
                public void GetTpDoctorFailure(String errorMessage) {
                    mActivity.showErrorDialog(errorMessage);
                }
            });

            if (isfullMontRequired) {
                tourPlannerRepository.getTpDoctorDetailsV61FromAPI(getTpParameterObject(ShowTpTOCheckAndGO));
            } else {
                tourPlannerRepository.getTpDoctorDetailsV61FromAPI(getTpParameterObject(ShowTpTOCheckAndGO));
            }
    }


    /**
     * Chemist results arrive through the doctor callback type; they set notDataFounded and then
     * doctors are fetched.
     */
    private void getTPChemist(final String buttonText, final String ShowTpTOCheckAndGO, final int flag,
                              final boolean isDcrDraft, final int dcrActualId,
                              final Intent intent) {
        tourPlannerRepository.setTpDoctorDetails(new TourPlannerRepository.GetTpDoctorDetails() {
            @Override
            public void GetTpDoctorSuccess(List<TPDoctors> getTpDoctorDetails) {
                if (getTpDoctorDetails != null && getTpDoctorDetails.size() > 0) {
                    tourPlannerRepository.TPDoctorsBulkInsertFromDCR(getTpDoctorDetails);
                    notDataFounded = false;
                } else {

                    notDataFounded = true;
                }
                getTPDoctors(buttonText, ShowTpTOCheckAndGO, flag, isDcrDraft, dcrActualId, intent);
            }

            @Override
            public void GetTpDoctorFailure(String errorMessage) {
                mActivity.showErrorDialog(errorMessage);
            }
        });

        if (isfullMontRequired) {
            tourPlannerRepository.getTpChemistDetailsV61FromAPI(getTpParameterObject(ShowTpTOCheckAndGO));
        } else {
            tourPlannerRepository.getTpChemistDetailsV61FromAPI(getTpParameterObject(ShowTpTOCheckAndGO));
        }
    }

    /**
     * Deletes TP doctors, SFC and accompanists before headers for the month in mTPParameterV61.
     */
    public void deleteRecords(TPParameterV61 mTPParameterV61) {
        tourPlannerRepository.deleteTPDoctorsforMonth(mTPParameterV61);
        tourPlannerRepository.deleteTPSFCforMonth(mTPParameterV61);
        tourPlannerRepository.deleteTPAccompanistMonth(mTPParameterV61);
        tourPlannerRepository.deleteTPHeadersforMonth(mTPParameterV61);
    }

    /**
     * Reuses one parameter object. TPStatus is "1," and the range is the date's whole month when
     * isfullMontRequired, else that day; the false and true arguments pick the month's first and
     * last dates.
     */
    public TPParameterV61 getTpParameterObject(String date) {
        if (mTPParameterV61 == null) {
            mTPParameterV61 = new TPParameterV61();
        }
        mTPParameterV61.setCompanyCode(PreferenceUtils.getCompanyCode(mActivity));
        mTPParameterV61.setUserCode(PreferenceUtils.getUserCode(mActivity));
        mTPParameterV61.setRegionCode(PreferenceUtils.getRegionCode(mActivity));
        mTPParameterV61.setTPStatus("1,");
        if (isfullMontRequired) {
            mTPParameterV61.setStartDate(DateHelper.getStartOrLastDate(date, false));
            mTPParameterV61.setEndDate(DateHelper.getStartOrLastDate(date, true));
        } else {
            mTPParameterV61.setStartDate(date);
            mTPParameterV61.setEndDate(date);
        }

        return mTPParameterV61;
    }

    /**
     * The picker allows the last 30 days up to today; the chosen date's status decides between an
     * alert and the download prompt.
     */
    private void showDatePickerToGetHourlyReport() {

        final Calendar maxDate = Calendar.getInstance();
        Date currentDate = maxDate.getTime();
        maxDate.setTime(DateHelper.convertStringToDate(String.valueOf(currentDate), "yyyy-MM-dd"));

        final Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DATE, -30);

        final Calendar now = Calendar.getInstance();

        now.setTime(DateHelper.convertStringToDate(String.valueOf(currentDate), "yyyy-MM-dd"));

        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        Calendar c = Calendar.getInstance();
                        c.set(year, monthOfYear, dayOfMonth);
                        // Formatted in the default locale as yyyy-MM-dd.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        selectedHourlyReportDate = simpleDateFormat.format(c.getTime());
                        int status = dcrHeaderRepository.getSelectedDateStatus(selectedHourlyReportDate);
                        ShowAlertTOGetHourlyREport(status);
                    }
                }, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );

        dpd.setMinDate(minDate);
        dpd.setMaxDate(maxDate);
        dpd.setThemeDark(false);
        dpd.vibrate(false);
        dpd.show(mActivity.getSupportFragmentManager(), "Date");
    }

    private void ShowAlertTOGetHourlyREport(int status) {
        // Status 0, 1 or 2 means an entry already exists, and 3 a draft that must be deleted
        // first; any other value leads to the download prompt.
        switch (status) {
            case 1:
                showAlertCustomDialog("You have already entered the dcr.");
                break;
            case 2:
                showAlertCustomDialog("You have already entered the dcr.");
                break;
            case 3:
                showAlertCustomDialog("You dcr has been in draft,please delete your dcr to download hourly report "
                        + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
                break;
            case 0:
                showAlertCustomDialog("You have already entered the dcr.");
                break;
            default:
                showPopUpTOGetHourlyREport(DateHelper.getDisplayFormat(selectedHourlyReportDate, "yyyy-MM-dd"));
                break;
        }
    }

    /**
     * Schedules the tracking alarm once the server date has matched.
     */
    private void setAlarm(){
        new com.belvotec.hidoctor.Alarm().setAlarm(mActivity);
    }

    /**
     * Unknown flags give an empty label, which getFlagNumber maps back to 0.
     */
    public String getFlagName(int flag) {
        String flagName = "";
        switch (flag) {
            case 1:
                flagName = "Field";
                break;
            case 2:
                flagName = "Attendance";
                break;
            case 3:
                flagName = "Leave";
                break;
        }
        return flagName;
    }

    /**
     * Status 1 is Applied, 2 Approved, 3 Draft and 0 Unapproved; other values give an empty
     * string.
     */
    public String getdcrStatusName(int status) {
        String flagName = "";
        switch (status) {
            case 1:
                flagName = "Applied";
                break;
            case 2:
                flagName = "Approved";
                break;
            case 3:
                flagName = "Draft";
                break;
            case 0:
                flagName = "Unapproved";
                break;

        }
        return flagName;
    }


}
