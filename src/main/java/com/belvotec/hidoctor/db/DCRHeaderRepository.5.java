package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ************************************************************************
 * FileName            :   DCRHeaderRepository.java
 * <p>
 * Description         :   Contains the DAO methods related to Daily Call Report Header Details
 * **************************************************************************
 */

public class DCRHeaderRepository {

    /**
     * One database field is shared by all methods. Each public method opens and closes it, so
     * calls on one instance must not overlap.
     */
    private Context context;

    /**
     * The callbacks must be set before calling the methods that report through them.
     */
    private InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB;
    private GetDCRHeaderCB getDCRHeaderCB;
    private GetDCRAccompanistCB getDCRAccompanistCB;

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;

    public void DCRInsertTravelledPlaces(DCRTravelledPlaces dcrTravelledPlaces, boolean isDeleteProducts, String nextRouteStartingPoint) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();

            //Get the DCR Travel Id
            int dcrTravelId = dcrTravelledPlaces.getDCR_Travel_Id();

            // A travel id of -1 marks a leg not yet stored, so it is inserted. Any other id
            // updates the existing row with that DCR_Travel_Id.
            if (dcrTravelId == -1) {
                values.put("From_Place", dcrTravelledPlaces.getFrom_Place());
                values.put("To_Place", dcrTravelledPlaces.getTo_Place());
                values.put("Travel_Mode", dcrTravelledPlaces.getTravel_Mode());
                values.put("Distance", dcrTravelledPlaces.getDistance());
                values.put("SFC_Category_Name", dcrTravelledPlaces.getSFC_Category_Name());
                values.put("Distance_Fare_Code", dcrTravelledPlaces.getDistance_Fare_Code());
                values.put("SFC_Version", dcrTravelledPlaces.getSFC_Version());
                values.put("Route_Way", dcrTravelledPlaces.getRoute_Way());
                values.put("flag", dcrTravelledPlaces.getFlag());
                values.put("DCR_Id", dcrTravelledPlaces.getDCR_Id());
                values.put("SFC_Region_Code",dcrTravelledPlaces.getSFC_Region_Code());
                values.put("Covid_Zone",dcrTravelledPlaces.getZone_Status());
                updateTravelledKMsInMaster(dcrTravelledPlaces.getDCR_Id());
                long insertId = database.insert("tran_DCR_Travelled_Places", null, values);
                // SQLiteDatabase.insert returns -1 when the insert fails, and that value still
                // reaches the success callback. An id beyond int range makes parseInt throw, which
                // ends in the failure callback.
                insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(insertId)));
            } else {
                values.put("From_Place", dcrTravelledPlaces.getFrom_Place());
                values.put("To_Place", dcrTravelledPlaces.getTo_Place());
                values.put("Travel_Mode", dcrTravelledPlaces.getTravel_Mode());
                values.put("Distance", dcrTravelledPlaces.getDistance());
                values.put("SFC_Category_Name", dcrTravelledPlaces.getSFC_Category_Name());
                values.put("Distance_Fare_Code", dcrTravelledPlaces.getDistance_Fare_Code());
                values.put("SFC_Version", dcrTravelledPlaces.getSFC_Version());
                values.put("Route_Way", dcrTravelledPlaces.getRoute_Way());
                values.put("flag", dcrTravelledPlaces.getFlag());
                values.put("DCR_Id", dcrTravelledPlaces.getDCR_Id());
                values.put("SFC_Region_Code",dcrTravelledPlaces.getSFC_Region_Code());
                values.put("Covid_Zone",dcrTravelledPlaces.getZone_Status());
                updateTravelledKMsInMaster(dcrTravelledPlaces.getDCR_Id());
                long update = database.update("tran_DCR_Travelled_Places", values, "DCR_Travel_Id=" + dcrTravelId, null);

                String toPlace = dcrTravelledPlaces.getTo_Place();
                // Later legs are removed only when isDeleteProducts is set and the next leg's
                // starting point no longer matches this leg's To_Place. Two nulls count as a
                // match. Every row of the same DCR with a higher DCR_Travel_Id is treated as a
                // later leg and deleted.
                if ((isDeleteProducts) && !(nextRouteStartingPoint == null ? toPlace == null : nextRouteStartingPoint.equals(toPlace))) {
                    String deleteQuery = "DELETE FROM tran_DCR_Travelled_Places WHERE DCR_Id=" + dcrTravelledPlaces.getDCR_Id() + " AND DCR_Travel_Id>" + dcrTravelId;
                    database.execSQL(deleteQuery);
                }
                // update returns the number of rows changed, so 0 here means no leg had that id.
                // That is still reported as success.
                insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(update)));
            }
        } catch (Throwable ex) {
            // Any Throwable, including a bad id conversion, ends here. The message passed on may
            // be null.
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(ex.getMessage());
        } finally {
            // The connection is closed only while still open.
            if (database.isOpen())
                DBConnectionClose();
        }
    }

    /**
     * Rewrites a stored leg by its DCR_Travel_Id and returns the number of rows changed.
     * SFC_Region_Code and Covid_Zone are not written, so they keep their stored values. Exceptions
     * reach the caller, but the connection is always closed.
     */
    public long UpdateSFCVersion(DCRTravelledPlaces dcrTravelledPlaces) {
        long update = 0l;
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();

            //Get the DCR Travel Id
            int dcrTravelId = dcrTravelledPlaces.getDCR_Travel_Id();


            values.put("From_Place", dcrTravelledPlaces.getFrom_Place());
            values.put("To_Place", dcrTravelledPlaces.getTo_Place());
            values.put("Travel_Mode", dcrTravelledPlaces.getTravel_Mode());
            values.put("Distance", dcrTravelledPlaces.getDistance());
            values.put("SFC_Category_Name", dcrTravelledPlaces.getSFC_Category_Name());
            values.put("Distance_Fare_Code", dcrTravelledPlaces.getDistance_Fare_Code());
            values.put("SFC_Version", dcrTravelledPlaces.getSFC_Version());
            values.put("Route_Way", dcrTravelledPlaces.getRoute_Way());
            values.put("flag", dcrTravelledPlaces.getFlag());
            values.put("DCR_Id", dcrTravelledPlaces.getDCR_Id());

            updateTravelledKMsInMaster(dcrTravelledPlaces.getDCR_Id());
            update = database.update("tran_DCR_Travelled_Places", values, "DCR_Travel_Id=" + dcrTravelId, null);
        }  finally {
            DBConnectionClose();
        }
        return update;
    }

    /**
     * Recomputes Travelled_KMS on the master row as the sum of Distance over all legs of the DCR.
     * It uses the connection the caller already opened and neither opens nor closes one itself.
     * Errors are only logged, so the caller's insert or update still goes ahead.
     */
    private void updateTravelledKMsInMaster(int dcrId) {
        double distance = 0;
        // An aggregate without GROUP BY always returns exactly one row, even when the DCR has no
        // legs yet.
        String query = "SELECT SUM(Distance) AS 'Travelled_KMS' FROM tran_DCR_Travelled_Places WHERE DCR_Id = " + dcrId;
        try {
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                distance = cursor.getDouble(cursor.getColumnIndex("Travelled_KMS"));
            }
            Log.d("TraveeledKMS", "" + distance);
            cursor.close();
            String updateQuery = "UPDATE tran_DCR_Master SET Travelled_KMS = " + distance + " WHERE DCR_Id=" + dcrId;
            database.execSQL(updateQuery);
            Log.d("TravlledKMS UpdateQuery",updateQuery);
        }catch (Throwable exception) {
            Log.d("TravlledKMS Updated",exception.getMessage());
        }
    }

    /**
     * Saves leave entries and then refreshes the calendar for each date. Each date and flag pair
     * is deleted before inserting, so saving the same day again replaces the row rather than
     * duplicating it. There is no catch, so an error skips the callback and reaches the caller
     * after the connection is closed.
     */
    public void DCRLeaveEntryInsert(List<DCRHeader> dcrHeaderList) {
        DBConnectionOpen();
        long insertId = 0;
        try {
            ContentValues values = new ContentValues();
            for (DCRHeader dcrHeader : dcrHeaderList) {
                // The date is bound as an argument, while Flag is placed straight into the SQL
                // text.
                String removeSelectedDCR = " DELETE FROM tran_DCR_Master WHERE DCR_Actual_Date = ? AND Flag=" + dcrHeader.getFlag();
                database.execSQL(removeSelectedDCR, new Object[]{String.valueOf(dcrHeader.getDCR_Actual_Date())});

                // One ContentValues is reused for every header, so it must be cleared to keep
                // fields from leaking between rows.
                values.clear();
                values.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
                values.put("DCR_Entered_Date", dcrHeader.getDCR_Entered_Date());
                values.put("DCR_Status", dcrHeader.getDCR_Status());
                values.put("Flag", dcrHeader.getFlag());
                values.put("DCR_Code", dcrHeader.getDCR_Code());
                values.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
                values.put("Region_code", dcrHeader.getRegion_Code());
                values.put("Reason", dcrHeader.get_Reason());
                values.put("Lattitude", dcrHeader.getLattitude());
                values.put("Longitude", dcrHeader.getLongitude());
                // Only the last inserted id is kept and reported. An empty list reports 0.
                insertId = database.insert("tran_DCR_Master", null, values);
            }

            // Runs after all inserts so each activity count sees every row written for that date.
            // The calendar status is always 1 here, whatever status the header carries.
            for (DCRHeader dcrHeader : dcrHeaderList) {
                String dcrActualDate = dcrHeader.getDCR_Actual_Date();
                int selectedFlag = dcrHeader.getFlag();
                int activityCount = getActivityCount(dcrActualDate);
                updateDCRCalendar(dcrActualDate, 1, activityCount);
            }
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(insertId)));
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Unlike DCRLeaveEntryInsert, existing rows for the date are not deleted first, and no
     * callback is invoked. Each date's calendar entry takes that header's own DCR_Status.
     */
    public void DCRGreytipLeaveInsert(List<DCRHeader> dcrHeaderList) {
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            for (DCRHeader dcrHeader : dcrHeaderList) {
                values.clear();
                values.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
                values.put("DCR_Entered_Date", dcrHeader.getDCR_Entered_Date());
                values.put("DCR_Status", dcrHeader.getDCR_Status());
                values.put("Flag", dcrHeader.getFlag());
                values.put("DCR_Code", dcrHeader.getDCR_Code());
                values.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
                values.put("Region_code", dcrHeader.getRegion_Code());
                values.put("Reason", dcrHeader.get_Reason());
                database.insert("tran_DCR_Master", null, values);
            }

            for (DCRHeader dcrHeader : dcrHeaderList) {
                String dcrActualDate = dcrHeader.getDCR_Actual_Date();
                int selectedFlag = dcrHeader.getFlag();
                int activityCount = getActivityCount(dcrActualDate);
                int dcrStatus = dcrHeader.getDCR_Status();
                updateDCRCalendar(dcrActualDate, dcrStatus, activityCount);

            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * connectionType 0 reads local leave rows (Flag 3). Any other value requests that day's header
     * from the server with status "ALL".
     */
    public void getLeaveDetailsBasedOnDate(String userCode, String actualDate, int connectionType) {
        if (connectionType == 0) {
            // The inner join drops leave rows whose Leave_Type_Code has no match in
            // tran_Leave_Type.
            String getLeaveDetailQuery = "SELECT tran_DCR_Master.DCR_Id as DCR_Id,ACT.Leave_Type_Name AS Leave_Type_Name, DCR_Actual_Date, Reason, tran_DCR_Master.Leave_Type_Code FROM tran_DCR_Master AS tran_DCR_Master " +
                    "INNER JOIN tran_Leave_Type as ACT on tran_DCR_Master.Leave_Type_Code = ACT.Leave_Type_Code WHERE DCR_Actual_Date = ? " +
                    "AND Flag = 3 ";
            try {
                DBConnectionOpen();
                Cursor dcrHeaderCursor = database.rawQuery(getLeaveDetailQuery, new String[]{String.valueOf(actualDate)});
                List<DCRHeader> getLeaveDetailList = getLeaveDetailsFromCursor(dcrHeaderCursor);
                dcrHeaderCursor.close();
                getDCRHeaderCB.getDCRHeaderSuccessCB(getLeaveDetailList);
            } catch (Throwable ex) {
                getDCRHeaderCB.getDCRHeaderFailureCB(ex.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
            dcrParameterV59.setUserCode(userCode);
            dcrParameterV59.setStartDate(actualDate);
            dcrParameterV59.setEndDate(actualDate);
            dcrParameterV59.setDCRStatus("ALL");

            GetHeaderUserPerDayReportFromAPIV59(dcrParameterV59);
        }
    }

    /**
     * Reports DCRs whose status is in statusIds, newest date first. Rows with status -1 are never
     * returned, even if -1 is in the list. No bind arguments are passed, so the IN list text must
     * carry the values itself.
     */
    public void getDeleteDCRs(List<String> statusIds) {
        String getDeleteDCRQuery = "SELECT DCR_Id, DCR_Actual_Date, Flag, DCR_Status FROM tran_DCR_Master" +
                " WHERE DCR_Status IN (" +
                dbHandler.makePlaceholders(statusIds, true) +
                ") AND DCR_Status <> -1 ORDER BY DCR_Actual_Date DESC";
        Log.d("parm query", getDeleteDCRQuery);
        try {
            DBConnectionOpen();
            Cursor dcrHeaderCursor = database.rawQuery(getDeleteDCRQuery, null);
            List<DCRHeader> getDeleteDCRList = getDeleteDCRDetailsFromCursor(dcrHeaderCursor);
            dcrHeaderCursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(getDeleteDCRList);
            // Logs only the number of rows found.
            Log.d("parm query", new Gson().toJson(getDeleteDCRList.size()));
        } catch (
                Throwable ex) {
            getDCRHeaderCB.getDCRHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * A null or empty cursor yields an empty list, never null. The caller still owns the cursor
     * and closes it.
     */
    private List<DCRHeader> getDeleteDCRDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> getDeleteDCRList = new ArrayList<>();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();

            int idIndx = cursor.getColumnIndex("DCR_Id");
            int dateIndx = cursor.getColumnIndex("DCR_Actual_Date");
            int flagIndx = cursor.getColumnIndex("Flag");
            int dcrStatusIndx = cursor.getColumnIndex("DCR_Status");

            do {
                DCRHeader getDeleteDCR = new DCRHeader();
                getDeleteDCR.setDCR_Id(cursor.getInt(idIndx));
                getDeleteDCR.setDCR_Actual_Date(cursor.getString(dateIndx));
                getDeleteDCR.setFlag(cursor.getInt(flagIndx));
                getDeleteDCR.setDCRStatus(cursor.getInt(dcrStatusIndx));

                getDeleteDCRList.add(getDeleteDCR);
            } while (cursor.moveToNext());
        }
        return getDeleteDCRList;
    }

    /**
     * Applied leaves are rows with DCR_Status 1 and Flag 3 across all dates.
     */
    public void getAppliedLeaves() {
        String query = "SELECT DCR_Actual_Date, Flag, Leave_Type_Code FROM tran_DCR_Master" +
                " WHERE DCR_Status=1 AND Flag=3";

        try {
            DBConnectionOpen();
            Cursor dcrHeaderCursor = database.rawQuery(query, null);
            List<DCRHeader> getLeaveList = getAppliedLeaveDetailsFromCursor(dcrHeaderCursor);
            dcrHeaderCursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(getLeaveList);
        } catch (
                Throwable ex) {
            getDCRHeaderCB.getDCRHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    private List<DCRHeader> getAppliedLeaveDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> getLeaveList = new ArrayList<>();

        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();

            int actualDateIndx = cursor.getColumnIndex("DCR_Actual_Date");
            int leaveTypeCodeIndx = cursor.getColumnIndex("Leave_Type_Code");
            int flagIndx = cursor.getColumnIndex("Flag");

            do {
                DCRHeader getLeave = new DCRHeader();
                getLeave.setDCR_Actual_Date(cursor.getString(actualDateIndx));
                getLeave.setLeaveTypeCode(cursor.getString(leaveTypeCodeIndx));
                getLeave.setFlag(cursor.getInt(flagIndx));

                getLeaveList.add(getLeave);
            } while (cursor.moveToNext());
        }
        return getLeaveList;
    }

    private List<DCRHeader> getLeaveDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> getLeaveList = new ArrayList<>();
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            int actualDateIndx = cursor.getColumnIndex("DCR_Actual_Date");
            int leaveTypeNameIndx = cursor.getColumnIndex("Leave_Type_Name");
            int reasonIndx = cursor.getColumnIndex("Reason");
            int dcrIdIndx = cursor.getColumnIndex("DCR_Id");
            int leaveTypeCodeIndx = cursor.getColumnIndex("Leave_Type_Code");
            do {
                DCRHeader getLeave = new DCRHeader();
                getLeave.setDCR_Actual_Date(cursor.getString(actualDateIndx));
                getLeave.setLeaveTypeName(cursor.getString(leaveTypeNameIndx));
                getLeave.setReason(cursor.getString(reasonIndx));
                getLeave.setDCR_Id(cursor.getInt(dcrIdIndx));
                getLeave.setLeaveTypeCode(cursor.getString(leaveTypeCodeIndx));
                getLeaveList.add(getLeave);
            } while (cursor.moveToNext());
        }
        return getLeaveList;
    }

    /**
     * connectionType 0 reads the local tables. Any other value asks the server, and the result
     * arrives later through the same accompanist callback.
     */
    public void getAccompanistDetailsBasedOnDate(String userCode, String actualDate, int connectionType) {
        if (connectionType == 0) {
            // Inner joins keep only accompanists found in mst_Accompanist_details by both user
            // name and region code, and only on flag 1 DCRs for the date.
            String getAccompanistDetailQuery = "SELECT DCR_Accompanist_Id, Acc_User_Name, Is_Only_For_Doctor, Acc_Start_Time, Acc_End_Time," + "tran_DCR_Accompanist.Employee_Name"
                    + "," + "Acc_User_Type_Name," + "mst_Accompanist_details.Region_Name"
                    + " FROM tran_DCR_Accompanist AS tran_DCR_Accompanist" +
                    " INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = tran_DCR_Accompanist.DCR_Id" +
                    " INNER JOIN mst_Accompanist_details AS mst_Accompanist_details ON "+
                    " tran_DCR_Accompanist.Acc_User_Name = mst_Accompanist_details.User_Name AND" +
                    " tran_DCR_Accompanist.Acc_Region_Code= mst_Accompanist_details.Region_Code " +
                    " WHERE " + "tran_DCR_Master." +
                    "DCR_Actual_Date = ? AND " +
                    "flag = 1 ";
            try {
                DBConnectionOpen();
                Cursor dcrHeaderCursor = database.rawQuery(getAccompanistDetailQuery, new String[]{String.valueOf(actualDate)});
                List<DCRAccompanist> dcrAccompanistList = getAccompanistDetailsFromCursor(dcrHeaderCursor);
                dcrHeaderCursor.close();
                getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistList);
            } catch (Throwable ex) {
                getDCRAccompanistCB.getDCRAccompanistFailureCB(ex.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            // Unlike the header requests, this one also sends the stored region code. Start and
            // end are the same day, so one day is fetched.
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
            dcrParameterV59.setUserCode(userCode);
            dcrParameterV59.setRegionCode(PreferenceUtils.getRegionCode(context));
            dcrParameterV59.setStartDate(actualDate);
            dcrParameterV59.setEndDate(actualDate);
            dcrParameterV59.setDCRStatus("ALL");

            GetAccompanistUserPerDayReportFromAPIV59(dcrParameterV59);
        }
    }

    private void GetAccompanistUserPerDayReportFromAPIV59(DCRParameterV59 dcrParameterV59) {
        DCRHeaderService dcrHeaderService =
                RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);

        // The call is asynchronous. The database is not touched here, and the result goes only to
        // the callback.
        dcrHeaderService.GetDCRAccompanistForUserPerdayReport(dcrParameterV59).enqueue(new Callback<APIResponse<DCRAccompanist>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRAccompanist>> call, Response<APIResponse<DCRAccompanist>> response) {
                APIResponse<DCRAccompanist> apiResponse = response.body();
                // A missing body, as with an unsuccessful HTTP response, and a status other than 1
                // both report "No Records Found".
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1) {
                        List<DCRAccompanist> dcrAccompanistsList = apiResponse.getResult();
                        getDCRAccompanistCB.getDCRAccompanistSuccessCB(dcrAccompanistsList);
                    } else {
                        getDCRAccompanistCB.getDCRAccompanistFailureCB("No Records Found");
                    }
                } else {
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
     * The qualified Employee_Name and Region_Name selections come back under their bare column
     * names, which are used here.
     */
    private List<DCRAccompanist> getAccompanistDetailsFromCursor(Cursor cursor) {
        List<DCRAccompanist> getAccompanistList = new ArrayList<>();
        if ((cursor != null) && (cursor.getCount() > 0)) {
            cursor.moveToFirst();
            int accompanistIdIndx = cursor.getColumnIndex("DCR_Accompanist_Id");
            int accUserNameIndx = cursor.getColumnIndex("Acc_User_Name");
            int isOnlyForDoctorIndx = cursor.getColumnIndex("Is_Only_For_Doctor");
            int accStartTimeIndx = cursor.getColumnIndex("Acc_Start_Time");
            int accEndTimeIndx = cursor.getColumnIndex("Acc_End_Time");
            int accEmployeeName = cursor.getColumnIndex("Employee_Name");
            int accUserTypeNameIndx = cursor.getColumnIndex("Acc_user_Type_Name");
            int accRegionNameIndx = cursor.getColumnIndex("Region_Name");

            do {
                DCRAccompanist getAccompanist = new DCRAccompanist();
                getAccompanist.setDCR_Accompanist_Id(cursor.getInt(accompanistIdIndx));
                getAccompanist.setAcc_User_Name(cursor.getString(accUserNameIndx));
                getAccompanist.setIs_Only_For_Doctor(cursor.getInt(isOnlyForDoctorIndx));
                getAccompanist.setAcc_Start_Time(cursor.getString(accStartTimeIndx));
                getAccompanist.setAcc_End_Time(cursor.getString(accEndTimeIndx));
                getAccompanist.setEmployee_Name(cursor.getString(accEmployeeName));
                getAccompanist.setAcc_User_Type_Name(cursor.getString(accUserTypeNameIndx));
                getAccompanist.setAcc_RegionName(cursor.getString(accRegionNameIndx));

                getAccompanistList.add(getAccompanist);
            } while (cursor.moveToNext());
        }
        return getAccompanistList;
    }

    /**
     * Local reads return the header fields for one date and the given flag. The flag is placed
     * into the SQL text, while the date is bound.
     */
    public void getWorkPlaceDetailsBasedOnDate(String userCode, String actualDate, int connectionType, int flag) {
        if (connectionType == 0) {
            String getFieldWorkDetailQuery = "SELECT CP_Name" +
                    ", Return_To_Base" +
                    ",Category_Name" +
                    ", Place_Worked" +
                    ", Start_Time" +
                    ", DCR_General_Remarks" +
                    ", Unapprove_reason" +
                    ", End_Time" +
                    ", Flag" +
                    " FROM tran_DCR_Master" +
                    " WHERE DCR_Actual_Date" +
                    " = ? AND " +
                    "Flag = " + flag;
            try {
                DBConnectionOpen();
                Cursor fieldWorkCursor = database.rawQuery(getFieldWorkDetailQuery, new String[]{String.valueOf(actualDate)});
                List<DCRHeader> dcrFieldWorkDetailList = getFieldWorkPlaceDetailsFromCursor(fieldWorkCursor);
                fieldWorkCursor.close();
                getDCRHeaderCB.getDCRHeaderSuccessCB(dcrFieldWorkDetailList);
            } catch (Throwable ex) {
                getDCRHeaderCB.getDCRHeaderFailureCB(ex.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
            dcrParameterV59.setUserCode(userCode);
            dcrParameterV59.setStartDate(actualDate);
            dcrParameterV59.setEndDate(actualDate);
            dcrParameterV59.setDCRStatus("ALL");

            GetHeaderUserPerDayReportFromAPIV59(dcrParameterV59);
        }
    }

}
