package com.belvotec.hidoctor.preparemydevice;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.p_v.flexiblecalendar.Calendar_Constants;
import com.p_v.flexiblecalendar.FlexibleCalendarHelper;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesCalendarRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.Calendar;
import java.util.List;

/**
 * Downloads the DCR-related master data one entity after another. Each step starts the next one
 * only from its success callback, so a failure anywhere stops every step after it.
 */
public class PrepareMyDevice extends AppCompatActivity {

    //region - Global
    TextView txtEntityName, loadingPercentage;
    /**
     * The activity serves as the context for the repositories and for the preference reads.
     */
    Context context = this;
    private static final LogTracer LOG_TRACER = LogTracer.instance(PrepareMyDevice.class);
    /**
     * Optional listener for the upload-DCR flow. It is checked for null before every use, so
     * leaving it unset only silences failure notices in that flow.
     */
    private UploadDCRRepository.DownloadCalenderCB downloadCalenderData;

    //endregion

    //region - Download DCR Calendar Data

    /**
     * Get Calendar Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    public void DownloadDCRCalendarData(final boolean isFromUploadDCR) {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        // The callback has to be registered before the API call on line 72, because the result
        // comes back only through it.
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("45%");
                // The list is used without a null check here, unlike the later steps, which guard
                // against null.
                Log.d("DCRCalendar--->>>>", String.valueOf("" + dcrCalendarsList.size()));
                dcrCalendarRepository.DCRCalendarBulkInsert(dcrCalendarsList);
                // Completion key 21 is recorded only outside the upload flow. The failure key on
                // line 59 is recorded in both flows.
                if (!isFromUploadDCR) {
                    UpdateIsDownloadCompleted(21);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR downloaded ." + dcrCalendarsList.size());
                }
                // The lock-leave step runs even when the calendar list is empty.
                DownloadDCRLockService(isFromUploadDCR);
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String msg) {
                // Key 21 is shared by all five calendar-related steps, so a failure in any of them
                // marks the same entry.
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                // Outside the upload flow the user gets a retry prompt with the failed endpoint.
                // Inside it, the outcome goes only to the upload listener.
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while DCR Calendar Downloading..");
                    enableTryAgain("Error occurred while DCR Calendar Downloading." + "Error:- " + msg, " DCR Calendar Data Download", "DCRCalenderApi/GetDCRCalenderDetailsV2/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        dcrCalendarRepository.getCalendarDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }
    //endregion

    //region - Download QuickNotes Task Calendar Data

    /**
     * Get QuickNotes Task Calendar Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    public void DownloadQuickNotesTaskCalendarData(final boolean isFromUploadDCR) {
        final QuickNotesCalendarRepository dcrCalendarRepository = new QuickNotesCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new QuickNotesCalendarRepository.QuickTaskAndNotesCalendarAPICB() {
            @Override
            public void getQuickTaskAndNotesCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("45%");
                Log.d("DCRCalendar--->>>>", String.valueOf("" + dcrCalendarsList.size()));
                dcrCalendarRepository.QuickNotesTaskCalendarBulkInsert(dcrCalendarsList);
                if (!isFromUploadDCR) {
                    // Uses the same completion key 21 as the DCR calendar, so either download
                    // marks that entry complete.
                    UpdateIsDownloadCompleted(21);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR downloaded ." + dcrCalendarsList.size());
                }
                DownloadDCRLockService(isFromUploadDCR);
            }

            @Override
            public void getQuickTaskAndNotesCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while DCR Calendar Downloading..");
                    enableTryAgain("Error occurred while Quick Task And Notes Calendar Downloading." + "Error:- " + msg, " Quick Task And Notes Calendar Data Download", "QuickNoteApi/Calendar/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String regionCode = PreferenceUtils.getRegionCode(context);

        // For example, a last DCR date in March 2024 gives year 2024, which is sent as "2024".
        int year = FlexibleCalendarHelper.getCalendarObjectFormLastDcrDate(context).get(Calendar.YEAR);
        // The year is written both to preferences and to the static constant before the request,
        // so both hold it even if the request fails.
        PreferenceUtils.setSelectedQNYear(context, String.valueOf(year));
        Calendar_Constants.SELECTED_QN_YEAR = year;

        dcrCalendarRepository.getCalendarDetailsFromAPI(companyCode, userCode, regionCode, String.valueOf(year));
    }
    //endregion

    //region - Download DCR Lock Service

    /**
     * Get Lock Leaves Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    private void DownloadDCRLockService(final boolean isFromUploadDCR) {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("46%");
                // An empty or null list skips the insert, but the chain still moves on to the
                // allow-activity step.
                if (dcrCalendarsList != null && dcrCalendarsList.size() > 0) {
                    dcrCalendarRepository.insertLockLeaves(dcrCalendarsList);
                }
                // This label is set in both flows, unlike the completion keys, so txtEntityName
                // must also be bound in the upload flow.
                txtEntityName.setText("DCR Calendar Downloaded.");
                DownloadDCRAllowActivityService(isFromUploadDCR);
                Log.d("Prepare My Device", "DCR Calendar Download Successfully");
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while DCR Calendar Downloading..");
                    enableTryAgain("Error occurred while Lock Leaves Data Downloading." + "Error:- " + msg, " Lock Leaves Download", "DCRCalenderApi/GetLockLeaves/V3/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String regionCode = PreferenceUtils.getRegionCode(context);
        // The local rows are deleted before the request is sent. If the request fails, no lock
        // leaves remain on the device until a retry succeeds.
        dcrCalendarRepository.deleteAllLockLeaves();
        dcrCalendarRepository.getLockLeavesFromAPI(companyCode, userCode, regionCode);

    }
    //endregion

    //region - Download DCR Allow Activity Service

    /**
     * Get AllowActivity Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    private void DownloadDCRAllowActivityService(final boolean isFromUploadDCR) {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("46%");
                if (dcrCalendarsList != null && dcrCalendarsList.size() > 0) {
                    dcrCalendarRepository.insertAllowActivityForDCR(dcrCalendarsList);
                }
                txtEntityName.setText("DCR Calendar Downloaded.");
                DownloadDCRDisAllowActivityDates(isFromUploadDCR);
                Log.d("Prepare My Device", "DCR Calendar Download Successfully");
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while Calendar Allow Activity Downloading..");
                    enableTryAgain("Error occurred while Calendar Allow Activity Details Downloading." + "Error:- " + msg, "  Calendar Allow Activity Details Download", "DCRCalenderApi/GetAllowActivity/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        String regionCode = PreferenceUtils.getRegionCode(context);
        // Cleared before the fetch, just as the lock leaves are. A failed request leaves this
        // table empty.
        dcrCalendarRepository.deleteAllAllowActivityForDcr();
        dcrCalendarRepository.getAllowActivityFromAPI(companyCode, userCode, regionCode);
    }

    //endregion

    //region - Download  DCR DisAllow Activity Dates

    /**
     * Get DisAllowActivity Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    private void DownloadDCRDisAllowActivityDates(final boolean isFromUploadDCR) {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("46%");
                if (dcrCalendarsList != null && dcrCalendarsList.size() > 0) {
                    dcrCalendarRepository.DCRCalendarDisAllowActivityBulkInsert(dcrCalendarsList);
                }
                txtEntityName.setText("DCR Calendar Downloaded.");
                DownloadPreviousDayDCRRelease(isFromUploadDCR);
                Log.d("Prepare My Device", "DCR Calendar Download Successfully");
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while DCR Calendar Downloading..");
                    enableTryAgain("Error occurred while DCR DisAllow Activity Dates Downloading." + "Error:- " + msg, "DCR DisAllow Activity Dates Download", "DCR/GetDCRDisAllowActivityDates/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        // Sends only the company and user codes, with no region code.
        dcrCalendarRepository.getDCRDisAllowActivityDates(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context));
    }
    //endregion

    //region - Download Previous Day DCR Lock Release
    /**
     * Get Previous day DCR lock Release details from API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    private void DownloadPreviousDayDCRRelease(final boolean isFromUploadDCR) {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> dcrCalendarsList) {
                loadingPercentage.setText("46%");
                if (dcrCalendarsList != null && dcrCalendarsList.size() > 0) {
                    dcrCalendarRepository.insertPreviousDayLockRelease(dcrCalendarsList);
                }
                txtEntityName.setText("DCR Calendar Downloaded.");
                DownloadDCRHeader(isFromUploadDCR);
                Log.d("Prepare My Device", "DCR Calendar Download Successfully");
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String msg) {
                UpdateIsDownloadFailure(21);
                Log.d("PMDErrorDCRCalendar", "" + msg);
                if (!isFromUploadDCR) {
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_CALENDAR error .");
                    txtEntityName.setText("Error occurred while Previous Day DCR Release Downloading..");
                    enableTryAgain("Error occurred while Previous Day DCR Release Data Downloading." + "Error:- " + msg, "Previous Day DCR Release data Download", "DCRCalenderApi/GetPreviousDcrAllowDates/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
            }
        });
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String userCode = PreferenceUtils.getUserCode(context);
        // Previous-day lock releases are cleared before the fetch, so a failure leaves none
        // stored.
        dcrCalendarRepository.deleteAllPreviousDayLocks();
        dcrCalendarRepository.getPreviosDayDCRReleaseFromAPI(companyCode, userCode);
    }
    //endregion

    //region - Download DCR Accompanist

    /**
     * Get DCR Accompanist From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    public void DownloadGetDCRAccompanist(final boolean isFromUploadDCR) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanistList) {
                // 52% comes after the 45–48% range of the calendar chain.
                loadingPercentage.setText("52%");
                if (dcrAccompanistList != null && dcrAccompanistList.size() > 0) {
                    // Skipped on an empty list. Completion is still recorded and the next step
                    // still runs.
                    dcrHeaderRepository.DCRAccompanistBulkInsert(dcrAccompanistList);
                }
                if (!isFromUploadDCR) {
                    UpdateIsDownloadCompleted(23);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_ACCOMPANIST downloaded .");
                    txtEntityName.setText("DCR Accompanist Downloaded.");
                }
                DownloadDCRDoctorVisit(isFromUploadDCR);
            }

            @Override
            public void getDCRAccompanistFailureCB(String msg) {
                UpdateIsDownloadFailure(23);
                if (!isFromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Accompanist Details Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_ACCOMPANIST error .");
                    enableTryAgain("Error occurred while DCR Accompanist Details Data Downloading." + "Error:- " + msg, " DCR Accompanist Details Data Download", "DCRHeaderApi/GetDCRAccomapnists/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
                Log.d("PMDErrorDCRAcc", "" + msg);
            }
        });
        dcrHeaderRepository.GetDCRAccomapanistDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    //endregion

    //region - Download DCR Header

    /**
     * Get DCR Header From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    public void DownloadDCRHeader(final boolean isFromUploadDCR) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {
            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaderList) {
                loadingPercentage.setText("47%");
                if (dcrHeaderList != null && dcrHeaderList.size() > 0) {
                    dcrHeaderRepository.DCRHeaderBulkInsert(dcrHeaderList);
                    Log.d("PrepareMyDevice", "DCR Header Download Completed");
                }

                // Completion key 22 is recorded even when the header list is null or empty. The
                // log then reports 0.
                if (!isFromUploadDCR) {
                    UpdateIsDownloadCompleted(22);
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_HEADER downloaded ." + (dcrHeaderList != null ? dcrHeaderList.size() : 0));
                    txtEntityName.setText("DCR Master Downloaded.");
                }
                DownloadDCRTravelledPlaces(isFromUploadDCR);
            }

            @Override
            public void getDCRHeaderFailureCB(String msg) {
                UpdateIsDownloadFailure(22);
                if (!isFromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Master Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_HEADER error .");
                    enableTryAgain("Error occurred while DCRHeader Details Downloading." + "Error:- " + msg, "DCRHeader Details Download", "DCRHeaderApi/GetDCRHeaderDetailsV59");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
                Log.d("PMDErrorDCRHeader", "" + msg);
            }
        });
        DCRParameterV59 dcrHeaderParameter = SetAPIParameters();
        // The status is set here rather than in SetAPIParameters, which fills in only the company,
        // user and region codes.
        dcrHeaderParameter.setDCRStatus("ALL");
        dcrHeaderRepository.GetDCRHeaderDetailsFromAPIV59(dcrHeaderParameter);
    }

    /**
     * Set API Parameters
     *
     * @return dcrHeaderParameter
     */
    private DCRParameterV59 SetAPIParameters() {
        String companyCode, userCode, regionCode;
        companyCode = PreferenceUtils.getCompanyCode(context);
        userCode = PreferenceUtils.getUserCode(context);
        regionCode = PreferenceUtils.getRegionCode(context);
        DCRParameterV59 dcrHeaderParameter = new DCRParameterV59();
        dcrHeaderParameter.setCompanyCode(companyCode);
        dcrHeaderParameter.setUserCode(userCode);
        dcrHeaderParameter.setRegionCode(regionCode);
        return dcrHeaderParameter;
    }
    //endregion

