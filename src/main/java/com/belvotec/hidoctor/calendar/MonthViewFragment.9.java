package com.belvotec.hidoctor.calendar;
import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.p_v.flexiblecalendar.FlexibleCalendarHelper;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month view of the DCR calendar. It reacts to month changes, date taps and action-bar navigation,
 * and switches each session's entry rows between the field and attendance layouts.
 */
public class MonthViewFragment extends RootFragment implements FlexibleCalendarView.OnMonthChangeListener,
        FlexibleCalendarView.OnDateClickListener, ActionBar.OnNavigationListener {

    LinearLayout first_total_doctor_visits_layout;
    LinearLayout first_total_pending_doctor_visits_layout;
    LinearLayout first_stockiest_entry_layout;
    LinearLayout first_chemist_entry_layout;
    LinearLayout first_rcpa_entry_layout;
    LinearLayout first_expense_entry_layout;
    LinearLayout first_wp_layout;
    LinearLayout first_cp_layout;
    LinearLayout first_atten_activity_entry_layout;
    TextView firstSubmitButton;
    LinearLayout firstReasonsLayout;
    LinearLayout sec_total_doctor_visits_layout;
    LinearLayout sec_total_pending_doctor_visits_layout;
    LinearLayout sec_stockiest_entry_layout;
    LinearLayout sec_chemist_entry_layout;
    LinearLayout sec_rcpa_entry_layout;
    LinearLayout sec_expenses_entry_layout;
    LinearLayout sec_wp_layout;
    LinearLayout sec_cp_layout;
    LinearLayout sec_atten_activity_entry_layout;
    TextView secondSubmitButton;
    LinearLayout secondReasonsLayout;
    String showWorkPlace;
    FloatingActionButton actionA, actionB;
    FloatingActionsMenu actionMenu;
    int currentMonth;
    private TextView mTvCurrentMonthAndYear;
    private String activityMode = "";

    // flag: 1 = field, 2 = attendance (see getFlagNumber); selectsession: 1 = first session, 2 = second session
    private void settingControls(int flag, int Status, int selectsession, List<DCRHeader> daySessionInfo) {

        // showWorkPlace must be non-null before this runs, because it is compared without a null
        // check. daySessionInfo must be non-null whenever activityMode matches one of the modes
        // below. Flags other than 1 and 2, such as Leave (3) or unknown (0), leave every view as
        // it was.
        if (flag == 2) {
            if (selectsession == 1) {
                actionMenu.setVisibility(View.VISIBLE);
                // The attendance layout for the first session keeps the menu but hides actionB.
                // The field layout hides actionA instead.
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

                // Status 0 is the only value that shows the reasons block. Statuses 0 and 3 are
                // the ones that allow submitting below.
                if (Status == 0) {
                    firstReasonsLayout.setVisibility(View.VISIBLE);
                } else {
                    firstReasonsLayout.setVisibility(View.GONE);
                }

                // The submit-button rules apply only when activityMode is one of the known modes,
                // compared case-insensitively. With the initial empty mode, the submit buttons
                // keep whatever visibility they had before.
                if (!activityMode.isEmpty() && activityMode.equalsIgnoreCase("single")) {
                    if (daySessionInfo.size() == 1 && (Status == 3 || Status == 0)) {
                        firstSubmitButton.setVisibility(View.VISIBLE);
                    } else {
                        firstSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        for (DCRHeader dcrHeader : daySessionInfo) {
                            // When the day has two sessions, the button stays visible only if
                            // neither header has status 1 or 2. The loop stops at the first such
                            // header so that a later header cannot make the button visible again.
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
                        // In this mode an open first-session entry that can be submitted also
                        // disables the floating buttons.
                        disableFloatingButtons();
                    } else {
                        firstSubmitButton.setVisibility(View.GONE);
                    }

                    if (daySessionInfo.size() == 2) {
                        for (DCRHeader dcrHeader : daySessionInfo) {
                            if (dcrHeader.getDCR_Status() == 1 || dcrHeader.getDCR_Status() == 2) {
                                firstSubmitButton.setVisibility(View.GONE);
                                // Nothing in the method follows this block, so returning here only
                                // ends the loop early.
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
                        // In multiple and restricted modes only the Status passed in for this
                        // session counts. The other session's header is not consulted.
                        if (Status == 3 || Status == 0) {
                            firstSubmitButton.setVisibility(View.VISIBLE);
                        } else {
                            firstSubmitButton.setVisibility(View.GONE);
                        }
                    }
                }
            } else if (selectsession == 2) {
                // For the second session the menu is INVISIBLE rather than GONE, so it still takes
                // up its layout space.
                actionMenu.setVisibility(View.INVISIBLE);
                sec_total_doctor_visits_layout.setVisibility(View.GONE);
                sec_total_pending_doctor_visits_layout.setVisibility(View.GONE);
                sec_cp_layout.setVisibility(View.GONE);
                sec_chemist_entry_layout.setVisibility(View.GONE);
                sec_rcpa_entry_layout.setVisibility(View.GONE);
                sec_stockiest_entry_layout.setVisibility(View.GONE);
                sec_expenses_entry_layout.setVisibility(View.GONE);
                first_wp_layout.setVisibility(View.VISIBLE);

                if (showWorkPlace.equalsIgnoreCase("NO")) {
                    first_wp_layout.setVisibility(View.GONE);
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
                // The field layout shows the visit, place, chemist, RCPA, stockist and expense
                // rows and hides the attendance-activity row. This is the opposite of the
                // attendance layout.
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
     * The match is exact and case-sensitive: "field" maps to 0, not 1. A null name throws
     * NullPointerException from the String switch.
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
        // Only 0..11 (Calendar.JANUARY..DECEMBER) are accepted. Any other value, and any failure
        // below, returns an empty string instead of throwing.
        if (month < 0 || month > 11) {
            return monthName;
        }
        try {
            Calendar cal = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(context);
            // The day is reset to 1 before the month is changed. Otherwise a lenient Calendar on
            // the 31st, moved to a 30-day month or to February, would roll into the following
            // month and return the wrong abbreviation.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, month);
            // Locale.US keeps the abbreviation in English whatever the device language is.
            SimpleDateFormat monthDate = new SimpleDateFormat("MMM", Locale.US);
            monthName = monthDate.format(cal.getTime());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return monthName;
    }

    /**
     * The title text is cleared rather than set to a month label.
     */
    private void setTitle() {
        mTvCurrentMonthAndYear.setText("");
    }


    /**
     * The parse uses the device's default locale. A ParseException is passed to the caller, and an
     * invalid pattern throws IllegalArgumentException. Parsing starts at the beginning of the
     * string and need not consume all of it.
     */
    public static Date convertStringToDate(String dateString, String dateFormat) throws ParseException {
        Date date = new SimpleDateFormat(dateFormat).parse(dateString);
        return date;
    }

    /**
     * Builds four labels in ascending order: two months back, previous, current and next, all
     * relative to the calendar from the last DCR date. For example, if that calendar is in
     * February of year Y, the list is "Dec - (Y-1)", "Jan - Y", "Feb - Y", "Mar - Y". If it is in
     * May, the list is March, April, May and June of the same year.
     */
    private ArrayList<String> getMonthsList() {
        ArrayList<String> monthsList = new ArrayList<>();
        Calendar calendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getActivity());

        int year = calendar.get(Calendar.YEAR);
        // currentMonth is stored 1-based, while Calendar months and getMonthShortName are 0-based.
        // That is why each lookup subtracts one.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        String currentMonthAndYearText = getMonthShortName(currentMonth - 1, getActivity()) + " - " + year;
        // Calendar.add carries over into the year. Stepping back from January gives December of
        // the year before, and the year is read again after each move.
        calendar.add(Calendar.MONTH, -1);
        year = calendar.get(Calendar.YEAR);
        String preveous = getMonthShortName(calendar.get(Calendar.MONTH) + 1 - 1, getActivity()) + " - " + year;
        calendar.add(Calendar.MONTH, 2);
        year = calendar.get(Calendar.YEAR);
        String next = getMonthShortName(calendar.get(Calendar.MONTH) + 1 - 1, getActivity()) + " - " + year;
        calendar.add(Calendar.MONTH, -2);
        String first;
        // The calendar now sits on the previous month, so the entry two months back is that month
        // minus one. January needs its own branch because minus one would give -1, which
        // getMonthShortName turns into an empty string. Here year still holds the year of the
        // "next" month, which equals the previous month's year whenever the previous month is
        // January.
        if (calendar.get(Calendar.MONTH) == 0) {
            year = year - 1;
            first = getMonthShortName(Calendar.DECEMBER, getActivity()) + " - " + year;
        } else {
            year = calendar.get(Calendar.YEAR);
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

        // DCR refresh is offered only when the privilege value equals "YES", ignoring case.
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

        // The hourly-report customer item appears only when both the hourly-report and
        // mandatory-geolocation privileges are "YES". Its title is then replaced with the text set
        // here.
        if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
            getHourlyReportItem.setVisible(true);
            getHourlyReportItem.setTitle("Get Hourly Report Customers");
        } else {
            item.setVisible(false);
        }
    }


}
