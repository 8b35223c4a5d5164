package com.belvotec.hidoctor.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.Spinner;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.newReports.NewReportsMainActivity;
import com.belvotec.hidoctor.newReports.PrintableReports.PrintablereportsMainactivity;
import com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail;
import com.belvotec.hidoctor.utils.DateHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubserver.StubServer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * rep1's SFC quick report from the Printable Reports screen (My Reports on the dashboard): picked in its list, fetched for the
 * user's region, previewed, and written as a PDF in Downloads by the preview's download control.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintableReportPdfTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void sfcReportIsWrittenAsPdfFromTheScreen() throws Exception {
        // The company gives reps My Reports too (the menu managers have).
        for (com.google.gson.JsonObject menu : stub.server.select("user_type_menus", m -> "My Reports".equals(StubServer.str(m, "Menu_Name")))) {
            com.google.gson.JsonObject reps = menu.deepCopy();
            reps.addProperty("User_Type_Code", "UTC00000003");
            stub.server.insert("user_type_menus", reps);
        }
        DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "My Reports");
        NewReportsMainActivity main = HomeFlow.open(ModuleFlow.nextActivity(home), NewReportsMainActivity.class);
        LoginFlow.click(main, R.id.printablereports);
        PrintablereportsMainactivity printable = HomeFlow.open(ModuleFlow.nextActivity(main), PrintablereportsMainactivity.class);

        Spinner reports = printable.findViewById(R.id.report_selection);
        assertTrue("no reports offered; dialogs: " + LoginFlow.dialogTexts(),
                ModuleFlow.idleUntil(() -> reports.getAdapter() != null && reports.getAdapter().getCount() > 1));
        int sfc = -1;
        for (int i = 0; i < reports.getAdapter().getCount(); i++) {
            if (((ReportsAccessDetail) reports.getAdapter().getItem(i)).getReport_Id() == 1) sfc = i;
        }
        assertTrue("no SFC report offered", sfc > 0);
        HomeFlow.pick(reports, sfc);
        assertTrue("no report card; dialogs: " + LoginFlow.dialogTexts(),
                ModuleFlow.idleUntil(() -> printable.findViewById(R.id.Quickreport_card).getVisibility() == View.VISIBLE));

        LoginFlow.click(printable, R.id.pdf_downloader);
        Dialog preview = ShadowDialog.getLatestDialog();
        // data.json: Andheri's two SFC routes, none of Thane's, each with its minimum and maximum visits.
        androidx.recyclerview.widget.RecyclerView rows = preview.findViewById(R.id.cust_recycler);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertFalse(ModuleFlow.rowTexts(rows), ModuleFlow.rowTexts(rows).contains("null"));
        LoginFlow.tap(preview.findViewById(R.id.pdf_downloader));
        LoginFlow.awaitToast("PDF file generated successfully.");

        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "rep1_" + DateHelper.getCurrentDate() + "_SFCReport.pdf");
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        assertTrue(new String(bytes, 0, 5, StandardCharsets.US_ASCII).startsWith("%PDF"));
        assertTrue(bytes.length > 1000);
    }

    @Test
    public void aColumnUntickedInThePickerIsLeftOutOfTheCustomPreview() throws Exception {
        stub.server.insert("report_access", report(4, "DCR Consolidated", 2));
        PrintablereportsMainactivity printable = openPrintableReports();
        LoginFlow.click(printable, R.id.tab_Customreport);
        Spinner reports = printable.findViewById(R.id.Customreport_selection);
        assertTrue("no custom reports offered", ModuleFlow.idleUntil(() -> reports.getAdapter() != null && reports.getAdapter().getCount() > 1));
        HomeFlow.pick(reports, 1);
        LoginFlow.click(printable, R.id.custommonthselection);

        // The column picker: DCR Date and From-To(Distance,Mode) ticked, then From-To unticked again.
        assertTrue("no column picker; dialogs: " + LoginFlow.dialogTexts(), ModuleFlow.idleUntil(() ->
                ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_multislect) != null));
        androidx.recyclerview.widget.RecyclerView columns = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_multislect);
        LoginFlow.tap(column(columns, "DCR Date"));
        LoginFlow.tap(column(columns, "From-To(Distance,Mode)"));
        LoginFlow.tap(column(columns, "From-To(Distance,Mode)"));
        LoginFlow.clickDialogButton("OK");

        LoginFlow.click(printable, R.id.custompdf_downloader);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.findViewById(R.id.dcrdate).isShown());
        assertFalse("the unticked From-To column is previewed", preview.findViewById(R.id.fromdate).isShown());
    }

    @Test
    public void aPeriodWithNoSalesHidesTheEarlierPeriodsReport() throws Exception {
        stub.server.insert("report_access", report(2, "Sales Progression", 1));
        PrintablereportsMainactivity printable = openPrintableReports();
        Spinner reports = printable.findViewById(R.id.report_selection);
        assertTrue("no reports offered", ModuleFlow.idleUntil(() -> reports.getAdapter() != null && reports.getAdapter().getCount() > 2));
        int sales = -1;
        for (int i = 0; i < reports.getAdapter().getCount(); i++) {
            if (((ReportsAccessDetail) reports.getAdapter().getItem(i)).getReport_Id() == 2) sales = i;
        }
        HomeFlow.pick(reports, sales);
        LoginFlow.click(printable, R.id.monthselection);
        assertTrue("no report card; dialogs: " + LoginFlow.dialogTexts(),
                ModuleFlow.idleUntil(() -> printable.findViewById(R.id.Quickreport_card).getVisibility() == View.VISIBLE));

        // The server has no rows for the quarter: the month's report is no longer offered for it.
        com.google.gson.JsonArray rows = stub.server.table("sfc");
        while (rows.size() > 0) rows.remove(0);
        LoginFlow.click(printable, R.id.quaterselection);
        LoginFlow.awaitDialog("No Report found for the Selected Period");
        assertFalse("the month's report is still offered for the quarter", printable.findViewById(R.id.Quickreport_card).isShown());
    }

    /** A printable report the company gives its users. */
    private static com.google.gson.JsonObject report(int id, String name, int type) {
        com.google.gson.JsonObject report = new com.google.gson.JsonObject();
        report.addProperty("Company_Code", ModuleFlow.COMPANY);
        report.addProperty("Report_Id", id);
        report.addProperty("Report_Name", name);
        report.addProperty("Report_Type", type);
        report.addProperty("Query_String_Parameters", "");
        report.addProperty("Design_Type", 1);
        report.addProperty("Time_Duration", "Monthly");
        return report;
    }

    /** rep1's Printable Reports screen, from My Reports on the dashboard. */
    private PrintablereportsMainactivity openPrintableReports() throws Exception {
        ModuleFlow.grantMenu(stub.server, "UTC00000003", 46, "My Reports");
        DashboardActivity home = HomeFlow.repDashboard();
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "My Reports");
        NewReportsMainActivity main = HomeFlow.open(ModuleFlow.nextActivity(home), NewReportsMainActivity.class);
        LoginFlow.click(main, R.id.printablereports);
        return HomeFlow.open(ModuleFlow.nextActivity(main), PrintablereportsMainactivity.class);
    }

    /** The checkbox of the picker's column with the name. */
    private static View column(androidx.recyclerview.widget.RecyclerView columns, String name) {
        for (int i = 0; i < columns.getAdapter().getItemCount(); i++) {
            View row = ModuleFlow.row(columns, i);
            if (name.equals(ModuleFlow.texts(row.findViewById(R.id.header_name)))) return row.findViewById(R.id.head_checkbox);
        }
        throw new AssertionError("no column " + name);
    }
}
