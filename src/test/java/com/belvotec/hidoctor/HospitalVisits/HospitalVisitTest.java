package com.belvotec.hidoctor.HospitalVisits;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.visits.VisitSteps.count;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.doctorVisit.ChemistListActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.visits.VisitSteps;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * A hospital visit of a field DCR: the hospitals (with their contacts) downloaded for the rep's
 * region, the visit that takes the hospital's contacts along, and a contact met there added to it.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalVisitTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The samples and contacts cards' component ids. */
    private static final int SAMPLES = 5, CONTACTS = 8;

    /** The button with the id on the card of the component. */
    private static View inCard(RecyclerView cards, int component, int id) {
        View v = VisitSteps.card(cards, component).findViewById(id);
        if (v == null) throw new AssertionError("card " + component + " has no such button");
        return v;
    }

    @Test
    public void hospitalVisitKeepsTheHospitalsContactsAndOnesAdded() throws Exception {
        VisitSteps.allowHospitalVisits(stub.server);
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);

        // Only the rep's region's hospital is offered, in the list the DCR's hospital button opens.
        assertTrue(field.findViewById(R.id.add_hospital).isShown());
        ChemistListActivity hospitals = VisitSteps.hospitals(field);
        assertEquals(1, ((RecyclerView) hospitals.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        org.robolectric.android.controller.ActivityController<AddHospitalVisitsActivity> visitScreen =
                VisitSteps.hospitalVisit(hospitals, "Lifeline Hospital", "Met the purchase team");
        AddHospitalVisitsActivity visit = visitScreen.get();
        assertEquals("Lifeline Hospital", ((TextView) visit.findViewById(R.id.hospital_name)).getText().toString());
        int visitId = PreferenceUtils.getDCRHospitalDayVisitId(visit);
        assertTrue(visitId > 0);
        assertEquals(1, count(visit, "SELECT COUNT(*) FROM tran_dcr_hospital_visit WHERE DCR_Id = ? AND Hos_Visit_Id = ?", dcrId, visitId));
        // The hospital's two contacts come along with the visit.
        assertEquals(2, count(visit, "SELECT COUNT(*) FROM tran_dcr_Hospital_Contact_Details WHERE DCR_Id = ? AND Hos_Visit_Id = ?", dcrId, visitId));

        // Back on the visit screen, a contact met there is added; a contact needs a name.
        visitScreen.pause().resume();
        LoginFlow.tap(inCard(visit.findViewById(R.id.hospital_components_list), CONTACTS, R.id.pob_sample_details_add));
        AddContactDetailsActivity contact = Robolectric.buildActivity(AddContactDetailsActivity.class,
                next(visit, AddContactDetailsActivity.class)).setup().get();
        LoginFlow.click(contact, R.id.saveContact);
        LoginFlow.awaitDialog("Enter Contact Name");
        LoginFlow.clickDialogButton("OK");
        LoginFlow.type(contact, R.id.contactName, "Anita Desai");
        LoginFlow.type(contact, R.id.mobileNumber, "9820000031");
        LoginFlow.click(contact, R.id.saveContact);
        assertTrue(contact.isFinishing());
        assertEquals(3, count(contact, "SELECT COUNT(*) FROM tran_dcr_Hospital_Contact_Details WHERE DCR_Id = ? AND Hos_Visit_Id = ?", dcrId, visitId));
        assertEquals(1, count(contact, "SELECT COUNT(*) FROM tran_dcr_Hospital_Contact_Details WHERE Hos_Visit_Id = ? AND Contact_Name = ? AND Mobile_Number = ?",
                visitId, "Anita Desai", "9820000031"));

        // Two samples given: the card lists them, its modify opens on their quantities, and the upload holds them under the visit.
        visitScreen.pause().resume();
        LoginFlow.tap(inCard(visit.findViewById(R.id.hospital_components_list), SAMPLES, R.id.sample_details_add));
        VisitSteps.giveSamples(visit, "Cardiocare 10mg (Sample)", 2, "Glucofine 500 (Sample)", 1);
        visitScreen.pause().resume();
        RecyclerView cards = visit.findViewById(R.id.hospital_components_list);
        LoginFlow.tap(inCard(cards, SAMPLES, R.id.samples_details_cv));
        assertEquals("[Cardiocare 10mg (Sample), 2 units | Sample, Glucofine 500 (Sample), 1 units | Sample]",
                VisitSteps.texts(inCard(cards, SAMPLES, R.id.samples_details_ll)).toString());
        LoginFlow.tap(inCard(cards, SAMPLES, R.id.sample_modify));
        android.app.Activity quantities = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity.class,
                next(visit, com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity.class)).setup().get();
        RecyclerView rows = quantities.findViewById(R.id.samples_quantity_recycler);
        assertEquals("2", ((TextView) VisitSteps.row(rows, "Cardiocare 10mg (Sample)").findViewById(R.id.quantity_count)).getText().toString());
        VisitSteps.saveQuantities(quantities);
        com.google.gson.JsonObject uploaded = com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server, start);
        assertEquals("[PRD001S|2|" + visitId + ", PRD002S|1|" + visitId + "]",
                VisitSteps.fields(uploaded, "lstHospitalSampleStaging", "Product_Code", "Quantity_Provided", "Visit_Id"));
    }

    /** The hospitals downloaded with the masters keep their own pin codes. */
    @Test
    public void downloadedHospitalsKeepTheirPinCodes() throws Exception {
        VisitSteps.allowHospitalVisits(stub.server);
        VisitSteps.signInAndPrepare(stub.server);
        assertEquals(1, count(org.robolectric.RuntimeEnvironment.getApplication(),
                "SELECT COUNT(*) FROM mst_Hospital_Details WHERE Hospital_Name = ? AND Pin_Code = ?", "Lifeline Hospital", "400093"));
    }

    /** The visit details skipped, the card it adds is still there when the user comes back to the visit screen. */
    @Test
    public void theCardAddedBySkippingTheVisitDetailsStaysWhenTheVisitScreenReturns() throws Exception {
        VisitSteps.allowHospitalVisits(stub.server);
        VisitSteps.signInAndPrepare(stub.server);
        Intent start = pickDateAndStart(openCalendar(), HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        ChemistListActivity hospitals = VisitSteps.hospitals(field);
        HomeFlow.tapRow(hospitals.findViewById(R.id.recycler_view), "Lifeline Hospital", R.id.parent_layout);
        org.robolectric.android.controller.ActivityController<AddHospitalVisitsActivity> visitScreen =
                Robolectric.buildActivity(AddHospitalVisitsActivity.class, next(hospitals, AddHospitalVisitsActivity.class)).setup();
        RecyclerView cards = visitScreen.get().findViewById(R.id.hospital_components_list);
        assertEquals(1, cards.getAdapter().getItemCount());
        LoginFlow.tap(inCard(cards, 1, R.id.chemist_visit_skip));
        assertEquals(2, cards.getAdapter().getItemCount());

        visitScreen.pause().resume();
        cards = visitScreen.get().findViewById(R.id.hospital_components_list);
        assertEquals(2, cards.getAdapter().getItemCount());
        VisitSteps.card(cards, 2);
    }

    /** The detailed products and attachments cards' component ids. */
    private static final int DETAILED_PRODUCTS = 4, ATTACHMENTS = 7;

    @Test
    public void hospitalVisitsDetailedProductsAndAttachmentShowOnItsCardsAndAreUploadedUnderTheHospital() throws Exception {
        VisitSteps.allowHospitalVisits(stub.server);
        VisitSteps.signInAndPrepare(stub.server);
        Intent start = pickDateAndStart(openCalendar(), HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        org.robolectric.android.controller.ActivityController<AddHospitalVisitsActivity> visitScreen =
                VisitSteps.hospitalVisit(VisitSteps.hospitals(field), "Lifeline Hospital", "Detailed two brands");
        int visitId = PreferenceUtils.getDCRHospitalDayVisitId(field);
        AddHospitalVisitsActivity visit = visitScreen.pause().resume().get();
        LoginFlow.tap(inCard(visit.findViewById(R.id.hospital_components_list), DETAILED_PRODUCTS, R.id.productAdd));
        VisitSteps.detailProducts(visit, "Cardiocare 10mg", "Glucofine 500");
        visit = visitScreen.pause().resume().get();
        LoginFlow.tap(inCard(visit.findViewById(R.id.hospital_components_list), ATTACHMENTS, R.id.attachment_visits_add));
        VisitSteps.attach(visit, "purchase-order.txt", "Glucofine 200 strips");

        // The cards list them: the first product, both once opened, and the file.
        visit = visitScreen.pause().resume().get();
        RecyclerView cards = visit.findViewById(R.id.hospital_components_list);
        assertEquals("Cardiocare 10mg", ((TextView) inCard(cards, DETAILED_PRODUCTS, R.id.detailedproduct_name)).getText().toString());
        LoginFlow.tap(inCard(cards, DETAILED_PRODUCTS, R.id.productCardView));
        assertTrue(VisitSteps.texts(inCard(cards, DETAILED_PRODUCTS, R.id.detailed_details_ll)).contains("Glucofine 500"));
        String attached = ((TextView) inCard(cards, ATTACHMENTS, R.id.attachment_name)).getText().toString();
        assertTrue(attached, attached.endsWith("purchase-order.txt"));

        // Uploaded, the server holds both products and the file under the hospital's visit.
        com.google.gson.JsonObject uploaded = com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server, start);
        String products = uploaded.getAsJsonArray("lstHospitalDetailedProductStaging").toString();
        assertTrue(products, products.contains("\"Product_Code\":\"PRD001\"") && products.contains("\"Product_Code\":\"PRD002\"")
                && products.contains("\"Visit_Id\":" + visitId));
        String code = VisitSteps.uploadedField(uploaded, "lstHospitalStaging", "Hospital_Name", "Lifeline Hospital", "HV_Visit_Id");
        assertTrue("no file held under " + code, VisitSteps.fileHeld(stub.server, "dcr_hospital_attachments", "HV_Visit_Id", code, "Glucofine 200 strips"));
    }

    /** A hospital visit's attachment whose file is gone from the device is dropped at upload, not kept to fail again. */
    @Test
    public void anAttachmentWhoseFileIsGoneIsDroppedAtUpload() throws Exception {
        VisitSteps.allowHospitalVisits(stub.server);
        VisitSteps.signInAndPrepare(stub.server);
        Intent start = pickDateAndStart(openCalendar(), HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        org.robolectric.android.controller.ActivityController<AddHospitalVisitsActivity> visitScreen =
                VisitSteps.hospitalVisit(VisitSteps.hospitals(field), "Lifeline Hospital", "Left a purchase order");
        AddHospitalVisitsActivity visit = visitScreen.pause().resume().get();
        LoginFlow.tap(inCard(visit.findViewById(R.id.hospital_components_list), ATTACHMENTS, R.id.attachment_visits_add));
        VisitSteps.attach(visit, "purchase-order.txt", "Glucofine 200 strips");
        for (java.io.File copy : field.getFilesDir().listFiles((dir, name) -> name.endsWith("purchase-order.txt"))) assertTrue(copy.delete());

        com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server, start);
        assertTrue("the attachment is still kept", HomeFlow.idleUntil(() -> count(field,
                "SELECT COUNT(*) FROM tran_dcr_Hospital_Attachment WHERE Uploaded_File_Name LIKE ?", "%purchase-order.txt") == 0, 10000));
    }
}
