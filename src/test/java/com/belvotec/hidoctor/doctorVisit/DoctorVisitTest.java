package com.belvotec.hidoctor.doctorVisit;

import static com.belvotec.hidoctor.dcr.DcrFlow.idleUntil;
import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.visits.VisitSteps.count;
import static com.belvotec.hidoctor.visits.VisitSteps.findText;
import static com.belvotec.hidoctor.visits.VisitSteps.menuItem;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static com.belvotec.hidoctor.visits.VisitSteps.row;
import static com.belvotec.hidoctor.visits.VisitSteps.rowsOfVisit;
import static com.belvotec.hidoctor.visits.VisitSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.belvotec.hidoctor.dcr.doctorVisit.AddChemistActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddProductsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.ChemistListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.ChemistModify;
import com.belvotec.hidoctor.dcr.doctorVisit.ChemistRCPAModify;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityLisitActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRAttachmentsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.FollowUpsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.MasterFragment;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRAddtionalInfoActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.POBActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.RcpaEntry;
import com.belvotec.hidoctor.dcr.doctorVisit.RcpaSalesProducts;
import com.belvotec.hidoctor.dcr.doctorVisit.TPFragment;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * A doctor visit of a field DCR, entered as the rep does: the doctor picked from the DCR's doctor
 * list, then each part of the visit (details, detailed products, samples, POB, follow-up,
 * attachment, call activity, additional info) on its own screen, all stored under the visit in SQLite, and the
 * visit shown on the DCR's doctor card.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static ListView components;

    /** Taps a part of the visit on the visit screen and opens the screen it starts. */
    private static <T extends Activity> T part(AddDoctorVisitDetailsListActivity visit, int position, Class<T> screen) {
        LoginFlow.tapItem(components, position);
        return Robolectric.buildActivity(screen, next(visit, screen)).setup().get();
    }

    /** Taps the visit details' button, the row of the list it opens showing the text, and hands the pick back. */
    static void pick(DoctorVisitDetailsActivity details, int button, Class<? extends Activity> list, int rows, String text) {
        LoginFlow.click(details, button);
        Intent open = next(details, list);
        Activity picker = Robolectric.buildActivity(list, open).setup().get();
        LoginFlow.tap(row(picker.findViewById(rows), text).findViewById(R.id.headerParent));
        assertTrue(picker.isFinishing());
        shadowOf(details).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void doctorVisitWithItsPartsIsStoredAndShownOnTheDcr() throws Exception {
        // Dr. Sunita Rao is mapped to the Cardio Care Drive campaign, as Dr. Anil Mehta is.
        JsonObject campaign = stub.server.select("dpm_mappings", m -> "MC0001".equals(stubserver.StubServer.str(m, "Campaign_Code"))).get(0).deepCopy();
        campaign.addProperty("Customer_Code", "DOC00000202");
        campaign.addProperty("Customer_Name", "Dr. Sunita Rao");
        campaign.addProperty("MDL_Number", "MDL202");
        stub.server.insert("dpm_mappings", campaign);
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);

        // The doctor list the DCR's add-doctor button opens; its master tab lists the region's doctors.
        AddDoctorVisitDetailsListActivity visit = VisitSteps.doctorVisit(field, "Dr. Sunita Rao");
        assertEquals("Dr. Sunita Rao", ((TextView) visit.findViewById(R.id.doctor_name)).getText().toString());
        components = visit.findViewById(R.id.component_list);

        // Nothing is kept until the visit details are entered.
        LoginFlow.click(visit, R.id.btn_save_visit);
        assertTrue(ShadowToast.showedToast("Enter the visit details first"));

        DoctorVisitDetailsActivity details = part(visit, 0, DoctorVisitDetailsActivity.class);
        LoginFlow.click(details, R.id.btn_save);
        assertEquals("Enter the visit time", String.valueOf(((EditText) details.findViewById(R.id.visit_time)).getError()));
        LoginFlow.type(details, R.id.visit_time, "10:30");
        LoginFlow.type(details, R.id.remarks, "Discussed the trial data");
        // Her business status and the campaign she is mapped to, each picked on its list.
        pick(details, R.id.business_status, DCRActivityLisitActivity.class, R.id.recyclerview, "Prescribing");
        pick(details, R.id.campaign, com.belvotec.hidoctor.MarketingCampaignListActivity.class, R.id.recyclerview, "Cardio Care Drive");
        assertEquals("Business status: Prescribing | Campaign: Cardio Care Drive", ((TextView) details.findViewById(R.id.business_status)).getText()
                + " | " + ((TextView) details.findViewById(R.id.campaign)).getText());
        LoginFlow.click(details, R.id.btn_save);
        assertTrue(details.isFinishing());
        int visitId = PreferenceUtils.getDoctorVisitId(visit);
        assertTrue("no visit id kept", visitId > 0);

        AddProductsActivity products = part(visit, 1, AddProductsActivity.class);
        RecyclerView productRows = products.findViewById(R.id.products_recycler);
        LoginFlow.tap(row(productRows, "Cardiocare 10mg").findViewById(R.id.headerItemView));
        // The product's business status, from the picker its status line opens, and remarks.
        LoginFlow.tap(row(productRows, "Cardiocare 10mg").findViewById(R.id.statusLyViewParent));
        Intent pickStatus = next(products, DCRActivityLisitActivity.class);
        DCRActivityLisitActivity statuses = Robolectric.buildActivity(DCRActivityLisitActivity.class, pickStatus).setup().get();
        LoginFlow.tap(row(statuses.findViewById(R.id.recyclerview), "Trial started").findViewById(R.id.headerParent));
        shadowOf(products).receiveResult(pickStatus, shadowOf(statuses).getResultCode(), shadowOf(statuses).getResultIntent());
        assertEquals("Trial started", ((TextView) row(productRows, "Cardiocare 10mg").findViewById(R.id.activityStatusName)).getText().toString());
        EditText remarks = row(productRows, "Cardiocare 10mg").findViewById(R.id.businessRemarks);
        long touched = android.os.SystemClock.uptimeMillis();
        remarks.dispatchTouchEvent(android.view.MotionEvent.obtain(touched, touched, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        remarks.setText("Trial in ten patients");
        menuItem(products, R.id.done);
        assertTrue("dialogs: " + LoginFlow.dialogTexts(), products.isFinishing());

        // Samples come from the rep's stock: three given, three fewer left.
        AddSamplesActivity samples = part(visit, 2, AddSamplesActivity.class);
        ListView sampleList = samples.findViewById(R.id.samples_list);
        assertTrue(idleUntil(() -> sampleList.getAdapter() != null && sampleList.getAdapter().getCount() > 0, 5000));
        int sample = -1;
        for (int i = 0; i < sampleList.getAdapter().getCount(); i++) {
            if (String.valueOf(sampleList.getAdapter().getItem(i)).startsWith("Cardiocare 10mg (Sample) (100 nos)")) sample = i;
        }
        assertTrue("samples offered: " + sampleList.getAdapter().getItem(0), sample >= 0);
        sampleList.setItemChecked(sample, true);
        LoginFlow.click(samples, R.id.btn_next);
        AddSamplesQuantityActivity quantity = Robolectric.buildActivity(AddSamplesQuantityActivity.class,
                next(samples, AddSamplesQuantityActivity.class)).setup().get();
        RecyclerView quantities = quantity.findViewById(R.id.samples_quantity_recycler);
        // The product's name, stock and -/+ sit in headerView, the part hidden for batch products.
        assertNotNull(row(quantities, "Cardiocare 10mg (Sample)").findViewById(R.id.headerView).findViewById(R.id.increase_button));
        for (int i = 0; i < 3; i++) {
            LoginFlow.tap(row(quantities, "Cardiocare 10mg (Sample)").findViewById(R.id.increase_button));
        }
        LoginFlow.click(quantity, R.id.btn_save);
        assertTrue(quantity.isFinishing());
        AddSamplesActivity again = part(visit, 2, AddSamplesActivity.class);
        ListView left = again.findViewById(R.id.samples_list);
        assertTrue(idleUntil(() -> left.getAdapter() != null && left.getAdapter().getCount() > 0, 5000));
        boolean reduced = false;
        for (int i = 0; i < left.getAdapter().getCount(); i++) {
            reduced |= String.valueOf(left.getAdapter().getItem(i)).equals("Cardiocare 10mg (Sample) (97 nos)");
        }
        assertTrue("stock not reduced", reduced);

        // The POB needs its stockist.
        POBActivity pob = part(visit, 3, POBActivity.class);
        LoginFlow.click(pob, R.id.btn_save);
        assertEquals("Enter the stockist", String.valueOf(((EditText) pob.findViewById(R.id.stockist_name)).getError()));
        LoginFlow.type(pob, R.id.total_quantity, "20");
        LoginFlow.type(pob, R.id.total_amount, "1000");
        VisitSteps.enterPob(pob, "Andheri Pharma Distributors", "Cardiocare 10mg", "20");
        assertTrue(pob.isFinishing());

        // A follow-up needs its task.
        FollowUpsActivity followUp = part(visit, 4, FollowUpsActivity.class);
        LoginFlow.click(followUp, R.id.submitButton);
        assertTrue(ShadowToast.showedToast("please enter remarks"));
        LoginFlow.type(followUp, R.id.remarksEditText, "Send the trial reprint");
        ((TextView) followUp.findViewById(R.id.from_date_tv)).setText(
                LocalDate.now().plusDays(7).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH)));
        LoginFlow.click(followUp, R.id.submitButton);
        assertTrue(followUp.isFinishing());
        next(followUp, AddDoctorVisitDetailsListActivity.class);

        LoginFlow.tapItem(components, 5);
        DCRAttachmentsActivity attachments = VisitSteps.attach(visit, "prescription.pdf", "%PDF-1.4 trial");
        assertEquals(1, ((ListView) attachments.findViewById(R.id.attachment_list)).getAdapter().getCount());

        DCRActivityLisitActivity activities = part(visit, 6, DCRActivityLisitActivity.class);
        LoginFlow.tap(row(activities.findViewById(R.id.recyclerview), "Product discussion").findViewById(R.id.headerParent));
        menuItem(activities, R.id.done_icon);
        next(activities, com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityDetailsActivity.class);

        // The doctor's additional info, from the keys the company set.
        DCRAddtionalInfoActivity info = part(visit, 8, DCRAddtionalInfoActivity.class);
        EditText patients = row(info.findViewById(R.id.products_recycler), "Patients per day").findViewById(R.id.key_value);
        long t = android.os.SystemClock.uptimeMillis();
        patients.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        patients.setText("25");
        menuItem(info, R.id.done_icon);
        assertTrue(info.isFinishing());
        next(info, AddDoctorVisitDetailsListActivity.class);

        LoginFlow.click(visit, R.id.btn_save_visit);
        assertTrue(visit.isFinishing());
        // Saved, the visit hands back to the day's DCR screen.
        Intent back = next(visit, FieldRCPA.class);

        assertEquals(1, rowsOfVisit(visit, "tran_DCR_Detailed_Products", dcrId, visitId));
        assertEquals(1, rowsOfVisit(visit, "tran_DCR_Sample_Details", dcrId, visitId));
        assertEquals(1, rowsOfVisit(visit, "tran_POB_Header", dcrId, visitId));
        assertEquals(1, rowsOfVisit(visit, "tran_DCR_Follow_Ups", dcrId, visitId));
        assertEquals(1, rowsOfVisit(visit, "tran_DCR_Doctor_Visit_Attachment", dcrId, visitId));
        assertEquals(1, rowsOfVisit(visit, "tran_DCR_Call_Activity", dcrId, visitId));
        assertEquals(2, rowsOfVisit(visit, "tran_DCR_Additional_Info", dcrId, visitId));
        assertEquals(1, count(visit, "SELECT COUNT(*) FROM tran_DCR_Additional_Info WHERE DCR_Id = ? AND Visit_Id = ? AND Additional_Info_Key_Value = '25'",
                dcrId, visitId));
        assertEquals(1, count(visit, "SELECT COUNT(*) FROM tran_POB_Details d JOIN tran_POB_Header h ON h.Order_Entry_Id = d.Order_Entry_Id"
                + " WHERE h.DCR_Id = ? AND h.Visit_Id = ? AND d.Product_Code = 'PRD001' AND d.Product_Qty = 20", dcrId, visitId));

        // The DCR shows the visit on its doctor card once its route is entered.
        DCRHeaderRepository repository = new DCRHeaderRepository(visit);
        repository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
            @Override
            public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int id) {
            }

            @Override
            public void getDCRInsertOrUpDateDCRHeaderFailureCB(String message) {
                throw new AssertionError(message);
            }
        });
        DCRTravelledPlaces place = new DCRTravelledPlaces();
        place.setDCR_Travel_Id(-1);
        place.setDCR_Id(dcrId);
        place.setFlag(1);
        place.setFrom_Place("Andheri");
        place.setTo_Place("Andheri");
        place.setTravel_Mode("BIKE");
        place.setSFC_Category_Name("HQ");
        place.setDistance_Fare_Code("DFC001");
        place.setSFC_Version(1);
        place.setRoute_Way("R");
        repository.DCRInsertTravelledPlaces(place, false, null);
        FieldRCPA dcr = Robolectric.buildActivity(FieldRCPA.class, back).setup().get();
        assertTrue("doctor card shows " + texts(dcr.findViewById(R.id.doctor_details_ll)), idleUntil(() ->
                texts(dcr.findViewById(R.id.doctor_details_ll)).contains("Dr. Sunita Rao"), 5000));
        // The row reads as the card is read: the doctor's name first, then her MDL number and speciality.
        java.util.List<String> row = texts(dcr.findViewById(R.id.doctor_details_ll));
        assertEquals(row.toString(), "Dr. Sunita Rao", row.get(0));
        assertTrue(row.toString(), row.get(1).startsWith("MDL N0: "));

        // The DCR submitted and uploaded: the server keeps the visit's additional info, the
        // detailed product's business status and remarks, and the visit's business status and campaign.
        JsonObject uploaded = com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server, start);
        com.google.gson.JsonArray uploadedInfo = uploaded.getAsJsonArray("lstAdditionalInfo");
        assertTrue("additional info uploaded: " + uploadedInfo, uploadedInfo.toString().contains("\"Additional_Info_Key_Value\":\"25\""));
        JsonObject sent = uploaded.getAsJsonArray("lstDCRVisitStaging").get(0).getAsJsonObject();
        assertEquals(sent.toString(), "1|MC0001", sent.get("Business_Status_ID").getAsInt() + "|" + sent.get("Campaign_Code").getAsString());
        String detailed = uploaded.getAsJsonArray("lstDetailedStaging").toString();
        assertTrue(detailed, detailed.contains("\"Business_Status_ID\":3") && detailed.contains("\"Business_Status_Remarks\":\"Trial in ten patients\""));
        // The attachment step then sends the prescription itself.
        String visitCode = VisitSteps.uploadedField(uploaded, "lstDCRVisitStaging", "Doctor_Name", "Dr. Sunita Rao", "DCR_Visit_Code");
        assertTrue("no prescription held under " + visitCode, VisitSteps.fileHeld(stub.server, "dcr_doctor_attachments", "DCR_Visit_Code", visitCode, "%PDF-1.4 trial"));
    }

    @Test
    public void accompanistMarkedOnTheVisitAndItsPobReachTheServerWithTheDoctor() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        Intent start = pickDateAndStart(openCalendar(), HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        // The rep's manager works the day with him.
        com.belvotec.hidoctor.dcr.DcrFlow.tap(field, "Add accompanist");
        Activity add = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.header.AddAccompanistActivity.class,
                next(field, com.belvotec.hidoctor.dcr.header.AddAccompanistActivity.class)).setup().get();
        com.belvotec.hidoctor.dcr.DcrFlow.pickAccompanist(add, "Priya Sharma");
        LoginFlow.click(add, R.id.btn_save_accompanist);
        LoginFlow.click(field, R.id.add_doctor);
        Activity whose = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.header.AccompanistListActivity.class,
                next(field, com.belvotec.hidoctor.dcr.header.AccompanistListActivity.class)).setup().get();
        HomeFlow.tapRow(whose.findViewById(R.id.recyclerview), "Mine", R.id.parent_layout);
        DoctorsListActivity doctors = Robolectric.buildActivity(DoctorsListActivity.class, next(whose, DoctorsListActivity.class)).setup().get();
        VisitSteps.pickFromMasterTab(doctors, "Dr. Sunita Rao");
        org.robolectric.android.controller.ActivityController<AddDoctorVisitDetailsListActivity> visitScreen =
                Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class, next(doctors, AddDoctorVisitDetailsListActivity.class)).setup();
        AddDoctorVisitDetailsListActivity visit = visitScreen.get();
        components = visit.findViewById(R.id.component_list);
        DoctorVisitDetailsActivity details = part(visit, 0, DoctorVisitDetailsActivity.class);
        LoginFlow.type(details, R.id.visit_time, "10:30");
        LoginFlow.click(details, R.id.btn_save);

        // Back on the visit, the day's accompanist is on it, accompanied; the rep marks him as not.
        visitScreen.pause().resume();
        View accompanist = VisitSteps.rowWithText(visit.findViewById(R.id.accompanist_rows), "Priya Sharma");
        assertTrue(((android.widget.RadioButton) accompanist.findViewById(R.id.yes)).isChecked());
        LoginFlow.tap(accompanist.findViewById(R.id.no));
        POBActivity pob = part(visit, 3, POBActivity.class);
        assertEquals("Dr. Sunita Rao", ((TextView) pob.findViewById(R.id.customer_name)).getText().toString());
        LoginFlow.type(pob, R.id.total_amount, "1000");
        VisitSteps.enterPob(pob, "Andheri Pharma Distributors", "Cardiocare 10mg", "20");
        LoginFlow.click(visit, R.id.btn_save_visit);

        // Uploaded: the visit's accompanist with the rep's answer, and its order naming the doctor.
        JsonObject uploaded = com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server, start);
        com.google.gson.JsonArray accompanists = uploaded.getAsJsonArray("lstAccompStaging");
        assertEquals(accompanists.toString(), 1, accompanists.size());
        assertEquals("manager1", accompanists.get(0).getAsJsonObject().get("Acc_User_Name").getAsString());
        assertEquals(0, accompanists.get(0).getAsJsonObject().get("accompainedCall").getAsInt());
        JsonObject order = uploaded.getAsJsonArray("lstOrderHeader").get(0).getAsJsonObject();
        assertEquals("DOC00000202", order.get("Customer_Code").getAsString());
        assertEquals("Dr. Sunita Rao", order.get("Customer_Name").getAsString());
    }

    /** The DCR's doctor list as FieldRCPA's add-doctor button opens it (no accompanist), for a DCR of the day. */
    private static DoctorsListActivity doctorList(LocalDate day) {
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        LoginFlow.click(field, R.id.add_doctor);
        return Robolectric.buildActivity(DoctorsListActivity.class, next(field, DoctorsListActivity.class)).setup().get();
    }

    @Test
    public void masterTabListsTheRegionsDoctorsWhileNoneHasAnAddressYet() throws Exception {
        // No address of the rep's region is on the server yet, so its address download has no pages.
        com.google.gson.JsonArray addresses = stub.server.table("customer_addresses");
        for (int i = addresses.size() - 1; i >= 0; i--) {
            if ("REC00000102".equals(stubserver.StubServer.str(addresses.get(i).getAsJsonObject(), "Region_Code"))) addresses.remove(i);
        }
        VisitSteps.signInAndPrepare(stub.server);
        DoctorsListActivity list = doctorList(HomeFlow.dcrDay());
        VisitSteps.pickFromMasterTab(list, "Dr. Sunita Rao");
        next(list, AddDoctorVisitDetailsListActivity.class);
    }

    @Test
    public void doctorPlannedInTheApprovedTpOfTheDayIsOfferedOnTheTpTab() throws Exception {
        // The rep's approved TP of the DCR day plans one doctor; the device download brings it.
        LocalDate day = HomeFlow.dcrDay();
        JsonObject header = new JsonObject();
        header.addProperty("Company_Code", "BEL00000001");
        header.addProperty("User_Code", "USC00000102");
        header.addProperty("Region_Code", "REC00000102");
        header.addProperty("TP_Id", 9101);
        header.addProperty("TP_Date", day.toString());
        header.addProperty("TP_Status", 1);
        header.addProperty("Activity", 1);
        header.addProperty("Category_Name", "HQ");
        header.addProperty("Work_Area", "Andheri");
        stub.server.insert("tp_header", header);
        JsonObject doctor = new JsonObject();
        doctor.addProperty("Company_Code", "BEL00000001");
        doctor.addProperty("User_Code", "USC00000102");
        doctor.addProperty("TP_Id", 9101);
        doctor.addProperty("TP_Date", day.toString());
        doctor.addProperty("Doctor_Code", "DOC00000203");
        doctor.addProperty("Doctor_Name", "Dr. Kiran Desai");
        doctor.addProperty("Doctor_Region_Code", "REC00000102");
        doctor.addProperty("Doctor_Region_Name", "Andheri");
        doctor.addProperty("Speciality_Name", "Diabetologist");
        doctor.addProperty("Category_Name", "A");
        doctor.addProperty("MDL", "MDL203");
        stub.server.insert("tp_doctors", doctor);
        VisitSteps.signInAndPrepare(stub.server);

        DoctorsListActivity list = doctorList(day);
        // With the day's TP planning doctors, the list opens on its TP tab.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.doctors_pager)).getCurrentItem());
        RecyclerView planned = VisitSteps.doctorTab(list, 1, TPFragment.class).getView().findViewById(R.id.recycler_view);
        VisitSteps.awaitRows(planned);
        assertEquals("TP tab lists " + texts(planned), 1, planned.getAdapter().getItemCount());
        HomeFlow.tapRow(planned, "Dr. Kiran Desai", R.id.parent_layout);
        AddDoctorVisitDetailsListActivity visit = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class,
                next(list, AddDoctorVisitDetailsListActivity.class)).setup().get();
        assertEquals("Dr. Kiran Desai", ((TextView) visit.findViewById(R.id.doctor_name)).getText().toString());
        assertTrue(((TextView) visit.findViewById(R.id.doctor_details)).getText().toString().contains("MDL203"));
    }

    @Test
    public void chemistMetInTheVisitWithItsRcpaIsStoredUnderTheVisit() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        DoctorsListActivity list = doctorList(HomeFlow.dcrDay());
        int dcrId = PreferenceUtils.getDCRId(list);
        View master = VisitSteps.doctorTab(list, 0, MasterFragment.class).getView();
        RecyclerView doctors = master.findViewById(R.id.recycler_view);
        VisitSteps.awaitRows(doctors);
        // The empty notes (no doctors, no search results) stay hidden beside the rows.
        String shown = com.belvotec.hidoctor.modules.ModuleFlow.texts(master);
        assertFalse("an empty note beside the rows: " + shown, shown.contains(" found"));
        HomeFlow.tapRow(doctors, "Dr. Sunita Rao", R.id.parent_layout);
        AddDoctorVisitDetailsListActivity visit = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class,
                next(list, AddDoctorVisitDetailsListActivity.class)).setup().get();
        components = visit.findViewById(R.id.component_list);
        DoctorVisitDetailsActivity details = part(visit, 0, DoctorVisitDetailsActivity.class);
        LoginFlow.type(details, R.id.visit_time, "11:00");
        LoginFlow.click(details, R.id.btn_save);
        int visitId = PreferenceUtils.getDoctorVisitId(visit);
        assertTrue("no visit id kept", visitId > 0);

        // The chemist met with the doctor, from the region's chemists.
        ChemistListActivity chemists = part(visit, 7, ChemistListActivity.class);
        VisitSteps.awaitRows(chemists.findViewById(R.id.recycler_view));
        HomeFlow.tapRow(chemists.findViewById(R.id.recycler_view), "Apollo Pharmacy Andheri", R.id.parent_layout);
        AddChemistActivity chemist = Robolectric.buildActivity(AddChemistActivity.class, next(chemists, AddChemistActivity.class)).setup().get();
        LoginFlow.type(chemist, R.id.pob_amount, "500");
        LoginFlow.click(chemist, R.id.btn_rcpa);
        assertEquals(1, count(chemist, "SELECT COUNT(*) FROM tran_DCR_Chemists_Visit WHERE DCR_Id = ? AND Visit_Id = ? AND Chemist_Code = ?",
                dcrId, visitId, "CHE00000201"));
        int chemistVisitId = PreferenceUtils.getDCRChemistVisitId(chemist);
        assertTrue("no chemist visit id kept", chemistVisitId > 0);

        // Its RCPA: the own product sold and the competitor's.
        org.robolectric.android.controller.ActivityController<ChemistRCPAModify> rcpaScreen = Robolectric.buildActivity(ChemistRCPAModify.class,
                next(chemist, ChemistRCPAModify.class)).setup();
        ChemistRCPAModify rcpaList = rcpaScreen.get();
        menuItem(rcpaList, R.id.add);
        RcpaSalesProducts products = Robolectric.buildActivity(RcpaSalesProducts.class, next(rcpaList, RcpaSalesProducts.class)).setup().get();
        LoginFlow.tap(row(products.findViewById(R.id.products_recycler), "Cardiocare 10mg").findViewById(R.id.parent_layout));
        RcpaEntry rcpa = Robolectric.buildActivity(RcpaEntry.class, next(products, RcpaEntry.class)).setup().get();
        LoginFlow.type(rcpa, R.id.rcpa_product_quantity, "30");
        ViewGroup competitors = rcpa.findViewById(R.id.rcpa_competitor_layout);
        assertNotNull("no competitor of Cardiocare offered", findText(competitors, "Heartsafe 10mg"));
        firstEditText(competitors).setText("12");
        LoginFlow.click(rcpa, R.id.rcpa_save);
        assertTrue(ShadowToast.showedToast("RCPA saved successfully."));
        assertEquals(1, count(rcpa, "SELECT COUNT(*) FROM tran_DCR_RCPA_Details WHERE DCR_Id = ? AND Visit_Id = ? AND DCR_Chemists_Id = ?"
                + " AND Own_Product_Code = ? AND Qty_given = 30", dcrId, visitId, chemistVisitId, "PRD001"));
        assertEquals(1, count(rcpa, "SELECT COUNT(*) FROM tran_DCR_RCPA_Details WHERE DCR_Id = ? AND Visit_Id = ? AND DCR_Chemists_Id = ?"
                + " AND Competitor_Product_Code = ? AND Qty_given = 12", dcrId, visitId, chemistVisitId, "CPR001"));

        // Back on the chemist's RCPA list the entry shows.
        ChemistRCPAModify again = rcpaScreen.pause().resume().get();
        assertNotNull("RCPA list shows " + texts(again.findViewById(R.id.travelledPlaces_layout)),
                findText(again.findViewById(R.id.travelledPlaces_layout), "Cardiocare 10mg"));

        // The RCPA list names its chemist; its done goes back to him with his POB.
        assertEquals("Apollo Pharmacy Andheri", String.valueOf(again.getSupportActionBar().getSubtitle()));
        menuItem(again, R.id.done);
        AddChemistActivity back = Robolectric.buildActivity(AddChemistActivity.class, next(again, AddChemistActivity.class)).setup().get();
        assertEquals("500", ((EditText) back.findViewById(R.id.pob_amount)).getText().toString());
        LoginFlow.click(back, R.id.btn_save);

        // A second chemist from the + of the visit's chemists: both are kept and uploaded.
        ChemistModify visitChemists = Robolectric.buildActivity(ChemistModify.class, next(back, ChemistModify.class)).setup().get();
        menuItem(visitChemists, R.id.add);
        ChemistListActivity more = Robolectric.buildActivity(ChemistListActivity.class, next(visitChemists, ChemistListActivity.class)).setup().get();
        VisitSteps.awaitRows(more.findViewById(R.id.recycler_view));
        HomeFlow.tapRow(more.findViewById(R.id.recycler_view), "Wellness Chemist", R.id.parent_layout);
        AddChemistActivity second = Robolectric.buildActivity(AddChemistActivity.class, next(more, AddChemistActivity.class)).setup().get();
        LoginFlow.type(second, R.id.pob_amount, "300");
        LoginFlow.click(second, R.id.btn_save);
        assertEquals(2, count(second, "SELECT COUNT(*) FROM tran_DCR_Chemists_Visit WHERE DCR_Id = ? AND Visit_Id = ?", dcrId, visitId));
        String uploaded = com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server,
                pickDateAndStart(openCalendar(), HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a)).getAsJsonArray("lstChemistStaging").toString();
        assertTrue(uploaded, uploaded.contains("Apollo Pharmacy Andheri") && uploaded.contains("Wellness Chemist"));
    }

    /** The visit's call activities, more of them than the screen shows, so a row scrolled away lends its view to another. */
    private DCRActivityLisitActivity callActivities() throws Exception {
        for (int i = 3; i <= 30; i++) {
            JsonObject activity = new JsonObject();
            activity.addProperty("Company_Code", "BEL00000001");
            activity.addProperty("Customer_Activity_Id", i);
            activity.addProperty("Activity_Name", "Activity " + i);
            stub.server.insert("customer_activities", activity);
        }
        VisitSteps.signInAndPrepare(stub.server);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class,
                pickDateAndStart(openCalendar(), HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a)).setup().get();
        AddDoctorVisitDetailsListActivity visit = VisitSteps.doctorVisit(field, "Dr. Sunita Rao");
        components = visit.findViewById(R.id.component_list);
        DoctorVisitDetailsActivity details = part(visit, 0, DoctorVisitDetailsActivity.class);
        LoginFlow.type(details, R.id.visit_time, "10:30");
        LoginFlow.click(details, R.id.btn_save);

        return part(visit, 6, DCRActivityLisitActivity.class);
    }

    @Test
    public void callActivityKeepsItsRemarksWhenItsRowScrollsAway() throws Exception {
        DCRActivityLisitActivity activities = callActivities();
        RecyclerView list = activities.findViewById(R.id.recyclerview);
        View first = row(list, "Product discussion");
        LoginFlow.tap(first.findViewById(R.id.headerParent));
        ((EditText) first.findViewById(R.id.remarksEd)).setText("Explained the dosage");
        // Scrolled down until its view shows another activity, in whose remarks field the rep then types.
        for (int p = 1; list.getChildAdapterPosition(first) < 1; p++) com.belvotec.hidoctor.modules.ModuleFlow.row(list, p);
        ((EditText) first.findViewById(R.id.remarksEd)).setText("Gave samples");
        menuItem(activities, R.id.done_icon);
        assertEquals(1, count(activities, "SELECT COUNT(*) FROM tran_DCR_Call_Activity WHERE Activity_Name = ? AND Activity_Remarks = ?",
                "Product discussion", "Explained the dosage"));
    }

    @Test
    public void callActivityTappedInTheViewOfAChosenOneScrolledAwayIsChosen() throws Exception {
        DCRActivityLisitActivity activities = callActivities();
        RecyclerView list = activities.findViewById(R.id.recyclerview);
        View first = row(list, "Product discussion");
        LoginFlow.tap(first.findViewById(R.id.headerParent));
        for (int p = 1; list.getChildAdapterPosition(first) < 1; p++) com.belvotec.hidoctor.modules.ModuleFlow.row(list, p);
        // The rep taps the activity that view now shows and writes its remarks.
        String shown = ((TextView) first.findViewById(R.id.activityName)).getText().toString();
        LoginFlow.tap(first.findViewById(R.id.headerParent));
        ((EditText) first.findViewById(R.id.remarksEd)).setText("Gave samples");
        menuItem(activities, R.id.done_icon);
        assertEquals(1, count(activities, "SELECT COUNT(*) FROM tran_DCR_Call_Activity WHERE Activity_Name = ? AND Activity_Remarks = ?",
                shown, "Gave samples"));
    }

    @Test
    public void callActivityAddedInTheViewOfASavedOneScrolledAwayIsNotGrey() throws Exception {
        DCRActivityLisitActivity activities = callActivities();
        LoginFlow.tap(row(activities.findViewById(R.id.recyclerview), "Product discussion").findViewById(R.id.headerParent));
        menuItem(activities, R.id.done_icon);
        DCRActivityDetailsActivity saved = Robolectric.buildActivity(DCRActivityDetailsActivity.class, next(activities, DCRActivityDetailsActivity.class)).setup().get();
        // Add more: the saved activity shows grey; scrolled down until its view shows another one.
        LoginFlow.click(saved, R.id.btn_add_activity);
        DCRActivityLisitActivity more = Robolectric.buildActivity(DCRActivityLisitActivity.class, next(saved, DCRActivityLisitActivity.class)).setup().get();
        RecyclerView list = more.findViewById(R.id.recyclerview);
        View first = row(list, "Product discussion");
        for (int p = 1; list.getChildAdapterPosition(first) < 1; p++) com.belvotec.hidoctor.modules.ModuleFlow.row(list, p);
        assertNull(((TextView) first.findViewById(R.id.activityName)).getText() + " shows grey",
                first.findViewById(R.id.headerParent).getBackground());
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
