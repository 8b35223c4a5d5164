package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.dcractivitylock.DCRActivityLockReleasePerUserListActivity;
import com.belvotec.hidoctor.dcr.dcractivitylock.DCRActivityLockReleaseUsersListActivity;
import com.belvotec.hidoctor.dcr.dcractivitylock.ViewDCRActivityLockHistory;
import com.belvotec.hidoctor.dcr.dcrlock.DCRLockReleasePerUserListActivity;
import com.belvotec.hidoctor.dcr.dcrlock.DCRLockReleaseUsersListActivity;
import com.belvotec.hidoctor.dcr.dcrlock.ViewDCRLockHistory;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** manager1 releasing his users' DCR locks and DCR activity locks, and the release histories. */
@RunWith(RobolectricTestRunner.class)
public class LockReleaseTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The showing release dialog (dcr_alert_layout) once the approver's hierarchy has filled its spinner. */
    private static Dialog releaseDialog() {
        Dialog[] found = new Dialog[1];
        assertTrue("no release dialog; shown: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            android.widget.Spinner spinner = d == null ? null : d.findViewById(R.id.drop_down_dcr_unlock);
            if (spinner == null || spinner.getAdapter() == null || spinner.getAdapter().isEmpty()) return false;
            found[0] = d;
            return true;
        }));
        return found[0];
    }

    @Test
    public void dcrLockIsReleasedWithReasonAndShowsInHistory() throws Exception {
        DCRLockReleaseUsersListActivity users = ApprovalFlow.openRow(ApprovalFlow.approvals(), R.id.plan_item_two,
                R.id.plan_item_two_count_progressBar, DCRLockReleaseUsersListActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 1);
        assertTrue(ModuleFlow.rowTexts(userList), ModuleFlow.rowTexts(userList).contains("Kavya Iyer"));
        LoginFlow.tap(ModuleFlow.row(userList, 0));

        DCRLockReleasePerUserListActivity locks = HomeFlow.open(ModuleFlow.nextActivity(users), DCRLockReleasePerUserListActivity.class);
        RecyclerView lockList = locks.findViewById(R.id.dcr_lock_recyclerview);
        // One month header, then the two locks of November.
        ModuleFlow.awaitRows(lockList, 3);
        String rows = ModuleFlow.rowTexts(lockList);
        assertTrue(rows, rows.startsWith("November - 2026") && rows.contains("LOCK_LEAVE") && rows.contains("IDLE_DCR"));

        // The lock of 20 Nov: an empty reason is refused, then the release goes through.
        int idle = rows.split(" \\|\\| ")[1].contains("IDLE_DCR") ? 1 : 2;
        LoginFlow.tap(ModuleFlow.row(lockList, idle));
        Dialog dialog = releaseDialog();
        ((EditText) dialog.findViewById(R.id.text_dialogAR)).setText("");
        LoginFlow.tap(dialog.findViewById(R.id.button_two));
        LoginFlow.awaitToast("Please Enter reason and try again");
        assertEquals(2, stub.server.table("dcr_locks").size());
        ((EditText) dialog.findViewById(R.id.text_dialogAR)).setText("Was on field work, network down");
        LoginFlow.tap(dialog.findViewById(R.id.button_two));
        assertTrue(ModuleFlow.idleUntil(() -> stub.server.table("dcr_locks").size() == 1));
        ModuleFlow.awaitRows(lockList, 2);
        List<JsonObject> history = stub.server.select("dcr_lock_history", h -> true);
        assertEquals(1, history.size());
        assertEquals("2026-11-20", StubServer.str(history.get(0), "Locked_Date"));
        assertEquals("Was on field work, network down", StubServer.str(history.get(0), "Released_Reason"));

        shadowOf(locks).clickMenuItem(R.id.view_history);
        ViewDCRLockHistory view = HomeFlow.open(ModuleFlow.nextActivity(locks), ViewDCRLockHistory.class);
        RecyclerView historyList = view.findViewById(R.id.dcr_lock_history_report_recyler_view);
        ModuleFlow.awaitRows(historyList, 1);
        assertTrue(ModuleFlow.rowTexts(historyList), ModuleFlow.rowTexts(historyList).contains("Was on field work, network down"));
    }

    /** Leave-only ticked on the leave lock's dialog, then cancelled: the other lock's release goes without it. */
    @Test
    public void leaveOnlyOfACancelledDialogIsNotSentWithTheNextRelease() throws Exception {
        for (com.google.gson.JsonElement lock : stub.server.table("dcr_locks")) {
            lock.getAsJsonObject().addProperty("IsLeaveOnlyPrivEnabled", 1);
        }
        DCRLockReleaseUsersListActivity users = ApprovalFlow.openRow(ApprovalFlow.approvals(), R.id.plan_item_two,
                R.id.plan_item_two_count_progressBar, DCRLockReleaseUsersListActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 1);
        LoginFlow.tap(ModuleFlow.row(userList, 0));
        DCRLockReleasePerUserListActivity locks = HomeFlow.open(ModuleFlow.nextActivity(users), DCRLockReleasePerUserListActivity.class);
        RecyclerView lockList = locks.findViewById(R.id.dcr_lock_recyclerview);
        ModuleFlow.awaitRows(lockList, 3);
        int leave = ModuleFlow.rowTexts(lockList).split(" \\|\\| ")[1].contains("LOCK_LEAVE") ? 1 : 2;

        LoginFlow.tap(ModuleFlow.row(lockList, leave));
        Dialog dialog = releaseDialog();
        LoginFlow.tap(dialog.findViewById(R.id.leaveOnlyCheckbox));
        LoginFlow.tap(dialog.findViewById(R.id.button_one));
        LoginFlow.tap(ModuleFlow.row(lockList, 3 - leave));
        dialog = releaseDialog();
        LoginFlow.tap(dialog.findViewById(R.id.button_two));
        assertTrue(ModuleFlow.idleUntil(() -> stub.server.table("dcr_lock_history").size() == 1));
        JsonObject released = stub.server.select("dcr_lock_history", h -> true).get(0);
        assertEquals("IDLE_DCR", StubServer.str(released, "Lock_Type"));
        assertEquals("0", StubServer.str(released, "IsAllowOnlyLeave"));
    }

    @Test
    public void activityLockIsReleasedAndShowsInHistory() throws Exception {
        ApprovalFlow.grantMenu(stub.server, com.belvotec.hidoctor.utils.MenuConstants.DCR_ACTIVITY_Lock_Release, "DCR Activity Lock Release");
        DCRActivityLockReleaseUsersListActivity users = ApprovalFlow.openRow(ApprovalFlow.approvals(), R.id.plan_item_three,
                R.id.plan_item_three_count_progressBar, DCRActivityLockReleaseUsersListActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 1);
        assertTrue(ModuleFlow.rowTexts(userList), ModuleFlow.rowTexts(userList).contains("Arjun Mehta"));
        LoginFlow.tap(ModuleFlow.row(userList, 0));

        DCRActivityLockReleasePerUserListActivity locks =
                HomeFlow.open(ModuleFlow.nextActivity(users), DCRActivityLockReleasePerUserListActivity.class);
        RecyclerView lockList = locks.findViewById(R.id.dcr_lock_recyclerview);
        ModuleFlow.awaitRows(lockList, 2);
        LoginFlow.tap(ModuleFlow.row(lockList, 1));
        Dialog dialog = releaseDialog();
        ((EditText) dialog.findViewById(R.id.text_dialogAR)).setText("Doctor visits entered late");
        LoginFlow.tap(dialog.findViewById(R.id.button_two));
        assertTrue(ModuleFlow.idleUntil(() -> stub.server.table("dcr_activity_locks").size() == 0));
        List<JsonObject> history = stub.server.select("dcr_activity_lock_history", h -> true);
        assertEquals(1, history.size());
        assertEquals("Doctor visits entered late", StubServer.str(history.get(0), "Released_Reason"));
        assertEquals("USC00000101", StubServer.str(history.get(0), "Released_By"));

        shadowOf(locks).clickMenuItem(R.id.view_history);
        ViewDCRActivityLockHistory view = HomeFlow.open(ModuleFlow.nextActivity(locks), ViewDCRActivityLockHistory.class);
        RecyclerView historyList = view.findViewById(R.id.dcr_lock_history_report_recyler_view);
        ModuleFlow.awaitRows(historyList, 1);
        assertTrue(ModuleFlow.rowTexts(historyList), ModuleFlow.rowTexts(historyList).contains("Doctor visits entered late"));
    }
}
