package com.belvotec.hidoctor.calendar;

import android.content.Context;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAccompanistRepository;
import com.belvotec.hidoctor.db.DCRChemistDayAttachmentRepository;
import com.belvotec.hidoctor.db.DCRChemistDayDetailedProductRepository;
import com.belvotec.hidoctor.db.DCRChemistDayFollowUpRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPACompetitorRepository;
import com.belvotec.hidoctor.db.DCRChemistDayRCPAOwnRepository;
import com.belvotec.hidoctor.db.DCRChemistDaySamplePromotionRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DownloadAccompanistRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.db.SampleProductsRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistDayAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayAttachment;
import com.belvotec.hidoctor.models.DCRChemistDayDetailedProduct;
import com.belvotec.hidoctor.models.DCRChemistDayFollowUp;
import com.belvotec.hidoctor.models.DCRChemistDayRCPACompetitor;
import com.belvotec.hidoctor.models.DCRChemistDaySamplePromotion;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRChemsitDayRCPAOwn;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Refreshes DCR data through a chain of downloads, each started from the success callback of the
 * previous one. The order is chemist accompanists, contacts, POB orders, samples, detailed
 * products, RCPA own, RCPA competitor, follow-ups, attachments, sample products and then status
 * prefill. A failure ends the chain because the next step is never called.
 */
public class DCRRefreshActivity extends RootActivity  {

    /**
     * When non-null, the end of the refresh is reported through this callback instead of through a
     * message box.
     */
    private UploadDCRRepository.DownloadCalenderCB downloadCalenderData;

    Button startDownload;
    Context context = this;
    String loaderText = " \n Refreshing Your DCRs Details.";

    /**
     * Fetches chemist-day attachments and goes straight on to DownloadSampleProducts. Unlike
     * downloadDCRChemistDayAttachment, it bulk-inserts with the flag true and does so for any
     * non-null list, even an empty one.
     */
    private void downloadDCRChemistDayAttachmentServerData() {
        final DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(context);
        dcrChemistDayAttachmentRepository.setGetDCRChemistAttachments(new DCRChemistDayAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> lstChemistDayAttachment) {
                if (lstChemistDayAttachment != null) {
                    dcrChemistDayAttachmentRepository.chemistDayAttachmentBulkInsert(lstChemistDayAttachment, true);
                }

                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("98%" + loaderText);
                }
                DownloadSampleProducts();

            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY Attachment " + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDayAttachmentRepository.getChemistAttachmentListService(dcrParameterV59);
    }

