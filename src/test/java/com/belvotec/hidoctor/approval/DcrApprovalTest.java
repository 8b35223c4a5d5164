package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.approval.DCRImmediateUsersPendingForApprovalListActivity;
import com.belvotec.hidoctor.dcr.approval.DCRMonthWiseApprovalCountActivity;
import com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalUserPerDayReportListActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** manager1 approving rep1's uploaded DCRs: pending users, month-wise counts, the per-day list, approve and unapprove. */
@RunWith(RobolectricTestRunner.class)
public class DcrApprovalTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void uploadedDcrIsApprovedAndUnapprovedWithRemarks() throws Exception {
        ApprovalFlow.uploadedDcr(stub.server, "DCRT0001", "2026-10-06", 1);
        ApprovalFlow.uploadedDcr(stub.server, "DCRT0002", "2026-10-07", 2);
        ModuleFlow.signedInManager();

        DCRImmediateUsersPendingForApprovalListActivity users =
                Robolectric.buildActivity(DCRImmediateUsersPendingForApprovalListActivity.class).setup().get();
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 1);
        String userRow = ModuleFlow.rowTexts(userList);
        assertTrue(userRow, userRow.contains("Arjun Mehta") && userRow.contains("2"));
        ModuleFlow.row(userList, 0).findViewById(R.id.parent_layout).performClick();

        Intent monthIntent = ModuleFlow.nextActivity(users);
        DCRMonthWiseApprovalCountActivity months = HomeFlow.open(monthIntent, DCRMonthWiseApprovalCountActivity.class);
        assertTrue("no month rows; dialogs: " + LoginFlow.dialogTexts(),
                ModuleFlow.idleUntil(() -> months.findViewById(R.id.tp_monthwise_count) != null));
        assertEquals("October 2026", ModuleFlow.texts(months.findViewById(R.id.tp_monthwise_name)));
        assertEquals("2", ModuleFlow.texts(months.findViewById(R.id.tp_monthwise_count)));
        months.findViewById(R.id.parent_layout).performClick();

        DCRPendingForApprovalUserPerDayReportListActivity perDay =
                HomeFlow.open(ModuleFlow.nextActivity(months), DCRPendingForApprovalUserPerDayReportListActivity.class);
        RecyclerView days = perDay.findViewById(R.id.pending_approval_user_report_recyler_view);
        ModuleFlow.awaitRows(days, 2);

        // Select all, then take the attendance day out of the selection, and approve the field day.
        shadowOf(perDay).clickMenuItem(R.id.select_all);
        ModuleFlow.row(days, 1).findViewById(R.id.pending_layout).performClick();
        perDay.findViewById(R.id.approve_layout).performClick();
        ApprovalFlow.answerRemarksDialog("Good coverage");
        ModuleFlow.idleUntil(() -> "2".equals(StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0001"), "DCR_Status")));
        assertEquals("2", StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0001"), "DCR_Status"));
        assertEquals("Good coverage", StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0001"), "Unapproval_Reason"));
        assertEquals("1", StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0002"), "DCR_Status"));
        LoginFlow.awaitToast("Success");
        // The list reloads with the one DCR still applied.
        ModuleFlow.awaitRows(days, 1);

        // Unapproving needs a reason: an empty one sends nothing.
        shadowOf(perDay).clickMenuItem(R.id.select_all);
        perDay.findViewById(R.id.reject_layout).performClick();
        ApprovalFlow.answerRemarksDialog("");
        LoginFlow.awaitDialog("Enter your reason's");
        assertEquals("1", StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0002"), "DCR_Status"));
        perDay.findViewById(R.id.reject_layout).performClick();
        ApprovalFlow.answerRemarksDialog("Attendance hours missing");
        ModuleFlow.idleUntil(() -> "0".equals(StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0002"), "DCR_Status")));
        assertEquals("0", StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0002"), "DCR_Status"));
        assertEquals("Attendance hours missing", StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0002"), "Unapproval_Reason"));

        // Nothing of rep1 is pending any more: the approver's list is empty.
        DCRImmediateUsersPendingForApprovalListActivity again =
                Robolectric.buildActivity(DCRImmediateUsersPendingForApprovalListActivity.class).setup().get();
        assertTrue(ModuleFlow.idleUntil(() -> again.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
    }
}
