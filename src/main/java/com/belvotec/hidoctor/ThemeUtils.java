/*
 * Keeps the chosen theme in a static field; changeToTheme records it and restarts the activity,
 * and the new instance applies it through onActivityCreateSetTheme before inflating views.
 */
package com.belvotec.hidoctor;

import android.app.Activity;
import android.content.Intent;

public class ThemeUtils {
    /**
     * Defaults to 0, which is BLACK; any value other than 0 or 1 leaves the activity's theme
     * unchanged.
     */
    private static int cTheme;
    public final static int WHITE = 1;
    public final static int BLACK = 0;


    public static void changeToTheme(Activity activity, int theme)
    {
        cTheme = theme;
        activity.finish();
        activity.startActivity(new Intent(activity, activity.getClass()));
    }
    public static void onActivityCreateSetTheme(Activity activity)
    {
        switch (cTheme)
        {
            case BLACK:
                activity.setTheme(R.style.DarkTheme);
                break;
            case WHITE:
                activity.setTheme(R.style.LightTheme);
                break;

        }
    }
}
