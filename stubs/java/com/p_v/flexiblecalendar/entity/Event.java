/*
 * Stand-in for the FlexibleCalendar library (com.p_v.flexiblecalendar, in the variant this app was
 * built with), which is not served by any reachable repository. It holds only the members this
 * app calls, each doing its plain work.
 */
package com.p_v.flexiblecalendar.entity;

/**
 * Something on a calendar day, drawn as a dot in its colour under the day number.
 */
public interface Event {
    int getColor();
}
