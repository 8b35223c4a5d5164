package com.belvotec.hidoctor.dcr.header.sfcValidation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.SFC;
import com.belvotec.hidoctor.utils.PrivilegeHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil.Previlage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * SFC (standard fare chart) checks on the travelled places of one DCR, the DCR twin of the tour
 * planner's TPSFCValidtion. Privileges and the DCR header are loaded once in the constructor; the
 * checks read those fields.
 */
public class SFCValidtion {

    private List<DCRTravelledPlaces> dcrTravelledPlacesList;
    private Context context;
    private DCRHeader dcrHeader;
    private String sfcValidationPrivValue;
    private String intermediatePrivValue;
    private String circleRouteApplicableCatgeoryPrivValue;
    int dcrTravelledPlacesCount = 0;
    private int DCRId;
    DCRHeaderRepository mDCRHeaderRepository;
    boolean ifCircularRouteApplicable = false;
    private String intermediateRoutePrivilege;
    private String circularRoutePrivilege;

    public SFCValidtion(List<DCRTravelledPlaces> dcrTravelledPlacesList, Context context, int DCRId) {
        this.dcrTravelledPlacesList = dcrTravelledPlacesList;
        this.context = context;
        this.DCRId = DCRId;
        mDCRHeaderRepository = new DCRHeaderRepository(context);
        GetPrivilegeValues();
        getDCRHeaderDetails();
    }

