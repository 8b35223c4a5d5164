/*
 * Saves and restores the app's session and screen state on the device through Android
 * SharedPreferences, and every method is static and opens a named preferences file on each call.
 * Most values live in the file named HIDOCTOR. Map settings, the IMEI check, the analytics flag,
 * remarks, master-data lists, secondary-sales selections, virtual meetings and meeting selections
 * each use files of their own, so clearPreferences leaves them untouched. Objects and lists are
 * turned into JSON with Gson and saved as strings, and the readers either return that raw JSON or
 * parse it back through a TypeToken. A setter and its getter pair only through the same key text,
 * and several setters share one key, so the last write wins.
 */
package com.belvotec.hidoctor.preference;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentDetailsListModel;
import com.belvotec.hidoctor.inwardAcknowledgment.InwardAcknowledgmentSkipModel;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRTPPendingDateModel;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.MailMessaging;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.Speciality;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.secondarysales.SecondarySalesModel;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;
import com.belvotec.hidoctor.virtualCall.VirtualMeetingModels;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no instance fields, so all state is in the preferences files on disk and the in-memory
 * copies the platform keeps of them. Any caller with a Context can read or overwrite any key.
 */
public class PreferenceUtils {

    /**
     * Name of the main preferences file. The methods below pass the same text as a literal rather
     * than reading this field, so renaming the field alone would not move any stored data.
     */
    private static final String HIDOCTOR = "HIDOCTOR";
    // Is User logged In or Not
    private static final String IS_LOGGED_IN = "isLoggedIn";
    // Employee Name
    private static final String EMPLOYEE_NAME = "employeeName";
    // Employee Code
    private static final String EMPLOYEE_CODE = "employee_Code";
    // Company Name
    private static final String COMPANY_NAME = "companyName";
    // Company URL
    private static final String COMPANY_URL = "companyURL";
    // Company Code
    private static final String COMPANY_CODE = "companyCode";
    // CurrentDate
    private static final String CURRENT_DATE = "current_date";
    // Category Types
    private static final String CATEGORY_TYPES = "CategoryTypes";
    // Map Key
    private static final String MAP_KEY = "Map_Key";
    // Map Name
    private static final String MAP_PROVIDER_NAME = "Map_Provider_Name";
    // Location Mode
    private static final String LOCATION_MODE = "Location_Mode";
    // Company Id
    private static final String COMPANY_ID = "Company_Id";
    // is Player Guide Completed
    private static final String IS_PLAYER_GUIDE_COMPLETED = "is_player_guide_completed";

    private static final String IS_FROM_CRM ="IS_FROM_CRM";

    /**
     * Keys for four per-media guide flags. Each has its own setter and getter below, each defaults
     * to false, and finishing one guide leaves the others unchanged.
     */
    private static final String IS_AUDIO_GUIDECOMPLETED = "is_audio_guide_completed";
    private static final String IS_Image_GUIDECOMPLETED = "is_image_guide_completed";
    private static final String IS_VIDEO_GUIDE_COMPLETED = "is_video_guide_completed";
    private static final String IS_PDF_GUIDE_COMPLETED = "is_pdf_guide_completed";

    // Customer Detailed Id
    private static final String CUSTOMER_DETAILED_ID = "Customer_Detailed_Id";
    private static final String AUTOPLAY_ASSETS = "Assets_Auto_Play";

    // DCR Id
    private static final String DCR_ID = "DCRId";
    // DCRDate
    private static final String DCR_Date = "DCRDate";
    //DCRDate_ForDailyReport
    private static final String DCR_Date_ForDailyReport = "DCRDate_ForDailyReport";
    // flag
    private static final String DCR_Flag = "flag";
    // Manager Name
    private static final String MANAGER_NAME = "Manager_Name";
    /**
     * The value under this key is written by setDCRHospitalDayVisitId and read by
     * getDCRHospitalDayVisitId, so the hospital-day visit id is stored under this text.
     */
    private static final String DCRHospitalDayChemistVisitId="DCRHospitalDayChemistVisitId";
    private static final String DCRChemistDayChemistVisitId="DCRChemistDayChemistVisitId";
    /**
     * Total alert count key. Its getter returns -1 when nothing has been saved, so callers can
     * tell an unset count from a saved zero.
     */
    private static final String ALERT_COUNT = "Alert_Count";
    private static final String INWARD_ALERT_COUNT = "Inward_Alert_Count";
    /**
     * The IMEI check accessors use this text as both the file name and the key inside it. The flag
     * therefore lives outside HIDOCTOR and keeps its value through clearPreferences.
     */
    private static final String CHECK_IMEI_NUMBER = "Check_IMEI_Number";
    private static final String MOBILE_NUMBER = "Mobile_Number";
    private static final String EMPLOYEE_NUMBER = "employee_Number";

    private static final String IS_UPDATED = "Is_Updated";
    private static final String MESSAGE_ALERT_COUNT = "Message_Alert_Count";
    private static final String NOTICE_BOARD_ALERT_COUNT = "Notice_Board_Alert_Count";
    /**
     * Paired with CUSTOMER_DETAILED_ID. Both are plain ints that default to 0, and nothing in this
     * class keeps one at or above the other; callers must maintain that themselves.
     */
    private static final String MAX_CUSTOMER_DETAILED_ID = "Max_Customer_Detailed_Id";

    //IS_Account_Locked
    private static final String IS_ACCOUNT_LOCKED_STATUS = "IS_ACCOUNT_LOCKED_STATUS ";
    //Device_Token
    private static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    //Company_logo_Url
    private static final String COMPANY_LOGO_URL = "Company_logo_url";
    //Company_logo_file_path
    private static final String COMPANY_LOGO_FILE_PATH = "Company_logo_file_path";
    //Code of Conduct Enabled
    private static final String CODE_OF_CONDUCT_ENABLED = "code_of_conduct_enabled";

    private static final String PASSWORD_EXPIRED_ALERT_SKIP_COUNT = "Password_expired_alert_skip_count";

    /**
     * The key text ends with a space, and the reminder accessors use that exact text. Any other
     * code that reads this entry must include the trailing space or it will see the empty default.
     */
    private static final String CHANGE_PASSWORD_REMINDER = "Change_Password_Reminder ";

    private static final String ACC_TP_REMINDER = "acc_tp_reminder";

    private static final String PASSWORD_TYPE = "PASSWORD_TYPE";

    private static final String GENERATED_OTP = "Generated_Otp";

    private static final String PAYROLL_INTEGRATED = "PayRoll_Integrated";
    private static final String DIVISION_CODE = "DIVISION_CODE";

    /*
        for flexie
     */
    private static final String FLEXI_DOCTOR = "flexiDoctor";
    private static final String FLEXI_CHEMIST = "flexiChemist";
    private static final String FLEXI_TO_PLACE = "flexiToPlace";
    private static final String FLEXI_FROM_PLACE = "flexiFromPlace";
    private static final String FLEXI_WORK_PLACE = "flexiWorkPlace";

    /**
     * Public so other classes can name these keys. The connect and start URL getters default to
     * the four-letter text null rather than a null reference, so callers test with equals, not
     * with a null check.
     */
    public static final String MEETING_START_URL = "MEETING_START_URL";
    public static final String MEETING_CONNECT_URL = "MEETING_CONNECT_URL";
    private static final String MODIFY_COMPETITOR_CODE ="MODIFY_COMPETITOR_CODE";

    private static final String FLEXI_CAMPAIGN = "flexiCampaign";

    public static final String MEETING_USER_PASSWORD = "MEETING_USER_PASSWORD";
    public static final String MEETING_USER_ID = "MEETING_USER_ID";
    private static final String MEETING_ID_URL = "MEETING_ID_URL";
    private static final String MODIFY_PRODUCT_CODE = "MODIFY_PRODUCT_CODE";
    /*
        adding employee profile last date
     */
    private static final String EMPLOYEE_PROFILE_LAST_DATE = "EMPLOYEE_PROFILE_LAST_DATE";
    private static final String CONFIRMATION_DATE = "CONFIRMATION_DATE" ;
    private static final String DATE_OF_JOINING = "DATE_OF_JOINING";
    private static final String DOCTOR_REGION_CODE = "DOCTOR_REGION_CODE";

    /*
        All Pending Geo_Fencing Entry
     */
    private static final String GEO_FENCING_CUSTOMER_REMARKS = "geo_fencing_remarks";
    /**
     * Geo-fencing latitude and longitude are stored as text built with String.valueOf, so a reader
     * gets a string back and must parse it. Unset values read as empty text.
     */
    private static final String GEO_FENCING_CUSTOMER_LAT = "geo_fencing_lat";
    private static final String GEO_FENCING_CUSTOMER_LONG = "geo_fencing_long";
    private static final String GEO_FENCING_CUSTOMER_DISTANCE = "geo_fencing_distance";

    private static final String GPS_WARM_UP = "GPS_WARM_UP";

    private static final String FULL_INDEX_VALUE = "full_index";
    /* Approved_TP Deviation count*/
    private static final String APPROVED_TP_DEVIATION = "ApprovedTPDeviation";
    private static final String IS_GESTURE_ENABLED = "is_gesture_enabled";

    private static final String MASTER_DATA_DOWNLOAD_ENABLED = "master_data_download_enabled";


    /**
     * For AutoDownlaod
     */
    private static final String IS_FROM_DOWNLOAD_DETAILS ="IS_FROM_DOWNLOAD_DETAILS";

    /**
     * For Dcr_Entry Details Details
     */

    private static final String DCRChemistVisitId = "DCRChemistVisitId";
    private static final String LAST_DCR_ENTERED_DATE_SERVER = "LastDCREnteredDateInServer";

    private static final String DIVISION_NAME = "DIVISION_NAME";
    /**
     * This is to store the guid key the user to map with the device
     */
    private static final String DEVICE_GUID_KEY = "DEVICE_GUID_KEY";
    private static final String DEVICE_GUID_KEY_CREATED_DATE_TIME = "DEVICE_GUID_KEY_CREATED_DATE_TIME";
    private static final String DEVICE_GUID = "device_guid";
    private static final String DOCTOR_VISIT_ID = "doctorVisitId";
    private static final String DOCTOR_CODE = "DOCTOR_CODE";


    private static final String LOGIN_SESSION_ID = "LOGIN_SESSION_ID";

    /**
     * SELECTED DOCTOR IDS
     */
    private static final String MEETING_SELECTED_DOCTORS = "MEETING_SELECTED_DOCTORS";
    /**
     * The stored key keeps this spelling, so any reader or writer outside this class must use
     * loacal_show_list exactly or it will miss the value.
     */
    private static final String LOCAL_SHOWLIST = "loacal_show_list";


    private static final String LOCAL_NOTIFICATION_TRIGGRED = "LOCAL_NOTIFICATION_TRIGGRED";

    /**
     * digitalAsset Preview Deviation
     */
    private static final String DIGITAL_ASSET_PREVIEW_ALERT = "digitalAssetPreviewAlert";

    /**
     * The analytics accessors use this text as both file name and key, so the upload flag sits
     * outside HIDOCTOR and is not reset by clearPreferences.
     */
    private static final String ANALYTICS_UPLOADING_IN_PROGRESS = "ANALYTICS_UPLOADING_IN_PROGRESS";

    /**
     * ASSETVIEWCOUNT
     */
    private static final String ASSETVIEWCOUNT = "ASSETVIEWCOUNT";


    /**
     * end meeting Selected Doctors
     */
    private static final String END_MEETING_SELECTED_DOCTORS = "END_MEETING_SELECTED_DOCTORS";


    /**
     * selected accompaninst in the meeting
     */
    private static final String MEETING_SELECTED_ACCOMPANIST = "MEETING_SELECTED_ACCOMPANIST";


    private static final String MASTER_DATA_DOWNLOAD_SKIP_COUNT
            = "MASTER_DATA_DOWNLOAD_SKIP_COUNT";

    private static final String CUSTOMER_LOCATION_UPDATE_SKIP_COUNT = "CUSTOMER_LOCATION_UPDATE_SKIP_COUNT";

    private static final String ACC_DATA_DOWN_REMINDER = "acc_download_reminder";

    /**
     * to save the product that seleted the kind of meeting modal
     */
    private static final String MEETING_SELECTED_PRODUCTS =
            "MEETING_SELECTED_PRODUCTS";

    private static final String MODE_OF_ENTRY = "MODE_OF_ENTRY";

    /**
     * The master-data list methods use this text as a separate file name, not as a key. Each list
     * inside that file is stored under a key the caller supplies.
     */
    private static final String MASTER_DATA_DOWNLOAD_INFO_LIST = "Master_Data_Download_Info_List";

    /**
     * POB AMOUNT
     */
    private static final String POB_AMOUNT = "pobAmount";


    /**
     * deduction amount by auto fetch and users entered
     */
    private static final String DEDUCTION_AMOUNT = "deduction_amount";
    private static final String EXPENSE_USER_CODE = "expense_user_code";


    private static final String MAIL_RECIPENT_LIST = "MAIL_RECIPENT_LIST";

    /**
     * to store the other entry deduction amount or to store the other duty deduction
     */
    private static final String OTHER_ENTRY_DEDUCTION_AMOUNT = "other_entry_deduction";

    /**
     * to store the last date that the master download skipped
     */
    private static final String CUSTOMER_DATA_LAST_DATE = "CUSTOMER_DATA_LAST_DATE";

    private static final String LANDING_SCREEN_LAST_DATE = "LANDING_SCREEN_LAST_DATE";

