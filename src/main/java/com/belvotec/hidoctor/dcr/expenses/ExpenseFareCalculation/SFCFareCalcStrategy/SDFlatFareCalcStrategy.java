package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy;

import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.ISFCFareCalculator;
import com.belvotec.hidoctor.models.FareCalculationDTO;

/**
 * The reverse of DSFlatFareCalcStrategy: the SFC fare comes first, and the flat DFC fare is
 * consulted only when the SFC fare is exactly 0.
 */
public class SDFlatFareCalcStrategy implements ISFCFareCalculator {
    @Override
    public final double CalculateSFCFare(FareCalculationDTO FareCalculationDTO) {

        double sFRxpences = 0.0;

        sFRxpences = new SFareCalcStrategy().CalculateSFCFare(FareCalculationDTO);
        if (sFRxpences == 0) {
            sFRxpences = new DFlatFareCalcStrategy().CalculateSFCFare(FareCalculationDTO);
        }
        return sFRxpences;
    }
}
