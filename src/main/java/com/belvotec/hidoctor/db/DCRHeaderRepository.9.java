package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRLeaveTypeOnline;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Local store for DCR headers, accompanists and travelled places, plus the downloads that feed
 * them. Most methods open and close the shared database themselves. canDownloadThisData,
 * canDownloadThisDataAfterMaster and InsertUnapprovedDCR instead rely on it being open.
 */
public class DCRHeaderRepository {

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;

    private GetDCRAccompanistCB getDCRAccompanistCB;
    private GetDCRLeaveTypeOnlineCB getDCRLeaveTypeOnlineCB;
    private InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB;
    private Context context;
    private Retrofit retrofit;

    /**
     * One flag per matching row, in cursor order, so a date with several entries yields several
     * flags. The list is empty when the date has none.
     */
    private List<Integer> getDCRFlagBasedOnDCRDate(String DCRActualDate)
    {
        List<Integer> flagList = new ArrayList<>();
        String selectQuery = "SELECT Flag FROM tran_DCR_Master WHERE DCR_Actual_Date=?";
        try{
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(selectQuery, new String[]{DCRActualDate});
            if(cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                do{
                    flagList.add(cursor.getInt(cursor.getColumnIndex("Flag")));
                }while (cursor.moveToNext());
            }
            cursor.close();
        }finally {
            DBConnectionClose();
        }
        return flagList;
    }

    /**
     * Counts header rows of this DCR whose Region_code is outside the given list. The result is 0
     * when the query returns nothing.
     */
    public int getDCRAccompanistHeaderCount(int dcrId, List<String> userCodeList){
        int dcrHeaderCount = 0;
        try{
            DBConnectionOpen();
            String query = " SELECT COUNT(*) AS headerDetailsCount FROM tran_DCR_Master WHERE DCR_Id = "+dcrId
                    + "  AND Region_code NOT IN (" + dbHandler.makePlaceholders(userCodeList, true) + ")";
            Cursor cursor = database.rawQuery(query, null);
            if(cursor!=null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                dcrHeaderCount = cursor.getInt(cursor.getColumnIndex("headerDetailsCount"));
            }
            cursor.close();
        }finally{
            DBConnectionClose();
        }
        return dcrHeaderCount;
    }

    /**
     * Same count for travelled places, filtered on SFC_Region_Code.
     */
    public int getDCRAccompanistTravelledPlacesCount(int dcrId, List<String> userCodeList){
        int dcrAccompanistTPcount = 0;
        try{
            DBConnectionOpen();
            String query = " SELECT COUNT(*) AS travelledPlacesCount FROM tran_DCR_Travelled_Places WHERE DCR_Id = "+dcrId
                    + "  AND SFC_Region_Code NOT IN (" + dbHandler.makePlaceholders(userCodeList, true) + ")";
            Cursor cursor = database.rawQuery(query, null);
            if(cursor!=null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                dcrAccompanistTPcount = cursor.getInt(cursor.getColumnIndex("travelledPlacesCount"));
            }
            cursor.close();
        }finally{
            DBConnectionClose();
        }
        return dcrAccompanistTPcount;
    }



    /**
     * The accompanist callback must be set before calling, since every outcome, including no
     * network, is reported through it.
     */
    public void GetDCRAccomapanistDetailsFromAPI(String startDate, String endDate, String userCode) {
        if(NetworkUtils.isNetworkAvailable(this.context)) {
            Retrofit apiObj = RetrofitAPIBuilder.getInstance();
            DCRHeaderService dcrHeaderService = apiObj.create(DCRHeaderService.class);

            Call<APIResponse<DCRAccompanist>> call = dcrHeaderService.GetDCRAccompanists(startDate, endDate,userCode);
            call.enqueue(new Callback<APIResponse<DCRAccompanist>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRAccompanist>> call, Response<APIResponse<DCRAccompanist>> response) {
                    APIResponse<DCRAccompanist> res = response.body();
                    if (res != null) {
                        if (res != null && res.getStatus() == 1) {

                            List<DCRAccompanist> dcrAccompanistsList = res.getResult();
                            getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistsList);
                        } else {
                            getDCRAccompanistCB.getDCRAccompanistFailureCB("status - " + res.getStatus() + ", Message : " + res.getMessage());
                        }
                    } else {
                        getDCRAccompanistCB.getDCRAccompanistFailureCB("response null - No Records");
                    }
                }
                @Override
                public void onFailure(Call<APIResponse<DCRAccompanist>> call, Throwable t) {
                    getDCRAccompanistCB.getDCRAccompanistFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDCRAccompanistCB.getDCRAccompanistFailureCB("No Network");
        }

    }