    /**
     * to save when the app updated
     */
    private static final String IS_APP_UPGRADED_V_408 = "IS_APP_UPGRADED_V_408";
    /**
     * Each IS_APP_UPGRADED_* constant names a boolean in HIDOCTOR that its accessor pair reads as
     * false until set. The accessors spell the key out again as a literal, so a constant and its
     * literal must stay equal.
     */
    private static final String IS_APP_UPGRADED_V_407 = "IS_APP_UPGRADED_V_407";
    private static final String IS_APP_UPGRADED_V_406 = "IS_APP_UPGRADED_V_406";
    private static final String IS_APP_UPGRADED_V_405 = "IS_APP_UPGRADED_V_405";
    private static final String IS_APP_UPGRADED_V_404 = "IS_APP_UPGRADED_V_404";
    private static final String IS_APP_UPGRADED_V_403 = "IS_APP_UPGRADED_V_403";
    private static final String IS_APP_UPGRADED_V_402 = "IS_APP_UPGRADED_V_402";
    private static final String IS_APP_UPGRADED_V_401 = "IS_APP_UPGRADED_V_401";
    private static final String IS_APP_UPGRADED_V_400 = "IS_APP_UPGRADED_V_400";
    private static final String IS_APP_UPGRADED_V_3_0_09 = "IS_APP_UPGRADED_V_3_0_09";
    private static final String IS_APP_UPGRADED_V_3_0_08= "IS_APP_UPGRADED_V_3_0_08";
    private static final String IS_APP_UPGRADED_V_3_0_07= "IS_APP_UPGRADED_V_3_0_07";
    private static final String IS_APP_UPGRADED_V_3_0_06= "IS_APP_UPGRADED_V_3_0_06";
    private static final String IS_APP_UPGRADED_V_3_0_05= "IS_APP_UPGRADED_V_3_0_05";
    private static final String IS_APP_UPGRADED_V_3_0_04= "IS_APP_UPGRADED_V_3_0_04";
    private static final String IS_APP_UPGRADED_V_3_0_03= "IS_APP_UPGRADED_V_3_0_03";
    private static final String IS_APP_UPGRADED_V_3_0_02= "IS_APP_UPGRADED_V_3_0_02";
    private static final String IS_APP_UPGRADED_V_3_0_01= "IS_APP_UPGRADED_V_3_0_01";
    private static final String IS_APP_UPGRADED_V_3_2_12= "IS_APP_UPGRADED_V_3_2_12";
    private static final String IS_APP_UPGRADED_V_399= "IS_APP_UPGRADED_V_399";
    private static final String IS_APP_UPGRADED_V_398= "IS_APP_UPGRADED_V_398";
    private static final String IS_APP_UPGRADED_V_3_2_11= "IS_APP_UPGRADED_V_3_2_11";
    private static final String IS_APP_UPGRADED_V_3_1_09 = "IS_APP_UPGRADED_V_3_1_09";
    private static final String IS_APP_UPGRADED_V_3_2_10 = "IS_APP_UPGRADED_V_3_2_10";
    private static final String IS_APP_UPGRADED_V_397 = "IS_APP_UPGRADED_V_397";
    private static final String IS_APP_UPGRADED_V_396 = "IS_APP_UPGRADED_V_396";
    private static final String IS_APP_UPGRADED_V_3_2_09 = "IS_APP_UPGRADED_V_3_2_09";
    private static final String IS_APP_UPGRADED_V_395 = "IS_APP_UPGRADED_V_395";
    private static final String IS_APP_UPGRADED_V_3_2_08 = "IS_APP_UPGRADED_V_3_2_08";
    private static final String IS_APP_UPGRADED_V_3_2_07 = "IS_APP_UPGRADED_V_3_2_07";
    private static final String IS_APP_UPGRADED_V_394 = "IS_APP_UPGRADED_V_394";
    private static final String IS_APP_UPGRADED_V_393 = "IS_APP_UPGRADED_V_393";
    private static final String IS_APP_UPGRADED_V_3_2_06 = "IS_APP_UPGRADED_V_3_2_06";
    private static final String IS_APP_UPGRADED_V_392 = "IS_APP_UPGRADED_V_392";
    private static final String IS_APP_UPGRADED_V_391 = "IS_APP_UPGRADED_V_391";
    private static final String IS_APP_UPGRADED_V_3_2_05 = "IS_APP_UPGRADED_V_3_2_05";
    private static final String IS_APP_UPGRADED_V_3_2_04 = "IS_APP_UPGRADED_V_3_2_04";
    private static final String IS_APP_UPGRADED_V_390 = "IS_APP_UPGRADED_V_390";
    private static final String IS_APP_UPGRADED_V_389 = "IS_APP_UPGRADED_V_389";
    private static final String IS_APP_UPGRADED_V_3_2_03 = "IS_APP_UPGRADED_V_3_2_03";
    private static final String IS_APP_UPGRADED_V_3_2_02 = "IS_APP_UPGRADED_V_3_2_02";
    private static final String IS_APP_UPGRADED_V_3_2_01 = "IS_APP_UPGRADED_V_3_2_01";
    private static final String IS_APP_UPGRADED_V_3_1_08 = "IS_APP_UPGRADED_V_3_1_08";
    private static final String IS_APP_UPGRADED_V_388 = "IS_APP_UPGRADED_V_388";
    private static final String IS_APP_UPGRADED_V_387 = "IS_APP_UPGRADED_V_387";
    private static final String IS_APP_UPGRADED_V_3_1_07 = "IS_APP_UPGRADED_V_3_1_07";
    private static final String IS_APP_UPGRADED_V_3_1_06 = "IS_APP_UPGRADED_V_3_1_06";
    private static final String IS_APP_UPGRADED_V_386 = "IS_APP_UPGRADED_V_386";
    private static final String IS_APP_UPGRADED_V_385 = "IS_APP_UPGRADED_V_385";
    private static final String IS_APP_UPGRADED_V_3_1_05 = "IS_APP_UPGRADED_V_3_1_05";
    private static final String IS_APP_UPGRADED_V_3_1_04 = "IS_APP_UPGRADED_V_3_1_04";
    private static final String IS_APP_UPGRADED_V_383 = "IS_APP_UPGRADED_V_383";
    private static final String IS_APP_UPGRADED_V_382 = "IS_APP_UPGRADED_V_382";
    private static final String IS_APP_UPGRADED_V_381 = "IS_APP_UPGRADED_V_381";
    private static final String IS_APP_UPGRADED_V_3_1_03 = "IS_APP_UPGRADED_V_3_1_03";
    private static final String IS_APP_UPGRADED_V_380 = "IS_APP_UPGRADED_V_380";
    private static final String IS_APP_UPGRADED_V_3_1_02 = "IS_APP_UPGRADED_V_3_1_02";
    private static final String IS_APP_UPGRADED_V_3_1_01 = "IS_APP_UPGRADED_V_3_1_01";
    private static final String IS_APP_UPGRADED_V_379 = "IS_APP_UPGRADED_V_379";
    private static final String IS_APP_UPGRADED_V_378 = "IS_APP_UPGRADED_V_378";
    private static final String IS_APP_UPGRADED_V_377 = "IS_APP_UPGRADED_V_377";
    private static final String IS_APP_UPGRADED_V_376 = "IS_APP_UPGRADED_V_376";
    private static final String IS_APP_UPGRADED_V_375 = "IS_APP_UPGRADED_V_375";
    private static final String IS_APP_UPGRADED_V_374 = "IS_APP_UPGRADED_V_374";
    private static final String IS_APP_UPGRADED_V_373 = "IS_APP_UPGRADED_V_373";
    private static final String IS_APP_UPGRADED_V_372 = "IS_APP_UPGRADED_V_372";
    private static final String IS_APP_UPGRADED_V_371 = "IS_APP_UPGRADED_V_371";
    private static final String IS_APP_UPGRADED_V_370 = "IS_APP_UPGRADED_V_370";
    private static final String IS_APP_UPGRADED_V_369 = "IS_APP_UPGRADED_V_369";
    private static final String IS_APP_UPGRADED_V_368 = "IS_APP_UPGRADED_V_368";
    private static final String IS_APP_UPGRADED_V_367 = "IS_APP_UPGRADED_V_367";
    private static final String IS_APP_UPGRADED_V_366 = "IS_APP_UPGRADED_V_366";
    private static final String IS_APP_UPGRADED_V_365 = "IS_APP_UPGRADED_V_365";
    private static final String IS_APP_UPGRADED_V_364 = "IS_APP_UPGRADED_V_364";
    private static final String IS_APP_UPGRADED_V_363 = "IS_APP_UPGRADED_V_363";
    private static final String IS_APP_UPGRADED_V_362 = "IS_APP_UPGRADED_V_362";
    private static final String IS_APP_UPGRADED_V_361 = "IS_APP_UPGRADED_V_361";
    private static final String IS_APP_UPGRADED_V_360 = "IS_APP_UPGRADED_V_360";
    private static final String IS_APP_UPGRADED_V_359 = "IS_APP_UPGRADED_V_359";
    private static final String IS_APP_UPGRADED_V_358 = "IS_APP_UPGRADED_V_358";
    private static final String IS_APP_UPGRADED_V_357 = "IS_APP_UPGRADED_V_357";
    private static final String IS_APP_UPGRADED_V_356 = "IS_APP_UPGRADED_V_356";
    private static final String IS_APP_UPGRADED_V_355 = "IS_APP_UPGRADED_V_355";
    private static final String IS_APP_UPGRADED_V_354 = "IS_APP_UPGRADED_V_354";
    private static final String IS_APP_UPGRADED_V_353 = "IS_APP_UPGRADED_V_353";
    private static final String IS_APP_UPGRADED_V_352 = "IS_APP_UPGRADED_V_352";
    private static final String IS_APP_UPGRADED_V_351 = "IS_APP_UPGRADED_V_351";
    private static final String IS_APP_UPGRADED_V_346 = "IS_APP_UPGRADED_V_346";
    private static final String IS_APP_UPGRADED_V_345 = "IS_APP_UPGRADED_V_345";

    /**
     * Force-update state is kept as a boolean plus a text label. The label getter returns the text
     * 0 when unset, so callers compare strings, not numbers.
     */
    private static final String IS_FORCE_UPDATE_AVAILABLE = "force_update_available";
    private static final String IS_FORCE_UPDATE_VERSION = "force_update_version";

    private static final String IS_APP_UPGRADED_V_344 = "IS_APP_UPGRADED_V_344";

    private static final String IS_APP_UPGRADED_V_343 = "IS_APP_UPGRADED_V_343";

    private static final String IS_APP_UPGRADED_V_342 = "IS_APP_UPGRADED_V_342";

    private static final String IS_APP_UPGRADED_V_341 = "IS_APP_UPGRADED_V_341";

    private static final String IS_APP_UPGRADED_V_340 = "IS_APP_UPGRADED_V_340";

    private static final String IS_APP_UPGRADED_V_339 = "IS_APP_UPGRADED_V_339";

    private static final String IS_APP_UPGRADED_V_338 = "IS_APP_UPGRADED_V_338";

    private static final String IS_APP_UPGRADED_V_337 = "IS_APP_UPGRADED_V_337";

    private static final String IS_APP_UPGRADED_V_336 =
            "IS_APP_UPGRADED_V_336";

    private static final String IS_APP_UPGRADED_V_335 =
            "IS_APP_UPGRADED_V_335";

    private static final String IS_APP_UPGRADED_V_334 = "IS_APP_UPGRADED_V_334";

    private static final String IS_APP_UPGRADED_V_333 = "IS_APP_UPGRADED_V_333";

    private static final String IS_APP_UPGRADED_V_2_9_99 = "IS_APP_UPGRADED_V_2_9_99";
    private static final String IS_APP_UPGRADED_V_2_9_97 = "IS_APP_UPGRADED_V_2_9_97";
    private static final String IS_APP_UPGRADED_V_2_9_96 = "IS_APP_UPGRADED_V_2_9_96";
    private static final String IS_APP_UPGRADED_V_2_9_95 = "IS_APP_UPGRADED_V_2_9_95";
    private static final String IS_APP_UPGRADED_V_2_9_94 = "IS_APP_UPGRADED_V_2_9_94";//2_9_94

    private static final String IS_APP_UPGRADED_V_2_9_93 = "IS_APP_UPGRADED_V_2_9_93";//2_9_93

    private static final String IS_APP_UPGRADED_V_2_9_92 = "IS_APP_UPGRADED_V_2_9_92";//2_9_92

    private static final String IS_APP_UPGRADED_V_2_9_91 = "IS_APP_UPGRADED_V_2_9_91";//2_9_91

    private static final String IS_APP_UPGRADED_V_2_9_90 = "IS_APP_UPGRADED_V_2_9_90";//2_9_90

    private static final String IS_APP_UPGRADED_V_2_9_89 = "IS_APP_UPGRADED_V_2_9_89";//2_9_89
    private static final String IS_APP_UPGRADED_V_2_9_87 ="IS_APP_UPGRADED_V_2_9_87" ;//2_9_87

    private static final String IS_APP_UPGRADED_V_2_9_84 = "IS_APP_UPGRADED_V_2_9_84";

    /**
     * Unlabelled flag, separate from the labelled IS_APP_UPGRADED_V_* ones. setIsAppUpgraded and
     * getIsAppUpgraded use it, and neither reads or writes any labelled flag.
     */
    private static final String IS_APP_UPGRADED = "IS_APP_UPGRADED";

    private static final String IS_APP_UPGRADED_V_2_9_83 = "IS_APP_UPGRADED_V_2_9_83";//2_9_83

    private static final String IS_APP_UPGRADED_V_2_9_77 = "IS_APP_UPGRADED_V_2_9_77";

    public static final String MEETING_USER_NAME = "MEETING_USER_NAME";


	private static final String USER_ID = "User_Id";
	/**
	 * getUserCode, getRegionCode, getRegionName, getUserName, getUserPassword and the user-type
	 * getters read through these fields, while their setters write the same texts as literals. The
	 * pairs meet only because the texts are equal, so a change to a key must be made in both
	 * places.
	 */
	private static final String USER_CODE = "userCode";
	private static final String REGION_NAME = "regionName";
	private static final String REGION_CODE = "regionCode";
	/**
	 * setRole and getRole both go through this field, so unlike the other user fields the pair
	 * cannot drift apart.
	 */
	private static final String ROLE_IDENTITY = "roleIdentity";
	private static final String USER_TYPE_NAME = "userTypeName";
	private static final String USER_TYPE_CODE = "userTypeCode";
	private static final String USER_NAME = "userName";
	private static final String USEREMAIL_ID = "userEmail_Id";
	private static final String USER_PASSWORD = "userPassword";
	/**
	 * The PPC region-type and DPM user accessors further down store their values under these _PCP
	 * keys, all defaulting to null.
	 */
	private static final String USER_DPM_PCP = "User_DPM_PCP";
	private static final String REGION_TYPE_NAME_PCP = "Region_Type_Name_PCP";
	private static final String REGION_TYPE_PCP = "Region_Type_PCP";
	private static final String REGION_TYPE_CODE = "Region_Type_Code";
	private static final String REGION_DIVISION_NAME = "REGION_DIVISION_NAME";
	private static final String REGION_DIVISION_CODE = "REGION_DIVISION_CODE";
	private static final String  SELECTED_NAME= "selected_name";

	private static final String USER_START_DATE = "startDate";

	private static final String SPECIALITY_TYPES = "SpecialityTypes";
	/**
	 * getDate reads through this field while setDate writes the literal selectedDate, so the two
	 * agree only while the texts match.
	 */
	private static final String SELECTED_DATE = "selectedDate";
	/**
	 * Backs setTravelTrackingDisabled and getTravelTrackingDisabled; the stored key text is
	 * Timer_Is_Disabled.
	 */
	private static final String TIMER_IS_DIABLED = "Timer_Is_Disabled";

	/**
	 * Doctor and chemist visit types share these two keys. Setting the chemist id or name
	 * overwrites the doctor one and the other way round, so only the last saved pair can be read
	 * back.
	 */
	public static final String VISIT_TYPE_NAME = "VISIT_TYPE_NAME";
	public static final String VISIT_TYPE_ID = "VISIT_TYPE_ID";

	/**
	 * The remarks methods use this text as a file name; the key for each saved list inside it is
	 * supplied by the caller.
	 */
	private static final String REMARKS_STORAGE_KEY = "REMARKS_STORAGE_KEY";
	private static final String TASK_ALERT_COUNT = "Task_Alert_Count";
	private static final String TP_ID = "TPId";
	private static final String TP_NOTIFICATION_CHECKED = "TP_NOTIFICATION_CHECKED";
	/**
	 * Shared by setTpObj, setTPEntireData and setTPPendingData, so whichever runs last decides
	 * what getTpObj, getTPEntireObj and getTPPendingObj return. All three getters read the same
	 * entry.
	 */
	private static final String TP_OBJ = "tp_obj";
	private static final String TP_Missed_Acc_Obj = "tp_missed_obj";
	private static final String SELECTED_DETAILED_PRODUCT_CODE = "SELECTED_DETAILED_PRODUCT_CODE";
	private static final String SELECTED_PRODUCT_NAME = "SELECTED_PRODUCT_NAME";
	private static final String SELECTED_PRODUCT_CODE = "SELECTED_PRODUCT_CODE";
	private static final String SELECTED_COMPETITOR_NAME = "SELECTED_COMPETITOR_NAME";
	private static final String SELECTED_COMPETITOR_CODE = "SELECTED_COMPETITOR_CODE";
	/**
	 * Key text is ACTIVITY_FLAG, which the travel-tracking flag accessors read and write as text
	 * rather than as a boolean.
	 */
	private static final String TRAVEL_TRACKING_ACTIVITY_FLAG = "ACTIVITY_FLAG";
	private static final String TRAVEL_TRACKER_DATE = "TRAVEL_TRACKER_DATE";
	private static final String WORK_CATEGORY = "workCategory";
	private static final String REWARD_CHECK_LAST_DATE = "REWARD_CHECK_LAST_DATE";
	private static final String SPLASH_SCREEN_LAST_DATE = "SPLASH_SCREEN_LAST_DATE";
	/**
	 * Backs the inward skip-alert accessors, which store a boolean that defaults to false.
	 */
	private static final String SKIP_ALERT = "SKIP_ALERT";
	private static final String SELECTED_QN_YEAR = "SELECTED_QN_YEAR";
	private static final String SELECTED_QN_DATE = "SELECTED_QN_DATE";
	/**
	 * The actual-product list accessors use this text as both file name and key, so the list lives
	 * outside HIDOCTOR.
	 */
	private static final String SS_ACTUAL_PRODUCT_LIST = "SS_ACTUAL_PRODUCT_LIST";
	/**
	 * setPreviousDeductionAmount and getPreviousDeductionAmount both go through this field rather
	 * than a literal.
	 */
	private static final String PREVIOUS_DEDUCTION_AMOUNT = "previous_deduction_amount";

