/*
 * Compares activity between a current and a previous month. Each metric is kept as a pair of
 * fields, one per month, and per-category rows sit in `activitySummaryDetailsList`. Nothing is
 * computed here, so any averages or day counts arrive already worked out and are stored as they
 * are given.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

public class ActivitySummaryModel implements Serializable {

   /**
    * The current-month actual call average uses the spelling `CrrentActualCallAvg`, and so do its
    * getter and setter. Callers must use `getCrrentActualCallAvg` and `setCrrentActualCallAvg`.
    */
   private int CrrentActualCallAvg;
    private int CurrentActualWorkingDays;
    /**
     * Both month labels are plain Strings with no parsing. Their format is whatever the caller
     * supplies.
     */
    private String CurrentMonth;
    /**
     * Every average here is an int, so a fractional average must be rounded or truncated before it
     * is set. For example, 7.6 can only be stored as 7 or 8.
     */
    private int CurrentTotalAvailableCallAvg;
    private int CurrentTotalAvailableWorkingDays;
    private int PreviousActualCallAvg;
    private int PreviousActualWorkingDays;
    private String PreviousMonth;
    private int PreviousTotalAvailableCallAvg;
    private int PreviousTotalAvailableWorkingDays;
    /**
     * `List` is not itself `Serializable`. For this object to serialize, the concrete list set
     * here must be serializable, as `ArrayList` is. Its elements are `ActivitySummaryDetails`,
     * which are serializable. The list stays null until it is set.
     */
    private List<ActivitySummaryDetails> activitySummaryDetailsList;

    public String getCurrentMonth() {
        return CurrentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        CurrentMonth = currentMonth;
    }

    public String getPreviousMonth() {
        return PreviousMonth;
    }

    public void setPreviousMonth(String previousMonth) {
        PreviousMonth = previousMonth;
    }

    public int getCurrentTotalAvailableWorkingDays() {
        return CurrentTotalAvailableWorkingDays;
    }

    public void setCurrentTotalAvailableWorkingDays(int currentTotalAvailableWorkingDays) {
        CurrentTotalAvailableWorkingDays = currentTotalAvailableWorkingDays;
    }

    public int getCurrentActualWorkingDays() {
        return CurrentActualWorkingDays;
    }

    public void setCurrentActualWorkingDays(int currentActualWorkingDays) {
        CurrentActualWorkingDays = currentActualWorkingDays;
    }

    public int getPreviousTotalAvailableWorkingDays() {
        return PreviousTotalAvailableWorkingDays;
    }

    public void setPreviousTotalAvailableWorkingDays(int previousTotalAvailableWorkingDays) {
        PreviousTotalAvailableWorkingDays = previousTotalAvailableWorkingDays;
    }

    public int getPreviousActualWorkingDays() {
        return PreviousActualWorkingDays;
    }

    public void setPreviousActualWorkingDays(int previousActualWorkingDays) {
        PreviousActualWorkingDays = previousActualWorkingDays;
    }

    public int getCurrentTotalAvailableCallAvg() {
        return CurrentTotalAvailableCallAvg;
    }

    public void setCurrentTotalAvailableCallAvg(int currentTotalAvailableCallAvg) {
        CurrentTotalAvailableCallAvg = currentTotalAvailableCallAvg;
    }

    /**
     * This getter and its setter keep the `Crrent` spelling of the field, unlike the `Current`
     * names of the other current-month accessors.
     */
    public int getCrrentActualCallAvg() {
        return CrrentActualCallAvg;
    }

    public void setCrrentActualCallAvg(int crrentActualCallAvg) {
        CrrentActualCallAvg = crrentActualCallAvg;
    }

    public int getPreviousTotalAvailableCallAvg() {
        return PreviousTotalAvailableCallAvg;
    }

    public void setPreviousTotalAvailableCallAvg(int previousTotalAvailableCallAvg) {
        PreviousTotalAvailableCallAvg = previousTotalAvailableCallAvg;
    }

    public int getPreviousActualCallAvg() {
        return PreviousActualCallAvg;
    }

    public void setPreviousActualCallAvg(int previousActualCallAvg) {
        PreviousActualCallAvg = previousActualCallAvg;
    }

    public List<ActivitySummaryDetails> getActivitySummaryDetailsList() {
        return activitySummaryDetailsList;
    }

    public void setActivitySummaryDetailsList(List<ActivitySummaryDetails> activitySummaryDetailsList) {
        this.activitySummaryDetailsList = activitySummaryDetailsList;
    }


}
