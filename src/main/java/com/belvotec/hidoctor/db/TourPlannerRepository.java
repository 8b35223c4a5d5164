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

/**
 * Names of the tour planner tables and columns, plus Retrofit fetches whose results come back only
 * through the callback interfaces declared below. Every fetch reports exactly one success or one
 * failure to its listener.
 */
public class TourPlannerRepository {

    /**
     * Table names are used as literal SQL identifiers, so renaming one here has to match the
     * schema that created the table.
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
    /**
     * Both this and LOCAL_AREA name the local-area column: this one for the chemist table, the
     * other in its upper-case form.
     */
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
    /**
     * Same value as TP_ENTRY_ID. Both names are kept so either reference resolves to the one
     * column.
     */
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
     * The doctor and chemist variants share one string each, so the two tables use the same column
     * name. Changing one constant does not change its twin.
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
    /**
     * Samples reuse the doctor id column name "TP_Doctor_Id" to tie each sample row to a planned
     * doctor.
     */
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
    private static final LogTracer LOG_TRACER = LogTracer.instance(TourPlannerRepository.class);
    /**
     * These listeners are public and assigned directly by callers. The private ones below are held
     * only inside this class.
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
     * Filled from the visit frequency privilege in the constructor. It stays 0 only if
     * construction never reaches the parse.
     */
    int tpVisitFrequentCount = 0;
    int cpSFCCount = 2;

