/*
 * Holds one attachment record as a flat set of fields plus get/set pairs, with no logic beyond
 * storing and returning values. Identity fields (DCR, visit and attachment ids and codes), file
 * fields (blob URL, file name, sizes), time-stamp strings, leave and entity details, and a group
 * of independent boolean flags that tag which kind of record the attachment belongs to all sit
 * side by side. Most fields are public, so callers may read or write them directly or through
 * accessors with the same effect. A few are package-private and reachable from other packages only
 * through their accessors. Nothing validates or links fields, so callers must keep related values
 * consistent themselves.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Implementing Serializable lets whole instances be written out and passed as one object, and
 * every field is a primitive or String, so all of them serialize. No serialVersionUID is declared,
 * so the runtime derives one from the class shape. Adding, removing or retyping a field then makes
 * previously serialized instances fail to deserialize.
 */
public class DCRDoctorVisitAttachment implements Serializable {
    /**
     * Kept apart from Attachment_id below: each has its own accessor pair, and setting one leaves
     * the other unchanged.
     */
    public int DCR_Attachment_Id;
    public String DCR_Visit_Code;
    public String Blob_Url;
    public String Uploaded_File_Name;
    public String User_Code;
    /**
     * Dates and times in this class are plain Strings with no parsing or format check, so any text
     * is accepted and any comparison between them is textual.
     */
    public String DCR_Actual_Date;
    public String Updated_Date_Time;
    public String DCR_Code;
    /**
     * Package-private, unlike most fields here, so code outside the package reaches it only
     * through getAttachment_id and setAttachment_id; it defaults to 0.
     */
    int Attachment_id;
    /**
     * Flag is a String on this class, while DCRExpense stores its Flag as an int, so values can't
     * be copied between them without conversion.
     */
    public String Flag;
    public String Region_Code;
    public String Company_Code;
    public String UTC_DateTime;
    public String Entered_TimeZone;
    public String Entered_OffSet;
    public String Created_DateTime;
    public String Doctor_Name;
    public String Speciality_Name;
    public String Leave_Type_Code;
    public String Number_Of_Days;
    public String From_Date;
    public String To_Date;
    public String Leave_Status;
    public String User_Name;
    public String Entity_Code;
    public String Entity_Name;
    public String Entity_Region_Code;
    public int CheckSumId;
    public String DCR_Doctor_Visit_Code;
    public int DCR_Id;
    public int Visit_Id;
    public String Document_Url;
    /**
     * The isFor and isFrom booleans are separate fields that all start false; nothing here keeps
     * them mutually exclusive, so several can be true on the same instance.
     */
    public boolean isForLeaveAttachment;
    public boolean isFromHospitalDayVisit;
    public boolean isForExpenseAttachment;
    /**
     * Attachment_Size and attachmentSize below are two independent String fields with separate
     * accessors, so a value written to one is not visible through the other.
     */
    public String Attachment_Size;
    public boolean IsFromModify;
    public String Signature_Remarks;
    public int Reminder_Id;
    public String Visited_Customer_Code;
    public String Entity_Type;
    /**
     * Package-private and false by default; only isAttachmentRemoved and setAttachmentRemoved
     * expose it outside the package.
     */
    boolean attachmentRemoved;
    public boolean isFromRemainder;
    /**
     * Stored as an int rather than a boolean and defaults to 0; this class assigns no meaning to
     * particular values.
     */
    int isUploaded;
    int chemistVisit_Id;
    public String attachmentSize;
    public boolean isForChemistDayAttachment; // To specify that this attachment is for chemist day visit
    public boolean  isForDigitalSignature;
    /**
     * Follows the JavaBeans pattern for a boolean named with an is prefix: the getter keeps the
     * field name, and the setter drops the is, giving setFromRemainder.
     */
    public boolean isFromRemainder() {
        return isFromRemainder;
    }

    public void setFromRemainder(boolean isFromRemainder) {
        this.isFromRemainder = isFromRemainder;
    }

    public int getReminder_Id() {
        return Reminder_Id;
    }

    public void setReminder_Id(int reminder_Id) {
        Reminder_Id = reminder_Id;
    }

    public boolean isFromHospitalDayVisit() {
        return isFromHospitalDayVisit;
    }

    public void setFromHospitalDayVisit(boolean fromHospitalDayVisit) {
        isFromHospitalDayVisit = fromHospitalDayVisit;
    }

    public String getVisited_Customer_Code() {
        return Visited_Customer_Code;
    }

