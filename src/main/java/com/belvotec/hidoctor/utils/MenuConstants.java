/*
 * Holds menu identifiers as public static ints, plus text forms of some of them carrying the same
 * numbers. None of the fields are final, so any code can reassign them.
 */
package com.belvotec.hidoctor.utils;

public class MenuConstants {
    /**
     * Each _Str, _str or _STR field below holds the same number as text, e.g. DCR_Approval 8 and
     * DCR_Approval_Str "8", so the two stay in step only if they are edited together.
     */
    public static int
            Tour_Planner_Report = 13,
            User_Per_day_report = 14,
            MY_DOCUMENTS = 33,
            LIVE_TRAVEL_TRACKING_REPORT = 34,
            ICE_MENU_CONSTANTS = 25,
            DOCTOR_PRODUCT_MAPPING = 27,
            Geo_Location_Live_Report = 22,
            Geo_Location_Report = 19,
            Hourly_Report = 18,
            Doctor_Approval = 21,
            CUSTOMER_MASTER = 20,
            DCR_Lock_Release = 11,
            DCR_Leave_Approval = 10,
            DCR_Approval = 8,
            Customer_Complaint = 23,
            MARK_DOCTOR_LOCATION = 40,
            SECONDARY_SALES = 41,
            SECONDARY_SALES_APPROVAL = 42,
            VIRTUAL_MEETING_MENU = 43,
            DELETE_DCR_MENU = 44,
            DELETE_LEAVE_DCR_MENU = 45,
            NEW_REPORT =46,



    DCR_ACTIVITY_Lock_Release = 28,
            TP_UNFREEZE =29,

    TP_Approval = 9,
            Expense_Pending_Approval = 24


    ;

    /**
     * Text forms exist for twelve of the ids, mostly the approval, lock-release, unfreeze and
     * delete menus.
     */
    public static String
            VIRTUAL_MEETING_MENU_STR = "43",
            SECONDARY_SALES_APPROVAL_STR = "42",
            DCR_Approval_Str = "8",
            TP_Approval_Str = "9",
            DCR_Lock_Release_Str = "11",
            DCR_Leave_Approval_Str = "10",
            Expense_Pending_Approval_Str = "24",
            Doctor_Approval_Str = "21",
            DCR_ACTIVITY_Lock_Release_str = "28",
            TP_UNFREEZE_str = "29",
            DELETE_DCR_MENU_STR ="44",
            DELETE_LEAVE_DCR_MENU_STR="45"

    ;

}
