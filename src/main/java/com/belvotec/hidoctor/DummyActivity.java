/*
 * Fills a five-element int array and a matching string array with indexed values and logs each
 * pair, then adds three words to a list and logs them in order. On tablets it first hides the
 * navigation and status bars. All of this runs once, inside onCreate, after the layout is set.
 */
package com.belvotec.hidoctor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvotec.hidoctor.common.CommonUtil;

import java.util.ArrayList;

public class DummyActivity extends AppCompatActivity {


    TextView txt;

    String str;
    int i = 0;
    double ii = 0;
    long iii = 0;
    float iiii = 0;
    char chr;

    /**
     * Both arrays have a fixed length of 5, and the loop in onCreate fills every slot of each.
     */
    int[] numbers = new int[5];


    String[] greetings = new String[5];

    ArrayList<String> arraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dummy);

        // Only tablets lose the system bars; phones keep the default window.
        if (CommonUtil.isTablet(this)) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        iii = 9L;

        // array
        numbers[0] = 2;

        // greetings has the same length as numbers, so indexing greetings by numbers.length stays
        // in bounds. The loop sets numbers[0] to 0, replacing the 2 stored above.
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = i;
            // For example, pass 3 stores 3 and "hello3", and the log line reads "3 string hello3".
            greetings[i] = "hello" + i;
            Log.v("helo_array", String.valueOf(numbers[i]) + " string " + greetings[i]);
        }
        for (int a = 0; a < 5; a++) {
            Log.v("", "");
        }
        arraylist.add("hello");
        arraylist.add("world");
        arraylist.add("welcome");
        // Entries log in insertion order: hello, world, welcome.
        for (int i = 0; i < arraylist.size(); i++) {

            Log.v("helo_array", String.valueOf(arraylist.get(i)));
        }
    }
}
