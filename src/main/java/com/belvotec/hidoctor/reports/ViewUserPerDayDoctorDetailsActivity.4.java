package com.belvotec.hidoctor.reports;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DigitalAssetRepository;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * User-per-day doctor details screen. Binds the marketing activity list, wires up the
 * view references, reads the caption privileges, and shows the digital assets attached
 * to a doctor visit.
 */
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity {
    public String mUserCode;
    public DCRDoctorVisit dcrDoctorVisit;
    PrivilegeUtil mPrivilegeUtil;
    boolean isFromUserPerDayHospitalVisit;
    boolean isFromUserPerDayChemistVisit;
    TextView doctorVisitDetailsTextView;
    TextView doctorNameTextView;
    TextView chemistVisitTextView;
    View digitalAssetParentView;
    View chemistVisitsParentView;
    private TextView mcActivity_empty_list;
    private TextView callActivity_empty_list;
    View RCPADetailsParentView;
    TextView mTxtViewDoctorName;
    TextView mTxtViewMDLNo;
    TextView campaignNameTextView;
    TextView mTxtViewOrganisationName;
    TextView mTxtViewDoctorSpeciality;
    TextView mTxtViewDoctorCategory;
    TextView mTxtViewDocVisitMode;
    TextView mTxtViewDocPOBAmount;
    TextView mTxtViewDocRemarks;
    TextView lbl_pob;
    TextView lbl_category_name;
    TextView mTxtViewDoctorEmptyView;
    private TextView mTxtViewAccompanistEmptyView;
    private TextView mTxtViewContactDetailsEmptyView;
    private TextView mTxtViewSampleEmptyView;
    private TextView mTxtViewDetailedEmptyList;
    private TextView mTxtViewChemistEmptyView;
    TextView mTxtViewChemistName;
    TextView mTxtViewChemistPOBAmount;
    LinearLayout doctorVisitLayout;
    LinearLayout accompanistLayout;
    LinearLayout samplesLayout;
    LinearLayout detailedProductsLayout;
    LinearLayout chemistVisitLayout;
    LinearLayout rcpaLayout;
    LinearLayout contactDetailsLayout;
    LinearLayout followUpsLayout;
    LinearLayout purchaseOrderBookingLayout;
    LinearLayout callActivityLayout;
    LinearLayout MCActivityLayout;
    LinearLayout mdl_number_view;
    LinearLayout category_view;
    LinearLayout speciality_view;
    LinearLayout organisation_view;
    LinearLayout digitalAssetLayout;
    LinearLayout attachmentLayout;
    LinearLayout attachmentLayoutsign;


    LinearLayout productCallReportParentView;
    LinearLayout detailingReportParentView;


    private TextView txtOrderEmptyView;
    private TextView txtFollowUpEmptyView;
    private TextView txtAdditionalEmptyView;
    private TextView txtRCPAEmptyView;
    private TextView txtAttachmentsEmptyView;
    private TextView txtAttachmentsEmptysign;
    private LinearLayout geoRemarksParent;
    private LinearLayout callActivityParentView;
    private LinearLayout callActivity_details_report_l1;
    private LinearLayout callActivity_details_ll;
    private LinearLayout mcActivityParentView;
    private LinearLayout mcActivity_details_report_l1;
    private LinearLayout mcActivity_details_ll;
    /**
     * Defaults to 0, which selects the Activity_Remarks field and the digital asset path that
     * merges unique page counts.
     */
    private int mOnlineRequired = 0;
    private LinearLayout mLLDetailedProductDetails;
    private LinearLayout mLLChemistDetails;
    private LinearLayout mLLSampleDetails;
    private LinearLayout mLLAccompanistDetails;
    private LinearLayout mLLContactDetails;
    TextView txtView_docBusName, txtView_geoRemarks, txtView_docCallObjective;

    //for Geotag
    String attendanceScreenDisplayItems = "";

    List<DCRActivityModel> callActivityModelList;
    List<DCRActivityModel> marketingModelLis;

    List<DigitalAssets> digitalAssetsListForBindingData;

    String mDoctorCaptionDisplayNamePrivilege;
    String mChemistCaptionDisplayNamePrivilege;
    String mStockiestCaptionDisplayNamePrivilege;
    String mHospitalCaptionDisplayNamePrivilege;

    /**
     * Adds one inflated row per marketing activity to the report container. The container is never
     * cleared, so running this twice for the same list duplicates the rows. A null or empty list
     * adds nothing and leaves the empty-list text untouched.
     */
    private void bindDoctorVisitMarketingActivity() {
        LinearLayout mcActivity_Report = (LinearLayout) findViewById(R.id.mcActivity_details_report_l1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (marketingModelLis != null && marketingModelLis.size() > 0) {
            for (DCRActivityModel dcrActivityModelentity : marketingModelLis) {

                // With a null parent, the row's root layout parameters from XML are not applied.
                // The row takes the container's defaults when it is added.
                View rowView = inflater.inflate(R.layout.dcr_reports_activities_list_item, null);
                TextView activityName = (TextView) rowView.findViewById(R.id.activityName);
                TextView remarks = (TextView) rowView.findViewById(R.id.txt_remarks);
                TextView txt_campaign_Name = (TextView) rowView
                        .findViewById(R.id.txt_campaign_Name);

                txt_campaign_Name.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(dcrActivityModelentity
                        .getCampaign_Name())) {
                    txt_campaign_Name.setText(dcrActivityModelentity
                            .getCampaign_Name());
                } else {
                    txt_campaign_Name.setText(getResources().getString(
                            R.string.not_available_text));
                }

                if (!TextUtils.isEmpty(dcrActivityModelentity.getActivity_Name())) {
                    activityName
                            .setText(dcrActivityModelentity.getActivity_Name());
                } else {
                    activityName.setText(getResources().getString(R.string.not_available_text));
                }

                // The remark source follows mOnlineRequired: 1 reads MC_Remark, and any other
                // value reads Activity_Remarks. A blank value shows the not-available text.
                if (mOnlineRequired == 1) {
                    if (!TextUtils.isEmpty(dcrActivityModelentity.getMC_Remark())) {
                        remarks.setText(dcrActivityModelentity.getMC_Remark());
                    } else {
                        remarks.setText(getResources().getString(R.string.not_available_text));
                    }
                } else {
                    if (!TextUtils.isEmpty(dcrActivityModelentity.getActivity_Remarks())) {
                        remarks.setText(dcrActivityModelentity.getActivity_Remarks());
                    } else {
                        remarks.setText(getResources().getString(R.string.not_available_text));
                    }
                }
                mcActivity_Report.addView(rowView);
            }
        }
    }

    /**
     * Looks up every view reference and resets both activity lists to empty. It must run before
     * the lists are filled and before any bind or caption method, or those would work on null
     * views.
     */
    private void initializeControls() {
        mTxtViewDoctorName = (TextView) findViewById(R.id.txtView_docName);
        mTxtViewMDLNo = (TextView) findViewById(R.id.txtView_docMDLNo);
        mTxtViewOrganisationName = (TextView) findViewById(R.id.txtView_docOrganisationName);
        mTxtViewDoctorSpeciality = (TextView) findViewById(R.id.txtView_docSpeciality);
        mTxtViewDoctorCategory = (TextView) findViewById(R.id.txtView_docCategory);
        mTxtViewDocVisitMode = (TextView) findViewById(R.id.txtView_docVisitMode);
        mTxtViewDocPOBAmount = (TextView) findViewById(R.id.txtView_docPOBAmount);
        lbl_pob = (TextView) findViewById(R.id.lbl_pob);
        mTxtViewDocRemarks = (TextView) findViewById(R.id.txtView_docRemarks);
        lbl_category_name = (TextView) findViewById(R.id.lbl_category_name);
        txtView_docBusName = (TextView) findViewById(R.id.txtView_docBusName);
        txtView_docCallObjective = (TextView) findViewById(R.id.txtView_docCallObjective);
        campaignNameTextView = (TextView) findViewById(R.id.txtView_campaign);
        mTxtViewDoctorEmptyView = (TextView) findViewById(R.id.txtView_doctor_visit_empty_list);


        organisation_view = (LinearLayout) findViewById(R.id.organisation_view);
        mdl_number_view = (LinearLayout) findViewById(R.id.mdl_number_view);
        speciality_view = (LinearLayout) findViewById(R.id.speciality_view);
        category_view = (LinearLayout) findViewById(R.id.category_view);

        mLLAccompanistDetails = (LinearLayout) findViewById(R.id.accompaist_details_ll);
        mTxtViewAccompanistEmptyView = (TextView) findViewById(R.id.txtView_accompanist_empty_list);

        mLLContactDetails = (LinearLayout) findViewById(R.id.contact_details_ll);
        mTxtViewContactDetailsEmptyView = (TextView) findViewById(R.id.txtView_contact_empty_list);


        mLLSampleDetails = (LinearLayout) findViewById(R.id.samples_details_l1);
        mTxtViewSampleEmptyView = (TextView) findViewById(R.id.txtView_samples_empty_list);


        mLLDetailedProductDetails = (LinearLayout) findViewById(R.id.detailed_prod_details_ll);
        mTxtViewDetailedEmptyList = (TextView) findViewById(R.id.txtView_detailed_products_empty_list);

        mLLChemistDetails = (LinearLayout) findViewById(R.id.chemist_details_ll);
        mTxtViewChemistEmptyView = (TextView) findViewById(R.id.chemist_empty_list);
        mTxtViewChemistName = (TextView) findViewById(R.id.chemist_name);
        mTxtViewChemistPOBAmount = (TextView) findViewById(R.id.pob_amount);

        doctorVisitDetailsTextView = (TextView) findViewById(R.id.doctorVisitDetailsText);
        chemistVisitTextView = (TextView) findViewById(R.id.chemistVisitText);
        doctorNameTextView = (TextView) findViewById(R.id.doctorNameText);
        txtAttachmentsEmptyView = (TextView) findViewById(R.id.attachment_empty_list);

        txtAttachmentsEmptysign = (TextView) findViewById(R.id.attachment_empty_listsign);


        txtFollowUpEmptyView = (TextView) findViewById(R.id.followup_empty_list);
        txtAdditionalEmptyView = (TextView) findViewById(R.id.additionalInfo_empty_list);
        txtOrderEmptyView = (TextView) findViewById(R.id.pob_empty_list);
        txtRCPAEmptyView = (TextView) findViewById(R.id.RCPA_empty_list);

        // These parent ids are looked up again further down and cast to LinearLayout. The views
        // behind them must therefore be LinearLayouts, and both fields refer to the same view.
        digitalAssetParentView = (View) findViewById(R.id.digitalAssetParentView);
        chemistVisitsParentView = (View) findViewById(R.id.chemistVisitsParentView);
        RCPADetailsParentView = (View) findViewById(R.id.RCPADetailsParentView);

        callActivity_details_ll = (LinearLayout) findViewById(R.id.callActivity_details_ll);
        callActivityParentView = (LinearLayout) findViewById(R.id.callActivityParentView);
        callActivity_details_report_l1 = (LinearLayout) findViewById(R.id.callActivity_details_report_l1);

        mcActivityParentView = (LinearLayout) findViewById(R.id.mcActivityParentView);
        mcActivity_details_ll = (LinearLayout) findViewById(R.id.mcActivity_details_ll);
        mcActivity_details_report_l1 = (LinearLayout) findViewById(R.id.mcActivity_details_report_l1);

        callActivity_empty_list = (TextView) findViewById(R.id.callActivity_empty_list);
        mcActivity_empty_list = (TextView) findViewById(R.id.mcActivity_empty_list);


        // The lists are replaced with new empty ones here, so anything added before this call is
        // dropped.
        callActivityModelList = new ArrayList<>();
        marketingModelLis = new ArrayList<>();

        geoRemarksParent = (LinearLayout) findViewById(R.id.geoRemarksParent);
        txtView_geoRemarks = (TextView) findViewById(R.id.txtView_geoRemarks);

        doctorVisitLayout = (LinearLayout) findViewById(R.id.doctorVisitDetailsParentView);
        accompanistLayout = (LinearLayout) findViewById(R.id.accompanistDetailsParentView);
        samplesLayout = (LinearLayout) findViewById(R.id.samplePromotionParentView);
        detailedProductsLayout = (LinearLayout) findViewById(R.id.detailedProductsParentView);


        productCallReportParentView = (LinearLayout) findViewById(R.id.productCallReportParentView);
        detailingReportParentView = (LinearLayout) findViewById(R.id.detailingReportParentView);

        digitalAssetLayout = (LinearLayout) findViewById(R.id.digitalAssetParentView);
        chemistVisitLayout = (LinearLayout) findViewById(R.id.chemistVisitsParentView);
        rcpaLayout = (LinearLayout) findViewById(R.id.RCPADetailsParentView);

        attachmentLayoutsign = (LinearLayout) findViewById(R.id.attachmentDetailsParentViewsign);

        attachmentLayout = (LinearLayout) findViewById(R.id.attachmentDetailsParentView);
        contactDetailsLayout = (LinearLayout) findViewById(R.id.contactDetailsParentView);
        followUpsLayout = (LinearLayout) findViewById(R.id.followUpsParentView);
        purchaseOrderBookingLayout = (LinearLayout) findViewById(R.id.pobParentView);

        callActivityLayout = (LinearLayout) findViewById(R.id.callActivityParentView);
        MCActivityLayout = (LinearLayout) findViewById(R.id.mcActivityParentView);

    }

    /**
     * Reads the caption privileges. A missing value falls back to a fixed English word so the
     * captions never read "null". The attendance capture privilege gets no fallback and may stay
     * null. mPrivilegeUtil must be set first.
     */
    private void getPrivilegeValues() {
        mDoctorCaptionDisplayNamePrivilege = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DOCTOR_CAPTION_DISPLAY_NAME.name());
        if (mDoctorCaptionDisplayNamePrivilege == null) {
            mDoctorCaptionDisplayNamePrivilege = "Doctor";
        }
        mStockiestCaptionDisplayNamePrivilege = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.STOCKIEST_CAPTION_DISPLAY_NAME.name());
        if (mStockiestCaptionDisplayNamePrivilege == null) {
            mStockiestCaptionDisplayNamePrivilege = "Stockist";
        }
        mChemistCaptionDisplayNamePrivilege = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CHEMIST_CAPTION_DISPLAY_NAME.name());
        if (mChemistCaptionDisplayNamePrivilege == null) {
            mChemistCaptionDisplayNamePrivilege = "Chemist";
        }
        mHospitalCaptionDisplayNamePrivilege = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOSPITAL_CAPTION_DISPLAY_NAME.name());
        if (mHospitalCaptionDisplayNamePrivilege == null) {
            mHospitalCaptionDisplayNamePrivilege = "Hospital";
        }

