/*
 * Holds a holiday's code, name and date as private strings behind getters and setters; the date is
 * a plain string with no parsing or format check, and the class is not Serializable.
 */
package com.belvotec.hidoctor.models;

public class Holiday {

    private String Holiday_Code;
    private String Holiday_Name;
    private String Holiday_Date;

    public String getHoliday_Code() {
        return Holiday_Code;
    }
    public void setHoliday_Code(String value) {
        this.Holiday_Code = value;
    }

    public String getHoliday_Name() {
        return Holiday_Name;
    }
    public void setHoliday_Name(String value) {
        this.Holiday_Name = value;
    }

    public String getHoliday_Date() {
        return Holiday_Date;
    }
    public void setHoliday_Date(String value) {
        this.Holiday_Date = value;
    }
}
