package com.belvotec.hidoctor.doctorProductMapping;

import static com.belvotec.hidoctor.dcr.DcrFlow.idleUntil;
import static com.belvotec.hidoctor.visits.VisitSteps.awaitRows;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static com.belvotec.hidoctor.visits.VisitSteps.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.utils.MenuConstants;
import com.google.gson.JsonObject;
import com.isapanah.awesomespinner.AwesomeSpinner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Doctor-product mapping from the dashboard's Product Mapping tile: the products mapped to a doctor
 * (DPM) and the doctors mapped to a product (PDM) are submitted to the server, which keeps them and
 * serves them back to the next mapping screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorProductMappingTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** The mapping home as the dashboard's tile opens it, with the type, whose and mode chosen. */
    private DoctorProductMappingHomeScreenActivity home(String mode) throws Exception {
        DoctorProductMappingHomeScreenActivity home = Robolectric.buildActivity(DoctorProductMappingHomeScreenActivity.class,
                VisitSteps.dashboardTile("Product Mapping")).setup().get();
        pick(home.findViewById(R.id.type_of_mapping_Spinner), "General Mapping");
        // The regions the rep may map for come from the server.
        pick(home.findViewById(R.id.mapping_for_Spinner), "rep1(Andheri)");
        pick(home.findViewById(R.id.mapping_mode_Spinner), mode);
        LoginFlow.click(home, R.id.goTextView);
        return home;
    }

    /** The row, as the list lays it out, that shows the text. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (ModuleFlow.texts(ModuleFlow.row(list, i)).contains(text)) return ModuleFlow.row(list, i);
        }
        throw new AssertionError("no row shows \"" + text + "\": " + ModuleFlow.rowTexts(list));
    }

    private Set<String> serverMappings(String field, String value, String other) {
        Set<String> out = new TreeSet<>();
        for (JsonObject m : stub.server.select("dpm_mappings", m -> value.equals(m.get(field).getAsString())
                && "REC00000102".equals(m.get("Mapped_Region_Code").getAsString()))) {
            out.add(m.get(other).getAsString());
        }
        return out;
    }

    @Test
    public void productsMappedToDoctorsAndDoctorsToProductsAreSubmittedAndReadBack() throws Exception {
        ModuleFlow.grantMenu(stub.server, "UTC00000003", MenuConstants.DOCTOR_PRODUCT_MAPPING, "Doctor Product Mapping");
        VisitSteps.signInAndPrepare(stub.server);

        // Go with nothing chosen is refused.
        DoctorProductMappingHomeScreenActivity empty = Robolectric.buildActivity(DoctorProductMappingHomeScreenActivity.class,
                VisitSteps.dashboardTile("Product Mapping")).setup().get();
        LoginFlow.click(empty, R.id.goTextView);
        LoginFlow.awaitDialog("Select Type of Mapping");
        LoginFlow.clickDialogButton("OK");

        // DPM: Dr. Sunita Rao gets two products.
        DoctorProductMappingHomeScreenActivity home = home("Doctor Product Mapping");
        DPMDoctorListActivity doctors = Robolectric.buildActivity(DPMDoctorListActivity.class, next(home, DPMDoctorListActivity.class)).setup().get();
        RecyclerView doctorRows = doctors.findViewById(R.id.empty_recycler_view);
        awaitRows(doctorRows);
        LoginFlow.tap(row(doctorRows, "Dr. Sunita Rao").findViewById(R.id.doctor_name));
        DPMProductListActivity products = Robolectric.buildActivity(DPMProductListActivity.class, next(doctors, DPMProductListActivity.class)).setup().get();
        RecyclerView productRows = products.findViewById(R.id.empty_recycler_view);
        awaitRows(productRows);
        LoginFlow.tap(row(productRows, "Glucofine 500").findViewById(R.id.checkBox));
        ((EditText) row(productRows, "Glucofine 500").findViewById(R.id.product_priority_no)).setText("1");
        LoginFlow.tap(row(productRows, "Vitaboost Syrup").findViewById(R.id.checkBox));
        ((EditText) row(productRows, "Vitaboost Syrup").findViewById(R.id.product_priority_no)).setText("1");
        // Two products with the same priority are refused.
        LoginFlow.click(products, R.id.submit_btn);
        LoginFlow.clickDialogButton("Yes");
        LoginFlow.awaitDialog("Same Priority No's occurred");
        LoginFlow.clickDialogButton("OK");
        assertTrue(serverMappings("Customer_Code", "DOC00000202", "Product_Code").isEmpty());

        ((EditText) row(productRows, "Vitaboost Syrup").findViewById(R.id.product_priority_no)).setText("2");
        LoginFlow.click(products, R.id.submit_btn);
        LoginFlow.clickDialogButton("Yes");
        LoginFlow.awaitToast("Submitted Successfully");
        assertEquals(new TreeSet<>(List.of("PRD002", "PRD003")), serverMappings("Customer_Code", "DOC00000202", "Product_Code"));

        // Read back: the doctor list marks her as mapped, and her product list opens ticked.
        doctors = Robolectric.buildActivity(DPMDoctorListActivity.class, next(home("Doctor Product Mapping"), DPMDoctorListActivity.class)).setup().get();
        doctorRows = doctors.findViewById(R.id.empty_recycler_view);
        awaitRows(doctorRows);
        LoginFlow.tap(row(doctorRows, "Dr. Sunita Rao").findViewById(R.id.doctor_name));
        products = Robolectric.buildActivity(DPMProductListActivity.class, next(doctors, DPMProductListActivity.class)).setup().get();
        RecyclerView reread = products.findViewById(R.id.empty_recycler_view);
        awaitRows(reread);
        assertTrue(((CheckBox) row(reread, "Glucofine 500").findViewById(R.id.checkBox)).isChecked());
        assertTrue(((CheckBox) row(reread, "Vitaboost Syrup").findViewById(R.id.checkBox)).isChecked());
        assertTrue(!((CheckBox) row(reread, "Cardiocare 10mg").findViewById(R.id.checkBox)).isChecked());

        // PDM: Cardiocare gets Dr. Kiran Desai.
        home = home("Product Doctor Mapping");
        PDMProductListActivity pdmProducts = Robolectric.buildActivity(PDMProductListActivity.class, next(home, PDMProductListActivity.class)).setup().get();
        RecyclerView pdmProductRows = pdmProducts.findViewById(R.id.empty_recycler_view);
        awaitRows(pdmProductRows);
        LoginFlow.tap(row(pdmProductRows, "Cardiocare 10mg").findViewById(R.id.product_name));
        PDMDoctorListActivity pdmDoctors = Robolectric.buildActivity(PDMDoctorListActivity.class, next(pdmProducts, PDMDoctorListActivity.class)).setup().get();
        RecyclerView pdmDoctorRows = pdmDoctors.findViewById(R.id.empty_recycler_view);
        awaitRows(pdmDoctorRows);
        LoginFlow.tap(row(pdmDoctorRows, "Dr. Kiran Desai").findViewById(R.id.checkBox));
        ShadowToast.reset();
        LoginFlow.click(pdmDoctors, R.id.submit_btn);
        LoginFlow.clickDialogButton("Yes");
        LoginFlow.awaitToast("Submitted Successfully");
        assertTrue(idleUntil(() -> serverMappings("Product_Code", "PRD001", "Customer_Code").contains("DOC00000203"), 5000));
        // Dr. Mehta's Cardiocare mapping from before stays.
        assertTrue(serverMappings("Product_Code", "PRD001", "Customer_Code").contains("DOC00000201"));
    }

    @Test
    public void aProductFoundBySearchStillOpensItsDoctors() throws Exception {
        ModuleFlow.grantMenu(stub.server, "UTC00000003", MenuConstants.DOCTOR_PRODUCT_MAPPING, "Doctor Product Mapping");
        VisitSteps.signInAndPrepare(stub.server);
        DoctorProductMappingHomeScreenActivity home = home("Product Doctor Mapping");
        PDMProductListActivity products = Robolectric.buildActivity(PDMProductListActivity.class, next(home, PDMProductListActivity.class)).setup().get();
        RecyclerView rows = products.findViewById(R.id.empty_recycler_view);
        awaitRows(rows);
        VisitSteps.menuItem(products, R.id.search);
        ((SearchView) ((Toolbar) products.findViewById(R.id.dpm_toolbar)).getMenu().findItem(R.id.search).getActionView()).setQuery("cardio", false);
        LoginFlow.tap(row(rows, "Cardiocare 10mg").findViewById(R.id.product_name));
        next(products, PDMDoctorListActivity.class);
    }
}
