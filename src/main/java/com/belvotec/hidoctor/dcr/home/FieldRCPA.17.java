package com.belvotec.hidoctor.dcr.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.calendar.CalendarActivity;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.SampleProductsRepository;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.preparemydevice.MasterDataDownload;
import com.belvotec.hidoctor.preparemydevice.PrepareMyDeviceDownloadAccompanistActivity;
import com.belvotec.hidoctor.utils.ConfigSettingsUtil;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import com.belvotec.hidoctor.validation.DCRValidation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FieldRCPA extends RootActivity {

    final Context context = this;
    public List<DCRDoctorVisit> dcrDoctorVisitList, dcrDoctorVisitListForValidation;
    public List<DCRHeader> dcrHeaderList;
    View dividerLineAccompanist, dividerWorkplace, dividerTravelPlace, dividerDoctorDetails;
    int accompanistDetailsHeight, workPlaceDetailsHeight, placeDetailsHeight;
    LinearLayout acccompanistHeader, workplaceButtonLl, doctor_visit_header;
    CardView accompanistCard, workPlaceDetailsCard, placeDetailsCard;
    private int DCRId;
    private List<DCRAccompanist> dcrAccompanistList;
    private List<DCRTravelledPlaces> dcrTravelledPlacesList;
    private List<DCRChemistVisit> dcrChemistVisitList;
    private List<HospitalModel> hospitalModelList;
    private AlertDialog accompanistDialog;
    private DCRHeaderRepository dcrHeaderRepository;
    private String campaignPlannerPriValue = "";
    private int dcrAccompanistPriValue;
    ImageView expand, placesExpand;
    Button places_cv_modify;
    String totoalKmHeaderText;
    boolean travelPlaceVisible;
    List<DCRSampleProducts> dcrSampleProducts;
    SampleProductsRepository sampleProductsRepository;
    public static int DIVIDER_HEIGHT;
    PrivilegeUtil privilegeUtil;
    void uploadDCRAlert() {
        String traveldistancetemp;
        if (!TextUtils.isEmpty(totoalKmHeaderText)) {
            traveldistancetemp = "Ready To Upload \n" + totoalKmHeaderText;
        } else {
            traveldistancetemp = "Ready To Upload";
        }
        // The callback must be registered before SubmitDCR is called below, because the repository
        // reports its result only through it.
        dcrHeaderRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
            @Override
            public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int id) {

                // With auto sync on, the confirmation dialog is skipped. The total distance is
                // shown first when present, and Uploaderrormsgcheck runs once it is acknowledged.
                if(checkAutoSyncEnabled()){
                    if (!TextUtils.isEmpty(totoalKmHeaderText)) {
                        showTotalTraveledDistanceDialog(totoalKmHeaderText);
                    } else {
                        Uploaderrormsgcheck();
                    }
                }else {
                    String message = "";
                    String negativeButtonText =null;
                    Boolean isSingleButton=false;
                    String positiveButtonBg="#17487A";
                    // When this privilege is YES, the dialog has only "Upload Now" (white
                    // background) and no Cancel, so negativeButtonText stays null. Otherwise
                    // Cancel goes back to the calendar.
                    if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHECK_INTERNET_FOR_UPLOADING_DCR.name()).equalsIgnoreCase("YES")){
                        message=getResources().getString(R.string.submit_dcr_msg_without_offline);
                        isSingleButton=true;
                        positiveButtonBg="#ffffff";
                    }
                    else{
                        message=getResources().getString(R.string.submit_dcr_msg);
                        negativeButtonText="Cancel";
                        positiveButtonBg="#17487A";
                    }
                    // context is this activity, so the cast holds.
                    Activity mActivity=(Activity)context;
                    new FancyAlertDialog.Builder(mActivity)
                            .setTitle(traveldistancetemp)
                            .setBackgroundColor(Color.parseColor("#17487A"))
                            .setMessage(message)
                            .setNegativeBtnText(negativeButtonText)
                            .setSingleButton(isSingleButton)
                            .setPositiveBtnBackground(Color.parseColor(positiveButtonBg))
                            .setPositiveBtnText("Upload Now")
                            .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))
                            .setAnimation(Animation.POP)
                            .isCancellable(false)
                            .setIcon(R.drawable.ic_check_black_24dp, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String value) {
                                    Uploaderrormsgcheck();
                                }
                            })

                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick(String value) {
                                    Intent i = new Intent(FieldRCPA.this, CalendarActivity.class);
                                    startActivity(i);
                                }
                            })
                            .build();
                }

            }

            @Override
            public void getDCRInsertOrUpDateDCRHeaderFailureCB(String error) {
                // On failure no upload is attempted and the user stays on this screen.
                Toast.makeText(FieldRCPA.this, "There is a problem submit DCR", Toast.LENGTH_SHORT).show();
                Log.d("SubmitDCR", error);
            }

        });
        // The same stored DCR date and "dd-MMM-yyyy" pattern are used in filterSampleWithoutBatch,
        // so both steps work on the same day.
        String workDate = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(context), "dd-MMM-yyyy");
        dcrHeaderRepository.SubmitDCR(DCRId, workDate);
    }

    /**
     * Single non-cancelable OK button. The upload check runs only after the user dismisses the
     * distance.
     */
    private void showTotalTraveledDistanceDialog(String totalTraveledDistance) {
        new iOSDialogBuilder(this)
                .setTitle("Total Travelled Distance")
                .setSubtitle(totalTraveledDistance)
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();

                        Uploaderrormsgcheck();
                    }
                })
                .build()
                .show();
    }



    /**
     * Loads the sample products of this DCR for batch checking. A read failure goes straight to
     * gotoSubmitDCR, so it never blocks submission.
     */
    private void getSamplesDetailsForValidationCount() {


        final DCRSampleProductsRepository sampleProductsRepository = new DCRSampleProductsRepository(context);
        sampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> samples) {
                dcrSampleProducts = samples;
                filterSampleWithoutBatch();
            }

            @Override
            public void getSampleProductsFailureCB(String error) {
                Log.d("Error getting sample", "" + error);
                gotoSubmitDCR();
            }
        });

        sampleProductsRepository.GetDCRSampleProductsBasedOnDCRId(DCRId);

    }

    /**
     * Collects the codes of samples that have no local batch for the DCR date. A null or empty
     * sample list, or a list where every product has a batch, goes directly to submission.
     */
    private void filterSampleWithoutBatch() {

        List<String> sample_code = new ArrayList<>();
        if (dcrSampleProducts != null && dcrSampleProducts.size() > 0) {
            for (DCRSampleProducts data : dcrSampleProducts) {
                Boolean isBatchAvailable = sampleProductsRepository.getBatchDetailsBasedOnProductCode(data.getProduct_Code(), DateHelper.getDBFormat(PreferenceUtils.getDCRDate(this), "dd-MMM-yyyy"));
                if (!isBatchAvailable) {
                    sample_code.add(data.getProduct_Code());
                }
            }
        }

        if (sample_code.size() > 0) {
            getBatchDetailsForSelectedProduct(sample_code);
        } else {
            gotoSubmitDCR();
        }
    }
    /**
     * Asks the server about products that have no local batch. Only the first returned record's
     * Batch_Status is checked. "Batch_Available" (any case) stops submission and requires a
     * product data download. An empty result or a failure proceeds to submit.
     */
    private void getBatchDetailsForSelectedProduct(List<String> sample_code) {

        final DCRSampleProductsRepository repository = new DCRSampleProductsRepository(context);
        repository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> samples) {
                if (samples != null && samples.size() > 0) {
                    if (samples.get(0).getBatch_Status().equalsIgnoreCase("Batch_Available")) {
                        showBatcHValidationRequriedAlert();
                    } else {
                        gotoSubmitDCR();
                    }
                } else {
                    gotoSubmitDCR();
                }
            }

            @Override
            public void getSampleProductsFailureCB(String error) {
                Log.d("Error getting sample", "" + error);
                gotoSubmitDCR();
            }
        });
        repository.getBatchDetailsForSelectedProductFromAPI(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getUserCode(this),PreferenceUtils.getRegionCode(this), sample_code);
    }

    /**
     * Non-cancelable with one button, so the user can only go to the download screen. The extra
     * marks that screen as opened from DCR submit.
     */
    private void showBatcHValidationRequriedAlert() {
        new iOSDialogBuilder(context)
                .setTitle("Alert")
                .setSubtitle("Batch validation is required for you.So Kindly download the User Product Data.")
                .setBoldPositiveLabel(false)
                .setCancelable(false)
                .setSingleButtonView(true)
                .setSinglePositiveListener("Download Product Data", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();

                        Intent downloadActivity = new Intent(context, MasterDataDownload.class);
                        downloadActivity.putExtra(getResources().getString(R.string.is_From_DCR_Submit), true);
                        startActivity(downloadActivity);

                    }
                })
                .build()
                .show();
    }


    /**
     * The CHEMIST_DAY config value YES adds the chemist list and doctor-chemist RCPA checks. &&
     * stops at the first failing validator, so the ones after it are not run. The confirm dialog
     * is hidden only when every check passes, and false is returned otherwise.
     */
    public boolean validateDCR() {

        boolean isValid = false;
        DCRValidation dcrValidation = new DCRValidation(context, false);

        ConfigSettingsUtil configSettingsUtil = new ConfigSettingsUtil(this);
        String chemistDay = configSettingsUtil.GetConfigValue(ConfigSettingsUtil.Config.CHEMIST_DAY.name());
        if (chemistDay.equalsIgnoreCase("YES")) {
            if (dcrValidation.validateDCRHeaderList(dcrHeaderList, travelPlaceVisible)
                    && dcrValidation.validateDCRDoctorList(dcrDoctorVisitListForValidation, 1)
                    && dcrValidation.validateDCRChemistList(dcrChemistVisitList, 1, dcrDoctorVisitList)
                    && dcrValidation.validateDCRDoctorChemistRCPAList(dcrDoctorVisitList, dcrChemistVisitList)
                    && dcrValidation.validateDCRHospitalList(hospitalModelList, 1))

            {
                isValid = true;
                hideConfirmDCRMessageDialog();
            }

        } else {
            if (dcrValidation.validateDCRHeaderList(dcrHeaderList, travelPlaceVisible)
                    && dcrValidation.validateDCRDoctorList(dcrDoctorVisitListForValidation, 1)
                    && dcrValidation.validateDCRHospitalList(hospitalModelList, 1)) {
                isValid = true;
                hideConfirmDCRMessageDialog();
            }
        }
        return isValid;
    }

    /**
     * The card heights exist only after layout, so they are read in a global-layout callback. The
     * listener is never removed, so it runs on every layout pass of the header and calls
     * getAccompanistDetails again each time.
     */
    private void getDividerHeight() {
        acccompanistHeader.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // DIVIDER_HEIGHT is static, so all instances share it. It is the default height
                // for the workplace and travel-place dividers until their own cards are measured.
                DIVIDER_HEIGHT = acccompanistHeader.getHeight();
                dividerLineAccompanist.getLayoutParams().height = DIVIDER_HEIGHT;
                dividerLineAccompanist.requestLayout();
                getAccompanistDetails();
            }
        });
    }

    /**
     * A privilege value of 0 makes accompanists optional: the skip option appears and the
     * workplace step opens with any number of accompanists. Otherwise the workplace step opens
     * only once the count reaches the value. For example, a value of 2 with 1 accompanist keeps it
     * hidden.
     */
    public void getAccompanistDetails() {
        if (dcrAccompanistPriValue == 0) {
            findViewById(R.id.accompanist_skip).setVisibility(View.VISIBLE);
        }
        if (dcrAccompanistList != null && dcrAccompanistList.size() > 0) {
            acccompanistHeader.setVisibility(View.GONE);
            accompanistCard.setVisibility(View.VISIBLE);
            showAccompanist();

            // With exactly one accompanist there is nothing to expand.
            if (dcrAccompanistList.size() == 1) {
                findViewById(R.id.more_accompanist).setVisibility(View.GONE);
                expand.setVisibility(View.GONE);
            }
            // The add button is hidden once four or more accompanists are entered.
            if (dcrAccompanistList.size() >= 4) {
                findViewById(R.id.accompanist_cv_add).setVisibility(View.GONE);
            }
            if (dcrAccompanistList.size() >= dcrAccompanistPriValue || dcrAccompanistPriValue == 0) {
                workplaceButtonLl.setVisibility(View.VISIBLE);
                findViewById(R.id.stepper_tv_2).setBackgroundResource(R.drawable.circle);
                dividerWorkplace.getLayoutParams().height = DIVIDER_HEIGHT;
                dividerWorkplace.requestLayout();
            }
            // Once the card is laid out, the divider grows from the header height to the card
            // height.
            accompanistCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    accompanistDetailsHeight = accompanistCard.getHeight();
                    dividerLineAccompanist.getLayoutParams().height = accompanistDetailsHeight;
                    dividerLineAccompanist.requestLayout();
                }
            });
        } else {
            // With no accompanists, the card is hidden and the header and its divider are left as
            // they are.
            accompanistCard.setVisibility(View.GONE);
        }

    }

    /**
     * Closes the accompanist dialog first so it does not stay behind the download screen. The cast
     * throws ClassCastException if the list implementation is not Serializable.
     */
    private void downloadAccompanist(List<Accompanist> lstAccompanist) {

        if (accompanistDialog != null) {
            accompanistDialog.dismiss();
        }
        Intent i = new Intent(getApplicationContext(), PrepareMyDeviceDownloadAccompanistActivity.class);
        i.putExtra("DATA_DOWNLOADED_FROM", "Data Downloaded From DCR");
        Bundle extras = new Bundle();
        extras.putSerializable("Selected_Accompanist_List", (Serializable) lstAccompanist);
        extras.putBoolean("Is_From_DCR", true);
        i.putExtras(extras);
        startActivity(i);
    }

    /**
     * The workplace card is shown only when the first header has a non-empty category name. A null
     * or empty header list leaves the step untouched.
     */
    public void checkWorkPlaceDetails() {

        if (dcrHeaderList != null && dcrHeaderList.size() > 0 && dcrHeaderList.get(0).getCategory_Name() != null && dcrHeaderList.get(0).getCategory_Name().length() > 0) {

            // Campaign planner YES or OPTIONAL shows the campaign row. Any other value shows the
            // work category rows instead.
            if (campaignPlannerPriValue.equalsIgnoreCase("YES") || campaignPlannerPriValue.equalsIgnoreCase("OPTIONAL")) {
                findViewById(R.id.work_place_campaign_plan).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.work_place_campaign_plan).setVisibility(View.GONE);
                findViewById(R.id.more_wp).setVisibility(View.GONE);
                findViewById(R.id.work_place_work_category).setVisibility(View.VISIBLE);
                findViewById(R.id.more_wp_work_category).setVisibility(View.VISIBLE);
            }

            findViewById(R.id.workplace_header).setVisibility(View.GONE);
            workPlaceDetailsCard.setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_2).setBackgroundResource(R.drawable.circle);

            showCampaign();

            // Filling the workplace unlocks step 3 (places).
            findViewById(R.id.place_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_3).setBackgroundResource(R.drawable.circle);

            workPlaceDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    workPlaceDetailsHeight = workPlaceDetailsCard.getHeight();
                    dividerWorkplace.getLayoutParams().height = workPlaceDetailsHeight;
                    dividerWorkplace.requestLayout();
                    dividerTravelPlace.getLayoutParams().height = DIVIDER_HEIGHT;
                    dividerTravelPlace.requestLayout();
                }
            });
        }

    }

    /**
     * With travelled places present, the card is shown and step 4 (doctor visit) is unlocked.
     */
    public void checkPlaceDetails() {
        if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
            findViewById(R.id.place_header).setVisibility(View.GONE);
            showTravelledPlaces();

            // Shows the "SFC updated" toast at most once, however many places are marked modified.
            for (DCRTravelledPlaces dcrTravelledPlaces : dcrTravelledPlacesList) {
                int is_modified = dcrTravelledPlaces.getIsModified();
                if (is_modified == 1) {
                    Toast.makeText(this, "SFC updated", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            // A single route has nothing to expand.
            if (dcrTravelledPlacesList.size() == 1) {
                findViewById(R.id.more_route).setVisibility(View.GONE);
                placesExpand.setVisibility(View.GONE);
            }
            placeDetailsCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    placeDetailsHeight = placeDetailsCard.getHeight();
                    dividerTravelPlace.getLayoutParams().height = placeDetailsHeight;
                    dividerTravelPlace.requestLayout();
                }
            });


            findViewById(R.id.place_header).setVisibility(View.GONE);
            placeDetailsCard.setVisibility(View.VISIBLE);
            findViewById(R.id.doctor_visit_action_buttons).setVisibility(View.VISIBLE);
            findViewById(R.id.stepper_tv_4).setBackgroundResource(R.drawable.circle);


            doctor_visit_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int doctorDetailsHeight = doctor_visit_header.getHeight();
                    dividerDoctorDetails.getLayoutParams().height = doctorDetailsHeight;
                    dividerDoctorDetails.requestLayout();
                }
            });


        } else {
            // When travel places are not required, step 4 opens as soon as the workplace category
            // is set, with no places entered.
            if (!travelPlaceVisible) {
                if (dcrHeaderList != null && dcrHeaderList.size() > 0 && dcrHeaderList.get(0).getCategory_Name() != null && dcrHeaderList.get(0).getCategory_Name().length() > 0) {
                    findViewById(R.id.doctor_visit_action_buttons).setVisibility(View.VISIBLE);
                    findViewById(R.id.stepper_tv_4).setBackgroundResource(R.drawable.circle);
                    doctor_visit_header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            int doctorDetailsHeight = doctor_visit_header.getHeight();
                            dividerDoctorDetails.getLayoutParams().height = doctorDetailsHeight;
                            dividerDoctorDetails.requestLayout();
                        }
                    });
                }
            }
        }
        // An approved TP deviation locks the places. This applies in both branches above.
        if (PreferenceUtils.getApprovedTPDeviation(context) == 1) {
            findViewById(R.id.places_cv_modify).setEnabled(false);
            findViewById(R.id.places_cv_add).setVisibility(View.GONE);
        } else {
            findViewById(R.id.places_cv_modify).setEnabled(true);
        }

    }


}
