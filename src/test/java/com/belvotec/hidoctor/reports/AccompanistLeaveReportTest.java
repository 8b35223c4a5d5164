package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.home.UserPerDayReportForSelectedAccompanist;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** manager1's per-day report of rep1: the leave day's card opens the leave with its type and reason, read from the server. */
@RunWith(RobolectricTestRunner.class)
public class AccompanistLeaveReportTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String screenText(Activity activity) {
        return ModuleFlow.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void leaveCardOpensTheLeaveDay() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.managerDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = HomeFlow.open(HomeFlow.next(home, 2000), ReportActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "User Per Day Report");
        com.belvotec.hidoctor.home.RejectionListActivity users = HomeFlow.open(HomeFlow.next(reports, 2000), com.belvotec.hidoctor.home.RejectionListActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = users.findViewById(R.id.rejection_recyclerview);
        HomeFlow.idleUntil(() -> rows.getAdapter() != null && HomeFlow.rowTexts(rows).toString().contains("Arjun Mehta"), 10000);
        HomeFlow.tapRow(rows, "Arjun Mehta", R.id.nameView);
        UserPerDayReportForSelectedAccompanist report = HomeFlow.open(HomeFlow.next(users, 2000), UserPerDayReportForSelectedAccompanist.class);
        ViewGroup cards = report.findViewById(R.id.userPerDay_layout);
        // dcr.json: rep1's leave of 4 Nov ("Personal work").
        assertTrue("no cards; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> cards.getChildCount() == 3));
        View leaveCard = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            View section = cards.getChildAt(i).findViewById(R.id.relative_leave);
            if (section != null && section.getVisibility() == View.VISIBLE) leaveCard = section;
        }
        LoginFlow.tap(leaveCard);
        LeavePerDayReportActivity leave = HomeFlow.open(ModuleFlow.nextActivity(report), LeavePerDayReportActivity.class);
        assertTrue(screenText(leave), ModuleFlow.idleUntil(() -> screenText(leave).contains("Reason : Personal work")));
        assertTrue(screenText(leave), screenText(leave).contains("Leave type : Casual Leave"));
        assertTrue(screenText(leave), screenText(leave).contains("04-Nov-2026") && screenText(leave).contains("Arjun Mehta"));
    }
}
