/*
 * Uploads doctor visit feedback rows that have not yet been synced. DCRDoctorVisitRepository
 * passes the rows to a registered listener. Each row is stamped with company and user codes, a
 * source of entry of 1, the current time and the device's UTC offset, then posted with its own
 * asynchronous Retrofit call. Only a response with status 1 sets the synced flag and writes the
 * row back through a separate repository instance. Lookup failures are ignored and network
 * failures only logged, so those rows are left as they were.
 */
package com.belvotec.hidoctor.services;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DigitalAssetService;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 *
 */
public class DoctorVisitFeedbackUpSyncService extends IntentService {

    public DoctorVisitFeedbackUpSyncService() {
        super("DoctorVisitFeedbackUpSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        getDoctorVisitFeedbackFromLocalDB();
    }


    /**
     * Getting doctor visit feedback from DB from DCRDoctorVisitRepository class
     * and local variable initialised.
     */

    private void getDoctorVisitFeedbackFromLocalDB() {

        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);

        // The listener must be set before getUnSynchedDoctorVisitFeedbackData is called, because
        // the rows are delivered only through it.
        dcrDoctorVisitRepository.SetDoctorsVisitFeedbackListener(new DCRDoctorVisitRepository.GetDoctorsVisitFeedbackListener() {
            @Override
            public void getDoctorVisitSuccessListener(List<DigitalAssets> doctorsVisitFeedbackList) {
                if (doctorsVisitFeedbackList != null && doctorsVisitFeedbackList.size() > 0) {
                    for (DigitalAssets doctorVisitFeedback : doctorsVisitFeedbackList) {
                        // The timestamp is taken per row in the device's default zone using a
                        // 24-hour clock, so rows in one batch can carry slightly different times.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        String dateStr = simpleDateFormat.format(new Date());
                        doctorVisitFeedback.setCompany_Code(PreferenceUtils.getCompanyCode(DoctorVisitFeedbackUpSyncService.this));
                        doctorVisitFeedback.setUser_Code(PreferenceUtils.getUserCode(DoctorVisitFeedbackUpSyncService.this));
                        doctorVisitFeedback.setSource_Of_Entry(1);
                        doctorVisitFeedback.setUpdated_Datetime(dateStr);
                        TimeZone myTimeZone = TimeZone.getDefault();
                        String displayValue = displayTimeZone(myTimeZone);
                        doctorVisitFeedback.setTime_Zone(displayValue);
                        insertDoctorVisitFeedbackToServer(doctorVisitFeedback);
                    }
                }
            }

            @Override
            public void getDoctorVisitFailureListener(String stFailureMessage) {

            }
        });
        dcrDoctorVisitRepository.getUnSynchedDoctorVisitFeedbackData();

    }


    /**
     * Uploading unsynced doctor visit data to server
     */
    private void insertDoctorVisitFeedbackToServer(DigitalAssets doctorVisitFeedback) {

        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        DigitalAssetService digitalAssetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

        final Call<APIResponse<DigitalAssets>> sendDoctorVisitFeedbackDetails = digitalAssetService.sendDoctorVisitFeedbackDetails(doctorVisitFeedback);
        sendDoctorVisitFeedbackDetails.enqueue((Callback<APIResponse<DigitalAssets>>) (Callback) new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                APIResponse apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    doctorVisitFeedback.setIs_Synched(1);
                    dcrDoctorVisitRepository.updateDoctorVisitFeedbackAfterUploaded(doctorVisitFeedback);
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                Log.d("This is testing purpose", "this is display purpose");
            }
        });
    }

    /**
     * Formats the zone's standard offset as sign, hours and two-digit minutes followed by a
     * trailing space. For example, +5:30 is 19,800,000 ms, giving 5 hours and 330 - 300 = 30
     * minutes, so the result is "+5:30 ".
     */
    private static String displayTimeZone(TimeZone myTimeZone) {

        // getRawOffset excludes daylight saving, so the offset reported during summer time is the
        // zone's standard one.
        long hours = TimeUnit.MILLISECONDS.toHours(myTimeZone.getRawOffset());

        // toHours truncates toward zero. For -4:30 (-16,200,000 ms), hours is -4 and minutes is
        // -270 - (-240) = -30; the abs below turns that into 30, giving "-4:30 ".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(myTimeZone.getRawOffset()) - TimeUnit.HOURS.toMinutes(hours);

        // avoid -4:-30 issue
        minutes = Math.abs(minutes);

        String result = "";
        // A zero offset fails this test and is written as "-0:00 ".
        if (hours > 0) {
            result = String.format("+%d:%02d ", hours, minutes);
        } else {
            result = String.format("-%d:%02d ", Math.abs(hours), minutes);
        }

        return result;
    }
}
