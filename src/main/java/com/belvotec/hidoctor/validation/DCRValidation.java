/*
 * Checks a DCR's header, its doctor, chemist and hospital visits, and their POB orders against
 * privilege and config values read through PrivilegeUtil and ConfigSettingsUtil. When a rule is
 * broken it reports the problem through showMessagebox and returns false. Each validate method
 * works on the DCR whose id PreferenceUtils holds: From 1 runs the checks for submitting the whole
 * DCR, and From 0 runs those for saving one visit. Repositories report through callbacks that
 * store results in instance fields, and each check reads its field right after the fetch call, so
 * it relies on the callback having run by then. The flags isInValid and orderResult, and the
 * fetched lists, are shared between methods and between calls on one instance.
 */
package com.belvotec.hidoctor.validation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDetailedProductRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.CampaignPlannerRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRRCPADetailsRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.LabelRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistDaySamplePromotion;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.OrderDetails;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.TimeHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Inherits showMessagebox, showErrorDialog and TAG from its supertypes. Every message, repository
 * and privilege lookup is given the constructor's mcontext rather than this instance, so none of
 * the checks depend on this object's own context.
 */
public class DCRValidation extends RootActivity {
    /**
     * Holds the travelled places of the current DCR and is replaced by the callback in
     * validateDCRHeaderList. It starts empty, so the SFC and work-place checks see an empty list
     * rather than null when the callback supplies nothing.
     */
    List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<>();
    /**
     * Set by getRegionCodes from the DCR's accompanists; dcrAccompanist holds the first entry of
     * this list.
     */
    List<DCRAccompanist> dcrAccompanistList = new ArrayList<>();
    List<DCRHeader> dcrHeaderList;
    DCRAccompanist dcrAccompanist;
    /**
     * Filled by getSamplesCount for the doctor visit being checked. The call objective and
     * zero-quantity checks in validateDCRDoctorList read it right after the fetch.
     */
    List<DCRSampleProducts> dcrSampleProducts;
    /**
     * Filled by getOnlySamplesCount and compared with inputNumber for the sample options that
     * count samples.
     */
    List<DCRSampleProducts> dcrOnlySampleProducts;
    /**
     * Filled by getNonSamplesCount and compared with nonSampleInputNumber for the sample options
     * that count promotional items.
     */
    List<DCRSampleProducts> dcrNonSampleProducts;
    /**
     * Filled by getDetailedProductList for one doctor visit. It feeds the mandatory detail fields,
     * the detailedCount check and the call objective count.
     */
    List<DCRDetailedProducts> dcrDetailedProducts;
    /**
     * Filled by getChemistList with the chemists entered under one doctor visit, then compared
     * with chemistCount.
     */
    List<DCRChemistVisit> dcrChemistVisits;
    List<OrderHeader> orderHeaderList;
    /**
     * Holds rows returned by the doctor getInValidAccompaniedCall queries. The field is assigned
     * only when a query returns a non-empty list; otherwise it keeps whatever it held before.
     */
    List<DCRDoctorAccompanist> dcrDoctorAccompanistListForInvalidStatus;
    /**
     * Holds rows returned by the chemist-day getInValidAccompaniedCall queries and follows the
     * same assignment rule as the doctor list above.
     */
    List<DCRChemistDayAccompanist> dcrChemistDayAccompanistListForInvalidStatus;
    List<DCRChemistDayAccompanist> dcrHospitalDayAccompanistListForInvalidStatus;
    List<DCRChemistDayDetailedProduct> dcrChemistDayDetailedProducts;
    List<DCRChemistDaySamplePromotion> dcrchemistDaySampleProducts;
    List<DCRChemistDaySamplePromotion> dcrHospitalDaySampleProducts;
    /**
     * Holds the accompanists that are not yet inherited, set in the inheritance check of
     * validateDCRDoctorList. A non-empty list there blocks the submit.
     */
    List<DCRAccompanist> dcrInheritAccompanistList=new ArrayList<>();
    List<DCRChemsitDayRCPAOwn> dcrrcpaDetailsList;
    DCRHeader dcrHeader;
    boolean fromAttendence = false;
    /**
     * First order header of the last POB set that passed the count limits, set just before the
     * order details are validated.
     */
    OrderHeader mOrderHeader;
    AlertDialog missedDoctorALertDialog;
    /**
     * Accompanist names appended by the inheritance callback, each followed by a comma, e.g.
     * "A,B,". The inheritance message shows the whole text.
     */
    String alertMsg="";
    /**
     * Written by the accompanist callback in validateDCRHeaderList and by getRegionCodes. The
     * minimum accompanist check compares the privilege value against it.
     */
    private int dcrAccompanistCount = 0;
    /**
     * Result of the last validate*OrderDetails call made from a POB callback. A false result is
     * copied into isInValid.
     */
    private boolean orderResult=true;
    String dcrCallObjectivesFor;
    String dcrBusinessStatusFor;
    String dcrAccRegionCode;
    List<DCRExpense> expenses = new ArrayList<>();
    /**
     * True means every check recorded here has passed. The chemist and hospital validators reset
     * it to true, POB callbacks set it to false, and validateDCRDoctorList and
     * validateDCRDoctorChemistRCPAList return it.
     */
    boolean isInValid = true;
    /**
     * When this holds DO_NOT_ALLOW_TO_ENTER_ZERO, zero sample quantities are rejected in
     * validateDCRDoctorList.
     */
    String pv_SAMPLES_BALANCE_CHECK;
    /**
     * The minimum counts below are kept as strings and parsed at each use. They default to "0",
     * which lets any list size pass.
     */
    String inputNumber="0";
    String nonSampleInputNumber="0";
    String detailedCount="0";
    String callObjectiveDetailedCount="0";
    String chemistCount="0";
    /**
     * A comma list of doctor category names that need RCPA. Empty means RCPA is never demanded.
     */
    String rcpaCategory="";
    /**
     * Competitor rows for one own RCPA product. It is reset to an empty list before each fetch, so
     * a missing callback leaves it empty.
     */
    List<DCRChemistDayRCPACompetitor> dcrChemistVisitRcpaCompetitor = new ArrayList<>();
    Context mcontext;
    ActivityRepository activityRepository;
String DCR_Date;
    /**
     * With fromAttendence true, validateDCRHeaderList skips the minimum accompanist check and the
     * CP checks. The ActivityRepository built here serves the master-list lookups in
     * validateDCRDoctorList.
     */
    public DCRValidation(Context mcontext, boolean fromAttendence) {
        this.mcontext = mcontext;
        this.fromAttendence = fromAttendence;
        activityRepository=new ActivityRepository(mcontext);
        DCR_Date = PreferenceUtils.getDCRDate(mcontext);
    }

