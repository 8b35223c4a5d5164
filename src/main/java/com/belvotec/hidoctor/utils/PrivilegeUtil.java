/*
 * Resolves a named setting's value like PrivilegeHelper does, but takes the fallback default from
 * the Previlage enum instead of a hand-written chain. GetPrivilegeValue turns the name into an
 * enum constant, reads the default string that constant carries, and passes the name and the
 * default to a new PrivilegeRepository. Because the lookup goes through the enum, only names
 * declared there can be resolved, and each of PrivilegeHelper's name constants matches one of
 * them. All defaults are plain strings, including numbers and comma-separated lists, so parsing is
 * left to callers.
 */
package com.belvotec.hidoctor.utils;

import android.content.Context;

import com.belvotec.hidoctor.db.PrivilegeRepository;

public class PrivilegeUtil {
   /**
    * Package-private and set once by the constructor; each lookup builds its repository from it.
    */
   Context context;

    public PrivilegeUtil(Context context) {
        this.context = context;
    }

    public  String GetPrivilegeValue(String permissionName)
    {
        // Enum.valueOf needs an exact, case-sensitive match with a constant name. "TOUR_PLANNER"
        // yields the TOUR_PLANNER constant, while "tour_planner" or any undeclared name throws
        // IllegalArgumentException, and a null name throws NullPointerException, all before the
        // repository is touched.
        Previlage previlage = Previlage.valueOf(permissionName);
        // For TOUR_PLANNER this is "FALSE", and for NUMBER_OF_OFFLINE_DCR_ALLOWED it is "10".
        String defaultValue = previlage.getPermission();

        // A new repository is made on each call, as in PrivilegeHelper; this class keeps no
        // results between lookups.
        PrivilegeRepository privilegeRepository = new PrivilegeRepository(context);
        // The raw name string, not the enum constant, is passed on, so the repository sees the
        // same text the caller gave.
        return privilegeRepository.GetPrivilegeValue(permissionName, defaultValue);
    }



    /**
     * Each constant's name is a setting name and its argument is the default handed to the
     * repository when that setting is looked up. Adding a setting means adding a constant here, or
     * GetPrivilegeValue rejects its name.
     */
    public enum Previlage {