    //region - Download DCR Travelled Places

    /**
     * Get Travelled Places Details From API
     *
     * @param isFromUploadDCR true when called from the DCR upload flow
     */
    public void DownloadDCRTravelledPlaces(final boolean isFromUploadDCR) {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {
            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
                loadingPercentage.setText("48%");
                if (dcrTravelledPlacesList != null && dcrTravelledPlacesList.size() > 0) {
                    dcrHeaderRepository.DCRTravlledPlacesBulkInsertFromPrepareMyDevice(dcrTravelledPlacesList);
                }

                if (!isFromUploadDCR) {
                    // Key 24 is recorded here, while key 23 belongs to the accompanist download in
                    // the other chain.
                    UpdateIsDownloadCompleted(24);
                    txtEntityName.setText("DCR Travelled Places Downloaded.");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_TRAVELLED_PLACES downloaded ." + (dcrTravelledPlacesList != null ? dcrTravelledPlacesList.size() : 0));
                }
                DownloadDCRTimeSheet(isFromUploadDCR);
            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String msg) {
                UpdateIsDownloadFailure(24);
                if (!isFromUploadDCR) {
                    txtEntityName.setText("Error occurred while DCR Travelled Places Downloading..");
                    LOG_TRACER.d("parm PREPARE_MY_DEVICE_DCR_TRAVELLED_PLACES error .");
                    enableTryAgain("Error occurred while DCR Travelled Places Details Downloading." + "Error:- " + msg, "DCR Travelled Places Download", "DCRHeaderApi/GetDCRTravelledPlaces/");
                } else {
                    if (downloadCalenderData != null) {
                        downloadCalenderData.downloadCalenderFailureCB();
                    }
                }
                Log.d("PMDErrorDCRHeader", "" + msg);
            }
        });
        dcrHeaderRepository.GetDCRTravelledPlacesFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
    }

    //endregion

}
