/*
 * Supplies FlexibleCalendarView with day cells, weekday headers and per-day event markers,
 * coloring each day from a list of DCR calendar records passed in at construction. getCellView
 * maps a grid position to a day and applies a base style by cell type. setActivities then overlays
 * lock, holiday, weekend and DCR status colors. getEventsForTheDay turns each record's activity
 * count into white markers and appends events held in EventStore. Every cell bind and every event
 * lookup scans the whole record list, comparing parsed year, month and day.
 */
package com.belvotec.hidoctor.calendar;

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
import com.belvotec.hidoctor.calendar.model.OnMonthChanged;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CustomCalendarView implements FlexibleCalendarView.CalendarView, FlexibleCalendarView.EventDataProvider, OnMonthChanged {

    private static final String TAG = CustomCalendarView.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private MonthViewFragment mMonthViewFragment;
    private FlexibleCalendarView mFlexibleCalendarView;
    private List<LocalCalendarEventModel> eventList;
    /**
     * Records whose Activity_Date strings are parsed as dash-separated year, month and day. The
     * list is read on every cell and event lookup and must not be null.
     */
    private List<DCRCalendar> dcrCalendarList;

    public CustomCalendarView(Context context, MonthViewFragment monthViewFragment,
                              FlexibleCalendarView flexibleCalendarView, List<DCRCalendar> dcrCalendarList) {

        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mMonthViewFragment = monthViewFragment;
        this.mFlexibleCalendarView = flexibleCalendarView;
        this.dcrCalendarList = dcrCalendarList;

    }

    // Cell types: 0 = today, 1 = normal day, 3 = holiday, 4 = weekend, 5 = outside the displayed month
    @Override
    public BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType, int year, int month) {
        BaseCellView cellView = (BaseCellView) convertView;

        if (cellView == null) {
            cellView = (BaseCellView) mLayoutInflater.inflate(R.layout.calendar_cell_view, null);

        }

        // The grid has seven columns, so position 9 is row 1, column 2.
        int rowOfMonth = position / 7;
        int cellViewDay = position % 7;

        // MonthDisplayHelper takes the 0-based month used by Calendar. For cells in the leading or
        // trailing rows it returns a day from the neighboring month, which is why later matches
        // also exclude cell type 5.
        MonthDisplayHelper monthDisplayHelper = new MonthDisplayHelper(year, month);
        int realDayOfMonth = monthDisplayHelper.getDayAt(rowOfMonth, cellViewDay); //  returns  real day in month


        Calendar cal = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(mContext);
        cal.set(year, month, realDayOfMonth);


        // Views are recycled through convertView, so the background is reset before styling to
        // clear a lock image left from an earlier day.
        cellView.setBackgroundColor(mContext.getResources().getColor(R.color.calendar_dayview_background));



        if (cellType == 5)
        {
            cellView.setTextColor(Color.parseColor("#D3D1D1"));
        }


        else if (cellType == 0)
        {
            cellView.setCircleColor(mContext.getResources().getColor(R.color.today));
            cellView.setTextColor(mContext.getResources().getColor(R.color.calendar_dayview_background));
        }
        else if (cellType == 4)
        {
            cellView.setTextColor(mContext.getResources().getColor(R.color.calendar_dayview_background));
        }
        else if (cellType == 1)
        {
            cellView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        else if (cellType == 3)
        {
            cellView.setTextColor(mContext.getResources().getColor(R.color.white));
        }


        // The base style above is applied first so the record overlays can override it.
        setActivities(cellView,cellType, month, year, realDayOfMonth);

        return cellView;


    }

    /**
     * For each record dated on this cell's day, later color calls override earlier ones. A lock
     * sets the lock image and white text, while holiday and weekend set the circle. A DCR status
     * color applies only when the day is neither locked nor a holiday, so it can replace the
     * weekend circle. The parsed month is compared minus one because record months are 1-based
     * while month is 0-based; a record month of 3 matches month 2.
     */
    private void setActivities(BaseCellView cellView, int cellType, int month, int year, int realDayOfMonth) {

        // Padding is converted with dpToPx and set on every bind because cells are reused.
        cellView.setPadding(0, dpToPx(12), 0, dpToPx(12));

        for (DCRCalendar list : dcrCalendarList) {
            String caldate = list.getActivity_Date();
            int is_LockLeave = list.getIs_LockLeave();
            int is_Holiday = list.getIs_Holiday();


            int tr_selectedcaldate = 0;
            int tr_selectedcalmonth = 0;
            int tr_selectedcalyear = 0;

            // Records with an empty date are skipped. A date that does not split into three
            // numeric parts throws here.
            if (!TextUtils.isEmpty(caldate)) {
                String tr_strcalselecteddate = caldate;
                String[] tr_outputcaldate = tr_strcalselecteddate.split("-");

                tr_selectedcalyear = Integer.parseInt(tr_outputcaldate[0]);
                tr_selectedcalmonth = Integer.parseInt(tr_outputcaldate[1]);
                tr_selectedcaldate = Integer.parseInt(tr_outputcaldate[2]);

                if (realDayOfMonth == tr_selectedcaldate && is_LockLeave == 1 && cellType != 5 && (month == tr_selectedcalmonth - 1) && (year == tr_selectedcalyear)) {
                    cellView.setBackgroundResource(R.mipmap.ic_cal_lock);
                    cellView.setTextColor(mContext.getResources().getColor(R.color.white));
                    cellView.setLockeddate(tr_selectedcaldate);

                }

                if (realDayOfMonth == tr_selectedcaldate && is_Holiday == 1 && cellType != 5 && (month == tr_selectedcalmonth - 1) && (year == tr_selectedcalyear)) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.holiday_cell_backgroundcolor));

                }

                if (realDayOfMonth == tr_selectedcaldate && list.getIs_WeekEnd() == 1 && cellType != 5 && (month == tr_selectedcalmonth - 1) && (year == tr_selectedcalyear)) {
                    cellView.setCircleColor(mContext.getResources().getColor(R.color.weekend_color));

                }



                int dcr_status = list.getDCR_Status();
                String dcr_code= list.getDCR_Code();

                // Statuses 0 and 3 get fixed colors. Statuses 1 and 2 fall back to dark orange
                // when the record has no DCR code and the CHECK_INTERNET_FOR_UPLOADING_DCR
                // privilege is No. Any other status leaves the circle as set above.
                if (realDayOfMonth == tr_selectedcaldate && (month == tr_selectedcalmonth - 1) && (year == tr_selectedcalyear) && cellType != 5  && dcr_status == 0 && is_LockLeave != 1 && is_Holiday != 1) {

                    cellView.setCircleColor(mContext.getResources().getColor(R.color.unapproved_cell_background));
                } else if (realDayOfMonth == tr_selectedcaldate && (month == tr_selectedcalmonth - 1) && (year == tr_selectedcalyear) && cellType != 5  && dcr_status == 3 && is_LockLeave != 1 && is_Holiday != 1) {

                    cellView.setCircleColor(mContext.getResources().getColor(R.color.draft_grey));
                } else if (realDayOfMonth == tr_selectedcaldate && (month == tr_selectedcalmonth - 1) && (year == tr_selectedcalyear) && cellType != 5  && dcr_status == 1 && is_LockLeave != 1 && is_Holiday != 1) {
                    PrivilegeUtil privilegeUtil=new PrivilegeUtil(mContext);
                        if(TextUtils.isEmpty(dcr_code)  && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("No")){
                            cellView.setCircleColor(mContext.getResources().getColor(R.color.dark_orange));
                        }
                        else
                        {
                            cellView.setCircleColor(mContext.getResources().getColor(R.color.app_accent_color));
                        }
                } else if (realDayOfMonth == tr_selectedcaldate && (month == tr_selectedcalmonth - 1) && (year == tr_selectedcalyear) && cellType != 5  && dcr_status == 2 && is_LockLeave != 1 && is_Holiday != 1) {
                    PrivilegeUtil privilegeUtil=new PrivilegeUtil(mContext);
                    if(TextUtils.isEmpty(dcr_code) && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("No")){
                        cellView.setCircleColor(mContext.getResources().getColor(R.color.dark_orange));
                    }
                    else{
                        cellView.setCircleColor(mContext.getResources().getColor(R.color.approved_cell_background));
                    }
                }

                // Runs after the status colors so today's circle wins, but only for records with a
                // date; with none, today keeps the circle set in getCellView.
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
            cellView = (BaseCellView) mLayoutInflater.inflate(R.layout.calendar_cell_view, null);

        }

        // Header cells use white text on the same inflated cell layout.
        cellView.setTextColor(mContext.getResources().getColor(R.color.white));
        return cellView;
    }

    @Override
    public String getDayOfWeekDisplayValue(int dayOfWeek, String shortWeekdayName) {
        // Shows the first letter of the short name, so Mon becomes M.
        return String.valueOf(shortWeekdayName.charAt(0));
    }


    @Override
    public List<? extends Event> getEventsForTheDay(int year, int month, int day) {
        // The calendar serves only as the date key for the EventStore lookup; year, month and day
        // are set from the arguments.
        Calendar calendar = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDateUTC(mContext);
        calendar.set(year, month, day);
        Log.d("day===",month+"==="+year+"==="+day);
        List<LocalCalendarEventModel> list = EventStore.getEventListForDate(calendar);

        if (list == null) {
            // No events
            try {
                list = new ArrayList<>();
            }
            catch(Exception e)
            {
                return null;

            }
        }

        EventColor eventColor = new EventColor();
        List events=new ArrayList<>();


        // Adds one white marker per planned activity: count 1 gives one marker, count 2 gives two,
        // and any other count gives none. Records without a date use the current date with count
        // 0, so they never add a marker.
        for (DCRCalendar event : dcrCalendarList) {

            String caldate;
            int tp_count;
            if(event.getActivity_Date()!=null && !event.getActivity_Date().isEmpty()){
                caldate = event.getActivity_Date();
                tp_count = event.getActivity_Count();
            }
            else
            {
                caldate=DateHelper.getCurrentDate();
                tp_count =0;
            }

            int tr_selectedcaldate = 0;
            int tr_selectedcalmonth = 0;
            int tr_selectedcalyear = 0;



            String tr_strcalselecteddate = caldate;
            String[] tr_outputcaldate = tr_strcalselecteddate.split("-");

            tr_selectedcalyear = Integer.parseInt(tr_outputcaldate[0]);
            tr_selectedcalmonth = Integer.parseInt(tr_outputcaldate[1]);
            tr_selectedcaldate = Integer.parseInt(tr_outputcaldate[2]);

            if (day == tr_selectedcaldate && month == (tr_selectedcalmonth - 1) && year == (tr_selectedcalyear) && tp_count == 2)

            {
                // Two entries are added, one per activity, both pointing at the same object.
                EventColor eventColor1 = new EventColor();
                eventColor1.displayColor = Color.WHITE;
                events.add(eventColor1);

                eventColor1.displayColor=Color.WHITE;
                events.add(eventColor1);
            }
            else if (day == tr_selectedcaldate && month == (tr_selectedcalmonth - 1) && year == (tr_selectedcalyear) && tp_count == 1) {
                EventColor eventColor1 = new EventColor();
                eventColor1.displayColor = Color.WHITE;
                events.add(eventColor1);
                Log.d("dateBind", day +"-"+ month+"-"+year + ",--" +tr_selectedcaldate+"-"+tr_selectedcalmonth+"-"+tr_selectedcalyear );

            }

        }

        // Stored events follow the DCR markers, each keeping its own display color.
        for (LocalCalendarEventModel event : list) {
            events.add(new CalendarEvent(event.displayColor));
        }

        return events;

    }




    /**
     * Scales by horizontal dpi over the 160 dpi baseline rather than by the density bucket; at 320
     * xdpi, 12 dp becomes 24 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }


    @Override
    public void onMonthChanged(int realMonth, int newMonth, int newYear) {
    }
}
