package com.belvotec.hidoctor.db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRHeaderRepository {

    private SQLiteDatabase database = null;
    private Context context;
    /**
     * Methods that report through these callbacks call them without a null check. The matching
     * callback must be set before calling such a method.
     */
    private InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB;
    private GetDCRHeaderCB getDCRHeaderCB;
    private GetDCRTravelledPlacesCB getDCRTravelledPlacesCB;


    /**
     * Asks the server for one user's per-day header data. The answer is delivered asynchronously
     * through getDCRHeaderCB, never returned.
     */
    private void GetHeaderUserPerDayReportFromAPIV59(DCRParameterV59 parameterV59) {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = dcrHeaderService.GetDCRHeaderForUserPerdayReport(parameterV59);

        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                APIResponse<DCRHeader> apiResponse = response.body();
                List<DCRHeader> dcrHeader = new ArrayList<DCRHeader>();
                // Only status 1 counts as success. A null body, which Retrofit gives for a non-2xx
                // reply, or any other status is reported as "No Records Found".
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    Log.d("DCRHeader APIResponse", "" + apiResponse.getStatus());
                    dcrHeader = apiResponse.getResult();
                    getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeader);
                } else {
                    getDCRHeaderCB.getDCRHeaderFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                // Any transport failure, including a timeout or parse error, is reported as the
                // same network message.
                getDCRHeaderCB.getDCRHeaderFailureCB("Network error, try again.");
            }
        });
    }


    /**
     * Maps every row from the first one. The cursor is moved but not closed, and the caller closes
     * it. A null or empty cursor gives an empty list, never null.
     */
    private List<DCRHeader> getFieldWorkPlaceDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> dcrHeaders = new ArrayList<DCRHeader>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRHeader dcrHeader;
            cursor.moveToFirst();
            int cpNameIndex = cursor.getColumnIndex("CP_Name");
            int categoryNameIndex = cursor.getColumnIndex("Category_Name");
            int placeWorkedIndex = cursor.getColumnIndex("Place_Worked");
            int startTimeIndex = cursor.getColumnIndex("Start_Time");
            int endTimeIndex = cursor.getColumnIndex("End_Time");
            int flagIndex = cursor.getColumnIndex("Flag");
            int unapproveReasonIndex = cursor.getColumnIndex("Unapprove_reason");
            int dcrRemarksIndex = cursor.getColumnIndex("DCR_General_Remarks");

            do {
                dcrHeader = new DCRHeader();
                dcrHeader.setCP_Name(cursor.getString(cpNameIndex));
                dcrHeader.setCategoryName(cursor.getString(categoryNameIndex));
                dcrHeader.setPlace_Worked(cursor.getString(placeWorkedIndex));
                dcrHeader.setStart_Time(cursor.getString(startTimeIndex));
                dcrHeader.setEnd_Time(cursor.getString(endTimeIndex));
                dcrHeader.setFlag(cursor.getInt(flagIndex));
                // The cursor must carry Return_To_Base. Its index is looked up per row and not
                // checked for -1, unlike the two optional columns below.
                dcrHeader.setReturn_To_Base(cursor.getInt(cursor.getColumnIndex("Return_To_Base")));

                // Unapprove_reason and DCR_General_Remarks are optional in the cursor. When a
                // column is absent, the field keeps the DCRHeader default.
                if (unapproveReasonIndex != -1) {
                    dcrHeader.setUnapprove_Reason(cursor.getString(unapproveReasonIndex));
                }

                if (dcrRemarksIndex != -1) {
                    dcrHeader.setDCR_General_Remarks(cursor.getString(dcrRemarksIndex));
                }

                dcrHeaders.add(dcrHeader);
            } while (cursor.moveToNext());
        }
        return dcrHeaders;
    }


    public void getHeaderDetailsBasedOnDate(String dcrDate, int flag) {
        String query = "SELECT Category_Name, Place_Worked, Start_Time, " +
                "End_Time, CP_Code FROM tran_DCR_Master " +
                "WHERE DCR_Actual_Date = ? AND Flag = " + flag;
        try {
            DBConnectionOpen();
            // The date is bound as an argument. String.valueOf turns a null date into the text
            // "null", which only matches rows stored with that text, so a null date normally
            // yields an empty list.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(dcrDate)});
            List<DCRHeader> dcrHeaders = getWorkPlaceDetailsFromCursor(cursor);
            cursor.close();
            // The success callback runs inside the try, so an exception thrown by the callback
            // itself is caught below and also reaches the failure callback. The connection is
            // still open while the callback runs and is closed only afterwards.
            getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeaders);
        } catch (Throwable throwable) {
            getDCRHeaderCB.getDCRHeaderFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Expects the five columns selected by getHeaderDetailsBasedOnDate. The caller owns and closes
     * the cursor. An empty cursor gives an empty list.
     */
    private List<DCRHeader> getWorkPlaceDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> dcrHeaders = new ArrayList<DCRHeader>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRHeader dcrHeader;
            cursor.moveToFirst();
            int categoryNameIndex = cursor.getColumnIndex("Category_Name");
            int placeWorkedIndex = cursor.getColumnIndex("Place_Worked");
            int startTimeIndex = cursor.getColumnIndex("Start_Time");
            int endTimeIndex = cursor.getColumnIndex("End_Time");
            int cpCodeIndex = cursor.getColumnIndex("CP_Code");
            do {
                dcrHeader = new DCRHeader();
                dcrHeader.setCategoryName(cursor.getString(categoryNameIndex));
                dcrHeader.setPlace_Worked(cursor.getString(placeWorkedIndex));
                dcrHeader.setStart_Time(cursor.getString(startTimeIndex));
                dcrHeader.setEnd_Time(cursor.getString(endTimeIndex));
                dcrHeader.setCP_Code(cursor.getString(cpCodeIndex));
                dcrHeaders.add(dcrHeader);
            } while (cursor.moveToNext());
        }
        return dcrHeaders;
    }

    public void getFieldTravelDetailsBasedOnDate(String userCode, String dcrDate, int reportType, int Flag) {
        // reportType 0 reads the local tables and honours Flag. Any other value asks the server
        // for a one-day range (start and end are the same date) with status ALL, and Flag is not
        // sent. Results arrive later through getDCRTravelledPlacesCB.
        if (reportType == 0) {
            String query = "SELECT From_Place, To_Place, Distance,Covid_Zone, "
                    + "tran_DCR_Master.flag FROM tran_DCR_Travelled_Places AS tran_DCR_Travelled_Places "
                    + "INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = "
                    + "tran_DCR_Travelled_Places.DCR_Id  WHERE tran_DCR_Master.DCR_Actual_Date = ?"
                    + " AND tran_DCR_Master.flag = " + Flag;
            try {
                DBConnectionOpen();
                Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(dcrDate)});
                List<DCRTravelledPlaces> travelledPlaces = getTravelPlaceDetailsFromCursor(cursor);
                cursor.close();
                getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(travelledPlaces);
            } catch (Throwable throwable) {
                getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB(throwable.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            DCRParameterV59 parameterV59 = new DCRParameterV59();
            parameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(context));
            parameterV59.setUserCode(userCode);
            parameterV59.setStartDate(dcrDate);
            parameterV59.setEndDate(dcrDate);
            parameterV59.setDCRStatus("ALL");
            GetTravelledPlacesUserPerDayReportFromAPIV59(parameterV59);
        }

    }

    private void GetTravelledPlacesUserPerDayReportFromAPIV59(DCRParameterV59 parameterV59) {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        Call<APIResponse<DCRTravelledPlaces>> call = dcrHeaderService.GetDCRTravelledForUserPerdayReport(parameterV59);

        call.enqueue(new Callback<APIResponse<DCRTravelledPlaces>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRTravelledPlaces>> call, Response<APIResponse<DCRTravelledPlaces>> response) {
                APIResponse<DCRTravelledPlaces> apiResponse = response.body();
                List<DCRTravelledPlaces> dcrTravelledPlaces = new ArrayList<DCRTravelledPlaces>();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    dcrTravelledPlaces = apiResponse.getResult();

                    getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(dcrTravelledPlaces);
                } else {
                    getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRTravelledPlaces>> call, Throwable t) {
                getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("Network error, try again.");
            }
        });
    }

    /**
     * Returns its list directly instead of using a callback. The list is empty when nothing
     * matches or when the query fails.
     */
    public List<DCRTravelledPlaces> getTravelDetailsBasedOn(int ID, int flag) {
        List<DCRTravelledPlaces> dcrTravelledPlacesList = new ArrayList<DCRTravelledPlaces>();
        String query = "SELECT * FROM tran_DCR_Travelled_Places where DCR_Id = '" + ID + "' And flag = '" + flag + "'";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DCRTravelledPlaces dcrTravelledPlaces = new DCRTravelledPlaces();
                    dcrTravelledPlaces.setFrom_Place(cursor.getString(cursor.getColumnIndex("From_Place")));
                    dcrTravelledPlaces.setTo_Place(cursor.getString(cursor.getColumnIndex("To_Place")));
                    dcrTravelledPlaces.setRoute_Way(cursor.getString(cursor.getColumnIndex("Route_Way")));
                    dcrTravelledPlaces.setDistance_Fare_Code(cursor.getString(cursor.getColumnIndex("Distance_Fare_Code")));

                    // Null or empty text becomes "" for these four fields, so callers never get
                    // null for them.
                    if (TextUtils.isEmpty(dcrTravelledPlaces.getDistance_Fare_Code()))
                        dcrTravelledPlaces.setDistance_Fare_Code("");
                    if (TextUtils.isEmpty(dcrTravelledPlaces.getRoute_Way())) dcrTravelledPlaces.setRoute_Way("");
                    if (TextUtils.isEmpty(dcrTravelledPlaces.getTo_Place())) dcrTravelledPlaces.setTo_Place("");
                    if (TextUtils.isEmpty(dcrTravelledPlaces.getFrom_Place())) dcrTravelledPlaces.setFrom_Place("");
                    dcrTravelledPlacesList.add(dcrTravelledPlaces);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Throwable throwable) {

        } finally {
            DBConnectionClose();
        }

        return dcrTravelledPlacesList;
    }

    /**
     * The Flag column is read without a -1 check, so the query must return it. Distance is read as
     * a float.
     */
    private List<DCRTravelledPlaces> getTravelPlaceDetailsFromCursor(Cursor cursor) {
        List<DCRTravelledPlaces> dcrTravelledPlaces = new ArrayList<DCRTravelledPlaces>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRTravelledPlaces dcrTravelledPlace;
            cursor.moveToFirst();
            int fromPlaceIndex = cursor.getColumnIndex("From_Place");
            int toPlaceIndex = cursor.getColumnIndex("To_Place");
            int distanceIndex = cursor.getColumnIndex("Distance");
            int flagIndex = cursor.getColumnIndex("Flag");
            int zoneStatus = cursor.getColumnIndex("Covid_Zone");
            do {
                dcrTravelledPlace = new DCRTravelledPlaces();
                dcrTravelledPlace.setFrom_Place(cursor.getString(fromPlaceIndex));
                dcrTravelledPlace.setTo_Place(cursor.getString(toPlaceIndex));
                dcrTravelledPlace.setDistance(cursor.getFloat(distanceIndex));
                dcrTravelledPlace.setFlag(cursor.getInt(flagIndex));
                // Covid_Zone is optional. When it is not in the cursor, the zone status is left
                // unset.
                if (zoneStatus != -1) {
                    dcrTravelledPlace.setZone_Status(cursor.getString(zoneStatus));
                }
                dcrTravelledPlaces.add(dcrTravelledPlace);
            } while (cursor.moveToNext());
        }
        return dcrTravelledPlaces;
    }

    public void checkApproveWithoutAppiliedDCR(String companyCode, String userCode, String dcrDate, String flag) {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        // The service takes flag before the date and user code, which is not the order of this
        // method's parameters. Keep the mapping in step if either signature changes.
        Call<APIResponse<DCRHeader>> call = dcrHeaderService.CheckManagerCanApproveunapproveDCR(companyCode, flag, dcrDate, userCode);
        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                APIResponse<DCRHeader> apiResponse = response.body();
                List<DCRHeader> dcrHeader = new ArrayList<DCRHeader>();
                // Success needs status 1. A body with another status passes on the server's own
                // message. Only a missing body falls back to "No Records Found".
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    dcrHeader = apiResponse.getResult();
                    getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeader);
                } else if (apiResponse != null) {
                    getDCRHeaderCB.getDCRHeaderFailureCB(apiResponse.getMessage());
                } else {
                    getDCRHeaderCB.getDCRHeaderFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getDCRHeaderCB.getDCRHeaderFailureCB("Network error, try again.");
            }
        });
    }


    public int getDCRAccompanistCount(int DCRID) {
        int accompanistCount = 0;
        try {
            DBConnectionOpen();
            // COUNT(*) always yields one row, so the result is 0 when the DCR has no accompanists.
            // There is no catch, so errors reach the caller, but the connection is still closed.
            String query = " SELECT COUNT(*) AS AccompanistCount"
                    + " FROM tran_DCR_Accompanist WHERE DCR_Id = " + DCRID;
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                accompanistCount = cursor.getInt(cursor.getColumnIndex("AccompanistCount"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return accompanistCount;
    }

    public void deleteDCRAccompanist(int DCRAccompanistId) {
        String query = "DELETE FROM tran_DCR_Accompanist"
                + " WHERE DCR_Accompanist_Id=" + DCRAccompanistId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } catch (Throwable throwable) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes every travelled place under one DCR, whereas DeleteDCRTravelPlace removes a single
     * entry by its own id.
     */
    public void DeleteDCRTravelledPlacesBasedOnDCRId(int DCR_Id) {
        String deleteTravelPlace = "DELETE FROM tran_DCR_Travelled_Places WHERE DCR_Id = " + DCR_Id;
        try {
            // Opens a connection only when the held handle is closed. The finally block closes it
            // only if it is still open. Catches Exception rather than Throwable, so Errors skip
            // the failure callback.
            if (!database.isOpen()) {
                DBConnectionOpen();
            }
            database.execSQL(deleteTravelPlace);
            // Reports 1 once the statement has run, whether or not any row matched the id.
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(1);
        } catch (Exception e) {
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(e.getMessage());
            Log.d("Error", "Delete Travelled Place" + e.getMessage());

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    public void DeleteDCRTravelPlace(int DCR_Travel_Id) {
        String deleteTravelPlace = "DELETE FROM tran_DCR_Travelled_Places WHERE DCR_Travel_Id="
                + DCR_Travel_Id;
        try {
            DBConnectionOpen();
            database.execSQL(deleteTravelPlace);
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(1);
        } catch (Throwable throwable) {
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(throwable.getMessage());

        } finally {
            DBConnectionClose();
        }
    }

    public void getReports()
    {
        try{
            DBConnectionOpen();
            // Rows with DCR_Status -1 are left out and the newest date comes first. IFNULL makes
            // DCR_Code an empty string instead of null.
            String query = "SELECT DCR_Id, DCR_Actual_Date, Flag, IFNULL(DCR_Code,'') AS DCR_Code, DCR_Status FROM tran_DCR_Master WHERE DCR_Status <> -1 ORDER BY DCR_Actual_Date DESC";
            Cursor cursor = database.rawQuery(query, null);
            List<DCRHeader> dcrHeaders = getHeaderDetailsFromCursor(cursor);
            cursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeaders);
        } catch (Throwable throwable) {
            getDCRHeaderCB.getDCRHeaderFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void getFieldAndAttendanceForReports()
    {
        try{
            DBConnectionOpen();
            String query = "SELECT DCR_Id, DCR_Actual_Date, Place_Worked,Flag, IFNULL(DCR_Code,'') AS DCR_Code, DCR_Status " +
                       "FROM tran_DCR_Master WHERE DCR_Status <> -1 AND Flag == 1 ORDER BY DCR_Actual_Date DESC";
            Cursor cursor = database.rawQuery(query, null);
            List<DCRHeader> dcrHeaders = getHeaderDetailsFromCursorReports(cursor);
            cursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeaders);
        } catch (Throwable throwable) {
            getDCRHeaderCB.getDCRHeaderFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Three steps, each with its own connection. First write status 3, then read the DCR date,
     * then refresh the calendar with the priority and activity count computed after the write.
     * Nothing is caught, so a failure in an earlier step stops the later ones.
     */
    public void setUnapprovedDCRStatus(int DCRId) {

        String query = "UPDATE tran_DCR_Master SET DCR_Status = 3 WHERE DCR_Id = " + DCRId;

        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }

        String DCRDateQuery = "SELECT DCR_Actual_Date FROM tran_DCR_Master WHERE DCR_Id=" + DCRId;
        // Stays empty when no row has this id, and is then passed on as is to the calendar
        // helpers.
        String DCRDate = "";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(DCRDateQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCRDate = cursor.getString(cursor.getColumnIndex("DCR_Actual_Date"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }

        int priority = 0;

        int activityCount = getActivityCountForTempInsert(DCRDate);
        priority = GetDCRStatusPriority(DCRDate);
        updateDCRCalendar(DCRDate, priority, activityCount);
    }

    /**
     * Reads the columns chosen in getReports. The cursor is left open for the caller to close.
     */
    private List<DCRHeader> getHeaderDetailsFromCursor(Cursor cursor) {
        List<DCRHeader> dcrHeaders = new ArrayList<DCRHeader>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRHeader dcrHeader;
            cursor.moveToFirst();
            int dcrIdIndex = cursor.getColumnIndex("DCR_Id");
            int dcrActualDateIndex = cursor.getColumnIndex("DCR_Actual_Date");
            int flagIndex = cursor.getColumnIndex("Flag");
            int dcrCodeIndex = cursor.getColumnIndex("DCR_Code");
            int dcrStatusIndex = cursor.getColumnIndex("DCR_Status");

            do {
                dcrHeader = new DCRHeader();
                dcrHeader.setDCR_Id(cursor.getInt(dcrIdIndex));
                dcrHeader.setDCR_Actual_Date(cursor.getString(dcrActualDateIndex));
                dcrHeader.setFlag(cursor.getInt(flagIndex));
                dcrHeader.setDCR_Code(cursor.getString(dcrCodeIndex));
                dcrHeader.setDCRStatus(cursor.getInt(dcrStatusIndex));
                dcrHeaders.add(dcrHeader);
            } while (cursor.moveToNext());
        }
        return dcrHeaders;
    }

    /**
     * Like getHeaderDetailsFromCursor, plus Place_Worked, which the query in
     * getFieldAndAttendanceForReports must select.
     */
    private List<DCRHeader> getHeaderDetailsFromCursorReports(Cursor cursor) {
        List<DCRHeader> dcrHeaders = new ArrayList<DCRHeader>();
        if (cursor != null && cursor.getCount() > 0) {
            DCRHeader dcrHeader;
            cursor.moveToFirst();
            int dcrIdIndex = cursor.getColumnIndex("DCR_Id");
            int dcrActualDateIndex = cursor.getColumnIndex("DCR_Actual_Date");
            int flagIndex = cursor.getColumnIndex("Flag");
            int dcrCodeIndex = cursor.getColumnIndex("DCR_Code");
            int dcrStatusIndex = cursor.getColumnIndex("DCR_Status");
            int placeWorked = cursor.getColumnIndex("Place_Worked");

            do {
                dcrHeader = new DCRHeader();
                dcrHeader.setDCR_Id(cursor.getInt(dcrIdIndex));
                dcrHeader.setDCR_Actual_Date(cursor.getString(dcrActualDateIndex));
                dcrHeader.setFlag(cursor.getInt(flagIndex));
                dcrHeader.setDCR_Code(cursor.getString(dcrCodeIndex));
                dcrHeader.setDCRStatus(cursor.getInt(dcrStatusIndex));
                dcrHeader.setPlace_Worked(cursor.getString(placeWorked));

                dcrHeaders.add(dcrHeader);
            } while (cursor.moveToNext());
        }
        return dcrHeaders;
    }

    public void GetDCRHeaderDetailsBasedOnDCRIdWithMaster(int ID) {
        // CP_Code, CP_Id, DCR_Status and DCR_Code are qualified with the table name. CP_Name is
        // aliased so the cursor column keeps that plain name. Remarks are never null.
        String query = "SELECT Category_Id,Return_To_Base,No_Of_Calls, " +
                "Category_Name, Place_Worked, Flag, tran_DCR_Master.CP_Code, " +
                "Unapprove_reason,tran_DCR_Master.DCR_Status,tran_DCR_Master.DCR_Code, " +
                " tran_DCR_Master.CP_Id, Start_Time, End_Time, Leave_Type_Id, Leave_Type_Code, " +
                "Reason , tran_DCR_Master.CP_Name AS CP_Name, ifnull(DCR_General_Remarks,'') as DCR_General_Remarks " +
                " FROM tran_DCR_Master " +
                "  WHERE DCR_Id = " + ID;
        Log.d("DCR Header Deails Query", query);

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<DCRHeader> dcrHeaders = getDCRHeaderDetailsFromCursor(cursor);
            cursor.close();
            getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeaders);
        } catch (Throwable throwable) {
            getDCRHeaderCB.getDCRHeaderFailureCB(throwable.getMessage());
        } finally {
            {
                DBConnectionClose();
            }
        }

    }
}
