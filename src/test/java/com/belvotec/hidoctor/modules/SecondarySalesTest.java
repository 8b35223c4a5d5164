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
import com.belvotec.hidoctor.home.HomeFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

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

    /** rep1 signed in with the secondary sales menu (41): its dashboard tile, then "Mine" on the region list. */
    private SecondarySaleMainActivity secondarySales() throws Exception {
        ModuleFlow.grantMenu(stub.server, "UTC00000003", 41, "Secondary Sales");
        com.belvotec.hidoctor.home.DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Secondary Sales");
        android.app.Activity regions = HomeFlow.open(HomeFlow.next(home, 2000), com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity.class);
        HomeFlow.tapRow(regions.findViewById(R.id.recyclerview), "Mine");
        return HomeFlow.open(HomeFlow.next(regions, 2000), SecondarySaleMainActivity.class);
    }

    /** Submit on the entry tab, then the one stockist to enter: his product list, once its three products show. */
    private SecondarySaleProductListActivity stockistsProducts() throws Exception {
        SecondarySaleMainActivity main = secondarySales();
        View entry = entryTab(main);
        LoginFlow.tap(entry.findViewById(R.id.submitButton));
        RecyclerView stockists = entry.findViewById(R.id.stockistRecyclerView);
        ModuleFlow.awaitRows(stockists, 1);
        LoginFlow.tap(ModuleFlow.row(stockists, 0).findViewById(R.id.parent_layout));
        Intent open = ModuleFlow.nextActivity(main);
        SecondarySaleProductListActivity products = Robolectric.buildActivity(SecondarySaleProductListActivity.class, open).setup().get();
        ModuleFlow.awaitRows(products.findViewById(R.id.ss_product_recycler_view), 3);
        return products;
    }

    @Test
    public void stockistToEnterOpensItsProductEntry() throws Exception {
        SecondarySaleMainActivity main = secondarySales();
        View entry = entryTab(main);
        LoginFlow.tap(entry.findViewById(R.id.submitButton));
        RecyclerView stockists = entry.findViewById(R.id.stockistRecyclerView);
        // Andheri (rep1's region) has one stockist; Thane's is not his.
        ModuleFlow.awaitRows(stockists, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(stockists, 0)).contains("Andheri Pharma Distributors"));

        LoginFlow.tap(ModuleFlow.row(stockists, 0).findViewById(R.id.parent_layout));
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
    public void productFiguresAreEnteredComputedAndSubmitted() throws Exception {
        SecondarySaleProductListActivity products = stockistsProducts();
        RecyclerView list = products.findViewById(R.id.ss_product_recycler_view);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(list, 0)).contains("Cardiocare 10mg"));

        // Nothing entered yet: no product is selected.
        LoginFlow.click(products, R.id.ss_product_submit);
        LoginFlow.awaitToast("Please enter at least one product");

        LoginFlow.tap(ModuleFlow.row(list, 0));
        Intent entryIntent = ModuleFlow.nextActivity(products);
        assertEquals(com.belvotec.hidoctor.secondarysales.SSProductEntryActivity.class.getName(), entryIntent.getComponent().getClassName());
        com.belvotec.hidoctor.secondarysales.SSProductEntryActivity figures =
                Robolectric.buildActivity(com.belvotec.hidoctor.secondarysales.SSProductEntryActivity.class, entryIntent).setup().get();
        RecyclerView labels = figures.findViewById(R.id.recyclerViewentry);
        ModuleFlow.idle();
        label(labels, "Purchase").setText("50");
        label(labels, "Closing Balance").setText("20");
        // Done computes sales by the company's formula (opening + purchase - closing) and hands the list back.
        org.robolectric.Shadows.shadowOf(figures).clickMenuItem(R.id.done);
        assertTrue(figures.isFinishing());
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(figures);
        assertEquals(android.app.Activity.RESULT_OK, shadow.getResultCode());
        org.robolectric.Shadows.shadowOf(products).receiveResult(entryIntent, android.app.Activity.RESULT_OK, shadow.getResultIntent());

        ((android.widget.EditText) products.findViewById(R.id.ss_product_remarks)).setText("Stock checked");
        LoginFlow.click(products, R.id.ss_product_submit);
        LoginFlow.awaitToast("Secondary sales saved successfully");
        List<JsonObject> headers = stub.server.select("ss_headers", h -> "STK00000201".equals(h.get("Base_Code").getAsString()));
        assertEquals(1, headers.size());
        assertEquals("Applied", headers.get(0).get("SS_Status").getAsString());
        assertEquals("Stock checked", headers.get(0).get("Remarks").getAsString());
        List<JsonObject> lines = stub.server.select("ss_details", d -> d.get("SS_Code").getAsInt() == headers.get(0).get("SS_Code").getAsInt());
        assertEquals(1, lines.size());
        assertEquals("PRD001", lines.get(0).get("Product_Code").getAsString());
        assertEquals(50.0, lines.get(0).get("Purchase").getAsDouble(), 0.001);
        assertEquals(20.0, lines.get(0).get("Closing_Balance").getAsDouble(), 0.001);
        assertEquals(30.0, lines.get(0).get("Sales").getAsDouble(), 0.001);
    }

    @Test
    public void aNegativeSalesIsRefusedWhenOnlySalesReturnMayBeNegative() throws Exception {
        // The company lets only sales return go below zero.
        JsonObject negatives = new JsonObject();
        negatives.addProperty("Company_Code", ModuleFlow.COMPANY);
        negatives.addProperty("Config_Name", "IS_ALLOW_NEGATIVE_VALUE_IN_SS");
        negatives.addProperty("Config_Value", "SALES_RETURN");
        stub.server.insert("config_settings", negatives);

        SecondarySaleProductListActivity products = stockistsProducts();
        RecyclerView list = products.findViewById(R.id.ss_product_recycler_view);
        LoginFlow.tap(ModuleFlow.row(list, 0));
        Intent entryIntent = ModuleFlow.nextActivity(products);
        com.belvotec.hidoctor.secondarysales.SSProductEntryActivity figures =
                Robolectric.buildActivity(com.belvotec.hidoctor.secondarysales.SSProductEntryActivity.class, entryIntent).setup().get();
        RecyclerView labels = figures.findViewById(R.id.recyclerViewentry);
        ModuleFlow.idle();
        // Sales comes out as 0 + 10 - 20 = -10.
        label(labels, "Purchase").setText("10");
        label(labels, "Closing Balance").setText("20");
        org.robolectric.Shadows.shadowOf(figures).clickMenuItem(R.id.done);
        LoginFlow.awaitDialog("cannot less than zero");
        assertTrue("the negative sales was handed back", !figures.isFinishing());
    }

    /** The input of the entry row with the label. */
    private static android.widget.EditText label(RecyclerView labels, String name) {
        for (int i = 0; i < labels.getAdapter().getItemCount(); i++) {
            View row = ModuleFlow.row(labels, i);
            if (name.equals(((android.widget.TextView) row.findViewById(R.id.textlabel)).getText().toString())) {
                return row.findViewById(R.id.edittextlabel);
            }
        }
        throw new AssertionError("no row " + name + " in " + ModuleFlow.rowTexts(labels));
    }

    @Test
    public void aStockistWhoseEntryIsMadeIsNotOfferedAgain() throws Exception {
        // The entry of last month, as InsertSecondarySales keeps it, approved since.
        LocalDate previous = LocalDate.now().minusMonths(1);
        JsonObject header = lastMonthsEntry(previous, "", "Approved");

        SecondarySaleMainActivity main = secondarySales();
        View entry = entryTab(main);
        LoginFlow.tap(entry.findViewById(R.id.submitButton));
        LoginFlow.awaitDialog("For the selected month and year,All the entries has been made.");
        assertEquals(View.GONE, entry.findViewById(R.id.stockistRecyclerView).getVisibility());
    }

    /** manager1 with the secondary sales approval menu (42): Approvals, its secondary sales row, rep1's region, his month. */
    private com.belvotec.hidoctor.secondarysales.SecondarySalesApprovalListActivity approvalList() throws Exception {
        ModuleFlow.grantMenu(stub.server, "UTC00000002", 42, "Secondary Sales Approval");
        com.belvotec.hidoctor.dcr.approval.ApprovalActivity approvals = HomeFlow.open(
                ModuleFlow.tile(HomeFlow.managerDashboard(), "Approvals"), com.belvotec.hidoctor.dcr.approval.ApprovalActivity.class);
        View sales = approvals.findViewById(R.id.ss_item_one);
        assertTrue(ModuleFlow.idleUntil(() -> sales.getVisibility() == View.VISIBLE));
        LoginFlow.tap(sales);
        android.app.Activity users = HomeFlow.open(ModuleFlow.nextActivity(approvals),
                com.belvotec.hidoctor.tourplanner.approval.TPPendingForApprovalListActivity.class);
        RecyclerView userList = users.findViewById(R.id.user_recyclerview);
        ModuleFlow.awaitRows(userList, 1);
        HomeFlow.tapRow(userList, "Andheri");
        android.app.Activity months = HomeFlow.open(ModuleFlow.nextActivity(users),
                com.belvotec.hidoctor.tourplanner.approval.TPMonthWiseApprovalCountActivity.class);
        android.widget.LinearLayout monthRows = months.findViewById(R.id.tp_monthWise_bindingView);
        assertTrue(ModuleFlow.idleUntil(() -> monthRows.getChildCount() == 1));
        LoginFlow.tap(monthRows.getChildAt(0).findViewById(R.id.parent_layout));
        return HomeFlow.open(ModuleFlow.nextActivity(months), com.belvotec.hidoctor.secondarysales.SecondarySalesApprovalListActivity.class);
    }

    @Test
    public void managerApprovesAnAppliedEntry() throws Exception {
        LocalDate previous = LocalDate.now().minusMonths(1);
        JsonObject header = lastMonthsEntry(previous, "", "Applied");

        com.belvotec.hidoctor.secondarysales.SecondarySalesApprovalListActivity approval = approvalList();
        RecyclerView entries = approval.findViewById(R.id.stockistRecyclerView);
        ModuleFlow.awaitRows(entries, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(entries, 0)).contains("Andheri Pharma Distributors"));

        // A long press selects the entry and brings the approve button.
        LoginFlow.longTap(ModuleFlow.row(entries, 0).findViewById(R.id.parent_layout));
        assertEquals(View.VISIBLE, approval.findViewById(R.id.buttonView).getVisibility());
        LoginFlow.click(approval, R.id.approvecarsdview);
        LoginFlow.awaitDialog("Are you sure,you want to 'Approve' the details?");
        LoginFlow.clickDialogButton("Approve");
        assertTrue("not approved", ModuleFlow.idleUntil(() -> "Approved".equals(header.get("SS_Status").getAsString())));
    }

    @Test
    public void aLockedEntryIsNotUnapprovedFromTheList() throws Exception {
        LocalDate previous = LocalDate.now().minusMonths(1);
        JsonObject header = lastMonthsEntry(previous, "", "Applied");
        // Locked, and the lock forbids approving or unapproving it.
        header.addProperty("Lock_Status", 0);
        header.addProperty("Privilege_Value", "1");

        com.belvotec.hidoctor.secondarysales.SecondarySalesApprovalListActivity approval = approvalList();
        RecyclerView entries = approval.findViewById(R.id.stockistRecyclerView);
        ModuleFlow.awaitRows(entries, 1);
        LoginFlow.longTap(ModuleFlow.row(entries, 0).findViewById(R.id.parent_layout));
        LoginFlow.click(approval, R.id.rejectbuttoncardview);
        LoginFlow.awaitDialog("since it has been locked");
        assertTrue(LoginFlow.dialogTexts(), !LoginFlow.dialogTexts().contains("Reason For UnApprove"));
        assertEquals("Applied", header.get("SS_Status").getAsString());
    }

    @Test
    public void managerReadsAnEntrysRemarksAndUnapprovesItWithAReason() throws Exception {
        LocalDate previous = LocalDate.now().minusMonths(1);
        // The entry and its remark as InsertSecondarySales keeps them.
        JsonObject header = lastMonthsEntry(previous, "Stock checked", "Applied");
        JsonObject remark = new JsonObject();
        remark.addProperty("SS_Code", 1);
        remark.addProperty("Remarks", "Stock checked");
        remark.addProperty("Entered_By", "rep1");
        remark.addProperty("Entered_Date", previous.withDayOfMonth(previous.lengthOfMonth()) + " 18:30:00");
        remark.addProperty("SS_Status", "Applied");
        stub.server.insert("ss_remarks", remark);

        com.belvotec.hidoctor.secondarysales.SecondarySalesApprovalListActivity approval = approvalList();
        RecyclerView entries = approval.findViewById(R.id.stockistRecyclerView);
        ModuleFlow.awaitRows(entries, 1);
        // A tap opens the entry's products read-only, with approve and unapprove.
        LoginFlow.tap(ModuleFlow.row(entries, 0).findViewById(R.id.parent_layout));
        Intent entryIntent = ModuleFlow.nextActivity(approval);
        SecondarySaleProductListActivity entry = Robolectric.buildActivity(SecondarySaleProductListActivity.class, entryIntent).setup().get();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.ss_product_approval_layout).getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.ss_product_submit).getVisibility());

        org.robolectric.Shadows.shadowOf(entry).clickMenuItem(R.id.ss_product_remarks_history);
        Intent historyIntent = ModuleFlow.nextActivity(entry);
        com.belvotec.hidoctor.SecondarySalesRemarksActivity history =
                Robolectric.buildActivity(com.belvotec.hidoctor.SecondarySalesRemarksActivity.class, historyIntent).setup().get();
        RecyclerView remarks = history.findViewById(R.id.ssremarks);
        ModuleFlow.awaitRows(remarks, 1);
        String shown = ModuleFlow.texts(ModuleFlow.row(remarks, 0));
        assertTrue(shown, shown.contains("Action By : rep1") && shown.contains("Status : Applied") && shown.contains("Remarks : Stock checked"));
        assertEquals("Andheri Pharma Distributors", ((android.widget.TextView) history.findViewById(R.id.stokistname)).getText().toString());

        ((android.widget.EditText) entry.findViewById(R.id.ss_product_remarks)).setText("Closing stock looks low");
        LoginFlow.click(entry, R.id.ss_product_unapprove);
        LoginFlow.awaitToast("Secondary sales details has been 'Unapproved' Successfully");
        assertEquals("UnApproved", header.get("SS_Status").getAsString());
        assertEquals(1, stub.server.select("ss_remarks", r -> "Closing stock looks low".equals(r.get("Remarks").getAsString())).size());
    }

    @Test
    public void aDraftEntryInTheHistoryIsOpenedForEditingAndResubmitted() throws Exception {
        LocalDate previous = LocalDate.now().minusMonths(1);
        // Last month's entry, released back to Draft (UpdateSecondarySalesHeaderStatus), with its line.
        JsonObject header = lastMonthsEntry(previous, "", "Draft");
        JsonObject line = new JsonObject();
        line.addProperty("SS_Code", 1);
        line.addProperty("Product_Code", "PRD001");
        line.addProperty("Product_Name", "Cardiocare 10mg");
        line.addProperty("Opening_Balance", 0);
        line.addProperty("Purchase", 50);
        line.addProperty("Sales", 30);
        line.addProperty("Closing_Balance", 20);
        stub.server.insert("ss_details", line);

        SecondarySaleMainActivity main = secondarySales();
        LoginFlow.tapTab(main.findViewById(R.id.tabs), 1);
        View[] tab = new View[1];
        assertTrue("no history tab", ModuleFlow.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.belvotec.hidoctor.secondarysales.SecondarySaleHistoryFragment && f.getView() != null) tab[0] = f.getView();
            }
            return tab[0] != null;
        }));
        RecyclerView history = tab[0].findViewById(R.id.stockistRecyclerView);
        ModuleFlow.awaitRows(history, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(history, 0)).contains("Andheri Pharma Distributors"));
        LoginFlow.tap(ModuleFlow.row(history, 0));
        Intent open = ModuleFlow.nextActivity(main);
        SecondarySaleProductListActivity products = Robolectric.buildActivity(SecondarySaleProductListActivity.class, open).setup().get();
        // A draft may be edited again: its entered products come back and Submit is offered.
        RecyclerView list = products.findViewById(R.id.ss_product_recycler_view);
        ModuleFlow.awaitRows(list, 1);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(list, 0)).contains("Cardiocare 10mg"));
        assertEquals(View.VISIBLE, products.findViewById(R.id.ss_product_submit).getVisibility());
        ((android.widget.EditText) products.findViewById(R.id.ss_product_remarks)).setText("Corrected");
        LoginFlow.click(products, R.id.ss_product_submit);
        LoginFlow.awaitToast("Secondary sales saved successfully");
        assertEquals("Applied", header.get("SS_Status").getAsString());
        assertEquals(1, stub.server.select("ss_headers", h -> true).size());
        assertEquals(1, stub.server.select("ss_details", d -> d.get("SS_Code").getAsInt() == 1).size());
    }

    /** rep1's entry for Andheri Pharma Distributors of the given month, as InsertSecondarySales keeps it. */
    private JsonObject lastMonthsEntry(LocalDate month, String remarks, String status) {
        JsonObject header = new JsonObject();
        header.addProperty("SS_Code", 1);
        header.addProperty("Base_Code", "STK00000201");
        header.addProperty("Customer_Name", "Andheri Pharma Distributors");
        header.addProperty("Region_Code", "REC00000102");
        header.addProperty("User_Code", "USC00000102");
        header.addProperty("Year", month.getYear());
        header.addProperty("Month", month.getMonthValue());
        header.addProperty("SS_Statement_Date", month.withDayOfMonth(month.lengthOfMonth()).toString());
        header.addProperty("Remarks", remarks);
        header.addProperty("SS_Status", status);
        header.addProperty("Lock_Status", 1);
        header.addProperty("IsOnlyApprovable", 0);
        header.addProperty("Privilege_Value", "0");
        stub.server.insert("ss_headers", header);
        return header;
    }
}
