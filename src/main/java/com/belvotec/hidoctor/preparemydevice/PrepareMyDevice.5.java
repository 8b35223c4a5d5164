package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.API.model.DoctorLocationAddressModel;
import com.belvotec.hidoctor.API.model.PageCountModel;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.ActivityRepository;
import com.belvotec.hidoctor.db.CompetitorProductsRepository;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DetailedProductsRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.db.SampleProductsRepository;
import com.belvotec.hidoctor.models.CompetitorProducts;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DetailedProducts;
import com.belvotec.hidoctor.models.LstAccompanist;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that fills the local database in chained steps, where each download's success callback
 * starts the next one. One chain runs chemist contacts, geo-fencing, call and MC activities,
 * status prefill, then marketing campaigns. The other runs sample, detailed and competitor
 * products, then DCR data. A failure stops its chain and hands the step's message and endpoint to
 * enableTryAgain.
 */
public class PrepareMyDevice extends AppCompatActivity {
    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDevice.class);

    Context context = this;
    TextView txtEntityName;
    TextView loadingPercentage;




    /**
     * First link of the customer chain. Saving chemist contacts leads to the geo-fencing download.
     */
    private void getChemistContactDetails() {

        DCRChemistDayVisitRepository dcrChemistDayVisitRepository = new DCRChemistDayVisitRepository(this);
        // The callback is registered before the request starts so the response has a receiver.
        // Each call builds its own repository, so it never replaces another step's callback.
        dcrChemistDayVisitRepository.setGetDCRChemistVisitCB(new DCRChemistDayVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> dcrChemistVisitList) {
                // Progress labels are fixed strings set at each step, not computed from counts.
                loadingPercentage.setText("29%");
                dcrChemistDayVisitRepository.insertChemistContactDetails(dcrChemistVisitList, true);
                DownloadCustomerGeoFencingPageCount();
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String error) {
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Chemist contact Data Downloading..");
                enableTryAgain("Error occurred while Chemist contact Data Downloading." + "Error:- " + error, " Chemist contact Data Download", "CustomerApi/GetChemistContactDetails/");
            }
        });
        // The accompanist list holds one entry, the user's own region code followed by a comma.
        // The prefill request and the geo-fencing requests send the same comma-terminated form.
        LstAccompanist lstAccompanist = new LstAccompanist();
        List<String> lstAccompanistList = new ArrayList<String>();
        lstAccompanistList.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
        lstAccompanist.setLstAccompanist(lstAccompanistList);
        dcrChemistDayVisitRepository.getChemistContactDetails(lstAccompanist);
    }

    /**
     * Downloads call and MC activity data, then stores its seven lists one after another before
     * starting the status prefill. Every failure in this group is reported under code 9, the same
     * code the other customer steps use.
     */
    private void DownloadCallAndMCActivityDetails() {

            CustomerRepository customerById = new CustomerRepository(PrepareMyDevice.this);
            customerById.setGetCustomerActivityDataCBListner(new CustomerRepository.GetCustomerActivityCBListener() {
                @Override
                public void GetCustomerActivityDataSuccessCB(List<DCRActivityModel> dcrActivityModels) {
                    if (dcrActivityModels != null) {
                        // Only the first element of the response is read. Each list is copied here
                        // so the insert callbacks below keep their own reference to it.
                        final List lstCampaignHeader = new ArrayList<>(dcrActivityModels.get(0).getLstCampaignHeader());
                        final List lstCampaignActivityDetails = new ArrayList<>(dcrActivityModels.get(0).getLstCampaignActivityDetails());
                        final List lstCustomerActivity = new ArrayList<>(dcrActivityModels.get(0).getLstCustomerActivity());
                        final List lstBusinessStatus = new ArrayList<>(dcrActivityModels.get(0).getLstBusinessStatus());
                        final List lstCallObjective = new ArrayList<>(dcrActivityModels.get(0).getLstCallObjective());
                        final List lstPracticeMode = new ArrayList<>(dcrActivityModels.get(0).getLstPracticeMode());
                        final List lstCallObjectiveTagDetails = new ArrayList<>(dcrActivityModels.get(0).getLstCallObjectiveTagDetails());

                        final ActivityRepository activityRepository = new ActivityRepository(PrepareMyDevice.this.context);
                        // The inserts run as a chain. Each success callback starts the next
                        // insert: campaign header, then campaign activity details, customer
                        // activity, business status and call objective. The next step starts only
                        // from the call objective success.
                        activityRepository.setActivityBulkInsert(new ActivityRepository.InsertActivity() {
                            @Override
                            public void insertCampaignHeaderSuccess(int status) {
                                activityRepository.bulkCampaignActivityDetailsInsert(lstCampaignActivityDetails, true);
                            }

                            @Override
                            public void insertCampaignActivityDetailsSuccess(int status) {
                                activityRepository.bulkCustomerActivitiesDetailsInsert(lstCustomerActivity, true);
                            }

                            @Override
                            public void insertCustomerActivitySuccess(int status) {
                                activityRepository.bulkBusinessStatusDetailsInsert(lstBusinessStatus, true);
                            }

                            @Override
                            public void insertBusinessStatusSuccess(int status) {
                                activityRepository.bulkCallObjectiveDetailsInsert(lstCallObjective, true);
                            }

                            @Override
                            public void insertPracticeModeSuccess(int status) {
                                activityRepository.bulkPracticeModeDetailsInsert(lstPracticeMode, true);
                            }

                            @Override
                            public void insertCallObjectiveTagDetailsSuccess(int status) {
                                activityRepository.bulkCallObjectiveTagDetailsInsert(lstCallObjectiveTagDetails, true);
                            }

                            // Marks code 9 complete before the prefill step runs. The prefill step
                            // later marks the same code complete again when it succeeds.
                            @Override
                            public void insertCallObjectiveSuccess(int status) {
                                txtEntityName.setText("Customer Data Downloaded.");

                                UpdateIsDownloadCompleted(9);
                                DownloadStatusPrefill();
                            }

                            @Override
                            public void ActivityFailureOnInsertion(String error) {
                                UpdateIsDownloadFailure(9);
                                txtEntityName.setText("Error occurred while Customer Data Downloading..");
                                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                                enableTryAgain("Error occurred while inserting Customer Call And MC Activity Data Downloading." + "Error:- " + error, "bulk MCActivity Header Details Insert", "CustomerApi/CallActivityBasedOnEntity/");
                                Log.d("PMDErrorSFC", error + "");
                            }
                        });
                        // Starts the insert chain. The header must go first because its success
                        // callback triggers the rest.
                        activityRepository.bulkMCActivityHeaderDetailsInsert(lstCampaignHeader, true);
                    }
                }

                @Override
                public void GetCustomerActivityDataFailureCB(String error) {
                    UpdateIsDownloadFailure(9);
                    txtEntityName.setText("Error occurred while Customer Call And MC Activity Data Downloading..");
                    LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                    enableTryAgain("Error occurred while Customer Call And MC Activity Data Downloading." + "Error:- " + error, " Customer Call And MC Activity Data Download", "CustomerApi/CallActivityBasedOnEntity/");
                    Log.d("PMDErrorSFC", error + "");
                }
            });
            customerById.getCustomerCallAndMCActivity(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getUserTypeCode(this), PreferenceUtils.getRegionCode(this), PreferenceUtils.getRegionTypeCode(this));
    }

    /**
     * Fetches business status prefill data for the user's region and stores it, then moves on to
     * marketing campaigns.
     */
    private void DownloadStatusPrefill() {
            final ActivityRepository activityRepository = new ActivityRepository(PrepareMyDevice.this);
            activityRepository.setGettingCallActivity(new ActivityRepository.GetCallActivity() {
                @Override
                public void getCallActivityListOnSuccess(List<DCRActivityModel> datacallActivity) {
                    final ActivityRepository cur_activityRepository = new ActivityRepository(PrepareMyDevice.this.context);
                    // The other callbacks are left empty. The chain continues only from
                    // insertCampaignHeaderSuccess, so the prefill insert has to report success
                    // through that callback.
                    cur_activityRepository.setActivityBulkInsert(new ActivityRepository.InsertActivity() {
                        @Override
                        public void insertCampaignHeaderSuccess(int status) {
                            txtEntityName.setText("Customer Data Downloaded.");
                            UpdateIsDownloadCompleted(9);
                            downloadAllMarketingCampaignDetails();
                        }

                        @Override
                        public void insertCampaignActivityDetailsSuccess(int status) {
                        }

                        @Override
                        public void insertCustomerActivitySuccess(int status) {
                        }

                        @Override
                        public void insertBusinessStatusSuccess(int status) {
                        }

                        @Override
                        public void insertPracticeModeSuccess(int status) {
                        }

                        @Override
                        public void insertCallObjectiveTagDetailsSuccess(int status) {
                        }

                        @Override
                        public void insertCallObjectiveSuccess(int status) {
                        }

                        @Override
                        public void ActivityFailureOnInsertion(String error) {
                            UpdateIsDownloadFailure(9);
                            txtEntityName.setText("Error occurred while Customer Data Downloading..");
                            LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                            enableTryAgain("Error occurred while Business Status Prefill Data Downloading." + "Error:- " + error, "Inserting Business Status Prefill Data Download", "CustomerApi/GetBusinessStatusPrefill/");
                            Log.d("PMDErrorSFC", error + "");
                        }
                    });
                    cur_activityRepository.bulkStatusPrefillDetailsInsert(datacallActivity, true);
                }

                @Override
                public void getCallActivityListOnFailure(String error) {
                    UpdateIsDownloadFailure(9);
                    txtEntityName.setText("Error occurred while Business Status Prefill Data Downloading..");
                    LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                    enableTryAgain("Error occurred while Business Status Prefill Data Downloading." + "Error:- " + error, " Business Status Prefill Data Download", "CustomerApi/GetBusinessStatusPrefill/");
                    Log.d("PMDErrorSFC", error + "");
                }
            });
            LstAccompanist lstAccompanist = new LstAccompanist();
            List<String> lstAccompanistList = new ArrayList<String>();
            lstAccompanistList.add(PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
            lstAccompanist.setLstAccompanist(lstAccompanistList);
            activityRepository.getStatusPrefill(lstAccompanist);
    }

    //callApi to get the GeoFencing page count, then the LatLong Data of each page
    private void DownloadCustomerGeoFencingPageCount() {

            // Fetches the number of geo-fencing pages for the region, then requests every page.
            final DoctorAddressLocationRepository customerRepository = new DoctorAddressLocationRepository(PrepareMyDevice.this);
            customerRepository.setCustomerDetailsPageCountCB(new DoctorAddressLocationRepository.CustomerDetailsPageCountCB() {
                @Override
                public void customerDetailsPageCountSuccessCB(List<PageCountModel> pageCountList) {
                    // Pages are numbered from 1 up to and including No_Of_Pages. For example, a
                    // count of 3 sends requests for pages 1, 2 and 3. Several count entries each
                    // add their own pages, and an empty list sends no page requests.
                    for (PageCountModel pageCount : pageCountList) {
                        for (int index = 1; index <= pageCount.getNo_Of_Pages(); index++) {
                            insertGeoFencingDoctorDetails(index);
                        }
                    }

                    //get customer activity details
                    DownloadCallAndMCActivityDetails();
                }

                @Override
                public void customerDetailsPageCountFailureCB(String error) {
                    UpdateIsDownloadFailure(9);
                    txtEntityName.setText("Error occurred while Customer Data Downloading..");
                    LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                    enableTryAgain("Error occurred while Downloading GeoFencing Customer Details Page Count." + "Error:- " + error, " GeoFencing Customer Details Page Count", "CustomerApi/CustomerGpsDataCount/");
                    Log.d("PMDErrorSFC", error + "");
                }

            });
            // The region code is sent with a trailing comma, the same form used for the per-page
            // requests.
            customerRepository.getGeoFencingCustomerDetailsPageCount(PreferenceUtils.getCompanyCode(PrepareMyDevice.this), PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",");
    }

    //callApi to get LatLong Data
    private void insertGeoFencingDoctorDetails(int pageCount) {

        final DoctorAddressLocationRepository customerRepository = new DoctorAddressLocationRepository(PrepareMyDevice.this);

        customerRepository.setCustomerLatLongDetailsCB(new DoctorAddressLocationRepository.CustomerLatLongDetailsCB() {
            @Override
            public void customerLatLongDetailsSuccessCB(List<DoctorLocationAddressModel> latLongDetailsList) {
                customerRepository.addCustomerAddressDetails(latLongDetailsList);
            }

            @Override
            public void customerLatLongDetailsFailureCB(String error) {
                // A failed page reports the customer code 9 failure, even if later customer steps
                // have already started.
                UpdateIsDownloadFailure(9);
                txtEntityName.setText("Error occurred while Customer Data Downloading..");
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_CUSTOMER error .");
                enableTryAgain("Error occurred while Downloading GeoFencing Customer Gps Data." + "Error:- " + error, " GeoFencing Customer Gps Data", "CustomerApi/CustomerGpsData/V2/");
                Log.d("PMDErrorSFC", error + "");
            }
        });

        customerRepository.getLatLongLocationData(PreferenceUtils.getCompanyCode(PrepareMyDevice.this), PreferenceUtils.getRegionCode(PrepareMyDevice.this) + ",", pageCount);
    }


    /**
     * First link of the product chain, which runs samples, then detailed products, then competitor
     * products.
     */
    public void DownloadSampleProducts() {

            final SampleProductsRepository sampleProductsRepository = new SampleProductsRepository(context);
            sampleProductsRepository.setGetSampleProductsCBListner(new SampleProductsRepository.GetSampleProductsCBListner() {
                @Override
                public void getSampleProductsSuccessCB(List<SampleProducts> sampleProductsList) {
                    loadingPercentage.setText("38%");
                    // A null or empty list skips the insert, but the step still counts as complete
                    // and the chain continues.
                    if (sampleProductsList != null && sampleProductsList.size() > 0) {
                        sampleProductsRepository.SampleProductsBulkInsert(sampleProductsList);
                    }
                    Log.d("Prepare My Device", "Samples Download Successfully");
                    UpdateIsDownloadCompleted(14);
                    LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_SAMPLE_PRODUCTS downloaded ." + (sampleProductsList != null ? sampleProductsList.size() : 0));
                    txtEntityName.setText("Sample Products Downloaded.");
                    DownloadDetailProducts();
                }

                @Override
                public void getSampleProductsFailureCB(String error) {
                    UpdateIsDownloadFailure(14);
                    txtEntityName.setText("Error occurred while Sample Downloading..");
                    LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_SAMPLE_PRODUCTS error .");
                    enableTryAgain("Error occurred while Sample Products Data Downloading." + "Error:- " + error, " Sample Products Download", "ProductApi/GetUserProducts_V59/");
                    Log.d("PMDErrorSample", error + "");
                }
            });
            sampleProductsRepository.GetSampleProductsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context));

    }


    /**
     * Downloads detailed products for the user and region, then starts the competitor product
     * download.
     */
    public void DownloadDetailProducts() {

        final DetailedProductsRepository detailedProductsRepository = new DetailedProductsRepository(context);
        detailedProductsRepository.setGetDetailProductsCBListner(new DetailedProductsRepository.GetDetailProductsCBListner() {
            @Override
            public void getDetailProductsSuccessCB(List<DetailedProducts> detailproductsList) {
                loadingPercentage.setText("40%");
                // Unlike samples and competitor products, an empty or null result here clears all
                // stored detailed products, so none from an earlier download remain.
                if (detailproductsList != null && detailproductsList.size() > 0) {
                    detailedProductsRepository.DetailProductBulkInsert(detailproductsList, true);
                } else {
                    detailedProductsRepository.deleteAllProducts();
                }
                Log.d("Prepare My Device", "Detailed Download Successfully");
                UpdateIsDownloadCompleted(15);
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_DETAILED_PRODUCTS downloaded ." + (detailproductsList != null ? detailproductsList.size() : 0));
                txtEntityName.setText("Detailed Products Downloaded.");
                DownloadCompetitorProducts();
            }

            @Override
            public void getDetailProductsFailureCB(String error) {
                UpdateIsDownloadFailure(15);
                txtEntityName.setText("Error occurred while Detailed products Downloading..");
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_DETAILED_PRODUCTS error .");
                enableTryAgain("Error occurred while Detailed Products Data Downloading." + "Error:- " + error, " Detailed Products Download", "ProductApi/GetSaleProductsForSKU/");
                Log.d("PMDErrorDetailed", error + "");
            }
        });
        detailedProductsRepository.GetDetailedProductsDataFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context) ,PreferenceUtils.getRegionCode(context));
    }

    /**
     * Downloads competitor products, then chooses the next step from a privilege value. Both paths
     * end in downloadDcrData(false).
     */
    public void DownloadCompetitorProducts() {

        final CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(context);
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProductsList) {
                loadingPercentage.setText("42%");
                if (competitorProductsList != null && competitorProductsList.size() > 0) {
                    competitorProductsRepository.CompetitorProductsBulkInsert(competitorProductsList);
                }
                UpdateIsDownloadCompleted(16);
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_COMPETITOR_PRODUCTS downloaded ." + (competitorProductsList != null ? competitorProductsList.size() : 0));
                Log.d("Prepare My Device", "Competitor Download Successfully");
                txtEntityName.setText("Competitor Products Downloaded.");
                Log.d("Prepare My Device", "DCR Download Start");
                PrivilegeUtil privilegeUtil = new PrivilegeUtil(context);
                // Integer.parseInt throws NumberFormatException if the privilege value is not a
                // plain integer.
                int getRetailobjectsTagCalls = Integer.parseInt(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.COLLECT_RETAIL_COMPETITOR_INFO.name()));
                // Only the value 1 takes the longer path through the competitor master and
                // competitor product master downloads. Any other value goes straight to the DCR
                // download.
                if (getRetailobjectsTagCalls == 1) {
                    downloadCompetitorMaster();
                } else {
                    downloadDcrData(false);
                }
            }

            @Override
            public void GetCompetitorProductsFailureCB(String error) {
                UpdateIsDownloadFailure(16);
                txtEntityName.setText("Error occurred while Competitor products Downloading..");
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_COMPETITOR_PRODUCTS error .");
                enableTryAgain("Error occurred while Competitor products Downloading." + "Error:- " + error, " Competitor products Download", "ProductApi/Competitor_V2/");
                Log.d("PMDErrorCompProd", error + "");
            }
        });
        competitorProductsRepository.GetCompetitorProductsFromAPI(PreferenceUtils.getCompanyCode(context));
    }

    /**
     * Second step of the retail competitor path. It reuses the competitor products callback
     * interface, and its failures report code 16 like the competitor product step.
     */
    private void downloadCompetitorMaster() {

        final CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(context);
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProductsList) {
                // The list is passed on without the null or empty check used in
                // DownloadCompetitorProducts.
                competitorProductsRepository.CompetitorMaterBulkInsert(competitorProductsList);
                downloadCompetitorProductMater();
            }

            @Override
            public void GetCompetitorProductsFailureCB(String error) {
                UpdateIsDownloadFailure(16);
                txtEntityName.setText("Error occurred while Competitor products Downloading..");
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_COMPETITOR_PRODUCTS error .");
                enableTryAgain("Error occurred while Competitor Master Downloading." + "Error:- " + error, " Competitor Master Download", "   ProductApi/Competitor/");
                Log.d("PMDErrorCompProd", error + "");
            }
        });
        competitorProductsRepository.GetCompetitorMaster();
    }

    /**
     * Last step of the retail competitor path. Storing the competitor product master leads to the
     * DCR download.
     */
    private void downloadCompetitorProductMater() {

        final CompetitorProductsRepository competitorProductsRepository = new CompetitorProductsRepository(context);
        competitorProductsRepository.SetCompetitorProductsCB(new CompetitorProductsRepository.GetCompetitorProductsListnerCB() {
            @Override
            public void GetCompetitorProductsSuccessCB(List<CompetitorProducts> competitorProductsList) {
                competitorProductsRepository.CompetitorProductMaterBulkInsert(competitorProductsList);
                downloadDcrData(false);
            }

            @Override
            public void GetCompetitorProductsFailureCB(String error) {
                UpdateIsDownloadFailure(16);
                txtEntityName.setText("Error occurred while Competitor product masterDownloading..");
                LOG_TRACER.d("parm " + "PREPARE_MY_DEVICE_COMPETITOR_PRODUCTS error .");
                enableTryAgain("Error occurred while Competitor product Master Downloading." + "Error:- " + error, " Competitor product Master Download", "ProductApi/GetUserProducts");
                Log.d("PMDErrorCompProd", error + "");
            }
        });
        competitorProductsRepository.GetCompUserProducts();
    }


}
