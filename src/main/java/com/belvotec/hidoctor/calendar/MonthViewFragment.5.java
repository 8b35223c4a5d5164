package com.belvotec.hidoctor.calendar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NotificationCompat;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.p_v.flexiblecalendar.FlexibleCalendarView;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.API.model.GeoLocationModel;
import com.belvotec.hidoctor.HospitalVisits.DCRHospitalDayAccompanistRepository;
import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootFragment;
import com.belvotec.hidoctor.db.DCRChemistDayVisitRepository;
import com.belvotec.hidoctor.db.DCRChemistsVisitRepository;
import com.belvotec.hidoctor.db.DCRDoctorAccompanistRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRStockiestVisitRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.RemainderRepository;
import com.belvotec.hidoctor.db.TravelTrackingRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRStockiest;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.models.TravelTrackingModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.ArrayList;
import java.util.List;

public class MonthViewFragment extends RootFragment implements
        FlexibleCalendarView.OnMonthChangeListener,
        FlexibleCalendarView.OnDateClickListener, 
		ActionBar.OnNavigationListener {
    private CalendarActivity mActivity = null;

    TravelTrackingRepository travelTrackingRepository;
    DCRHeaderRepository dcrHeaderRepository;
    DCRDoctorAccompanistRepository dcrDoctorAccompanistRepository;

    List<DCRAccompanist> accompanistListTemp;

    FloatingActionButton actionA, actionB;

/**
 * Asks the server for its current time and only opens the DCR screen if that date matches the DCR
 * date. actionBFlag 1 pairs with stored flag "F" and 2 with "A". The callback is registered before
 * the request at the end, so the response reaches this handler.
 */
private void checkDCRDateWithServer(final Intent intent, final int actionBFlag){
        travelTrackingRepository.setGetTravelTrackingReports(new TravelTrackingRepository.InsertTravelTracking() {
            @Override
            public void getTravelTrackingSuccess(List<TravelTrackingModel> travelTrackingModel) {
                if(travelTrackingModel!=null&&travelTrackingModel.size()>0) {
                    if (!TextUtils.isEmpty(travelTrackingModel.get(0).getServer_Time())) {
                        // Both sides are reduced to dd-MMM-yyyy and compared ignoring case, so
                        // only the date part of the server time counts.
                        if(DateHelper.getDateAndTimeFormatForDate(travelTrackingModel.get(0).getServer_Time()).equalsIgnoreCase(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"))) {
                            PreferenceUtils.setTravelTrackerDate(mActivity, DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"));
                            PreferenceUtils.setTravelTrackingDisabled(mActivity, false);
                            // A tracking-status row already exists for this date. The activity
                            // type stored in it decides whether this entry may continue.
                            if(travelTrackingRepository.checkTravelTrackingStatusWithDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"))){
                                String dateFlag=travelTrackingRepository.checkTravelTrackingFlagWithDate(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"));
                                // An empty stored flag opens the screen without the
                                // TRAVEL_STARTING_STATUS extra and leaves the activity flag
                                // preference unchanged.
                                if(!TextUtils.isEmpty(dateFlag)){
                                    // Stored flag "F" maps to 1, "A" to 2
                                    int flag=0;
                                    if(dateFlag.equalsIgnoreCase("F")){
                                        flag=1;
                                    }else if(dateFlag.equalsIgnoreCase("A")){
                                        flag=2;
                                    }

                                    // Entry is allowed only for the activity type already being
                                    // tracked that day. A stored flag other than "F" or "A" gives
                                    // 0, which never equals 1 or 2, so it always ends in the error
                                    // branch.
                                    if(actionBFlag==flag){
                                        if(actionBFlag==1){
                                            PreferenceUtils.setTravelTrackingActivityFlag(mActivity, "F");
                                        }else if(actionBFlag==2){
                                            PreferenceUtils.setTravelTrackingActivityFlag(mActivity, "A");
                                        }
                                        intent.putExtra("TRAVEL_STARTING_STATUS", true);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }else{
                                        // Both buttons are enabled again so the user can pick the
                                        // other activity after reading the error.
                                        hideProgressDialog();
                                        actionA.setEnabled(true);
                                        actionB.setEnabled(true);

                                        String errorMessage="";
                                        // An actionBFlag other than 1 or 2 leaves errorMessage
                                        // empty.
                                        if(actionBFlag==2){
                                            errorMessage="Travel Tracking under processing for Field Activity,You can't enter or submit your Attendance until submit your Field Activity";
                                        }else if(actionBFlag==1){
                                            errorMessage="Travel Tracking under processing for Attendance Activity,You can't enter or submit your Field until submit your Attendance Activity";
                                        }
                                        showErrorDialog(errorMessage);
                                    }
                                }else{
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }else{
                                // This is the first entry for the date. The activity flag is saved
                                // before the status row, because the insert reads it back from
                                // preferences.
                                if(actionBFlag==1){
                                    PreferenceUtils.setTravelTrackingActivityFlag(mActivity, "F");
                                }else if(actionBFlag==2){
                                    PreferenceUtils.setTravelTrackingActivityFlag(mActivity, "A");
                                }
                                travelTrackingRepository.insertTravelTrackingStatus(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mActivity), "dd-MMM-yyyy"), 1, PreferenceUtils.getTravelTrackingActivityFlag(mActivity));
                                intent.putExtra("TRAVEL_STARTING_STATUS", true);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }else{
                            // On a date mismatch the buttons are disabled and the screen still
                            // opens, but without the TRAVEL_STARTING_STATUS extra.
                            hideProgressDialog();
                            actionA.setEnabled(false);
                            actionB.setEnabled(false);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                }else{
                    // An empty or null response only hides the dialog. The buttons keep whatever
                    // state they had.
                    hideProgressDialog();
                }
            }
            @Override
            public void getTravelTrackingFailure(String errorMessage) {
                hideProgressDialog();
            }
        });
        showProgressDialog("Checking DCR Date Validation...");
        List<TravelTrackingModel> travelTrackingReportsList=new ArrayList<>();
        TravelTrackingModel travelTrackingModel=new TravelTrackingModel();
        // The request carries just this marker and no location, so the server only returns its
        // time.
        travelTrackingModel.setCall_For_Check_Date(1);
        travelTrackingReportsList.add(travelTrackingModel);
        travelTrackingRepository.sendTrackerDetailsToServer(travelTrackingReportsList);
    }

    /**
     * Records a tracking row for a location mode change. No fix is taken here, so latitude and
     * longitude are stored as "0.0".
     */
    private void insertTravelTrackingStatus(String mode) {

        TravelTrackingModel travelTrackingModel = new TravelTrackingModel();
        travelTrackingModel.setLocation_Mode(mode);
        travelTrackingModel.setDCR_Actual_Date(PreferenceUtils.getTravelTrackerDate(mActivity));
        travelTrackingModel.setLatitude("0.0");
        travelTrackingModel.setLongitude("0.0");
        travelTrackingModel.setSynced_DateTime(DateHelper.getCurrentDateAndTime());
        travelTrackingModel.setUser_Name(PreferenceUtils.getUserName(mActivity));
        travelTrackingModel.setUser_Code(PreferenceUtils.getUserCode(mActivity));
        travelTrackingModel.setRegion_Code(PreferenceUtils.getRegionCode(mActivity));
        travelTrackingModel.setRegion_Name(PreferenceUtils.getRegionName(mActivity));
        travelTrackingModel.setSource_Of_Entry("ANDROID");
        travelTrackingModel.setIsCalculated(0);
        // The row is written locally first, so it stays stored when there is no network or the
        // send fails.
        int rowId = travelTrackingRepository.insertTravelTracking(travelTrackingModel);
        if (NetworkUtils.checkIfNetworkAvailable(mActivity)) {
            List<TravelTrackingModel> travelTrackingReportsList = new ArrayList<>();
            // The local row id goes on the sent copy so the success callback can delete exactly
            // that row.
            travelTrackingModel.setId(rowId);
            travelTrackingReportsList.add(travelTrackingModel);
            MonthViewFragment.this.sendTrackedReports(travelTrackingReportsList);
        } else {
            showNotification("NetWork Disable.", "Network is disable in your device.Kindly enable for your DCR reporting.");
        }
    }

    /**
     * Posts a status notification. Notification id 0 is used on both paths, so each call replaces
     * the previous one.
     */
    private void showNotification(String title, String message) {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "my_channel_01";
            CharSequence channelName = "Dev";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = null;

            // From Android O a notification is only shown on an existing channel. Creating a
            // channel with an id that already exists does not add a second one.
            mChannel = new NotificationChannel(channelId, channelName, importance);

        Notification notification = new Notification.Builder(mActivity)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setChannelId(channelId)
                .build();
            NotificationManager channelNotificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            if (channelNotificationManager != null) {
                channelNotificationManager.createNotificationChannel(mChannel);
                channelNotificationManager.notify(0, notification);
            }
        } else {
            NotificationCompat.Builder builder1;

            // Below Android O the channel id given here is ignored.
            builder1 = new NotificationCompat.Builder(mActivity, "0");

            // Set Required Fields
            builder1.setSmallIcon(R.mipmap.ic_launcher);
            builder1.setContentTitle(title);
            builder1.setContentText(message);

            builder1.build();
            // Create Notification
            int notificationId = 0;
            // Build Notification with Notification Manager
            NotificationManager notificationManager;
            notificationManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, builder1.build());
        }
    }

    /**
     * Same as insertTravelTrackingStatus, but with real coordinates. GPS is preferred over the
     * network provider. If neither is enabled, Location_Mode is left unset.
     */
    private void insertLocationIntoLocal(GeoLocationModel geoLocationModel) {

        TravelTrackingModel travelTrackingModel = new TravelTrackingModel();
        LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            travelTrackingModel.setLocation_Mode("GPS_PROVIDER");
        } else if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            travelTrackingModel.setLocation_Mode("NETWORK_PROVIDER");
        }
        travelTrackingModel.setDCR_Actual_Date(PreferenceUtils.getTravelTrackerDate(mActivity));
        travelTrackingModel.setLatitude(String.valueOf(geoLocationModel.getLatitude()));
        travelTrackingModel.setLongitude(String.valueOf(geoLocationModel.getLongitude()));
        travelTrackingModel.setSynced_DateTime(DateHelper.getCurrentDateAndTime());
        travelTrackingModel.setUser_Name(PreferenceUtils.getUserName(mActivity));
        travelTrackingModel.setUser_Code(PreferenceUtils.getUserCode(mActivity));
        travelTrackingModel.setRegion_Code(PreferenceUtils.getRegionCode(mActivity));
        travelTrackingModel.setRegion_Name(PreferenceUtils.getRegionName(mActivity));
        travelTrackingModel.setSource_Of_Entry("ANDROID");
        travelTrackingModel.setIsCalculated(0);
        int rowId = travelTrackingRepository.insertTravelTracking(travelTrackingModel);
        if (NetworkUtils.checkIfNetworkAvailable(mActivity)) {
            List<TravelTrackingModel> travelTrackingReportsList = new ArrayList<>();
            travelTrackingModel.setId(rowId);
            travelTrackingReportsList.add(travelTrackingModel);
            MonthViewFragment.this.sendTrackedReports(travelTrackingReportsList);
        } else {
            showNotification("NetWork Disable.", "Network is disable in your device.Kindly enable for your DCR reporting.");
        }
    }


    /**
     * Sends rows to the server and removes the local copy only on a non-empty response. On failure
     * the local row is kept.
     */
    private void sendTrackedReports(final List<TravelTrackingModel> travelTrackingModel) {
        travelTrackingRepository.setGetTravelTrackingReports(new TravelTrackingRepository.InsertTravelTracking() {
            @Override
            public void getTravelTrackingSuccess(List<TravelTrackingModel> travelTrackingModelObject) {
                if(travelTrackingModelObject!=null&&travelTrackingModelObject.size()>0){
                    if(travelTrackingModel!=null&&travelTrackingModel.size()>0) {
                        // Only the first item's row is deleted. Both callers send a one-item list.
                        travelTrackingRepository.deleteTrackedDetails(travelTrackingModel.get(0).getId());
                    }
                }
            }

            @Override
            public void getTravelTrackingFailure(String errorMessage) {

            }
        });
        travelTrackingRepository.sendTrackerDetailsToServer(travelTrackingModel);
    }

    /**
     * Adds accompanists from the day's hourly reports who are not yet on this DCR, then imports
     * the hourly customers. accompanistListTemp must already hold a list, because entries are
     * appended to it.
     */
    private void insertHourlyReportsAccompanist() {
        DCRDoctorVisitRepository customerVisitRepository = new DCRDoctorVisitRepository(getActivity());
        List<DCRAccompanist> hourlyReportsAccompanist = customerVisitRepository.getUniqueHourlyCustomerRegionCodes(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"));
        if (hourlyReportsAccompanist != null && hourlyReportsAccompanist.size() > 0) {
            for (DCRAccompanist accompanist : hourlyReportsAccompanist) {
                if (!customerVisitRepository.checkDCRAccompanistWith(PreferenceUtils.getDCRId(getActivity()), accompanist.getAcc_Region_Code())) {
                    accompanistListTemp.add(accompanist);
                }
            }
            DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(getActivity());
            // Customers are imported in the success callback, so they follow the accompanist
            // insert.
            dcrHeaderRepository.SetInsertOrUpdateDCRHeaderCB(new DCRHeaderRepository.InsertOrUpdateDCRHeaderCB() {
                @Override
                public void getDCRInsertOrUpDateDCRHeaderSuccessCB(int headerId) {
                    MonthViewFragment.this.insertHourlyReportCustomers();
                }

                @Override
                public void getDCRInsertOrUpDateDCRHeaderFailureCB(String message) {

                }
            });
            // The bulk insert runs even when every accompanist was already on the DCR and nothing
            // was appended.
            dcrHeaderRepository.dcrAccompanistBulkInsertForHR(accompanistListTemp);
        } else {
            insertHourlyReportCustomers();
        }


    }

/**
 * Replaces the DCR's time-sheet activities with the day's attendance ("A") hourly entries. Start
 * and end times are stored empty.
 */
private void insertHourlyReportAttendaceActivity() {
    DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(getActivity());
    DCRDoctorVisitRepository customerVisitRepository = new DCRDoctorVisitRepository(getActivity());
    List<DCRDoctorVisit> doctorVisitList = customerVisitRepository.getHourlyReportsCustomer(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "A");
    // The delete runs before the emptiness check, so an empty "A" result still clears the existing
    // activities.
    dcrTimeSheetRepository.deleteActivityWith(PreferenceUtils.getDCRId(getActivity()));
    if (doctorVisitList != null && doctorVisitList.size() > 0) {
        List<DCRTimeSheet> dcrTimeSheetList = new ArrayList<>();
        for (DCRDoctorVisit customerObject : doctorVisitList) {
            DCRTimeSheet timeSheet = new DCRTimeSheet();
            timeSheet.setActivity_Name(customerObject.getDoctor_Name());
            timeSheet.setActivity_Code(customerObject.getDoctor_Code());
            timeSheet.setLongitude(String.valueOf(customerObject.getLongitude()));
            timeSheet.setLatitude(String.valueOf(customerObject.getLattitude()));
            timeSheet.setDCR_Id(customerObject.getDCR_Id());
            timeSheet.setStart_Time("");
            timeSheet.setEnd_Time("");
            dcrTimeSheetList.add(timeSheet);
        }
        dcrTimeSheetRepository.SetInsertOrUpdateDCRActivityCB(new DCRTimeSheetRepository.InsertOrUpdateDCRActivityCB() {
            @Override
            public void getDCRInsertOrUpDateDCRActivitySuccessCB(int rowId) {
                // The header is marked unapproved only once the activities are saved.
                dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
            }

            @Override
            public void getDCRInsertOrUpDateDCRActivityFailureCB(String errorMessage) {

            }
        });
        dcrTimeSheetRepository.bulkInsert(dcrTimeSheetList);
    }
}

    /**
     * Imports the day's hourly visits by type: "D" doctors, "R" remainder, "C" chemists, "H"
     * hospitals, "S" stockists. Each type replaces the DCR's rows of that type only when it has
     * entries, so an empty type keeps its existing rows. dcrHeaderRepository must be set before
     * this runs.
     */
    private void insertHourlyReportCustomers() {
        DCRDoctorVisitRepository customerVisitRepository = new DCRDoctorVisitRepository(getActivity());
        List<DCRDoctorVisit> doctorVisitList = customerVisitRepository.getHourlyReportsCustomer(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "D");
        if (doctorVisitList != null && doctorVisitList.size() > 0) {
            // Deleting before the bulk insert keeps a repeated import from duplicating rows.
            customerVisitRepository.deleteCustomerWith(PreferenceUtils.getDCRId(getActivity()));
            customerVisitRepository.doctorVisitBulkInsertFromDigitalAsset(doctorVisitList);
            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
        }

        List<DCRDoctorVisit> remainderVisitList = customerVisitRepository.getHourlyReportsCustomer(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "R");
        if (remainderVisitList != null && remainderVisitList.size() > 0) {
            RemainderRepository remainderRepository = new RemainderRepository(getActivity());
            remainderRepository.deleteCustomerWith(PreferenceUtils.getDCRId(getActivity()));
            remainderRepository.bulkInsertRemainderDetails(remainderVisitList);
            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
        }

        DCRChemistsVisitRepository dcrChemistsVisitRepository = new DCRChemistsVisitRepository(getActivity());
        List<DCRChemistVisit> doctorChemistList = dcrChemistsVisitRepository.getHourlyReportsCustomer(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "C");
        if (doctorChemistList != null && doctorChemistList.size() > 0) {
            dcrChemistsVisitRepository.deleteCustomerWith(PreferenceUtils.getDCRId(getActivity()));
            dcrChemistsVisitRepository.chemistsBulkInsertForHR(doctorChemistList);
            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
        }

        HospitalVisitDetailsRepository hospitalVisitDetailsRepository = new HospitalVisitDetailsRepository(getActivity());
        List<HospitalModel> hospitalModelList = hospitalVisitDetailsRepository.getHourlyReportsHospital(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "H");
        if (hospitalModelList != null && hospitalModelList.size() > 0) {
            hospitalVisitDetailsRepository.deleteCustomerWith(PreferenceUtils.getDCRId(getActivity()));
            hospitalVisitDetailsRepository.bulkInsertHospitalDetails(hospitalModelList);
            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
        }

        DCRStockiestVisitRepository dcrStockiestVisitRepository = new DCRStockiestVisitRepository(getActivity());
        List<DCRStockiest> stockiestModelList = dcrStockiestVisitRepository.getHourlyReportsStockist(DateHelper.getDBFormat(PreferenceUtils.getDCRDate(getContext()), "dd-MMM-yyyy"), "S");
        if (stockiestModelList != null && stockiestModelList.size() > 0) {
            dcrStockiestVisitRepository.deleteCustomerWith(PreferenceUtils.getDCRId(getActivity()));
            dcrStockiestVisitRepository.stockistBulkInsertForHR(stockiestModelList);
            dcrHeaderRepository.setUnapprovedDCRStatus(PreferenceUtils.getDCRId(getActivity()));
        }

        // Attach each valid accompanist to the day's visits
        accompanistListTemp=dcrHeaderRepository.validDCRAccompanist(PreferenceUtils.getDCRId(getActivity()));
        if(accompanistListTemp!=null&&accompanistListTemp.size()>0) {
            for (DCRAccompanist accompanist : accompanistListTemp) {
                getDoctorVisitIdForUpDatingAccompanist(accompanist);
            }
        }


    }
    /**
     * Links one accompanist to the DCR's doctor visits, then to chemist visits, then to hospital
     * visits, in that order. With no doctor visits it goes straight to the chemist step.
     */
    private void getDoctorVisitIdForUpDatingAccompanist(final DCRAccompanist selectedAccompanistObject){
        dcrDoctorAccompanistRepository.setDoctorAccompanistCB(new DCRDoctorAccompanistRepository.GetDoctorAccompanistCB() {
            @Override
            public void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> doctorAccompanistList) {
                if(doctorAccompanistList!=null && doctorAccompanistList.size()>0){
                    updateAccompanistWithVisitIdAndDCRId(selectedAccompanistObject,doctorAccompanistList);
                }else{
                    insertChemistAccompanist(selectedAccompanistObject);
                }
            }
            public void getDoctorAccompanistFailureCB(String errorMessage) {

            }
        });
        // The visits are looked up by the current DCR id, not by the accompanist.
        dcrDoctorAccompanistRepository.fetchDoctorVisitIdByDCRId(PreferenceUtils.getDCRId(getContext()));
    }

    /**
     * Inserts one doctor-accompanist row per visit id for the same accompanist.
     */
    private void updateAccompanistWithVisitIdAndDCRId(DCRAccompanist accompanistObject, List<DCRDoctorAccompanist> doctorAccompainedList){
        if(accompanistObject!=null&&doctorAccompainedList!=null&&doctorAccompainedList.size()>0) {
            for (DCRDoctorAccompanist doctorVisitObject : doctorAccompainedList) {
                    // The flag is set on the shared object, so the chemist and hospital steps
                    // receive it with Accompanied_Call already 1.
                    accompanistObject.setAccompanied_Call(1);
                dcrDoctorAccompanistRepository.insertDCRDoctorAccompanistObject(accompanistObject, doctorVisitObject.getVisit_ID());
            }
        }
        // This runs even when the list is empty or the object is null, so the chain always reaches
        // the chemist step.
        insertChemistAccompanist(accompanistObject);
    }

    public void insertChemistAccompanist(final DCRAccompanist dcrAccompanistObject){

        // The shared header repository field is replaced with a fresh instance on every call.
        dcrHeaderRepository=new DCRHeaderRepository(getContext());

        DCRChemistDayVisitRepository dcrChemistDayVisitRepository=new DCRChemistDayVisitRepository(getContext());
        dcrChemistDayVisitRepository.setGetDCRChemistVisitCB(new DCRChemistDayVisitRepository.GetChemistVisitCB() {
            @Override
            public void getDCRChemistsVisitSuccessCB(List<DCRChemistVisit> chemistList) {

                if(chemistList!=null&&chemistList.size()>0){

                    for(DCRChemistVisit visit : chemistList){
                        onBindChemistAccompanistObject(dcrAccompanistObject,visit);
                    }
                    // Both outcomes go on to the hospital step. Only a lookup failure ends the
                    // chain, and then the hospital step is skipped.
                    insertHospitalAccompanist(dcrAccompanistObject);
                }else{
                    insertHospitalAccompanist(dcrAccompanistObject);
                }
            }

            @Override
            public void getDCRChemistsVisitFailureCB(String errorMessage) {
                Log.d("Chemist Error",errorMessage);
            }
        });
        dcrChemistDayVisitRepository.getDCRChemistDayChemist(PreferenceUtils.getDCRId(getContext()));
    }

    /**
     * Inserts one hospital-accompanist row for each hospital visit of the current DCR.
     */
    private void insertHospitalAccompanist(DCRAccompanist dcrAccompanistObject){

        HospitalVisitDetailsRepository hospitalVisitDetailsRepository=new HospitalVisitDetailsRepository(getContext());
        DCRHospitalDayAccompanistRepository dcrHospitalDayAccompanistRepository=new DCRHospitalDayAccompanistRepository(getContext());
        List<HospitalModel> hospitalModelList=hospitalVisitDetailsRepository.getHospitalDetailsWith(PreferenceUtils.getDCRId(getContext()));
        for(HospitalModel model : hospitalModelList){
            dcrAccompanistObject.setAccompainedCall(1);
            dcrHospitalDayAccompanistRepository.singleInsertHospitalAccompanist(dcrAccompanistObject,PreferenceUtils.getDCRId(getContext()),model.getVisit_Id());
        }


    }


}
