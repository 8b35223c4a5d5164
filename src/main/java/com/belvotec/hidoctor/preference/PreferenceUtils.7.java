package com.belvotec.hidoctor.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.belvotec.hidoctor.models.DCRTPPendingDateModel;
import java.util.List;

/**
 * Getters and setters that read and write app settings, alert counts, user
 * details, dates and meeting values in the shared preferences.
 */
public class PreferenceUtils {

    /**
     * Every setter here, except the IMEI flag, writes to the same "HIDOCTOR" preferences file.
     * Keys are literal strings repeated at each call, so a getter and a setter only share a value
     * when both spell the key exactly alike, case included. commit() writes synchronously on the
     * calling thread, and its boolean result is not checked anywhere in this class.
     */
    public static void setModifyProductCode(Context context, String modifyCode) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("MODIFY_PRODUCT_CODE", modifyCode);
        editor.commit();
    }


    /**
     * This writes the same "master_data_download_enabled" key that getIsMasterDataDownloadValue
     * reads, even though the two method names differ.
     */
    public static void setIsMasterDataDownloadedInDashBoardValue(Context context, String MasterDataDownload) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("master_data_download_enabled", MasterDataDownload);
        editor.commit();
    }

    public static String getIsMasterDataDownloadValue(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Returns the text "No" until a value has been stored, so callers compare strings rather
        // than test for null.
        return pref.getString("master_data_download_enabled", "No");
    }

    public static String getFullIndexValue(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Returns null until setFullIndexValue has stored something.
        return pref.getString("full_index", null);
    }

    public static void setFullIndexValue(Context context, String fullIndex) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("full_index", fullIndex);
        editor.commit();
    }

    /**
     * The whole list is stored as a single JSON array string, so reading it back means parsing the
     * full string again. For example, two models become "[{...},{...}]".
     */
    public static void setTPEntireData(Context context,
                                      List<DCRTPPendingDateModel> dcrModels) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        // For a null or empty list, putString receives null, which SharedPreferences treats as
        // removing the key. getTPEntireObj then returns null rather than "[]", so an empty list
        // and "never stored" look the same to readers.
        if (dcrModels != null && dcrModels.size() > 0) {
            editor.putString("tp_obj", gson.toJson(dcrModels));
        } else {
            editor.putString("tp_obj", null);
        }
        // This commit runs after either branch, so the clearing path is persisted as well as the
        // storing path.
        editor.commit();
    }

    /**
     * Reads the same "tp_obj" key as getTPPendingObj, so both getters always return the same
     * string.
     */
    public static String getTPEntireObj(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("tp_obj", null);
    }


    /**
     * This writes the same "tp_obj" key as setTPEntireData, with identical null and empty
     * handling. Whichever of the two setters ran last decides what both getTPEntireObj and
     * getTPPendingObj return.
     */
    public static void setTPPendingData(Context context,
                                        List<DCRTPPendingDateModel> dcrModels) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        if (dcrModels != null && dcrModels.size() > 0) {
            editor.putString("tp_obj", gson.toJson(dcrModels));
        } else {
            editor.putString("tp_obj", null);
        }
        editor.commit();
    }

    /**
     * Returns exactly what getTPEntireObj returns, since both read "tp_obj".
     */
    public static String getTPPendingObj(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("tp_obj", null);
    }

    public static void setNoticeBoardAlertCount(Context context, int count) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putInt("Notice_Board_Alert_Count", count);
        editor.commit();
    }

    /**
     * The -1 default lets a caller tell "never stored" apart from a real count of 0. The other
     * three alert-count getters follow the same rule.
     */
    public static int getNoticeBoardAlertCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getInt("Notice_Board_Alert_Count", -1);
    }

    public static void setInwardAlertCount(Context context, int count) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putInt("Inward_Alert_Count", count);
        editor.commit();
    }

    public static int getInwardAlertCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getInt("Inward_Alert_Count", -1);
    }

    public static void setMessageAlertCount(Context context, int count) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putInt("Message_Alert_Count", count);
        editor.commit();
    }

    public static int getMessageAlertCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getInt("Message_Alert_Count", -1);
    }

    public static void setTaskAlertCount(Context context, int count) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putInt("Task_Alert_Count", count);
        editor.commit();
    }

    public static int getTaskAlertCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getInt("Task_Alert_Count", -1);
    }

    /**
     * The total is stored under its own key and is not derived from the notice board, inward,
     * message and task counts. If it should equal their sum, callers have to keep it in step
     * themselves. For example, after 2, 0, 1 and 3 are set, this still holds whatever was last
     * passed here.
     */
    public static void setTotalAlertCount(Context context, int count) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putInt("Alert_Count", count);
        editor.commit();
    }

    /**
     * Like the individual counts, this returns -1 until a value is stored.
     */
    public static int getTotalAlertCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getInt("Alert_Count", -1);
    }

    public static void setInwardSkipAlertDisplay(Context context,
                                                 boolean isSkipAlert) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("SKIP_ALERT", isSkipAlert);
        editor.commit();
    }

    public static boolean getInwardSkipAlertDisplay(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Returns false when never set, so alerts are not skipped by default.
        return pref.getBoolean("SKIP_ALERT", false);
    }

    public static boolean getIMEINumberCheckStatus(Context context) {
        // This flag lives in its own "Check_IMEI_Number" file, not in "HIDOCTOR". Clearing the
        // main file leaves it untouched, and reading it from the main file would always give the
        // false default.
        SharedPreferences pref = context.getSharedPreferences("Check_IMEI_Number", Context.MODE_PRIVATE);
        return pref.getBoolean("Check_IMEI_Number", false);
    }

    public static void setIMEINumberCheckStatus(Context context, boolean status) {
        // Must use the same file name and key as getIMEINumberCheckStatus, or the stored value is
        // never read back.
        Editor editor = context.getSharedPreferences("Check_IMEI_Number",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("Check_IMEI_Number", status);
        editor.commit();
    }

    public static String getUserEmailId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("userEmail_Id", null);
    }

    public static void setUserEmailId(Context context, String email) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("userEmail_Id", email);
        editor.commit();
    }

    public static String getEmployeeNumber(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("employee_Number", null);
    }

    public static void setEmployeeNumber(Context context, String employeeNumber) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("employee_Number", employeeNumber);
        editor.commit();
    }

    public static String getEmployeeCode(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("employee_Code", null);
    }

    public static void setEmployeeCode(Context context, String employeeCode) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("employee_Code", employeeCode);
        editor.commit();
    }

    public static String getManagerName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("Manager_Name", null);
    }

    public static void setManagerName(Context context, String managername) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("Manager_Name", managername);
        editor.commit();
    }


    public static String getLocationMode(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("Location_Mode", null);
    }

    public static void setLocationMode(Context context, String locationMode) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("Location_Mode", locationMode);
        editor.commit();
    }


    public static boolean getIsFromDownloadDetails(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Returns false until set, so a fresh install behaves as if the screen was not reached
        // from download details.
        return pref.getBoolean("IS_FROM_DOWNLOAD_DETAILS", false);
    }

    public static void setIsFromDownloadDetails(Context context,
                                                boolean isFromDownloadDetails) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_FROM_DOWNLOAD_DETAILS", isFromDownloadDetails);
        editor.commit();
    }

    public static void setDivisionName(Context context, String divisionName) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("DIVISION_NAME", divisionName);
        editor.commit();
    }

    public static String getDivisionName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("DIVISION_NAME", null);

    }

    public static void setDivisionCode(Context context, String divisionCode) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("DIVISION_CODE", divisionCode);
        editor.commit();
    }

    public static String getDivisionCode(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("DIVISION_CODE", null);

    }

    public static void setRegionDivisionName(Context context, String regionDivisionName) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("REGION_DIVISION_NAME", regionDivisionName);
        editor.commit();
    }

    public static String getRegionDivisionName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("REGION_DIVISION_NAME", null);
    }

    public static void setRegionDivisionCode(Context context, String regionDivisionCode) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("REGION_DIVISION_CODE", regionDivisionCode);
        editor.commit();
    }

    public static String getRegionDivisionCode(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("REGION_DIVISION_CODE", null);
    }

    public static void setConfirmationDate(Context context, String confirmationDate) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("CONFIRMATION_DATE", confirmationDate);
        editor.commit();

    }

    public static String getConfirmationDate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("CONFIRMATION_DATE", null);
    }

    public static void setDateOfJoining(Context context, String dateOfJoining) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("DATE_OF_JOINING", dateOfJoining);
        editor.commit();
    }


    public static String getDateOfJoining(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("DATE_OF_JOINING", null);

    }

    public static void setSplashScreenLast(Context context, String lastDate) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("SPLASH_SCREEN_LAST_DATE", lastDate);
        editor.commit();
    }

    public static String getSplashScreenLast(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("SPLASH_SCREEN_LAST_DATE", null);
    }

    public static void setLandingScreenLast(Context context, String lastDate) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("LANDING_SCREEN_LAST_DATE", lastDate);
        editor.commit();
    }

    public static String getLandingScreenLast(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("LANDING_SCREEN_LAST_DATE", null);
    }

    public static void setRewardCheckLastDate(Context context, String lastDate) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("REWARD_CHECK_LAST_DATE", lastDate);
        editor.commit();
    }

    public static String getRewardCheckLastDate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("REWARD_CHECK_LAST_DATE", null);
    }

    public static void setCustomerDataLastDate(Context context, String lastDate) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("CUSTOMER_DATA_LAST_DATE", lastDate);
        editor.commit();
    }

    public static String getCustomerDataLastDate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("CUSTOMER_DATA_LAST_DATE", null);
    }

    public static void setTravelTrackerDate(Context context, String lastDate) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("TRAVEL_TRACKER_DATE", lastDate);
        editor.commit();
    }

    public static String getTravelTrackerDate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("TRAVEL_TRACKER_DATE", null);
    }

    public static void setTravelTrackingDisabled(Context context, boolean isDisabled) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("Timer_Is_Disabled", isDisabled);
        editor.commit();
    }

    public static boolean getTravelTrackingDisabled(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Returns false when unset, which means tracking counts as enabled until it is explicitly
        // disabled.
        return pref.getBoolean("Timer_Is_Disabled", false);
    }

    public static void setGpsWarmUpFlag(Context context, boolean isGps) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("GPS_WARM_UP", isGps);
        editor.commit();
    }

    public static boolean getGpsWarmUpFlag(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Returns false when never written.
        return pref.getBoolean("GPS_WARM_UP", false);
    }

    public static void setSelectedRegionTypeForPPC(Context context, String appID) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("Region_Type_PCP", appID);
        editor.commit();

    }

    public static String getSelectedRegionTypeForPPC(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("Region_Type_PCP", null);
    }

    public static void setSelectedRegionTypeNameForPPC(Context context, String appName) {

        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("Region_Type_Name_PCP", appName);
        editor.commit();
    }

    public static String getSelectedRegionTypeNameForPPC(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("Region_Type_Name_PCP", null);
    }

    public static void setSelectedUserForDPM(Context context, String appName) {

        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("User_DPM_PCP", appName);
        editor.commit();
    }

    public static String getSelectedUserForDPM(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("User_DPM_PCP", null);
    }

    public static void setSelectedQNDate(Context context,
                                         String appID) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("SELECTED_QN_DATE", appID);
        editor.commit();
    }

    public static String getSelectedQNDate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("SELECTED_QN_DATE", null);
    }

    public static void setSelectedQNYear(Context context,
                                         String appID) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("SELECTED_QN_YEAR", appID);
        editor.commit();
    }

    public static String getSelectedQNYear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("SELECTED_QN_YEAR", null);
    }

    /**
     * The GUID and its creation time are stored under separate keys by separate commits. A caller
     * that sets only one of them can leave a creation time that belongs to an earlier GUID.
     */
    public static void setGUIDKey(Context context,
                                  String appID) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("DEVICE_GUID_KEY", appID);
        editor.commit();
    }

    public static String getGUIDKey(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Returns null until a GUID has been stored, so callers can use null to decide whether one
        // still needs to be created.
        return pref.getString("DEVICE_GUID_KEY", null);
    }
    public static void setDeviceToken(Context context,
                                  String token) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("DEVICE_TOKEN", token);
        editor.commit();
    }

    public static String getDeviceToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("DEVICE_TOKEN", null);
    }

    public static void setGUIDKeyCreatedDateTime(Context context,
                                                 String appID) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("DEVICE_GUID_KEY_CREATED_DATE_TIME", appID);
        editor.commit();
    }

    /**
     * Returns null when no creation time was stored, even if a GUID exists.
     */
    public static String getGUIDKeyCreatedDateTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("DEVICE_GUID_KEY_CREATED_DATE_TIME", null);
    }

    public static void setTravelTrackingActivityFlag(Context context, String flag) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("ACTIVITY_FLAG", flag);
        editor.commit();
    }

    public static String getTravelTrackingActivityFlag(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("ACTIVITY_FLAG", null);
    }

    public static void setPasswordType(Context context, String passwordType) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("PASSWORD_TYPE", passwordType);
        editor.commit();
    }

    public static String getPasswordType(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("PASSWORD_TYPE", null);
    }

    public static void setLocalNotificationTriggred(Context context, boolean enabled) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("LOCAL_NOTIFICATION_TRIGGRED", enabled);
        editor.commit();
    }

    public static boolean getLocalNotificationTriggred(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getBoolean("LOCAL_NOTIFICATION_TRIGGRED", false);
    }


    public static void setMasterDataDownloadSkipCount(Context context, int count) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putInt("MASTER_DATA_DOWNLOAD_SKIP_COUNT", count);
        editor.commit();
    }

    public static int getMasterDataDownloadSkipCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Defaults to 0, unlike the alert counts that default to -1, so the first read on a fresh
        // install reports zero skips rather than "unset".
        return pref.getInt("MASTER_DATA_DOWNLOAD_SKIP_COUNT", 0);
    }

    public static void setCustomerLocationUpdateSkipCount(Context context, int count) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putInt("CUSTOMER_LOCATION_UPDATE_SKIP_COUNT", count);
        editor.commit();
    }

    public static int getCustomerLocationUpdateSkipCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Also defaults to 0 when never stored.
        return pref.getInt("CUSTOMER_LOCATION_UPDATE_SKIP_COUNT", 0);
    }

    public static void setMeetingUserName(Context context, String strUserName) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("MEETING_USER_NAME", strUserName);
        editor.commit();
    }

    public static String getMeetingUserName(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("MEETING_USER_NAME", null);
    }

    public static void setMeetingConnectID(Context context, String strUserId) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("MEETING_USER_ID", strUserId);
        editor.commit();
    }

    public static String getMeetingConnectID(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("MEETING_USER_ID", null);
    }

    public static void setMeetingConnectIDPassword(Context context, String strUserId) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("MEETING_USER_PASSWORD", strUserId);
        editor.commit();
    }

    public static String getMeetingConnectIDPassword(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("MEETING_USER_PASSWORD", null);
    }

    public static void setJoinMeetingConnectURL(Context context, String strMeetingURL) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("MEETING_CONNECT_URL", strMeetingURL);
        editor.commit();
    }

    public static String getJoinMeetingConnectURL(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // When unset, this returns the four-letter string "null", not a null reference. A check
        // like `url == null` never matches; callers have to compare against that text.
        return pref.getString("MEETING_CONNECT_URL", "null");
    }

    public static void setStartMeetingConnectURL(Context context, String strMeetingURL) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("MEETING_START_URL", strMeetingURL);
        editor.commit();
    }

    public static String getStartMeetingConnectURL(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        // Same rule as getJoinMeetingConnectURL: the unset value is the string "null".
        return pref.getString("MEETING_START_URL", "null");
    }

    /**
     * VISIT_TYPE_ID must always be written as an int. Reading a key with getInt after it was
     * stored with another type throws ClassCastException.
     */
    public static void setVisitTypeId(Context context, int VisitTypeId) {
        Editor editor = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE).edit();
        editor.putInt("VISIT_TYPE_ID", VisitTypeId);
        editor.commit();
    }

    /**
     * The result is boxed from the primitive that getInt returns, so it is never null. It is 0
     * when nothing was stored.
     */
    public static Integer getVisitTypeId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getInt("VISIT_TYPE_ID", 0);
    }

    public static void setVisitTypeName(Context context, String VisitTypeId) {
        Editor editor = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE).edit();
        editor.putString("VISIT_TYPE_NAME", VisitTypeId);
        editor.commit();
    }

    public static String getVisitTypeName(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        // Defaults to an empty string, unlike most string getters in this class, which return
        // null.
        return pref.getString("VISIT_TYPE_NAME", "");
    }

    /**
     * This writes the same "VISIT_TYPE_ID" key as setVisitTypeId. getVisitTypeId therefore returns
     * whichever of the two setters ran last, and there is no separate key holding this value on
     * its own.
     */
    public static void setChemistVisitTypeId(Context context, int VisitTypeId) {
        Editor editor = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE).edit();
        editor.putInt("VISIT_TYPE_ID", VisitTypeId);
        editor.commit();
    }

}
