package com.belvotec.hidoctor.widgets;

import static com.belvotec.hidoctor.dcr.DcrFlow.calendarView;
import static com.belvotec.hidoctor.dcr.DcrFlow.cell;
import static com.belvotec.hidoctor.dcr.DcrFlow.idleUntil;
import static com.belvotec.hidoctor.dcr.DcrFlow.monthView;
import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.calendar.CalendarActivity;
import com.belvotec.hidoctor.calendar.MonthViewFragment;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.p_v.flexiblecalendar.FlexibleCalendarView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * The DCR month calendar as MonthViewFragment wires it: a swipe or the month drop-down changes the
 * month shown and keeps the drop-down in step, and a date tapped in that month reaches the
 * fragment's date listener, which titles the screen with it.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthCalendarTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void swipeAndDropDownChangeTheMonthAndATappedDateTitlesTheScreen() throws Exception {
        signInAndPrepare();
        // The calendar's "today" is the last DCR date the server gave at sign-in.
        YearMonth dcrMonth = YearMonth.from(LocalDate.parse(PreferenceUtils.getLastDcrEnteredDateServer(context)));
        CalendarActivity calendar = openCalendar();
        FlexibleCalendarView month = calendarView(calendar);
        Spinner dropDown = monthDropDown(calendar.getWindow().getDecorView());
        assertNotNull("no month drop-down", dropDown);
        assertTrue("the month's days are not drawn", idleUntil(() -> hasDay(month, 1), 5000));
        assertEquals(dcrMonth.getMonthValue() - 1, month.getDisplayMonth());
        assertEquals(2, dropDown.getSelectedItemPosition());

        // Swiping left shows the next month; the drop-down follows to its last entry.
        swipe(month, true);
        YearMonth next = dcrMonth.plusMonths(1);
        assertEquals(next.getMonthValue() - 1, month.getDisplayMonth());
        assertEquals(3, dropDown.getSelectedItemPosition());

        // A date tapped there titles the screen with that date.
        LoginFlow.tap(cell(month, 10));
        assertEquals(title(next.atDay(10)), titleText(calendar));

        // Picking the month before the DCR month in the drop-down shows it.
        dropDown.setSelection(1);
        idle();
        YearMonth previous = dcrMonth.minusMonths(1);
        assertEquals(previous.getMonthValue() - 1, month.getDisplayMonth());
        assertEquals(1, dropDown.getSelectedItemPosition());
        int last = previous.lengthOfMonth();
        LoginFlow.tap(cell(month, last));
        assertEquals(title(previous.atDay(last)), titleText(calendar));

        // Swiping right goes one month further back, to the first entry, and no further.
        swipe(month, false);
        assertEquals(dcrMonth.minusMonths(2).getMonthValue() - 1, month.getDisplayMonth());
        assertEquals(0, dropDown.getSelectedItemPosition());
        swipe(month, false);
        assertEquals(dcrMonth.minusMonths(2).getMonthValue() - 1, month.getDisplayMonth());
        assertEquals(0, dropDown.getSelectedItemPosition());
    }

    /** The title MonthViewFragment gives a tapped date: day - month - year - weekday. */
    private String title(LocalDate date) {
        return date.getDayOfMonth() + " - " + MonthViewFragment.getMonthShortName(date.getMonthValue() - 1, context)
                + " - " + date.getYear() + " - " + date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    private static String titleText(CalendarActivity calendar) {
        return ((TextView) monthView(calendar).getView().findViewById(R.id.monthview_TvMonthYear)).getText().toString();
    }

    /** The action bar's month drop-down (two months back, previous, the DCR month, next). */
    private static Spinner monthDropDown(View v) {
        if (v instanceof Spinner && ((Spinner) v).getAdapter() != null && ((Spinner) v).getAdapter().getCount() == 4) {
            return (Spinner) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Spinner found = monthDropDown(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasDay(FlexibleCalendarView month, int day) {
        try {
            cell(month, day);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** A quick sideways finger stroke across the calendar. */
    private static void swipe(View view, boolean toLeft) {
        long down = SystemClock.uptimeMillis();
        float from = toLeft ? 300 : 20;
        float to = toLeft ? 20 : 300;
        float y = 60;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    from + (to - from) * i / 5f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
