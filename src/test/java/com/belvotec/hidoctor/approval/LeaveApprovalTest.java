package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.LeaveApprovalListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.approval.DCRLeaveImmediateUsersPendingForApprovalListActivity;
import com.belvotec.hidoctor.dcr.approval.DCRLeaveMonthWiseApprovalCountActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** manager1 approving the leave rep1 applied: the users with leaves, the month's count, the leave list and its approval. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void appliedLeaveIsApprovedWithRemarks() throws Exception {
        JsonObject leave = ApprovalFlow.uploadedDcr(stub.server, "DCRL0001", "2026-10-12", 3);
        leave.addProperty("Leave_Type_Code", "LTY001");
        leave.addProperty("Reason", "Family function");
        ModuleFlow.signedInManager();

        DCRLeaveImmediateUsersPendingForApprovalListActivity users =
                Robolectric.buildActivity(DCRLeaveImmediateUsersPendingForApprovalListActivity.class).setup().get();
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 1);
        assertTrue(ModuleFlow.rowTexts(userList), ModuleFlow.rowTexts(userList).contains("Arjun Mehta"));
        ModuleFlow.row(userList, 0).findViewById(R.id.parent_layout).performClick();

        DCRLeaveMonthWiseApprovalCountActivity months =
                HomeFlow.open(ModuleFlow.nextActivity(users), DCRLeaveMonthWiseApprovalCountActivity.class);
        ViewGroup monthRows = months.findViewById(R.id.dcr_monthWise_bindingView);
        assertTrue("no month rows; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> monthRows.getChildCount() == 1));
        View october = monthRows.getChildAt(0);
        assertEquals("October 2026", ModuleFlow.texts(october.findViewById(R.id.tp_monthwise_name)));
        assertEquals("1", ModuleFlow.texts(october.findViewById(R.id.tp_monthwise_count)));
        october.findViewById(R.id.parent_layout).performClick();

        LeaveApprovalListActivity leaves = HomeFlow.open(ModuleFlow.nextActivity(months), LeaveApprovalListActivity.class);
        RecyclerView leaveList = leaves.findViewById(R.id.pending_approval_user_report_recyler_view);
        ModuleFlow.awaitRows(leaveList, 1);
        assertTrue(ModuleFlow.rowTexts(leaveList), ModuleFlow.rowTexts(leaveList).contains("Casual Leave"));
        shadowOf(leaves).clickMenuItem(R.id.select_all);
        // The screen's approve bar, not the menu item of the same id in the toolbar.
        ((View) leaves.findViewById(R.id.refresh).getParent()).findViewById(R.id.approve_layout).performClick();
        ApprovalFlow.answerRemarksDialog("Enjoy the function");
        LoginFlow.awaitToast("Leave status updated successfully");
        JsonObject approved = ApprovalFlow.dcr(stub.server, "DCRL0001");
        assertEquals("2", StubServer.str(approved, "DCR_Status"));
        assertEquals("Enjoy the function", StubServer.str(approved, "Unapproval_Reason"));
    }
}
