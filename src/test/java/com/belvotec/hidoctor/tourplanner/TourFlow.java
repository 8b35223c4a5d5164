package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.TPLeaveEntryActivity;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.tourplanner.activity.CalenderModel;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;
import com.belvotec.hidoctor.tourplanner.approval.TPMonthWiseApprovalCountActivity;
import com.belvotec.hidoctor.tourplanner.approval.TPPendingForApprovalListActivity;
import com.belvotec.hidoctor.tourplanner.approval.TPPendingForApprovalUserPerDayReportListActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.google.gson.JsonObject;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

/** Steps on the TP calendar shared by the tour planner tests. */
public final class TourFlow {
    private TourFlow() {
    }

    /** The first Tuesday of next month (a working day in every month). */
    public static LocalDate nextMonthDay() {
        return LocalDate.now().plusMonths(1).withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.TUESDAY));
    }

    /** Opens the TP calendar from the home screen's tile on the day: its month picked in the action bar's month list, then its cell tapped. */
    public static NewTPActivity calendarOn(LocalDate day) throws Exception {
        NewTPActivity calendar = open(com.belvotec.hidoctor.visits.VisitSteps.dashboardTile("Tour Planner"), NewTPActivity.class);
        Spinner months = spinner(calendar.getWindow().getDecorView());
        int month = 0;
        while (((CalenderModel) months.getItemAtPosition(month)).getMonth() != day.getMonthValue() - 1) month++;
        HomeFlow.pick(months, month);
        LoginFlow.tap(DcrFlow.cell(calendar.findViewById(R.id.monthview_CalendarView), day.getDayOfMonth()));
        return calendar;
    }

    private static Spinner spinner(android.view.View v) {
        if (v instanceof Spinner) return (Spinner) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            Spinner found = spinner(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The TP refresh screen the calendar's refresh menu item opens for the day. */
    public static com.belvotec.hidoctor.TPRefreshActivity refresh(LocalDate day) throws Exception {
        NewTPActivity calendar = calendarOn(day);
        shadowOf(calendar).clickMenuItem(R.id.tprefresh);
        return open(next(calendar, 2000), com.belvotec.hidoctor.TPRefreshActivity.class);
    }

    /** Opens the calendar's entry menu (its "+") and taps the entry button (fabField, fabAttendance or fabLeave). */
    public static void entry(NewTPActivity calendar, int button) {
        LoginFlow.click(calendar, com.getbase.floatingactionbutton.R.id.fab_expand_menu_button);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        LoginFlow.click(calendar, button);
    }

    /** Plans a leave of the first leave type on the day, from the calendar's leave button. */
    public static TPLeaveEntryActivity planLeave(LocalDate day, String reason) throws Exception {
        NewTPActivity calendar = calendarOn(day);
        entry(calendar, R.id.fabLeave);
        TPLeaveEntryActivity leave = open(next(calendar, 2000), TPLeaveEntryActivity.class);
        Spinner types = leave.findViewById(R.id.Spinner);
        assertTrue("leave types: " + types.getCount(), types.getCount() > 1);
        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) leave.findViewById(R.id.edit_reason)).setText(reason);
        LoginFlow.click(leave, R.id.submit_button);
        return leave;
    }

    /** A day of rep1 (Arjun Mehta) applied for approval, as the server keeps it. */
    public static JsonObject appliedDay(int tpId, LocalDate date, int activity, String activityName) {
        JsonObject h = new JsonObject();
        h.addProperty("Company_Code", "BEL00000001");
        h.addProperty("User_Code", "USC00000102");
        h.addProperty("Region_Code", "REC00000102");
        h.addProperty("TP_Id", tpId);
        h.addProperty("TP_Date", date.toString());
        h.addProperty("Activity", activity);
        h.addProperty("Activity_Name", activityName);
        h.addProperty("TP_Status", 2);
        h.addProperty("Category_Name", "HQ");
        h.addProperty("Work_Area", "Andheri");
        return h;
    }

    /** manager1's way, from his sign-in, to rep1's applied days: Approvals' TP row, pending users, then the first month. */
    public static TPPendingForApprovalUserPerDayReportListActivity appliedDaysOfRep(int days) throws Exception {
        TPPendingForApprovalListActivity users = ApprovalFlow.openRow(ApprovalFlow.approvals(), R.id.plan_item_one,
                R.id.plan_item_one_count_progressBar, TPPendingForApprovalListActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        assertTrue(HomeFlow.idleUntil(() -> userList.getAdapter() != null && userList.getAdapter().getItemCount() > 0, 10000));
        HomeFlow.tapRow(userList, "Arjun Mehta");
        TPMonthWiseApprovalCountActivity months = open(next(users, 2000), TPMonthWiseApprovalCountActivity.class);
        LinearLayout monthRows = months.findViewById(R.id.tp_monthWise_bindingView);
        assertTrue(HomeFlow.idleUntil(() -> monthRows.getChildCount() > 0, 10000));
        LoginFlow.tap(monthRows.getChildAt(0).findViewById(R.id.parent_layout));
        TPPendingForApprovalUserPerDayReportListActivity list = open(next(months, 2000),
                TPPendingForApprovalUserPerDayReportListActivity.class);
        RecyclerView dayList = list.findViewById(R.id.pending_approval_user_report_recyler_view);
        assertTrue(HomeFlow.idleUntil(() -> dayList.getAdapter() != null && dayList.getAdapter().getItemCount() == days, 10000));
        return list;
    }

    /** The row of the applied-days list, as the list lays it out, whose caption ends with the text (" - Field" ...). */
    public static android.view.View dayRow(RecyclerView list, String suffix) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = com.belvotec.hidoctor.modules.ModuleFlow.row(list, i);
            TextView caption = row.findViewById(R.id.txt_field_rcpa_report);
            if (caption.getText().toString().endsWith(suffix)) return row;
        }
        throw new AssertionError("no day \"" + suffix + "\" in " + HomeFlow.rowTexts(list));
    }

    /**
     * The screen's own view of the id: the shallowest one (breadth-first), as the rows the report
     * inflates (doctors...) hold views of the same ids.
     */
    public static android.view.View own(android.app.Activity screen, int id) {
        java.util.ArrayDeque<android.view.View> queue = new java.util.ArrayDeque<>();
        queue.add(screen.getWindow().getDecorView());
        while (!queue.isEmpty()) {
            android.view.View v = queue.poll();
            if (v.getId() == id) return v;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) queue.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no view " + id + " on " + screen);
    }

    /** The text of the screen's own text view of the id. */
    public static String text(android.app.Activity screen, int id) {
        return ((TextView) own(screen, id)).getText().toString();
    }
}
