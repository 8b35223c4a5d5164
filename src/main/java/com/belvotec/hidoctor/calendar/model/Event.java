/*
 * Holds one calendar entry's display fields and its numeric year, month and day.
 */
package com.belvotec.hidoctor.calendar.model;

public class Event {

    String title,start,className,url,Record_Status,Activity_Count,status,isTP;
    String Released_Date;

    int year,month,day;
}
