package com.belvotec.hidoctor.reports;

import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDeviceAccompanistListActivity;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/**
 * The reports a manager opens from the Reports tile: the live customer-visit pie chart with the
 * users behind a slice and their visits of each kind, and the live travel tracking report of a
 * user under him.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsScreensTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** rep1's field DCR of today on the server, with one doctor met. */
    private void repMetADoctorToday() {
        JsonObject dcr = ApprovalFlow.uploadedDcr(stub.server, "DCRT0001", LocalDate.now().toString(), 1);
        JsonObject visit = new JsonObject();
        visit.addProperty("Doctor_Code", "DOC00000001");
        visit.addProperty("Doctor_Name", "Dr. Anil Mehta");
        visit.addProperty("MDL_Number", "MDL001");
        visit.addProperty("Category_Name", "A");
        visit.addProperty("Speciality_Name", "Cardiology");
        visit.addProperty("Doctor_Region_Name", "Andheri");
        visit.addProperty("Lattitude", "19.1197");
        visit.addProperty("Longitude", "72.8464");
        visit.addProperty("Visit_Time", "10:15 AM");
        JsonArray visits = new JsonArray();
        visits.add(visit);
        dcr.add("lstDCRVisitStaging", visits);
    }

    /** manager1 from the app's start, past the accompanist pick, on the Reports screen. */
    private static ReportActivity managerReports() throws Exception {
        PrepareMyDeviceAccompanistListActivity pick = open(HomeFlow.finished(HomeFlow.signInAndPrepare("manager1", "Manager@123")),
                PrepareMyDeviceAccompanistListActivity.class);
        LoginFlow.click(pick, R.id.skip);
        DashboardActivity home = open(next(pick, 2000), DashboardActivity.class);
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        return open(next(home, 2000), ReportActivity.class);
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The pie chart counts today's users under the manager (and him) by whether they met a
     * customer; tapping the "started" slice lists those users.
     */
    @Test
    public void pieChartSplitsUsersAndListsTheTappedSlice() throws Exception {
        repMetADoctorToday();
        // and a hospital, counted among his visits
        JsonObject hospital = new JsonObject();
        hospital.addProperty("Hospital_Name", "Lifeline Hospital");
        hospital.addProperty("Region_Name", "Andheri");
        JsonArray hospitals = new JsonArray();
        hospitals.add(hospital);
        ApprovalFlow.dcr(stub.server, "DCRT0001").add("lstHospitalStaging", hospitals);
        ReportActivity reports = managerReports();
        View pieRow = reports.findViewById(R.id.pieChartParentLayout);
        assertEquals(View.VISIBLE, pieRow.getVisibility());
        LoginFlow.tap(pieRow);
        PieChartActivity pie = open(next(reports, 10000), PieChartActivity.class);
        PieChart chart = pie.findViewById(R.id.piechart);
        assertTrue("no chart data; dialogs: " + LoginFlow.dialogTexts(), idleUntil(() -> chart.getData() != null, 10000));
        PieDataSet slices = chart.getData().getDataSet();
        // rep1 met a doctor; manager1 and rep2 have not started.
        assertEquals(2, slices.getEntryCount());
        assertEquals(1f, slices.getEntryForIndex(0).getValue(), 0f);
        assertEquals(2f, slices.getEntryForIndex(1).getValue(), 0f);

        // The first slice runs clockwise from the top over a third of the circle.
        assertTrue("chart not laid out", chart.getWidth() > 0 && chart.getHeight() > 0);
        float cx = chart.getWidth() / 2f, cy = chart.getHeight() / 2f, r = Math.min(cx, cy) / 2f;
        tap(chart, cx + r * (float) Math.cos(Math.toRadians(-30)), cy + r * (float) Math.sin(Math.toRadians(-30)));
        ReportsListActivity list = open(next(pie, 2000), ReportsListActivity.class);
        RecyclerView users = list.findViewById(R.id.emptyrecyclerview);
        List<String> rows = HomeFlow.rowTexts(users);
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Arjun Mehta") && rows.get(0).contains("rep1 | Medical Representative | Andheri"));
        // his row, tapped, opens to his visits of each kind
        View row = users.getChildAt(0);
        LoginFlow.tap(row);
        assertTrue(VisitSteps.texts(row).toString(), idleUntil(() -> VisitSteps.findText(row, "Hospital Visit : 1") != null, 10000));
    }

    /** With the server out of reach, the pie chart's screen stays up and offers its retry. */
    @Test
    public void pieChartOffersRetryWhenTheServerIsOutOfReach() throws Exception {
        ReportActivity reports = managerReports();
        LoginFlow.tap(reports.findViewById(R.id.pieChartParentLayout));
        Intent chart = next(reports, 10000);
        stub.server.stop();
        PieChartActivity pie = open(chart, PieChartActivity.class);
        View retry = pie.findViewById(R.id.retry_layout);
        assertTrue(idleUntil(() -> retry.getVisibility() == View.VISIBLE, 10000));
    }

    /**
     * The live travel tracking report of rep1's day, picked on its date dialog, lists the doctor and
     * the chemist he entered on his app and uploaded on its visits sheet, and keeps them with the
     * day's tracked point for the map.
     */
    @Test
    public void liveTravelTrackingShowsTheUsersDay() throws Exception {
        VisitSteps.uploadFieldDay(stub.server,
                field -> VisitSteps.doctorMet(field, "Dr. Sunita Rao", "10:30"),
                field -> VisitSteps.chemistMet(field, "Apollo Pharmacy Andheri", "Stock of Cardiocare checked"));
        LocalDate day = HomeFlow.dcrDay();
        JsonObject point = new JsonObject();
        point.addProperty("User_Code", ApprovalFlow.REP1);
        point.addProperty("DCR_Actual_Date", day.toString());
        point.addProperty("Latitude", "19.1136");
        point.addProperty("Longitude", "72.8697");
        point.addProperty("Location_Mode", "gps");
        point.addProperty("Entered_DateTime", day + " 09:45:00");
        stub.server.insert("travel_tracking", point);

        ReportActivity reports = managerReports();
        View liveRow = reports.findViewById(R.id.liveTravelTrackingReportParentLayout);
        assertEquals(View.VISIBLE, liveRow.getVisibility());
        LoginFlow.tap(liveRow);
        LiveTravelTrackingActivity pickDay = open(next(reports, 2000), LiveTravelTrackingActivity.class);
        Spinner users = pickDay.findViewById(R.id.user_spinner);
        int rep1 = -1;
        for (int i = 0; i < users.getCount(); i++) {
            if (String.valueOf(users.getItemAtPosition(i)).startsWith("Arjun Mehta")) rep1 = i;
        }
        assertTrue("rep1 not offered", rep1 >= 0);
        HomeFlow.pick(users, rep1);
        // the day is picked on the date dialog the date opens
        LoginFlow.click(pickDay, R.id.selected_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        LoginFlow.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Date : " + day, ((TextView) pickDay.findViewById(R.id.selected_date)).getText().toString());
        LoginFlow.click(pickDay, R.id.show_report);

        LiveTravelTrackingReports report = open(next(pickDay, 2000), LiveTravelTrackingReports.class);
        com.belvotec.hidoctor.db.LiveTravelTrackingRepository kept = new com.belvotec.hidoctor.db.LiveTravelTrackingRepository(report);
        // the day's point and both visits are kept for the map once loaded
        assertTrue("day not loaded; dialogs: " + LoginFlow.dialogTexts(), idleUntil(() -> kept.getTrackingList("F").size() == 3, 10000));
        LoginFlow.click(report, R.id.bottom_sheet_view);
        Dialog sheet = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.recycler_view_doctor_visits) != null) sheet = d;
        }
        assertNotNull("no visits sheet; dialogs: " + LoginFlow.dialogTexts(), sheet);
        RecyclerView visits = sheet.findViewById(R.id.recycler_view_doctor_visits);
        assertNotNull(visits.getAdapter());
        List<String> rows = HomeFlow.rowTexts(visits);
        assertEquals(rows.toString(), 2, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Dr. Sunita Rao"));
        assertTrue(rows.toString(), rows.get(1).contains("Apollo Pharmacy Andheri"));
    }
}
