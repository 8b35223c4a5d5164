package com.belvotec.hidoctor.calendar;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRAttendanceActivityRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorActivityRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitAttachmentsRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRExpenseDetailsRepository;
import com.belvotec.hidoctor.db.DCRFollowUpsRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.HolidayRepository;
import com.belvotec.hidoctor.db.OrderRepository;
import com.belvotec.hidoctor.db.PrepareMyDeviceRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.TourPlannerRepository;
import com.belvotec.hidoctor.models.DCRActivityModel;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRDoctorVisitAttachment;
import com.belvotec.hidoctor.models.DCRExpenseAttachment;
import com.belvotec.hidoctor.models.DCRFollowUp;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.Holiday;
import com.belvotec.hidoctor.models.OrderHeader;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Refreshes the locally stored DCR data through a chain of API downloads. Each step starts the
 * next one only from its success callback, so the steps run strictly one after another and each
 * one's data is stored before the next request goes out. There are three entry points.
 * DownloadDCRCalendarData leads to the disallowed activity dates.
 * DownloadDCRExpenseAttachmentDetails leads through POB, attachments, activities, follow ups,
 * holidays and TP unfreeze dates. DownloadRemainderCallActivity leads to the reminder attachments.
 */
public class DCRRefreshActivity extends RootActivity {
    Context context = DCRRefreshActivity.this;
    /**
     * The percentage is prefixed when the message is set, so it sits on its own line above the
     * text. For example, "39%" + loaderText gives "39% \n Refreshing Your DCRs Details.".
     */
    String loaderText = " " + "\n" + " Refreshing Your DCRs Details.";
    DCRParameterV59 mDCRParameterV59;
    private String mStartDate;
    private String mEndDate;

//--------------------------------------------------------------------------------------  DCR EXPENSE ATTACHMENT DETAILS DOWNLOAD -----------------------------------------------------------------------------------------------------------------------------
public void DownloadDCRExpenseAttachmentDetails() {
    final DCRExpenseDetailsRepository dcrExpenseDetailsRepository = new DCRExpenseDetailsRepository(context);
    dcrExpenseDetailsRepository.SetDCRExpenseAttachmentCB(new DCRExpenseDetailsRepository.GetDCRExpenseAttachmentCB() {
        @Override
        public void getDCRExpenseAttachmentSuccessCB(List<DCRExpenseAttachment> dcrExpenseAttachmentList) {
            if (mProgressDialog != null) {
                // The progress figures rise along the chain: 39 here, then 46, 50 and 60. A step
                // moved within the chain needs its percentage moved with it.
                mProgressDialog.setMessage("39%" + loaderText);
            }
            new PrepareMyDeviceRepository(context);
            if (dcrExpenseAttachmentList != null && dcrExpenseAttachmentList.size() > 0) {
                dcrExpenseDetailsRepository.UpdateDCRExpenseAttachmentDataFromAPI(dcrExpenseAttachmentList);
            }
            Log.v("dcr_refresh_issue","21");
            Log.d("Download ExpenseDetails", "DCR Expense Completed");
            // POB is downloaded only after the expense attachments have been stored. A failure
            // above stops the chain before this point.
            DownloadPOB();
        }

        @Override
        public void getDCRExpenseAttachmentFailureCB(String errorMsg) {
            Log.d("PMDErrorDCRExp", "" + errorMsg);
            // On failure the dialog is hidden and a toast is shown, and no later step runs.
            hideProgressDialog();
            showToast("Download DCR ExpenseDetails Failed", 0);
        }
    });
    DCRParameterV59 dcrParameterV59 = SetAPIParameters();
    dcrExpenseDetailsRepository.GetDCRExpenseAttachmentDetailsFromAPI(dcrParameterV59);
}
    //----------------------------------------------------------------------DCR EXPENSE ATTACHMENT DETAILS DOWNLOAD END---------------------------------------------------------------------------------------------------------------------------------------------//


