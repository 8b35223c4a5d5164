package com.belvotec.hidoctor.utils;

import java.util.Locale;

/**
 * App-wide constants: plan sources of a DCR, visit and contact-mode codes of a doctor visit, the
 * report entity codes, the locale for date formats and a few shared keys and flags.
 */
public class Constants {

    /**
     * Locale for every date pattern the app formats or parses, so month names and the AM/PM
     * marker stay in English whatever the device language is.
     */
    public static final Locale DATE_FORMAT_LOCALE = Locale.ENGLISH;

    /** Which plan the day's DCR follows (see DCRPlans.getWhichPlanExistInDCR). */
    public static final int NO_PLAN_IS_EXIST = 0;
    public static final int EXIST_PLAN_IS_TP = 1;
    public static final int EXIST_PLAN_IS_CP = 2;
    public static final int EXIST_PLAN_IS_SFC_TAG = 3;

    /** Visit type of a doctor visit: 1 met in person, 2 virtual visit, 3 site visit, doctor not met. */
    public static final int ON_PROMISE_VISIT = 1;
    public static final int VIRTUAL_VISIT = 2;
    public static final int SITE_VISIT_DOCTOR_NOT_MET = 3;

    /** Contact mode of a virtual visit. */
    public static final int MOBILE = 1;
    public static final int EMAIl = 2;
    public static final int CONFERENCE = 3;

    /** Customer entity a "my reports" screen is for: 1 doctors, 2 chemists, 3 stockists. */
    public static final Integer isfordoctor = 1;
    public static final Integer isforChemist = 2;
    public static final Integer isforStockist = 3;

    /** Name of the notification channel the app posts its notifications on. */
    public static final String NOTIFICATION_CHANNEL_NAME = "HiDoctor";

    /** Key passed to the Bing map views when they load; empty when none is configured. */
    public static final String BingMapsKey = "";

    /** Set while an e-detailing session is minimised, so the customer list knows to resume it. */
    public static boolean IS_EDETAILING_MINIMIZED = false;
}
