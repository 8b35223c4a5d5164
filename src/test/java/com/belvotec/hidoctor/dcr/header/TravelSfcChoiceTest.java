package com.belvotec.hidoctor.dcr.header;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickPlace;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.home.HomeFlow;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** A route with two fares in the SFC master: the rep chooses one and the travel stores that fare. */
@RunWith(RobolectricTestRunner.class)
public class TravelSfcChoiceTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void fareChosenAmongTheRoutesSfcsIsStored() throws Exception {
        // Andheri to Powai by train too, besides the bike fare of the rep's SFC master.
        JsonObject train = new JsonObject();
        train.addProperty("Company_Code", "BEL00000001");
        train.addProperty("Region_Code", "REC00000102");
        train.addProperty("Distance_Fare_Code", "DFC005");
        train.addProperty("SFC_Version", "1");
        train.addProperty("From_Place", "Andheri");
        train.addProperty("To_Place", "Powai");
        train.addProperty("Category_Name", "EX");
        train.addProperty("Category_Id", "EX");
        train.addProperty("Distance", 15);
        train.addProperty("Fare_Amount", 60);
        train.addProperty("Travel_Mode", "TRAIN");
        train.addProperty("Date_From", "2024-01-01");
        train.addProperty("Date_To", "2099-12-31");
        train.addProperty("SFC_Visit_Count", 0);
        stub.server.insert("sfc", train);
        // The company captures travel details: the DCR shows the travel places step.
        stub.privilege("DCR_FIELD_CAPTURE_CONTROLS", "TRAVEL_DETAILS");

        signInAndPrepare();
        LocalDate day = HomeFlow.dcrDay();
        Intent start = pickDateAndStart(openCalendar(), day.getDayOfMonth(), R.id.action_a);
        FieldRCPA field = Robolectric.buildActivity(FieldRCPA.class, start).setup().get();
        int dcrId = PreferenceUtils.getDCRId(field);

        LoginFlow.click(field, R.id.places_cv_add);
        AddTravelDetailsActivity travel = Robolectric.buildActivity(AddTravelDetailsActivity.class,
                shadowOf(field).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        pickPlace(travel, R.id.from_place, "Andheri");
        pickPlace(travel, R.id.to_place, "Powai");

        // Both fares are offered as cards; the train one is taken.
        Intent choice = shadowOf(travel).getNextStartedActivity();
        assertNotNull("no SFC choice; dialogs: " + LoginFlow.dialogTexts(), choice);
        assertEquals(SFCDetailsBasedOnPlacesActivity.class.getName(), choice.getComponent().getClassName());
        SFCDetailsBasedOnPlacesActivity sfcs = Robolectric.buildActivity(SFCDetailsBasedOnPlacesActivity.class, choice).setup().get();
        LinearLayout cards = sfcs.findViewById(R.id.travelledPlaces_layout);
        assertEquals(2, cards.getChildCount());
        View trainCard = null;
        for (int i = 0; i < cards.getChildCount(); i++) {
            if ("TRAIN".contentEquals(((TextView) cards.getChildAt(i).findViewById(R.id.travel_mode)).getText())) {
                trainCard = cards.getChildAt(i);
            }
        }
        assertNotNull(trainCard);
        assertEquals("15.0KM", ((TextView) trainCard.findViewById(R.id.travel_distance)).getText().toString());
        LoginFlow.tap(trainCard.findViewById(R.id.sfc_details_cv));
        Intent chosen = shadowOf(sfcs).getNextStartedActivity();
        assertEquals(AddTravelDetailsActivity.class.getName(), chosen.getComponent().getClassName());

        // The travel screen opens on the chosen fare, and saving stores it.
        AddTravelDetailsActivity filled = Robolectric.buildActivity(AddTravelDetailsActivity.class, chosen).setup().get();
        assertEquals("Andheri", ((TextView) filled.findViewById(R.id.from_place)).getText().toString());
        assertEquals("Powai", ((TextView) filled.findViewById(R.id.to_place)).getText().toString());
        assertEquals("TRAIN", ((Spinner) filled.findViewById(R.id.Spinner)).getSelectedItem().toString());
        LoginFlow.click(filled, R.id.save_button);
        List<DCRTravelledPlaces> places = new ArrayList<>();
        DCRHeaderRepository repository = new DCRHeaderRepository(field);
        repository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> list) {
                places.addAll(list);
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {
            }
        });
        repository.GetDCRTravelledPlacesBasedOnDCRId(dcrId);
        assertEquals("dialogs: " + LoginFlow.dialogTexts(), 1, places.size());
        assertEquals("TRAIN", places.get(0).getTravel_Mode());
        assertEquals("DFC005", places.get(0).getDistance_Fare_Code());
        assertEquals(15f, places.get(0).getDistance(), 0.001f);
        assertTrue(shadowOf(filled).getNextStartedActivity().getComponent().getClassName().endsWith("TravelModify"));
    }
}
