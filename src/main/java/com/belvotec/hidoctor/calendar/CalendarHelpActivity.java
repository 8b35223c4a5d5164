package com.belvotec.hidoctor.calendar;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Help for the month calendar: what the entry types and DCR statuses shown on a date mean and
 * which menu downloads refresh them. The names are those MonthViewFragment shows (getFlagName,
 * getdcrStatusName).
 */
public class CalendarHelpActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_calendar_help);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Calendar Help");
        }
        List<String> lines = new ArrayList<>();
        lines.add("Field: a day of doctor, chemist, hospital and stockiest visits.");
        lines.add("Attendance: a day of office or other activities, with travel and expenses.");
        lines.add("Leave: a day taken as leave of the chosen leave type.");
        lines.add("Draft: saved on this device, not yet submitted.");
        lines.add("Applied: submitted and waiting for the manager's approval.");
        lines.add("Approved: approved by the manager; it can no longer be changed.");
        lines.add("Unapproved: returned by the manager with a reason; correct it and submit again.");
        lines.add("(offline): submitted on this device and yet to upload to the server.");
        lines.add("Tap a date to see its entries, and use the + button to add a field, attendance or leave entry.");
        lines.add("The menu downloads refresh your DCRs, unlocked DCRs, unapproved DCRs and TP dates from the server.");
        ListView listView = (ListView) findViewById(R.id.help_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
