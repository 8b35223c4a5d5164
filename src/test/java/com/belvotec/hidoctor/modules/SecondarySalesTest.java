package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.secondarysales.SecondarySaleFragment;
import com.belvotec.hidoctor.secondarysales.SecondarySaleMainActivity;
import com.belvotec.hidoctor.secondarysales.SecondarySaleProductListActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Secondary sales entry: the stockists of the region still to enter for the month, and on to the products. */
@RunWith(RobolectricTestRunner.class)
public class SecondarySalesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private static View entryTab(SecondarySaleMainActivity main) {
        View[] tab = new View[1];
        assertTrue("no entry tab", ModuleFlow.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof SecondarySaleFragment && f.getView() != null) tab[0] = f.getView();
            }
            return tab[0] != null;
        }));
        return tab[0];
    }

    @Test
    public void stockistToEnterOpensItsProductEntry() throws Exception {
        ModuleFlow.signedInRep();
        SecondarySaleMainActivity main = Robolectric.buildActivity(SecondarySaleMainActivity.class).setup().get();
        View entry = entryTab(main);
        entry.findViewById(R.id.submitButton).performClick();
        RecyclerView stockists = entry.findViewById(R.id.stockistRecyclerView);
        // Andheri (rep1's region) has one stockist; Thane's is not his.
        ModuleFlow.awaitRows(stockists, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(stockists, 0)).contains("Andheri Pharma Distributors"));

        ModuleFlow.row(stockists, 0).findViewById(R.id.parent_layout).performClick();
        Intent products = ModuleFlow.nextActivity(main);
        assertEquals(SecondarySaleProductListActivity.class.getName(), products.getComponent().getClassName());
        assertEquals("STK00000201", products.getStringExtra("S"));
        assertEquals("REC00000102", products.getStringExtra("ACC_REGION_CODE"));
        // The entry is for the month before (the month spinner starts there).
        LocalDate previous = LocalDate.now().minusMonths(1);
        assertEquals(previous.getMonthValue(), products.getIntExtra("NA", 0));
        assertEquals(previous.getYear(), products.getIntExtra("Attendance", 0));
    }

    @Test
    public void aStockistWhoseEntryIsMadeIsNotOfferedAgain() throws Exception {
        ModuleFlow.signedInRep();
        // The entry of last month, as InsertSecondarySales keeps it, approved since.
        LocalDate previous = LocalDate.now().minusMonths(1);
        JsonObject header = new JsonObject();
        header.addProperty("SS_Code", 1);
        header.addProperty("Base_Code", "STK00000201");
        header.addProperty("Customer_Name", "Andheri Pharma Distributors");
        header.addProperty("Region_Code", "REC00000102");
        header.addProperty("User_Code", "USC00000102");
        header.addProperty("Year", previous.getYear());
        header.addProperty("Month", previous.getMonthValue());
        header.addProperty("SS_Statement_Date", previous.withDayOfMonth(previous.lengthOfMonth()).toString());
        header.addProperty("Remarks", "");
        header.addProperty("SS_Status", "Approved");
        header.addProperty("Lock_Status", 1);
        header.addProperty("IsOnlyApprovable", 0);
        header.addProperty("Privilege_Value", "0");
        stub.server.insert("ss_headers", header);

        SecondarySaleMainActivity main = Robolectric.buildActivity(SecondarySaleMainActivity.class).setup().get();
        View entry = entryTab(main);
        entry.findViewById(R.id.submitButton).performClick();
        LoginFlow.awaitDialog("For the selected month and year,All the entries has been made.");
        assertEquals(View.GONE, entry.findViewById(R.id.stockistRecyclerView).getVisibility());
    }

    @Test
    public void managerApprovesAnAppliedEntry() throws Exception {
        ModuleFlow.signedInManager();
        LocalDate previous = LocalDate.now().minusMonths(1);
        JsonObject header = new JsonObject();
        header.addProperty("SS_Code", 1);
        header.addProperty("Base_Code", "STK00000201");
        header.addProperty("Customer_Name", "Andheri Pharma Distributors");
        header.addProperty("Region_Code", "REC00000102");
        header.addProperty("User_Code", "USC00000102");
        header.addProperty("Year", previous.getYear());
        header.addProperty("Month", previous.getMonthValue());
        header.addProperty("SS_Statement_Date", previous.withDayOfMonth(previous.lengthOfMonth()).toString());
        header.addProperty("Remarks", "");
        header.addProperty("SS_Status", "Applied");
        header.addProperty("Lock_Status", 1);
        header.addProperty("IsOnlyApprovable", 0);
        header.addProperty("Privilege_Value", "0");
        stub.server.insert("ss_headers", header);

        com.belvotec.hidoctor.models.TPHeader month = new com.belvotec.hidoctor.models.TPHeader();
        month.setRegion_Code("REC00000102");
        month.setMonth(previous.getMonthValue());
        month.setYear(previous.getYear());
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.belvotec.hidoctor.secondarysales.SecondarySalesApprovalListActivity.class).putExtra("SALES", month);
        com.belvotec.hidoctor.secondarysales.SecondarySalesApprovalListActivity approval =
                Robolectric.buildActivity(com.belvotec.hidoctor.secondarysales.SecondarySalesApprovalListActivity.class, open).setup().get();
        RecyclerView entries = approval.findViewById(R.id.stockistRecyclerView);
        ModuleFlow.awaitRows(entries, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(entries, 0)).contains("Andheri Pharma Distributors"));

        // A long press selects the entry and brings the approve button.
        ModuleFlow.row(entries, 0).findViewById(R.id.parent_layout).performLongClick();
        ModuleFlow.idle();
        assertEquals(View.VISIBLE, approval.findViewById(R.id.buttonView).getVisibility());
        approval.findViewById(R.id.approvecarsdview).performClick();
        LoginFlow.awaitDialog("Are you sure,you want to 'Approve' the details?");
        LoginFlow.clickDialogButton("Approve");
        assertTrue("not approved", ModuleFlow.idleUntil(() -> "Approved".equals(header.get("SS_Status").getAsString())));
    }
}
