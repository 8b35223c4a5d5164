/*
 * Shows a month calendar of TP entries and, for the chosen date, either that day's stored plan or
 * an empty state whose floating buttons start a field, attendance or leave entry. onCreate wires
 * the views, repositories and month drop-down, loads the TP dates and binds today. Date clicks
 * then feed bindTPDataForSelectedDate, while swipes and drop-down picks keep the calendar and the
 * drop-down in step. The repository's current TP object is written on each selection, insert and
 * edit, and read back by onResume, edit and delete, while currentTPHeader holds the header built
 * for the clicked date. Lookups answer through listeners registered just before each request.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.gson.Gson;
import com.p_v.flexiblecalendar.FlexibleCalendarHelper;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.TPLeaveEntryActivity;
import com.belvotec.hidoctor.TPRefreshActivity;
import com.belvotec.hidoctor.TPUploadActivity;
import com.belvotec.hidoctor.calendar.MonthViewFragment;
import com.belvotec.hidoctor.calendar.model.TPCustomCalendarView;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.eDetailing.DigitalAssetListActivity;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own listener for the month drop-down, the calendar's date clicks and month changes,
 * and clicks on the entry buttons, edit, delete and the dim overlay. All of these arrive as the
 * overridden methods below.
 */
public class NewTPActivity extends RootActivity implements ActionBar.OnNavigationListener, FlexibleCalendarView.OnTPDateClickListener, FlexibleCalendarView.OnMonthChangeListener, View.OnClickListener {
    /**
     * This class shows calenderview.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(NewTPActivity.class);
    FlexibleCalendarView mFlexibleCalendarView;
    public ActionBar mActionBar;
    ConfigSettingsUtil configSettingsUtil;
    /**
     * Initialised during construction, so it points at this activity before onCreate runs. The
     * event dialog checks isFinishing through it, and the doctor rows build their PrivilegeUtil
     * from it.
     */
    Context context = this;
    Toolbar toolbar;
    RelativeLayout headerLabelView;
    View headerLabelChildView;
    RelativeLayout mainContentParentlayout;

    CustomFontTextView callObjective;

    CustomFontTextView activityName;

    CustomFontTextView workCategory;

    CustomFontTextView tpHeaderSelectedDate;

    CustomFontTextView tvActivityLabel;

    LinearLayout doctorDetailsLl;

    View tpEmptyView;

    FloatingActionsMenu fabParent;
    FloatingActionButton fabField;
    FloatingActionButton fabAttendance;
    FloatingActionButton fabLeave;
    View fadeParentView;
    CustomFontTextView headerViewText;
    CustomFontTextView headerViewValue;
    View editAndSubmit;
    CustomFontTextView mEdit;
    CustomFontTextView mDelete;
    CustomFontTextView workCategoryTextview;
    View emptyHeaderlayout;
    CustomFontTextView emptyTpHeaderSelectedDate;
    CustomFontTextView emptyHeaderTPStatusText;
    CustomFontTextView emptyHeaderTPStatusValue;
    CustomFontTextView doctorDetailsTextView;
    CustomFontTextView unapprovedetails_text;
    RelativeLayout contentLayout;

    /**
     * Looked up by id in setUpToolBarAndOnClickListener rather than bound by ButterKnife.
     * getTourPlanDetailsBasedOnDate shows or hides them according to the activity type.
     */
    View accompanistParentView, placeDetailsParentView;
    /**
     * Index into the four drop-down entries that getMonthList builds (previous, present, next, and
     * the month after next). The value 1 selects the present month at start-up.
     */
    private int mSelectedFragmentIndex = 1;
    /**
     * insertTPHeader sets isNewEntry before each insert, and its success callback reads it to
     * decide whether the returned count becomes the entry id. isShowEventsAlert records whether
     * the event dialog has birthday rows, which keeps the dialog open when no follow-ups arrive.
     */
    boolean isNewEntry, isShowEventsAlert;
    /**
     * Parsed from the CP_VISIT_FREQENCY_IN_TP privilege. When it is 0, weekend and holiday dates
     * get the entry menu, reuse their stored entry id on insert, and are re-inserted as bare
     * headers after a delete. A value that fails to parse leaves it at 0.
     */
    int tpVisitFrequentCount;
    /**
     * Starts empty in setUpToolBarAndOnClickListener, so the calendar view always receives a
     * non-null list. Each successful dates callback replaces it with a copy of the result.
     */
    List<TPHeader> tpHeaderModelList;
    /**
     * Filled by getMonthList with one CalenderModel per drop-down entry. The same list backs the
     * toolbar adapter and setSelectedPosition.
     */
    ArrayList<CalenderModel> calenderModelList = new ArrayList<>();
    boolean isScrollEnable;
    public boolean isDropDownEnable;
    int selectedDatePosition;
    private TPCustomCalendarView mCustomCalendarView;
    String DCRDate;
    TourPlannerRepository mTourPlannerRepository;
    /**
     * Request code for the entry screens opened after an insert. onActivityResult reloads the
     * calendar when one of them returns.
     */
    int REFRESH_CALENDAR_RESULT = 100;
    /**
     * The selected date as yyyy-MM-dd text. It keys the header lookups and the joining-date check
     * on the entry menu, and it is the extra handed to the refresh screen.
     */
    String selectedDate;
    /**
     * Header built for the last clicked date, or for today at start-up. insertTPHeader stamps the
     * activity and status onto it, and deleteTPHeader resets it.
     */
    TPHeader currentTPHeader;
    List<TPSFC> tpsfcList;
    List<TPDoctors> tpDoctorsList, tpChemistList;
    DateHelper dateHelper;
    /**
     * True only when the CHEMIST_DAY config value equals YES, ignoring case. It enables the
     * chemist lookup for field plans.
     */
    boolean isChemistDayEnabled;
    CustomerRepository customerRepository;
    PrivilegeUtil mPrivilegeUtil;
    /**
     * Caption used in the doctor section title, for example "Doctor details". It defaults to
     * Doctor when the privilege is missing.
     */
    String doctorCaptionDisplayName;
    PrepareMyDeviceRepository prepareMyDeviceRepository;
    /**
     * Entry types allowed by the TP_ENTRY_OPTIONS privilege, read by enableFloatingButtons.
     */
    String tpEntryOptions;
    LinearLayout eventParentLayout;
    LinearLayout followupParentLayout;
    LinearLayout eventsEmptyView;
    RecyclerView birthday_detail_recyclerview, followup_detail_recyclerview;
    TextView txtEventDate;
    ImageView closebtn;
    BirthdayAnnevesaryRecyclerAdapter birthdayAnnevesaryRecyclerAdapter;
    EventDetailRecyclerAdapter eventDetailRecyclerAdapter;
    HolidayRepository holidayRepository;
    /**
     * The present month of the last DCR date, counted from 1 (January is 1). getMonthList sets it,
     * and onMonthChange compares the swiped month against it.
     */
    int currentMonth;
    boolean isNextMonthSwiped;
    ArrayList<Integer> newMonthStartPosition;

    /**
     * The order matters. ButterKnife.bind runs first because every later step touches bound views.
     * setUpToolBarAndOnClickListener then creates the repositories and privilege helper that the
     * following steps use. getCurrentDateData sets selectedDate before it becomes the subtitle. An
     * exception in any step is logged and skips the steps after it, leaving the screen partly set
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_tp);
        ButterKnife.bind(this);
        try {
            setUpToolBarAndOnClickListener();
            tpCalenderFunctions();
            checkTPEntryPrivilege();
            onClickListener();
            getCurrentDateData();
            getSupportActionBar().setSubtitle(selectedDate);
        } catch (Exception e) {
            Log.e("TpPlanner", "Exception "+e);
            LOG_TRACER.d("parm exception from create "+e);
        }
    }

    /**
     * Rebinds whatever the repository holds as the current TP object, which the entry and edit
     * screens may have changed while they were in front. On first launch this runs after onCreate
     * and binds today's header a second time. After a delete the object is null, and
     * bindTPDataForSelectedDate does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            bindTPDataForSelectedDate(mTourPlannerRepository.getCurrentTPObj(this));

        } catch (Exception e) {
            Log.e("TpPlanner", "Exception "+e);
            LOG_TRACER.d("parm exception from create "+e);
        }
    }

    /**
     * First load: passes refresh=true so the calendar jumps to today once the dates arrive. A
     * delete, or a return from an entry screen, reloads with false and keeps the month on screen.
     */
    private void tpCalenderFunctions() {
        try {
            getLocalTPDates(true);
        } catch (Exception e) {
            LOG_TRACER.e("TP_Activity", "On_resume", "", "", "Error : " + Log.getStackTraceString(e).toString(), context);
        }
    }

    /**
     * Registers the dates listener before calling getTPDates, so an answer delivered during that
     * call still reaches it. On success the calendar is rebuilt from tpHeaderModelList. On failure
     * only a toast is shown, and the calendar keeps its previous state.
     */
    private void getLocalTPDates(final boolean refresh) {
        mTourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> tpHeaders) {
                // A null result keeps the previous list (an empty one on first load), and the
                // calendar is still rebuilt.
                if (tpHeaders != null) {
                    tpHeaderModelList = new ArrayList<TPHeader>(tpHeaders);
                }
                onBindCalenderDates(refresh);
            }

