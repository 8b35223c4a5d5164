package com.belvotec.hidoctor.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.EmptyRecyclerView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.dcrlock.DCRLockReleasePerUserListActivity;
import com.belvotec.hidoctor.dcr.dcrlock.DCRLockReleaseUsersListActivity;
import com.belvotec.hidoctor.login.LoginFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The DCR lock release list leaves its empty state to EmptyRecyclerView: while the rep has locked
 * days their rows show and the empty view is hidden; once the manager has released the last one,
 * the reloaded list is empty and the empty view takes the list's place.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyRecyclerViewTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void lockListShowsItsRowsThenTheEmptyViewOnceAllAreReleased() throws Exception {
        LoginFlow.freshRetrofit();
        LoginFlow.signIn("manager1", "Manager@123");

        // The manager's users with locked days; rep2 (Kavya Iyer) has two.
        DCRLockReleaseUsersListActivity users = Robolectric.buildActivity(DCRLockReleaseUsersListActivity.class).setup().get();
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        assertTrue("no locked users listed", LoginFlow.idleUntil(() -> userList.getAdapter() != null && userList.getAdapter().getItemCount() > 0));
        View rep2 = row(userList, "Kavya Iyer");
        rep2.performClick();
        Intent next = shadowOf(users).getNextStartedActivity();
        assertEquals(DCRLockReleasePerUserListActivity.class.getName(), next.getComponent().getClassName());

        DCRLockReleasePerUserListActivity locks = Robolectric.buildActivity(DCRLockReleasePerUserListActivity.class, next).setup().get();
        EmptyRecyclerView list = locks.findViewById(R.id.dcr_lock_recyclerview);
        View empty = locks.findViewById(R.id.empty_view);
        // A month heading and the two locked days.
        assertTrue("the locked days are not listed", LoginFlow.idleUntil(() -> itemCount(list) == 3));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        release(locks, list, 1);
        assertTrue("the first release was not reloaded; count " + itemCount(list), LoginFlow.idleUntil(() -> itemCount(list) == 2));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        release(locks, list, 1);
        assertTrue("the last release was not reloaded; count " + itemCount(list), LoginFlow.idleUntil(() -> itemCount(list) == 0));
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(0, stub.server.select("dcr_locks", l -> "USC00000103".equals(l.get("User_Code").getAsString())).size());
    }

    /** Taps the locked day at the position and confirms the release dialog with its remark. */
    private static void release(DCRLockReleasePerUserListActivity activity, RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        holder.itemView.performClick();
        LoginFlow.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no release dialog", dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.button_two).performClick();
        LoginFlow.idleUntil(() -> !dialog.isShowing());
    }

    private static int itemCount(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, String name) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView employee = item.findViewById(R.id.employee_name);
            if (employee != null && name.contentEquals(employee.getText())) return item;
        }
        throw new AssertionError("no row for " + name);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }
}
