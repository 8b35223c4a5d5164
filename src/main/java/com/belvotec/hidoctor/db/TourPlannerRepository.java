/*
 * Keeps tour-plan data in local SQLite tables on the device and downloads the same kinds of
 * records from the server through Retrofit. Each row of tran_TP_Header gets an autoincrement
 * TP_Entry_Id, and the SFC, doctor, chemist, accompanist and sample tables point back to it. TP_Id
 * holds the id that comes with downloaded records; changeTheTPStatus resets it to 0, and
 * TPEntryIdMigration maps child rows from TP_Id to TP_Entry_Id after bulk loads. Every database
 * method uses the one shared database field: most methods open it and close it in finally, while a
 * few helpers expect the caller to have opened it already. Results reach the UI through listener
 * interfaces, which callers must register with the setters first; network methods answer later
 * from Retrofit's enqueue, while local queries call back before they return.
 */
package com.belvotec.hidoctor.db;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPProduct;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.approval.TPSummary;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;
import java.util.ArrayList;
import retrofit2.converter.gson.GsonConverterFactory;
import android.widget.Toast;
import com.belvotec.hidoctor.models.User;
import com.google.gson.Gson;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.TPUploadModel;

public class TourPlannerRepository {

    /**
     * Table and column names are public for other classes to use. The SQL in this class spells the
     * same names out as literals and does not read these constants, so renaming a constant leaves
     * every query here unchanged.
     */
    public static final String TABLE_TP_HEADER = "tran_TP_Header";
    public static final String TABLE_TP_SFC = "tran_TP_SFC";
    public static final String TABLE_TP_DOCTORS = "tran_TP_Doctors";
    public static final String TABLE_TP_CHEMIST = "tran_TP_Chemist";
    public static final String TABLE_TP_ACCOMPANIST = "tran_TP_Accompanist";
    public static final String TABLE_TP_SAMPLES = "tran_TP_Samples";
    public static final String TABLE_TP_UNFREEZE_DATES = "tran_TP_Unfreeze_Dates";
    public static final String TP_ENTRY_ID = "TP_Entry_Id";
    public static final String TP_DATE = "TP_Date";
    public static final String TP_DAY = "TP_Day";
    public static final String WORK_PLACE = "Work_Place";
    public static final String STATUS = "Status";
    public static final String TP_ID = "TP_Id";
    public static final String REMARKS = "Remarks";
    public static final String TP_APPROVEDBY = "TP_ApprovedBy";
    public static final String LOCAL_AREA = "LOCAL_AREA";
    public static final String LOCAL_AREA_FOR_TP_CHEMIST = "Local_Area";
    public static final String REGION_CODE = "REGION_CODE";
    public static final String TP_SFC_ID = "TP_SFC_Id";
    public static final String CATEGORY_CODE = "Category_Code";
    public static final String CATEGORY_NAME = "CATEGORY_NAME";
    public static final String SFC_CATEGORY_MODE = "SFC_Category_Mode";
    public static final String SFC_REGION_CODE = "SFC_Region_Code";
    public static final String MEETING_PLACE = "Meeting_Place";
    public static final String MEETING_TIME = "Meeting_Time";
    public static final String CP_CODE = "CP_Code";
    public static final String CP_REGION_CODE = "CP_REGION_CODE";
    public static final String TP_Entry_Id = "TP_Entry_Id";

    public static final String IS_ONLY_FOR_DOCTOR = "IS_ONLY_FOR_DOCTOR";
    public static final String TP_DOCTOR_ID = "TP_Doctor_Id";
    public static final String DOCTOR_CODE = "Doctor_Code";
    public static final String DOCTOR_NAME = "Doctor_Name";
    public static final String MDL_NUMBER = "MDL_NUMBER";

    public static final String SPECIALITY_NAME = "SPECIALITY_NAME";
    public static final String HOSPITAL_ACC_NO = "HOSPITAL_ACC_NO";
    public static final String HOSPITAL_NAME = "HOSPITAL_NAME";

    public static final String MOBILE_NUM = "MOBILE_NO";
    public static final String CP_NAME = "CP_Name";
    public static final String CP_ID = "CP_Id";
    public static final String ACC_USER_NAME="ACC_USER_NAME";
    public static final String ACC_EMPLOYEE_NAME="ACC_EMPLOYEE_NAME";
    public static final String ACC_USER_TYPE_NAME="ACC_USER_TYPE_NAME";

    public static final String ACTIVITY_CODE = "Activity_Code";
    public static final String ACTIVITY_NAME = "Activity_Name";

    public static final String ACTIVITY = "Activity";
    public static final String IS_WEEKEND = "Is_Weekend";
    public static final String IS_HOLIDAY = "Is_Holiday";
    public static final String ACTIVITY_STATUS = "Activity_Status";
    public static final String FROM_PLACE = "From_Place";
    public static final String TO_PLACE = "To_Place";
    public static final String TRAVEL_MODE = "Travel_Mode";
    public static final String DISTANCE = "Distance";
    public static final String DISTANCE_FARE_CODE = "Distance_Fare_Code";
    public static final String IS_CIRCULAR_ROUTE_COMPLETE = "Is_Circular_Route_Complete";
    public static final String ROUTE_WAY = "Route_Way";
    public static final String UNAPPROVE_REASON = "UnApprove_Reason";
    public static final String APPROVED_DATE = "Approved_Date";
    public static final String UPLOAD_MESSAGE = "UploadMessage";

    public static final String REGION_NAME = "REGION_NAME";
    public static final String DOCTOR_REGION_NAME = "Doctor_Region_Name";
    public static final String DOCTOR_REGION_CODE = "Doctor_Region_Code";
    public static final String SPECIALITY_CODE = "SPECIALITY_CODE";
    /**
     * Each doctor and chemist pair below holds identical text, because both tables use the same
     * mixed-case column names for speciality, category and MDL.
     */
    public static final String SPECIALITY_NAME_FOR_TP_DOCTORS = "Speciality_Name";
    public static final String SPECIALITY_NAME_FOR_TP_CHEMIST = "Speciality_Name";
    public static final String CATEGORY_NAME_FOR_TP_DOCTORS = "Category_Name";
    public static final String CATEGORY_NAME_FOR_TP_CHEMIST = "Category_Name";
    public static final String CATEGORY_CODE_FOR_TP_DOCTORS = "Category_Code";
    public static final String CATEGORY_CODE_FOR_TP_CHEMIST = "Category_Code";
    public static final String MDL_NUMBER_FOR_TP_DOCTORS = "MDL_Number";
    public static final String MDL_NUMBER_FOR_TP_CHEMIST = "MDL_Number";
    public static final String ACC_REGION_CODE = "ACC_REGION_CODE";
    public static final String ACC_USER_TYPE_CODE = "ACC_USER_TYPE_CODE";
    public static final String ACC_USER_CODE = "ACC_USER_CODE";
    public static final String CHEMIST_CODE = "Chemist_Code";
    public static final String CHEMIST_NAME = "Chemist_Name";
    public static final String CHEMIST_REGION_CODE = "Chemist_Region_Code";
    public static final String CHEMIST_REGION_NAME = "Chemist_Region_Name";
    public static final String TP_CHEMIST_ID = "TP_Chemist_Id";
    public static final String TP_ACCOMPANIST_ID = "TP_ACCOMPANIST_ID";
    public static final String TP_SAMPLE_ID = "TP_Sample_Id";
    public static final String TP_SAMPLE_DOCTOR_ID = "TP_Doctor_Id";
    public static final String TP_SAMPLE_PRODUCT_CODE = "Product_Code";
    public static final String TP_SAMPLE_QUANTITY = "Quantity";
    public static final String TP_SAMPLE_DOCTOR_REGION_CODE = "Doctor_Region_Code";
    public static final String TP_SAMPLE_DOCTOR_CODE = "Doctor_Code";
    public static final String TP_UNFREEZE_ID = "TP_Unfreeze_Id";


    public static final String LEAVE_TYPE_NAME = "Leave_Type_Name";
    public static final String PRODUCT_NAME = "Product_Name";
    public static final String CUSTOMER_CODE = "CUSTOMER_CODE";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String SETTING_VALUE = "Setting_Value";
    public static final String SETTING_NAME = "Setting_Name";
    /**
     * LOG_TRACER is the static logger shared by all instances. Several methods write their
     * swallowed exceptions and unexpected API answers to it instead of passing them to a listener.
     */
    private static final LogTracer LOG_TRACER = LogTracer.instance(TourPlannerRepository.class);
    /**
     * These listener fields are public and can also be set by assignment. Each method reports to
     * one fixed listener and mostly calls it without a null check, so the matching listener has to
     * be set before the method runs.
     */
    public GetTPTotalCountAndUserWiseCount totalCountAndUserWiseCount;
    public GetTpDoctorDetails getTpDoctorDetails;
    public GetTPProduct getTpProduct;
    public InsertOrUpdateTPHeaderCB mInsertOrUpdateTPHeaderCB;
    public GetTPHeaderRefreshCB mGetTPHeaderRefreshCB;
    public GetTPSummaryCB getTPSummaryCB;
    public GetDoctorAccompanistCB getDoctorAccompanist;
    public GetLeaveDetailsOnline mGetLeaveDetailsOnline;
    public getMonthWisePendingCount getMonthWisePendingCount;
    PrivilegeUtil privilegeUtil;
    private Retrofit retrofit;
    private Context context;
    /**
     * database holds whatever connection the latest DBConnectionOpen assigned. Nested helpers
     * reassign the field and close it, so after any helper returns, the caller's database may be
     * closed until it is opened again.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private int USER_ROLE = 0;
    private GetTPIdCB getTPIdCB;
    private GetTPDatesCB getTPDatesCB;
    private GetTpDoctorsCB getTpDoctorsCB;
    private GetTPSampleCB getTPSampleCB;
    private GetTPSFCCB getTPSFCCB;
    private GetTPHeaderCB getTPHeaderCB;
    private GetTPAccompanistCB getTPAccomapnistCB;
    private GetTPHeaderApproveCB getTPHeaderApproveCB;
    private GetTPAccompanistApproveCB getTPAccompanistApproveCB;
    /**
     * tpVisitFrequentCount is parsed from the CP_VISIT_FREQENCY_IN_TP privilege when the
     * repository is built. cpSFCCount is a flag that insertTpHeaderDetails resets to 2; the CP SFC
     * callback in GetCPSFCAndInsertSFC sets it to -2.
     */
    int tpVisitFrequentCount = 0;
    int cpSFCCount = 2;

