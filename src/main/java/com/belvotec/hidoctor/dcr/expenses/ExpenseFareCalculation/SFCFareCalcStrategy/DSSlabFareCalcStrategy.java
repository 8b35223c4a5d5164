/*
 * Totals a day's travel by pricing each row with DSlabFareCalcStrategy's single-slab fare and
 * falling back to the stored SFC amount for a route whenever that fare is 0. Travelled places for
 * the DCR id in preferences arrive through a callback into a field. When summed distance is
 * required, a second request fills a separate field with summed rows, and a summed row priced at 0
 * takes the SFC amounts of every original place with the same travel mode. Each row's result goes
 * to DTotalFare and is added to nSFRxpences, which becomes the return value.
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

public class DSSlabFareCalcStrategy implements ISFCFareCalculator{
    private Context mContext;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<>();
    /**
     * Starts empty and the failure callback leaves it so, which means a failed summed fetch adds
     * nothing.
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
        double nSFRxpences = 0.0;
        float SFCAmt = 0;

        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mContext);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                DSSlabFareCalcStrategy.this.dcrTravelledPlacesList =dcrTravelledPlacesList;
            }
            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {

            }
        });
        int DCRId = PreferenceUtils.getDCRId(mContext);
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCRId);
        // The list is read right after the request, so the callback needs to have run by then;
        // null or empty returns 0.
        if (dcrTravelledPlacesList!=null && dcrTravelledPlacesList.size() > 0) {
            if (sum_Distance_Needed == 1) {
                dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
                    @Override
                    public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                        DSSlabFareCalcStrategy.this.dcrTravelledPlacesListWithSumDistance =dcrTravelledPlacesList;
                    }
                    @Override
                    public void getDCRTravelledPlacesFailureCB(String message) {

                    }
                });
                dcrHeaderRepository.GetDCRTravelledPlacesWithSumDistance(DCRId);

                for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesListWithSumDistance) {
                    // A fresh instance per row gets its context from the DTO and its own slab
                    // list. With slabs 0–10 at 5 and 10–20 at 3, a summed 15 km row costs 15 × 3 =
                    // 45, not a running total across slabs.
                    DSlabFareCalcStrategy dSlabFareCalcStrategy =new DSlabFareCalcStrategy();
                    DTotalFare = dSlabFareCalcStrategy.CalculateSFCFare(FareCalculationDTO,dcrTravelledPlaces.getDistance(), dcrTravelledPlaces.getTravel_Mode(),entity,sum_Distance_Needed);
                    if (DTotalFare == 0) {
                        // Only places whose travel mode equals the summed row's, ignoring case,
                        // contribute; with two such places at SFC amounts of 100 and 150, a
                        // zero-fare row counts 250.
                        for (DCRTravelledPlaces travelledPlace : dcrTravelledPlacesList) {
                            if (travelledPlace.getTravel_Mode().equalsIgnoreCase(dcrTravelledPlaces.getTravel_Mode())) {
                                SFCAmt = GetSFCAmount(travelledPlace.getFrom_Place(), travelledPlace.getTo_Place(), travelledPlace.getTravel_Mode(),
                                        travelledPlace.getSFC_Category_Name(), dcrDate);//Used for Partial Travelled info if not in the DFC the SFC Amt is taken

                                DTotalFare += SFCAmt;
                            }
                        }
                    }
                    nSFRxpences += DTotalFare;
                }
                DTotalFare = nSFRxpences;
            }

            else {
                for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                    DSlabFareCalcStrategy dSlabFareCalcStrategy =new DSlabFareCalcStrategy();
                    DTotalFare = dSlabFareCalcStrategy.CalculateSFCFare(FareCalculationDTO,dcrTravelledPlaces.getDistance(), dcrTravelledPlaces.getTravel_Mode(),entity,sum_Distance_Needed);
                    // A distance outside every slab yields 0 here, so the route's SFC amount for
                    // its from place, to place, mode, category and date is used instead.
                    if (DTotalFare == 0) {
                        SFCAmt = GetSFCAmount(dcrTravelledPlaces.getFrom_Place(), dcrTravelledPlaces.getTo_Place(), dcrTravelledPlaces.getTravel_Mode(),
                                dcrTravelledPlaces.getSFC_Category_Name(), dcrDate);//Used for Partial Travelled info if not in the DFC the SFC Amt is taken

                        DTotalFare += SFCAmt;
                    }
                    nSFRxpences += DTotalFare;
                }
                DTotalFare = nSFRxpences;

            }

        }

        return DTotalFare;
    }

    /**
     * Returns the repository's SFC amount directly; no callback is involved.
     */
    private float GetSFCAmount (String from_Place, String to_Place, String Travel_Mode, String SFC_Category,
                                String dcrDate) {
        float iAmount = 0;
        SFCRepository sfcRepository = new SFCRepository(mContext);
        iAmount = sfcRepository.getSFCAmount (from_Place,to_Place,Travel_Mode,SFC_Category,dcrDate);

        return iAmount;
    }
}
