package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DCRHeaderRepository {

    private Context context;
    private SQLiteDatabase database = null;
    private InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB;
    boolean ifCircularRouteApplicable = false;


    /**
     * Only the first matching row is read. With no row or on error, the returned header is empty,
     * never null.
     */
    public DCRHeader getStartTimeAndEndTimeWithDCRiD(int dcrid) {


        String query = "SELECT Start_Time,End_Time FROM tran_DCR_Master WHERE DCR_Id = " + dcrid;
        Cursor cursor = null;
        DCRHeader dcrHeader = new DCRHeader();
        try {

            DBConnectionOpen();
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrHeader.setStart_Time(cursor.getString(cursor.getColumnIndex("Start_Time")));
                dcrHeader.setEnd_Time(cursor.getString(cursor.getColumnIndex("End_Time")));
            }
            cursor.close();
        } catch (Throwable throwable) {
            Log.d("STARTTIME", throwable.getMessage());

        } finally {

            DBConnectionClose();
        }
        return dcrHeader;
    }

    /**
     * Get DCR header details by DCRId
     */
    public DCRHeader getDCRHeaderDetails(int dcrId) {

        String sqlQuery = "SELECT DCR_Code  FROM tran_DCR_Master "
                + " WHERE DCR_Id = " + dcrId;

        Cursor cursor = null;
        DCRHeader dcrHeader = new DCRHeader();


        try {

            DBConnectionOpen();
            cursor = database.rawQuery(sqlQuery, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrHeader.setDCR_Code(cursor.getString(cursor.getColumnIndex("DCR_Code")));
            }
            cursor.close();
        } catch (Throwable throwable) {
            Log.d("STARTTIME", throwable.getMessage());

        } finally {

            DBConnectionClose();
        }
        return dcrHeader;
    }

    /*
     * Get TP header details based on Date
     */
    public List<DCRHeader> GetTPHeaderBasedOnDate(String strTPDate) {

        // Every TP row is reported with the constant DCR_Status 3, and Activity is exposed as
        // Flag. The INNER JOIN drops TP rows whose Category_Code has no work category match.
        // Activity_Name falls back to the raw Activity_Code when no project activity matches.
        String sqlQuery = "SELECT   3 AS DCR_Status, tran_TP_Header.Activity  AS Flag, Tp_Date AS DCR_Actual_Date, "
                + "tran_TP_Header.Work_Place AS Place_Worked,mst_Work_Category_master.CATEGORY_NAME AS Category_Name , mst_Work_Category_master.Category_Id, mst_CP_Header.CP_Name,mst_CP_Header.CP_Id, "
                + " CASE "
                + " WHEN mst_Project_Activity.Activity_Name IS NULL THEN tran_TP_Header.Activity_Code "
                + " ELSE mst_Project_Activity.Activity_Name END AS Activity_Name, tran_TP_Header.CP_Code AS CP_Code "
                + " FROM tran_TP_Header"
                + " LEFT JOIN mst_CP_Header ON mst_CP_Header.CP_Code = tran_TP_Header.CP_Code "
                + " INNER JOIN mst_Work_Category_master ON mst_Work_Category_master.Category_Code = tran_TP_Header.Category_Code "
                + " LEFT JOIN mst_Project_Activity ON mst_Project_Activity.Activity_Code = tran_TP_Header.Activity_Code "
                + " WHERE TP_Date=?";

        Cursor cursor = null;
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        try {

            DBConnectionOpen();
            // String.valueOf turns a null date into the text "null", so a null argument is bound
            // as that string, not as SQL NULL.
            cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(strTPDate)});
            dcrHeaderList = getTPHeaderDetailsWithOnlyDateFromCursor(cursor);
            cursor.close();
        } catch (Throwable throwable) {
            // On any failure this returns null, not an empty list. An empty list means the query
            // ran and found no rows.
            dcrHeaderList = null;
        } finally {
            DBConnectionClose();
        }
        return dcrHeaderList;
    }

    /*
     * Get TP header details based on Date and flag
     */
    public List<DCRHeader> GetTPHeaderBasedOnDateAndFlag(String strTPDate, int Flag) {

        // Unlike the date-only query, the category join here is a LEFT JOIN, so uncategorised rows
        // are kept. CP_Name comes from tran_TP_Header itself, and only rows with Status 1 and the
        // given activity Flag are returned.
        String sqlQuery = "SELECT 3 AS DCR_Status, tran_TP_Header.Activity AS Flag, Tp_Date AS DCR_Actual_Date,"
                + "tran_TP_Header.Work_Place AS Place_Worked,mst_Work_Category_master.CATEGORY_NAME AS Category_Name , mst_Work_Category_master.Category_Id ,"
                + " CASE "
                + " WHEN mst_Project_Activity.Activity_Name IS NULL THEN tran_TP_Header.Activity_Code "
                + " ELSE mst_Project_Activity.Activity_Name END AS Activity_Name, tran_TP_Header.CP_Code AS CP_Code , tran_TP_Header.CP_Name AS CP_Name,tran_TP_Header.Remarks FROM tran_TP_Header"
                + " LEFT JOIN mst_Work_Category_master ON mst_Work_Category_master.Category_Code = tran_TP_Header.Category_Code "
                + " LEFT JOIN mst_Project_Activity ON mst_Project_Activity.Activity_Code = tran_TP_Header.Activity_Code "
                + " WHERE TP_Date=? AND tran_TP_Header.Activity ='" + Flag + "' AND Status=1";

        Cursor cursor = null;
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        try {

            DBConnectionOpen();
            cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(strTPDate)});
            dcrHeaderList = getTPHeaderDetailsFromCursor(cursor);
            cursor.close();
        } catch (Throwable throwable) {
            dcrHeaderList = null;
        } finally {
            DBConnectionClose();
        }
        return dcrHeaderList;
    }

    /*
   * Get TP attendance activities based on Date and flag
   */
    public List<DCRTimeSheet> GetTPAttendanceActivityBasedOnDateAndFlag(String strTPDate, int Flag) {

        // The activity name, or the code when no name exists, is aliased as Activity_Code. The
        // timesheet's Activity_Code may therefore hold a name.
        String sqlQuery = "SELECT    CASE "
                + " WHEN mst_Project_Activity.Activity_Name IS NULL THEN tran_TP_Header.Activity_Code "
                + " ELSE mst_Project_Activity.Activity_Name END AS Activity_Code"
                + " FROM tran_TP_Header"
                + " LEFT JOIN mst_Project_Activity ON mst_Project_Activity.Activity_Code = tran_TP_Header.Activity_Code "
                + " WHERE TP_Date=? "
                + " AND tran_TP_Header.Activity = " + Flag;

        Cursor cursor = null;
        List<DCRTimeSheet> dcrTimeSheetList = new ArrayList<>();
        try {

            DBConnectionOpen();
            cursor = database.rawQuery(sqlQuery, new String[]{String.valueOf(strTPDate)});
            dcrTimeSheetList = getTPHeaderAttendanceActivityDetails(cursor);
            cursor.close();
        } catch (Throwable throwable) {
            dcrTimeSheetList = null;
        } finally {
            DBConnectionClose();
        }
        return dcrTimeSheetList;
    }

    /**
     * Helper method to get TP Header details from cursor
     */
    private List<DCRHeader> getTPHeaderDetailsWithOnlyDateFromCursor(Cursor genCursor) {
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        if (genCursor != null && genCursor.getCount() > 0) {
            genCursor.moveToFirst();

            int indexDCRStatus = genCursor.getColumnIndex("DCR_Status");
            int indexDCR_Actual_Date = genCursor.getColumnIndex("DCR_Actual_Date");
            int indexPlace_Worked = genCursor.getColumnIndex("Place_Worked");
            int indexCategory_Id = genCursor.getColumnIndex("Category_Id");
            int indexCategory_Name = genCursor.getColumnIndex("Category_Name");
            // CP_Id comes from the LEFT JOIN on mst_CP_Header, so it is NULL when the CP_Code has
            // no match.
            int indexCP_Id = genCursor.getColumnIndex("CP_Id");
            int indexCP_Code = genCursor.getColumnIndex("CP_Code");
            int indexCP_Name = genCursor.getColumnIndex("CP_Name");

            do {
                DCRHeader dcrHeader = new DCRHeader();
                dcrHeader.setDCRStatus(genCursor.getInt(indexDCRStatus));
                dcrHeader.setPlace_Worked(genCursor.getString(indexPlace_Worked));
                dcrHeader.setCategoryName(genCursor.getString(indexCategory_Name));
                dcrHeader.setCategory_Id(genCursor.getInt(indexCategory_Id));

                dcrHeader.setCP_Name(genCursor.getString(indexCP_Name));
                dcrHeader.setCP_Code(genCursor.getString(indexCP_Code));
                dcrHeader.setCP_Id(genCursor.getInt(indexCP_Id));

                dcrHeader.setDCR_Actual_Date(genCursor.getString(indexDCR_Actual_Date));
                // Region_Code is not in the query. Every row gets the region stored in preferences
                // at read time.
                dcrHeader.setRegion_Code(PreferenceUtils.getRegionCode(context));

                dcrHeaderList.add(dcrHeader);

            } while (genCursor.moveToNext());
        }
        return dcrHeaderList;
    }

    /**
     * Helper method to get TP Header details from cursor
     */
    private List<DCRHeader> getTPHeaderDetailsFromCursor(Cursor genCursor) {
        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        if (genCursor != null && genCursor.getCount() > 0) {
            genCursor.moveToFirst();

            int indexDCRStatus = genCursor.getColumnIndex("DCR_Status");
            int indexFlag = genCursor.getColumnIndex("Flag");
            int indexDCR_Actual_Date = genCursor.getColumnIndex("DCR_Actual_Date");
            int indexPlace_Worked = genCursor.getColumnIndex("Place_Worked");
            int indexCategory_Id = genCursor.getColumnIndex("Category_Id");
            int indexCategory_Name = genCursor.getColumnIndex("Category_Name");
            int indexCP_Code = genCursor.getColumnIndex("CP_Code");
            int indexCP_Name = genCursor.getColumnIndex("CP_Name");
            int indexActivity_Name = genCursor.getColumnIndex("Activity_Name");
            int indexReason = genCursor.getColumnIndex("Remarks");
            do {
                DCRHeader dcrHeader = new DCRHeader();
                dcrHeader.setDCRStatus(genCursor.getInt(indexDCRStatus));
                dcrHeader.setFlag(genCursor.getInt(indexFlag));
                dcrHeader.setPlace_Worked(genCursor.getString(indexPlace_Worked));
                dcrHeader.setCategoryName(genCursor.getString(indexCategory_Name));
                dcrHeader.setCategory_Id(genCursor.getInt(indexCategory_Id));
                dcrHeader.setCP_Name(genCursor.getString(indexCP_Name));
                dcrHeader.setCP_Code(genCursor.getString(indexCP_Code));
                dcrHeader.setDCR_Actual_Date(genCursor.getString(indexDCR_Actual_Date));
                dcrHeader.setRegion_Code(PreferenceUtils.getRegionCode(context));


                // Only rows with Flag 3 carry a reason (Remarks) and a leave type code
                // (Activity_Name). For other rows both stay unset.
                if (genCursor.getInt(indexFlag) == 3) {
                    dcrHeader.setReason(genCursor.getString(indexReason));
                    dcrHeader.setLeaveTypeCode(genCursor.getString(indexActivity_Name));
                }


                dcrHeaderList.add(dcrHeader);
            } while (genCursor.moveToNext());
        }
        return dcrHeaderList;
    }

    /**
     * Helper method to get TP attendance activities from cursor
     */
    private List<DCRTimeSheet> getTPHeaderAttendanceActivityDetails(Cursor genCursor) {
        List<DCRTimeSheet> dcrTimeSheetList = new ArrayList<>();
        if (genCursor != null && genCursor.getCount() > 0) {
            genCursor.moveToFirst();
            int indexActivity_Code = genCursor.getColumnIndex("Activity_Code");


            do {
                DCRTimeSheet dcrTimeSheet = new DCRTimeSheet();
                dcrTimeSheet.setActivity_Code(genCursor.getString(indexActivity_Code));
                dcrTimeSheetList.add(dcrTimeSheet);
            } while (genCursor.moveToNext());
        }
        return dcrTimeSheetList;
    }

    /**
     * Builds one calendar row and hands it to DCRCalendarRepository, which inserts it or updates
     * the existing one.
     */
    public void updateDCRCalendar(String activity_Date, int dcr_status, int activity_Count) {
        DCRCalendar dcrCalendar = new DCRCalendar();
        dcrCalendar.setActivity_Date(activity_Date);
        dcrCalendar.setDCR_Status(dcr_status);
        dcrCalendar.setActivity_Count(activity_Count);
        new DCRCalendarRepository(context).InsertOrUpdateDCRCalendar(dcrCalendar);
    }

    /**
     * Counts the rows for the date whose status is not -1. Unlike the other queries, this method
     * neither opens nor closes the connection, so the caller must already hold an open database.
     */
    public int getActivityCount(String activity_Date) {
        int activityCount = 0;
        String sqlQuery = " SELECT * FROM tran_DCR_Master " +
                "WHERE DCR_Actual_Date" + " =? " +
                "AND DCR_Status <> -1";
        Cursor c = database.rawQuery(sqlQuery, new String[]{String.valueOf(activity_Date)});
        if (c != null && c.getCount() > 0) {
            activityCount = c.getCount();
        }
        c.close();
        return activityCount;
    }

    /**
     * Counts every row for the date, including status -1. There is no catch here, so a query error
     * reaches the caller after the connection is closed.
     */
    public int getActivityCountForTempInsert(String activity_Date) {
        int activityCount = 0;
        try {
            DBConnectionOpen();
            String sqlQuery = " SELECT * FROM tran_DCR_Master WHERE DCR_Actual_Date =?";
            Cursor c = database.rawQuery(sqlQuery, new String[]{String.valueOf(activity_Date)});
            if (c != null && c.getCount() > 0) {
                activityCount = c.getCount();
            }
            if (c != null) {
                c.close();
            }
        } finally {
            DBConnectionClose();
        }

        return activityCount;
    }

    /**
     * Counts rows with status 1 or 2 that have no DCR_Code (NULL or empty). On error the count is
     * 0, the same as when none exist.
     */
    public int getAppliedDCRDateCount() {
        int activityCount = 0;
        try {
            DBConnectionOpen();
            String sqlQuery = " SELECT * FROM tran_DCR_Master " +
                    "WHERE DCR_Status IN (1,2)" + " " +
                    "AND (DCR_Code IS NULL OR DCR_Code ='')";
            Cursor c = database.rawQuery(sqlQuery, null);
            if (c != null && c.getCount() > 0) {
                activityCount = c.getCount();
            }
            c.close();
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return activityCount;
    }

    /**
     * Counts status-3 rows that have no DCR_Code (NULL or empty). Errors yield 0.
     */
    public int getDraftedDCRDateCount() {
        int activityCount = 0;
        try {
            DBConnectionOpen();
            String sqlQuery = "SELECT * FROM tran_DCR_Master " +
                    "WHERE DCR_Status IN (3)" + " " +
                    "AND (DCR_Code IS NULL OR DCR_Code ='')";
            Cursor c = database.rawQuery(sqlQuery, null);
            if (c != null && c.getCount() > 0) {
                activityCount = c.getCount();
            }
            c.close();
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return activityCount;
    }

    /**
     * Counts status-0 rows whatever their DCR_Code. Errors yield 0.
     */
    public int getUnApprovedDraftOnlineDCRDateCount() {
        int activityCount = 0;
        try {
            DBConnectionOpen();
            String sqlQuery = "SELECT * FROM tran_DCR_Master " +
                    "WHERE DCR_Status IN (0) ";
            Cursor c = database.rawQuery(sqlQuery, null);
            if (c != null && c.getCount() > 0) {
                activityCount = c.getCount();
            }
            c.close();
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return activityCount;
    }

    public int getPendingDCRDateCountForSingleDay(String activityDate) {
        int activityCount = 0;
        try {
            DBConnectionOpen();
            // A row counts as pending when its status is not -1, it is not on a locked calendar
            // date, it falls on or after activityDate, and either its DCR_Code has length 0 or its
            // status is 3. LENGTH(NULL) is NULL, so a status-1 row with a NULL DCR_Code is not
            // counted, while the same row with DCR_Code '' is.
            String sqlQuery = " SELECT * FROM (tran_DCR_Master) " + " WHERE DCR_Status <> -1 " +
                    " AND (LENGTH(DCR_Code) = 0 OR DCR_Status IN (3)) " +
                    " AND DATE(DCR_Actual_Date) NOT IN (SELECT DATE(Activity_Date) FROM (tran_Calendar_Header) " +
                    "WHERE Is_LockLeave = 1)" +
                    " And DCR_Actual_Date >=?";

            Cursor c = database.rawQuery(sqlQuery, new String[]{String.valueOf(activityDate)});
            if (c != null && c.getCount() > 0) {
                activityCount = c.getCount();
            }
            c.close();
        } catch (Exception e) {
            Logger.e("" + e.getMessage());
        } finally {
            DBConnectionClose();
        }
        return activityCount;
    }

    /**
     * Expects a calendar row for the date. With none, reading the column throws, and the exception
     * reaches the caller after the connection is closed.
     */
    public int checkIsLocked(String date) {
        int islock = 0;
        String sql = "select Is_LockLeave from tran_Calendar_Header where Activity_Date =?";
        try {
            DBConnectionOpen();
            Cursor c = database.rawQuery(sql, new String[]{String.valueOf(date)});
            c.moveToFirst();
            islock = c.getInt(c.getColumnIndex("Is_LockLeave"));
            c.close();
        } finally {
            DBConnectionClose();
        }
        return islock;
    }

    public DCRCalendar getDateCountData(String DCRDateCount) {
        DCRCalendar dcrCalendarModel = new DCRCalendar();
        // Both sides are reduced to year-month-day, so a stored time part does not prevent a
        // match. Only the first matching row is read.
        String sqlStatement = " SELECT * FROM tran_Calendar_Header WHERE strftime('%Y-%m-%d',Activity_Date)=strftime('%Y-%m-%d',?)";
        try {
            DBConnectionOpen();
            Cursor c = database.rawQuery(sqlStatement, new String[]{String.valueOf(DCRDateCount)});
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                dcrCalendarModel.setActivity_Count(c.getInt(c.getColumnIndex("Activity_Count")));
                dcrCalendarModel.setActivity_Flag(c.getString(c.getColumnIndex("Activity_Flag")));
                dcrCalendarModel.setDateId(c.getInt(c.getColumnIndex("Date_Id")));
                dcrCalendarModel.setIs_LockLeave(c.getInt(c.getColumnIndex("Is_LockLeave")));
                Log.d("DateCount", "" + c.getCount());
            }
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return dcrCalendarModel;
    }

    /**
     * Fetches the travelled places of campaign plan icpId and inserts them for DCR iDcrId. The
     * insert happens inside the success callback, not directly in this method. On failure only a
     * debug log is written and nothing is inserted.
     */
    public void GetCPTravelledPlacesAndInsertDCRTravelledPlaces(final int iDcrId, int icpId) {
        CampaignPlannerRepository campaignPlannerRepository = new CampaignPlannerRepository(context);
        campaignPlannerRepository.SetGetCPTravelledPlacesCB(new CampaignPlannerRepository.GetCPTravelledPlacesCB() {
            @Override
            public void getCPTravelledPlacesSuccessCB(List<DCRTravelledPlaces> campaignPlannerSFCList, String messsage) {
                List<DCRTravelledPlaces> dcrTravelledPlacesArrayList = campaignPlannerSFCList;
                // Each place gets DCR_Id and Flag 1. When a circular route applies, the loop stops
                // after the first place, and the list to insert is replaced by the route generated
                // from that one place. With three planned places, only the first is stamped and
                // used, and the others are dropped.
                for (DCRTravelledPlaces travelledPlaces : dcrTravelledPlacesArrayList) {
                    travelledPlaces.setDCR_Id(iDcrId);
                    travelledPlaces.setFlag(1);
                    if (ifCircularRouteApplicable()) {
                        dcrTravelledPlacesArrayList = generateCircularRoute(travelledPlaces, iDcrId);
                        break;
                    }
                }

                DCRTravelledPlacesBulkInsert(dcrTravelledPlacesArrayList, false);
            }

            @Override
            public void getCPTravelledPlacesFailureCB(String errorMsg) {
                Log.d("Error", "CP travel place save error" + errorMsg);
            }
        });
        campaignPlannerRepository.GetCampPlannerSFCBasedOnCPId(icpId);
    }

    /**
     * The check runs with an empty place list and the DCR id held in preferences, not the iDcrId
     * passed to the caller. The result is also stored in the ifCircularRouteApplicable field.
     */
    private boolean ifCircularRouteApplicable() {
        List<DCRTravelledPlaces> dcrTravelledPlacesArrayList = new ArrayList<>();
        SFCValidtion sfcValidtion = new SFCValidtion(dcrTravelledPlacesArrayList, context, PreferenceUtils.getDCRId(context));
        ifCircularRouteApplicable = sfcValidtion.checkIfCircularRouteApplicable();
        return ifCircularRouteApplicable;
    }

    /**
     * Wraps the single place in a list, because route generation works on and returns a list.
     */
    private List<DCRTravelledPlaces> generateCircularRoute(DCRTravelledPlaces travelledPlaces, int iDcrId) {
        List<DCRTravelledPlaces> AutomaticdcrTravelledPlaces = new ArrayList<DCRTravelledPlaces>();
        AutomaticdcrTravelledPlaces.add(travelledPlaces);
        SFCValidtion sfcValidtion = new SFCValidtion(AutomaticdcrTravelledPlaces, context, iDcrId);
        AutomaticdcrTravelledPlaces = sfcValidtion.GenerateAutomaticCircleRoute(AutomaticdcrTravelledPlaces);
        return AutomaticdcrTravelledPlaces;
    }

    /**
     * A DCR_Accompanist_Id of -1 means a new row, so it is inserted; any other id updates that
     * row. Only the insert sets Is_Customer_Data_Inherited to 0, and an update leaves it as it
     * was. insertOrUpdateDCRHeaderCB must be set before calling.
     */
    public void InsertDCRAccompanist(DCRAccompanist dcrAccompanist) {
        try {
            DBConnectionOpen();
            int iDcrAccompanistId = dcrAccompanist.getDCR_Accompanist_Id();
            long InsertId = -1;
            if (iDcrAccompanistId == -1) {
                ContentValues values = new ContentValues();
                values.put("Acc_User_Code", dcrAccompanist.getAcc_User_Code());
                values.put("Acc_Region_Code", dcrAccompanist.getAcc_Region_Code());
                values.put("Acc_user_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
                values.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
                values.put("Acc_Start_Time", dcrAccompanist.getAcc_Start_Time());
                values.put("Acc_End_Time", dcrAccompanist.getAcc_End_Time());
                values.put("Is_Only_For_Doctor", dcrAccompanist.getIs_Only_For_Doctor());
                values.put("Employee_Name", dcrAccompanist.getAcc_Employee_Name());
                values.put("Is_Customer_Data_Inherited", 0);
                values.put("DCR_Id", dcrAccompanist.getDCR_Id());


                InsertId = database.insert("tran_DCR_Accompanist", null, values);
                // The callback gets the new row id, or -1 when SQLiteDatabase.insert fails. A long
                // outside int range would make parseInt throw, which ends in the failure callback.
                insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(InsertId)));
            } else {

                ContentValues updatevalues = new ContentValues();
                updatevalues.put("Acc_User_Code", dcrAccompanist.getAcc_User_Code());
                updatevalues.put("Acc_Region_Code", dcrAccompanist.getAcc_Region_Code());
                updatevalues.put("Acc_user_Type_Name", dcrAccompanist.getAcc_User_Type_Name());
                updatevalues.put("Acc_User_Name", dcrAccompanist.getAcc_User_Name());
                updatevalues.put("Acc_Start_Time", dcrAccompanist.getAcc_Start_Time());
                updatevalues.put("Acc_End_Time", dcrAccompanist.getAcc_End_Time());
                updatevalues.put("Is_Only_For_Doctor", dcrAccompanist.getIs_Only_For_Doctor());
                updatevalues.put("Employee_Name", dcrAccompanist.getAcc_Employee_Name());
                updatevalues.put("DCR_Id", dcrAccompanist.getDCR_Id());

                // update returns the number of affected rows, so the success callback receives 0
                // when no row has that id.
                InsertId = database.update("tran_DCR_Accompanist", updatevalues, "DCR_Accompanist_Id=" + iDcrAccompanistId, null);

                insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(InsertId)));
            }


        } catch (Throwable throwable) {
            // Any throwable raised after the connection opens, including one thrown inside the
            // success callback, is reported here as a failure.
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

}
