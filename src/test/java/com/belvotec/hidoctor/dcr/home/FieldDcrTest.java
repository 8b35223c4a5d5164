package com.belvotec.hidoctor.dcr.home;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.ChemistListActivity;
import com.belvotec.hidoctor.ChemistVisitDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity;
import com.belvotec.hidoctor.dcr.header.AccompanistListActivity;
import com.belvotec.hidoctor.dcr.header.AddAccompanistActivity;
import com.belvotec.hidoctor.dcr.header.AddTravelDetailsActivity;
import com.belvotec.hidoctor.dcr.header.FieldRCPAWorkDetailsActivity;
import com.belvotec.hidoctor.dcr.header.TravelModify;
import com.belvotec.hidoctor.home.UploadDcrActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** A field DCR on FieldRCPA: its cards, the submit that DCRValidation guards, the DCR stored as applied, and an EX day's prefilled travel allowance uploaded. */
@RunWith(RobolectricTestRunner.class)
public class FieldDcrTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static DCRHeader header(Activity activity, int dcrId) {
        DCRHeaderRepository repository = new DCRHeaderRepository(activity);
        List<DCRHeader> found = new ArrayList<>();
        repository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                found.addAll(dcrHeaders);
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
            }
        });
        repository.GetDCRHeaderDetailsBasedOnDCRId(dcrId);
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void fieldDcrIsValidatedThenSubmittedApplied() throws Exception {
        signInAndPrepare();
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);
        // The cards of the day's entry are there, the submit among them; no hospital visits (FIELD_HOSPITAL=NO)
        // nor reminder visits (no REMINDER_CALL): none of the hospital or reminder step's controls shows.
        assertEquals(View.VISIBLE, field.findViewById(R.id.submitdcrButton).getVisibility());
        for (int id : new int[]{R.id.add_hospital, R.id.hospital_visit_skip, R.id.hospital_modify, R.id.hospital_visit_header,
                R.id.remainderVisitDetailsText, R.id.remainder_visit_skip}) {
            View control = field.findViewById(id);
            org.junit.Assert.assertFalse(field.getResources().getResourceEntryName(id), control != null && control.isShown());
        }

        // Nothing entered yet: DCRValidation refuses the submit for the missing work place.
        LoginFlow.click(field, R.id.submitdcrButton);
        LoginFlow.awaitDialog("Please enter work place");
        LoginFlow.clickDialogButton("OK");
        org.junit.Assert.assertNotEquals(1, header(field, dcrId).getDCR_Status());

        // Work details: the rep's beat plan, which brings its category and work area.
        DcrFlow.enterBeat(field);

        // Saving the beat brought its travelled places (SFC) onto the DCR.
        DCRHeaderRepository repository = new DCRHeaderRepository(field);
        List<DCRTravelledPlaces> places = new ArrayList<>();
        repository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> list) {
                places.addAll(list);
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {
                throw new AssertionError(message);
            }
        });
        repository.GetDCRTravelledPlacesBasedOnDCRId(dcrId);
        assertEquals(1, places.size());
        assertEquals("Andheri", places.get(0).getFrom_Place());
        assertEquals("BIKE", places.get(0).getTravel_Mode());

        // Back on the DCR: submit, confirm, and the DCR is applied.
        field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        DcrFlow.submit(field);
        DCRHeader submitted = header(field, dcrId);
        assertEquals("dialogs: " + LoginFlow.dialogTexts(), 1, submitted.getDCR_Status());
        assertEquals("CP0001", submitted.getCP_Code());
        assertEquals("HQ", submitted.getCategory_Name());
    }

    @Test
    public void accompanistSavedShowsOnItsCardAndTheDayWithHimIsSubmitted() throws Exception {
        signInAndPrepare();
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        ActivityController<FieldRCPA> controller = Robolectric.buildActivity(FieldRCPA.class, start).setup();
        FieldRCPA field = controller.get();
        assertEquals(View.GONE, field.findViewById(R.id.accompanist_details_cv).getVisibility());

        // The rep's manager, picked from the accompanist list, saved with the DCR.
        com.belvotec.hidoctor.dcr.DcrFlow.tap(field, "Add accompanist");
        Intent addIntent = shadowOf(field).getNextStartedActivity();
        assertNotNull(addIntent);
        AddAccompanistActivity add = Robolectric.buildActivity(AddAccompanistActivity.class, addIntent).setup().get();
        com.belvotec.hidoctor.dcr.DcrFlow.pickAccompanist(add, "Priya Sharma");
        LoginFlow.click(add, R.id.btn_save_accompanist);
        assertTrue(add.isFinishing());

        // Back on the same DCR screen: the card shows him and the screen settles (no endless relayout).
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, field.findViewById(R.id.accompanist_details_cv).getVisibility());
        assertEquals("Priya Sharma", ((TextView) field.findViewById(R.id.accompanist_name)).getText().toString());
        assertEquals(View.GONE, field.findViewById(R.id.accompanist_header).getVisibility());

        // With him on the day, Add doctor and Add chemist first ask whose customers: the rep's own ("Mine").
        LoginFlow.click(field, R.id.add_doctor);
        AccompanistListActivity whose = HomeFlow.open(HomeFlow.next(field, 2000), AccompanistListActivity.class);
        HomeFlow.tapRow(whose.findViewById(R.id.recyclerview), "Mine", R.id.parent_layout);
        DoctorsListActivity doctors = HomeFlow.open(HomeFlow.next(whose, 2000), DoctorsListActivity.class);
        VisitSteps.pickFromMasterTab(doctors, "Dr. Anil Mehta");
        AddDoctorVisitDetailsListActivity visit = HomeFlow.open(HomeFlow.next(doctors, 5000), AddDoctorVisitDetailsListActivity.class);
        LoginFlow.tapItem(visit.findViewById(R.id.component_list), 0);
        DoctorVisitDetailsActivity details = HomeFlow.open(HomeFlow.next(visit, 2000), DoctorVisitDetailsActivity.class);
        LoginFlow.type(details, R.id.visit_time, "10:30");
        LoginFlow.click(details, R.id.btn_save);
        LoginFlow.click(visit, R.id.btn_save_visit);
        field = HomeFlow.open(HomeFlow.next(visit, 2000), FieldRCPA.class);
        LoginFlow.click(field, R.id.add_chemist);
        whose = HomeFlow.open(HomeFlow.next(field, 2000), AccompanistListActivity.class);
        HomeFlow.tapRow(whose.findViewById(R.id.recyclerview), "Mine", R.id.parent_layout);
        ChemistListActivity chemists = HomeFlow.open(HomeFlow.next(whose, 2000), ChemistListActivity.class);
        VisitSteps.awaitRows(chemists.findViewById(R.id.recycler_view));
        HomeFlow.tapRow(chemists.findViewById(R.id.recycler_view), "Apollo Pharmacy Andheri", R.id.parent_layout);
        AddChemistVisitsActivity chemistVisit = HomeFlow.open(HomeFlow.next(chemists, 5000), AddChemistVisitsActivity.class);
        LoginFlow.tap(VisitSteps.card(chemistVisit.findViewById(R.id.chemist_components_list), 1).findViewById(R.id.chemistday_visit_add));
        LoginFlow.click(HomeFlow.open(HomeFlow.next(chemistVisit, 2000), ChemistVisitDetailsActivity.class), R.id.dvdasubmit_button);

        // The day, with its beat, its doctor and its chemist, is submitted.
        DcrFlow.enterBeat(Robolectric.buildActivity(FieldRCPA.class, start).setup().get());
        field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        DcrFlow.submit(field);
        assertEquals("dialogs: " + LoginFlow.dialogTexts(), 1, header(field, PreferenceUtils.getDCRId(field)).getDCR_Status());
        assertEquals(1, VisitSteps.count(field, "SELECT COUNT(*) FROM tran_DCR_Doctor_Visit WHERE DCR_Id = ?", PreferenceUtils.getDCRId(field)));
        assertEquals(1, VisitSteps.count(field, "SELECT COUNT(*) FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id = ?", PreferenceUtils.getDCRId(field)));
    }

    @Test
    public void aManagerInheritsHisRepsDoctorVisitWithItsTimeShownOnce() throws Exception {
        // Inheritance on, visits shown with their time; rep1's field DCR of the day on the server, with Dr. Anil Mehta visited at "10:30 AM".
        stub.privilege("DCR_INHERITANCE", "2");
        stub.privilege("DCR_DOCTOR_VISIT_MODE", "VISIT_TIME");
        LocalDate day = HomeFlow.dcrDay();
        JsonObject visit = new JsonObject();
        visit.addProperty("DCR_Visit_Code", "DV0000000901");
        visit.addProperty("Doctor_Code", "DOC00000201");
        visit.addProperty("Doctor_Name", "Dr. Anil Mehta");
        visit.addProperty("Doctor_Region_Code", "REC00000102");
        visit.addProperty("Visit_Mode", "AM");
        visit.addProperty("Visit_Time", "10:30 AM");
        com.google.gson.JsonArray visits = new com.google.gson.JsonArray();
        visits.add(visit);
        DcrFlow.serverDcr(stub.server, day, 1, 2).add("lstDCRVisitStaging", visits);

        // manager1's field day with rep1 as his accompanist.
        HomeFlow.managerDashboard();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        ActivityController<FieldRCPA> controller = Robolectric.buildActivity(FieldRCPA.class, start).setup();
        FieldRCPA field = controller.get();
        DcrFlow.tap(field, "Add accompanist");
        AddAccompanistActivity add = Robolectric.buildActivity(AddAccompanistActivity.class, shadowOf(field).getNextStartedActivity()).setup().get();
        DcrFlow.pickAccompanist(add, "Arjun Mehta");
        LoginFlow.click(add, R.id.btn_save_accompanist);
        controller.pause().stop().restart().start().resume();

        // Add doctor brings rep1's visit onto his card, its time with the mode once.
        LoginFlow.click(field, R.id.add_doctor);
        View doctors = field.findViewById(R.id.doctor_details_ll);
        assertTrue("dialogs: " + LoginFlow.dialogTexts(), DcrFlow.idleUntil(() -> VisitSteps.texts(doctors).contains("Dr. Anil Mehta"), 10000));
        assertEquals("10:30 AM", ((TextView) doctors.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void exDaysTravelAllowanceIsPrefilledFromItsSfcFareAndUploaded() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);

        // The rep's beat, worked ex-station (EX).
        DcrFlow.tap(field, "Add work place");
        FieldRCPAWorkDetailsActivity work = HomeFlow.open(shadowOf(field).getNextStartedActivity(), FieldRCPAWorkDetailsActivity.class);
        DcrFlow.pickBeat(work);
        Spinner categories = work.findViewById(R.id.work_category_spinner);
        for (int i = 0; i < categories.getCount(); i++) {
            if ("EX".equals(String.valueOf(categories.getItemAtPosition(i)))) HomeFlow.pick(categories, i);
        }
        LoginFlow.click(work, R.id.save_button);
        assertTrue(work.isFinishing());

        // The beat's route changed to the day's: Andheri - Powai, an EX route of his SFC at Rs. 120.
        field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        LoginFlow.click(field, R.id.places_cv_modify);
        TravelModify routes = HomeFlow.open(shadowOf(field).getNextStartedActivity(), TravelModify.class);
        ListView rows = routes.findViewById(R.id.modify_list);
        LoginFlow.tapItem(rows, 0);
        LoginFlow.clickDialogButton("Modify");
        AddTravelDetailsActivity travel = HomeFlow.open(shadowOf(routes).getNextStartedActivity(), AddTravelDetailsActivity.class);
        DcrFlow.pickPlace(travel, R.id.to_place, "Powai");
        LoginFlow.click(travel, R.id.save_button);
        assertEquals(TravelModify.class.getName(), HomeFlow.next(travel, 2000).getComponent().getClassName());

        // A doctor visited: back on the DCR, the day's expenses are prefilled, the travel allowance from the SFC fare.
        field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        AddDoctorVisitDetailsListActivity visit = VisitSteps.doctorVisit(field, "Dr. Sunita Rao");
        ListView parts = visit.findViewById(R.id.component_list);
        LoginFlow.tapItem(parts, 0);
        DoctorVisitDetailsActivity details = HomeFlow.open(HomeFlow.next(visit, 2000), DoctorVisitDetailsActivity.class);
        LoginFlow.type(details, R.id.visit_time, "10:30");
        LoginFlow.click(details, R.id.btn_save);
        LoginFlow.click(visit, R.id.btn_save_visit);
        field = Robolectric.buildActivity(FieldRCPA.class, HomeFlow.next(visit, 2000)).setup().get();
        assertEquals("[EXP002, Travel Allowance, 120.00]", HomeFlow.rows(field,
                "SELECT DCR_Expense_Type_Code, Expense_Type_Name, printf('%.2f', Expense_Amount) FROM tran_DCR_Expense WHERE DCR_Id = ?", String.valueOf(dcrId)));

        // Submitted and uploaded: the server keeps it with the DCR.
        DcrFlow.submit(field);
        LoginFlow.awaitDialog("Upload Now");
        LoginFlow.clickDialogButton("Upload Now");
        UploadDcrActivity upload = HomeFlow.open(HomeFlow.next(field, 10000), UploadDcrActivity.class);
        Button startUpload = upload.findViewById(R.id.startUpload);
        LoginFlow.tap(startUpload);
        assertTrue("upload ended at \"" + startUpload.getText() + "\"; dialogs: " + LoginFlow.dialogTexts(),
                DcrFlow.idleUntil(() -> "Completed".contentEquals(startUpload.getText()), 60000));
        List<JsonObject> kept = stub.server.select("dcr_uploads", d -> "1".equals(StubServer.str(d, "Flag"))
                && StubServer.str(d, "DCR_Actual_Date").startsWith(day.toString()));
        assertEquals(1, kept.size());
        JsonObject expense = kept.get(0).getAsJsonArray("lstExpenseStaging").get(0).getAsJsonObject();
        assertEquals("EXP002", StubServer.str(expense, "DCR_Expense_Type_Code"));
        assertEquals(120.0, expense.get("Expense_Amount").getAsDouble(), 0.001);
    }
}
