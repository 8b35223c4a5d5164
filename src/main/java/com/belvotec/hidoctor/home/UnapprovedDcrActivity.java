/*
 * Downloads a user's unapproved daily call report data into local storage through one long chain
 * of server requests, started by a single button. Each step creates a repository, registers a
 * success and failure callback, and then issues its request. Its success callback stores any
 * returned rows and starts the next step, so the steps run strictly one after another. The order
 * is: an optional leave download, the report header, accompanists, travelled places, doctor
 * visits, samples, detailed products, detailing reports, product call reports, chemists, RCPA,
 * stockists, expenses, holidays, remainder visits, remainder samples and finally the sample
 * product master. One progress dialog is opened on the click and closed either by the last step or
 * by whichever step fails first, which also ends the chain.
 */
package com.belvotec.hidoctor.home;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDetailedProductsRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRRCPADetailsRepository;
import com.belvotec.hidoctor.db.DCRSampleProductsRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.SampleProductsRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDetailedProducts;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRExpense;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRRCPADetails;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.Holiday;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

/**
 * Screen that runs the unapproved report download; it keeps no state between steps except the
 * progress dialog inherited from the base activity.
 */
public class UnapprovedDcrActivity extends RootActivity {

    /**
     * Only entry point to the download chain; it is looked up once in onCreate after the layout is
     * set.
     */
    Button startDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_unapproved_dcr);
        // The lookup must come after setMainContentView, because before that the layout holding
        // this id has not been inflated.
        startDownload = (Button) findViewById(R.id.startDownload);
        // A second tap while a download is running starts a second chain with its own
        // repositories, since nothing here disables the button.
        startDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog stays up across every step and is dismissed only by
                // DownloadSampleProducts or by a failure callback.
                showProgressDialog("Downloading Unapproved DCR..");
                // Only the value 1 adds the leave download in front of the header step; any other
                // stored value starts directly at the header.
                if (PreferenceUtils.getIsPayrollIntegerated(getApplicationContext()) == 1) {
                    DownloadGreytipLeaves();
                }else{
                    DownloadDCRHeader();
                }
            }
        });

        // The up arrow enabled here is routed to onBackPressed in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Download Unapproved DCR");
    }

    /**
     * Optional first step that fetches leave records as header rows and inserts them before the
     * normal header download. Every outcome ends up calling DownloadDCRHeader, so a problem with
     * this step never stops the chain or closes the dialog.
     */
    public void DownloadGreytipLeaves() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(UnapprovedDcrActivity.this);
         dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> DCRHeader) {
                // With rows present, they are inserted and then the header download follows; with
                // a null or empty list, the insert is skipped but the chain still continues.
                if (DCRHeader != null && DCRHeader.size() > 0) {
            dcrHeaderRepository.InsertGreytipLeaves(DCRHeader);
             DownloadDCRHeader();
                }
                else
                {
                    DownloadDCRHeader();
                }
            }

            @Override
            public void getDCRHeaderFailureCB(String message) {
             // Failure is only passed over here, unlike every later step, where a failure closes
             // the dialog and stops.
             DownloadDCRHeader();
            }
        });
        // The callback is registered before the request is sent, so the repository already has a
        // listener when it reports back; the arguments are company, user and region codes read
        // from preferences.
        dcrHeaderRepository.GetDCRGreytipLeaves(PreferenceUtils.getCompanyCode(this),PreferenceUtils.getUserCode(this),PreferenceUtils.getRegionCode(this));
    }

    /**
     * Downloads report headers and merges them into the local master table, then moves on to
     * accompanists. A null or empty list skips the write but still advances the chain.
     */
    public void DownloadDCRHeader() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(UnapprovedDcrActivity.this);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> DCRHeader) {
                if (DCRHeader != null && DCRHeader.size() > 0) {
                    dcrHeaderRepository.UpdateDCRMasterFromAPI(DCRHeader);
                    // Logged only when rows were written, unlike the accompanist step, which logs
                    // in both cases.
                    Log.d("Master Data Download", "DCR Header Download Completed");
                }
                DownloadGetDCRAccompanist();
            }

            // Any failure from this point on stops the whole chain: the dialog is closed, a toast
            // is shown, and no later step runs.
            @Override
            public void getDCRHeaderFailureCB(String message) {
                Log.d("PMDErrorDCRHeader",""+message);
                hideProgressDialog();
                showToast("Download DCR Header Failed", Toast.LENGTH_SHORT);
            }
        });
        dcrHeaderRepository.GetDCRHeaderDetailsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Downloads accompanist rows for the headers just stored and advances to travelled places. The
     * same null or empty guard applies, so an empty response still counts as success.
     */
    public void DownloadGetDCRAccompanist() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(UnapprovedDcrActivity.this);
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> DCRAccompanistList) {
                if (DCRAccompanistList != null && DCRAccompanistList.size() > 0) {
                    dcrHeaderRepository.UpdateDCRAccompanistFromAPI(DCRAccompanistList);
                }
                // This message is printed even when nothing was written.
                Log.d("Master Data Download", "DCR Accompanist Download Successfully");
                DownloadDCRTravelledPlaces();
            }

            @Override
            public void getDCRAccompanistFailureCB(String message) {
                Log.d("PMDErrorDCRAcc",""+message);
                hideProgressDialog();
                showToast("Download DCR Accompanist Failed", Toast.LENGTH_SHORT);
            }
        });
        dcrHeaderRepository.GetDCRAccomapanistDetailsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Fetches travelled places through the same header repository, on a fresh instance with its
     * own callback, then moves on to doctor visits.
     */
    public void DownloadDCRTravelledPlaces() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(UnapprovedDcrActivity.this);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> List) {
                if (List != null && List.size() > 0) {
                    dcrHeaderRepository.UpdateDCRTravelledPlacesFromAPI(List);
                }
                DownloadDCRDoctorVisit();
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String message) {
                // This step reuses the header step's log tag, so a failure logged under that tag
                // may come from either step.
                Log.d("PMDErrorDCRHeader",""+message);
                hideProgressDialog();
                showToast("Download DCR Travelled Places Failed", Toast.LENGTH_SHORT);
            }
        });
        dcrHeaderRepository.GetDCRTravelledPlacesFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Downloads doctor visits for the stored headers and then starts the sample details step.
     */
    public void DownloadDCRDoctorVisit() {
        final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(UnapprovedDcrActivity.this);
        dcrDoctorVisitRepository.SetDCRDoctorVisitCB(new DCRDoctorVisitRepository.GetDCRDoctorVisitCB() {
            @Override
            public void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> DCRDoctorVisitList) {

                if (DCRDoctorVisitList != null && DCRDoctorVisitList.size() > 0) {
                    dcrDoctorVisitRepository.UpdateDCRDoctorVisitDataFromAPI((DCRDoctorVisitList));
                }

                // The next download is started before the completion line is logged, so in the log
                // this message can follow lines written by the next step.
                DownloadDCRSampleProductDetails();

                Log.d("Master Data Download", "DCR Doctor Visit Download Completed");
            }

            @Override
            public void getDCRDoctorVisitFailureCB(String message) {
                Log.d("PMDErrorDCRDoct",""+message);
                hideProgressDialog();
                // On failure the chain stops here, the same as in the other steps.
                showToast("Download DCR Doctor Visit", Toast.LENGTH_SHORT);

            }
        });
        dcrDoctorVisitRepository.GetDCRDoctorVisitFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));

    }

    /**
     * Downloads the samples handed out during each call and writes them into the report sample
     * table before starting the detailed product download.
     */
    public void DownloadDCRSampleProductDetails() {
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(UnapprovedDcrActivity.this);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> DCRSampleProductsListList) {

                if (DCRSampleProductsListList != null && DCRSampleProductsListList.size() > 0) {
                    dcrSampleProductsRepository.UpdateDCRSamplesDataFromAPI(DCRSampleProductsListList);
                }
                Log.d("Master Data Download", "DCR Sample Details Download Completed");
                DownloadDCRDetailedProducts();
            }

            @Override
            public void getSampleProductsFailureCB(String message) {
                Log.d("PMDErrorDCRsample",""+message);
                hideProgressDialog();
                showToast("Download DCR SampleProductDetails Failed", Toast.LENGTH_SHORT);
            }
        });

        dcrSampleProductsRepository.DCRProdcutDetailsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));

    }

    /**
     * Reads total provided quantities per product from the report sample table and passes them,
     * with the string "-", to UpdateCurrentStockInSamples. It is called only from
     * DownloadSampleProducts, after a non-empty product master insert, so it works against freshly
     * stored sample products.
     */
    public void UpdateQtyProvided() {
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(UnapprovedDcrActivity.this);
        dcrSampleProductsRepository.UpdateCurrentStockInSamples("-", dcrSampleProductsRepository.GetTotalQtyProvidedBasedOnProducts());
    }

    /**
     * First of three steps that share DCRDetailedProductsRepository and its callback interface;
     * each creates its own instance and callback and differs only in which Get and Update method
     * it calls. This one stores detailed products and hands on to the detailing report.
     */
    public void DownloadDCRDetailedProducts() {
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(UnapprovedDcrActivity.this);
        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> DCRDetailedProductsList) {

                if (DCRDetailedProductsList != null && DCRDetailedProductsList.size() > 0) {
                    dcrDetailedProductsRepository.UpdateDCRDetailedProdsDataFromAPI(DCRDetailedProductsList);
                }
                Log.d("Master Data Download", "DCR Details Download Completed");
                DownloadDCRDetailingReport();
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String message) {
                Log.d("PMDErrorDCRDetailed",""+message);
                hideProgressDialog();
                showToast("Download DCR DetailedProducts Failed", Toast.LENGTH_SHORT);
            }
        });
        dcrDetailedProductsRepository.GetDCRDetailedProductsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));

    }

    /**
     * Second of the shared-repository steps: fetches detailing reports, stores them with
     * UpdateDCRDetailingReportDataFromAPI, and then starts the product call report step.
     */
    public void DownloadDCRDetailingReport() {
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(UnapprovedDcrActivity.this);
        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> DCRDetailedProductsList) {

                if (DCRDetailedProductsList != null && DCRDetailedProductsList.size() > 0) {
                    dcrDetailedProductsRepository.UpdateDCRDetailingReportDataFromAPI(DCRDetailedProductsList);
                }
                // The same completion text is logged by all three detailed product steps, so these
                // log lines cannot tell the steps apart.
                Log.d("Master Data Download", "DCR Details Download Completed");
                DownloadDCRProductCallReport();
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String message) {
             Log.d("PMDErrorDCRDetailed",""+message);
                hideProgressDialog();
                showToast("Download DCR DetailedProducts Failed", Toast.LENGTH_SHORT);
            }
        });
        dcrDetailedProductsRepository.GetDCRDetailingReportsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));

    }

    /**
     * Third shared-repository step: stores product call reports and then moves on to chemist
     * visits.
     */
    public void DownloadDCRProductCallReport() {
        final DCRDetailedProductsRepository dcrDetailedProductsRepository = new DCRDetailedProductsRepository(UnapprovedDcrActivity.this);
        dcrDetailedProductsRepository.SetDCRDetailedProductsCB(new DCRDetailedProductsRepository.GetDCRDetailedProductsCB() {
            @Override
            public void getDCRDetailedProductsSuccessCB(List<DCRDetailedProducts> DCRDetailedProductsList) {

                if (DCRDetailedProductsList != null && DCRDetailedProductsList.size() > 0) {
                    dcrDetailedProductsRepository.UpdateDCRProductCallReportDataFromAPI(DCRDetailedProductsList);
                }
                Log.d("Master Data Download", "DCR Details Download Completed");
                DownloadDCRChemistVisit();
            }

            @Override
            public void getDCRDetailedProductsFailureCB(String message) {
                Log.d("PMDErrorDCRDetailed",""+message);
                hideProgressDialog();
                showToast("Download DCR DetailedProducts Failed", Toast.LENGTH_SHORT);
            }
        });
        dcrDetailedProductsRepository.GetDCRProductCallReportsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));

    }

    /**
     * Downloads chemist visits and writes them locally before starting the RCPA download.
     */
    public void DownloadDCRChemistVisit() {
        final DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(UnapprovedDcrActivity.this);
        dcrChemistsVisitRepository.setGetDCRChemistVisitCB(new DCRChemistsVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> DCRChemistsVisitList) {
                if (DCRChemistsVisitList != null && DCRChemistsVisitList.size() > 0) {
                    dcrChemistsVisitRepository.UpdateDCRChemistDataFromAPI(DCRChemistsVisitList);
                }
                Log.d("Master Data Download", "DCR Chemist Download Completed");
              DownloadRCPADetails();

            }

            @Override
            public void getDCRChemistsVisitFailureCB(String message) {
                Log.d("PMDErrorDCRChemist",""+message);
                hideProgressDialog();
                showToast("Download DCR ChemistVisit Failed", Toast.LENGTH_SHORT);
            }
        });
        dcrChemistsVisitRepository.DCRChemistVisitFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));

    }

    /**
     * Downloads RCPA details and writes them locally, then continues with stockist visits.
     */
    public void DownloadRCPADetails() {
        final DCRRCPADetailsRepository dcrrcpaDetailsRepository = new DCRRCPADetailsRepository(UnapprovedDcrActivity.this);

        dcrrcpaDetailsRepository.SetDCRRCPADetailsCB(new DCRRCPADetailsRepository.GetRCPACB() {
            @Override
            public void getDCRRCPADetailsSuccessCB(List<DCRRCPADetails> DCRRCPADetailsList) {
                if (DCRRCPADetailsList != null && DCRRCPADetailsList.size() > 0) {
                    dcrrcpaDetailsRepository.UpdateDCRRCPADataFromAPI(DCRRCPADetailsList);
                }
                Log.d("DownloadRCPADetails", "DCR RCPA Completed");
                DownloadDCRStockiestDetails();
            }

            @Override
            public void getDCRRCPADetailsFailureCB(String message) {
                Log.d("PMDErrorDCRRCPA",""+message);
                hideProgressDialog();
                showToast("Download RCPA Details Failed", Toast.LENGTH_SHORT);
            }
        });
        dcrrcpaDetailsRepository.GetRCPAFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Downloads stockist visits and stores them before the expense step, which is the last step
     * that writes report detail tables.
     */
    public void DownloadDCRStockiestDetails() {
        final DCRStockiestVisitRepository dcrStockiestVisitRepository = new DCRStockiestVisitRepository(UnapprovedDcrActivity.this);
        dcrStockiestVisitRepository.SetDCRStockiestDetailsCB(new DCRStockiestVisitRepository.GetDCRStockiestDetailsCB() {
            @Override
            public void getDCRStockiestDetailsSuccessCB(List<DCRStockiest> DCRStockiestList) {
                if (DCRStockiestList != null && DCRStockiestList.size() > 0) {
                    dcrStockiestVisitRepository.UpdateDCRStockiestDataFromAPI(DCRStockiestList);
                }
                Log.d("Download DCRStockiest", "DCR Sockiest Completed");
                DownloadDCRExpenseDetails();
            }

            @Override
            public void getDCRStockiestDetailsFailureCB(String message) {

                Log.d("PMDErrorDCRStckie",""+message);
                hideProgressDialog();
                showToast("Download DCR StockiestDetails Failed", Toast.LENGTH_SHORT);
            }
        });

        dcrStockiestVisitRepository.GetDCRStockiestFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }

    /**
     * Downloads expense rows and then runs a fixed series of local updates that link the stored
     * detail rows to their headers. Because this step runs only after every earlier step has
     * succeeded, those updates always see the full set of tables; if, for example, the RCPA step
     * fails, none of them run.
     */
    public void DownloadDCRExpenseDetails() {
        final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(UnapprovedDcrActivity.this);
        dcrExpenseDetailsRepository.SetDCRExpenseCB(new DCRExpenseDetailsRepository.GetDCRExpenseCB() {
            @Override
            public void getDCRExpenseSuccessCB(List<DCRExpense> DCRExpenseList) {
                // The repository is built from the application context rather than this activity
                // and is only used inside this callback.
                PrepareMyDeviceRepository prepareMyDeviceRepository=new PrepareMyDeviceRepository(getApplicationContext());
                if (DCRExpenseList != null && DCRExpenseList.size() > 0) {
                    dcrExpenseDetailsRepository.UpdateDCRExpenseDataFromAPI(DCRExpenseList);
                }
                Log.d("Download ExpenseDetails", "DCR Expense Completed");
                // These updates run in order after the expense rows are written, so expense and
                // attachment rows are included; they run whether or not any expense rows came
                // back.
                prepareMyDeviceRepository.updateDCRCPId();
                prepareMyDeviceRepository.updateDCRCPName();
                prepareMyDeviceRepository.updateDCRAccompanist();
                prepareMyDeviceRepository.updateDCRTravelledPlacesDCRId();
                prepareMyDeviceRepository.updateDCRDoctorVisitDCRId();
                prepareMyDeviceRepository.updateDCRSampleAllIds();
                prepareMyDeviceRepository.updateDCRDetailedIds();
                prepareMyDeviceRepository.updateDCRCompetitorsIds();
                prepareMyDeviceRepository.DCRChemistIdUpdate();
                prepareMyDeviceRepository.DCRRCPAUpdateQuery();
                prepareMyDeviceRepository.DCRStockietsUpdateQuery();
                prepareMyDeviceRepository.DCRExpenseUpdateQuery();
                prepareMyDeviceRepository.DCRExpenseAttachmentUpdateQuery();

                // The holiday download starts only after all the update calls above have returned.
                DownloadHolidayDetails();
            }

            @Override
            public void getDCRExpenseFailureCB(String message) {
                Log.d("PMDErrorDCRExp",""+message);
                hideProgressDialog();
                showToast("Download DCR ExpenseDetails Failed", Toast.LENGTH_SHORT);
            }
        });
        dcrExpenseDetailsRepository.GetDCRExpenseDetailsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));
    }
    /**
     * Downloads holidays and bulk-inserts them. Only null is filtered out here, so an empty list
     * is still passed to HolidayBulkInsert before the remainder visit step starts.
     */
    private void DownloadHolidayDetails() {
        final HolidayRepository holidayRepository = new HolidayRepository(UnapprovedDcrActivity.this);
        holidayRepository.SetHolidayCB(new HolidayRepository.GetHolidayCB() {
            @Override
            public void getHolidaySuccessCB(List<Holiday> Holiday) {
                if (Holiday != null) {
                    holidayRepository.HolidayBulkInsert(Holiday);
                }
                // The next step starts before this step's completion is logged.
                DownloadDCRRemainderDoctorVisit();
                Log.d("DownloadHolidayComplete", "Holiday Completed");
            }

            @Override
            public void getHolidayFailureCB(String message) {
                Log.d("PMDErrorHoliday",""+message);
                hideProgressDialog();
                showToast("Download Holiday Failed", Toast.LENGTH_SHORT);
            }
        });
        holidayRepository.GetHolidayDetailsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getRegionCode(this), PreferenceUtils.getUserCode(this));
    }



    /**
     * Final step: loads the sample product master and closes the dialog. On success the "Download
     * completed" toast is shown even if the list was empty; stock quantities are refreshed only
     * when rows were inserted.
     */
    public void DownloadSampleProducts() {
        final SampleProductsRepository sampleProductsRepository = new SampleProductsRepository(UnapprovedDcrActivity.this);
        sampleProductsRepository.setGetSampleProductsCBListner(new SampleProductsRepository.GetSampleProductsCBListner() {
            @Override
            public void getSampleProductsSuccessCB(List<SampleProducts> lstSampleProducts) {
                if (lstSampleProducts != null && lstSampleProducts.size() > 0) {
                    sampleProductsRepository.SampleProductsBulkInsert(lstSampleProducts);
                    // Runs after the bulk insert so the totals it reads are applied to the
                    // products just stored.
                    UpdateQtyProvided();
                }
                hideProgressDialog();
                showToast("Download completed", Toast.LENGTH_SHORT);

                Log.d("Master Data Download", "Samples Download Successfully");
            }

            @Override
            public void getSampleProductsFailureCB(String message) {
                // A failure here closes the dialog with no toast and no log line.
                hideProgressDialog();

            }
        });

        // Unlike the other requests, this one passes only the company and user codes.
        sampleProductsRepository.GetSampleProductsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this));
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home id comes from the up arrow enabled in onCreate; treating it like the back key
     * closes this screen, and the dialog is not dismissed here first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Small wrapper used by every failure path and by the final success message.
     */
    void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }
    /**
     * Downloads remainder doctor visits after holidays and stores them through
     * UpdateDCRHospitalVisitDataFromAPI. The list is passed on with no null or empty check, unlike
     * the other steps.
     */
    public void DownloadDCRRemainderDoctorVisit() {
        final RemainderRepository remainderRepository = new RemainderRepository(UnapprovedDcrActivity.this);
        remainderRepository.bindListenerDcrRemainderVisitCB(new RemainderRepository.GetDCRRemainderVisitCB()  {
            @Override
            public void getDCRRemainderVisitSuccessCB(List<DCRDoctorVisit> DCRDoctorVisit) {
                // Verbose-level log marking that the success callback was reached.
                Log.v("dcr_remainrefresh_u","arecalled");
                remainderRepository.UpdateDCRHospitalVisitDataFromAPI(DCRDoctorVisit);
                DownloadDCRRemainderSampleProductDetails();
            }

            @Override
            public void getDCRRemainderVisitFailureCB(String message) {
                // This failure ends the chain silently: the dialog closes with no toast and no log
                // line.
                hideProgressDialog();
            }
        });
        remainderRepository.GetDCRDoctorVisitFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));


    }


    /**
     * Downloads remainder sample details, then runs the remainder id updates and hands off to the
     * sample product master download.
     */
    public void DownloadDCRRemainderSampleProductDetails() {
        final DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(UnapprovedDcrActivity.this);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> DCRSampleProductsListList) {

                if (DCRSampleProductsListList != null && DCRSampleProductsListList.size() > 0) {
                    dcrSampleProductsRepository.UpdateDCRRemainderSamplesDataFromAPI(DCRSampleProductsListList);
                }
                // The four remainder id updates run after the samples are written and whether or
                // not any came back, so they always follow a successful response.
                PrepareMyDeviceRepository prepareMyDeviceRepository=new PrepareMyDeviceRepository(getApplicationContext());
                prepareMyDeviceRepository.updateDCRRemainderVisitDCRId();
                prepareMyDeviceRepository.updateDCRRemainderSampleAllIds();
                prepareMyDeviceRepository.updateDCRRemainderCallActivityIds();
                prepareMyDeviceRepository.updateDCRRemainderAttachmentsIds();
                Log.d("Master Data Download", "DCR Sample Details Download Completed");
                // Passing control to DownloadSampleProducts is what finally closes the progress
                // dialog on the success path.
                DownloadSampleProducts();

            }

            @Override
            public void getSampleProductsFailureCB(String message) {
                Log.d("PMDErrorDCRsample",""+message);
                hideProgressDialog();
                showToast("Download DCR SampleProductDetails Failed", Toast.LENGTH_SHORT);
            }
        });

        // Registering the callback before this request means the response is delivered to the
        // callback set up just above.
        dcrSampleProductsRepository.DCRRemainderProdcutDetailsFromAPI(PreferenceUtils.getCompanyCode(this), PreferenceUtils.getUserCode(this), PreferenceUtils.getRegionCode(this));

    }
}
