package com.belvotec.hidoctor.doctorVisit;

import static com.belvotec.hidoctor.dcr.DcrFlow.idleUntil;
import static com.belvotec.hidoctor.visits.VisitSteps.dashboardTile;
import static com.belvotec.hidoctor.visits.VisitSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dashboard.AccompanistRegionListActivity;
import com.belvotec.hidoctor.dcr.doctorVisit.MarkDoctorsListActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.visits.VisitSteps;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Marking a doctor's location from the dashboard's "Mark Doctor Location": the rep stands at the
 * doctor's clinic, taps the doctor and confirms; the device's GPS fix becomes the address's
 * coordinates, kept on the device and sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkDoctorLocationTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void theDevicesGpsFixIsTaggedAsTheDoctorsLocation() throws Exception {
        // The company lets reps tag customer locations.
        stub.privilege("CAN_EDIT_CUSTOMER_LOCATION", "YES");
        VisitSteps.signInAndPrepare(stub.server);

        // The device: a GPS fix at the clinic, in high accuracy mode.
        VisitSteps.deviceAt(19.1365, 72.8297);
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Settings.Secure.LOCATION_MODE_HIGH_ACCURACY,
                Settings.Secure.getInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE));

        // Dashboard tile, then "Mine" (the rep's own region) on the region list.
        AccompanistRegionListActivity regions = Robolectric.buildActivity(AccompanistRegionListActivity.class,
                dashboardTile("Mark Doctor Location")).setup().get();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(regions.findViewById(R.id.recyclerview), "Mine");
        MarkDoctorsListActivity mark = Robolectric.buildActivity(MarkDoctorsListActivity.class,
                next(regions, MarkDoctorsListActivity.class)).setup().get();

        // Dr. Sunita Rao's clinic was never tagged (0,0).
        com.belvotec.hidoctor.home.HomeFlow.tapRow(mark.findViewById(R.id.recyclerview), "Dr. Sunita Rao");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("dialogs: " + LoginFlow.dialogTexts(), confirm != null && confirm.isShowing()
                && LoginFlow.dialogTexts().contains("Please confirm you are at Dr. Sunita Rao's location."));
        View yes = confirm.findViewById(R.id.ok_button);
        LoginFlow.tap(yes);
        assertTrue("toast " + ShadowToast.getTextOfLatestToast() + "; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> ShadowToast.showedToast("Location has been updated successfully."), 10000));

        // The server keeps the fix on that address, still marked as a customer address ("CA").
        List<JsonObject> stored = stub.server.select("customer_addresses", a -> "DOC00000202".equals(a.get("Customer_Code").getAsString())
                && a.get("Address_Id").getAsInt() == 3);
        assertEquals(1, stored.size());
        assertEquals(19.1365, stored.get(0).get("Latitude").getAsDouble(), 1e-6);
        assertEquals(72.8297, stored.get(0).get("Longitude").getAsDouble(), 1e-6);
        assertEquals("CA", stored.get(0).get("Updated_By").getAsString());
        // On the device the address now has its coordinates.
        assertEquals(1, VisitSteps.count(mark, "SELECT COUNT(*) FROM mst_Customer_Address WHERE Customer_Code = ? AND Latitude = ?",
                "DOC00000202", 19.1365));
        // The other customers' addresses keep theirs, on the device and on the server.
        assertEquals(1, VisitSteps.count(mark, "SELECT COUNT(*) FROM mst_Customer_Address WHERE Latitude = ?", 19.1365));
        assertEquals("19.1197", stub.server.select("customer_addresses", a -> "DOC00000201".equals(a.get("Customer_Code").getAsString())
                && a.get("Address_Id").getAsInt() == 1).get(0).get("Latitude").getAsString());
    }

    @Test
    public void aClinicStoredWithoutCoordinatesIsTaggedWithTheDevicesFix() throws Exception {
        stub.privilege("CAN_EDIT_CUSTOMER_LOCATION", "YES");
        // Dr. Sunita Rao's clinic comes with no coordinates at all.
        for (JsonObject a : stub.server.select("customer_addresses", a -> a.get("Address_Id").getAsInt() == 3)) {
            a.addProperty("Latitude", "");
            a.addProperty("Longitude", "");
        }
        VisitSteps.signInAndPrepare(stub.server);
        VisitSteps.deviceAt(19.1365, 72.8297);
        AccompanistRegionListActivity regions = Robolectric.buildActivity(AccompanistRegionListActivity.class,
                dashboardTile("Mark Doctor Location")).setup().get();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(regions.findViewById(R.id.recyclerview), "Mine");
        MarkDoctorsListActivity mark = Robolectric.buildActivity(MarkDoctorsListActivity.class,
                next(regions, MarkDoctorsListActivity.class)).setup().get();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(mark.findViewById(R.id.recyclerview), "Dr. Sunita Rao");
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        assertTrue("toast " + ShadowToast.getTextOfLatestToast() + "; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> ShadowToast.showedToast("Location has been updated successfully."), 10000));
        assertEquals(1, VisitSteps.count(mark, "SELECT COUNT(*) FROM mst_Customer_Address WHERE Customer_Code = ? AND Latitude = ?",
                "DOC00000202", 19.1365));
    }

    @Test
    public void theGpsIsLetGoOnceTheFixIsTagged() throws Exception {
        stub.privilege("CAN_EDIT_CUSTOMER_LOCATION", "YES");
        VisitSteps.signInAndPrepare(stub.server);
        VisitSteps.deviceAt(19.1365, 72.8297);
        AccompanistRegionListActivity regions = Robolectric.buildActivity(AccompanistRegionListActivity.class,
                dashboardTile("Mark Doctor Location")).setup().get();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(regions.findViewById(R.id.recyclerview), "Mine");
        MarkDoctorsListActivity mark = Robolectric.buildActivity(MarkDoctorsListActivity.class,
                next(regions, MarkDoctorsListActivity.class)).setup().get();
        com.belvotec.hidoctor.home.HomeFlow.tapRow(mark.findViewById(R.id.recyclerview), "Dr. Sunita Rao");
        LoginFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        assertTrue("toast " + ShadowToast.getTextOfLatestToast() + "; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> ShadowToast.showedToast("Location has been updated successfully."), 10000));
        // With the fix reported, the app no longer asks the device for location updates.
        LocationManager locations = (LocationManager) mark.getSystemService(android.content.Context.LOCATION_SERVICE);
        assertEquals("GPS requests", 0, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        assertEquals("network requests", 0, shadowOf(locations).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
    }
}