    /**
     * Checks run in this order and the first failure decides the code: -5 duplicate segment, -1 HQ
     * DCR with more than one saved segment, -2 segment not matching master SFC, -3 broken chain,
     * -6 expired SFC, -4 unbalanced circle route; 1 means all passed.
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
        if (!checkSelectedSFCExpiredOrNot())
            return -6;
        if (!IntermediateAndCircleRoute())
            return -4;
        return 1;
    }

    /**
     * A second case-insensitive match of the same from and to place fails. A->B with B->A passes.
     */
    public boolean SFCDuplicateValidation() {
        if (intermediateValidationApplicable()) {
            if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
                for (DCRTravelledPlaces masterObj : dcrTravelledPlacesList) {
                    String fromPlace = masterObj.getFrom_Place();
                    String toPlace = masterObj.getTo_Place();
                    int count = 0;
                    for (DCRTravelledPlaces childObj : dcrTravelledPlacesList) {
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
     * Null privilege values become empty strings so the later isEmpty and split calls never see
     * null.
     */
    public void GetPrivilegeValues() {
        new PrivilegeHelper(context);
        PrivilegeUtil util = new PrivilegeUtil(context);
        sfcValidationPrivValue = util.GetPrivilegeValue(Previlage.SFC_VALIDATION.name());
        if (sfcValidationPrivValue == null) {
            sfcValidationPrivValue = "";
        }
        intermediatePrivValue = util.GetPrivilegeValue(Previlage.INTERMEDIATE_PLACES.name());
        if (intermediatePrivValue == null) {
            intermediatePrivValue = "";
        }
        circleRouteApplicableCatgeoryPrivValue = util.GetPrivilegeValue(Previlage.CIRCLE_ROUTE_APPLICABLE_CATEGORY.name());
        if (circleRouteApplicableCatgeoryPrivValue == null) {
            circleRouteApplicableCatgeoryPrivValue = "";
        }
        Log.d("sfcValidationPriValue->", sfcValidationPrivValue + "");
        Log.d("intermediatePrivValue->", intermediatePrivValue + "");
        Log.d("circleRouteApplic", circleRouteApplicableCatgeoryPrivValue + "");
    }

    /**
     * Acts only on a list of exactly one segment: the reverse leg with the same mode, fare code,
     * version and distance is appended, marked with route way R. A->B becomes A->B, B->A.
     */
    public List<DCRTravelledPlaces> GenerateAutomaticCircleRoute(List<DCRTravelledPlaces> dcrTravelledPlacesDummy) {
        if (dcrTravelledPlacesDummy != null && dcrTravelledPlacesDummy.size() == 1) {
            DCRTravelledPlaces first = dcrTravelledPlacesDummy.get(0);
            DCRTravelledPlaces dcrTravelledPlacesDummyObj = new DCRTravelledPlaces();
            dcrTravelledPlacesDummyObj.setFrom_Place(first.getTo_Place());
            dcrTravelledPlacesDummyObj.setTo_Place(first.getFrom_Place());
            dcrTravelledPlacesDummyObj.setTravel_Mode(first.getTravel_Mode());
            dcrTravelledPlacesDummyObj.setDistance_Fare_Code(first.getDistance_Fare_Code());
            dcrTravelledPlacesDummyObj.setSFC_Category_Name(first.getSFC_Category_Name());
            dcrTravelledPlacesDummyObj.setSFC_Version(first.getSFC_Version());
            dcrTravelledPlacesDummyObj.setDCR_Id(first.getDCR_Id());
            dcrTravelledPlacesDummyObj.setSFC_Region_Code(first.getSFC_Region_Code());
            dcrTravelledPlacesDummyObj.setFlag(first.getFlag());
            dcrTravelledPlacesDummyObj.setIfCircularRouteApplied(1);
            dcrTravelledPlacesDummyObj.setDistance(first.getDistance());
            dcrTravelledPlacesDummyObj.setRoute_Way("R");
            dcrTravelledPlacesDummy.add(dcrTravelledPlacesDummyObj);
        }
        return dcrTravelledPlacesDummy;
    }

    /**
     * Loads the DCR header row of DCRId; the callback runs before the repository call returns.
     */
    public void getDCRHeaderDetails() {
        mDCRHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
                    dcrHeader = dcrHeaderList.get(0);
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String exception) {
            }
        });
        mDCRHeaderRepository.GetDCRHeaderDetailsBasedOnDCRId(DCRId);
    }

    public boolean ValidateSFCValid() {
        if (sfcValidationApplicable()) {
            for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                String dcrSFCCode = dcrTravelledPlaces.getDistance_Fare_Code();
                int SFCVersion = dcrTravelledPlaces.getSFC_Version();
                String fromPlaceStr = dcrTravelledPlaces.getFrom_Place();
                String toPlaceStr = dcrTravelledPlaces.getTo_Place();
                String travelModeStr = dcrTravelledPlaces.getTravel_Mode();
                if (!TextUtils.isEmpty(dcrSFCCode)) {
                    SFC sfcObj = GetSFCDetailsBasedOnDFCCode(dcrSFCCode, SFCVersion, getDCRDate());
                    if (sfcObj != null) {
                        // Passes in the stored direction, or reversed with the same travel mode.
                        if (!(fromPlaceStr.equalsIgnoreCase(sfcObj.getFrom_Place()) && toPlaceStr.equalsIgnoreCase(sfcObj.getTo_Place())) &&
                                !(fromPlaceStr.equalsIgnoreCase(sfcObj.getTo_Place()) && toPlaceStr.equalsIgnoreCase(sfcObj.getFrom_Place()) && travelModeStr.equalsIgnoreCase(sfcObj.getTravel_Mode())))
                            return false;
                    }
                } else {
                    // A segment without a fare code is looked up in the master places when the
                    // dont-check privilege holds DCR, and fails otherwise.
                    PrivilegeUtil objPrivilegeUtil = new PrivilegeUtil(context);
                    String SFCCategoryDontCheck = objPrivilegeUtil.GetPrivilegeValue(Previlage.SFC_CATEGORY_DONT_CHECK.name());
                    if (!TextUtils.isEmpty(SFCCategoryDontCheck) && SFCCategoryDontCheck.contains("DCR")) {
                        SFCRepository sfcRepository = new SFCRepository(context);
                        if (!sfcRepository.checkEnteredPlaceToMaterSFC(fromPlaceStr, toPlaceStr, travelModeStr, getDCRDate(), getRegionCodes()))
                            return false;
                    } else
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Accompanists' region codes, when the accompanist SFC privilege lists SFC.
     */
    private List<String> getRegionCodes() {
        final List<String> lstRegions = new ArrayList<>();
        mDCRHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> accompanistList) {
                if (showAccSFCValidation() && accompanistList != null) {
                    for (DCRAccompanist accompanistObj : accompanistList) {
                        lstRegions.add(accompanistObj.getAcc_Region_Code());
                    }
                }
            }

            @Override
            public void getDCRAccompanistFailureCB(String exception) {
            }
        });
        mDCRHeaderRepository.GetDCRAccompanistBasedOnDCRId(DCRId);
        return lstRegions;
    }

    /**
     * True when the comma-separated privilege holds the token SFC, in any case.
     */
    public boolean showAccSFCValidation() {
        PrivilegeUtil objPrivilegeUtil = new PrivilegeUtil(context);
        String usePrivilegeValue = objPrivilegeUtil.GetPrivilegeValue(Previlage.SHOW_ACCOMPANISTS_DATA.name());
        if (!TextUtils.isEmpty(usePrivilegeValue)) {
            for (String str : usePrivilegeValue.split(",")) {
                if ("SFC".equalsIgnoreCase(str))
                    return true;
            }
        }
        return false;
    }

    public SFC GetSFCDetailsBasedOnDFCCode(String dcrSFCCode, int SFCVersion, String dcrDate) {
        SFCRepository sfcRepository = new SFCRepository(context);
        SFC sfcObj = sfcRepository.getSFCDetailsForGivenDFCCode(dcrSFCCode, SFCVersion, dcrDate);
        if (sfcObj != null) {
            Log.d("GetSFC-SFC", sfcObj.getFrom_Place() + "");
        }
        return sfcObj;
    }

    /**
     * An HQ DCR may hold only one travelled place.
     */
    public boolean CheckHQCategory() {
        if (dcrHeader != null && dcrHeader.getCategory_Name() != null) {
            if (dcrHeader.getCategory_Name().equalsIgnoreCase("HQ")) {
                DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
                dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
                    @Override
                    public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> placesList) {
                        if (placesList != null && placesList.size() > 0) {
                            dcrTravelledPlacesCount = placesList.size();
                        }
                    }

                    @Override
                    public void getDCRTravelledPlacesFailureCB(String exception) {
                    }
                });
                dcrHeaderRepository.GetDCRTravelledPlacesBasedOnDCRId(DCRId);
                if (dcrTravelledPlacesCount > 1)
                    return false;
            }
        }
        return true;
    }

    /**
     * Each segment must start where the previous one ended: A->B, B->C passes, A->B, C->D fails.
     */
    public boolean IntermediateValidation() {
        if (intermediateValidationApplicable()) {
            String toPlaceStr = "";
            for (int index = 0; index <= dcrTravelledPlacesList.size() - 1; index++) {
                if (index == 0) {
                    toPlaceStr = dcrTravelledPlacesList.get(index).getTo_Place();
                } else {
                    if (toPlaceStr.equalsIgnoreCase(dcrTravelledPlacesList.get(index).getFrom_Place())) {
                        toPlaceStr = dcrTravelledPlacesList.get(index).getTo_Place();
                    } else
                        return false;
                }
            }
        }
        return true;
    }

    public boolean sfcValidationApplicable() {
        return categoryListed(sfcValidationPrivValue);
    }

    /**
     * HQ DCRs never get intermediate checks; otherwise the category must be in the privilege.
     */
    public boolean intermediateValidationApplicable() {
        if (dcrHeader != null && dcrHeader.getCategory_Name() != null) {
            if (dcrHeader.getCategory_Name().equalsIgnoreCase("HQ"))
                return false;
            return categoryListed(intermediatePrivValue);
        }
        return false;
    }

    private boolean categoryListed(String privilegeValue) {
        if (dcrHeader != null && dcrHeader.getCategory_Name() != null && !TextUtils.isEmpty(privilegeValue)) {
            for (String str : privilegeValue.split(",")) {
                if (str.equalsIgnoreCase(dcrHeader.getCategory_Name()))
                    return true;
            }
        }
        return false;
    }

    /**
     * A closed route needs every place as often a from place as a to place: A->B, B->C, C->A
     * passes, A->B, B->C fails.
     */
    public boolean IntermediateAndCircleRoute() {
        if (intermediateValidationApplicable() && intermediateAndCircleRouteValidationApplicable()
                && dcrTravelledPlacesList != null && sfcValidationApplicable()) {
            Map<String, Integer> fromPlace = new HashMap<String, Integer>();
            Map<String, Integer> toPlace = new HashMap<String, Integer>();
            for (DCRTravelledPlaces obj : dcrTravelledPlacesList) {
                fromPlace.put(obj.getFrom_Place().toLowerCase(Locale.ROOT), findFrequency(dcrTravelledPlacesList, "fromPlace", obj.getFrom_Place()));
                toPlace.put(obj.getTo_Place().toLowerCase(Locale.ROOT), findFrequency(dcrTravelledPlacesList, "toPlace", obj.getTo_Place()));
            }
            for (Map.Entry<String, Integer> fromPlaceEnt : fromPlace.entrySet()) {
                if (!fromPlaceEnt.getValue().equals(toPlace.get(fromPlaceEnt.getKey())))
                    return false;
            }
            for (Map.Entry<String, Integer> toPlaceEnt : toPlace.entrySet()) {
                if (!toPlaceEnt.getValue().equals(fromPlace.get(toPlaceEnt.getKey())))
                    return false;
            }
        }
        return true;
    }

    /**
     * Needs all three: the category is listed for circle routes, SFC validation applies and
     * intermediate validation applies. HQ is always excluded.
     */
    public boolean intermediateAndCircleRouteValidationApplicable() {
        if (dcrHeader != null && dcrHeader.getCategory_Name() != null) {
            if (dcrHeader.getCategory_Name().equalsIgnoreCase("HQ"))
                return false;
            return categoryListed(circleRouteApplicableCatgeoryPrivValue) && sfcValidationApplicable()
                    && intermediateValidationApplicable();
        }
        return false;
    }

    static int findFrequency(List<DCRTravelledPlaces> list, String placeType, String PlaceStr) {
        int Frequency = 0;
        for (DCRTravelledPlaces obj : list) {
            if ("fromPlace".equalsIgnoreCase(placeType)) {
                if (obj.getFrom_Place().equalsIgnoreCase(PlaceStr))
                    Frequency++;
            } else if ("toPlace".equalsIgnoreCase(placeType)) {
                if (obj.getTo_Place().equalsIgnoreCase(PlaceStr))
                    Frequency++;
            }
        }
        return Frequency;
    }

    /**
     * Replaces the header loaded by the constructor.
     */
    public void setDCRHeader(DCRHeader dcrHeader) {
        this.dcrHeader = dcrHeader;
    }

    /**
     * True when the category is in both the SFC validation and the circle route privileges and
     * not covered by the combined intermediate and circle route check; such a DCR gets the
     * automatic return leg.
     */
    public boolean checkIfCircularRouteApplicable() {
        if (dcrHeader != null && dcrHeader.getCategory_Name() != null) {
            if (dcrHeader.getCategory_Name().equalsIgnoreCase("HQ"))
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
            for (String sfcValidationCategory : sfcValidationPrivValue.split(",")) {
                if (sfcValidationCategory.equalsIgnoreCase(dcrHeader.getCategory_Name())) {
                    for (String circularRouteCategory : circularRoutePrivilege.split(",")) {
                        if (circularRouteCategory.equalsIgnoreCase(dcrHeader.getCategory_Name())) {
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
     * Only the first segment's fare code and version are checked against the DCR date; an empty
     * list or a first segment without a code passes.
     */
    public boolean checkSelectedSFCExpiredOrNot() {
        SFCRepository sfcRepository = new SFCRepository(context);
        boolean mIsNotExpired = true;
        int SFCCount = 0;
        if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0 && !TextUtils.isEmpty(dcrTravelledPlacesList.get(0).getDistance_Fare_Code())) {
            SFCCount = sfcRepository.checkSFCValidationExpiredOrNot(dcrTravelledPlacesList.get(0).getDistance_Fare_Code(), dcrTravelledPlacesList.get(0).getSFC_Version(), getDCRDate());
            mIsNotExpired = false;
        }
        if (SFCCount > 0)
            mIsNotExpired = true;
        return mIsNotExpired;
    }

    private String getDCRDate() {
        // The header read leaves out the dates.
        return mDCRHeaderRepository.getDcrHeaderDCRode(DCRId).getDCR_Actual_Date();
    }
}
