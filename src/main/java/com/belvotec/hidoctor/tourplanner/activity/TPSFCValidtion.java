/*
 * Validates the list of travel segments (TPSFC) of a tour plan and can add a return leg for a
 * circular route. The constructor reads three comma-separated privilege values and the current
 * plan header. Each applicability check compares the header's category name with those lists, and
 * category HQ is handled on its own. validate() runs the checks in a fixed order and returns the
 * code of the first one that fails, or 1 when all pass. Some checks also query repositories:
 * fare-code and master-place lookups, plus stored segments and accompanists for TPId, which arrive
 * through callbacks; setDCRHeader can swap the header after construction, which changes every
 * category-based decision.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.utils.PrivilegeHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil.Previlage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TPSFCValidtion {

    private List<TPSFC> tpsfcList;
    private Context context;
    private TPHeader tpHeader;
    /**
     * Comma-separated category lists read from privileges; a missing value is stored as an empty
     * string, so the applicability checks can split the value without a null test.
     */
    private String sfcValidationPrivValue;
    private String intermediatePrivValue;
    private String circleRouteApplicableCatgeoryPrivValue;
    /**
     * tpTravelledPlacesCount is written by the callback in CheckHQCategory and read right after
     * the request is made.
     */
    int TPEntryId, tpTravelledPlacesCount = 0;
    private int TPId;
    TourPlannerRepository mTourPlannerRepository;
    /**
     * Set only to true, and only by checkIfCircularRouteApplicable, which returns it.
     */
    boolean ifCircularRouteApplicable = false;
    private String intermediateRoutePrivilege;
    private String circularRoutePrivilege;
    /**
     * Privileges are loaded before the header, and the header must exist before any check runs. If
     * getCurrentTPObj yields null, every applicability check answers false.
     */
    public TPSFCValidtion(List<TPSFC> tpsfcList, Context context, int TPId) {
        this.tpsfcList = tpsfcList;
        this.context = context;
        this.TPId = TPId;
        mTourPlannerRepository = new TourPlannerRepository(context);
        GetPrivilegeValues();
        getTPHeaderDetails();
    }

    /**
     * The order sets which code a plan with several problems gets. For example, a list with a
     * duplicate segment that is also unchained returns -5, because the duplicate check runs before
     * IntermediateValidation, which would give -3.
     */
    public int validate() {

        if (!SFCDuplicateValidation())
            return -5;
        if (!CheckHQCategory())
            return -1;
        if (!ValidateSFCValid())
            return -2;
        if (!IntermediateValidation())
            return -3;
        if(!checkSelectedSFCExpiredOrNot())
            return -6;
        if (!IntermediateAndCircleRoute())
            return -4;
        return 1;
    }
    /**
     * Runs only for categories where intermediate places apply. Each segment is compared with
     * every segment, itself included, so a count of 1 is the segment itself. For example, with
     * A→B, B→C, a→b the first A→B matches itself and then a→b, reaches 2 and fails. A segment with
     * a null from or to place is never counted.
     */
    public boolean SFCDuplicateValidation() {
        if (intermediateValidationApplicable()) {
            if (tpsfcList != null && tpsfcList.size() > 0) {
                for (TPSFC masterObj : tpsfcList) {
                    String fromPlace = masterObj.getFrom_Place();
                    String toPlace = masterObj.getTo_Place();
                    int count = 0;
                    for (TPSFC childObj : tpsfcList) {
                        if (fromPlace != null && fromPlace.equalsIgnoreCase(childObj.getFrom_Place())) {
                            if (toPlace != null && toPlace.equalsIgnoreCase(childObj.getTo_Place()))
                                count += 1;
                        }
                        if (count > 1)
                            return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * A null privilege becomes an empty string, so the split and contains calls in later checks
     * cannot meet null.
     */
    public void GetPrivilegeValues() {
        new PrivilegeHelper(context);
        PrivilegeUtil util=new PrivilegeUtil(context);
        sfcValidationPrivValue =util.GetPrivilegeValue( Previlage.SFC_VALIDATION.name());
        if(sfcValidationPrivValue== null)
        {
            sfcValidationPrivValue ="";
        }
        intermediatePrivValue =util.GetPrivilegeValue( Previlage.INTERMEDIATE_PLACES.name());

        if(intermediatePrivValue== null)
        {
            intermediatePrivValue ="";
        }
        circleRouteApplicableCatgeoryPrivValue = util.GetPrivilegeValue( Previlage.CIRCLE_ROUTE_APPLICABLE_CATEGORY.name());

        if(circleRouteApplicableCatgeoryPrivValue== null)
        {
            circleRouteApplicableCatgeoryPrivValue ="";
        }
        Log.d("sfcValidationPriValue->",sfcValidationPrivValue+"");
        Log.d("intermediatePrivValue->",intermediatePrivValue+"");
        Log.d("circleRouteApplic",circleRouteApplicableCatgeoryPrivValue+"");
    }

    /**
     * Only a list with exactly one segment is changed. For A→B with distance 12, a B→A segment is
     * appended that copies mode, fare code, category, version, plan id, region code and distance,
     * with the circular flag set to 1 and route way "R". The given list is modified in place and
     * returned, and lists of any other size come back unchanged.
     */
    public List<TPSFC> GenerateAutomaticCircleRoute(List<TPSFC> tpsfcListDummy) {
        if (tpsfcListDummy != null && tpsfcListDummy.size() > 0) {
            if (tpsfcListDummy.size() == 1) {
                String oldFromPlace = tpsfcListDummy.get(0).getFrom_Place();
                String oldToPlace = tpsfcListDummy.get(0).getTo_Place();
                String travelMode = tpsfcListDummy.get(0).getTravel_Mode();
                String DFCode = tpsfcListDummy.get(0).getDistance_Fare_Code();
                String sfcCategoryName = tpsfcListDummy.get(0).getSFC_Category_Name();
                double distance = tpsfcListDummy.get(0).getDistance();
                int sfcVersion = tpsfcListDummy.get(0).getSFC_Version();
                int tpId = tpsfcListDummy.get(0).getTP_Id();
                String regionCode = tpsfcListDummy.get(0).getSFC_Region_Code();

                //set it to model class
                TPSFC tpsfcDummyObj = new TPSFC();
                tpsfcDummyObj.setFrom_Place(oldToPlace);
                tpsfcDummyObj.setTo_Place(oldFromPlace);
                tpsfcDummyObj.setTravel_Mode(travelMode);
                tpsfcDummyObj.setDistance_Fare_Code(DFCode);
                tpsfcDummyObj.setSFC_Category_Name(sfcCategoryName);
                tpsfcDummyObj.setSFC_Version(sfcVersion);
                tpsfcDummyObj.setTP_Id(tpId);
                tpsfcDummyObj.setSFC_Region_Code(regionCode);
                tpsfcDummyObj.setIfCircularRouteApplied(1);
                tpsfcDummyObj.setDistance(distance);
                tpsfcDummyObj.setRoute_Way("R");

                //Add it to list
                tpsfcListDummy.add(tpsfcDummyObj);
            }
        }

        return tpsfcListDummy;
    }

 /**
  * The loaded header drives every category check. setDCRHeader can replace it later.
  */
 public void getTPHeaderDetails() {

        tpHeader = mTourPlannerRepository.getCurrentTPObj(context);
    }


    /**
     * Runs only when the category is in the SFC validation list. A segment whose fare code has no
     * master record passes. A record that is found must match the segment in the same direction,
     * where travel mode is not compared, or in reverse, where travel mode must also match. For
     * example, with master A→B by bus, a segment B→A by train fails and A→B by train passes.
     */
    public boolean ValidateSFCValid() {
        if (sfcValidationApplicable()) {
            for (TPSFC tpsfcObj : tpsfcList) {
                String sfcRegionCode = "";
                String tpSFCCode = tpsfcObj.getDistance_Fare_Code();
                int SFCVersion = tpsfcObj.getSFC_Version();
                String fromPlaceStr = tpsfcObj.getFrom_Place();
                String toPlaceStr = tpsfcObj.getTo_Place();
                String travelModeStr = tpsfcObj.getTravel_Mode();
                if (!TextUtils.isEmpty(tpSFCCode)) {
                    // The region code passed here is always the empty string set just above.
                    SFC sfcObj = GetSFCDetailsBasedOnDFCCode(tpSFCCode, SFCVersion, sfcRegionCode);
                    if (sfcObj != null) {
                        if (!(fromPlaceStr.equalsIgnoreCase(sfcObj.getFrom_Place()) && toPlaceStr.equalsIgnoreCase(sfcObj.getTo_Place())) &&
                                !(fromPlaceStr.equalsIgnoreCase(sfcObj.getTo_Place()) && toPlaceStr.equalsIgnoreCase(sfcObj.getFrom_Place()) && travelModeStr.equalsIgnoreCase(sfcObj.getTravel_Mode())))
                            return false;
                    }
                } else {
                    // A segment without a fare code is looked up in the master places when the
                    // dont-check privilege contains TP, and fails otherwise.
                    PrivilegeUtil objPrivilegeUtil = new PrivilegeUtil(context);
                    String SFCCategoryDontCheck = objPrivilegeUtil.GetPrivilegeValue( Previlage.SFC_CATEGORY_DONT_CHECK.name());
                    if (!TextUtils.isEmpty(SFCCategoryDontCheck) && SFCCategoryDontCheck.contains("TP")) {
                        SFCRepository sfcRepository = new SFCRepository(context);
                        // The master-place lookup also takes the plan date and the region codes of
                        // the accompanists.
                        if (!sfcRepository.checkEnteredPlaceToMaterSFC(fromPlaceStr, toPlaceStr, travelModeStr,tpHeader.getTP_Date(),getRegionCodes()))
                            return false;
                    } else
                        return false;
                }
            }
        }
        return true;
    }
 /**
  * The list is filled only inside the success callback, and only when showAccSFCValidation is
  * true. It holds the region codes at return only if the repository calls back before
  * getTPAccompanistDetailsBasedOnTPId returns.
  */
 private List<String> getRegionCodes() {
        final List lstRegions = new ArrayList<>();
        mTourPlannerRepository.SetTPAccompanistCB(new TourPlannerRepository.GetTPAccompanistCB() {
            @Override
            public void GetTPAccompanistSuccessCB(List<TPAccompanist> lstTPAccomapnistDetails) {
                if (showAccSFCValidation()) {
                    for (TPAccompanist accompanistObj : lstTPAccomapnistDetails) {
                        lstRegions.add(accompanistObj.getAcc_Region_Code());
                    }
                }
            }

            @Override
            public void GetTPAccompanistFailureCB(String errorMsgStr) {

            }
        });
        mTourPlannerRepository.getTPAccompanistDetailsBasedOnTPId(TPId);
        return lstRegions;
    }

 /**
  * True when any comma-separated token equals "SFC" ignoring case. Tokens are not trimmed, so
  * "DCR,SFC" matches while "DCR, SFC" does not, because its second token is " SFC".
  */
 public boolean showAccSFCValidation() {

        PrivilegeUtil objPrivilegeUtil = new PrivilegeUtil(context);
        String usePrivilegeValue = objPrivilegeUtil.GetPrivilegeValue( Previlage.SHOW_ACCOMPANISTS_DATA.name());
        if (!TextUtils.isEmpty(usePrivilegeValue)) {
            String[] usePrivilegeValueArray = usePrivilegeValue.split(",");
            for (String str : usePrivilegeValueArray) {
                if ("SFC".equalsIgnoreCase(str))
                    return true;
            }
        }
        return false;
    }

 /**
  * Returns whatever the repository returns for the code, version and region, null included. The
  * log call only runs for a found record.
  */
 public SFC GetSFCDetailsBasedOnDFCCode(String tpSFCCode, int SFCVersion, String sfcRegionCode) {
        SFCRepository sfcRepository = new SFCRepository(context);
        SFC sfcObj = sfcRepository.getSFCDetailsForGivenDFCCode(tpSFCCode, SFCVersion, sfcRegionCode);

        if (sfcObj != null) {
            Log.d("GetSFC-SFC", sfcObj.getFrom_Place() + "");
        }
        return sfcObj;
    }


    /**
     * Only the HQ category is restricted: it may have at most one stored segment. The count comes
     * from the segments stored for TPId, not from tpsfcList, and it is read right after the
     * request, so it reflects the callback only if that has already run. Any other category, or a
     * missing header or category name, passes.
     */
    public boolean CheckHQCategory() {
        if (tpHeader != null && tpHeader.getCategory_Name() != null) {
            if (tpHeader.getCategory_Name().equalsIgnoreCase("HQ")) {
                final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
                tourPlannerRepository.SetTpSFCCB(new TourPlannerRepository.GetTPSFCCB() {
                    @Override
                    public void GetTpSFCSuccessCB(List<TPSFC> tourObj) {

                        if (tourObj != null && tourObj.size() > 0) {
                            tpTravelledPlacesCount = tourObj.size();
                        }
                    }

                    @Override
                    public void GetTpSFCFailureCB(String errorMsgStr) {

                    }
                });
                tourPlannerRepository.getTPSFCDetailsBasedOnTPId(TPId);
                if (tpTravelledPlacesCount > 1)
                    return false;
            }
        }
        return true;
    }

    /**
     * Segments must form a chain in list order, where each from place equals the previous to
     * place, ignoring case. For example, A→B, b→C passes and A→B, C→D fails at the second segment.
     * An empty list passes, and so does any list when the category is not covered.
     */
    public boolean IntermediateValidation() {
        if (intermediateValidationApplicable()) {
            String toPlaceStr = "";
            for (int tpSFCIndex = 0; tpSFCIndex <= tpsfcList.size() - 1; tpSFCIndex++) {
                if (tpSFCIndex == 0) {
                    toPlaceStr = tpsfcList.get(tpSFCIndex).getTo_Place();
                } else {
                    if (toPlaceStr.equalsIgnoreCase(tpsfcList.get(tpSFCIndex).getFrom_Place())) {
                        toPlaceStr = tpsfcList.get(tpSFCIndex).getTo_Place();
                    } else
                        return false;
                }
            }
        }

        return true;
    }

    /**
     * Exact comma-token match against the header category, ignoring case and without trimming. A
     * missing header or category name, or an empty privilege, gives false.
     */
    public boolean sfcValidationApplicable() {
        if (tpHeader != null && tpHeader.getCategory_Name() != null) {
            if (!TextUtils.isEmpty(sfcValidationPrivValue)) {
                String[] privilegeValueArray = sfcValidationPrivValue.split(",");
                for (String str : privilegeValueArray) {
                    if (str.equalsIgnoreCase(tpHeader.getCategory_Name()))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * HQ is excluded before the privilege list is read, so listing HQ in the intermediate
     * privilege has no effect.
     */
    public boolean intermediateValidationApplicable() {
        if (tpHeader != null && tpHeader.getCategory_Name() != null) {
            if (tpHeader.getCategory_Name().equalsIgnoreCase("HQ"))
                return false;
            if (!TextUtils.isEmpty(intermediatePrivValue)) {
                String[] privilegeValueArray = intermediatePrivValue.split(",");
                for (String str : privilegeValueArray) {
                    if (str.equalsIgnoreCase(tpHeader.getCategory_Name()))
                        return true;
                }
            }
        }
        return false;
    }


    /**
     * Requires the intermediate, circle-route and SFC validation conditions together. For each
     * place it counts how many segments start there and how many end there, and every place must
     * appear on both sides with equal counts, so the route returns to where it began. For example,
     * A→B, B→A gives from {a:1, b:1} and to {b:1, a:1} and passes, while A→B, B→C fails because a
     * is never a to place.
     */
    public boolean IntermediateAndCircleRoute() {
        if(intermediateValidationApplicable())
        {
        if (intermediateAndCircleRouteValidationApplicable()) {
            if (tpsfcList != null) {
                if (sfcValidationApplicable()) {
                    Map<String, Integer> fromPlace = new HashMap<String, Integer>();
                    Map<String, Integer> toPlace = new HashMap<String, Integer>();
                    for (TPSFC objTpsfcObj : tpsfcList) {

                        // Keys are lowercased with the root locale and findFrequency ignores case,
                        // so "Pune" and "pune" share one entry. Repeated places just overwrite the
                        // same count.
                        fromPlace.put(objTpsfcObj.getFrom_Place().toLowerCase(Locale.ROOT), findFrequency(tpsfcList, "fromPlace", objTpsfcObj.getFrom_Place()));
                        toPlace.put(objTpsfcObj.getTo_Place().toLowerCase(Locale.ROOT), findFrequency(tpsfcList, "toPlace", objTpsfcObj.getTo_Place()));
                    }

                    for (Map.Entry<?, ?> fromPlaceEnt : fromPlace.entrySet()) {
                        if (toPlace.containsKey(fromPlaceEnt.getKey())) {
                            if (!(fromPlaceEnt.getValue() == toPlace.get(fromPlaceEnt.getKey()))) {
                                return false;
                            }
                        } else
                            return false;
                    }

                    for (Map.Entry<?, ?> toPlaceEnt : toPlace.entrySet()) {
                        if (fromPlace.containsKey(toPlaceEnt.getKey())) {
                            if (!(toPlaceEnt.getValue() == fromPlace.get(toPlaceEnt.getKey()))) {
                                return false;
                            }
                        } else
                            return false;
                    }
                }
            }
        }
        }
        return true;
    }


    /**
     * True only when the category is not HQ and appears in all three lists: circle route, SFC
     * validation and intermediate places.
     */
    public boolean intermediateAndCircleRouteValidationApplicable() {
        if (tpHeader != null && tpHeader.getCategory_Name() != null) {
            if (tpHeader.getCategory_Name().equalsIgnoreCase("HQ"))
                return false;
            boolean isSession = false;
            if (!TextUtils.isEmpty(circleRouteApplicableCatgeoryPrivValue) && sfcValidationApplicable()) {
                String[] privilegeValueArray = circleRouteApplicableCatgeoryPrivValue.split(",");
                for (String str : privilegeValueArray) {
                    if (str.equalsIgnoreCase(tpHeader.getCategory_Name())) {
                        isSession = true;
                        break;
                    }
                }
            }

            if (isSession && intermediateValidationApplicable())
                return true;
        }
        return false;
    }

    /**
     * Counts segments whose from or to place equals PlaceStr, ignoring case, according to
     * placeType. Any placeType other than "fromPlace" or "toPlace" gives 0.
     */
    static int findFrequency(List<TPSFC> list, String placeType, String PlaceStr) {
        int Frequency = 0;
        for (TPSFC objTpsfc : list) {
            if ("fromPlace".equalsIgnoreCase(placeType)) {
                if (objTpsfc.getFrom_Place().equalsIgnoreCase(PlaceStr))
                    Frequency++;
            } else if ("toPlace".equalsIgnoreCase(placeType)) {
                if (objTpsfc.getTo_Place().equalsIgnoreCase(PlaceStr))
                    Frequency++;
            }
        }
        return Frequency;
    }

    /**
     * Replaces the header used by every later check, overriding the one loaded in the constructor.
     */
    public void setDCRHeader(TPHeader tpHeader) {
        this.tpHeader = tpHeader;
    }

    /**
     * HQ, or a category already covered by intermediateAndCircleRouteValidationApplicable, gives
     * false. Otherwise the privileges are read again, which overwrites sfcValidationPrivValue as
     * used by sfcValidationApplicable. The flag becomes true when the category appears in both the
     * SFC validation and circle-route lists, whether or not intermediate places apply to it.
     */
    public boolean checkIfCircularRouteApplicable() {

        if (tpHeader != null && tpHeader.getCategory_Name() != null) {
            if (tpHeader.getCategory_Name().equalsIgnoreCase("HQ"))
                return false;
            if (intermediateAndCircleRouteValidationApplicable())
                return false;
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
            sfcValidationPrivValue = privilegeUtil.GetPrivilegeValue(Previlage.SFC_VALIDATION.name());
            if (sfcValidationPrivValue == null) {
                sfcValidationPrivValue = "";
            }
            intermediateRoutePrivilege = privilegeUtil.GetPrivilegeValue(Previlage.INTERMEDIATE_PLACES.name());
            if (intermediateRoutePrivilege == null) {
                intermediateRoutePrivilege = "";
            }
            circularRoutePrivilege = privilegeUtil.GetPrivilegeValue(Previlage.CIRCLE_ROUTE_APPLICABLE_CATEGORY.name());
            if (circularRoutePrivilege == null) {
                circularRoutePrivilege = "";
            }
            // If the category appears several times in the SFC validation list, the inner search
            // simply runs again; break leaves only the inner loop.
            String[] sfcValidationArray = sfcValidationPrivValue.split(",");
            String[] circularRouteArray = circularRoutePrivilege.split(",");
            for (String sfcValidationCategory : sfcValidationArray) {
                if (sfcValidationCategory.equalsIgnoreCase(tpHeader.getCategory_Name())) {
                    for (String circularRouteCategory : circularRouteArray) {
                        if (circularRouteCategory.equalsIgnoreCase(tpHeader.getCategory_Name())) {
                            ifCircularRouteApplicable = true;
                            break;
                        }
                    }
                }
            }

        }
        return ifCircularRouteApplicable;
    }
    /**
     * Only the first segment's fare code and version are checked against the plan date. No plan
     * header, an empty list, or a first segment without a code, passes. Otherwise the check passes only when the
     * repository returns a count above 0.
     */
    public boolean checkSelectedSFCExpiredOrNot()
    {
        SFCRepository sfcRepository=new SFCRepository(context);
        boolean mIsNotExpired=true;
        int SFCCount = 0;
        if(tpHeader!=null&&tpsfcList!=null&&tpsfcList.size()>0&&!TextUtils.isEmpty(tpsfcList.get(0).getDistance_Fare_Code()))
        {
            // The plan date is passed so the repository can judge the code and version as of that
            // day.
            SFCCount = sfcRepository.checkSFCValidationExpiredOrNot(tpsfcList.get(0).getDistance_Fare_Code(),tpsfcList.get(0).getSFC_Version(),tpHeader.getTP_Date());
            // Once a lookup has been made, the result stays false unless the count below is
            // positive, so a count of 0 marks the selected fare code as expired.
            mIsNotExpired=false;
        }
        if(SFCCount>0)
            mIsNotExpired=true;
        return mIsNotExpired;
    }
}
