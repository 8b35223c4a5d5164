package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRAccompanist;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.WorkCategory;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Local SQLite reads and writes for a DCR's header, accompanists and travelled places, plus
 * fetching headers from the API. Some methods return their result. Others report it through
 * getDCRHeaderCB, getDCRAccompanistCB or getDCRTravelledPlacesCB, so the matching field must be
 * set before calling them. Each method opens the connection and closes it again in its finally
 * block.
 */
public class DCRHeaderRepository {
    private GetDCRHeaderCB getDCRHeaderCB;
    private GetDCRAccompanistCB getDCRAccompanistCB;
    private GetDCRTravelledPlacesCB getDCRTravelledPlacesCB;

    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private Context context;

    /**
     * Returns the header rows for one DCR, or an empty list if anything throws. Here CP_Name is
     * read straight from tran_DCR_Master, not from mst_CP_Header.
     */
    public List<DCRHeader> GetDCRHeaderDetailsBasedOnDCRIdForDoctorEditValidation(int DCRId) {

        List<DCRHeader> dcrHeaderList = new ArrayList<>();
        // DCRId is an int, so the concatenated WHERE clause can only ever hold a number.
        String qry = "SELECT Category_Id,Return_To_Base,No_Of_Calls, Category_Name, Place_Worked, Flag, " +
                "tran_DCR_Master.CP_Code, Unapprove_reason,tran_DCR_Master.DCR_Status,tran_DCR_Master.DCR_Code, " +
                " tran_DCR_Master.CP_Id, Start_Time, End_Time, Leave_Type_Id, Leave_Type_Code, Reason , " +
                "tran_DCR_Master.CP_Name AS CP_Name, ifnull(DCR_General_Remarks,'') as DCR_General_Remarks " +
                " FROM tran_DCR_Master   WHERE DCR_Id = " + DCRId;
        Log.d("DCR Header Deails Query", qry);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            dcrHeaderList = getDCRHeaderDetailsFromCursor(cursor);
            cursor.close();

        } catch (Throwable ex) {
        } finally {
            DBConnectionClose();

        }

