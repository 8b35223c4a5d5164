/*
 * Describes one uploaded file linked to another record, which is identified by an entity type
 * number and an entity code, along with its file name, storage URL and a processed marker. The
 * fields are public and also have matching accessors.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class Attachment implements Serializable {

    public int Attachment_Id;

    /**
     * `Entity_Type` and `Entity_Code` together identify the linked record. They are set
     * separately, and nothing here checks that they agree.
     */
    public int Entity_Type;

    public String Entity_Code;

    public String File_Name;

    /**
     * The accessors for this field are `getBlob_Url` and `setBlob_Url`, whose casing differs from
     * the field name `Blob_URL`.
     */
    public String Blob_URL;

    /**
     * `Is_Processed` is an int that defaults to 0 until set.
     */
    public int Is_Processed;

    public int getAttachment_Id() {
        return Attachment_Id;
    }

    public void setAttachment_Id(int attachment_Id) {
        this.Attachment_Id = attachment_Id;
    }

    public int getEntity_Type() {
        return Entity_Type;
    }

    public void setEntity_Type(int entity_Type) {
        this.Entity_Type = entity_Type;
    }

    public String getEntity_Code() {
        return Entity_Code;
    }

    public void setEntity_Code(String entity_Code) {
        this.Entity_Code = entity_Code;
    }

    public String getFile_Name() {
        return File_Name;
    }

    public void setFile_Name(String file_Name) {
        this.File_Name = file_Name;
    }

    public String getBlob_Url() {
        return Blob_URL;
    }

    public void setBlob_Url(String blob_Url) {
        this.Blob_URL = blob_Url;
    }

    public int getIs_Processed() {
        return Is_Processed;
    }

    public void setIs_Processed(int is_Processed) {
        this.Is_Processed = is_Processed;
    }
}
