package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.belvotec.hidoctor.API.service.DigitalAssetService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.eDetailing.DigitalAssetShare;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DAParameters;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Repository for digital assets: the network methods report through GetDigitalAssetAPIListenerCB
 * instead of returning values, and each SQLite method opens the connection itself and closes it in
 * a finally block.
 */
public class DigitalAssetRepository extends DatabaseHandler {
    private static final LogTracer LOG_TRACER = LogTracer.instance(DigitalAssetRepository.class);
    private GetDigitalAssetAPIListenerCB getDigitalAssetAPIListenerCB;
    private GetDigitalAssetShareAPIListenerCB getDigitalAssetShareAPIListenerCB;
    GetDA mGetDA;
    SQLiteDatabase mSQLiteDatabase;
    Context mContext;

    /**
     * Callbacks for every network method in this class. Success carries the server's result list,
     * and every failure path carries a readable message.
     */
    public interface GetDigitalAssetAPIListenerCB {
        void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList);

        void getDigitalAssetDataFailureCB(String message);
    }

    public interface GetDigitalAssetShareAPIListenerCB {
        void getDigitalAssetLinkSuccessCB(List<DigitalAssetShare> digitalAssetsList);

        void getDigitalAssetShareSuccessCB(String message);

        void getDigitalAssetShareFailureCB(String message);
    }


    /**
     * Fetches the asset detail list. There are exactly four outcomes: success for status 1,
     * failure with status and message for any other status, failure for a null body, and failure
     * for a transport error or no network.
     */
    public void getDigitalAssetDetailListService(final String companyCode, String userCode, String regionCode, String userTypeCode, final int companyId, int utcOffset) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService mService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            DAParameters mParameter = new DAParameters();
            mParameter.setCompanyCode(companyCode);
            mParameter.setUserCode(userCode);
            mParameter.setRegionCode(regionCode);
            mParameter.setUserTypeCode(userTypeCode);
            mParameter.setCompanyId(companyId);
            mParameter.setUtcOffset(utcOffset);

            // The caller's companyId and utcOffset travel in the request body.
            Call<APIResponse<DigitalAssets>> mCall = mService.getAssetDetailsListV1(mParameter);
            // enqueue returns at once, so the listener is called later, from the Retrofit
            // callback.
            mCall.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    // Retrofit gives a null body for non-2xx HTTP responses, so this check also
                    // covers server errors.
                    APIResponse<DigitalAssets> mDigitalAssetDrdRegionDataObject = response.body();

                    if (mDigitalAssetDrdRegionDataObject != null) {
                        // Only status 1 counts as success. Any other value, 0 included, goes to
                        // the failure callback with the server's message.
                        if (mDigitalAssetDrdRegionDataObject.getStatus() == 1) {
                            List<DigitalAssets> mDigitalAssets = mDigitalAssetDrdRegionDataObject.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);

                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("status - " + mDigitalAssetDrdRegionDataObject.getStatus() + ", Message : " + mDigitalAssetDrdRegionDataObject.getMessage());
                        }
                    } else {
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    // Transport errors such as timeouts and unreachable hosts arrive here, not in
                    // onResponse.
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("onFailure :" + t.getMessage());
                }

            });
        } else {
            // With no network the request is not built, and the failure callback runs at once on
            // the calling thread.
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }

    }


    /**
     * Fetches the asset image list and reports through the same listener as the detail list.
     */
    public void getDigitalAssetImagesListService(final String companyCode, String userCode, String regionCode, String userTypeCode, final int companyId, int utcOffset) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            DigitalAssetService mService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            DAParameters mParameter = new DAParameters();
            mParameter.setCompanyCode(companyCode);
            mParameter.setUserCode(userCode);
            mParameter.setRegionCode(regionCode);
            mParameter.setUserTypeCode(userTypeCode);
            mParameter.setCompanyId(0);
            mParameter.setUtcOffset(1);

            Call<APIResponse<DigitalAssets>> mCall = mService.getAssetImagesListV1(mParameter);
            mCall.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> mDigitalAssetDrdRegionDataObject = response.body();

                    if (mDigitalAssetDrdRegionDataObject != null) {
                        if (mDigitalAssetDrdRegionDataObject.getStatus() == 1) {
                            List<DigitalAssets> mDigitalAssets = mDigitalAssetDrdRegionDataObject.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);

                        } else {
                            // Only the server message is passed on here, without the "status - "
                            // prefix used by the detail list.
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(mDigitalAssetDrdRegionDataObject.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
        }
    }


    /**
     * Sends the caller's DCRParameterV59 unchanged and reports the same four outcomes as
     * getDigitalAssetDetailListService.
     */
    public void getCustomerWiseAnalyticsDetails(DCRParameterV59 mParameter) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService mService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            Call<APIResponse<DigitalAssets>> mCall = mService.getCustomerWiseAnalyticsDetails(mParameter);
            mCall.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> mDigitalAssetDrdRegionDataObject = response.body();

                    if (mDigitalAssetDrdRegionDataObject != null) {
                        if (mDigitalAssetDrdRegionDataObject.getStatus() == 1) {
                            List<DigitalAssets> mDigitalAssets = mDigitalAssetDrdRegionDataObject.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);

                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("status - " + mDigitalAssetDrdRegionDataObject.getStatus() + ", Message : " + mDigitalAssetDrdRegionDataObject.getMessage());
                        }
                    } else {
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("onFailure :" + t.getMessage());
                }

            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }

    }

    /**
     * Same contract as getCustomerWiseAnalyticsDetails, but calls the V2 service method.
     */
    public void getCustomerWiseAnalyticsDetailsV2(DCRParameterV59 mParameter) {

        if (NetworkUtils.isNetworkAvailable(mContext)) {

            DigitalAssetService mService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            Call<APIResponse<DigitalAssets>> mCall = mService.getCustomerWiseAnalyticsDetailsV2(mParameter);
            mCall.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> mDigitalAssetDrdRegionDataObject = response.body();

                    if (mDigitalAssetDrdRegionDataObject != null) {
                        if (mDigitalAssetDrdRegionDataObject.getStatus() == 1) {
                            List<DigitalAssets> mDigitalAssets = mDigitalAssetDrdRegionDataObject.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);

                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("status - " + mDigitalAssetDrdRegionDataObject.getStatus() + ", Message : " + mDigitalAssetDrdRegionDataObject.getMessage());
                        }
                    } else {
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("onFailure :" + t.getMessage());
                }

            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }

    }

    /**
     * Asks for the assets of one date. The date string is passed through as given.
     */
    public void getDigitalAssetForSelectedDate(final String companyCode, String userCode, String regionCode, String selectedDate) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService mService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            // The service method takes the user code first and the company code second, the
            // reverse of this method's parameters.
            Call<APIResponse<DigitalAssets>> mCall = mService.getDigitalAssetForSelectedDate(userCode, companyCode, regionCode, selectedDate);
            mCall.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> mDigitalAssetDrdRegionDataObject = response.body();

                    if (mDigitalAssetDrdRegionDataObject != null) {
                        if (mDigitalAssetDrdRegionDataObject.getStatus() == 1) {
                            List<DigitalAssets> mDigitalAssets = mDigitalAssetDrdRegionDataObject.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);

                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(mDigitalAssetDrdRegionDataObject.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
        }
    }


    /**
     * Set this before calling any network method. Every outcome calls the listener without a null
     * check.
     */
    public void setGetDigitalAssetAPIListenerCB(GetDigitalAssetAPIListenerCB getDigitalAssetAPIListenerCB) {
        this.getDigitalAssetAPIListenerCB = getDigitalAssetAPIListenerCB;
    }

    public void setGetDigitalAssetShareAPIListenerCB(GetDigitalAssetShareAPIListenerCB getDigitalAssetShareAPIListenerCB) {
        this.getDigitalAssetShareAPIListenerCB = getDigitalAssetShareAPIListenerCB;
    }

    /**
     * Sqlite Operation
     */
    public void DAPartsBulkInsert(List<DigitalAssets> mDigitalAssetList) {
        // Replaces the whole mst_Asset_Parts table with the given list. Any exception is logged
        // and not rethrown, and the connection is closed either way.
        try {
            DBConnectionOpen();
            // Deleting first makes the list the table's full content, and an empty list leaves the
            // table empty. A null list throws in the loop after this delete, so the table ends up
            // empty too.
            mSQLiteDatabase.delete("mst_Asset_Parts", null, null);
            // One ContentValues is reused for every row. It is cleared each time so that no column
            // from the previous row carries over.
            ContentValues mContentValues = new ContentValues();
            for (DigitalAssets mDigitalAssets : mDigitalAssetList) {
                mContentValues.clear();
                mContentValues.put("DA_Code", mDigitalAssets.getDA_Code());
                // The server's image id and name are stored as the part id and name.
                mContentValues.put("Part_Id", mDigitalAssets.getImage_Id());
                mContentValues.put("Part_Name", mDigitalAssets.getImage_Name());
                mContentValues.put("Start_Time", mDigitalAssets.getStart_Time());
                mContentValues.put("End_Time", mDigitalAssets.getEnd_Time());
                mContentValues.put("Total_Duration_in_Seconds", mDigitalAssets.getTotal_Duration_in_Seconds());

                long _rowCount = mSQLiteDatabase.insert("mst_Asset_Parts", null, mContentValues);
                // insert returns the new row id, or -1 on failure. -1 maps to 0 and any row id
                // maps to 1, so row id 42 gives 1.
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }



    /**
     * Replaces mst_Video_File_Download_info with one row per asset preset, holding the file size
     * in MB.
     */
    public void DAVideoDownloadBulkInsert(List<DigitalAssets> mDigitalAssetList) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_Video_File_Download_info", null, null);
            ContentValues mContentValues = new ContentValues();
            for (DigitalAssets mDigitalAssets : mDigitalAssetList) {
                mContentValues.clear();
                mContentValues.put("DA_Code", mDigitalAssets.getDA_Code());
                mContentValues.put("Encoding_Preset", mDigitalAssets.getEnCoding_Preset());
                mContentValues.put("File_Size", mDigitalAssets.getDA_Size_In_MB());

                long _rowCount = mSQLiteDatabase.insert("mst_Video_File_Download_info", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Replaces mst_Asset_preset. These rows hold no DA_Code, only source type, encoding preset and
     * document type.
     */
    public void DAPresetBulkInsert(List<DigitalAssets> mDigitalAssetList) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_Asset_preset", null, null);
            ContentValues mContentValues = new ContentValues();
            for (DigitalAssets mDigitalAssets : mDigitalAssetList) {
                mContentValues.clear();
                mContentValues.put("Source_Type", mDigitalAssets.getSource_Type());
                mContentValues.put("Encoding_Preset", mDigitalAssets.getEnCoding_Preset());
                mContentValues.put("Doc_Type", mDigitalAssets.getDA_Type());

                long _rowCount = mSQLiteDatabase.insert("mst_Asset_preset", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces tran_Asset_Analytics_Summary with the given list.
     */
    public void DAAnalyticsSummaryBulkInsert(List<DigitalAssets> mDigitalAssetList) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_Asset_Analytics_Summary", null, null);
            ContentValues mContentValues = new ContentValues();
            for (DigitalAssets mDigitalAsset : mDigitalAssetList) {
                mContentValues.clear();
                mContentValues.put("DA_Code", mDigitalAsset.getDA_Code());
                mContentValues.put("Played_Time_Duration", mDigitalAsset.getPlayed_Time_Duration());
                mContentValues.put("Played_DateTime", mDigitalAsset.getPlayed_DateTime());
                mContentValues.put("Time_Zone", mDigitalAsset.getTime_Zone());
                mContentValues.put("is_Preview", mDigitalAsset.getIsPreview());
                mContentValues.put("is_Synced", mDigitalAsset.getIsSynced());
                mContentValues.put("Synced_DateTime", mDigitalAsset.getSyncedDateTime());
                mContentValues.put("Customer_Code", mDigitalAsset.getCustomer_Code());
                // The customer columns here come from the plain getters (getRegion_Code,
                // getMDL_Number, getSpeciality_Name and so on). The details insert below uses the
                // Customer_-prefixed getters for the same column names.
                mContentValues.put("Customer_Region_Code", mDigitalAsset.getRegion_Code());
                mContentValues.put("Customer_MDL_Number", mDigitalAsset.getMDL_Number());
                mContentValues.put("Customer_Speciality_Name", mDigitalAsset.getSpeciality_Name());
                mContentValues.put("Customer_Category_Name", mDigitalAsset.getCategory_Name());
                mContentValues.put("Customer_Category_Code", mDigitalAsset.getCategory_Code());
                mContentValues.put("Customer_Speciality_Code", mDigitalAsset.getSpeciality_Code());
                mContentValues.put("Customer_Name", mDigitalAsset.getCustomer_Name());

                long _rowCount = mSQLiteDatabase.insert("tran_Asset_Analytics_Summary", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Replaces tran_Asset_Analytics_Details and records the server's maximum Customer_Detailed_Id
     * in preferences.
     */
    public void DAAnalyticsDetailsBulkInsert(List<DigitalAssets> mDigitalAssetList) {

        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_Asset_Analytics_Details", null, null);
            ContentValues mContentValues = new ContentValues();
            // This null check covers only the preference write. A null list still throws in the
            // loop below after the delete, so the table ends up empty.
            if (mDigitalAssetList != null) {
                if (mDigitalAssetList.size() > 0) {
                    // Only the first row's value is stored, and an empty list leaves the stored
                    // value unchanged. It is written before any insert, so it stays updated even
                    // if an insert later fails.
                    PreferenceUtils.setMaxCustomerDetailedId(mContext, mDigitalAssetList.get(0).getMax_Customer_Detailed_Id());
                }
            }


            for (DigitalAssets mDigitalAsset : mDigitalAssetList) {
                mContentValues.clear();
                mContentValues.put("DA_Code", mDigitalAsset.getDA_Code());
                mContentValues.put("Played_Time_Duration", mDigitalAsset.getPlayed_Time_Duration());
                mContentValues.put("Detailed_DateTime", mDigitalAsset.getDetailed_DateTime());
                mContentValues.put("Time_Zone", mDigitalAsset.getTime_Zone());
                mContentValues.put("is_Preview", mDigitalAsset.getIsPreview());
                mContentValues.put("is_Synced", mDigitalAsset.getIsSynced());
                mContentValues.put("Synced_DateTime", mDigitalAsset.getSyncedDateTime());
                mContentValues.put("Customer_Code", mDigitalAsset.getCustomer_Code());
                mContentValues.put("Customer_Region_Code", mDigitalAsset.getCustomer_Region_Code());
                mContentValues.put("Part_Id", mDigitalAsset.getPart_Id());
                mContentValues.put("Part_URL", mDigitalAsset.getPart_URL());
                mContentValues.put("SessionId", mDigitalAsset.getSessionId());
                mContentValues.put("Detailed_StartTime", mDigitalAsset.getDetailed_StartTime());
                mContentValues.put("Detailed_EndTime", mDigitalAsset.getDetailed_EndTime());
                mContentValues.put("Player_Start_Time", mDigitalAsset.getPlayer_Start_Time());
                mContentValues.put("Player_End_Time", mDigitalAsset.getPlayer_End_Time());
                mContentValues.put("Sur_Name", mDigitalAsset.getSur_Name());
                mContentValues.put("Local_Area", mDigitalAsset.getLocal_Area());
                mContentValues.put("PlayMode", mDigitalAsset.getPlayMode());
                mContentValues.put("Like", mDigitalAsset.getLike());
                mContentValues.put("Rating", mDigitalAsset.getRating());
                mContentValues.put("Latitude", mDigitalAsset.getLattitude());
                mContentValues.put("Longitude", mDigitalAsset.getLongitude());
                mContentValues.put("Customer_MDL_Number", mDigitalAsset.getCustomer_MDL_Number());
                mContentValues.put("Customer_Speciality_Name", mDigitalAsset.getCustomer_Speciality_Name());
                mContentValues.put("Customer_Category_Name", mDigitalAsset.getCustomer_Category_Name());
                mContentValues.put("Customer_Category_Code", mDigitalAsset.getCustomer_Category_Code());
                mContentValues.put("Customer_Speciality_Code", mDigitalAsset.getCustomer_Speciality_Code());
                mContentValues.put("Customer_Name", mDigitalAsset.getCustomer_Name());
                mContentValues.put("Customer_Detailed_Id", mDigitalAsset.getCustomer_Detailed_Id());

                long _rowCount = mSQLiteDatabase.insert("tran_Asset_Analytics_Details", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * When delete is true the list replaces the table. When it is false the rows are appended to
     * what is already there.
     */
    public void daDCRDataBulkInsert(final List<DigitalAssets> daDCRList, boolean delete) {

        try {
            DBConnectionOpen();
            /*** Removing all data from the table Before insert ***/
            if (delete) {
                mSQLiteDatabase.delete("tran_DCR_DA_Data", null, null);
            }
            ContentValues mContentValues = new ContentValues();

            for (DigitalAssets mDCR_DA_Data : daDCRList) {
                mContentValues.clear();
                mContentValues.put("DA_Code", mDCR_DA_Data.getDA_Code());
                mContentValues.put("DCR_Id", mDCR_DA_Data.getDCRId());
                mContentValues.put("Visit_Id", mDCR_DA_Data.getVisit_Id());
                mContentValues.put("DCR_Visit_Code", mDCR_DA_Data.getDCR_Visit_Code());
                mContentValues.put("DCR_Date", mDCR_DA_Data.getDCR_Date());
                // The customer code and region are stored under the Doctor_ column names.
                mContentValues.put("Doctor_Code", mDCR_DA_Data.getCustomer_Code());
                mContentValues.put("Doctor_Region_Code", mDCR_DA_Data.getRegion_Code());
                // Played_Time_Duration is stored as the visit's total played time.
                mContentValues.put("Total_Played_Time", mDCR_DA_Data.getPlayed_Time_Duration());
                mContentValues.put("No_Of_Parts_Viewed", mDCR_DA_Data.getNumber_Of_Parts());
                mContentValues.put("DA_Name", mDCR_DA_Data.getDA_Name());
                mContentValues.put("Doc_Type", mDCR_DA_Data.getDA_Type());


                long _rowCount = mSQLiteDatabase.insert("tran_DCR_DA_Data", null, mContentValues);
                int count = _rowCount < -1 ? -1 : _rowCount == -1 ? 0 : 1;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Loads the assets effective today for the given entity type and delivers them through mGetDA,
     * not as a return value. A query error is sent to getDAFailure.
     */
    public void getDAFromDB(String entityTypeCode) {
        try {
            DBConnectionOpen();
            ArrayList<DigitalAssets> mDigitalAssets;
            // The LEFT JOIN keeps assets that have no downloaded record; for those rows
            // DA_Offline_URL is null. Entity_Type is compared case-insensitively, and rows marked
            // 'ALL' are matched as well.
            String query = "select " +
                    "header.DA_Code," +
                    " header.DA_Name," +
                    " header.Doc_Type," +
                    "header.Is_Downloadable, " +
                    "header.Is_Viewable, " +
                    "header.Is_Shareable, " +
                    "header.Thumbnail_URL, " +
                    "header.Doc_Type, " +
                    "header.DA_Size_in_MB, " +
                    "header.Is_Downloaded, " +
                    "header.DA_FileName, " +
                    "header.Effective_From, " +
                    "header.EFFECTIVE_TO, " +
                    "header.DA_Description, " +
                    "header.Number_Of_Parts, " +
                    "header.DA_Online_URL, " +
                    "da.DA_Offline_URL, " +
                    "header.Total_Duration_in_Seconds , " +
                    "header.Html_Start_Page" +
                    " from mst_Asset_Header AS header " +
                    "LEFT JOIN tran_downloaded_Assets AS da ON header.DA_Code = da.DA_Code " +
                    "WHERE DATE(Effective_From)<='" + DateHelper.getCurrentDate() + "' AND DATE(EFFECTIVE_TO) >='"
                    + DateHelper.getCurrentDate() + "'AND header.Entity_Type=? COLLATE NOCASE OR header.Entity_Type='ALL' COLLATE NOCASE";

            // String.valueOf turns a null entityTypeCode into the text "null", so it is bound as
            // that literal rather than as SQL NULL.
            mDigitalAssets = getDAFromCursor(mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(entityTypeCode)}));
            // This runs inside the try, so an exception thrown by getDASuccess also ends up in
            // getDAFailure.
            mGetDA.getDASuccess(mDigitalAssets);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetDA.getDAFailure(e.toString());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Returns one row per Brand_Code mapped to the asset. It returns null, not an empty list, when
     * the query throws.
     */
    public List<DigitalAssets> getBrandNameForTheAsset(int DACode) {
        List<DigitalAssets> digitalAssetList = null;
        // DACode is an int, so building the SQL by concatenation can only ever insert digits and a
        // sign.
        String query = "select * from mst_Asset_Product_Mapping where DA_Code = " + DACode + " group by Brand_Code";
        try {
            DBConnectionOpen();
            digitalAssetList = getDABrandFromCursor(mSQLiteDatabase.rawQuery(query, null));
        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }
        return digitalAssetList;
    }


    /**
     * Returns the tag rows for one asset and tag code. It gives an empty list when nothing matches
     * or the query throws, and never null.
     */
    public List<DigitalAssets> getCustomerSpecialityAndCategoryTagWithDACode(int id, String TagCode) {
        List<DigitalAssets> mAssetFilterList = new ArrayList<>();
        try {
            DBConnectionOpen();
            String query = "Select * from mst_Asset_Tag_Details where Tag_Code=? And DA_Code=" + id;

            mAssetFilterList = getTagDetails(mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(TagCode)}));
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return mAssetFilterList;
    }

    /**
     * Maps DA_Code, Tag_Value and Tag_Type from each row. A null or empty cursor gives an empty
     * list.
     */
    public ArrayList<DigitalAssets> getTagDetails(Cursor cursor) {
        ArrayList<DigitalAssets> mAssets = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // If a column is absent, getColumnIndex returns -1 and the get call
                        // throws. The catch then returns the rows collected so far.
                        int DA_Code = cursor.getColumnIndex("DA_Code");
                        int TagValue = cursor.getColumnIndex("Tag_Value");
                        int Tag_Type = cursor.getColumnIndex("Tag_Type");
                        DigitalAssets mDigitalAssetModel = new DigitalAssets();
                        mDigitalAssetModel.setDA_Code(cursor.getInt(DA_Code));
                        mDigitalAssetModel.setDA_Tag_Value(cursor.getString(TagValue));
                        mDigitalAssetModel.setTag_Type(cursor.getString(Tag_Type));
                        mAssets.add(mDigitalAssetModel);
                    } while (cursor.moveToNext());
                }
            }

        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        return mAssets;
    }
}
