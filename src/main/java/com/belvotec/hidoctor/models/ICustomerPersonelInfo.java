/*
 * Declares personal and contact details as eleven private strings, each reached through a public
 * getter and setter. The class is abstract but declares no abstract methods, so it is meant to be
 * extended. Because the fields are private, a subclass inherits them but must use the accessors.
 * Dates are plain strings with no parsing. The class is Serializable, so subclass instances carry
 * these values when they are serialized.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public abstract class ICustomerPersonelInfo  implements Serializable {

    private String DOB;
    private String Anniversary_Date;
    private String Phone_No;
    private String Alternate_No;
    private String Assistant_No;
    private String Email_Id;
    private String Photo_URL;
    private String Notes;
    private String Hospital_Address;
    private String Registration_No;
    private String Blob_Photo_URL;


    public String getDOB() {
        return DOB;
    }

    /**
     * The parameter DOB shadows the DOB field, so only the this. prefix makes the assignment reach
     * the field.
     */
    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getAnniversary_Date() {
        return Anniversary_Date;
    }

    public void setAnniversary_Date(String anniversaryDate) {
        this.Anniversary_Date = anniversaryDate;
    }

    public String getPhone_No() {
        return Phone_No;
    }

    public void setPhone_No(String phoneNo) {
        this.Phone_No = phoneNo;
    }

    public String getAlternate_No() {
        return Alternate_No;
    }

    public void setAlternate_No(String alternateNo) {
        this.Alternate_No = alternateNo;
    }

    public String getAssistant_No() {
        return Assistant_No;
    }

    public void setAssistant_No(String assistantNo) {
        this.Assistant_No = assistantNo;
    }

    public String getEmail_Id() {
        return Email_Id;
    }

    public void setEmail_Id(String emailId) {
        this.Email_Id = emailId;
    }

    /**
     * Photo_URL and Blob_Photo_URL are separate fields, so setting one leaves the other as it was.
     */
    public String getPhoto_URL() {
        return Photo_URL;
    }

    public void setPhoto_URL(String photoURL) {
        this.Photo_URL = photoURL;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        this.Notes = notes;
    }

    public String getHospital_Address() {
        return Hospital_Address;
    }

    public void setHospital_Address(String hospitalAddress) {
        this.Hospital_Address = hospitalAddress;
    }

    public String getRegistration_No()
    {
        return Registration_No;
    }

    public void setRegistration_No(String registrationNo)
    {
        this.Registration_No = registrationNo;
    }

    public String getBlob_Photo_URL()
    {
        return Blob_Photo_URL;
    }

    public void setBlob_Photo_URL(String blobPhotoURL)
    {
        this.Blob_Photo_URL = blobPhotoURL;
    }

}
