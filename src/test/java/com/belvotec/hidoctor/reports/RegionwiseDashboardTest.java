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

/** manager1's region-wise dashboard, from the home screen's panel: one row a region under him with DCRs applied, its count, and the region's drill-down. */
@RunWith(RobolectricTestRunner.class)
public class RegionwiseDashboardTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void regionsWithAppliedDcrsAreCountedAndOpen() throws Exception {
        ApprovalFlow.uploadedDcr(stub.server, "DCRD0001", "2026-10-06", 1);
        ApprovalFlow.uploadedDcr(stub.server, "DCRD0002", "2026-10-07", 1);
        DashboardActivity home = HomeFlow.managerDashboard();
        View panel = HomeFlow.panel(home, "Missed doctors region-wise");
        assertEquals("2", HomeFlow.panelCount(panel));
        com.belvotec.hidoctor.login.LoginFlow.tap(panel);
        DashBoardRegionwiseListActivity dashboard = HomeFlow.open(HomeFlow.next(home, 2000), DashBoardRegionwiseListActivity.class);
        RecyclerView regions = dashboard.findViewById(R.id.dashboard_region_recyclerview);
        // rep2's region has nothing applied and is left out.
        ModuleFlow.awaitRows(regions, 1);
        String row = ModuleFlow.rowTexts(regions);
        assertTrue(row, row.contains("Andheri") && row.contains("2"));

        com.belvotec.hidoctor.login.LoginFlow.tap(ModuleFlow.row(regions, 0));
        Intent drill = ModuleFlow.nextActivity(dashboard);
        assertEquals(MissedDoctorsList.class.getName(), drill.getComponent().getClassName());
        assertEquals(ApprovalFlow.REP1_REGION, drill.getStringExtra("ACC_REGION_CODE"));
    }
}
