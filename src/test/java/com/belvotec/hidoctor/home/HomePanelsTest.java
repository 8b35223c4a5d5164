package com.belvotec.hidoctor.home;

import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static com.belvotec.hidoctor.home.HomeFlow.panel;
import static com.belvotec.hidoctor.home.HomeFlow.panelCount;
import static com.belvotec.hidoctor.home.HomeFlow.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.DCRPendingApprovalUsersListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.TPPendingApprovalUserDetailActivity;
import com.belvotec.hidoctor.TPPendingApprovalUsersListActivity;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.dashboard.DashboardAssetListActivity;
import com.belvotec.hidoctor.tourplanner.TourFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/** The home screen's count panels: each counts what the server holds and opens its list on a tap. */
@RunWith(RobolectricTestRunner.class)
public class HomePanelsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private void rep1Applied() {
        ApprovalFlow.uploadedDcr(stub.server, "DCRD0001", "2026-10-06", 1);
        ApprovalFlow.uploadedDcr(stub.server, "DCRD0002", "2026-10-07", 1);
        stub.server.insert("tp_header", TourFlow.appliedDay(601, LocalDate.of(2026, 11, 3), 1, "Field"));
    }

    /** rep1's own DCRs and TPs waiting for approval, by year and then month. */
    @Test
    public void repSeesHisPendingDcrsAndTpsByYearAndMonth() throws Exception {
        rep1Applied();
        DashboardActivity home = HomeFlow.repDashboard();
        assertEquals("1", panelCount(panel(home, "My TPs pending approval")));
        android.view.View dcrs = panel(home, "My DCRs pending approval");
        assertEquals("2", panelCount(dcrs));
        com.belvotec.hidoctor.login.LoginFlow.tap(dcrs);
        PendingApprovalYearWiseActivity years = open(next(home, 2000), PendingApprovalYearWiseActivity.class);
        RecyclerView yearList = years.findViewById(R.id.empty_recycler_view);
        assertEquals(List.of("2 2026"), rowTexts(yearList));
        HomeFlow.tapRow(yearList, "2026");
        PendingApprovalMonthWiseActivity months = open(next(years, 2000), PendingApprovalMonthWiseActivity.class);
        List<String> monthRows = rowTexts(months.findViewById(R.id.empty_recycler_view));
        assertEquals(monthRows.toString(), 1, monthRows.size());
        assertTrue(monthRows.toString(), monthRows.get(0).startsWith("2 "));
    }

    /** manager1's team: DCRs per user, then years; TPs per user, then the user's applied days. */
    @Test
    public void managerSeesHisTeamsPendingDcrsAndTps() throws Exception {
        rep1Applied();
        DashboardActivity home = HomeFlow.managerDashboard();
        android.view.View dcrs = panel(home, "Team DCRs pending approval");
        assertEquals("2", panelCount(dcrs));
        com.belvotec.hidoctor.login.LoginFlow.tap(dcrs);
        DCRPendingApprovalUsersListActivity users = open(next(home, 2000), DCRPendingApprovalUsersListActivity.class);
        RecyclerView userList = users.findViewById(R.id.dashboard_dcr_pending_approval_recyclerview);
        assertEquals(List.of("2 rep1"), rowTexts(userList));
        HomeFlow.tapRow(userList, "rep1");
        PendingApprovalYearWiseActivity years = open(next(users, 2000), PendingApprovalYearWiseActivity.class);
        assertEquals(List.of("2 2026"), rowTexts(years.findViewById(R.id.empty_recycler_view)));

        android.view.View tps = panel(home, "Team TPs pending approval");
        assertEquals("1", panelCount(tps));
        com.belvotec.hidoctor.login.LoginFlow.tap(tps);
        TPPendingApprovalUsersListActivity tpUsers = open(next(home, 2000), TPPendingApprovalUsersListActivity.class);
        RecyclerView tpUserList = tpUsers.findViewById(R.id.dashboard_tp_pending_approval_recyclerview);
        HomeFlow.idleUntil(() -> tpUserList.getAdapter() != null, 10000);
        assertEquals(List.of("1 rep1"), rowTexts(tpUserList));
        HomeFlow.tapRow(tpUserList, "rep1");
        TPPendingApprovalUserDetailActivity days = open(next(tpUsers, 2000), TPPendingApprovalUserDetailActivity.class);
        RecyclerView dayList = days.findViewById(R.id.dashboard_tp_pending_approval_user_detail_recyclerview);
        HomeFlow.idleUntil(() -> dayList.getAdapter() != null, 10000);
        assertEquals(List.of("HQ 2026-11-03 - Field"), rowTexts(dayList));
    }

    /** The assets rep1 has detailed: those he uploaded analytics of. */
    @Test
    public void repSeesHisDetailedAssets() throws Exception {
        com.google.gson.JsonObject played = new com.google.gson.JsonObject();
        played.addProperty("User_Code", ApprovalFlow.REP1);
        played.addProperty("DA_Code", 702);
        stub.server.insert("asset_analytics", played);
        DashboardActivity home = HomeFlow.repDashboard();
        android.view.View assets = panel(home, "Assets detailed");
        assertEquals("1", panelCount(assets));
        com.belvotec.hidoctor.login.LoginFlow.tap(assets);
        DashboardAssetListActivity list = open(next(home, 2000), DashboardAssetListActivity.class);
        RecyclerView assetList = list.findViewById(R.id.empty_recycler_view);
        HomeFlow.idleUntil(() -> assetList.getAdapter() != null, 10000);
        List<String> rows = rowTexts(assetList);
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Glucofine video"));

    }

    /** Sign-out warns of a DCR not uploaded, then deletes the data and goes back to the company screen. */
    @Test
    public void signOutWarnsOfAnUnuploadedDcrThenClearsTheDevice() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.applyLeave("Later");
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // the screens the leave entry went back to
        }
        org.robolectric.Shadows.shadowOf(home).clickMenuItem(R.id.action_sign_out);
        com.belvotec.hidoctor.login.LoginFlow.awaitDialog("You have DCRs or TPs not uploaded. Signing out deletes them. Sign out anyway?");
        com.belvotec.hidoctor.login.LoginFlow.clickDialogButton("Sign Out");
        com.belvotec.hidoctor.login.CompanyActivity company = open(next(home, 5000), com.belvotec.hidoctor.login.CompanyActivity.class);
        assertTrue(home.isFinishing());
        assertEquals(0, HomeFlow.count(home, "SELECT COUNT(*) FROM tran_DCR_Master"));
        assertEquals("", com.belvotec.hidoctor.preference.PreferenceUtils.getUserName(home));
        // the company screen stays for the next user instead of reopening this one's home screen
        org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(company).getNextStartedActivity());
    }

    /** With SHOW_LANDING_SCREEN on, manager1 picks rep1 and sees rep1's plan for today: accompanist, doctor and his last visit. */
    @Test
    public void managerPicksAUserAndSeesHisPlanForToday() throws Exception {
        stub.privilege("SHOW_LANDING_SCREEN", "YES");
        stub.server.insert("tp_header", TourFlow.appliedDay(701, LocalDate.now(), 1, "Field"));
        com.google.gson.JsonObject accompanist = new com.google.gson.JsonObject();
        accompanist.addProperty("TP_Id", 701);
        accompanist.addProperty("Acc_User_Code", "USC00000101");
        accompanist.addProperty("Employee_Name", "Priya Sharma");
        stub.server.insert("tp_accompanists", accompanist);
        com.google.gson.JsonObject doctor = new com.google.gson.JsonObject();
        doctor.addProperty("TP_Id", 701);
        doctor.addProperty("Doctor_Code", "DOC00000001");
        doctor.addProperty("Doctor_Name", "Dr. Kavita Rao");
        doctor.addProperty("Speciality_Name", "Cardiology");
        doctor.addProperty("Category_Name", "A");
        stub.server.insert("tp_doctors", doctor);
        com.google.gson.JsonArray visits = new com.google.gson.JsonArray();
        com.google.gson.JsonObject visit = new com.google.gson.JsonObject();
        visit.addProperty("Doctor_Code", "DOC00000001");
        visits.add(visit);
        ApprovalFlow.uploadedDcr(stub.server, "DCRD0001", "2026-10-06", 1).add("lstDCRVisitStaging", visits);

        DashboardActivity home = HomeFlow.managerDashboard();
        android.widget.Spinner users = home.findViewById(R.id.dashboard_landing_user);
        RecyclerView accompanists = home.findViewById(R.id.dashboard_landing_accompanists);
        RecyclerView doctors = home.findViewById(R.id.dashboard_landing_doctors);
        // the manager himself first, with nothing planned today
        assertTrue(HomeFlow.idleUntil(() -> users.getCount() == 3 && doctors.getAdapter() != null, 10000));
        assertEquals("Priya Sharma", ((com.belvotec.hidoctor.models.User) users.getSelectedItem()).getEmployeeName());
        assertEquals(0, doctors.getAdapter().getItemCount());
        HomeFlow.pick(users, 1);
        assertTrue(HomeFlow.idleUntil(() -> doctors.getAdapter().getItemCount() == 1, 10000));
        assertEquals(List.of("Priya Sharma"), rowTexts(accompanists));
        String row = rowTexts(doctors).get(0);
        assertTrue(row, row.contains("Dr. Kavita Rao") && row.contains("Cardiology | A") && !row.contains("Not Yet"));
    }
}
