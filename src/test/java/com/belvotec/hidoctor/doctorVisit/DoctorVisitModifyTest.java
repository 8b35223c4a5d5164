package com.belvotec.hidoctor.doctorVisit;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.visits.VisitSteps.count;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static com.belvotec.hidoctor.visits.VisitSteps.row;
import static com.belvotec.hidoctor.visits.VisitSteps.rowWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DCRActivityLisitActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitModify;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * The DCR's doctor card's edit (FieldRCPA.modifyDoctor): the visits of the DCR listed as cards; a
 * visit's details changed through its modify button, and the visit removed through its remove
 * button.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorVisitModifyTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aVisitOfTheDcrIsChangedAndRemoved() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);

        // A visit to Dr. Sunita Rao entered as the DCR's add-doctor button leads.
        AddDoctorVisitDetailsListActivity visit = VisitSteps.doctorVisit(field, "Dr. Sunita Rao");
        DoctorVisitDetailsActivity details = details(visit, "10:30", "First call");
        DoctorVisitTest.pick(details, R.id.business_status, DCRActivityLisitActivity.class, R.id.recyclerview, "Prescribing");
        save(details);
        LoginFlow.click(visit, R.id.btn_save_visit);
        field = Robolectric.buildActivity(FieldRCPA.class, next(visit, FieldRCPA.class)).setup().get();
        assertEquals(1, count(visit, "SELECT COUNT(*) FROM tran_DCR_Doctor_Visit WHERE DCR_Id = ?", dcrId));

        // The DCR's doctor edit lists the visit.
        LoginFlow.click(field, R.id.doctor_modify);
        DoctorVisitModify modify = Robolectric.buildActivity(DoctorVisitModify.class, next(field, DoctorVisitModify.class)).setup().get();
        ViewGroup cards = modify.findViewById(R.id.doctor_details_layout);
        assertTrue(com.belvotec.hidoctor.dcr.DcrFlow.idleUntil(() -> cards.getChildCount() == 1, 5000));
        View card = rowWithText(cards, "Dr. Sunita Rao");

        // Modify: the visit's details reopen showing the stored visit; a changed time is kept on the
        // same visit with its remarks and business status.
        LoginFlow.tap(card.findViewById(R.id.doctor_details_modify));
        AddDoctorVisitDetailsListActivity again = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class,
                next(modify, AddDoctorVisitDetailsListActivity.class)).setup().get();
        assertEquals("Dr. Sunita Rao", ((TextView) again.findViewById(R.id.doctor_name)).getText().toString());
        details = details(again, "12:15", null);
        assertEquals("First call | Business status: Prescribing", ((TextView) details.findViewById(R.id.remarks)).getText()
                + " | " + ((TextView) details.findViewById(R.id.business_status)).getText());
        save(details);
        assertEquals(1, count(again, "SELECT COUNT(*) FROM tran_DCR_Doctor_Visit WHERE DCR_Id = ?", dcrId));
        assertEquals(1, count(again, "SELECT COUNT(*) FROM tran_DCR_Doctor_Visit WHERE DCR_Id = ? AND Visit_Time = ? AND Remarks = ?"
                + " AND Business_Status_Name = ?", dcrId, "12:15", "First call", "Prescribing"));

        // Remove, confirmed: the visit leaves the DCR.
        LoginFlow.tap(card.findViewById(R.id.doctor_details_remove));
        assertTrue(LoginFlow.dialogTexts().toString(), LoginFlow.dialogTexts().toString().contains("Do you want to remove this doctor?"));
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_positive));
        assertTrue(ShadowToast.showedToast("Doctor deleted successfully"));
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(0, count(modify, "SELECT COUNT(*) FROM tran_DCR_Doctor_Visit WHERE DCR_Id = ?", dcrId));
    }

    @Test
    public void aVisitReopenedFromThePlannedDoctorsCrmShowsItsDoctor() throws Exception {
        // Today's approved TP plans Dr. Anil Mehta.
        JsonObject header = new JsonObject(), planned = new JsonObject();
        for (JsonObject row : new JsonObject[]{header, planned}) {
            row.addProperty("Company_Code", "BEL00000001");
            row.addProperty("User_Code", "USC00000102");
            row.addProperty("TP_Id", 9102);
            row.addProperty("TP_Date", LocalDate.now().toString());
        }
        header.addProperty("Region_Code", "REC00000102");
        header.addProperty("TP_Status", 1);
        header.addProperty("Activity", 1);
        header.addProperty("Category_Name", "HQ");
        header.addProperty("Work_Area", "Andheri");
        stub.server.insert("tp_header", header);
        planned.addProperty("Doctor_Code", "DOC00000201");
        planned.addProperty("Doctor_Name", "Dr. Anil Mehta");
        planned.addProperty("Doctor_Region_Code", "REC00000102");
        planned.addProperty("Doctor_Region_Name", "Andheri");
        planned.addProperty("Speciality_Name", "Cardiologist");
        planned.addProperty("Category_Name", "A");
        stub.server.insert("tp_doctors", planned);
        VisitSteps.signInAndPrepare(stub.server);

        // Today's DCR, started from his CRM: he is met, then Dr. Sunita Rao, then a stockist.
        android.app.Activity crm = VisitSteps.openDoctor("Dr. Anil Mehta");
        LoginFlow.click(crm, R.id.crmChildView);
        Intent today = next(crm, FieldRCPA.class);
        for (String doctor : new String[]{"Dr. Anil Mehta", "Dr. Sunita Rao"}) {
            VisitSteps.doctorMet(Robolectric.buildActivity(FieldRCPA.class, today).setup().get(), doctor, "10:30");
        }
        FieldRCPA day = Robolectric.buildActivity(FieldRCPA.class, today).setup().get();
        LoginFlow.click(day, R.id.stockiest_add);
        android.app.Activity stockists = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.stockiestVisit.StockiestListActivity.class,
                next(day, com.belvotec.hidoctor.dcr.stockiestVisit.StockiestListActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = stockists.findViewById(R.id.recycler_view);
        VisitSteps.awaitRows(rows);
        LoginFlow.tap(com.belvotec.hidoctor.modules.ModuleFlow.row(rows, 0));
        LoginFlow.click(Robolectric.buildActivity(com.belvotec.hidoctor.dcr.stockiestVisit.StockiestVisitsActivity.class,
                next(stockists, com.belvotec.hidoctor.dcr.stockiestVisit.StockiestVisitsActivity.class)).setup().get(), R.id.submit_button);

        // His CRM again, from the planned doctors of the Reports' doctor list: his visit shows him,
        // not the doctor picked last.
        android.app.Activity reports = Robolectric.buildActivity(com.belvotec.hidoctor.reports.ReportActivity.class,
                VisitSteps.dashboardTile("Reports")).setup().get();
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "Doctor List");
        androidx.appcompat.app.AppCompatActivity doctors = Robolectric.buildActivity(com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity.class,
                next(reports, com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity.class)).setup().get();
        LoginFlow.tapTab(doctors.findViewById(R.id.doctors_tabs), 0);
        for (androidx.fragment.app.Fragment f : doctors.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.belvotec.hidoctor.dcr.doctorVisit.TPFragment) rows = f.getView().findViewById(R.id.recycler_view);
        }
        VisitSteps.awaitRows(rows);
        HomeFlow.tapRow(rows, "Dr. Anil Mehta", R.id.parent_layout);
        android.app.Activity pcp = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP.class,
                next(doctors, com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP.class)).setup().get();
        LoginFlow.click(pcp, R.id.crmChildView);
        AddDoctorVisitDetailsListActivity visit = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class,
                next(pcp, AddDoctorVisitDetailsListActivity.class)).setup().get();
        assertEquals("Dr. Anil Mehta", ((android.widget.TextView) visit.findViewById(R.id.doctor_name)).getText().toString());
    }

    @Test
    public void aReopenedVisitShowsItsSamplesAndUploadsTheChangedQuantity() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        Intent start = pickDateAndStart(openCalendar(), HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a);
        VisitSteps.doctorMet(Robolectric.buildActivity(FieldRCPA.class, start).setup().get(), "Dr. Sunita Rao", "10:30", "Vitaboost Syrup (Sample)", 3);

        // Edit, Modify, Samples: the picker shows Vitaboost ticked, and Next shows it at 3.
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        LoginFlow.click(field, R.id.doctor_modify);
        DoctorVisitModify modify = Robolectric.buildActivity(DoctorVisitModify.class, next(field, DoctorVisitModify.class)).setup().get();
        ViewGroup cards = modify.findViewById(R.id.doctor_details_layout);
        assertTrue(com.belvotec.hidoctor.dcr.DcrFlow.idleUntil(() -> cards.getChildCount() == 1, 5000));
        LoginFlow.tap(rowWithText(cards, "Dr. Sunita Rao").findViewById(R.id.doctor_details_modify));
        AddDoctorVisitDetailsListActivity again = Robolectric.buildActivity(AddDoctorVisitDetailsListActivity.class,
                next(modify, AddDoctorVisitDetailsListActivity.class)).setup().get();
        LoginFlow.tapItem(again.findViewById(R.id.component_list), 2);
        AddSamplesActivity picker = Robolectric.buildActivity(AddSamplesActivity.class, next(again, AddSamplesActivity.class)).setup().get();
        ListView list = picker.findViewById(R.id.samples_list);
        assertTrue(com.belvotec.hidoctor.dcr.DcrFlow.idleUntil(() -> list.getCount() > 0, 5000));
        java.util.List<Object> ticked = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.isItemChecked(i)) ticked.add(list.getItemAtPosition(i));
        }
        assertEquals("[Vitaboost Syrup (Sample) (97 nos)]", ticked.toString());
        LoginFlow.click(picker, R.id.btn_next);
        android.app.Activity quantity = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity.class,
                next(picker, com.belvotec.hidoctor.dcr.doctorVisit.AddSamplesQuantityActivity.class)).setup().get();
        assertEquals("3", ((TextView) row(quantity.findViewById(R.id.samples_quantity_recycler), "Vitaboost Syrup (Sample)")
                .findViewById(R.id.quantity_count)).getText().toString());

        // Changed to 5 and saved, the visit saved and the day uploaded: the server's sample row holds 5.
        VisitSteps.saveQuantities(quantity, "Vitaboost Syrup (Sample)", 2);
        LoginFlow.click(again, R.id.btn_save_visit);
        JsonObject uploaded = com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server, start);
        assertEquals("[PRD003S|5]", VisitSteps.fields(uploaded, "lstSampleProductsStaging", "Product_Code", "Quantity_Provided"));
    }

    /** The visit details of the visit screen (its first part) opened and entered (null: left as shown). */
    private static DoctorVisitDetailsActivity details(AddDoctorVisitDetailsListActivity visit, String time, String remarks) {
        ListView components = visit.findViewById(R.id.component_list);
        LoginFlow.tapItem(components, 0);
        DoctorVisitDetailsActivity details = Robolectric.buildActivity(DoctorVisitDetailsActivity.class,
                next(visit, DoctorVisitDetailsActivity.class)).setup().get();
        LoginFlow.type(details, R.id.visit_time, time);
        if (remarks != null) {
            LoginFlow.type(details, R.id.remarks, remarks);
        }
        return details;
    }

    private static void save(DoctorVisitDetailsActivity details) {
        LoginFlow.click(details, R.id.btn_save);
        assertTrue(details.isFinishing());
    }
}
