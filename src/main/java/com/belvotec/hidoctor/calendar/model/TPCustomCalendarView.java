/*
 * Adapts a list of TP headers to the flexible calendar library: it builds each day cell, colours
 * it from the header whose date matches, and supplies the event dots drawn under a day.
 * getCellView works out which day sits at a grid position, sets the text colour from the cell
 * type, then hands off to setActivities for the circle colour. getEventsForTheDay reads the day's
 * stored events from EventStore and turns each into a dot in its display colour. The header list
 * is held by reference and read on every cell and event request.
 */
package com.belvotec.hidoctor.calendar.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.p_v.flexiblecalendar.FlexibleCalendarHelper;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.p_v.flexiblecalendar.entity.CalendarEvent;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.calendar.CustomCalendarView;
import com.belvotec.hidoctor.calendar.EventColor;
import com.belvotec.hidoctor.calendar.EventStore;
import com.belvotec.hidoctor.calendar.LocalCalendarEventModel;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TPCustomCalendarView implements FlexibleCalendarView.CalendarView,
        FlexibleCalendarView.EventDataProvider, OnMonthChanged {
    private static final String TAG = CustomCalendarView.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private FlexibleCalendarView mFlexibleCalendarView;
    /**
     * Read on every cell and event request and iterated directly, so it must not be null.
     */
    private List<TPHeader> tpHeaderModelList;

    private List<LocalCalendarEventModel> eventList;

    public TPCustomCalendarView(Context context, FlexibleCalendarView flexibleCalendarView, List<TPHeader> tpHeaderModelList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mFlexibleCalendarView = flexibleCalendarView;
        this.tpHeaderModelList = tpHeaderModelList;
    }

    @Override
    public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType, int year, int month) {
        BaseCellView cellView = (BaseCellView) convertView;
        Log.d("parm date", String.valueOf(year) + "-" + String.valueOf(month));

        // Inflate the cell view if convertView is null
        if (cellView == null) {
            // A recycled view is reused as is, so every colour set below has to overwrite what it
            // showed for its previous date.
            cellView = (BaseCellView) mLayoutInflater.inflate(R.layout.calendar_cell_view, null);
        }

        // 7 cells per row, one per weekday
        int row = position / 7;
        // Example: position 9 gives row 1, column 2; MonthDisplayHelper then returns the day
        // number shown in that grid slot for the given year and 0-based month.
        int col = position % 7;
        int day = new MonthDisplayHelper(year, month).getDayAt(row, col);

        final Calendar calendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(mContext);
        calendar.set(year, month, day);
        // Cleared first so a recycled cell does not keep the background of the date it showed
        // before.
        cellView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        // Text colour follows the library's cell type code; a code not listed here keeps whatever
        // colour the view had from its earlier use.
        if (cellType == 5) {
            cellView.setTextColor(Color.parseColor("#D3D1D1"));
        } else if (cellType == 0) {
            cellView.setCircleColor(mContext.getResources().getColor(R.color.today));
            cellView.setTextColor(mContext.getResources().getColor(R.color.calendar_dayview_background));
        } else if (cellType == 4) {
            cellView.setTextColor(mContext.getResources().getColor(R.color.calendar_dayview_background));
        } else if (cellType == 1) {
            cellView.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (cellType == 3) {
            cellView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        setActivities(cellView, cellType, year, month, day);
        return cellView;
    }

    /**
     * Scans every header and sets the circle colour from the one whose date matches this cell; a
     * later match overwrites an earlier one, and a cell with no match keeps its current circle.
     */
    private void setActivities(BaseCellView cellView, int cellType, int year, int month, int day) {
        cellView.setPadding(0, dpToPx(12), 0, dpToPx(12));
        for (TPHeader tpHeaderModel : tpHeaderModelList) {
            String csDate = String.valueOf(tpHeaderModel.getTP_Date());
            int isHoliday = tpHeaderModel.getIs_Holiday();
            if (!TextUtils.isEmpty(csDate)) {
                // TP_Date is read as year-month-day split on '-', with a 1-based month, so month1
                // - 1 is compared with the 0-based month the calendar passes; a value not in that
                // three-number form makes parseInt or the array index throw.
                String[] parts = csDate.split("-");
                int year1 = Integer.parseInt(parts[0]);
                int month1 = Integer.parseInt(parts[1]);
                int day1 = Integer.parseInt(parts[2]);
                int status = tpHeaderModel.getTP_Status();
                int id = tpHeaderModel.getTP_Id();
                // Branch order sets precedence: holiday, then weekend, then status 1, 2, 0 and 3;
                // the status branches also require isHoliday != 1, and a cell of type 5 never gets
                // a circle here.
                if (day == day1 && isHoliday == 1 && cellType != 5 && month == month1 - 1 && year == year1) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.holiday_cell_backgroundcolor));
                } else if (day == day1 && tpHeaderModel.getIs_Weekend() == 1 && cellType != 5 && month == month1 - 1 && year == year1) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.weekend_color));
                } else if (day == day1 && month == month1 - 1 && year == year1 && cellType != 5 && status == 1 && isHoliday != 1) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.approved));
                } else if (day == day1 && month == month1 - 1 && year == year1 && cellType != 5 && status == 2 && isHoliday != 1) {
                    // Status 2 is split by id: a header with id 0 is drawn dark orange, and any
                    // other id gets the applied colour.
                    if (id == 0) {
                        cellView.setCircleColor(mContext.getResources().getColor(R.color.dark_orange));
                    } else {
                        cellView.setCircleColor(mContext.getResources().getColor(R.color.applied));
                    }
                } else if (day == day1 && month == month1 - 1 && year == year1 && cellType != 5 && status == 0 && isHoliday != 1) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.unapproved));
                } else if (day == day1 && month == (month1 - 1) && year == year1 && cellType != 5 && status == 3 && isHoliday != 1) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.dark_gray));
                }

                // Checked after each header with a non-empty date, so today's cell ends with the
                // today colour even when its own header set another circle.
                if (cellType == 0) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.today));
                }
            }
        }
    }

    @Override
    public BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent) {
        BaseCellView cellView = (BaseCellView) convertView;
        if (cellView == null) {
            // Weekday header cells are inflated once, reused, and always given white text.
            cellView = (BaseCellView) mLayoutInflater.inflate(R.layout.calendar_cell_view, null);
        }
        cellView.setTextColor(mContext.getResources().getColor(R.color.white));
        return cellView;
    }

    @Override
    public String getDayOfWeekDisplayValue(int dayOfWeek, String shortWeekday) {
        // Shows only the first letter of the short weekday name; an empty name would throw.
        return String.valueOf(shortWeekday.charAt(0));
    }

    @Override
    public List<? extends com.p_v.flexiblecalendar.entity.Event> getEventsForTheDay(int year, int month, int day) {
        Calendar calendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDateUTC(mContext);
        calendar.set(year, month, day);
        Log.d("day===", year + "===" + month + "===" + day);
        // EventStore keys a Calendar by its year, then the two-digit 0-based month and the
        // two-digit day of month, so the first day of the first month is looked up as the year
        // followed by 0001.
        List<LocalCalendarEventModel> list = EventStore.getEventListForDate(calendar);

        // A date with no stored list yields an empty result rather than null.
        if (list == null) {
            try {
                list = new ArrayList<>();
            } catch (Exception e) {
                return null;
            }
        }
        EventColor eventColor = new EventColor();

        List<CalendarEvent> eventList = new ArrayList<>();
        for (TPHeader tpHeaderModel : tpHeaderModelList) {

            String csDate = String.valueOf(tpHeaderModel.getTP_Date());
            // A header with an empty date falls back to today's date before it is split in the
            // same year-month-day form.
            if (csDate == null || csDate.isEmpty())
                csDate = DateHelper.getCurrentDate();
            String[] parts = csDate.split("-");
            int year1 = Integer.parseInt(parts[0]);
            int month1 = Integer.parseInt(parts[1]);
            int day1 = Integer.parseInt(parts[2]);
            if (day == day1) {
                int monthval = month1 - 1;
            }

            if (day == day1) {
                int monthval = month1 - 1;
            }
        }

        //Adding inserted events of that date
        for (LocalCalendarEventModel localCalendarEventModel : list) {
            // One dot per stored event, coloured by its displayColor; the TP headers add no dots.
            eventList.add(new CalendarEvent(localCalendarEventModel.displayColor));
        }
        return eventList;
    }

    /**
     * Parameters bind by position, so the first argument is the one the interface calls year,
     * whatever the names here say; the method currently does nothing.
     */
    @Override
    public void onMonthChanged(int monthOfYear, int dayOfMonth, int year) {
        // Implement onMonthChanged() if you need to

    }
    /**
     * Scales by the screen's horizontal physical dpi over the 160 dpi baseline and rounds; at an
     * xdpi of 320, 12 dp becomes 24 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
