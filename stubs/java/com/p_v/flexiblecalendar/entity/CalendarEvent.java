/*
 * Stand-in for the FlexibleCalendar library (com.p_v.flexiblecalendar, in the variant this app was
 * built with), which is not served by any reachable repository. It holds only the members this
 * app calls, each doing its plain work.
 */
package com.p_v.flexiblecalendar.entity;

/**
 * A plain calendar event of one colour.
 */
public class CalendarEvent implements Event {

    private final int color;

    public CalendarEvent(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }
}
