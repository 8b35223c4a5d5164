/*
 * Holds one calendar event's data for the flexible calendar library, which colours the event with
 * displayColor through getColor.
 */
package com.belvotec.hidoctor.calendar;

import com.p_v.flexiblecalendar.entity.Event;

public class EventColor implements Event {

    private static int INVALID_INT = -1;

    public int id;
    public int event_id;
    public int calendar_id;
    public String title;
    public boolean visible;
    public int displayColor;
    public int eventColor;
    public long queryDate;


    @Override
    public int getColor() {
        return displayColor;
    }


    /**
     * Returns every field to -1, null or false so the object can be reused; queryDate gets -1
     * widened to long.
     */
    public void reset() {
        id = INVALID_INT;
        event_id = INVALID_INT;
        calendar_id = INVALID_INT;
        title = null;
        visible = false;
        displayColor = INVALID_INT;
        eventColor = INVALID_INT;
        queryDate = INVALID_INT;
    }
}
