package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.LeaveApprovalListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.approval.DCRLeaveApprovalPerDayReportActivity;
import com.belvotec.hidoctor.dcr.approval.DCRLeaveImmediateUsersPendingForApprovalListActivity;
import com.belvotec.hidoctor.dcr.approval.DCRLeaveMonthWiseApprovalCountActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** manager1 approving one leave rep1 applied and rejecting another, each from its row: the users with leaves, the month's count, the leave list, the leave's screen. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void appliedLeavesAreApprovedAndRejectedFromTheirRows() throws Exception {
        for (String[] l : new String[][]{{"DCRL0001", "2026-10-12", "Family function"}, {"DCRL0002", "2026-10-20", "Travel"}}) {
            JsonObject leave = ApprovalFlow.uploadedDcr(stub.server, l[0], l[1], 3);
            leave.addProperty("Leave_Type_Code", "LTY001");
            leave.addProperty("Reason", l[2]);
        }
        DCRLeaveImmediateUsersPendingForApprovalListActivity users = ApprovalFlow.openRow(ApprovalFlow.approvals(), R.id.activity_item_two,
                R.id.activity_item_two_count_progressBar, DCRLeaveImmediateUsersPendingForApprovalListActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 1);
        assertTrue(ModuleFlow.rowTexts(userList), ModuleFlow.rowTexts(userList).contains("Arjun Mehta"));
        LoginFlow.tap(ModuleFlow.row(userList, 0).findViewById(R.id.parent_layout));

        DCRLeaveMonthWiseApprovalCountActivity months =
                HomeFlow.open(ModuleFlow.nextActivity(users), DCRLeaveMonthWiseApprovalCountActivity.class);
        ViewGroup monthRows = months.findViewById(R.id.dcr_monthWise_bindingView);
        assertTrue("no month rows; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> monthRows.getChildCount() == 1));
        View october = monthRows.getChildAt(0);
        assertEquals("October 2026", ModuleFlow.texts(october.findViewById(R.id.tp_monthwise_name)));
        assertEquals("2", ModuleFlow.texts(october.findViewById(R.id.tp_monthwise_count)));
        LoginFlow.tap(october.findViewById(R.id.parent_layout));

        LeaveApprovalListActivity leaves = HomeFlow.open(ModuleFlow.nextActivity(months), LeaveApprovalListActivity.class);
        RecyclerView leaveList = leaves.findViewById(R.id.pending_approval_user_report_recyler_view);
        ModuleFlow.awaitRows(leaveList, 2);
        assertTrue(ModuleFlow.rowTexts(leaveList), ModuleFlow.rowTexts(leaveList).contains("Casual Leave"));
        decideFromRow(leaves, leaveList, "12", R.id.approve_layout, "Enjoy the function");
        decideFromRow(leaves, leaveList, "20", R.id.reject_layout, "Month-end closing");
        JsonObject approved = ApprovalFlow.dcr(stub.server, "DCRL0001");
        assertEquals("2", StubServer.str(approved, "DCR_Status"));
        assertEquals("Enjoy the function", StubServer.str(approved, "Unapproval_Reason"));
        JsonObject rejected = ApprovalFlow.dcr(stub.server, "DCRL0002");
        assertEquals("0", StubServer.str(rejected, "DCR_Status"));
        assertEquals("Month-end closing", StubServer.str(rejected, "Unapproval_Reason"));
    }

    /** Taps the leave row whose date starts with the day, and on the leave's screen the approve or reject control, with the remarks. */
    private static void decideFromRow(LeaveApprovalListActivity leaves, RecyclerView list, String day, int control, String remarks) {
        int position = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (ModuleFlow.texts(ModuleFlow.row(list, i).findViewById(R.id.dateDetails)).startsWith(day)) position = i;
        }
        assertTrue("no leave of the " + day + "th: " + ModuleFlow.rowTexts(list), position >= 0);
        View row = ModuleFlow.row(list, position);
        assertEquals("Casual Leave", ModuleFlow.texts(row.findViewById(R.id.leaveDetails)));
        LoginFlow.tap(row.findViewById(R.id.pending_layout));
        DCRLeaveApprovalPerDayReportActivity leave = HomeFlow.open(ModuleFlow.nextActivity(leaves), DCRLeaveApprovalPerDayReportActivity.class);
        assertEquals("View TP", ((androidx.appcompat.widget.Toolbar) leave.findViewById(R.id.ga_ActionBar)).getMenu()
                .findItem(R.id.viewTp).getTitle().toString());
        assertTrue("the toolbar is not at the top", ModuleFlow.toolbarOnTop(leave));
        LoginFlow.tap(leave.findViewById(control));
        ApprovalFlow.answerRemarksDialog(remarks);
        assertTrue("dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(leave::isFinishing));
        assertEquals("Leave status updated successfully", ShadowToast.getTextOfLatestToast());
    }
}
