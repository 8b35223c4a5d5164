/*
 * Draws the cells of a month calendar and supplies the event markers for each day. getCellView
 * turns a grid position into a day number and sets base colours from the cell type. It then calls
 * setActivities, which scans the whole DCR list for entries on that day and recolours the cell for
 * lock, holiday, weekend and DCR status. getEventsForTheDay reads stored events for the date from
 * EventStore and returns one coloured CalendarEvent per event, while dpToPx converts the cell
 * padding to pixels.
 */
package com.belvotec.hidoctor.QuickNotesAndTask;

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
import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.view.BaseCellView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.calendar.EventColor;
import com.belvotec.hidoctor.calendar.EventStore;
import com.belvotec.hidoctor.calendar.LocalCalendarEventModel;
import com.belvotec.hidoctor.calendar.model.OnMonthChanged;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This class is adapter class for calendar
 */


public class CustomCalendarViewForNoteAndTask implements FlexibleCalendarView.CalendarView,
        FlexibleCalendarView.EventDataProvider,  OnMonthChanged {


    private static final String TAG = CustomCalendarViewForNoteAndTask.class.getSimpleName();

    private NotesAndTaskMonthViewFragment mMonthViewFragment;
    private FlexibleCalendarView mFlexibleCalendarView;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<LocalCalendarEventModel> eventList;
    private List<DCRCalendar> dcrCalendarList;

    /**
     * dcrCalendarList is stored by reference and read on every cell draw, so it must not be null,
     * and changes made to it show up on the next redraw.
     */
    public CustomCalendarViewForNoteAndTask(Context context, NotesAndTaskMonthViewFragment fragment,
                                            FlexibleCalendarView flexibleCalendarView, List<DCRCalendar> dcrCalendarList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mMonthViewFragment = fragment;
        this.mFlexibleCalendarView = flexibleCalendarView;
        this.dcrCalendarList = dcrCalendarList;
    }

    @Override
    public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType, int year, int month) {
        BaseCellView cellView = (BaseCellView) convertView;
        if (cellView == null) {
            LayoutInflater inflater = mLayoutInflater;
            cellView = (BaseCellView) inflater.inflate(R.layout.calendar_cell_view, null);
        }
        // The grid has seven columns, so position 15 is row 2, column 1. MonthDisplayHelper gives
        // the day number shown in that cell, which for leading and trailing cells belongs to the
        // previous or next month.
        int row = position / 7;
        int col = position % 7;
        int dayOfMonth = new MonthDisplayHelper(year, month).getDayAt(row, col);
        Calendar cal = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(mContext);
        cal.set(year, month, dayOfMonth);
        // Every cell is first reset to the default background, because a recycled convertView may
        // still carry the lock image set by setActivities for an earlier day.
        cellView.setBackgroundColor(mContext.getResources().getColor(R.color.calendar_dayview_background)); //home Screen background
        // cell types: 0 today, 1 week day, 3 in-month weekend, 4 not current month, 5 out of month
        if (cellType == 5) {
            cellView.setTextColor(Color.parseColor("#D3D1D1"));
        } else if (cellType == 0) {
            cellView.setCircleColor(mContext.getResources().getColor(R.color.today)); //today highlight
            cellView.setTextColor(mContext.getResources().getColor(R.color.calendar_dayview_background));
        } else if (cellType == 4) {
            cellView.setTextColor(mContext.getResources().getColor(R.color.calendar_dayview_background)); //home Screen background

        } else if (cellType == 1) {
            cellView.setTextColor(mContext.getResources().getColor(R.color.black));
        } else if (cellType == 3) {
            cellView.setTextColor(mContext.getResources().getColor(R.color.white));

        }
        cellView = setActivities(cellView, cellType, year, month, dayOfMonth);
        return cellView;

    }

    /**
     * Runs through every DCR entry for each cell, so the work grows with the list size times the
     * number of cells. Later checks overwrite earlier ones: the weekend colour beats the holiday
     * colour, a matching status colour beats both, and today's colour is applied last.
     */
    private BaseCellView setActivities(BaseCellView cellView, int cellType, int year, int month, int dayOfMonth) {
        // Sets 12 dp of padding at the top and bottom; at a densityDpi of 320 that is 24 px each.
        cellView.setPadding(0, dpToPx(12), 0, dpToPx(12));

        for (DCRCalendar object : dcrCalendarList) {
            String activityDate;
            activityDate = object.getActivity_Date();
            int locked_date = object.getIs_LockLeave();
            int is_holiday = object.getIs_Holiday();
            if (!TextUtils.isEmpty(activityDate)) {
                // The date is split on '-' into year, month and day; a value with fewer than three
                // parts, or with non-numeric parts, throws here and ends the cell draw.
                String splitArr[] = activityDate.split("-");
                int activityYear = Integer.parseInt(splitArr[0]);
                // activityMonth is 1-based while the calendar month is 0-based, which is why each
                // check below compares month with activityMonth - 1; activity month 3 matches
                // calendar month 2.
                int activityMonth = Integer.parseInt(splitArr[1]);
                int activityDay;
                activityDay = Integer.parseInt(splitArr[2]);
                // A locked day gets the lock image as its background, white text, and its day
                // number recorded on the cell; cells of type 5 are never marked by any of these
                // checks.
                if (dayOfMonth == activityDay && locked_date == 1
                        && cellType != 5 && month == (activityMonth - 1)
                        && year == activityYear) {
                    cellView.setBackgroundResource(R.mipmap.ic_cal_lock);
                    cellView.setTextColor(mContext.getResources().getColor(R.color.white));
                    cellView.setLockeddate(activityDay);
                }

                if (dayOfMonth == activityDay && is_holiday == 1
                        && cellType != 5 && month == (activityMonth - 1)
                        && year == activityYear) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.holiday_cell_backgroundcolor));
                }

                if (dayOfMonth == activityDay && object.getIs_WeekEnd() == 1
                        && cellType != 5 && month == (activityMonth - 1)
                        && year == activityYear) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.weekend_color));
                }

                // At most one status colour applies per entry: 10 gives dark orange, then 3 gives
                // draft grey but only when the day is neither locked nor a holiday, then 11 gives
                // the accent colour, then 9 gives the approved colour.
                int dcr_Status = object.getDCR_Status();

                if (dayOfMonth == activityDay && month == (activityMonth - 1)
                        && year == activityYear && cellType != 5 && dcr_Status == 10) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.dark_orange));

                } else if (dayOfMonth == activityDay && month == (activityMonth - 1)
                        && year == activityYear && cellType != 5 && dcr_Status == 3
                        && locked_date != 1 && is_holiday != 1) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.draft_grey));

                } else if (dayOfMonth == activityDay && month == (activityMonth - 1)
                        && year == activityYear && cellType != 5 && dcr_Status == 11) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.app_accent_color));

                } else if (dayOfMonth == activityDay && month == (activityMonth - 1)
                        && year == activityYear && cellType != 5 && dcr_Status == 9) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.approved_cell_background));
                }

                // Applied after the status checks so that today's highlight wins over any status
                // colour; it runs only for entries with a non-empty date.
                if (cellType == 0) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.today)); //today highlight
                }

            }
        }

        return cellView;
    }

    @Override
    public BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent) {
        BaseCellView cellView = (BaseCellView) convertView;
        if (cellView == null) {
            LayoutInflater inflater = mLayoutInflater;
            cellView = (BaseCellView) inflater.inflate(R.layout.calendar_cell_view, null);
        }
        cellView.setTextColor(mContext.getResources().getColor(R.color.white)); //change days at the top
        return cellView;
    }

    @Override
    public String getDayOfWeekDisplayValue(int dayOfWeek, String shortWeekDayText) {
        // Uses just the first character of the library's short weekday name as the column header
        // label.
        return String.valueOf(shortWeekDayText.charAt(0));
    }

    @Override
    public List<? extends Event> getEventsForTheDay(int year, int month, int day) {
        // month is passed straight to Calendar.set, so it is read as 0-based, and the moved
        // Calendar is the key for the EventStore lookup.
        Calendar mCalendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDateUTC(mContext);
        mCalendar.set(year, month, day);
        Log.d("day===", "" + year + "===" + month + "===" + day);
        List<LocalCalendarEventModel> eventList = EventStore.getEventListForDate(mCalendar);
        try {
            // A null result from EventStore becomes an empty list, so the loop below adds nothing
            // and an empty list is returned.
            if (eventList == null) {
                eventList = new ArrayList<>();
            }
        } catch (Exception e) {
            return null;

        }
        List<CalendarEvent> result = new ArrayList<>();
        EventColor eventColor = new EventColor();
        for (DCRCalendar object : dcrCalendarList) {

            String activityDate;
            //for getting current date
            if (object.getActivity_Date() == null || object.getActivity_Date().isEmpty()) {
                // An entry with no date falls back to the current date, so the split below still
                // has a value to work on.
                activityDate = DateHelper.getCurrentDate();
            } else {
                activityDate = object.getActivity_Date();
                int activationCount = object.getActivity_Count();
            }


            String splitArr[] = activityDate.split("-");
            int currentYear = Integer.parseInt(splitArr[0]);
            int currentMonth = Integer.parseInt(splitArr[1]);
            int currentDate = Integer.parseInt(splitArr[2]);

        }


        // Each stored event becomes one CalendarEvent that carries only its display colour.
        for (LocalCalendarEventModel calendarEventModel : eventList) {
            result.add(new CalendarEvent(calendarEventModel.displayColor));
        }

        return result;
    }


    /**
     * Converts using the logical density dpi divided by 160. For example, with a densityDpi of 320,
     * 12 dp becomes 24 px.
     */
    public int dpToPx(int dp) {
        float densityDpi = mContext.getResources().getDisplayMetrics().densityDpi;
        return Math.round(dp * (densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    @Override
    public void onMonthChanged(int year, int month, int day) {

    }


}
