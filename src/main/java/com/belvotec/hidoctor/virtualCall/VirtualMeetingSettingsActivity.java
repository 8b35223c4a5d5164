/*
 * Lets the user enter a meeting username, a personal meeting ID and an optional password,
 * prefilled from preferences, and saves them to the server before opening ZoomCalendarActivity. A
 * tap on the save button runs insertDetails, which validates the fields and builds a
 * VirtualMeetingModels. insertDetailsToServer then registers a callback on VirtualCallRepository
 * and sends the request, and a successful response writes the values to PreferenceUtils. The
 * meetingUrl field carries the join URL from insertDetails to that callback. Back navigation
 * leaves this screen only once a username and meeting ID are already stored.
 */
package com.belvotec.hidoctor.virtualCall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

public class VirtualMeetingSettingsActivity extends RootActivity {

    Toolbar toolbar;
    EditText meetingIdurl, username, password;
    Button savemeetingdetails;
    /**
     * meetingUrl is set in insertDetails and read in the success callback, so that callback relies
     * on insertDetails having run first.
     */
    String meetingUrl, meetingId = "1234567890", meetingPwd = "MEETING_PASSWORD";
    /**
     * Join URL prefix; the trimmed meeting ID is appended to it, so an ID of "555" yields this
     * prefix followed by "555".
     */
    final String ZOOM_JOIN_URL_HEADER = "https://us02web.zoom.us/j/";
    final String ZOOM_JOIN_URL_START_HEADER = "zoomus://zoom.us/start?";
    final String MEETING_ID_URL = "confno=";
    final String MEETING_PWD_URL = "pwd=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virtual_meeting_settings);
        initializeView();
    }

    private void initializeView() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Profile Setting");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));
        username = findViewById(R.id.username);
        meetingIdurl = findViewById(R.id.meetingIdurl);
        password = findViewById(R.id.password);
        savemeetingdetails = findViewById(R.id.savemeetingdetails);

        // Only non-empty stored values overwrite the fields; an empty one leaves the field as the
        // layout defines it.
        if (!TextUtils.isEmpty(PreferenceUtils.getMeetingUserName(this))) {
            username.setText(PreferenceUtils.getMeetingUserName(this));
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getMeetingConnectID(this))) {
            meetingIdurl.setText(PreferenceUtils.getMeetingConnectID(this));
        }
        if (!TextUtils.isEmpty(PreferenceUtils.getMeetingConnectIDPassword(this))) {
            password.setText(PreferenceUtils.getMeetingConnectIDPassword(this));
        }
        savemeetingdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertDetails();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The toolbar up arrow goes through onBackPressed, so the same completion check applies to
        // both ways of leaving.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {


        // Checks the stored preferences, not the current field text, so unsaved edits do not count
        // and the password is not required. super.onBackPressed is never called, so the screen
        // stays open with only a toast until both values have been saved.
        if (!TextUtils.isEmpty(PreferenceUtils.getMeetingUserName(this)) && !TextUtils.isEmpty(PreferenceUtils.getMeetingConnectID(this))) {
            startActivity(new Intent(VirtualMeetingSettingsActivity.this, ZoomCalendarActivity.class));
            finish();
        } else {
            Toast.makeText(this, "Please Complete the Profile Settings.", Toast.LENGTH_LONG).show();
        }

    }

    private void insertDetails() {

        // Username is checked before the meeting ID, so only the first missing field is reported;
        // the password is optional.
        if (TextUtils.isEmpty(username.getText().toString())) {

            showErrorDialog("Enter the userName");
        } else if (TextUtils.isEmpty(meetingIdurl.getText().toString())) {
            showErrorDialog("Enter your Personal Meeting ID (or) URL");
        } else {
            // When the network check returns false, this method does nothing further.
            if (NetworkUtils.checkIfNetworkAvailable(this)) {

                VirtualMeetingModels virtualCallRootModel = new VirtualMeetingModels();
                virtualCallRootModel.setPlatform_Id(1);
                virtualCallRootModel.setPersonal_Meeting_Id(meetingIdurl.getText().toString());
                // An empty password is left off the model rather than being sent as an empty
                // string.
                if (!TextUtils.isEmpty(password.getText().toString()))
                    virtualCallRootModel.setProfile_Password(password.getText().toString());
                virtualCallRootModel.setProfile_Username(username.getText().toString());
                // The URL uses the trimmed ID, while the model's meeting ID is set from the
                // untrimmed text.
                meetingUrl = ZOOM_JOIN_URL_HEADER + meetingIdurl.getText().toString().trim();
                virtualCallRootModel.setPersonal_Meeting_URL(meetingUrl);
                insertDetailsToServer(virtualCallRootModel);

            }
        }
    }

    private void insertDetailsToServer(VirtualMeetingModels virtualCallRootModel) {
        // The response and failure callbacks both hide this dialog before showing any result.
        showProgressDialog("Inserting profile details");
        VirtualCallRepository VirtualCallRepository = new VirtualCallRepository(this);
        // The listener has to be registered before insertMeetingUserCredentials is called below,
        // so the result has somewhere to go.
        VirtualCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallApiResponse(APIResponse response) {
                // Only status 1 counts as success; null or any other status shows the error and
                // leaves the stored preferences untouched.
                if (response == null || response.getStatus() != 1) {
                    hideProgressDialog();
                    showErrorDialog("Error occurred,While saving the details");
                } else {

                    hideProgressDialog();
                    // The start URL is rebuilt from the field at response time. An ID of "555"
                    // gives ZOOM_JOIN_URL_START_HEADER + "confno=555&zc=0". The preferences below
                    // and both URLs use the trimmed text.
                    String startUrl = ZOOM_JOIN_URL_START_HEADER + MEETING_ID_URL + meetingIdurl.getText().toString().trim() + "&zc=0";
                    PreferenceUtils.setMeetingUserName(VirtualMeetingSettingsActivity.this, username.getText().toString().trim());
                    PreferenceUtils.setMeetingConnectID(VirtualMeetingSettingsActivity.this, meetingIdurl.getText().toString().trim());
                    // The password is stored even when empty, which replaces any earlier saved
                    // password.
                    PreferenceUtils.setMeetingConnectIDPassword(VirtualMeetingSettingsActivity.this, password.getText().toString().trim());
                    PreferenceUtils.setJoinMeetingConnectURL(VirtualMeetingSettingsActivity.this, meetingUrl);
                    PreferenceUtils.setStartMeetingConnectURL(VirtualMeetingSettingsActivity.this, startUrl);
                    Toast.makeText(VirtualMeetingSettingsActivity.this, "Details Saved", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(VirtualMeetingSettingsActivity.this, ZoomCalendarActivity.class));
                    // Finishing keeps this screen from staying under the calendar on the back
                    // stack.
                    finish();

                }
            }

            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> virtualCallRootModels) {


            }

            // The failure message is ignored and the user sees the same generic error as for a bad
            // status.
            @Override
            public void GerVirtualCallFailure(String message) {

                hideProgressDialog();
                showErrorDialog("Error occurred,While saving the details");

            }
        });
        // Company code, company ID and user ID read from preferences tell the server whose
        // credentials these are.
        VirtualCallRepository.insertMeetingUserCredentials(PreferenceUtils.getCompanyCode(this),
                PreferenceUtils.getCompanyId(this),
                PreferenceUtils.getUserId(this),
                virtualCallRootModel);
    }


}