    /**
     * First step of the chemist chain. Every step registers its callback before sending its
     * request.
     */
    private void downloadChemistAccompanistData() {
        final DCRChemistDayAccompanistRepository dcrChemistDayAccompanistRepository = new DCRChemistDayAccompanistRepository(context);
        dcrChemistDayAccompanistRepository.setChemistDayAccompanistCB(new DCRChemistDayAccompanistRepository.GetChemistDayAccompanistCB() {
            @Override
            public void getChemistDayAccompanistSuccessCB(List<DCRChemistDayAccompanist> lstChemistDayAccompanist) {
                // A null or empty list skips the update, but the chain still moves on to the next
                // step.
                if (lstChemistDayAccompanist != null && lstChemistDayAccompanist.size() > 0) {
                    dcrChemistDayAccompanistRepository.UpdateDCRDoctorAccompanistDataFromAPI(lstChemistDayAccompanist);
                }
                downloadChemistContactDetails();
            }

            // Each failure callback in the chain hides the dialog and shows a toast. No later step
            // runs.
            @Override
            public void getChemistDayAccompanistFailureCB(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY Accompanist" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDayAccompanistRepository.getChemistAccompanistListService(dcrParameterV59);
    }



    private void downloadChemistContactDetails() {
        final DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(context);

        dcrChemistDayVisitRepository.setGetDCRChemistContactVisitCB(new DCRChemistDayVisitRepository.GetChemistContactVisitCB() {
            @Override
            public void getDCRChemistsContactVisitSuccessCB(List<DCRChemistVisit.lstChemistContacts> objChemistsVisitData) {
                // A null list skips the update. The next step is then called either way.
                if (objChemistsVisitData!= null){
                    dcrChemistDayVisitRepository.UpdateDCRChemistContactDetailsDataFromAPI(objChemistsVisitData);
                }

                downloadChemistPODOrderList();
            }

            // Nothing here continues the chain, so a failure at this step ends the refresh.
            @Override
            public void getDCRChemistsContactVisitFailureCB(String errorMessage) {

            }

        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDayVisitRepository.getChemistContactListService(dcrParameterV59);
    }



    private void downloadChemistPODOrderList() {
        final OrderRepository orderRepository = new OrderRepository(context);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> orderHeaders) {
                if (orderHeaders != null && orderHeaders.size() > 0) {
                    // Only orders that pass the status filter are stored. If none pass, no insert
                    // is made.
                    List<OrderHeader> orderHeaderPODList = new ArrayList<OrderHeader>();
                    for (OrderHeader objHeader : orderHeaders) {
                        // keep only orders with status 1, 2 or 3
                        if (objHeader.getOrder_Status() == 1 || objHeader.getOrder_Status() == 2
                                || objHeader.getOrder_Status() == 3) {
                            orderHeaderPODList.add(objHeader);
                        }
                    }
                    if (orderHeaderPODList.size() > 0) {
                        orderRepository.insertbulkOrderHeaderList(orderHeaderPODList, true);
                    }
                }

                // Called even when no orders came back, so the chain does not stall on an empty
                // order list.
                downloadChemistSamplepromotion();
            }

            @Override
            public void GetOrderHeadersFailure(String errorMsg) {
                showToast("Download Chemist " + " POB"+" Failed", Toast.LENGTH_SHORT);
            }
        });
        orderRepository.getChemistOrderListFromAPI("", "");
    }



    private void downloadChemistSamplepromotion() {

        final DCRChemistDaySamplePromotionRepository dcrChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(context);
        dcrChemistDaySamplePromotionRepository.setGetDCRChemistSamplePromotion(new DCRChemistDaySamplePromotionRepository.GetDCRChemistDaySamplePromotion() {
            @Override
            public void GetDCRChemistDaySamplePromotionSuccess(List<DCRChemistDaySamplePromotion> lstChemistDaySamplePromotion) {
                if (lstChemistDaySamplePromotion != null && lstChemistDaySamplePromotion.size() > 0) {
                    dcrChemistDaySamplePromotionRepository.UpdateDCRSamplesDataFromAPI(lstChemistDaySamplePromotion);
                }
                // The message is updated only while the dialog exists. Along the chain the
                // percentages rise through 75, 80, 90, 98 and finally 100.
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("75%" + loaderText);
                }
                downloadChemistDetailedProducts();
            }

            @Override
            public void GetDCRChemistDaySamplePromotionFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY Sample" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDaySamplePromotionRepository.getChemistSamplePromotionListService(dcrParameterV59);

    }

    private void downloadChemistDetailedProducts() {
        final DCRChemistDayDetailedProductRepository dcrChemistnDayDetailedProductRepository = new
                DCRChemistDayDetailedProductRepository(context);
        dcrChemistnDayDetailedProductRepository.setGetDCRChemistDetailedProduct(new DCRChemistDayDetailedProductRepository.GetDCRChemistDayDetailedProduct() {
            @Override
            public void GetDCRChemistDayDetailedProductSuccess(List<DCRChemistDayDetailedProduct> lstChemistDayDetailedProduct) {
                if (lstChemistDayDetailedProduct != null && lstChemistDayDetailedProduct.size() > 0) {
                    dcrChemistnDayDetailedProductRepository.UpdateDCRDetailedProdsDataFromAPI(lstChemistDayDetailedProduct);
                }
                downloadChemistRCPAOwnProduct();
            }

            @Override
            public void GetDCRChemistDayDetailedProductFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY Detailed Product" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistnDayDetailedProductRepository.getChemistDetailedProductListService(dcrParameterV59);
    }

    private void downloadChemistRCPAOwnProduct() {

        final DCRChemistDayRCPAOwnRepository dcrChemistnDayRCPAOwnRepository = new DCRChemistDayRCPAOwnRepository(context);
        dcrChemistnDayRCPAOwnRepository.setGetDCRChemistRcpaOwn(new DCRChemistDayRCPAOwnRepository.GetDCRChemistDayRcpaOwn() {
            @Override
            public void GetDCRChemistDayRcpaOwnSuccess(List<DCRChemsitDayRCPAOwn> lstChemsitDayRCPAOwn) {
                if (lstChemsitDayRCPAOwn != null && lstChemsitDayRCPAOwn.size() > 0) {
                    dcrChemistnDayRCPAOwnRepository.updateRCPAOwnProductFromAPI(lstChemsitDayRCPAOwn);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("80%" + loaderText);
                }
                downloadGChemistRCPACompetitorProduct();
            }

            @Override
            public void GetDCRChemistDayRcpaOwnFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY RCPA Own Product" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistnDayRCPAOwnRepository.getChemistRCPAOwnListService(dcrParameterV59);
    }


    private void downloadGChemistRCPACompetitorProduct() {
        final DCRChemistDayRCPACompetitorRepository dcrChemistnDayRCPACompetitorProductRepository = new
                DCRChemistDayRCPACompetitorRepository(context);
        dcrChemistnDayRCPACompetitorProductRepository.setGetDCRChemistRcpaCompetitor(new DCRChemistDayRCPACompetitorRepository.GetDCRChemistDayRcpaCompetitor() {
            @Override
            public void GetDCRChemistDayRcpaCompetitorSuccess(List<DCRChemistDayRCPACompetitor> lstDCRChemistDayRCPACompetitor) {
                if (lstDCRChemistDayRCPACompetitor != null && lstDCRChemistDayRCPACompetitor.size() > 0) {
                    dcrChemistnDayRCPACompetitorProductRepository.updateChemistDayRcpaCompetitorFromApi(lstDCRChemistDayRCPACompetitor);
                }
                downloadDCRChemistDayFollowup();
            }

            @Override
            public void GetDCRChemistDayRcpaCompetitorFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY RCPA Competitor Product" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistnDayRCPACompetitorProductRepository.getChemistRCPACompetitorListService(dcrParameterV59);
    }

    private void downloadDCRChemistDayFollowup() {
        final DCRChemistDayFollowUpRepository dcrChemistDayFollowUpRepository = new DCRChemistDayFollowUpRepository(context);
        dcrChemistDayFollowUpRepository.setGetDCRChemistDayFollowUps(new DCRChemistDayFollowUpRepository.GetDCRChemistDayFollowUps() {
            @Override
            public void GetDCRChemistDayFollowUpsSuccess(List<DCRChemistDayFollowUp> lstChemistDayFollowUp) {
                if (lstChemistDayFollowUp != null && lstChemistDayFollowUp.size() > 0) {
                    dcrChemistDayFollowUpRepository.upadateChemistDayFollowUpFromAPI(lstChemistDayFollowUp);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("90%" + loaderText);
                }
                downloadDCRChemistDayAttachment();
            }

            @Override
            public void GetDCRChemistDayFollowUpsFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY FollowUp" + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDayFollowUpRepository.getChemistFollowUpListService(dcrParameterV59);
    }

    private void downloadDCRChemistDayAttachment() {

        final DCRChemistDayAttachmentRepository dcrChemistDayAttachmentRepository = new DCRChemistDayAttachmentRepository(context);
        dcrChemistDayAttachmentRepository.setGetDCRChemistAttachments(new DCRChemistDayAttachmentRepository.GetDCRChemistDayAttachments() {
            @Override
            public void GetDCRChemistDayAttachmentsSuccess(List<DCRChemistDayAttachment> lstChemistDayAttachment) {
                // An empty or null list skips the update, and the chain still continues to sample
                // products.
                if (lstChemistDayAttachment != null && lstChemistDayAttachment.size() > 0) {
                    dcrChemistDayAttachmentRepository.UpdatechemistDayAttachmentfromAPI(lstChemistDayAttachment);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("98%" + loaderText);
                }
                DownloadSampleProducts();

            }

            @Override
            public void GetDCRChemistDayAttachmentsFailure(String errorMessage) {
                Log.d("PMDErrorHoliday", errorMessage + "");
                hideProgressDialog();
                showToast("Download Chemist DAY Attachment " + " Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = SetAPIParametersWithDraftUnapproved();
        dcrParameterV59.setFlag("F");
        dcrChemistDayAttachmentRepository.getChemistAttachmentListService(dcrParameterV59);
    }

    /**
     * Downloads sample products for the stored company and user codes, then continues with the
     * status prefill.
     */
    public void DownloadSampleProducts() {
        final SampleProductsRepository sampleProductsRepository = new SampleProductsRepository(context);

        sampleProductsRepository.setGetSampleProductsCBListner(new SampleProductsRepository.GetSampleProductsCBListner() {
            @Override
            public void getSampleProductsSuccessCB(List<SampleProducts> lstSampleProducts) {
                if (lstSampleProducts != null) {

                    sampleProductsRepository.SampleProductsBulkInsert(lstSampleProducts);
                    // Quantities are updated only after the sample products are inserted, and only
                    // when a list came back.
                    UpdateQtyProvided();
                }
                // The status prefill is downloaded whether or not sample products arrived.
                DownloadStatusPrefill();
            }

            // A failure here hides the dialog and ends the refresh without calling the status
            // prefill step.
            @Override
            public void getSampleProductsFailureCB(String errorMsg) {
                hideProgressDialog();
            }
        });

        sampleProductsRepository.GetSampleProductsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context));
    }

    private void DownloadStatusPrefill() {
        // downloads the status prefill for the user's region and the accompanists' regions
        final ActivityRepository activityRepository = new ActivityRepository(context);
        // This listener is set before getStatusPrefill is called at the end of the method, so the
        // response reaches it.
        activityRepository.setGettingCallActivity(new ActivityRepository.GetCallActivity() {
            @Override
            public void getCallActivityListOnSuccess(List<DCRActivityModel> mActivityList) {

                activityRepository.setActivityBulkInsert(new ActivityRepository.InsertActivity() {
                    @Override
                    public void insertCallObjectiveSuccess(int mObjectiveInserted) {

                    }

                    @Override
                    public void
                    insertCallObjectiveTagDetailsSuccess(int mCallObjTagDetailsInserted) {

                    }

                    @Override
                    public void insertCustomerActivitySuccess(int mCustomerActivityInserted) {

                    }

                    @Override
                    public void insertPracticeModeSuccess(int mPracticeModeInserted) {

                    }

                    @Override
                    public void insertBusinessStatusSuccess(int mBusinessStatusInserted) {

                    }

                    @Override
                    public void insertCampaignActivityDetailsSuccess(int mCampaignActDetails) {

                    }

                    // Only this callback finishes the refresh. The other insert callbacks and the
                    // insertion failure do nothing. DCRUpdation runs before the dialog is hidden
                    // and before completion is reported.
                    @Override
                    public void insertCampaignHeaderSuccess(int mCampaignHeader) {

                        DCRUpdation();
                        if (mProgressDialog != null) {
                            mProgressDialog.setMessage("100%" + loaderText);
                        }
                        hideProgressDialog();
                        // When a calendar callback is set, completion is reported to it along with
                        // a toast. Otherwise the button is re-enabled and a message box is shown,
                        // so startDownload must be set whenever there is no calendar callback.
                        if(downloadCalenderData!=null) {
                            Toast.makeText(context, "Download completed.", Toast.LENGTH_SHORT).show();
                            downloadCalenderData.downloadCalenderSuccessCB();
                        }else{
                            startDownload.setEnabled(true);
                            showMessagebox(context,"Download completed.",null,true);
                        }
                    }
                    @Override
                    public void ActivityFailureOnInsertion(String errorMsg) {

                    }

                });
                // The insert listener is registered before the bulk insert starts, so its
                // callbacks are already in place.
                activityRepository.bulkStatusPrefillDetailsInsert(mActivityList, true);

            }

            @Override
            public void getCallActivityListOnFailure(String errorMsg) {
                hideProgressDialog();
            }

        });
        DownloadAccompanistRepository downloadAccompanistRepository = new DownloadAccompanistRepository(context);
        List<LstAccompanist> lstAccompanists = new ArrayList<LstAccompanist>();
        List<LstAccompanist> masterAccompanist = downloadAccompanistRepository.MasterDataDownload();
        final List<String> accompaistRegionCode = new ArrayList<String>();
        // The field is reassigned on every call, so region codes from an earlier run are not
        // carried over. The user's own region comes first and every code is followed by a comma:
        // user region R1 with accompanists R2 and R3 gives "R1,R2,R3,".
        accompaistRegionCodeStr = PreferenceUtils.getRegionCode(context) + ",";
        // When there are no master accompanists, only the user's region is sent.
        if (masterAccompanist != null && masterAccompanist.size() > 0) {
            for (LstAccompanist rAccompanist_code : masterAccompanist) {
                accompaistRegionCodeStr = accompaistRegionCodeStr + rAccompanist_code.getRegion_Code() + ",";
            }
        }
        // The whole comma-joined string goes into the list as a single element, not one element
        // per region.
        accompaistRegionCode.add(accompaistRegionCodeStr);
        LstAccompanist rAccompanist = new LstAccompanist();

        rAccompanist.setLstAccompanist(accompaistRegionCode);

        activityRepository.getStatusPrefill(rAccompanist);


    }


    /**
     * Built by DownloadStatusPrefill. It holds the comma-joined region codes of the most recent
     * status prefill request.
     */
    String accompaistRegionCodeStr="";

    /**
     * Method: printDistinctElements
     * <p>
     * Input Parameters: List<DigitalAssets> listOfDocs
     * <p>
     * Purpose: It will compare the object date time with the help of date helper
     * and it will return the digital assets has unique
     */
    public static List<DigitalAssets> printDistinctElements(List<DigitalAssets> listOfDocs) {
        // An empty input list gives an empty result.
        List<DigitalAssets> listDigitalAsset = new ArrayList<DigitalAssets>();
        DigitalAssets digitalAssets;

        // Sorts the caller's own list in place, newest day first, comparing only the text before
        // "T", so assets from the same day end up next to each other. Every Detailed_DateTime must
        // be non-null.
        Collections.sort(listOfDocs, new Comparator<DigitalAssets>() {
            @Override
            public int compare(DigitalAssets lhs, DigitalAssets rhs) {
                //-1 - less than, 1 - greater than, 0 - equal, all inversed for descending


                String rhsDissplitreplaced = rhs.getDetailed_DateTime().split("T")[0];
                String lhsDissplitreplaced = lhs.getDetailed_DateTime().split("T")[0];

                long rdocdate = DateHelper.convertDateStringtoLong(rhsDissplitreplaced);
                long ldocdate = DateHelper.convertDateStringtoLong(lhsDissplitreplaced);

                // The comparison is inverted: when lhs is later, it returns -1 and lhs goes first,
                // which gives descending order.
                return rdocdate < ldocdate ? -1 : rdocdate > ldocdate ? 1 : 0;
            }
        });

        Date date1 = null;
        Date date2 = null;
        String date_Str;
        String date_Str1 = null;
        int i = 0;
        for (DigitalAssets rAttach : listOfDocs) {
            date_Str = rAttach.getDetailed_DateTime().split("T")[0];
            if (i < listOfDocs.size()) {
                if (i > 0) {
                    // date of the previous asset
                    date_Str1 = listOfDocs.get(i - 1).getDetailed_DateTime().split("T")[0];
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Constants.DATE_FORMAT_LOCALE);
            try {
                if (i > 0) {
                    date1 = sdf.parse(date_Str);
                    date2 = sdf.parse(date_Str1);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (i == 0) {
                // The returned entries are new objects that carry only the date part. No other
                // field of the source asset is set on them.
                digitalAssets = new DigitalAssets();
                digitalAssets.setDetailed_DateTime(date_Str);
                listDigitalAsset.add(digitalAssets);
            } else {
                // Equal days are adjacent after the sort, so an entry is added only when the day
                // differs from the previous asset's day. This yields one entry per distinct day:
                // days D2, D1, D1, D1 give D2 and then D1.
                if (!date1.equals(date2)) {
                    digitalAssets = new DigitalAssets();
                    digitalAssets.setDetailed_DateTime(date_Str);
                    listDigitalAsset.add(digitalAssets);
                }
            }
            i++;

        }
        Gson gsonDate = new Gson();
        String listDate = gsonDate.toJson(listDigitalAsset);
        Log.d("parm discint list", listDate);
        return listDigitalAsset;

    }
}
