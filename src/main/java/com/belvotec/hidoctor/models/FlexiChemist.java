/*
 * Serializable holder pairing a FlexiChemist string with a flag marking whether it is already
 * added.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class FlexiChemist implements Serializable {

    String FlexiChemist;
    /**
     * False until setAlreadyAdded is called.
     */
    boolean isAlreadyAdded;

    public String getFlexiChemist() {
        return FlexiChemist;
    }

    public void setFlexiChemist(String flexiChemist) {
        FlexiChemist = flexiChemist;
    }

    public boolean isAlreadyAdded() {
        return isAlreadyAdded;
    }

    public void setAlreadyAdded(boolean added) {
        isAlreadyAdded = added;
    }
}
