package com.belvotec.hidoctor.dcr.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.DCRChemistDayAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DayWiseAssetsDetailedModel;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.virtualCall.VirtualCallRepository;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FieldRCPA extends RootActivity {

    /*For tp approved deviation*/
    TextView approved_tp_deviationTextView;
    RelativeLayout placeModifyParentLy;
    Button places_cv_modify;
    Button placeModify;

    Button submitDcrButton;
    TextView doctorVisitText;
    TextView doctorAndChemistTextView;
    Button stockistAddButton;
    TextView stockistCardViewText;
    TextView stockistVisitTextView;
    TextView stockiestSubHeaderTextView;
    Button addDoctor;

    /**
     * context is this activity and is used for preferences, repositories and dialogs.
     */
    final Context context = this;
    private String DCR_Date;
    private int DCRId;
    boolean positiveButtonEnabled = true;
    private TourPlannerRepository tourPlannerRepository;
    String approvedTPFieldDeviatedPrivilegeValue;
    private DCRHeaderRepository dcrHeaderRepository;
    DigitalAssetRepository digitalAssetRepository;
    PrivilegeUtil privilegeUtil;

    /**
     * For each distinct customer with digital asset detailing on the DCR date, this finds or
     * creates a chemist visit. It then prefills detailed products and accompanists for that visit
     * id.
     */
    private void insertEdetailedChemistIntovisit() {
        new DCRDoctorVisitRepository(this);
        final DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(this);
        // The callback must be registered before the fetch below starts, because results are
        // delivered only through it. A failure adds nothing.
        digitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> listDA) {
                if (listDA != null && listDA.size() > 0) {
                    DCRChemistVisit dcrChemistVisit = new DCRChemistVisit();
                    for (final DigitalAssets digitalAssetsObj : listDA) {
                        // Assets with a customer code are matched to an existing visit by code.
                        // Assets without a code are matched by customer name.
                        if (!TextUtils.isEmpty(digitalAssetsObj.getCustomer_Code())) {
                            dcrChemistVisit = digitalAssetRepository.checkChemistHaveAlreadyVisitIdOrNot(digitalAssetsObj.getCustomer_Code(), PreferenceUtils.getDCRId(FieldRCPA.this));
                        } else {
                            dcrChemistVisit = digitalAssetRepository.checkChemistNameHaveAlreadyVisitIdOrNot(digitalAssetsObj.getCustomer_Name(), PreferenceUtils.getDCRId(FieldRCPA.this));
                        }
                        // A Visit_Id below 1 means no visit exists yet for this DCR. The lookup
                        // result is dereferenced, so it must be an object even when nothing is
                        // found.
                        if (dcrChemistVisit.getVisit_Id() < 1) {
                            DCRChemistVisit dcrChemistDayObj = new DCRChemistVisit();
                            dcrChemistDayObj.setDCR_Id(PreferenceUtils.getDCRId(FieldRCPA.this));
                            // Visit time and mode are set only when the asset has a detailing
                            // start time. Otherwise both stay unset on the new visit.
                            if (digitalAssetsObj.getDetailed_StartTime() != null) {
                                new VirtualCallRepository(FieldRCPA.this);
                                String dcrDate = PreferenceUtils.getDCRDate(FieldRCPA.this);
                                DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy");
                                String timeFormat = DateHelper.getDateAndTimeFormatForMode(digitalAssetsObj.getDetailed_StartTime());
                                if (timeFormat != null) {
                                    // When hourly reporting and mandatory geo location are both
                                    // YES, time and mode are always stored and the chemist visit
                                    // mode privilege is ignored.
                                    if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name()).equalsIgnoreCase("YES")
                                            && privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name()).equalsIgnoreCase("YES")) {
                                        String time24Hrs = DateHelper.getOnlyTimeFormDateString24HrsFormat(digitalAssetsObj.getDetailed_StartTime());
                                        // Lowercasing with Locale.US keeps the stored text
                                        // independent of the device locale.
                                        dcrChemistDayObj.setVisit_Time(time24Hrs.toLowerCase(Locale.US));
                                        String dateAndTimeAMOrPM = DateHelper.getDateAndTimeFormatForModeFor24HrsFormat(digitalAssetsObj.getDetailed_StartTime());
                                        dcrChemistDayObj.setVisitMode(dateAndTimeAMOrPM.toLowerCase(Locale.US));
                                    } else {
                                        String visitMode = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_CHEMIST_VISIT_MODE.name());
                                        // A missing visit mode privilege is treated as AM_PM.
                                        // Values other than AM_PM, VISIT_TIME and
                                        // visit_time_mandatory leave time and mode unset.
                                        if (visitMode == null)
                                            visitMode = "AM_PM";
                                        if (visitMode.equalsIgnoreCase("AM_PM")) {
                                            String dateAndTimeAMOrPM = DateHelper.getDateAndTimeFormatForModeFor24HrsFormat(digitalAssetsObj.getDetailed_StartTime());
                                            dcrChemistDayObj.setVisitMode(dateAndTimeAMOrPM.toLowerCase(Locale.US));
                                        } else if (visitMode.equalsIgnoreCase("VISIT_TIME") || visitMode.equalsIgnoreCase("visit_time_mandatory")) {
                                            String time24Hrs = DateHelper.getOnlyTimeFormDateString24HrsFormat(digitalAssetsObj.getDetailed_StartTime());
                                            dcrChemistDayObj.setVisit_Time(time24Hrs.toLowerCase(Locale.US));
                                            String dateAndTimeAMOrPMFor24HrsFormat = DateHelper.getDateAndTimeFormatForModeFor24HrsFormat(digitalAssetsObj.getDetailed_StartTime());
                                            dcrChemistDayObj.setVisitMode(dateAndTimeAMOrPMFor24HrsFormat.toLowerCase(Locale.US));
                                        }
                                    }
                                } else {
                                    // A start time that cannot be formatted clears both fields to
                                    // empty strings rather than leaving them unset.
                                    dcrChemistDayObj.setVisitMode("");
                                    dcrChemistDayObj.setVisit_Time("");
                                }
                            }
                            dcrChemistDayObj.setChemist_Code(digitalAssetsObj.getCustomer_Code());
                            dcrChemistDayObj.setRegionCode(digitalAssetsObj.getRegion_Code());
                            dcrChemistDayObj.setRegionName(digitalAssetsObj.getCategory_Name());
                            dcrChemistDayObj.setSpeciality_Name(digitalAssetsObj.getSpeciality_Name());
                            dcrChemistDayObj.setCategory_Name(digitalAssetsObj.getCategory_Name());
                            dcrChemistDayObj.setCategory_Code(digitalAssetsObj.getCategory_Code());
                            dcrChemistDayObj.setChemist_Name(digitalAssetsObj.getCustomer_Name());
                            dcrChemistDayObj.setVisit_Type(digitalAssetsObj.getVisit_Type());
                            dcrChemistDayObj.setVisit_Type_Name(digitalAssetsObj.getVisit_Type_Name());

                            // The callback is registered before the insert. The value delivered on
                            // success becomes the visit id used for products and accompanists, and
                            // on failure neither is prefilled for this asset.
                            dcrChemistDayVisitRepository.setInsertUpdateDeleteCB(new DCRChemistDayVisitRepository.InsertUpdateDeleteDCRChemistCB() {
                                @Override
                                public void getInsertUpdateDeleteDCRChemistSuccessCB(int count) {
                                    mInsertORCheckDetailedProductAndAccompanist(digitalAssetsObj, count);
                                }

                                @Override
                                public void getInsertUpdateDeleteDCRChemistFailureCB(String message) {
                                }
                            });
                            dcrChemistDayVisitRepository.InsertDCRChemistDayVisit(dcrChemistDayObj);

                        } else {
                            // Existing visits reuse their id, so prefilling runs for both new and
                            // already visited chemists.
                            mInsertORCheckDetailedProductAndAccompanist(digitalAssetsObj, dcrChemistVisit.getVisit_Id());
                        }

                    }
                }
            }

            @Override
            public void getDAFailure(String message) {

            }
        });
        digitalAssetRepository.getDistinctCustomerAssetFromDB(PreferenceUtils.getDCRDate(this), 1);
    }

    /**
     * count is the chemist visit id the products and accompanists are attached to.
     */
    private void mInsertORCheckDetailedProductAndAccompanist(DigitalAssets digitalAssetsObj, int count) {
        String detailedproductValue = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.PREFILL_DETAILED_PRODUCT_FROM_EDETAILING_FOR_CHEMIST.name());
        // Detailed products are copied from e-detailing only when this privilege is YES.
        // Accompanists are copied regardless.
        if (detailedproductValue.equalsIgnoreCase("YES")) {
            List<DCRChemistDayDetailedProduct> mListDetailedProduct = new ArrayList<>();
            DCRChemistDayDetailedProductRepository dcrChemistDayDetailedProductRepository = new DCRChemistDayDetailedProductRepository(this);
            List<DayWiseAssetsDetailedModel> mDayWiseEDetailedProdList = digitalAssetRepository.getDayWiseEDetailedProducts(digitalAssetsObj.getDetailed_DateTime(), digitalAssetsObj.getCustomer_Code(), digitalAssetsObj.getRegion_Code());
            if (mDayWiseEDetailedProdList != null && mDayWiseEDetailedProdList.size() > 0) {
                int dcrId = PreferenceUtils.getDCRId(this);
                for (DayWiseAssetsDetailedModel obj : mDayWiseEDetailedProdList) {
                    DCRChemistDayDetailedProduct dcrChemistDayDetailedProduct = new DCRChemistDayDetailedProduct();
                    dcrChemistDayDetailedProduct.setDCR_Id(dcrId);
                    dcrChemistDayDetailedProduct.setCV_Visit_Id(count);
                    dcrChemistDayDetailedProduct.setSales_Product_Code(obj.getProduct_Code());
                    dcrChemistDayDetailedProduct.setSales_Product_Name(obj.getProduct_Name());
                    dcrChemistDayDetailedProduct.setCV_User_Code(digitalAssetsObj.getCustomer_Code());
                    dcrChemistDayDetailedProduct.setCV_Region_Code(digitalAssetsObj.getRegion_Code());
                    // With a real visit id, products already stored for this DCR, visit and
                    // product code are skipped, so repeated runs do not duplicate them. With an id
                    // below 1, every product is added unchecked.
                    if (count >= 1) {
                        int productCodeCount = dcrChemistDayDetailedProductRepository.checkProductCodeExitsOrNot(dcrId, count, obj.getProduct_Code());
                        if (productCodeCount<=0)
                            mListDetailedProduct.add(dcrChemistDayDetailedProduct);
                    } else {
                        mListDetailedProduct.add(dcrChemistDayDetailedProduct);
                    }
                }
                // The bulk insert runs only when at least one product is new.
                if (mListDetailedProduct.size() > 0) {
                    DCRChemistDayDetailedProductRepository dcrChemistDayDetailedProductRepository1 = new DCRChemistDayDetailedProductRepository(FieldRCPA.this);
                    dcrChemistDayDetailedProductRepository1.chemistDayDetailedProductBulkInsert(mListDetailedProduct, false);
                }
            }
        }
        // Accompanists of the current DCR's doctor visits are copied onto this chemist visit.
        final DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(context);
        final DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(context);
        // The callback must be set before the fetch below, which delivers its result through it.
        dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> listDoctorAccompanist) {
                if (listDoctorAccompanist != null && listDoctorAccompanist.size() > 0) {
                    List<DCRChemistDayAccompanist> listDoctorAccompanistData = new ArrayList<>();
                    for (DCRDoctorAccompanist doctorAccompanistObj : listDoctorAccompanist) {
                        DCRChemistDayAccompanist doctorAccompanistVisitObj = new DCRChemistDayAccompanist();
                        doctorAccompanistVisitObj.setAcc_Region_Code(doctorAccompanistObj.getAcc_Region_Code());
                        doctorAccompanistVisitObj.setAcc_User_Code(doctorAccompanistObj.getAcc_User_Code());
                        doctorAccompanistVisitObj.setAcc_User_Name(doctorAccompanistObj.getAcc_User_Name());
                        doctorAccompanistVisitObj.setChemist_User_Code(digitalAssetsObj.getUser_Code());
                        doctorAccompanistVisitObj.setDCR_Id(DCRId);
                        doctorAccompanistVisitObj.setCV_Visit_Id(count);
                        // Only an exact case-insensitive "No" gives 1. Every other privilege value
                        // gives 99.
                        if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.ACCOMPANISTS_VALID_IN_CHEMIST_VISITS.name()).equalsIgnoreCase("No")){
                            doctorAccompanistVisitObj.setIs_Only_For_Chemist(1);
                        }else{
                            doctorAccompanistVisitObj.setIs_Only_For_Chemist(99);
                        }
                        listDoctorAccompanistData.add(doctorAccompanistVisitObj);
                    }
                    dcrChemistDayAccompanistRepository.doctorAccompanistBulkInsert(listDoctorAccompanistData);
                }
            }

            @Override
            public void getDoctorAccompanistFailureCB(String message) {
                Log.d("Failure...", "");
            }
        });
        dcrDoctorAccompanistRepository.fetchDCRAccompanistByDcrId(PreferenceUtils.getDCRId(context));
    }

    /**
     * Captions come from privilege values. A null value appears as the text "null" through string
     * concatenation.
     */
    private void setPrivilegeValueToTextView() {
        doctorVisitText.setText("Update your " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) + "/Customer visit details here");
        doctorAndChemistTextView.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()) +
                " & " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name()) + " Visit ");
        stockistVisitTextView.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " Visits (Optional)");
        stockiestSubHeaderTextView.setText("Update your " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " visit details here ");
        addDoctor.setText("Add " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name()));
        stockistCardViewText.setText(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()) + " Details");
        stockistAddButton.setText("ADD " + privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name()));
    }


    /**
     * Locks place editing only when exactly one approved tour plan exists for the DCR date, the
     * field deviation privilege is "NO" and the date has no unfreeze entry. For example,
     * approvedCount 1, privilege "no" and unfreezeCount 0 lock it, while unfreezeCount 1 leaves it
     * editable. The stored deviation flag is 1 when locked and 0 otherwise.
     */
    private void getTPApprovedCount(){
        // DCR_Date is held as dd-MMM-yyyy and must be converted to the database format before both
        // tour plan queries.
        String dcrDate = DateHelper.getDBFormat(DCR_Date, "dd-MMM-yyyy");
        int approvedCount = tourPlannerRepository.getTPApprovedCount(dcrDate,PreferenceUtils.getDCRFlag(context));
        int unfreezeCount = tourPlannerRepository.getTPUnfreezeDatesCount(dcrDate);

        // The constant is compared against the privilege, so a null privilege value takes the
        // editable branch instead of throwing.
        if(approvedCount ==1 && "NO".equalsIgnoreCase(approvedTPFieldDeviatedPrivilegeValue)
                && unfreezeCount ==0){
            PreferenceUtils.setApprovedTpDeviation(context,1);
            approved_tp_deviationTextView.setVisibility(View.VISIBLE);
            placeModifyParentLy.setVisibility(View.VISIBLE);
            placeModifyParentLy.setEnabled(false);
            placeModify.setEnabled(false);
            placeModify.setTextColor( getResources().getColor(R.color.light_gray));
            places_cv_modify.setEnabled(false);
            places_cv_modify.setTextColor(getResources().getColor(R.color.light_gray));
        }else{
            PreferenceUtils.setApprovedTpDeviation(context,0);
            approved_tp_deviationTextView.setVisibility(View.GONE);
            placeModifyParentLy.setVisibility(View.VISIBLE);
            placeModify.setEnabled(true);
            placeModify.setTextColor(getResources().getColor(R.color.app_color_primary_dark));
            places_cv_modify.setTextColor(getResources().getColor(R.color.app_color_primary_dark));
            places_cv_modify.setEnabled(true);
        }
    }

    /**
     * The dialog is not cancellable and has one button, so Punch In is the only way to close it.
     */
    public void showPunchStartTimeAlert() {
        new FancyAlertDialog.Builder((Activity) context)
                .setTitle("DCR Punch In Time")
                .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                .setMessage("Your DCR Punch Start Time is " + DateHelper.getCurrentDateAndTimeFor12Hrs() + ".Kindly click on 'Punch In' to process further.")
                .setPositiveBtnBackground(Color.parseColor("#ffffff"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Punch In")
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setSingleButton(true)
                .setIcon(R.drawable.ic_access_alarm_white_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String tag) {
                        // The stored punch start time is read at click time, so it can differ from
                        // the time shown in the message.
                        dcrHeaderRepository.upDatePunchStartTime(DCRId, DateHelper.getCurrentDateAndTimeFor12Hrs(), 1);

                    }
                })
                .OnNegativeClicked(null)
                .build();
    }

    /**
     * Punch Out stores the end time at click time, then updates work time and proceeds to upload.
     * Cancel stores nothing and only re-enables the submit button.
     */
    public void showPunchEndTimeAlert() {
        new FancyAlertDialog.Builder((Activity) context)
                .setTitle("DCR Punch Out Time")
                .setBackgroundColor(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                .setMessage("Your DCR Punch Out Time is " + DateHelper.getCurrentDateAndTimeFor12Hrs() + ".Kindly click on 'Punch Out' to process further.")
                .setNegativeBtnText("Cancel")
                .setPositiveBtnBackground(Color.parseColor("#17487A"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("Punch Out")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_access_alarm_white_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String tag) {
                        dcrHeaderRepository.upDatePunchEndTime(DCRId, DateHelper.getCurrentDateAndTimeFor12Hrs());
                        updateWorkTime();
                        // The flag is reset before readyToUpload runs.
                        positiveButtonEnabled = true;
                        readyToUpload();
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick(String tag) {
                        submitDcrButton.setEnabled(true);
                    }
                })
                .build();
    }

}
