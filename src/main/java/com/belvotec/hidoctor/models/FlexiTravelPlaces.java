/*
 * Wraps one FlexiPlace string with a getter and setter, and is Serializable so it can be stored
 * whole.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class FlexiTravelPlaces  implements Serializable {
    String FlexiPlace;

    public String getFlexiPlace() {
        return FlexiPlace;
    }

    public void setFlexiPlace(String value) {
        this.FlexiPlace = value;
    }
}
