package com.belvotec.hidoctor.dcr.home;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.header.AddTravelDetailsActivity;
import com.belvotec.hidoctor.dcr.header.DCRWorkTimeEntryActivity;
import com.belvotec.hidoctor.dcr.header.FromPlace;
import com.belvotec.hidoctor.dcr.header.TravelModify;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The field DCR's travel, work time and remarks cards: entered from FieldRCPA, shown back on it, edited and removed. */
@RunWith(RobolectricTestRunner.class)
public class FieldCardsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private static Intent startFieldDcr() throws Exception {
        signInAndPrepare();
        LocalDate day = HomeFlow.dcrDay();
        return pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<DCRTravelledPlaces> places(Activity activity, int dcrId) {
        List<DCRTravelledPlaces> found = new ArrayList<>();
        DCRHeaderRepository repository = new DCRHeaderRepository(activity);
        repository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> list) {
                if (list != null) found.addAll(list);
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {
            }
        });
        repository.GetDCRTravelledPlacesBasedOnDCRId(dcrId);
        return found;
    }

    private static DCRHeader header(Activity activity, int dcrId) {
        List<DCRHeader> found = new ArrayList<>();
        DCRHeaderRepository repository = new DCRHeaderRepository(activity);
        repository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders) {
                found.addAll(dcrHeaders);
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
            }
        });
        repository.GetDCRHeaderDetailsBasedOnDCRId(dcrId);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** Opens the place picker the travel screen started, picks the place and hands it back. */
    private static void pickPlace(AddTravelDetailsActivity travel, int id, String place) {
        LoginFlow.click(travel, id);
        Intent pick = shadowOf(travel).getNextStartedActivity();
        assertNotNull("no place picker", pick);
        assertEquals(FromPlace.class.getName(), pick.getComponent().getClassName());
        FromPlace picker = Robolectric.buildActivity(FromPlace.class, pick).setup().get();
        ((EditText) picker.findViewById(R.id.place_search)).setText(place);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = picker.findViewById(R.id.place_list);
        assertEquals("places shown for " + place, 1, list.getAdapter().getCount());
        LoginFlow.tapItem(list, 0);
        assertTrue(picker.isFinishing());
        shadowOf(travel).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleFor(200);
    }

    @Test
    public void travelPickedFromSfcIsStoredListedAndRemoved() throws Exception {
        // The company captures travel details: the DCR shows the travel places step.
        stub.privilege("DCR_FIELD_CAPTURE_CONTROLS", "TRAVEL_DETAILS");
        Intent start = startFieldDcr();
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = com.belvotec.hidoctor.preference.PreferenceUtils.getDCRId(field);
        assertEquals(0, places(field, dcrId).size());

        LoginFlow.click(field, R.id.places_cv_add);
        Intent add = shadowOf(field).getNextStartedActivity();
        assertEquals(AddTravelDetailsActivity.class.getName(), add.getComponent().getClassName());
        AddTravelDetailsActivity travel = Robolectric.buildActivity(AddTravelDetailsActivity.class, add).setup().get();
        idleFor(1200);

        // Andheri to Powai is one SFC route: its mode and distance fill the form.
        pickPlace(travel, R.id.from_place, "Andheri");
        pickPlace(travel, R.id.to_place, "Powai");
        assertEquals("BIKE", ((Spinner) travel.findViewById(R.id.Spinner)).getSelectedItem().toString());
        assertEquals("12.0", ((EditText) travel.findViewById(R.id.distance)).getText().toString());
        LoginFlow.click(travel, R.id.submit_button);

        // Stored with the SFC's fare code, and listed on the travelled places screen.
        List<DCRTravelledPlaces> stored = places(field, dcrId);
        assertEquals("dialogs: " + LoginFlow.dialogTexts(), 1, stored.size());
        assertEquals("Powai", stored.get(0).getTo_Place());
        assertEquals("DFC002", stored.get(0).getDistance_Fare_Code());
        assertEquals(12f, stored.get(0).getDistance(), 0.001f);
        Intent modify = shadowOf(travel).getNextStartedActivity();
        assertEquals(TravelModify.class.getName(), modify.getComponent().getClassName());
        TravelModify list = Robolectric.buildActivity(TravelModify.class, modify).setup().get();
        ListView rows = list.findViewById(R.id.modify_list);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(rows.getAdapter().getItem(0).toString().startsWith("Andheri - Powai"));

        // Modified: the edit screen opens on the stored route, and Save keeps it as the one segment.
        LoginFlow.tapItem(rows, 0);
        LoginFlow.clickDialogButton("Modify");
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        AddTravelDetailsActivity edit = Robolectric.buildActivity(AddTravelDetailsActivity.class, editIntent).setup().get();
        assertEquals("Andheri", ((TextView) edit.findViewById(R.id.from_place)).getText().toString());
        assertEquals("Powai", ((TextView) edit.findViewById(R.id.to_place)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.save_button).getVisibility());
        LoginFlow.click(edit, R.id.save_button);
        assertEquals(TravelModify.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        stored = places(field, dcrId);
        assertEquals("dialogs: " + LoginFlow.dialogTexts(), 1, stored.size());
        assertEquals("DFC002", stored.get(0).getDistance_Fare_Code());

        // The rep removes it: gone from the DCR and from the list.
        LoginFlow.tapItem(rows, 0);
        LoginFlow.clickDialogButton("Remove");
        assertEquals(0, places(field, dcrId).size());
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.modify_empty).getVisibility());
    }

    private static void setTime(Activity screen, int id, int hour, int minute) {
        LoginFlow.click(screen, id);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        LoginFlow.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void workTimeAndRemarksShowOnTheirCardsAndRemarksCanBeEdited() throws Exception {
        Intent start = startFieldDcr();
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = com.belvotec.hidoctor.preference.PreferenceUtils.getDCRId(field);

        // Remarks: entered, then shown on the DCR's card; the work time step opens after them.
        LoginFlow.click(field, R.id.remarks_add);
        Intent remarksIntent = shadowOf(field).getNextStartedActivity();
        assertEquals(AddGeneralRemarksActivity.class.getName(), remarksIntent.getComponent().getClassName());
        AddGeneralRemarksActivity remarks = Robolectric.buildActivity(AddGeneralRemarksActivity.class, remarksIntent).setup().get();
        assertEquals(View.GONE, remarks.findViewById(R.id.save_button).getVisibility());
        LoginFlow.type(remarks, R.id.edt_general_remarks, "Met the team");
        LoginFlow.click(remarks, R.id.submit_button);
        Intent back = shadowOf(remarks).getNextStartedActivity();
        assertEquals(FieldRCPA.class.getName(), back.getComponent().getClassName());

        field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();

        // Work time: an end before the start is refused, then the day's hours are kept.
        LoginFlow.click(field, R.id.workTime_add);
        Intent timeIntent = shadowOf(field).getNextStartedActivity();
        assertEquals(DCRWorkTimeEntryActivity.class.getName(), timeIntent.getComponent().getClassName());
        DCRWorkTimeEntryActivity time = Robolectric.buildActivity(DCRWorkTimeEntryActivity.class, timeIntent).setup().get();
        setTime(time, R.id.txt_work_start_time, 9, 15);
        setTime(time, R.id.txt_work_end_time, 8, 0);
        LoginFlow.click(time, R.id.btn_save_work_time);
        LoginFlow.awaitDialog("End time must be after start time.");
        LoginFlow.clickDialogButton("OK");
        setTime(time, R.id.txt_work_end_time, 18, 45);
        LoginFlow.click(time, R.id.btn_save_work_time);
        assertTrue(time.isFinishing());
        assertEquals("09:15 AM", header(field, dcrId).getStart_Time());
        assertEquals("06:45 PM", header(field, dcrId).getEnd_Time());

        field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        idleFor(200);
        assertEquals(View.VISIBLE, field.findViewById(R.id.workTime_details_cv).getVisibility());
        assertEquals("09:15 AM", ((TextView) field.findViewById(R.id.workStartTime)).getText().toString());
        assertEquals("06:45 PM", ((TextView) field.findViewById(R.id.workEndTime)).getText().toString());
        assertEquals(View.VISIBLE, field.findViewById(R.id.remarks_details_cv).getVisibility());
        assertEquals("Met the team", ((TextView) field.findViewById(R.id.general_remarks)).getText().toString());

        // Edited from the card: the screen shows the entry, and Save keeps the new one.
        LoginFlow.click(field, R.id.remarks_modify);
        Intent editIntent = shadowOf(field).getNextStartedActivity();
        AddGeneralRemarksActivity edit = Robolectric.buildActivity(AddGeneralRemarksActivity.class, editIntent).setup().get();
        assertEquals("Met the team", ((EditText) edit.findViewById(R.id.edt_general_remarks)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.save_button).getVisibility());
        LoginFlow.type(edit, R.id.edt_general_remarks, "Met the whole team");
        LoginFlow.click(edit, R.id.save_button);
        assertNotNull(shadowOf(edit).getNextStartedActivity());
        assertEquals("~Met the whole team", header(field, dcrId).getDCR_General_Remarks());
    }
}
