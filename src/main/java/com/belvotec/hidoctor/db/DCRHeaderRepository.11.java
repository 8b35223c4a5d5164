package com.belvotec.hidoctor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRLeaveTypeOnline;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.TPAccompanist;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository over the local DCR tables. Each public query method here opens the connection before
 * its work and closes it in a finally block, so the connection is released even when the query
 * throws.
 */
public class DCRHeaderRepository {

    private SQLiteDatabase database = null;

    /**
     * Callback holders follow one pattern: each setter only stores the reference, and a later call
     * replaces the earlier listener.
     */
    public interface InsertTPHeaderListener{
        void onSuccess(boolean b);

        void onFailure(String error);
    }
    private InsertTPHeaderListener insertTPHeaderListener;
    public InsertTPHeaderListener getInsertTPHeaderListener() {
        return insertTPHeaderListener;
    }

    public void setInsertTPHeaderListener(InsertTPHeaderListener insertTPHeaderListener) {
        this.insertTPHeaderListener = insertTPHeaderListener;
    }

    public interface InsertTPHeaderToDCRHeaderListener{
        void onSuccess();

        void onFailure(String error);
    }

    private InsertTPHeaderToDCRHeaderListener insertTPHeaderToDCRHeaderListener;

    public InsertTPHeaderToDCRHeaderListener getInsertTPHeaderToDCRHeaderListener() {
        return insertTPHeaderToDCRHeaderListener;
    }

    public void setInsertTPHeaderToDCRHeaderListener(InsertTPHeaderToDCRHeaderListener insertTPHeaderToDCRHeaderListener) {
        this.insertTPHeaderToDCRHeaderListener = insertTPHeaderToDCRHeaderListener;
    }

    public GetDCRATotalCountAndUserWiseCount totalCountAndUserWiseCount;
    public interface GetDCRATotalCountAndUserWiseCount {
        void onSuccess(APIResponse response);
        void onFailure(String error);
    }

    public void setDCRTotalAppliedCount(GetDCRATotalCountAndUserWiseCount totalAndUserWiseCount){
        totalCountAndUserWiseCount=totalAndUserWiseCount;
    }

    public GetDCRLeaveTotalCountAndUserWiseCount totalCountAndUserWiseCountForLeave;
    public interface GetDCRLeaveTotalCountAndUserWiseCount {
        void onSuccess(APIResponse response);
        void onFailure(String error);
    }

    public void setDCRLeaveTotalAppliedCount(GetDCRLeaveTotalCountAndUserWiseCount totalAndUserWiseCountForLeave){
        totalCountAndUserWiseCountForLeave = totalAndUserWiseCountForLeave;
    }

    public GetDCRLockActivityReleaseHistory getDCRLockActivityReleaseHistory;

    public interface GetDCRLockActivityReleaseHistory
    {
        void onSuccess (List<DCRLockRelease> dcr);
        void onFailure (String error);
    }

    public void SetDCRLockActivityReleaseHistory(GetDCRLockActivityReleaseHistory dcrLockActivityReleaseHistory)
    {
        getDCRLockActivityReleaseHistory = dcrLockActivityReleaseHistory;
    }


    public UpdateDCRLockStatus updateDCRLockStatus;

    public interface UpdateDCRLockStatus {
        void onSuccess (String status);
        void onFailure (String error);
    }

    public void SetUpdateDCRLockStatus (UpdateDCRLockStatus dcrLockStatus)
    {
        updateDCRLockStatus = dcrLockStatus;
    }

    public GetTPUnfreezeList getTPUnfreezeList;
    public interface GetTPUnfreezeList
    {
        void onSuccess (List<DCRLockRelease> tp);
        void onFailure (String error);
    }

    public void SetTPUnfreezeList(GetTPUnfreezeList tpUnfreezeList)
    {
        getTPUnfreezeList = tpUnfreezeList;
    }


    public UpdateTPUnfreezeList updateTPUnfreezeList;

    public interface UpdateTPUnfreezeList {
        void onSuccess (String status);
        void onFailure (String error);
    }

