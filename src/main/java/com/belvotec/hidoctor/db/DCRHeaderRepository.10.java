package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.belvotec.hidoctor.API.model.DCRLockRelease;
import com.belvotec.hidoctor.API.model.DCRLockReleaseNew;
import com.belvotec.hidoctor.API.model.TPFreezeRelease;
import com.belvotec.hidoctor.API.service.DCRHeaderService;
import com.belvotec.hidoctor.API.service.DeleteDCRService;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRHeader;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Wraps the DCR header, lock and freeze endpoints and the local tran_DCR_Travelled_Places table.
 * Every result is delivered through the matching callback field, which must be assigned before the
 * call.
 */
public class DCRHeaderRepository {

    private SQLiteDatabase database = null;
    private InsertOrUpdateDCRHeaderCB insertOrUpdateDCRHeaderCB;
    private GetDCRTravelledPlacesCB getDCRTravelledPlacesCB;


    private GetDCRHeaderCB getDCRHeaderCB;
    private GetDeleteDCRCB getDeleteDCRCB;
    private Retrofit retrofit;
    private Context context;

    public interface UpdateDCRLockStatus
    {
        void onSuccess(String message);
        void onFailure(String message);
    }

    public UpdateDCRLockStatus updateDCRLockStatus;
  

    public void GetDCRGreytipLeaves(String companyCode, String userCode, String dcrDate)
    {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        Call<APIResponse<DCRHeader>> call = dcrHeaderService.GetDCRGreytipLeaves(companyCode, userCode, dcrDate);
        call.enqueue(new Callback<APIResponse<DCRHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                APIResponse<DCRHeader> result = response.body();
                // A null body or any status other than 1 is reported as success with an empty
                // list, so callers cannot tell "no leaves" from a server error. Only a transport
                // failure reaches the failure callback.
                if (result == null || result.getStatus() != 1) {
                    ArrayList<DCRHeader> s = new ArrayList<DCRHeader>();
                    getDCRHeaderCB.getDCRHeaderSuccessCB(s);
                } else {
                    List<DCRHeader> s = result.getResult();
                    getDCRHeaderCB.getDCRHeaderSuccessCB(s);
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                getDCRHeaderCB.getDCRHeaderFailureCB("Network error, try again.");
            }
        });
    }


    public void getDeleteDCRFromAPI(String userCode, String companyCode, String dcrId, int dcr) {
        if (NetworkUtils.isNetworkAvailable(context)) {

            retrofit = RetrofitAPIBuilder.getInstance();
            DeleteDCRService deleteDCRService = retrofit.create(DeleteDCRService.class);
            Call<APIResponse<DCRHeader>> call = deleteDCRService.GetDeleteDCRDetailsService(userCode, companyCode, dcrId, dcr);
            call.enqueue(new Callback<APIResponse<DCRHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRHeader>> call, Response<APIResponse<DCRHeader>> response) {
                    APIResponse<DCRHeader> result = response.body();
                    // On status 1 the callback receives the count returned by the server.
                    if (result != null && result.getStatus() == 1) {
                        int i = result.getCount();
                        getDeleteDCRCB.getDeleteDCRSuccessCB(i);
                    } else {
                        getDeleteDCRCB.getDeleteDCRFailureCB("No Records Found");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<DCRHeader>> call, Throwable t) {
                    getDeleteDCRCB.getDeleteDCRFailureCB("Error");
                }
            });
        } else {
            // Without a network the failure callback gets an empty message. That separates it from
            // "Error" (transport failure) and "No Records Found" (null body or status other than
            // 1).
            getDeleteDCRCB.getDeleteDCRFailureCB("");
        }
    }


    public void GetDCRTravelledPlacesFromAPI(String userCode, String companyCode, String dcrId) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
            Call<APIResponse<DCRTravelledPlaces>> call = dcrHeaderService.GetDCRTravelledPlacesService(userCode, companyCode, dcrId);
            call.enqueue(new Callback<APIResponse<DCRTravelledPlaces>>() {
                @Override
                public void onResponse(Call<APIResponse<DCRTravelledPlaces>> call, Response<APIResponse<DCRTravelledPlaces>> response) {
                    APIResponse<DCRTravelledPlaces> result = response.body();

                    // Failure messages differ by cause. A status other than 1 includes the
                    // server's status and message, a null body says no records, and a transport
                    // failure carries the exception message. No network is reported before any
                    // request is made.
                    if (result != null) {
                        if (result.getStatus() == 1) {
                            List<DCRTravelledPlaces> s = result.getResult();
                            getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(s);
                        } else {
                            getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("status - " + result.getStatus() + ", Message : " + result.getMessage());
                        }
                    } else {

                        getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("response null - No Records");
                    }

                }

                @Override
                public void onFailure(Call<APIResponse<DCRTravelledPlaces>> call, Throwable t) {
                    getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("No Network");
        }
    }

    /**
     * Unlike GetDCRTravelledPlacesFromAPI, this makes no network check; an offline call ends in
     * onFailure with the generic network message.
     */
    public void GetDCRTravelledPlacesFromAPIV59(DCRParameterV59 dcrParameterV59) {
        DCRHeaderService dcrHeaderService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        Call<APIResponse<DCRTravelledPlaces>> call = dcrHeaderService.GetDCRTravelledPlacesV59(dcrParameterV59);
        call.enqueue(new Callback<APIResponse<DCRTravelledPlaces>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRTravelledPlaces>> call, Response<APIResponse<DCRTravelledPlaces>> response) {
                APIResponse<DCRTravelledPlaces> result = response.body();
                if (result == null || result.getStatus() != 1) {
                    getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("No Records Found");
                } else {
                    List<DCRTravelledPlaces> s = result.getResult();
                    getDCRTravelledPlacesCB.getDCRTravelledPlacesSuccessCB(s);
                }

            }

            @Override
            public void onFailure(Call<APIResponse<DCRTravelledPlaces>> call, Throwable t) {
                getDCRTravelledPlacesCB.getDCRTravelledPlacesFailureCB("Network error, try again.");
            }
        });
    }


    public interface GetLockedDCRListPerUser{
        void onSuccess(List<DCRLockRelease> dcrLockRelease_list);
        void onFailure(String message);
    }

    public GetLockedDCRListPerUser getLockedDCRListPerUser;

    /**
     * Loads the locked DCRs for the user and region carried in dcrLockRelease, with the company
     * code read from preferences. Results go to getLockedDCRListPerUser, which must be assigned
     * before the call.
     */
    public void GetLockedDCRListPerUser(Context context, DCRLockRelease dcrLockRelease)
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.getLockedDetailsForPeruser(companyCode, dcrLockRelease.getUser_Code(), dcrLockRelease.getRegion_Code());
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                // Any status other than 1, or a null body, arrives as onSuccess(null), so
                // onSuccess must handle null. The cast expects the deserialized list to be an
                // ArrayList.
                if (result != null && result.getStatus() == 1) {
                    ArrayList<DCRLockRelease> lockdetails = (ArrayList<DCRLockRelease>)result.getResult();
                    getLockedDCRListPerUser.onSuccess(lockdetails);
                } else {
                    getLockedDCRListPerUser.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                getLockedDCRListPerUser.onFailure(t.toString());
            }
        });

    }

    public UpdateTPUnfreezeList updateTPUnfreezeList;

    public GetTPUnfreezeList getTPUnfreezeList;

    public void GetTpFreezeListPerUser(Context context, final String user_Code, final int index_p, final int pageSize)
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.getTpfreezeperuserlist(companyCode, user_Code, index_p, pageSize);
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                // Same null contract as the locked DCR list. index_p and pageSize are passed
                // through unchanged for paging.
                if (result != null && result.getStatus() == 1) {
                    ArrayList<DCRLockRelease> lockdetails = (ArrayList<DCRLockRelease>)result.getResult();
                    getTPUnfreezeList.onSuccess(lockdetails);
                } else {
                    getTPUnfreezeList.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                getTPUnfreezeList.onFailure(t.toString());
            }
        });

    }

    public GetActivityLockedList getActivityLockedList;

    public UpdateActivityLockList updateActivityLockList;

    public void GetActivityLockedDCRListPerUser(final Context context, final DCRLockRelease dcrLockRelease)
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.getActivityLockedList(companyCode, dcrLockRelease.getUser_Code());
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                // Same null contract as the locked DCR list: a null body or a status other than 1
                // gives onSuccess(null).
                if (result != null && result.getStatus() == 1) {
                    ArrayList<DCRLockRelease> lockdetails = (ArrayList<DCRLockRelease>)result.getResult();
                    getActivityLockedList.onSuccess(lockdetails);
                } else {
                    getActivityLockedList.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                getActivityLockedList.onFailure(t.toString());
            }
        });

    }

    /**
     * Sends the selected locks for release. Company, user and region codes come from stored
     * preferences, not from the list items.
     */
    public void UpdateDCRLockStatus(Context context, ArrayList<DCRLockRelease> dcrLockRelease_list)
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        String user_code = PreferenceUtils.getUserCode(context);
        String regioncode = PreferenceUtils.getRegionCode(context);

        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.updateDCRLockToRelease(companyCode, user_code, regioncode, dcrLockRelease_list);
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                if (result != null && result.getStatus() == 1) {
                    updateDCRLockStatus.onSuccess(result.getMessage());
                } else {
                    // A null body is reported through onSuccess with the text "error occured". A
                    // body with a status other than 1 goes to onFailure with the server message,
                    // so callers that only watch onFailure miss the null-body case.
                    if(result == null)
                    {
                        updateDCRLockStatus.onSuccess("error occured");
                    }
                    else{
                        updateDCRLockStatus.onFailure(result.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                updateDCRLockStatus.onFailure(t.toString());
            }
        });

    }

    public void UpdateDCRActivityLockStatus(Context context, DCRLockReleaseNew dcrLockRelease_list)
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.updateActivityLockList(companyCode, dcrLockRelease_list);
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                if (result != null && result.getStatus() == 1) {
                    updateActivityLockList.onSuccess(result.getMessage());
                } else {
                    // Same split as the DCR lock update: a null body goes to onSuccess, a status
                    // other than 1 to onFailure.
                    if(result == null)
                    {
                        updateActivityLockList.onSuccess("error occured");
                    }
                    else{
                        updateActivityLockList.onFailure(result.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                updateActivityLockList.onFailure(t.toString());
            }
        });
    }

    public void UpdateTpFreezeRelease(Context context,ArrayList<TPFreezeRelease> tpFreezeReleaseList )
    {
        DCRHeaderService requestObjectServiceService = RetrofitAPIBuilder.getInstance().create(DCRHeaderService.class);
        String companyCode = PreferenceUtils.getCompanyCode(context);
        Call<APIResponse<DCRLockRelease>> call  = requestObjectServiceService.tpfreezerelease(companyCode, tpFreezeReleaseList);
        call.enqueue(new Callback<APIResponse<DCRLockRelease>>() {
            @Override
            public void onResponse(Call<APIResponse<DCRLockRelease>> call, Response<APIResponse<DCRLockRelease>> response) {
                APIResponse<DCRLockRelease> result = response.body();
                if (result != null && result.getStatus() == 1) {
                    updateTPUnfreezeList.onSuccess(result.getMessage());
                } else {
                    // Same split as the DCR lock update: a null body goes to onSuccess, a status
                    // other than 1 to onFailure.
                    if(result == null)
                    {
                        updateTPUnfreezeList.onSuccess("error occured");
                    }
                    else{
                        updateTPUnfreezeList.onFailure(result.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<APIResponse<DCRLockRelease>> call, Throwable t) {
                updateTPUnfreezeList.onFailure(t.toString());
            }
        });
    }

    public void DCRTravelledPlacesBulkInsert(List<DCRTravelledPlaces> DCRTravellerObject, boolean IsDelete) {
        try {
            DBConnectionOpen();
            long rowId = 0;
            if (IsDelete) {
                // Deletes every stored place of the DCR named by the first element, so all
                // elements are expected to share one DCR_Id. With IsDelete true and an empty list,
                // get(0) throws and the caller gets the failure callback instead of a cleared DCR.
                String strQry = "DELETE FROM tran_DCR_Travelled_Places WHERE DCR_Id = " + DCRTravellerObject.get(0).getDCR_Id();
                database.execSQL(strQry);
            }
            ContentValues contentValues = new ContentValues();
            // The same ContentValues is reused for every row and cleared first, so no value from
            // an earlier row is carried into the next insert.
            for (DCRTravelledPlaces list : DCRTravellerObject) {
                // Rows with an empty or null From_Place or To_Place are dropped without any
                // report, so fewer rows can be stored than the list holds.
                if (!TextUtils.isEmpty(list.getFrom_Place()) && !TextUtils.isEmpty(list.getTo_Place())) {
                    contentValues.clear();
                    contentValues.put("From_Place", list.getFrom_Place());
                    contentValues.put("To_Place", list.getTo_Place());
                    contentValues.put("Travel_Mode", list.getTravel_Mode());
                    contentValues.put("Distance", list.getDistance());
                    contentValues.put("SFC_Category_Name", list.getSFC_Category_Name());
                    contentValues.put("SFC_Version", list.getSFC_Version());
                    // A fare code of "0" is stored as an empty string. The setter also changes the
                    // caller's object, and the Prepare My Device insert below keeps "0" as
                    // received.
                    if(!TextUtils.isEmpty(list.getDistance_Fare_Code()) && list.getDistance_Fare_Code().equalsIgnoreCase("0"))
                    {
                        list.setDistance_Fare_Code("");
                    }
                    contentValues.put("Distance_Fare_Code", list.getDistance_Fare_Code());
                    contentValues.put("Route_Way", list.getRoute_Way());
                    contentValues.put("flag", list.getFlag());
                    contentValues.put("DCR_Id", list.getDCR_Id());
                    contentValues.put("Is_Circular_Route_Complete", list.getIfCircularRouteApplied());
                    contentValues.put("SFC_Region_Code", list.getSFC_Region_Code());
                    contentValues.put("Is_TP_Place", list.getIs_TP_Place());
                    contentValues.put("Covid_Zone",list.getZone_Status());
                    rowId = database.insert("tran_DCR_Travelled_Places", null, contentValues);
                }
            }
            // rowId holds only the id of the last row inserted. It is 0 when the list is empty or
            // every row was skipped, and -1 when that last insert failed. The long is passed
            // through a String into parseInt, so an id above Integer.MAX_VALUE throws and is
            // reported through the failure callback; an id of 42 arrives as 42.
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderSuccessCB(Integer.parseInt(String.valueOf(rowId)));

        } catch (Exception ex) {
            insertOrUpdateDCRHeaderCB.getDCRInsertOrUpDateDCRHeaderFailureCB(ex.getMessage());
        } finally {
            // The connection is closed on both the success and the failure path.
            if (database.isOpen())
                DBConnectionClose();
        }
    }

    /**
     * Reloads the table from a full download. Unlike DCRTravelledPlacesBulkInsert, it writes
     * DCR_Code, leaves out Is_Circular_Route_Complete and reports through no callback. Exceptions
     * are not caught here; they reach the caller after the finally block closes the connection.
     */
    public void DCRTravlledPlacesBulkInsertFromPrepareMyDevice(List<DCRTravelledPlaces> DCRTravelledPlaces) {
        try {
            DBConnectionOpen();
            // Clears the rows of every DCR, not of one DCR, before the new rows are inserted.
            database.delete("tran_DCR_Travelled_Places", null, null);
            ContentValues contentValues = new ContentValues();
            for (DCRTravelledPlaces list : DCRTravelledPlaces) {
                if (!TextUtils.isEmpty(list.getFrom_Place()) && !TextUtils.isEmpty(list.getTo_Place())) {
                    contentValues.clear();
                    contentValues.put("From_Place", list.getFrom_Place());
                    contentValues.put("To_Place", list.getTo_Place());
                    contentValues.put("Travel_Mode", list.getTravel_Mode());
                    contentValues.put("Distance", list.getDistance());
                    contentValues.put("SFC_Category_Name", list.getSFC_Category_Name());
                    contentValues.put("SFC_Version", list.getSFC_Version());
                    contentValues.put("SFC_Region_Code", list.getSFC_Region_Code());
                    contentValues.put("Distance_Fare_Code", list.getDistance_Fare_Code());
                    contentValues.put("Route_Way", list.getRoute_Way());
                    contentValues.put("flag", list.getFlag());
                    contentValues.put("DCR_Id", list.getDCR_Id());
                    contentValues.put("DCR_Code", list.getDCR_Code());
                    contentValues.put("Covid_Zone",list.getZone_Status());
                    contentValues.put("Is_TP_Place", list.getIs_TP_Place());
                    database.insert("tran_DCR_Travelled_Places", null, contentValues);
                }
            }
        } finally {
            if (database.isOpen())
                DBConnectionClose();
        }
    }


    /**
     * Maps every row of the cursor from the first onward; a null or empty cursor gives an empty
     * list. The cursor is moved but not closed, so the caller still owns it. Only Covid_Zone is
     * checked for absence; the other columns must be in the query's select list.
     */
    public List<DCRTravelledPlaces> GetDCRTravelledPlacesFromCursor(Cursor cr) {
        List<DCRTravelledPlaces> DCRTravelledPlacesList = new ArrayList<>();
        if (cr != null && cr.getCount() > 0) {
            cr.moveToFirst();
            int DCR_Id = cr.getColumnIndex("DCR_Id");
            int From_Place = cr.getColumnIndex("From_Place");
            int To_Place = cr.getColumnIndex("To_Place");
            int Travel_Mode = cr.getColumnIndex("Travel_Mode");
            int Distance = cr.getColumnIndex("Distance");
            int SFC_Category_Name = cr.getColumnIndex("SFC_Category_Name");
            int SFC_Version = cr.getColumnIndex("SFC_Version");
            int Route_Way = cr.getColumnIndex("Route_Way");
            int Distance_Fare_Code = cr.getColumnIndex("Distance_Fare_Code");
            int DCR_Travel_Id = cr.getColumnIndex("DCR_Travel_Id");
            int IsCircularRoute = cr.getColumnIndex("Is_Circular_Route_Complete");
            int SFC_Region_Code = cr.getColumnIndex("SFC_Region_Code");
            int IsTPPlace = cr.getColumnIndex("Is_TP_Place");
            int ZoneStatus = cr.getColumnIndex("Covid_Zone");

            do {
                DCRTravelledPlaces myObject = new DCRTravelledPlaces();
                myObject.setDCR_Travel_Id(cr.getInt(DCR_Travel_Id));
                myObject.setDCR_Id(cr.getInt(DCR_Id));
                myObject.setFrom_Place(cr.getString(From_Place));
                myObject.setTo_Place(cr.getString(To_Place));
                myObject.setTravel_Mode(cr.getString(Travel_Mode));
                myObject.setDistance(cr.getFloat(Distance));
                myObject.setDistance_Fare_Code(cr.getString(Distance_Fare_Code));
                myObject.setSFC_Category_Name(cr.getString(SFC_Category_Name));
                myObject.setSFC_Version(cr.getInt(SFC_Version));
                myObject.setRoute_Way(cr.getString(Route_Way));
                myObject.setIfCircularRouteApplied(cr.getInt(IsCircularRoute));
                myObject.setSFC_Region_Code(cr.getString(SFC_Region_Code));
                myObject.setIs_TP_Place(cr.getInt(IsTPPlace));
                // older tables may lack the Covid_Zone column
                if(ZoneStatus!=-1)
                    myObject.setZone_Status(cr.getString(ZoneStatus));

                DCRTravelledPlacesList.add(myObject);
            } while (cr.moveToNext());
        }
        return DCRTravelledPlacesList;
    }



}
