package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes DCR headers in the master and temporary tables and merges
 * temporary headers into the master table by date.
 */
public class DCRHeaderRepository {

    private static final LogTracer LOG_TRACER = LogTracer.instance(DCRHeaderRepository.class);
    /**
     * Each operation opens this connection and closes it in a finally block. Helpers called one
     * after another in the merge each open and close their own, so no connection is held across
     * steps.
     */
    private SQLiteDatabase database = null;
    private Context context;
    private InsertTPHeaderListener insertTPHeaderListener;

    public void DCRHeaderTempBulkInsert(List<DCRHeader> dcrHeaderList) {
        // The temp table is cleared before the try block, so a failure while clearing reaches the
        // caller and not the listener.
        DeleteAllHeaderTempData();
        try {
            DBConnectionOpen();
            ContentValues headerValues = new ContentValues();
            for (DCRHeader eachDcrHeaderList : dcrHeaderList) {
                // The same ContentValues is reused for every row, and clearing it keeps values
                // from the previous header out of the next insert.
                headerValues.clear();
                headerValues.put("DCR_Code", eachDcrHeaderList.getDCR_Code());
                headerValues.put("DCR_Actual_Date", eachDcrHeaderList.getDCR_Actual_Date());
                headerValues.put("DCR_Entered_Date", eachDcrHeaderList.getDCR_Entered_Date());
                headerValues.put("DCR_Status", eachDcrHeaderList.getDCR_Status());
                headerValues.put("Flag", eachDcrHeaderList.getFlag());
                headerValues.put("Place_Worked", eachDcrHeaderList.getPlace_Worked());
                headerValues.put("Category_Name", eachDcrHeaderList.getCategory_Name());
                headerValues.put("Travelled_KMS", eachDcrHeaderList.getTravelled_KMS());
                headerValues.put("CP_Code", eachDcrHeaderList.getCP_Code());
                headerValues.put("CP_Name", eachDcrHeaderList.getCP_Name());
                headerValues.put("Start_Time", eachDcrHeaderList.getStart_Time());
                headerValues.put("End_Time", eachDcrHeaderList.getEnd_Time());
                headerValues.put("Dcr_Entry_Start_Time", eachDcrHeaderList.getDcr_Entry_Start_Time());
                headerValues.put("Dcr_Entry_End_Time", eachDcrHeaderList.getDcr_Entry_End_Time());
                headerValues.put("Approved_By", eachDcrHeaderList.getApproved_By());
                headerValues.put("Unapprove_reason", eachDcrHeaderList.getUnapprove_Reason());
                headerValues.put("Leave_Type_Code", eachDcrHeaderList.getLeave_Type_Code());
                headerValues.put("Reason", eachDcrHeaderList.get_Reason());
                headerValues.put("DCR_General_Remarks", eachDcrHeaderList.getDCR_General_Remarks());
                headerValues.put("Region_code", eachDcrHeaderList.getRegion_Code());
                headerValues.put("Is_TP_Frozen_Data", eachDcrHeaderList.getIsTPFrozenData());
                headerValues.put("Return_To_Base", eachDcrHeaderList.getReturn_To_Base());
                headerValues.put("No_Of_Calls", eachDcrHeaderList.getNo_Of_Calls());
                headerValues.put("Total_KM_Travel", eachDcrHeaderList.getTotal_Km_Travel());
                headerValues.put("Activity_Count", eachDcrHeaderList.getActivity_Count());
                database.insert("tran_DCR_Master_Temp", null, headerValues);
            }
        } catch (Exception e) {
            // Failures inside the loop are reported through insertTPHeaderListener and are not
            // rethrown.
            LOG_TRACER.e(e);
            insertTPHeaderListener.onFailure("Error Occurred,while downloading DCR Header.");
        } finally {
            DBConnectionClose();
            insertTPHeaderListener.onSuccess(true);
        }
    }

