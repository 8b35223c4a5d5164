package com.belvotec.hidoctor.reports;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorActivityRepository;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * Shows one doctor visit of a selected user on a selected report date: samples, call activities
 * and marketing campaign activities, read from the local database or from the server.
 */
public class ViewUserPerDayDoctorDetailsActivity extends RootActivity {

    /**
     * Labels shown when a section has nothing to list.
     */
    private TextView callActivity_empty_list;
    private TextView mcActivity_empty_list;
    private TextView mTxtViewSampleEmptyView;
    public DCRDoctorVisit dcrDoctorVisit;
    private int mVisitId;
    private int mDCRId;
    private String mDoctorVisitCode;
    User mSelectedUser;
    /**
     * Call and marketing rows for the current visit; filtered results are added to these lists
     * rather than replacing them.
     */
    List<DCRActivityModel> callActivityModelList;
    List<DCRActivityModel> marketingModelLis;
    String selectedReportDate;
    /**
     * 0 reads call and marketing activities from the local database; any other value fetches them
     * from the server.
     */
    private int mOnlineRequired = 0;
    /**
     * Kept so the anonymous repository callbacks, where this is the callback object, can still
     * reach the activity for toasts and new views.
     */
    final Context context = this;
    // 1 when the DCR details come from the server
    int needForOnline = 0;
    // Bind sample details
    private void bindAttendanceSampleProductDetails(List<DCRSampleProducts> lstSampleProducts) {
        LinearLayout lnrLayout = (LinearLayout) findViewById(R.id.samples_details_l1);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dynamicLayout;

        // A null list adds nothing and leaves the empty-samples label as it was.
        if (lstSampleProducts != null) {
            for (DCRSampleProducts objSampleProducts : lstSampleProducts) {
                dynamicLayout = layoutInflater.inflate(R.layout.activity_doctor_sample_products_report, null);
                TextView txtSampleProductName = (TextView) dynamicLayout.findViewById(R.id.samples_name);
                TextView txtSampleQuantity = (TextView) dynamicLayout.findViewById(R.id.samples_quantity);
                // Products with batches list one line per batch; products without batches show the
                // single Quantity_Provided figure instead.
                if (objSampleProducts.getProducbatchlist() != null && objSampleProducts.getProducbatchlist().size() > 0) {
                    txtSampleProductName.setText(objSampleProducts.getProduct_Name());
                    StringBuilder sb = new StringBuilder();

                    for (DCRSampleProducts batchSample : objSampleProducts.getProducbatchlist()) {
                        // Online samples show the quantity provided per batch, local ones the
                        // batch's current stock. Example: batch B1 with 5 units of type Sample
                        // gives the line "B1 (5 units | Sample)", and every line, the last
                        // included, ends in a newline.
                        if (needForOnline == 1) {
                            sb.append(batchSample.getBatch_Number() + " (" + batchSample.getBatch_Quantity_Provided() + " units | " + objSampleProducts.getProduct_Type_Name() + ")" + "\n");
                        } else {
                            sb.append(batchSample.getBatch_Number() + " (" + batchSample.getBatch_Current_Stock() + " units | " + objSampleProducts.getProduct_Type_Name() + ")" + "\n");
                        }
                    }
                    txtSampleQuantity.setText(sb.toString());
                } else {
                    int nSampleQuantity = objSampleProducts.getQuantity_Provided();
                    txtSampleProductName.setText(objSampleProducts.getProduct_Name());
                    txtSampleQuantity.setText(nSampleQuantity + " units | " + objSampleProducts.getProduct_Type_Name());
                }
                // Rows are only appended, never cleared, so binding the same list twice shows
                // every sample twice.
                lnrLayout.addView(dynamicLayout);
            }
        }
    }

