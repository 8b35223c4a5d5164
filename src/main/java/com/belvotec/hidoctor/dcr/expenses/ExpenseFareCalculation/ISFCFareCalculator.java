/*
 * Single-method contract implemented by each strategy the factory returns, computing a fare from
 * one DTO alone.
 */
package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation;

import com.belvotec.hidoctor.models.FareCalculationDTO;

public interface ISFCFareCalculator {
    abstract double CalculateSFCFare(FareCalculationDTO object);
}
