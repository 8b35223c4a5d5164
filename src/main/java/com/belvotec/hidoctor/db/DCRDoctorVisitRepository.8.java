package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.EDDoctorLocationInfo;
import com.belvotec.hidoctor.models.User;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the SQLite statements and Retrofit calls for doctor visits, e-detailing doctor locations
 * and hourly report customers. Several methods return nothing and report through a listener
 * instead, so the matching Set...CB method has to run before the method that uses that listener.
 */
public class DCRDoctorVisitRepository {
    private Context mcontext;
    private DatabaseHandler dbHandler = null;

    private GetDCRDoctorVisitCB getDCRDoctorVisitCB;
    private GetApiResponse getApiResponse;
    private GetEDDoctorLocationInfo getEDDoctorLocationInfo;
    private GetDoctorsVisitFeedbackListener getDoctorVisitFeedbackListener;
    private InsertUpdateDeleteDCRDoctorVisitCB insertUpdateDeleteDCRDoctorVisitCB;
    private SurveyDetails surveyDetails;

    private SQLiteDatabase database = null;

    /**
     * IF NOT EXISTS lets this run on every start without failing once the table exists. The column
     * is spelled Lattitude, and getLatAndLongEDDoctorLocationInfo reads it under that exact name.
     */
    public static String CreateEDDoctorLocationInfo() {
        String CREATE_ED_Doctor_Location_TABLE = "CREATE TABLE IF NOT EXISTS tran_ED_Doctor_Location_Info ( Doctor_Location_Id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "Doctor_Code TEXT, Doctor_Region_Code TEXT, DCR_Actual_Date TEXT, Lattitude TEXT, Longitude TEXT, Geo_Fencing_Deviation_Remarks TEXT, Page_source TEXT)";