	private static final String ZOOM_MEETING_ID = "ZOOM_MEETING_ID";
	/**
	 * Backs getTaskSelectedValue and setTaskSelectedValue; the stored key text is task_enabled.
	 */
	private static final String TASK_ENABLED = "task_enabled";
	/**
	 * Serializes the list to a JSON array string and stores it under the caller's key in the
	 * Master_Data_Download_Info_List file. A null list is written as the JSON text null, which the
	 * reader parses back to null.
	 */
	public static void saveArrayListMasterDataDownload(Context mContext,
			ArrayList<String> list, String key) {
		SharedPreferences prefs = mContext.getSharedPreferences(
				"Master_Data_Download_Info_List", Context.MODE_PRIVATE);
		Editor edit = prefs.edit();
		Gson gson = new Gson();
		edit.putString(key, gson.toJson(list));
		// apply updates the in-memory copy at once and writes to disk in the background, so a read
		// right after sees the new list even if the file write is still pending.
		edit.apply();
	}

	/**
	 * Reads the caller's key from the same file the saver uses and parses it into an ArrayList of
	 * String. When nothing is saved, the null default makes Gson return null, so callers must
	 * check before iterating.
	 */
	public static ArrayList<String> getArrayListMasterDataDownload(
			Context mContext, String key) {
		SharedPreferences prefs = mContext.getSharedPreferences(
				"Master_Data_Download_Info_List", Context.MODE_PRIVATE);
		Gson gson = new Gson();
		String json = prefs.getString(key, null);
		// The anonymous TypeToken subclass keeps the generic element type, which a plain
		// ArrayList.class would lose, so Gson builds String elements.
		Type type = new TypeToken<ArrayList<String>>() {
		}.getType();

		return gson.fromJson(json, type);
	}

	/**
	 * Returns 99 when setRole has never run or the HIDOCTOR file has been cleared. Any stored int,
	 * including negatives, comes back as it was saved.
	 */
	public static int getRole(Context context) {

		int rolecode;
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);

