/*
 * Charges the flat distance fare from DFlatFareCalcStrategy and, only when that returns exactly 0,
 * returns what SFareCalcStrategy computes from the same DTO instead.
 */
package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy;

import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.ISFCFareCalculator;
import com.belvotec.hidoctor.models.FareCalculationDTO;

public class DSFlatFareCalcStrategy implements ISFCFareCalculator{
    @Override
    public final double CalculateSFCFare(FareCalculationDTO FareCalculationDTO) {

        double sFRxpences = 0.0;

        sFRxpences =new DFlatFareCalcStrategy().CalculateSFCFare(FareCalculationDTO);
        if(sFRxpences == 0){
            sFRxpences =new SFareCalcStrategy().CalculateSFCFare(FareCalculationDTO);
        }
        return sFRxpences;
    }
}
