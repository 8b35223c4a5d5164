package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.TPLeaveEntryActivity;
import com.belvotec.hidoctor.TPUploadActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import stubserver.StubServer;

/** A leave planned on the TP calendar is saved as applied, and the TP upload sends it to the server, which keeps it. */
@RunWith(RobolectricTestRunner.class)
public class TPLeaveUploadTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void leavePlannedOnTheCalendarIsUploadedAndKept() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        HomeFlow.repDashboard();

        TPLeaveEntryActivity leave = TourFlow.planLeave(day, "Sister's wedding");
        assertEquals(1, HomeFlow.count(leave, "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND Status = 2 AND Activity = 3", day.toString()));

        // "Upload Now" opens the upload screen; its second tab is next month
        LoginFlow.awaitDialog("Ready To Upload");
        LoginFlow.clickDialogButton("Upload Now");
        TPUploadActivity upload = TourFlow.upload(leave);
        LoginFlow.click(upload, R.id.btn_upload);
        List<JsonObject>[] kept = new List[1];
        assertTrue("dialogs: " + LoginFlow.dialogTexts(), idleUntil(() -> !(kept[0] = stub.server.select("tp_header",
                h -> "USC00000102".equals(StubServer.str(h, "User_Code")) && StubServer.str(h, "TP_Date").startsWith(day.toString()))).isEmpty(), 20000));
        assertEquals("3", StubServer.str(kept[0].get(0), "Activity"));
        assertEquals("2", StubServer.str(kept[0].get(0), "TP_Status"));
        assertEquals("Sister's wedding", StubServer.str(kept[0].get(0), "Remarks"));
    }
}
