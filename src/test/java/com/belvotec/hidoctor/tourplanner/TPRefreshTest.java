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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** TP refresh: the month's tour plan the server keeps for the rep comes down into the app's tables. */
@RunWith(RobolectricTestRunner.class)
public class TPRefreshTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void refreshBringsTheServersDayWithItsDoctors() throws Exception {
        LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(5);
        HomeFlow.repDashboard();
        assertEquals(0, count(RuntimeEnvironment.getApplication(), "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date LIKE ?", day + "%"));

        // the day as the server keeps it after the manager's approval
        JsonObject header = new JsonObject();
        header.addProperty("Company_Code", "BEL00000001");
        header.addProperty("User_Code", "USC00000102");
        header.addProperty("Region_Code", "REC00000102");
        header.addProperty("TP_Id", 777);
        header.addProperty("TP_Date", day.toString());
        header.addProperty("Activity", 1);
        header.addProperty("TP_Status", 1);
        header.addProperty("Category_Name", "HQ");
        header.addProperty("Work_Area", "Andheri");
        stub.server.insert("tp_header", header);
        JsonObject doctor = new JsonObject();
        doctor.addProperty("User_Code", "USC00000102");
        doctor.addProperty("TP_Id", 777);
        doctor.addProperty("TP_Date", day.toString());
        doctor.addProperty("Doctor_Code", "DOC00000001");
        doctor.addProperty("Doctor_Name", "Dr. Test");
        doctor.addProperty("Doctor_Region_Code", "REC00000102");
        stub.server.insert("tp_doctors", doctor);

        TPRefreshActivity refresh = TourFlow.refresh(day);
        LoginFlow.click(refresh, R.id.tp_refresh_button);
        LoginFlow.awaitToast("TP refreshed successfully");
        assertTrue(refresh.isFinishing());

        assertEquals(1, count(refresh, "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date LIKE ? AND TP_Id = 777", day + "%"));
        assertEquals(1, count(refresh, "SELECT COUNT(*) FROM tran_TP_Doctors WHERE TP_Id = 777 AND Doctor_Code = 'DOC00000001'"));
    }
}
