package com.belvotec.hidoctor.customers;

import static com.belvotec.hidoctor.dcr.DcrFlow.idleUntil;
import static com.belvotec.hidoctor.visits.VisitSteps.awaitRows;
import static com.belvotec.hidoctor.visits.VisitSteps.dashboardTile;
import static com.belvotec.hidoctor.visits.VisitSteps.menuItem;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static com.belvotec.hidoctor.visits.VisitSteps.row;
import static com.belvotec.hidoctor.visits.VisitSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.ChemistListFragment;
import com.belvotec.hidoctor.GroupDetailingDoctorActivity;
import com.belvotec.hidoctor.DoctorCustomerListFragment;
import com.belvotec.hidoctor.MapFencing.FencingModel;
import com.belvotec.hidoctor.AddCustomerTagActivity;
import com.belvotec.hidoctor.MapFencing.GeoFencingActivity;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.belvotec.hidoctor.TPAndAllDoctorCustomerTabListActivity;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.EditDoctorDetailsActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewDetailsOnMapForPCP;
import com.belvotec.hidoctor.dcr.doctorVisit.ViewDoctorActivityForPCP;
import com.belvotec.hidoctor.home.DashboardActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDeviceAccompanistListActivity;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.reports.ReportActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The customer master from the dashboard: the rep's doctors and chemists, a doctor's marked location
 * on the geo-fencing map, his details with his addresses (clinic and hospital) as downloaded, and an
 * edit of his details that the server keeps; a manager's view of his rep's doctors.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerMasterTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void doctorsAndChemistsAreListedAndADoctorsDetailsAreShownAndEdited() throws Exception {
        // The doctor rows offer the map with the geo-location privilege.
        stub.privilege("APP_GEO_LOCATION_MANDATORY", "YES");
        // The rep's own region's doctors only.
        TPAndAllDoctorCustomerTabListActivity master = openMaster();
        RecyclerView doctors = doctorRows(master);
        String listed = ModuleFlow.rowTexts(doctors);
        assertTrue(listed, listed.contains("Dr. Anil Mehta") && listed.contains("Dr. Sunita Rao") && listed.contains("Dr. Kiran Desai"));
        assertFalse(listed, listed.contains("Dr. Rahul Joshi"));
        // No empty note beside the rows; the toolbar on top, the tabs above their pages.
        assertFalse(ModuleFlow.texts(master.getWindow().getDecorView()).contains("No search results found"));
        assertTrue("the toolbar is not at the top", ModuleFlow.toolbarOnTop(master));
        assertTrue(master.findViewById(R.id.doctors_tabs).getBottom() <= master.findViewById(R.id.doctors_pager).getTop());
        // An approved doctor shows as approved.
        assertEquals("Approved", ((android.widget.TextView) row(doctors, "Dr. Anil Mehta").findViewById(R.id.doctorStatus)).getText().toString());

        // Geo-fencing (the company's map provider is Bing): a doctor's marked location is shown on
        // the map; one never marked is refused.
        LoginFlow.tap(row(doctors, "Dr. Anil Mehta").findViewById(R.id.viewmap));
        Intent map = next(master, GeoFencingActivity.class);
        List<?> fences = (List<?>) map.getSerializableExtra("value");
        assertEquals(1, fences.size());
        assertEquals("19.1197", ((FencingModel) fences.get(0)).getLatitude());
        assertEquals("72.8468", ((FencingModel) fences.get(0)).getLongitude());
        // The map screen opens and asks its map fragment for the map (Google's map itself is not drawn here).
        GeoFencingActivity geo = HomeFlow.open(map, GeoFencingActivity.class);
        Fragment mapFragment = geo.getSupportFragmentManager().findFragmentById(R.id.map);
        assertTrue("no map fragment: " + mapFragment, mapFragment instanceof com.google.android.gms.maps.SupportMapFragment);
        assertTrue("the map has no room", mapFragment.getView().isShown() && mapFragment.getView().getHeight() > 0);
        LoginFlow.tap(row(doctors, "Dr. Sunita Rao").findViewById(R.id.viewmap));
        LoginFlow.awaitToast("Location not found for this doctor");

        // Dr. Mehta's details: his clinic address and the hospital he practises at.
        HomeFlow.tapRow(doctors, "Dr. Anil Mehta", R.id.parent_layout);
        ViewDoctorActivityForPCP details = Robolectric.buildActivity(ViewDoctorActivityForPCP.class,
                next(master, ViewDoctorActivityForPCP.class)).setup().get();
        RecyclerView addresses = details.findViewById(R.id.personal_address_recyclerView);
        awaitRows(addresses);
        assertTrue("addresses show " + ModuleFlow.rowTexts(addresses), ModuleFlow.rowTexts(addresses).contains("12 SV Road"));
        RecyclerView hospitals = details.findViewById(R.id.hospital_address_recyclerView);
        awaitRows(hospitals);
        assertTrue("hospitals show " + ModuleFlow.rowTexts(hospitals), ModuleFlow.rowTexts(hospitals).contains("Andheri City Hospital"));

        // Tag customer opens its page.
        LoginFlow.click(details, R.id.tagcustomerChildView);
        AddCustomerTagActivity tag = Robolectric.buildActivity(AddCustomerTagActivity.class,
                next(details, AddCustomerTagActivity.class)).setup().get();
        assertEquals("Tag Customer", tag.getSupportActionBar().getTitle().toString());

        // Edit: an invalid e-mail is refused; the saved details go to the server.
        menuItem(details, R.id.action_edit);
        EditDoctorDetailsActivity edit = Robolectric.buildActivity(EditDoctorDetailsActivity.class,
                next(details, EditDoctorDetailsActivity.class)).setup().get();
        LoginFlow.type(edit, R.id.edit_doctor_email, "mehta-at-example");
        LoginFlow.click(edit, R.id.edit_doctor_save);
        assertTrue(ShadowToast.showedToast("Please enter a valid email id"));
        LoginFlow.type(edit, R.id.edit_doctor_email, "anil.mehta@example.com");
        LoginFlow.type(edit, R.id.edit_doctor_mobile, "9820012345");
        LoginFlow.click(edit, R.id.edit_doctor_save);
        assertTrue("dialogs: " + LoginFlow.dialogTexts(), idleUntil(() -> ShadowToast.showedToast("Details saved successfully."), 10000));
        List<JsonObject> stored = stub.server.select("customers", c -> "DOC00000201".equals(c.get("Customer_Code").getAsString()));
        assertEquals(1, stored.size());
        assertEquals("anil.mehta@example.com", stored.get(0).get("Email_Id").getAsString());
        assertEquals("9820012345", stored.get(0).get("Mobile").getAsString());
        // The doctor's pre-call planning from the doctor list of the Reports screen (on a device
        // that lets the app read its location) shows them too.
        VisitSteps.deviceAt(19.1197, 72.8468);
        ViewDoctorActivityForPCP planning = VisitSteps.openDoctor("Dr. Anil Mehta");
        LoginFlow.click(planning, R.id.layout_personalInfo);
        assertEquals("anil.mehta@example.com", ((android.widget.TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_email_id)).getText().toString());
    }

    /** The location of the hospital a doctor practises at opens the Bing map centred on that hospital. */
    @Test
    public void aDoctorsHospitalLocationOpensTheMapAtTheHospital() throws Exception {
        stub.privilege("APP_GEO_LOCATION_MANDATORY", "YES");
        VisitSteps.deviceAt(19.1197, 72.8468);
        TPAndAllDoctorCustomerTabListActivity master = openMaster();
        HomeFlow.tapRow(doctorRows(master), "Dr. Anil Mehta", R.id.parent_layout);
        ViewDoctorActivityForPCP details = Robolectric.buildActivity(ViewDoctorActivityForPCP.class,
                next(master, ViewDoctorActivityForPCP.class)).setup().get();
        RecyclerView hospitals = details.findViewById(R.id.hospital_address_recyclerView);
        awaitRows(hospitals);
        LoginFlow.tap(row(hospitals, "Andheri City Hospital").findViewById(R.id.location_layout));
        org.robolectric.android.controller.ActivityController<ViewDetailsOnMapForPCP> map =
                Robolectric.buildActivity(ViewDetailsOnMapForPCP.class, next(details, ViewDetailsOnMapForPCP.class)).setup();
        org.bingmaps.sdk.Coordinate centre = ((org.bingmaps.sdk.BingMapsView) map.get().findViewById(R.id.travelTrakingMapView)).getCenter();
        assertEquals("19.1294,72.8337", centre.toString());
        map.destroy();
    }

    /**
     * At phone width (360 dp) the search sits in the toolbar's overflow: opened from there, a name
     * that matches no doctor shows the empty note, and clearing it shows the rows again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSearchOpenedFromTheToolbarFindsNoneThenClearedShowsTheRows() throws Exception {
        TPAndAllDoctorCustomerTabListActivity master = openMaster();
        RecyclerView doctors = doctorRows(master);
        int all = doctors.getAdapter().getItemCount();

        menuItem(master, R.id.search);
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) master.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        assertTrue("the search field did not open", search.isActionViewExpanded() && search.getActionView().isShown());
        assertEquals("Sort by", String.valueOf(((androidx.appcompat.widget.Toolbar) master.findViewById(R.id.toolbar)).getMenu().findItem(R.id.shortBy).getTitle()));
        assertEquals("Search", String.valueOf(((androidx.appcompat.widget.Toolbar) master.findViewById(R.id.toolbar)).getMenu().findItem(R.id.searchBox).getTitle()));
        androidx.appcompat.widget.SearchView field = (androidx.appcompat.widget.SearchView) search.getActionView();
        field.setQuery("Zubin", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, doctors.getAdapter().getItemCount());
        assertTrue(ModuleFlow.texts(master.getWindow().getDecorView()).contains("No search results found"));

        LoginFlow.tap(field.findViewById(R.id.search_close_btn));
        assertEquals(all, doctors.getAdapter().getItemCount());
        assertFalse(ModuleFlow.texts(master.getWindow().getDecorView()).contains("No search results found"));
        assertTrue(ModuleFlow.rowTexts(doctors).contains("Dr. Anil Mehta"));
    }

    /** Sort by reads its choices in order; by MDL Number Dr. Rao (MDL202) comes before Dr. Desai (MDL203), by Name after him. */
    @Test
    public void sortByReadsItsChoicesAndEachSortsAsItsWordSays() throws Exception {
        TPAndAllDoctorCustomerTabListActivity master = openMaster();
        RecyclerView doctors = doctorRows(master);
        menuItem(master, R.id.shortBy);
        assertEquals("Name | MDL Number | Speciality | Category | Work place",
                ModuleFlow.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        LoginFlow.clickDialogButton("MDL Number");
        String listed = ModuleFlow.rowTexts(doctors);
        assertTrue(listed, listed.indexOf("Dr. Sunita Rao") < listed.indexOf("Dr. Kiran Desai"));
        menuItem(master, R.id.shortBy);
        LoginFlow.clickDialogButton("Name");
        listed = ModuleFlow.rowTexts(doctors);
        assertTrue(listed, listed.indexOf("Dr. Kiran Desai") < listed.indexOf("Dr. Sunita Rao"));
    }

    /** rep1's Customer Master tile, after he signs in and prepares his device. */
    private TPAndAllDoctorCustomerTabListActivity openMaster() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        TPAndAllDoctorCustomerTabListActivity master = Robolectric.buildActivity(TPAndAllDoctorCustomerTabListActivity.class,
                dashboardTile("Customer Master")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return master;
    }

    /** The doctors tab's list, once its rows have come. */
    private static RecyclerView doctorRows(TPAndAllDoctorCustomerTabListActivity master) {
        RecyclerView doctors = null;
        for (Fragment f : master.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoctorCustomerListFragment) doctors = f.getView().findViewById(R.id.recyclerview);
        }
        awaitRows(doctors);
        return doctors;
    }

    /** manager1's customer master: he picks his rep and sees the doctors of the rep's region, the rep named above them. */
    @Test
    public void aManagerSeesHisRepsDoctors() throws Exception {
        PrepareMyDeviceAccompanistListActivity pick = HomeFlow.open(HomeFlow.finished(HomeFlow.signInAndPrepare("manager1", "Manager@123")),
                PrepareMyDeviceAccompanistListActivity.class);
        LoginFlow.click(pick, R.id.skip);
        DashboardActivity home = HomeFlow.open(HomeFlow.next(pick, 2000), DashboardActivity.class);
        HomeFlow.tapRow(home.findViewById(R.id.dashboard_module_recyclerview), "Customer Master");
        AccompanistRegionListActivity reps = HomeFlow.open(HomeFlow.next(home, 2000), AccompanistRegionListActivity.class);
        RecyclerView repRows = reps.findViewById(R.id.recyclerview);
        assertTrue(idleUntil(() -> repRows.getAdapter() != null && HomeFlow.rowTexts(repRows).toString().contains("Arjun Mehta"), 10000));
        assertFalse(ModuleFlow.texts(reps.getWindow().getDecorView()).contains("No search results found"));
        assertTrue("the toolbar is not at the top", ModuleFlow.toolbarOnTop(reps));
        HomeFlow.tapRow(repRows, "Arjun Mehta");

        TPAndAllDoctorCustomerTabListActivity master = HomeFlow.open(next(reps, TPAndAllDoctorCustomerTabListActivity.class),
                TPAndAllDoctorCustomerTabListActivity.class);
        assertTrue(texts(master.findViewById(R.id.txt_acc_details)).toString(),
                texts(master.findViewById(R.id.txt_acc_details)).toString().contains("Arjun Mehta"));
        RecyclerView doctors = null;
        for (Fragment f : master.getSupportFragmentManager().getFragments()) {
            if (f instanceof DoctorCustomerListFragment) doctors = f.getView().findViewById(R.id.recyclerview);
        }
        awaitRows(doctors);
        String listed = ModuleFlow.rowTexts(doctors);
        assertTrue(listed, listed.contains("Dr. Anil Mehta") && listed.contains("Dr. Sunita Rao"));
        assertFalse(listed, listed.contains("Dr. Rahul Joshi"));
    }

    /**
     * The rep's chemists, on the chemist tab of the customer list the Reports screen opens (the
     * customer master lists doctors only). The list asks for the camera and storage, granted here.
     */
    @Test
    public void theRegionsChemistsAreListed() throws Exception {
        VisitSteps.signInAndPrepare(stub.server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ReportActivity reports = Robolectric.buildActivity(ReportActivity.class, dashboardTile("Reports")).setup().get();
        com.belvotec.hidoctor.dcr.DcrFlow.tap(reports, "Doctor List");
        TPAndAllDoctorCustomerTabListActivity list = Robolectric.buildActivity(TPAndAllDoctorCustomerTabListActivity.class,
                next(reports, TPAndAllDoctorCustomerTabListActivity.class)).setup().get();
        com.belvotec.hidoctor.login.LoginFlow.tapTab(list.findViewById(R.id.doctors_tabs), 2);
        RecyclerView chemists = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChemistListFragment) chemists = f.getView().findViewById(R.id.recyclerview);
        }
        awaitRows(chemists);
        String chemistNames = ModuleFlow.rowTexts(chemists);
        assertTrue(chemistNames, chemistNames.contains("Apollo Pharmacy Andheri") && chemistNames.contains("Wellness Chemist"));
        assertFalse(chemistNames, chemistNames.contains("Thane Medicals"));
    }

    /**
     * Group detailing (GROUP_DETAILING on): from a doctor's details the rep adds the doctors of his
     * region detailed together with him; the details show how many were added.
     */
    @Test
    public void doctorsDetailedTogetherAreAddedToTheDoctorsGroup() throws Exception {
        JsonObject group = new JsonObject();
        group.addProperty("Company_Code", "BEL00000001");
        group.addProperty("Privilege_Name", "GROUP_DETAILING");
        group.addProperty("Privilege_Value", "YES");
        stub.server.insert("privileges", group);
        TPAndAllDoctorCustomerTabListActivity master = openMaster();
        RecyclerView doctors = doctorRows(master);
        HomeFlow.tapRow(doctors, "Dr. Anil Mehta", R.id.parent_layout);
        ViewDoctorActivityForPCP details = Robolectric.buildActivity(ViewDoctorActivityForPCP.class,
                next(master, ViewDoctorActivityForPCP.class)).setup().get();

        assertEquals(android.view.View.VISIBLE, details.findViewById(R.id.card_add_dr).getVisibility());
        LoginFlow.click(details, R.id.card_add_dr);
        Intent pickIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(GroupDetailingDoctorActivity.class.getName(), pickIntent.getComponent().getClassName());
        GroupDetailingDoctorActivity pick = Robolectric.buildActivity(GroupDetailingDoctorActivity.class, pickIntent).setup().get();
        RecyclerView others = pick.findViewById(R.id.recycler_view);
        awaitRows(others);
        // The doctor himself is not offered; the region's other doctors are.
        String offered = ModuleFlow.rowTexts(others);
        assertFalse(offered, offered.contains("Dr. Anil Mehta"));
        LoginFlow.tap(row(others, "Dr. Sunita Rao"));
        assertEquals("DOC00000201,DOC00000202,", PreferenceUtils.getGroupDoctor(pick));
        pick.finish();
        shadowOf(details).receiveResult(pickIntent, android.app.Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((android.widget.TextView) details.findViewById(R.id.txt_no_dr_count)).getText().toString());
    }
}