        return dcrHeaderList;
    }

    /**
     * Always returns a WorkCategory. If no active row matches, it is a fresh object with default
     * fields. If several rows match, only the first is used.
     */
    public WorkCategory getNoOfCallsWorkCategory(String Category_Name, String DCR_Actual_Date) {

        // The date is compared with Effective_From and Effective_TO as given, both ends inclusive.
        // So it must be written in the same format as the stored values.
        String qry = "SELECT * from mst_Work_Category  where Category_Name = ? AND" +
                " Effective_From <= ? AND Effective_TO >= ?" +
                "  AND Active_Status=1";
        WorkCategory category = new WorkCategory();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, new String[]{Category_Name, DCR_Actual_Date, DCR_Actual_Date});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                category.setMin_No_Of_Calls(cursor.getInt(cursor.getColumnIndex("Min_No_Of_Calls")));
                category.setLess_Than_Work_Category_Name(cursor.getString(cursor.getColumnIndex("Less_Than_Work_Category_Name")));
                category.setMore_Than_Work_Category_Name(cursor.getString(cursor.getColumnIndex("More_Than_Work_Category_Name")));

                // Empty or null names both become "", so callers can compare them without a null
                // check.
                if (TextUtils.isEmpty(category.getLess_Than_Work_Category_Name())) {
                    category.setLess_Than_Work_Category_Name("");
                }
                if (TextUtils.isEmpty(category.getMore_Than_Work_Category_Name())) {
                    category.setMore_Than_Work_Category_Name("");
                }
            }
            cursor.close();
        } catch (Throwable ex) {
        } finally {
            DBConnectionClose();
        }


        return category;
    }

    /**
     * Unlike getNoOfCallsWorkCategory, this returns null when no active definer row matches the
     * name and date. The names are not replaced with "" here.
     */
    public WorkCategory getMstWorkCategoryDefiner(String Category_Name, String DCR_Actual_Date) {

        String qry = "SELECT * from mst_WorkCategory_Definer where Work_Category_Name = ? AND" +
                " Effective_From <= ? AND Effective_To >= ?" +
                " AND Active_Status=1";

        WorkCategory category = null;
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, new String[]{Category_Name, DCR_Actual_Date, DCR_Actual_Date});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                category = new WorkCategory();
                category.setPreferred_KM(cursor.getString(cursor.getColumnIndex("Preferred_KM")));
                // The definer table calls its columns Less_Than_Category_Name and
                // More_Than_Category_Name. They are mapped onto the same model fields as the work
                // category columns.
                category.setLess_Than_Work_Category_Name(cursor.getString(cursor.getColumnIndex("Less_Than_Category_Name")));
                category.setMore_Than_Work_Category_Name(cursor.getString(cursor.getColumnIndex("More_Than_Category_Name")));
                category.setEffective_From(cursor.getString(cursor.getColumnIndex("Effective_From")));
                category.setEffective_To(cursor.getString(cursor.getColumnIndex("Effective_To")));            }
            cursor.close();
        } catch (Throwable ex) {
        } finally {
            DBConnectionClose();
        }
        return category;
    }

    /**
     * Callback version of the header read. The LEFT JOIN keeps the header even when no
     * mst_CP_Header row has its CP_Code; CP_Name is then null.
     */
    public void GetDCRHeaderDetailsBasedOnDCRId(int DCRId) {
        String qry = "SELECT Category_Id, Category_Name,Return_To_Base,No_Of_Calls, Place_Worked, Flag, " +
                "tran_DCR_Master.CP_Code, Unapprove_reason,tran_DCR_Master.DCR_Status,tran_DCR_Master.DCR_Code, " +
                "tran_DCR_Master.CP_Id, Start_Time, End_Time, Leave_Type_Id, Leave_Type_Code, Reason , " +
                "mst_CP_Header.CP_Name AS CP_Name, ifnull(DCR_General_Remarks,'') as DCR_General_Remarks " +
                " FROM tran_DCR_Master " +
                " LEFT JOIN mst_CP_Header ON mst_CP_Header.CP_Code = tran_DCR_Master.CP_Code" +
                " WHERE DCR_Id = " + DCRId;
        Log.d("DCR Header Deails Query", qry);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            List<DCRHeader> dcrHeaderList = getDCRHeaderDetailsFromCursor(cursor);
            cursor.close();
            // The success callback runs inside the try. An exception it throws is therefore
            // reported through getDCRHeaderFailureCB as well.
            getDCRHeaderCB.getDCRHeaderSuccessCB(dcrHeaderList);

        } catch (Throwable ex) {
            getDCRHeaderCB.getDCRHeaderFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Always returns a DCRHeader. When no row has this DCR_Id, its code and dates are left unset.
     */
    public DCRHeader getDcrHeaderDCRode(int DCRId) {
        String qry = "SELECT DCR_Code,DCR_Entered_Date,DCR_Actual_Date" +
                " FROM tran_DCR_Master WHERE DCR_Id = " + DCRId;
        DCRHeader dcrHeader = new DCRHeader();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrHeader.setDCR_Code(cursor.getString(cursor.getColumnIndex("DCR_Code")));
                dcrHeader.setDCR_Entered_Date(cursor.getString(cursor.getColumnIndex("DCR_Entered_Date")));
                dcrHeader.setDCR_Actual_Date(cursor.getString(cursor.getColumnIndex("DCR_Actual_Date")));
            }
            cursor.close();
        } catch (Throwable ex) {


        } finally {
            DBConnectionClose();
        }
        return dcrHeader;
    }

    public void GetDCRAccompanistBasedOnDCRId(int DCRId) {
        // The inner join drops any accompanist without a mst_Accompanist_Details row for the same
        // region code and user name.
        String qry = "SELECT tran_DCR_Accompanist.*,mst_Accompanist_Details.Region_Name" +
                " from tran_DCR_Accompanist" +
                " inner join mst_Accompanist_Details on " +
                "tran_DCR_Accompanist.Acc_Region_Code = mst_Accompanist_Details.Region_Code AND " +
                "tran_DCR_Accompanist.Acc_User_Name = mst_Accompanist_Details.User_Name " +
                " WHERE DCR_Id = " + DCRId;

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            List<DCRAccompanist> accompanistList = GetDCRAccompanistFromCursor(cursor);
            cursor.close();
            getDCRAccompanistCB.getDCRAccompanistSuccessCB(accompanistList);

        } catch (Throwable ex) {
            getDCRAccompanistCB.getDCRAccompanistFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();

        }
    }

    public List<DCRAccompanist> validDCRAccompanist(int DCRId) {
        List<DCRAccompanist> accompanistList = new ArrayList<>();
        // Rows whose Acc_User_Name is NULL are excluded too. In SQL, NULL != 'VACANT' is not true.
        String qry = "SELECT * from tran_DCR_Accompanist WHERE DCR_Id = " + DCRId + " AND Acc_User_Name != 'VACANT' AND Acc_User_Name != 'NOT ASSIGNED'";

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            accompanistList = GetDCRAccompanistFromCursor(cursor);
            cursor.close();

        } catch (Throwable ex) {
        } finally {
            DBConnectionClose();

        }
        return accompanistList;
    }

    /**
     * Works on every DCR, not just one. It copies the master Employee_name into
     * tran_DCR_Accompanist for each row matched on region code and user code. Rows without a
     * master match keep their current Employee_Name.
     */
    public void getDCRAccompanistDCR() {
        try {
            DBConnectionOpen();
            // Here the join is on User_Code, while the other accompanist queries join on
            // User_Name.
            Cursor cursor = database.rawQuery("select mst_accompanist_details.Employee_name As ACC_Employee_Name,* from tran_dCR_Accompanist inner join mst_accompanist_details on mst_accompanist_details.Region_Code = tran_dCR_Accompanist.Acc_Region_Code and mst_accompanist_details.User_Code = tran_dCR_Accompanist.Acc_User_Code ", null);
            List<DCRAccompanist> accompanistList = GetDCRAccompanistFromCursor(cursor);
            // The cursor is closed before the updates run on the same open connection.
            cursor.close();
            if (accompanistList != null && accompanistList.size() > 0) {
                for (DCRAccompanist da : accompanistList) {
                    // Each update targets exactly one accompanist row, identified by the DCR_Id
                    // and DCR_Accompanist_Id pair.
                    database.execSQL("Update tran_DCR_Accompanist set Employee_Name = ? Where DCR_Id = ? AND DCR_Accompanist_Id = ?",
                            new Object[]{da.getAcc_Employee_Name(), da.getDCR_Id(), da.getDCR_Accompanist_Id()});
                }
            }
        } catch (Throwable ex) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Lists the accompanists on a DCR whose customer data may still be inherited. These are rows
     * not limited to doctors (Is_Only_For_Doctor = 0) with an inheritance status of 0 or 1.
     */
    public void GetYetToInheritDCRAccompanistBasedOnDCRId(int DCRId) {
        // An empty or null code, name or user type on the DCR row falls back to the master details
        // value. Missing start and end times come back as 'N.A.'.
        String qry = "SELECT DCR_Accompanist_Id,Is_Customer_Data_Inherited, Acc_Region_Code, " +
                "CASE WHEN ifnull(Acc_User_Code,'') ='' THEN User_Code ELSE  Acc_User_Code END AS Acc_User_Code ," +
                "CASE WHEN ifnull(Acc_User_Name,'') ='' THEN User_Name ELSE  Acc_User_Name END AS Acc_User_Name , " +
                "CASE WHEN ifnull(Acc_user_Type_Name,'') ='' THEN User_Type_Name ELSE  Acc_user_Type_Name END AS Acc_user_Type_Name ," +
                " Is_Only_For_Doctor, Ifnull(Acc_Start_Time,'N.A.') AS Acc_Start_Time, ifnull(Acc_End_Time,'N.A.') AS Acc_End_Time, " +
                "tran_DCR_Accompanist.Employee_Name" +
                " FROM tran_DCR_Accompanist " +
                " LEFT JOIN mst_Accompanist_Details" +
                " ON  mst_Accompanist_Details.Region_Code  = tran_DCR_Accompanist.Acc_Region_Code AND " +
                " mst_Accompanist_Details.User_Name = tran_DCR_Accompanist.Acc_User_Name" +
                " WHERE DCR_Id = " + DCRId +
                " AND tran_DCR_Accompanist.Is_Only_For_Doctor= 0 AND " +
                "tran_DCR_Accompanist.Is_Customer_Data_Inherited IN (0,1)";


        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            List<DCRAccompanist> accompanistList = GetDCRAccompanistFromCursor(cursor);
            cursor.close();
            getDCRAccompanistCB.getDCRAccompanistSuccessCB(accompanistList);

        } catch (Throwable ex) {
            getDCRAccompanistCB.getDCRAccompanistFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Sets the inheritance status on every row of this DCR for the given user code. There is no
     * catch here, so SQL errors reach the caller, but the connection is still closed.
     */
    public void upDateCustomerDataInHerited(int DCR_Id, String accUserCode, int status) {
        // status and DCR_Id are ints, so only the user code needs a bound argument.
        String qry = "UPDATE tran_DCR_Accompanist SET Is_Customer_Data_Inherited" +
                " = " + status + " WHERE DCR_Id = " + DCR_Id + " AND " +
                "Acc_User_Code = ?";

        try {
            DBConnectionOpen();
            database.execSQL(qry, new Object[]{accUserCode});
        } finally {
            DBConnectionClose();
        }
    }

    /******************************** TRAVEL PLACE *******************************************/
    public List<DCRTravelledPlaces> GetDCRTravelledPlacesBasedOnDCRIdWithOutInterface(int DCRId) {
        // Returns the travelled places of one DCR, or an empty list if anything throws.
        String qry = "SELECT DCR_Travel_Id, DCR_Id,Covid_Zone, From_Place, To_Place, Travel_Mode, Distance, " +
                "SFC_Category_Name, Distance_Fare_Code, SFC_Version, Route_Way, Is_Circular_Route_Complete, " +
                "SFC_Region_Code, Is_TP_Place FROM tran_DCR_Travelled_Places" +
                " WHERE DCR_Id = " + DCRId;

        List<DCRTravelledPlaces> travelledPlacesList = new ArrayList<>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            travelledPlacesList = GetDCRTravelledPlacesFromCursor(cursor);
            cursor.close();

        } catch (Throwable ex) {

        } finally {
            DBConnectionClose();

        }
        return travelledPlacesList;
    }

    public void GetDCRTravelledPlacesBasedOnDCRId(int DCRId) {
        String qry = "SELECT DCR_Travel_Id,Covid_Zone, DCR_Id, From_Place, To_Place, Travel_Mode, Distance, " +
                "SFC_Category_Name, Distance_Fare_Code, SFC_Version, Route_Way, Is_Circular_Route_Complete, " +
                "SFC_Region_Code, Is_TP_Place FROM tran_DCR_Travelled_Places" +
                " WHERE DCR_Id = " + DCRId;

        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(qry, null);
            List<DCRTravelledPlaces> DCRTravelledPlacesList = GetDCRTravelledPlacesFromCursor(cursor);
            cursor.close();
            getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(DCRTravelledPlacesList);

        } catch (Throwable ex) {
            getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();

        }
    }

    /**
     * Gives one row per Travel_Mode, holding the total distance of the listed travel IDs in that
     * mode. For example, rows of 10 and 5 by bus give a single "bus" row with 15.
     */
    public void GetDCRTravelledPlacesWithSumDistance(List<String> dcrTravelPlaceIDs) {
        String query = "SELECT SUM(tran_DCR_Travelled_Places.Distance) AS Distance , " +
                "Travel_Mode FROM tran_DCR_Travelled_Places" +
                "   WHERE DCR_Travel_Id IN (" + dbHandler.makePlaceholders(dcrTravelPlaceIDs, true) + ") Group By Travel_Mode";
        try {
            DBConnectionOpen();
            // No bind arguments are passed, so the text from makePlaceholders must already contain
            // the ID values.
            Cursor cursor = database.rawQuery(query, null);
            List<DCRTravelledPlaces> list = getTravelListWithSumDistance(cursor);
            cursor.close();
            getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(list);

        } catch (Throwable ex) {
            getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same per-mode totals as above, but over every travelled place of one DCR.
     */
    public void GetDCRTravelledPlacesWithSumDistance(int DCRId) {
        String query = "SELECT SUM(tran_DCR_Travelled_Places.Distance) AS Distance , Travel_Mode" +
                " FROM tran_DCR_Travelled_Places   WHERE DCR_Id =" + DCRId + " Group By Travel_Mode";
        try {

            DBConnectionOpen();
            Cursor cursor = database.rawQuery(query, null);
            List<DCRTravelledPlaces> list = getTravelListWithSumDistance(cursor);
            cursor.close();
            getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(list);

        } catch (Throwable ex) {
            getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB(ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Only Travel_Mode and Distance are filled in; the other fields keep their defaults. A null or
     * empty cursor gives an empty list.
     */
    private List<DCRTravelledPlaces> getTravelListWithSumDistance(Cursor cursor) {
        List<DCRTravelledPlaces> list = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            // looping through all rows and adding to list
            cursor.moveToFirst();

            int Travel_Mode_Index = cursor.getColumnIndex("Travel_Mode");
            int Distance_Index = cursor.getColumnIndex("Distance");

            do {
                DCRTravelledPlaces travel_place = new DCRTravelledPlaces();

                travel_place.setTravel_Mode(cursor.getString(Travel_Mode_Index));
                travel_place.setDistance(cursor.getFloat(Distance_Index));

                list.add(travel_place);

            } while (cursor.moveToNext());

        }
        return list;
    }

    /**
     * Asynchronous. Only status 1 counts as success, and its result list is passed on as received,
     * even if null. A missing body, for example after an HTTP error, or any other status is
     * reported as "No Records Found". onFailure covers requests that could not complete.
     */
    public void GetDCRHeaderDetailsFromAPI(String regionCode, String userCode, String date) {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        dcrHeaderService.GetDCRHeader(regionCode, userCode, date).enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                APIResponse<DCRHeader> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    Log.d("DCRHeader APIResponse", apiResponse.getStatus() + "");
                    List<DCRHeader> data = apiResponse.getResult();
                    getDCRHeaderCB.getDCRHeaderSuccessCB(data);
                } else {
                    getDCRHeaderCB.getDCRHeaderFailureCB("No Records Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getDCRHeaderCB.getDCRHeaderFailureCB("Network error, try again.");
            }
        });

    }

    public void GetDCRHeaderDetailsFromAPIV59(DCRParameterV59 param) {
        // Without a network, the failure callback runs at once, before any request is made.
        if (NetworkUtils.isNetworkAvailable(context)) {
            DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
            dcrHeaderService.GetDCRHeaderDetailsV59(param).enqueue(new Callback<APIResponse<DCRHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                    APIResponse<DCRHeader> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            Log.d("DCRHeader APIResponse", apiResponse.getStatus() + "");
                            List<DCRHeader> data = apiResponse.getResult();
                            getDCRHeaderCB.getDCRHeaderSuccessCB(data);
                        } else {
                            // The failure message carries the server status and message, so
                            // callers can tell a rejected request apart from an empty body.
                            getDCRHeaderCB.getDCRHeaderFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }

                    } else {
                        getDCRHeaderCB.getDCRHeaderFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                    getDCRHeaderCB.getDCRHeaderFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDCRHeaderCB.getDCRHeaderFailureCB("No Network");
        }
    }

    /**
     * Same handling as the V59 call, but sent to the V60 endpoint with the same parameter type.
     */
    public void GetDCRHeaderDetailsFromAPIV60(DCRParameterV59 parameter) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
            dcrHeaderService.GetDCRHeaderDetailsV60(parameter).enqueue(new Callback<APIResponse<DCRHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                    APIResponse<DCRHeader> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            Log.d("DCRHeader APIResponse", apiResponse.getStatus() + "");
                            List<DCRHeader> data = apiResponse.getResult();
                            getDCRHeaderCB.getDCRHeaderSuccessCB(data);
                        } else {
                            getDCRHeaderCB.getDCRHeaderFailureCB("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getDCRHeaderCB.getDCRHeaderFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                    getDCRHeaderCB.getDCRHeaderFailureCB("onFailure :" + t.getMessage());

                }
            });
        } else {
            getDCRHeaderCB.getDCRHeaderFailureCB("No Network");
        }
    }

}
