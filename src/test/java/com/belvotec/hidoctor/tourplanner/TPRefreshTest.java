package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.TPRefreshActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import stubserver.StubServer;

/**
 * TP refresh: the month's days the server keeps for the rep come down into the app's tables in
 * place of the phone's days of the same dates, and the phone's days not on the server stay.
 */
@RunWith(RobolectricTestRunner.class)
public class TPRefreshTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void refreshBringsTheServersDayAndKeepsTheDayNotUploaded() throws Exception {
        LocalDate uploaded = TourFlow.nextMonthDay(), planned = uploaded.plusDays(1);
        HomeFlow.repDashboard();
        TourFlow.uploadFieldDay(stub.server, uploaded);
        // the second day is planned after the upload and not uploaded
        TourFlow.planLeave(planned, "Sister's wedding");
        LoginFlow.awaitDialog("Ready To Upload");
        LoginFlow.clickDialogButton("Later");
        // the manager approves the uploaded day on the server
        JsonObject kept = stub.server.select("tp_header", h -> StubServer.str(h, "TP_Date").equals(uploaded.toString())).get(0);
        kept.addProperty("TP_Status", 1);

        TPRefreshActivity refresh = TourFlow.refresh(uploaded);
        LoginFlow.click(refresh, R.id.tp_refresh_button);
        LoginFlow.awaitToast("TP refreshed successfully");
        assertTrue(refresh.isFinishing());

        assertEquals(HomeFlow.rows(refresh, "SELECT TP_Date, TP_Id, Status, Activity FROM tran_TP_Header"), 1,
                count(refresh, "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND Activity = 3 AND Status = 2", planned.toString()));
        assertEquals(1, count(refresh, "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND TP_Id = ? AND Status = 1",
                uploaded.toString(), StubServer.str(kept, "TP_Id")));
        assertEquals(3, count(refresh, "SELECT COUNT(*) FROM tran_TP_Doctors d JOIN tran_TP_Header h ON d.TP_Entry_Id = h.TP_Entry_Id"
                + " WHERE h.TP_Date = ?", uploaded.toString()));
    }
}