    public void SetUpdateTPUnfreezeList (UpdateTPUnfreezeList unfreezeList)
    {
        updateTPUnfreezeList = unfreezeList;
    }


    public GetActivityLockedList getActivityLockedList;

    public interface GetActivityLockedList {
        void onSuccess(List<DCRLockRelease> lockRelease);
        void onFailure(String error);
    }

    public void SetActivityLockedList(GetActivityLockedList lockedDCRList)
    {
        getActivityLockedList = lockedDCRList;
    }

    public UpdateActivityLockList updateActivityLockList;

    public interface UpdateActivityLockList {
        void onSuccess(String s);
        void onFailure(String error);
    }
    public void SetUpdateActivityLockList(UpdateActivityLockList activityLockList)
    {
        updateActivityLockList = activityLockList;
    }



    public GetLockedDCRListPerUser getLockedDCRListPerUser;
    public interface GetLockedDCRListPerUser {
        void onSuccess(List<DCRLockRelease> lockRelease);
        void onFailure(String error);
    }

    public void SetLockedDCRListPerUser(GetLockedDCRListPerUser lockedDCRList)
    {
        getLockedDCRListPerUser = lockedDCRList;
    }


    private GetDCRAccompanistCB getDCRAccompanistCB;

    public interface GetDCRAccompanistCB {
        void getDCRAccompanistSuccessCB(List<DCRAccompanist> dcrAccompanist);
        void getDCRAccompanistFailureCB(String error);
    }

    private GetTPAccompanistCB getTPAccompanistCB;

    public interface GetTPAccompanistCB {
        void getTPAccompanistSuccessCB(List<TPAccompanist> dcrAccompanist);
        void getTPAccompanistFailureCB(String error);
    }

    private InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB;

    public interface InsertOrUpdateDCRHeaderCB {
        void getDCRInsertOrUpDateDCRHeaderSuccessCB(int id);
        void getDCRInsertOrUpDateDCRHeaderFailureCB(String error);
    }

    private GetDCRHeaderCB getDCRHeaderCB;
    public interface GetDCRHeaderCB {
        void getDCRHeaderSuccessCB(List<DCRHeader> dcrHeaders);
        void getDCRHeaderFailureCB(String error);
    }

    private GetDCRIdCB getDCRIdCB;

    public interface GetDCRIdCB {
        void getDCRIdSuccessCB(int dcrId);
        void getDCRIdFailureCB(String error);
    }

    private GetDeleteDCRCB getDeleteDCRCB;

    public interface GetDeleteDCRCB {
        void getDeleteDCRSuccessCB(int iRet);
        void getDeleteDCRFailureCB(String str);
    }

    private GetDCRTravelledPlacesCB getDCRTravelledPlacesCB;
    public interface GetDCRTravelledPlacesCB {
        void getDCRTravelledPlacesSuccessCB(List<DCRTravelledPlaces> dcrTravelledPlaces);
        void getDCRTravelledPlacesFailureCB(String error);
    }

    private GetDCRInsertTravelledPlaces getDCRInsertTravelledPlaces;
    public interface GetDCRInsertTravelledPlaces {
        void getDCRInsertTravelledPlacesSuccessCB(long Id);
        void getDCRInsertTravelledPlacesFailureCB(String error);
    }


    private GetDCRLeaveTypeOnlineCB getDCRLeaveTypeOnlineCB;

    public interface GetDCRLeaveTypeOnlineCB {
        void getDCRLeaveTypeOnlineSuccessCB(List<DCRLeaveTypeOnline> DCRLeaveTypeOnlineList);
        void getDCRLeaveTypeOnlineFailureCB(String error);
    }