    public void DCRHeaderBulkInsert(List<DCRHeader> DCRHeaderList) {
        // The master table is emptied first. No transaction covers the delete and the inserts, so
        // a failure part-way leaves only the rows inserted before it.
        DeleteAllHeaderData();
        try {
            DBConnectionOpen();
            ContentValues headerValues = new ContentValues();
            for (DCRHeader eachDcrHeaderList : DCRHeaderList) {
                headerValues.clear();
                headerValues.put("DCR_Code", eachDcrHeaderList.getDCR_Code());
                headerValues.put("DCR_Actual_Date", eachDcrHeaderList.getDCR_Actual_Date());
                headerValues.put("DCR_Entered_Date", eachDcrHeaderList.getDCR_Entered_Date());
                headerValues.put("DCR_Status", eachDcrHeaderList.getDCR_Status());
                headerValues.put("Flag", eachDcrHeaderList.getFlag());
                headerValues.put("Place_Worked", eachDcrHeaderList.getPlace_Worked());
                headerValues.put("Category_Name", eachDcrHeaderList.getCategory_Name());
                headerValues.put("Travelled_KMS", eachDcrHeaderList.getTravelled_KMS());
                headerValues.put("CP_Code", eachDcrHeaderList.getCP_Code());
                headerValues.put("CP_Name", eachDcrHeaderList.getCP_Name());
                headerValues.put("Start_Time", eachDcrHeaderList.getStart_Time());
                headerValues.put("End_Time", eachDcrHeaderList.getEnd_Time());
                // Punch_Start_Time and Punch_End_Time are filled from Start_Time and End_Time.
                // InsertDCRHeaderFromTemp does the same, so both paths write matching punch
                // columns.
                headerValues.put("Punch_Start_Time", eachDcrHeaderList.getStart_Time());
                headerValues.put("Punch_End_Time", eachDcrHeaderList.getEnd_Time());
                headerValues.put("Approved_By", eachDcrHeaderList.getApproved_By());
                headerValues.put("Unapprove_reason", eachDcrHeaderList.getUnapprove_Reason());
                headerValues.put("Leave_Type_Code", eachDcrHeaderList.getLeave_Type_Code());
                headerValues.put("Reason", eachDcrHeaderList.get_Reason());
                headerValues.put("DCR_General_Remarks", eachDcrHeaderList.getDCR_General_Remarks());
                headerValues.put("Region_code", eachDcrHeaderList.getRegion_Code());
                headerValues.put("Is_TP_Frozen_Data", eachDcrHeaderList.getIsTPFrozenData());
                headerValues.put("Return_To_Base", eachDcrHeaderList.getReturn_To_Base());
                headerValues.put("No_Of_Calls", eachDcrHeaderList.getNo_Of_Calls());
                headerValues.put("Dcr_Entry_Start_Time", eachDcrHeaderList.getDcr_Entry_Start_Time());
                headerValues.put("Dcr_Entry_End_Time", eachDcrHeaderList.getDcr_Entry_End_Time());
                headerValues.put("Total_KM_Travel", eachDcrHeaderList.getTotal_Km_Travel());
                headerValues.put("Activity_Count", eachDcrHeaderList.getActivity_Count());
                database.insert("tran_DCR_Master", null, headerValues);
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes every row of tran_DCR_Master, whatever the date or DCR_Code.
     */
    public void DeleteAllHeaderData() {
        try {
            DBConnectionOpen();
            database.delete("tran_DCR_Master", null, null);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes every row of tran_DCR_Master_Temp.
     */
    public void DeleteAllHeaderTempData() {
        try {
            DBConnectionOpen();
            database.delete("tran_DCR_Master_Temp", null, null);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * For each local header carrying a DCR_Code in the range, its details are deleted when
     * tran_DCR_Master_Temp has no header with the same date and Flag. The calendar entry for that
     * date is then recomputed. Headers that do have a matching temp header are left untouched, so
     * the temp table must be filled before this runs.
     */
    public void DeleteServerDCRFromLocal(String StartDate, String EndDate) {
        List<DCRHeader> DCRHeaderList = getServerDCRFromLocal(StartDate, EndDate);
        DeleteDCR deleteDCR = new DeleteDCR(context);
        for (DCRHeader eachDcr : DCRHeaderList) {
            String DCR_Actual_Date = eachDcr.getDCR_Actual_Date();
            int flag = eachDcr.getFlag();
            // A count of zero means no temp header has this date and Flag.
            int DCR_Header_Count = GetDCRIdBasedonDateandFlagFromHeaderTemp(DCR_Actual_Date, flag);
            if (DCR_Header_Count == 0) {
                int DCR_Id = eachDcr.getDCR_Id();
                deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_Id);
                int DCRIdStatusPriority = GetDCRStatusPriority(DCR_Actual_Date);
                int ActivityCount = getActivityCountForTempInsert(DCR_Actual_Date);
                updateDCRCalendar(DCR_Actual_Date, DCRIdStatusPriority, ActivityCount);
            }
        }
    }

    private List<DCRHeader> getServerDCRFromLocal(String StartDate, String EndDate) {
        String SelectQuery;
        String[] selectionArgs = null;
        List<DCRHeader> DCRHeaderList;
        // An empty StartDate selects every date, and EndDate is then ignored. A null StartDate
        // takes the range branch and binds the text "null".
        if ("".equals(StartDate)) {
            // Rows with a null or empty DCR_Code are never returned, so headers without a code are
            // never deleted by DeleteServerDCRFromLocal.
            SelectQuery = "SELECT DCR_Id, DCR_Actual_Date, Flag, DCR_Status FROM tran_DCR_Master WHERE DCR_Code <> '' AND DCR_Code IS NOT NULL ";
        } else {
            // The range is compared as text, so both bounds must have the same format as
            // DCR_Actual_Date, and text order must match date order in that format.
            SelectQuery = "SELECT DCR_Id, DCR_Actual_Date, Flag, DCR_Status FROM tran_DCR_Master WHERE DCR_Code <> '' AND DCR_Code IS NOT NULL  AND DCR_Actual_Date >=? AND DCR_Actual_Date <=? ";
            selectionArgs = new String[]{String.valueOf(StartDate), String.valueOf(EndDate)};
        }
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SelectQuery, selectionArgs);
            DCRHeaderList = getDCRHeaderInfoFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return DCRHeaderList;
    }

    private List<DCRHeader> getDCRHeaderInfoFromCursor(Cursor cursor) {
        List<DCRHeader> DCRHeaderList = new ArrayList<>();
        // A null or empty cursor gives an empty list. Column indices are looked up once, before
        // the loop.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int DCR_Id = cursor.getColumnIndex("DCR_Id");
            int DCR_Actual_Date = cursor.getColumnIndex("DCR_Actual_Date");
            int FLAG_Code = cursor.getColumnIndex("Flag");
            int DCR_Status = cursor.getColumnIndex("DCR_Status");
            do {
                DCRHeader headerData = new DCRHeader();
                headerData.setDCR_Id(cursor.getInt(DCR_Id));
                headerData.setDCR_Actual_Date(cursor.getString(DCR_Actual_Date));
                headerData.setFlag(cursor.getInt(FLAG_Code));
                headerData.setDCRStatus(cursor.getInt(DCR_Status));
                DCRHeaderList.add(headerData);
            } while (cursor.moveToNext());
        }
        return DCRHeaderList;
    }

    /**
     * Merges tran_DCR_Master_Temp into tran_DCR_Master one date at a time. The branch taken
     * depends on how many temp headers share the date, on getActivityCountForTempInsert for that
     * date, on the Flag values, and on the SINGLE_ACTIVITY_PER_DAY privilege. Every branch ends by
     * recomputing the calendar entry for the date from the rows now in the master table.
     */
    public void InsertAndMergingDCRHeader() {
        Map<String, Integer> DCRDateList = getDCRUniqueDatesFromTemp();
        DeleteDCR deleteDCR = new DeleteDCR(context);
        for (Map.Entry<String, Integer> eachDate : DCRDateList.entrySet()) {
            final String dcrActualDate = eachDate.getKey();
            Integer dcrCount = eachDate.getValue();
            // With two temp headers for the date, every local DCR for that date is deleted before
            // both temp headers are inserted.
            if (dcrCount == 2) {
                List<Integer> DCRIdsList = GetDCRId(eachDate.getKey());
                for (Integer DCR_ID : DCRIdsList) {
                    deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_ID);
                }
                List<DCRHeader> DCRHeaderDetailsList = GetDCRHeaderDetailsFromTemp(dcrActualDate);
                InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                int ActivityCount = getActivityCountForTempInsert(dcrActualDate);
                updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount);
            } else if (dcrCount == 1) {
                PrivilegeUtil privilegeUtil;
                int ActivityCount = getActivityCountForTempInsert(dcrActualDate);
                if (ActivityCount == 1) {
                    List<DCRHeader> DCRHeaderDetailsList = GetDCRHeaderDetailsFromTemp(dcrActualDate);
                    List<Integer> DCRFlags = getDCRFlagBasedOnDCRDate(dcrActualDate);
                    // get(0) is always backed here, because dcrCount == 1 came from grouping this
                    // same temp table by this date.
                    final int FlagCode = DCRHeaderDetailsList.get(0).getFlag();
                    final int FlagFromDCR = DCRFlags.get(0);
                    // When the temp header has the same Flag as the first local one, the local
                    // DCR(s) for the date are replaced by the temp header.
                    if (FlagCode == FlagFromDCR) {
                        List<Integer> DCRId = GetDCRId(eachDate.getKey());
                        for (Integer DCR_Id : DCRId) {
                            deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_Id);
                        }
                        InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                        int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                        int ActivityCount2 = getActivityCountForTempInsert(dcrActualDate);
                        updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount2);
                    } else {
                        String SingleActivityPerDayPrivilege = PrivilegeUtil.Previlage.SINGLE_ACTIVITY_PER_DAY.name();
                        // This default is kept when the privilege is null or empty. Only a
                        // case-insensitive "single" selects replacement. Any other value inserts
                        // the temp header next to the local one and deletes nothing.
                        String SINGLE_ACTIVITY_PER_DAY = "MULTIPLE";
                        privilegeUtil = new PrivilegeUtil(context);
                        String Value = privilegeUtil.GetPrivilegeValue(SingleActivityPerDayPrivilege);
                        if (Value != null && !Value.equalsIgnoreCase("")) {
                            SINGLE_ACTIVITY_PER_DAY = Value;
                        }
                        if (SINGLE_ACTIVITY_PER_DAY.equalsIgnoreCase("single")) {
                            List<Integer> DCRId = GetDCRId(eachDate.getKey());
                            for (Integer DCR_Id : DCRId) {
                                deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_Id);
                            }
                            InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                            int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                            int ActivityCount2 = getActivityCountForTempInsert(dcrActualDate);
                            updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount2);
                        } else {
                            InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                            int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                            int ActivityCount2 = getActivityCountForTempInsert(dcrActualDate);
                            updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount2);
                        }
                    }
                } else if (ActivityCount == 2) {
                    boolean isFlagCodeExist = false;
                    String singleActivityPerDayPrivilage = PrivilegeUtil.Previlage.SINGLE_ACTIVITY_PER_DAY.name();
                    String SINGLE_ACTIVITY_PER_DAY = "MULTIPLE";
                    privilegeUtil = new PrivilegeUtil(context);
                    String Value = privilegeUtil.GetPrivilegeValue(singleActivityPerDayPrivilage);
                    if (Value != null && !Value.equalsIgnoreCase("")) {
                        SINGLE_ACTIVITY_PER_DAY = Value;
                    }
                    if (SINGLE_ACTIVITY_PER_DAY.equalsIgnoreCase("single")) {
                        List<Integer> DCRId = GetDCRId(eachDate.getKey());
                        for (Integer DCR_Id : DCRId) {
                            deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_Id);
                        }
                        List<DCRHeader> DCRHeaderDetailsList = GetDCRHeaderDetailsFromTemp(dcrActualDate);
                        InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                        int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                        int ActivityCount2 = getActivityCountForTempInsert(dcrActualDate);
                        updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount2);
                    } else {
                        List<DCRHeader> DCRHeaderDetailsList = GetDCRHeaderDetailsFromTemp(dcrActualDate);
                        // Only a local DCR whose Flag equals the temp header's Flag is replaced.
                        // If a second local DCR on the date has a different flag, it is left in
                        // place.
                        List<Integer> allFlag = getDCRFlagBasedOnDCRDate(dcrActualDate);
                        for (Integer flag : allFlag) {
                            final int FlagFromDCR = flag;
                            if (DCRHeaderDetailsList.get(0).getFlag() == FlagFromDCR) {
                                isFlagCodeExist = true;
                                Integer DCRId = GetDCRIdBasedonDateandFlag(dcrActualDate, FlagFromDCR);
                                deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCRId);
                                InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                                int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                                int ActivityCount2 = getActivityCountForTempInsert(dcrActualDate);
                                updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount2);
                            }
                        }
                        // If no local Flag matched, all local DCRs for the date are deleted before
                        // the temp header is inserted.
                        if (!isFlagCodeExist) {
                            List<Integer> DCRId2 = GetDCRId(eachDate.getKey());
                            for (Integer DCR_Id2 : DCRId2) {
                                deleteDCR.DeleteDCRDetailsBasedOnDCRId(DCR_Id2);
                            }
                            InsertDCRHeaderFromTemp(GetDCRHeaderDetailsFromTemp(dcrActualDate));
                            int DCRIdStatusPriority2 = GetDCRStatusPriority(dcrActualDate);
                            int ActivityCount3 = getActivityCountForTempInsert(dcrActualDate);
                            updateDCRCalendar(dcrActualDate, DCRIdStatusPriority2, ActivityCount3);
                        }
                    }
                } else {
                    List<DCRHeader> DCRHeaderDetailsList = GetDCRHeaderDetailsFromTemp(dcrActualDate);
                    InsertDCRHeaderFromTemp(DCRHeaderDetailsList);
                    int DCRIdStatusPriority = GetDCRStatusPriority(dcrActualDate);
                    int ActivityCount4 = getActivityCountForTempInsert(dcrActualDate);
                    updateDCRCalendar(dcrActualDate, DCRIdStatusPriority, ActivityCount4);
                }
            }
        }
    }

    /**
     * This only appends rows to tran_DCR_Master. To replace a date, callers must delete the
     * existing DCRs first. One connection is used for the whole list.
     */
    public void InsertDCRHeaderFromTemp(List<DCRHeader> DCRHeaderDetailsList) {
        ContentValues headerValues = new ContentValues();
        try {
            DBConnectionOpen();
            for (DCRHeader eachDcrHeaderList : DCRHeaderDetailsList) {
                headerValues.clear();
                headerValues.put("DCR_Code", eachDcrHeaderList.getDCR_Code());
                headerValues.put("DCR_Actual_Date", eachDcrHeaderList.getDCR_Actual_Date());
                headerValues.put("DCR_Entered_Date", eachDcrHeaderList.getDCR_Entered_Date());
                headerValues.put("DCR_Status", eachDcrHeaderList.getDCR_Status());
                headerValues.put("Flag", eachDcrHeaderList.getFlag());
                headerValues.put("CP_Name", eachDcrHeaderList.getCP_Name());
                headerValues.put("Place_Worked", eachDcrHeaderList.getPlace_Worked());
                headerValues.put("Category_Name", eachDcrHeaderList.getCategory_Name());
                headerValues.put("Travelled_KMS", eachDcrHeaderList.getTravelled_KMS());
                headerValues.put("CP_Code", eachDcrHeaderList.getCP_Code());
                headerValues.put("Start_Time", eachDcrHeaderList.getStart_Time());
                headerValues.put("End_Time", eachDcrHeaderList.getEnd_Time());
                headerValues.put("Punch_Start_Time", eachDcrHeaderList.getStart_Time());
                headerValues.put("Punch_End_Time", eachDcrHeaderList.getEnd_Time());
                headerValues.put("Dcr_Entry_Start_Time", eachDcrHeaderList.getDcr_Entry_Start_Time());
                headerValues.put("Dcr_Entry_End_Time", eachDcrHeaderList.getDcr_Entry_End_Time());
                headerValues.put("Approved_By", eachDcrHeaderList.getApproved_By());
                headerValues.put("Unapprove_reason", eachDcrHeaderList.getUnapprove_Reason());
                headerValues.put("Leave_Type_Code", eachDcrHeaderList.getLeave_Type_Code());
                headerValues.put("Reason", eachDcrHeaderList.get_Reason());
                headerValues.put("DCR_General_Remarks", eachDcrHeaderList.getDCR_General_Remarks());
                headerValues.put("Region_code", eachDcrHeaderList.getRegion_Code());
                headerValues.put("Is_TP_Frozen_Data", eachDcrHeaderList.getIsTPFrozenData());
                headerValues.put("Return_To_Base", eachDcrHeaderList.getReturn_To_Base());
                headerValues.put("No_Of_Calls", eachDcrHeaderList.getNo_Of_Calls());
                headerValues.put("Total_KM_Travel", eachDcrHeaderList.getTotal_Km_Travel());
                database.insert("tran_DCR_Master", null, headerValues);
            }
        } finally {
            DBConnectionClose();
        }
    }

    public Map<String, Integer> getDCRUniqueDatesFromTemp() {
        // Yields one entry per date, mapping the date to the number of temp headers on it. An
        // empty temp table gives an empty map, and the merge then does nothing.
        final String SelectQuery = "SELECT COUNT(*) As DatesCount , DCR_Actual_Date FROM tran_DCR_Master_Temp group by DCR_Actual_Date ";
        Map<String, Integer> DCR_ActualDatesFromMaster;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SelectQuery, null);
            DCR_ActualDatesFromMaster = GetDCRDates(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return DCR_ActualDatesFromMaster;
    }

    private Map<String, Integer> GetDCRDates(Cursor cursor) {
        // A HashMap is used, so dates are merged in no particular order. Each date is handled
        // independently of the others.
        Map<String, Integer> DCR_ActualDatesFromTemp = new HashMap<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int DCR_Actual_Date = cursor.getColumnIndex("DCR_Actual_Date");
            int DatesCount = cursor.getColumnIndex("DatesCount");
            do {
                DCR_ActualDatesFromTemp.put(cursor.getString(DCR_Actual_Date), cursor.getInt(DatesCount));
            } while (cursor.moveToNext());
        }
        return DCR_ActualDatesFromTemp;
    }

    /**
     * Reads every temp header for one date, in the shape InsertDCRHeaderFromTemp writes back to
     * the master table.
     */
    private List<DCRHeader> GetDCRHeaderDetailsFromTemp(String DCR_ActualDate) {
        List<DCRHeader> DCRHeaderDetailsFromTemp;
        final String SelectQuery = "SELECT DCR_Actual_Date, DCR_Entered_Date,Return_To_Base,No_Of_Calls,Total_KM_Travel, DCR_Status, "
                + "Category_Name, Place_Worked, Flag, tran_DCR_Master_Temp.CP_Code,   Start_Time, End_Time, Travelled_KMS, "
                + "Leave_Type_Code, Reason , CP_Name, DCR_Code,Dcr_Entry_Start_Time,Dcr_Entry_End_Time, Approved_By, "
                + "Unapprove_reason,Region_Code, DCR_General_Remarks FROM tran_DCR_Master_Temp "
                + "  WHERE DCR_Actual_Date = ?";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SelectQuery, new String[]{String.valueOf(DCR_ActualDate)});
            DCRHeaderDetailsFromTemp = getDCRHeaderDetailsTempFromCursor(cursor);
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return DCRHeaderDetailsFromTemp;
    }

    private List<DCRHeader> getDCRHeaderDetailsTempFromCursor(Cursor cursor) {
        List<DCRHeader> DCRHeaderDetails = new ArrayList<>();
        // A null or empty cursor gives an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int DCR_Actual_Date = cursor.getColumnIndex("DCR_Actual_Date");
            int DCR_Entered_Date = cursor.getColumnIndex("DCR_Entered_Date");
            int DCR_Status = cursor.getColumnIndex("DCR_Status");
            int Category_Name = cursor.getColumnIndex("Category_Name");
            int Place_Worked = cursor.getColumnIndex("Place_Worked");
            int FLAG_Code = cursor.getColumnIndex("Flag");
            int CP_Code = cursor.getColumnIndex("CP_Code");
            int Start_Time = cursor.getColumnIndex("Start_Time");
            int End_Time = cursor.getColumnIndex("End_Time");
            int Dcr_Entry_Start_Time = cursor.getColumnIndex("Dcr_Entry_Start_Time");
            int Dcr_Entry_End_Time = cursor.getColumnIndex("Dcr_Entry_End_Time");
            int Travelled_KMS = cursor.getColumnIndex("Travelled_KMS");
            int Leave_Type_Code = cursor.getColumnIndex("Leave_Type_Code");
            int Reason = cursor.getColumnIndex("Reason");
            int CP_Name = cursor.getColumnIndex("CP_Name");
            int DCR_Code = cursor.getColumnIndex("DCR_Code");
            int Approved_By = cursor.getColumnIndex("Approved_By");
            int Unapprove_Reason = cursor.getColumnIndex("Unapprove_reason");
            int Region_Code = cursor.getColumnIndex("Region_code");
            int DCR_General_Remarks = cursor.getColumnIndex("DCR_General_Remarks");
            int Return_To_Base = cursor.getColumnIndex("Return_To_Base");
            int No_Of_Calls = cursor.getColumnIndex("No_Of_Calls");
            int Total_Km_Travel = cursor.getColumnIndex("Total_KM_Travel");
            do {
                DCRHeader headerData = new DCRHeader();
                headerData.setTotal_Km_Travel(cursor.getString(Total_Km_Travel));
                headerData.setDCR_Actual_Date(cursor.getString(DCR_Actual_Date));
                headerData.setDCR_Entered_Date(cursor.getString(DCR_Entered_Date));
                headerData.setFlag(cursor.getInt(FLAG_Code));
                headerData.setCategoryName(cursor.getString(Category_Name));
                headerData.setPlace_Worked(cursor.getString(Place_Worked));
                headerData.setCP_Code(cursor.getString(CP_Code));
                headerData.setStart_Time(cursor.getString(Start_Time));
                headerData.setEnd_Time(cursor.getString(End_Time));
                headerData.setDcr_Entry_Start_Time(cursor.getString(Dcr_Entry_Start_Time));
                headerData.setDcr_Entry_End_Time(cursor.getString(Dcr_Entry_End_Time));
                headerData.setLeaveTypeCode(cursor.getString(Leave_Type_Code));
                headerData.setReason(cursor.getString(Reason));
                headerData.setCP_Name(cursor.getString(CP_Name));
                headerData.setDCR_Code(cursor.getString(DCR_Code));
                headerData.setDCRStatus(cursor.getInt(DCR_Status));
                // Travelled_KMS is read as a float, while Total_KM_Travel is carried as text.
                headerData.setTravelled_KMS(cursor.getFloat(Travelled_KMS));
                headerData.setApproved_By(cursor.getString(Approved_By));
                headerData.setUnapprove_Reason(cursor.getString(Unapprove_Reason));
                headerData.setRegion_Code(cursor.getString(Region_Code));
                headerData.setDCR_General_Remarks(cursor.getString(DCR_General_Remarks));
                headerData.setReturn_To_Base(cursor.getInt(Return_To_Base));
                headerData.setNo_Of_Calls(cursor.getInt(No_Of_Calls));
                DCRHeaderDetails.add(headerData);
            } while (cursor.moveToNext());
        }
        return DCRHeaderDetails;
    }

    public int GetDCRStatusPriority(String DCRActualDate) {
        // This is the result when tran_DCR_Master has no header for the date.
        float DCRStatusPriority = 90;
        // Status 3 is mapped to .5 so that it sorts first; it is mapped back to 3 below.
        final String SelectQuery = "SELECT CASE WHEN DCR_Status = 3  THEN .5 ELSE DCR_STATUS END AS DCR_Status "
                + " FROM tran_DCR_Master WHERE DCR_Actual_Date=? ORDER BY DCR_Status;";
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(SelectQuery, new String[]{String.valueOf(DCRActualDate)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int DCR_Status = cursor.getColumnIndex("DCR_Status");
                DCRStatusPriority = cursor.getFloat(DCR_Status);
            }
            cursor.close();
            if (DCRStatusPriority == 0.5) {
                DCRStatusPriority = 3;
            }
        } finally {
            DBConnectionClose();
        }
        return (int) DCRStatusPriority;
    }

}
