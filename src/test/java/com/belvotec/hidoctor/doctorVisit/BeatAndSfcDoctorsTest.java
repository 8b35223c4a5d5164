package com.belvotec.hidoctor.doctorVisit;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static com.belvotec.hidoctor.visits.VisitSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.CPFragment;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.SFCTaggedDoctorFragment;
import com.belvotec.hidoctor.dcr.header.FieldRCPAWorkDetailsActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

/**
 * Picking the visited doctor from the DCR's beat plan (CP tab) and from the doctors tagged to the
 * DCR's SFC (SFC tab, with the company's CCM on): once the day's work place is the rep's beat plan,
 * its doctors and its route's doctors are offered there.
 */
@RunWith(RobolectricTestRunner.class)
public class BeatAndSfcDoctorsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void doctorsOfTheDaysBeatAndOfItsSfcAreOfferedAndOpenTheVisit() throws Exception {
        signInWithSunitaRaoTaggedToTheAndheriRoute();
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();

        // The day's work place: the rep's beat plan (as the work details screen's plan picker returns it).
        com.belvotec.hidoctor.dcr.DcrFlow.tap(field, "Add work place");
        FieldRCPAWorkDetailsActivity work = Robolectric.buildActivity(FieldRCPAWorkDetailsActivity.class,
                shadowOf(field).getNextStartedActivity()).setup().get();
        com.belvotec.hidoctor.dcr.DcrFlow.pickBeat(work);
        shadowOf(Looper.getMainLooper()).idle();
        com.belvotec.hidoctor.login.LoginFlow.click(work, R.id.save_button);
        assertTrue(work.isFinishing());

        // The DCR's doctor list (no accompanist): the beat's doctors on its beat tab.
        field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        com.belvotec.hidoctor.login.LoginFlow.click(field, R.id.add_doctor);
        DoctorsListActivity list = Robolectric.buildActivity(DoctorsListActivity.class,
                com.belvotec.hidoctor.visits.VisitSteps.next(field, DoctorsListActivity.class)).setup().get();
        RecyclerView beat = VisitSteps.doctorTab(list, 2, CPFragment.class).getView().findViewById(R.id.recycler_view);
        VisitSteps.awaitRows(beat);
        String beatDoctors = com.belvotec.hidoctor.modules.ModuleFlow.rowTexts(beat);
        assertTrue(beatDoctors, beatDoctors.contains("Dr. Anil Mehta"));
        assertFalse(beatDoctors, beatDoctors.contains("Dr. Rahul Joshi"));
        HomeFlow.tapRow(beat, "Dr. Anil Mehta", R.id.parent_layout);
        AddDoctorVisitDetailsListActivity visit = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class,
                next(list, AddDoctorVisitDetailsListActivity.class)).setup().get();
        assertEquals("Dr. Anil Mehta", ((TextView) visit.findViewById(R.id.doctor_name)).getText().toString());

        // The SFC tab: only the doctor tagged to the DCR's route.
        RecyclerView route = VisitSteps.doctorTab(list, 3, SFCTaggedDoctorFragment.class).getView().findViewById(R.id.recycler_view);
        VisitSteps.awaitRows(route);
        assertEquals("SFC tab lists " + texts(route), 1, route.getAdapter().getItemCount());
        HomeFlow.tapRow(route, "Dr. Sunita Rao", R.id.parent_layout);
        AddDoctorVisitDetailsListActivity sfcVisit = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class,
                next(list, AddDoctorVisitDetailsListActivity.class)).setup().get();
        assertEquals("Dr. Sunita Rao", ((TextView) sfcVisit.findViewById(R.id.doctor_name)).getText().toString());
    }

    @Test
    public void doctorListOfADayTravelledOnATaggedRouteOpensOnItsSfcTab() throws Exception {
        stub.privilege("DCR_FIELD_CAPTURE_CONTROLS", "TRAVEL_DETAILS");
        signInWithSunitaRaoTaggedToTheAndheriRoute();
        Intent start = pickDateAndStart(openCalendar(), HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();

        // No beat: the day's route is the HQ one (Andheri - Andheri, DFC001), to which the doctor is tagged.
        com.belvotec.hidoctor.login.LoginFlow.click(field, R.id.places_cv_add);
        com.belvotec.hidoctor.dcr.header.AddTravelDetailsActivity travel = Robolectric.buildActivity(
                com.belvotec.hidoctor.dcr.header.AddTravelDetailsActivity.class, shadowOf(field).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1200));
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(travel, R.id.from_place, "Andheri");
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(travel, R.id.to_place, "Andheri");
        com.belvotec.hidoctor.login.LoginFlow.click(travel, R.id.submit_button);

        field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        com.belvotec.hidoctor.login.LoginFlow.click(field, R.id.add_doctor);
        DoctorsListActivity list = Robolectric.buildActivity(DoctorsListActivity.class, next(field, DoctorsListActivity.class)).setup().get();
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.doctors_pager)).getCurrentItem());
    }

    /** The company's CCM on, and Dr. Sunita Rao tagged to the Andheri route and come down with Master Data Download's SFC data. */
    private void signInWithSunitaRaoTaggedToTheAndheriRoute() throws Exception {
        JsonObject ccm = new JsonObject();
        ccm.addProperty("Company_Code", "BEL00000001");
        ccm.addProperty("Config_Name", "IS_CCM_ENABLED");
        ccm.addProperty("Config_Value", "Enabled");
        stub.server.insert("config_settings", ccm);
        // Dr. Sunita Rao is tagged to the route Andheri - Andheri (DFC001), the beat's and the HQ's.
        JsonObject tagged = new JsonObject();
        tagged.addProperty("Company_Code", "BEL00000001");
        tagged.addProperty("Region_Code", "REC00000102");
        tagged.addProperty("Distance_Fare_Code", "DFC001");
        tagged.addProperty("Customer_Code", "DOC00000202");
        tagged.addProperty("Customer_Name", "Dr. Sunita Rao");
        tagged.addProperty("Speciality_Name", "General Physician");
        tagged.addProperty("Category_Name", "A");
        tagged.addProperty("MDL_Number", "MDL202");
        tagged.addProperty("Region_Name", "Andheri");
        stub.server.insert("sfc_doctors", tagged);
        VisitSteps.signInAndPrepare(stub.server);
        // The doctors tagged to the rep's SFCs come down with Master Data Download's SFC data.
        com.belvotec.hidoctor.preparemydevice.MasterDataDownload download = Robolectric.buildActivity(
                com.belvotec.hidoctor.preparemydevice.MasterDataDownload.class, VisitSteps.dashboardTile("Master Data Download")).setup().get();
        com.belvotec.hidoctor.login.LoginFlow.click(download, R.id.linearSFCData);
        assertTrue("SFC doctors not downloaded; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                com.belvotec.hidoctor.dcr.DcrFlow.idleUntil(() -> VisitSteps.count(download,
                        "SELECT COUNT(*) FROM mst_SFC_Tagged_Doctors WHERE Customer_Code = ?", "DOC00000202") == 1, 20000));
    }
}
