/*
 * Stand-in for the FlexibleCalendar library (com.p_v.flexiblecalendar, in the variant this app was
 * built with), which is not served by any reachable repository. It holds only the members this
 * app calls, each doing its plain work.
 */
package com.p_v.flexiblecalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.MonthDisplayHelper;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.p_v.flexiblecalendar.entity.Event;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;
import com.p_v.flexiblecalendar.view.BaseCellView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar: a weekday header over a 6 x 7 grid of day cells (Sunday first, as
 * MonthDisplayHelper lays it out). The cells come from the CalendarView, their event dots from the
 * EventDataProvider. Tapping a day of the shown month selects it and reports it to the date click
 * listeners; swiping sideways or moveToSelectedPosition changes the month within the months the
 * calendar pages through, and reports the new month.
 *
 * "Today" is the last DCR date known to the server (FlexibleCalendarHelper). The DCR calendar
 * pages through Calendar_Constants.VIEWS_IN_PAGER months with that month at position 2; the
 * tour-plan calendar (one with an OnTPDateClickListener) pages through VIEWS_IN_PAGER_TP months
 * with it at position 1.
 */
public class FlexibleCalendarView extends LinearLayout {

    /** Cell types given to CalendarView.getCellView. */
    public static final int CELL_TODAY = 0;
    public static final int CELL_REGULAR = 1;
    public static final int CELL_WEEKEND = 4;
    public static final int CELL_OUTSIDE_MONTH = 5;

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    /** Supplies the cell views of the calendar. */
    public interface CalendarView {
        /**
         * The cell at position (row * 7 + column) of the grid of the month shown; month is 0-based.
         */
        BaseCellView getCellView(int position, View convertView, ViewGroup parent, int cellType, int year, int month);

        BaseCellView getWeekdayCellView(int position, View convertView, ViewGroup parent);

        /** The header text of a weekday (Calendar.SUNDAY ...), given its short name. */
        String getDayOfWeekDisplayValue(int dayOfWeek, String defaultValue);
    }

