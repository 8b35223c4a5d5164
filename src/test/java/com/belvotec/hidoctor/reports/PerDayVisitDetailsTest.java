package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.ViewUserPerDayCompetitorDetailsActivity;
import com.belvotec.hidoctor.approval.ApprovalFlow;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * rep1's field day report of 2 Nov: the doctor he met, opened with its detailed product and that product's
 * competitor, the chemist's RCPA given on the visit and the doctor's POB order.
 */
@RunWith(RobolectricTestRunner.class)
public class PerDayVisitDetailsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static String screenText(Activity activity) {
        return ModuleFlow.texts(activity.getWindow().getDecorView());
    }

    /** The first shown view with the id under the view. */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** rep1's visit of 2 Nov, opened from the field card of his user per day report. */
    private static ViewUserPerDayDoctorDetailsActivity openVisit() throws Exception {
        com.belvotec.hidoctor.home.DashboardActivity home = com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Reports");
        ReportActivity reports = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), ReportActivity.class);

        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "User Per Day Report");
        UserPerDayReportActivity report = com.belvotec.hidoctor.home.HomeFlow.open(com.belvotec.hidoctor.home.HomeFlow.next(reports, 2000), UserPerDayReportActivity.class);
        ViewGroup cards = report.findViewById(R.id.userPerDay_layout);
        assertTrue("no cards; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() -> cards.getChildCount() == 3));
        View fieldCard = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            View section = cards.getChildAt(i).findViewById(R.id.relative_field);
            if (section != null && section.getVisibility() == View.VISIBLE) fieldCard = section;
        }
        LoginFlow.tap(fieldCard);
        FieldRCPAPerDayReportActivity field = HomeFlow.open(ModuleFlow.nextActivity(report), FieldRCPAPerDayReportActivity.class);
        ViewGroup doctors = field.findViewById(R.id.doctor_details_l1);
        assertTrue(screenText(field), ModuleFlow.idleUntil(() -> doctors.getChildCount() == 1));
        assertTrue(ModuleFlow.texts(doctors), ModuleFlow.texts(doctors).contains("Dr. Anil Mehta"));
        LoginFlow.tap(doctors.getChildAt(0));

        return HomeFlow.open(ModuleFlow.nextActivity(field), ViewUserPerDayDoctorDetailsActivity.class);
    }

    @Test
    public void detailingReportShowsItsNextAction() throws Exception {
        JsonObject detailing = new JsonObject();
        detailing.addProperty("DCR_Visit_Code", "DV0000000001");
        detailing.addProperty("Report_Comments", "Doctor asked for trial data");
        detailing.addProperty("Next_Action_Comments", "Bring the trial summary");
        JsonArray detailingReports = new JsonArray();
        detailingReports.add(detailing);
        ApprovalFlow.dcr(stub.server, "DCR0000000001").add("lstDcrDetailingReport", detailingReports);
        ViewUserPerDayDoctorDetailsActivity visit = openVisit();
        assertTrue(screenText(visit), ModuleFlow.idleUntil(() -> screenText(visit).contains("Report: Doctor asked for trial data")));
        assertTrue(screenText(visit), screenText(visit).contains("Next action: Bring the trial summary"));
    }

    @Test
    public void doctorVisitOpensWithItsProductCompetitorRcpaAndPob() throws Exception {
        // The detailed product of the visit of 2 Nov (dcr.json), with the competitor met there.
        JsonObject competitor = new JsonObject();
        competitor.addProperty("Competitor_Name", "Rivalcor Pharma");
        competitor.addProperty("Product_Name", "Rivalcor 10mg");
        competitor.addProperty("Probability", 40);
        competitor.addProperty("Remarks", "Doctor prefers Rivalcor for new patients");
        JsonArray competitors = new JsonArray();
        competitors.add(competitor);
        JsonObject product = new JsonObject();
        product.addProperty("DCR_Visit_Code", "DV0000000001");
        product.addProperty("Doctor_Code", "DOC00000201");
        product.addProperty("Product_Code", "PRD001");
        product.addProperty("Product_Name", "Cardiocare 10mg");
        product.add("lstCompetitorDetails", competitors);
        JsonArray detailed = new JsonArray();
        detailed.add(product);
        JsonObject dcr = ApprovalFlow.dcr(stub.server, "DCR0000000001");
        dcr.add("lstDetailedStaging", detailed);
        // The chemist met on the visit, and the RCPA he gave: the own product and a competitor's under it.
        JsonObject chemist = new JsonObject();
        chemist.addProperty("DCR_Visit_Code", "DV0000000001");
        chemist.addProperty("DCR_Chemists_Code", "CV0000000001");
        chemist.addProperty("Chemist_Name", "Apollo Pharmacy");
        JsonArray chemists = new JsonArray();
        chemists.add(chemist);
        dcr.add("lstChemistStaging", chemists);
        JsonArray rcpa = new JsonArray();
        for (String[] r : new String[][]{{"PRD001", "Cardiocare 10mg", "", "20"}, {"PRD001", "", "Rivalcor 10mg", "8"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("DCR_Visit_Code", "DV0000000001");
            row.addProperty("Chemist_Visit_Code", "CV0000000001");
            row.addProperty("Product_Code", r[0]);
            row.addProperty("Own_Product_Name", r[1]);
            row.addProperty("Competitor_Product_Name", r[2]);
            row.addProperty("Qty_Given", Integer.parseInt(r[3]));
            rcpa.add(row);
        }
        dcr.add("lstRCPAStaging", rcpa);
        // The doctor's POB order through a stockist.
        JsonObject line = new JsonObject();
        line.addProperty("Product_Code", "PRD001");
        line.addProperty("Product_Name", "Cardiocare 10mg");
        line.addProperty("Product_Qty", 10);
        line.addProperty("Product_Unit_Rate", 45.0);
        line.addProperty("Product_Amount", 450.0);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject order = new JsonObject();
        order.addProperty("Customer_Code", "DOC00000201");
        order.addProperty("Customer_Name", "Dr. Anil Mehta");
        order.addProperty("Customer_Speciality", "Cardiologist");
        order.addProperty("Customer_Region_Code", "REC00000102");
        order.addProperty("Stockiest_Name", "Mehta Distributors");
        order.addProperty("Order_Number", "ORD0001");
        order.addProperty("Net_Amount", 450.0);
        order.add("Orderdetails", lines);
        JsonArray orders = new JsonArray();
        orders.add(order);
        dcr.add("lstOrderHeader", orders);
        ViewUserPerDayDoctorDetailsActivity visit = openVisit();
        // The visit's header (the doctor's name) is asked for apart from its products and can come later.
        assertTrue(screenText(visit), ModuleFlow.idleUntil(() -> screenText(visit).contains("Cardiocare 10mg (Sample)")
                && shown(visit.getWindow().getDecorView(), R.id.detailed_product_more) != null
                && screenText(visit).contains("Dr. Anil Mehta")));
        assertTrue(screenText(visit), screenText(visit).contains("Dr. Anil Mehta") && screenText(visit).contains("Cardiocare 10mg"));

        assertTrue(screenText(visit), ModuleFlow.idleUntil(() -> screenText(visit).contains("Apollo Pharmacy")
                && screenText(visit).contains("Mehta Distributors")));

        // The chemist's RCPA: the own product with the competitor's quantity under it.
        ViewGroup chemistRows = visit.findViewById(R.id.chemist_details_report_l1);
        LoginFlow.tap(chemistRows.getChildAt(0));
        com.belvotec.hidoctor.ViewRCPADetailsActivity rcpaScreen =
                HomeFlow.open(ModuleFlow.nextActivity(visit), com.belvotec.hidoctor.ViewRCPADetailsActivity.class);
        assertTrue(screenText(rcpaScreen), ModuleFlow.idleUntil(() -> screenText(rcpaScreen).contains("Own Product : Cardiocare 10mg")));
        assertTrue(screenText(rcpaScreen), screenText(rcpaScreen).contains("Qty : 20\nCompetitor : Rivalcor 10mg | Qty : 8")
                && screenText(rcpaScreen).contains("Doctor Name : Dr. Anil Mehta"));

        // The POB order with its products.
        ViewGroup pobRows = visit.findViewById(R.id.pob_details_report_l1);
        LoginFlow.tap(pobRows.getChildAt(0));
        com.belvotec.hidoctor.ViewUserPerDayPOBDetailsActivity pob =
                HomeFlow.open(ModuleFlow.nextActivity(visit), com.belvotec.hidoctor.ViewUserPerDayPOBDetailsActivity.class);
        assertTrue(screenText(pob), screenText(pob).contains("Order No : ORD0001")
                && screenText(pob).contains("Qty : 10.0 | Rate : 45.0 | Amount : 450.0"));

        LoginFlow.tap(shown(visit.getWindow().getDecorView(), R.id.detailed_product_more));
        ViewUserPerDayCompetitorDetailsActivity competitorScreen =
                HomeFlow.open(ModuleFlow.nextActivity(visit), ViewUserPerDayCompetitorDetailsActivity.class);
        String competitorText = screenText(competitorScreen);
        assertTrue(competitorText, competitorText.contains("Competitor : Rivalcor Pharma") && competitorText.contains("Rivalcor 10mg"));
    }
}