    /**
     * Checks the header rows and travelled places of the current DCR. Up to the travelled-places
     * region count it returns false at the first broken rule. From the beatRequired check onwards,
     * a failure shows its message and clears a local flag instead of returning, so several
     * messages can appear before the final result. beatRequired makes at least one travelled place
     * mandatory.
     */
    public boolean validateDCRHeaderList(List<DCRHeader> dcrHeaderList, boolean beatRequired) {

        // CAMPAIGN_PLANNER decides whether a CP is mandatory. An unset privilege counts as NO,
        // which leaves the CP optional, though a CP that is entered is still validated.
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
        String IsBeatPlanAvail = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CAMPAIGN_PLANNER.name());
        if (IsBeatPlanAvail != null) {
        } else {
            IsBeatPlanAvail = "NO";
        }
        // An unset or empty DCR_ACCOMPANIST_MANDATORY becomes "0", so Integer.parseInt below
        // receives a number. Any other non-numeric value makes parseInt throw
        // NumberFormatException.
        String Previlege_DCR_Rule_RequiredEnteredAccompanist = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ACCOMPANIST_MANDATORY.name());
        if (Previlege_DCR_Rule_RequiredEnteredAccompanist != null) {
            Previlege_DCR_Rule_RequiredEnteredAccompanist = Previlege_DCR_Rule_RequiredEnteredAccompanist;
        } else {
            Previlege_DCR_Rule_RequiredEnteredAccompanist = "0";
        }
        Previlege_DCR_Rule_RequiredEnteredAccompanist = "".equals(Previlege_DCR_Rule_RequiredEnteredAccompanist) ? "0" : Previlege_DCR_Rule_RequiredEnteredAccompanist;
        // Attendance DCRs skip the minimum accompanist rule, and further down they also skip all
        // CP checks.
        if (!fromAttendence) {
            /** Minimum accompanist count required by the privilege **/
            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mcontext);
            // The callback stores how many accompanists the DCR has. The comparison after
            // GetDCRAccompanistBasedOnDCRId reads that count, so the callback must run during that
            // call. With a null list the count keeps its earlier value, which starts at 0.
            dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
                @Override
                public void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrTravelledAccompanistList) {
                    if (dcrTravelledAccompanistList != null) {
                        dcrAccompanistCount = dcrTravelledAccompanistList.size();
                    }
                }

                @Override
                public void getDCRAccompanistFailureCB(String error) {

                }
            });
            dcrHeaderRepository.GetDCRAccompanistBasedOnDCRId(PreferenceUtils.getDCRId(mcontext));
            // Example: privilege "2" with one accompanist gives 2 > 1, so the message asks for a
            // minimum of 2 accompanists. Privilege "0" skips the check entirely.
            if (Integer.parseInt(Previlege_DCR_Rule_RequiredEnteredAccompanist) > 0) {
                if (Integer.parseInt(Previlege_DCR_Rule_RequiredEnteredAccompanist) > dcrAccompanistCount) {
                    showMessagebox(mcontext, "Please enter minimum " + Previlege_DCR_Rule_RequiredEnteredAccompanist + " accompanists", null, true);
                    return false;
                }
            }
        }

        ConfigSettingsUtil cfg = new ConfigSettingsUtil(mcontext);

        // workPlace is dereferenced with equalsIgnoreCase, so SHOW_WORK_PLACE_IN_DCR_TP_CP must be
        // configured. A value of YES makes the place worked mandatory for every header row.
        String workPlace= cfg.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name());


        for (DCRHeader dcrHeaderObj : dcrHeaderList) {


            if(workPlace.equalsIgnoreCase("YES")){
                if(dcrHeaderObj.getPlace_Worked() == null ||
                        dcrHeaderObj.getPlace_Worked().length()==0){
                    showMessagebox(mcontext, "Please enter work place", null, true);
                    return false;
                }else{
                    // A place worked of exactly 100 characters passes; one of 101 characters fails
                    // with the length message.
                    if(dcrHeaderObj.getPlace_Worked() == null || dcrHeaderObj.getPlace_Worked().length()>100){
                        showMessagebox(mcontext, "You have entered more than 100 characters in Work Place control.", null, true);
                        return false;
                    }
                }
            }

            if (!fromAttendence) {
                LabelRepository labelRepository;
                labelRepository = new LabelRepository(mcontext);
                // beat is the label shown for the CP in the messages below, looked up by key with
                // the given fallback texts.
                String beat = labelRepository.getLabelBasedOnKey("Create Beat Plan", "Beat/Patch Plan", "Beat/Patch");
                // When the beat plan privilege is yes, a header row without both a CP code and a
                // CP name gets the select message, and the method returns false.
                if (IsBeatPlanAvail != null && "yes".equalsIgnoreCase(IsBeatPlanAvail)) {
                    if (!TextUtils.isEmpty(dcrHeaderObj.getCP_Code()) && !TextUtils.isEmpty(dcrHeaderObj.getCP_Name())) {
                        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(mcontext);
                        String regionCode = "";
                        if (!TextUtils.isEmpty(dcrHeaderObj.getCP_Code())) {
                            // The CP code is mapped to a region code. An unknown code gives an
                            // empty region, and the CP is reported as invalid. isValidCP then
                            // counts matches of the CP name within that region, and a count below
                            // 1 also rejects the CP.
                            regionCode = campaignPlannerRepository.getRegionCodeBasedOnCPCode(dcrHeaderObj.getCP_Code());
                            if(TextUtils.isEmpty(regionCode) || TextUtils.isEmpty(dcrHeaderObj.getCP_Name())){
                                showMessagebox(mcontext, "Your selected "+beat+" is invalid.",null,true);
                                return false;
                            }
                            else {
                                int count = campaignPlannerRepository.isValidCP(dcrHeaderObj.getCP_Name(), regionCode);
                                if (count < 1) {
                                    showMessagebox(mcontext, "Your selected "+beat+" is invalid.",null,true);
                                    return false;
                                }

                            }
                        }

                    } else {
                        showMessagebox(mcontext, "Please select " + beat + " plan",null,true);
                        return false;
                    }
                } else {
                    // Without the beat plan privilege a CP is optional, but a CP code that is
                    // entered goes through the same region and name lookup as above.
                    CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(mcontext);
                    String regionCode = "";
                    if (!TextUtils.isEmpty(dcrHeaderObj.getCP_Code())) {
                        regionCode = campaignPlannerRepository.getRegionCodeBasedOnCPCode(dcrHeaderObj.getCP_Code());
                        if(TextUtils.isEmpty(regionCode) || TextUtils.isEmpty(dcrHeaderObj.getCP_Name())){
                            showMessagebox(mcontext,"Your selected "+beat+" is invalid." ,null,true);
                            return false;
                        }
                        else {
                            int count = campaignPlannerRepository.isValidCP(dcrHeaderObj.getCP_Name(), regionCode);
                            if (count < 1) {
                                showMessagebox(mcontext, "Your selected "+beat+" is invalid.", null, true);
                                return false;
                            }
                        }
                    }
                }
            }

            // Privilege values below are read again for each header row. An unset
            // DCR_WORK_TIME_MANDATORY counts as OPTIONAL. The geo-location, punch and hourly
            // privileges are dereferenced directly, so they must be set.
            String workTimeMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_WORK_TIME_MANDATORY.name());
            if (workTimeMandatory == null)
                workTimeMandatory = "OPTIONAL";

            if ("MANDATORY".equalsIgnoreCase(workTimeMandatory)) {
                // Start time is required when either the geo-location privilege or the punch
                // privilege is No. Only with both set to YES do the date-dependent blocks below
                // take over.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("No") || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("No"))
                    if (dcrHeaderObj.getStart_Time() == null || dcrHeaderObj.getStart_Time().length() == 0) {
                        showMessagebox(mcontext, "Please enter work start time.", null, true);
                        return false;
                    }
                // The end time follows the same rule as the start time above.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("No") || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("No"))
                    if (dcrHeaderObj.getEnd_Time() == null || dcrHeaderObj.getEnd_Time().length() == 0) {
                        showMessagebox(mcontext, "Please enter work end time.", null, true);
                        return false;
                    }


                // When both geo-location and punch are YES, start and end times are demanded only
                // for a DCR whose date is not today.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES")) {
                    // The DCR date from preferences is compared as text with today's date
                    // formatted yyyy-MM-dd. For a DCR dated today, the time checks in this branch
                    // are skipped.
                    if (!PreferenceUtils.getDCRDate(mcontext).equalsIgnoreCase(DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd"))) {
                        if (dcrHeaderObj.getStart_Time() == null || dcrHeaderObj.getStart_Time().length() == 0) {
                            showMessagebox(mcontext, "Please enter work start time.", null, true);
                            return false;
                        }
                    }
                }

                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES")) {
                    if (!PreferenceUtils.getDCRDate(mcontext).equalsIgnoreCase(DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd"))) {
                        if (dcrHeaderObj.getEnd_Time() == null || dcrHeaderObj.getEnd_Time().length() == 0) {
                            showMessagebox(mcontext, "Please enter work end time.", null, true);
                            return false;
                        }
                    }
                }
                // With HOURLY_REPORT_ENABLED set to No, TimeHelper.isValidTime compares start and
                // end times in hh:mm a format, e.g. 09:00 AM and 06:00 PM. Per the message, an
                // invalid pair and equal times both fail.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("No")) {
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("No") || privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("No"))
                        if (!TimeHelper.isValidTime(dcrHeaderObj.getStart_Time(), dcrHeaderObj.getEnd_Time(), "hh:mm a")) {
                            showMessagebox(mcontext, "Invalid work time or Start and End time should not be same.", null, true);
                            return false;
                        }
                    // For a geo-location and punch DCR, the time order is checked only when the
                    // DCR date is not today, matching the required-time rule above.
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES")) {
                        if (!PreferenceUtils.getDCRDate(mcontext).equalsIgnoreCase(DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd"))) {
                            if (!TimeHelper.isValidTime(dcrHeaderObj.getStart_Time(), dcrHeaderObj.getEnd_Time(), "hh:mm a")) {
                                showMessagebox(mcontext, "Invalid work time or Start and End time should not be same.", null, true);
                                return false;
                            }
                        }
                    }
                }
            } else {
                // When work time is not mandatory, times are checked only for order. This happens
                // only for a geo-location and punch DCR dated other than today, with hourly
                // reports off.
                if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("No")) {
                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES") && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PUNCH_START_END_TIME_ENABLED.name()).equalsIgnoreCase("YES")) {
                        if (!PreferenceUtils.getDCRDate(mcontext).equalsIgnoreCase(DateHelper.getDisplayFormat(DateHelper.getCurrentDate(), "yyyy-MM-dd"))) {

                            if (!TimeHelper.isValidTime(dcrHeaderObj.getStart_Time(), dcrHeaderObj.getEnd_Time(), "hh:mm a")) {
                                showMessagebox(mcontext, "Invalid work time or Start and End time should not be same.", null, true);
                                return false;
                            }
                        }
                    }
                }


            }
            // A header row carrying an unapprove reason must have general remarks that are
            // non-empty and contain a "~". A null or empty remark and a remark without "~" get the
            // same message.
            String dcrUnApproveReason = dcrHeaderObj.getUnapprove_Reason();
            if (dcrUnApproveReason != null && dcrUnApproveReason.length() > 0) {
                if (dcrHeaderObj.getDCR_General_Remarks() == null || dcrHeaderObj.getDCR_General_Remarks().equalsIgnoreCase("")) {
                    showMessagebox(mcontext, "Please add general remarks to proceed the same.", null, true);
                    return false;
                } else if (dcrHeaderObj.getDCR_General_Remarks() != null && !dcrHeaderObj.getDCR_General_Remarks().contains("~")) {
                    showMessagebox(mcontext, "Please add general remarks to proceed the same.", null, true);
                    return false;
                }
            }
            /** if there is no record in db dont show message box **/
            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mcontext);
            // getDCRAccompanistHeaderCount receives the DCR id and the allowed region list from
            // getRegionCodes. A positive count rejects the DCR with the travelled places message.
            // This check runs once per header row, and getRegionCodes is called again each time.
            if(dcrHeaderRepository.getDCRAccompanistHeaderCount(PreferenceUtils.getDCRId(mcontext),getRegionCodes())>0) {
                showMessagebox(mcontext, "Your entered travelled places is invalid. Please complete your travelled places and proceed.", null, false);
                return false;
            }
        }
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mcontext);
        // The callback replaces dcrTravelledPlacesList. If it is not called, or receives null, the
        // field keeps its earlier content, which starts empty.
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                if (dcrTravelledPlacesList != null && dcrTravelledPlacesList != null) {
                    DCRValidation.this.dcrTravelledPlacesList = dcrTravelledPlacesList;
                }
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String error) {

            }
        });
        // This fetch must finish before the beatRequired and SFC checks read the list. Right after
        // it, a positive accompanist travelled-places count for the allowed regions returns false
        // at once, before any of the flag-based checks.
        dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(PreferenceUtils.getDCRId(mcontext));
        /** if there is no record in db dont show message box **/
        if(dcrHeaderRepository.getDCRAccompanistTravelledPlacesCount(PreferenceUtils.getDCRId(mcontext),getRegionCodes())>0){
            showMessagebox(mcontext, "Your entered travelled places is invalid. Please complete your travelled places and proceed.", null, false);
            return false;
        }
        // This local flag shadows the isInValid field, so nothing below changes the shared field.
        // Each failure from here on shows its message and sets the flag to false without
        // returning.
        boolean isInValid = true;
        // Example: with beatRequired and no travelled places, the message is shown, but the SFC
        // and work-place checks still run and may add messages of their own.
        if (beatRequired) {
            if (dcrTravelledPlacesList == null || dcrTravelledPlacesList.size() == 0) {
                /*Travelled place is mandatory*/
                showMessagebox(mcontext, "Please enter one travelled places", null, true);
                isInValid = false;
            }
        }
         // SFCValidtion checks the travelled places of this DCR id and returns a code. Codes -1 to
         // -6 map to the messages below, and any other code is accepted.
         SFCValidtion sfcValidtion = new SFCValidtion(dcrTravelledPlacesList, mcontext,PreferenceUtils.getDCRId(mcontext));
       switch( sfcValidtion.validate()) {
           case -1:
            showMessagebox(mcontext, "Your selected work category is HQ. Hence you entered only one travelled places.",null,true);
            isInValid = false;
            break;
           case -2:
            showMessagebox(mcontext, "Your entered route is not available in your SFC master. ",null,true);
            isInValid = false;
            break;
           case -3:
            showMessagebox(mcontext, "Your entered From Place and pre to place not matched. Please correct and proceed. ",null,true);
            isInValid = false;
            break;
           case -4:
            showMessagebox(mcontext, "Please complete your travelled places.",null,true);            isInValid = false;
            isInValid = false;
            break;
           case -5:
            showMessagebox(mcontext, "You have entered more than one same travelled Places. Please remove one. ",null,true);            isInValid = false;
            isInValid = false;
            break;
           case -6:
            showMessagebox(mcontext, "Your selected SFC has been expired.",null,true);
            isInValid = false;
            break;
            default:
       }
        /*SFC Validation for Work Place*/
        if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_VALIDATION.name()))) {
            // Work-place checks run only when SFC_VALIDATION is non-empty, the work place is
            // shown, and WORKPLACE_CHECK_MANDATORY is not No. That value selects the TO_PLACE,
            // FROM_PLACE or FROM_OR_TO_PLACE rule, and any other value adds no check. Both config
            // values are dereferenced, so they must be set.
            if (cfg.GetConfigValue(ConfigSettingsUtil.Config.SHOW_WORK_PLACE_IN_DCR_TP_CP.name()).equalsIgnoreCase("YES")) {
                if (!cfg.GetConfigValue(ConfigSettingsUtil.Config.WORKPLACE_CHECK_MANDATORY.name()).equalsIgnoreCase("No")) {
                    if (cfg.GetConfigValue(ConfigSettingsUtil.Config.WORKPLACE_CHECK_MANDATORY.name()).equalsIgnoreCase("TO_PLACE")) {
                        // Only header rows whose category appears in the SFC_VALIDATION list are
                        // checked. Rows with an empty category are skipped.
                        for (DCRHeader dcrHeader : dcrHeaderList) {
                            if (!TextUtils.isEmpty(dcrHeader.getCategory_Name()) && SFCValidationApplicableForWorkPlacce(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_VALIDATION.name()), dcrHeader.getCategory_Name())) {
                                if (!TextUtils.isEmpty(dcrHeader.getPlace_Worked())) {
                                    // With several places, the flag becomes true at the first
                                    // place whose To_Place matches the work place and false after
                                    // each miss. Example: places A to B and B to C with work place
                                    // C give false, then true and a break, so no message appears.
                                    // With no places the loop does not run, and the flag keeps its
                                    // earlier value.
                                    if (dcrTravelledPlacesList.size() != 1) {
                                        for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                                            if (dcrHeader.getPlace_Worked().equalsIgnoreCase(dcrTravelledPlaces.getTo_Place())) {
                                                isInValid = true;
                                                break;
                                            }
                                            isInValid = false;
                                        }
                                        if (!isInValid) {
                                            showMessagebox(mcontext, "You are having SFC Validation Privilege, Please select your work place and To Place as same.", null, true);
                                        }
                                    } else {
                                        // A single place compares only its To_Place. An empty
                                        // To_Place gets its own message, separate from a mismatch.
                                        if (!TextUtils.isEmpty(dcrTravelledPlacesList.get(0).getTo_Place())) {
                                            if (dcrHeader.getPlace_Worked().equalsIgnoreCase(dcrTravelledPlacesList.get(0).getTo_Place())) {

                                            } else {
                                                showMessagebox(mcontext, "You are having SFC Validation Privilege, Please select your work place and To Place as same.", null, true);
                                                isInValid = false;
                                            }

                                        } else {
                                            showMessagebox(mcontext, " Please Enter the TO Place.", null, true);
                                            isInValid = false;
                                        }
                                    }
                                } else {
                                    showMessagebox(mcontext, " Please Enter the Work Place.", null, true);
                                    isInValid = false;
                                }
                            }
                        }
                    } else if (cfg.GetConfigValue(ConfigSettingsUtil.Config.WORKPLACE_CHECK_MANDATORY.name()).equalsIgnoreCase("FROM_PLACE")) {
                        // The same steps as TO_PLACE, but the work place is compared with
                        // From_Place.
                        for (DCRHeader dcrHeader : dcrHeaderList) {
                            if (!TextUtils.isEmpty(dcrHeader.getCategory_Name()) && SFCValidationApplicableForWorkPlacce(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_VALIDATION.name()), dcrHeader.getCategory_Name())) {
                                if (!TextUtils.isEmpty(dcrHeader.getPlace_Worked())) {
                                    if (dcrTravelledPlacesList.size() != 1) {
                                        for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                                            if (dcrHeader.getPlace_Worked().equalsIgnoreCase(dcrTravelledPlaces.getFrom_Place())) {
                                                isInValid = true;
                                                break;
                                            }
                                            isInValid = false;
                                        }
                                        if (!isInValid) {
                                            showMessagebox(mcontext, "You are having SFC Validation Privilege, Please select work place and FROM Place as same.", null, true);
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(dcrTravelledPlacesList.get(0).getFrom_Place())) {
                                            if (dcrHeader.getPlace_Worked().equalsIgnoreCase(dcrTravelledPlacesList.get(0).getFrom_Place())) {

                                            } else {
                                                showMessagebox(mcontext, "You are having SFC Validation Privilege, Please select work place and FROM Place as same.", null, true);
                                                isInValid = false;
                                            }
                                        } else {
                                            showMessagebox(mcontext, " Please Enter the FROM Place.", null, true);
                                            isInValid = false;
                                        }
                                    }
                                } else {
                                    showMessagebox(mcontext, " Please Enter the Work Place.", null, true);
                                    isInValid = false;
                                }
                            }
                        }
                    } else if (cfg.GetConfigValue(ConfigSettingsUtil.Config.WORKPLACE_CHECK_MANDATORY.name()).equalsIgnoreCase("FROM_OR_TO_PLACE")) {
                        // fromReplaceTrue records a From_Place mismatch for a single place. The
                        // first pass compares From_Place. On such a mismatch it stops the header
                        // loop, and the second pass checks every header row against To_Place
                        // instead. So one travelled place from A to B accepts work place A or B,
                        // while C gets the message.
                        boolean fromReplaceTrue = true;
                        for (DCRHeader dcrHeader : dcrHeaderList) {
                            if (!TextUtils.isEmpty(dcrHeader.getCategory_Name()) && SFCValidationApplicableForWorkPlacce(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_VALIDATION.name()), dcrHeader.getCategory_Name())) {
                                if (!TextUtils.isEmpty(dcrHeader.getPlace_Worked())) {
                                    if (dcrTravelledPlacesList.size() != 1) {
                                        for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                                            if (dcrHeader.getPlace_Worked().equalsIgnoreCase(dcrTravelledPlaces.getFrom_Place())) {
                                                isInValid = true;
                                                break;
                                            }
                                            isInValid = false;
                                        }
                                        if (!isInValid) {
                                            showMessagebox(mcontext, "You are having SFC Validation Privilege, Please select your work place and FROM Place or TO Place as same.", null, true);
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(dcrTravelledPlacesList.get(0).getFrom_Place())) {
                                            if (dcrHeader.getPlace_Worked().equalsIgnoreCase(dcrTravelledPlacesList.get(0).getFrom_Place())) {

                                            } else {
                                                fromReplaceTrue = false;
                                                break;
                                            }
                                        } else {
                                            showMessagebox(mcontext, " Please Enter the FROM Place.", null, true);
                                            isInValid = false;
                                        }
                                    }
                                } else {
                                    showMessagebox(mcontext, " Please Enter the Work Place.", null, true);
                                    isInValid = false;
                                }
                            }
                        }
                        // The second pass runs only after a single-place From_Place mismatch and
                        // applies the TO_PLACE steps, with the combined FROM or TO message.
                        if (!fromReplaceTrue) {
                            for (DCRHeader dcrHeader : dcrHeaderList) {
                                if (!TextUtils.isEmpty(dcrHeader.getCategory_Name()) && SFCValidationApplicableForWorkPlacce(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_VALIDATION.name()), dcrHeader.getCategory_Name())) {
                                    if (!TextUtils.isEmpty(dcrHeader.getPlace_Worked())) {
                                        if (dcrTravelledPlacesList.size() != 1) {
                                            for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                                                if (dcrHeader.getPlace_Worked().equalsIgnoreCase(dcrTravelledPlaces.getTo_Place())) {
                                                    isInValid = true;
                                                    break;
                                                }
                                                isInValid = false;
                                            }
                                            if (!isInValid) {
                                                showMessagebox(mcontext, "You are having SFC Validation Privilege, Please select your work place and FROM Place or TO Place as same.", null, true);
                                            }
                                        } else {
                                            if (!TextUtils.isEmpty(dcrTravelledPlacesList.get(0).getTo_Place())) {
                                                if (dcrHeader.getPlace_Worked().equalsIgnoreCase(dcrTravelledPlacesList.get(0).getTo_Place())) {

                                                } else {
                                                    showMessagebox(mcontext, "You are having SFC Validation Privilege, Please select your work place and FROM Place or TO Place as same.", null, true);
                                                    isInValid = false;
                                                }
                                            } else {
                                                showMessagebox(mcontext, " Please Enter the TO Place.", null, true);
                                                isInValid = false;
                                            }
                                        }
                                    } else {
                                        showMessagebox(mcontext, " Please Enter the Work Place.", null, true);
                                        isInValid = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns the local flag. It is true only when no check from beatRequired onwards failed.
        return isInValid;
    }

    /**
     * Splits the comma list without trimming and compares each entry with the category, ignoring
     * case. Example: "HQ,EX" with "ex" gives true, but "HQ, EX" with "EX" gives false, because
     * that entry is " EX". A null or empty list gives false.
     */
    public boolean SFCValidationApplicableForWorkPlacce(String ProSFCWorkCategory, String categoryName) {
        if (!TextUtils.isEmpty(ProSFCWorkCategory)) {
            String[] selectedWorkCategorys = ProSFCWorkCategory.split(",");
            for (String selectedWorkCategory : selectedWorkCategorys) {
                if (selectedWorkCategory.equalsIgnoreCase(categoryName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the doctor visits of the current DCR; a null or empty list passes at once. From 1
     * adds the DCR-wide submit checks, and From 0 adds the single-visit accompanist check. Per
     * visit, most failures return false immediately. POB failures, however, are reported from a
     * callback and only clear the shared isInValid, which is returned after all visits.
     */
    public boolean validateDCRDoctorList(List<DCRDoctorVisit> dcrDoctorVisits, int From) {
        if (dcrDoctorVisits != null && dcrDoctorVisits.size() != 0) {
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
            String DCR_DOCTOR_VISIT_MODE = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_MODE.name());
            if (DCR_DOCTOR_VISIT_MODE == null)
                DCR_DOCTOR_VISIT_MODE = "AM_PM";
            // Each mandatory number defaults to "0" when unset, which passes any count. The
            // captions default to "doctor" and "Chemist" for use in messages.
            pv_SAMPLES_BALANCE_CHECK = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SAMPLES_BALANCE_CHECK.name());
            inputNumber = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INPUT_MANDATORY_NUMBER.name());
            nonSampleInputNumber = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_PROMOTIONAL_INPUT_MANDATORY_NUMBER.name());
            inputNumber = inputNumber == null ? "0" : inputNumber;
            nonSampleInputNumber = nonSampleInputNumber == null ? "0" : nonSampleInputNumber;
            detailedCount = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DETAILING_MANDATORY_NUMBER.name());
            detailedCount = detailedCount == null ? "0" : detailedCount;

            callObjectiveDetailedCount = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CALL_OBJECTIVE_DETAILING_MANDATORY_NUMBER.name());
            callObjectiveDetailedCount = callObjectiveDetailedCount == null ? "0" : callObjectiveDetailedCount;

            chemistCount = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_MANDATORY_NUMBER.name());
            chemistCount = chemistCount == null ? "0" : chemistCount;


            rcpaCategory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RCPA_MANDATORY_DOCTOR_CATEGORY.name());
            rcpaCategory = rcpaCategory == null ? "" : rcpaCategory;

            String mandatoryAccompanistsInDCRDoctorsPriv = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANISTS_VALID_IN_DOC_VISITS.name());
            mandatoryAccompanistsInDCRDoctorsPriv = mandatoryAccompanistsInDCRDoctorsPriv == null ? "NO" : mandatoryAccompanistsInDCRDoctorsPriv;

            String privDoctorCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
            privDoctorCaption = privDoctorCaption == null ? "doctor" : privDoctorCaption;

            String privChemistCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name());
            privChemistCaption = privChemistCaption == null ? "Chemist" : privChemistCaption;

            final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mcontext);
            final DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(mcontext);
            // Loads the DCR header and keeps its first row. The callback reads index 0, so it
            // expects at least one header row.
            dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
                @Override
                public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                    DCRValidation.this.dcrHeaderList = dcrHeaderList;
                    dcrHeader = dcrHeaderList.get(0);
                }

                @Override
                public void getDCRHeaderFailureCB(String error) {

                }
            });
            dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(PreferenceUtils.getDCRId(mcontext));
            ArrayList<String> captureControls = new ArrayList<>();
            String mCaptureControls = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_FIELD_CAPTURE_CONTROLS.name());
            // DCR_FIELD_CAPTURE_CONTROLS is a comma list whose trimmed entries switch on the
            // checks below. For example, "RCPA, DOCTOR_POB" yields RCPA and DOCTOR_POB. The value
            // is dereferenced, so the privilege must be set.
            String[] strings = mCaptureControls.split(",");
            for (String string : strings) {
                captureControls.add(string.trim());
            }
            if (From == 1) {

                DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(mcontext);
                int dcrId = PreferenceUtils.getDCRId(mcontext);
                /** Entered customers must be in the region of the user or an accompanist **/
                if(dcrDoctorVisitRepository.getDCRAccompanistDoctorCount(dcrId,getRegionCodes())>0) {
                    // getDCRAccompanistDoctorCount receives the DCR id and the allowed region
                    // list. A positive count blocks the submit, and the doctor caption is named in
                    // the message.
                    showMessagebox(mcontext, "Some of you entered "+privDoctorCaption+" is not in selected accompanist region.", null, false);
                    return false;
                }
                /** when accompanist privilege is enable, validate the entered doctors in each visit must select status**/
                if (captureControls.contains("DOCTOR_ACCOMPANIST")) {
                    // This call fills dcrDoctorAccompanistListForInvalidStatus for the whole DCR.
                    // Only the first row is named, and a first row with a null Acc_User_Name does
                    // not block.
                    checkAccompaniedCallStatusForSubmitDCR();
                    if (dcrDoctorAccompanistListForInvalidStatus != null && dcrDoctorAccompanistListForInvalidStatus.size() > 0 && dcrDoctorAccompanistListForInvalidStatus.get(0).getAcc_User_Name() != null) {
                        showMessagebox(mcontext, "You have missed to select the 'Accompanied Call' for " + dcrDoctorAccompanistListForInvalidStatus.get(0).getEmployeeName() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" Visit. please select any one options", null, false);
                        return false;
                    }
                }
                /** Accompanists added to the DCR but not yet inherited **/
                if(PreferenceUtils.getRole(mcontext)==1){
                    /** checking the priv value is 1,not 0 **/
                   if(Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name()))==1){
                        // Runs for role 1 when DCR_INHERITANCE parses to 1, so that privilege must
                        // be numeric. The callback stores the yet-to-inherit accompanists and
                        // appends each name plus a comma to alertMsg, e.g. "A,B,". A non-empty
                        // list then blocks the submit with that text.
                        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
                            @Override
                            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanistList) {
                                if(dcrAccompanistList!=null&&dcrAccompanistList.size()>0){
                                    dcrInheritAccompanistList=dcrAccompanistList;
                                    for(DCRAccompanist dcrAccompanist:dcrInheritAccompanistList){
                                        alertMsg=alertMsg+dcrAccompanist.getAcc_Employee_Name()+",";
                                    }
                                }
                            }

                            @Override
                            public void getDCRAccompanistFailureCB(String error) {
                                Log.d(TAG, error);
                            }
                        });
                    dcrHeaderRepository.GetYetToInheritDCRAccompanistBasedOnDCRId(dcrId);
                    if(dcrInheritAccompanistList!=null&&dcrInheritAccompanistList.size()>0) {
                        showMessagebox(mcontext, "You have added " + alertMsg + " as accompanist.But you have not inherited any of the " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()), null, false);
                        return false;
                    }
                }

                }
            }
            /** when accompanist privilege is enable, validate the entered doctors in each visit must select status**/
            if (captureControls.contains("DOCTOR_ACCOMPANIST")) {
                /** when saving a single doctor visit, check that visit only **/
                if (From == 0) {
                    // From 0 checks only the doctor visit whose id PreferenceUtils holds, through
                    // checkAccompaniedCallStatusForSubmitDoctorDetails.
                    checkAccompaniedCallStatusForSubmitDoctorDetails();
                    if (dcrDoctorAccompanistListForInvalidStatus != null && dcrDoctorAccompanistListForInvalidStatus.size() > 0 && dcrDoctorAccompanistListForInvalidStatus.get(0).getAcc_User_Name() != null) {
                        showMessagebox(mcontext, "You have missed to select the 'Accompanied Call' for " + dcrDoctorAccompanistListForInvalidStatus.get(0).getEmployeeName() + " please select any one options", null, false);
                        return false;
                    }
                }
                /** on DCR submit, check accompanist selection and expense duplication **/
                if (From == 1) {
                     /** Privilege mandatoryAccompanistsInDCRDoctorsPriv  for mandatory Accompanist Valid in DCR **/
                    if("YES".equalsIgnoreCase(mandatoryAccompanistsInDCRDoctorsPriv)){
                        // With ACCOMPANISTS_VALID_IN_DOC_VISITS set to YES, the submit is blocked
                        // when the DCR has accompanists and getDoctorAccompanistCount for the DCR
                        // is positive. The message states the accompanist count.
                        int accompanistCount = dcrHeaderRepository.getDCRAccompanistCount(PreferenceUtils.getDCRId(mcontext));
                        if(accompanistCount>0&&dcrDoctorAccompanistRepository.getDoctorAccompanistCount( PreferenceUtils.getDCRId(mcontext))>0) {
                            showMessagebox(mcontext, "You are entered the " + accompanistCount + " accompanist, but not select for the " + privDoctorCaption + ". Please select the accompanist for the entered " + privDoctorCaption + " to proceed the same.", null, false);
                            return false;
                        }
                    }

                    // The expense duplication check sits inside the DOCTOR_ACCOMPANIST block, so
                    // it runs only on submit and only when that capture control is listed.
                    if(checkDCRExpenseDuplication()){
                        showMessagebox(mcontext,"Expenses duplication occurred.",null,false);
                        return false;
                    }

                }
            }

            // Visits are checked in list order, and the first failing visit stops the method. POB
            // results are the exception, since they arrive through a callback.
            for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisits) {
                String doctorVisitMode = DCR_DOCTOR_VISIT_MODE;
                // Under visit_time_mandatory, a visit without a time fails. The unset default,
                // AM_PM, skips this check.
                if ("visit_time_mandatory".equalsIgnoreCase(doctorVisitMode)) {
                    if ("".equalsIgnoreCase(dcrDoctorVisit.getVisit_Time()) || TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                        showMessagebox(mcontext, "Visit Time is not entered for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                        return false;
                    }
                }
                dcrBusinessStatusFor = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_BUSINESS_STATUS_MANDATORY_FOR.name());
                dcrCallObjectivesFor = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CALL_OBJECTIVE_MANDATORY_FOR.name());
                // Both privileges list required fields and are tested with String.contains, so
                // case matters and an entry matches anywhere in the text. Visit details use
                // "REMARKS", while detailed products use "Remarks".
                String dcrDoctorVisitDetailsSectionMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_VISIT_DETAILS_SECTION_MANDATORY.name());
                String dcrDoctorDetailedProductsSectionMandatory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_DETAILED_PRODUCTS_SECTION_MANDATORY.name());
                /** Mandatory fields of the visit details **/
                if (!TextUtils.isEmpty(dcrDoctorVisitDetailsSectionMandatory)) {
                    /** BUSINESS_STATUS **/
                    if(activityRepository.getBusinessStatusName(1).size()>0) {
                        // Business status is demanded only when the master list from
                        // getBusinessStatusName(1) has entries, so an empty master list never
                        // blocks. An id of 0 triggers the select message.
                        if (dcrDoctorVisitDetailsSectionMandatory.contains("BUSINESS_STATUS")) {
                            if (dcrDoctorVisit.getBusiness_Status_Id() == 0) {
                                showMessagebox(mcontext, "Please select business status for" + dcrDoctorVisit.getDoctor_Name() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" visit deatils.", null, true);
                                return false;
                            }
                        }
                    }
                    /** CALL_OBJECTIVE **/
                    if(activityRepository.getCallObjectiveName(1).size()>0) {
                        // Call objective follows the same rule, using the master list from
                        // getCallObjectiveName(1) and an id of 0.
                        if (dcrDoctorVisitDetailsSectionMandatory.contains("CALL_OBJECTIVE")) {
                            if (dcrDoctorVisit.getCall_Objective_ID() == 0) {
                                showMessagebox(mcontext, "Please select call objective for " + dcrDoctorVisit.getDoctor_Name() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" visit deatils.", null, true);
                                return false;
                            }
                        }
                    }
                    /** LUMSUM_POB_AMOUNT **/
                    String isPOBEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_DOCTOR_POB_AMOUNT.name());
                    // DCR_DOCTOR_POB_AMOUNT is dereferenced, so it must be set. The POB amount is
                    // required only when it is YES and LUMSUM_POB_AMOUNT is listed.
                    if(isPOBEnabled.equalsIgnoreCase("YES")) {
                        if (!TextUtils.isEmpty(dcrDoctorVisitDetailsSectionMandatory)) {
                            if (dcrDoctorVisitDetailsSectionMandatory.contains("LUMSUM_POB_AMOUNT")) {
                                if (TextUtils.isEmpty(dcrDoctorVisit.getPOB_Amount())) {
                                    showMessagebox(mcontext, "Please Enter Business/POB value for " + dcrDoctorVisit.getDoctor_Name() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" visit deatils.", null, true);
                                    return false;
                                }

                            }
                        }
                    }
                    /** REMARKS **/
                    if (!TextUtils.isEmpty(dcrDoctorVisitDetailsSectionMandatory)) {
                        if (dcrDoctorVisitDetailsSectionMandatory.contains("REMARKS")) {
                            if (TextUtils.isEmpty(dcrDoctorVisit.getRemarks())) {
                                showMessagebox(mcontext, "Please Enter Remarks for " + dcrDoctorVisit.getDoctor_Name() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" visit deatils.", null, true);
                                return false;
                            }
                        }
                    }
                }
                /** Show Call Type: virtual visit mode value **/
                if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))) {
                    // For a virtual visit with SHOW_CALL_TYPE set, an empty mode value gets a
                    // message naming the missing field by mode type. Any other mode type gets the
                    // generic message, and the method returns false.
                    if (dcrDoctorVisit.getVisit_Type() == Constants.VIRTUAL_VISIT) {
                        if (TextUtils.isEmpty(dcrDoctorVisit.getMode_Value())) {
                            if (dcrDoctorVisit.getMode_Type() == Constants.MOBILE) {
                                showMessagebox(mcontext,"Please enter Mobile Number for "+ dcrDoctorVisit.getDoctor_Name() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" visit deatils.", null, true);
                                return false;
                            }
                            if (dcrDoctorVisit.getMode_Type() == Constants.EMAIl) {
                                showMessagebox(mcontext,"Please enter Email Address for "+ dcrDoctorVisit.getDoctor_Name() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" visit deatils.", null, true);
                                return false;
                            }
                            if (dcrDoctorVisit.getMode_Type() == Constants.CONFERENCE) {
                                showMessagebox(mcontext,"Please enter Conference Number for "+ dcrDoctorVisit.getDoctor_Name() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" visit deatils.", null, true);
                                return false;
                            }
                            showMessagebox(mcontext,"Please enter virtual visit mode for "+ dcrDoctorVisit.getDoctor_Name() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" visit deatils.", null, true);
                            return false;
                        } else {
                            if (dcrDoctorVisit.getMode_Type() == Constants.MOBILE) {
                                // A mobile value must be 10 or 11 characters after trimming and
                                // contain no ASCII letter. For example, "9876543210" passes,
                                // "98765 4321" passes as 10 characters with a space, and
                                // "98765abcde" fails.
                                boolean onlyNumberCheck = dcrDoctorVisit.getMode_Value().matches(".*[a-zA-Z]+.*");
                                if (dcrDoctorVisit.getMode_Value().trim().length() < 10 || dcrDoctorVisit.getMode_Value().trim().length() > 11 || onlyNumberCheck) {
                                    showMessagebox(mcontext,"Please enter valid Mobile Number for "+ dcrDoctorVisit.getDoctor_Name() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" visit deatils.", null, true);
                                    return false;
                                }
                            }
                            if (dcrDoctorVisit.getMode_Type() == Constants.EMAIl) {
                                // An email value only needs to contain "@".
                                if(!dcrDoctorVisit.getMode_Value().contains("@")) {
                                    showMessagebox(mcontext,"Please enter valid Email for "+ dcrDoctorVisit.getDoctor_Name() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name())+" visit deatils.", null, true);
                                    return false;
                                }
                            }
                        }
                    }
                }
                /** sample quantity checks **/
                if (dcrDoctorVisit.getSampleChecked() == 0) {
                    // Runs only when the sample option is 0. getSamplesCount fills
                    // dcrSampleProducts for this visit before the call objective and quantity
                    // checks read it.
                    getSamplesCount(dcrDoctorVisit);
                    /* samples required for the configured call objective */
                    if(!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CALL_OBJECTIVE_VALIDATION_VALUE.name()))){
                    // For a visit of type Constants.ON_PROMISE_VISIT whose call objective name
                    // equals CALL_OBJECTIVE_VALIDATION_VALUE, ignoring case, at least one sample
                    // or input product must be entered.
                    if(!TextUtils.isEmpty(dcrDoctorVisit.getCall_Objective_Name())) {
                        String call_Objective=privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CALL_OBJECTIVE_VALIDATION_VALUE.name());
                        if(dcrDoctorVisit.getVisit_Type()== Constants.ON_PROMISE_VISIT){
                        if(call_Objective.equalsIgnoreCase(dcrDoctorVisit.getCall_Objective_Name())){
                            if(dcrSampleProducts==null||dcrSampleProducts.size()==0) {
                                showMessagebox(mcontext, "you have selected " + dcrDoctorVisit.getCall_Objective_Name()+" call objective.Please enter sample/Input product for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                                return false;
                            }
                        }
                        }

                    }}
                    if (dcrSampleProducts != null) {
                        if (dcrSampleProducts.size() > 0) {
                            for (DCRSampleProducts products : dcrSampleProducts) {
                                int sampleQty = 0;
                                /*Quantity check for valid quantity entered or not*/
                                if (products.getProducbatchlist() != null) {
                                    if (products.getProducbatchlist().size() > 0) {
                                        for (DCRSampleProducts batchListitem : products.getProducbatchlist()) {
                                            sampleQty += batchListitem.getQuantity_Provided();
                                        }
                                        /*Total batch quantity must not be zero*/
                                        if (!TextUtils.isEmpty(pv_SAMPLES_BALANCE_CHECK) && pv_SAMPLES_BALANCE_CHECK.equalsIgnoreCase("DO_NOT_ALLOW_TO_ENTER_ZERO")) {
                                            if (sampleQty<=0) {
                                                showErrorDialog("Please enter units  for " + products.getProduct_Name());
                                                return false;
                                            }
                                        }
                                    }
                                }

                                /*Product quantity must not be zero*/
                                if (!TextUtils.isEmpty(pv_SAMPLES_BALANCE_CHECK) && pv_SAMPLES_BALANCE_CHECK.equalsIgnoreCase("DO_NOT_ALLOW_TO_ENTER_ZERO")) {
                                    // Under the same privilege, the product's own
                                    // Quantity_Provided must also be non-zero. A batch product
                                    // therefore needs both a non-zero sum and a non-zero own
                                    // quantity.
                                    if (products.getQuantity_Provided()==0) {
                                        showErrorDialog("Please enter units  for " + products.getProduct_Name());
                                        return false;
                                    }
                                }
                            }
                        }
                    }
                }
                // The sample option selects what is counted: 5 counts nothing, 6 counts samples
                // and promotional items, 1 and 3 count promotional items, and 0 and 2 count
                // samples only. Option 0 reaches its branch below after the quantity checks above,
                // because this chain starts with a separate if.
                if (dcrDoctorVisit.getSampleChecked() == 5) {
                    /*no sample count check*/
                } else if (dcrDoctorVisit.getSampleChecked() == 6) {
                    /*samples and promotional items*/
                    getOnlySamplesCount(dcrDoctorVisit);
                    // Example: inputNumber "2" with one sample product gives 1 < 2 and the
                    // not-enough-samples message. A null list from the fetch skips the count, and
                    // for option 6 the promotional count is checked only after samples pass.
                    if (dcrOnlySampleProducts != null) {
                        if (dcrOnlySampleProducts.size() < Integer.valueOf(inputNumber)) {
                            showMessagebox(mcontext, "Not enough samples entered for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                            return false;
                        }
                    }
                    getNonSamplesCount(dcrDoctorVisit);
                    if (dcrNonSampleProducts != null) {
                        if (dcrNonSampleProducts.size() < Integer.parseInt(nonSampleInputNumber)) {
                            showMessagebox(mcontext, "Not enough Promotional Item entered for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                            return false;
                        }
                    }

                } else if (dcrDoctorVisit.getSampleChecked() == 1) {
                    /*promotional items only*/
                    getNonSamplesCount(dcrDoctorVisit);
                    // nonSampleInputNumber is parsed at each check. With "0", any count passes.
                    if (dcrNonSampleProducts != null) {
                        if (dcrNonSampleProducts.size() < Integer.parseInt(nonSampleInputNumber)) {
                            showMessagebox(mcontext, "Not enough Promotional Item entered for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                            return false;
                        }
                    }
                } else if (dcrDoctorVisit.getSampleChecked() == 2) {
                    /*samples only*/
                    getOnlySamplesCount(dcrDoctorVisit);
                    if (dcrOnlySampleProducts != null) {
                        if (dcrOnlySampleProducts.size() < Integer.valueOf(inputNumber)) {
                            showMessagebox(mcontext, "Not enough samples entered for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                            return false;
                        }
                    }
                } else if (dcrDoctorVisit.getSampleChecked() == 0) {
                    /*samples only*/
                    getOnlySamplesCount(dcrDoctorVisit);
                    if (dcrOnlySampleProducts != null) {
                        if (dcrOnlySampleProducts.size() < Integer.valueOf(inputNumber)) {
                            showMessagebox(mcontext, "Not enough samples entered for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                            return false;
                        }
                    }
                } else if (dcrDoctorVisit.getSampleChecked() == 3) {
                    /*promotional items only*/
                    getNonSamplesCount(dcrDoctorVisit);
                    if (dcrNonSampleProducts != null) {
                        if (dcrNonSampleProducts.size() < Integer.parseInt(nonSampleInputNumber)) {
                            showMessagebox(mcontext, "Not enough Promotional Item entered for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                            return false;
                        }
                    }
                }
                // Detailing is checked when the detailed option is 0. getDetailedProductList fills
                // dcrDetailedProducts for this visit first.
                if (dcrDoctorVisit.getDetailedChecked() == 0) {
                    getDetailedProductList(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id());
                    /** Mandatory fields of the detailed products **/
                    if(!TextUtils.isEmpty(dcrDoctorDetailedProductsSectionMandatory)) {
                        if (dcrDetailedProducts != null && dcrDetailedProducts.size() > 0) {

                            for (DCRDetailedProducts products : dcrDetailedProducts) {
                                /** BUSINESS_STATUS **/
                                if (dcrDoctorDetailedProductsSectionMandatory.contains("BUSINESS_STATUS")) {
                                    // Business status per product is required only when the master
                                    // list from getBusinessStatusName(2) has entries, and an id of
                                    // 0 fails.
                                    if(activityRepository.getBusinessStatusName(2) != null && activityRepository.getBusinessStatusName(2).size() > 0) {
                                        if (products.getBusiness_Status_ID() == 0) {
                                            showMessagebox(mcontext, "Please enter the 'Business Status'  for the product " + products.getProduct_Name() + ". for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                                            return false;
                                        }
                                    }
                                }
                                /** BUSINESS_POTENTIAL **/
                                if (dcrDoctorDetailedProductsSectionMandatory.contains("BUSINESS_POTENTIAL")) {
                                    // Potential is rejected only when negative; a value of 0
                                    // passes.
                                    if (products.getBusinessPotential() < 0) {
                                        showMessagebox(mcontext, "Please enter the 'Potential value' for the product " + products.getProduct_Name() + ". for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                                        return false;
                                    }
                                }
                                /** Remarks **/
                                if (dcrDoctorDetailedProductsSectionMandatory.contains("Remarks")) {
                                    if (TextUtils.isEmpty(products.getBusiness_Status_Remarks())) {
                                        showMessagebox(mcontext, "Please enter the Remarks for the product " + products.getProduct_Name() + ". for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                                        return false;
                                    }
                                }
                                /** PRACTICE_MODE **/
                                if (dcrDoctorDetailedProductsSectionMandatory.contains("PRACTICE_MODE")) {
                                    // Practice mode is required only when getPracticeModeName(1)
                                    // has entries, and an id of 0 fails.
                                    if(activityRepository.getPracticeModeName(1) != null && activityRepository.getPracticeModeName(1).size() > 0) {
                                        if (products.getPractice_mode_ID() == 0) {
                                            showMessagebox(mcontext, "Please enter the Practice Mode for the product " + products.getProduct_Name() + ". for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Example: detailedCount "3" with one product shows "Please enter 2 more
                    // detailed products", and with none it asks for 3. A null list skips the
                    // check.
                    if (dcrDetailedProducts != null) {
                        if (dcrDetailedProducts.size() < Integer.valueOf(detailedCount)) {
                            int number = Integer.valueOf(detailedCount) - dcrDetailedProducts.size();
                            if (dcrDetailedProducts.size() == 0) {
                                showMessagebox(mcontext, "Please enter " + detailedCount + " detailed product for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                            } else {
                                showMessagebox(mcontext, "Please enter " + String.valueOf(number) + " more detailed products for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                            }
                            return false;
                        }
                    }
                    /* detailed products required for the configured call objective */
                    if(!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CALL_OBJECTIVE_VALIDATION_VALUE.name()))){
                        // For a Constants.ON_PROMISE_VISIT visit whose call objective matches
                        // CALL_OBJECTIVE_VALIDATION_VALUE, the detailed products must also reach
                        // callObjectiveDetailedCount. For example, "2" with one product fails.
                        if(!TextUtils.isEmpty(dcrDoctorVisit.getCall_Objective_Name())) {
                            String call_Objective=privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CALL_OBJECTIVE_VALIDATION_VALUE.name());
                            if(dcrDoctorVisit.getVisit_Type()== Constants.ON_PROMISE_VISIT){
                            if(call_Objective.equalsIgnoreCase(dcrDoctorVisit.getCall_Objective_Name())){
                                if(dcrDetailedProducts!=null) {
                                    if (dcrDetailedProducts.size() < Integer.valueOf(callObjectiveDetailedCount) ) {
                                        showMessagebox(mcontext, "you have selected " + dcrDoctorVisit.getCall_Objective_Name()+" call objective.Please enter minimum " + callObjectiveDetailedCount + "  detailed product for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                                        return false;
                                    }
                                }
                            }}
                        }}
                }
                /*Chemist Priv Enable check, For Chemist DCR not check*/
                ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(mcontext);
                String chemistDay = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name());
                // chemistDay is dereferenced, so CHEMIST_DAY must be configured. The
                // chemist count and RCPA checks per doctor visit apply only when it is NO.
                if (chemistDay.equalsIgnoreCase("NO")) {
                    /*DCR Rule: Required Chemists RCPA details entry for every entered chemist */
                    if (captureControls.contains("RCPA")) {
                        // The chemist count and RCPA checks need RCPA in the capture controls and
                        // run only when the no-chemist option is 0. getChemistList loads the
                        // chemists of this doctor visit.
                        if (dcrDoctorVisit.getNoChemistChecked() == 0) {
                            getChemistList(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id());
                            if (dcrChemistVisits != null) {
                                // Example: chemistCount "2" with one chemist asks for 1 more, and
                                // with none it asks for 2. A null list skips the check.
                                if (dcrChemistVisits.size() < Integer.valueOf(chemistCount)) {
                                    int number = Integer.valueOf(chemistCount) - dcrChemistVisits.size();
                                    if (dcrChemistVisits.size() == 0) {
                                        showMessagebox(mcontext, "Please enter " + chemistCount + " " + privChemistCaption + " for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                                    } else {
                                        showMessagebox(mcontext, "Please enter " + String.valueOf(number) + " more " + privChemistCaption + " for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                                    }
                                    return false;
                                }
                            }
                            if (rcpaCategory != null) {
                                if (rcpaCategory.length() > 0) {
                                    if (dcrDoctorVisit.getCategory_Code() != null) {
                                        if (!dcrDoctorVisit.getCategory_Code().isEmpty()) {
                                            // matchedRcpaCategory starts as the whole privilege
                                            // text and is replaced by the entry equal to the
                                            // doctor's category name. Example: "A,B" with category
                                            // "b" matches "B", so RCPA becomes mandatory; category
                                            // "C" leaves "A,B", which never equals "C". The gate
                                            // above tests Category_Code, while the comparison uses
                                            // Category_Name.
                                            String[] rcpaCate = rcpaCategory.split(",");
                                            String matchedRcpaCategory = rcpaCategory;
                                            for (String rcpaCategory : rcpaCate) {
                                                if (rcpaCategory.equalsIgnoreCase(dcrDoctorVisit.getCategory_Name())) {
                                                    matchedRcpaCategory = rcpaCategory;
                                                    break;
                                                }
                                            }
                                            // RCPA is required only when the category matches,
                                            // getRCPAListCount finds no RCPA rows for this visit,
                                            // and the ChemistRCPAChecked option is 0. A null
                                            // category name is compared as "N.A".
                                            int rcpaCount = getRCPAListCount(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id());
                                            String categoryCodePV;
                                            if (dcrDoctorVisit.getCategory_Name() == null) {
                                                categoryCodePV = "N.A";
                                            } else {
                                                categoryCodePV = dcrDoctorVisit.getCategory_Name();
                                            }
                                            if (matchedRcpaCategory.equalsIgnoreCase(categoryCodePV) && rcpaCount == 0 && dcrDoctorVisit.getChemistRCPAChecked() == 0) {
                                                showMessagebox(mcontext, "RCPA is mandatory for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                /** Doctor POB validation **/
                if (captureControls.contains("DOCTOR_POB")) {
                    // The visit is copied to a final local so the callback below can read it.
                    final DCRDoctorVisit dcrDoctorVisit1=dcrDoctorVisit;
                    final OrderRepository orderRepository = new OrderRepository(mcontext);
                    // The POB rules run in GetOrderHeadersSuccess. A failure there cannot return
                    // from this method, so it sets the shared isInValid to false and shows a
                    // message. The outcome is seen only at the final return.
                    orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
                        @Override
                        public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders) {
                            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
                            // DOCTOR_POB_ENTER_MIN and DOCTOR_POB_ENTER_MAX are parsed here and
                            // must be numeric, and 0 means no limit on that side. Nothing is
                            // checked when the POB option is not 0.
                            int pobMin = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_POB_ENTER_MIN.name()));
                            int pobMax = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_POB_ENTER_MAX.name()));
                            if(dcrDoctorVisit1.getPOBChecked()==0) {
                                // With both limits set, the visit must have between pobMin and
                                // pobMax orders. For example, min 1 and max 3 with 4 orders gives
                                // the maximum message. Orders within the range go on to
                                // validateOrderDetails, whose false result is copied into
                                // isInValid.
                                if (pobMin != 0 && pobMax != 0) {
                                    if (orderHeaders != null && orderHeaders.size() > 0) {
                                        if (orderHeaders.size() >= pobMin) {
                                            if (orderHeaders.size() <= pobMax) {
                                                DCRValidation.this.orderHeaderList = orderHeaders;
                                                mOrderHeader = orderHeaders.get(0);
                                                orderResult=validateOrderDetails(orderHeaders);
                                                if(!orderResult)
                                                    isInValid=orderResult;
                                            } else {
                                                isInValid = false;
                                                showMessagebox(mcontext, "You have allowed to enter maximum " + pobMax + " POB for " + dcrDoctorVisit1.getDoctor_Name()+".Please remove some POB.", null, true);

                                            }
                                        } else {
                                            isInValid = false;
                                            showMessagebox(mcontext, "Please enter minimum "+pobMin+ " POB for " +  dcrDoctorVisit1.getDoctor_Name(), null, true);
                                        }
                                    } else {
                                        isInValid = false;
                                        showMessagebox(mcontext, "Please enter minimum "+pobMin+ " POB for " + dcrDoctorVisit1.getDoctor_Name(), null, true);
                                    }
                                } else {
                                    // With only a minimum, fewer orders than pobMin, or a null
                                    // list, fail.
                                    if (pobMin != 0) {
                                        if (orderHeaders != null) {
                                            if (orderHeaders.size() >= pobMin) {
                                                DCRValidation.this.orderHeaderList = orderHeaders;
                                                mOrderHeader = orderHeaders.get(0);
                                                orderResult=validateOrderDetails(orderHeaders);
                                                if(!orderResult)
                                                    isInValid=orderResult;
                                            } else {
                                                isInValid = false;
                                                showMessagebox(mcontext, "Please enter minimum " +pobMin+" POB  for " + dcrDoctorVisit1.getDoctor_Name(), null, true);
                                            }
                                        } else {
                                            isInValid = false;
                                            showMessagebox(mcontext, "Please enter minimum " + pobMin+" POB for " +  dcrDoctorVisit1.getDoctor_Name(), null, true);
                                        }
                                    } else if (pobMax != 0) {
                                        // With only a maximum, more than pobMax orders fail, and a
                                        // visit with no orders passes.
                                        if (orderHeaders != null && orderHeaders.size() > 0) {
                                            if (orderHeaders.size() <= pobMax) {
                                                DCRValidation.this.orderHeaderList = orderHeaders;
                                                mOrderHeader = orderHeaders.get(0);
                                                orderResult=validateOrderDetails(orderHeaders);
                                                if(!orderResult)
                                                    isInValid=orderResult;
                                            } else {
                                                isInValid = false;
                                                showMessagebox(mcontext, "You have allowed to enter maximum " + pobMax + " POB for " + dcrDoctorVisit1.getDoctor_Name()+".Please remove some POB.", null, true);

                                            }
                                        }
                                    } else {
                                        // With no limits, any orders present are still checked by
                                        // validateOrderDetails.
                                        if (orderHeaders != null) {
                                            if (orderHeaders.size() > 0) {
                                                DCRValidation.this.orderHeaderList = orderHeaders;
                                                mOrderHeader = orderHeaders.get(0);
                                                orderResult=validateOrderDetails(orderHeaders);
                                                if(!orderResult)
                                                    isInValid=orderResult;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void GetOrderHeadersFailure(String error) {

                        }
                    });
                    // Loads this doctor visit's orders with type "D", which triggers the callback
                    // above.
                    orderRepository.getOrderHeadersFromDBWithDcrIdAndVisitId(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id(), "D");

                }
            }
            // Returns the shared isInValid. Within this method only the POB callbacks set it;
            // every other failure has already returned false.
            return isInValid;
        }
        return true;
    }

    /**
     * Checks RCPA for doctor visits in a DCR that has no chemist visits. When any chemist visit
     * exists, it runs no check and returns the shared isInValid as it stands. The category match
     * works as in validateDCRDoctorList, but without the capture control, chemist-day and chemist
     * count gates.
     */
    public boolean validateDCRDoctorChemistRCPAList(List<DCRDoctorVisit> dcrDoctorVisits, List<DCRChemistVisit> dcrChemistVisits){
        if (dcrChemistVisits == null || dcrChemistVisits.size() == 0) {
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
            rcpaCategory = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RCPA_MANDATORY_DOCTOR_CATEGORY.name());
            rcpaCategory = rcpaCategory == null ? "" : rcpaCategory;
            // dcrDoctorVisits is iterated directly, so it must not be null when there are no
            // chemist visits.
            for (DCRDoctorVisit dcrDoctorVisit : dcrDoctorVisits) {
                    /*DCR Rule: Required Chemists RCPA details entry for every entered chemist */
                        if (rcpaCategory != null) {
                            if (rcpaCategory.length() > 0) {
                                if (dcrDoctorVisit.getCategory_Code() != null) {
                                    if (!dcrDoctorVisit.getCategory_Code().isEmpty()) {
                                        String[] rcpaCate = rcpaCategory.split(",");
                                        String matchedRcpaCategory = rcpaCategory;
                                        for (String rcpaCategory : rcpaCate) {
                                            if (rcpaCategory.equalsIgnoreCase(dcrDoctorVisit.getCategory_Name())) {
                                                matchedRcpaCategory = rcpaCategory;
                                                break;
                                            }
                                        }
                                        int rcpaCount = getRCPAListCount(dcrDoctorVisit.getDCR_Id(), dcrDoctorVisit.getVisit_Id());
                                        String categoryCodePV;
                                        if (dcrDoctorVisit.getCategory_Name() == null) {
                                            categoryCodePV = "N.A";
                                        } else {
                                            categoryCodePV = dcrDoctorVisit.getCategory_Name();
                                        }
                                        // Example: privilege "A" and a doctor of category "a" with
                                        // no RCPA rows and option 0 fails. A non-zero
                                        // ChemistRCPAChecked skips the check.
                                        if (matchedRcpaCategory.equalsIgnoreCase(categoryCodePV) && rcpaCount == 0 && dcrDoctorVisit.getChemistRCPAChecked() == 0) {
                                            showMessagebox(mcontext, "RCPA is mandatory for " + dcrDoctorVisit.getDoctor_Name(), null, true);
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                }
              }
           return isInValid;
    }
   /** Checks whether the same expense type code is entered more than once in the DCR **/
    private boolean checkDCRExpenseDuplication(){
        // The expense type codes are gathered in the callback and compared right after the fetch.
        // For example, codes E1, E2, E1 give a set of 2 against 3 expenses, which reports
        // duplication. No expenses give false. The callback copies the list with new ArrayList, so
        // it expects a non-null list.
        final ArrayList<String>expenseCode=new ArrayList<>();
        DCRExpenseDetailsRepository dcrExpenseDetailsRepository=new DCRExpenseDetailsRepository(mcontext);
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> dcrExpenseList) {
                expenses = new ArrayList<>(dcrExpenseList);
                if (expenses != null && expenses.size() > 0) {
                    for (DCRExpense expenseObj : expenses) {
                        expenseCode.add(expenseObj.getDCR_Expense_Type_Code());
                    }
                }
            }
            @Override
            public void getDCRExpenseFailureCB(String error) {
            }
        });
            dcrExpenseDetailsRepository.getDCRExpenseDetailsBasedOnDCRId(PreferenceUtils.getDCRId(mcontext));
            if(expenseCode.size()>0) {
                Set<String> stringSet = new HashSet<>(expenseCode);
                if(expenses!=null&&stringSet.size()!=expenses.size()){
                    return true;
                }
            }
    return  false;
    }

    /**
     * Checks chemist visits. From 1 first enforces CHEMIST_MANDATORY_NUMBER; otherwise, or when
     * that minimum is 0, an empty list passes at once. Next come the DCR-wide submit checks for
     * From 1 and the single-visit accompanist check for From 0. The per-visit time, sample,
     * detailing and POB checks follow.
     */
    public boolean validateDCRChemistList(List<DCRChemistVisit> dcrChemistVisits, int From, List<DCRDoctorVisit> dcrDoctorVisits) {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
        String PRIVILEGE_CHEMIST_CAPTION_TEXT = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name());
        PRIVILEGE_CHEMIST_CAPTION_TEXT = PRIVILEGE_CHEMIST_CAPTION_TEXT == null ? "chemist" : PRIVILEGE_CHEMIST_CAPTION_TEXT;
        // The privilege is parsed before any null test, so it must hold a number.
        int Previlege_CHEMIST_MANDATORY_NUMBER = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_MANDATORY_NUMBER.name()));
        if (From == 1 && Previlege_CHEMIST_MANDATORY_NUMBER > 0) {
            if (dcrChemistVisits == null || dcrChemistVisits.size() == 0) {
                showMessagebox(mcontext, "Please enter minimum " + Previlege_CHEMIST_MANDATORY_NUMBER + " " + PRIVILEGE_CHEMIST_CAPTION_TEXT + " Visit in DCR.", null, true);
                return false;
            } else {
                // Example: a minimum of 3 with one visit asks for 2 more. With no visits, the
                // message asks for the minimum of 3.
                int number = Previlege_CHEMIST_MANDATORY_NUMBER - dcrChemistVisits.size();
                if (dcrChemistVisits.size() < Previlege_CHEMIST_MANDATORY_NUMBER) {
                    showMessagebox(mcontext, "Please enter " + number + " " + PRIVILEGE_CHEMIST_CAPTION_TEXT + " Visit in DCR.", null, true);
                    return false;
                }
            }
        } else {
            if (dcrChemistVisits == null || dcrChemistVisits.size() == 0) {
                return true;
            }
        }
        // Resets the shared flag so the POB callbacks below start from a passing state.
        isInValid = true;
        String DCR_CHEMIST_VISIT_MODE = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name());
        if (DCR_CHEMIST_VISIT_MODE == null)
            DCR_CHEMIST_VISIT_MODE = "AM_PM";
        String CHEMIST_INPUT_MANDATORY_NUMBER = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_INPUT_MANDATORY_NUMBER.name());
        CHEMIST_INPUT_MANDATORY_NUMBER = CHEMIST_INPUT_MANDATORY_NUMBER == null ? "0" : CHEMIST_INPUT_MANDATORY_NUMBER;
        String CHEMIST_DETAILING_MANDATORY_NUMBER = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_DETAILING_MANDATORY_NUMBER.name());
        CHEMIST_DETAILING_MANDATORY_NUMBER = CHEMIST_DETAILING_MANDATORY_NUMBER == null ? "0" : CHEMIST_DETAILING_MANDATORY_NUMBER;
        String RCPPA_CATEGORY = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RCPA_MANDATORY_DOCTOR_CATEGORY.name());
        RCPPA_CATEGORY = RCPPA_CATEGORY == null ? "" : RCPPA_CATEGORY;
        ArrayList<String> captureControls = new ArrayList<>();
        // CHEMIST_VISITS_CAPTURE_CONTROLS is split and trimmed like the doctor list. Here it gates
        // the ACCOMPANIST, RCPA, SAMPLES, DETAILING and POB checks.
        String mCaptureControls = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_VISITS_CAPTURE_CONTROLS.name());
        String[] strings = mCaptureControls.split(",");
        for (String string : strings) {
            captureControls.add(string.trim());
        }
        String mandatoryAccompanistsInDCRChemistsPriv = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANISTS_VALID_IN_CHEMIST_VISITS.name());
        mandatoryAccompanistsInDCRChemistsPriv = mandatoryAccompanistsInDCRChemistsPriv == null ? "NO" : mandatoryAccompanistsInDCRChemistsPriv;

        // MINIMUM_VALUE_FOR_COMPETITOR feeds privilegeValueCompetitorQty, the least quantity per
        // competitor product. It is parsed, so it must be numeric.
        String PRIVILEGE_VALUE_CHEMIST_RCPA_COMPETITOR = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.MINIMUM_VALUE_FOR_COMPETITOR.name());
        int privilegeValueCompetitorQty = Integer.parseInt(PRIVILEGE_VALUE_CHEMIST_RCPA_COMPETITOR);

        // RCPA_COMPETITOR_MANDATORY_COUNT feeds privilegeValueChemistProductsQty, the least number
        // of competitor products per own product. It is also parsed as a number.
        String PRIVILEGE_VALUE_RCPA_COMPETITOR = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.RCPA_COMPETITOR_MANDATORY_COUNT.name());
        int privilegeValueChemistProductsQty = Integer.parseInt(PRIVILEGE_VALUE_RCPA_COMPETITOR);

        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mcontext);
        final DCRChemistDayAccompanistRepository dcrChemistAccompanistRepository = new DCRChemistDayAccompanistRepository(mcontext);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                DCRValidation.this.dcrHeaderList = dcrHeaderList;
                dcrHeader = dcrHeaderList.get(0);
            }

            @Override
            public void getDCRHeaderFailureCB(String error) {

            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(PreferenceUtils.getDCRId(mcontext));
        if (From == 1) {
            /** when accompanist privilege is enable, Accompanied call status mandatory for entered accompanist in CHEMIST DCR**/
            DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(mcontext);
            int dcrId = PreferenceUtils.getDCRId(mcontext);
            /** Entered customers must be in the region of the user or an accompanist **/
            if(dcrChemistDayVisitRepository.getDCRAccompanistChemistCount(dcrId,getRegionCodes())>0) {
                // getDCRAccompanistChemistCount receives the DCR id and the allowed region list. A
                // positive count blocks the submit.
                showMessagebox(mcontext, "Your entered "+PRIVILEGE_CHEMIST_CAPTION_TEXT+" is invalid.", null, false);
                return false;
            }
            // Requires ACCOMPANIST in the chemist capture controls. The first returned row is
            // named, and only when its Acc_User_Name is not null.
            if (captureControls.contains("ACCOMPANIST")){
                checkAccompaniedCallStatusForChemistSubmitDCR();
                if (dcrChemistDayAccompanistListForInvalidStatus != null && dcrChemistDayAccompanistListForInvalidStatus.size() > 0 && dcrChemistDayAccompanistListForInvalidStatus.get(0).getAcc_User_Name() != null) {
                    showMessagebox(mcontext, "You are missed to select the 'Accompanied Call' for " + dcrChemistDayAccompanistListForInvalidStatus.get(0).getEmployeeName() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name())+" Visit. please select any one options", null, false);
                    return false;
                }
            }
            /** Required Chemists RCPA details entry for every Chemist in "CHEMIST DCR" */
            if (captureControls.contains("RCPA")) {
                /** IF DOCTOR IS ALSO VALID IN CHEMIST DCR **/
                if (dcrDoctorVisits != null && dcrDoctorVisits.size() > 0) {
                    // Doctors entered in a chemist DCR need RCPA when
                    // RCPA_MANDATORY_DOCTOR_CATEGORY contains their category name. The test is a
                    // substring match on the raw comma list, e.g. "A,B" contains "B". A doctor
                    // without a code is skipped.
                    for (DCRDoctorVisit visit : dcrDoctorVisits){
                        if (RCPPA_CATEGORY != null) {
                            if (RCPPA_CATEGORY.length() > 0) {
                                if (visit.getCategory_Name()!= null) {
                                    if (!visit.getCategory_Name().isEmpty()) {
                                        String categoryCode = visit.getCategory_Name() == null ? "N.A" : visit.getCategory_Name();
                                        if (RCPPA_CATEGORY.contains(categoryCode)){
                                            if (!TextUtils.isEmpty(visit.getDoctor_Code())) {
                                               /** RCPA own count based on dcrId, doctor code and category**/
                                                int rcpaCount = getChemistDayRCPAListCount(visit.getDCR_Id(),visit.getDoctor_Code(), visit.getCategory_Name());
                                                    // The RCPA count is taken by DCR, doctor code and
                                                    // category. A count of zero fails unless
                                                    // ChemistRCPAChecked is 1.
                                                    if (rcpaCount == 0) {
                                           /** if rcpaCount==0  check the doctor is entered as No Need RCPA
                                                                     or not if checked ignore this validation **/
                                                    if (visit.getChemistRCPAChecked() != 1) {
                                                        showMessagebox(mcontext, "RCPA is mandatory for " + visit.getDoctor_Name(), null, true);
                                                        return false;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                /** Minimum competitor products for each own product in RCPA */
                if (dcrChemistVisits.size() > 0&&privilegeValueChemistProductsQty>0) {
                    for (DCRChemistVisit chemistVisit : dcrChemistVisits) {
                        // The list is reset before each fetch. A visit without RCPA rows, or a
                        // callback that does not fire, therefore leaves it empty instead of
                        // holding the previous visit's rows.
                        dcrrcpaDetailsList = new ArrayList<>();
                        int dcrId1 =chemistVisit.getDCR_Id();
                        int cvVisitId=chemistVisit.getCV_Visit_Id();
                        /** own products of the chemist visit **/
                        getDCRRCPADetails(dcrId1, cvVisitId);
                        if (dcrrcpaDetailsList != null && dcrrcpaDetailsList.size() > 0) {
                            for (DCRChemsitDayRCPAOwn list : dcrrcpaDetailsList) {
                                dcrChemistVisitRcpaCompetitor = new ArrayList<>();
                            /** competitor products based on dcrId, visit id, product code and RcpaOwn Id**/
                                getChemistCompetitorProducts(chemistVisit.getDCR_Id(), chemistVisit.getCV_Visit_Id(), list.getProduct_Code(), list.getRCPA_Own_id());
                                // Example: a mandatory count of 2 with one competitor product
                                // shows "Please enter 1 more", and with none it asks for a minimum
                                // of 2. Every own product of every visit must pass.
                                int rcpaCompetitorListSize = privilegeValueChemistProductsQty - dcrChemistVisitRcpaCompetitor.size();
                                if (dcrChemistVisitRcpaCompetitor.size() == 0) {
                                    showMessagebox(mcontext, "Please enter minimum " + privilegeValueChemistProductsQty + " Competitor product(s) for the  Product -  " + list.getProduct_Name() + " ( " + list.getCustomer_Name() + " ) in RCPA Section.", null, true);
                                    return false;
                                }else if (dcrChemistVisitRcpaCompetitor.size() < privilegeValueChemistProductsQty) {
                                    showMessagebox(mcontext, "Please enter " + String.valueOf(rcpaCompetitorListSize) + " more Competitor product(s) for the  Product -  " + list.getProduct_Name() + " ( " + list.getCustomer_Name() + " ) in RCPA Section.", null, true);
                                    return false;
                                }
                            }
                        }
                    }
                }
                /** Minimum quantity for each competitor product **/
                if (dcrChemistVisits.size() > 0 && privilegeValueCompetitorQty > 0) {
                    // Each competitor product's Qty must reach the minimum; for example, a minimum
                    // of 5 and a quantity of 3 fails. Own products without competitors pass this
                    // check.
                    for (DCRChemistVisit chemistVisit : dcrChemistVisits) {
                        dcrrcpaDetailsList = new ArrayList<>();
                        /** own products of the chemist visit **/
                        getDCRRCPADetails(chemistVisit.getDCR_Id(), chemistVisit.getCV_Visit_Id());
                        if (dcrrcpaDetailsList != null && dcrrcpaDetailsList.size() > 0) {
                            for (DCRChemsitDayRCPAOwn list : dcrrcpaDetailsList) {
                                dcrChemistVisitRcpaCompetitor = new ArrayList<>();
                                int dcrId1 =chemistVisit.getDCR_Id();
                                int cvVisitId=chemistVisit.getCV_Visit_Id();
                                String productCode=list.getProduct_Code();
                                int rcpaOwnid=list.getRCPA_Own_id();
                                /** competitor products based on dcrId, visit id, product code and RcpaOwn Id**/
                                getChemistCompetitorProducts(dcrId1, cvVisitId, productCode,rcpaOwnid);
                                if (dcrChemistVisitRcpaCompetitor.size() > 0) {
                                    for (DCRChemistDayRCPACompetitor competitorList : dcrChemistVisitRcpaCompetitor) {
                                        if (competitorList.getQty() < privilegeValueCompetitorQty) {
                                            showMessagebox(mcontext, "Please enter minimum " + privilegeValueCompetitorQty + " quantity for Competitor products (" + competitorList.getCompetitor_Product_Name() + ")" + " of  Product -  " + list.getProduct_Name() + " ( " + list.getCustomer_Name() + " ) in RCPA Section.", null, true);
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        /** when accompanist privilege is enable, validate the entered chemist in each visit must select status**/
        if (captureControls.contains("ACCOMPANIST")) {
            /** when saving a single chemist visit, check that visit only **/
            if (From == 0) {
                // From 0 checks only the chemist visit whose id PreferenceUtils holds.
                checkAccompaniedCallStatusForSubmitChemistDetails();
                if (dcrChemistDayAccompanistListForInvalidStatus != null && dcrChemistDayAccompanistListForInvalidStatus.size() > 0 && dcrChemistDayAccompanistListForInvalidStatus.get(0).getAcc_User_Name() != null) {
                    showMessagebox(mcontext, "You are missed to select the 'Accompanied Call' for " + dcrChemistDayAccompanistListForInvalidStatus.get(0).getEmployeeName() + " please select any one options", null, false);
                    return false;
                }
            }
            /** on DCR submit, accompanists must be selected for the entered chemists **/
            if (From == 1) {
             /** MandatoryAccompanistsInDCRChemists Priv for mandatory Accompanist Valid in CHEMIST DCR **/
                if ("YES".equalsIgnoreCase(mandatoryAccompanistsInDCRChemistsPriv)) {
                    // With ACCOMPANISTS_VALID_IN_CHEMIST_VISITS set to YES, accompanists on the
                    // DCR together with a positive getChemistDayAccompanistCount block the submit.
                    int accompanistCount = dcrHeaderRepository.getDCRAccompanistCount(PreferenceUtils.getDCRId(mcontext));
                    if (accompanistCount > 0 && dcrChemistAccompanistRepository.getChemistDayAccompanistCount( PreferenceUtils.getDCRId(mcontext)) > 0) {
                        showMessagebox(mcontext, "You are entered the " + accompanistCount + " accompanist, but not select for the " + PRIVILEGE_CHEMIST_CAPTION_TEXT + ". Please select the accompanist for the entered " + PRIVILEGE_CHEMIST_CAPTION_TEXT +" to proceed the same.", null, false);
                        return false;
                    }
                 }
            }
        }


        // dcrChemistVisits is non-empty here, because both empty-list paths above return before
        // this loop.
        for (DCRChemistVisit dcrChemistVisit : dcrChemistVisits) {
            String doctorVisitMode = DCR_CHEMIST_VISIT_MODE;

            if ("visit_time_mandatory".equalsIgnoreCase(doctorVisitMode)) {
                if ("".equalsIgnoreCase(dcrChemistVisit.getVisit_Time()) || TextUtils.isEmpty(dcrChemistVisit.getVisit_Time())) {
                    showMessagebox(mcontext, "Visit Time is not entered for " + dcrChemistVisit.getChemist_Name(), null, true);
                    return false;
                }
            }
            /** DCR Rule Enable Check for Sample product requirement entry for chemist */
            if (captureControls.contains("SAMPLES")) {
                // Example: DCR_CHEMIST_INPUT_MANDATORY_NUMBER "1" with no sample rows fails. A
                // null list from the fetch skips the check.
                getChemistDaySamplesCount(dcrChemistVisit);
                if (dcrchemistDaySampleProducts != null) {
                    if (dcrchemistDaySampleProducts.size() < Integer.valueOf(CHEMIST_INPUT_MANDATORY_NUMBER)) {
                        showMessagebox(mcontext, "Not enough samples entered for " + dcrChemistVisit.getChemist_Name(), null, true);
                        return false;
                    }
                }
            }
            /** DCR Rule Enable Check for Detailing entry for chemist */
            if (captureControls.contains("DETAILING")) {
                // title is the label used for detailed products in the messages; the plural
                // message adds "s" to it.
                LabelRepository labelRepository = new LabelRepository(mcontext);
                String title = labelRepository.getLabelBasedOnKey("DCR", "C_Detailed_Products", "Detailed_Products");
                getChemistDayDetailedProductList(dcrChemistVisit.getDCR_Id(), dcrChemistVisit.getCV_Visit_Id());
                if (dcrChemistDayDetailedProducts != null) {
                    // Example: a minimum of "2" with one product asks for 1 more, and with none it
                    // asks for 2.
                    if (dcrChemistDayDetailedProducts.size() < Integer.valueOf(CHEMIST_DETAILING_MANDATORY_NUMBER)) {
                            int number = Integer.valueOf(CHEMIST_DETAILING_MANDATORY_NUMBER) - dcrChemistDayDetailedProducts.size();
                            if (dcrChemistDayDetailedProducts.size() == 0) {
                                showMessagebox(mcontext, "Please enter " + CHEMIST_DETAILING_MANDATORY_NUMBER + " " + title + "  for " + dcrChemistVisit.getChemist_Name(), null, true);
                            } else {
                                showMessagebox(mcontext, "Please enter " + String.valueOf(number) + " more " + title + "s  for " + dcrChemistVisit.getChemist_Name(), null, true);
                            }
                            return false;
                    }
                }
            }
           /** DCR Rule Enable Check for POB entry for Chemist */
            if (captureControls.contains("POB")) {
                final DCRChemistVisit chemistvisit=dcrChemistVisit;
                final OrderRepository orderRepository = new OrderRepository(mcontext);
                // Applies the same POB rules as the doctor checks, using CHEMIST_POB_ENTER_MIN and
                // CHEMIST_POB_ENTER_MAX, validateChemistOrderDetails and order type "C". Failures
                // clear the shared isInValid from inside the callback.
                orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
                    @Override
                    public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders) {
                        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
                        int pobMin = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_POB_ENTER_MIN.name()));
                        int pobMax = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_POB_ENTER_MAX.name()));
                        // Only a chemist visit whose POB option is 0 has its orders counted and
                        // checked.
                        if(chemistvisit.getPOBChecked()==0) {
                            if (pobMin != 0 && pobMax != 0) {
                                if (orderHeaders != null && orderHeaders.size() > 0) {
                                    if (orderHeaders.size() >= pobMin) {
                                        if (orderHeaders.size() <= pobMax) {
                                            DCRValidation.this.orderHeaderList = orderHeaders;
                                            mOrderHeader = orderHeaders.get(0);
                                            orderResult=validateChemistOrderDetails(orderHeaders);
                                            if(!orderResult)
                                            isInValid=orderResult;
                                        } else {
                                            isInValid = false;
                                            showMessagebox(mcontext, "You have allowed to enter maximum " + pobMax + " POB for " + chemistvisit.getChemist_Name()+".Please remove some POB.", null, true);

                                        }
                                    } else {
                                        isInValid = false;
                                        showMessagebox(mcontext, "Please enter minimum "+pobMin+ " POB for " + chemistvisit.getChemist_Name(), null, true);
                                    }
                                } else {
                                    isInValid = false;
                                    showMessagebox(mcontext, "Please enter minimum "+pobMin+ " POB for " + chemistvisit.getChemist_Name(), null, true);
                                }
                            } else {
                                if (pobMin != 0) {
                                    if (orderHeaders != null) {
                                        if (orderHeaders.size() >= pobMin) {
                                            DCRValidation.this.orderHeaderList = orderHeaders;
                                            mOrderHeader = orderHeaders.get(0);
                                            orderResult=validateChemistOrderDetails(orderHeaders);
                                            if(!orderResult)
                                            isInValid=orderResult;
                                        } else {
                                            isInValid = false;
                                            showMessagebox(mcontext, "Please enter minimum " +pobMin+" POB  for " +  chemistvisit.getChemist_Name(), null, true);
                                        }
                                    } else {
                                        isInValid = false;
                                        showMessagebox(mcontext, "Please enter minimum " + pobMin+" POB for " + chemistvisit.getChemist_Name(), null, true);
                                    }
                                } else if (pobMax != 0) {
                                    if (orderHeaders != null && orderHeaders.size() > 0) {
                                        if (orderHeaders.size() <= pobMax) {
                                            DCRValidation.this.orderHeaderList = orderHeaders;
                                            mOrderHeader = orderHeaders.get(0);
                                            orderResult=validateChemistOrderDetails(orderHeaders);
                                            if(!orderResult)
                                            isInValid=orderResult;
                                        } else {
                                            isInValid = false;
                                            showMessagebox(mcontext, "You have allowed to enter maximum " + pobMax + " POB for " + chemistvisit.getChemist_Name()+".Please remove some POB.", null, true);

                                        }
                                    }
                                } else {
                                    if (orderHeaders != null) {
                                        if (orderHeaders.size() > 0) {
                                            DCRValidation.this.orderHeaderList = orderHeaders;
                                            mOrderHeader = orderHeaders.get(0);
                                            orderResult=validateChemistOrderDetails(orderHeaders);
                                            if(!orderResult)
                                            isInValid=orderResult;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void GetOrderHeadersFailure(String error) {

                    }
                });
                // Loads this chemist visit's orders, keyed by CV_Visit_Id, which triggers the
                // callback above.
                orderRepository.getOrderHeadersFromDBWithDcrIdAndVisitId(dcrChemistVisit.getDCR_Id(), dcrChemistVisit.getCV_Visit_Id(), "C");

            }
        }

        // Returns true unless a POB callback cleared the flag, since every other failure has
        // already returned false.
        return isInValid;
    }

    /**
     * Checks hospital visits; a null or empty list passes. The DCR-wide submit checks run for From
     * 1 and the single-visit accompanist check for From 0. The per-visit time, sample, detailing
     * and POB checks follow, gated by HOSPITAL_ entries in DCR_FIELD_CAPTURE_CONTROLS.
     */
    public boolean validateDCRHospitalList(List<HospitalModel> hospitalModels, int From) {
        if (hospitalModels != null && hospitalModels.size() != 0) {
            // Resets the shared flag before any POB callback can clear it.
            isInValid = true;
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
            String privilegeHospitalVisitMode = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_VISIT_MODE.name());
            if (privilegeHospitalVisitMode == null)
                privilegeHospitalVisitMode = "AM_PM";
            String privilegeHospitalInputMandatoryNumber = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_INPUT_MANDATORY_NUMBER.name());
            privilegeHospitalInputMandatoryNumber = privilegeHospitalInputMandatoryNumber == null ? "0" : privilegeHospitalInputMandatoryNumber;
            String privilegeHospitalDetailingMandatoryNumber = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_HOSPITAL_DETAILING_MANDATORY_NUMBER.name());
            privilegeHospitalDetailingMandatoryNumber = privilegeHospitalDetailingMandatoryNumber == null ? "0" : privilegeHospitalDetailingMandatoryNumber;
            String mandatoryAccompanistsInHospitalVisitsPriv = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANISTS_VALID_IN_HOSPITAL_VISITS.name());
            mandatoryAccompanistsInHospitalVisitsPriv = mandatoryAccompanistsInHospitalVisitsPriv == null ? "NO" : mandatoryAccompanistsInHospitalVisitsPriv;
            String privChemistCaption = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name());
            // The hospital caption is stored in privChemistCaption and defaults to "chemist" when
            // unset.
            privChemistCaption = privChemistCaption == null ? "chemist" : privChemistCaption;
            ArrayList<String> captureControls = new ArrayList<>();
            String mCaptureControls = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_FIELD_CAPTURE_CONTROLS.name());
            String[] strings = mCaptureControls.split(",");
            for (String string : strings) {
                captureControls.add(string.trim());
            }

            final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mcontext);
            final DCRHospitalDayAccompanistRepository dcrHospitalAccompanistRepository = new DCRHospitalDayAccompanistRepository(mcontext);
            dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
                @Override
                public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                    DCRValidation.this.dcrHeaderList = dcrHeaderList;
                    dcrHeader = dcrHeaderList.get(0);
                }

                @Override
                public void getDCRHeaderFailureCB(String error) {

                }
            });
            dcrHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(PreferenceUtils.getDCRId(mcontext));
            if (From == 1) {
                /** when accompanist privilege is enable, Accompanied call status mandatory for entered accompanist in HOSPITAL DCR**/
                int dcrId = PreferenceUtils.getDCRId(mcontext);
                /** Entered customers must be in the region of the user or an accompanist **/
                if(dcrHospitalAccompanistRepository.getDCRAccompanistChemistCount(dcrId,getRegionCodes())>0) {
                    // A positive count for the allowed regions from the hospital accompanist
                    // repository blocks the submit.
                    showMessagebox(mcontext, "Your entered "+privChemistCaption+" is invalid.", null, false);
                    return false;
                }
                if (captureControls.contains("HOSPITAL_ACCOMPANIST")){
                    DCRHospitalDayAccompanistRepository hospitalAccompanistRepository=new DCRHospitalDayAccompanistRepository(mcontext);
                    // The unparameterised result is read as DCRDoctorAccompanist rows. The first
                    // row is named only when its Acc_User_Name is not null, and the message uses
                    // the chemist caption.
                    List invalidAccompaniedCalls=hospitalAccompanistRepository.getInValidAccompaniedCallForSubmitChemistDetails(PreferenceUtils.getDCRId(mcontext),99);
                    if (invalidAccompaniedCalls != null && invalidAccompaniedCalls.size() > 0 && ((DCRDoctorAccompanist) invalidAccompaniedCalls.get(0)).getAcc_User_Name() != null) {
                        showMessagebox(mcontext, "You have missed to select the 'Accompanied Call' for " + ((DCRDoctorAccompanist) invalidAccompaniedCalls.get(0)).getEmployeeName() + " in "+privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name())+" Visit. please select any one options", null, false);
                        return false;
                    }
                }
            }
            if (captureControls.contains("HOSPITAL_ACCOMPANIST")) {
                /** when saving a single hospital visit, check that visit only **/
                if (From == 0) {
                    DCRHospitalDayAccompanistRepository hospitalAccompanistRepository=new DCRHospitalDayAccompanistRepository(mcontext);
                    // From 0 passes the hospital visit id from PreferenceUtils, so only that visit
                    // is checked.
                    List invalidAccompaniedCalls=hospitalAccompanistRepository.getInValidAccompaniedCallForSubmitChemistDetails(PreferenceUtils.getDCRId(mcontext), PreferenceUtils.getDCRHospitalDayVisitId(mcontext), 99);
                    if (invalidAccompaniedCalls != null && invalidAccompaniedCalls.size() > 0 && ((DCRDoctorAccompanist) invalidAccompaniedCalls.get(0)).getAcc_User_Name() != null) {
                        showMessagebox(mcontext, "You are missed to select the 'Accompanied Call' for " + ((DCRDoctorAccompanist) invalidAccompaniedCalls.get(0)).getEmployeeName() + " please select any one options", null, false);
                        return false;
                    }
                }
                /** on DCR submit, accompanists must be selected for the entered hospitals **/
                if (From == 1) {
             /** MandatoryAccompanistsInDCRHospitals Priv for mandatory Accompanist Valid in HOSPITAL DCR **/
                    if ("YES".equalsIgnoreCase(mandatoryAccompanistsInHospitalVisitsPriv)) {
                        // With ACCOMPANISTS_VALID_IN_HOSPITAL_VISITS set to YES, accompanists on
                        // the DCR together with a positive count from the hospital repository
                        // block the submit.
                        int accompanistCount = dcrHeaderRepository.getDCRAccompanistCount(PreferenceUtils.getDCRId(mcontext));
                        if (accompanistCount > 0 && dcrHospitalAccompanistRepository.getChemistDayAccompanistCount( PreferenceUtils.getDCRId(mcontext)) > 0) {
                            showMessagebox(mcontext, "You have entered the " + accompanistCount + " accompanist, but not select for the " + privChemistCaption + ". Please select the accompanist for the entered " + privChemistCaption +" to proceed the same.", null, false);
                            return false;
                        }
                    }
                }
            }

            for (HospitalModel hospitalModel : hospitalModels) {
                String doctorVisitMode = privilegeHospitalVisitMode;

                if ("visit_time_mandatory".equalsIgnoreCase(doctorVisitMode)) {
                    if ("".equalsIgnoreCase(hospitalModel.getVisit_Time()) || TextUtils.isEmpty(hospitalModel.getVisit_Time())) {
                        showMessagebox(mcontext, "Visit Time is not entered for " + hospitalModel.getHospital_Name(), null, true);
                        return false;
                    }
                }
                /** DCR Rule Enable Check for Sample product requirement entry for hospital */
                if (captureControls.contains("HOSPITAL_SAMPLES")) {
                    DCRHospitalSampleRepository dcrHospitalSampleRepository = new DCRHospitalSampleRepository(mcontext);
                    // Samples are read directly, without a callback. For example, a minimum of "1"
                    // with no rows fails, while a null list skips the check.
                    List<DCRSampleProducts> hospitalSampleProducts = dcrHospitalSampleRepository.GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(hospitalModel.getDCR_Id(), hospitalModel.getVisit_Id());
                    if (hospitalSampleProducts!= null) {
                        if (hospitalSampleProducts.size() < Integer.valueOf(privilegeHospitalInputMandatoryNumber)) {
                            showMessagebox(mcontext, "Not enough samples entered for " + hospitalModel.getHospital_Name(), null, true);
                            return false;
                        }
                    }
                }
                /** DCR Rule Enable Check for Detailing entry for hospital */
                if (captureControls.contains("HOSPITAL_DETAILING")) {
                    DCRHospitalDetailedProductRepository dcrHospitalDetailedProductRepository = new DCRHospitalDetailedProductRepository(mcontext);
                    List<DCRChemistDayDetailedProduct> hospitalDetailedProducts = dcrHospitalDetailedProductRepository.getDetailedProductListDCRIdANDVisitIdFromDBWithOutInterface(hospitalModel.getDCR_Id(), hospitalModel.getVisit_Id());
                    // Example: a minimum of "3" with one detailed product asks for 2 more, and
                    // with none it asks for 3.
                    if (hospitalDetailedProducts != null) {
                        if (hospitalDetailedProducts.size() < Integer.valueOf(privilegeHospitalDetailingMandatoryNumber)) {
                            int number = Integer.valueOf(privilegeHospitalDetailingMandatoryNumber) - hospitalDetailedProducts.size();
                            if (hospitalDetailedProducts.size() == 0) {
                                showMessagebox(mcontext, "Please enter " + privilegeHospitalDetailingMandatoryNumber + " detailed product for " + hospitalModel.getHospital_Name(), null, true);
                            } else {
                                showMessagebox(mcontext, "Please enter " + String.valueOf(number) + " more detailed products for " + hospitalModel.getHospital_Name(), null, true);
                            }
                            return false;
                        }
                    }
                }
            /** DCR Rule Enable Check for POB entry for Hospital */
                if (captureControls.contains("HOSPITAL_POB")) {
                    // Hospital POB has no order count limits. Any orders go through
                    // validateHospitalOrderDetails, a false result clears the shared isInValid,
                    // and type "H" selects hospital orders.
                    final OrderRepository orderRepository = new OrderRepository(mcontext);
                    orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
                        @Override
                        public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders) {
                            if (orderHeaders != null && orderHeaders.size() > 0) {
                                DCRValidation.this.orderHeaderList = orderHeaders;
                                mOrderHeader = orderHeaders.get(0);
                                orderResult = validateHospitalOrderDetails(orderHeaders);
                                if (!orderResult)
                                    isInValid = orderResult;
                            }
                        }

                        @Override
                        public void GetOrderHeadersFailure(String error) {

                        }
                    });
                    orderRepository.getOrderHeadersFromDBWithDcrIdAndVisitId(hospitalModel.getDCR_Id(), hospitalModel.getVisit_Id(), "H");
                }
            }
            // Returns true unless a hospital POB callback cleared the flag.
            return isInValid;
        }
        return true;
    }

    /**
     * Checks each doctor order header for products, a product count within
     * DOCTOR_POB_PRODUCT_ENTER_MIN and MAX (a max of 0 means no limit), non-zero quantities, and
     * non-zero unit rates when ALLOW_POB_PRICE_EDIT lists DOCTOR. Headers with null details are
     * skipped. A count failure stops the header loop, while a zero quantity or rate stops only the
     * product loop, so later headers are still checked.
     */
    public boolean validateOrderDetails(List<OrderHeader> orderHeaders) {
        boolean isvalid = true;
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
        // Both limits are parsed, so they must be numeric. Example: a minimum of 2 with one
        // product shows the minimum message.
        int pobProductMinEntry = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_POB_PRODUCT_ENTER_MIN.name()));
        int pobProductMaxEntry = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_POB_PRODUCT_ENTER_MAX.name()));
        boolean isPOBPriceChange = false;
        // ALLOW_POB_PRICE_EDIT is a comma list compared ignoring case, without trimming. For
        // example, "doctor,CHEMIST" turns on the rate check here.
        String stringPricePriv = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_POB_PRICE_EDIT.name());
        if (!TextUtils.isEmpty(stringPricePriv)) {
            String[] strings = stringPricePriv.split(",");
            for (String defaultPriceEdit : strings) {
                if (defaultPriceEdit.equalsIgnoreCase("DOCTOR")) {
                    Log.d("pobPriceEdit for doc-", defaultPriceEdit);
                    isPOBPriceChange = true;
                }
            }
        }
        boolean isProductFilled = true;
        for (OrderHeader orderHeader : orderHeaders) {
            if (orderHeader.getOrderdetails() == null) {
                continue;
            } else {
                if (orderHeader.getOrderdetails().size() == 0) {
                    isProductFilled = false;
                    showMessagebox(mcontext, "Products are not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "/Customer " + orderHeader.getCustomer_Name(), null, true);
                    break;
                } else {
                    if (orderHeader.getOrderdetails().size() < pobProductMinEntry) {
                        isProductFilled = false;
                        showMessagebox(mcontext, "Please enter minimum " + pobProductMinEntry + " Products for " + orderHeader.getStockiest_Name() + ".", null, true);
                        break;
                    } else {
                        if (pobProductMaxEntry != 0) {
                            if (orderHeader.getOrderdetails().size() > pobProductMaxEntry) {
                                isProductFilled = false;
                                showMessagebox(mcontext, "you have allowed maximum " + pobProductMaxEntry + " Products for " + orderHeader.getStockiest_Name() + ".please remove some products.", null, true);
                                break;
                            } else {
                                for (OrderDetails orderDetails : orderHeader.getOrderdetails()) {
                                    // Quantities and rates are doubles compared with 0.0, so a
                                    // value such as 0.5 passes.
                                    if (orderDetails.getProduct_Qty() == 0.0 || orderDetails.getProduct_Qty() == 0.0) {
                                        isProductFilled = false;
                                        showMessagebox(mcontext, "Sales Products Quantity are not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                        break;
                                    } else {
                                        if (isPOBPriceChange) {
                                            if (orderDetails.getProduct_Unit_Rate() == 0.0 || orderDetails.getProduct_Unit_Rate() == 0.0) {
                                                isProductFilled = false;
                                                showMessagebox(mcontext, "Sales Products Unit rate is not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            for (OrderDetails orderDetails : orderHeader.getOrderdetails()) {
                                if (orderDetails.getProduct_Qty() == 0.0 || orderDetails.getProduct_Qty() == 0.0) {
                                    isProductFilled = false;
                                    showMessagebox(mcontext, "Sales Products Quantity are not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                    break;
                                } else {
                                    if (isPOBPriceChange) {
                                        if (orderDetails.getProduct_Unit_Rate() == 0.0 || orderDetails.getProduct_Unit_Rate() == 0.0) {
                                            isProductFilled = false;
                                            showMessagebox(mcontext, "Sales Products Unit rate is not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The result is false once any header has failed.
        isvalid = isProductFilled;
        return isvalid;
    }

    /**
     * Applies the same rules as validateOrderDetails to chemist orders, using
     * CHEMIST_POB_PRODUCT_ENTER_MIN and MAX and the CHEMIST entry of ALLOW_POB_PRICE_EDIT.
     * Messages use the stockiest caption.
     */
    public boolean validateChemistOrderDetails(List<OrderHeader> orderHeaders) {
        boolean isvalid = true;
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
        String stringPricePriv = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_POB_PRICE_EDIT.name());
        int pobProductMinEntry = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_POB_PRODUCT_ENTER_MIN.name()));
        int pobProductMaxEntry = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_POB_PRODUCT_ENTER_MAX.name()));
        boolean isPOBPriceChange = false;
        if (!TextUtils.isEmpty(stringPricePriv)) {
            String[] strings = stringPricePriv.split(",");
            for (String defaultPricePriv : strings) {
                if (defaultPricePriv.equalsIgnoreCase("CHEMIST")) {
                    Log.d("pobPriceEdit chemist-", defaultPricePriv);
                    isPOBPriceChange = true;
                }
            }
        }
        boolean isProductFilled = true;
        for (OrderHeader orderHeader : orderHeaders) {
            if (orderHeader.getOrderdetails() == null) {
                continue;
            } else {
                if (orderHeader.getOrderdetails().size() == 0) {
                    isProductFilled = false;
                    showMessagebox(mcontext, "Sales Products are not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getStockiest_Name(), null, true);
                    break;
                } else {
                    if (orderHeader.getOrderdetails().size() < pobProductMinEntry) {
                        isProductFilled = false;
                        showMessagebox(mcontext, "Please enter minimum " + pobProductMinEntry + " Products for " + orderHeader.getStockiest_Name() + ".", null, true);
                        break;
                    } else {
                        if (pobProductMaxEntry != 0) {
                            if (orderHeader.getOrderdetails().size() > pobProductMaxEntry) {
                                isProductFilled = false;
                                showMessagebox(mcontext, "you have allowed maximum " + pobProductMaxEntry + " Products for " + orderHeader.getStockiest_Name() + ".please remove some products.", null, true);
                                break;
                            } else {
                                for (OrderDetails orderDetails : orderHeader.getOrderdetails()) {
                                    if (orderDetails.getProduct_Qty() == 0.0 || orderDetails.getProduct_Qty() == 0.0) {
                                        isProductFilled = false;
                                        showMessagebox(mcontext, "Sales Products Quantity are not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                        break;
                                    } else {
                                        if (isPOBPriceChange) {
                                            if (orderDetails.getProduct_Unit_Rate() == 0.0 || orderDetails.getProduct_Unit_Rate() == 0.0) {
                                                isProductFilled = false;
                                                showMessagebox(mcontext, "Sales Products Unit rate is not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            for (OrderDetails orderDetails : orderHeader.getOrderdetails()) {
                                if (orderDetails.getProduct_Qty() == 0.0 || orderDetails.getProduct_Qty() == 0.0) {
                                    isProductFilled = false;
                                    showMessagebox(mcontext, "Sales Products Quantity are not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                    break;
                                } else {
                                    if (isPOBPriceChange) {
                                        if (orderDetails.getProduct_Unit_Rate() == 0.0 || orderDetails.getProduct_Unit_Rate() == 0.0) {
                                            isProductFilled = false;
                                            showMessagebox(mcontext, "Sales Products Unit rate is not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        isvalid = isProductFilled;
        return isvalid;
    }

    /**
     * Applies the same rules to hospital orders, using HOSPITAL_POB_PRODUCT_ENTER_MIN and MAX and
     * the HOSPITAL entry of ALLOW_POB_PRICE_EDIT.
     */
    public boolean validateHospitalOrderDetails(List<OrderHeader> orderHeaders) {
        boolean isvalid = true;
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
        String stringPricePriv = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ALLOW_POB_PRICE_EDIT.name());
        int pobProductMinEntry = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_POB_PRODUCT_ENTER_MIN.name()));
        int pobProductMaxEntry = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_POB_PRODUCT_ENTER_MAX.name()));
        boolean isPOBPriceChange = false;
        if (!TextUtils.isEmpty(stringPricePriv)) {
            String[] strings = stringPricePriv.split(",");
            for (String defaultPricePriv : strings) {
                if (defaultPricePriv.equalsIgnoreCase("HOSPITAL")) {
                    Log.d("pobPriceEdit chemist-", defaultPricePriv);
                    isPOBPriceChange = true;
                }
            }
        }
        boolean isProductFilled = true;
        for (OrderHeader orderHeader : orderHeaders) {
            if (orderHeader.getOrderdetails() == null) {
                continue;
            } else {
                if (orderHeader.getOrderdetails().size() == 0) {
                    isProductFilled = false;
                    showMessagebox(mcontext, "Sales Products are not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getStockiest_Name(), null, true);
                    break;
                } else {
                    if (orderHeader.getOrderdetails().size() < pobProductMinEntry) {
                        isProductFilled = false;
                        showMessagebox(mcontext, "Please enter minimum " + pobProductMinEntry + " Products for " + orderHeader.getStockiest_Name() + ".", null, true);
                        break;
                    } else {
                        if (pobProductMaxEntry != 0) {
                            if (orderHeader.getOrderdetails().size() > pobProductMaxEntry) {
                                isProductFilled = false;
                                showMessagebox(mcontext, "you have allowed maximum " + pobProductMaxEntry + " Products for " + orderHeader.getStockiest_Name() + ".please remove some products.", null, true);
                                break;
                            } else {
                                for (OrderDetails orderDetails : orderHeader.getOrderdetails()) {
                                    if (orderDetails.getProduct_Qty() == 0.0 || orderDetails.getProduct_Qty() == 0.0) {
                                        isProductFilled = false;
                                        showMessagebox(mcontext, "Sales Products Quantity are not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                        break;
                                    } else {
                                        if (isPOBPriceChange) {
                                            if (orderDetails.getProduct_Unit_Rate() == 0.0 || orderDetails.getProduct_Unit_Rate() == 0.0) {
                                                isProductFilled = false;
                                                showMessagebox(mcontext, "Sales Products Unit rate is not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            for (OrderDetails orderDetails : orderHeader.getOrderdetails()) {
                                if (orderDetails.getProduct_Qty() == 0.0 || orderDetails.getProduct_Qty() == 0.0) {
                                    isProductFilled = false;
                                    showMessagebox(mcontext, "Sales Products Quantity are not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                    break;
                                } else {
                                    if (isPOBPriceChange) {
                                        if (orderDetails.getProduct_Unit_Rate() == 0.0 || orderDetails.getProduct_Unit_Rate() == 0.0) {
                                            isProductFilled = false;
                                            showMessagebox(mcontext, "Sales Products Unit rate is not entered for " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " " + orderHeader.getCustomer_Name(), null, true);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        isvalid = isProductFilled;
        return isvalid;
    }

    /**
     * Loads the own-product RCPA rows of one chemist visit into dcrrcpaDetailsList through the
     * callback. Callers reset the field first and read it right after; a failure only logs.
     */
    private void getDCRRCPADetails(int DCR_Id, int DoctorVisitId) {
        DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(mcontext);
        dcrChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> dcrrcpaDetails) {
                dcrrcpaDetailsList = dcrrcpaDetails;
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String error) {
                Log.d("Get RCPA ", error);
            }
        });
        dcrChemistDayRCPAOwnRepository.getRcpaForViewReports(DCR_Id, DoctorVisitId);

    }

    /**
     * Loads the competitor rows for one own product of a chemist visit into
     * dcrChemistVisitRcpaCompetitor. The failure callback leaves the empty list the caller set.
     */
    private void getChemistCompetitorProducts(int DCR_Id, int ChemistVisitId, String productCode,int rcpaOwnId) {
        DCRChemistDayRCPACompetitorRepository dcrChemistDayRCPACompetitorRepository = new DCRChemistDayRCPACompetitorRepository(mcontext);

        dcrChemistDayRCPACompetitorRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor>
                                                                      dcrChemistVisitRcpaCompetitors) {
                dcrChemistVisitRcpaCompetitor = dcrChemistVisitRcpaCompetitors;
            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String error) {
            }
        });
        dcrChemistDayRCPACompetitorRepository.getRCPACompetitorListDCRIdANDVisitIdFromDB(DCR_Id, ChemistVisitId, productCode,rcpaOwnId);

    }


    /**
     * Fetches doctor accompanist rows for the whole DCR from
     * getInValidAccompaniedCallForSubmitDCR, passing 99 through. A non-empty result is copied into
     * dcrDoctorAccompanistListForInvalidStatus.
     */
    public void checkAccompaniedCallStatusForSubmitDCR() {
        final DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository=new DCRDoctorAccompanistRepository(mcontext);
        dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanistList) {
                if (dcrDoctorAccompanistList != null && dcrDoctorAccompanistList.size() > 0) {
                    dcrDoctorAccompanistListForInvalidStatus = new ArrayList<>(dcrDoctorAccompanistList);
                }
            }

            @Override
            public void getDoctorAccompanistFailureCB(String error) {

            }
        });
        dcrDoctorAccompanistRepository.getInValidAccompaniedCallForSubmitDCR( PreferenceUtils.getDCRId(mcontext),99);

    }

    /**
     * Does the same for chemist-day accompanists of the whole DCR, filling
     * dcrChemistDayAccompanistListForInvalidStatus only on a non-empty result.
     */
    public void checkAccompaniedCallStatusForChemistSubmitDCR() {
        final DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(mcontext);
        dcrChemistDayAccompanistRepository.setChemistDayAccompanistCB(new DCRChemistDayAccompanistRepository.GetChemistDayAccompanistCB() {
            @Override
            public void getChemistDayAccompanistSuccessCB(List<DCRChemistDayAccompanist> dcrChemistDayAccompanistList) {
                if (dcrChemistDayAccompanistList != null && dcrChemistDayAccompanistList.size() > 0) {
                    dcrChemistDayAccompanistListForInvalidStatus = new ArrayList<>(dcrChemistDayAccompanistList);
                }
            }

            @Override
            public void getChemistDayAccompanistFailureCB(String error) {
            }
        });
        dcrChemistDayAccompanistRepository.getInValidAccompaniedCallForChemistDaySubmitDCR( PreferenceUtils.getDCRId(mcontext ), 99);
    }

    /**
     * Limits the doctor accompanist query to the visit id PreferenceUtils.getDoctorVisitId
     * returns.
     */
    public void checkAccompaniedCallStatusForSubmitDoctorDetails() {
        final DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository=new DCRDoctorAccompanistRepository(mcontext);
        dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanistList) {
                if (dcrDoctorAccompanistList != null && dcrDoctorAccompanistList.size() > 0) {
                    dcrDoctorAccompanistListForInvalidStatus = new ArrayList<>(dcrDoctorAccompanistList);
                }
            }

            @Override
            public void getDoctorAccompanistFailureCB(String error) {

            }
        });
        dcrDoctorAccompanistRepository.getInValidAccompaniedCallForSubmitDoctorDetails(PreferenceUtils.getDCRId(mcontext), PreferenceUtils.getDoctorVisitId(mcontext), 99);
    }

    /**
     * Limits the chemist-day query to the visit id PreferenceUtils.getDCRChemistDayChemistVisitId
     * returns.
     */
    public void checkAccompaniedCallStatusForSubmitChemistDetails() {
        final DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(mcontext);
        dcrChemistDayAccompanistRepository.setChemistDayAccompanistCB(new DCRChemistDayAccompanistRepository.GetChemistDayAccompanistCB() {
            @Override
            public void getChemistDayAccompanistSuccessCB(List<DCRChemistDayAccompanist> dcrChemistDayAccompanistList) {
                if (dcrChemistDayAccompanistList != null && dcrChemistDayAccompanistList.size() > 0) {
                    dcrChemistDayAccompanistListForInvalidStatus = new ArrayList<>(dcrChemistDayAccompanistList);
                }
            }

            @Override
            public void getChemistDayAccompanistFailureCB(String error) {
            }
        });
        dcrChemistDayAccompanistRepository.getInValidAccompaniedCallForSubmitChemistDetails(PreferenceUtils.getDCRId(mcontext), PreferenceUtils.getDCRChemistDayChemistVisitId(mcontext), 99);
    }

    /**
     * Counts RCPA rows for one doctor visit directly, without a callback.
     */
    private int getRCPAListCount(int dcrID, int dcrDoctorVisitId) {
        final DCRRCPADetailsRepository dcrrcpaDetailsRepository = new DCRRCPADetailsRepository(mcontext);
        return dcrrcpaDetailsRepository.getRCPACount(dcrID, dcrDoctorVisitId);
    }

    /** RCPA count for a doctor and category in the chemist day visit */
    private int getChemistDayRCPAListCount(int dcrID, String doctorCode,String categoryCode) {
        final DCRChemistDayRCPAOwnRepository chemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(mcontext);
        return chemistDayRCPAOwnRepository.getChemistDayRCPACount(dcrID, doctorCode, categoryCode);
    }

    /**
     * Loads the chemists of one doctor visit into dcrChemistVisits. A failure logs and leaves the
     * field unchanged.
     */
    private void getChemistList(int DCR_ID, int DoctorVisitId) {
        final DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(mcontext);

        dcrChemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisits) {

                DCRValidation.this.dcrChemistVisits = dcrChemistVisits;
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String error) {
                Log.d("Error getting chemist ", "" + error);
            }
        });
        dcrChemistsVisitRepository.GetChemistVisitBasedOnDCRIdAndVisitId(DCR_ID, DoctorVisitId);
    }

    /**
     * Loads the detailed products of one doctor visit into dcrDetailedProducts, passing false to
     * the repository.
     */
    private void getDetailedProductList(int DCR_ID, int DoctorVisitId) {
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(mcontext);
        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> dcrDetailedProducts) {
                DCRValidation.this.dcrDetailedProducts = dcrDetailedProducts;
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
                Log.d("Error getting products", "" + error);
            }
        });
        dcrDetailedProductsRepository.GetDCRDetailedProductsBasedOnDCRIdAndVisitId(DCR_ID, DoctorVisitId, false);
    }

    /**
     * Loads the detailed products of one chemist visit into dcrChemistDayDetailedProducts, which
     * the detailing check reads.
     */
    private void getChemistDayDetailedProductList(int DCR_ID, int DoctorVisitId) {
        final DCRChemistDayDetailedProductRepository dcrChemistDayDetailedProductRepository = new DCRChemistDayDetailedProductRepository(mcontext);
        dcrChemistDayDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> dcrChemistDayDetailedProduct) {
                dcrChemistDayDetailedProducts = dcrChemistDayDetailedProduct;
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String error) {
                Log.d("Error getting products", "" + error);
            }
        });
        dcrChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProductsBasedOnDCRIdAndVisitId(DCR_ID, DoctorVisitId);

    }
    /**
     * Loads every sample product of a doctor visit into dcrSampleProducts, which the zero-quantity
     * checks iterate.
     */
    private void getSamplesCount(DCRDoctorVisit doctorVisit) {
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(mcontext);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> dcrSampleProductList) {
                dcrSampleProducts = dcrSampleProductList;
            }

            @Override
            public void getSampleProductsFailureCB(String error) {
                Log.d("Error getting sample", "" + error);
            }
        });
        dcrSampleProductsRepository.GetDCRSampleProductsBasedOnDCRIdAndVisitId(doctorVisit.getDCR_Id(), doctorVisit.getVisit_Id());
    }
    /**
     * Loads the non-sample products of a doctor visit into dcrNonSampleProducts.
     */
    private void getNonSamplesCount(DCRDoctorVisit doctorVisit) {
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(mcontext);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> dcrSampleProductList) {
                dcrNonSampleProducts = dcrSampleProductList;
            }

            @Override
            public void getSampleProductsFailureCB(String error) {
                Log.d("Error getting sample", "" + error);
            }
        });
        dcrSampleProductsRepository.GetDCRNonSampleProductsBasedOnDCRIdAndVisitId(doctorVisit.getDCR_Id(), doctorVisit.getVisit_Id());
    }
    /**
     * Loads only the sample products of a doctor visit into dcrOnlySampleProducts.
     */
    private void getOnlySamplesCount(DCRDoctorVisit doctorVisit) {
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(mcontext);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> dcrSampleProductList) {
                dcrOnlySampleProducts = dcrSampleProductList;
            }

            @Override
            public void getSampleProductsFailureCB(String error) {
                Log.d("Error getting sample", "" + error);
            }
        });
        dcrSampleProductsRepository.GetDCROnlySampleProductsBasedOnDCRIdAndVisitId(doctorVisit.getDCR_Id(), doctorVisit.getVisit_Id());

    }

    /**
     * Loads the sample and promotion rows of a chemist visit into dcrchemistDaySampleProducts.
     */
    private void getChemistDaySamplesCount(DCRChemistVisit chemistVisit) {
        DCRChemistDaySamplePromotionRepository dcrChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(mcontext);
        dcrChemistDaySamplePromotionRepository.setGetDCRChemistSamplePromotion(new DCRChemistDaySamplePromotionRepository.GetDCRChemistDaySamplePromotion() {
            @Override
            public void GetDCRChemistDaySamplePromotionSuccess(List<DCRChemistDaySamplePromotion> dcrChemistDaySamplePromotion) {
                dcrchemistDaySampleProducts = dcrChemistDaySamplePromotion;
            }

            @Override
            public void GetDCRChemistDaySamplePromotionFailure(String error) {
                Log.d("Error getting sample", "" + error);

            }
        });
        dcrChemistDaySamplePromotionRepository.GetDCRChemistSampleProductsBasedOnDCRIdAndVisitId(chemistVisit.getDCR_Id(), chemistVisit.getCV_Visit_Id());
    }
    /** Region codes of the user and of the DCR accompanists, used for validation **/
    private List<String> getRegionCodes(){
        // Starts with the user's own region and then appends each accompanist's region from the
        // callback, e.g. R1, then R2 and R3. The callback also updates dcrAccompanistCount,
        // dcrAccompanistList and dcrAccompanist. Without accompanists, only the user's region is
        // returned.
        final List<String>lstAccRegionCodes=new ArrayList<>();
        lstAccRegionCodes.add(PreferenceUtils.getRegionCode(mcontext));
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mcontext);
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanistList) {
                if (dcrAccompanistList != null && dcrAccompanistList.size() > 0) {
                    dcrAccompanistCount = dcrAccompanistList.size();
                    DCRValidation.this.dcrAccompanistList =dcrAccompanistList;
                    dcrAccompanist = dcrAccompanistList.get(0);
                    for(DCRAccompanist dcrAccompanist:DCRValidation.this.dcrAccompanistList){
                        lstAccRegionCodes.add(dcrAccompanist.getAcc_Region_Code());
                    }

                }
            }
            @Override
            public void getDCRAccompanistFailureCB(String error) {

            }
        });
        dcrHeaderRepository.GetDCRAccompanistBasedOnDCRId(PreferenceUtils.getDCRId(mcontext));
        return  lstAccRegionCodes;
    }
}
