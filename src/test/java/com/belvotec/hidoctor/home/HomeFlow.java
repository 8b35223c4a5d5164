package com.belvotec.hidoctor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.dcr.DcrFlow;
import com.belvotec.hidoctor.dcr.header.leave.LeaveActivity;
import com.belvotec.hidoctor.models.LeaveTypeModel;
import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDevice;

import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The steps the home-screen tests share, as a user takes them from the app's start: the company
 * and sign-in screens, then Prepare My Device downloading the masters until it hands over to the
 * next screen (the dashboard, or a manager's accompanist selection).
 */
public final class HomeFlow {

    private HomeFlow() {
    }

    /** Signs the user in from the start and runs Prepare My Device to its end; returns that screen. */
    public static PrepareMyDevice signInAndPrepare(String userName, String password) throws Exception {
        LoginFlow.freshRetrofit();
        Intent next = LoginFlow.signIn(userName, password);
        assertEquals(PrepareMyDevice.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PrepareMyDevice.class, next).setup().get();
    }

    /** The screen Prepare My Device goes on to once every step has downloaded. */
    public static Intent finished(PrepareMyDevice prepare) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(prepare).getNextStartedActivity()) != null, 120000);
        assertNotNull("Prepare My Device did not finish at "
                + ((TextView) prepare.findViewById(R.id.loadingPercentage)).getText() + " ("
                + ((TextView) prepare.findViewById(R.id.txtEntityName)).getText() + "); dialogs: "
                + LoginFlow.dialogTexts(), started[0]);
        return started[0];
    }

    /** rep1 signed in and prepared, on the dashboard the app opens next. */
    public static DashboardActivity repDashboard() throws Exception {
        DcrFlow.signInAndPrepare();
        return DcrFlow.home;
    }

    /** manager1 signed in and prepared, past the accompanist download (skipped), on the dashboard. */
    public static DashboardActivity managerDashboard() throws Exception {
        Intent next = finished(signInAndPrepare("manager1", "Manager@123"));
        com.belvotec.hidoctor.preparemydevice.PrepareMyDeviceAccompanistListActivity list =
                open(next, com.belvotec.hidoctor.preparemydevice.PrepareMyDeviceAccompanistListActivity.class);
        LoginFlow.click(list, R.id.skip);
        return DcrFlow.home = open(next(list, 2000), DashboardActivity.class);
    }

    /**
     * Signs the user out from his home screen's menu, with nothing left to upload, so that another
     * can sign in on the device; the screens opened before are passed over.
     */
    public static void signOut(DashboardActivity home) {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the screens the user went through
        }
        shadowOf(home).clickMenuItem(R.id.action_sign_out);
        open(next(home, 5000), com.belvotec.hidoctor.login.CompanyActivity.class);
    }

    /** The home screen's count panel with the caption, once it shows its count. */
    public static View panel(DashboardActivity home, String caption) {
        ViewGroup panels = home.findViewById(R.id.dashboard_panels);
        View[] found = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < panels.getChildCount(); i++) {
                View p = panels.getChildAt(i);
                if (caption.contentEquals(((TextView) p.findViewById(R.id.region_name_text)).getText()) && p.hasOnClickListeners()) found[0] = p;
            }
            return found[0] != null;
        }, 10000);
        assertNotNull("no panel " + caption + "; dialogs: " + LoginFlow.dialogTexts(), found[0]);
        return found[0];
    }

    /** The count a panel shows. */
    public static String panelCount(View panel) {
        return ((TextView) panel.findViewById(R.id.missed_doctor_count_text)).getText().toString();
    }

    /** The day a test applies its DCR on: yesterday, or tomorrow on the first of the month. */
    public static LocalDate dcrDay() {
        LocalDate day = LocalDate.now().minusDays(1);
        return day.getMonthValue() != LocalDate.now().getMonthValue() ? LocalDate.now().plusDays(1) : day;
    }

    /**
     * Applies a casual leave on the DCR calendar for dcrDay() and answers its saved message with
     * "Upload Now" or "Later"; returns the leave screen.
     */
    public static LeaveActivity applyLeave(String answer) {
        LeaveActivity leave = Robolectric.buildActivity(LeaveActivity.class,
                DcrFlow.pickDateAndStart(DcrFlow.openCalendar(), dcrDay().getDayOfMonth(), R.id.action_c)).setup().get();
        Spinner types = leave.findViewById(R.id.Spinner);
        idleUntil(() -> types.getCount() > 1, 5000);
        int casual = -1;
        for (int i = 0; i < types.getCount(); i++) {
            if ("LTY001".equals(((LeaveTypeModel) types.getItemAtPosition(i)).getLeave_Type_Code())) casual = i;
        }
        assertTrue("casual leave not offered among " + types.getCount(), casual > 0);
        pick(types, casual);
        ((EditText) leave.findViewById(R.id.edit_reason)).setText("Family function");
        LoginFlow.click(leave, R.id.submit_button);
        LoginFlow.awaitDialog("Your leave is saved. Do you want to upload it now?");
        LoginFlow.clickDialogButton(answer);
        return leave;
    }

    /** Picks a spinner's item as a user does; the spinner reports it to its listener on the next frame. */
    public static void pick(android.widget.Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    public static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the activity started, waiting for the server's answers that lead to it. */
    public static Intent next(Activity activity, long millis) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, millis);
        assertNotNull(activity.getClass().getSimpleName() + " opened nothing; dialogs: " + LoginFlow.dialogTexts(), next[0]);
        return next[0];
    }

    public static boolean idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Counts the rows of the app's SQLite database that the query selects (SELECT COUNT(*) ...). */
    public static int count(Context context, String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("hiDoctor").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    /** The rows the query selects, as text (for failure messages). */
    public static String rows(Context context, String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("hiDoctor").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        StringBuilder out = new StringBuilder();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                out.append('[');
                for (int i = 0; i < c.getColumnCount(); i++) out.append(i > 0 ? ", " : "").append(c.getString(i));
                out.append(']');
            }
        } finally {
            db.close();
        }
        return out.toString();
    }

    /** The captions of a list's rows, each row bound as the list binds it. */
    public static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) return texts;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            List<String> row = new ArrayList<>();
            collect(boundRow(list, i).itemView, row);
            texts.add(String.join(" ", row));
        }
        return texts;
    }

    /** Taps the row of a list that shows the text. */
    public static void tapRow(RecyclerView list, String text) {
        tapRow(list, text, 0);
    }

    /**
     * Taps, in the row of a list that shows the text, the view with the id (0: the text's nearest
     * clickable view), in the row as the list lays it out once scrolled to.
     */
    public static void tapRow(RecyclerView list, String text, int clickId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        assertNotNull("list has no adapter", adapter);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (find(boundRow(list, i).itemView, text) == null) continue;
            View row = com.belvotec.hidoctor.modules.ModuleFlow.row(list, i);
            View clickable = clickId != 0 ? row.findViewById(clickId) : find(row, text);
            assertNotNull("row \"" + text + "\" as laid out has no such view", clickable);
            while (clickId == 0 && clickable != row && !clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
            LoginFlow.tap(clickable);
            return;
        }
        throw new AssertionError("no row \"" + text + "\" in " + rowTexts(list));
    }

    /** The row at the position in a holder of its own, bound as the list binds it but not laid out. */
    @SuppressWarnings("unchecked")
    public static RecyclerView.ViewHolder boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    public static void assertShown(String what, boolean shown) {
        assertTrue(what + "; dialogs: " + LoginFlow.dialogTexts(), shown);
    }
}
