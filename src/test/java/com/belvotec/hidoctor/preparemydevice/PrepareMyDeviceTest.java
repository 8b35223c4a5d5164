package com.belvotec.hidoctor.preparemydevice;

import static com.belvotec.hidoctor.home.HomeFlow.count;
import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static com.belvotec.hidoctor.home.HomeFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.EditEmployeeProfile;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import stubserver.StubServer;

/** Prepare My Device after sign-in, the later refresh on Master Data Download, and a manager's accompanists' data. */
@RunWith(RobolectricTestRunner.class)
public class PrepareMyDeviceTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static final String REP_DOCTORS = "SELECT COUNT(*) FROM mst_Customer WHERE Region_Code = ? AND Customer_Entity_Type = ?";

    @Test
    public void repDownloadsMastersWithProgressThenRefreshesThemAll() throws Exception {
        PrepareMyDevice prepare = signInAndPrepare("rep1", "Rep1@123");
        assertEquals("rep1", ((TextView) prepare.findViewById(R.id.txt_username)).getText().toString());

        // The percentage climbs as the steps download, and the dashboard follows the last one.
        TextView percentage = prepare.findViewById(R.id.loadingPercentage);
        Set<String> seen = new LinkedHashSet<>();
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            seen.add(percentage.getText().toString());
            return (started[0] = shadowOf(prepare).getNextStartedActivity()) != null;
        }, 120000);
        assertNotNull("stopped at " + percentage.getText() + " ("
                + ((TextView) prepare.findViewById(R.id.txtEntityName)).getText() + ")", started[0]);
        assertEquals(DashboardActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("100%", percentage.getText().toString());
        assertTrue("progress seen: " + seen, seen.size() > 3);
        assertTrue(PreferenceUtils.isLoggedIn(prepare));

        // The rep's masters are in SQLite: his region's doctors, chemists and stockists, his
        // products, the company's privileges, fares, travel modes and his user type's menus.
        assertEquals(4, count(prepare, REP_DOCTORS, "REC00000102", "DOCTOR") + count(prepare,
                "SELECT COUNT(*) FROM mst_InActive_Customer WHERE Region_Code = ? AND Customer_Entity_Type = ?", "REC00000102", "DOCTOR"));
        assertEquals(2, count(prepare, REP_DOCTORS, "REC00000102", "CHEMIST"));
        assertEquals(1, count(prepare, REP_DOCTORS, "REC00000102", "STOCKIEST"));
        // the products of his region, and those of no region
        int products = stub.server.select("detailed_products", p -> StubServer.str(p, "Region_Code").isEmpty()
                || "REC00000102".equals(StubServer.str(p, "Region_Code"))).size();
        assertEquals(products, count(prepare, "SELECT COUNT(*) FROM mst_Detail_Products"));
        assertTrue(count(prepare, "SELECT COUNT(*) FROM mst_User_Privileges") >= 12);
        assertTrue(count(prepare, "SELECT COUNT(*) FROM mst_SFC") > 0);
        assertEquals(4, count(prepare, "SELECT COUNT(*) FROM mst_Travel_Mode"));
        int menus = stub.server.select("user_type_menus", m -> "UTC00000003".equals(StubServer.str(m, "User_Type_Code"))).size();
        assertEquals(menus, count(prepare, "SELECT COUNT(*) FROM mst_MENU"));
        // The server heard that the download is done.
        assertEquals(1, stub.server.select("master_data_downloads", d -> "USC00000102".equals(StubServer.str(d, "User_Code"))).size());

        // Later, Master Data Download refreshes everything in one run, without duplicating rows.
        DashboardActivity home = open(started[0], DashboardActivity.class);
        MasterDataDownload refresh = open(ModuleFlow.tile(home, "Master Data Download"), MasterDataDownload.class);
        LoginFlow.click(refresh, R.id.relativeLayout);
        assertTrue("no success toast; latest: " + ShadowToast.getTextOfLatestToast() + "; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> ShadowToast.showedToast("Successfully downloaded"), 120000));
        assertEquals(2, count(refresh, REP_DOCTORS, "REC00000102", "CHEMIST"));
        assertEquals(products, count(refresh, "SELECT COUNT(*) FROM mst_Detail_Products"));
        // the section is posted as the toast shows: wait for the server to have it
        assertTrue(idleUntil(() -> stub.server.select("master_data_sections", d -> "USC00000102".equals(StubServer.str(d, "User_Code"))
                && "Data Downloaded From Master".equals(StubServer.str(d, "Section_Name"))).size() == 1, 10000));
        // The rep's three sample products are kept too.
        assertEquals(HomeFlow.rows(refresh, "SELECT Product_Id, Product_Code FROM mst_User_Products"),
                3, count(refresh, "SELECT COUNT(*) FROM mst_User_Products"));
    }

    /** Holiday Settings downloads the holidays alone: the rest of a full refresh does not follow it. */
    @Test
    public void holidaySettingsDownloadsOnlyTheHolidays() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();
        MasterDataDownload refresh = open(ModuleFlow.tile(home, "Master Data Download"), MasterDataDownload.class);
        LoginFlow.click(refresh, R.id.linearHolidaySettings);
        assertTrue("latest toast: " + ShadowToast.getTextOfLatestToast(),
                idleUntil(() -> ShadowToast.showedToast("Download Holiday & Weekend data completed"), 20000));
        assertTrue(idleUntil(() -> stub.server.select("master_data_sections", d -> "USC00000102".equals(StubServer.str(d, "User_Code"))
                && "Holiday Data".equals(StubServer.str(d, "Section_Name"))).size() == 1, 10000));
        // no full download is marked done on the server, nor announced
        assertFalse("a full refresh ran after the holidays", idleUntil(() -> ShadowToast.showedToast("Successfully downloaded")
                || stub.server.select("master_data_downloads", d -> "USC00000102".equals(StubServer.str(d, "User_Code"))).size() > 1, 20000));
    }

    /** The company logo that Master Data Download keeps is still there after My Profile fetches the user's photo. */
    @Test
    public void companyLogoOutlastsTheProfilePhotoDownload() throws Exception {
        stub.server.route("GET", "Images/Company_Logo/{file}", r -> "logo");
        DashboardActivity home = HomeFlow.repDashboard();
        MasterDataDownload refresh = open(ModuleFlow.tile(home, "Master Data Download"), MasterDataDownload.class);
        LoginFlow.click(refresh, R.id.relativeLayout);
        assertTrue(idleUntil(() -> ShadowToast.showedToast("Successfully downloaded"), 120000));
        File logo = new File(PreferenceUtils.getCompanyLogoFilePath(refresh));
        assertTrue(logo.getPath(), logo.isFile());

        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "My Profile");
        open(next(home, 10000), EditEmployeeProfile.class);
        assertFalse("the logo was deleted", idleUntil(() -> !logo.isFile(), 5000));
    }

    /** When a page of the campaigns' doctor products fails, the download waits there; Try Again fetches it and the download ends. */
    @Test
    public void repDownloadWaitsAtAFailedMCProductPageUntilTryAgain() throws Exception {
        // a mapping row the app cannot read fails the rep's only page
        com.google.gson.JsonObject mapping = new com.google.gson.JsonObject();
        mapping.addProperty("Company_Code", "BEL00000001");
        mapping.addProperty("Region_Code", "REC00000102");
        mapping.addProperty("Priority_Order", "n/a");
        stub.server.insert("mc_product_mapping", mapping);
        PrepareMyDevice prepare = signInAndPrepare("rep1", "Rep1@123");
        TextView step = prepare.findViewById(R.id.txtEntityName);
        assertTrue(step.getText().toString(), idleUntil(() -> step.getText().toString().startsWith("Error occurred while MC Customer Product Mapping Data"), 60000));
        boolean wentOn = idleUntil(() -> !step.getText().toString().startsWith("Error occurred while MC Customer Product Mapping Data"), 5000);
        assertFalse("the download went on behind Try Again: " + step.getText(), wentOn);

        stub.server.table("mc_product_mapping").remove(mapping);
        LoginFlow.click(prepare, R.id.tryAgain);
        assertEquals(DashboardActivity.class.getName(), HomeFlow.finished(prepare).getComponent().getClassName());
        assertEquals(2, count(prepare, "SELECT COUNT(*) FROM mst_MC_Doctor_Product_Mapping"));
        assertEquals(1, stub.server.select("master_data_downloads", d -> "USC00000102".equals(StubServer.str(d, "User_Code"))).size());
    }

    /** A manager picks whom he accompanies after his own download; their customers come down too. */
    @Test
    public void managerDownloadsASelectedAccompanistsData() throws Exception {
        Intent next = HomeFlow.finished(signInAndPrepare("manager1", "Manager@123"));
        PrepareMyDeviceAccompanistListActivity list = open(next, PrepareMyDeviceAccompanistListActivity.class);
        RecyclerView rows = list.findViewById(R.id.emptyrecylerview);
        idleUntil(() -> rows.getAdapter() != null, 5000);
        assertTrue(HomeFlow.rowTexts(rows).toString(), HomeFlow.rowTexts(rows).toString().contains("Arjun Mehta"));
        assertEquals(0, count(list, REP_DOCTORS, "REC00000102", "DOCTOR"));

        // Nothing picked: download does nothing.
        LoginFlow.click(list, R.id.download);
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        HomeFlow.tapRow(rows, "Arjun Mehta");
        LoginFlow.click(list, R.id.download);
        PrepareMyDeviceDownloadAccompanistActivity download = open(next(list, 5000), PrepareMyDeviceDownloadAccompanistActivity.class);
        LoginFlow.awaitDialog("Your Accompanist data's successfully downloaded");
        assertEquals("100%", ((TextView) download.findViewById(R.id.loadingPercentage)).getText().toString());
        LoginFlow.clickDialogButton("OK");
        assertEquals(DashboardActivity.class.getName(), next(download, 5000).getComponent().getClassName());

        // rep1's doctors are on the manager's device now, and the server knows whose data it is.
        assertTrue(HomeFlow.rows(download, "SELECT Region_Code, Customer_Entity_Type, COUNT(*) FROM mst_Customer GROUP BY 1, 2"),
                count(download, REP_DOCTORS, "REC00000102", "DOCTOR") >= 3);
        assertTrue(stub.server.select("master_data_sections", d -> "USC00000101".equals(StubServer.str(d, "User_Code"))
                && StubServer.str(d, "Downloaded_Acc_User_Codes").contains("REC00000102")).size() > 0);

        // The downloaded accompanists are listed.
        DownloadedAccompanistListActivity downloaded = open(new Intent(download, DownloadedAccompanistListActivity.class),
                DownloadedAccompanistListActivity.class);
        RecyclerView downloadedRows = downloaded.findViewById(R.id.showallemployee_emptyrecyclerview);
        idleUntil(() -> downloadedRows.getAdapter() != null, 5000);
        assertTrue(HomeFlow.rowTexts(downloadedRows).toString(), HomeFlow.rowTexts(downloadedRows).toString().contains("Arjun Mehta"));
    }

    /** The manager's own beat has more chemists than doctors: the accompanist's beat chemists are stored beside them. */
    @Test
    public void accompanistsBeatChemistsAreKeptBesideTheManagersOwn() throws Exception {
        for (String code : new String[]{"CHE00000101", "CHE00000102"}) {
            com.google.gson.JsonObject chemist = new com.google.gson.JsonObject();
            chemist.addProperty("Company_Code", "BEL00000001");
            chemist.addProperty("Region_Code", "REC00000101");
            chemist.addProperty("CP_Id", 2);
            chemist.addProperty("CP_Code", "CP0002");
            chemist.addProperty("Customer_Code", code);
            chemist.addProperty("Chemist_Code", code);
            stub.server.insert("cp_chemists", chemist);
        }
        Intent next = HomeFlow.finished(signInAndPrepare("manager1", "Manager@123"));
        PrepareMyDeviceAccompanistListActivity list = open(next, PrepareMyDeviceAccompanistListActivity.class);
        assertEquals(2, count(list, "SELECT COUNT(*) FROM mst_CP_Chemist"));
        RecyclerView rows = list.findViewById(R.id.emptyrecylerview);
        idleUntil(() -> rows.getAdapter() != null, 5000);
        HomeFlow.tapRow(rows, "Arjun Mehta");
        LoginFlow.click(list, R.id.download);
        PrepareMyDeviceDownloadAccompanistActivity download = open(next(list, 5000), PrepareMyDeviceDownloadAccompanistActivity.class);
        LoginFlow.awaitDialog("Your Accompanist data's successfully downloaded");

        // rep1's beat chemist joins the manager's two.
        assertEquals(HomeFlow.rows(download, "SELECT CP_Chemist_Id, Chemist_Code FROM mst_CP_Chemist"),
                1, count(download, "SELECT COUNT(*) FROM mst_CP_Chemist WHERE Chemist_Code = ?", "CHE00000201"));
        assertEquals(3, count(download, "SELECT COUNT(*) FROM mst_CP_Chemist"));
    }

    /** When the accompanist's products fail to come down, Try Again resumes there and the download ends. */
    @Test
    public void accompanistDownloadResumesAfterAFailedStep() throws Exception {
        // a product the app cannot read fails the accompanist's product list
        com.google.gson.JsonObject product = new com.google.gson.JsonObject();
        product.addProperty("Company_Code", "BEL00000001");
        product.addProperty("Region_Code", "REC00000102");
        product.addProperty("Unit_Rate", "n/a");
        downloadArjunRetryingAFailedStep("detailed_products", product, "Detaied Products",
                () -> stub.server.table("detailed_products").remove(product));
    }

    /** When the accompanist's beat chemists fail to come down, Try Again fetches them before the beat doctors. */
    @Test
    public void accompanistDownloadResumesAtTheFailedBeatChemists() throws Exception {
        // a beat chemist the app cannot read fails the accompanist's beat chemists
        com.google.gson.JsonObject chemist = new com.google.gson.JsonObject();
        chemist.addProperty("Company_Code", "BEL00000001");
        chemist.addProperty("Region_Code", "REC00000102");
        chemist.addProperty("CP_Id", "n/a");
        PrepareMyDeviceDownloadAccompanistActivity download = downloadArjunRetryingAFailedStep("cp_chemists", chemist,
                "Beat/Patch Doctors", () -> stub.server.table("cp_chemists").remove(chemist));
        assertEquals(HomeFlow.rows(download, "SELECT CP_Chemist_Id, Chemist_Code FROM mst_CP_Chemist"),
                1, count(download, "SELECT COUNT(*) FROM mst_CP_Chemist WHERE Chemist_Code = ?", "CHE00000201"));
    }

    /** When the doctors tagged to the accompanist's places fail to come down, Try Again fetches them. */
    @Test
    public void accompanistDownloadResumesAtTheFailedTaggedDoctors() throws Exception {
        // a tagged doctor the app cannot read fails the tagged doctors
        com.google.gson.JsonObject doctor = new com.google.gson.JsonObject();
        doctor.addProperty("Company_Code", "BEL00000001");
        doctor.addProperty("Distance_Fare_Code", "DFC002");
        doctor.addProperty("Customer_Code", "DOC00000203");
        doctor.addProperty("CP_Id", "n/a");
        PrepareMyDeviceDownloadAccompanistActivity download = downloadArjunRetryingAFailedStep("sfc_doctors", doctor,
                "SFC", () -> doctor.addProperty("CP_Id", 0));
        assertEquals(1, count(download, "SELECT COUNT(*) FROM mst_SFC_Tagged_Doctors WHERE Customer_Code = ?", "DOC00000203"));
    }

    /**
     * The manager downloads Arjun Mehta's data while the server holds a record the app cannot read;
     * once the step named failedStep shows its error, fix sets the server right, Try Again is tapped
     * and the download ends.
     */
    private PrepareMyDeviceDownloadAccompanistActivity downloadArjunRetryingAFailedStep(String table,
            com.google.gson.JsonObject unreadable, String failedStep, Runnable fix) throws Exception {
        Intent next = HomeFlow.finished(signInAndPrepare("manager1", "Manager@123"));
        PrepareMyDeviceAccompanistListActivity list = open(next, PrepareMyDeviceAccompanistListActivity.class);
        RecyclerView rows = list.findViewById(R.id.emptyrecylerview);
        idleUntil(() -> rows.getAdapter() != null, 5000);
        stub.server.insert(table, unreadable);
        HomeFlow.tapRow(rows, "Arjun Mehta");
        LoginFlow.click(list, R.id.download);
        PrepareMyDeviceDownloadAccompanistActivity download = open(next(list, 5000), PrepareMyDeviceDownloadAccompanistActivity.class);
        TextView step = download.findViewById(R.id.txtEntityName);
        assertTrue(step.getText().toString(), idleUntil(() -> step.getText().toString().startsWith("Error occurred while " + failedStep), 30000));

        fix.run();
        LoginFlow.click(download, R.id.tryAgain);
        LoginFlow.awaitDialog("Your Accompanist data's successfully downloaded");
        return download;
    }

    /** When the accompanist's doctor product mappings fail to come down, Try Again fetches them. */
    @Test
    public void accompanistDownloadResumesAtTheFailedDoctorProductMapping() throws Exception {
        // a mapping the app cannot read fails the accompanist's doctor product mapping
        com.google.gson.JsonObject mapping = new com.google.gson.JsonObject();
        mapping.addProperty("Company_Code", "BEL00000001");
        mapping.addProperty("Customer_Code", "DOC00000202");
        mapping.addProperty("Customer_Region_Code", "REC00000102");
        mapping.addProperty("Mapped_Region_Code", "REC00000102");
        mapping.add("MC_Name", new com.google.gson.JsonObject());
        PrepareMyDeviceDownloadAccompanistActivity download = downloadArjunRetryingAFailedStep("dpm_mappings", mapping,
                "Customer Downloading", () -> stub.server.table("dpm_mappings").remove(mapping));
        assertEquals(2, count(download, "SELECT COUNT(*) FROM mst_Doctor_Product_Mapping WHERE Customer_Region_Code = ?", "REC00000102"));
    }

    /** A page of the accompanist's MC product mapping that fails to come down holds the download until Try Again fetches it. */
    @Test
    public void accompanistDownloadWaitsAtAFailedMCProductMappingPage() throws Exception {
        // a mapping the app cannot read fails the page that holds it
        com.google.gson.JsonObject mapping = new com.google.gson.JsonObject();
        mapping.addProperty("Company_Code", "BEL00000001");
        mapping.addProperty("Current_Month_Sale", "n/a");
        PrepareMyDeviceDownloadAccompanistActivity download = downloadArjunRetryingAFailedStep("mc_product_mapping", mapping,
                "Customer Downloading", () -> mapping.addProperty("Current_Month_Sale", 0));
        assertEquals(1, count(download, "SELECT COUNT(*) FROM mst_MC_Doctor_Product_Mapping"));
    }

    /** Without network the accompanist download says so and gives the screen back. */
    @Test
    public void accompanistDownloadWithoutNetworkLeavesTheScreen() throws Exception {
        Intent next = HomeFlow.finished(signInAndPrepare("manager1", "Manager@123"));
        PrepareMyDeviceAccompanistListActivity list = open(next, PrepareMyDeviceAccompanistListActivity.class);
        RecyclerView rows = list.findViewById(R.id.emptyrecylerview);
        idleUntil(() -> rows.getAdapter() != null, 5000);
        HomeFlow.tapRow(rows, "Arjun Mehta");
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) list.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginFlow.click(list, R.id.download);
        PrepareMyDeviceDownloadAccompanistActivity download = open(next(list, 5000), PrepareMyDeviceDownloadAccompanistActivity.class);
        assertTrue("still open; dialogs: " + LoginFlow.dialogTexts(), download.isFinishing());
        assertEquals("", LoginFlow.dialogTexts());
        assertEquals("Network is disabled in your device.", ShadowToast.getTextOfLatestToast());
    }
}
