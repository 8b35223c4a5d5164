package com.belvotec.hidoctor.reports;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.AccompanistRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks what the live travel tracking report shows: the user (the signed-in user or one of the
 * downloaded accompanists), the activity (field or attendance) and the date. "Show report" opens
 * LiveTravelTrackingReports with the selection.
 */
public class LiveTravelTrackingActivity extends RootActivity {

    Spinner userSpinner, activitySpinner;
    TextView selectedDateText;
    Button showReportButton;
    List<String> userCodes = new ArrayList<>();
    String selectedDate;
    static final String[] ACTIVITY_NAMES = {"Field", "Attendance"};
    static final String[] ACTIVITY_FLAGS = {"F", "A"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_live_travel_tracking);
        userSpinner = (Spinner) findViewById(R.id.user_spinner);
        activitySpinner = (Spinner) findViewById(R.id.activity_spinner);
        selectedDateText = (TextView) findViewById(R.id.selected_date);
        showReportButton = (Button) findViewById(R.id.show_report);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        actionBar.setTitle("Live travel tracking");

        loadUsers();
        activitySpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, ACTIVITY_NAMES));
        Calendar today = Calendar.getInstance();
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

        selectedDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(LiveTravelTrackingActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        setDate(year, month, dayOfMonth);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        showReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiveTravelTrackingActivity.this, LiveTravelTrackingReports.class);
                intent.putExtra("isFromShowReport", true);
                intent.putExtra("SelectedDcrActualDate", selectedDate);
                intent.putExtra("SelectedUserCode", userCodes.get(userSpinner.getSelectedItemPosition()));
                intent.putExtra("SelectedFlag", ACTIVITY_FLAGS[activitySpinner.getSelectedItemPosition()]);
                startActivity(intent);
            }
        });
    }

    private void setDate(int year, int month, int dayOfMonth) {
        selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
        selectedDateText.setText("Date : " + selectedDate);
    }

    /**
     * The signed-in user first, then the downloaded accompanists.
     */
    private void loadUsers() {
        final List<String> userNames = new ArrayList<>();
        userCodes.add(PreferenceUtils.getUserCode(this));
        userNames.add(PreferenceUtils.getEmployeeName(this) + " (Me)");
        AccompanistRepository accompanistRepository = new AccompanistRepository(this);
        accompanistRepository.SetGetAccompanistDataListner(new AccompanistRepository.GetAccompanistDataAPIListnerCB() {
            @Override
            public void getAccompanistDataSuccessCB(List<Accompanist> accompanistList) {
                if (accompanistList != null) {
                    for (Accompanist accompanist : accompanistList) {
                        if (accompanist.getUser_Code() != null && !userCodes.contains(accompanist.getUser_Code())) {
                            userCodes.add(accompanist.getUser_Code());
                            userNames.add(accompanist.getEmployee_Name() + " (" + accompanist.getRegion_Name() + ")");
                        }
                    }
                }
            }

            @Override
            public void getAccompanistDataFailureCB(String msg) {
            }
        });
        accompanistRepository.getAllAccompanistList();
        userSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, userNames));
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
