package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.test.platform.app.InstrumentationRegistry;

import com.belvotec.hidoctor.AddTPWorkPlaceDetailsActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.TPUploadActivity;
import com.belvotec.hidoctor.dcr.header.AccompanistListActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPChemistTabListActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPDoctorsTabListActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPFieldRCPAEntryActivity;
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


import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import stubserver.StubServer;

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
        org.junit.Assert.assertEquals("Refresh", com.belvotec.hidoctor.visits.VisitSteps.menuTitle(calendar, R.id.tprefresh));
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

    /**
     * rep1's field day planned on the calendar and uploaded: no accompanist nor meeting point, the
     * beat plan (its two doctors, its chemist and its travel place) with Dr. Kiran Desai and
     * Wellness Chemist picked besides, submitted, and with "Upload Now" sent from next month's tab
     * of the upload screen; returns once the server keeps the day and the app has downloaded the
     * month again (the device's day carries the server's TP_Id), as the upload screen does after
     * an upload.
     */
    public static void uploadFieldDay(StubServer server, LocalDate day) throws Exception {
        TPFieldRCPAEntryActivity entry = beat(fieldEntry(day));
        pick(entry, R.id.add_doctor, TPDoctorsTabListActivity.class, "Dr. Kiran Desai");
        pick(entry, R.id.add_chemist, TPChemistTabListActivity.class, "Wellness Chemist");
        LoginFlow.click(entry, R.id.submit_button);
        LoginFlow.awaitDialog("Your tour plan is submitted. Upload it now, or later from the tour planner.");
        LoginFlow.clickDialogButton("Upload Now");
        DcrFlow.tap(upload(entry), "Upload");
        String[] tpId = new String[1];
        assertTrue("dialogs: " + LoginFlow.dialogTexts(), HomeFlow.idleUntil(() -> {
            for (JsonObject h : server.select("tp_header", h -> StubServer.str(h, "TP_Date").equals(day.toString()))) {
                tpId[0] = StubServer.str(h, "TP_Id");
            }
            return tpId[0] != null && HomeFlow.count(entry, "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND TP_Id = ?", day.toString(), tpId[0]) == 1;
        }, 20000));
    }

    /** The calendar's field entry for the day, its accompanist and meeting point skipped. */
    public static TPFieldRCPAEntryActivity fieldEntry(LocalDate day) throws Exception {
        NewTPActivity calendar = calendarOn(day);
        entry(calendar, R.id.fabField);
        TPFieldRCPAEntryActivity entry = open(next(calendar, 2000), TPFieldRCPAEntryActivity.class);
        LoginFlow.click(entry, R.id.accompanist_skip);
        LoginFlow.click(entry, R.id.meeting_point_skip);
        return entry;
    }

    /** The work place of the field entry: the beat plan picked on its screen; returns the entry it opens again. */
    public static TPFieldRCPAEntryActivity beat(TPFieldRCPAEntryActivity entry) {
        LoginFlow.click(entry, R.id.workplace_add_button);
        AddTPWorkPlaceDetailsActivity workPlace = open(next(entry, 2000), AddTPWorkPlaceDetailsActivity.class);
        DcrFlow.pickBeat(workPlace, R.id.card_view_campaign_plan);
        shadowOf(Looper.getMainLooper()).idle();
        LoginFlow.click(workPlace, R.id.submit_button);
        return open(next(workPlace, 2000), TPFieldRCPAEntryActivity.class);
    }

    /**
     * The rep's own customers of the field entry's add button (add_doctor, add_chemist) of a day
     * with an accompanist: "Mine" on the list of whose, then the list it opens.
     */
    public static <T extends Activity> T mine(TPFieldRCPAEntryActivity entry, int addButton, Class<T> list) {
        LoginFlow.click(entry, addButton);
        AccompanistListActivity whose = open(next(entry, 2000), AccompanistListActivity.class);
        HomeFlow.tapRow(whose.findViewById(R.id.recyclerview), "Mine", R.id.parent_layout);
        return open(fromApp(), list);
    }

    /** On a day without accompanist, picks the named customer from the list of the add button and comes back to the entry with it. */
    static void pick(TPFieldRCPAEntryActivity entry, int addButton, Class<? extends Activity> list, String name) {
        LoginFlow.click(entry, addButton);
        Activity customers = open(next(entry, 2000), list);
        HomeFlow.tapRow(customers.findViewById(R.id.recycler_view), name);
        done(customers);
        resume(entry);
    }

    /** The upload screen the submitted day's "Upload Now" opens, on its tab of next month. */
    public static TPUploadActivity upload(Activity entry) {
        TPUploadActivity upload = open(next(entry, 2000), TPUploadActivity.class);
        LoginFlow.tapTab(upload.findViewById(R.id.tp_upload_tabs), 1);
        return upload;
    }

    /** The screen last started from the application's context (as the accompanist list does). */
    private static Intent fromApp() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started; dialogs: " + LoginFlow.dialogTexts(), next);
        return next;
    }

    /** Taps the done item of the screen's toolbar menu. */
    public static void done(Activity screen) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.done, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** The entry screen coming back to the front once the screen over it has finished. */
    public static void resume(Activity entry) {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(entry);
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The report of the applied day whose caption ends with the suffix, from its row's View more. */
    public static <T extends Activity> T viewMore(TPPendingForApprovalUserPerDayReportListActivity days, String suffix, Class<T> screen) {
        RecyclerView list = days.findViewById(R.id.pending_approval_user_report_recyler_view);
        LoginFlow.tap(dayRow(list, suffix).findViewById(R.id.pending_layout));
        LoginFlow.tap(dayRow(list, suffix).findViewById(R.id.txt_viewMore));
        return open(next(days, 2000), screen);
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
