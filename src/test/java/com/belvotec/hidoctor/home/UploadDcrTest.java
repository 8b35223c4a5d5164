package com.belvotec.hidoctor.home;

import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.dcr.header.leave.LeaveActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.modules.ModuleFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import stubserver.StubServer;

/** Upload DCR: the applied days go to the server, which keeps them, and the calendar is refreshed. */
@RunWith(RobolectricTestRunner.class)
public class UploadDcrTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void appliedLeaveIsUploadedKeptAndThenNothingIsLeft() throws Exception {
        DashboardActivity home = HomeFlow.repDashboard();

        // Nothing applied yet: the upload button is not offered.
        UploadDcrActivity empty = open(ModuleFlow.tile(home, "Upload DCR"), UploadDcrActivity.class);
        assertEquals(View.GONE, empty.findViewById(R.id.startUpload).getVisibility());

        // A leave applied on the calendar, and "Upload Now" on its saved message.
        LocalDate day = HomeFlow.dcrDay();
        LeaveActivity leave = HomeFlow.applyLeave("Upload Now");
        UploadDcrActivity upload = open(next(leave, 2000), UploadDcrActivity.class);

        // The day waits as pending; the upload sends it and refreshes the calendar.
        Button start = upload.findViewById(R.id.startUpload);
        assertEquals(View.VISIBLE, start.getVisibility());
        LinearLayout days = upload.findViewById(R.id.dcrUploadStatus);
        assertEquals(1, days.getChildCount());
        assertEquals("Pending", ((TextView) days.getChildAt(0).findViewById(R.id.txt_status)).getText().toString());
        LoginFlow.tap(start);
        HomeFlow.assertShown("upload ended at \"" + start.getText() + "\", toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                idleUntil(() -> "Completed".contentEquals(start.getText()), 60000));
        assertEquals("Success", ((TextView) days.getChildAt(0).findViewById(R.id.txt_status)).getText().toString());

        // The server keeps it as rep1's applied leave of that day.
        String date = day.toString();
        List<JsonObject> kept = stub.server.select("dcr_uploads", d -> "USC00000102".equals(StubServer.str(d, "User_Code"))
                && StubServer.str(d, "DCR_Actual_Date").startsWith(date));
        assertEquals(1, kept.size());
        assertEquals("3", StubServer.str(kept.get(0), "Flag"));
        assertEquals("1", StubServer.str(kept.get(0), "DCR_Status"));
        assertEquals("Family function", StubServer.str(kept.get(0), "Reason"));
        assertEquals("LTY001", StubServer.str(kept.get(0), "Leave_Type_Code"));
        // The device's copy, refreshed from the server, keeps the leave type.
        boolean typeKept = idleUntil(() -> HomeFlow.count(upload, "SELECT COUNT(*) FROM tran_DCR_Master"
                + " WHERE DCR_Actual_Date = ? AND Flag = 3 AND Leave_Type_Code = 'LTY001'", date) == 1, 5000);
        HomeFlow.assertShown("device: " + HomeFlow.rows(upload, "SELECT DCR_Actual_Date, Leave_Type_Code FROM tran_DCR_Master"), typeKept);

        // Nothing is left to upload afterwards.
        UploadDcrActivity again = open(ModuleFlow.tile(home, "Upload DCR"), UploadDcrActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.startUpload).getVisibility());
    }

    /** A visit's location is taken with the device's state, Wi-Fi link speed included, and all of it goes up with the day. */
    @Test
    public void theDeviceDetailsTakenAtAVisitAreUploadedWithTheDcr() throws Exception {
        stub.privilege("APP_GEO_LOCATION_MANDATORY", "YES");
        com.belvotec.hidoctor.visits.VisitSteps.deviceAt(19.1230, 72.8468);
        android.net.wifi.WifiInfo link = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        org.robolectric.Shadows.shadowOf(link).setLinkSpeed(72);
        org.robolectric.Shadows.shadowOf((android.net.wifi.WifiManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(link);
        com.belvotec.hidoctor.visits.VisitSteps.signInAndPrepare(stub.server);
        android.content.Intent start = com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart(com.belvotec.hidoctor.dcr.DcrFlow.openCalendar(),
                HomeFlow.dcrDay().getDayOfMonth(), R.id.action_a);
        com.belvotec.hidoctor.visits.VisitSteps.chemistMet(org.robolectric.Robolectric.buildActivity(
                com.belvotec.hidoctor.dcr.home.FieldRCPA.class, start).setup().get(), "Apollo Pharmacy Andheri", "Stock checked");
        com.belvotec.hidoctor.dcr.DcrFlow.submitAndUpload(stub.server, start);

        List<JsonObject> sent = stub.server.select("device_location_info", r -> true);
        assertEquals(1, sent.size());
        JsonObject info = sent.get(0).getAsJsonArray("GeoLocationModelList").get(0).getAsJsonObject();
        assertEquals("Apollo Pharmacy Andheri", StubServer.str(info, "CustomerName"));
        assertEquals("72Mbps", StubServer.str(info, "DeviceWIFISpeed"));
    }
}
