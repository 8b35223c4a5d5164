/*
 * Prices travel by charging each distance at the rate of the single distance-fare slab that
 * contains it. The one-argument method loads the day's travelled places for the DCR id in
 * preferences through a callback. Unless summed distance is required, it adds the overload's fare
 * for each place; when it is required, a second request fills a separate field with summed rows,
 * and those rows are priced instead. The overload loads slabs for one entity, travel mode and date
 * through another callback before scanning them.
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

public class DSlabFareCalcStrategy implements ISFCFareCalculator{
    private Context mContext;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<>();
    /**
     * Starts empty and failure leaves it untouched, so a failed summed fetch on a new instance
     * gives 0.
     */
    private List<DCRTravelledPlaces> dcrTravelledPlacesListWithSumDistance = new ArrayList<>();
    /**
     * Set by the overload's callback on each call; failure resets it to an empty list, so an
     * earlier call's slabs are not reused.
     */
    private List<DFC> dfcList =new ArrayList<>();
    @Override
    public final double CalculateSFCFare(FareCalculationDTO FareCalculationDTO) {
        int sum_Distance_Needed=0;

        FareCalculationDTO.getIntermediatePlace();
        String entity = FareCalculationDTO.getEntity();
        FareCalculationDTO.getDcrCode();
        FareCalculationDTO.getDcrDate();
        FareCalculationDTO.getDcrFalg();
        FareCalculationDTO.getTravelKm();
        mContext = FareCalculationDTO.getContext();
        sum_Distance_Needed = FareCalculationDTO.getSum_Distance_Needed();


        double DTotalFare = 0;

        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mContext);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                DSlabFareCalcStrategy.this.dcrTravelledPlacesList =dcrTravelledPlacesList;
            }
            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {

            }
        });
        int DCRId = PreferenceUtils.getDCRId(mContext);
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCRId);
        // The list is read right after the request, so the callback must already have run; null or
        // empty gives 0.
        if (dcrTravelledPlacesList!=null && dcrTravelledPlacesList.size() > 0) {
            if (sum_Distance_Needed != 1) {


                for (int s = 0; s <= dcrTravelledPlacesList.size() - 1; s++) {

                    DTotalFare += CalculateSFCFare(FareCalculationDTO,dcrTravelledPlacesList.get(s).getDistance(), dcrTravelledPlacesList.get(s).getTravel_Mode(),entity,sum_Distance_Needed);

                }
            } else {

                dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
                    @Override
                    public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                        DSlabFareCalcStrategy.this.dcrTravelledPlacesListWithSumDistance =dcrTravelledPlacesList;
                    }
                    @Override
                    public void getDCRTravelledPlacesFailureCB(String message) {

                    }
                });
                dcrHeaderRepository.GetDCRTravelledPlacesWithSumDistance(DCRId);


                // Only the summed rows are priced here; the per-place list only decides whether
                // this branch runs.
                for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesListWithSumDistance) {
                    DTotalFare += CalculateSFCFare(FareCalculationDTO,dcrTravelledPlaces.getDistance(), dcrTravelledPlaces.getTravel_Mode(),entity,sum_Distance_Needed);

                }
            }
        }

        return DTotalFare;
    }

    /**
     * Takes the distance as a double and sets mContext only when empty, so an instance created per
     * row, as DSSlabFareCalcStrategy does, uses the DTO's context.
     */
    public final double CalculateSFCFare(FareCalculationDTO FareCalculationDTO,double currentDistance, String travelMode,String entity, int sum_Distance_Needed) {

        double DFare = 0;

        if (mContext==null)
            mContext = FareCalculationDTO.getContext();
        DFCRepository dfcRepository= new DFCRepository(mContext);
        dfcRepository.setDFCAPIListnerCB(new DFCRepository.DFCAPIListnerCB() {
            @Override
            public void getDFCSuccessCB(List<DFC> result) {
                DSlabFareCalcStrategy.this.dfcList =result;
            }
            @Override
            public void getDFCFailureCB(String message) {
                DSlabFareCalcStrategy.this.dfcList = new ArrayList<>();
            }
        });
        dfcRepository.GetDFCDetailsForCalculation(entity,travelMode,FareCalculationDTO.getDcrDate());
        // With slabs 0–10 at 5 and 10–20 at 3, 15 km gives 15 × 3 = 45: the whole distance is
        // charged at one slab's rate, with no running total across slabs.
        if (dfcList!=null && dfcList.size() > 0) {

            // Only the first matching slab is applied. A distance on a shared boundary,
            // such as 10 km with the slabs above, gives 50. A distance outside all slabs
            // gives 0.
            for (int i = 0; i < dfcList.size(); i++) {
                double DFrom_km = dfcList.get(i).getFrom_Km();
                double DTo_km = dfcList.get(i).getTo_Km();
                if (currentDistance >= DFrom_km && currentDistance <= DTo_km) {

                    DFare = DFare + (currentDistance * dfcList.get(i).getFare_Amount());
                    break;
                }
            }

        }
        return DFare;
    }
}
