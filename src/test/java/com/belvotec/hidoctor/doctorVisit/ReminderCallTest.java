package com.belvotec.hidoctor.doctorVisit;

import static com.belvotec.hidoctor.dcr.DcrFlow.idleUntil;
import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.visits.VisitSteps.count;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static com.belvotec.hidoctor.visits.VisitSteps.row;
import static com.belvotec.hidoctor.visits.VisitSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.dcr.doctorVisit.AddRemainderDetailActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityLisitActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitModify;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;

/**
 * A reminder call in a field DCR (the company's DCR_FIELD_CAPTURE_CONTROLS lists REMINDER_CALL):
 * the rep adds it from the DCR's reminder card, picks the doctor, enters the visit on the reminder
 * screen; it is kept apart from the doctor visits, shown on the DCR's reminder card and uploaded with the day.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderCallTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void reminderVisitIsKeptApartFromDoctorVisitsAndShownOnTheDcr() throws Exception {
        JsonObject controls = new JsonObject();
        controls.addProperty("Company_Code", "BEL00000001");
        controls.addProperty("Privilege_Name", "DCR_FIELD_CAPTURE_CONTROLS");
        controls.addProperty("Privilege_Value", "TRAVEL_DETAILS,REMINDER_CALL");
        stub.server.insert("privileges", controls);
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);

        // The reminder card's add button, then the doctor from the master tab.
        com.belvotec.hidoctor.dcr.DcrFlow.tap(field, "Add reminder visit");
        DoctorsListActivity list = Robolectric.buildActivity(DoctorsListActivity.class, next(field, DoctorsListActivity.class)).setup().get();
        VisitSteps.pickFromMasterTab(list, "Dr. Sunita Rao");
        ActivityController<AddRemainderDetailActivity> reminderScreen = Robolectric.buildActivity(AddRemainderDetailActivity.class,
                next(list, AddRemainderDetailActivity.class)).setup();
        AddRemainderDetailActivity reminder = reminderScreen.get();
        // The doctor's name is drawn on the collapsing toolbar that holds the screen's toolbar; his
        // MDL, area and visit date lines stand below it, clear of the title, at 320x470 dp.
        com.google.android.material.appbar.CollapsingToolbarLayout bar = reminder.findViewById(R.id.collapsing_toolbar);
        assertTrue("collapsing toolbar " + bar.getHeight() + " px high", bar.isShown() && bar.getHeight() > 0);
        assertEquals("Dr. Sunita Rao", String.valueOf(bar.getTitle()));
        int[] barAt = new int[2];
        bar.getLocationInWindow(barAt);
        for (int id : new int[]{R.id.doctorCore, R.id.doctorStreet, R.id.doctorVisitDate}) {
            android.widget.TextView line = reminder.findViewById(id);
            int[] lineAt = new int[2];
            line.getLocationInWindow(lineAt);
            assertTrue("'" + line.getText() + "' at " + lineAt[1] + " px, under the title's bar ending at " + (barAt[1] + bar.getHeight()),
                    line.isShown() && line.getText().length() > 0 && lineAt[1] >= barAt[1] + bar.getHeight());
        }

        // The visit entered from the reminder screen.
        LoginFlow.click(reminder, R.id.doctor_visit_add);
        Intent detailsIntent = next(reminder, DoctorVisitDetailsActivity.class);
        DoctorVisitDetailsActivity details = Robolectric.buildActivity(DoctorVisitDetailsActivity.class, detailsIntent).setup().get();
        assertEquals("Dr. Sunita Rao", ((android.widget.TextView) details.findViewById(R.id.doctor_name)).getText().toString());
        LoginFlow.type(details, R.id.visit_time, "16:45");
        LoginFlow.type(details, R.id.remarks, "Remind about the trial samples");
        LoginFlow.click(details, R.id.btn_save);
        assertTrue(details.isFinishing());
        shadowOf(reminder).receiveResult(detailsIntent, shadowOf(details).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("reminder screen shows " + texts(reminder.findViewById(R.id.doctor_details_cv)),
                String.join("|", texts(reminder.findViewById(R.id.doctor_details_cv))).contains("Remind about the trial samples"));

        // Two samples given, then two call activities, the second added after the first: the reminder screen, opened again, lists them.
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reminder, "Add samples");
        reminder = Robolectric.buildActivity(AddRemainderDetailActivity.class, next(VisitSteps.giveSamples(reminder,
                "Cardiocare 10mg (Sample)", 1, "Glucofine 500 (Sample)", 2), AddRemainderDetailActivity.class)).setup().get();
        assertEquals("[Cardiocare 10mg (Sample), 1]", texts(reminder.findViewById(R.id.samples_first_ll)).toString());
        LoginFlow.click(reminder, R.id.expand_samples);
        assertEquals("Glucofine 500 (Sample)", texts(reminder.findViewById(R.id.samples_details_ll)).get(2));
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reminder, "Add activity");
        DCRActivityDetailsActivity activities = Robolectric.buildActivity(DCRActivityDetailsActivity.class, next(reminder, DCRActivityDetailsActivity.class)).setup().get();
        for (String activity : new String[]{"Product discussion", "Sample handover"}) {
            LoginFlow.click(activities, R.id.btn_add_activity);
            DCRActivityLisitActivity pick = Robolectric.buildActivity(DCRActivityLisitActivity.class, next(activities, DCRActivityLisitActivity.class)).setup().get();
            LoginFlow.tap(VisitSteps.row(pick.findViewById(R.id.recyclerview), activity).findViewById(R.id.headerParent));
            VisitSteps.menuItem(pick, R.id.done_icon);
            activities = Robolectric.buildActivity(DCRActivityDetailsActivity.class, next(pick, DCRActivityDetailsActivity.class)).setup().get();
        }
        assertEquals(2, ((android.widget.ListView) activities.findViewById(R.id.activity_list)).getCount());
        LoginFlow.click(activities, R.id.btn_done);
        reminder = Robolectric.buildActivity(AddRemainderDetailActivity.class, next(activities, AddRemainderDetailActivity.class)).setup().get();
        assertEquals("Product discussion", ((android.widget.TextView) reminder.findViewById(R.id.callactivity_name)).getText().toString());
        assertTrue(reminder.findViewById(R.id.more_callactivity).isShown());
        // A file attached: the reminder screen, opened again, names it.
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reminder, "Add attachment");
        reminder = Robolectric.buildActivity(AddRemainderDetailActivity.class,
                next(VisitSteps.attach(reminder, "consent.txt", "Trial consent"), AddRemainderDetailActivity.class)).setup().get();
        String attached = ((android.widget.TextView) reminder.findViewById(R.id.attachment_name)).getText().toString();
        assertTrue(attached, attached.endsWith("consent.txt"));

        // Kept as a reminder of the DCR, not as a doctor visit.
        assertEquals(1, count(reminder, "SELECT COUNT(*) FROM tran_remainder_activity WHERE dcr_id = ? AND entity_code = ? AND visit_time = ?",
                dcrId, "DOC00000202", "16:45"));
        assertEquals(0, count(reminder, "SELECT COUNT(*) FROM tran_DCR_Doctor_Visit WHERE DCR_Id = ?", dcrId));

        // Saved: back on the DCR, whose reminder card lists the doctor.
        LoginFlow.click(reminder, R.id.saveremainderButton);
        FieldRCPA back = Robolectric.buildActivity(FieldRCPA.class, next(reminder, FieldRCPA.class)).setup().get();
        assertTrue("reminder card shows " + texts(back.findViewById(R.id.remainder_details_ll)), idleUntil(() ->
                texts(back.findViewById(R.id.remainder_details_ll)).contains("Dr. Sunita Rao"), 5000));

        // The day submitted and uploaded carries the reminder visit.
        JsonObject uploaded = com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server, start);
        assertTrue("uploaded reminders: " + uploaded.get("lstReminderCallHeader"),
                String.valueOf(uploaded.get("lstReminderCallHeader")).contains("DOC00000202"));
        assertEquals("[PRD001S|1, PRD002S|2]", VisitSteps.fields(uploaded, "lstReminderCallSamples", "Product_Code", "Quantity_Provided"));
        assertEquals(2, uploaded.getAsJsonArray("lstReminderCallActivity").size());

        // manager1's approval field day reads the reminder doctor's category and region, which the server joins from its masters.
        HomeFlow.signOut(com.belvotec.hidoctor.dcr.DcrFlow.home);
        com.belvotec.hidoctor.dcr.approval.DCRPendingForApprovalUserPerDayReportListActivity perDay = ApprovalFlow.perDayList();
        androidx.recyclerview.widget.RecyclerView days = perDay.findViewById(R.id.pending_approval_user_report_recyler_view);
        com.belvotec.hidoctor.modules.ModuleFlow.awaitRows(days, 1);
        android.view.ViewGroup reminders = ApprovalFlow.viewMore(perDay, days, "Field",
                com.belvotec.hidoctor.dcr.approval.DCRFieldRCPAApprovalPerDayReportActivity.class).findViewById(R.id.doctor_details_l11);
        assertTrue("reminder rows: " + texts(reminders), idleUntil(() -> reminders.getChildCount() == 1, 5000));
        assertEquals("B | Andheri", ((android.widget.TextView) reminders.getChildAt(0).findViewById(R.id.area_primary_details)).getText().toString());
        // Its row opens the call read from the server by the Reminder_Id the server gave it: doctor, time, remarks and sample.
        LoginFlow.tap(reminders.getChildAt(0));
        com.belvotec.hidoctor.reports.ViewUserPerDayDoctorDetailsActivity call = HomeFlow.open(com.belvotec.hidoctor.modules.ModuleFlow.nextActivity(
                (android.app.Activity) reminders.getContext()), com.belvotec.hidoctor.reports.ViewUserPerDayDoctorDetailsActivity.class);
        assertTrue(texts(call.findViewById(R.id.samples_details_l1)).toString(), idleUntil(() ->
                texts(call.findViewById(R.id.samples_details_l1)).containsAll(List.of("Cardiocare 10mg (Sample)", "1 units | Sample")), 5000));
        android.widget.TextView name = call.findViewById(R.id.txtView_docName);
        assertTrue("name " + name.getText(), idleUntil(() -> "Dr. Sunita Rao".equals(name.getText().toString()), 5000));
        assertTrue(((android.widget.TextView) call.findViewById(R.id.txtView_docVisitMode)).getText().toString().startsWith("16:45"));
        assertEquals("Remind about the trial samples", ((android.widget.TextView) call.findViewById(R.id.txtView_docRemarks)).getText().toString());
    }

    /** The second reminder call's samples changed: the doctor visit of the same number keeps its batch row. */
    @Test
    public void reminderSamplesChangedLeaveTheBatchOfTheDoctorVisitWithItsNumber() throws Exception {
        FieldRCPA field = sentBackDayWithBatches();
        LoginFlow.tap(com.belvotec.hidoctor.dcr.DcrFlow.shownWithText(field.findViewById(R.id.remainder_detail_card), "Edit"));
        DoctorVisitModify modify = Robolectric.buildActivity(DoctorVisitModify.class, next(field, DoctorVisitModify.class)).setup().get();
        android.view.ViewGroup cards = modify.findViewById(R.id.doctor_details_layout);
        assertTrue(idleUntil(() -> cards.getChildCount() == 2, 5000));
        LoginFlow.tap(VisitSteps.rowWithText(cards, "Dr. Kiran Desai").findViewById(R.id.doctor_details_modify));
        AddRemainderDetailActivity reminder = Robolectric.buildActivity(AddRemainderDetailActivity.class,
                next(modify, AddRemainderDetailActivity.class)).setup().get();
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reminder, "Modify samples");
        VisitSteps.saveQuantities(Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity.class,
                next(reminder, com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity.class)).setup().get(), "Cardiocare 10mg (Sample)", 1);

        assertEquals("the doctor visit's batch row", 1, count(field,
                "SELECT COUNT(*) FROM tran_DCR_Sample_Batch_Details WHERE DCR_Id = ? AND Batch_Number = ?", PreferenceUtils.getDCRId(field), "VB2610"));
    }

    /** The doctor visit's samples saved again: the reminder call of the same number keeps its batch row. */
    @Test
    public void doctorVisitSamplesSavedLeaveTheBatchOfTheReminderWithItsNumber() throws Exception {
        FieldRCPA field = sentBackDayWithBatches();
        LoginFlow.click(field, R.id.doctor_modify);
        DoctorVisitModify modify = Robolectric.buildActivity(DoctorVisitModify.class, next(field, DoctorVisitModify.class)).setup().get();
        android.view.ViewGroup cards = modify.findViewById(R.id.doctor_details_layout);
        assertTrue(idleUntil(() -> cards.getChildCount() == 1, 5000));
        LoginFlow.tap(VisitSteps.rowWithText(cards, "Dr. Sunita Rao").findViewById(R.id.doctor_details_modify));
        com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity visit = Robolectric.buildActivity(
                com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity.class,
                next(modify, com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity.class)).setup().get();
        LoginFlow.tapItem(visit.findViewById(R.id.component_list), 2);
        VisitSteps.giveSamples(visit);

        assertEquals("the reminder call's batch row", 1, count(field,
                "SELECT COUNT(*) FROM tran_DCR_Sample_Batch_Details WHERE DCR_Id = ? AND Batch_Number = ?", PreferenceUtils.getDCRId(field), "CC2611"));
    }

    /** The doctor visit removed: the reminder call of the same number keeps its batch row. */
    @Test
    public void doctorVisitRemovedLeavesTheBatchOfTheReminderWithItsNumber() throws Exception {
        FieldRCPA field = sentBackDayWithBatches();
        LoginFlow.click(field, R.id.doctor_modify);
        DoctorVisitModify modify = Robolectric.buildActivity(DoctorVisitModify.class, next(field, DoctorVisitModify.class)).setup().get();
        android.view.ViewGroup cards = modify.findViewById(R.id.doctor_details_layout);
        assertTrue(idleUntil(() -> cards.getChildCount() == 1, 5000));
        LoginFlow.tap(VisitSteps.rowWithText(cards, "Dr. Sunita Rao").findViewById(R.id.doctor_details_remove));
        LoginFlow.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive));
        assertEquals(0, count(field, "SELECT COUNT(*) FROM tran_DCR_Sample_Details WHERE DCR_Id = ?", PreferenceUtils.getDCRId(field)));

        assertEquals("the reminder call's batch row", 1, count(field,
                "SELECT COUNT(*) FROM tran_DCR_Sample_Batch_Details WHERE DCR_Id = ? AND Batch_Number = ?", PreferenceUtils.getDCRId(field), "CC2611"));
    }

    /**
     * A field DCR the manager sent back, opened from its calendar day: Dr. Sunita Rao's visit gave
     * Vitaboost Syrup of batch VB2610; of its two reminder calls the second, Dr. Kiran Desai's,
     * numbered as the visit is, gave Cardiocare of batch CC2611.
     */
    private FieldRCPA sentBackDayWithBatches() throws Exception {
        JsonObject controls = new JsonObject();
        controls.addProperty("Company_Code", "BEL00000001");
        controls.addProperty("Privilege_Name", "DCR_FIELD_CAPTURE_CONTROLS");
        controls.addProperty("Privilege_Value", "TRAVEL_DETAILS,REMINDER_CALL");
        stub.server.insert("privileges", controls);
        LocalDate day = HomeFlow.dcrDay();
        JsonObject sentBack = com.belvotec.hidoctor.dcr.DcrFlow.serverDcr(stub.server, day, 1, 0);
        sentBack.add("lstDCRVisitStaging", JsonParser.parseString("[{DCR_Visit_Code: 'DV0000000009', Doctor_Code: 'DOC00000202',"
                + " Doctor_Name: 'Dr. Sunita Rao', Doctor_Region_Code: 'REC00000102', Visit_Mode: 'AM', Visit_Time: '10:30'}]"));
        sentBack.add("lstSampleProductsStaging", JsonParser.parseString("[{DCR_Visit_Code: 'DV0000000009', Product_Code: 'PRD003S',"
                + " Quantity_Provided: 3, lstuserproductbatch: [{Batch_Number: 'VB2610', Batch_Current_Stock: 3}]}]"));
        sentBack.add("lstReminderCallHeader", JsonParser.parseString("[{Reminder_Id: 1, Entity_Code: 'DOC00000201', Entity_Name: 'Dr. Anil Mehta',"
                + " Entity_Region_Code: 'REC00000102', Visit_Time: '11:30'}, {Reminder_Id: 2, Entity_Code: 'DOC00000203',"
                + " Entity_Name: 'Dr. Kiran Desai', Entity_Region_Code: 'REC00000102', Visit_Time: '12:30'}]"));
        sentBack.add("lstReminderCallSamples", JsonParser.parseString("[{Reminder_Id: 2, Visit_Id: 2, Product_Code: 'PRD001S',"
                + " Quantity_Provided: 1, lstReminderCallSamplesbatch: [{Batch_Number: 'CC2611', Batch_Current_Stock: 1}]}]"));
        VisitSteps.signInAndPrepare(stub.server);
        com.belvotec.hidoctor.calendar.CalendarActivity calendar = openCalendar();
        LoginFlow.tap(com.belvotec.hidoctor.dcr.DcrFlow.cell(com.belvotec.hidoctor.dcr.DcrFlow.calendarView(calendar), day.getDayOfMonth()));
        LoginFlow.tap(com.belvotec.hidoctor.dcr.DcrFlow.shownWithText(com.belvotec.hidoctor.dcr.DcrFlow.monthView(calendar).getView(), "Submit"));
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, next(calendar, FieldRCPA.class)).setup().get();
        assertEquals("the visit and the reminder call numbered alike", 1, count(field, "SELECT COUNT(*) FROM tran_DCR_remainder_Sample_Details r"
                + " JOIN tran_DCR_Sample_Details s ON s.DCR_Id = r.DCR_Id AND s.Visit_Id = r.Visit_Id WHERE r.DCR_Id = ?", PreferenceUtils.getDCRId(field)));
        return field;
    }
}
