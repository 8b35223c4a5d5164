package com.belvotec.hidoctor.db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates tour-plan tables in the local SQLite database. Query results go to the
 * callback fields rather than to return values, so the matching callback must be set before a
 * query method runs. Each public method opens the connection and closes it in finally.
 */
public class TourPlannerRepository {
    private static final LogTracer LOG_TRACER = LogTracer.instance(TourPlannerRepository.class);
    private SQLiteDatabase database = null;
    private Context context;

    private GetTPAccompanistApproveCB getTPAccompanistApproveCB;

    private GetTPSFCCB getTPSFCCB;

    private GetTpDoctorsCB getTpDoctorsCB;

    private GetTPHeaderCB getTPHeaderCB;

    /**
     * A null or empty cursor gives an empty list rather than null.
     */
    private List<SampleProducts> getTPSampleFromCursor(Cursor cursor) {

        List<SampleProducts> spList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {

            SampleProducts sampleProducts;

            cursor.moveToFirst();
            final int Product_NameIndex = cursor.getColumnIndex("Product_Name");
            final int Product_IdIndex = cursor.getColumnIndex("Product_Code");

            do {
                sampleProducts = new SampleProducts();
                sampleProducts.setProduct_Name(cursor.getString(Product_NameIndex));
                sampleProducts.setProduct_Code(cursor.getString(Product_IdIndex));
                spList.add(sampleProducts);
            } while (cursor.moveToNext());

        }

        return spList;
    }
    public void updateCPIdInTPHeader() {

        try {
            DBConnectionOpen();
            // The EXISTS guard limits the update to headers whose CP_Code has a match in
            // mst_CP_Header. Without it, the subquery would set CP_Id to NULL on every unmatched
            // row.
            String query=" UPDATE tran_TP_Header"+
                    "  SET CP_Id = (select mst_CP_Header.CP_Id from mst_CP_Header where tran_TP_Header.CP_Code = mst_CP_Header.CP_Code)"+
                    "  WHERE EXISTS (select * from mst_CP_Header where tran_TP_Header.CP_Code = mst_CP_Header.CP_Code); ";
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }

    public void getTPDates() {
        try {
            DBConnectionOpen();

            String query = "SELECT Status,TP_Id,Activity,TP_Date, TP_Day,'GREEN'  AS Color, Is_Weekend,  Is_Holiday FROM tran_TP_Header ";

            Cursor cursor = database.rawQuery(query, null);

            List<TPHeader> headerList = getTPDatesFromCursor(cursor);

            cursor.close();

            // The success callback runs inside the try, so an exception it throws is caught and
            // the failure callback is called as well.
            getTPHeaderCB.GetTPHeaderSuccessCB(headerList);

        } catch (Throwable e) {
            getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void getTPDatesBasedOnTPId() {
        try {
            DBConnectionOpen();
            // Only headers with a positive TP_Id are returned, newest first. Date() makes the sort
            // compare dates as SQLite parses them instead of as raw text.
            String query = "SELECT Status,TP_Id,Activity,TP_Date, TP_Day,'GREEN'  AS Color, Is_Weekend,  Is_Holiday FROM tran_TP_Header WHERE TP_Id > 0 order by Date(TP_Date)desc";

            Cursor cursor = database.rawQuery(query, null);

            List<TPHeader> headerList = getTPDatesFromCursor(cursor);

            cursor.close();

            getTPHeaderCB.GetTPHeaderSuccessCB(headerList);

        } catch (Throwable e) {
            getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Returns how many headers exist for the date. Failures are only logged, so 0 means either no
     * header or a failed query.
     */
    public int checkSelectedTPDateIsAlreadyExits(String date) {
       int count=0;
        try {
            DBConnectionOpen();

            // COUNT is aliased TP_Date so the column lookup below finds it. COUNT always yields
            // exactly one row, so the loop runs once. The date must match the stored text exactly.
            String query = " SELECT COUNT(tran_TP_Header.TP_Date) AS TP_Date FROM tran_TP_Header" +
                    " WHERE tran_TP_Header.TP_Date=?";

            // String.valueOf turns a null date into the text "null", which is bound as an ordinary
            // value.
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int dateIndex = cursor.getColumnIndex("TP_Date");
                do {
                    count = cursor.getInt(dateIndex);
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (Exception e) {
            LOG_TRACER.d("parm exception >>>>" +  e);
        } finally {
            DBConnectionClose();
        }
        LOG_TRACER.d("parm checkSelectedTPDateIsAlreadyExits count >>>>" +  count);

        return count;
    }

    /**
     * Maps header rows to TPHeader. A null or empty cursor gives an empty list. Column indexes are
     * looked up once, before the loop.
     */
    private List<TPHeader> getTPDatesFromCursor(Cursor cursor) {

        List<TPHeader> headerList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {

            TPHeader tpHeader;

            cursor.moveToFirst();
            final int DCR_DateIndex = cursor.getColumnIndex("TP_Date");
            final int DCR_Activity_Index = cursor.getColumnIndex("Activity");
            final int DCR_StatusIndex = cursor.getColumnIndex("Status");
            final int DCR_Is_Weekend_Index = cursor.getColumnIndex("Is_Weekend");
            final int DCR_Is_Holiday_Index = cursor.getColumnIndex("Is_Holiday");
            final int DCR_Header_Idindex = cursor.getColumnIndex("TP_Id");

            do {
                tpHeader = new TPHeader();
                tpHeader.setTP_Date(cursor.getString(DCR_DateIndex));
                tpHeader.setActivity(cursor.getInt(DCR_Activity_Index));
                tpHeader.setTP_Status(cursor.getInt(DCR_StatusIndex));
                tpHeader.setIs_Weekend(cursor.getInt(DCR_Is_Weekend_Index));
                tpHeader.setIs_Holiday(cursor.getInt(DCR_Is_Holiday_Index));
                tpHeader.setTP_Id(cursor.getInt(DCR_Header_Idindex));

                headerList.add(tpHeader);
            } while (cursor.moveToNext());

        }

        return headerList;
    }


    public void GetTPHeaderBasedOnDate(String date) {

        // Each lookup join repeats the Activity value because Activity_Code is shared: it is a
        // project activity code for Activity 2 and a leave type code for 3. For Activity 2 the raw
        // code is used when no name is found. Any other Activity gets NULL from the ELSE branch,
        // since the project join only matches Activity 2.
        String query = "SELECT  tran_TP_Header.UnApprove_Reason,mst_CP_Header.CP_Name," +
                "mst_Work_Category_master.CATEGORY_NAME AS CATEGORY_NAME , " +
                "CASE  WHEN tran_TP_Header.Activity = 2 THEN IFNULL(mst_Project_Activity.Activity_Name,tran_TP_Header.Activity_Code) " +
                " WHEN tran_TP_Header.Activity = 3 THEN tran_Leave_Type.Leave_Type_Name " +
                " ELSE mst_Project_Activity.Activity_Name END AS Activity_Name, " +
                "tran_TP_Header.Activity " +
                "FROM tran_TP_Header " +
                "LEFT JOIN mst_CP_Header " +
                "ON mst_CP_Header.CP_Code = tran_TP_Header.CP_Code " +
                "LEFT JOIN mst_Work_Category_master " +
                "ON mst_Work_Category_master.Category_Code = tran_TP_Header.Category_Code " +
                "LEFT JOIN mst_Project_Activity " +
                "ON mst_Project_Activity.Activity_Code = tran_TP_Header.Activity_Code AND tran_TP_Header.Activity = 2 " +
                "LEFT JOIN tran_Leave_Type " +
                "ON tran_Leave_Type.Leave_Type_Code = tran_TP_Header.Activity_Code AND tran_TP_Header.Activity = 3 " +
                "WHERE TP_Date=?";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date)});
            List<TPHeader> headerList = getDCRHeaderDetailsFromCursor(cursor);
            cursor.close();
            getTPHeaderCB.GetTPHeaderSuccessCB(headerList);
        } catch (Throwable e) {
            getTPHeaderCB.GetTPHeaderFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Delivers the doctors planned for the given date through getTpDoctorsCB. The date is matched
     * against the header, so only doctors linked through TP_Entry_Id are returned.
     */
    public void GetTPDoctorsBasedOnDate(String tpDate) {

        StringBuilder select_query = new StringBuilder();
        select_query.append("select tp.TP_Doctor_Id, tp.TP_Entry_Id, tp.Doctor_Code, tp.Doctor_Region_Code, th.TP_Date, tp.Doctor_Name,tp.MDL_Number, ");
        select_query.append("tp.Speciality_Name, tbl_Customer_Personal_info  .HOSPITAL_NAME,tbl_Customer_Personal_info.HOSPITAL_ACC_NO,tp.Category_Name ,tp.Category_Code , tp.Doctor_Region_Name from tran_TP_Doctors AS tp ");
        select_query.append("INNER JOIN tran_TP_Header AS th ON tp.TP_Entry_Id = th.TP_Entry_Id ");
        // The left join keeps doctors with no customer-info row, and their hospital fields come
        // back null.
        select_query.append("LEFT JOIN tbl_Customer_Personal_info  ON Doctor_Code  =tbl_Customer_Personal_info.CUSTOMER_CODE ");
        select_query.append("where th.TP_Date =?");
        Log.d("selectequery", select_query.toString());

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(select_query.toString(), new String[]{String.valueOf(tpDate)});
            List<TPDoctors> doctorsList = getTPDoctorsDetailsFromCursor(cursor);
            cursor.close();
            getTpDoctorsCB.GetTpDoctorsSuccessCB(doctorsList);
        } catch (Throwable e) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Chemist rows are mapped into TPDoctors and delivered through the same doctor callback.
     */
    public void GetTPChemistBasedOnDate(String tpDate) {

        StringBuilder select_query = new StringBuilder();
        select_query.append("select tp.TP_Chemist_Id , tp.TP_Entry_Id, tp.Chemist_Code , tp.Chemist_Region_Code , th.TP_Date, tp.Chemist_Name ,tp.MDL_Number, ");
        select_query.append("tp.Speciality_Name, tbl_Customer_Personal_info  .HOSPITAL_NAME,tbl_Customer_Personal_info.HOSPITAL_ACC_NO,tp.Category_Name ,tp.Category_Code , tp.Chemist_Region_Name  from tran_TP_Chemist AS tp ");
        select_query.append("INNER JOIN tran_TP_Header AS th ON tp.TP_Entry_Id = th.TP_Entry_Id ");
        select_query.append("LEFT JOIN tbl_Customer_Personal_info  ON Chemist_Code  =tbl_Customer_Personal_info.CUSTOMER_CODE ");
        select_query.append("where th.TP_Date =?");

        Log.d("selectequery", select_query.toString());
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(select_query.toString(), new String[]{String.valueOf(tpDate)});
            List<TPDoctors> chemistList = getTPChemistDetailsFromCursor(cursor);
            cursor.close();
            getTpDoctorsCB.GetTpDoctorsSuccessCB(chemistList);
        } catch (Throwable e) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void GetTPDoctorsBasedOnDateAndTPStatus(String tpDate) {

        StringBuilder select_query = new StringBuilder();
        select_query.append("select tp.TP_Doctor_Id, tp.TP_Entry_Id, tp.Doctor_Code, tp.Doctor_Region_Code, th.TP_Date, tp.Doctor_Name,tp.MDL_Number, ");
        select_query.append("tp.Speciality_Name, tp.Category_Name ,tp.Category_Code , tp.Doctor_Region_Name from tran_TP_Doctors AS tp ");
        // Putting Status = 1 in the join condition drops doctors whose header for the date has any
        // other status.
        select_query.append("INNER JOIN tran_TP_Header AS th ON tp.TP_Entry_Id = th.TP_Entry_Id AND th.Status = 1  ");
        select_query.append("where th.TP_Date =?");
        Log.d("selectequery", select_query.toString());

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(select_query.toString(), new String[]{String.valueOf(tpDate)});
            List<TPDoctors> doctorsList = getTPDoctorsDetailsFromCursor(cursor);
            cursor.close();
            getTpDoctorsCB.GetTpDoctorsSuccessCB(doctorsList);
        } catch (Throwable e) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void GetTPDoctorsBasedOnDateAndTPStatusByHospitalName(String tpDate, String order_by) {

        // When the organisation privilege is "YES", HOSPITAL_NAME replaces the caller's order_by.
        // The value is appended to the SQL text rather than bound, because a ? placeholder can
        // only stand for a value, not a column name.
        order_by = new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES") ? "HOSPITAL_NAME" : order_by;
        StringBuilder select_query = new StringBuilder();
        select_query.append("select tp.TP_Doctor_Id, tp.TP_Entry_Id, tp.Doctor_Code, tp.Doctor_Region_Code, th.TP_Date, tp.Doctor_Name,tp.MDL_Number,");
        // A null or empty hospital name becomes 'Others', so those doctors sort and display under
        // one label instead of under a blank.
        select_query.append("tp.Speciality_Name, tp.Category_Name ,tp.Category_Code ,CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')='' THEN 'Others'ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME, tbl_Customer_Personal_info.HOSPITAL_ACC_NO,tp.Doctor_Region_Name,tp.Local_Area from tran_TP_Doctors AS tp ");
        select_query.append("INNER JOIN tran_TP_Header AS th ON tp.TP_Entry_Id = th.TP_Entry_Id AND th.Status = 1  ");
        select_query.append("LEFT JOIN tbl_Customer_Personal_info ON Doctor_Code  =tbl_Customer_Personal_info.CUSTOMER_CODE ");
        // GROUP BY Doctor_Code returns one row per doctor even when several headers on that date,
        // or several customer-info rows, match. SQLite takes the other columns from one row of
        // each group.
        select_query.append("where th.TP_Date =?").append(" GROUP BY tp.Doctor_Code  ORDER BY ").append(order_by).append(" ASC");

        Log.d("selectequery", select_query.toString());
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(select_query.toString(), new String[]{String.valueOf(tpDate)});
            List<TPDoctors> doctorsList = getTPDoctorsDetailsGroupByHospitalNameFromCursor(cursor);
            cursor.close();
            getTpDoctorsCB.GetTpDoctorsSuccessCB(doctorsList);
        } catch (Throwable e) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void GetTPChemistBasedOnDateAndTPStatusByHospitalName(String tpDate, String order_by) {

        // The privilege is read here, but chemists are always ordered by name.
        new PrivilegeUtil(context).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES");
        StringBuilder select_query = new StringBuilder();
        select_query.append("select tp.TP_Chemist_Id , tp.TP_Entry_Id, tp.Chemist_Code , tp.Chemist_Region_Code , th.TP_Date, tp.Chemist_Name ,tp.MDL_Number,");
        // Uses the same 'Others' substitution for empty hospital names as the doctor query.
        select_query.append("tp.Speciality_Name, tp.Category_Name ,tp.Category_Code ,CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')='' THEN 'Others'ELSE tbl_Customer_Personal_info .HOSPITAL_NAME END HOSPITAL_NAME, tbl_Customer_Personal_info.HOSPITAL_ACC_NO,tp.Chemist_Region_Name ,tp.Local_Area from tran_TP_Chemist AS tp ");
        select_query.append("INNER JOIN tran_TP_Header AS th ON tp.TP_Entry_Id = th.TP_Entry_Id AND th.Status = 1  ");
        select_query.append("LEFT JOIN tbl_Customer_Personal_info ON Chemist_Code  =tbl_Customer_Personal_info.CUSTOMER_CODE ");
        select_query.append("where th.TP_Date =?").append(" GROUP BY tp.Chemist_Code  ORDER BY Chemist_Name ASC");

        Log.d("selectequery", select_query.toString());
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(select_query.toString(), new String[]{String.valueOf(tpDate)});
            List<TPDoctors> doctorsList = getTPChemistDetailsGroupByHospitalNameFromCursor(cursor);
            cursor.close();
            getTpDoctorsCB.GetTpDoctorsSuccessCB(doctorsList);
        } catch (Throwable e) {
            getTpDoctorsCB.GetTpDoctorsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Expects the upper-case column aliases read below, such as CUSTOMER_CODE and REGION_NAME.
     */
    private List<TPDoctors> getTPDoctorsDetailsForDCREntryFromCursor(Cursor cursor) {

        List<TPDoctors> doctorsList = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {

            TPDoctors tpDoctors;

            cursor.moveToFirst();
            final int customer_coedIndex = cursor.getColumnIndex("CUSTOMER_CODE");
            final int Customer_region_coedIndex = cursor.getColumnIndex("Doctor_Region_Code");
            final int customer_nameIndex = cursor.getColumnIndex("CUSTOMER_NAME");
            final int category_nameIndex = cursor.getColumnIndex("CATEGORY_NAME");
            final int mdl_numberIndex = cursor.getColumnIndex("MDL_NUMBER");
            final int speciality_codeIndex = cursor.getColumnIndex("SPECIALITY_CODE");
            final int speciality_nameIndex = cursor.getColumnIndex("SPECIALITY_NAME");
            final int category_code_Index = cursor.getColumnIndex("Category_Code");
            final int region_name_Index = cursor.getColumnIndex("REGION_NAME");
            final int local_area_name_Index = cursor.getColumnIndex("LOCAL_AREA");

            do {
                tpDoctors = new TPDoctors();
                tpDoctors.setCustomer_Code(cursor.getString(customer_coedIndex));
                tpDoctors.setDoctor_Region_Code(cursor.getString(Customer_region_coedIndex));
                tpDoctors.setCustomer_Name(cursor.getString(customer_nameIndex));
                tpDoctors.setCategory_Name(cursor.getString(category_nameIndex));
                tpDoctors.setMDL_Number(cursor.getString(mdl_numberIndex));
                tpDoctors.setSpeciality_Code(cursor.getString(speciality_codeIndex));
                tpDoctors.setSpeciality_Name(cursor.getString(speciality_nameIndex));
                tpDoctors.setCategory_Code(cursor.getString(category_code_Index));
                tpDoctors.setRegion_Name(cursor.getString(region_name_Index));
                tpDoctors.setLocalArea(cursor.getString(local_area_name_Index));
                // Region_Code is filled from the same Doctor_Region_Code column as
                // Doctor_Region_Code.
                tpDoctors.setRegion_Code(cursor.getString(Customer_region_coedIndex));
                doctorsList.add(tpDoctors);
            } while (cursor.moveToNext());

        }

        return doctorsList;
    }


    public void GetTPSFCDetailsBasedOnDate(String tpDate) {

        // The inner join returns only SFC rows whose TP_Entry_Id has a header on the given date.
        String query = "SELECT From_Place, To_Place, Travel_Mode,  Distance FROM tran_TP_SFC INNER JOIN tran_TP_Header ON tran_TP_SFC.TP_Entry_Id = tran_TP_Header.TP_Entry_Id WHERE TP_Date = ?";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(tpDate)});
            List<TPSFC> sfcList = getTourPlannerSFCDetailsFromCursor(cursor);
            cursor.close();
            getTPSFCCB.GetTpSFCSuccessCB(sfcList);
        } catch (Throwable e) {

            Log.v("throwable_value", e.getMessage());
            if (getTPSFCCB != null) {
                getTPSFCCB.GetTpSFCFailureCB(e.getMessage());
            }
        } finally {
            DBConnectionClose();
        }
    }


    public void getTPAccompanistBasedOnDate(String tpDate) {

        // Both joins are inner. An accompanist is left out unless a mst_Accompanist_Details row
        // matches both its user name and its region code.
        String query = "select ACC_EMPLOYEE_NAME, ACC_REGION_CODE,Employee_name,User_Type_Name,Region_Name from tran_TP_Accompanist inner join tran_TP_Header on tran_TP_Accompanist.TP_Entry_Id = tran_TP_Header.TP_Entry_Id  inner join mst_Accompanist_Details on mst_Accompanist_Details.User_Name =tran_TP_Accompanist.ACC_USER_NAME And mst_Accompanist_Details.Region_Code=tran_TP_Accompanist.ACC_REGION_CODE where tran_TP_Header.TP_Date = ?";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(tpDate)});
            List<TPAccompanist> tpAccompanistList = getTourPlannerAccompanistDetailsFromCursor(cursor);
            cursor.close();
            getTPAccompanistApproveCB.GetTPAccompanistApproveSuccessCB(tpAccompanistList);
        } catch (Throwable e) {
            Log.v("printing_throwable", e.getMessage());
            getTPAccompanistApproveCB.GetTPAccompanistApproveFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

}
