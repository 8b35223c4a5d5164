package com.belvotec.hidoctor.calendar;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.p_v.flexiblecalendar.FlexibleCalendarHelper;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.entity.Event;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Logger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A month calendar screen that reacts to month swipes, date taps and action bar navigation.
 */
public class MonthViewFragment extends RootFragment implements FlexibleCalendarView.OnMonthChangeListener,
        FlexibleCalendarView.OnDateClickListener, ActionBar.OnNavigationListener {

    private static final String TAG = MonthViewFragment.class.getSimpleName();
    List<Event> events = new ArrayList<>();
    String selectedDay;
    String selectedDate;
    int selectedYear, selectedMonth, selecteddate;
    TextView holidayName;
    LinearLayout eventsFirstDetails, eventsSecondDetails, events_first_leave_details, events_second_leave_details;
    PrivilegeUtil privilegeUtil;
    private CalendarActivity mActivity;
    DCRCalendarRepository dcrCalendarRepository;
    TourPlannerRepository tourPlannerRepository;
    FloatingActionsMenu actionMenu;
    FloatingActionButton actionA, actionB, actionC;
    /**
     * Holds the flag from the most recent TP download prompt.
     */
    boolean skipValue=false;
    String dateFormatCheck="";

    void onBindChemistAccompanistObject(DCRAccompanist dcrAccompanist, DCRChemistVisit mDCRChemistVisit) {
        int mDCRId = PreferenceUtils.getDCRId(getContext());
        int mChemistDCRVisitDetailsId = mDCRChemistVisit.getCV_Visit_Id();
        dcrAccompanist.setChemist_User_Code(mDCRChemistVisit.getChemist_Code());
        dcrAccompanist.setChemist_Region_Code(mDCRChemistVisit.getRegionCode());
        // Marks the accompanist as accompanied. It is stored against the DCR id from preferences
        // and this visit's id.
        dcrAccompanist.setAccompainedCall(1);
        DCRChemistDayAccompanistRepository mDCRAccompanistRepo = new DCRChemistDayAccompanistRepository(getContext());
        mDCRAccompanistRepo.insertChemistAccompanist(dcrAccompanist, mDCRId, mChemistDCRVisitDetailsId);
    }

    // Decides from the TP privileges whether a TP download is needed before the call screen opens.
    public void checkForTPDetails(String selectedDate, int selectedPosition,boolean isDraft,int inflightDcrId,Intent selectedIntent){

        // Drafts skip every TP check and open the screen directly.
        if (!isDraft) {
            // Only non-draft dates are remembered here.
            dateFormatCheck=selectedDate;
            String tpApprovalRequired = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ENTRY_TP_APPROVAL_NEEDED.name());
            String movable_tp = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_LOCK_DAY.name());
            int checkTpStatus = tourPlannerRepository.isThisDateHaveApprovedTP(selectedDate);
            int checkTpStatusWithoutApproval = tourPlannerRepository.isThisDateHaveApprovedTPWithoutStatus(selectedDate);
            String holidayName = new HolidayRepository(mActivity).getHolidayName(selectedDate);

            // With approval required, only an approved TP counts. A weekend or a holiday without
            // one sets skipValue to true, and a holiday that has an approved TP opens the screen
            // directly.
            if(tpApprovalRequired.equalsIgnoreCase("YES")){

                int weekCount = dcrCalendarRepository.checkIsWeekEndOrNot(selectedDate);
                if(( checkTpStatus == 0 && weekCount > 0) || !TextUtils.isEmpty(holidayName)) {

                    if (checkTpStatus == 0) {
                        // skipValue always matches the last argument passed to
                        // showPopupforTPDownload.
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
                // Without approval, a lock-day value of "0" needs no TP. Any other value accepts a
                // TP whatever its approval status.
                if(movable_tp.equalsIgnoreCase("0")){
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

    private void insertTPDetails(String selectedYear,int selectedDayInt,int selectedMonth){
        DCRHeaderRepository mDCRHeaderRepository = new DCRHeaderRepository(mActivity);
        // The listener must be registered before InsertTPDetails runs, or the callbacks would be
        // lost. Success needs no action, and failure is only logged.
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

    private void displayCurrentDate() {
        try {
            // The server date arrives as yyyy-MM-dd and is shown as dd-MMMM-yyyy with US month
            // names. The weekday name uses the default locale.
            Date lastDcredDate_Server = FlexibleCalendarHelper.convertStringToDate(FlexibleCalendarHelper.getLastDcrEnteredDateServer(mActivity), "yyyy-MM-dd");
            DateFormat dateFormat = new SimpleDateFormat("dd-MMMM-yyyy", Locale.US);
            String localLastDcredData = dateFormat.format(lastDcredDate_Server);
            String prefix = "";
            // Both dates go through the same day-level pattern, so "Today " depends only on the
            // calendar day, not the time.
            if (localLastDcredData.equals(dateFormat.format(new Date()))) {
                prefix = "Today ";
            }
            Calendar mLastDCREnteredDate = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getActivity());
            String weekDay = mLastDCREnteredDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
            mTvCurrentMonthAndYear.setText(prefix+localLastDcredData+" - "+weekDay);
            int yearOnTitleBar = mLastDCREnteredDate.get(Calendar.YEAR);
            int monthOnTitleBar = mLastDCREnteredDate.get(Calendar.MONTH);
            int dateOnTitleBar = mLastDCREnteredDate.get(Calendar.DATE);
            // The selected fields change only after parsing and formatting succeed. On any
            // exception they keep their previous values.
            this.selectedYear = yearOnTitleBar;
            this.selectedMonth = monthOnTitleBar;
            this.selecteddate = dateOnTitleBar;
            setEvents(yearOnTitleBar, monthOnTitleBar, dateOnTitleBar);
        } catch (Exception e) {
        Logger.e("Error" + e.getMessage());
        }
    }

    boolean isNextMonthSwiped;
    int currentMonth;

    @Override
    public void onMonthChange(int year, final int month, int numDaysInMonth) {
        int lastDcrYearCheck = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(mActivity).get(Calendar.YEAR);

        // Keep the action bar navigation item in step with the swiped month.
        if (month == 0 && currentMonth == 12) {
            mActionBar.setSelectedNavigationItem(3);
            isNextMonthSwiped = true;
            return;
        } else if (month == 11 && currentMonth == 1) {
            mActionBar.setSelectedNavigationItem(1);
            isNextMonthSwiped = true;
            return;
        } else if (year < lastDcrYearCheck && month + 1 > currentMonth) {
            mActionBar.setSelectedNavigationItem(0);
            isNextMonthSwiped = true;
            return;
        } else if (month + 1 > currentMonth) {
            mActionBar.setSelectedNavigationItem(3);
            isNextMonthSwiped = true;
        } else {
            isNextMonthSwiped = false;
        }
        if (month + 1 < currentMonth) {
            if (month == currentMonth - 2) {
                mActionBar.setSelectedNavigationItem(1);
            } else {
                mActionBar.setSelectedNavigationItem(0);
            }
        }
        if(month + 1 == currentMonth)
            mActionBar.setSelectedNavigationItem(2);
    }

    @Override
    public void onDateClick(int year, int month, int day) {
        Log.d(TAG, "onDateClick - year: " + year + " month: " + month
                + " day: " + day);
        selectedYear = year;
        selectedMonth = month;
        selecteddate = day;
        // month is 0-based, as Calendar expects. DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the
        // minus one. Day names are fixed English, whatever the locale.
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        mCalendar.set(year, month, day);
        String[] daysOfWeek = {"Sunday", "Monday", "Tuesday", "Wednesday",
                "Thursday", "Friday", "Saturday"};
        String selectedDayOfWeek = daysOfWeek[mCalendar.get(Calendar.DAY_OF_WEEK) - 1];
        selectedDay = selectedDayOfWeek;
        setTitle(year, month, day, selectedDayOfWeek);
        setEvents(year, month, day);
    }

    private TextView mTvCurrentMonthAndYear;
    private FlexibleCalendarView mFlexibleCalendarView;

    boolean expenseVisible;
    boolean stockistVisible;
      private void hideEventDetails(){
        eventsFirstDetails.setVisibility(View.GONE);
        eventsSecondDetails.setVisibility(View.GONE);
        events_first_leave_details.setVisibility(View.GONE);
        events_second_leave_details.setVisibility(View.GONE);
    }

    /**
     * mode 1, 2 or 3 hides actionA, actionB or actionC. An activityMode matching none of the four
     * names leaves the buttons as they are.
     */
    private void showControlsBasedOnPrivileges(int dcrStatus, int mode) {
        Log.v("printing_activity" , activityMode);
        if (!activityMode.isEmpty() && "single".equalsIgnoreCase(activityMode)) {
            // if SIngle
            if((events != null && events.size() == 1 && dcrStatus != 0)){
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
            // A full-day leave mode with status 0 still shows the menu. In every other case, mode
            // 3 with full-day leave disables all buttons.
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

            // Restricted mode behaves like multiple mode. The only addition is that a single entry
            // with status 2 disables everything first.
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

    /**
     * selectedMonth is 0-based and is padded after adding one, so month 2 and day 7 give "07-03-"
     * followed by the year in selectedDate. The month name shown comes from the calendar's
     * displayed month, not from selectedMonth.
     */
    private void setTitle(int selectedYear1, int selectedMonth, int selectedDay, String selectedDay1) {
        final String monthTwoDigit;
        final String dayTwoDigit;
        String month;
        String day;
        month = getMonthShortName(mFlexibleCalendarView
                .getDisplayMonth(), getActivity());
        monthTwoDigit = !(String.valueOf(selectedMonth + 1).length() == 1) ? String.valueOf(selectedMonth + 1) : "0" + String.valueOf(selectedMonth + 1);
        dayTwoDigit = !(String.valueOf(selectedDay).length() == 1) ? String.valueOf(selectedDay) : "0" + String.valueOf(selectedDay);
        selectedDate = dayTwoDigit + "-" + monthTwoDigit + "-" + selectedYear1;
        day = selectedDay + " - ";
        day = day + month + " - " + selectedYear1 + " - " + selectedDay1;
        mTvCurrentMonthAndYear.setText(day);
    }

    private String activityMode = "", leaveMode = "";
    // Reads the activity entry, leave entry and field capture control privileges.
    private void getPrivilege() {
        PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(getContext());
        activityMode = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SINGLE_ACTIVITY_PER_DAY.name());
        // A missing privilege defaults to "MULTIPLE" or "FULL_DAY". These match the lower-case
        // names above, because comparison ignores case.
        activityMode = activityMode == null ? "MULTIPLE" : activityMode;
        leaveMode = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.LEAVE_ENTRY_MODE.name());
        leaveMode = leaveMode == null ? "FULL_DAY" : leaveMode;
        String fieldCaptureCOntrol = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_FIELD_CAPTURE_CONTROLS.name());

        if (!TextUtils.isEmpty(fieldCaptureCOntrol)) {
            // Entries are split on commas without trimming, so a value with surrounding spaces
            // does not match. The flags are only ever set to true here and never reset.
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

}
