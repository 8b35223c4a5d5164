/*
 * Carries the inputs for a fare calculation between callers: an Android Context, eligibility
 * amount, travel distance, DCR version, code, date and flag, an entity, an intermediate place and
 * a sum-distance setting. It only stores and returns values; no fare is computed here.
 */
package com.belvotec.hidoctor.models;

import android.content.Context;

public class FareCalculationDTO {

    /**
     * Keeps a reference to the supplied Context, so that Context stays reachable for as long as
     * this object does.
     */
    private Context context;
    private double EligibilityAmount;
    /**
     * TravelKm and EligibilityAmount are doubles, so fractional distances and amounts are kept as
     * given.
     */
    private double TravelKm;
    private String DCR_Version;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDcrCode() {
        return DcrCode;
    }

    public void setDcrCode(String dcrCode) {
        DcrCode = dcrCode;
    }

    public String getDcrDate() {
        return DcrDate;
    }

    public void setDcrDate(String dcrDate) {
        DcrDate = dcrDate;
    }

    /**
     * Accessor names use the spelling DcrFalg, matching the field.
     */
    public String getDcrFalg() {
        return DcrFalg;
    }

    public void setDcrFalg(String dcrFalg) {
        DcrFalg = dcrFalg;
    }

    /**
     * Declared between the accessors; field position has no effect on behavior.
     */
    private String DcrCode;
    private String DcrDate;
    private String DcrFalg;
    private String Entity;

    public String getEntity() {
        return Entity;
    }

    public void setEntity(String entity) {
        Entity = entity;
    }

    public double getTravelKm() {
        return TravelKm;
    }

    public void setTravelKm(double travelkm) {
        TravelKm = travelkm;
    }


    public String getIntermediatePlace() {
        return IntermediatePlace;
    }

    public void setIntermediatePlace(String intermediatePlace) {
        IntermediatePlace = intermediatePlace;
    }

    private String IntermediatePlace;

    public double getEligibilityAmount() {
        return EligibilityAmount;
    }

    public void setEligibilityAmount(double eligibilityAmount) {
        EligibilityAmount = eligibilityAmount;
    }

    public int getSum_Distance_Needed() {
        return Sum_Distance_Needed;
    }

    public void setSum_Distance_Needed(int sum_Distance_Needed) {
        Sum_Distance_Needed = sum_Distance_Needed;
    }

    private int Sum_Distance_Needed;

    public String getDCR_Version() {
        return DCR_Version;
    }

    public void setDCR_Version(String DCR_Version) {
        this.DCR_Version = DCR_Version;
    }

}
