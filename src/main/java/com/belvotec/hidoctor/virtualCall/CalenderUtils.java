/*
 * Two callbacks an implementer supplies for stepping to the previous or next month.
 */
package com.belvotec.hidoctor.virtualCall;

public interface CalenderUtils {
    void previousMonths();

    void nextMonth();

}
