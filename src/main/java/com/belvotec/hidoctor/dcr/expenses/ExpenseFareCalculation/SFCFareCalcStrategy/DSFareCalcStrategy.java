/*
 * Prices each travelled place of the day with the cumulative slab fare from DFareCalcStrategy and
 * falls back to the stored SFC amount for a route when that fare is 0. The travelled places for
 * the DCR id in preferences come through a callback into a field. When summed distance is
 * required, a second request fills a separate field with summed rows, and a zero fare for a summed
 * row is replaced by the SFC amounts of every original place sharing its travel mode. The total is
 * kept in nDFRxpences because DTotalFare is overwritten per row.
 */
package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy;

import android.content.Context;

import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.ISFCFareCalculator;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.DFC;
import com.belvotec.hidoctor.models.FareCalculationDTO;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DSFareCalcStrategy implements ISFCFareCalculator{
    private Context mContext;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<>();
    /**
     * Kept apart from the per-place list because the summed branch needs both: summed rows for the
     * slab fare and per-place rows for the SFC fallback.
     */
    private List<DCRTravelledPlaces> dcrTravelledPlacesListWithSumDistance = new ArrayList<>();
    private List<DFC> dfcList =new ArrayList<>();
    @Override
    public final double CalculateSFCFare(FareCalculationDTO FareCalculationDTO) {
        int sum_Distance_Needed=0;

        String dcrDate;

        FareCalculationDTO.getIntermediatePlace();
        String entity = FareCalculationDTO.getEntity();
        sum_Distance_Needed = FareCalculationDTO.getSum_Distance_Needed();
        dcrDate = FareCalculationDTO.getDcrDate();
        mContext = FareCalculationDTO.getContext();


        double DTotalFare = 0;
        double nDFRxpences = 0.0;
        float SFCAmt = 0;

        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mContext);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                DSFareCalcStrategy.this.dcrTravelledPlacesList =dcrTravelledPlacesList;
            }
            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {

            }
        });
        int DCRId = PreferenceUtils.getDCRId(mContext);
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCRId);
        // The list is read right after the request, so this depends on the callback having run by
        // then; null or empty returns 0.
        if (dcrTravelledPlacesList!=null && dcrTravelledPlacesList.size() > 0) {
            if (sum_Distance_Needed == 1) {
                dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
                    @Override
                    public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                        DSFareCalcStrategy.this.dcrTravelledPlacesListWithSumDistance =dcrTravelledPlacesList;
                    }
                    @Override
                    public void getDCRTravelledPlacesFailureCB(String message) {

                    }
                });
                dcrHeaderRepository.GetDCRTravelledPlacesWithSumDistance(DCRId);

                for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesListWithSumDistance) {
                    // A new DFareCalcStrategy per row gives each row its own slab list and takes
                    // the context from the DTO.
                    DFareCalcStrategy dFareCalcStrategy =new DFareCalcStrategy();
                     DTotalFare = dFareCalcStrategy.CalculateSFCFare(FareCalculationDTO,dcrTravelledPlaces.getDistance(), dcrTravelledPlaces.getTravel_Mode(),entity,sum_Distance_Needed);
                    if (DTotalFare == 0) {
                        // Travel modes match ignoring case. Summed rows of Bus 12 km priced at 60
                        // and Train 40 km priced at 0, with two Train places whose SFC amounts are
                        // 100 and 150, give 60 + 250 = 310.
                        for (DCRTravelledPlaces travelledPlace : dcrTravelledPlacesList) {
                            if (travelledPlace.getTravel_Mode().equalsIgnoreCase(dcrTravelledPlaces.getTravel_Mode())) {
                                SFCAmt = GetSFCAmount(travelledPlace.getFrom_Place(), travelledPlace.getTo_Place(), travelledPlace.getTravel_Mode(),
                                        travelledPlace.getSFC_Category_Name(), dcrDate);//Used for Partial Travelled info if not in the DFC the SFC Amt is taken

                                DTotalFare += SFCAmt;
                            }
                        }
                    }
                    nDFRxpences += DTotalFare;
                }
                DTotalFare = nDFRxpences;
            }

            else {
                for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                    DFareCalcStrategy dFareCalcStrategy =new DFareCalcStrategy();
                    DTotalFare = dFareCalcStrategy.CalculateSFCFare(FareCalculationDTO,dcrTravelledPlaces.getDistance(), dcrTravelledPlaces.getTravel_Mode(),entity,sum_Distance_Needed);
                    // A non-zero slab fare is used as it is; only a zero fare, including a
                    // distance outside every slab, falls back to the route's SFC amount.
                    if (DTotalFare != 0) {
                        nDFRxpences += DTotalFare;
                    } else {
                        SFCAmt = GetSFCAmount(dcrTravelledPlaces.getFrom_Place(), dcrTravelledPlaces.getTo_Place(), dcrTravelledPlaces.getTravel_Mode(),
                                dcrTravelledPlaces.getSFC_Category_Name(), dcrDate);//Used for Partial Travelled info if not in the DFC the SFC Amt is taken

                        nDFRxpences += SFCAmt;
                    }
                }
                DTotalFare = nDFRxpences;

            }

        }

        return DTotalFare;
    }

    /**
     * Looks up the SFC amount for one route, travel mode, category and date, returning the
     * repository's value directly rather than through a callback.
     */
    private float GetSFCAmount (String from_Place, String to_Place, String Travel_Mode, String SFC_Category,
                                String dcrDate) {
        float iAmount = 0;
        SFCRepository sfcRepository = new SFCRepository(mContext);
        iAmount = sfcRepository.getSFCAmount(from_Place,to_Place,Travel_Mode,SFC_Category,dcrDate);

        return iAmount;
    }
}
