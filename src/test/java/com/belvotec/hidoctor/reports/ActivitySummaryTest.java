package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

/** rep1's activity summary from the Reports screen: a row a DCR day of the month, stepping back to November. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySummaryTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void summaryCountsEachDaysActivitiesOfTheMonth() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), ReportActivity.class);
        LoginFlow.tap(withText(reports.getWindow().getDecorView(), "Activity Summary Report"));
        ActivitySummaryReport summary = HomeFlow.open(ModuleFlow.nextActivity(reports), ActivitySummaryReport.class);
        RecyclerView days = summary.findViewById(R.id.summary_recyclerview);
        TextView month = summary.findViewById(R.id.month_text_view);

        // dcr.json holds rep1's days of November 2026 (field on 2 Nov, attendance on 3 Nov, leave on 4 Nov).
        LocalDate november = LocalDate.of(2026, 11, 1);
        for (LocalDate m = LocalDate.now().withDayOfMonth(1); m.isAfter(november); m = m.minusMonths(1)) {
            LoginFlow.click(summary, R.id.previous_month);
        }
        assertEquals(november.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " 2026", month.getText().toString());
        ModuleFlow.awaitRows(days, 3);
        String rows = ModuleFlow.rowTexts(days);
        assertTrue(rows, rows.startsWith("02-Nov-2026 | Doctors : 1 | Chemists : 0 | Stockists : 0 | Hospitals : 0 | Reminders : 0 | Attendance : 0"));
        assertTrue(rows, rows.contains("03-Nov-2026 | Doctors : 0 | Chemists : 0 | Stockists : 0 | Hospitals : 0 | Reminders : 0 | Attendance : 1"));

        // The month after has no DCRs.
        LoginFlow.click(summary, R.id.next_month);
        ModuleFlow.awaitRows(days, 0);
        assertEquals(View.VISIBLE, summary.findViewById(R.id.empty_view).getVisibility());
    }

    /** Offline, the next month shows none of the month before's rows under its name. */
    @Test
    public void aMonthChosenOfflineShowsNoOtherMonthsRows() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = HomeFlow.open(HomeFlow.next(home, 2000), ReportActivity.class);
        LoginFlow.tap(withText(reports.getWindow().getDecorView(), "Activity Summary Report"));
        ActivitySummaryReport summary = HomeFlow.open(ModuleFlow.nextActivity(reports), ActivitySummaryReport.class);
        RecyclerView days = summary.findViewById(R.id.summary_recyclerview);
        LocalDate november = LocalDate.of(2026, 11, 1);
        for (LocalDate m = LocalDate.now().withDayOfMonth(1); m.isAfter(november); m = m.minusMonths(1)) {
            LoginFlow.click(summary, R.id.previous_month);
        }
        ModuleFlow.awaitRows(days, 3);

        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) summary.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginFlow.click(summary, R.id.next_month);
        assertEquals("December 2026", ((TextView) summary.findViewById(R.id.month_text_view)).getText().toString());
        assertEquals(0, days.getAdapter().getItemCount());
        assertEquals(View.GONE, summary.findViewById(R.id.progress_bar).getVisibility());
    }
}
