package com.belvotec.hidoctor.dcr.header.sfcValidation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.SFC;

import java.util.List;

/**
 * Brings a draft DCR's travelled places up to the SFC master: a place whose fare code has a newer
 * SFC version active on the DCR date takes that version's places, mode, distance and category,
 * and the stored row is rewritten.
 */
public class CheckUpdatedSFC {

    private DCRHeader dcrHeader;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList;
    private Context context;

    public CheckUpdatedSFC(DCRHeader dcrHeader, List<DCRTravelledPlaces> dcrTravelledPlacesList, Context context) {
        this.dcrHeader = dcrHeader;
        this.dcrTravelledPlacesList = dcrTravelledPlacesList;
        this.context = context;
    }

    /**
     * Returns the same list, with the places that had a newer SFC version updated in place.
     */
    public List<DCRTravelledPlaces> CheckUpdatedSFC() {
        SFCRepository sfcRepository = new SFCRepository(context);
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        String dcrDate = dcrHeader.getDCR_Actual_Date();
        for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
            String distanceFareCode = dcrTravelledPlaces.getDistance_Fare_Code();
            if (TextUtils.isEmpty(distanceFareCode)) {
                continue;
            }
            SFC newSFC = sfcRepository.CheckSFCForNextVersionNumber(distanceFareCode,
                    dcrTravelledPlaces.getSFC_Version(), dcrDate, true);
            if (newSFC != null) {
                Log.d("CheckUpdatedSFC", distanceFareCode + " -> version " + newSFC.getSFC_Version());
                dcrTravelledPlaces.setFrom_Place(newSFC.getFrom_Place());
                dcrTravelledPlaces.setTo_Place(newSFC.getTo_Place());
                dcrTravelledPlaces.setTravel_Mode(newSFC.getTravel_Mode());
                dcrTravelledPlaces.setDistance(newSFC.getDistance());
                dcrTravelledPlaces.setSFC_Category_Name(newSFC.getCategory_Name());
                dcrTravelledPlaces.setSFC_Version(Integer.parseInt(newSFC.getSFC_Version()));
                dcrHeaderRepository.UpdateSFCVersion(dcrTravelledPlaces);
            }
        }
        return dcrTravelledPlacesList;
    }
}
