package com.belvotec.hidoctor.calendar;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RootActivity;
import com.belvotec.hidoctor.db.DCRAttendanceDoctorVisitRepository;
import com.belvotec.hidoctor.db.DCRCalendarRepository;
import com.belvotec.hidoctor.db.DCRHeaderRepository;
import com.belvotec.hidoctor.db.DCRTimeSheetRepository;
import com.belvotec.hidoctor.db.ProjectActivityRepository;
import com.belvotec.hidoctor.db.UploadDCRRepository;
import com.belvotec.hidoctor.db.UserRepository;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.ProjectActivityModel;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.AppUtil;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.List;

/**
 * Refreshes the local DCR tables by running downloads in a fixed chain. Each step starts the next
 * one only from its success callback. A failure that hides the dialog and shows a toast ends the
 * chain, so later tables are left as they were.
 */
public class DCRRefreshActivity extends RootActivity {

    boolean deleteAndInsert;
    private UploadDCRRepository.DownloadCalenderCB downloadCalenderData;
    DCRParameterV59 mDCRParameterV59;
    /**
     * The two-argument constructor replaces this with the caller's context. All repository and
     * preference calls below use this field rather than the activity.
     */
    Context context = DCRRefreshActivity.this;
    String loaderText = " \n Refreshing Your DCRs Details.";
    Button startDownload;
    private int mMode;
    String accompaistRegionCodeStr = "";

    private String mDCRStatus;
    private String mStartDate;
    private String mEndDate;


    public DCRRefreshActivity() {

    }


    /**
     * Used together with setParametersAndCallRefresh, which skips the network check and user
     * authentication done in onCreate.
     */
    public DCRRefreshActivity(Context context) {
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_dcr_refresh);
        startDownload = (Button) findViewById(R.id.startDownload);


        mDCRStatus = getIntent().getStringExtra("DCRStatus");
        mStartDate = getIntent().getStringExtra("StartDate");
        // The key must match the sender's spelling exactly. A missing extra leaves mEndDate null.
        mEndDate = getIntent().getStringExtra("EndtDate");
        // Only modes 1, 2 and 3 start a download after authentication. Any other value, including
        // the default 0, only closes the authentication dialog and opens an empty progress dialog.
        mMode = getIntent().getIntExtra("ActionMode", 0);
        if (mMode == 0) {
            Log.d("HiDocRefre", "ActionMode-0");
        }

        startDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(DCRRefreshActivity.this)) {

                    // Disabled before the request so a second tap cannot start a parallel refresh.
                    startDownload.setEnabled(false);
                    DCRRefreshActivity.this.showProgressDialog("Checking User Authentication.Please Wait");


                    UserRepository mUserRepository = new UserRepository(DCRRefreshActivity.this);
                    mUserRepository.setListner(new UserRepository.UserAuthenticationWithSessionIdAPICallBackListener() {

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdInvalidUserFailureCB(String errorMsg) {
                            hideProgressDialog();
                            AppUtil.userAuthenticationDialog(DCRRefreshActivity.this, errorMsg);
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdFailureCB(String errorMsg) {
                            hideProgressDialog();
                            Toast.makeText(context, "" + errorMsg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdSuccessCB(List<User> userList) {
                            if (userList != null && userList.size() > 0) {
                                // The authentication dialog is swapped for the refresh dialog,
                                // which counts up from 0% as steps finish.
                                hideProgressDialog();
                                DCRRefreshActivity.this.showProgressDialog("");
                                if (mProgressDialog != null) {
                                    mProgressDialog.setMessage("0%" + loaderText);
                                }

                                if (mMode == 1) {
                                    DownloadDCRCalendarData();

                                } else if (mMode == 2) {
                                    // Modes 2 and 3 follow the same chain. They differ from mode 1
                                    // in how DCR headers are stored; see
                                    // DCRHeaderInsertBasedOnModes.
                                    DownloadLockLeaves();
                                } else if (mMode == 3) {
                                    DownloadLockLeaves();
                                }

                            } else {
                                hideProgressDialog();
                                AppUtil.userAuthenticationDialog(DCRRefreshActivity.this, "Authentication Failed. Please check and retry.");

                            }
                        }

                        @Override
                        public void getCheckUserAuthenticationWithSessionIdChangePasswordFailureCB(String errorMsg) {
                            hideProgressDialog();
                            AppUtil.userAuthenticationPasswordDialog(DCRRefreshActivity.this, errorMsg);
                        }

                    });

                    mUserRepository.checkUserExistsWithSessionID();
                }
            }
        });

        //set home as up
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Starts the chain at lock leaves whatever the mode. The mode is still stored because the
     * header step branches on it.
     */
    public void setParametersAndCallRefresh(String dcrStatus,String startDate,String endDate,int mode){
        this.mDCRStatus=dcrStatus;
        this.mStartDate=startDate;
        this.mEndDate=endDate;
        this.mMode=mode;
        DownloadLockLeaves();
    }

    /**
     * mStartDate must be non-null, or equalsIgnoreCase throws. An empty start date sends no date
     * range, and the end date is then ignored even if set.
     */
    private DCRParameterV59 SetAPIParameters() {
        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        String strRegionCode = PreferenceUtils.getRegionCode(context);
        DCRParameterV59 objAPIParams = new DCRParameterV59();
        objAPIParams.setCompanyCode(strCompanyCode);
        objAPIParams.setUserCode(strUserCode);
        objAPIParams.setRegionCode(strRegionCode);
        objAPIParams.setDCRStatus(mDCRStatus);
        Log.d("DCRFailed", mStartDate + "-" + mEndDate);
        if (!mStartDate.equalsIgnoreCase("")) {
            objAPIParams.setStartDate(mStartDate);
            objAPIParams.setEndDate(mEndDate);
        }

        return objAPIParams;
    }

    /**
     * Same as SetAPIParameters, but with flag "A" and a fixed status list "0,3,".
     */
    private DCRParameterV59 SetAPIParametersWithDraftUnapproved() {
        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        String strRegionCode = PreferenceUtils.getRegionCode(context);
        DCRParameterV59 objAPIParams = new DCRParameterV59();
        objAPIParams.setCompanyCode(strCompanyCode);
        objAPIParams.setUserCode(strUserCode);
        objAPIParams.setRegionCode(strRegionCode);
        objAPIParams.setFlag("A");
        // This overwrites the field, not just the request. Any later SetAPIParameters call sends
        // "0,3," instead of the status that came in with the intent.
        mDCRStatus = "0" + "," + "3" + ",";
        objAPIParams.setDCRStatus(mDCRStatus);

        if (!mStartDate.equalsIgnoreCase("")) {
            objAPIParams.setStartDate(mStartDate);
            objAPIParams.setEndDate(mEndDate);
        }
        return objAPIParams;
    }

    public void DownloadLockLeaves() {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> mDCRCalendarList) {
                // The dialog may be null when the chain was started through
                // setParametersAndCallRefresh. Every progress update is guarded for this reason.
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("10" + "% " + loaderText);
                }
                if (mDCRCalendarList != null) {
                    if (mDCRCalendarList.size() > 0) {
                        // An empty or null response inserts nothing. Because the old rows were
                        // deleted before the request, the table then matches the server's empty
                        // result.
                        dcrCalendarRepository.insertLockLeaves(mDCRCalendarList);
                    }
                }
                Log.v("dcr_refresh_ing", "1");
                DownloadAllowActivity();

            }

            @Override
            public void getDCRCalendarAPIFailureCB(String mErrorCB) {
                hideProgressDialog();
                showToast("Download Calender Header Failed", Toast.LENGTH_SHORT);
            }
        });

        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        String strRegionCode = PreferenceUtils.getRegionCode(context);
        // The old rows are cleared before the request. If the request fails, the table stays empty
        // until the next successful refresh.
        dcrCalendarRepository.deleteAllLockLeaves();
        dcrCalendarRepository.getLockLeavesFromAPI(strCompanyCode, strUserCode, strRegionCode);
    }






    /**
     * Second step. Mirrors DownloadLockLeaves: clear, fetch, then insert, and the progress stays
     * at 10%.
     */
    public void DownloadAllowActivity() {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> mDCRCalendarList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("10" + "% " + loaderText);
                }
                if (mDCRCalendarList != null) {
                    if (mDCRCalendarList.size() > 0) {
                        dcrCalendarRepository.insertAllowActivityForDCR(mDCRCalendarList);
                    }
                }
                Log.v("dcr_refresh_ing", "2");
               downloadPreviousDayDCRRelease();

            }

            @Override
            public void getDCRCalendarAPIFailureCB(String mErrorCB) {
                hideProgressDialog();
                showToast("Download Calender Header Failed", Toast.LENGTH_SHORT);
            }
        });

        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        String strRegionCode = PreferenceUtils.getRegionCode(context);
        // Cleared before the request; a failed request leaves the table empty.
        dcrCalendarRepository.deleteAllAllowActivityForDcr();
        dcrCalendarRepository.getAllowActivityFromAPI(strCompanyCode, strUserCode, strRegionCode);
    }

    /**
     * Third step. Unlike the other calendar calls, this request sends no region code and does not
     * update the progress text.
     */
    private void downloadPreviousDayDCRRelease() {
        final DCRCalendarRepository dcrCalendarRepository = new DCRCalendarRepository(context);
        dcrCalendarRepository.setDCRCalendarAPICB(new DCRCalendarRepository.DCRCalendarAPICB() {
            @Override
            public void getDCRCalendarAPISuccessCB(List<DCRCalendar> mDCRCalendarList) {
                if (mDCRCalendarList != null) {
                    if (mDCRCalendarList.size() > 0) {
                        dcrCalendarRepository.insertPreviousDayLockRelease(mDCRCalendarList);
                    }
                }
                Log.v("dcr_refresh_ing", "3");
                DownloadDCRHeader();
            }

            @Override
            public void getDCRCalendarAPIFailureCB(String mErrorCB) {
                hideProgressDialog();
                showToast("Download Calender Header Failed", Toast.LENGTH_SHORT);
            }
        });
        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        // Cleared before the request; a failed request leaves the table empty.
        dcrCalendarRepository.deleteAllPreviousDayLocks();
        dcrCalendarRepository.getPreviosDayDCRReleaseFromAPI(strCompanyCode, strUserCode);
    }

    public void DownloadDCRHeader() {
        DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRHeaderCB(new DCRHeaderRepository.GetDCRHeaderCB() {

            @Override
            public void getDCRHeaderSuccessCB(List<DCRHeader> mDCRHeaderList) {


                if (mDCRHeaderList != null) {
                    if (mDCRHeaderList.size() > 0) {
                        DCRHeaderInsertBasedOnModes(mDCRHeaderList);
                    }
                }

                Log.v("dcr_refresh_ing", "4");
                // Called as soon as the header insert has been started. For modes 2 and 3 the
                // chain does not wait for the temp insert and merge to finish.
                DownloadGetDCRAccompanist();
            }

            @Override
            public void getDCRHeaderFailureCB(String mErrorCB) {
                Log.d("PMDErrorDCRHeader", "" + mErrorCB);
                hideProgressDialog();
                showToast("Download DCR Header Failed", Toast.LENGTH_SHORT);

            }
        });

        // SetAPIParameters is used here for the date range only. The status it sets is replaced by
        // "ALL" on the next line.
        DCRParameterV59 objAPIParams = SetAPIParameters();
        objAPIParams.setDCRStatus("ALL");
        dcrHeaderRepository.GetDCRHeaderDetailsFromAPIV59(objAPIParams);
    }

    /**
     * Mode 1 writes the headers directly. Modes 2 and 3 stage them in a temp table and then merge.
     * Any other mode stores no headers, but the chain still continues.
     */
    private void DCRHeaderInsertBasedOnModes(List<DCRHeader> mDCRHeaderList) {
        DCRHeaderRepository dcrHeaderRepository1 = new DCRHeaderRepository(context);
        if (mMode == 1) {
            dcrHeaderRepository1.DCRHeaderBulkInsert(mDCRHeaderList);
        } else if (mMode == 3) {
            insertDCRHeaderBulkInsertion(mDCRHeaderList);
        } else if (mMode == 2) {
            insertDCRHeaderBulkInsertion(mDCRHeaderList);
        }
    }

    /**
     * The merge runs only after the temp insert reports success. A failed insert shows a toast and
     * no merge takes place.
     */
    private void insertDCRHeaderBulkInsertion(List<DCRHeader> mDCRHeaderList) {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.setInsertTPHeaderListener(new DCRHeaderRepository.InsertTPHeaderListener() {
            @Override
            public void onSuccess(boolean status) {
                dcrHeaderRepository.InsertAndMergingDCRHeader();

            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
        dcrHeaderRepository.DCRHeaderTempBulkInsert(mDCRHeaderList);

    }

    public void DownloadGetDCRAccompanist() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {

            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> mDCRAccompanistList) {

                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("15" + "%" + loaderText);
                }
                if (mDCRAccompanistList != null) {
                    if (mDCRAccompanistList.size() > 0) {
                        dcrHeaderRepository.UpdateDCRAccompanistFromAPI(mDCRAccompanistList);
                    }
                }

                Log.d("Master Data Download", "DCR Accompanist Download Successfully");
                PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(DCRRefreshActivity.this.context);
                // The privilege value is parsed only when the role is 1, because of short-circuit
                // evaluation. It must then hold an integer, or parseInt throws inside this
                // callback. When the branch is taken, travelled places are downloaded after the
                // inherited accompanists instead.
                if (PreferenceUtils.getRole(context) == 1 && Integer.parseInt(mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.DCR_INHERITANCE.name())) != 0)
                    DownloadGetInheritAccompanist();
                else {
                    DownloadDCRTravelledPlaces();
                }
                Log.v("dcr_refresh_ing", "5");
            }

            @Override
            public void getDCRAccompanistFailureCB(String mErrorCB) {
                Log.d("PMDErrorDCRAcc", "" + mErrorCB);
                hideProgressDialog();
                showToast("Download DCR Accompanist Failed", Toast.LENGTH_SHORT);
            }
        });
        // Sends the "0,3," status with flag "A", and also overwrites mDCRStatus.
        DCRParameterV59 objAPIParams = SetAPIParametersWithDraftUnapproved();
        dcrHeaderRepository.GetDCRAccompanistDetailsFromAPIV59(objAPIParams);
    }

    /**
     * Optional step, run only for role 1 with the DCR_INHERITANCE privilege set. Both paths
     * continue to DownloadDCRTravelledPlaces.
     */
    private void DownloadGetInheritAccompanist() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context) ;
        dcrHeaderRepository.SetDCRAccompanistCB(new DCRHeaderRepository.GetDCRAccompanistCB() {
            @Override
            public void getDCRAccompanistSuccessCB(List<DCRAccompanist> mDCRAccompanistList) {
                if (mDCRAccompanistList != null) {
                    if (mDCRAccompanistList.size() > 0) {
                        dcrHeaderRepository.UpdateInheritDCRAccompanistFromAPI(mDCRAccompanistList);
                    }
                }
                DownloadDCRTravelledPlaces();

            }

            @Override
            public void getDCRAccompanistFailureCB(String mErrorCB) {
                hideProgressDialog();
                showToast("Download DCR Accompanist Failed", Toast.LENGTH_SHORT);
            }
        });

        // Built by hand instead of with SetAPIParametersWithDraftUnapproved. It has no region
        // code, empty dates regardless of mStartDate, and flag "F", and it leaves mDCRStatus
        // unchanged.
        DCRParameterV59 mDCRParameterV59 = new DCRParameterV59();
        mDCRParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        mDCRParameterV59.setUserCode(PreferenceUtils.getUserCode(context));
        mDCRParameterV59.setStartDate("");
        mDCRParameterV59.setEndDate("");
        mDCRParameterV59.setDCRStatus("0" + "," + "3" + ",");
        mDCRParameterV59.setFlag("F");
        dcrHeaderRepository.GetInheritAccompanistDetailsFromAPIV59(mDCRParameterV59);
    }


    public void DownloadDCRTravelledPlaces() {
        final DCRHeaderRepository dcrHeaderRepository = new DCRHeaderRepository(context);
        dcrHeaderRepository.SetDCRTravelledPlacesCB(new DCRHeaderRepository.GetDCRTravelledPlacesCB() {

            @Override
            public void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> mDCRTravelledPlacesList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("18" + "%" + loaderText);
                }
                if (mDCRTravelledPlacesList != null) {
                    if (mDCRTravelledPlacesList.size() > 0) {
                        dcrHeaderRepository.UpdateDCRTravelledPlacesFromAPI(mDCRTravelledPlacesList);
                    }
                }
                Log.v("dcr_refresh_ing", "6");
                DownloadSubActivityTypes();

            }

            @Override
            public void getDCRTravelledPlacesFailureCB(String mErrorCB) {
                Log.d("PMDErrorDCRHeader", "" + mErrorCB);
                hideProgressDialog();
                showToast("Download DCR Travelled Places Failed", Toast.LENGTH_SHORT);
            }
        });
        DCRParameterV59 objAPIParams = SetAPIParametersWithDraftUnapproved();
        dcrHeaderRepository.GetDCRTravelledPlacesFromAPIV59(objAPIParams);
    }

    public void DownloadSubActivityTypes() {
        final ProjectActivityRepository projectActivityRepository = new ProjectActivityRepository(context);
        projectActivityRepository.SetProjectActivityCB(new ProjectActivityRepository.GetProjectActivityCB() {

            // The response is passed to InsertSubActivities without the null and empty checks used
            // in the other steps.
            @Override
            public void getProjectActivitySuccessCB(List<ProjectActivityModel> projActivity) {
                projectActivityRepository.InsertSubActivities(projActivity);
                DownloadAttendanceActivity();

            }

            @Override
            public void getProjectActivityFailureCB(String mErrorProjAct) {
                Log.d("PMDErrorProjAct", "" + mErrorProjAct);

            }
        });

        String strCompanyCode = PreferenceUtils.getCompanyCode(context);
        String strUserCode = PreferenceUtils.getUserCode(context);
        // Sends only company and user with empty dates, so the sub-activity list is not limited to
        // the refresh range.
        DCRParameterV59 objAPIParams = new DCRParameterV59();
        objAPIParams.setCompanyCode(strCompanyCode);
        objAPIParams.setUserCode(strUserCode);
        objAPIParams.setStartDate("");
        objAPIParams.setEndDate("");
        projectActivityRepository.GetSubActivityFromAPI(objAPIParams);
    }

    public void DownloadAttendanceActivity() {
        final DCRTimeSheetRepository dcrTimeSheetRepository = new DCRTimeSheetRepository(context);
        dcrTimeSheetRepository.SetDCRActivityDetailsCB(new DCRTimeSheetRepository.DCRActivityDetailsCB() {

            @Override
            public void getDCRActivityDetailsSuccessCB(List<DCRTimeSheet> mDCRActDetailList) {
                if (mProgressDialog != null) {
                    mProgressDialog.setMessage("24" + "%" + loaderText);
                }
                if (mDCRActDetailList != null) {
                    if (mDCRActDetailList.size() > 0) {
                        dcrTimeSheetRepository.UpdateDCRTimeSheetEntryFromAPI(mDCRActDetailList);
                    }
                }

                Log.v("dcr_refresh_ing", "7");
                DownloadDCRAttendanceDoctorVisit();

            }

            @Override
            public void getDCRActivityDetailsFailureCB(String mErrorCB) {
                Log.d("PMDErrorDCRHeader", "" + mErrorCB);
                hideProgressDialog();
                showToast("Download Attendance Activity Failed", Toast.LENGTH_SHORT);
            }
        });
        DCRParameterV59 objAPIParams1 = SetAPIParametersWithDraftUnapproved();
        dcrTimeSheetRepository.GetTimeSheetEntryV59(objAPIParams1);
    }

    private void DownloadDCRAttendanceDoctorVisit() {
        final DCRAttendanceDoctorVisitRepository doctorVisitRepository = new DCRAttendanceDoctorVisitRepository(context);
        doctorVisitRepository.setGetDoctorDetails(new DCRAttendanceDoctorVisitRepository.GetDoctorVisits() {
            @Override
            public void getDoctorVisitSuccess(List<DCRDoctorVisit> mDoctorVisitList) {
                // The insert listener is registered before the bulk insert starts. The next
                // download runs only after the insert reports its count, not when the server
                // responds.
                doctorVisitRepository.setGetInsertDoctorCount(new DCRAttendanceDoctorVisitRepository.InsertDoctorVisits() {
                    @Override
                    public void getInsertDoctorCountSuccess(int count) {
                        Log.v("dcr_refresh_ing", "8");

                        DownloadDCRDoctorVisit();

                    }

                    @Override
                    public void getInsertDoctorCountFailure(String error) {
                    }
                });
                doctorVisitRepository.bulkDCRAttendanceDoctorDetailsInsert(mDoctorVisitList, false);
            }

            @Override
            public void getDoctorVisitFailure(String errorMsg) {
            }
        });
        DCRParameterV59 objAPIParams = SetAPIParametersWithDraftUnapproved();
        doctorVisitRepository.getAttendanceDoctorFromServer(objAPIParams);
    }




}