        return CREATE_ED_Doctor_Location_TABLE;
    }

    /**
     * The result goes to the GetEDDoctorLocationInfo listener rather than being returned. Any
     * exception, including one from the listener, is turned into the fixed failure message.
     */
    public void getLatAndLongEDDoctorLocationInfo(String doctorRegionCode, String doctorCode){
        String countQuery = "SELECT tran_ED_Doctor_Location_Info.Lattitude, tran_ED_Doctor_Location_Info.Longitude " +
                " FROM tran_ED_Doctor_Location_Info " +
                " WHERE Doctor_Region_Code= ? AND Doctor_Code= ?";
        try {
            DBConnectionOpen();
            Log.d("Customer Personal Query", countQuery);
            // String.valueOf turns a null code into the text "null", so a null argument matches
            // only rows that store that literal text.
            Cursor c = database.rawQuery(countQuery, new String[]{String.valueOf(doctorRegionCode), String.valueOf(doctorCode)});
            List<EDDoctorLocationInfo> edDoctorLocationInfos = getEDDoctorLocationInfoListFromCursor(c);
            c.close();
            getEDDoctorLocationInfo.getEDDoctorLocationInfoSuccessCB(edDoctorLocationInfos);
        } catch (Exception e) {
            Log.d("Get Customer Error", e.getMessage());
            getEDDoctorLocationInfo.getEDDoctorLocationInfoFailureCB("Error get doctor list.");
        }
    }
    /**
     * Removes the location rows of every doctor for the given date. An error is ignored, and the
     * connection is closed in every case.
     */
    public void deleteDoctorEdLocationWith(String date) {
        String query = "DELETE FROM tran_ED_Doctor_Location_Info" + " WHERE DCR_Actual_Date = ?";
        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(date)});
        } catch (Throwable e) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same as the date-only overload, but limited to one doctor on that date.
     */
    public void deleteDoctorEdLocationWith(String date, String doctorCode) {
        String query = "DELETE FROM tran_ED_Doctor_Location_Info" + " WHERE DCR_Actual_Date = ?" + " And Doctor_Code = ?";
        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(date), String.valueOf(doctorCode)});
        } catch (Throwable e) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Posts the visits to the server for deletion. Retrofit's body() is null for a non-2xx
     * response, and that null is passed to the success callback unchanged.
     */
    public void getEDetailingDeleteDoctor(List<DCRDoctorVisit> dcrDoctorVisitList) {
        Call<APIResponse> call = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class)
                .GetInsertEdetailingDoctorDelete(PreferenceUtils.getCompanyCode(mcontext), dcrDoctorVisitList);
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                APIResponse apiResponse = response.body();
                getApiResponse.getEDDoctorLocationInfoSuccessCB(apiResponse);
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                getApiResponse.getEDDoctorLocationInfoFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Replaces the whole table with this list. The delete runs before the loop, so an empty list
     * leaves the table empty.
     */
    public void hourlyReportCustomerBulkInsert(List<DCRDoctorVisit> dcrDoctorVisitList) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            // The table only holds the latest downloaded customers
            database.delete("tran_hourly_report_customers", null, null);
            for (DCRDoctorVisit visit : dcrDoctorVisitList) {
                // The same ContentValues is reused for every row. Without clear(), Visit_Time and
                // Visit_Mode from an earlier visit would carry into a visit that has no date-time.
                values.clear();
                values.put("Customer_Region_Code", visit.getDoctor_Region_Code());
                values.put("Customer_Region_Name", visit.getDoctor_Region_name());
                values.put("Customer_Code", visit.getDoctor_Code());
                values.put("Customer_Name", visit.getDoctor_Name());
                values.put("Speciality_Name", visit.getSpeciality_Name());
                values.put("Category_Code", visit.getCategory_Code());
                values.put("Category_Name", visit.getCategory_Name());
                values.put("Latitude", visit.getLatitude());
                values.put("Longitude", visit.getLongitude());
                values.put("MDL_Number", visit.getMDL_Number());
                values.put("DCR_Actual_Date", visit.getDCR_Actual_Date());
                values.put("Customer_Entity_Type", visit.getCustomer_Entity_Type());
                values.put("Visit_Type", visit.getVisit_Type());
                values.put("Location_Mode", visit.getLocation_mode());
                // Unknown visit types fall back to an on-premise visit
                if (visit.getVisit_Type() == 1) {
                    values.put("Visit_Type_Name", "ON-PREMISE VISIT");
                } else if (visit.getVisit_Type() == 2) {
                    values.put("Visit_Type_Name", "VIRTUAL VISIT");
                } else if (visit.getVisit_Type() == 3) {
                    values.put("Visit_Type_Name", "SITE VISIT DOCTOR NOT MET");
                } else {
                    values.put("Visit_Type_Name", "ON-PREMISE VISIT");
                }
                // Visit_Time and Visit_Mode are written only when a visit date-time exists.
                // Otherwise they are left out of the insert.
                if (!TextUtils.isEmpty(visit.getDoctor_Visit_Date_Time())) {
                    String visitTime = DateHelper.getOnlyTimeFormDateString24HrsFormat(visit.getDoctor_Visit_Date_Time());
                    String visitMode = DateHelper.getDateAndTimeFormatForModeFor24HrsFormat(visit.getDoctor_Visit_Date_Time());
                    if (!TextUtils.isEmpty(visitMode)) {
                        // Locale.US keeps the lowercasing the same whatever the device language
                        // is.
                        visitMode = visitMode.toLowerCase(Locale.US);
                    }
                    values.put("Visit_Time", visitTime);
                    values.put("Visit_Mode", visitMode);
                }
                database.insert("tran_hourly_report_customers", null, values);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns one accompanist per region that has hourly customers on the date, leaving out the
     * user's own region. GROUP BY keeps one customer row per region, so region codes are not
     * repeated. An empty list comes back when there are no such regions or when any step throws.
     */
    public List<DCRAccompanist> getUniqueHourlyCustomerRegionCodes(String dcrActualDate) {
        List<DCRAccompanist> accompanistList = new ArrayList<>();
        List<String> regionCodes = new ArrayList<>();
        try {
            DBConnectionOpen();
            String customerQuery = "select * FROM tran_hourly_report_customers where DCR_Actual_Date = ?" +
                    "  And Customer_Region_Code <> ?" +
                    " GROUP BY Customer_Region_Code";
            Cursor cursor = database.rawQuery(customerQuery, new String[]{String.valueOf(dcrActualDate), String.valueOf(PreferenceUtils.getRegionCode(mcontext))});
            List<DCRDoctorVisit> hourlyReportsCustomerList = getHourlyReportsCustomerList(cursor);
            if (hourlyReportsCustomerList != null && hourlyReportsCustomerList.size() > 0) {
                for (DCRDoctorVisit visit : hourlyReportsCustomerList) {
                    regionCodes.add(visit.getDoctor_Region_Code());
                }
            }
            cursor.close();
            if (regionCodes.size() > 0) {
                // The query gets no bind arguments, so the whole IN list comes from the text that
                // makePlaceholders builds.
                String accompanistQuery = "Select * FROM mst_Accompanist_Details where Region_Code IN (" +
                        dbHandler.makePlaceholders(regionCodes, true) + ") GROUP BY Region_Code";
                Cursor accompanistCursor = database.rawQuery(accompanistQuery, null);
                accompanistList = getDCRAccompanistCursor(accompanistCursor);
                accompanistCursor.close();
            }
        } catch (Throwable e) {
        }
        DBConnectionClose();
        return accompanistList;
    }

    /**
     * True when tran_DCR_Accompanist has at least one row for this DCR and accompanist region. Any
     * error gives false.
     */
    public boolean checkDCRAccompanistWith(int dcrId, String accRegionCode) {
        boolean isAvailable = false;
        try {
            DBConnectionOpen();
            // dcrId is an int, so only digits go into the concatenated text.
            String query = "Select * FROM tran_DCR_Accompanist where DCR_Id='" + dcrId + "' And Acc_Region_Code = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(accRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                isAvailable = true;
            }
            cursor.close();
        } catch (Throwable e) {
        }
        DBConnectionClose();
        return isAvailable;
    }

    /**
     * The caller owns the cursor and closes it. An empty or null cursor gives an empty list.
     */
    private List<DCRAccompanist> getDCRAccompanistCursor(Cursor cursor) {
        List<DCRAccompanist> accompanistList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            // getCount() > 0 is checked first, so moveToFirst lands on a row before the do-while
            // reads it.
            cursor.moveToFirst();
            do {
                DCRAccompanist accompanist = new DCRAccompanist();
                accompanist.setAcc_Region_Code(cursor.getString(cursor.getColumnIndex("Region_Code")));
                accompanist.setAcc_User_Type_Name(cursor.getString(cursor.getColumnIndex("User_Type_Name")));
                accompanist.setAcc_User_Code(cursor.getString(cursor.getColumnIndex("User_Code")));
                accompanist.setAcc_User_Name(cursor.getString(cursor.getColumnIndex("User_Name")));
                accompanist.setEmployee_Name(cursor.getString(cursor.getColumnIndex("Employee_name")));
                // DCR_Id comes from preferences, not from mst_Accompanist_Details, which has no
                // DCR id to read.
                accompanist.setDCR_Id(PreferenceUtils.getDCRId(mcontext));
                // -1 is used because these rows are built from master data, not read back from
                // tran_DCR_Accompanist.
                accompanist.setDCR_Accompanist_Id(-1);
                accompanistList.add(accompanist);
            } while (cursor.moveToNext());
        }
        return accompanistList;
    }

    /**
     * Returns the customers for one date and entity type, or an empty list on any error.
     */
    public List<DCRDoctorVisit> getHourlyReportsCustomer(String dcrActualDate, String customerEntityType) {
        List<DCRDoctorVisit> customerList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = "select * FROM tran_hourly_report_customers where DCR_Actual_Date = ?" +
                    " AND Customer_Entity_Type = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(dcrActualDate), String.valueOf(customerEntityType)});
            customerList = getHourlyReportsCustomerList(cursor);
            cursor.close();
        } catch (Throwable e) {
        }
        DBConnectionClose();
        return customerList;
    }

    /**
     * Each column fills both the Doctor_ and the Entity_ field, so callers can read either one.
     * The caller closes the cursor.
     */
    public List<DCRDoctorVisit> getHourlyReportsCustomerList(Cursor cursor) {
        List<DCRDoctorVisit> customerList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", "" + cursor.getCount());
            cursor.moveToFirst();
            do {
                DCRDoctorVisit visit = new DCRDoctorVisit();
                visit.setDoctor_Code(cursor.getString(cursor.getColumnIndex("Customer_Code")));
                visit.setEntity_Code(cursor.getString(cursor.getColumnIndex("Customer_Code")));
                visit.setDoctor_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
                visit.setEntity_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
                visit.setDoctor_Region_Code(cursor.getString(cursor.getColumnIndex("Customer_Region_Code")));
                visit.setEntity_Region_Code(cursor.getString(cursor.getColumnIndex("Customer_Region_Code")));
                visit.setRegion_Name(cursor.getString(cursor.getColumnIndex("Customer_Region_Name")));
                visit.setEntity_Region_Name(cursor.getString(cursor.getColumnIndex("Customer_Region_Name")));
                visit.setCategory_Code(cursor.getString(cursor.getColumnIndex("Category_Code")));
                visit.setCategory_Name(cursor.getString(cursor.getColumnIndex("Category_Name")));
                visit.setVisit_Time(cursor.getString(cursor.getColumnIndex("Visit_Time")));
                visit.setVisit_Mode(cursor.getString(cursor.getColumnIndex("Visit_Mode")));
                visit.setSpeciality_Name(cursor.getString(cursor.getColumnIndex("Speciality_Name")));
                visit.setMDL_Number(cursor.getString(cursor.getColumnIndex("MDL_Number")));
                // The stored column is Latitude, but the model setter is setLattitude.
                visit.setLattitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                visit.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                visit.setCustomer_Entity_Type(cursor.getString(cursor.getColumnIndex("Customer_Entity_Type")));
                visit.setVisit_Type(cursor.getInt(cursor.getColumnIndex("Visit_Type")));
                visit.setVisit_Type_Name(cursor.getString(cursor.getColumnIndex("Visit_Type_Name")));
                visit.setLocation_mode(cursor.getString(cursor.getColumnIndex("Location_Mode")));
                // tran_hourly_report_customers has no DCR_Id column, so the current DCR id from
                // preferences is attached to each row.
                visit.setDCR_Id(PreferenceUtils.getDCRId(mcontext));
                customerList.add(visit);
            } while (cursor.moveToNext());
        }
        return customerList;
    }

    /**
     * The server list is handed to GetDCRDoctorVisitCB and is not stored here. A caller that wants
     * the list stored passes it to hourlyReportCustomerBulkInsert. A null body, as on an HTTP
     * error, is reported as a failure.
     */
    public void getHourlyReportsCustomers(String dcrDate) {
        Call<APIResponse<DCRDoctorVisit>> call = RetrofitAPIBuilder.getInstance().create(DCRDoctorVisitService.class)
                .getHourlyReportCustomersDetails(PreferenceUtils.getCompanyCode(mcontext),
                        PreferenceUtils.getUserCode(mcontext), dcrDate);
        call.enqueue(new Callback<APIResponse<DCRDoctorVisit>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                APIResponse<DCRDoctorVisit> apiResponse = response.body();
                if (apiResponse != null) {
                    getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(apiResponse.getResult());
                } else {
                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("Something went wrong, Please try again later.");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {
                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("Something went wrong, Please try again later.");
            }
        });
    }


    /**
     * Visit_Id is the AUTOINCREMENT key, and the update methods below match on it together with
     * DCR_Id.
     */
    public static String Create() {

        String CREATE_DOCTOR_VISIT_TABLE = "CREATE TABLE IF NOT EXISTS tran_DCR_Doctor_visit (" +
                " DCR_Id INTEGER " +
                ",Visit_Id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", Doctor_Id INTEGER" +
                ", Doctor_Region_Code TEXT" +
                ", Doctor_Code TEXT" +
                ", Doctor_name TEXT" +
                ", Speciality_Name TEXT" +
                ", Visit_Mode TEXT" +
                ", Visit_Time TEXT" +
                ", IS_Cp_Doctor INTEGER" +
                ", POB_Amount TEXT" +
                ", Category_Code TEXT" +
                ", Is_Acc_Doctor INTEGER" +
                ", Remarks TEXT" +
                ", Lattitude TEXT" +
                ", Longitude TEXT " +
                ",Category_Name TEXT" +
                ",MDL_Number TEXT" +
                ", DCR_Code TEXT" +
                ",DCR_Visit_Code TEXT" +
                ", Geo_Fencing_Deviation_Remarks TEXT" +
                ",Page_source TEXT)";
        return CREATE_DOCTOR_VISIT_TABLE;
    }

    public static String CreateDoctorVisitDateTime() {

        String createDoctorVisitTracker = "CREATE TABLE IF NOT EXISTS tran_DCR_Doctor_visit_Tracker ( Doctor_Visit_Tracker_Id INTEGER PRIMARY KEY AUTOINCREMENT " +
                ",DCR_Id INTEGER, Visit_Id INTEGER, Doctor_Region_Code TEXT, DCR_Actual_Date TEXT, Doctor_Code TEXT, Doctor_name TEXT, Speciality_Name TEXT, " +
                "Doctor_Visit_Date_Time TEXT, Modified_Entity TEXT, Category_Code TEXT, " +
                "MDL_Number TEXT, Lattitude TEXT, Longitude TEXT)";
        return createDoctorVisitTracker;
    }

    /**
     * Writes PunchEndTime and PunchStatus, which this class's Create() does not declare. If either
     * column is absent, execSQL throws and the error is only logged. PunchStatus is always set to
     * 2 here.
     */
    public void updatePunchOutTime(int DCRId, int visitId, String endTime){
        try {
            DBConnectionOpen();

            String updateVisitTypeQuery = "Update tran_DCR_Doctor_visit" +
                    " set " +
                    "PunchEndTime = ? , PunchStatus = 2 " +
                    " where DCR_Id='" + DCRId + "' AND Visit_Id = '" + visitId + "'";
            database.execSQL(updateVisitTypeQuery, new Object[]{String.valueOf(endTime)});

        }catch (Exception e){
            Log.d("parm updateDAQuery", e.getMessage());
        }finally {
            DBConnectionClose();
        }
    }

    /**
     * The int arguments are concatenated and the three strings are bound. A null string is stored
     * as the text "null". entityCode is compared with VISIT_ID, which matches Visit_Id because
     * SQLite column names ignore case.
     */
    public void updateDoctorVisitTypes(int dcrID, int visitType,String visitTypeName,int modeType,int reasonId,String  modeValue,String reasonNotMet,
                                       int entityCode, int is_Call_Average, int is_Coverage){
        try {

            DBConnectionOpen();
            String updateVisitTypeQuery = "UPDATE tran_DCR_Doctor_visit" + " SET" +
                    " Visit_Type =" + visitType + ", Visit_Type_Name = ?," +
                    "Mode_Type=" + modeType + " , Reason_Id=" + reasonId+", is_Call_Average=" + is_Call_Average+",is_Coverage="+is_Coverage+
                    "  ,Mode_Value= ?" + " ,Reason_Not_Met = ?" +
                    " WHERE DCR_Id=" + dcrID + " And VISIT_ID=" + entityCode;
            database.execSQL(updateVisitTypeQuery, new Object[]{String.valueOf(visitTypeName), String.valueOf(modeValue), String.valueOf(reasonNotMet)});

        }catch (Exception e){
            Log.d("parm updateDAQuery", e.getMessage());
        }finally {
            DBConnectionClose();
        }
    }

    public void SetDCRDoctorVisitCB(GetDCRDoctorVisitCB getDCRDoctorVisitCB) {
        this.getDCRDoctorVisitCB = getDCRDoctorVisitCB;
    }

    public void SetGetApiResponse(GetApiResponse getApiResponse) {
        this.getApiResponse = getApiResponse;
    }

    public void SetEDDoctorLocationInfoCB(GetEDDoctorLocationInfo getEDDoctorLocationInfo) {
        this.getEDDoctorLocationInfo = getEDDoctorLocationInfo;
    }

    public void SetDoctorsVisitFeedbackListener(GetDoctorsVisitFeedbackListener getDoctorVisitFeedbackListener) {
        this.getDoctorVisitFeedbackListener = getDoctorVisitFeedbackListener;
    }

    public void SetInsertUpdateDeleteDCRDoctorVisitCB(InsertUpdateDeleteDCRDoctorVisitCB insertUpdateDeleteDCRDoctorVisitCB) {
        this.insertUpdateDeleteDCRDoctorVisitCB = insertUpdateDeleteDCRDoctorVisitCB;
    }

    /**
     * Uses the survey Retrofit instance, not the default one. Only a body with status 1 counts as
     * success. On a network failure t.getMessage() may be null.
     */
    public void getSurveyDetailsForCustomer(String actualDate, int DcrId, String customerCode, User user) {
        Call<APIResponse> call = RetrofitAPIBuilder.getSurveyInstance().create(DCRDoctorVisitService.class).GetSurveyResponseApp(PreferenceUtils.getCompanyCode(mcontext),
                user.getRegionCode(), user.getUserCode(), actualDate, DcrId, customerCode);
        call.enqueue(new Callback<APIResponse>() {
            @Override
            public void onResponse(Call<APIResponse> call, Response<APIResponse> response) {
                APIResponse apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    surveyDetails.surveySuccess(apiResponse);
                } else {
                    surveyDetails.surveyFailure("Error Occurred");
                }
            }

            @Override
            public void onFailure(Call<APIResponse> call, Throwable t) {
                surveyDetails.surveyFailure(t.getMessage());

            }
        });


    }

    public void SetSurveyDetailsCB(SurveyDetails surveyDetails) {
        this.surveyDetails = surveyDetails;
    }

    private void digitalSignatureAvailableAlert() {
        new iOSDialogBuilder(mcontext)
                .setTitle("Alert")
                .setSubtitle("This doctor already visited.")
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(false)
                .setPositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    public interface GetDCRDoctorVisitCB {
        void getDCRDoctorVisitSuccessCB(List<DCRDoctorVisit> dcrDoctorVisitList);

        void getDCRDoctorVisitFailureCB(String errorMsg);
    }

    /**
     * getEDetailingDeleteDoctor reports through this interface despite the method names. Its
     * success result can be null.
     */
    public interface GetApiResponse {
        void getEDDoctorLocationInfoSuccessCB(APIResponse result);

        void getEDDoctorLocationInfoFailureCB(String errorMsg);
    }

    public interface GetDoctorsVisitFeedbackListener {
        void getDoctorVisitSuccessListener(List<DigitalAssets> doctorsVisitFeedback);

        void getDoctorVisitFailureListener(String doctorsVisitFeedbackFailure);

    }

    public interface GetEDDoctorLocationInfo {
        void getEDDoctorLocationInfoSuccessCB(List<EDDoctorLocationInfo> edDoctorLocationInfo);

        void getEDDoctorLocationInfoFailureCB(String errorMsg);
    }

    public interface InsertUpdateDeleteDCRDoctorVisitCB {
        void getInsertUpdateDeleteDCRDoctorVisitSuccessCB(int from);

        void getInsertUpdateDeleteDCRDoctorVisitFailureCB(String errorMsg);
    }

    public interface SurveyDetails {
        void surveySuccess(APIResponse result);


        void surveyFailure(String errorMessage);


    }

}
