/*
 * Reads company configuration values from the local settings repository by key name, supplying a
 * built-in default for each key. The enum both lists the allowed keys and carries those defaults,
 * which GetConfigValue passes to the repository along with the name.
 */
package com.belvotec.hidoctor.utils;

import android.content.Context;

import com.belvotec.hidoctor.db.ConfigSettingsRepository;

public class ConfigSettingsUtil {

    Context context;

    public ConfigSettingsUtil(Context context){
        this.context = context;
    }

    /**
     * The name must match an enum constant exactly, or Config.valueOf throws
     * IllegalArgumentException. For "CHEMIST_DAY" the repository gets the name plus "NO". A new
     * repository is created on each call.
     */
    public String GetConfigValue(String name) {
        ConfigSettingsRepository repository = new ConfigSettingsRepository(context);
        return repository.getConfigValue(name, Config.valueOf(name).getPermission());
    }

    public enum Config {

        DCR_UNAPPROVED_INCLUDE_IN_SEQ("NO"),
        DCR_NO_PREFIL_EXPENSE("YES"),
        IsPayRollIntegrated("NO"),
        ALLOW_OTHER_HIERARCHY_IN_ACCOMPANIST_IN_APP("NO"),
        DCR_DOCTOR_ATTACHMENT_PER_FILE_SIZE("5"),
        DCR_DOCTOR_ATTACHMENTS_FILES_COUNT("5"),
        IS_SINGLE_DEVICE_LOGIN_ENABLED("NO"),
        DCR_CHEMIST_ATTACHMENT_PER_FILE_SIZE("3"),
        DCR_CHEMIST_ATTACHMENTS_FILES_COUNT("5"),
        DCR_HOSPITAL_ATTACHMENTS_FILES_COUNT("5"),
        DCR_HOSPITAL_ATTACHMENT_PER_FILE_SIZE("3"),
        Expense_Attachement_Size("5"),
        Expense_Attachment_Limit("3"),
        DCR_DOCTOR_SUFIX_COLUMNS(""),
        CHEMIST_DAY("NO"),
        FIELD_HOSPITAL("NO"),
        MASTER_DATA_DOWNLOAD_ALERT_MAX_SKIP("0"),
        DOCTOR_MASTER_MANDATORY_COLUMNS(""),
        IS_EDetailing_Enabled("NO"),
        IS_EDetailing_Enabled_For_Chemist("NO"),
        SHOW_CHEMIST_VISIT_IN_TP("NO"),
        MONEY_TREE_KEY(""),
        DAILY_AND_DIETICIAN_REPORTING("DIETICIAN"),
        IS_CCM_ENABLED("DISABLED"),
        FIELD_REMAINDER_CALL("YES"),
        DCR_NO_PREFIL_EXPENSE_VALUE("YES"),
        /**
         * The default is a comma-separated list held in one string, as is the default for
         * LANDING_SCREEN_CONTROLS.
         */
        MAX_ACCOMPANIST_FOR_A_DAY("1,2,3,4"),
        SHOW_WORK_PLACE_IN_DCR_TP_CP("YES"),
        WORKPLACE_CHECK_MANDATORY("NO"),
        LANDING_SCREEN_CONTROLS("PENDING_DCR,TP_DUE,TP_DETAILS,TOTAL_DOCTORS,DOCTORS_MET,DOCTORS_NOT_MET,DCR_DAYS_COUNT,CALL_DETAILS,MC_DETAIL,SALES_DETAILS,CRM_REQUEST_APPROVAL,CREATE_CRM_REQUEST,PENDING_APPROVAL,APPROVED_COUNT,SS_STOCKIEST_DETAILS"),
        SHOW_PCP_IN_DOCTOR_VISIT("NO"),
        IS_ALLOW_NEGATIVE_VALUE_IN_SS("NO"),
        HIDE_MEETING_DETAILS_IN_TP("NO"),
        DA_CALL_ON_CONFIG("NO"),
        REWARD_POINTS_EFFECTIVE_DATE(""),
        ALLOW_DPM_FOR_CCM("NO"),
        SHOW_CALL_OBJECTIVE_BASED_ON_SPECIALITY("NO");

        /**
         * Despite its name, this holds the default value passed to the repository, e.g. "5" for
         * DCR_DOCTOR_ATTACHMENTS_FILES_COUNT; several keys default to an empty string.
         */
        public String permission = "";

        Config(String permission) {
            this.permission = permission;
        }

        public String getPermission() {
            return permission;
        }
    }
}
