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

// The month calendar screen.
public class MonthViewFragment extends RootFragment implements FlexibleCalendarView.OnMonthChangeListener,
        FlexibleCalendarView.OnDateClickListener, ActionBar.OnNavigationListener {

    private static final int MY_EXTERNAL_PERMISSION_CODE = 101;
    private static final int MY_EXTERNAL_PERMISSION_CODE_2 = 102;
    private static final int MY_EXTERNAL_PERMISSION_CODE_3 = 103;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    private static final LogTracer LOG_TRACER =
            LogTracer.instance(MonthViewFragment.class);
    private static final String TAG = MonthViewFragment.class.getSimpleName();
    boolean isNextMonthSwiped;
    AlertDialog alertDialog;
    RadioButton downloadForMonth, downloadForDay;
    TPParameterV61 mTPParameterV61;
    String convertedDateString, concatenatedDate;
    boolean isfullMontRequired, isOnclickEnabled;
    TextView chemistEntry, expenseEntry, stockiestEntry;
    int currentMonth;
    Handler handler;
    DCRHeaderRepository dcrHeaderRepository;
    TourPlannerRepository tourPlannerRepository;
    List<DCRAccompanist> accompanistListTemp;
    boolean stockistVisible, expenseVisible;
    String currentDate;
    Timer timer;
    private CalendarActivity mActivity;
    private String entryOptions;

    private CustomCalendarView mCustomCalendarView;
    private FlexibleCalendarView mFlexibleCalendarView;
    private TextView mTvCurrentMonthAndYear;
    /**
     * Index 2 is the initially selected entry for both the month list and the calendar position.
     */
    private int mSelectedFragmentIndex = 2;
    /**
     * Event layout
     */
    boolean firstEventFlag = true;
    boolean secondEventFlag = true;
    List<DCRCalendar> dcrCalendarList;
    /**
     * Dcr List
     */
    List<DCRHeader> dcrHeaderList;
    DCRCalendarRepository dcrCalendarRepository;
    List<Event> events = new ArrayList<>();
    int isFromEvent;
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
    public List<String> lst = new ArrayList<>();
    PrivilegeUtil privilegeUtil;
    ScrollView sv;
    boolean isShowFirstEventDetails = false;
    boolean isShowSecondEventDetails = false;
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
    String selectedDay;
    int activityCount = 0;

    TextView lbl_first_cp, lbl_second_cp;
    TextView eventFirstFlag, eventSecondFlag;
    TextView secondSubmitButton, firstSubmitButton;
    int selectedDcrFlag, selectedDCRId;
    ConfigSettingsUtil configSettingsUtil;
    String showWorkPlace;
    TravelTrackingRepository travelTrackingRepository;
    String selectedDate;
    DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository;
    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private String selectedHourlyReportDate;
    private boolean mIsEventServiceBound = false;

    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback mLocationCallback;
    private Location mCurrentLocation;

    boolean tpPreFillValue = false;
    String option = "";
    boolean skipValue = false;
    CampaignPlannerRepository campaignPlannerRepository;
    Intent selectedActivityIntent;

    /**
     * Starts at 10 until the first menu expand replaces it with the privilege value. It is static,
     * so the replaced value is seen by every instance.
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

    String dateFormatCheck = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a CalendarActivity, so this
        // fragment only works inside that activity.
        mActivity = (CalendarActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Any exception during setup is logged and the view is still returned. Listeners after the
        // failing line are then never attached.
        try {
            Log.d(TAG, "onCreateView - Inflating layout.");
            // With a null parent, the root view's layout_ attributes in the XML are ignored.
            view = inflater.inflate(R.layout.fragment_calendar_monthview, null);
            setHasOptionsMenu(true);

            mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            mActionBar.setElevation(0);

            mFlexibleCalendarView = (FlexibleCalendarView) view.findViewById(R.id.monthview_CalendarView);
            mTvCurrentMonthAndYear = (TextView) view.findViewById(R.id.monthview_TvMonthYear);

            // Clears any samples selected on an earlier visit each time the view is built.
            PreferenceUtils.setSelectedSamplesList(getActivity(), null);

            getPrivilege();
            // This must run before the buttons, layouts and scroll view below are touched. A field
            // still null there throws, and the rest of setup is skipped.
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
            ArrayList<String> monthsList = getMonthsList();
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mActivity,
                    R.layout.events_title,
                    R.id.events_tv_title,
                    monthsList);
            /**
             * Month drop down list
             */
            mActionBar.setListNavigationCallbacks(spinnerAdapter, this);
            // The action bar and the calendar both start at the same index, so the month list and
            // the shown month agree.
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


            showWorkPlace = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());
            /**
             * Check if Automatic time is Enabled or not
             */

            if (!DateHelper.isTimeAutomaticEnabled(mActivity)) {
                // This only warns. Setup continues with manual time.
                showAutomaticTimeEnableAlert();
            }
            /**
             * Event title click action listener
             */
            eventsFirstParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    disableActionMenu();
                    isFromEvent = 1;
                    hideSubmitButton(isFromEvent);
                    // When details are not allowed, the click still disables the menu and records
                    // which event was tapped.
                    if (isShowFirstEventDetails) {
                        if (firstEventFlag) {
                            // The scroll is posted with a delay, so it runs after this click
                            // handler returns. By then the details panel made visible below has
                            // been laid out and there is something to scroll to.
                            sv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sv.smoothScrollTo(0, 300);
                                }
                            }, 100);
                            // firstEventFlag true means the details are collapsed. Each click
                            // flips it and shows or hides the panel to match.
                            firstEventFlag = false;
                            // Leave events open their own leave panel instead of the regular
                            // details. Collapsing always hides both, whichever one was open.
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
            // Mirrors the first event listener for the second event card, using isFromEvent 2 and
            // the second set of panels.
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
                                    // If the first event's details are open (firstEventFlag
                                    // false), the second card sits lower, so the scroll goes
                                    // further down.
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
                @Override
                public void onMenuExpanded() {
                    try {


                        // This re-enables the buttons each time the menu opens. It undoes the
                        // double-click lock the click handlers set, so a locked button stays
                        // disabled until the next expand.
                        actionA.setEnabled(true);
                        actionB.setEnabled(true);
                        actionC.setEnabled(true);


                        // Pending dates are counted from the first date of last month onward.
                        int pendingDcrCount = dcrHeaderRepository.getPendingDCRDateCountForSingleDay(DateHelper.getLastMonthFirstDate());

                        PrivilegeUtil privilegeUtil = new PrivilegeUtil(getActivity());
                        // The limit is read from the privilege on every expand and overwrites the
                        // static field shared by all instances. A non-numeric value throws
                        // NumberFormatException; the catch below logs it and the rest of the check
                        // is skipped.
                        MAX_DCR_APPLIED_COUNT = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.NUMBER_OF_OFFLINE_DCR_ALLOWED.name()));
                        // The limit itself already blocks. With a limit of 10, ten pending dates
                        // block new entries and nine do not.
                        if (pendingDcrCount >= MAX_DCR_APPLIED_COUNT) {

                            monthlyViewParent.setVisibility(View.GONE);
                            // The menu closes at once and the overlay is hidden first, so no
                            // action button can be tapped while entries are blocked.
                            actionMenu.collapseImmediately();
                            Toast.makeText(getActivity(), " Kindly upload your previous day(s) DCR through “Upload my DCR’s” option and continue your reporting", Toast.LENGTH_LONG).show();
                        } else {
                            boolean isSubActivity = false;
                            // The sub-activity check runs only when the privilege is "YES" in any
                            // case. Otherwise the user goes straight through.
                            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_CHECK_ATTENDANCE_SUBACTIVITY.name()).equalsIgnoreCase("YES")) {
                                ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(getActivity());
                                String pendingSubActivityCount = projectActivityRepository.getAllPendingSubActivities();
                                Log.v("pending_attendance", pendingSubActivityCount + "are_insied");
                                // A non-empty result lists the dates still missing a sub-activity
                                // report. Those dates are shown in the dialog and new entries are
                                // blocked.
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
                                if (selectedDate == null || selectedDate.isEmpty()) {
                                    selectedDate = currentDate;
                                }

                                // selectedDate is read as year-month-day split on "-", with parts
                                // 0, 1 and 2 parsed as ints. Fewer than three parts or a
                                // non-numeric part throws, and the catch below logs it.
                                String[] spiltted = selectedDate.split("-");

                                int currentYear = Integer.parseInt(spiltted[0]);
                                int currentMonth = Integer.parseInt(spiltted[1]);
                                // This local int shadows the String field currentDate and holds
                                // only the day number from here to the end of the block.
                                int currentDate = Integer.parseInt(spiltted[2]);

                                // If dcrCalendarList is null, the for-each throws
                                // NullPointerException, which the catch below logs. So the null
                                // test further down is only reached with a non-null list.
                                for (DCRCalendar cal : dcrCalendarList) {

                                    String activityDate = cal.getActivity_Date();
                                    cal.getIs_LockLeave();

                                    int isHoliday = cal.getIs_Holiday();

                                    String[] splitdteactdate = activityDate.split("-");

                                    int ActYear = Integer.parseInt(splitdteactdate[0]);
                                    int ActMonth = Integer.parseInt(splitdteactdate[1]);
                                    int ActDate = Integer.parseInt(splitdteactdate[2]);


                                    // The loop stops at the first entry that passes this test.
                                    // Every branch leaves the overlay visible, so any visited
                                    // entry shows it.
                                    if (currentYear == ActDate && isHoliday == 1 &&
                                            currentMonth == ActMonth &&
                                            currentDate == ActYear) {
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


                                // With a non-empty list the loop has already made the overlay
                                // visible, so this returns early. Only an empty list falls through
                                // to line 444.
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
                    // Collapsing the menu by any route hides the overlay. Tapping the overlay
                    // toggles the menu, which closes it.
                    monthlyViewParent.setVisibility(View.GONE);
                }
            });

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
                    // Entries started from the menu prefill from the TP. The first two submit
                    // buttons clear this, and first_submit and second_submit keep whatever value
                    // was last set.
                    tpPreFillValue = true;
                    // The second argument is true only for the submit buttons on an existing event
                    // card.
                    startHDActivity(1,false);
                }
            });

            actionB.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    //to prevent double click lock the button
                    actionB.setEnabled(false);
                    tpPreFillValue = true;
                    startHDActivity(2,false);
                }
            });
            /**
             * Add leave event
             */
            actionC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_LEAVE_BALANCE.name()).equalsIgnoreCase("YES")) {
                        boolean isInternetPresent = NetworkUtils.isNetworkAvailable(getActivity());
                        // Without network nothing happens. The button stays enabled and no message
                        // is shown.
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
                    // The event card's flag text decides which entry screen the submit opens.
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
            LOG_TRACER.e("Monthview fragment",
                    "ON_CREATE",
                    "",
                    "",
                    "Error : " + Log.getStackTraceString(ex).toString(),
                    getActivity());
        }
        return view;
    }

}
