package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.dcr.tpfreezerelease.TpFreezePerUserList;
import com.belvotec.hidoctor.dcr.tpfreezerelease.TpFreezeUsersList;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.utils.MenuConstants;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/**
 * TP freeze release by the manager: the users with frozen TP days, one user's frozen days, and the
 * release with a reason (refused without one), which the server keeps in its history.
 */
@RunWith(RobolectricTestRunner.class)
public class TPFreezeReleaseTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private static final String DAY = java.time.LocalDate.now().plusMonths(1).withDayOfMonth(1).toString();

    @Test
    public void managerReleasesAFrozenDayOnlyWithAReason() throws Exception {
        // rep1's TP day of the 1st of next month, frozen
        JsonObject frozen = new JsonObject();
        frozen.addProperty("Company_Code", "BEL00000001");
        frozen.addProperty("User_Code", "USC00000102");
        frozen.addProperty("Region_Code", "REC00000102");
        frozen.addProperty("TP_Date", DAY);
        frozen.addProperty("Activity_Code", "F");
        frozen.addProperty("Work_Area", "Andheri");
        frozen.addProperty("Category", "HQ");
        frozen.addProperty("CP_name", "");
        frozen.addProperty("Locked_Date", java.time.LocalDate.now().toString());
        frozen.addProperty("Lock_Type", "TP_FREEZE");
        frozen.addProperty("Status", 1);
        stub.server.insert("tp_freeze", frozen);
        ApprovalFlow.grantMenu(stub.server, MenuConstants.TP_UNFREEZE, "TP Unfreeze");

        TpFreezeUsersList users = ApprovalFlow.openRow(ApprovalFlow.approvals(), R.id.plan_item_four, 0, TpFreezeUsersList.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        assertTrue(idleUntil(() -> userList.getAdapter() != null, 10000));
        assertEquals(2, userList.getAdapter().getItemCount());
        HomeFlow.tapRow(userList, "Arjun Mehta");

        TpFreezePerUserList days = open(next(users, 2000), TpFreezePerUserList.class);
        RecyclerView dayList = days.findViewById(R.id.dcr_lock_recyclerview);
        assertTrue(idleUntil(() -> dayList.getAdapter() != null && dayList.getAdapter().getItemCount() > 0, 10000));
        HomeFlow.tapRow(dayList, "TP Date - " + DAY);
        // the approver list starts at the signed-in manager, who is selected
        assertTrue(idleUntil(() -> ((Spinner) releaseDialog().findViewById(R.id.drop_down_dcr_unlock)).getCount() > 0, 10000));
        Dialog release = releaseDialog();
        Spinner approvers = release.findViewById(R.id.drop_down_dcr_unlock);
        assertEquals("manager1", approvers.getSelectedItem());

        // no reason: refused, nothing sent
        LoginFlow.tap(release.findViewById(R.id.button_two));
        LoginFlow.awaitToast("Please Enter reason and try again");
        ((EditText) release.findViewById(R.id.text_dialogAR)).setText("Doctor camp moved");
        LoginFlow.tap(release.findViewById(R.id.button_two));
        LoginFlow.awaitToast("TP released successfully");
        assertTrue(HomeFlow.rowTexts(dayList).toString(), idleUntil(() -> !HomeFlow.rowTexts(dayList).toString().contains("TP Date - " + DAY), 10000));

        assertEquals(0, stub.server.select("tp_freeze", f -> "USC00000102".equals(StubServer.str(f, "User_Code"))).size());
        List<JsonObject> history = stub.server.select("tp_freeze_history", f -> "USC00000102".equals(StubServer.str(f, "User_Code")));
        assertEquals(1, history.size());
        assertEquals("Doctor camp moved", StubServer.str(history.get(0), "Released_Reason"));
        assertEquals("USC00000101", StubServer.str(history.get(0), "Released_By"));
        assertEquals("USC00000101", StubServer.str(history.get(0), "Request_Released_By"));
    }

    /** The release dialog (reason, approver) the tapped day opened. */
    private static Dialog releaseDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.drop_down_dcr_unlock) != null) return d;
        }
        throw new AssertionError("no release dialog: " + LoginFlow.dialogTexts());
    }
}
