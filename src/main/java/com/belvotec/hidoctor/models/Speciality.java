package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Speciality record as the server sends it; Gson fills the fields by name.
 */
public class Speciality implements Serializable {
    private String Speciality_Code;
    private String Speciality_Name;

    public String getSpeciality_Code() {
        return Speciality_Code;
    }

    public void setSpeciality_Code(String speciality_Code) {
        this.Speciality_Code = speciality_Code;
    }

    public String getSpeciality_Name() {
        return Speciality_Name;
    }

    public void setSpeciality_Name(String speciality_Name) {
        this.Speciality_Name = speciality_Name;
    }

    /** Spinners and lists that render items via toString show the speciality name. */
    @Override
    public String toString() {
        return Speciality_Name;
    }
}