    /**
     * Maps every row of a DCR header query to a DCRHeader, in cursor order. A null or empty cursor
     * gives an empty list, never null. The caller keeps ownership of the cursor; it is not closed
     * here.
     */
    private List<DCRHeader> getDCRHeaderDetailsFromCursor(Cursor cursor) {

        List<DCRHeader> DCRHeaderList = new ArrayList<>();
        int Category_Id;
        String Category_Name;
        String Place_Worked;
        String CP_Code;
        int CP_Id;
        String Start_Time;
        String End_Time;
        int Leave_Type_Id;
        String Leave_Type_Name;
        String Reason;
        String Unapproval_Reason;
        String CP_Name;
        String DCR_General_Remarks;
        int Return_To_Base;
        int No_Of_Calls;
        int DCRStatus;
        String DCRCode;

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // Every column looked up here must be present in the query, because unlike the
            // accompanist reader no index is checked against -1 before reading.
            int Category_Id_Index = cursor.getColumnIndex("Category_Id");
            int Category_Name_Index = cursor.getColumnIndex("Category_Name");
            int Place_Worked_Index = cursor.getColumnIndex("Place_Worked");
            int CP_Code_Index = cursor.getColumnIndex("CP_Code");
            int CP_Id_Index = cursor.getColumnIndex("CP_Id");
            int Start_Time_Index = cursor.getColumnIndex("Start_Time");
            int End_Time_Index = cursor.getColumnIndex("End_Time");
            int Leave_Type_Id_Index = cursor.getColumnIndex("Leave_Type_Id");
            // The leave value is read from the Leave_Type_Code column and stored with
            // setLeaveTypeCode, so a query feeding this method must select that column name.
            int Leave_Type_Name_Index = cursor.getColumnIndex("Leave_Type_Code");
            int Reason_Index = cursor.getColumnIndex("Reason");
            // The column name is Unapprove_reason, not Unapproval_Reason; the query alias has to
            // match this spelling.
            int Unapproval_Reason_Index = cursor.getColumnIndex("Unapprove_reason");
            int CP_Name_Index = cursor.getColumnIndex("CP_Name");
            int DCR_Remarks_Index = cursor.getColumnIndex("DCR_General_Remarks");
            int Return_To_Base_Index = cursor.getColumnIndex("Return_To_Base");
            int No_Of_Calls_Index = cursor.getColumnIndex("No_Of_Calls");
            int DCR_Status_Index = cursor.getColumnIndex("DCR_Status");
            int DCR_Code_Index = cursor.getColumnIndex("DCR_Code");

            do {
                // Integer columns that hold NULL come back as 0 from Android's SQLite cursor, so a
                // missing id and an id of 0 look the same to callers.
                Category_Id = cursor.getInt(Category_Id_Index);
                Category_Name = cursor.getString(Category_Name_Index);
                Place_Worked = cursor.getString(Place_Worked_Index);
                CP_Code = cursor.getString(CP_Code_Index);
                CP_Id = cursor.getInt(CP_Id_Index);
                Start_Time = cursor.getString(Start_Time_Index);
                End_Time = cursor.getString(End_Time_Index);
                Leave_Type_Id = cursor.getInt(Leave_Type_Id_Index);
                Leave_Type_Name = cursor.getString(Leave_Type_Name_Index);
                Reason = cursor.getString(Reason_Index);
                Unapproval_Reason = cursor.getString(Unapproval_Reason_Index);
                CP_Name = cursor.getString(CP_Name_Index);
                DCR_General_Remarks = cursor.getString(DCR_Remarks_Index);
                Return_To_Base = cursor.getInt(Return_To_Base_Index);
                No_Of_Calls = cursor.getInt(No_Of_Calls_Index);
                DCRStatus = cursor.getInt(DCR_Status_Index);
                DCRCode = cursor.getString(DCR_Code_Index);

                DCRHeader dcrHeader = new DCRHeader();
                dcrHeader.setCategory_Id(Category_Id);
                dcrHeader.setCategoryName(Category_Name);
                dcrHeader.setPlace_Worked(Place_Worked);
                dcrHeader.setCP_Code(CP_Code);
                dcrHeader.setCP_Id(CP_Id);
                dcrHeader.setStart_Time(Start_Time);
                dcrHeader.setEnd_Time(End_Time);
                dcrHeader.setLeaveTypeId(Leave_Type_Id);
                dcrHeader.setLeaveTypeCode(Leave_Type_Name);
                dcrHeader.setReason(Reason);
                dcrHeader.setUnapprove_Reason(Unapproval_Reason);
                dcrHeader.setCP_Name(CP_Name);
                dcrHeader.setDCR_General_Remarks(DCR_General_Remarks);
                dcrHeader.setReturn_To_Base(Return_To_Base);
                dcrHeader.setNo_Of_Calls(No_Of_Calls);
                dcrHeader.setDCRStatus(DCRStatus);
                dcrHeader.setDCR_Code(DCRCode);

                DCRHeaderList.add(dcrHeader);

            } while (cursor.moveToNext());

        }
        return DCRHeaderList;
    }


    /**
     * Maps accompanist rows to DCRAccompanist objects. A null or empty cursor gives an empty list,
     * and the cursor is left open for the caller to close.
     */
    private List<DCRAccompanist> GetDCRAccompanistFromCursor(Cursor cursor) {

        List<DCRAccompanist> DCRAccompanistList = new ArrayList<>();
        int DCR_Accompanist_Id;
        String Acc_Region_Code;
        String Acc_Employee_Name;
        String Acc_User_Code;
        String Acc_User_Name;
        String Acc_User_Type_Name;
        String Acc_Start_Time;
        String Acc_End_Time;
        int Is_Only_For_Doctor;
        int Is_Customer_Data_Inherited;
        // These three stay outside the loop because their columns are optional. They are only
        // copied into a model when the column exists, so a stale value from an earlier row is
        // never applied.
        int DCR_Id = -1;
        String ACC_Employee_Name = null;
        String Region_Name = null;

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int DCR_Accompanist_Id_Index = cursor.getColumnIndex("DCR_Accompanist_Id");
            int Acc_Region_Code_Index = cursor.getColumnIndex("Acc_Region_Code");
            int DCR_Id_Index = cursor.getColumnIndex("DCR_Id");
            int Acc_User_Code_Index = cursor.getColumnIndex("Acc_User_Code");
            int Acc_User_Name_Index = cursor.getColumnIndex("Acc_User_Name");
            int Acc_user_Type_Name_Index = cursor.getColumnIndex("Acc_user_Type_Name");
            int Acc_Start_Time_Index = cursor.getColumnIndex("Acc_Start_Time");
            int Acc_End_TIme_Index = cursor.getColumnIndex("Acc_End_Time");
            int Is_Only_For_Doctor_Index = cursor.getColumnIndex("Is_Only_For_Doctor");
            int Employee_Name_Index = cursor.getColumnIndex("Employee_Name");
            int Is_Customer_Data_Inherited_Index = cursor.getColumnIndex("Is_Customer_Data_Inherited");
            int ACC_Employee_Name_Index = cursor.getColumnIndex("ACC_Employee_Name");
            int Region_Name_Index = cursor.getColumnIndex("Region_Name");


            do {
                DCR_Accompanist_Id = cursor.getInt(DCR_Accompanist_Id_Index);
                Acc_Region_Code = cursor.getString(Acc_Region_Code_Index);
                // The base employee name comes from the Employee_Name column. It is overwritten
                // further down when the query also supplies ACC_Employee_Name.
                Acc_Employee_Name = cursor.getString(Employee_Name_Index);
                Acc_User_Code = cursor.getString(Acc_User_Code_Index);
                Acc_User_Name = cursor.getString(Acc_User_Name_Index);
                Acc_User_Type_Name = cursor.getString(Acc_user_Type_Name_Index);
                Acc_Start_Time = cursor.getString(Acc_Start_Time_Index);
                Acc_End_Time = cursor.getString(Acc_End_TIme_Index);
                Is_Only_For_Doctor = cursor.getInt(Is_Only_For_Doctor_Index);
                Is_Customer_Data_Inherited = cursor.getInt(Is_Customer_Data_Inherited_Index);
                // An index of -1 means the query did not select the column. The matching setter is
                // then skipped and the model keeps its own default.
                if (DCR_Id_Index != -1) {
                    DCR_Id = cursor.getInt(DCR_Id_Index);
                }
                if (ACC_Employee_Name_Index != -1) {
                    ACC_Employee_Name = cursor.getString(ACC_Employee_Name_Index);
                }

                if (Region_Name_Index != -1) {
                    Region_Name = cursor.getString(Region_Name_Index);
                }

                DCRAccompanist dcrAccompanist = new DCRAccompanist();
                dcrAccompanist.setDCR_Accompanist_Id(DCR_Accompanist_Id);
                dcrAccompanist.setAcc_Region_Code(Acc_Region_Code);
                dcrAccompanist.setAcc_Employee_Name(Acc_Employee_Name);
                dcrAccompanist.setAcc_User_Code(Acc_User_Code);
                dcrAccompanist.setAcc_User_Name(Acc_User_Name);
                dcrAccompanist.setAcc_User_Type_Name(Acc_User_Type_Name);
                dcrAccompanist.setAcc_Start_Time(Acc_Start_Time);
                dcrAccompanist.setAcc_End_Time(Acc_End_Time);
                dcrAccompanist.setIs_Only_For_Doctor(Is_Only_For_Doctor);
                dcrAccompanist.setCustomer_Data_Inherited(Is_Customer_Data_Inherited);

                if (DCR_Id_Index != -1) {
                    dcrAccompanist.setDCR_Id(DCR_Id);
                }
                // The accompanist's own employee name, when the query provides it, replaces Employee_Name
                if (ACC_Employee_Name_Index != -1) {
                    dcrAccompanist.setAcc_Employee_Name(ACC_Employee_Name);
                }

                if (Region_Name_Index != -1) {
                    dcrAccompanist.setAcc_RegionName(Region_Name);
                }


                DCRAccompanistList.add(dcrAccompanist);

            } while (cursor.moveToNext());

        }
        return DCRAccompanistList;
    }


    /**
     * Returns DCR_Id from the first row only, or -1 when the cursor has no rows. The cursor is
     * closed here only in the case where it had rows.
     */
    public int GetDCRIdFromCursor(Cursor cursor) {
        int DCR_ID = -1;
        Log.d("DCR Id Cursor", cursor.getCount() + "");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int DCR_Id_Index = cursor.getColumnIndex("DCR_Id");
            DCR_ID = cursor.getInt(DCR_Id_Index);
            cursor.close();
        }
        return DCR_ID;
    }


    /**
     * Collects DCR_Id from every row in cursor order, keeping duplicates. An empty cursor gives an
     * empty list. The cursor is not closed here.
     */
    public List<Integer> GetDCRIdFromCursorToList(Cursor cursor) {
        int DCR_ID ;
        List<Integer> arrayList = new ArrayList<>();
        Log.d("DCR Id Cursor", cursor.getCount() + "");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                int DCR_Id_Index = cursor.getColumnIndex("DCR_Id");
                DCR_ID = cursor.getInt(DCR_Id_Index);
                arrayList.add(DCR_ID);
            }while (cursor.moveToNext());

        }
        return arrayList;
    }

    /**
     * Looks up the status of the DCR on the given date. If several rows share the date, only the
     * first one returned is used.
     */
    public int GetDCRStatusByDate(String currentDate){
        int DCR_Status = -1;
        String DCRStatusQuery = " SELECT DCR_Status FROM tran_DCR_Master WHERE DCR_Actual_Date = ?";
        try{
            DBConnectionOpen();
            Cursor dcrStatusCursor = database.rawQuery(DCRStatusQuery, new String[]{String.valueOf(currentDate)});
            if (dcrStatusCursor != null && dcrStatusCursor.getCount() > 0) {
                dcrStatusCursor.moveToFirst();
                int DCR_Status_Index = dcrStatusCursor.getColumnIndex("DCR_Status");
                DCR_Status = dcrStatusCursor.getInt(DCR_Status_Index);

                dcrStatusCursor.close();
            } else {
                // No row for the date yields 90 rather than -1. Callers therefore see either a
                // stored status or 90; the initial -1 is never returned, because a query failure
                // propagates instead of returning.
                DCR_Status = 90;
            }
        }finally {
            DBConnectionClose();
        }
        return DCR_Status;
    }

    /**
     * COUNT(*) always returns exactly one row, so a DCR with no accompanists gives 0 rather than
     * an empty cursor.
     */
    public int getAccompanistCount(int dcrId){
        int accompanistCount = 0;
        try{
            DBConnectionOpen();
            String accompanistCountQuery = " SELECT COUNT(*) AS accompanistCount FROM tran_DCR_Accompanist WHERE DCR_Id = " + dcrId;
            Cursor accompanistCountCursor = database.rawQuery(accompanistCountQuery, null);
            if(accompanistCountCursor !=null && accompanistCountCursor.getCount()>0)
            {
                accompanistCountCursor.moveToFirst();
                accompanistCount = accompanistCountCursor.getInt(accompanistCountCursor.getColumnIndex("accompanistCount"));
            }
            if (accompanistCountCursor != null) {
                accompanistCountCursor.close();
            }
        }finally {
            DBConnectionClose();
        }
        return accompanistCount;
    }

    /**
     * Removes only rows on that date whose Flag is 3; rows with any other flag on the same date
     * stay. Failures are logged and swallowed, so callers get no signal that nothing was deleted.
     */
    public void deleteLeaveByDcrDate(String currentDate){
        String strQry = "DELETE FROM tran_DCR_Master WHERE DCR_Actual_Date = ? AND Flag=3";

        try {
            DBConnectionOpen();
            database.execSQL(strQry, new Object[]{String.valueOf(currentDate)});
        } catch (Exception ex) {
            Log.d("Error", "Delete Leave Failed" + ex.getMessage());
        } finally {
            // The connection is only closed if it is still open at this point.
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Clears the CP fields of a DCR, but only when the CP on that DCR belongs to the given region.
     */
    public void deleteAccompanistCPName(int accompanistDCRId,String userRegionCode){

        try{
            DBConnectionOpen();
            String CPCodeQuery = "SELECT mst_CP_Header.CP_Code FROM tran_DCR_Master INNER JOIN mst_CP_Header On mst_CP_Header.CP_Code = tran_DCR_Master.CP_Code " +
                    "WHERE tran_DCR_Master.DCR_Id='" + accompanistDCRId + "' AND mst_CP_Header.Region_Code=?";
            Cursor cpCodeCursor = database.rawQuery(CPCodeQuery, new String[]{String.valueOf(userRegionCode)});
            // The join with mst_CP_Header limits the update to CPs of userRegionCode. A CP from
            // another region, or no CP at all, leaves CP_Code and CP_Name unchanged.
            if (cpCodeCursor != null && cpCodeCursor.getCount() > 0) {
                cpCodeCursor.moveToFirst();
                // Both CP_Code and CP_Name are cleared together so the DCR never keeps a name
                // without its code.
                String updateCPCode = "Update tran_DCR_Master  SET CP_Code =NULL,CP_Name = NULL WHERE tran_DCR_Master.DCR_Id='" + accompanistDCRId + "'";
                database.execSQL(updateCPCode);
            }
            cpCodeCursor.close();
        }finally {
            DBConnectionClose();
        }

    }

    /**
     * Deletes the travelled places of a DCR whose SFC_Region_Code matches userRegionCode; places
     * from other regions on the same DCR are kept.
     */
    public void deleteAccompanistTravelledPlaces(int accompanistDCRId,String userRegionCode){
        List<DCRTravelledPlaces> arrayList = new ArrayList<>();
        try {
            DBConnectionOpen();
            // SQLite table names are case-insensitive, so this reads the same table that the
            // delete below writes to.
            String DCRTravelPlacesDeleteQuery = "select DCR_Travel_Id,DCR_Id from tran_DCR_TRavelled_Places where DCR_Id = " + accompanistDCRId + " and SFC_Region_Code = ?";
            Cursor cursorTravelledPlaces = database.rawQuery(DCRTravelPlacesDeleteQuery, new String[]{String.valueOf(userRegionCode)});
            if (cursorTravelledPlaces != null && cursorTravelledPlaces.getCount() > 0) {
                // Ids are read into a list and the cursor is closed before any rows are deleted,
                // so no cursor is still reading the table while rows are removed from it.
                arrayList = getTravelledPlaceId(cursorTravelledPlaces);
                cursorTravelledPlaces.close();
                if (arrayList != null && arrayList.size() > 0)
                    for (DCRTravelledPlaces places : arrayList) {
                        // Rows are removed one DCR_Travel_Id at a time; an empty id list deletes
                        // nothing.
                        String strQry = "Delete FROM tran_DCR_Travelled_Places WHERE tran_DCR_Travelled_Places.DCR_Travel_Id = '"+places.getDCR_Travel_Id()+"'";
                        database.execSQL(strQry);
                    }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Reads DCR_Travel_Id and DCR_Id from each row, in cursor order. A null or empty cursor gives
     * an empty list. The cursor is left for the caller to close.
     */
    private List<DCRTravelledPlaces> getTravelledPlaceId(Cursor cursorTravelledPlaces) {
        List<DCRTravelledPlaces> arrayList = new ArrayList<>();
        int DCR_Travel_Id;
        int DCR_Id;
        if (cursorTravelledPlaces != null && cursorTravelledPlaces.getCount() > 0) {
            cursorTravelledPlaces.moveToFirst();
            int DCR_Travel_Id_Index = cursorTravelledPlaces.getColumnIndex("DCR_Travel_Id");
            int DCR_Id_Index = cursorTravelledPlaces.getColumnIndex("DCR_Id");
            do{
                DCR_Travel_Id = cursorTravelledPlaces.getInt(DCR_Travel_Id_Index);
                DCR_Id = cursorTravelledPlaces.getInt(DCR_Id_Index);

                DCRTravelledPlaces dcrTravelledPlaces = new DCRTravelledPlaces();
                dcrTravelledPlaces.setDCR_Travel_Id(DCR_Travel_Id);
                dcrTravelledPlaces.setDCR_Id(DCR_Id);

                arrayList.add(dcrTravelledPlaces);

            }while (cursorTravelledPlaces.moveToNext());

        }
        return arrayList;
    }

    public void SetDCRAccompanistCB(GetDCRAccompanistCB dcrAccompanistCB) {
        getDCRAccompanistCB = dcrAccompanistCB;
    }

    public void SetTPAccompanistCB(GetTPAccompanistCB tpAccompanistCB) {
        getTPAccompanistCB = tpAccompanistCB;
    }

    public void SetInsertOrUpdateDCRHeaderCB(InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB) {
        this.insertOrUpdateDCRHeaderCB = insertOrUpdateDCRHeaderCB;
    }

    public void SetDCRHeaderCB(GetDCRHeaderCB getDCRHeaderCB) {
        this.getDCRHeaderCB = getDCRHeaderCB;
    }

    public void SetDCRIdCB(GetDCRIdCB getDCRIdCB) {
        this.getDCRIdCB = getDCRIdCB;
    }

    public void SetDeleteDCRCB(GetDeleteDCRCB getDeleteDCRCB) {
        this.getDeleteDCRCB = getDeleteDCRCB;
    }

    public void SetDCRTravelledPlacesCB(GetDCRTravelledPlacesCB getDCRTravelledPlacesCB) {
        this.getDCRTravelledPlacesCB = getDCRTravelledPlacesCB;
    }

    public void SetDCRInsertTravelledPlacesCB(GetDCRInsertTravelledPlaces getDCRInsertTravelledPlaces) {
        this.getDCRInsertTravelledPlaces = getDCRInsertTravelledPlaces;
    }

    public void SetDCRLeaveTypeOnlineCB(GetDCRLeaveTypeOnlineCB getDCRLeaveTypeOnlineCB) {
        this.getDCRLeaveTypeOnlineCB = getDCRLeaveTypeOnlineCB;
    }
}
