package com.belvotec.hidoctor.QuickNotesAndTask;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesCalendarRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Month view of the quick notes and task calendar, built on FlexibleCalendarView with
 * CustomCalendarViewForNoteAndTask drawing the days. The days of the year (with the status of
 * their notes and tasks) are fetched from the server for the displayed year and stored locally.
 * A tap on a day keeps it as the selected quick-note date ("yyyy-MM-dd") and opens that day's
 * notes and tasks.
 */
public class NotesAndTaskMonthViewFragment extends RootFragment implements FlexibleCalendarView.OnMonthChangeListener,
        FlexibleCalendarView.OnDateClickListener {

    private static final String TAG = NotesAndTaskMonthViewFragment.class.getSimpleName();

    private FlexibleCalendarView mFlexibleCalendarView;
    private TextView mTvCurrentMonthAndYear;
    private CustomCalendarViewForNoteAndTask mCustomCalendarView;
    private List<DCRCalendar> dcrCalendarList = new ArrayList<>();
    private int loadedYear = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_notes_and_task_monthview, container, false);
        mFlexibleCalendarView = (FlexibleCalendarView) view.findViewById(R.id.monthview_CalendarView);
        mTvCurrentMonthAndYear = (TextView) view.findViewById(R.id.monthview_TvMonthYear);
        Calendar calendar = Calendar.getInstance();
        setMonthTitle(calendar.get(Calendar.YEAR), mFlexibleCalendarView.getDisplayMonth());
        onBindCalenderDates();
        getCalenderDates(calendar.get(Calendar.YEAR));
        return view;
    }

    private void setMonthTitle(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        mTvCurrentMonthAndYear.setText(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + year);
    }

    /**
     * Fetches the calendar of the given year; the result is stored locally and redrawn. On failure
     * the calendar keeps what it shows.
     */
    private void getCalenderDates(final int year) {
        loadedYear = year;
        final QuickNotesCalendarRepository quickNotesCalendarRepository = new QuickNotesCalendarRepository(getActivity());
        quickNotesCalendarRepository.setDCRCalendarAPICB(new QuickNotesCalendarRepository.QuickTaskAndNotesCalendarAPICB() {
            @Override
            public void getQuickTaskAndNotesCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                if (dcrCalendarsList != null) {
                    quickNotesCalendarRepository.QuickNotesTaskCalendarBulkInsert(dcrCalendarsList);
                }
                if (year != loadedYear) {
                    return;
                }
                if (dcrCalendarsList != null) {
                    dcrCalendarList = dcrCalendarsList;
                } else {
                    dcrCalendarList = new ArrayList<>();
                }
                if (isAdded()) {
                    onBindCalenderDates();
                }
            }

            @Override
            public void getQuickTaskAndNotesCalendarAPIFailureCB(String msg) {
                Log.d(TAG, "Calendar download failed: " + msg);
            }
        });
        quickNotesCalendarRepository.getCalendarDetailsFromAPI(PreferenceUtils.getCompanyCode(getActivity()),
                PreferenceUtils.getUserCode(getActivity()), PreferenceUtils.getRegionCode(getActivity()), String.valueOf(year));
    }

    private void onBindCalenderDates() {
        mCustomCalendarView = new CustomCalendarViewForNoteAndTask(getActivity(), this, mFlexibleCalendarView, dcrCalendarList);
        mFlexibleCalendarView.setCalendarView(mCustomCalendarView);
        mFlexibleCalendarView.setShowDatesOutsideMonth(false);
        mFlexibleCalendarView.setOnMonthChangeListener(this);
        mFlexibleCalendarView.setOnDateClickListener(this);
        mFlexibleCalendarView.setEventDataProvider(mCustomCalendarView);
        mFlexibleCalendarView.refresh();
    }

    @Override
    public void onMonthChange(int year, int month, int numDaysInMonth) {
        setMonthTitle(year, month);
        if (year != loadedYear) {
            getCalenderDates(year);
        }
    }

    @Override
    public void onDateClick(int year, int month, int day) {
        String selectedDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
        Log.d(TAG, "onDateClick " + selectedDate);
        PreferenceUtils.setSelectedQNDate(getActivity(), selectedDate);
        if (getActivity() instanceof CalendarForNotesAndTaskActivty) {
            ((CalendarForNotesAndTaskActivty) getActivity()).openNotesAndTaskList();
        }
    }
}
