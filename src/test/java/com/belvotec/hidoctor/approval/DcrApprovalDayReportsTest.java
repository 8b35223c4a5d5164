package com.belvotec.hidoctor.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.approval.DCRAttendanceApprovalPerDayReportActivity;
import com.belvotec.hidoctor.dcr.approval.DCRFieldRCPAApprovalPerDayReportActivity;
import com.belvotec.hidoctor.dcr.approval.DCRLeaveApprovalPerDayReportActivity;
import com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalUserPerDayReportListActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.reports.ViewUserPerDayDoctorDetailsActivity;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** manager1 opening each of rep1's applied days (field, attendance, leave) from the per-day list and deciding on it there; a field day rep1 uploaded from his app shows its hospital visit. */
@RunWith(RobolectricTestRunner.class)
public class DcrApprovalDayReportsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String screenText(Activity activity) {
        return ModuleFlow.texts(activity.getWindow().getDecorView());
    }

    /** An applied day's screen: Approve and Reject stand in the bar the code hides as one; the lone reject bar of the rejection and delete modes is hidden. */
    private static void assertDecisionBars(Activity day) {
        ModuleFlow.idle();
        View bar = day.findViewById(R.id.approve_reject_layout);
        assertTrue("the approve/reject bar is not shown", bar.isShown() && bar.getHeight() > 0);
        assertEquals("Approve | Reject", ModuleFlow.texts(bar));
        assertTrue("the lone reject bar shows", !day.findViewById(R.id.reject_layout_ll).isShown());
    }

    private String status(String code) {
        return StubServer.str(ApprovalFlow.dcr(stub.server, code), "DCR_Status");
    }

    @Test
    public void eachDayReportShowsTheDayAndDecidesIt() throws Exception {
        ApprovalFlow.uploadedDcr(stub.server, "DCRR0001", "2026-10-06", 1).addProperty("DCR_General_Remarks", "Met the Andheri doctors");
        ApprovalFlow.uploadedDcr(stub.server, "DCRR0002", "2026-10-07", 2).addProperty("Start_Time", "09:00 AM");
        JsonObject leave = ApprovalFlow.uploadedDcr(stub.server, "DCRR0003", "2026-10-08", 3);
        leave.addProperty("Leave_Type_Code", "LTY001");
        leave.addProperty("Reason", "Family function");
        DCRPendingForApprovalUserPerDayReportListActivity perDay = ApprovalFlow.perDayList();
        RecyclerView days = perDay.findViewById(R.id.pending_approval_user_report_recyler_view);
        ModuleFlow.awaitRows(days, 3);

        DCRFieldRCPAApprovalPerDayReportActivity field = ApprovalFlow.viewMore(perDay, days, "Field", DCRFieldRCPAApprovalPerDayReportActivity.class);
        assertTrue(screenText(field), ModuleFlow.idleUntil(() -> screenText(field).contains("09:30 AM - 06:00 PM")));
        assertTrue(screenText(field), screenText(field).contains("Met the Andheri doctors") && screenText(field).contains("Arjun Mehta"));
        assertDecisionBars(field);

        // The attendance day is unapproved on its own screen; without a reason nothing is sent.
        DCRAttendanceApprovalPerDayReportActivity attendance = ApprovalFlow.viewMore(perDay, days, "Attendance", DCRAttendanceApprovalPerDayReportActivity.class);
        assertTrue(screenText(attendance), ModuleFlow.idleUntil(() -> screenText(attendance).contains("Work place : Andheri")));
        LoginFlow.click(attendance, R.id.unapprove_button);
        LoginFlow.awaitDialog("Enter your reason");
        assertEquals("1", status("DCRR0002"));
        ((EditText) attendance.findViewById(R.id.unapproval_reason)).setText("Meeting not on the calendar");
        LoginFlow.click(attendance, R.id.unapprove_button);
        assertTrue(ModuleFlow.idleUntil(() -> "0".equals(status("DCRR0002"))));
        assertEquals("Meeting not on the calendar", StubServer.str(ApprovalFlow.dcr(stub.server, "DCRR0002"), "Unapproval_Reason"));

        // The leave day shows its reason and is approved with remarks.
        DCRLeaveApprovalPerDayReportActivity leaveDay = ApprovalFlow.viewMore(perDay, days, "Leave", DCRLeaveApprovalPerDayReportActivity.class);
        assertTrue(screenText(leaveDay), ModuleFlow.idleUntil(() -> screenText(leaveDay).contains("Family function")));
        assertDecisionBars(leaveDay);
        LoginFlow.click(leaveDay, R.id.approve_layout);
        ApprovalFlow.answerRemarksDialog("Approved leave");
        assertTrue(LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> "2".equals(status("DCRR0003"))));
        assertEquals("1", status("DCRR0001"));
    }

    /**
     * A field day with a hospital and a doctor visit, recorded and uploaded by rep1 on his app, lists
     * that hospital on manager1's screen of the day, and the doctor with his MDL number, category and
     * region, which the app's upload leaves out and the server joins from its customer master; the
     * doctor's row opens her visit with the sample given, named from the server's product master.
     */
    @Test
    public void uploadedHospitalAndDoctorVisitsAreListedOnTheFieldDay() throws Exception {
        VisitSteps.allowHospitalVisits(stub.server);
        VisitSteps.uploadFieldDay(stub.server,
                day -> VisitSteps.hospitalVisit(VisitSteps.hospitals(day), "Lifeline Hospital", "Met the purchase team"),
                day -> VisitSteps.doctorMet(day, "Dr. Sunita Rao", "10:30", new String[]{"Cardiocare 10mg"}, "Cardiocare 10mg (Sample)", 2));

        DCRPendingForApprovalUserPerDayReportListActivity perDay = ApprovalFlow.perDayList();
        RecyclerView days = perDay.findViewById(R.id.pending_approval_user_report_recyler_view);
        ModuleFlow.awaitRows(days, 1);
        DCRFieldRCPAApprovalPerDayReportActivity field = ApprovalFlow.viewMore(perDay, days, "Field", DCRFieldRCPAApprovalPerDayReportActivity.class);
        View hospitals = field.findViewById(R.id.hospital_details_l1);
        assertTrue(screenText(field), ModuleFlow.idleUntil(() -> ModuleFlow.texts(hospitals).contains("Lifeline Hospital")));
        assertTrue("the hospital is not shown", hospitals.isShown() && !field.findViewById(R.id.hospital_empty_list).isShown());
        ViewGroup doctors = field.findViewById(R.id.doctor_details_l1);
        assertTrue(screenText(field), ModuleFlow.idleUntil(() -> doctors.getChildCount() == 1));
        View doctor = doctors.getChildAt(0);
        assertTrue(ModuleFlow.texts(doctor), ModuleFlow.texts(doctor).startsWith("Doctor Name : Dr. Sunita Rao | MDL N0: "));
        assertEquals("MDL N0: MDL202 | General Physician", ((TextView) doctor.findViewById(R.id.doctor_details)).getText().toString());
        assertEquals("B | Andheri", ((TextView) doctor.findViewById(R.id.area_primary_details)).getText().toString());
        // her row opens her visit, read from the server
        LoginFlow.tap(doctor);
        ViewUserPerDayDoctorDetailsActivity visit = HomeFlow.open(ModuleFlow.nextActivity(field), ViewUserPerDayDoctorDetailsActivity.class);
        assertTrue(screenText(visit), ModuleFlow.idleUntil(() -> screenText(visit).contains("Dr. Sunita Rao") && screenText(visit).contains("10:30")));
        assertTrue(screenText(visit), !screenText(visit).contains("No visit details"));
        // and her sample, read by her visit's server code, with its product's name and type
        assertTrue(screenText(visit), ModuleFlow.idleUntil(() ->
                ModuleFlow.texts(visit.findViewById(R.id.samples_details_l1)).equals("Cardiocare 10mg (Sample) | 2 units | Sample")));
        // her detailed product, read by the same code, with its name
        assertTrue(screenText(visit), ModuleFlow.idleUntil(() -> ModuleFlow.texts(visit.findViewById(R.id.detailed_prod_details_ll)).startsWith("Cardiocare 10mg | ")));
        // read top-down: the day, its date and status first, then whose day it is; the hospital visits' count
        // before the hospital's row; the approve/reject bar last
        String read = ModuleFlow.texts((View) field.findViewById(R.id.accdcrDetails).getParent());
        assertTrue(read, read.startsWith("Field | ") && read.contains(" | APPLIED | Arjun Mehta ("));
        String hospitalCount = ((TextView) field.findViewById(R.id.hospital_visit_count)).getText().toString();
        assertTrue(hospitalCount, hospitalCount.endsWith("(1)"));
        assertTrue(read, read.contains(" | " + hospitalCount + " | Hospital Name : Lifeline Hospital | "));
        assertTrue(read, read.endsWith(" | Approve | Reject"));
    }

    /** A field day whose stockist visit was saved without a location lists that stockist, with no stockist map card. */
    @Test
    public void aStockistVisitWithoutLocationIsListedOnTheFieldDay() throws Exception {
        JsonObject stockist = new JsonObject();
        stockist.addProperty("Stockiest_Code", "STK00000201");
        stockist.addProperty("Stockiest_Name", "Andheri Pharma Distributors");
        stockist.addProperty("Visit_Mode", "AM");
        stockist.addProperty("Latitude", "");
        stockist.addProperty("Longitude", "");
        JsonArray stockists = new JsonArray();
        stockists.add(stockist);
        ApprovalFlow.uploadedDcr(stub.server, "DCRR0004", "2026-10-06", 1).add("lstStockiestStaging", stockists);

        DCRPendingForApprovalUserPerDayReportListActivity perDay = ApprovalFlow.perDayList();
        RecyclerView days = perDay.findViewById(R.id.pending_approval_user_report_recyler_view);
        ModuleFlow.awaitRows(days, 1);
        DCRFieldRCPAApprovalPerDayReportActivity field = ApprovalFlow.viewMore(perDay, days, "Field", DCRFieldRCPAApprovalPerDayReportActivity.class);
        View rows = field.findViewById(R.id.stockiest_details_ll);
        assertTrue(screenText(field), ModuleFlow.idleUntil(() -> ModuleFlow.texts(rows).contains("Andheri Pharma Distributors")));
        ModuleFlow.idle();
        assertTrue("the stockist map card shows", !field.findViewById(R.id.view_stockist_visits_on_maps).isShown());
    }

    /** A leave day's attachment, uploaded by rep1 with his leave, is listed on manager1's screen of the day and asks before it downloads. */
    @Test
    public void aLeaveDayAttachmentAsksBeforeItDownloads() throws Exception {
        ApprovalFlow.uploadedDcr(stub.server, "DCRR0004", "2026-10-07", 1);
        ApprovalFlow.uploadedDcr(stub.server, "DCRR0005", "2026-10-08", 3).addProperty("Leave_Type_Code", "LTY001");
        JsonObject file = new JsonObject();
        file.addProperty("User_Code", ApprovalFlow.REP1);
        file.addProperty("From_Date", "2026-10-08");
        file.addProperty("To_Date", "2026-10-08");
        file.addProperty("Uploaded_File_Name", "medical_note.pdf");
        file.addProperty("Blob_Url", "http://127.0.0.1/Blobs/" + ApprovalFlow.COMPANY + "/" + ApprovalFlow.REP1 + "/medical_note.pdf");
        stub.server.insert("dcr_leave_attachments", file);

        DCRPendingForApprovalUserPerDayReportListActivity perDay = ApprovalFlow.perDayList();
        RecyclerView days = perDay.findViewById(R.id.pending_approval_user_report_recyler_view);
        ModuleFlow.awaitRows(days, 2);
        DCRLeaveApprovalPerDayReportActivity leaveDay = ApprovalFlow.viewMore(perDay, days, "Leave", DCRLeaveApprovalPerDayReportActivity.class);
        ViewGroup files = leaveDay.findViewById(R.id.attachmentContinerView);
        assertTrue(screenText(leaveDay), ModuleFlow.idleUntil(() -> ModuleFlow.texts(files).contains("medical_note.pdf")));
        LoginFlow.tap(files.getChildAt(0));
        LoginFlow.awaitDialog("Do you want to Download this attachments");
    }
}
