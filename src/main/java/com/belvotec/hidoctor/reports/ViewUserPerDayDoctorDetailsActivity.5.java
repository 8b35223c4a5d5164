package com.belvotec.hidoctor.reports;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorAdditionInfo;
import com.belvotec.hidoctor.db.DCRDoctorAdditionalInfoRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRFollowUpsRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the report sections of one doctor visit. Each section is loaded through its own
 * repository: the callback is registered first, then the query runs. Every query is keyed by
 * mDCRId, mVisitId, mDCR_Code and mDoctorVisitCode, plus mOnlineRequired.
 */
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity {

    private DCRDoctorVisit mDCRDoctorVisitDetails;
    private List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList;
    private List<DCRFollowUp> dcrFollowUpList;
    private List<DCRDoctorAdditionInfo> dcrAdditionalInfoList;
    private List<OrderHeader> dcrOrderList;
    private List<DCRChemistVisit> dcrChemistVisitList;

    private List<DCRDoctorAccompanist> doctorAccompanistList;
    private List<DCRSampleProducts> dcrSampleProductsList;


    private List<DCRDetailedProducts> dcrDetailedProductsList;
    /**
     * Detailing report rows come from the same row type as detailed products, but from a different
     * query.
     */
    private List<DCRDetailedProducts> dcrDetailingReportList;


    String dcrDate;
    User mSelectedUser;
    private TextView txtOrderEmptyView;
    private TextView mTxtViewChemistEmptyView;
    private TextView mTxtViewAccompanistEmptyView;
    private TextView mTxtViewSampleEmptyView;
    private TextView mTxtViewDetailedEmptyList;
    private TextView txtAttachmentsEmptyView;
    private TextView txtFollowUpEmptyView;
    private TextView txtAdditionalEmptyView;
    /**
     * mOnlineRequired stays 0 unless set elsewhere. It is passed unchanged to every repository
     * query.
     */
    private int mOnlineRequired = 0;
    LinearLayout detailingReportParentView;
    /**
     * This list is filled only by getDCRProductCallReports, and only with a non-empty result.
     */
    private List<DCRDetailedProducts> dcrProductCallReportList;


    /**
     * Unlike most sections, an empty product call report hides the whole parent view instead of
     * showing an empty label. productCallReportParentView must be assigned before the result
     * arrives.
     */
    private void getDCRProductCallReports() {
        DCRDetailedProductsRepository mDCRDetailedProductsRepository = new DCRDetailedProductsRepository(this);
        mDCRDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> dcrDetailedProduct) {
                if (dcrDetailedProduct != null && dcrDetailedProduct.size() > 0) {
                    dcrProductCallReportList = dcrDetailedProduct;
                    bindDCRProductCallReportDetails();
                } else
                    productCallReportParentView.setVisibility(View.GONE);
            }

            // A failure leaves the section in whatever visibility it already had.
            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
            }
        });

        // The callback is set before the request, so the result has somewhere to go even if the
        // repository answers at once.
        mDCRDetailedProductsRepository.GetDCRProductCallReportForReport(mDCRId, mVisitId, mDCR_Code,
                mDoctorVisitCode, mOnlineRequired);
    }

    LinearLayout productCallReportParentView;

    private void bindDCRProductCallReportDetails() {
        LinearLayout productCallReportLayout = (LinearLayout) findViewById(R.id.product_call_report_details_ll);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;

        // The parent view becomes visible only once a list has been stored.
        if (dcrProductCallReportList != null) {
            productCallReportParentView.setVisibility(View.VISIBLE);
            new ArrayList<>();
            new DCRDetailedProducts.CompetitorDetailsModel();
            new ArrayList<>();
            for (DCRDetailedProducts dcrDetailedProducts : dcrProductCallReportList) {
                // Rows are appended to productCallReportLayout without clearing it first. Calling
                // this method twice adds every row again.
                view = inflater.inflate(R.layout.activity_doctor_detailing_product_call_report, null);
                TextView disease_name = (TextView) view.findViewById(R.id.disease_name);
                TextView relatedProduct = (TextView) view.findViewById(R.id.related_product);
                TextView reportStatus = (TextView) view.findViewById(R.id.promotion_status);
                TextView typeName = (TextView) view.findViewById(R.id.type_name);
                TextView report_comments = (TextView) view.findViewById(R.id.report_comments);
                TextView next_action_comments = (TextView) view.findViewById(R.id.next_action_comments);
                // The row layout has six fields. This report fills disease, related product and
                // report comments, and hides the other three.
                disease_name.setVisibility(View.VISIBLE);
                relatedProduct.setVisibility(View.VISIBLE);
                reportStatus.setVisibility(View.GONE);
                typeName.setVisibility(View.GONE);
                report_comments.setVisibility(View.VISIBLE);
                next_action_comments.setVisibility(View.GONE);
                // TextUtils.isEmpty is true for null as well as "", so a missing value shows
                // "N.A".
                if (!TextUtils.isEmpty(dcrDetailedProducts.getDetailing_Disease()))
                    disease_name.setText("Disease Name : " + dcrDetailedProducts.getDetailing_Disease());
                else
                    disease_name.setText("Disease Name : N.A");

                if (!TextUtils.isEmpty(dcrDetailedProducts.getRelated_Product_Name()))
                    relatedProduct.setText("Related ProductName : " + dcrDetailedProducts.getRelated_Product_Name());
                else
                    relatedProduct.setText("Related ProductName : N.A");

                if (!TextUtils.isEmpty(dcrDetailedProducts.getReport_Comments()))
                    report_comments.setText("Report: " + dcrDetailedProducts.getReport_Comments());
                else
                    report_comments.setText("Report : N.A");

                productCallReportLayout.addView(view);
            }

        }
    }

    private int mDCRId;

    private int mVisitId;

    private String mDCR_Code;

    private String mDoctorVisitCode;

    public String mUserCode;

    private String mDoctorName;

    /**
     * Must be set before getDCRPOBDetails is called. Both the request and the filter read it.
     */
    public DCRDoctorVisit dcrDoctorVisit;
    /**
     * Must be set before getChemistPOBDetails is called. It supplies the chemist code, region and
     * name for the request and the filter.
     */
    public DCRChemistVisit dcrChemistVisit;

    private void getDoctorVisitDetails() {
        DCRDoctorVisitRepository mDCRDoctorVisitRepository = new DCRDoctorVisitRepository(this);
        mDCRDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> doctorVisit) {
                if (doctorVisit != null && doctorVisit.size() > 0) {
                    // Only the first visit record returned is bound, and its doctor name is kept
                    // in mDoctorName.
                    mDCRDoctorVisitDetails = doctorVisit.get(0);
                    mDoctorName = mDCRDoctorVisitDetails.getDoctor_Name();
                    bindDoctorVisitDetails(mDCRDoctorVisitDetails);
                }
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String error) {

            }


        });

        mDCRDoctorVisitRepository.GetDCRDoctorVisitDetailsForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }

    /**
     * An empty result shows the accompanist empty label. A failure changes nothing.
     */
    private void getDoctorAccompanistDetails() {
        DCRDoctorAccompanistRepository mDCRDoctorAccompanistRepository = new DCRDoctorAccompanistRepository(this);

        mDCRDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> doctorAccompanistList) {
                if (doctorAccompanistList != null && doctorAccompanistList.size() > 0) {
                    // The callback parameter shadows the field, so the field is set through the
                    // outer instance.
                    ViewUserPerDayDoctorDetailsActivity.this.doctorAccompanistList = doctorAccompanistList;
                    bindDCRDoctorAccompanistDetails();
                } else
                    mTxtViewAccompanistEmptyView.setVisibility(View.VISIBLE);

            }

            @Override
            public void getDoctorAccompanistFailureCB(String error) {
            }
        });
        mDCRDoctorAccompanistRepository.getDCRDoctorAccompanistForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }


    private void getDCRSampleProductsDetails() {
        DCRSampleProductsRepository mDCRSampleProductsRepository = new DCRSampleProductsRepository(this);
        mDCRSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> dcrSampleProductsList) {
                if (dcrSampleProductsList != null && dcrSampleProductsList.size() > 0) {
                    // The field is assigned before it is passed on, so it matches what was bound.
                    ViewUserPerDayDoctorDetailsActivity.this.dcrSampleProductsList = dcrSampleProductsList;
                    bindDCRSampleProductDetails(ViewUserPerDayDoctorDetailsActivity.this.dcrSampleProductsList);
                } else mTxtViewSampleEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void getSampleProductsFailureCB(String error) {

            }
        });
        mDCRSampleProductsRepository.GetDCRSampleProductsForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }

    private void getDCRDetailedProducts() {
        // Each query on DCRDetailedProductsRepository gets its own instance and callback. This
        // keeps detailed products, detailing reports and product call reports in separate lists.
        DCRDetailedProductsRepository mDCRDetailedProductsRepository = new DCRDetailedProductsRepository(this);
        mDCRDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> dcrDetailedProducts) {
                if (dcrDetailedProducts != null && dcrDetailedProducts.size() > 0) {
                    dcrDetailedProductsList = dcrDetailedProducts;
                    // An empty or null result shows mTxtViewDetailedEmptyList instead of binding.
                    bindDCRDetailedProductDetails();
                } else
                    mTxtViewDetailedEmptyList.setVisibility(View.VISIBLE);
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
            }
        });

        mDCRDetailedProductsRepository.GetDCRDetailedProductsForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }

    private void getDCRDetailingReports() {
        DCRDetailedProductsRepository mDCRDetailedProductsRepository = new DCRDetailedProductsRepository(this);
        mDCRDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> dcrDetailedProduct) {
                if (dcrDetailedProduct != null && dcrDetailedProduct.size() > 0) {
                    dcrDetailingReportList = dcrDetailedProduct;
                    bindDCRDetailingReportDetails();
                } else
                    detailingReportParentView.setVisibility(View.GONE);
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
            }
        });

        mDCRDetailedProductsRepository.GetDCRDetailingReportForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }

    private void getDCRChemistVisitDetails() {
        DCRChemistsVisitRepository mDCRChemistVisitRepository = new DCRChemistsVisitRepository(this);
        mDCRChemistVisitRepository
                .setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
                    @Override
                    public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisit) {
                        if (dcrChemistVisit != null && dcrChemistVisit.size() > 0) {
                            // An empty chemist result shows mTxtViewChemistEmptyView. A failure
                            // leaves the section unchanged.
                            dcrChemistVisitList = dcrChemistVisit;
                            bindDCRChemistVisitDetails();
                        } else
                            mTxtViewChemistEmptyView.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void getDCRChemistsVisitFailureCB(String error) {
                    }
                });
        mDCRChemistVisitRepository.GetChemistVisitDetailsForReports(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }


    private void getDCRPOBDetails() {
        OrderRepository mOrderRepository = new OrderRepository(this);
        mOrderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaderList) {
                if (orderHeaderList != null && orderHeaderList.size() > 0) {
                    // Keep only the orders that belong to this doctor visit.
                    dcrOrderList = new ArrayList<OrderHeader>();
                    for (OrderHeader orderHeader : orderHeaderList) {
                        // An order with code, name and speciality all present is matched on doctor
                        // name and speciality, ignoring case. Its customer code is not compared
                        // here.
                        if (!TextUtils.isEmpty(orderHeader.getCustomer_Code()) && !TextUtils.isEmpty(orderHeader.getCustomer_Name()) && !TextUtils.isEmpty(orderHeader.getCustomer_Speciality())) {
                            // dcrDoctorVisit and its doctor name and speciality must be non-null
                            // before getDCRPOBDetails runs. They are dereferenced here and in the
                            // request below.
                            if (dcrDoctorVisit.getDoctor_Name().equalsIgnoreCase(orderHeader.getCustomer_Name()) && dcrDoctorVisit.getSpeciality_Name().equalsIgnoreCase(orderHeader.getCustomer_Speciality())) {
                                dcrOrderList.add(orderHeader);
                            }
                        } else {
                            // Inside this branch, an order that has a customer code but lacks a
                            // name or speciality is never added.
                            if (TextUtils.isEmpty(orderHeader.getCustomer_Code())) {
                                if (dcrDoctorVisit.getDoctor_Code() != null) {
                                    if (dcrDoctorVisit.getDoctor_Code().equalsIgnoreCase(orderHeader.getCustomer_Code())) {
                                        dcrOrderList.add(orderHeader);
                                    }
                                } else {
                                    // When the visit has no doctor code, the order falls back to a
                                    // name and speciality match. It is used only if the order
                                    // carries both.
                                    if (!TextUtils.isEmpty(orderHeader.getCustomer_Name()) && !TextUtils.isEmpty(orderHeader.getCustomer_Speciality())) {
                                        if (dcrDoctorVisit.getDoctor_Name().equalsIgnoreCase(orderHeader.getCustomer_Name()) && dcrDoctorVisit.getSpeciality_Name().equalsIgnoreCase(orderHeader.getCustomer_Speciality())) {
                                            dcrOrderList.add(orderHeader);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Binding runs even when filtering kept no orders. In that case
                    // txtOrderEmptyView is not shown here.
                    bindDoctorVisitPOB();
                } else txtOrderEmptyView.setVisibility(View.VISIBLE);
            }

            // A failed order request shows the same empty label as a request that returns no
            // orders.
            @Override
            public void GetOrderHeadersFailure(String error) {
                txtOrderEmptyView.setVisibility(View.VISIBLE);
            }
        });

        mOrderRepository.getOrderHeadersForReports(
                dcrDoctorVisit.getDoctor_Code(),
                dcrDoctorVisit.getDoctor_Region_Code(), PreferenceUtils.getDCRDate(this),
                dcrDoctorVisit.getDoctor_Name(), /* Entity Name */
                dcrDoctorVisit.getSpeciality_Name(), /* Entity Speciality */
                dcrDoctorVisit.getDCR_Actual_Date(), /* DCR Actual Date */
                dcrDoctorVisit.getDCR_Actual_Date(), /* DCR Actual date */
                mOnlineRequired,
                "D", mSelectedUser);
    }

    private void getChemistPOBDetails() {
        OrderRepository mOrderRepository = new OrderRepository(this);
        mOrderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaderList) {
                if (orderHeaderList != null && orderHeaderList.size() > 0) {
                    dcrOrderList = new ArrayList<OrderHeader>();
                    for (OrderHeader orderHeader : orderHeaderList) {
                        // A chemist order with no customer code is matched by chemist name,
                        // ignoring case. Otherwise only an equal chemist code keeps it, even if
                        // the names agree.
                        if (TextUtils.isEmpty(orderHeader.Customer_Code)) {
                            if (!TextUtils.isEmpty(dcrChemistVisit.getChemist_Name()) && dcrChemistVisit.getChemist_Name().equalsIgnoreCase(orderHeader.getCustomer_Name())) {
                                dcrOrderList.add(orderHeader);
                            }
                        } else if (!TextUtils.isEmpty(orderHeader.Customer_Code) && !TextUtils.isEmpty(dcrChemistVisit.getChemist_Code()) && dcrChemistVisit.getChemist_Code().equalsIgnoreCase(orderHeader.getCustomer_Code())) {
                            dcrOrderList.add(orderHeader);
                        }
                    }
                    // Doctor and chemist orders share dcrOrderList and bindDoctorVisitPOB.
                    // Whichever response arrives last replaces the list the other one built.
                    bindDoctorVisitPOB();
                } else {
                    txtOrderEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetOrderHeadersFailure(String error) {
                txtOrderEmptyView.setVisibility(View.VISIBLE);
            }
        });

        // The chemist request passes dcrDate for both date arguments instead of the visit's actual
        // date.
        mOrderRepository.getChemistOrderHeadersForReports(
                dcrChemistVisit.getChemist_Code(), /*CHEMIST CODE*/
                dcrChemistVisit.getRegionCode(), /*CHEMIST REGION CODE*/
                PreferenceUtils.getDCRDate(this),
                dcrChemistVisit.getChemist_Name(), /* Entity Name */
                "", /* Entity Speciality Here I am  passing Blank ""*/
                dcrDate,
                dcrDate,
                mOnlineRequired,
                "C",
                mSelectedUser);
    }

    private void getDCRAttachmentDetails() {
        DCRDoctorVisitAttachmentsRepository mAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(this);
        mAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachments) {
                if (dcrDoctorVisitAttachments != null && dcrDoctorVisitAttachments.size() > 0) {
                    dcrDoctorVisitAttachmentList = dcrDoctorVisitAttachments;
                    // The empty label is hidden before binding, so it never shows together with
                    // the attachment rows.
                    txtAttachmentsEmptyView.setVisibility(View.GONE);
                    bindDoctorVisitAttachments();
                } else
                    txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void GetDCRAttachmentsFailure(String error) {
                txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
            }
        });
        // Attachments, follow-ups and additional info also pass mUserCode, which the other section
        // queries do not.
        mAttachmentsRepository.getDCRDoctorVisitAttachmentsForReports(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mUserCode, mOnlineRequired);
    }

    private void getDCRFollowUpDetails() {
        DCRFollowUpsRepository mFollowUpsRepository = new DCRFollowUpsRepository(this);
        mFollowUpsRepository.setGetDCRFollowUps(new DCRFollowUpsRepository.GetDCRFollowUps() {
            @Override
            public void GetDCRFollowUpsSuccess(List<DCRFollowUp> followUpList) {
                if (followUpList != null && followUpList.size() > 0) {
                    // As with attachments, a failure and an empty result both show the follow-up
                    // empty label.
                    txtFollowUpEmptyView.setVisibility(View.GONE);
                    dcrFollowUpList = followUpList;
                    bindDoctorVisitFollowUps();
                } else
                    txtFollowUpEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void GetDCRFollowUpsFailure(String error) {
                txtFollowUpEmptyView.setVisibility(View.VISIBLE);
            }
        });
        mFollowUpsRepository.getDCRFollowUpsForReports(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mUserCode, mOnlineRequired);
    }

    private void getDCRAdditionalInfoDetails() {
        DCRDoctorAdditionalInfoRepository mAdditionalInfoRepository = new DCRDoctorAdditionalInfoRepository(this);
        mAdditionalInfoRepository.setGetDCRAdditionalInfoCB(new DCRDoctorAdditionalInfoRepository.GetDCRAdditionalInfoCB() {
            @Override
            public void getDCRAdditionalInfoSuccessCB(List<DCRDoctorAdditionInfo> dcrDoctorAdditionInfos) {
                if (dcrDoctorAdditionInfos != null && dcrDoctorAdditionInfos.size() > 0) {
                    // The empty label is hidden explicitly before the list is bound.
                    txtAdditionalEmptyView.setVisibility(View.GONE);
                    dcrAdditionalInfoList = dcrDoctorAdditionInfos;
                    bindDoctorAdditionalInfo();
                } else
                    txtAdditionalEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void getDCRAdditionalInfoFailureCB(String error) {
                // A failed request shows the same empty label as a request that returns no
                // additional info.
                txtAdditionalEmptyView.setVisibility(View.VISIBLE);
            }
        });
        mAdditionalInfoRepository.getDCRAdditionslInfoForReports(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mUserCode, mOnlineRequired);
    }


}
