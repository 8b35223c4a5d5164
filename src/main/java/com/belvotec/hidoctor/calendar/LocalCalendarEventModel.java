package com.belvotec.hidoctor.calendar;

/**
 * Mutable holder for one calendar event's columns; reset() puts numbers back to -1, booleans to
 * false and strings to null.
 */
public class LocalCalendarEventModel {

    /**
     * Sentinel for unset numeric fields; long fields receive it widened to -1L.
     */
    private static int INVALID_INT = -1;

    /**
     * The _ID in the calendar provider.  Can change when "account" field is changed
     */
    public int id;

    /**
     * The id of the event in the provider. Constant across any changes
     * to the calendar event.
     */
    public int event_id;

    /**
     * The calendar id in the calendar provider. Can change when "account" field of the
     * changes.
     */
    public int calendar_id;

    //Event title
    public String title;

    //status
    public int eventStatus;

    public int eventColor;


    //true if the event calendar is visible for the user. False otherwise
    public boolean visible;

    //Timezone of the calendar
    public String calendarTimezone;

    //Account type of the calendar
    public String accountType;

    //Account name of the calendar
    public String accountName;

    //The displayColor of the event
    public int displayColor;


    //The rrule of the event
    public String rrule;

    //Indicates whether the event has a reminder or alert
    public boolean hasAlarm;

    //If the value of the event when it first occurs, for non-recurring events.
    public long dtStart;

    //The time the event ends
    public long dtEnd;

    //When the recurring event will stop occurring by
    public long lastDate;

    //For internal use
    //Represents first day and last day of an event, which may differ from the UI date.
    // For instance, the very last day of a weeklong event may render as the very first day displayed
    // in the UI
    public long startDay;
    public long endDay;

    //For internal use
    //Represents minutes into the day when an event begins and ends.
    // This may be different from the UI date, which only shows a single day.
    public long startMinute;
    public long endMinute;

    //The start date and time of the event
    public long begin;
    //The end date and time of the event
    public long end;

    public boolean hasAttendeeData;

    public String eventLocation;

    public boolean allDay;

    public String duration;

    public boolean deleted;

    //The internal representation of the original date
    public long queryDate;

    //The RDATE
    public long rDate;



    /**
     * Clears event data
     */
    public void reset(){
        // Every field is cleared here.
        this.id = INVALID_INT;
        this.event_id = INVALID_INT;
        this.calendar_id = INVALID_INT;
        this.title = null;
        this.visible = false;
        this.displayColor = INVALID_INT;
        this.rrule = null;
        this.hasAlarm = false;
        // Long time fields hold -1L after reset, so a check for "unset" must compare against -1.
        this.dtStart = INVALID_INT;
        this.dtEnd = INVALID_INT;
        this.lastDate = INVALID_INT;
        this.startDay = INVALID_INT;
        this.endDay = INVALID_INT;
        this.startMinute = INVALID_INT;
        this.endMinute = INVALID_INT;
        this.begin = INVALID_INT;
        this.end = INVALID_INT;
        this.hasAttendeeData = false;
        this.calendarTimezone = null;
        this.accountType = null;
        this.eventLocation = null;
        this.allDay = false;
        this.accountName = null;
        this.deleted = false;
        this.eventColor = INVALID_INT;
        this.duration = null;
        this.eventStatus = INVALID_INT;
        this.queryDate = INVALID_INT;
        this.rDate = INVALID_INT;
    }
}
