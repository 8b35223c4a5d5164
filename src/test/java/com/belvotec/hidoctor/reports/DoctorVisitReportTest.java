package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.dcrReport.DCRDoctorVisitDoctorsListActivity;
import com.belvotec.hidoctor.dcr.dcrReport.DCRDoctorVisitReportActivity;
import com.belvotec.hidoctor.dcr.dcrReport.DCRDoctorVisitReportPerUserActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Map;

/**
 * The DCR doctor-visit report, its dates picked on the date picker. Geo, rep1's own: refused without
 * dates; for November, the server's visits counted by day, handed to the per-user screen. Live
 * tracker, manager1's with rep1 picked: the days of the period listed, a day's customers and a visit's details.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitReportTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void visitsOfThePeriodAreCountedByDay() throws Exception {
        // rep1's user type has the geo location report (19) on its Reports screen.
        DCRDoctorVisitReportActivity report = openReport(false, 19, "Geo Location Report");
        assertTrue("the toolbar is not at the top", ModuleFlow.toolbarOnTop(report));
        assertEquals("rep1 (Me)", ((TextView) report.findViewById(R.id.txt_username)).getText().toString());
        // Submit before the dates are picked is refused.
        com.belvotec.hidoctor.dcr.DcrFlow.tap(report, "Submit");
        LoginFlow.awaitDialog("Please select date");
        pickDate(report, R.id.from_view, "From", LocalDate.of(2026, 11, 1));
        pickDate(report, R.id.to_view, "To", LocalDate.of(2026, 11, 30));
        com.belvotec.hidoctor.dcr.DcrFlow.tap(report, "Submit");

        Intent perUser = ModuleFlow.nextActivity(report);
        assertEquals(DCRDoctorVisitReportPerUserActivity.class.getName(), perUser.getComponent().getClassName());
        // dcr.json: rep1 met Dr. Anil Mehta on 2 Nov, his only visit in November.
        Map<?, ?> byDay = (Map<?, ?>) perUser.getSerializableExtra(report.getString(R.string.dcr_doctor_visit_obj));
        assertEquals(1, byDay.size());
        assertEquals(1, byDay.get(byDay.keySet().iterator().next()));
        assertEquals("2026-11-01", perUser.getStringExtra("geo_startdate"));
    }

    /** A period of 31 days over a month's end (2 Oct - 2 Nov) is taken like one within a month: 2 Nov's visit is counted. */
    @Test
    public void aThirtyOneDayPeriodOverAMonthEndIsTaken() throws Exception {
        DCRDoctorVisitReportActivity report = openReport(false, 19, "Geo Location Report");
        pickDate(report, R.id.from_view, "From", LocalDate.of(2026, 10, 2));
        pickDate(report, R.id.to_view, "To", LocalDate.of(2026, 11, 2));
        com.belvotec.hidoctor.dcr.DcrFlow.tap(report, "Submit");

        Intent perUser = ModuleFlow.nextActivity(report);
        assertEquals(DCRDoctorVisitReportPerUserActivity.class.getName(), perUser.getComponent().getClassName());
        Map<?, ?> byDay = (Map<?, ?>) perUser.getSerializableExtra(report.getString(R.string.dcr_doctor_visit_obj));
        assertEquals(1, byDay.size());
        assertEquals("2026-10-02", perUser.getStringExtra("geo_startdate"));
    }

    /** rep1's chemist visit of 2 Nov, entered without a location: the day's customers under the filter's Chemist list it, its location N/A. */
    @Test
    public void geoChemistVisitWithoutLocationShowsUnderItsFilter() throws Exception {
        com.google.gson.JsonObject chemist = new com.google.gson.JsonObject();
        chemist.addProperty("Chemist_Code", "CHE00000201");
        chemist.addProperty("Chemist_Name", "Apollo Pharmacy Andheri");
        chemist.addProperty("Visit_Id", "1");
        chemist.addProperty("Visit_Mode", "AM");
        com.google.gson.JsonArray chemists = new com.google.gson.JsonArray();
        chemists.add(chemist);
        com.belvotec.hidoctor.approval.ApprovalFlow.dcr(stub.server, "DCR0000000001").add("lstChemistStaging", chemists);
        DCRDoctorVisitReportActivity report = openReport(false, 19, "Geo Location Report");
        pickDate(report, R.id.from_view, "From", LocalDate.of(2026, 11, 1));
        pickDate(report, R.id.to_view, "To", LocalDate.of(2026, 11, 30));
        com.belvotec.hidoctor.dcr.DcrFlow.tap(report, "Submit");

        DCRDoctorVisitReportPerUserActivity days = com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(report), DCRDoctorVisitReportPerUserActivity.class);
        android.view.ViewGroup rows = days.findViewById(R.id.doctor_list_view);
        assertTrue("no days listed; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> rows.getChildCount() > 0));
        DCRDoctorVisitDoctorsListActivity met = customersOf(days, rows.getChildAt(0));
        android.view.ViewGroup customers = met.findViewById(R.id.parent_view);

        filtered(met, R.id.chemist);
        assertEquals(1, customers.getChildCount());
        assertEquals("A | Apollo Pharmacy Andheri | N/A||", ModuleFlow.texts(customers.getChildAt(0)));
        LoginFlow.tap(customers.getChildAt(0));
        TextView place = customers.getChildAt(0).findViewById(R.id.txt_lat_long);
        assertTrue("the visit's details are not shown", place.isShown());
        assertEquals("N/A", place.getText().toString());
    }

    /** The live tracker report (the Reports screen's hourly report row) lists each day of the period the server holds a DCR of the picked user's. */
    @Test
    public void liveTrackerListsTheDaysOfThePeriod() throws Exception {
        com.belvotec.hidoctor.approval.ApprovalFlow.dcr(stub.server, "DCR0000000002").addProperty("DCR_Status", 1);
        DCRDoctorVisitReportActivity report = openReport(true, 18, "Hourly Report");
        assertEquals("Live tracker report", report.getSupportActionBar().getTitle().toString());
        pickRep1(report);
        assertEquals("rep1", ((TextView) report.findViewById(R.id.txt_username)).getText().toString());
        pickDate(report, R.id.from_view, "From", LocalDate.of(2026, 11, 1));
        pickDate(report, R.id.to_view, "To", LocalDate.of(2026, 11, 30));
        assertEquals("01-Nov-2026", ((TextView) report.findViewById(R.id.txt_from)).getText().toString());
        assertEquals("30-Nov-2026", ((TextView) report.findViewById(R.id.txt_to)).getText().toString());
        LoginFlow.click(report, R.id.btn_submit);

        DCRDoctorVisitReportPerUserActivity days = com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(report), DCRDoctorVisitReportPerUserActivity.class);
        // The picked employee's name is drawn on the collapsing toolbar that holds the screen's toolbar.
        com.google.android.material.appbar.CollapsingToolbarLayout bar = days.findViewById(R.id.collapsing_toolbar);
        assertTrue("collapsing toolbar " + bar.getHeight() + " px high", bar.isShown() && bar.getHeight() > 0);
        assertEquals("Arjun Mehta", String.valueOf(bar.getTitle()));
        android.view.ViewGroup rows = days.findViewById(R.id.doctor_list_view);
        assertTrue("no days listed; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> rows.getChildCount() > 0));
        // dcr.json: his field day of 2 Nov (approved, one doctor met), his attendance day (applied here) and his leave
        assertEquals(3, rows.getChildCount());
        // Each day reads its date and status first, its kind of day, the customers visited, then the counts by kind.
        assertEquals("02-Nov-2026 | Approved | Field: HQ | Andheri | Customer Visited | 1 | DoctorVisit : 1", ModuleFlow.texts(rows.getChildAt(0)));
        assertEquals("03-Nov-2026 | Applied | Attendance: HQ | Andheri | Customer Visited | 0 | Attendance Activity : 1", ModuleFlow.texts(rows.getChildAt(1)));

        // The field day's row lists the doctor he met; his row opens to the visit's details.
        DCRDoctorVisitDoctorsListActivity met = customersOf(days, rows.getChildAt(0));
        android.view.ViewGroup doctors = met.findViewById(R.id.parent_view);
        assertEquals(1, doctors.getChildCount());
        assertEquals("D | Dr. Anil Mehta | MDL201|Cardiologist|A | Andheri", ModuleFlow.texts(doctors.getChildAt(0)));
        // The toolbar's filter offers each kind of customer by its label, All first and Reminder last; cancelled.
        assertEquals("Filter", com.belvotec.hidoctor.visits.VisitSteps.menuTitle(met, R.id.filter_Icon));
        com.belvotec.hidoctor.visits.VisitSteps.menuItem(met, R.id.filter_Icon);
        assertEquals("Filter | All | Doctor | Chemist | Stockist | Hospital | Reminder | Cancel | Confirm", LoginFlow.dialogTexts());
        // Each kind's word stands beside its radio button: the word's top within the button's height.
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (int[] kind : new int[][]{{R.id.doctors, R.id.txt_doctors}, {R.id.chemist, R.id.txt_chemist}, {R.id.stockist, R.id.txt_stockist}, {R.id.hospital, R.id.txt_hospital}}) {
            android.view.View button = filter.findViewById(kind[0]), word = filter.findViewById(kind[1]);
            int[] b = new int[2], w = new int[2];
            button.getLocationOnScreen(b);
            word.getLocationOnScreen(w);
            assertTrue(((TextView) word).getText() + " at " + w[1] + ", its button " + b[1] + "-" + (b[1] + button.getHeight()),
                    word.getWidth() > 0 && w[1] >= b[1] && w[1] < b[1] + button.getHeight());
        }
        LoginFlow.clickDialogButton("Cancel");
        LoginFlow.tap(doctors.getChildAt(0));
        // his visit carries no place: its location reads N/A
        TextView place = doctors.getChildAt(0).findViewById(R.id.view_hourly_details).findViewById(R.id.txt_lat_long);
        assertTrue("the visit's details are not shown", place.isShown() && place.getHeight() > 0);
        assertEquals("N/A", place.getText().toString());
    }

    /** The Reports screen of manager1 or rep1, from his dashboard, with the report granted to his user type; the report's row tapped. */
    private DCRDoctorVisitReportActivity openReport(boolean manager, int menuId, String name) throws Exception {
        ModuleFlow.grantMenu(stub.server, manager ? "UTC00000002" : "UTC00000003", menuId, name);
        com.belvotec.hidoctor.home.DashboardActivity home = manager ? com.belvotec.hidoctor.home.HomeFlow.managerDashboard()
                : com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), ReportActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, name);
        return com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(reports), DCRDoctorVisitReportActivity.class);
    }

    /** The manager's user row opens the list of himself ("Mine") and the users under him (rep1, rep2); rep1's row is picked and handed back. */
    private static void pickRep1(DCRDoctorVisitReportActivity report) {
        LoginFlow.click(report, R.id.card_view_favouring_user);
        Intent pick = ModuleFlow.nextActivity(report);
        com.belvotec.hidoctor.UserListDivisionFilterActivity picker = com.belvotec.hidoctor.home.HomeFlow.open(pick, com.belvotec.hidoctor.UserListDivisionFilterActivity.class);
        androidx.recyclerview.widget.RecyclerView users = picker.findViewById(R.id.recyclerview);
        ModuleFlow.awaitRows(users, 3);
        com.belvotec.hidoctor.home.HomeFlow.tapRow(users, "Arjun Mehta");
        assertTrue("the picker stays open", picker.isFinishing());
        shadowOf(report).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the date picker of the report's From or To row and picks the day. */
    private static void pickDate(DCRDoctorVisitReportActivity report, int row, String tag, LocalDate day) {
        LoginFlow.click(report, row);
        DatePickerDialog picker = (DatePickerDialog) report.getSupportFragmentManager().findFragmentByTag(tag);
        ModuleFlow.pickDay(picker, day);
    }

    /**
     * rep1's field day with a hospital visit, entered on his app and uploaded: on manager1's live
     * tracker the day counts it among the customers visited, and the day's customers under the
     * filter's Hospital list it.
     */
    @Test
    public void liveTrackerListsTheDaysHospitalUnderItsFilter() throws Exception {
        com.belvotec.hidoctor.visits.VisitSteps.allowHospitalVisits(stub.server);
        com.belvotec.hidoctor.visits.VisitSteps.uploadFieldDay(stub.server, field -> com.belvotec.hidoctor.visits.VisitSteps.hospitalVisit(
                com.belvotec.hidoctor.visits.VisitSteps.hospitals(field), "Lifeline Hospital", "Met the purchase team"));
        LocalDate day = com.belvotec.hidoctor.home.HomeFlow.dcrDay();
        DCRDoctorVisitReportActivity report = openReport(true, 18, "Hourly Report");
        pickRep1(report);
        pickDate(report, R.id.from_view, "From", day);
        pickDate(report, R.id.to_view, "To", day);
        LoginFlow.click(report, R.id.btn_submit);

        DCRDoctorVisitReportPerUserActivity days = com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(report), DCRDoctorVisitReportPerUserActivity.class);
        android.view.ViewGroup rows = days.findViewById(R.id.doctor_list_view);
        assertTrue("no days listed; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> rows.getChildCount() > 0));
        assertEquals(1, rows.getChildCount());
        String row = ModuleFlow.texts(rows.getChildAt(0));
        assertTrue(row, row.contains("Customer Visited | 1"));
        DCRDoctorVisitDoctorsListActivity met = customersOf(days, rows.getChildAt(0));
        android.view.ViewGroup customers = met.findViewById(R.id.parent_view);

        // The toolbar's filter, Hospital picked and confirmed.
        android.app.Dialog filter = filtered(met, R.id.hospital);
        assertTrue("the filter stays open", !filter.isShowing());
        assertEquals(1, customers.getChildCount());
        assertEquals("L | Lifeline Hospital | N/A|N/A|N/A | Andheri", ModuleFlow.texts(customers.getChildAt(0)));
        assertTrue("the hospital is not shown", customers.getChildAt(0).isShown() && !met.findViewById(R.id.empty_view).isShown());
    }

    /** The day's row tapped: its customers' screen, once it lists them. */
    private static DCRDoctorVisitDoctorsListActivity customersOf(DCRDoctorVisitReportPerUserActivity days, android.view.View day) {
        LoginFlow.tap(day);
        DCRDoctorVisitDoctorsListActivity met = com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(days), DCRDoctorVisitDoctorsListActivity.class);
        android.view.ViewGroup customers = met.findViewById(R.id.parent_view);
        assertTrue("no customers listed; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> customers.getChildCount() > 0));
        return met;
    }

    /** The toolbar's filter with one kind of customer picked and confirmed; returns its dialog. */
    private static android.app.Dialog filtered(DCRDoctorVisitDoctorsListActivity met, int kind) {
        com.belvotec.hidoctor.visits.VisitSteps.menuItem(met, R.id.filter_Icon);
        android.app.Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        LoginFlow.tap(filter.findViewById(kind));
        LoginFlow.tap(filter.findViewById(R.id.button_two));
        return filter;
    }
}
