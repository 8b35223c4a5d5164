package com.belvotec.hidoctor.widgets;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotec.hidoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Every layout that holds one of the app's own widgets or a library stand-in (font text views,
 * EmptyRecyclerView, the fast scroller, the month calendar, charts, map, spinner, PIN and signature
 * views) inflates in an app-themed activity.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetLayoutsTest {

    private static final Pattern WIDGET = Pattern.compile("<(com\\.belvotec\\.hidoctor\\.(CustomFontTextView|CustomFontEditText"
            + "|EmptyRecyclerView|fastScroller\\.RecyclerViewFastScroller|ClearableEditText|CircularView|CircleImageView"
            + "|SimpleRatingBar)|com\\.github\\.mikephil|com\\.p_v\\.flexiblecalendar|org\\.bingmaps|com\\.isapanah"
            + "|com\\.chaos\\.view|com\\.williamww)");

    @Test
    public void layoutsHoldingTheWidgetsInflate() throws Exception {
        // Created, so that a layout's <fragment> (the geo-fencing map) has a fragment host, as in the app.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        File[] files = new File("src/main/res/layout").listFiles();
        assertTrue("no layouts found", files != null && files.length > 0);
        List<String> failed = new ArrayList<>();
        int checked = 0;
        for (File file : files) {
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            if (!WIDGET.matcher(xml).find()) continue;
            String name = file.getName().replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            checked++;
            try {
                inflater.inflate(id, parent, false);
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(name + ": " + cause);
            }
        }
        assertTrue("no layout holds the widgets", checked > 0);
        assertTrue(failed.size() + " of " + checked + " layouts fail to inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
