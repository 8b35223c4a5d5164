/*
 * Contract for computing a fare from a DTO together with a total distance, a date, an entity and
 * an integer flag.
 */
package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation;

import com.belvotec.hidoctor.models.FareCalculationDTO;

public interface IDFCFareCalculator {
	public abstract double CalculateSFCFare(FareCalculationDTO object,double totalDistance, String dcrDate, String entity, int flag);
}
