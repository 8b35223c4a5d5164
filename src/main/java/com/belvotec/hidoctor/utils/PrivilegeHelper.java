/*
 * Resolves a named setting's value by working out a fallback default for the name and handing both
 * the name and the default to a new PrivilegeRepository lookup. The public string constants hold
 * the setting names callers pass in, and only four of those names get a non-empty default from
 * this class.
 */
package com.belvotec.hidoctor.utils;

import android.content.Context;

import com.belvotec.hidoctor.db.PrivilegeRepository;

public class PrivilegeHelper {

    public static String DCR_ACCOMPANIST_MANDATORY = "DCR_ACCOMPANIST_MANDATORY";
    public static String DCR_AUTO_APPROVAL = "DCR_AUTO_APPROVAL";
    public static String CAMPAIGN_PLANNER = "CAMPAIGN_PLANNER";
    public static String RIGID_DOCTOR_ENTRY = "RIGID_DOCTOR_ENTRY";
    public static String DCR_WORK_TIME_MANDATORY = "DCR_WORK_TIME_MANDATORY";
    public static String INTERMEDIATE_PLACES = "INTERMEDIATE_PLACES";
    public static String CIRCLE_ROUTE_APPLICABLE_CATEGORY = "CIRCLE_ROUTE_APPLICABLE_CATEGORY";
    public static String DAILY_ALLOWANCE_TO_HIDE_FOR_ACTIVITIES = "DAILY_ALLOWANCE_TO_HIDE_FOR_ACTIVITIES";
    public static String DCR_CHEMIST_MANDATORY_NUMBER = "DCR_CHEMIST_MANDATORY_NUMBER";
    public static String DCR_DETAILING_MANDATORY_NUMBER = "DCR_DETAILING_MANDATORY_NUMBER";
    public static String DCR_DOCTOR_POB_AMOUNT = "DCR_DOCTOR_POB_AMOUNT";
    public static String DCR_DOCTOR_VISIT_MODE = "DCR_DOCTOR_VISIT_MODE";
    public static String DCR_ENTRY_OPTIONS = "DCR_ENTRY_OPTIONS";
    public static String LEAVE_ENTRY_VALIDATION_REQUIRED_LEAVES = "LEAVE_ENTRY_VALIDATION_REQUIRED_LEAVES";
    public static String RCPA_MANDATORY_DOCTOR_CATEGORY = "RCPA_MANDATORY_DOCTOR_CATEGORY";
    public static String SEQUENTIAL_DCR_ENTRY = "SEQUENTIAL_DCR_ENTRY";
    public static String SFC_CATEGORY_DONT_CHECK = "SFC_CATEGORY_DONT_CHECK";
    public static String SFC_VALIDATION = "SFC_VALIDATION";
    public static String SHOW_ACCOMPANISTS_DATA = "SHOW_ACCOMPANISTS_DATA";
    public static String TOUR_PLANNER = "TOUR_PLANNER";
    public static String INPUT_QTY_DEFAULT = "INPUT_QTY_DEFAULT";
    public static String DCR_INPUT_MANDATORY_NUMBER = "DCR_INPUT_MANDATORY_NUMBER";


    /**
     * Kept only so each lookup can build its own repository from it.
     */
    private Context context;

    public PrivilegeHelper(Context context)
    {
        this.context = context;
    }
    public String GetPrivilegeValue(String permissionName)
    {
        // The default is computed before the repository is made; a null name throws
        // NullPointerException here, because the helper calls equals on it.
        String defaultValue = getPrivilegeDefaultValue(permissionName);

        // A fresh repository is built on every call, and this class keeps no result between
        // lookups.
        PrivilegeRepository privilegeRepository  = new PrivilegeRepository(this.context);
        return privilegeRepository.GetPrivilegeValue(permissionName, defaultValue);
    }

    /**
     * Maps a name to a default in two steps: the if chain picks a case number by exact,
     * case-sensitive string match, then the switch turns that number into text. For example,
     * DCR_INPUT_MANDATORY_NUMBER selects case 3 and returns "0", while DCR_AUTO_APPROVAL matches
     * no branch, keeps -1 and falls through to the default branch.
     */
    private String getPrivilegeDefaultValue(String permissionName)
    {
        int instructionId = -1;
        if(permissionName.equals(DCR_ACCOMPANIST_MANDATORY))
        {
            instructionId = 0;
        }
        else if(permissionName.equals(CAMPAIGN_PLANNER))
        {
            instructionId = 1;
        }
        else if(permissionName.equals(LEAVE_ENTRY_VALIDATION_REQUIRED_LEAVES))
        {
            instructionId = 2;
        }
        else if(permissionName.equals(DCR_INPUT_MANDATORY_NUMBER))
        {
            instructionId = 3;
        }

        switch (instructionId)
        {
            case 0:  return "0";
            case 1: return  "YES";
            case 2: return "FALSE";
            case 3:return "0";
            default:return "";
        }
    }
}