    //-------------- POB (SALES & SAMPLES) DOWNLOAD START -------------------------------------------------------
    private void DownloadPOB() {
        final OrderRepository orderRepository = new OrderRepository(context);
        new DCRDoctorVisitRepository(context);
        new DCRChemistDayVisitRepository(context);
        new DCRHeaderRepository(context);
        orderRepository.setGetOrderHeaders(new OrderRepository.GetOrderHeaders() {
            @Override
            public void GetOrderHeadersSuccess(List<OrderHeader> mOrderHeaders) {
                if (mOrderHeaders != null && mOrderHeaders.size() > 0) {
                    ArrayList<OrderHeader> mOrderHeadersList = new ArrayList<>();
                    for (OrderHeader mOrderHeader : mOrderHeaders) {
                        // Every header gets entity type "D" before the status filter. Only the
                        // ones kept below are stored.
                        mOrderHeader.setEntity_Type("D");
                        // only orders with status 1, 2 or 3 are stored
                        if ((mOrderHeader.getOrder_Status() == 1) || (mOrderHeader.getOrder_Status() == 2) || (mOrderHeader.getOrder_Status() == 3)) {
                            mOrderHeadersList.add(mOrderHeader);
                        }
                    }
                    // If no header passes the filter, the insert is skipped, but the chain still
                    // moves on to the attachments.
                    if (mOrderHeadersList.size() > 0) {
                        orderRepository.insertbulkOrderHeaderList(mOrderHeadersList, false);
                    }
                }
                if (mProgressDialog != null) {
                    // This is set after the orders are stored, whether or not any order was kept.
                    mProgressDialog.setMessage("46%" + loaderText);
                }

                Log.v("dcr_refresh_issue","21");
                DownloadDCRAttachments();
            }

            @Override
            public void GetOrderHeadersFailure(String errorMessage) {
                Log.d("PMDErrorDCRExp", "" + errorMessage);
                hideProgressDialog();
                showToast("Download DCR POB Failed", 0);
            }
        });
        orderRepository.getOrderListFromAPI(null, null);
    }
//-------------- POB (SALES & SAMPLES) DOWNLOAD END __________________//


    //-------------------------------------------------------DCR ATTACHMENTS DOWNLOAD START --------------------------------------------------------------------------------------------------------------------------------------------------------//
    public void DownloadDCRAttachments() {
        final DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(context);
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    dcrDoctorVisitAttachmentsRepository.UpdateDCRAttachmentsDataFromAPI(dcrDoctorVisitAttachmentList);
                }
                Log.v("dcr_refresh_issue","22");
                DownloadDCRDigitalSignAttachments();
            }

            @Override
            public void GetDCRAttachmentsFailure(String errorMsg) {
                Log.d("PMDErrorDCRExp", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR Attachments Failed", 0);
            }
        });
        // Attachments, digital signatures, reminder attachments and follow ups all share the one
        // parameter object built by this helper.
        DCRParameterV59 dcrParameterV59 = getDCRParameterV59ForAttachmentsAndFollowups();
        dcrDoctorVisitAttachmentsRepository.GetDoctorVisitAttachments(dcrParameterV59);
    }
