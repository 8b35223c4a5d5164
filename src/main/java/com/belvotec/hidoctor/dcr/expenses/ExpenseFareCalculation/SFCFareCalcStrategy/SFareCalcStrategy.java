package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy;

import android.content.Context;
import android.util.Log;

import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.ISFCFareCalculator;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.FareCalculationDTO;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SFC fare: every travelled place of the DCR is priced by the SFC amount stored for its route,
 * travel mode, category and the DCR date, and the amounts are summed. A place without an SFC row
 * adds 0.
 */
public class SFareCalcStrategy implements ISFCFareCalculator {
    private Context mContext;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<>();

    @Override
    public final double CalculateSFCFare(FareCalculationDTO FareCalculationDTO) {
        String dcrDate = FareCalculationDTO.getDcrDate();
        mContext = FareCalculationDTO.getContext();
        double STotalFare = 0;

        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mContext);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                SFareCalcStrategy.this.dcrTravelledPlacesList = dcrTravelledPlacesList;
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {
                Log.e("SFareCalcStrategy", "Travelled places load failed: " + message);
            }
        });
        int DCRId = PreferenceUtils.getDCRId(mContext);
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCRId);
        if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
            for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                STotalFare += GetSFCAmount(dcrTravelledPlaces.getFrom_Place(), dcrTravelledPlaces.getTo_Place(),
                        dcrTravelledPlaces.getTravel_Mode(), dcrTravelledPlaces.getSFC_Category_Name(), dcrDate);
            }
        }
        return STotalFare;
    }

    /**
     * Returns the SFC repository's amount for one route, mode, category and date.
     */
    private float GetSFCAmount(String from_Place, String to_Place, String Travel_Mode, String SFC_Category,
                              String dcrDate) {
        SFCRepository sfcRepository = new SFCRepository(mContext);
        return sfcRepository.getSFCAmount(from_Place, to_Place, Travel_Mode, SFC_Category, dcrDate);
    }
}