    private void getAttendanceSamplesDetailsFromOffline() {

        final DCRAttendanceDoctorVisitRepository objDCRDoctorVisitRepository = new DCRAttendanceDoctorVisitRepository(this);
        objDCRDoctorVisitRepository.setGetDoctorSample(new DCRAttendanceDoctorVisitRepository.GetDoctorSample() {
            @Override
            public void getDoctorSampleSuccess(List<DCRSampleProducts> lstSampleProduct) {
                // Only a non-empty list is bound; an empty one shows the empty-samples label
                // instead.
                if (lstSampleProduct.size() > 0) {
                    bindAttendanceSampleProductDetails(lstSampleProduct);

                } else {
                    mTxtViewSampleEmptyView.setVisibility(View.VISIBLE);
                }
            }

            // Failure leaves the samples section as it is, neither filled nor marked empty.
            @Override
            public void getDoctorSampleFailure(String strErrorMessage) {

            }
        });
        // Results come back through the listener set above, so it is registered before the request
        // is made.
        objDCRDoctorVisitRepository.getDCRAttendanceDoctorSampleBasedOn(mDCRId, mVisitId);

    }

    private void getAttendanceDoctorVisitDetails() {
        // Binds the visit already held in dcrDoctorVisit; nothing is fetched here.
        bindDoctorVisitDetails(dcrDoctorVisit);

    }

    // Get the List of Call Activities based on DCR Id
    private void getAttendanceCallActivityDetails() {

        // This choice also decides where marketing activities come from, since each call activity
        // loader chains into the marketing loader of the same kind.
        if (needForOnline == 1) {
            getAttendanceCallActivityDetailsOnline();
        } else {
            getAttendanceCallActivityDetailsOffline();
        }

    }

