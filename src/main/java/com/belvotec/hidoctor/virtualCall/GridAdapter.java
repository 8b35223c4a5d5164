/*
 * Supplies one calendar cell for each entry in monthlyDates in a month grid. getView reuses or
 * inflates single_cell_layout, resets its colours and event text, then styles it in two passes. In
 * the first pass, cells in currentDate's month and year get full opacity and a light grey
 * background, which turns yellow with white text when meetingDatesList has a meeting that day with
 * status 1 or 2; other cells are faded. In the second pass, any event in allEvents on the same day
 * and month overrides the background and shows its message. Count, item and position all come from
 * monthlyDates rather than the ArrayAdapter's own storage.
 */
package com.belvotec.hidoctor.virtualCall;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belvotec.hidoctor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GridAdapter extends ArrayAdapter {
    private static final String TAG = GridAdapter.class.getSimpleName();
    CalendarCustomView calendarCustomView;
    List<VirtualMeetingModels> meetingDatesList= new ArrayList<>();
    private LayoutInflater mInflater;
    private List<Date> monthlyDates;
    private Calendar currentDate;
    /**
     * Text colours of the first cell bound, used to reset recycled cells that an earlier pass
     * turned white.
     */
    private ColorStateList defaultDateColors;
    private List<ZoomEventObjects> allEvents;
    Context context;

    public GridAdapter(Context context, List<Date> monthlyDates, Calendar currentDate, List<ZoomEventObjects> allEvents,
                       List<VirtualMeetingModels> meetingDatesList) {
        super(context, R.layout.single_cell_layout);
        this.monthlyDates = monthlyDates;
        this.currentDate = currentDate;
        this.allEvents = allEvents;
        this.calendarCustomView = calendarCustomView;
        mInflater = LayoutInflater.from(context);
        this.meetingDatesList = meetingDatesList;
        this.context=context;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent){

        Date mDate = monthlyDates.get(position);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(mDate);
        int dayValue = dateCal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so one is added to both months (January 0 becomes 1); only
        // equality between them matters.
        int displayMont = dateCal.get(Calendar.MONTH) + 1;
        int displayYear = dateCal.get(Calendar.YEAR);
        int currentMonth = currentDate.get(Calendar.MONTH)+1;
        int currentYear = currentDate.get(Calendar.YEAR);
        if (view == null)
            view = mInflater.inflate(R.layout.single_cell_layout, parent, false);
        TextView tvDate = (TextView) view.findViewById(R.id.calendar_date_id);
        TextView tvEvent = (TextView) view.findViewById(R.id.event_id);
        if (defaultDateColors == null)
            defaultDateColors = tvDate.getTextColors();
        tvDate.setTextColor(defaultDateColors);
        // A recycled view may still hold an earlier date's event text.
        tvEvent.setText("");
        if (displayMont == currentMonth && displayYear == currentYear) {
            view.setAlpha(1f);
            view.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Formats the date as a four-digit year, two-digit month and two-digit day joined by
            // dashes, to match getMeeting_Date text compared ignoring case.
            String calendarDate = new SimpleDateFormat("yyyy-MM-dd").format(mDate);
            // Status 1 and 2 get identical styling, and the first matching meeting ends the loop.
            // Meetings with any other status leave the grey background.
            for (VirtualMeetingModels CalenderMeeting : meetingDatesList) {
                if (calendarDate.equalsIgnoreCase(CalenderMeeting.getMeeting_Date()) && CalenderMeeting.getStatus() == 1)
                {
                    view.setBackgroundColor(context.getResources().getColor(R.color.dark_yellow));
                    tvDate.setTextColor(context.getResources().getColor(R.color.white));

                    break;

                }
                else if (calendarDate.equalsIgnoreCase(CalenderMeeting.getMeeting_Date()) && CalenderMeeting.getStatus() == 2)
                {
                    view.setBackgroundColor(context.getResources().getColor(R.color.dark_yellow));
                    tvDate.setTextColor(context.getResources().getColor(R.color.white));

                    break;

                }

            }



        } else {
            // Cells outside the displayed month are faded to 40% opacity with no background.
            view.setBackground(null);
            view.setAlpha(0.4f);
        }
        tvDate.setText(String.valueOf(dayValue));
        Calendar eventCalendar = Calendar.getInstance();
        // This loop runs for faded cells too and compares only day and month, not year. When
        // several events match, the last one's message and colour win, and a colour of 0 falls
        // back to red.
        for (int i = 0; i < allEvents.size(); i++) {
            eventCalendar.setTime((allEvents.get(i)).getDate());
            if ((dayValue == eventCalendar
                    .get(Calendar.DAY_OF_MONTH)
                    && displayMont == eventCalendar.get(Calendar.MONTH) + 1)) {
                tvEvent.setText(allEvents.get(i).getMessage());
                int color = allEvents.get(i).getColor();
                view.setBackgroundColor(color != 0 ? allEvents.get(i).getColor()
                        : Color.parseColor("#FF0000"));
                tvDate.setTextColor(context.getResources().getColor(R.color.white));



            }
        }
        return view;
    }

    @Override
    public int getCount() {
        // Reads monthlyDates because the super constructor was given no list.
        return monthlyDates.size();
    }

    @Override
    public Object getItem(int position) {
        return monthlyDates.get(position);
    }

    /**
     * Returns -1 for a date that is not in monthlyDates.
     */
    @Override
    public int getPosition(Object item) {
        return monthlyDates.indexOf(item);
    }

    /**
     * Indexes allEvents directly, so pos must be an event index rather than a grid position; an
     * out-of-range value throws IndexOutOfBoundsException.
     */
    public ZoomEventObjects getEvent(int pos)
    {
        return allEvents.get(pos);
    }
}
