package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds DigitalAssets lists from local analytics, asset header and product mapping tables. Each
 * query method opens the connection and closes it in finally.
 */
public class DigitalAssetRepository extends DatabaseHandler {
    private static final LogTracer LOG_TRACER = LogTracer.instance(DigitalAssetRepository.class);
    SQLiteDatabase mSQLiteDatabase;
    Context mContext;
    DatabaseHandler mDatabaseHandler;
    GetDA mGetDA;
    private GetDigitalAssetAPIListenerCB getDigitalAssetAPIListenerCB;

    /**
     * Maps a full asset header row. If the query lacks one of these columns, reading index -1
     * fails, and the catch returns only the rows read before that.
     */
    public ArrayList<DigitalAssets> getDAFromCursor(Cursor cursor) {
        ArrayList<DigitalAssets> mDALst = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int DA_Code = cursor.getColumnIndex("DA_Code");
                    int DA_Name = cursor.getColumnIndex("DA_Name");
                    int Doc_Type = cursor.getColumnIndex("Doc_Type");
                    int Is_Downloadable = cursor.getColumnIndex("Is_Downloadable");
                    int Is_Viewable = cursor.getColumnIndex("Is_Viewable");
                    int Is_Shareable = cursor.getColumnIndex("Is_Shareable");
                    // The column is Thumbnail_URL, not DA_Thumbnail_URL.
                    int DA_Thumbnail_URL = cursor.getColumnIndex("Thumbnail_URL");
                    int DA_Size_in_MB = cursor.getColumnIndex("DA_Size_in_MB");
                    int Is_Downloaded = cursor.getColumnIndex("Is_Downloaded");
                    int DA_FileName = cursor.getColumnIndex("DA_FileName");
                    int Effective_From = cursor.getColumnIndex("Effective_From");
                    int Effective_To = cursor.getColumnIndex("EFFECTIVE_TO");
                    int DA_Description = cursor.getColumnIndex("DA_Description");
                    int Number_Of_Parts = cursor.getColumnIndex("Number_Of_Parts");
                    int DA_Online_URL = cursor.getColumnIndex("DA_Online_URL");
                    int DA_Offline_URL = cursor.getColumnIndex("DA_Offline_URL");
                    int Total_Duration_in_Seconds = cursor.getColumnIndex("Total_Duration_in_Seconds");
                    int Html_Start_Page = cursor.getColumnIndex("Html_Start_Page");


                    DigitalAssets mDAObj = new DigitalAssets();
                    mDAObj.setDA_Code(cursor.getInt(DA_Code));
                    mDAObj.setDA_Name(cursor.getString(DA_Name));
                    // Doc_Type goes into DA_Type here, while
                    // getDigitalAssetForSelectCustomerCursor stores it with setDoc_Type.
                    mDAObj.setDA_Type(cursor.getInt(Doc_Type));
                    mDAObj.setIs_Downloadable(cursor.getInt(Is_Downloadable));
                    mDAObj.setIs_Viewable(cursor.getInt(Is_Viewable));
                    mDAObj.setIs_Shareable(cursor.getInt(Is_Shareable));
                    mDAObj.setDA_Thumbnail_URL(cursor.getString(DA_Thumbnail_URL));
                    mDAObj.setDA_Size_In_MB(cursor.getFloat(DA_Size_in_MB));
                    mDAObj.setIs_Downloaded(cursor.getInt(Is_Downloaded));
                    mDAObj.setDA_FileName(cursor.getString(DA_FileName));
                    mDAObj.setEffective_From(cursor.getString(Effective_From));
                    mDAObj.setEffective_To(cursor.getString(Effective_To));
                    mDAObj.setDA_Description(cursor.getString(DA_Description));
                    mDAObj.setNumber_Of_Parts(cursor.getInt(Number_Of_Parts));
                    mDAObj.setDA_Online_URL(cursor.getString(DA_Online_URL));
                    mDAObj.setDA_Offline_URL(cursor.getString(DA_Offline_URL));
                    mDAObj.setTotal_Duration_in_Seconds(cursor.getInt(Total_Duration_in_Seconds));
                    mDAObj.setHtml_Start_Page(cursor.getString(Html_Start_Page));
                    mDALst.add(mDAObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        }

        return mDALst;
    }