//----------------------------------------------------------DCR ATTACHMENTS DOWNLOAD END-------------------------------------------------------------------------------------------------------------------------------------------------//

    //---------------------------------------------------- Remainder ATTACHMENTS DOWNLOAD START ---------------------------------------------------------------------------------------------------------------------------------------------------------------//
    public void DownloadDCRRemainderAttachments() {
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.setGetRemainderAttachments(new RemainderRepository.GetRemainderAttachments() {
            @Override
            public void GetRemainderAttachmentsSuccess(List<DCRDoctorVisitAttachment> remainderAttachmentList) {
                // Unlike most steps, an empty list is still passed to the update. Only null is
                // skipped.
                if (remainderAttachmentList != null) {
                    remainderRepository.UpdateDCRRemainderAttachmentsDataFromAPI(remainderAttachmentList);
                }
                gotoNextApi();
            }

            @Override
            public void GetRemainderAttachmentsFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = getDCRParameterV59ForAttachmentsAndFollowups();
        remainderRepository.GetDoctorRemainderVisitAttachments(dcrParameterV59);
    }
//---------------------------------------------------- Remainder ATTACHMENTS DOWNLOAD END ---------------------------------------------------------------------------------------------------------------------------------------------------------------//


    //------------------------------------------------------DCR DIGITAL SIGNATURE ATTACHMENTS START -----------------------------------------------------------------------------------------------------------------------------------------//
    public void DownloadDCRDigitalSignAttachments() {
        final DCRDoctorVisitAttachmentsRepository dcrDoctorVisitAttachmentsRepository = new DCRDoctorVisitAttachmentsRepository(context);
        // This step has its own repository instance, so the listener set here is separate from the
        // one set in DownloadDCRAttachments, even though both use the same callback type.
        dcrDoctorVisitAttachmentsRepository.setGetDCRAttachments(new DCRDoctorVisitAttachmentsRepository.GetDCRAttachments() {
            @Override
            public void GetDCRAttachmentsSuccess(List<DCRDoctorVisitAttachment> dcrDoctorVisitAttachmentList) {
                if (dcrDoctorVisitAttachmentList != null && dcrDoctorVisitAttachmentList.size() > 0) {
                    // The same attachment list type is stored through the digital sign update, not
                    // through UpdateDCRAttachmentsDataFromAPI.
                    dcrDoctorVisitAttachmentsRepository.UpdateDCRAttachmentsDigitalSignDataFromAPI(dcrDoctorVisitAttachmentList);
                }
                Log.v("dcr_refresh_issue","23");
                DownloadCallActivity();
            }

            @Override
            public void GetDCRAttachmentsFailure(String errorMsg) {
                Log.d("PMDErrorDCRExp", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR Attachments Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = getDCRParameterV59ForAttachmentsAndFollowups();
        dcrDoctorVisitAttachmentsRepository.GetDigitalSignDetails(dcrParameterV59);
    }
//----------------------------------------------------DCR DIGITAL SIGNATURE ATTACHMENTS END ---------------------------------------------------------------------------------------------------------------------------------------------//


//---------------------------------------------------DCR CALL ACTIVITY DOWNLOAD START -----------------------------------------------------------------------------------------------------------------------------------------------------------//

    private void DownloadCallActivity() {
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> bulkDetailsActivityList) {
                if (bulkDetailsActivityList != null && bulkDetailsActivityList.size() > 0) {
                    dcrDoctorActivityRepository.UpdateDCRCallActivityDataFromAPI(bulkDetailsActivityList);
                }
                Log.v("dcr_refresh_issue","24");
                DownloadMarketingCampaign();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        dcrParameterV59.setEndDate(null);
        dcrParameterV59.setStartDate(null);
        // Call activity and marketing campaign requests use flag "F". The attendance requests use
        // "A" and are otherwise built the same way.
        dcrParameterV59.setFlag("F");
        dcrParameterV59.setDCRStatus("0,3,");
        dcrDoctorActivityRepository.getDCRCallActivityFromServer(dcrParameterV59);
    }
//---------------------------------------------------DCR CALL ACTIVITY DOWNLOAD END__________ -----------------------------------------------------------------------------------------------------------------------------------------------------//

    //--------------------------------------------------- Remainder CALL ACTIVITY DOWNLOAD START------------------------------------------------------------------------------------------------------------------------------------------------------//
    private void DownloadRemainderCallActivity() {
        final RemainderRepository remainderRepository = new RemainderRepository(context);
        remainderRepository.setGetBulkActivityDetailsList(new RemainderRepository.GetRemainderBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> bulkDetailsActivityList) {
                if (bulkDetailsActivityList != null && bulkDetailsActivityList.size() > 0) {
                    remainderRepository.UpdateDCRRemainderCallActivityDataFromAPI(bulkDetailsActivityList);

                }
                DownloadDCRRemainderAttachments();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        dcrParameterV59.setEndDate(null);
        dcrParameterV59.setStartDate(null);
        dcrParameterV59.setFlag("F");
        dcrParameterV59.setDCRStatus("0,3,");
        remainderRepository.getDCRRemainderCallActivityFromServer(dcrParameterV59);
    }
//---------------------------------------------------Remainder CALL ACTIVITY DOWNLOAD END ------------------------------------------------------------------------------------------------------------------------------------------------------//

    //-------------------------------------------------------- Attendance CALL ACTIVITY DOWNLOAD STARRT ------------------------------------------------------------------------------------------------------
    private void DownloadAttendanceCallActivity() {
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetAttendanceCallActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceCallActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> bulkDetailsActivityList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("50%" + loaderText);
                }
                // The attendance data is stored through DCRAttendanceActivityRepository, not
                // through the repository that fetched it.
                DCRAttendanceActivityRepository dcrAttendanceActivityRepository = new DCRAttendanceActivityRepository(context);
                if (bulkDetailsActivityList != null && bulkDetailsActivityList.size() > 0) {
                    dcrAttendanceActivityRepository.UpdateDCRCallActivityDataFromAPI(bulkDetailsActivityList);
                }
                Log.v("dcr_refresh_issue","26");
                DownloadAttendanceMarketingCampaign();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        dcrParameterV59.setEndDate(null);
        dcrParameterV59.setStartDate(null);
        // Apart from the repository call, this differs from DownloadCallActivity only in the flag.
        dcrParameterV59.setFlag("A");
        dcrParameterV59.setDCRStatus("0,3,");
        dcrDoctorActivityRepository.getAttendanceCallActivityDetailsFromServer(dcrParameterV59);
    }
//-----------------------------------------------------Attendance CALL ACTIVITY DOWNLOAD END ------------------------------------------------------------------------------------------------------

    //----------------------------------------------------Attendance MARKETING CAMPAIGN DOWNLOAD START -----------------------------------------------------------------------------------------------------------------------------------------------------//
    private void DownloadAttendanceMarketingCampaign() {
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        dcrDoctorActivityRepository.setGetAttendanceMCActivityDetailsList(new DCRDoctorActivityRepository.GetAttendanceMCActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> bulkDetailsActivityList) {
                // The storing repository is created inside the callback, separate from the
                // fetching one.
                DCRAttendanceActivityRepository dcrAttendanceActivityRepository = new DCRAttendanceActivityRepository(context);
                if (bulkDetailsActivityList != null && bulkDetailsActivityList.size() > 0) {
                    dcrAttendanceActivityRepository.UpdateDCRMarketingCampaignDataFromAPI(bulkDetailsActivityList);
                }
                Log.v("dcr_refresh_issue","27");
                DownloadDCRFollowUps();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        dcrParameterV59.setEndDate(null);
        dcrParameterV59.setStartDate(null);
        dcrParameterV59.setFlag("A");
        dcrParameterV59.setDCRStatus("0,3,");
        dcrDoctorActivityRepository.getAttendanceMCActivityDetailsFromServer(dcrParameterV59);
    }
//----------------------------------------------------DCR ATTENDANCE MARKETING CAMPAIGN DOWNLOAD END__________ -----------------------------------------------------------------------------------------------------------------------------------------------------//

    //----------------------------------------------------------  MARKETING CAMPAIGN DOWNLOAD START -----------------------------------------------------------------------------------------------------------------------------------------------------//
    private void DownloadMarketingCampaign() {
        final DCRDoctorActivityRepository dcrDoctorActivityRepository = new DCRDoctorActivityRepository(context);
        // This is a new repository instance, so setting the bulk listener here does not replace
        // the one set in DownloadCallActivity.
        dcrDoctorActivityRepository.setGetBulkActivityDetailsList(new DCRDoctorActivityRepository.GetBulkDetailsActivity() {
            @Override
            public void onSuccess(List<DCRActivityModel> bulkDetailsActivityList) {
                if (bulkDetailsActivityList != null && bulkDetailsActivityList.size() > 0) {
                    dcrDoctorActivityRepository.UpdateDCRMarketingCampaignDataFromAPI(bulkDetailsActivityList);


                }
                Log.v("dcr_refresh_issue","25");
                DownloadAttendanceCallActivity();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
        DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
        dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        dcrParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        dcrParameterV59.setEndDate(null);
        dcrParameterV59.setStartDate(null);
        dcrParameterV59.setFlag("F");
        dcrParameterV59.setDCRStatus("0,3,");
        dcrDoctorActivityRepository.getDCRMarketingCampaignFromServer(dcrParameterV59);
    }
//----------------------------------------------------MARKETING CAMPAIGN DOWNLOAD END__________ -----------------------------------------------------------------------------------------------------------------------------------------------------//

    //--------------------------------------------------DCR FOLLOW UP DOWNLOAD START-------------------------------------------------------------------------------------------------------------------------------------//
    public void DownloadDCRFollowUps() {
        final DCRFollowUpsRepository dcrFollowUpsRepository = new DCRFollowUpsRepository(context);
        dcrFollowUpsRepository.setGetDCRFollowUps(new DCRFollowUpsRepository.GetDCRFollowUps() {
            @Override
            public void GetDCRFollowUpsSuccess(List<DCRFollowUp> dcrFollowUps) {
                if (dcrFollowUps != null && dcrFollowUps.size() > 0) {
                    dcrFollowUpsRepository.UpdateDCRFollowupsDataFromAPI(dcrFollowUps);
                }
                Log.v("dcr_refresh_issue","28");
                DownloadHolidayDetails();
            }

            @Override
            public void GetDCRFollowUpsFailure(String errorMsg) {
                Log.d("PMDErrorDCRExp", "" + errorMsg);
                hideProgressDialog();
                showToast("Download DCR FollowUps Failed", 0);
            }
        });
        DCRParameterV59 dcrParameterV59 = getDCRParameterV59ForAttachmentsAndFollowups();
        dcrFollowUpsRepository.GetDCRFollowUps(dcrParameterV59);
    }
//---------------------------------------------------DCR FOLLOW UPS DOWNLOAD END__________ -------------------------------------------------------------------------------------------------------------------------------------//

    //------------------------------------------------DCR ATTACHMENT DOWNLOAD AND FOLLOWUPS DOWNLOAD PARAMETER------------------------------------------------------------------------------//
    private DCRParameterV59 getDCRParameterV59ForAttachmentsAndFollowups() {
        if (mDCRParameterV59 == null) {
            mDCRParameterV59 = new DCRParameterV59();
        }
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        mDCRParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
        mDCRParameterV59.setEndDate(null);
        mDCRParameterV59.setStartDate(null);
        mDCRParameterV59.setDCRStatus("0,3,");
        return mDCRParameterV59;
    }
//---------------------------------------------DCR ATTACHMENT DOWNLOAD AND FOLLOWUPS DOWNLOAD PARAMETER END---------------------------------------------------------------------------------//


    private void DownloadHolidayDetails() {
        final HolidayRepository holidayRepository = new HolidayRepository(context);
        holidayRepository.SetHolidayCB(new HolidayRepository.GetHolidayCB() {
            @Override
            public void getHolidaySuccessCB(List<Holiday> holidayList) {
                // An empty holiday list is still passed to the bulk insert. Only null skips it.
                if (holidayList != null) {
                    holidayRepository.HolidayBulkInsert(holidayList);
                }
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("60%" + loaderText);
                }
                Log.v("dcr_refresh_issue","29");
                // The next download starts before the completion log line below is written. Both
                // belong to this success callback.
                DownloadTPUnfreezeDates();
                Log.d("DownloadHolidayComplete", "Holiday Completed");

            }

            @Override
            public void getHolidayFailureCB(String errorMsg) {
                Log.d("PMDErrorHoliday", "" + errorMsg);
                hideProgressDialog();
                showToast("Download Holiday Failed", 0);
            }
        });
        holidayRepository.GetHolidayDetailsFromAPI(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context), PreferenceUtils.getUserCode(context));
    }

    //TP UNFREEZE DATES DOWNLOAD START
    private void DownloadTPUnfreezeDates() {
        final TourPlannerRepository tourPlannerRepository = new TourPlannerRepository(context);
        tourPlannerRepository.SetTPDatesCB(new TourPlannerRepository.GetTPDatesCB() {
            @Override
            public void getTPDatesSuccessCB(List<TPUnfreezeDates> tpUnfreezeDatesList) {
                // A null list is logged as size 0.
                Log.d("TP Unfreeze Dates Size", (tpUnfreezeDatesList != null ? tpUnfreezeDatesList.size() : 0) + "");
                // An empty list is still bulk inserted. Only null is skipped.
                if (tpUnfreezeDatesList != null) {
                    tourPlannerRepository.TPUnfreezeDatesBulkInsert(tpUnfreezeDatesList);
                }
                Log.d("Prepare My Device", "TP Unfreeze Dates Download Successfully");
                Log.v("dcr_refresh_issue","30");
                downloadDigitalAssetFromServer();
            }

            @Override
            public void getTPDateFailureCB(String errorMsg) {
                Log.d("PMDErrorSpec", "" + errorMsg);
            }
        });
        tourPlannerRepository.getTPUnfreezeDatesFromAPI(getTPParameter61());
    }





//    CALENDER DOWNLOAD API CALL

    public void DownloadDCRCalendarData() {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> calendarList) {
                // The returned list goes to the bulk insert with no null or empty check.
                dcrCalendarRepository.DCRCalendarBulkInsert(calendarList);
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("3%" + loaderText);
                }
                // The disallowed activity dates are fetched only after the calendar rows are
                // stored.
                DownloadDCRDisAllowActivityDates();
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String errorMsg) {
                hideProgressDialog();
                showToast("Download Calender Details Failed", 0);
                Log.d("PMDErrorDCRCalendar", "" + errorMsg);
            }
        });
        DCRParameterV59 dcrParameter = SetAPIParameters();
        // The current DCR month range is used only when both dates are empty. If just one of them
        // is set, neither is overwritten and the dates from SetAPIParameters are sent as they are.
        if ((TextUtils.isEmpty(mStartDate) && TextUtils.isEmpty(mEndDate))) {
            dcrParameter.setStartDate(DateHelper.getDCRMonthStartDateForAPI());
            dcrParameter.setEndDate(DateHelper.getDCRMonthEndDateForAPI());
        }
        // This overrides whatever status SetAPIParameters put in, so the calendar request covers
        // every status. The activity and attachment requests ask only for "0,3,".
        dcrParameter.setDCRStatus("ALL");
        dcrCalendarRepository.getCalendarDetailsFromAPIV59(dcrParameter);
    }


    public void DownloadDCRDisAllowActivityDates() {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> calendarList) {
                // The list goes to the disallow activity bulk insert with no null or empty check.
                dcrCalendarRepository.DCRCalendarDisAllowActivityBulkInsert(calendarList);
                if (mProgressDialog != null) {
                    // This stays at the same 3% as the calendar step before it.
                    mProgressDialog.setMessage("3%" + loaderText);
                }
                DownloadLockLeavesTakeServerVersion();
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String errorMsg) {
                hideProgressDialog();
                showToast("Download Calender Details Failed", 0);
                Log.d("PMDErrorDCRCalendar", "" + errorMsg);
            }
        });
        // This request is keyed by company and user only. No region or date range is sent.
        dcrCalendarRepository.getDCRDisAllowActivityDates(PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context));
    }
}
