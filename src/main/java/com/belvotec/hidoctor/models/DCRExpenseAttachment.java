/*
 * Describes one expense attachment: ids, blob URL, file name, local file path, size and
 * string-valued download and removal markers, with three public booleans tagging the record kind.
 * Most fields are private behind get/set pairs. ATTCHMENT_ID and the booleans are public, so they
 * can also be written directly. Serializable lets instances be passed whole, but with no declared
 * serialVersionUID, changing the fields stops older serialized copies from being read.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class DCRExpenseAttachment implements Serializable {
    /**
     * Read and written by getAttachment_Id and setAttachment_Id, whose names differ from the field
     * name.
     */
    public int ATTCHMENT_ID;
    private int DCR_Id;
    private String DCR_Code;
    private String Blob_Url;
    private String Uploaded_File_Name;
    private String DCR_Actual_Date;
    private String Flag;
    /**
     * These two markers are Strings here, while DCRDoctorVisitAttachment keeps the same ideas as
     * booleans, so moving values between the two types needs a conversion. Both start null.
     */
    private String attachmentDownloaded;
    private String attachmentRemoved;
    /**
     * Holds a path string separate from Blob_Url; nothing here ties the two together or checks
     * that the path exists.
     */
    private String attacthmentFilePath;
    public boolean isForExpenseAttachment;
    /**
     * An int that defaults to 0; this class defines no meaning for particular values.
     */
    private int isUploaded;

    public boolean isForExpenseAttachment() {
        return isForExpenseAttachment;
    }

    public void setForExpenseAttachment(boolean forExpenseAttachment) {
        isForExpenseAttachment = forExpenseAttachment;
    }

    public int getAttachment_Id() {
        return ATTCHMENT_ID;
    }

    public void setAttachment_Id(int ATTCHMENT_ID) {
        this.ATTCHMENT_ID = ATTCHMENT_ID;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public String getBlob_Url() {
        return Blob_Url;
    }

    public void setBlob_Url(String Blob_Url) {
        this.Blob_Url = Blob_Url;
    }

    public String getUploaded_File_Name() {
        return Uploaded_File_Name;
    }

    public void setUploaded_File_Name(String Uploaded_File_Name) {
        this.Uploaded_File_Name = Uploaded_File_Name;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public String getAttachmentDownloaded() {
        return attachmentDownloaded;
    }

    public void setAttachmentDownloaded(String attachmentDownloaded) {
        this.attachmentDownloaded = attachmentDownloaded;
    }

    public String getAttachmentRemoved() {
        return attachmentRemoved;
    }

    public void setAttachmentRemoved(String attachmentRemoved) {
        this.attachmentRemoved = attachmentRemoved;
    }

    /**
     * The three isFor booleans start false and are independent, so more than one can be true on
     * the same instance.
     */
    public boolean isForChemistDayAttachment;
    public boolean isForChemistDayAttachment() {
        return isForChemistDayAttachment;
    }

    public void setForChemistDayAttachment(boolean forChemistDayAttachment) {
        isForChemistDayAttachment = forChemistDayAttachment;
    }

    public boolean isForLeaveAttachment;
    public boolean isForLeaveAttachment() {
        return isForLeaveAttachment;
    }

    public void setForLeaveAttachment(boolean isForLeaveAttachment) {
        this.isForLeaveAttachment = isForLeaveAttachment;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    private String Attachment_Size;

    public String getAttachment_Size() {
        return Attachment_Size;
    }

    public void setAttachment_Size(String value) {
        Attachment_Size = value;
    }


    public String getAttacthmentFilePath() {
        return attacthmentFilePath;
    }

    public void setAttacthmentFilePath(String attacthmentFilePath) {
        this.attacthmentFilePath = attacthmentFilePath;
    }


}
