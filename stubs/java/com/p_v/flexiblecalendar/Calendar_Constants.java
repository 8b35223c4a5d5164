/*
 * Stand-in for the FlexibleCalendar library (com.p_v.flexiblecalendar, in the variant this app was
 * built with), which is not served by any reachable repository. It holds only the members this
 * app calls, each doing its plain work.
 */
package com.p_v.flexiblecalendar;

/**
 * Shared settings of the month calendars.
 */
public class Calendar_Constants {

    /** Number of months the DCR calendar pages through. */
    public static int VIEWS_IN_PAGER = 4;

    /** Number of months the tour-plan calendar pages through; 0 or less uses VIEWS_IN_PAGER. */
    public static int VIEWS_IN_PAGER_TP = 4;

    /** Year of the notes-and-tasks calendar, set before its data is fetched. */
    public static int SELECTED_QN_YEAR;
}
