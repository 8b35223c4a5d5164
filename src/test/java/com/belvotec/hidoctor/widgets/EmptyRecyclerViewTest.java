package com.belvotec.hidoctor.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.dcrlock.DCRLockReleasePerUserListActivity;
import com.belvotec.hidoctor.dcr.dcrlock.DCRLockReleaseUsersListActivity;
import com.belvotec.hidoctor.login.LoginFlow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The DCR lock release list leaves its empty state to EmptyRecyclerView: while the rep has locked
 * days their rows show and the empty view is hidden; once the last one is released, the refreshed
 * list is empty and the empty view takes the list's place.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyRecyclerViewTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void lockListShowsItsRowsThenTheEmptyViewOnceAllAreReleased() throws Exception {
        // Approvals > DCR Lock Release: the manager's users with locked days; rep2 (Kavya Iyer) has two.
        com.belvotec.hidoctor.home.DashboardActivity home = com.belvotec.hidoctor.home.HomeFlow.managerDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Approvals");
        com.belvotec.hidoctor.dcr.approval.ApprovalActivity approvals = com.belvotec.hidoctor.home.HomeFlow.open(
                com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), com.belvotec.hidoctor.dcr.approval.ApprovalActivity.class);
        View lockRelease = approvals.findViewById(R.id.plan_item_two);
        com.belvotec.hidoctor.home.HomeFlow.idleUntil(() -> approvals.findViewById(R.id.plan_item_two_count_progressBar).getVisibility() == View.GONE, 10000);
        LoginFlow.tap(lockRelease);
        DCRLockReleaseUsersListActivity users = com.belvotec.hidoctor.home.HomeFlow.open(
                com.belvotec.hidoctor.home.HomeFlow.next(approvals, 5000), DCRLockReleaseUsersListActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        assertTrue("no locked users listed", LoginFlow.idleUntil(() -> userList.getAdapter() != null && userList.getAdapter().getItemCount() > 0));
        com.belvotec.hidoctor.home.HomeFlow.tapRow(userList, "Kavya Iyer");
        DCRLockReleasePerUserListActivity locks = com.belvotec.hidoctor.home.HomeFlow.open(
                com.belvotec.hidoctor.home.HomeFlow.next(users, 2000), DCRLockReleasePerUserListActivity.class);
        EmptyRecyclerView list = locks.findViewById(R.id.dcr_lock_recyclerview);
        View empty = locks.findViewById(R.id.empty_view);
        // A month heading and the two locked days.
        assertTrue("the locked days are not listed", LoginFlow.idleUntil(() -> itemCount(list) == 3));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        // Another approver releases one day, then the other; each refresh reloads the list.
        releaseOnServer(stub, "2026-11-20");
        shadowOf(locks).clickMenuItem(R.id.refresh);
        assertTrue("the refresh did not reload; count " + itemCount(list), LoginFlow.idleUntil(() -> itemCount(list) == 2));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        releaseOnServer(stub, "2026-11-23");
        shadowOf(locks).clickMenuItem(R.id.refresh);
        assertTrue("the refresh did not reload; count " + itemCount(list), LoginFlow.idleUntil(() -> itemCount(list) == 0));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** Drops rep2's lock of the day from the server, as a release by another approver does. */
    private static void releaseOnServer(StubServerRule stub, String lockedDate) {
        JsonArray locks = stub.server.table("dcr_locks");
        for (int i = locks.size() - 1; i >= 0; i--) {
            JsonObject lock = locks.get(i).getAsJsonObject();
            if ("USC00000103".equals(StubServer.str(lock, "User_Code")) && StubServer.str(lock, "Locked_Date").startsWith(lockedDate)) {
                locks.remove(i);
            }
        }
    }

    private static int itemCount(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
