package com.belvotec.hidoctor.virtualCall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvotec.hidoctor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month grid of the virtual meeting calendar: a header with the month and previous/next arrows
 * over a 6 x 7 grid (GridAdapter) that starts on the Sunday on or before the 1st. Days with a
 * scheduled meeting are highlighted; a tap on a day is reported to the OnDateClickListener.
 */
public class CalendarCustomView extends LinearLayout implements CalenderUtils {

    private static final int MAX_CALENDAR_COLUMN = 42;

    /**
     * Receives the day tapped on the grid.
     */
    public interface OnDateClickListener {
        void onDateClick(Date date);
    }

    private final SimpleDateFormat formatter = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
    private final Calendar cal = Calendar.getInstance(Locale.ENGLISH);
    private final Context context;
    private TextView currentDate;
    private GridView calendarGridView;
    private GridAdapter mAdapter;
    private List<VirtualMeetingModels> meetingDatesList = new ArrayList<>();
    private final List<ZoomEventObjects> allEvents = new ArrayList<>();
    private OnDateClickListener onDateClickListener;

    public CalendarCustomView(Context context) {
        this(context, null);
    }

    public CalendarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.zoom_calendar_layout, this, true);
        currentDate = (TextView) findViewById(R.id.zoom_calendar_month);
        calendarGridView = (GridView) findViewById(R.id.zoom_calendar_grid);
        ImageView previousButton = (ImageView) findViewById(R.id.zoom_calendar_previous);
        ImageView nextButton = (ImageView) findViewById(R.id.zoom_calendar_next);
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previousMonths();
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMonth();
            }
        });
        calendarGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onDateClickListener != null) {
                    onDateClickListener.onDateClick((Date) mAdapter.getItem(position));
                }
            }
        });
        setUpCalendarAdapter();
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    /**
     * The meetings to highlight (Meeting_Date "yyyy-MM-dd").
     */
    public void setMeetingDates(List<VirtualMeetingModels> meetingDatesList) {
        this.meetingDatesList = meetingDatesList != null ? meetingDatesList : new ArrayList<VirtualMeetingModels>();
        setUpCalendarAdapter();
    }

    @Override
    public void previousMonths() {
        cal.add(Calendar.MONTH, -1);
        setUpCalendarAdapter();
    }

    @Override
    public void nextMonth() {
        cal.add(Calendar.MONTH, 1);
        setUpCalendarAdapter();
    }

    private void setUpCalendarAdapter() {
        List<Date> dayValueInCells = new ArrayList<>();
        Calendar mCal = (Calendar) cal.clone();
        mCal.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfTheMonth = mCal.get(Calendar.DAY_OF_WEEK) - 1;
        mCal.add(Calendar.DAY_OF_MONTH, -firstDayOfTheMonth);
        while (dayValueInCells.size() < MAX_CALENDAR_COLUMN) {
            dayValueInCells.add(mCal.getTime());
            mCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        currentDate.setText(formatter.format(cal.getTime()));
        mAdapter = new GridAdapter(context, dayValueInCells, cal, allEvents, meetingDatesList);
        calendarGridView.setAdapter(mAdapter);
    }
}
