/*
 * Maps an SFC type code to a new fare strategy that implements ISFCFareCalculator. PrefillExpense
 * calls it once per priced expense group and invokes CalculateSFCFare on the result right away.
 */
package com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation;

import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.DFareCalcStrategy;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.DFlatFareCalcStrategy;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.DSFareCalcStrategy;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.DSFlatFareCalcStrategy;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.DSSlabFareCalcStrategy;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.DSlabFareCalcStrategy;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.EFareCalcStrategy;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.SDFareCalcStrategy;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.SDFlatFareCalcStrategy;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.SDSlabFareCalcStrategy;
import com.belvotec.hidoctor.dcr.expenses.ExpenseFareCalculation.SFCFareCalcStrategy.SFareCalcStrategy;

public class SFCFareCalculationFactory {

	/**
	 * Matching is exact and case-sensitive, so "ds" or " DS" match no case. A new strategy is
	 * built on each call, so calculations share no strategy instance.
	 */
	public static ISFCFareCalculator GetSFCFareCalculationEngine(String sfcType)
	{
		ISFCFareCalculator sfcFareCalculator = null;

		// Switching on a null string throws NullPointerException before any case is tried.
		switch(sfcType)
		{
			case "E":
				sfcFareCalculator = new EFareCalcStrategy();
				break;
			case "S":
				sfcFareCalculator = new SFareCalcStrategy();
				break;
			case "D":
				sfcFareCalculator = new DFareCalcStrategy();
				break;
			case "DS":
				sfcFareCalculator = new DSFareCalcStrategy();
				break;
			case "SD":
				sfcFareCalculator = new SDFareCalcStrategy();
				break;
			case "DS_SLAB":
				sfcFareCalculator = new DSSlabFareCalcStrategy();
				break;
			case "SD_SLAB":
				sfcFareCalculator=new SDSlabFareCalcStrategy();
				break;
			case "DS_FLAT":
				sfcFareCalculator=new DSFlatFareCalcStrategy();
				break;
			case "SD_FLAT":
				sfcFareCalculator=new SDFlatFareCalcStrategy();
				break;
			case "D_FLAT":
				sfcFareCalculator=new DFlatFareCalcStrategy();
				break;
			case "D_SLAB":
				sfcFareCalculator=new DSlabFareCalcStrategy();
				break;
		}

		// Unlisted codes return null here, and invoking CalculateSFCFare on that result throws.
		return sfcFareCalculator;
	}

}
