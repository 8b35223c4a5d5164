/*
 * Shows one date as a fixed day of 96 quarter-hour slots, fills in the meetings the server returns
 * for that date, and turns taps on a slot into scheduling, editing, starting, joining, sharing,
 * cancelling or ending a Zoom meeting. onCreate reads the meeting model passed in as ZOOM_OBJECT,
 * builds the slots and rounds the clock down to a quarter hour. onResume then fetches the day's
 * meetings, and each successful fetch rebuilds the slots, merges the server data into them and
 * binds a fresh adapter. Every tap handler reads localvirtualMeetingslotList by adapter position,
 * so the list and the bound adapter must stay in step. Status changes go through the repository
 * and are followed by another fetch, which redraws the list.
 */
package com.belvotec.hidoctor.virtualCall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.FancyAlertWithEditext;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * This Activity used to display list of time slots based on the selected date of virtual call
 * */
public class ZoomTimeSlapListActivity extends RootActivity  {
    Toolbar toolbar;
    /**
     * Current time as an "hh:mm aa" label rounded down to the quarter hour. It is set once in
     * onCreate, and checkingTime matches it against the slot labels to pick the scroll position.
     */
    String formattedDate;
    /**
     * Slot index written in two places: bindTimeFrequency sets it to the first slot at or after
     * now, and checkingTime resets it to the label match or 0. Its value therefore depends on
     * which of the two ran last.
     */
    int currentDateposition;
    /**
     * The meeting model received as ZOOM_OBJECT. Its date drives the fetch and the current-date
     * check. The tap handlers overwrite its time, topic, meeting ID and end time before passing
     * the same object on to ZoomMeetingCreationActivity.
     */
    public VirtualMeetingModels localMeetingTimeSlots;
    /**
     * This list is filled with the day's slots in order and rebuilt on each fetch. Adapter positions index straight
     * into it.
     */
    List<VirtualMeetingModels> localvirtualMeetingslotList = new ArrayList<>();
    /**
     * Copy of the latest successful response. Only its first element's header list is merged into
     * the slots.
     */
    List<VirtualMeetingModels> apiMeetingTimeSlots;
    RecyclerView timeSlapRecyclerView;
    TextView meetingdetails;
    /**
     * Request code for the edit screen. That screen is started with startActivityForResult, so
     * this screen stays open and onResume refetches the slots when the user returns.
     */
    int UPDATE_REQUEST_CODE = 121;
    int CANCEL_REQUEST_CODE = 122;

    String meetingId = "<MEETING_ID>", meetingPwd = "<MEETING_PASSWORD>";
    final String ZOOM_JOIN_URL_HEADER = "https://us02web.zoom.us/j/";
    final String MEETING_ID_URL = "confno=", MEETING_PWD_URL = "pwd=";



    /**
     * Order matters here: setInitializations must run before bindTimeFrequency, because the latter
     * reads localMeetingTimeSlots. The list built here is bound directly only when onResume finds
     * no network; a successful fetch clears and rebuilds it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_time_slap_list);
        setInitializations();
        bindTimeFrequency();

        // will get nearest current time by default
        SimpleDateFormat form = new SimpleDateFormat("hh:mm aa");
        // With the pattern "hh:mm aa" the minutes always sit at characters 3 and 4, for example
        // "02:37 PM". The substring calls below depend on that layout.
        formattedDate = form.format(new Date()).toString();
        // will try to set time in 15 mins interval
        String min = formattedDate.substring(3, 5);
        // The chain rounds down to the quarter: 0–14 gives 0, 15–29 gives 15, 30–44 gives 30 and
        // 45–59 gives 45. For "02:37 PM", 37 becomes 30.
        int min_valid = Integer.parseInt(min);
        if (min_valid >= 45) {
            min_valid = 45;
        } else if (min_valid >= 30) {
            min_valid = 30;
        } else if (min_valid < 15) {
            min_valid = 0;
        } else {
            min_valid = 15;
        }
        // An int 0 prints as a single "0", so a second "0" is appended to keep two digits: "09:07
        // AM" becomes "09:" + 0 + "0" + " AM" = "09:00 AM". The other values already print with
        // two digits, giving labels such as "02:30 PM".
        if (min_valid == 00) {
            formattedDate = formattedDate.substring(0, 3) + min_valid + "0" + formattedDate.substring(5);
        } else {
            formattedDate = formattedDate.substring(0, 3) + min_valid + formattedDate.substring(5);

        }
    }

    /**
     * Fetches the meetings for the date in localMeetingTimeSlots, converted from "dd/MM/yyyy" to
     * the database format, and redraws the list. The callback is registered before the request is
     * sent. On success the slots are rebuilt and merged. On failure only an error is shown and no
     * adapter is bound. With no network the current list is bound as it is, and no request is
     * made.
     */
    private void getTimeSlotsFromApi() {
        VirtualCallRepository repository = new VirtualCallRepository(this);
        repository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> virtualMeetingModelsList) {
                // A new list is built, so the field does not share the callback's list object. The
                // elements themselves are the same objects.
                apiMeetingTimeSlots = new ArrayList(virtualMeetingModelsList);
                hideProgressDialog();
                // bindTimeFrequency only appends. Without this clear, each refetch would add
                // another 96 slots, and the rows from an earlier fetch, with their meeting data,
                // would stay on screen.
                localvirtualMeetingslotList.clear();
                bindTimeFrequency();
                /*Checking if we are getting any existing meeting ,we are validating with local time slot
                 * */
                if (apiMeetingTimeSlots != null
                        && apiMeetingTimeSlots.size() > 0) {
                    // The stored meeting details are first cleared and then replaced with the
                    // whole fetched list.
                    PreferenceUtils.setVirtualMeetingDetails(ZoomTimeSlapListActivity.this, null);
                    PreferenceUtils.setVirtualMeetingDetails(ZoomTimeSlapListActivity.this, apiMeetingTimeSlots);
                    mergeLocalTimeSlotsAndApiSlots(apiMeetingTimeSlots);
                } else {
                    // An empty response binds the freshly built slots without merging.
                    onBindAdapter();
                }
            }