    public void setVisited_Customer_Code(String visited_Customer_Code) {
        Visited_Customer_Code = visited_Customer_Code;
    }
    /**
     * Exposed only as getHospital_Visit_Id and setHospital_Visit_Id, whose names differ from the
     * field name, so searching for the field name alone misses its accessors.
     */
    int HV_Visit_Id;

    public String getSignature_Remarks() {
        return Signature_Remarks;
    }

    public void setSignature_Remarks(String signature_Remarks) {
        Signature_Remarks = signature_Remarks;
    }

    public int getHospital_Visit_Id() {
        return HV_Visit_Id;
    }

    public void setHospital_Visit_Id(int HV_Visit_Id) {
        this.HV_Visit_Id = HV_Visit_Id;
    }

    public boolean isFromModify() {
        return IsFromModify;
    }

    public String getEntity_Code() {
        return Entity_Code;
    }

    public void setEntity_Code(String entity_Code) {
        Entity_Code = entity_Code;
    }

    public String getEntity_Name() {
        return Entity_Name;
    }

    public void setEntity_Name(String entity_Name) {
        Entity_Name = entity_Name;
    }

    public String getEntity_Region_Code() {
        return Entity_Region_Code;
    }

    public void setEntity_Region_Code(String entity_Region_Code) {
        Entity_Region_Code = entity_Region_Code;
    }

    public void setFromModify(boolean fromModify) {
        IsFromModify = fromModify;
    }

    public String getDCR_Doctor_Visit_Code() {
        return DCR_Doctor_Visit_Code;
    }

    public void setDCR_Doctor_Visit_Code(String DCR_Doctor_Visit_Code) {
        this.DCR_Doctor_Visit_Code = DCR_Doctor_Visit_Code;
    }

    public String getFlag() { return Flag; }
    public void setFlag(String value) { Flag = value; }

    public String getUTC_DateTime() { return UTC_DateTime; }
    public void setUTC_DateTime(String value) { UTC_DateTime = value; }

    public String getEntered_TimeZone() { return Entered_TimeZone; }
    public void setEntered_TimeZone(String value) { Entered_TimeZone = value; }

    public String getEntered_OffSet() { return Entered_OffSet; }
    public void setEntered_OffSet(String value) { Entered_OffSet = value; }

    public String getCreated_DateTime() { return Created_DateTime; }
    public void setCreated_DateTime(String value) { Created_DateTime = value; }

    public String getLeave_Type_Code() { return Leave_Type_Code; }
    public void setLeave_Type_Code(String value) { Leave_Type_Code = value; }

    public String getDocument_Url() { return Document_Url; }
    public void setDocument_Url(String value) { Document_Url = value; }

    public String getFrom_Date() { return From_Date; }
    public void setFrom_Date(String value) { From_Date = value; }

    public String getTo_Date() { return To_Date; }
    public void setTo_Date(String value) { To_Date = value; }

    public String getNumber_Of_Days() { return Number_Of_Days; }
    public void setNumber_Of_Days(String value) { Number_Of_Days = value; }

    public String getLeave_Status() { return Leave_Status; }
    public void setLeave_Status(String value) { Leave_Status = value; }

    public boolean isForLeaveAttachment() {
        return isForLeaveAttachment;
    }

    public void setForLeaveAttachment(boolean forLeaveAttachment) {
        isForLeaveAttachment = forLeaveAttachment;
    }

    public boolean isForDigitalSignature() {
        return isForDigitalSignature;
    }

    public void setForDigitalSignature(boolean forDigitalSignature) {
        isForDigitalSignature = forDigitalSignature;
    }

    public boolean isForExpenseAttachment() {
        return isForExpenseAttachment;
    }

