/*
 * Serializable holder for one month-year label string, set by the constructor and replaceable
 * through its setter.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import java.io.Serializable;

public class Monthlyheader implements Serializable
{
    String monthyear;

    public Monthlyheader(String monthyear) {
        this.monthyear = monthyear;
    }

    public String getMonthyear() {
        return monthyear;
    }

    public void setMonthyear(String monthyear) {
        this.monthyear = monthyear;
    }
}
