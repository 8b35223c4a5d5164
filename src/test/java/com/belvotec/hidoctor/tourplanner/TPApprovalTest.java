package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.tourplanner.approval.TPMonthWiseApprovalCountActivity;
import com.belvotec.hidoctor.tourplanner.approval.TPPendingForApprovalListActivity;
import com.belvotec.hidoctor.tourplanner.approval.TPPendingForApprovalUserPerDayReportListActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.StubServer;

/**
 * TP approval by rep1's manager: the users with applied TP days, the month-wise count of one user,
 * that user's per-day report, and approve / reject with remarks, which the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class TPApprovalTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static final String REP = "USC00000102";

    private JsonObject appliedDay(int tpId, LocalDate date, int activity) {
        JsonObject h = new JsonObject();
        h.addProperty("Company_Code", "BEL00000001");
        h.addProperty("User_Code", REP);
        h.addProperty("Region_Code", "REC00000102");
        h.addProperty("TP_Id", tpId);
        h.addProperty("TP_Date", date.toString());
        h.addProperty("Activity", activity);
        h.addProperty("TP_Status", 2);
        h.addProperty("Category_Name", "HQ");
        h.addProperty("Work_Area", "Andheri");
        return h;
    }

    @Test
    public void managerApprovesOneDayAndRejectsAnotherWithReason() throws Exception {
        LocalDate first = LocalDate.now().withDayOfMonth(1).plusMonths(1);
        stub.server.insert("tp_header", appliedDay(501, first, 1));
        stub.server.insert("tp_header", appliedDay(502, first.plusDays(1), 2));

        // the users under the manager with their count of applied days
        TPPendingForApprovalListActivity users = ApprovalFlow.openRow(ApprovalFlow.approvals(), R.id.plan_item_one,
                R.id.plan_item_one_count_progressBar, TPPendingForApprovalListActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        assertTrue(idleUntil(() -> userList.getAdapter() != null && userList.getAdapter().getItemCount() > 0, 10000));
        assertEquals(1, userList.getAdapter().getItemCount());
        assertTrue(HomeFlow.rowTexts(userList).get(0), HomeFlow.rowTexts(userList).get(0).startsWith("A 2 Arjun Mehta"));
        HomeFlow.tapRow(userList, "Arjun Mehta");

        // the month-wise count of that user
        TPMonthWiseApprovalCountActivity months = open(next(users, 2000), TPMonthWiseApprovalCountActivity.class);
        LinearLayout monthRows = months.findViewById(R.id.tp_monthWise_bindingView);
        assertTrue(idleUntil(() -> monthRows.getChildCount() > 0, 10000));
        assertEquals(1, monthRows.getChildCount());
        String monthName = first.getMonth().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH);
        assertEquals(monthName + " " + first.getYear(),
                ((TextView) monthRows.getChildAt(0).findViewById(R.id.tp_monthwise_name)).getText().toString());
        assertEquals("2", ((TextView) monthRows.getChildAt(0).findViewById(R.id.tp_monthwise_count)).getText().toString());
        LoginFlow.tap(monthRows.getChildAt(0).findViewById(R.id.parent_layout));

        // the per-day report: select the field day, approve it
        TPPendingForApprovalUserPerDayReportListActivity days = open(next(months, 2000),
                TPPendingForApprovalUserPerDayReportListActivity.class);
        RecyclerView dayList = days.findViewById(R.id.pending_approval_user_report_recyler_view);
        assertTrue(idleUntil(() -> dayList.getAdapter() != null && dayList.getAdapter().getItemCount() == 2, 10000));
        selectDay(dayList, " - Field");
        LoginFlow.click(days, R.id.approve_layout);
        LoginFlow.awaitDialog("Reason for approval");
        LoginFlow.clickDialogButton("Approval");
        HomeFlow.assertShown("no approval message", idleUntil(() -> ShadowToast.showedToast("Success"), 10000));
        assertTrue(idleUntil(() -> dayList.getAdapter().getItemCount() == 1, 10000));

        // rejecting the attendance day needs a reason
        selectDay(dayList, " - Attendance");
        LoginFlow.click(days, R.id.reject_layout);
        LoginFlow.awaitDialog("Mandatory");
        LoginFlow.clickDialogButton("Rejection");
        assertEquals("Enter your reason...", ((EditText) dialogReason()).getHint().toString());
        ((EditText) dialogReason()).setText("Plan the doctors first");
        LoginFlow.clickDialogButton("Rejection");
        assertTrue(idleUntil(() -> dayList.getAdapter().getItemCount() == 0, 10000));

        JsonObject approved = stub.server.select("tp_header", h -> "501".equals(StubServer.str(h, "TP_Id"))).get(0);
        assertEquals("1", StubServer.str(approved, "TP_Status"));
        assertEquals("manager1", StubServer.str(approved, "TP_ApprovedBy"));
        JsonObject rejected = stub.server.select("tp_header", h -> "502".equals(StubServer.str(h, "TP_Id"))).get(0);
        assertEquals("0", StubServer.str(rejected, "TP_Status"));
        assertEquals("Plan the doctors first", StubServer.str(rejected, "UnApprove_Reason"));
    }

    /** Long-presses the row, as the list lays it out, whose caption ends with the text (the row's selection, as on a device). */
    private static void selectDay(RecyclerView list, String suffix) {
        LoginFlow.longTap(TourFlow.dayRow(list, suffix).findViewById(R.id.pending_layout));
    }

    private static android.view.View dialogReason() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.text_dialogAR) != null) return d.findViewById(R.id.text_dialogAR);
        }
        throw new AssertionError("no reason dialog: " + LoginFlow.dialogTexts());
    }
}
