package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.dcrReport.DCRDoctorVisitReportActivity;
import com.belvotec.hidoctor.dcr.dcrReport.DCRDoctorVisitReportPerUserActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The DCR doctor-visit (geo) report of rep1: refused without dates; for November, the server's visits counted by day, handed to the per-user screen. */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitReportTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void visitsOfThePeriodAreCountedByDay() throws Exception {
        // rep1's user type has the geo location report (19) on its Reports screen.
        ModuleFlow.grantMenu(stub.server, "UTC00000003", 19, "Geo Location Report");
        com.belvotec.hidoctor.home.DashboardActivity home = com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), ReportActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "Geo Location Report");
        DCRDoctorVisitReportActivity report = com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(reports), DCRDoctorVisitReportActivity.class);
        assertTrue("the toolbar is not at the top", ModuleFlow.toolbarOnTop(report));
        assertEquals("rep1 (Me)", ((TextView) report.findViewById(R.id.txt_username)).getText().toString());
        // Submit before the dates are picked is refused.
        com.belvotec.hidoctor.dcr.DcrFlow.tap(report, "Submit");
        LoginFlow.awaitDialog("Please select date");
        ((TextView) report.findViewById(R.id.txt_from)).setText("01-Nov-2026");
        ((TextView) report.findViewById(R.id.txt_to)).setText("30-Nov-2026");
        com.belvotec.hidoctor.dcr.DcrFlow.tap(report, "Submit");

        Intent perUser = ModuleFlow.nextActivity(report);
        assertEquals(DCRDoctorVisitReportPerUserActivity.class.getName(), perUser.getComponent().getClassName());
        // dcr.json: rep1 met Dr. Anil Mehta on 2 Nov, his only visit in November.
        Map<?, ?> byDay = (Map<?, ?>) perUser.getSerializableExtra(report.getString(R.string.dcr_doctor_visit_obj));
        assertEquals(1, byDay.size());
        assertEquals(1, byDay.get(byDay.keySet().iterator().next()));
        assertEquals("2026-11-01", perUser.getStringExtra("geo_startdate"));
    }
}
