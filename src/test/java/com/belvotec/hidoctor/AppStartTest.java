package com.belvotec.hidoctor;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotec.hidoctor.login.CompanyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the launcher activity, on the stand-in server, as a user first sees it.
 * Prints the screen's texts and saves a picture of it in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void launcherShowsCompanyScreen() throws Exception {
        CompanyActivity activity = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("Screen " + activity.getClass().getName() + ":");
        for (String t : texts) System.out.println("  " + t);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        assertTrue(activity.findViewById(R.id.edit_company) instanceof EditText);
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String kind = v instanceof EditText ? "field" : v instanceof android.widget.Button ? "button" : "text";
            if (tv.getText().length() > 0) texts.add(kind + ": " + tv.getText());
            else if (tv.getHint() != null) texts.add(kind + " (hint): " + tv.getHint());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
