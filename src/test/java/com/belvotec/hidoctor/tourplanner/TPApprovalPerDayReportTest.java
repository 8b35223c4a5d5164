package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.tourplanner.approval.TPAttendanceApprovalPerDayReportActivity;
import com.belvotec.hidoctor.tourplanner.approval.TPFieldRCPAApprovalPerDayReportActivity;
import com.belvotec.hidoctor.tourplanner.approval.TPLeaveApprovalPerDayReportActivity;
import com.belvotec.hidoctor.tourplanner.approval.TPPendingForApprovalUserPerDayReportListActivity;
import com.belvotec.hidoctor.tourplanner.approval.ViewTpSummary;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import stubserver.StubServer;

/**
 * The manager's look at rep1's applied month: the full report of each applied day (field,
 * attendance, leave) with approve / reject from the report itself, and the month's TP summary.
 */
@RunWith(RobolectricTestRunner.class)
public class TPApprovalPerDayReportTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final LocalDate first = LocalDate.now().withDayOfMonth(1).plusMonths(1);

    private TPPendingForApprovalUserPerDayReportListActivity appliedMonth() throws Exception {
        stub.server.insert("tp_header", TourFlow.appliedDay(601, first, 1, "Field"));
        stub.server.insert("tp_header", TourFlow.appliedDay(602, first.plusDays(1), 2, "Training"));
        stub.server.insert("tp_header", TourFlow.appliedDay(603, first.plusDays(2), 3, "Casual Leave"));
        // the field day's doctor and chemist, planned by code, and a sample as the upload keeps it
        for (String[] planned : new String[][]{{"tp_doctors", "Doctor_Code", "DOC00000201"}, {"tp_chemists", "Chemist_Code", "CHE00000201"},
                {"tp_products", "Product_Code", "PRD001S", "Quantity_Provided", "2"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("User_Code", "USC00000102");
            row.addProperty("TP_Id", 601);
            row.addProperty("TP_Date", first.toString());
            for (int i = 1; i < planned.length; i += 2) row.addProperty(planned[i], planned[i + 1]);
            stub.server.insert(planned[0], row);
        }
        return TourFlow.appliedDaysOfRep(3);
    }

    @Test
    public void managerReadsEachDaysReportAndDecidesFromIt() throws Exception {
        TPPendingForApprovalUserPerDayReportListActivity days = appliedMonth();

        TPFieldRCPAApprovalPerDayReportActivity field = TourFlow.viewMore(days, " - Field", TPFieldRCPAApprovalPerDayReportActivity.class);
        assertTrue(idleUntil(() -> "HQ".equals(TourFlow.text(field, R.id.work_category_details)), 10000));
        assertEquals("Andheri", TourFlow.text(field, R.id.work_place_details));
        android.widget.LinearLayout doctors = (android.widget.LinearLayout) TourFlow.own(field, R.id.doctor_details_l1);
        assertTrue(idleUntil(() -> doctors.getChildCount() == 1, 10000));
        // the day's doctor and chemist as the server joins them to its masters, their regions by name
        assertEquals("Doctor Name : Dr. Anil Mehta", ((TextView) doctors.getChildAt(0).findViewById(R.id.doctor_name)).getText().toString());
        assertEquals("A | Andheri", ((TextView) doctors.getChildAt(0).findViewById(R.id.area_primary_details)).getText().toString());
        android.widget.LinearLayout chemists = (android.widget.LinearLayout) TourFlow.own(field, R.id.chemist_details_l1);
        assertTrue(idleUntil(() -> chemists.getChildCount() == 1, 10000));
        assertEquals("Andheri", ((TextView) chemists.getChildAt(0).findViewById(R.id.area_primary_details)).getText().toString());
        // the sample under its product's name, with rep1's stock of it
        android.widget.LinearLayout products = (android.widget.LinearLayout) TourFlow.own(field, R.id.product_details_ll);
        assertTrue(idleUntil(() -> products.getChildCount() == 1, 10000));
        assertEquals("Cardiocare 10mg (Sample)", ((TextView) products.getChildAt(0).findViewById(R.id.samples_name)).getText().toString());
        assertEquals("Quantity Provided : 2 | Current Stock : 100", ((TextView) products.getChildAt(0).findViewById(R.id.samples_quantity)).getText().toString());
        String shown = com.belvotec.hidoctor.modules.ModuleFlow.texts(field.getWindow().getDecorView());
        assertTrue(shown, !shown.contains("null"));
        // read top-down: whose day and its date and status (the action bar), the day's work details and
        // beat, each section's count before its rows, the approve/reject bar last
        assertTrue(shown, shown.matches("Arjun Mehta \\(Medical Representative\\) \\| Field \\| [^|]+ \\| APPLIED \\| HQ \\| Andheri \\| Work time \\| Beat \\| .*"));
        assertTrue(shown, shown.indexOf("Doctor Visits (1)") < shown.indexOf("Dr. Anil Mehta")
                && shown.indexOf("Chemist Visits (1)") < shown.indexOf("Apollo Pharmacy Andheri"));
        assertTrue(shown, shown.endsWith(" | Approve | Reject"));
        LoginFlow.tap(TourFlow.own(field, R.id.reject_layout));
        LoginFlow.awaitDialog("Mandatory");
        LoginFlow.clickDialogButton("Rejection");
        reasonField().setText("Add the chemists");
        LoginFlow.clickDialogButton("Rejection");
        assertTrue(idleUntil(field::isFinishing, 10000));

        TPAttendanceApprovalPerDayReportActivity attendance = TourFlow.viewMore(days, " - Attendance", TPAttendanceApprovalPerDayReportActivity.class);
        assertTrue(idleUntil(() -> "HQ".equals(TourFlow.text(attendance, R.id.work_category_details)), 10000));
        assertEquals("Andheri", TourFlow.text(attendance, R.id.work_place_details));

        TPLeaveApprovalPerDayReportActivity leave = TourFlow.viewMore(days, " - Leave", TPLeaveApprovalPerDayReportActivity.class);
        assertTrue(idleUntil(() -> "Casual Leave".equals(TourFlow.text(leave, R.id.leave_entry_type)), 10000));
        LoginFlow.tap(TourFlow.own(leave, R.id.approve_layout));
        LoginFlow.awaitDialog("Reason for approval");
        LoginFlow.clickDialogButton("Approval");
        HomeFlow.assertShown("no approval message", idleUntil(() -> ShadowToast.showedToast("Success"), 10000));
        assertTrue(idleUntil(leave::isFinishing, 10000));

        assertEquals("0", status(601, "TP_Status"));
        assertEquals("Add the chemists", status(601, "UnApprove_Reason"));
        assertEquals("2", status(602, "TP_Status"));
        assertEquals("1", status(603, "TP_Status"));
        assertEquals("manager1", status(603, "TP_ApprovedBy"));
    }

    @Test
    public void monthSummaryCountsTheAppliedDays() throws Exception {
        TPPendingForApprovalUserPerDayReportListActivity days = appliedMonth();
        LoginFlow.click(days, R.id.btn_tp_summary);
        ViewTpSummary summary = open(next(days, 2000), ViewTpSummary.class);
        assertTrue(idleUntil(() -> "3".equals(TourFlow.text(summary, R.id.tv_tp_total_count)), 10000));
        assertEquals("3", TourFlow.text(summary, R.id.tv_tp_applied));
        assertEquals("0", TourFlow.text(summary, R.id.tv_tp_approved));
        assertEquals("1", TourFlow.text(summary, R.id.tv_field_days));
        assertEquals("1", TourFlow.text(summary, R.id.tv_attendance));
        assertEquals("1", TourFlow.text(summary, R.id.tv_leave));
        assertEquals("1", TourFlow.text(summary, R.id.tv_planned_doctor));
        assertEquals(String.valueOf(first.lengthOfMonth()), TourFlow.text(summary, R.id.tv_tp_total_days));
        android.widget.LinearLayout categories = summary.findViewById(R.id.work_category_content_layout);
        assertEquals(1, categories.getChildCount());
        assertEquals("3", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_work_category1)).getText().toString());
    }

    private String status(int tpId, String field) {
        return StubServer.str(stub.server.select("tp_header", h -> String.valueOf(tpId).equals(StubServer.str(h, "TP_Id"))).get(0), field);
    }

    private static android.widget.EditText reasonField() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.text_dialogAR) != null) return d.findViewById(R.id.text_dialogAR);
        }
        throw new AssertionError("no reason dialog: " + LoginFlow.dialogTexts());
    }
}
