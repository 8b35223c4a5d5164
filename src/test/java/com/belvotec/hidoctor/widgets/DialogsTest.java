package com.belvotec.hidoctor.widgets;

import static com.belvotec.hidoctor.dcr.DcrFlow.openCalendar;
import static com.belvotec.hidoctor.dcr.DcrFlow.pickDateAndStart;
import static com.belvotec.hidoctor.dcr.DcrFlow.serverDcr;
import static com.belvotec.hidoctor.dcr.DcrFlow.signInAndPrepare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.belvotec.hidoctor.calendar.CalendarActivity;
import com.belvotec.hidoctor.calendar.DCRRefreshActivity;
import com.belvotec.hidoctor.dcr.home.FieldRCPA;
import com.belvotec.hidoctor.login.LoginFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;

/** The fancy and iOS-style dialogs as the DCR screens use them: each button runs its own listener. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /** With a DCR not yet approved on the device, the refresh asks first: Cancel stays, Proceed opens the refresh. */
    @Test
    public void refreshConfirmationCancelStaysAndProceedOpensTheRefresh() throws Exception {
        serverDcr(stub.server, otherDay(), 1, 0);
        signInAndPrepare();
        String question = context.getString(R.string.dcr_refresh_proceed_msg);

        CalendarActivity calendar = openCalendar();
        shadowOf(calendar).clickMenuItem(R.id.dcr_refresh);
        LoginFlow.awaitDialog(question);
        LoginFlow.clickDialogButton("Cancel");
        assertFalse(LoginFlow.dialogTexts().contains(question));
        assertNull(shadowOf(calendar).getNextStartedActivity());
        assertFalse(calendar.isFinishing());

        shadowOf(calendar).clickMenuItem(R.id.dcr_refresh);
        LoginFlow.awaitDialog(question);
        LoginFlow.clickDialogButton("Proceed");
        assertFalse(LoginFlow.dialogTexts().contains(question));
        Intent refresh = shadowOf(calendar).getNextStartedActivity();
        assertNotNull(refresh);
        assertEquals(DCRRefreshActivity.class.getName(), refresh.getComponent().getClassName());
        assertEquals(1, refresh.getIntExtra("ActionMode", 0));
        assertEquals("ALL", refresh.getStringExtra("DCRStatus"));
        assertTrue(calendar.isFinishing());
    }

    /**
     * A field DCR needs the device's automatic date and time: while it is off, each resume shows an
     * alert that can't be dismissed by Back, and its one button opens the date settings.
     */
    @Test
    public void fieldDcrAsksForAutomaticTimeUntilItIsOn() throws Exception {
        signInAndPrepare();
        Intent start = pickDateAndStart(openCalendar(), otherDay().getDayOfMonth(), R.id.action_a);
        assertEquals(FieldRCPA.class.getName(), start.getComponent().getClassName());
        String alert = "Kindly enable the Automatic Date and Time Option";
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0);

        ActivityController<FieldRCPA> controller = Robolectric.buildActivity(FieldRCPA.class, start).setup();
        FieldRCPA field = controller.get();
        LoginFlow.awaitDialog(alert);
        Dialog shown = dialogSaying(alert);
        shown.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("Back closed the alert", shown.isShowing());
        LoginFlow.clickDialogButton("Settings");
        assertFalse(shown.isShowing());
        Intent settings = shadowOf(field).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_DATE_SETTINGS, settings.getAction());

        // Back from the settings with the time still manual: asked again.
        controller.pause().resume();
        LoginFlow.awaitDialog(alert);
        LoginFlow.clickDialogButton("Settings");
        shadowOf(field).getNextStartedActivity();

        // Back with the time automatic: no more alert.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginFlow.dialogTexts().contains(alert));
    }

    private static Dialog dialogSaying(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && textsOf(d.getWindow().getDecorView()).contains(text)) return d;
        }
        throw new AssertionError("no dialog saying " + text + ": " + LoginFlow.dialogTexts());
    }

    private static String textsOf(android.view.View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof android.widget.TextView) out.append(((android.widget.TextView) v).getText()).append(' ');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(textsOf(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** A day of this month other than today, not a Sunday. */
    private static LocalDate otherDay() {
        LocalDate today = LocalDate.now();
        for (int d = 1; d <= today.lengthOfMonth(); d++) {
            LocalDate day = today.withDayOfMonth(d);
            if (d != today.getDayOfMonth() && day.getDayOfWeek() != DayOfWeek.SUNDAY) return day;
        }
        throw new AssertionError("no other day");
    }
}