            @Override
            public void GetTPHeaderFailureCB(String error) {
                Toast.makeText(NewTPActivity.this, "getTPCalenderDates " + error, Toast.LENGTH_SHORT).show();
            }
        });
        mTourPlannerRepository.getTPDates();
    }

    /**
     * Builds a new TPCustomCalendarView around the current list on every load, because it is both
     * the drawn view and the event data provider. The month and date listeners are attached to
     * this activity again each time.
     */
    private void onBindCalenderDates(boolean refresh) {
        mCustomCalendarView = new TPCustomCalendarView(context, mFlexibleCalendarView, tpHeaderModelList);
        mFlexibleCalendarView.setCalendarView(mCustomCalendarView);
        mFlexibleCalendarView.setShowDatesOutsideMonth(false);
        mFlexibleCalendarView.setOnMonthChangeListener(this);
        mFlexibleCalendarView.setOnTPDateClickListener(this);
        mFlexibleCalendarView.setEventDataProvider(mCustomCalendarView);
        mFlexibleCalendarView.refresh();
        if (refresh) {
            // Only the first load recentres on today. The later reloads keep the month the user
            // was looking at.
            mFlexibleCalendarView.goToCurrentDay();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        try {
            // Returns true even if inflation failed, so the menu is still shown, possibly empty.
            getMenuInflater().inflate(R.menu.menu_with_refresh_and_more, menu);
        } catch (Exception e) {
            LOG_TRACER.d("parm exception onCreateOptionsMenu " + e);
        }

        return true;
    }

    /**
     * The back arrow goes through onBackPressed to the dashboard. Refresh passes the selected date
     * string under Is_From_TP, while the entry screens receive boolean true under that same key.
     * Upload finishes this screen after starting the upload one. The method returns true for every
     * item, whether handled or not.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.tprefresh) {

            Intent refreshIntent = new Intent(this, TPRefreshActivity.class);
            refreshIntent.putExtra("Is_From_TP", getSelectedDate());
            startActivity(refreshIntent);


        } else if (item.getItemId() == R.id.upload) {
            Intent uploadIntent = new Intent(this, TPUploadActivity.class);
            startActivity(uploadIntent);
            finish();

        }
        return true;
    }

    /**
     * After the default handling finishes this activity, it starts the dashboard explicitly. Back
     * from here therefore always lands on the dashboard, whatever is below it in the task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(NewTPActivity.this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    public boolean getIsScrollEnable() {
        return isScrollEnable;
    }

    public void setIsScrollEnable(boolean isScrollEnable) {
        this.isScrollEnable = isScrollEnable;
    }

    public int getSelectedDatePosition() {
        return selectedDatePosition;
    }

    public void setSelectedDatePosition(int selectedDatePosition) {
        this.selectedDatePosition = selectedDatePosition;
    }


    public String getSelectedDate() {
        return selectedDate;
    }

    public void setSelectedDate(String selectedDate) {
        this.selectedDate = selectedDate;
    }

    /**
     * Besides the toolbar, this creates every repository and helper the rest of the activity uses,
     * so it must run before any method that touches them. All steps share one try block: a failure
     * partway, such as a missing or non-numeric visit frequency privilege, skips the rest and
     * leaves isChemistDayEnabled false.
     */
    private void setUpToolBarAndOnClickListener() {
        try {
            setSupportActionBar(toolbar);
            mActionBar = getSupportActionBar();
            mActionBar.setDisplayShowTitleEnabled(false);
            // List navigation replaces the toolbar title with the month drop-down fed by
            // getMonthList.
            mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
            tpHeaderModelList = new ArrayList<>();
            mTourPlannerRepository = new TourPlannerRepository(this);
            customerRepository = new CustomerRepository(this);
            prepareMyDeviceRepository = new PrepareMyDeviceRepository(this);
            mPrivilegeUtil = new PrivilegeUtil(this);
            holidayRepository = new HolidayRepository(this);
            DCRDate = PreferenceUtils.getDCRDate(this);
            ArrayList<CalenderModel> fragmentTitles = getMonthList();
            // Each CalenderModel is shown through the events_title_tp row. The index of a row is
            // the position onNavigationItemSelected later receives.
            ArrayAdapter adapter = new ArrayAdapter<CalenderModel>(this, R.layout.events_title_tp, R.id.events_tv_title, fragmentTitles);
            mActionBar.setListNavigationCallbacks(adapter, this);
            mActionBar.setSelectedNavigationItem(mSelectedFragmentIndex);
            newMonthStartPosition = new ArrayList<>();
            accompanistParentView = findViewById(R.id.accompanistparentview);
            placeDetailsParentView = findViewById(R.id.placedetails);
            // Integer.parseInt throws NumberFormatException for a null or non-numeric privilege
            // value. The catch below absorbs it, and the count stays 0.
            tpVisitFrequentCount = Integer.parseInt(mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CP_VISIT_FREQENCY_IN_TP.name()));
            configSettingsUtil = new ConfigSettingsUtil(NewTPActivity.this);
            String chemist_config_val = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name());
            // A null config value throws here and is caught like any other failure, leaving the
            // flag false.
            if (chemist_config_val.equalsIgnoreCase("YES")) {
                isChemistDayEnabled = true;
            } else {
                isChemistDayEnabled = false;
            }
        } catch (Exception e) {
            LOG_TRACER.d("parm exception setUpToolBarAndOnClickListener " + e);
        }

    }

    /**
     * Hands the chosen drop-down index straight to the calendar as the position to move to.
     * Returning true marks the event as handled.
     */
    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        mFlexibleCalendarView.moveToSelectedPosition(itemPosition);
        return true;
    }

    /**
     * Builds four drop-down entries around the month of the last DCR date: previous, present,
     * next, and the month after next. Months are 0-based, as Calendar gives them, and each wrap
     * also moves the year. Example with present month 0 in year Y: previous is 11 of Y-1, next is
     * 1 and after-next is 2, both in Y. With present month 11: next is 0 and after-next is 1, both
     * in Y+1.
     */
    ArrayList<CalenderModel> getMonthList() {
        ArrayList<String> monthList = new ArrayList<>();
        CalenderModel calenderModel = new CalenderModel();
        Calendar calendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(this);
        // year is decremented only for the previous entry. The later entries read the year from
        // calendar again, so that change does not carry over.
        int year = calendar.get(Calendar.YEAR), month = calendar.get(Calendar.MONTH);

        //Get Previous Month.
        int previousMonth = month - 1;
        if (previousMonth == -1) {
            previousMonth = 11;
            year = year - 1;
        }

        String previousMonthString = MonthViewFragment.getMonthShortName(previousMonth, this) + " - " + year;
        CalenderModel calenderModelPrevious = new CalenderModel();
        calenderModelPrevious.setMonthAndYear(previousMonthString);
        calenderModelPrevious.setMonth(previousMonth);
        calenderModelPrevious.setPosition(1);
        calenderModelList.add(calenderModelPrevious);

        //Get Present Month
        int yearPresent = calendar.get(Calendar.YEAR), presentMonth = calendar.get(Calendar.MONTH);
        String presentMonthString = MonthViewFragment.getMonthShortName(presentMonth, this) + " - " + yearPresent;
        // Stored counting from 1 for onMonthChange; for example, month index 4 gives currentMonth
        // 5.
        currentMonth = presentMonth + 1;
        CalenderModel presentMonthCalenderModel = new CalenderModel();
        presentMonthCalenderModel.setMonthAndYear(presentMonthString);
        presentMonthCalenderModel.setMonth(presentMonth);
        presentMonthCalenderModel.setPosition(0);
        calenderModelList.add(presentMonthCalenderModel);

        //Get Next Month
        int yearNext = calendar.get(Calendar.YEAR), nextMonth = calendar.get(Calendar.MONTH) + 1;
        // Wraps a December present month to January of the next year.
        if (nextMonth >= 12) {
            nextMonth = 0;
            yearNext++;
        }
        String nextMonthString = MonthViewFragment.getMonthShortName(nextMonth, this) + " - " + yearNext;
        CalenderModel nextCalender = new CalenderModel();
        nextCalender.setMonthAndYear(nextMonthString);
        nextCalender.setMonth(nextMonth);
        nextCalender.setPosition(1);
        calenderModelList.add(nextCalender);

        //Get Next to Next Month.
        int yearNextNext = calendar.get(Calendar.YEAR), nextNextMonth = calendar.get(Calendar.MONTH) + 2;
        // Month plus two can only reach 12 (present month November) or 13 (present month
        // December). Both cases wrap into the next year.
        if (nextNextMonth == 12) {
            nextNextMonth = 0;
            yearNextNext++;
        } else if (nextNextMonth == 13) {
            nextNextMonth = 1;
            yearNextNext++;

        }
        String nextNextMonthString = MonthViewFragment.getMonthShortName(nextNextMonth, this) + " - " + yearNextNext;
        CalenderModel nextNextModel = new CalenderModel();
        nextNextModel.setMonthAndYear(nextNextMonthString);
        nextNextModel.setMonth(nextNextMonth);
        nextNextModel.setPosition(2);
        calenderModelList.add(nextNextModel);

        monthList.add(previousMonthString.trim());
        monthList.add(presentMonthString.trim());
        monthList.add(nextMonthString.trim());
        monthList.add(nextNextMonthString.trim());


        // Returns the field itself, so the adapter built from it and setSelectedPosition see the
        // same entries.
        return calenderModelList;
    }

    String getCurrentMonthAndYear() {
        String date = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM - yyy", Constants.DATE_FORMAT_LOCALE);
            Date now = Calendar.getInstance().getTime();
            date = dateFormat.format(now);
            Log.d("parm current date", date);
        } catch (Exception e) {
            LOG_TRACER.d("parm exception getCurrentDate " + e);
        }
        return date;
    }

    /**
     * Returns the stored position of the first entry whose 0-based month equals sourceMonth, or 0
     * when no entry matches.
     */
    int setSelectedPosition(int sourceMonth) {
        int position = 0;
        for (CalenderModel calenderModel : calenderModelList) {
            if (calenderModel.getMonth() == sourceMonth) {
                position = calenderModel.getPosition();
                break;
            }
        }
        return position;
    }

    /**
     * Maps the month the calendar shows to a drop-down index: 0 previous, 1 present, 2 next, 3
     * after next. positionMonth is 0-based, and positionedMonth counts from 1 so it can be
     * compared with currentMonth. The year-crossing branches are checked before the plain month
     * comparison. Example with currentMonth 5: June (positionMonth 5) gives index 2, July gives 3,
     * April gives 0 and May gives 1.
     */
    @Override
    public void onMonthChange(int year, int positionMonth, int day) {
        int lastDCRYear = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(this).get(Calendar.YEAR);
        int positionedMonth = positionMonth + 1;
        // December present, swiped to January: month 1 is the next entry.
        if (positionedMonth == 1 && currentMonth == 12) {
            mActionBar.setSelectedNavigationItem(2);
            isNextMonthSwiped = true;
        } else if (positionMonth == 11 && currentMonth == 1) {
            mActionBar.setSelectedNavigationItem(0);
            isNextMonthSwiped = true;
        } else if (year < lastDCRYear && positionedMonth > currentMonth) {
            mActionBar.setSelectedNavigationItem(0);
            isNextMonthSwiped = true;
        } else if (year > lastDCRYear && positionedMonth < currentMonth) {
            mActionBar.setSelectedNavigationItem(3);
        } else {
            if (positionedMonth > currentMonth) {
                // positionMonth equal to currentMonth means exactly one month ahead, because one
                // is 0-based and the other counts from 1.
                if (positionMonth == currentMonth) {
                    mActionBar.setSelectedNavigationItem(2);
                } else {
                    mActionBar.setSelectedNavigationItem(3);
                }
                isNextMonthSwiped = true;
            } else {
                isNextMonthSwiped = false;
                if (positionedMonth < currentMonth) {
                    mActionBar.setSelectedNavigationItem(0);
                }
                if (positionedMonth == currentMonth) {
                    mActionBar.setSelectedNavigationItem(1);
                }
            }
        }
    }

    /**
     * Parses with Constants.DATE_FORMAT_LOCALE and throws ParseException when dateStr does not
     * match dateFormat.
     */
    public static Date convertStringToDate(final String dateStr, String dateFormat) throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, Constants.DATE_FORMAT_LOCALE);
        return simpleDateFormat.parse(dateStr);
    }

    /**
     * Formats with the device default locale, unlike convertStringToDate.
     */
    public static String formatDate(Date date, String format)
            throws ParseException {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }

    private void setCurrentDatePosition() {
        int i = -1;
        int j = 0;
        for (TPHeader tpHeader : tpHeaderModelList) {
            i++;
            if (tpHeader.getTP_Date() != null) {
                if (tpHeader.getTP_Date().equalsIgnoreCase(getCurrentDate())) {
                    tpHeader.setIsSelected(true);
                    LOG_TRACER.d("parm current date position " + i);
                }
                if (tpHeader.getDay() == 1) {
                    newMonthStartPosition.add(i);
                    tpHeader.setNewMonthPosition(j);
                    j++;
                } else {
                    j = j - 1;
                    tpHeader.setNewMonthPosition(j);
                    j++;
                }
            }
        }
        Gson gson = new Gson();
        LOG_TRACER.d("parm newMonthStartPosition >>> " + gson.toJson(newMonthStartPosition));
    }

    String getCurrentDate() {
        String date = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date now = Calendar.getInstance().getTime();
            date = dateFormat.format(now);
            Log.d("parm date", date);
        } catch (Exception e) {
            LOG_TRACER.d("parm exception getCurrentDate " + e);
        }
        return date;
    }


    /**
     * Turns the clicked cell into a yyyy-MM-dd string and builds a display header for it. It then
     * binds either the stored TP for that date or an empty entry state, and records the result as
     * the repository's current TP object. Any exception is logged and leaves the screen as far as
     * it got.
     */
    @Override
    public void onTPDateClick(SelectedDateItem selectedDateitem) {
        Log.d("Selected Item", String.valueOf(selectedDateitem.getDay()) + " yr " + selectedDateitem.getYear() + " mnth " + selectedDateitem.getMonth());
        if (selectedDateitem != null) {
            try {
                int neededMonth = selectedDateitem.getMonth() + 1;
                // Zero-pads the month, counted from 1: values from 10 up keep two digits and
                // anything lower gets a leading 0, so month index 2 becomes 03. The day is padded
                // the same way, so 7 becomes 07 and 12 stays 12.
                String neededMonthNumber = neededMonth >= 9 && (String.valueOf(neededMonth)).length() != 1 ? String.valueOf(neededMonth) : "0" + String.valueOf(neededMonth);
                String neededDayNumber = selectedDateitem.getDay() > 9 && String.valueOf(selectedDateitem.getDay()).length() != 1 ? String.valueOf(selectedDateitem.getDay()) : "0" + String.valueOf(selectedDateitem.getDay());
                // Example: year Y, month index 2, day 7 gives Y-03-07, the pattern that getFullDay
                // and the other helpers parse.
                String selectedDate = String.valueOf(selectedDateitem.getYear()) + "-" + neededMonthNumber + "-" + neededDayNumber;
                String convertedDatetoFullDay = getFullDay(selectedDate);
                String monthName = getMonthStringFromDate(selectedDate);
                String dayName = getDayStringFromDate(selectedDate);
                // Must come before the lookup, which reads the date back through getSelectedDate.
                setSelectedDate(selectedDate);
                TPHeader clickedDateHeader = new TPHeader();
                clickedDateHeader.setTP_Date(selectedDate);
                clickedDateHeader.setDay(selectedDateitem.getDay());
                clickedDateHeader.setTP_Full_Day(convertedDatetoFullDay);
                clickedDateHeader.setMonthString(monthName);
                clickedDateHeader.setDayString(dayName);
                clickedDateHeader.setYearString(String.valueOf(selectedDateitem.getYear()));
                List<TPHeader> tpHeaders = mTourPlannerRepository.getTPHeaderBasedOnDate(getSelectedDate());
                if (tpHeaders != null && tpHeaders.size() > 0) {
                    // The stored row receives the display fields from the click header, because
                    // bindTPDataForSelectedDate shows nothing unless month, year, full day and
                    // date are all set.
                    TPHeader tpHeader = tpHeaders.get(0);
                    tpHeader.setMonthString(clickedDateHeader.getMonthString());
                    tpHeader.setYearString(clickedDateHeader.getYearString());
                    tpHeader.setDay(clickedDateHeader.getDay());
                    tpHeader.setTP_Full_Day(clickedDateHeader.getTP_Full_Day());
                    tpHeader.setTP_Date(clickedDateHeader.getTP_Date());
                    tpHeader.setIsDataPresent(true);
                    clickedDateHeader.setIsDataPresent(true);
                    // currentTPHeader keeps the fresh click header, taking only the weekend and
                    // holiday flags from the stored row. insertTPHeader works on this object, not
                    // on the stored row.
                    clickedDateHeader.setIs_Weekend(tpHeader.getIs_Weekend());
                    clickedDateHeader.setIs_Holiday(tpHeader.getIs_Holiday());
                    setCurrentTPHeader(clickedDateHeader);
                    bindTPDataForSelectedDate(tpHeader);
                    mTourPlannerRepository.setCurrentTPObj(this, tpHeader);
                } else {
                    // No stored TP, so the birthday and follow-up dialog is offered for that day
                    // and month.
                    checkBirthdayAnniversarydetails(neededDayNumber, neededMonthNumber, selectedDate);
                    // This status label is set before binding. Because the click header has no
                    // data, bindTPDataForSelectedDate then takes its empty-entry path, which hides
                    // headerLabelView again and shows the Yet to plan header.
                    headerLabelView.setVisibility(View.VISIBLE);
                    headerViewText.setText("TP Status");
                    headerViewValue.setText("Yet to be applied");
                    headerLabelChildView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_applied_status_background_color));
                    setCurrentTPHeader(clickedDateHeader);
                    bindTPDataForSelectedDate(clickedDateHeader);
                    mTourPlannerRepository.setCurrentTPObj(this, clickedDateHeader);
                }
            } catch (Exception e) {
                LOG_TRACER.d("parm exception onDateClick " + e);
            }
        }
        Log.d("Selected Item", String.valueOf(selectedDateitem.getDay()));
    }

    /**
     * Looks customers up by the zero-padded day and month strings, and opens the event dialog
     * whether or not any match.
     */
    private void checkBirthdayAnniversarydetails(String neededDayNumber, String neededMonthNumber, String selectedDate) {
        List<Customer> customerList = new ArrayList<>();
        customerList = customerRepository.getCustomerBirthdayDetails(neededDayNumber, neededMonthNumber);
        showAlertForBirthDayAnnevesaryWish(customerList, neededDayNumber, neededMonthNumber, selectedDate);

    }

    /**
     * Builds a non-cancelable dialog with the birthday rows and follow-ups for the date. The view
     * lookups come after show() because an AlertDialog's content views exist only once it has been
     * shown.
     */
    private void showAlertForBirthDayAnnevesaryWish(List<Customer> customerList, String neededDayNumber, String neededMonthNumber, String selectedDate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewTPActivity.this);
        builder.setView(R.layout.birthday_anniversary_details);
        final AlertDialog alertDialog1 = builder.create();
        if (!((Activity) context).isFinishing()) {
            //show dialog
            alertDialog1.show();
        }
        // Without cancel, the dialog closes only through the close button or the follow-up
        // callback.
        alertDialog1.setCancelable(false);
        eventParentLayout = (LinearLayout) alertDialog1.findViewById(R.id.event_parent_layout);
        eventsEmptyView = (LinearLayout) alertDialog1.findViewById(R.id.events_empty_view);
        birthday_detail_recyclerview = (RecyclerView) alertDialog1.findViewById(R.id.wishes_detail_recyclerview);
        followupParentLayout = (LinearLayout) alertDialog1.findViewById(R.id.follow_ups_parent_layout);
        txtEventDate = (TextView) alertDialog1.findViewById(R.id.txt_event_date);
        txtEventDate.setText("Event Details For " + DateHelper.getDisplayFormat(selectedDate, "yyyy-MM-dd"));
        closebtn = (ImageView) alertDialog1.findViewById(R.id.closeButton);
        followup_detail_recyclerview = (RecyclerView) alertDialog1.findViewById(R.id.followup_details_recyclerview);
        // Set before getFollowupDetails, which copies it to decide whether an empty follow-up
        // answer may dismiss the dialog.
        if (customerList != null && customerList.size() > 0) {
            isShowEventsAlert = true;
        } else {
            isShowEventsAlert = false;
        }
        onBindBirthdayAnniversaryAdapter(customerList, neededDayNumber, neededMonthNumber);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });
        getFollowupDetails(selectedDate, alertDialog1);
    }

    /**
     * With customers, shows the birthday section, hides the empty placeholder and lists them.
     * Without customers, hides only the birthday section and leaves the placeholder to the
     * follow-up result.
     */
    private void onBindBirthdayAnniversaryAdapter(List<Customer> customerList, String neededDayNumber, String neededMonthNumber) {
        if (customerList != null && customerList.size() > 0) {
            eventParentLayout.setVisibility(View.VISIBLE);
            eventsEmptyView.setVisibility(View.GONE);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(NewTPActivity.this);
            birthday_detail_recyclerview.setLayoutManager(layoutManager);
            birthdayAnnevesaryRecyclerAdapter = new BirthdayAnnevesaryRecyclerAdapter(this, customerList, neededDayNumber, neededMonthNumber);
            birthday_detail_recyclerview.setAdapter(birthdayAnnevesaryRecyclerAdapter);

        } else {
            eventParentLayout.setVisibility(View.GONE);
        }
    }

    private void getFollowupDetails(String selectedDate, final AlertDialog alertDialog1) {
        // The answer fills the dialog that asked for it, even when a later date's dialog has
        // taken the fields since.
        final LinearLayout followupParent = followupParentLayout, emptyView = eventsEmptyView;
        final RecyclerView followupList = followup_detail_recyclerview;
        final boolean showsBirthdays = isShowEventsAlert;
        // Each request gets its own repository instance, so this listener is never set on the
        // activity's customerRepository field. Outcomes: follow-ups present show their list. None,
        // with no birthdays, dismisses the dialog. None, with birthdays, keeps the dialog open
        // with the follow-up section hidden. A failure is handled like an empty answer.
        final CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerFollowUpsDataCBListener(new CustomerRepository.GetCustomerFollowUpsCBListener() {
            @Override
            public void GetCustomerFollowUpsDataSuccessCB(final List<TaskModel> lst_TaskObject) {
                if (lst_TaskObject != null && lst_TaskObject.size() > 0) {
                    onBindFollowupAdapter(lst_TaskObject, followupParent, emptyView, followupList);
                } else {
                    if (!showsBirthdays) {
                        alertDialog1.dismiss();
                    }
                    followupParent.setVisibility(View.GONE);
                }
            }

            @Override
            public void GetCustomerFollowUpsDataFailureCB(String errormsg) {
                if (!showsBirthdays) {
                    alertDialog1.dismiss();
                }
                followupParent.setVisibility(View.GONE);
            }
        });
        // Offline, no request is made and no callback runs, so the dialog stays as laid out until
        // the close button is used.
        if (NetworkUtils.checkIfNetworkAvailable(this)) {
            customerRepository.getEventDetails(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), selectedDate);
        }
    }

    /**
     * Works on the views captured for its own dialog. eventDetailRecyclerAdapter always refers to
     * the most recently bound list.
     */
    private void onBindFollowupAdapter(List<TaskModel> lst_TaskObject, LinearLayout followupParent, LinearLayout emptyView, RecyclerView followupList) {
        followupParent.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(NewTPActivity.this);
        followupList.setLayoutManager(layoutManager);
        eventDetailRecyclerAdapter = new EventDetailRecyclerAdapter(this, lst_TaskObject);
        followupList.setAdapter(eventDetailRecyclerAdapter);
    }

    /**
     * Must run after setUpToolBarAndOnClickListener has created mPrivilegeUtil. Missing privileges
     * fall back to all three entry types and the Doctor caption.
     */
    private void checkTPEntryPrivilege() {
        tpEntryOptions = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_ENTRY_OPTIONS.name());
        if (tpEntryOptions == null) {
            tpEntryOptions = "FIELD_RCPA,ATTENDANCE,LEAVE";
        }
        doctorCaptionDisplayName = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        if (doctorCaptionDisplayName == null) {
            doctorCaptionDisplayName = "Doctor";
        }
        enableFloatingButtons();
    }

    private void enableFloatingButtons() {
        // Shows the button for each option named in tpEntryOptions. Tokens are split on the
        // comma_symbol string and matched ignoring case but not trimmed, so a token with
        // surrounding spaces matches nothing. Unknown tokens are skipped, and buttons not named
        // keep the visibility the layout gives them.
        String[] entry_options = tpEntryOptions.split(getString(R.string.comma_symbol));
        for (String eachEntryOption : entry_options) {
            if (eachEntryOption.equalsIgnoreCase("FIELD_RCPA")) {
                fabField.setVisibility(View.VISIBLE);
            } else if (eachEntryOption.equalsIgnoreCase("ATTENDANCE")) {
                fabAttendance.setVisibility(View.VISIBLE);
            } else if (eachEntryOption.equalsIgnoreCase("LEAVE")) {
                fabLeave.setVisibility(View.VISIBLE);
            }
        }
    }


    private void onClickListener() {
        // Attach click listeners to the FAB buttons and the edit/delete actions
        fabField.setOnClickListener(this);
        fabAttendance.setOnClickListener(this);
        fabLeave.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        fadeParentView.setOnClickListener(this);
        // On expand, DateHelper.checkDateDifference compares the user's start date with the
        // selected date. A result of 1 is treated as the selected date lying before joining: the
        // menu collapses at once and a toast explains why. Any other result shows the dim overlay,
        // which onMenuCollapsed hides again.
        fabParent.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                int result = DateHelper.checkDateDifference(PreferenceUtils.getUserStartDate(NewTPActivity.this), getSelectedDate(), "yyyy-MM-dd");
                if (result == 1) {
                    fadeParentView.setVisibility(View.GONE);
                    fabParent.collapseImmediately();
                    Toast.makeText(NewTPActivity.this, "Not allowed to enter TP before your joining Date.", Toast.LENGTH_LONG).show();
                } else {
                    System.out.print("result : " + result);
                    fadeParentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMenuCollapsed() {
                fadeParentView.setVisibility(View.GONE);
            }

        });
    }

    /**
     * The entry buttons map to the activity codes that insertTPHeader stores and
     * getTourPlanDetailsBasedOnDate labels: 1 Field, 2 Attendance, 3 Leave. A tap on the overlay
     * (monthView_Parent) closes the open menu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fabAttendance:
                insertTPHeader(2);
                break;
            case R.id.fabField:
                insertTPHeader(1);
                break;
            case R.id.fabLeave:
                insertTPHeader(3);
                break;
            case R.id.edit:
                getTPHeader();
                break;
            case R.id.delete:
                mShowDeleteDialog();
                break;
            case R.id.monthView_Parent:
                hideFabView();
                break;
            default:
                break;
        }
    }

    /**
     * The overlay is visible only while the menu is expanded, so a toggle triggered by an overlay
     * tap always collapses it.
     */
    private void hideFabView() {
        fabParent.toggle();
    }


    /**
     * Turns the selected date's header into a status 3 entry (shown as draft) for activity isFrom,
     * saves it as the repository's current object and reads it back, then inserts or updates it.
     * The entry screen opens only after the store reports a positive count. A zero count or a
     * failure opens nothing and leaves the menu open.
     */
    private void insertTPHeader(final int isFrom) {
        final TPHeader tpHeader = getCurrentTPHeader();
        tpHeader.setIsDataPresent(true);
        tpHeader.setActivity(isFrom);
        tpHeader.setIsDataPresent(true);
        tpHeader.setTP_Status(3);
        mTourPlannerRepository.setCurrentTPObj(this, tpHeader);
        // The object read back here is the one the callback updates and saves again.
        final TPHeader currentTPheaderObject = mTourPlannerRepository.getCurrentTPObj(this);
        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int count) {
                // For a new row, the count is stored as TP_Entry_Id. A reused weekend or holiday
                // row keeps the id set before the insert.
                if (count > 0) {
                    if (isNewEntry) {
                        currentTPheaderObject.setTP_Entry_Id(count);
                    }
                    mTourPlannerRepository.setCurrentTPObj(NewTPActivity.this, currentTPheaderObject);
                    switch (isFrom) {
                        case 1:
                            moveToField();
                            fabParent.collapse();
                            break;
                        case 2:
                            moveToAttendance();
                            fabParent.collapse();
                            break;
                        case 3:
                            moveToLeave();
                            fabParent.collapse();
                            break;
                    }
                    LOG_TRACER.d("count" + count);
                }
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String failureMessage) {

            }
        });

        // When tpVisitFrequentCount is 0, weekend and holiday dates reuse the entry id the
        // repository holds for that date and pass false as the second argument. Every other case
        // inserts with true. isNewEntry is set before each call because the callback reads it.
        if (tpVisitFrequentCount == 0) {
            if (currentTPheaderObject.getIs_Holiday() == 1 || currentTPheaderObject.getIs_Weekend() == 1) {
                currentTPheaderObject.setTP_Entry_Id(mTourPlannerRepository.getTP_Entry_Id(currentTPheaderObject.getTP_Date()));
                isNewEntry = false;
                mTourPlannerRepository.insertTpHeaderDetails(currentTPheaderObject, false, false);

            } else {
                isNewEntry = true;
                mTourPlannerRepository.insertTpHeaderDetails(currentTPheaderObject, true, false);
            }

        } else {
            isNewEntry = true;
            mTourPlannerRepository.insertTpHeaderDetails(currentTPheaderObject, true, false);
        }
    }

    /**
     * Resets the AccDataDownload preference to 0 before opening the field screen. The screen is
     * started for a result, so onActivityResult reloads the calendar on return.
     */
    void moveToField() {
        LOG_TRACER.d("parm field");
        PreferenceUtils.setAccDataDownload(this, 0);
        Intent intent = new Intent(this, TPFieldRCPAEntryActivity.class);
        intent.putExtra("Is_From_TP", true);
        startActivityForResult(intent, REFRESH_CALENDAR_RESULT);
    }

    /**
     * Same pattern as moveToField, without the preference reset.
     */
    void moveToAttendance() {
        LOG_TRACER.d("parm attendance");
        Intent intent = new Intent(this, TPAttendanceEntryActivity.class);
        intent.putExtra("Is_From_TP", true);
        startActivityForResult(intent, REFRESH_CALENDAR_RESULT);

    }

    void moveToLeave() {
        Intent intent = new Intent(this, TPLeaveEntryActivity.class);
        intent.putExtra("Is_From_TP", true);
        startActivityForResult(intent, REFRESH_CALENDAR_RESULT);

        LOG_TRACER.d("parm leave");
    }

    public TPHeader getCurrentTPHeader() {
        return currentTPHeader;
    }

    public void setCurrentTPHeader(TPHeader currentTPHeader) {
        this.currentTPHeader = currentTPHeader;
    }


    /**
     * Edit: marks the current entry as status 3 in the store, re-reads the stored header for the
     * selected date, copies the display fields onto it and opens the entry screen for its
     * activity. It uses plain startActivity, so onActivityResult does not fire and onResume
     * rebinds from the current object instead. An activity other than 1 to 3 opens nothing.
     */
    private void getTPHeader() {
        TPHeader currentTPHeader = mTourPlannerRepository.getCurrentTPObj(this);
        mTourPlannerRepository.changeTheTPStatusToDraftFromEditClick(currentTPHeader.getTP_Entry_Id(), 3);
        List<TPHeader> selected_date_tp_header = mTourPlannerRepository.getTPHeaderBasedOnDate(getSelectedDate());
        TPHeader tpHeader = selected_date_tp_header.get(0);
        tpHeader.setYearString(currentTPHeader.getYearString());
        tpHeader.setMonthString(currentTPHeader.getMonthString());
        tpHeader.setDayString(currentTPHeader.getDayString());
        tpHeader.setTP_Full_Day(currentTPHeader.getTP_Full_Day());
        tpHeader.setDay(currentTPHeader.getDay());
        tpHeader.setIsDataPresent(currentTPHeader.isDataPresent());
        tpHeader.setTP_Status(3);
        mTourPlannerRepository.setCurrentTPObj(this, tpHeader);
        if (currentTPHeader.getActivity() == 1) {
            startActivity(new Intent(NewTPActivity.this, TPFieldRCPAEntryActivity.class));
        } else if (currentTPHeader.getActivity() == 2) {
            startActivity(new Intent(NewTPActivity.this, TPAttendanceEntryActivity.class));
        } else if (currentTPHeader.getActivity() == 3) {
            startActivity(new Intent(NewTPActivity.this, TPLeaveEntryActivity.class));
        }
    }

    /**
     * Asks the user to confirm deleting the TP of the selected date.
     */
    private void mShowDeleteDialog() {
        String message = "Do you want to Delete the TP?";
        String[] mButtonLabels = {"Delete", "Cancel"};
        // The listener ignores which button was pressed, so the delete runs whenever
        // showConfirmationDialog invokes it.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteTPHeader();
            }
        };
        showConfirmationDialog(message, mButtonLabels, listener, this);
    }

    /**
     * Deletes all stored data for the current entry id, then resets the on-screen state.
     * currentTPHeader becomes status 99 with no data and no activity, and the repository's current
     * object is cleared so onResume binds nothing. The calendar reloads without jumping to today.
     */
    private void deleteTPHeader() {
        TPHeader currentTPHeader = mTourPlannerRepository.getCurrentTPObj(this);
        mTourPlannerRepository.deleteAllTPDataForSeletedDateByTP_Id(currentTPHeader.getTP_Entry_Id());
        // With tpVisitFrequentCount 0, a weekend or holiday date gets a bare header back (date
        // plus flags), so the stored data still marks the day as weekend or holiday.
        if (tpVisitFrequentCount == 0 && (currentTPHeader.getIs_Weekend() == 1 || currentTPHeader.getIs_Holiday() == 1)) {
            TPHeader header = new TPHeader();
            header.setTP_Date(currentTPHeader.getTP_Date());
            header.setIs_Weekend(currentTPHeader.getIs_Weekend());
            header.setIs_Holiday(currentTPHeader.getIs_Holiday());
            mTourPlannerRepository.insertRefreshedTpHeaderDetails(header);
        }
        TPHeader tpHeader = getCurrentTPHeader();
        tpHeader.setTP_Status(99);
        tpHeader.setIsDataPresent(false);
        tpHeader.setActivity(0);
        if (tpVisitFrequentCount == 0 && (currentTPHeader.getIs_Weekend() == 1 || currentTPHeader.getIs_Holiday() == 1)) {
            tpHeader.setIs_Weekend(currentTPHeader.getIs_Weekend());
            tpHeader.setIs_Holiday(currentTPHeader.getIs_Holiday());
        }
        mTourPlannerRepository.setCurrentTPObj(this, null);
        getLocalTPDates(false);
        // With isDataPresent false, the binding takes its empty-entry path, so the new-entry view
        // shows even for a weekend or holiday date.
        bindTPDataForSelectedDate(tpHeader);
    }

    /**
     * Renders a header only when it has month, year, a non-negative day, the full weekday and the
     * date; otherwise the screen is left unchanged. Example: day 7, Mar, year Y and Friday display
     * as 7-Mar-Y ( Friday ). Stored data with an activity shows status and details. Stored data
     * without an activity shows the weekend, holiday or new-entry view. No data shows the
     * new-entry view.
     */
    private void bindTPDataForSelectedDate(TPHeader clickedDateHeader) {
        if (clickedDateHeader != null) {
            if (clickedDateHeader.getMonthString() != null && clickedDateHeader.getYearString() != null) {
                if (clickedDateHeader.getDay() >= 0 && clickedDateHeader.getMonthString() != null) {
                    if (clickedDateHeader.getTP_Full_Day() != null && clickedDateHeader.getTP_Date() != null) {
                        tpHeaderSelectedDate.setText(clickedDateHeader.getDay() + "-" + clickedDateHeader.getMonthString() + "-" + clickedDateHeader.getYearString() + " ( " + clickedDateHeader.getTP_Full_Day() + " ) ");
                        if (clickedDateHeader.isDataPresent()) {
                            // An activity means a real entry. The entry menu is hidden, and the
                            // edit and delete bar appears only for statuses 0 and 3.
                            if (clickedDateHeader.getActivity() > 0) {
                                emptyHeaderlayout.setVisibility(View.GONE);
                                tpEmptyView.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);
                                headerLabelView.setVisibility(View.VISIBLE);
                                headerViewText.setText("TP Status");
                                headerViewValue.setVisibility(View.VISIBLE);
                                headerLabelChildView.setVisibility(View.VISIBLE);
                                headerLabelChildView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_approved_status_background_with_color));
                                mainContentParentlayout.setVisibility(View.VISIBLE);
                                fabParent.setVisibility(View.GONE);
                                editAndSubmit.setVisibility(View.GONE);
                                // Status 2 splits on TP_Id: a positive id shows Applied, otherwise
                                // Applied (offline). Status 1 shows the approved text. Any other
                                // status keeps the approved background set above.
                                if (clickedDateHeader.getTP_Status() == 2) {
                                    if (clickedDateHeader.getTP_Id() > 0 && clickedDateHeader.getTP_Status() == 2) {
                                        headerViewValue.setText(R.string.applied);
                                        headerLabelChildView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_applied_status_background_color));
                                    } else {
                                        headerViewValue.setText("Applied (offline)");
                                        headerLabelChildView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_applied_offline_status_background_color));
                                    }
                                } else if (clickedDateHeader.getTP_Status() == 1) {
                                    headerLabelChildView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_approved_status_background_with_color));
                                    headerViewValue.setText(R.string.approved);
                                } else if (clickedDateHeader.getTP_Status() == 0) {
                                    headerLabelChildView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_unapproved_status_background_status));
                                    headerViewValue.setText(R.string.unapproved);
                                    editAndSubmit.setVisibility(View.VISIBLE);
                                } else if (clickedDateHeader.getTP_Status() == 3) {
                                    headerLabelChildView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_draft_status_backgroud));
                                    editAndSubmit.setVisibility(View.VISIBLE);
                                    headerViewValue.setText(R.string.draft);
                                }
                                // The details load through repository callbacks after this method
                                // returns. Field plans fetch the most, and leave plans fetch only
                                // the header.
                                if (clickedDateHeader.getActivity() == 1) {
                                    bindTPFieldDetails(clickedDateHeader.getTP_Date(), clickedDateHeader.getTP_Status());
                                } else if (clickedDateHeader.getActivity() == 2) {
                                    bindTPAttendanceDetails(clickedDateHeader.getTP_Date());
                                } else if (clickedDateHeader.getActivity() == 3) {
                                    bindTPLeaveDetails(clickedDateHeader.getTP_Date());
                                }
                            } else {
                                // Weekend is checked before holiday, so a date flagged as both
                                // shows the weekend view. The date text in the empty header is
                                // refreshed only when tpVisitFrequentCount is 0.
                                if (clickedDateHeader.getIs_Weekend() == 1) {
                                    if (tpVisitFrequentCount == 0) {
                                        emptyTpHeaderSelectedDate.setText(clickedDateHeader.getDay() + "-" + clickedDateHeader.getMonthString() + "-" + clickedDateHeader.getYearString() + " ( " + clickedDateHeader.getTP_Full_Day() + " ) ");
                                    }
                                    emptyHeaderlayout.setVisibility(View.GONE);
                                    weekEndViews();
                                } else if (clickedDateHeader.getIs_Holiday() == 1) {
                                    if (tpVisitFrequentCount == 0) {
                                        emptyTpHeaderSelectedDate.setText(clickedDateHeader.getDay() + "-" + clickedDateHeader.getMonthString() + "-" + clickedDateHeader.getYearString() + " ( " + clickedDateHeader.getTP_Full_Day() + " ) ");
                                    }
                                    emptyHeaderlayout.setVisibility(View.GONE);
                                    holidayViews(clickedDateHeader);
                                } else {
                                    emptyTpHeaderSelectedDate.setText(clickedDateHeader.getDay() + "-" + clickedDateHeader.getMonthString() + "-" + clickedDateHeader.getYearString() + " ( " + clickedDateHeader.getTP_Full_Day() + " ) ");
                                    newTPDetailsEntry();
                                }
                            }
                        } else {
                            emptyTpHeaderSelectedDate.setText(clickedDateHeader.getDay() + "-" + clickedDateHeader.getMonthString() + "-" + clickedDateHeader.getYearString() + " ( " + clickedDateHeader.getTP_Full_Day() + " ) ");
                            newTPDetailsEntry();
                        }
                        LOG_TRACER.d("parm selected date is " + clickedDateHeader.getTP_Date());
                    }
                }
            }
        }
    }

    /**
     * Issues the header, accompanist, SFC and doctor lookups in sequence, each with its own
     * listener. The status is passed on so that chemist rows can decide whether to show the
     * e-detailing link.
     */
    private void bindTPFieldDetails(String selectedDate, int status) {
        getTourPlannerHeaderDetails(selectedDate);
        getTourPlannerAccompanistDetails(selectedDate);
        getTourPlannerSFCDetails(selectedDate);
        getTourPlannerDoctorDetails(selectedDate, status);
        // Chemist rows, and the chemist header they reveal, load only when chemist day is enabled.
        if (isChemistDayEnabled)
            getTourPlannerChemistDetails(selectedDate, status);
    }

    private void bindTPAttendanceDetails(String selectedDate) {
        getTourPlannerHeaderDetails(selectedDate);
        getTourPlannerSFCDetails(selectedDate);
    }

    private void bindTPLeaveDetails(String selectedDate) {
        getTourPlannerHeaderDetails(selectedDate);
    }

    //===========================Get Tour Planner Entry Details======================================================
    private void getTourPlannerHeaderDetails(String selectedDate) {

        // Registers through SetTPHeaderCB, the same setter getLocalTPDates uses for the calendar
        // dates. It binds the first header the date query returns into the details section.
        mTourPlannerRepository.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> listTPHeader) {
                Log.d("DCRHeader Size", "" + listTPHeader.size());
                getTourPlanDetailsBasedOnDate(listTPHeader.get(0));
            }

            @Override
            public void GetTPHeaderFailureCB(String failureMessage) {
                Log.d("DCR Header Error", failureMessage);
            }
        });
        // A null date falls back to the stored DCR date, passed with the pattern dd-MMMM-yyyy to
        // DateHelper.getDBFormat. The SFC, doctor and chemist lookups do the same.
        if (selectedDate == null) {
            selectedDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMMM-yyyy");
        }
        mTourPlannerRepository.GetTPHeaderBasedOnDate(selectedDate);
    }
    //===========================Get SFC details=======================================================================

    private void getTourPlannerSFCDetails(String selectedDate) {

        mTourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
            @Override
            public void GetTpSFCSuccessCB(List<TPSFC> listTPSFC) {
                Log.d("DCRHeader Size", "" + listTPSFC.size());
                // The list must be stored before the call below, which reads tpsfcList rather than
                // receiving it.
                tpsfcList = listTPSFC;
                getTourPlannerSFCDetailsBasedOnDate();
            }

            @Override
            public void GetTpSFCFailureCB(String failureMessage) {
                Log.d("DCR Header Error", failureMessage);
            }
        });
        if (selectedDate == null) {
            selectedDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMMM-yyyy");
        }
        mTourPlannerRepository.GetTPSFCDetailsBasedOnDate(selectedDate);
    }
    //===========================Get Doctor details==============================================================

    private void getTourPlannerDoctorDetails(String selectedDate, int status) {

        final String tp_date = selectedDate;

        // Doctors and chemists both register through SetTpDoctorsCB. The doctor lookup fills
        // tpDoctorsList, the chemist lookup fills tpChemistList, and each renders into its own
        // layout.
        mTourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> listTPDoctors) {
                Log.d("DCRHeader Size", "" + listTPDoctors.size());
                tpDoctorsList = listTPDoctors;
                getTourPlannerDoctorDetailsBasedOnDate(tp_date, status);
            }

            @Override
            public void GetTpDoctorsFailureCB(String failureMessage) {
                Log.d("DCR Header Error", failureMessage);
            }
        });
        if (selectedDate == null) {
            selectedDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMMM-yyyy");
        }
        mTourPlannerRepository.GetTPDoctorsBasedOnDate(selectedDate);
    }

    private void getTourPlannerChemistDetails(String selectedDate, int status) {

        // Captured before the null fallback, so the e-detailing check compares against the date as
        // passed, not the DCR date substituted for the query.
        final String tp_date = selectedDate;

        mTourPlannerRepository.SetTpDoctorsCB(new TourPlannerRepository.GetTpDoctorsCB() {
            @Override
            public void GetTpDoctorsSuccessCB(List<TPDoctors> listTPDoctors) {
                Log.d("DCRHeader Size", "" + listTPDoctors.size());
                tpChemistList = listTPDoctors;
                getTourPlannerChemistDetailsBasedOnDate(tp_date, status);
            }

            @Override
            public void GetTpDoctorsFailureCB(String failureMessage) {
                Log.d("DCR Header Error", failureMessage);
            }
        });
        if (selectedDate == null) {
            selectedDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMMM-yyyy");
        }
        mTourPlannerRepository.GetTPChemistBasedOnDate(selectedDate);
    }
    //===========================Get Accompanist details======================================================

    private void getTourPlannerAccompanistDetails(String selectedDate) {

        // A null list is ignored, and failures do nothing. Unlike the other lookups, this one has
        // no null-date fallback.
        mTourPlannerRepository.SetTPAccompnaistApproveCB(new TourPlannerRepository.GetTPAccompanistApproveCB() {
            @Override
            public void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> listAccompanist) {
                if (listAccompanist != null) {
                    getTourPlannerAccompanistBasedOnTPDate(listAccompanist);
                }
            }

            @Override
            public void GetTPAccompanistApproveFailureCB(String failureMessage) {
            }
        });
        mTourPlannerRepository.getTPAccompanistBasedOnDate(selectedDate);
    }

    /**
     * Replaces the accompanist rows: one row per entry, with the user name on top and employee,
     * user type and region below, joined by |. An empty list shows a single NA row, so the section
     * is never blank.
     */
    private void getTourPlannerAccompanistBasedOnTPDate(List<TPAccompanist> listTPAccompanist) {
        LinearLayout accompanistParentLayout = (LinearLayout) findViewById(R.id.accompanist_layout);
        accompanistParentLayout.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(NewTPActivity.this.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < listTPAccompanist.size(); i++) {
            TPAccompanist model = listTPAccompanist.get(i);
            View view = layoutInflater.inflate(R.layout.activity_tp_accompanist_list_details, null);
            CustomFontTextView accompanistName = (CustomFontTextView) view.findViewById(R.id.accompanistName);
            CustomFontTextView accompanistDetail = (CustomFontTextView) view.findViewById(R.id.accompanistDetail);
            accompanistName.setText(model.getAcc_User_Name());
            accompanistDetail.setText(model.getAcc_Employee_Name() + " | " + model.getAcc_User_Type_Name() + " | " + model.getRegion_Name());
            accompanistParentLayout.addView(view);
        }

        //when no accompanist is added, show NA in the UI
        if (listTPAccompanist.size() == 0) {
            View view = layoutInflater.inflate(R.layout.activity_tp_accompanist_list_details, null);
            CustomFontTextView accompanistName = (CustomFontTextView) view.findViewById(R.id.accompanistName);
            accompanistName.setText("NA");
            accompanistParentLayout.addView(view);
        }
    }

    /**
     * Net effect: the status label row ends hidden, and the empty-date header shows Yet to plan
     * with its caption hidden. The empty placeholder replaces the details, and the entry menu
     * becomes available.
     */
    private void newTPDetailsEntry() {
        emptyHeaderlayout.setVisibility(View.VISIBLE);
        headerLabelView.setVisibility(View.VISIBLE);
        emptyHeaderTPStatusText.setText("TP Status");
        emptyHeaderTPStatusText.setVisibility(View.GONE);
        emptyHeaderTPStatusValue.setText("Yet to plan");
        emptyHeaderlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_draft_empty_header_view));
        headerLabelView.setVisibility(View.GONE);
        headerLabelChildView.setVisibility(View.GONE);
        tpEmptyView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        fabParent.setVisibility(View.VISIBLE);
    }

    /**
     * The holiday name comes from holidayRepository for the date. Details stay hidden. The entry
     * menu is offered only when tpVisitFrequentCount is 0, matching the weekend and holiday path
     * in insertTPHeader.
     */
    void holidayViews(TPHeader clickedDateHeader) {
        editAndSubmit.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        headerLabelChildView.setVisibility(View.VISIBLE);
        tpEmptyView.setVisibility(View.GONE);
        headerLabelView.setVisibility(View.VISIBLE);
        headerViewText.setText("Holiday" + " - " + holidayRepository.getHolidayName(clickedDateHeader.getTP_Date()));
        headerViewValue.setVisibility(View.INVISIBLE);
        headerLabelChildView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_holiday_status_background));
        mainContentParentlayout.setVisibility(View.GONE);
        fabParent.setVisibility(View.GONE);
        if (tpVisitFrequentCount == 0) {
            fabParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same layout as holidayViews, with a fixed Weekend Off label.
     */
    void weekEndViews() {
        editAndSubmit.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        headerLabelChildView.setVisibility(View.VISIBLE);
        tpEmptyView.setVisibility(View.GONE);
        headerLabelView.setVisibility(View.VISIBLE);
        headerViewText.setText("Weekend Off");
        headerViewValue.setVisibility(View.INVISIBLE);
        headerLabelChildView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_weekend_status_background_status));
        mainContentParentlayout.setVisibility(View.GONE);
        fabParent.setVisibility(View.GONE);
        if (tpVisitFrequentCount == 0) {
            fabParent.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Resets the section visibility first, because the same views serve every date. Without the
     * reset, a leave date shown earlier would leave accompanists, places and work category hidden.
     * callObjective starts as CP_Name and is replaced by the activity label for activities 1 to 3.
     */
    private void getTourPlanDetailsBasedOnDate(TPHeader listTPheader) {
        accompanistParentView.setVisibility(View.VISIBLE);
        placeDetailsParentView.setVisibility(View.VISIBLE);
        workCategory.setVisibility(View.VISIBLE);
        workCategoryTextview.setVisibility(View.VISIBLE);
        callObjective.setText(listTPheader.getCP_Name());
        // The unapprove block appears only for a non-empty reason. It is hidden otherwise, which
        // clears one left over from a previous date.
        if (!TextUtils.isEmpty(listTPheader.getUnApprove_Reason())) {
            unapprovedetails_text.setText("UnApprove Reason : \n" + listTPheader.getUnApprove_Reason());
            findViewById(R.id.unapprove_li).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.unapprove_li).setVisibility(View.GONE);
        }
        // Field shows the doctor section, titled with the configured caption. Attendance and leave
        // show the activity name, or the not-available text, instead.
        if (listTPheader.getActivity() == 1) {
            tvActivityLabel.setVisibility(View.GONE);
            activityName.setVisibility(View.GONE);
            callObjective.setText("Field");
            doctorDetailsLl.setVisibility(View.VISIBLE);
            doctorDetailsTextView.setText(doctorCaptionDisplayName + " details");
        } else if (listTPheader.getActivity() == 2) {
            if (listTPheader.getActivity_Name() != null) {
                activityName.setText(listTPheader.getActivity_Name());
            } else {
                activityName.setText(R.string.not_available_text);
            }
            callObjective.setText("Attendance");
            tvActivityLabel.setVisibility(View.VISIBLE);
            accompanistParentView.setVisibility(View.GONE);
            activityName.setVisibility(View.VISIBLE);
            doctorDetailsLl.setVisibility(View.GONE);
        } else if (listTPheader.getActivity() == 3) {
            workCategory.setVisibility(View.GONE);
            workCategoryTextview.setVisibility(View.GONE);
            accompanistParentView.setVisibility(View.GONE);
            placeDetailsParentView.setVisibility(View.GONE);
            if (listTPheader.getActivity_Name() != null) {
                activityName.setText(listTPheader.getActivity_Name());
            } else {
                activityName.setText(R.string.not_available_text);
            }
            callObjective.setText("Leave");
            tvActivityLabel.setVisibility(View.VISIBLE);
            activityName.setVisibility(View.VISIBLE);
            doctorDetailsLl.setVisibility(View.GONE);
        }
        // Work category falls back to the not-available text when missing. For leave it is set but
        // stays hidden.
        if (listTPheader.getCategory_Name() != null) {
            workCategory.setText(listTPheader.getCategory_Name());
        } else {
            workCategory.setText(R.string.not_available_text);
        }
    }

    /**
     * Rebuilds the travel rows from tpsfcList: from place, to place, travel mode, and the distance
     * followed by KM, so 12 becomes "12 KM ".
     */
    private void getTourPlannerSFCDetailsBasedOnDate() {
        LinearLayout travelledLayout = (LinearLayout) findViewById(R.id.travelledPlaces_layout);
        travelledLayout.removeAllViews();

        TextView fromPlaceText;
        TextView toPlaceText;
        TextView modeOfTravel;
        TextView travelFare;

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(NewTPActivity.this.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < tpsfcList.size(); i++) {

            //Added travelled places to the parent layout
            TPSFC model = tpsfcList.get(i);
            View view = layoutInflater.inflate(R.layout.activity_tp_travel_list_details, null);

            List<TPSFC> dynamicFareCalculationModel = new ArrayList<TPSFC>();

            fromPlaceText = (TextView) view.findViewById(R.id.tv_from_place);
            toPlaceText = (TextView) view.findViewById(R.id.tv_to_place);
            modeOfTravel = (TextView) view.findViewById(R.id.tv_travel_mode);
            travelFare = (TextView) view.findViewById(R.id.tv_distance);
            fromPlaceText.setText(model.getFrom_Place());
            toPlaceText.setText(model.getTo_Place());
            modeOfTravel.setText(model.getTravel_Mode());
            travelFare.setText(model.getDistance() + " KM ");

            travelledLayout.addView(view);
        }
    }

    /**
     * Rebuilds one row per doctor, showing NA for any empty or null field. Line one is MDL number
     * | speciality, and line two is category | region. The organisation line depends on
     * SHOW_ORGANISATION_IN_CUSTOMER, read for each row. YES, in any case, shows the hospital name,
     * NA when the name is empty, or Others for any casing of others. Otherwise the line is hidden.
     */
    private void getTourPlannerDoctorDetailsBasedOnDate(String tp_date, int status) {
        LinearLayout travelledLayout = (LinearLayout) findViewById(R.id.doctor_details_layout);
        travelledLayout.removeAllViews();

        TextView doctorName;
        TextView doctorDetails;
        TextView doctorSpeciality;
        TextView doctorCategory;
        TextView doctorOrganisation;
        ImageView e_detailing_link;

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(NewTPActivity.this.LAYOUT_INFLATER_SERVICE);

        for (final TPDoctors model : tpDoctorsList) {

            //Add each doctor to the parent layout

            View view = layoutInflater.inflate(R.layout.activity_tp_doctor_list_details, null);

            List<TPDoctors> dynamicFareCalculationModel = new ArrayList<TPDoctors>();

            doctorName = (TextView) view.findViewById(R.id.doctor_name);
            doctorDetails = (TextView) view.findViewById(R.id.doctor_details);
            doctorSpeciality = (TextView) view.findViewById(R.id.area_primary_details);
            doctorCategory = (TextView) view.findViewById(R.id.area_secondary_details);
            doctorOrganisation = (TextView) view.findViewById(R.id.doctor_organisation_details);
            e_detailing_link = (ImageView) view.findViewById(R.id.e_detailing_link_icon);

            String strMDLNumber = "NA", strDoctorSpeciality = "NA", strDoctorRegion = "NA", strDoctorCategory = "NA";
            doctorName.setText(model.getCustomer_Name());
            if (!TextUtils.isEmpty(model.getMDL_Number())) {
                strMDLNumber = model.getMDL_Number();
            }
            if (!TextUtils.isEmpty(model.getSpeciality_Name())) {
                strDoctorSpeciality = model.getSpeciality_Name();
            }
            if (!TextUtils.isEmpty(model.getCategory_Name())) {
                strDoctorCategory = model.getCategory_Name();
            }
            if (!TextUtils.isEmpty(model.getDoctor_Region_Name())) {
                strDoctorRegion = model.getDoctor_Region_Name();
            }

            PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);

            String displayOrganisation = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
            if ("YES".equalsIgnoreCase(displayOrganisation)) {
                if (TextUtils.isEmpty(model.getHospital_Name())) {
                    doctorOrganisation.setText("Organisation: NA ");
                } else {
                    if (model.getHospital_Name().equalsIgnoreCase("Others")) {
                        doctorOrganisation.setText("Organisation: Others ");
                    } else {
                        doctorOrganisation.setText("Organisation: " + model.getHospital_Name());
                    }
                }
            } else {
                doctorOrganisation.setVisibility(View.GONE);
            }

            doctorDetails.setText(strMDLNumber + " | " + strDoctorSpeciality);
            doctorSpeciality.setText(strDoctorCategory + " | " + strDoctorRegion);
            dateHelper = new DateHelper();
            // The icon is hidden for doctor rows. Its listener opens DigitalAssetListActivity with
            // a Customer built from the row's name, region, MDL number, speciality, category and
            // code.
            e_detailing_link.setVisibility(View.GONE);
            e_detailing_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Customer customerObj = new Customer();
                    customerObj.setCustomer_Name(model.getCustomer_Name());
                    customerObj.setRegion_Code(model.getDoctor_Region_Code());
                    customerObj.setMDL_Number(model.getMDL_Number());
                    customerObj.setSpeciality_Name(model.getSpeciality_Name());
                    customerObj.setCategory_Name(model.getCategory_Name());
                    customerObj.setSpeciality_Code(model.getSpeciality_Code());
                    customerObj.setCategory_Code(model.getCategory_Code());
                    customerObj.setCustomer_Code(model.getCustomer_Code());
                    Intent digitalAssetListActivity = new Intent(NewTPActivity.this, DigitalAssetListActivity.class);
                    digitalAssetListActivity.putExtra("CUSTOMER_OBJECT", customerObj);
                    startActivity(digitalAssetListActivity);
                }
            });

            travelledLayout.addView(view);
        }
    }

    /**
     * Uses the same row layout as doctors, but makes the chemist header visible and always hides
     * organisation. The lines are ordered MDL number | region, then category | speciality.
     */
    private void getTourPlannerChemistDetailsBasedOnDate(String tp_date, int status) {
        LinearLayout travelledLayout = (LinearLayout) findViewById(R.id.chemist_details_layout);
        LinearLayout chemistHeaderLayout = (LinearLayout) findViewById(R.id.chemist_details_l1);
        chemistHeaderLayout.setVisibility(View.VISIBLE);
        travelledLayout.removeAllViews();

        TextView doctorName;
        TextView doctorDetails;
        TextView doctorSpeciality;
        TextView doctorCategory;
        TextView doctorOrganisation;
        ImageView e_detailing_link;

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(NewTPActivity.this.LAYOUT_INFLATER_SERVICE);

        for (final TPDoctors model : tpChemistList) {

            //Add each chemist to the parent layout

            View view = layoutInflater.inflate(R.layout.activity_tp_doctor_list_details, null);

            List<TPDoctors> dynamicFareCalculationModel = new ArrayList<TPDoctors>();

            doctorName = (TextView) view.findViewById(R.id.doctor_name);
            doctorDetails = (TextView) view.findViewById(R.id.doctor_details);
            doctorSpeciality = (TextView) view.findViewById(R.id.area_primary_details);
            doctorCategory = (TextView) view.findViewById(R.id.area_secondary_details);
            doctorOrganisation = (TextView) view.findViewById(R.id.doctor_organisation_details);
            e_detailing_link = (ImageView) view.findViewById(R.id.e_detailing_link_icon);

            String strMDLNumber = "NA", strDoctorSpeciality = "NA", strDoctorRegion = "NA", strDoctorCategory = "NA";
            doctorName.setText(model.getChemist_Name());
            if (!TextUtils.isEmpty(model.getMDL_Number())) {
                strMDLNumber = model.getMDL_Number();
            }
            if (!TextUtils.isEmpty(model.getSpeciality_Name())) {
                strDoctorSpeciality = model.getSpeciality_Name();
            }
            if (!TextUtils.isEmpty(model.getCategory_Name())) {
                strDoctorCategory = model.getCategory_Name();
            }
            if (!TextUtils.isEmpty(model.getChemist_Region_Name())) {
                strDoctorRegion = model.getChemist_Region_Name();
            }

            doctorOrganisation.setVisibility(View.GONE);

            doctorDetails.setText(strMDLNumber + " | " + strDoctorRegion);
            doctorSpeciality.setText(strDoctorCategory + " | " + strDoctorSpeciality);
            dateHelper = new DateHelper();

            // The e-detailing link shows only for status 1 (approved text) when the plan's date
            // equals DateHelper.getCurrentDate(), that is, an approved chemist row for today.
            if (status == 1 && DateHelper.getCurrentDate().equalsIgnoreCase(tp_date)) {
                e_detailing_link.setVisibility(View.VISIBLE);
            } else {
                e_detailing_link.setVisibility(View.GONE);
            }

            e_detailing_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chemist name, region code and chemist code fill the Customer's name,
                    // region and customer code fields.
                    Customer customerObj = new Customer();
                    customerObj.setCustomer_Name(model.getChemist_Name());
                    customerObj.setRegion_Code(model.getChemist_Region_Code());
                    customerObj.setMDL_Number(model.getMDL_Number());
                    customerObj.setSpeciality_Name(model.getSpeciality_Name());
                    customerObj.setCategory_Name(model.getCategory_Name());
                    customerObj.setSpeciality_Code(model.getSpeciality_Code());
                    customerObj.setCategory_Code(model.getCategory_Code());
                    customerObj.setCustomer_Code(model.getChemist_Code());
                    Intent digitalAssetListActivity = new Intent(NewTPActivity.this, DigitalAssetListActivity.class);
                    digitalAssetListActivity.putExtra("CUSTOMER_OBJECT", customerObj);
                    startActivity(digitalAssetListActivity);
                }
            });

            travelledLayout.addView(view);
        }
    }

    /**
     * Parses yyyy-MM-dd in English and returns the full weekday name in the device locale, such as
     * Friday. A string that fails to parse leaves date null, so setTime then throws, and the
     * callers' catch blocks absorb the exception.
     */
    public static String getFullDay(String dateString) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);


        SimpleDateFormat dfDay = new SimpleDateFormat("EEEE");    // the day of the week spelled out completely

        String currentDay = dfDay.format(cal.getTime());

        return currentDay;
    }

    /**
     * Returns the short month name in the device locale, such as Mar for month 03. It feeds the
     * display date.
     */
    private String getMonthStringFromDate(String dateString) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        SimpleDateFormat dfMonth = new SimpleDateFormat("MMM");

        return dfMonth.format(cal.getTime());
    }

    /**
     * Returns the short weekday name in the device locale, such as Fri.
     */
    private String getDayStringFromDate(String dateString) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        SimpleDateFormat dfDay = new SimpleDateFormat("EEE");

        return dfDay.format(cal.getTime());
    }

    /**
     * Start-up version of onTPDateClick for today. It builds today's display header, stores it as
     * currentTPHeader and as the repository object, then swaps in the stored row when one exists.
     * Unlike a click, it opens no event dialog and copies no weekend or holiday flags into
     * currentTPHeader.
     */
    private void getCurrentDateData() {
        try {
            // DateHelper.getCurrentDate must return yyyy-MM-dd, the pattern that the weekday and
            // month helpers parse.
            String currentDateString = DateHelper.getCurrentDate();
            String convertedDatetoFullDay = getFullDay(currentDateString);
            String monthName = getMonthStringFromDate(currentDateString);
            String dayName = getDayStringFromDate(currentDateString);
            setSelectedDate(currentDateString);
            TPHeader currentDateTPHeader = new TPHeader();
            currentDateTPHeader.setTP_Date(currentDateString);
            currentDateTPHeader.setDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            currentDateTPHeader.setTP_Full_Day(convertedDatetoFullDay);
            currentDateTPHeader.setMonthString(monthName);
            currentDateTPHeader.setDayString(dayName);
            currentDateTPHeader.setYearString(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
            setCurrentTPHeader(currentDateTPHeader);
            // Set to the bare header first, so the current object is today even when no stored row
            // exists.
            mTourPlannerRepository.setCurrentTPObj(this, currentDateTPHeader);
            setSelectedDate(currentDateTPHeader.getTP_Date());
            List<TPHeader> tpHeaders = mTourPlannerRepository.getTPHeaderBasedOnDate(getSelectedDate());
            if (tpHeaders != null && tpHeaders.size() > 0) {
                TPHeader tpHeader = tpHeaders.get(0);
                tpHeader.setMonthString(currentDateTPHeader.getMonthString());
                tpHeader.setYearString(currentDateTPHeader.getYearString());
                tpHeader.setDay(currentDateTPHeader.getDay());
                tpHeader.setTP_Full_Day(currentDateTPHeader.getTP_Full_Day());
                tpHeader.setTP_Date(currentDateTPHeader.getTP_Date());
                tpHeader.setIsDataPresent(true);
                currentDateTPHeader.setIsDataPresent(true);
                bindTPDataForSelectedDate(tpHeader);
                mTourPlannerRepository.setCurrentTPObj(this, tpHeader);
            } else {
                headerLabelView.setVisibility(View.VISIBLE);
                headerViewText.setText("TP Status");
                headerViewValue.setText("Yet to be applied");
                headerLabelChildView.setBackgroundDrawable(getResources().getDrawable(R.drawable.tp_applied_status_background_color));
                bindTPDataForSelectedDate(currentDateTPHeader);
                mTourPlannerRepository.setCurrentTPObj(this, currentDateTPHeader);
            }

        } catch (Exception e) {
            Logger.e("Error" + e.getMessage());
        }
    }

    /**
     * Any return for the entry request code reloads the dates without jumping to today, whatever
     * the result code, so new or changed entries appear on the calendar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REFRESH_CALENDAR_RESULT) {
            getLocalTPDates(false);
        }
    }


}
