package com.belvotec.hidoctor.eDetailing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvotec.hidoctor.DigitalSignatureActivity;
import com.belvotec.hidoctor.DoctorsVideoFeedbackActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.services.DigitalAssetAnalyticsUpSyncService;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.williamww.silkysignature.views.SignaturePad;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** e-Detailing: the asset list refreshed from the server, playing assets to a doctor with their analytics, video feedback, the dashboard. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EDetailingTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * A user's pull down on the list: a finger stroke down from the top of its refresh layout (shown,
     * enabled, laid out), while the display draws its frames. The layout calls its refresh listener
     * when the spinner's move, a view animation, ends in a drawn frame: Robolectric draws only with
     * its native graphics, and runs view animations the framework's way only when told to.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the list is not shown, enabled and laid out with a size",
                layout.isShown() && layout.isEnabled() && layout.getWidth() > 0 && layout.getHeight() > 0);
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true);
        try {
            long down = SystemClock.uptimeMillis();
            float x = layout.getWidth() / 2f;
            float pull = 200 * layout.getResources().getDisplayMetrics().density;
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
            for (int i = 1; i <= 5; i++) {
                layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, 10 + pull * i / 5, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, 10 + pull, 0));
            for (int frame = 0; frame < 60; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
            }
        } finally {
            org.robolectric.shadows.ShadowView.setUseRealViewAnimations(false);
        }
    }

    /** The home screen rep1 reached from the app's start. */
    private com.belvotec.hidoctor.home.DashboardActivity home;

    /** rep1 from the app's start, on the asset list the dashboard's e-Detailing tile opens. */
    private DigitalAssetListActivity assetsFromTheDashboard() throws Exception {
        if (home == null) home = com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "e-Detailing");
        return com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(home), DigitalAssetListActivity.class);
    }

    /** The company's privilege, as the server hands it over at sign-in. */
    private void privilege(String name, String value) {
        JsonObject privilege = new JsonObject();
        privilege.addProperty("Company_Code", ModuleFlow.COMPANY);
        privilege.addProperty("Privilege_Name", name);
        privilege.addProperty("Privilege_Value", value);
        stub.server.insert("privileges", privilege);
    }

    @Test
    public void assetListIsDownloadedOnRefresh() throws Exception {
        DigitalAssetListActivity assets = assetsFromTheDashboard();
        DigitalAssetListFragment fragment = assets.mDigitalAssetListFragment;
        pullToRefresh(fragment.mSwipeRefreshLayout);
        // Opened from the dashboard (no doctor or chemist), the list holds the assets meant for all,
        // not those only for doctors (the deck) or chemists (the leaflet).
        assertTrue("assets not listed: " + names(assets.mDAList),
                ModuleFlow.idleUntil(() -> names(assets.mDAList).contains("Glucofine video")));
        String shown = names(assets.mDAList);
        assertTrue(shown, !shown.contains("Cardiocare detailing deck") && !shown.contains("Vitaboost leaflet"));
        assertTrue(fragment.mEmptyRecyclerView.getAdapter().getItemCount() >= 1);
        assertTrue(!fragment.mSwipeRefreshLayout.isRefreshing());
    }

    @Test
    public void playingAssetsToADoctorOfflineRecordsWhatWasShownAndUploadsItBackOnline() throws Exception {
        // The story played to a doctor from the app's start; the device then loses its network.
        AssetPlayerActivity player = storyPlayedToADoctor();
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cardiocare detailing deck", ((TextView) player.findViewById(R.id.txt_asset_name)).getText().toString());

        // The deck is shown for 7 seconds, the video and the deck again are left at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        com.belvotec.hidoctor.login.LoginFlow.click(player, R.id.btn_asset_next);
        assertEquals("Glucofine video", ((TextView) player.findViewById(R.id.txt_asset_name)).getText().toString());
        com.belvotec.hidoctor.login.LoginFlow.click(player, R.id.btn_asset_next);
        assertEquals("Done", ((TextView) player.findViewById(R.id.btn_asset_next)).getText().toString());
        com.belvotec.hidoctor.login.LoginFlow.click(player, R.id.btn_asset_next);
        assertTrue(player.isFinishing());

        // Back online, the home screen's network receiver starts the upload of what was recorded;
        // an asset played for 0 seconds is dropped.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent upload = shadowOf(app).getNextStartedService();
        while (upload != null && !DigitalAssetAnalyticsUpSyncService.class.getName().equals(upload.getComponent().getClassName())) {
            upload = shadowOf(app).getNextStartedService();
        }
        assertTrue("analytics upload not started", upload != null);
        Robolectric.buildService(DigitalAssetAnalyticsUpSyncService.class, upload).create().startCommand(0, 1);
        assertTrue("analytics not uploaded", ModuleFlow.idleUntil(() -> stub.server.table("asset_analytics").size() >= 1));
        List<JsonObject> uploaded = stub.server.select("asset_analytics", a -> true);
        assertEquals(1, uploaded.size());
        JsonObject row = uploaded.get(0);
        assertEquals(701, row.get("DA_Code").getAsInt());
        assertEquals("DOC00000201", row.get("Customer_Code").getAsString());
        assertEquals("USC00000102", row.get("User_Code").getAsString());
        assertEquals(7, row.get("Played_Time_Duration").getAsInt());
    }

    /**
     * Stories downloaded on the dashboard's e-Detailing and played to Dr. Anil Mehta from his show
     * list: the player on the story's first asset.
     */
    private AssetPlayerActivity storyPlayedToADoctor() throws Exception {
        DigitalAssetListActivity show = doctorsShowList();
        shadowOf(show).clickMenuItem(R.id.play);
        Intent play = ModuleFlow.nextActivity(show);
        assertEquals(AssetPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("DOC00000201", ((Customer) play.getSerializableExtra("CUSTOMER_OBJECT")).getCustomer_Code());
        return Robolectric.buildActivity(AssetPlayerActivity.class, play).setup().get();
    }

    /** Stories downloaded on the dashboard's e-Detailing, then Dr. Anil Mehta's show list, where the story stands. */
    private DigitalAssetListActivity doctorsShowList() throws Exception {
        // The company's privileges turn stories and the doctor's signature on, its settings e-detailing.
        privilege("IS_MC_STORY_ENABLED", "YES");
        privilege("DCR_FIELD_CAPTURE_CONTROLS", "DOCTOR_DIGITAL_SIGNATURE");
        eDetailingEnabled();

        // e-Detailing from the dashboard: pulling down the story tab downloads the assets and the stories.
        DigitalAssetListActivity assets = assetsFromTheDashboard();
        com.belvotec.hidoctor.login.LoginFlow.tap(assets.mBottomNavigationView.findViewById(R.id.story));
        ModuleFlow.idle();
        StoryListFragment storyTab = assets.mStoryListFragment;
        pullToRefresh(storyTab.mSwipeRefreshLayout);
        assertTrue("stories not listed", ModuleFlow.idleUntil(() -> storyTab.mStoryList.size() == 1));
        assertEquals("Cardio-diabetic story | 2 Assets", ModuleFlow.texts(ModuleFlow.row(storyTab.mRecyclerView, 0)));
        assertTrue(!storyTab.mSwipeRefreshLayout.isRefreshing());

        // Dr. Anil Mehta (the story's speciality and category) from the doctor list of the Reports
        // screen (the Customer Master shows no e-detailing): his e-detailing opens his show list,
        // where the story stands, and Play plays its assets in the story's order, recorded for
        // the doctor.
        android.provider.Settings.Global.putInt(assets.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP doctor = com.belvotec.hidoctor.visits.VisitSteps.openDoctor("Dr. Anil Mehta");
        com.belvotec.hidoctor.login.LoginFlow.click(doctor, R.id.eDetailingParentView);
        DigitalAssetListActivity show = com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(doctor), DigitalAssetListActivity.class);
        assertTrue("story not in the show list: " + names(show.mDigitalAssetListFragment.mDAList),
                show.mDigitalAssetListFragment.mDAList.stream().anyMatch(a -> a.getStory() != null
                        && "Cardio-diabetic story".equals(a.getStory().getStory_Name())));
        return show;
    }

    @Test
    public void aStorysSecondAssetTappedPlaysThatAssetAndItsAnalyticsNameIt() throws Exception {
        DigitalAssetListActivity show = doctorsShowList();
        // The story's row in the show list lists its assets: the deck, then the video, tapped.
        RecyclerView rows = show.mDigitalAssetListFragment.mEmptyRecyclerView;
        int story = -1;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (ModuleFlow.texts(ModuleFlow.row(rows, i)).contains("Cardio-diabetic story")) story = i;
        }
        assertTrue("story row not shown: " + ModuleFlow.rowTexts(rows), story >= 0);
        RecyclerView storyAssets = ModuleFlow.row(rows, story).findViewById(R.id.asset_recycler_view);
        ModuleFlow.awaitRows(storyAssets, 2);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(storyAssets, 1)).contains("Glucofine video"));
        com.belvotec.hidoctor.login.LoginFlow.tap(ModuleFlow.row(storyAssets, 1));
        AssetPlayerActivity player = Robolectric.buildActivity(AssetPlayerActivity.class, ModuleFlow.nextActivity(show)).setup().get();
        assertEquals("Glucofine video", ((TextView) player.findViewById(R.id.txt_asset_name)).getText().toString());
        assertEquals("2 / 3", ((TextView) player.findViewById(R.id.txt_asset_position)).getText().toString());

        // Shown for 5 seconds, then left for the next: pulling down the e-Detailing list uploads its analytics.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        com.belvotec.hidoctor.login.LoginFlow.click(player, R.id.btn_asset_next);
        pullToRefresh(assetsFromTheDashboard().mDigitalAssetListFragment.mSwipeRefreshLayout);
        runStarted(show, DigitalAssetAnalyticsUpSyncService.class);
        assertTrue("analytics not uploaded", ModuleFlow.idleUntil(() -> stub.server.table("asset_analytics").size() >= 1));
        JsonObject row = stub.server.select("asset_analytics", a -> true).get(0);
        assertEquals(702, row.get("DA_Code").getAsInt());
        assertEquals(5, row.get("Played_Time_Duration").getAsInt());
    }

    @Test
    public void anAssetPlayedToAChemistIsListedOnItsVisit() throws Exception {
        eDetailingEnabled();
        eDetailingEnabled("IS_EDetailing_Enabled_For_Chemist");
        DigitalAssetListActivity assets = assetsFromTheDashboard();
        pullToRefresh(assets.mDigitalAssetListFragment.mSwipeRefreshLayout);
        assertTrue(ModuleFlow.idleUntil(() -> names(assets.mDAList).contains("Glucofine video")));

        // Today's field DCR: the chemist's visit, its details saved.
        Intent start = com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart(com.belvotec.hidoctor.dcr.DcrFlow.openCalendar(),
                java.time.LocalDate.now().getDayOfMonth(), R.id.action_a);
        android.app.Activity visit = com.belvotec.hidoctor.visits.VisitSteps.chemistMet(Robolectric.buildActivity(
                com.belvotec.hidoctor.dcr.home.FieldRCPA.class, start).setup().get(), "Apollo Pharmacy Andheri", "Leaflet shown").get();

        // Meanwhile Apollo Pharmacy Andheri, from the chemist tab of the Reports screen's doctor list: its e-detailing plays the leaflet for 5 seconds.
        android.app.Activity reports = Robolectric.buildActivity(com.belvotec.hidoctor.reports.ReportActivity.class,
                com.belvotec.hidoctor.visits.VisitSteps.dashboardTile("Reports")).setup().get();
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "Doctor List");
        com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity lists = Robolectric.buildActivity(com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity.class,
                ModuleFlow.nextActivity(reports)).setup().get();
        com.belvotec.hidoctor.login.LoginFlow.tapTab(lists.findViewById(R.id.doctors_tabs), 2);
        RecyclerView chemists = null;
        for (androidx.fragment.app.Fragment f : lists.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.belvotec.hidoctor.ChemistListFragment) chemists = f.getView().findViewById(R.id.recyclerview);
        }
        com.belvotec.hidoctor.visits.VisitSteps.awaitRows(chemists);
        com.belvotec.hidoctor.home.HomeFlow.tapRow(chemists, "Apollo Pharmacy Andheri", R.id.parent_layout);
        android.app.Activity chemist = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP.class,
                ModuleFlow.nextActivity(lists)).setup().get();
        com.belvotec.hidoctor.login.LoginFlow.click(chemist, R.id.eDetailingParentView);
        DigitalAssetListActivity show = com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(chemist), DigitalAssetListActivity.class);
        // the leaflet, picked from the assets the show list's add button offers, added to the chemist's show list
        com.belvotec.hidoctor.login.LoginFlow.tap(show.mDigitalAssetListFragment.getView().findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button));
        assertTrue(ModuleFlow.idleUntil(() -> names(show.mDigitalAssetListFragment.mDAList).contains("Vitaboost leaflet")));
        RecyclerView offered = show.mDigitalAssetListFragment.mEmptyRecyclerView;
        for (int i = 0; i < offered.getAdapter().getItemCount(); i++) {
            if (ModuleFlow.texts(ModuleFlow.row(offered, i)).contains("Vitaboost leaflet")) com.belvotec.hidoctor.login.LoginFlow.tap(ModuleFlow.row(offered, i));
        }
        shadowOf(show).clickMenuItem(R.id.done);
        assertTrue(ModuleFlow.idleUntil(() -> names(show.mDigitalAssetListFragment.mDAList).equals("Vitaboost leaflet | ")));
        shadowOf(show).clickMenuItem(R.id.play);
        AssetPlayerActivity player = Robolectric.buildActivity(AssetPlayerActivity.class, ModuleFlow.nextActivity(show)).setup().get();
        assertEquals("Vitaboost leaflet", ((TextView) player.findViewById(R.id.txt_asset_name)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        while (!player.isFinishing()) com.belvotec.hidoctor.login.LoginFlow.click(player, R.id.btn_asset_next);
        assertEquals(DoctorsVideoFeedbackActivity.class.getName(), ModuleFlow.nextActivity(player).getComponent().getClassName());

        // Back on the visit: its digital assets card lists the leaflet.
        com.belvotec.hidoctor.tourplanner.TourFlow.resume(visit);
        assertEquals("Vitaboost leaflet (Image) ", ((TextView) com.belvotec.hidoctor.visits.VisitSteps.card(
                visit.findViewById(R.id.chemist_components_list), 10).findViewById(R.id.assetnamevalue)).getText().toString());
    }

    @Test
    public void eDetailingOfADoctorVisitOffersTheAssetsForDoctors() throws Exception {
        // The assets downloaded on the dashboard's e-Detailing.
        com.belvotec.hidoctor.visits.VisitSteps.signInAndPrepare(stub.server);
        home = com.belvotec.hidoctor.dcr.DcrFlow.home;
        DigitalAssetListActivity all = assetsFromTheDashboard();
        pullToRefresh(all.mDigitalAssetListFragment.mSwipeRefreshLayout);
        assertTrue(ModuleFlow.idleUntil(() -> names(all.mDAList).contains("Glucofine video")));
        com.belvotec.hidoctor.dcr.home.FieldRCPA field = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.home.FieldRCPA.class,
                com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart(com.belvotec.hidoctor.dcr.DcrFlow.openCalendar(),
                        com.belvotec.hidoctor.home.HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a)).setup().get();
        android.app.Activity visit = com.belvotec.hidoctor.visits.VisitSteps.doctorVisit(field, "Dr. Anil Mehta");
        android.widget.ListView parts = visit.findViewById(R.id.component_list);
        com.belvotec.hidoctor.login.LoginFlow.tapItem(parts, 0);
        android.app.Activity details = Robolectric.buildActivity(com.belvotec.hidoctor.dcr.doctorVisit.DoctorVisitDetailsActivity.class,
                ModuleFlow.nextActivity(visit)).setup().get();
        com.belvotec.hidoctor.login.LoginFlow.type(details, R.id.visit_time, "10:30");
        com.belvotec.hidoctor.login.LoginFlow.click(details, R.id.btn_save);

        // The visit's e-Detailing: the asset list for the doctor, holding the assets meant for doctors.
        com.belvotec.hidoctor.login.LoginFlow.tapItem(parts, 9);
        DigitalAssetListActivity assets = com.belvotec.hidoctor.home.HomeFlow.open(ModuleFlow.nextActivity(visit), DigitalAssetListActivity.class);
        assertEquals("Dr. Anil Mehta", String.valueOf(assets.getSupportActionBar().getTitle()));
        String offered = names(assets.mDigitalAssetListFragment.mDAList);
        assertTrue(offered, offered.contains("Cardiocare detailing deck") && !offered.contains("Vitaboost leaflet"));
    }

    @Test
    public void storiesAreDownloadedListedAndPlayedToADoctor() throws Exception {
        AssetPlayerActivity player = storyPlayedToADoctor();
        assertEquals("Cardiocare detailing deck", ((TextView) player.findViewById(R.id.txt_asset_name)).getText().toString());
        // The story's two assets, then the deck meant for doctors that the show list holds beside it.
        assertEquals("1 / 3", ((TextView) player.findViewById(R.id.txt_asset_position)).getText().toString());
        com.belvotec.hidoctor.login.LoginFlow.click(player, R.id.btn_asset_next);
        assertEquals("Glucofine video", ((TextView) player.findViewById(R.id.txt_asset_name)).getText().toString());
        assertEquals("2 / 3", ((TextView) player.findViewById(R.id.txt_asset_position)).getText().toString());
    }

    /** Under geo-fencing, the e-detailing of a doctor opened some 400 m from his clinic keeps that distance. */
    @Test
    public void eDetailingADoctorAwayFromHisClinicKeepsTheDistance() throws Exception {
        stub.privilege("APP_GEO_LOCATION_MANDATORY", "YES");
        stub.privilege("GEO_FENCING_DEVIATION_LIMIT_IN_KM", "1");
        eDetailingEnabled();
        com.belvotec.hidoctor.visits.VisitSteps.deviceAt(19.1230, 72.8468);
        com.belvotec.hidoctor.visits.VisitSteps.signInAndPrepare(stub.server);
        android.provider.Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        android.app.Activity doctor = com.belvotec.hidoctor.visits.VisitSteps.openDoctor("Dr. Anil Mehta");
        com.belvotec.hidoctor.login.LoginFlow.click(doctor, R.id.eDetailingParentView);
        ModuleFlow.nextActivity(doctor);
        assertEquals(1, com.belvotec.hidoctor.visits.VisitSteps.count(doctor, "SELECT COUNT(*) FROM tran_ED_Doctor_Location_Info"
                + " WHERE Doctor_Code = ? AND CAST(Km_In_Deviation1 AS REAL) > 0.3", "DOC00000201"));
    }

    /** The company's setting that turns e-detailing on, as the server hands it over at sign-in. */
    private void eDetailingEnabled() {
        eDetailingEnabled("IS_EDetailing_Enabled");
    }

    /** The company's setting of the name (IS_EDetailing_Enabled...) turned on. */
    private void eDetailingEnabled(String setting) {
        JsonObject eDetailing = new JsonObject();
        eDetailing.addProperty("Company_Code", ModuleFlow.COMPANY);
        eDetailing.addProperty("Config_Name", setting);
        eDetailing.addProperty("Config_Value", "YES");
        stub.server.insert("config_settings", eDetailing);
    }

    @Test
    public void aStoryBuiltFromTheAssetsIsKeptInItsOrderAndUploadedWithTheDcr() throws Exception {
        eDetailingEnabled();
        DigitalAssetListActivity assets = assetsFromTheDashboard();
        pullToRefresh(assets.mDigitalAssetListFragment.mSwipeRefreshLayout);
        assertTrue(ModuleFlow.idleUntil(() -> names(assets.mDAList).contains("Glucofine video")));

        // The add menu opens the story builder on the assets kept on the device.
        shadowOf(assets).clickMenuItem(R.id.add);
        Intent add = ModuleFlow.nextActivity(assets);
        assertEquals(AddStoryActivity.class.getName(), add.getComponent().getClassName());
        AddStoryActivity builder = Robolectric.buildActivity(AddStoryActivity.class, add).setup().get();
        RecyclerView list = builder.findViewById(R.id.add_story_asset_list);
        assertTrue("assets not offered", ModuleFlow.idleUntil(() -> list.getAdapter().getItemCount() >= 2));
        com.belvotec.hidoctor.login.LoginFlow.click(builder, R.id.btn_story_save);
        com.belvotec.hidoctor.login.LoginFlow.awaitToast("Please enter the story name");
        ((TextView) builder.findViewById(R.id.edt_story_name)).setText("My glucofine story");
        com.belvotec.hidoctor.login.LoginFlow.click(builder, R.id.btn_story_save);
        com.belvotec.hidoctor.login.LoginFlow.awaitToast("Please select at least one asset");

        // Ticked video first, then the deck: the story keeps that order.
        int video = -1, deck = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String row = ModuleFlow.texts(ModuleFlow.row(list, i));
            if (row.contains("Glucofine video")) video = i;
            if (row.contains("Cardiocare detailing deck")) deck = i;
        }
        assertTrue(video >= 0 && deck >= 0);
        com.belvotec.hidoctor.login.LoginFlow.tap(ModuleFlow.row(list, video));
        com.belvotec.hidoctor.login.LoginFlow.tap(ModuleFlow.row(list, deck));
        assertTrue(ModuleFlow.texts(ModuleFlow.row(list, deck)).contains("Order 2"));
        com.belvotec.hidoctor.login.LoginFlow.click(builder, R.id.btn_story_save);
        com.belvotec.hidoctor.login.LoginFlow.awaitToast("Story saved");
        assertTrue(builder.isFinishing());

        // The DCR upload sends the unsynced story with it.
        android.app.Activity leave = com.belvotec.hidoctor.home.HomeFlow.applyLeave("Upload Now");
        com.belvotec.hidoctor.home.UploadDcrActivity upload = com.belvotec.hidoctor.home.HomeFlow.open(
                com.belvotec.hidoctor.home.HomeFlow.next(leave, 2000), com.belvotec.hidoctor.home.UploadDcrActivity.class);
        com.belvotec.hidoctor.login.LoginFlow.click(upload, R.id.startUpload);
        runStarted(upload, com.belvotec.hidoctor.services.UserLocalStroyUpSyncService.class);
        assertTrue("story not uploaded", ModuleFlow.idleUntil(() -> stub.server.table("user_stories").size() == 1));
        JsonObject sent = stub.server.select("user_stories", s -> true).get(0);
        assertEquals("My glucofine story", sent.get("Story_Name").getAsString());
        assertEquals(2, sent.get("No_Of_Assets").getAsInt());
        com.google.gson.JsonArray order = sent.getAsJsonArray("LstStoryAssetDetails");
        assertEquals(702, order.get(0).getAsJsonObject().get("DA_Code").getAsInt());
        assertEquals(701, order.get(1).getAsJsonObject().get("DA_Code").getAsInt());
    }

    @Test
    public void anAssetsAndAStorysDetailsOpenFromTheirMoreSheet() throws Exception {
        privilege("IS_MC_STORY_ENABLED", "YES");
        DigitalAssetListActivity assets = assetsFromTheDashboard();
        DigitalAssetListFragment fragment = assets.mDigitalAssetListFragment;
        pullToRefresh(fragment.mSwipeRefreshLayout);
        assertTrue(ModuleFlow.idleUntil(() -> names(fragment.mDAList).contains("Glucofine video")));

        // The asset's "more" sheet: Details opens the asset's details.
        RecyclerView list = fragment.mEmptyRecyclerView;
        int video = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (ModuleFlow.texts(ModuleFlow.row(list, i)).contains("Glucofine video")) video = i;
        }
        assertTrue(video >= 0);
        com.belvotec.hidoctor.login.LoginFlow.tap(ModuleFlow.row(list, video).findViewById(R.id.img_more));
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.belvotec.hidoctor.login.LoginFlow.tap(sheet.findViewById(R.id.txt_asset_detail));
        Intent details = ModuleFlow.nextActivity(assets);
        assertEquals(DigitalAssetDetailActivity.class.getName(), details.getComponent().getClassName());
        DigitalAssetDetailActivity detail = Robolectric.buildActivity(DigitalAssetDetailActivity.class, details).setup().get();
        assertEquals("Glucofine video", ((TextView) detail.findViewById(R.id.txt_da_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.txt_da_brand)).getText().toString().startsWith("Brand: "));
        assertTrue(!"NA".equals(((TextView) detail.findViewById(R.id.txt_da_description)).getText().toString()));

        // A story's sheet: Details lists the story's assets in their order.
        com.belvotec.hidoctor.login.LoginFlow.tap(assets.mBottomNavigationView.findViewById(R.id.story));
        ModuleFlow.idle();
        StoryListFragment storyTab = assets.mStoryListFragment;
        pullToRefresh(storyTab.mSwipeRefreshLayout);
        assertTrue("stories not listed", ModuleFlow.idleUntil(() -> storyTab.mStoryList.size() == 1));
        com.belvotec.hidoctor.login.LoginFlow.tap(ModuleFlow.row(storyTab.mRecyclerView, 0));
        com.belvotec.hidoctor.login.LoginFlow.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.txt_asset_detail));
        Intent storyAssets = ModuleFlow.nextActivity(assets);
        assertEquals(com.belvotec.hidoctor.DoctorsAssetsListInVerticalListActivity.class.getName(), storyAssets.getComponent().getClassName());
        com.belvotec.hidoctor.DoctorsAssetsListInVerticalListActivity vertical =
                Robolectric.buildActivity(com.belvotec.hidoctor.DoctorsAssetsListInVerticalListActivity.class, storyAssets).setup().get();
        RecyclerView storyList = vertical.findViewById(R.id.doctors_assets_recyclerview);
        ModuleFlow.awaitRows(storyList, 2);
        assertTrue(ModuleFlow.texts(ModuleFlow.row(storyList, 0)).contains("Cardiocare detailing deck"));
        assertTrue(ModuleFlow.texts(ModuleFlow.row(storyList, 1)).contains("Glucofine video"));
    }

    @Test
    public void dashboardOpensFromHomeShowsItsChartsTheLastThreeMonthsAndTheTopTen() throws Exception {
        // Detailings the server keeps as the app uploads them: in rep1's region the video twice to
        // Dr. Sunita Rao, the deck once to Dr. Anil Mehta; in Thane the deck twice.
        String[][] detailed = {{"701", "DOC00000201"}, {"702", "DOC00000202"}, {"702", "DOC00000202"}, {"701", "DOC00000301"}, {"701", "DOC00000301"}};
        for (String[] d : detailed) {
            JsonObject record = new JsonObject();
            record.addProperty("Company_Code", ModuleFlow.COMPANY);
            record.addProperty("DA_Code", Integer.parseInt(d[0]));
            record.addProperty("Customer_Code", d[1]);
            record.addProperty("Source_Path", "Asset/Upload/CustomerwiseAnalyticsDetails");
            stub.server.insert("asset_analytics", record);
        }
        com.belvotec.hidoctor.home.DashboardActivity home = com.belvotec.hidoctor.home.HomeFlow.repDashboard();
        com.belvotec.hidoctor.login.LoginFlow.tap(com.belvotec.hidoctor.home.HomeFlow.panel(home, "e-Detailing dashboard"));
        EdetailingDashboardActivity dashboard = com.belvotec.hidoctor.home.HomeFlow.open(
                com.belvotec.hidoctor.home.HomeFlow.next(home, 2000), EdetailingDashboardActivity.class);
        for (int chart : new int[]{R.id.sessionChart, R.id.DoctorVisitChart, R.id.PageDetailVisitChart}) {
            LineChart line = dashboard.findViewById(chart);
            assertEquals(7, ((com.github.mikephil.charting.data.LineDataSet) line.getData().getDataSetByIndex(0)).getEntryCount());
        }
        assertEquals(dashboard.getMonthForInt(java.time.LocalDate.now().getMonthValue() - 1),
                ((TextView) dashboard.findViewById(R.id.current_month)).getText().toString());
        assertEquals(dashboard.getMonthForInt(java.time.LocalDate.now().minusMonths(1).getMonthValue() - 1),
                ((TextView) dashboard.findViewById(R.id.previous_month)).getText().toString());
        assertEquals("wrong", dashboard.getMonthForInt(12));
        // the top ten of the rep's region, most detailed first
        RecyclerView assets = dashboard.findViewById(R.id.top_ten_asset_list), doctors = dashboard.findViewById(R.id.top_ten_doctor_list);
        ModuleFlow.awaitRows(assets, 2);
        ModuleFlow.awaitRows(doctors, 2);
        assertEquals("1 | Glucofine video || 2 | Cardiocare detailing deck", ModuleFlow.rowTexts(assets));
        assertEquals("1 | Dr. Sunita Rao || 2 | Dr. Anil Mehta", ModuleFlow.rowTexts(doctors));
        // the whole dashboard scrolls: its foot, View doctors, is reached
        com.belvotec.hidoctor.login.LoginFlow.click(dashboard, R.id.view_doctors);
        // the doctor-visit chart opens its detail
        com.belvotec.hidoctor.login.LoginFlow.click(dashboard, R.id.DoctorVisitChart);
        android.content.Intent detail = com.belvotec.hidoctor.home.HomeFlow.next(dashboard, 2000);
        assertEquals(com.belvotec.hidoctor.eDetailing.EdtailingDashboardDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("doctorvisit", 0));
    }

    /** The video feedback the end of the session (Done on its last asset) opens. */
    private org.robolectric.android.controller.ActivityController<DoctorsVideoFeedbackActivity> feedbackAtTheEnd() throws Exception {
        AssetPlayerActivity player = storyPlayedToADoctor();
        for (int i = 0; i < 3; i++) com.belvotec.hidoctor.login.LoginFlow.click(player, R.id.btn_asset_next);
        assertTrue(player.isFinishing());
        Intent feedback = ModuleFlow.nextActivity(player);
        assertEquals(DoctorsVideoFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        return Robolectric.buildActivity(DoctorsVideoFeedbackActivity.class, feedback).setup();
    }

    @Test
    public void videoFeedbackIsAskedAtTheEndOfADetailingSessionAndSent() throws Exception {
        DoctorsVideoFeedbackActivity screen = feedbackAtTheEnd().get();
        assertEquals("Dr. Anil Mehta", ((TextView) screen.findViewById(R.id.doctor_name)).getText().toString());
        com.belvotec.hidoctor.login.LoginFlow.click(screen, R.id.submit_button);
        com.belvotec.hidoctor.login.LoginFlow.awaitToast("Please give your rating");

        ((com.belvotec.hidoctor.SimpleRatingBar) screen.findViewById(R.id.ratingBar)).setRating(4);
        ((TextView) screen.findViewById(R.id.edt_doctorComment)).setText("Useful for my patients");
        com.belvotec.hidoctor.login.LoginFlow.click(screen, R.id.submit_button);
        com.belvotec.hidoctor.login.LoginFlow.awaitToast("Thanks for your feedback");
        assertTrue(screen.isFinishing());

        // Pulling down the e-Detailing list starts the upload service, which sends the stored feedback.
        pullToRefresh(assetsFromTheDashboard().mDigitalAssetListFragment.mSwipeRefreshLayout);
        runStarted(screen, com.belvotec.hidoctor.services.DoctorVisitFeedbackUpSyncService.class);
        assertTrue("feedback not sent", ModuleFlow.idleUntil(() -> !stub.server.select("asset_analytics",
                a -> "Doctor/Visit/Feedback".equals(a.get("Source_Path").getAsString())).isEmpty()));
        JsonObject sent = stub.server.select("asset_analytics", a -> "Doctor/Visit/Feedback".equals(a.get("Source_Path").getAsString())).get(0);
        assertEquals("DOC00000201", sent.get("Customer_Code").getAsString());
        assertEquals(4, sent.get("Visit_Rating").getAsInt());
        assertEquals("Useful for my patients", sent.get("Visit_Feedback").getAsString());
    }

    @Test
    public void doctorsSignatureIsTakenAfterDetailingAndKept() throws Exception {
        org.robolectric.android.controller.ActivityController<DoctorsVideoFeedbackActivity> feedback = feedbackAtTheEnd();
        com.belvotec.hidoctor.login.LoginFlow.click(feedback.get(), R.id.attachment_visits_add);
        com.belvotec.hidoctor.dcr.doctorVisit.DCRAttachmentsActivity signatures = Robolectric.buildActivity(
                com.belvotec.hidoctor.dcr.doctorVisit.DCRAttachmentsActivity.class, ModuleFlow.nextActivity(feedback.get())).setup().get();
        com.belvotec.hidoctor.login.LoginFlow.click(signatures, R.id.btn_add_attachment);
        Intent sign = ModuleFlow.nextActivity(signatures);
        DigitalSignatureActivity pad = Robolectric.buildActivity(DigitalSignatureActivity.class, sign).setup().get();
        Button save = pad.findViewById(R.id.save_button);
        // Nothing to save before the doctor signs.
        assertTrue(!save.isEnabled());
        SignaturePad strokes = pad.findViewById(R.id.signature_pad);
        long t = SystemClock.uptimeMillis();
        strokes.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        strokes.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        strokes.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 120, 0));
        ((EditText) pad.findViewById(R.id.edt_doctorComment)).setText("Samples received");
        com.belvotec.hidoctor.login.LoginFlow.tap(save);
        com.belvotec.hidoctor.login.LoginFlow.awaitToast("Signature saved");
        assertTrue(pad.isFinishing());

        // Back on the list, the signature is kept as a picture, and the feedback screen shows it.
        shadowOf(signatures).receiveResult(sign, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        android.widget.ListView kept = signatures.findViewById(R.id.attachment_list);
        assertEquals(1, kept.getAdapter().getCount());
        String file = String.valueOf(kept.getAdapter().getItem(0));
        assertTrue(file, file.endsWith("Dr. Anil Mehta.jpg") && new java.io.File(file).length() > 0);
        assertEquals(1, com.belvotec.hidoctor.home.HomeFlow.count(pad, "SELECT COUNT(*) FROM tran_DCR_Digital_Signature WHERE Visited_Customer_Code = ? AND Signature_Remarks = ?",
                "DOC00000201", "Samples received"));
        feedback.pause().resume();
        assertEquals(android.view.View.VISIBLE, feedback.get().findViewById(R.id.attachment_details_cv).getVisibility());
    }

    private static String names(List<DigitalAssets> list) {
        StringBuilder out = new StringBuilder();
        if (list != null) for (DigitalAssets a : list) out.append(a.getDA_Name()).append(" | ");
        return out.toString();
    }

    /** Waits until the screen has started the service, then runs it from the app's own intent. */
    private static <T extends android.app.Service> void runStarted(android.app.Activity screen, Class<T> service) {
        Intent[] intent = new Intent[1];
        assertTrue(service.getSimpleName() + " not started", ModuleFlow.idleUntil(() -> {
            for (Intent started; intent[0] == null && (started = shadowOf(screen).getNextStartedService()) != null; ) {
                if (service.getName().equals(started.getComponent().getClassName())) intent[0] = started;
            }
            return intent[0] != null;
        }));
        Robolectric.buildService(service, intent[0]).create().startCommand(0, 1);
    }
}
