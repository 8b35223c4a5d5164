package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.TPUploadActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.tourplanner.activity.AddTPGeneralRemarksActivity;
import com.belvotec.hidoctor.tourplanner.activity.AddTPMeetingPointActivity;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPAccompanistUserList;
import com.belvotec.hidoctor.tourplanner.activity.TPChemistTabListActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPDoctorsTabListActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPFieldRCPAEntryActivity;
import com.belvotec.hidoctor.visits.VisitSteps;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import stubserver.StubServer;

/**
 * A field day on the TP calendar, step by step: accompanist, meeting point, work place (a beat
 * plan), travel places checked against the SFC, doctors, chemists and remarks, then submit: the
 * day is saved as applied.
 */
@RunWith(RobolectricTestRunner.class)
public class TPFieldEntryTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void fieldDayIsPlannedStepByStep() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        HomeFlow.repDashboard();
        NewTPActivity calendar = TourFlow.calendarOn(day);
        // the calendar's toolbar in the app's primary colour, as the other screens' bars
        assertEquals(calendar.getColor(R.color.colorPrimary),
                ((android.graphics.drawable.ColorDrawable) calendar.findViewById(R.id.toolbar).getBackground()).getColor());
        TourFlow.entry(calendar, R.id.fabField);
        TPFieldRCPAEntryActivity entry = open(next(calendar, 2000), TPFieldRCPAEntryActivity.class);

        // 1 accompanist
        LoginFlow.click(entry, R.id.accompanist_add_button);
        TPAccompanistUserList accompanists = open(next(entry, 2000), TPAccompanistUserList.class);
        HomeFlow.tapRow(accompanists.findViewById(R.id.recyclerview), "Priya Sharma");
        ((Toolbar) accompanists.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.done_icon, 0);
        entry = open(next(accompanists, 2000), TPFieldRCPAEntryActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("Priya Sharma", ((TextView) entry.findViewById(R.id.accompanist_name)).getText().toString());
        // her customers are not on the device: the download is put off
        LoginFlow.awaitDialog("Below accompanist is not downloaded");
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.later_button));

        // 2 meeting point
        LoginFlow.click(entry, R.id.meeting_point_add_button);
        AddTPMeetingPointActivity meeting = open(next(entry, 2000), AddTPMeetingPointActivity.class);
        ((EditText) meeting.findViewById(R.id.meeting_point_entry)).setText("Andheri station");
        LoginFlow.click(meeting, R.id.submit_button);
        assertTrue(meeting.isFinishing());
        TourFlow.resume(entry);
        assertEquals("Andheri station", ((TextView) entry.findViewById(R.id.meeting_point_details)).getText().toString());

        // 3 work place: the beat plan picked on its screen brings its category and place
        entry = TourFlow.beat(entry);
        assertEquals("Andheri", ((TextView) entry.findViewById(R.id.work_place_details)).getText().toString());

        // 4 travel places: the beat plan's, checked against the SFC on submit
        assertEquals(View.VISIBLE, entry.findViewById(R.id.place_details_cv).getVisibility());
        assertEquals("Andheri", ((TextView) entry.findViewById(R.id.to_place)).getText().toString());

        // 5 doctors: the beat plan's two, and one more picked from all doctors
        TPDoctorsTabListActivity doctors = TourFlow.mine(entry, R.id.add_doctor, TPDoctorsTabListActivity.class);
        HomeFlow.tapRow(doctors.findViewById(R.id.recycler_view), "Dr. Kiran Desai");
        // The toolbar on top without the dead "Add doctor", nor a field day's "Add" (the attendance day's flexi doctor),
        // the tabs above their pages, no "No search results found" above the rows.
        assertNull(((Toolbar) doctors.findViewById(R.id.toolbar)).getMenu().findItem(R.id.add_doctor));
        assertFalse(((Toolbar) doctors.findViewById(R.id.toolbar)).getMenu().findItem(R.id.add).isVisible());
        String doctorTexts = com.belvotec.hidoctor.modules.ModuleFlow.texts(doctors.getWindow().getDecorView());
        assertTrue(doctorTexts, doctorTexts.contains("Dr. Kiran Desai") && !doctorTexts.contains("No search results found"));
        assertTrue("the toolbar is not at the top", com.belvotec.hidoctor.modules.ModuleFlow.toolbarOnTop(doctors));
        assertTrue(doctors.findViewById(R.id.doctors_tabs).getBottom() <= doctors.findViewById(R.id.doctors_pager).getTop());
        TourFlow.done(doctors);
        TourFlow.resume(entry);
        // a sample planned for Dr. Kiran Desai from his row's Add Samples: the row, opened again, names it
        android.widget.LinearLayout planned = entry.findViewById(R.id.doctor_details_ll);
        LoginFlow.tap(VisitSteps.rowWithText(planned, "Dr. Kiran Desai"));
        LoginFlow.tap(planned.getChildAt(planned.indexOfChild(VisitSteps.rowWithText(planned, "Dr. Kiran Desai")) + 2).findViewById(R.id.addSamples));
        VisitSteps.giveSamples(entry, "Cardiocare 10mg (Sample)", 2);
        TourFlow.resume(entry);
        LoginFlow.tap(VisitSteps.rowWithText(planned, "Dr. Kiran Desai"));
        assertEquals("Cardiocare 10mg (Sample)", ((TextView) planned.getChildAt(planned.indexOfChild(VisitSteps.rowWithText(planned, "Dr. Kiran Desai")) + 1)
                .findViewById(R.id.sampleValue)).getText().toString());

        // 6 chemists: the beat plan's one, and one more picked
        TPChemistTabListActivity chemists = TourFlow.mine(entry, R.id.add_chemist, TPChemistTabListActivity.class);
        HomeFlow.tapRow(chemists.findViewById(R.id.recycler_view), "Wellness Chemist");
        assertNull(((Toolbar) chemists.findViewById(R.id.toolbar)).getMenu().findItem(R.id.add_doctor));
        assertFalse(((Toolbar) chemists.findViewById(R.id.toolbar)).getMenu().findItem(R.id.add).isVisible());
        TourFlow.done(chemists);
        TourFlow.resume(entry);

        // 7 remarks
        LoginFlow.click(entry, R.id.remarks_add_button);
        AddTPGeneralRemarksActivity remarks = open(next(entry, 2000), AddTPGeneralRemarksActivity.class);
        ((EditText) remarks.findViewById(R.id.edt_general_remarks)).setText("Beat with the new diabetologist");
        LoginFlow.click(remarks, R.id.submit_button);
        // saved, the remarks go back to this entry and open no second one, so Back leaves the day once
        assertTrue(remarks.isFinishing());
        assertNull(shadowOf(remarks).getNextStartedActivity());
        TourFlow.resume(entry);
        assertEquals(View.VISIBLE, entry.findViewById(R.id.submit_draft_layout).getVisibility());

        LoginFlow.click(entry, R.id.submit_button);
        assertEquals(LoginFlow.dialogTexts(), 1, HomeFlow.count(entry,
                "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND Activity = 1 AND Status = 2 AND CP_Code = 'CP0001'"
                        + " AND Category_Name = 'HQ' AND Work_Place = 'Andheri' AND Meeting_Place = 'Andheri station'"
                        + " AND Remarks = 'Beat with the new diabetologist'", day.toString()));

        // uploaded, the day is kept by the server with its accompanist, travel place, doctors and chemists
        LoginFlow.awaitDialog("Your tour plan is submitted. Upload it now, or later from the tour planner.");
        LoginFlow.clickDialogButton("Upload Now");
        TPUploadActivity upload = TourFlow.upload(entry);
        String listed = com.belvotec.hidoctor.modules.ModuleFlow.texts(upload.getWindow().getDecorView());
        assertTrue(listed, listed.contains(" - Field"));
        LoginFlow.click(upload, R.id.btn_upload);
        assertTrue("dialogs: " + LoginFlow.dialogTexts(), HomeFlow.idleUntil(() -> kept("tp_header", "TP_Date").equals("[" + day + "]"), 20000));
        JsonObject header = stub.server.select("tp_header", h -> "USC00000102".equals(StubServer.str(h, "User_Code"))).get(0);
        assertEquals("1|2|CP0001|Andheri|Andheri station", StubServer.str(header, "Activity") + "|" + StubServer.str(header, "TP_Status") + "|"
                + StubServer.str(header, "CP_Code") + "|" + StubServer.str(header, "Work_Area") + "|" + StubServer.str(header, "Meeting_Place"));
        assertEquals("[USC00000101]", kept("tp_accompanists", "Acc_User_Code"));
        assertEquals("[DFC001]", kept("tp_sfc", "Distance_Fare_Code"));
        assertEquals("[DOC00000201, DOC00000202, DOC00000203]", kept("tp_doctors", "Doctor_Code"));
        assertEquals("[CHE00000201, CHE00000202]", kept("tp_chemists", "Chemist_Code"));
        // each part is kept under its day, by which the day's report reads it
        String tpDay = StubServer.str(header, "TP_Id") + "|" + day;
        assertEquals("[" + tpDay + "]", kept("tp_sfc", "TP_Id", "TP_Date"));
        assertEquals("[" + tpDay + ", " + tpDay + ", " + tpDay + "]", kept("tp_doctors", "TP_Id", "TP_Date"));
        assertEquals("[" + tpDay + "|DOC00000203|PRD001S|2]", kept("tp_products", "TP_Id", "TP_Date", "Doctor_Code", "Product_Code", "Quantity_Provided"));

        // manager1 reads the planned sample on the day's report, once the device holds the day as uploaded (the server's TP_Id)
        assertTrue(HomeFlow.idleUntil(() -> HomeFlow.count(upload, "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND TP_Id = ?",
                day.toString(), StubServer.str(header, "TP_Id")) == 1, 20000));
        HomeFlow.signOut(com.belvotec.hidoctor.dcr.DcrFlow.home);
        com.belvotec.hidoctor.tourplanner.approval.TPFieldRCPAApprovalPerDayReportActivity report = TourFlow.viewMore(TourFlow.appliedDaysOfRep(1),
                " - Field", com.belvotec.hidoctor.tourplanner.approval.TPFieldRCPAApprovalPerDayReportActivity.class);
        android.widget.LinearLayout products = (android.widget.LinearLayout) TourFlow.own(report, R.id.product_details_ll);
        assertTrue(HomeFlow.idleUntil(() -> products.getChildCount() == 1, 10000));
        assertEquals("Cardiocare 10mg (Sample)", ((TextView) products.getChildAt(0).findViewById(R.id.samples_name)).getText().toString());
    }

    /**
     * The work place of a field day planned with the beat plan, modified: its screen shows the
     * beat plan, and saving it keeps the doctor and chemist picked besides the beat plan's.
     */
    @Test
    public void aModifiedWorkPlaceShowsItsBeatAndKeepsTheCustomersPickedBesides() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        HomeFlow.repDashboard();
        TPFieldRCPAEntryActivity entry = TourFlow.fieldEntry(day);
        entry = TourFlow.beat(entry);
        TourFlow.pick(entry, R.id.add_doctor, TPDoctorsTabListActivity.class, "Dr. Kiran Desai");
        TourFlow.pick(entry, R.id.add_chemist, TPChemistTabListActivity.class, "Wellness Chemist");
        String doctor = "SELECT COUNT(*) FROM tran_TP_Doctors WHERE TP_Date = ? AND Doctor_Code = 'DOC00000203'";
        String chemist = "SELECT COUNT(*) FROM tran_TP_Chemist WHERE TP_Date = ? AND Chemist_Code = 'CHE00000202'";
        assertEquals(1, HomeFlow.count(entry, doctor, day.toString()));
        assertEquals(1, HomeFlow.count(entry, chemist, day.toString()));

        LoginFlow.click(entry, R.id.workplace_modify_button);
        com.belvotec.hidoctor.AddTPWorkPlaceDetailsActivity workPlace = open(next(entry, 2000), com.belvotec.hidoctor.AddTPWorkPlaceDetailsActivity.class);
        assertEquals("Andheri Monday Beat", TourFlow.text(workPlace, R.id.txt_campaign_plan));
        LoginFlow.click(workPlace, R.id.save_button);
        entry = open(next(workPlace, 2000), TPFieldRCPAEntryActivity.class);
        assertEquals(1, HomeFlow.count(entry, doctor, day.toString()));
        assertEquals(1, HomeFlow.count(entry, chemist, day.toString()));
    }

    /**
     * A field day's work category, changed on its modify screen (no beat plan, so the category is
     * free): saved, it goes back to the entry once.
     */
    @Test
    public void aChangedWorkCategoryGoesBackToTheEntryOnce() throws Exception {
        stub.privilege("CAMPAIGN_PLANNER", "OPTIONAL");
        LocalDate day = TourFlow.nextMonthDay();
        HomeFlow.repDashboard();
        TPFieldRCPAEntryActivity entry = TourFlow.fieldEntry(day);
        LoginFlow.click(entry, R.id.workplace_add_button);
        com.belvotec.hidoctor.AddTPWorkPlaceDetailsActivity workPlace = open(next(entry, 2000), com.belvotec.hidoctor.AddTPWorkPlaceDetailsActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(workPlace, R.id.card_view_work_place, "Andheri", com.belvotec.hidoctor.dcr.header.WorkLocation.class);
        LoginFlow.click(workPlace, R.id.submit_button);
        entry = open(next(workPlace, 2000), TPFieldRCPAEntryActivity.class);

        LoginFlow.click(entry, R.id.workplace_modify_button);
        workPlace = open(next(entry, 2000), com.belvotec.hidoctor.AddTPWorkPlaceDetailsActivity.class);
        android.widget.Spinner categories = workPlace.findViewById(R.id.Spinner);
        for (int i = 0; i < categories.getCount(); i++) {
            if ("EX".equals(((com.belvotec.hidoctor.models.WorkCategory) categories.getItemAtPosition(i)).getCategory_Name())) categories.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        LoginFlow.click(workPlace, R.id.save_button);
        open(next(workPlace, 2000), TPFieldRCPAEntryActivity.class);
        assertNull(shadowOf(workPlace).getNextStartedActivity());
        assertEquals(1, HomeFlow.count(workPlace, "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND Category_Name = 'EX'", day.toString()));
    }

    /** A doctor searched by his name as it is written, capital first, on the doctors' first tab (All). */
    @Test
    public void aDoctorIsFoundByHisNameAsWritten() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        HomeFlow.repDashboard();
        TPFieldRCPAEntryActivity entry = TourFlow.beat(TourFlow.fieldEntry(day));
        LoginFlow.click(entry, R.id.add_doctor);
        TPDoctorsTabListActivity doctors = open(next(entry, 2000), TPDoctorsTabListActivity.class);
        VisitSteps.menuItem(doctors, R.id.search);
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView)
                ((Toolbar) doctors.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        assertTrue("the search field did not open", search.isShown());
        search.setQuery("Kiran", false);
        shadowOf(Looper.getMainLooper()).idle();
        String found = com.belvotec.hidoctor.modules.ModuleFlow.rowTexts(doctors.findViewById(R.id.recycler_view));
        assertTrue("rows found: " + found, found.contains("Dr. Kiran Desai") && !found.contains("Dr. Anil Mehta"));
    }

    /**
     * With the meeting point hidden and no chemist day, the field day's steps are accompanist,
     * work place, travel places, doctors and remarks: remarks is the fifth.
     */
    @Test
    public void withoutMeetingPointAndChemistsRemarksAreTheFifthStep() throws Exception {
        for (JsonObject config : stub.server.select("config_settings", c -> "CHEMIST_DAY".equals(StubServer.str(c, "Config_Name")))) {
            config.addProperty("Config_Value", "NO");
        }
        JsonObject hideMeeting = new JsonObject();
        hideMeeting.addProperty("Company_Code", "BEL00000001");
        hideMeeting.addProperty("Config_Name", "HIDE_MEETING_DETAILS_IN_TP");
        hideMeeting.addProperty("Config_Value", "YES");
        stub.server.insert("config_settings", hideMeeting);
        LocalDate day = TourFlow.nextMonthDay();
        HomeFlow.repDashboard();
        NewTPActivity calendar = TourFlow.calendarOn(day);
        TourFlow.entry(calendar, R.id.fabField);
        TPFieldRCPAEntryActivity entry = open(next(calendar, 2000), TPFieldRCPAEntryActivity.class);
        // work place, travel places, doctors, remarks
        List<String> steps = new java.util.ArrayList<>();
        for (int id : new int[]{R.id.stepper_tv_3, R.id.stepper_tv_4, R.id.stepper_tv_5, R.id.stepper_tv_6}) {
            TextView step = entry.findViewById(id);
            steps.add(step.isShown() ? step.getText().toString() : "hidden");
        }
        assertEquals("[2, 3, 4, 5]", steps.toString());
    }

    /** The fields (joined by "|") of each row the server keeps for rep1 in the table. */
    private String kept(String table, String... fields) {
        List<String> values = new java.util.ArrayList<>();
        for (JsonObject row : stub.server.select(table, r -> "USC00000102".equals(StubServer.str(r, "User_Code")))) {
            List<String> of = new java.util.ArrayList<>();
            for (String field : fields) of.add(StubServer.str(row, field));
            values.add(String.join("|", of));
        }
        return values.toString();
    }
}
