/*
 * Callback for a change of the shown month, passed three date numbers.
 */
package com.belvotec.hidoctor.calendar.model;

public interface OnMonthChanged {
    void onMonthChanged(int year, int month, int dayOfMonth);
}
