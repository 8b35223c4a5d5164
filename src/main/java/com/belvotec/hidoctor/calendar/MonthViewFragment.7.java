package com.belvotec.hidoctor.calendar;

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
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthViewFragment extends RootFragment implements FlexibleCalendarView.OnMonthChangeListener,
        FlexibleCalendarView.OnDateClickListener, ActionBar.OnNavigationListener  {

    private CalendarActivity mActivity;
    private CustomCalendarView mCustomCalendarView;
    View holidayEvent;
    TextView holidayName;
    String concatenatedDate, selectedDate, currentDate;
    LinearLayout eventsFirstParent, eventsSecondParent, eventsFirstDetails, eventsSecondDetails, noEventsLayout;
    TextView first_submit, second_submit;
    View eventFirstCard, eventSecondCard;
    TextView firstSubmitButton, secondSubmitButton;
    FloatingActionsMenu actionMenu;
    FloatingActionButton actionA, actionB, actionC;
    List<Event> events = new ArrayList<>();
    List<DCRHeader> dcrHeaderList;
    List<DCRCalendar> dcrCalendarList;
    DCRHeaderRepository dcrHeaderRepository;
    DCRCalendarRepository dcrCalendarRepository;
    PrivilegeUtil privilegeUtil;
    private String entryOptions;
    private String activityMode = "";
    public List<String> lst = new ArrayList<>();
    boolean isShowFirstEventDetails = false;
    boolean isShowSecondEventDetails = false;
    int activityCount = 0;

    /**
     * When CHECK_INTERNET_FOR_UPLOADING_DCR is YES, any header with an empty DCR code and a status
     * other than 3 gets status 3 in both the header and the calendar. Headers already at 3 are
     * left alone.
     */
    private void checkDcrStatusChangeBasedOnPrivilege() {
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

        dcrHeaderList = new ArrayList<>();
        // Every date starts with the menu and the allowed entry buttons shown. The privilege and
        // calendar checks below only hide buttons, so this reset has to come first.
        enableFloatingButtons();
        // Calendar months are zero-based and the stored dates are 1-based and zero-padded. For
        // example, month index 2 and day 5 give the suffix "-03-05".
        int monthNum = month + 1;
        String monthNumStr = String.valueOf(monthNum);
        if (monthNumStr.length() == 1) {
            monthNumStr = "0" + monthNumStr;
        }
        String dayStr = String.valueOf(day);
        if (dayStr.length() == 1) {
            dayStr = "0" + dayStr;
        }
        concatenatedDate = String.valueOf(year + "-" + monthNumStr + "-" + dayStr);
        final DCRCalendarRepository eventsRepository = new DCRCalendarRepository(mActivity);
        // The repository is only queried when the calendar view has events for the day. Otherwise
        // the no-events layout is shown and all event cards are hidden.
        events = (List<Event>) mCustomCalendarView.getEventsForTheDay(year, month, day);

        // The listener is registered before getEventDetails runs, so the result reaches it. Line
        // 249 sees the callback's list only if it arrives before getEventDetails returns;
        // otherwise it sees the empty list set above.
        eventsRepository.setDCREventsAPICB(new DCRCalendarRepository.DCREventsAPICB() {
            @Override
            public void getDCREventsAPISuccessCB(List<DCRHeader> dcrHeaders) {
                dcrHeaderList = dcrHeaders;
                // Only one or two headers are handled. For any other count the card visibility and
                // activityCount stay as they were.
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
                    // Privilege-based controls are applied here only for a single activity. With
                    // two activities, each display method handles its own card.
                    showControlsBasedOnPrivileges(dcrHeaders.get(0).getDCR_Status(), dcrHeaders.get(0).getFlag());
                    activityCount = dcrHeaders.size();
                }
            }

            @Override
            public void getDCREventsAPIFailureCB(String failureMsg) {

            }
        });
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

        // Only year, month and day are replaced, so the other fields come from the helper's
        // calendar.
        Calendar selDate = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getActivity());
        selDate.set(Calendar.YEAR, year);
        selDate.set(Calendar.MONTH, month);
        selDate.set(Calendar.DAY_OF_MONTH, day);

        Calendar todayCal = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getActivity());

        // checkFloatingPrivilege must already have run, because entryOptions is read here.
        // Attendance stays hidden unless the repository reports a count for the date and
        // ATTENDANCE is an entry option.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DISALLOW_DCR_ATTENDANCE.name()).equalsIgnoreCase("YES")) {
            actionB.setVisibility(View.GONE);
            String strSelDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selDate.getTime());
            if (dcrCalendarRepository.checkDCRDisAllowAttendance(strSelDate) > 0 && entryOptions.contains("ATTENDANCE")) {
                actionB.setVisibility(View.VISIBLE);
            }
            // The true and false flags pick different checks. A count from the true check hides
            // actionA, and a count from the false check hides actionC.
            if (dcrCalendarRepository.checkDCRDisAllowActivity(strSelDate, true) > 0) {
                actionA.setVisibility(View.GONE);
            }
            if (dcrCalendarRepository.checkDCRDisAllowActivity(strSelDate, false) > 0) {
                actionC.setVisibility(View.GONE);
            }
        }

        // A negative compareTo means the selected date is after the reference calendar. For such
        // dates only leave can stay available.
        if (todayCal.compareTo(selDate) < 0) {
            actionA.setVisibility(View.GONE);
            actionB.setVisibility(View.GONE);
            floatingMenuLeavefuture();
            checkIsPayRollIntegerated();
        }
        if (!TextUtils.isEmpty(selectedDate) && DateHelper.getDaysDifferenceBetweenDates(DateHelper.getDBFormat(selectedDate, "dd-MM-yyyy"), DateHelper.getDBFormat(currentDate, "dd-MM-yyyy")) < 0) {
            // INVISIBLE keeps the menu's layout space, whereas GONE elsewhere removes it. This
            // branch can show the menu again, but the check at the end still hides it when no
            // action is visible.
            if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.FUTURE_LEAVE_ALLOW_IN_DCR.name()).equalsIgnoreCase("NO")) {
                actionMenu.setVisibility(View.INVISIBLE);
            } else {
                actionMenu.setVisibility(View.VISIBLE);
            }
        }
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_ONLY_TO_SUBMIT_DCR.name()).equalsIgnoreCase("YES")) {
            String strSelDateLastDayStatus = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(selDate.getTime());
            // This applies to past dates only. When the earlier-day release check returns 0, field
            // and attendance entry are hidden.
            if (dcrCalendarRepository.checkPreviousDayReleaseStatus(strSelDateLastDayStatus) == 0 && todayCal.compareTo(selDate) > 0) {
                actionA.setVisibility(View.GONE);
                actionB.setVisibility(View.GONE);
            }
        }

        if (dcrCalendarList != null && dcrCalendarList.size() > 0) {
            for (DCRCalendar dcrCalendar : dcrCalendarList) {
                String strDate = "";
                strDate = dcrCalendar.getActivity_Date();
                int isLocked = dcrCalendar.getIs_LockLeave();
                int isHoliday = dcrCalendar.getIs_Holiday();
                int isWeekEnd = dcrCalendar.getIs_WeekEnd();
                // Activity_Date is expected as yyyy-MM-dd. Any other shape fails in the split or
                // in parseInt.
                String[] arrDate = strDate.split("-");
                int dcrYear = Integer.parseInt(arrDate[0]);
                int dcrMonth = Integer.parseInt(arrDate[1]);
                int dcrDay = Integer.parseInt(arrDate[2]);
                // This branch clears every button only for a locked day in single mode, in
                // SINGLE_UNAPPROVED_CHECK mode, or when the flag contains X.
                if (day == dcrDay && isLocked == 1 && (((month == dcrMonth - 1) && (year == dcrYear)) && isLocked == 1) && (activityMode.equalsIgnoreCase("single") || activityMode.equalsIgnoreCase("SINGLE_UNAPPROVED_CHECK") || (dcrCalendar.getActivity_Flag() != null && dcrCalendar.getActivity_Flag().contains("X")))) {
                    disableFloatingButtons();
                }
                if (day == dcrDay && (month == dcrMonth - 1) && (year == dcrYear)) {
                    if (dcrCalendar.getAllow_Activity() != null && dcrCalendar.getAllow_Activity().contains("L")) {
                        actionA.setVisibility(View.GONE);
                        actionB.setVisibility(View.GONE);
                        first_submit.setVisibility(View.GONE);
                        firstSubmitButton.setVisibility(View.GONE);
                        second_submit.setVisibility(View.GONE);
                        secondSubmitButton.setVisibility(View.GONE);
                    }
                }
                if (day == dcrDay && isHoliday == 1 && (month == dcrMonth - 1) && (year == dcrYear)) {
                    holidayEvent.setVisibility(View.VISIBLE);
                    HolidayRepository holidayRepository = new HolidayRepository(mActivity);
                    holidayName.setText(" - " + holidayRepository.getHolidayName(strDate));
                    // The loop stops on the holiday match. Without the break, a later entry would
                    // take the else branch and hide the label again.
                    break;
                } else {
                    holidayEvent.setVisibility(View.GONE);
                    holidayName.setText("");
                }
                // A weekend match also stops the scan. Its holiday label has already been cleared
                // by the else branch above.
                if (day == dcrDay && isWeekEnd == 1 && (month == dcrMonth - 1) && (year == dcrYear)) {
                    Log.d("Testing", day + "");
                    break;
                }
            }
        }
        disableDragEvent();
        disableLeaveIfApplied(dcrHeaderList);
        checkIsPayRollIntegerated();
        // getVisibility() returns 0 for View.VISIBLE. The whole menu is hidden when none of the
        // three actions is visible.
        if (actionA.getVisibility() == 0 || actionB.getVisibility() == 0 || actionC.getVisibility() == 0) {
        } else {
            actionMenu.setVisibility(View.GONE);
        }
    }

    private void hideSubmitButton(int activityPos) {
        // Submit controls are only hidden for a locked day. Flag 1 pairs with activity flag F and
        // flag 2 with A, and X hides the controls for either.
        DCRCalendar dcrCalendar = dcrHeaderRepository.getDateCountData(concatenatedDate);
        if (dcrCalendar != null) {
            if (dcrCalendar.getIs_LockLeave() == 1) {
                // activityPos 1 reads the first header, so the list must hold at least one entry.
                // Inside this branch activityPos is always 1, so only the first submit controls
                // change.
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
                    // The second position is only checked when exactly two headers are loaded.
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
     * Controls are only re-applied for a single activity whose flag is 3.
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

    private void enableFloatingButtons() {
        actionMenu.setVisibility(View.VISIBLE);
        floatingMenuFieldRCPA();
        floatinMenuAttendance();
        floatingMenuLeave();
    }

    /**
     * When the privilege is null, all three entry options are used. Entries are uppercased and
     * split on commas without trimming, so an entry with surrounding spaces matches none of the
     * checks. Each call appends to lst without clearing it. The resulting duplicates only set the
     * same visibility again.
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
     * If leave is not an entry option, the menu and all actions are hidden.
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

}
