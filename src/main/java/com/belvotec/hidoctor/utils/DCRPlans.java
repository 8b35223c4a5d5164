/*
 * Decides which plan type backs a DCR date: a tour plan, a CP, an SFC tag, or none.
 * getWhichPlanExistInDCR first runs three repository lookups whose callbacks store the DCR header,
 * the TP header and whether SFC doctors exist, then reads those fields. It relies on the callbacks
 * running before each lookup returns; if they fire later, the fields still hold null or earlier
 * results. Fields are only overwritten on non-empty results, so a reused instance keeps earlier
 * values.
 */
package com.belvotec.hidoctor.utils;

import android.content.Context;
import android.util.Log;

import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.SFCRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.activity.SFCDoctors;

import java.util.List;

public class DCRPlans {

    private Context mContext;
    private String mDCRDate;
    private int mDCRActivity;
    private DCRHeader mDCRHeader;
    private TPHeader mTPHeader;
    Boolean is_SFCDOctors;
    
    public DCRPlans(Context context, String dcrDate, int dcrActivity){
        mDCRDate = dcrDate;
        mDCRActivity = dcrActivity;
        mContext = context;
    }

    /**
     * With a DCR header, a DCR CP code equal to the TP's, ignoring case, gives TP, and any other
     * DCR CP code gives CP. No DCR CP but a TP CP gives TP. With no CP at all, a TP with doctors
     * gives TP, else SFC doctors give SFC tag, else none.
     */
    public int getWhichPlanExistInDCR(){
        int which_plan_exist = Constants.NO_PLAN_IS_EXIST;
        GetDCRDetails();
        GetTPDetails();
        GetSfcDoctorDetails();
        if(mDCRHeader != null){
            // E.g. DCR CP "A1" with TP CP "a1" gives EXIST_PLAN_IS_TP; TP CP "B2", or no TP, gives
            // EXIST_PLAN_IS_CP.
            if(mDCRHeader.getCP_Code() != null && mDCRHeader.getCP_Code().length() > 0){
                if(mTPHeader != null && mTPHeader.getCP_Code() != null){
                    if (mDCRHeader.getCP_Code().equalsIgnoreCase(mTPHeader.getCP_Code()))
                        which_plan_exist = Constants.EXIST_PLAN_IS_TP;
                    else
                        which_plan_exist = Constants.EXIST_PLAN_IS_CP;
                }else
                    which_plan_exist = Constants.EXIST_PLAN_IS_CP;
            }else if(mTPHeader != null && mTPHeader.getCP_Code() != null && mTPHeader.getCP_Code().length() > 0) {
                if (mDCRHeader == null || mDCRHeader.getCP_Code() == null || mDCRHeader.getCP_Code().length() == 0) {
                    which_plan_exist = Constants.EXIST_PLAN_IS_TP;
                }
            }else if(mTPHeader == null || mTPHeader.getDoctorsCount() == 0){
                if (is_SFCDOctors)
                    which_plan_exist = Constants.EXIST_PLAN_IS_SFC_TAG;
                else
                    which_plan_exist = Constants.NO_PLAN_IS_EXIST;
            }else if(mTPHeader != null && mTPHeader.getDoctorsCount() > 0){
                which_plan_exist = Constants.EXIST_PLAN_IS_TP;
            }
        }else{
                // With no DCR header, only the SFC tag is considered, and a TP alone yields
                // NO_PLAN_IS_EXIST. is_SFCDOctors is a boxed Boolean set only by the success
                // callback, so a null value counts as false here.
                if (Boolean.TRUE.equals(is_SFCDOctors))
                    which_plan_exist = Constants.EXIST_PLAN_IS_SFC_TAG;
            }
        return which_plan_exist;
    }
    
    private void GetSfcDoctorDetails(){
        final SFCRepository sfcRepository = new SFCRepository(mContext);
        sfcRepository.setSFCDoctorDataCBListner(new SFCRepository.GetSFCDoctorDataAPICB() {
            @Override
            public void GetSFCDoctorDataSuccessCB(List<SFCDoctors> list) {
                if(list != null && list.size()>0){
                    // Set only on success; a failure leaves is_SFCDOctors as it was, which is null
                    // on a fresh instance.
                    is_SFCDOctors = true;

                }else{
                    is_SFCDOctors = false;
                }
            }

            @Override
            public void GetSFCDoctorDataFailureCB(String message) {
                Log.d("CPDoctors Error:",message);
            }
        });
        // The SFC lookup uses the DCR id saved in preferences rather than mDCRDate, so it reflects
        // the DCR currently recorded there.
        String distance_fare = sfcRepository.getdistanceFareCodeFromDCRId(PreferenceUtils.getDCRId(mContext));
        sfcRepository.GetSFCDoctorsListGroupByHospitalName(distance_fare,"CUSTOMER_NAME");
    }
    
    private void GetDCRDetails(){
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(mContext);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> list) {
                if(list != null && list.size() > 0){
                    mDCRHeader = list.get(0);
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {

            }
        });

        // mDCRDate must be in dd-MMM-yyyy for the conversion to the database format; the lookup
        // also filters by mDCRActivity.
        dcrHeaderRepository.getHeaderDetailsBasedOnDate(DateHelper.getDBFormat(mDCRDate, "dd-MMM-yyyy"), mDCRActivity);
    }

    private void GetTPDetails(){
        final TourPlannerRepository tpRepo = new TourPlannerRepository(mContext);
        tpRepo.SetTPHeaderCB(new TourPlannerRepository.GetTPHeaderCB() {
            @Override
            public void GetTPHeaderSuccessCB(List<TPHeader> list) {
                if(list != null && list.size()>0){
                    mTPHeader = list.get(0);
                }
            }

            @Override
            public void GetTPHeaderFailureCB(String message) {

            }
        });
        // Fetches the TP header for the date together with its doctor count, which
        // getWhichPlanExistInDCR uses when no CP code is set.
        tpRepo.getTPPlanDetailsAndDoctorsCount(DateHelper.getDBFormat(mDCRDate, "dd-MMM-yyyy"));
    }
}
