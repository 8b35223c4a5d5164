package com.belvotec.hidoctor.reports;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDetailedProductRepository;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalSampleRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalContactDetailsRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Report screen for one visit on one DCR day. Each section is loaded through a repository callback
 * and bound into its own layout, or its empty view is shown. When mOnlineRequired is 0 data comes
 * from the local database by mDCRId and mVisitId; otherwise it is requested from the server for
 * the whole dcrDate.
 */
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity {
    private int mDCRId;
    private int mVisitId;
    public String mUserCode;
    User mSelectedUser;
    String dcrDate, selectedReportDate;
    private int mOnlineRequired = 0;
    final Context context = this;
    private List<DCRChemistDayDetailedProduct> dcrHospitalDetailedProductList;
    public HospitalModel dcrHospitalVisits;
    private List<DCRSampleProducts> dcrHospitalSampleProductsList;
    private List<HospitalModel> dcrHospitalContactDetailsList;
    private List<DCRChemistVisit.lstChemistContacts> dcrChemistContactDetailsList;
    private List<OrderHeader> dcrOrderList;
    private List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList;
    private TextView mTxtViewDetailedEmptyList, mTxtViewSampleEmptyView, mTxtViewContactDetailsEmptyView, txtOrderEmptyView, txtAttachmentsEmptyView;

    private void getHospitalDetailedProducts() {
        final DCRHospitalDetailedProductRepository hospitalDetailedProductRepository = new DCRHospitalDetailedProductRepository(context);
        hospitalDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRHospitalDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> dcrHospitalProductsList) {
                // The repository returns every detailed product for the user on dcrDate, so rows
                // are kept only when their visit id equals mVisitId. The empty view is shown only
                // when the whole response is empty, not when the filter leaves no rows.
                if (dcrHospitalProductsList != null && dcrHospitalProductsList.size() > 0) {
                    List<DCRChemistDayDetailedProduct> filterHospitalProductWithVisitId = new ArrayList<>();
                    for (DCRChemistDayDetailedProduct hospitalProducts : dcrHospitalProductsList) {
                        if (mVisitId == hospitalProducts.getVisit_Id()) {
                            filterHospitalProductWithVisitId.add(hospitalProducts);
                        }
                    }
                    dcrHospitalDetailedProductList = filterHospitalProductWithVisitId;
                    bindDCRHospitalDetailedProductDetails();
                } else {
                    mTxtViewDetailedEmptyList.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String error) {

            }
        });
        // The same call serves both modes, with mOnlineRequired passed through, unlike the sample
        // and contact sections, which branch here.
        hospitalDetailedProductRepository.getDCRHospitalDetaileddProductBasedOnDate(mUserCode, dcrDate, mOnlineRequired);
    }

    private void bindDCRHospitalDetailedProductDetails() {
        LinearLayout detailedProductDetailsLayout = (LinearLayout) findViewById(R.id.detailed_prod_details_ll);
        LayoutInflater detailedProductInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call appends one inflated row per product and never clears the layout.
        if (dcrHospitalDetailedProductList != null) {
            for (DCRChemistDayDetailedProduct product : dcrHospitalDetailedProductList) {
                // Inflating with a null parent drops the root layout params of the row layout, so
                // the row takes the LinearLayout's default params.
                final View v = detailedProductInflater.inflate(R.layout.activity_doctor_detailed_products_report, null);
                TextView detailedProductName = (TextView) v.findViewById(R.id.detailed_prod_name);
                detailedProductName.setText(product.getProduct_Name());
                detailedProductDetailsLayout.addView(v);
            }
        }
    }

    private void getHospitalSampleProductDetails() {
        final DCRHospitalSampleRepository hospitalSampleRepository = new DCRHospitalSampleRepository(this);
        hospitalSampleRepository.setGetDCRChemistSampleDetails(new DCRHospitalSampleRepository.GetDCRChemistDaySampleDetails() {
            @Override
            public void GetDCRChemistDaySampleDetailsSuccess(List<DCRSampleProducts> sampleProductsList) {
                // The server path returns the samples of every visit on dcrDate, so the list is
                // narrowed to mVisitId after either path.
                if (sampleProductsList != null && sampleProductsList.size() > 0) {
                    List<DCRSampleProducts> sampleProductList = new ArrayList<>();
                    for (DCRSampleProducts products : sampleProductsList) {
                        if (mVisitId == products.getVisit_Id()) {
                            sampleProductList.add(products);
                        }
                    }
                    dcrHospitalSampleProductsList = sampleProductList;
                    bindDCRHospitalSampleProductDetails();
                } else {
                    mTxtViewSampleEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetDCRChemistDaySampleDetailsFailure(String error) {
            }
        });

        if (mOnlineRequired == 0) {
            hospitalSampleRepository.getSamplePromotionListDCRIdANDVisitIdFromDB(mDCRId, mVisitId);
        } else {
            // A single-day range, with start and end both dcrDate, covering every DCR status.
            DCRParameterV59 dcrParam = new DCRParameterV59();
            dcrParam.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            dcrParam.setUserCode(mUserCode);
            dcrParam.setStartDate(dcrDate);
            dcrParam.setEndDate(dcrDate);
            dcrParam.setDCRStatus("ALL");
            dcrParam.setFlag("F");
            hospitalSampleRepository.getHospitalSamplePromotionListService(dcrParam);
        }
    }

    private void bindDCRHospitalSampleProductDetails() {
        LinearLayout sampleProductDetailsLayout = (LinearLayout) findViewById(R.id.samples_details_l1);
        LayoutInflater sampleProductInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView tvProductName;
        TextView tvSampleProductBatch;
        if (dcrHospitalSampleProductsList != null) {
            for (DCRSampleProducts products : dcrHospitalSampleProductsList) {
                final View v = sampleProductInflater.inflate(R.layout.activity_doctor_sample_products_report, null);
                tvProductName = (TextView) v.findViewById(R.id.samples_name);
                tvSampleProductBatch = (TextView) v.findViewById(R.id.samples_quantity);
                int quantityProvided = 0;
                // A product with batches shows one line per batch. For example, batch "B1" with 5
                // units of type "Sample" gives "B1 (5 units | Sample)" plus a newline. The type
                // name comes from the parent product, not from the batch entry.
                if (products.getProducbatchlist() != null && products.getProducbatchlist().size() > 0) {
                    tvProductName.setText(products.getProduct_Name());
                    StringBuilder builderBatch = new StringBuilder();
                    for (DCRSampleProducts sampproducts : products.getProducbatchlist()) {
                        if (mOnlineRequired == 1) {
                            builderBatch.append(sampproducts.getBatch_Number() + " (" + sampproducts.getQuantity_Provided() + " units | " + products.getProduct_Type_Name() + ")" + "\n");
                        } else {
                            builderBatch.append(sampproducts.getBatch_Number() + " (" + sampproducts.getQuantity_Provided() + " units | " + products.getProduct_Type_Name() + ")" + "\n");
                        }
                    }
                    tvSampleProductBatch.setText(builderBatch.toString());
                } else {
                    // Without batches the product's own quantity is shown, e.g. "5 units |
                    // Sample".
                    quantityProvided = products.getQuantity_Provided();
                    tvProductName.setText(products.getProduct_Name());
                    tvSampleProductBatch.setText(quantityProvided + " units | " + products.getProduct_Type_Name());
                }
                sampleProductDetailsLayout.addView(v);
            }
        }
    }

    private void getHospitalPOBDetails() {
        OrderRepository repository = new OrderRepository(this);
        repository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders) {
                // Orders without a customer code are matched to the visited hospital by name,
                // ignoring case, and only when that name is non-empty. Orders with a code are
                // matched by the hospital id as text.
                if (orderHeaders != null && orderHeaders.size() > 0) {
                    dcrOrderList = new ArrayList<>();
                    for (OrderHeader orderHeader : orderHeaders) {
                        if (TextUtils.isEmpty(orderHeader.Customer_Code)) {
                            if (!TextUtils.isEmpty(dcrHospitalVisits.getHospital_Name()) && dcrHospitalVisits.getHospital_Name().equalsIgnoreCase(orderHeader.getCustomer_Name())) {
                                dcrOrderList.add(orderHeader);
                            }

                        } else if (!TextUtils.isEmpty(orderHeader.Customer_Code) && String.valueOf(dcrHospitalVisits.getHospital_Id()).equalsIgnoreCase(orderHeader.getCustomer_Code())) {
                            dcrOrderList.add(orderHeader);
                        }
                    }
                    // Binding runs even when no order matched, so the empty view stays hidden in
                    // that case.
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
        // dcrHospitalVisits must already be set when this method runs, because its id, region and
        // name build the request.
        String customerCode = String.valueOf(dcrHospitalVisits.getHospital_Id());
        String regionCode = dcrHospitalVisits.getHospital_Region_Code();
        // The current DCR date from preferences is passed separately from the report range, which
        // is dcrDate to dcrDate.
        String currentDate = PreferenceUtils.getDCRDate(this);
        String customerName = dcrHospitalVisits.getHospital_Name();
        String orderStatus = "";
        repository.getChemistOrderHeadersForReports(customerCode, regionCode, currentDate, customerName, orderStatus, dcrDate, dcrDate, mOnlineRequired, "H", mSelectedUser);
    }

    private void getHospitalContactDetails() {
        HospitalContactDetailsRepository repository = new HospitalContactDetailsRepository(context);
        repository.setGetHospitalDetails(new HospitalContactDetailsRepository.GetHospitalDetails() {
            @Override
            public void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> hospitalModels) {
                // Contacts are filtered to mVisitId after both the database and the server path.
                if (hospitalModels != null && hospitalModels.size() > 0) {
                    List<HospitalModel> hospitalList = new ArrayList<>();
                    for (HospitalModel model : hospitalModels) {
                        if (mVisitId == model.getVisit_Id()) {
                            hospitalList.add(model);
                        }
                    }
                    dcrHospitalContactDetailsList = hospitalList;
                    bindDCRHospitalContactDetails();
                } else {
                    mTxtViewContactDetailsEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetHospitalFailure(String error) {
                mTxtViewContactDetailsEmptyView.setVisibility(View.VISIBLE);
            }
        });
        if (mOnlineRequired == 0) {
            repository.getHospitalContactDetailsWithVisitId(mDCRId, mVisitId);
        } else {
            DCRParameterV59 dcrParam = new DCRParameterV59();
            dcrParam.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            dcrParam.setUserCode(mUserCode);
            dcrParam.setStartDate(dcrDate);
            dcrParam.setEndDate(dcrDate);
            dcrParam.setDCRStatus("ALL");
            dcrParam.setFlag("F");
            repository.GetDCRHospitalContactVisitFromAPIV59(dcrParam);
        }
    }

    private void bindDCRHospitalContactDetails() {
        LinearLayout contactDetailsLayout = (LinearLayout) findViewById(R.id.contact_details_ll);
        LayoutInflater contactDetailsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrHospitalContactDetailsList != null) {
            for (HospitalModel model : dcrHospitalContactDetailsList) {
                final View v = contactDetailsInflater.inflate(R.layout.activity_hospital_contact_details, null);
                TextView contactName = (TextView) v.findViewById(R.id.contact_name);
                TextView contactNumber = (TextView) v.findViewById(R.id.contact_number);
                TextView contactEmail = (TextView) v.findViewById(R.id.contact_email);
                contactName.setText(model.getContact_Name());
                // TextUtils.isEmpty treats null and "" alike, so either one shows "N/A".
                contactNumber.setText("Mobile: " + (TextUtils.isEmpty(model.getContact_Mobile()) ? "N/A" : model.getContact_Mobile()));
                contactEmail.setText("Email: " + (TextUtils.isEmpty(model.getContact_Email_Id()) ? "N/A" : model.getContact_Email_Id()));
                contactDetailsLayout.addView(v);
            }
        }
    }

    private void bindDCRChemistContactDetails() {
        // This fills the same contact_details_ll container as the hospital contacts, reusing the
        // hospital contact row layout.
        LinearLayout contactDetailsLayout = (LinearLayout) findViewById(R.id.contact_details_ll);
        LayoutInflater contactDetailsInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (dcrChemistContactDetailsList != null) {
            for (DCRChemistVisit.lstChemistContacts contacts : dcrChemistContactDetailsList) {
                final View v = contactDetailsInflater.inflate(R.layout.activity_hospital_contact_details, null);
                TextView contactName = (TextView) v.findViewById(R.id.contact_name);
                TextView contactNumber = (TextView) v.findViewById(R.id.contact_number);
                TextView contactEmail = (TextView) v.findViewById(R.id.contact_email);
                contactName.setText(contacts.getContact_Name());
                contactNumber.setText("Mobile: " + (TextUtils.isEmpty(contacts.getContact_Mobile()) ? "N/A" : contacts.getContact_Mobile()));
                contactEmail.setText("Email: " + (TextUtils.isEmpty(contacts.getContact_Email_Id()) ? "N/A" : contacts.getContact_Email_Id()));
                contactDetailsLayout.addView(v);
            }
        }
    }

    private TextView callActivity_empty_list;

    List<DCRActivityModel> callActivityModelList;

    private void getRemainderCallActivityDetails() {
        RemainderRepository repository = new RemainderRepository(this);
        repository.setGetBulkActivityDetailsList(new RemainderRepository.GetRemainderBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> list) {
                if (list != null && list.size() > 0) {
                    // With a visit code, only activities whose reminder id, as text, equals that
                    // code ignoring case are kept. Without one, the whole list is copied into a
                    // new list.
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel model : list) {
                            if (String.valueOf(model.getReminder_Id())
                                    .equalsIgnoreCase(mDoctorVisitCode)) {
                                callActivityModelList.add(model);
                            }
                        }

                    } else {
                        callActivityModelList = new ArrayList<>(list);
                    }
                    // The empty view is chosen after filtering, so a non-empty response with no
                    // match still shows it.
                    if (callActivityModelList != null && callActivityModelList.size() > 0) {
                        callActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitCallActivity();
                    } else {
                        callActivity_empty_list.setVisibility(View.VISIBLE);
                    }

                } else {
                    callActivity_empty_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
        if (mOnlineRequired == 0) {
            repository.getDCRCallActivityBasedOnVisitId(mDCRId, mVisitId);
        } else {
            // The server request uses the selected user's user and region codes and
            // selectedReportDate, not mUserCode and dcrDate as the other sections do.
            DCRParameterV59 dcrParam = new DCRParameterV59();
            dcrParam.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            dcrParam.setUserCode(mSelectedUser.getUserCode());
            dcrParam.setRegionCode(mSelectedUser.getRegionCode());
            dcrParam.setEndDate(selectedReportDate);
            dcrParam.setStartDate(selectedReportDate);
            dcrParam.setFlag("F");
            dcrParam.setDCRStatus("ALL");
            repository.getDCRRemainderCallActivityFromServer(dcrParam);
        }
    }

    private String mDCR_Code;
    private String mDoctorVisitCode;
    private String mDoctorName;
    private DCRDoctorVisit mDCRDoctorVisitDetails;
    private void getRemainderDoctorVisitDetails() {
        RemainderRepository repository = new RemainderRepository(this);
        repository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB() {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> doctorVisits) {
                // Only the first returned visit is bound, and its entity name is kept in
                // mDoctorName.
                if(doctorVisits != null && doctorVisits.size() > 0){
                    mDCRDoctorVisitDetails = doctorVisits.get(0);
                    mDoctorName = mDCRDoctorVisitDetails.getEntity_Name();
                    bindRemainderDoctorVisitDetails(mDCRDoctorVisitDetails);
                }
            }

            @Override
            public void getDCRRemainderVisitFailureCB(String message) {

            }
        });
        // DCR id, visit id, DCR code and visit code are all passed. The repository picks the
        // source from mOnlineRequired.
        repository.GetDCRDoctorVisitDetailsForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }

    private List<DCRSampleProducts> dcrSampleProductsList;

    private void getRemainderDCRSampleProductsDetails() {

        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(this);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> sampleproducts) {
                // This list is bound as returned, with no visit-id filter here, since the visit
                // keys go into the request.
                if (sampleproducts != null && sampleproducts.size() > 0) {
                    dcrSampleProductsList = sampleproducts;
                    bindDCRRemainderSampleProductDetails(dcrSampleProductsList);
                } else {
                    mTxtViewSampleEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void getSampleProductsFailureCB(String error) {

            }
        });
        dcrSampleProductsRepository.GetDCRRemainderSampleProductsForReport(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mOnlineRequired);
    }
    private void getRemainderDCRAttachmentDetails() {
        RemainderRepository repository = new RemainderRepository(this);
        repository.setGetRemainderAttachments(new RemainderRepository.GetRemainderAttachments() {
            @Override
            public void GetRemainderAttachmentsSuccess(List<DCRDoctorVisitAttachment> visitAttachmentList) {
                // The empty view is hidden explicitly before binding, because an earlier failure
                // or empty result may have shown it.
                if (visitAttachmentList != null && visitAttachmentList.size() > 0) {
                    dcrDoctorVisitAttachmentList = visitAttachmentList;
                    txtAttachmentsEmptyView.setVisibility(View.GONE);
                    bindDoctorVisitAttachments();
                } else {
                    txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void GetRemainderAttachmentsFailure(String error) {
                txtAttachmentsEmptyView.setVisibility(View.VISIBLE);
            }
        });
        repository.getDCRDoctorVisitAttachmentsForReports(mDCRId, mVisitId, mDCR_Code, mDoctorVisitCode, mUserCode, mOnlineRequired);
    }

}