    /**
     * The constructor creates its own DatabaseHandler and PrivilegeUtil and reads the user's role
     * from preferences. No connection is opened here; the first database call opens one.
     */
    public TourPlannerRepository(Context context) {
        this.context = context;
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        privilegeUtil = new PrivilegeUtil(context);
        String cpVisitFrequency = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CP_VISIT_FREQENCY_IN_TP.name());
        // Integer.parseInt throws NumberFormatException when the privilege value is not a plain
        // integer. A blank or non-numeric setting therefore makes the constructor fail instead of
        // falling back to a default.
        tpVisitFrequentCount = Integer.parseInt(cpVisitFrequency);
    }

    /**
     * Puts a writable connection from the handler into the shared field. Each database method
     * pairs this call with DBConnectionClose, and helpers called between the two may open or close
     * the same field again.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }


    /**
     * Must follow a DBConnectionOpen, because database starts out null. The isOpen check makes a
     * second close in a row do nothing, which matters because many methods close again in finally
     * after a helper has already closed.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    public void getTPUnfreezeDatesFromAPI(TPParameterV61 requestbody) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Asynchronous call to API
            if (requestbody.StartDate == null && requestbody.EndDate == null) {
                // The range is filled with the current TP month bounds from DateHelper only when
                // both dates are null. If just one date is set, the request goes out with the
                // other still null.
                requestbody.StartDate = DateHelper.getTPMonthStartDateForAPI();
                requestbody.EndDate = DateHelper.getTPMonthEndDateForAPI();
            }
            // The call is queued, so this method returns before getTPDatesCB hears anything.
            // onResponse or onFailure runs later. The method stores nothing itself;
            // TPUnfreezeDatesBulkInsert is the method that saves such a list.
            RetrofitAPIBuilder.getInstance().create(TourPlannerService.class)
                    .getTPUnfreezeDates(requestbody)
                    .enqueue(new Callback<APIResponse<TPUnfreezeDates>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TPUnfreezeDates>> call, Response<APIResponse<TPUnfreezeDates>> response) {

                            // Retrofit leaves body() null for unsuccessful HTTP replies, and that
                            // case is reported as "response null - No Records" instead of reaching
                            // getResult.
                            APIResponse tourPlannerAPIResponse = response.body();
                            if (tourPlannerAPIResponse != null) {
                                if (tourPlannerAPIResponse != null) {
                                    // This download does not check the status field, unlike the
                                    // doctor and SFC downloads, so any non-null body is passed to
                                    // the success callback as it is.
                                    List<TPUnfreezeDates> tpResultList = tourPlannerAPIResponse.getResult();
                                    getTPDatesCB.getTPDatesSuccessCB(tpResultList);
                                } else {
                                    getTPDatesCB.getTPDateFailureCB("status - " + tourPlannerAPIResponse.getStatus() + ", Message : " + tourPlannerAPIResponse.getMessage());
                                }

                            } else {
                                getTPDatesCB.getTPDateFailureCB("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<TPUnfreezeDates>> call, Throwable t) {
                            // Transport errors such as timeouts or unreachable hosts arrive here.
                            // The listener gets the throwable's message prefixed with "onFailure
                            // :".
                            getTPDatesCB.getTPDateFailureCB("onFailure :" + t.getMessage());

                        }
                    });
        } else {
            // Without a network the failure callback fires synchronously, before this method
            // returns, so listeners must handle a call that happens during the request call
            // itself.
            getTPDatesCB.getTPDateFailureCB("No Network");
        }
    }

    /**
     * Downloads TP doctors for the given parameters and reports to getTpDoctorsCB. Success needs a
     * body with status 1; any other status becomes a failure text built from status and message,
     * and a null body becomes "response null - No Records".
     */
    public void GetTpDoctorDetailsFromAPI(TPParameterV61 requestBody) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Asynchronous call to API
            RetrofitAPIBuilder.getInstance().create(TourPlannerService.class)
                    .getTPDoctorsDetails(requestBody)
                    .enqueue(new Callback<APIResponse<TPDoctors>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {

                            APIResponse tourPlannerAPIResponse = response.body();
                            if (tourPlannerAPIResponse != null) {
                                if (tourPlannerAPIResponse != null && tourPlannerAPIResponse.getStatus() == 1) {
                                    List<TPDoctors> tpResultList = tourPlannerAPIResponse.getResult();
                                    getTpDoctorsCB.GetTpDoctorsSuccessCB(tpResultList);
                                } else {
                                    // Example: a body with status 0 and message "none" reaches the
                                    // listener as "status - 0, Message : none".
                                    getTpDoctorsCB.GetTpDoctorsFailureCB("status - " + tourPlannerAPIResponse.getStatus() + ", Message : " + tourPlannerAPIResponse.getMessage());


                                }

                            } else {
                                getTpDoctorsCB.GetTpDoctorsFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                            getTpDoctorsCB.GetTpDoctorsFailureCB("onFailure :" + t.getMessage());

                        }
                    });
        } else {
            getTpDoctorsCB.GetTpDoctorsFailureCB("No Network");
        }
    }

    /**
     * Follows the same flow as GetTpDoctorDetailsFromAPI against the chemist endpoint. Chemists
     * arrive as TPDoctors objects through the same getTpDoctorsCB, so a listener that serves both
     * requests must keep track of which one it made.
     */
    public void GetTpChemistDetailsFromAPI(TPParameterV61 requestBody) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Asynchronous call to API
            RetrofitAPIBuilder.getInstance().create(TourPlannerService.class)
                    .getTPChemistDetails(requestBody)
                    .enqueue(new Callback<APIResponse<TPDoctors>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {

                            APIResponse tourPlannerAPIResponse = response.body();
                            if (tourPlannerAPIResponse != null) {
                                if (tourPlannerAPIResponse != null && tourPlannerAPIResponse.getStatus() == 1) {
                                    List<TPDoctors> tpResultList = tourPlannerAPIResponse.getResult();
                                    getTpDoctorsCB.GetTpDoctorsSuccessCB(tpResultList);
                                } else {
                                    getTpDoctorsCB.GetTpDoctorsFailureCB("status - " + tourPlannerAPIResponse.getStatus() + ", Message : " + tourPlannerAPIResponse.getMessage());


                                }

                            } else {
                                getTpDoctorsCB.GetTpDoctorsFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                            getTpDoctorsCB.GetTpDoctorsFailureCB("onFailure :" + t.getMessage());

                        }
                    });
        } else {
            getTpDoctorsCB.GetTpDoctorsFailureCB("No Network");
        }
    }


    /**
     * Downloads TP SFC rows with the V61 SFC call and passes them to getTPSFCCB. Status 1 means
     * success; other statuses, a null body, transport errors and a missing network all go to
     * GetTpSFCFailureCB with different texts.
     */
    public void GetTPSFCDetailsFromAPI(TPParameterV61 requestBody) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Asynchronous call to API
            RetrofitAPIBuilder.getInstance().create(TourPlannerService.class)
                    .getTPSFCDetailsV61(requestBody)
                    .enqueue(new Callback<APIResponse<TPSFC>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TPSFC>> call, Response<APIResponse<TPSFC>> response) {

                            APIResponse TPSFCAPIResponse = response.body();
                            if (TPSFCAPIResponse != null) {
                                if (TPSFCAPIResponse.getStatus() == 1) {
                                    List<TPSFC> tpResultList = TPSFCAPIResponse.getResult();
                                    getTPSFCCB.GetTpSFCSuccessCB(tpResultList);
                                } else {
                                    getTPSFCCB.GetTpSFCFailureCB("status - " + TPSFCAPIResponse.getStatus() + ", Message : " + TPSFCAPIResponse.getMessage());


                                }

                            } else {
                                getTPSFCCB.GetTpSFCFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<TPSFC>> call, Throwable t) {
                            getTPSFCCB.GetTpSFCFailureCB("onFailure :" + t.getMessage());

                        }
                    });
        } else {
            getTPSFCCB.GetTpSFCFailureCB("No Network");
        }
    }


    /**
     * Downloads TP headers with the V61 header call and reports to getTPHeaderCB, using the same
     * status-1, null-body and no-network rules as the SFC download. Saving the list is left to
     * TPHeaderBulkInsert.
     */
    public void GetTPHeaderDetailsFromAPI(TPParameterV61 requestBody) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            // Asynchronous call to API
            RetrofitAPIBuilder.getInstance().create(TourPlannerService.class)
                    .getTPHeaderDetailsV61(requestBody)
                    .enqueue(new Callback<APIResponse<TPHeader>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {

                            APIResponse TPHeaderAPIResponse = response.body();
                            if (TPHeaderAPIResponse != null) {
                                if (TPHeaderAPIResponse.getStatus() == 1) {
                                    List<TPHeader> tpResultList = TPHeaderAPIResponse.getResult();
                                    getTPHeaderCB.GetTPHeaderSuccessCB(tpResultList);
                                } else {
                                    getTPHeaderCB.GetTPHeaderFailureCB("status - " + TPHeaderAPIResponse.getStatus() + ", Message : " + TPHeaderAPIResponse.getMessage());


                                }

                            } else {
                                getTPHeaderCB.GetTPHeaderFailureCB("response null - No Records");

                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                            getTPHeaderCB.GetTPHeaderFailureCB("onFailure :" + t.getMessage());

                        }
                    });
        } else {
            getTPHeaderCB.GetTPHeaderFailureCB("No Network");
        }
    }
    /**
     * Builds a one-day request for the header's user, with start and end both set to its TP_Date
     * and the fixed status string "2,". It sends the request through
     * getTPSFCDetailsUserPerDayReportFromAPIV61, which reports to getTPSFCCB. No region code is
     * set here.
     */
    public void getFieldTPSFCDetailsForApproval(TPHeader tpHeader) {

        TPParameterV61 parameter = new TPParameterV61();
        parameter.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        parameter.setUserCode(tpHeader.getUser_Code());
        parameter.setStartDate(tpHeader.getTP_Date());
        parameter.setEndDate(tpHeader.getTP_Date());
        parameter.setTPStatus("2,");

        getTPSFCDetailsUserPerDayReportFromAPIV61(parameter);
    }

    /**
     * Same one-day SFC request, but the status string comes from pos: pos 1 sends "1," and pos 3
     * sends "3,". The trailing comma is part of the value the API receives.
     */
    public void getTpFieldTPSFCDetailsForApproval(TPHeader tpHeader, int pos) {

        TPParameterV61 parameter = new TPParameterV61();
        parameter.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        parameter.setUserCode(tpHeader.getUser_Code());
        parameter.setStartDate(tpHeader.getTP_Date());
        parameter.setEndDate(tpHeader.getTP_Date());
        parameter.setTPStatus(pos + ",");

        getTPSFCDetailsUserPerDayReportFromAPIV61(parameter);
    }

    /**
     * getTPId reports a header's TP_Id here. When no header exists yet for the date and activity,
     * getTPId creates one first and then reports.
     */
    public interface GetTPIdCB {
        void getTPIdSuccessCB(int tpId);

        void getTPIdFailureCB(String msg);
    }

    /**
     * Both callMonthWisePendingCountService and getSecondarySalesMonthWiseAppliedCount report
     * here, so one listener gets both kinds of per-month lists in TPHeader form.
     */
    public interface getMonthWisePendingCount {
        void onMonthWisePendingCountSuccessCB(List<TPHeader> tpHeader);

        void onMonthWisePendingCountFailureCB(String msg);
    }

    /**
     * Only getTPUnfreezeDatesFromAPI uses this listener. It gets either the downloaded unfreeze
     * dates or a text that says which failure occurred.
     */
    public interface GetTPDatesCB {
        void getTPDatesSuccessCB(List<TPUnfreezeDates> tphResultList);
        void getTPDateFailureCB(String msg);

    }

    /**
     * Shared by the local and remote doctor and chemist reads. TPDoctors carries fields for both
     * kinds of customer, and which fields are filled depends on the mapper that built the list.
     */
    public interface GetTpDoctorsCB {
        void GetTpDoctorsSuccessCB(List<TPDoctors> tpdResultList);
        void GetTpDoctorsFailureCB(String msg);

    }

    /**
     * Reports the sample products that getTPSampleBasedOnEntryIdAndDoctorCode reads for one doctor
     * in one entry.
     */
    public interface GetTPSampleCB {
        void getTPSampleSuccessCB(List<SampleProducts> tpdResultList);
        void getTpSampleFailure(String msg);

    }


    /**
     * Many producers feed this listener: per-date and per-entry local reads, the SFC downloads and
     * the ForAcc SFC call. Only the latest SetTpSFCCB listener receives each result.
     */
    public interface GetTPSFCCB {
        void GetTpSFCSuccessCB(List<TPSFC> tpSFCList);

        void GetTpSFCFailureCB(String msg);

    }

    /**
     * Receives local header reads and some downloads. The objects can be partly filled;
     * getTPPlanDetailsAndDoctorsCount, for example, sends headers with only CP_Code and
     * DoctorsCount set.
     */
    public interface GetTPHeaderCB {
        void GetTPHeaderSuccessCB(List<TPHeader> tpHeaderList);

        void GetTPHeaderFailureCB(String msg);

    }

    /**
     * Receives accompanists from getTPAccompanistDetailsBasedOnTPId and from the refresh download
     * GetRefreshedTPAccompanistDetails.
     */
    public interface GetTPAccompanistCB {
        void GetTPAccompanistSuccessCB(List<TPAccompanist> tpAccompanist);

        void GetTPAccompanistFailureCB(String msg);

    }

    /**
     * Only GetTPHeaderDetailsV61 reports here, giving either the one-day headers requested for
     * approval screens or a fixed failure text.
     */
    public interface GetTPHeaderApproveCB {
        void GetTPHeaderApproveSuccessCB(List<TPHeader> Approve);

        void GetTPHeaderApproveFailureCB(String msg);

    }

    /**
     * Receives accompanists from the approval download, from downloadTPAccompanist and from the
     * local per-date read getTPAccompanistBasedOnDate.
     */
    public interface GetTPAccompanistApproveCB {
        void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> accompanist);

        void GetTPAccompanistApproveFailureCB(String msg);

    }


    /**
     * The three product requests report here. A null body is passed on as a null list through
     * GetTpProductSuccess, not as a failure.
     */
    public interface GetTPProduct {
        void GetTpProductSuccess(List<TPProduct> response);

        void GetTpProductFailure(String msg);
    }

    /**
     * getTpDoctorDetailsV61FromAPI and its chemist twin report here. Like GetTPProduct, a missing
     * body arrives as a null list through the success method.
     */
    public interface GetTpDoctorDetails {
        void GetTpDoctorSuccess(List<TPDoctors> response);

        void GetTpDoctorFailure(String msg);
    }

    /**
     * The count requests pass the raw APIResponse. The listener has to cast its result, since the
     * element type differs between the total-count and user-wise calls.
     */
    public interface GetTPTotalCountAndUserWiseCount {
        void onSuccess(APIResponse result);

        void onFailure(String msg);
    }

    /**
     * The integer passed on success depends on the caller: a new row id, a number of rows updated,
     * an insert count, the constant 1 from the delete helpers, or 2 from updateTheTPStatus.
     */
    public interface InsertOrUpdateTPHeaderCB {
        void InsertOrUpdateTPHeaderSuccessCB(int syncStatus);
        void InsertOrUpdateTPHeaderFailureCB(String msg);

    }
   public interface GetLeaveDetailsOnline {

        void GetLeaveDetailsOnlineSuccess( TPHeader result);

        void GetLeaveDetailsOnlineFailure(String msg);
    }

    /**
     * GetNewTPHeaderDetailsV61 reports refreshed headers here, or one fixed retry text for every
     * kind of failure.
     */
    public interface GetTPHeaderRefreshCB {
        void GetTPHeaderRefreshSuccessCB(List<TPHeader> tpHeaderRefreshList);

        void GetTPHeaderRefreshFailureCB(String msg);

    }

    /**
     * getTpSummaryDetailsFromService reports the monthly summary rows here, or the same fixed
     * retry text used by the header refresh.
     */
    public interface GetTPSummaryCB {
        void GetTPSummarySuccessCB(List<TPSummary> tpSummaryList);

        void GetTPSummaryFailureCB(String msg);

    }



    ///////////////Callbacks////////////////////////////////////

    public interface GetDoctorAccompanistCB {

        /**
         * fetchDoctorAccompanist sends here the accompanists of one TP_Entry_Id that have a master
         * row, with employee and region names filled in.
         */
        void getDoctorAccompanistSuccessCB(List<TPAccompanist> tpAccompanistList);

        void getDoctorAccompanistFailureCB(String msg);

    }



    /**
     * Unlike GetTPSFCDetailsFromAPI, this method does not check the network. A bad status and a
     * null body share the text "No Record Found", and transport errors give "Problem in Getting
     * SFC Details".
     */
    public void getTPSFCDetailsUserPerDayReportFromAPIV61(TPParameterV61 tpParam) {
        TourPlannerService service = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPSFC>> call = service.getTPSFCDetailsV61(tpParam);
        call.enqueue(new Callback<APIResponse<TPSFC>>() {
            @Override
            public void onResponse(Call<APIResponse<TPSFC>> call, Response<APIResponse<TPSFC>> response) {
                APIResponse<TPSFC> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPSFC> getTPResultData = apiResponse.getResult();
                    getTPSFCCB.GetTpSFCSuccessCB(getTPResultData);
                    LOG_TRACER.d("parm getTPSFCDetailsV61 " + getTPResultData);
                } else {
                    getTPSFCCB.GetTpSFCFailureCB("No Record Found");
                    LOG_TRACER.d("parm getTPSFCDetailsV61No " + ">>>>>>> Record Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPSFC>> call, Throwable t) {
                getTPSFCCB.GetTpSFCFailureCB("Problem in Getting SFC Details");
                LOG_TRACER.d("parm getTPSFCDetailsV61No error" + t.getMessage());
            }
        });
    }

    /**
     * Replaces the whole tran_TP_Doctors table with the downloaded list. Afterwards it calls
     * TPEntryIdMigration so that each row's TP_Entry_Id matches the local header that has the same
     * TP_Id. Headers must therefore be loaded first, or the rows get -1.
     */
    public void TpDoctorsBulkInsert(List<TPDoctors> tpDoctorsList) {
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            // The table-wide delete runs before beginTransaction, so it is committed on its own.
            // Only the inserts share the transaction.
            database.delete("tran_TP_Doctors", null, null);

            database.beginTransaction();
            for (TPDoctors doctor : tpDoctorsList) {
                // A single ContentValues object is reused for all rows, and clear() keeps values
                // from the previous doctor out of this row.
                mContentValues.clear();
                mContentValues.put("TP_Date", doctor.getTP_Date());
                mContentValues.put("Doctor_Name", doctor.getDoctor_Name());
                mContentValues.put("MDL_NUMBER", doctor.getMDL());
                mContentValues.put("MDL_Number", doctor.getMDL());
                mContentValues.put("SPECIALITY_NAME", doctor.getSpeciality_Name());
                mContentValues.put("TP_Doctor_Id", doctor.getTP_Doctor_Id());
                mContentValues.put("Doctor_Code", doctor.getDoctor_Code());
                mContentValues.put("Doctor_Region_Code", doctor.getDoctor_Region_Code());
                mContentValues.put("Category_Code", doctor.getCategory_Code());
                mContentValues.put("CATEGORY_NAME", doctor.getCategory_Name());
                mContentValues.put("TP_Id", doctor.getTP_Id());
                mContentValues.put("TP_Entry_Id", doctor.getTP_Entry_Id());
                mContentValues.put("Category_Name", doctor.getCategory_Name());
                mContentValues.put("Category_Code", doctor.getCategory_Code());
                mContentValues.put("Doctor_Region_Name", doctor.getDoctor_Region_Name());
                mContentValues.put("Speciality_Name", doctor.getSpeciality_Name());
                mContentValues.put("Local_Area", doctor.getLocal_Area());

                database.insert("tran_TP_Doctors", null, mContentValues);
            }
            // setTransactionSuccessful is reached only if the whole loop finishes. If anything
            // throws, endTransaction in finally rolls back the inserts, while the earlier delete
            // stays committed.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The connection is closed before the migration because TPEntryIdMigration opens and
            // closes the shared connection itself.
            DBConnectionClose();
            //TP_Entry_Id migration for the inserted rows
            TPEntryIdMigration("tran_TP_Doctors");

        }
    }

    /**
     * Replaces tran_TP_Chemist the same way TpDoctorsBulkInsert replaces doctors: a separate
     * table-wide delete, the inserts in one transaction, then TP_Entry_Id migration from TP_Id
     * after the connection closes.
     */
    public void TpChemistsBulkInsert(List<TPDoctors> tpChemistsList) {
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            database.delete("tran_TP_Chemist", null, null);

            database.beginTransaction();
            for (TPDoctors chemist : tpChemistsList) {
                mContentValues.clear();
                mContentValues.put("TP_Date", chemist.getTP_Date());
                mContentValues.put("Chemist_Region_Name", chemist.getChemist_Region_Name());
                mContentValues.put("Chemist_Name", chemist.getChemist_Name());
                mContentValues.put("MDL_Number", chemist.getMDL());
                mContentValues.put("Speciality_Name", chemist.getSpeciality_Name());
                mContentValues.put("TP_Chemist_Id", chemist.getTP_Chemist_Id());
                mContentValues.put("Chemist_Code", chemist.getChemist_Code());
                mContentValues.put("Chemist_Region_Code", chemist.getChemist_Region_Code());
                mContentValues.put("Category_Code", chemist.getCategory_Code());
                mContentValues.put("Category_Name", chemist.getCategory_Name());
                mContentValues.put("TP_Id", chemist.getTP_Id());
                mContentValues.put("TP_Entry_Id", chemist.getTP_Entry_Id());
                mContentValues.put("Local_Area", chemist.getLocal_Area());

                database.insert("tran_TP_Chemist", null, mContentValues);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            DBConnectionClose();
            //TP_Entry_Id migration for the inserted rows
            TPEntryIdMigration("tran_TP_Chemist");
        }
    }

    //insert the selected doctors
    public void TpSelectedDoctorsBulkInsert(List<TPDoctors> tpmissedDoctorsLists) {
        // Adds the chosen doctors without clearing the table and without a transaction. An
        // exception stops the loop partway, keeps the rows already written, and is only logged, so
        // the caller never learns that it happened.
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            for (TPDoctors doctor : tpmissedDoctorsLists) {
                mContentValues.clear();


                //for deletion of already existing record before insertion
                if (doctor.getTP_Entry_Id() != 0) {
                    // A matching row is deleted first only when the entry id is non-zero and both
                    // codes are non-empty, keyed on TP_Entry_Id and Doctor_Code. Example: doctor
                    // D1 listed twice for entry 7 leaves one row, but for entry 0 both copies are
                    // inserted.
                    if (!TextUtils.isEmpty(doctor.getDoctor_Region_Code()) && !TextUtils.isEmpty(doctor.getDoctor_Code())) {
                        String query = "DELETE FROM tran_TP_Doctors " + "where TP_Entry_Id = '" + doctor.getTP_Entry_Id() + "'" + " AND " + "Doctor_Code=?";
                        database.execSQL(query, new Object[]{doctor.getDoctor_Code()});
                    }
                }
                mContentValues.put("TP_Date", doctor.getTP_Date());
                mContentValues.put("Doctor_Code", doctor.getDoctor_Code());
                mContentValues.put("Doctor_Region_Code", doctor.getDoctor_Region_Code());
                mContentValues.put("TP_Id", doctor.getTP_Id());
                mContentValues.put("Doctor_Name", doctor.getDoctor_Name());
                mContentValues.put("MDL_Number", doctor.getMDL_Number());
                mContentValues.put("Speciality_Name", doctor.getSpeciality_Name());
                mContentValues.put("Category_Name", doctor.getCategory_Name());
                mContentValues.put("Category_Code", doctor.getCategory_Code());
                // Doctor_Region_Name is taken from getRegion_Name here, while TpDoctorsBulkInsert
                // takes it from getDoctor_Region_Name. The list has to carry the region name in
                // the field each method reads.
                mContentValues.put("Doctor_Region_Name", doctor.getRegion_Name());
                mContentValues.put("TP_Entry_Id", doctor.getTP_Entry_Id());
                database.insert("tran_TP_Doctors", null, mContentValues);
            }

        } catch (Exception e) {
            LOG_TRACER.d("parm Exception TpSelectedDoctorsBulkInsert" + e);
        } finally {
            DBConnectionClose();
        }


    }

    //insert the selected chemists
    public void TpSelectedChemistBulkInsert(List<TPDoctors> tpmissedChemistList) {
        // Adds the chosen chemists the way TpSelectedDoctorsBulkInsert adds doctors. Rows are
        // replaced on TP_Entry_Id and Chemist_Code when the entry id is non-zero and both chemist
        // codes are non-empty.
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            for (TPDoctors chemist : tpmissedChemistList) {

                mContentValues.clear();

                //for deletion of already existing record before insertion
                if (chemist.getTP_Entry_Id() != 0) {
                    if (!TextUtils.isEmpty(chemist.getChemist_Region_Code()) && !TextUtils.isEmpty(chemist.getChemist_Code())) {
                        String query = "DELETE FROM tran_TP_Chemist " + "where TP_Entry_Id = '" + chemist.getTP_Entry_Id() + "'" + " AND " + "Chemist_Code =?";
                        database.execSQL(query, new Object[]{chemist.getChemist_Code()});
                    }
                }

                mContentValues.put("TP_Date", chemist.getTP_Date());
                mContentValues.put("Chemist_Code", chemist.getChemist_Code());
                mContentValues.put("Chemist_Region_Code", chemist.getChemist_Region_Code());
                mContentValues.put("TP_Id", chemist.getTP_Id());
                mContentValues.put("Chemist_Name", chemist.getChemist_Name());
                mContentValues.put("MDL_Number", chemist.getMDL_Number());
                mContentValues.put("Speciality_Name", chemist.getSpeciality_Name());
                mContentValues.put("Category_Name", chemist.getCategory_Name());
                mContentValues.put("Category_Code", chemist.getCategory_Code());
                mContentValues.put("Chemist_Region_Name", chemist.getChemist_Region_Name());
                mContentValues.put("TP_Entry_Id", chemist.getTP_Entry_Id());

                database.insert("tran_TP_Chemist", null, mContentValues);
            }

        } catch (Exception e) {
            LOG_TRACER.d("parm Exception TpSelectedDoctorsBulkInsert" + e);
        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Replaces the whole tran_TP_SFC table with the downloaded rows in one transaction. After
     * closing, TPEntryIdMigration maps each row's TP_Id to the local header's TP_Entry_Id.
     */
    public void TPSFCBulkInsert(List<TPSFC> tpsfcList) {
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            database.delete("tran_TP_SFC", null, null);

            database.beginTransaction();
            for (TPSFC sfc : tpsfcList) {
                mContentValues.clear();
                // The downloaded TP_Entry_Id is written first and then overwritten by the
                // migration, which uses the local header with the same TP_Id.
                mContentValues.put("TP_Entry_Id", sfc.getTP_Entry_Id());
                mContentValues.put("From_Place", sfc.getFrom_Place());
                mContentValues.put("To_Place", sfc.getTo_Place());
                mContentValues.put("Travel_Mode", sfc.getTravel_Mode());
                mContentValues.put("SFC_Category_Mode", sfc.getSFC_Category_name());
                mContentValues.put("Distance", sfc.getDistance());
                mContentValues.put("Distance_Fare_Code", sfc.getDistance_fare_Code());
                mContentValues.put("SFC_Region_Code", sfc.getSFC_Region_Code());
                mContentValues.put("SFC_Version", sfc.getSFC_Version());
                mContentValues.put("TP_Id", sfc.getTP_Id());
                mContentValues.put("Is_Circular_Route_Complete", sfc.getIfCircularRouteApplied());
                mContentValues.put("Route_Way", sfc.getRoute_Way());

                database.insert("tran_TP_SFC", null, mContentValues);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            DBConnectionClose();
            //TP_Entry_Id migration for the inserted rows
            TPEntryIdMigration("tran_TP_SFC");
        }
    }

    /**
     * Saves one entry's travelled places. Every row is written under the first element's
     * TP_Entry_Id, and rows missing a from or to place are skipped. An empty list makes get(0)
     * throw; the throw is caught and reported through InsertOrUpdateTPHeaderFailureCB.
     */
    public void TPTravelledPlacesBulkInsert(List<TPSFC> travelledDetailsList, boolean deleteExisting) {
        try {
            DBConnectionOpen();
            ContentValues mContentValues;
            long reslt = 0;
            // With deleteExisting true, the entry's old SFC rows are removed first, so the list
            // replaces them. With false, the new rows are added after the existing ones.
            if (deleteExisting) {
                String query = "DELETE FROM tran_TP_SFC WHERE TP_Entry_Id = " + travelledDetailsList.get(0).getTP_Entry_Id();
                database.execSQL(query);
            }
            int tourPlannerId = travelledDetailsList.get(0).getTP_Entry_Id();
            for (TPSFC travelledPlaces : travelledDetailsList) {
                if (!TextUtils.isEmpty(travelledPlaces.getFrom_Place()) && !TextUtils.isEmpty(travelledPlaces.getTo_Place())) {

                    mContentValues = new ContentValues();
                    mContentValues.put("From_Place", travelledPlaces.getFrom_Place());
                    mContentValues.put("To_Place", travelledPlaces.getTo_Place());
                    mContentValues.put("Travel_Mode", travelledPlaces.getTravel_Mode());
                    mContentValues.put("SFC_Category_Mode", travelledPlaces.getSFC_Category_name());
                    mContentValues.put("Distance", travelledPlaces.getDistance());
                    mContentValues.put("Distance_Fare_Code", travelledPlaces.getDistance_fare_Code());
                    mContentValues.put("SFC_Version", travelledPlaces.getSFC_Version());
                    mContentValues.put("TP_Id", travelledPlaces.getTP_Id());
                    mContentValues.put("TP_Entry_Id", tourPlannerId);
                    mContentValues.put("Is_Circular_Route_Complete", travelledPlaces.getIfCircularRouteApplied());
                    mContentValues.put("Route_Way", travelledPlaces.getRoute_Way());
                    mContentValues.put("SFC_Region_Code", travelledPlaces.getSFC_Region_Code());

                    // The success value is the last insert's row id plus one. Example: rows
                    // inserted as 40 and 41 report 42; a final failed insert (-1) reports 0; no
                    // qualifying rows leave it at 0.
                    reslt = database.insert("tran_TP_SFC", null, mContentValues);
                    reslt += 1;
                }

            }
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(reslt)));
        } catch (Exception e) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(e.getMessage());
        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Replaces tran_TP_Unfreeze_Dates with one row per given date, without a transaction.
     * getTPUnfreezeDatesCount later counts exact matches for a single date string.
     */
    public void TPUnfreezeDatesBulkInsert(List<TPUnfreezeDates> tpUnfreezeDatesList) {
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            database.delete("tran_TP_Unfreeze_Dates", null, null);

            for (TPUnfreezeDates unfreeze : tpUnfreezeDatesList) {
                mContentValues.clear();
                mContentValues.put("TP_Date", unfreeze.getTP_Date());

                database.insert("tran_TP_Unfreeze_Dates", null, mContentValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces the samples of one doctor within one entry. Rows matching doctorTPId and
     * tp_Entry_Id are deleted first, so a null or empty list leaves that doctor with no samples.
     */
    public void tpDoctorsSampleBulkInsert(List<SampleProducts> tpSamplesList, int doctorTPId, int tp_Entry_Id) {
        DBConnectionOpen();
        try {
            // The delete matches the method's arguments, while inserted rows take TP_Doctor_Id and
            // TP_Entry_Id from each sample. For a rewrite to replace the old rows, each sample
            // must carry the same two ids.
            String query = "deleTE FROM tran_tp_samples where TP_Doctor_Id = '" + doctorTPId + "'" + " AND Tp_Entry_Id='" + tp_Entry_Id + "'";
            database.execSQL(query);

            if (tpSamplesList != null && tpSamplesList.size() > 0) {
                ContentValues mContentValues = new ContentValues();
                for (SampleProducts sample : tpSamplesList) {

                    mContentValues.clear();
                    mContentValues.put("TP_Id", sample.getTP_Id());
                    mContentValues.put("TP_Doctor_Id", sample.getTP_Doctor_Id());
                    mContentValues.put("TP_Entry_Id", sample.getTP_Entry_Id());
                    mContentValues.put("Product_Name", sample.getProduct_Name());
                    mContentValues.put("Quantity", sample.getQuantity_Provided());
                    mContentValues.put("Product_Code", sample.getProduct_Code());
                    mContentValues.put("Doctor_Region_Code", sample.getDoctor_Region_Code());
                    mContentValues.put("Doctor_Code", sample.getDoctor_Code());

                    database.insert("tran_TP_Samples", null, mContentValues);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }


    //delete the TP doctors of a region for a TP entry (only in the tran_tp_doctors table and not from the tran_tp_header table)
    public void deleteTPDoctorDetailsFrom_tran_tp_doctor(int tpEntryId, String doctorRegionCode) {
        // Removes one region's doctors from one entry. Any SQL error is swallowed, so the caller
        // gets no sign when nothing was deleted.
        try {
            String query = "Delete from tran_tp_doctors where Doctor_Region_Code=?" + " AND tran_tp_doctors.TP_Entry_Id='" + tpEntryId + "'";
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(doctorRegionCode)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Chemist version of the delete above: removes the chemists of one region from one entry and
     * ignores errors the same way.
     */
    public void deleteTPChemistrDetailsFrom_tran_tp_chemist(int tpEntryId, String doctorRegionCode) {
        try {
            String query = "Delete from tran_tp_chemist where Chemist_Region_Code=?" + " AND tran_tp_chemist.TP_Entry_Id='" + tpEntryId + "'";
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(doctorRegionCode)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Removes one planned doctor row, matched by TP_Doctor_Id and Doctor_Code, and then the
     * samples saved under the same id and code, so no samples remain for a doctor that is gone.
     */
    public void deleteTPDoctorDetails(String doctorCode,  int doctorTPId) {
        try {
            String query = "DELETE  from tran_TP_Doctors where tran_TP_Doctors.TP_Doctor_Id ='" + doctorTPId + "' AND tran_TP_Doctors.Doctor_Code =?";
            String query1 = "DELETE  from tran_TP_Samples where tran_TP_Samples.TP_Doctor_Id ='" + doctorTPId + "' AND tran_TP_Samples.Doctor_Code =?";
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(doctorCode)});
            database.execSQL(query1, new Object[]{String.valueOf(doctorCode)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Removes a chemist row by TP_Chemist_Id and code, and also sample rows whose TP_Doctor_Id and
     * Doctor_Code equal that chemist id and code.
     */
    public void deleteTPChemistDetails(String chemistCode,  int chemistTPId) {
        try {
            String query = "DELETE  from tran_TP_Chemist where tran_TP_Chemist.TP_Chemist_Id " + " ='" + chemistTPId + "' AND tran_TP_Chemist.Chemist_Code =?";
            String query1 = "DELETE  from tran_TP_Samples where tran_TP_Samples.TP_Doctor_Id ='" + chemistTPId + "' AND tran_TP_Samples.Doctor_Code =?";
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(chemistCode)});
            database.execSQL(query1, new Object[]{String.valueOf(chemistCode)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }


    }

    //delete TP Doctors details based on the TP_Entry_Id
    public void deleteTPDoctorDetailsByTPEntryId(int tpEntryId) {
        // Called when a header is replaced or dropped, for example from insertRefreshedTPHeaders
        // and deleteAllOnlineTPDataForSeletedMonth. A failed delete is ignored.
        try {
            DBConnectionOpen();
            database.delete("tran_TP_Doctors", "TP_Entry_Id=?", new String[]{String.valueOf(tpEntryId)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }

    }

    //delete TP Chemist details based on the TP_Entry_Id
    public void deleteTPChemistDetailsByTPEntryId(int tpEntryId) {
        // Chemist version, called from the same refresh and month-delete flows. It also ignores a
        // failed delete.
        try {
            DBConnectionOpen();
            database.delete("tran_TP_Chemist", "TP_Entry_Id=?", new String[]{String.valueOf(tpEntryId)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }

    }

    /**
     * Replaces all local headers with the downloaded list in one transaction. Every insert gets a
     * new TP_Entry_Id, so this must run before the child bulk inserts, whose migration looks
     * headers up by TP_Id.
     */
    public void TPHeaderBulkInsert(List<TPHeader> headerList) {
        DBConnectionOpen();
        try {

            // Deleting every header leaves child rows pointing at entry ids that no longer exist
            // until their tables are reloaded and migrated.
            database.delete("tran_TP_Header", null, null);

            database.beginTransaction();
            ContentValues mContentValues = new ContentValues();
            for (TPHeader tpHeader : headerList) {
                mContentValues.clear();
                mContentValues.put("TP_Date", tpHeader.getTP_Date());
                mContentValues.put("CP_Id", tpHeader.getCP_Id());
                mContentValues.put("CP_Code", tpHeader.getCP_Code());
                mContentValues.put("CP_Name", tpHeader.getCP_Name());
                mContentValues.put("Category_Code", tpHeader.getCategory_Code());
                mContentValues.put("Activity", tpHeader.getActivity());
                mContentValues.put("Activity_Code", tpHeader.getActivity_Code());
                mContentValues.put("TP_Day", tpHeader.getTP_Day());
                mContentValues.put("TP_Id", tpHeader.getTP_Id());
                mContentValues.put("Work_Place", tpHeader.getWork_Area());
                // The model and table use different names here: Status is filled from getTP_Status
                // and Work_Place from getWork_Area.
                mContentValues.put("Status", tpHeader.getTP_Status());
                mContentValues.put("Meeting_Place", tpHeader.getMeeting_Place());
                mContentValues.put("Meeting_Time", tpHeader.getMeeting_Time());
                mContentValues.put("UnApprove_Reason", tpHeader.getUnApprove_Reason());
                mContentValues.put("TP_ApprovedBy", tpHeader.getTP_ApprovedBy());
                mContentValues.put("Approved_Date", tpHeader.getApproved_Date());
                mContentValues.put("Is_Holiday", tpHeader.getIs_Holiday());
                mContentValues.put("Is_Weekend", tpHeader.getIs_Weekend());
                mContentValues.put("CATEGORY_NAME", tpHeader.getCategory_Name());
                mContentValues.put("CP_REGION_CODE", tpHeader.getCP_Region_Code());
                mContentValues.put("Remarks", tpHeader.getRemarks());

                database.insert("tran_TP_Header", null, mContentValues);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            DBConnectionClose();
        }
    }


    /**
     * Reads product name and code of the samples saved for one doctor in one entry and sends them
     * to getTPSampleCB. Only SQLiteException reaches the failure callback; other exceptions
     * propagate after the connection is closed.
     */
    public void getTPSampleBasedOnEntryIdAndDoctorCode(int TP_Entry_Id, String doctorCode) {
        try {
            DBConnectionOpen();
            String query = "select tran_TP_Samples.Product_Name,tran_TP_Samples.Product_Code" +
                    " FROM tran_TP_Samples where tran_TP_Samples.TP_Entry_Id = '" + TP_Entry_Id + "'"
                    + " AND tran_TP_Samples.Doctor_Code = ?";
            Cursor cSampleProducts = database.rawQuery(query, new String[]{String.valueOf(doctorCode)});
            List<SampleProducts> sampleProductsList = getTPSampleFromCursor(cSampleProducts);
            cSampleProducts.close();

            getTPSampleCB.getTPSampleSuccessCB(sampleProductsList);

        } catch (SQLiteException ex) {
            getTPSampleCB.getTpSampleFailure(ex.getMessage());
            LOG_TRACER.d("parm exception from getTPSampleBasedOnEntryIdAndDoctorCode " + ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Maps only product name and code, so quantity and the ids stay unset in the returned objects.
     * A null or empty cursor gives an empty list.
     */
    private List<SampleProducts> getTPSampleFromCursor(Cursor cursor) {

        List<SampleProducts> spList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {

            SampleProducts sampleProducts;

            cursor.moveToFirst();
            final int Product_NameIndex = cursor.getColumnIndex("Product_Name");
            final int Product_IdIndex = cursor.getColumnIndex("Product_Code");

            do {
                sampleProducts = new SampleProducts();
                sampleProducts.setProduct_Name(cursor.getString(Product_NameIndex));
                sampleProducts.setProduct_Code(cursor.getString(Product_IdIndex));
                spList.add(sampleProducts);
            } while (cursor.moveToNext());

        }

        return spList;
    }
    /**
     * Copies CP_Id from mst_CP_Header into each header, matching on CP_Code. The EXISTS filter
     * keeps headers whose code has no master row from being set to NULL by the subquery.
     */
    public void updateCPIdInTPHeader() {

        try {
            DBConnectionOpen();
            String query=" UPDATE tran_TP_Header"+
                    "  SET CP_Id = (select mst_CP_Header.CP_Id from mst_CP_Header where tran_TP_Header.CP_Code = mst_CP_Header.CP_Code)"+
                    "  WHERE EXISTS (select * from mst_CP_Header where tran_TP_Header.CP_Code = mst_CP_Header.CP_Code); ";
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads status, TP_Id, activity, date and the weekend and holiday flags of every header for
     * getTPHeaderCB. The constant Color column is selected, but getTPDatesFromCursor does not map
     * it.
     */
    public void getTPDates() {
        try {
            DBConnectionOpen();

            String query = "SELECT Status,TP_Id,Activity,TP_Date, TP_Day,'GREEN'  AS Color, Is_Weekend,  Is_Holiday FROM tran_TP_Header ";

            Cursor cursor = database.rawQuery(query, null);

            List<TPHeader> headerList = getTPDatesFromCursor(cursor);

            cursor.close();

            getTPHeaderCB.GetTPHeaderSuccessCB(headerList);

        } catch (Throwable e) {
            getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the same fields, but only for headers with TP_Id above 0, newest date first.
     * changeTheTPStatus sets TP_Id to 0, so headers it has changed are left out.
     */
    public void getTPDatesBasedOnTPId() {
        try {
            DBConnectionOpen();
            String query = "SELECT Status,TP_Id,Activity,TP_Date, TP_Day,'GREEN'  AS Color, Is_Weekend,  Is_Holiday FROM tran_TP_Header WHERE TP_Id > 0 order by Date(TP_Date)desc";

            Cursor cursor = database.rawQuery(query, null);

            List<TPHeader> headerList = getTPDatesFromCursor(cursor);

            cursor.close();

            getTPHeaderCB.GetTPHeaderSuccessCB(headerList);

        } catch (Throwable e) {
            getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Returns how many headers have exactly this TP_Date string. COUNT always returns one row, so
     * the loop reads once. A query error is logged and gives 0.
     */
    public int checkSelectedTPDateIsAlreadyExits(String date) {
       int count=0;
        try {
            DBConnectionOpen();

            String query = " SELECT COUNT(tran_TP_Header.TP_Date) AS TP_Date FROM tran_TP_Header" +
                    " WHERE tran_TP_Header.TP_Date=?";

            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int dateIndex = cursor.getColumnIndex("TP_Date");
                do {
                    count = cursor.getInt(dateIndex);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            LOG_TRACER.d("parm exception >>>>" +  e);
        } finally {
            DBConnectionClose();
        }
        LOG_TRACER.d("parm checkSelectedTPDateIsAlreadyExits count >>>>" +  count);

        return count;
    }

    /**
     * Maps the rows from getTPDates and getTPDatesBasedOnTPId. The moveToFirst before the do-while
     * is needed because the loop reads a row before it advances.
     */
    private List<TPHeader> getTPDatesFromCursor(Cursor cursor) {

        List<TPHeader> headerList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {

            TPHeader tpHeader;

            cursor.moveToFirst();
            final int DCR_DateIndex = cursor.getColumnIndex("TP_Date");
            final int DCR_Activity_Index = cursor.getColumnIndex("Activity");
            final int DCR_StatusIndex = cursor.getColumnIndex("Status");
            final int DCR_Is_Weekend_Index = cursor.getColumnIndex("Is_Weekend");
            final int DCR_Is_Holiday_Index = cursor.getColumnIndex("Is_Holiday");
            final int DCR_Header_Idindex = cursor.getColumnIndex("TP_Id");

            do {
                tpHeader = new TPHeader();
                tpHeader.setTP_Date(cursor.getString(DCR_DateIndex));
                tpHeader.setActivity(cursor.getInt(DCR_Activity_Index));
                tpHeader.setTP_Status(cursor.getInt(DCR_StatusIndex));
                tpHeader.setIs_Weekend(cursor.getInt(DCR_Is_Weekend_Index));
                tpHeader.setIs_Holiday(cursor.getInt(DCR_Is_Holiday_Index));
                tpHeader.setTP_Id(cursor.getInt(DCR_Header_Idindex));

                headerList.add(tpHeader);
            } while (cursor.moveToNext());

        }

        return headerList;
    }


    /**
     * Builds display fields for the headers on one date: CP name, work category name, an activity
     * name chosen by Activity, and the unapprove reason.
     */
    public void GetTPHeaderBasedOnDate(String date) {

        // Activity 2 takes the project activity name, or the raw Activity_Code when no master row
        // matches. Activity 3 takes the leave type name. The project-activity join matches only
        // Activity 2, so any other value yields NULL.
        String query = "SELECT  tran_TP_Header.UnApprove_Reason,mst_CP_Header.CP_Name," +
                "mst_Work_Category_master.CATEGORY_NAME AS CATEGORY_NAME , " +
                "CASE  WHEN tran_TP_Header.Activity = 2 THEN IFNULL(mst_Project_Activity.Activity_Name,tran_TP_Header.Activity_Code) " +
                " WHEN tran_TP_Header.Activity = 3 THEN tran_Leave_Type.Leave_Type_Name " +
                " ELSE mst_Project_Activity.Activity_Name END AS Activity_Name, " +
                "tran_TP_Header.Activity " +
                "FROM tran_TP_Header " +
                "LEFT JOIN mst_CP_Header " +
                "ON mst_CP_Header.CP_Code = tran_TP_Header.CP_Code " +
                "LEFT JOIN mst_Work_Category_master " +
                "ON mst_Work_Category_master.Category_Code = tran_TP_Header.Category_Code " +
                "LEFT JOIN mst_Project_Activity " +
                "ON mst_Project_Activity.Activity_Code = tran_TP_Header.Activity_Code AND tran_TP_Header.Activity = 2 " +
                "LEFT JOIN tran_Leave_Type " +
                "ON tran_Leave_Type.Leave_Type_Code = tran_TP_Header.Activity_Code AND tran_TP_Header.Activity = 3 " +
                "WHERE TP_Date=?";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date)});
            // getDCRHeaderDetailsFromCursor maps exactly the five columns this query returns; the
            // other header fields stay unset.
            List<TPHeader> headerList = getDCRHeaderDetailsFromCursor(cursor);
            cursor.close();
            getTPHeaderCB.GetTPHeaderSuccessCB(headerList);
        } catch (Throwable e) {
            getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Lists the doctors saved for headers on the given date, joined on TP_Entry_Id. Hospital name
     * and account number come from customer info when present; the LEFT JOIN keeps doctors that
     * have none.
     */
    public void GetTPDoctorsBasedOnDate(String tpDate) {

        StringBuilder select_query = new StringBuilder();
        select_query.append("select tp.TP_Doctor_Id, tp.TP_Entry_Id, tp.Doctor_Code, tp.Doctor_Region_Code, th.TP_Date, tp.Doctor_Name,tp.MDL_Number, ");
        select_query.append("tp.Speciality_Name, tbl_Customer_Personal_info  .HOSPITAL_NAME,tbl_Customer_Personal_info.HOSPITAL_ACC_NO,tp.Category_Name ,tp.Category_Code , tp.Doctor_Region_Name from tran_TP_Doctors AS tp ");
        select_query.append("INNER JOIN tran_TP_Header AS th ON tp.TP_Entry_Id = th.TP_Entry_Id ");
        select_query.append("LEFT JOIN tbl_Customer_Personal_info  ON Doctor_Code  =tbl_Customer_Personal_info.CUSTOMER_CODE ");
        select_query.append("where th.TP_Date =?");
        Log.d("selectequery", select_query.toString());

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(select_query.toString(), new String[]{String.valueOf(tpDate)});
            List<TPDoctors> doctorsList = getTPDoctorsDetailsFromCursor(cursor);
            cursor.close();
            getTpDoctorsCB.GetTpDoctorsSuccessCB(doctorsList);
        } catch (Throwable e) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Chemist version: lists the chemists saved for headers on the date, with hospital details
     * from customer info where a row matches their code.
     */
    public void GetTPChemistBasedOnDate(String tpDate) {

        StringBuilder select_query = new StringBuilder();
        select_query.append("select tp.TP_Chemist_Id , tp.TP_Entry_Id, tp.Chemist_Code , tp.Chemist_Region_Code , th.TP_Date, tp.Chemist_Name ,tp.MDL_Number, ");
        select_query.append("tp.Speciality_Name, tbl_Customer_Personal_info  .HOSPITAL_NAME,tbl_Customer_Personal_info.HOSPITAL_ACC_NO,tp.Category_Name ,tp.Category_Code , tp.Chemist_Region_Name  from tran_TP_Chemist AS tp ");
        select_query.append("INNER JOIN tran_TP_Header AS th ON tp.TP_Entry_Id = th.TP_Entry_Id ");
        select_query.append("LEFT JOIN tbl_Customer_Personal_info  ON Chemist_Code  =tbl_Customer_Personal_info.CUSTOMER_CODE ");
        select_query.append("where th.TP_Date =?");

        Log.d("selectequery", select_query.toString());
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(select_query.toString(), new String[]{String.valueOf(tpDate)});
            List<TPDoctors> chemistList = getTPChemistDetailsFromCursor(cursor);
            cursor.close();
            getTpDoctorsCB.GetTpDoctorsSuccessCB(chemistList);
        } catch (Throwable e) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same as GetTPDoctorsBasedOnDate, except that the header must also have Status = 1. A date
     * whose header has any other status gives an empty list.
     */
    public void GetTPDoctorsBasedOnDateAndTPStatus(String tpDate) {

        StringBuilder select_query = new StringBuilder();
        select_query.append("select tp.TP_Doctor_Id, tp.TP_Entry_Id, tp.Doctor_Code, tp.Doctor_Region_Code, th.TP_Date, tp.Doctor_Name,tp.MDL_Number, ");
        select_query.append("tp.Speciality_Name, tbl_Customer_Personal_info.HOSPITAL_NAME,tbl_Customer_Personal_info.HOSPITAL_ACC_NO, tp.Category_Name ,tp.Category_Code , tp.Doctor_Region_Name from tran_TP_Doctors AS tp ");
        select_query.append("INNER JOIN tran_TP_Header AS th ON tp.TP_Entry_Id = th.TP_Entry_Id AND th.Status = 1  ");
        select_query.append("LEFT JOIN tbl_Customer_Personal_info ON tp.Doctor_Code =tbl_Customer_Personal_info.CUSTOMER_CODE ");
        select_query.append("where th.TP_Date =?");
        Log.d("selectequery", select_query.toString());

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(select_query.toString(), new String[]{String.valueOf(tpDate)});
            List<TPDoctors> doctorsList = getTPDoctorsDetailsFromCursor(cursor);
            cursor.close();
            getTpDoctorsCB.GetTpDoctorsSuccessCB(doctorsList);
        } catch (Throwable e) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the Status = 1 doctors of one date, one row per Doctor_Code, sorted by the requested
     * column. A blank or missing hospital is shown as 'Others'.
     */
    public void GetTPDoctorsBasedOnDateAndTPStatusByHospitalName(String tpDate, String order_by) {

        // When SHOW_ORGANISATION_IN_CUSTOMER is "YES", HOSPITAL_NAME replaces the caller's
        // order_by. Otherwise order_by is added to the SQL text as given, so it must name a column
        // of this result.
        order_by = new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES") ? "HOSPITAL_NAME" : order_by;
        StringBuilder select_query = new StringBuilder();
        select_query.append("select tp.TP_Doctor_Id, tp.TP_Entry_Id, tp.Doctor_Code, tp.Doctor_Region_Code, th.TP_Date, tp.Doctor_Name,tp.MDL_Number,");
        select_query.append("tp.Speciality_Name, tp.Category_Name ,tp.Category_Code ,CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')='' THEN 'Others'ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME, tbl_Customer_Personal_info.HOSPITAL_ACC_NO,tp.Doctor_Region_Name,tp.Local_Area from tran_TP_Doctors AS tp ");
        select_query.append("INNER JOIN tran_TP_Header AS th ON tp.TP_Entry_Id = th.TP_Entry_Id AND th.Status = 1  ");
        select_query.append("LEFT JOIN tbl_Customer_Personal_info ON Doctor_Code  =tbl_Customer_Personal_info.CUSTOMER_CODE ");
        // GROUP BY Doctor_Code merges repeats into a single row; for example, the same doctor
        // saved twice for that date is listed once.
        select_query.append("where th.TP_Date =?").append(" GROUP BY tp.Doctor_Code  ORDER BY ").append(order_by).append(" ASC");

        Log.d("selectequery", select_query.toString());
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(select_query.toString(), new String[]{String.valueOf(tpDate)});
            List<TPDoctors> doctorsList = getTPDoctorsDetailsGroupByHospitalNameFromCursor(cursor);
            cursor.close();
            getTpDoctorsCB.GetTpDoctorsSuccessCB(doctorsList);
        } catch (Throwable e) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Chemist version of the grouped query: Status = 1 chemists of one date, one row per
     * Chemist_Code, with 'Others' for a blank hospital, sorted by Chemist_Name.
     */
    public void GetTPChemistBasedOnDateAndTPStatusByHospitalName(String tpDate, String order_by) {

        // The privilege is read here, but chemists are always ordered by name.
        new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES");
        StringBuilder select_query = new StringBuilder();
        select_query.append("select tp.TP_Chemist_Id , tp.TP_Entry_Id, tp.Chemist_Code , tp.Chemist_Region_Code , th.TP_Date, tp.Chemist_Name ,tp.MDL_Number,");
        select_query.append("tp.Speciality_Name, tp.Category_Name ,tp.Category_Code ,CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')='' THEN 'Others'ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME, tbl_Customer_Personal_info.HOSPITAL_ACC_NO,tp.Chemist_Region_Name ,tp.Local_Area from tran_TP_Chemist AS tp ");
        select_query.append("INNER JOIN tran_TP_Header AS th ON tp.TP_Entry_Id = th.TP_Entry_Id AND th.Status = 1  ");
        select_query.append("LEFT JOIN tbl_Customer_Personal_info ON Chemist_Code  =tbl_Customer_Personal_info.CUSTOMER_CODE ");
        select_query.append("where th.TP_Date =?").append(" GROUP BY tp.Chemist_Code  ORDER BY Chemist_Name ASC");

        Log.d("selectequery", select_query.toString());
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(select_query.toString(), new String[]{String.valueOf(tpDate)});
            // The grouped chemist mapper also copies chemist code and name into Customer_Code and
            // Customer_Name, so the customer getters work for these rows too.
            List<TPDoctors> doctorsList = getTPChemistDetailsGroupByHospitalNameFromCursor(cursor);
            cursor.close();
            getTpDoctorsCB.GetTpDoctorsSuccessCB(doctorsList);
        } catch (Throwable e) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    private List<TPDoctors> getTPDoctorsDetailsForDCREntryFromCursor(Cursor cursor) {

        List<TPDoctors> doctorsList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {

            TPDoctors tpDoctors;

            cursor.moveToFirst();
            final int customer_coedIndex = cursor.getColumnIndex("CUSTOMER_CODE");
            final int Customer_region_coedIndex = cursor.getColumnIndex("Doctor_Region_Code");
            final int customer_nameIndex = cursor.getColumnIndex("CUSTOMER_NAME");
            final int category_nameIndex = cursor.getColumnIndex("CATEGORY_NAME");
            final int mdl_numberIndex = cursor.getColumnIndex("MDL_NUMBER");
            final int speciality_codeIndex = cursor.getColumnIndex("SPECIALITY_CODE");
            final int speciality_nameIndex = cursor.getColumnIndex("SPECIALITY_NAME");
            final int category_code_Index = cursor.getColumnIndex("Category_Code");
            final int region_name_Index = cursor.getColumnIndex("REGION_NAME");
            final int local_area_name_Index = cursor.getColumnIndex("LOCAL_AREA");

            do {
                tpDoctors = new TPDoctors();
                tpDoctors.setCustomer_Code(cursor.getString(customer_coedIndex));
                tpDoctors.setDoctor_Region_Code(cursor.getString(Customer_region_coedIndex));
                tpDoctors.setCustomer_Name(cursor.getString(customer_nameIndex));
                tpDoctors.setCategory_Name(cursor.getString(category_nameIndex));
                tpDoctors.setMDL_Number(cursor.getString(mdl_numberIndex));
                tpDoctors.setSpeciality_Code(cursor.getString(speciality_codeIndex));
                tpDoctors.setSpeciality_Name(cursor.getString(speciality_nameIndex));
                tpDoctors.setCategory_Code(cursor.getString(category_code_Index));
                tpDoctors.setRegion_Name(cursor.getString(region_name_Index));
                tpDoctors.setLocalArea(cursor.getString(local_area_name_Index));
                tpDoctors.setRegion_Code(cursor.getString(Customer_region_coedIndex));
                doctorsList.add(tpDoctors);
            } while (cursor.moveToNext());

        }

        return doctorsList;
    }


    /**
     * Reads from-place, to-place, travel mode and distance of the SFC rows under headers dated
     * tpDate. Only the failure path checks that getTPSFCCB is set.
     */
    public void GetTPSFCDetailsBasedOnDate(String tpDate) {

        String query = "SELECT From_Place, To_Place, Travel_Mode,  Distance FROM tran_TP_SFC INNER JOIN tran_TP_Header ON tran_TP_SFC.TP_Entry_Id = tran_TP_Header.TP_Entry_Id WHERE TP_Date = ?";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(tpDate)});
            List<TPSFC> sfcList = getTourPlannerSFCDetailsFromCursor(cursor);
            cursor.close();
            getTPSFCCB.GetTpSFCSuccessCB(sfcList);
        } catch (Throwable e) {

            Log.v("throwable_value", e.getMessage());
            if (getTPSFCCB != null) {
                getTPSFCCB.GetTpSFCFailureCB(e.getMessage());
            }
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Lists accompanists for headers on one date. The inner join drops accompanists whose user
     * name and region have no master row. Results go to getTPAccompanistApproveCB, not to
     * getTPAccomapnistCB.
     */
    public void getTPAccompanistBasedOnDate(String tpDate) {

        String query = "select ACC_EMPLOYEE_NAME, ACC_REGION_CODE,Employee_name,User_Type_Name,Region_Name from tran_TP_Accompanist inner join tran_TP_Header on tran_TP_Accompanist.TP_Entry_Id = tran_TP_Header.TP_Entry_Id  inner join mst_Accompanist_Details on mst_Accompanist_Details.User_Name =tran_TP_Accompanist.ACC_USER_NAME And mst_Accompanist_Details.Region_Code=tran_TP_Accompanist.ACC_REGION_CODE where tran_TP_Header.TP_Date = ?";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(tpDate)});
            List<TPAccompanist> tpAccompanistList = getTourPlannerAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getTPAccompanistApproveCB.GetTPAccompanistApproveSuccessCB(tpAccompanistList);
        } catch (Throwable e) {
            Log.v("printing_throwable", e.getMessage());
            getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    /*Method to retrieve TourPlanner accompanist details from the given cursor value.*/
    private List<TPAccompanist> getTourPlannerAccompanistDetailsFromCursor(Cursor cursor) {
        List<TPAccompanist> accompanistList = new ArrayList<TPAccompanist>();

        String ACC_Employee_Name = "ACC_EMPLOYEE_NAME";
        String ACC_Region_Code = "ACC_REGION_CODE";
        String Region_Name = "Region_Name";
        String Employee_Name = "Employee_name";
        String User_Type_Name = "User_Type_Name";

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int column_ACC_Employee_Name = cursor.getColumnIndex(ACC_Employee_Name);
            int column_ACC_Region_Code = cursor.getColumnIndex(ACC_Region_Code);
            int column_Region_Name = cursor.getColumnIndex(Region_Name);
            int column_Employee_Name = cursor.getColumnIndex(Employee_Name);
            int column_User_Type_Name = cursor.getColumnIndex(User_Type_Name);
            do {
                TPAccompanist tpAccompanist = new TPAccompanist();
                tpAccompanist.setAcc_Employee_Name(cursor.getString(column_ACC_Employee_Name));
                tpAccompanist.setAcc_Region_Code(cursor.getString(column_ACC_Region_Code));
                // Acc_User_Name is filled from the master Employee_name column, while
                // Acc_Employee_Name keeps the stored ACC_EMPLOYEE_NAME.
                tpAccompanist.setAcc_User_Name(cursor.getString(column_Employee_Name));
                tpAccompanist.setAcc_User_Type_Name(cursor.getString(column_User_Type_Name));
                tpAccompanist.setRegion_Name(cursor.getString(column_Region_Name));
                accompanistList.add(tpAccompanist);
            } while (cursor.moveToNext());
        }
        return accompanistList;
    }

    /**
     * Turns the single aggregate row from getTPPlanDetailsAndDoctorsCount into a header that holds
     * only CP_Code and DoctorsCount.
     */
    private List<TPHeader> getTPDetailsFromCursor(Cursor cursor) {
        List<TPHeader> tpDetailsList = new ArrayList<TPHeader>();
        String CP_Code = "CP_Code";
        String DoctorsCount = "DoctorsCount";
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int column_CP_Code = cursor.getColumnIndex(CP_Code);
            int column_DoctorsCount = cursor.getColumnIndex(DoctorsCount);
            do {
                TPHeader tpHeader = new TPHeader();
                tpHeader.setCP_Code(cursor.getString(column_CP_Code));
                tpHeader.setDoctorsCount(cursor.getInt(column_DoctorsCount));
                tpDetailsList.add(tpHeader);
            } while (cursor.moveToNext());
        }
        return tpDetailsList;
    }

    /**
     * COUNT without GROUP BY always returns one row: when no doctor joins the date's header, the
     * count is 0 and CP_Code is NULL. Doctors are joined on TP_Id here, not on TP_Entry_Id.
     */
    public void getTPPlanDetailsAndDoctorsCount(String tpDate) {
        String TourPlanDetailsSelectQuery = "SELECT CP_Code" +
                ",COUNT(tran_TP_Doctors.Doctor_Code) AS " +
                "DoctorsCount FROM tran_TP_Header " +
                " INNER JOIN tran_TP_Doctors ON tran_TP_Doctors.TP_Id = tran_TP_Header.TP_Id " +
                "WHERE tran_TP_Header.TP_Date=?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(TourPlanDetailsSelectQuery, new String[]{String.valueOf(tpDate)});
            List<TPHeader> tpDetailsList = getTPDetailsFromCursor(cursor);
            cursor.close();
            getTPHeaderCB.GetTPHeaderSuccessCB(tpDetailsList);
        } catch (Exception e) {
            getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /*Returns the number of approved TPs on the given date, 0 if there is none.*/
    public int isThisDateHaveApprovedTP(String tpDate) {

        int countOfTPDate = 0;
        String TP_Date = "CountOfTP";

        try {
            DBConnectionOpen();
            String TourPlanApprovedSelectQuery = "SELECT COUNT(1) AS CountOfTP FROM tran_TP_Header " +
                    "WHERE TP_Date = ? AND Status = 1";

            // There is no catch here, so a query error propagates to the caller after finally has
            // closed the connection.
            Cursor cursor = database.rawQuery(TourPlanApprovedSelectQuery, new String[]{String.valueOf(tpDate)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                countOfTPDate = cursor.getInt(cursor.getColumnIndex(TP_Date));
            }
            cursor.close();

        } finally {
            DBConnectionClose();
        }
        return countOfTPDate;
    }

    /**
     * Returns the TP_ACCOMPANIST_ID of the first accompanist with this user and region on a Status
     * = 1 header for the date. It returns 0 when none matches or the query fails. The column alias
     * is Count, but it holds an id.
     */
    public int isFromTPPreFillDate(String tpDate, String regionCode, String userCode) {


        int TP_Accompanist_ID = 0;
        String Count = "Count";

        try {
            DBConnectionOpen();
            String TourPlanApprovedSelectQuery = "SELECT tran_TP_Accompanist.TP_ACCOMPANIST_ID AS Count FROM tran_TP_Accompanist " +
                    "INNER JOIN tran_TP_Header ON tran_TP_Accompanist.TP_Entry_Id = tran_TP_Header.TP_Entry_Id " +
                    "WHERE tran_TP_Header.TP_Date = ?" +
                    " and tran_TP_Header.Status=1" +
                    " AND tran_TP_Accompanist.ACC_USER_CODE=? AND tran_TP_Accompanist.ACC_REGION_CODE=?";


            // The arguments are bound in the order of the ? marks: date, user code, region code.
            // This differs from the order of the method's parameters.
            Cursor cursor = database.rawQuery(TourPlanApprovedSelectQuery,
                    new String[]{String.valueOf(tpDate), String.valueOf(userCode), String.valueOf(regionCode)});

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    TP_Accompanist_ID = cursor.getInt(cursor.getColumnIndex(Count));
                }
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return TP_Accompanist_ID;
    }

    /**
     * field_rcpa "1" counts Status = 1 headers on the date with Activity_Code FIELD_RCPA, and "2"
     * counts those with the other fixed code. Only these two values build a query.
     */
    public int isThisDateHaveApprovedTPCheck(String tpDate, String field_rcpa) {

        int countOfTPDate = 0;
        String TP_Date = "CountOfTP";

        try {
            DBConnectionOpen();
            String TourPlanApprovedSelectQuery = null;
            if (field_rcpa.equalsIgnoreCase("1")) {
                TourPlanApprovedSelectQuery = "SELECT COUNT(1) AS CountOfTP FROM tran_TP_Header " +
                        "WHERE TP_Date = ? AND Status = 1 AND Activity_Code='FIELD_RCPA'";
            } else if (field_rcpa.equalsIgnoreCase("2")) {
                TourPlanApprovedSelectQuery = "SELECT COUNT(1) AS CountOfTP FROM tran_TP_Header " +
                        "WHERE TP_Date = ? AND Status = 1 AND Activity_Code='ATY00000001'";
            }

            Cursor cursor = database.rawQuery(TourPlanApprovedSelectQuery, new String[]{String.valueOf(tpDate)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                countOfTPDate = cursor.getInt(cursor.getColumnIndex(TP_Date));
            }
            cursor.close();

        } finally {
            DBConnectionClose();
        }
        return countOfTPDate;
    }

    /**
     * Counts every header on the date, whatever its Status or Activity.
     */
    public int isThisDateHaveApprovedTPWithoutStatus(String tpDate) {

        int countOfTPDate = 0;
        String TP_Date = "CountOfTP";

        try {
            DBConnectionOpen();
            String TourPlanApprovedSelectQuery = "SELECT COUNT(1) AS CountOfTP FROM tran_TP_Header " +
                    "WHERE TP_Date = ?";

            Cursor cursor = database.rawQuery(TourPlanApprovedSelectQuery, new String[]{String.valueOf(tpDate)});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                countOfTPDate = cursor.getInt(cursor.getColumnIndex(TP_Date));
            }
            cursor.close();

        } finally {
            DBConnectionClose();
        }
        return countOfTPDate;
    }

    /**
     * Returns the CP_Code of the last header read for the date. It returns an empty string when
     * there is no header, and null when that row's CP_Code is NULL.
     */
    public String getTpCodeFromTPDate(String tpDate) {

        String CP_Code = "";
        try {
            DBConnectionOpen();
            String TourPlanApprovedSelectQuery = "SELECT * FROM tran_TP_Header " +
                    "WHERE TP_Date = ?";

            Cursor cursor = database.rawQuery(TourPlanApprovedSelectQuery, new String[]{String.valueOf(tpDate)});
            if (cursor.moveToFirst()) {
                do {
                    CP_Code = cursor.getString(cursor.getColumnIndex("CP_Code"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return CP_Code;
    }


    /*Method to retrieve DCR Header details from the given cursor value.*/
    private List<TPHeader> getDCRHeaderDetailsFromCursor(Cursor cursor) {
        //Creating object of the DCR Header list class.
        List<TPHeader> getTPHeaderDetails = new ArrayList<TPHeader>();

        // Maps exactly the five columns GetTPHeaderBasedOnDate selects. Activity is read as an
        // int, and every other field of the header stays unset.
        String CP_Name = "CP_Name";
        String CATEGORY_NAME = "CATEGORY_NAME";
        String Activity_Name = "Activity_Name";
        String Activity = "Activity";
        String UnApprove_Reason = "UnApprove_Reason";

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            //Mapping DCR Header table column names by using column index.

            int column_CP_Name = cursor.getColumnIndex(CP_Name);
            int column_CATEGORY_NAME = cursor.getColumnIndex(CATEGORY_NAME);
            int column_Activity_Name = cursor.getColumnIndex(Activity_Name);
            int column_Activity = cursor.getColumnIndex(Activity);
            int column_UnApprove_Reason = cursor.getColumnIndex(UnApprove_Reason);


            do {

                TPHeader tpHeader = new TPHeader();

                tpHeader.setCP_Name(cursor.getString(column_CP_Name));
                tpHeader.setCategory_Name(cursor.getString(column_CATEGORY_NAME));
                tpHeader.setActivity_Name(cursor.getString(column_Activity_Name));
                tpHeader.setActivity(cursor.getInt(column_Activity));
                tpHeader.setUnApprove_Reason(cursor.getString(column_UnApprove_Reason));
                //Adding tpHeader to DCR Header list.
                getTPHeaderDetails.add(tpHeader);

            } while (cursor.moveToNext());
        }
        return getTPHeaderDetails;
    }


    /*Method to retrieve TourPlanner SFC details from the given cursor value.*/
    private List<TPSFC> getTourPlannerSFCDetailsFromCursor(Cursor cursor) {
        //Creating object of the SFC list class.
        List<TPSFC> sfcDetailsList = new ArrayList<TPSFC>();

        String From_Place = "From_Place";
        String To_Place = "To_Place";
        String Travel_Mode = "Travel_Mode";
        String Distance = "Distance";

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            //Mapping SFC table column names by using column index.
            int column__From_Place = cursor.getColumnIndex(From_Place);
            int column__To_Place = cursor.getColumnIndex(To_Place);
            int column__Travel_Mode = cursor.getColumnIndex(Travel_Mode);
            int column__Distance = cursor.getColumnIndex(Distance);
            do {

                //Creating object of the SFC table.
                TPSFC tpsfc = new TPSFC();

                tpsfc.setFrom_Place(cursor.getString(column__From_Place));
                tpsfc.setTo_Place(cursor.getString(column__To_Place));
                tpsfc.setTravel_Mode(cursor.getString(column__Travel_Mode));
                // Distance is read with getInt, so any fractional part of a stored distance is
                // dropped here. getTPSFCFromCursor reads the same column as a float.
                tpsfc.setDistance(cursor.getInt(column__Distance));

                //Adding tpsfc to SFC list.
                sfcDetailsList.add(tpsfc);

            } while (cursor.moveToNext());
        }
        return sfcDetailsList;
    }

    //map tran tp doctors from the given cursor
    private List<TPDoctors> getTPDoctorsDetailsFromCursor(Cursor cursor) {

        // Maps doctor rows from the date-based queries. Code, region code, region name and MDL
        // each go into two fields of TPDoctors; for example, Doctor_Code goes into Customer_Code
        // and the region code into both Doctor_Region_Code and Region_Code, so both getters return
        // the value.
        List<TPDoctors> tpDoctorsDetailsList = new ArrayList<>();

        String Doctor_Code = "Doctor_Code";

        String Doctor_Region_Code = "Doctor_Region_Code";

        String Customer_Name = "Doctor_Name";

        String MDL_Number = "MDL_Number";

        String Category_Name = "Category_Name";

        String Speciality_Name = "Speciality_Name";

        String Category_Code = "Category_Code";

        String Doctor_Region_Name = "Doctor_Region_Name";

        String Hospital_Name = "HOSPITAL_NAME";

        String Hospital_Account_Number = "HOSPITAL_ACC_NO";

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int column_Doctor_Code = cursor.getColumnIndex(Doctor_Code);

            int column_Doctor_Region_Code = cursor.getColumnIndex(Doctor_Region_Code);

            int column_Customer_Name = cursor.getColumnIndex(Customer_Name);

            int column_Category_Name = cursor.getColumnIndex(Category_Name);

            int column_Doctor_Region_Name = cursor.getColumnIndex(Doctor_Region_Name);

            int column_MDL_Number = cursor.getColumnIndex(MDL_Number);

            int column_Speciality_Name = cursor.getColumnIndex(Speciality_Name);

            int column_Category_Code = cursor.getColumnIndex(Category_Code);

            int column_Hospital_Name = cursor.getColumnIndex(Hospital_Name);

            int column_Hospital_Account_Number = cursor.getColumnIndex(Hospital_Account_Number);

            do {
                TPDoctors tpDoctors = new TPDoctors();

                tpDoctors.setCustomer_Code(cursor.getString(column_Doctor_Code));
                tpDoctors.setDoctor_Region_Code(cursor.getString(column_Doctor_Region_Code));

                tpDoctors.setRegion_Code(cursor.getString(column_Doctor_Region_Code));

                tpDoctors.setCustomer_Name(cursor.getString(column_Customer_Name));

                tpDoctors.setCategory_Name(cursor.getString(column_Category_Name));

                tpDoctors.setMDL_Number(cursor.getString(column_MDL_Number));
                tpDoctors.setMDL(tpDoctors.getMDL_Number());

                tpDoctors.setSpeciality_Name(cursor.getString(column_Speciality_Name));

                tpDoctors.setCategory_Code(cursor.getString(column_Category_Code));

                tpDoctors.setDoctor_Region_Name(cursor.getString(column_Doctor_Region_Name));

                tpDoctors.setRegion_Name(cursor.getString(column_Doctor_Region_Name));

                tpDoctors.setHospital_Name(cursor.getString(column_Hospital_Name));

                tpDoctors.setHospital_Account_Number(cursor.getString(column_Hospital_Account_Number));

                tpDoctorsDetailsList.add(tpDoctors);
            } while (cursor.moveToNext());
        }

        return tpDoctorsDetailsList;
    }

    //map tran tp chemists from the given cursor
    private List<TPDoctors> getTPChemistDetailsFromCursor(Cursor cursor) {

        // Chemist version: chemist code and region go into the chemist fields and into the generic
        // Region_Code and Region_Name, and MDL into both MDL fields. Customer_Code and
        // Customer_Name are not set by this mapper.
        List<TPDoctors> tpDoctorsDetailsList = new ArrayList<>();

        String Chemist_Code = "Chemist_Code";

        String Chemist_Region_Code = "Chemist_Region_Code";

        String Chemist_Name = "Chemist_Name";

        String MDL_Number = "MDL_Number";

        String Category_Name = "Category_Name";

        String Speciality_Name = "Speciality_Name";

        String Category_Code = "Category_Code";

        String Chemist_Region_Name = "Chemist_Region_Name";

        String Hospital_Name = "HOSPITAL_NAME";

        String Hospital_Account_Number = "HOSPITAL_ACC_NO";

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int column_Chemist_Code = cursor.getColumnIndex(Chemist_Code);

            int column_Chemist_Region_Code = cursor.getColumnIndex(Chemist_Region_Code);

            int column_Chemist_Name = cursor.getColumnIndex(Chemist_Name);

            int column_Category_Name = cursor.getColumnIndex(Category_Name);

            int column_Chemist_Region_Name = cursor.getColumnIndex(Chemist_Region_Name);

            int column_MDL_Number = cursor.getColumnIndex(MDL_Number);

            int column_Speciality_Name = cursor.getColumnIndex(Speciality_Name);

            int column_Category_Code = cursor.getColumnIndex(Category_Code);

            int column_Hospital_Name = cursor.getColumnIndex(Hospital_Name);

            int column_Hospital_Account_Number = cursor.getColumnIndex(Hospital_Account_Number);

            do {
                TPDoctors tpDoctors = new TPDoctors();

                tpDoctors.setChemist_Code(cursor.getString(column_Chemist_Code));
                tpDoctors.setChemist_Region_Code(cursor.getString(column_Chemist_Region_Code));

                tpDoctors.setRegion_Code(cursor.getString(column_Chemist_Region_Code));

                tpDoctors.setChemist_Name(cursor.getString(column_Chemist_Name));

                tpDoctors.setCategory_Name(cursor.getString(column_Category_Name));

                tpDoctors.setMDL_Number(cursor.getString(column_MDL_Number));
                tpDoctors.setMDL(tpDoctors.getMDL_Number());

                tpDoctors.setSpeciality_Name(cursor.getString(column_Speciality_Name));

                tpDoctors.setCategory_Code(cursor.getString(column_Category_Code));

                tpDoctors.setChemist_Region_Name(cursor.getString(column_Chemist_Region_Name));

                tpDoctors.setRegion_Name(cursor.getString(column_Chemist_Region_Name));

                tpDoctors.setHospital_Name(cursor.getString(column_Hospital_Name));

                tpDoctors.setHospital_Account_Number(cursor.getString(column_Hospital_Account_Number));

                tpDoctorsDetailsList.add(tpDoctors);
            } while (cursor.moveToNext());
        }

        return tpDoctorsDetailsList;
    }

    //put tran tp doctor which is group by hospital name
    private List<TPDoctors> getTPDoctorsDetailsGroupByHospitalNameFromCursor(Cursor cursor) {

        // Mapper for the hospital-grouped doctor query. It adds Local_Area, which only that query
        // selects. Unlike getTPDoctorsDetailsFromCursor, it fills MDL_Number but not MDL.
        List<TPDoctors> tpDoctorsDetailsList = new ArrayList<>();

        String Doctor_Code = "Doctor_Code";

        String Doctor_Region_Code = "Doctor_Region_Code";

        String Customer_Name = "Doctor_Name";

        String MDL_Number = "MDL_Number";

        String Category_Name = "Category_Name";

        String Speciality_Name = "Speciality_Name";

        String Category_Code = "Category_Code";

        String Doctor_Region_Name = "Doctor_Region_Name";

        String Hospital_Name = "HOSPITAL_NAME";

        String Hospital_Account_Number = "HOSPITAL_ACC_NO";

        String Mobile_Number = "MOBILE_NO";

        String Local_Area = "Local_Area";

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int column_Doctor_Code = cursor.getColumnIndex(Doctor_Code);

            int column_Doctor_Region_Code = cursor.getColumnIndex(Doctor_Region_Code);

            int column_Customer_Name = cursor.getColumnIndex(Customer_Name);

            int column_Category_Name = cursor.getColumnIndex(Category_Name);

            int column_Doctor_Region_Name = cursor.getColumnIndex(Doctor_Region_Name);

            int column_MDL_Number = cursor.getColumnIndex(MDL_Number);

            int column_Speciality_Name = cursor.getColumnIndex(Speciality_Name);

            int column_Category_Code = cursor.getColumnIndex(Category_Code);

            int column_Hospital_Name = cursor.getColumnIndex(Hospital_Name);

            int column_Hospital_Account_Number = cursor.getColumnIndex(Hospital_Account_Number);

            int column_Mobile_Number = cursor.getColumnIndex(Mobile_Number);

            int column_Local_Area = cursor.getColumnIndex(Local_Area);

            do {
                TPDoctors tpDoctors = new TPDoctors();

                tpDoctors.setCustomer_Code(cursor.getString(column_Doctor_Code));
                tpDoctors.setDoctor_Region_Code(cursor.getString(column_Doctor_Region_Code));

                tpDoctors.setRegion_Code(cursor.getString(column_Doctor_Region_Code));

                tpDoctors.setCustomer_Name(cursor.getString(column_Customer_Name));

                tpDoctors.setCategory_Name(cursor.getString(column_Category_Name));

                tpDoctors.setMDL_Number(cursor.getString(column_MDL_Number));

                tpDoctors.setSpeciality_Name(cursor.getString(column_Speciality_Name));

                tpDoctors.setCategory_Code(cursor.getString(column_Category_Code));

                tpDoctors.setDoctor_Region_Name(cursor.getString(column_Doctor_Region_Name));

                tpDoctors.setRegion_Name(cursor.getString(column_Doctor_Region_Name));

                tpDoctors.setHospital_Name(cursor.getString(column_Hospital_Name));

                tpDoctors.setHospital_Account_Number(cursor.getString(column_Hospital_Account_Number));

                tpDoctors.setLocalArea(cursor.getString(column_Local_Area));

                tpDoctorsDetailsList.add(tpDoctors);
            } while (cursor.moveToNext());
        }

        return tpDoctorsDetailsList;
    }

    //put tran tp chemist which is group by hospital name
    private List<TPDoctors> getTPChemistDetailsGroupByHospitalNameFromCursor(Cursor cursor) {

        // Mapper for the hospital-grouped chemist query. Besides the chemist and region fields and
        // Local_Area, it copies chemist code and name into the customer fields at the end of each
        // row.
        List<TPDoctors> tpDoctorsDetailsList = new ArrayList<>();

        String Chemist_Code = "Chemist_Code";

        String Chemist_Region_Code = "Chemist_Region_Code";

        String Chemist_Name = "Chemist_Name";

        String MDL_Number = "MDL_Number";

        String Category_Name = "Category_Name";

        String Speciality_Name = "Speciality_Name";

        String Category_Code = "Category_Code";

        String Chemist_Region_Name = "Chemist_Region_Name";

        String Hospital_Name = "HOSPITAL_NAME";

        String Hospital_Account_Number = "HOSPITAL_ACC_NO";

        String Mobile_Number = "MOBILE_NO";

        String Local_Area = "Local_Area";

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int column_Chemist_Code = cursor.getColumnIndex(Chemist_Code);

            int column_Chemist_Region_Code = cursor.getColumnIndex(Chemist_Region_Code);

            int column_Chemist_Name = cursor.getColumnIndex(Chemist_Name);

            int column_Category_Name = cursor.getColumnIndex(Category_Name);

            int column_Chemist_Region_Name = cursor.getColumnIndex(Chemist_Region_Name);

            int column_MDL_Number = cursor.getColumnIndex(MDL_Number);

            int column_Speciality_Name = cursor.getColumnIndex(Speciality_Name);

            int column_Category_Code = cursor.getColumnIndex(Category_Code);

            int column_Hospital_Name = cursor.getColumnIndex(Hospital_Name);

            int column_Hospital_Account_Number = cursor.getColumnIndex(Hospital_Account_Number);

            int column_Mobile_Number = cursor.getColumnIndex(Mobile_Number);

            int column_Local_Area = cursor.getColumnIndex(Local_Area);

            do {
                TPDoctors tpDoctors = new TPDoctors();

                tpDoctors.setChemist_Code(cursor.getString(column_Chemist_Code));
                tpDoctors.setChemist_Region_Code(cursor.getString(column_Chemist_Region_Code));

                tpDoctors.setRegion_Code(cursor.getString(column_Chemist_Region_Code));

                tpDoctors.setChemist_Name(cursor.getString(column_Chemist_Name));

                tpDoctors.setCategory_Name(cursor.getString(column_Category_Name));

                tpDoctors.setMDL_Number(cursor.getString(column_MDL_Number));

                tpDoctors.setSpeciality_Name(cursor.getString(column_Speciality_Name));

                tpDoctors.setCategory_Code(cursor.getString(column_Category_Code));

                tpDoctors.setChemist_Region_Name(cursor.getString(column_Chemist_Region_Name));

                tpDoctors.setRegion_Name(cursor.getString(column_Chemist_Region_Name));

                tpDoctors.setHospital_Name(cursor.getString(column_Hospital_Name));

                tpDoctors.setHospital_Account_Number(cursor.getString(column_Hospital_Account_Number));

                tpDoctors.setLocalArea(cursor.getString(column_Local_Area));

                tpDoctors.setCustomer_Code(cursor.getString(column_Chemist_Code));
                tpDoctors.setCustomer_Name(cursor.getString(column_Chemist_Name));

                tpDoctorsDetailsList.add(tpDoctors);
            } while (cursor.moveToNext());
        }

        return tpDoctorsDetailsList;
    }

    /*Method used to get the doctor count which are planned as well as not visited if any.*/
    public int getPlannedDoctorsCount(String tp_Date, int dcrId) {
        int plannedDoctorsCount = 0;

        // The first branch keeps the date's TP doctors that exist in mst_Customer and have no
        // visit row under dcrId. The UNION merges a second branch over tran_DCR_Doctor_visit and
        // removes duplicate codes, and the outer COUNT(*) counts what remains.
        String plannedDoctorCountQuery = " SELECT COUNT(*) AS plannedDoctorsCount " +
                "FROM (SELECT tran_TP_Doctors.Doctor_code FROM tran_TP_Doctors " +
                " INNER JOIN tran_TP_Header ON tran_TP_Header.TP_Id = tran_TP_Doctors.TP_Id " +
                "  INNER JOIN mst_Customer ON mst_Customer.CUSTOMER_CODE = tran_TP_Doctors.Doctor_Code " +
                "  LEFT JOIN tran_DCR_Doctor_visit ON tran_DCR_Doctor_visit.Doctor_Code = tran_TP_Doctors.Doctor_Code " +
                " AND tran_DCR_Doctor_visit.DCR_Id= " + dcrId +
                " WHERE  tran_TP_Header.TP_Date = ? " +
                "  AND tran_DCR_Doctor_visit.Doctor_Code IS NULL " +
                " UNION  " +
                " SELECT tran_DCR_Doctor_visit.Doctor_code FROM tran_DCR_Doctor_visit  " +
                "  LEFT JOIN tran_TP_Doctors ON tran_TP_Doctors.Doctor_Code = tran_DCR_Doctor_visit.Doctor_Code " +
                "  INNER JOIN mst_Customer ON mst_Customer.CUSTOMER_CODE = tran_TP_Doctors.Doctor_Code " +
                " AND tran_DCR_Doctor_visit.DCR_Id= " + dcrId + " INNER JOIN tran_TP_Header ON tran_TP_Header.TP_Id = tran_TP_Doctors.TP_Id " +
                " LEFT JOIN  tran_DCR_Master ON tran_DCR_Master.DCR_Id = tran_DCR_Doctor_visit.DCR_Id " +
                "  WHERE  tran_TP_Header.TP_Date = ? " +
                "  AND tran_DCR_Master.DCR_Actual_Date = ? AND tran_DCR_Master.Flag = 1 " +
                "AND tran_TP_Doctors.Doctor_Code IS NULL) As A ";

        try {

            DBConnectionOpen();

            String tpDateArg = String.valueOf(tp_Date);
            // All three placeholders take the same date: the two TP_Date filters and the
            // DCR_Actual_Date filter.
            Cursor cursor = database.rawQuery(plannedDoctorCountQuery, new String[]{tpDateArg, tpDateArg, tpDateArg});

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                plannedDoctorsCount = cursor.getInt(cursor.getColumnIndex("plannedDoctorsCount"));

            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }

        return plannedDoctorsCount;
    }

    /*Requests the approved TP doctors of the header's date from the API.*/
    public void getTpDoctorDetails(String companyCode, TPHeader tpHeader) {
        // The request covers one day for the header's user and region, with the fixed status
        // string "2,". The answer reaches getTpDoctorDetails through getTpDoctorDetailsV61FromAPI.
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.setCompanyCode(companyCode);
        tpParameterV61.setUserCode(tpHeader.getUser_Code());
        tpParameterV61.setRegionCode(tpHeader.getRegion_Code());
        tpParameterV61.setStartDate(tpHeader.getTP_Date());
        tpParameterV61.setEndDate(tpHeader.getTP_Date());
        tpParameterV61.setTPStatus("2,");
        getTpDoctorDetailsV61FromAPI(tpParameterV61);
    }

    /*Requests the TP doctors of the header's date with the given status from the API.*/
    public void getTpDoctorDetailsForApproval(String companyCode, TPHeader tpHeader, int tpStatus) {
        // The status string is tpStatus with a trailing comma; for example, 3 becomes "3,".
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.setCompanyCode(companyCode);
        tpParameterV61.setUserCode(tpHeader.getUser_Code());
        tpParameterV61.setRegionCode(tpHeader.getRegion_Code());
        tpParameterV61.setStartDate(tpHeader.getTP_Date());
        tpParameterV61.setEndDate(tpHeader.getTP_Date());
        tpParameterV61.setTPStatus(tpStatus + ",");
        getTpDoctorDetailsV61FromAPI(tpParameterV61);
    }

    /*Requests the TP chemists of the header's date with the given status from the API.*/
    public void getTpChemistDetailsForApproval(String companyCode, TPHeader tpHeader, int tpStatus) {
        // Chemist results from this request also go to getTpDoctorDetails, the same listener that
        // the doctor requests use.
        TPParameterV61 tpParameterV61 = new TPParameterV61();
        tpParameterV61.setCompanyCode(companyCode);
        tpParameterV61.setUserCode(tpHeader.getUser_Code());
        tpParameterV61.setRegionCode(tpHeader.getRegion_Code());
        tpParameterV61.setStartDate(tpHeader.getTP_Date());
        tpParameterV61.setEndDate(tpHeader.getTP_Date());
        tpParameterV61.setTPStatus(tpStatus + ",");
        getTpChemistDetailsV61FromAPI(tpParameterV61);
    }


    /**
     * There is no network check here; an offline request fails through onFailure with the fixed
     * "Problem in Getting Doctor Details" text.
     */
    public void getTpDoctorDetailsV61FromAPI(TPParameterV61 objTPPrams) {
        if (TextUtils.isEmpty(objTPPrams.getStartDate()) && TextUtils.isEmpty(objTPPrams.getEndDate())) {
            // Without a date range, default to the current TP month
            objTPPrams.setStartDate(DateHelper.getTPMonthStartDateForAPI());
            objTPPrams.setEndDate(DateHelper.getTPMonthEndDateForAPI());
        }
        Call<APIResponse<TPDoctors>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).getTPDoctorsDetails(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPDoctors>>() {
            @Override
            public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {
                if (response != null) {
                    APIResponse<TPDoctors> apiResponse = response.body();
                    // A null body is passed on as a null list through the success callback, so
                    // listeners must handle null instead of waiting for a failure call.
                    getTpDoctorDetails.GetTpDoctorSuccess(apiResponse != null ? apiResponse.getResult() : null);
                } else {
                    getTpDoctorDetails.GetTpDoctorSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                getTpDoctorDetails.GetTpDoctorFailure("Problem in Getting Doctor Details");
            }
        });
    }

    /**
     * Chemist twin of getTpDoctorDetailsV61FromAPI. It uses the same date defaulting, the same
     * getTpDoctorDetails listener and the same doctor failure text.
     */
    public void getTpChemistDetailsV61FromAPI(TPParameterV61 objTPPrams) {
        if (TextUtils.isEmpty(objTPPrams.getStartDate()) && TextUtils.isEmpty(objTPPrams.getEndDate())) {
            // Without a date range, default to the current TP month
            objTPPrams.setStartDate(DateHelper.getTPMonthStartDateForAPI());
            objTPPrams.setEndDate(DateHelper.getTPMonthEndDateForAPI());
        }
        Call<APIResponse<TPDoctors>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).getTPChemistDetails(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPDoctors>>() {
            @Override
            public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {
                if (response != null) {
                    APIResponse<TPDoctors> apiResponse = response.body();
                    getTpDoctorDetails.GetTpDoctorSuccess(apiResponse != null ? apiResponse.getResult() : null);
                } else {
                    getTpDoctorDetails.GetTpDoctorSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                getTpDoctorDetails.GetTpDoctorFailure("Problem in Getting Doctor Details");
            }
        });
    }



    /**
     * Requests one day's header with the status string "2," for the header's user and region. The
     * answer reaches getTPHeaderApproveCB through GetTPHeaderDetailsV61.
     */
    public void getTPHeaderDetailsBasedOnDateForApproval(TPHeader objHeader, int approvalPageIndex) {
        TPParameterV61 objTPPrams = new TPParameterV61();
        objTPPrams.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        objTPPrams.setUserCode(objHeader.getUser_Code());
        objTPPrams.setRegionCode(objHeader.getRegion_Code());
        objTPPrams.setStartDate(objHeader.getTP_Date());
        objTPPrams.setEndDate(objHeader.getTP_Date());
        objTPPrams.setTPStatus("2,");
        GetTPHeaderDetailsV61(objTPPrams);
    }

    /**
     * Sends the same one-day header request with pageNo as the status; pageNo 1 sends "1,".
     */
    public void getTPHeaderDetailsForApproval(final TPHeader objHeader, final int ApprovalPageIndex, int pageNo) {
        TPParameterV61 objTPPrams = new TPParameterV61();
        objTPPrams.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        objTPPrams.setUserCode(objHeader.getUser_Code());
        objTPPrams.setRegionCode(objHeader.getRegion_Code());
        objTPPrams.setStartDate(objHeader.getTP_Date());
        objTPPrams.setEndDate(objHeader.getTP_Date());
        objTPPrams.setTPStatus(pageNo + ",");
        GetTPHeaderDetailsV61(objTPPrams);
    }




    /**
     * When offline nothing is sent and no callback fires. Online, status 1 gives the list, and
     * every other outcome gives a fixed failure text.
     */
    public void GetTPHeaderDetailsV61(TPParameterV61 objTPPrams) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Call<APIResponse<TPHeader>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).getTPHeaderDetailsV61(objTPPrams);
            call.enqueue(new Callback<APIResponse<TPHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                    APIResponse<TPHeader> apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<TPHeader> objTPHeader = apiResponse.getResult();
                        getTPHeaderApproveCB.GetTPHeaderApproveSuccessCB(objTPHeader);
                    } else {
                        getTPHeaderApproveCB.GetTPHeaderApproveFailureCB("No Records Found");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                    getTPHeaderApproveCB.GetTPHeaderApproveFailureCB("Problem in Getting Header Details");
                }
            });
        }
    }



    /**
     * Builds a one-day accompanist request with pageNo as the status string. The answer reaches
     * getTPAccompanistApproveCB through GetTPAccompanistDetails.
     */
    public void getAccompanistBasedOnDateForApproval(TPHeader objHeader, int objApprovalPageIndex, int pageNo) {
        TPParameterV61 objTPPrams = new TPParameterV61();
        objTPPrams.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        objTPPrams.setUserCode(objHeader.getUser_Code());
        objTPPrams.setRegionCode(objHeader.getRegion_Code());
        objTPPrams.setStartDate(objHeader.getTP_Date());
        objTPPrams.setEndDate(objHeader.getTP_Date());
        objTPPrams.setTPStatus(pageNo + ",");
        GetTPAccompanistDetails(objTPPrams);
    }

    /**
     * There is no network check here. Status 1 gives the list; other statuses and a null body give
     * "No Records Found", and transport errors give their own fixed text.
     */
    public void GetTPAccompanistDetails(TPParameterV61 objTPPrams) {

        Call<APIResponse<TPAccompanist>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).getTPAccompanistDetails(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPAccompanist>>() {
            @Override
            public void onResponse(Call<APIResponse<TPAccompanist>> call, Response<APIResponse<TPAccompanist>> response) {
                APIResponse<TPAccompanist> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPAccompanist> objTPAccompanist = apiResponse.getResult();
                    getTPAccompanistApproveCB.GetTPAccompanistApproveSuccessCB(objTPAccompanist);
                } else {
                    getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPAccompanist>> call, Throwable t) {
                getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("Problem in Getting Accompanist Details");
            }
        });
    }

    /**
     * Network-checked accompanist download. On a bad status it passes the server's status and
     * message, on a null body "response null - No Records", and when offline "No Network", all to
     * getTPAccompanistApproveCB.
     */
    public void downloadTPAccompanist(TPParameterV61 param) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Call<APIResponse<TPAccompanist>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).getTPAccompanistDetails(param);
            call.enqueue(new Callback<APIResponse<TPAccompanist>>() {
                @Override
                public void onResponse(Call<APIResponse<TPAccompanist>> call, Response<APIResponse<TPAccompanist>> response) {
                    APIResponse<TPAccompanist> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse != null && apiResponse.getStatus() == 1) {
                            List<TPAccompanist> objTPAccompanist = apiResponse.getResult();
                            getTPAccompanistApproveCB.GetTPAccompanistApproveSuccessCB(objTPAccompanist);
                        } else {
                            getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TPAccompanist>> call, Throwable t) {
                    getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB("No Network");
        }
    }

    /**
     * Replaces all accompanists with the list in one transaction, then migrates TP_Entry_Id from
     * TP_Id, like the doctor and SFC bulk inserts. The delete runs before the transaction and is
     * committed on its own.
     */
    public void downLoadTPAccompanistBulkInsert(List<TPAccompanist> objTPAccompanist)
    {
        DBConnectionOpen();
        try
        {
            database.delete("tran_TP_Accompanist", null, null);
            ContentValues cv = new ContentValues();
            database.beginTransaction();
            for (TPAccompanist acpObj : objTPAccompanist)
            {
                cv.clear();
                cv.put("ACC_REGION_CODE", acpObj.getAcc_Region_Code());
                cv.put("ACC_USER_CODE", acpObj.getAcc_User_Code());
                cv.put("ACC_USER_NAME", acpObj.getAcc_User_Name());
                cv.put("ACC_USER_TYPE_NAME", acpObj.getAcc_User_Type_Name());
                cv.put("ACC_USER_TYPE_CODE", acpObj.getAcc_UserTypeCode());
                cv.put("IS_ONLY_FOR_DOCTOR", acpObj.getIs_Only_For_Doctor());
                // ACC_EMPLOYEE_NAME is filled from the user name, not from getAcc_Employee_Name.
                cv.put("ACC_EMPLOYEE_NAME", acpObj.getAcc_User_Name());
                cv.put("TP_Id", acpObj.getTP_Id());
                database.insert("tran_TP_Accompanist", null, cv);
            }
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            DBConnectionClose();
            TPEntryIdMigration("tran_TP_Accompanist");
        }
    }

    /**
     * Requests one day's TP products with the status string "2,". A null body reaches
     * GetTpProductSuccess as a null list.
     */
    public void GetTPProducts(final String CompanyCode, final TPHeader objHeader)
    {
        TPParameterV61 objTPPrams = new TPParameterV61();
        objTPPrams.setCompanyCode(CompanyCode);
        objTPPrams.setUserCode(objHeader.getUser_Code());
        objTPPrams.setRegionCode(objHeader.getRegion_Code());
        objTPPrams.setStartDate(objHeader.getTP_Date());
        objTPPrams.setEndDate(objHeader.getTP_Date());
        objTPPrams.setTPStatus("2,");
        Call<APIResponse<TPProduct>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).GetTPProducts(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPProduct>>() {
            @Override
            public void onResponse(Call<APIResponse<TPProduct>> call, Response<APIResponse<TPProduct>> response) {
                if (response != null) {
                    APIResponse<TPProduct> apiResponse = response.body();
                    getTpProduct.GetTpProductSuccess(apiResponse != null ? apiResponse.getResult() : null);
                } else {
                    getTpProduct.GetTpProductFailure(null);
                }

            }

            @Override
            public void onFailure(Call<APIResponse<TPProduct>> call, Throwable t) {

                getTpProduct.GetTpProductFailure("Problem in Getting Product Details");
            }
        });
    }


    /**
     * Same product request, with pageNo as the status string; pageNo 2 sends "2,".
     */
    public void GetTPProductsForApproval(final String companyCode, final TPHeader objHeader, final int pageNo)
    {
        TPParameterV61 objTPPrams = new TPParameterV61();
        objTPPrams.setCompanyCode(companyCode);
        objTPPrams.setUserCode(objHeader.getUser_Code());
        objTPPrams.setRegionCode(objHeader.getRegion_Code());
        objTPPrams.setStartDate(objHeader.getTP_Date());
        objTPPrams.setEndDate(objHeader.getTP_Date());

        objTPPrams.setTPStatus(pageNo + ",");

        Call<APIResponse<TPProduct>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).GetTPProducts(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPProduct>>() {
            @Override
            public void onResponse(Call<APIResponse<TPProduct>> call, Response<APIResponse<TPProduct>> response) {
                if (response != null) {
                    APIResponse<TPProduct> apiResponse = response.body();
                    getTpProduct.GetTpProductSuccess(apiResponse != null ? apiResponse.getResult() : null);
                } else {
                    getTpProduct.GetTpProductFailure(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPProduct>> call, Throwable t) {
                getTpProduct.GetTpProductFailure("Problem in Getting Product Details");
            }
        });
    }

    /**
     * Sends the parameters the caller built without changing them; unlike the doctor requests,
     * empty dates are not defaulted here.
     */
    public void GetTpProduct(TPParameterV61 objTPPrams) {

        Call<APIResponse<TPProduct>> call = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class).GetTPProducts(objTPPrams);
        call.enqueue(new Callback<APIResponse<TPProduct>>() {
            @Override
            public void onResponse(Call<APIResponse<TPProduct>> call, Response<APIResponse<TPProduct>> response) {
                if (response != null) {
                    APIResponse<TPProduct> apiResponse = response.body();
                    getTpProduct.GetTpProductSuccess(apiResponse != null ? apiResponse.getResult() : null);
                } else {
                    getTpProduct.GetTpProductFailure(null);
                }

            }

            @Override
            public void onFailure(Call<APIResponse<TPProduct>> call, Throwable t) {

                getTpProduct.GetTpProductFailure("Problem in Getting Product Details");
            }
        });
    }



    private void initializeRetrofitBuilder(String baseURL) {

        retrofit = new Retrofit.Builder().baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /*To fetch all the invalid dates*/
    public List<TPHeader> getInvalidFormatTPDate() {

        List<TPHeader> objtpheader = new ArrayList<>();
        try {
            DBConnectionOpen();
            // The LIKE pattern matches anywhere in TP_Date. Each match is returned with
            // TP_InValid_Format holding the stored text, for updateInvalidDateFormat to replace
            // later.
            String queryfortpheaderdate = "SELECT TP_Date from tran_tp_header where TP_Date LIKE'%2019-010%'";
            Cursor tpdatecursor = database.rawQuery(queryfortpheaderdate, null);
            if (tpdatecursor != null && tpdatecursor.getCount() > 0) {
                tpdatecursor.moveToFirst();
                do {
                    TPHeader objtp = new TPHeader();
                    objtp.setTP_InValid_Format(tpdatecursor.getString(tpdatecursor.getColumnIndex("TP_Date")));
                    objtpheader.add(objtp);

                } while (tpdatecursor.moveToNext());
            }
            tpdatecursor.close();
        } catch (Throwable throwable) {
            if (database.isOpen()) {
                DBConnectionClose();
            }

            return objtpheader;
        }
        if (database.isOpen()) {
            DBConnectionClose();
        }
        return objtpheader;
    }

    /*Updating tp header based on invalid tp date*/
    public void updateInvalidDateFormat(List<TPHeader> tpinvalidlist) {
        // Each header must carry both the corrected TP_Date and the old text in TP_InValid_Format.
        // The update rewrites every row whose date equals the old text. An error stops the loop
        // but keeps the updates already made.
        try {
            DBConnectionOpen();
            for (TPHeader tpHeader : tpinvalidlist) {
                String updatevaliddate = "UPDATE tran_tp_header SET TP_Date = ? where TP_Date = ?";
                database.execSQL(updatevaliddate, new Object[]{String.valueOf(tpHeader.getTP_Date()), String.valueOf(tpHeader.getTP_InValid_Format())});
            }
        } catch (Throwable throwable) {
            if (database.isOpen()) {
                DBConnectionClose();
            }

            return;
        }
        if (database.isOpen()) {
            DBConnectionClose();
        }
    }

    /*CB Methods start*/
    public void SetTPIdCB(GetTPIdCB getTPIdCB) {
        // Setters for the listener fields. Each one must be called before the methods that report
        // to that listener, and a later call replaces the earlier listener.
        this.getTPIdCB = getTPIdCB;
    }

    public void SetTPDatesCB(GetTPDatesCB getTPDatesCB) {
        this.getTPDatesCB = getTPDatesCB;
    }

    public void SetTpDoctorsCB(GetTpDoctorsCB getTpDoctorsCB) {
        this.getTpDoctorsCB = getTpDoctorsCB;
    }

    public void SetTpSFCCB(GetTPSFCCB getTPSFCCB) {
        this.getTPSFCCB = getTPSFCCB;
    }

    public void SetTPHeaderCB(GetTPHeaderCB getTPHeaderCB) {
        this.getTPHeaderCB = getTPHeaderCB;
    }

    public void SetTPAccompanistCB(GetTPAccompanistCB getTPAccomapnistCB) {
        this.getTPAccomapnistCB = getTPAccomapnistCB;
    }

    public void setTPSampleCB(GetTPSampleCB getTPSampleCB) {
        this.getTPSampleCB = getTPSampleCB;
    }

    public void SetTPHeaderApproveCB(GetTPHeaderApproveCB lstGetTPHeaderApproveCB){
        this.getTPHeaderApproveCB = lstGetTPHeaderApproveCB;
    }

    public void SetTPAccompnaistApproveCB(GetTPAccompanistApproveCB lstGetTPAccompanistApproveCB){
        this.getTPAccompanistApproveCB = lstGetTPAccompanistApproveCB;
    }

    public void setTpDoctorDetails(GetTpDoctorDetails getTpDoctorDetails) {
        this.getTpDoctorDetails = getTpDoctorDetails;
    }

    public void SetTPProduct(GetTPProduct getTpProduct) {
        this.getTpProduct = getTpProduct;
    }

    public void setTPTotalAppliedCount(GetTPTotalCountAndUserWiseCount totalCount) {
        this.totalCountAndUserWiseCount = totalCount;
    }

    /**
     * Expects database to be open already; it neither opens nor closes it. Returns the
     * TP_Doctor_Id of the first row with this TP_Id, code and region, or -1 when none matches.
     */
    public int GetTPDoctorId(int TP_Id, String Doctor_Code, String Doctor_Region_Code) {
        String sQuery = "SELECT TP_Doctor_Id FROM tran_TP_Doctors WHERE TP_Id=" + TP_Id + " " +
                "AND Doctor_Code = ? AND Doctor_Region_Code = ?";
        Cursor cursor = database.rawQuery(sQuery, new String[]{String.valueOf(Doctor_Code), String.valueOf(Doctor_Region_Code)});
        int TPDoctorId = GetDoctorIdFromCursor(cursor);
        cursor.close();
        return TPDoctorId;
    }

    private int GetDoctorIdFromCursor(Cursor cursor) {
        int Tp_doc = -1 ;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            Tp_doc = cursor.getInt(cursor.getColumnIndex("TP_Doctor_Id"));
            cursor.close();
            return Tp_doc;
        } else {
            return  -1;
        }

    }

    /**
     * Needs an open connection. Returns the TP_Entry_Id of the first header with this TP_Id, or -1
     * when none has it. TPEntryIdMigration and the refresh inserts store that -1 as it is.
     */
    public int getTPEntryId(int TP_Id) {
        String query = "SELECT TP_Entry_Id FROM tran_TP_Header WHERE TP_Id = " + TP_Id;
        Cursor cursor = database.rawQuery(query, null);
        int entryId = getTPEntryIdFromCursor(cursor);
        cursor.close();
        return entryId;
    }

    private int getTPEntryIdFromCursor(Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int tempTPEntryId = cursor.getInt(cursor.getColumnIndex("TP_Entry_Id"));
            cursor.close();
            return tempTPEntryId;
        } else {
            return -1;
        }
    }



    /**
     * Looks up the header for a date and activity and reports its TP_Id. When none exists, it
     * inserts a blank header and calls itself again, and the second lookup finds the new row.
     */
    public void getTPId(final String tpDate, final int activity) {
        String query = "SELECT TP_Id FROM tran_TP_Header" + " WHERE " + "TP_Date"
                + "=? AND Activity = " + activity;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{tpDate});
            int tpId = getTPIdFromCursor(cursor);
            if (tpId == -1) {
                // The connection is closed before the insert because insertTPHeader and the nested
                // getTPId open and close it themselves.
                DBConnectionClose();
                insertTPHeaderNewEntry(tpDate, activity);
            } else {
                getTPIdCB.getTPIdSuccessCB(tpId);
            }
            cursor.close();
        } catch (Throwable e) {
            getTPIdCB.getTPIdFailureCB(e.getMessage());
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }
    }

    /**
     * Returns the first row's TP_Id, or -1 for an empty cursor, and closes the cursor. A header
     * created by getTPId has no TP_Id value, so getInt reads the NULL as 0, and 0 is what the
     * callback receives.
     */
    public int getTPIdFromCursor(Cursor cursor) {
        int tpId = -1;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            tpId = cursor.getInt(cursor.getColumnIndex("TP_Id"));
            cursor.close();
        }
        return tpId;
    }

    /**
     * Creates a header with only date and activity set, then repeats the lookup.
     * mInsertOrUpdateTPHeaderCB gets the new row id before getTPIdCB gets the TP_Id.
     */
    public void insertTPHeaderNewEntry(String tpDate, int activity) {
        TPHeader tpHeader = new TPHeader();
        tpHeader.setTP_Date(tpDate);
        tpHeader.setActivity(activity);
        insertTPHeader(tpHeader, true, false);
        getTPId(tpDate, activity);
    }

    /**
     * With newEntry true the method inserts a header. With false it updates the row that has the
     * header's TP_Entry_Id and then, through changeTheTPStatus, sets its Status to 3 and TP_Id to
     * 0.
     */
    private void insertTPHeader(TPHeader tpHeader, boolean newEntry, boolean fromDB) {

        DBConnectionOpen();
        try {
            if (newEntry) {
                ContentValues cv = new ContentValues();
                cv.put("TP_Date", tpHeader.getTP_Date());
                cv.put("CP_Id", tpHeader.getCP_Id());
                cv.put("CP_Code", tpHeader.getCP_Code());
                cv.put("Category_Code", tpHeader.getCategory_Code());
                cv.put("Activity", tpHeader.getActivity());
                cv.put("Activity_Code", tpHeader.getActivity_Code());
                cv.put("TP_Day", tpHeader.getTP_Day());
                cv.put("Work_Place", tpHeader.getWork_Area());
                cv.put("Meeting_Place", tpHeader.getMeeting_Place());
                cv.put("Meeting_Time", tpHeader.getMeeting_Time());
                cv.put("UnApprove_Reason", tpHeader.getUnApprove_Reason());
                cv.put("TP_ApprovedBy", tpHeader.getTP_ApprovedBy());
                cv.put("Approved_Date", tpHeader.getApproved_Date());
                long rowInserted = database.insert("tran_TP_Header", null, cv);
                // The listener gets the new row id, or -1 when SQLite rejects the insert.
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowInserted)));
            } else {
                ContentValues cv = new ContentValues();
                int TPEntryId = tpHeader.getTP_Entry_Id();
                cv.put("TP_Date", tpHeader.getTP_Date());
                cv.put("CP_Id", tpHeader.getCP_Id());
                cv.put("CP_Code", tpHeader.getCP_Code());
                cv.put("Category_Code", tpHeader.getCategory_Code());
                cv.put("Activity", tpHeader.getActivity());
                cv.put("Activity_Code", tpHeader.getActivity_Code());
                cv.put("TP_Day", tpHeader.getTP_Day());
                cv.put("Work_Place", tpHeader.getWork_Area());
                cv.put("Meeting_Place", tpHeader.getMeeting_Place());
                cv.put("Meeting_Time", tpHeader.getMeeting_Time());
                cv.put("UnApprove_Reason", tpHeader.getUnApprove_Reason());
                cv.put("TP_ApprovedBy", tpHeader.getTP_ApprovedBy());
                cv.put("Approved_Date", tpHeader.getApproved_Date());
                long rowUpdated = database.update("tran_TP_Header", cv, "TP_Entry_Id=" + TPEntryId, null);
                changeTheTPStatus(TPEntryId, 3);
                // For an update the listener gets the number of rows changed: normally 1, and 0
                // when no row has that entry id.
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowUpdated)));
            }
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }
    }

    /**
     * Returns the TP_Entry_Id of the first header on the date, or 0 when none exists or the query
     * fails. getTPEntryId returns -1 in the same situation.
     */
    public int getTP_Entry_Id(String tpDate) {
        int TPEntryId = 0;
        String query = "SELECT TP_Entry_Id FROM tran_TP_Header" + " WHERE " + "TP_Date" + "=?";
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query, new String[]{tpDate});
            if (cursor != null && cursor.moveToFirst()) {
                TPEntryId = cursor.getInt(cursor.getColumnIndex("TP_Entry_Id"));
            }
            cursor.close();
        } catch (Throwable e) {
            if (database.isOpen())
                DBConnectionClose();
            return TPEntryId;
        }
        if (database.isOpen())
            DBConnectionClose();
        return TPEntryId;
    }


    /**
     * Inserts or updates a header from the edit screens. Before an update it refreshes the entry's
     * SFC rows: a changed CP deletes them and reloads them from the CP, a changed work category
     * only deletes them, and a save from the SFC screen reloads from the CP. The update then sets
     * Status 3 and TP_Id 0.
     */
    public void insertTpHeaderDetails(final TPHeader tpHeader, boolean newEntry, final boolean fromSFCFragment) {
        try {
            DBConnectionOpen();
            final int TpEntryId = tpHeader.getTP_Entry_Id();
            ContentValues cv = new ContentValues();
            cv.put("TP_Date", tpHeader.getTP_Date());
            cv.put("CP_Id", tpHeader.getCP_Id());
            cv.put("CP_Code", tpHeader.getCP_Code());
            cv.put("CP_REGION_CODE", tpHeader.getCP_Region_Code());
            cv.put("CP_Name", tpHeader.getCP_Name());
            cv.put("Category_Code", tpHeader.getCategory_Code());
            cv.put("CATEGORY_NAME", tpHeader.getCategory_Name());
            cv.put("Activity", tpHeader.getActivity());
            cv.put("Activity_Code", tpHeader.getActivity_Code());
            cv.put("TP_Day", tpHeader.getTP_Day());
            cv.put("TP_Id", tpHeader.getTP_Id());
            cv.put("Work_Place", tpHeader.getWork_Area());
            cv.put("Meeting_Place", tpHeader.getMeeting_Place());
            cv.put("Meeting_Time", tpHeader.getMeeting_Time());
            cv.put("Remarks",tpHeader.getRemarks());
            cv.put("Status", tpHeader.getTP_Status());
            if (newEntry) {

                long rowInserted = database.insert("tran_TP_Header", null, cv);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowInserted)));
            } else {
                // cpSFCCount is reset on every update, so the toast below reflects only the CP SFC
                // load started by this call.
                cpSFCCount=2;
                if (tpHeader.getIsCPModified() == 1) {
                    // DeleteTPSFCBasedOnTPId fires mInsertOrUpdateTPHeaderCB with 1 itself, so on
                    // this path the listener gets a success before the result of the header
                    // update.
                    DeleteTPSFCBasedOnTPId(TpEntryId);
                    GetCPSFCAndInsertSFC(TpEntryId, tpHeader.getCP_Id(), tpHeader.getTP_Date());
                } else if (tpHeader.getIsWorkCategoryModified() == 1) {
                    deleteTPSFCByTpEntryId(TpEntryId);
                } else if (fromSFCFragment) {
                    // Here the old SFC rows are not deleted first; insertTPSFCBasedOnTPEntryId,
                    // called from the CP callback, clears the entry's rows before it inserts.
                    GetCPSFCAndInsertSFC(TpEntryId, tpHeader.getCP_Id(), tpHeader.getTP_Date());
                }
                // The toast appears only if the CP callback has already set -2 by the time this
                // check runs.
                if(cpSFCCount==-2)
                {
                    Toast.makeText(context,"SFC version got changed.Please correct the beat plan sfc.",Toast.LENGTH_LONG).show();

                }
                // The SFC helpers open and close the shared connection themselves, so it is opened
                // again before the header update.
                DBConnectionOpen();
                long rowUpdated = database.update("tran_TP_Header", cv, "TP_Entry_Id=" + TpEntryId, null);
                changeTheTPStatus(TpEntryId, 3);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowUpdated)));
            }
        } catch (Throwable e) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Asks the server for applied TP counts for the logged-in company, user and region. Success
     * needs status 1. A bad status or a null body is only logged and fires no callback.
     */
    public void tpTotalCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            TourPlannerService apiService = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);


            Call<APIResponse> call = apiService.GetTPTotalAppliedCount
                    (PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));

            call.enqueue(new Callback<APIResponse>() {
                @Override
                public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        totalCountAndUserWiseCount.onSuccess(apiResponse);
                    } else {
                        LOG_TRACER.d("parm failure GetTPTotalAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse> call, Throwable t) {
                    // Log error here since request failed
                    totalCountAndUserWiseCount.onFailure(t.getMessage());
                    LOG_TRACER.d("parm failure GetTPTotalAppliedCount   " + t);
                }
            });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }


    }

    /**
     * Requests user-wise applied counts for the same company, user and region. Results go to the
     * same totalCountAndUserWiseCount listener as tpTotalCount, so the listener has to know which
     * request it made.
     */
    public void tpUserWiseCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService apiService = retrofit.create(TourPlannerService.class);
            Call<APIResponse<User>> call = apiService.GetTPUserWiseAppliedCount
                    (PreferenceUtils.getCompanyCode(context), PreferenceUtils.getUserCode(context), PreferenceUtils.getRegionCode(context));
            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        totalCountAndUserWiseCount.onSuccess(apiResponse);
                    } else {
                        LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    totalCountAndUserWiseCount.onFailure(t.getMessage());
                    LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + t);
                }
            });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Requests secondary-sales applied counts per user and month, sending only company and region
     * codes. It follows the same status-1 rule and logs other answers.
     */
    public void GetSecondarySalesAppliedUserWiseMonthCount(Context context) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService apiService = retrofit.create(TourPlannerService.class);
            Call<APIResponse<User>> call = apiService.GetSecondarySalesAppliedUserWiseMonthCount
                    (PreferenceUtils.getCompanyCode(context), PreferenceUtils.getRegionCode(context));
            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        totalCountAndUserWiseCount.onSuccess(apiResponse);
                    } else {
                        LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    totalCountAndUserWiseCount.onFailure(t.getMessage());
                    LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + t);
                }
            });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Searches secondary-sales applied counts by text within the logged-in company and region.
     * Results and failures go to the shared count listener.
     */
    public void ssApprovalSearchwiseCount(Context context, String searchText) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService apiService = retrofit.create(TourPlannerService.class);
            Call<APIResponse<User>> call = apiService.SearchSecondarySalesRegionWiseAppliedCount
                    (PreferenceUtils.getCompanyCode(context), searchText, PreferenceUtils.getRegionCode(context));
            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        totalCountAndUserWiseCount.onSuccess(apiResponse);
                    } else {
                        LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    totalCountAndUserWiseCount.onFailure(t.getMessage());
                    LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + t);
                }
            });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }

    /**
     * Searches user-wise TP applied counts by an integer date value and text, together with the
     * logged-in company and user codes.
     */
    public void tpSearchUserWiseCount(Context context, int searchaDate, String searchText) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService apiService = retrofit.create(TourPlannerService.class);
            Call<APIResponse<User>> call = apiService.GetSearchTPUserWiseAppliedCount
                    (PreferenceUtils.getCompanyCode(context), searchaDate, searchText, PreferenceUtils.getUserCode(context));
            call.enqueue(new Callback<APIResponse<User>>() {
                @Override
                public void onResponse(Call<APIResponse<User>> call, Response<APIResponse<User>> response) {
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        totalCountAndUserWiseCount.onSuccess(apiResponse);
                    } else {
                        LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + apiResponse);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<User>> call, Throwable t) {
                    totalCountAndUserWiseCount.onFailure(t.getMessage());
                    LOG_TRACER.d("parm failure GetTPUserWiseAppliedCount>>>> " + t);
                }
            });
        } else {
            totalCountAndUserWiseCount.onFailure("No Internet Connection");
        }
    }
    /**
     * Runs a query only when activity is 0; any other value returns without calling a listener. It
     * returns Activity = 3 headers dated toDate, joined to their leave type.
     */
    public void getLeaveDetailsBasedOnDate(String fromDate, String toDate, int activity) {
        if (activity == 0) {
            String query = "SELECT tran_TP_Header.TP_Id as TP_Id,ACT.Leave_Type_Name AS Leave_Type_Name, TP_Date, Remarks FROM tran_TP_Header AS tran_TP_Header INNER JOIN tran_Leave_Type as ACT"
                    + " ON ACT.Leave_Type_Code = tran_TP_Header.Activity_Code WHERE TP_Date" + " = ? AND " + " Activity = 3 ";
            List<TPHeader> TPHeaderList = new ArrayList<>();
            Cursor cursor = null;
            try {
                DBConnectionOpen();
                cursor = database.rawQuery(query, new String[]{toDate});
                TPHeaderList = getLeaveDetailsFromCursor(cursor);
                cursor.close();
                getTPHeaderCB.GetTPHeaderSuccessCB(TPHeaderList);
            } catch (Throwable e) {
                getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
    }
    /**
     * Same query, same activity-0 rule and same listener as getLeaveDetailsBasedOnDate.
     */
    public void getLeaveBasedOnDate(String fromDate, String toDate, int activity) {
        if (activity == 0) {
            String query = "SELECT tran_TP_Header.TP_Id as TP_Id,ACT.Leave_Type_Name AS Leave_Type_Name, TP_Date, Remarks FROM tran_TP_Header AS tran_TP_Header INNER JOIN tran_Leave_Type as ACT"
                    + " ON ACT.Leave_Type_Code = tran_TP_Header.Activity_Code WHERE TP_Date" + " = ? AND " + " Activity = 3 ";
            List<TPHeader> TPHeaderList = new ArrayList<>();
            Cursor cursor = null;
            try {
                DBConnectionOpen();
                cursor = database.rawQuery(query, new String[]{toDate});
                TPHeaderList = getLeaveDetailsFromCursor(cursor);
                cursor.close();
                getTPHeaderCB.GetTPHeaderSuccessCB(TPHeaderList);
            } catch (Throwable e) {
                getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
            } finally {
                DBConnectionClose();
            }
        }
    }

    /**
     * The leave type name is put into the header's Activity_Code, so readers get the name through
     * getActivity_Code. The inner join in the query has already dropped leaves whose code has no
     * leave type.
     */
    private List<TPHeader> getLeaveDetailsFromCursor(Cursor cursor) {
        List<TPHeader> TPLeaveDetailsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int DateIndex = cursor.getColumnIndex("TP_Date");
            int LeaveTypeNameIndex = cursor.getColumnIndex("Leave_Type_Name");
            int RemarksIndex = cursor.getColumnIndex("Remarks");
            int TPIdIndex = cursor.getColumnIndex("TP_Id");
            do {
                TPHeader TPLeaveDetail = new TPHeader();
                TPLeaveDetail.setTP_Date(cursor.getString(DateIndex));
                TPLeaveDetail.setActivity_Code(cursor.getString(LeaveTypeNameIndex));
                TPLeaveDetail.setRemarks(cursor.getString(RemarksIndex));
                TPLeaveDetail.setTP_Id(cursor.getInt(TPIdIndex));
                TPLeaveDetailsList.add(TPLeaveDetail);
            } while (cursor.moveToNext());
        }

        return TPLeaveDetailsList;
    }

    /**
     * Deletes only the Activity = 3 headers for the date. Child rows of those entries stay, and
     * errors are ignored.
     */
    public void deleteLeaveByTpDate(String TPDate) {
        String query = "DELETE FROM tran_TP_Header WHERE TP_Date"
                + "=? AND Activity" + " = 3";
        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{TPDate});
        } catch (Exception e) {
            // a failed delete is ignored
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }
    }

    /**
     * Updates the existing header identified by TP_Entry_Id with the leave fields; no row is
     * inserted. The listener gets the number of rows updated, and 0 means no header had that id.
     */
    public void TPLeaveEntryInsert(TPHeader tpHeader) {

        DBConnectionOpen();
        try {
            ContentValues cv = new ContentValues();
            cv.put("TP_Date", tpHeader.getTP_Date());
            cv.put("TP_Id", tpHeader.getTP_Id());
            cv.put("Activity", tpHeader.getActivity());
            cv.put("Activity_Code", tpHeader.getActivity_Code());
            cv.put("TP_Day", tpHeader.getTP_Day());
            cv.put("Status", tpHeader.getTP_Status());
            cv.put("Remarks", tpHeader.getRemarks());
            long rowUpdated = database.update("tran_TP_Header", cv, "TP_Entry_Id=" + tpHeader.getTP_Entry_Id(), null);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowUpdated)));
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(e.toString());
        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Lists every Activity = 3 header. The LEFT JOIN keeps leaves whose type is missing, and their
     * name is null.
     */
    public void getAppliedLeaves() {


        StringBuilder query = new StringBuilder();
        query.append("SELECT tran_TP_Header.TP_ID, TP_date, Activity, tran_TP_Header.Activity_Code, Remarks, tran_Leave_Type.Leave_Type_Name AS Leave_Type_Name")
                .append(" FROM tran_TP_Header")
                .append(" LEFT JOIN tran_Leave_Type ON tran_Leave_Type.Leave_Type_Code = tran_TP_Header.Activity_Code")
                .append(" WHERE ").append("Activity").append("=").append(3);

        List<TPHeader> TPHeaderList;
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = database.rawQuery(query.toString(), null);
            TPHeaderList = getTPLeaveDetailsFromCursor(cursor);
            cursor.close();
            getTPHeaderCB.GetTPHeaderSuccessCB(TPHeaderList);
        } catch (Throwable e) {
            getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }

    }


  /**
   * Maps leave rows the same way as getLeaveDetailsFromCursor: date, remarks, TP_Id, and the leave
   * type name placed in Activity_Code.
   */
  public List<TPHeader> getTPLeaveDetailsFromCursor(Cursor cursor) {
      List<TPHeader> tpHeaderList = new ArrayList<>();
      TPHeader tpHeader;
      if (cursor != null && cursor.getCount() > 0) {
          cursor.moveToFirst();
          int columnIndex_TP_Date = cursor.getColumnIndex("TP_Date");
          int columnIndex_Leave_Type_Name = cursor.getColumnIndex("Leave_Type_Name");
          int columnIndex_Remarks = cursor.getColumnIndex("Remarks");
          int columnIndex_TP_Id =cursor.getColumnIndex("TP_Id");

          do {
              tpHeader= new TPHeader();
              tpHeader.setTP_Date(cursor.getString(columnIndex_TP_Date));
              tpHeader.setActivity_Code(cursor.getString(columnIndex_Leave_Type_Name));
              tpHeader.setRemarks(cursor.getString(columnIndex_Remarks));
              tpHeader.setTP_Id(cursor.getInt(columnIndex_TP_Id));
              tpHeaderList.add(tpHeader);
          } while (cursor.moveToNext());
      }
      return tpHeaderList;
  }

    /**
     * Needs an open connection. Counts the headers on the date whose Activity is not -1 by
     * fetching them and reading getCount.
     */
    public int getActivityCount( String tp_date){
        String selQuery = " SELECT * FROM tran_TP_Header WHERE TP_Date = ? AND Activity <> -1";
        Cursor mCursor = database.rawQuery(selQuery, new String[]{String.valueOf(tp_date)});
        int count=0;
        if (mCursor!= null && mCursor.getCount() > 0) {
            count = mCursor.getCount();
        }
        mCursor.close();
        return count;
    }

    public InsertOrUpdateTPHeaderCB getInsertOrUpdateTPHeaderCB() {
        return mInsertOrUpdateTPHeaderCB;
    }

    public void setmInsertOrUpdateTPHeaderCB(InsertOrUpdateTPHeaderCB mInsertOrUpdateTPHeaderCB) {
        this.mInsertOrUpdateTPHeaderCB = mInsertOrUpdateTPHeaderCB;
    }

    public void setmGetLeaveDetailsOnline(GetLeaveDetailsOnline mGetLeaveDetailsOnline) {
        this.mGetLeaveDetailsOnline = mGetLeaveDetailsOnline;
    }


 /**
  * Counts the accompanist rows of one entry. COUNT returns a single row, with 0 when there are
  * none.
  */
 public int getAccompanistCount(int TP_Entry_Id){
     int accompanistCount=0;

     try {

         DBConnectionOpen();

         String selQuery = " SELECT COUNT(*) AS accompanistCount FROM tran_TP_Accompanist WHERE TP_Entry_Id = "+TP_Entry_Id;

         Cursor mCursor = database.rawQuery(selQuery, null);


         if (mCursor!= null && mCursor.getCount() > 0) {

             mCursor.moveToFirst();
             int columnIndex =mCursor.getColumnIndex("accompanistCount");
             accompanistCount =mCursor.getInt(columnIndex);
         }

         mCursor.close();


     } finally {

         DBConnectionClose();
     }

     return  accompanistCount;
 }

    /**
     * Loads one header by TP_Entry_Id for getTPHeaderCB, with its project activity name for
     * Activity 2 or 3 and with a NULL Remarks turned into ''. CP_REGION_CODE is not selected,
     * which getTPHeaderDetailsFromCursor allows.
     */
    public void getTPHeaderDetailsBasedOnTPId(int TP_Entry_Id) {

        String selQuery = "SELECT TP_Entry_Id, TP_Id, Category_Code, CATEGORY_NAME, Work_Place, Activity, tran_TP_Header.Activity_Code, CP_Code, UnApprove_Reason, UploadMessage, " +
                " CP_Id, TP_Day, TP_Date, Status, Meeting_Place, Meeting_Time, CP_Name," +
                "Is_Weekend,Is_Holiday,mst_Project_Activity.Activity_Name, " +
                "ifnull(Remarks,'') as Remarks  " +
                "FROM tran_TP_Header LEFT JOIN mst_Project_Activity ON " +
                "mst_Project_Activity.Activity_Code = tran_TP_Header.Activity_Code  AND tran_TP_Header.Activity IN ( 2, 3)  WHERE TP_Entry_Id = " + TP_Entry_Id;

        try {

            DBConnectionOpen();

            Cursor mCursor = database.rawQuery(selQuery, null);

            List<TPHeader> lstTPHeader = getTPHeaderDetailsFromCursor(mCursor);

            mCursor.close();

            getTPHeaderCB.GetTPHeaderSuccessCB( lstTPHeader);


        } catch (Throwable ex) {

            getTPHeaderCB.GetTPHeaderFailureCB(ex.getMessage());

        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Returns the header with this TP_Entry_Id, or a new empty TPHeader when there is none or the
     * query fails.
     */
    public TPHeader getTPHeaderDetailsBasedOn( int TP_Entry_Id) {
        TPHeader tpHeader = new TPHeader();

        String selQuery = "SELECT *  FROM tran_TP_Header WHERE TP_Entry_Id = " + TP_Entry_Id;

        try {

            DBConnectionOpen();

            Cursor mCursor = database.rawQuery(selQuery, null);

            List<TPHeader> lstTPHeader = getTPHeaderDetailsFromCursor(mCursor);

            if (lstTPHeader!= null && lstTPHeader.size()>0)
            {
                tpHeader=lstTPHeader.get(0);

            }

            mCursor.close();

        } catch (Throwable ex) {


        } finally {

            DBConnectionClose();
        }

        return tpHeader;
    }


    /**
     * Loads an entry's accompanists. For user code, user name and user type name, an empty or NULL
     * stored value is replaced by the master row's value, and the employee name always comes from
     * the master row. The LEFT JOIN keeps accompanists that have no master row.
     */
    public void getTPAccompanistDetailsBasedOnTPId(int TP_Entry_Id) {

        String selQuery = "SELECT TP_ACCOMPANIST_ID, TP_Id, ACC_REGION_CODE,Region_Name, CASE WHEN ifnull(ACC_USER_CODE,'') ='' " +
                "THEN USER_CODE ELSE  ACC_USER_CODE END AS ACC_USER_CODE ," +
                "CASE WHEN ifnull(ACC_USER_NAME,'') ='' " +
                "THEN USER_NAME ELSE  ACC_USER_NAME END AS ACC_USER_NAME ," +
                " CASE WHEN ifnull(ACC_USER_TYPE_NAME,'') ='' " +
                "THEN USER_TYPE_NAME ELSE  ACC_USER_TYPE_NAME END AS ACC_USER_TYPE_NAME ," +
                " IS_ONLY_FOR_DOCTOR, " +
                "Employee_Name AS ACC_EMPLOYEE_NAME, " +
                "ACC_USER_TYPE_CODE " +
                "FROM tran_TP_Accompanist  LEFT JOIN mst_Accompanist_Details ON " +
                " mst_Accompanist_Details.Region_Code  = tran_TP_Accompanist.ACC_REGION_CODE AND " +
                " mst_Accompanist_Details.User_Code  = tran_TP_Accompanist.ACC_USER_CODE  WHERE TP_Entry_Id = " + TP_Entry_Id;


        try {

            DBConnectionOpen();

            Cursor mCursor = database.rawQuery(selQuery, null);

            List<TPAccompanist> lstTPAccompanist = getTPAccompanistFromCursor(mCursor);

            mCursor.close();

            getTPAccomapnistCB.GetTPAccompanistSuccessCB(lstTPAccompanist);


        } catch (Throwable ex) {

            getTPAccomapnistCB.GetTPAccompanistFailureCB(ex.getMessage());

        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Loads an entry's SFC rows for getTPSFCCB. Route_Way is not selected, so it stays unset on
     * these objects.
     */
    public void getTPSFCDetailsBasedOnTPId(int TP_Entry_Id) {

        String selQuery = "SELECT TP_SFC_Id, TP_Id, TP_Entry_Id, From_Place, To_Place, Travel_Mode, Distance, " +
                "SFC_Category_Mode, Distance_Fare_Code, SFC_Version,Is_Circular_Route_Complete, SFC_Region_Code FROM tran_TP_SFC WHERE TP_Entry_Id = " + TP_Entry_Id;


        try {

            DBConnectionOpen();

            Cursor mCursor = database.rawQuery(selQuery, null);

            List<TPSFC> lstTPSFC = getTPSFCFromCursor(mCursor);

            mCursor.close();

            getTPSFCCB.GetTpSFCSuccessCB(lstTPSFC);


        } catch (Throwable ex) {

            getTPSFCCB.GetTpSFCFailureCB(ex.getMessage());

        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Runs the same query and returns the list directly; an error gives an empty list.
     */
    public List<TPSFC> getTPSFCDetailsListBasedOnTPId(int TP_Entry_Id) {
        List<TPSFC> lstTPSFC = new ArrayList<>();

        String selQuery = "SELECT TP_SFC_Id, TP_Id, TP_Entry_Id, From_Place, To_Place, Travel_Mode, Distance, " +
                "SFC_Category_Mode, Distance_Fare_Code, SFC_Version,Is_Circular_Route_Complete, SFC_Region_Code FROM tran_TP_SFC WHERE TP_Entry_Id = " + TP_Entry_Id;


        try {

            DBConnectionOpen();

            Cursor mCursor = database.rawQuery(selQuery, null);

             lstTPSFC = getTPSFCFromCursor(mCursor);

            mCursor.close();


        } catch (Throwable ex) {


        } finally {

            DBConnectionClose();
        }

        return lstTPSFC;
    }
    /**
     * Lists an entry's doctors together with hospital details from customer info and sends them to
     * getTpDoctorsCB.
     */
    public void getTPAndCPDoctorsBasedOnTPID(int TP_Entry_ID) {


        StringBuilder selQueryStringBuilder = new StringBuilder();

        selQueryStringBuilder.append("select TP_Doctor_Id,")
                .append("TP_Entry_Id,")
                .append("Doctor_Code,")
                .append("Doctor_Region_Code,")
                .append("TP_Date,")
                .append("TP_Id,")
                .append("Doctor_Name,")
                .append("tran_TP_Doctors.MDL_Number,")
                .append("tbl_Customer_Personal_info .HOSPITAL_NAME,")
                .append("tbl_Customer_Personal_info.HOSPITAL_ACC_NO,")
                .append("tran_TP_Doctors.Speciality_Name,")
                .append("tran_TP_Doctors.Category_Name,")
                .append("tran_TP_Doctors.Category_Code,")
                .append("tran_TP_Doctors.Doctor_Region_Name")
                .append(" from tran_TP_Doctors ")
                .append("LEFT JOIN tbl_Customer_Personal_info ON tran_TP_Doctors .Doctor_CODE=tbl_Customer_Personal_info.CUSTOMER_CODE ")
                .append("where TP_Entry_Id =")
                .append(TP_Entry_ID);


        try {

            DBConnectionOpen();

            Cursor mCursor = database.rawQuery(selQueryStringBuilder.toString(), null);

            List<TPDoctors> lstTpDoctors = getTPCPDoctorsFromCursor(mCursor);

            mCursor.close();

            getTpDoctorsCB.GetTpDoctorsSuccessCB(lstTpDoctors);

        } catch (Throwable ex) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(ex.getMessage());
            LOG_TRACER.d("parm exception from getTPAndCPDoctorsBasedOnTPID " + ex.getMessage());

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Chemist version: lists an entry's chemists with hospital details and sends them to the same
     * getTpDoctorsCB.
     */
    public void getTPAndCPChemistBasedOnTPID(int TP_Entry_ID) {


        StringBuilder selQueryStringBuilder = new StringBuilder();

        selQueryStringBuilder.append("select TP_Chemist_Id ,")
                .append("TP_Entry_Id,")
                .append("Chemist_Code ,")
                .append("Chemist_Region_Code ,")
                .append("TP_Date,")
                .append("TP_Id,")
                .append("Chemist_Name ,")
                .append("tran_TP_Chemist.MDL_Number,")
                .append("tbl_Customer_Personal_info .HOSPITAL_NAME,")
                .append("tbl_Customer_Personal_info.HOSPITAL_ACC_NO,")
                .append("tran_TP_Chemist.Speciality_Name,")
                .append("tran_TP_Chemist.Category_Name,")
                .append("tran_TP_Chemist.Category_Code,")
                .append("tran_TP_Chemist.Chemist_Region_Name ")
                .append(" from tran_TP_Chemist ")
                .append("LEFT JOIN tbl_Customer_Personal_info ON tran_TP_Chemist .Chemist_Code =tbl_Customer_Personal_info.CUSTOMER_CODE ")
                .append("where TP_Entry_Id =")
                .append(TP_Entry_ID);


        try {

            DBConnectionOpen();

            Cursor mCursor = database.rawQuery(selQueryStringBuilder.toString(), null);

            List<TPDoctors> lstTpDoctors = getTPCPChemistFromCursor(mCursor);

            mCursor.close();

            getTpDoctorsCB.GetTpDoctorsSuccessCB(lstTpDoctors);

        } catch (Throwable ex) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(ex.getMessage());
            LOG_TRACER.d("parm exception from getTPAndCPDoctorsBasedOnTPID " + ex.getMessage());

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Unlike the date-based mapper, this one keeps TP_Doctor_Id, TP_Id, TP_Date and TP_Entry_Id,
     * the keys that the doctor delete and sample methods match on.
     */
    private List<TPDoctors> getTPCPDoctorsFromCursor(Cursor cursor) {

        List<TPDoctors> lstTpDoctors = new ArrayList<>();
        TPDoctors oTPDoctors;

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int columnIndex_TP_Doctor_Id = cursor.getColumnIndex("TP_Doctor_Id");
            int columnIndex_Doctor_Code = cursor.getColumnIndex("Doctor_Code");
            int columnIndex_Doctor_Region_Code = cursor.getColumnIndex("Doctor_Region_Code");
            int columnIndex_TP_Date = cursor.getColumnIndex("TP_Date");
            int columnIndex_TP_Id = cursor.getColumnIndex("TP_Id");
            int columnIndex_Doctor_Name = cursor.getColumnIndex("Doctor_Name");
            int columnIndex_MDL_Number = cursor.getColumnIndex("MDL_Number");
            int columnIndex_Speciaality_Name = cursor.getColumnIndex("Speciality_Name");
            int columnIndex_Category_Name = cursor.getColumnIndex("Category_Name");
            int columnIndex_Category_Code = cursor.getColumnIndex("Category_Code");
            int columnIndex_Doctor_Region_Name = cursor.getColumnIndex("Doctor_Region_Name");
            int columnIndex_TP_Entry_Id = cursor.getColumnIndex("TP_Entry_Id");
            int columnIndex_Hospital_Name = cursor.getColumnIndex("HOSPITAL_NAME");
            int columnIndex_Hospital_Account_Number = cursor.getColumnIndex("HOSPITAL_ACC_NO");
            do {
                oTPDoctors = new TPDoctors();
                oTPDoctors.setTP_Doctor_Id(cursor.getInt(columnIndex_TP_Doctor_Id));
                oTPDoctors.setDoctor_Code(cursor.getString(columnIndex_Doctor_Code));
                oTPDoctors.setDoctor_Region_Code(cursor.getString(columnIndex_Doctor_Region_Code));
                oTPDoctors.setTP_Date(cursor.getString(columnIndex_TP_Date));
                oTPDoctors.setTP_Id(cursor.getInt(columnIndex_TP_Id));
                oTPDoctors.setDoctor_Name(cursor.getString(columnIndex_Doctor_Name));
                oTPDoctors.setMDL_Number(cursor.getString(columnIndex_MDL_Number));
                oTPDoctors.setSpeciality_Name(cursor.getString(columnIndex_Speciaality_Name));
                oTPDoctors.setCategory_Name(cursor.getString(columnIndex_Category_Name));
                oTPDoctors.setCategory_Code(cursor.getString(columnIndex_Category_Code));
                oTPDoctors.setDoctor_Region_Name(cursor.getString(columnIndex_Doctor_Region_Name));
                oTPDoctors.setTP_Entry_Id(cursor.getInt(columnIndex_TP_Entry_Id));
                oTPDoctors.setHospital_Name(cursor.getString(columnIndex_Hospital_Name));
                oTPDoctors.setHospital_Account_Number(cursor.getString(columnIndex_Hospital_Account_Number));

                lstTpDoctors.add(oTPDoctors);

            } while (cursor.moveToNext());
        }

        return lstTpDoctors;
    }

    /**
     * Chemist version of the per-entry mapper; it keeps TP_Chemist_Id, TP_Id and TP_Entry_Id,
     * which the chemist delete uses.
     */
    private List<TPDoctors> getTPCPChemistFromCursor(Cursor cursor) {

        List<TPDoctors> lstTpDoctors = new ArrayList<>();
        TPDoctors oTPChemist;

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int columnIndex_TP_Chemist_Id = cursor.getColumnIndex("TP_Chemist_Id");
            int columnIndex_Chemist_Code = cursor.getColumnIndex("Chemist_Code");
            int columnIndex_Chemist_Region_Code = cursor.getColumnIndex("Chemist_Region_Code");
            int columnIndex_TP_Date = cursor.getColumnIndex("TP_Date");
            int columnIndex_TP_Id = cursor.getColumnIndex("TP_Id");
            int columnIndex_Chemist_Name = cursor.getColumnIndex("Chemist_Name");
            int columnIndex_MDL_Number = cursor.getColumnIndex("MDL_Number");
            int columnIndex_Speciaality_Name = cursor.getColumnIndex("Speciality_Name");
            int columnIndex_Category_Name = cursor.getColumnIndex("Category_Name");
            int columnIndex_Category_Code = cursor.getColumnIndex("Category_Code");
            int columnIndex_Chemist_Region_Name = cursor.getColumnIndex("Chemist_Region_Name");
            int columnIndex_TP_Entry_Id = cursor.getColumnIndex("TP_Entry_Id");
            int columnIndex_Hospital_Name = cursor.getColumnIndex("HOSPITAL_NAME");
            int columnIndex_Hospital_Account_Number = cursor.getColumnIndex("HOSPITAL_ACC_NO");

            do {
                oTPChemist = new TPDoctors();
                oTPChemist.setTP_Chemist_Id(cursor.getInt(columnIndex_TP_Chemist_Id));
                oTPChemist.setChemist_Code(cursor.getString(columnIndex_Chemist_Code));
                oTPChemist.setChemist_Region_Code(cursor.getString(columnIndex_Chemist_Region_Code));
                oTPChemist.setTP_Date(cursor.getString(columnIndex_TP_Date));
                oTPChemist.setTP_Id(cursor.getInt(columnIndex_TP_Id));
                oTPChemist.setChemist_Name(cursor.getString(columnIndex_Chemist_Name));
                oTPChemist.setMDL_Number(cursor.getString(columnIndex_MDL_Number));
                oTPChemist.setSpeciality_Name(cursor.getString(columnIndex_Speciaality_Name));
                oTPChemist.setCategory_Name(cursor.getString(columnIndex_Category_Name));
                oTPChemist.setCategory_Code(cursor.getString(columnIndex_Category_Code));
                oTPChemist.setChemist_Region_Name(cursor.getString(columnIndex_Chemist_Region_Name));
                oTPChemist.setTP_Entry_Id(cursor.getInt(columnIndex_TP_Entry_Id));
                oTPChemist.setHospital_Name(cursor.getString(columnIndex_Hospital_Name));
                oTPChemist.setHospital_Account_Number(cursor.getString(columnIndex_Hospital_Account_Number));


                lstTpDoctors.add(oTPChemist);

            } while (cursor.moveToNext());
        }

        return lstTpDoctors;
    }

    private List<TPHeader> getTPHeaderDetailsFromCursor(Cursor cursor) {

        // Shared by the SELECT * header queries and getTPHeaderDetailsBasedOnTPId. Apart from
        // Activity_Name and CP_REGION_CODE, every column listed below is read without a check, so
        // a header query must select all of them.
        List<TPHeader> lsttpHeader = new ArrayList<>();

        TPHeader oTPHeader;

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int columnIndex_TP_Date = cursor.getColumnIndex("TP_Date");
            int columnIndex_CP_Id = cursor.getColumnIndex("CP_Id");
            int columnIndex_CP_Code = cursor.getColumnIndex("CP_Code");
            int columnIndex_CP_Name = cursor.getColumnIndex("CP_Name");
            int columnIndex_CP_Region = cursor.getColumnIndex("CP_REGION_CODE");
            int columnIndex_Category_Code = cursor.getColumnIndex("Category_Code");
            int columnIndex_Category_Name = cursor.getColumnIndex("CATEGORY_NAME");
            int columnIndex_Activity = cursor.getColumnIndex("Activity");
            int columnIndex_Activity_Code = cursor.getColumnIndex("Activity_Code");
            int columnIndex_Activity_Name = cursor.getColumnIndex("Activity_Name");
            int columnIndex_Work_Place = cursor.getColumnIndex("Work_Place");
            int columnIndex_UnApprove_Reason = cursor.getColumnIndex("UnApprove_Reason");
            int columnIndex_Meeting_Place = cursor.getColumnIndex("Meeting_Place");
            int columnIndex_Meeting_Time = cursor.getColumnIndex("Meeting_Time");
            int columnIndex_TP_Day = cursor.getColumnIndex("TP_Day");
            int columnIndex_Status = cursor.getColumnIndex("Status");
            int columnIndex_TP_Id = cursor.getColumnIndex("TP_Id");
            int columnIndex_TP_Entry_Id = cursor.getColumnIndex("TP_Entry_Id");
            int columnIndex_UploadMessage = cursor.getColumnIndex("UploadMessage");
            int columnIndex_Is_Weekend = cursor.getColumnIndex("Is_Weekend");
            int columnIndex_Is_Holiday = cursor.getColumnIndex("Is_Holiday");
            int columnIndex_Remarks = cursor.getColumnIndex("Remarks");

            do {
                oTPHeader = new TPHeader();
                oTPHeader.setTP_Date(cursor.getString(columnIndex_TP_Date));
                oTPHeader.setCP_Id(cursor.getInt(columnIndex_CP_Id));
                oTPHeader.setCP_Code(cursor.getString(columnIndex_CP_Code));
                oTPHeader.setCategory_Code(cursor.getString(columnIndex_Category_Code));
                oTPHeader.setActivity(cursor.getInt(columnIndex_Activity));
                oTPHeader.setActivity_Code(cursor.getString(columnIndex_Activity_Code));
                oTPHeader.setWork_Area(cursor.getString(columnIndex_Work_Place));
                oTPHeader.setTP_Day(cursor.getString(columnIndex_TP_Day));
                oTPHeader.setUnApprove_Reason(cursor.getString(columnIndex_UnApprove_Reason));
                oTPHeader.setTP_Status(cursor.getInt(columnIndex_Status));
                oTPHeader.setMeeting_Place(cursor.getString(columnIndex_Meeting_Place));
                oTPHeader.setMeeting_Time(cursor.getString(columnIndex_Meeting_Time));
                oTPHeader.setCategory_Name(cursor.getString(columnIndex_Category_Name));
                oTPHeader.setCP_Name(cursor.getString(columnIndex_CP_Name));
                oTPHeader.setTP_Id(cursor.getInt(columnIndex_TP_Id));
                oTPHeader.setTP_Entry_Id(cursor.getInt(columnIndex_TP_Entry_Id));
                oTPHeader.setUploadMessage(cursor.getString(columnIndex_UploadMessage));
                oTPHeader.setIs_Holiday(cursor.getInt(columnIndex_Is_Holiday));
                oTPHeader.setIs_Weekend(cursor.getInt(columnIndex_Is_Weekend));
                oTPHeader.setRemarks(cursor.getString(columnIndex_Remarks));

                // These columns are only present in some of the queries
                if(columnIndex_Activity_Name != -1)
                {
                    oTPHeader.setActivity_Name(cursor.getString(columnIndex_Activity_Name));
                }

                if(columnIndex_CP_Region != -1)
                {
                    oTPHeader.setCP_Region_Code(cursor.getString(columnIndex_CP_Region));
                }


                lsttpHeader.add(oTPHeader);

            } while (cursor.moveToNext());
        }

        return lsttpHeader;
    }


    private List<TPAccompanist> getTPAccompanistFromCursor(Cursor cursor) {
        List<TPAccompanist> mTPAccompanistArrayList = new ArrayList<>();
        int accompanistId_Index, accRegionCode_Index, accUserCode_Index, accUserName_Index, accUserTypeName_Index, accUserTypeCode_Index, isOnlyForDoctor_Index, accEmployeeName_Index, regionName_Index, tpId_Index;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                accompanistId_Index = cursor.getColumnIndex("TP_ACCOMPANIST_ID");
                tpId_Index = cursor.getColumnIndex("TP_Id");
                accRegionCode_Index = cursor.getColumnIndex("ACC_REGION_CODE");
                accUserCode_Index = cursor.getColumnIndex("ACC_USER_CODE");
                accUserName_Index = cursor.getColumnIndex("ACC_USER_NAME");
                accUserTypeName_Index = cursor.getColumnIndex("ACC_USER_TYPE_NAME");
                accUserTypeCode_Index = cursor.getColumnIndex("ACC_USER_TYPE_CODE");
                isOnlyForDoctor_Index = cursor.getColumnIndex("IS_ONLY_FOR_DOCTOR");
                accEmployeeName_Index = cursor.getColumnIndex("ACC_EMPLOYEE_NAME");
                regionName_Index = cursor.getColumnIndex("Region_Name");
                do {
                    TPAccompanist mTPAccompanist = new TPAccompanist();
                    mTPAccompanist.setTP_Accompanist_Id(cursor.getInt(accompanistId_Index));
                    mTPAccompanist.setTP_Id(cursor.getInt(tpId_Index));
                    mTPAccompanist.setAcc_Region_Code(cursor.getString(accRegionCode_Index));
                    mTPAccompanist.setAcc_Employee_Name(cursor.getString(accEmployeeName_Index));
                    mTPAccompanist.setAcc_User_Code(cursor.getString(accUserCode_Index));
                    mTPAccompanist.setAcc_User_Name(cursor.getString(accUserName_Index));
                    mTPAccompanist.setAcc_User_Type_Name(cursor.getString(accUserTypeName_Index));
                    mTPAccompanist.setAcc_UserTypeCode(cursor.getString(accUserTypeCode_Index));
                    // IS_ONLY_FOR_DOCTOR is read with getString even though the column is INTEGER,
                    // so the model receives text such as "1".
                    mTPAccompanist.setIs_Only_For_Doctor(cursor.getString(isOnlyForDoctor_Index));
                    mTPAccompanist.setRegion_Name(cursor.getString(regionName_Index));
                    mTPAccompanistArrayList.add(mTPAccompanist);
                } while (cursor.moveToNext());
            }
        }
        return mTPAccompanistArrayList;
    }

    private List<TPSFC> getTPSFCFromCursor(Cursor cursor) {
        List<TPSFC> mTPSFCArrayList = new ArrayList<>();
        int TpSfcIdIndex, tpIdIndex, fromPlaceIndex, toPlaceIndex, travelModeIndex, distanceIndex, distanceFareCodeIndex, sfcCategoryModeIndex, sfcVersionIndex, tpEntryIdIndex, sfcRegionCode, CircularRouteApplied;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                TpSfcIdIndex = cursor.getColumnIndex("TP_SFC_Id");
                tpIdIndex = cursor.getColumnIndex("TP_Id");
                fromPlaceIndex = cursor.getColumnIndex("From_Place");
                toPlaceIndex = cursor.getColumnIndex("To_Place");
                travelModeIndex = cursor.getColumnIndex("Travel_Mode");
                distanceIndex = cursor.getColumnIndex("Distance");
                distanceFareCodeIndex = cursor.getColumnIndex("Distance_Fare_Code");
                sfcCategoryModeIndex = cursor.getColumnIndex("SFC_Category_Mode");
                sfcVersionIndex = cursor.getColumnIndex("SFC_Version");
                tpEntryIdIndex = cursor.getColumnIndex("TP_Entry_Id");
                sfcRegionCode = cursor.getColumnIndex("SFC_Region_Code");
                CircularRouteApplied = cursor.getColumnIndex("Is_Circular_Route_Complete");
                do {
                    TPSFC mTPSFC = new TPSFC();
                    mTPSFC.setTP_SFC_Id(cursor.getInt(TpSfcIdIndex));
                    mTPSFC.setTP_Id((cursor.getInt(tpIdIndex)));
                    mTPSFC.setFrom_Place(cursor.getString(fromPlaceIndex));
                    mTPSFC.setTo_Place(cursor.getString(toPlaceIndex));
                    mTPSFC.setTravel_Mode(cursor.getString(travelModeIndex));
                    // Distance is read as a float here, so fractional values survive, unlike
                    // getTourPlannerSFCDetailsFromCursor.
                    mTPSFC.setDistance(cursor.getFloat(distanceIndex));
                    mTPSFC.setDistance_Fare_Code(cursor.getString(distanceFareCodeIndex));
                    mTPSFC.setSFC_Category_Name(cursor.getString(sfcCategoryModeIndex));
                    mTPSFC.setSFC_Version(cursor.getInt(sfcVersionIndex));
                    mTPSFC.setTP_Entry_Id(cursor.getInt(tpEntryIdIndex));
                    mTPSFC.setSFC_Region_Code(cursor.getString(sfcRegionCode));
                    mTPSFC.setIfCircularRouteApplied(cursor.getInt(CircularRouteApplied));
                    mTPSFCArrayList.add(mTPSFC);
                } while (cursor.moveToNext());
            }
        }

        return mTPSFCArrayList;
    }

    /**
     * Replaces an entry's accompanists. A non-empty list deletes the old rows, inserts each new
     * one, resets the header to Status 3 with TP_Id 0, and reports how many rows it went through.
     * An empty or null list only deletes and reports 0.
     */
    public void TPInsertAccompanist(List<TPAccompanist> mTPAccompanistArrayList, int TP_Entry_ID) {

        if (mTPAccompanistArrayList != null && mTPAccompanistArrayList.size() > 0) {
            // DeleteTPAccompanist opens and closes the connection itself, so the insert loop opens
            // it again afterwards.
            DeleteTPAccompanist(TP_Entry_ID);
            try {
                DBConnectionOpen();
                long rowID = 0;
                ContentValues contentValues = new ContentValues();
                for (TPAccompanist mTPAccompanist : mTPAccompanistArrayList) {
                    contentValues.clear();
                    contentValues.put("ACC_REGION_CODE", mTPAccompanist.getAcc_Region_Code());
                    contentValues.put("ACC_USER_CODE", mTPAccompanist.getAcc_User_Code());
                    contentValues.put("ACC_USER_NAME", mTPAccompanist.getAcc_User_Name());
                    contentValues.put("ACC_USER_TYPE_NAME", mTPAccompanist.getAcc_User_Type_Name());
                    contentValues.put("ACC_USER_TYPE_CODE", mTPAccompanist.getAcc_UserTypeCode());
                    contentValues.put("IS_ONLY_FOR_DOCTOR", mTPAccompanist.getIs_Only_For_Doctor());
                    contentValues.put("ACC_EMPLOYEE_NAME", mTPAccompanist.getAcc_User_Name());
                    contentValues.put("TP_Id", mTPAccompanist.getTP_Id());
                    contentValues.put("TP_Entry_Id", mTPAccompanist.getTP_Entry_Id());
                    database.insert("tran_TP_Accompanist", null, contentValues);
                    rowID++;
                }
                // rowID counts loop passes; for example, three accompanists report 3.
                changeTheTPStatus(TP_Entry_ID, 3);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowID)));
            } catch (Throwable T) {
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(T.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            try {
                DeleteTPAccompanist(TP_Entry_ID);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(0)));
            } catch (Throwable T) {
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(T.getMessage());
            }

        }
    }

    /**
     * Private delete that runs before accompanists are inserted again. Errors are swallowed, and
     * the connection is closed whether or not the delete ran.
     */
    private void DeleteTPAccompanist(int tpEntryId) {
        String DELETE_SPECIFIC_ACCOMPANIST = "DELETE FROM tran_TP_Accompanist"
                + " WHERE TP_Entry_Id="
                + tpEntryId;
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_SPECIFIC_ACCOMPANIST);

        } catch (Throwable T) {
        }
        DBConnectionClose();
    }

    /**
     * Saves one SFC row from the editor. TP_SFC_Id -1 inserts a new row and reports its row id.
     * Any other id updates that row, reports the rows updated, and resets the header to Status 3
     * with TP_Id 0.
     */
    public void TPInsertTravelledPlaces(TPSFC mTPSFC, boolean isClickedFromEditIcon, String previousToPlace) {
        try {
            DBConnectionOpen();
            int TP_SFC_Id = mTPSFC.getTP_SFC_Id();
            int tp_entry_id = mTPSFC.getTP_Entry_Id();
            if (TP_SFC_Id == -1) {//Based on the TPSFC id we decide whether it is a new TP SFC or Edit
                ContentValues contentValues = new ContentValues();
                contentValues.put("From_Place", mTPSFC.getFrom_Place());
                contentValues.put("To_Place", mTPSFC.getTo_Place());
                contentValues.put("Travel_Mode", mTPSFC.getTravel_Mode());
                contentValues.put("SFC_Category_Mode", mTPSFC.getSFC_Category_name());
                contentValues.put("Distance", mTPSFC.getDistance());
                contentValues.put("Distance_Fare_Code", mTPSFC.getDistance_fare_Code());
                contentValues.put("SFC_Version", mTPSFC.getSFC_Version());
                contentValues.put("TP_Id", mTPSFC.getTP_Id());
                contentValues.put("TP_Entry_Id", tp_entry_id);
                contentValues.put("SFC_Region_Code", mTPSFC.getSFC_Region_Code());
                long rowId = database.insert("tran_TP_SFC", null, contentValues);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowId)));

            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("From_Place", mTPSFC.getFrom_Place());
                contentValues.put("To_Place", mTPSFC.getTo_Place());
                contentValues.put("Travel_Mode", mTPSFC.getTravel_Mode());
                contentValues.put("SFC_Category_Mode", mTPSFC.getSFC_Category_name());
                contentValues.put("Distance", mTPSFC.getDistance());
                contentValues.put("Distance_Fare_Code", mTPSFC.getDistance_fare_Code());
                contentValues.put("SFC_Region_Code", mTPSFC.getSFC_Region_Code());
                contentValues.put("SFC_Version", mTPSFC.getSFC_Version());
                contentValues.put("TP_Id", mTPSFC.getTP_Id());
                contentValues.put("TP_Entry_Id", tp_entry_id);
                long rowId = database.update("tran_TP_SFC", contentValues, "TP_SFC_Id=" + TP_SFC_Id, null);
                // Example: an entry has SFC rows 5, 6 and 7. Editing row 5 from the edit icon with
                // a new to-place deletes rows 6 and 7; keeping the same to-place deletes nothing.
                if (isClickedFromEditIcon) {
                    if (!TextUtils.equals(previousToPlace, mTPSFC.getTo_Place())) {
                        //The to-place changed, so the following TP SFC rows are deleted
                        String DELETE_FOLLOWING_TP_SFC = "DELETE FROM tran_TP_SFC"
                                + " WHERE TP_Entry_Id="
                                + mTPSFC.getTP_Entry_Id() + " AND TP_SFC_Id>" + TP_SFC_Id;
                        database.execSQL(DELETE_FOLLOWING_TP_SFC);
                    }

                }
                changeTheTPStatus(tp_entry_id, 3);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowId)));
            }
        } catch (Throwable T
                ) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(T.getMessage());
        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }


    /**
     * Deletes an entry's SFC rows and reports 1 through mInsertOrUpdateTPHeaderCB. An already open
     * connection is reused, but finally closes it in every case.
     */
    public void deleteTPSFCBasedOnTPEntryId(int tpEntryId) {
        try {
            String deleteQuery = "DELETE FROM tran_TP_SFC WHERE "
                    + "TP_Entry_Id = " + tpEntryId;
            if (!database.isOpen()) {
                DBConnectionOpen();
            }
            database.execSQL(deleteQuery);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(1);
        } catch (Exception e) {

            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(e.getMessage());
            Log.d("Error", "Delete Travelled Place" + e.getMessage());
        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Deletes one SFC row by id and reports 1 even when no row matched.
     */
    public void deleteTPTravelPlace(int tpSfcId) {
        String DELETE_TP_SFC = "DELETE FROM tran_TP_SFC"
                + " WHERE TP_SFC_Id="
                + tpSfcId ;
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_TP_SFC);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(1);
        } catch (Throwable T) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(T.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes all SFC rows of an entry and reports 1, the same as DeleteTPSFCBasedOnTPId.
     */
    public void deleteTPTravelPlaceBasedOnTpEntryId(int tpEntryId) {
        String DELETE_TP_SFC = "DELETE FROM tran_TP_SFC"
                + " WHERE TP_Entry_Id="
                + tpEntryId;
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_TP_SFC);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(1);
        } catch (Throwable T) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(T.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Rebuilds the header that setCurrentTPObj stored in preferences as JSON, giving a new object
     * on each call.
     */
    public TPHeader getCurrentTPObj(Context context) {
        Gson gson = new Gson();
        return  gson.fromJson(PreferenceUtils.getTpObj(context), TPHeader.class);

    }

    /**
     * Stores the header as JSON in preferences, replacing the one stored before.
     */
    public void setCurrentTPObj(Context context,TPHeader tpHeader) {
        Gson gson = new Gson();
        PreferenceUtils.setTpObj(context,gson.toJson(tpHeader));
    }

    /**
     * Deletes an entry's SFC rows and reports 1 to mInsertOrUpdateTPHeaderCB;
     * insertTpHeaderDetails calls it when the CP has changed.
     */
    public void DeleteTPSFCBasedOnTPId(int tpEntryID) {

        String sql = "DELETE FROM tran_TP_SFC WHERE "
                + "TP_Entry_Id=" + tpEntryID;
        try {
            DBConnectionOpen();
            database.execSQL(sql);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(1);
        } catch (Throwable throwable) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Loads the CP's SFC through CampaignPlannerRepository and saves it as the TP entry's SFC. The
     * callback sets each place's DCR_Id to tpId, so parseToTPSFC gives every row TP_Id and
     * TP_Entry_Id both equal to tpId; for example, tpId 12 yields rows with 12 in both.
     */
    public void GetCPSFCAndInsertSFC(final int tpId, int CP_Entry_Id, String cpFilter) {
        CampaignPlannerRepository mCampaignPlannerRepository = new CampaignPlannerRepository(context);
        mCampaignPlannerRepository.SetGetCPTravelledPlacesCB(new CampaignPlannerRepository.GetCPTravelledPlacesCB() {
            @Override
            public void getCPTravelledPlacesSuccessCB(List<DCRTravelledPlaces> mCPTravelledPlacesArrayList, String strOTHCpName) {
                List<DCRTravelledPlaces> updatedDcrTravelledPlaces = new ArrayList<>();
                for (DCRTravelledPlaces dcrTravelledPlaces : mCPTravelledPlacesArrayList) {
                    dcrTravelledPlaces.setDCR_Id(tpId);
                    dcrTravelledPlaces.setFlag(1);
                }

                // insertTPSFCBasedOnTPEntryId reads the first row's entry id to clear old rows, so
                // it is called only for a non-empty list.
                if (parseToTPSFC(mCPTravelledPlacesArrayList, tpId).size() != 0) {
                    insertTPSFCBasedOnTPEntryId(parseToTPSFC(mCPTravelledPlacesArrayList, tpId));
                }

                // A non-empty strOTHCpName sets cpSFCCount to -2, which insertTpHeaderDetails
                // turns into the SFC-version toast.
                if (!TextUtils.isEmpty(strOTHCpName)) {
                    cpSFCCount = -2;
                }
            }

            @Override
            public void getCPTravelledPlacesFailureCB(String failureMsg) {
                Log.d("Error", "CP travel place save error" + failureMsg);
            }
        });

        mCampaignPlannerRepository.GetCampPlannerSFCBasedOnCPId(CP_Entry_Id, cpFilter);

    }


    private boolean ifCircularRouteApplicable() {
        SFCValidtion mSFCValidation = new SFCValidtion(new ArrayList<DCRTravelledPlaces>(), context, PreferenceUtils.getDCRId(context));
        return mSFCValidation.checkIfCircularRouteApplicable();
    }

    private List<DCRTravelledPlaces> generateCircularRoute(DCRTravelledPlaces dcrTravelledPlaces, int dcrId) {
        List<DCRTravelledPlaces> mDCRTravelledPlacesArrayList = new ArrayList<>();
        mDCRTravelledPlacesArrayList.add(dcrTravelledPlaces);
        SFCValidtion mSFCValidation = new SFCValidtion(mDCRTravelledPlacesArrayList, context, dcrId);
        return mSFCValidation.GenerateAutomaticCircleRoute(mDCRTravelledPlacesArrayList);

    }

    /**
     * Copies place, distance, fare, category, route, region and version fields one to one. TP_Id
     * comes from the place's DCR_Id and TP_Entry_Id from TpId.
     */
    private List<TPSFC> parseToTPSFC(List<DCRTravelledPlaces> mDCRTravelledPlacesArrayList, int TpId) {
        List<TPSFC> mTpSfcList = new ArrayList<>();
        for (DCRTravelledPlaces dcrTravelledPlaces : mDCRTravelledPlacesArrayList) {
            TPSFC tpSfc = new TPSFC();
            tpSfc.setDistance(dcrTravelledPlaces.getDistance());
            tpSfc.setDistance_Fare_Code(dcrTravelledPlaces.getDistance_Fare_Code());
            tpSfc.setFrom_Place(dcrTravelledPlaces.getFrom_Place());
            tpSfc.setRoute_Way(dcrTravelledPlaces.getRoute_Way());
            tpSfc.setSFC_Category_Name(dcrTravelledPlaces.getSFC_Category_Name());
            tpSfc.setTravel_Mode(dcrTravelledPlaces.getTravel_Mode());
            tpSfc.setSFC_Code(dcrTravelledPlaces.getSFC_Category_Code());
            tpSfc.setSFC_Region_Code(dcrTravelledPlaces.getSFC_Region_Code());
            tpSfc.setTo_Place(dcrTravelledPlaces.getTo_Place());
            tpSfc.setSFC_Version(dcrTravelledPlaces.getSFC_Version());
            tpSfc.setTP_Id(dcrTravelledPlaces.getDCR_Id());
            tpSfc.setTP_Entry_Id(TpId);
            mTpSfcList.add(tpSfc);

        }
        return mTpSfcList;
    }

    public void SetTPHeaderRefreshCB(GetTPHeaderRefreshCB getTPHeaderRefreshCB) {
        this.mGetTPHeaderRefreshCB = getTPHeaderRefreshCB;
    }

    public void SetTPSummaryCB(GetTPSummaryCB getTPSummaryCB) {
        this.getTPSummaryCB = getTPSummaryCB;
    }

    /**
     * Downloads headers for the refresh flow and sends them to mGetTPHeaderRefreshCB. A bad
     * status, a null body and a transport error all give the same retry text.
     */
    public void GetNewTPHeaderDetailsV61(final TPParameterV61 tpParameterV61) {

        TourPlannerService tourPlannerService
                = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPHeader>> call = tourPlannerService.getTPHeaderDetailsV61(tpParameterV61);
        call.enqueue(new Callback<APIResponse<TPHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<TPHeader>> call,
                                   Response<APIResponse<TPHeader>> response) {
                APIResponse<TPHeader> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPHeader> newTPHeaderList = apiResponse.getResult();
                    mGetTPHeaderRefreshCB.GetTPHeaderRefreshSuccessCB(newTPHeaderList);
                } else {
                    mGetTPHeaderRefreshCB.GetTPHeaderRefreshFailureCB("Download TP Failed.Try again");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                mGetTPHeaderRefreshCB.GetTPHeaderRefreshFailureCB("Download TP Failed.Try again");
            }
        });


    }

    /**
     * Downloads the TP summary for a user, a subordinate, a month and a year and sends it to
     * getTPSummaryCB. Every kind of failure gives one fixed text.
     */
    public void getTpSummaryDetailsFromService(String userCode, String subordinateUserCode, String tpMonth, String tpYear) {
        TourPlannerService tourPlannerService
                = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPSummary>> call = tourPlannerService.getTpSummary(userCode, subordinateUserCode, tpMonth, tpYear);
        call.enqueue(new Callback<APIResponse<TPSummary>>() {
            @Override
            public void onResponse(Call<APIResponse<TPSummary>> call,
                                   Response<APIResponse<TPSummary>> response) {
                APIResponse<TPSummary> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPSummary> tpSummaryList = apiResponse.getResult();
                    getTPSummaryCB.GetTPSummarySuccessCB(tpSummaryList);
                } else {
                    getTPSummaryCB.GetTPSummaryFailureCB("Download TP Failed.Try again");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPSummary>> call, Throwable t) {
                getTPSummaryCB.GetTPSummaryFailureCB("Download TP Failed.Try again");
            }
        });

    }

    /**
     * Replaces local headers date by date with refreshed ones. An existing header on the same date
     * is removed along with its SFC, accompanist, doctor and chemist rows, and then the refreshed
     * header is inserted. Only headers with a positive new TP_Entry_Id are returned; for example,
     * three inputs with one failed insert return two.
     */
    public List<TPHeader> insertRefreshedTPHeaders(List<TPHeader> tpHeaderList) {

        ArrayList<TPHeader> tpHeaderArrayList = new ArrayList<>();
        for (TPHeader refreshTPHeader : tpHeaderList) {
            //Check if a TP is available on that particular date
                TPHeader matchingTPHeader=checkTPHeaderBasedOnTPDate(refreshTPHeader.getTP_Date());

                // checkTPHeaderBasedOnTPDate leaves TP_Entry_Id unset when the date has no header,
                // so the > 0 test decides whether anything needs removing.
                if (matchingTPHeader.getTP_Entry_Id()>0) {
                    deleteTPHeaderBasedOnTPEntryId(matchingTPHeader.getTP_Entry_Id());
                    deleteTPSFCByTpEntryId(matchingTPHeader.getTP_Entry_Id());
                    deleteTPAccompanistByTPEntry(matchingTPHeader.getTP_Entry_Id());
                    deleteTPDoctorDetailsByTPEntryId(matchingTPHeader.getTP_Entry_Id());
                    deleteTPChemistDetailsByTPEntryId(matchingTPHeader.getTP_Entry_Id());
                }
                TPHeader tpHeaderObj = insertRefreshedTpHeaderDetails(refreshTPHeader);
                if (tpHeaderObj.getTP_Entry_Id()>0) {
                    tpHeaderArrayList.add(tpHeaderObj);
                }


        }
        return tpHeaderArrayList;
    }



    /**
     * Returns a header holding TP_Entry_Id and TP_Id of the first row on the date, or an empty
     * TPHeader when there is none. Errors are logged and also give the empty header.
     */
    public TPHeader checkTPHeaderBasedOnTPDate( String TP_Date) {

        TPHeader tpHeader = new TPHeader();

        DBConnectionOpen();

        try {


            String selectString = "SELECT TP_Entry_Id,TP_Id FROM tran_TP_Header WHERE TP_Date=?";


            Cursor cursor = database.rawQuery(selectString, new String[]{String.valueOf(TP_Date)});
            if (cursor != null && cursor.getCount() > 0) {
                // Move to first row
                cursor.moveToFirst();
                tpHeader.setTP_Entry_Id(cursor.getInt(cursor.getColumnIndex("TP_Entry_Id")));
                tpHeader.setTP_Id(cursor.getInt(cursor.getColumnIndex("TP_Id")));
            }
            cursor.close();

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

        return tpHeader;
    }


    /**
     * Deletes the month's headers that have TP_Id above 0, together with their SFC, accompanist,
     * doctor and chemist rows. Headers with TP_Id 0 stay.
     */
    public void deleteAllOnlineTPDataForSeletedMonth(String selectedDate) {

        DBConnectionOpen();
        ArrayList<Integer> TPEntryList = new ArrayList<>();

        try {
            String selectQuery = "SELECT TP_Entry_Id FROM tran_TP_Header WHERE DATE(TP_Date)>=? AND DATE(TP_Date)<=? AND TP_Id > 0;";

            // getStartOrLastDate with false supplies the lower bound and with true the upper
            // bound, in the order of the >= and <= placeholders.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{
                    String.valueOf(DateHelper.getStartOrLastDate(selectedDate, false)),
                    String.valueOf(DateHelper.getStartOrLastDate(selectedDate, true))});

            if (cursor != null && cursor.getCount() > 0) {
                // Move to first row
                cursor.moveToFirst();
                do {
                    TPEntryList.add(cursor.getInt(cursor.getColumnIndex("TP_Entry_Id")));
                } while (cursor.moveToNext());

            }
            // All ids are collected and the cursor closed before any delete, because each delete
            // helper opens and closes the shared connection.
            cursor.close();
            if (TPEntryList.size() > 0) {
                for (int iTPEntry : TPEntryList) {
                    deleteTPHeaderBasedOnTPEntryId(iTPEntry);
                    deleteTPHeaderBasedOnTPEntryId(iTPEntry);
                    deleteTPSFCByTpEntryId(iTPEntry);
                    deleteTPAccompanistByTPEntry(iTPEntry);
                    deleteTPDoctorDetailsByTPEntryId(iTPEntry);
                    deleteTPChemistDetailsByTPEntryId(iTPEntry);
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Removes one entry from all six tables, samples included, over a single connection. An error
     * stops at that table and is ignored.
     */
    public void deleteAllTPDataForSeletedDateByTP_Id(int TP_ID_Entry) {

        try {
            DBConnectionOpen();
            database.delete("tran_TP_Header", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
            database.delete("tran_TP_Accompanist", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
            database.delete("tran_TP_SFC", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
            database.delete("tran_TP_Doctors", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
            database.delete("tran_TP_Chemist", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
            database.delete("tran_TP_Samples", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
        } catch (Exception ex) {
        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    ///////////TP Refresh

    public TPHeader insertRefreshedTpHeaderDetails(TPHeader tpHeader) {

        // Inserts the header and writes the new row id into its TP_Entry_Id. A rejected insert
        // sets -1, and an exception leaves the value the header already had.
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put("TP_Date", tpHeader.getTP_Date());
            values.put("CP_Id", Integer.valueOf(tpHeader.getCP_Id()));
            values.put("CP_Code", tpHeader.getCP_Code());
            values.put("Category_Code", tpHeader.getCategory_Code());
            values.put("Status", Integer.valueOf(tpHeader.getTP_Status()));
            values.put("CATEGORY_NAME", tpHeader.getCategory_Name());
            values.put("Activity", Integer.valueOf(tpHeader.getActivity()));
            values.put("Activity_Code", tpHeader.getActivity_Code());
            values.put("TP_Day", tpHeader.getTP_Day());
            values.put("TP_Id", tpHeader.getTP_Id());
            values.put("Work_Place", tpHeader.getWork_Area());
            values.put("Meeting_Place", tpHeader.getMeeting_Place());
            values.put("Meeting_Time", tpHeader.getMeeting_Time());
            values.put("CP_Name", tpHeader.getCP_Name());
            values.put("Is_Weekend", Integer.valueOf(tpHeader.getIs_Weekend()));
            values.put("Is_Holiday", Integer.valueOf(tpHeader.getIs_Holiday()));
            values.put("Remarks", tpHeader.getRemarks());
            values.put("CP_REGION_CODE", tpHeader.getCP_Region_Code());
            values.put("UnApprove_Reason", tpHeader.getUnApprove_Reason());
            tpHeader.setTP_Entry_Id((int) database.insert("tran_TP_Header", null, values));
        } catch (Throwable ex) {
            LOG_TRACER.e(ex.toString());
        } finally {
            DBConnectionClose();
        }
        return tpHeader;
    }

    /**
     * Downloads accompanists for the refresh flow and sends them to getTPAccomapnistCB. A bad
     * status passes the body's message; a null body passes the HTTP status message from Retrofit's
     * response.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void GetRefreshedTPAccompanistDetails(TPParameterV61 inputParam) {

        TourPlannerService tourPlannerSrv = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);

        // The service call is typed with TPAccompanist while the callback reads it as TPHeader
        tourPlannerSrv.getTPAccompanistDetails(inputParam).enqueue((Callback<APIResponse<TPAccompanist>>) (Callback) new Callback<APIResponse<TPHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {

                APIResponse<TPHeader> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {

                    // The result is cast back to TPAccompanist, the element type the service call
                    // declares, before it reaches the listener.
                    List<TPAccompanist> tpAccompanists = (List<TPAccompanist>) (List<?>) apiResponse.getResult();
                    getTPAccomapnistCB.GetTPAccompanistSuccessCB(tpAccompanists);
                } else {
                    getTPAccomapnistCB.GetTPAccompanistFailureCB(apiResponse != null ? apiResponse.getMessage() : response.message());
                }

            }

            @Override
            public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                LOG_TRACER.e(t.toString());
                getTPAccomapnistCB.GetTPAccompanistFailureCB(t.toString());
            }
        });

    }

    /**
     * Adds refreshed accompanists, looking up each row's TP_Entry_Id from its TP_Id within the
     * connection opened here, which getTPEntryId needs. A TP_Id without a header stores -1. An
     * error ends the loop silently.
     */
    public void insertRefreshedTPAccompanist(List<TPAccompanist> tpAccompanists) {

        if (null != tpAccompanists && tpAccompanists.size() > 0) {

            try {
                DBConnectionOpen();
                ContentValues values = new ContentValues();

                for (TPAccompanist tpAccompanist : tpAccompanists) {
                    values.clear();
                    int tpEntry = getTPEntryId(tpAccompanist.getTP_Id());
                    values.put("ACC_REGION_CODE", tpAccompanist.getAcc_Region_Code());
                    values.put("ACC_USER_CODE", tpAccompanist.getAcc_User_Code());
                    values.put("ACC_USER_NAME", tpAccompanist.getAcc_User_Name());
                    values.put("ACC_USER_TYPE_NAME", tpAccompanist.getAcc_User_Type_Name());
                    values.put("ACC_USER_TYPE_CODE", tpAccompanist.getAcc_UserTypeCode());
                    values.put("IS_ONLY_FOR_DOCTOR", tpAccompanist.getIs_Only_For_Doctor());
                    values.put("ACC_EMPLOYEE_NAME", tpAccompanist.getAcc_User_Name());
                    values.put("TP_Id", tpAccompanist.getTP_Id());
                    values.put("TP_Entry_Id", tpEntry);
                    database.insert("tran_TP_Accompanist", null, values);
                }
            } catch (Throwable ex) {

            } finally {
                DBConnectionClose();

            }
        }
    }



    ////////////Clear If We Have Any Holidays or Weekends

    public void clearAllHolidays(String startDate, String EndDate) {

        // Deletes the Is_Holiday = 1 headers whose TP_Date text lies between the bounds. The
        // comparison is on strings, so both bounds must use the same format as TP_Date. Child rows
        // are not touched.
        DBConnectionOpen();

        try {
            String holidayquery = "delete from tran_TP_Header  where Is_Holiday=1 And TP_Date >=? and TP_Date <=?";
            database.execSQL(holidayquery, new Object[]{String.valueOf(startDate), String.valueOf(EndDate)});
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same as clearAllHolidays for weekend headers, with the same rule that the bounds must match
     * the stored date format.
     */
    public void clearAllHWeekEnds(String startDate, String EndDate) {

        DBConnectionOpen();

        try {
            String weekEndQuery = "delete from tran_TP_Header  where Is_WeekEnd=1 And TP_Date >=? and TP_Date <=?";
            database.execSQL(weekEndQuery, new Object[]{String.valueOf(startDate), String.valueOf(EndDate)});
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    ///////////////////Delete TP Accompanist Details
    public void deleteTPAccompanistByTPEntry(int tpEntryId) {
        // Used by the refresh and month-delete flows to drop an entry's accompanists. Errors are
        // ignored.
        DBConnectionOpen();
        try {
            database.delete("tran_TP_Accompanist", "TP_Entry_Id=?", new String[]{String.valueOf(tpEntryId)});
        } catch (Exception ex) {
        } finally {
            DBConnectionClose();
        }

    }

    ///SFC
    public void GetRefreshedTPSFCDetailsFromAPI(TPParameterV61 inputParam) {

        // SFC download for the refresh flow, with no date defaulting and no network check.
        // Failures give "No Record Found" or "Error".
        TourPlannerService tourPlannerSrv = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);

        tourPlannerSrv.getTPSFCDetailsV61(inputParam).enqueue(new Callback<APIResponse<TPSFC>>() {
            @Override
            public void onResponse(Call<APIResponse<TPSFC>> call, Response<APIResponse<TPSFC>> response) {
                APIResponse<TPSFC> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPSFC> inputResult = apiResponse.getResult();
                    getTPSFCCB.GetTpSFCSuccessCB(inputResult);
                } else {
                    getTPSFCCB.GetTpSFCFailureCB("No Record Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPSFC>> call, Throwable t) {
                getTPSFCCB.GetTpSFCFailureCB("Error");
            }
        });
    }

    /**
     * Adds refreshed SFC rows and maps each TP_Id to the local TP_Entry_Id with getTPEntryId,
     * storing -1 when there is no header. The refreshed headers must be inserted first for the
     * mapping to find them.
     */
    public void insertRefreshedTPSFC(List<TPSFC> tpsfcList) {

        try {
            DBConnectionOpen();

            ContentValues values = new ContentValues();

            for (TPSFC tpsfc : tpsfcList) {

                values.clear();

                int tpEntryId = getTPEntryId(tpsfc.getTP_Id());


                values.put("From_Place", tpsfc.getFrom_Place());
                values.put("To_Place", tpsfc.getTo_Place());
                values.put("Travel_Mode", tpsfc.getTravel_Mode());
                values.put("SFC_Category_Mode", tpsfc.getSFC_Category_name());
                values.put("Distance", Double.valueOf(tpsfc.getDistance()));
                values.put("Distance_Fare_Code", tpsfc.getDistance_fare_Code());
                values.put("SFC_Version", Integer.valueOf(tpsfc.getSFC_Version()));
                values.put("SFC_Region_Code", tpsfc.getSFC_Region_Code());
                values.put("TP_Id", tpsfc.getTP_Id());
                values.put("TP_Entry_Id", tpEntryId);
                values.put("Is_Circular_Route_Complete", Integer.valueOf(tpsfc.getIfCircularRouteApplied()));
                values.put("Route_Way", tpsfc.getRoute_Way());

                database.insert("tran_TP_SFC", null, values);
            }

        } catch (Exception ex) {
            DBConnectionClose();
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Deletes an entry's SFC rows without any callback, unlike DeleteTPSFCBasedOnTPId, which also
     * notifies the insert/update listener.
     */
    public void deleteTPSFCByTpEntryId(int tpEntryId) {
        DBConnectionOpen();
        try {
            database.delete("tran_TP_SFC", "TP_Entry_Id=?", new String[]{String.valueOf(tpEntryId)});
        } catch (Exception ex) {
        } finally {
            DBConnectionClose();
        }

    }


    /// //////////TP Doctors And Chemist

    public void GetRefreshedTPDoctorsFromAPI(TPParameterV61 inputParam) {

        // When neither date is set, the request covers the current TP month.
        if (TextUtils.isEmpty(inputParam.getStartDate()) && TextUtils.isEmpty(inputParam.getEndDate())) {
            inputParam.setStartDate(DateHelper.getTPMonthStartDateForAPI());
            inputParam.setEndDate(DateHelper.getTPMonthEndDateForAPI());
        }

        TourPlannerService tourPlannerSrv = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        tourPlannerSrv.getTPDoctorsDetails(inputParam).enqueue(new Callback<APIResponse<TPDoctors>>() {

            @Override
            public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {
                // A missing body is passed as a null list through the success callback.
                if (response != null && response.body() != null) {
                    APIResponse<TPDoctors> apiResponse = response.body();
                    getTpDoctorsCB.GetTpDoctorsSuccessCB(apiResponse.getResult());
                } else {
                    getTpDoctorsCB.GetTpDoctorsSuccessCB(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                getTpDoctorsCB.GetTpDoctorsFailureCB("Problem in Getting Doctor Details");
            }
        });
    }

    /**
     * Chemist download for the refresh flow, with the same date defaulting and null-body handling
     * as GetRefreshedTPDoctorsFromAPI, reporting to getTpDoctorsCB.
     */
    public void GetRefreshedTPChemistFromAPI(TPParameterV61 inputParam) {

        if (TextUtils.isEmpty(inputParam.getStartDate()) && TextUtils.isEmpty(inputParam.getEndDate())) {
            inputParam.setStartDate(DateHelper.getTPMonthStartDateForAPI());
            inputParam.setEndDate(DateHelper.getTPMonthEndDateForAPI());
        }

        TourPlannerService service = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        service.getTPChemistDetails(inputParam).enqueue(new Callback<APIResponse<TPDoctors>>() {
            @Override
            public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {

                if (response != null && response.body() != null) {

                    APIResponse<TPDoctors> apiResponse = response.body();
                    getTpDoctorsCB.GetTpDoctorsSuccessCB(apiResponse.getResult());

                } else {
                    getTpDoctorsCB.GetTpDoctorsSuccessCB(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                getTpDoctorsCB.GetTpDoctorsFailureCB("Problem in Getting Doctor Details");
            }
        });
    }

    /**
     * Adds refreshed doctors without a transaction, each under the local TP_Entry_Id that
     * getTPEntryId finds for its TP_Id. An error stops the loop and is dropped.
     */
    public void inserRefreshedTpDoctors(List<TPDoctors> tpDoctors) {
        DBConnectionOpen();

        try {
            ContentValues values = new ContentValues();

            for (TPDoctors tpDoctor : tpDoctors) {
                values.clear();

                int tpEntryId = getTPEntryId(tpDoctor.getTP_Id());
                values.put("TP_Date", tpDoctor.getTP_Date());
                values.put("Doctor_Code", tpDoctor.getDoctor_Code());
                values.put("Doctor_Region_Code", tpDoctor.getDoctor_Region_Code());
                values.put("Doctor_Name", tpDoctor.getDoctor_Name());
                values.put("Speciality_Name", tpDoctor.getSpeciality_Name());
                values.put("Category_Name", tpDoctor.getCategory_Name());
                values.put("Category_Code", tpDoctor.getCategory_Code());
                values.put("Doctor_Region_Name", tpDoctor.getDoctor_Region_Name());
                values.put("MDL_Number", tpDoctor.getMDL());
                values.put("TP_Id", tpDoctor.getTP_Id());
                values.put("TP_Entry_Id", tpEntryId);
                values.put("Local_Area", tpDoctor.getLocal_Area());


                database.insert("tran_TP_Doctors", null, values);

            }

        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Chemist version of inserRefreshedTpDoctors: same entry-id lookup, no transaction, and errors
     * are dropped.
     */
    public void inserRefreshedTpChemist(List<TPDoctors> tpDoctors) {
        DBConnectionOpen();

        try {
            ContentValues values = new ContentValues();

            for (TPDoctors tpDoctor : tpDoctors) {
                values.clear();

                int tpEntryId = getTPEntryId(tpDoctor.getTP_Id());
                values.put("TP_Date", tpDoctor.getTP_Date());
                values.put("Chemist_Code", tpDoctor.getChemist_Code());
                values.put("Chemist_Region_Code", tpDoctor.getChemist_Region_Code());
                values.put("Chemist_Name", tpDoctor.getChemist_Name());
                values.put("Speciality_Name", tpDoctor.getSpeciality_Name());
                values.put("Category_Name", tpDoctor.getCategory_Name());
                values.put("Category_Code", tpDoctor.getCategory_Code());
                values.put("Chemist_Region_Name", tpDoctor.getChemist_Region_Name());
                values.put("MDL_Number", tpDoctor.getMDL());
                values.put("TP_Id", tpDoctor.getTP_Id());
                values.put("TP_Entry_Id", tpEntryId);
                values.put("Local_Area", tpDoctor.getLocal_Area());

                database.insert("tran_TP_Chemist", null, values);
            }

        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            DBConnectionClose();
        }
    }






    /**
     * Deletes only the header row; callers remove child rows with the separate helpers. The close
     * runs even when the delete failed.
     */
    public void deleteTPHeaderBasedOnTPEntryId(int tpEntryId) {
        String TPHeaderQuery = "DELETE FROM tran_TP_Header WHERE TP_Entry_Id=" + tpEntryId;

        try {
            DBConnectionOpen();
            database.execSQL(TPHeaderQuery);

        } catch (Throwable ex) {

        }
        DBConnectionClose();
    }





    /**
     * Loads an entry's accompanists with employee and region names from the master table; TP_ID is
     * a TP_Entry_Id. The inner join drops accompanists that have no master row for both region and
     * user code.
     */
    public void fetchDoctorAccompanist(Integer TP_ID) {

        List<TPAccompanist> doctorAccompanist = new ArrayList<TPAccompanist>();
        try {
            DBConnectionOpen();
            Log.d("testing", "DCR ID" + TP_ID);

            String selectQueryAcc = "SELECT " +
                    "DA.TP_Id," +
                    "DA.TP_Entry_Id," +
                    "DA.TP_ACCOMPANIST_ID," +
                    "DA.ACC_USER_NAME," +
                    "DA.ACC_REGION_CODE," +
                    "DA.ACC_USER_CODE, " +
                    "DA.ACC_USER_TYPE_NAME," +
                    "DA.IS_ONLY_FOR_DOCTOR, " +
                    "M.Employee_name," +
                    "M.Region_Name  " +
                    "FROM tran_TP_Accompanist DA " +
                    "INNER JOIN mst_Accompanist_Details M on " +
                    "M.Region_Code=DA.ACC_REGION_CODE AND M.User_Code=DA.ACC_USER_CODE  " +
                    "WHERE " +
                    " DA.TP_Entry_Id=" + TP_ID;
            Log.d("Doctor Acc Query", selectQueryAcc);
            Cursor cursorAcc = database.rawQuery(selectQueryAcc, null);
            doctorAccompanist = getDoctorAccompanist(cursorAcc);
            cursorAcc.close();
            getDoctorAccompanist.getDoctorAccompanistSuccessCB(doctorAccompanist);
            Log.d("testing", "Get Accomp By DCR ID " + doctorAccompanist.size());
        } catch (Throwable ex) {
            getDoctorAccompanist.getDoctorAccompanistFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public List<TPAccompanist> getDoctorAccompanist(Cursor cursorAcc) {
        List<TPAccompanist> doctorAccompanist = new ArrayList<TPAccompanist>();

        // looping through all rows and adding to list
        TPAccompanist tpacc = null;
        // Move to first row

        cursorAcc.moveToFirst();
        Integer TPAccId = cursorAcc.getColumnIndex("TP_ACCOMPANIST_ID");
        Integer regionCode = cursorAcc.getColumnIndex("ACC_REGION_CODE");
        Integer userType = cursorAcc.getColumnIndex("ACC_USER_TYPE_NAME");
        Integer accLevel = cursorAcc.getColumnIndex("IS_ONLY_FOR_DOCTOR");
        Integer accUserName = cursorAcc.getColumnIndex("ACC_USER_NAME");
        Integer accEmployeeName = cursorAcc.getColumnIndex("Employee_name");
        Integer DcrId = cursorAcc.getColumnIndex("TP_Entry_Id");
        Integer UserCode = cursorAcc.getColumnIndex("ACC_USER_CODE");

        if (cursorAcc.getCount() > 0) {
            do {

                tpacc = new TPAccompanist();
                tpacc.setTP_Entry_Id(cursorAcc.getInt(DcrId));

                tpacc.setTP_Accompanist_Id(cursorAcc.getInt(TPAccId));
                tpacc.setAcc_User_Name(cursorAcc.getString(accUserName));
                tpacc.setAcc_Employee_Name(cursorAcc.getString(accEmployeeName));
                tpacc.setAcc_Region_Code(cursorAcc.getString(regionCode));
                tpacc.setAcc_User_Type_Name(cursorAcc.getString(userType));
                // IS_ONLY_FOR_DOCTOR is read as an int and stored as its string, so 1 becomes "1"
                // and NULL becomes "0".
                tpacc.setIs_Only_For_Doctor(String.valueOf(cursorAcc.getInt(accLevel)));
                tpacc.setAcc_User_Code(cursorAcc.getString(UserCode));
                doctorAccompanist.add(tpacc);
            } while (cursorAcc.moveToNext());
        }
        return doctorAccompanist;
    }

    public void setDoctorAccompanistCB(GetDoctorAccompanistCB getDoctorAccompanistCB) {
        this.getDoctorAccompanist = getDoctorAccompanistCB;
    }


    /**
     * Returns all headers on the date, an empty list when there are none, and null when the query
     * throws.
     */
    public List<TPHeader> getTPHeaderBasedOnDate(String dateStr) {
        List<TPHeader> tpHeaderList = null;
        DBConnectionOpen();
        try {
            String selectQuery = "SELECT * FROM tran_TP_Header WHERE TP_Date=?";
            Cursor c = database.rawQuery(selectQuery, new String[]{String.valueOf(dateStr)});
            tpHeaderList = getTPHeaderDetailsFromCursor(c);
            c.close();
        } catch (Exception ignored) {
        } finally {
            DBConnectionClose();
        }
        return tpHeaderList;
    }

    /**
     * Needs an open connection. Sets the entry's Status and also resets TP_Id to 0.
     * getAppliedMonthWiseCount, getTPHeadersByMonth (non-upload) and getTPCountForLogout select
     * the TP_Id 0 rows this leaves.
     */
    public void changeTheTPStatus(int entry_Id, int status) {
        String strQuery = "UPDATE tran_TP_Header SET Status = " + status + ", TP_Id = 0" + " WHERE TP_Entry_Id = " + entry_Id;
        database.execSQL(strQuery);
    }

    /**
     * Writes status 3, the value named draftStatus, and reports only failures to the listener.
     */
    public void changeTheTPStatusToDraftFromEditClick(int entry_Id, int status) {
        DBConnectionOpen();
        try {
            int draftStatus = 3;
            changeTheTPStatus(entry_Id, draftStatus);
        } catch (Exception ex) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same update as changeTheTPStatus with the caller's status, and it also needs an already open
     * connection.
     */
    public void changeTheTPStatusFromEditClick(int entry_Id, int status) {
        String strQuery = "UPDATE tran_TP_Header SET Status = " + status + ", TP_Id = 0" + " WHERE TP_Entry_Id = " + entry_Id;
        database.execSQL(strQuery);
    }

    /**
     * Writes status 2, the value named appliedStatus, and reports 2 to the listener on success.
     */
    public void updateTheTPStatus(int entry_Id, int status) {
        DBConnectionOpen();
        try {
            int appliedStatus = 2;
            changeTheTPStatus(entry_Id, appliedStatus);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(appliedStatus);
        } catch (Exception ex) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces the SFC rows of one entry. The first row's TP_Entry_Id decides which rows are
     * deleted, so the list must be non-empty and all its rows should belong to that entry. There
     * is no catch, so exceptions propagate after the close.
     */
    public void insertTPSFCBasedOnTPEntryId(List<TPSFC> listSFC) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            database.delete("tran_TP_SFC",
                    "TP_Entry_Id=?",
                    new String[]{String.valueOf(listSFC.get(0).getTP_Entry_Id())});
            for (TPSFC sfc : listSFC) {
                values.clear();
                values.put("TP_Entry_Id", sfc.getTP_Entry_Id());
                values.put("From_Place", sfc.getFrom_Place());
                values.put("To_Place", sfc.getTo_Place());
                values.put("Travel_Mode", sfc.getTravel_Mode());
                values.put("SFC_Category_Mode", sfc.getSFC_Category_name());
                values.put("Distance", sfc.getDistance());
                values.put("Distance_Fare_Code", sfc.getDistance_fare_Code());
                values.put("SFC_Version", sfc.getSFC_Version());
                values.put("SFC_Region_Code", sfc.getSFC_Region_Code());
                values.put("TP_Id", sfc.getTP_Id());
                database.insert("tran_TP_SFC", null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces the doctors of one entry, which the first row's TP_Entry_Id identifies. Errors,
     * including an empty list, are logged and never reach a listener.
     */
    public void insertTPDoctorsBasedOnTPEntryId(List<TPDoctors> listDoctors) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            database.delete("tran_TP_Doctors",
                    "TP_Entry_Id=?",
                    new String[]{String.valueOf(listDoctors.get(0).getTP_Entry_Id())});
            for (TPDoctors doctors : listDoctors) {
                values.clear();
                values.put("TP_Date", doctors.getTP_Date());
                values.put("Doctor_Name", doctors.getDoctor_Name());
                values.put("MDL_NUMBER", doctors.getMDL());
                values.put("Category_Code", doctors.getCategory_Code());
                values.put("CATEGORY_NAME", doctors.getCategory_Name());
                values.put("SPECIALITY_NAME", doctors.getSpeciality_Name());
                values.put("Doctor_Code", doctors.getDoctor_Code());
                values.put("Doctor_Region_Code", doctors.getDoctor_Region_Code());
                values.put("Doctor_Region_Name", doctors.getRegion_Name());
                values.put("TP_Id", doctors.getTP_Id());
                values.put("Local_Area", doctors.getLocal_Area());
                values.put("TP_Entry_Id", doctors.getTP_Entry_Id());

                database.insert("tran_TP_Doctors", null, values);
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces the accompanists of one entry, which the first row identifies. Here
     * ACC_EMPLOYEE_NAME comes from getAcc_Employee_Name. Exceptions propagate after the close.
     */
    public void insertTPAccompanistInsertBasedOnTPEntryId(List<TPAccompanist> listAccompanist) {
        DBConnectionOpen();
        try {
            database.delete("tran_TP_Accompanist",
                    "TP_Entry_Id=?",
                    new String[]{String.valueOf(listAccompanist.get(0).getTP_Entry_Id())});
            ContentValues values = new ContentValues();
            for (TPAccompanist accompanist : listAccompanist) {
                values.clear();
                values.put("ACC_REGION_CODE", accompanist.getAcc_Region_Code());
                values.put("ACC_USER_CODE", accompanist.getAcc_User_Code());
                values.put("ACC_USER_NAME", accompanist.getAcc_User_Name());
                values.put("ACC_USER_TYPE_NAME", accompanist.getAcc_User_Type_Name());
                values.put("ACC_USER_TYPE_CODE", accompanist.getAcc_UserTypeCode());
                values.put("IS_ONLY_FOR_DOCTOR", accompanist.getIs_Only_For_Doctor());
                values.put("ACC_EMPLOYEE_NAME", accompanist.getAcc_Employee_Name());
                values.put("TP_Id", accompanist.getTP_Id());
                values.put("TP_Entry_Id", accompanist.getTP_Entry_Id());
                database.insert("tran_TP_Accompanist", null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Adds product rows to tran_TP_Samples. Each row's TP_Doctor_Id is resolved with GetTPDoctorId
     * from TP_Id, doctor code and region, using the connection opened here; an unmatched doctor
     * stores -1.
     */
    public void tpDoctorsProductsBasedOnTPEntryId(List<TPProduct> tpProductList) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            for (TPProduct tpProduct : tpProductList) {
                values.clear();
                int TP_DoctorId = GetTPDoctorId(tpProduct.getTP_Id(), tpProduct.getDoctor_Code(), tpProduct.getDoctor_Region_Code());
                values.put("TP_Id", tpProduct.getTP_Id());
                values.put("TP_Doctor_Id", TP_DoctorId);
                values.put("TP_Entry_Id", tpProduct.getTP_Entry_Id());
                values.put("Product_Name", tpProduct.getProduct_Name());
                values.put("Quantity", tpProduct.getQuantity_Provided());
                values.put("Product_Code", tpProduct.getProduct_Code());
                values.put("Doctor_Region_Code", tpProduct.getDoctor_Region_Code());
                values.put("Doctor_Code", tpProduct.getDoctor_Code());
                database.insert("tran_TP_Samples", null, values);
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Groups the Status = 2 headers with TP_Id 0 by month and year of TP_Date. Example: two such
     * headers in month 3 and one in month 4 of the same year give the rows (year, 3, 2) and (year,
     * 4, 1).
     */
    public List<TPUploadModel> getAppliedMonthWiseCount() {
        StringBuilder mTPDateBuff = new StringBuilder();
        mTPDateBuff.append("SELECT Year, CAST(Month AS INTEGER), COUNT(TP_Entry_Id) As CountOfTPs");
        mTPDateBuff.append(" FROM ( SELECT strftime('%m',Date(TP_Date)) AS Month,");
        mTPDateBuff.append(" strftime('%Y',Date(TP_Date)) AS Year,TP_Entry_Id FROM");
        mTPDateBuff.append(" tran_TP_Header WHERE Status=2 AND TP_Id = 0 ) Group By Month ,Year");
        List<TPUploadModel> tpUploadModelList = null;
        try {
            DBConnectionOpen();
            Cursor c = database.rawQuery(mTPDateBuff.toString(), null);
            tpUploadModelList = getMonthWiseCount(c);
            c.close();
        } catch (Exception ex) {
            LOG_TRACER.e(ex.getMessage());
        } finally {
            DBConnectionClose();
        }

        return tpUploadModelList;
    }

    private List<TPUploadModel> getMonthWiseCount(Cursor cursor) {
        List<TPUploadModel> tableNamesList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The month column has no alias, so it is looked up by its expression text, which is
            // the name SQLite gives an unaliased result column.
            int monthInd = cursor.getColumnIndex("CAST(Month AS INTEGER)");
            int yearInd = cursor.getColumnIndex("Year");
            int tpCountInd = cursor.getColumnIndex("CountOfTPs");
            do {
                TPUploadModel tpHeader = new TPUploadModel();
                tpHeader.appliedMonth = cursor.getInt(monthInd);
                tpHeader.appliedYear = cursor.getInt(yearInd);
                tpHeader.appliedCount = cursor.getInt(tpCountInd);
                tableNamesList.add(tpHeader);
            } while (cursor.moveToNext());
        }
        return tableNamesList;
    }

    /**
     * Returns the month's Status = 2 headers. With isUpload false it also requires TP_Id 0 and
     * sorts by date; with isUpload true neither applies. Returns null if the query throws.
     */
    public List<TPHeader> getTPHeadersByMonth(String month, boolean isUpload) {
        List<TPHeader> tpHeadersList = null;
        DBConnectionOpen();
        try {
            StringBuilder sqlBuffer = new StringBuilder();
            sqlBuffer.append("SELECT * FROM tran_TP_Header");
            sqlBuffer.append(" WHERE DATE(TP_Date) >=DATE('").append(DateHelper.getStartOrLastDate(month, false)).append("') AND DATE(TP_Date) <= DATE('").append(DateHelper.getStartOrLastDate(month, true)).append("')");
            sqlBuffer.append(" AND Status = ").append(2);
            if (!isUpload) {
                sqlBuffer.append(" AND TP_Id = 0");
                sqlBuffer.append(" ORDER BY DATE(TP_Date) ASC");
            }
            Cursor c = database.rawQuery(sqlBuffer.toString(), null);
            tpHeadersList = getTPHeaderDetailsFromCursor(c);
            c.close();
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }
        return tpHeadersList;
    }

    /**
     * Needs an open connection. Returns each distinct positive TP_Id in the named table. tableName
     * goes into the SQL text directly and must name a table that has a TP_Id column.
     */
    public List<Integer> GetTPIds(String tableName) {
        Cursor c = database.rawQuery(" SELECT TP_Id FROM " + tableName + " WHERE TP_Id >0 GROUP BY TP_Id", null);
        List<Integer> tpIds = getTPIdsFromCursor(c);
        if (c != null && !c.isClosed()) {
            c.close();
        }
        return tpIds;
    }

    private List<Integer> getTPIdsFromCursor(Cursor cursor) {
        List<Integer> tpIds = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                tpIds.add(cursor.getInt(0));
            } while (cursor.moveToNext());
        }
        return tpIds;
    }

    /**
     * For each distinct TP_Id in the table, finds the header's TP_Entry_Id and writes it to every
     * row with that TP_Id, all in one transaction. Example: doctor rows with TP_Id 57 and a header
     * (57, entry 12) end up with TP_Entry_Id 12; with no such header they get -1.
     */
    public void TPEntryIdMigration(String tableName) {
        DBConnectionOpen();
        StringBuilder query = new StringBuilder();
        try {
            database.beginTransaction();
            for (int tpId : GetTPIds(tableName)) {
                query.setLength(0);
                int entryId = getTPEntryId(tpId);
                query.append(" UPDATE ").append(tableName);
                query.append(" SET TP_Entry_Id = ").append(entryId);
                query.append(" WHERE TP_Id = ").append(tpId);
                database.execSQL(query.toString());
            }
            // A failure is logged, and endTransaction then rolls back every update made in this
            // call.
            database.setTransactionSuccessful();
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            database.endTransaction();
            DBConnectionClose();
        }
    }

    /**
     * String.valueOf turns a null remark into the text "null" before it is stored.
     */
    public void updateTPRemarks(String tpRemarks, int entryId) {
        String tpUpdateQuery = "UPDATE tran_TP_Header SET Remarks = ? WHERE TP_Entry_Id = " + entryId;
        try {
            DBConnectionOpen();
            database.execSQL(tpUpdateQuery, new Object[]{String.valueOf(tpRemarks)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts the Status = 1 headers on the date with the given Activity. There is no catch, so
     * errors propagate after the close.
     */
    public int getTPApprovedCount(String tpDate, int activityCode) {
        int tpApprovedCount = 0;
        try {
            DBConnectionOpen();
            String selectQuery = " SELECT COUNT(*) AS tpApprovedCount FROM tran_TP_Header WHERE TP_Date = ? AND Activity = " + activityCode + " AND Status = 1";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(tpDate)});
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                tpApprovedCount = cursor.getInt(cursor.getColumnIndex("tpApprovedCount"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return tpApprovedCount;
    }

    public int getTPCurrentDayCount(String tpDate, int tpStatus) {
        int tpCurrentDayCount = 0;
        try {
            DBConnectionOpen();
            // The status is compared as quoted text; the column's integer affinity makes SQLite
            // convert it, so '2' matches a stored 2.
            String selectQuery = " SELECT COUNT(*) AS tpApprovedCount FROM tran_TP_Header WHERE TP_Date = ? AND Status = '" + tpStatus + "'";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(tpDate)});
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                tpCurrentDayCount = cursor.getInt(cursor.getColumnIndex("tpApprovedCount"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return tpCurrentDayCount;
    }

    /**
     * Counts unfreeze rows with exactly this TP_Date, as TPUnfreezeDatesBulkInsert stored them; 0
     * means the date is not in the list.
     */
    public int getTPUnfreezeDatesCount(String tpDate) {
        int tpCurrentDayCount = 0;
        try {
            DBConnectionOpen();
            String selectQuery = " SELECT COUNT(*) AS tpApprovedCount FROM tran_TP_Unfreeze_Dates WHERE TP_Date = ?";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(tpDate)});
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                tpCurrentDayCount = cursor.getInt(cursor.getColumnIndex("tpApprovedCount"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return tpCurrentDayCount;
    }

    /**
     * Deletes doctors whose TP_Id belongs to a header in the date range. The subquery reads
     * tran_TP_Header, so this must run before deleteTPHeadersforMonth removes those headers.
     */
    public void deleteTPDoctorsforMonth(TPParameterV61 tpParameterV61) {
        String DELETE_QUERY = "DELETE FROM tran_TP_Doctors WHERE TP_Id in " + "(SELECT TP_Id from tran_TP_Header WHERE TP_Date >= ? AND TP_Date <= ?)";
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_QUERY, new Object[]{String.valueOf(tpParameterV61.getStartDate()), String.valueOf(tpParameterV61.getEndDate())});
        } catch (Throwable e) {
            LOG_TRACER.d(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * SFC version of the month delete, found through the headers' TP_Id, with the same order rule
     * relative to deleteTPHeadersforMonth.
     */
    public void deleteTPSFCforMonth(TPParameterV61 tpParameterV61) {
        String DELETE_QUERY = "DELETE FROM tran_TP_SFC WHERE TP_Id in " + "(SELECT TP_Id from tran_TP_Header WHERE TP_Date >= ? AND TP_Date <= ?)";
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_QUERY, new Object[]{String.valueOf(tpParameterV61.getStartDate()), String.valueOf(tpParameterV61.getEndDate())});
        } catch (Throwable ignored) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Accompanist version of the month delete, also found through the headers and also to be run
     * before the headers go.
     */
    public void deleteTPAccompanistMonth(TPParameterV61 tpParameterV61) {
        String DELETE_QUERY = "DELETE FROM tran_TP_Accompanist WHERE TP_Id in " + "(SELECT TP_Id from tran_TP_Header WHERE TP_Date >= ? AND TP_Date <= ?)";
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_QUERY, new Object[]{String.valueOf(tpParameterV61.getStartDate()), String.valueOf(tpParameterV61.getEndDate())});
        } catch (Throwable ignored) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Should run last of the month deletes, because the others find their rows through these
     * headers.
     */
    public void deleteTPHeadersforMonth(TPParameterV61 tpParameterV61) {
        String DELETE_QUERY = "DELETE FROM tran_TP_Header WHERE TP_Date >= ? AND TP_Date <= ?";
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_QUERY, new Object[]{String.valueOf(tpParameterV61.getStartDate()), String.valueOf(tpParameterV61.getEndDate())});
        } catch (Throwable ignored) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Adds headers built from DCR data without clearing existing ones. Status, names, flags and
     * remarks stay NULL in these rows.
     */
    public void TPHeaderInsertFromDCR(List<TPHeader> tpHeader) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            for (TPHeader header : tpHeader) {
                values.clear();
                values.put("TP_Date", header.getTP_Date());
                values.put("CP_Id", header.getCP_Id());
                values.put("CP_Code", header.getCP_Code());
                values.put("Category_Code", header.getCategory_Code());
                values.put("Activity", header.getActivity());
                values.put("Activity_Code", header.getActivity_Code());
                values.put("TP_Day", header.getTP_Day());
                values.put("TP_Id", header.getTP_Id());
                values.put("Work_Place", header.getWork_Area());
                database.insert("tran_TP_Header", null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    public void setMonthWisePendingCount(getMonthWisePendingCount monthWisePendingCount) {
        this.getMonthWisePendingCount = monthWisePendingCount;
    }

    /**
     * Requests per-month counts for the range and apply status. Offline, a bad status and a
     * transport error all go to the failure callback, the first with "No Internet Connection".
     */
    public void callMonthWisePendingCountService(String startDate, String endDate, int applyStatus) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService tp = retrofit.create(TourPlannerService.class);
            Call<APIResponse<TPHeader>> call = tp.getTPMonthWiseCount(startDate, endDate, applyStatus);
            call.enqueue(new Callback<APIResponse<TPHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                    APIResponse<TPHeader> apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<TPHeader> tpList = apiResponse.getResult();
                        getMonthWisePendingCount.onMonthWisePendingCountSuccessCB(tpList);
                    } else {
                        getMonthWisePendingCount.onMonthWisePendingCountFailureCB("Error occured ..");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                    getMonthWisePendingCount.onMonthWisePendingCountFailureCB(t.getMessage());
                }
            });
        } else {
            getMonthWisePendingCount.onMonthWisePendingCountFailureCB("No Internet Connection");
        }
    }

    /**
     * Requests secondary-sales per-month applied counts and reports through the same month-wise
     * listener as callMonthWisePendingCountService.
     */
    public void getSecondarySalesMonthWiseAppliedCount(String startDate, String endDate) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            TourPlannerService tp = retrofit.create(TourPlannerService.class);

            Call<APIResponse<TPHeader>> call = tp.SecondarySalesMonthWiseAppliedCount(startDate, endDate);
            call.enqueue(new Callback<APIResponse<TPHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                    APIResponse<TPHeader> apiResponse = response.body();
                    if (apiResponse != null && apiResponse.getStatus() == 1) {
                        List<TPHeader> tpList = apiResponse.getResult();
                        getMonthWisePendingCount.onMonthWisePendingCountSuccessCB(tpList);
                    } else {
                        getMonthWisePendingCount.onMonthWisePendingCountFailureCB("Error occured ..");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                    getMonthWisePendingCount.onMonthWisePendingCountFailureCB(t.getMessage());
                }
            });
        } else {
            getMonthWisePendingCount.onMonthWisePendingCountFailureCB("No Internet Connection");
        }
    }

    /**
     * Adds accompanists with TP_Id only; TP_Entry_Id stays NULL until something like
     * TPEntryIdMigration fills it in.
     */
    public void TPAccompanistInsertFromDCR(List<TPAccompanist> listTPAccompanist) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            for (TPAccompanist accompanist : listTPAccompanist) {
                values.clear();
                values.put("ACC_REGION_CODE", accompanist.getAcc_Region_Code());
                values.put("ACC_USER_CODE", accompanist.getAcc_User_Code());
                values.put("ACC_USER_NAME", accompanist.getAcc_User_Name());
                values.put("ACC_USER_TYPE_NAME", accompanist.getAcc_User_Type_Name());
                values.put("ACC_USER_TYPE_CODE", accompanist.getAcc_UserTypeCode());
                values.put("IS_ONLY_FOR_DOCTOR", accompanist.getIs_Only_For_Doctor());
                values.put("ACC_EMPLOYEE_NAME", accompanist.getAcc_User_Name());
                values.put("TP_Id", accompanist.getTP_Id());
                database.insert("tran_TP_Accompanist", null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Clears the whole SFC table, then inserts the rows with their given TP_SFC_Id. TP_Entry_Id is
     * not written.
     */
    public void TPSFCBulkInsertFromDCR(List<TPSFC> tpsfcList) {
        DBConnectionOpen();
        try{
            database.delete("tran_TP_SFC",null,null);
            ContentValues contentValues = new ContentValues();
            for (TPSFC tpsfc : tpsfcList){
                contentValues.clear();
                // TP_SFC_Id is the primary key, so a repeated id makes that insert return -1 and
                // the row is skipped without an error.
                contentValues.put("TP_SFC_Id", tpsfc.getTP_SFC_Id());
                contentValues.put("From_Place", tpsfc.getFrom_Place());
                contentValues.put("To_Place", tpsfc.getTo_Place());
                contentValues.put("Travel_Mode", tpsfc.getTravel_Mode());
                contentValues.put("SFC_Category_Mode", tpsfc.getSFC_Category_name());
                contentValues.put("Distance", tpsfc.getDistance());
                contentValues.put("Distance_Fare_Code", tpsfc.getDistance_fare_Code());
                contentValues.put("SFC_Version", tpsfc.getSFC_Version());
                contentValues.put("TP_Id", tpsfc.getTP_Id());
                contentValues.put("Is_Circular_Route_Complete", tpsfc.getIfCircularRouteApplied());
                contentValues.put("Route_Way", tpsfc.getRoute_Way());
                database.insert("tran_TP_SFC", null, contentValues);
            }
        }
        finally {
            DBConnectionClose();
        }
    }

    /**
     * Adds doctors with their given TP_Doctor_Id, keeping only ids, codes and date. An id already
     * in the table makes that insert fail and the row is skipped.
     */
    public void TPDoctorsBulkInsertFromDCR(List<TPDoctors> tpDoctorsList) {
        DBConnectionOpen();
        try{
            ContentValues contentValues = new ContentValues();
            for(TPDoctors tpDoctor : tpDoctorsList){
                contentValues.clear();
                contentValues.put("TP_Date", tpDoctor.getTP_Date());
                contentValues.put("TP_Doctor_Id", tpDoctor.getTP_Doctor_Id());
                contentValues.put("Doctor_Code", tpDoctor.getDoctor_Code());
                contentValues.put("Doctor_Region_Code", tpDoctor.getDoctor_Region_Code());
                contentValues.put("TP_Id", tpDoctor.getTP_Id());
                database.insert("tran_TP_Doctors", null, contentValues);
            }
        }
        finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches headers through the ForAcc header endpoint into getTPHeaderCB, with no network
     * check; the failure path passes the transport error's message.
     */
    public void GetTPHeaderDetailsForAccFromAPI(TPParameterV61 tpParameterV61) {
        TourPlannerService retroMaster = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPHeader>> request = retroMaster.getTPHeaderDetailsForAcc(tpParameterV61);
        request.enqueue(new Callback<APIResponse<TPHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                APIResponse<TPHeader> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPHeader> tpHeaderList = apiResponse.getResult();
                    getTPHeaderCB.GetTPHeaderSuccessCB(tpHeaderList);
                } else {
                    getTPHeaderCB.GetTPHeaderFailureCB("No Record Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                getTPHeaderCB.GetTPHeaderFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Fetches SFC rows through the ForAcc endpoint into getTPSFCCB, using the same "No Record
     * Found" and "Error" texts as the refresh download.
     */
    public void GetTPSFCDetailsForAccFromAPI(TPParameterV61 tpParameterV61) {
        TourPlannerService retroMaster = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPSFC>> request = retroMaster.getTPSFCDetailsForAcc(tpParameterV61);
        request.enqueue(new Callback<APIResponse<TPSFC>>() {
            @Override
            public void onResponse(Call<APIResponse<TPSFC>> call, Response<APIResponse<TPSFC>> response) {
                APIResponse<TPSFC> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPSFC> tpSfcList = apiResponse.getResult();
                    getTPSFCCB.GetTpSFCSuccessCB(tpSfcList);
                } else {
                    getTPSFCCB.GetTpSFCFailureCB("No Record Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPSFC>> call, Throwable t) {
                getTPSFCCB.GetTpSFCFailureCB("Error");
            }
        });
    }

    /**
     * Fetches doctors through the ForAcc endpoint into getTpDoctorsCB; status 1 is required for
     * success.
     */
    public void GetTpDoctorDetailsForAccFromAPI(TPParameterV61 tpParameterV61) {
        TourPlannerService retroMaster = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPDoctors>> request = retroMaster.getTPDoctorsDetailsForAcc(tpParameterV61);
        request.enqueue(new Callback<APIResponse<TPDoctors>>() {
            @Override
            public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {
                APIResponse<TPDoctors> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPDoctors> tpDoctorsList = apiResponse.getResult();
                    getTpDoctorsCB.GetTpDoctorsSuccessCB(tpDoctorsList);
                } else {
                    getTpDoctorsCB.GetTpDoctorsFailureCB("No Record Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                getTpDoctorsCB.GetTpDoctorsFailureCB("Error");
            }
        });
    }

    /**
     * Counts the Status = 1 headers on the date by reading the cursor's row count. A query error
     * counts as 0, and the close runs either way.
     */
    public int getTPStatusForDate(String TPDate) {
        int count = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery("select TP_Entry_Id from tran_TP_Header where Status = 1 and TP_Date = ?", new String[]{TPDate});
            count = cursor.getCount();
            cursor.close();
        } catch (Throwable e) {
            // a failed query counts as no approved entry
        }
        DBConnectionClose();
        return count;
    }

    /**
     * Counts headers with TP_Id 0 and Activity above 0, which are the rows changeTheTPStatus has
     * reset. A failure is logged and returns 0.
     */
    public int getTPCountForLogout() {
        int count = 0;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery("SELECT count(*) FROM tran_TP_Header " +
                    " WHERE TP_Id = 0 AND Activity > 0", null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            String msg = e.getMessage();
            Log.d("Get DCR Master Count", msg);
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Removes what one accompanist's region contributed to an entry: the accompanist row (region
     * and user), that region's doctors, samples and SFC rows, and the header's CP fields when the
     * CP is in that region. An error stops the sequence silently.
     */
    public void deleteTPAccDoctorDetails(String regionCode, int tpEntryId, String userCode) {
        String deleteAccDet = "DELETE  from tran_TP_Accompanist where tran_TP_Accompanist.TP_Entry_Id =?"
                + " AND tran_TP_Accompanist.ACC_REGION_CODE =?" +
                " AND tran_TP_Accompanist.ACC_USER_CODE =?";
        String deleteDoc = "DELETE  from tran_TP_Doctors where tran_TP_Doctors.TP_Entry_Id =?"
                + " AND tran_TP_Doctors.Doctor_Region_Code =?";


        String deleteDocPrsc = "DELETE  from tran_TP_Samples where tran_TP_Samples.TP_Entry_Id =?"
                + " AND tran_TP_Samples.Doctor_Region_Code =?";


        // The CP code, name and region are blanked only when the header's CP_REGION_CODE equals
        // the removed region, so a CP from another region stays.
        String updateHeader = "UPDATE tran_tp_header set " +
                "CP_Code=''," + "CP_Name=''" +
                "," + "CP_REGION_CODE=''" +
                " WHERE TP_Entry_Id=?" +
                " AND CP_REGION_CODE=?";
        String deleteTravel = "DELETE FROM tran_TP_SFC WHERE TP_Entry_Id=?"
                + " AND SFC_Region_Code=?";

        String entryId = String.valueOf(tpEntryId);
        try {
            DBConnectionOpen();
            database.execSQL(deleteAccDet, new Object[]{entryId, regionCode, userCode});
            database.execSQL(deleteDoc, new Object[]{entryId, regionCode});
            database.execSQL(deleteDocPrsc, new Object[]{entryId, regionCode});
            database.execSQL(updateHeader, new Object[]{entryId, regionCode});
            database.execSQL(deleteTravel, new Object[]{entryId, regionCode});
        } catch (Exception e) {
        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }


    /**
     * Loads an entry's header joined to its project activity settings. The inner join gives an
     * empty list when the activity code has no master row.
     */
    public void GetTPActivityDetailsBasedOnTPEntryyId(int tpEntryId) {
        String getActivityDetailsSQLQuery = "SELECT TP_Date,TP_Id,Activity,TP_Entry_Id, " +
                "tran_TP_Header.Activity_Code,"
                + "mst_Project_Activity.Activity_Name,"
                + "mst_Project_Activity.Setting_Name,"
                + "mst_Project_Activity.Setting_Value,"
                + "mst_Project_Activity.Activity_Status"
                + " FROM tran_TP_Header INNER JOIN mst_Project_Activity ON " +
                "tran_TP_Header.Activity_Code = mst_Project_Activity.Activity_Code"
                + " WHERE TP_Entry_Id = " + tpEntryId;
        try {
            DBConnectionOpen();
            Cursor tcursor = database.rawQuery(getActivityDetailsSQLQuery, null);
            List<TPHeader> tpHeaderList = getTPActivityDetailsFromCursor(tcursor);
            tcursor.close();
            getTPHeaderCB.GetTPHeaderSuccessCB(tpHeaderList);
        } catch (Throwable e) {
            try {
                getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
            } catch (Throwable ex) {
                throw ex;
            }
        } finally {
            DBConnectionClose();
        }
    }

    private List<TPHeader> getTPActivityDetailsFromCursor(Cursor cursor) {
        List<TPHeader> tpList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndexTPDate = cursor.getColumnIndex("TP_Date");
            int columnIndexActivity = cursor.getColumnIndex("Activity");
            int columnIndexActivityCode = cursor.getColumnIndex("Activity_Code");
            int columnIndexActivityName = cursor.getColumnIndex("Activity_Name");
            int columnIndexTPId = cursor.getColumnIndex("TP_Id");
            int columnIndexEntryId = cursor.getColumnIndex("TP_Entry_Id");
            int columnIndexSettingName = cursor.getColumnIndex("Setting_Name");
            int columnIndexStatus = cursor.getColumnIndex("Activity_Status");
            int columnIndexSettingValue = cursor.getColumnIndex("Setting_Value");
            do {
                TPHeader tpDetails = new TPHeader();
                tpDetails.setTP_Date(cursor.getString(columnIndexTPDate));
                tpDetails.setActivity(cursor.getInt(columnIndexActivity));
                tpDetails.setActivity_Code(cursor.getString(columnIndexActivityCode));
                tpDetails.setTP_Id(cursor.getInt(columnIndexTPId));
                tpDetails.setTP_Entry_Id(cursor.getInt(columnIndexEntryId));
                tpDetails.setSetting_Name(cursor.getString(columnIndexSettingName));
                // Activity_Status goes into setStatus, and Setting_Value is read as an int.
                tpDetails.setStatus(cursor.getInt(columnIndexStatus));
                tpDetails.setSetting_Value(cursor.getInt(columnIndexSettingValue));
                if (columnIndexActivityName != -1)
                    tpDetails.setActivity_Name(cursor.getString(columnIndexActivityName));
                tpList.add(tpDetails);
            } while (cursor.moveToNext());
        }
        return tpList;
    }

    /**
     * DDL for the header table. TP_Entry_Id AUTOINCREMENT is the local key that child rows refer
     * to, and IF NOT EXISTS lets the statement run again without error.
     */
    public static String CREATETPHeader() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_Header (TP_Entry_Id INTEGER PRIMARY KEY AUTOINCREMENT, TP_Id INTEGER  , TP_Date TEXT, CP_Code TEXT, Category_Code TEXT, Activity INTEGER, Activity_Code TEXT,TP_Day TEXT,CP_Id INTEGER, CP_Name TEXT,Work_Place TEXT, Status INT, Meeting_Place TEXT,Meeting_Time TEXT,UnApprove_Reason TEXT,TP_ApprovedBy TEXT,Approved_Date TEXT, Is_Weekend INT, Is_Holiday INT, CATEGORY_NAME TEXT,Remarks TEXT)";
    }

    /**
     * Temporary header table keyed by TP_Id, with fewer columns than tran_TP_Header.
     */
    public static String CREATETPHeaderTemp() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_Header_temp ( TP_Id INTEGER PRIMARY KEY , TP_Date TEXT, CP_Code TEXT, Category_Code TEXT, Activity INTEGER, Activity_Code TEXT,TP_Day TEXT,CP_Id INTEGER, Work_Place TEXT )";
    }


    /**
     * DDL for samples, keyed by TP_Sample_Id; rows are found by TP_Doctor_Id, TP_Entry_Id and
     * Doctor_Code.
     */
    public static String CREATETPSample() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_Samples (TP_Sample_Id INTEGER PRIMARY KEY AUTOINCREMENT, TP_Id INTEGER  , TP_Doctor_Id INTEGER, TP_Entry_Id INTEGER, Product_Name TEXT, Quantity INT, Product_Code TEXT,Doctor_Region_Code TEXT,Doctor_Code TEXT )";
    }


    /**
     * DDL for the unfreeze dates, which are stored as TP_Date text only.
     */
    public static String CREATETPUnfreezeDates() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_Unfreeze_Dates (TP_Unfreeze_Id INTEGER PRIMARY KEY AUTOINCREMENT, TP_Date TEXT )";
    }

    /**
     * DDL for accompanists; TP_Id is declared TEXT here, while the other tables declare it INT.
     */
    public static String CreateTPAccompanist() {
        return "CREATE TABLE IF NOT EXISTS tran_TP_Accompanist(TP_ACCOMPANIST_ID INTEGER PRIMARY KEY AUTOINCREMENT, ACC_REGION_CODE TEXT,ACC_USER_CODE TEXT,ACC_USER_NAME TEXT,ACC_USER_TYPE_NAME TEXT,ACC_USER_TYPE_CODE TEXT, IS_ONLY_FOR_DOCTOR INTEGER ,ACC_EMPLOYEE_NAME TEXT,TP_Id TEXT )";
    }

    /**
     * DDL for chemists, with TP_Chemist_Id as an autoincrement key and TP_Entry_Id as a plain INT
     * column.
     */
    public static String CreateTPChemist() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_Chemist ( TP_Chemist_Id INTEGER PRIMARY KEY AUTOINCREMENT, Chemist_Code TEXT, Chemist_Region_Name TEXT,Chemist_Region_Code TEXT, Chemist_Name TEXT,TP_Date TEXT, TP_Id INT,Category_Name TEXT, Category_Code TEXT,TP_Entry_Id INT, Local_Area TEXT,MDL_Number TEXT,Speciality_Name TEXT )";
    }


    /**
     * DDL for doctors, with TP_Doctor_Id as an autoincrement key that the sample rows refer to.
     */
    public static String CreateTPDoctors() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_Doctors ( TP_Doctor_Id INTEGER PRIMARY KEY AUTOINCREMENT, Doctor_Code TEXT, Doctor_Region_Code TEXT,TP_Date TEXT,TP_Id INT )";
    }

    /**
     * DDL for SFC rows. TP_SFC_Id INTEGER PRIMARY KEY aliases the rowid, so inserts that leave it
     * out get the next rowid.
     */
    public static String CreateTPSFC() {
        return " CREATE TABLE IF NOT EXISTS tran_TP_SFC (TP_SFC_Id INTEGER PRIMARY KEY,From_Place TEXT, To_Place TEXT, Travel_Mode TEXT, Distance INTEGER, Distance_Fare_Code TEXT, SFC_Version INTEGER, SFC_Category_Mode TEXT, TP_Id INT )";
    }

    public void leaveDetailsOnLine(List<TPHeader> tpHeaderArrayList, String tpDate, String tpId, String entryId) {
    }


}
