package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import com.belvotec.hidoctor.utils.PrivilegeUtil;
import java.util.ArrayList;

/*
 * Reads digital asset records and their analytics and DCR data from the local
 * database, and saves analytics details with their day-wise product rows.
 */
public class DigitalAssetRepository extends DatabaseHandler {

    private static final LogTracer LOG_TRACER = LogTracer.instance(DigitalAssetRepository.class);
    SQLiteDatabase mSQLiteDatabase;
    /**
     * Receives all query results and must be set before either query method runs. A null value
     * also fails inside the catch block, so that exception escapes the method.
     */
    GetDA mGetDA;
    /**
     * Used for the privilege check, the preferences and the group doctor lookups when saving
     * analytics.
     */
    Context mContext;


    /**
     * Counts the unique pages viewed per asset for one customer on one date and delivers the list
     * to mGetDA instead of returning it. dcrDate is converted from dd-MMM-yyyy only when it is
     * non-null and convertToDBDate is true. Otherwise it must already be in a form DATE() accepts.
     */
    public void getDigitalAssetTotalUniquePagesCountFromDB(String dcrDate, String Cus_Code, boolean convertToDBDate) {
        if (dcrDate != null && convertToDBDate) {
            dcrDate = DateHelper.getDBFormat(dcrDate, "dd-MMM-yyyy");
        }
        try {
            DBConnectionOpen();
            // The inner query yields one row per part viewed for the customer on that day, and the
            // outer query counts those rows per asset. For example, views of parts 1, 1 and 2 give
            // two inner rows, so TotalUniquePagesCount is 2. The inner grouping also includes
            // Customer_Region_Code, so the same part under two region codes counts twice. The
            // inner join drops analytics rows whose DA_Code has no mst_Asset_Header entry.
            ArrayList<DigitalAssets> parts = getDigitalAssetCursor(mSQLiteDatabase.rawQuery(
                    "SELECT DA_Code,COUNT (*) AS TotalUniquePagesCount " +
                            " FROM  (SELECT  " +
                            " Customer_Code, Customer_Name, " +
                            "tran_Asset_Analytics_Details.DA_Code,  " +
                            " DATE(Detailed_DateTime) AS Detailed_Time, " +
                            "Part_Id, Count(_id) AS Total_viewed_in_pages " +
                            " FROM tran_Asset_Analytics_Details " +
                            " INNER JOIN mst_Asset_Header ON mst_Asset_Header.DA_Code =tran_Asset_Analytics_Details.DA_Code " +
                            " WHERE DATE(Detailed_DateTime) = DATE(?) AND Customer_Code =? " +
                            " GROUP BY Customer_Code, Customer_Region_Code, DATE(Detailed_DateTime)," +
                            "tran_Asset_Analytics_Details.DA_Code, Part_Id) Group By DA_Code  ",
                    new String[]{String.valueOf(dcrDate), String.valueOf(Cus_Code)}));
            // A query with no matching rows still reaches getDASuccess, with an empty list. If
            // getDASuccess itself throws, getDAFailure is then called for the same request.
            mGetDA.getDASuccess(parts);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDA.getDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Maps each row to a DigitalAssets holding only the asset code and the unique page count. Any
     * exception stops reading and returns the rows mapped so far, so callers may get a partial or
     * empty list instead of an error.
     */
    private ArrayList<DigitalAssets> getDigitalAssetCursor(Cursor cursor) {
        ArrayList<DigitalAssets> digitalAssetsArrayList = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int part_code_column = cursor.getColumnIndex("DA_Code");
                        int part_id_column = cursor.getColumnIndex("TotalUniquePagesCount");

                        DigitalAssets digitalAssets = new DigitalAssets();
                        digitalAssets.setDA_Code(cursor.getInt(part_code_column));
                        digitalAssets.setUniqueViewedPage(cursor.getInt(part_id_column));

                        digitalAssetsArrayList.add(digitalAssets);
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }
        return digitalAssetsArrayList;
    }


    /**
     * Reads the DCR asset rows for one DCR and visit and passes them to mGetDA. Both ids are
     * written into the SQL as quoted literals.
     */
    public void getDigitalAssetWithDCRIdANDVisitIdFromDB(int drId, int visitid) {
        try {
            DBConnectionOpen();
            ArrayList<DigitalAssets> parts = getDCRDigitalAssetCursor(mSQLiteDatabase.rawQuery(
                    "select DA_Code," +
                            "Doctor_Code," +
                            "DA_Code," +
                            "Doctor_Region_Code," +
                            "Total_Played_Time," +
                            "No_Of_Parts_Viewed," +
                            "DA_Name,Doc_Type," +
                            "No_Of_Parts_Unique_Viewed" +
                            " from tran_DCR_DA_Data where DCR_Id='" + drId + "' AND Visit_Id='" + visitid + "' ", null));
            mGetDA.getDASuccess(parts);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDA.getDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Column indexes are looked up by name. DA_Code appears twice in the select list, and the
     * first occurrence is read. A failing row stops the mapping, as in getDigitalAssetCursor.
     */
    private ArrayList<DigitalAssets> getDCRDigitalAssetCursor(Cursor cursor) {
        ArrayList<DigitalAssets> digitalAssetsArrayList = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int part_code_column = cursor.getColumnIndex("DA_Code");
                        int part_DA_neColumn = cursor.getColumnIndex("DA_Name");
                        int Total_Played_Time_Column = cursor.getColumnIndex("Total_Played_Time");
                        int No_Of_Parts_Viewed_Column = cursor.getColumnIndex("No_Of_Parts_Viewed");
                        int type_column = cursor.getColumnIndex("Doc_Type");
                        int No_Of_Parts_Unique_Viewed = cursor.getColumnIndex("No_Of_Parts_Unique_Viewed");

                        DigitalAssets digitalAssets = new DigitalAssets();
                        digitalAssets.setDA_Code(cursor.getInt(part_code_column));
                        digitalAssets.setDA_Name(cursor.getString(part_DA_neColumn));
                        digitalAssets.setTotal_Duration_in_Seconds(cursor.getInt(Total_Played_Time_Column));
                        digitalAssets.setTotalViewedPage(cursor.getInt(No_Of_Parts_Viewed_Column));
                        // Doc_Type is read as text and parsed. A null or non-numeric value throws,
                        // which ends the list at that row.
                        digitalAssets.setDA_Type(Integer.parseInt(cursor.getString(type_column)));
                        digitalAssets.setUniqueViewedPage(cursor.getInt(No_Of_Parts_Unique_Viewed));
                        digitalAssetsArrayList.add(digitalAssets);
                    } while (cursor.moveToNext());

                }
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }
        return digitalAssetsArrayList;
    }