    public TourPlannerRepository(Context context) {
        this.context = context;
        dbHandler = new DatabaseHandler(context);
        // The role is read once here, so a role changed later in preferences is not seen by this
        // instance.
        USER_ROLE = PreferenceUtils.getRole(context);
        privilegeUtil = new PrivilegeUtil(context);
        String cptccnt = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.CP_VISIT_FREQENCY_IN_TP.name());
        // The privilege value must parse as an int. A non-numeric or null value makes
        // Integer.parseInt throw NumberFormatException, so the repository cannot be constructed.
        tpVisitFrequentCount = Integer.parseInt(cptccnt);
    }

    /**
     * Must run before DBConnectionClose. Until it does, database is null and the close call throws
     * NullPointerException.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }


    public void DBConnectionClose() {
        // The isOpen check lets this be called more than once without closing an already closed
        // database.
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * With no network, the failure callback runs synchronously before this method returns.
     * Otherwise the result arrives later through Retrofit's enqueue callback.
     */
    public void getTPUnfreezeDatesFromAPI(TPParameterV61 requestbody) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Asynchronous call to API
            if (requestbody.StartDate == null && requestbody.EndDate == null) {
                requestbody.StartDate = DateHelper.getTPMonthStartDateForAPI();
                requestbody.EndDate = DateHelper.getTPMonthEndDateForAPI();
            }
            RetrofitAPIBuilder.getInstance().create(TourPlannerService.class)
                    .getTPUnfreezeDates(requestbody)
                    .enqueue(new Callback<APIResponse<TPUnfreezeDates>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TPUnfreezeDates>> call, Response<APIResponse<TPUnfreezeDates>> response) {

                            APIResponse tourPlannerAPIResponse = response.body();
                            // Unlike the other fetches, any non-null body counts as success
                            // whatever its status. The result list goes to the listener unchecked
                            // and may be null or empty.
                            if (tourPlannerAPIResponse != null) {
                                if (tourPlannerAPIResponse != null) {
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
                            // getMessage can be null, which yields the text "onFailure :null".
                            getTPDatesCB.getTPDateFailureCB("onFailure :" + t.getMessage());

                        }
                    });
        } else {
            getTPDatesCB.getTPDateFailureCB("No Network");
        }
    }

    /**
     * Doctor details are passed on only when the body is present and its status is 1. Any other
     * status reaches the failure callback as "status - <n>, Message : <text>".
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
     * Chemist rows are parsed as TPDoctors and reported through the same getTpDoctorsCB as the
     * doctor fetch. A listener waiting on both cannot tell from the callback which request
     * answered.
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
     * Same success rule as the doctor fetch: a non-null body with status 1. The list may still be
     * empty.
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
     * Header fetch. A null body, a status other than 1, a transport error and a missing network
     * each reach GetTPHeaderFailureCB with a distinct message prefix.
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
     * Start and end are both the header's TP date, so the request covers that single day for that
     * user.
     */
    public void getFieldTPSFCDetailsForApproval(TPHeader tpHeader) {

        TPParameterV61 parameter = new TPParameterV61();
        parameter.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        parameter.setUserCode(tpHeader.getUser_Code());
        parameter.setStartDate(tpHeader.getTP_Date());
        parameter.setEndDate(tpHeader.getTP_Date());
        // The status is sent as a comma-terminated list, here a single value.
        parameter.setTPStatus("2,");

        getTPSFCDetailsUserPerDayReportFromAPIV61(parameter);
    }

    public void getTpFieldTPSFCDetailsForApproval(TPHeader tpHeader, int pos) {

        TPParameterV61 parameter = new TPParameterV61();
        parameter.setCompanyCode(PreferenceUtils.getCompanyCode(context));
        parameter.setUserCode(tpHeader.getUser_Code());
        parameter.setStartDate(tpHeader.getTP_Date());
        parameter.setEndDate(tpHeader.getTP_Date());
        // The caller's position becomes the status filter, e.g. pos 3 is sent as "3,".
        parameter.setTPStatus(pos + ",");

        getTPSFCDetailsUserPerDayReportFromAPIV61(parameter);
    }

    /**
     * Each interface pairs one success method with one failure method taking a readable message.
     * Implementations should handle both, since a fetch ends in exactly one of them.
     */
    public interface GetTPIdCB {
        void getTPIdSuccessCB(int tpId);

        void getTPIdFailureCB(String msg);
    }

    public interface getMonthWisePendingCount {
        void onMonthWisePendingCountSuccessCB(List<TPHeader> tpHeader);

        void onMonthWisePendingCountFailureCB(String msg);
    }

    /**
     * Failure text is one of "No Network", "response null - No Records", "onFailure :<message>" or
     * a status/message pair.
     */
    public interface GetTPDatesCB {
        void getTPDatesSuccessCB(List<TPUnfreezeDates> tphResultList);
        void getTPDateFailureCB(String msg);

    }

    /**
     * Shared by the doctor and chemist fetches, so both lists arrive through
     * GetTpDoctorsSuccessCB.
     */
    public interface GetTpDoctorsCB {
        void GetTpDoctorsSuccessCB(List<TPDoctors> tpdResultList);
        void GetTpDoctorsFailureCB(String msg);

    }

    public interface GetTPSampleCB {
        void getTPSampleSuccessCB(List<SampleProducts> tpdResultList);
        void getTpSampleFailure(String msg);

    }


    public interface GetTPSFCCB {
        void GetTpSFCSuccessCB(List<TPSFC> tpSFCList);

        void GetTpSFCFailureCB(String msg);

    }

    public interface GetTPHeaderCB {
        void GetTPHeaderSuccessCB(List<TPHeader> tpHeaderList);

        void GetTPHeaderFailureCB(String msg);

    }

    public interface GetTPAccompanistCB {
        void GetTPAccompanistSuccessCB(List<TPAccompanist> tpAccompanist);

        void GetTPAccompanistFailureCB(String msg);

    }

    public interface GetTPHeaderApproveCB {
        void GetTPHeaderApproveSuccessCB(List<TPHeader> Approve);

        void GetTPHeaderApproveFailureCB(String msg);

    }

    public interface GetTPAccompanistApproveCB {
        void GetTPAccompanistApproveSuccessCB(List<TPAccompanist> accompanist);

        void GetTPAccompanistApproveFailureCB(String msg);

    }


    public interface GetTPProduct {
        void GetTpProductSuccess(List<TPProduct> response);

        void GetTpProductFailure(String msg);
    }

    public interface GetTpDoctorDetails {
        void GetTpDoctorSuccess(List<TPDoctors> response);

        void GetTpDoctorFailure(String msg);
    }

    /**
     * Receives the raw APIResponse, so the listener reads status and result itself.
     */
    public interface GetTPTotalCountAndUserWiseCount {
        void onSuccess(APIResponse result);

        void onFailure(String msg);
    }

    /**
     * The int handed to the success method is the resulting sync status of the saved header.
     */
    public interface InsertOrUpdateTPHeaderCB {
        void InsertOrUpdateTPHeaderSuccessCB(int syncStatus);
        void InsertOrUpdateTPHeaderFailureCB(String msg);

    }
   /**
    * Delivers a single header rather than a list.
    */
   public interface GetLeaveDetailsOnline {

        void GetLeaveDetailsOnlineSuccess( TPHeader result);

        void GetLeaveDetailsOnlineFailure(String msg);
    }

    public interface GetTPHeaderRefreshCB {
        void GetTPHeaderRefreshSuccessCB(List<TPHeader> tpHeaderRefreshList);

        void GetTPHeaderRefreshFailureCB(String msg);

    }

    public interface GetTPSummaryCB {
        void GetTPSummarySuccessCB(List<TPSummary> tpSummaryList);

        void GetTPSummaryFailureCB(String msg);

    }

    public interface GetDoctorAccompanistCB {

        void getDoctorAccompanistSuccessCB(List<TPAccompanist> tpAccompanistList);

        void getDoctorAccompanistFailureCB(String msg);

    }

}
