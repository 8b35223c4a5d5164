/*
 * Keeps a local SQLite table of doctors attended in virtual meetings and wraps the remote meeting
 * endpoints. Network results and the bulk insert report through listener interfaces; the two
 * lookup queries return values directly. Meeting lists fetched over the network reach
 * GetSetVirtualApiCall, and bulkInsertVirtualCallActualDoctors flattens each meeting's doctor list
 * into rows. Those rows are read back per date as DCRDoctorVisit entries, as a first start time
 * for one doctor, or as a count. Each database method opens the single shared connection field
 * itself and closes it in finally. Listeners must be set before the matching call, since only
 * getMeetingSlots' onResponse checks for null.
 */
package com.belvotec.hidoctor.virtualCall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VirtualCallRepository {

    /**
     * Created once in the constructor; every database method gets its connection from it.
     */
    private DatabaseHandler dbHandler = null;
    /**
     * Null until DBConnectionOpen runs; each query method assigns it and closes it again in its
     * finally block.
     */
    private SQLiteDatabase database = null;

    private Context mContext;

    /**
     * Listener for all network calls and the bulk insert; it stays null until
     * setGetSetVirtualApiCall is called.
     */
    GetSetVirtualApiCall getSetVirtualApiCall;
    /**
     * Listener only for getVirtualCallDoctorsListWithDate; set it through
     * setGetSetVirtualDoctorApiCall first.
     */
    GetSetDCRDoctorVirtualApiCall getSetDCRDoctorVirtualApiCall;

    public VirtualCallRepository(Context mContext) {
        this.mContext = mContext;
        dbHandler = new DatabaseHandler(mContext);
    }

    /**
     * Must run before DBConnectionClose or any query, because they dereference database, which
     * stays null until this assigns it.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Checks isOpen so that closing an already closed connection is skipped; called before any
     * open, it throws because database is still null.
     */
    public void DBConnectionClose() {
        if (database.isOpen())
            database.close();
    }

    /**
     * Only builds the DDL text; the caller runs it. IF NOT EXISTS makes repeated runs harmless,
     * and _id as INTEGER PRIMARY KEY aliases the SQLite rowid, so inserts get it assigned
     * automatically.
     */
    public static String Create_Virtual_Call_Actual_Doctors() {
        StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("CREATE TABLE IF NOT EXISTS ").append("tran_Virtual_Call_Actual_Doctor").append("(");
        sqlBuilder.append("_id").append(" INTEGER PRIMARY KEY,");
        sqlBuilder.append("VP_Meeting_Id").append(" INT,");
        sqlBuilder.append("VP_Meeting_Doctor_Id").append(" INT,");
        sqlBuilder.append("Doctor_Region_Code").append(" TEXT,");
        sqlBuilder.append("Meeting_Date").append(" TEXT,");
        sqlBuilder.append("Meeting_Time").append(" TEXT,");
        sqlBuilder.append("Doctor_Code").append(" TEXT,");
        sqlBuilder.append("Doctor_Name").append(" TEXT,");
        sqlBuilder.append("MDL_Number").append(" TEXT,");
        sqlBuilder.append("Doctor_Category_Name").append(" TEXT,");
        sqlBuilder.append("Doctor_Category_Code").append(" TEXT,");
        sqlBuilder.append("Doctor_Specialty_Code").append(" TEXT,");
        sqlBuilder.append("Doctor_Specialty").append(" TEXT,");
        sqlBuilder.append("Doctor_Local_Area").append(" TEXT,");
        sqlBuilder.append("Doctor_Mobile").append(" TEXT,");
        sqlBuilder.append("Doctor_Email_Address").append(" TEXT,");
        sqlBuilder.append("Status").append(" INT");
        sqlBuilder.append(");");
        return sqlBuilder.toString();
    }

    /**
     * Writes one row per doctor of each meeting and copies the meeting's date and scheduled start
     * time into every doctor row. With isOccurence, the actual start and end times come from each
     * meeting; otherwise the two parameters are used for all rows. Meetings whose Occurence_Count
     * is 0 or less add no rows: two meetings with counts 0 and 1 and three doctors each give three
     * rows.
     */
    public void bulkInsertVirtualCallActualDoctors(List<VirtualMeetingModels> detailsList, String actual_StartTime, String actual_endTime, boolean isOccurence) {
        DBConnectionOpen();
        try {
            ContentValues conValues = new ContentValues();

            for (VirtualMeetingModels virtualMeetingModels : detailsList) {
                for (VirtualMeetingModels.lstZoomMeetingDoctorDetails meetingDoctorDetails : virtualMeetingModels.getLstZoomMeetingDoctorDetails()) {
                    // The single ContentValues is reused, so clearing it keeps keys from the
                    // previous doctor out of this row.
                    conValues.clear();
                    //Inserting Row
                    conValues.put("VP_Meeting_Id", meetingDoctorDetails.getVP_Meeting_Id());
                    conValues.put("VP_Meeting_Doctor_Id", meetingDoctorDetails.getVP_Meeting_Doctor_Id());
                    conValues.put("Doctor_Region_Code", meetingDoctorDetails.getDoctor_Region_Code());
                    conValues.put("Meeting_Date", virtualMeetingModels.getMeeting_Date());
                    conValues.put("Meeting_Time", virtualMeetingModels.getScheduled_Meeting_Start_Time());
                    conValues.put("Doctor_Code", meetingDoctorDetails.getDoctor_Code());
                    conValues.put("Doctor_Name", meetingDoctorDetails.getDoctor_Name());
                    conValues.put("MDL_Number", meetingDoctorDetails.getMDL_Number());
                    conValues.put("Doctor_Category_Name", meetingDoctorDetails.getCategory_Name());
                    conValues.put("Doctor_Category_Code", meetingDoctorDetails.getCategory_Code());
                    conValues.put("Doctor_Specialty_Code", meetingDoctorDetails.getSpeciality_Code());
                    conValues.put("Doctor_Specialty", meetingDoctorDetails.getDoctor_Specialty());
                    conValues.put("Doctor_Local_Area", meetingDoctorDetails.getDoctor_Local_Area());
                    conValues.put("Doctor_Mobile", meetingDoctorDetails.getDoctor_Mobile());
                    conValues.put("Doctor_Email_Address", meetingDoctorDetails.getDoctor_Email_Address());
                    conValues.put("Status", meetingDoctorDetails.getStatus());

                    //Add Start And End Time Values
                    if (isOccurence) {
                        conValues.put("Actual_Meeting_Start_Time", virtualMeetingModels.getActual_Meeting_Start_Time());
                        conValues.put("Actual_Meeting_End_Time", virtualMeetingModels.getActual_Meeting_End_Time());
                    } else {
                        conValues.put("Actual_Meeting_Start_Time", actual_StartTime);
                        conValues.put("Actual_Meeting_End_Time", actual_endTime);
                    }

                    // The check sits inside the doctor loop, so values are still built for skipped
                    // meetings. SQLiteDatabase.insert signals a failed row by returning -1 rather
                    // than throwing, so such a row never reaches the catch.
                    if (virtualMeetingModels.getOccurence_Count() > 0) {
                        database.insert("tran_Virtual_Call_Actual_Doctor", null, conValues);
                    }
                }
            }
        } catch (Exception e) {
            // On an exception, the listener gets a failure with a null message and then, from
            // finally, a success with a null list, so it receives both calls.
            getSetVirtualApiCall.GerVirtualCallFailure(null);
        } finally {
            // The connection is closed before the success callback on every path, including after
            // a failure.
            DBConnectionClose();
            getSetVirtualApiCall.GetVirtualCallSuccess(null);
        }
    }

    /**
     * Results go only to getSetDCRDoctorVirtualApiCall, and nothing is returned. Rows are sorted
     * by actual start time as text, so the order is chronological only when those values share one
     * sortable format.
     */
    public void getVirtualCallDoctorsListWithDate(String date) {
        List<DCRDoctorVisit> doctorVisitsList = new ArrayList<>();
        try {
            DBConnectionOpen();
            // DATE() on both sides compares calendar days, so a stored Meeting_Date with a time
            // part still matches. A value SQLite cannot parse as a date gives NULL and matches no
            // row.
            String Query = "SELECT * FROM " + "tran_Virtual_Call_Actual_Doctor" +
                    " WHERE DATE(Meeting_Date) = DATE(?)" +
                    " ORDER BY Actual_Meeting_Start_Time ASC";
            // String.valueOf keeps a null date bound as the text "null"
            Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(date)});
            doctorVisitsList = getVirtualCallDoctorsCursor(cursor);
            cursor.close();

            // This call sits inside try, so an exception thrown by the listener itself is caught
            // and reported again through the failure callback.
            getSetDCRDoctorVirtualApiCall.GetVirtualDoctorCallSuccess(doctorVisitsList);

        } catch (Exception e) {
            getSetDCRDoctorVirtualApiCall.GerVirtualDoctorCallFailure(e.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the Actual_Meeting_Start_Time of the first matching row in ascending order for that
     * day, doctor and region, which is the earliest start when the values sort as text. It returns
     * an empty string when nothing matches or any step throws.
     */
    public String getVirtualCallDoctorsListWithTiming(String date, String doctorCode, String regionCode) {
        String doctorVisitTime = "";
        try {
            DBConnectionOpen();
            String Query = "SELECT * FROM " + "tran_Virtual_Call_Actual_Doctor" +
                    " WHERE DATE(Meeting_Date) = DATE(?)" +
                    " AND Doctor_Code =?" +
                    " AND Doctor_Region_Code =?" +
                    " ORDER BY Actual_Meeting_Start_Time ASC";
            Cursor cursor = database.rawQuery(Query, new String[]{String.valueOf(date), String.valueOf(doctorCode), String.valueOf(regionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int visitIndex = cursor.getColumnIndex("Actual_Meeting_Start_Time");
                // getString gives null for a NULL column, so a matching row without a start time
                // returns null rather than the empty default.
                doctorVisitTime = cursor.getString(visitIndex);
            }
            cursor.close();
        } catch (Exception e) {

        } finally {
            DBConnectionClose();
        }
        return doctorVisitTime;
    }

    /**
     * Counts rows for the doctor on a date. The date is first converted by DateHelper.getDBFormat
     * with the dd-MMM-yyyy pattern and then compared to Meeting_Date as plain text. It therefore
     * matches only rows stored in exactly that converted form, unlike the DATE() comparisons
     * above. Returns 0 when nothing matches or on any exception.
     */
    public int checkDoctorFromVirtualCallOrNot(String meetingDate, String doctorCode) {
        meetingDate = DateHelper.getDBFormat(meetingDate, "dd-MMM-yyyy");
        int count = 0;
        try {
            DBConnectionOpen();
            String query = "select Count(_id) AS Count from tran_Virtual_Call_Actual_Doctor where Doctor_Code = ? And Meeting_Date = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(doctorCode), String.valueOf(meetingDate)});
            // COUNT always yields one row, so with no matches this reads 0 rather than skipping
            // the block.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int countIndex = cursor.getColumnIndex("Count");
                count = cursor.getInt(countIndex);
            }
            cursor.close();
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * Maps every row of an open cursor to a DCRDoctorVisit of visit type 2, VIRTUAL VISIT, with
     * the actual start time as the visit time. The cursor stays open for the caller to close. If a
     * row throws, the entries built so far are returned and the rest are skipped; a null or empty
     * cursor gives an empty list.
     */
    private ArrayList<DCRDoctorVisit> getVirtualCallDoctorsCursor(Cursor cursor) {
        ArrayList<DCRDoctorVisit> doctorVisitsList = new ArrayList<>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
                    dcrDoctorVisit.setDoctor_Name(cursor.getString(cursor.getColumnIndex("Doctor_Name")));
                    dcrDoctorVisit.setDoctor_Code(cursor.getString(cursor.getColumnIndex("Doctor_Code")));
                    dcrDoctorVisit.setDoctor_Region_Code(cursor.getString(cursor.getColumnIndex("Doctor_Region_Code")));
                    dcrDoctorVisit.setVisit_Time(cursor.getString(cursor.getColumnIndex("Actual_Meeting_Start_Time")));
                    dcrDoctorVisit.setMDL_Number(cursor.getString(cursor.getColumnIndex("MDL_Number")));
                    dcrDoctorVisit.setSpeciality_Name(cursor.getString(cursor.getColumnIndex("Doctor_Specialty")));
                    dcrDoctorVisit.setSpeciality_Code(cursor.getString(cursor.getColumnIndex("Doctor_Specialty_Code")));
                    dcrDoctorVisit.setCategory_Name(cursor.getString(cursor.getColumnIndex("Doctor_Category_Name")));
                    dcrDoctorVisit.setCategory_Code(cursor.getString(cursor.getColumnIndex("Doctor_Category_Code")));
                    dcrDoctorVisit.setVisit_Type(2);
                    dcrDoctorVisit.setVisit_Type_Name("VIRTUAL VISIT");

                    doctorVisitsList.add(dcrDoctorVisit);
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
        return doctorVisitsList;
    }

    /**
     * Passes the result list of the meeting headers to GetVirtualCallSuccess. A response without a
     * body, as Retrofit gives for a non-2xx status, goes to the failure callback instead.
     */
    public void getMeetingHeaderDetails(String companyCode, int companyID, int userId) {
        RetrofitAPIBuilder.getInstance().create(VirtualCallServices.class).GetMeetingHeaderDetails(companyCode, companyID, userId).enqueue(new Callback<APIResponse<VirtualMeetingModels>>() {
            @Override
            public void onResponse(Call<APIResponse<VirtualMeetingModels>> call, Response<APIResponse<VirtualMeetingModels>> response) {
                APIResponse<VirtualMeetingModels> apiResponse = response.body();
                if (apiResponse != null)
                    getSetVirtualApiCall.GetVirtualCallSuccess(apiResponse.getResult());
                else
                    getSetVirtualApiCall.GerVirtualCallFailure("response null - " + "No Records");
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getSetVirtualApiCall.GerVirtualCallFailure(t.getMessage());
            }
        });
    }

    /**
     * Same flow as getMeetingHeaderDetails for the meetings saved for meetingFrom, which fills the
     * MeetingDate path segment. onResponse does nothing when no listener is set, but onFailure
     * still needs one.
     */
    public void getMeetingSlots(String companyCode, int companyID, int userId, String meetingFrom) {
        RetrofitAPIBuilder.getInstance().create(VirtualCallServices.class).GetSavedMeetingDetails(companyCode, companyID, userId, meetingFrom).enqueue(new Callback<APIResponse<VirtualMeetingModels>>() {
            @Override
            public void onResponse(Call<APIResponse<VirtualMeetingModels>> call, Response<APIResponse<VirtualMeetingModels>> response) {
                APIResponse<VirtualMeetingModels> apiResponse = response.body();
                if (getSetVirtualApiCall != null && apiResponse != null)
                    getSetVirtualApiCall.GetVirtualCallSuccess(apiResponse.getResult());
                else if (getSetVirtualApiCall != null)
                    getSetVirtualApiCall.GerVirtualCallFailure("response null - " + "No Records");
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getSetVirtualApiCall.GerVirtualCallFailure(t.getMessage());
            }
        });
    }

    /**
     * Unlike the header and slot calls, a body counts as success only when its status is 1. Any
     * other status becomes a failure message that embeds the status and the server message.
     */
    public void getVirtualDoctorList(String companyCode, int companyID, int userId) {
        RetrofitAPIBuilder.getInstance().create(VirtualCallServices.class).GetMeetingActualsDoctorList(companyCode, companyID, userId).enqueue(new Callback<APIResponse<VirtualMeetingModels>>() {
            @Override
            public void onResponse(Call<APIResponse<VirtualMeetingModels>> call, Response<APIResponse<VirtualMeetingModels>> response) {
                APIResponse apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1)
                        getSetVirtualApiCall.GetVirtualCallSuccess(apiResponse.getResult());
                    else
                        getSetVirtualApiCall.GerVirtualCallFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                } else getSetVirtualApiCall.GerVirtualCallFailure("response null - " + "No Records");

            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getSetVirtualApiCall.GerVirtualCallFailure("onFailure :" + t.getMessage());
            }
        });
    }

    /**
     * Stamps the caller's object, which the caller sees changed, before posting it. Status 2 sets
     * start and end to now, clears the doctor list and blanks the remarks. Status 3 does the same
     * but keeps the remarks, status 4 sets both times and keeps doctors and remarks, and any other
     * status sends the object unchanged. Example: status 3 with remarks "late" posts both times as
     * now, no doctors, and "late".
     */
    public void updateMeetingStatus(String companyCode, int companyID, int meetingId, int status, VirtualMeetingModels.UpdateMeetingStatus inputObject) {
        if (status == 2) {
            inputObject.setActual_Meeting_Start_Time(DateHelper.getCurrentDateAndTime24Hrs());
            inputObject.setActual_Meeting_End_Time(DateHelper.getCurrentDateAndTime24Hrs());
            inputObject.setLstZoomMeetingDoctorDetails(null);
            inputObject.setRemarks("");
        } else if (status == 3) {
            inputObject.setActual_Meeting_End_Time(DateHelper.getCurrentDateAndTime24Hrs());
            inputObject.setActual_Meeting_Start_Time(DateHelper.getCurrentDateAndTime24Hrs());
            inputObject.setLstZoomMeetingDoctorDetails(null);
        } else if (status == 4) {
            inputObject.setActual_Meeting_End_Time(DateHelper.getCurrentDateAndTime24Hrs());
            inputObject.setActual_Meeting_Start_Time(DateHelper.getCurrentDateAndTime24Hrs());
        }
        RetrofitAPIBuilder.getInstance().create(VirtualCallServices.class).UpdateMeetingStatus(companyCode, companyID, meetingId, status, inputObject).enqueue(new Callback<APIResponse<VirtualMeetingModels>>() {
            @Override
            public void onResponse(Call<APIResponse<VirtualMeetingModels>> call, Response<APIResponse<VirtualMeetingModels>> response) {
                APIResponse<VirtualMeetingModels> apiResponse = response.body();
                // The body is passed on unchecked, so the listener receives null when the response
                // has no body and must inspect the status itself.
                getSetVirtualApiCall.GetVirtualCallApiResponse(apiResponse);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getSetVirtualApiCall.GerVirtualCallFailure(t.getMessage());
            }
        });
    }

    /**
     * Success here means the body's count is exactly 1. Any other count, including 0 or several,
     * reports the server message as a failure.
     */
    public void insertMeetingDetails(String companyCode, int companyID, int meetingId, int userId, int mode, List<VirtualMeetingModels> inputObj) {

        RetrofitAPIBuilder.getInstance().create(VirtualCallServices.class).InsertMeetingDetails(companyCode, companyID, meetingId, userId, mode, inputObj).enqueue(new Callback<APIResponse<VirtualMeetingModels>>() {
            @Override
            public void onResponse(Call<APIResponse<VirtualMeetingModels>> call, Response<APIResponse<VirtualMeetingModels>> response) {
                APIResponse<VirtualMeetingModels> apiResponse = response.body();
                if (apiResponse == null) {
                    getSetVirtualApiCall.GerVirtualCallFailure("response null - " + "No Records");
                } else if (apiResponse.getCount() == 1) {
                    getSetVirtualApiCall.GetVirtualCallApiResponse(apiResponse);
                } else {
                    getSetVirtualApiCall.GerVirtualCallFailure(apiResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getSetVirtualApiCall.GerVirtualCallFailure(t.getMessage());
            }
        });
    }

    /**
     * Applies the same count-equals-1 rule as insertMeetingDetails, for a single credentials
     * object.
     */
    public void insertMeetingUserCredentials(String companyCode, int companyID, int userId, VirtualMeetingModels inputObj) {
        RetrofitAPIBuilder.getInstance().create(VirtualCallServices.class).InsertMeetingUserCredentials(companyCode, companyID, userId, inputObj).enqueue(new Callback<APIResponse<VirtualMeetingModels>>() {
            @Override
            public void onResponse(Call<APIResponse<VirtualMeetingModels>> call, Response<APIResponse<VirtualMeetingModels>> response) {
                APIResponse<VirtualMeetingModels> apiResponse = response.body();
                if (apiResponse == null) {
                    getSetVirtualApiCall.GerVirtualCallFailure("response null - " + "No Records");
                } else if (apiResponse.getCount() == 1) {
                    getSetVirtualApiCall.GetVirtualCallApiResponse(apiResponse);
                } else {
                    getSetVirtualApiCall.GerVirtualCallFailure(apiResponse.getMessage());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getSetVirtualApiCall.GerVirtualCallFailure(t.getMessage());
            }
        });
    }

    /**
     * Applies the status-equals-1 rule of getVirtualDoctorList, but hands the whole response, not
     * only the result list, to GetVirtualCallApiResponse.
     */
    public void GetMeetingUserCredentials(String companyCode, int companyID, int userId) {
        RetrofitAPIBuilder.getInstance().create(VirtualCallServices.class).GetMeetingUserCredentials(companyCode, companyID, userId).enqueue(new Callback<APIResponse<VirtualMeetingModels>>() {
            @Override
            public void onResponse(Call<APIResponse<VirtualMeetingModels>> call, Response<APIResponse<VirtualMeetingModels>> response) {
                APIResponse apiResponse = response.body();
                if (apiResponse != null) {
                    if (apiResponse.getStatus() == 1)
                        getSetVirtualApiCall.GetVirtualCallApiResponse(apiResponse);
                    else
                        getSetVirtualApiCall.GerVirtualCallFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                } else getSetVirtualApiCall.GerVirtualCallFailure("response null - " + "No Records");
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                getSetVirtualApiCall.GerVirtualCallFailure("onFailure :" + t.getMessage());
            }
        });
    }


    /**
     * One instance serves every network method and the bulk insert, so it also receives responses
     * from any other call still in flight on this repository. GerVirtualCallFailure can receive
     * null, from the bulk insert or from a Throwable without a message.
     */
    public interface GetSetVirtualApiCall {
        void GetVirtualCallSuccess(List<VirtualMeetingModels> callListResp);

        void GerVirtualCallFailure(String msg);

        /**
         * Used where the caller needs the count, status or message and not only the result list.
         */
        void GetVirtualCallApiResponse(APIResponse apiResponse);
    }

    /**
     * Used only by getVirtualCallDoctorsListWithDate.
     */
    public interface GetSetDCRDoctorVirtualApiCall {
        void GetVirtualDoctorCallSuccess(List<DCRDoctorVisit> dcrDoctorVisitList);

        void GerVirtualDoctorCallFailure(String msg);
    }

    /**
     * Replaces the single shared listener. Callbacks read this field when they fire, not when the
     * call starts, so a later replacement also redirects pending responses.
     */
    public void setGetSetVirtualApiCall(GetSetVirtualApiCall getSetVirtualApiCall) {
        this.getSetVirtualApiCall = getSetVirtualApiCall;
    }

    /**
     * Must be set before getVirtualCallDoctorsListWithDate, which calls this listener without a
     * null check.
     */
    public void setGetSetVirtualDoctorApiCall(GetSetDCRDoctorVirtualApiCall getSetDCRDoctorVirtualApiCall) {
        this.getSetDCRDoctorVirtualApiCall = getSetDCRDoctorVirtualApiCall;
    }

}