		rolecode = prefs.getInt(ROLE_IDENTITY, 99);
		return rolecode;
	}
	/**
	 * Returns the autoplay flag written by setAutoplay; false until set and after
	 * clearPreferences.
	 */
	public static boolean getAutoplay(Context context) {

		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);

		return prefs.getBoolean("Assets_Auto_Play", false);
	}
	/**
	 * Stores the caller's text unchanged. getLocalShowList returns null, not empty text, when
	 * nothing has been saved.
	 */
	public static void setLocalShowList(Context context, String showList) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("loacal_show_list", showList);
		// commit writes synchronously on the calling thread and returns whether it succeeded;
		// every setter in this class ignores that result, so a failed disk write goes unnoticed by
		// the caller.
		edit.commit();

	}
	/**
	 * Each of the four geo-fencing values, remarks, distance, latitude and longitude, is saved by
	 * its own call and commit. Callers that need them to describe the same customer must set all
	 * four.
	 */
	public static void setCustomerRemarks(Context context, String remarks) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("geo_fencing_remarks", remarks);
		edit.commit();

	}
	/**
	 * Distance is kept as the caller's text with no parsing or unit handling. getCustomerDistance
	 * returns empty text when unset.
	 */
	public static void setCustomerdistance(Context context, String distance) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("geo_fencing_distance", distance);
		edit.commit();

	}
	/**
	 * Returns empty text, not null, when no remarks have been saved, so callers can use it
	 * directly in a text field.
	 */
	public static String getCustomerRemarks(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("geo_fencing_remarks", "");
	}
	public static String getCustomerDistance(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("geo_fencing_distance", "");
	}

	/**
	 * Amounts are stored as text exactly as given; no number parsing, rounding or currency
	 * handling happens here, so the format is up to the caller.
	 */
	public static void setPreviousDeductionAmount(Context mContext, String preDeductionamount) {

		SharedPreferences preferences = mContext.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString(PREVIOUS_DEDUCTION_AMOUNT, preDeductionamount);
		edit.commit();
	}

	/**
	 * Returns empty text when unset, like the other two deduction getters.
	 */
	public static String getPreviousDeductionAmount(Context mContext) {
		SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString(PREVIOUS_DEDUCTION_AMOUNT, "");
	}

	/**
	 * The current deduction lives under deduction_amount, separate from the previous and the
	 * other-entry deduction keys, so updating one leaves the other two as they were.
	 */
	public static void setDeductionAmount(Context mContext, String deductionamount) {

		SharedPreferences preferences = mContext.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("deduction_amount", deductionamount);
		edit.commit();
	}

	public static String getDeductionAmount(Context mContext) {
		SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("deduction_amount", "");
	}

	/**
	 * Writes other_entry_deduction, a key separate from deduction_amount, so both amounts can be
	 * held at once.
	 */
	public static void setEntryOtherDeductionAmount(Context mContext, String deductionamount) {

		SharedPreferences preferences = mContext.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("other_entry_deduction", deductionamount);
		edit.commit();
	}

	public static String getEntryOtherDeductionAmount(Context mContext) {
		SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("other_entry_deduction", "");
	}


	/**
	 * String.valueOf turns the double into text with Double.toString rules: 12.9716 is stored as
	 * 12.9716, while 0.00001 is stored as 1.0E-5. Readers should parse with Double.parseDouble
	 * rather than expect a fixed decimal layout.
	 */
	public static void setCustomerLatitude(Context context, double lat){
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("geo_fencing_lat",String.valueOf(lat));
		edit.commit();
	}
	/**
	 * Empty text when unset. Double.parseDouble on that would throw NumberFormatException, so
	 * callers check for empty text first.
	 */
	public static String getCustomerLat(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("geo_fencing_lat", "");
	}
	/**
	 * Same text conversion as the latitude setter; the two coordinates are written in separate
	 * commits.
	 */
	public static void setCustomerLongitude(Context context, double longitude){
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("geo_fencing_long",String.valueOf(longitude));
		edit.commit();
	}
	public static String getCustomerLongitude(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("geo_fencing_long", "");
	}
	public static String getLocalShowList(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("loacal_show_list", null);
	}
	public static void setAutoplay(Context context, boolean autoplay) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("Assets_Auto_Play", autoplay);
		edit.commit();

	}
	/**
	 * Each guide flag, player, video, pdf, image and audio, has its own key, so completing one
	 * guide leaves the rest false.
	 */
	public static void setIsPlayerGuideCompleted(Context context, boolean is_player_guide_completed) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("is_player_guide_completed", is_player_guide_completed);
		edit.commit();
	}
	/**
	 * false until setIsPlayerGuideCompleted stores true, and again after clearPreferences.
	 */
	public static boolean getIsPlayerGuideCompleted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return preferences.getBoolean("is_player_guide_completed",
				false);
	}

	public static void setIsVideoGuideCompleted(Context context, boolean is_video_guide_completed) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("is_video_guide_completed", is_video_guide_completed);
		edit.commit();
	}
	public static boolean getIsVideoGuideCompleted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return preferences.getBoolean("is_video_guide_completed",
				false);
	}

	public static void setIsPdfGuideCompleted(Context context, boolean is_pdf_guide_completed) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("is_pdf_guide_completed", is_pdf_guide_completed);
		edit.commit();
	}
	public static boolean getIsPdfGuideCompleted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return preferences.getBoolean("is_pdf_guide_completed",
				false);
	}
	public static void setIsImageGuideCompleted(Context context, boolean is_image_guide_completed) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("is_image_guide_completed", is_image_guide_completed);
		edit.commit();
	}
	public static boolean getIsImageGuideCompleted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return preferences.getBoolean("is_image_guide_completed",
				false);
	}
	public static void setIsAudioGuideCompleted(Context context, boolean is_audio_guide_completed) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putBoolean("is_audio_guide_completed", is_audio_guide_completed);
		edit.commit();
	}
	public static boolean getIsAudioGuideCompleted(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return preferences.getBoolean("is_audio_guide_completed",
				false);
	}
	/**
	 * Returns null when unset. clearPobAmount removes the key, so after a clear this returns null
	 * rather than empty text.
	 */
	public static String getPobAmount(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("pobAmount", null);
	}
	/**
	 * Reads the logo URL key, null when unset. The local file path of the logo is held separately
	 * under Company_logo_file_path.
	 */
	public static String getCompanyLogoUrlPath(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("Company_logo_url", null);
	}
	/**
	 * The date is kept as text in whatever format the setter was given; nothing here parses or
	 * compares it.
	 */
	public static String getLastDcrEnteredDateServer(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("LastDCREnteredDateInServer", null);
	}
	public static void setLastDcrEnteredDateServer(Context context, String dcrEnteredDateServer) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("LastDCREnteredDateInServer", dcrEnteredDateServer);
		edit.commit();
	}
	/**
	 * Returns 0 when unset, including after clearDoctorVisitId removes the key.
	 */
	public static int getDoctorVisitId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("doctorVisitId", 0);
	}
	/**
	 * The three reminder and deviation values read here and below are plain ints that default to
	 * 0. This class only stores them and never increments them; callers read, change and write
	 * them back.
	 */
	public static int getAccDataDownload(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("acc_download_reminder", 0);
	}
	public static int getTPAccompanist(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("acc_tp_reminder", 0);
	}
	public static int getApprovedTPDeviation(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("ApprovedTPDeviation", 0);
	}

	/**
	 * setDoctorVisitDetails writes this key together with the other doctor fields, while
	 * setDoctorName overwrites only the name and leaves the rest.
	 */
	public static String getDoctorName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorName", null);
	}
	public static void setDoctorName(Context context,String doctorName) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("doctorName", doctorName);
		edit.commit();
	}
	/**
	 * Written only by setDoctorVisitDetails in this class, so the id changes only when all doctor
	 * fields are saved together. Returns 0 when unset.
	 */
	public static int getDoctorId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("doctorId", 0);
	}

	/**
	 * Returns empty text when unset, unlike the other doctor text fields, which return null.
	 */
	public static String getDoctorMdl(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorMdl", "");
	}

	public static String getDoctorSpecialist(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorSpecialist", null);
	}
	/**
	 * Overwrites only the specialist key and leaves the other details saved by
	 * setDoctorVisitDetails in place.
	 */
	public static void setDoctorSpecialist(Context context,String specialist) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("doctorSpecialist", specialist);
		edit.commit();
	}

	public static String getDoctorCore(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorCore", null);
	}

	public static String getDoctorStreet(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorStreet", null);
	}

	public static String getDoctorArea(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorArea", null);
	}


	/**
	 * Written together with chemistId by setChemistDetails in one commit; null when unset.
	 */
	public static String getChemistName(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("chemistName", null);
	}

	/**
	 * Returns 0 when no chemist id has been saved.
	 */
	public static int getChemistId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getInt("chemistId", 0);
	}
	/**
	 * Both values go into one editor and one commit, so a reader sees either both old values or
	 * both new ones.
	 */
	public static void setChemistDetails(Context context, String chemistName, int chemistId) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("chemistName", chemistName);
		edit.putInt("chemistId", chemistId);
		edit.commit();
	}
	public static String getChemistStreet(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("chemistStreet", null);
	}
	public static String getChemistArea(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("chemistArea", null);
	}

	/**
	 * Reads selectedDate through SELECTED_DATE; setDate writes the same text. Returns null when no
	 * date is saved.
	 */
	public static String getDate(Context context){
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString(SELECTED_DATE,null);
	};
	
	/**
	 * Returns the text -1 when no company code is saved, so callers test for that value rather
	 * than for null.
	 */
	public static String getCompanyCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString("companyCode", "-1");
	}
	/**
	 * Uses the same -1 text default as the company code when no mobile number is saved.
	 */
	public static String getMobileNumber(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString("Mobile_Number", "-1");
	}
	/**
	 * Stored as an int, so it returns 0 when unset, and a code whose text starts with zeros, such
	 * as 0123, is parsed by the caller to 123 before it is saved and comes back as 123.
	 */
	public static int getGeneratedOtp(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getInt("Generated_Otp", 0);
	}
	public static int getCompanyId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getInt("Company_Id", 0);
	}

	/**
	 * Returns the text -1 when unset; getRegionCode below uses the same default.
	 */
	public static String getUserCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(USER_CODE, "-1");
	}

	/**
	 * Uses a separate key from userCode, so saving an expense user code does not change
	 * getUserCode. Also returns -1 when unset.
	 */
	public static String getExpenseFavouringUserCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString("expense_user_code", "-1");
	}
	public static String getRegionCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(REGION_CODE, "-1");
	}
	/**
	 * Returns empty text when no company name is saved; the employee name getter follows the same
	 * rule.
	 */
	public static String getCompanyName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString("companyName", "");
	}
	public static String getEmployeeName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString("employeeName", "");
	}
	
	public static String getUserName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(USER_NAME, "");
	}
	/**
	 * Returns null when unset, unlike getUserName, which returns empty text.
	 */
	public static String getUserPassword(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(USER_PASSWORD, null);
	}
	public static String getUserTypeName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(USER_TYPE_NAME, "");
	}
	public static String getUserTypeCode(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(USER_TYPE_CODE, "");
	}
	public static String getRegionName(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return prefs.getString(REGION_NAME, "");
	}
	public static void setRole(Context context, int rolevalue) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt(ROLE_IDENTITY, rolevalue);
		edit.commit();

	}
	public static void setPobAmount(Context context, String pobAmount) {

		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("pobAmount", pobAmount);
		edit.commit();
	}
	/**
	 * remove deletes the key, so getPobAmount falls back to null rather than to an empty string.
	 */
	public static void clearPobAmount(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.remove("pobAmount");
		edit.commit();
	}
	public static void setDoctorVisitId(Context context,int doctorVisitId) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt("doctorVisitId", doctorVisitId);
		edit.commit();
	}
	/**
	 * Stored under Remainder_visit_id; getRemainderVisitId returns 0 when unset. This int is
	 * separate from the boolean remainderVisit used by setRemainderCall.
	 */
	public static void setRemainderVisitId(Context context, int remainderVisitId) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt("Remainder_visit_id", remainderVisitId);
		edit.commit();
	}

	public static int getRemainderVisitId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return preferences.getInt("Remainder_visit_id", 0);

	}

	public static void setAccDataDownload(Context context, int accdatadownload) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt("acc_download_reminder", accdatadownload);
		edit.commit();
	}
	public static void setTPAccompanist(Context context, int accTPReminder) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt("acc_tp_reminder", accTPReminder);
		edit.commit();
	}
	public static void setApprovedTpDeviation(Context context, int approvedtpdeviation) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putInt("ApprovedTPDeviation", approvedtpdeviation);
		edit.commit();
	}



	
	/**
	 * Removing the key instead of writing 0 makes getDoctorVisitId fall back to its 0 default; to
	 * a caller both cases look the same.
	 */
	public static void clearDoctorVisitId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.remove("doctorVisitId");
		edit.commit();
		
	}
	/**
	 * Writes all seven doctor fields through one editor and one commit, so the in-memory values
	 * change together and a reader never sees half of one call's fields mixed with older ones.
	 */
	public static void setDoctorVisitDetails(Context context, 
			String doctorName, int doctorId, String doctorMdl,
			String doctorSpecialist, String doctorCore,String doctorStreet,String doctorArea)
	{
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		edit.putString("doctorName", doctorName);
		edit.putInt("doctorId", doctorId);
		edit.putString("doctorMdl", doctorMdl);
		edit.putString("doctorSpecialist", doctorSpecialist);
		edit.putString("doctorCore",doctorCore);
		edit.putString("doctorStreet", doctorStreet);
		edit.putString("doctorArea", doctorArea);
		edit.commit();
		
	}
	/**
	 * setSelectedDoctorObj, setSelectedTPDoctorObj, setSelectedCPDoctorObj and
	 * setSelectedSFCDoctorObj all write doctorObj. The slot holds whichever object was saved last,
	 * and any of the four getters returns that JSON regardless of which type produced it.
	 */
	public static void setSelectedDoctorObj(Context context, Customer customer) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		Gson gson = new Gson();
		edit.putString("doctorObj", gson.toJson(customer));
		edit.commit();

	}

	/**
	 * Returns the raw JSON, not a Customer. The caller parses it and must know which setter wrote
	 * it, since a TP, CP or SFC doctor may be stored there instead.
	 */
	public static String getSelectedDoctorObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorObj", null);
	}

	/**
	 * Overwrites the same doctorObj slot as the Customer setter with a TPDoctors object.
	 */
	public static void setSelectedTPDoctorObj(Context context, TPDoctors tpDoctors) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		Gson gson = new Gson();
		edit.putString("doctorObj", gson.toJson(tpDoctors));
		edit.commit();

	}

	public static String getSelectedTPDoctorObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorObj", null);
	}

	/**
	 * Overwrites the shared doctorObj slot with a CPDoctors object.
	 */
	public static void setSelectedCPDoctorObj(Context context, CPDoctors cpDoctors) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		Gson gson = new Gson();
		edit.putString("doctorObj", gson.toJson(cpDoctors));
		edit.commit();

	}

	public static String getSelectedCPDoctorObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorObj", null);
	}

	/**
	 * Overwrites the shared doctorObj slot with an SFCDoctors object.
	 */
	public static void setSelectedSFCDoctorObj(Context context, SFCDoctors sfcDoctors) {
		SharedPreferences preferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		Gson gson = new Gson();
		edit.putString("doctorObj", gson.toJson(sfcDoctors));
		edit.commit();

	}

	public static String getSelectedSFCDoctorObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("doctorObj", null);
	}


	/**
	 * Saves the list as JSON only when it has items. For null or an empty list it passes null to
	 * putString, which the platform treats as remove, so getInwardObj then returns null.
	 */
	public static void setInwardData(Context context, List<InwardAcknowledgmentDetailsListModel> inwardDetails) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
				Editor edit = preferences.edit();
				Gson gson = new Gson();
				if(inwardDetails != null && inwardDetails.size() > 0){
					edit.putString("inward_obj", gson.toJson(inwardDetails));
				}else{
					edit.putString("inward_obj", null);
				}
				edit.commit();
	}
	public static String getInwardObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("inward_obj", null);
	}

	/**
	 * Same empty-means-remove rule as setInwardData; the key written is tp_Acc_missed_obj, and
	 * getTPAccMissedObj reads that same text.
	 */
	public static void setTPAccMissedObj(Context context, List<TPAccompanist> tpAccompanists) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		Editor edit = preferences.edit();
		Gson gson = new Gson();
		if(tpAccompanists != null && tpAccompanists.size() > 0){
			edit.putString("tp_Acc_missed_obj", gson.toJson(tpAccompanists));
		}else{
			edit.putString("tp_Acc_missed_obj", null);
		}
		edit.commit();
	}
	public static String getTPAccMissedObj(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE);
		return preferences.getString("tp_Acc_missed_obj", null);
	}


	// Static helpers that read and write the app's saved values in shared preferences, such as
	// user details, DCR and TP state, flexi places, upload flags and digital asset lists.

    public static void setSelectedChemistObj(Context context,Customer chemist){
        // Serializes the chemist Customer to JSON under chemistObj, separate from the doctorObj
        // slot, so a selected chemist and a selected doctor can be held at once.
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String chemistJson = gson.toJson(chemist);
        editor.putString("chemistObj", chemistJson);
        editor.commit();
        editor.commit();
    }

	/**
	 * Raw JSON of the HospitalModel saved by setSelectedHospitalObj, or null when none has been
	 * saved.
	 */
	public static String getSelectedHospitalObj(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"hospitalobj", null));
	}

	public static void setSelectedHospitalObj(Context context,HospitalModel hospitalModel){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		Gson gson = new Gson();
		String hospitalJson = gson.toJson(hospitalModel);
		editor.putString("hospitalobj", hospitalJson);
		editor.commit();
		editor.commit();
	}

    public static String getSelectedChemistObj(Context context){
        SharedPreferences sharedPreferences= context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return(sharedPreferences.getString(
                "chemistObj", null));
    }

	/**
	 * Saves the DCR's chemist visit id.
	 */
	public static void setDCRChemistVisitId(Context context, int chemistVisitId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("DCRChemistVisitId", chemistVisitId);
		editor.commit();
	}
	
	/**
	 * Returns -1 when unset, unlike getDoctorVisitId, which uses 0, so the two ids need different
	 * checks for unset.
	 */
	public static int getDCRChemistVisitId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getInt(
				"DCRChemistVisitId", -1));
	}
	
	public static void setDate(Context context, String date) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("selectedDate", date);
		editor.commit();
	}
	public static void setCompanyCode(Context context, String companyCode) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("companyCode", companyCode);
		editor.commit();
	}

    public static void setMobileNumber(Context context, String mobileNumber) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("Mobile_Number", mobileNumber);
		editor.commit();
	}

	public static void setGeneratedOtp(Context context, int generatedOtp) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("Generated_Otp", generatedOtp);
		editor.commit();
	}

	public static void setCompanyId(Context context, int companyId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("Company_Id", companyId);
		editor.commit();
	}

	
	/**
	 * Writes the literal userName, which getUserName reads through the USER_NAME field.
	 */
	public static void setUserName(Context context, String userName) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("userName", userName);
		editor.commit();
	}

	public static void setUserPassword(Context context, String password) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("userPassword", password);
		editor.commit();
	}


	public static void setUserCode(Context context, String userCode) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("userCode", userCode);
		editor.commit();
	}

	public static void setExpenseFavouringUserCode(Context context, String userCode) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("expense_user_code", userCode);
		editor.commit();
	}


	public static void setRegionCode(Context context, String regionCode) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("regionCode", regionCode);
		editor.commit();
	}
	
	public static void setCompanyName(Context context, String companyName) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("companyName", companyName);
		editor.commit();
	}
	
	public static void setEmployeeName(Context context, String employeeName) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("employeeName", employeeName);
		editor.commit();
	}
	
	public static void setUserTypeName(Context context, String userTypeName) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("userTypeName", userTypeName);
		editor.commit();
	}
	
	public static void setUserTypeCode(Context context, String userTypeCode) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("userTypeCode", userTypeCode);
		editor.commit();
	}
	
	public static void setRegionName(Context context, String regionName) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("regionName", regionName);
		editor.commit();
	}

	/** Clears all values saved in the app's shared preferences **/
	public static void clearPreferences(Context context) {
		// clear() wipes every key in HIDOCTOR only. The map, IMEI, analytics, remarks,
		// master-data, group doctor, secondary-sales, virtual meeting and meeting selection files
		// are separate and keep their values.
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.clear().commit();

	}

	public static void setFlexiFromPlace(Context context, String fromPlace) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("flexiFromPlace", fromPlace);
		editor.commit();
	}
	
	public static void setFlexiToPlace(Context context, String toPlace) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("flexiToPlace", toPlace);
		editor.commit();
	}

	public static void setFlexiDoctor(Context context, String flexiDoctor) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("flexiDoctor", flexiDoctor);
		editor.commit();
	}
	
	public static void setFlexiChemist(Context context, String flexiChemist) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("flexiChemist", flexiChemist);
		editor.commit();
	}
	
	/**
	 * Returns the text From Place when nothing is saved. Because a null write removes the key,
	 * this getter never returns null.
	 */
	public static String getFlexiFromPlace(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"flexiFromPlace", "From Place"));
	}
	
	/**
	 * Returns the text To Place when unset.
	 */
	public static String getFlexiToPlace(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"flexiToPlace", "To Place"));
	}
	
	/**
	 * Falls back to the same text To Place as the to-place getter, so an unset doctor and an unset
	 * to-place look alike by value.
	 */
	public static String getFlexiDoctor(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"flexiDoctor", "To Place"));
	}
	
	/**
	 * Also falls back to To Place when no flexi chemist is saved.
	 */
	public static String getFlexiChemist(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"flexiChemist", "To Place"));
	}

	/**
	 * Removes only the from and to places, in one commit. flexiDoctor and flexiChemist keep their
	 * values, and the two place getters fall back to their default texts.
	 */
	public static void clearFlexiPlaces(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.remove("flexiFromPlace");
		editor.remove("flexiToPlace");
		editor.commit();
	}
	
	public static void setIsLoggedIn(Context context,boolean isLoggedIn){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("isLoggedIn", isLoggedIn);
		editor.commit();
	}
	
	/**
	 * Returns false on first launch and after clearPreferences, since the flag lives in HIDOCTOR.
	 */
	public static boolean isLoggedIn(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getBoolean(
				"isLoggedIn", false));
	}
	
	public static void setDCRId(Context context,int dcrId){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("DCRId", dcrId);
		editor.commit();
	}
	
	/**
	 * Returns -1 when no DCR id has been saved.
	 */
	public static int getDCRId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getInt(
				"DCRId", -1));
	}

	public static void setTpId(Context context,int tpId){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("TPId", tpId);
		editor.commit();
	}

	/**
	 * Returns -1 when unset, the same default as getDCRId.
	 */
	public static int getTPId(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getInt(
				"TPId", -1));
	}
	
	public static void setDCRDate(Context context, String dcrDate){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("DCRDate", dcrDate);
		editor.commit();
	}
	
	/**
	 * Returns empty text, not null, when no DCR date is saved.
	 */
	public static String getDCRDate(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"DCRDate", ""));
	}

	public static void setDCRFlag(Context context, int flag){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("flag", flag);
		editor.commit();
	}
	
	/**
	 * Returns -1 when unset; the key text is just flag.
	 */
	public static int getDCRFlag(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getInt(
				"flag", -1));
	}
	
		
	/**
	 * Saves JSON for a non-empty list. Null or empty removes samplesListObj, so
	 * getSelectedSamplesList returns null and never the text [].
	 */
	public static void setSelectedSamplesList(Context context, List<SampleProducts> samplesList){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
        if (samplesList != null && samplesList.size() > 0) {
            String samplesListJson = gson.toJson(samplesList);
            editor.putString("samplesListObj", samplesListJson);
        }else {
            editor.putString("samplesListObj",null);
        }
		editor.commit();
	}
	
	public static String getSelectedSamplesList(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString(
				"samplesListObj", null));
	}

	/**
	 * A null doctor removes TP_DOCTOR_OBJECT. This key belongs to this pair alone, so it is not
	 * affected by the shared doctorObj setters.
	 */
	public static void setTPSelectedDoctorObjectForSample(Context context,TPDoctors doctorObj){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		if (doctorObj != null) {
			String doctor = gson.toJson(doctorObj);
			editor.putString("TP_DOCTOR_OBJECT", doctor);
		}else {
			editor.putString("TP_DOCTOR_OBJECT",null);
		}
		editor.commit();
	}

	public static String getTPSelectedDoctorObjectForSample(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString(
				"TP_DOCTOR_OBJECT", null));
	}


	/**
	 * Stored as an int; getIsPayrollIntegerated returns 0 when unset, and any other value comes
	 * back exactly as saved.
	 */
	public static void setIsPayrollIntegerated(Context context, int isPayrollIntegrated){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("PayRoll_Integrated", isPayrollIntegrated);
		editor.commit();
	}
	
	public static int getIsPayrollIntegerated(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getInt(
				"PayRoll_Integrated", 0));
	}
	
	
	public static String getCompanyLogoFilePath(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"Company_logo_file_path", null));
	}
	
	public static void setCompanyLogoFilePath(Context context,String companyLogoFilePath){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("Company_logo_file_path", companyLogoFilePath);
		editor.commit();
	}

	/**
	 * Returns null when no start date has been saved.
	 */
	public static String getUserStartDate(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"startDate", null));
	}

	public static void setUserStartDate(Context context,String userStartDate){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("startDate", userStartDate);
		editor.commit();
	}

	/**
	 * Shares tp_obj with getTPEntireObj and getTPPendingObj, so all three return the same text.
	 */
	public static String getTpObj(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"tp_obj", null));
	}

	/**
	 * Stores the caller's text as it is, while setTPEntireData and setTPPendingData serialize a
	 * list into the same key. The last writer decides what format the stored text has.
	 */
	public static void setTpObj(Context context,String tpObj){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("tp_obj", tpObj);
		editor.commit();
	}


	public static void setModerOfEntry(Context context, int modeOfEntry){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("MODE_OF_ENTRY", modeOfEntry);
		editor.commit();
	}

	/**
	 * Returns 99 when no mode of entry has been saved.
	 */
	public static int getModeOfEntry(Context context)
	{
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getInt(
				"MODE_OF_ENTRY", 99));
	}

	public static void setIsAppUpgraded(Context context, boolean isAppUpgraded)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("IS_APP_UPGRADED", isAppUpgraded);
		editor.commit();
	}

	public static boolean getIsAppUpgraded(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getBoolean(
				"IS_APP_UPGRADED", false));
	}

	public static void setCompanyUrl(Context context,String url){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("companyURL", url);
		editor.commit();
	}

	/**
	 * Returns null when no company URL has been saved.
	 */
	public static String getCompanyUrl(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString("companyURL",null));
	}



	/**
	 * Writes IS_APP_UPGRADED_V_2_9_77 only and touches no other flag; the getter reads false until
	 * this runs with true.
	 */
	public static void setIsAppUpgradedV2977(Context context, boolean isAppUpgraded)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("IS_APP_UPGRADED_V_2_9_77", isAppUpgraded);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV2977(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getBoolean(
				"IS_APP_UPGRADED_V_2_9_77", false));
	}


	/**
	 * Returns null when unset. The doctor code is a text key separate from the int doctorId
	 * written by setDoctorVisitDetails.
	 */
	public static String getDoctorCode(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"DOCTOR_CODE", null));
	}

	public static void setDoctorCode(Context context,String doctorCode){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("DOCTOR_CODE", doctorCode);
		editor.commit();
	}

	public static String getDoctorRegionCode(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getString(
				"DOCTOR_REGION_CODE", null));
	}

	public static void setDoctorRegionCode(Context context,String doctorRegionCode){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putString("DOCTOR_REGION_CODE", doctorRegionCode);
		editor.commit();
	}

	/** This method is returning the saved customer_detailed_id **/
	public static int getCustomerDetailedId(Context context) {
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getInt(
				"Customer_Detailed_Id", 0));
	}

	/** This method is setting the customer_detailed_id to the preference **/
	public static void setCustomerDetailedId(Context context, int customerDetailedId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("Customer_Detailed_Id", customerDetailedId);
		editor.commit();
	}

	/** This method is returning the Max of Customer_Detailed_Id **/
	public static int getMaxCustomerDetailedId(Context context) {
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getInt(
				"Max_Customer_Detailed_Id", 0));
	}

	/** This method is setting the Max of Customer_Detailed_Id to the preference**/
	public static void setMaxCustomerDetailedId(Context context, int maxCustomerDetailedId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("Max_Customer_Detailed_Id", maxCustomerDetailedId);
		editor.commit();
	}

	/**
	 * Stores the count as given. This class never increments it, so callers read it, add to it and
	 * write it back.
	 */
	public static void setAssetviewcount(Context context,int assetviewcount){
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("ASSETVIEWCOUNT", assetviewcount);
		editor.commit();
	}

	public static int getAssetviewcount(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getInt(
				"ASSETVIEWCOUNT", 0));
	}


	/**
	 * Returns 0 when no user id has been saved.
	 */
	public static int getUserId(Context context) {
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getInt("User_Id", 0));
	}

	public static void setUserId(Context context, int user_Id) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putInt("User_Id", user_Id);
		editor.commit();
	}

	//Analytics
	public static boolean getAnalyticsUploadProcessing(Context context){
		// The flag lives in its own file named ANALYTICS_UPLOADING_IN_PROGRESS, so
		// clearPreferences does not reset an upload marked as running.
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"ANALYTICS_UPLOADING_IN_PROGRESS", Context.MODE_PRIVATE);
		return(sharedPreferences.getBoolean("ANALYTICS_UPLOADING_IN_PROGRESS",false));

	}

	/**
	 * Writes to the same separate file with commit, so the flag is on disk when this returns.
	 */
	public static void setAnalyticsUploadProcessing(Context context,boolean isAnalyticsUploading){
		SharedPreferences.Editor editor=context.getSharedPreferences("ANALYTICS_UPLOADING_IN_PROGRESS",Context.MODE_PRIVATE).edit();
		editor.putBoolean("ANALYTICS_UPLOADING_IN_PROGRESS",isAnalyticsUploading);
		editor.commit();
	}

	/**
	 * Writes SELECTED_DIGITAL_ASSET as JSON when the list has items and removes it otherwise. The
	 * story list is kept under a different key.
	 */
	public static void setSelectedDigitalAssetTempList(Context context, List<DigitalAssets> digitalAssetsList) {
		SharedPreferences.Editor editor=context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		if (digitalAssetsList != null && digitalAssetsList.size() > 0) {
			String json=gson.toJson(digitalAssetsList);
			editor.putString("SELECTED_DIGITAL_ASSET",json);
		}
		else
		{
			editor.putString("SELECTED_DIGITAL_ASSET",null);
		}
		editor.commit();
	}

	/**
	 * Same rule under SELECTED_STORY_DIGITAL_ASSET, so plain assets and stories can be saved and
	 * cleared independently.
	 */
	public static void setSelectedDigitalAssetstoryTempList(Context context, List<DigitalAssets> digitalAssetsList) {
		SharedPreferences.Editor editor=context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		if (digitalAssetsList != null && digitalAssetsList.size() > 0) {
			String json=gson.toJson(digitalAssetsList);
			editor.putString("SELECTED_STORY_DIGITAL_ASSET",json);
		}
		else
		{
			editor.putString("SELECTED_STORY_DIGITAL_ASSET",null);
		}
		editor.commit();
	}

	public static String getSelectedDigitalAssetTempList(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString("SELECTED_DIGITAL_ASSET", null));
	}

	public static String getSelectedDigitalAssetStoryTempList(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString("SELECTED_STORY_DIGITAL_ASSET", null));
	}

	/** TP Items **/

	public static void setTpFequencyDetailTempList(Context context, List<TPHeader> tpHeaderList) {
		// Saves the TPHeader list as JSON under TP_FREQUENCY_DETAILS and removes the key when the
		// list is null or empty.
		SharedPreferences.Editor editor=context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		if (tpHeaderList != null && tpHeaderList.size() > 0) {
			String json=gson.toJson(tpHeaderList);
			editor.putString("TP_FREQUENCY_DETAILS",json);
		}
		else
		{
			editor.putString("TP_FREQUENCY_DETAILS",null);
		}
		editor.commit();
	}

	public static String getTpFequencyDetailTempList(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString("TP_FREQUENCY_DETAILS", null));
	}

	/**
	 * Returns false until setIsFromCRM stores true.
	 */
	public static boolean getIsFromCRM(Context context){
	SharedPreferences sharedPreferences=context.getSharedPreferences(
		"HIDOCTOR", Context.MODE_PRIVATE);
	return(sharedPreferences.getBoolean(
		"IS_FROM_CRM", false));
}

