package com.belvotec.hidoctor.tourplanner.activity;

/**
 * One entry of the tour planner's month list: the label shown in the action bar list ("Mar -
 * 2024"), the month number and the position the month takes in the calendar pager.
 */
public class CalenderModel {
    private String monthAndYear;
    private int month;
    private int position;

    public String getMonthAndYear() {
        return monthAndYear;
    }

    public void setMonthAndYear(String monthAndYear) {
        this.monthAndYear = monthAndYear;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The ArrayAdapter of the action bar list shows this text. */
    @Override
    public String toString() {
        return monthAndYear;
    }
}
