package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.tourplanner.activity.AddTPAttendanceWorkPlaceDetailsActivity;
import com.belvotec.hidoctor.tourplanner.activity.AddTPGeneralRemarksActivity;
import com.belvotec.hidoctor.tourplanner.activity.AddTPPlaceDetailsActivity;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPAttendanceActivityDetails;
import com.belvotec.hidoctor.tourplanner.activity.TPAttendanceEntryActivity;
import com.belvotec.hidoctor.tourplanner.activity.TPTravelModify;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * An attendance day on the TP calendar, step by step, with SFC validation on for its category:
 * work place, activity (one that needs travel), travel places picked from the SFC master, general
 * remarks, then submit: the travel passes the SFC check and the day is saved as applied.
 */
@RunWith(RobolectricTestRunner.class)
public class TPAttendanceEntryTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void attendanceDayIsPlannedStepByStep() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        stub.privilege("SFC_VALIDATION", "HQ");
        stub.privilege("TP_ATTENDANCE_CAPTURE_CONTROLS", "TRAVEL_DETAILS");
        HomeFlow.repDashboard();
        NewTPActivity calendar = TourFlow.calendarOn(day);
        TourFlow.entry(calendar, R.id.fabAttendance);
        TPAttendanceEntryActivity entry = open(next(calendar, 2000), TPAttendanceEntryActivity.class);

        // 1 work place: the category and the place picked on the work location screen
        LoginFlow.click(entry, R.id.workplace_add_button);
        AddTPAttendanceWorkPlaceDetailsActivity workPlace = open(next(entry, 2000), AddTPAttendanceWorkPlaceDetailsActivity.class);
        pickByText(workPlace.findViewById(R.id.Spinner), "HQ");
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(workPlace, R.id.card_view_work_place, "Andheri", com.belvotec.hidoctor.dcr.header.WorkLocation.class);
        LoginFlow.click(workPlace, R.id.submit_button);
        entry = open(next(workPlace, 2000), TPAttendanceEntryActivity.class);
        assertEquals(View.VISIBLE, entry.findViewById(R.id.workplace_details_cardview).getVisibility());

        // 2 activity: a Training needs its travel
        LoginFlow.click(entry, R.id.activity_add_button);
        TPAttendanceActivityDetails activity = open(next(entry, 2000), TPAttendanceActivityDetails.class);
        pickByText(activity.findViewById(R.id.activity_spinner), "Training");
        LoginFlow.click(activity, R.id.btn_save_activity);
        entry = open(next(activity, 2000), TPAttendanceEntryActivity.class);
        assertEquals("Training", ((TextView) entry.findViewById(R.id.activity_details)).getText().toString());

        // 3 travel: both places picked from the SFC master, the HQ route Andheri - Andheri by bike
        LoginFlow.click(entry, R.id.place_add);
        AddTPPlaceDetailsActivity travel = open(next(entry, 2000), AddTPPlaceDetailsActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(travel, R.id.from_place, "Andheri");
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(travel, R.id.to_place, "Andheri");
        LoginFlow.click(travel, R.id.submit_button);
        entry = open(next(travel, 2000), TPAttendanceEntryActivity.class);
        assertEquals("Andheri", ((TextView) entry.findViewById(R.id.from_place)).getText().toString());

        // 4 remarks, saved back on this entry
        LoginFlow.click(entry, R.id.remarks_add_button);
        AddTPGeneralRemarksActivity remarks = open(next(entry, 2000), AddTPGeneralRemarksActivity.class);
        ((EditText) remarks.findViewById(R.id.edt_general_remarks)).setText("Product training at the HQ");
        LoginFlow.click(remarks, R.id.submit_button);
        TourFlow.resume(entry);

        LoginFlow.click(entry, R.id.submit_button);
        assertEquals(LoginFlow.dialogTexts(), 1, HomeFlow.count(entry,
                "SELECT COUNT(*) FROM tran_TP_Header WHERE TP_Date = ? AND Activity = 2 AND Status = 2 AND Activity_Code = 'ACT002'"
                        + " AND CATEGORY_NAME = 'HQ' AND Work_Place = 'Andheri' AND Remarks = 'Product training at the HQ'", day.toString()));
        LoginFlow.awaitDialog("Ready To Upload");
    }

    /** A travelled place whose to place is modified takes the later places of the day with it. */
    @Test
    public void modifiedToPlaceDropsTheLaterPlaces() throws Exception {
        LocalDate day = TourFlow.nextMonthDay();
        stub.privilege("TP_ATTENDANCE_CAPTURE_CONTROLS", "TRAVEL_DETAILS");
        stub.privilege("INTERMEDIATE_PLACES", "EX");
        HomeFlow.repDashboard();
        NewTPActivity calendar = TourFlow.calendarOn(day);
        TourFlow.entry(calendar, R.id.fabAttendance);
        TPAttendanceEntryActivity entry = open(next(calendar, 2000), TPAttendanceEntryActivity.class);
        LoginFlow.click(entry, R.id.workplace_add_button);
        AddTPAttendanceWorkPlaceDetailsActivity workPlace = open(next(entry, 2000), AddTPAttendanceWorkPlaceDetailsActivity.class);
        pickByText(workPlace.findViewById(R.id.Spinner), "EX");
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(workPlace, R.id.card_view_work_place, "Andheri", com.belvotec.hidoctor.dcr.header.WorkLocation.class);
        LoginFlow.click(workPlace, R.id.submit_button);
        entry = open(next(workPlace, 2000), TPAttendanceEntryActivity.class);
        LoginFlow.click(entry, R.id.activity_add_button);
        TPAttendanceActivityDetails activity = open(next(entry, 2000), TPAttendanceActivityDetails.class);
        pickByText(activity.findViewById(R.id.activity_spinner), "Training");
        LoginFlow.click(activity, R.id.btn_save_activity);
        entry = open(next(activity, 2000), TPAttendanceEntryActivity.class);

        // Andheri - Powai, then Powai - Andheri
        LoginFlow.click(entry, R.id.place_add);
        AddTPPlaceDetailsActivity travel = open(next(entry, 2000), AddTPPlaceDetailsActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(travel, R.id.from_place, "Andheri");
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(travel, R.id.to_place, "Powai");
        LoginFlow.click(travel, R.id.submit_button);
        entry = open(next(travel, 2000), TPAttendanceEntryActivity.class);
        LoginFlow.click(entry, R.id.add_place_button);
        travel = open(next(entry, 2000), AddTPPlaceDetailsActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(travel, R.id.from_place, "Powai");
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(travel, R.id.to_place, "Andheri");
        LoginFlow.click(travel, R.id.submit_button);
        entry = open(next(travel, 2000), TPAttendanceEntryActivity.class);
        String places = "SELECT COUNT(*) FROM tran_TP_SFC S JOIN tran_TP_Header H ON S.TP_Entry_Id = H.TP_Entry_Id WHERE H.TP_Date = ?";
        assertEquals(2, HomeFlow.count(entry, places, day.toString()));

        // the first place's to place becomes Andheri
        LoginFlow.click(entry, R.id.places_modify_button);
        TPTravelModify modify = open(next(entry, 2000), TPTravelModify.class);
        LoginFlow.click(modify, R.id.travelledPlaces_modify);
        travel = open(next(modify, 2000), AddTPPlaceDetailsActivity.class);
        com.belvotec.hidoctor.dcr.DcrFlow.pickPlace(travel, R.id.to_place, "Andheri");
        LoginFlow.click(travel, R.id.submit_button);
        entry = open(next(travel, 2000), TPAttendanceEntryActivity.class);
        assertEquals(HomeFlow.rows(entry, "SELECT S.From_Place, S.To_Place FROM tran_TP_SFC S JOIN tran_TP_Header H ON S.TP_Entry_Id = H.TP_Entry_Id WHERE H.TP_Date = ?", day.toString()),
                1, HomeFlow.count(entry, places, day.toString()));
    }

    private static void pickByText(Spinner spinner, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).equals(text)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" among " + spinner.getCount() + " items");
    }
}
