/*
 * Keeps the accompanists of hospital visits in a daily call report (DCR) in the local SQLite table
 * tran_dcr_Hospital_Accompanist, reads them back joined with the accompanist master and the DCR
 * day accompanist tables, and fetches the same data from a remote service for days not held
 * locally. Every database method opens the shared database field through DBConnectionOpen and
 * closes it in a finally block. Where one method calls another, the call comes before its own
 * open, because the callee reassigns and closes that shared field. Cursor rows are turned into
 * DCRDoctorAccompanist objects by getDoctorAccompanistByVisitIdAndVisitId. The void lookup methods
 * report through the GetDoctorAccompanistCB stored by setDoctorAccompanistCB, so it must be set
 * before they are called.
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRChemistDayAccompanist;
import com.belvotec.hidoctor.models.DCRDoctorAccompanist;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DCRHospitalDayAccompanistRepository {
    /**
     * Column and table names of tran_DCR_Accompanist and mst_Accompanist_Details, used to build
     * the join queries and to look up optional cursor columns. The hospital accompanist table and
     * its columns are written as literals instead.
     */
    public static final String ACC_END_TIME = "Acc_End_Time";
    public static final String ACC_REGION_CODE = "Acc_Region_Code";
    public static final String ACC_START_TIME = "Acc_Start_Time";
    public static final String ACC_USER_CODE = "Acc_User_Code";
    public static final String DCR_ID = "DCR_Id";
    public static final String EMPLOYEE_NAME = "Employee_name";
    public static final String REGION_CODE = "Region_Code";
    public static final String REGION_NAME = "Region_Name";
    public static final String TABLE_DCR_ACCOMPANIST = "tran_DCR_Accompanist";
    public static final String TABLE_MST_ACCOMPANIST_DETAILS = "mst_Accompanist_Details";
    public static final String USER_CODE = "User_Code";

    private DatabaseHandler dbHandler = null;
    /**
     * Shared by all methods and reassigned on every DBConnectionOpen, so it is null until the
     * first open and is closed again after each call.
     */
    private SQLiteDatabase database = null;
    public InsertUpdateDeleteDCRDoctorAccompanistCB insertUpdateDeleteDCRDoctorAccompanistCB;
    private Context mContext;

    /**
     * Only creates the handler; no database is opened until a method calls DBConnectionOpen.
     */
    public DCRHospitalDayAccompanistRepository(Context context) {
        mContext = context;
        dbHandler = new DatabaseHandler(mContext);
    }

    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Requires a prior DBConnectionOpen, since database starts as null.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Writes one row per object, taking DCR id, visit id and both codes from the object itself,
     * unlike insertChemistAccompanist, which takes the ids from its arguments.
     */
    public void hospitalAccompanistBulkInsert(List<DCRDoctorAccompanist> accompanistArrayList) {

        // Wipes the whole table, for every DCR, in its own open and close before reopening for the
        // inserts. There is no transaction, so rows inserted before an exception stay, and the
        // exception reaches the caller.
        DeleteAllDoctorAccompanist();
        DBConnectionOpen();
        try {
            ContentValues values = new ContentValues();
            for (DCRDoctorAccompanist accompanist : accompanistArrayList) {
                values.clear();
                values.put("DCR_Id", accompanist.getDCR_Id());
                values.put("Hos_Visit_Id", accompanist.getVisit_Id());
                values.put("Acc_Region_Code", accompanist.getAcc_Region_Code());
                values.put("Acc_User_Name", accompanist.getAcc_User_Name());
                values.put("Acc_User_Code", accompanist.getAcc_User_Code());
                values.put("Acc_User_Type_Name", accompanist.getAcc_User_Type_Name());
                // The hospital flag goes into the Is_Only_For_Doctor column, which the cursor
                // mapper reads back through setIs_Only_For_Hospital.
                values.put("Is_Only_For_Doctor", accompanist.getIs_Only_For_Hospital());
                values.put("Is_Accompanied_Call", accompanist.getIs_Accompanied_call());
                values.put("DCR_Code", accompanist.getDCR_Code());
                // Hos_Visit_Id holds the local visit id, while Hospital_Visit_Code holds the HV
                // visit id carried by the object.
                values.put("Hospital_Visit_Code", accompanist.getHV_Visit_Id());

                long rowNo = database.insert("tran_dcr_Hospital_Accompanist", null, values);

            }
        } catch (Exception ex) {
            // Wraps any insert failure unchecked, after the finally block has closed the
            // connection.
            throw new RuntimeException(ex);
        } finally {
            DBConnectionClose();
        }
    }

    public void DeleteAllDoctorAccompanist() {
        try {
            DBConnectionOpen();
            database.delete("tran_dcr_Hospital_Accompanist", null, null);
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * With a non-empty list, inserts the rows and removes the visit's old rows first only if
     * isDeleteRequired is true. With a null or empty list, it deletes every row of that DCR and
     * visit. For example, an empty list with dcrId 4 and visitId 9 clears all rows where DCR_Id is
     * 4 and Hos_Visit_Id is 9.
     */
    public void insertChemistAccompanist(List<DCRDoctorAccompanist> accompanists, int dcrId, int visitId, boolean isDeleteRequired) {
        if (accompanists != null && accompanists.size() > 0) {
            // Existing rows of this visit are cleared only when the caller asks for it
            if (isDeleteRequired)
                deleteDoctorAccompanist(dcrId, visitId);
            try {
                DBConnectionOpen();
                ContentValues values = new ContentValues();
                for (DCRDoctorAccompanist accompanist : accompanists) {
                    values.clear();
                    // DCR_Id and Hos_Visit_Id come from the arguments, so every row in one call
                    // belongs to the same visit whatever ids the objects carry.
                    values.put("DCR_Id", dcrId);
                    values.put("Acc_User_Name", accompanist.getAcc_User_Name());
                    values.put("Acc_Region_Code", accompanist.getAcc_Region_Code());
                    values.put("Acc_User_Type_Name", accompanist.getAcc_user_Type_Name());
                    // The chemist flag of the object is stored in the Is_Only_For_Doctor column.
                    values.put("Is_Only_For_Doctor", accompanist.getIs_Only_For_Chemist());
                    values.put("Hos_Visit_Id", visitId);
                    values.put("Acc_User_Code", accompanist.getAcc_User_Code());
                    values.put("Is_Accompanied_Call", accompanist.getAccompainedCall());

                    database.insert("tran_dcr_Hospital_Accompanist", null, values);
                }
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            } finally {
                DBConnectionClose();
            }
        } else {
            // deleteDoctorAccompanist already logs and swallows its own errors, so this catch sees
            // only what escapes that handling.
            try {
                deleteDoctorAccompanist(dcrId, visitId);

            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Inserts one accompanist with Is_Only_For_Doctor fixed at 0, which keeps the row visible to
     * the submit checks that filter on Is_Only_For_Doctor = 0. Failures are rethrown unchecked.
     */
    public void singleInsertHospitalAccompanist(DCRAccompanist accompanist, int dcrId, int visitId) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.clear();
            values.put("DCR_Id", dcrId);
            values.put("Acc_User_Name", accompanist.getAcc_User_Name());
            values.put("Acc_Region_Code", accompanist.getAcc_Region_Code());
            values.put("Acc_User_Type_Name", accompanist.getAcc_User_Type_Name());
            values.put("Is_Only_For_Doctor", 0);
            values.put("Hos_Visit_Id", visitId);
            values.put("Acc_User_Code", accompanist.getAcc_User_Code());
            values.put("Is_Accompanied_Call", accompanist.getAccompainedCall());

            database.insert("tran_dcr_Hospital_Accompanist", null, values);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Removes all rows of one DCR and visit. Both ids are int and inlined as numbers. Errors are
     * only logged, so the caller cannot tell whether anything was deleted.
     */
    public void deleteDoctorAccompanist(int dcrId, int visitId) {
        try {
            DBConnectionOpen();
            String sql = "DELETE FROM tran_dcr_Hospital_Accompanist WHERE DCR_Id=" + dcrId + " AND Hos_Visit_Id=" + visitId;
            database.execSQL(sql);
        } catch (Throwable e) {
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets Is_Accompanied_Call for one accompanist code within one DCR and visit.
     */
    public void updateDCRChemistAccompanistWithDCRIDVisitID(int DCRId, int visitId, String ACCUserCode, int isAccompaniedCall) {
        try {
            DBConnectionOpen();
            // The three numbers are inlined as quoted literals, for example '1', while only the
            // accompanist code is bound as a parameter.
            String IsAccompainedCall = "'" + isAccompaniedCall + "'";
            String DCRID = "'" + DCRId + "'";
            String ChemVisitID = "'" + visitId + "'";

            String sql = "update tran_dcr_Hospital_Accompanist set Is_Accompanied_Call = " + IsAccompainedCall + " where " +
                    "Acc_User_Code = ? AND DCR_Id = " + DCRID + " AND Hos_Visit_Id = " + ChemVisitID;
            database.execSQL(sql, new Object[]{String.valueOf(ACCUserCode)});
        } catch (Throwable e) {
            // Errors are logged under the delete tag and swallowed.
            Log.d("Delete Accomp Error", e.getMessage() + "");
        } finally {
            DBConnectionClose();
        }
    }

    //******Clear Accompanist Work Time
    public void clearAccompanistWorkTime(int dcrId, String Acc_Region_Code) {
        // Appending Java null writes the SQL keyword null, so for dcrId 7 the statement sets both
        // times to NULL where DCR_Id=7 and the region code equals the bound value. No catch is
        // present, so errors reach the caller.
        String sql = "UPDATE " + TABLE_DCR_ACCOMPANIST + " SET  " + ACC_START_TIME + "= " + null + ","
                + ACC_END_TIME + "= " + null + " " + " WHERE " + DCR_ID + "=" + dcrId + " AND " +
                ACC_REGION_CODE + " = ?";
        try {
            DBConnectionOpen();


            database.execSQL(sql, new Object[]{String.valueOf(Acc_Region_Code)});

        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Rows of one visit with the given Is_Accompanied_Call and Is_Only_For_Doctor 0. The inner
     * join drops rows whose Acc_User_Code has no mst_Accompanist_Details entry. Any error reaches
     * the caller.
     */
    public List<DCRDoctorAccompanist> getInValidAccompaniedCallForSubmitChemistDetails(int dcrId, int visitId, int accompainedCall) {
        List<DCRDoctorAccompanist> chemistAccompanists = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = "SELECT DA.DCR_Id,DA._id,DA.Acc_User_Name,DA.Acc_Region_Code,DA.Acc_User_Code,DA.Acc_User_Type_Name,DA.Is_Only_For_Doctor"
                    + ",M.Employee_name,M.Region_Name,DA.Is_Accompanied_Call  FROM tran_dcr_Hospital_Accompanist DA INNER JOIN mst_Accompanist_Details M on m.User_Code=DA.Acc_User_Code"
                    + " WHERE DA.DCR_Id= " + dcrId + " AND DA.Hos_Visit_Id=" + visitId + " AND DA.Is_Accompanied_Call = " + accompainedCall + " AND DA.Is_Only_For_Doctor = 0";
            Log.d("Chemist Acc Query", query);
            Cursor curAccompanistList = database.rawQuery(query, null);
            // The query does not select Hos_Visit_Id, Acc_Start_Time or Acc_End_Time, so the
            // mapper leaves those fields unset.
            chemistAccompanists = getDoctorAccompanistByVisitIdAndVisitId(curAccompanistList);
            curAccompanistList.close();
            Log.d("testing", "Get Accomp By DCR ID" + dcrId + "list size" + chemistAccompanists.size());
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        } finally {
            DBConnectionClose();
        }
        return chemistAccompanists;
    }

    /**
     * Same check as the overload above, but across every visit of the DCR, because the
     * Hos_Visit_Id condition is absent.
     */
    public List<DCRDoctorAccompanist> getInValidAccompaniedCallForSubmitChemistDetails(int dcrId, int accompainedCall) {
        List<DCRDoctorAccompanist> chemistAccompanists = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = "SELECT DA.DCR_Id,DA._id,DA.Acc_User_Name,DA.Acc_Region_Code,DA.Acc_User_Code,DA.Acc_User_Type_Name,DA.Is_Only_For_Doctor"
                    + ",M.Employee_name,M.Region_Name,DA.Is_Accompanied_Call  FROM tran_dcr_Hospital_Accompanist DA INNER JOIN mst_Accompanist_Details M on m.User_Code=DA.Acc_User_Code"
                    + " WHERE DA.DCR_Id= " + dcrId + " AND  DA.Is_Accompanied_Call = " + accompainedCall + " AND DA.Is_Only_For_Doctor = 0";
            Log.d("Chemist Acc Query", query);
            Cursor curAccompanistList = database.rawQuery(query, null);
            chemistAccompanists = getDoctorAccompanistByVisitIdAndVisitId(curAccompanistList);
            curAccompanistList.close();
            Log.d("testing", "Get Accomp By DCR ID" + dcrId + "list size" + chemistAccompanists.size());
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        } finally {
            DBConnectionClose();
        }
        return chemistAccompanists;
    }

    /**
     * Receives results of getChemistDayAccompanistWithVisitId,
     * getDCRHospitalAccVisitDataBasedOnDate and getHospitalAccompanistListService; each of them
     * calls it without a null check.
     */
    private GetDoctorAccompanistCB getDoctorAccompanist;

    public void setDoctorAccompanistCB(GetDoctorAccompanistCB getDoctorAccompanistrCB) {
        getDoctorAccompanist = getDoctorAccompanistrCB;
    }

    /**
     * Stored by setChemistDayAccompanistCB; no method shown here calls it.
     */
    private GetChemistDayAccompanistCB getChemistDayAccompanist;

    public void setChemistDayAccompanistCB(GetChemistDayAccompanistCB getChemistDayAccompanistCB) {
        getChemistDayAccompanist = getChemistDayAccompanistCB;
    }

    /**
     * Success and failure pair for chemist day accompanists; failure carries a message instead of
     * an exception.
     */
    public interface GetChemistDayAccompanistCB {
        void getChemistDayAccompanistSuccessCB(List<DCRChemistDayAccompanist> chemistDayAccompanistList);

        void getChemistDayAccompanistFailureCB(String message);
    }

    /**
     * Listener for insert, update or delete results, held in the public field set by
     * SetInsertUpdateDeleteCB; success passes a row number.
     */
    public interface InsertUpdateDeleteDCRDoctorAccompanistCB {
        void getInsertUpdateDeleteDCRDoctorAccompanistSuccessCB(int rowNo);

        void getInsertUpdateDeleteDCRDoctorAccompanistFailureCB(String message);
    }

    /**
     * Listener through which the void lookup methods deliver either the mapped list or a failure
     * message.
     */
    public interface GetDoctorAccompanistCB {
        void getDoctorAccompanistSuccessCB(List<DCRDoctorAccompanist> doctorAccompanistList);

        void getDoctorAccompanistFailureCB(String message);
    }

    /**
     * Counts hospital visits of the DCR whose Hospital_Region_Code is outside the given region
     * codes. The result is 0 when the cursor has no row.
     */
    public int getDCRAccompanistChemistCount(int dcrId, List<String> accompanistRegionCode) {
        int cnt = 0;
        try {
            DBConnectionOpen();

            // rawQuery gets no bound arguments, so the text returned by makePlaceholders has to be
            // complete SQL on its own.
            String query = " SELECT COUNT(*) AS chemistVisitCount FROM tran_dcr_hospital_visit WHERE "
                    + "DCR_Id = " + dcrId
                    + "  AND Hospital_Region_Code NOT IN (" + dbHandler.makePlaceholders(accompanistRegionCode, true) + ")";

            Cursor cur_visit_count = database.rawQuery(query, null);
            if (cur_visit_count != null && cur_visit_count.getCount() > 0) {
                cur_visit_count.moveToFirst();
                cnt = cur_visit_count.getInt(cur_visit_count.getColumnIndex("chemistVisitCount"));
            }
            cur_visit_count.close();
        } finally {
            DBConnectionClose();

        }

        return cnt;
    }

    /**
     * Counts the accompanist region codes of the DCR, matched between tran_DCR_Accompanist and the
     * hospital table on DCR id and region code, whose HAVING expression comes to zero. Errors are
     * printed and give 0.
     */
    public int getChemistDayAccompanistCount(int dcrId) {
        int cnt = 0;
        try {
            DBConnectionOpen();
            // A value of 99 in Is_Accompanied_Call counts as 0 in both sums. For example, a region
            // with two rows holding calls 99 and 0 and both flags 0 sums to 0 and is counted,
            // while a row with call 1 keeps its region out.
            String query = "SELECT tran_DCR_Accompanist.Acc_Region_Code,"
                    + "tran_dcr_Hospital_Accompanist.Acc_Region_Code,"
                    + "SUM(CASE WHEN tran_dcr_Hospital_Accompanist.Is_Accompanied_Call=99 THEN 0 ELSE tran_dcr_Hospital_Accompanist.Is_Accompanied_Call END )+ SUM("
                    + "tran_dcr_Hospital_Accompanist.Is_Only_For_Doctor),"
                    + " Count(tran_dcr_Hospital_Accompanist.Acc_Region_Code)"
                    + " FROM tran_DCR_Accompanist"
                    + " INNER JOIN tran_dcr_Hospital_Accompanist ON "
                    + "tran_DCR_Accompanist.Acc_Region_Code = "
                    + "tran_dcr_Hospital_Accompanist.Acc_Region_Code"
                    + " AND tran_DCR_Accompanist.DCR_Id = "
                    + "tran_dcr_Hospital_Accompanist.DCR_Id"
                    + " WHERE tran_DCR_Accompanist.DCR_Id = '" + dcrId
                    + "'" + " GROUP BY tran_dcr_Hospital_Accompanist.Acc_Region_Code"
                    + " HAVING SUM(CASE WHEN tran_dcr_Hospital_Accompanist.Is_Accompanied_Call=99 THEN 0 ELSE tran_dcr_Hospital_Accompanist.Is_Accompanied_Call END )+ SUM(tran_dcr_Hospital_Accompanist.Is_Only_For_Doctor)+ SUM(tran_dcr_Hospital_Accompanist.Is_Only_For_Doctor)=0";
            Cursor cur_visit_count = database.rawQuery(query, null);
            if (cur_visit_count != null && cur_visit_count.getCount() > 0) {
                cur_visit_count.moveToFirst();
                // The count of grouped rows is the result, so each qualifying region code adds
                // one.
                cnt = cur_visit_count.getCount();
            }
            cur_visit_count.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();

        }
        return cnt;
    }

    /**
     * Reads every row of the DCR with select *, so Hos_Visit_Id is mapped but employee and region
     * names are not. Any error is swallowed and leaves the list empty.
     */
    public List<DCRDoctorAccompanist> getHospitalAccomopanistAccompanist(Integer dcrId) {
        List<DCRDoctorAccompanist> doctorAccompanistList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String hostpitalAccQuery = "Select * from tran_dcr_Hospital_Accompanist"
                    + " where DCR_Id=" + dcrId;
            Cursor curAccompanistList = database.rawQuery(hostpitalAccQuery, null);
            doctorAccompanistList = getDoctorAccompanistByVisitIdAndVisitId(curAccompanistList);
            curAccompanistList.close();
        } catch (Throwable e) {

        } finally {
            DBConnectionClose();

        }
        return doctorAccompanistList;
    }

    /**
     * Looks up the accompanists of one visit and sends the list to the doctor accompanist listener
     * instead of returning it.
     */
    public void getChemistDayAccompanistWithVisitId(Integer dcrId, Integer visitId) {
        List<DCRDoctorAccompanist> doctorAccompanistList = new ArrayList<>();
        try {

            String dcrIdStr = String.valueOf(dcrId);
            // dcrIdStr and strDCRId hold the same text; one is used in the day accompanist join
            // and the other in the WHERE clause.
            String strDCRId = String.valueOf(dcrId);
            String strChemistVisitId = String.valueOf(visitId);

            DBConnectionOpen();
            // The master table is joined on region code and then narrowed by user code in WHERE,
            // and the day accompanist join adds start and end times. Grouping by user and region
            // code collapses duplicate rows these joins can produce.
            Cursor curAccompanistList = database.rawQuery(
                    "Select " +
                            "DA.DCR_Id," +
                            "DA._id," +
                            "DA.Acc_User_Name," +
                            "DA.Is_Accompanied_Call," +
                            "DA.Acc_Region_Code," +
                            "DA.Acc_User_Code," +
                            "DA.Acc_User_Type_Name," +
                            "DA.Is_Only_For_Doctor," +
                            "ACC." + EMPLOYEE_NAME + ","
                            + "ACC." + REGION_NAME + ","
                            + "DCA." + ACC_START_TIME + ","
                            + "DCA." + ACC_END_TIME
                            + " FROM tran_dcr_Hospital_Accompanist DA "
                            + " INNER JOIN " + TABLE_MST_ACCOMPANIST_DETAILS + " ACC "
                            + " ON ACC." + REGION_CODE + " = DA.Acc_Region_Code"
                            + " INNER JOIN " + TABLE_DCR_ACCOMPANIST + " DCA "
                            + " ON DCA." + DCR_ID + " = " + dcrIdStr
                            + " AND DCA." + ACC_USER_CODE + " = DA.Acc_User_Code"
                            + " WHERE ACC." + USER_CODE + " = DA.Acc_User_Code AND"
                            + " DA.DCR_Id = " + strDCRId + " AND "
                            + " DA.Hos_Visit_Id = " + strChemistVisitId
                            + " GROUP BY ACC." + USER_CODE + ",ACC." + REGION_CODE, null);
            doctorAccompanistList = getDoctorAccompanistByVisitIdAndVisitId(curAccompanistList);
            curAccompanistList.close();

            // This callback runs inside the try, so an exception it throws is caught below and the
            // failure callback runs too.
            getDoctorAccompanist.getDoctorAccompanistSuccessCB(doctorAccompanistList);
            Log.d("testing", "Get Accomp By DCR n Visit ID" + dcrId + " " + visitId + " " + doctorAccompanistList.size());
        } catch (Throwable ex) {
            getDoctorAccompanist.getDoctorAccompanistFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps every row of a cursor the caller has already queried; the caller still owns the cursor
     * and must close it. Employee name, region name, start and end times and visit id are read
     * only when present. All other columns, Is_Accompanied_Call included, are read without a
     * check, so every query passed here must select them.
     */
    public List<DCRDoctorAccompanist> getDoctorAccompanistByVisitIdAndVisitId(Cursor curAccompanistList) {
        List<DCRDoctorAccompanist> accompanistList = new ArrayList<>();
        // Positions on the first row before the count check, so the do-while reads row one without
        // skipping it. An empty cursor gives an empty list.
        curAccompanistList.moveToFirst();
        Integer DCRDoctorCallIDColIndex = curAccompanistList.getColumnIndex("_id");
        Integer AccompanistRegionCodeColIndex = curAccompanistList.getColumnIndex("Acc_Region_Code");
        Integer AccompanistTypeColIndex = curAccompanistList.getColumnIndex("Acc_User_Type_Name");
        Integer IsOnlyForDoctorColIndex = curAccompanistList.getColumnIndex("Is_Only_For_Doctor");
        Integer EmployeeNameColIndex = curAccompanistList.getColumnIndex(EMPLOYEE_NAME);
        Integer AccompanistRegionNameColIndex = curAccompanistList.getColumnIndex(REGION_NAME);
        Integer DCRIdColIndex = curAccompanistList.getColumnIndex("DCR_Id");
        Integer AccompanistCodeColIndex = curAccompanistList.getColumnIndex("Acc_User_Code");
        Integer AccompanistNameColIndex = curAccompanistList.getColumnIndex("Acc_User_Name");

        int startTimeIndex = curAccompanistList.getColumnIndex(ACC_START_TIME);
        int endTimeIndex = curAccompanistList.getColumnIndex(ACC_END_TIME);
        int isAccompainedCall = curAccompanistList.getColumnIndex("Is_Accompanied_Call");
        int visitID = curAccompanistList.getColumnIndex("Hos_Visit_Id");

        if (curAccompanistList.getCount() > 0) {
            do {
                DCRDoctorAccompanist dcrDoctorAccompanist = new DCRDoctorAccompanist();
                dcrDoctorAccompanist.setDCR_Id(curAccompanistList.getInt(DCRIdColIndex));
                dcrDoctorAccompanist.setDCR_Doctor_Accompanist_Id(curAccompanistList.getInt(DCRDoctorCallIDColIndex));
                dcrDoctorAccompanist.setAcc_User_Name(curAccompanistList.getString(AccompanistNameColIndex));
                dcrDoctorAccompanist.setAcc_Region_Code(curAccompanistList.getString(AccompanistRegionCodeColIndex));
                dcrDoctorAccompanist.setAcc_user_Type_Name(curAccompanistList.getString(AccompanistTypeColIndex));
                // The Is_Only_For_Doctor column fills the hospital flag of the model.
                dcrDoctorAccompanist.setIs_Only_For_Hospital(curAccompanistList.getInt(IsOnlyForDoctorColIndex));
                dcrDoctorAccompanist.setAcc_User_Code(curAccompanistList.getString(AccompanistCodeColIndex));

                // Optional columns are read only when the query returned them
                if (EmployeeNameColIndex != -1)
                    dcrDoctorAccompanist.setEmployeeName(curAccompanistList.getString(EmployeeNameColIndex));
                if (AccompanistRegionNameColIndex != -1)
                    dcrDoctorAccompanist.setAccompanistRegionName(curAccompanistList.getString(AccompanistRegionNameColIndex));

                if (startTimeIndex != -1) {
                    dcrDoctorAccompanist.setAcc_Start_Time(curAccompanistList.getString(startTimeIndex));
                }

                if (endTimeIndex != -1) {
                    dcrDoctorAccompanist.setAcc_End_Time(curAccompanistList.getString(endTimeIndex));
                }
                if (visitID != -1) {
                    dcrDoctorAccompanist.setVisit_Id(curAccompanistList.getInt(visitID));
                }

                dcrDoctorAccompanist.setAccompainedCall(curAccompanistList.getInt(isAccompainedCall));

                accompanistList.add(dcrDoctorAccompanist);
            } while (curAccompanistList.moveToNext());
        }
        return accompanistList;
    }

    /**
     * Inserts accompanists received from the service under their local DCR ids, keeping the
     * connection open so that GetDCRIdForUnapproveDCRInsert can use it for each row.
     */
    public void UpdateDCRHospitalAccompanistDataFromAPI(List<DCRDoctorAccompanist> hospitalAccompanistList) {
        try {
            DBConnectionOpen();
            for (DCRDoctorAccompanist accompanist : hospitalAccompanistList) {

                // Flag 1 together with status 0 or 3 selects the local DCR. Rows whose DCR code
                // has no such DCR come back as -1 and are skipped below.
                int DCRId = GetDCRIdForUnapproveDCRInsert(accompanist.getDCR_Code(),1);
                ContentValues values = new ContentValues();
                if (DCRId > -1) {
                    values.clear();
                    values.put("DCR_Id", DCRId);
                    values.put("Acc_User_Name", accompanist.getAcc_User_Name());
                    values.put("Acc_Region_Code", accompanist.getAcc_Region_Code());
                    values.put("Acc_User_Type_Name", accompanist.getAcc_User_Type_Name());
                    values.put("Is_Only_For_Doctor", accompanist.getIs_Only_For_Chemist());
                    values.put("Hos_Visit_Id", accompanist.getVisit_ID());
                    values.put("Acc_User_Code", accompanist.getAcc_User_Code());
                    values.put("DCR_Code", accompanist.getDCR_Code());
                    values.put("Hospital_Visit_Code", accompanist.getHV_Visit_Id());
                    values.put("Is_Accompanied_Call", accompanist.getAccompainedCall());

                    database.insert("tran_dcr_Hospital_Accompanist", null, values);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns -1 when no row matches. The DCR code is bound as a parameter,
     * while the flag is inlined.
     */
    public int GetDCRIdForUnapproveDCRInsert(String DCRCode,int flag) {
        int DCRId = -1;
        String query = "SELECT DCR_Id FROM tran_DCR_Master" +
                " WHERE DCR_Code=?"
                +" AND Flag = "+flag
                + " AND DCR_Status IN(0,3)";
        try {
            Cursor cur = database.rawQuery(query, new String[]{String.valueOf(DCRCode)});
            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();
                DCRId = cur.getInt(cur.getColumnIndex("DCR_Id"));
                cur.close();
            }
            cur.close();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
        return DCRId;
    }

    /**
     * When isOfflineDay is 0, reads local rows for every DCR with that actual date and flag 1, and
     * UserCode is not used. Otherwise, asks the service for that single date. Both paths answer
     * through the doctor accompanist listener.
     */
    public void getDCRHospitalAccVisitDataBasedOnDate(String UserCode, String actualDate, int isOfflineDay) {
        if (isOfflineDay == 0) {
            String query = "SELECT * FROM tran_dcr_Hospital_Accompanist DHA INNER JOIN tran_DCR_Master AS tran_DCR_Master ON tran_DCR_Master.DCR_Id = DHA.DCR_Id WHERE tran_DCR_Master.DCR_Actual_Date = ? AND tran_DCR_Master.Flag = 1";
            try {
                DBConnectionOpen();
                Cursor curAccompanistList = database.rawQuery(query, new String[]{String.valueOf(actualDate)});
                List<DCRDoctorAccompanist> accompanistList = getDoctorAccompanistByVisitIdAndVisitId(curAccompanistList);
                curAccompanistList.close();

                getDoctorAccompanist.getDoctorAccompanistSuccessCB(accompanistList);
            } catch (Throwable ex) {
                // Any local failure, including a failing mapper, is reported with this fixed text.
                getDoctorAccompanist.getDoctorAccompanistFailureCB("No records found");
            } finally {
                DBConnectionClose();
            }
        } else {
            // Start and end date are the same day, with status ALL and flag F, so the service is
            // asked for one day in every status.
            DCRParameterV59 dcrParameter = new DCRParameterV59();
            dcrParameter.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            dcrParameter.setUserCode(UserCode);
            dcrParameter.setStartDate(actualDate);
            dcrParameter.setEndDate(actualDate);
            dcrParameter.setDCRStatus("ALL");
            dcrParameter.setFlag("F");
            getHospitalAccompanistListService(dcrParameter);
        }
    }

    /**
     * Without a network, reports the failure at once. Otherwise enqueue returns immediately and
     * the listener is called later from onResponse or onFailure.
     */
    public void getHospitalAccompanistListService(DCRParameterV59 dcrParameter) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            HospitalDayService hospitalDayService = RetrofitAPIBuilder.getInstance().create(HospitalDayService.class);
            Call<APIResponse<DCRDoctorAccompanist>> dcrDoctorAccompanistAPI = hospitalDayService.getHospitalAccompanistDetail(dcrParameter);
            dcrDoctorAccompanistAPI.enqueue(new Callback<APIResponse<DCRDoctorAccompanist>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRDoctorAccompanist>> call, Response<APIResponse<DCRDoctorAccompanist>> response) {
                    // Retrofit gives a null body for unsuccessful HTTP responses, which ends in
                    // the null response message below.
                    APIResponse apiResponseDCR = response.body();
                    if (apiResponseDCR != null) {
                        if (apiResponseDCR.getStatus() == 1) {

                            // Only status 1 counts as success; the raw result is cast to ArrayList
                            // before being passed on.
                            ArrayList<DCRDoctorAccompanist> dcrAccompanistList = (ArrayList<DCRDoctorAccompanist>) apiResponseDCR.getResult();
                            getDoctorAccompanist.getDoctorAccompanistSuccessCB(dcrAccompanistList);
                        } else {
                            // Any other status is reported with the status and message from the
                            // response.
                            getDoctorAccompanist.getDoctorAccompanistFailureCB("status - " + apiResponseDCR.getStatus() + ", Message : " + apiResponseDCR.getMessage());
                        }
                    } else {
                        getDoctorAccompanist.getDoctorAccompanistFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRDoctorAccompanist>> call, Throwable t) {
                    // Transport errors, such as a lost connection or a parse failure, end here
                    // with their message.
                    getDoctorAccompanist.getDoctorAccompanistFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {

            getDoctorAccompanist.getDoctorAccompanistFailureCB("No Network");
        }

    }


    /**
     * Stores the listener in the public insertUpdateDeleteDCRDoctorAccompanistCB field.
     */
    public void SetInsertUpdateDeleteCB(InsertUpdateDeleteDCRDoctorAccompanistCB InsertUpdateDeleteDCRDoctorAccompanistCB) {
        this.insertUpdateDeleteDCRDoctorAccompanistCB = InsertUpdateDeleteDCRDoctorAccompanistCB;
    }

}
