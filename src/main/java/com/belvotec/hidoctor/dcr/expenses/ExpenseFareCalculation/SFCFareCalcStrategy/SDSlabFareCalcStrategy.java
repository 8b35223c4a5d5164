package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy;

import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.FareCalculationDTO;

/**
 * SFC fare with slab fallback, the reverse of DSSlabFareCalcStrategy: each place takes its SFC
 * amount, and where that is 0 the place is priced by DSlabFareCalcStrategy, one slab's rate on the
 * whole distance. The rest is SDFareCalcStrategy's.
 */
public class SDSlabFareCalcStrategy extends SDFareCalcStrategy {

    @Override
    protected double distanceFare(FareCalculationDTO FareCalculationDTO, DCRTravelledPlaces dcrTravelledPlaces, String entity, int sum_Distance_Needed) {
        return new DSlabFareCalcStrategy().CalculateSFCFare(FareCalculationDTO, dcrTravelledPlaces.getDistance(), dcrTravelledPlaces.getTravel_Mode(), entity, sum_Distance_Needed);
    }
}
