package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.API.model.Accompanist;
import com.belvotec.hidoctor.API.model.DCRTimeSheet;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.ErrorLogger;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository for the DCR master, DCR accompanist, calendar and POB header tables. Public methods
 * open and close the connection around their own work. The helpers that skip DCRConnectionOpen
 * expect it to be open already.
 */
public class DCRHeaderRepository {
    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRHeaderRepository.class);
    private SQLiteDatabase database = null;
    private Context context;
    private GetTPAccompanistCB getTPAccompanistCB;
    private InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB;
    private InsertTPHeaderToDCRHeaderListener insertTPHeaderToDCRHeaderListener;

    public DCRHeader getPunchedEndTime(int DCR_Id) {
        DCRHeader item = new DCRHeader();
        // Rows with DCR_Status -1 are excluded. When no row matches or the time is empty, the
        // returned header has no end time set.
        String query = "select PUNCH_END_TIME from tran_DCR_Master WHERE DCR_Id=" + DCR_Id + " AND DCR_Status <> -1";
        try {

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);

            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int PUNCH_END_TIME = cursor.getColumnIndex("Punch_End_Time");
                    if (!TextUtils.isEmpty(cursor.getString(PUNCH_END_TIME))) {
                        String endTime = cursor.getString(PUNCH_END_TIME);
                        if (!TextUtils.isEmpty(endTime)) {
                            item.setEnd_Time(endTime);
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return item;
    }

    //method for update AccStartTime of tran_DCR_Accompanist table
    public void upDateAccompanistStartTime(int DCR_Id, String startTime, String Acc_RegionCode) {

        // The id is an int and is concatenated into the query. The time and region code are bound
        // as parameters.
        String qry = "UPDATE tran_DCR_Accompanist SET Acc_Start_Time= ? WHERE DCR_Id=" + DCR_Id + " AND Acc_Region_Code = ?";
        try {

            this.DBConnectionOpen();
            this.database.execSQL(qry, new Object[]{startTime, Acc_RegionCode});
        } finally {
            this.DBConnectionClose();
        }
    }

    //method for update AccEndTime of tran_DCR_Accompanist table
    public void upDateAccompanistEndTime(int DCR_Id, String endTime, String Acc_RegionCode) {

        String qry = "UPDATE tran_DCR_Accompanist SET Acc_End_Time= ? WHERE DCR_Id=" + DCR_Id + " AND Acc_Region_Code = ?";
        try {

            this.DBConnectionOpen();
            this.database.execSQL(qry, new Object[]{endTime, Acc_RegionCode});
        } finally {
            this.DBConnectionClose();
        }
    }

    public void SubmitDCR(int DCR_Id, String dateStr) {
        try {
            DBConnectionOpen();
            ContentValues contentValue = new ContentValues();

            String DCR_Auto_Approval = "";
            PrivilegeUtil.Previlage name = PrivilegeUtil.Previlage.DCR_AUTO_APPROVAL;
            PrivilegeUtil PrivilegeUtil = new PrivilegeUtil(context);
            DCR_Auto_Approval = PrivilegeUtil.GetPrivilegeValue(name.name());

            if (DCR_Auto_Approval == null) {
                DCR_Auto_Approval = "NO";
            }

            // Only a privilege value of "yes" (any case) gives status 2. A missing privilege or
            // any other value gives status 1.
            if (DCR_Auto_Approval != null && DCR_Auto_Approval.equalsIgnoreCase("yes")) {
                contentValue.put("DCR_Status", 2);
            } else {
                contentValue.put("DCR_Status", 1);
            }
            // Submitting clears DCR_Code on the master row.
            contentValue.put("DCR_Code", "");
            String where_cls = "DCR_Id=" + DCR_Id;
            long rowsAffected = database.update("tran_DCR_Master", contentValue, where_cls, null);
            int ActivityCount = getActivityCount(dateStr);
            Log.d("ActivityCount", "" + ActivityCount);
            // The status is read back from the values just written, so the calendar gets the same
            // status as tran_DCR_Master.
            int dcrStatus = (contentValue.getAsInteger("DCR_Status"));
            updateDCRCalendar(dateStr, dcrStatus, ActivityCount);

            // move the DCR's current POB orders (status 3) to status 1
            updateOrderStatus(DCR_Id, 1);

            // Both callbacks are called without a null check, so insertOrUpdateDCRHeaderCB must be
            // set before calling. rowsAffected comes from a single-id WHERE clause and fits in an
            // int.
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(rowsAffected)));
        } catch (Throwable e) {
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(e.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    //method to update POB order status
    public void updateOrderStatus(int DCR_Id, int setOrderStatus) {

        // Only orders at status 3 are moved. A second call for the same DCR finds no status-3 rows
        // and changes nothing.
        String qry = "UPDATE tran_POB_Header SET Order_Status= " + setOrderStatus + " WHERE DCR_Id=" + DCR_Id + " AND Order_Status= 3";
        try {

            this.DBConnectionOpen();
            this.database.execSQL(qry);
        } finally {
            this.DBConnectionClose();
        }
    }

    public void updateDCRStatus(int DCR_Id, int DCR_Status) {

        String qry = "UPDATE tran_DCR_Master SET DCR_Status= " + DCR_Status + " WHERE DCR_Id=" + DCR_Id;
        try {

            this.DBConnectionOpen();
            this.database.execSQL(qry);
        } finally {
            this.DBConnectionClose();
        }
    }


    public void updateNo_Of_Calls(int DCR_Id, int no_of_calls) {

        String qry = "UPDATE tran_DCR_Master SET No_Of_Calls= " + no_of_calls + " WHERE DCR_Id=" + DCR_Id;
        try {

            this.DBConnectionOpen();
            this.database.execSQL(qry);
        } finally {
            this.DBConnectionClose();
        }
    }

    public void updateDCRCalendarStatus(int dcrStatus, String calenderDate) {

        String qry = "UPDATE tran_Calendar_Header SET DCR_Status = " + dcrStatus + " WHERE Activity_Date = ?";
        try {
            this.DBConnectionOpen();
            this.database.execSQL(qry, new Object[]{calenderDate});
        } finally {
            this.DBConnectionClose();
        }
    }

    public void updateDCRCalendarStatusAndActivityCount(int dcrStatus, String calenderDate) {

        // Activity_Count is reset to 0 on every calendar row for that date, together with the
        // status.
        String qry = "UPDATE tran_Calendar_Header SET DCR_Status = " + dcrStatus + " , Activity_Count = 0 WHERE Activity_Date = ?";
        try {
            this.DBConnectionOpen();
            this.database.execSQL(qry, new Object[]{calenderDate});
        } finally {
            this.DBConnectionClose();
        }
    }

    public void InsertTPDetails(final String TP_DATE, final int FLAG, final int DCR_ID) {
        InsertTPHeaderToDCRHeader(TP_DATE, FLAG, DCR_ID);
    }

    /**
     * This copies the first TP header for the date and flag into the existing tran_DCR_Master row
     * DCR_ID. It is an update, so the row must already exist. It then copies travelled places, the
     * attendance activity for flag 2, and the accompanists. When no TP header is found nothing is
     * copied, but onSuccess is still reported. The listener is optional.
     */
    public void InsertTPHeaderToDCRHeader(final String TP_DATE, final int FLAG, final int DCR_ID) {
        List<DCRHeader> DCRHeaders = GetTPHeaderBasedOnDateAndFlag(TP_DATE, FLAG);
        if (DCRHeaders != null && DCRHeaders.size() > 0) {
            DCRHeader dcrHeader = DCRHeaders.get(0);
            dcrHeader.setDCR_Id(DCR_ID);
            try {
                DBConnectionOpen();
                ContentValues contentValue = new ContentValues();
                contentValue.put("DCR_Status", dcrHeader.getDCR_Status());
                contentValue.put("Flag", dcrHeader.getFlag());
                contentValue.put("Travelled_KMS", Float.valueOf(dcrHeader.getTravelled_KMS()));
                contentValue.put("Longitude", dcrHeader.getLongitude());
                contentValue.put("Lattitude", dcrHeader.getLattitude());
                contentValue.put("Activity_Count", Float.valueOf(dcrHeader.getActivity_Count()));
                contentValue.put("DCR_Actual_Date", dcrHeader.getDCR_Actual_Date());
                // The entered date is the current date, not a value taken from the TP.
                contentValue.put("DCR_Entered_Date", DateHelper.getCurrentDate());
                contentValue.put("Place_Worked", dcrHeader.getPlace_Worked());
                contentValue.put("Category_Id", dcrHeader.getCategory_Id());
                contentValue.put("Category_Name", dcrHeader.getCategory_Name());
                contentValue.put("CP_Id", dcrHeader.getCP_Id());
                contentValue.put("CP_Name", dcrHeader.getCP_Name());
                contentValue.put("CP_Code", dcrHeader.getCP_Code());
                contentValue.put("Start_Time", dcrHeader.getStart_Time());
                contentValue.put("End_Time", dcrHeader.getEnd_Time());
                contentValue.put("Approved_By", dcrHeader.getApproved_By());
                contentValue.put("Approved_Date", dcrHeader.getApproved_Date());
                contentValue.put("Unapprove_reason", dcrHeader.getUnapprove_Reason());
                contentValue.put("Leave_Type_Id", dcrHeader.getLeave_Type_Id());
                contentValue.put("Leave_Type_Code", dcrHeader.getLeave_Type_Code());
                contentValue.put("Region_code", dcrHeader.getRegion_Code());
                contentValue.put("Reason", dcrHeader.get_Reason());
                contentValue.put("Return_To_Base", dcrHeader.getReturn_To_Base());
                contentValue.put("No_Of_Calls", dcrHeader.getNo_Of_Calls());
                // Is_TP_Frozen_Data is always 1 for rows filled from the TP, whatever the TP
                // header holds.
                contentValue.put("Is_TP_Frozen_Data", 1);
                String where_cls = "DCR_Id=" + DCR_ID;
                database.update("tran_DCR_Master", contentValue, where_cls, null);
                int ActivityCount = getActivityCount(dcrHeader.getDCR_Actual_Date());
                String dcrActualDate = dcrHeader.getDCR_Actual_Date();
                int dcrStatus = dcrHeader.getDCR_Status();
                Log.d("DCRActivityCount", "" + ActivityCount);
                Log.d("DCRActivityStatus", "" + dcrStatus);
                Log.d("DCRActivityDate", "" + dcrActualDate);
                updateDCRCalendar(dcrActualDate, dcrStatus, ActivityCount);
                InsertTPTravelledPlacesToDCRTravelledPlaces(TP_DATE, FLAG, DCR_ID);

                // flag 2: attendance
                if (FLAG == 2) {
                    List<DCRTimeSheet> dcrTimeSheetList = GetTPAttendanceActivityBasedOnDateAndFlag(TP_DATE, FLAG);
                    if (dcrTimeSheetList != null && dcrTimeSheetList.size() > 0) {
                        DCRTimeSheet dcrTimeSheet = new DCRTimeSheet();
                        dcrTimeSheet.setDCR_Id(DCR_ID);
                        // Only the first attendance entry of the TP is copied.
                        dcrTimeSheet.setProject_Code(dcrTimeSheetList.get(0).getProject_Code());
                        dcrTimeSheet.setActivity_Code(dcrTimeSheetList.get(0).getActivity_Code());
                        dcrTimeSheet.setDCR_Attendance_Id(-1);
                        InsertDCRActivityFromTP(dcrTimeSheet);
                    }
                }

                List<TPAccompanist> TPAccompanistList = getTPAccompanist(TP_DATE);
                List<TPAccompanist> TPMissedAccompanists = new ArrayList<>();
                // getTPAccompanist closed the connection in its finally block, so it is opened
                // again here. The insert loop and the helpers it calls
                // (getTPMissedAccompanistDetails, getTPAccompanistUserCount,
                // getAccompanistRegionBasedOnRegionCode) use the database without opening it
                // themselves.
                DBConnectionOpen();
                ContentValues ctValues = new ContentValues();
                for (TPAccompanist tpAccompanist : TPAccompanistList) {
                    // The same ContentValues is reused for every accompanist. It is cleared first
                    // because Employee_Name is only put on some paths, and a name left over from
                    // the previous accompanist would otherwise be inserted.
                    ctValues.clear();
                    ctValues.put("Acc_Region_Code", tpAccompanist.getAcc_Region_Code());
                    ctValues.put("Acc_User_Name", tpAccompanist.getAcc_User_Name());
                    ctValues.put("Acc_User_Code", tpAccompanist.getAcc_User_Code());
                    ctValues.put("Acc_user_Type_Name", tpAccompanist.getAcc_User_Type_Name());
                    ctValues.put("Is_Only_For_Doctor", tpAccompanist.getIs_Only_For_Doctor());

                    List<Accompanist> AccompanistList = getTPMissedAccompanistDetails(tpAccompanist.getAcc_Region_Code());
                    // The TP row's employee name is used only when the region has no master row.
                    // If a master row exists but its name is empty, Employee_Name is left unset.
                    if (AccompanistList != null && AccompanistList.size() > 0) {
                        if (!TextUtils.isEmpty(AccompanistList.get(0).getEmployee_Name())) {
                            ctValues.put("Employee_Name", AccompanistList.get(0).getEmployee_Name());
                        }
                    } else {
                        ctValues.put("Employee_Name", tpAccompanist.getAcc_Employee_Name());
                    }
                    ctValues.put("DCR_Id", DCR_ID);
                    int isUserExist = getTPAccompanistUserCount(tpAccompanist.getAcc_User_Name(), tpAccompanist.getAcc_Region_Code());
                    if (isUserExist > 0) {
                        database.insert("tran_DCR_Accompanist", null, ctValues);
                    } else {
                        // planned accompanist no longer exists: use the region's current accompanist instead
                        List<Accompanist> accompanists = getTPMissedAccompanistDetails(tpAccompanist.getAcc_Region_Code());
                        ContentValues ctValues1 = new ContentValues();
                        for (Accompanist accompanist : accompanists) {
                            ctValues1.clear();
                            ctValues1.put("Acc_Region_Code", accompanist.getAcc_Region_Code());
                            ctValues1.put("Acc_User_Name", accompanist.getAcc_User_Name());
                            ctValues1.put("Acc_User_Code", accompanist.getAcc_User_Code());
                            ctValues1.put("Acc_user_Type_Name", accompanist.getAcc_user_Type_name());
                            ctValues1.put("Employee_Name", accompanist.getEmployee_Name());
                            ctValues1.put("DCR_Id", DCR_ID);

                            // A placeholder user name of VACANT or NOT ASSIGNED (case-insensitive)
                            // marks the substituted accompanist with Is_Only_For_Doctor = 1. Any
                            // other name gets 0.
                            if (accompanist.getAcc_User_Name().equalsIgnoreCase("VACANT") ||
                                    accompanist.getAcc_User_Name().equalsIgnoreCase("NOT ASSIGNED")) {
                                ctValues1.put("Is_Only_For_Doctor", 1);
                            } else {
                                ctValues1.put("Is_Only_For_Doctor", 0);
                            }
                            database.insert("tran_DCR_Accompanist", null, ctValues1);
                        }
                        TPAccompanist tpMissedAccompanist = new TPAccompanist();
                        tpMissedAccompanist.setAcc_Old_User_Name(tpAccompanist.getAcc_User_Name());
                        // If the region has no row in mst_Accompanist_Details, the list is empty
                        // and get(0) throws. The whole call then reports failure through the
                        // listener, and rows already inserted for earlier accompanists stay in
                        // place.
                        tpMissedAccompanist.setAcc_New_User_Name(accompanists.get(0).getAcc_User_Name());
                        tpMissedAccompanist.setRegion_Name(getAccompanistRegionBasedOnRegionCode(tpAccompanist.getAcc_Region_Code()));
                        TPMissedAccompanists.add(tpMissedAccompanist);
                    }
                }
                // This replaces the stored substitution list on every run, even when it is empty.
                // An empty list therefore clears the substitutions left by an earlier day.
                PreferenceUtils.setTPAccMissedObj(context, TPMissedAccompanists);
                if (insertTPHeaderToDCRHeaderListener != null) {
                    insertTPHeaderToDCRHeaderListener.onSuccess();
                }
            } catch (Exception e) {
                ErrorLogger.HDLog(context, "Repository", e);
                if (insertTPHeaderToDCRHeaderListener != null) {
                    insertTPHeaderToDCRHeaderListener.onFailure(e.getMessage());
                }
            } finally {
                DBConnectionClose();
            }
        } else {
            if (insertTPHeaderToDCRHeaderListener != null) {
                insertTPHeaderToDCRHeaderListener.onSuccess();
            }
        }
    }

    private List<TPAccompanist> getTPAccompanist(String activityDate) {
        // The join to mst_Accompanist_Details matches on region code only, so one TP accompanist
        // can match several master rows. GROUP BY collapses these to one row per user name, user
        // code and region. Columns outside the group come from whichever row SQLite picks.
        String queryStr = "SELECT ACC_Employee_Name,ACC_USER_NAME,ACC_USER_CODE,ACC_USER_TYPE_NAME,ACC_USER_TYPE_CODE,ACC_REGION_CODE, " +
                " tran_TP_Accompanist.TP_Id, IS_ONLY_FOR_DOCTOR " +
                " FROM tran_TP_Accompanist INNER JOIN tran_TP_Header ON tran_TP_Header.TP_Id = tran_TP_Accompanist.TP_Id " +
                "INNER JOIN mst_Accompanist_Details ON tran_TP_Accompanist.ACC_REGION_CODE = mst_Accompanist_Details.Region_Code " +
                " WHERE TP_Date=? " + "GROUP BY ACC_USER_NAME,ACC_USER_CODE,ACC_REGION_CODE";
        List<TPAccompanist> accompanistList = null;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryStr, new String[]{String.valueOf(activityDate)});
            accompanistList = getAccompanistCursor(cursor);
            cursor.close();
        } catch (Throwable e) {
            LOG_TRACER.d("parm exception" + e);
            // The error is rethrown, so on success the returned list is never null.
            throw e;
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }

    /**
     * This never returns null: an empty or null cursor gives an empty list. A read error is
     * logged, and the rows read so far are returned.
     */
    private List<TPAccompanist> getAccompanistCursor(Cursor cursor) {
        List<TPAccompanist> accompanists = new ArrayList<TPAccompanist>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int ACC_REGION_CODE = cursor.getColumnIndex("ACC_REGION_CODE");
                int ACC_USER_NAME = cursor.getColumnIndex("ACC_USER_NAME");
                int ACC_USER_TYPE_CODE = cursor.getColumnIndex("ACC_USER_TYPE_CODE");
                int ACC_USER_TYPE_NAME = cursor.getColumnIndex("ACC_USER_TYPE_NAME");
                int ACC_USER_CODE = cursor.getColumnIndex("ACC_USER_CODE");
                int ACC_EMPLOYEE_NAME = cursor.getColumnIndex("ACC_EMPLOYEE_NAME");
                int TP_ID = cursor.getColumnIndex("TP_Id");
                int IS_ONLY_FOR_DOCTOR = cursor.getColumnIndex("IS_ONLY_FOR_DOCTOR");
                do {
                    TPAccompanist item = new TPAccompanist();
                    item.setAcc_Region_Code(cursor.getString(ACC_REGION_CODE));
                    item.setAcc_User_Name(cursor.getString(ACC_USER_NAME));
                    item.setAcc_UserTypeCode(cursor.getString(ACC_USER_TYPE_CODE));
                    item.setAcc_User_Type_Name(cursor.getString(ACC_USER_TYPE_NAME));
                    item.setIs_Only_For_Doctor(cursor.getString(IS_ONLY_FOR_DOCTOR));
                    item.setTP_Id(cursor.getInt(TP_ID));
                    item.setAcc_User_Code(cursor.getString(ACC_USER_CODE));
                    item.setAcc_Employee_Name(cursor.getString(ACC_EMPLOYEE_NAME));
                    accompanists.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.d("parm exception getTPAccompanistCursor" + ex);
        }

        LOG_TRACER.d("parm exception getTPAccompanistCursor" + accompanists.size());
        return accompanists;
    }

    public int getTPAccompanistUserCount(String userName, String regionCode) {
        int count = 0;
        String queryStr = " SELECT COUNT(*) AS accCount FROM mst_Accompanist_Details WHERE User_Name = ? AND Region_Code = ?";
        // This does not open the connection, so the caller must already hold it open. COUNT(*)
        // always returns exactly one row, so an unknown user or region gives 0.
        Cursor cursor = database.rawQuery(queryStr, new String[]{String.valueOf(userName), String.valueOf(regionCode)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int accCountIndex = cursor.getColumnIndex("accCount");
            count = cursor.getInt(accCountIndex);
        }
        cursor.close();
        return count;
    }

    public List<Accompanist> getTPMissedAccompanistDetails(String regionCode) {
        List<Accompanist> accompanists = new ArrayList<Accompanist>();
        // LIMIT 1 means the list holds at most one accompanist per region. Callers read only
        // get(0).
        String queryStr = " SELECT * FROM mst_Accompanist_Details WHERE Region_Code = ? LIMIT 1";
        Cursor cursor = database.rawQuery(queryStr, new String[]{String.valueOf(regionCode)});
        accompanists = getTPMissedAccompanistCursor(cursor);
        cursor.close();
        return accompanists;
    }


    /**
     * The LEFT JOIN keeps planned accompanists that have no master row. For those rows
     * Employee_name and Region_Name come back null.
     */
    private List<TPAccompanist> getTPAccompanistDetailsBasedOnTPDate(String activityDate) {
        String queryStr = "SELECT ACC_USER_NAME,ACC_USER_CODE," +
                "ACC_USER_TYPE_NAME,ACC_USER_TYPE_CODE," +
                "ACC_REGION_CODE," +
                " tran_TP_Accompanist.TP_Id," +
                " IS_ONLY_FOR_DOCTOR, mst_Accompanist_Details.Employee_name, mst_Accompanist_Details.Region_Name FROM tran_TP_Accompanist " +
                " INNER JOIN tran_TP_Header ON tran_TP_Header.TP_Id = tran_TP_Accompanist.TP_Id" +
                " LEFT JOIN mst_Accompanist_Details ON mst_Accompanist_Details.Region_Code = tran_TP_Accompanist.ACC_REGION_CODE" +
                " AND " +
                " mst_Accompanist_Details.User_Code = tran_TP_Accompanist.ACC_USER_CODE" +
                " WHERE TP_Date=?";
        List<TPAccompanist> accompanistList = null;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryStr, new String[]{String.valueOf(activityDate)});
            accompanistList = getTPAccompanistCursor(cursor);
            LOG_TRACER.d("parm getTPAccompanist from db" + accompanistList.size());
            cursor.close();
        } catch (Throwable e) {
            LOG_TRACER.d("parm exception" + e);
            throw e;
        } finally {
            DBConnectionClose();
        }
        return accompanistList;
    }


    public void getTPAccompanistBasedOnDate(String activityDate) {
        // The date is bound three times, once per placeholder. The master join uses region code
        // only and there is no GROUP BY, so every master row of a region yields its own result
        // row.
        String queryStr = "SELECT ACC_USER_NAME,ACC_USER_CODE," +
                "ACC_USER_TYPE_NAME,ACC_USER_TYPE_CODE," +
                "ACC_REGION_CODE," +
                " tran_TP_Accompanist.TP_Id," +
                " IS_ONLY_FOR_DOCTOR, mst_Accompanist_Details.Employee_name, mst_Accompanist_Details.Region_Name FROM tran_TP_Accompanist " +
                " INNER JOIN tran_TP_Header ON tran_TP_Header.TP_Id = tran_TP_Accompanist.TP_Id AND tran_TP_Header.TP_Date =  ?" +
                " INNER JOIN mst_Accompanist_Details ON mst_Accompanist_Details.Region_Code = tran_TP_Accompanist.ACC_REGION_CODE" +
                " AND " +
                "tran_TP_Header.TP_Date =  ?" +
                " WHERE TP_Date=?";
        List<TPAccompanist> accompanistList = null;
        try {
            DBConnectionOpen();
            String dateArg = String.valueOf(activityDate);
            Cursor cursor = database.rawQuery(queryStr, new String[]{dateArg, dateArg, dateArg});
            accompanistList = getTPAccompanistCursor(cursor);
            LOG_TRACER.d("parm getTPAccompanist from db" + accompanistList.size());
            cursor.close();
            // The success callback runs inside the try, so an exception thrown from it also
            // triggers the failure callback. getTPAccompanistCB must be set before calling.
            getTPAccompanistCB.getTPAccompanistSuccessCB(accompanistList);
        } catch (Throwable ex) {
            getTPAccompanistCB.getTPAccompanistFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * This relies on the caller having opened the connection. It returns the first match, or an
     * empty string when there is no row or any error occurs.
     */
    public String getAccompanistRegionBasedOnRegionCode(String regionCode) {
        String queryStr = "SELECT mst_Accompanist_Details.Region_Name FROM mst_Accompanist_Details" +
                " WHERE Region_Code = ?";
        String regionName = "";
        try {
            Cursor cursor = database.rawQuery(queryStr, new String[]{String.valueOf(regionCode)});
            regionName = getRegionNameFromCursor(cursor);
            cursor.close();
        } catch (Throwable e) {
            e.getMessage();
        }
        return regionName;
    }

    private String getRegionNameFromCursor(Cursor cursor) {
        String regionName = "";
        Log.d("Region Cursor", "" + cursor.getCount());
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("Region_Name");
            regionName = cursor.getString(columnIndex);
            cursor.close();
        }
        return regionName;
    }

    /**
     * Result of InsertTPHeaderToDCRHeader. onSuccess also fires when there was no TP header to
     * copy.
     */
    public interface InsertTPHeaderToDCRHeaderListener {
        void onSuccess();

        void onFailure(String errorMsg);
    }
}
