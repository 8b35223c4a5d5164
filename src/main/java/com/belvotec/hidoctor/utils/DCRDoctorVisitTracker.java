/*
 * Records doctor-visit tracker rows when the hourly report privilege is on, and pushes stored rows
 * to the server. saveVisitTrackerDetails stamps the visit with a date, the current time, the
 * modified-entity code and the visit id, then inserts it. The insert's success callback starts an
 * upload of every stored tracker row. A server upload removes local rows only when it reports 1,
 * while the Mongo path removes them whatever the outcome. Both uploads run only when the network
 * check passes.
 */
package com.belvotec.hidoctor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.db.CustomerEditRepository;
import com.belvotec.hidoctor.db.DCRDoctorVisitRepository;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DCRDoctorVisitTracker {

    private final Context mContext;
    private final DCRDoctorVisitRepository dcrDoctorVisitRepository;
    ProgressDialog mProgressDialog;
    /**
     * Codes stored as the visit's modified entity, to mark which part of the visit changed; they
     * are passed in as the entity argument of saveVisitTrackerDetails.
     */
    public static final String DOCTOR_MODIFIED_ENTITY = "0";
    public static final String DETAILED_PRODUCT_MODIFIED_ENTITY = "3";
    public static final String SAMPLE_MODIFIED_ENTITY = "2";
    public static final String ACCOMPANIST_MODIFIED_ENTITY = "1";
    public static final String CHEMIST_MODIFIED_ENTITY = "4";
    public static final String CHEMIST_RCPA_MODIFIED_ENTITY = "5";


    public DCRDoctorVisitTracker(Context context) {

        this.mContext = context;
        this.dcrDoctorVisitRepository = new DCRDoctorVisitRepository(context);

    }


    public void saveVisitTrackerDetails(DCRDoctorVisit doctorVisit, String entity, int visitID) {
        PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
        String hourlyReport = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.HOURLY_REPORT_ENABLED.name());
        // A missing privilege is treated as disabled; only a case-insensitive YES enables
        // tracking, and a null visit is ignored.
        if (hourlyReport == null) {
            hourlyReport = "No";
        }
        if (hourlyReport != null && hourlyReport.equalsIgnoreCase("YES") && doctorVisit != null) {
            // An empty actual date is filled from the DCR date in preferences, converted from
            // dd-MMM-yyyy to the database format. In both branches the visit time is the current
            // device time in dd-MMM-yyyy HH:mm:ss with US month names.
            if (TextUtils.isEmpty(doctorVisit.getDCR_Actual_Date())) {
                String dcr_date = DateHelper.getDBFormat(PreferenceUtils.getDCRDate(mContext), "dd-MMM-yyyy");
                doctorVisit.setDCR_Actual_Date(dcr_date);
                SimpleDateFormat regularFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);

                String converted_dcrDate = regularFormat.format(new Date());
                doctorVisit.setDoctor_Visit_Date_Time(converted_dcrDate);
            } else {
                SimpleDateFormat regularFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
                String converted_dcrDate = regularFormat.format(new Date());
                doctorVisit.setDoctor_Visit_Date_Time(converted_dcrDate);
            }
            doctorVisit.setModified_Entity(entity);
            doctorVisit.setVisit_Id(visitID);

            // The callback is set before the insert, so a successful insert triggers the upload,
            // while a failed insert is only logged.
            dcrDoctorVisitRepository.SetInsertUpdateDeleteDCRDoctorVisitCB(new DCRDoctorVisitRepository.InsertUpdateDeleteDCRDoctorVisitCB() {
                @Override
                public void getInsertUpdateDeleteDCRDoctorVisitSuccessCB(int insertCount) {
                    uploadHourlyReportToServer();
                    Log.d("DCRVisitTracker", insertCount + "");

                }

                @Override
                public void getInsertUpdateDeleteDCRDoctorVisitFailureCB(String message) {
                    Log.d("InsertDoctorVisitM", message);
                }
            });
            dcrDoctorVisitRepository.InsertDoctorVisitTrackerDetails(doctorVisit);
        }
    }

    public void uploadHourlyReportToServer() {
        uploadReporttoSQL();
    }
    
    private void uploadReporttoSQL(){
        boolean isNetAvailable = com.belvotec.hidoctor.network.NetworkUtils.checkIfNetworkAvailable(mContext);
        // When offline nothing happens, and the rows wait for the next successful insert or a
        // direct call.
        if (isNetAvailable) {
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setMessage("Uploading hourly report to server...Please wait");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);

            // A fresh local repository shadows the field, so registering this callback does not
            // replace the insert callback held by the field's repository.
            final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(mContext);
            final List<DCRDoctorVisit> doctorVisitTrackerArrayList = dcrDoctorVisitRepository.GetDoctorVisitTrackerDetails();
            if (doctorVisitTrackerArrayList != null && doctorVisitTrackerArrayList.size() > 0) {

                dcrDoctorVisitRepository.SetInsertUpdateDeleteDCRDoctorVisitCB(new DCRDoctorVisitRepository.InsertUpdateDeleteDCRDoctorVisitCB() {
                    @Override
                    public void getInsertUpdateDeleteDCRDoctorVisitSuccessCB(int id) {

                        // Only a result of 1 clears the local rows; any other value, or a failure,
                        // keeps them to be sent again.
                        if (id == 1) {
                            dcrDoctorVisitRepository.DeleteDoctorVisitTracker();
                        }

                    }

                    @Override
                    public void getInsertUpdateDeleteDCRDoctorVisitFailureCB(String message) {
                    }
                });
                dcrDoctorVisitRepository.UploadDoctorVisitTracker(PreferenceUtils.getCompanyCode(mContext), PreferenceUtils.getUserCode(mContext), PreferenceUtils.getRegionCode(mContext), doctorVisitTrackerArrayList);
            }
        }
    }

    /**
     * Sends the same stored rows through CustomerEditRepository tagged "DCR"; success, any other
     * result and failure all delete the local rows, so these rows are not sent again.
     */
    public void uploadHourlyReportToMongo() {
        if (com.belvotec.hidoctor.network.NetworkUtils.isNetworkAvailable(mContext)) {
            final DCRDoctorVisitRepository dcrDoctorVisitRepository = new DCRDoctorVisitRepository(mContext);
            final List<DCRDoctorVisit> doctorVisitTrackerArrayList = dcrDoctorVisitRepository.GetDoctorVisitTrackerDetails();
            final CustomerEditRepository repository = new CustomerEditRepository(mContext);

            if (doctorVisitTrackerArrayList != null && doctorVisitTrackerArrayList.size() > 0) {
                repository.setCustomerEditAPIListenerCB(new CustomerEditRepository.GetCustomerEditAPIListenerCB() {
                    @Override
                    public void getDataSuccessCB(String result) {
                        if (result.equalsIgnoreCase("success")) {
                            Log.d("success", result);
                            dcrDoctorVisitRepository.DeleteDoctorVisitTracker();
                        } else {
                            dcrDoctorVisitRepository.DeleteDoctorVisitTracker();
                        }
                    }

                    @Override
                    public void getDataFailureCB(String failureMsg) {
                        dcrDoctorVisitRepository.DeleteDoctorVisitTracker();
                        Log.d("failed", failureMsg);
                    }
                });
                repository.fromDCRDoctorVisit("DCR", doctorVisitTrackerArrayList);
            }
        }
    }
}
