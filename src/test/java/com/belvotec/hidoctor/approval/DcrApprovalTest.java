package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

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
        com.belvotec.hidoctor.dcr.approval.ApprovalActivity approvals = ApprovalFlow.approvals();
        // No unapprove row without the privilege to unapprove; the toolbar on top.
        String shown = ModuleFlow.texts(approvals.getWindow().getDecorView());
        assertTrue(shown, !shown.contains("Unapprove"));
        assertTrue("the toolbar is not at the top", ModuleFlow.toolbarOnTop(approvals));
        DCRImmediateUsersPendingForApprovalListActivity users = ApprovalFlow.openRow(approvals, R.id.activity_item_one,
                R.id.activity_item_one_count_progressBar, DCRImmediateUsersPendingForApprovalListActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 1);
        String userRow = ModuleFlow.rowTexts(userList);
        assertTrue(userRow, userRow.contains("Arjun Mehta") && userRow.contains("2"));
        LoginFlow.tap(ModuleFlow.row(userList, 0).findViewById(R.id.parent_layout));

        Intent monthIntent = ModuleFlow.nextActivity(users);
        DCRMonthWiseApprovalCountActivity months = HomeFlow.open(monthIntent, DCRMonthWiseApprovalCountActivity.class);
        ViewGroup monthRows = months.findViewById(R.id.dcr_monthWise_bindingView);
        assertTrue("no month rows; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> monthRows.getChildCount() == 1));
        View october = monthRows.getChildAt(0);
        assertEquals("October 2026", ModuleFlow.texts(october.findViewById(R.id.tp_monthwise_name)));
        assertEquals("2", ModuleFlow.texts(october.findViewById(R.id.tp_monthwise_count)));
        LoginFlow.tap(october.findViewById(R.id.parent_layout));

        DCRPendingForApprovalUserPerDayReportListActivity perDay =
                HomeFlow.open(ModuleFlow.nextActivity(months), DCRPendingForApprovalUserPerDayReportListActivity.class);
        RecyclerView days = perDay.findViewById(R.id.pending_approval_user_report_recyler_view);
        ModuleFlow.awaitRows(days, 2);

        // Select all, then take the attendance day out of the selection, and approve the field day.
        shadowOf(perDay).clickMenuItem(R.id.select_all);
        LoginFlow.tap(ModuleFlow.row(days, 1).findViewById(R.id.pending_layout));
        LoginFlow.click(perDay, R.id.approve_layout);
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
        LoginFlow.click(perDay, R.id.reject_layout);
        ApprovalFlow.answerRemarksDialog("");
        LoginFlow.awaitDialog("Enter your reason's");
        assertEquals("1", StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0002"), "DCR_Status"));
        LoginFlow.click(perDay, R.id.reject_layout);
        ApprovalFlow.answerRemarksDialog("Attendance hours missing");
        ModuleFlow.idleUntil(() -> "0".equals(StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0002"), "DCR_Status")));
        assertEquals("0", StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0002"), "DCR_Status"));
        assertEquals("Attendance hours missing", StubServer.str(ApprovalFlow.dcr(stub.server, "DCRT0002"), "Unapproval_Reason"));

        // Nothing of rep1 is pending any more: the approver's list is empty.
        DCRImmediateUsersPendingForApprovalListActivity again = ApprovalFlow.openRow(approvals, R.id.activity_item_one,
                R.id.activity_item_one_count_progressBar, DCRImmediateUsersPendingForApprovalListActivity.class);
        assertTrue(ModuleFlow.idleUntil(() -> again.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
    }
    /** Doctors a user under the manager added wait for approval; approving one makes it approved on the server. */
    @Test
    public void appliedDoctorIsApproved() throws Exception {
        appliedDoctor("DOCT0001", "Dr. Meera Rao", "REC00000103");
        // The doctor approval screen: the status and the regions are picked first.
        com.belvotec.hidoctor.dcr.approval.DoctorApprovalMainActivity main = doctorApproval();
        LoginFlow.click(main, R.id.show_button);
        LoginFlow.awaitDialog("Select both Doctor status and Region.");
        HomeFlow.pick(main.findViewById(R.id.statusSpinner), 2);
        HomeFlow.pick(main.findViewById(R.id.usersSpinner), 2);
        LoginFlow.click(main, R.id.show_button);
        com.belvotec.hidoctor.dcr.approval.DoctorImmediateUserApprovalActivity users = HomeFlow.open(ModuleFlow.nextActivity(main),
                com.belvotec.hidoctor.dcr.approval.DoctorImmediateUserApprovalActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 1);
        assertTrue(ModuleFlow.rowTexts(userList), ModuleFlow.rowTexts(userList).contains("Kavya Iyer"));
        LoginFlow.tap(ModuleFlow.row(userList, 0));
        android.widget.ListView options = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Approve", options.getAdapter().getItem(0).toString());
        LoginFlow.tapItem(options, 0);
        LoginFlow.awaitToast("SUCCESS");
        assertEquals("1", StubServer.str(stub.server.select("customers", c -> "DOCT0001".equals(StubServer.str(c, "Customer_Code"))).get(0), "Customer_Status"));
        // Nothing of rep2 waits any more.
        ModuleFlow.awaitRows(userList, 0);
    }

    /**
     * Unapproving rep1's doctors, one of whom is in a marketing campaign, first lists that doctor with his
     * campaign and changes nothing; unapproving them all from there does.
     */
    @Test
    public void unapprovingACampaignDoctorAsksFirst() throws Exception {
        com.belvotec.hidoctor.dcr.approval.DoctorApprovalMainActivity main = doctorApproval();
        HomeFlow.pick(main.findViewById(R.id.statusSpinner), 1);
        HomeFlow.pick(main.findViewById(R.id.usersSpinner), 2);
        LoginFlow.click(main, R.id.show_button);
        com.belvotec.hidoctor.dcr.approval.DoctorImmediateUserApprovalActivity users = HomeFlow.open(ModuleFlow.nextActivity(main),
                com.belvotec.hidoctor.dcr.approval.DoctorImmediateUserApprovalActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 2);
        for (int i = 0; i < 2; i++) {
            if (ModuleFlow.texts(ModuleFlow.row(userList, i)).contains("Arjun Mehta")) LoginFlow.tap(ModuleFlow.row(userList, i));
        }
        android.widget.ListView options = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Unapprove", options.getAdapter().getItem(0).toString());
        LoginFlow.tapItem(options, 0);

        // Dr. Anil Mehta is in the Cardio Care Drive (visit.json): the approver is asked first.
        // Its extras come parceled, as the system delivers them (each extra its own copy).
        android.os.Parcel parcel = android.os.Parcel.obtain();
        ModuleFlow.nextActivity(users).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        com.belvotec.hidoctor.dcr.approval.DoctorApprovalResponseErrorListActivity errors = HomeFlow.open(delivered,
                com.belvotec.hidoctor.dcr.approval.DoctorApprovalResponseErrorListActivity.class);
        RecyclerView campaignDoctors = errors.findViewById(R.id.resp_error_emptyrecyclerview);
        ModuleFlow.awaitRows(campaignDoctors, 1);
        String row = ModuleFlow.rowTexts(campaignDoctors);
        assertTrue(row, row.contains("Dr. Anil Mehta") && row.contains("Cardio Care Drive"));
        assertEquals("1", doctorStatus("DOC00000201"));

        LoginFlow.click(errors, R.id.unapprove_layout);
        assertTrue("not unapproved; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; dialogs: " + LoginFlow.dialogTexts(),
                ModuleFlow.idleUntil(() -> "0".equals(doctorStatus("DOC00000201"))));
        assertEquals("0", doctorStatus("DOC00000202"));
        // the screen closes on the server's answer, which comes after the server has stored it
        assertTrue(ModuleFlow.idleUntil(errors::isFinishing));
    }

    /**
     * Doctors wait for approval in rep1's and rep2's regions; the search screen the list's search menu opens
     * narrows the list to the region searched for.
     */
    @Test
    public void pendingDoctorIsFoundBySearch() throws Exception {
        appliedDoctor("DOCT0001", "Dr. Meera Rao", "REC00000103");
        appliedDoctor("DOCT0002", "Dr. Vikram Shah", "REC00000102");
        com.belvotec.hidoctor.dcr.approval.DoctorApprovalMainActivity main = doctorApproval();
        HomeFlow.pick(main.findViewById(R.id.statusSpinner), 2);
        HomeFlow.pick(main.findViewById(R.id.usersSpinner), 2);
        LoginFlow.click(main, R.id.show_button);
        Intent opened = ModuleFlow.nextActivity(main);
        org.robolectric.android.controller.ActivityController<com.belvotec.hidoctor.dcr.approval.DoctorImmediateUserApprovalActivity> users =
                org.robolectric.Robolectric.buildActivity(com.belvotec.hidoctor.dcr.approval.DoctorImmediateUserApprovalActivity.class, opened).setup();
        RecyclerView userList = users.get().findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 2);

        shadowOf(users.get()).clickMenuItem(R.id.search);
        Intent search = ModuleFlow.nextActivity(users.get());
        users.pause().stop();
        com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalListActivity searchScreen = HomeFlow.open(search,
                com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalListActivity.class);
        assertTrue(searchScreen.findViewById(R.id.filterParentView).isShown());
        // opened from the applied doctors, the search's status reads applied
        String status = ModuleFlow.texts(searchScreen.findViewById(R.id.filterTextView));
        assertTrue(status, status.startsWith("Show applied"));
        HomeFlow.pick(searchScreen.findViewById(R.id.dcr_pending_approval_spinner), 2);
        ((android.widget.EditText) searchScreen.findViewById(R.id.search_edit_text)).setText("Thane");
        LoginFlow.click(searchScreen, R.id.apply_button);
        assertTrue(searchScreen.isFinishing());
        shadowOf(users.get()).receiveResult(search, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
        users.restart().resume();

        assertTrue(ModuleFlow.idleUntil(() -> userList.getAdapter().getItemCount() == 1));
        assertTrue(ModuleFlow.rowTexts(userList), ModuleFlow.rowTexts(userList).contains("Kavya Iyer"));
        assertEquals("Region : Thane", ModuleFlow.texts(users.get().findViewById(R.id.search_text)));
    }

    private void appliedDoctor(String code, String name, String region) {
        com.google.gson.JsonObject doctor = new com.google.gson.JsonObject();
        doctor.addProperty("Company_Code", ApprovalFlow.COMPANY);
        doctor.addProperty("Customer_Code", code);
        doctor.addProperty("Customer_Name", name);
        doctor.addProperty("Region_Code", region);
        doctor.addProperty("Customer_Entity_Type", "DOCTOR");
        doctor.addProperty("Customer_Status", 2);
        stub.server.insert("customers", doctor);
    }

    /** The doctor approval screen manager1 opens from the Doctor Approval row of his Approvals screen. */
    private com.belvotec.hidoctor.dcr.approval.DoctorApprovalMainActivity doctorApproval() throws Exception {
        ApprovalFlow.grantMenu(stub.server, com.belvotec.hidoctor.utils.MenuConstants.Doctor_Approval, "Doctor Approval");
        return ApprovalFlow.openRow(ApprovalFlow.approvals(), R.id.master_parent_layout, 0,
                com.belvotec.hidoctor.dcr.approval.DoctorApprovalMainActivity.class);
    }

    private String doctorStatus(String code) {
        return StubServer.str(stub.server.select("customers", c -> code.equals(StubServer.str(c, "Customer_Code"))).get(0), "Customer_Status");
    }
}