    /**
     * Reads only the code, name and brand fields, so the cursor must select DA_Code, DA_Name,
     * Brand_Code and Brand_Name.
     */
    public ArrayList<DigitalAssets> getDABrandFromCursor(Cursor cursor) {
        ArrayList<DigitalAssets> mBrandLst = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int DA_Code = cursor.getColumnIndex("DA_Code");
                    int DA_Name = cursor.getColumnIndex("DA_Name");
                    int Brand_Name = cursor.getColumnIndex("Brand_Name");
                    int Brand_Code = cursor.getColumnIndex("Brand_Code");

                    DigitalAssets mDAObj = new DigitalAssets();
                    mDAObj.setDA_Code(cursor.getInt(DA_Code));
                    mDAObj.setDA_Name(cursor.getString(DA_Name));
                    mDAObj.setBrand_Code(cursor.getString(Brand_Code));
                    mDAObj.setBrand_Name(cursor.getString(Brand_Name));
                    mBrandLst.add(mDAObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        }

        return mBrandLst;
    }

    /**
     * Reads MST_MC_DOCTOR_PRODUCT_MAPPING rather than MST_DOCTOR_PRODUCT_MAPPING, fixes Ref_Type
     * to TARGET_MAPPING, and does not filter on the user's region.
     */
    public List<DigitalAssets> getAssetsMappedToTargetMapping(String customerCode, String customerRegionCode) {
        // Stays null if the query throws. A query with no matches returns an empty list instead,
        // so callers can tell a failure from no assets.
        List<DigitalAssets> pMappedLst = null;
        try {
            DBConnectionOpen();
            // DATE() yields text like 2024-03-15 and the comparison is textual, so
            // DateHelper.getCurrentDate must return that same year-month-day form. Otherwise the
            // Effective_From and EFFECTIVE_TO bounds compare wrongly.
            pMappedLst = getProductMappedFromCursor(mSQLiteDatabase.rawQuery("SELECT APM.* FROM TRAN_ED_ASSET_PRODUCT_MAPPING APM INNER JOIN MST_ASSET_HEADER AH ON APM.DA_Code = AH.DA_Code INNER JOIN MST_MC_DOCTOR_PRODUCT_MAPPING DPM ON APM.Product_Code = DPM.Product_Code WHERE DPM.Customer_Code = ?" + " AND DPM.Customer_Region_Code = ?" + " AND Ref_Type = 'TARGET_MAPPING' AND  DATE(AH.Effective_From)<=" + "'" + DateHelper.getCurrentDate() + "'" + " AND DATE(AH.EFFECTIVE_TO) >=" + "'" + DateHelper.getCurrentDate() + "'" + " GROUP BY APM.DA_Code ORDER BY DPM.Priority_Order ASC",
                    new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode)}));
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return pMappedLst;

    }

    public List<DigitalAssets> getAssetsMappedToDoctors(String customerCode, String customerRegionCode, String datefilterType) {
        List<DigitalAssets> pMappedLst = null;
        try {
            DBConnectionOpen();
            // Ref_Type is bound from datefilterType, and Mapped_Region_Code comes from the region
            // stored in preferences for mContext.
            pMappedLst = getProductMappedFromCursor(mSQLiteDatabase.rawQuery("SELECT APM.DA_Code FROM TRAN_ED_ASSET_PRODUCT_MAPPING APM INNER JOIN MST_ASSET_HEADER AH ON APM.DA_Code = AH.DA_Code INNER JOIN MST_DOCTOR_PRODUCT_MAPPING DPM ON APM.Product_Code = DPM.Product_Code WHERE DPM.Customer_Code = ?" + " AND DPM.Customer_Region_Code = ?" + " And Ref_Type=?" + " AND Mapped_Region_Code=?" + "  AND  DATE(AH.Effective_From)<=" + "'" + DateHelper.getCurrentDate() + "'" + " AND DATE(AH.EFFECTIVE_TO) >=" + "'" + DateHelper.getCurrentDate() + "'" + "  GROUP BY APM.DA_Code ORDER BY DPM.Priority_Order ASC",
                    new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(datefilterType), String.valueOf(PreferenceUtils.getRegionCode(mContext))}));
        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }
        return pMappedLst;

    }

    public boolean iSAssetFromProductTags(String customerCode, String customerRegionCode, int DACode) {
        boolean isAssetAvailable = false;
        try {
            DBConnectionOpen();
            // There is no join to MST_ASSET_HEADER, so effective dates are not checked. The answer
            // is true if any TARGET_MAPPING or MAPPING product of this customer in the user's
            // region is tagged with DACode.
            Cursor cursor = mSQLiteDatabase.rawQuery("SELECT EDPM.Product_Code FROM TRAN_ED_ASSET_PRODUCT_MAPPING EDPM INNER JOIN MST_DOCTOR_PRODUCT_MAPPING DPM ON DPM.Product_Code = EDPM.Product_Code WHERE DPM.Customer_Code = ?" + " AND DPM.Customer_Region_Code = ?" + " AND Ref_Type IN ('TARGET_MAPPING','MAPPING') AND Mapped_Region_Code=?" + "  AND EDPM.DA_Code=" + "'" + DACode + "'",
                    new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(PreferenceUtils.getRegionCode(mContext))});
            if (cursor != null && cursor.getCount() > 0) {
                isAssetAvailable = true;
            }

        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }
        // false also when the query throws, so a failed lookup reads the same as "not tagged".
        return isAssetAvailable;

    }

    public List<DigitalAssets> getTargetMappingWithFiltered(String customerCode, String customerRegionCode, String datefilterType, List<String> idsList) {
        List<DigitalAssets> pMappedLst = null;
        try {
            DBConnectionOpen();
            // Same filter as the three-argument getAssetsMappedToDoctors, plus a NOT IN clause on
            // AH.DA_Code built by makePlaceholders from idsList. Only the four values in the array
            // below are bound, matched in order to the four ? marks in the fixed text.
            pMappedLst = getProductMappedFromCursor(mSQLiteDatabase.rawQuery("SELECT APM.DA_Code FROM TRAN_ED_ASSET_PRODUCT_MAPPING APM INNER JOIN MST_ASSET_HEADER AH ON APM.DA_Code = AH.DA_Code INNER JOIN MST_DOCTOR_PRODUCT_MAPPING DPM ON APM.Product_Code = DPM.Product_Code WHERE DPM.Customer_Code = ?" + " AND DPM.Customer_Region_Code = ?" + " And Ref_Type=?" + " AND Mapped_Region_Code=?" + " AND AH.DA_Code NOT IN (" + mDatabaseHandler.makePlaceholders(idsList, false) + ")" + "  AND  DATE(AH.Effective_From)<=" + "'" + DateHelper.getCurrentDate() + "'" + " AND DATE(AH.EFFECTIVE_TO) >=" + "'" + DateHelper.getCurrentDate() + "'" + "  GROUP BY APM.DA_Code ORDER BY DPM.Priority_Order ASC",
                    new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(datefilterType), String.valueOf(PreferenceUtils.getRegionCode(mContext))}));

        } catch (Exception e) {
            LOG_TRACER.e(e);

        } finally {
            DBConnectionClose();
        }
        return pMappedLst;

    }

    public List<DigitalAssets> getAssetsMappedToDoctors(String customerCode, String customerRegionCode) {
        List<DigitalAssets> pMappedLst = null;
        try {
            DBConnectionOpen();
            // Unlike the three-argument overload, Ref_Type is not filtered here, so every mapping
            // type for the customer counts.
            pMappedLst = getProductMappedFromCursor(mSQLiteDatabase.rawQuery("SELECT APM.DA_Code FROM TRAN_ED_ASSET_PRODUCT_MAPPING APM INNER JOIN MST_ASSET_HEADER AH ON APM.DA_Code = AH.DA_Code INNER JOIN MST_DOCTOR_PRODUCT_MAPPING DPM ON APM.Product_Code = DPM.Product_Code WHERE DPM.Customer_Code = ?" + " AND DPM.Customer_Region_Code = ?" + " And Mapped_Region_Code=?" + "  AND  DATE(AH.Effective_From)<=" + "'" + DateHelper.getCurrentDate() + "'" + " AND DATE(AH.EFFECTIVE_TO) >=" + "'" + DateHelper.getCurrentDate() + "'" + "  GROUP BY APM.DA_Code ORDER BY DPM.Priority_Order ASC",
                    new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(PreferenceUtils.getRegionCode(mContext))}));
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return pMappedLst;

    }

    /**
     * Only DA_Code is read, so every other field of each returned object keeps its default.
     */
    public ArrayList<DigitalAssets> getProductMappedFromCursor(Cursor cursor) {
        ArrayList<DigitalAssets> mCustomerLst = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int DA_Code = cursor.getColumnIndex("DA_Code");
                    DigitalAssets mCustomerObj = new DigitalAssets();
                    mCustomerObj.setDA_Code(cursor.getInt(DA_Code));
                    mCustomerLst.add(mCustomerObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        }

        return mCustomerLst;
    }

    public void getDistinctCustomer(String selectedDate, String customerCode, String customerRegionCode) {
        String startDate = selectedDate;
        if (startDate != null)
            startDate = DateHelper.getDBFormat(startDate, "dd-MMM-yyyy");
        try {
            DBConnectionOpen();
            // A null selectedDate skips the reformat, and String.valueOf then binds the text
            // "null". DATE('null') is NULL, so no rows match and the success callback gets an
            // empty list.
            ArrayList<DigitalAssets> mDigitalAssets = getDistinctCustomerAssetCursor(mSQLiteDatabase.rawQuery("SELECT Distinct Customer_Code,Detailed_DateTime,Detailed_StartTime,Customer_MDL_Number,Customer_Name, Customer_Speciality_Name,Customer_Category_Name,Entity_Type,Customer_Category_Code,Customer_Speciality_Code,Visit_Type,Visit_Type_Name,Customer_Region_Code FROM tran_Asset_Analytics_Details WHERE DATE(Detailed_DateTime) = DATE(?" + ") And is_Preview = 0 And Customer_Code = ?" + " AND Customer_Region_Code =?",
                    new String[]{String.valueOf(startDate), String.valueOf(customerCode), String.valueOf(customerRegionCode)}));
            // The success callback runs inside the try while the connection is open. If it throws,
            // getDAFailure is also called for the same request.
            mGetDA.getDASuccess(mDigitalAssets);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDA.getDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }

    public void getDistinctCustomerAssetFromDB(String selectedDate, int mode) {
        String startDate = selectedDate;
        if (startDate != null)
            startDate = DateHelper.getDBFormat(startDate, "dd-MMM-yyyy");
        try {
            DBConnectionOpen();
            // mode 1 selects rows with Entity_Type 1, and any other mode selects the rest.
            // DISTINCT covers every listed column, including the date-time and punch fields, so
            // one customer can appear more than once on a day.
            ArrayList<DigitalAssets> mDigitalAssets = getDistinctCustomerAssetCursor(mode == 1 ? mSQLiteDatabase.rawQuery("SELECT Distinct Customer_Code,Detailed_DateTime,Detailed_StartTime,Customer_MDL_Number,Customer_Name, Customer_Speciality_Name,Customer_Category_Name,Customer_Category_Code,Customer_Speciality_Code,PunchStartTime,PunchEndTime,PunchStatus,PunchTimeZone,PunchOffSet,Entity_Type,PunchUTCZone,Visit_Type,Visit_Type_Name,Customer_Region_Code FROM tran_Asset_Analytics_Details WHERE DATE(Detailed_DateTime) = DATE(?" + ") And is_Preview = 0 And Entity_Type = 1", new String[]{String.valueOf(startDate)}) : mSQLiteDatabase.rawQuery("SELECT Distinct Customer_Code,Detailed_DateTime,Detailed_StartTime,Customer_MDL_Number,Customer_Name, Customer_Speciality_Name,Customer_Category_Name,Customer_Category_Code,Customer_Speciality_Code,PunchStartTime,PunchEndTime,PunchStatus,PunchTimeZone,PunchOffSet,Entity_Type,PunchUTCZone,Visit_Type,Visit_Type_Name,Customer_Region_Code FROM tran_Asset_Analytics_Details WHERE DATE(Detailed_DateTime) = DATE(?" + ") And is_Preview = 0 And Entity_Type != 1", new String[]{String.valueOf(startDate)}));
            mGetDA.getDASuccess(mDigitalAssets);
        } catch (Exception ex) {
            LOG_TRACER.e(ex);
            mGetDA.getDAFailure(ex.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns an empty list for a null or empty cursor. An exception partway through keeps the
     * rows already added.
     */
    private ArrayList<DigitalAssets> getDistinctCustomerAssetCursor(Cursor cursor) {
        ArrayList<DigitalAssets> mLst = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int Customer_Name = cursor.getColumnIndex("Customer_Name");
                    int Customer_Code = cursor.getColumnIndex("Customer_Code");
                    int Customer_Region_Code = cursor.getColumnIndex("Customer_Region_Code");
                    int Customer_MDL_Number = cursor.getColumnIndex("Customer_MDL_Number");
                    int Customer_Speciality_Name = cursor.getColumnIndex("Customer_Speciality_Name");
                    int Customer_Speciality_Code = cursor.getColumnIndex("Customer_Speciality_Code");
                    int Customer_Category_Name = cursor.getColumnIndex("Customer_Category_Name");
                    int Customer_Category_Code = cursor.getColumnIndex("Customer_Category_Code");
                    int Detailed_StartTime = cursor.getColumnIndex("Detailed_StartTime");
                    int Detailed_DateTime = cursor.getColumnIndex("Detailed_DateTime");
                    int PunchStartTime = cursor.getColumnIndex("PunchStartTime");
                    int PunchEndTime = cursor.getColumnIndex("PunchEndTime");
                    int PunchStatus = cursor.getColumnIndex("PunchStatus");
                    int UTCZone = cursor.getColumnIndex("PunchUTCZone");
                    int PunchTimeZone = cursor.getColumnIndex("PunchTimeZone");
                    int PunchOffSet = cursor.getColumnIndex("PunchOffSet");
                    int Visit_Type = cursor.getColumnIndex("Visit_Type");
                    int Visit_Type_Name = cursor.getColumnIndex("Visit_Type_Name");
                    int Entity_Type = cursor.getColumnIndex("Entity_Type");

                    DigitalAssets mDObj = new DigitalAssets();
                    mDObj.setCustomer_Name(cursor.getString(Customer_Name));
                    mDObj.setEntity_Type(cursor.getInt(Entity_Type));
                    mDObj.setCustomer_Code(cursor.getString(Customer_Code));
                    mDObj.setRegion_Code(cursor.getString(Customer_Region_Code));
                    mDObj.setMDL_Number(cursor.getString(Customer_MDL_Number));
                    mDObj.setSpeciality_Name(cursor.getString(Customer_Speciality_Name));
                    mDObj.setSpeciality_Code(cursor.getString(Customer_Speciality_Code));
                    mDObj.setCategory_Name(cursor.getString(Customer_Category_Name));
                    mDObj.setCategory_Code(cursor.getString(Customer_Category_Code));
                    mDObj.setDetailed_StartTime(cursor.getString(Detailed_StartTime));
                    mDObj.setDetailed_DateTime(cursor.getString(Detailed_DateTime));
                    mDObj.setVisit_Type(cursor.getInt(Visit_Type));
                    mDObj.setVisit_Type_Name(cursor.getString(Visit_Type_Name));

                    // Punch columns are only selected by some queries
                    if (PunchStartTime != -1) {
                        mDObj.setCustomer_Met_StartTime(cursor.getString(PunchStartTime));
                        mDObj.setCustomer_Met_EndTime(cursor.getString(PunchEndTime));
                        mDObj.setPunch_Status(cursor.getInt(PunchStatus));
                        mDObj.setPunch_TimeZone(cursor.getString(PunchTimeZone));
                        mDObj.setUTC_DateTime(cursor.getString(UTCZone));
                        mDObj.setPunch_OffSet(cursor.getString(PunchOffSet));
                    }
                    mLst.add(mDObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        }
        return mLst;
    }

    public void getDigitalAssetFromDB(String selectedDate, String customerCode, boolean isOnline, int mode, String currentDate) {
        if (mode == 0) {
            String startDate = selectedDate;
            // The date is reformatted only for online use. Offline, selectedDate is bound as given
            // and must already be something SQLite DATE() accepts.
            if (startDate != null && isOnline)
                startDate = DateHelper.getDBFormat(startDate, "dd-MMM-yyyy");
            try {
                DBConnectionOpen();
                // Totals are per customer, region, day and asset. Three analytics rows for one
                // asset with Played_Time_Duration 10, 20 and 30 give Total_Played_Time_Duration 60
                // and Total_Viewed_Pages 3. The same customer seen in two regions gives two rows
                // per asset.
                ArrayList<DigitalAssets> mDigitalAssets = getDigitalAssetForSelectCustomerCursor(mSQLiteDatabase.rawQuery("SELECT  Customer_Code,Customer_Name,Doc_Type,tran_Asset_Analytics_Details.DA_Code,SUM(Played_Time_Duration) AS Total_Played_Time_Duration,Count(_id) Total_Viewed_Pages,DA_Name FROM tran_Asset_Analytics_Details INNER JOIN mst_Asset_Header ON mst_Asset_Header.DA_Code = tran_Asset_Analytics_Details.DA_Code WHERE DATE(Detailed_DateTime) = DATE(?" + ") And Customer_Code =?" + " GROUP BY Customer_Code,Customer_Region_Code, DATE(Detailed_DateTime),tran_Asset_Analytics_Details.DA_Code",
                        new String[]{String.valueOf(startDate), String.valueOf(customerCode)}));
                // Success goes only to getDigitalAssetAPIListenerCB. Failure below is reported to
                // both that listener and mGetDA, so both must be set before calling with mode 0.
                getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(mDigitalAssets);
            } catch (Exception ex) {
                LOG_TRACER.e(ex);
                getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(ex.getMessage());
                mGetDA.getDAFailure(ex.toString());
            } finally {
                DBConnectionClose();

            }
        } else {
            // currentDate is used only here. In this branch selectedDate is passed on unformatted,
            // whatever isOnline is.
            getDigitalAssetForSelectedDate(currentDate, PreferenceUtils.getCompanyCode(mContext), selectedDate, customerCode);
        }
    }

    private ArrayList<DigitalAssets> getDigitalAssetForSelectCustomerCursor(Cursor cursor) {
        ArrayList<DigitalAssets> mLst = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int DA_Code = cursor.getColumnIndex("DA_Code");
                    int DA_Name = cursor.getColumnIndex("DA_Name");
                    int Doc_Type = cursor.getColumnIndex("Doc_Type");
                    int Customer_Code = cursor.getColumnIndex("Customer_Code");
                    int Customer_Name = cursor.getColumnIndex("Customer_Name");
                    int Total_Played_Time_Duration = cursor.getColumnIndex("Total_Played_Time_Duration");
                    int Total_Viewed_Pages = cursor.getColumnIndex("Total_Viewed_Pages");
                    DigitalAssets mDAObj = new DigitalAssets();
                    mDAObj.setDA_Code(cursor.getInt(DA_Code));
                    mDAObj.setDA_Name(cursor.getString(DA_Name));
                    mDAObj.setDoc_Type(cursor.getInt(Doc_Type));
                    mDAObj.setCustomer_Code(cursor.getString(Customer_Code));
                    mDAObj.setCustomer_Name(cursor.getString(Customer_Name));
                    // The summed play time is stored in the Total_Duration_in_Seconds field, not a
                    // separate played-time field.
                    mDAObj.setTotal_Duration_in_Seconds(cursor.getInt(Total_Played_Time_Duration));
                    mDAObj.setTotalViewedPage(cursor.getInt(Total_Viewed_Pages));
                    mLst.add(mDAObj);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            LOG_TRACER.e(ex);

        }

        return mLst;
    }
}
