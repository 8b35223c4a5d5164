package com.belvotec.hidoctor.preference;

/**
 * Holds the string constants this package uses as preference keys. Only the string values are
 * matched against stored entries, so renaming a constant is harmless but editing a value leaves
 * data saved under the old text unread. Each value must stay distinct from every other here, or
 * two settings would share one slot.
 */
public class PreferenceUtils {

    /**
     * Referenced by name only within this class as shown. Its value is a plain string like the
     * keys below, so the same rule applies: change the text and anything stored under it is no
     * longer found.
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

    /**
     * Keys are case-sensitive, so this upper-case value is distinct from any lower-case spelling
     * of the same words.
     */
    private static final String IS_FROM_CRM ="IS_FROM_CRM";

    private static final String IS_AUDIO_GUIDECOMPLETED = "is_audio_guide_completed";
    /**
     * Uses mixed case in the constant name only. The value is all lower case, matching the other
     * guide keys around it.
     */
    private static final String IS_Image_GUIDECOMPLETED = "is_image_guide_completed";
    private static final String IS_VIDEO_GUIDE_COMPLETED = "is_video_guide_completed";
    private static final String IS_PDF_GUIDE_COMPLETED = "is_pdf_guide_completed";

    // Customer Detailed Id
    private static final String CUSTOMER_DETAILED_ID = "Customer_Detailed_Id";
    /**
     * The value puts its words in a different order from the constant name; only the value matters
     * for stored data.
     */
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
     * The value repeats the constant name exactly, so a search for either finds both the
     * declaration and its uses.
     */
    private static final String DCRHospitalDayChemistVisitId="DCRHospitalDayChemistVisitId";
    /**
     * Like the key above, the value and the constant name are identical.
     */
    private static final String DCRChemistDayChemistVisitId="DCRChemistDayChemistVisitId";
    /**
     * A counter key; it is distinct from the inward, message and notice-board counters below, so
     * each count is kept separately.
     */
    private static final String ALERT_COUNT = "Alert_Count";
    private static final String INWARD_ALERT_COUNT = "Inward_Alert_Count";
    private static final String CHECK_IMEI_NUMBER = "Check_IMEI_Number";
    private static final String MOBILE_NUMBER = "Mobile_Number";
    private static final String EMPLOYEE_NUMBER = "employee_Number";

    private static final String IS_UPDATED = "Is_Updated";
    private static final String MESSAGE_ALERT_COUNT = "Message_Alert_Count";
    private static final String NOTICE_BOARD_ALERT_COUNT = "Notice_Board_Alert_Count";
    /**
     * A separate slot from the customer-detailed key above, with a different value, so writing one
     * never overwrites the other.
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

    /**
     * Holds a count rather than a flag, so code reading it has to use the same value type that was
     * used to save it.
     */
    private static final String PASSWORD_EXPIRED_ALERT_SKIP_COUNT = "Password_expired_alert_skip_count";

    /**
     * The trailing space is part of the key. Lookups match the exact text, so trimming it would
     * orphan any value already saved under this name.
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
    /**
     * The flexi keys share a lower camel-case prefix, but each full value is different, so they
     * map to separate entries.
     */
    private static final String FLEXI_CHEMIST = "flexiChemist";
    private static final String FLEXI_TO_PLACE = "flexiToPlace";
    private static final String FLEXI_FROM_PLACE = "flexiFromPlace";
    private static final String FLEXI_WORK_PLACE = "flexiWorkPlace";

    /**
     * Public, unlike most keys here. Java inlines public static final String constants into the
     * classes that use them, so changing this value also means recompiling every user.
     */
    public static final String MEETING_START_URL = "MEETING_START_URL";
    /**
     * Public and inlined into callers like the constant above; callers only pick up a new value
     * when they are rebuilt.
     */
    public static final String MEETING_CONNECT_URL = "MEETING_CONNECT_URL";
    private static final String MODIFY_COMPETITOR_CODE ="MODIFY_COMPETITOR_CODE";

    private static final String FLEXI_CAMPAIGN = "flexiCampaign";

