/*
 * Checks the app's local repositories and preferences for pending DCR uploads, pending tour plans,
 * today's tour plans, customer birthdays and anniversaries, and a missing TP on a TP lock day, and
 * posts a system notification for each finding. Each public check queries its repository, picks a
 * message and passes it to a private sender. The sender registers the channel, builds a one-shot
 * PendingIntent to a target activity and posts the notification. The only shared state is the
 * Context from the constructor and the TP-notified date kept in PreferenceUtils. Every sender
 * posts with notification id 0 on one channel ID, so a later notification replaces the one shown
 * before it.
 */
package com.belvotec.hidoctor.home;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.p_v.flexiblecalendar.Calendar_Constants;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.TPUploadActivity;
import com.belvotec.hidoctor.dashboard.AlertCountActivity;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.TPUploadModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.NewTPActivity;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyNotification {

    /**
     * Set by the constructor; every method uses it for repositories, resources, preferences and
     * the NotificationManager.
     */
    Context context;

    public MyNotification(Context context) {
        this.context = context;
    }

    /**
     * Posts at most one notification, taking the first true case in a fixed order: unsent DCR
     * masters, then pending DCR attachments, then an applied TP month. The two DCR cases pass
     * isDcr true and open UploadDcrActivity; the TP case opens TPUploadActivity. In the TP case
     * getPendingTPValues runs twice, once for the test and once for the text, so the repository is
     * queried twice.
     */
    public void checkDCRCountsForNotify() {
        UploadDCRRepository uDCRRepo = new UploadDCRRepository(context);
        DCRDoctorVisitAttachmentsRepository attchrepo = new DCRDoctorVisitAttachmentsRepository(context);
        if (uDCRRepo.getDCRMasterCount() > 0) {
            sendNotification("You are having pending DCR's.", true);
        } else if (attchrepo.getPendingValidDCRAttachmentCount() > 0) {
            sendNotification("You are having pending DCR's Attachments.", true);
        } else if (!TextUtils.isEmpty(getPendingTPValues()))
            sendNotification("You are having pending TP for " + getPendingTPValues() + ".", false);
    }

    /**
     * Shows at most one TP notification for today, and applied plans take precedence over approved
     * ones. The stored TP-notified date gates it: when it equals today nothing is shown, and when
     * it is empty or another date the counts are checked. The date is written by
     * sendTPNotification, so once a TP notification is posted, later calls that day stay silent.
     * If neither count is above zero nothing is stored, and the next call queries again.
     */
    public void CheckTPCurrentDateNotify() {
        if (!TextUtils.isEmpty(PreferenceUtils.getTPNotificationChecked(context))) {
            String tpNotificationChecked = PreferenceUtils.getTPNotificationChecked(context);
            // Both the stored value and this one come from DateHelper.getCurrentDate, so they are
            // compared in the same format.
            if (!tpNotificationChecked.equalsIgnoreCase(DateHelper.getCurrentDate())) {
                if (showAppliedTPCurrentDate() > 0)
                    sendTPNotification("Today You are having Applied Tour Plan.Please Click to view your TP.");
                else if (showApprovedTpCurrentDate() > 0)
                    sendTPNotification("Today You are having Approved Tour Plan.Please Click to view your TP.");

            } else
                PreferenceUtils.setTPNotificationChecked(context, DateHelper.getCurrentDate());
        } else {
            // No date has been stored yet, so the applied-then-approved check runs without the
            // date gate.
            if (showAppliedTPCurrentDate() > 0)
                sendTPNotification("Today You are having Applied Tour Plan.Please Click to view your TP.");
            else if (showApprovedTpCurrentDate() > 0)
                sendTPNotification("Today You are having Approved Tour Plan.Please Click to view your TP.");

        }

    }

    /**
     * Returns "<appliedYear> - <month name>" for the first row of the applied month-wise list. It
     * returns null when the list is null or empty, which callers treat as no pending TP through
     * TextUtils.isEmpty. Month names come from the month_array resource, which is indexed from
     * zero: appliedMonth 3 gives index 2, the third name.
     */
    String getPendingTPValues() {
        String[] mMonths = context.getResources().getStringArray(R.array.month_array);
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        List<TPUploadModel> pendingList = tourPlannerRepository.getAppliedMonthWiseCount();

        if (pendingList != null && pendingList.size() > 0) {
            // Values below 1 or above 12 are pinned to the first entry or to index 12 instead of
            // being offset.
            if (pendingList.get(0).appliedMonth < 1) {
                return pendingList.get(0).appliedYear + " - " + mMonths[0];
            } else if (pendingList.get(0).appliedMonth > 12) {
                return pendingList.get(0).appliedYear + " - " + mMonths[12];
            } else {
                // appliedMonth counts from 1 and the array from 0, hence the minus one.
                int index = pendingList.get(0).appliedMonth - 1;
                return pendingList.get(0).appliedYear + " - " + mMonths[index];
            }
        } else return null;
    }

    /**
     * Returns the repository's count of today's tour plans with status 2; callers only test
     * whether it is above zero.
     */
    public int showAppliedTPCurrentDate() {
        int tpCount_current = 0;
        TourPlannerRepository repo = new TourPlannerRepository(context);
        tpCount_current = repo.getTPCurrentDayCount(DateHelper.getCurrentDate(), 2);
        //TP_STATUS=2 for applied
        Log.d("tpcurrentcont", String.valueOf(tpCount_current));
        return tpCount_current;
    }

    /**
     * Same as showAppliedTPCurrentDate but with status 1; CheckTPCurrentDateNotify consults it
     * only when the applied count is not above zero.
     */
    public int showApprovedTpCurrentDate() {
        int tpCount_current = 0;
        TourPlannerRepository repo = new TourPlannerRepository(context);
        tpCount_current = repo.getTPCurrentDayCount(DateHelper.getCurrentDate(), 1);
        //TP_STATUS=1 for approved
        Log.d("tpcurrentcont", String.valueOf(tpCount_current));
        return tpCount_current;
    }

    /**
     * Posts a notification that opens UploadDcrActivity when isDcr is true and TPUploadActivity
     * otherwise. UploadDcrActivity is not imported, so it lives in this package.
     */
    private void sendNotification(String msg, boolean isDcr) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "HIDOCTOR_CHANNEL_ID_1";// The id of the channel.

        // Channels exist only from Android O; on older versions the builder ignores the channel
        // ID. The channel is registered on every call, but once a channel with this ID exists its
        // lights and vibration settings stay as first created.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW; //Set the importance level
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_NAME, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        Intent intent;
        if (isDcr) {
            intent = new Intent(context, UploadDcrActivity.class);
        } else {
            intent = new Intent(context, TPUploadActivity.class);
        }
        PendingIntent contentIntent;
        // FLAG_IMMUTABLE is available from API 23, so older versions pass FLAG_ONE_SHOT alone,
        // which lets the PendingIntent be sent only once. Every sender uses request code 0, but
        // the intents target different activities, so their PendingIntents stay distinct.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);
        }
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.hidoctor)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(contentIntent);

        // Id 0 is shared by every sender in this class, so this replaces whichever of their
        // notifications is still shown.
        notificationManager.notify(0, mBuilder.build());
    }

    /**
     * Posts the today's-TP notification, which opens NewTPActivity, and records today as the
     * TP-notified date that CheckTPCurrentDateNotify checks.
     */
    private void sendTPNotification(String msg) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "HIDOCTOR_CHANNEL_ID_1";// The id of the channel.

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW; //Set the importance level
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_NAME, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        // These are static fields of the calendar library, so setting them to 4 here changes them
        // for every reader in the process, not only for the activity this notification opens.
        Calendar_Constants.VIEWS_IN_PAGER = 4;
        Calendar_Constants.VIEWS_IN_PAGER_TP = 4;
        Intent intent = new Intent(context, NewTPActivity.class);
        // The date is stored while the notification is being built, before it is posted or tapped,
        // so the day counts as notified even if the user never opens it.
        PreferenceUtils.setTPNotificationChecked(context, DateHelper.getCurrentDate());

        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.hidoctor)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(contentIntent);

        notificationManager.notify(0, mBuilder.build());
    }

    /**
     * Fetches customers for today's day and month from the repository, then checks each one's DOB
     * and anniversary again against today, reading the dates as yyyy-MM-dd. Matching names are
     * joined with commas into one message per kind: birthdays for customers named A and B give
     * "Today is A,B's Birthday. Try to plan a visit." An empty customer list posts nothing. Both
     * messages use id 0, so when there are birthdays and anniversaries the anniversary
     * notification replaces the birthday one.
     */
    public void sendBirthdayAnniversaryRemainder() {
        String todayDate = DateHelper.getCurrentDate();
        String onlyDay = DateHelper.getDateOnly(todayDate, "yyyy-MM-dd");
        String onlyMonth = DateHelper.getMonthOnlyInt(todayDate, "yyyy-MM-dd");
        List<String> listDocName_Birthday = new ArrayList<String>();
        List<String> listDocName_Anniversary = new ArrayList<String>();
        List<String> listpatient = new ArrayList<String>();
        List<Customer> list_customers = getCustomerBirthdayDetails();
        if (!list_customers.isEmpty()) {
            for (Customer customerfetch : list_customers) {
                String doctor_dob = customerfetch.getDOB();
                String doctor_doa = customerfetch.getAnniversary_Date();

                // A match needs both month and day to be equal; the year of the stored date is not
                // compared.
                if (onlyMonth.equalsIgnoreCase(DateHelper.getMonthOnlyInt(doctor_dob, "yyyy-MM-dd"))) {
                    if (onlyDay.equalsIgnoreCase(DateHelper.getDateOnly(doctor_dob, "yyyy-MM-dd"))) {
                        listDocName_Birthday.add(customerfetch.getCustomer_Name());
                    }
                }
                if (onlyMonth.equalsIgnoreCase(DateHelper.getMonthOnlyInt(doctor_doa, "yyyy-MM-dd"))) {
                    if (onlyDay.equalsIgnoreCase(DateHelper.getDateOnly(doctor_doa, "yyyy-MM-dd"))) {
                        listDocName_Anniversary.add(customerfetch.getCustomer_Name());
                    }
                }

            }
            // Both message strings are built whether or not anyone matched; only the isEmpty
            // checks below decide what is posted.
            String birthdayDoctorName = String.join(",", listDocName_Birthday);
            String anniversaryDoctorName = String.join(",", listDocName_Anniversary);
            String bodyBirthday = "Today is " + birthdayDoctorName + "'s Birthday. Try to plan a visit.";
            String bodyAnniversary = "Today is " + anniversaryDoctorName + "'s Anniversary. Try to plan a visit.";
            if (!listDocName_Birthday.isEmpty()) {
                BirthdayAnniversaryRemainderNotification(bodyBirthday);
            }
            if (!listDocName_Anniversary.isEmpty()) {
                BirthdayAnniversaryRemainderNotification(bodyAnniversary);
            }

        }
    }

    /**
     * Splits today's date into day and month strings and passes them to the repository query.
     * sendBirthdayAnniversaryRemainder filters whatever this returns again.
     */
    public List<Customer> getCustomerBirthdayDetails() {
        String todayDate = DateHelper.getCurrentDate();
        String onlyDay = DateHelper.getDateOnly(todayDate, "yyyy-MM-dd");
        String onlyMonth = DateHelper.getMonthOnlyInt(todayDate, "yyyy-MM-dd");

        List<String> list_customer_name = new ArrayList<String>();
        CustomerRepository custRepo = new CustomerRepository(context);
        return custRepo.getCustomerBirthdayDetails(onlyDay, onlyMonth);
    }

    /**
     * Posts a birthday or anniversary reminder that opens AlertCountActivity; apart from that
     * target it builds the notification the same way as the other senders.
     */
    private void BirthdayAnniversaryRemainderNotification(String msg) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "HIDOCTOR_CHANNEL_ID_1";// The id of the channel.

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW; //Set the importance level
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_NAME, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        Intent intent = new Intent(context, AlertCountActivity.class);

        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.hidoctor)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(contentIntent);

        notificationManager.notify(0, mBuilder.build());
    }


    /**
     * Returns true when the TP_LOCK_DAY privilege holds any value other than "0" and the
     * repository counts no approved TP for today. A privilege value of "0" gives false whatever
     * the count, while "1" with a count of 0 gives true.
     */
    public boolean showTpLockDay() {
        TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        // Today is first formatted as yyyy-MM-dd in the US locale, so the digits don't depend on
        // the device locale. It then passes through DateHelper.getDBFormat twice with the patterns
        // below, and the result is the key for the approved-TP query.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String todayDate = simpleDateFormat.format(new Date());
        todayDate = DateHelper.getDBFormat(todayDate, "dd-MM-yyyy");
        todayDate = DateHelper.getDBFormat(todayDate, "dd-MMM-yyyy");
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
        int todayTpCount = tourPlannerRepository.isThisDateHaveApprovedTPWithoutStatus(todayDate);
        String tpLockDayValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.TP_LOCK_DAY.name());
        // Only the exact string "0", ignoring case, turns the lock-day check off.
        boolean tpLockDayStatus = !tpLockDayValue.equalsIgnoreCase("0") && todayTpCount == 0;

        return tpLockDayStatus;
    }

    /**
     * Posts the download-TP notification when showTpLockDay returns true and does nothing
     * otherwise.
     */
    public void tpLockDayNotify() {
        if (showTpLockDay()) {
            String msg = "You don’t have TP details for today in your device.Please download a TP Details.";
            sendTPLockDayDownloadNotification(msg);
        }
    }

    /**
     * Posts the TP lock-day notification that opens DashboardActivity. DashboardActivity is not
     * imported, so it resolves to this package.
     */
    private void sendTPLockDayDownloadNotification(String msg) {
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ID = "HIDOCTOR_CHANNEL_ID_1";// The id of the channel.

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW; //Set the importance level
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_NAME, importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        Intent intent = new Intent(context, DashboardActivity.class);

        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_ONE_SHOT);
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.hidoctor)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setContentIntent(contentIntent);

        notificationManager.notify(0, mBuilder.build());
    }


}
