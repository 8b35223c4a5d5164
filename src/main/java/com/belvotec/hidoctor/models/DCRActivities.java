/*
 * Mutable record of one activity entry for a date: an id, an activity code, a float count, a date
 * string, a status and a date id. Each value is read and written through a get/set pair with no
 * checks or conversion. Until they are set, the ints read 0, the count reads 0.0 and the date
 * reads null.
 */
package com.belvotec.hidoctor.models;

public class DCRActivities {

    private int Activity_Id;
    private int DCR_Activity;
    /**
     * Stored as a float, unlike the int count held by DCRCalendar, so fractional counts are kept
     * here.
     */
    private float Activity_Count;

    public int getActivity_Id() {
        return Activity_Id;
    }

    public void setActivity_Id(int activity_Id) {
        Activity_Id = activity_Id;
    }

    private String DCR_Actual_Date;
    private int DCR_Status;
    private int Date_Id;

    public int getDate_Id() {
        return Date_Id;
    }

    public void setDate_Id(int date_Id) {
        Date_Id = date_Id;
    }

    public int getDCR_Activity() {
        return DCR_Activity;
    }

    public void setDCR_Activity(int DCR_Activity) {
        this.DCR_Activity = DCR_Activity;
    }

    public int getDCR_Status() {
        return DCR_Status;
    }

    public void setDCR_Status(int DCR_Status) {
        this.DCR_Status = DCR_Status;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public float getActivity_Count() {
        return Activity_Count;
    }

    public void setActivity_Count(float activity_Count) {
        Activity_Count = activity_Count;
    }
}