//Geotag
        attendanceScreenDisplayItems = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_ATTENDANCE_CAPTURE_CONTROLS.name());

    }

    /**
     * Chemist is checked before hospital, so if both flags are set the chemist caption wins. With
     * neither flag set, the doctor caption is used. This needs getPrivilegeValues and
     * initializeControls to have run first: a null caption would print as "null" in the
     * concatenation, and a null view would throw.
     */
    private void setPrivilegeValueToTextView() {
        if (isFromUserPerDayChemistVisit) {
            doctorVisitDetailsTextView.setText(mChemistCaptionDisplayNamePrivilege + " Visit Details");
        } else if (isFromUserPerDayHospitalVisit) {
            doctorVisitDetailsTextView.setText(mHospitalCaptionDisplayNamePrivilege + " Visit Details");
        } else {
            doctorVisitDetailsTextView.setText(mDoctorCaptionDisplayNamePrivilege + " Visit Details");
        }

        if (isFromUserPerDayChemistVisit) {
            doctorNameTextView.setText(mChemistCaptionDisplayNamePrivilege + " Name");
        } else if (isFromUserPerDayHospitalVisit) {
            doctorNameTextView.setText(mHospitalCaptionDisplayNamePrivilege + " Name");
        } else {
            doctorNameTextView.setText(mDoctorCaptionDisplayNamePrivilege + " Name");
        }
        // The chemist visits header and its empty text always use the chemist caption, whichever
        // flag is set.
        chemistVisitTextView.setText(mChemistCaptionDisplayNamePrivilege + " Visits");

        mTxtViewChemistEmptyView.setText("No " + mChemistCaptionDisplayNamePrivilege + " available");
    }

    private void getDigitalAssets() {
        // The section starts hidden. It becomes visible only once bindDigitalAssetIntoView runs,
        // so a visit with no assets shows no digital asset block.
        digitalAssetParentView.setVisibility(View.GONE);
        DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        List<DigitalAssets> digitalAssetsList = new ArrayList<>();

        // The listener is registered before the fetch call below, so a result delivered during
        // that call is still received. A null or empty response and the failure callback leave the
        // section hidden as set above.
        digitalAssetRepository.setGetDigitalAssetAPIListenerCB(new DigitalAssetRepository.GetDigitalAssetAPIListenerCB() {
            @Override
            public void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsResponseList) {
                if (digitalAssetsResponseList != null) {
                    if (digitalAssetsResponseList.size() > 0) {
                        // The response elements go into a new list, and only the elements are
                        // shared. The offline merge later writes unique page counts into these
                        // elements before the rows are drawn.
                        digitalAssetsListForBindingData = new ArrayList<>(digitalAssetsResponseList);
                        // When mOnlineRequired is 1, the rows are drawn straight from the
                        // response. Any other value first merges unique page counts from the local
                        // query, and drawing happens only inside that query's callback.
                        if (mOnlineRequired == 1) {
                            bindDigitalAssetIntoView();
                        } else {
                            getDigitalAssetTotalUniquePages();
                        }

                    }
                }
            }

            @Override
            public void getDigitalAssetDataFailureCB(String failureMsg) {

            }
        });
        // dcrDoctorVisit must be set before this runs, because its doctor code selects the assets.
        digitalAssetRepository.getDigitalAssetFromDB(PreferenceUtils.getDCRDate(this), dcrDoctorVisit.getDoctor_Code(), false, mOnlineRequired, mUserCode);
    }

    /**
     * Draws one row per entry in digitalAssetsListForBindingData and makes the section visible
     * even when that list is empty.
     */
    private void bindDigitalAssetIntoView() {
        try {
            digitalAssetParentView.setVisibility(View.VISIBLE);
            LinearLayout digitalAsset_prod_Report = null;
            digitalAsset_prod_Report = (LinearLayout) findViewById(R.id.digitalAsset_prod_details_ll);
            // The container is cleared first, so drawing again replaces the rows instead of adding
            // a second copy.
            digitalAsset_prod_Report.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (digitalAssetsListForBindingData != null) {
                if (digitalAssetsListForBindingData.size() > 0) {
                    // The counter is 1-based, so it equals the list size only on the last row.
                    // That row alone hides its divider.
                    int currentIndex = 1;
                    for (DigitalAssets digitalAssetsEntity : digitalAssetsListForBindingData) {
                        View rowView = inflater.inflate(R.layout.digital_asset_list_itmes_in_doctor_view, null);
                        CustomFontTextView textview_duration = (CustomFontTextView) rowView.findViewById(R.id.assetduration);
                        CustomFontTextView textview_digitalAssetName = (CustomFontTextView) rowView.findViewById(R.id.assetnamevalue);
                        CustomFontTextView textview_viewdPage = (CustomFontTextView) rowView.findViewById(R.id.assetviewedpage);
                        CustomFontTextView textview_uniquePagr = (CustomFontTextView) rowView.findViewById(R.id.assetuniquepage);
                        View divider = (View) rowView.findViewById(R.id.divider);

                        // Doc types 1 to 3 hide the page counters. Types 4 and 5 fill in and show
                        // viewed and unique page counts. Any other type sets no name and leaves
                        // the counters as the layout defines them.
                        if (digitalAssetsEntity.getDoc_Type() == 1) {
                            if (digitalAssetsEntity.getDA_Name() != null) {
                                textview_digitalAssetName.setText(digitalAssetsEntity.getDA_Name() + " (Image) ");
                            }
                            textview_viewdPage.setVisibility(View.GONE);
                            textview_uniquePagr.setVisibility(View.GONE);
                        } else if (digitalAssetsEntity.getDoc_Type() == 2) {
                            if (digitalAssetsEntity.getDA_Name() != null) {
                                textview_digitalAssetName.setText(digitalAssetsEntity.getDA_Name() + " (Video) ");
                            }
                            textview_viewdPage.setVisibility(View.GONE);
                            textview_uniquePagr.setVisibility(View.GONE);
                        } else if (digitalAssetsEntity.getDoc_Type() == 3) {
                            if (digitalAssetsEntity.getDA_Name() != null) {
                                textview_digitalAssetName.setText(digitalAssetsEntity.getDA_Name() + " (Audio) ");
                            }
                            textview_viewdPage.setVisibility(View.GONE);
                            textview_uniquePagr.setVisibility(View.GONE);
                        } else if (digitalAssetsEntity.getDoc_Type() == 4) {
                            if (digitalAssetsEntity.getDA_Name() != null) {
                                textview_digitalAssetName.setText(digitalAssetsEntity.getDA_Name() + " (Document) ");
                            }
                            textview_viewdPage.setText("Viewed Pages: " + String.valueOf(digitalAssetsEntity.getTotalViewedPage()));
                            textview_uniquePagr.setText("Unique pages: " + String.valueOf(digitalAssetsEntity.getUniqueViewedPage()));
                            textview_viewdPage.setVisibility(View.VISIBLE);
                            textview_uniquePagr.setVisibility(View.VISIBLE);
                        } else if (digitalAssetsEntity.getDoc_Type() == 5) {
                            if (digitalAssetsEntity.getDA_Name() != null) {
                                textview_digitalAssetName.setText(digitalAssetsEntity.getDA_Name() + " (HTML) ");
                            }
                            textview_viewdPage.setText("Viewed Pages: " + String.valueOf(digitalAssetsEntity.getTotalViewedPage()));
                            textview_uniquePagr.setText("Unique pages: " + String.valueOf(digitalAssetsEntity.getUniqueViewedPage()));
                            textview_viewdPage.setVisibility(View.VISIBLE);
                            textview_uniquePagr.setVisibility(View.VISIBLE);
                        }

                        // The duration line is set for every doc type, including types that fall
                        // outside 1 to 5.
                        String borrow = timeConversion(digitalAssetsEntity.getTotal_Duration_in_Seconds());
                        Log.d("parm time", borrow);
                        textview_duration.setText("Duration: " + borrow);
                        digitalAsset_prod_Report.addView(rowView);
                        if (currentIndex == digitalAssetsListForBindingData.size()) {
                            divider.setVisibility(View.GONE);
                        } else {
                            divider.setVisibility(View.VISIBLE);
                        }
                        currentIndex++;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Formats a duration in seconds for the row's "Duration:" label. The layout depends on which
     * units are non-zero: 3725 gives hours 1, minutes 2, seconds 5 and the text "1:2:5 (hrs)" with
     * no zero padding. 125 gives "02:05 (min)", and 7 gives "00:07 (sec)".
     */
    private static String timeConversion(int totalSeconds) {
        final int MINUTES_IN_AN_HOUR = 60;
        final int SECONDS_IN_A_MINUTE = 60;
        int seconds = totalSeconds % SECONDS_IN_A_MINUTE;
        int totalMinutes = totalSeconds / SECONDS_IN_A_MINUTE;
        int minutes = totalMinutes % MINUTES_IN_AN_HOUR;
        int hours = totalMinutes / MINUTES_IN_AN_HOUR;
        String hoursInString = "";
        if (hours > 0) {
            if (minutes > 0) {
                if (seconds == 0) {
                    seconds = 0;
                }
                if (minutes == 0) {
                    minutes = 0;
                }
                hoursInString = String.valueOf(hours) + ":" + String.valueOf(minutes) + ":"
                        + String.valueOf(seconds) + " (hrs)";
            }
        } else {
            if (minutes > 0) {
                hoursInString = String.valueOf(minutes) + ":" + String.valueOf(seconds) + " (min)";
                // Each of these three checks overwrites the string built before it, so the last
                // one that matches wins. 605 gives minutes 10 and seconds 5, and only the second
                // check matches, so the result is "10:05 (min)". 65 matches all three and ends as
                // "01:05 (min)".
                if (minutes <= 9) {
                    hoursInString = "0" + String.valueOf(minutes) + ":" +
                            String.valueOf(seconds) + " (min)";
                }
                if (seconds <= 9) {
                    String str = "0" + String.valueOf(seconds);

                    hoursInString = String.valueOf(minutes) + ":" + str + " (min)";
                }
                if (minutes <= 9 && seconds <= 9) {
                    hoursInString = "0" + String.valueOf(minutes) + ":" + "0" + String.valueOf(seconds) + " (min)";
                }

            } else {
                // This is reached only when the total is under 60, so both digits are seconds: 45
                // gives "00:45 (sec)" and 0 gives "00:00 (sec)".
                if (seconds <= 9) {
                    hoursInString = "00:0" + String.valueOf(seconds) + " (sec)";
                } else {
                    hoursInString = "00:" + String.valueOf(seconds) + " (sec)";
                }
            }
        }
        return hoursInString;
    }

    /**
     * This is the offline step for the digital asset list. It copies unique page counts from the
     * local query onto the entries already held for binding, then draws them.
     */
    private void getDigitalAssetTotalUniquePages() {
        DigitalAssetRepository digitalAssetRepository = new DigitalAssetRepository(this);
        digitalAssetRepository.setmGetDA(new DigitalAssetRepository.GetDA() {
            @Override
            public void getDASuccess(ArrayList<DigitalAssets> digitalAssets) {
                if (digitalAssets != null && digitalAssets.size() > 0) {
                    // Binding runs only when both the query result and the binding list are
                    // non-empty. Otherwise the digital asset section stays hidden.
                    if (digitalAssetsListForBindingData != null && digitalAssetsListForBindingData.size() > 0) {

                        for (DigitalAssets digitalAssetObj_DB : digitalAssets) {
                            for (DigitalAssets digitalAssetsObj_Req : digitalAssetsListForBindingData) {
                                // Every binding entry whose DA code matches a row from the query
                                // takes that row's unique viewed page count. Entries with no match
                                // keep the count they already had.
                                if (digitalAssetObj_DB.getDA_Code() == digitalAssetsObj_Req.getDA_Code()) {
                                    digitalAssetsObj_Req.setUniqueViewedPage(digitalAssetObj_DB.getUniqueViewedPage());
                                }
                            }
                        }

                        bindDigitalAssetIntoView();
                    }
                }
            }

            @Override
            public void getDAFailure(String failureMsg) {

            }
        });
        // The doctor code here comes from preferences, not from dcrDoctorVisit.
        digitalAssetRepository.getDigitalAssetTotalUniquePagesCountFromDB(PreferenceUtils.getDCRDate(this), PreferenceUtils.getDoctorCode(this), false);
    }

}