    /**
     * Writes one analytics row, then a copy for each further group doctor. A non-zero id updates
     * that row. A zero id inserts a new one and, when the customer and region codes are both
     * non-empty, also writes day-wise product rows for the asset. Errors are only logged, so the
     * caller gets neither a result nor an exception.
     */
    public void insertOrUpdateDAAnalyticsDetails(DigitalAssets digitalAssets, boolean isInsertDayWise) {

        try {
            DBConnectionOpen();
            if (isInsertDayWise) {
                // This deletes every row of tran_Asset_Analytics_Details, for all customers and
                // dates, before the new row is written. It runs once per call, before the group
                // doctor rows are written as well.
                mSQLiteDatabase.delete("tran_Asset_Analytics_Details", null, null);
            }
            ContentValues contentValues = new ContentValues();

            contentValues.put("DA_Code", digitalAssets.getDA_Code());
            contentValues.put("DA_Type", digitalAssets.getDA_Type());
            contentValues.put("Played_Time_Duration", digitalAssets.getPlayed_Time_Duration());
            contentValues.put("Detailed_DateTime", digitalAssets.getDetailed_DateTime());
            contentValues.put("Time_Zone", digitalAssets.getTime_Zone());
            contentValues.put("is_Preview", digitalAssets.getIsPreview());
            contentValues.put("is_Synced", digitalAssets.getIsSynced());
            contentValues.put("Synced_DateTime", digitalAssets.getSyncedDateTime());
            contentValues.put("Customer_Code", digitalAssets.getCustomer_Code());
            contentValues.put("Customer_Region_Code", digitalAssets.getCustomer_Region_Code());
            contentValues.put("Part_Id", digitalAssets.getPart_Id());
            contentValues.put("Part_URL", digitalAssets.getPart_URL());
            contentValues.put("SessionId", digitalAssets.getSessionId());
            contentValues.put("Detailed_StartTime", digitalAssets.getDetailed_StartTime());
            contentValues.put("Detailed_EndTime", digitalAssets.getDetailed_EndTime());
            contentValues.put("Player_Start_Time", digitalAssets.getPlayer_Start_Time());
            contentValues.put("Player_End_Time", digitalAssets.getPlayer_End_Time());
            contentValues.put("Sur_Name", digitalAssets.getSur_Name());
            contentValues.put("Local_Area", digitalAssets.getLocal_Area());
            contentValues.put("PlayMode", digitalAssets.getPlayMode());
            contentValues.put("Like", digitalAssets.getLike());
            contentValues.put("Rating", digitalAssets.getRating());
            contentValues.put("Latitude", digitalAssets.getLattitude());
            contentValues.put("Longitude", digitalAssets.getLongitude());
            contentValues.put("Customer_MDL_Number", digitalAssets.getCustomer_MDL_Number());
            contentValues.put("Customer_Speciality_Name", digitalAssets.getCustomer_Speciality_Name());
            contentValues.put("Customer_Category_Name", digitalAssets.getCustomer_Category_Name());
            contentValues.put("Customer_Category_Code", digitalAssets.getCustomer_Category_Code());
            contentValues.put("Customer_Speciality_Code", digitalAssets.getCustomer_Speciality_Code());
            contentValues.put("Customer_Name", digitalAssets.getCustomer_Name());
            contentValues.put("MCStory_Id", digitalAssets.getMC_StoryID());
            contentValues.put("UStory_Id", digitalAssets.getUD_StoryID());
            contentValues.put("Entity_Type", digitalAssets.getEntity_Type());
            contentValues.put("Customer_Detailed_Id", digitalAssets.getCustomer_Detailed_Id());
            contentValues.put("DA_Type", digitalAssets.getDA_Type());

            // Punch columns are written only when a customer met start time is present; otherwise
            // they are left out of the insert or update.
            if (!TextUtils.isEmpty(digitalAssets.getCustomer_Met_StartTime())) {
                contentValues.put("PunchStartTime", digitalAssets.getCustomer_Met_StartTime());
                contentValues.put("PunchEndTime", digitalAssets.getCustomer_Met_EndTime());
                contentValues.put("PunchOffSet", digitalAssets.getPunch_OffSet());
                contentValues.put("PunchTimeZone", digitalAssets.getPunch_TimeZone());
                contentValues.put("PunchUTCZone", digitalAssets.getUTC_DateTime());
                contentValues.put("PunchStatus", digitalAssets.getPunch_Status());
            }
            PrivilegeUtil mPrivilegeUtil = new PrivilegeUtil(mContext);
            // Visit type columns are written only when the SHOW_CALL_TYPE privilege has a
            // non-empty value. The id and name come from saved preferences, not from
            // digitalAssets.
            if (!TextUtils.isEmpty(mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))) {
                contentValues.put("Visit_Type", PreferenceUtils.getVisitTypeId(mContext));
                contentValues.put("Visit_Type_Name", PreferenceUtils.getVisitTypeName(mContext));
            }
            if (digitalAssets.getId() != 0) {
                mSQLiteDatabase.update("tran_Asset_Analytics_Details", contentValues, "_id=?", new String[]{String.valueOf(digitalAssets.getId())});
            } else {

                mSQLiteDatabase.insert("tran_Asset_Analytics_Details", null, contentValues);
                // Day-wise product rows follow only a new insert. An update never writes them.
                if (!TextUtils.isEmpty(digitalAssets.getCustomer_Code()) && !TextUtils.isEmpty(digitalAssets.getCustomer_Region_Code()))
                    insertDayWiseAssetsDetailedProducts(getProductNameProductCodewithDACode(digitalAssets.getDA_Code(), digitalAssets.getCustomer_Code(), digitalAssets.getCustomer_Region_Code(), digitalAssets.getDetailed_DateTime()));

            }
            // The connection is closed before the group loop and reopened around each doctor's
            // write, so every doctor lookup runs while this handler's connection is closed.
            DBConnectionClose();

            // Repeat the record for the other doctors of the group; the first entry is skipped
            String strDoctorList = PreferenceUtils.getGroupDoctor(mContext);
            if (!TextUtils.isEmpty(strDoctorList)) {
                // For example, "D1,D2,D3" adds rows for D2 and D3, and a list holding one code
                // adds none. The same ContentValues is reused, and every field is rewritten on
                // each pass: customer fields come from the group doctor and the rest from
                // digitalAssets.
                String[] arrStrBrandCode = strDoctorList.split(",");
                CustomerRepository mCustomerRepository = new CustomerRepository(mContext);
                for (int j = 1; j < arrStrBrandCode.length; j++) {
                    // An exception for any doctor ends the loop. Rows already written stay, and
                    // the caller is not told.
                    GroupDoctorModel groupDoctorModel = mCustomerRepository.getDoctorForAnalyticysData(arrStrBrandCode[j]);
                    DBConnectionOpen();
                    contentValues.put("DA_Code", digitalAssets.getDA_Code());
                    contentValues.put("DA_Type", digitalAssets.getDA_Type());
                    contentValues.put("Played_Time_Duration", digitalAssets.getPlayed_Time_Duration());
                    contentValues.put("Detailed_DateTime", digitalAssets.getDetailed_DateTime());
                    contentValues.put("Time_Zone", digitalAssets.getTime_Zone());
                    contentValues.put("is_Preview", digitalAssets.getIsPreview());
                    contentValues.put("is_Synced", digitalAssets.getIsSynced());
                    contentValues.put("Synced_DateTime", digitalAssets.getSyncedDateTime());
                    contentValues.put("Customer_Code", groupDoctorModel.getDrcode());
                    contentValues.put("Customer_Region_Code", groupDoctorModel.getRegionCode());
                    contentValues.put("Part_Id", digitalAssets.getPart_Id());
                    contentValues.put("Part_URL", digitalAssets.getPart_URL());
                    contentValues.put("SessionId", digitalAssets.getSessionId());
                    contentValues.put("Detailed_StartTime", digitalAssets.getDetailed_StartTime());
                    contentValues.put("Detailed_EndTime", digitalAssets.getDetailed_EndTime());
                    contentValues.put("Player_Start_Time", digitalAssets.getPlayer_Start_Time());
                    contentValues.put("Player_End_Time", digitalAssets.getPlayer_End_Time());
                    contentValues.put("Sur_Name", groupDoctorModel.getDoctorname());
                    contentValues.put("Local_Area", groupDoctorModel.getLocalArea());
                    contentValues.put("PlayMode", digitalAssets.getPlayMode());
                    contentValues.put("Like", digitalAssets.getLike());
                    contentValues.put("Rating", digitalAssets.getRating());
                    contentValues.put("Latitude", digitalAssets.getLattitude());
                    contentValues.put("Longitude", digitalAssets.getLongitude());

                    contentValues.put("Customer_MDL_Number", groupDoctorModel.getMdlNum());
                    contentValues.put("Customer_Speciality_Name", groupDoctorModel.getSpecName());
                    contentValues.put("Customer_Category_Name", groupDoctorModel.getCategoryName());
                    contentValues.put("Customer_Category_Code", groupDoctorModel.getCategoryCode());
                    contentValues.put("Customer_Speciality_Code", groupDoctorModel.getSpecCode());
                    contentValues.put("Customer_Name", groupDoctorModel.getDoctorname());
                    contentValues.put("Entity_Type", digitalAssets.getEntity_Type());
                    contentValues.put("MCStory_Id", digitalAssets.getMC_StoryID());
                    contentValues.put("UStory_Id", digitalAssets.getUD_StoryID());
                    contentValues.put("Customer_Detailed_Id", digitalAssets.getCustomer_Detailed_Id());
                    contentValues.put("DA_Type", digitalAssets.getDA_Type());

                    if (!TextUtils.isEmpty(digitalAssets.getCustomer_Met_StartTime())) {
                        contentValues.put("PunchStartTime", digitalAssets.getCustomer_Met_StartTime());
                        contentValues.put("PunchEndTime", digitalAssets.getCustomer_Met_EndTime());
                        contentValues.put("PunchOffSet", digitalAssets.getPunch_OffSet());
                        contentValues.put("PunchTimeZone", digitalAssets.getPunch_TimeZone());
                        contentValues.put("PunchUTCZone", digitalAssets.getUTC_DateTime());
                        contentValues.put("PunchStatus", digitalAssets.getPunch_Status());
                    }
                    if (!TextUtils.isEmpty(mPrivilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_CALL_TYPE.name()))) {
                        contentValues.put("Visit_Type", PreferenceUtils.getVisitTypeId(mContext));
                        contentValues.put("Visit_Type_Name", PreferenceUtils.getVisitTypeName(mContext));
                    }
                    if (digitalAssets.getId() != 0) {
                        mSQLiteDatabase.update("tran_Asset_Analytics_Details", contentValues, "_id=?", new String[]{String.valueOf(digitalAssets.getId())});
                    } else {

                        mSQLiteDatabase.insert("tran_Asset_Analytics_Details", null, contentValues);
                        if (!TextUtils.isEmpty(groupDoctorModel.getDrcode()) && !TextUtils.isEmpty(groupDoctorModel.getRegionCode()))
                            insertDayWiseAssetsDetailedProducts(getProductNameProductCodewithDACode(digitalAssets.getDA_Code(), groupDoctorModel.getDrcode(), groupDoctorModel.getRegionCode(), digitalAssets.getDetailed_DateTime()));
                    }

                    DBConnectionClose();
                }
            }

        } catch (Exception ex) {
            LOG_TRACER.e(ex);
        }

    }
}
