package com.belvotec.hidoctor.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and maps tour-plan rows (header, accompanists, travel segments, doctors, chemists) from
 * the local SQLite database. Most lookups open the connection, query, and close it in a finally
 * block, so each call stands on its own.
 */
public class TourPlannerRepository {

    private GetTPAccompanistCB getTPAccomapnistCB;
    private GetTPHeaderCB getTPHeaderCB;
    private GetTPSFCCB getTPSFCCB;
    private GetTpDoctorsCB getTpDoctorsCB;
    public InsertOrUpdateTPHeaderCB mInsertOrUpdateTPHeaderCB;
    public GetLeaveDetailsOnline mGetLeaveDetailsOnline;
    /**
     * Stays null until DBConnectionOpen runs. Any method that uses it without opening first
     * depends on the caller having opened it.
     */
    private SQLiteDatabase database = null;
    private static final LogTracer LOG_TRACER = LogTracer.instance(TourPlannerRepository.class);

  /**
   * Builds leave rows from a cursor the caller owns and must close. A null or empty cursor gives
   * an empty list, never null.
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
              // The leave type name is stored in the Activity_Code slot, so readers of these
              // headers find the leave name there.
              tpHeader.setActivity_Code(cursor.getString(columnIndex_Leave_Type_Name));
              tpHeader.setRemarks(cursor.getString(columnIndex_Remarks));
              tpHeader.setTP_Id(cursor.getInt(columnIndex_TP_Id));
              tpHeaderList.add(tpHeader);
          } while (cursor.moveToNext());
      }
      return tpHeaderList;
  }

    /**
     * Counts header rows on a date, leaving out rows whose Activity is -1. This method never opens
     * a connection, so the caller must open one first.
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
    public interface InsertOrUpdateTPHeaderCB { 
        void InsertOrUpdateTPHeaderSuccessCB(int count);

        void InsertOrUpdateTPHeaderFailureCB(String Message);
    }

    public InsertOrUpdateTPHeaderCB getInsertOrUpdateTPHeaderCB() {
        return mInsertOrUpdateTPHeaderCB;
    }

    public void setmInsertOrUpdateTPHeaderCB(InsertOrUpdateTPHeaderCB mInsertOrUpdateTPHeaderCB) {
        this.mInsertOrUpdateTPHeaderCB = mInsertOrUpdateTPHeaderCB;
    }

    public interface GetLeaveDetailsOnline {
        void GetLeaveDetailsOnlineSuccess(TPHeader mTpHeader);

        void GetLeaveDetailsOnlineFailure(String Message);
    }

    public void setmGetLeaveDetailsOnline(GetLeaveDetailsOnline mGetLeaveDetailsOnline) {
        this.mGetLeaveDetailsOnline = mGetLeaveDetailsOnline;
    }


 /**
  * COUNT(*) always returns exactly one row, so an entry with no accompanists yields 0. Errors are
  * not caught here and reach the caller, but the connection is still closed.
  */
 public int getAccompanistCount(int TP_Entry_Id){
     int accompanistCount=0;

     try {

         DBConnectionOpen();

         // TP_Entry_Id is an int, so concatenating it can only add digits and a sign to the SQL.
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
     * Results go only through getTPHeaderCB, which must be set before this call. If the success
     * callback itself throws, the catch block also calls the failure callback, so both can fire
     * for one call.
     */
    public void getTPHeaderDetailsBasedOnTPId(int TP_Entry_Id) {

        // The Activity IN (2, 3) test sits in the ON clause, not in WHERE. Headers with other
        // activities are still returned, but with a null Activity_Name. Activity_Code is qualified
        // because both joined tables have that column. Remarks comes back as '' instead of null.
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

            // This runs before the finally block, so the connection is still open while the
            // callback executes.
            getTPHeaderCB.GetTPHeaderSuccessCB( lstTPHeader);


        } catch (Throwable ex) {

            getTPHeaderCB.GetTPHeaderFailureCB(ex.getMessage());

        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Never returns null. If no row matches, or on any error, the result is a new empty TPHeader,
     * and the error is not reported.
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
                // Only the first matching row is used; any others are ignored.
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
     * Results go only through getTPAccomapnistCB, which must be set first. For each of user code,
     * name and type name, the stored ACC_ value is used unless it is null or empty. Otherwise the
     * matching mst_Accompanist_Details column is used, which is null when the join finds no row.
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
     * Results go only through getTPSFCCB, which must be set first. The query is the same as in
     * getTPSFCDetailsListBasedOnTPId, so a column change must be made in both.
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
     * The synchronous form of getTPSFCDetailsBasedOnTPId. Errors are swallowed, and the caller
     * gets an empty list.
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
     * The LEFT JOIN keeps doctors with no customer-info row; their HOSPITAL_NAME and
     * HOSPITAL_ACC_NO come back null. Results go only through getTpDoctorsCB.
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
            // The failure callback runs before the log call. If the callback throws, the log line
            // is skipped, but the finally block still closes the connection.
            getTpDoctorsCB.GetTpDoctorsFailureCB(ex.getMessage());
            LOG_TRACER.d("parm exception from getTPAndCPDoctorsBasedOnTPID " + ex.getMessage());

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Chemists are returned as TPDoctors objects through the same getTpDoctorsCB as doctors. A
     * listener set for both cannot tell the two results apart by type.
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
     * The cursor column names must match the select list in getTPAndCPDoctorsBasedOnTPID.
     * Qualified columns such as tran_TP_Doctors.MDL_Number are looked up by their bare names. The
     * caller closes the cursor.
     */
    private List<TPDoctors> getTPCPDoctorsFromCursor(Cursor cursor) {

        List<TPDoctors> lstTpDoctors = new ArrayList<>();
        TPDoctors oTPDoctors;

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            // Indexes are looked up once, before the loop. A name missing from the select list
            // gives -1, and reading that column fails.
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
     * The cursor column names must match the select list in getTPAndCPChemistBasedOnTPID. Only the
     * chemist fields and the shared fields are filled in. The caller closes the cursor.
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

    /**
     * This mapper is shared by a fixed select list and by SELECT *. Columns that may be missing
     * are guarded further down; every other column must be in every query that uses it. The caller
     * closes the cursor.
     */
    private List<TPHeader> getTPHeaderDetailsFromCursor(Cursor cursor) {

        List<TPHeader> lsttpHeader = new ArrayList<>();

        TPHeader oTPHeader;

        if (cursor != null && cursor.getCount() > 0) {

            cursor.moveToFirst();

            int columnIndex_TP_Date = cursor.getColumnIndex("TP_Date");
            int columnIndex_CP_Id = cursor.getColumnIndex("CP_Id");
            int columnIndex_CP_Code = cursor.getColumnIndex("CP_Code");
            int columnIndex_CP_Name = cursor.getColumnIndex("CP_Name");
            // The explicit select list in getTPHeaderDetailsBasedOnTPId has no CP_REGION_CODE, so
            // this can be -1 there.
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
                // The Status column is stored as TP_Status.
                oTPHeader.setTP_Status(cursor.getInt(columnIndex_Status));
                oTPHeader.setMeeting_Place(cursor.getString(columnIndex_Meeting_Place));
                oTPHeader.setMeeting_Time(cursor.getString(columnIndex_Meeting_Time));
                oTPHeader.setCategory_Name(cursor.getString(columnIndex_Category_Name));
                oTPHeader.setCP_Name(cursor.getString(columnIndex_CP_Name));
                oTPHeader.setTP_Id(cursor.getInt(columnIndex_TP_Id));
                oTPHeader.setTP_Entry_Id(cursor.getInt(columnIndex_TP_Entry_Id));
                oTPHeader.setUploadMessage(cursor.getString(columnIndex_UploadMessage));
                // Is_Holiday and Is_Weekend are read as ints.
                oTPHeader.setIs_Holiday(cursor.getInt(columnIndex_Is_Holiday));
                oTPHeader.setIs_Weekend(cursor.getInt(columnIndex_Is_Weekend));
                oTPHeader.setRemarks(cursor.getString(columnIndex_Remarks));

                // These columns are only present in some of the queries
                if(columnIndex_Activity_Name != -1)
                {
                    // Activity_Name comes only from the mst_Project_Activity join. For non-2/3
                    // activities in that query it is null even when the column is present.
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
}
