package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.expenseApproval.AttachmentListDetailActivity;
import com.belvotec.hidoctor.dcr.expenseApproval.ExpenseApprovalDashboardActivity;
import com.belvotec.hidoctor.dcr.expenseApproval.ExpenseApprovalListActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/** manager1 approving rep1's expense claim for November: its details, history, remarks and attachments, then the decision. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseApprovalTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void claimIsApprovedWithRemarksAndItsHistoryKept() throws Exception {
        com.belvotec.hidoctor.dcr.approval.ApprovalActivity approvals = ApprovalFlow.approvals();
        ExpenseApprovalListActivity claims = claims(approvals);
        RecyclerView claimList = claims.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(claimList, 1);
        String claimRow = ModuleFlow.rowTexts(claimList);
        // The claimed amount is the expense of rep1's uploaded DCRs in the claim period (250 on 2 Nov).
        assertTrue(claimRow, claimRow.contains("Arjun Mehta") && claimRow.contains("CLM0000001") && claimRow.contains("250.00")
                && claimRow.contains("Applied"));
        LoginFlow.tap(ModuleFlow.row(claimList, 0));

        ExpenseApprovalDashboardActivity claim = HomeFlow.open(ModuleFlow.nextActivity(claims), ExpenseApprovalDashboardActivity.class);
        RecyclerView history = claim.findViewById(R.id.status_history_recyclerview);
        RecyclerView remarks = claim.findViewById(R.id.remarks_recyclerview);
        RecyclerView attachments = claim.findViewById(R.id.attachment_recyclerview);
        ModuleFlow.awaitRows(history, 1);
        assertTrue(ModuleFlow.rowTexts(history), ModuleFlow.rowTexts(history).contains("Applied"));
        ModuleFlow.awaitRows(remarks, 1);
        assertTrue(ModuleFlow.rowTexts(remarks), ModuleFlow.rowTexts(remarks).contains("November field expenses"));
        ModuleFlow.awaitRows(attachments, 1);
        assertTrue(ModuleFlow.rowTexts(attachments), ModuleFlow.rowTexts(attachments).contains("fuel_bill_nov.pdf"));

        // Unapproving asks for remarks first and sends nothing without them.
        LoginFlow.click(claim, R.id.unapprove_button);
        LoginFlow.awaitDialog("Please enter the remarks");
        assertEquals("1", StubServer.str(claimRecord(), "Status"));

        ((EditText) claim.findViewById(R.id.approval_remarks)).setText("Approved for November");
        LoginFlow.click(claim, R.id.approve_button);
        LoginFlow.awaitToast("Expense claim updated successfully");
        JsonObject approved = claimRecord();
        assertEquals("2", StubServer.str(approved, "Status"));
        assertEquals("Approved", StubServer.str(approved, "Status_Name"));
        assertEquals(250.0, approved.get("Approved_Amount").getAsDouble(), 0.001);
        List<JsonObject> statuses = stub.server.select("expense_claim_history", h -> "CLM0000001".equals(StubServer.str(h, "Claim_Code")));
        assertEquals("Approved", StubServer.str(statuses.get(statuses.size() - 1), "StatusName"));
        assertEquals("manager1", StubServer.str(statuses.get(statuses.size() - 1), "UpdatedBy"));
        assertEquals(1, stub.server.select("expense_claim_remarks", r -> "Approved for November".equals(StubServer.str(r, "RemarksByUser"))).size());
        assertTrue(claim.isFinishing());

        // The approved claim has left the approver's pending list.
        ExpenseApprovalListActivity again = claims(approvals);
        ModuleFlow.awaitRows(again.findViewById(R.id.user_recyclerview), 0);
    }

    @Test
    public void viewAllAttachmentsListsTheClaimsFilesFromTheServer() throws Exception {
        ExpenseApprovalListActivity claims = claims(ApprovalFlow.approvals());
        RecyclerView claimList = claims.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(claimList, 1);
        LoginFlow.tap(ModuleFlow.row(claimList, 0));
        ExpenseApprovalDashboardActivity claim = HomeFlow.open(ModuleFlow.nextActivity(claims), ExpenseApprovalDashboardActivity.class);
        ModuleFlow.awaitRows(claim.findViewById(R.id.attachment_recyclerview), 1);

        LoginFlow.click(claim, R.id.view_all_attachments);
        AttachmentListDetailActivity all = HomeFlow.open(ModuleFlow.nextActivity(claim), AttachmentListDetailActivity.class);
        RecyclerView files = all.findViewById(R.id.attachment_recyclerview);
        ModuleFlow.awaitRows(files, 1);
        String served = StubServer.str(stub.server.select("expense_claim_attachments",
                a -> "CLM0000001".equals(StubServer.str(a, "Claim_Code"))).get(0), "File_Name");
        assertEquals(served, ModuleFlow.rowTexts(files));
        assertEquals(View.GONE, all.findViewById(R.id.empty_view).getVisibility());
    }

    /** The pending claims the Expense Approval row of the Approvals screen opens. */
    static ExpenseApprovalListActivity claims(com.belvotec.hidoctor.dcr.approval.ApprovalActivity approvals) {
        return ApprovalFlow.openRow(approvals, R.id.expense_approval_parent_layout, 0, ExpenseApprovalListActivity.class);
    }

    private JsonObject claimRecord() {
        return stub.server.select("expense_claims", c -> "CLM0000001".equals(StubServer.str(c, "Claim_Code"))).get(0);
    }
}