    /**
     * Public; the same inlining rule applies to any change of this value.
     */
    public static final String MEETING_USER_PASSWORD = "MEETING_USER_PASSWORD";
    /**
     * Public; the same inlining rule applies to any change of this value.
     */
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
    private static final String GEO_FENCING_CUSTOMER_LAT = "geo_fencing_lat";
    private static final String GEO_FENCING_CUSTOMER_LONG = "geo_fencing_long";
    private static final String GEO_FENCING_CUSTOMER_DISTANCE = "geo_fencing_distance";

    private static final String GPS_WARM_UP = "GPS_WARM_UP";

    /**
     * The value is shorter than the constant name; lookups depend only on the value.
     */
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
    /**
     * The value is written in camel case, unlike the constant name; lookups use this exact text.
     */
    private static final String LAST_DCR_ENTERED_DATE_SERVER = "LastDCREnteredDateInServer";

    private static final String DIVISION_NAME = "DIVISION_NAME";
    /**
     * This is to store the guid key the user to map with the device
     */
    private static final String DEVICE_GUID_KEY = "DEVICE_GUID_KEY";
    /**
     * Pairs with the device key above, and each has its own value. Clearing one leaves the other
     * in place unless both are cleared.
     */
    private static final String DEVICE_GUID_KEY_CREATED_DATE_TIME = "DEVICE_GUID_KEY_CREATED_DATE_TIME";
    /**
     * Lower case, so it is a different key from the upper-case device keys just above, even though
     * the words overlap.
     */
    private static final String DEVICE_GUID = "device_guid";
    private static final String DOCTOR_VISIT_ID = "doctorVisitId";
    private static final String DOCTOR_CODE = "DOCTOR_CODE";


    private static final String LOGIN_SESSION_ID = "LOGIN_SESSION_ID";

    /**
     * SELECTED DOCTOR IDS
     */
    private static final String MEETING_SELECTED_DOCTORS = "MEETING_SELECTED_DOCTORS";
    /**
     * The value is not spelled like the constant name. Stored entries are matched on the value, so
     * it has to stay exactly as written.
     */
    private static final String LOCAL_SHOWLIST = "loacal_show_list";


    private static final String LOCAL_NOTIFICATION_TRIGGRED = "LOCAL_NOTIFICATION_TRIGGRED";

    /**
     * digitalAsset Preview Deviation
     */
    private static final String DIGITAL_ASSET_PREVIEW_ALERT = "digitalAssetPreviewAlert";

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


    /**
     * The declaration spans two lines, but the value is one string equal to the constant name.
     */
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
     * One key per release label, with a separate value for each. Setting the flag for one release
     * therefore never marks another as done. The lines are not in release order, so a new label
     * must be checked against the whole list rather than just its neighbours.
     */
    private static final String IS_APP_UPGRADED_V_407 = "IS_APP_UPGRADED_V_407";
    private static final String IS_APP_UPGRADED_V_406 = "IS_APP_UPGRADED_V_406";
    private static final String IS_APP_UPGRADED_V_405 = "IS_APP_UPGRADED_V_405";
    private static final String IS_APP_UPGRADED_V_404 = "IS_APP_UPGRADED_V_404";
    private static final String IS_APP_UPGRADED_V_403 = "IS_APP_UPGRADED_V_403";
    private static final String IS_APP_UPGRADED_V_402 = "IS_APP_UPGRADED_V_402";
    private static final String IS_APP_UPGRADED_V_401 = "IS_APP_UPGRADED_V_401";
    private static final String IS_APP_UPGRADED_V_400 = "IS_APP_UPGRADED_V_400";
    /**
     * This run uses a three-part label with underscores, a different naming pattern from the
     * three-digit labels above. Both patterns share one key space, so a new label must not repeat
     * any existing value in either form.
     */
    private static final String IS_APP_UPGRADED_V_3_0_09 = "IS_APP_UPGRADED_V_3_0_09";
    private static final String IS_APP_UPGRADED_V_3_0_08= "IS_APP_UPGRADED_V_3_0_08";
    private static final String IS_APP_UPGRADED_V_3_0_07= "IS_APP_UPGRADED_V_3_0_07";
    private static final String IS_APP_UPGRADED_V_3_0_06= "IS_APP_UPGRADED_V_3_0_06";
    private static final String IS_APP_UPGRADED_V_3_0_05= "IS_APP_UPGRADED_V_3_0_05";
    private static final String IS_APP_UPGRADED_V_3_0_04= "IS_APP_UPGRADED_V_3_0_04";
    private static final String IS_APP_UPGRADED_V_3_0_03= "IS_APP_UPGRADED_V_3_0_03";
    private static final String IS_APP_UPGRADED_V_3_0_02= "IS_APP_UPGRADED_V_3_0_02";
    private static final String IS_APP_UPGRADED_V_3_0_01= "IS_APP_UPGRADED_V_3_0_01";
    /**
     * A three-part label placed among three-digit ones; the line position carries no meaning, and
     * only the value text identifies the release.
     */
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
     * Placed between the per-release keys but not one of them. It has its own lower-case value, so
     * it cannot clash with any of those upper-case flags.
     */
    private static final String IS_FORCE_UPDATE_AVAILABLE = "force_update_available";
    /**
     * Placed alongside the forced-update key above. It shares the lower-case style of that value,
     * which keeps it apart from the upper-case per-release keys.
     */
    private static final String IS_FORCE_UPDATE_VERSION = "force_update_version";

