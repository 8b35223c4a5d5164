/*
 * Stand-in for the FlexibleCalendar library (com.p_v.flexiblecalendar, in the variant this app was
 * built with), which is not served by any reachable repository. It holds only the members this
 * app calls, each doing its plain work.
 */
package com.p_v.flexiblecalendar.entity;

/**
 * A date the user tapped: year, month (0-based, as in Calendar) and day of month.
 */
public class SelectedDateItem {

    private final int year;
    private final int month;
    private final int day;

    public SelectedDateItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
