package com.belvotec.hidoctor.reports;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

// Binds doctor visit, accompanist, sample product and detailed product data into the screen's views.
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity {
    TextView mTxtViewDoctorName;
    TextView mTxtViewOrganisationName;
    TextView mTxtViewMDLNo;
    TextView mTxtViewDoctorSpeciality;
    TextView mTxtViewDoctorCategory;
    TextView mTxtViewDocVisitMode;
    TextView mTxtViewDocPOBAmount;
    TextView mTxtViewDocRemarks;
    TextView txtVisitType;
    TextView txtVisitTypeDetail;
    TextView txtView_docCallObjective;
    TextView txtView_docBusName;
    TextView txtView_punchIn;
    TextView txtView_punchout;
    private LinearLayout geoRemarksParent;
    TextView txtView_geoRemarks;
    LinearLayout organisation_view;
    TextView campaignNameTextView;

    /**
     * DCR Doctor Visit Model
     */
    public DCRDoctorVisit dcrDoctorVisit;
    DCRActivityModel dcrActivityModel;

    /**
     * When true, the local competitor lookup and the competitor details link are both skipped.
     */
    boolean isFromUserPerDayChemistVisit;

    PrivilegeUtil mPrivilegeUtil;
    /**
     * An empty code makes detailed products load their competitor details from the local
     * repository.
     */
    private String mDCR_Code;
    private List<DCRDoctorAccompanist> doctorAccompanistList;
    private List<DCRDetailedProducts> dcrDetailedProductsList;
    /**
     * A value of 1 selects online data. It governs both the campaign source and which batch
     * quantity is shown.
     */
    private int mOnlineRequired = 0;
    /**
     * A value of 1 has the same effect as mOnlineRequired for the campaign name only.
     */
    int needForOnline = 0;

    /**
     * Bind the Doctor Visit details to the UI
     *
     * @param dcrDoctorVisit {@link DCRDoctorVisit}
     */
    private void bindDoctorVisitDetails(DCRDoctorVisit dcrDoctorVisit) {
        if (dcrDoctorVisit != null) {

            String doctorName = dcrDoctorVisit.getDoctor_Name();
            String doctorMDLNumber = dcrDoctorVisit.getMDL_Number();
            String doctorSpeciality = dcrDoctorVisit.getSpeciality_Name();
            String doctorCategory = dcrDoctorVisit.getCategory_Name();
            String visitTime = dcrDoctorVisit.getVisit_Time();
            String visitMode = dcrDoctorVisit.getVisit_Mode();
            String remarks = dcrDoctorVisit.getRemarks();

            /* Setting Doctor Details to the UI */
            if (dcrDoctorVisit.getDoctor_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getDoctor_Name()))
                mTxtViewDoctorName.setText(dcrDoctorVisit.getDoctor_Name());
            else
                mTxtViewDoctorName.setText("N/A");

            // This local instance shadows the field of the same name; the field is not set by this
            // method.
            PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(context);
            String preValue = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
            // Only "YES", in any letter case, shows the organisation. Any other value hides the
            // row. Nothing here sets it back to visible, so a visible row relies on the layout
            // default.
            if (preValue.equalsIgnoreCase("YES")) {
                if (dcrDoctorVisit.getHospital_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getHospital_Name()))
                    mTxtViewOrganisationName.setText(dcrDoctorVisit.getHospital_Name());
                else
                    mTxtViewOrganisationName.setText("N/A");
            } else {
                organisation_view.setVisibility(View.GONE);
            }

            if (dcrDoctorVisit.getMDL_Number() != null && !TextUtils.isEmpty(dcrDoctorVisit.getMDL_Number()))
                mTxtViewMDLNo.setText(dcrDoctorVisit.getMDL_Number());
            else
                mTxtViewMDLNo.setText("N/A");

            if (dcrDoctorVisit.getSpeciality_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getSpeciality_Name()))
                mTxtViewDoctorSpeciality.setText(dcrDoctorVisit.getSpeciality_Name());
            else
                mTxtViewDoctorSpeciality.setText("N/A");

            if (dcrDoctorVisit.getCategory_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getCategory_Name()))
                mTxtViewDoctorCategory.setText(dcrDoctorVisit.getCategory_Name());
            else
                mTxtViewDoctorCategory.setText("N/A");

            if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                // This rewrites the visit time on the passed model itself, so later readers of
                // this object see the stripped value. replaceAll takes a regex, but these patterns
                // are plain letters. Only exact "AM", "PM", "am" and "pm" are removed; mixed case
                // such as "Am" stays. Example: "10:30 AM" becomes "10:30 " with its trailing space
                // kept.
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("AM", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("PM", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("am", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("pm", ""));
            }
            // Checked after stripping, so a time that held only a marker such as "PM" is now empty
            // and falls through to showing the visit mode alone.
            if (dcrDoctorVisit.getVisit_Time() != null && !TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode())) {
                    mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Time() + " " + dcrDoctorVisit.getVisit_Mode());
                } else {
                    mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Time());
                }
            } else {
                mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Mode());
            }
            // An empty POB amount is shown as "NA".
            if (!TextUtils.isEmpty(dcrDoctorVisit.getPOB_Amount())) {
                mTxtViewDocPOBAmount.setText(dcrDoctorVisit.getPOB_Amount());
            } else {
                mTxtViewDocPOBAmount.setText("NA");
            }

            if (remarks != null && !TextUtils.isEmpty(remarks))
                mTxtViewDocRemarks.setText(remarks);
            else
                mTxtViewDocRemarks.setText("N/A");

            if (!TextUtils.isEmpty(dcrDoctorVisit.getCall_Objective_Name()))
                txtView_docCallObjective.setText(dcrDoctorVisit.getCall_Objective_Name());
            else
                txtView_docCallObjective.setText(getResources().getString(R.string.not_available_text));

            if (!TextUtils.isEmpty(dcrDoctorVisit.getStatus_Name()))
                txtView_docBusName.setText(dcrDoctorVisit.getStatus_Name());
            else
                txtView_docBusName.setText(getResources().getString(R.string.not_available_text));

            if (!TextUtils.isEmpty(dcrDoctorVisit.getGeoFencingRemarks())) {
                geoRemarksParent.setVisibility(View.VISIBLE);
                txtView_geoRemarks.setText(dcrDoctorVisit.getGeoFencingRemarks());
            } else
                geoRemarksParent.setVisibility(View.GONE);

            // Either flag set to 1 shows the campaign name already carried by the visit. Otherwise
            // the name is looked up by campaign code in the local ActivityRepository. With no
            // campaign code, neither branch touches the campaign view, so it keeps its layout
            // text.
            if (needForOnline == 1 || mOnlineRequired == 1) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getCampaign_Code())) {
                    if (!TextUtils.isEmpty(dcrDoctorVisit.getCampaign_Name()))
                        campaignNameTextView.setText(dcrDoctorVisit.getCampaign_Name());
                    else
                        campaignNameTextView.setText("N.A");
                }
            } else {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getCampaign_Code())) {
                    ActivityRepository activityRepository = new ActivityRepository(this);
                    dcrActivityModel = activityRepository.getCampaignNameModel(dcrDoctorVisit.getCampaign_Code());
                    // The campaign details are stored on the screen's visit model, not on the bound visit
                    if (this.dcrDoctorVisit != null) {
                        // The looked-up campaign, survey and region values overwrite those on the
                        // screen's visit model. The bound parameter keeps its own values unless it
                        // is the same object.
                        this.dcrDoctorVisit.setCampaign_Code(dcrActivityModel.getCampaign_Code());
                        this.dcrDoctorVisit.setCampaign_Name(dcrActivityModel.getCampaign_Name());
                        this.dcrDoctorVisit.setSurvey_Id(dcrActivityModel.getSurvey_Id());
                        this.dcrDoctorVisit.setSurvey_ValidTo(dcrActivityModel.getSurvey_ValidTo());
                        this.dcrDoctorVisit.setRegion_Type_Code(dcrActivityModel.getRegion_Code_Type());
                    }
                    if (!TextUtils.isEmpty(dcrActivityModel.getCampaign_Name()))
                        campaignNameTextView.setText(dcrActivityModel.getCampaign_Name());
                    else
                        campaignNameTextView.setText("N.A");
                }
            }

            // Punch-in and punch-out are set only when present; otherwise the views keep their
            // layout text.
            if (!TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_StartTime())) {
                String startTime = DateHelper.getDateAndTimeFormat(dcrDoctorVisit.getCustomer_Met_StartTime(), "yyyy-MM-dd HH:mm:ss");
                txtView_punchIn.setText(startTime);
            }
            if (!TextUtils.isEmpty(dcrDoctorVisit.getCustomer_Met_EndTime())) {
                String endTime = DateHelper.getDateAndTimeFormat(dcrDoctorVisit.getCustomer_Met_EndTime(), "yyyy-MM-dd HH:mm:ss");
                txtView_punchout.setText(endTime);
            }

            // A visit type of 0 leaves both type views as they are. Type 2 shows the contact mode
            // with its value. Type 3 shows the reason not met.
            if (dcrDoctorVisit.getVisit_Type() != 0) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Type_Name())) {
                    txtVisitType.setText(dcrDoctorVisit.getVisit_Type_Name());
                }
                if (dcrDoctorVisit.getVisit_Type() == 2) {
                    txtVisitTypeDetail.setVisibility(View.VISIBLE);
                    // A mode type that matches none of the three constants leaves the detail view
                    // visible with its previous text.
                    if (dcrDoctorVisit.getMode_Type() == Constants.MOBILE) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.mobile) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    } else if (dcrDoctorVisit.getMode_Type() == Constants.EMAIl) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.email) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    } else if (dcrDoctorVisit.getMode_Type() == Constants.CONFERENCE) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.conference) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    }
                } else if (dcrDoctorVisit.getVisit_Type() == 3) {
                    txtVisitTypeDetail.setVisibility(View.VISIBLE);
                    txtVisitTypeDetail.setText("Reason : " + dcrDoctorVisit.getReason_Not_Met());
                }
            }
        }
    }

    /**
     * Initialised when the activity is constructed; it is the context handed to PrivilegeUtil.
     */
    final Context context = this;


    /**
     * Bind the Remainder detailed Doctor Visit details to the UI
     *
     * @param dcrDoctorVisit {@link DCRDoctorVisit}
     */
    private void bindRemainderDoctorVisitDetails(DCRDoctorVisit dcrDoctorVisit) {
        // Reminder visits read Entity_Name and Entity_Remarks instead of the doctor name and
        // remarks. MDL number, POB, call objective, status, campaign and punch times are not set
        // here.
        if (dcrDoctorVisit != null) {

            String doctorName = dcrDoctorVisit.getEntity_Name();
            String doctorSpeciality = dcrDoctorVisit.getSpeciality_Name();
            String doctorCategory = dcrDoctorVisit.getCategory_Name();
            String visitTime = dcrDoctorVisit.getVisit_Time();
            String visitMode = dcrDoctorVisit.getVisit_Mode();
            String remarks = dcrDoctorVisit.getEntity_Remarks();

            /* Setting Doctor Details to the UI */
            if (dcrDoctorVisit.getEntity_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getEntity_Name()))
                mTxtViewDoctorName.setText(dcrDoctorVisit.getEntity_Name());
            else
                mTxtViewDoctorName.setText("N/A");

            PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(context);
            String preValue = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
            if (preValue.equalsIgnoreCase("YES")) {
                if (dcrDoctorVisit.getHospital_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getHospital_Name()))
                    mTxtViewOrganisationName.setText(dcrDoctorVisit.getHospital_Name());
                else
                    mTxtViewOrganisationName.setText("N/A");
            } else {
                organisation_view.setVisibility(View.GONE);
            }

            if (dcrDoctorVisit.getSpeciality_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getSpeciality_Name()))
                mTxtViewDoctorSpeciality.setText(dcrDoctorVisit.getSpeciality_Name());
            else
                mTxtViewDoctorSpeciality.setText("N/A");

            if (dcrDoctorVisit.getCategory_Name() != null && !TextUtils.isEmpty(dcrDoctorVisit.getCategory_Name()))
                mTxtViewDoctorCategory.setText(dcrDoctorVisit.getCategory_Name());
            else
                mTxtViewDoctorCategory.setText("N/A");

            if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("AM", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("PM", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("am", ""));
                dcrDoctorVisit.setVisit_Time(dcrDoctorVisit.getVisit_Time().replaceAll("pm", ""));
            }
            if (dcrDoctorVisit.getVisit_Time() != null && !TextUtils.isEmpty(dcrDoctorVisit.getVisit_Time())) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Mode())) {
                    mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Time() + " " + dcrDoctorVisit.getVisit_Mode());
                } else {
                    mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Time());
                }
            } else {
                mTxtViewDocVisitMode.setText(dcrDoctorVisit.getVisit_Mode());
            }

            if (remarks != null && !TextUtils.isEmpty(remarks))
                mTxtViewDocRemarks.setText(remarks);
            else
                mTxtViewDocRemarks.setText("N/A");

            if (!TextUtils.isEmpty(dcrDoctorVisit.getGeoFencingRemarks())) {
                geoRemarksParent.setVisibility(View.VISIBLE);
                txtView_geoRemarks.setText(dcrDoctorVisit.getGeoFencingRemarks());
            } else
                geoRemarksParent.setVisibility(View.GONE);

            if (dcrDoctorVisit.getVisit_Type() != 0) {
                if (!TextUtils.isEmpty(dcrDoctorVisit.getVisit_Type_Name())) {
                    txtVisitType.setText(dcrDoctorVisit.getVisit_Type_Name());
                }
                if (dcrDoctorVisit.getVisit_Type() == 2) {
                    txtVisitTypeDetail.setVisibility(View.VISIBLE);
                    if (dcrDoctorVisit.getMode_Type() == Constants.MOBILE) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.mobile) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    } else if (dcrDoctorVisit.getMode_Type() == Constants.EMAIl) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.email) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    } else if (dcrDoctorVisit.getMode_Type() == Constants.CONFERENCE) {
                        txtVisitTypeDetail.setText(getResources().getString(R.string.conference) + " - " +
                                dcrDoctorVisit.getMode_Value());
                    }
                } else if (dcrDoctorVisit.getVisit_Type() == 3) {
                    txtVisitTypeDetail.setVisibility(View.VISIBLE);
                    txtVisitTypeDetail.setText("Reason : " + dcrDoctorVisit.getReason_Not_Met());
                }
            }
        }
    }

    /**
     * Bind the Doctor Accompanist Details to the UI
     */
    private void bindDCRDoctorAccompanistDetails() {
        TextView txtAccompanistName, txtAccompanistDetails;
        LinearLayout accompanistLayout = (LinearLayout) findViewById(R.id.accompanist_details_ll);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list adds nothing. Rows are appended, so binding twice duplicates them.
        if (doctorAccompanistList != null) {
            for (DCRDoctorAccompanist accompanist : doctorAccompanistList) {
                // Inflating with a null parent drops the layout_* attributes of the row's root
                // view.
                View view = inflater.inflate(R.layout.activity_doctor_accompanist_report, null);
                txtAccompanistName = (TextView) view.findViewById(R.id.accompanist_name);
                txtAccompanistDetails = (TextView) view.findViewById(R.id.accompanist_details);
                txtAccompanistName.setText(accompanist.getAcc_User_Name());
                // Only a value of 1 marks an independent call; any other value hides the details
                // text.
                if (accompanist.getIs_Only_For_Doctor() == 1) {
                    txtAccompanistDetails.setText("Independent Call");
                } else {
                    txtAccompanistDetails.setVisibility(View.GONE);
                }
                accompanistLayout.addView(view);
            }
        }
    }

    /**
     * Bind the details of sample prducts to the UI
     *
     * @param list List of {@link DCRSampleProducts}
     */

    private void bindDCRSampleProductDetails(List<DCRSampleProducts> list) {
        TextView tv;
        StringBuilder sb;
        LinearLayout samplesLayout = (LinearLayout) findViewById(R.id.samples_details_l1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list adds no rows; each product appends one row to the samples layout.
        if (list != null) {
            for (DCRSampleProducts sampleProd : list) {
                View view = inflater.inflate(R.layout.activity_doctor_sample_products_report, null);
                tv = (TextView) view.findViewById(R.id.samples_name);
                TextView txtView_samples_quantity = (TextView) view.findViewById(R.id.samples_quantity);
                if (sampleProd.getProducbatchlist() != null && sampleProd.getProducbatchlist().size() > 0) {
                    tv.setText(sampleProd.getProduct_Name());
                    sb = new StringBuilder();
                    for (DCRSampleProducts batchProdList : sampleProd.getProducbatchlist()) {
                        // Online data shows the quantity provided per batch; offline data shows
                        // the batch's current stock. The product type comes from the parent
                        // product. Example: batch "B1" with 5 units gives "B1 (5 units | <type>)"
                        // followed by a newline, so the text ends with a trailing line break.
                        if (mOnlineRequired == 1)
                            sb.append(batchProdList.getBatch_Number() + " (" + batchProdList.getBatch_Quantity_Provided() + " units" + " | " + sampleProd.getProduct_Type_Name() + ")" + "\n");
                        else
                            sb.append(batchProdList.getBatch_Number() + " (" + batchProdList.getBatch_Current_Stock() + " units" + " | " + sampleProd.getProduct_Type_Name() + ")" + "\n");
                    }
                    txtView_samples_quantity.setText(sb.toString());
                } else {
                    // With no batch list, one line uses the product-level quantity. Example: 10
                    // gives "10 units | <type>".
                    int quantityProvided = sampleProd.getQuantity_Provided();
                    tv.setText(sampleProd.getProduct_Name());
                    txtView_samples_quantity.setText(quantityProvided + " units" + " | " + sampleProd.getProduct_Type_Name());
                }

                samplesLayout.addView(view);
            }
        }
    }

    /**
     * Bind the details of sample prducts to the UI
     *
     * @param list List of {@link DCRSampleProducts}
     */

    private void bindDCRRemainderSampleProductDetails(List<DCRSampleProducts> list) {
        TextView tv;
        StringBuilder sb;
        LinearLayout samplesLayout = (LinearLayout) findViewById(R.id.samples_details_l1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (list != null) {
            for (DCRSampleProducts sampleProd : list) {
                View view = inflater.inflate(R.layout.activity_doctor_sample_products_report, null);
                tv = (TextView) view.findViewById(R.id.samples_name);
                TextView txtView_samples_quantity = (TextView) view.findViewById(R.id.samples_quantity);
                // Reads the reminder-call batch list instead of the regular batch list. The row
                // layout and text format stay the same.
                if (sampleProd.getLstReminderCallSamplesbatch() != null && sampleProd.getLstReminderCallSamplesbatch().size() > 0) {
                    tv.setText(sampleProd.getProduct_Name());
                    sb = new StringBuilder();
                    for (DCRSampleProducts batchProdList : sampleProd.getLstReminderCallSamplesbatch()) {
                        // Same quantity rule as the sample list: quantity provided when online,
                        // current stock otherwise.
                        if (mOnlineRequired == 1)
                            sb.append(batchProdList.getBatch_Number() + " (" + batchProdList.getBatch_Quantity_Provided() + " units" + " | " + sampleProd.getProduct_Type_Name() + ")" + "\n");
                        else
                            sb.append(batchProdList.getBatch_Number() + " (" + batchProdList.getBatch_Current_Stock() + " units" + " | " + sampleProd.getProduct_Type_Name() + ")" + "\n");
                    }
                    txtView_samples_quantity.setText(sb.toString());
                } else {
                    int quantityProvided = sampleProd.getQuantity_Provided();
                    tv.setText(sampleProd.getProduct_Name());
                    txtView_samples_quantity.setText(quantityProvided + " units" + " | " + sampleProd.getProduct_Type_Name());
                }

                samplesLayout.addView(view);
            }
        }
    }

    /**
     * Bind the details of detailed prducts to the UI
     */

    private void bindDCRDetailedProductDetails() {
        TextView tv;
        LinearLayout prod_detailed_Layout = (LinearLayout) findViewById(R.id.detailed_prod_details_ll);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrDetailedProductsList != null) {
            // These starting values are replaced per product when competitor details are loaded
            // and are otherwise not read.
            List<DCRDetailedProducts.CompetitorDetailsModel> model = new ArrayList<>();
            DCRDetailedProducts.CompetitorDetailsModel competitorDetailsModel = new DCRDetailedProducts.CompetitorDetailsModel();
            List<CompetitorProducts> competitorProducts = new ArrayList<>();
            for (DCRDetailedProducts dcrProd : dcrDetailedProductsList) {
                // Each click listener captures its own product, so the link on a row opens that
                // row's product.
                final DCRDetailedProducts dcrDetailedProducts = dcrProd;
                View view = inflater.inflate(R.layout.activity_doctor_detailed_products_report, null);
                tv = (TextView) view.findViewById(R.id.detailed_prod_name);
                TextView txtViewBusStatus = (TextView) view.findViewById(R.id.detailedproduct_businessStatus);
                TextView txtViewBusPotential = (TextView) view.findViewById(R.id.detailedproduct_businesspotential);
                TextView txtViewBusRemarks = (TextView) view.findViewById(R.id.detailedproduct_businessremarks);
                TextView txtView_DETAILED_PRODUCTS_MORE = (TextView) view.findViewById(R.id.detailed_product_more);
                TextView txtView_practicemode = (TextView) view.findViewById(R.id.detailedproduct_PracticeMode);

                // These views are forced visible whatever the row layout sets. When a value below
                // is empty, the view keeps the layout's text.
                txtViewBusStatus.setVisibility(View.VISIBLE);
                txtViewBusPotential.setVisibility(View.VISIBLE);
                txtViewBusRemarks.setVisibility(View.VISIBLE);
                txtView_practicemode.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(dcrProd.getStatus_Name()))
                    txtViewBusStatus.setText(dcrProd.getStatus_Name());

                if (!TextUtils.isEmpty(dcrProd.getPractice_mode_name()))
                    txtView_practicemode.setText("Practice Mode : " + dcrProd.getPractice_mode_name());

                if (!TextUtils.isEmpty(dcrProd.getBusiness_Status_Remarks()))
                    txtViewBusRemarks.setText(dcrProd.getBusiness_Status_Remarks());

                // A potential of -1 is shown as not-available text. Any other value, including 0,
                // is shown as a number.
                if (dcrProd.getBusinessPotential() == -1 || dcrProd.getBusinessPotential() == -1)
                    txtViewBusPotential.setText(getResources().getString(R.string.not_available_text));
                else
                    txtViewBusPotential.setText(String.valueOf(dcrProd.getBusinessPotential()));

                tv.setText(dcrProd.getProduct_Name());
                prod_detailed_Layout.addView(view);
                // Competitor details are read from the local repository only when there is no DCR
                // code and this is not a chemist visit. The product's competitor list is then
                // replaced with a fresh list built for this product. In every other case the list
                // the product already carries is used as is.
                if (TextUtils.isEmpty(mDCR_Code) && !isFromUserPerDayChemistVisit) {
                    DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(this);
                    competitorProducts = dcrDetailedProductsRepository.getCompetitorProductBasedOn(dcrDetailedProducts.getDCR_Id(), dcrDetailedProducts.getVisit_Id(), dcrProd.getProduct_Code());
                    model = new ArrayList<>();
                    for (CompetitorProducts products : competitorProducts) {
                        competitorDetailsModel = new DCRDetailedProducts.CompetitorDetailsModel();
                        competitorDetailsModel.setProductName(products.getProduct_Name());
                        competitorDetailsModel.setCompetitorName(products.getCompetitor_Name());
                        competitorDetailsModel.setValue(products.getValue());
                        competitorDetailsModel.setProbability(products.getProbability());
                        competitorDetailsModel.setRemarks(products.getRemarks());
                        model.add(competitorDetailsModel);
                    }
                    dcrDetailedProducts.setLstCompetitorDetails(model);
                }

                String mCompetitorInfo = mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.COLLECT_RETAIL_COMPETITOR_INFO.name());

                if (!isFromUserPerDayChemistVisit) {
                    // The product's competitor list must be non-null here, because its size is
                    // read without a check. The link shows only when at least one competitor entry
                    // exists.
                    if (dcrDetailedProducts.getLstCompetitorDetails().size() > 0) {
                        txtView_DETAILED_PRODUCTS_MORE.setVisibility(View.VISIBLE);
                    } else {
                        txtView_DETAILED_PRODUCTS_MORE.setVisibility(View.GONE);
                    }
                } else {
                    txtView_DETAILED_PRODUCTS_MORE.setVisibility(View.GONE);
                }

                // The listener is attached even when the link is hidden. A view that is GONE
                // receives no clicks.
                txtView_DETAILED_PRODUCTS_MORE.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentCompetitorDetail = new Intent(ViewUserPerDayDoctorDetailsActivity.this, ViewUserPerDayCompetitorDetailsActivity.class);
                        // putExtra takes an object only if it is Serializable or Parcelable. The
                        // key must match the one the competitor details screen reads.
                        intentCompetitorDetail.putExtra("competitor_product_model", dcrDetailedProducts);
                        startActivity(intentCompetitorDetail);
                    }
                });
            }
        }
    }


}
