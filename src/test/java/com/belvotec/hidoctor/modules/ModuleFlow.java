package com.belvotec.hidoctor.modules;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.belvotec.hidoctor.login.LoginFlow;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The steps the module tests share: the signed-in user stored the way LoginActivity stores it
 * (company setup and sign-in on the stand-in server are covered by the login tests), and waiting
 * for the server's answers on the main looper.
 */
public final class ModuleFlow {

    public static final String COMPANY = "BEL00000001";

    private ModuleFlow() {
    }

    /** rep1 of login.json as CompanyFragment and LoginActivity store him. */
    public static Context signedInRep() throws IllegalAccessException {
        return signedIn("rep1", "Rep1@123", "USC00000102", 102, "Arjun Mehta", "EMP102", "UTC00000003",
                "Medical Representative", "REC00000102", "Andheri", "RTC00000003", "1.1.", 0);
    }

    /** manager1 of login.json, a user with users under him (role 1). */
    public static Context signedInManager() throws IllegalAccessException {
        return signedIn("manager1", "Manager@123", "USC00000101", 101, "Priya Sharma", "EMP101", "UTC00000002",
                "Area Manager", "REC00000101", "Mumbai Area", "RTC00000002", "1.", 1);
    }

    private static Context signedIn(String userName, String password, String userCode, int userId, String employee,
                                    String employeeCode, String userType, String userTypeName, String region,
                                    String regionName, String regionType, String fullIndex, int role)
            throws IllegalAccessException {
        LoginFlow.freshRetrofit();
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtils.setCompanyCode(c, COMPANY);
        PreferenceUtils.setCompanyName(c, "Belvotec Pharma");
        PreferenceUtils.setCompanyId(c, 11);
        PreferenceUtils.setUserName(c, userName);
        PreferenceUtils.setUserPassword(c, password);
        PreferenceUtils.setUserCode(c, userCode);
        PreferenceUtils.setUserId(c, userId);
        PreferenceUtils.setEmployeeName(c, employee);
        PreferenceUtils.setEmployeeCode(c, employeeCode);
        PreferenceUtils.setUserTypeCode(c, userType);
        PreferenceUtils.setUserTypeName(c, userTypeName);
        PreferenceUtils.setRegionCode(c, region);
        PreferenceUtils.setRegionName(c, regionName);
        PreferenceUtils.setRegionTypeCode(c, regionType);
        PreferenceUtils.setFullIndexValue(c, fullIndex);
        PreferenceUtils.setDivisionCode(c, "DIV00000001");
        PreferenceUtils.setDivisionName(c, "Cardiac");
        PreferenceUtils.setRegionDivisionCode(c, "DIV00000001");
        PreferenceUtils.setRegionDivisionName(c, "Cardiac");
        PreferenceUtils.setUserStartDate(c, "2023-01-01");
        PreferenceUtils.setPasswordType(c, "U");
        PreferenceUtils.setRole(c, role);
        return c;
    }

    /** Gives the user type a mobile menu on the server, as the admin grants it. */
    public static void grantMenu(stubserver.StubServer server, String userType, int menuId, String name) {
        com.google.gson.JsonObject menu = new com.google.gson.JsonObject();
        menu.addProperty("Company_Code", COMPANY);
        menu.addProperty("User_Type_Code", userType);
        menu.addProperty("Menu_Id", menuId);
        menu.addProperty("Menu_Name", name);
        menu.addProperty("Type", "1");
        menu.addProperty("Category", "Mobile");
        server.insert("user_type_menus", menu);
    }

    /** Taps the home screen's module tile; returns the screen it starts. */
    public static Intent tile(com.belvotec.hidoctor.home.DashboardActivity home, String name) {
        com.belvotec.hidoctor.home.HomeFlow.tapRow(home.findViewById(com.belvotec.hidoctor.R.id.dashboard_module_recyclerview), name);
        return com.belvotec.hidoctor.home.HomeFlow.next(home, 2000);
    }

    /**
     * The reminder privileges on and a doctor of the region born on today's day: the home screen's
     * reminder alarm then posts the birthday notification, which opens the alerts.
     */
    public static void birthdayToday(com.belvotec.hidoctor.StubServerRule stub, String region) {
        stub.privilege("DCR_AND_TP_REMAINDER_ALERT", "YES");
        stub.privilege("SHOW_LOCAL_NOTIFICATION_IN_MINUTES", "15");
        com.google.gson.JsonObject doctor = new com.google.gson.JsonObject();
        doctor.addProperty("Company_Code", COMPANY);
        doctor.addProperty("Customer_Code", "DOC00009" + region.substring(region.length() - 3));
        doctor.addProperty("Customer_Name", "Dr. Kavita Shah");
        doctor.addProperty("Region_Code", region);
        doctor.addProperty("Customer_Entity_Type", "DOCTOR");
        doctor.addProperty("Customer_Status", 1);
        doctor.addProperty("DOB", java.time.LocalDate.now().withYear(1975).toString());
        stub.server.insert("customers", doctor);
    }

