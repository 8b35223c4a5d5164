package com.belvotec.hidoctor.QuickNotesAndTask;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.belvotec.hidoctor.RootActivity;
import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;

/**
 * The calendar of quick notes and tasks: hosts CalendarFragmentForNotesAndTask, whose month view
 * colours the days that have notes or tasks. Tapping a day opens the notes and task list of that
 * day.
 */
public class CalendarForNotesAndTaskActivty extends RootActivity {

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_for_notes_and_task);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Notes & Tasks");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.notes_task_calendar_container, new CalendarFragmentForNotesAndTask(), "calendar_fragment")
                    .commit();
        }
    }

    /**
     * Opens the notes and task list for the day picked on the month view; the day is already in
     * preferences (setSelectedQNDate).
     */
    public void openNotesAndTaskList() {
        startActivity(new Intent(this, QuickNotesAndTaskTabListActivity.class));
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