        DCR_ACCOMPANIST_MANDATORY("0"),
        CAMPAIGN_PLANNER("NO"),
        RIGID_DOCTOR_ENTRY("YES"),
        RIGID_CHEMIST_DAY_RCPA_ENTRY("YES"),
        DCR_WORK_TIME_MANDATORY("OPTIONAL"),
        INTERMEDIATE_PLACES(""),
        CIRCLE_ROUTE_APPLICABLE_CATEGORY(""),
        DAILY_ALLOWANCE_TO_HIDE_FOR_ACTIVITIES(""),
        FARE_DAILY_ALLOWANCE(""),
        DCR_AUTO_APPROVAL("NO"),
        DCR_CHEMIST_MANDATORY_NUMBER("0"),
        DCR_DETAILING_MANDATORY_NUMBER("0"),
        CALL_OBJECTIVE_DETAILING_MANDATORY_NUMBER("0"),
        DCR_DOCTOR_POB_AMOUNT("NO"),
        DCR_CHEMIST_POB_AMOUNT("NO"),
        DCR_DOCTOR_VISIT_MODE("AM_PM"),
        DCR_PRODUCTS_BRING_TYPE(""),
        /**
         * Several defaults, like this one, are comma-separated lists held as one string;
         * getPermission returns the string whole, so splitting it and matching items is the
         * caller's job.
         */
        DCR_ENTRY_OPTIONS("FIELD_RCPA,ATTENDANCE,LEAVE"),
        TP_ENTRY_OPTIONS("FIELD_RCPA,ATTENDANCE,LEAVE"),
        LEAVE_ENTRY_VALIDATION_REQUIRED_LEAVES("FALSE"),
        RCPA_MANDATORY_DOCTOR_CATEGORY(""),
        SEQUENTIAL_DCR_ENTRY("YES"),
        SFC_CATEGORY_DONT_CHECK(""),
        SFC_VALIDATION(""),
        SHOW_ACCOMPANISTS_DATA(""),
        TOUR_PLANNER("FALSE"),
        TP_MEETING_PLACE_TIME_MANDATORY("NO"),
        DCR_INPUT_MANDATORY_NUMBER("0"),
        INPUT_QTY_DEFAULT("FALSE"),
        DCR_NO_PREFIL_EXPENSE("YES"),
        APP_GEO_LOCATION_MANDATORY("NO"),
        HDAPP_REQUIRED_MARK_DOCTOR_LOCATION("NO"),
        HD_APP_MARK_DOCTOR_USING_MAP("NO"),
        ACCOMPANISTS_VALID_IN_DOC_VISITS("NO"),
        BULK_DCR_APPROVAL("YES"),
        SINGLE_ACTIVITY_PER_DAY("MULTIPLE"),
        LEAVE_ENTRY_MODE("FULL_DAY"),
        /**
         * Numeric defaults like this one are also text, and GetPrivilegeValue returns a String, so
         * a caller that needs a number must parse it.
         */
        TP_LOCK_DAY("0"),
        CAN_UNAPPROVE_AN_APPROVED_ENTRY_OF("NO"),
        TP_ACC_MAND_DOC_MAND_VALUES("ACC_MAND_NO_DOC_MAND_NUM_0"),
        APPROVED_FIELD_TP_CAN_BE_DEVIATED("YES"),
        HOURLY_REPORT_ENABLED("NO"),
        /**
         * These four defaults are mixed-case words rather than upper-case flags, and getPermission
         * returns them with their case unchanged.
         */
        DOCTOR_CAPTION_DISPLAY_NAME("Doctor"),
        CHEMIST_CAPTION_DISPLAY_NAME("Chemist"),
        HOSPITAL_CAPTION_DISPLAY_NAME("Hospital"),
        STOCKIEST_CAPTION_DISPLAY_NAME("Stockist"),
        PS_DASHBOARD_IN_APP("NO"),
        APP_GET_LOCATION_WAIT_TIME("5"),
        IS_MC_STORY_ENABLED("NO"),
        AUTO_SYNC_ENABLED_FOR(""),
        NUMBER_OF_OFFLINE_DCR_ALLOWED("10"),
        DCR_CHEMIST_DETAILING_MANDATORY_NUMBER("0"),
        DCR_CHEMIST_VISIT_MODE("AM_PM"),
        DCR_CHEMIST_INPUT_MANDATORY_NUMBER("0"),
        RIGID_CHEMIST_ENTRY("NO"),
        RIGID_HOSPITAL_ENTRY("NO"),
        DCR_HOSPITAL_DETAILING_MANDATORY_NUMBER("0"),
        DCR_HOSPITAL_VISIT_MODE("AM_PM"),
        DCR_HOSPITAL_INPUT_MANDATORY_NUMBER("0"),
        ACCOMPANISTS_VALID_IN_HOSPITAL_VISITS("NO"),
        ACCOMPANISTS_VALID_IN_CHEMIST_VISITS("NO"),
        DCR_DOCTOR_SUFIX_COLUMNS(""),
        SHOW_PLOT_LOCATION("NO"),
        GROUP_DETAILING("NO"),
        ALLOW_OTHER_HIERARCHY_IN_ACCOMPANIST_IN_APP(""),
        CHEMIST_VISITS_CAPTURE_CONTROLS("CONTACT,ACCOMPANIST,SAMPLES,DETAILING,RCPA,POB,FOLLOW-UP,ATTACHMENTS"),
        DOCTOR_VISITS_CAPTURE_CONTROLS("ACCOMPANIST,ACTIVITY,DETAILING,SAMPLES,POB,RCPA,ATTACHMENTS,FOLLOW-UP"),
        DOCTOR_VISITS_CAPTURE_CONTROLS_IN_ATTENDANCE("SAMPLES,ACTIVITY"),
        /**
         * Defaults do not share one vocabulary: this one is "Enabled", most flags use "YES" or
         * "NO", and SINGLE_ACTIVITY_PER_DAY uses "MULTIPLE", so string comparisons must use each
         * entry's exact spelling.
         */
        DOCTOR_MANDATORY_FIELD_MODIFICATION("Enabled"),
        DOCTOR_CATEGORY("NO"),
        CAN_CHANGE_CUSTOMER_NAME("NO"),
        SHOW_ORGANISATION_IN_CUSTOMER("NO"),
        APP_LOCATION_CAPTURE_MODE("GPS_PROVIDER"),
        APP_LOCATION_ACCURACY_MODE("HIGH_ACCURACY_MODE"),
        DCR_ENTRY_TP_APPROVAL_NEEDED("NO"),
        CHANGE_FIRSTTIME_PASSWORD("NO"),
        PASSWORD_EXPIRY_DAYS("0"),
        PASSWORD_EXPIRY_NOTIFICATION_DAYS("0"),
        PASSWORD_POLICY("NO"),
        PASSWORD_LOCK_RELEASE_DURATION("0"),
        APP_PASSWORD_EXPIRED_ALERT_MAX_SKIP_COUNT("0"),
        GEO_FENCING_DEVIATION_LIMIT_IN_KM("0"),
        GEO_FENCING_VALIDATION_MODE("RIGID"),
        CAN_EDIT_CUSTOMER_LOCATION("NO"),
        INWARD_ACKNOWLEDGEMENT_NEEDED("NO"),
        DCR_INHERITANCE("0"),
        IS_DCR_INHERITANCE_EDITABLE("NO"),
        ADD_DOCTOR_FROM_DCR("NO"),
        EDETAILING_MC_STORY_AND_ASSET_SWAP("1"),
        COLLECT_RETAIL_COMPETITOR_INFO("0"),
        CP_VISIT_FREQENCY_IN_TP("0"),
        SFC_MINCOUNTVALID_IN_TP("NO"),
        SHOW_SAMPLE_IN_DCR_ATTENDANCE("NO"),
        RIGID_ATTENDANCE_DOCTOR_ENTRY("YES"),
        ALERT_LANDING_PAGE_REDIRECT(""),
        NEED_TO_CHECK_IMEI_NUMBER("NO"),
        IS_E_DETAILING_CUSTOMER_DELETE("NO"),
        IS_VIRTUAL_CALL_CUSTOMER_DELETE("NO"),
        /**
         * This default is negative; it is returned as the string "-1", and its meaning is left to
         * callers.
         */
        CAN_CHECK_MASTER_DATA_DOWNLOAD_IN_DAYS("-1"),
        FUTURE_LEAVE_ALLOW_IN_DCR("YES"),
        INWARD_ACKNOWLEDGEMENT_ENFORCEMENT("NO"),
        SHOW_DETAILED_PRODUCTS_WITH_TAGS("YES"),
        DCR_STOCKIEST_VISIT_TIME("AM_PM"),
        DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK("NO"),
        DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK_UNCHECK("NO"),
        DCR_BUSINESS_STATUS_MANDATORY_FOR(""),
        ALLOWING_DCR_REFRESH("YES"),
        DCR_CALL_OBJECTIVE_MANDATORY_FOR(""),
        TRAVEL_TRACKING_DURATION("0"),
        TRAVEL_TRACKING_ENABLED("NO"),
        CAN_PLAY_ASSETS_IN_SEQUENCE("NO"),
        IS_DCR_PUNCH_IN_OUT_ENABLED("NO"),
        LEAVE_POLICY("NO"),
        SHOW_CLAIM_DEDUCTION_DETAILS("NO"),
        DOCTOR_POB_ENTER_MIN("0"),
        DOCTOR_POB_ENTER_MAX("0"),
        DOCTOR_POB_PRODUCT_ENTER_MIN("1"),
        DOCTOR_POB_PRODUCT_ENTER_MAX("0"),
        CHEMIST_POB_ENTER_MIN("0"),
        CHEMIST_POB_ENTER_MAX("0"),
        CHEMIST_POB_PRODUCT_ENTER_MIN("1"),
        CHEMIST_POB_PRODUCT_ENTER_MAX("0"),
        HOSPITAL_POB_PRODUCT_ENTER_MIN("1"),
        HOSPITAL_POB_PRODUCT_ENTER_MAX("0"),
        /**
         * Items in this list are joined by commas with no spaces, and the hyphen in
         * DOCTOR_FOLLOW-UP belongs to an item, so the string must be split on the comma alone.
         */
        DCR_FIELD_CAPTURE_CONTROLS("DOCTOR_ACCOMPANIST,DOCTOR_ACTIVITY,DETAILING,DOCTOR_SAMPLES,DOCTOR_POB,DOCTOR_DETAILING_REPORT,DOCTOR_PRODUCT_CALL_REPORTRCPA,DOCTOR_ATTACHMENTS,DOCTOR_FOLLOW-UP,TRAVEL_DETAILS,EXPENSE_DETAILS,FIELD_STOCKIST_VISITS,DOCTOR_DIGITAL_SIGNATURE,HOSPITAL_ACCOMPANIST,HOSPITAL_ACTIVITY,HOSPITAL_DETAILING,HOSPITAL_SAMPLES,HOSPITAL_POB,HOSPITAL_ATTACHMENTS,HOSPITAL_FOLLOW_UP"),
        DCR_ATTENDANCE_CAPTURE_CONTROLS("TRAVEL_DETAILS,DOCTOR_SAMPLES,DOCTOR_ACTIVITY,EXPENSE_DETAILS"),
        TP_FIELD_CAPTURE_CONTROLS("TRAVEL_DETAILS"),
        TP_ATTENDANCE_CAPTURE_CONTROLS("TRAVEL_DETAILS"),
        ACCOMPANIST_ENTER_MAX_IN_TP("4"),
        ACCOMPANIST_ENTER_MIN_IN_TP("0"),
        BUSINESS_STATUS_AND_BUSINESS_POTENTIAL_MANDATORY("NO"),
        DIGITAL_SIGNATURE_FOR_ALL("NO"),
        REPEAT_SAME_ROUTE_IN_A_DAY("NO"),
        ALLOW_SAME_ROUTE_WITH_EXPENSE("YES"),
        SHOW_LEAVE_BALANCE("NO"),
        ALLOW_POB_PRICE_EDIT(""),
        SHOW_VISIT_SECTION_IN_NONFIELD(""),
        SHOW_CALL_TYPE(""),
        VIRTUAL_VISIT_TYPES(""),
        COVERAGE_TYPE_APPLICABLE(""),
        CALL_AVERAGE_TYPE_APPLICABLE(""),
        EXPENSE_TYPE_APPLICABLE(""),
        DCR_AND_TP_REMAINDER_ALERT("YES"),
        SHOW_LOCAL_NOTIFICATION_IN_MINUTES("30"),
        SHOW_COVID_ZONE("YES"),
        MASTER_DATA_DOWNLOAD_SKIP_COUNT("3"),
        MOCK_LOCATION_RESTRICTION("NO"),
        SECONDARY_SALE_ENTRY("YES"),
        SAMPLES_QUANTITY_INPUTS_VALIDATIONS("YES"),
        DCR_PUNCH_START_END_TIME_ENABLED("NO"),
        SS_INPUT_COLUMNS(""),
        SS_FORMULA_V1(""),
        SS_ATTACHMENT_MANDATORY("NO"),
        PRICE_GROUP(""),
        DCR_DOCTOR_VISIT_DETAILS_SECTION_MANDATORY(""),
        DCR_DOCTOR_DETAILED_PRODUCTS_SECTION_MANDATORY(""),
        ALLOW_MONTHLY_EXPENSE_IN_DCR("YES"),
        SS_ENABLED_VERSION(""),
        HIDE_DOCTOR_DETAILED_PRODUCT_BUTTON("NO"),
        DOCTOR_LOCATION_UPDATE_SKIP_COUNT(""),
        SHOW_LOP_BALANCE(""),
        PREFILL_DETAILED_PRODUCT_FROM_EDETAILING("YES"),
        PREFILL_DETAILED_PRODUCT_FROM_EDETAILING_FOR_CHEMIST("YES"),
        GOOGLE_DISTANCE_API_KEY(""),
        GOOGLE_DISTANCE_API_ENABLED("NO"),
        TRACKING_FOR_LOCATION_TAGGING("NO"),
        ALLOW_ONLY_CP_DOCTOR_IN_TP("NO"),
        ALLOW_ONLY_TO_SUBMIT_DCR("NO"),
        ALLOW_TO_APPROVE_WITHOUT_APPLIED_DCR("YES"),
        ALLOW_CHECK_ATTENDANCE_SUBACTIVITY("NO"),
        PINCODE_GEO_FENCING_DEVIATION_LIMIT_IN_KM("0"),
        RESTRICT_MC_TAG_NOT_CHECK("NO"),
        DCR_RCPA_DETAILS_PREFILL("NO"),
        DISALLOW_DCR_ATTENDANCE("NO"),
        CP_DOCTOR_MANDATORY("NO"),
        SAMPLES_BALANCE_CHECK(""),
        CHECK_INTERNET_FOR_UPLOADING_DCR("NO"),
        CALL_OBJECTIVE_VALIDATION_VALUE(""),
        SHOW_LANDING_SCREEN("NO"),
        ALLOW_ASSET_REARRANGE("YES"),
        ALLOW_DETAILING_ASSET_PREVIEW("YES"),
        NON_DETAILING_CHECK_IS_ALLOWED("YES"),
        NON_SAMPLE_CHECK_IS_ALLOWED("YES"),
        SHARE_EDETAILING_ASSET("NO"),
        ZERO_VISIT_CUSTOMER_CATEGORY(""),
        MINIMUM_VALUE_FOR_COMPETITOR("0"),
        RCPA_COMPETITOR_MANDATORY_COUNT("0"),
        POPUP_PROFILE_MANDATORY_FIELDS(""),
        POPUP_EMPLOYEE_PROFILE("NO"),
        CUSTOMER_LOCATION_LOCK_REQUIRED("YES"),
        INCLUDE_BUSINESS_CATEGORY_IN_DIGITAL_ASSET("NO"),
        INTRO_SLIDE_EDETAILING("NO"),
        ALLOW_ASSET_ADDING_IN_EDETAILING("YES"),
        /**
         * Unlike the other list defaults, items here contain spaces, so a caller that splits on
         * whitespace would break single items apart.
         */
        SHOW_DPM_TYPES("GENERAL MAPPING,TARGET MAPPING,MARKETING CAMPAIGN MAPPING"),
        PI_MAPPING_TYPE(""),
        AUTO_SKIP_FOR_OBSERVATION("NO"),
        FILE_TYPE_TO_SHOW_FOR_HIERARCHY(""),
        HIDE_LEAVE_TYPES_FOR_USERS(""),
        UN_APPROVED_DCR_DOCTOR_EDIT_NOT_ALLOWED("NO"),
        IS_OCR_ENABLED("NO"),
        ALLOW_ENTITY_ACCOMPANIST_IN_TP_FREEZE("NO"),
        BASE_CALL_AVERAGE("0"),
        DA_CALCULATION_ON_MIN("0"),
        DA_CALCULATION_ON_MAX("0"),
        EMPLOYEE_SHIRT_SIZE("S,M,L,XL"),
        DCR_ATTENDANCE_DOCTOR_REMARKS_MANDATORY("NO"),
        DCR_PROMOTIONAL_INPUT_MANDATORY_NUMBER("0"),
        PROMOTIONAL_INPUT_CHECK_IS_ALLOWED("YES"),
        NO_OF_DAYS_REWARDS("0"),
        PASSWORD_RESET_ALLOWED("NO"),
        BATCH_VALIDATION_REQUIRED("NO"),
        ALLOW_CP_SFC_EDIT("YES"),
        CHEMIST_MANDATORY_NUMBER("0"),
        REWARD_ALERT_INTERVAL("WEEKLY"),
        /**
         * The semicolon after the last constant is required because the enum goes on to declare a
         * field, a constructor and a method.
         */
        REWARD_ALERT_MESSAGE("");

        /**
         * The empty initializer runs first and the constructor then overwrites it, so every
         * constant ends up holding its own argument.
         */
        public String permission = "";

        /**
         * Enum constructors are implicitly private; this one runs once per constant, in
         * declaration order, when the enum class is initialized.
         */
        Previlage(String permission) {
            this.permission = permission;
        }

        /**
         * Returns the default the constant was built with; GetPrivilegeValue calls it to get the
         * fallback it passes to the repository.
         */
        public String getPermission() {
            return permission;
        }
    }
}
