/*
 * Prices a day with a single flat rate taken from the first distance-fare row loaded for the
 * entity with an empty travel mode. For a non-HQ entity without summed distance, each travelled
 * place of the DCR in preferences is charged distance times that rate when its distance falls
 * inside the row's range. Otherwise the DTO's travel kilometres are charged once in the same way.
 * Rows and places arrive through callbacks that store into fields, which are read right after each
 * request.
 */
package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy;

import android.content.Context;

import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DFCRepository;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.ISFCFareCalculator;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.DFC;
import com.belvotec.hidoctor.models.FareCalculationDTO;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DFlatFareCalcStrategy implements ISFCFareCalculator {
    private Context mContext;
    /**
     * Starts empty and is left unchanged on failure, so a failed fetch on a new instance returns
     * 0.
     */
    private List<DFC> dfcList =new ArrayList<>();
    private List<DCRTravelledPlaces> dcrTravelledPlacesList =new ArrayList<>();
    @Override
    public final double CalculateSFCFare(FareCalculationDTO FareCalculationDTO) {
        double Distance = 0;
        double DFrom_km, DTo_km, DTotalFare;
        double TravelKM;
        double Fare;
        int sum_Distance_Needed;

        FareCalculationDTO.getIntermediatePlace();
        String entity = FareCalculationDTO.getEntity();
        FareCalculationDTO.getDcrCode();
        FareCalculationDTO.getDcrDate();
        FareCalculationDTO.getDcrFalg();
        TravelKM = FareCalculationDTO.getTravelKm();
        sum_Distance_Needed = FareCalculationDTO.getSum_Distance_Needed();
        mContext = FareCalculationDTO.getContext();

        DTotalFare = 0;
        Fare = 0;
        DFCRepository dfcRepository= new DFCRepository(mContext);
        dfcRepository.setDFCAPIListnerCB(new DFCRepository.DFCAPIListnerCB() {
            @Override
            public void getDFCSuccessCB(List<DFC> result) {
                DFlatFareCalcStrategy.this.dfcList =result;
            }
            @Override
            public void getDFCFailureCB(String message) {

            }
        });
        dfcRepository.GetDFCDetailsForDFlatCalculation(entity,"");
        if (dfcList!=null && dfcList.size() > 0) {
            // Only the first row's range and rate are used; any further rows play no part.
            DFrom_km = dfcList.get(0).getFrom_Km();
            DTo_km = dfcList.get(0).getTo_Km();
            // The HQ check trims and upper-cases the entity, so " hq " also takes the travel-km
            // branch.
            if (!(entity.trim().toUpperCase().equals("HQ")) && (sum_Distance_Needed != 1)) {
                DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mContext);
                dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
                    @Override
                    public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                        DFlatFareCalcStrategy.this.dcrTravelledPlacesList =dcrTravelledPlacesList;
                    }
                    @Override
                    public void getDCRTravelledPlacesFailureCB(String message) {

                    }
                });
                int DCRId =PreferenceUtils.getDCRId(mContext);
                dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCRId);

                // Places outside the range add nothing: with a row 0–50 at 2 and places of 10, 30
                // and 60 km, the total is 20 + 60 = 80.
                if (dcrTravelledPlacesList!=null && dcrTravelledPlacesList.size() > 0) {

                    for (int k = 0; k <= dcrTravelledPlacesList.size() - 1; k++) {
                        Distance = dcrTravelledPlacesList.get(k).getDistance();
                        if (Distance >= DFrom_km && Distance <= DTo_km) {
                            Fare = dfcList.get(0).getFare_Amount();
                            Fare = (Distance * Fare);
                            DTotalFare += Fare;

                        }
                    }
                }

            } else {
                // Here a distance outside the range leaves the total at 0, for example 70 km
                // against 0–50.
                Distance = TravelKM;
                if (Distance >= DFrom_km && Distance <= DTo_km) {
                    DTotalFare = dfcList.get(0).getFare_Amount();
                    DTotalFare = (Distance * DTotalFare);

                }
            }

        }
        return DTotalFare;
    }
}
