package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy;

import android.content.Context;

import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.ISFCFareCalculator;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.FareCalculationDTO;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SFC fare with distance fallback, the reverse of DSFareCalcStrategy: each place takes its SFC
 * amount, and where that is 0 the place is priced on the cumulative DFC slabs of DFareCalcStrategy.
 */
public class SDFareCalcStrategy implements ISFCFareCalculator {
    private Context mContext;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<>();
    private List<DCRTravelledPlaces> dcrTravelledPlacesListWithSumDistance = new ArrayList<>();

    @Override
    public final double CalculateSFCFare(FareCalculationDTO FareCalculationDTO) {
        String entity = FareCalculationDTO.getEntity();
        int sum_Distance_Needed = FareCalculationDTO.getSum_Distance_Needed();
        String dcrDate = FareCalculationDTO.getDcrDate();
        mContext = FareCalculationDTO.getContext();

        double STotalFare = 0;
        double nSDRxpences = 0.0;

        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mContext);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                SDFareCalcStrategy.this.dcrTravelledPlacesList = dcrTravelledPlacesList;
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {

            }
        });
        int DCRId = PreferenceUtils.getDCRId(mContext);
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCRId);
        if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
            if (sum_Distance_Needed == 1) {
                dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
                    @Override
                    public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                        SDFareCalcStrategy.this.dcrTravelledPlacesListWithSumDistance = dcrTravelledPlacesList;
                    }

                    @Override
                    public void getDCRTravelledPlacesFailureCB(String message) {

                    }
                });
                dcrHeaderRepository.GetDCRTravelledPlacesWithSumDistance(DCRId);

                // Each summed entry (one a travel mode) takes the SFC amounts of the stored places
                // with that mode; when they add up to 0 the summed distance is priced instead.
                for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesListWithSumDistance) {
                    STotalFare = 0;
                    for (DCRTravelledPlaces travelledPlace : dcrTravelledPlacesList) {
                        if (travelledPlace.getTravel_Mode().equalsIgnoreCase(dcrTravelledPlaces.getTravel_Mode())) {
                            STotalFare += GetSFCAmount(travelledPlace.getFrom_Place(), travelledPlace.getTo_Place(), travelledPlace.getTravel_Mode(),
                                    travelledPlace.getSFC_Category_Name(), dcrDate);
                        }
                    }
                    if (STotalFare == 0) {
                        STotalFare = distanceFare(FareCalculationDTO, dcrTravelledPlaces, entity, sum_Distance_Needed);
                    }
                    nSDRxpences += STotalFare;
                }
            } else {
                // Each place takes its SFC amount; a place with no SFC amount is priced by distance.
                for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                    STotalFare = GetSFCAmount(dcrTravelledPlaces.getFrom_Place(), dcrTravelledPlaces.getTo_Place(), dcrTravelledPlaces.getTravel_Mode(),
                            dcrTravelledPlaces.getSFC_Category_Name(), dcrDate);
                    if (STotalFare == 0) {
                        STotalFare = distanceFare(FareCalculationDTO, dcrTravelledPlaces, entity, sum_Distance_Needed);
                    }
                    nSDRxpences += STotalFare;
                }
            }
            STotalFare = nSDRxpences;
        }

        return STotalFare;
    }

    /**
     * Prices a place (or a travel mode's summed distance) that has no SFC amount: on the
     * cumulative DFC slabs of DFareCalcStrategy. SDSlabFareCalcStrategy prices it by slab instead.
     */
    protected double distanceFare(FareCalculationDTO FareCalculationDTO, DCRTravelledPlaces dcrTravelledPlaces, String entity, int sum_Distance_Needed) {
        return new DFareCalcStrategy().CalculateSFCFare(FareCalculationDTO, dcrTravelledPlaces.getDistance(), dcrTravelledPlaces.getTravel_Mode(), entity, sum_Distance_Needed);
    }

    /**
     * Returns the SFC repository's amount for this route, mode, category and date.
     */
    private float GetSFCAmount(String from_Place, String to_Place, String Travel_Mode, String SFC_Category,
                               String dcrDate) {
        SFCRepository sfcRepository = new SFCRepository(mContext);
        return sfcRepository.getSFCAmount(from_Place, to_Place, Travel_Mode, SFC_Category, dcrDate);
    }
}