    /** Fires the home screen's reminder alarm, opens the alerts from its notification and taps the row of the caption; returns the screen it starts. */
    public static Intent alert(com.belvotec.hidoctor.home.DashboardActivity home, String caption) {
        org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (a.operation != null && com.belvotec.hidoctor.home.MyNotificationReceiver.class.getName().equals(
                    shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                alarms.fireAlarm(a);
                break;
            }
        }
        idle();
        List<android.app.Notification> shown = shadowOf((android.app.NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertTrue("no notification", !shown.isEmpty());
        com.belvotec.hidoctor.dashboard.AlertCountActivity alerts = com.belvotec.hidoctor.home.HomeFlow.open(
                shadowOf(shown.get(0).contentIntent).getSavedIntent(), com.belvotec.hidoctor.dashboard.AlertCountActivity.class);
        ViewGroup rows = alerts.findViewById(com.belvotec.hidoctor.R.id.alert_list_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).startsWith(caption + " | ")) LoginFlow.tap(rows.getChildAt(i));
        }
        return nextActivity(alerts);
    }

    /** Runs the main looper, waiting for the stand-in server's answers, until the condition holds (30 s at most). */
    public static boolean idleUntil(BooleanSupplier done) {
        return LoginFlow.idleUntil(() -> {
            try {
                return done.getAsBoolean();
            } catch (RuntimeException notYet) {
                return false;
            }
        });
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the screen started, waiting for the server's answer that leads to it. */
    public static Intent nextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no activity started by " + activity.getClass().getSimpleName()
                + "; dialogs: " + LoginFlow.dialogTexts(), next[0]);
        return next[0];
    }

    /** Waits until the list shows the number of rows. */
    public static void awaitRows(RecyclerView list, int rows) {
        assertTrue("expected " + rows + " rows, have " + (list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount())
                        + "; dialogs: " + LoginFlow.dialogTexts(),
                idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows));
    }

    /** The view of a row as the list lays it out, scrolled to. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The texts of every row of the list, row after row, each bound as the list binds it. */
    public static String rowTexts(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(com.belvotec.hidoctor.home.HomeFlow.boundRow(list, i).itemView));
        }
        return String.join(" || ", rows);
    }

    /** Whether the screen's toolbar is laid out at the top of its content, nothing shown above it. */
    public static boolean toolbarOnTop(Activity screen) {
        idle();
        View content = screen.findViewById(android.R.id.content);
        View bar = toolbar(content);
        int[] top = new int[2];
        int[] barTop = new int[2];
        content.getLocationInWindow(top);
        if (bar != null) bar.getLocationInWindow(barTop);
        return bar != null && bar.isShown() && bar.getHeight() > 0 && barTop[1] == top[1];
    }

    private static View toolbar(View v) {
        if (v instanceof androidx.appcompat.widget.Toolbar) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = toolbar(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Every text shown under the view. */
    public static String texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return String.join(" | ", out);
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    /**
     * Picks the day in the date picker: taps it in the month grid as the dialog lays it out, turning
     * to its month with the month arrows first (the finger goes down and up on the day's cell), then OK.
     */
    public static void pickDay(com.wdullaer.materialdatetimepicker.date.DatePickerDialog picker, java.time.LocalDate day) {
        View window = picker.getDialog().getWindow().getDecorView();
        com.wdullaer.materialdatetimepicker.date.DayPickerView grid = find(window, com.wdullaer.materialdatetimepicker.date.DayPickerView.class);
        int target = day.getYear() * 12 + day.getMonthValue() - 1;
        for (int shown; (shown = grid.getMostVisibleMonth().getYear() * 12 + grid.getMostVisibleMonth().getMonth()) != target; ) {
            LoginFlow.tap(window.findViewById(shown < target ? com.wdullaer.materialdatetimepicker.R.id.mdtp_next_month_arrow
                    : com.wdullaer.materialdatetimepicker.R.id.mdtp_previous_month_arrow));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        com.wdullaer.materialdatetimepicker.date.MonthView month = grid.getMostVisibleMonth();
        assertTrue("the month grid is not shown with a size", month.isShown() && month.getWidth() > 0 && month.getHeight() > 0);
        // The cell's middle: the median of the points the grid reads as that day (the grid also
        // reads the right edge of each week's row as the first day of the next row).
        List<Integer> xs = new ArrayList<>(), ys = new ArrayList<>();
        for (int y = 0; y < month.getHeight(); y += 2) {
            for (int x = 0; x < month.getWidth(); x += 2) {
                if (month.getDayFromLocation(x, y) != day.getDayOfMonth()) continue;
                xs.add(x);
                ys.add(y);
            }
        }
        assertTrue("day " + day + " is not in the grid", !xs.isEmpty());
        java.util.Collections.sort(xs);
        java.util.Collections.sort(ys);
        int[] at = new int[2];
        month.getLocationInWindow(at);
        float x = at[0] + xs.get(xs.size() / 2), y = at[1] + ys.get(ys.size() / 2);
        long now = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
        LoginFlow.tap(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
