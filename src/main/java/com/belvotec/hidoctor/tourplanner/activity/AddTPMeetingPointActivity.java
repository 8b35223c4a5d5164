/*
 * Lets the user enter a meeting place and pick a meeting time for the current tour plan header,
 * then saves both through TourPlannerRepository. onCreate wires up the views, the input filters
 * and the time card click, fills the fields from a serialized "tpHeader" extra in edit mode, and
 * reads whether place and time are mandatory. The time picker writes a 12-hour label into
 * meetingTime. The submit and save handlers read that label back together with the place text.
 * Either path copies the values onto the repository's current header, registers a callback and
 * inserts it; on success that header is stored as current again and the screen closes.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;

public class AddTPMeetingPointActivity extends RootActivity implements TimePickerDialog.OnTimeSetListener
{
    private static final LogTracer LOG_TRACER = LogTracer.instance(AddTPMeetingPointActivity.class);
    View mMeetingFromTime;
    TextView meetingPointEntryCount;
    EditText meetingPoint;
    TextView meetingTime;
    Button submitButton;

    /**
     * mTPHeader is the repository's current header and is the object that gets saved;
     * editedTPHeader only supplies the initial text in edit mode.
     */
    TPHeader mTPHeader,editedTPHeader;
    TourPlannerRepository mTourPlannerRepository;

    View.OnClickListener mOnClickListener;

    /**
     * Shared by the live counter and the LengthFilter, so changing it changes both the cap and the
     * "n/30" display.
     */
    int max_char_count = 30;
    /**
     * Holds "YES" or "NO" (case-insensitive); only "YES" makes the place, and on submit the time,
     * mandatory.
     */
    String meetingPlaceTimePriValue;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_tp_meeting_point);
        try
        {
            // Filters and the text watcher are installed before edit-mode text is loaded, so the
            // loaded place updates the counter and passes through the same filters.
            intializeViews();
            setInputTypeFilters();
            setOnClickListener();
            Intent intent = getIntent();
            // A "tpHeader" extra switches the screen to edit mode: the fields are prefilled and
            // the save button replaces submit, which routes clicks to the update path.
            if (intent != null && intent.getSerializableExtra("tpHeader") != null)
            {
                setTitle("Edit TP Meeting Point");
                editedTPHeader= (TPHeader) intent.getSerializableExtra("tpHeader");
                meetingPoint.setText(editedTPHeader.getMeeting_Place());
                meetingTime.setText(editedTPHeader.getMeeting_Time());

                findViewById(R.id.submit_button).setVisibility(View.GONE);
                findViewById(R.id.save_button).setVisibility(View.VISIBLE);

            }
            // If any earlier step throws, this is skipped and the privilege stays null; the "YES"
            // checks then fail, so nothing is treated as mandatory.
            getPrivileges();
        } catch (Exception e)
        {
            LOG_TRACER.e("AddTPMeetingPointActivity","onCreate","","", "Error : " + Log.getStackTraceString(e).toString(), this);
        }
    }

    private void intializeViews()
    {
        mMeetingFromTime = findViewById(R.id.card_view_from_time);
        meetingPoint = (EditText) findViewById(R.id.meeting_point_entry);
        meetingPointEntryCount = (TextView) findViewById(R.id.meeting_point_count);
        meetingTime = (TextView) findViewById(R.id.meeting_from_time);
        submitButton = (Button) findViewById(R.id.submit_button);
        mTourPlannerRepository = new TourPlannerRepository(this);
        // Loads the header that both save paths modify and write back.
        mTPHeader = mTourPlannerRepository.getCurrentTPObj(this);
    }

    private void getPrivileges()
    {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(this);
        meetingPlaceTimePriValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_MEETING_PLACE_TIME_MANDATORY.name());
        // A missing privilege defaults to "NO", so both fields are optional.
        if (meetingPlaceTimePriValue == null)
        {
            meetingPlaceTimePriValue = "NO";
        }
    }

    private void setOnClickListener()
    {
        mOnClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (v.getId() == R.id.card_view_from_time)
                {
                    getMeetingTime();
                }
            }
        };
        mMeetingFromTime.setOnClickListener(mOnClickListener);
    }

    /**
     * Opens a picker that starts at the current hour with minute 0 in 12-hour mode, and reports
     * back through its own listener rather than the activity's onTimeSet.
     */
    private void getMeetingTime()
    {
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dpd = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second)
                    {
                        DecimalFormat df = new DecimalFormat("00");
                        df.setRoundingMode(RoundingMode.DOWN);
                        // Converts the 24-hour result to a padded 12-hour label, e.g. 15:05 gives
                        // "03:05 PM", 12:30 gives "12:30 PM" and 0:07 gives "12:07 AM".
                        if (hourOfDay > 12)
                        {
                            meetingTime.setText(df.format(hourOfDay - 12) + ":" + df.format(minute) + " PM");
                        }
                        if (hourOfDay == 12)
                        {
                            meetingTime.setText("12:" + df.format(minute) + " PM");
                        }
                        if (hourOfDay < 12)
                        {
                            if (hourOfDay != 0)
                                meetingTime.setText(df.format(hourOfDay) + ":" + df.format(minute) + " AM");
                            else
                                meetingTime.setText("12:" + df.format(minute) + " AM");
                        }

                    }
                },
                calendar.get(Calendar.HOUR_OF_DAY),
                0,
                false
        );
        dpd.setThemeDark(false);
        dpd.show(getSupportFragmentManager(), "fromTime");
    }

    private void setInputTypeFilters()
    {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Shows the current length over the cap, e.g. "12/30".
                meetingPointEntryCount.setText(String.valueOf(s.length())+"/"+max_char_count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        meetingPoint.addTextChangedListener(textWatcher);
        // Android applies filters in array order, so the length cap runs before the character
        // check.
        InputFilter inputFilter = new InputFilter.LengthFilter(max_char_count);
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
            {
                String input = null;

                // An empty source is a deletion and is let through unchanged.
                if(source.equals(""))
                {
                    return source;
                }
                input = source.toString();
                // The whole inserted chunk must consist of letters, digits, hyphens or spaces;
                // otherwise all of it is dropped, so pasting "Main St." inserts nothing because of
                // the period.
                if (input.matches("[a-zA-Z0-9- ]+"))
                {
                    return source;
                }
                return "";
            }
        };
        meetingPoint.setFilters(new InputFilter[] {inputFilter, filter});
    }

    /**
     * When the privilege is "YES", submit requires a place and a time label that is no longer
     * "select time"; each failed check shows a message and saves nothing.
     */
    public void submitMeetingPointDetails(View view)
    {
        String meetingPlaceValue = meetingPoint.getText().toString();
        String meetingTimeValue = meetingTime.getText().toString();

        if ("YES".equalsIgnoreCase(meetingPlaceTimePriValue))
        {
            if (TextUtils.isEmpty(meetingPlaceValue))
            {
                showMessagebox(this, "Please enter meeting point", null, false);
            }
            else if ("select time".equalsIgnoreCase(meetingTimeValue))
            {
                showMessagebox(this, "Please select meeting time", null, false);
            }
            else
             addMeetingPointAndTimeDetails();
        }
        else
        {
            addMeetingPointAndTimeDetails();
        }
    }

    private void addMeetingPointAndTimeDetails()
    {
        String meetingPlaceValue = meetingPoint.getText().toString();
        String meetingTimeValue = meetingTime.getText().toString();
        // A label still reading "select time" means no time was picked, so null is stored instead
        // of the placeholder.
        if ("select time".equalsIgnoreCase(meetingTimeValue))
        {
            meetingTimeValue = null;
        }
        mTPHeader.setMeeting_Place(meetingPlaceValue);
        mTPHeader.setMeeting_Time(meetingTimeValue);
        // The callback must be registered before the insert call. On success the header is stored
        // as current and the activity finishes; on failure the error is only logged and the screen
        // stays open.
        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB() {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int count)
            {
                Log.e("count---",String.valueOf(count));
                mTourPlannerRepository.setCurrentTPObj(AddTPMeetingPointActivity.this, mTPHeader);
                finish();
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String errorMessage)
            {
                Log.e("error---",errorMessage);
            }
        });
        mTourPlannerRepository.insertTpHeaderDetails(mTPHeader, false,false);

    }


    /**
     * The update path checks only the place when mandatory; the time label is not validated.
     */
    public void updateMeetingPointDetails(View view)
    {
        String meetingPlaceValue = meetingPoint.getText().toString();
        if ("YES".equalsIgnoreCase(meetingPlaceTimePriValue))
        {
            if (TextUtils.isEmpty(meetingPlaceValue))
            {
                showMessagebox(this, "Please enter meeting point", null, false);
            }
            else
                updateMeetingPointAndTimeDetails();
        }
        else
        {
            updateMeetingPointAndTimeDetails();
        }
    }
    /**
     * Mirrors the add path, but stores the time label text as it stands, with no placeholder
     * check.
     */
    private void updateMeetingPointAndTimeDetails()
    {
        String meetingPlaceValue = meetingPoint.getText().toString();
        String meetingTimeValue = meetingTime.getText().toString();
        mTPHeader.setMeeting_Place(meetingPlaceValue);
        mTPHeader.setMeeting_Time(meetingTimeValue);
        mTourPlannerRepository.setmInsertOrUpdateTPHeaderCB(new TourPlannerRepository.InsertOrUpdateTPHeaderCB()
        {
            @Override
            public void InsertOrUpdateTPHeaderSuccessCB(int count) {
                Log.e("count---",String.valueOf(count));
                mTourPlannerRepository.setCurrentTPObj(AddTPMeetingPointActivity.this, mTPHeader);
                finish();
            }

            @Override
            public void InsertOrUpdateTPHeaderFailureCB(String errorMessage) {
                Log.e("error---",errorMessage);
            }
        });
        mTourPlannerRepository.insertTpHeaderDetails(mTPHeader, false,false);

    }

    /**
     * The picker's tag decides the handling, and only the "fromTime" tag is acted on; the
     * hour-to-label conversion matches the one in getMeetingTime.
     */
    @Override
    public void onTimeSet(TimePickerDialog radialPickerLayout, int hourOfDay, int minute, int second)
    {
        DecimalFormat df = new DecimalFormat("00");
        df.setRoundingMode(RoundingMode.DOWN);
        switch (radialPickerLayout.getTag().toString())
        {
            case "fromTime":

                if (hourOfDay > 12)
                {
                    meetingTime.setText(df.format(hourOfDay - 12) + ":" + df.format(minute) + " PM");
                }
                if (hourOfDay == 12)
                {
                    meetingTime.setText("12:" + df.format(minute) + " PM");
                }
                if (hourOfDay < 12)
                {
                    if (hourOfDay != 0)
                        meetingTime.setText(df.format(hourOfDay) + ":" + df.format(minute) + " AM");
                    else
                        meetingTime.setText("12:" + df.format(minute) + " AM");
                }
                TimePickerDialog dpd1 = TimePickerDialog.newInstance(this, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 0, false);
                dpd1.setThemeDark(false);
                dpd1.show(getSupportFragmentManager(), "fromTime");
                break;

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The toolbar home button closes the screen, and the super call still runs.
        if (id == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
