package com.belvotec.hidoctor.visits;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.visits.VisitSteps.count;
import static com.belvotec.hidoctor.visits.VisitSteps.findText;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static com.belvotec.hidoctor.visits.VisitSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.ChemistVisitDetailsActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.FlexiChemistActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.FlexiDoctors;
import com.belvotec.hidoctor.dcr.doctorVisit.POBActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.POBModifyActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.FollowUpsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.FollowUpsModifyActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.RcpaEntry;
import com.belvotec.hidoctor.dcr.doctorVisit.RcpaSalesProducts;
import com.belvotec.hidoctor.dcr.doctorVisit.SaleProductsQunatityActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.saleProductsActivity;
import com.belvotec.hidoctor.dcr.home.AddChemistVisitsActivity;
import com.belvotec.hidoctor.dcr.home.ChemistTabListActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * Chemist visits of a field DCR (the chemist day): the visit itself, its POB and its RCPA (the own
 * product's and the competitor's prescriptions at the chemist for a doctor); and the flexi doctors
 * and chemists a rep adds when the one visited is not in the masters.
 */
@RunWith(RobolectricTestRunner.class)
public class ChemistVisitTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private FieldRCPA fieldDcr() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        return Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
    }

    /** Visit details, POB, RCPA and follow-ups, the cards' component ids. */
    private static final int VISIT_DETAILS = 1, POB = 3, RCPA = 4, SAMPLES = 6, FOLLOW_UPS = 7;

    /** The visit screen again, as the rep comes back to it from a part's screen: it rebuilds its cards. */
    private static AddChemistVisitsActivity back(ActivityController<AddChemistVisitsActivity> visitScreen) {
        visitScreen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return visitScreen.get();
    }

    /** The button with the id on the card of the component. */
    private static View inCards(RecyclerView cards, int component, int id) {
        View v = VisitSteps.card(cards, component).findViewById(id);
        if (v == null) throw new AssertionError("card " + component + " has no such button");
        return v;
    }

    @Test
    public void chemistVisitWithPobAndRcpaIsStoredUnderTheDcr() throws Exception {
        FieldRCPA field = fieldDcr();
        int dcrId = PreferenceUtils.getDCRId(field);
        // A doctor met before, given a sample of his own.
        VisitSteps.doctorMet(field, "Dr. Sunita Rao", "10:30", "Vitaboost Syrup (Sample)", 1);

        // The chemist list the DCR's add-chemist button opens (no accompanist).
        LoginFlow.click(field, R.id.add_chemist);
        ChemistTabListActivity tabs = Robolectric.buildActivity(ChemistTabListActivity.class, next(field, ChemistTabListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment master = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("MasterChemistFragment")) master = f;
        }
        assertNotNull(master);
        VisitSteps.awaitRows(master.getView().findViewById(R.id.recycler_view));
        HomeFlow.tapRow(master.getView().findViewById(R.id.recycler_view), "Apollo Pharmacy Andheri", R.id.parent_layout);
        ActivityController<AddChemistVisitsActivity> visitScreen = Robolectric.buildActivity(AddChemistVisitsActivity.class,
                next(tabs, AddChemistVisitsActivity.class)).setup();
        AddChemistVisitsActivity visit = visitScreen.get();

        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), VISIT_DETAILS, R.id.chemistday_visit_add));
        ChemistVisitDetailsActivity details = Robolectric.buildActivity(ChemistVisitDetailsActivity.class,
                next(visit, ChemistVisitDetailsActivity.class)).setup().get();
        LoginFlow.type(details, R.id.dvdaremarks, "Stock of Cardiocare checked");
        LoginFlow.click(details, R.id.dvdasubmit_button);
        int chemistVisitId = PreferenceUtils.getDCRChemistDayChemistVisitId(details);
        assertTrue("no chemist visit kept; dialogs: " + LoginFlow.dialogTexts(), chemistVisitId > 0);
        assertEquals(1, count(details, "SELECT COUNT(*) FROM tran_dcr_Chemist_Day_visit WHERE DCR_Id = ? AND Chemist_Code = ?",
                dcrId, "CHE00000201"));

        // With the visit kept, every part of it is offered.
        visit = back(visitScreen);
        RecyclerView cards = visit.findViewById(R.id.chemist_components_list);
        // Each card's step number is a badge as high as it is wide, not a strip across the row.
        View step = inCards(cards, POB, R.id.pob_samples_tv);
        assertEquals("the POB card's step number is " + step.getWidth() + " wide", step.getHeight(), step.getWidth());
        // No POB yet: its card shows no summary.
        assertTrue("POB summary shown before any POB", !inCards(cards, POB, R.id.pob_samples_details_cv).isShown());
        LoginFlow.tap(inCards(cards, POB, R.id.pob_sample_details_add));
        POBActivity pob = Robolectric.buildActivity(POBActivity.class, next(visit, POBActivity.class)).setup().get();
        LoginFlow.type(pob, R.id.total_quantity, "50");
        LoginFlow.type(pob, R.id.total_amount, "2500");
        VisitSteps.enterPob(pob, "Andheri Pharma Distributors", "Cardiocare 10mg", "20", "Glucofine 500", "30");
        assertEquals(1, count(pob, "SELECT COUNT(*) FROM tran_POB_Header WHERE DCR_Id = ? AND Visit_Id = ? AND Customer_Entity_Type = 'C' AND Stockiest_Code = ?",
                dcrId, chemistVisitId, "STK00000201"));
        assertEquals(2, count(pob, "SELECT COUNT(*) FROM tran_POB_Details d JOIN tran_POB_Header h ON h.Order_Entry_Id = d.Order_Entry_Id"
                + " WHERE h.DCR_Id = ? AND h.Visit_Id = ? AND ((d.Product_Code = 'PRD001' AND d.Product_Qty = 20) OR (d.Product_Code = 'PRD002' AND d.Product_Qty = 30))",
                dcrId, chemistVisitId));
        // Back on the visit, the POB card sums the order up.
        visit = back(visitScreen);
        cards = visit.findViewById(R.id.chemist_components_list);
        assertEquals("Gross Amount: 2800.0| No of products: 2", ((TextView) inCards(cards, POB, R.id.pob_samples_quantity)).getText().toString());

        // RCPA: the doctor whose prescriptions are counted, picked on the doctor list with its TP,
        // beat and flexi doctors beside the master ones, then the own product, found by its
        // search, and its competitor.
        LoginFlow.tap(inCards(cards, RCPA, R.id.RCPAchemist_visits_add));
        DoctorsListActivity doctors = Robolectric.buildActivity(DoctorsListActivity.class,
                next(visit, DoctorsListActivity.class)).setup().get();
        assertEquals("TP", ((com.google.android.material.tabs.TabLayout) doctors.findViewById(R.id.doctors_tabs)).getTabAt(1).getText().toString());
        VisitSteps.pickFromMasterTab(doctors, "Dr. Anil Mehta");
        RcpaSalesProducts products = Robolectric.buildActivity(RcpaSalesProducts.class, next(doctors, RcpaSalesProducts.class)).setup().get();
        VisitSteps.menuItem(products, R.id.search);
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) products.findViewById(R.id.toolbar_products)).getMenu().findItem(R.id.search);
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("cardio", false);
        shadowOf(Looper.getMainLooper()).idle();
        LoginFlow.tap(row(products.findViewById(R.id.products_recycler), "Cardiocare 10mg").findViewById(R.id.parent_layout));
        RcpaEntry rcpa = Robolectric.buildActivity(RcpaEntry.class, next(products, RcpaEntry.class)).setup().get();
        LoginFlow.click(rcpa, R.id.rcpa_save);
        assertTrue(ShadowToast.showedToast("Please enter the quantity"));
        LoginFlow.type(rcpa, R.id.rcpa_product_quantity, "30");
        ViewGroup competitors = rcpa.findViewById(R.id.rcpa_competitor_layout);
        assertNotNull("no competitor of Cardiocare offered", findText(competitors, "Heartsafe 10mg"));
        EditText competitorQuantity = firstEditText(competitors);
        competitorQuantity.setText("12");
        LoginFlow.click(rcpa, R.id.rcpa_save);
        assertTrue(ShadowToast.showedToast("RCPA saved successfully."));
        assertEquals(1, count(rcpa, "SELECT COUNT(*) FROM tran_dcr_Chemist_RCPA_Own WHERE DCR_Id = ? AND Chemist_Visit_Id = ? AND Product_Code = ? AND Qty = 30",
                dcrId, chemistVisitId, "PRD001"));
        assertEquals(1, count(rcpa, "SELECT COUNT(*) FROM tran_dcr_Chemist_RCPA_Competitor WHERE DCR_Id = ? AND Chemist_Visit_Id = ? AND Competitor_Product_Code = ? AND Qty = 12",
                dcrId, chemistVisitId, "CPR001"));

        // Samples: one given from the card's add, one more from its add-more, which keeps the first; the card lists both.
        LoginFlow.tap(inCards(cards, SAMPLES, R.id.sample_details_add));
        VisitSteps.giveSamples(visit, "Cardiocare 10mg (Sample)", 2);
        LoginFlow.tap(inCards(back(visitScreen).findViewById(R.id.chemist_components_list), SAMPLES, R.id.samples_cv_add));
        VisitSteps.giveSamples(visit, "Glucofine 500 (Sample)", 3);
        cards = back(visitScreen).findViewById(R.id.chemist_components_list);
        LoginFlow.tap(inCards(cards, SAMPLES, R.id.samples_details_cv));
        assertEquals("[Cardiocare 10mg (Sample), 2 units | Sample, Glucofine 500 (Sample), 3 units | Sample]",
                VisitSteps.texts(inCards(cards, SAMPLES, R.id.samples_details_ll)).toString());

        // The DCR submitted and uploaded: the server keeps the POB with its stockist and products.
        com.google.gson.JsonObject uploaded = com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server, field.getIntent());
        com.google.gson.JsonArray orders = uploaded.getAsJsonArray("lstOrderHeader");
        assertEquals(1, orders.size());
        assertEquals("STK00000201", orders.get(0).getAsJsonObject().get("Stockiest_Code").getAsString());
        assertEquals(2, uploaded.getAsJsonArray("lstOrderDetails").size());
        // the two samples under the chemist's visit, the doctor's sample under his
        assertEquals("[CHE00000201|" + chemistVisitId + "]", VisitSteps.fields(uploaded, "lstChemistStaging", "Chemist_Code", "Chemist_Id"));
        assertEquals("[PRD001S|2|" + chemistVisitId + ", PRD002S|3|" + chemistVisitId + "]",
                VisitSteps.fields(uploaded, "lstSamplePromotionsStaging", "Product_Code", "Quantity_Provided", "CV_Visit_Id"));
        assertEquals("[PRD003S|1]", VisitSteps.fields(uploaded, "lstSampleProductsStaging", "Product_Code", "Quantity_Provided"));
    }

    @Test
    public void pobAndFollowUpOfAChemistVisitAreChangedAndRemovedFromTheirCards() throws Exception {
        FieldRCPA field = fieldDcr();
        int dcrId = PreferenceUtils.getDCRId(field);
        LoginFlow.click(field, R.id.add_chemist);
        ChemistTabListActivity tabs = Robolectric.buildActivity(ChemistTabListActivity.class, next(field, ChemistTabListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment master = null;
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("MasterChemistFragment")) master = f;
        }
        VisitSteps.awaitRows(master.getView().findViewById(R.id.recycler_view));
        HomeFlow.tapRow(master.getView().findViewById(R.id.recycler_view), "Apollo Pharmacy Andheri", R.id.parent_layout);
        ActivityController<AddChemistVisitsActivity> visitScreen = Robolectric.buildActivity(AddChemistVisitsActivity.class,
                next(tabs, AddChemistVisitsActivity.class)).setup();
        AddChemistVisitsActivity visit = visitScreen.get();
        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), VISIT_DETAILS, R.id.chemistday_visit_add));
        ChemistVisitDetailsActivity details = Robolectric.buildActivity(ChemistVisitDetailsActivity.class,
                next(visit, ChemistVisitDetailsActivity.class)).setup().get();
        LoginFlow.click(details, R.id.dvdasubmit_button);
        int chemistVisitId = PreferenceUtils.getDCRChemistDayChemistVisitId(details);
        visit = back(visitScreen);
        RecyclerView cards = visit.findViewById(R.id.chemist_components_list);
        LoginFlow.tap(inCards(cards, POB, R.id.pob_sample_details_add));
        POBActivity pob = Robolectric.buildActivity(POBActivity.class, next(visit, POBActivity.class)).setup().get();
        LoginFlow.type(pob, R.id.total_amount, "2500");
        LoginFlow.type(pob, R.id.due_date, "30-Dec-2026");
        LoginFlow.type(pob, R.id.pob_remarks, "Deliver before noon");
        VisitSteps.enterPob(pob, "Andheri Pharma Distributors", "Cardiocare 10mg", "20");

        // The POB card's modify lists the visit's order; its modify changes that same order.
        visit = back(visitScreen);
        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), POB, R.id.pob_sample_modify));
        POBModifyActivity orders = Robolectric.buildActivity(POBModifyActivity.class, next(visit, POBModifyActivity.class)).setup().get();
        ViewGroup listed = orders.findViewById(R.id.pob_details_layout);
        assertEquals(1, listed.getChildCount());
        View order = VisitSteps.rowWithText(listed, "Andheri Pharma Distributors");
        LoginFlow.tap(order.findViewById(R.id.products_modify));
        POBActivity change = Robolectric.buildActivity(POBActivity.class, next(orders, POBActivity.class)).setup().get();
        assertEquals("Andheri Pharma Distributors", ((EditText) change.findViewById(R.id.stockist_name)).getText().toString());
        assertEquals("2500.0", ((EditText) change.findViewById(R.id.total_amount)).getText().toString());
        LoginFlow.type(change, R.id.total_amount, "3200");
        VisitSteps.enterPob(change, null, "Glucofine 500", "25");
        assertEquals(1, count(change, "SELECT COUNT(*) FROM tran_POB_Header WHERE DCR_Id = ? AND Visit_Id = ? AND Customer_Entity_Type = 'C'",
                dcrId, chemistVisitId));
        assertEquals(1, count(change, "SELECT COUNT(*) FROM tran_POB_Header WHERE DCR_Id = ? AND Visit_Id = ? AND Stockiest_Code = ? AND Total_Amount = 3200",
                dcrId, chemistVisitId, "STK00000201"));
        assertEquals(1, count(change, "SELECT COUNT(*) FROM tran_POB_Details WHERE Product_Code = 'PRD002' AND Product_Qty = 25"));
        // The changed order keeps its due date and remarks.
        assertEquals(1, count(change, "SELECT COUNT(*) FROM tran_POB_Header h JOIN tran_POB_Remarks r ON r.Order_Entry_Id = h.Order_Entry_Id"
                + " WHERE h.Visit_Id = ? AND h.Order_Due_Date = ? AND r.Remarks = ?", chemistVisitId, "30-Dec-2026", "Deliver before noon"));

        // Removed, confirmed: the order leaves the visit.
        visit = back(visitScreen);
        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), POB, R.id.pob_sample_modify));
        orders = Robolectric.buildActivity(POBModifyActivity.class, next(visit, POBModifyActivity.class)).setup().get();
        order = VisitSteps.rowWithText(orders.findViewById(R.id.pob_details_layout), "Andheri Pharma Distributors");
        LoginFlow.tap(order.findViewById(R.id.products_remove));
        LoginFlow.clickDialogButton("YES");
        assertTrue(ShadowToast.showedToast("Product deleted successfully"));
        assertEquals(View.GONE, order.getVisibility());
        assertEquals(0, count(orders, "SELECT COUNT(*) FROM tran_POB_Header WHERE DCR_Id = ? AND Visit_Id = ? AND IFNULL(Action_Mode, 0) <> -1",
                dcrId, chemistVisitId));

        // A follow-up of the visit, then changed and removed from the follow-up card's modify.
        visit = back(visitScreen);
        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), FOLLOW_UPS, R.id.followUp_visits_add));
        FollowUpsActivity followUp = Robolectric.buildActivity(FollowUpsActivity.class, next(visit, FollowUpsActivity.class)).setup().get();
        String due = LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH));
        LoginFlow.type(followUp, R.id.remarksEditText, "Send the stock statement");
        ((TextView) followUp.findViewById(R.id.from_date_tv)).setText(due);
        LoginFlow.click(followUp, R.id.submitButton);
        assertTrue(followUp.isFinishing());
        visit = back(visitScreen);
        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), FOLLOW_UPS, R.id.followUp_modify));
        FollowUpsModifyActivity followUps = Robolectric.buildActivity(FollowUpsModifyActivity.class,
                next(visit, FollowUpsModifyActivity.class)).setup().get();
        View task = VisitSteps.rowWithText(followUps.findViewById(R.id.followups_details_layout), "Send the stock statement");
        LoginFlow.tap(task.findViewById(R.id.followups_details_modify));
        FollowUpsActivity changeTask = Robolectric.buildActivity(FollowUpsActivity.class, next(followUps, FollowUpsActivity.class)).setup().get();
        assertEquals("Send the stock statement", ((EditText) changeTask.findViewById(R.id.remarksEditText)).getText().toString());
        LoginFlow.type(changeTask, R.id.remarksEditText, "Send the stock and sales statement");
        LoginFlow.click(changeTask, R.id.submitButton);
        assertEquals(1, count(changeTask, "SELECT COUNT(*) FROM tran_dcr_Chemist_Followup WHERE DCR_Id = ?", dcrId));
        assertEquals(1, count(changeTask, "SELECT COUNT(*) FROM tran_dcr_Chemist_Followup WHERE DCR_Id = ? AND Task = ?",
                dcrId, "Send the stock and sales statement"));
        visit = back(visitScreen);
        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), FOLLOW_UPS, R.id.followUp_modify));
        followUps = Robolectric.buildActivity(FollowUpsModifyActivity.class, next(visit, FollowUpsModifyActivity.class)).setup().get();
        LoginFlow.tap(VisitSteps.rowWithText(followUps.findViewById(R.id.followups_details_layout), "Send the stock and sales statement")
                .findViewById(R.id.followups_details_remove));
        LoginFlow.clickDialogButton("YES");
        assertTrue(ShadowToast.showedToast("Follow-Ups removed successfully."));
        assertEquals(0, count(followUps, "SELECT COUNT(*) FROM tran_dcr_Chemist_Followup WHERE DCR_Id = ?", dcrId));
    }

    @Test
    public void aPobsQuantityIsChangedWithoutAddingAProduct() throws Exception {
        FieldRCPA field = fieldDcr();
        ActivityController<AddChemistVisitsActivity> visitScreen = VisitSteps.chemistMet(field, "Apollo Pharmacy Andheri", "Order taken");
        AddChemistVisitsActivity visit = back(visitScreen);
        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), POB, R.id.pob_sample_details_add));
        VisitSteps.enterPob(Robolectric.buildActivity(POBActivity.class, next(visit, POBActivity.class)).setup().get(),
                "Andheri Pharma Distributors", "Cardiocare 10mg", "20");

        // The order changed: Done on the product list with its product as it was, then the new quantity.
        visit = back(visitScreen);
        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), POB, R.id.pob_sample_modify));
        POBModifyActivity orders = Robolectric.buildActivity(POBModifyActivity.class, next(visit, POBModifyActivity.class)).setup().get();
        LoginFlow.tap(VisitSteps.rowWithText(orders.findViewById(R.id.pob_details_layout), "Andheri Pharma Distributors").findViewById(R.id.products_modify));
        POBActivity change = Robolectric.buildActivity(POBActivity.class, next(orders, POBActivity.class)).setup().get();
        LoginFlow.click(change, R.id.btn_save);
        saleProductsActivity products = Robolectric.buildActivity(saleProductsActivity.class, next(change, saleProductsActivity.class)).setup().get();
        VisitSteps.menuItem(products, R.id.done_icon);
        SaleProductsQunatityActivity quantities = Robolectric.buildActivity(SaleProductsQunatityActivity.class,
                next(products, SaleProductsQunatityActivity.class)).setup().get();
        ((TextView) row(quantities.findViewById(R.id.sale_product_quantity_recycler), "Cardiocare 10mg").findViewById(R.id.quantity_count)).setText("25");
        LoginFlow.click(quantities, R.id.submit_button);
        assertEquals(1, count(quantities, "SELECT COUNT(*) FROM tran_POB_Details WHERE Product_Code = 'PRD001' AND Product_Qty = 25"));
    }

    /** The detailed products and attachments cards' component ids. */
    private static final int DETAILED_PRODUCTS = 5, ATTACHMENTS = 8;

    @Test
    public void chemistVisitsDetailedProductsAndAttachmentShowOnItsCardsAndAreUploadedUnderTheChemist() throws Exception {
        FieldRCPA field = fieldDcr();
        ActivityController<AddChemistVisitsActivity> visitScreen = VisitSteps.chemistMet(field, "Apollo Pharmacy Andheri", "Detailed two brands");
        int chemistVisitId = PreferenceUtils.getDCRChemistDayChemistVisitId(field);
        AddChemistVisitsActivity visit = back(visitScreen);
        // The empty card reads the default words of its layout (no label configured).
        assertEquals("Detailed Products|Update the Detailed Products information here",
                ((TextView) inCards(visit.findViewById(R.id.chemist_components_list), DETAILED_PRODUCTS, R.id.lblproductHeader)).getText() + "|"
                + ((TextView) inCards(visit.findViewById(R.id.chemist_components_list), DETAILED_PRODUCTS, R.id.lblproductSubHeader)).getText());
        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), DETAILED_PRODUCTS, R.id.productAdd));
        VisitSteps.detailProducts(visit, "Cardiocare 10mg", "Glucofine 500");
        visit = back(visitScreen);
        LoginFlow.tap(inCards(visit.findViewById(R.id.chemist_components_list), ATTACHMENTS, R.id.attachment_visits_add));
        VisitSteps.attach(visit, "stock-statement.txt", "Cardiocare 40 strips");

        // The cards list them: the first product, both once opened, and the file.
        visit = back(visitScreen);
        RecyclerView cards = visit.findViewById(R.id.chemist_components_list);
        assertEquals("Cardiocare 10mg", ((TextView) inCards(cards, DETAILED_PRODUCTS, R.id.detailedproduct_name)).getText().toString());
        assertEquals("Detailed Products", ((TextView) inCards(cards, DETAILED_PRODUCTS, R.id.lbl_detailed_product_data)).getText().toString());
        LoginFlow.tap(inCards(cards, DETAILED_PRODUCTS, R.id.productCardView));
        assertNotNull(findText(inCards(cards, DETAILED_PRODUCTS, R.id.detailed_details_ll), "Glucofine 500"));
        String attached = ((TextView) inCards(cards, ATTACHMENTS, R.id.attachment_name)).getText().toString();
        assertTrue(attached, attached.endsWith("stock-statement.txt"));

        // Uploaded, the server holds both products and the file under the chemist's visit.
        com.google.gson.JsonObject uploaded = com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server, field.getIntent());
        String products = uploaded.getAsJsonArray("lstDCRChemistDetailedStagging").toString();
        assertTrue(products, products.contains("\"Sales_Product_Code\":\"PRD001\"") && products.contains("\"Sales_Product_Code\":\"PRD002\"")
                && products.contains("\"CV_Visit_Id\":" + chemistVisitId));
        String code = VisitSteps.uploadedField(uploaded, "lstChemistStaging", "Chemist_Code", "CHE00000201", "Chemist_Visit_Code");
        assertTrue("no file held under " + code, VisitSteps.fileHeld(stub.server, "dcr_chemist_attachments", "Chemist_Visit_Code", code, "Cardiocare 40 strips"));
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

    /** Taps the list's "Add doctor" item, shown on its action bar, and returns the screen it opens. */
    private static Intent addFlexi(android.app.Activity list, Class<?> screen) {
        list.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        android.view.MenuItem add = ((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.add_doctor);
        assertTrue("no add item shown", add != null && add.isVisible());
        VisitSteps.menuItem(list, R.id.add_doctor);
        return next(list, screen);
    }

    @Test
    public void flexiDoctorsAndChemistsAreVisitedUnderTheNameEntered() throws Exception {
        stub.privilege("RIGID_DOCTOR_ENTRY", "NO");
        FieldRCPA field = fieldDcr();

        // A chemist not in the masters, from the add item of the chemist list the DCR's add-chemist button opens.
        LoginFlow.click(field, R.id.add_chemist);
        ChemistTabListActivity tabs = Robolectric.buildActivity(ChemistTabListActivity.class, next(field, ChemistTabListActivity.class)).setup().get();
        FlexiChemistActivity flexiChemist = Robolectric.buildActivity(FlexiChemistActivity.class,
                addFlexi(tabs, FlexiChemistActivity.class)).setup().get();
        com.belvotec.hidoctor.dcr.DcrFlow.tap(flexiChemist, "Submit");
        assertTrue(ShadowToast.showedToast("Please enter chemist"));
        LoginFlow.type(flexiChemist, R.id.edit_flexi_chemist, "New Life Medicals");
        com.belvotec.hidoctor.dcr.DcrFlow.tap(flexiChemist, "Submit");
        AddChemistVisitsActivity chemistVisit = Robolectric.buildActivity(AddChemistVisitsActivity.class,
                next(flexiChemist, AddChemistVisitsActivity.class)).setup().get();
        assertEquals("New Life Medicals", ((TextView) chemistVisit.findViewById(R.id.chemist_name)).getText().toString());
        assertEquals(1, count(field, "SELECT COUNT(*) FROM tran_DCR_Travelled_Flexi_Chemists"));

        // Its visit kept, a second flexi chemist: the first is listed as recently added, greyed as
        // already added, and a tap on it opens nothing.
        LoginFlow.tap(inCards(chemistVisit.findViewById(R.id.chemist_components_list), VISIT_DETAILS, R.id.chemistday_visit_add));
        LoginFlow.click(Robolectric.buildActivity(ChemistVisitDetailsActivity.class,
                next(chemistVisit, ChemistVisitDetailsActivity.class)).setup().get(), R.id.dvdasubmit_button);
        LoginFlow.click(field, R.id.add_chemist);
        tabs = Robolectric.buildActivity(ChemistTabListActivity.class, next(field, ChemistTabListActivity.class)).setup().get();
        flexiChemist = Robolectric.buildActivity(FlexiChemistActivity.class, addFlexi(tabs, FlexiChemistActivity.class)).setup().get();
        assertEquals("Recently added (flexi Chemist)", ((TextView) flexiChemist.findViewById(R.id.recently_added_flexi_chemists)).getText().toString());
        View added = row(flexiChemist.findViewById(R.id.flexi_chemist_recycler), "New Life Medicals").findViewById(R.id.nameView);
        assertEquals(flexiChemist.getColor(R.color.gray_non_pressed), ((ColorDrawable) added.getBackground()).getColor());
        LoginFlow.tap(added);
        assertNull(shadowOf(flexiChemist).getNextStartedActivity());
        LoginFlow.type(flexiChemist, R.id.edit_flexi_chemist, "Om Pharmacy");
        com.belvotec.hidoctor.dcr.DcrFlow.tap(flexiChemist, "Submit");
        chemistVisit = Robolectric.buildActivity(AddChemistVisitsActivity.class, next(flexiChemist, AddChemistVisitsActivity.class)).setup().get();
        assertEquals("Om Pharmacy", ((TextView) chemistVisit.findViewById(R.id.chemist_name)).getText().toString());
        assertEquals(2, count(field, "SELECT COUNT(*) FROM tran_DCR_Travelled_Flexi_Chemists"));

        // A doctor not in the masters, from the add item of the DCR's doctor list, needs a name and a speciality.
        LoginFlow.click(field, R.id.add_doctor);
        DoctorsListActivity doctors = Robolectric.buildActivity(DoctorsListActivity.class, next(field, DoctorsListActivity.class)).setup().get();
        FlexiDoctors flexiDoctor = Robolectric.buildActivity(FlexiDoctors.class, addFlexi(doctors, FlexiDoctors.class)).setup().get();
        LoginFlow.click(flexiDoctor, R.id.submit_button);
        assertTrue(ShadowToast.showedToast("Please enter doctor"));
        LoginFlow.type(flexiDoctor, R.id.edit_flexi_doctor, "Dr Nikhil Patil");
        LoginFlow.click(flexiDoctor, R.id.submit_button);
        assertTrue(ShadowToast.showedToast("Please select doctor speciality"));
        Spinner speciality = flexiDoctor.findViewById(R.id.Spinner);
        int cardiologist = -1;
        for (int i = 0; i < speciality.getAdapter().getCount(); i++) {
            if ("Cardiologist".equals(((Speciality) speciality.getAdapter().getItem(i)).getSpeciality_Name())) cardiologist = i;
        }
        assertTrue("specialities offered: " + speciality.getAdapter().getCount(), cardiologist > 0);
        speciality.setSelection(cardiologist);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cardiologist", ((TextView) speciality.getSelectedView()).getText().toString());
        LoginFlow.click(flexiDoctor, R.id.submit_button);
        AddDoctorVisitDetailsListActivity doctorVisit = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class,
                next(flexiDoctor, AddDoctorVisitDetailsListActivity.class)).setup().get();
        assertEquals("Dr Nikhil Patil", ((TextView) doctorVisit.findViewById(R.id.doctor_name)).getText().toString());
        assertEquals(1, count(field, "SELECT COUNT(*) FROM tran_DCR_Travelled_Flexi_Doctors"));

        // Back on the flexi doctor screen, the stored doctor's row, tapped, fills the name field.
        LoginFlow.click(field, R.id.add_doctor);
        doctors = Robolectric.buildActivity(DoctorsListActivity.class, next(field, DoctorsListActivity.class)).setup().get();
        flexiDoctor = Robolectric.buildActivity(FlexiDoctors.class, addFlexi(doctors, FlexiDoctors.class)).setup().get();
        LoginFlow.tap(row(flexiDoctor.findViewById(R.id.flexi_doctors_recycler), "Dr Nikhil Patil").findViewById(R.id.nameView));
        assertEquals("Dr Nikhil Patil", ((EditText) flexiDoctor.findViewById(R.id.edit_flexi_doctor)).getText().toString());
    }
}
