/*
 * Serializable holder for one uploaded file tied to a visit: its storage URL, file name and size
 * as a string, plus the visit, user, region and date keys, entry timestamps and two boolean state
 * flags. The accessors copy single fields in and out without checks. Unset ints read 0, Strings
 * read null and booleans read false. All fields are primitives or Strings, so Java serialization
 * covers the whole object.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DCRChemistDayAttachment implements Serializable {
    /**
     * Package-visible fields, so code in the same package can read and change them without going
     * through the accessors.
     */
    String Blob_Url;
    String Uploaded_File_Name;
    String CV_User_Code;
    String CV_Region_Code;
    String DCR_Actual_Date;
    String DCR_Code;
    String Chemist_Visit_Code;
    int HV_Visit_Id;
    int CV_Visit_Id;
    int DCR_Id;
    int Visit_Id;
    /**
     * These timestamp fields and Attachment_Size are public, so callers can assign them directly
     * and skip the setters; both paths change the same field.
     */
    public String UTC_DateTime;
    public String Entered_TimeZone;
    public String Entered_OffSet;
    public String Created_DateTime;
    /**
     * Attachment_id and chemistVisit_Id are ints separate from CV_Visit_Id and Visit_Id; each has
     * its own accessor pair and defaults to 0.
     */
    int Attachment_id;
    int chemistVisit_Id;
    /**
     * Both flags start false on a new object and change only when their setters are called.
     * Nothing here keeps them consistent with Blob_Url or with each other.
     */
    boolean attachmentRemoved;
    boolean attachmentDownloaded;
    public String Attachment_Size;

    public int getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(int visit_Id) {
        Visit_Id = visit_Id;
    }

    /**
     * Reads and writes HV_Visit_Id under the name Hospital_Visit_Id.
     */
    public int getHospital_Visit_Id() {
        return HV_Visit_Id;
    }

    public void setHospital_Visit_Id(int hospital_Visit_Id) {
        HV_Visit_Id = hospital_Visit_Id;
    }

    /**
     * UTC_DateTime, Entered_TimeZone, Entered_OffSet and Created_DateTime are stored as raw
     * strings. Nothing here converts between them or checks that the offset matches the zone.
     */
    public String getUTC_DateTime() {
        return UTC_DateTime;
    }

    public void setUTC_DateTime(String UTC_DateTime) {
        this.UTC_DateTime = UTC_DateTime;
    }

    public String getEntered_TimeZone() {
        return Entered_TimeZone;
    }

    public void setEntered_TimeZone(String entered_TimeZone) {
        Entered_TimeZone = entered_TimeZone;
    }

    public String getEntered_OffSet() {
        return Entered_OffSet;
    }

    public void setEntered_OffSet(String entered_OffSet) {
        Entered_OffSet = entered_OffSet;
    }

    public String getCreated_DateTime() {
        return Created_DateTime;
    }

    public void setCreated_DateTime(String Created_DateTime) {
        this.Created_DateTime = Created_DateTime;
    }

    public int getCV_Visit_Id() {
        return CV_Visit_Id;
    }

    public void setCV_Visit_Id(int CV_Visit_Id) {
        this.CV_Visit_Id = CV_Visit_Id;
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

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public String getCV_User_Code() {
        return CV_User_Code;
    }

    public void setCV_User_Code(String CV_User_Code) {
        this.CV_User_Code = CV_User_Code;
    }

    public String getCV_Region_Code() {
        return CV_Region_Code;
    }

    public void setCV_Region_Code(String CV_Region_Code) {
        this.CV_Region_Code = CV_Region_Code;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public String getChemist_Visit_Code() {
        return Chemist_Visit_Code;
    }

    public void setChemist_Visit_Code(String chemist_Visit_Code) {
        Chemist_Visit_Code = chemist_Visit_Code;
    }

    public int getAttachment_id() {
        return Attachment_id;
    }

    public void setAttachment_id(int attachment_id) {
        Attachment_id = attachment_id;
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

    public String getAttachment_Size() {
        return Attachment_Size;
    }

    /**
     * The size is held as text, and no unit or number format is checked.
     */
    public void setAttachment_Size(String attachmentSize) {
        Attachment_Size = attachmentSize;
    }

    public int getChemistVisit_Id() {
        return chemistVisit_Id;
    }

    public void setChemistVisit_Id(int chemistVisit_Id) {
        this.chemistVisit_Id = chemistVisit_Id;
    }
}
