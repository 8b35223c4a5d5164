package com.belvotec.hidoctor.doctorVisit;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;


/**
 * Geo-fencing when the rep picks the visited doctor (geo-location mandatory, a 1 km limit, the
 * default RIGID mode): the device's GPS fix is measured against the doctor's address; a doctor with
 * two addresses first asks which one the rep is at. Within the limit the visit screen opens,
 * beyond it the visit is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GeoFencingPickTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Lets the location poll run (it looks for a fix every second) until the condition holds. */
    private static boolean idleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    /** Taps the doctor, waits for the address choice, ticks the address showing the text, taps Done. */
    private static void pickAt(DoctorsListActivity list, String address) {
        VisitSteps.pickFromMasterTab(list, "Dr. Anil Mehta");
        assertTrue("no address choice; dialogs: " + LoginFlow.dialogTexts(), idleUntil(() -> LoginFlow.dialogTexts()
                .contains("We have found the below addresses for this Dr. Anil Mehta.")));
        Dialog choice = ShadowDialog.getLatestDialog();
        RecyclerView addresses = choice.findViewById(R.id.doctor_address_recycler_view);
        assertEquals(2, addresses.getAdapter().getItemCount());
        int at = VisitSteps.findText(ModuleFlow.row(addresses, 0), address) != null ? 0 : 1;
        LoginFlow.tap(ModuleFlow.row(addresses, at).findViewById(R.id.doctor_address_parent_layout));
        LoginFlow.tap(choice.findViewById(R.id.done));
    }

    /**
     * Dr. Kiran Desai's clinic address, not yet tagged with its location: rep1 signed in and
     * prepared, a field day started, picks him from the master tab of the doctors list.
     */
    private DoctorsListActivity pickKiranDesaiAtUntaggedAddress() throws Exception {
        JsonObject juhu = new JsonObject();
        juhu.addProperty("Customer_Code", "DOC00000203");
        juhu.addProperty("Region_Code", "REC00000102");
        juhu.addProperty("Customer_Entity_Type", "DOCTOR");
        juhu.addProperty("Address_Id", 7);
        juhu.addProperty("Address1", "5 Juhu Tara Road");
        juhu.addProperty("City", "Mumbai");
        juhu.addProperty("Pin_Code", "400049");
        juhu.addProperty("Updated_By", "CA");
        juhu.addProperty("Hospital_Name", "");
        stub.server.insert("customer_addresses", juhu);
        VisitSteps.deviceAt(19.1000, 72.8270);

        VisitSteps.signInAndPrepare(stub.server);
        Intent start = pickDateAndStart(openCalendar(), HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        LoginFlow.click(field, R.id.add_doctor);
        DoctorsListActivity list = Robolectric.buildActivity(DoctorsListActivity.class, next(field, DoctorsListActivity.class)).setup().get();
        VisitSteps.pickFromMasterTab(list, "Dr. Kiran Desai");
        return list;
    }

    @Test
    public void aDoctorWhoseAddressHasNoLocationYetStillOpensTheVisit() throws Exception {
        stub.privilege("APP_GEO_LOCATION_MANDATORY", "YES");
        stub.privilege("GEO_FENCING_DEVIATION_LIMIT_IN_KM", "1");
        DoctorsListActivity list = pickKiranDesaiAtUntaggedAddress();
        // Without a location to measure against, the visit opens as one whose base location is not tagged.
        assertTrue("nothing opened; dialogs: " + LoginFlow.dialogTexts(), idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null));
        Intent visitIntent = next(list, AddDoctorVisitDetailsListActivity.class);
        assertEquals("Not Able to Tag the Base Location", visitIntent.getStringExtra("doctor_details_remarks"));
    }

    /**
     * A rep allowed to tag locations skips tagging a doctor whose address has none; the skip
     * count's upload fails (the server can't be reached) and the visit opens all the same.
     */
    @Test
    public void aSkippedTaggingWhoseUploadFailsStillOpensTheVisit() throws Exception {
        stub.privilege("APP_GEO_LOCATION_MANDATORY", "YES");
        stub.privilege("GEO_FENCING_DEVIATION_LIMIT_IN_KM", "1");
        stub.privilege("CAN_EDIT_CUSTOMER_LOCATION", "YES");
        stub.privilege("DOCTOR_LOCATION_UPDATE_SKIP_COUNT", "2");
        DoctorsListActivity list = pickKiranDesaiAtUntaggedAddress();
        assertTrue("no tagging prompt; dialogs: " + LoginFlow.dialogTexts(), idleUntil(() -> LoginFlow.dialogTexts()
                .contains("Are you at Dr. Kiran Desai's location now ?")));
        stub.server.stop();
        LoginFlow.clickDialogButton("Skip (2)");
        // the upload's failure comes back from the network thread
        assertTrue("nothing opened; dialogs: " + LoginFlow.dialogTexts(),
                com.belvotec.hidoctor.dcr.DcrFlow.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null, 10000));
        Intent visitIntent = next(list, AddDoctorVisitDetailsListActivity.class);
        assertEquals("Forcefully skipped", visitIntent.getStringExtra("doctor_details_remarks"));
    }

    @Test
    public void theVisitOpensAtThePickedAddressAndIsRefusedAwayFromIt() throws Exception {
        stub.privilege("APP_GEO_LOCATION_MANDATORY", "YES");
        stub.privilege("GEO_FENCING_DEVIATION_LIMIT_IN_KM", "1");
        stub.privilege("GEO_FENCING_VALIDATION_MODE", "RIGID");
        // Dr. Anil Mehta's clinic (address 1, 12 SV Road, Andheri) plus a second clinic in Bandra,
        // about 7 km away.
        JsonObject bandra = new JsonObject();
        bandra.addProperty("Customer_Code", "DOC00000201");
        bandra.addProperty("Region_Code", "REC00000102");
        bandra.addProperty("Customer_Entity_Type", "DOCTOR");
        bandra.addProperty("Qualification", "MBBS, MD");
        bandra.addProperty("Address_Id", 6);
        bandra.addProperty("Address1", "9 Hill Road");
        bandra.addProperty("Local_Area", "Bandra West");
        bandra.addProperty("City", "Mumbai");
        bandra.addProperty("State", "Maharashtra");
        bandra.addProperty("Pin_Code", "400050");
        bandra.addProperty("Updated_By", "CA");
        bandra.addProperty("Latitude", "19.0550");
        bandra.addProperty("Longitude", "72.8340");
        bandra.addProperty("Hospital_Name", "");
        stub.server.insert("customer_addresses", bandra);

        // The device: a GPS fix some 400 m from the Andheri clinic.
        VisitSteps.deviceAt(19.1230, 72.8468);

        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        com.belvotec.hidoctor.login.LoginFlow.click(field, R.id.add_doctor);
        DoctorsListActivity list = Robolectric.buildActivity(DoctorsListActivity.class,
                com.belvotec.hidoctor.visits.VisitSteps.next(field, DoctorsListActivity.class)).setup().get();

        // At the Andheri clinic, the rep says he is at the Bandra one: 7 km off, the visit is refused.
        pickAt(list, "9 Hill Road");
        assertTrue("no refusal; dialogs: " + LoginFlow.dialogTexts(), idleUntil(() -> LoginFlow.dialogTexts()
                .contains("You are away from the Dr. Anil Mehta's location by ")
                && LoginFlow.dialogTexts().contains(" KM. You are not allowed to proceed further.")));
        assertNull(shadowOf(list).getNextStartedActivity());
        LoginFlow.clickDialogButton("OK");

        // Picking the Andheri clinic: within 1 km, the visit screen opens for that address.
        pickAt(list, "12 SV Road");
        Intent visitIntent = next(list, AddDoctorVisitDetailsListActivity.class);
        assertEquals("Reported From Location", visitIntent.getStringExtra("doctor_details_remarks"));
        assertEquals(1, visitIntent.getIntExtra("selected_address_id", 0));
        AddDoctorVisitDetailsListActivity visit = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class, visitIntent).setup().get();
        assertEquals("Dr. Anil Mehta", ((TextView) visit.findViewById(R.id.doctor_name)).getText().toString());
        assertTrue(list.isFinishing());

        // Its visit details saved, the visit keeps the km it was picked away from the clinic.
        double km = visitIntent.getDoubleExtra("doctor_details_km", 0);
        assertTrue("km " + km, km > 0.3);
        LoginFlow.tapItem(visit.findViewById(R.id.component_list), 0);
        com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity details = Robolectric.buildActivity(
                com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity.class,
                next(visit, com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity.class)).setup().get();
        LoginFlow.type(details, R.id.visit_time, "10:30");
        LoginFlow.click(details, R.id.btn_save);
        assertEquals(1, VisitSteps.count(details, "SELECT COUNT(*) FROM tran_DCR_Doctor_visit WHERE Doctor_Code = ? AND Km_In_Deviation = ?",
                "DOC00000201", String.valueOf(km)));
    }
}
