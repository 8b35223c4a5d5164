package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.login.LoginFlow;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/** The steps the approval and report tests share: rep1's DCRs on the server and the approver's dialogs. */
public final class ApprovalFlow {

    public static final String COMPANY = "BEL00000001";
    public static final String REP1 = "USC00000102";
    public static final String REP1_REGION = "REC00000102";

    private ApprovalFlow() {
    }

    /** A DCR of rep1 as HomeRoutes keeps an upload in "dcr_uploads": the header, applied (status 1). */
    public static JsonObject uploadedDcr(StubServer server, String code, String date, int flag) {
        JsonObject d = new JsonObject();
        d.addProperty("Company_Code", COMPANY);
        d.addProperty("User_Code", REP1);
        d.addProperty("Region_Code", REP1_REGION);
        d.addProperty("DCR_Code", code);
        d.addProperty("DCR_Actual_Date", date);
        d.addProperty("DCR_Entered_Date", date);
        d.addProperty("DCR_Status", "1");
        d.addProperty("Flag", flag);
        d.addProperty("Place_Worked", "Andheri");
        d.addProperty("Category_Name", "HQ");
        d.addProperty("Start_Time", "09:30 AM");
        d.addProperty("End_Time", "06:00 PM");
        server.insert("dcr_uploads", d);
        return d;
    }

    /** The server's record of the DCR with the code. */
    public static JsonObject dcr(StubServer server, String code) {
        List<JsonObject> rows = server.select("dcr_uploads", d -> code.equals(StubServer.str(d, "DCR_Code")));
        assertTrue("no DCR " + code, rows.size() == 1);
        return rows.get(0);
    }

    /** Grants manager1's user type the approval menu on the server, as his sign-in downloads it. */
    public static void grantMenu(StubServer server, int menuId, String name) {
        com.belvotec.hidoctor.modules.ModuleFlow.grantMenu(server, "UTC00000002", menuId, name);
    }

    /** manager1 signed in from the app's start, on the Approvals screen his dashboard's tile opens. */
    public static com.belvotec.hidoctor.dcr.approval.ApprovalActivity approvals() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = com.belvotec.hidoctor.home.HomeFlow.managerDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Approvals");
        return com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000),
                com.belvotec.hidoctor.dcr.approval.ApprovalActivity.class);
    }

    /** Taps the row of the Approvals screen once its count has loaded; returns the screen it opens. */
    public static <T extends android.app.Activity> T openRow(com.belvotec.hidoctor.dcr.approval.ApprovalActivity approvals,
                                                              int row, int progress, Class<T> screen) {
        assertTrue("count not loaded; dialogs: " + LoginFlow.dialogTexts(), com.belvotec.hidoctor.home.HomeFlow.idleUntil(
                () -> progress == 0 || approvals.findViewById(progress).getVisibility() == View.GONE, 10000));
        LoginFlow.click(approvals, row);
        return com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(approvals, 10000), screen);
    }

    /** manager1's per-day list of rep1's applied DCRs of the first month, reached from the pending users and month-wise counts. */
    public static com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalUserPerDayReportListActivity perDayList() throws Exception {
        com.belvotec.hidoctor.dcr.approval.DCRImmediateUsersPendingForApprovalListActivity users = openRow(approvals(),
                R.id.activity_item_one, R.id.activity_item_one_count_progressBar,
                com.belvotec.hidoctor.dcr.approval.DCRImmediateUsersPendingForApprovalListActivity.class);
        androidx.recyclerview.widget.RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        com.belvotec.hidoctor.modules.ModuleFlow.awaitRows(userList, 1);
        LoginFlow.tap(com.belvotec.hidoctor.modules.ModuleFlow.row(userList, 0).findViewById(R.id.parent_layout));
        com.belvotec.hidoctor.dcr.approval.DCRMonthWiseApprovalCountActivity months = com.belvotec.hidoctor.home.HomeFlow.open(
                com.belvotec.hidoctor.modules.ModuleFlow.nextActivity(users), com.belvotec.hidoctor.dcr.approval.DCRMonthWiseApprovalCountActivity.class);
        android.view.ViewGroup monthRows = months.findViewById(R.id.dcr_monthWise_bindingView);
        assertTrue("no month rows", com.belvotec.hidoctor.modules.ModuleFlow.idleUntil(() -> monthRows.getChildCount() > 0));
        LoginFlow.tap(monthRows.getChildAt(0).findViewById(R.id.parent_layout));
        return com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.modules.ModuleFlow.nextActivity(months),
                com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalUserPerDayReportListActivity.class);
    }

    /** Opens the row of the per-day list whose text holds the label (Field, Attendance, Leave) and taps its "view more". */
    public static <T extends android.app.Activity> T viewMore(com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalUserPerDayReportListActivity perDay,
                                                              androidx.recyclerview.widget.RecyclerView days, String label, Class<T> screen) {
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            View row = com.belvotec.hidoctor.modules.ModuleFlow.row(days, i);
            if (com.belvotec.hidoctor.modules.ModuleFlow.texts(row).contains(label)) {
                LoginFlow.tap(row.findViewById(R.id.pending_layout));
                LoginFlow.tap(com.belvotec.hidoctor.modules.ModuleFlow.row(days, i).findViewById(R.id.txt_viewMore));
                return com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.modules.ModuleFlow.nextActivity(perDay), screen);
            }
        }
        throw new AssertionError("no row " + label + ": " + com.belvotec.hidoctor.modules.ModuleFlow.rowTexts(days));
    }

    /** Types the remarks into the showing remarks dialog (FancyAlertWithEditext) and taps its positive button. */
    public static void answerRemarksDialog(String remarks) {
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.editText) != null) dialog = d;
        }
        assertNotNull("no remarks dialog; shown: " + LoginFlow.dialogTexts(), dialog);
        ((EditText) dialog.findViewById(R.id.editText)).setText(remarks);
        LoginFlow.tap(dialog.findViewById(R.id.positiveBtn));
        LoginFlow.idleUntil(() -> true);
    }
}