    public void setForExpenseAttachment(boolean forExpenseAttachment) {
        isForExpenseAttachment = forExpenseAttachment;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(int value) {
        isUploaded = value;
    }

    public int getChemistVisit_Id() {
        return chemistVisit_Id;
    }

    public void setChemistVisit_Id(int value) {
        chemistVisit_Id = value;
    }

    public boolean isForChemistDayAttachment() {
        return isForChemistDayAttachment;
    }

    public void setForChemistDayAttachment(boolean forChemistDayAttachment) {
        isForChemistDayAttachment = forChemistDayAttachment;
    }
	
	//Chemist Day Visit
    int CV_Visit_Id;
    /**
     * These chemist-visit fields are package-private and start at 0 or null. They are independent
     * of chemistVisit_Id and Visit_Id above, so setting one id does not fill the others.
     */
    String CV_User_Code;
    String CV_Region_Code;
    String Chemist_Visit_Code;
    public int getCV_Visit_Id() { return CV_Visit_Id; }
    public void setCV_Visit_Id(int value) { CV_Visit_Id = value; }

    public String getCV_User_Code() { return CV_User_Code; }
    public void setCV_User_Code(String value) { CV_User_Code = value; }

    public String getCV_Region_Code() { return CV_Region_Code; }
    public void setCV_Region_Code(String value) { CV_Region_Code = value; }

    public String getChemist_Visit_Code() { return Chemist_Visit_Code; }
    public void setChemist_Visit_Code(String value) { Chemist_Visit_Code = value; }

    /**
     * Reads the package-private Attachment_id, not the public DCR_Attachment_Id returned by
     * getDCR_Attachment_Id.
     */
    public int getAttachment_id() { return Attachment_id; }
    public void setAttachment_id(int value) { Attachment_id = value; }

    public String getDoctor_Name() { return Doctor_Name; }
    public void setDoctor_Name(String value) { Doctor_Name = value; }

    public String getSpeciality_Name() { return Speciality_Name; }
    public void setSpeciality_Name(String value) { Speciality_Name = value; }

    public String getDCR_Code() { return DCR_Code; }
    public void setDCR_Code(String value) { DCR_Code = value; }

    public int getCheckSumId() { return CheckSumId; }
    public void setCheckSumId(int value) { CheckSumId = value; }

    public int getDCR_Attachment_Id() { return DCR_Attachment_Id; }
    public void setDCR_Attachment_Id(int value) { DCR_Attachment_Id = value; }

    public String getDCR_Visit_Code() { return DCR_Visit_Code; }
    public void setDCR_Visit_Code(String value) { DCR_Visit_Code = value; }

    public String getBlob_Url() { return Blob_Url; }
    public void setBlob_Url(String value) { Blob_Url = value; }

    public String getUploaded_File_Name() { return Uploaded_File_Name; }
    public void setUploaded_File_Name(String value) { Uploaded_File_Name = value; }

    public String getUser_Code() { return User_Code; }
    public void setUser_Code(String value) { User_Code = value; }

    public String getDCR_Actual_Date() { return DCR_Actual_Date; }
    public void setDCR_Actual_Date(String value) { DCR_Actual_Date = value; }

    public String getUpdated_Date_Time() { return Updated_Date_Time; }
    public void setUpdated_Date_Time(String value) { Updated_Date_Time = value; }

    public int getDCR_Id() { return DCR_Id; }
    public void setDCR_Id(int value) { DCR_Id = value; }

    public int getVisit_Id() { return Visit_Id; }
    public void setVisit_Id(int value) { Visit_Id = value; }

    public String getAttachmentSize() {
        return attachmentSize;
    }

    public void setAttachmentSize(String attachmentSize) {
        this.attachmentSize = attachmentSize;
    }

    public boolean isAttachmentRemoved() {
        return attachmentRemoved;
    }

    public void setAttachmentRemoved(boolean attachmentRemoved) {
        this.attachmentRemoved = attachmentRemoved;
    }

    /**
     * Backed by a different field from getAttachmentSize, so code that writes through one pair and
     * reads through the other gets the default null.
     */
    public String getAttachment_Size() { return Attachment_Size; }
    public void setAttachment_Size(String value) { Attachment_Size = value; }

    /**
     * Package-private and false until setAttachmentDownloaded(true) is called. Its getter is named
     * getIsAttachmentDownloaded, not the usual isAttachmentDownloaded.
     */
    boolean attachmentDownloaded;
    public boolean getIsAttachmentDownloaded() {
        return attachmentDownloaded;
    }

    public void setAttachmentDownloaded(boolean attachmentDownloaded) {
        this.attachmentDownloaded = attachmentDownloaded;
    }


    public String getUser_Name() {
        return User_Name;
    }
    public void setUser_Name(String user_name) {
        User_Name = user_name;
    }

    public String getRegion_Code() {
        return Region_Code;
    }
    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

    /**
     * Entity_Type is a free String; no fixed set of allowed values is enforced here.
     */
    public String getEntity_Type() {
        return Entity_Type;
    }

    public void setEntity_Type(String entity_Type) {
        Entity_Type = entity_Type;
    }


}
