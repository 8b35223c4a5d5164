package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.dashboard.DashBoardRegionwiseListActivity;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.home.MissedDoctorsList;
import com.belvotec.hidoctor.modules.ModuleFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** manager1's region-wise dashboard, from the home screen's panel: one row a region under him with its missed doctors, and the region's list of them. */
@RunWith(RobolectricTestRunner.class)
public class RegionwiseDashboardTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void regionsAreCountedByTheMissedDoctorsTheirRowsList() throws Exception {
        // An applied DCR of rep1 counts for nothing here: the panel counts missed doctors.
        ApprovalFlow.uploadedDcr(stub.server, "DCRD0001", "2026-10-06", 1);
        DashboardActivity home = HomeFlow.managerDashboard();
        View panel = HomeFlow.panel(home, "Missed doctors region-wise");
        // Andheri's three active doctors and Thane's two.
        assertEquals("5", HomeFlow.panelCount(panel));
        com.belvotec.hidoctor.login.LoginFlow.tap(panel);
        DashBoardRegionwiseListActivity dashboard = HomeFlow.open(HomeFlow.next(home, 2000), DashBoardRegionwiseListActivity.class);
        RecyclerView regions = dashboard.findViewById(R.id.dashboard_region_recyclerview);
        ModuleFlow.awaitRows(regions, 2);
        assertEquals("3 | Andheri || 2 | Thane", ModuleFlow.rowTexts(regions));

        com.belvotec.hidoctor.login.LoginFlow.tap(ModuleFlow.row(regions, 0));
        Intent drill = ModuleFlow.nextActivity(dashboard);
        assertEquals(ApprovalFlow.REP1_REGION, drill.getStringExtra("ACC_REGION_CODE"));
        MissedDoctorsList missed = HomeFlow.open(drill, MissedDoctorsList.class);
        RecyclerView doctors = missed.findViewById(R.id.Missed_Doctors_RecyclerView);
        ModuleFlow.awaitRows(doctors, 3);
        // The divider drawn under the first row, at line_divider's own height, ends above the second row's name.
        View second = ModuleFlow.row(doctors, 1);
        assertTrue(second.getTop() + second.findViewById(R.id.missed_doctor_name).getTop()
                >= ModuleFlow.row(doctors, 0).getBottom() + missed.getDrawable(R.drawable.line_divider).getIntrinsicHeight());
    }
}
