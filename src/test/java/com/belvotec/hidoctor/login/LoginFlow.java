package com.belvotec.hidoctor.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.StubServerRule;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The steps the sign-in tests share, taken through the app's own screens as a user takes them:
 * the company set up on CompanyActivity, then the sign-in on the LoginActivity it opens.
 */
public final class LoginFlow {

    private LoginFlow() {
    }

    /**
     * Prepares the app's Retrofit for a test on the stand-in server. Retrofit 2.9 delivers its
     * callbacks on the main looper only when it takes the VM for Android ("Dalvik"), as it would
     * on a device; otherwise they come on OkHttp's threads, where the app's toasts and dialogs
     * fail. And RetrofitAPIBuilder keeps its Retrofit instances in static fields, built with the
     * base URL of the first test's server; each test starts its own server, so they are dropped.
     */
    public static void freshRetrofit() throws IllegalAccessException {
        StubServerRule.resetRetrofit();
    }

    /** Runs the main looper, waiting for the stand-in server's answers, until the condition holds (30 s at most). */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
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

    /** The next activity the screen started, waiting for the server's answer that leads to it. */
    public static Intent nextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull("no activity started by " + activity.getClass().getSimpleName()
                + "; dialogs: " + dialogTexts(), next[0]);
        return next[0];
    }

    /** Waits until a showing dialog holds the text; fails with what was shown otherwise. */
    public static void awaitDialog(String text) {
        assertTrue("expected a dialog saying \"" + text + "\", shown: " + dialogTexts(),
                idleUntil(() -> dialogTexts().contains(text)));
    }

    /** Waits until the app has shown a toast with the text. */
    public static void awaitToast(String text) {
        assertTrue("expected a toast \"" + text + "\", latest: " + ShadowToast.getTextOfLatestToast()
                + "; dialogs: " + dialogTexts(), idleUntil(() -> ShadowToast.showedToast(text)));
        // Seen once: the same words from a later action must come from that action.
        ShadowToast.reset();
    }

    /** The texts of every dialog now showing. */
    public static String dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) collect(d.getWindow().getDecorView(), texts);
        }
        return String.join(" | ", texts);
    }

    /** Taps the button of a showing dialog that carries the label. */
    public static void clickDialogButton(String label) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing() || d.getWindow() == null) continue;
            View v = find(d.getWindow().getDecorView(), label);
            if (v != null) {
                tap(v);
                return;
            }
        }
        throw new AssertionError("no dialog button \"" + label + "\" in: " + dialogTexts());
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity.getClass().getSimpleName(), view);
        tap(view);
    }

    /**
     * Taps the view as a user can: only when it is shown, enabled and laid out with a size. The
     * screen is laid out first, as it would be before a user sees it.
     */
    public static void tap(View view) {
        assertTappable(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the view as a user can: only when it is shown, enabled and laid out with a size. */
    public static void longTap(View view) {
        assertTappable(view);
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the screen out and brings the view on screen as a finger scrolls to it, then fails unless
     * the view is shown, not fully transparent, enabled and at least 8 dp of it each way lies within the window.
     * Where the server's answers move it meanwhile (a list filled above it), the finger scrolls to it again.
     */
    private static void assertTappable(View view) {
        int finger = (int) (8 * view.getResources().getDisplayMetrics().density);
        Rect shown = new Rect();
        shadowOf(Looper.getMainLooper()).idle();
        for (int scrolls = 0; scrolls < 3 && !(view.getGlobalVisibleRect(shown) && shown.width() >= finger && shown.height() >= finger); scrolls++) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            assertTrue(name + " is drawn fully transparent", v.getAlpha() > 0);
        }
        assertTrue(name + " is not enabled", view.isEnabled());
        assertTrue(name + " is laid out " + view.getWidth() + "x" + view.getHeight() + " px, under 8 dp",
                view.getWidth() >= finger && view.getHeight() >= finger);
        assertTrue(name + " lies outside the window", view.getGlobalVisibleRect(shown));
        assertTrue(name + " shows " + shown.width() + "x" + shown.height() + " px within the window, under 8 dp",
                shown.width() >= finger && shown.height() >= finger);
    }

    /**
     * Taps the tab as a user does, then runs the screen's frames for a second (the clock and a draw
     * each 16 ms), in which the pager the tabs drive slides to the tab's page.
     */
    public static void tapTab(TabLayout tabs, int position) {
        tap(tabs.getTabAt(position).view);
        View screen = tabs.getRootView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int ms = 0; ms < 1000; ms += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(new Canvas(frame));
        }
        assertTrue("tab " + position + " is not selected", tabs.getTabAt(position).isSelected());
    }

    /** Taps the item of a list (ListView, GridView, Spinner's list) as the list lays it out, scrolled to. */
    public static void tapItem(AdapterView<?> list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("item " + position + " is not laid out in the list", item);
        assertTrue("item " + position + " is not shown", item.isShown());
        assertTrue("item " + position + " is laid out " + item.getWidth() + "x" + item.getHeight() + " px",
                item.getWidth() > 0 && item.getHeight() > 0);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start: the launcher activity with its company field. */
    public static CompanyActivity openCompanyScreen() {
        return Robolectric.buildActivity(CompanyActivity.class).setup().get();
    }

    public static void submitCompany(CompanyActivity activity, String name) {
        type(activity, R.id.edit_company, name);
        click(activity, R.id.btn_next);
    }

    /** Sets up the company "belvotec" from the start and opens the sign-in screen it leads to. */
    public static LoginActivity openSignIn() {
        CompanyActivity company = openCompanyScreen();
        submitCompany(company, "belvotec");
        Intent next = nextActivity(company);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    public static void submitSignIn(LoginActivity activity, String userName, String password) {
        type(activity, R.id.edit_user_name, userName);
        type(activity, R.id.edit_password, password);
        click(activity, R.id.btn_login);
    }

    /** From the start to an accepted sign-in; returns the screen the sign-in goes on to. */
    public static Intent signIn(String userName, String password) {
        LoginActivity login = openSignIn();
        submitSignIn(login, userName, password);
        return nextActivity(login);
    }

    private static View find(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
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
}
