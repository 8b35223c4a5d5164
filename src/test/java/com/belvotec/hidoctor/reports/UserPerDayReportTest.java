package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** rep1's own per-day report: one card a DCR day from the server, opening the field and the attendance day reports. */
@RunWith(RobolectricTestRunner.class)
public class UserPerDayReportTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String screenText(Activity activity) {
        return ModuleFlow.texts(activity.getWindow().getDecorView());
    }

    /** The card of the day whose section (field, attendance or leave) is shown. */
    private static View card(ViewGroup cards, int section) {
        for (int i = 0; i < cards.getChildCount(); i++) {
            View section1 = cards.getChildAt(i).findViewById(section);
            if (section1 != null && section1.getVisibility() == View.VISIBLE) return section1;
        }
        throw new AssertionError("no card with section " + section + ": " + ModuleFlow.texts(cards));
    }

    @Test
    public void dayCardsOpenTheFieldAndAttendanceReports() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), ReportActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "User Per Day Report");
        UserPerDayReportActivity report = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(reports, 2000), UserPerDayReportActivity.class);
        ViewGroup cards = report.findViewById(R.id.userPerDay_layout);
        // dcr.json holds rep1's field day (2 Nov), attendance day (3 Nov) and leave (4 Nov).
        assertTrue("no cards; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> cards.getChildCount() == 3));
        assertEquals(View.VISIBLE, card(cards, R.id.relative_leave).getVisibility());

        LoginFlow.tap(card(cards, R.id.relative_field));
        FieldRCPAPerDayReportActivity field = HomeFlow.open(ModuleFlow.nextActivity(report), FieldRCPAPerDayReportActivity.class);
        assertTrue(screenText(field), ModuleFlow.idleUntil(() -> screenText(field).contains("09:30 AM - 06:00 PM")));
        assertTrue(screenText(field), screenText(field).contains("Andheri"));
        // The day's doctor visit is listed without the empty note beside it; no chemist met, so that note shows.
        assertTrue(screenText(field), ModuleFlow.idleUntil(() -> screenText(field).contains("Dr. Anil Mehta")));
        assertEquals(View.GONE, field.findViewById(R.id.doctor_empty_list).getVisibility());
        assertTrue(ModuleFlow.idleUntil(() -> field.findViewById(R.id.chemist_empty_list).getVisibility() == View.VISIBLE));

        LoginFlow.tap(card(cards, R.id.relative_attendance));
        AttendancePerDayReportActivity attendance = HomeFlow.open(ModuleFlow.nextActivity(report), AttendancePerDayReportActivity.class);
        assertTrue(screenText(attendance), ModuleFlow.idleUntil(() -> screenText(attendance).contains("09:30 AM - 05:30 PM")));
        // The day's activity, kept by its code as the app uploads it, reads the name of the server's
        // activity master; the row, without a header id, shows no approve, reject or camp details control.
        ViewGroup activities = attendance.findViewById(R.id.activity_details_ll);
        assertTrue(screenText(attendance), ModuleFlow.idleUntil(() -> activities.getChildCount() == 1));
        String activity = ModuleFlow.texts(activities.getChildAt(0));
        assertTrue(activity, activity.startsWith("10:00 AM - 01:00 PM") && activity.endsWith(" | Meeting"));
        for (String control : new String[]{"Approve", "Reject", "View camp details"}) {
            assertFalse(activity, activity.contains(control));
        }
    }

    @Test
    public void fieldDayShowsTheAccompanistsUserTypeAndTime() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = HomeFlow.open(HomeFlow.next(home, 2000), ReportActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "User Per Day Report");
        UserPerDayReportActivity report = HomeFlow.open(HomeFlow.next(reports, 2000), UserPerDayReportActivity.class);
        ViewGroup cards = report.findViewById(R.id.userPerDay_layout);
        assertTrue("no cards; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> cards.getChildCount() == 3));
        LoginFlow.tap(card(cards, R.id.relative_field));
        FieldRCPAPerDayReportActivity field = HomeFlow.open(ModuleFlow.nextActivity(report), FieldRCPAPerDayReportActivity.class);
        // dcr.json's field day went with manager1 (Area Manager) from 10:00 AM to 01:00 PM.
        ViewGroup accompanists = field.findViewById(R.id.accompanist_details_ll);
        assertTrue(screenText(field), ModuleFlow.idleUntil(() -> accompanists.getChildCount() == 1));
        String row = ModuleFlow.texts(accompanists.getChildAt(0));
        assertTrue(row, row.startsWith("Priya Sharma | manager1 | Area Manager | ") && row.endsWith(" | 10:00 AM - 01:00 PM"));
    }
}
