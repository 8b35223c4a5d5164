package com.belvotec.hidoctor.calendar;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Month calendar screen built on FlexibleCalendarView; handles calendar date selection.
 */
public class MonthViewFragment extends RootFragment implements
        FlexibleCalendarView.OnMonthChangeListener,
        FlexibleCalendarView.OnDateClickListener,
        ActionBar.OnNavigationListener {


    String currentDate;
    String selectedDate;

    FloatingActionButton actionA;
    FloatingActionButton actionB;
    FloatingActionButton actionC;

    private static final LogTracer LOG_TRACER = LogTracer.instance(MonthViewFragment.class);
    private CalendarActivity mActivity;


    /**
     * Checks whether a DCR may be entered for the selected date, based on the sequential
     * entry privilege, the user's start date and any missed or pending entries.
     */
    private boolean calendarValidtion() {
        PrivilegeUtil util = new PrivilegeUtil(mActivity);
        String dcrDate = selectedDate;
        // With no selected date, the current date is validated instead.
        if (dcrDate == null || dcrDate.isEmpty()) {
            dcrDate = currentDate;
        }
        String prevSeqValue = util.GetPrivilegeValue(PrivilegeUtil.Previlage.SEQUENTIAL_DCR_ENTRY.name());
        // With no privilege value, entry is treated as sequential ("YES").
        if (prevSeqValue == null) {
            prevSeqValue = "YES";
        } else if (prevSeqValue.equals("DRAFTED_DCR")) {
            // Appending ",YES" makes a DRAFTED_DCR value match both the "DRAFT" and the "YES"
            // tests below. At line 72 it therefore gets the first-of-month range, and at line 132
            // the draft branch is taken first.
            prevSeqValue = prevSeqValue + ",YES";

        }
        LOG_TRACER.d("parm previlage SEQUENTIAL_DCR_ENTRY >>>>>>>" + prevSeqValue);
        Log.d("Seq Priv Value", prevSeqValue);
        String userStartDate = PreferenceUtils.getUserStartDate(mActivity);
        if (userStartDate == null) {
            // Without a stored start date, 1900-01-01 is used, which puts no practical lower limit
            // on the range.
            userStartDate = "1900-01-01";
        }
        // Locale.US keeps the numeric date parsing independent of the device locale.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String endDte = "";
        String startDate;
        // endDte is split as year-month-day, so temp[0] is the year and temp[1] the month. A date
        // of 15-03-2024 gives the range 2024-03-01 to 2024-03-15.
        if (prevSeqValue.contains("YES")) {
            endDte = DateHelper.getDBFormat(dcrDate, "dd-MM-yyyy");
            String[] temp = endDte.split("-");
            startDate = temp[0] + "-" + temp[1] + "-" + "01";
        } else if (prevSeqValue.contains("MONTH_CHECK")) {
            endDte = DateHelper.getDBFormat(dcrDate, "dd-MM-yyyy");
            String[] temp = endDte.split("-");
            // Start two months back from the selected month
            String month = "01";
            String year;
            // January goes back to November of the previous year, e.g. 2024-01 gives 2023-11-01.
            if (temp[1].equalsIgnoreCase("01") || temp[1].equalsIgnoreCase("1")) {
                year = String.valueOf(Integer.parseInt(temp[0]) - 1);
                month = "11";
            } else {
                year = temp[0];
                // Other months subtract two, e.g. May 2024 gives 2024-03-01.
                String prevMonth = String.valueOf(Integer.parseInt(temp[1]) - 2);

                if (prevMonth.length() == 1) {
                    prevMonth = "0" + prevMonth;
                }
                // February gives "0", padded to "00", which becomes December of the previous year:
                // 2024-02 gives 2023-12-01.
                if (prevMonth.equalsIgnoreCase("00")) {
                    year = String.valueOf(Integer.parseInt(temp[0]) - 1);
                    month = "12";

                } else {
                    month = prevMonth;
                }
            }
            startDate = year + "-" + month + "-" + "01";

        } else {
            // Modes other than YES and MONTH_CHECK check only the selected day: start and end are
            // the same date.
            endDte = DateHelper.getDBFormat(dcrDate, "dd-MM-yyyy");
            startDate = DateHelper.getDBFormat(dcrDate, "dd-MM-yyyy");
        }

        try {
            String userStartDbDate = DateHelper.getDBFormat(userStartDate, "yyyy-MM-dd");
            Date userStrtDt = format.parse(userStartDbDate);

            // A range starting before the user start date is moved up to that date, so days before
            // joining are never reported as missed.
            if (userStrtDt.after(format.parse(startDate))) {
                startDate = userStartDate;
            }
            // A selected date before the joining date is refused outright, before any repository
            // lookup.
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
            // An empty result, or a positive checkDateDifference from startDate, is treated as an
            // unbroken sequence. Only draft and unapproved entries are then checked. Otherwise
            // entry is refused with a missed-date or unapproved-date message.
            String lastActivityDate = dcrCalendarRepository.GetSeqDCREntryDate(startDate, endDte);
            String startMonthDateForApi = DateHelper.getDCRMonthStartDateForAPIChangedForLastOneMonth();
            // The DRAFT test must come before the YES test, since a DRAFTED_DCR value contains
            // both.
            if (prevSeqValue.contains("DRAFT")) {
                if (TextUtils.isEmpty(lastActivityDate) || DateHelper.checkDateDifference(startDate, lastActivityDate, "yyyy-MM-dd") > 0) {
                    ConfigSettingsUtil settingsUtil = new ConfigSettingsUtil(mActivity);
                    String includeUnapprovedInSeq = settingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                    // A missing config is read as "NO". Only a case-insensitive "Yes" includes
                    // drafts and unapproved entries in the sequence.
                    if (includeUnapprovedInSeq == null) {
                        includeUnapprovedInSeq = "NO";
                    }
                    boolean includeDraftInSequentialEntry = includeUnapprovedInSeq.equalsIgnoreCase("Yes");
                    String strDraftDate = dcrCalendarRepository.GetSeqDCREntryDraftValid(startDate, endDte, includeDraftInSequentialEntry);
                    String desDraftDate = DateHelper.getDisplayFormat(strDraftDate, "yyyy-MM-dd");

                    String strPrevDateLockCheck = "";
                    // The lock-day search ends at the last activity date when there is one,
                    // otherwise at the end of the range.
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

                    // In draft mode a pending draft blocks entry whatever the config flag is.
                    if (strDraftDate.length() > 0) {
                        Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + desDraftDate + ". Please submit the DCR for " + desDraftDate, Toast.LENGTH_SHORT).show();
                        actionA.setEnabled(true);
                        actionB.setEnabled(true);
                        actionC.setEnabled(true);
                        return false;
                    }
                } else {
                    // The sequence is broken here. An unapproved or locked day in the gap is
                    // reported before the plain missed-date message.
                    String unapprLockDay = dcrCalendarRepository.GetSeqDCREntrylockDayMultipleActivtyDate(startDate, lastActivityDate);
                    if (!TextUtils.isEmpty(unapprLockDay)) {
                        String desUnapprDate = DateHelper.getDisplayFormat(unapprLockDay, "yyyy-MM-dd");
                        Toast.makeText(mActivity, "You have drafted/unapproved dcr entry for the date " + desUnapprDate + ". Please submit the DCR for " + desUnapprDate, Toast.LENGTH_SHORT).show();
                    } else {
                        String desLastDate = DateHelper.getDisplayFormat(lastActivityDate, "yyyy-MM-dd");
                        Toast.makeText(mActivity, "You have missed dcr entry for the date " + desLastDate + ". Please fill and proceed.", Toast.LENGTH_SHORT).show();
                    }
                    // The three action buttons are enabled again after a refusal so the user can
                    // choose another action.
                    actionA.setEnabled(true);
                    actionB.setEnabled(true);
                    actionC.setEnabled(true);
                    return false;
                }
            } else if (prevSeqValue.contains("YES")) {
                if (TextUtils.isEmpty(lastActivityDate) || DateHelper.checkDateDifference(startDate, lastActivityDate, "yyyy-MM-dd") > 0) {

                    ConfigSettingsUtil settingsUtil = new ConfigSettingsUtil(mActivity);
                    String includeUnapprovedInSeq = settingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                    if (includeUnapprovedInSeq == null) {
                        includeUnapprovedInSeq = "NO";
                    }
                    boolean includeDraftInSequentialEntry = includeUnapprovedInSeq.equalsIgnoreCase("Yes");
                    // Under plain YES, drafts block entry only when the config includes unapproved
                    // entries in the sequence. With the flag off, an unbroken sequence always
                    // passes.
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
            // This block is not an else of the one above. A value holding both "DRAFT" and
            // "MONTH_CHECK" passes the draft checks above and then these checks too.
            if (prevSeqValue.contains("MONTH_CHECK") && prevSeqValue.contains("DRAFT")) {
                // Month-check modes measure the gap from startMonthDateForApi rather than
                // startDate. A positive difference or no activity date counts as unbroken;
                // anything else is refused as a missed or unapproved day.
                if (TextUtils.isEmpty(lastActivityDate) || DateHelper.checkDateDifference(startMonthDateForApi, lastActivityDate, "yyyy-MM-dd") > 0) {
                    ConfigSettingsUtil settingsUtil = new ConfigSettingsUtil(mActivity);
                    String includeUnapprovedInSeq = settingsUtil.GetConfigValue(ConfigSettingsUtil.Config.DCR_UNAPPROVED_INCLUDE_IN_SEQ.name());
                    if (includeUnapprovedInSeq == null) {
                        includeUnapprovedInSeq = "NO";
                    }
                    boolean includeDraftInSequentialEntry = includeUnapprovedInSeq.equalsIgnoreCase("Yes");
                    // Draft lookups start at the API month start, while the lock-day lookups below
                    // still start at startDate.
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
                // Plain MONTH_CHECK checks drafts only when the config flag is on, as in the YES
                // branch.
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

        // Reached only when no check refused the date.
        return true;

    }

    /**
     * Continues the DCR action only when the device uses automatic date and time; otherwise it
     * shows an alert and stops. The approved TP deviation preference is reset to 0 before
     * continuing.
     */
    private void startHDActivity(final int dcrFlag, final boolean isDraft) {

        if (!(DateHelper.isTimeAutomaticEnabled(mActivity))) {

            showAutomaticTimeEnableAlert();
        } else {

            PreferenceUtils.setApprovedTpDeviation(getActivity(), 0);
            continueAction(dcrFlag, isDraft);
        }

    }

}
