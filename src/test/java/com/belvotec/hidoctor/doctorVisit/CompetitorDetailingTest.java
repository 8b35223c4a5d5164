package com.belvotec.hidoctor.doctorVisit;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.visits.VisitSteps.count;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static com.belvotec.hidoctor.visits.VisitSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CompetitorProductModifyListActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.ProductSelectionListActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.doctorVisit.AddDoctorVisitDetailsListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.AddProductsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity;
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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Competitor information on a detailed product of a doctor visit (COLLECT_RETAIL_COMPETITOR_INFO
 * 1): the competitor and its product picked, their value and probability kept under the visit,
 * then changed and removed on the competitor list.
 */
@RunWith(RobolectricTestRunner.class)
public class CompetitorDetailingTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void competitorOfADetailedProductIsAddedChangedAndRemoved() throws Exception {
        JsonObject competitorInfo = new JsonObject();
        competitorInfo.addProperty("Company_Code", "BEL00000001");
        competitorInfo.addProperty("Privilege_Name", "COLLECT_RETAIL_COMPETITOR_INFO");
        competitorInfo.addProperty("Privilege_Value", "1");
        stub.server.insert("privileges", competitorInfo);
        VisitSteps.signInAndPrepare(stub.server);
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);
        AddDoctorVisitDetailsListActivity visit = VisitSteps.doctorVisit(field, "Dr. Sunita Rao");
        ListView components = visit.findViewById(R.id.component_list);
        LoginFlow.tapItem(components, 0);
        DoctorVisitDetailsActivity details = Robolectric.buildActivity(DoctorVisitDetailsActivity.class,
                next(visit, DoctorVisitDetailsActivity.class)).setup().get();
        LoginFlow.type(details, R.id.visit_time, "10:30");
        LoginFlow.click(details, R.id.btn_save);
        int visitId = PreferenceUtils.getDoctorVisitId(visit);

        // Cardiocare detailed; its competitor row opens the competitor list.
        LoginFlow.tapItem(components, 1);
        AddProductsActivity products = Robolectric.buildActivity(AddProductsActivity.class, next(visit, AddProductsActivity.class)).setup().get();
        RecyclerView productRows = products.findViewById(R.id.products_recycler);
        HomeFlow.tapRow(productRows, "Cardiocare 10mg", R.id.headerItemView);
        HomeFlow.tapRow(productRows, "Cardiocare 10mg", R.id.addComp);
        CompetitorProductModifyListActivity competitors = Robolectric.buildActivity(CompetitorProductModifyListActivity.class,
                next(products, CompetitorProductModifyListActivity.class)).setup().get();

        // The competitor, then its product, then value and probability.
        LoginFlow.click(competitors, R.id.competitor_add);
        Intent pickCompany = shadowOf(competitors).getNextStartedActivityForResult().intent;
        ProductSelectionListActivity company = Robolectric.buildActivity(ProductSelectionListActivity.class, pickCompany).setup().get();
        HomeFlow.tapRow(company.findViewById(R.id.recycler_view), "Rival Pharma", R.id.headerParent);
        shadowOf(competitors).receiveResult(pickCompany, shadowOf(company).getResultCode(), shadowOf(company).getResultIntent());
        Intent pickProduct = shadowOf(competitors).getNextStartedActivityForResult().intent;
        ProductSelectionListActivity product = Robolectric.buildActivity(ProductSelectionListActivity.class, pickProduct).setup().get();
        HomeFlow.tapRow(product.findViewById(R.id.recycler_view), "Heartsafe 10mg", R.id.headerParent);
        shadowOf(competitors).receiveResult(pickProduct, shadowOf(product).getResultCode(), shadowOf(product).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        fillAndSave(ShadowDialog.getLatestDialog(), "4000", "40");
        assertEquals(1, count(competitors, "SELECT COUNT(*) FROM tran_DCR_Competitor_Product WHERE DCR_Id = ? AND Visit_Id = ?"
                + " AND Competitor_Code = 1 AND Product_Code = ? AND Product_Detail_Code = ? AND Value = 4000", dcrId, visitId, "CPR001", "PRD001"));
        ViewGroup listed = competitors.findViewById(R.id.competitor_list_layout);
        assertTrue("listed " + texts(listed), String.join("|", texts(listed)).contains("Rival Pharma - Heartsafe 10mg"));

        // Modify: the same row gets the new value.
        LoginFlow.tap(VisitSteps.findText(listed, "MODIFY"));
        fillAndSave(ShadowDialog.getLatestDialog(), "5500", "60");
        assertEquals(1, count(competitors, "SELECT COUNT(*) FROM tran_DCR_Competitor_Product WHERE DCR_Id = ? AND Visit_Id = ?", dcrId, visitId));
        assertEquals(1, count(competitors, "SELECT COUNT(*) FROM tran_DCR_Competitor_Product WHERE DCR_Id = ? AND Visit_Id = ? AND Value = 5500",
                dcrId, visitId));

        // Remove, confirmed.
        LoginFlow.tap(VisitSteps.findText(listed, "REMOVE"));
        LoginFlow.clickDialogButton("YES");
        assertEquals(0, count(competitors, "SELECT COUNT(*) FROM tran_DCR_Competitor_Product WHERE DCR_Id = ? AND Visit_Id = ?", dcrId, visitId));
    }

    /** Types the value and probability into the competitor dialog and taps SAVE. */
    private static void fillAndSave(Dialog dialog, String value, String probability) {
        List<EditText> fields = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), fields);
        assertTrue("dialog fields: " + fields.size(), fields.size() >= 2);
        fields.get(0).setText(value);
        fields.get(1).setText(probability);
        LoginFlow.clickDialogButton("SAVE");
    }

    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
