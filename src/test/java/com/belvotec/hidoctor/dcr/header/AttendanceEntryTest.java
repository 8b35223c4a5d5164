package com.belvotec.hidoctor.dcr.header;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickPlace;
import static com.belvotec.hidoctor.dcr.DcrFlow.tap;
import static com.belvotec.hidoctor.visits.VisitSteps.count;
import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.home.UploadDcrActivity;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonObject;
import stubserver.StubServer;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPDoctorsTabListActivity;
import com.belvotec.hidoctor.dcr.expenses.AddExpensesActivity;
import com.belvotec.hidoctor.dcr.header.attendance.ActivityModify;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivity;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceActivityDetails;
import com.belvotec.hidoctor.dcr.header.attendance.AttendanceWorkPlaceDetailsActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.models.ExpenseGroup;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** An attendance DCR: work place, an activity, its travel place and an expense entered through the screen's buttons, then submitted as applied and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceEntryTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static Intent next(Activity activity, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " opened nothing; dialogs: " + LoginFlow.dialogTexts(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).contains(text)
                    || (spinner.getItemAtPosition(i) instanceof ExpenseGroup
                    && text.equals(((ExpenseGroup) spinner.getItemAtPosition(i)).getExpense_Type_Name()))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("\"" + text + "\" not offered");
    }

    private static List<DCRExpense> expenses(Activity activity, int dcrId) {
        List<DCRExpense> expenses = new ArrayList<>();
        DCRExpenseDetailsRepository expenseRepository = new DCRExpenseDetailsRepository(activity);
        expenseRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenseList) {
                expenses.addAll(dcrExpenseList);
            }

            @Override
            public void getDCRExpenseFailureCB(String error) {
            }
        });
        expenseRepository.getDCRExpenseDetailsBasedOnDCRId(dcrId);
        return expenses;
    }

    /** Work place and category, the day's first step; returns the day's screen it goes back to. */
    private static AttendanceActivity enterWorkPlace(AttendanceActivity attendance) {
        tap(attendance, "Add work place");
        AttendanceWorkPlaceDetailsActivity workPlace = Robolectric.buildActivity(AttendanceWorkPlaceDetailsActivity.class,
                next(attendance, AttendanceWorkPlaceDetailsActivity.class)).setup().get();
        ((TextView) workPlace.findViewById(R.id.txt_work_place)).setText("Andheri");
        LoginFlow.click(workPlace, R.id.save_button);
        return Robolectric.buildActivity(AttendanceActivity.class, next(workPlace, AttendanceActivity.class)).setup().get();
    }

    /** An activity of the project master from 10:00 AM to 01:00 PM; returns the day's screen it goes back to. */
    private static AttendanceActivity addActivity(AttendanceActivity attendance, String name) {
        tap(attendance, "Add activity");
        AttendanceActivityDetails details = Robolectric.buildActivity(AttendanceActivityDetails.class,
                next(attendance, AttendanceActivityDetails.class)).setup().get();
        select(details.findViewById(R.id.activity_spinner), name);
        ((TextView) details.findViewById(R.id.txt_activity_start_time)).setText("10:00 AM");
        ((TextView) details.findViewById(R.id.txt_activity_end_time)).setText("01:00 PM");
        LoginFlow.click(details, R.id.btn_save_activity);
        return Robolectric.buildActivity(AttendanceActivity.class, next(details, AttendanceActivity.class)).setup().get();
    }

    /** The travel step's Add: Andheri to Andheri (the HQ route) saved; the travel list it opens. */
    private static TravelModify andheriTravelled(AttendanceActivity attendance) {
        tap(attendance, "Add travel place");
        AddTravelDetailsActivity travel = Robolectric.buildActivity(AddTravelDetailsActivity.class,
                next(attendance, AddTravelDetailsActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));
        pickPlace(travel, R.id.from_place, "Andheri");
        pickPlace(travel, R.id.to_place, "Andheri");
        LoginFlow.click(travel, R.id.submit_button);
        return Robolectric.buildActivity(TravelModify.class, next(travel, TravelModify.class)).setup().get();
    }

    /** The doctor section's Add: Dr. Sunita Rao picked from the attendance day's doctor list, his visit time 11:00 saved; his visit's parts. */
    private static Activity sunitaRaoVisitedAt11(AttendanceActivity attendance) {
        LoginFlow.click(attendance, R.id.doctors_inputs_add);
        Activity doctors = Robolectric.buildActivity(TPDoctorsTabListActivity.class, next(attendance, TPDoctorsTabListActivity.class)).setup().get();
        VisitSteps.awaitRows(doctors.findViewById(R.id.recycler_view));
        HomeFlow.tapRow(doctors.findViewById(R.id.recycler_view), "Dr. Sunita Rao", R.id.parent_layout);
        Activity visit = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class, next(doctors, AddDoctorVisitDetailsListActivity.class)).setup().get();
        LoginFlow.tapItem(visit.findViewById(R.id.component_list), 0);
        Activity time = Robolectric.buildActivity(DoctorVisitDetailsActivity.class, next(visit, DoctorVisitDetailsActivity.class)).setup().get();
        LoginFlow.type(time, R.id.visit_time, "11:00");
        LoginFlow.click(time, R.id.btn_save);
        return visit;
    }

    /** The day's screen the intent starts, shown; fails if it lays itself out again on every pass. */
    private static AttendanceActivity settled(Intent intent) {
        org.robolectric.android.controller.ActivityController<AttendanceActivity> shown = Robolectric.buildActivity(AttendanceActivity.class, intent).create().start().postCreate(null).resume();
        int[] passes = {0};
        shown.get().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> assertTrue("laid out again and again", ++passes[0] < 100));
        return shown.visible().get();
    }

    /** The submitted day's "Upload Now" and the upload screen's start, to its end; the server's records of rep1's day. */
    private List<JsonObject> uploadNow(AttendanceActivity attendance, LocalDate day) {
        LoginFlow.awaitDialog("Upload Now");
        LoginFlow.clickDialogButton("Upload Now");
        UploadDcrActivity upload = Robolectric.buildActivity(UploadDcrActivity.class,
                VisitSteps.next(attendance, UploadDcrActivity.class)).setup().get();
        Button startUpload = upload.findViewById(R.id.startUpload);
        LoginFlow.tap(startUpload);
        assertTrue("upload ended at " + startUpload.getText(),
                DcrFlow.idleUntil(() -> "Completed".contentEquals(startUpload.getText()), 60000));
        return stub.server.select("dcr_uploads", d -> "USC00000102".equals(StubServer.str(d, "User_Code"))
                && StubServer.str(d, "DCR_Actual_Date").startsWith(day.toString()));
    }

    @Test
    public void attendanceWithActivityAndExpenseIsSubmittedApplied() throws Exception {
        signInAndPrepare();
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_b);
        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(attendance);

        attendance = enterWorkPlace(attendance);

        // An activity of the project master with its times: Training, which asks for the travel.
        tap(attendance, "Add activity");
        AttendanceActivityDetails details = Robolectric.buildActivity(AttendanceActivityDetails.class,
                next(attendance, AttendanceActivityDetails.class)).setup().get();
        LoginFlow.click(details, R.id.btn_save_activity);
        LoginFlow.awaitDialog("Please select an activity.");
        LoginFlow.clickDialogButton("OK");
        select(details.findViewById(R.id.activity_spinner), "Training");
        ((TextView) details.findViewById(R.id.txt_activity_start_time)).setText("10:00 AM");
        ((TextView) details.findViewById(R.id.txt_activity_end_time)).setText("09:00 AM");
        LoginFlow.click(details, R.id.btn_save_activity);
        LoginFlow.awaitDialog("End time must be after start time.");
        LoginFlow.clickDialogButton("OK");
        ((TextView) details.findViewById(R.id.txt_activity_end_time)).setText("01:00 PM");
        ((EditText) details.findViewById(R.id.edit_activity_remarks)).setText("Cycle meeting");
        LoginFlow.click(details, R.id.btn_save_activity);
        attendance = Robolectric.buildActivity(AttendanceActivity.class, next(details, AttendanceActivity.class)).setup().get();
        List<DCRTimeSheet> activities = new DCRTimeSheetRepository(attendance).GetDCRActivityDetailsBasedOnDCRIdWithOutInterface(dcrId);
        assertEquals(1, activities.size());
        assertEquals("ACT002", activities.get(0).getActivity_Code());

        // Without its travel place the day is refused; the travel step adds one (Andheri, the HQ route).
        LoginFlow.click(attendance, R.id.submitAttendanceDCR);
        LoginFlow.awaitDialog("Travel Place detail is not entered.");
        LoginFlow.clickDialogButton("OK");
        TravelModify places = andheriTravelled(attendance);
        assertEquals("dialogs: " + LoginFlow.dialogTexts(), 1, count(places,
                "SELECT COUNT(*) FROM tran_DCR_Travelled_Places WHERE DCR_Id = ?", dcrId));
        // Up from the travel list: the day's screen, showing the place.
        VisitSteps.menuItem(places, android.R.id.home);
        attendance = Robolectric.buildActivity(AttendanceActivity.class, next(places, AttendanceActivity.class)).setup().get();
        TextView from = attendance.findViewById(R.id.from_place);
        assertTrue(from.isShown());
        assertEquals("Andheri", from.getText().toString());

        // An expense of the day, of a type not yet on the DCR.
        List<String> onDcr = new ArrayList<>();
        for (DCRExpense e : expenses(attendance, dcrId)) onDcr.add(e.getExpense_Type_Name());
        tap(attendance, "Add expense");
        AddExpensesActivity expense = Robolectric.buildActivity(AddExpensesActivity.class,
                next(attendance, AddExpensesActivity.class)).setup().get();
        Spinner types = expense.findViewById(R.id.Spinner);
        assertTrue("no expense types offered", types.getCount() > 1);
        int free = -1;
        for (int i = types.getCount() - 1; i > 0; i--) {
            if (!onDcr.contains(((ExpenseGroup) types.getItemAtPosition(i)).getExpense_Type_Name())) free = i;
        }
        assertTrue("every expense type is already on the DCR: " + onDcr, free > 0);
        types.setSelection(free);
        shadowOf(Looper.getMainLooper()).idle();
        String typeName = ((ExpenseGroup) types.getSelectedItem()).getExpense_Type_Name();
        ((EditText) expense.findViewById(R.id.amount_edit)).setText("");
        LoginFlow.click(expense, R.id.submit_button);
        LoginFlow.awaitDialog("Please enter amount");
        LoginFlow.clickDialogButton("OK");
        ((EditText) expense.findViewById(R.id.amount_edit)).setText("180");
        ((EditText) expense.findViewById(R.id.remarks_edit)).setText("Auto fare");
        LoginFlow.click(expense, R.id.submit_button);
        attendance = Robolectric.buildActivity(AttendanceActivity.class, next(expense, AttendanceActivity.class)).setup().get();

        // Submit: confirmed, validated and stored as applied.
        LoginFlow.click(attendance, R.id.submitAttendanceDCR);
        shadowOf(Looper.getMainLooper()).idle();
        if (LoginFlow.dialogTexts().contains("If the same SFC")) LoginFlow.clickDialogButton("Proceed");
        LoginFlow.awaitDialog(attendance.getString(R.string.submit_confirm_msg));
        LoginFlow.clickDialogButton("Proceed");
        shadowOf(Looper.getMainLooper()).idle();

        DCRHeaderRepository headers = new DCRHeaderRepository(attendance);
        List<DCRHeader> found = new ArrayList<>();
        headers.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                found.addAll(dcrHeaders);
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
            }
        });
        headers.GetDCRHeaderDetailsBasedOnDCRId(dcrId);
        assertEquals("dialogs: " + LoginFlow.dialogTexts(), 1, found.get(0).getDCR_Status());
        assertEquals(2, found.get(0).getFlag());
        assertEquals("Andheri", found.get(0).getPlace_Worked());

        List<DCRExpense> expenses = expenses(attendance, dcrId);
        boolean entered = false;
        for (DCRExpense e : expenses) {
            if (typeName.equals(e.getExpense_Type_Name())) {
                entered = true;
                assertEquals(180.0, e.getExpense_Amount(), 0.001);
            }
        }
        assertTrue("the expense entered is not stored: " + expenses.size(), entered);

        // "Upload Now" sends the day: the server keeps it as rep1's applied attendance.
        List<JsonObject> kept = uploadNow(attendance, day);
        assertEquals(1, kept.size());
        assertEquals("2", StubServer.str(kept.get(0), "Flag"));
    }

    /**
     * A CME day whose activity SHOW_VISIT_SECTION_IN_NONFIELD names: after a travel place, a doctor
     * met with a sample is kept as the day's attendance doctor; the day's screen settles after the
     * travel place, after him and after an expense, which it shows; the day is uploaded with his
     * sample and read on manager1's attendance day report of rep1. Text is measured as on a device
     * (native graphics), so the doctor and expense headers differ in height, as they do there.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void doctorMetOnACmeDayIsUploadedWithHisSampleAndReported() throws Exception {
        JsonObject cme = new JsonObject();
        cme.addProperty("Company_Code", "BEL00000001");
        cme.addProperty("Project_Code", "PRJ001");
        cme.addProperty("Project_Name", "Office Work");
        cme.addProperty("Activity_Code", "ACT004");
        cme.addProperty("Activity_Name", "CME");
        cme.addProperty("Setting_Name", "SFC");
        cme.addProperty("Setting_Value", 0);
        cme.addProperty("Status", 1);
        stub.server.insert("project_activities", cme);
        stub.privilege("SHOW_VISIT_SECTION_IN_NONFIELD", "CME");
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_b);
        AttendanceActivity attendance = enterWorkPlace(Robolectric.buildActivity(AttendanceActivity.class, start).setup().get());
        attendance = addActivity(attendance, "CME");

        // A travel place (Andheri, the HQ route), the day's screen settled, the doctor section's Add: the doctor list of the attendance day, then his visit.
        TravelModify places = andheriTravelled(attendance);
        VisitSteps.menuItem(places, android.R.id.home);
        attendance = settled(next(places, AttendanceActivity.class));
        Activity visit = sunitaRaoVisitedAt11(attendance);
        LoginFlow.tapItem(visit.findViewById(R.id.component_list), 2);
        AddSamplesActivity samples = Robolectric.buildActivity(AddSamplesActivity.class, next(visit, AddSamplesActivity.class)).setup().get();
        ListView sampleList = samples.findViewById(R.id.samples_list);
        assertTrue(DcrFlow.idleUntil(() -> sampleList.getAdapter() != null && sampleList.getAdapter().getCount() > 0, 5000));
        for (int i = 0; i < sampleList.getAdapter().getCount(); i++) {
            if (String.valueOf(sampleList.getAdapter().getItem(i)).startsWith("Cardiocare 10mg (Sample)")) sampleList.setItemChecked(i, true);
        }
        LoginFlow.click(samples, R.id.btn_next);
        AddSamplesQuantityActivity quantity = Robolectric.buildActivity(AddSamplesQuantityActivity.class,
                next(samples, AddSamplesQuantityActivity.class)).setup().get();
        LoginFlow.tap(VisitSteps.row(quantity.findViewById(R.id.samples_quantity_recycler), "Cardiocare 10mg (Sample)").findViewById(R.id.increase_button));
        LoginFlow.click(quantity, R.id.btn_save);
        LoginFlow.click(visit, R.id.btn_save_visit);
        attendance = settled(next(visit, AttendanceActivity.class));
        assertTrue("the day lists " + VisitSteps.texts(attendance.findViewById(R.id.doctor_details_ll)),
                VisitSteps.texts(attendance.findViewById(R.id.doctor_details_ll)).contains("Dr. Sunita Rao"));
        // An expense after the doctor: the day's screen shows it and settles (it relayouted endlessly).
        tap(attendance, "Add expense");
        AddExpensesActivity expense = Robolectric.buildActivity(AddExpensesActivity.class, next(attendance, AddExpensesActivity.class)).setup().get();
        select(expense.findViewById(R.id.Spinner), "Daily Allowance");
        LoginFlow.type(expense, R.id.amount_edit, "275");
        LoginFlow.click(expense, R.id.submit_button);
        attendance = settled(next(expense, AttendanceActivity.class));
        assertTrue("no expense shown", DcrFlow.shownWithText(attendance.getWindow().getDecorView(), "Rs. 275.0") != null);

        LoginFlow.click(attendance, R.id.submitAttendanceDCR);
        LoginFlow.awaitDialog(attendance.getString(R.string.submit_confirm_msg));
        LoginFlow.clickDialogButton("Proceed");
        JsonObject kept = uploadNow(attendance, day).get(0);
        String doctorsSent = String.valueOf(kept.get("lstAttendanceDoctorDetails"));
        assertTrue(doctorsSent, doctorsSent.contains("\"Doctor_Code\":\"DOC00000202\""));
        String samplesSent = String.valueOf(kept.get("lstAttendaceSamplesDetails"));
        assertTrue(samplesSent, samplesSent.contains("\"Product_Code\":\"PRD001S\"") && samplesSent.contains("\"Quantity_Provided\":1"));

        // manager1's per-day report of rep1: the CME day lists him.
        HomeFlow.signOut(DcrFlow.home);
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.managerDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        com.belvotec.hidoctor.reports.ReportActivity reports = HomeFlow.open(HomeFlow.next(home, 2000), com.belvotec.hidoctor.reports.ReportActivity.class);
        tap(reports, "User Per Day Report");
        com.belvotec.hidoctor.home.RejectionListActivity users = HomeFlow.open(HomeFlow.next(reports, 2000), com.belvotec.hidoctor.home.RejectionListActivity.class);
        RecyclerView people = users.findViewById(R.id.rejection_recyclerview);
        HomeFlow.idleUntil(() -> people.getAdapter() != null && HomeFlow.rowTexts(people).toString().contains("Arjun Mehta"), 10000);
        HomeFlow.tapRow(people, "Arjun Mehta", R.id.nameView);
        com.belvotec.hidoctor.home.UserPerDayReportForSelectedAccompanist report = HomeFlow.open(HomeFlow.next(users, 2000),
                com.belvotec.hidoctor.home.UserPerDayReportForSelectedAccompanist.class);
        String title = com.belvotec.hidoctor.utils.DateHelper.getDisplayFormat(day.toString(), "yyyy-MM-dd") + " - Attendance";
        android.view.ViewGroup cards = report.findViewById(R.id.userPerDay_layout);
        assertTrue(HomeFlow.idleUntil(() -> DcrFlow.shownWithText(cards, title) != null, 10000));
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (DcrFlow.shownWithText(cards.getChildAt(i), title) != null) LoginFlow.tap(cards.getChildAt(i).findViewById(R.id.relative_attendance));
        }
        com.belvotec.hidoctor.reports.AttendancePerDayReportActivity dayReport = HomeFlow.open(HomeFlow.next(report, 5000),
                com.belvotec.hidoctor.reports.AttendancePerDayReportActivity.class);
        android.view.View listed = dayReport.findViewById(R.id.doctor_details_ll);
        assertTrue(VisitSteps.texts(listed).toString(), HomeFlow.idleUntil(() -> VisitSteps.texts(listed).contains("Dr. Sunita Rao"), 10000));
    }

    /**
     * An attendance doctor's samples, reopened through the doctor card's Edit and his modify: the
     * picker shows them ticked at their quantities, and one changed keeps the other in the upload.
     */
    @Test
    public void attendanceDoctorsSamplesReopenTickedAndAChangeKeepsTheOther() throws Exception {
        stub.privilege("SHOW_VISIT_SECTION_IN_NONFIELD", "Meeting");
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Activity visit = sunitaRaoVisitedOnAMeetingDay(day);
        LoginFlow.tapItem(visit.findViewById(R.id.component_list), 2);
        VisitSteps.giveSamples(visit, "Vitaboost Syrup (Sample)", 4, "Glucofine 500 (Sample)", 1);
        LoginFlow.click(visit, R.id.btn_save_visit);
        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class, next(visit, AttendanceActivity.class)).setup().get();

        // The card's Edit, the doctor's modify, Samples: both ticked, with their quantities (4 and 1).
        Activity modify = doctorsEdited(attendance);
        android.view.ViewGroup cards = modify.findViewById(R.id.doctor_details_layout);
        LoginFlow.tap(VisitSteps.rowWithText(cards, "Dr. Sunita Rao").findViewById(R.id.doctor_details_modify));
        visit = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class, next(modify, AddDoctorVisitDetailsListActivity.class)).setup().get();
        LoginFlow.tapItem(visit.findViewById(R.id.component_list), 2);
        AddSamplesActivity picker = Robolectric.buildActivity(AddSamplesActivity.class, next(visit, AddSamplesActivity.class)).setup().get();
        ListView list = picker.findViewById(R.id.samples_list);
        assertTrue(DcrFlow.idleUntil(() -> list.getCount() > 0, 5000));
        List<Object> ticked = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.isItemChecked(i)) ticked.add(list.getItemAtPosition(i));
        }
        assertEquals("[Glucofine 500 (Sample) (99 nos), Vitaboost Syrup (Sample) (96 nos)]", ticked.toString());
        LoginFlow.click(picker, R.id.btn_next);
        Activity quantity = Robolectric.buildActivity(AddSamplesQuantityActivity.class, next(picker, AddSamplesQuantityActivity.class)).setup().get();

        // Vitaboost's 3 more make 7; the day uploaded still sends Glucofine beside it, at 1.
        VisitSteps.saveQuantities(quantity, "Vitaboost Syrup (Sample)", 3);
        LoginFlow.click(visit, R.id.btn_save_visit);
        attendance = Robolectric.buildActivity(AttendanceActivity.class, next(visit, AttendanceActivity.class)).setup().get();
        LoginFlow.click(attendance, R.id.submitAttendanceDCR);
        LoginFlow.awaitDialog(attendance.getString(R.string.submit_confirm_msg));
        LoginFlow.clickDialogButton("Proceed");
        JsonObject kept = uploadNow(attendance, day).get(0);
        assertEquals("[PRD002S|1, PRD003S|7]", VisitSteps.fields(kept, "lstAttendaceSamplesDetails", "Product_Code", "Quantity_Provided"));
    }

    /**
     * A reminder visit's add tapped on another day's field DCR, then the attendance doctor card's
     * Edit: the attendance doctors are listed, not the reminder visits.
     */
    @Test
    public void attendanceDoctorsEditListsThemAfterAReminderAddElsewhere() throws Exception {
        stub.privilege("SHOW_VISIT_SECTION_IN_NONFIELD", "Meeting");
        stub.privilege("DCR_FIELD_CAPTURE_CONTROLS", "TRAVEL_DETAILS,REMINDER_CALL");
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Activity visit = sunitaRaoVisitedOnAMeetingDay(day);
        LoginFlow.click(visit, R.id.btn_save_visit);

        LocalDate other = day.getDayOfMonth() > 1 ? day.minusDays(1) : day.plusDays(1);
        Intent field = pickDateAndStart(openCalendar(), other.getDayOfMonth(), R.id.action_a);
        tap(Robolectric.buildActivity(com.belvotec.hidoctor.dcr.home.FieldRCPA.class, field).setup().get(), "Add reminder visit");

        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class, pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_b)).setup().get();
        doctorsEdited(attendance);
    }

    /** The day's attendance screen with a Meeting, its travel skipped, and Dr. Sunita Rao's visit opened at 11. */
    private Activity sunitaRaoVisitedOnAMeetingDay(LocalDate day) throws Exception {
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_b);
        AttendanceActivity attendance = addActivity(enterWorkPlace(Robolectric.buildActivity(AttendanceActivity.class, start).setup().get()), "Meeting");
        LoginFlow.click(attendance, R.id.place_skip);
        return sunitaRaoVisitedAt11(attendance);
    }

    /** The doctor card's Edit: its modify screen, once it lists Dr. Sunita Rao. */
    private static Activity doctorsEdited(AttendanceActivity attendance) {
        LoginFlow.tap(DcrFlow.shownWithText(attendance.findViewById(R.id.editLayout_doctor), "Edit"));
        Class<com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitModify> modifies = com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitModify.class;
        Activity modify = Robolectric.buildActivity(modifies, next(attendance, modifies)).setup().get();
        android.view.ViewGroup cards = modify.findViewById(R.id.doctor_details_layout);
        assertTrue(VisitSteps.texts(cards).toString(), DcrFlow.idleUntil(() -> VisitSteps.texts(cards).contains("Dr. Sunita Rao"), 5000));
        return modify;
    }

    @Test
    public void activityIsEditedThenRemovedFromItsCard() throws Exception {
        signInAndPrepare();
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_b);
        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(attendance);
        attendance = enterWorkPlace(attendance);
        attendance = addActivity(attendance, "Meeting");

        // The card's edit opens the activity list; its edit shows the stored times and keeps the new end.
        LoginFlow.click(attendance, R.id.activity_modify);
        ActivityModify modify = Robolectric.buildActivity(ActivityModify.class, next(attendance, ActivityModify.class)).setup().get();
        android.widget.LinearLayout rows = modify.findViewById(R.id.activity_container);
        assertEquals(1, rows.getChildCount());
        LoginFlow.click(modify, R.id.activity_edit);
        AttendanceActivityDetails edit = Robolectric.buildActivity(AttendanceActivityDetails.class,
                next(modify, AttendanceActivityDetails.class)).setup().get();
        assertEquals("10:00 AM", ((TextView) edit.findViewById(R.id.txt_activity_start_time)).getText().toString());
        assertEquals("Meeting", String.valueOf(((Spinner) edit.findViewById(R.id.activity_spinner)).getSelectedItem()));
        ((TextView) edit.findViewById(R.id.txt_activity_end_time)).setText("02:30 PM");
        LoginFlow.click(edit, R.id.btn_save_activity);
        attendance = Robolectric.buildActivity(AttendanceActivity.class, next(edit, AttendanceActivity.class)).setup().get();
        List<DCRTimeSheet> stored = new DCRTimeSheetRepository(edit).GetDCRActivityDetailsBasedOnDCRIdWithOutInterface(dcrId);
        assertEquals(1, stored.size());
        assertEquals("02:30 PM", stored.get(0).getEnd_Time());

        // Removed from the list: gone from the DCR.
        LoginFlow.click(attendance, R.id.activity_modify);
        modify = Robolectric.buildActivity(ActivityModify.class, next(attendance, ActivityModify.class)).setup().get();
        LoginFlow.click(modify, R.id.activity_remove);
        assertEquals(0, new DCRTimeSheetRepository(modify).GetDCRActivityDetailsBasedOnDCRIdWithOutInterface(dcrId).size());
        assertEquals(0, ((android.widget.LinearLayout) modify.findViewById(R.id.activity_container)).getChildCount());
    }
}
