package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.API.service.DCRDoctorVisitService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Local database queries and API calls for doctor visits of a daily call report.
 */
public class DCRDoctorVisitRepository {
    private Context mcontext;

    /**
     * Most readers report through this callback instead of returning a value. The count methods,
     * getRegionNameForAccompanist and getDoctorVisitBasedOnVisitId return directly.
     */
    private GetDCRDoctorVisitCB getDCRDoctorVisitCB;
    private InsertUpdateDeleteDCRDoctorVisitCB insertUpdateDeleteDCRDoctorVisitCB;

    /**
     * Every query method here calls DBConnectionOpen first and DBConnectionClose at the end,
     * except updateVisitIdForDigitalSignatureFromDetailing.
     */
    private SQLiteDatabase database = null;

    /**
     * Synchronous, unlike the callback-based readers, and uses a bound parameter rather than
     * string concatenation.
     */
    public String getRegionNameForAccompanist(String regiondCode) {
        Cursor cursor = null;
        String regionName = "";
        try {
            DBConnectionOpen();
            String query = "select Region_Name from mst_Accompanist_Details where " +
                    "Region_Code = ?";
            // A null code is bound as the text "null". It normally matches no row, and "" is
            // returned.
            cursor = database.rawQuery(query, new String[]{String.valueOf(regiondCode)});
            // Only the first matching row is used. With no match, the method returns "".
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int regionNameIndex = cursor.getColumnIndex("Region_Name");
                regionName = cursor.getString(regionNameIndex);
            }
            cursor.close();

        } finally {

            DBConnectionClose();
        }
        return regionName;
    }
    /**
     * Runs on the connection the caller already opened, because this method never opens or closes
     * one itself. Every row with the same actual date and customer code gets the same Visit_Id and
     * DCR_Id. Errors are only logged, so a failed update never reaches the caller.
     */
    private void updateVisitIdForDigitalSignatureFromDetailing(int dcrid, long Visit_Id, String dcrDateStr, String customerCode) {
        try {

            database.execSQL("Update tran_DCR_Digital_Signature set Visit_Id = ? , DCR_Id = ?  where DCR_Actual_Date = ? and Visited_Customer_Code = ?",
                    new Object[]{String.valueOf(Visit_Id), dcrid, String.valueOf(dcrDateStr), String.valueOf(customerCode)});

        }catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());

        }
    }
    public void doctorVisitSingleInsert(DCRDoctorVisit dcrDoctorVisit){
        DBConnectionOpen();
        try {
            int responseValue;
            ContentValues values = new ContentValues();
            values.clear();
            values.put("DCR_Id", dcrDoctorVisit.getDCR_Id());
            values.put("Doctor_Region_Code", dcrDoctorVisit.getDoctor_Region_Code());
            values.put("Doctor_Code", dcrDoctorVisit.getDoctor_Code());
            values.put("Doctor_name", dcrDoctorVisit.getDoctor_Name());
            values.put("Speciality_Name", dcrDoctorVisit.getSpeciality_Name());
            values.put("Visit_Mode", dcrDoctorVisit.getVisit_Mode());
            values.put("Visit_Time", dcrDoctorVisit.getVisit_Time());
            values.put("IS_Cp_Doctor", dcrDoctorVisit.getIS_CP_Doctor());
            values.put("POBAmount", dcrDoctorVisit.getPOB_Amount());
            values.put("Category_Code", dcrDoctorVisit.getCategory_Code());
            values.put("Is_Acc_Doctor", dcrDoctorVisit.getIs_Acc_Doctor());
            values.put("Remarks", dcrDoctorVisit.getRemarks());
            values.put("Lattitude", dcrDoctorVisit.getLattitude());
            values.put("Longitude", dcrDoctorVisit.getLongitude());
            values.put("DCR_Code", dcrDoctorVisit.getDCR_Code());
            values.put("DCR_Visit_Code", dcrDoctorVisit.getDCR_Visit_Code());
            values.put("MDL_Number", dcrDoctorVisit.getMDL_Number());
            values.put("Category_Name", dcrDoctorVisit.getCategory_Name());
            values.put("Line_Of_Buisiness", dcrDoctorVisit.getLine_Of_Business());
            values.put("Geo_Fencing_Deviation_Remarks", dcrDoctorVisit.getGeoFencingRemarks());
            values.put("Km_In_Deviation", dcrDoctorVisit.getKm_In_Deviation());
            values.put("Location_Mode", dcrDoctorVisit.getLocation_mode());
            values.put("Page_source", dcrDoctorVisit.getPageSource());
            values.put("IsDoctorInherit", dcrDoctorVisit.getIsDoctorInherit());
            values.put("IsDigital_Signature_Submitted", dcrDoctorVisit.getIsDigital_Signature_Submitted());
            // Is_Valid_Visit starts at 0, so the new row shows up in
            // getDCRDoctorVisitForValidation until it is marked otherwise.
            values.put("Unique_id", "");
            values.put("Is_Valid_Visit",0);


            long val;
            val = database.insert("tran_DCR_Doctor_visit", null,
                    values);
            // SQLiteDatabase.insert returns -1 on failure, and the callback receives that. A row
            // id above Integer.MAX_VALUE would wrap when cast to int.
            responseValue = (int) val;
            // The callback fires before the finally block closes the connection, so it runs while
            // the database is still open.
            insertUpdateDeleteDCRDoctorVisitCB.getInsertUpdateDeleteDCRDoctorVisitSuccessCB(responseValue);
        }finally {
            DBConnectionClose();
        }

    }

    /**
     * Checks the network before calling. Results arrive asynchronously through getDCRDoctorVisitCB
     * after this method returns.
     */
    public void GetDCRDoctorVisitFromAPI(String regionCode, String fromDate, String toDate) {
        if(NetworkUtils.isNetworkAvailable(mcontext))
        {
            RetrofitAPIBuilder retrofitAPIBuilder = RetrofitAPIBuilder.getInstance();retrofitAPIBuilder.create(DCRDoctorVisitService.class)
                    .GetDCRDoctorVisit(regionCode, fromDate, toDate).enqueue(
                    new Callback<APIResponse<DCRDoctorVisit>>() {
                        @Override
                        public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                            APIResponse<DCRDoctorVisit> data = response.body();

                            if(data != null)
                            {
                                // Only status 1 counts as success. Any other status reports both
                                // status and message, for example "status - 0, Message : <text>".
                                if(data != null && data.getStatus() == 1) {
                                    List<DCRDoctorVisit> dcrDoctorVisitList = data.getResult();
                                    getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctorVisitList);

                                } else {
                                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("status - " + data.getStatus() + ", Message : " + data.getMessage());

                                }
                            }
                            else
                            {
                                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("response null - No Records");
                            }
                        }

                        @Override
                        public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {

                            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("onFailure :" + t.getMessage());
                        } }

            );
        }
        else
        {
            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("No Network");
        }
    }

    /**
     * No network check is made here. A null body and a status other than 1 are both reported as
     * "No records found".
     */
    public void GetDCRDoctorVisitFromAPIV59(DCRParameterV59 dcrParameterV59) {
        RetrofitAPIBuilder retrofitAPIBuilder =  RetrofitAPIBuilder.getInstance();retrofitAPIBuilder.create(DCRDoctorVisitService.class)
                .GetDCRDoctorVisitV59(dcrParameterV59).enqueue(
                        new Callback<APIResponse<DCRDoctorVisit>>() {
                            @Override
                            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                                APIResponse<DCRDoctorVisit>data = response.body();
                                if (data != null && data.getStatus() == 1) {
                                    List<DCRDoctorVisit> dcrDoctorVisitList = data.getResult();
                                    getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctorVisitList);
                                } else {
                                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("No records found");

                                }
                            }

                            @Override
                            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {

                                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
                            }
                        }

                );
    }

    // APIFlag 0 reads the doctor visits of the date from the local database, otherwise from the API
    public void getDCRDoctorVisitDataBasedOnDate(String RegionCode, String dcrDate, int APIFlag) {
        String DoctorVisitSelectQuery = "";

        if (APIFlag == 0) {

            // The inner join keeps only visits whose master row has this actual date and Flag 1.
            // The left join keeps visits with no customer row. HOSPITAL_NAME becomes 'Others' when
            // the joined value is null or empty.
            DoctorVisitSelectQuery = "SELECT tran_DCR_Doctor_visit.DCR_Id,PunchStartTime,PunchEndTime, Visit_Id, Doctor_Id,"
                    + " Doctor_Region_Code, Doctor_Code, Doctor_name, Speciality_Name, Category_Code,"
                    + " tran_DCR_Doctor_visit.Category_Name, Visit_Mode, Visit_Time, MDL_Number,"
                    + "CASE WHEN ifnull(tbl_Customer_Personal_info .HOSPITAL_NAME,'')='' THEN 'Others' ELSE"
                    + " tbl_Customer_Personal_info .HOSPITAL_NAME END AS HOSPITAL_NAME"
                    + " FROM tran_DCR_Doctor_visit INNER JOIN tran_DCR_Master AS tran_DCR_Master ON"
                    + " tran_DCR_Master.DCR_Id = tran_DCR_Doctor_visit.DCR_Id"
                    + " LEFT JOIN tbl_Customer_Personal_info ON Doctor_Code=tbl_Customer_Personal_info.CUSTOMER_CODE"
                    + " WHERE tran_DCR_Master.DCR_Actual_Date = ? AND tran_DCR_Master.Flag = 1 ";

            // The cursor is closed only on the normal path. The finally block closes just the
            // connection.
            try {
                DBConnectionOpen();
                Cursor cursor = null;
                cursor = database.rawQuery(DoctorVisitSelectQuery, new String[]{String.valueOf(dcrDate)});

                List<DCRDoctorVisit> dcrDoctor = getDoctorDetailsFromDoctoVisitCursor(cursor);
                cursor.close();
                getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctor);

            } catch (Throwable t) {
                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
            } finally {

                DBConnectionClose();
            }
        }
        else
        {

            // Start and end date are both dcrDate, so the report covers exactly one day.
            DCRParameterV59 dcrParameterV59 = new DCRParameterV59();
            dcrParameterV59.setCompanyCode(PreferenceUtils.getCompanyCode(mcontext));
            dcrParameterV59.setUserCode(RegionCode);
            dcrParameterV59.setStartDate(dcrDate);
            dcrParameterV59.setEndDate(dcrDate);
            dcrParameterV59.setDCRStatus("ALL");
            // These status and flag values are sent to the per-day report call as they are.
            dcrParameterV59.setFlag("F");
            GetDCRDoctorVisitForUserPerDayReport(dcrParameterV59);
        }

    }

    /**
     * Same result handling as the V59 call: status 1 passes the list on, and anything else reports
     * "No records found".
     */
    private void GetDCRDoctorVisitForUserPerDayReport(DCRParameterV59 dcrParameterV59) {
        RetrofitAPIBuilder retrofitAPIBuilder =  RetrofitAPIBuilder.getInstance();retrofitAPIBuilder.create(DCRDoctorVisitService.class)
                .GetDCRDoctorVisitUserPerDayReport(dcrParameterV59).enqueue(
                        new Callback<APIResponse<DCRDoctorVisit>>() {
                            @Override
                            public void onResponse(Call<APIResponse<DCRDoctorVisit>> call, Response<APIResponse<DCRDoctorVisit>> response) {
                                APIResponse<DCRDoctorVisit>data = response.body();
                                if (data != null && data.getStatus() == 1) {
                                    List<DCRDoctorVisit> dcrDoctorVisitList = data.getResult();
                                    getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctorVisitList);

                                } else {
                                    getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB("No records found");

                                }
                            }

                            @Override
                            public void onFailure(Call<APIResponse<DCRDoctorVisit>> call, Throwable t) {

                                getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
                            }
                        }

                );
    }

    /**
     * Every column read below must be in the select list at the query above. A missing one gives
     * index -1 from getColumnIndex. A null or empty cursor yields an empty list, never null.
     */
    private List<DCRDoctorVisit> getDoctorDetailsFromDoctoVisitCursor(Cursor c) {
        DCRDoctorVisit dcrDoctorVisit;

        int DCRId, VisitId, doctorId;
        String doctorRegion, doctorcode, doctorname, specalityname, categorycode, visitmode, visittime,categoryname,MDLnumber,hospitalname,PunchStartTime,PunchEndTime;

        List<DCRDoctorVisit> dcrDoctorVisit_List = new ArrayList<>();

        // Logs the row count before mapping.
        if (c != null && c.getCount() > 0) {
            Log.d("CountCursor", ""+c.getCount());

            c.moveToFirst();

            int DCRIdIndex = c.getColumnIndex("DCR_Id");
            int VisitIdIndex = c.getColumnIndex("Visit_Id");
            int DoctorIdIndex = c.getColumnIndex("Doctor_Id");
            int MDLNumber = c.getColumnIndex("MDL_Number");
            int doctorRegionIndex = c.getColumnIndex("Doctor_Region_Code");
            int doctorcodeIndex = c.getColumnIndex("Doctor_Code");
            int doctornameIndex = c.getColumnIndex("Doctor_name");
            int specalitynameIndex = c.getColumnIndex("Speciality_Name");
            int categorycodeIndex = c.getColumnIndex("Category_Code");
            int categorynameIndex = c.getColumnIndex("Category_Name");
            int visitmodeIndex = c.getColumnIndex("Visit_Mode");
            int visittimeIndex = c.getColumnIndex("Visit_Time");
            int HospitalNameIndex = c.getColumnIndex("HOSPITAL_NAME");
            int StartTime=c.getColumnIndex("PunchStartTime");
            int EndTime=c.getColumnIndex("PunchEndTime");
            do {
                dcrDoctorVisit = new DCRDoctorVisit();
                DCRId = c.getInt(DCRIdIndex);
                VisitId = c.getInt(VisitIdIndex);
                doctorId = c.getInt(DoctorIdIndex);
                doctorRegion = c.getString(doctorRegionIndex);
                doctorcode = c.getString(doctorcodeIndex);
                doctorname = c.getString(doctornameIndex);
                specalityname = c.getString(specalitynameIndex);
                categorycode = c.getString(categorycodeIndex);
                categoryname = c.getString(categorynameIndex);
                MDLnumber = c.getString(MDLNumber);
                visitmode = c.getString(visitmodeIndex);
                visittime = c.getString(visittimeIndex);
                hospitalname=c.getString(HospitalNameIndex);
                PunchStartTime=c.getString(StartTime);
                PunchEndTime=c.getString(EndTime);


                dcrDoctorVisit.setDCR_Id(DCRId);
                dcrDoctorVisit.setVisit_Id(VisitId);
                dcrDoctorVisit.setDoctor_Id(doctorId);
                dcrDoctorVisit.setDoctor_Region_Code(doctorRegion);
                dcrDoctorVisit.setDoctor_Code(doctorcode);
                dcrDoctorVisit.setDoctor_Name(doctorname);
                dcrDoctorVisit.setSpeciality_Name(specalityname);
                dcrDoctorVisit.setCategory_Code(categorycode);
                dcrDoctorVisit.setCategory_Name(categoryname);
                dcrDoctorVisit.setMDL_Number(MDLnumber);
                dcrDoctorVisit.setVisit_Mode(visitmode);
                dcrDoctorVisit.setVisit_Time(visittime);
                dcrDoctorVisit.setHospital_Name(hospitalname);
                // PunchStartTime and PunchEndTime are stored as the customer-met start and end
                // times.
                dcrDoctorVisit.setCustomer_Met_StartTime(PunchStartTime);
                dcrDoctorVisit.setCustomer_Met_EndTime(PunchEndTime);

                dcrDoctorVisit_List.add(dcrDoctorVisit);

            } while (c.moveToNext());

        }

        return dcrDoctorVisit_List;
    }

    /**
     * Despite the name, this copies POB_Amount into POBAmount for every row whose POB_Amount is
     * above zero, matched on DCR_Id and Visit_Id. Nothing is returned and every error is
     * swallowed.
     */
    public void getDcrDoctorVisitId() {
        String DoctorVisitSelectQuery = "";

        try {
            DBConnectionOpen();
            Cursor cursor = null;

            DoctorVisitSelectQuery = " select * from tran_DCR_Doctor_visit where POB_Amount > 0";

            cursor = database.rawQuery(DoctorVisitSelectQuery, null);
            List<DCRDoctorVisit> dcrDoctor = getDetailstCursor(cursor);
            if (dcrDoctor != null && dcrDoctor.size() > 0) {
                for (DCRDoctorVisit dcr : dcrDoctor) {
                    // All three values are bound as strings.
                    database.execSQL("Update tran_DCR_Doctor_visit set POBAmount = ? Where DCR_Id = ? AND Visit_Id = ?",
                            new Object[]{String.valueOf(dcr.getPOB_Amount()), String.valueOf(dcr.getDCR_Id()), String.valueOf(dcr.getVisit_Id())});
                }
            }
            cursor.close();
        } catch (Throwable t) {
            // failures are ignored
        }
        // Placed after the catch rather than in a finally block, but it still always runs because
        // the catch takes every Throwable.
        DBConnectionClose();
    }


    /**
     * Maps only Visit_Id, DCR_Id and POB_Amount. POB_Amount is read as text.
     */
    public List<DCRDoctorVisit> getDetailstCursor(Cursor c) {
        DCRDoctorVisit dcrDoctorVisit;

        int DCRId, VisitId;
        String POBamount;

        List<DCRDoctorVisit> dcrDoctorVisit_List = new ArrayList<>();

        // An empty or null cursor yields an empty list.
        if (c != null && c.getCount() > 0) {
            Log.d("CountCursor", "" + c.getCount());

            c.moveToFirst();

            int VisitIdIndex = c.getColumnIndex("Visit_Id");
            int DCRIdIndex = c.getColumnIndex("DCR_Id");
            int POBamountIndex = c.getColumnIndex("POB_Amount");

            do {
                dcrDoctorVisit = new DCRDoctorVisit();
                VisitId = c.getInt(VisitIdIndex);
                DCRId = c.getInt(DCRIdIndex);
                POBamount = c.getString(POBamountIndex);

                dcrDoctorVisit.setVisit_Id(VisitId);
                dcrDoctorVisit.setDCR_Id(DCRId);
                dcrDoctorVisit.setPOB_Amount(POBamount);


                dcrDoctorVisit_List.add(dcrDoctorVisit);

            } while (c.moveToNext());

        }

        return dcrDoctorVisit_List;
    }

    public void getDCRDoctorVisitDataBasedOnDCRID(int DCR_Id) {
        String DoctorVisitSelectQuery = "";
        // DCR_Id is an int, so concatenating it into the SQL needs no quoting.
        DoctorVisitSelectQuery = " SELECT  * FROM  tran_DCR_Doctor_visit"
                + " WHERE DCR_Id = " + DCR_Id;
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            List<DCRDoctorVisit> dcrDoctor = getDetailsFromDoctoVisitCursor(cursor);
            cursor.close();
            getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctor);

        } catch (Throwable t) {
            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Unlike the date query, this applies no 'Others' default, so HOSPITAL_NAME stays null for a
     * doctor with no customer row.
     */
    public void getDCRDoctorVisitDataBasedOnDCRIDWithHospitalName(int DCR_Id) {
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT  tran_DCR_Doctor_visit .*,tbl_Customer_Personal_info .HOSPITAL_NAME FROM  tran_DCR_Doctor_visit LEFT JOIN "
                + "tbl_Customer_Personal_info ON Doctor_Code=tbl_Customer_Personal_info.CUSTOMER_CODE "
                + " WHERE DCR_Id = " + DCR_Id;
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            List<DCRDoctorVisit> dcrDoctor = getDetailsFromDCRCursor(cursor);
            cursor.close();
            getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctor);

        } catch (Throwable t) {
            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    // Only visits of the DCR that are not yet marked as valid
    public void getDCRDoctorVisitForValidation(int DCR_Id) {
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT  tran_DCR_Doctor_visit .*,tbl_Customer_Personal_info .HOSPITAL_NAME FROM  tran_DCR_Doctor_visit LEFT JOIN "
                + "tbl_Customer_Personal_info ON Doctor_Code=tbl_Customer_Personal_info.CUSTOMER_CODE "
                + " WHERE Is_Valid_Visit = 0"
                + " AND  DCR_Id = " + DCR_Id;

        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            List<DCRDoctorVisit> dcrDoctor = getDetailsFromDCRCursor(cursor);
            cursor.close();
            getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctor);

        } catch (Throwable t) {
            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    public void GetDCRDoctorVisitDataBasedOnVisitId(int dcrId, int visitId) {
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT * from tran_DCR_Doctor_visit" +
                " WHERE DCR_Id = " + dcrId +
                " AND Visit_Id = " + visitId;
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            List<DCRDoctorVisit> dcrDoctor = getDetailsFromDoctoVisitCursor(cursor);
            cursor.close();
            getDCRDoctorVisitCB.getDCRDoctorVisitSuccessCB(dcrDoctor);

        } catch (Throwable t) {
            getDCRDoctorVisitCB.getDCRDoctorVisitFailureCB(t.getMessage());
        } finally {

            DBConnectionClose();
        }
    }

    /**
     * Synchronous. Returns the first matching visit, or null when there is no row or the query
     * throws.
     */
    public DCRDoctorVisit getDoctorVisitBasedOnVisitId(int dcrId, int visitId) {
        List<DCRDoctorVisit> list = new ArrayList<>();
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT tran_DCR_Doctor_visit.* ,tbl_Customer_Personal_info .HOSPITAL_NAME FROM tran_DCR_Doctor_visit"
                + " LEFT JOIN "
                + "tbl_Customer_Personal_info ON Doctor_Code=tbl_Customer_Personal_info.CUSTOMER_CODE "
                + "  WHERE DCR_Id = " + dcrId +
                " AND Visit_Id = " + visitId;
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            list = getDetailFromDoctoVisitCursor(cursor);
            cursor.close();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {

            DBConnectionClose();
        }

        // The list stays empty after an exception, so the caller gets null in that case too.
        if (list != null  && list.size() > 0)
            return list.get(0);
        else
            return null;
    }

    /**
     * Counts rows of the DCR with Is_Call_Average = 1. Returns 0 when there are none or on error.
     */
    public int getDoctorVisitCallAverageCountBased(int DCR_ID) {
        int count = 0;
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT * from tran_DCR_Doctor_visit " +
                " WHERE DCR_Id = " + DCR_ID + " AND Is_Call_Average = 1";
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);

        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            // The getCount check is what makes an empty result return 0. SELECT * is used only to
            // count rows.
            if (cursor != null && cursor.getCount() > 0)
                count = cursor.getCount();

            cursor.close();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Counts all doctor visits of the DCR. Returns 0 when there are none or on error.
     */
    public int getDoctorVisitCallCountBased(int DCR_ID) {
        int count = 0;
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT * from tran_DCR_Doctor_visit " +
                " WHERE DCR_Id = " + DCR_ID ;
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);

        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0)
                count = cursor.getCount();

            cursor.close();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Same count for chemist day visits.
     */
    public int getChemistVisitCallCountBased(int DCR_ID) {
        int count = 0;
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT * from tran_dcr_Chemist_Day_visit " +
                " WHERE DCR_Id = " + DCR_ID ;
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);

        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0)
                count = cursor.getCount();

            cursor.close();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Same count for the tran_DCR_StcokiestVisit table.
     */
    public int getStockiestVisitCallCountBased(int DCR_ID) {
        int count = 0;
        String DoctorVisitSelectQuery = "";
        DoctorVisitSelectQuery = " SELECT * from tran_DCR_StcokiestVisit " +
                " WHERE DCR_Id = " + DCR_ID ;
        Log.d("VisitSelecQuery", DoctorVisitSelectQuery);

        try {
            DBConnectionOpen();
            Cursor cursor = null;
            cursor = database.rawQuery(DoctorVisitSelectQuery, null);

            if (cursor != null && cursor.getCount() > 0)
                count = cursor.getCount();

            cursor.close();

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            DBConnectionClose();
        }
        return count;
    }
}
