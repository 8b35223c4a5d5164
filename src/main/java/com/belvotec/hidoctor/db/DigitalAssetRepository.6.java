package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;

/**
 * Stores digital-asset headers and per-play analytics rows in the local SQLite tables. Every
 * public method opens its own connection with DBConnectionOpen() and closes it before returning.
 */
public class DigitalAssetRepository extends DatabaseHandler {

    Context mContext;

    SQLiteDatabase mSQLiteDatabase;

    /**
     * Results come back through these callbacks rather than return values. mGetDA must be set
     * before getUnSyncedDigitalAssetAnalytics(), and mInsertDA before insertOrUpdateDAHeader(), or
     * the callback call itself throws.
     */
    DigitalAssetRepository.GetDA mGetDA;
    DigitalAssetRepository.InsertDA mInsertDA;


    private static final LogTracer LOG_TRACER = LogTracer.instance(DigitalAssetRepository.class);


    /**
     * Writes one analytics row for the current customer, then a copy of it for each extra doctor
     * in the stored group-doctor list. Exceptions are only logged, not rethrown. No transaction
     * wraps the steps, so rows written before a failure stay in the table.
     */
    public void insertOrUpdateBulkDAAnalyticsDetails(DigitalAssets pDigitalAnalyticsDetails, boolean isAllData) {
        try {
            DBConnectionOpen();
            // With isAllData every existing analytics row is deleted first, synced or not, so the
            // table ends up holding only what this call writes.
            if (isAllData)
                mSQLiteDatabase.delete("tran_Asset_Analytics_Details", null, null);

            ContentValues assetValues = new ContentValues();
            assetValues.put("DA_Code", pDigitalAnalyticsDetails.getDA_Code());
            assetValues.put("DA_Type", pDigitalAnalyticsDetails.getDA_Type());
            assetValues.put("Played_Time_Duration", pDigitalAnalyticsDetails.getPlayed_Time_Duration());
            assetValues.put("Detailed_DateTime", pDigitalAnalyticsDetails.getDetailed_DateTime());
            assetValues.put("Time_Zone", pDigitalAnalyticsDetails.getTime_Zone());
            assetValues.put("is_Preview", pDigitalAnalyticsDetails.getIsPreview());
            assetValues.put("is_Synced", pDigitalAnalyticsDetails.getIsSynced());
            assetValues.put("Synced_DateTime", pDigitalAnalyticsDetails.getSyncedDateTime());
            assetValues.put("Customer_Code", pDigitalAnalyticsDetails.getCustomer_Code());
            assetValues.put("Customer_Region_Code", pDigitalAnalyticsDetails.getCustomer_Region_Code());
            assetValues.put("Part_Id", pDigitalAnalyticsDetails.getPart_Id());
            assetValues.put("Part_URL", pDigitalAnalyticsDetails.getPart_URL());
            assetValues.put("SessionId", pDigitalAnalyticsDetails.getSessionId());
            assetValues.put("Detailed_StartTime", pDigitalAnalyticsDetails.getDetailed_StartTime());
            assetValues.put("Detailed_EndTime", pDigitalAnalyticsDetails.getDetailed_EndTime());
            assetValues.put("Player_Start_Time", pDigitalAnalyticsDetails.getPlayer_Start_Time());
            assetValues.put("Player_End_Time", pDigitalAnalyticsDetails.getPlayer_End_Time());
            assetValues.put("Sur_Name", pDigitalAnalyticsDetails.getSur_Name());
            assetValues.put("Local_Area", pDigitalAnalyticsDetails.getLocal_Area());
            assetValues.put("PlayMode", pDigitalAnalyticsDetails.getPlayMode());
            assetValues.put("Like", pDigitalAnalyticsDetails.getLike());
            assetValues.put("Rating", pDigitalAnalyticsDetails.getRating());
            assetValues.put("Latitude", pDigitalAnalyticsDetails.getLattitude());
            assetValues.put("Longitude", pDigitalAnalyticsDetails.getLongitude());
            assetValues.put("Customer_MDL_Number", pDigitalAnalyticsDetails.getCustomer_MDL_Number());
            assetValues.put("Customer_Speciality_Name", pDigitalAnalyticsDetails.getCustomer_Speciality_Name());
            assetValues.put("Customer_Category_Name", pDigitalAnalyticsDetails.getCustomer_Category_Name());
            assetValues.put("Customer_Category_Code", pDigitalAnalyticsDetails.getCustomer_Category_Code());
            assetValues.put("Customer_Speciality_Code", pDigitalAnalyticsDetails.getCustomer_Speciality_Code());
            assetValues.put("Customer_Name", pDigitalAnalyticsDetails.getCustomer_Name());
            assetValues.put("Entity_Type", pDigitalAnalyticsDetails.getEntity_Type());
            assetValues.put("MCStory_Id", pDigitalAnalyticsDetails.getMC_StoryID());
            assetValues.put("UStory_Id", pDigitalAnalyticsDetails.getUD_StoryID());
            assetValues.put("Customer_Detailed_Id", pDigitalAnalyticsDetails.getCustomer_Detailed_Id());
            assetValues.put("DA_Type", pDigitalAnalyticsDetails.getDA_Type());
            // Punch columns are written only when a customer-met start time exists. Otherwise they
            // are left out of the values and keep their previous or default value.
            if (!TextUtils.isEmpty(pDigitalAnalyticsDetails.getCustomer_Met_StartTime())) {

                assetValues.put("PunchStartTime", pDigitalAnalyticsDetails.getCustomer_Met_StartTime());
                assetValues.put("PunchEndTime", pDigitalAnalyticsDetails.getCustomer_Met_EndTime());

                assetValues.put("PunchOffSet", pDigitalAnalyticsDetails.getPunch_OffSet());
                assetValues.put("PunchTimeZone", pDigitalAnalyticsDetails.getPunch_TimeZone());

                assetValues.put("PunchUTCZone", pDigitalAnalyticsDetails.getUTC_DateTime());
                assetValues.put("PunchStatus", pDigitalAnalyticsDetails.getPunch_Status());
            }
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mContext);
            // Visit type is recorded only when the SHOW_CALL_TYPE privilege has a non-empty value.
            // The id and name come from preferences, not from the asset.
            if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name())))
            {
                assetValues.put("Visit_Type", PreferenceUtils.getVisitTypeId(mContext));
                assetValues.put("Visit_Type_Name", PreferenceUtils.getVisitTypeName(mContext));
            }

            // This replaces the Entity_Type put earlier. "CHEMIST" in any letter case gives 1; any
            // other value, or an empty or null one, gives 0.
            if (!TextUtils.isEmpty(pDigitalAnalyticsDetails.getCustomer_Entity_Type())) {
                if (pDigitalAnalyticsDetails.getCustomer_Entity_Type().equalsIgnoreCase("CHEMIST"))
                    assetValues.put("Entity_Type", 1);
                else
                    assetValues.put("Entity_Type", 0);
            } else
                assetValues.put("Entity_Type", 0);


            // A non-zero id means the row already exists and is updated by _id. Zero means a new
            // row is inserted.
            if (pDigitalAnalyticsDetails.getId() != 0) {
                mSQLiteDatabase.update("tran_Asset_Analytics_Details", assetValues, "_id=?", new String[]{String.valueOf(pDigitalAnalyticsDetails.getId())});
            } else {

                mSQLiteDatabase.insert("tran_Asset_Analytics_Details", null, assetValues);

                // Day-wise product details are added only for new rows, and only when both
                // customer code and region code are non-empty, since the product lookup needs
                // both.
                if (!TextUtils.isEmpty(pDigitalAnalyticsDetails.getCustomer_Code()) && !TextUtils.isEmpty(pDigitalAnalyticsDetails.getCustomer_Region_Code()))
                    insertDayWiseAssetsDetailedProducts(getProductNameProductCodewithDACode(pDigitalAnalyticsDetails.getDA_Code(), pDigitalAnalyticsDetails.getCustomer_Code(), pDigitalAnalyticsDetails.getCustomer_Region_Code(),pDigitalAnalyticsDetails.getDetailed_DateTime()));
            }
            DBConnectionClose();

            // The first entry of the group doctor list is the doctor handled above; repeat the row for the others.
            String groupDr = PreferenceUtils.getGroupDoctor(mContext);
            if (!TextUtils.isEmpty(groupDr)) {
                String[] scitems = groupDr.split(",");
                CustomerRepository repository = new CustomerRepository(mContext);
                // Index 0 is skipped. For a value of "A,B,C", split gives three entries, and rows
                // are written for B and C only. A value without a comma adds no extra rows.
                for (int j = 1; j < scitems.length; j++) {
                    GroupDoctorModel modelRep = repository.getDoctorForAnalyticysData(scitems[j]);
                    DBConnectionOpen();

                    // The same ContentValues is reused. Any key set for the first row, including
                    // punch and visit-type columns, carries into every group row unless it is put
                    // again here.
                    assetValues.put("DA_Code", pDigitalAnalyticsDetails.getDA_Code());
                    assetValues.put("DA_Type", pDigitalAnalyticsDetails.getDA_Type());

                    assetValues.put("Played_Time_Duration", pDigitalAnalyticsDetails.getPlayed_Time_Duration());
                    assetValues.put("Detailed_DateTime", pDigitalAnalyticsDetails.getDetailed_DateTime());
                    assetValues.put("Time_Zone", pDigitalAnalyticsDetails.getTime_Zone());
                    assetValues.put("is_Preview", pDigitalAnalyticsDetails.getIsPreview());
                    assetValues.put("is_Synced", pDigitalAnalyticsDetails.getIsSynced());
                    assetValues.put("Synced_DateTime", pDigitalAnalyticsDetails.getSyncedDateTime());
                    // Customer identity, name and classification come from the group doctor's
                    // record. Timing, play and story fields are copied unchanged from the original
                    // asset.
                    assetValues.put("Customer_Code", modelRep.getDrcode());
                    assetValues.put("Customer_Region_Code", modelRep.getRegionCode());
                    assetValues.put("Part_Id", pDigitalAnalyticsDetails.getPart_Id());
                    assetValues.put("Part_URL", pDigitalAnalyticsDetails.getPart_URL());
                    assetValues.put("SessionId", pDigitalAnalyticsDetails.getSessionId());
                    assetValues.put("Detailed_StartTime", pDigitalAnalyticsDetails.getDetailed_StartTime());
                    assetValues.put("Detailed_EndTime", pDigitalAnalyticsDetails.getDetailed_EndTime());
                    assetValues.put("Player_Start_Time", pDigitalAnalyticsDetails.getPlayer_Start_Time());
                    assetValues.put("Player_End_Time", pDigitalAnalyticsDetails.getPlayer_End_Time());
                    assetValues.put("Sur_Name", modelRep.getDoctorname());
                    assetValues.put("Local_Area", modelRep.getLocalArea());
                    assetValues.put("PlayMode", pDigitalAnalyticsDetails.getPlayMode());
                    assetValues.put("Like", pDigitalAnalyticsDetails.getLike());
                    assetValues.put("Rating", pDigitalAnalyticsDetails.getRating());
                    assetValues.put("Latitude", pDigitalAnalyticsDetails.getLattitude());
                    assetValues.put("Longitude", pDigitalAnalyticsDetails.getLongitude());
                    assetValues.put("Customer_MDL_Number", modelRep.getMdlNum());
                    assetValues.put("Customer_Speciality_Name", modelRep.getSpecName());
                    assetValues.put("Customer_Category_Name", modelRep.getCategoryName());
                    assetValues.put("Customer_Category_Code", modelRep.getCategoryCode());
                    assetValues.put("Customer_Speciality_Code", modelRep.getSpecCode());
                    assetValues.put("Customer_Name", modelRep.getDoctorname());
                    assetValues.put("MCStory_Id", pDigitalAnalyticsDetails.getMC_StoryID());
                    assetValues.put("UStory_Id", pDigitalAnalyticsDetails.getUD_StoryID());
                    // Here Entity_Type is taken straight from getEntity_Type(), not from the
                    // CHEMIST check used for the first row.
                    assetValues.put("Entity_Type", pDigitalAnalyticsDetails.getEntity_Type());
                    assetValues.put("Customer_Detailed_Id", pDigitalAnalyticsDetails.getCustomer_Detailed_Id());
                    assetValues.put("DA_Type", pDigitalAnalyticsDetails.getDA_Type());
                    if (!TextUtils.isEmpty(pDigitalAnalyticsDetails.getCustomer_Met_StartTime())) {

                        assetValues.put("PunchStartTime", pDigitalAnalyticsDetails.getCustomer_Met_StartTime());
                        assetValues.put("PunchEndTime", pDigitalAnalyticsDetails.getCustomer_Met_EndTime());

                        assetValues.put("PunchOffSet", pDigitalAnalyticsDetails.getPunch_OffSet());
                        assetValues.put("PunchTimeZone", pDigitalAnalyticsDetails.getPunch_TimeZone());

                        assetValues.put("PunchUTCZone", pDigitalAnalyticsDetails.getUTC_DateTime());
                        assetValues.put("PunchStatus", pDigitalAnalyticsDetails.getPunch_Status());
                    }
                    if (!TextUtils.isEmpty(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name())))
                    {
                        assetValues.put("Visit_Type", PreferenceUtils.getVisitTypeId(mContext));
                        assetValues.put("Visit_Type_Name", PreferenceUtils.getVisitTypeName(mContext));
                    }
                    if (pDigitalAnalyticsDetails.getId() != 0) {
                        mSQLiteDatabase.update("tran_Asset_Analytics_Details", assetValues, "_id=?", new String[]{String.valueOf(pDigitalAnalyticsDetails.getId())});
                    } else {
                        mSQLiteDatabase.insert("tran_Asset_Analytics_Details", null, assetValues);

                        // As for the first row, product details are only added when the group
                        // doctor has both a code and a region code.
                        if (!TextUtils.isEmpty(modelRep.getDrcode()) && !TextUtils.isEmpty(modelRep.getRegionCode()))
                            insertDayWiseAssetsDetailedProducts(getProductNameProductCodewithDACode(pDigitalAnalyticsDetails.getDA_Code(), modelRep.getDrcode(), modelRep.getRegionCode(),pDigitalAnalyticsDetails.getDetailed_DateTime()));
                    }
                    DBConnectionClose();
                }
            }


        } catch (Exception ex) {
            // Any failure, including a group-doctor lookup, ends the whole loop. Doctors later in
            // the list are then not written.
            LOG_TRACER.e(ex);
        }
    }

    /**
     * Returns 1 when the customer's entity type is "CHEMIST" (any case) and 0 otherwise. A
     * customer with no matching row also gives 0. Only the first matching row is read.
     */
    private int getCustomerEntityType(String pCustomerCode, String pRegionCode) {
        int entType = 0;
        String sQuery = "SELECT CUSTOMER_ENTITY_TYPE  FROM mst_Customer where CUSTOMER_CODE= ? AND REGION_CODE= ?";
        // This uses mSQLiteDatabase as it is; the caller must already have the connection open.
        Cursor cursor = mSQLiteDatabase.rawQuery(sQuery, new String[]{String.valueOf(pCustomerCode), String.valueOf(pRegionCode)});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String result = cursor.getString(cursor.getColumnIndex("CUSTOMER_ENTITY_TYPE"));
            if (result.equalsIgnoreCase("CHEMIST")) {
                entType = 1;
            }
        }
        return entType;
    }

    /**
     * Sets the end time of the play that was open when the user moved to the next asset. A row
     * matches only if customer, region, asset, session and detailed id are all equal. The same
     * update is then repeated for each extra group doctor.
     */
    public void updateAssetEndTimeAfterMoveToNextAsset(String pCustomerCode, String pRegionCode, int pDACode, int pSessionId, int pCustomerDetailedId, String pDetailedEndTime) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tran_Asset_Analytics_Details set Detailed_EndTime =? where Customer_Code =? AND Customer_Region_Code =? AND DA_Code=? AND SessionId=? AND Customer_Detailed_Id=?";
            // String.valueOf turns a null code or end time into the text "null", and that text is
            // what gets compared or stored.
            mSQLiteDatabase.execSQL(updateDAQuery, new Object[]{String.valueOf(pDetailedEndTime), String.valueOf(pCustomerCode), String.valueOf(pRegionCode), String.valueOf(pDACode), pSessionId, pCustomerDetailedId});
            DBConnectionClose();

            String groupDr = PreferenceUtils.getGroupDoctor(mContext);
            if (!TextUtils.isEmpty(groupDr)) {
                String[] scitems = groupDr.split(",");
                CustomerRepository repository = new CustomerRepository(mContext);
                // Starts at index 1 for the same reason as in
                // insertOrUpdateBulkDAAnalyticsDetails: the first entry is the customer handled
                // just above.
                for (int j = 1; j < scitems.length; j++) {
                    GroupDoctorModel modelRep = repository.getDoctorForAnalyticysData(scitems[j]);
                    DBConnectionOpen();
                    mSQLiteDatabase.execSQL(updateDAQuery, new Object[]{String.valueOf(pDetailedEndTime), String.valueOf(modelRep.getDrcode()), String.valueOf(modelRep.getRegionCode()), String.valueOf(pDACode), pSessionId, pCustomerDetailedId});
                    DBConnectionClose();
                }
            }
        } catch (Exception ex) {
            // Failures are only logged. Group rows not yet reached keep their old end time.
            Log.d("parm updateDAQuery", ex.getMessage());
        }
    }


    /**
     * Marks one row as uploaded by its _id and records the sync time. Uploaded rows then drop out
     * of the unsynced queries, which filter on is_Synced = '0'.
     */
    public void updateDigitalAnalyticsAfterUploaded(DigitalAssets pDigitalAnalyticsDetails) {
        try {

            DBConnectionOpen();
            String updateDAQuery = "Update tran_Asset_Analytics_Details set is_Synced = 1,Synced_DateTime = ? where _id=?";
            mSQLiteDatabase.execSQL(updateDAQuery, new Object[]{String.valueOf(pDigitalAnalyticsDetails.getSyncedDateTime()), String.valueOf(pDigitalAnalyticsDetails.getId())});

        } catch (Exception ex) {
            Log.d("parm updateDAQuery", ex.getMessage());
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Saves a digital-asset header and reports the outcome through mInsertDA. The connection is
     * closed in finally, after the callback has run.
     */
    public void insertOrUpdateDAHeader(DigitalAssets pDigitalAsset) {
        try {
            DBConnectionOpen();

            ContentValues assetValues = new ContentValues();
            assetValues.put("DA_Code", pDigitalAsset.getDA_Code());
            assetValues.put("DA_Description", pDigitalAsset.getDA_Description());
            assetValues.put("DA_Name", pDigitalAsset.getDA_Name());
            assetValues.put("DA_Size_in_MB", pDigitalAsset.getDA_Size_In_MB());
            assetValues.put("Is_Downloadable", pDigitalAsset.getIs_Downloadable());
            assetValues.put("Is_Viewable", pDigitalAsset.getIs_Viewable());
            assetValues.put("Is_Shareable", pDigitalAsset.getIs_Shareable());
            assetValues.put("Thumbnail_URL", pDigitalAsset.getDA_Thumbnail_URL());
            assetValues.put("Is_Downloaded", pDigitalAsset.getIs_Downloaded());
            assetValues.put("DA_FileName", pDigitalAsset.getDA_FileName());
            assetValues.put("Effective_From", pDigitalAsset.getEffective_From());
            assetValues.put("EFFECTIVE_TO", pDigitalAsset.getEffective_To());
            assetValues.put("Doc_Type", pDigitalAsset.getDA_Type());
            assetValues.put("Number_Of_Parts", pDigitalAsset.getNumber_Of_Parts());
            assetValues.put("DA_Online_URL", pDigitalAsset.getDA_Online_URL());
            assetValues.put("DA_Offline_URL", pDigitalAsset.getDA_Offline_URL());
            assetValues.put("Total_Duration_in_Seconds", pDigitalAsset.getTotal_Duration_in_Seconds());

            // A DA_Code of 0 is treated as a new header. Any other code updates the existing
            // header with that code.
            if (pDigitalAsset.getDA_Code() == 0) {
                long _id = mSQLiteDatabase.insert("mst_Asset_Header", null, assetValues);
                // SQLite insert returns -1 on failure. In that case the id is left untouched, but
                // success is still reported below.
                if (_id != -1) {
                    pDigitalAsset.setId((int) _id);
                }
            } else {
                mSQLiteDatabase.update("mst_Asset_Header", assetValues, "DA_Code=?", new String[]{String.valueOf(pDigitalAsset.getDA_Code())});
            }
            // Success is reported whenever no exception occurred, even if the update matched no
            // row.
            mInsertDA.insertDASuccess(pDigitalAsset);

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mInsertDA.insertDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Loads every unsynced analytics row, oldest start time first, and hands the list to mGetDA.
     * An empty table gives an empty list, not a failure.
     */
    public void getUnSyncedDigitalAssetAnalytics() {
        try {

            DBConnectionOpen();
            // Rows with zero played duration are deleted before reading, whether synced or not.
            // They are therefore never uploaded.
            mSQLiteDatabase.delete("tran_Asset_Analytics_Details", "Played_Time_Duration=?", new String[]{"0"});

            String query = "select *  From  tran_Asset_Analytics_Details AAD WHERE AAD.is_Synced ='0' order by Detailed_StartTime";

            ArrayList<DigitalAssets> unSyncedDigitalAssets = getUnSyncedDigitalAssets(mSQLiteDatabase.rawQuery(query, null));

            mGetDA.getDASuccess(unSyncedDigitalAssets);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDA.getDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Counts unsynced rows. It has the same side effect of deleting zero-duration rows first.
     */
    public int getUnSyncedDigitalAssetAnalyticsCount() {
        ArrayList<DigitalAssets> unSyncedDigitalAssets = new ArrayList<>();
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_Asset_Analytics_Details", "Played_Time_Duration=?", new String[]{"0"});
            String query = "select *  From  tran_Asset_Analytics_Details AAD WHERE AAD.is_Synced ='0' order by Detailed_StartTime";
            unSyncedDigitalAssets = getUnSyncedDigitalAssets(mSQLiteDatabase.rawQuery(query, null));
            return unSyncedDigitalAssets.size();
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        } finally {
            DBConnectionClose();
        }

        // Reached only after an exception, so a failure reads the same as having nothing to sync.
        return 0;
    }

    /**
     * Converts every cursor row to a DigitalAssets object. A null or empty cursor gives an empty
     * list.
     */
    private ArrayList<DigitalAssets> getUnSyncedDigitalAssets(Cursor cursor) {
        ArrayList<DigitalAssets> digitalAssetslist = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        DigitalAssets digitalAssets = new DigitalAssets();

                        // Column indexes are looked up by name, so the SELECT must keep returning
                        // these columns. A missing column gives index -1, and the getter for it
                        // then throws.
                        int idColumnIndex = cursor.getColumnIndex("_id");
                        int partIdCol = cursor.getColumnIndex("Part_Id");
                        int timezoneCol = cursor.getColumnIndex("Time_Zone");
                        int canPlayCol = cursor.getColumnIndex("Played_Time_Duration");
                        int detailedDateTime = cursor.getColumnIndex("Detailed_DateTime");
                        int isPreviewCol = cursor.getColumnIndex("is_Preview");
                        int isSyncCol = cursor.getColumnIndex("is_Synced");
                        int syncDateTimeCol = cursor.getColumnIndex("Synced_DateTime");
                        int customerCodeCol = cursor.getColumnIndex("Customer_Code");
                        int customermdlnumberCol = cursor.getColumnIndex("Customer_MDL_Number");
                        int customerSpecialityNameCol = cursor.getColumnIndex("Customer_Speciality_Name");
                        int customerCategoryNameCol = cursor.getColumnIndex("Customer_Category_Name");
                        int customerCategoryCodeCol = cursor.getColumnIndex("Customer_Category_Code");
                        int customerSpecialityCodeCol = cursor.getColumnIndex("Customer_Speciality_Code");
                        int customerNameCol = cursor.getColumnIndex("Customer_Name");
                        int customerRegionCodeCol = cursor.getColumnIndex("Customer_Region_Code");
                        int partUrlCol = cursor.getColumnIndex("Part_URL");
                        int sessionIdCol = cursor.getColumnIndex("SessionId");
                        int startTimeCol = cursor.getColumnIndex("Detailed_StartTime");
                        int endTimeCol = cursor.getColumnIndex("Detailed_EndTime");
                        int playStartTimeCol = cursor.getColumnIndex("Player_Start_Time");
                        int playEndTimeCol = cursor.getColumnIndex("Player_End_Time");
                        int customerDetailedIdCol = cursor.getColumnIndex("Customer_Detailed_Id");
                        int surNameCol = cursor.getColumnIndex("Sur_Name");
                        int localAreaCol = cursor.getColumnIndex("Local_Area");
                        int playModeCol = cursor.getColumnIndex("PlayMode");
                        int likeCol = cursor.getColumnIndex("Like");
                        int ratingCol = cursor.getColumnIndex("Rating");
                        int latitudeCol = cursor.getColumnIndex("Latitude");
                        int longitudeCol = cursor.getColumnIndex("Longitude");
                        int DA_CodeCol = cursor.getColumnIndex("DA_Code");
                        int USTORY_IDCol = cursor.getColumnIndex("UStory_Id");
                        int MCSTORY_ID = cursor.getColumnIndex("MCStory_Id");
                        int DetailedDateTime = cursor.getColumnIndex("Detailed_DateTime");
                        int DA_TypeCol = cursor.getColumnIndex("DA_Type");
                        int Entity_TypeCol = cursor.getColumnIndex("Entity_Type");

                        digitalAssets.setCustomer_Detailed_Id(cursor.getInt(customerDetailedIdCol));
                        digitalAssets.setDA_Code(cursor.getInt(DA_CodeCol));
                        digitalAssets.setDetailed_DateTime(cursor.getString(detailedDateTime));
                        digitalAssets.setPart_Id(cursor.getInt(partIdCol));
                        digitalAssets.setPart_URL(cursor.getString(partUrlCol));
                        digitalAssets.setSessionId(cursor.getInt(sessionIdCol));
                        digitalAssets.setDetailed_StartTime(cursor.getString(startTimeCol));
                        digitalAssets.setDetailed_EndTime(cursor.getString(endTimeCol));
                        digitalAssets.setPlayer_Start_Time(cursor.getString(playStartTimeCol));
                        digitalAssets.setPlayer_End_Time(cursor.getString(playEndTimeCol));
                        digitalAssets.setPlayed_Time_Duration(cursor.getInt(canPlayCol));
                        digitalAssets.setTime_Zone(cursor.getString(timezoneCol));

                        digitalAssets.setIsPreview(cursor.getInt(isPreviewCol));
                        digitalAssets.setIsSynced(cursor.getInt(isSyncCol));
                        digitalAssets.setSyncedDateTime(cursor.getString(syncDateTimeCol));
                        digitalAssets.setCustomer_Code(cursor.getString(customerCodeCol));
                        digitalAssets.setCustomer_Region_Code(cursor.getString(customerRegionCodeCol));
                        digitalAssets.setCustomer_MDL_Number(cursor.getString(customermdlnumberCol));
                        digitalAssets.setCustomer_Speciality_Name(cursor.getString(customerSpecialityNameCol));
                        digitalAssets.setCustomer_Category_Name(cursor.getString(customerCategoryNameCol));
                        digitalAssets.setCustomer_Category_Code(cursor.getString(customerCategoryCodeCol));
                        digitalAssets.setCustomer_Speciality_Code(cursor.getString(customerSpecialityCodeCol));
                        digitalAssets.setCustomer_Name(cursor.getString(customerNameCol));
                        digitalAssets.setSur_Name(cursor.getString(surNameCol));
                        digitalAssets.setLocalArea(cursor.getString(localAreaCol));
                        digitalAssets.setPlayMode(cursor.getInt(playModeCol));
                        digitalAssets.setLike(cursor.getInt(likeCol));
                        digitalAssets.setRating(cursor.getInt(ratingCol));
                        digitalAssets.setLattitude(cursor.getDouble(latitudeCol));
                        digitalAssets.setLongitude(cursor.getDouble(longitudeCol));
                        digitalAssets.setId(cursor.getInt(idColumnIndex));
                        digitalAssets.setUD_StoryID(cursor.getLong(USTORY_IDCol));
                        digitalAssets.setMC_StoryID(cursor.getLong(MCSTORY_ID));
                        digitalAssets.setDA_Type(cursor.getInt(DA_TypeCol));
                        digitalAssets.setEntity_Type(cursor.getInt(Entity_TypeCol));

                        digitalAssetslist.add(digitalAssets);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            // On an error part-way through, the rows converted so far are still returned.
            LOG_TRACER.e(ex);
        }
        return digitalAssetslist;
    }


}
