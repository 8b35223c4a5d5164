package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.idleUntil;
import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.TPFrequencyCoverageDetailsList;
import com.belvotec.hidoctor.TPUploadActivity;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * TP frequency and coverage: with SFC_MINCOUNTVALID_IN_TP the month goes up in one piece and the
 * server checks it against the doctors' visit norms; the refused month's doctors not covered, of low
 * and of high frequency are listed on the frequency screen, and the days go back to draft.
 */
@RunWith(RobolectricTestRunner.class)
public class TPFrequencyCoverageTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void monthOutsideTheVisitNormsIsRefusedAndItsDoctorsListed() throws Exception {
        JsonObject privilege = new JsonObject();
        privilege.addProperty("Company_Code", "BEL00000001");
        privilege.addProperty("Privilege_Name", "SFC_MINCOUNTVALID_IN_TP");
        privilege.addProperty("Privilege_Value", "YES");
        stub.server.insert("privileges", privilege);
        LocalDate day = TourFlow.nextMonthDay();
        HomeFlow.repDashboard();
        // days the server already keeps: Dr. Sunita Rao (B, norm 1) twice, Dr. Anil Mehta (A, norm 2) once
        keptDoctor(day.plusDays(1), "DOC00000202");
        keptDoctor(day.plusDays(2), "DOC00000202");
        keptDoctor(day.plusDays(2), "DOC00000201");
        TourFlow.planLeave(day, "Conference");

        NewTPActivity calendar = TourFlow.calendarOn(day);
        shadowOf(calendar).clickMenuItem(R.id.upload);
        TPUploadActivity upload = TourFlow.upload(calendar);
        LoginFlow.click(upload, R.id.btn_upload);
        LoginFlow.awaitDialog("The planned visits are not as per the visit norms.");
        assertEquals(0, stub.server.select("tp_header", h -> StubServer.str(h, "TP_Date").startsWith(day.toString())).size());
        assertEquals(1, HomeFlow.count(upload, "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND Status = 3", day.toString()));
        LoginFlow.clickDialogButton("View Details");

        TPFrequencyCoverageDetailsList details = open(next(upload, 2000), TPFrequencyCoverageDetailsList.class);
        RecyclerView doctors = details.findViewById(R.id.customer_recyclerview);
        assertEquals(Arrays.asList("Dr. Kiran Desai"), names(doctors));
        LoginFlow.click(details, R.id.lowVisitTextView);
        assertEquals(Arrays.asList("Dr. Anil Mehta"), names(doctors));
        assertTrue(HomeFlow.rowTexts(doctors).get(0), HomeFlow.rowTexts(doctors).get(0).contains("Norms : 2   Planned : 1"));
        LoginFlow.click(details, R.id.highVisittextview);
        assertEquals(Arrays.asList("Dr. Sunita Rao"), names(doctors));
        assertTrue(HomeFlow.rowTexts(doctors).get(0), HomeFlow.rowTexts(doctors).get(0).contains(day.plusDays(1) + ", " + day.plusDays(2)));
    }

    private void keptDoctor(LocalDate date, String doctor) {
        JsonObject row = new JsonObject();
        row.addProperty("User_Code", "USC00000102");
        row.addProperty("TP_Date", date.toString());
        row.addProperty("Doctor_Code", doctor);
        row.addProperty("Doctor_Region_Code", "REC00000102");
        stub.server.insert("tp_doctors", row);
    }

    private static java.util.List<String> names(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.customer_name)).getText().toString());
        }
        return out;
    }
}
