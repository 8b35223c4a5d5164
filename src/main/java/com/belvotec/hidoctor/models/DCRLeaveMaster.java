/*
 * Carries leave-related values (type code and name, limits, balances, dates, counts) and the
 * upload state of one attachment as a Serializable value object. Most fields are public and also
 * have getter and setter pairs, so direct access and accessor calls reach the same storage, and no
 * method checks or derives anything. Nearly every value, including counts and dates, is held as a
 * String. Any comparison or arithmetic is therefore left to callers, which must parse the text and
 * handle null for fields never set.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DCRLeaveMaster implements Serializable {

    /**
     * User_Leave_Status and Leave_Status are separate fields, and setting one leaves the other
     * unchanged.
     */
    public String User_Leave_Status;
    /**
     * Package-private int, so it holds 0 until setAttachment_id is called. Same-package code can
     * also write it directly.
     */
    int Attachment_id;
    public String Attachment_Size, Balance_Leave;
    /**
     * Both flags start false and nothing links them, so they can be true at the same time.
     */
    boolean attachmentRemoved, attachmentDownloaded;
    public String Company_Code,Blob_Url,Dcr_Actual_Date;
    public String Document_Url,Leave_Status,Uploaded_File_Name,User_Type_Code;
    /**
     * Number_Of_Days here and No_of_days below are separate fields with separate accessors, so a
     * value set through one is not seen through the other.
     */
    public String Avail_Days_From_Join,Number_Of_Days;
    /**
     * The accessors for Carryforward_Leave_Balance are spelled CarryForward, so a search on the
     * field name does not find them.
     */
    public String Carryforward_Leave_Balance,Entitled_Leave,Total_Leaves_Count;
    public String Effective_From,Effective_To,Leave_Taken,No_of_days;
    public String From_Date,Leave_Max_Count,Document_Num_Days;
    public String Leave_Occurence_Count,Leave_Type_Code,Leave_Type_Name;
    /**
     * Lapsed_Leave has no getter or setter and is reached only through the public field.
     */
    public String Lapsed_Leave,Max_Leave,Max_Carryforward;
    public String Min_Leave,Period_Measurement,To_Date,User_Code,IS_Added_Weekend,IS_Added_Holiday;
    public int Is_Lop;
    /**
     * These two are Integer and not int, so they are null until set. Unboxing them while null, as
     * in int m = getMode() on a fresh instance, throws NullPointerException.
     */
    public Integer Consecutive_Leave_Allowed,Mode;
    /**
     * An int upload marker that starts at 0. Any int is accepted, not only 0 and 1.
     */
    public int isUploaded;

    public String getLeave_confirmation_days() {
        return leave_confirmation_days;
    }

    public void setLeave_confirmation_days(String leave_confirmation_days) {
        this.leave_confirmation_days = leave_confirmation_days;
    }

    /**
     * Declared after the accessors that use it, which Java allows. Both Strings are public and
     * start null.
     */
    public String leave_Oncompletion,leave_confirmation_days;

    public String getLeave_Oncompletion() {
        return leave_Oncompletion;
    }

    public void setLeave_Oncompletion(String leave_Oncompletion) {
        this.leave_Oncompletion = leave_Oncompletion;
    }

    /**
     * Returns No_of_days only; getNumber_Of_Days reads the other field.
     */
    public String getNo_of_days() {
        return No_of_days;
    }

    public void setNo_of_days(String no_of_days) {
        No_of_days = no_of_days;
    }

    public int getIs_Lop() {
        return Is_Lop;
    }

    public void setIs_Lop(int is_Lop) {
        Is_Lop = is_Lop;
    }

    /**
     * The accessor name says Leaves while the field is Consecutive_Leave_Allowed. It returns null
     * when unset, as noted for the Integer fields.
     */
    public Integer getConsecutive_Leaves_Allowed() {
        return Consecutive_Leave_Allowed;
    }

    public void setConsecutive_Leaves_Allowed(Integer consecutive_Leave_Allowed) {
        Consecutive_Leave_Allowed = consecutive_Leave_Allowed;
    }

    public String getCarryForward_Leave_Balance() {
        return Carryforward_Leave_Balance;
    }

    public void setCarryForward_Leave_Balance(String carryForward_Leave_Balance) {
        Carryforward_Leave_Balance = carryForward_Leave_Balance;
    }

    public String getEntitled_Leave() {
        return Entitled_Leave;
    }

    public void setEntitled_Leave(String entitled_Leave) {
        Entitled_Leave = entitled_Leave;
    }

    public String getTotal_Leaves_Count() {
        return Total_Leaves_Count;
    }

    public void setTotal_Leaves_Count(String total_Leaves_Count) {
        Total_Leaves_Count = total_Leaves_Count;
    }

    public String getLeave_Taken() {
        return Leave_Taken;
    }

    public void setLeave_Taken(String leave_Taken) {
        Leave_Taken = leave_Taken;
    }

    public String getBalance_Leave() {
        return Balance_Leave;
    }

    public void setBalance_Leave(String balance_Leave) {
        Balance_Leave = balance_Leave;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }

    public String getDocument_Url() {
        return Document_Url;
    }

    public void setDocument_Url(String document_Url) {
        Document_Url = document_Url;
    }

    /**
     * Returns the raw int, so any meaning of values other than 0 is up to callers.
     */
    public int getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public boolean isAttachmentRemoved() {
        return attachmentRemoved;
    }

    public void setAttachmentRemoved(boolean attachmentRemoved) {
        this.attachmentRemoved = attachmentRemoved;
    }

    public boolean isAttachmentDownloaded() {
        return attachmentDownloaded;
    }

    public void setAttachmentDownloaded(boolean attachmentDownloaded) {
        this.attachmentDownloaded = attachmentDownloaded;
    }

    public int getAttachment_id() {
        return Attachment_id;
    }

    public void setAttachment_id(int attachment_id) {
        Attachment_id = attachment_id;
    }

    public String getUser_Type_Code() {
        return User_Type_Code;
    }

    public void setUser_Type_Code(String user_Type_Code) {
        User_Type_Code = user_Type_Code;
    }

    public String getLeave_Type_Code() {
        return Leave_Type_Code;
    }

    public void setLeave_Type_Code(String leave_Type_Code) {
        Leave_Type_Code = leave_Type_Code;
    }

    public String getLeave_Type_Name() {
        return Leave_Type_Name;
    }

    public void setLeave_Type_Name(String leave_Type_Name) {
        Leave_Type_Name = leave_Type_Name;
    }

    public String getEffective_From() {
        return Effective_From;
    }

    public void setEffective_From(String effective_From) {
        Effective_From = effective_From;
    }

    public String getEffective_To() {
        return Effective_To;
    }

    public void setEffective_To(String effective_To) {
        Effective_To = effective_To;
    }

    public String getUser_Leave_Status() {
        return User_Leave_Status;
    }

    public void setUser_Leave_Status(String user_Leave_Status) {
        User_Leave_Status = user_Leave_Status;
    }

    public String getMin_Leave() {
        return Min_Leave;
    }

    public void setMin_Leave(String min_Leave) {
        Min_Leave = min_Leave;
    }

    public String getMax_Leave() {
        return Max_Leave;
    }

    public void setMax_Leave(String max_Leave) {
        Max_Leave = max_Leave;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        User_Code = user_Code;
    }

    public String getMax_Carryforward() {
        return Max_Carryforward;
    }

    public void setMax_Carryforward(String max_Carryforward) {
        Max_Carryforward = max_Carryforward;
    }

    public String getPeriod_Measurement() {
        return Period_Measurement;
    }

    public void setPeriod_Measurement(String period_Measurement) {
        Period_Measurement = period_Measurement;
    }

    public String getAvail_Days_From_Join() {
        return Avail_Days_From_Join;
    }

    public void setAvail_Days_From_Join(String avail_Days_From_Join) {
        Avail_Days_From_Join = avail_Days_From_Join;
    }

    /**
     * May return null. Assign it to an Integer, or check it first, before using it as an int.
     */
    public Integer getMode() {
        return Mode;
    }

    public void setMode(Integer mode) {
        Mode = mode;
    }

    public String getIS_Added_Holiday() {
        return IS_Added_Holiday;
    }

    public void setIS_Added_Holiday(String IS_Added_Holiday) {
        this.IS_Added_Holiday = IS_Added_Holiday;
    }

    public String getLeave_Occurence_Count() {
        return Leave_Occurence_Count;
    }

    public void setLeave_Occurence_Count(String leave_Occurence_Count) {
        Leave_Occurence_Count = leave_Occurence_Count;
    }

    public String getLeave_Max_Count() {
        return Leave_Max_Count;
    }

    public void setLeave_Max_Count(String leave_Max_Count) {
        Leave_Max_Count = leave_Max_Count;
    }

    public String getDocument_Num_Days() {
        return Document_Num_Days;
    }

    public void setDocument_Num_Days(String document_Num_Days) {
        Document_Num_Days = document_Num_Days;
    }

    public String getTo_Date() {
        return To_Date;
    }

    public void setTo_Date(String to_Date) {
        To_Date = to_Date;
    }

    public String getFrom_Date() {
        return From_Date;
    }

    public void setFrom_Date(String from_Date) {
        From_Date = from_Date;
    }

    public String getBlob_Url() {
        return Blob_Url;
    }

    public void setBlob_Url(String blob_Url) {
        Blob_Url = blob_Url;
    }

    public String getUploaded_File_Name() {
        return Uploaded_File_Name;
    }

    public void setUploaded_File_Name(String uploaded_File_Name) {
        Uploaded_File_Name = uploaded_File_Name;
    }

    /**
     * The size is stored as text exactly as set, so any unit or number format comes from the
     * caller.
     */
    public String getAttachment_Size() {
        return Attachment_Size;
    }

    public void setAttachment_Size(String attachment_Size) {
        Attachment_Size = attachment_Size;
    }

    public String getDcr_Actual_Date() {
        return Dcr_Actual_Date;
    }

    public void setDcr_Actual_Date(String dcr_Actual_Date) {
        Dcr_Actual_Date = dcr_Actual_Date;
    }

    public String getLeave_Status() {
        return Leave_Status;
    }

    public void setLeave_Status(String leave_Status) {
        Leave_Status = leave_Status;
    }

    public String getNumber_Of_Days() {
        return Number_Of_Days;
    }

    public void setNumber_Of_Days(String number_Of_Days) {
        Number_Of_Days = number_Of_Days;
    }

    /**
     * The weekend and holiday markers are Strings, not booleans. Callers must compare their text,
     * and they are null when never set.
     */
    public String getIS_Added_Weekend() {
        return IS_Added_Weekend;
    }

    public void setIS_Added_Weekend(String IS_Added_Weekend) {
        this.IS_Added_Weekend = IS_Added_Weekend;
    }
}
