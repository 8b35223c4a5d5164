package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads and writes tour-plan rows in the local SQLite tables and fetches refreshed data from the
 * server. Server results are handed to the callback fields, and each callback must be set before
 * its request is made.
 */
public class TourPlannerRepository {

    private static final LogTracer LOG_TRACER = LogTracer.instance(TourPlannerRepository.class);
    public GetDoctorAccompanistCB getDoctorAccompanist;

    private SQLiteDatabase database = null;
    private GetTPAccompanistCB getTPAccomapnistCB;
    private GetTPSFCCB getTPSFCCB;
    private GetTpDoctorsCB getTpDoctorsCB;


    /**
     * Returns a fresh TPHeader in every case. Only TP_Entry_Id and TP_Id are filled, taken from
     * the first matching row. With no match, or after a logged error, both keep their defaults.
     */
    public TPHeader checkTPHeaderBasedOnTPDate( String TP_Date) {

        TPHeader tpHeader = new TPHeader();

        DBConnectionOpen();

        try {


            String selectString = "SELECT TP_Entry_Id,TP_Id FROM tran_TP_Header WHERE TP_Date=?";


            // TP_Date is matched here as an exact string, so the argument must use the same text
            // format the row was stored with. The month delete is different because it normalises
            // with DATE().
            Cursor cursor = database.rawQuery(selectString, new String[]{String.valueOf(TP_Date)});
            if (cursor != null && cursor.getCount() > 0) {
                // Move to first row
                cursor.moveToFirst();
                tpHeader.setTP_Entry_Id(cursor.getInt(cursor.getColumnIndex("TP_Entry_Id")));
                tpHeader.setTP_Id(cursor.getInt(cursor.getColumnIndex("TP_Id")));
            }
            cursor.close();

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

        return tpHeader;
    }


    public void deleteAllOnlineTPDataForSeletedMonth(String selectedDate) {

        DBConnectionOpen();
        ArrayList<Integer> TPEntryList = new ArrayList<>();

        try {
            // DATE() turns the stored TP_Date into a plain YYYY-MM-DD value before it is compared,
            // and both bounds are inclusive. TP_Id > 0 keeps only rows that carry a server id, so
            // rows with TP_Id 0 or below are never removed here.
            String selectQuery = "SELECT TP_Entry_Id FROM tran_TP_Header WHERE DATE(TP_Date)>=? AND DATE(TP_Date)<=? AND TP_Id > 0;";

            Cursor cursor = database.rawQuery(selectQuery, new String[]{
                    String.valueOf(DateHelper.getStartOrLastDate(selectedDate, false)),
                    String.valueOf(DateHelper.getStartOrLastDate(selectedDate, true))});

            if (cursor != null && cursor.getCount() > 0) {
                // Move to first row
                cursor.moveToFirst();
                do {
                    TPEntryList.add(cursor.getInt(cursor.getColumnIndex("TP_Entry_Id")));
                } while (cursor.moveToNext());

            }
            cursor.close();
            // All entry ids are collected and the cursor is closed before any delete runs. Each
            // per-table helper opens and closes the connection on its own, so none of them runs
            // while this cursor is still open.
            if (TPEntryList.size() > 0) {
                for (int iTPEntry : TPEntryList) {
                    deleteTPHeaderBasedOnTPEntryId(iTPEntry);
                    deleteTPHeaderBasedOnTPEntryId(iTPEntry);
                    deleteTPSFCByTpEntryId(iTPEntry);
                    deleteTPAccompanistByTPEntry(iTPEntry);
                    deleteTPDoctorDetailsByTPEntryId(iTPEntry);
                    deleteTPChemistDetailsByTPEntryId(iTPEntry);
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Removes one entry's header and every child table, including samples, which the month delete
     * does not touch. Errors are swallowed: if one delete throws, the tables after it keep their
     * rows and the caller is not told.
     */
    public void deleteAllTPDataForSeletedDateByTP_Id(int TP_ID_Entry) {

        try {
            DBConnectionOpen();
            database.delete("tran_TP_Header", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
            database.delete("tran_TP_Accompanist", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
            database.delete("tran_TP_SFC", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
            database.delete("tran_TP_Doctors", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
            database.delete("tran_TP_Chemist", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
            database.delete("tran_TP_Samples", "TP_Entry_Id=?", new String[]{String.valueOf(TP_ID_Entry)});
        } catch (Exception ex) {
        } finally {
            // The close is skipped when the database is not open.
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    ///////////TP Refresh

    public TPHeader insertRefreshedTpHeaderDetails(TPHeader tpHeader) {

        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put("TP_Date", tpHeader.getTP_Date());
            values.put("CP_Id", Integer.valueOf(tpHeader.getCP_Id()));
            values.put("CP_Code", tpHeader.getCP_Code());
            values.put("Category_Code", tpHeader.getCategory_Code());
            values.put("Status", Integer.valueOf(tpHeader.getTP_Status()));
            values.put("CATEGORY_NAME", tpHeader.getCategory_Name());
            values.put("Activity", Integer.valueOf(tpHeader.getActivity()));
            values.put("Activity_Code", tpHeader.getActivity_Code());
            values.put("TP_Day", tpHeader.getTP_Day());
            values.put("TP_Id", tpHeader.getTP_Id());
            values.put("Work_Place", tpHeader.getWork_Area());
            values.put("Meeting_Place", tpHeader.getMeeting_Place());
            values.put("Meeting_Time", tpHeader.getMeeting_Time());
            values.put("CP_Name", tpHeader.getCP_Name());
            values.put("Is_Weekend", Integer.valueOf(tpHeader.getIs_Weekend()));
            values.put("Is_Holiday", Integer.valueOf(tpHeader.getIs_Holiday()));
            values.put("Remarks", tpHeader.getRemarks());
            values.put("CP_REGION_CODE", tpHeader.getCP_Region_Code());
            values.put("UnApprove_Reason", tpHeader.getUnApprove_Reason());
            // SQLiteDatabase.insert returns the new row id, or -1 if the row could not be written.
            // That value becomes TP_Entry_Id, so -1 marks a failed insert. If an exception is
            // thrown, the header comes back with its entry id unchanged.
            tpHeader.setTP_Entry_Id((int) database.insert("tran_TP_Header", null, values));
        } catch (Throwable ex) {
            LOG_TRACER.e(ex.toString());
        } finally {
            DBConnectionClose();
        }
        return tpHeader;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void GetRefreshedTPAccompanistDetails(TPParameterV61 inputParam) {

        TourPlannerService tourPlannerSrv = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);

        // The service call is typed with TPAccompanist while the callback reads it as TPHeader
        tourPlannerSrv.getTPAccompanistDetails(inputParam).enqueue((Callback<APIResponse<TPAccompanist>>) (Callback) new Callback<APIResponse<TPHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {

                APIResponse<TPHeader> apiResponse = response.body();
                // Status 1 is the only success value. On any other status the server message is
                // passed on; when the body is null, the HTTP reason phrase is used instead.
                if (apiResponse != null && apiResponse.getStatus() == 1) {

                    // Generics are erased at runtime, so this cast does no checking. The elements
                    // are whatever the accompanist service call produced, even though the callback
                    // is declared with TPHeader.
                    List<TPAccompanist> tpAccompanists = (List<TPAccompanist>) (List<?>) apiResponse.getResult();
                    getTPAccomapnistCB.GetTPAccompanistSuccessCB(tpAccompanists);
                } else {
                    getTPAccomapnistCB.GetTPAccompanistFailureCB(apiResponse != null ? apiResponse.getMessage() : response.message());
                }

            }

            @Override
            public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                LOG_TRACER.e(t.toString());
                getTPAccomapnistCB.GetTPAccompanistFailureCB(t.toString());
            }
        });

    }

    /**
     * The local TP_Entry_Id for each row is looked up from its TP_Id. The matching header must
     * therefore be inserted before its accompanists, SFC, doctors or chemists. A null or empty
     * list does nothing and never opens the connection.
     */
    public void insertRefreshedTPAccompanist(List<TPAccompanist> tpAccompanists) {

        if (null != tpAccompanists && tpAccompanists.size() > 0) {

            try {
                DBConnectionOpen();
                ContentValues values = new ContentValues();

                // One ContentValues is reused for every row and cleared first, so no column
                // carries over from the previous accompanist.
                for (TPAccompanist tpAccompanist : tpAccompanists) {
                    values.clear();
                    int tpEntry = getTPEntryId(tpAccompanist.getTP_Id());
                    values.put("ACC_REGION_CODE", tpAccompanist.getAcc_Region_Code());
                    values.put("ACC_USER_CODE", tpAccompanist.getAcc_User_Code());
                    values.put("ACC_USER_NAME", tpAccompanist.getAcc_User_Name());
                    values.put("ACC_USER_TYPE_NAME", tpAccompanist.getAcc_User_Type_Name());
                    values.put("ACC_USER_TYPE_CODE", tpAccompanist.getAcc_UserTypeCode());
                    values.put("IS_ONLY_FOR_DOCTOR", tpAccompanist.getIs_Only_For_Doctor());
                    values.put("ACC_EMPLOYEE_NAME", tpAccompanist.getAcc_User_Name());
                    values.put("TP_Id", tpAccompanist.getTP_Id());
                    values.put("TP_Entry_Id", tpEntry);
                    database.insert("tran_TP_Accompanist", null, values);
                }
            } catch (Throwable ex) {

            } finally {
                DBConnectionClose();

            }
        }
    }



    ////////////Clear If We Have Any Holidays or Weekends

    public void clearAllHolidays(String startDate, String EndDate) {

        DBConnectionOpen();

        try {
            // TP_Date is compared as text here, without DATE(). startDate and EndDate must
            // therefore share the stored format, and both ends are inclusive.
            String holidayquery = "delete from tran_TP_Header  where Is_Holiday=1 And TP_Date >=? and TP_Date <=?";
            database.execSQL(holidayquery, new Object[]{String.valueOf(startDate), String.valueOf(EndDate)});
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    public void clearAllHWeekEnds(String startDate, String EndDate) {

        DBConnectionOpen();

        try {
            // Same text comparison as clearAllHolidays, but it removes only rows where Is_WeekEnd
            // is 1.
            String weekEndQuery = "delete from tran_TP_Header  where Is_WeekEnd=1 And TP_Date >=? and TP_Date <=?";
            database.execSQL(weekEndQuery, new Object[]{String.valueOf(startDate), String.valueOf(EndDate)});
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    ///////////////////Delete TP Accompanist Details
    public void deleteTPAccompanistByTPEntry(int tpEntryId) {
        DBConnectionOpen();
        try {
            database.delete("tran_TP_Accompanist", "TP_Entry_Id=?", new String[]{String.valueOf(tpEntryId)});
        } catch (Exception ex) {
        } finally {
            DBConnectionClose();
        }

    }

    ///SFC
    public void GetRefreshedTPSFCDetailsFromAPI(TPParameterV61 inputParam) {

        TourPlannerService tourPlannerSrv = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);

        tourPlannerSrv.getTPSFCDetailsV61(inputParam).enqueue(new Callback<APIResponse<TPSFC>>() {
            @Override
            public void onResponse(Call<APIResponse<TPSFC>> call, Response<APIResponse<TPSFC>> response) {
                APIResponse<TPSFC> apiResponse = response.body();
                // Every outcome except status 1 with a body is reported as "No Record Found", even
                // when the body is null.
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPSFC> inputResult = apiResponse.getResult();
                    getTPSFCCB.GetTpSFCSuccessCB(inputResult);
                } else {
                    getTPSFCCB.GetTpSFCFailureCB("No Record Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPSFC>> call, Throwable t) {
                getTPSFCCB.GetTpSFCFailureCB("Error");
            }
        });
    }

    /**
     * This method has no null guard. A null list throws inside the try, the exception is caught,
     * and nothing is inserted.
     */
    public void insertRefreshedTPSFC(List<TPSFC> tpsfcList) {

        try {
            DBConnectionOpen();

            ContentValues values = new ContentValues();

            for (TPSFC tpsfc : tpsfcList) {

                values.clear();

                int tpEntryId = getTPEntryId(tpsfc.getTP_Id());


                values.put("From_Place", tpsfc.getFrom_Place());
                values.put("To_Place", tpsfc.getTo_Place());
                values.put("Travel_Mode", tpsfc.getTravel_Mode());
                values.put("SFC_Category_Mode", tpsfc.getSFC_Category_name());
                values.put("Distance", Double.valueOf(tpsfc.getDistance()));
                values.put("Distance_Fare_Code", tpsfc.getDistance_fare_Code());
                values.put("SFC_Version", Integer.valueOf(tpsfc.getSFC_Version()));
                values.put("SFC_Region_Code", tpsfc.getSFC_Region_Code());
                values.put("TP_Id", tpsfc.getTP_Id());
                values.put("TP_Entry_Id", tpEntryId);
                values.put("Is_Circular_Route_Complete", Integer.valueOf(tpsfc.getIfCircularRouteApplied()));
                values.put("Route_Way", tpsfc.getRoute_Way());

                database.insert("tran_TP_SFC", null, values);
            }

        } catch (Exception ex) {
            DBConnectionClose();
        } finally {
            DBConnectionClose();
        }
    }
    public void deleteTPSFCByTpEntryId(int tpEntryId) {
        DBConnectionOpen();
        try {
            database.delete("tran_TP_SFC", "TP_Entry_Id=?", new String[]{String.valueOf(tpEntryId)});
        } catch (Exception ex) {
        } finally {
            DBConnectionClose();
        }

    }


    /// //////////TP Doctors And Chemist

    public void GetRefreshedTPDoctorsFromAPI(TPParameterV61 inputParam) {

        // The current tour-plan month is filled in only when both dates are empty. If just one is
        // set, both are sent as given. The caller's parameter object is changed in place.
        if (TextUtils.isEmpty(inputParam.getStartDate()) && TextUtils.isEmpty(inputParam.getEndDate())) {
            inputParam.setStartDate(DateHelper.getTPMonthStartDateForAPI());
            inputParam.setEndDate(DateHelper.getTPMonthEndDateForAPI());
        }

        TourPlannerService tourPlannerSrv = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        tourPlannerSrv.getTPDoctorsDetails(inputParam).enqueue(new Callback<APIResponse<TPDoctors>>() {

            @Override
            public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {
                // A missing body is still passed to the success callback, but with null. The
                // success handler must therefore accept a null list.
                if (response != null && response.body() != null) {
                    APIResponse<TPDoctors> apiResponse = response.body();
                    getTpDoctorsCB.GetTpDoctorsSuccessCB(apiResponse.getResult());
                } else {
                    getTpDoctorsCB.GetTpDoctorsSuccessCB(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                getTpDoctorsCB.GetTpDoctorsFailureCB("Problem in Getting Doctor Details");
            }
        });
    }

    public void GetRefreshedTPChemistFromAPI(TPParameterV61 inputParam) {

        if (TextUtils.isEmpty(inputParam.getStartDate()) && TextUtils.isEmpty(inputParam.getEndDate())) {
            inputParam.setStartDate(DateHelper.getTPMonthStartDateForAPI());
            inputParam.setEndDate(DateHelper.getTPMonthEndDateForAPI());
        }

        TourPlannerService service = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        // Chemists arrive through the same getTpDoctorsCB as doctors, as TPDoctors objects. The
        // receiver has to know which request is outstanding to tell the two apart.
        service.getTPChemistDetails(inputParam).enqueue(new Callback<APIResponse<TPDoctors>>() {
            @Override
            public void onResponse(Call<APIResponse<TPDoctors>> call, Response<APIResponse<TPDoctors>> response) {

                if (response != null && response.body() != null) {

                    APIResponse<TPDoctors> apiResponse = response.body();
                    getTpDoctorsCB.GetTpDoctorsSuccessCB(apiResponse.getResult());

                } else {
                    getTpDoctorsCB.GetTpDoctorsSuccessCB(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPDoctors>> call, Throwable t) {
                getTpDoctorsCB.GetTpDoctorsFailureCB("Problem in Getting Doctor Details");
            }
        });
    }

    /**
     * A null list throws inside the try, and the exception is swallowed, so no doctor rows are
     * written. Rows inserted before a failure stay in the table.
     */
    public void inserRefreshedTpDoctors(List<TPDoctors> tpDoctors) {
        DBConnectionOpen();

        try {
            ContentValues values = new ContentValues();

            for (TPDoctors tpDoctor : tpDoctors) {
                values.clear();

                int tpEntryId = getTPEntryId(tpDoctor.getTP_Id());
                values.put("TP_Date", tpDoctor.getTP_Date());
                values.put("Doctor_Code", tpDoctor.getDoctor_Code());
                values.put("Doctor_Region_Code", tpDoctor.getDoctor_Region_Code());
                values.put("Doctor_Name", tpDoctor.getDoctor_Name());
                values.put("Speciality_Name", tpDoctor.getSpeciality_Name());
                values.put("Category_Name", tpDoctor.getCategory_Name());
                values.put("Category_Code", tpDoctor.getCategory_Code());
                values.put("Doctor_Region_Name", tpDoctor.getDoctor_Region_Name());
                values.put("MDL_Number", tpDoctor.getMDL());
                values.put("TP_Id", tpDoctor.getTP_Id());
                values.put("TP_Entry_Id", tpEntryId);
                values.put("Local_Area", tpDoctor.getLocal_Area());


                database.insert("tran_TP_Doctors", null, values);

            }

        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Chemist rows are built from TPDoctors objects, using only their chemist fields plus the
     * shared category, speciality and area fields.
     */
    public void inserRefreshedTpChemist(List<TPDoctors> tpDoctors) {
        DBConnectionOpen();

        try {
            ContentValues values = new ContentValues();

            for (TPDoctors tpDoctor : tpDoctors) {
                values.clear();

                int tpEntryId = getTPEntryId(tpDoctor.getTP_Id());
                values.put("TP_Date", tpDoctor.getTP_Date());
                values.put("Chemist_Code", tpDoctor.getChemist_Code());
                values.put("Chemist_Region_Code", tpDoctor.getChemist_Region_Code());
                values.put("Chemist_Name", tpDoctor.getChemist_Name());
                values.put("Speciality_Name", tpDoctor.getSpeciality_Name());
                values.put("Category_Name", tpDoctor.getCategory_Name());
                values.put("Category_Code", tpDoctor.getCategory_Code());
                values.put("Chemist_Region_Name", tpDoctor.getChemist_Region_Name());
                values.put("MDL_Number", tpDoctor.getMDL());
                values.put("TP_Id", tpDoctor.getTP_Id());
                values.put("TP_Entry_Id", tpEntryId);
                values.put("Local_Area", tpDoctor.getLocal_Area());

                database.insert("tran_TP_Chemist", null, values);
            }

        } catch (Exception ex) {
            ex.getMessage();
        } finally {
            DBConnectionClose();
        }
    }






    public void deleteTPHeaderBasedOnTPEntryId(int tpEntryId) {
        // tpEntryId is an int, so the concatenated text is always a plain number.
        String TPHeaderQuery = "DELETE FROM tran_TP_Header WHERE TP_Entry_Id=" + tpEntryId;

        try {
            DBConnectionOpen();
            database.execSQL(TPHeaderQuery);

        } catch (Throwable ex) {

        }
        // Every Throwable is caught above, so execution always reaches this close.
        DBConnectionClose();
    }





    /**
     * TP_ID is compared with TP_Entry_Id, not TP_Id. A null Integer turns into the text "null" and
     * matches no row. The result is delivered synchronously through getDoctorAccompanist, so
     * setDoctorAccompanistCB has to be called before this.
     */
    public void fetchDoctorAccompanist(Integer TP_ID) {

        List<TPAccompanist> doctorAccompanist = new ArrayList<TPAccompanist>();
        try {
            DBConnectionOpen();
            Log.d("testing", "DCR ID" + TP_ID);

            String selectQueryAcc = "SELECT " +
                    "DA.TP_Id," +
                    "DA.TP_ACCOMPANIST_ID," +
                    "DA.ACC_USER_NAME," +
                    "DA.ACC_REGION_CODE," +
                    "DA.ACC_USER_CODE, " +
                    "DA.ACC_USER_TYPE_NAME," +
                    "DA.IS_ONLY_FOR_DOCTOR, " +
                    "M.Employee_name," +
                    "M.Region_Name  " +
                    "FROM tran_TP_Accompanist DA " +
                    "INNER JOIN mst_Accompanist_Details M on " +
                    "M.Region_Code=DA.ACC_REGION_CODE AND M.User_Code=DA.ACC_USER_CODE  " +
                    "WHERE " +
                    " DA.TP_Entry_Id=" + TP_ID;
            Log.d("Doctor Acc Query", selectQueryAcc);
            Cursor cursorAcc = database.rawQuery(selectQueryAcc, null);
            doctorAccompanist = getDoctorAccompanist(cursorAcc);
            cursorAcc.close();
            getDoctorAccompanist.getDoctorAccompanistSuccessCB(doctorAccompanist);
            Log.d("testing", "Get Accomp By DCR ID " + doctorAccompanist.size());
        } catch (Throwable ex) {
            getDoctorAccompanist.getDoctorAccompanistFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Column indexes are looked up once, before the loop. An empty cursor gives an empty list. The
     * cursor is not closed here; the caller owns it.
     */
    public List<TPAccompanist> getDoctorAccompanist(Cursor cursorAcc) {
        List<TPAccompanist> doctorAccompanist = new ArrayList<TPAccompanist>();

        // looping through all rows and adding to list
        TPAccompanist tpacc = null;
        // Move to first row

        cursorAcc.moveToFirst();
        Integer TPAccId = cursorAcc.getColumnIndex("TP_ACCOMPANIST_ID");
        Integer regionCode = cursorAcc.getColumnIndex("ACC_REGION_CODE");
        Integer userType = cursorAcc.getColumnIndex("ACC_USER_TYPE_NAME");
        Integer accLevel = cursorAcc.getColumnIndex("IS_ONLY_FOR_DOCTOR");
        Integer accUserName = cursorAcc.getColumnIndex("ACC_USER_NAME");
        Integer accEmployeeName = cursorAcc.getColumnIndex("Employee_name");
        Integer DcrId = cursorAcc.getColumnIndex("TP_Entry_Id");
        Integer UserCode = cursorAcc.getColumnIndex("ACC_USER_CODE");

        if (cursorAcc.getCount() > 0) {
            do {

                tpacc = new TPAccompanist();
                tpacc.setTP_Entry_Id(DcrId);

                tpacc.setTP_Accompanist_Id(cursorAcc.getInt(TPAccId));
                tpacc.setAcc_User_Name(cursorAcc.getString(accUserName));
                tpacc.setAcc_Employee_Name(cursorAcc.getString(accEmployeeName));
                tpacc.setAcc_Region_Code(cursorAcc.getString(regionCode));
                tpacc.setAcc_User_Type_Name(cursorAcc.getString(userType));
                // IS_ONLY_FOR_DOCTOR is read as an int and stored as text, for example 1 becomes
                // "1". A NULL column reads as 0 and so becomes "0".
                tpacc.setIs_Only_For_Doctor(String.valueOf(cursorAcc.getInt(accLevel)));
                tpacc.setAcc_User_Code(cursorAcc.getString(UserCode));
                doctorAccompanist.add(tpacc);
            } while (cursorAcc.moveToNext());
        }
        return doctorAccompanist;
    }

    public void setDoctorAccompanistCB(GetDoctorAccompanistCB getDoctorAccompanistCB) {
        this.getDoctorAccompanist = getDoctorAccompanistCB;
    }



    ///////////////Callbacks////////////////////////////////////

    public interface GetDoctorAccompanistCB {
        void getDoctorAccompanistSuccessCB(List<TPAccompanist> doctorAccompanist);

        void getDoctorAccompanistFailureCB(String error);
    }

}
