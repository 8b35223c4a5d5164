/*
 * Prices a day's travel against distance-fare slabs that each charge only for the kilometres
 * inside them. The one-argument method loads the travelled places for the DCR id kept in
 * preferences, switches to summed-distance rows when the DTO asks for them, and sums the
 * five-argument overload's fare for each row. The overload loads slabs for one entity, travel mode
 * and date, writes a running fare into each slab and prices the distance from the slab that holds
 * it.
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

public class DFareCalcStrategy implements ISFCFareCalculator{
    private Context mContext;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<>();
    /**
     * Replaced on each overload call, whose loop then overwrites each element's Fare.
     */
    private List<DFC> dfcList = new ArrayList<>();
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
        // Failure leaves the field as it was, which is the empty list on a new instance.
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                DFareCalcStrategy.this.dcrTravelledPlacesList =dcrTravelledPlacesList;
            }
            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {

            }
        });
        int DCRId = PreferenceUtils.getDCRId(mContext);
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCRId);
        // The field is read right after the request, so this needs the callback to have run by
        // then; a null or empty list gives 0.
        if (dcrTravelledPlacesList!=null && dcrTravelledPlacesList.size() > 0)
        {
            if (sum_Distance_Needed == 1) {
                // On failure this callback empties the list, so a failed summed fetch gives 0
                // instead of pricing the per-place rows.
                dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
                    @Override
                    public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                        DFareCalcStrategy.this.dcrTravelledPlacesList =dcrTravelledPlacesList;
                    }
                    @Override
                    public void getDCRTravelledPlacesFailureCB(String message) {
                        DFareCalcStrategy.this.dcrTravelledPlacesList = new ArrayList<>();
                    }
                });
                dcrHeaderRepository.GetDCRTravelledPlacesWithSumDistance(DCRId);

                for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                    DTotalFare += CalculateSFCFare(FareCalculationDTO,dcrTravelledPlaces.getDistance(), dcrTravelledPlaces.getTravel_Mode(),entity,sum_Distance_Needed);
                }
            }
            else {
                for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                    DTotalFare += CalculateSFCFare(FareCalculationDTO,dcrTravelledPlaces.getDistance(), dcrTravelledPlaces.getTravel_Mode(),entity,sum_Distance_Needed);
                }

            }

        }

        return DTotalFare;

    }

    /**
     * Fares one distance and travel mode. mContext is set only when empty, so a new instance, as
     * DSFareCalcStrategy uses, takes the DTO's context.
     */
    public double CalculateSFCFare(FareCalculationDTO FareCalculationDTO, float currentDistance, String travelMode,String entity,int sum_Distance_Needed) {

        double DFare = 0;

        if (mContext==null)
            mContext = FareCalculationDTO.getContext();
        DFCRepository dfcRepository= new DFCRepository(mContext);
        dfcRepository.setDFCAPIListnerCB(new DFCRepository.DFCAPIListnerCB() {
            @Override
            public void getDFCSuccessCB(List<DFC> result) {
                DFareCalcStrategy.this.dfcList =result;
            }
            @Override
            public void getDFCFailureCB(String message) {
                DFareCalcStrategy.this.dfcList = new ArrayList<>();
            }
        });
        dfcRepository.GetDFCDetailsForCalculation(entity,travelMode,FareCalculationDTO.getDcrDate());
        if (dfcList!=null && dfcList.size() > 0) {
            double DfcKm;

            // Each slab's Fare holds the cumulative fare up to its To_Km
            DFC dfcFIRST = dfcList.get(0);
            // Slabs are taken in list order, so each slab's width is its To_Km minus the previous
            // To_Km. With slabs 0–10 at 5 and 10–20 at 3, the running fares become 50 and 50 + 10
            // × 3 = 80.
            dfcFIRST.setFare(dfcFIRST.getTo_Km() * dfcFIRST.getFare_Amount());
            for (int k = 1; k <= dfcList.size()-1; k++) {
                double DTo_km1 = dfcList.get(k - 1).getTo_Km();
                double DFare1 = dfcList.get(k - 1).getFare();
                DfcKm = dfcList.get(k).getTo_Km() - DTo_km1;
                double DFare_amt = dfcList.get(k).getFare_Amount();

                double TotalDfare = DFare1 + (DfcKm * DFare_amt);
                dfcList.get(k).setFare(TotalDfare);
            }
        }
        // The first slab whose inclusive range holds the distance wins, so 10 km goes to the 0–10
        // slab; no match leaves 0.
        for (int i = 0; i <= dfcList.size()-1; i++) {
            double DFrom_km = dfcList.get(i).getFrom_Km();
            double DTo_km = dfcList.get(i).getTo_Km();
            if (currentDistance >= DFrom_km && currentDistance <= DTo_km) {
                // Only kilometres past the previous To_Km get this slab's rate: 15 km gives 3 ×
                // (15 − 10) + 50 = 65.
                if (i != 0) {
                    DFare = dfcList.get(i).getFare_Amount();
                    DFare = DFare * (currentDistance - dfcList.get(i - 1).getTo_Km()) + dfcList.get(i - 1).getFare();
                } else if (entity.trim().toUpperCase().equals("HQ") && dfcList.get(0).getIs_Amount_Fixed().equalsIgnoreCase("1")) {
                    DFare = +(dfcList.get(0).getTo_Km()) * dfcList.get(i).getFare_Amount();
                } else {
                    DFare = +(currentDistance) * dfcList.get(i).getFare_Amount();
                }
                break;
            }
        }

        return DFare;
    }

}