    /**
     * There is no network check here. A null body and any status other than 1 are both reported as
     * "No Records Found".
     */
    public void GetDCRAccompanistDetailsFromAPIV59(DCRParameterV59 dcrParameterV59) {
        Retrofit apiObj = RetrofitAPIBuilder.getInstance();
        DCRHeaderService dcrHeaderService = apiObj.create(DCRHeaderService.class);

        Call<APIResponse<DCRAccompanist>> call = dcrHeaderService.GetDCRAccompanistV59(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRAccompanist>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRAccompanist>> call, Response<APIResponse<DCRAccompanist>> response) {
                APIResponse<DCRAccompanist> res = response.body();
                if (res != null && res.getStatus()== 1) {

                    List<DCRAccompanist> dcrAccompanistsList = res.getResult();
                    getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistsList);
                }else {
                    getDCRAccompanistCB.getDCRAccompanistFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRAccompanist>> call, Throwable t) {
                getDCRAccompanistCB.getDCRAccompanistFailureCB(t.getMessage());
            }
        });
    }

    /**
     * Goes through the doctor visit service but reports through the accompanist callback, so it
     * shares its listener with the other accompanist downloads.
     */
    public void GetInheritAccompanistDetailsFromAPIV59(DCRParameterV59 dcrParameterV59){
        Retrofit apiObj = RetrofitAPIBuilder.getInstance();
        DCRDoctorVisitService dcrDoctorVisitService = apiObj.create(DCRDoctorVisitService.class);

        Call<APIResponse<DCRAccompanist>> call = dcrDoctorVisitService.GetDCRInheritanceAccompanist(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRAccompanist>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRAccompanist>> call, Response<APIResponse<DCRAccompanist>> response) {
                APIResponse<DCRAccompanist> res = response.body();
                if (res != null && res.getStatus()== 1) {

                    List<DCRAccompanist> dcrAccompanistsList = res.getResult();
                    getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistsList);
                }else {
                    getDCRAccompanistCB.getDCRAccompanistFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRAccompanist>> call, Throwable t) {
                getDCRAccompanistCB.getDCRAccompanistFailureCB(t.getMessage());
            }
        });

    }


    /**
     * Expects the database to be open already, as UpdateDCRMasterFromAPI leaves it; this method
     * never opens or closes it. The result is 1 or -1, never a DCR_Id, and the dcrCode argument is
     * overwritten and not used.
     */
    public int canDownloadThisData(String dcrCode, int flag,String dcrActualDate) {
        String selectQuery = "SELECT IFNULL(DCR_Code,'') AS DCR_Code, IFNULL(DCR_Status,-1) AS DCR_Status, DCR_Id From tran_DCR_Master WHERE DCR_Actual_Date=? AND Flag=" + flag;
        int dcrStatus = -1;
        int dcrId = -1;
        try{
            Cursor cursor = this.database.rawQuery(selectQuery, new String[]{String.valueOf(dcrActualDate)});
            // Every local row for this date and flag is deleted along with its details, and
            // download is allowed. A later UpdateDCRMasterFromAPI insert then replaces them.
            if(cursor != null && cursor.getCount() > 0){
                // existing local entries for this date and flag are removed before the download
                DeleteDCR deleteDCR = new DeleteDCR(this.context);
                cursor.moveToFirst();
                do {
                    dcrCode = cursor.getString(cursor.getColumnIndex("DCR_Code"));
                    dcrStatus = cursor.getInt(cursor.getColumnIndex("DCR_Status"));
                    dcrId = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                    deleteDCR.DeleteDCRDetailsBasedOnDCRId(dcrId);
                } while (cursor.moveToNext());
                cursor.close();
                return 1;
            }
            // With no matching rows, download is refused only when getActivityCount returns
            // exactly 2 for the date.
            int leaveCnt=getActivityCount(dcrActualDate);
            if(leaveCnt!=2){
                return 1;
            }

        }catch (Exception ex){
            return -1;
        }

        return -1;
    }

    /**
     * Expects an already open database. Only the first row matching the code and flag is read, and
     * its DCR_Id is returned only when its DCR_Status is 0. Otherwise the result is -1.
     */
    public int canDownloadThisDataAfterMaster(String dcrCode, int flag) {
        String selectQuery = "SELECT IFNULL(DCR_Status,-1) AS DCR_Status, DCR_Id FROM tran_DCR_Master WHERE DCR_Code=? AND Flag=" + flag;
        int dcrStatus = -1;
        int dcrId = -1;
        try{
            Cursor cursor = this.database.rawQuery(selectQuery, new String[]{String.valueOf(dcrCode)});
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                dcrStatus = cursor.getInt(cursor.getColumnIndex("DCR_Status"));
                dcrId = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();
                if(dcrStatus == 0){
                    return dcrId;
                }
            }
        }catch (Exception ex){
            Log.d("ErrorRead-Trave", ex.getMessage());
            return -1;
        }
        return -1;
    }

    /**
     * Expects an already open database. The row id from insert is returned, and insert itself
     * gives -1 on failure. An id beyond the int range fails parseInt and also yields -1.
     */
    public int InsertUnapprovedDCR(String DCRDate, int flag){
        ContentValues contentValues = new ContentValues();
        try{
            contentValues.put("DCR_Status",-1);
            contentValues.put("Flag", flag);
            contentValues.put("DCR_Actual_Date", DCRDate);
            String dcrID = "" + this.database.insert("tran_DCR_Master", null, contentValues);
            return Integer.parseInt(dcrID);
        }catch (Exception ex){
            return -1;
        }

    }

