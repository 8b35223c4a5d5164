package com.belvotec.hidoctor.tourplanner;

import static com.belvotec.hidoctor.home.HomeFlow.next;
import static com.belvotec.hidoctor.home.HomeFlow.open;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.TPLeaveEntryActivity;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;
import com.p_v.flexiblecalendar.entity.SelectedDateItem;

import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

/** Steps on the TP calendar shared by the tour planner tests. */
public final class TourFlow {
    private TourFlow() {
    }

    /** The first Tuesday of next month (a working day in every month). */
    public static LocalDate nextMonthDay() {
        return LocalDate.now().plusMonths(1).withDayOfMonth(1).with(TemporalAdjusters.nextOrSame(DayOfWeek.TUESDAY));
    }

    /** Opens the TP calendar on the day, as a tap on its cell does. */
    public static NewTPActivity calendarOn(LocalDate day) {
        NewTPActivity calendar = open(new Intent(RuntimeEnvironment.getApplication(), NewTPActivity.class), NewTPActivity.class);
        calendar.onTPDateClick(new SelectedDateItem(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()));
        shadowOf(Looper.getMainLooper()).idle();
        return calendar;
    }

    /** Plans a leave of the first leave type on the day, from the calendar's leave button. */
    public static TPLeaveEntryActivity planLeave(LocalDate day, String reason) {
        NewTPActivity calendar = calendarOn(day);
        LoginFlow.click(calendar, R.id.fabLeave);
        TPLeaveEntryActivity leave = open(next(calendar, 2000), TPLeaveEntryActivity.class);
        Spinner types = leave.findViewById(R.id.Spinner);
        assertTrue("leave types: " + types.getCount(), types.getCount() > 1);
        types.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) leave.findViewById(R.id.edit_reason)).setText(reason);
        LoginFlow.click(leave, R.id.submit_button);
        return leave;
    }
}
