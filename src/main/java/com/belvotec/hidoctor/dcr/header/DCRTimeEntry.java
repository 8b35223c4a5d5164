package com.belvotec.hidoctor.dcr.header;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times of day entered in the DCR screens (AddAccompanistActivity, DCRWorkTimeEntryActivity,
 * AttendanceActivityDetails), kept as "hh:mm a" as the rest of the DCR does.
 */
public class DCRTimeEntry {

    private static final String TIME_FORMAT = "hh:mm a";

    /**
     * A click that opens a time picker on the time the target shows (now if none) and writes the
     * picked time into it.
     */
    public static View.OnClickListener timeClick(final Context context, final TextView target) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                Date shown = parse(target.getText().toString());
                if (shown != null) {
                    calendar.setTime(shown);
                }
                new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        Calendar picked = Calendar.getInstance();
                        picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        picked.set(Calendar.MINUTE, minute);
                        target.setText(new SimpleDateFormat(TIME_FORMAT, Locale.US).format(picked.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            }
        };
    }

    /**
     * The time of an "hh:mm a" text; null for an empty or unreadable one.
     */
    public static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
