package com.belvotec.hidoctor.virtualCall;

import java.util.Date;

/**
 * One event drawn on the meeting calendar: its day, the short text shown in the cell and the cell
 * colour (0 for the default red).
 */
public class ZoomEventObjects {

    private final String message;
    private final Date date;
    private final int color;

    public ZoomEventObjects(String message, Date date, int color) {
        this.message = message;
        this.date = date;
        this.color = color;
    }

    public String getMessage() {
        return message;
    }

    public Date getDate() {
        return date;
    }

    public int getColor() {
        return color;
    }
}
