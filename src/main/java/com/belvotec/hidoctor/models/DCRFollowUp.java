/*
 * Holds one follow-up task tied to a DCR visit: the ids and codes linking it to the DCR and visit,
 * the task text, a due date, the user and entry time-stamps. All fields are public and each has a
 * matching get/set pair, so direct access and the accessors behave the same. Serializable lets
 * instances be passed whole.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DCRFollowUp implements Serializable
{
    public int DCR_FollowUp_Id;
    public String DCR_Visit_Code;
    public String Tasks;
    /**
     * Due_Date and the other date and time fields are plain Strings, so no format, time zone or
     * ordering is checked here. Ints default to 0 and Strings to null until set.
     */
    public String Due_Date;
    public String User_Code;
    public String DCR_Actual_Date;
    public String Updated_Date_Time;
    public String DCR_Code;
    /**
     * UTC_DateTime, Entered_TimeZone and Entered_OffSet are stored separately, so converting
     * between them is left to the caller.
     */
    public String UTC_DateTime;
    public String Entered_TimeZone;
    public String Entered_OffSet;
    public String Created_DateTime;
    public int DCR_Id;
    public int Visit_Id;

    public String getUTC_DateTime() { return UTC_DateTime; }
    public void setUTC_DateTime(String value) { UTC_DateTime = value; }

    public String getEntered_TimeZone() { return Entered_TimeZone; }
    public void setEntered_TimeZone(String value) { Entered_TimeZone = value; }

    public String getEntered_OffSet() { return Entered_OffSet; }
    public void setEntered_OffSet(String value) { Entered_OffSet = value; }

    public String getCreated_DateTime() { return Created_DateTime; }
    public void setCreated_DateTime(String value) { Created_DateTime = value; }

    public String getDCR_Code() { return DCR_Code; }
    public void setDCR_Code(String value) { DCR_Code = value; }

    public int getDCR_Id() { return DCR_Id; }
    public void setDCR_Id(int value) { DCR_Id = value; }

    public int getVisit_Id() { return Visit_Id; }
    public void setVisit_Id(int value) { Visit_Id = value; }

    public int getDCR_FollowUp_Id() { return DCR_FollowUp_Id; }
    public void setDCR_FollowUp_Id(int value) { DCR_FollowUp_Id = value; }

    public String getDCR_Visit_Code() { return DCR_Visit_Code; }
    public void setDCR_Visit_Code(String value) { DCR_Visit_Code = value; }

    public String getTasks() { return Tasks; }
    public void setTasks(String value) { Tasks = value; }

    public String getDue_Date() { return Due_Date; }
    public void setDue_Date(String value) { Due_Date = value; }

    public String getUser_Code() { return User_Code; }
    public void setUser_Code(String value) { User_Code = value; }

    public String getDCR_Actual_Date() { return DCR_Actual_Date; }
    public void setDCR_Actual_Date(String value) { DCR_Actual_Date = value; }

    public String getUpdated_Date_Time() { return Updated_Date_Time; }
    public void setUpdated_Date_Time(String value) { Updated_Date_Time = value; }
}
