package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.dcr.header.sfcValidation.SFCValidtion;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRTravelledPlaces;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.tourplanner.approval.TPSummary;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Repository for the tour plan tables (tran_TP_Accompanist, tran_TP_SFC) and the tour plan web
 * calls. Most methods report their result through the callback fields rather than return values,
 * so the matching callback must be set before calling them.
 */
public class TourPlannerRepository {

    private SQLiteDatabase database = null;
    public InsertOrUpdateTPHeaderCB mInsertOrUpdateTPHeaderCB;

    public interface GetTPHeaderRefreshCB {
        void GetTPHeaderRefreshSuccessCB(List<TPHeader> mTPHeaderArrayList);

        void GetTPHeaderRefreshFailureCB(String errorMsg);
    }

    public GetTPHeaderRefreshCB mGetTPHeaderRefreshCB;

    public interface GetTPSummaryCB {
        void GetTPSummarySuccessCB(List<TPSummary> mTPSummaryList);

        void GetTPSummaryFailureCB(String errorMsg);
    }

    public GetTPSummaryCB getTPSummaryCB;
    private Context context;
    /**
     * Starts at 2 and is set to -2 when the campaign planner lookup returns a non-empty other CP
     * name.
     */
    int cpSFCCount = 2;

    /**
     * Maps every row of the cursor to a TPAccompanist. A null or empty cursor gives an empty list.
     * The cursor is not closed here.
     */
    private List<TPAccompanist> getTPAccompanistFromCursor(Cursor cursor) {
        List<TPAccompanist> mTPAccompanistArrayList = new ArrayList<>();
        int accompanistId_Index, accRegionCode_Index, accUserCode_Index, accUserName_Index, accUserTypeName_Index, accUserTypeCode_Index, isOnlyForDoctor_Index, accEmployeeName_Index, regionName_Index, tpId_Index;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Column indexes are looked up once, before the loop, because they are the same
                // for every row.
                accompanistId_Index = cursor.getColumnIndex("TP_ACCOMPANIST_ID");
                tpId_Index = cursor.getColumnIndex("TP_Id");
                accRegionCode_Index = cursor.getColumnIndex("ACC_REGION_CODE");
                accUserCode_Index = cursor.getColumnIndex("ACC_USER_CODE");
                accUserName_Index = cursor.getColumnIndex("ACC_USER_NAME");
                accUserTypeName_Index = cursor.getColumnIndex("ACC_USER_TYPE_NAME");
                accUserTypeCode_Index = cursor.getColumnIndex("ACC_USER_TYPE_CODE");
                isOnlyForDoctor_Index = cursor.getColumnIndex("IS_ONLY_FOR_DOCTOR");
                accEmployeeName_Index = cursor.getColumnIndex("ACC_EMPLOYEE_NAME");
                regionName_Index = cursor.getColumnIndex("Region_Name");
                do {
                    TPAccompanist mTPAccompanist = new TPAccompanist();
                    mTPAccompanist.setTP_Accompanist_Id(cursor.getInt(accompanistId_Index));
                    mTPAccompanist.setTP_Id(cursor.getInt(tpId_Index));
                    mTPAccompanist.setAcc_Region_Code(cursor.getString(accRegionCode_Index));
                    mTPAccompanist.setAcc_Employee_Name(cursor.getString(accEmployeeName_Index));
                    mTPAccompanist.setAcc_User_Code(cursor.getString(accUserCode_Index));
                    mTPAccompanist.setAcc_User_Name(cursor.getString(accUserName_Index));
                    mTPAccompanist.setAcc_User_Type_Name(cursor.getString(accUserTypeName_Index));
                    mTPAccompanist.setAcc_UserTypeCode(cursor.getString(accUserTypeCode_Index));
                    mTPAccompanist.setIs_Only_For_Doctor(cursor.getString(isOnlyForDoctor_Index));
                    mTPAccompanist.setRegion_Name(cursor.getString(regionName_Index));
                    mTPAccompanistArrayList.add(mTPAccompanist);
                } while (cursor.moveToNext());
            }
        }
        return mTPAccompanistArrayList;
    }

    /**
     * Maps every row of the cursor to a TPSFC. A null or empty cursor gives an empty list. The
     * SFC_Category_Mode column fills the category name.
     */
    private List<TPSFC> getTPSFCFromCursor(Cursor cursor) {
        List<TPSFC> mTPSFCArrayList = new ArrayList<>();
        int TpSfcIdIndex, tpIdIndex, fromPlaceIndex, toPlaceIndex, travelModeIndex, distanceIndex, distanceFareCodeIndex, sfcCategoryModeIndex, sfcVersionIndex, tpEntryIdIndex, sfcRegionCode, CircularRouteApplied;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                TpSfcIdIndex = cursor.getColumnIndex("TP_SFC_Id");
                tpIdIndex = cursor.getColumnIndex("TP_Id");
                fromPlaceIndex = cursor.getColumnIndex("From_Place");
                toPlaceIndex = cursor.getColumnIndex("To_Place");
                travelModeIndex = cursor.getColumnIndex("Travel_Mode");
                distanceIndex = cursor.getColumnIndex("Distance");
                distanceFareCodeIndex = cursor.getColumnIndex("Distance_Fare_Code");
                sfcCategoryModeIndex = cursor.getColumnIndex("SFC_Category_Mode");
                sfcVersionIndex = cursor.getColumnIndex("SFC_Version");
                tpEntryIdIndex = cursor.getColumnIndex("TP_Entry_Id");
                sfcRegionCode = cursor.getColumnIndex("SFC_Region_Code");
                CircularRouteApplied = cursor.getColumnIndex("Is_Circular_Route_Complete");
                do {
                    TPSFC mTPSFC = new TPSFC();
                    mTPSFC.setTP_SFC_Id(cursor.getInt(TpSfcIdIndex));
                    mTPSFC.setTP_Id((cursor.getInt(tpIdIndex)));
                    mTPSFC.setFrom_Place(cursor.getString(fromPlaceIndex));
                    mTPSFC.setTo_Place(cursor.getString(toPlaceIndex));
                    mTPSFC.setTravel_Mode(cursor.getString(travelModeIndex));
                    mTPSFC.setDistance(cursor.getFloat(distanceIndex));
                    mTPSFC.setDistance_Fare_Code(cursor.getString(distanceFareCodeIndex));
                    mTPSFC.setSFC_Category_Name(cursor.getString(sfcCategoryModeIndex));
                    mTPSFC.setSFC_Version(cursor.getInt(sfcVersionIndex));
                    mTPSFC.setTP_Entry_Id(cursor.getInt(tpEntryIdIndex));
                    mTPSFC.setSFC_Region_Code(cursor.getString(sfcRegionCode));
                    mTPSFC.setIfCircularRouteApplied(cursor.getInt(CircularRouteApplied));
                    mTPSFCArrayList.add(mTPSFC);
                } while (cursor.moveToNext());
            }
        }

        return mTPSFCArrayList;
    }

    /**
     * Replaces all accompanists of the entry: existing rows are deleted first, so the list passed
     * in becomes the full set. A null or empty list only clears the rows and reports 0 through the
     * success callback.
     */
    public void TPInsertAccompanist(List<TPAccompanist> mTPAccompanistArrayList, int TP_Entry_ID) {

        if (mTPAccompanistArrayList != null && mTPAccompanistArrayList.size() > 0) {
            // This runs before this method opens its own connection, because DeleteTPAccompanist
            // opens and closes the connection itself.
            DeleteTPAccompanist(TP_Entry_ID);
            try {
                DBConnectionOpen();
                // Counts insert attempts, not row ids. Three accompanists report 3 even if an
                // insert returned -1.
                long rowID = 0;
                ContentValues contentValues = new ContentValues();
                for (TPAccompanist mTPAccompanist : mTPAccompanistArrayList) {
                    // The same ContentValues is reused for every row, so it is cleared to keep one
                    // row's columns out of the next.
                    contentValues.clear();
                    contentValues.put("ACC_REGION_CODE", mTPAccompanist.getAcc_Region_Code());
                    contentValues.put("ACC_USER_CODE", mTPAccompanist.getAcc_User_Code());
                    contentValues.put("ACC_USER_NAME", mTPAccompanist.getAcc_User_Name());
                    contentValues.put("ACC_USER_TYPE_NAME", mTPAccompanist.getAcc_User_Type_Name());
                    contentValues.put("ACC_USER_TYPE_CODE", mTPAccompanist.getAcc_UserTypeCode());
                    contentValues.put("IS_ONLY_FOR_DOCTOR", mTPAccompanist.getIs_Only_For_Doctor());
                    contentValues.put("ACC_EMPLOYEE_NAME", mTPAccompanist.getAcc_User_Name());
                    contentValues.put("TP_Id", mTPAccompanist.getTP_Id());
                    contentValues.put("TP_Entry_Id", mTPAccompanist.getTP_Entry_Id());
                    database.insert("tran_TP_Accompanist", null, contentValues);
                    rowID++;
                }
                // Accompanist changes set the entry's status to 3, the same as an SFC edit.
                changeTheTPStatus(TP_Entry_ID, 3);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowID)));
            } catch (Throwable T) {
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(T.getMessage());
            } finally {
                DBConnectionClose();
            }
        } else {
            try {
                DeleteTPAccompanist(TP_Entry_ID);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(0)));
            } catch (Throwable T) {
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(T.getMessage());
            }

        }
    }

    /**
     * Errors are swallowed, so callers cannot tell whether the delete ran. The connection is
     * closed after the try in both cases.
     */
    private void DeleteTPAccompanist(int tpEntryId) {
        String DELETE_SPECIFIC_ACCOMPANIST = "DELETE FROM tran_TP_Accompanist"
                + " WHERE TP_Entry_Id="
                + tpEntryId;
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_SPECIFIC_ACCOMPANIST);

        } catch (Throwable T) {
        }
        DBConnectionClose();
    }

    /**
     * Inserts the travelled place when TP_SFC_Id is -1 and updates it otherwise. On insert, the
     * success callback gets the new row id, or -1 if the insert failed. On update, it gets the
     * number of rows changed.
     */
    public void TPInsertTravelledPlaces(TPSFC mTPSFC, boolean isClickedFromEditIcon, String previousToPlace) {
        try {
            DBConnectionOpen();
            int TP_SFC_Id = mTPSFC.getTP_SFC_Id();
            int tp_entry_id = mTPSFC.getTP_Entry_Id();
            if (TP_SFC_Id == -1) {//Based on the TPSFC id we decide whether it is a new TP SFC or Edit
                ContentValues contentValues = new ContentValues();
                contentValues.put("From_Place", mTPSFC.getFrom_Place());
                contentValues.put("To_Place", mTPSFC.getTo_Place());
                contentValues.put("Travel_Mode", mTPSFC.getTravel_Mode());
                contentValues.put("SFC_Category_Mode", mTPSFC.getSFC_Category_name());
                contentValues.put("Distance", mTPSFC.getDistance());
                contentValues.put("Distance_Fare_Code", mTPSFC.getDistance_fare_Code());
                contentValues.put("SFC_Version", mTPSFC.getSFC_Version());
                contentValues.put("TP_Id", mTPSFC.getTP_Id());
                contentValues.put("TP_Entry_Id", tp_entry_id);
                contentValues.put("SFC_Region_Code", mTPSFC.getSFC_Region_Code());
                long rowId = database.insert("tran_TP_SFC", null, contentValues);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowId)));

            } else {
                ContentValues contentValues = new ContentValues();
                contentValues.put("From_Place", mTPSFC.getFrom_Place());
                contentValues.put("To_Place", mTPSFC.getTo_Place());
                contentValues.put("Travel_Mode", mTPSFC.getTravel_Mode());
                contentValues.put("SFC_Category_Mode", mTPSFC.getSFC_Category_name());
                contentValues.put("Distance", mTPSFC.getDistance());
                contentValues.put("Distance_Fare_Code", mTPSFC.getDistance_fare_Code());
                contentValues.put("SFC_Region_Code", mTPSFC.getSFC_Region_Code());
                contentValues.put("SFC_Version", mTPSFC.getSFC_Version());
                contentValues.put("TP_Id", mTPSFC.getTP_Id());
                contentValues.put("TP_Entry_Id", tp_entry_id);
                // The update matches on TP_SFC_Id only, so the entry id written here can move the
                // row to another entry.
                long rowId = database.update("tran_TP_SFC", contentValues, "TP_SFC_Id=" + TP_SFC_Id, null);
                // Later legs are only pruned for edits made from the edit icon. They are pruned
                // only when the to-place text really differs, and TextUtils.equals treats two
                // nulls as equal.
                if (isClickedFromEditIcon) {
                    if (!TextUtils.equals(previousToPlace, mTPSFC.getTo_Place())) {
                        //The to-place changed, so the following TP SFC rows are deleted
                        String DELETE_FOLLOWING_TP_SFC = "DELETE FROM tran_TP_SFC"
                                + " WHERE TP_Entry_Id="
                                + mTPSFC.getTP_Entry_Id() + " AND TP_SFC_Id>" + TP_SFC_Id;
                        // This relies on TP_SFC_Id growing in route order within an entry. Every
                        // row with a larger id counts as a later leg.
                        database.execSQL(DELETE_FOLLOWING_TP_SFC);
                    }

                }
                // The status change happens only on the update path. A new insert leaves the
                // entry's status untouched.
                changeTheTPStatus(tp_entry_id, 3);
                mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(rowId)));
            }
        } catch (Throwable T
                ) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(T.getMessage());
        } finally {
            // The connection is closed only if it is still open, so a failure before or during
            // opening does not close it twice.
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }


    /**
     * Removes every travelled place of the entry and reports 1, whatever number of rows was
     * deleted. The connection is opened only if it is not already open.
     */
    public void deleteTPSFCBasedOnTPEntryId(int tpEntryId) {
        try {
            String UPD_QUERY = "DELETE FROM tran_TP_SFC WHERE "
                    + "TP_Entry_Id = " + tpEntryId;
            if (!database.isOpen()) {
                DBConnectionOpen();
            }
            database.execSQL(UPD_QUERY);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(1);
        } catch (Exception e) {

            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(e.getMessage());
            Log.d("Error", "Delete Travelled Place" + e.getMessage());
        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Deletes the one row with this TP_SFC_Id and reports 1 even if no row matched.
     */
    public void deleteTPTravelPlace(int tpSfcId) {
        String DELETE_TP_SFC = "DELETE FROM tran_TP_SFC"
                + " WHERE TP_SFC_Id="
                + tpSfcId ;
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_TP_SFC);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(1);
        } catch (Throwable T) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(T.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteTPTravelPlaceBasedOnTpEntryId(int tpEntryId) {
        String DELETE_TP_SFC = "DELETE FROM tran_TP_SFC"
                + " WHERE TP_Entry_Id="
                + tpEntryId;
        try {
            DBConnectionOpen();
            database.execSQL(DELETE_TP_SFC);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(1);
        } catch (Throwable T) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(T.getMessage());
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * The current tour plan is kept as JSON in preferences. Gson returns null when nothing is
     * stored.
     */
    public TPHeader getCurrentTPObj(Context context) {
        Gson gson = new Gson();
        return  gson.fromJson(PreferenceUtils.getTpObj(context), TPHeader.class);

    }

    public void setCurrentTPObj(Context context,TPHeader tpHeader) {
        Gson gson = new Gson();
        PreferenceUtils.setTpObj(context,gson.toJson(tpHeader));
    }

    public void DeleteTPSFCBasedOnTPId(int tpEntryID) {

        String sql = "DELETE FROM tran_TP_SFC WHERE "
                + "TP_Entry_Id=" + tpEntryID;
        try {
            DBConnectionOpen();
            database.execSQL(sql);
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(1);
        } catch (Throwable throwable) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(throwable.getMessage());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Asynchronous: the places are inserted inside the campaign planner callback, after this
     * method has returned. A failure is only logged and no tour plan callback fires.
     */
    public void GetCPSFCAndInsertSFC(final int tpId, int CP_Entry_Id, String cpFilter) {
        CampaignPlannerRepository mCampaignPlannerRepository = new CampaignPlannerRepository(context);
        mCampaignPlannerRepository.SetGetCPTravelledPlacesCB(new CampaignPlannerRepository.GetCPTravelledPlacesCB() {
            @Override
            public void getCPTravelledPlacesSuccessCB(List<DCRTravelledPlaces> mCPTravelledPlacesArrayList, String strOTHCpName) {
                List<DCRTravelledPlaces> updatedDcrTravelledPlaces = new ArrayList<>();
                for (DCRTravelledPlaces dcrTravelledPlaces : mCPTravelledPlacesArrayList) {
                    // Both the DCR id and the flag are overwritten on every place. parseToTPSFC
                    // copies the DCR id into TP_Id, so TP_Id and TP_Entry_Id both end up as tpId.
                    dcrTravelledPlaces.setDCR_Id(tpId);
                    dcrTravelledPlaces.setFlag(1);
                }

                // Nothing is inserted when the campaign planner has no travelled places.
                if (parseToTPSFC(mCPTravelledPlacesArrayList, tpId).size() != 0) {
                    insertTPSFCBasedOnTPEntryId(parseToTPSFC(mCPTravelledPlacesArrayList, tpId));
                }

                if (!TextUtils.isEmpty(strOTHCpName)) {
                    cpSFCCount = -2;
                }
            }

            @Override
            public void getCPTravelledPlacesFailureCB(String failureMsg) {
                Log.d("Error", "CP travel place save error" + failureMsg);
            }
        });

        mCampaignPlannerRepository.GetCampPlannerSFCBasedOnCPId(CP_Entry_Id, cpFilter);

    }


    /**
     * The check is built with an empty place list and the DCR id held in preferences.
     */
    private boolean ifCircularRouteApplicable() {
        SFCValidtion mSFCValidation = new SFCValidtion(new ArrayList<DCRTravelledPlaces>(), context, PreferenceUtils.getDCRId(context));
        return mSFCValidation.checkIfCircularRouteApplicable();
    }

    /**
     * The single place is wrapped in a list because the circular route generator works on lists.
     * The returned list comes from the generator.
     */
    private List<DCRTravelledPlaces> generateCircularRoute(DCRTravelledPlaces dcrTravelledPlaces, int dcrId) {
        List<DCRTravelledPlaces> mDCRTravelledPlacesArrayList = new ArrayList<>();
        mDCRTravelledPlacesArrayList.add(dcrTravelledPlaces);
        SFCValidtion mSFCValidation = new SFCValidtion(mDCRTravelledPlacesArrayList, context, dcrId);
        return mSFCValidation.GenerateAutomaticCircleRoute(mDCRTravelledPlacesArrayList);

    }

    /**
     * Converts campaign planner places to TPSFC rows for the given entry. TP_SFC_Id is left unset,
     * and an empty input gives an empty list.
     */
    private List<TPSFC> parseToTPSFC(List<DCRTravelledPlaces> mDCRTravelledPlacesArrayList, int TpId) {
        List<TPSFC> mTpSfcList = new ArrayList<>();
        for (DCRTravelledPlaces dcrTravelledPlaces : mDCRTravelledPlacesArrayList) {
            TPSFC tpSfc = new TPSFC();
            tpSfc.setDistance(dcrTravelledPlaces.getDistance());
            tpSfc.setDistance_Fare_Code(dcrTravelledPlaces.getDistance_Fare_Code());
            tpSfc.setFrom_Place(dcrTravelledPlaces.getFrom_Place());
            tpSfc.setRoute_Way(dcrTravelledPlaces.getRoute_Way());
            tpSfc.setSFC_Category_Name(dcrTravelledPlaces.getSFC_Category_Name());
            tpSfc.setTravel_Mode(dcrTravelledPlaces.getTravel_Mode());
            tpSfc.setSFC_Code(dcrTravelledPlaces.getSFC_Category_Code());
            tpSfc.setSFC_Region_Code(dcrTravelledPlaces.getSFC_Region_Code());
            tpSfc.setTo_Place(dcrTravelledPlaces.getTo_Place());
            tpSfc.setSFC_Version(dcrTravelledPlaces.getSFC_Version());
            tpSfc.setTP_Id(dcrTravelledPlaces.getDCR_Id());
            tpSfc.setTP_Entry_Id(TpId);
            mTpSfcList.add(tpSfc);

        }
        return mTpSfcList;
    }

    public void SetTPHeaderRefreshCB(GetTPHeaderRefreshCB getTPHeaderRefreshCB) {
        this.mGetTPHeaderRefreshCB = getTPHeaderRefreshCB;
    }

    public void SetTPSummaryCB(GetTPSummaryCB getTPSummaryCB) {
        this.getTPSummaryCB = getTPSummaryCB;
    }

    /**
     * Only a body with status 1 counts as success. A missing body, which Retrofit gives for
     * non-2xx responses, another status and a network failure all report the same message.
     * SetTPHeaderRefreshCB must be called first.
     */
    public void GetNewTPHeaderDetailsV61(final TPParameterV61 tpParameterV61) {

        TourPlannerService tourPlannerService
                = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPHeader>> call = tourPlannerService.getTPHeaderDetailsV61(tpParameterV61);
        call.enqueue(new Callback<APIResponse<TPHeader>>() {
            @Override
            public void onResponse(Call<APIResponse<TPHeader>> call,
                                   Response<APIResponse<TPHeader>> response) {
                APIResponse<TPHeader> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    // The result list is passed on as returned and may be empty.
                    List<TPHeader> newTPHeaderList = apiResponse.getResult();
                    mGetTPHeaderRefreshCB.GetTPHeaderRefreshSuccessCB(newTPHeaderList);
                } else {
                    mGetTPHeaderRefreshCB.GetTPHeaderRefreshFailureCB("Download TP Failed.Try again");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                mGetTPHeaderRefreshCB.GetTPHeaderRefreshFailureCB("Download TP Failed.Try again");
            }
        });


    }

    /**
     * Same success rule as the header download: only status 1 passes the result on. SetTPSummaryCB
     * must be called first.
     */
    public void getTpSummaryDetailsFromService(String userCode, String subordinateUserCode, String tpMonth, String tpYear) {
        TourPlannerService tourPlannerService
                = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPSummary>> call = tourPlannerService.getTpSummary(userCode, subordinateUserCode, tpMonth, tpYear);
        call.enqueue(new Callback<APIResponse<TPSummary>>() {
            @Override
            public void onResponse(Call<APIResponse<TPSummary>> call,
                                   Response<APIResponse<TPSummary>> response) {
                APIResponse<TPSummary> apiResponse = response.body();
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPSummary> newTPHeaderList = apiResponse.getResult();
                    getTPSummaryCB.GetTPSummarySuccessCB(newTPHeaderList);
                } else {
                    getTPSummaryCB.GetTPSummaryFailureCB("Download TP Failed.Try again");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPSummary>> call, Throwable t) {
                getTPSummaryCB.GetTPSummaryFailureCB("Download TP Failed.Try again");
            }
        });

    }

    /**
     * Keeps at most one local tour plan per date. An existing plan on a downloaded plan's date is
     * removed with its SFC, accompanist, doctor and chemist rows before the new one is inserted.
     */
    public List<TPHeader> insertRefreshedTPHeaders(List<TPHeader> tpHeaderList) {

        ArrayList<TPHeader> tpHeaderArrayList = new ArrayList<>();
        for (TPHeader refreshTPHeader : tpHeaderList) {
            //Check if a TP is available on that particular date
                TPHeader matchingTPHeader=checkTPHeaderBasedOnTPDate(refreshTPHeader.getTP_Date());

                // checkTPHeaderBasedOnTPDate must return a non-null header. An entry id of 0 or
                // less means no plan exists on that date.
                if (matchingTPHeader.getTP_Entry_Id()>0) {
                    deleteTPHeaderBasedOnTPEntryId(matchingTPHeader.getTP_Entry_Id());
                    deleteTPSFCByTpEntryId(matchingTPHeader.getTP_Entry_Id());
                    deleteTPAccompanistByTPEntry(matchingTPHeader.getTP_Entry_Id());
                    deleteTPDoctorDetailsByTPEntryId(matchingTPHeader.getTP_Entry_Id());
                    deleteTPChemistDetailsByTPEntryId(matchingTPHeader.getTP_Entry_Id());
                }
                TPHeader tpHeaderObj = insertRefreshedTpHeaderDetails(refreshTPHeader);
                // Headers whose insert did not give a positive entry id are left out of the
                // result, so the returned list can be shorter than the input.
                if (tpHeaderObj.getTP_Entry_Id()>0) {
                    tpHeaderArrayList.add(tpHeaderObj);
                }


        }
        return tpHeaderArrayList;
    }
}
