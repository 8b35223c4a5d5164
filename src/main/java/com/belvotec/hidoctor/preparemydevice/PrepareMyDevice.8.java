package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRRCPADetailsRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.Holiday;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the staged download of DCR-related data into local repositories. It updates the two
 * status text views as each stage finishes or fails.
 */
public class PrepareMyDevice extends AppCompatActivity {
    /**
     * The activity serves as the context handed to every repository it creates.
     */
    Context context = this;
    /** Loading Status like percentage text view. */
    TextView txtEntityName, loadingPercentage;

    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDevice.class);
    /**
     * Upload-mode outcomes are reported here. When it is null, upload-mode results are only
     * logged.
     */
    private UploadDCRRepository.DownloadCalenderCB downloadCalenderData;

    /**
     * First link of a download chain in which each step starts the next only from its success
     * callback, so the steps run one at a time in a fixed order: detailing reports, product call
     * reports, chemist visits, RCPA, stockist, expense, POB, chemist POB, holiday. Any failure
     * callback ends the chain at that step. With fromUploadDCR set, the chain stops after expenses
     * and reports its result only through downloadCalenderData.
     */
    public void DownloadDCRDetailingReports(final boolean fromUploadDCR) {
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> lstDCRDetails) {
                // Progress text is fixed per step and rises along the chain: 60, 60, 63, 66, 67,
                // 68, 70, 72, 75.
                loadingPercentage.setText("60%");
                // A null or empty list skips the insert, but the step still counts as complete and
                // the next download still starts.
                if (lstDCRDetails != null && lstDCRDetails.size() > 0)
                    dcrDetailedProductsRepository.DCRDetailingReportBulkInsert(lstDCRDetails);
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(29);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DETAILED_PRODUCTS downloaded ." + lstDCRDetails.size());
                    txtEntityName.setText("DCR detailed Products downloaded.");
                }
                DownloadDCRProductCallReports(fromUploadDCR);
                Log.d("PrepareMyDevice", "DCR Details Download Completed");
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
                // The failure id is recorded in both modes, while completion is recorded only
                // outside upload mode.
                UpdateIsDownloadFailure(29);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Detailing Reports Details Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DETAILED_PRODUCTS error .");
                    enableTryAgain("Error occurred while DCR Detailing Reports Details Downloading.Error:- " + error, " DCR Detailing Reports Details Download", "DCRDoctorVisitApi/GetDCRDetailingReportDetails/");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRDetailed", "" + error);
            }
        });
        // Arguments are company, user and region codes, read from preferences at call time.
        dcrDetailedProductsRepository.GetDCRDetailingReportsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    public void DownloadDCRProductCallReports(final boolean fromUploadDCR) {
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(context);
        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> lstDCRDetails) {
                loadingPercentage.setText("60%");
                if (lstDCRDetails != null && lstDCRDetails.size() > 0)
                    dcrDetailedProductsRepository.DCRProductCallReportBulkInsert(lstDCRDetails);
                if (!fromUploadDCR) {
                    // This step reuses id 29 and the 60% text of the detailing step, so both
                    // downloads update one shared status entry.
                    UpdateIsDownloadCompleted(29);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DETAILED_PRODUCTS downloaded ." + lstDCRDetails.size());
                    txtEntityName.setText("DCR detailed Products downloaded.");
                }
                DownloadDCRChemistVisit(fromUploadDCR);
                Log.d("PrepareMyDevice", "DCR Details Download Completed");
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String error) {
                UpdateIsDownloadFailure(29);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Product Call Reports Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_DETAILED_PRODUCTS error .");
                    enableTryAgain("Error occurred while DCR Product Call Reports Details Downloading.Error:- " + error, " DCR Product Call Reports Details Download", "DCRDoctorVisitApi/GetDCRProductCallReportDetails");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRDetailed", "" + error);
            }
        });
        dcrDetailedProductsRepository.GetDCRProductCallReportsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    public void DownloadDCRChemistVisit(final boolean fromUploadDCR) {
        final DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(context);
        dcrChemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> lstChemistDetails) {
                loadingPercentage.setText("63%");
                if (lstChemistDetails != null && lstChemistDetails.size() > 0)
                    dcrChemistsVisitRepository.ChemistsBulkInsert(lstChemistDetails);
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(30);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CHEMIST downloaded ." + lstChemistDetails.size());
                    txtEntityName.setText("DCR Chemists downloaded.");
                }
                DownloadRCPADetails(fromUploadDCR);
                Log.d("PrepareMyDevice", "DCR Chemist Download Completed");
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String error) {
                UpdateIsDownloadFailure(30);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Chemists Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CHEMIST error .");
                    enableTryAgain("Error occurred while DCR Chemists visit Details Downloading.Error:- " + error, " DCR Chemists visit Details Download", "DCRDoctorVisitApi/GetDCRChemistVisitDetails/");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRChemist", "" + error);
            }
        });
        dcrChemistsVisitRepository.DCRChemistVisitFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }


    public void DownloadRCPADetails(final boolean fromUploadDCR) {
        final DCRRCPADetailsRepository dcrrcpaDetailsRepository = new DCRRCPADetailsRepository(context);
        dcrrcpaDetailsRepository.SetDCRRCPADetailsCB(new DCRRCPADetailsRepository.GetRCPACB() {
            @Override
            public void getDCRRCPADetailsSuccessCB(List<DCRRCPADetails> lstRCPADetails) {
                loadingPercentage.setText("66%");
                if (lstRCPADetails != null && lstRCPADetails.size() > 0) {
                    dcrrcpaDetailsRepository.RCPABulkInssert(lstRCPADetails);
                }
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(31);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_RCPA downloaded ." + lstRCPADetails.size());
                    txtEntityName.setText("DCR RCPA downloaded.");
                }
                // The stockist download starts only after the RCPA rows have been inserted.
                DownloadDCRStockiestDetails(fromUploadDCR);
                Log.d("DCRRCPA->>>", "DCR RCPA Completed");
            }

            @Override
            public void getDCRRCPADetailsFailureCB(String error) {
                UpdateIsDownloadFailure(31);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR RCPA Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_RCPA error .");
                    enableTryAgain("Error occurred while DCR RCPA Details Downloading.Error:- " + error, " DCR RCPA Details Download", "DCRDoctorVisitApi/GetDCRRCPADetails");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRRCPA", "" + error);
            }
        });
        dcrrcpaDetailsRepository.GetRCPAFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    public void DownloadDCRStockiestDetails(final boolean fromUploadDCR) {
        final DCRStockiestVisitRepository dcrStockiestVisitRepository = new DCRStockiestVisitRepository(context);
        dcrStockiestVisitRepository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> lstStockiestDetails) {
                loadingPercentage.setText("67%");
                if (lstStockiestDetails != null && lstStockiestDetails.size() > 0) {
                    dcrStockiestVisitRepository.DCRStockiestBulkInsert(lstStockiestDetails);
                }
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(32);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_STOCKIEST downloaded ." + lstStockiestDetails.size());
                    txtEntityName.setText("DCR Stockist downloaded.");
                }
                DownloadDCRExpenseDetails(fromUploadDCR);
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String error) {
                UpdateIsDownloadFailure(32);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Stockist Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_STOCKIEST error .");
                    enableTryAgain("Error occurred while DCR Stockist Details Downloading.Error:- " + error, " DCR Stockist Details Download", "DCRStockiestVisitApi/GetDCRStockiestVisitDetails/");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRStckie", "" + error);
            }
        });
        dcrStockiestVisitRepository.GetDCRStockiestFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    public void DownloadDCRExpenseDetails(final boolean fromUploadDCR) {
        final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(context);
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> lstExpense) {
                loadingPercentage.setText("68%");
                if (lstExpense != null && lstExpense.size() > 0) {
                    dcrExpenseDetailsRepository.DCRExpenseBulkInsert(lstExpense);
                }
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(33);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_EXPENSE downloaded ." + lstExpense.size());
                    txtEntityName.setText("DCR EXPENSE downloaded.");
                    // In prepare mode the chain goes on to the POB download. In upload mode it
                    // ends here and the listener gets the success callback instead.
                    DownloadPOB(fromUploadDCR);
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderSuccessCB();
                }

            }

            @Override
            public void getDCRExpenseFailureCB(String error) {
                UpdateIsDownloadFailure(33);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Expense Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_EXPENSE error .");
                    enableTryAgain("Error occurred while DCR Expense Details Downloading.Error:- " + error, " DCR Expense  Download", "DCRExpenseApi/GetDCRExpenseDetails/");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
                Log.d("PMDErrorDCRExp", "" + error);
            }
        });
        dcrExpenseDetailsRepository.GetDCRExpenseDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }


    /**
     * Downloads doctor orders, fills in entity type, DCR id and visit id for each one, stores
     * them, then starts the chemist order download.
     */
    private void DownloadPOB(final boolean fromUploadDCR) {
        final OrderRepository orderRepository = new OrderRepository(context);
        final DCRDoctorVisitRepository dCRDoctorVisitRepository = new DCRDoctorVisitRepository(context);
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> list) {
                loadingPercentage.setText("70%");
                if (list != null && list.size() > 0) {
                    // Link each order to its DCR and doctor visit before storing it
                    for (OrderHeader order : list) {
                        // Every header in this list is stored as a doctor order, whatever entity
                        // type the server sent.
                        order.setEntity_Type("D");
                        // Each doctor order is attached to the DCR for its own order date before
                        // it is stored, so orders from different dates end up under different
                        // DCRs.
                        order.setDCR_Id(dcrHeaderRepository.GetDCRIdForPOBMigration(order.getOrder_Date(), 1));
                        // DCR_Id has to be assigned on the line above first, because this lookup
                        // reads order.getDCR_Id() as its first key.
                        order.setVisit_Id(dCRDoctorVisitRepository.getVisitId(
                                order.getDCR_Id(), order.getCustomer_Code(),
                                order.getCustomer_Region_Code(), order.getCustomer_Name(),
                                order.getCustomer_Speciality()));
                    }
                    // Doctor orders are inserted with false; the chemist list in
                    // downloadChemistPOBDetails is inserted with true.
                    orderRepository.insertbulkOrderHeaderList(list, false);
                }
                downloadChemistPOBDetails(fromUploadDCR);
            }

            @Override
            public void GetOrderHeadersFailure(String error) {
                UpdateIsDownloadFailure(42);
                if (!fromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR POB Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_POB error .");
                    enableTryAgain("Error occurred while DCR POB Details Downloading.Error:- " + error, " DCR POB Details Download", "Order/OrderList");
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
            }
        });
        // The order list is requested with two null arguments, while the chemist list passes two
        // empty strings.
        orderRepository.getOrderListFromAPI(null, null);
    }

    /**
     * Downloads chemist orders, keeps those with status 1 to 3, and then continues to holidays in
     * prepare mode.
     */
    private void downloadChemistPOBDetails(final boolean fromUploadDCR) {
        final OrderRepository orderRepository = new OrderRepository(context);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> list) {
                loadingPercentage.setText("72%");
                if (list != null && list.size() > 0) {
                    ArrayList<OrderHeader> ChemistOrderLIst = new ArrayList<>();
                    for (OrderHeader header : list) {
                        // Only chemist orders with status 1, 2 or 3 are kept. If every order has
                        // another status, nothing is inserted and the chain still moves on.
                        if (header.getOrder_Status() == 1 || header.getOrder_Status() == 2 || header.getOrder_Status() == 3) {
                            ChemistOrderLIst.add(header);
                        }
                    }
                    if (ChemistOrderLIst.size() > 0)
                        orderRepository.insertbulkOrderHeaderList(ChemistOrderLIst, true);
                }
                if (!fromUploadDCR) {
                    // Status 42 covers both order downloads. DownloadPOB's success path records
                    // nothing, so 42 is marked complete only after the chemist orders also arrive.
                    UpdateIsDownloadCompleted(42);
                    txtEntityName.setText("DCR POB downloaded.");
                    DownloadHolidayDetails(fromUploadDCR);
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderSuccessCB();
                }
            }

            @Override
            public void GetOrderHeadersFailure(String error) {
                // Unlike the other failure paths, this one shows the try-again prompt in both
                // modes and never calls downloadCalenderData.
                UpdateIsDownloadFailure(42);
                txtEntityName.setText("Error occurred while DCR Chemist POB Downloading..");
                enableTryAgain("Error occurred while DCR  Chemist POB Details Downloading.Error:- " + error, " DCR Chemist POB Details Download", "Order/OrderListV63");
            }
        });

        orderRepository.getChemistOrderListFromAPI("", "");
    }

    //Download Holiday Details
    private void DownloadHolidayDetails(final boolean fromUploadDCR) {
        final HolidayRepository holidayRepository = new HolidayRepository(context);
        holidayRepository.SetHolidayCB(new HolidayRepository.GetHolidayCB() {
            @Override
            public void getHolidaySuccessCB(List<Holiday> lstHoliday) {
                loadingPercentage.setText("75%");
                // Unlike the other steps, an empty holiday list is still passed to the bulk
                // insert. Only null skips it.
                if (lstHoliday != null) {
                    holidayRepository.HolidayBulkInsert(lstHoliday);
                }
                if (!fromUploadDCR) {
                    UpdateIsDownloadCompleted(36);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_HOLIDAY downloaded ." + lstHoliday.size());
                    txtEntityName.setText("Holiday Details downloaded");
                    DownloadTPHeader();
                } else if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderSuccessCB();
                }
            }

            @Override
            public void getHolidayFailureCB(String error) {
                UpdateIsDownloadFailure(36);
                Log.d("PMDErrorHoliday", "" + error);
                // The try-again prompt appears in both modes, and in upload mode the listener is
                // also told about the failure.
                enableTryAgain("Error occurred while Holiday Downloading.Error:- " + error, " DCR Holiday  Details Download", "HolidayApi/GetHolidayDetials/");
                LOG_TRACER.d("parm PREPARE_MY_DEVICE_HOLIDAY error .");
                if (downloadCalenderData != null) {
                    downloadCalenderData.downloadCalenderFailureCB();
                }
            }
        });
        // The argument order here is company, region, user. The other downloads pass company,
        // user, region.
        holidayRepository.GetHolidayDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context), PreferenceUtils.getUserCode(context));
    }

}
