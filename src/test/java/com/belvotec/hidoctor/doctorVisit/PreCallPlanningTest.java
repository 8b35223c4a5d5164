package com.belvotec.hidoctor.doctorVisit;

import static com.belvotec.hidoctor.dcr.DcrFlow.idleUntil;
import static com.belvotec.hidoctor.visits.VisitSteps.awaitRows;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static com.belvotec.hidoctor.visits.VisitSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.belvotec.hidoctor.dcr.doctorVisit.NewSampleAcctivity;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewLastVisitsForPCP;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Pre-call planning of a doctor, opened from the doctor list: the dates the doctor was visited
 * (from the server), the products mapped to the doctor (general and campaign), and the visit of a
 * date, whose look-up is logged on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PreCallPlanningTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void doctorsVisitDatesAndMappedProductsAreShownAndAVisitDateOpens() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        ViewDoctorActivityForPCP pcp = VisitSteps.openDoctor("Dr. Anil Mehta");

        // The two dates he was visited on, latest first.
        RecyclerView dates = pcp.findViewById(R.id.recycler_pcp_dates);
        awaitRows(dates);
        assertEquals(2, dates.getAdapter().getItemCount());
        List<String> first = texts(dates.getChildAt(0));
        assertTrue("first date shows " + first, first.contains("20") && first.contains("2026"));

        // His mapped products: Cardiocare by general mapping, Glucofine through the campaign.
        RecyclerView mapped = pcp.findViewById(R.id.doctor_products_recyclerView);
        awaitRows(mapped);
        assertTrue("mapped products show " + texts(mapped), String.join("|", texts(mapped)).contains("Cardiocare 10mg | Cardiocare"));
        RecyclerView campaign = pcp.findViewById(R.id.mc_products_recyclerView);
        awaitRows(campaign);
        assertTrue("campaign products show " + texts(campaign), String.join("|", texts(campaign)).contains("Glucofine 500"));

        // Tapping a date logs the look-up on the server and opens that day's visit.
        LoginFlow.tap(dates.getChildAt(0).findViewById(R.id.imgGenerated));
        Intent visitIntent = next(pcp, ViewLastVisitsForPCP.class);
        assertEquals("2026-11-20", visitIntent.getStringExtra("SELECTED_PCP_DATE"));
        assertEquals("USC00000102", visitIntent.getStringExtra("SELECTED_DATE_USERCODE"));
        List<JsonObject> log = stub.server.select("pcp_access_log", l -> "DOC00000201".equals(l.get("Customer_Code").getAsString()));
        assertEquals(1, log.size());
        assertEquals("USC00000102", log.get(0).get("User_Code").getAsString());
        ViewLastVisitsForPCP lastVisit = Robolectric.buildActivity(ViewLastVisitsForPCP.class, visitIntent).setup().get();
        assertTrue(idleUntil(() -> ((TextView) lastVisit.findViewById(R.id.last_visit_details_title)).getText().toString()
                .startsWith("Visit on 20-Nov-2026"), 5000));
    }

    /** The dialog a tile opened, with the text its field shows. */
    private static String shown(int field) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(field)).getText().toString();
    }

    @Test
    public void eachTileOfTheDoctorOpensItsDetails() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        ViewDoctorActivityForPCP pcp = VisitSteps.openDoctor("Dr. Anil Mehta");

        LoginFlow.click(pcp, R.id.layout_officalInfo);
        next(pcp, NewSampleAcctivity.class);
        LoginFlow.click(pcp, R.id.layout_personalInfo);
        assertEquals("NA", shown(R.id.tv_mobile_no));
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok__personal_details));
        LoginFlow.click(pcp, R.id.layout_hospitalInfo);
        assertEquals("Lifeline Hospital", shown(R.id.tv_hospital_name));
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok__hospital_details));
        assertTrue(idleUntil(() -> ((RecyclerView) pcp.findViewById(R.id.doctor_products_recyclerView)).getAdapter() != null, 10000));
        LoginFlow.click(pcp, R.id.layout_customer_mapping_product);
        RecyclerView mapped = ShadowDialog.getLatestDialog().findViewById(R.id.doctor_products_recyclerView);
        awaitRows(mapped);
        assertTrue("mapped products show " + texts(mapped), String.join("|", texts(mapped)).contains("Cardiocare 10mg"));
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_doctor_products));
        LoginFlow.click(pcp, R.id.layout_marketing_campaign_product);
        RecyclerView campaign = ShadowDialog.getLatestDialog().findViewById(R.id.mc_products_recyclerView);
        awaitRows(campaign);
        assertTrue("campaign products show " + texts(campaign), String.join("|", texts(campaign)).contains("Glucofine 500"));
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok___marketing_campign_product));

        // Other DPM: the products mapped by the user chosen.
        LoginFlow.click(pcp, R.id.layout_otherDPM);
        Dialog otherDpm = ShadowDialog.getLatestDialog();
        Spinner users = otherDpm.findViewById(R.id.spinner_region_type);
        assertTrue("no users offered", idleUntil(() -> users.getCount() > 1, 10000));
        users.setSelection(1);
        LoginFlow.tap(otherDpm.findViewById(R.id.btn_ok_last_visit));
        assertEquals(users.getItemAtPosition(1), ((TextView) pcp.findViewById(R.id.tv_selected_user)).getText().toString());

        // CRM: today's DCR opens for his visit, once the TP download it offers is skipped.
        LoginFlow.click(pcp, R.id.crmChildView);
        LoginFlow.awaitDialog("Would you like to download the TP details");
        LoginFlow.clickDialogButton("Skip");
        next(pcp, FieldRCPA.class);

        // The last visits of the region type chosen.
        LoginFlow.click(pcp, R.id.layout_lastVisit);
        Dialog lastVisit = ShadowDialog.getLatestDialog();
        Spinner regionTypes = lastVisit.findViewById(R.id.spinner_region_type);
        regionTypes.setSelection(1);
        LoginFlow.tap(lastVisit.findViewById(R.id.btn_ok_last_visit));
        Intent visits = next(pcp, ViewLastVisitsForPCP.class);
        assertEquals("DOC00000201", visits.getStringExtra("CUSTOMER_CODE"));
        assertEquals(regionTypes.getItemAtPosition(1), visits.getStringExtra("SELECTED_REGION_TYPE"));

        // The other visits: the visit dates of the users of the designation chosen (manager1, an
        // Area Manager, visited him on 5 Nov).
        LoginFlow.click(pcp, R.id.layout_otherVisit);
        Dialog designations = ShadowDialog.getLatestDialog();
        Spinner byDesignation = designations.findViewById(R.id.spinner_region_type);
        assertTrue(idleUntil(() -> byDesignation.getCount() == 3, 10000));
        assertEquals("Area Manager", byDesignation.getItemAtPosition(1));
        assertEquals("Medical Representative", byDesignation.getItemAtPosition(2));
        byDesignation.setSelection(1);
        LoginFlow.tap(designations.findViewById(R.id.btn_ok_last_visit));
        assertEquals("Area Manager", ((TextView) pcp.findViewById(R.id.tv_selected_region_type)).getText().toString());
        RecyclerView dates = pcp.findViewById(R.id.recycler_pcp_dates);
        assertTrue(idleUntil(() -> "05 | Nov | 2026".equals(com.belvotec.hidoctor.modules.ModuleFlow.rowTexts(dates)), 10000));
    }
}
