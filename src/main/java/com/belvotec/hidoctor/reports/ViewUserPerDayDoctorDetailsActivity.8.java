package com.belvotec.hidoctor.reports;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAttachmentRepository;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Report screen for one chemist visit. It fills the header from mDCRChemistVisitDetails, then
 * loads each section (accompanists, samples, detailed products, attachments, follow-ups, RCPA)
 * through its own repository callback. Each section appends its rows to a container in the layout.
 */
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity {
    private int mDCRId, mVisitId;
    private String mDCR_Code;
    public String mUserCode;
    /**
     * 0 selects the local-store queries; any other value is passed to the repositories as the
     * report mode. It also picks which batch quantity is shown for samples.
     */
    private int mOnlineRequired = 0;
    private LinearLayout geoRemarksParent, callActivityParentView, mcActivityParentView;
    TextView mTxtViewDoctorName, mTxtViewDoctorSpeciality, mTxtViewDoctorCategory, mTxtViewDocVisitMode, mTxtViewDocPOBAmount, mTxtViewDocRemarks,
            mTxtViewMDLNo, lbl_category_name;
    /**
     * Same object as this; the RCPA repository is built from it, the other repositories from this.
     */
    final Context context = this;
    private List<DCRChemsitDayRCPAOwn> dcrChemsitDayRCPAOwnList = new ArrayList<>();
    String C_RCPA_OWN = "";
    String RX_NUM = "";
    private List<DCRDoctorAccompanist> doctorAccompanistList;
    private List<DCRSampleProducts> dcrSampleProductsList;
    private List<DCRChemistDayDetailedProduct> dcrChemistDayDetailedProductList;
    private List<DCRChemistDayAttachment> dcrChemistDayAttachmentList;
    private List<DCRChemistDayFollowUp> dcrChemistDayFollowUpList;
    private TextView mTxtViewSampleEmptyView, mTxtViewAccompanistEmptyView, mTxtViewDetailedEmptyList;
    private TextView txtAttachmentsEmptyView, txtFollowUpEmptyView, txtRCPAEmptyView;
    public DCRChemistVisit dcrChemistVisit;
    private DCRChemistVisit mDCRChemistVisitDetails;
    private int mChemistVisitId;

    private void bindChemistVisitDetails() {
        if (null != mDCRChemistVisitDetails) {

            // Null or empty text shows "N/A" for name, MDL number, speciality, category and
            // remarks.
            if (mDCRChemistVisitDetails.getChemist_Name() != null && !TextUtils.isEmpty(mDCRChemistVisitDetails.getChemist_Name()))
                mTxtViewDoctorName.setText(mDCRChemistVisitDetails.getChemist_Name());
            else
                mTxtViewDoctorName.setText("N/A");
            if (mDCRChemistVisitDetails.getChemists_MDL_Number() != null && !TextUtils.isEmpty(mDCRChemistVisitDetails.getChemists_MDL_Number()))
                mTxtViewMDLNo.setText(mDCRChemistVisitDetails.getChemists_MDL_Number());
            else
                mTxtViewMDLNo.setText("N/A");
            if (mDCRChemistVisitDetails.getCv_Customer_Speciality() != null && !TextUtils.isEmpty(mDCRChemistVisitDetails.getCv_Customer_Speciality()))
                mTxtViewDoctorSpeciality.setText(mDCRChemistVisitDetails.getCv_Customer_Speciality());
            else
                mTxtViewDoctorSpeciality.setText("N/A");
            if (mDCRChemistVisitDetails.getBusiness_Category_Name() != null &&
                    !TextUtils.isEmpty(mDCRChemistVisitDetails.getBusiness_Category_Name())) {
                // The label changes to "Business Category" only when a category name exists.
                // Otherwise the layout's own label stays.
                lbl_category_name.setText("Business Category");
                mTxtViewDoctorCategory.setText(mDCRChemistVisitDetails.getBusiness_Category_Name());
            } else {
                mTxtViewDoctorCategory.setText("N/A");
            }

            // A visit time of "00:00" counts as no time recorded, so only the visit mode is shown.
            if (!TextUtils.isEmpty(mDCRChemistVisitDetails.getVisit_Time()) &&
                    !mDCRChemistVisitDetails.getVisit_Time().equalsIgnoreCase("00:00")) {
                // Example: time "10:30" and mode "AM" display as "10:30 AM". With no mode, only
                // "10:30" is shown.
                if (!TextUtils.isEmpty(mDCRChemistVisitDetails.getVisit_Mode()))
                    mTxtViewDocVisitMode.setText(mDCRChemistVisitDetails.getVisit_Time() + " " +
                            mDCRChemistVisitDetails.getVisit_Mode());
                else
                    mTxtViewDocVisitMode.setText(mDCRChemistVisitDetails.getVisit_Time());
            } else {
                mTxtViewDocVisitMode.setText(mDCRChemistVisitDetails.getVisit_Mode());
            }

            // This needs dcrChemistVisit to be non-null whenever mDCRChemistVisitDetails is. When
            // its getVisitMode() is empty and getVisit_Mode() is not, that value replaces the time
            // and mode text set just above.
            if (TextUtils.isEmpty(dcrChemistVisit.getVisitMode())) {
                if (!TextUtils.isEmpty(dcrChemistVisit.getVisit_Mode())) {
                    mTxtViewDocVisitMode.setText(dcrChemistVisit.getVisit_Mode());
                }
            }
            // The POB amount has no "N/A" fallback, unlike the neighbouring fields.
            mTxtViewDocPOBAmount.setText(mDCRChemistVisitDetails.getPOB_Amount());
            if (mDCRChemistVisitDetails.getCv_Remarks() != null && !TextUtils.isEmpty(mDCRChemistVisitDetails.getCv_Remarks()))
                mTxtViewDocRemarks.setText(mDCRChemistVisitDetails.getCv_Remarks());
            else
                mTxtViewDocRemarks.setText("N/A");
            // A chemist visit has no geo remarks, call activity or MC activity section, so all
            // three are hidden.
            geoRemarksParent.setVisibility(View.GONE);
            callActivityParentView.setVisibility(View.GONE);
            mcActivityParentView.setVisibility(View.GONE);

        }
    }

    private void getChemistAccompanistDetails() {
        DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(this);
        dcrChemistDayAccompanistRepository.setDoctorAccompanistCB(new DCRChemistDayAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> dcrDoctorAccompanistList) {
                // A null or empty result shows the empty-state text instead of rows.
                if (dcrDoctorAccompanistList != null && dcrDoctorAccompanistList.size() > 0) {
                    doctorAccompanistList = dcrDoctorAccompanistList;


                    bindDCRChemistAccompanistDetails();
                } else {
                    mTxtViewAccompanistEmptyView.setVisibility(View.VISIBLE);
                }
            }

            // Failure is ignored here. No rows are added and the empty view keeps its layout
            // default.
            @Override
            public void getDoctorAccompanistFailureCB(String failedMessage) {
            }
        });
        // Local mode queries by DCR id and chemist visit id only. Report mode also passes the DCR
        // code, visit id and mode flag.
        if (mOnlineRequired == 0) {
            dcrChemistDayAccompanistRepository.getChemistDayAccompanistWithVisitId(mDCRId, mChemistVisitId);
        } else {
            dcrChemistDayAccompanistRepository.getDCRChemistAccompanistForReport(mDCRId, mChemistVisitId, mDCR_Code, mVisitId, mOnlineRequired);
        }
    }

    private void bindDCRChemistAccompanistDetails() {

        LinearLayout reportAccompanistsContainer = (LinearLayout) findViewById(R.id.accompanist_details_ll);
        LayoutInflater accompanistInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != doctorAccompanistList) {
            for (DCRDoctorAccompanist dcrDoctorAccompanist : doctorAccompanistList) {
                // Rows are inflated without a parent and appended. Nothing clears the container
                // first, so binding twice duplicates every row.
                View accompanistView = accompanistInflater.inflate(R.layout.activity_doctor_accompanist_report, null);
                TextView txtViewAccompanistName = (TextView) accompanistView.findViewById(R.id.accompanist_name);
                TextView txtViewAccompanistDetails = (TextView) accompanistView.findViewById(R.id.accompanist_details);
                txtViewAccompanistName.setText(dcrDoctorAccompanist.getAcc_User_Name());
                // An Is_Only_For_Doctor value of 1 marks an independent call. Any other value
                // hides the details line.
                if (dcrDoctorAccompanist.getIs_Only_For_Doctor() == 1) {
                    txtViewAccompanistDetails.setText("Independent Call");
                } else {
                    txtViewAccompanistDetails.setVisibility(View.GONE);
                }
                reportAccompanistsContainer.addView(accompanistView);
            }
        }
    }

    private void getChemistSampleProductDetails() {
        DCRChemistDaySamplePromotionRepository dcrChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(this);
        dcrChemistDaySamplePromotionRepository.setGetDCRChemistSampleDetails(new DCRChemistDaySamplePromotionRepository.GetDCRChemistDaySampleDetails() {
            @Override
            public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> dcrSampleProductsList) {
                if (dcrSampleProductsList != null && dcrSampleProductsList.size() > 0) {
                    // The callback parameter shadows the field, so the outer instance is named
                    // explicitly to store the list.
                    ViewUserPerDayDoctorDetailsActivity.this.dcrSampleProductsList = dcrSampleProductsList;
                    bindDCRChemistSampleProductDetails();
                } else {
                    mTxtViewSampleEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDaySampleDetailsFailure(String failedMessage) {
            }
        });
        // Sample products always go through the report query. mOnlineRequired decides the mode
        // inside the repository.
        dcrChemistDaySamplePromotionRepository.GetDCRChemistSampleProductsForReport(mDCRId, mChemistVisitId, mDCR_Code, mVisitId, mOnlineRequired);
    }

    private void bindDCRChemistSampleProductDetails() {

        LinearLayout reportSamplesProductContainer = (LinearLayout) findViewById(R.id.samples_details_l1);
        LayoutInflater sampleProductsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != dcrSampleProductsList) {
            for (DCRSampleProducts dcrSampleProducts : dcrSampleProductsList) {
                View sampleProductView = sampleProductsInflater.inflate(R.layout.activity_doctor_sample_products_report, null);
                TextView txtViewSamplesName = (TextView) sampleProductView.findViewById(R.id.samples_name);
                TextView txtViewSampleQuantity = (TextView) sampleProductView.findViewById(R.id.samples_quantity);
                if (dcrSampleProducts.getProducbatchlist() != null && dcrSampleProducts.getProducbatchlist().size() > 0) {
                    txtViewSamplesName.setText(dcrSampleProducts.getProduct_Name());
                    StringBuilder builder = new StringBuilder();
                    for (DCRSampleProducts sampleProducts : dcrSampleProducts.getProducbatchlist()) {
                        // Online reports show the quantity provided per batch; local data shows
                        // the batch's current stock. Example: batch "B1" with 5 units of type
                        // "Sample" gives "B1 (5 units | Sample)". Every line, the last included,
                        // ends with "\n".
                        if (mOnlineRequired == 1)
                            builder.append(sampleProducts.getBatch_Number() + " (" + sampleProducts.getBatch_Quantity_Provided() + " units" + " | " + dcrSampleProducts.getProduct_Type_Name() + ")" + "\n");
                        else
                            builder.append(sampleProducts.getBatch_Number() + " (" + sampleProducts.getBatch_Current_Stock() + " units" + " | " + dcrSampleProducts.getProduct_Type_Name() + ")" + "\n");
                    }
                    txtViewSampleQuantity.setText(builder.toString());
                } else {
                    // With no batch list, a single line shows the product-level quantity. Example:
                    // 10 units of "Sample" gives "10 units | Sample".
                    int quantity_Provided = dcrSampleProducts.getQuantity_Provided();
                    String product_Name = dcrSampleProducts.getProduct_Name();
                    txtViewSamplesName.setText(product_Name);
                    txtViewSampleQuantity.setText(quantity_Provided + " units" + " | " + dcrSampleProducts.getProduct_Type_Name());
                }
                reportSamplesProductContainer.addView(sampleProductView);
            }
        }
    }

    private void getChemistDetailedProducts() {
        DCRChemistDayDetailedProductRepository dcrChemistDayDetailedProductRepository = new DCRChemistDayDetailedProductRepository(this);
        dcrChemistDayDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> dcrChemistDayDetailedProductsList) {
                if (dcrChemistDayDetailedProductsList != null && dcrChemistDayDetailedProductsList.size() > 0) {
                    dcrChemistDayDetailedProductList = dcrChemistDayDetailedProductsList;
                    bindDCRChemistDetailedProductDetails();
                } else {
                    mTxtViewDetailedEmptyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String failedMessage) {
            }
        });
        // Detailed products always use the report query, with the mode flag passed through.
        dcrChemistDayDetailedProductRepository.GetDCRChemistDetailedProductsForReport(mDCRId, mChemistVisitId, mDCR_Code, mVisitId, mOnlineRequired);
    }

    private void bindDCRChemistDetailedProductDetails() {

        LinearLayout reportDetailedProductContainer = (LinearLayout) findViewById(R.id.detailed_prod_details_ll);
        LayoutInflater detailedProductsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != dcrChemistDayDetailedProductList) {
            for (DCRChemistDayDetailedProduct dcrChemistDayDetailedProduct : dcrChemistDayDetailedProductList) {
                View detailedProductView = detailedProductsInflater.inflate(R.layout.activity_doctor_detailed_products_report, null);
                TextView txtViewDetailedProdName = (TextView) detailedProductView.findViewById(R.id.detailed_prod_name);
                txtViewDetailedProdName.setText(dcrChemistDayDetailedProduct.getSales_Product_Name());
                reportDetailedProductContainer.addView(detailedProductView);
            }
        }
    }

    private void getChemistAttachmentDetails() {
        DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(this);
        dcrChemistDayAttachmentRepository.setGetDCRChemistAttachments(new DCRChemistDayAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> dcrChemistDayAttachmentList) {
                if (dcrChemistDayAttachmentList != null && dcrChemistDayAttachmentList.size() > 0) {

                    // The outer instance is named because the parameter shadows the field.
                    ViewUserPerDayDoctorDetailsActivity.this.dcrChemistDayAttachmentList = dcrChemistDayAttachmentList;
                    // The empty view is hidden explicitly so it does not sit above the attachment
                    // rows.
                    txtAttachmentsEmptyView.setVisibility(View.GONE);
                    bindChemistVisitAttachments();
                } else {
                    txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String failedMessage) {
            }
        });
        // Attachments also need the user code, passed along with the ids and mode flag.
        dcrChemistDayAttachmentRepository.getDCRChemistVisitAttachmentsForReports(mDCRId, mChemistVisitId, mDCR_Code, mVisitId, mUserCode, mOnlineRequired);
    }

    private void bindChemistVisitAttachments() {
        LinearLayout dcrChemistVisitAttachmentContainer = (LinearLayout) findViewById(R.id.attachment_details_report_l1);
        LayoutInflater attachmentsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // An empty Blob_Url means the file has not been uploaded. Such rows get no click handler
        // and show the file name marked as yet to be uploaded.
        if (null != dcrChemistDayAttachmentList && dcrChemistDayAttachmentList.size() > 0) {
            for (final DCRChemistDayAttachment dcrChemistDayAttachment : dcrChemistDayAttachmentList) {
                View attachmentView = attachmentsInflater.inflate(R.layout.dcr_attachment_list_item, null);
                TextView txtViewAttachmentName = (TextView) attachmentView.findViewById(R.id.attachment_detail);
                if (!TextUtils.isEmpty(dcrChemistDayAttachment.getBlob_Url())) {
                    // The displayed name falls back to the blob URL when no uploaded file name is
                    // stored.
                    String attachmentName = TextUtils.isEmpty(dcrChemistDayAttachment.getUploaded_File_Name()) ? dcrChemistDayAttachment.getBlob_Url() :
                            dcrChemistDayAttachment.getUploaded_File_Name();
                    txtViewAttachmentName.setText(attachmentName);
                    txtViewAttachmentName.setTextColor(getResources().getColor(R.color.blue));
                    txtViewAttachmentName.setPaintFlags(txtViewAttachmentName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    txtViewAttachmentName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without a network the tap does nothing and gives no message.
                            if (NetworkUtils.isNetworkAvailable(ViewUserPerDayDoctorDetailsActivity.this)) {
                                // The chemist attachment is copied into a DCRDoctorVisitAttachment
                                // because checkstoragepermission takes that type. Only the blob
                                // URL and file name are carried over.
                                DCRDoctorVisitAttachment tempdcrDoctorVisitAttachmentObject = new DCRDoctorVisitAttachment();
                                tempdcrDoctorVisitAttachmentObject.setBlob_Url(dcrChemistDayAttachment.getBlob_Url());
                                tempdcrDoctorVisitAttachmentObject.setUploaded_File_Name(dcrChemistDayAttachment.getUploaded_File_Name());
                                checkstoragepermission(tempdcrDoctorVisitAttachmentObject);
                            }
                        }
                    });
                } else {
                    // With no file name the row text is empty. Otherwise the name is followed by
                    // the yet-to-be-uploaded string in bold, rendered as HTML.
                    String attachmentName = TextUtils.isEmpty(dcrChemistDayAttachment.getUploaded_File_Name()) ?
                            "" : dcrChemistDayAttachment.getUploaded_File_Name() + " - \n <b>" + getString(R.string.yet_to_be_uploaded) + "</b>";
                    txtViewAttachmentName.setText(Html.fromHtml(attachmentName));
                }
                dcrChemistVisitAttachmentContainer.addView(attachmentView);
            }
        }
    }

    private void getChemistFollowUpDetails() {
        DCRChemistDayFollowUpRepository dcrChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(this);
        dcrChemistDayFollowUpRepository.setGetDCRChemistDayFollowUps(new DCRChemistDayFollowUpRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> dcrChemistDayFollowUpList) {
                if (dcrChemistDayFollowUpList != null && dcrChemistDayFollowUpList.size() > 0) {

                    // The empty view is hidden explicitly so it does not sit above the follow-up
                    // rows.
                    txtFollowUpEmptyView.setVisibility(View.GONE);
                    ViewUserPerDayDoctorDetailsActivity.this.dcrChemistDayFollowUpList = dcrChemistDayFollowUpList;
                    bindChemistVisitFollowUps();
                } else {
                    txtFollowUpEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String failedMessage) {
                // Unlike the other sections, a failed follow-up load shows the empty-state text as
                // well.
                txtFollowUpEmptyView.setVisibility(View.VISIBLE);
            }
        });
        dcrChemistDayFollowUpRepository.getDCRChemistFollowUpsForReports(mDCRId, mChemistVisitId, mDCR_Code, mVisitId, mUserCode, mOnlineRequired);
    }

    private void bindChemistVisitFollowUps() {
        LinearLayout dcrChemistVisitFollowUpContainer = (LinearLayout) findViewById(R.id.followup_details_report_l1);
        LayoutInflater attachmentsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != dcrChemistDayFollowUpList && dcrChemistDayFollowUpList.size() > 0) {
            for (DCRChemistDayFollowUp dcrChemistDayFollowUp : dcrChemistDayFollowUpList) {
                View followUpView = attachmentsInflater.inflate(R.layout.dcr_followup_list_item, null);
                TextView txtViewDate = (TextView) followUpView.findViewById(R.id.txt_date);
                TextView txtViewRemarks = (TextView) followUpView.findViewById(R.id.txt_remarks);
                // With no due date, the date view keeps its layout text.
                if (dcrChemistDayFollowUp.getDue_Date() != null) {
                    String date = DateHelper.getDisplayFormat(dcrChemistDayFollowUp.getDue_Date(), "yyyy-MM-dd");
                    txtViewDate.setText(date);
                }
                txtViewRemarks.setText(dcrChemistDayFollowUp.getTasks());
                dcrChemistVisitFollowUpContainer.addView(followUpView);
            }
        }
    }

    private void getChemistRCPADetails() {
        DCRChemistDayRCPAOwnRepository dcrChemistDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(context);
        dcrChemistDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> chemsitDayRCPAOwns) {
                if (chemsitDayRCPAOwns != null && chemsitDayRCPAOwns.size() > 0) {
                    // The list is kept in the field and also passed on. The bind method reads its
                    // parameter, which shadows the field.
                    dcrChemsitDayRCPAOwnList = chemsitDayRCPAOwns;
                    bindChemistVisitRCPADetails(chemsitDayRCPAOwns);
                } else {
                    txtRCPAEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String failedMessage) {
                // A failed RCPA load is only logged. The empty-state text stays as the layout sets
                // it.
                Log.d("Chemist RCPA Error", failedMessage);
            }
        });
        // As for accompanists, local mode uses only the DCR and chemist visit ids. Report mode
        // also needs the DCR code, visit id and user code.
        if (mOnlineRequired == 0) {
            dcrChemistDayRCPAOwnRepository.getRcpaForViewReports(mDCRId, mChemistVisitId);
        } else {
            dcrChemistDayRCPAOwnRepository.getRCPADetailsForChemistVisitForReports(mDCR_Code, mVisitId, mUserCode, mDCRId, mChemistVisitId, mOnlineRequired);
        }
    }

    private void bindChemistVisitRCPADetails(List<DCRChemsitDayRCPAOwn> dcrChemsitDayRCPAOwnList) {
        LinearLayout Doctor_rcpa_details_ll = (LinearLayout) findViewById(R.id.RCPA_details_ll);
        LayoutInflater rcpaInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null != dcrChemsitDayRCPAOwnList) {
            for (DCRChemsitDayRCPAOwn dcrChemsitDayRCPAOwn : dcrChemsitDayRCPAOwnList) {
                View doctorRcpaView = rcpaInflator.inflate(R.layout.activity_dcr_chemist_rcpa_report, null);
                TextView txtviewCustName = (TextView) doctorRcpaView.findViewById(R.id.doctor_name);
                TextView txtviewProdName = (TextView) doctorRcpaView.findViewById(R.id.own_product);
                TextView txtviewQuantity = (TextView) doctorRcpaView.findViewById(R.id.own_product_count);
                TextView txtviewRemarks = (TextView) doctorRcpaView.findViewById(R.id.own_product_remarks);
                TextView txtviewMoreRCPADetails = (TextView) doctorRcpaView.findViewById(R.id.view_more_rcpa_details);
                TextView txtViewrcpaRemarks = (TextView) doctorRcpaView.findViewById(R.id.rcpa_remarks);
                TextView txtViewRxValue = (TextView) doctorRcpaView.findViewById(R.id.rx_number);

                txtviewCustName.setText("Doctor Name : " + dcrChemsitDayRCPAOwn.getCustomer_Name());
                // The remarks line is only made visible here. With empty remarks it keeps the
                // visibility set in the row layout.
                if (!TextUtils.isEmpty(dcrChemsitDayRCPAOwn.getRemarksName())) {
                    txtViewrcpaRemarks.setVisibility(View.VISIBLE);
                    txtViewrcpaRemarks.setText("Doctor Remarks : " + dcrChemsitDayRCPAOwn.getRemarksName());
                }
                txtviewProdName.setText("Own Product : " + dcrChemsitDayRCPAOwn.getProduct_Name());
                txtviewQuantity.setText("Own Product Qty : " + dcrChemsitDayRCPAOwn.getQty() + " Units");

                // A non-empty C_RCPA_OWN replaces the default quantity label. Example: "Own Qty"
                // and quantity 4 give "Own Qty : 4 Units".
                if (!TextUtils.isEmpty(C_RCPA_OWN))
                    txtviewQuantity.setText(C_RCPA_OWN + " : " + dcrChemsitDayRCPAOwn.getQty() + " Units");

                if (!TextUtils.isEmpty(dcrChemsitDayRCPAOwn.getProduct_Remarks()))
                    txtviewRemarks.setText("Own Product Remarks : " + dcrChemsitDayRCPAOwn.getProduct_Remarks());
                else
                    txtviewRemarks.setVisibility(View.GONE);

                // The Rx line is shown only for a positive Rx number. A non-empty RX_NUM replaces
                // the "Rx Number:" prefix without adding a colon. Example: "Rx#" and 12 give "Rx#
                // 12".
                if (dcrChemsitDayRCPAOwn.getRxNumber() > 0) {
                    txtViewRxValue.setText("Rx Number: " + dcrChemsitDayRCPAOwn.getRxNumber());

                    if (!TextUtils.isEmpty(RX_NUM))
                        txtViewRxValue.setText(RX_NUM + " " + dcrChemsitDayRCPAOwn.getRxNumber());
                } else
                    txtViewRxValue.setVisibility(View.GONE);

                // The leading space is part of the displayed link text.
                txtviewMoreRCPADetails.setText(" View Competitor Products");
                // Each row gets its own listener bound to that RCPA entry, so the
                // competitor-products view opens for the tapped row.
                txtviewMoreRCPADetails.setOnClickListener(handleChemistRCPADetailsClick(dcrChemsitDayRCPAOwn));
                Doctor_rcpa_details_ll.addView(doctorRcpaView);
            }
        }
    }

}