    /** Supplies the events drawn on each day. */
    public interface EventDataProvider {
        List<? extends Event> getEventsForTheDay(int year, int month, int day);
    }

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }

    public interface OnTPDateClickListener {
        void onTPDateClick(SelectedDateItem selectedDateItem);
    }

    public interface OnMonthChangeListener {
        /** The month now shown (0-based) and its number of days. */
        void onMonthChange(int year, int month, int numDaysInMonth);
    }

    private CalendarView mCalendarView;
    private EventDataProvider mEventDataProvider;
    private OnDateClickListener mOnDateClickListener;
    private OnTPDateClickListener mOnTPDateClickListener;
    private OnMonthChangeListener mOnMonthChangeListener;
    private boolean mShowDatesOutsideMonth = true;

    private int mDisplayYear;
    private int mDisplayMonth;
    private int mSelectedYear = -1;
    private int mSelectedMonth = -1;
    private int mSelectedDay = -1;

    private final LinearLayout mWeekdayRow;
    private final LinearLayout[] mRows = new LinearLayout[ROWS];
    private final BaseCellView[] mWeekdayCells = new BaseCellView[COLUMNS];
    private final BaseCellView[] mCells = new BaseCellView[ROWS * COLUMNS];
    private final GestureDetector mGestureDetector;

    public FlexibleCalendarView(Context context) {
        this(context, null);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mWeekdayRow = newRow(context);
        // The weekday letters are drawn white (getWeekdayCellView): the row stands on the theme's primary colour.
        TypedValue primary = new TypedValue();
        if (context.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true)) {
            mWeekdayRow.setBackgroundColor(primary.data);
        }
        addView(mWeekdayRow);
        for (int r = 0; r < ROWS; r++) {
            mRows[r] = newRow(context);
            addView(mRows[r]);
        }
        Calendar today = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(context);
        mDisplayYear = today.get(Calendar.YEAR);
        mDisplayMonth = today.get(Calendar.MONTH);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // Swiping left shows the next month, swiping right the previous one.
                return moveToSelectedPosition(positionOfDisplayedMonth() + (velocityX < 0 ? 1 : -1));
            }
        });
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setCalendarView(CalendarView calendarView) {
        mCalendarView = calendarView;
    }

    public void setEventDataProvider(EventDataProvider eventDataProvider) {
        mEventDataProvider = eventDataProvider;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mOnDateClickListener = listener;
    }

    public void setOnTPDateClickListener(OnTPDateClickListener listener) {
        mOnTPDateClickListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    /** With false, the cells of the previous and next months stay empty. */
    public void setShowDatesOutsideMonth(boolean show) {
        mShowDatesOutsideMonth = show;
    }

    /** The month shown, 0-based. */
    public int getDisplayMonth() {
        return mDisplayMonth;
    }

    /** Rebuilds all cells of the month shown (after the data behind them changed). */
    public void refresh() {
        bindMonth();
    }

    /** Shows the month of the last DCR date, selects that date and reports the tap. */
    public void goToCurrentDay() {
        Calendar today = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getContext());
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        selectDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Shows the month at this position of the months the calendar pages through. Returns false
     * (and stays) for a position outside them.
     */
    public boolean moveToSelectedPosition(int position) {
        if (position < 0 || position >= pageCount()) {
            return false;
        }
        Calendar month = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getContext());
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, position - positionOfTodayMonth());
        showMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
        return true;
    }

    private boolean isTourPlanCalendar() {
        return mOnTPDateClickListener != null;
    }

    private int pageCount() {
        if (isTourPlanCalendar() && Calendar_Constants.VIEWS_IN_PAGER_TP > 0) {
            return Calendar_Constants.VIEWS_IN_PAGER_TP;
        }
        return Calendar_Constants.VIEWS_IN_PAGER;
    }

    private int positionOfTodayMonth() {
        return isTourPlanCalendar() ? 1 : 2;
    }

    private int positionOfDisplayedMonth() {
        Calendar today = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getContext());
        int monthsFromToday = (mDisplayYear - today.get(Calendar.YEAR)) * 12 + mDisplayMonth - today.get(Calendar.MONTH);
        return positionOfTodayMonth() + monthsFromToday;
    }

    private void showMonth(int year, int month) {
        boolean changed = year != mDisplayYear || month != mDisplayMonth;
        mDisplayYear = year;
        mDisplayMonth = month;
        bindMonth();
        if (changed && mOnMonthChangeListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, 1);
            mOnMonthChangeListener.onMonthChange(year, month, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }

    private void selectDate(int year, int month, int day) {
        mSelectedYear = year;
        mSelectedMonth = month;
        mSelectedDay = day;
        bindMonth();
        if (mOnDateClickListener != null) {
            mOnDateClickListener.onDateClick(year, month, day);
        }
        if (mOnTPDateClickListener != null) {
            mOnTPDateClickListener.onTPDateClick(new SelectedDateItem(year, month, day));
        }
    }

    private void bindMonth() {
        if (mCalendarView == null) {
            return;
        }
        bindWeekdays();
        Calendar today = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(getContext());
        MonthDisplayHelper helper = new MonthDisplayHelper(mDisplayYear, mDisplayMonth);
        for (int row = 0; row < ROWS; row++) {
            boolean rowHasMonthDays = false;
            for (int col = 0; col < COLUMNS; col++) {
                int position = row * COLUMNS + col;
                final int day = helper.getDayAt(row, col);
                boolean inMonth = helper.isWithinCurrentMonth(row, col);
                rowHasMonthDays |= inMonth;
                int cellType;
                if (!inMonth) {
                    cellType = CELL_OUTSIDE_MONTH;
                } else if (mDisplayYear == today.get(Calendar.YEAR) && mDisplayMonth == today.get(Calendar.MONTH)
                        && day == today.get(Calendar.DAY_OF_MONTH)) {
                    cellType = CELL_TODAY;
                } else {
                    cellType = CELL_REGULAR;
                }
                BaseCellView old = mCells[position];
                if (old != null) {
                    old.resetCell();
                }
                BaseCellView cell = mCalendarView.getCellView(position, old, mRows[row], cellType, mDisplayYear, mDisplayMonth);
                if (cell != old) {
                    if (old != null) {
                        mRows[row].removeView(old);
                    }
                    mRows[row].addView(cell, col, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                    mCells[position] = cell;
                }
                if (inMonth || mShowDatesOutsideMonth) {
                    cell.setText(String.valueOf(day));
                    cell.setVisibility(VISIBLE);
                } else {
                    cell.setText("");
                    cell.setVisibility(INVISIBLE);
                }
                if (inMonth) {
                    cell.setDateSelected(mDisplayYear == mSelectedYear && mDisplayMonth == mSelectedMonth && day == mSelectedDay);
                    if (mEventDataProvider != null) {
                        cell.setEvents(mEventDataProvider.getEventsForTheDay(mDisplayYear, mDisplayMonth, day));
                    }
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectDate(mDisplayYear, mDisplayMonth, day);
                        }
                    });
                } else {
                    cell.setOnClickListener(null);
                    cell.setClickable(false);
                }
            }
            // A last row holding only next month's days is left out unless those dates are shown.
            mRows[row].setVisibility(rowHasMonthDays || mShowDatesOutsideMonth ? VISIBLE : GONE);
        }
    }

    private void bindWeekdays() {
        String[] shortWeekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int col = 0; col < COLUMNS; col++) {
            BaseCellView old = mWeekdayCells[col];
            BaseCellView cell = mCalendarView.getWeekdayCellView(col, old, mWeekdayRow);
            if (cell != old) {
                if (old != null) {
                    mWeekdayRow.removeView(old);
                }
                mWeekdayRow.addView(cell, col, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                mWeekdayCells[col] = cell;
            }
            int dayOfWeek = Calendar.SUNDAY + col;
            cell.setText(mCalendarView.getDayOfWeekDisplayValue(dayOfWeek, shortWeekdays[dayOfWeek]));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Sideways flings anywhere over the calendar change the month; taps still reach the cells.
        boolean flung = mGestureDetector.onTouchEvent(ev);
        boolean handled = super.dispatchTouchEvent(ev);
        return flung || handled || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
