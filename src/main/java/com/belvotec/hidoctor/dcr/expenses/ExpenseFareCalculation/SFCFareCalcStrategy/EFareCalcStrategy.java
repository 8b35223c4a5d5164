package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy;

import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.ISFCFareCalculator;
import com.belvotec.hidoctor.models.FareCalculationDTO;

/**
 * Eligibility fare: the expense group's eligibility amount is the fare, whatever was travelled.
 */
public class EFareCalcStrategy implements ISFCFareCalculator {
    @Override
    public final double CalculateSFCFare(FareCalculationDTO FareCalculationDTO) {
        return FareCalculationDTO.getEligibilityAmount();
    }
}