public void UpdateDCRMasterFromAPI(List<DCRHeader> dcrHeaderList) {

    try {
        DBConnectionOpen();
        for (int i = 0; i < dcrHeaderList.size(); i++) {
            DCRHeader dcrHeader = dcrHeaderList.get(i);
            int isSubmitted = dcrHeader.getDCR_Status();
            // Only headers with DCR_Status 0 that did not come from PAY_WS are stored. Calling
            // equals on the constant also treats a null Source_Of_Entry as not PAY_WS.
            if(isSubmitted == 0 && !"PAY_WS".equals(dcrHeader.getSource_Of_Entry()))
            {
                int dcrId =  canDownloadThisData(dcrHeader.getDCR_Code(),dcrHeader.getFlag(),dcrHeader.getDCR_Actual_Date());
                ContentValues values = new ContentValues();
                if(dcrId>-1) {

                    String activityDate = dcrHeader.getDCR_Actual_Date();
                    values.clear();
                    values.put("DCR_Code", dcrHeader.getDCR_Code());
                    values.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
                    values.put("DCR_Entered_Date", dcrHeader.getDCR_Entered_Date());
                    values.put("DCR_Status", dcrHeader.getDCR_Status());
                    values.put("Flag", dcrHeader.getFlag());
                    values.put("CP_Name", dcrHeader.getCP_Name());
                    values.put("Place_Worked", dcrHeader.getPlace_Worked());
                    values.put("Category_Name", dcrHeader.getCategory_Name());
                    values.put("Travelled_KMS", dcrHeader.getTravelled_KMS());
                    values.put("Total_KM_Travel", dcrHeader.getTotal_Km_Travel());
                    values.put("CP_Code", dcrHeader.getCP_Code());
                    values.put("Start_Time", dcrHeader.getStart_Time());
                    values.put("End_Time", dcrHeader.getEnd_Time());
                    // The punch times are filled from the same server start and end times.
                    values.put("Punch_Start_Time", dcrHeader.getStart_Time());
                    values.put("Punch_End_Time", dcrHeader.getEnd_Time());
                    values.put("Approved_By", dcrHeader.getApproved_By());
                    values.put("Unapprove_reason", dcrHeader.getUnapprove_Reason());
                    values.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
                    values.put("Reason", dcrHeader.get_Reason());
                    values.put("Region_code", dcrHeader.getRegion_Code());
                    values.put("Dcr_Entry_Start_Time", dcrHeader.getDcr_Entry_Start_Time());
                    values.put("Dcr_Entry_End_Time", dcrHeader.getDcr_Entry_End_Time());
                    values.put("Activity_Count", dcrHeader.getActivity_Count());

                    database.insert("tran_DCR_Master", null, values);

                    // Runs after the insert, so the Activity_Count written to the calendar
                    // includes the row just added. The calendar row takes the server's DCR_Status,
                    // which is always 0 on this path.
                    String query = "UPDATE tran_Calendar_Header SET Activity_Count = ?, DCR_Status = " + dcrHeader.getDCR_Status() + " WHERE Activity_Date = ?";
                    database.execSQL(query, new Object[]{String.valueOf(getActivityCount(activityDate)), String.valueOf(activityDate)});
                }
            }

        }
    } finally {
        DBConnectionClose();
    }

}

    public void UpdateDCRAccompanistFromAPI(List<DCRAccompanist> dcrAccompanistList) {
        try {
            DBConnectionOpen();

            for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                String DCRCode = dcrAccompanist.getDCR_Code();
                database.delete("tran_DCR_Accompanist", "DCR_Code = ?", new String[]{String.valueOf(DCRCode)});
            }
            // Every DCR_Code in the list is cleared in a separate first pass, so several
            // accompanists sharing one DCR_Code all survive. Deleting inside the insert loop would
            // wipe the rows just inserted for the same code.
            for (int i = 0; i < dcrAccompanistList.size(); i++) {
                DCRAccompanist dcrAccompanist = dcrAccompanistList.get(i);
                String DCRCode = dcrAccompanist.getDCR_Code();

                ContentValues values = new ContentValues();
                if (values != null) {
                    values.clear();
                    values.put("Acc_Region_Code", dcrAccompanist.getAcc_Region_Code());
                    values.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
                    values.put("Acc_User_Code", dcrAccompanist.getAcc_User_Code());
                    values.put("Acc_user_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
                    values.put("Is_Only_For_Doctor", dcrAccompanist.getIs_Only_For_Doctor());
                    values.put("Acc_Start_Time", dcrAccompanist.getAcc_Start_Time());
                    values.put("Acc_End_Time", dcrAccompanist.getAcc_End_Time());
                    values.put("DCR_Code", dcrAccompanist.getDCR_Code());
                    values.put("Employee_Name", dcrAccompanist.getEmployee_Name());

                    database.insert("tran_DCR_Accompanist", null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }

    }

    public void UpdateInheritDCRAccompanistFromAPI(List<DCRAccompanist> dcrAccompanistList) {
        try {
            DBConnectionOpen();

            for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                String query = "UPDATE tran_DCR_Accompanist SET Is_Customer_Data_Inherited = ? WHERE DCR_Code = ? And Acc_User_Code = ? And Acc_Region_Code = ?";
                // Only existing rows matching code, user and region are changed; nothing is
                // inserted. String.valueOf turns a null field into the text "null", which then
                // never matches a NULL column.
                database.execSQL(query, new Object[]{
                        String.valueOf(dcrAccompanist.getIs_Customer_Data_Inherited()),
                        String.valueOf(dcrAccompanist.getDCR_Code()),
                        String.valueOf(dcrAccompanist.getAcc_User_Code()),
                        String.valueOf(dcrAccompanist.getAcc_Region_Code())});
            }
        } finally {
            DBConnectionClose();
        }

    }


    public void UpdateDCRTravelledPlacesFromAPI(List<DCRTravelledPlaces> dcrTravelledPlacesList) {
        try {
            DBConnectionOpen();

            for (int i = 0; i < dcrTravelledPlacesList.size(); i++) {

                DCRTravelledPlaces dcrTravelledPlaces = dcrTravelledPlacesList.get(i);

                // Legs with a null or empty From_Place or To_Place are skipped. Rows are only
                // appended; nothing already stored for the DCR is removed first.
                if (!TextUtils.isEmpty(dcrTravelledPlaces.getFrom_Place()) && !TextUtils.isEmpty(dcrTravelledPlaces.getTo_Place())) {
                    String DCRCode = dcrTravelledPlaces.getDCR_Code();
                    int flag = dcrTravelledPlaces.getFlag();
                    ContentValues values = new ContentValues();
                    if (values != null) {
                        values.put("From_Place", dcrTravelledPlaces.getFrom_Place());
                        values.put("To_Place", dcrTravelledPlaces.getTo_Place());
                        values.put("Travel_Mode", dcrTravelledPlaces.getTravel_Mode());
                        values.put("Distance", dcrTravelledPlaces.getDistance());
                        values.put("SFC_Category_Name", dcrTravelledPlaces.getSFC_Category_Name());
                        values.put("SFC_Version", dcrTravelledPlaces.getSFC_Version());
                        values.put("Distance_Fare_Code", dcrTravelledPlaces.getDistance_Fare_Code());
                        values.put("Route_Way", dcrTravelledPlaces.getRoute_Way());
                        values.put("flag", dcrTravelledPlaces.getFlag());
                        values.put("DCR_Id", dcrTravelledPlaces.getDCR_Id());
                        values.put("DCR_Code", dcrTravelledPlaces.getDCR_Code());
                        values.put("Is_Circular_Route_Complete", dcrTravelledPlaces.getIfCircularRouteApplied());
                        values.put("Is_TP_Place", dcrTravelledPlaces.getIs_TP_Place());
                        values.put("Covid_Zone", dcrTravelledPlaces.getZone_Status());

                        database.insert("tran_DCR_Travelled_Places", null, values);
                    }
                }
            }
        } finally {
            DBConnectionClose();
        }

    }

    public void leaveDetailsOnline(String fromDt, String toDt, DCRLeaveTypeOnline dcrLeaveTypeOnline) {
        if(NetworkUtils.isNetworkAvailable(this.context)) {
            retrofit = RetrofitAPIBuilder.getInstance();
            DCRHeaderService dcrHeaderService = retrofit.create(DCRHeaderService.class);
            List<DCRLeaveTypeOnline>  dcrNewLeaveTypeOnlines = new ArrayList<>();
            // The single leave object is sent wrapped in a one-element list.
            dcrNewLeaveTypeOnlines.add(dcrLeaveTypeOnline);
            String json = new Gson().toJson(dcrNewLeaveTypeOnlines);
            Log.d("Online Leave Object:",json);
            Call<APIResponse<DCRLeaveTypeOnline>> call = dcrHeaderService.GetLeaveDetailsOnline(fromDt, toDt,dcrNewLeaveTypeOnlines);
            call.enqueue(new Callback<APIResponse<DCRLeaveTypeOnline>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRLeaveTypeOnline>> call, Response<APIResponse<DCRLeaveTypeOnline>> response) {
                    // Only status 1 delivers results. Status 0 passes the server message, and
                    // every other outcome, including no network, passes an empty message.
                    APIResponse<DCRLeaveTypeOnline> res = response.body();
                    if (res != null && res.getStatus() == 1) {
                        List<DCRLeaveTypeOnline> dcrLeaveTypeOnlineList = res.getResult();
                        getDCRLeaveTypeOnlineCB.getDCRLeaveTypeOnlineSuccessCB(dcrLeaveTypeOnlineList);
                    } else if (res != null && res.getStatus() == 0) {
                        getDCRLeaveTypeOnlineCB.getDCRLeaveTypeOnlineFailureCB(res.getMessage());
                    } else {
                        getDCRLeaveTypeOnlineCB.getDCRLeaveTypeOnlineFailureCB("");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRLeaveTypeOnline>> call, Throwable t) {
                    getDCRLeaveTypeOnlineCB.getDCRLeaveTypeOnlineFailureCB("");
                }
            });
        } else {
            getDCRLeaveTypeOnlineCB.getDCRLeaveTypeOnlineFailureCB("");
        }
    }

    public void DCRAccompanistBulkInsert(List<DCRAccompanist> dcrAccompanistList) {
        this.DBConnectionOpen();
        try {
            // The whole accompanist table is emptied, not just the DCRs in the list. An empty list
            // therefore leaves the table empty.
            database.delete("tran_DCR_Accompanist", null, null);

            ContentValues values = new ContentValues();
            for (DCRAccompanist dcrAccompanist : dcrAccompanistList){
                values.clear();
                values.put("Acc_Region_Code", dcrAccompanist.getAcc_Region_Code());
                values.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
                values.put("Acc_User_Code", dcrAccompanist.getAcc_User_Code());
                values.put("Acc_user_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
                values.put("Is_Only_For_Doctor", dcrAccompanist.getIs_Only_For_Doctor());
                values.put("Acc_Start_Time", dcrAccompanist.getAcc_Start_Time());
                values.put("Acc_End_Time", dcrAccompanist.getAcc_End_Time());
                values.put("DCR_Code", dcrAccompanist.getDCR_Code());
                values.put("Employee_Name", dcrAccompanist.getEmployee_Name());

                database.insert("tran_DCR_Accompanist", null, values);
            }
        } finally {
            this.DBConnectionClose();
        }
    }

    public void dcrAccompanistBulkInsertForHR(List<DCRAccompanist> dcrAccompanistList) {
        this.DBConnectionOpen();

        // Rows are appended without any delete and are linked by DCR_Id; DCR_Code is not stored.
        ContentValues accompanistValues = new ContentValues();
        try{
            for (DCRAccompanist dcrAccompanist : dcrAccompanistList) {
                accompanistValues.clear();
                accompanistValues.put("Acc_Region_Code", dcrAccompanist.getAcc_Region_Code());
                accompanistValues.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
                accompanistValues.put("Acc_User_Code", dcrAccompanist.getAcc_User_Code());
                accompanistValues.put("Acc_user_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
                accompanistValues.put("Is_Only_For_Doctor", dcrAccompanist.getIs_Only_For_Doctor());
                accompanistValues.put("Acc_Start_Time", dcrAccompanist.getAcc_Start_Time());
                accompanistValues.put("Acc_End_Time", dcrAccompanist.getAcc_End_Time());
                accompanistValues.put("Employee_Name", dcrAccompanist.getEmployee_Name());
                accompanistValues.put("DCR_Id", dcrAccompanist.getDCR_Id());

                // insert reports a row-level SQL error by returning -1 rather than throwing, so
                // such rows still end in the success callback.
                database.insert("tran_DCR_Accompanist", null, accompanistValues);
            }
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(1);
        }catch (Exception ex){
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(ex.getMessage());
        }finally {
            this.DBConnectionClose();
        }

    }

    public void InsertGreytipLeaves(List<DCRHeader> dcrHeaderList) {
        DCRCalendarRepository dcrRepository = new DCRCalendarRepository(this.context);
        Log.d("HDGreytip","InsertGreytip");
        // Each header is handled on its own: the leave is inserted when the date has no header,
        // and existing headers are replaced when the leave's status is 1 or 2.
        for (DCRHeader header : dcrHeaderList) {
            Log.d("HiDocActivityDate", header.getDCR_Actual_Date());
            int headerCount = dcrRepository.getActivityCount(header.getDCR_Actual_Date());
            //if headercount == 0, no header is available for the date
            if (headerCount == 0) {
                List<DCRHeader> d = new ArrayList<>();
                d.add(header);
                DCRGreytipLeaveInsert(d);
            }else if(headerCount >0 && ( header.getDCR_Status() == 1 || header.getDCR_Status() == 2 )){
                // existing entries of the date are deleted before the leave is inserted
                DeleteDCR deleteDCR = new DeleteDCR(this.context);
                List<Integer> dcrIdList = GetDCRId(header.getDCR_Actual_Date());
                for (int dcrId : dcrIdList) {
                    deleteDCR.DeleteDCRDetailsBasedOnDCRId(dcrId);
                }
                List<DCRHeader> d = new ArrayList<>();
                d.add(header);
                DCRGreytipLeaveInsert(d);
            }else if(headerCount >0 && !(header.getDCR_Status() == 0 && headerCount==2)){
                List<DCRHeader> d = new ArrayList<>();
                d.add(header);
                DCRGreytipLeaveInsert(d);
            }

        }
        Log.d("HDGreytip","InsertGreytip-Completed");
    }
}