            @Override
            public void GetVirtualCallApiResponse(APIResponse response) {

            }

            @Override
            public void GerVirtualCallFailure(String message) {
                // On failure the progress dialog is hidden and nothing is bound for this fetch, so
                // whatever adapter was bound before stays on screen.
                hideProgressDialog();
                showErrorDialog(message);

            }
        });
        // The progress dialog is shown only on this path, and both the success and the failure
        // callback hide it again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgressDialog("Getting available time slot");
            repository.getMeetingSlots(PreferenceUtils.getCompanyCode(this),
                    PreferenceUtils.getCompanyId(this),
                    PreferenceUtils.getUserId(this),
                    DateHelper.getDBFormat(localMeetingTimeSlots.getMeetingDate(), "dd/MM/yyyy"));
        } else {
            // With no network the list is bound without a request. It is not cleared here, so it
            // holds whatever the last build or merge left in it.
            onBindAdapter();
        }
    }

    /**
     * Copies meeting data onto the slot whose label equals a header's scheduled start time,
     * ignoring case, so "02:30 pm" still matches "02:30 PM". Only the first response element's
     * header list is read. A header whose start time is not one of the 96 labels, such as "02:10
     * PM", appears on no row. When two headers share a start time, the later one overwrites the
     * earlier. The caller has already checked that the list is non-empty, which the get(0) calls
     * need.
     */
    private void mergeLocalTimeSlotsAndApiSlots(List<VirtualMeetingModels> apiMeetingTimeSlots) {
        for (int i = 0; i < apiMeetingTimeSlots.get(0).getLstZoomMeetingHeaderInfo().size(); i++) {
            for (VirtualMeetingModels localSlot : localvirtualMeetingslotList) {
                if (apiMeetingTimeSlots.get(0).getLstZoomMeetingHeaderInfo().get(i).getScheduled_Meeting_Start_Time()
                        .equalsIgnoreCase(localSlot.getLocalTimeFormat())) {
                    localSlot.setMeeting_Topic(apiMeetingTimeSlots.get(0).getLstZoomMeetingHeaderInfo().get(i).getMeeting_Topic());
                    // The slot's meeting time comes from the server start time, which has just
                    // been shown to equal the label apart from case.
                    localSlot.setMeetingTime(apiMeetingTimeSlots.get(0).getLstZoomMeetingHeaderInfo().get(i).getScheduled_Meeting_Start_Time());
                    localSlot.setMeetingEndTime(apiMeetingTimeSlots.get(0).getLstZoomMeetingHeaderInfo().get(i).getScheduled_Meeting_End_Time());
                    localSlot.setMeeting_Date(apiMeetingTimeSlots.get(0).getLstZoomMeetingHeaderInfo().get(i).getMeeting_Date());
                    localSlot.setVP_Meeting_Id(apiMeetingTimeSlots.get(0).getLstZoomMeetingHeaderInfo().get(i).getVP_Meeting_Id());
                    // The copied status is what checkIfAnyStartedMeeting and onItemStartClick
                    // test, where status 2 is treated as a started meeting.
                    localSlot.setStatus(apiMeetingTimeSlots.get(0).getLstZoomMeetingHeaderInfo().get(i).getStatus());
                    // The occurrence count decides in onItemEditClick whether IS_FROM_VIEW is
                    // added.
                    localSlot.setOccurence_Count(apiMeetingTimeSlots.get(0).getLstZoomMeetingHeaderInfo().get(i).getOccurence_Count());

                }
            }
        }
        onBindAdapter();
    }

    /**
     * Appends the 96 slots of a day in time order, from "12:00 AM" to "11:45 PM". Each slot gets a
     * label and a number equal to the 24-hour hour times 100 plus the minutes, so "01:15 PM" gets
     * 1315 and "12:30 AM" gets 30. The numbers rise strictly with the labels, and the current-time
     * flagging and the end-time lists in the tap handlers rely on that. The method reads
     * localMeetingTimeSlots at the end, so ZOOM_OBJECT must have been loaded first.
     */
    private void bindTimeFrequency() {
        VirtualMeetingModels time = new VirtualMeetingModels();
        time.setLocalTimeFormat("12:00 AM");
        time.setTimeRandom(0);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("12:15 AM");
        time.setTimeRandom(15);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("12:30 AM");
        time.setTimeRandom(30);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("12:45 AM");
        time.setTimeRandom(45);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        // From one o'clock on, the hour counts in hundreds: "01:00 AM" is 100 and "02:00 AM" is
        // 200.
        time.setLocalTimeFormat("01:00 AM");
        time.setTimeRandom(100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("01:15 AM");
        time.setTimeRandom(15 + 100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("01:30 AM");
        time.setTimeRandom(30 + 100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("01:45 AM");
        time.setTimeRandom(45 + 100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("02:00 AM");
        time.setTimeRandom(200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("02:15 AM");
        time.setTimeRandom(15 + 200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("02:30 AM");
        time.setTimeRandom(30 + 200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("02:45 AM");
        time.setTimeRandom(45 + 200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("03:00 AM");
        time.setTimeRandom(300);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("03:15 AM");
        time.setTimeRandom(15 + 300);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("03:30 AM");
        time.setTimeRandom(30 + 300);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("03:45 AM");
        time.setTimeRandom(45 + 300);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("04:00 AM");
        time.setTimeRandom(400);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("04:15 AM");
        time.setTimeRandom(15 + 400);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("04:30 AM");
        time.setTimeRandom(30 + 400);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("04:45 AM");
        time.setTimeRandom(45 + 400);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("05:00 AM");
        time.setTimeRandom(500);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("05:15 AM");
        time.setTimeRandom(15 + 500);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("05:30 AM");
        time.setTimeRandom(30 + 500);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("05:45 AM");
        time.setTimeRandom(45 + 500);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("06:00 AM");
        time.setTimeRandom(600);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("06:15 AM");
        time.setTimeRandom(15 + 600);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("06:30 AM");
        time.setTimeRandom(30 + 600);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("06:45 AM");
        time.setTimeRandom(45 + 600);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("07:00 AM");
        time.setTimeRandom(700);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("07:15 AM");
        time.setTimeRandom(15 + 700);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("07:30 AM");
        time.setTimeRandom(30 + 700);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("07:45 AM");
        time.setTimeRandom(45 + 700);
        localvirtualMeetingslotList.add(time);

        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("08:00 AM");
        time.setTimeRandom(800);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("08:15 AM");
        time.setTimeRandom(15 + 800);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("08:30 AM");
        time.setTimeRandom(30 + 800);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("08:45 AM");
        time.setTimeRandom(45 + 800);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("09:00 AM");
        time.setTimeRandom(900);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("09:15 AM");
        time.setTimeRandom(15 + 900);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("09:30 AM");
        time.setTimeRandom(30 + 900);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("09:45 AM");
        time.setTimeRandom(45 + 900);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("10:00 AM");
        time.setTimeRandom(1000);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("10:15 AM");
        time.setTimeRandom(15 + 1000);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("10:30 AM");
        time.setTimeRandom(30 + 1000);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("10:45 AM");
        time.setTimeRandom(45 + 1000);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("11:00 AM");
        time.setTimeRandom(1100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("11:15 AM");
        time.setTimeRandom(15 + 1100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("11:30 AM");
        time.setTimeRandom(30 + 1100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("11:45 AM");
        time.setTimeRandom(45 + 1100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        // Noon starts the 1200s, while the "12:xx AM" slots at the top are numbered 0 to 45.
        time.setLocalTimeFormat("12:00 PM");
        time.setTimeRandom(1200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("12:15 PM");
        time.setTimeRandom(15 + 1200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("12:30 PM");
        time.setTimeRandom(30 + 1200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("12:45 PM");
        time.setTimeRandom(45 + 1200);
        localvirtualMeetingslotList.add(time);

        // Afternoon slots add 1200 to the 12-hour clock, so "01:00 PM" is 1300.
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("01:00 PM");
        time.setTimeRandom(1300);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("01:15 PM");
        time.setTimeRandom(15 + 1300);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("01:30 PM");
        time.setTimeRandom(30 + 1300);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("01:45 PM");
        time.setTimeRandom(45 + 1300);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("02:00 PM");
        time.setTimeRandom(1400);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("02:15 PM");
        time.setTimeRandom(15 + 1400);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("02:30 PM");
        time.setTimeRandom(30 + 1400);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("02:45 PM");
        time.setTimeRandom(45 + 1400);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("03:00 PM");
        time.setTimeRandom(1500);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("03:15 PM");
        time.setTimeRandom(15 + 1500);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("03:30 PM");
        time.setTimeRandom(30 + 1500);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("03:45 PM");
        time.setTimeRandom(45 + 1500);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("04:00 PM");
        time.setTimeRandom(1600);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("04:15 PM");
        time.setTimeRandom(15 + 1600);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("04:30 PM");
        time.setTimeRandom(30 + 1600);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("04:45 PM");
        time.setTimeRandom(45 + 1600);
        localvirtualMeetingslotList.add(time);

        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("05:00 PM");
        time.setTimeRandom(1700);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("05:15 PM");
        time.setTimeRandom(15 + 1700);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("05:30 PM");
        time.setTimeRandom(30 + 1700);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("05:45 PM");
        time.setTimeRandom(45 + 1700);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("06:00 PM");
        time.setTimeRandom(1800);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("06:15 PM");
        time.setTimeRandom(15 + 1800);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("06:30 PM");
        time.setTimeRandom(30 + 1800);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("06:45 PM");
        time.setTimeRandom(45 + 1800);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("07:00 PM");
        time.setTimeRandom(1900);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("07:15 PM");
        time.setTimeRandom(15 + 1900);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("07:30 PM");
        time.setTimeRandom(30 + 1900);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("07:45 PM");
        time.setTimeRandom(45 + 1900);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("08:00 PM");
        time.setTimeRandom(2000);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("08:15 PM");
        time.setTimeRandom(15 + 2000);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("08:30 PM");
        time.setTimeRandom(30 + 2000);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("08:45 PM");
        time.setTimeRandom(45 + 2000);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("09:00 PM");
        time.setTimeRandom(2100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("09:15 PM");
        time.setTimeRandom(15 + 2100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("09:30 PM");
        time.setTimeRandom(30 + 2100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("09:45 PM");
        time.setTimeRandom(45 + 2100);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("10:00 PM");
        time.setTimeRandom(2200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("10:15 PM");
        time.setTimeRandom(15 + 2200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("10:30 PM");
        time.setTimeRandom(30 + 2200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("10:45 PM");
        time.setTimeRandom(45 + 2200);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("11:00 PM");
        time.setTimeRandom(2300);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("11:15 PM");
        time.setTimeRandom(15 + 2300);
        localvirtualMeetingslotList.add(time);
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("11:30 PM");
        time.setTimeRandom(30 + 2300);
        localvirtualMeetingslotList.add(time);
        // "11:45 PM" (2345) is the highest number. Tapping it leaves no later slot for the
        // end-time list.
        time = new VirtualMeetingModels();
        time.setLocalTimeFormat("11:45 PM");
        time.setTimeRandom(45 + 2300);
        localvirtualMeetingslotList.add(time);


        // Flagging runs only when the passed-in date is today. For any other date, the
        // current-time and passed flags are not set here.
        if (localMeetingTimeSlots.isCurrentDate()) {
            //to check current time and pass flag
            String currentTime = DateHelper.getCurrentTimeFor24Hrs();
            currentTime = currentTime.replace(":", "");
            int currenttimeFormat = Integer.parseInt(currentTime);

            // The first slot whose value is at or after the current number is flagged as current.
            // 1405 flags "02:15 PM" (1415). Before 08:00 the values are clock numbers as well:
            // 05:20 gives 520, the first value at or above it is 530, and "05:30 AM" is flagged.
            // From 23:46 onward no value reaches the current number, so no slot is flagged.
            for (int i = 0; i < localvirtualMeetingslotList.size(); i++) {
                if (localvirtualMeetingslotList.get(i).getTimeRandom() == currenttimeFormat) {
                    localvirtualMeetingslotList.get(i).setIscurrentTime(true);
                    // This index is overwritten by checkingTime as soon as the adapter is bound.
                    currentDateposition = i;
                    break;
                } else if (localvirtualMeetingslotList.get(i).getTimeRandom() > currenttimeFormat) {
                    localvirtualMeetingslotList.get(i).setIscurrentTime(true);
                    currentDateposition = i;
                    break;
                }
            }
            // Marks every slot before the flagged one as passed, and the flagged one and all after
            // it as not passed. At 14:05 the slots from index 0 to 56 ("02:00 PM") are passed, and
            // "02:15 PM" onward are open. If no slot was flagged, after 23:45, all 96 are marked
            // passed.
            boolean currentTimeFound = false;
            for (VirtualMeetingModels times : localvirtualMeetingslotList) {
                if (times.IscurrentTime) {
                    currentTimeFound = true;
                }
                if (currentTimeFound) {
                    times.setTimePassed(false);
                } else {
                    times.setTimePassed(true);
                }
            }
        }

    }

    /**
     * Builds a new adapter over the shared slot list on every call, so each fetch replaces the
     * previous adapter and its listener. The view cache is sized to the list, 96 rows. The scroll
     * target from checkingTime is the quarter hour at or before now, while the flagged slot is the
     * one at or after now. At 14:05 the list therefore scrolls to "02:00 PM" at index 56 and flags
     * "02:15 PM" at index 57.
     */
    private void onBindAdapter() {
        ZoomTimeSlapAdapter timeSlapAdapter = new ZoomTimeSlapAdapter(localvirtualMeetingslotList, this);
        timeSlapRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        timeSlapRecyclerView.setHasFixedSize(true);
        timeSlapRecyclerView.setItemViewCacheSize(localvirtualMeetingslotList.size());
        timeSlapRecyclerView.setAdapter(timeSlapAdapter);
        //will scroll to nearest time
        timeSlapRecyclerView.scrollToPosition(checkingTime());
        timeSlapAdapter.setOnItemClickListener(new ZoomTimeSlapAdapter.MyClickListener() {
            // Plain row tap: schedules a new meeting at that slot. The chosen label is written
            // into localMeetingTimeSlots, and every slot with a higher number goes into
            // MEETING_END_TIME_SLOTS as the end-time choices. This screen then sets RESULT_OK and
            // finishes, so the creation screen takes its place.
            @Override
            public void onItemClick(int position, View v) {
                List<String> remaingMeetingSlots = new ArrayList();
                Intent i = new Intent(ZoomTimeSlapListActivity.this, ZoomMeetingCreationActivity.class);
                localMeetingTimeSlots.setMeetingTime(localvirtualMeetingslotList.get(position).getLocalTimeFormat());
                i.putExtra("ZOOM_OBJECT", localMeetingTimeSlots);

                Bundle b = new Bundle();
                for (VirtualMeetingModels item : localvirtualMeetingslotList) {
                    //calculating remaining meeting slots
                    if (item.getTimeRandom() > localvirtualMeetingslotList.get(position).getTimeRandom()) {
                        remaingMeetingSlots.add(item.getLocalTimeFormat());
                    }
                }
                // After the last slot, "11:45 PM", no slot is later, so the first label, "12:00
                // AM", is offered as the only end time.
                if (remaingMeetingSlots.size() == 0) {
                    remaingMeetingSlots.add(localvirtualMeetingslotList.get(0).getLocalTimeFormat());
                    b.putSerializable("MEETING_END_TIME_SLOTS", (Serializable) remaingMeetingSlots);
                } else {
                    b.putSerializable("MEETING_END_TIME_SLOTS", (Serializable) remaingMeetingSlots);

                }
                i.putExtras(b);
                setResult(RESULT_OK);
                startActivity(i);
                finish();
            }

            // Opens the creation screen for an existing meeting. It copies the row's time, topic,
            // meeting ID and end time into localMeetingTimeSlots and adds MEETING_STATUS. Unlike a
            // plain tap, it keeps this screen open and waits for a result under
            // UPDATE_REQUEST_CODE, so onResume refetches when the user comes back.
            @Override
            public void onItemEditClick(int position, View v) {
                List<String> remaingMeetingSlots = new ArrayList();
                ZoomTimeSlapListActivity context = ZoomTimeSlapListActivity.this;
                Intent i = new Intent(ZoomTimeSlapListActivity.this, ZoomMeetingCreationActivity.class);
                localMeetingTimeSlots.setMeetingTime(localvirtualMeetingslotList.get(position).getLocalTimeFormat());
                localMeetingTimeSlots.setMeeting_Topic(localvirtualMeetingslotList.get(position).getMeeting_Topic());
                localMeetingTimeSlots.setVP_Meeting_Id(localvirtualMeetingslotList.get(position).getVP_Meeting_Id());
                localMeetingTimeSlots.setMeetingEndTime(localvirtualMeetingslotList.get(position).getMeetingEndTime());
                i.putExtra("ZOOM_OBJECT", localMeetingTimeSlots);
                i.putExtra("MEETING_STATUS", true);
                // RESULT_OK is set here, before the launch, so it is what this screen reports when
                // it later finishes, unless it is set again.
                setResult(RESULT_OK);

                Bundle b = new Bundle();
                for (VirtualMeetingModels item : localvirtualMeetingslotList) {
                    //calculating remaining meeting slots
                    if (item.getTimeRandom() > localvirtualMeetingslotList.get(position).getTimeRandom()) {
                        remaingMeetingSlots.add(item.getLocalTimeFormat());
                    }
                }
                if (remaingMeetingSlots.size() == 0) {
                    remaingMeetingSlots.add(localvirtualMeetingslotList.get(0).getLocalTimeFormat());
                    b.putSerializable("MEETING_END_TIME_SLOTS", (Serializable) remaingMeetingSlots);
                } else {
                    b.putSerializable("MEETING_END_TIME_SLOTS", (Serializable) remaingMeetingSlots);

                }
                i.putExtras(b);
                // Only rows with a positive occurrence count also carry IS_FROM_VIEW.
                if (localvirtualMeetingslotList.get(position).getOccurence_Count() > 0) {
                    i.putExtra("IS_FROM_VIEW", true);
                }
                context.startActivityForResult(i, UPDATE_REQUEST_CODE);
            }


            // Only one meeting may run at a time. If any slot already has status 2, the user is
            // told to end it first, and the message names its label. Otherwise the meeting date is
            // compared with today. Only a same-day meeting goes on to a confirmation, where
            // "Start" calls startMeeting with status 2.
            @Override
            public void onItemStartClick(int pos, View view) {
                String startedSlot = checkIfAnyStartedMeeting();
                // checkIfAnyStartedMeeting returns null when no slot is started, and
                // TextUtils.isEmpty treats null as empty, so that case enters this branch.
                if (TextUtils.isEmpty(startedSlot)) {
                    if (localvirtualMeetingslotList.get(pos).getStatus() == 2) {
                        startMeeting(pos, 2);
                        setResult(RESULT_OK);

                    } else {

                        // Both dates are read as "yyyy-MM-dd". A difference of 0 means the meeting
                        // is today. The branches below treat a positive difference as a past date
                        // and a negative one as a future date.
                        int differCount = DateHelper.checkDateDifference(localvirtualMeetingslotList.get(pos).getMeeting_Date(),
                                DateHelper.getCurrentDate(), "yyyy-MM-dd");
                        if (differCount == 0) {

                            new iOSDialogBuilder(ZoomTimeSlapListActivity.this)
                                    .setTitle("Confirmation")
                                    .setSubtitle("Are you sure,you want to start the meeting?")
                                    .setBoldPositiveLabel(false)
                                    .setCancelable(false)
                                    .setSingleButtonView(false)
                                    .setPositiveListener("Start", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                            startMeeting(pos, 2);
                                        }
                                    })
                                    .setNegativeListener("Later", new iOSDialogClickListener() {
                                        @Override
                                        public void onClick(iOSDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setSinglePositiveListener("OK", null)
                                    .build().show();
                        } else if (differCount > 0) {
                            showErrorDialog("you can't start the meeting for previous date.");
                        } else if (differCount < 0) {
                            showErrorDialog("you can't start the meeting for future date.");

                        }

                    }

                } else {
                    // startedSlot is the running meeting's slot label, giving a message such as
                    // "Kindly end the 10:00 AM Meeting."
                    showErrorDialog("Kindly end the " + startedSlot + " Meeting.");

                }
            }

            // Asks for a remark before cancelling. A non-empty remark sends status 3 for the row's
            // meeting ID through updateDCRStatus. An empty one only shows a prompt and sends
            // nothing. The Dismiss button's listener does nothing.
            @Override
            public void onItemCancelClick(int pos, View view) {
                new FancyAlertWithEditext.Builder(ZoomTimeSlapListActivity.this)
                        .setTitle("Cancel Confirmation")
                        .setBackgroundColor(Color.parseColor("#DC334A"))  //Don't pass R.color.colorvalue
                        .setMessage("Enter your remarks, To cancel your meeting.")
                        .setNegativeBtnText("Dismiss")
                        .setPositiveBtnBackground(Color.parseColor("#DC334A"))  //Don't pass R.color.colorvalue
                        .setPositiveBtnText("Cancel")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                        .setAnimation(Animation.POP)
                        .isCancellable(false)
                        .setFromApproval(true)
                        .setIsChecked(1)
                        .isCancelRemarkRequired(true)
                        .setIcon(R.drawable.ic_error_outline_black_24dp, Icon.Visible)
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String remarks) {
                                if (!TextUtils.isEmpty(remarks)) {
                                    VirtualMeetingModels.UpdateMeetingStatus updateDCrModel = new VirtualMeetingModels.UpdateMeetingStatus();
                                    updateDCrModel.setVP_Meeting_Id(localvirtualMeetingslotList.get(pos).getVP_Meeting_Id());
                                    updateDCrModel.setRemarks(remarks);
                                    updateDCRStatus(3, updateDCrModel);

                                } else {
                                    showMessagebox(ZoomTimeSlapListActivity.this,
                                            "Enter your Remarks", null, true);
                                }
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String value) {

                            }
                        })
                        .OnCheckedClicked(null)
                        .build();
            }

            // For a meeting that has already started: after the same same-day check, "Start" opens
            // the stored join URL in the Zoom app. Unlike startMeeting, this path sends no status
            // update to the server.
            @Override
            public void onItemStartedClick(int position, View view) {
                int differCount = DateHelper.checkDateDifference(localvirtualMeetingslotList.get(position).getMeeting_Date(),
                        DateHelper.getCurrentDate(), "yyyy-MM-dd");
                if (differCount == 0) {

                    new iOSDialogBuilder(ZoomTimeSlapListActivity.this)
                            .setTitle("Confirmation")
                            .setSubtitle("Meeting has been already started, Do you want to enter into zoom?")
                            .setBoldPositiveLabel(false)
                            .setCancelable(false)
                            .setSingleButtonView(false)
                            .setPositiveListener("Start", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                    // The Zoom app is detected by asking for the launch intent of
                                    // its package. A null result means it cannot be launched, and
                                    // the join URL is not opened.
                                    if (getPackageManager().getLaunchIntentForPackage("us.zoom.videomeetings") != null) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceUtils.getJoinMeetingConnectURL(ZoomTimeSlapListActivity.this)));
                                        startActivity(intent);
                                    } else {
                                        showErrorDialog("Unable to open zoom app (or) kindly install the zoom app");
                                    }
                                }
                            })
                            .setNegativeListener("Later", new iOSDialogClickListener() {
                                @Override
                                public void onClick(iOSDialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setSinglePositiveListener("OK", null)
                            .build().show();
                } else if (differCount > 0) {
                    showErrorDialog("you can't start the meeting for previous date.");
                } else if (differCount < 0) {
                    showErrorDialog("you can't start the meeting for future date.");

                }
            }

            // Shares an invitation as plain text through the system chooser. The body holds the
            // stored meeting user name and the row's topic, date, start label and end time. The
            // stored join URL follows, then the stored meeting ID. The subject uses the stored
            // employee name instead of the meeting user name.
            @Override
            public void onItemSharedClick(int position, View view) {


                PackageManager pm = getPackageManager();

                String meetingId = TextUtils.isEmpty(PreferenceUtils.getMeetingConnectID(ZoomTimeSlapListActivity.this)) ? ZoomTimeSlapListActivity.this.meetingId : PreferenceUtils.getMeetingConnectID(ZoomTimeSlapListActivity.this);
                String password = TextUtils.isEmpty(PreferenceUtils.getMeetingConnectIDPassword(ZoomTimeSlapListActivity.this)) ? "" : PreferenceUtils.getMeetingConnectIDPassword(ZoomTimeSlapListActivity.this);
                String textToShare;


                textToShare = PreferenceUtils.getMeetingUserName(ZoomTimeSlapListActivity.this) +
                        " is inviting you to a scheduled Zoom meeting. \n" +
                        " \nTopic: " + localvirtualMeetingslotList.get(position).getMeeting_Topic() +
                        " \nTime: " + localvirtualMeetingslotList.get(position).getMeeting_Date() +
                        ", " + localvirtualMeetingslotList.get(position).getLocalTimeFormat() +
                        " - " + localvirtualMeetingslotList.get(position).getMeetingEndTime() +
                        "\n " +
                        "\n " +
                        "\nJoin Zoom Meeting \n";

                // An empty stored password leaves out the passcode line, so the shared text ends
                // with the meeting ID.
                String pwd = TextUtils.isEmpty(PreferenceUtils.getMeetingConnectIDPassword(ZoomTimeSlapListActivity.this)) ? "" : PreferenceUtils.getMeetingConnectIDPassword(ZoomTimeSlapListActivity.this);
                String textMeetingID = TextUtils.isEmpty(pwd) ?
                        "\n " +
                                "\n " +
                                "\n Meeting Id: " + PreferenceUtils.getMeetingConnectID(ZoomTimeSlapListActivity.this)
                        :
                        "\n " +
                                "\n " +
                                "\n Meeting Id: " + PreferenceUtils.getMeetingConnectID(ZoomTimeSlapListActivity.this) +
                                " \n Passcode: " + pwd;

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, PreferenceUtils.getEmployeeName(ZoomTimeSlapListActivity.this) + " is inviting you to a scheduled Zoom meeting.");
                shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare + PreferenceUtils.getJoinMeetingConnectURL(ZoomTimeSlapListActivity.this) + textMeetingID);
                shareIntent.setType("text/plain");
                // A null title lets the chooser use its default title.
                Intent chooser = Intent.createChooser(shareIntent, null);
                startActivity(chooser);


            }

            // Uses the same remark dialog as cancel, but its positive button sends status 4 to end
            // the meeting. This builder does not call isCancelRemarkRequired. The remark is still
            // checked for emptiness before anything is sent.
            @Override
            public void onItemEndClick(int pos, View view) {
                new FancyAlertWithEditext.Builder(ZoomTimeSlapListActivity.this)
                        .setTitle("End Confirmation")
                        .setBackgroundColor(Color.parseColor("#DC334A"))  //Don't pass R.color.colorvalue
                        .setMessage("Enter your remarks, To End your meeting.")
                        .setNegativeBtnText("Dismiss")
                        .setPositiveBtnBackground(Color.parseColor("#DC334A"))  //Don't pass R.color.colorvalue
                        .setPositiveBtnText("End")
                        .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                        .setAnimation(Animation.POP)
                        .isCancellable(false)
                        .setFromApproval(true)
                        .setIsChecked(1)
                        .setIcon(R.drawable.ic_error_outline_black_24dp, Icon.Visible)
                        .OnPositiveClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String remarks) {
                                if (!TextUtils.isEmpty(remarks)) {
                                    VirtualMeetingModels.UpdateMeetingStatus updateDCrModel = new VirtualMeetingModels.UpdateMeetingStatus();
                                    updateDCrModel.setVP_Meeting_Id(localvirtualMeetingslotList.get(pos).getVP_Meeting_Id());
                                    updateDCrModel.setRemarks(remarks);

                                    updateDCRStatus(4, updateDCrModel);

                                } else {
                                    showMessagebox(ZoomTimeSlapListActivity.this,
                                            "Enter your Remarks", null, true);
                                }
                            }
                        })
                        .OnNegativeClicked(new FancyAlertDialogListener() {
                            @Override
                            public void OnClick(String value) {

                            }
                        })
                        .OnCheckedClicked(null)
                        .build();
            }

        });

    }

    /**
     * Scans the slots in time order and returns the label of the first one with status 2, or null
     * when none has that status. onItemStartClick puts the label into its message.
     */
    private String checkIfAnyStartedMeeting() {
        String status = null;
        for (VirtualMeetingModels item : localvirtualMeetingslotList) {
            if (item.getStatus() == 2) {
                status = item.getLocalTimeFormat();
                break;
            }
        }
        return status;
    }

    /**
     * Sends a cancel or end status, with the remark, for one meeting. Codes other than 3 and 4
     * leave the title and message empty. With no network the method returns without a request or a
     * message. A null response also shows an error and refetches. A transport failure shows its
     * message only and does not refetch.
     */
    private void updateDCRStatus(int status, final VirtualMeetingModels.UpdateMeetingStatus updateDCrModel) {
        String statusMsg = "";
        String title = "";

        // 3 = cancelled, 4 = ended
        if (status == 3) {
            statusMsg = "Virtual meeting has been cancelled successfully.";
            title = "Cancelled";
        } else if (status == 4) {
            statusMsg = "Virtual meeting has been Ended successfully.";
            title = "Ended";
        }
        VirtualCallRepository dcrCallRepository = new VirtualCallRepository(this);
        // The title and message are copied into final locals because they are reassigned above, so
        // they are not effectively final and the anonymous callback could not read them.
        final String finalTitle1 = title;
        final String finalStatusMsg1 = statusMsg;
        dcrCallRepository.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> virtualMeetingModelsList) {

            }

            @Override
            public void GetVirtualCallApiResponse(APIResponse response) {
                if (response != null) {
                    hideProgressDialog();
                    // Only response status 1 shows the success dialog. Other statuses hide the
                    // progress dialog, show an error and refetch the slots.
                    if (response.getStatus() == 1) {

                        new iOSDialogBuilder(ZoomTimeSlapListActivity.this)
                                .setTitle(finalTitle1)
                                .setSubtitle(finalStatusMsg1)
                                .setBoldPositiveLabel(false)
                                .setCancelable(false)
                                .setSingleButtonView(true)
                                .setPositiveListener("", null)
                                .setNegativeListener("", null)
                                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                                    @Override
                                    public void onClick(iOSDialog dialog) {
                                        dialog.dismiss();
                                        setResult(RESULT_OK);
                                        // RESULT_OK and the refetch wait until the user confirms
                                        // the dialog, so the list updates only after OK is
                                        // pressed.
                                        getTimeSlotsFromApi();
                                    }
                                })
                                .build().show();


                    } else {
                        showErrorDialog("Unable to update the meeting status.");
                        getTimeSlotsFromApi();
                    }
                } else {
                    hideProgressDialog();
                    showErrorDialog("Unable to update the meeting status.");
                    getTimeSlotsFromApi();
                }
            }

            @Override
            public void GerVirtualCallFailure(String message) {
                hideProgressDialog();
                showErrorDialog(message);
            }
        });
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The same progress text is shown for both cancel and end.
            showProgressDialog("Cancelling your virtual meeting...");
            dcrCallRepository.updateMeetingStatus
                    (PreferenceUtils.getCompanyCode(this), PreferenceUtils.getCompanyId(this),
                            updateDCrModel.getVP_Meeting_Id(), status, updateDCrModel);
        }
    }

    /**
     * Starts a meeting only if the Zoom app can be launched. The status code is sent to the server
     * first, then the stored join URL opens with ACTION_VIEW. Without the app, no status is sent
     * and an error is shown.
     */
    private void startMeeting(int position, int code) {

        if (getPackageManager().getLaunchIntentForPackage("us.zoom.videomeetings") != null) {
            // The status request goes out before the app opens, and its answer arrives
            // asynchronously. A failure shows an error dialog on this screen.
            updateMeetingStatus(position, code);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PreferenceUtils.getJoinMeetingConnectURL(this)));
            startActivity(intent);
        } else {
            showErrorDialog("Unable to open zoom app (or) kindly install the zoom app");
        }
    }

    /**
     * Sends a bare status change, with an empty remark, for the slot at position. It shows no
     * progress dialog of its own and does not refetch. The rows keep their old status until the
     * next fetch, for example when the screen resumes after the Zoom app. With no network nothing
     * is sent and no message appears.
     */
    void updateMeetingStatus(int position, int code) {
        VirtualCallRepository updateZoomMeeting = new VirtualCallRepository(this);

        updateZoomMeeting.setGetSetVirtualApiCall(new VirtualCallRepository.GetSetVirtualApiCall() {
            @Override
            public void GetVirtualCallSuccess(List<VirtualMeetingModels> virtualMeetingModelsList) {

            }

            @Override
            public void GetVirtualCallApiResponse(APIResponse response) {
                if (response != null) {
                    hideProgressDialog();
                    if (response.getStatus() == 1) {

                    }

                }
            }

            @Override
            public void GerVirtualCallFailure(String message) {
                hideProgressDialog();
                showErrorDialog(message);

            }
        });
        if (NetworkUtils.checkIfNetworkAvailable(this)) {
            VirtualMeetingModels.UpdateMeetingStatus model = new VirtualMeetingModels.UpdateMeetingStatus();
            model.setRemarks("");
            updateZoomMeeting.updateMeetingStatus(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getCompanyId(this),
                    localvirtualMeetingslotList.get(position).getVP_Meeting_Id(), code, model);
        }
    }


    /**
     * Binds the views and the toolbar, then loads the meeting model from ZOOM_OBJECT. The header
     * shows the model's date, read as "dd/MM/yyyy". If the extra is missing, localMeetingTimeSlots
     * stays null, and both bindTimeFrequency and the fetch read it.
     */
    private void setInitializations() {
        toolbar = findViewById(R.id.toolbar);
        meetingdetails = findViewById(R.id.meetingheader);
        timeSlapRecyclerView = findViewById(R.id.timeslaplist);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Meeting Slots");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        if (getIntent() != null && getIntent().getSerializableExtra("ZOOM_OBJECT") != null) {
            localMeetingTimeSlots = (VirtualMeetingModels) getIntent().getSerializableExtra("ZOOM_OBJECT");
            meetingdetails.setText("Meeting Date : " +
                    DateHelper.getDisplayFormat(localMeetingTimeSlots.getMeetingDate(), "dd/MM/yyyy"));
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs here rather than in onCreate, so it repeats every time the screen returns
        // to the front. Each successful fetch rebuilds the slot list.
        getTimeSlotsFromApi();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The Up button goes through onBackPressed, so it acts like the back key. All other items go
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finds the slot whose label equals formattedDate, ignoring case, and returns its index, or 0
     * when no label matches. currentDateposition is reset to 0 first, so an earlier value never
     * carries over. For "02:30 PM" the result is 58: four slots per hour times 14 hours, plus 2.
     * formattedDate is fixed in onCreate, so the target stays the same while the screen remains
     * open, whatever date is shown. If the default locale writes the AM/PM marker differently,
     * nothing matches and the list scrolls to the top.
     */
    public int checkingTime() {
        currentDateposition = 0;
        for (int i = 0; i < localvirtualMeetingslotList.size(); i++) {
            String startTime = localvirtualMeetingslotList.get(i).getLocalTimeFormat();
            if (startTime.equalsIgnoreCase(formattedDate)) {
                currentDateposition = i;
                break;
            }
        }

        return currentDateposition;
    }

}