public static void setIsFromCRM(Context context, boolean isFromCRM)
{
	SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
			Context.MODE_PRIVATE).edit();
	editor.putBoolean("IS_FROM_CRM", isFromCRM);
	editor.commit();
}

	public static void setIsGestureEnabled(Context context, boolean isGestureEnabled)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
				Context.MODE_PRIVATE).edit();
		editor.putBoolean("is_gesture_enabled", isGestureEnabled);
		editor.commit();
	}

	public static boolean getIsGestureEnabled(Context context)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return (sharedPreferences.getBoolean(
				"is_gesture_enabled", false));
	}



	/*
	    These methods handle the selection state of the show list
	 */
	  /* DA ITEMS */
	public static void setSelectedShowTempList(Context context,List<DigitalAssets> digitalAssetsList, boolean b,DigitalAssets currentAsset,int status) {
		// Merges into or prunes the show list saved under SHOW_SELECTED_LIST_ITEMS. With a saved
		// list, a null new list, b true and a current asset, it clears that asset's selection and
		// keeps only selected items. With a non-empty new list it appends to the saved one.
		// Otherwise it removes the key. Without a saved list it stores the new list or removes the
		// key.
		SharedPreferences.Editor editor=context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		// Only a saved value longer than 15 characters is treated as an existing list
		if(getSelectedShowTempList(context)!=null && getSelectedShowTempList(context).length()>15)
		{
			// DeserializeDigitalAsset returns a growable ArrayList, which the addAll in the append
			// branch needs.
			ArrayList<DigitalAssets> daObj = DeserializeDigitalAsset(getSelectedShowTempList(context));
			// Collects the items that remain selected after the deselect pass. It starts empty, so
			// an unselected item is dropped from the saved list rather than kept with its flag
			// off.
			List<DigitalAssets> selectedDigitalAssets = new ArrayList<DigitalAssets>();
			// The deselect path needs all three conditions. If the new list is null but b is false
			// or currentAsset is null, control reaches the final else and the whole saved list is
			// removed.
			if(digitalAssetsList==null  && b==true && currentAsset!=null){
                    // status 1 deselects a plain asset, status 2 deselects a story
                    for (int i = 0; i < daObj.size(); i++){
                        // Worked case: saved codes 10, 11 and 12, all selected with no story,
                        // status 1 and current code 11 leave 10 and 12 after the filter below. Any
                        // status other than 1 or 2 deselects nothing but still runs that filter.
                        if (status == 1) {
                            // Matches plain assets by DA_Code with == and skips items that carry a
                            // story, even when their code matches.
                            if (daObj.get(i).getStory() == null && daObj.get(i).getDA_Code() == (currentAsset.getDA_Code())) {
                                daObj.get(i).setSelected(false);
                            }
                        } else if (status == 2) {
                            // For status 2 the current asset must carry a story, since its
                            // Story_Id is read for each saved item that has one. Every saved story
                            // with that id is cleared, not only the first.
                            if (daObj.get(i).getStory() != null) {
                                if (daObj.get(i).getStory().getStory_Id() == currentAsset.getStory().getStory_Id()) {
                                    daObj.get(i).getStory().setSelected(false);
                                }
                            }
                        }

                    }
                    // An item with a selected story is kept. Otherwise it is kept only if the
                    // asset itself is selected, so an unselected story inside a selected asset
                    // still keeps the asset.
                    for (DigitalAssets digitalAssets : daObj){
                            if(digitalAssets.getStory()!=null && digitalAssets.getStory().isSelected()) {
                                selectedDigitalAssets.add(digitalAssets);
                            }
                            else if (digitalAssets.isSelected()) {
                                selectedDigitalAssets.add(digitalAssets);
                            }
                        }
                    // The pruned list may be empty, and it is then saved as the two-character JSON
                    // text []. Because that is not longer than 15 characters, the next call treats
                    // it as no saved list.
                    editor.putString("SHOW_SELECTED_LIST_ITEMS", gson.toJson(selectedDigitalAssets));

			}
			else if (digitalAssetsList != null && digitalAssetsList.size() > 0) {
					// New items are added only when the parsed saved list has items, and they are
					// appended without checking for ones already present, so an asset passed twice
					// is stored twice. An empty parse is written back as [].
					if(daObj!=null && daObj.size()>0)
						daObj.addAll(digitalAssetsList);
					editor.putString("SHOW_SELECTED_LIST_ITEMS", gson.toJson(daObj));
				}
			else
				{
					// Reached with a saved list but nothing to add and no deselect request;
					// passing null removes the key entirely.
					editor.putString("SHOW_SELECTED_LIST_ITEMS", null);
				}
		}
		else if (digitalAssetsList!=null && digitalAssetsList.size() > 0) {
			// First save: stores the new list as it is, with no selection filtering.
			editor.putString("SHOW_SELECTED_LIST_ITEMS", gson.toJson(digitalAssetsList));
		}
		else
		{
			editor.putString("SHOW_SELECTED_LIST_ITEMS", null);
		}
		editor.commit();
	}

	/**
	 * Replaces the saved show list outright, with no merge or filtering. Null or empty removes the
	 * key, so the next setSelectedShowTempList call starts fresh.
	 */
	public static void updateSelectedShowTempList(Context context,List<DigitalAssets> digitalAssetsList){

		SharedPreferences.Editor editor=context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE).edit();
		Gson gson=new Gson();
		if (digitalAssetsList != null && digitalAssetsList.size() > 0) {
			editor.putString("SHOW_SELECTED_LIST_ITEMS", gson.toJson(digitalAssetsList));
		}
		else
		{
			editor.putString("SHOW_SELECTED_LIST_ITEMS", null);
		}
		editor.commit();
	}

	public static String getSelectedShowTempList(Context context){
		SharedPreferences sharedPreferences= context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);
		return(sharedPreferences.getString("SHOW_SELECTED_LIST_ITEMS", null));
	}


	/**
	 * Parses a JSON array into DigitalAssets and copies it into a new ArrayList, because
	 * Arrays.asList gives a fixed-size view that would reject add and addAll. The input must be
	 * JSON array text; a null parse result makes Arrays.asList throw NullPointerException.
	 */
	public static ArrayList<DigitalAssets> DeserializeDigitalAsset(String szDigitalAssetList) {
		Gson gson = new Gson();
		ArrayList<DigitalAssets> digitalAssetList=new ArrayList<DigitalAssets>();
		DigitalAssets[] DigitalAssetObject = gson.fromJson(szDigitalAssetList,DigitalAssets[].class);
		List<DigitalAssets> digitalAssetArrayList=Arrays.asList(DigitalAssetObject);
		digitalAssetList=new ArrayList<DigitalAssets>(digitalAssetArrayList);
		return digitalAssetList;
	}




	/**
	 * Flag pairs from here on each read and write one IS_APP_UPGRADED_V_* key in HIDOCTOR. Getters
	 * return false until the setter stores true, and clearPreferences resets them all to false.
	 */
	public static void setIsAppUpgradedV2984(Context context, boolean isUpgraded) {
		SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
		editor.putBoolean("IS_APP_UPGRADED_V_2_9_84", isUpgraded);
		editor.commit(); 

	}

	public static boolean getIsAppUpgradedV2984(Context context) {
		boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_84", false);
		return isUpgraded;
	}

    public static void setIsAppUpgradedV2990(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_90", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV2990(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_90", false);
        return isUpgraded;
    }




    public static void setIsAppUpgradedV2991(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_91", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV2991(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_91", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2992(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_92", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV2992(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_92", false);
        return isUpgraded;
    }


    /**
     * The getter for this label comes before its setter; declaration order has no effect, and both
     * use the text IS_APP_UPGRADED_V_2_9_93.
     */
    public static boolean getIsAppUpgradedV2993(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_93", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2993(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_93", isUpgraded);
        editor.commit();
    }  public static boolean getIsAppUpgradedV2994(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_94", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2994(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_94", isUpgraded);
        editor.commit();
    }  public static boolean getIsAppUpgradedV2995(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_95", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2995(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_95", isUpgraded);
        editor.commit();
    } public static boolean getIsAppUpgradedV2996(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_96", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2996(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_96", isUpgraded);
        editor.commit();
    }   public static boolean getIsAppUpgradedV2997(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_97", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2997(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_97", isUpgraded);
        editor.commit();
    }   public static boolean getIsAppUpgradedV2999(Context context) {
        boolean isUpgraded =context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_2_9_99", false);
        return isUpgraded;
    }


    public static void setIsAppUpgradedV2999(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_2_9_99", isUpgraded);
        editor.commit();
    }

    /**
     * From here the getters return the read value directly instead of through a local, with the
     * same false default.
     */
    public static boolean getIsAppUpgradedV3001(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_01", false);
    }


    public static void setIsAppUpgradedV3001(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_01", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3002(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_02", false);
    }


    public static void setIsAppUpgradedV3002(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_02", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3003(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_03", false);
    }


    public static void setIsAppUpgradedV3003(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_03", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3004(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_04", false);
    }


    public static void setIsAppUpgradedV3004(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_04", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3005(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_05", false);
    }


    public static void setIsAppUpgradedV3005(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_05", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3006(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_06", false);
    }


    public static void setIsAppUpgradedV3006(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_06", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3007(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_07", false);
    }


    public static void setIsAppUpgradedV3007(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_07", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3008(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_08", false);
    }


    public static void setIsAppUpgradedV3008(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_08", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3009(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_0_09", false);
    }


    public static void setIsAppUpgradedV3009(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_0_09", isUpgraded);
        editor.commit();
    }

    /**
     * The 3_1 labels follow the same pattern: one key each, false until set, and no flag is read
     * or written by another label's methods.
     */
    public static boolean getIsAppUpgradedV3101(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_01", false);
    }


    public static void setIsAppUpgradedV3101(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_01", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3102(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_02", false);
    }


    public static void setIsAppUpgradedV3102(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_02", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3103(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_03", false);
    }


    public static void setIsAppUpgradedV3103(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_03", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3104(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_04", false);
    }


    public static void setIsAppUpgradedV3104(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_04", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3105(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_05", false);
    }


    public static void setIsAppUpgradedV3105(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_05", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3106(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_06", false);
    }


    public static void setIsAppUpgradedV3106(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_06", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3107(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_07", false);
    }


    public static void setIsAppUpgradedV3107(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_07", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3108(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_08", false);
    }


    public static void setIsAppUpgradedV3108(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_08", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3109(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_1_09", false);
    }


    public static void setIsAppUpgradedV3109(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_1_09", isUpgraded);
        editor.commit();
    }

    /**
     * The 3_2 labels work the same way; each setter commits only its own key.
     */
    public static boolean getIsAppUpgradedV3201(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_01", false);
    }


    public static void setIsAppUpgradedV3201(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_01", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3202(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_02", false);
    }


    public static void setIsAppUpgradedV3202(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_02", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3203(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_03", false);
    }


    public static void setIsAppUpgradedV3203(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_03", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3204(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_04", false);
    }


    public static void setIsAppUpgradedV3204(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_04", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3205(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_05", false);
    }


    public static void setIsAppUpgradedV3205(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_05", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3206(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_06", false);
    }


    public static void setIsAppUpgradedV3206(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_06", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3207(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_07", false);
    }


    public static void setIsAppUpgradedV3207(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_07", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3208(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_08", false);
    }


    public static void setIsAppUpgradedV3208(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_08", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3209(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_09", false);
    }


    public static void setIsAppUpgradedV3209(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_09", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3210(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_10", false);
    }


    public static void setIsAppUpgradedV3210(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_10", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3211(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_11", false);
    }


    public static void setIsAppUpgradedV3211(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_11", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV3212(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_3_2_12", false);
    }


    public static void setIsAppUpgradedV3212(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_3_2_12", isUpgraded);
        editor.commit();
    }



	/**
	 * Reads IS_APP_UPGRADED_V_333, the same text as the constant declared for it, so both names
	 * refer to one stored flag.
	 */
	public static boolean getIsAppUpgradedV333(Context context) {
		return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_333", false);
	}


    public static void setIsAppUpgradedV333(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_333", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV334(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_334", false);
    }


    public static void setIsAppUpgradedV334(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_334", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV335(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_335", false);
    }


    public static void setIsAppUpgradedV335(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_335", isUpgraded);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV336(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_336", false);
    }


    public static void setIsAppUpgradedV336(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_336", isUpgraded);
        editor.commit();
    }


    public static boolean getIsAppUpgradedV337(Context context) {
        return context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).getBoolean("IS_APP_UPGRADED_V_337", false);
    }


    public static void setIsAppUpgradedV337(Context context, boolean isUpgraded) {
        SharedPreferences.Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_APP_UPGRADED_V_337", isUpgraded);
        editor.commit();
    }




	// App-upgrade flag accessors: a getter and a setter per app version,
	// all stored in the HIDOCTOR shared preferences.

	public static boolean getIsAppUpgradedV338(Context context) {
		// These pairs open the preferences first and then read or edit, a longer form of the same
		// single-key read and commit used above.
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_338", false);
	}
	
	
	public static void setIsAppUpgradedV338(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_338", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV339(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_339", false);
	}
	
	
	public static void setIsAppUpgradedV339(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_339", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV340(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_340", false);
	}
	
	
	public static void setIsAppUpgradedV340(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_340", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV341(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_341", false);
	}
	
	
	public static void setIsAppUpgradedV341(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_341", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV342(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_342", false);
	}
	
	
	public static void setIsAppUpgradedV342(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_342", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV343(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_343", false);
	}
	
	
	public static void setIsAppUpgradedV343(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_343", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV344(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_344", false);
	}
	
	
	public static void setIsAppUpgradedV344(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_344", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV345(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_345", false);
	}
	
	
	public static void setIsAppUpgradedV345(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_345", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV346(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_346", false);
	}
	
	
	public static void setIsAppUpgradedV346(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_346", param);
		edit.commit();
	}	

	/**
	 * The labels jump from 346 to 351 here, matching the constants declared at the top; only
	 * labels with a constant have accessors.
	 */
	public static boolean getIsAppUpgradedV351(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_351", false);
	}
	
	
	public static void setIsAppUpgradedV351(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_351", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV352(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_352", false);
	}
	
	
	public static void setIsAppUpgradedV352(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_352", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV353(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_353", false);
	}
	
	
	public static void setIsAppUpgradedV353(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_353", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV354(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_354", false);
	}
	
	
	public static void setIsAppUpgradedV354(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_354", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV355(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_355", false);
	}
	
	
	public static void setIsAppUpgradedV355(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_355", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV356(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_356", false);
	}
	
	
	public static void setIsAppUpgradedV356(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_356", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV357(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_357", false);
	}
	
	
	public static void setIsAppUpgradedV357(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_357", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV358(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_358", false);
	}
	
	
	public static void setIsAppUpgradedV358(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_358", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV359(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_359", false);
	}
	
	
	public static void setIsAppUpgradedV359(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_359", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV360(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_360", false);
	}
	
	
	public static void setIsAppUpgradedV360(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_360", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV361(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_361", false);
	}
	
	
	public static void setIsAppUpgradedV361(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_361", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV362(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_362", false);
	}
	
	
	public static void setIsAppUpgradedV362(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_362", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV363(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_363", false);
	}
	
	
	public static void setIsAppUpgradedV363(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_363", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV364(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_364", false);
	}
	
	
	public static void setIsAppUpgradedV364(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_364", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV365(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_365", false);
	}
	
	
	public static void setIsAppUpgradedV365(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_365", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV366(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_366", false);
	}
	
	
	public static void setIsAppUpgradedV366(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_366", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV367(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_367", false);
	}
	
	
	public static void setIsAppUpgradedV367(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_367", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV368(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_368", false);
	}
	
	
	public static void setIsAppUpgradedV368(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_368", param);
		edit.commit();
	}		

	public static boolean getIsAppUpgradedV369(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_369", false);
	}
	
	
	public static void setIsAppUpgradedV369(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_369", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV370(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_370", false);
	}
	
	
	public static void setIsAppUpgradedV370(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_370", param);
		edit.commit();
	}		

	public static boolean getIsAppUpgradedV371(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_371", false);
	}
	
	
	public static void setIsAppUpgradedV371(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_371", param);
		edit.commit();
	}		

	public static boolean getIsAppUpgradedV372(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_372", false);
	}
	
	
	public static void setIsAppUpgradedV372(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_372", param);
		edit.commit();
	}		

	public static boolean getIsAppUpgradedV373(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_373", false);
	}
	
	
	public static void setIsAppUpgradedV373(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_373", param);
		edit.commit();
	}		

	public static boolean getIsAppUpgradedV374(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_374", false);
	}
	
	
	public static void setIsAppUpgradedV374(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_374", param);
		edit.commit();
	}			

	public static boolean getIsAppUpgradedV375(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_375", false);
	}
	
	
	public static void setIsAppUpgradedV375(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_375", param);
		edit.commit();
	}		

	public static boolean getIsAppUpgradedV376(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_376", false);
	}
	
	
	public static void setIsAppUpgradedV376(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_376", param);
		edit.commit();
	}		

	public static boolean getIsAppUpgradedV377(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_377", false);
	}
	
	
	public static void setIsAppUpgradedV377(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_377", param);
		edit.commit();
	}		

	public static boolean getIsAppUpgradedV378(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_378", false);
	}
	
	
	public static void setIsAppUpgradedV378(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_378", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV379(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_379", false);
	}
	
	
	public static void setIsAppUpgradedV379(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_379", param);
		edit.commit();
	}			

	public static boolean getIsAppUpgradedV380(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_380", false);
	}
	
	
	public static void setIsAppUpgradedV380(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_380", param);
		edit.commit();
	}		

	public static boolean getIsAppUpgradedV381(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_381", false);
	}
	
	
	public static void setIsAppUpgradedV381(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_381", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV382(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_382", false);
	}
	
	
	public static void setIsAppUpgradedV382(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_382", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV383(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_383", false);
	}
	
	
	public static void setIsAppUpgradedV383(Context context,
			boolean param) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_383", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV385(Context context) {
		SharedPreferences pref = context.getSharedPreferences(
				"HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_385", false);
	}
	
	
	/**
	 * Same single-key pattern written on fewer lines; the stored key is IS_APP_UPGRADED_V_385.
	 */
	public static void setIsAppUpgradedV385(Context context,boolean param) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_385", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV386(Context context) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		return pref.getBoolean("IS_APP_UPGRADED_V_386", false);
	}
	
	public static void setIsAppUpgradedV386(Context context,boolean param) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_386", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV387(Context context) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);

		return pref.getBoolean("IS_APP_UPGRADED_V_387", false);
	}
	
	
	public static void setIsAppUpgradedV387(Context context,boolean param) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_387", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV389(Context context) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE);
		
		return pref.getBoolean("IS_APP_UPGRADED_V_389", false);
	}
	
	public static void setIsAppUpgradedV389(Context context,boolean param) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_389", param);
		edit.commit();
	}	

	public static boolean getIsAppUpgradedV390(Context context) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR",Context.MODE_PRIVATE);
		
		return pref.getBoolean("IS_APP_UPGRADED_V_390", false);
	}
	
	public static void setIsAppUpgradedV390(Context context,boolean param) {
		SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean("IS_APP_UPGRADED_V_390", param);
		edit.commit();
	}	

    


	/**
	 * mContext.MODE_PRIVATE reaches the static constant through an instance, which Java allows;
	 * the value is the same as Context.MODE_PRIVATE.
	 */
	public static boolean getIsAppUpgradedV391(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		return app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_391", false);

	}

	public static void setIsAppUpgradedV391(Context mContext,
			boolean IS_APP_UPGRADED_V_391) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_391", IS_APP_UPGRADED_V_391);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV392(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		return app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_392", false);

	}

	public static void setIsAppUpgradedV392(Context mContext,
			boolean IS_APP_UPGRADED_V_392) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_392", IS_APP_UPGRADED_V_392);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV393(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		return app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_393", false);

	}

	public static void setIsAppUpgradedV393(Context mContext,
			boolean IS_APP_UPGRADED_V_393) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_393", IS_APP_UPGRADED_V_393);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV394(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		return app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_394", false);

	}

	public static void setIsAppUpgradedV394(Context mContext,
			boolean IS_APP_UPGRADED_V_394) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_394", IS_APP_UPGRADED_V_394);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV395(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		return app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_395", false);

	}

	public static void setIsAppUpgradedV395(Context mContext,
			boolean IS_APP_UPGRADED_V_395) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_395", IS_APP_UPGRADED_V_395);
		editor.commit();
	}

	public static boolean getIsAppUpgradedV396(Context mContext) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

		return app_preferences.getBoolean(
				"IS_APP_UPGRADED_V_396", false);

	}

	public static void setIsAppUpgradedV396(Context mContext,
			boolean IS_APP_UPGRADED_V_396) {
		SharedPreferences app_preferences = mContext
				.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putBoolean("IS_APP_UPGRADED_V_396", IS_APP_UPGRADED_V_396);
		editor.commit();
	}



    public static boolean getIsAppUpgradedV397(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_397", false);

    }

    public static void setIsAppUpgradedV397(Context mContext,
                                            boolean IS_APP_UPGRADED_V_397) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_397", IS_APP_UPGRADED_V_397);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV398(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_398", false);

    }

    public static void setIsAppUpgradedV398(Context mContext,
                                            boolean IS_APP_UPGRADED_V_398) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_398", IS_APP_UPGRADED_V_398);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV399(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_399", false);

    }

    public static void setIsAppUpgradedV399(Context mContext,
                                            boolean IS_APP_UPGRADED_V_399) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_399", IS_APP_UPGRADED_V_399);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV400(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_400", false);

    }

    public static void setIsAppUpgradedV400(Context mContext,
                                            boolean IS_APP_UPGRADED_V_400) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_400", IS_APP_UPGRADED_V_400);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV401(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_401", false);

    }

    public static void setIsAppUpgradedV401(Context mContext,
                                            boolean IS_APP_UPGRADED_V_401) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_401", IS_APP_UPGRADED_V_401);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV402(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_402", false);

    }

    public static void setIsAppUpgradedV402(Context mContext,
                                            boolean IS_APP_UPGRADED_V_402) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_402", IS_APP_UPGRADED_V_402);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV403(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_403", false);

    }

    public static void setIsAppUpgradedV403(Context mContext,
                                            boolean IS_APP_UPGRADED_V_403) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_403", IS_APP_UPGRADED_V_403);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV404(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_404", false);

    }

    public static void setIsAppUpgradedV404(Context mContext,
                                            boolean IS_APP_UPGRADED_V_404) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_404", IS_APP_UPGRADED_V_404);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV405(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_405", false);

    }

    public static void setIsAppUpgradedV405(Context mContext,
                                            boolean IS_APP_UPGRADED_V_405) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_405", IS_APP_UPGRADED_V_405);
        editor.commit();
    }
    public static boolean getIsAppUpgradedV406(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_406", false);

    }

    public static void setIsAppUpgradedV406(Context mContext,
                                            boolean IS_APP_UPGRADED_V_406) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_406", IS_APP_UPGRADED_V_406);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV407(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_407", false);

    }

    public static void setIsAppUpgradedV407(Context mContext,
                                            boolean IS_APP_UPGRADED_V_407) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_407", IS_APP_UPGRADED_V_407);
        editor.commit();
    }

    public static boolean getIsAppUpgradedV408(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "IS_APP_UPGRADED_V_408", false);

    }

    public static void setIsAppUpgradedV408(Context mContext,
                                            boolean IS_APP_UPGRADED_V_408) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("IS_APP_UPGRADED_V_408", IS_APP_UPGRADED_V_408);
        editor.commit();
    }

    /**
     * Returns null when no meeting id URL has been saved.
     */
    public static String getMeetingIdUrl(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return preferences.getString("MEETING_ID_URL", null);

    }

    public static void setMeetingIdUrl(Context mContext, String meet_url) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("MEETING_ID_URL", meet_url);
        editor.commit();
    }

    /**
     * Returns false until setIsUpdated stores true; it lives in HIDOCTOR, so clearPreferences
     * resets it.
     */
    public static boolean getIsUpdated(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getBoolean("Is_Updated", false);
    }

    public static void setIsUpdated(Context mContext, boolean is_updated) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("Is_Updated", is_updated);
        editor.commit();
    }

    public static boolean getDigitalAssetPreviewAlert(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getBoolean(
                "digitalAssetPreviewAlert", false);

    }

    public static void setDigitalAssetPreviewAlert(Context mContext,
                                                   boolean showDigitalAssetAlert) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("digitalAssetPreviewAlert", showDigitalAssetAlert);
        editor.commit();
    }

    /**
     * The map provider name and the map key each live in a file of their own, named like their
     * key, so they survive clearPreferences. This getter returns empty text when unset.
     */
    public static String getMapProviderName(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("Map_Provider_Name", mContext.MODE_PRIVATE);

        return preferences.getString("Map_Provider_Name", "");
    }

    public static void setMapProviderName(Context mContext, String map_name) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("Map_Provider_Name",
                        mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("Map_Provider_Name", map_name);
        editor.commit();
    }
    /**
     * Uses its own group_dr file. The mobile number is in another file, group_dr_mob, so the two
     * are saved and cleared independently and neither is touched by clearPreferences.
     */
    public static String getGroupDoctor(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("group_dr", mContext.MODE_PRIVATE);

        return preferences.getString("group_doctor", "");
    }

    public static void setGroupDoctor(Context mContext, String groupDoctor) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("group_dr",
                        mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("group_doctor", groupDoctor);
        editor.commit();
    }
    public static String getGroupDoctorMob(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("group_dr_mob", mContext.MODE_PRIVATE);

        return preferences.getString("group_doctor_mob", "");
    }

    public static void setGroupDoctorMob(Context mContext, String groupDoctorMob) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("group_dr_mob",
                        mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("group_doctor_mob", groupDoctorMob);
        editor.commit();
    }

    /**
     * Returns null when unset, unlike the provider name, which falls back to empty text.
     */
    public static String getMapKey(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("Map_Key", mContext.MODE_PRIVATE);
        return preferences.getString("Map_Key", null);
    }

    public static void setMapKey(Context mContext, String map_key) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("Map_Key", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Map_Key", map_key);
        editor.commit();
    }

    /**
     * Unlike most list setters here, an empty list is still saved, as the JSON text []; only a
     * null list removes the key.
     */
    public static void setMailRecipentList(Context mContext, List<MailMessaging> list) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        if (list != null) {
            editor.putString("MAIL_RECIPENT_LIST", gson.toJson(list));
        } else {
            editor.putString("MAIL_RECIPENT_LIST", null);
        }
        editor.commit();
    }

    public static String getMailRecipentList(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getString("MAIL_RECIPENT_LIST", null);
    }

    /**
     * Returns 0 when no login session id has been saved.
     */
    public static int getLoginSessionId(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getInt("LOGIN_SESSION_ID", 0);
    }

    public static void setLoginSessionId(Context mContext, int login_session_id) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("LOGIN_SESSION_ID", login_session_id);
        editor.commit();
    }

    /**
     * Reads device_guid, a different key from DEVICE_GUID_KEY used by getGUIDKey; the two are set
     * by separate methods and can hold different values.
     */
    public static String getGUID_ID(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getString("device_guid", "");
    }

    public static void setGUID_ID(Context mContext, String device_guid) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("device_guid", device_guid);
        editor.commit();
    }

    /**
     * Separate from DCRChemistVisitId; getDCRChemistDayChemistVisitId returns -1 when unset.
     */
    public static void setDCRChemistDayChemistVisitId(Context mContext, int visitId) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putInt("DCRChemistDayChemistVisitId", visitId);
        editor.commit();
    }

    public static int getDCRChemistDayChemistVisitId(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getInt("DCRChemistDayChemistVisitId", -1);

    }

    /**
     * Writes the key text DCRHospitalDayChemistVisitId, which the getter below reads, defaulting
     * to -1.
     */
    public static void setDCRHospitalDayVisitId(Context mContext, int visitId) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putInt("DCRHospitalDayChemistVisitId", visitId);
        editor.commit();
    }

    public static int getDCRHospitalDayVisitId(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);

        return app_preferences.getInt("DCRHospitalDayChemistVisitId", -1);

    }

    /**
     * Saves the visit as JSON under ChemistRCPADoctorObj, its own key apart from the shared
     * doctorObj slot.
     */
    public static void setSelectedChemistRCPADoctorObj(Context mContext, DCRDoctorVisit mDCRDoctorVisit) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        Gson gson = new Gson();
        editor.putString("ChemistRCPADoctorObj", gson.toJson(mDCRDoctorVisit));
        editor.commit();
        editor.commit();
    }

    public static String getSelectedChemistRCPADoctorObj(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getString("ChemistRCPADoctorObj", null);
    }

    /**
     * Any list is serialized, empty or not. A null list is saved as the JSON text null rather than
     * removed, so the getter returns that text, not a null reference.
     */
    public static void setSpecialityTypes(Context mContext, List<Speciality> SpecialityList) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        Gson gson = new Gson();
        editor.putString("SpecialityTypes", gson.toJson(SpecialityList));
        editor.commit();
    }

    public static String getSpecialityTypes(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getString("SpecialityTypes", null);
    }

    /**
     * Same rule as the speciality setter: null becomes the stored text null and an empty list
     * becomes [].
     */
    public static void setCategoryTypes(Context mContext, List<WorkCategory> categoryList) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        Gson gson = new Gson();
        editor.putString("CategoryTypes", gson.toJson(categoryList));
        editor.commit();
    }

    public static String getCategoryTypes(Context mContext) {
        SharedPreferences preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getString("CategoryTypes", null);
    }

    public static void setChangePasswordReminder(Context mContext, String reminder) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("Change_Password_Reminder ", reminder);
        editor.commit();
    }

    public static String getChangePasswordReminder(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return app_preferences.getString("Change_Password_Reminder ", "");
    }
    public static void setSelectedName(Context mContext, String selectedName) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("selected_name", selectedName);
        editor.commit();
    }
    public static String getSelectedName(Context mContext) {
        SharedPreferences app_preferences = mContext
                .getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return app_preferences.getString("selected_name", "");
    }

    /**
     * The key text ends with a space, matching IS_ACCOUNT_LOCKED_STATUS, so other readers must
     * include it. getAccountLockedStatus returns 0 when unset.
     */
    public static void setAccountLockedStatus(Context mContext, int isAccountLockedStatus) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putInt("IS_ACCOUNT_LOCKED_STATUS ", isAccountLockedStatus);
        editor.commit();
    }

    public static int getAccountLockedStatus(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return app_preferences.getInt("IS_ACCOUNT_LOCKED_STATUS ", 0);
    }

    /**
     * Stores the skip count as given, defaulting to 0 on read; nothing here caps or increments it.
     */
    public static void setPasswordExpiredAlertSkipCount(Context mContext, int expiredAlertSkipCount) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putInt("Password_expired_alert_skip_count", expiredAlertSkipCount);
        editor.commit();
    }
    public static int getPasswordExpiredAlertSkipCount(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return app_preferences.getInt("Password_expired_alert_skip_count", 0);
    }

    public static void setRegionTypeCode(Context mContext, String RegionTypeCode) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("Region_Type_Code", RegionTypeCode);
        editor.commit();
    }
    /**
     * Returns null when no region type code has been saved.
     */
    public static String getRegionTypeCode(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return app_preferences.getString("Region_Type_Code", null);
    }
    /**
     * Reads code_of_conduct_enabled and returns false when unset.
     */
    public static boolean getCodeOfContactValue(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return app_preferences.getBoolean("code_of_conduct_enabled", false);
    }
    public static void setCodeOfContactValue(Context mContext, boolean conductBoolValue) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("code_of_conduct_enabled", conductBoolValue);
        editor.commit();
    }
    public static void setCurrentDate(Context mContext, String currentDate) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("current_date", currentDate);
        editor.commit();
    }

    /**
     * Returns null when no current date has been saved; the date is kept as the caller's text.
     */
    public static String getCurrentDate(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return app_preferences.getString("current_date", null);
    }
    public static boolean getIsForUpdateAvailable(Context mContext) {
        SharedPreferences app_preferences = mContext.
                getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return app_preferences.getBoolean("force_update_available", false);
    }
    public static void setIsForUpdateAvailable(Context mContext, boolean curr_status) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("force_update_available", curr_status);
        editor.commit();
    }
    public static String getIsForUpdateVersion(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return app_preferences.getString("force_update_version", "0");
    }

    public static void setIsForUpdateVersion(Context mContext, String forceUpdateVersion) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString("force_update_version", forceUpdateVersion);
        editor.commit();

    }

    public static boolean getTaskSelectedValue(Context mContext) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return app_preferences.getBoolean("task_enabled", false);
    }

    public static void setTaskSelectedValue(Context mContext, boolean curr_status) {
        SharedPreferences app_preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putBoolean("task_enabled", curr_status);
        editor.commit();

    }

    /**
     * Returns null when unset. The detailed product code is a separate key from
     * SELECTED_PRODUCT_CODE, so saving one leaves the other as it was.
     */
    public static String getSelectedDetailedProductCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getString("SELECTED_DETAILED_PRODUCT_CODE", null);
    }

    public static void setSelectedDetailedProductCode(Context mContext, String product_code) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SELECTED_DETAILED_PRODUCT_CODE", product_code);
        editor.commit();
    }

    /**
     * The competitor code is an int, 0 when unset, while product codes are stored as text, so the
     * two are not interchangeable.
     */
    public static int getSelectedCompetitorCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getInt("SELECTED_COMPETITOR_CODE", 0);
    }

    public static void setSelectedCompetitorCode(Context mContext, int comp_code) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("SELECTED_COMPETITOR_CODE", comp_code);
        editor.commit();
    }


    public static String getSelectedCompetitorName(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getString("SELECTED_COMPETITOR_NAME", null);
    }

    public static void setSelectedCompetitorName(Context mContext, String comp_name) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SELECTED_COMPETITOR_NAME", comp_name);
        editor.commit();
    }

    public static String getSelectedProductName(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getString("SELECTED_PRODUCT_NAME", null);
    }

    public static void setSelectedProductName(Context mContext, String prod_name) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SELECTED_PRODUCT_NAME", prod_name);
        editor.commit();
    }


    public static String getSelectedProductCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getString("SELECTED_PRODUCT_CODE", null);
    }


    public static void setSelectedProductCode(Context mContext, String prod_code) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SELECTED_PRODUCT_CODE", prod_code);
        editor.commit();
    }

    /**
     * Int, 0 when unset; the matching modify product code is text and returns null when unset.
     */
    public static int getModifyCompetitorCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getInt("MODIFY_COMPETITOR_CODE", 0);
    }

    public static void setModifyCompetitorCode(Context mContext, int modifyCompetitorCode) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("MODIFY_COMPETITOR_CODE", modifyCompetitorCode);
        editor.commit();
    }

    public static String getModifyProductCode(Context mContext) {
        SharedPreferences preferences = mContext.getSharedPreferences("HIDOCTOR", mContext.MODE_PRIVATE);
        return preferences.getString("MODIFY_PRODUCT_CODE", null);
    }


	/*
	 * Getters and setters that read and write app settings, alert counts, user
	 * details, dates and meeting values in the shared preferences.
	 */

    public static void setModifyProductCode(Context context, String modifyCode) {
        // Editor here is the imported short name for SharedPreferences.Editor, the same type the
        // other setters use.
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("MODIFY_PRODUCT_CODE", modifyCode);
        editor.commit();
    }


    /**
     * Stores the text as given. getIsMasterDataDownloadValue returns No when nothing is saved, so
     * callers compare text rather than test a boolean.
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
        return pref.getString("master_data_download_enabled", "No");
    }

    /**
     * Returns null when no full index value has been saved.
     */
    public static String getFullIndexValue(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("full_index", null);
    }

    public static void setFullIndexValue(Context context, String fullIndex) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("full_index", fullIndex);
        editor.commit();
    }

    /**
     * Uses the same tp_obj key as setTPPendingData and setTpObj. A null or empty list removes it,
     * so the getters return null.
     */
    public static void setTPEntireData(Context context,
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

    public static String getTPEntireObj(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("tp_obj", null);
    }


    /**
     * Same body as setTPEntireData; calling either replaces what the other saved.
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

    public static String getTPPendingObj(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("tp_obj", null);
    }

    /**
     * Each alert count has its own key and the total is stored separately. Nothing here adds the
     * parts into the total, so callers must keep the total in step.
     */
    public static void setNoticeBoardAlertCount(Context context, int count) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putInt("Notice_Board_Alert_Count", count);
        editor.commit();
    }

    /**
     * Returns -1 when unset, so callers can tell an unset count from zero.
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

    /**
     * Returns -1 when no inward alert count has been saved.
     */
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

    /**
     * Returns -1 when no task alert count has been saved.
     */
    public static int getTaskAlertCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getInt("Task_Alert_Count", -1);
    }

    public static void setTotalAlertCount(Context context, int count) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putInt("Alert_Count", count);
        editor.commit();
    }

    /**
     * Returns -1 when unset. The total comes only from setTotalAlertCount, never from the separate
     * counts.
     */
    public static int getTotalAlertCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getInt("Alert_Count", -1);
    }

    /**
     * Stored under SKIP_ALERT; the getter returns false when unset.
     */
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
        return pref.getBoolean("SKIP_ALERT", false);
    }

    /**
     * Lives in its own Check_IMEI_Number file, so clearPreferences leaves this flag as it was.
     */
    public static boolean getIMEINumberCheckStatus(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Check_IMEI_Number", Context.MODE_PRIVATE);
        return pref.getBoolean("Check_IMEI_Number", false);
    }

    public static void setIMEINumberCheckStatus(Context context, boolean status) {
        Editor editor = context.getSharedPreferences("Check_IMEI_Number",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("Check_IMEI_Number", status);
        editor.commit();
    }

    /**
     * Returns null when no email id has been saved.
     */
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

    /**
     * employee_Number and employee_Code are separate keys; neither falls back to the other, and
     * both return null when unset.
     */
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


    /**
     * Returns null when no location mode has been saved.
     */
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


    /**
     * Returns false until setIsFromDownloadDetails stores true.
     */
    public static boolean getIsFromDownloadDetails(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getBoolean("IS_FROM_DOWNLOAD_DETAILS", false);
    }

    public static void setIsFromDownloadDetails(Context context,
                                                boolean isFromDownloadDetails) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_FROM_DOWNLOAD_DETAILS", isFromDownloadDetails);
        editor.commit();
    }

    /**
     * Division name and code are separate from the region division name and code, four independent
     * keys in all, each null when unset.
     */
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

    /**
     * Dates in this group are stored as the caller's text; nothing here parses them or checks
     * their format.
     */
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

    /**
     * The splash, landing, reward and customer-data last dates are four independent keys, each
     * null when unset.
     */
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

    /**
     * Writes Timer_Is_Disabled. The default is false, so tracking reads as not disabled on a fresh
     * install or after clearPreferences.
     */
    public static void setTravelTrackingDisabled(Context context, boolean isDisabled) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("Timer_Is_Disabled", isDisabled);
        editor.commit();
    }

    public static boolean getTravelTrackingDisabled(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getBoolean("Timer_Is_Disabled", false);
    }

    public static void setGpsWarmUpFlag(Context context, boolean isGps) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putBoolean("GPS_WARM_UP", isGps);
        editor.commit();
    }

    /**
     * Returns false when the warm-up flag has never been saved.
     */
    public static boolean getGpsWarmUpFlag(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getBoolean("GPS_WARM_UP", false);
    }

    public static void setSelectedRegionTypeForPPC(Context context, String regionType) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("Region_Type_PCP", regionType);
        editor.commit();

    }

    public static String getSelectedRegionTypeForPPC(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("Region_Type_PCP", null);
    }

    public static void setSelectedRegionTypeNameForPPC(Context context, String regionTypeName) {

        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("Region_Type_Name_PCP", regionTypeName);
        editor.commit();
    }

    public static String getSelectedRegionTypeNameForPPC(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("Region_Type_Name_PCP", null);
    }

    public static void setSelectedUserForDPM(Context context, String dpmUser) {

        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("User_DPM_PCP", dpmUser);
        editor.commit();
    }

    public static String getSelectedUserForDPM(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("User_DPM_PCP", null);
    }

    /**
     * The QN date and year are independent text keys, each null when unset, so saving one does not
     * update the other.
     */
    public static void setSelectedQNDate(Context context,
                                         String qnDate) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("SELECTED_QN_DATE", qnDate);
        editor.commit();
    }

    public static String getSelectedQNDate(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("SELECTED_QN_DATE", null);
    }

    public static void setSelectedQNYear(Context context,
                                         String qnYear) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("SELECTED_QN_YEAR", qnYear);
        editor.commit();
    }

    public static String getSelectedQNYear(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("SELECTED_QN_YEAR", null);
    }

    /**
     * DEVICE_GUID_KEY and its created date-time are written by separate calls; a caller that needs
     * them to match must set both.
     */
    public static void setGUIDKey(Context context,
                                  String guidKey) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("DEVICE_GUID_KEY", guidKey);
        editor.commit();
    }

    public static String getGUIDKey(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("DEVICE_GUID_KEY", null);
    }
    public static void setDeviceToken(Context context,
                                  String token) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("DEVICE_TOKEN", token);
        editor.commit();
    }

    /**
     * Returns null when no device token has been saved.
     */
    public static String getDeviceToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("DEVICE_TOKEN", null);
    }

    public static void setGUIDKeyCreatedDateTime(Context context,
                                                 String guidKeyCreatedDateTime) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("DEVICE_GUID_KEY_CREATED_DATE_TIME", guidKeyCreatedDateTime);
        editor.commit();
    }

    public static String getGUIDKeyCreatedDateTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("DEVICE_GUID_KEY_CREATED_DATE_TIME", null);
    }

    /**
     * The flag is kept as text under ACTIVITY_FLAG, not as a boolean, so readers compare strings.
     */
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

    /**
     * Returns false until setLocalNotificationTriggred stores true.
     */
    public static boolean getLocalNotificationTriggred(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getBoolean("LOCAL_NOTIFICATION_TRIGGRED", false);
    }


    /**
     * Skip counts are stored as given and default to 0; nothing here counts or caps them.
     */
    public static void setMasterDataDownloadSkipCount(Context context, int count) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putInt("MASTER_DATA_DOWNLOAD_SKIP_COUNT", count);
        editor.commit();
    }

    public static int getMasterDataDownloadSkipCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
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
        return pref.getInt("CUSTOMER_LOCATION_UPDATE_SKIP_COUNT", 0);
    }

    /**
     * The meeting user name, connect id and password are three separate keys in HIDOCTOR, each
     * null when unset and each cleared by clearPreferences.
     */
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

    public static void setMeetingConnectIDPassword(Context context, String strPassword) {
        Editor editor = context.getSharedPreferences("HIDOCTOR",
                Context.MODE_PRIVATE).edit();
        editor.putString("MEETING_USER_PASSWORD", strPassword);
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

    /**
     * A caller checking for an unset URL must compare against the text null, because that is the
     * default returned; the start URL getter does the same.
     */
    public static String getJoinMeetingConnectURL(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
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
        return pref.getString("MEETING_START_URL", "null");
    }

    /**
     * Writes VISIT_TYPE_ID, which setChemistVisitTypeId also writes, so the last caller wins.
     */
    public static void setVisitTypeId(Context context, int VisitTypeId) {
        Editor editor = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE).edit();
        editor.putInt("VISIT_TYPE_ID", VisitTypeId);
        editor.commit();
    }

    /**
     * Returns an Integer by autoboxing the stored int. It is never null and is 0 when unset.
     */
    public static Integer getVisitTypeId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getInt("VISIT_TYPE_ID", 0);
    }

    public static void setVisitTypeName(Context context, String visitTypeName) {
        Editor editor = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE).edit();
        editor.putString("VISIT_TYPE_NAME", visitTypeName);
        editor.commit();
    }

    public static String getVisitTypeName(Context context) {
        SharedPreferences pref = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE);
        return pref.getString("VISIT_TYPE_NAME", "");
    }

    /**
     * Same key as the doctor visit type id, so this replaces any doctor visit type id saved
     * before.
     */
    public static void setChemistVisitTypeId(Context context, int VisitTypeId) {
        Editor editor = context.getSharedPreferences("HIDOCTOR", Context.MODE_PRIVATE).edit();
        editor.putInt("VISIT_TYPE_ID", VisitTypeId);
        editor.commit();
    }


	/*
	 * Static accessors that read and write values in the app's shared preferences,
	 * including secondary sales, virtual meeting and misc. settings, plus a title-case string helper.
	 */

    public static Integer getChemistVisitTypeId(Context context) {
        // Reads the shared VISIT_TYPE_ID, so it returns whatever either visit-type setter saved
        // last.
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getInt("VISIT_TYPE_ID", 0);
    }


    /**
     * Shares VISIT_TYPE_NAME with setVisitTypeName; both getters return empty text when unset.
     */
    public static void setChemistVisitTypeName(
            Context context, String visitTypeName) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("VISIT_TYPE_NAME", visitTypeName);
        editor.commit();
    }

    public static String getChemistVisitTypeName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("VISIT_TYPE_NAME", "");
    }


    //INWARD ACK STORE REMARKS LOCAL
    public static void saveRemarksKey(Context context, ArrayList<InwardAcknowledgmentSkipModel> list, String key) {

        // Saves the remarks list as JSON under the caller's key in the REMARKS_STORAGE_KEY file
        // with apply, so the disk write may finish after return. A null list is stored as the text
        // null.
        SharedPreferences.Editor edt = context.getSharedPreferences("REMARKS_STORAGE_KEY", Context.MODE_PRIVATE).edit();
        edt.putString(key, new Gson().toJson(list));
        edt.apply();
    }

    /**
     * Parses the same key back into an ArrayList. Returns null when the key was never saved or
     * holds the text null.
     */
    public static ArrayList<InwardAcknowledgmentSkipModel>  getRemarkskey(Context context, String key) {
        SharedPreferences s = context.getSharedPreferences("REMARKS_STORAGE_KEY", Context.MODE_PRIVATE);
        return  new Gson().fromJson(s.getString(key,null),
                new TypeToken<ArrayList<InwardAcknowledgmentSkipModel>>(){}.getType());
    }

    /**
     * The secondary-sales settings from here on live in HIDOCTOR unless a method names another
     * file, so clearPreferences resets them too.
     */
    public static void setSSAllowPriceEdit(Context context, boolean allowPriceEdit) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("ALLOW_SS_PRICE_EDIT", allowPriceEdit);
        editor.commit();
    }

    public static boolean getSSAllowPriceEdit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getBoolean("ALLOW_SS_PRICE_EDIT", false);
    }

    /**
     * Column settings are kept as raw text; how the text is split or read is up to the caller.
     */
    public static void setSSInputColumns(Context context, String inputColumn) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_INPUT_COLUMNS", inputColumn);
        editor.commit();
    }

    public static String getSSInputColumns(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("SS_INPUT_COLUMNS", null);
    }

    public static void setSS_HIDE_ENTRY_CONTROL_COLUMNS(Context context, String hideColumn) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_HIDE_ENTRY_CONTROL_COLUMNS", hideColumn);
        editor.commit();
    }

    public static String getSS_HIDE_ENTRY_CONTROL_COLUMNS(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("SS_HIDE_ENTRY_CONTROL_COLUMNS", null);
    }

    public static void setSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(Context context, String prefillColumn) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE", prefillColumn);
        editor.commit();
    }

    public static String getSS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("SS_PRIMARYSALES_PREFILL_COLUMN_EDITABLE", null);
    }

    public static void setSS_OPENING_BALANCE_EDITABLE(Context context, String ss_opening_balance_editable) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_OPENING_BALANCE_EDITABLE", ss_opening_balance_editable);
        editor.commit();
    }

    public static String getSS_OPENING_BALANCE_EDITABLE(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("SS_OPENING_BALANCE_EDITABLE", null);
    }

    public static void setSSWhattocompute(Context context, String whattocompute) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_WHAT_TO_COMPUTE", whattocompute);
        editor.commit();
    }

    public static String getSSWhattocompute(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("SS_WHAT_TO_COMPUTE", null);
    }

    public static void setSS_SELECT_ALL_PRODUCTS(Context context, String select_all) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_SELECT_ALL_PRODUCTS", select_all);
        editor.commit();
    }

    public static String getSS_SELECT_ALL_PRODUCTS(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("SS_SELECT_ALL_PRODUCTS", null);
    }

    /**
     * The formula and its calculation text are two keys, each stored as given and null when unset.
     */
    public static void setSSWFormulaV1(Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_FORMULA_V1", formula);
        editor.commit();
    }

    public static String getSSWFormulaV1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("SS_FORMULA_V1", null);
    }
    public static void setSSWFormulaV1Calculation(Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_FORMULA_V1_CALCULATION", formula);
        editor.commit();
    }

    public static String getSSWFormulaV1Calculation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        String ss_formula_V1_calculation= prefs.getString("SS_FORMULA_V1_CALCULATION", null);
        return ss_formula_V1_calculation;
    }
    /**
     * SALES_AMOUNT and Sales Amount are two distinct keys: this one holds the formula and
     * setSSSalesAmountCalcution holds the calculation. Keys containing spaces are valid preference
     * keys.
     */
    public static void setSSSalesAmountCalcFormula(Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SALES_AMOUNT", formula);
        editor.commit();
    }

    public static String getSSSalesAmountCalcFormula(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("SALES_AMOUNT", null);
    }
    public static void setSSSalesAmountCalcution (Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Sales Amount", formula);
        editor.commit();
    }

    public static String getSSSalesAmountCalcution (Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("Sales Amount", null);
    }

    /**
     * Likewise, CLOSING_BALANCE_AMOUNT and Closing Balance Amount are distinct keys, one for the
     * formula and one for the calculation.
     */
    public static void setSSSClosingAmountCalcFormula(Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("CLOSING_BALANCE_AMOUNT", formula);
        editor.commit();
    }

    public static String getSSSClosingAmountCalcFormula(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("CLOSING_BALANCE_AMOUNT", null);
    }
    public static void setSSClosingAmountCalcution(Context context, String formula) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("Closing Balance Amount", formula);
        editor.commit();
    }

    public static String getSSClosingAmountCalcution(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("Closing Balance Amount", null);
    }

    public static void setSSAutoApproval(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("ALLOW_SS_AUTO_APPROVAL", val);
        editor.commit();
    }

    /**
     * Returns the text NO when auto approval has never been saved.
     */
    public static String getSSAutoApproval(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("ALLOW_SS_AUTO_APPROVAL", "NO");
    }
 /**
  * Its getter returns empty text when unset, not NO like the auto-approval setting.
  */
 public static void setDisAllowDecimal(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("DISALLOW_DECIMAL_IN_SS", val);
        editor.commit();
    }

    public static String getDisAllowDecimal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("DISALLOW_DECIMAL_IN_SS", "");
    }

    /**
     * Stored in its own SS_SELECTED_PRODUCT_LIST file with apply. clearPrefrenceUtilsOfSS passes
     * null, which is saved as the JSON text null and read back as null.
     */
    public static void setSSSelectedProduct(Context context, ArrayList<String> productValue) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCT_LIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_SELECTED_PRODUCT_LIST_key", new Gson().toJson(productValue));
        editor.apply();
    }

    /**
     * Returns null when nothing has been saved or after the clear above.
     */
    public static ArrayList<String>  getSSSelectedProduct(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCT_LIST", Context.MODE_PRIVATE);
        return  new Gson().fromJson(pref.getString("SS_SELECTED_PRODUCT_LIST_key",null),
                new TypeToken<ArrayList<String>>(){}.getType());
    }

    public static void setSSStatementDate(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_STATEMENT_DATE", val);
        editor.commit();
    }

    public static String getSSStatementDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("SS_STATEMENT_DATE", null);
    }

    public static void setSSComputeFieldEditable(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_COMPUTED_FIELD_EDITABLE", val);
        editor.commit();
    }

    /**
     * Returns NO when unset. Passing null to the setter removes the key, so this default comes
     * back after clearPrefrenceUtilsOfSS.
     */
    public static String getSSComputeFieldEditable(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("SS_COMPUTED_FIELD_EDITABLE", "NO");
    }

    /**
     * Uses its own SS_SELECTED_PRODUCT_LIST_LABEL file; the whole list is replaced on each call.
     */
    public static void setSelectedProductLabelList(Context context, List<SecondarySalesModel> productValue) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCT_LIST_LABEL", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_SELECTED_PRODUCT_LIST_LABEL_key", new Gson().toJson(productValue));
        editor.apply();
    }

    public static List<SecondarySalesModel>  getSelectedProductLabelList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCT_LIST_LABEL", Context.MODE_PRIVATE);
        return  new Gson().fromJson(pref.getString("SS_SELECTED_PRODUCT_LIST_LABEL_key",null),
                new TypeToken<List<SecondarySalesModel>>(){}.getType());
    }

    /**
     * Saves one SecondarySalesModel object, not a list, in the SS_SELECTED_PRODUCTS_DETAILS file
     * with apply.
     */
    public static void setSSProductList(Context context, SecondarySalesModel productValue) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCTS_DETAILS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_SELECTED_PRODUCTS_DETAILS_KEY", new Gson().toJson(productValue));
        editor.apply();
    }

    /**
     * A TypeToken of a plain class works like passing the class itself; returns null when nothing
     * has been saved.
     */
    public static SecondarySalesModel  getSSProductList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_SELECTED_PRODUCTS_DETAILS", Context.MODE_PRIVATE);
        return  new Gson().fromJson(pref.getString("SS_SELECTED_PRODUCTS_DETAILS_KEY",null),
                new TypeToken<SecondarySalesModel>(){}.getType());
    }
    /**
     * Reads the meeting id list from HIDOCTOR. Its default is empty text rather than null, unlike
     * the other list readers here.
     */
    public static ArrayList<String> getZoomMeetingID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return new Gson().fromJson(prefs.getString("ZOOM_MEETING_ID", ""),
                new TypeToken<ArrayList<String>>(){}.getType());
    }
    /**
     * Replaces the whole list with commit. To add one id, callers read the list, add to it and
     * save it back.
     */
    public static void saveZoomMeetingId(Context context, ArrayList<String> meetingId) {
        SharedPreferences sp = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = sp.edit();
        edt.putString("ZOOM_MEETING_ID", new Gson().toJson(meetingId));
        edt.commit();
    }

    /**
     * Resets eleven secondary-sales entries by calling their setters with null or false.
     * Gson-backed entries get the text null, which their getters parse to null, and string entries
     * are removed, so their getters fall back to defaults. SS_INPUT_COLUMNS, SS_STATEMENT_DATE,
     * ALLOW_SS_AUTO_APPROVAL and the actual product list keep their values.
     */
    public static void clearPrefrenceUtilsOfSS(Context context){
        // This call writes to a separate file through apply, so its disk write can still be
        // pending when this method returns.
        setSSSelectedProduct(context,null);
        setSSProductList(context,null);
        setSSWFormulaV1Calculation(context,null);
        setSSWFormulaV1(context,null);
        // Price edit is set to false rather than removed; getSSAllowPriceEdit returns false either
        // way.
        setSSAllowPriceEdit(context,false);
        setSSComputeFieldEditable(context,null);
        setSSSalesAmountCalcFormula(context,null);
        setSSSalesAmountCalcution(context,null);
        setSSClosingAmountCalcution(context,null);
        setSSSClosingAmountCalcFormula(context,null);
        setSelectedProductLabelList(context,null);
    }

    /**
     * Title-cases the first non-space character after each run of whitespace, lower-cases the rest
     * and keeps the spacing as it is. For example hELLO  wORLD becomes Hello  World. Null returns
     * null and empty text returns empty text.
     */
    public static String toTitleCase(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(str);
        int strLen = builder.length();
        // Starts true so the first non-space character counts as a word start even without leading
        // whitespace.
        boolean space = true;
        for (int index = 0; index < strLen; index++) {
            char ch = builder.charAt(index);
            if (space) {
                if (!Character.isWhitespace(ch)) {
                    // Character.toTitleCase rather than toUpperCase matters for the few digraph
                    // characters that have a separate title form.
                    builder.setCharAt(index, Character.toTitleCase(ch));
                    space = false;
                }
            } else if (Character.isWhitespace(ch)) {
                // Whitespace itself is never changed; it only marks the next non-space character
                // as a word start.
                space = true;
            } else {
                // Letters inside a word are lower-cased, so all-caps input such as ABC becomes
                // Abc.
                builder.setCharAt(index, Character.toLowerCase(ch));
            }
        }
        return builder.toString();
    }
    /**
     * Uses its own _VIRTUAL_MEETING_LIST file; the whole list is replaced through apply on each
     * call.
     */
    public static void setVirtualMeetingDetails(Context context, List<VirtualMeetingModels> meeting) {
        SharedPreferences pref = context.getSharedPreferences(
                "_VIRTUAL_MEETING_LIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("_VIRTUAL_MEETING_LIST", new Gson().toJson(meeting));
        editor.apply();
    }
    /**
     * Parsed as an ArrayList; returns null when nothing has been saved.
     */
    public static List<VirtualMeetingModels> getVirtualMeetingDetails(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "_VIRTUAL_MEETING_LIST", Context.MODE_PRIVATE);
        return  new Gson().fromJson(pref.getString("_VIRTUAL_MEETING_LIST",null),
                new TypeToken<ArrayList<VirtualMeetingModels>>(){}.getType());
    }
    /**
     * Reads lstSecondaryDetails entries from the SS_ACTUAL_PRODUCT_LIST file and returns null when
     * nothing has been saved. clearPrefrenceUtilsOfSS does not reset this list.
     */
    public static List<SecondarySalesModel.lstSecondaryDetails> getSSActualProductList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_ACTUAL_PRODUCT_LIST", Context.MODE_PRIVATE);
        return  new Gson().fromJson(pref.getString("SS_ACTUAL_PRODUCT_LIST",null),
                new TypeToken<ArrayList<SecondarySalesModel.lstSecondaryDetails>>(){}.getType());
    }
    public static void setSSActualProductList(Context context, List<SecondarySalesModel.lstSecondaryDetails> productList) {
        SharedPreferences pref = context.getSharedPreferences(
                "SS_ACTUAL_PRODUCT_LIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("SS_ACTUAL_PRODUCT_LIST", new Gson().toJson(productList));
        editor.apply();
    }
    /**
     * The selected and end-meeting doctor lists are in two separate files, so saving one leaves
     * the other unchanged.
     */
    public static List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> getMeetingSelectedDoctorsList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_DOCTORS", Context.MODE_PRIVATE);
        return  new Gson().fromJson(pref.getString("MEETING_SELECTED_DOCTORS",null),
                new TypeToken<ArrayList<VirtualMeetingModels.lstZoomMeetingDoctorDetails>>(){}.getType());
    }

    public static void setMeetingSelectedDoctorsList(Context context, List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> doctorList) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_DOCTORS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MEETING_SELECTED_DOCTORS", new Gson().toJson(doctorList));
        editor.apply();
    }
    public static List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> getEndMeetingSelectedDoctorsList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "END_MEETING_SELECTED_DOCTORS", Context.MODE_PRIVATE);
        return  new Gson().fromJson(pref.getString("END_MEETING_SELECTED_DOCTORS",null),
                new TypeToken<ArrayList<VirtualMeetingModels.lstZoomMeetingDoctorDetails>>(){}.getType());
    }

    public static void setEndMeetingSelectedDoctorsList(Context context, List<VirtualMeetingModels.lstZoomMeetingDoctorDetails> doctorList) {
        SharedPreferences pref = context.getSharedPreferences(
                "END_MEETING_SELECTED_DOCTORS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("END_MEETING_SELECTED_DOCTORS", new Gson().toJson(doctorList));
        editor.apply();
    }
    /**
     * The accompanist list has its own file too, and returns null when nothing has been saved.
     */
    public static List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> getMeetingSelectedAccompanistList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_ACCOMPANIST", Context.MODE_PRIVATE);
        return  new Gson().fromJson(pref.getString("MEETING_SELECTED_ACCOMPANIST",null),
                new TypeToken<ArrayList<VirtualMeetingModels.lstZoomMeetingAccompanistDetails>>(){}.getType());
    }
    public static void setMeetingSelectedAccompanistList(Context context, List<VirtualMeetingModels.lstZoomMeetingAccompanistDetails> accompanistList) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_ACCOMPANIST", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MEETING_SELECTED_ACCOMPANIST", new Gson().toJson(accompanistList));
        editor.apply();
    }
    public static List<VirtualMeetingModels.lstZoomMeetingProductDetails> getMeetingSelectedProductList(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_PRODUCTS", Context.MODE_PRIVATE);
        return  new Gson().fromJson(pref.getString("MEETING_SELECTED_PRODUCTS",null),
                new TypeToken<ArrayList<VirtualMeetingModels.lstZoomMeetingProductDetails>>(){}.getType());
    }

    /**
     * Replaces the saved product list through apply; a null list is stored as the JSON text null.
     */
    public static void setMeetingSelectedProductList(Context context, List<VirtualMeetingModels.lstZoomMeetingProductDetails> productList) {
        SharedPreferences pref = context.getSharedPreferences(
                "MEETING_SELECTED_PRODUCTS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("MEETING_SELECTED_PRODUCTS", new Gson().toJson(productList));
        editor.apply();
    }

    /**
     * The key flexiuniqueid is separate from the flexi place keys and is not removed by
     * clearFlexiPlaces.
     */
    public static void setFlexiUniqueId(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("flexiuniqueid", val);
        editor.commit();
    }

    public static String getFlexiUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("flexiuniqueid", null);
    }

    /**
     * The boolean remainderVisit is separate from the int Remainder_visit_id saved by
     * setRemainderVisitId.
     */
    public static void setRemainderCall(Context context, boolean val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("remainderVisit", val);
        editor.commit();
    }
    public static boolean getRemainderCall(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getBoolean("remainderVisit", false);
    }

    /**
     * Uses customerobj, a key distinct from doctorObj and chemistObj, so this report selection
     * does not disturb the visit selections.
     */
    public static void setNewreportMonthly_SelectedCustomerObj(Context context, Customer val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("customerobj", new Gson().toJson(val));
        editor.commit();
    }
    public static String getNewreportMonthly_SelectedCustomerObj(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("customerobj", null);
    }
    /**
     * Separate from DCRDate, so the daily report date can differ from the DCR date; the getter
     * returns empty text when unset.
     */
    public static void setDCRDateFordaily_NewReport(Context context, String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("DCRDate_ForDailyReport", val);
        editor.commit();
    }
    public static String getDCRDateFordaily_NewReport(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("DCRDate_ForDailyReport", "");
    }

    /**
     * Returns empty text when no TP notification value has been saved.
     */
    public static String getTPNotificationChecked(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return prefs.getString("TP_NOTIFICATION_CHECKED", "");
    }

    public static void setTPNotificationChecked(Context context,String val) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("TP_NOTIFICATION_CHECKED", val);
        editor.commit();
    }

    //EMPLOYEE PROFILE LAST DATE
    public static String getEmployeeProfileLast(Context context) {
        // Returns null when no employee profile last date has been saved.
        SharedPreferences sharedPref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        return sharedPref.getString("EMPLOYEE_PROFILE_LAST_DATE", null);
    }

    public static void setEmployeeProfileLast(Context context, String employeeProfileLastSync) {
        SharedPreferences pref = context.getSharedPreferences(
                "HIDOCTOR", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("EMPLOYEE_PROFILE_LAST_DATE", employeeProfileLastSync);
        editor.commit();
    }

}
