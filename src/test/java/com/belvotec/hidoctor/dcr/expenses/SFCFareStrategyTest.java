package com.belvotec.hidoctor.dcr.expenses;

import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalculationFactory;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.FareCalculationDTO;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * The SFC fare strategies the expense prefill picks by the expense group's SFC type, each pricing
 * the travelled places of the DCR against the fare masters downloaded from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SFCFareStrategyTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private Context context;
    private final String dcrDate = LocalDate.now().minusDays(1).toString();

    private void slab(String category, String mode, double from, double to, double rate) {
        JsonObject dfc = new JsonObject();
        dfc.addProperty("Company_Code", "BEL00000001");
        dfc.addProperty("Region_Code", "");
        dfc.addProperty("Distance_Fare_Code", "DFT" + category + mode + (int) from);
        dfc.addProperty("Category_Code", category);
        dfc.addProperty("Category_Name", category);
        dfc.addProperty("Travel_Mode", mode);
        dfc.addProperty("From_Km", from);
        dfc.addProperty("To_Km", to);
        dfc.addProperty("Fare_Amount", rate);
        dfc.addProperty("Is_Amount_Fixed", "0");
        dfc.addProperty("Date_From", "2024-01-01");
        dfc.addProperty("Date_To", "2099-12-31");
        stub.server.insert("dfc", dfc);
    }

    /** A field DCR of the date with the places, made current as the calendar makes it. */
    private void dcrWithPlaces(int flag, String category, Object[][] places) {
        DCRHeaderRepository repository = new DCRHeaderRepository(context);
        int[] id = {0};
        repository.SetDCRIdCB(new DCRHeaderRepository.GetDCRIdCB() {
            @Override
            public void getDCRIdSuccessCB(int dcrId) {
                id[0] = dcrId;
            }

            @Override
            public void getDCRIdFailureCB(String message) {
                throw new AssertionError(message);
            }
        });
        repository.GetDCRId(dcrDate, flag);
        assertTrue(id[0] > 0);
        PreferenceUtils.setDCRId(context, id[0]);
        repository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
            @Override
            public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int rowId) {
            }

            @Override
            public void getDCRInsertOrUpDateDCRHeaderFailureCB(String message) {
                throw new AssertionError(message);
            }
        });
        for (Object[] p : places) {
            DCRTravelledPlaces place = new DCRTravelledPlaces();
            place.setDCR_Travel_Id(-1);
            place.setDCR_Id(id[0]);
            place.setFlag(flag);
            place.setFrom_Place((String) p[0]);
            place.setTo_Place((String) p[1]);
            place.setTravel_Mode((String) p[2]);
            place.setDistance(((Number) p[3]).floatValue());
            place.setSFC_Category_Name(category);
            place.setRoute_Way("R");
            repository.DCRInsertTravelledPlaces(place, false, null);
        }
    }

    private double fare(String sfcType, String entity) {
        FareCalculationDTO dto = new FareCalculationDTO();
        dto.setContext(context);
        dto.setEntity(entity);
        dto.setDcrDate(dcrDate);
        dto.setSum_Distance_Needed(0);
        dto.setEligibilityAmount(250);
        return SFCFareCalculationFactory.GetSFCFareCalculationEngine(sfcType).CalculateSFCFare(dto);
    }

    @Test
    public void distanceSlabAndFlatFaresFromTheFareMaster() throws Exception {
        // Out-station car fares: 5 a km up to 10 km, 3 a km from 10 to 30 km.
        slab("OS", "CAR", 0, 10, 5);
        slab("OS", "CAR", 10, 30, 3);
        context = signInAndPrepare();
        dcrWithPlaces(1, "OS", new Object[][]{
                {"Andheri", "Thane", "CAR", 25}, {"Thane", "Mulund", "CAR", 8}, {"Mulund", "Vashi", "CAR", 10}});

        // Distance: cumulative slabs, 25 km = 50 + 15 * 3 = 95; 8 km = 40; 10 km ends the first slab = 50.
        assertEquals(185.0, fare("D", "OS"), 0.001);
        // Slab: the first slab holding the distance prices all of it, 25 km = 75, 8 km = 40, 10 km = 50.
        assertEquals(165.0, fare("D_SLAB", "OS"), 0.001);
        // Flat: the first slab's rate, for places within its range only (8 and 10 km).
        assertEquals(90.0, fare("D_FLAT", "OS"), 0.001);
    }

    @Test
    public void sfcAndEligibilityFares() throws Exception {
        context = signInAndPrepare();
        // Andheri - Powai by bike is an SFC route of the rep's region at 120; Powai - Marol is none.
        dcrWithPlaces(1, "EX", new Object[][]{{"Andheri", "Powai", "BIKE", 12}, {"Powai", "Marol", "BIKE", 6}});

        assertEquals(120.0, fare("S", "EX"), 0.001);
        // SFC first, and the distance fare (3.5 a km for EX bike) only for the place without an SFC amount.
        assertEquals(120.0 + 6 * 3.5, fare("SD", "EX"), 0.001);
        assertEquals(250.0, fare("E", "EX"), 0.001);
    }
}
