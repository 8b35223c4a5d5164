package com.belvotec.hidoctor.virtualCall;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Virtual meeting calendar: the user's scheduled meetings are fetched and their days highlighted
 * on CalendarCustomView. Tapping a day opens that day's meeting slots (ZoomTimeSlapListActivity,
 * with the day as "dd/MM/yyyy" in the ZOOM_OBJECT). The settings menu opens the meeting profile
 * settings.
 */
public class ZoomCalendarActivity extends RootActivity {

    private static final int MENU_SETTINGS = 1;

    Toolbar toolbar;
    CalendarCustomView calendarCustomView;
    VirtualCallRepository virtualCallRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_calendar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        calendarCustomView = (CalendarCustomView) findViewById(R.id.zoom_calendar_view);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Virtual Meetings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        virtualCallRepository = new VirtualCallRepository(this);

        calendarCustomView.setOnDateClickListener(new CalendarCustomView.OnDateClickListener() {
            @Override
            public void onDateClick(Date date) {
                VirtualMeetingModels meetingModel = new VirtualMeetingModels();
                meetingModel.setMeetingDate(new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date));
                Intent intent = new Intent(ZoomCalendarActivity.this, ZoomTimeSlapListActivity.class);
                intent.putExtra("ZOOM_OBJECT", meetingModel);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMeetingDetails();
    }

    private void getMeetingDetails() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        virtualCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> callListResp) {
                calendarCustomView.setMeetingDates(callListResp);
            }

            @Override
            public void GerVirtualCallFailure(String msg) {
                Toast.makeText(ZoomCalendarActivity.this, "Unable to load the meetings", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void GetVirtualCallApiResponse(APIResponse apiResponse) {
            }
        });
        virtualCallRepository.getMeetingHeaderDetails(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getCompanyId(this), PreferenceUtils.getUserId(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, "Settings");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == MENU_SETTINGS) {
            startActivity(new Intent(this, VirtualMeetingSettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