    private void getAttendanceCallActivityDetailsOffline() {

        final DCRAttendanceActivityRepository objDCRAttendanceActivityRepository = new DCRAttendanceActivityRepository(this);
        objDCRAttendanceActivityRepository.setGetBulkActivityDetailsList(new DCRAttendanceActivityRepository.GetBulkDetailsActivity() {

            @Override
            public void onSuccess(List<DCRActivityModel> lstCallActivity) {

                // With a visit code, matching rows are appended to the list already held in
                // callActivityModelList, so that list has to exist beforehand; without a visit
                // code, the field is replaced by a copy of every row returned.
                if (lstCallActivity != null && lstCallActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstCallActivity) {
                            if (objModel.getVisit_code().equalsIgnoreCase(mDoctorVisitCode)) {
                                callActivityModelList.add(objModel);
                            }
                        }
                    } else {
                        callActivityModelList = new ArrayList<DCRActivityModel>(lstCallActivity);
                    }
                    if (callActivityModelList != null && callActivityModelList.size() > 0) {
                        callActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitCallActivity();
                    } else {
                        callActivity_empty_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    callActivity_empty_list.setVisibility(View.VISIBLE);
                }
                // Marketing activities are loaded only after call activities succeed, so the two
                // sections fill in that order; the failure callback below does nothing, so a
                // failed call activity load also leaves the marketing section unloaded.
                getAttendanceMCActivityDetailsOffline();
            }

            @Override
            public void onFailure(String strMessage) {

            }
        });
        objDCRAttendanceActivityRepository.getDCRCallActivityBasedOnVisitId(mDCRId, mVisitId);
    }

    private void getAttendanceMCActivityDetailsOffline() {

        final DCRAttendanceActivityRepository objDCRAttendanceActivityRepository = new DCRAttendanceActivityRepository(this);
        objDCRAttendanceActivityRepository.setGetBulkActivityDetailsList(new DCRAttendanceActivityRepository.GetBulkDetailsActivity() {

            @Override
            public void onSuccess(List<DCRActivityModel> lstMCActivity) {

                List<DCRActivityModel> lstAttendanceCME = new ArrayList<>();
                // The CME products are looked up with the DCR id and visit id stored in
                // preferences, not with mDCRId and mVisitId, and that one list is attached to
                // every marketing activity row.
                lstAttendanceCME = objDCRAttendanceActivityRepository.getDCRCMEProductBasedOnVisitId(PreferenceUtils.getDCRId(context), PreferenceUtils.getDoctorVisitId(context));

                if (lstAttendanceCME != null && lstAttendanceCME.size() > 0) {
                    for (int i = 0; i < lstMCActivity.size(); i++) {
                        lstMCActivity.get(i).setLstAttendanceCMEproducts(lstAttendanceCME);
                    }
                }


                if (lstMCActivity != null && lstMCActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstMCActivity) {
                            if (objModel.getVisit_code().equalsIgnoreCase(mDoctorVisitCode)) {
                                marketingModelLis.add(objModel);
                            }
                        }
                    } else {
                        marketingModelLis = new ArrayList<DCRActivityModel>(lstMCActivity);
                    }
                    if (marketingModelLis != null && marketingModelLis.size() > 0) {
                        mcActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitAttendanceMarketingActivity();
                    } else {
                        mcActivity_empty_list.setVisibility(View.VISIBLE);

                    }
                } else {
                    mcActivity_empty_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String strMessage) {

            }
        });
        objDCRAttendanceActivityRepository.getDCRMCActivityBasedOnVisitId(mDCRId, mVisitId);
    }


    // Call Activity Online
    private void getAttendanceCallActivityDetailsOnline() {

        final DCRDoctorActivityRepository objDCRDoctorActivityRepository = new DCRDoctorActivityRepository(this);

        objDCRDoctorActivityRepository.setGetAttendanceCallActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceCallActivity() {

            @Override
            public void onSuccess(List<DCRActivityModel> lstCallActivity) {

                if (lstCallActivity != null && lstCallActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstCallActivity) {
                            // Server rows carry the visit code in DCR_Doctor_Visit_Code, while
                            // local rows use Visit_code; the match ignores case.
                            if (objModel.getDCR_Doctor_Visit_Code().equalsIgnoreCase(mDoctorVisitCode)) {
                                callActivityModelList.add(objModel);
                            }
                        }
                    } else {
                        callActivityModelList = new ArrayList<DCRActivityModel>(lstCallActivity);
                    }
                    if (callActivityModelList != null && callActivityModelList.size() > 0) {
                        callActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitCallActivity();
                    } else {
                        callActivity_empty_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    callActivity_empty_list.setVisibility(View.VISIBLE);
                }
                getAttendanceMCActivityDetails();
            }

            @Override
            public void onFailure(String strMessage) {
            }
        });

        DCRParameterV59 objDCRParameterV59 = new DCRParameterV59();
        objDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        objDCRParameterV59.setUserCode(mSelectedUser.getUserCode());
        // Start and end date are both the selected report date, so the request covers that one
        // day; status ALL does not filter by DCR status.
        objDCRParameterV59.setEndDate(selectedReportDate);
        objDCRParameterV59.setStartDate(selectedReportDate);
        objDCRParameterV59.setFlag("A"); // For Attendance
        objDCRParameterV59.setDCRStatus("ALL");
        objDCRDoctorActivityRepository.getAttendanceCallActivityDetailsFromServer(objDCRParameterV59);
    }

    // MC Activity
    private void getAttendanceMCActivityDetails() {

        final DCRDoctorActivityRepository objDCRDoctorActivityRepository = new DCRDoctorActivityRepository(this);

        objDCRDoctorActivityRepository.setGetAttendanceMCActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceMCActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> lstMCActivity) {

                if (lstMCActivity != null && lstMCActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstMCActivity) {
                            if (objModel.getDCR_Doctor_Visit_Code().equalsIgnoreCase(mDoctorVisitCode)) {
                                marketingModelLis.add(objModel);
                            }
                        }
                    } else {
                        marketingModelLis = new ArrayList<DCRActivityModel>(lstMCActivity);
                    }
                    if (marketingModelLis != null && marketingModelLis.size() > 0) {
                        mcActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitAttendanceMarketingActivity();
                    } else {
                        mcActivity_empty_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    mcActivity_empty_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String strMessage) {
                // This is the only load here that reports a failure to the user; the other failure
                // callbacks are silent and leave their section as it was.
                Toast.makeText(context, "" + strMessage, Toast.LENGTH_SHORT).show();
            }
        });
        DCRParameterV59 objDCRParameterV59 = new DCRParameterV59();
        objDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
        objDCRParameterV59.setUserCode(mSelectedUser.getUserCode());
        objDCRParameterV59.setEndDate(selectedReportDate);
        objDCRParameterV59.setStartDate(selectedReportDate);
        objDCRParameterV59.setFlag("A"); // For Attendance
        objDCRParameterV59.setDCRStatus("ALL");
        objDCRDoctorActivityRepository.getAttendanceMCActivityDetailsFromServer(objDCRParameterV59);
    }

    // Get the List of Call Activities based on DCR Id
    private void getCallActivityDetails() {

        final DCRDoctorActivityRepository objDCRDoctorActivityRepository = new DCRDoctorActivityRepository(this);

        objDCRDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {

            @Override
            public void onSuccess(List<DCRActivityModel> lstCallActivity) {

                if (lstCallActivity != null && lstCallActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstCallActivity) {
                            if (objModel.getVisit_code().equalsIgnoreCase(mDoctorVisitCode)) {
                                callActivityModelList.add(objModel);
                            }
                        }
                    } else {
                        callActivityModelList = new ArrayList<DCRActivityModel>(lstCallActivity);
                    }
                    if (callActivityModelList != null && callActivityModelList.size() > 0) {
                        callActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitCallActivity();
                    } else {
                        callActivity_empty_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    callActivity_empty_list.setVisibility(View.VISIBLE);
                }
                getMCActivityDetails();
            }

            @Override
            public void onFailure(String strMessage) {

            }
        });
        // mOnlineRequired 0 reads the local rows for this DCR and visit; any other value asks the
        // server for the selected user, region and date.
        if (mOnlineRequired == 0) {
            objDCRDoctorActivityRepository.getDCRCallActivityBasedOnVisitId(mDCRId, mVisitId);
        } else {
            DCRParameterV59 objDCRParameterV59 = new DCRParameterV59();
            objDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            objDCRParameterV59.setUserCode(mSelectedUser.getUserCode());
            objDCRParameterV59.setRegionCode(mSelectedUser.getRegionCode());
            objDCRParameterV59.setEndDate(selectedReportDate);
            objDCRParameterV59.setStartDate(selectedReportDate);
            // Unlike the attendance requests, this one also sends the user's region code and uses
            // flag "F".
            objDCRParameterV59.setFlag("F");
            objDCRParameterV59.setDCRStatus("ALL");
            objDCRDoctorActivityRepository.getDCRCallActivityFromServer(objDCRParameterV59);
        }
    }

    private void bindDoctorVisitCallActivity() {

        LinearLayout callActivityReportLayout = (LinearLayout) findViewById(R.id.callActivity_details_report_l1);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dynamicLayout;
        if (callActivityModelList != null && callActivityModelList.size() > 0) {
            for (DCRActivityModel objCallActivityModel : callActivityModelList) {
                dynamicLayout = layoutInflater.inflate(R.layout.dcr_reports_activities_list_item, null);
                TextView txtActivityName = (TextView) dynamicLayout.findViewById(R.id.activityName);
                TextView txtActivityRemarks = (TextView) dynamicLayout.findViewById(R.id.txt_remarks);
                // Empty names and remarks fall back to the not-available text so no row is left
                // blank.
                if (!TextUtils.isEmpty(objCallActivityModel.getActivity_Name())) {
                    txtActivityName.setText(objCallActivityModel.getActivity_Name());
                } else {
                    txtActivityName.setText(getResources().getString(R.string.not_available_text));
                }
                if (!TextUtils.isEmpty(objCallActivityModel.getActivity_Remarks())) {
                    txtActivityRemarks.setText(objCallActivityModel.getActivity_Remarks());
                } else {
                    txtActivityRemarks.setText(getResources().getString(R.string.not_available_text));
                }
                callActivityReportLayout.addView(dynamicLayout);
            }
        }
    }

    // Get Marketing Compaign Details
    private void getMCActivityDetails() {
        final DCRDoctorActivityRepository objDCRDoctorActivityRepository = new DCRDoctorActivityRepository(this);

        objDCRDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {

            @Override
            public void onSuccess(List<DCRActivityModel> lstMCActivity) {

                if (lstMCActivity != null && lstMCActivity.size() > 0) {
                    if (!TextUtils.isEmpty(mDoctorVisitCode)) {
                        for (DCRActivityModel objModel : lstMCActivity) {
                            if (objModel.getVisit_code().equalsIgnoreCase(mDoctorVisitCode)) {
                                marketingModelLis.add(objModel);
                            }
                        }
                    } else {
                        marketingModelLis = new ArrayList<DCRActivityModel>(lstMCActivity);
                    }
                    if (marketingModelLis != null && marketingModelLis.size() > 0) {
                        mcActivity_empty_list.setVisibility(View.GONE);
                        bindDoctorVisitMarketingActivity();
                    } else {
                        mcActivity_empty_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    mcActivity_empty_list.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String strMessage) {

            }
        });
        if (mOnlineRequired == 0) {
            objDCRDoctorActivityRepository.getDCRMCActivityBasedOnVisitId(mDCRId, mVisitId);
        } else {
            DCRParameterV59 objDCRParameterV59 = new DCRParameterV59();
            objDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(this));
            objDCRParameterV59.setUserCode(mSelectedUser.getUserCode());
            objDCRParameterV59.setRegionCode(mSelectedUser.getRegionCode());
            objDCRParameterV59.setEndDate(selectedReportDate);
            objDCRParameterV59.setStartDate(selectedReportDate);
            objDCRParameterV59.setFlag("F");
            objDCRParameterV59.setDCRStatus("ALL");
            objDCRDoctorActivityRepository.getDCRMarketingCampaignFromServer(objDCRParameterV59);
        }
    }

    private void bindDoctorVisitAttendanceMarketingActivity() {

        LinearLayout marketingActivityReportLayout = (LinearLayout) findViewById(R.id.mcActivity_details_report_l1);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dynamicLayout;
        // Nothing is added when the list is null or empty; the caller has already shown the empty
        // label in that case.
        if (marketingModelLis != null && marketingModelLis.size() > 0) {
            for (DCRActivityModel objMarketingModel : marketingModelLis) {
                dynamicLayout = layoutInflater.inflate(R.layout.dcr_reports_activities_list_item, null);
                TextView txtActivityName = (TextView) dynamicLayout.findViewById(R.id.activityName);
                TextView txtActivityRemarks = (TextView) dynamicLayout.findViewById(R.id.txt_remarks);
                TextView txtCampaignName = (TextView) dynamicLayout.findViewById(R.id.txt_campaign_Name);
                LinearLayout mLayoutViewBatchList = (LinearLayout) dynamicLayout.findViewById(R.id.product_view_layout);
                // The row layout is shared with call activities; only marketing rows make the
                // campaign name visible and black.
                txtCampaignName.setVisibility(View.VISIBLE);
                txtCampaignName.setTextColor(Color.BLACK);
                if (!TextUtils.isEmpty(objMarketingModel.getCampaign_Name())) {
                    txtCampaignName.setText(objMarketingModel.getCampaign_Name());
                } else {
                    txtCampaignName.setText(getResources().getString(R.string.not_available_text));
                }
                if (!TextUtils.isEmpty(objMarketingModel.getActivity_Name())) {
                    // Marketing rows prefix the activity name with "Activity : ", unlike call
                    // activity rows.
                    String mActivityName = "Activity : " + objMarketingModel.getActivity_Name();
                    txtActivityName.setText(mActivityName);
                } else {
                    txtActivityName.setText(getResources().getString(R.string.not_available_text));
                }
                // Server rows keep their remark in MC_Remark and get a "Remarks :" prefix; local
                // rows show Activity_Remarks as is.
                if (needForOnline == 1) {
                    if (!TextUtils.isEmpty(objMarketingModel.getMC_Remark())) {
                        String mRemarks = "Remarks :" + objMarketingModel.getMC_Remark();
                        txtActivityRemarks.setText(mRemarks);
                    } else {
                        txtActivityRemarks.setText(getResources().getString(R.string.not_available_text));
                    }
                } else {
                    if (!TextUtils.isEmpty(objMarketingModel.getActivity_Remarks())) {
                        txtActivityRemarks.setText(objMarketingModel.getActivity_Remarks());
                    } else {
                        txtActivityRemarks.setText(getResources().getString(R.string.not_available_text));
                    }
                }
                List<DCRActivityModel> lstAttendanceCMEproducts = objMarketingModel.getLstAttendanceCMEproducts();
                if (lstAttendanceCMEproducts != null && lstAttendanceCMEproducts.size() > 0) {
                    if (mLayoutViewBatchList != null) {
                        mLayoutViewBatchList.setVisibility(View.VISIBLE);
                        // Clears the product area before adding, then adds five lines per CME
                        // product: campaign name, product, current month sale, expected month sale
                        // and number of months.
                        mLayoutViewBatchList.removeAllViews();
                        for (DCRActivityModel objBatch : lstAttendanceCMEproducts) {

                            TextView txtCmeName = new TextView(context);
                            txtCmeName.setText(objBatch.getCampaign_Name());
                            txtCmeName.setTextColor(Color.BLACK);
                            // Text size is 14 scaled pixels, while setPadding takes plain pixels,
                            // so the 3 does not scale with screen density.
                            txtCmeName.setTextSize(COMPLEX_UNIT_SP, 14);
                            txtCmeName.setPadding(3, 3, 3, 3);
                            mLayoutViewBatchList.addView(txtCmeName);

                            TextView txtCmeProduct = new TextView(context);
                            String mProduct = "Product : " + objBatch.getCME_Product_Name();
                            txtCmeProduct.setText(mProduct);
                            txtCmeProduct.setTextSize(COMPLEX_UNIT_SP, 14);
                            txtCmeProduct.setPadding(3, 3, 3, 3);
                            mLayoutViewBatchList.addView(txtCmeProduct);

                            TextView txtCurrentmonthSale = new TextView(context);
                            String mCurrentMonthSale = "Current Month Sale :" + objBatch.getCurrent_Month_Sale();
                            txtCurrentmonthSale.setText(mCurrentMonthSale);
                            txtCurrentmonthSale.setTextSize(COMPLEX_UNIT_SP, 14);
                            txtCurrentmonthSale.setPadding(3, 3, 3, 3);
                            mLayoutViewBatchList.addView(txtCurrentmonthSale);

                            TextView txtExpectedMonthSale = new TextView(context);
                            String mExpectedMonthSale = "Expected Month Sale :" + objBatch.getExpected_Month_Sale();
                            txtExpectedMonthSale.setText(mExpectedMonthSale);
                            txtExpectedMonthSale.setTextSize(COMPLEX_UNIT_SP, 14);
                            txtExpectedMonthSale.setPadding(3, 3, 3, 3);
                            mLayoutViewBatchList.addView(txtExpectedMonthSale);

                            TextView txtNoOfMonth = new TextView(context);
                            String mNoOfMonth = "No of months:" + objBatch.getNo_Of_Months();
                            txtNoOfMonth.setText(mNoOfMonth);
                            txtNoOfMonth.setTextSize(COMPLEX_UNIT_SP, 14);
                            txtNoOfMonth.setPadding(3, 3, 3, 3);
                            mLayoutViewBatchList.addView(txtNoOfMonth);

                        }
                    }
                } else {
                    mLayoutViewBatchList.setVisibility(View.GONE);
                }


                marketingActivityReportLayout.addView(dynamicLayout);
            }
        }
    }

}
