/*
 * Carries three package-private strings, SpecialityCode, FlexiDoctor and FlexiDoctorSpeciality,
 * each with a plain getter and setter, and is Serializable so it can be written out as one object.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class FlexiDoctor  implements Serializable {


    String SpecialityCode;
    /**
     * A field may share its class's name because Java keeps field and type names apart.
     */
    String FlexiDoctor;
    String FlexiDoctorSpeciality;

    public String getSpecialityCode() {
        return SpecialityCode;
    }
    public void setSpecialityCode(String value) {
        this.SpecialityCode = value;
    }
    public String getFlexiDoctor() {
        return FlexiDoctor;
    }
    public void setFlexiDoctor(String value) {
        this.FlexiDoctor = value;
    }
    public String getFlexiDoctorSpeciality() {
        return FlexiDoctorSpeciality;
    }
    public void setFlexiDoctorSpeciality(String value) { this.FlexiDoctorSpeciality = value; }
}