    private static final String IS_APP_UPGRADED_V_344 = "IS_APP_UPGRADED_V_344";

    private static final String IS_APP_UPGRADED_V_343 = "IS_APP_UPGRADED_V_343";

    private static final String IS_APP_UPGRADED_V_342 = "IS_APP_UPGRADED_V_342";

    private static final String IS_APP_UPGRADED_V_341 = "IS_APP_UPGRADED_V_341";

    private static final String IS_APP_UPGRADED_V_340 = "IS_APP_UPGRADED_V_340";

    private static final String IS_APP_UPGRADED_V_339 = "IS_APP_UPGRADED_V_339";

    private static final String IS_APP_UPGRADED_V_338 = "IS_APP_UPGRADED_V_338";

    private static final String IS_APP_UPGRADED_V_337 = "IS_APP_UPGRADED_V_337";

    /**
     * The value is split onto the next line only for layout; the stored key is the single string
     * shown there.
     */
    private static final String IS_APP_UPGRADED_V_336 =
            "IS_APP_UPGRADED_V_336";

    /**
     * Split across two lines like the key above; the stored key is still one string.
     */
    private static final String IS_APP_UPGRADED_V_335 =
            "IS_APP_UPGRADED_V_335";

    private static final String IS_APP_UPGRADED_V_334 = "IS_APP_UPGRADED_V_334";

    private static final String IS_APP_UPGRADED_V_333 = "IS_APP_UPGRADED_V_333";

    /**
     * A further label style with a leading 2. It must stay distinct from the three-digit and
     * 3_x_xx labels above that might share digits.
     */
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
    /**
     * The space before the semicolon has no effect; the value ends at the closing quote.
     */
    private static final String IS_APP_UPGRADED_V_2_9_87 ="IS_APP_UPGRADED_V_2_9_87" ;//2_9_87

    private static final String IS_APP_UPGRADED_V_2_9_84 = "IS_APP_UPGRADED_V_2_9_84";

    /**
     * Carries no release label, so it is a separate key from every versioned flag. Setting one of
     * those does not set this one, and setting this one does not set them.
     */
    private static final String IS_APP_UPGRADED = "IS_APP_UPGRADED";

    private static final String IS_APP_UPGRADED_V_2_9_83 = "IS_APP_UPGRADED_V_2_9_83";//2_9_83

    private static final String IS_APP_UPGRADED_V_2_9_77 = "IS_APP_UPGRADED_V_2_9_77";

    /**
     * Public and declared apart from the other meeting keys; the inlining rule still applies to
     * its value.
     */
    public static final String MEETING_USER_NAME = "MEETING_USER_NAME";
}
